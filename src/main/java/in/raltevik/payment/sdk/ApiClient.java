/*
 * Lazily created singleton that wraps a Retrofit proxy of ApiInterface. getInstance creates it on
 * first use and runs init. init builds an OkHttp client with 60-second connect and 80-second read
 * and write timeouts, adds full body logging only in debug mode, and binds Retrofit to the API URL
 * with a Gson converter. Most methods create the matching Call and enqueue it, so they return at
 * once and report through the supplied callback. getUpiTransactionStatus instead returns its Call
 * unstarted. Methods that need a session read the login token from TerminalParameters at call
 * time.
 */
package in.raltevik.payment.sdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import com.google.gson.Gson;

@Sanitized
public class ApiClient {
    /**
     * Both fields are static but set through this in init, so every ApiClient shares them, and a
     * second init would replace them.
     */
    static OkHttpClient.Builder     httpClientBuilder;
    static ApiInterface           apiInterface;
    private static ApiClient instance = null;
    public void init() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // BODY level logs headers and full request and response bodies; it is attached only when
        // IS_DEBUG is true.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        this.httpClientBuilder = new OkHttpClient.Builder();
        this.httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        this.httpClientBuilder.readTimeout(80, TimeUnit.SECONDS);
        this.httpClientBuilder.writeTimeout(80, TimeUnit.SECONDS);
        System.out.println("Client-debug_mode : "+ RaltevikPaymentConstants.getInstance().IS_DEBUG);
        if(RaltevikPaymentConstants.getInstance().IS_DEBUG) {
            System.out.println("debug_enabled");
            this.httpClientBuilder.addInterceptor(logging);
        }
        // The URL is read once, on the first getInstance. Retrofit requires a base URL ending in a
        // slash and throws IllegalArgumentException otherwise, and this instance never sees later
        // changes to the configured URL.
        String url = RaltevikPaymentConstants.getInstance().getApiUrl();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new Gson()));
        // getClient builds a client from the builder configured above, so the timeouts and any
        // logging interceptor apply to every call.
        builder.client(getClient());
        this.apiInterface = builder.build().create(ApiInterface.class);
    }

    public static ApiClient getInstance() {
        // Creation and init happen together on the first call, so every later caller gets the same
        // configured instance.
        if(instance == null){
            instance = new ApiClient();
            instance.init();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        // Each call builds a new OkHttpClient from the shared builder rather than returning one
        // stored client.
        return this.httpClientBuilder.build();
    }

    public void login(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.login(apiRequest);
        // enqueue runs the request asynchronously and returns immediately. The result or failure
        // arrives through the callback, which Retrofit delivers on the main thread on Android.
        data.enqueue(callback);
    }

    public void verifyTerminalOtp(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.verifyTerminalOtp(apiRequest);
        data.enqueue(callback);
    }

    public void forgotPassword(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.forgotPassword(apiRequest);
        data.enqueue(callback);
    }

    public void doTransaction(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        // The token is read at call time, so a request sent before login or after logout carries
        // whatever TerminalParameters holds then.
        Call<ApiResponse> data = this.apiInterface.doTransaction(apiRequest, TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }
    public void doVoid(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.doVoid(apiRequest, TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }

    public void doComplete(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.doComplete(apiRequest, TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }

    public void doReversal(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.doReversal(apiRequest,TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }

    public void getTodayTransactions(ApiRequest apiRequest, Map<String,Object> queryMap,Callback<TransactionResponse> callback){
        // Sends a POST body together with query parameters from queryMap.
        Call<TransactionResponse> data = this.apiInterface.getTodayTransactions(apiRequest,TerminalParameters.getInstance().getLoginToken(),queryMap);
        data.enqueue(callback);
    }

    public void doStatusCheck(String trx_id,String device_serial_no,String imei_number, Callback<ApiResponse> callback){
        // Only the ids are sent, with no login token.
        Call<ApiResponse> data = this.apiInterface.doStatusCheck(trx_id,device_serial_no,imei_number);
        data.enqueue(callback);
    }

    public void getTerminalTransactions(Map<String,Object> queryMap, Callback<TransactionResponse> callback){
        Call<TransactionResponse> data = this.apiInterface.getTerminalTransactions(TerminalParameters.getInstance().getLoginToken(),queryMap);
        data.enqueue(callback);
    }
    public void getTerminalTrxnAggregate(Map<String,Object> queryMap, Callback<List<TransactionAggregateResponse>> callback){
        Call<List<TransactionAggregateResponse>> data = this.apiInterface.getTerminalTrxnAggregate(TerminalParameters.getInstance().getLoginToken(),queryMap);
        data.enqueue(callback);
    }
    public void getTerminalTrxnTimeline(Map<String,Object> queryMap, Callback<List<TransactionAggregateResponse>> callback){
        Call<List<TransactionAggregateResponse>> data = this.apiInterface.getTerminalTrxnTimeline(TerminalParameters.getInstance().getLoginToken(),queryMap);
        data.enqueue(callback);
    }

    public void aepsKeyExchange(ApiRequest apiRequest, Callback<ApiResponse> callback,String clientKeyBase64) {
        // The clientKeyBase64 argument is what ApiInterface sends as the Authorization header.
        Call<ApiResponse> data = this.apiInterface.aepsKeyExchange(apiRequest,clientKeyBase64);
        data.enqueue(callback);
    }

    public void aepsKeyExchangeAck(Callback<ApiResponse> callback,String clientKeyBase64) {
        Call<ApiResponse> data = this.apiInterface.aepsKeyExchangeAck(clientKeyBase64);
        data.enqueue(callback);
    }

    public void getTmkAck(String authToken, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        // The caller supplies the auth token explicitly here instead of the stored login token;
        // getTmk, getDukptAck, getDukpt and changePassword do the same.
        Call<ApiResponse> data = this.apiInterface.getTmkAck(apiRequest,authToken);
        data.enqueue(callback);
    }

    public void getTmk(String authToken, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.getTmk(apiRequest,authToken);
        data.enqueue(callback);
    }

    public void getDukptAck(String authToken, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.getDukptAck(apiRequest,authToken);
        data.enqueue(callback);
    }

    public void getDukpt(String authToken, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.getDukpt(apiRequest,authToken);
        data.enqueue(callback);
    }

    public void getTransactionStatusById(String transactionId, Callback<TransactionModel> callback) {
        Call<TransactionModel> data = this.apiInterface.getTransactionStatusById(transactionId,TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }

    public void submitRefundRequest(String transactionId,ApiRequest apiRequest, Callback<ApiResponse> callback){
        // The transaction id fills the URL path without encoding, so it must already be URL-safe.
        Call<ApiResponse> data = this.apiInterface.submitRefundRequest(transactionId,apiRequest,TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }

    public void changePassword(String authToken, ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.changePassword(apiRequest,authToken);
        data.enqueue(callback);
    }

    public void aepsCheckAuth(Callback<ApiResponse> callback,String clientKeyBase64) {
        Call<ApiResponse> data = this.apiInterface.aepsCheckAuth(clientKeyBase64);
        data.enqueue(callback);
    }

    public void doMerchantAuthTransaction(ApiRequest apiRequest, Callback<ApiResponse> callback) {
        Call<ApiResponse> data = this.apiInterface.doMerchantAuthTransaction(apiRequest,TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }
    public void getUpiQrCode(ApiRequest apiRequest, Callback<ApiResponse> callback){
        Call<ApiResponse> data = apiInterface.getUpiQrCode(apiRequest,TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }
    public void getSupportDetails(Callback<ApiResponse> callback){
        Call<ApiResponse> data = apiInterface.getSupportDetails(TerminalParameters.getInstance().getLoginToken());
        data.enqueue(callback);
    }

    /**
     * Returns the Call without starting it, so the caller must execute or enqueue it. A Call can
     * run only once, so retries need clone.
     */
    public Call<UpiStatusResponse> getUpiTransactionStatus(String merchantTransaction_Id, ApiRequest apiRequest){
        Call<UpiStatusResponse> data = apiInterface.getUpiTransactionStatus(merchantTransaction_Id,apiRequest,TerminalParameters.getInstance().getLoginToken());
        return data;
    }
}
