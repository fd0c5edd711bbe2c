/*
 * Handles taps on the location spinner image: it starts a new LocationResolver lookup, hides the
 * old pincode and address, spins the image, and posts DelayedLocationUpdate to the main looper to
 * reveal the results three seconds later.
 */
package com.ixdenia.talsalor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.location2.LocationResolver;

public final class LocationRefreshListener implements View.OnClickListener {
    public final TalsaLorActivity activity;

    public LocationRefreshListener(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int code = TalsaLorActivity.defaultCode;
        // The activity is both the context and the callback, so the lookup's answer lands in its
        // onLocationResult.
        new LocationResolver(activity, activity)
                .resolve();
        activity.addressView.setVisibility(View.GONE);
        activity.pincodeText.setVisibility(View.GONE);
        Animation rotateAnimation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );

        // A full turn takes 5000 ms at constant speed, but the update at 3000 ms clears it, so the
        // image stops about 216 degrees in.
        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        activity.progressImage.startAnimation(rotateAnimation);

        // Handle delayed UI updates
        new Handler(Looper.getMainLooper()).postDelayed(
                new DelayedLocationUpdate(this),
                3000
        );
    }
}
