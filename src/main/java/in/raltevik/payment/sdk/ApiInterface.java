package in.raltevik.payment.sdk;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import vn.f_2;
import vn.k_2;
import vn.o_2;
import vn.s_2;
import vn.t;
import vn.u_2;

@Sanitized
interface ApiInterface {

    /**
     * Login, password change and forgot-password use the v3.0 prefix while the rest use v1.0; keep
     * each prefix as written.
     */
    @o_2("v3.0/terminals/login")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> login(@vn.a_2 ApiRequest loginRequest);

    @o_2("v1.0/terminals/otp/verify")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> verifyTerminalOtp(@vn.a_2 ApiRequest loginRequest);

    @o_2("v3.0/terminals/password/change")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> changePassword(@vn.a_2 ApiRequest changePasswordRequest,@vn.i("Authorization") String auth_token);

    @o_2("v3.0/terminals/forgot/password")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> forgotPassword(@vn.a_2 ApiRequest forgotPasswordRequest);

    @o_2("v1.0/transactions/send")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> doTransaction(@vn.a_2 ApiRequest transactionRequest,
                              @vn.i("Authorization") String auth_token);

    @o_2("v1.0/transactions/void")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> doVoid(@vn.a_2 ApiRequest voidRequest,
                              @vn.i("Authorization") String auth_token);

    @o_2("v1.0/transactions/complete")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> doComplete(@vn.a_2 ApiRequest completeRequest,
                              @vn.i("Authorization") String auth_token);

    @o_2("v1.0/transactions/reversal")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> doReversal(@vn.a_2 ApiRequest reversalRequest,
                              @vn.i("Authorization") String auth_token);

    /**
     * Same path pattern as getTransactionStatusById, but with no Authorization header; the device
     * serial number and IMEI go as query values.
     */
    @f_2(value = "v1.0/terminals/transactions/{id}")
    Call<TransactionModel> doStatusCheck(@s_2(value = "id") String trx_id,@t( value = "device_serial_no") String device_serial_no,
                                        @t( value = "imei_number") String imei_number);

    @f_2(value = "v1.0/transactions/terminal")
    @k_2({"Accept: application/json"})
    Call<TransactionResponse> getTerminalTransactions(@vn.i("Authorization") String auth_token,@u_2 Map<String,Object> queryMap);

    /**
     * This and the timeline endpoint return a JSON list rather than a single object.
     */
    @f_2(value = "v1.0/transactions/terminal/aggregate")
    @k_2({"Accept: application/json"})
    Call<List<TransactionAggregateResponse>> getTerminalTrxnAggregate(@vn.i("Authorization") String auth_token, @u_2 Map<String,Object> queryMap);

    @f_2(value = "v1.0/transactions/terminal/timeline")
    @k_2({"Accept: application/json"})
    Call<List<TransactionAggregateResponse>> getTerminalTrxnTimeline(@vn.i("Authorization") String auth_token,@u_2 Map<String,Object> queryMap);

    /**
     * Sends a request body and query values together.
     */
    @o_2("v1.0/transactions/terminal/today")
    @k_2({"Accept: application/json"})
    Call<TransactionResponse> getTodayTransactions(@vn.a_2 ApiRequest todayTransactionRequest,
                                                  @vn.i("Authorization") String auth_token,
                                                  @u_2 Map<String,Object> queryMap);

    /**
     * With encoded set to true the id goes into the path as given, so it must already be
     * URL-encoded.
     */
    @k_2({"Accept: application/json"})
    @f_2(value = "v1.0/terminals/transactions/{transaction_id}")
    Call<TransactionModel> getTransactionStatusById(@s_2(value = "transaction_id",encoded = true) String transactionId,@vn.i("Authorization") String auth_token);

    @k_2({"Accept: application/json"})
    @o_2("v1.0/terminals/aeps/keyexchange")
    Call<ApiResponse> aepsKeyExchange(@vn.a_2 ApiRequest changePasswordRequest, @vn.i("Authorization") String auth_token);

    /**
     * No request body; only the Authorization header is sent, as with aepsCheckAuth.
     */
    @k_2({"Accept: application/json"})
    @o_2("v1.0/terminals/aeps/keyexchange/ack")
    Call<ApiResponse> aepsKeyExchangeAck(@vn.i("Authorization") String auth_token);

    @k_2({"Accept: application/json"})
    @o_2("v1.0/terminals/tmk")
    Call<ApiResponse> getTmk(@vn.a_2 ApiRequest changePasswordRequest, @vn.i("Authorization") String auth_token);

    @k_2({"Accept: application/json"})
    @o_2("v1.0/terminals/tmk/ack")
    Call<ApiResponse> getTmkAck(@vn.a_2 ApiRequest changePasswordRequest, @vn.i("Authorization") String auth_token);

    @k_2({"Accept: application/json"})
    @o_2("v1.0/terminals/dukpt")
    Call<ApiResponse> getDukpt(@vn.a_2 ApiRequest changePasswordRequest, @vn.i("Authorization") String auth_token);

    @k_2({"Accept: application/json"})
    @o_2("v1.0/terminals/dukpt/ack")
    Call<ApiResponse> getDukptAck(@vn.a_2 ApiRequest changePasswordRequest, @vn.i("Authorization") String auth_token);

    /**
     * The transaction id goes in the path and the refund details in the body.
     */
    @o_2("v1.0/transactions/terminal/refund/{transaction_id}")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> submitRefundRequest(@s_2(value = "transaction_id",encoded = true) String transactionId,
                                                            @vn.a_2 ApiRequest apiRequest,
                                                            @vn.i("Authorization") String auth_token);

    @k_2({"Accept: application/json"})
    @o_2("v1.0/transactions/aeps/2fa/authentication")
    Call<ApiResponse> doMerchantAuthTransaction(@vn.a_2 ApiRequest changePasswordRequest, @vn.i("Authorization") String auth_token);

    @k_2({"Accept: application/json"})
    @o_2("v1.0/transactions/check/aeps/2fa")
    Call<ApiResponse> aepsCheckAuth(@vn.i("Authorization") String auth_token);

    @o_2("v1.0/transactions/upi/dynamic")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> getUpiQrCode(@vn.a_2 ApiRequest qrRequest, @vn.i("Authorization") String auth_token);

    /**
     * ApiClient returns this call without queuing it.
     */
    @o_2("v1.0/transactions/upi/status/{transaction_id}")
    @k_2({"Accept: application/json"})
    Call<UpiStatusResponse> getUpiTransactionStatus
            (
                    @s_2(value = "transaction_id",encoded = true) String transactionId,
                    @vn.a_2 ApiRequest apiRequest,
                    @vn.i("Authorization") String auth_token
    );

    @f_2(value = "v1.0/terminals/support")
    @k_2({"Accept: application/json"})
    Call<ApiResponse> getSupportDetails(@vn.i("Authorization") String auth_token);
}
