/*
 * Client proxy that sends transactions to a remote notification-actions provider and unmarshals
 * each reply.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.internal.cast.a_2;

import java.util.ArrayList;

public final class NotificationActionsProxy extends a_2 implements NotificationActions {

  public NotificationActionsProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
  }

  @Override
  public final int[] getCompactViewIndices() throws RemoteException {
    // Code 4 returns an int array, and the reply is recycled after reading, so it must not be
    // touched afterwards.
    Parcel reply = v(r(), 4);
    int[] indices = reply.createIntArray();
    reply.recycle();
    return indices;
  }

  @Override
  public final ArrayList getActions() throws RemoteException {
    // Code 3 returns NotificationAction objects rebuilt through their CREATOR.
    Parcel reply = v(r(), 3);
    ArrayList actions = reply.createTypedArrayList(NotificationAction.CREATOR);
    reply.recycle();
    return actions;
  }
}
