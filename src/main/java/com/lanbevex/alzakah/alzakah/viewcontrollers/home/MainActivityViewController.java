/*
 * Sets up the toolbar and one ViewPager that both the tab strip and the dot indicator follow, then
 * links connectivity events to this screen while it is in the foreground. Registering in onResume
 * and unregistering in onPause must stay paired.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.home;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.ViewPagerAdapter;
import com.lanbevex.alzakah.alzakah.helpers.network.ConnectivityReceiver;
import com.lanbevex.alzakah.alzakah.views.CirclePageIndicator;
import com.lanbevex.alzakah.alzakah.views.CustomLockableViewPager;

/**
 * Launcher screen: the home grid, the bank accounts, the e-payment and the about-us pages as tabs.
 * While shown it listens for connectivity changes: a lost connection is reported, and a regained
 * one loads the shared data that is still missing.
 */
public class MainActivityViewController extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * One receiver instance is kept so that onPause unregisters the very object onResume
     * registered; unregistering an instance that is not registered throws
     * IllegalArgumentException.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        CustomLockableViewPager viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Pages take positions 0 to 3 in the order added, home first.
        adapter.addFragment(new HomeZakaFragmentViewControlller(), getString(R.string.tab_home), R.drawable.ic_tab_gold_enable);
        adapter.addFragment(new OurBankAccountsFragment(), getString(R.string.btn_our_pank_accounts), R.drawable.ic_tab_gold_enable);
        adapter.addFragment(new ElectronicPayFragmentViewController(), getString(R.string.tab_electronic_pay), R.drawable.ic_tab_gold_enable);
        adapter.addFragment(new AboutUsFragmentViewController(), getString(R.string.tab_about_us), R.drawable.ic_tab_gold_enable);
        // Without this the adapter returns null titles and the tabs built below would show no
        // text.
        adapter.setPageTitleEnabled(true);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page, taking each tab's text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set before registering because the connectivity broadcast is sticky and
        // can be delivered right after registerReceiver, and it must already find this screen.
        AlZakahAppController.getInstance().setConnectivityListener(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // This branch also runs on the sticky broadcast at each resume, so callAPI can run every
        // time the screen returns while online.
        if (isConnected) {
            AlZakahAppController.getInstance().callAPI();
        } else {
            Toast.makeText(this, R.string.error_network_connection, Toast.LENGTH_LONG).show();
        }
    }
}
