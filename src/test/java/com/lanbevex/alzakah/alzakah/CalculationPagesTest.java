/*
 * Drives the money, gold, silver and fitr calculation screens through their first page under
 * Robolectric. Each test types into the fields, presses the buttons and checks the formatted
 * result, the toasts and whether the pager moved to its second page. Prices and calibers come from
 * the server inherited from StandInServerTest, so most tests first await a price field, because
 * the calculation reads that field. The activities' static ElectronicPay fields carry what the
 * continue button handed on, and one test resets static view-model state by reflection so the
 * screens hold nothing fetched earlier.
 */
package com.lanbevex.alzakah.alzakah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.CalculateZakahGoldFragmentViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.GoldZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.CalculateZakahFragmentViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.MoneyZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category.CalculateZakahSilverFragmentViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category.SilverZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr.CalculateZakahFetrFragment;
import com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr.FetrZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewmodel.GetZakatAlFeterViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.MaterialsViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class CalculationPagesTest extends StandInServerTest {
    /**
     * Toast text the screens show when the amount is below the nisab; it is compared whole, so any
     * change to the app's string must be copied here.
     */
    private static final String NO_NISAB = "لا زكـاة فيـه لـعدم اكتـمال النـصاب";

    /**
     * Sets the text directly on the EditText found on the page, so any text watcher on it fires
     * just as it would for typing.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Reads a field back as a String; the result fields are EditTexts too, so the same cast serves
     * inputs and results.
     */
    private static String text(View page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    /**
     * Index of the pager's current page: 0 is the calculation page and 1 the page that continue
     * moves to.
     */
    private static int currentPage(android.app.Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void moneyZakahIsTwoAndAHalfPercentAYearAndContinuesWithTheResult() {
        MoneyZakahActivityViewController activity = start(MoneyZakahActivityViewController.class);
        View page = page(activity, CalculateZakahFragmentViewController.class);
        // The result depends on the caliber-24 price shown in et_gold_price, so typing waits until
        // it reads 44.0; calculating earlier would use an empty price.
        await("the caliber-24 price", () -> text(page, R.id.et_gold_price).startsWith("44.0 - "));

        type(page, R.id.et_money_amount, "10000");
        type(page, R.id.et_period_od_year, "2");
        click(page.findViewById(R.id.btn_zakah_calculation));
        // nisab 85 x 44 = 3740: 250 in the first year, 2.5 % of the 9750 left in the second
        assertEquals("493.75 - دينار اردني ", text(page, R.id.et_amount_zakah_money));

        // Continue stores the inputs and the total in the activity's static electronicPay_money
        // and moves the pager to page 1.
        click(page.findViewById(R.id.btn_zakah_continue));
        assertEquals(1, currentPage(activity));
        ElectronicPay item = MoneyZakahActivityViewController.electronicPay_money;
        // The stored total is a plain number string, unlike the field's text with its currency
        // suffix, so it is parsed and compared with a tolerance.
        assertEquals(493.75, Double.parseDouble(item.getTotalAmountofZakah()), 1e-9);
        assertEquals("10000", item.getAmount());
    }

    @Test
    public void moneyYearsBelowTheNisabAddNothing() {
        MoneyZakahActivityViewController activity = start(MoneyZakahActivityViewController.class);
        View page = page(activity, CalculateZakahFragmentViewController.class);
        // Any price will do here; the field only has to be non-empty before the amounts are typed.
        await("the caliber-24 price", () -> !text(page, R.id.et_gold_price).isEmpty());
        type(page, R.id.et_money_amount, "3800");
        type(page, R.id.et_period_od_year, "3");
        click(page.findViewById(R.id.btn_zakah_calculation));
        // 95 in the first year leaves 3705, under the nisab of 3740, for the other two
        assertEquals("95.00 - دينار اردني ", text(page, R.id.et_amount_zakah_money));

        // The period stays at 3. An amount of 3000 is under the nisab of 3740 already in the first
        // year, so no zakah is due and the toast is shown.
        type(page, R.id.et_money_amount, "3000");
        click(page.findViewById(R.id.btn_zakah_calculation));
        assertEquals(NO_NISAB, ShadowToast.getTextOfLatestToast());
        // With no zakah due, continue shows the amount error and the pager stays on the
        // calculation page.
        click(page.findViewById(R.id.btn_zakah_continue));
        assertEquals(activity.getString(R.string.error_amount_zakah_money), ShadowToast.getTextOfLatestToast());
        assertEquals(0, currentPage(activity));
    }

    @Test
    public void emptyMoneyFieldsShowTheirErrorsAndAddGoldIsUnderConstruction() {
        MoneyZakahActivityViewController activity = start(MoneyZakahActivityViewController.class);
        View page = page(activity, CalculateZakahFragmentViewController.class);
        // With nothing typed, both fields get an error and the result shows a zero amount rather
        // than failing.
        click(page.findViewById(R.id.btn_zakah_calculation));
        assertNotNull(((EditText) page.findViewById(R.id.et_money_amount)).getError());
        assertNotNull(((EditText) page.findViewById(R.id.et_period_od_year)).getError());
        assertEquals("0.00 - دينار اردني ", text(page, R.id.et_amount_zakah_money));
        // A lone dot is not a number, so the amount field keeps an error even with a valid period.
        type(page, R.id.et_money_amount, ".");
        type(page, R.id.et_period_od_year, "1");
        click(page.findViewById(R.id.btn_zakah_calculation));
        assertNotNull(((EditText) page.findViewById(R.id.et_money_amount)).getError());

        // Add gold is checked only by the text of the toast it shows.
        click(page.findViewById(R.id.btn_zakah_add_gold));
        assertEquals("تحت الانشاء", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlinePriceRequestIsToldAndNotSent() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network before the activity starts means it finds no connection when
        // created. It toasts the error, the price stays 0 and the price field stays empty, so no
        // request was answered.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FetrZakahActivityViewController activity = start(FetrZakahActivityViewController.class);
        assertEquals(activity.getString(R.string.error_network_connection), ShadowToast.getTextOfLatestToast());
        View page = page(activity, CalculateZakahFetrFragment.class);
        assertTrue(text(page, R.id.paymentStatus).isEmpty());
        assertEquals(0f, GetZakatAlFeterViewModel.getInstance().getPrice(), 0f);
    }

    @Test
    public void caliberAndFitrPriceServerErrorsCloseTheProgress() throws Exception {
        // commit writes the preference synchronously, so it is in place before the gold activity
        // is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Viewmodelupdate", 0).edit().putBoolean("booleanupdate", true).commit();
        Field materials = MaterialsViewModel.class.getDeclaredField("materialsArrayList");
        materials.setAccessible(true);
        // Setting the static list to null through reflection drops the materials fetched at app
        // start, so the gold screen starts with none held.
        materials.set(null, null);
        // Both endpoints answer 500; the test passes only if each screen still closes its progress
        // dialog after the failure.
        server.failWith("GetMaterials", 500);
        server.failWith("getZakatAlFeter", 500);
        start(GoldZakahActivityViewController.class);
        awaitProgressClosed();
        start(FetrZakahActivityViewController.class);
        awaitProgressClosed();
    }

    @Test
    public void goldZakahUsesTheChosenGoldCaliber() {
        GoldZakahActivityViewController activity = start(GoldZakahActivityViewController.class);
        View page = page(activity, CalculateZakahGoldFragmentViewController.class);
        Spinner calibers = page.findViewById(R.id.input_sp_gold_caliber);
        // The three calibers come from the server; in this data, index 2 is caliber 24 and index 0
        // is caliber 18.
        await("the gold calibers", () -> calibers.getAdapter() != null && calibers.getAdapter().getCount() == 3);
        calibers.setSelection(2);
        await("the caliber-24 price", () -> text(page, R.id.et_gold_price).startsWith("44.0 - "));

        type(page, R.id.et_gold_amount, "96");
        type(page, R.id.et_period_od_year, "1");
        click(page.findViewById(R.id.btn_zakah_calculation));
        // 96 g at 44 = 4224, above 85 x 44 = 3740; a fortieth of it
        assertEquals("105.60 - دينار اردني ", text(page, R.id.et_amount_zakah_money));
        click(page.findViewById(R.id.btn_zakah_continue));
        assertEquals(1, currentPage(activity));
        // The gold screen hands its item on through its own static field, typed with the gold
        // label.
        assertEquals("ذهب", GoldZakahActivityViewController.electronicPay_gold.getTypeOfZaka());

        calibers.setSelection(0);
        await("the caliber-18 price", () -> text(page, R.id.et_gold_price).startsWith("33.0 - "));
        // Amount and period are kept from the first calculation; only the caliber and its price
        // have changed.
        click(page.findViewById(R.id.btn_zakah_calculation));
        // 96 g of caliber 18 are 72 g of caliber 24: under the nisab
        assertEquals("0.00 - دينار اردني ", text(page, R.id.et_amount_zakah_money));
        assertEquals(NO_NISAB, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void silverZakahUsesTheSilverCalibersAndNisab() {
        SilverZakahActivityViewController activity = start(SilverZakahActivityViewController.class);
        View page = page(activity, CalculateZakahSilverFragmentViewController.class);
        Spinner calibers = page.findViewById(R.id.input_sp_silver_caliber);
        // Silver uses its own spinner and calibers; index 2 gives the 0.6 price of caliber 999.
        await("the silver calibers", () -> calibers.getAdapter() != null && calibers.getAdapter().getCount() == 3);
        calibers.setSelection(2);
        await("the caliber-999 price", () -> text(page, R.id.et_silver_price).startsWith("0.6 - "));

        type(page, R.id.et_silver_amount, "700");
        type(page, R.id.et_period_od_year, "1");
        click(page.findViewById(R.id.btn_zakah_calculation));
        // 700 g at 0.6 = 420, above 595 x 0.6 = 357
        assertEquals("10.50 - دينار اردني ", text(page, R.id.et_amount_zakah_money));
        click(page.findViewById(R.id.btn_zakah_continue));
        assertEquals("فضة", SilverZakahActivityViewController.electronicPay_silver.getTypeOfZaka());

        // 500 g at 0.6 is 300, under the nisab of 357, so the result is zero.
        type(page, R.id.et_silver_amount, "500");
        click(page.findViewById(R.id.btn_zakah_calculation));
        assertEquals("0.00 - دينار اردني ", text(page, R.id.et_amount_zakah_money));
    }

    @Test
    public void fitrIsPersonsTimesAnAmountOfAtLeastThePrice() {
        FetrZakahActivityViewController activity = start(FetrZakahActivityViewController.class);
        View page = page(activity, CalculateZakahFetrFragment.class);
        // The price per person arrives from the server into paymentStatus, an editable field, and
        // the sum starts at that price.
        await("the price per person", () -> text(page, R.id.paymentStatus).equals("1.8"));
        assertEquals("1.8", text(page, R.id.sumofzakah));

        // Typing the number of persons updates the sum at once, with no button: 4 x 1.8 = 7.200,
        // shown with three decimals.
        type(page, R.id.numofperons, "4");
        assertEquals("7.200", text(page, R.id.sumofzakah));
        click(page.findViewById(R.id.btn_zakah_continue));
        assertEquals(1, currentPage(activity));
        ElectronicPay item = FetrZakahActivityViewController.electronicPay_money;
        assertEquals("زكاة الفطر", item.getTypeOfZaka());
        // A fitr item carries no period of years.
        assertNull(item.getPeriodNoOfYear());
        assertEquals("7.200", item.getTotalAmountofZakah());
    }

    @Test
    public void fitrAmountUnderThePriceIsRefused() {
        FetrZakahActivityViewController activity = start(FetrZakahActivityViewController.class);
        View page = page(activity, CalculateZakahFetrFragment.class);
        await("the price per person", () -> text(page, R.id.paymentStatus).equals("1.8"));
        // A dot, which is not a number, and 1.5, which is below the price of 1.8, are both refused
        // with a toast that names the price.
        type(page, R.id.paymentStatus, ".");
        click(page.findViewById(R.id.btn_zakah_continue));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1.8"));
        type(page, R.id.paymentStatus, "1.5");
        click(page.findViewById(R.id.btn_zakah_continue));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1.8"));
        // After both refusals the pager is still on the calculation page.
        assertEquals(0, currentPage(activity));
    }
}
