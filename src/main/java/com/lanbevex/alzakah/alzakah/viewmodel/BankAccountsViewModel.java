/*
 * Fetches the bank-account data from the Zakah web service and keeps it in a static field that
 * every instance reads through getBankAccounts. The two-argument getAllBankAccounts saves the
 * context and listener, shows progress and enqueues the Retrofit call. On a response it stores and
 * logs the body, hides progress and notifies the Updatable with the BankAccounts key. On failure
 * it only hides progress. The no-argument overload runs the same request with no progress or
 * listener and only replaces the stored data.
 */
package com.lanbevex.alzakah.alzakah.viewmodel;

import android.content.Context;
import android.util.Log;

import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.ZakahServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.BankAccounts;
import com.lanbevex.utilsdk.utilaarlibrary.util.UtilsSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAccountsViewModel {
    private static final String TAG = BankAccountsViewModel.class.getSimpleName();
    private static BankAccountsViewModel instance;
    /**
     * Static, so data fetched through one object is what every object from getInstance returns. It
     * holds an empty BankAccounts from the start of a request until the response body replaces it.
     */
    private static BankAccounts bankAccounts;
    private Context mContext;
    private Updatable updatable;

    private BankAccountsViewModel() {
    }

    /**
     * Returns the stored instance if the static field is set, otherwise a new object that is not
     * stored here; callers share results through the static bankAccounts, not through the object.
     */
    public static BankAccountsViewModel getInstance() {

        if (instance != null) {
            return instance;

        } else {

            return new BankAccountsViewModel();
        }

    }

    public void getAllBankAccounts(Context mContext, Updatable updatable) {
        // Saved before the request because onSuccess and onError run later on the callback and
        // read these fields.
        this.updatable = updatable;
        this.mContext = mContext;
        // Reset before the call, so a read during the request sees empty data rather than the
        // previous result.
        bankAccounts = new BankAccounts();
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        Utils.getInstance(this.mContext).showProgress();
        // Builds its own Call only to read the request URL for the log; only the Call created
        // below is enqueued.
        UtilsSDK.getInstance().getLogUtilsInstance().e(TAG, "getCities URL: " + jmtServices.getAllBankAccounts().request().url());

        Call<BankAccounts> call = jmtServices.getAllBankAccounts();
        call.enqueue(new Callback<BankAccounts>() {
            @Override
            public void onResponse(Call<BankAccounts> call, Response<BankAccounts> response) {
                Log.e(TAG, "getBankAccounts URL:  onResponse ");
                bankAccounts = response.body();
                // The body is logged as JSON before the listener is told, so the log shows exactly
                // what the listener will read.
                UtilsSDK.getInstance().getLogUtilsInstance().json(TAG, bankAccounts.toString());
                onSuccess();
            }

            @Override
            public void onFailure(Call<BankAccounts> call, Throwable t) {
                Log.e(TAG, "getBankAccounts URL:  onFailure ");
                onError();
            }
        });


    }

    public void getAllBankAccounts() {
        bankAccounts = new BankAccounts();
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        Log.e(TAG, "getCities URL: " + jmtServices.getAllBankAccounts().request().url());

        Call<BankAccounts> call = jmtServices.getAllBankAccounts();
        call.enqueue(new Callback<BankAccounts>() {
            @Override
            public void onResponse(Call<BankAccounts> call, Response<BankAccounts> response) {
                Log.e(TAG, "getBankAccounts URL:  onResponse ");
                bankAccounts = response.body();
            }

            @Override
            public void onFailure(Call<BankAccounts> call, Throwable t) {
                Log.e(TAG, "getBankAccounts URL:  onFailure ");

            }
        });


    }

    private void onSuccess() {

        Utils.getInstance(mContext).dismissProgress();
        // Notified after progress is hidden and the body stored, so the listener can read
        // getBankAccounts at once.
        updatable.update(WebServices.BankAccounts);
    }

    private void onError() {

        Utils.getInstance(mContext).dismissProgress();
    }

    public BankAccounts getBankAccounts() {
        return bankAccounts;
    }
}
