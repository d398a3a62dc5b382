/*
 * Builds the spending page of the money-zakah pager: a city spinner, a checkbox for each outlet, a
 * description field and three buttons. fillData shows cities and outlets from the singleton view
 * models when they are already loaded. Otherwise it asks the models to fetch, and the results
 * arrive through update. On the electronic-payment click, the ids of the checked outlets are
 * joined into one comma-separated string. It goes to SelectWayOfPaymentDialog with the chosen city
 * id, the description and the static payments held by MoneyZakahActivityViewController.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.money_category;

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
import com.lanbevex.alzakah.alzakah.viewmodel.CitiesViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.ZakahOutletsViewModel;
import com.lanbevex.alzakah.alzakah.views.CustomCheckBox;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.List;

public class SpendingZakahFragmentViewController extends Fragment implements Updatable {

    private static final String TAG = SpendingZakahFragmentViewController.class.getSimpleName();

    FrameLayout main_container;
    LinearLayout zakah_outlet_layout;
    Spinner input_sp_place_of_pay_zakah;
    EditText et_zakah_place_desc;
    Button btn_zakah_electronic_payment;
    Button btn_zakah_exit;
    Button btn_zakah_our_bank_accounts;

    /**
     * Rebuilt on every payment click, because collectCheckedOutletIds empties it first.
     */
    String zakahOutletIds = "";
    /**
     * Holds the outlet ids of checked boxes as strings, in the order the boxes sit in
     * zakah_outlet_layout.
     */
    private List<String> zakahOutletIdsLst = new ArrayList<>();
    /**
     * Holds the last box created by updateZakahOutlets. The payment click reads the boxes back
     * from the layout, not from this field.
     */
    CustomCheckBox checkBox;

    SpinnerCitiesAdapter adapter;


    /**
     * The framework re-creates fragments through a public no-argument constructor, so this page
     * takes its data from singletons and statics instead of arguments.
     */
    public SpendingZakahFragmentViewController() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_spending_zakah, container, false);
        initUI(rootView);
        fillData();
        return rootView;
    }

    private void initUI(View rootView) {

        main_container = rootView.findViewById(R.id.main_container);
        // Turns this page's root by 180 degrees, undoing the mirroring that
        // MoneyZakahActivityViewController applies to the whole pager.
        main_container.setRotationY(180);
        zakah_outlet_layout = rootView.findViewById(R.id.zakah_outlet_layout);
        input_sp_place_of_pay_zakah = rootView.findViewById(R.id.input_sp_place_of_pay_zakah);

        btn_zakah_electronic_payment = rootView.findViewById(R.id.btn_zakah_electronic_payment);
        et_zakah_place_desc = rootView.findViewById(R.id.et_zakah_place_desc);
        btn_zakah_electronic_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectCheckedOutletIds clears both the list and the string first, so repeated
                // clicks do not pile up ids.
                collectCheckedOutletIds(zakah_outlet_layout);
                if (zakahOutletIdsLst.size() > 0) {

                    // Puts commas only between ids. For ids 3, 7 and 12 the string grows to 3,
                    // then 3,7, then 3,7,12. With nothing checked it stays empty and is still
                    // sent.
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
                // Position 0 counts as no city chosen; cityId is then left out, and the dialog
                // reads null for it. The spinner position indexes getCitiesArray directly. This
                // holds because updateCities builds the spinner adapter from that same list.
                if (input_sp_place_of_pay_zakah.getSelectedItemPosition()>0) {
                    intent.putExtra("cityId", CitiesViewModel.getInstance().getCitiesArray().get(input_sp_place_of_pay_zakah.getSelectedItemPosition()).getCityId().toString());

                }
                intent.putExtra("zakahPlaceDesc", et_zakah_place_desc.getText().toString());
                // Added even when null. The dialog then keeps a null field and does not pass it
                // on.
                intent.putExtra("electronicPay_money", MoneyZakahActivityViewController.electronicPay_money);
                if (MoneyZakahActivityViewController.electronicPay_gold != null) {
                    intent.putExtra("electronicPay_gold", MoneyZakahActivityViewController.electronicPay_gold);
                }else {
                    Log.e(TAG, "electronicPay_gold: Null" );
                }
                startActivity(intent);
            }
        });

        btn_zakah_exit = rootView.findViewById(R.id.btn_zakah_exit);
        btn_zakah_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity leads to its onDestroy, which clears the static
                // payments.
                Intent intent = new Intent(getActivity(), MainActivityViewController.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        btn_zakah_our_bank_accounts = rootView.findViewById(R.id.btn_zakah_our_bank_accounts);
        btn_zakah_our_bank_accounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OurBankAccountsActivityViewController.class);
                startActivity(intent);
            }
        });
    }


    private void fillData() {
        // Cities are reused only when their list is non-empty and the booleanupdate flag in the
        // Viewmodelupdate preferences is true; otherwise they are fetched again. Outlets are
        // reused whenever their list is non-empty. A fetch reports back through update, which
        // fills the views at that point.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Viewmodelupdate", Context.MODE_PRIVATE);
        Boolean booleanupdate = sharedPreferences.getBoolean("booleanupdate", false);
        if ((CitiesViewModel.getInstance().getCitiesArray() != null) && (!CitiesViewModel.getInstance().getCitiesArray().isEmpty()) && booleanupdate) {
            updateCities();

        } else {
            CitiesViewModel.getInstance().getAllCities(getActivity(), this);

        }
        if ((ZakahOutletsViewModel.getInstance().getZakahOutletsArray() != null) && (!ZakahOutletsViewModel.getInstance().getZakahOutletsArray().isEmpty())) {
            updateZakahOutlets();

        } else {
            ZakahOutletsViewModel.getInstance().getAllZakahOutlets(getActivity(), this);

        }
    }

    private void updateZakahOutlets() {
        // Adds one box per outlet straight into zakah_outlet_layout, in list order. A box's
        // checked state is read only when the payment button is clicked.
        for (ZakahOutletsModel item : ZakahOutletsViewModel.getInstance().getZakahOutletsArray()) {
            checkBox = new CustomCheckBox(getActivity());
            // The view id is the outlet id. collectCheckedOutletIds later reads it back as the
            // value to send.
            checkBox.setId(item.getZakahOutletId());
            checkBox.setText(item.getZakahOutletName());
            checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
            zakah_outlet_layout.addView(checkBox);

        }
    }

    private void updateCities() {
        // The adapter wraps the shared cities list, so spinner positions equal list indexes, which
        // the payment click relies on to find the city id.
        adapter = new SpinnerCitiesAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, CitiesViewModel.getInstance().getCitiesArray());
        input_sp_place_of_pay_zakah.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        input_sp_place_of_pay_zakah.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Treats spinner position 0 as no place chosen. It then shows a centered alert for 3000 ms and
     * returns false; any other position returns true.
     */
    private boolean checkValidation() {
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

    /**
     * Called by the view models when a fetch started in fillData has finished. Values other than
     * GetCities and ZakahOutlets are ignored.
     */
    @Override
    public void update(WebServices webServices) {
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
     * Scans only the direct children of the given group. This matches updateZakahOutlets, which
     * adds its boxes straight to zakah_outlet_layout.
     */
    private void collectCheckedOutletIds(ViewGroup viewGroup) {
        zakahOutletIdsLst.clear();
        zakahOutletIds = "";

        CheckBox checkBox;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            View child = viewGroup.getChildAt(i);

            if (child instanceof CheckBox) {
                checkBox = (CheckBox) child;
                // An unchecked box maps to 0, which storeOutletId drops. Because of this, an outlet
                // whose id is zero or negative is never collected, even when checked.
                storeOutletId(checkBox.isChecked() ? checkBox.getId() : 0);
            }
        }
    }

    private void storeOutletId(int id) {
        if (id > 0) {
            zakahOutletIdsLst.add(String.valueOf(id));
        }
    }

    /**
     * Logs the box's id, which is its outlet id, and returns null, so updateZakahOutlets sets a
     * null click listener on each box.
     */
    private View.OnClickListener getOnClickDoSomething(CheckBox button) {
        Log.e(TAG, "getOnClickDoSomething: "+button.getId() );
        return null;
    }

}
