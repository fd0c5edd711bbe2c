/*
 * Rebuilds a TextTrackStyle from a SafeParcel-encoded Parcel, and builds typed arrays of it. z
 * gives the end position of the object. The loop then reads each field header and uses its low 16
 * bits as the field id. Fields absent from the parcel keep 0, 0.0f or null as their values.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class q0_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below must stop at end, so the reads stay inside this object's data.
        int end = SafeParcelReader.z(parcel);
        float field2 = 0.0f;
        String field10 = null;
        String field13 = null;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field11 = 0;
        int field12 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The short cast keeps only the low 16 bits of the header, which hold the field id.
            // Field 2 is read as a float, 10 and 13 as strings, and the rest as ints.
            switch ((short) header) {
                case 2:
                    field2 = SafeParcelReader.r(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.u(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.u(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.u(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.u(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.u(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.u(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.u(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.h(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.u(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.u(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.h(parcel, header);
                    break;
                // Unknown ids are skipped with y instead of failing, so extra fields from a sender
                // do not stop the rest from being read.
                default:
                    SafeParcelReader.y(parcel, header);
                    break;
            }
        }
        // m is called with end once every field up to it has been consumed.
        SafeParcelReader.m(parcel, end);
        // Values go to the constructor in field-id order from 2 to 13.
        return new TextTrackStyle(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TextTrackStyle[i];
    }
}
