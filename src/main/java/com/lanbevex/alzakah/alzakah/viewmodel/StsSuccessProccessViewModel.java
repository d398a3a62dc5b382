/*
 * Posts a log string and an id, wrapped in a StsSuccessModel, through the shared Retrofit service
 * and notifies an Updatable listener on success. sts_success_proccess stores the context and
 * listener first, shows progress, then either enqueues the request or, offline, dismisses the
 * progress and shows a toast. The reply body is of this same class and onSuccess keeps it as the
 * static instance, so later getInstance calls return the last reply.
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
import com.lanbevex.alzakah.alzakah.models.StsSuccessModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StsSuccessProccessViewModel {

    /**
     * Filled from the reply's SuccesFlag and MSG keys.
     */
    @SerializedName("SuccesFlag")
    private Integer succesFlag;

    @SerializedName("MSG")
    private String mSG;

    private Context mContext;
    private static final String TAG = StsSuccessProccessViewModel.class.getSimpleName();

    private Updatable updatable;
    /**
     * Null until onSuccess stores a reply.
     */
    private static StsSuccessProccessViewModel instance;

    private StsSuccessProccessViewModel() {
    }

    /**
     * Before any reply arrives each call returns a new, unstored object; after one it returns that
     * reply.
     */
    public static StsSuccessProccessViewModel getInstance(){
        if (instance == null){
            return new StsSuccessProccessViewModel();
        }
        else
            return instance;

    }

    /**
     * log and sts_id go unchanged into StsSuccessModel; the context and listener are kept first
     * because the callbacks use them.
     */
    public void sts_success_proccess(String log, Integer sts_id, Context c, Updatable update) {
        updatable = update;
        mContext =  c;
        ZakahServices svc = AlZakahAppController.getInstance().getJMTServices ();

        Log.e(TAG, "toString : log    => " + log );
        Log.e(TAG, "toString : sts_id => " + sts_id );
        // Gson serializes the model only for the log line below; Retrofit receives the model
        // object itself.
        StsSuccessModel stsSuccessProccessModel = new StsSuccessModel(log,sts_id);
        Gson sts_proccess = new Gson();
        Log.e(TAG, "toString => " + sts_proccess.toJson(stsSuccessProccessModel));
        Utils.getInstance(mContext).showProgress();

        // Checked after showProgress so the offline branch's onError can dismiss it.
        if (NetworkUtils.isNetworkAvailable(mContext))
        {

            svc.stsSuccessProccess(stsSuccessProccessModel).enqueue(new Callback<StsSuccessProccessViewModel>() {
                @Override
                public void onResponse(Call<StsSuccessProccessViewModel> call, Response<StsSuccessProccessViewModel> response) {
                    // Every HTTP reply, error status included, goes to onSuccess.
                    onSuccess(response);
                    Log.e(TAG, "onResponse: " + response.body().toString());
                }

                @Override
                public void onFailure(Call<StsSuccessProccessViewModel> call, Throwable t) {
                    // The toast shows fixed text; the throwable's message goes only to the log.
                    Toast.makeText(mContext, "onFailure---", Toast.LENGTH_LONG).show();
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    onError();
                }
            });
        }
        else {
            onError();
            Toast.makeText(mContext, c.getResources().getString(R.string.error_network_connection), Toast.LENGTH_LONG).show();
        }

    }

    private void onSuccess(Response<StsSuccessProccessViewModel> response) {
        Utils.getInstance(mContext).dismissProgress();
        instance = response.body();
        // The listener is notified only for a flag of 0. Other values, or none, only dismiss the
        // progress, and the message stays readable through getmSG().
        if (Integer.valueOf(0).equals(instance.getSuccesFlag()))
        {
            updatable.update(WebServices.StsSuccessProcess);
        }
    }

    /**
     * Shared by both failure paths; only the progress is dismissed.
     */
    private void onError() {

        Utils.getInstance(mContext).dismissProgress();
    }

    public Integer getSuccesFlag() {
        return succesFlag;
    }

    public void setSuccesFlag(Integer succesFlag) {
        this.succesFlag = succesFlag;
    }

    public String getmSG() {
        return mSG;
    }

    public void setmSG(String mSG) {
        this.mSG = mSG;
    }

    /**
     * Used by the onResponse log to show the parsed reply.
     */
    @Override
    public String toString() {
        return "StsSuccessProccessViewModel{" +
                "succesFlag=" + succesFlag +
                ", mSG='" + mSG + '\'' +
                '}';
    }
}
