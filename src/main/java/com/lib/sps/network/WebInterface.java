/*
 * Retrofit service with three POST calls, each sending a string map as the body and returning a
 * string-to-object map.
 */
package com.lib.sps.network;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WebInterface {
    /**
     * The continuation parameter gives the Kotlin suspending-call form, so callers suspend until
     * the response arrives.
     */
    @POST("/get/ekyc/master-data")
    Object fetchMasterData(@Body HashMap<String, String> requestBody, Continuation<? super Response<HashMap<String, Object>>> continuation);

    @POST("/get/ekyc/otp-data")
    Object resendOtp(@Body HashMap<String, String> requestBody, Continuation<? super Response<HashMap<String, Object>>> continuation);

    @POST("/do/ekyc/kyc-data-request")
    Object doKyc(@Body HashMap<String, String> requestBody, Continuation<? super Response<HashMap<String, Object>>> continuation);
}
