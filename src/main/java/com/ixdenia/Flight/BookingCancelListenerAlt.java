/*
 * Cancels the confirmation dialog from its No button in the pay path taken when either
 * international flag is set.
 */
package com.ixdenia.Flight;

import android.content.DialogInterface;

public final class BookingCancelListenerAlt implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();


    }
}
