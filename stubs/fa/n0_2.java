package fa;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Obfuscated name of the GoogleApiClient that GoogleApiClient.Builder builds (held in real):
 * b() = connect, o() = isConnected, d() = disconnect, q(activity) = stopAutoManage. The location
 * APIs are handed real.
 */
public class n0_2 extends GoogleApiClient {
    public final GoogleApiClient real;

    public n0_2(GoogleApiClient real) {
        this.real = real;
    }

    public void b() {
        real.connect();
    }

    public boolean o() {
        return real.isConnected();
    }

    public void d() {
        real.disconnect();
    }

    public void q(FragmentActivity activity) {
        real.stopAutoManage(activity);
    }

    @Override
    public ConnectionResult blockingConnect() {
        return real.blockingConnect();
    }

    @Override
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        return real.blockingConnect(timeout, unit);
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api) {
        return real.getConnectionResult(api);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        return real.clearDefaultAccountAndReconnect();
    }

    @Override
    public void connect() {
        real.connect();
    }

    @Override
    public void disconnect() {
        real.disconnect();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        real.dump(prefix, fd, writer, args);
    }

    @Override
    public void reconnect() {
        real.reconnect();
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        real.registerConnectionCallbacks(callbacks);
    }

    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        real.registerConnectionFailedListener(listener);
    }

    @Override
    public void stopAutoManage(FragmentActivity activity) {
        real.stopAutoManage(activity);
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        real.unregisterConnectionCallbacks(callbacks);
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        real.unregisterConnectionFailedListener(listener);
    }

    @Override
    public boolean hasConnectedApi(Api<?> api) {
        return real.hasConnectedApi(api);
    }

    @Override
    public boolean isConnected() {
        return real.isConnected();
    }

    @Override
    public boolean isConnecting() {
        return real.isConnecting();
    }

    @Override
    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) {
        return real.isConnectionCallbacksRegistered(callbacks);
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
        return real.isConnectionFailedListenerRegistered(listener);
    }

    /** The client the location APIs are given: the built one, not this holder. */
    public static GoogleApiClient unwrap(GoogleApiClient client) {
        return client instanceof n0_2 ? ((n0_2) client).real : client;
    }
}
