/*
 * Shows an authentication page in a WebView with JavaScript on, built from the AuthenticationURL,
 * Estn and Mfu intent extras. onCreate joins the three into one URL, and startWebView loads it
 * with a client that watches page loads. When a finished page's URL begins with the Mfu value,
 * parseStringToMap parses its query string and the estn parameter is read and logged. A load error
 * shows a dialog with the error description.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbevex.alzakah.alzakah.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebViewTest extends AppCompatActivity {
    private WebView webView;

    /**
     * Rebuilt on every finished page, so it holds only that page's URL.
     */
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_test);
        webView = findViewById(R.id.webView1);
        Log.d("sts-SDK", "Inside WebView Getting Data");

        Log.d("sts-SDK", "Getting Extra String");
        Intent i = getIntent();
        String estn = i.getStringExtra("Estn");
        String authenticationUrl = i.getStringExtra("AuthenticationURL");
        String mfu = i.getStringExtra("Mfu");
        Log.d("sts-SDK", "Response.mfu :" + mfu);

        // Enable javascript.
        webView.getSettings().setJavaScriptEnabled(true);

        // Values are joined without URL-encoding, and a missing extra appears as the text "null".
        // For example, base "A", estn "5" and mfu "m" give "A?estn=5&mfu=m".
        String urlFinal = authenticationUrl + "?estn=" + estn + "&mfu=" + mfu;

        startWebView(urlFinal);


    }

    private void startWebView(String url) {
        // This plain client is replaced a few lines below by the client that handles the page
        // callbacks.
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        // Loading url
        webView.loadUrl(url);
        // One dialog is created up front and reused by every error callback, so each later error
        // updates and reshows the same dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        Log.e("sts-SDK", "Sratrtin Webview :" + url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Intent i = getIntent();
                    String mfu = i.getStringExtra("Mfu");
                    String estn = null;
                    urls = new ArrayList<>();
                    Log.e("sts-SDK", "your current url when webpage loading.. finish" + url);
                    urls.add(url);

                    // Read the estn parameter once the page reaches the MFU
                    if (url != null && mfu != null && url.startsWith(mfu)) {
                        Log.e("sts-SDK", "The Page is on the MFU :" + url);
                        // The URL was just added, so this is url itself. The text after its last
                        // '?' is kept; a URL with no '?' is kept whole, because lastIndexOf
                        // returns -1.
                        String queryString = urls.get(urls.size() - 1);
                        queryString = queryString.substring(queryString.lastIndexOf("?") + 1);
                        Log.e("sts-SDK", "queryString is : " + queryString);
                        Map<String, String> parameters;
                        // Parse failures are caught here so that super.onPageFinished still runs.
                        try {

                            parameters = parseStringToMap(queryString);
                            // estn stays local to this callback and is only logged.
                            estn = parameters.get("estn");
                            Log.e("sts-SDK", "estn : " + estn);

                        } catch (Exception e) {
                            Log.e("sts-SDK", "Exception at preparing request" + Log.getStackTraceString(e));
                        }

                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {
                    Log.e("sts-SDK", Log.getStackTraceString(e));
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String parm) {
                System.out.println("URL when you click on any link on webview:-" + parm);
                // Returning the default result lets the WebView load the clicked link itself.
                return super.shouldOverrideUrlLoading(webView, parm);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The listener is empty; pressing OK still dismisses the dialog.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Splits on '&', cuts each pair at its first '=', and URL-decodes both sides as UTF-8, where
     * '+' becomes a space. For example, "estn=12&mfu=a%3Db&flag" gives {estn=12, mfu=a=b}. A
     * malformed % escape makes URLDecoder throw, and the caller catches that.
     */
    Map<String, String> parseStringToMap(String input) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        String[] nameValuePairs = input.split("&");
        for (String nameValuePair : nameValuePairs) {
            // A pair without '=' is skipped. Duplicate keys keep the last value, and insertion
            // order is kept.
            int idx = nameValuePair.indexOf("=");
            if (idx < 0) {
                continue;
            }
            String key = URLDecoder.decode(nameValuePair.substring(0, idx), "UTF-8");
            String value = URLDecoder.decode(nameValuePair.substring(idx + 1), "UTF-8");
            map.put(key, value);
        }
        return map;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
