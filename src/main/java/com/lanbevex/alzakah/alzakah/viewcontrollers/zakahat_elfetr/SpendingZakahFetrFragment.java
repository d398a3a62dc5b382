/*
 * Shows a city spinner and one check box per zakah outlet, then hands the user's choices to the
 * payment screen. fillData shows the cities and outlets already held by the singleton view models,
 * or asks them to load and passes this fragment as the Updatable callback, whose update then
 * builds the views. The payment button collects the ids of the checked outlets into a
 * comma-separated string. It adds the selected city, the place description and the host activity's
 * static ElectronicPay, then starts SelectWayOfPaymentDialog. initUI must run before fillData,
 * because filling writes into the spinner and the outlet layout that initUI looks up.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr;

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

public class SpendingZakahFetrFragment extends Fragment implements Updatable {

    private static final String TAG = SpendingZakahFetrFragment.class.getSimpleName();
    FrameLayout main_container;
    LinearLayout zakah_outlet_layout;
    SpinnerCitiesAdapter adapter;
    Spinner input_sp_place_of_pay_zakah;
    Button btn_zakah_electronic_payment,btn_zakah_exit,btn_zakah_our_bank_accounts;
    CustomCheckBox checkBox;
    Boolean fromSadakat;
    EditText et_sadakat_money , et_zakah_place_desc;
    Spinner input_sp_currency;
    private String[] currencyArrayList;
    private List<String> currencyList;
    /**
     * Holds the comma-joined ids of the checked outlets; the field and the list below are both
     * rebuilt from scratch on each payment press.
     */
    String zakahOutletIds ="";
    private List<String> zakahOutletIdsLst = new ArrayList<>();



    public SpendingZakahFetrFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_spending_zakah_fetr, container, false);
        // Views are bound first, so the spinner and the outlet layout exist when fillData or a
        // cached update fills them.
        initUI(view);
        fillData();
        return view;
    }

    private void initUI(View view) {
        main_container = view.findViewById(R.id.main_container);

        zakah_outlet_layout = view.findViewById(R.id.zakah_outlet_layout);

        input_sp_place_of_pay_zakah = view.findViewById(R.id.input_sp_place_of_pay_zakah);

        btn_zakah_electronic_payment = view.findViewById(R.id.btn_zakah_electronic_payment);
        et_zakah_place_desc = view.findViewById(R.id.et_zakah_place_desc);

        btn_zakah_electronic_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // collectCheckedOutletIds resets the list and the string first, so repeated presses
                // rebuild the ids from the current boxes instead of appending to earlier ones.
                collectCheckedOutletIds(zakah_outlet_layout);
                if (zakahOutletIdsLst.size() > 0) {
                    // Joins the ids with commas, adding no comma after the last one. For example,
                    // ["3","7"] gives "3," and then "3,7", and a single id "5" gives "5". An empty
                    // list leaves the string empty, and that empty string is still sent as the
                    // extra.
                    for (int i = 0; i < zakahOutletIdsLst.size(); i++) {
                        if ((zakahOutletIdsLst.size() - 1) > i) {
                            zakahOutletIds = zakahOutletIds + zakahOutletIdsLst.get(i) + ",";
                        } else {
                            zakahOutletIds = zakahOutletIds + zakahOutletIdsLst.get(i);
                        }
                    }
                }
                Intent intent = new Intent(getActivity(), SelectWayOfPaymentDialog.class);
                intent.putExtra("zakahOutletIdsCommaSeparated", zakahOutletIds);
                // Position 0 counts as no choice, so the cityId extra is left out. Any other
                // position indexes the same cities list the spinner adapter was built from, so the
                // spinner row and the city id line up.
                if (input_sp_place_of_pay_zakah.getSelectedItemPosition() > 0) {
                    intent.putExtra("cityId", CitiesViewModel.getInstance().getCitiesArray().get(input_sp_place_of_pay_zakah.getSelectedItemPosition()).getCityId().toString());
                }


                intent.putExtra("zakahPlaceDesc", et_zakah_place_desc.getText().toString());


                // Reads the static field the host activity sets from its intent or from
                // moveToSpendingFragment and clears in onDestroy. When it is null, the extra is
                // left out and the payment screen gets no fatrElectronicPay.
                if (FetrZakahActivityViewController.electronicPay_money != null) {
                    intent.putExtra("fatrElectronicPay", FetrZakahActivityViewController.electronicPay_money);
                } else {
                    Log.e(TAG, "electronicPay_money: Null");
                }

                startActivity(intent);

            }
        });

        btn_zakah_exit = view.findViewById(R.id.btn_zakah_exit);
        btn_zakah_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // exit
                Intent intent = new Intent(getActivity(), MainActivityViewController.class);
                startActivity(intent);
                // Finishing the host activity keeps it from sitting under the main screen when the
                // user goes back.
                getActivity().finish();

            }
        });

        btn_zakah_our_bank_accounts = view.findViewById(R.id.btn_zakah_our_bank_accounts);
        btn_zakah_our_bank_accounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start ActivityOurBankAccounts
                Intent intent = new Intent(getActivity(), OurBankAccountsActivityViewController.class);
                startActivity(intent);

            }
        });

    }

    private void fillData() {

        // The preference defaults to false, so cities are fetched from the service unless the flag
        // has been set to true and the cached list is non-empty.
        SharedPreferences Settingspreferences = getActivity().getSharedPreferences("Viewmodelupdate", Context.MODE_PRIVATE);
        Boolean checker = Settingspreferences.getBoolean("booleanupdate",false);

        if (CitiesViewModel.getInstance().getCitiesArray()!=null && !CitiesViewModel.getInstance().getCitiesArray().isEmpty()&& checker) {
            // send last list of data
            updateCities();
        }   else { // first, call service
            CitiesViewModel.getInstance().getAllCities(getActivity(), this);
        }

        // Outlets have no such flag: any non-empty cached list is reused, and a fresh request is
        // made only when the list is null or empty.
        if (ZakahOutletsViewModel.getInstance().getZakahOutletsArray()!=null && !ZakahOutletsViewModel.getInstance().getZakahOutletsArray().isEmpty()) {
            // send last list of data
            updateZakahOutlets();
        }   else { // first, call service
            ZakahOutletsViewModel.getInstance().getAllZakahOutlets(getActivity(), this);
        }

    }


    private void updateZakahOutlets() {
        // Each call adds one box per outlet to whatever the layout already holds.
        for (ZakahOutletsModel zakahOutlets : ZakahOutletsViewModel.getInstance().getZakahOutletsArray()) {
            checkBox = new CustomCheckBox(getActivity());
            // The outlet id becomes the view id and is read back in collectCheckedOutletIds. An id
            // of 0 or less is later dropped by storeOutletId, so that outlet is never sent.
            checkBox.setId(zakahOutlets.getZakahOutletId());
            checkBox.setText(zakahOutlets.getZakahOutletName());
            checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
            zakah_outlet_layout.addView(checkBox);
        }
    }


    // logs the check box id; no listener is returned
    private View.OnClickListener getOnClickDoSomething(CheckBox button){
        Log.e(TAG, "getOnClickDoSomething: "+button.getId() );
        return null;
    }

    private void updateCities() {
        // The adapter is built directly on the view model's cities list, which the payment click
        // reads by spinner position.
        adapter = new SpinnerCitiesAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, CitiesViewModel.getInstance().getCitiesArray());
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

    private boolean checkValidation() {
        // check place of pay
        if (input_sp_place_of_pay_zakah.getSelectedItemPosition() == 0) {
            Alerter.create(getActivity())
                    .setText("\u064a\u0631\u062c\u064a \u0627\u062e\u062a\u064a\u0627\u0631 \u0645\u0643\u0627\u0646 \u0627\u0644\u0635\u0631\u0641")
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
        // Called back by the view models when a request completes; the WebServices value tells
        // which list is now ready, and any other value is ignored.
        switch (webServices) {
            case GetCities:
                updateCities();
                break;
            case ZakahOutlets:
                updateZakahOutlets();
                break;
            default:
                break;
        }
    }



    private void collectCheckedOutletIds(ViewGroup layout) {
        zakahOutletIdsLst.clear();
        zakahOutletIds = "";
        // Only direct CheckBox children of the layout are inspected; other child views are skipped
        // and nested layouts are not searched.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View childView = layout.getChildAt(i);
            if (childView instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childView;
                // store the id of a checked outlet
               storeOutletId(checkBox.isChecked()?checkBox.getId():0);
            }
        }

    }

    /**
     * Unchecked boxes arrive here as 0, so only checked boxes with a positive id are kept. For
     * example, checked boxes with ids 4 and 9 and an unchecked box give ["4","9"].
     */
    private void storeOutletId(int id) {
        if (id > 0) {
            zakahOutletIdsLst.add(String.valueOf(id));
        }
    }
}
