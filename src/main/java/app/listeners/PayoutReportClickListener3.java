/*
 * On click, builds a list dialog from activity.contestList and shows it. PayoutBankSelectListener
 * receives the tapped row along with the same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.PayoutReportActivity;

import java.util.ArrayList;

public final class PayoutReportClickListener3 implements View.OnClickListener {

    public final PayoutReportActivity activity;

    public PayoutReportClickListener3(PayoutReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> nameList = activity.contestList;

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);

        // The adapter copies contestList's entries each time the dialog opens, so the next open
        // shows any later changes to that list.
        final ArrayAdapter adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < nameList.size(); i++) {
            adapter.add(nameList.get(i));
        }
        builderSingle.setAdapter(adapter, new PayoutBankSelectListener(activity,adapter));
        builderSingle.show();
    }
}
