/*
 * Calls removeAddress on the owning checkout activity when the dialog button is pressed.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {

    public final StarCheckOutActivity.AddressAdapterListener owner;

    public RetryClickListener(StarCheckOutActivity.AddressAdapterListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog2, int which) {
            try {
                this.owner.activity.removeAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
