/*
 * Binder interface for fetching notification actions and the indices shown in compact view.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface NotificationActions extends IInterface {
    int[] getCompactViewIndices() throws RemoteException;

    ArrayList getActions() throws RemoteException;
}
