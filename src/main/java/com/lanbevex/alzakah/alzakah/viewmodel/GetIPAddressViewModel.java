/*
 * Requests an IP address from a separate Retrofit service built by RetrofitClient.createIp, and
 * Gson maps the "IP" field onto a new GetIPAddressViewModel. After a connectivity check the call
 * is enqueued. On a response the parsed object replaces the static instance, progress is hidden
 * and the Updatable is notified with the SaveZakahPayment key. On failure, or with no network, a
 * toast is shown and progress is hidden without notifying.
 */
package com.lanbevex.alzakah.alzakah.viewmodel;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.NetworkUtils;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.GetIpAddress;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.RetrofitClient;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetIPAddressViewModel {
    private static final String TAG = GetIPAddressViewModel.class.getSimpleName();
    private static GetIPAddressViewModel instance;
    private Updatable updatable;
    /**
     * Filled by Gson from the "IP" field of the response body.
     */
    @SerializedName("IP")
    String ipaddress;

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    private Context mContext;

    private GetIPAddressViewModel() {
    }

    /**
     * After a successful request this returns the parsed object that holds the address. Before
     * that, each call returns a new object that is not stored.
     */
    public static GetIPAddressViewModel getInstance() {

        if (instance != null) {
            return instance;

        } else {
            return new GetIPAddressViewModel();
        }

    }


    public void getIPAddress(Context mContext, Updatable updatable) {
        this.mContext = mContext;
        this.updatable = updatable;
        GetIpAddress apiService = RetrofitClient.createIp();
        if (NetworkUtils.isNetworkAvailable(this.mContext)) {
            apiService.getIPAddress("").enqueue(new Callback<GetIPAddressViewModel>() {

                @Override
                public void onResponse(Call<GetIPAddressViewModel> call, Response<GetIPAddressViewModel> response) {

                    // onSuccess runs before the log line, so the listener is notified before the
                    // body is logged.
                    onSuccess(response);
                    Log.e(TAG, "onResponse: " + response.body().toString());
                }

                @Override
                public void onFailure(Call<GetIPAddressViewModel> call, Throwable t) {

                    Toast.makeText(mContext,
                            "onFailure",
                            Toast.LENGTH_LONG).show();
                    onError();
                }
            });
        } else {
            // Progress is hidden before the toast, and no request is made.
            onError();
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.error_network_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void onSuccess(Response<GetIPAddressViewModel> response) {

        Utils.getInstance(mContext).dismissProgress();
        // Publishes the result by replacing the static instance; after update, read the address
        // with getInstance().getIpaddress().
        instance = response.body();
        // Listeners receive the SaveZakahPayment key here, so a page waiting for the address must
        // react to that key.
        updatable.update(WebServices.SaveZakahPayment);
    }

    private void onError() {

        Utils.getInstance(mContext).dismissProgress();
    }


}
