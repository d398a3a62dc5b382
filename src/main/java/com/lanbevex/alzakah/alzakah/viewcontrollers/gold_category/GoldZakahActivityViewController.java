/*
 * Hosts the two-step gold zakah flow: a calculation page and a spending page in a view pager
 * linked to tabs and a circle indicator. onCreate copies the amount_money and electronicPay_money
 * extras into static fields, which the calculation fragment reads while building its view.
 * moveToSpendingFragment stores the gold payment in another static field and switches the pager to
 * the second page. Because the fields are static, their values outlive any single instance of the
 * activity.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.ViewPagerAdapter;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.views.CirclePageIndicator;
import com.lanbevex.alzakah.alzakah.views.CustomLockableViewPager;

public class GoldZakahActivityViewController  extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private CustomLockableViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * Static, so a launch without the amount_money extra keeps whatever value an earlier launch
     * left.
     */
    public static  Double amount_money = 0.0 ;
    public static  ElectronicPay electronicPay_money , electronicPay_gold;
    private static final String TAG = GoldZakahActivityViewController.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_zakah);
        Bundle  bundle = getIntent().getExtras();
        if (bundle != null){
            if (bundle.containsKey("amount_money")) {
                amount_money = bundle.getDouble("amount_money", 0);
                Log.e("amount_money--->", amount_money + "");
            }
            // Replaced on every launch that has extras; getParcelable gives null when the key is
            // missing.
            electronicPay_money  =  bundle.getParcelable("electronicPay_money");
            if (electronicPay_money != null){
                Log.e(TAG, "onCreate: " + electronicPay_money.toString());
            }else {
                Log.e(TAG, "onCreate: " + "null");
            }
        }
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(getResources().getString(R.string.activity_gold_zakah));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mViewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page order matters: index 0 is calculation and index 1 is spending, which
        // moveToSpendingFragment and the tab icon code rely on.
        adapter.addFragment(new CalculateZakahGoldFragmentViewController(),"حـسـاب الزكـاة", R.drawable.ic_tab_gold_enable);
        adapter.addFragment(new SpendingZakahGoldFragmentViewController(),"مـصـارف الزكـاة", R.drawable.ic_tab_gold_enable);
        adapter.setPageTitleEnabled(true);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setRotationY(180);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Must run after setupWithViewPager. That call creates the two tabs, which getTabAt(0) and
        // getTabAt(1) need.
        setupTabIcons();
        CirclePageIndicator circlePageIndicator = findViewById(R.id.indicator);
        circlePageIndicator.setViewPager(mViewPager);
    }


        private void setupTabIcons() {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_gold_enable);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_gold_disable);
            // Selecting tab p enables the icons of tabs 0..p; unselecting tab p disables 0..p.
            // Going from tab 0 to 1: 0 is disabled, then 0 and 1 are enabled. Going back: 0 and 1
            // are disabled, then 0 is enabled.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.setIcon(R.drawable.ic_tab_gold_enable);
                    int menuPosition = tab.getPosition();
                    for(int i=0 ; i<= menuPosition ; i++) {
                        tabLayout.getTabAt(i).setIcon(R.drawable.ic_tab_gold_enable);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.setIcon(R.drawable.ic_tab_gold_disable);
                    int menuPosition = tab.getPosition();
                    for(int i=0 ; i<= menuPosition ; i++) {
                        tabLayout.getTabAt(i).setIcon(R.drawable.ic_tab_gold_disable);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });

        }
        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

    /**
     * Saves the payment statically before the page switch, so the spending page can read it. The
     * null check covers calls made before onCreate has assigned the pager.
     */
    public void moveToSpendingFragment(ElectronicPay electronicPay_gold) {
        GoldZakahActivityViewController.electronicPay_gold = electronicPay_gold;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }

    }
}
