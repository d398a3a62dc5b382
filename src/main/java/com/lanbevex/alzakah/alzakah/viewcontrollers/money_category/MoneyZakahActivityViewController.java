/*
 * Runs the money-zakah screen as a two-page pager under a custom toolbar, with tabs and a dot
 * indicator: page 0 calculates and page 1 spends. Launch extras can carry a gold price and a gold
 * payment. onCreate copies them into static fields, so the pages can read them without a reference
 * to this activity. moveToSpendingFragment stores a money payment in another static field and
 * moves to page 1. There, SpendingZakahFragmentViewController reads both payment statics when it
 * builds its payment intent.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.money_category;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.ViewPagerAdapter;
import com.lanbevex.alzakah.alzakah.helpers.KeyboardUtil;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.views.CirclePageIndicator;
import com.lanbevex.alzakah.alzakah.views.CustomLockableViewPager;

public class MoneyZakahActivityViewController extends AppCompatActivity {

    private static final String TAG = MoneyZakahActivityViewController.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private CustomLockableViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * Static fields outlive the activity and are shared by every instance. electronicPay_gold and
     * electronicPay_money are reset in onDestroy; the others keep their last value into the next
     * launch.
     */
    public static Double amount_gold_price = 0.0;
    public static ElectronicPay electronicPay_gold = null;
    public static ElectronicPay electronicPay_money = null;
public static ElectronicPay totalAmountofZakah =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_zakah);


        // When the launch has no extras at all, neither static below is touched, so
        // amount_gold_price keeps its value from an earlier launch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key check keeps an earlier price when this launch sends none; calling getDouble
            // without it would overwrite the price with the default 0.
            if (bundle.containsKey("amount_gold_price")){
                amount_gold_price = bundle.getDouble("amount_gold_price",0);
                Log.e("amount_gold_price--->",amount_gold_price+"");
            }
            // There is no key check here, so a missing key yields null and replaces any earlier
            // gold payment.
            electronicPay_gold = bundle.getParcelable("electronicPay_gold");
            if (electronicPay_gold != null) {
                Log.e(TAG, "onCreate: "+electronicPay_gold.getAmount());
            }else {
                Log.e(TAG, "onCreate: null" );
            }
        }
        // initialize toolbar
        mToolbar = this.findViewById(R.id.toolbar);
        mToolbarTitle = this.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(this.getResources().getString(R.string.activity_money_zakah));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The title is shown through the custom TextView set above, so the action bar's own
            // title is hidden to avoid showing it twice.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Set the ViewPager contents
        mViewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Index 0 is the calculation page and index 1 the spending page; moveToSpendingFragment
        // depends on that order. The icons given here are replaced on the tabs by setupTabIcons.
        adapter.addFragment(new CalculateZakahFragmentViewController(),"\u062d\u0640\u0633\u0640\u0627\u0628 \u0627\u0644\u0632\u0643\u0640\u0627\u0629", R.drawable.ic_tab_gold_enable);
        adapter.addFragment(new SpendingZakahFragmentViewController(),"\u0645\u0640\u0635\u0640\u0627\u0631\u0641 \u0627\u0644\u0632\u0643\u0640\u0627\u0629", R.drawable.ic_tab_gold_enable);
        adapter.setPageTitleEnabled(true);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // Mirrors the whole pager horizontally. The spending page turns its own root container by
        // 180 degrees again, so its contents read the right way round.
        mViewPager.setRotationY(180);

        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter, so it must run before
        // setupTabIcons, whose getTabAt(0) and getTabAt(1) calls need those tabs to exist.
        tabLayout.setupWithViewPager(mViewPager);
        // tabLayout Functions.
        setupTabIcons();

        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
    }


    /**
     * Starts with tab 0 enabled and tab 1 disabled. TabLayout reports the old tab as unselected
     * before the new one as selected. Going from 0 to 1 therefore first disables tab 0, then
     * enables tabs 0 and 1. Going back from 1 to 0 disables both, then enables tab 0 alone.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_gold_enable);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_gold_disable);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.ic_tab_gold_enable);
                int position = tab.getPosition();
                Log.e(TAG, "onTabSelected: position= "+ position );
                Log.e(TAG, "onTabSelected: TabCount= "+ tabLayout.getTabCount() );
                KeyboardUtil.hideSoftKeyboard(MoneyZakahActivityViewController.this);

                for (int i = 0; i <= position; i++) {
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_tab_gold_enable);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.ic_tab_gold_disable);
                int position = tab.getPosition();
                KeyboardUtil.hideSoftKeyboard(MoneyZakahActivityViewController.this);
                for (int i = 0; i <= position; i++) {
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
        // Clears gold so a later launch without that extra starts from null, and money so a later
        // launch does not send this one's payment. amount_gold_price is not reset here.
        electronicPay_gold = null;
        electronicPay_money = null;
    }

    /**
     * Stores the payment before switching, so the spending page finds it in electronicPay_money
     * when its payment button is clicked. If mViewPager is not yet set, the payment is still
     * stored, but the page does not change.
     */
    public void moveToSpendingFragment(final ElectronicPay zakahMoney) {
        electronicPay_money = zakahMoney;
        if (mViewPager != null)
            mViewPager.setCurrentItem(1);
    }


}
