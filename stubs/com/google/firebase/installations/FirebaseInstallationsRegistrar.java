package com.google.firebase.installations;

import component.ComponentContainer;

/**
 * Stand-in for firebase-installations' FirebaseInstallationsRegistrar, whose factory lambda the
 * served library keeps private and types on its own ComponentContainer: only that factory,
 * a(container), which hands back the installations component the container provides for this
 * registrar.
 */
public final class FirebaseInstallationsRegistrar {

    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return container.get(FirebaseInstallationsRegistrar.class);
    }
}
