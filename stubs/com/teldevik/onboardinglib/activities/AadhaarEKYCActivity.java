package com.teldevik.onboardinglib.activities;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the onboarding vendor library's Aadhaar e-KYC screen, which is not available. Only
 * the static click step Z that the app's shared click listener hands views to; with no e-KYC
 * SDK there is nothing to start, so it does nothing.
 */
public class AadhaarEKYCActivity extends Activity {

    public static void Z(AadhaarEKYCActivity activity, View view) {
    }
}
