/*
 * Puts up to four ElectronicPay extras, plus an optional sadaqah row, into the controller's shared
 * item list and sums them into totalAmount, which feeds both the total label and the saved
 * payment. Later steps arrive through update, called with a WebServices value by the singleton
 * view models, and SaveZakahPayment picks the path by paymentType. The card path returns through
 * onActivityResult instead, which reports the form's log with the saved payment id.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.money_category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.ListViewTableAdapter;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.Validation;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.models.ZakahPayment;
import com.lanbevex.alzakah.alzakah.viewcontrollers.SmartRoutePaymentActivity;
import com.lanbevex.alzakah.alzakah.viewmodel.BankAccountsViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.PostZakahPaymentViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.StsPaymentGetUrl;
import com.lanbevex.alzakah.alzakah.viewmodel.StsSuccessProccessViewModel;

import java.util.ArrayList;

/**
 * Shows the zakah items and sadaqah received from SelectWayOfPaymentDialog with their total, takes
 * the payer's details and saves the payment, then goes on by paymentType: "efawateercom" shows
 * the payment number to pay with, "sts" opens the server's payment page, "paypal" opens the card
 * form and reports its result log to the server.
 */
public class ElectronicPaymentActivityViewController extends AppCompatActivity implements Updatable {
    /**
     * Tags the card-form launch so onActivityResult handles only its own result.
     */
    private static final int CARD_PAYMENT_REQUEST = 1;
    /** SmartRoutePaymentActivity's result code for a result log. */
    public static final int CARD_PAYMENT_RESULT = 2;

    private EditText et_person_name, et_person_mobile, et_person_email;
    private TextView tv_payment_result;
    private String paymentType;
    private boolean fromSadakat;
    private double totalAmount;
    /**
     * Each is null when that kind was not chosen; savePayment turns null or not into a 0 or 1
     * flag.
     */
    private ElectronicPay electronicPay_money, electronicPay_gold, electronicPay_silver, fatrElectronicPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_payment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.activity_electronic_payment));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Final so the click listener below can capture it and hand it to savePayment.
        final Bundle extra = getIntent().getExtras();
        paymentType = extra.getString("paymentType");
        fromSadakat = extra.getBoolean("fromSadakat");
        electronicPay_money = extra.getParcelable("electronicPay_money");
        electronicPay_gold = extra.getParcelable("electronicPay_gold");
        electronicPay_silver = extra.getParcelable("electronicPay_silver");
        fatrElectronicPay = extra.getParcelable("fatrElectronicPay");

        ArrayList<ElectronicPay> items = AlZakahAppController.getInstance().getElectronicPayLst();
        // The list belongs to AlZakahAppController and may still hold an earlier screen's items,
        // so it is emptied before the refill; ListViewTableAdapter then shows this same list.
        items.clear();
        // This order, money, gold, silver, then fitr, is the row order of the table; missing kinds
        // are skipped.
        for (ElectronicPay item : new ElectronicPay[]{electronicPay_money, electronicPay_gold, electronicPay_silver, fatrElectronicPay}) {
            if (item != null) {
                items.add(item);
            }
        }
        if (fromSadakat) {
            String sadakatMoney = extra.getString("sadakatMoney");
            // Sadaqah becomes a row of its own, with the same amount given in both string fields,
            // so it is listed and summed like the zakah items.
            items.add(new ElectronicPay(getString(R.string.sadakat), null, sadakatMoney, sadakatMoney));
        }
        totalAmount = 0;
        for (ElectronicPay item : items) {
            // For example, money "100" and gold "25.5" give 125.5, shown through String.valueOf as
            // "125.5"; a whole sum such as 100 shows as "100.0".
            totalAmount += Double.parseDouble(item.getTotalAmountofZakah());
        }
        ((ListView) findViewById(R.id.list_table)).setAdapter(new ListViewTableAdapter(this, items));
        ((TextView) findViewById(R.id.tv_total_amount)).setText(getString(R.string.total_amount, String.valueOf(totalAmount)));

        et_person_name = findViewById(R.id.et_person_name);
        et_person_mobile = findViewById(R.id.et_person_mobile);
        et_person_email = findViewById(R.id.et_person_email);
        tv_payment_result = findViewById(R.id.tv_payment_result);
        Button btn_pay = findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePayment(extra);
            }
        });
    }

    private void savePayment(Bundle extra) {
        // Both fields are checked before returning so each shows its own error at once; stopping
        // at the first failure would leave the mobile field unmarked.
        boolean valid = Validation.hasText(et_person_name, getString(R.string.error_person_name), this);
        if (!Validation.hasText(et_person_mobile, getString(R.string.error_person_mobile), this))
            valid = false;
        if (!valid)
            return;

        // cityId travels as a string extra and is parsed to an Integer here; when it is absent it
        // becomes null.
        String cityId = extra.getString("cityId");
        ZakahPayment zakahPayment = new ZakahPayment(extra.getString("zakahOutletIdsCommaSeparated"),
                cityId != null ? Integer.valueOf(cityId) : null, extra.getString("zakahPlaceDesc"),
                et_person_name.getText().toString(), et_person_mobile.getText().toString(),
                et_person_email.getText().toString(), totalAmount, paymentType);
        // Each flag is 1 when that kind is paid and 0 otherwise, so money plus sadaqah gives 1, 0,
        // 0, 0, 1.
        zakahPayment.setMoney_zakah(electronicPay_money != null ? 1 : 0);
        zakahPayment.setGold_money_zakah(electronicPay_gold != null ? 1 : 0);
        zakahPayment.setSilver_money_zakah(electronicPay_silver != null ? 1 : 0);
        zakahPayment.setZakat_al_fitr(fatrElectronicPay != null ? 1 : 0);
        zakahPayment.setMoney_alsadaqat(fromSadakat ? 1 : 0);
        // This screen is passed both as the context and as the Updatable whose update method
        // continues the flow.
        PostZakahPaymentViewModel.getInstance().saveZakahPayment(zakahPayment, this, this);
    }

    @Override
    public void update(WebServices webService) {
        Integer paymentNo = PostZakahPaymentViewModel.getInstance().getZakahPaymentId();
        switch (webService) {
            case SaveZakahPayment:
                // Any other paymentType, null included, falls through to the efawateercom branch.
                if ("sts".equals(paymentType)) {
                    StsPaymentGetUrl.getInstance().getPaymentUrl(this, this, String.valueOf(totalAmount), paymentNo);
                } else if ("paypal".equals(paymentType)) {
                    startActivityForResult(new Intent(this, SmartRoutePaymentActivity.class), CARD_PAYMENT_REQUEST);
                } else {
                    // The fee is read from BankAccountsViewModel, so the bank accounts reply must
                    // already be held there.
                    tv_payment_result.setText(getString(R.string.efawateercom_payment, paymentNo,
                            PostZakahPaymentViewModel.getInstance().getMessage(),
                            String.valueOf(BankAccountsViewModel.getInstance().getBankAccounts().getFawateercomCost())));
                }
                break;
            case GetPaymentURl:
                Utils.openLink(this, StsPaymentGetUrl.getInstance().getUrl());
                break;
            case StsSuccessProcess:
                tv_payment_result.setText(StsSuccessProccessViewModel.getInstance().getmSG());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the card form's request with its result-log code is handled; a cancelled form
        // returns another code and is ignored.
        if (requestCode == CARD_PAYMENT_REQUEST && resultCode == CARD_PAYMENT_RESULT && data != null) {
            // Sends the form's RESPONSE_LOG with the saved payment's id; the reply comes back to
            // this screen through update.
            StsSuccessProccessViewModel.getInstance().sts_success_proccess(data.getStringExtra("RESPONSE_LOG"),
                    PostZakahPaymentViewModel.getInstance().getZakahPaymentId(), this, this);
        }
    }
}
