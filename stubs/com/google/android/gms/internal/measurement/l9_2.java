package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an R8-renamed play-services-measurement-base flag supplier: b.zza() gives the flag
 * set, whose getters answer each measurement config value. Analytics is not part of this build;
 * every value is 0.
 */
public final class l9_2 {
    public static final l9_2 b = new l9_2();

    public final Flags zza() {
        return new Flags();
    }

    public static final class Flags {
        public long zza() {
            return 0L;
        }

        public long e() {
            return 0L;
        }

        public long d() {
            return 0L;
        }

        public long o() {
            return 0L;
        }

        public long J() {
            return 0L;
        }

        public long zzc() {
            return 0L;
        }
    }
}
