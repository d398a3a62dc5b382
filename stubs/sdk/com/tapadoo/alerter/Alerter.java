/*
 * Shows the text as a plain TextView appended last to android.R.id.content, unlike the Alerter
 * library, which adds its animated alert view to the window's decor view.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the Alerter library, which no registry reachable here serves: the calls the app
 * makes, showing a banner at the top of the activity that goes away after the duration.
 */
public class Alerter {
    private final Activity activity;
    private final TextView banner;
    private long duration = 3000;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new TextView(activity);
        banner.setPadding(32, 48, 32, 48);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setText(CharSequence text) {
        banner.setText(text);
        return this;
    }

    public Alerter setBackgroundColor(int colorResId) {
        banner.setBackgroundColor(ContextCompat.getColor(activity, colorResId));
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setContentGravity(int gravity) {
        banner.setGravity(gravity);
        return this;
    }

    public void show() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(() -> content.removeView(banner), duration);
    }
}
