/*
 * Refresh handler for MappingRetailer's progress image. It restarts the location lookup, hides the
 * address, pincode and search button while the image spins, and after 3 seconds posts ProgressDone
 * on the main thread.
 */
package com.ixdenia.MappingRetailer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import location.LocationHelper;

public final class ProgressClick implements View.OnClickListener {

    public final MappingRetailer retailer;

    @Override
    public final void onClick(View view) {
        int zero = MappingRetailer.ZERO;
        new LocationHelper(this.retailer, this.retailer).start();
        this.retailer.txtvarea.setVisibility(View.GONE);
        this.retailer.txtvpincode.setVisibility(View.GONE);
        this.retailer.searchbtn.setVisibility(View.GONE);
        // The pivot is the view's centre (type 1 is relative to self). A full turn lasts 5000 ms,
        // so when ProgressDone clears it at 3000 ms the image has turned 216 degrees.
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(5000);
        animation.setInterpolator(new LinearInterpolator());
        this.retailer.ProgressBar.startAnimation(animation);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ProgressDone(this), 3000);
    }

    public ProgressClick(MappingRetailer mapret) {
        this.retailer = mapret;
    }
}
