/*
 * Retrofit service definition that ApiClient turns into a proxy. Each method maps to one endpoint
 * path relative to the configured base URL and returns an unstarted Call. Login, OTP verification,
 * forgotten password and the status check by serial and IMEI send no Authorization header; every
 * other method takes its value as a parameter. The Gson converter turns responses into
 * ApiResponse, TransactionResponse, TransactionModel, UpiStatusResponse or lists of
 * TransactionAggregateResponse.
 */
package in.raltevik.payment.sdk;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@Sanitized
interface ApiInterface {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the full base URL path rather
     * than the host root.
     */
    @POST("v3.0/terminals/login")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> login(@Body ApiRequest loginRequest);

    @POST("v1.0/terminals/otp/verify")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> verifyTerminalOtp(@Body ApiRequest loginRequest);

    @POST("v3.0/terminals/password/change")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> changePassword(@Body ApiRequest changePasswordRequest,@Header("Authorization") String auth_token);

    @POST("v3.0/terminals/forgot/password")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> forgotPassword(@Body ApiRequest forgotPasswordRequest);

    @POST("v1.0/transactions/send")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> doTransaction(@Body ApiRequest transactionRequest,
                              @Header("Authorization") String auth_token);

    @POST("v1.0/transactions/void")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> doVoid(@Body ApiRequest voidRequest,
                              @Header("Authorization") String auth_token);

    @POST("v1.0/transactions/complete")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> doComplete(@Body ApiRequest completeRequest,
                              @Header("Authorization") String auth_token);

    @POST("v1.0/transactions/reversal")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> doReversal(@Body ApiRequest reversalRequest,
                              @Header("Authorization") String auth_token);

    /**
     * Unlike the other methods, this one sets no Accept header. The id is URL-encoded into the
     * path, and a null id makes Retrofit throw IllegalArgumentException.
     */
    @GET(value = "v1.0/terminals/transactions/{id}")
    Call<ApiResponse> doStatusCheck(@Path(value = "id") String trx_id,@Query( value = "device_serial_no") String device_serial_no,
                                        @Query( value = "imei_number") String imei_number);

    @GET(value = "v1.0/transactions/terminal")
    @Headers({"Accept: application/json"})
    Call<TransactionResponse> getTerminalTransactions(@Header("Authorization") String auth_token,@QueryMap Map<String,Object> queryMap);

    @GET(value = "v1.0/transactions/terminal/aggregate")
    @Headers({"Accept: application/json"})
    Call<List<TransactionAggregateResponse>> getTerminalTrxnAggregate(@Header("Authorization") String auth_token, @QueryMap Map<String,Object> queryMap);

    @GET(value = "v1.0/transactions/terminal/timeline")
    @Headers({"Accept: application/json"})
    Call<List<TransactionAggregateResponse>> getTerminalTrxnTimeline(@Header("Authorization") String auth_token,@QueryMap Map<String,Object> queryMap);

    /**
     * Combines a JSON body with query parameters on the same POST.
     */
    @POST("v1.0/transactions/terminal/today")
    @Headers({"Accept: application/json"})
    Call<TransactionResponse> getTodayTransactions(@Body ApiRequest todayTransactionRequest,
                                                  @Header("Authorization") String auth_token,
                                                  @QueryMap Map<String,Object> queryMap);

    @Headers({"Accept: application/json"})
    @GET(value = "v1.0/terminals/transactions/{transaction_id}")
    Call<TransactionModel> getTransactionStatusById(@Path(value = "transaction_id",encoded = true) String transactionId,@Header("Authorization") String auth_token);

    @Headers({"Accept: application/json"})
    @POST("v1.0/terminals/aeps/keyexchange")
    Call<ApiResponse> aepsKeyExchange(@Body ApiRequest changePasswordRequest, @Header("Authorization") String auth_token);

    @Headers({"Accept: application/json"})
    @POST("v1.0/terminals/aeps/keyexchange/ack")
    Call<ApiResponse> aepsKeyExchangeAck(@Header("Authorization") String auth_token);

    /**
     * The tmk and dukpt endpoints each pair with an ack endpoint that takes the same body and
     * header types.
     */
    @Headers({"Accept: application/json"})
    @POST("v1.0/terminals/tmk")
    Call<ApiResponse> getTmk(@Body ApiRequest changePasswordRequest, @Header("Authorization") String auth_token);

    @Headers({"Accept: application/json"})
    @POST("v1.0/terminals/tmk/ack")
    Call<ApiResponse> getTmkAck(@Body ApiRequest changePasswordRequest, @Header("Authorization") String auth_token);

    @Headers({"Accept: application/json"})
    @POST("v1.0/terminals/dukpt")
    Call<ApiResponse> getDukpt(@Body ApiRequest changePasswordRequest, @Header("Authorization") String auth_token);

    @Headers({"Accept: application/json"})
    @POST("v1.0/terminals/dukpt/ack")
    Call<ApiResponse> getDukptAck(@Body ApiRequest changePasswordRequest, @Header("Authorization") String auth_token);

    @POST("v1.0/transactions/terminal/refund/{transaction_id}")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> submitRefundRequest(@Path(value = "transaction_id",encoded = true) String transactionId,
                                                            @Body ApiRequest apiRequest,
                                                            @Header("Authorization") String auth_token);

    @Headers({"Accept: application/json"})
    @POST("v1.0/transactions/aeps/2fa/authentication")
    Call<ApiResponse> doMerchantAuthTransaction(@Body ApiRequest changePasswordRequest, @Header("Authorization") String auth_token);

    @Headers({"Accept: application/json"})
    @POST("v1.0/transactions/check/aeps/2fa")
    Call<ApiResponse> aepsCheckAuth(@Header("Authorization") String auth_token);

    @POST("v1.0/transactions/upi/dynamic")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> getUpiQrCode(@Body ApiRequest qrRequest, @Header("Authorization") String auth_token);

    /**
     * Returns UpiStatusResponse rather than ApiResponse, and ApiClient hands this Call back
     * unstarted so the caller controls when it runs.
     */
    @POST("v1.0/transactions/upi/status/{transaction_id}")
    @Headers({"Accept: application/json"})
    Call<UpiStatusResponse> getUpiTransactionStatus
            (
                    @Path(value = "transaction_id",encoded = true) String transactionId,
                    @Body ApiRequest apiRequest,
                    @Header("Authorization") String auth_token
    );

    /**
     * A GET with only the Authorization header and no query parameters.
     */
    @GET(value = "v1.0/terminals/support")
    @Headers({"Accept: application/json"})
    Call<ApiResponse> getSupportDetails(@Header("Authorization") String auth_token);
}
