/*
 * Checks the OTP request form before sending it: when the type layout is visible a type must be
 * entered in aadhaarInput, and the WhatsApp number field must not be empty. A valid form saves the
 * number in preferences under "whatsapp2" and calls submitOtpRequest; otherwise a toast names the
 * first check that failed.
 */
package app.approval;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import app.util.InputChecks;

public final class WhatsAppSubmitListener implements View.OnClickListener {
    public final TextInputLayout layout;
    public final Edittext_ipay numberField;
    public final RequestApprovalActivity activity;

    public WhatsAppSubmitListener(RequestApprovalActivity requestApprovalActivity, TextInputLayout textInputLayout, Edittext_ipay numberField) {
        this.activity = requestApprovalActivity;
        this.layout = textInputLayout;
        this.numberField = numberField;
    }

    public final void onClick(View view) {
        String errorMsg;
        RequestApprovalActivity activity = this.activity;
        // The type is checked first, so with both fields empty the toast asks for the type.
        if (this.layout.getVisibility() == View.VISIBLE && InputChecks.isEmpty(activity.aadhaarInput, "")) {
            errorMsg = "Select Type";
        } else if (!InputChecks.isEmpty(this.numberField, "")) {
            activity.prefs.putText("whatsapp2", this.numberField.getText().toString());
            activity.submitOtpRequest();
            return;
        } else {
            errorMsg = "Enter WhatsApp Number";
        }

        // Reached only when a check fails; the early return above skips it after a submit.
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
