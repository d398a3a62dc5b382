/*
 * Loads the materials list from the Zakah web service into a static list that every instance reads
 * through getMaterialsArray. The listener variant saves the context and Updatable, shows progress,
 * checks connectivity and enqueues the call. On success it stores the body, hides progress and
 * notifies with GetMaterials. On failure it only hides progress; with no network it also shows a
 * toast first. The silent variant skips the check, progress and listener and only replaces the
 * list when the response arrives.
 */
package com.lanbevex.alzakah.alzakah.viewmodel;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.NetworkUtils;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.ZakahServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.MaterialsModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialsViewModel {
    private static final String TAG = MaterialsViewModel.class.getSimpleName();
    private static MaterialsViewModel instance;
    /**
     * Static, so the list fetched through one object is what getMaterialsArray returns on every
     * object. Both fetch methods reset it to an empty list before the request.
     */
    private static ArrayList<MaterialsModel> materialsArrayList;
    private Context mContext;
    private Updatable updatable;

    private MaterialsViewModel() {
    }

    /**
     * Returns the stored instance when set, otherwise a new object that is not stored here; data
     * is still shared because the list is static.
     */
    public static MaterialsViewModel getInstance() {

        if (instance != null) {
            return instance;

        } else {

            return new MaterialsViewModel();
        }

    }

    public void getAllMaterials(Context mContext, Updatable updatable) {
        this.updatable = updatable;
        this.mContext = mContext;
        // Reset first, so a read during the request, or after a missing network, sees an empty
        // list rather than the last result.
        materialsArrayList = new ArrayList<>();
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        // Shown before the connectivity check because every branch of this method ends in
        // onSuccess or onError, and both of them hide it.
        Utils.getInstance(this.mContext).showProgress();
        Log.e(TAG, "getAllMaterials URL: " + jmtServices.getAllMaterials().request().url());

        if (NetworkUtils.isNetworkAvailable(this.mContext)) {

            Call<ArrayList<MaterialsModel>> call = jmtServices.getAllMaterials();
            call.enqueue(new Callback<ArrayList<MaterialsModel>>() {
                @Override
                public void onResponse(Call<ArrayList<MaterialsModel>> call, Response<ArrayList<MaterialsModel>> response) {
                    Log.e(TAG, "getAllMaterials URL:  onResponse ");
                    // The body is stored before onSuccess, so the listener reads the new list when
                    // it is notified.
                    materialsArrayList = response.body();
                    onSuccess();
                }

                @Override
                public void onFailure(Call<ArrayList<MaterialsModel>> call, Throwable t) {
                    Log.e(TAG, "getAllMaterials URL:  onFailure ");
                    onError();
                }
            });
        } else {
            // No call is made here; the list stays the empty one created above and the listener is
            // not notified.
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.error_network_connection),
                    Toast.LENGTH_LONG).show();
            onError();
        }

    }

    /**
     * No connectivity check, progress or listener. On failure the list stays the empty one created
     * here.
     */
    public void getAllMaterials() {
        materialsArrayList = new ArrayList<>();
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        Log.e(TAG, "getAllMaterials URL: " + jmtServices.getAllMaterials().request().url());

        Call<ArrayList<MaterialsModel>> call = jmtServices.getAllMaterials();
        call.enqueue(new Callback<ArrayList<MaterialsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<MaterialsModel>> call, Response<ArrayList<MaterialsModel>> response) {
                Log.e(TAG, "getAllMaterials URL:  onResponse ");
                materialsArrayList = response.body();
            }

            @Override
            public void onFailure(Call<ArrayList<MaterialsModel>> call, Throwable t) {
                Log.e(TAG, "getAllMaterials URL:  onFailure ");

            }
        });
    }

    private void onSuccess() {

        Utils.getInstance(mContext).dismissProgress();
        // Notified after progress is hidden, so the listener works with no dialog on screen.
        updatable.update(WebServices.GetMaterials);
    }

    private void onError() {

        Utils.getInstance(mContext).dismissProgress();
    }

    /**
     * Returns the shared static list, which is empty while a request is pending and holds the
     * response body once it arrives.
     */
    public ArrayList<MaterialsModel> getMaterialsArray() {
        return materialsArrayList;
    }
}
