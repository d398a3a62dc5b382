/*
 * Shares one blocking loading spinner across screens and provides static text and link helpers.
 * getInstance keeps a single static Utils whose ProgressDialog is bound to the context it was
 * built with. showProgress and dismissProgress toggle that dialog, and dismissProgress also drops
 * the shared instance, so the next getInstance call builds a fresh dialog. SpannableClickBuilder
 * and setTextColor return styled text, and openLink adds a scheme if needed, checks the link with
 * isValidUrl, then either opens a view intent or shows a toast.
 */
package com.lanbevex.alzakah.alzakah.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;

public class Utils {
    /**
     * Shared across callers; cleared by dismissProgress and replaced by getInstance when its
     * Activity is finishing.
     */
    public static Utils instance;
    Context context;
    private ProgressDialog progressDialog;

    /**
     * The context argument is ignored while an instance already exists, unless that instance's
     * screen is finishing; then a new dialog is built on the given context.
     */
    public static Utils getInstance(Context context) {
        // Only an Activity context can count as finishing; an instance built on any other context
        // is reused until dismissProgress clears it.
        if (instance == null || (instance.context instanceof Activity && ((Activity) instance.context).isFinishing())) {
            instance = new Utils(context);
        }
        return instance;
    }

    public Utils(Context context) {
        this.context = context;
        // The dialog is built once here and stays bound to this context; later calls on this
        // instance never rebuild it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the back key leaves it showing; within this class only
        // dismissProgress hides it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("تحميل ...");
    }

    public void showProgress() {
        // Skips show() when the dialog is already visible, so repeated calls are harmless.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A caller that kept the old reference still holds the old dialog, while getInstance
            // now returns a new one.
            instance = null;
        }
    }

    /**
     * @param leadingText The text that shouldn't be clickable
     * @param clickableText The text that'll be clickable
     * @return CharSequence which behaves like a link
     */
    public static CharSequence SpannableClickBuilder(final Context context, String leadingText, final String clickableText) {
        // The span covers the whole clickable text, from index 0 to its length; leadingText gets
        // no span.
        SpannableString forgetPassword = new SpannableString(clickableText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The address opened is fixed and does not depend on clickableText.
                openLink(context, "https://www.zakah-portal.example/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //This line removes underline for clickable span
            }
        };
        forgetPassword.setSpan(clickableSpan, 0, clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.concat keeps the spans of its parts; the TextView showing the result still
        // needs a link movement method for clicks to fire.
        return TextUtils.concat(new SpannableString(leadingText), forgetPassword);
    }
    public static SpannableStringBuilder setTextColor(String text, int colorCode)
    {
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(colorCode);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end of the builder take the color as
        // well, while text inserted at index 0 does not.
        str.setSpan(fcs, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return str;
    }

    public static void openLink(Context context, String link) {
        Uri url = Uri.parse(link);
        if (!link.startsWith("http://") && !link.startsWith("https://"))
            url = Uri.parse("https://" + link);

        Log.d("devlog", url.toString());

        Intent launchBrowser = null;
        // The check runs on the string with any added prefix, not on the raw link.
        if (isValidUrl(url.toString())) {
            launchBrowser = new Intent(Intent.ACTION_VIEW, url);
            context.startActivity(launchBrowser);
        } else {
            Toast.makeText(context, "This is not valid url", Toast.LENGTH_LONG).show();
        }

    }

    public static boolean isValidUrl(String s) {

        try {
            new URL(s);
            // The string must first parse as a java.net.URL, which rejects unknown schemes, and
            // then pass both URLUtil.isValidUrl and a full Patterns.WEB_URL match; failing any
            // step yields false.
            return (URLUtil.isValidUrl(s) && Patterns.WEB_URL.matcher(s).matches());
        } catch (MalformedURLException e) {
            return false;
        }

    }
}
