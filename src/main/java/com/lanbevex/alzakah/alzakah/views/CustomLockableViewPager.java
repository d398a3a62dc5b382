/*
 * Gates the pager's touch handling on one flag that starts true; when it is off, both overrides
 * return false before ViewPager's own handling runs.
 */
package com.lanbevex.alzakah.alzakah.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes while paging is disabled; setCurrentItem still moves it.
 */
public class CustomLockableViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomLockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches to the page's child views, so they still get taps while
        // swiping is off.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
