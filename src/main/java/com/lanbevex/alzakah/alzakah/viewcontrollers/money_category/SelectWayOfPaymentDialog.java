/*
 * Shows a full-width screen where the user picks a payment method. onCreate copies the payment
 * context from the launch extras into fields: outlet ids, city id, place description,
 * sadakatMoney, fromSadakat and up to four payment objects. The OK button copies all of these onto
 * a new intent for ElectronicPaymentActivityViewController. It then adds the chosen method as
 * paymentType and starts that activity.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.money_category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;

public class SelectWayOfPaymentDialog extends AppCompatActivity {
    private static final String TAG = SelectWayOfPaymentDialog.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    RadioButton efawatercom, paypal, visaMasterCard;
    private Button okButton;
    String zakahOutletIds;
    String zakahPlaceDesc;
    String cityId;
    /**
     * getBoolean returns false when the key is missing, so a launch without fromSadakat reads as
     * false.
     */
    private boolean fromSadakat;
    String sadakatMoney;
    private String paymentType;
    /**
     * Set to true for both the paypal and the card option and sent only with them; an efawateercom
     * payment carries no fromPaypal extra.
     */
    private Boolean fromPaypal;
    /**
     * Each payment stays null unless its key is in the extras, and the OK button forwards only the
     * non-null ones.
     */
    public ElectronicPay electronicPay_money = null;
    public ElectronicPay electronicPay_gold = null;
    public ElectronicPay electronicPay_silver = null;
    public ElectronicPay fatrElectronicPay = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Gives the window full screen width, while its height wraps the content of the layout.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // getString yields null for a missing key. These values are forwarded on OK unchanged,
            // nulls included.
            zakahOutletIds = extra.getString("zakahOutletIdsCommaSeparated");
            cityId = extra.getString("cityId");
            zakahPlaceDesc = extra.getString("zakahPlaceDesc");
            sadakatMoney = extra.getString("sadakatMoney");
            fromSadakat = extra.getBoolean("fromSadakat");
            // A key that is present with a null value still leaves the field null.
            // SpendingZakahFragmentViewController can send electronicPay_money this way.
            if (extra.containsKey("electronicPay_money")) {
                electronicPay_money = extra.getParcelable("electronicPay_money");
            }
            if (extra.containsKey("fatrElectronicPay")) {
                fatrElectronicPay = extra.getParcelable("fatrElectronicPay");
            }
            if (extra.containsKey("electronicPay_gold")) {
                electronicPay_gold = extra.getParcelable("electronicPay_gold");
            }
            if (extra.containsKey("electronicPay_silver")) {
                electronicPay_silver = extra.getParcelable("electronicPay_silver");
            }

        }
        initUI();
    }

    private void initUI() {
        mToolbar =  this.findViewById(R.id.toolbar);
        mToolbarTitle =  this.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(this.getResources().getString(R.string.activity_pay_dialog));

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        efawatercom = findViewById(R.id.rd_efawtercom);
        paypal = findViewById(R.id.rd_paypal);
        visaMasterCard = findViewById(R.id.rd_sts);
        okButton = findViewById(R.id.okayButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh intent is built on every click, so extras from an earlier click are
                // never carried over.
                Intent intent = new Intent(SelectWayOfPaymentDialog.this, ElectronicPaymentActivityViewController.class);
                intent.putExtra("zakahOutletIdsCommaSeparated", zakahOutletIds);
                intent.putExtra("fromSadakat", fromSadakat);
                intent.putExtra("cityId", cityId);
                intent.putExtra("zakahPlaceDesc", zakahPlaceDesc);
                intent.putExtra("sadakatMoney", sadakatMoney);
                if (electronicPay_money != null) {
                    intent.putExtra("electronicPay_money", electronicPay_money);
                }
                if (fatrElectronicPay != null) {
                    intent.putExtra("fatrElectronicPay", fatrElectronicPay);
                }
                if (electronicPay_silver != null) {
                    intent.putExtra("electronicPay_silver", electronicPay_silver);
                }
                if (electronicPay_gold != null) {
                    intent.putExtra("electronicPay_gold", electronicPay_gold);
                }
                // Each checked option starts the payment activity with its own paymentType:
                // efawateercom, paypal or sts. When no option is checked, the click starts
                // nothing.
                if (efawatercom.isChecked()) {
                    paymentType = "efawateercom";
                    intent.putExtra("paymentType", paymentType);
                    startActivity(intent);
                }

                if (paypal.isChecked()) {
                    fromPaypal = true;
                    paymentType = "paypal";
                    intent.putExtra("fromPaypal", fromPaypal);
                    intent.putExtra("paymentType", paymentType);
                    startActivity(intent);
                }
                if (visaMasterCard.isChecked()) {
                    // The card option also sets fromPaypal, so the receiver can tell it apart from
                    // paypal only by the paymentType sts.
                    fromPaypal = true;
                    paymentType = "sts";
                    intent.putExtra("fromPaypal", fromPaypal);
                    intent.putExtra("paymentType", paymentType);
                    startActivity(intent);
                }


            }
        });
    }
}
