/*
 * Click handler that blanks four text inputs at once: three are reached through the activity's
 * public fields and one EditText is passed in at construction, so the caller decides which extra
 * field gets cleared.
 */
package app.approval;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class ClearFieldsClickListener2 implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public final EditText text;
    @Override // android.view.View.OnClickListener
    public  void onClick(View view) {
        this.activity.titleText.setText("");
        this.activity.labelText.setText("");
        this.text.setText("");
        this.activity.amountInput.setText("");
    }

    public ClearFieldsClickListener2(RequestApprovalActivity requestapprove, EditText input) {
        this.activity = requestapprove;
        this.text = input;
    }
}
