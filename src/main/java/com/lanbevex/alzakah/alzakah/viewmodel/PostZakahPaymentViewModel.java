/*
 * Sends a zakah payment to the server through the app's shared Retrofit service and reports the
 * result to an Updatable listener. saveZakahPayment stores the context, listener and payment,
 * shows progress, then either enqueues the request or, with no network, dismisses the progress and
 * shows a toast. The reply body is of this same class, its fields filled from the annotated keys,
 * and onSuccess stores it as the static instance so later getInstance calls return it, for example
 * to read the payment number.
 */
package com.lanbevex.alzakah.alzakah.viewmodel;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.NetworkUtils;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.ZakahServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.ZakahPayment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostZakahPaymentViewModel {

    /**
     * These three fields hold the server reply; the annotation keys must match the JSON names the
     * server sends.
     */
    @SerializedName("MSG")
    private String message;

    @SerializedName("SuccesFlag")
    private Integer statusId;

    @SerializedName("PaymentNo")
    private Integer zakahPaymentId;

    private Context mContext;
    private static final String TAG = PostZakahPaymentViewModel.class.getSimpleName();

    private static PostZakahPaymentViewModel instance;

    /**
     * Static, so the last payment passed to saveZakahPayment stays readable from any class until
     * the next call replaces it.
     */
    public static ZakahPayment zakahPayment;
    private Updatable updatable;

    private PostZakahPaymentViewModel() {
    }

    /**
     * Before onSuccess has stored a reply, instance is null and each call builds a new, empty
     * object that is not kept; afterwards it returns that reply.
     */
    public static PostZakahPaymentViewModel getInstance(){
        if (instance == null){
            return new PostZakahPaymentViewModel();
        }
        else
            return instance;

    }


    /**
     * Context and listener are stored before the request because both callbacks and onSuccess read
     * them from the fields.
     */
    public void saveZakahPayment(ZakahPayment zp, Context c, Updatable update) {
        mContext =  c;
        updatable = update;
        zakahPayment = zp;
        ZakahServices svc = AlZakahAppController.getInstance().getJMTServices();
        Gson zakahPay = new Gson();
        Log.e(TAG, "saveZakahPayment: " + zakahPay.toJson(zakahPayment));
        // Progress is shown before the network check so every branch can end by dismissing it in
        // onSuccess or onError.
        Utils.getInstance(mContext).showProgress();
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            svc.postZakahPayment(zakahPayment).enqueue(new Callback<PostZakahPaymentViewModel>() {
                @Override
                public void onResponse(Call<PostZakahPaymentViewModel> call, Response<PostZakahPaymentViewModel> response) {
                    // onResponse fires for every HTTP reply Retrofit receives, error status codes
                    // included, and all of them go to onSuccess.
                    onSuccess(response);
                    Log.e(TAG, "onResponse: " + response.body().toString());
                }

                @Override
                public void onFailure(Call<PostZakahPaymentViewModel> call, Throwable t) {
                    // Reached when no reply arrives at all; the toast shows fixed text and the
                    // listener is not told.
                    Toast.makeText(mContext, "onFailure", Toast.LENGTH_LONG).show();
                    onError();
                }
            });
        }
        else {
            onError();
            Toast.makeText(mContext, c.getResources().getString(R.string.error_network_connection), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * The listener is told only when the reply's SuccesFlag is 0. Any other value, or none, just
     * dismisses the progress.
     */
    private void onSuccess(Response<PostZakahPaymentViewModel> response) {
        Utils.getInstance(mContext).dismissProgress();
        // Storing the reply as the singleton is what lets getInstance().getZakahPaymentId() return
        // the server's payment number afterwards.
        instance = response.body();
        // Using equals on Integer.valueOf(0) keeps a missing flag from being unboxed: SuccesFlag 0
        // calls update, while 1 or an absent key (null) skips it.
        if (Integer.valueOf(0).equals(instance.getStatusId())) {
            updatable.update(WebServices.SaveZakahPayment);
        }

        }


    /**
     * Shared by the offline and failure paths; it only hides the progress.
     */
    private void onError() {

                Utils.getInstance(mContext).dismissProgress();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getZakahPaymentId() {
        return zakahPaymentId;
    }

    public void setZakahPaymentId(Integer zakahPaymentId) {
        this.zakahPaymentId = zakahPaymentId;
    }

    @Override
    public String toString() {
        return "PostZakahPaymentViewModel{" +
                "message='" + message + '\'' +
                ", statusId=" + statusId +
                ", zakahPaymentId=" + zakahPaymentId +
                '}';
    }
}
