/*
 * Rebuilds a NotificationOptions from a safe-parcel. It reads the object header to learn where the
 * object ends, then walks the field records one at a time. Each recognised field id is stored in a
 * local, and unknown ids are skipped. At the end, all locals go to the NotificationOptions
 * constructor in id order. A field that is absent from the parcel keeps its default of null, 0 or
 * false, so a writer that leaves fields out still yields a complete object. newArray supplies
 * typed arrays as Parcelable.Creator requires.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class NotificationOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position just past this object. The loop stops there, so data that
        // follows the object in the parcel is not consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every field gets a default here: references start null, numbers 0 and flags false. The
        // constructor receives exactly these values for any id the parcel does not contain.
        ArrayList stringList = null;
        int[] intArray = null;
        String stringValue = null;
        IBinder binder = null;
        // longValue is filled from id 4 and is the only long field.
        long longValue = 0L;
        // Ids 6 through 32 are all plain ints. Each id is stored in the local with the same
        // number; for example, id 17 lands in field17.
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field10 = 0;
        int field11 = 0;
        int field12 = 0;
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        int field16 = 0;
        int field17 = 0;
        int field18 = 0;
        int field19 = 0;
        int field20 = 0;
        int field21 = 0;
        int field22 = 0;
        int field23 = 0;
        int field24 = 0;
        int field25 = 0;
        int field26 = 0;
        int field27 = 0;
        int field28 = 0;
        int field29 = 0;
        int field30 = 0;
        int field31 = 0;
        int field32 = 0;
        boolean flag34 = false;
        boolean flag35 = false;
        // Each pass reads one header int. The SafeParcelReader helper chosen by the switch then
        // consumes exactly that field's payload, leaving the position at the next header.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            switch ((char) header) {
                // Id 2 is a string list, id 3 an int array and id 5 a string. Id 1 has no case, so
                // it falls through to the default skip.
                case 2:
                    stringList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 3:
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    field15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    field16 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 17:
                    field17 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 18:
                    field18 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 19:
                    field19 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 20:
                    field20 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    field21 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 22:
                    field22 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 23:
                    field23 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    field24 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 25:
                    field25 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 26:
                    field26 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 27:
                    field27 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 28:
                    field28 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 29:
                    field29 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 30:
                    field30 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    field31 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 32:
                    field32 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 33:
                    // Id 33 is the only binder field. It reaches the constructor after the 27 int
                    // fields, matching its place in id order.
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 34:
                    // Ids 34 and 35 are booleans and become the last two constructor arguments.
                    flag34 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 35:
                    flag35 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // An unknown id is skipped using the size carried in its header, so a parcel
                    // with extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd checks that the walk stopped exactly at end. A field that ran past the
        // object's length fails here instead of producing a half-read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the field ids: 2, 3, 4 and 5, then the ints 6 to 32, then 33, 34
        // and 35.
        return new NotificationOptions(stringList, intArray, longValue, stringValue, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, binder, flag34, flag35);
    }

    /**
     * Returns a NotificationOptions array with i null slots.
     */
    @Override
    public final Object[] newArray(int i) {
        return new NotificationOptions[i];
    }
}
