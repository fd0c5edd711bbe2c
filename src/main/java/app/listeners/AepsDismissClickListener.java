package app.listeners;

import android.view.View;

import com.ixdenia.AEPSActivity;

    public final class AepsDismissClickListener implements View.OnClickListener {

        public final AEPSActivity activity;

        public AepsDismissClickListener(AEPSActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The field is null afterwards until a new dialog is assigned.
            activity.dialog.dismiss();
            activity.dialog = null;
        }
    }
