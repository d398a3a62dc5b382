/*
 * Fetches the currency list and lets Gson parse the response straight into a new
 * GetCurrencyViewModel. Its "Result", "SuccesFlag" and "MSG" fields fill the list, the status and
 * the message. On a response the parsed object replaces the static instance, so getInstance
 * afterwards returns the fetched data. The listener variant then hides progress and notifies the
 * Updatable with GetCurrencies only when the status is 0. Failure, or no network after a toast,
 * only hides progress. The silent variant replaces the instance with no progress or notification.
 */
package com.lanbevex.alzakah.alzakah.viewmodel;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;
import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.NetworkUtils;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.ZakahServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.CurrencyModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCurrencyViewModel {
    private static final String TAG = GetCurrencyViewModel.class.getSimpleName();
    private static GetCurrencyViewModel instance;


    /**
     * Filled by Gson from "Result". It starts empty, so an object that has not been loaded returns
     * an empty list rather than null.
     */
    @SerializedName("Result")
    private ArrayList<CurrencyModel> CurrenciesArrayList = new ArrayList<>();
    /**
     * An int, so a body without "SuccesFlag" keeps the default 0 and counts as a status that
     * notifies the listener.
     */
    @SerializedName("SuccesFlag")
    private int statusId;
    @SerializedName("MSG")
    private String message;
    private Context mContext;
    private Updatable updatable;

    private GetCurrencyViewModel() {
    }

    public String getMessage() {
        return message;
    }

    /**
     * Boxes the parsed int; onSuccess compares it with 0.
     */
    public Integer getStatusId() {
        return statusId;
    }

    /**
     * Once a response has been stored, this returns that parsed object. Before that, each call
     * returns a new empty object that is not stored.
     */
    public static GetCurrencyViewModel getInstance() {
        if (instance != null) {
            return instance;
        } else {
            return new GetCurrencyViewModel();
        }
    }


    public void getAllCurrencies(Context context, Updatable updatable) {
        this.mContext = context;
        this.updatable = updatable;
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        Utils.getInstance(mContext).showProgress();
        Log.e(TAG, "getAllCurrencies URL: " + jmtServices.getAllCurrencies().request().url());

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            Call<GetCurrencyViewModel> call = jmtServices.getAllCurrencies();
            call.enqueue(new Callback<GetCurrencyViewModel>() {
                @Override
                public void onResponse(Call<GetCurrencyViewModel> call, Response<GetCurrencyViewModel> response) {
                    Log.e(TAG, "getAllCurrencies URL:  onResponse ");
                    // This checks the list of the object that started the request, not the parsed
                    // body assigned next; the fetched data lives in the object that replaces the
                    // instance.
                    if (CurrenciesArrayList == null) {
                        CurrenciesArrayList = new ArrayList<>();
                    }
                    // Results are published by replacing the static instance. After update, read
                    // them with getInstance().getCurrenciesArray(), not through the object that
                    // made the call.
                    instance = response.body();
                    onSuccess();
                }

                @Override
                public void onFailure(Call<GetCurrencyViewModel> call, Throwable t) {
                    Log.e(TAG, "getAllCurrencies URL:  onFailure ");
                    onError();
                }
            });
        } else {
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.error_network_connection),
                    Toast.LENGTH_LONG).show();
            onError();
        }
    }

    public void getAllCurrencies() {
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        Log.e(TAG, "getAllCurrencies URL: " + jmtServices.getAllCurrencies().request().url());

        Call<GetCurrencyViewModel> call = jmtServices.getAllCurrencies();
        call.enqueue(new Callback<GetCurrencyViewModel>() {
            @Override
            public void onResponse(Call<GetCurrencyViewModel> call, Response<GetCurrencyViewModel> response) {
                Log.e(TAG, "getAllCurrencies URL:  onResponse ");
                if (CurrenciesArrayList == null) {
                    CurrenciesArrayList = new ArrayList<>();
                }
                instance = response.body();
            }

            @Override
            public void onFailure(Call<GetCurrencyViewModel> call, Throwable t) {
                Log.e(TAG, "getAllCurrencies URL:  onFailure ");

            }
        });
    }

    private void onSuccess() {

        Utils.getInstance(mContext).dismissProgress();
        // Reads the status from the newly stored instance. With any status other than 0, progress
        // is hidden but the listener hears nothing.
        if (instance.getStatusId() == 0) {
            updatable.update(WebServices.GetCurrencies);
        }
    }

    private void onError() {
        Utils.getInstance(mContext).dismissProgress();
    }

    public ArrayList<CurrencyModel> getCurrenciesArray() {
        return CurrenciesArrayList;
    }
}
