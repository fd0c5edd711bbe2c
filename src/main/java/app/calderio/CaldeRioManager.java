/*
 * Keeps one shared client that connects this app to the CaldeRio server service over Android
 * binding and sends it framed commands. connect resolves the server service, starts its
 * ServiceActivity, binds, and polls until CaldeRioConnection publishes the service proxy. It then
 * sends the connect command through sendCommand. sendCommand wraps each payload with a 2-byte
 * length and an XOR checksum, runs the binder exchange on one shared worker thread, and checks the
 * reply the same way. disconnect and onServiceDisconnected clear service, which makes isConnected
 * and sendCommand report the not-connected state.
 */
package app.calderio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import apdu.ApduFrame;

import transfer.CaldeRioLogger;

import com.pax.gl.utils.impl.AppLog;
import com.pax.gl.utils.impl.Convert;
import com.paxsz.calderio.aidl.ClientInfo;
import com.paxsz.calderio.c.a_2;

import calderio.aidl.CaldeRio;
import calderio.aidl.ReportListenerStub;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Process-wide client for the CaldeRio server app. It binds to the server's service and exchanges
 * length-prefixed, checksummed command frames with it.
 */
public final class CaldeRioManager {
    /**
     * Set only by getInstance. The constructor is public, so other instances can still be created
     * directly.
     */
    public static CaldeRioManager instance;
    /**
     * The first context given to getInstance is kept for as long as the static instance lives. It
     * is used for the package name, resolving and binding the service, and starting the server
     * activity.
     */
    public final Context context;

    /**
     * Replaced on every connect and set to null by disconnect, so unbindService is only tried on a
     * connection this class created.
     */
    public CaldeRioConnection connection;

    /**
     * A single static worker thread, so exchanges from every sendCommand call run one at a time in
     * the order they were submitted. An exchange that hangs delays all later ones.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Written by CaldeRioConnection's callbacks and polled by connect. A null value means not
     * connected, and sendCommand then returns 9004.
     */
    public CaldeRio service;
    public final ReportListenerStub callback = new ReportListenerStub() {

    };
    /**
     * Built once in the constructor and passed to every checkClient and exchange call.
     */
    public final ClientInfo clientInfo;

    /**
     * Lazily creates the single instance under a class lock. The inner null check stops two
     * threads that both saw null from creating two managers.
     */
    public static CaldeRioManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CaldeRioManager.class) {
                if (instance == null) {
                    instance = new CaldeRioManager(context);
                }
            }
        }
        return instance;
    }

    public CaldeRioManager(Context context) {
        this.context = context;
        this.clientInfo = new ClientInfo();

        // Both setters receive the same value, this app's package name.
        clientInfo.a(this.context.getPackageName());
        clientInfo.b(this.context.getPackageName());
    }

    /**
     * Blocks for up to 20 s plus the command wait. ServiceConnection callbacks arrive on the main
     * thread, so a main-thread call never sees service set and ends with 9002. Returns 9002 or
     * 9006 on failure, otherwise the reply's dataLen.
     */
    public int connect() {
        Intent explicitIntent = new Intent("com.pax.easylinkserver.EasyService");
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(explicitIntent, 0);
        // Binding needs exactly one matching service. Zero matches or several matches both null
        // the intent, and connect then returns 9002.
        if (resolveInfoList == null || resolveInfoList.isEmpty()) {
            CaldeRioLogger.logWarning();
            explicitIntent = null;
        } else if (resolveInfoList.size() != 1) {
            CaldeRioLogger.logWarning();
            explicitIntent = null;
        } else {
            // Copies the implicit intent and fixes its component to the one resolved service.
            // Android rejects implicit intents for bindService from API 21.
            explicitIntent = new Intent(explicitIntent);
            ServiceInfo serviceInfo = resolveInfoList.get(0).serviceInfo;
            ComponentName component = new ComponentName(serviceInfo.applicationInfo.packageName, serviceInfo.name);
            explicitIntent.setComponent(component);
        }
        if (explicitIntent == null) {
            return 9002;
        }
        Intent serviceActivity = new Intent();
        serviceActivity.setClassName("com.pax.easylinkserver", "com.pax.easylinkserver.service.ServiceActivity");
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, for example an
        // application context.
        serviceActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(serviceActivity);

        // Drops any earlier binding before creating a new one. service is cleared so the wait loop
        // below waits for the new connection's callback instead of seeing an old proxy.
        // unbindService throws if the connection is no longer registered, so that case is ignored.
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception ignore) {
                CaldeRioLogger.getInstance();
            }
            service = null;
        }
        connection = new CaldeRioConnection();

        // Retry binding for up to 20 seconds
        boolean isConnect;
        long now;
        long start = System.currentTimeMillis();
        do {
            isConnect = context.bindService(explicitIntent, connection, Context.BIND_AUTO_CREATE);
            now = System.currentTimeMillis();
            // Stops when bindService accepts the request or when more than 20 s have passed,
            // retrying once per second.
            if (isConnect || now - start > 20 * 1000) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                CaldeRioLogger.logError();
            }
        } while (true);

        // Wait for the service connection within the rest of the 20 seconds
        long timeout = 20000 - (now - start);
        start = System.currentTimeMillis();
        while (true) {
            long tmp = System.currentTimeMillis() - start;
            if (tmp > timeout) {
                return 9002;
            }
            if (service != null) {
                // The remaining budget is what the connect command gets. For example, if the
                // service appears after 2000 ms of a 17000 ms budget, sendCommand gets 15000, and
                // the wait actually used there is 15000 + 150000 ms.
                timeout = timeout - tmp;
                if (timeout < 0) {
                    return 9002;
                }
                break;
            }
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.toString();
                CaldeRioLogger.logWarning();
            }
        }
        // isConnect is false only when every bind attempt was refused. In that case 9002 is
        // returned even if a service object arrived.
        if (isConnect) {
            a_2 commandBean = a_2.c
                    .get(a_2.a_3.CMD_COMM_CONNECT);
            ApduFrame apduFrame = new ApduFrame(commandBean.a, commandBean.b);
            ApduFrame respApduFrame = sendCommand(apduFrame, timeout);
            if (respApduFrame == null)
                return 9006;
            int ret = respApduFrame.dataLen;
            // When the reply's dataLen is 1005, the binding is torn down through disconnect, but
            // 1005 is still returned to the caller.
            if (ret == 1005) {
                disconnect();
            }
            return ret;
        } else {
            return 9002;
        }
    }

    /**
     * Sends the disconnect command only while isConnected holds. Either way it unbinds and clears
     * service. Returns the reply's dataLen, or 9004 if not connected.
     */
    public int disconnect() {
        if (isConnected()) {
            a_2 commandBean = a_2.c
                    .get(a_2.a_3.CMD_COMM_DISCONNECT);
            ApduFrame apduFrame = new ApduFrame(commandBean.a, commandBean.b);
            // sendCommand always returns a frame, never null. On timeout that frame carries 3007,
            // which is then returned here.
            ApduFrame resp = sendCommand(apduFrame, 5000);
            if (connection != null) {
                try {
                    context.unbindService(connection);
                } catch (Exception ignore) {
                    CaldeRioLogger.getInstance();
                }
                connection = null;
            }
            service = null;
            return resp.dataLen;
        } else {
            if (connection != null) {
                try {
                    context.unbindService(connection);
                } catch (Exception ignore) {
                    CaldeRioLogger.getInstance();
                }
                connection = null;
            }
            service = null;
            return 9004;
        }
    }

    /**
     * Returns true only when the proxy exists, its binder is alive, and the server's checkClient
     * accepts clientInfo. Any exception from that remote call gives false.
     */
    public boolean isConnected() {
        if (service != null && service.asBinder().isBinderAlive()) {
            try {
                return service.checkClient(clientInfo);
            } catch (Exception e) {
                CaldeRioLogger.logError();
            }
        }
        return false;
    }

    /**
     * Returns dataLen 9004 without a live service, and 3007 on timeout, interrupt or task
     * failure. A reply that fails the length or checksum check comes back as an unparsed new
     * ApduFrame.
     */
    public ApduFrame sendCommand(final ApduFrame frame, long waitTimeout) {
        // Default result used when the callable receives an empty head: an unparsed frame returned
        // without calling the service.
        ApduFrame resp = new ApduFrame();
        if (service != null && service.asBinder().isBinderAlive()) {
            // The exchange runs on the shared executor so the caller can wait on it with a timeout
            // instead of blocking on the binder call itself.
            FutureTask<ApduFrame> task = new FutureTask<>(new Callable<ApduFrame>() {
                @Override
                public ApduFrame call() {
                    ApduFrame resp = new ApduFrame();
                    byte[] pkg = frame.getHead();
                    if (pkg.length > 0) {
                        Convert.a(pkg);
                        CaldeRioLogger.logDebug();
                        // Frame: 2-byte big-endian length, payload, XOR checksum
                        short head = (short) pkg.length;
                        byte[] headBytes = new byte[2];
                        Convert.c(head, headBytes, Convert.EEndian.BIG_ENDIAN);
                        // The checksum starts from the two length bytes and XORs in every payload
                        // byte. For a 3-byte payload, lrcPkg has 6 bytes: length at 0–1, payload
                        // at 2–4, checksum at 5.
                        byte lrc = (byte) (headBytes[0] ^ headBytes[1]);
                        for (byte b : pkg) {
                            lrc = (byte) (lrc ^ b);
                        }
                        byte[] lrcPkg = new byte[3 + pkg.length];
                        lrcPkg[0] = headBytes[0];
                        lrcPkg[1] = headBytes[1];
                        System.arraycopy(pkg, 0, lrcPkg, 2, pkg.length);
                        lrcPkg[2 + pkg.length] = lrc;
                        byte[] result = null;
                        try {
                            result = service.exchange(clientInfo, lrcPkg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // Rethrown unchecked so the failure reaches task.get as an
                            // ExecutionException, which turns it into dataLen 3007.
                            throw new IllegalStateException(e);
                        }
                        // A reply needs more than 3 bytes, meaning at least one payload byte
                        // between the 2-byte length and the trailing checksum. Shorter or null
                        // replies leave resp unparsed.
                        if (result != null && result.length > 3) {
                            byte[] tmpHead = new byte[2];
                            System.arraycopy(result, 0, tmpHead, 0, 2);
                            if (Convert.EEndian.BIG_ENDIAN == null) {
                                AppLog.a("shortFromByteArray input arg is null");
                                throw new IllegalArgumentException("shortFromByteArray input arg is null");
                            }
                            // Reads the length big-endian. For example, bytes 0x00 and 0x03 give
                            // 3.
                            head = (short) (tmpHead[0] << 8 & 0xff00 | tmpHead[1] & 0xff);
                            byte[] tmpData = new byte[result.length - 3];
                            System.arraycopy(result, 2, tmpData, 0, result.length - 3);
                            lrc = (byte) (tmpHead[0] ^ tmpHead[1]);
                            for (byte b : tmpData) {
                                lrc = (byte) (lrc ^ b);
                            }
                            byte checkLrc = result[result.length - 1];
                            // The reply is parsed only if the stated length matches the bytes
                            // actually received and the recomputed XOR matches the last byte. A
                            // 6-byte reply must therefore state length 3.
                            if ((head == tmpData.length) && (lrc == checkLrc)) {
                                Convert.a(tmpData);
                                CaldeRioLogger.logDebug();
                                resp.parse(tmpData);
                            }
                        }
                    }
                    return resp;
                }
            });
            executor.execute(task);
            try {
                // Waits the caller's timeout plus 150 s. For example, disconnect's 5000 ms becomes
                // 155000 ms.
                resp = task.get(waitTimeout + 150 * 1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                e.toString();
                CaldeRioLogger.logWarning();
                // cancel(true) interrupts the worker thread that is running the exchange, and the
                // caller gets a fresh frame with 3007.
                task.cancel(true);
                resp = new ApduFrame();
                resp.dataLen = 3007;
            }
            return resp;
        } else {
            resp.dataLen = 9004;
            return resp;
        }
    }

    /**
     * Publishes the bound service into the manager's service field, which connect polls while it
     * waits.
     */
    public final class CaldeRioConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CaldeRio caldeRio;
            if (service == null) {
                caldeRio = null;
            } else {
                // Follows the usual AIDL asInterface pattern. When the binder lives in this
                // process, its local object is used directly; otherwise calls go through a
                // Stub.Proxy over the binder.
                IInterface localInterface = service.queryLocalInterface("com.paxsz.calderio.aidl.ICaldeRio");
                caldeRio = localInterface != null && localInterface instanceof CaldeRio
                        ? (CaldeRio) localInterface
                        : new CaldeRio.Stub.Proxy(service);
            }
            CaldeRioManager.this.service = caldeRio;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes isConnected return false and sendCommand return 9004 until
            // connect binds again.
            CaldeRioManager.this.service = null;
        }
    }
}
