package com.lanbevex.alzakah.alzakah.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in the order they are added. Their titles show only after setPageTitleEnabled(true).
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private boolean pageTitleEnabled;

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The icon is set on the tabs by the screens themselves, so it is not kept here.
     */
    public void addFragment(Fragment fragment, String title, int iconResId) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void setPageTitleEnabled(boolean pageTitleEnabled) {
        this.pageTitleEnabled = pageTitleEnabled;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitleEnabled ? titles.get(position) : null;
    }
}
