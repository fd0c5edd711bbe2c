/*
 * Client-side binder proxy for the IImagePicker interface named in the constructor. getSession
 * forwards a call over the remote binder and wraps the binder that comes back as an ImageInfo.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;

import remote.ImageInfo;

public final class ImagePickerProxy extends a_2 implements ImagePicker {
    public ImagePickerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.IImagePicker");
    }

    /**
     * Reads one strong binder from the parcel returned by v(r(), 2) and converts it with
     * ImageInfo.Stub.fromBinder. The reply is recycled before the result is returned.
     */
    @Override
    public final ImageInfo getSession() throws RemoteException {
        Parcel reply = v(r(), 2);
        ImageInfo result = ImageInfo.Stub.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
