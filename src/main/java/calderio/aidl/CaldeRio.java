/*
 * Describes a service's calls as a binder interface and provides Stub.Proxy, which sends them
 * through a remote IBinder. Each proxy call obtains a request parcel and a reply parcel and writes
 * the interface descriptor first, then its arguments. It then makes a synchronous transaction,
 * rethrows any exception the service reported, and reads the reply. Both parcels are recycled in
 * finally, even when a call throws.
 */
package calderio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.paxsz.calderio.aidl.ClientInfo;

/**
 * Binder client for the ICaldeRio service. Each call is a transaction code (1 exchange, 2
 * checkClient, 4 registerListener), and the service must use the same codes.
 */
public interface CaldeRio extends IInterface {

    abstract class Stub extends Binder implements CaldeRio {
        public final static int DEFAULT_CODE = 0;
        /**
         * Proxy keeps no state besides the remote binder, so one instance can serve every call to
         * that service.
         */
        public final static class Proxy implements CaldeRio {
            public final IBinder remote;
            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public final byte[] exchange(ClientInfo clientInfo, byte[] bArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The descriptor is written before the arguments so that the receiving side
                    // can check it before it reads anything else.
                    obtain.writeInterfaceToken("com.paxsz.calderio.aidl.ICaldeRio");
                    // A 1 or 0 flag says whether ClientInfo data follows, so null can be sent:
                    // null writes only 0, with no object data after it.
                    if (clientInfo != null) {
                        obtain.writeInt(1);
                        clientInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Parcel writes a null array as length -1, so the service can tell null apart
                    // from an empty array.
                    obtain.writeByteArray(bArr);
                    if(!remote.transact(1, obtain, obtain2, 0)){
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    // readException must come before reading results, because it rethrows an
                    // exception the service wrote to the reply instead of data.
                    obtain2.readException();
                    // createByteArray returns null when the service wrote a null array, so callers
                    // may receive null.
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean checkClient(ClientInfo clientInfo) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.paxsz.calderio.aidl.ICaldeRio");
                    if (clientInfo != null) {
                        obtain.writeInt(1);
                        clientInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if(!remote.transact(2, obtain, obtain2, 0)){
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    obtain2.readException();
                    // Any nonzero int counts as true: 1 gives true and 0 gives false.
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void registerListener(ReportListenerStub reportListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.paxsz.calderio.aidl.ICaldeRio");
                    // A listener is itself a Binder, so it is passed as a binder reference the
                    // service can call back; null is sent as a null binder.
                    IBinder iBinder = null;
                    if (reportListener != null) {
                        iBinder = reportListener;
                    }
                    obtain.writeStrongBinder(iBinder);
                    if (!remote.transact(4, obtain, obtain2, 0)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    // There is no result to read, but readException still surfaces a failure on
                    // the service side as an exception here.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
    byte[] exchange(ClientInfo clientInfo, byte[] bArr) throws RemoteException;

    boolean checkClient(ClientInfo clientInfo) throws RemoteException;

    void registerListener(ReportListenerStub reportListener) throws RemoteException;
}
