/*
 * Runs 3 seconds after a ProgressClick tap. It stops the spin, refills the pincode and area texts
 * from whatever the MappingRetailer fields hold by then, and shows them and the search button
 * again.
 */
package com.ixdenia.MappingRetailer;

import android.view.View;

public final class ProgressDone implements Runnable {

    public final ProgressClick progressClick;

    @Override
    public final void run() {
        ProgressClick progressClick = this.progressClick;
        progressClick.retailer.ProgressBar.clearAnimation();
        progressClick.retailer.txtvpincode.setText("Your Pincode : " + progressClick.retailer.PinCode);
        progressClick.retailer.txtvarea.setText(progressClick.retailer.area);
        progressClick.retailer.txtvarea.setVisibility(View.VISIBLE);
        progressClick.retailer.txtvpincode.setVisibility(View.VISIBLE);
        progressClick.retailer.searchbtn.setVisibility(View.VISIBLE);
    }

    public ProgressDone(ProgressClick progressClick) {
        this.progressClick = progressClick;
    }
}
