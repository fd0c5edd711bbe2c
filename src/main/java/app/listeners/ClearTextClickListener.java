/*
 * Empties the TextView given at construction whenever the view it listens on is clicked; the
 * clicked view itself is not used.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

    public final class ClearTextClickListener implements View.OnClickListener{
        public final TextView view;

        // Constructor to pass the view
        public ClearTextClickListener(TextView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.setText("");
        }
    }
