/*
 * Model for one transaction menu row: a drawable resource id and a title. TransactionAdapter
 * matches that title against fixed strings to choose the transaction type.
 */
package in.raltevik.payment.sdk.Adapter;

public class TransactionListResponse {
    private int image;
    private String title;

    public TransactionListResponse() {
    }

    public int getImage() {
        return this.image;
    }

    public String getText() {
        return this.title;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setText(String title) {
        this.title = title;
    }
}
