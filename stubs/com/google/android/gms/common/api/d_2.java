package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Obfuscated name of GoogleApiClient, as far as callers use it: its nested Builder (a_2),
 * ConnectionCallbacks (b_2) and OnConnectionFailedListener (c_2).
 */
public final class d_2 {
    private d_2() {
    }

    /**
     * GoogleApiClient.Builder: a = addApi, b = addConnectionCallbacks, c = addOnConnectionFailedListener,
     * e = enableAutoManage, d() = build.
     */
    public static final class a_2 {
        public final GoogleApiClient.Builder real;

        public a_2(Context context) {
            this.real = new GoogleApiClient.Builder(context);
        }

        public a_2 a(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            real.addApi(api);
            return this;
        }

        public a_2 b(GoogleApiClient.ConnectionCallbacks callbacks) {
            real.addConnectionCallbacks(callbacks);
            return this;
        }

        public a_2 c(GoogleApiClient.OnConnectionFailedListener listener) {
            real.addOnConnectionFailedListener(listener);
            return this;
        }

        public a_2 e(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {
            real.enableAutoManage(activity, listener);
            return this;
        }

        public fa.n0_2 d() {
            return new fa.n0_2(real.build());
        }
    }

    /** GoogleApiClient.ConnectionCallbacks: x = onConnected, r = onConnectionSuspended. */
    public interface b_2 extends GoogleApiClient.ConnectionCallbacks {
        void x(Bundle connectionHint);

        void r(int cause);

        @Override
        default void onConnected(Bundle connectionHint) {
            x(connectionHint);
        }

        @Override
        default void onConnectionSuspended(int cause) {
            r(cause);
        }
    }

    /** GoogleApiClient.OnConnectionFailedListener: v = onConnectionFailed. */
    public interface c_2 extends GoogleApiClient.OnConnectionFailedListener {
        void v(ConnectionResult result);

        @Override
        default void onConnectionFailed(ConnectionResult result) {
            v(result);
        }
    }
}
