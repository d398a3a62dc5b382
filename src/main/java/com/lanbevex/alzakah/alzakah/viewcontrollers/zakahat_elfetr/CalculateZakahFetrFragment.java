/*
 * Computes zakat al-fitr as the number of persons times an amount per person, once the amount
 * reaches the per-person price from GetZakatAlFeterViewModel. Each onResume asks the view model
 * for the price, and update writes that price, rounded, into the amount field. Watchers on the
 * amount and persons fields recompute the result or clear it. The continue button checks the same
 * rules again, writes the result with three decimals and passes an ElectronicPay to the hosting
 * FetrZakahActivityViewController.
 */
package com.lanbevex.alzakah.alzakah.viewcontrollers.zakahat_elfetr;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.Validation;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.viewmodel.GetZakatAlFeterViewModel;

import java.util.Locale;

public class CalculateZakahFetrFragment extends Fragment implements Updatable {


    Button btn_zakah_continue,btn_zakah_back;

    /**
     * etReslut is looked up after both watchers are attached; they read it only when text changes,
     * by which point it is assigned.
     */
    EditText value_ofZakah,etNumFamily,etFatrAmount,etReslut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_calculate_zakah_fetr, container, false);
        initUI(root);


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the price is fetched again whenever the fragment comes back
        // to the front.
        callApi();
    }

    private void initUI(View root) {

        btn_zakah_back = root.findViewById(R.id.btn_zakah_back);
        // The amount per person is bound to the view with id paymentStatus.
        etFatrAmount = root.findViewById(R.id.paymentStatus);
        etNumFamily = root.findViewById(R.id.numofperons);

        etFatrAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The price is rounded to two decimals before comparing, e.g. 7.456 becomes 7.46.
                double killo = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f",
                        GetZakatAlFeterViewModel.getInstance().getPrice()));

                // A result is written only when the amount is a number of at least the price;
                // otherwise the result is cleared. A lone "." is not parsed.
                if(!etFatrAmount.getText().toString().isEmpty() && Validation.isNumber(etFatrAmount.getText().toString())
                        && Double.parseDouble(etFatrAmount.getText().toString())>=killo){

                    // The persons count must parse as an integer above 0; a blank field clears the
                    // result.
                    if(!etNumFamily.getText().toString().isEmpty() && etNumFamily.getText().toString().length()>0
                            && Integer.parseInt(etNumFamily.getText().toString())>0){

                        // This path writes the product through String.valueOf, so 3 × 7.5 shows
                        // "22.5", while the other two paths use %.3f and show "22.500".
                        double re= (Integer.parseInt(etNumFamily.getText().toString())) *(Double.parseDouble(etFatrAmount.getText().toString()));

                        etReslut.setText(String.valueOf(re));

                    }else {
                        etReslut.setText("");

                    }
                }else {
                    etReslut.setText("");
                }
            }
        });

        // The default of one person is set before the watcher is attached, so it does not fire the
        // watcher or its toast.
        etNumFamily.setText("1");
        etNumFamily.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Runs on each keystroke in the persons field; when the amount is below the
                // rounded price it shows a toast instead of clearing the result.
                double killo = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f",
                        GetZakatAlFeterViewModel.getInstance().getPrice()));

                if(!etFatrAmount.getText().toString().isEmpty() && Validation.isNumber(etFatrAmount.getText().toString())
                        && Double.parseDouble(etFatrAmount.getText().toString())>=killo){
                    if(!etNumFamily.getText().toString().isEmpty() && etNumFamily.getText().toString().length()>0
                            && Integer.parseInt(etNumFamily.getText().toString())>0){

                        double re= (Integer.parseInt(etNumFamily.getText().toString()))*(Double.parseDouble(etFatrAmount.getText().toString()));

                        etReslut.setText(String.format(Locale.ENGLISH, "%.3f",re));

                    }else {
                        etReslut.setText("");

                    }

                }else{
                    // The message appends the raw price from the view model, not the value rounded
                    // to two decimals used in the comparison.
                    Toast.makeText(getActivity(),"من فضلك ادخل على الاقل فى زكاة الفطر للفرد"+
                            GetZakatAlFeterViewModel.getInstance().getPrice(),Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etReslut= root.findViewById(R.id.sumofzakah);


        btn_zakah_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is passed to the hosting activity's onBackPressed.
                getActivity().onBackPressed();
            }
        });


        btn_zakah_continue = root.findViewById(R.id.btn_zakah_continue);
        btn_zakah_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same two-decimal price threshold used by the watchers is recomputed here at
                // click time.
                double killo = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f",
                        GetZakatAlFeterViewModel.getInstance().getPrice()));


                if(!etFatrAmount.getText().toString().isEmpty() && Validation.isNumber(etFatrAmount.getText().toString())
                        && Double.parseDouble(etFatrAmount.getText().toString())>=killo){

                    if(!etNumFamily.getText().toString().isEmpty() && etNumFamily.getText().toString().length()>0
                            && Integer.parseInt(etNumFamily.getText().toString())>0){

                        double res= (Integer.parseInt(etNumFamily.getText().toString()))*(Double.parseDouble(etFatrAmount.getText().toString()));


                        // The result is written with three decimals and then read back from the
                        // field, so the text sent on matches what the user sees.
                        etReslut.setText(String.format(Locale.ENGLISH, "%.3f",res));

                        if(!etReslut.getText().toString().isEmpty() && Double.parseDouble(etReslut.getText().toString())>0){

                            // Name from the view model, null, and the result string passed twice
                            // build the payment item.
                            ElectronicPay item = new ElectronicPay(GetZakatAlFeterViewModel.getInstance().getName()
                                    , null,
                                    etReslut.getText().toString(),
                                    etReslut.getText().toString());

                            ((FetrZakahActivityViewController)getActivity()).moveToSpendingFragment(item);

                        }else {

                            Toast.makeText(getActivity(), R.string.error_amount_zakah_money,Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), R.string.error_amount_zakah_osra,Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(getActivity()," من فضلك ادخل على الاقل فى زكاة الفطر للفرد"+
                            GetZakatAlFeterViewModel.getInstance().getPrice(),Toast.LENGTH_LONG).show();
                }


            }
        });

    }

    private void callApi() {
        // Passes this fragment as the Updatable, so the view model's callback lands in update.
        GetZakatAlFeterViewModel.getInstance().get_Zakat_AlFeter(getActivity(), this);
    }




    @Override
    public void update(WebServices webServices) {
        // The price goes through %.2f and back through Double, so 7.456 shows "7.46" and 7.5 shows
        // "7.5"; setting the text fires the amount watcher, which recomputes the result.
        String killo = String.valueOf(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f",
                GetZakatAlFeterViewModel.getInstance().getPrice())));

        etFatrAmount.setText(killo);
    }
}
