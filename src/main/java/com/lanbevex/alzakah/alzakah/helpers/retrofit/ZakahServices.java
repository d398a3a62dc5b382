/*
 * Declares the Retrofit calls to the zakah backend. Each relative path resolves against the base
 * URL of the Retrofit instance that creates the service, and each method returns a Call that the
 * caller must execute or enqueue. The GET calls read materials, cities, outlets, bank accounts,
 * currencies and the getZakatAlFeter data. The POST calls send a ZakahPayment, an StsSuccessModel
 * or a raw JsonObject as the JSON body.
 */
package com.lanbevex.alzakah.alzakah.helpers.retrofit;

import com.google.gson.JsonObject;
import com.lanbevex.alzakah.alzakah.models.BankAccounts;
import com.lanbevex.alzakah.alzakah.models.CitiesModel;
import com.lanbevex.alzakah.alzakah.models.MaterialsModel;
import com.lanbevex.alzakah.alzakah.models.StsSuccessModel;
import com.lanbevex.alzakah.alzakah.models.ZakahOutletsModel;
import com.lanbevex.alzakah.alzakah.models.ZakahPayment;
import com.lanbevex.alzakah.alzakah.viewmodel.GetCurrencyViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.GetZakatAlFeterViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.PostZakahPaymentViewModel;
import com.lanbevex.alzakah.alzakah.viewmodel.StsPaymentGetUrl;
import com.lanbevex.alzakah.alzakah.viewmodel.StsSuccessProccessViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ZakahServices {
    @GET("GetMaterials")
    Call<ArrayList<MaterialsModel>> getAllMaterials();

    @GET("GetCities")
    Call<ArrayList<CitiesModel>> getAllCities();

    @POST("SetZakahPayment")
    Call<PostZakahPaymentViewModel> postZakahPayment(@Body ZakahPayment zakahPayment);

    @GET("GetBankAccounts")
    Call<BankAccounts> getAllBankAccounts();

    @GET("GetZakahOutlets")
    Call<ArrayList<ZakahOutletsModel>> getAllZakahOutlets();

    @GET("get_currency")
    Call<GetCurrencyViewModel> getAllCurrencies();

    @POST("sts_success_proccess")
    Call<StsSuccessProccessViewModel> stsSuccessProccess(@Body StsSuccessModel STSPayment);

    @GET("getZakatAlFeter")
    Call<GetZakatAlFeterViewModel> getZakatAlFeter();

    /**
     * The JsonObject goes out as given, so the caller must build every key by hand.
     */
    @POST("STSPayment")
    Call<StsPaymentGetUrl> getPaymentUrl(@Body JsonObject zakahPayment);

}
