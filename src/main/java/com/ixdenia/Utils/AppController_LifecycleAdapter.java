/*
 * Routes process lifecycle events to AppController's three handlers: ON_START goes to
 * onMoveToForeground, ON_STOP to onMoveToBackground and ON_PAUSE to onMoveToPause. The lifecycle
 * library calls callMethods for each event. A call with onAny set returns at once, and any other
 * event matches no branch and does nothing.
 */
package com.ixdenia.Utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppController_LifecycleAdapter implements GeneratedAdapter {
    public final AppController controller;

    public AppController_LifecycleAdapter(AppController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Without a logger every matching handler runs; with one, it runs only if logger.approveCall
        // approves its name.
        boolean hasLogger = logger != null;
        // AppController has no ON_ANY handler, so the onAny pass has nothing to run.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if ((hasLogger) && (!logger.approveCall("onMoveToForeground", 1))) {
            } else {
                this.controller.onMoveToForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if ((hasLogger) && (!logger.approveCall("onMoveToBackground", 1))) {
            } else {
                this.controller.onMoveToBackground();
            }
        } else if (event != Lifecycle.Event.ON_PAUSE) {
        } else {
            // This is reached only for ON_PAUSE, because every other event falls into the empty
            // branch above.
            if ((hasLogger) && (!logger.approveCall("onMoveToPause", 1))) {
            } else {
                this.controller.onMoveToPause();
            }
        }
    }
}
