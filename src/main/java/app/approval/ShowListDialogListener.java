package app.approval;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.ArrayList;

public final class ShowListDialogListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public ShowListDialogListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RequestApprovalActivity approvalActivity = this.activity;
        ArrayList<String> arrayList = approvalActivity.accountTypes;
        approvalActivity.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(approvalActivity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(approvalActivity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i));
        }
        builder.setAdapter(arrayAdapter, new ApprovalTypeSelectListener(approvalActivity, arrayAdapter));
        builder.show();
    }
}
