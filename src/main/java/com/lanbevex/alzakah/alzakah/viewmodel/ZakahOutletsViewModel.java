/*
 * Fetches the list of zakah outlets from the server and keeps it in a static list read through
 * getZakahOutletsArray. The two-argument getAllZakahOutlets shows progress and, once a reply
 * arrives, stores its body and calls the listener, so the list should be read inside that
 * callback. The no-argument overload fills the same list silently, with no progress, network check
 * or listener. Both overloads reset the list to empty first, so a read between the call and the
 * reply sees an empty list.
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
import com.lanbevex.alzakah.alzakah.models.ZakahOutletsModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZakahOutletsViewModel {
    private static ZakahOutletsViewModel instance;
    private Context mContext;
    private Updatable updatable;
    /**
     * Static, so the list outlives the short-lived objects getInstance returns and is shared by
     * all of them.
     */
    private static ArrayList<ZakahOutletsModel> zakahOutletsModelList;
    private static final String TAG = ZakahOutletsViewModel.class.getSimpleName();

    private ZakahOutletsViewModel() {
    }

    /**
     * Nothing in this class assigns instance, so each call returns a new object; state shared
     * between calls lives only in the static list.
     */
    public static ZakahOutletsViewModel getInstance(){
        if(instance == null)
            return new ZakahOutletsViewModel();
        else
            return instance;
    }


    /**
     * Get zakah outlets from server side
     * @param c Context
     * @param update instance of Updatable
     */
    public void getAllZakahOutlets(Context c, Updatable update) {

        updatable = update;
        mContext = c;
        // Reset before the request, so stale data from an earlier fetch is not shown while
        // waiting.
        zakahOutletsModelList = new ArrayList<>();
        ZakahServices svc = AlZakahAppController.getInstance().getJMTServices();
        Utils.getInstance(c).showProgress();
        // request() on this separate Call only builds the request to log its URL; the call
        // enqueued below is a second Call object.
        Log.e(TAG, "getZakahOutlets URL: " + svc.getAllZakahOutlets().request().url());

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            svc.getAllZakahOutlets().enqueue(new Callback<ArrayList<ZakahOutletsModel>>() {
                @Override
                public void onResponse(Call<ArrayList<ZakahOutletsModel>> call, Response<ArrayList<ZakahOutletsModel>> response) {
                    Log.e(TAG, "getZakahOutlets URL:  onResponse ");
                    // On a non-2xx reply Retrofit's body() is null, so the list becomes null and
                    // the listener is still called.
                    zakahOutletsModelList = response.body();

                    onSuccess();
                }

                @Override
                public void onFailure(Call<ArrayList<ZakahOutletsModel>> call, Throwable t) {
                    Log.e(TAG, "getZakahOutlets URL:  onFailure ");
                    onError();
                }
            });

        }else{

            // Offline: the toast is shown, the list stays empty and the listener is not called.
            Toast.makeText(c, c.getResources().getString(R.string.error_network_connection), Toast.LENGTH_LONG).show();
           onError();
        }

    }

    /**
     * Get zakah outlets from server side without progress or callback
     *
     */
    public void getAllZakahOutlets() {

        zakahOutletsModelList = new ArrayList<>();

        ZakahServices svc = AlZakahAppController.getInstance().getJMTServices();

        Log.e(TAG, "getZakahOutlets URL: " + svc.getAllZakahOutlets().request().url());

            // With no listener, a failure just leaves the list empty as set above.
            svc.getAllZakahOutlets().enqueue(new Callback<ArrayList<ZakahOutletsModel>>() {
                @Override
                public void onResponse(Call<ArrayList<ZakahOutletsModel>> call, Response<ArrayList<ZakahOutletsModel>> response) {
                    Log.e(TAG, "getZakahOutlets URL:  onResponse ");
                    zakahOutletsModelList = response.body();
                }

                @Override
                public void onFailure(Call<ArrayList<ZakahOutletsModel>> call, Throwable t) {
                    Log.e(TAG, "getZakahOutlets URL:  onFailure ");
                }
            });

    }

    /**
     * Progress is dismissed before the listener receives the ZakahOutlets key.
     */
    private void onSuccess(){
        Utils.getInstance(mContext).dismissProgress();
        updatable.update(WebServices.ZakahOutlets);
    }

    private void onError(){
        Utils.getInstance(mContext).dismissProgress();

    }

    /**
     * Returns the live static list: empty before a reply, null after a non-2xx one.
     */
    public ArrayList<ZakahOutletsModel> getZakahOutletsArray(){
        return zakahOutletsModelList;
    }

}
