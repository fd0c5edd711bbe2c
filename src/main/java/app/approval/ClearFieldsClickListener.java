/*
 * Click handler that blanks the whitelist approval form: the from and to date labels, the extra
 * text field given at construction, and the selection input.
 */
package app.approval;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class ClearFieldsClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public final EditText text;

    public ClearFieldsClickListener(WhitelistApprovalActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        WhitelistApprovalActivity activity = this.activity;
        activity.fromDateText.setText("");
        activity.toDateText.setText("");
        // Only the displayed text is reset here; fromDate and toDate on the activity keep their
        // last stored values.
        this.text.setText("");
        activity.selectInput.setText("");
    }
}
