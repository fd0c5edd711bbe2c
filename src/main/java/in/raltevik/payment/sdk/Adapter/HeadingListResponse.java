/*
 * Plain model for one heading card: a drawable resource id, the title text, and a selection flag
 * kept as a string.
 */
package in.raltevik.payment.sdk.Adapter;

public class HeadingListResponse {
    private String isSelected;
    private int image;
    private String title;

    public HeadingListResponse() {
        // The adapters test for the exact string "True", so this default and any other value count
        // as unselected.
        this.isSelected = "False";
    }

    public int getImage() {
        return this.image;
    }

    public String getIsSelected() {
        return this.isSelected;
    }

    public String getText() {
        return this.title;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setText(String title) {
        this.title = title;
    }
}
