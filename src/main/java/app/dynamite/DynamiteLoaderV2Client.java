package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.image.ImageInfo;
import app.image.ObjectWrapper;

import com.google.android.gms.internal.common.i;

/**
 * Same calling pattern for IDynamiteLoaderV2. Both methods send the same argument layout and
 * differ only in the number passed with the parcel.
 */
public final class DynamiteLoaderV2Client extends com.google.android.gms.internal.common.a_2
{
  public DynamiteLoaderV2Client(IBinder obj) {
    super(obj, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
  }

  public final ImageInfo createModuleContextV2(ObjectWrapper obj, String str, int intValue, ObjectWrapper obj2)
    throws RemoteException
  {
    Parcel data = v();
    i.c(data, obj);
    data.writeString(str);
    data.writeInt(intValue);
    // Reordering these writes changes the layout the remote side receives.
    i.c(data, obj2);
    Parcel reply = r(data, 2);
    ImageInfo asInterface = ImageInfo.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  public final ImageInfo loadModuleWithFallbackV2(ObjectWrapper obj, String str, int intValue, ObjectWrapper obj2)
    throws RemoteException
  {
    Parcel data = v();
    i.c(data, obj);
    data.writeString(str);
    data.writeInt(intValue);
    i.c(data, obj2);
    Parcel reply = r(data, 3);
    ImageInfo asInterface = ImageInfo.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }
}
