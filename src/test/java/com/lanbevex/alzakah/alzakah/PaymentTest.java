/*
 * Follows a payment from the way-of-payment dialog to the electronic payment screen and on to
 * efawateercom, the sts pay page in a browser, or the card form and its confirmation. Along the
 * way it checks the payments the server stores and the logs it receives. Each path is built from
 * the helpers here: choices gives the dialog's extras, payment checks a radio button and starts
 * the screen the dialog opens, pay submits the name and mobile, and cardForm fills the card
 * fields. Failures are injected per endpoint with failWith and removed with clearFailures, and
 * comparing lastPaymentNo before and after shows whether a payment was saved.
 */
package com.lanbevex.alzakah.alzakah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.viewcontrollers.SmartRoutePaymentActivity;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.MainActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.CalculateZakahFragmentViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.ConfirmationPayPalActivity;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.ElectronicPaymentActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.MoneyZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.SelectWayOfPaymentDialog;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.SpendingZakahFragmentViewController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentTest extends StandInServerTest {
    /**
     * Money zakah of 493.75 on 10000 over 2 years, with a trailing space in its total; the card
     * tests replace it through the same extra.
     */
    private static final ElectronicPay MONEY = new ElectronicPay("مال", "2", "10000", "493.75 ");

    /**
     * Extras the dialog must forward unchanged: outlets 1 and 3, city 2, a place description and
     * the money item.
     */
    private static Intent choices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectWayOfPaymentDialog.class);
        intent.putExtra("zakahOutletIdsCommaSeparated", "1,3");
        intent.putExtra("cityId", "2");
        intent.putExtra("zakahPlaceDesc", "Mosque");
        intent.putExtra("electronicPay_money", MONEY);
        return intent;
    }

    /** The way-of-payment dialog, with the given choice, starting the electronic payment screen. */
    private static ElectronicPaymentActivityViewController payment(Intent choices, int choice) {
        // The dialog starts with the given extras, and the radio button whose id is choice is
        // checked before OK is pressed.
        SelectWayOfPaymentDialog dialog = start(SelectWayOfPaymentDialog.class, choices);
        ((RadioButton) dialog.findViewById(choice)).setChecked(true);
        click(dialog.findViewById(R.id.okayButton));
        // The dialog must start the electronic payment screen, and that intent, with its extras,
        // starts the screen that is returned.
        Intent started = nextStartedActivity();
        assertEquals(ElectronicPaymentActivityViewController.class.getName(), started.getComponent().getClassName());
        return start(ElectronicPaymentActivityViewController.class, started);
    }

    /**
     * The mobile is fixed and only the name varies, so an empty name can be tested on its own.
     */
    private static void pay(ElectronicPaymentActivityViewController payment, String name) {
        ((EditText) payment.findViewById(R.id.et_person_name)).setText(name);
        ((EditText) payment.findViewById(R.id.et_person_mobile)).setText("0790000000");
        click(payment.findViewById(R.id.btn_pay));
    }

    private static Intent awaitStarted(String what) {
        // A one-element array lets the lambda store the intent, because a lambda can only capture
        // effectively final locals; the assignment inside the condition keeps the first non-null
        // intent.
        Intent[] started = new Intent[1];
        await(what, () -> (started[0] = nextStartedActivity()) != null);
        return started[0];
    }

    /** Pays the total by card up to the card form, filled in. */
    private static SmartRoutePaymentActivity cardForm(ElectronicPaymentActivityViewController payment) {
        pay(payment, "Omar");
        // Paying by card first starts the card form, which is awaited and then started with that
        // intent.
        SmartRoutePaymentActivity card = start(SmartRoutePaymentActivity.class, awaitStarted("the card form"));
        ((EditText) card.findViewById(R.id.et_visaMasterCard_number)).setText("4111111111111112");
        ((EditText) card.findViewById(R.id.et_visaMasterCard__security)).setText("123");
        ((EditText) card.findViewById(R.id.et_visaMasterCard__month)).setText("12");
        ((EditText) card.findViewById(R.id.et_visaMasterCard__year)).setText("30");
        ((EditText) card.findViewById(R.id.et_visaMasterCard_holderName)).setText("Omar");
        // The form is returned filled in but not sent, so each test decides when to press send.
        return card;
    }

    @Test
    public void wayOfPaymentForwardsEveryExtraWithTheChosenType() {
        Intent choices = choices();
        choices.putExtra("sadakatMoney", "25");
        choices.putExtra("fromSadakat", true);
        SelectWayOfPaymentDialog dialog = start(SelectWayOfPaymentDialog.class, choices);
        // Pressing OK with no radio button checked starts nothing.
        click(dialog.findViewById(R.id.okayButton));
        assertNull(nextStartedActivity());

        ((RadioButton) dialog.findViewById(R.id.rd_sts)).setChecked(true);
        click(dialog.findViewById(R.id.okayButton));
        Intent started = nextStartedActivity();
        assertEquals("sts", started.getStringExtra("paymentType"));
        // The chosen type travels as paymentType, with fromPaypal set to true.
        assertTrue(started.getBooleanExtra("fromPaypal", false));
        assertEquals("1,3", started.getStringExtra("zakahOutletIdsCommaSeparated"));
        assertEquals("2", started.getStringExtra("cityId"));
        assertEquals("Mosque", started.getStringExtra("zakahPlaceDesc"));
        // The sadakat extras added in this test are forwarded along with the fixed ones.
        assertEquals("25", started.getStringExtra("sadakatMoney"));
        assertTrue(started.getBooleanExtra("fromSadakat", false));
        assertEquals("10000", ((ElectronicPay) started.getParcelableExtra("electronicPay_money")).getAmount());
    }

    @Test
    public void efawateercomSavesThePaymentAndShowsItsNumber() {
        Intent choices = choices();
        choices.putExtra("sadakatMoney", "25");
        choices.putExtra("fromSadakat", true);
        ElectronicPaymentActivityViewController payment = payment(choices, R.id.rd_efawtercom);
        // With a sadakat of 25 next to the money item, the app's list holds two items.
        assertEquals(2, AlZakahAppController.getInstance().getElectronicPayLst().size());
        int before = server.lastPaymentNo();

        pay(payment, "Omar");
        TextView result = payment.findViewById(R.id.tv_payment_result);
        // Waits until the server has numbered a new payment and the result text has been filled.
        await("the payment number", () -> server.lastPaymentNo() > before && result.getText().length() > 0);
        int paymentNo = server.lastPaymentNo();
        assertTrue(result.getText().toString().contains(String.valueOf(paymentNo)));
        // The result names the payment number and the 0.35 efawateercom cost taken from the
        // app-start data.
        assertTrue(result.getText().toString().contains("0.35"));

        JsonObject stored = server.payment(paymentNo);
        // 493.75 of zakah plus 25 of sadakat gives 518.75; the outlets, the city and a flag for
        // each kind are stored with it.
        assertEquals(518.75, stored.get("TotalAmount").getAsDouble(), 1e-9);
        assertEquals("1,3", stored.get("OutletIds").getAsString());
        assertEquals(2, stored.get("OutletPlaceId").getAsInt());
        assertEquals("efawateercom", stored.get("type_of_payment").getAsString());
        assertEquals(1, stored.get("money_zakah").getAsInt());
        assertEquals(1, stored.get("money_alsadaqat").getAsInt());
        assertEquals(0, stored.get("gold_money_zakah").getAsInt());
    }

    @Test
    public void emptyNameSendsNothing() {
        ElectronicPaymentActivityViewController payment = payment(choices(), R.id.rd_efawtercom);
        int before = server.lastPaymentNo();
        pay(payment, "");
        // An empty name gets an error and no payment is numbered.
        assertNotNull(((EditText) payment.findViewById(R.id.et_person_name)).getError());
        assertEquals(before, server.lastPaymentNo());
    }

    @Test
    public void moneyZakahPaidThroughThePaymentPageTheServerGives() {
        MoneyZakahActivityViewController money = start(MoneyZakahActivityViewController.class);
        View calculation = page(money, CalculateZakahFragmentViewController.class);
        ((EditText) calculation.findViewById(R.id.et_money_amount)).setText("20000");
        ((EditText) calculation.findViewById(R.id.et_period_od_year)).setText("1");
        // 20000 for one year gives 2.5 %, which is 500, the total later checked on the server.
        click(calculation.findViewById(R.id.btn_zakah_calculation));
        click(calculation.findViewById(R.id.btn_zakah_continue));
        View spending = page(money, SpendingZakahFragmentViewController.class);
        ViewGroup outlets = spending.findViewById(R.id.zakah_outlet_layout);
        Spinner cities = spending.findViewById(R.id.input_sp_place_of_pay_zakah);
        // Outlets are views added to the layout once the server answers, four in this data; the
        // cities spinner needs its adapter.
        await("the outlets and cities", () -> outlets.getChildCount() == 4 && cities.getAdapter() != null);
        // Per the asserts below, outlet child 1 is stored as outlet id 2 and city position 3 as
        // place id 3.
        click(outlets.getChildAt(1));
        cities.setSelection(3);
        // Electronic payment opens the way-of-payment dialog, whose intent is passed to payment.
        click(spending.findViewById(R.id.btn_zakah_electronic_payment));

        ElectronicPaymentActivityViewController payment = payment(nextStartedActivity(), R.id.rd_sts);
        int before = server.lastPaymentNo();
        pay(payment, "Omar");
        Intent[] browser = new Intent[1];
        await("the payment page", () -> (browser[0] = nextStartedActivity()) != null);
        // With sts, the app opens a view intent in a browser for the server's pay page of the new
        // payment number.
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        assertEquals(Uri.parse(server.baseUrl() + "pay/" + (before + 1)), browser[0].getData());
        JsonObject stored = server.payment(before + 1);
        assertEquals(500, stored.get("TotalAmount").getAsDouble(), 1e-9);
        assertEquals("2", stored.get("OutletIds").getAsString());
        assertEquals(3, stored.get("OutletPlaceId").getAsInt());
    }

    @Test
    public void cardPaymentEndsUnpaidAndReportsItsLogForThePayment() {
        Intent choices = choices();
        // 8.19 * 1000 is 8189.999... in floating point; the card takes the exact thousandths
        choices.putExtra("electronicPay_money", new ElectronicPay("مال", "2", "327.6", "8.19"));
        ElectronicPaymentActivityViewController payment = payment(choices, R.id.rd_paypal);
        SmartRoutePaymentActivity card = cardForm(payment);
        Intent cardIntent = card.getIntent();
        assertEquals(SmartRoutePaymentActivity.class.getName(), cardIntent.getComponent().getClassName());
        int paymentNo = server.lastPaymentNo();

        click(card.findViewById(R.id.btn__visaMasterCard_send));
        Intent started = awaitStarted("the confirmation");
        // The card path reports status 38 here, and the confirmation shows it as not paid.
        assertEquals(38, started.getIntExtra("Response.StatusCode", -1));

        ConfirmationPayPalActivity confirmation = start(ConfirmationPayPalActivity.class, started);
        assertEquals("لم تتم عملية الدفع", ((TextView) confirmation.findViewById(R.id.paymentStatus)).getText().toString());
        assertEquals("8190", started.getStringExtra("Amount"));
        // The confirmation shows whole units: 8190 thousandths / 1000 = 8.
        assertEquals("8", ((TextView) confirmation.findViewById(R.id.paymentAmount)).getText().toString());

        // The card form ends with result code 2, and the test hands the form's result intent to
        // the payment screen under CARD_PAYMENT_RESULT.
        assertEquals(2, shadowOf(card).getResultCode());
        shadowOf(payment).receiveResult(cardIntent, ElectronicPaymentActivityViewController.CARD_PAYMENT_RESULT, shadowOf(card).getResultIntent());
        // The payment screen then posts the response log for this payment, which must include the
        // status and the amount in thousandths.
        await("the log on the server", () -> server.paymentLog(paymentNo) != null);
        assertTrue(server.paymentLog(paymentNo).contains("Response.StatusCode=38"));
        assertTrue(server.paymentLog(paymentNo).contains("Response.Amount=8190"));
        // Finally the payment screen shows the payment number.
        await("the result on the payment screen", () -> ((TextView) payment.findViewById(R.id.tv_payment_result)).getText().toString().contains(String.valueOf(paymentNo)));
    }

    @Test
    public void cardAmountIsTheSameUnderALocaleWithArabicDigitsAndSeparator() {
        Intent choices = choices();
        choices.putExtra("electronicPay_money", new ElectronicPay("مال", "2", "327.6", "8.19"));
        SmartRoutePaymentActivity card = cardForm(payment(choices, R.id.rd_paypal));
        Locale before = Locale.getDefault();
        // Under an Arabic locale, formatting can produce other digits or separators, and the test
        // requires the ASCII 8190 even so.
        Locale.setDefault(new Locale("ar", "JO"));
        try {
            click(card.findViewById(R.id.btn__visaMasterCard_send));
            assertEquals("8190", awaitStarted("the confirmation").getStringExtra("Amount"));
        } finally {
            // The default locale is restored in finally, so a failure here does not change later
            // tests.
            Locale.setDefault(before);
        }
    }

    @Test
    public void paymentServerErrorsCloseTheProgressAndGoNoFurther() {
        // Each stage fails in turn: saving the payment, the sts request, the IP lookup before the
        // card is sent, and the success process after the card result.
        server.failWith("SetZakahPayment", 500);
        int before = server.lastPaymentNo();
        pay(payment(choices(), R.id.rd_efawtercom), "Omar");
        awaitProgressClosed();
        assertEquals(before, server.lastPaymentNo());

        // Clearing before the next failWith stops the previous failure from halting the flow at an
        // earlier step.
        server.clearFailures();
        server.failWith("STSPayment", 500);
        pay(payment(choices(), R.id.rd_sts), "Omar");
        awaitProgressClosed();
        assertNull(nextStartedActivity());

        server.clearFailures();
        server.failWith("get_ip_address", 500);
        ElectronicPaymentActivityViewController payment = payment(choices(), R.id.rd_paypal);
        SmartRoutePaymentActivity card = cardForm(payment);
        // Toasts are reset so that an older toast cannot satisfy the wait.
        ShadowToast.reset();
        click(card.findViewById(R.id.btn__visaMasterCard_send));
        await("the failure toast", () -> "onFailure".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStartedActivity());

        // get_ip_address is still failing here; only the result handler's call is exercised, fed a
        // log built by hand.
        server.failWith("sts_success_proccess", 500);
        Intent log = new Intent().putExtra("RESPONSE_LOG", "{Response.StatusCode=38}");
        shadowOf(payment).receiveResult(card.getIntent(), ElectronicPaymentActivityViewController.CARD_PAYMENT_RESULT, log);
        awaitProgressClosed();
        // The two failure toasts are distinct: onFailure for the IP lookup and onFailure--- for
        // the success process.
        assertEquals("onFailure---", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardFormWithEmptyFieldsShowsTheirErrors() {
        // Started without extras, the form sets errors on the number and the holder name when sent
        // with empty fields, and starts nothing.
        SmartRoutePaymentActivity card = start(SmartRoutePaymentActivity.class);
        click(card.findViewById(R.id.btn__visaMasterCard_send));
        EditText number = card.findViewById(R.id.et_visaMasterCard_number);
        await("the field errors", () -> number.getError() != null);
        assertNotNull(((EditText) card.findViewById(R.id.et_visaMasterCard_holderName)).getError());
        assertNull(nextStartedActivity());
    }

    @Test
    public void confirmationShowsThePaymentAndFinishesToTheMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationPayPalActivity.class);
        intent.putExtra("TransactionID", "1700000000000");
        intent.putExtra("Amount", "12500");
        intent.putExtra("Response.StatusCode", 0);
        ConfirmationPayPalActivity confirmation = start(ConfirmationPayPalActivity.class, intent);
        assertEquals("1700000000000", ((TextView) confirmation.findViewById(R.id.paymentId)).getText().toString());
        // 12500 thousandths / 1000 = 12 is shown; status 0 shows the success text, and the date is
        // today's in yyyy-MM-dd under the default locale.
        assertEquals("12", ((TextView) confirmation.findViewById(R.id.paymentAmount)).getText().toString());
        assertEquals("تمت العملية بنجاح", ((TextView) confirmation.findViewById(R.id.paymentStatus)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()),
                ((TextView) confirmation.findViewById(R.id.paymentDate)).getText().toString());

        click(confirmation.findViewById(R.id.btn_finish_payment));
        Intent main = nextStartedActivity();
        assertEquals(MainActivityViewController.class.getName(), main.getComponent().getClassName());
        // Finishing starts the main screen with exactly NEW_TASK and CLEAR_TASK, so the earlier
        // screens are cleared from the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
