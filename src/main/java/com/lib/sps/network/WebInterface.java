package com.lib.sps.network;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import http.CustomerItem;
import http.ApiEndpoint;

/**
 * Each method takes its request fields as a string map and completes through the continuation with
 * the raw response, holding a string-keyed body.
 */
public interface WebInterface {
    @ApiEndpoint("/get/ekyc/master-data")
    Object fetchMasterData(@CustomerItem HashMap<String, String> requestBody, Continuation<? super Response<HashMap<String, Object>>> continuation);

    @ApiEndpoint("/get/ekyc/otp-data")
    Object resendOtp(@CustomerItem HashMap<String, String> requestBody, Continuation<? super Response<HashMap<String, Object>>> continuation);

    @ApiEndpoint("/do/ekyc/kyc-data-request")
    Object doKyc(@CustomerItem HashMap<String, String> requestBody, Continuation<? super Response<HashMap<String, Object>>> continuation);
}
