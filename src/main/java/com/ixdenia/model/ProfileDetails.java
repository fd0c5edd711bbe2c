package com.ixdenia.model;

/**
 * A margin/commission row that the margin editor shows and edits.
 */
public class ProfileDetails {

    public String margin;
    public String marginStatus;
    public String marginType;
    public String maximum;
    public String type;
    public String providerKey;
    public String serviceType;
    public String mMargin;
    public String serviceProvider;
    public String variableId;
    public String mVariableId;
    public String editedMargin;
    public String editedMarginType;
    public String editedMaximum;
    public String title;
    public String label;
    public String state;
    public String hint;
    public String extra;
    public String category;
    public String description;
    public String note;
    public String subtitle;
    public String code;
    public String imageUrl;
    public String iconUrl;
    public String status;
    public String currentValue;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getExtra() {
        return extra;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /** The row's margin was edited. */
    public void markDone() {
        this.state = "done";
    }

    /** The row is shown with its result. */
    public void markActive() {
        this.status = "active";
    }
}
