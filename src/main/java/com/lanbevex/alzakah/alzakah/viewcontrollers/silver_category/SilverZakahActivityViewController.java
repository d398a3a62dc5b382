/*
 * Hosts a two-page pager: the calculation fragment first and the spending fragment second. The
 * pages share data through public static fields rather than arguments. electronicPay_money is read
 * from the launch intent, and electronicPay_silver is set when the calculation fragment calls
 * moveToSpendingFragment, which also switches to the second page. Both fields are cleared in
 * onDestroy, and the tab icons switch between enabled and disabled drawables as tabs change.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category;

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

public class SilverZakahActivityViewController extends AppCompatActivity {
    private static final String TAG = SilverZakahActivityViewController.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private CustomLockableViewPager mViewPager;
    private TabLayout tabLayout;

    /**
     * Static so that other classes can read it without a reference to this activity. It is filled
     * from the "electronicPay_money" intent extra in onCreate.
     */
    public static ElectronicPay electronicPay_money;
    /**
     * Set by moveToSpendingFragment with the payment built by the calculation fragment.
     */
    public static ElectronicPay electronicPay_silver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silver_zakah);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            electronicPay_money = bundle.getParcelable("electronicPay_money");
            if (electronicPay_money != null)
                Log.e(TAG, "onCreate: "+ electronicPay_money.toString() );
            else
                Log.e(TAG, "onCreate: null");
        }

        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(getResources().getString(R.string.activity_silver_zakah));
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mViewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CalculateZakahSilverFragmentViewController(), "\u062d\u0640\u0633\u0640\u0627\u0628 \u0627\u0644\u0632\u0643\u0640\u0627\u0629", R.drawable.ic_tab_gold_enable);
        adapter.addFragment(new SpendingZakahSilverFragmentViewController(), "\u0645\u0640\u0635\u0640\u0627\u0631\u0641 \u0627\u0644\u0632\u0643\u0640\u0627\u0629", R.drawable.ic_tab_gold_enable);
        adapter.setPageTitleEnabled(true);
        // The activity moves between pages itself by calling setCurrentItem in
        // moveToSpendingFragment.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);

        mViewPager.setCurrentItem(0);
        // Mirrors the pager horizontally. The calculation fragment flips its own container back,
        // so only the page arrangement stays mirrored.
        mViewPager.setRotationY(180);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // This must run after setupWithViewPager, because getTabAt(0) and getTabAt(1) only return
        // tabs once the pager's two pages have created them.
        setupTabIcons();


        CirclePageIndicator mIndicator = findViewById(R.id.indicator);
        mIndicator.setViewPager(mViewPager);



    }

    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_gold_enable);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_gold_disable);

        // TabLayout reports the unselected tab before the selected one. Going from tab 1 to tab 0,
        // tabs 0 and 1 are first disabled and then tab 0 is re-enabled. Going from 0 to 1, tab 0
        // is disabled and then tabs 0 and 1 are enabled, so every tab up to the current one ends
        // up enabled.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.ic_tab_gold_enable);
                int position = tab.getPosition();

                Log.e(TAG, "onTabSelected: position= "+position);
                Log.e(TAG, "onTabSelected: TabCount= "+tabLayout.getTabCount());
                for (int i = 0; i <= position; i++){
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_tab_gold_enable);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.ic_tab_gold_disable);
                int position = tab.getPosition();
                for (int i = 0; i <= position; i++){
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
        // Both values are cleared, so a later launch does not send this one's payment.
        electronicPay_money = null;
        electronicPay_silver = null;

    }

    /**
     * The static field is written before the page changes, so the spending page can read it. The
     * null check covers a call made before onCreate has set up the pager.
     */
    public void moveToSpendingFragment(ElectronicPay electronicPay_silver) {
        SilverZakahActivityViewController.electronicPay_silver = electronicPay_silver;
        if (mViewPager != null)
            mViewPager.setCurrentItem(1);
    }
}
