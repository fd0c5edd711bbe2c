/*
 * Holds a mutable pair of strings, a type label and a number, that can be passed through an
 * Android Parcel. writeToParcel writes typeLabel and then number. CREATOR calls the private Parcel
 * constructor, which reads them back in that same order, so the two orders must stay matched or
 * the values land in the wrong fields.
 */
package com.ixdenia.RxContacts;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneNumber implements Parcelable {
    public static final Parcelable.Creator<PhoneNumber> CREATOR = new Parcelable.Creator<PhoneNumber>() {
        public final PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        // The framework calls this to size arrays of parcelled objects, and every entry starts as
        // null.
        public final PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };
    private String typeLabel;
    private String number;

    private PhoneNumber(Parcel in) {
        super();
        this.typeLabel = in.readString();
        this.number = in.readString();
    }

    public PhoneNumber(String typeLabel, String number) {
        super();
        this.typeLabel = typeLabel;
        this.number = number;
    }

    /**
     * Returns 0 because neither field holds a file descriptor or other special object.
     */
    public int describeContents() {
        return 0;
    }

    public String getNumber() {
        return this.number;
    }

    public String getTypeLabel() {
        return this.typeLabel;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeLabel);
        dest.writeString(this.number);
    }
}
