package in.raltevik.payment.sdk.dashboard.model;

/**
 * One transaction of a dashboard menu (e.g. "Balance Enquiry" under Micro ATM): its icon, id
 * and label.
 */
public class Option {
    private final int imageResId;
    private final String id;
    private final String name;

    public Option(int imageResId, String id, String name) {
        this.imageResId = imageResId;
        this.id = id;
        this.name = name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
