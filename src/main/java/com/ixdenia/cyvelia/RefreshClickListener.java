/*
 * Handles taps on the refresh image: starts a new address lookup, hides the pincode and address
 * labels, spins the image and schedules DelayedUpdateTask to restore the labels.
 */
package com.ixdenia.cyvelia;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.location2.LocationResolver;

public final class RefreshClickListener implements View.OnClickListener {
    public final CyveLiaActivity cyveLiaActivity;

    public RefreshClickListener(CyveLiaActivity cyveLiaActivity1) {
        this.cyveLiaActivity = cyveLiaActivity1;
    }

    @Override
    public final void onClick(View view) {
        new LocationResolver(cyveLiaActivity, cyveLiaActivity).resolve();
        cyveLiaActivity.addressText.setVisibility(View.GONE);
        cyveLiaActivity.pincodeText.setVisibility(View.GONE);

        // A full turn about the image centre would take 5000 ms, but the task posted for 3000 ms
        // clears it, so it stops 3000/5000 of a turn in, at 216 degrees.
        Animation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(5000);
        anim.setInterpolator(new LinearInterpolator());
        cyveLiaActivity.progressImage.startAnimation(anim);

        // The main looper lets the delayed task touch the activity's views.
        Handler handler1 = new Handler(Looper.getMainLooper());
        handler1.postDelayed(new DelayedUpdateTask(this), 3000);
    }
}
