package in.raltevik.payment.sdk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Steps of a card transaction reported by PaymentManager.startTransaction to the payment screen.
 */
public interface TransactionListener {

    void onRequestAmount();

    void onTransactionSuccess(HashMap<String, String> data, String statusMessage);

    void onTransactionFailure(String failureReason, String failureCode);

    void onCardDetected(int cardReadType, String maskCard, String expiryDate, String cardHolderName);

    void keyExchangeRequired();

    void onTransactionStarted();

    void onSecondTapRequest();

    void onSecondTapDetected();

    void showTransactionList(ArrayList<TransactionModel> list);

    int processMultiAID(String[] aids);

    void processMultiAID(String[] aids, int first, int second);

    void refreshPinpadLayout(int layoutIndex, int amountLayoutIndex, int maxPinDigits, String PAN);

    void updatePinpad(int numberOfDigits);

    void onRequestInputPIN();

    void dismissPinpad();

    void onMobilePaymentRequest();
}
