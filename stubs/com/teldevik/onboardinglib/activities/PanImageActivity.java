package com.teldevik.onboardinglib.activities;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the onboarding vendor library's PAN image screen, which is not available. Only the
 * static click step I that the app's shared click listener hands views to; with no onboarding SDK
 * there is nothing to do.
 */
public class PanImageActivity extends Activity {

    public static void I(PanImageActivity activity, View view) {
    }
}
