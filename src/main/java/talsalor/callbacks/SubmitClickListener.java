/*
 * Click handler that opens the activity's choice dialog over its marginLabels list and keeps no
 * state besides the activity.
 */
package talsalor.callbacks;

import android.view.View;

import com.ixdenia.talsalor.TalsaLorActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final TalsaLorActivity activity;

    public SubmitClickListener(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showChoiceDialog(this.activity.marginLabels);
    }
}
