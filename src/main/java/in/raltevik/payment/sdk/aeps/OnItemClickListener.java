package in.raltevik.payment.sdk.aeps;

/** Called by AdapterSelectBank with the bank row the user tapped. */
public interface OnItemClickListener {
    void onItemClick(AepsBankData data);
}
