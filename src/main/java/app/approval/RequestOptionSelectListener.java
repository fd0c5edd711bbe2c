package app.approval;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class RequestOptionSelectListener implements DialogInterface.OnClickListener {
    public final RequestApprovalActivity activity;
    public final ArrayAdapter adapter;

    public RequestOptionSelectListener(RequestApprovalActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        String item = ((String)this.adapter.getItem(position));
        this.activity.filterType = item;
        this.activity.amountInput.setText(this.activity.filterType);
    }
}
