/*
 * DismissCallback implementation whose onDismiss returns without doing anything.
 */
package com.ixdenia.investment;

import listener.DismissCallback;

public final class ActionCallback implements DismissCallback {
    public ActionCallback() {
    }

    @Override
    public final void onDismiss() {
    }
}
