/*
 * Screen for calculating gold zakah from a gold caliber, a weight, a number of years and the money
 * amount passed in by the hosting activity. The caliber spinner is filled from the
 * MaterialsViewModel cache if it holds entries, or else after the update(GetMaterials) callback.
 * Picking an entry writes its price into et_gold_price and stores its caliber in mCaliber. The
 * calculate button checks the three fields, parses them and runs
 * calculate_goldMaterial_zakahAmount_money, then writes the total into et_amount_zakah_money. The
 * continue button reads that total back and passes it to the activity's spending page.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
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
import com.lanbevex.alzakah.alzakah.viewcontrollers.money_category.MoneyZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewmodel.MaterialsViewModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Holds the caliber chosen in the spinner and the money amount copied from
 * GoldZakahActivityViewController. mCaliber stays 0 until an item is selected.
 */
public class CalculateZakahGoldFragmentViewController extends Fragment implements Updatable  {
    private int mCaliber = 0 ;
    private Double amount_money;
    FrameLayout main_container;
    Button btn_zakah_calculation,btn_zakah_recalculation,btn_zakah_continue,btn_zakah_back,btn_zakah_add_money;
    EditText et_gold_price,et_period_od_year,et_gold_amount,et_amount_zakah_money ,et_amount_money;
    Spinner input_sp_gold_caliber;
    SpinnerMaterialsAdapter adapter ;
    private static final String TAG = CalculateZakahGoldFragmentViewController.class.getSimpleName();
    Boolean zakah_add_money = true ;
    ElectronicPay electronicPay_gold;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculate_zakah_gold, container, false);
        initUI(view);
        fillData();
        return view ;
    }

    private void initUI(View view) {
        main_container = view.findViewById(R.id.main_container);
        // Mirrors the container around its Y axis; the activity does the same to its view pager.
        main_container.setRotationY(180);
        et_gold_price   = view.findViewById(R.id.et_gold_price);
        et_period_od_year = view.findViewById(R.id.et_period_od_year);
        et_gold_amount    = view.findViewById(R.id.et_gold_amount);
        et_amount_zakah_money = view.findViewById(R.id.et_amount_zakah_money);
        et_amount_money =  view.findViewById(R.id.et_amount_money);
        // Reads the static value the activity fills in its onCreate. The activity builds this
        // fragment later in that same onCreate, so the value is already set. A value of 0, the
        // default, hides the money field.
        amount_money = GoldZakahActivityViewController.amount_money;
        if (amount_money <= 0){
            et_amount_money.setVisibility(View.GONE);
        }else {
            et_amount_money.setVisibility(View.VISIBLE);
        }
        et_amount_money.setText(String.format(Locale.ENGLISH,"%s - %s",amount_money,"مقدارالمال دينار اردني"));
        input_sp_gold_caliber = view.findViewById(R.id.input_sp_gold_caliber);
        // zakah_btn_click;
        btn_zakah_calculation = view.findViewById(R.id.btn_zakah_calculation);
        // Computes the total only when all three fields have text; otherwise amount_zakah_money
        // stays 0 and "0.00" is written. The third materials entry's price is passed as the
        // caliber-24 price.
        btn_zakah_calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideSoftKeyboard(getActivity());
                String amount_gold_of_zakah = et_gold_amount.getText().toString();
                String period_of_year       = et_period_od_year.getText().toString();
                // The price field holds "price - label" (see onItemSelected), so only the part
                // before the first '-' is parsed. Double.parseDouble ignores the trailing space.
                String gold_price           = et_gold_price.getText().toString().split("-")[0];
                double amount_zakah_money = 0;
                if (checkValidation()){
                    int period_of_year_int      = Integer.parseInt(period_of_year);
                    double amount_gold_of_zakah_double = Double.parseDouble(amount_gold_of_zakah);
                    double gold_price_double = Double.parseDouble(gold_price);
                    amount_zakah_money = calculate_goldMaterial_zakahAmount_money(period_of_year_int,amount_gold_of_zakah_double,gold_price_double,mCaliber, MaterialsViewModel.getInstance().getMaterialsArray().get(2).getPrice());
                }
                // Writes the total as "value - label", so other code can read the number back with
                // split("-")[0].
                et_amount_zakah_money.setText(String.format(Locale.ENGLISH,"%s - %s",String.format(Locale.ENGLISH,"%.2f",amount_zakah_money),"دينار اردني "));
            }
        });
        //zakah_btn_Reclick..
        btn_zakah_recalculation = view.findViewById(R.id.btn_zakah_recalculation);
        // Clears only the period, weight and result fields. The spinner price and mCaliber keep
        // their values.
        btn_zakah_recalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideSoftKeyboard(getActivity());
                et_period_od_year.setText(null);
                et_gold_amount.setText(null);
                et_amount_zakah_money.setText(null);
            }
        });
        //btn_zakah_back.
        btn_zakah_back = view.findViewById(R.id.btn_zakah_back);
        btn_zakah_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // btn_zakah_continue.
        btn_zakah_continue = view.findViewById(R.id.btn_zakah_continue);
        // Goes to the spending page only when the result field parses to a positive number. This
        // means calculate must have run and found the nessab met.
        btn_zakah_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_amount_zakah_money.getText().toString().isEmpty() && Double.parseDouble(et_amount_zakah_money.getText().toString().split("-")[0]) > 0 ){
                    // Builds the payment from the raw period and weight texts and the numeric part
                    // of the result.
                    electronicPay_gold = new ElectronicPay("ذهب",et_period_od_year.getText().toString(),et_gold_amount.getText().toString(),et_amount_zakah_money.getText().toString().split("-")[0]);
                    ((GoldZakahActivityViewController)getActivity()).moveToSpendingFragment(electronicPay_gold);
                }else {

                    Toast.makeText(getActivity(), R.string.error_amount_zakah_money, Toast.LENGTH_LONG).show();
                }

            }
        });
        // The add-money button is hidden when the activity received an electronicPay_money extra.
        btn_zakah_add_money = view.findViewById(R.id.btn_zakah_add_money);
        if (GoldZakahActivityViewController.electronicPay_money != null){
            btn_zakah_add_money.setVisibility(View.GONE);
        }else {
            btn_zakah_add_money.setVisibility(View.VISIBLE);
        }
        btn_zakah_add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set to true just before it is tested, so each tap shows the toast.
                zakah_add_money = true ;
                if (zakah_add_money) {
                    Toast.makeText(getActivity(),"تحت الانشاء",Toast.LENGTH_LONG).show();
                }else {
                    if (!et_amount_zakah_money.getText().toString().isEmpty() && Double.parseDouble(et_amount_zakah_money.getText().toString().split("-")[0]) > 0 ){
                        electronicPay_gold = new ElectronicPay("ذهب",et_period_od_year.getText().toString(),et_gold_amount.getText().toString(),et_amount_zakah_money.getText().toString().split("-")[0]);
                        Intent intent = new Intent(getActivity(), MoneyZakahActivityViewController.class);
                        intent.putExtra("electronicPay_gold",electronicPay_gold);
                        startActivity(intent);
                    }else if (et_gold_amount.getText().toString().trim().length() > 0){
                        double amount_gold_price = Double.parseDouble(et_gold_price.getText().toString().split("-")[0]) * Double.parseDouble(et_gold_amount.getText().toString());
                        Intent intent = new Intent(getActivity(), MoneyZakahActivityViewController.class);
                        intent.putExtra("amount_gold_price",amount_gold_price);
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(getActivity(), R.string.error_amount_zakah_money, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Uses the cached materials list if it is non-empty. Otherwise it asks the view model to load
     * the list, passing this as the Updatable that is told when loading finishes.
     */
    private void fillData() {
        if (MaterialsViewModel.getInstance().getMaterialsArray() != null && !MaterialsViewModel.getInstance().getMaterialsArray().isEmpty()){
            updateMaterils();
        }else {
            MaterialsViewModel.getInstance().getAllMaterials(getActivity(),this);
        }
    }
    private void updateMaterils() {
        // Builds a new adapter over the view model's current list each time it runs. It runs both
        // on the cached path and from update().
        adapter = new SpinnerMaterialsAdapter(getActivity(),
                R.layout.spinner_text_item,MaterialsViewModel.getInstance().getMaterialsArray(),true);
        input_sp_gold_caliber.setAdapter(adapter);
        input_sp_gold_caliber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                MaterialsModel selected = adapter.getItem(position);
                // Puts the price first so the parsers can split it off at '-'.
                String gold_price   = String.format("%s - %s",selected.getPrice(),"سعر جرام الذهب ");
                SpannableString vernacular_price = new SpannableString("\"يتم تحديث سعر جرام الذهب يوميا\"");
                vernacular_price.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableString gold_price_spannablestring = new SpannableString(gold_price);
                gold_price_spannablestring.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, gold_price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Joins the two texts with toString(), so the field receives plain text without
                // the spans set above.
                et_gold_price.setText(gold_price_spannablestring.toString() +  vernacular_price.toString());
                mCaliber = selected.getCaliber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the GetMaterials key causes a rebuild; other keys are ignored.
     */
    @Override
    public void update(WebServices key) {
        switch (key){
            case GetMaterials:
                updateMaterils();
                break;
        }
    }
    /**
     * Measures in grams. The grams are weighted by caliber/24, and the money is added as grams at
     * the caliber-24 price; the total must reach 85. Each qualifying year recomputes that total
     * from the remaining grams and adds a fortieth of it, valued at the caliber-24 price. It then
     * takes away that zakah divided by gold_price grams.
     */
    private double calculate_goldMaterial_zakahAmount(int period_of_year,double amount_of_zakah,
                                                      double gold_price ,double caliber_of_gold,double caliber_24_price_double) {
        //Nessab Check.
        double amountOlGold = caliber_of_gold * amount_of_zakah / 24 + amount_money / caliber_24_price_double;
        if (amountOlGold >= 85.0){ //exceed nessab.
            Log.e(TAG, "amountGold: "+amount_of_zakah );
            Log.e(TAG, "cal24Price: "+caliber_24_price_double );
            Log.e(TAG,"---------------------------");
            double result = 0;
            double totalAmountZakah = 0;
            double amountZakah = 0;
            for (int periodNyear=1 ; periodNyear <= period_of_year ; periodNyear++){
                double amountPeirod =  caliber_of_gold * amount_of_zakah / 24 + amount_money / caliber_24_price_double;
                if (amountPeirod >= 85.0){
                    amountZakah = amountPeirod * caliber_24_price_double  / 40.0;
                    result = result + amountZakah ;
                    totalAmountZakah = result ;
                    amount_of_zakah = amount_of_zakah - (amountZakah/gold_price);  // (amount_of_zakah value - 2.5% ) ;
                    Log.e(TAG, "periodNyear: "+periodNyear );
                    Log.e(TAG, "amountZakah: "+amountZakah );
                    Log.e(TAG, "totalAmountZakah: "+totalAmountZakah );
                    Log.e(TAG, "amountGold: "+amount_of_zakah );
                    Log.e(TAG, "amount_money: "+amount_money );
                    Log.e(TAG,"----------------------------");
                }else {
                    Log.e(TAG,"المبلغ لا يفـوق النـصـاب");
                    Log.e(TAG, "periodNyear: "+periodNyear );
                    Log.e(TAG,"----------------------------");
                }
            }
            // The "###.###" pattern rounds to three decimals with no grouping separator, so the
            // text parses back with Double.parseDouble.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "UK"));
            decimalFormat.applyPattern("###.###");
            return  Double.parseDouble(decimalFormat.format(result));
        }  else {
            Log.e(TAG,"المبلغ لا يفـوق النـصـاب");
            Toast.makeText(getActivity(),"لا زكـاة فيـه لـعدم اكتـمال النـصاب",Toast.LENGTH_SHORT).show();
        }
        return 0;
    }

    /**
     * Works in money rather than grams. The weighted grams are multiplied by the caliber-24 price
     * and compared with 85 grams at that price. Each year that still meets the threshold adds a
     * fortieth and reduces the balance by it. Example: caliber 21, 100 g, no money, price 40 gives
     * 87.5 g, so 3500 against 3400. Year 1 adds 87.5 and leaves 3412.5. Year 2 adds 85.3125 and
     * leaves 3327.1875, so year 3 adds nothing. The total is 172.8125.
     */
    private double calculate_goldMaterial_zakahAmount_money(int period_of_year , double amount_of_zakah,
                                            double gold_price ,double caliber_of_gold ,double caliber_24_price_double) {
        //Nessab Check .
        double amountOlGold = caliber_of_gold * amount_of_zakah / 24 + amount_money / caliber_24_price_double;
        amountOlGold = amountOlGold * caliber_24_price_double;
        double nessabCheck = 85.0 * caliber_24_price_double;
        if (amountOlGold >= nessabCheck){ //exceed nessab.
            Log.e(TAG, "amountGold: "+amount_of_zakah);
            Log.e(TAG, "cal24Price: "+caliber_24_price_double);
            Log.e(TAG,"---------------------------");
            double result = 0;
            double amountZakah = 0;
            // The balance only shrinks. Once it falls below the threshold, every later year goes
            // to the else branch.
            for (int periodNyear=1 ; periodNyear <= period_of_year ; periodNyear++){
                if (amountOlGold >= nessabCheck){
                    amountZakah = amountOlGold / 40.0;
                    result = result + amountZakah;
                    amountOlGold = amountOlGold - amountZakah ;
                    Log.e(TAG, "periodNyear: "+periodNyear );
                    Log.e(TAG, "amountZakah: "+amountZakah );
                    Log.e(TAG, "totalAmountZakah: "+result );
                    Log.e(TAG, "amountGold: "+amount_of_zakah );
                    Log.e(TAG, "amount_money: "+amount_money );
                    Log.e(TAG,"----------------------------");
                }else {
                    Log.e(TAG,"المبلغ لا يفـوق النـصـاب");
                    Log.e(TAG, "periodNyear: "+periodNyear );
                    Log.e(TAG,"----------------------------");
                }
            }
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "UK"));
            decimalFormat.applyPattern("###.###");
            // Rounds to three decimals with the locale's default half-even mode: 172.8125 becomes
            // 172.812. The caller then shows it as 172.81.
            return  Double.parseDouble(decimalFormat.format(result));
        }  else {
            // Below the threshold it shows a toast and returns 0. The caller still writes "0.00",
            // so continue will refuse it.
            Log.e(TAG,"المبلغ لا يفـوق النـصـاب");
            Toast.makeText(getActivity(),"لا زكـاة فيـه لـعدم اكتـمال النـصاب",Toast.LENGTH_SHORT).show();
        }
        return  0;
    }

    /**
     * Calls hasText on all three fields before testing any result, so each field is checked even
     * when an earlier one fails. It returns true only if all three pass. Numeric format is not
     * checked.
     */
    private boolean checkValidation() {
        boolean is_gold_amount_notEmpty = Validation.hasText(et_gold_amount  , "مقدار الذهـب",getActivity());
        boolean is_gold_price_notEmpty  = Validation.hasText(et_gold_price   ,"سعر الذهب",getActivity());
        boolean is_period_od_year_notEmpty  = Validation.hasText(et_period_od_year,"الحـول",getActivity());
        if (!is_gold_price_notEmpty) return false ;
        if (!is_gold_amount_notEmpty) return false ;
        return is_period_od_year_notEmpty;
    }
}
