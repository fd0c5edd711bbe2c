/*
 * Runs a pincode search from the bottom sheet: it closes the sheet, copies the pincode, member id
 * and status into the activity, then calls loadPincodes.
 */
package app.pincode;

import android.view.View;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.pincodes.SearchPincodeActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchPincodeActivity activity;
    public final Edittext_ipay input;

    public SearchClickListener(SearchPincodeActivity activity, Edittext_ipay input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        activity.bottomSheet.dismiss();
        activity.pincode = activity.creditInput.getText().toString();
        activity.memberId = input.getText().toString();
        // Maps the dropdown label to a request status. "Waiting for Approval" becomes "Pending",
        // "Select Status" becomes empty, and any other label passes through unchanged.
        activity.status = activity.filterText.equals("Waiting for Approval") ? "Pending" : activity.filterText.equals("Select Status") ? "" : activity.filterText;
        activity.loadPincodes();
    }
}
