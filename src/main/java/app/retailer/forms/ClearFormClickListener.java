/*
 * Resets the add-retailer form by emptying its four text inputs, then closes the activity's popup
 * when one exists and is showing.
 */
package app.retailer.forms;

import android.view.View;

import com.ixdenia.searchapp.RetalerAddRetailer;

public final class ClearFormClickListener implements View.OnClickListener {

    public final RetalerAddRetailer activity;

    public ClearFormClickListener(RetalerAddRetailer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        RetalerAddRetailer act = this.activity;

        // Clear fields
        act.nameinput.setText("");
        act.mobileinput.setText("");
        act.parentidinput.setText("");
        act.emailinput.setText("");

        // Close popup if open
        if (act.popup != null && act.popup.isShowing()) {
            act.popup.dismiss();
        }
    }
}
