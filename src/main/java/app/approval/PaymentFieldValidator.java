package app.approval;

import android.view.View;
import android.widget.Toast;

import util.StringUtils;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class PaymentFieldValidator implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public PaymentFieldValidator(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.filterText.equals("UPI Account")) {
            if (StringUtils.isEmpty(this.activity.bankInput, "")) {
                Toast.makeText(this.activity, "Enter UPI ID", Toast.LENGTH_SHORT).show();
                return;
            } else if (StringUtils.isEmpty(this.activity.ifscInput, "")) {
                Toast.makeText(this.activity, "Enter Name", Toast.LENGTH_SHORT).show();
                return;
            } else {
                return;
            }
        }
        if (StringUtils.isEmpty(this.activity.ifscInput, "")) {
            Toast.makeText(this.activity, "Enter Name", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(this.activity.accountNoField, "")) {
            Toast.makeText(this.activity, "Enter Account Number", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(this.activity.dateInput, "")) {
            Toast.makeText(this.activity, "Enter IFSC Code", Toast.LENGTH_SHORT).show();
        }
    }
}
