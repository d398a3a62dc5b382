/*
 * Retrofit call that fetches a GetIPAddressViewModel from a full URL supplied on each call through
 * @Url.
 */
package com.lanbevex.alzakah.alzakah.helpers.retrofit;

import com.lanbevex.alzakah.alzakah.viewmodel.GetIPAddressViewModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetIpAddress {
    @GET
    Call<GetIPAddressViewModel> getIPAddress(@Url String url);
}
