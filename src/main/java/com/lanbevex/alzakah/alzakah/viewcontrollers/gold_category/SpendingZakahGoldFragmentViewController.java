/*
 * Lets the user choose where gold zakah is spent, then passes that choice to the payment screen.
 * fillData either starts cities and outlets fetches through the shared view-model singletons, with
 * this fragment as the Updatable callback, or builds the views at once from data they already
 * hold. update() sends each finished fetch to updateCities or updateZakahOutlets. Outlet
 * checkboxes carry outlet ids as view ids. The payment button reads them back, joins them with
 * commas and starts SelectWayOfPaymentDialog with the city, the place text and the gold and money
 * amounts held in static fields of GoldZakahActivityViewController.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category;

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
import com.lanbevex.alzakah.alzakah.models.CitiesModel;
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

public class SpendingZakahGoldFragmentViewController extends Fragment implements Updatable {

    private static final String TAG = SpendingZakahGoldFragmentViewController.class.getSimpleName();
    FrameLayout main_container;

    LinearLayout zakah_outlet_layout;
    Spinner input_sp_place_of_pay_zakah;
    Button btn_zakah_electronic_payment;
    Button btn_zakah_exit;
    Button btn_zakah_our_bank_accounts;
    EditText et_zakah_place_desc;
    /**
     * Checked outlet ids as strings, refilled by collectCheckedOutletIds on each payment tap;
     * zakahOutletIds holds the same ids joined with commas.
     */
    private List<String> zakahOutletIdsLst = new ArrayList<>();
    String zakahOutletIds = "";

    CustomCheckBox checkBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_spending_zakah_gold, container, false);
        initUI(rootView);
        fillData();
        return rootView;
    }

    private void initUI(View rootView) {
        main_container = rootView.findViewById(R.id.main_container);
        // Rotating the container 180 degrees about the Y axis mirrors its whole content left to
        // right.
        main_container.setRotationY(180);

        zakah_outlet_layout = rootView.findViewById(R.id.zakah_outlet_layout);

        input_sp_place_of_pay_zakah = rootView.findViewById(R.id.input_sp_place_of_pay_zakah);
        btn_zakah_electronic_payment = rootView.findViewById(R.id.btn_zakah_electronic_payment);
        et_zakah_place_desc = rootView.findViewById(R.id.et_zakah_place_desc);

        btn_zakah_electronic_payment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // collectCheckedOutletIds clears the id list and string first, so repeated taps
                // rebuild the value instead of appending to the last one.
                collectCheckedOutletIds(zakah_outlet_layout);
                // Puts a comma after every id but the last: ["3", "7", "9"] gives "3,7,9" and one
                // id gives "3". With no checked boxes the string stays empty and is still put in
                // the intent.
                if(zakahOutletIdsLst.size() > 0){
                    for(int i = 0; i < zakahOutletIdsLst.size(); i++)
                    {
                        if(zakahOutletIdsLst.size() - 1 > i ) {
                            zakahOutletIds += zakahOutletIdsLst.get(i)+",";
                        }else {
                            zakahOutletIds += zakahOutletIdsLst.get(i);
                        }
                    }
                }
                Log.w(TAG, "onClick: "+zakahOutletIds);
                Intent intent = new Intent(getActivity(), SelectWayOfPaymentDialog.class);
                intent.putExtra("zakahOutletIdsCommaSeparated", zakahOutletIds);
                // Position 0 adds no cityId extra. Any other position indexes the same cities
                // array the spinner adapter was built from, so the spinner and the array must stay
                // in the same order.
                if(input_sp_place_of_pay_zakah.getSelectedItemPosition() > 0) {
                    CitiesModel selectedItem = CitiesViewModel.getInstance().getCitiesArray().get(input_sp_place_of_pay_zakah.getSelectedItemPosition());
                    intent.putExtra("cityId", selectedItem.getCityId().toString());
                }
                intent.putExtra("zakahPlaceDesc", et_zakah_place_desc.getText().toString());
                // The gold and money amounts are read from static fields at tap time, so they hold
                // whatever the gold activity last stored there.
                intent.putExtra("electronicPay_gold", GoldZakahActivityViewController.electronicPay_gold);

                // A null money amount is logged and the extra is left out rather than put as null.
                if(GoldZakahActivityViewController.electronicPay_money != null)
                    intent.putExtra("electronicPay_money", GoldZakahActivityViewController.electronicPay_money);
                else
                    Log.e(TAG, "electronicPay_money: Null");

                startActivity(intent);
            }
        });

        btn_zakah_exit = rootView.findViewById(R.id.btn_zakah_exit);
        btn_zakah_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Starts the home screen and finishes the host activity, so Back does not return
                // to it.
                Intent mainActivityIntent = new Intent(getActivity(), MainActivityViewController.class);
                startActivity(mainActivityIntent);
                getActivity().finish();
            }
        });

        btn_zakah_our_bank_accounts = rootView.findViewById(R.id.btn_zakah_our_bank_accounts);
        btn_zakah_our_bank_accounts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent ourAgents = new Intent(getActivity(), OurBankAccountsActivityViewController.class);
                startActivity(ourAgents);
            }
        });
    }

    private void fillData() {
        // The "booleanupdate" flag in the "Viewmodelupdate" preferences is false when absent, and
        // false forces a fresh cities fetch even when a list is already held.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Viewmodelupdate", Context.MODE_PRIVATE);
        Boolean booleanupdate= sharedPreferences.getBoolean("booleanupdate",false);

        if(CitiesViewModel.getInstance().getCitiesArray() == null || CitiesViewModel.getInstance().getCitiesArray().isEmpty() || !booleanupdate) {
            CitiesViewModel.getInstance().getAllCities(getActivity(), SpendingZakahGoldFragmentViewController.this);
        }else{
            updateCities();
        }
        // Outlets are fetched only when no list is held, with no preference flag. After a fetch
        // the checkboxes are built later, from update(ZakahOutlets).
        if (ZakahOutletsViewModel.getInstance().getZakahOutletsArray() == null || ZakahOutletsViewModel.getInstance().getZakahOutletsArray().isEmpty() )
                ZakahOutletsViewModel.getInstance().getAllZakahOutlets(getActivity(), SpendingZakahGoldFragmentViewController.this);
        else
                updateZakahOutlets();
    }

    /**
     * Adds one checkbox per outlet, using the outlet id as the view id so collectCheckedOutletIds
     * can read it back.
     */
    private void updateZakahOutlets() {
        for (ZakahOutletsModel zakahOutletsModel : ZakahOutletsViewModel.getInstance().getZakahOutletsArray()) {
            // One checkbox per outlet
            checkBox = new CustomCheckBox(getActivity());
            checkBox.setId(zakahOutletsModel.getZakahOutletId());
            checkBox.setText(zakahOutletsModel.getZakahOutletName());
            // getOnClickDoSomething only logs the id and returns null, so each checkbox keeps its
            // default toggle behaviour and has no extra click listener.
            checkBox.setOnClickListener(getOnClickDoSomething(checkBox));
            zakah_outlet_layout.addView(checkBox);
        }
    }

    SpinnerCitiesAdapter adapter;

    private void updateCities() {
        // The adapter is rebuilt from the current cities array on each call, so a later GetCities
        // update replaces the shown list instead of adding to it.
        adapter = new SpinnerCitiesAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, CitiesViewModel.getInstance().getCitiesArray());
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
     * Treats spinner position 0 as no place chosen: it shows a centred alert for 3000 ms and
     * returns false. Any other position returns true.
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
    public void update(WebServices services) {
        // Called when a view-model fetch finishes, with the service that finished. Services other
        // than GetCities and ZakahOutlets are ignored.
        switch (services) {
            case GetCities:
                updateCities();
                break;
            case ZakahOutlets:
                updateZakahOutlets();
                break;
        }
    }

    /**
     * Only direct children that are CheckBox count. An unchecked box reports 0, which storeOutletId
     * drops.
     */
    private void collectCheckedOutletIds(ViewGroup parent) {
        zakahOutletIdsLst.clear();
        zakahOutletIds = "";

        for (int i = 0; i < parent.getChildCount(); i++) {

            View view = parent.getChildAt(i);

            if (view instanceof CheckBox) {

                CheckBox checkBox = (CheckBox) view;

                int outletId = 0;

                if (checkBox.isChecked()) {
                    outletId = checkBox.getId();
                }

                storeOutletId(outletId);
            }


        }
    }

    //region Saving Data
    private void storeOutletId(int outletId) {
        // Only positive ids are kept, so an outlet whose id is 0 or negative is dropped even when
        // its box is checked.
        if (outletId > 0) {
                zakahOutletIdsLst.add(String.valueOf(outletId));
        }
    }
    //endregion


    private View.OnClickListener getOnClickDoSomething(final CheckBox checkBox) {

        Log.e(TAG, "getOnClickDoSomething: "+checkBox.getId() );
       return null;
    }
}
