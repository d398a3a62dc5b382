/*
 * Asks the server for a payment page URL for a payment id and amount, then tells an Updatable
 * listener when one is ready. getPaymentUrl keeps the context and listener, shows progress, builds
 * a JSON body and enqueues the request when the network is up. A 2xx reply replaces the static
 * singleton, so the caller reads the URL through getInstance().getUrl() after its update callback
 * fires.
 */
package com.lanbevex.alzakah.alzakah.viewmodel;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.helpers.NetworkUtils;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.ZakahServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StsPaymentGetUrl {

    @SerializedName("SuccesFlag")
    private int succesFlag;

    @SerializedName("MSG")
    private String MSG;

    @SerializedName("URL")
    private String url;

    private Context mContext;
    /**
     * Holds either the empty object made by getInstance or the last 2xx reply.
     */
    private static StsPaymentGetUrl stsPaymentGetUrl;
    private Updatable updatable;

    private StsPaymentGetUrl() {
    }

    /**
     * The first call creates and stores the object; later calls return it until a reply replaces
     * it.
     */
    public static StsPaymentGetUrl getInstance() {
        if (stsPaymentGetUrl == null)
            return stsPaymentGetUrl = new StsPaymentGetUrl();
        return stsPaymentGetUrl;
    }


    public void getPaymentUrl(Context mContext, Updatable updatable, String amount, int paymentId) {

        this.mContext = mContext;
        this.updatable = updatable;
        ZakahServices svc = AlZakahAppController.getInstance().getJMTServices();
        Utils.getInstance(mContext).showProgress();
        // Example body: paymentId 12 and amount "150" give {"PaymentID":12,"amount":"150"}, with
        // amount sent as the string passed in.
        JsonObject jParam = new JsonObject();
        jParam.addProperty("PaymentID", paymentId);
        jParam.addProperty("amount", amount);
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            svc.getPaymentUrl(jParam).enqueue(new Callback<StsPaymentGetUrl>() {
                @Override
                public void onResponse(Call<StsPaymentGetUrl> call, Response<StsPaymentGetUrl> response) {
                    // Replies outside 2xx do nothing here: the previous object stays and onSuccess
                    // is not called.
                    if (response.isSuccessful()) {
                        stsPaymentGetUrl = response.body();
                        onSuccess();
                    }
                }

                @Override
                public void onFailure(Call<StsPaymentGetUrl> call, Throwable t) {

                    // Only logs the payment number held by PostZakahPaymentViewModel; nothing else
                    // reads it here.
                    Log.e("gggg", "update:[SaveZakahPayment]" + PostZakahPaymentViewModel.getInstance().getZakahPaymentId());
                    onError();
                }
            });
        } else {
            onError();
        }
    }


    private void onSuccess() {
        Utils.getInstance(mContext).dismissProgress();
        // Here success is a flag of 1: a reply with SuccesFlag 1 and a URL calls update, while 0
        // does not. Because succesFlag is an int, a missing key leaves it at 0.
        if (stsPaymentGetUrl.getSuccesFlag() == 1) {
            updatable.update(WebServices.GetPaymentURl);
        }
    }

    /**
     * Hides the progress only; the listener hears nothing.
     */
    private void onError() {
        Utils.getInstance(mContext).dismissProgress();
    }

    public int getSuccesFlag() {
        return succesFlag;
    }

    public void setSuccesFlag(int succesFlag) {
        this.succesFlag = succesFlag;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
