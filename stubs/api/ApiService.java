package api;

import com.google.gson.o_2;

import retrofit2.Call;

/**
 * Stand-in for the Fino micro-ATM partner host's service, which Hostnew calls to start a balance
 * enquiry or cash withdrawal and to save or report its outcome. The partner host is not
 * available; ApiClient2 answers its calls in its place.
 */
public interface ApiService {

    Call<o_2> startBalanceEnquiry(String authKey, String merchantId, String serviceId, String clientRefId,
                                  String version, String amount, String encryptionKey, String clientId,
                                  String timeStamp, String signature, String channelCode);

    Call<o_2> startCashWithdrawal(String authKey, String merchantId, String serviceId, String clientRefId,
                                  String version, String amount, String encryptionKey, String clientId,
                                  String timeStamp, String signature, String channelCode);

    Call<o_2> saveBalanceEnquiryResult(String clientResponse, String authKey, String merchantId, String clientId,
                                       String rupayFailed, String transactionTime, String transactionDate,
                                       String returnCode, String authCode, String chipData, String terminalId,
                                       String transactionDatetime, String availableBalance, String cardNumber,
                                       String rrn, String balanceEnquiryStatus, String txnId, String accountNo);

    Call<o_2> saveCashWithdrawalResult(String clientResponse, String authKey, String merchantId, String clientId,
                                       String rupayFailed, String transactionTime, String transactionDate,
                                       String returnCode, String authCode, String chipData, String terminalId,
                                       String transactionDatetime, String availableBalance, String cardNumber,
                                       String rrn, String txnStatus, String txnAmount, String txnId,
                                       String correlationId);

    Call<o_2> reportBalanceEnquiryStatus(String authKey, String merchantId, String clientId, String txnId,
                                         String errorMessage);

    Call<o_2> reportCashWithdrawalStatus(String authKey, String merchantId, String clientId, String txnId,
                                         String errorMessage);
}
