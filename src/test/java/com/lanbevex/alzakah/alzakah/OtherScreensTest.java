/*
 * Covers the bank-accounts activity, both with the server's accounts and with a server error. It
 * also covers the WebViewTest page, which loads an authentication URL built from its extras and
 * logs the estn it reads once the return page finishes loading.
 */
package com.lanbevex.alzakah.alzakah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.viewcontrollers.WebViewTest;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.OurBankAccountsActivityViewController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class OtherScreensTest extends StandInServerTest {

    @Test
    public void bankAccountsScreenListsTheServersAccounts() {
        OurBankAccountsActivityViewController screen = start(OurBankAccountsActivityViewController.class);
        ListView table = screen.findViewById(R.id.list_table);
        // The list fills after the server answers, so its row count is awaited before row 0 is
        // read.
        await("the accounts", () -> table.getAdapter() != null && table.getAdapter().getCount() == 2);
        android.view.View row = table.getAdapter().getView(0, null, table);
        assertEquals("البنك الإسلامي الأردني", ((TextView) row.findViewById(R.id.table_our_bank_name)).getText().toString());
        assertEquals("صندوق الزكاة", ((TextView) row.findViewById(R.id.table_our_bank_account)).getText().toString());
        assertEquals("0101-2040-77", ((TextView) row.findViewById(R.id.table_our_bank_number)).getText().toString());
    }

    @Test
    public void bankAccountsServerErrorClosesTheProgress() {
        // GetBankAccounts answers 500, and the progress dialog must still close.
        server.failWith("GetBankAccounts", 500);
        start(OurBankAccountsActivityViewController.class);
        awaitProgressClosed();
    }

    @Test
    public void authenticationPageLoadsWithItsParametersAndReadsEstnAtTheMfu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewTest.class);
        intent.putExtra("AuthenticationURL", "https://acs.example/auth");
        intent.putExtra("Estn", "E77");
        intent.putExtra("Mfu", "https://merchant.example/done");
        WebViewTest page = start(WebViewTest.class, intent);
        WebView webView = page.findViewById(R.id.webView1);
        // The loaded URL joins AuthenticationURL with estn and mfu as query parameters, with mfu
        // inserted exactly as given.
        assertEquals("https://acs.example/auth?estn=E77&mfu=https://merchant.example/done", shadowOf(webView).getLastLoadedUrl());

        // Calling the WebViewClient's onPageFinished by hand with a URL under the mfu simulates
        // the return. The estn parameter is URL-decoded, so %20 becomes a space, and it is logged
        // under the tag sts-SDK.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://merchant.example/done?estn=ab%20c&x=1");
        assertTrue(ShadowLog.getLogsForTag("sts-SDK").stream().anyMatch(log -> log.msg.equals("estn : ab c")));
    }
}
