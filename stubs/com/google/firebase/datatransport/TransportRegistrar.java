package com.google.firebase.datatransport;

import component.ComponentContainer;

/**
 * Stand-in for firebase-datatransport's TransportRegistrar, whose factory lambda the served library
 * keeps private and types on its own ComponentContainer: only that factory, a(container), which
 * hands back the transport component the container provides for this registrar.
 */
public final class TransportRegistrar {

    private TransportRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return container.get(TransportRegistrar.class);
    }
}
