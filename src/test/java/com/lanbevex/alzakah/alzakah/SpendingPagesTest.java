/*
 * Drives each zakah spending page and the sadakat screen as a user would, and checks what reaches
 * the way-of-payment screen. Each test starts an activity and waits in choose() until the server's
 * outlets and cities are on the page. It then ticks outlets, picks a city, and lets
 * payElectronically() click the button and take the next started intent. That intent's extras
 * carry the outlet ids, city id, place description and the page's payment item. Positions map to
 * ids through the server's data: outlets 0 and 2 go out as "1,3", and city position 2 as "2".
 */
package com.lanbevex.alzakah.alzakah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbevex.alzakah.alzakah.adapters.SpinnerCitiesAdapter;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.GoldZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.SpendingZakahGoldFragmentViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.MainActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.OurBankAccountsActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.MoneyZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.SelectWayOfPaymentDialog;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.SpendingZakahFragmentViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.sadakat_category.SadakatActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category.SilverZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category.SpendingZakahSilverFragmentViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr.FetrZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr.SpendingZakahFetrFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SpendingPagesTest extends StandInServerTest {

    /** Waits for the server's outlets and cities, ticks the given outlets and picks a city. */
    private static void choose(View page, int cityPosition, int... outletPositions) {
        // Outlets and cities arrive on the main looper after the page is built, so ticking or
        // selecting before the wait below would find no rows. Four is the count of each list for
        // the server's data, and the city count includes the prompt row at position 0.
        ViewGroup outlets = page.findViewById(R.id.zakah_outlet_layout);
        Spinner cities = page.findViewById(R.id.input_sp_place_of_pay_zakah);
        await("the outlets and cities", () -> outlets.getChildCount() == 4
                && cities.getAdapter() != null && cities.getAdapter().getCount() == 4);
        // Each position indexes the outlet rows. With no positions, as in citiesPromptRowIsNoCity,
        // nothing is ticked and the outlet ids go out as an empty string.
        for (int position : outletPositions) {
            click(outlets.getChildAt(position));
        }
        // Position 0 is the prompt row with no city id; in these tests positions 1 to 3 give city
        // ids "1" to "3".
        cities.setSelection(cityPosition);
        ((EditText) page.findViewById(R.id.et_zakah_place_desc)).setText("Mosque");
    }

    private static Intent payElectronically(View button) {
        click(button);
        // This takes and removes the oldest started intent, so each call sees a new one. Checking
        // its target first makes a wrong screen fail here rather than as missing extras.
        Intent dialog = nextStartedActivity();
        assertEquals(SelectWayOfPaymentDialog.class.getName(), dialog.getComponent().getClassName());
        return dialog;
    }

    @Test
    public void moneySpendingPageHandsTheChoicesToTheWayOfPayment() {
        // The page's item comes from this static, so it must be set before start; only the total,
        // 493.75, is checked below.
        MoneyZakahActivityViewController.electronicPay_money = new ElectronicPay("مال", "2", "10000", "493.75");
        MoneyZakahActivityViewController activity = start(MoneyZakahActivityViewController.class);
        View page = page(activity, SpendingZakahFragmentViewController.class);
        // City position 2 with outlets 0 and 2, which the assertions below expect as city id "2"
        // and outlet ids "1,3".
        choose(page, 2, 0, 2);
        // Ticking must neither add nor remove outlet rows.
        assertEquals(4, ((ViewGroup) page.findViewById(R.id.zakah_outlet_layout)).getChildCount());

        Intent dialog = payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment));
        assertEquals("1,3", dialog.getStringExtra("zakahOutletIdsCommaSeparated"));
        assertEquals("2", dialog.getStringExtra("cityId"));
        assertEquals("Mosque", dialog.getStringExtra("zakahPlaceDesc"));
        ElectronicPay item = dialog.getParcelableExtra("electronicPay_money");
        assertEquals("493.75", item.getTotalAmountofZakah());

        // Each later nextStartedActivity call takes the next intent in start order, so the
        // bank-accounts screen must come before the main screen here.
        click(page.findViewById(R.id.btn_zakah_our_bank_accounts));
        assertEquals(OurBankAccountsActivityViewController.class.getName(), nextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.btn_zakah_exit));
        assertEquals(MainActivityViewController.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Exit both opens the main screen and finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void citiesPromptRowIsNoCity() {
        MoneyZakahActivityViewController activity = start(MoneyZakahActivityViewController.class);
        View page = page(activity, SpendingZakahFragmentViewController.class);
        // Choosing position 0 with no outlets, so neither a city nor any outlet should be sent.
        choose(page, 0);
        SpinnerCitiesAdapter cities = (SpinnerCitiesAdapter) ((Spinner) page.findViewById(R.id.input_sp_place_of_pay_zakah)).getAdapter();
        // The prompt row is disabled in the dropdown, and its item's null city id is why the
        // intent below has no cityId extra.
        assertFalse(cities.isEnabled(0));
        assertNull(cities.getItem(0).getCityId());
        // After a start the app has stored true under booleanupdate in the Viewmodelupdate
        // preferences; secondStartOffersThePromptRowAndEveryServerCity sets the same value by
        // hand.
        assertTrue(activity.getSharedPreferences("Viewmodelupdate", 0).getBoolean("booleanupdate", false));

        Intent dialog = payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment));
        assertFalse(dialog.hasExtra("cityId"));
        assertEquals("", dialog.getStringExtra("zakahOutletIdsCommaSeparated"));
    }

    @Test
    public void citiesServerErrorClosesTheProgress() {
        // Only GetCities answers 500, from here until clearSharedState clears the failures after
        // the test. The @Before wait has already run, so data fetched before this line is
        // unaffected.
        server.failWith("GetCities", 500);
        start(MoneyZakahActivityViewController.class);
        // Passes once the latest dialog shown is no longer showing; otherwise it fails after
        // await's ten seconds.
        awaitProgressClosed();
    }

    @Test
    public void aClosedScreensPaymentIsNotSentByTheNextOne() {
        // ActivityController is used instead of start() so the activity can be driven through
        // pause, stop and destroy.
        ActivityController<SilverZakahActivityViewController> silver = Robolectric.buildActivity(SilverZakahActivityViewController.class).setup();
        // Hands an item to the silver screen and then destroys it; the money screen gets the same
        // treatment below.
        silver.get().moveToSpendingFragment(new ElectronicPay("فضة", "1", "700", "10.50"));
        silver.pause().stop().destroy();
        ActivityController<MoneyZakahActivityViewController> money = Robolectric.buildActivity(MoneyZakahActivityViewController.class).setup();
        money.get().moveToSpendingFragment(new ElectronicPay("مال", "2", "10000", "493.75"));
        money.pause().stop().destroy();

        // Fresh instances given no item must send no item extra, so nothing handed to the
        // destroyed instances may outlive them.
        View page = page(start(SilverZakahActivityViewController.class), SpendingZakahSilverFragmentViewController.class);
        choose(page, 1);
        assertNull(payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment)).getParcelableExtra("electronicPay_silver"));
        page = page(start(MoneyZakahActivityViewController.class), SpendingZakahFragmentViewController.class);
        choose(page, 1);
        assertNull(payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment)).getParcelableExtra("electronicPay_money"));
    }

    @Test
    public void secondStartOffersThePromptRowAndEveryServerCity() throws Exception {
        // Writes the flag that citiesPromptRowIsNoCity finds after a start, then empties the view
        // models and fetches again, so that fetch runs with the flag already true.
        RuntimeEnvironment.getApplication().getSharedPreferences("Viewmodelupdate", 0).edit().putBoolean("booleanupdate", true).commit();
        clearSharedState();
        AlZakahAppController.getInstance().callAPI();
        // Called by hand because clearSharedState has just emptied the lists that the @Before wait
        // had seen filled.
        awaitTheStartsData();

        MoneyZakahActivityViewController activity = start(MoneyZakahActivityViewController.class);
        View page = page(activity, SpendingZakahFragmentViewController.class);
        choose(page, 1);
        SpinnerCitiesAdapter cities = (SpinnerCitiesAdapter) ((Spinner) page.findViewById(R.id.input_sp_place_of_pay_zakah)).getAdapter();
        assertNull(cities.getItem(0).getCityId());
        // Position 1 is the first city from the server, with id "1", while position 0 stays the
        // prompt row.
        assertEquals("عمّان", cities.getItem(1).getCityName());
        assertEquals("1", payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment)).getStringExtra("cityId"));
    }

    @Test
    public void goldSilverAndFitrSpendingPagesSendTheirOwnItem() {
        // Each activity reads its own static. The fitr one is also named electronicPay_money but
        // is sent under the extra fatrElectronicPay.
        GoldZakahActivityViewController.electronicPay_gold = new ElectronicPay("ذهب", "1", "96", "105.60");
        SilverZakahActivityViewController.electronicPay_silver = new ElectronicPay("فضة", "1", "700", "10.50");
        FetrZakahActivityViewController.electronicPay_money = new ElectronicPay("زكاة الفطر", null, "7.200", "7.200");

        GoldZakahActivityViewController gold = start(GoldZakahActivityViewController.class);
        View page = page(gold, SpendingZakahGoldFragmentViewController.class);
        // City position 1 and outlet 1, so city id "1".
        choose(page, 1, 1);
        Intent dialog = payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment));
        assertEquals("105.60", ((ElectronicPay) dialog.getParcelableExtra("electronicPay_gold")).getTotalAmountofZakah());
        assertEquals("1", dialog.getStringExtra("cityId"));

        SilverZakahActivityViewController silver = start(SilverZakahActivityViewController.class);
        page = page(silver, SpendingZakahSilverFragmentViewController.class);
        // Outlet position 3 goes out as id "4".
        choose(page, 3, 3);
        dialog = payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment));
        assertEquals("10.50", ((ElectronicPay) dialog.getParcelableExtra("electronicPay_silver")).getTotalAmountofZakah());
        assertEquals("4", dialog.getStringExtra("zakahOutletIdsCommaSeparated"));

        FetrZakahActivityViewController fitr = start(FetrZakahActivityViewController.class);
        page = page(fitr, SpendingZakahFetrFragment.class);
        // City position 3 goes out as id "3".
        choose(page, 3, 0);
        dialog = payElectronically(page.findViewById(R.id.btn_zakah_electronic_payment));
        assertEquals("7.200", ((ElectronicPay) dialog.getParcelableExtra("fatrElectronicPay")).getTotalAmountofZakah());
        assertEquals("3", dialog.getStringExtra("cityId"));
    }

    @Test
    public void sadakatOfAtLeastOneGoesToTheWayOfPayment() {
        SadakatActivityViewController sadakat = start(SadakatActivityViewController.class);
        // The sadakat screen has no pager page, so choose() searches the whole content view for
        // the outlet and city views.
        View root = sadakat.findViewById(android.R.id.content);
        choose(root, 1, 0, 1);
        ((EditText) sadakat.findViewById(R.id.et_sadakat)).setText("25");
        // 25 is at least one, so it passes. It goes out as typed, with fromSadakat true and
        // outlets 0 and 1 as "1,2".
        Intent dialog = payElectronically(sadakat.findViewById(R.id.btn_zakah_electronic_payment));
        assertEquals("25", dialog.getStringExtra("sadakatMoney"));
        assertTrue(dialog.getBooleanExtra("fromSadakat", false));
        assertEquals("1,2", dialog.getStringExtra("zakahOutletIdsCommaSeparated"));
    }

    @Test
    public void sadakatUnderOneIsRefusedWithAnAlert() {
        SadakatActivityViewController sadakat = start(SadakatActivityViewController.class);
        EditText amount = sadakat.findViewById(R.id.et_sadakat);
        // 0.5 is below one, so the click starts nothing, sets an error on the field and shows an
        // alert.
        amount.setText("0.5");
        click(sadakat.findViewById(R.id.btn_zakah_electronic_payment));
        assertNull(nextStartedActivity());
        assertNotNull(amount.getError());
        ViewGroup content = sadakat.findViewById(android.R.id.content);
        // In this build's Alerter the banner is appended to the content view, so it is that view's
        // last child.
        TextView banner = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("يرجى إدخال قيمة الصدقة او التبرع", banner.getText().toString());

        // Clearing the error first means the next assertNotNull proves that "." set a fresh one.
        amount.setError(null);
        // A lone dot holds no number and is refused the same way.
        amount.setText(".");
        click(sadakat.findViewById(R.id.btn_zakah_electronic_payment));
        assertNull(nextStartedActivity());
        assertNotNull(amount.getError());
    }
}
