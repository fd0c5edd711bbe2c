package in.raltevik.payment.sdk;

/**
 * Debug holder the transaction list adapter prints when it is built; hash is null until set.
 */
public class InfoClass {

    public String hash;
}
