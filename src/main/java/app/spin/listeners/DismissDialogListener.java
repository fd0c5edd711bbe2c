/*
 * Closes the activity's plan dialog when the attached view is clicked; planDialog must already be
 * set when the click arrives.
 */
package app.spin.listeners;

import android.view.View;

import com.ixdenia.spin.Spin2Activity;

/**
 * Click listener that closes the plan dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Spin2Activity activity;

    public DismissDialogListener(Spin2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.planDialog.dismiss();
    }
}
