package parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.crop.ParcelWriter;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.SafeBrowsingData;

public final class SafeBrowsingDataCreator implements Parcelable.Creator {

  public static void writeToParcel(SafeBrowsingData data, Parcel parcel, int flags) {
    int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 2, data.getMetadata(), false);
    ParcelWriter.writeParcelable(parcel, 3, data.getBlacklistsDataHolder(), flags, false);
    ParcelWriter.writeParcelable(parcel, 4, data.getFileDescriptor(), flags, false);
    ParcelWriter.writeLong(parcel, 5, data.getLastUpdateTimeMs());
    ParcelWriter.writeByteArray(parcel, 6, data.getState(), false);
    ParcelWriter.finishObjectHeader(parcel, headerPosition);
  }


  @Override
  public final Object createFromParcel(Parcel parcel) {
    int position = SafeParcelReader.z(parcel);
    String metaData = null;
    DataHolder safeBrowsingList = null;
    ParcelFileDescriptor fileDescriptor = null;
    byte[] update = null;
    long lastBlacklistUpdate = 0L;
    while(parcel.dataPosition() < position) {
      int header = parcel.readInt();
      switch((char)header) {
        case '\u0002':
          metaData = SafeParcelReader.h(parcel, header);
          break;

        case '\u0003':
          safeBrowsingList = SafeParcelReader.g(parcel, header, DataHolder.CREATOR);
          break;

        case '\u0004':
          fileDescriptor = SafeParcelReader.g(parcel, header, ParcelFileDescriptor.CREATOR);
          break;

        case '\u0005':
          lastBlacklistUpdate = SafeParcelReader.v(parcel, header);
          break;

        case '\u0006':
          update = SafeParcelReader.c(parcel, header);
          break;

        default:
          SafeParcelReader.y(parcel, header);
      }
    }

    SafeParcelReader.m(parcel, position);
    return new SafeBrowsingData(metaData, safeBrowsingList, fileDescriptor, lastBlacklistUpdate, update);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SafeBrowsingData[size];
  }

}
