/*
 * Holds the silver zakah spending step, where the user picks a city, describes the place and ticks
 * zakah outlets, then opens SelectWayOfPaymentDialog with that selection. fillData either reuses
 * the cities and outlets already held by the singleton view models or asks them to fetch, passing
 * this fragment so results come back through update. update then fills the city spinner or adds
 * one checkbox per outlet. On the payment click, zakahOutletIdsLst and zakahOutletIds are rebuilt
 * from the checked boxes, and the silver and money payment objects are forwarded from static
 * fields of SilverZakahActivityViewController.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.SpinnerCitiesAdapter;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.ZakahOutletsModel;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.MainActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.home.OurBankAccountsActivityViewController;
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.SelectWayOfPaymentDialog;
import com.lanbevex.alzakah.alzakah.viewmodel.CitiesViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.ZakahOutletsViewModel;
import com.lanbevex.alzakah.alzakah.views.CustomCheckBox;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

public class SpendingZakahSilverFragmentViewController extends Fragment implements Updatable {

    private static final String TAG = SpendingZakahSilverFragmentViewController.class.getSimpleName();

    FrameLayout main_container;

    LinearLayout zakah_outlet_layout;

    Spinner input_sp_place_of_pay_zakah;

    Button btn_zakah_electronic_payment, btn_zakah_exit, btn_zakah_our_bank_accounts;

    EditText et_zakah_place_desc;

    CustomCheckBox checkBox;

    SpinnerCitiesAdapter adapter;

    /**
     * Comma-joined ids of the checked outlets, rebuilt from zakahOutletIdsLst on every payment
     * click and sent as the zakahOutletIdsCommaSeparated extra.
     */
    String zakahOutletIds = "";

    /**
     * Ids of the currently checked outlets as strings, filled only through storeOutletId.
     */
    private List<String> zakahOutletIdsLst = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment returns this root and the framework
        // attaches it.
        View root = inflater.inflate(R.layout.fragment_spending_zakah_silver, container, false);

        // initUI must run before fillData, because fillData can call updateCities and
        // updateZakahOutlets directly when data is cached, and both use the views assigned here.
        initUI(root);
        fillData();

        return root;

    }

    private void initUI(View root) {

        main_container = root.findViewById(R.id.main_container);

        // A 180° rotation about the Y axis mirrors the whole container horizontally.
        main_container.setRotationY(180f);

        zakah_outlet_layout = root.findViewById(R.id.zakah_outlet_layout);

        input_sp_place_of_pay_zakah = root.findViewById(R.id.input_sp_place_of_pay_zakah);

        btn_zakah_electronic_payment = root.findViewById(R.id.btn_zakah_electronic_payment);
        et_zakah_place_desc = root.findViewById(R.id.et_zakah_place_desc);
        btn_zakah_electronic_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // collectCheckedOutletIds clears both the list and the joined string first, so a
                // second click does not append to the previous selection.
                collectCheckedOutletIds(zakah_outlet_layout);
                if (zakahOutletIdsLst.size() > 0) {

                    // Every id except the last gets a trailing comma, so ["3","7","12"] becomes
                    // "3,7,12"; an empty list leaves the string empty, as just cleared.
                    for (int i = 0; i < zakahOutletIdsLst.size(); i++) {
                        if ((zakahOutletIdsLst.size() - 1) > i) {
                            zakahOutletIds += zakahOutletIdsLst.get(i) + ",";
                        } else {
                            zakahOutletIds += zakahOutletIdsLst.get(i);
                        }
                    }

                }

                Intent intent = new Intent(getActivity(), SelectWayOfPaymentDialog.class);
                intent.putExtra("zakahOutletIdsCommaSeparated", zakahOutletIds);

                // Position 0 is treated as no choice and the cityId extra is left out; other
                // positions index the same cities array the spinner adapter was built from, so
                // position 2 reads getCitiesArray().get(2).
                if (input_sp_place_of_pay_zakah.getSelectedItemPosition() > 0 ) {
                    intent.putExtra("cityId", CitiesViewModel.getInstance().getCitiesArray().get(input_sp_place_of_pay_zakah.getSelectedItemPosition()).getCityId().toString());
                }
                intent.putExtra("zakahPlaceDesc", et_zakah_place_desc.getText().toString());

                // The silver payment object is passed without a null check, unlike the money
                // object below.
                intent.putExtra("electronicPay_silver", SilverZakahActivityViewController.electronicPay_silver);


                // When the money payment is null the extra is omitted and only an error log is
                // written.
                if (SilverZakahActivityViewController.electronicPay_money != null) {
                    intent.putExtra("electronicPay_money", SilverZakahActivityViewController.electronicPay_money);
                } else {
                    Log.e(TAG, "electronicPay_money: Null");
                }

                startActivity(intent);
            }
        });


        btn_zakah_exit = root.findViewById(R.id.btn_zakah_exit);
        btn_zakah_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit starts the main screen and finishes the hosting activity, so Back does not
                // return here.
                Intent intent = new Intent(getActivity(), MainActivityViewController.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        btn_zakah_our_bank_accounts = root.findViewById(R.id.btn_zakah_our_bank_accounts);
        btn_zakah_our_bank_accounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bank accounts screen opens on top without finishing this activity, so Back
                // returns to this form.
                Intent intent = new Intent(getActivity(), OurBankAccountsActivityViewController.class);
                startActivity(intent);
            }
        });


    }

    private void fillData() {
        // The flag is read from the private Viewmodelupdate preferences and defaults to false when
        // absent.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Viewmodelupdate", Context.MODE_PRIVATE);

        Boolean viewmodelupdate = sharedPreferences.getBoolean("booleanupdate", false);

        //Start call api getAllCities
        if (CitiesViewModel.getInstance().getCitiesArray() != null && !CitiesViewModel.getInstance().getCitiesArray().isEmpty() && viewmodelupdate) {
            updateCities();
        } else {
            CitiesViewModel.getInstance().getAllCities(getActivity(), this);
        }

        //Start call api getAllZakahOutlets
        if (ZakahOutletsViewModel.getInstance().getZakahOutletsArray() != null && !ZakahOutletsViewModel.getInstance().getZakahOutletsArray().isEmpty()) {
            updateZakahOutlets();
        } else {
            ZakahOutletsViewModel.getInstance().getAllZakahOutlets(getActivity(), this);
        }

    }

    /**
     * Adds one checkbox per outlet and uses the outlet id as the view id. Only ids above 0 survive
     * storeOutletId.
     */
    private void updateZakahOutlets() {

        for (ZakahOutletsModel model : ZakahOutletsViewModel.getInstance().getZakahOutletsArray()) {
            checkBox = new CustomCheckBox(getActivity());
            // The outlet id doubles as the view id, which collectCheckedOutletIds later reads back
            // with getId.
            checkBox.setId(model.getZakahOutletId());
            checkBox.setText(model.getZakahOutletName());
            checkBox.setOnClickListener(getOnClickDoSomething(checkBox));

            zakah_outlet_layout.addView(checkBox);
        }

    }

    private void updateCities() {
        // The adapter wraps the singleton cities array itself, so a spinner position is also an
        // index into that array.
        adapter = new SpinnerCitiesAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                CitiesViewModel.getInstance().getCitiesArray());

        input_sp_place_of_pay_zakah.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Both callbacks are empty; the selection is read only when the payment button is clicked.
        input_sp_place_of_pay_zakah.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Returns false and shows a centered three-second alert when the spinner is on position 0; any
     * other position passes.
     */
    private boolean checkValidation() {

        if (input_sp_place_of_pay_zakah.getSelectedItemPosition() == 0) {
            Alerter.create(getActivity())
                    .setText("يرجي اختيار مكان الصرف")
                    .setBackgroundColor(R.color.colorButtonGray)
                    .setDuration(3000)
                    .setContentGravity(Gravity.CENTER)
                    .show();
            return false;
        }
        return true;
    }

    @Override
    public void update(WebServices webServices) {

        // Only GetCities and ZakahOutlets are handled; any other service value does nothing.
        switch (webServices) {

            case GetCities:
                updateCities();
                break;
            case ZakahOutlets:
                updateZakahOutlets();
                break;

        }

    }

    /**
     * Walks only the direct children of the layout in their order, so ids follow the outlet array
     * order; an unchecked box passes 0, which storeOutletId drops.
     */
    private void collectCheckedOutletIds(ViewGroup parent) {
        zakahOutletIdsLst.clear();
        zakahOutletIds = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childView;
                storeOutletId(checkBox.isChecked() ? checkBox.getId() : 0);
            }
        }
    }

    private void storeOutletId(int outletId) {
        // Ids of 0 or below are discarded, so a checked box with id 5 adds "5" and an unchecked
        // one adds nothing.
        if (outletId > 0) {
            zakahOutletIdsLst.add(String.valueOf(outletId));
        }
    }

    private View.OnClickListener getOnClickDoSomething(final CheckBox button) {
        Log.e(TAG, "getOnClickDoSomething: " + button.getId());

        return null;
    }
}
