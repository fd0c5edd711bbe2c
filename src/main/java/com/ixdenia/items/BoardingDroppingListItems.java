/*
 * Holds one boarding or dropping point of a trip as a mutable Parcelable, so lists of them can be
 * passed between Android components. writeToParcel writes nine strings, one byte for isBoarding
 * and then itemType, and the Parcel constructor reads them back in exactly that order. Field order
 * in the two methods must change together. itemStatus is never written, so a copy rebuilt through
 * ItemsCreator has it false, while the twelve-argument constructor sets every field directly.
 */
package com.ixdenia.items;

import android.os.Parcel;
import android.os.Parcelable;

public class BoardingDroppingListItems implements Parcelable {

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; getCREATOR
     * returns the same object.
     */
    public static final Creator<BoardingDroppingListItems> CREATOR = new ItemsCreator();
    String tripID;
    String address;
    String bpId;
    String bpName;
    String contactNumber;
    String landmark;
    String location;
    String prime;
    String time;
    /**
     * Travels through a Parcel as a single byte, 1 for true and 0 for false.
     */
    boolean isBoarding;
    String itemType;
    /**
     * Lives only in memory, because writeToParcel skips it.
     */
    boolean itemStatus;

    /**
     * Reads fields in the same order writeToParcel wrote them; reading one out of place would
     * shift every later value into the wrong field.
     */
    public BoardingDroppingListItems(Parcel parcel) {

        this.tripID = parcel.readString();
        this.address = parcel.readString();
        this.bpId = parcel.readString();
        this.bpName = parcel.readString();
        this.contactNumber = parcel.readString();
        this.landmark = parcel.readString();
        this.location = parcel.readString();
        this.prime = parcel.readString();
        this.time = parcel.readString();
        boolean boarding;
        // Any nonzero byte counts as true, though writeToParcel only ever writes 1 or 0.
        if(parcel.readByte() != 0) {
            boarding = true;
        } else {
            boarding = false;
        }

        this.isBoarding = boarding;
        this.itemType = parcel.readString();
        // The item status is not parcelled; a restored item starts unselected.
        this.itemStatus = false;
    }

    public BoardingDroppingListItems(String tripID, String address, String bpId, String bpName, String contactNumber, String landmark, String location, String prime, String time, boolean isBoarding, String itemType, boolean itemStatus) {

        this.tripID = tripID;
        this.address = address;
        this.bpId = bpId;
        this.bpName = bpName;
        this.contactNumber = contactNumber;
        this.landmark = landmark;
        this.location = location;
        this.prime = prime;
        this.time = time;
        this.isBoarding = isBoarding;
        this.itemType = itemType;
        this.itemStatus = itemStatus;
    }

    public static Creator<BoardingDroppingListItems> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because none of the contents is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBpId() {
        return this.bpId;
    }

    public String getBpName() {
        return this.bpName;
    }

    public String getContactNumber() {
        return this.contactNumber;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getLandmark() {
        return this.landmark;
    }

    public String getLocation() {
        return this.location;
    }

    public String getPrime() {
        return this.prime;
    }

    public String getTime() {
        return this.time;
    }

    public String getTripID() {
        return tripID;
    }

    public boolean isBoarding() {
        return this.isBoarding;
    }

    public boolean isItemStatus() {
        return this.itemStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBoarding(boolean Boarding) {
        this.isBoarding = Boarding;
    }

    public void setBpId(String bpId) {
        this.bpId = bpId;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setItemStatus(boolean itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPrime(String prime) {
        this.prime = prime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTripID(String tripID) {
        this.tripID = tripID;
    }

    /**
     * flags is ignored. Eleven values are written: nine strings, the boarding byte, then itemType.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.tripID);
        parcel.writeString(this.address);
        parcel.writeString(this.bpId);
        parcel.writeString(this.bpName);
        parcel.writeString(this.contactNumber);
        parcel.writeString(this.landmark);
        parcel.writeString(this.location);
        parcel.writeString(this.prime);
        parcel.writeString(this.time);
        parcel.writeByte((byte) (this.isBoarding ? 1 : 0));
        parcel.writeString(this.itemType);
    }

    /**
     * Implements the raw Creator type, so the methods return Object and Object[]. The array is
     * still created as BoardingDroppingListItems[], so callers that cast the array do not fail.
     */
    public static final class ItemsCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new BoardingDroppingListItems(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BoardingDroppingListItems[size];
        }
    }
}
