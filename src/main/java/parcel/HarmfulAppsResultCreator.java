package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.zzd;

public final class HarmfulAppsResultCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int position = SafeParcelReader.z(parcel);
    long pausedTime = 0L;
    HarmfulAppsData[] harmfulAppsList = null;
    boolean hasScanFinished = false;
    int result = 0;
    while(parcel.dataPosition() < position) {
      int header = parcel.readInt();

      switch((char)header) {
        case '\u0002':
          pausedTime = SafeParcelReader.v(parcel, header);
          break;

        case '\u0003':
          harmfulAppsList = SafeParcelReader.k(parcel, header, HarmfulAppsData.CREATOR);
          break;

        case '\u0004':
          result = SafeParcelReader.u(parcel, header);
          break;

        case '\u0005':
          hasScanFinished = SafeParcelReader.n(parcel, header);
          break;

        default:
          SafeParcelReader.y(parcel, header);
      }
    }

    SafeParcelReader.m(parcel, position);
    return new zzd(pausedTime, harmfulAppsList, result, hasScanFinished);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzd[size];
  }

}
