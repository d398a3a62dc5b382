/*
 * Application subclass that, at process start, stores itself as a static singleton and starts
 * loading shared reference data through the view-model singletons. It also lazily builds and
 * caches the Retrofit service and an in-memory list of electronic payments, which callers share
 * through getInstance. It passes a connectivity listener into a static field of
 * ConnectivityReceiver.
 */
package com.lanbevex.alzakah.alzakah;

import android.app.Application;

import com.lanbevex.alzakah.alzakah.helpers.network.ConnectivityReceiver;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.RetrofitClient;
import com.lanbevex.alzakah.alzakah.helpers.retrofit.ZakahServices;
import com.lanbevex.alzakah.alzakah.models.ElectronicPay;
import com.lanbevex.alzakah.alzakah.viewmodel.BankAccountsViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.CitiesViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.GetCurrencyViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.MaterialsViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.ZakahOutletsViewModel;

import java.util.ArrayList;

public class AlZakahAppController extends Application {
    public static final String TAG = AlZakahAppController.class.getSimpleName();
    private static AlZakahAppController mInstance;
    private ZakahServices zakahServices;
    private ArrayList<ElectronicPay> electronicPayLst;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before callAPI, so any code reached from the loads that calls getInstance gets
        // this object rather than null.
        mInstance = this;
        callAPI();
    }

    //load any shared data that hasn't been fetched yet
    public void callAPI() {
        if (MaterialsViewModel.getInstance().getMaterialsArray() == null)
            MaterialsViewModel.getInstance().getAllMaterials();
        if (CitiesViewModel.getInstance().getCitiesArray() == null)
            CitiesViewModel.getInstance().getAllCities();
        if (ZakahOutletsViewModel.getInstance().getZakahOutletsArray() == null)
            ZakahOutletsViewModel.getInstance().getAllZakahOutlets();
        if (BankAccountsViewModel.getInstance().getBankAccounts() == null)
            BankAccountsViewModel.getInstance().getAllBankAccounts();
        // Currencies are refetched when the cached list is empty as well as when it is null, while
        // the other four loads are skipped once any list exists, even an empty one.
        if (GetCurrencyViewModel.getInstance().getCurrenciesArray() == null || GetCurrencyViewModel.getInstance().getCurrenciesArray().size() == 0)
            GetCurrencyViewModel.getInstance().getAllCurrencies();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AlZakahAppController getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // This is a static field, so each call replaces the previous listener.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Creates the Retrofit service on the first call and returns that same instance afterwards.
     */
    public ZakahServices getJMTServices() {
        if (zakahServices == null)
            zakahServices = RetrofitClient.create();
        return zakahServices;
    }

    /**
     * Returns one shared mutable list, created empty on first use, so every caller sees the
     * others' additions.
     */
    public ArrayList<ElectronicPay> getElectronicPayLst() {
        if (electronicPayLst == null)
            electronicPayLst = new ArrayList<>();

        return electronicPayLst;
    }


}
