/*
 * Screen where the user enters a charity amount, optionally picks a city and outlets, and then
 * moves on to payment. onCreate finds the views and wires the buttons. It then fills the one-entry
 * currency spinner, and fills the city spinner and outlet checkboxes from the CitiesViewModel and
 * ZakahOutletsViewModel singletons. When their cached lists can't be used, the singletons are
 * asked to load, with this activity passed as the Updatable whose update rebuilds the matching
 * view. On the payment tap the amount is checked and the checked outlet ids are joined into a
 * comma-separated string. That string goes to SelectWayOfPaymentDialog as an extra, with the city
 * id, description, amount and static values read from GoldZakahActivityViewController.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.sadakat_category;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.SpinnerCitiesAdapter;
import com.lanbevex.alzakah.alzakah.helpers.Validation;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.CitiesModel;
import com.lanbevex.alzakah.alzakah.models.ZakahOutletsModel;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.GoldZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.MainActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.OurBankAccountsActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.SelectWayOfPaymentDialog;
import com.lanbevex.alzakah.alzakah.viewmodel.CitiesViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.ZakahOutletsViewModel;
import com.lanbevex.alzakah.alzakah.views.CustomCheckBox;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SadakatActivityViewController extends AppCompatActivity implements Updatable {

    /**
     * Log tag used for the outlet id string, the missing electronicPay_money value and checkbox
     * ids.
     */
    private static final String TAG = SadakatActivityViewController.class.getSimpleName();
    FrameLayout main_container;
    LinearLayout zakah_outlet_layout;
    Spinner input_sp_place_of_pay_zakah;
    Spinner input_sp_currency;
    EditText et_zakah_place_desc;
    EditText et_sadakat_money;
    Button btn_zakah_electronic_payment;
    Button btn_zakah_exit;
    Button btn_zakah_our_bank_accounts;
    CustomCheckBox checkBox;
    /**
     * Rebuilt on every payment tap: collectCheckedOutletIds empties it, then the loop below
     * appends to it.
     */
    String zakahOutletIds = "";
    /**
     * Stays null until the payment branch sets it to true just before it is put into the intent.
     */
    Boolean fromSadakat;
    private String[] currencyArrayList;
    private List<String> currencyList;
    /**
     * Holds only positive ids of the checked outlet checkboxes, in child order, as strings; it is
     * refilled on each tap.
     */
    private List<String> zakahOutletIdsLst = new ArrayList<>();
    SpinnerCitiesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById in initUI looks up ids in this
        // layout.
        setContentView(R.layout.activity_sadakat_view_controller);

        // initUI must run before the two fill methods, which use the spinners and the outlet
        // layout it looks up. fillData may call updateCities at once when the cached cities are
        // used.
        initUI();
        fillNonEditableData();
        fillData();

    }


    private void initUI() {
        input_sp_currency = findViewById(R.id.input_sp_currency);

        main_container = findViewById(R.id.main_container);

        zakah_outlet_layout = findViewById(R.id.zakah_outlet_layout);

        input_sp_place_of_pay_zakah = findViewById(R.id.input_sp_place_of_pay_zakah);

        btn_zakah_electronic_payment = findViewById(R.id.btn_zakah_electronic_payment);

        et_zakah_place_desc = findViewById(R.id.et_zakah_place_desc);
        et_sadakat_money = findViewById(R.id.et_sadakat);

        /**
         * Buttons Actions
         */

        btn_zakah_electronic_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount must be a number and at least 1. For example, 0.5 or a lone "." takes
                // the error branch, while 1 or 25 continues to the payment screen.
                if (Validation.isNumber(et_sadakat_money.getText().toString()) && !(Double.valueOf(et_sadakat_money.getText().toString()) < 1)) {

                    fromSadakat = true;
                    // This also resets zakahOutletIds to "", so repeated taps start from an empty
                    // string instead of appending to the last result.
                    collectCheckedOutletIds(zakah_outlet_layout);
                    if (zakahOutletIdsLst.size() > 0) {
                        for (int i = 0; i < zakahOutletIdsLst.size(); i++) {
                            // A comma goes after every id but the last. For example, ["4","7","9"]
                            // becomes "4,7,9", and an empty list leaves "".
                            if (zakahOutletIdsLst.size() - 1 > i) {
                                zakahOutletIds += zakahOutletIdsLst.get(i) + ",";
                            } else {
                                zakahOutletIds += zakahOutletIdsLst.get(i);
                            }
                        }
                    }
                    Log.w(TAG, "onClick: " + zakahOutletIds);
                    Intent intent = new Intent(SadakatActivityViewController.this, SelectWayOfPaymentDialog.class);
                    intent.putExtra("zakahOutletIdsCommaSeparated", zakahOutletIds);
                    // Position 0 counts as no city chosen, so no cityId extra is sent. Otherwise
                    // the spinner position is used as an index into the cached cities list. For
                    // example, position 3 reads element 3's cityId.
                    if (input_sp_place_of_pay_zakah.getSelectedItemPosition() > 0) {
                        CitiesModel model2 = CitiesViewModel.getInstance().getCitiesArray().get(input_sp_place_of_pay_zakah.getSelectedItemPosition());
                        intent.putExtra("cityId", model2.getCityId().toString());
                    }

                    intent.putExtra("zakahPlaceDesc", et_zakah_place_desc.getText().toString());
                    intent.putExtra("sadakatMoney", et_sadakat_money.getText().toString());
                    intent.putExtra("fromSadakat", fromSadakat);
                    // These payment values are static fields of GoldZakahActivityViewController,
                    // so they hold whatever that class last set. Only the money value is
                    // null-checked.
                    intent.putExtra("electronicPay_gold", GoldZakahActivityViewController.electronicPay_gold);

                    if (GoldZakahActivityViewController.electronicPay_money != null) {
                        intent.putExtra("electronicPay_money", GoldZakahActivityViewController.electronicPay_money);
                    } else {
                        Log.e(TAG, "electronicPay_money: Null");
                    }
                    startActivity(intent);

                } else {
                    et_sadakat_money.setError("مبلغ الصدقة على الأقل 1 دينار ");
                    Alerter.create(SadakatActivityViewController.this)
                            .setText("يرجى إدخال قيمة الصدقة او التبرع")
                            .setBackgroundColor(R.color.colorButtonGray)
                            .setDuration(3000)
                            .setContentGravity(Gravity.CENTER)
                            .show();

                }
            }
        });

        btn_zakah_exit = findViewById(R.id.btn_zakah_exit);
        btn_zakah_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SadakatActivityViewController.this, MainActivityViewController.class);
                startActivity(intent);
                // finish removes this screen, so Back from the main screen doesn't return here;
                // the bank accounts button below keeps it on the stack.
                finish();
            }
        });

        btn_zakah_our_bank_accounts = findViewById(R.id.btn_zakah_our_bank_accounts);
        btn_zakah_our_bank_accounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SadakatActivityViewController.this, OurBankAccountsActivityViewController.class);
                startActivity(intent);
            }
        });
    }

    private void fillData() {

        // Cached cities are reused only when the list is non-empty and the "booleanupdate" flag is
        // true. A missing flag defaults to false, which forces a new load through getAllCities.
        SharedPreferences pref = getSharedPreferences("Viewmodelupdate", Context.MODE_PRIVATE);
        Boolean status = pref.getBoolean("booleanupdate", false);
        if (CitiesViewModel.getInstance().getCitiesArray() != null && !CitiesViewModel.getInstance().getCitiesArray().isEmpty() && status) {
            this.updateCities();
        } else {
            CitiesViewModel.getInstance().getAllCities(SadakatActivityViewController.this, SadakatActivityViewController.this);
        }

        // Outlets are loaded when the cache is null or empty; otherwise checkboxes are built from
        // the cache right away.
        if (ZakahOutletsViewModel.getInstance().getZakahOutletsArray() == null || ZakahOutletsViewModel.getInstance().getZakahOutletsArray().isEmpty()) {
            ZakahOutletsViewModel.getInstance().getAllZakahOutlets(SadakatActivityViewController.this, SadakatActivityViewController.this);
        } else {
            this.updateZakahOutlets();
        }
    }

    private void updateZakahOutlets() {
        // Each outlet adds one checkbox to zakah_outlet_layout. Existing children are not removed
        // first, and collectCheckedOutletIds scans every CheckBox child.
        for (ZakahOutletsModel model : ZakahOutletsViewModel.getInstance().getZakahOutletsArray()) {
            checkBox = new CustomCheckBox(this);
            // The checkbox view id is the outlet id, and collectCheckedOutletIds reads it back as
            // the value to send. Since storeOutletId drops values of 0 or below, such an outlet is
            // never sent.
            checkBox.setId(model.getZakahOutletId());
            checkBox.setText(model.getZakahOutletName());

            // getOnClickDoSomething logs the id and returns null, so no click listener is
            // attached. Checking still toggles through the CheckBox's own behaviour.
            checkBox.setOnClickListener(getOnClickDoSomething(checkBox));

            zakah_outlet_layout.addView(checkBox);
        }
    }

    private void updateCities() {

        // A new adapter is built over the shared cities list on each call, replacing any earlier
        // adapter. Both selection callbacks do nothing, so the choice is read only at payment
        // time.
        adapter = new SpinnerCitiesAdapter(
                this, android.R.layout.simple_spinner_dropdown_item, CitiesViewModel.getInstance().getCitiesArray());

        input_sp_place_of_pay_zakah.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        input_sp_place_of_pay_zakah.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void fillNonEditableData() {

        // The currency spinner always offers exactly one entry and is never read when paying.
        currencyArrayList = new String[]{"الدينار الأردني"};

        currencyList = new ArrayList<>(Arrays.asList(currencyArrayList));

        // Initializing an ArrayAdapter
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, currencyList) {
            @Override
            public boolean isEnabled(int position) {
                // Every row is selectable, including position 0.
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast works because simple_spinner_dropdown_item inflates a TextView
                // subclass.
                TextView tv = (TextView) view;
                // Only position 0 is grey. With the single currency entry, that entry is the only
                // row and shows grey.
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        input_sp_currency.setAdapter(spinnerArrayAdapter);
    }

    private boolean checkValidation() {

        // This is the same amount rule as the payment button, plus a chosen city: true only when
        // the amount is a number of at least 1 and the city spinner is past position 0.
        if (Validation.isNumber(et_sadakat_money.getText().toString()) && !(Double.valueOf(et_sadakat_money.getText().toString()) < 1)) {
            // Amount passed but no city is chosen: a banner asks for a place and the result is
            // false.
            if (input_sp_place_of_pay_zakah.getSelectedItemPosition() == 0) {

                Alerter.create(this)
                        .setText("يرجي اختيار مكان الصرف")
                        .setBackgroundColor(R.color.colorButtonGray)
                        .setDuration(3000)
                        .setContentGravity(Gravity.CENTER)
                        .show();

                return false;
            }
            return true;
        } else {
            // Amount failed: an error is set on the field and a 3-second banner is shown, as in
            // the payment button.
            et_sadakat_money.setError("مبلغ الصدقة على الأقل 1 دينار ");
            Alerter.create(SadakatActivityViewController.this)
                    .setText("يرجى إدخال قيمة الصدقة او التبرع")
                    .setBackgroundColor(R.color.colorButtonGray)
                    .setDuration(3000)
                    .setContentGravity(Gravity.CENTER)
                    .show();
            return false;
        }
    }

    @Override
    public void update(WebServices service_type) {
        // GetCities rebuilds the city spinner and ZakahOutlets adds outlet checkboxes; any other
        // service type is ignored.
        switch (service_type) {
            case GetCities:
                this.updateCities();
                break;
            case ZakahOutlets:
                this.updateZakahOutlets();
                break;
        }
    }

    /**
     * Only direct children that are CheckBoxes are read. Checkboxes nested inside another layout
     * would be skipped.
     */
    private void collectCheckedOutletIds(ViewGroup mainRootLayout) {
        zakahOutletIdsLst.clear();
        zakahOutletIds = "";
        int count = mainRootLayout.getChildCount();
        for (int index = 0; index < count; index++) {
            View view = mainRootLayout.getChildAt(index);
            if (view instanceof CheckBox) {
                CheckBox ck = ((CheckBox) view);
                if (ck.isChecked()) {
                    storeOutletId(ck.getId());
                } else {
                    // Unchecked boxes pass 0, which storeOutletId drops, so only checked ids reach
                    // the list.
                    storeOutletId(0);
                }
            }
        }
    }

    private void storeOutletId(int id) {
        // Ids of 0 or below are never stored. View.NO_ID is -1, so a checkbox without an id is
        // also left out.
        if (id > 0) {
            zakahOutletIdsLst.add(String.valueOf(id));
        }
    }

    private View.OnClickListener getOnClickDoSomething(final CheckBox checkBox) {
        Log.e(TAG, "getOnClickDoSomething: " + checkBox.getId());
        return null;
    }

}
