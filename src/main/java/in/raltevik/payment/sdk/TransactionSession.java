package in.raltevik.payment.sdk;

/**
 * State of the card or AEPS transaction in progress, kept by PaymentManager and
 * CommonPaymentManager (all fields in CommonTransactionSession).
 */
public class TransactionSession extends CommonTransactionSession {
    // The card's EMV data (TLV, hex) as sent online; script results are added to it later.
    public String icDataStr;
    // A RuPay qSPARC contactless card, which takes a second tap to complete.
    public boolean isRupayQsparcContactless;
}
