/*
 * Builds the CastClientImpl client for this API from its options, which must be an a_2.b_2
 * instance.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import castinternal.CastClientImpl;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.GoogleApiClient;

public final class t0_2 extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 b(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 settings, Object rawOptions,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        a_2.b_2 options = (a_2.b_2) rawOptions;
        // Null options throw here with this message, before any client is made.
        Preconditions.checkNotNull(options, "Setting the API options is required.");
        // Options fields a, b and c are passed on with a fixed 0 and the connection callbacks.
        CastClientImpl client = new CastClientImpl(context, looper, settings, options.a, 0, options.b, options.c, callbacks, listener);
        return client;
    }
}
