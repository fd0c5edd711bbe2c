/*
 * Opens a chooser offering "Approved" and "Rejected" when the status control is tapped. The chosen
 * entry is handled by StatusSelectListener, which gets the same adapter so it can read the picked
 * text.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.ApprovalPendingActivity;

import java.util.ArrayList;

public final class ApprovalStatusClick implements View.OnClickListener {
    public final ApprovalPendingActivity activity;

    public ApprovalStatusClick(ApprovalPendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The option list is rebuilt on each click and stored on the activity, replacing any
        // earlier list.
        activity.unusedTabTitles = new ArrayList<String>();
        activity.unusedTabTitles.add("Approved");
        activity.unusedTabTitles.add("Rejected");
        ArrayList<String> options = activity.unusedTabTitles;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < options.size(); i++) {
            adapter.add(options.get(i));
        }
        builder.setAdapter(adapter, new StatusSelectListener(activity, adapter));
        builder.show();
    }
}
