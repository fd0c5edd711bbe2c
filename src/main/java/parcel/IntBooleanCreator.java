package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zzh;

public final class IntBooleanCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int position = SafeParcelReader.z(parcel);
    boolean hasDoneVerify = false;
    int restValue = 0;
    while(parcel.dataPosition() < position) {
      int header = parcel.readInt();
      switch((char)header) {
        case '\u0002':
          restValue = SafeParcelReader.u(parcel, header);
          break;

        case '\u0003':
          hasDoneVerify = SafeParcelReader.n(parcel, header);
          break;

        default:
          SafeParcelReader.y(parcel, header);
      }
    }

    SafeParcelReader.m(parcel, position);
    return new zzh(restValue, hasDoneVerify);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzh[size];
  }

}
