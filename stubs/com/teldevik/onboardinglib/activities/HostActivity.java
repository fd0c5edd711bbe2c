package com.teldevik.onboardinglib.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the micro-ATM partner's merchant onboarding library (its HostActivity), which is
 * not available. The real screen runs the partner's onboarding with the merchant extras it is
 * started with; this one has no partner to talk to, so it closes at once with RESULT_CANCELED.
 */
public class HostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
