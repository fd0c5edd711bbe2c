/*
 * Runs on the main thread three seconds after a location refresh tap, posted by
 * LocationRefreshListener, and stops the spinner image and shows whatever pincode and address the
 * activity holds by then.
 */
package com.ixdenia.talsalor;

import android.view.View;

import androidx.appcompat.widget.TextSteps;

public final class DelayedLocationUpdate implements Runnable {
    public final LocationRefreshListener listener;

    public DelayedLocationUpdate(LocationRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.progressImage.clearAnimation();
        TextSteps.appendAndShow(new StringBuilder("Your Pincode : "), listener.activity.pincode, listener.activity.pincodeText);
        listener.activity.addressView.setText(listener.activity.areaName);
        listener.activity.addressView.setVisibility(View.VISIBLE);
        listener.activity.pincodeText.setVisibility(View.VISIBLE);
    }
}
