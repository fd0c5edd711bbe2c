package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zzf;

public final class StringWrapperCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int position = SafeParcelReader.z(parcel);
    String message = null;
    while(parcel.dataPosition() < position) {
      int header = parcel.readInt();
      if((char)header != '\u0002')
        SafeParcelReader.y(parcel, header);
      else
        message = SafeParcelReader.h(parcel, header);
    }

    SafeParcelReader.m(parcel, position);
    return new zzf(message);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzf[size];
  }

}
