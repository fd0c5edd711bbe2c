/*
 * Rebuilds a VastAdsRequest from a SafeParcel-encoded Parcel. Fields 2 and 3 are read as strings,
 * and any other field id is skipped with y. A field absent from the parcel stays null. The loop
 * ends at the end position given by z, and m is then called with it.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class r0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.z(parcel);
        String field2 = null;
        String field3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((short) header) {
                case 2:
                    field2 = SafeParcelReader.h(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.h(parcel, header);
                    break;
                default:
                    SafeParcelReader.y(parcel, header);
                    break;
            }
        }
        SafeParcelReader.m(parcel, end);
        return new VastAdsRequest(field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VastAdsRequest[size];
    }
}
