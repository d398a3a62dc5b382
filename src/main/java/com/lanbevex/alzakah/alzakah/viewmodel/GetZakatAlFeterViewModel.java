/*
 * Fetches one record made of an id, a name and a price, and lets Gson parse the response into a
 * new GetZakatAlFeterViewModel through its "Id", "Name" and "Price" fields. The request shows
 * progress, checks connectivity and enqueues the call. On a response the parsed object replaces
 * the static instance, progress is hidden and the Updatable is notified with getZakatAlFeter. On
 * failure, or with no network, a toast is shown and progress is hidden without notifying, and any
 * earlier stored instance stays in place.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetZakatAlFeterViewModel {
    private static final String TAG = GetZakatAlFeterViewModel.class.getSimpleName();
    private static GetZakatAlFeterViewModel instance;
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Name")
    private String name;
    /**
     * A float, so a body without "Price" leaves it at 0.0.
     */
    @SerializedName("Price")
    private float price;
    private Updatable updatable;
    private Context mContext;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }


    /**
     * Used by the response log in onResponse to print the parsed body.
     */
    @Override
    public String toString() {
        return "ZakatAlFeterModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                '}';
    }

    private GetZakatAlFeterViewModel() {
    }

    /**
     * After a successful request this returns the parsed record, so getPrice reads the fetched
     * value. Before that, each call returns a new empty object that is not stored.
     */
    public static GetZakatAlFeterViewModel getInstance() {

        if (instance != null) {
            return instance;

        } else {

            return new GetZakatAlFeterViewModel();
        }

    }


    public void get_Zakat_AlFeter(Context mContext, Updatable updatable) {
        this.updatable = updatable;
        this.mContext = mContext;
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        // These logs print the fields of the object the method was called on. For a new object
        // they are null, null and 0.0; for a stored instance they are the previous response.
        Log.e(TAG, "toString : name    => " + name);
        Log.e(TAG, "toString : id => " + id);
        Log.e(TAG, "toString : price => " + price);
        // Progress is shown before the connectivity check because both branches end by hiding it,
        // through onSuccess or onError.
        Utils.getInstance(mContext).showProgress();
        if (NetworkUtils.isNetworkAvailable(this.mContext)) {
            jmtServices.getZakatAlFeter().enqueue(new Callback<GetZakatAlFeterViewModel>() {

                @Override
                public void onResponse(Call<GetZakatAlFeterViewModel> call, Response<GetZakatAlFeterViewModel> response) {

                    // onSuccess runs before the response log, so the listener is notified first.
                    onSuccess(response);
                    Log.e(TAG, "onResponse: " + response.body().toString());
                }

                @Override
                public void onFailure(Call<GetZakatAlFeterViewModel> call, Throwable t) {

                    Toast.makeText(mContext,
                            "onFailure---",
                            Toast.LENGTH_LONG).show();
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    onError();
                }
            });
        } else {
            onError();
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.error_network_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void onSuccess(Response<GetZakatAlFeterViewModel> response) {

        Utils.getInstance(mContext).dismissProgress();
        // Results are published by swapping the static instance. After update, callers read the
        // record through getInstance(), not through the object that started the request.
        instance = response.body();
        updatable.update(WebServices.getZakatAlFeter);
    }

    private void onError() {

        Utils.getInstance(mContext).dismissProgress();
    }


}
