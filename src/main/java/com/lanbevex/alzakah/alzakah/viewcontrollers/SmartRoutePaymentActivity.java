/*
 * Runs a card payment for the zakah total held in PostZakahPaymentViewModel. The send button first
 * asks GetIPAddressViewModel for the client IP, and only in its callback are the fields validated
 * and the request built, so the IP singleton is filled before callAPI reads it. callAPI turns the
 * total into an integer amount and fills a PaymentRequest from the text fields and fixed
 * parameters. It then processes the request with PaymentService. When the service runs (execCode
 * "0"), the response fields are copied into the shared map and set as the activity result for the
 * screen that started this one.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.edesign.stspayment.Payment.PaymentRequest;
import com.edesign.stspayment.Payment.PaymentResponse;
import com.edesign.stspayment.Payment.PaymentService;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.Validation;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.ConfirmationPayPalActivity;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.ElectronicPaymentActivityViewController;
import com.lanbevex.alzakah.alzakah.viewmodel.GetIPAddressViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.PostZakahPaymentViewModel;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Card-payment screen: collects card details, fetches the client IP, sends one payment request and
 * hands every answered payment to ConfirmationPayPalActivity; a failed service call shows the
 * failure toast.
 */
public class SmartRoutePaymentActivity extends AppCompatActivity {
    private static final String TAG = SmartRoutePaymentActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    /**
     * Read as typed, without trimming, by callAPI; checkValidation only checks that each has text.
     */
    EditText et_visaMasterCard_number, et_visaMasterCard__security,
            et_visaMasterCard__month,
            et_visaMasterCard__year,
            et_visaMasterCard_holderName;

    Button btn__visaMasterCard_cancel, btn__visaMasterCard_send;

    /**
     * Sixteen keys that prepareJasonParameters copies from the PaymentResponse in this order,
     * ending with execCode itself.
     */
    String[] responseKey = new String[]{"Response.Amount", "Response.CardNumber",
            "Response.CurrencyISOCode", "Response.GatewayName",
            "Response.GatewayStatusCode", "Response.GatewayStatusDescription",
            "Response.MerchantID", "Response.MessageID",
            "Response.PaymentMethod", "Response.RRN",
            "Response.SecureHash", "Response.StatusCode",
            "Response.StatusDescription", "Response.TransactionID",
            "ResponseHashMatch", "execCode"
    };
    /**
     * Shared by prepareJasonParameters and the result text; each fill clears it first, so it holds
     * only the latest response's fields.
     */
    Map<String, String> map = new HashMap<>();
    private static final String arabic = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        // The title is shown in this custom TextView, so the action bar's own title is turned off
        // below.
        mToolbarTitle.setText(getResources().getString(R.string.activity_masterCard_pay));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        initUI();
    }

    /**
     * Must run after setContentView because findViewById reads the inflated layout. Cancel
     * finishes without setting a result. Send starts the IP lookup rather than the payment itself.
     */
    private void initUI() {
        et_visaMasterCard_number = findViewById(R.id.et_visaMasterCard_number);
        et_visaMasterCard__security = findViewById(R.id.et_visaMasterCard__security);
        et_visaMasterCard__month = findViewById(R.id.et_visaMasterCard__month);
        et_visaMasterCard__year = findViewById(R.id.et_visaMasterCard__year);
        et_visaMasterCard_holderName = findViewById(R.id.et_visaMasterCard_holderName);

        btn__visaMasterCard_cancel = findViewById(R.id.btn__visaMasterCard_cancel);
        btn__visaMasterCard_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn__visaMasterCard_send = findViewById(R.id.btn__visaMasterCard_send);
        btn__visaMasterCard_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGetIPAddress();
            }
        });
    }

    /**
     * Called only from the IP callback. A validation failure leaves the screen open with the field
     * errors. A null zakahPayment closes the screen without a request, since callAPI reads the
     * total from it.
     */
    private void sendToSTS() {
        if (checkValidation()) {
            Log.e(TAG, "toString => " + PostZakahPaymentViewModel.zakahPayment);
            if (PostZakahPaymentViewModel.zakahPayment != null) {
                callAPI();
            } else {
                finish();
            }
        }
    }

    /**
     * The WebServices argument of the callback is not used; the IP is read later from the same
     * singleton in callAPI.
     */
    private void callGetIPAddress() {
        GetIPAddressViewModel.getInstance().getIPAddress(SmartRoutePaymentActivity.this, new Updatable() {
            @Override
            public void update(WebServices webServices) {
                sendToSTS();
            }
        });
    }

    /**
     * Builds one request from the current field values and processes it with a direct call that
     * returns the response. An execCode other than "0" shows the failure toast. Otherwise the
     * status code picks the toast, and every status opens the confirmation screen.
     */
    private void callAPI() {
        String cardNumber = et_visaMasterCard_number.getText().toString();
        String CVV = et_visaMasterCard__security.getText().toString();
        String expiryDateMonth = et_visaMasterCard__month.getText().toString();
        String expiryDateYear = et_visaMasterCard__year.getText().toString();
        String cardHolder = et_visaMasterCard_holderName.getText().toString();
        String amount_d = String.valueOf(PostZakahPaymentViewModel.zakahPayment.getZakahTotalAmount());

        // Rounds to at most five fractional digits. The default locale may print non-ASCII digits
        // and another decimal separator, so they are converted back before parsing. Example: 12.5
        // gives "12.5", then 12.5, then an amount of 12500.
        DecimalFormat precision = new DecimalFormat("0.#####");
        // Example with rounding: 12.3456789 formats as "12.34568" under the default half-even
        // mode, parses to 12.34568, and becomes 12346 below, because 12345.68 rounds up.
        amount_d = String.valueOf(Double.parseDouble(arabicToDecimal(precision.format(Double.valueOf(amount_d)))));
        // Amount is sent in thousandths of the currency unit, rounded to the nearest
        int amount = (int) Math.round(Double.parseDouble(amount_d) * 1000);
        // The millisecond timestamp is the TransactionID and is passed to the confirmation screen
        // too, so both refer to the same transaction.
        String tRINumber = String.valueOf(System.currentTimeMillis());

        String sFrameworkInfo = "";

        PaymentRequest pRequest = new PaymentRequest();
        pRequest.setPaymentType("smartRoute");
        pRequest.setPaymentAuthenticationToken("AuthenticationToken", "YOUR_AUTHENTICATION_TOKEN");

        // Preparing request parameters
        // if this is true , everything happning into SDK will be logged
        pRequest.isLogging(false);
        // MessageID, MerchantID, CurrencyISOCode, PaymentMethod, ItemID and Channel are constants;
        // only the amount, transaction ID, card fields and client IP vary per call.
        pRequest.add("MessageID", "9");
        pRequest.add("TransactionID", tRINumber);
        pRequest.add("MerchantID", "YOUR_MERCHANT_ID");
        pRequest.add("Amount", "" + amount);
        pRequest.add("CurrencyISOCode", "400");
        pRequest.add("PaymentMethod", "1");
        pRequest.add("ExpiryDateYear", expiryDateYear);
        pRequest.add("ExpiryDateMonth", expiryDateMonth);
        pRequest.add("CardHolderName", cardHolder);
        pRequest.add("CardNumber", cardNumber);
        pRequest.add("SecurityCode", CVV);
        pRequest.add("ItemID", "300");
        pRequest.add("Channel", "0");
        // The value stored by the IP lookup that ran just before this call.
        pRequest.add("ClientIPaddress", GetIPAddressViewModel.getInstance().getIpaddress());
        // FrameworkInfo is always sent as an empty string.
        pRequest.add("FrameworkInfo", sFrameworkInfo);

        // Final service calling to process eCommerce payment for specific wallet
        PaymentService pService = new PaymentService(SmartRoutePaymentActivity.this);

        // Initizing response class to get service response
        PaymentResponse pResponse = pService.process(pRequest);

        // get the execCode, If the service execuded correctly this values should be equal to 0
        if (pResponse.get("execCode").equals("0")) {

            String statusCode = pResponse.get("Response.StatusCode");
            // Integer.parseInt reads the status text as a number; any status other than 0 or 38
            // goes to the default branch.
            int sCode = Integer.parseInt(statusCode);
            // All three branches put the same three extras on the confirmation intent and differ
            // only in the toast. Case 0 also sets the result before the screen opens.
            switch (sCode) {
                case 0: {
                    Toast.makeText(this, "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
                    sendMessage(prepareJasonParameters(pResponse).toString());
                    Intent intent = new Intent(SmartRoutePaymentActivity.this, ConfirmationPayPalActivity.class);
                    intent.putExtra("TransactionID", tRINumber);
                    // The integer thousandths value as text, not the original total; for example
                    // "12500" for 12.5. The status extra below is an int.
                    intent.putExtra("Amount", +amount + "");
                    intent.putExtra("Response.StatusCode", sCode);
                    startActivity(intent);
                    break;
                }
                case 38: {
                    Toast.makeText(this, "رقم البطاقة المدخل غير صحيح ", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SmartRoutePaymentActivity.this, ConfirmationPayPalActivity.class);
                    intent.putExtra("TransactionID", tRINumber);
                    intent.putExtra("Amount", +amount + "");
                    intent.putExtra("Response.StatusCode", sCode);
                    startActivity(intent);
                    break;
                }
                default: {
                    Toast.makeText(this, "لم تتم عملية الدفع ", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SmartRoutePaymentActivity.this, ConfirmationPayPalActivity.class);
                    intent.putExtra("TransactionID", tRINumber);
                    intent.putExtra("Amount", +amount + "");
                    intent.putExtra("Response.StatusCode", sCode);
                    startActivity(intent);
                    break;
                }
            }
            // Refills the map and sets it as the result again. For status 0 this gives the same
            // text as the earlier call, and for any other status it is the only result set.
            prepareJasonParameters(pResponse);
            sendMessage(map.toString());
        } else {
            // No response fields are read, no result is set, and the screen stays open.
            Log.e(TAG, "something went wrong, stop the cycle and handle the error");
            Toast.makeText(this, "لم تتم عملية الدفع ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies each responseKey value from the response into the shared map, in key order, and
     * returns that same map object rather than a copy.
     */
    private Map<String, String> prepareJasonParameters(PaymentResponse response) {
        map.clear();
        for (String str : responseKey) {
            map.put(str, response.get(str));
        }
        return map;
    }

    /**
     * Each Validation.hasText call gets the field, its message and this context. The result is
     * true only when all five fields pass.
     */
    private boolean checkValidation() {
        // Every field is checked so that each one shows its own error
        boolean checkValue = true;
        checkValue = Validation.hasText(et_visaMasterCard_number,
                "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0631\u0642\u0645 \u0627\u0644\u0628\u0637\u0627\u0642\u0629", this);
        if (!Validation.hasText(et_visaMasterCard__security,
                "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0627\u0644\u0631\u0642\u0645 \u0627\u0644\u0633\u0631\u064a", this))
            checkValue = false;
        if (!Validation.hasText(et_visaMasterCard__month,
                "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0634\u0647\u0631 \u0627\u0644\u0627\u0646\u062a\u0647\u0627\u0621", this))
            checkValue = false;
        if (!Validation.hasText(et_visaMasterCard__year,
                "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0633\u0646\u0629 \u0627\u0644\u0627\u0646\u062a\u0647\u0627\u0621", this))
            checkValue = false;
        if (!Validation.hasText(et_visaMasterCard_holderName,
                "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0627\u0633\u0645 \u0635\u0627\u062d\u0628 \u0627\u0644\u0628\u0637\u0627\u0642\u0629", this))
            checkValue = false;
        return checkValue;
    }


    /**
     * Puts the text under the RESPONSE_LOG extra, paired with the result code defined by
     * ElectronicPaymentActivityViewController.
     */
    public void sendMessage(String text) {
        Intent intent = new Intent();
        intent.putExtra("RESPONSE_LOG", text);
        // The result reaches the caller only when this activity finishes; a later call replaces
        // this result.
        setResult(ElectronicPaymentActivityViewController.CARD_PAYMENT_RESULT, intent);
    }

    // Converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits, and a comma or Arabic
    // decimal separator to a dot
    private static String arabicToDecimal(String arabicNumberString) {
        // Works one char at a time; for example U+0661 U+0662 U+066B U+0665 becomes "12.5", which
        // Double.parseDouble in callAPI can read.
        char[] buffer = new char[arabicNumberString.length()];
        for (int i = 0; i < arabicNumberString.length(); i++) {
            char ch = arabicNumberString.charAt(i);
            // Other characters, such as ASCII, pass through unchanged, so the length is kept.
            // Example: U+0663 becomes '3'. The pattern has no grouping, so a comma is the decimal
            // separator.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch = (char) (ch - 0x0660 + '0');
            else if (ch >= 0x06F0 && ch <= 0x06F9)
                ch = (char) (ch - 0x06F0 + '0');
            else if (ch == 0x066B || ch == ',')
                ch = '.';
            buffer[i] = ch;
        }
        return new String(buffer);
    }

}
