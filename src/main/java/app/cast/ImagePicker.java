/*
 * Binder interface whose single remote call returns an ImageInfo and may throw RemoteException.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import remote.ImageInfo;

public interface ImagePicker extends IInterface {
  ImageInfo getSession() throws RemoteException;
}
