/*
 * Loads the city list from the Zakah web service into a static list that every instance reads
 * through getCitiesArray. The listener variant shows progress, checks connectivity and enqueues
 * the call. On success it adds a prompt row at the front, stores the "booleanupdate" flag and
 * notifies the Updatable with GetCities. Without a network it shows a toast and hides progress,
 * and the listener is not notified. The silent variant only replaces the list.
 */
package com.lanbevex.alzakah.alzakah.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.lanbevex.alzakah.alzakah.AlZakahAppController;
import com.lanbevex.alzakah.alzakah.R;
import com.lanbevex.alzakah.alzakah.helpers.NetworkUtils;
import com.lanbevex.alzakah.alzakah.helpers.Utils;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.WebServices;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.ZakahServices;
import com.lanbevex.alzakah.alzakah.interfaces.Updatable;
import com.lanbevex.alzakah.alzakah.models.CitiesModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CitiesViewModel {
    private static final String TAG = CitiesViewModel.class.getSimpleName();
    private static CitiesViewModel instance;
    /**
     * Static, so the list fetched through one object is what getCitiesArray returns on every
     * object. Both fetch methods first reset it to an empty list.
     */
    private static ArrayList<CitiesModel> citiesArrayList;
    private Context mContext;
    private Updatable updatable;

    private CitiesViewModel() {
    }

    /**
     * Returns the stored instance when set, otherwise a new object that is not stored here; all
     * objects still see the same data because the list is static.
     */
    public static CitiesViewModel getInstance() {
        if (instance != null) {
            return instance;
        } else {
            return new CitiesViewModel();
        }
    }

    public void getAllCities(Context mContext, Updatable updatable) {
        this.updatable = updatable;
        this.mContext = mContext;
        citiesArrayList = new ArrayList<>();
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        // Progress is shown before the connectivity check because every branch ends in onSuccess
        // or onError, and both of them hide it.
        Utils.getInstance(this.mContext).showProgress();
        Log.e(TAG, "getCities URL: " + jmtServices.getAllCities().request().url());
        // The check decides whether a call is made at all; the URL log above runs in both cases.
        if (NetworkUtils.isNetworkAvailable(this.mContext)) {

            Call<ArrayList<CitiesModel>> call = jmtServices.getAllCities();
            call.enqueue(new Callback<ArrayList<CitiesModel>>() {
                @Override
                public void onResponse(Call<ArrayList<CitiesModel>> call, Response<ArrayList<CitiesModel>> response) {
                    Log.e(TAG, "getCities URL:  onResponse ");
                    // The body replaces the empty list before onSuccess adds the prompt row to it.
                    citiesArrayList = response.body();
                    onSuccess();
                }

                @Override
                public void onFailure(Call<ArrayList<CitiesModel>> call, Throwable t) {
                    Log.e(TAG, "getCities URL:  onFailure ");
                    onError();
                }
            });
        } else {
            // No call is made here, so the list stays the empty one created above and the listener
            // is not notified.
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.error_network_connection),
                    Toast.LENGTH_LONG).show();
            onError();
        }
    }

    /**
     * Silent variant with no connectivity check, progress, prompt row or listener. The list is
     * replaced when the response arrives and stays empty on failure. Its list has no prompt row,
     * so "booleanupdate" is set back to false and the pages fetch their own list.
     */
    public void getAllCities() {
        citiesArrayList = new ArrayList<>();
        AlZakahAppController.getInstance().getSharedPreferences("Viewmodelupdate", Context.MODE_PRIVATE).edit().putBoolean("booleanupdate", false).apply();
        ZakahServices jmtServices = AlZakahAppController.getInstance().getJMTServices();
        Log.e(TAG, "getCities URL: " + jmtServices.getAllCities().request().url());

        Call<ArrayList<CitiesModel>> call = jmtServices.getAllCities();
        call.enqueue(new Callback<ArrayList<CitiesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CitiesModel>> call, Response<ArrayList<CitiesModel>> response) {
                Log.e(TAG, "getCities URL:  onResponse ");
                citiesArrayList = response.body();
            }

            @Override
            public void onFailure(Call<ArrayList<CitiesModel>> call, Throwable t) {
                Log.e(TAG, "getCities URL:  onFailure ");

            }
        });
    }

    private void onSuccess() {

        Utils.getInstance(mContext).dismissProgress();
        // The row has only its city name set and goes in at index 0. A response of 3 cities
        // therefore yields 4 entries, with real cities at indexes 1 to 3.
        CitiesModel citiesModel = new CitiesModel();
        citiesModel.setCityName("اختر مكان الصرف ");
        citiesArrayList.add(0, citiesModel);
        // Sets "booleanupdate" to true in the "Viewmodelupdate" preferences, where the spending
        // pages read it. commit writes synchronously, so the flag is stored before the listener is
        // notified.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Viewmodelupdate", Context.MODE_PRIVATE).edit();
        editor.putBoolean("booleanupdate", true);
        editor.commit();
        // Runs last, after progress is hidden, the row added and the flag stored, so the listener
        // reads the finished list.
        updatable.update(WebServices.GetCities);
    }

    private void onError() {

        // Only hides progress; the list and the flag are left as they were.
        Utils.getInstance(mContext).dismissProgress();
    }

    public ArrayList<CitiesModel> getCitiesArray() {
        return citiesArrayList;
    }
}
