/*
 * Click handler on InvestmentReportActivity that reads the stored "ic_history_dropdown" rows and
 * collects each row's "type" value into labels. It shows them in an AlertDialog list. A tap is
 * passed to DropdownItemClickListener, which writes the choice back to the activity.
 */
package app.investment.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.investment.InvestmentReportActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.DashboardHelper;

public final class InvestmentHistoryDropdownListener implements View.OnClickListener {
    public final InvestmentReportActivity activity;

    public InvestmentHistoryDropdownListener(InvestmentReportActivity investmentReportActivity) {
        this.activity = investmentReportActivity;
    }

    @Override
    public final void onClick(View view) {
        // labels is rebuilt on every click, so opening the list twice does not duplicate entries.
        this.activity.labels = new ArrayList<>();
        this.activity.appUtils.getClass();
        ArrayList arrayList1 = DashboardHelper.loadMapList("ic_history_dropdown");
        // A null or empty stored list leaves labels empty, and the dialog still opens with no
        // rows.
        if (arrayList1 != null && androidx.recyclerview.widget.ListSteps.storedListSize(this.activity.appUtils, "ic_history_dropdown") > 0) {
            // The stored size is read again on each pass instead of once before the loop.
            for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(this.activity.appUtils, "ic_history_dropdown"); i++) {
                HashMap hashMap = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "ic_history_dropdown", i);
                // A row with no "type" key adds null to labels.
                this.activity.labels.add((String) hashMap.get("type"));
            }
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < this.activity.labels.size(); i++) {
            arrayAdapter.add(this.activity.labels.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // The listener gets this same adapter, so a tap position maps straight to the label shown.
        builder.setAdapter(arrayAdapter, new DropdownItemClickListener(this.activity, arrayAdapter));
        builder.show();
    }
}
