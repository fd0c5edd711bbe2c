/*
 * Dismisses the dashboard's ratingSheet on click only when the JSON's button1_name is "Later" or
 * "Cancel". Any other name leaves the sheet open, and exceptions while reading are printed, not
 * thrown.
 */
package app.listeners;

import android.view.View;

import json.JsonObjectWrapper;

    public final class LaterButtonClickListener implements View.OnClickListener {

        public final DashboardFragment dialog;
        public final JsonObjectWrapper json ;

        public LaterButtonClickListener(DashboardFragment dialog , JsonObjectWrapper json) {
            this.dialog = dialog;
            this.json = json;
        }

        @Override
        public void onClick(View v) {
            try {
                // equals is case-sensitive, so "later" or "CANCEL" does not dismiss.
                if (json.getString("button1_name").equals("Later") || json.getString("button1_name").equals("Cancel")) {
                    dialog.ratingSheet.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
