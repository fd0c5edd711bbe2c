/*
 * When clicked, opens a list dialog of the strings in PayoutReportActivity.statusList. The chosen
 * item is handled by a PayoutTypeSelectListener that receives the activity and the same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.PayoutReportActivity;

import java.util.ArrayList;

public final class PayoutReportClickListener implements View.OnClickListener {
    public final PayoutReportActivity activity;

    public PayoutReportClickListener(PayoutReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // statusList is read on every click, so it must be non-null, and changes made by the
        // activity appear the next time the dialog opens.
        ArrayList<String> arrayList = activity.statusList;
        PayoutReportActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < arrayList.size(); i++) {
            String status = arrayList.get(i);
            arrayAdapter.add(status);
        }
        builder.setAdapter(arrayAdapter, new PayoutTypeSelectListener(activity, arrayAdapter));
        builder.show();
    }

}
