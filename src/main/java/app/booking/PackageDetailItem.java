package app.booking;

import java.util.ArrayList;

/**
 * A holiday package detail (its text, default status and sub-details), or a heading that holds
 * the details under it.
 */
public class PackageDetailItem {

    public String title;
    public String name;
    public String subDetails;
    public ArrayList<PackageDetailItem> subItems;
    public ArrayList<PackageDetailItem> moreItems;

    /** details, default status, sub-details, then the two lists a heading holds (null for a detail). */
    public PackageDetailItem(String details, String defaultStatus, String subDetails,
            ArrayList<PackageDetailItem> subItems, ArrayList<PackageDetailItem> moreItems) {
        this.title = details;
        this.name = defaultStatus;
        this.subDetails = subDetails;
        this.subItems = subItems;
        this.moreItems = moreItems;
    }

    public String getDetails() {
        return title;
    }

    public String getDefaultStatus() {
        return name;
    }

    public String getSubDetails() {
        return subDetails;
    }
}
