package com.google.firebase.remoteconfig;

/**
 * Stand-in for firebase-config's RemoteConfigRegistrar, which is not served. The real a(container)
 * builds the Remote Config component; no remote config is available here, so it gives null.
 */
public final class RemoteConfigRegistrar {

    private RemoteConfigRegistrar() {
    }

    public static Object a(vc.t container) {
        return null;
    }
}
