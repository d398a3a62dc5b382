package com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr;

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

public class FetrZakahActivityViewController extends AppCompatActivity {

    private static final String TAG = FetrZakahActivityViewController.class.getSimpleName();


    private Toolbar mToolbar;

    private TextView mToolbarTitle;
    private CustomLockableViewPager mViewPager;
    private TabLayout tabLayout;

    /**
     * Shared with the fragments, which read it when starting payment. It holds the extra from the
     * latest onCreate and is cleared in onDestroy, so it lives only as long as this activity. When
     * there are no extras it keeps whatever value it had.
     */
    public static ElectronicPay electronicPay_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetr_zakah_view_controller);

        // get data from intent
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            electronicPay_money = bundle.getParcelable("electronicPay_money");
            if (electronicPay_money != null) {
                Log.e(TAG, "onCreate: " + electronicPay_money.toString());
            }else {
                Log.e(TAG, "onCreate: null" );
            }
        }

        // set toolbar and title
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(getResources().getString(R.string.activity_fetr_zakah));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        // intialize tabs and view Pager
        mViewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // add all fragments inside view pager + tabs
        mViewPagerAdapter.addFragment(new CalculateZakahFetrFragment(), "\u062d\u0640\u0633\u0640\u0627\u0628 \u0627\u0644\u0632\u0643\u0640\u0627\u0629", R.drawable.ic_tab_gold_enable);
        // Adding order fixes tab positions: calculation is 0 and spending is 1. setupTabIcons and
        // the method below rely on exactly these two positions.
        mViewPagerAdapter.addFragment(new SpendingZakahFetrFragment(), "\u0645\u0640\u0635\u0640\u0627\u0631\u0641 \u0627\u0644\u0632\u0643\u0640\u0627\u0629", R.drawable.ic_tab_gold_enable);

        // setup view pager
        mViewPagerAdapter.setPageTitleEnabled(true);

        // set pager adapter
        mViewPager.setPagingEnabled(false);
        // Swiping is turned off, so pages change only through the tabs or setCurrentItem.
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(0);

        // setup tab layout
        tabLayout = findViewById(R.id.tabs);
        // This builds the tabs from the adapter, so it must come after setAdapter. setupTabIcons
        // must come after it, because getTabAt returns null until the tabs exist.
        tabLayout.setupWithViewPager(mViewPager);
        setupTabIcons();

        // setup view pager indicator
        CirclePageIndicator mPagerIndicator = findViewById(R.id.indicator);
        mPagerIndicator.setViewPager(mViewPager);


    }

    // setup tab layout
    private void setupTabIcons() {

        // set first tab enable
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_gold_enable);
        // set second tab disable
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_gold_disable);

        // TabLayout reports the old tab as unselected before it reports the new one as selected.
        // Going from 1 to 0 disables tabs 0 and 1, then enables 0. Going from 0 to 1 disables 0,
        // then enables 0 and 1.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.ic_tab_gold_enable);

                // get tab position
                int position = tab.getPosition();

                // log for test
                Log.e(TAG, "onTabSelected: position= " + position);
                Log.e(TAG, "onTabSelected: TabCount= " + tabLayout.getTabCount());

                // checking on other tabs
                for (int i = 0; i <= position; i++) {
                    // enable the selected tab and all tabs before it
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_tab_gold_enable);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // set disable icon for the unselected tab
                tab.setIcon(R.drawable.ic_tab_gold_disable);

                // get position
                int position = tab.getPosition();
                // checking on other tabs
                for (int i = 0; i <= position; i++) {
                    // disable the unselected tab and all tabs before it
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_tab_gold_disable);
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    // called when the activity is destroyed
    @Override
    protected void onDestroy() {
        super.onDestroy();
        electronicPay_money = null;
    }

    /**
     * mViewPager is null until onCreate runs; before that only the field is set.
     */
    public void moveToSpendingFragment(ElectronicPay electronicPay_money) {
        FetrZakahActivityViewController.electronicPay_money = electronicPay_money;

        // move the view pager to the second page
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }

    }
}
