/*
 * Runs when the delay started by SubmitOnEditorActionListener ends and hands the row's typed
 * quantity and card_id to the adapter's listener.
 */
package com.ixdenia.accessories;

import android.support.v4.media.ServiceCallSteps;
import android.widget.EditText;

import androidx.fragment.app.ViewSteps;

/**
 * Sends the edited quantity of a bag item to the cart listener.
 */
public final class DelayedSubmitRunnable implements Runnable {

    /**
     * Gives access to the row holder, the item map and the adapter that were captured when the row
     * was bound.
     */
    public final SubmitOnEditorActionListener editorActionListener;

    public DelayedSubmitRunnable(SubmitOnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    @Override
    public final void run() {
        // The field is read when the delay ends, so anything typed during the delay is what gets
        // sent.
        EditText text = this.editorActionListener.holder.qtyInput;
        if (!ViewSteps.fieldTextEquals(text, "")) {
            // The check against "" is repeated here because the field may have been cleared during
            // the delay.
            editorActionListener.adapter.listener.onPaymentStarted(ServiceCallSteps.parseIntField(text),
                    String.valueOf(editorActionListener.item.get("card_id")), "", ",,", "");
        }

    }
}
