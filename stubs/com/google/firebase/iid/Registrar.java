package com.google.firebase.iid;

import app.components.ServiceContainer;

/**
 * Stand-in for firebase-iid's Registrar (firebase-iid is not a dependency): its component factory
 * would make the FirebaseInstanceId; there is none in this build, so it gives null.
 */
public final class Registrar {
    private Registrar() {
    }

    public static Object _lambda$getComponents$0$Registrar(ServiceContainer container) {
        return null;
    }
}
