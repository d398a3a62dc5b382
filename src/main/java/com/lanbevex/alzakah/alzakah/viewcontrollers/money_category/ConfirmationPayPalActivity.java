/*
 * Shows the result of a payment taken from the launching intent's extras: transaction id, amount,
 * today's date and a status line. Status code 0 gives the success text and any other value gives
 * the failure text. The finish button returns to the main screen in a fresh task. Without extras
 * the layout is shown with nothing filled and the button has no listener.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.money_category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.MainActivityViewController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ConfirmationPayPalActivity extends AppCompatActivity {
    private static final String TAG = "payment_confirmation";
    String TransactionID,Amount;
    int StatusCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_pay_pal);
        Date currentTime = Calendar.getInstance().getTime();
        // The date shown is the device's current date when the screen opens, not one read from the
        // extras.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.TransactionID = extras.getString("TransactionID");
            this.Amount = extras.getString("Amount");
            this.StatusCode= extras.getInt("Response.StatusCode");

            // The amount string is divided by 1000 and truncated toward zero, e.g. "12500" shows
            // 12; a missing or non-numeric Amount throws here.
            int amount = (int) (Double.parseDouble(Amount)/1000d);

            TextView paymentId = findViewById(R.id.paymentId);
            TextView paymentStatus = findViewById(R.id.paymentStatus);
            TextView paymentAmount = findViewById(R.id.paymentAmount);
            TextView paymentDate= findViewById(R.id.paymentDate);

            paymentId.setText(extras.getString("TransactionID"));
            paymentDate.setText(formatter.format(currentTime));
            paymentAmount.setText(""+amount);

            // Bundle.getInt returns 0 for a missing key, so an absent status code also shows the
            // success text.
            if (extras.getInt("Response.StatusCode") != 0) {
                paymentStatus.setText("لم تتم عملية الدفع");
            } else {
                paymentStatus.setText("تمت العملية بنجاح");
            }
            Button btnFinished = findViewById(R.id.btn_finish_payment);
            btnFinished.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ConfirmationPayPalActivity.this, MainActivityViewController.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main
                    // screen does not return to the payment screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });

        }


    }
}
