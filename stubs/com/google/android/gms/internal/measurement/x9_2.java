package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.internal.p1_2;

/**
 * Stand-in for an R8-renamed play-services-measurement internal flag holder: b.a supplies the
 * flag set (y9). Analytics is not part of this build, so every flag reads false.
 */
public final class x9_2 {
    public static final x9_2 b = new x9_2();

    public final p1_2 a = new p1_2() {
        @Override
        public Object zza() {
            return new y9() {
                @Override
                public boolean c() {
                    return false;
                }
            };
        }
    };
}
