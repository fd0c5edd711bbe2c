package api;

import com.google.gson.JsonObject;

import retrofit2.Call;

/**
 * Stand-in for the Fino micro-ATM partner host's service, which Hostnew calls to start a balance
 * enquiry or cash withdrawal and to save or report its outcome. The partner host is not
 * available; ApiClient2 answers its calls in its place.
 */
public interface ApiService {

    Call<JsonObject> startBalanceEnquiry(String authKey, String merchantId, String serviceId, String clientRefId,
                                  String version, String amount, String encryptionKey, String clientId,
                                  String timeStamp, String signature, String channelCode);

    Call<JsonObject> startCashWithdrawal(String authKey, String merchantId, String serviceId, String clientRefId,
                                  String version, String amount, String encryptionKey, String clientId,
                                  String timeStamp, String signature, String channelCode);

    Call<JsonObject> saveBalanceEnquiryResult(String clientResponse, String authKey, String merchantId, String clientId,
                                       String rupayFailed, String transactionTime, String transactionDate,
                                       String returnCode, String authCode, String chipData, String terminalId,
                                       String transactionDatetime, String availableBalance, String cardNumber,
                                       String rrn, String balanceEnquiryStatus, String txnId, String accountNo);

    Call<JsonObject> saveCashWithdrawalResult(String clientResponse, String authKey, String merchantId, String clientId,
                                       String rupayFailed, String transactionTime, String transactionDate,
                                       String returnCode, String authCode, String chipData, String terminalId,
                                       String transactionDatetime, String availableBalance, String cardNumber,
                                       String rrn, String txnStatus, String txnAmount, String txnId,
                                       String correlationId);

    Call<JsonObject> reportBalanceEnquiryStatus(String authKey, String merchantId, String clientId, String txnId,
                                         String errorMessage);

    Call<JsonObject> reportCashWithdrawalStatus(String authKey, String merchantId, String clientId, String txnId,
                                         String errorMessage);
}
