package com.google.android.gms.cast;

/**
 * Stand-in for play-services-cast's R8-named Cast API holder (not available): its listener c_2,
 * whose metadata (c), volume (f), active input (a) and standby (e) callbacks
 * com.google.android.gms.cast.p_2's kind 0 calls. Cast is not part of this build.
 */
public class a_2 {
    public static class c_2 {
        public void c(ApplicationMetadata metadata) {
        }

        public void f() {
        }

        public void a(int activeInput) {
        }

        public void e(int standbyState) {
        }
    }
}
