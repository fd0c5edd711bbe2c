package app.beneficiary;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.smoney.SmoneyTabActivity;

import java.util.ArrayList;

/**
 * Opens a list dialog of bank names for a SmoneyTabActivity and hands the choice to
 * BankTypePickListener, together with the adapter.
 */
public final class BankListClickListener implements android.view.View.OnClickListener {
    public final SmoneyTabActivity activity;

    public BankListClickListener(SmoneyTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        AlertDialog.Builder localBuilder;
        // itemNames is rebuilt from each bankDataList entry's "name" only when that list has
        // items; otherwise the names from an earlier build are shown.
        if (activity.bankDataList != null && activity.bankDataList.size() > 0) {
            activity.itemNames = new ArrayList();
            for (int b = 0; b < activity.bankDataList.size(); b++)
                activity.itemNames.add(activity.bankDataList.get(b).get("name"));
        }
        ArrayList arrayList = activity.itemNames;
        localBuilder = new AlertDialog.Builder(activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        for (int b = 0; b < arrayList.size(); b++)
            arrayAdapter.add((String) arrayList.get(b));
        // The pick listener gets the adapter, whose rows are in the same order as itemNames.
        localBuilder.setAdapter(arrayAdapter, new BankTypePickListener(activity, arrayAdapter));
        localBuilder.show();
    }
}
