/*
 * Receiving side of an image-picker binder interface that unmarshals each incoming transaction
 * according to its code. Image requests are answered by MediaImages.getFirstImage, and the chosen
 * image or the session is written back into the reply parcel. Every case except 3 casts this to
 * ImagePickerImpl, so serving those codes needs that subclass.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.cast.a0_2;
import com.google.android.gms.internal.cast.u_2;

public abstract class ImagePickerStub extends u_2 implements ImagePicker {

  public ImagePickerStub() {
    super("com.google.android.gms.cast.framework.media.IImagePicker");
  }

  // Dispatches incoming binder transactions by their code.
  @Override
  public final boolean r(int code, Parcel data, Parcel reply) throws RemoteException {
    WebImage image;
    switch (code) {
      case 1:
        MediaMetadata metadata = (MediaMetadata) a0_2.a(data, MediaMetadata.CREATOR);
        // Reads and discards the int after the metadata so the parcel position lines up for the
        // next read.
        data.readInt();
        a0_2.b(data);
        ImagePickerImpl impl = (ImagePickerImpl) this;
        // Only a null check on mediaImages, because the lookup itself is static.
        impl.mediaImages.getClass();
        image = MediaImages.getFirstImage(metadata);
        reply.writeNoException();
        a0_2.d(reply, image);
        return true;
      case 2:
        remote.ImageInfo session = ((ImagePickerImpl) this).getSession();
        reply.writeNoException();
        a0_2.e(reply, session);
        return true;
      case 3:
        reply.writeNoException();
        // Code 3 reads nothing from data and replies with a fixed int.
        reply.writeInt(12451000);
        return true;
      case 4:
        metadata = (MediaMetadata) a0_2.a(data, MediaMetadata.CREATOR);
        ImageHints hints = (ImageHints) a0_2.a(data, ImageHints.CREATOR);
        a0_2.b(data);
        impl = (ImagePickerImpl) this;
        impl.mediaImages.getClass();
        // The hint type is read but not used, so case 4 returns the same first image as case 1.
        hints.getType();
        image = MediaImages.getFirstImage(metadata);
        reply.writeNoException();
        a0_2.d(reply, image);
        return true;
      // Returning false marks the code as unhandled.
      default:
        return false;
    }
  }
}
