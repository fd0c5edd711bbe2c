package com.app.adprogressbarlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the ADProgressBar library's circular progress view (not served by a registry):
 * a plain horizontal ProgressBar with the calls the app makes.
 */
public class AdCircleProgress extends ProgressBar {

    public AdCircleProgress(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public AdCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(float progress) {
        setProgress((int) progress);
    }
}
