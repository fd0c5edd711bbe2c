/*
 * Cancels the booking confirmation dialog from its No button, so no hold request is sent.
 */
package com.ixdenia.Flight;

import android.content.DialogInterface;

public final class BookingCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();


    }
}
