package helper;

import com.google.android.gms.measurement.internal.k3_2;

/**
 * Stand-in for an R8-merged Play services measurement internal (not available): the callback for
 * the deferred deep link answer, holding the measurement service, as app.background.DispatchTask's
 * kind 1 makes it for c5_2.
 */
public final class TokenHelper {
    public final k3_2 measurement;

    public TokenHelper(k3_2 measurement) {
        this.measurement = measurement;
    }
}
