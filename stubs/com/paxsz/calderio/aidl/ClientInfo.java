package com.paxsz.calderio.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the PAX CaldeRio SDK's ClientInfo (obfuscated member names), which is not available:
 * the calling app's two names, a(name) and b(name), written to a parcel in that order.
 */
public class ClientInfo implements Parcelable {
    public String a;
    public String b;

    public void a(String value) {
        a = value;
    }

    public void b(String value) {
        b = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
        out.writeString(b);
    }
}
