package com.lanbevex.alzakah.alzakah.helpers.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.lanbevex.alzakah.alzakah.Constants;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The system properties alzakah.baseUrl and alzakah.ipUrl point the app at another server; by
 * default it uses the Constants. Callbacks run on the main thread, as the view models touch views.
 */
public class RetrofitClient {

    public static ZakahServices create() {
        return build(System.getProperty("alzakah.baseUrl", Constants.BASE_URL)).create(ZakahServices.class);
    }

    public static GetIpAddress createIp() {
        return build(System.getProperty("alzakah.ipUrl", Constants.IP_URL)).create(GetIpAddress.class);
    }

    private static Retrofit build(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // An answer with an error status has no body, so it goes to the call's onFailure.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return response;
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }
}
