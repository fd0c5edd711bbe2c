/*
 * Dismisses the activity's bottom sheet on click. There is no null or showing check, so
 * bottomSheet must be set first.
 */
package app.pincode;

import android.view.View;

import com.ixdenia.pincodes.SearchPincodeActivity;

public final class CloseDialogListener implements View.OnClickListener {
    public final SearchPincodeActivity activity;

    public CloseDialogListener(SearchPincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomSheet.dismiss();
    }
}
