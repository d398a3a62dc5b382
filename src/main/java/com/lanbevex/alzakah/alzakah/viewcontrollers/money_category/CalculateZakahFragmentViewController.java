/*
 * Works out zakah owed on a sum of money over a number of years, inside a fragment hosted by
 * MoneyZakahActivityViewController. It reads the gold value and any existing gold payment from
 * that activity's static fields. It fills the per-gram gold price from MaterialsViewModel, either
 * at once from its cache or later when the async load calls update(). Fields are shown as "number
 * - label", and handlers recover the number by splitting on "-". Continue wraps the result in an
 * ElectronicPay and hands it to the activity's moveToSpendingFragment.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.money_category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.KeyboardUtil;
import com.lanbevex.alzakah.alzakah.helpers.Validation;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.models.MaterialsModel;
import com.lanbevex.alzakah.alzakah.viewcontrollers.gold_category.GoldZakahActivityViewController;
import com.lanbevex.alzakah.alzakah.viewmodel.MaterialsViewModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CalculateZakahFragmentViewController extends Fragment implements Updatable {
    private static final String TAG = CalculateZakahFragmentViewController.class.getSimpleName();
    FrameLayout main_container;
    Spinner input_sp_currency;
    EditText et_gold_price, et_period_od_year, et_money_amount, et_amount_zakah_money, et_amount_zakah_gold;
    Button btn_zakah_calculation, btn_zakah_recalculation, btn_zakah_back, btn_zakah_continue, btn_zakah_add_gold;

    private String[] currencyArrayList;
    private List<String> currencyList;
    private String amount_money;
    private Double amountGoldPrice = 0.0;

    Boolean zakah_add_gold = true;

    ElectronicPay electronicPay_money;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // initUI must run first because fillNonEditableData, fillData and update write into the
        // views it looks up.
        final View view = inflater.inflate(R.layout.fragment_claculate_zakah, container, false);
        initUI(view);
        fillNonEditableData();
        fillData();
        Log.e(TAG, "toString => onCreateView: " + MoneyZakahActivityViewController.amount_gold_price.toString());
        return view;
    }

    private void initUI(View view) {
        main_container = view.findViewById(R.id.main_container);
        // Mirrors the whole container horizontally around its Y axis.
        main_container.setRotationY(180);
        input_sp_currency = view.findViewById(R.id.input_sp_currency);
        et_gold_price = view.findViewById(R.id.et_gold_price);
        et_period_od_year = view.findViewById(R.id.et_period_od_year);
        et_money_amount = view.findViewById(R.id.et_money_amount);
        et_amount_zakah_money = view.findViewById(R.id.et_amount_zakah_money);
        et_amount_zakah_gold = view.findViewById(R.id.et_amount_zakah_gold);

        // Gold value carried over from the hosting activity; shown only when positive
        amountGoldPrice = MoneyZakahActivityViewController.amount_gold_price;
        if (amountGoldPrice <= 0.0) {
            et_amount_zakah_gold.setVisibility(View.GONE);
        } else {
            et_amount_zakah_gold.setVisibility(View.VISIBLE);
        }
        // The value and label are joined with " - ", so text before the first "-" is the number.
        et_amount_zakah_gold.setText(String.format(Locale.ENGLISH, "%s - %s",
                amountGoldPrice, "مقدار الذهب بالمال دينار اردني"));

        btn_zakah_calculation = view.findViewById(R.id.btn_zakah_calculation);
        btn_zakah_calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftKeyboard(getActivity());
                String period_year = et_period_od_year.getText().toString();
                String amount_money = et_money_amount.getText().toString();
                // updateMaterils writes "price - label", so index 0 is the price with a trailing
                // space, which Double.parseDouble trims; a typed plain number has no "-" and is
                // used whole.
                String amount_gold = et_gold_price.getText().toString().split("-")[0];
                double amount_zakah_money = 0.0;

                // Only the presence of text is checked, so the parse calls expect an integer year
                // count and numeric money and gold price.
                if (checkValidation()) {
                    amount_zakah_money = calculateZakahAmount(Integer.parseInt(period_year)
                            , Double.parseDouble(amount_money), Double.parseDouble(amount_gold));
                }

                // When validation fails the result stays 0.0, so "0.00" is shown; Continue treats
                // that as no result.
                et_amount_zakah_money.setText(String.format(Locale.ENGLISH, "%s - %s",
                        String.format(Locale.ENGLISH, "%.2f", amount_zakah_money), "دينار اردني "));

            }
        });
        btn_zakah_recalculation = view.findViewById(R.id.btn_zakah_recalculation);
        btn_zakah_recalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftKeyboard(getActivity());
                et_period_od_year.setText(null);
                et_money_amount.setText(null);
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
                // Only a result above zero passes, so a "0.00" shown after failed validation or
                // below-nisab input brings up the toast.
                if (!(et_amount_zakah_money.getText().toString().isEmpty()) && Double.parseDouble(et_amount_zakah_money.getText().toString().split("-")[0]) > 0.0) {

                    electronicPay_money = new ElectronicPay(
                            "مال",
                            et_period_od_year.getText().toString(),
                            et_money_amount.getText().toString(),
                            et_amount_zakah_money.getText().toString().split("-")[0]
                    );
                    ((MoneyZakahActivityViewController) getActivity()).moveToSpendingFragment(electronicPay_money);
                } else {
                    Toast.makeText(getActivity(), R.string.error_amount_zakah_money, Toast.LENGTH_LONG).show();
                }
            }
        });



        //Add Section
        btn_zakah_add_gold = view.findViewById(R.id.btn_zakah_add_gold);
        // Once the activity already holds a gold payment, adding gold is not offered again.
        if (MoneyZakahActivityViewController.electronicPay_gold != null) {
            btn_zakah_add_gold.setVisibility(View.GONE);
        } else {
            btn_zakah_add_gold.setVisibility(View.VISIBLE);
        }


        btn_zakah_add_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set to true right before it is tested, so each click shows the
                // toast.
                zakah_add_gold = true;
                if (zakah_add_gold) {
                    Toast.makeText(getActivity(), "تحت الانشاء", Toast.LENGTH_LONG).show();
                } else {
                    if (!(et_amount_zakah_money.getText().toString().isEmpty()) && Double.parseDouble(et_amount_zakah_money.getText().toString().split("-")[0]) >= 0.0) {
                        electronicPay_money = new ElectronicPay(
                                "مال",
                                et_period_od_year.getText().toString(),
                                et_money_amount.getText().toString(),
                                et_amount_zakah_money.getText().toString().split("-")[0]
                        );
                        amount_money = et_money_amount.getText().toString();
                        if (amount_money.trim().length() > 0) {
                            double dmoney = Double.parseDouble(et_money_amount.getText().toString());
                            Intent i = new Intent(getActivity(), GoldZakahActivityViewController.class);
                            i.putExtra("electronicPay_money", electronicPay_money);
                            i.putExtra("amount_money", dmoney);
                            startActivity(i);
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_amount_zakah_money, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


    }

    /**
     * Cached materials are applied at once; otherwise the load is started with this fragment as
     * the Updatable, and update() fills the price when it ends.
     */
    private void fillData() {
        if (MaterialsViewModel.getInstance().getMaterialsArray() != null && !MaterialsViewModel.getInstance().getMaterialsArray().isEmpty()) {
            updateMaterils();
        } else {
            MaterialsViewModel.getInstance().getAllMaterials(getActivity(), CalculateZakahFragmentViewController.this);
        }
    }

    private void fillNonEditableData() {
        //Spinner DataList
        currencyArrayList = new String[]{"الدينار الأردني"};
        // The spinner holds a single currency entry.
        currencyList = new ArrayList<>(Arrays.asList(currencyArrayList));
        // Creating adapter for spinner
        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, currencyList) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Position 0 is greyed in the drop-down even though isEnabled lets it be picked,
                // so the only entry always shows grey.
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        // Drop down layout style
        currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        input_sp_currency.setAdapter(currencyAdapter);
    }

    @Override
    public void update(WebServices s) {
        // Only the GetMaterials result changes this screen; other services are ignored.
        switch (s) {
            case GetMaterials:
                updateMaterils();
                break;
            default:
                break;
        }
    }

    private void updateMaterils() {
        if (MaterialsViewModel.getInstance().getMaterialsArray() != null) {
            for (MaterialsModel materialsModel : MaterialsViewModel.getInstance().getMaterialsArray()) {
                // Every caliber-24 entry overwrites the field, so the last one in the list wins.
                if (materialsModel.getCaliber() == 24) {
                    et_gold_price.setText(String.format(Locale.ENGLISH, "%s - %s",
                            materialsModel.getPrice(), "سعر جرام الذهب عيار 24"));
                }
            }
        }
    }

    /**
     * The nisab test counts the carried gold value plus the money, but the 2.5% is charged only on
     * the money, which shrinks by each year's zakah. Example: gold value 0, money 10000, gram
     * price 40 gives a nisab of 3400. Year 1 charges 250, leaving 9750; year 2 charges 243.75, for
     * a total of 493.75. A period of zero or less skips the loop and returns 0.
     */
    private double calculateZakahAmount(int periodNyear, double amountMoney, double amountGold) {
        double amountZakah = 0;

        // This sum is computed once and never updated, so the per-year log shows the starting
        // total.
        double totalAmountMoney = amountGoldPrice + amountMoney;
        // Nisab: the value of 85 grams of gold
        double besoghol = 85 * amountGold;
        if (totalAmountMoney >= besoghol) {
            Log.e(TAG, "amountMoney: " + amountMoney);
            Log.e(TAG, "limitZakahAmount: " + besoghol);
            Log.e(TAG, "---------------------------");
            for (int year = 1; year <= periodNyear; year++) {
                double amountZakahOFYear = 0;
                // Each yearly test adds the gold value to the remaining money, as the entry test
                // does. Once the sum falls below the nisab, later years add nothing.
                if (amountGoldPrice + amountMoney >= besoghol) {
                    amountZakahOFYear = ((amountMoney * 2.5) / 100);
                    amountZakah += amountZakahOFYear;
                    Log.e(TAG, "totalAmountMoney: " + totalAmountMoney);
                    Log.e(TAG, "amountZakah: " + amountZakah);
                    Log.e(TAG, "periodNyear: " + year);
                    Log.e(TAG, "----------------------------");
                } else {
                    Log.e(TAG, "المبلغ لا يفـوق النـصـاب");
                    Log.e(TAG, "periodNyear: " + year);
                    Log.e(TAG, "----------------------------");
                }
                amountMoney -= amountZakahOFYear;
            }
            // "###.###" has no grouping separator, so the formatted text parses back as a double,
            // rounded to at most three decimals.
            DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(new Locale("en", "UK"));
            formatter.applyPattern("###.###");
            amountZakah = Double.parseDouble(formatter.format(amountZakah));
        } else {
            Log.e(TAG, "المبلغ لا يفـوق النـصـاب");
            // Below the nisab the toast is shown and 0 is returned.
            Toast.makeText(getActivity(), "لا زكـاة فيـه لـعدم اكتـمال النـصاب", Toast.LENGTH_SHORT).show();
        }
        return amountZakah;
    }

    /**
     * The amountGoldPrice parameter shadows the field of the same name. The gold amount is scaled
     * by amountGoldPrice/24 and compared against 85 at entry and again each year. Each qualifying
     * year charges scaled*maozoonGoldAmount/40 and removes charge/maozoonGoldAmount from the gold
     * amount. Example: price 24, gold 100, maozoon 2 gives a year-1 charge of 5, leaving 97.5.
     * Year 2 charges 4.875, for a total of 9.875.
     */
    private double calculate_goldMaterial_zakahAmount(int periodNyear, double amountGold, double maozoonGoldAmount, double amountGoldPrice) {
        double totalAmountZakah = 0;
        double amountGoldCHECK = amountGoldPrice * amountGold / 24;

        if (amountGoldCHECK >= 85) {
            Log.e(TAG, "amountGold: " + amountGold);
            Log.e(TAG, "---------------------------");
            for (int year = 1; year <= periodNyear; year++) {
                double amountZakahOFYearGold = 0;
                // Recomputed from the reduced gold amount, so each year's test and charge use what
                // remains after earlier years.
                double filterAmountGold = amountGoldPrice * amountGold / 24;

                if (filterAmountGold >= 85) {
                    amountZakahOFYearGold = ((filterAmountGold * maozoonGoldAmount) / 40);
                    totalAmountZakah += amountZakahOFYearGold;
                    amountGold = amountGold - amountZakahOFYearGold / maozoonGoldAmount;
                    Log.e(TAG, "periodNyear: " + year);
                    Log.e(TAG, "amountZakah: " + amountZakahOFYearGold);
                    Log.e(TAG, "totalAmountZakah: " + totalAmountZakah);
                    Log.e(TAG, "amountGold: " + amountGold);
                    Log.e(TAG, "----------------------------");
                } else {
                    Log.e(TAG, "المبلغ لا يفـوق النـصـاب");
                    Log.e(TAG, "periodNyear: " + year);
                    Log.e(TAG, "----------------------------");
                }
            }
            return totalAmountZakah;
        } else {
            Log.e(TAG, "المبلغ لا يفـوق النـصـاب");

        }
        return totalAmountZakah;
    }

    /**
     * Each check is tested on its own, so all three run even after an earlier one fails.
     */
    private boolean checkValidation() {
        boolean ret = true;

        if (!Validation.hasText(et_money_amount, "مقدار المال", this.getActivity()))
            ret = false;
        if (!Validation.hasText(et_gold_price, "سعر الذهب", this.getActivity()))
            ret = false;
        if (!Validation.hasText(et_period_od_year, "الحـول", this.getActivity()))
            ret = false;

        return ret;
    }

}
