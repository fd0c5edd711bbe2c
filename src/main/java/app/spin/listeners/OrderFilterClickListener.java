/*
 * Shows a list dialog with the fixed choices ALL, SUCCESS and FAILURE. The tapped choice is
 * handled by an OrderItemClickListener, which reads the label from the same adapter.
 */
package app.spin.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.spin.SpinReportActivity;

import java.util.ArrayList;

public final class OrderFilterClickListener implements View.OnClickListener {
    public final SpinReportActivity activity;
    public OrderFilterClickListener(SpinReportActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // The list is rebuilt on every click and stored on the activity, replacing whatever
        // extraList held before.
        activity.extraList = new ArrayList<>();
        activity.extraList.add("ALL");
        activity.extraList.add("SUCCESS");
        activity.extraList.add("FAILURE");
        ArrayList<String> options = activity.extraList;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < options.size(); i++)
            arrayAdapter.add(options.get(i));
        // The adapter is passed along so that the item listener can turn the tapped position back
        // into its label.
        builder.setAdapter(arrayAdapter, new OrderItemClickListener(activity, arrayAdapter));
        builder.show();
    }
}
