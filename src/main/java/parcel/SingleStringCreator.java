package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zza;

public final class SingleStringCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int position = SafeParcelReader.z(parcel);
    String message = null;
    while(parcel.dataPosition() < position) {
      int header = parcel.readInt();
      switch((char)header) {
        case '\u0002':
          message = SafeParcelReader.h(parcel, header);
          break;

        default:
          SafeParcelReader.y(parcel, header);
      }
    }

    SafeParcelReader.m(parcel, position);
    return new zza(message);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zza[size];
  }

}
