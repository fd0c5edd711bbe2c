package com.lannenex.getepaypgkit.utils;

import android.content.Context;

import com.ixdenia.Common.RestClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the getepay PG kit's Retrofit factory (a third-party payment-gateway SDK that
 * can't be had here). Both the gateway calls and the app-server call go to the app's configured
 * server (RestClient.BASE_URL), where the backend stand-in answers them.
 */
public final class AllApiCall {

    private AllApiCall() {
    }

    public static Retrofit getRetrofitInstance(Context context) {
        return build();
    }

    public static Retrofit getRetrofitInstanceforstar(Context context) {
        return build();
    }

    private static Retrofit build() {
        String base = RestClient.BASE_URL.endsWith("/") ? RestClient.BASE_URL : RestClient.BASE_URL + "/";
        return new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
