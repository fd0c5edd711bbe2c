/*
 * A DismissCallback whose onDismiss does nothing; showLoader uses it as its OK handler.
 */
package com.ixdenia;

import events.DismissCallback;

public final class ResendOtpDismissCallback implements DismissCallback {
    @Override
    public void onDismiss() {

    }
}
