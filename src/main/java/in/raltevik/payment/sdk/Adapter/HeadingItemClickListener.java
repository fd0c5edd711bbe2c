package in.raltevik.payment.sdk.Adapter;

/**
 * Tap on a row of the payment-type heading lists: its position, its text and which list
 * ("Payment Menu Adapter" or "Others Menu Adapter") it came from.
 */
public interface HeadingItemClickListener {

    void onClick(int position, String text, String source);
}
