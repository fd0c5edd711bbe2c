/*
 * Receives report callbacks from the service as a local binder object that is passed through
 * registerListener. onTransact handles code 1 by checking the descriptor, handing the sent bytes
 * to onReport and writing its reply. It answers one other code with the descriptor string and
 * passes all remaining codes to Binder. Subclasses override onReport to handle reports.
 */
package calderio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import transfer.CaldeRioLogger;

public abstract class ReportListenerStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * The default handler logs only non-null reports and always replies with an empty array, never
     * null.
     */
    protected byte[] onReport(final byte[] report) {
        if (report != null) {
            "pos reported:".concat(new String(report));
            CaldeRioLogger.log();
        }
        return new byte[0];
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {

        if (i != 1) {
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("com.paxsz.calderio.aidl.IRemoteReportListener");
        } else {
            // The caller's descriptor is checked before the payload is read, and the check throws
            // if it does not match.
            parcel.enforceInterface("com.paxsz.calderio.aidl.IRemoteReportListener");
            byte[] response = onReport(parcel.createByteArray());
            // The no-exception marker is written before the data, matching the proxy's order of
            // readException followed by the read.
            parcel2.writeNoException();
            parcel2.writeByteArray(response);
        }
        return true;
    }

    public ReportListenerStub() {
        // Attaching this object under the descriptor lets a same-process queryLocalInterface
        // return this object directly instead of a proxy.
        attachInterface(this, "com.paxsz.calderio.aidl.IRemoteReportListener");
    }
}
