/*
 * Dismisses the LapActivity's bottomSheet on click; the sheet is read from the activity at click
 * time, so it must be assigned before then.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.LapActivity;

    public final class LapDismissClickListener implements View.OnClickListener {

        public final LapActivity activity;

        public LapDismissClickListener(LapActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.bottomSheet.dismiss();
        }
    }
