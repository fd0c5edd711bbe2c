package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.image.ImageInfo;
import app.image.ObjectWrapper;

import com.google.android.gms.internal.common.i;

/**
 * Client for the IDynamiteLoader binder interface named in the constructor. Each call writes its
 * arguments in a fixed order, and a Parcel is read back in write order, so this sequence must
 * match what the remote side reads.
 */
public final class DynamiteLoaderClient extends com.google.android.gms.internal.common.a_2 {
  public DynamiteLoaderClient(IBinder obj) {
    super(obj, "com.google.android.gms.dynamite.IDynamiteLoader");
  }

  public final ImageInfo createModuleContext(ObjectWrapper obj, String str, int intValue) throws RemoteException {
    Parcel data = v();
    i.c(data, obj);
    data.writeString(str);
    data.writeInt(intValue);
    Parcel reply = r(data, 2);
    ImageInfo asInterface = ImageInfo.Stub.asInterface(reply.readStrongBinder());
    // The binder is read before recycling, because a recycled Parcel must not be read again.
    reply.recycle();
    return asInterface;
  }

  public final ImageInfo createModuleContextWithFlags(ObjectWrapper obj, String str, boolean flag, long longValue) throws RemoteException {
    Parcel data = v();
    i.c(data, obj);
    data.writeString(str);
    // The boolean is sent as an int: true becomes 1 and false becomes 0.
    data.writeInt(flag ? 1 : 0);
    data.writeLong(longValue);
    Parcel reply = r(data, 7);
    ImageInfo asInterface = ImageInfo.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  public final ImageInfo loadModuleContext(ObjectWrapper obj, String str, int intValue) throws RemoteException {
    Parcel data = v();
    i.c(data, obj);
    data.writeString(str);
    data.writeInt(intValue);
    Parcel reply = r(data, 4);
    ImageInfo asInterface = ImageInfo.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  public final ImageInfo loadModuleWithFallback(ObjectWrapper obj, String str, int intValue, ObjectWrapper obj2) throws RemoteException {
    Parcel data = v();
    i.c(data, obj);
    data.writeString(str);
    data.writeInt(intValue);
    i.c(data, obj2);
    Parcel reply = r(data, 8);
    ImageInfo asInterface = ImageInfo.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }
}
