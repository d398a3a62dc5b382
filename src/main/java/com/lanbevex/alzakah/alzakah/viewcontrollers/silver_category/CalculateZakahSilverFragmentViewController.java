/*
 * Runs the silver calculation form inside the host pager. Material data comes from the
 * MaterialsViewModel singleton: the list is used at once if it is already loaded, otherwise it is
 * requested, and update() fills the spinner once GetMaterials reports back. Choosing a spinner
 * item writes its price into the price field and stores its caliber in mCaliber. The calculate
 * button reads the three fields and mCaliber, runs calculate_silverMaterial_zakahAmountMoney and
 * shows "amount - label". The continue button parses that text back into a number and hands an
 * ElectronicPay to SilverZakahActivityViewController.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.silver_category;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.adapters.SpinnerMaterialsAdapter;
import com.lanbevex.alzakah.alzakah.helpers.KeyboardUtil;
import com.lanbevex.alzakah.alzakah.helpers.Validation;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.models.MaterialsModel;
import com.lanbevex.alzakah.alzakah.viewmodel.MaterialsViewModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CalculateZakahSilverFragmentViewController extends Fragment implements Updatable {
    private static final String TAG = CalculateZakahSilverFragmentViewController.class.getSimpleName();

    /**
     * Rotated 180 degrees about Y in initUI. The host activity rotates its view pager the same
     * way, so the two flips cancel and the form's content is not shown mirrored.
     */
    FrameLayout main_container;

    EditText et_period_od_year, et_silver_price, et_silver_amount, et_amount_zakah_money;
    Spinner input_sp_silver_caliber;
    SpinnerMaterialsAdapter adapter;

    Button btn_zakah_calculation, btn_zakah_recalculation, btn_zakah_continue, btn_zakah_back;

    /**
     * Stays 0 until the spinner reports a selection. With a positive material price, a caliber of
     * 0 makes the weighted amount 0, so the money calculation stops below the threshold and
     * returns 0.
     */
    private int mCaliber = 0;
    ElectronicPay electronicPay_silver;

    public CalculateZakahSilverFragmentViewController() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calculate_zakah_silver, container, false);
        initUI(view);
        fillData();
        return view;
    }

    private void initUI(View view) {
        main_container = view.findViewById(R.id.main_container);
        main_container.setRotationY(180);

        et_silver_price = view.findViewById(R.id.et_silver_price);
        et_period_od_year = view.findViewById(R.id.et_period_od_year);
        et_silver_amount = view.findViewById(R.id.et_silver_amount);
        et_amount_zakah_money = view.findViewById(R.id.et_amount_zakah_money);
        input_sp_silver_caliber = view.findViewById(R.id.input_sp_silver_caliber);

        btn_zakah_calculation = view.findViewById(R.id.btn_zakah_calculation);
        btn_zakah_calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftKeyboard(getActivity());
                double amountZakahMoney = 0;

                String str_periodNyear = et_period_od_year.getText().toString();
                String str_silverAmount = et_silver_amount.getText().toString();
                // The price field holds "price - label", as written by onItemSelected, so only the
                // part before the first '-' is kept. Its trailing space is harmless because
                // Double.parseDouble trims whitespace.
                String str_silverPrice = et_silver_price.getText().toString().split("-")[0];

                // If validation fails, amountZakahMoney stays 0 and "0.00 - ..." is still shown.
                // The continue button then refuses it, because it requires a value above 0.
                if (checkValidation())
                    amountZakahMoney = calculate_silverMaterial_zakahAmountMoney(
                            Integer.parseInt(str_periodNyear),
                            Double.parseDouble(str_silverAmount),
                            Double.parseDouble(str_silverPrice),
                            mCaliber,
                            MaterialsViewModel.getInstance().getMaterialsArray().get(5).getPrice());

                // The "%s - %s" layout is what the continue button relies on when it splits on '-'
                // to recover the number. The amount is rounded to two decimals here, although the
                // calculation keeps three.
                et_amount_zakah_money.setText(String.format(Locale.ENGLISH,"%s - %s"
                        , String.format(Locale.ENGLISH, "%.2f", amountZakahMoney), "\u062f\u064a\u0646\u0627\u0631 \u0627\u0631\u062f\u0646\u064a "));
            }
        });

        btn_zakah_recalculation = view.findViewById(R.id.btn_zakah_recalculation);
        btn_zakah_recalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftKeyboard(getActivity());
                // Only the year, amount and result fields are cleared. The price field and the
                // spinner selection stay, so the chosen material carries over to the next
                // calculation.
                et_period_od_year.setText(null);
                et_silver_amount.setText(null);
                et_amount_zakah_money.setText(null);
            }
        });

        btn_zakah_back = view.findViewById(R.id.btn_zakah_back);
        btn_zakah_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        btn_zakah_continue = view.findViewById(R.id.btn_zakah_continue);
        btn_zakah_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty check runs first, so parsing is only tried when a result has been
                // shown. For example, "49.38 - ..." splits to "49.38 ", which parses to 49.38 > 0
                // and lets the user continue.
                if (!et_amount_zakah_money.getText().toString().isEmpty() &&
                        Double.parseDouble(et_amount_zakah_money.getText().toString().split("-")[0]) > 0){
                    electronicPay_silver = new ElectronicPay("\u0641\u0636\u0629",
                            et_period_od_year.getText().toString(),
                            et_silver_amount.getText().toString(),
                            et_amount_zakah_money.getText().toString().split("-")[0]);

                    ((SilverZakahActivityViewController)getActivity()).moveToSpendingFragment(electronicPay_silver);
                }else{
                    Toast.makeText(getActivity(), R.string.error_amount_zakah_money, Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * If the cached list is null or empty, getAllMaterials is called with this fragment as the
     * Updatable, and the spinner is filled later through update().
     */
    private void fillData() {
        if (MaterialsViewModel.getInstance().getMaterialsArray() != null &&
                !MaterialsViewModel.getInstance().getMaterialsArray().isEmpty()){
            updateMaterils();
        }else{
            MaterialsViewModel.getInstance().getAllMaterials(getActivity(),this);
        }
    }

    /**
     * Builds a new adapter over the singleton's current list each time it is called. This happens
     * both from fillData and from the GetMaterials callback.
     */
    private void updateMaterils() {
        adapter =
                new SpinnerMaterialsAdapter(getActivity(),
                        R.layout.spinner_text_item,
                        MaterialsViewModel.getInstance().getMaterialsArray(),
                        false);

        input_sp_silver_caliber.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        input_sp_silver_caliber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                MaterialsModel m = adapter.getItem(position);
                et_silver_price.setText(String.format(Locale.ENGLISH,"%s - %s"
                        , m.getPrice()
                        ,"\u0633\u0639\u0631 \u062c\u0631\u0627\u0645 \u0627\u0644\u0641\u0636\u0629 "+"\"\u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0633\u0639\u0631 \u062c\u0631\u0627\u0645 \u0627\u0644\u0641\u0636\u0629 \u064a\u0648\u0645\u064a\u0627\"")
                        );
                // The stored caliber is read when the calculate button is pressed, so it must be
                // set before the calculation runs.
                mCaliber = m.getCaliber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    @Override
    public void update(WebServices obj) {
        // Only GetMaterials is handled. Any other WebServices value passed to this callback is
        // ignored.
        switch (obj){
            case GetMaterials:
                updateMaterils();
                break;
        }
    }

    /**
     * Works like calculate_silverMaterial_zakah but takes its rate as materialZakahWeight. Each
     * year, while caliber*silver/999 is at least 595, it adds (caliber*silver/999)*rate/40 and
     * reduces the silver by that amount divided by silverPrice. For example, with 1000, caliber
     * 999, rate 2 and price 2, year 1 adds 50 and leaves 975 of silver.
     */
    private double calculate_silverMaterial_zakahAmount(int periodNyear, double amountSilver, double silverPrice, double caliber, double materialZakahWeight){

        double amountZakah = 0;
        double totalAmountZakah = 0;
        double amountSilverTemp = amountSilver;

        // This first check rejects the whole period at once and shows a toast. Inside the loop, a
        // year that falls below the same bound is only logged and skipped.
        if((caliber*amountSilver)/999 < 595){
            Log.e(TAG, "\u0627\u0644\u0645\u0628\u0644\u063a \u0644\u0627 \u064a\u0641\u0640\u0648\u0642 \u0627\u0644\u0646\u0640\u0635\u0640\u0627\u0628");
            Toast.makeText(getActivity(), "\u0644\u0627 \u0632\u0643\u0640\u0627\u0629 \u0641\u064a\u0640\u0647 \u0644\u0640\u0639\u062f\u0645 \u0627\u0643\u062a\u0640\u0645\u0627\u0644 \u0627\u0644\u0646\u0640\u0635\u0627\u0628",Toast.LENGTH_SHORT).show();
            return 0;
        }

        Log.e(TAG, "amountGold: "+amountSilver);
        Log.e(TAG, "---------------------------");

        for (int i = 1; i <= periodNyear; i++){
            if ((caliber*amountSilverTemp)/999 >= 595) {
                amountZakah = (((caliber * amountSilverTemp)/999) * materialZakahWeight) / 40;
                totalAmountZakah = totalAmountZakah + amountZakah;
                amountSilverTemp = amountSilverTemp - (amountZakah / silverPrice);

                Log.e(TAG, "periodNyear: "+i);
                Log.e(TAG, "amountZakah: "+amountZakah);
                Log.e(TAG, "totalAmountZakah: "+totalAmountZakah);
                Log.e(TAG, "amountGold: "+amountSilverTemp);
                Log.e(TAG, "----------------------------");
            }else{
                Log.e(TAG, "\u0627\u0644\u0645\u0628\u0644\u063a \u0644\u0627 \u064a\u0641\u0640\u0648\u0642 \u0627\u0644\u0646\u0640\u0635\u0640\u0627\u0628");
                Log.e(TAG, "periodNyear: "+i);
                Log.e(TAG, "----------------------------");
            }
        }

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "UK"));
        decimalFormat.applyPattern("###.###");

        // The "###.###" pattern keeps at most three decimals and no grouping separators. Locale
        // "en" formats with a '.', which Double.parseDouble can read back.
        return Double.parseDouble(decimalFormat.format(totalAmountZakah));
    }

    /**
     * Works in money rather than weight. The weighted value is (silver*caliber/999)*price and the
     * threshold is price*595. Each qualifying year takes a fortieth of the remaining value. For
     * example, with silver 1000, caliber 999, price 1 and 2 years: the value 1000 is at least 595,
     * year 1 takes 25 leaving 975, year 2 takes 24.375, and the result is 49.375.
     */
    private double calculate_silverMaterial_zakahAmountMoney(int periodNyear, double amountSilver, double silverPrice, double caliber, double materielPrice){

        double amountZakah = 0;
        double amountSilverZakah = (((amountSilver*caliber)/999)*materielPrice);
        double totalAmountZakah = 0;
        double materialZakahWeight = materielPrice*595;

        if(amountSilverZakah < materialZakahWeight){
            Log.e(TAG, "\u0627\u0644\u0645\u0628\u0644\u063a \u0644\u0627 \u064a\u0641\u0640\u0648\u0642 \u0627\u0644\u0646\u0640\u0635\u0640\u0627\u0628");
            Toast.makeText(getActivity(), "\u0644\u0627 \u0632\u0643\u0640\u0627\u0629 \u0641\u064a\u0640\u0647 \u0644\u0640\u0639\u062f\u0645 \u0627\u0643\u062a\u0640\u0645\u0627\u0644 \u0627\u0644\u0646\u0640\u0635\u0627\u0628",Toast.LENGTH_SHORT).show();
            return 0;
        }

        Log.e(TAG, "amountGold: "+amountSilver);
        Log.e(TAG, "---------------------------");
        double amountSilverTemp = amountSilver;
        for (int i = 1; i <= periodNyear; i++){
            // The threshold stays fixed while the value shrinks by 1/40 each year. Once the value
            // drops below it, every later year is skipped.
            if (amountSilverZakah  >= materialZakahWeight) {
                amountZakah = (amountSilverZakah) / 40;
                totalAmountZakah = totalAmountZakah + amountZakah;
                amountSilverZakah = amountSilverZakah - (amountZakah);
                Log.e(TAG, "periodNyear: "+i);
                Log.e(TAG, "amountZakah: "+amountZakah);
                Log.e(TAG, "totalAmountZakah: "+totalAmountZakah);
                Log.e(TAG, "amountGold: "+amountSilverTemp);
                Log.e(TAG, "----------------------------");
            }else{
                Log.e(TAG, "\u0627\u0644\u0645\u0628\u0644\u063a \u0644\u0627 \u064a\u0641\u0640\u0648\u0642 \u0627\u0644\u0646\u0640\u0635\u0640\u0627\u0628");
                Log.e(TAG, "periodNyear: "+i);
                Log.e(TAG, "----------------------------");
            }

        }

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "UK"));
        decimalFormat.applyPattern("###.###");

        return Double.parseDouble(decimalFormat.format(totalAmountZakah));
    }

    /**
     * Follows the same weight-based loop as calculate_silverMaterial_zakahAmount. The material
     * price is the multiplier, and each year's amount divided by silverPrice is taken off the
     * remaining silver.
     */
    private double calculate_silverMaterial_zakah(int periodNyear, double amountSilver, double silverPrice, double caliber, double materielPrice){

        double amountZakah = 0;
        double totalAmountZakah = 0;
        double amountSilverTemp = amountSilver;

        if((caliber*amountSilver)/999 < 595){
            Log.e(TAG, "\u0627\u0644\u0645\u0628\u0644\u063a \u0644\u0627 \u064a\u0641\u0640\u0648\u0642 \u0627\u0644\u0646\u0640\u0635\u0640\u0627\u0628");
            Toast.makeText(getActivity(), "\u0644\u0627 \u0632\u0643\u0640\u0627\u0629 \u0641\u064a\u0640\u0647 \u0644\u0640\u0639\u062f\u0645 \u0627\u0643\u062a\u0640\u0645\u0627\u0644 \u0627\u0644\u0646\u0640\u0635\u0627\u0628",Toast.LENGTH_SHORT).show();
            return 0;
        }

        Log.e(TAG, "amountGold: "+amountSilver);
        Log.e(TAG, "---------------------------");

        for (int i = 1; i <= periodNyear; i++){
            if (((caliber*amountSilverTemp)/999) >= 595) {
                amountZakah = ((((caliber*amountSilverTemp)/999)) * materielPrice) / 40;
                totalAmountZakah = totalAmountZakah + amountZakah;
                amountSilverTemp = amountSilverTemp - (amountZakah / silverPrice);
                Log.e(TAG, "periodNyear: "+i);
                Log.e(TAG, "amountZakah: "+amountZakah);
                Log.e(TAG, "totalAmountZakah: "+totalAmountZakah);
                Log.e(TAG, "amountGold: "+amountSilverTemp);
                Log.e(TAG, "----------------------------");
            }else{
                Log.e(TAG, "\u0627\u0644\u0645\u0628\u0644\u063a \u0644\u0627 \u064a\u0641\u0640\u0648\u0642 \u0627\u0644\u0646\u0640\u0635\u0640\u0627\u0628");
                Log.e(TAG, "periodNyear: "+i);
                Log.e(TAG, "----------------------------");
            }

        }

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "UK"));
        decimalFormat.applyPattern("###.###");

        return Double.parseDouble(decimalFormat.format(totalAmountZakah));
    }

    /**
     * Every check runs, with no early return, so each empty field gets its own Validation call.
     * The method returns true only if all three pass.
     */
    private boolean checkValidation () {
        boolean ret = true;

       if (!Validation.hasText(et_silver_amount, "\u0645\u0642\u062f\u0627\u0631 \u0627\u0644\u0641\u0640\u0636\u0629", getActivity()))
            ret = false;

       if (!Validation.hasText(et_silver_price, "\u0633\u0639\u0631 \u0627\u0644\u0641\u0640\u0636\u0629", getActivity()))
            ret = false;

       if (!Validation.hasText(et_period_od_year, "\u0627\u0644\u062d\u0640\u0648\u0644", getActivity()))
            ret = false;

        return ret;
    }


}
