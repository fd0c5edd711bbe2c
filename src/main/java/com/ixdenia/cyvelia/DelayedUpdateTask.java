/*
 * Finishes a refresh started by RefreshClickListener: run 3000 ms after the tap, it stops the
 * spinning progress image and shows the labels again with whatever pincode and address the
 * activity holds then, even if the new lookup has not answered.
 */
package com.ixdenia.cyvelia;

import android.view.View;

public final class DelayedUpdateTask implements Runnable {
    public final RefreshClickListener refreshClickListener;
    public DelayedUpdateTask(RefreshClickListener refreshClickListener1) {
        this.refreshClickListener = refreshClickListener1;
    }
    @Override
    public void run() {
        refreshClickListener.cyveLiaActivity.progressImage.clearAnimation();
        refreshClickListener.cyveLiaActivity.pincodeText.setText("Your Pincode : " + refreshClickListener.cyveLiaActivity.pincode);
        refreshClickListener.cyveLiaActivity.addressText.setText(refreshClickListener.cyveLiaActivity.address);
        refreshClickListener.cyveLiaActivity.addressText.setVisibility(View.VISIBLE);
        refreshClickListener.cyveLiaActivity.pincodeText.setVisibility(View.VISIBLE);


    }

}
