/*
 * Click handler on InvestmentSeperateActivity that reads the stored "ic_history_dropdown" rows and
 * collects each row's "type" value into labelItems. It shows them in an AlertDialog list. A tap is
 * passed to SpinnerItemClickListener along with the same adapter.
 */
package app.investment.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.DashboardHelper;

public final class SeparateHistoryDropdownListener implements View.OnClickListener {

    public final InvestmentSeperateActivity activity;

    public SeparateHistoryDropdownListener(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }


    @Override
    public final void onClick(View view) {
        // labelItems is rebuilt on every click, so opening the list again does not duplicate
        // entries.
        this.activity.labelItems = new ArrayList<>();
        this.activity.appHelper.getClass();
        ArrayList loadList = DashboardHelper.loadMapList("ic_history_dropdown");
        // A null or empty stored list leaves labelItems empty, and the dialog still opens with no
        // rows.
        if (loadList != null && androidx.recyclerview.widget.ListSteps.storedListSize(this.activity.appHelper, "ic_history_dropdown") > 0) {
            // The stored size is read again on each pass instead of once before the loop.
            for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(this.activity.appHelper, "ic_history_dropdown"); i++) {
                HashMap map2 = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appHelper, "ic_history_dropdown", i);
                // A row with no "type" key adds null to labelItems.
                this.activity.labelItems.add((String) map2.get("type"));
            }
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);
        for (int i2 = 0; i2 < this.activity.labelItems.size(); i2++) {
            arrayAdapter.add(this.activity.labelItems.get(i2));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setAdapter(arrayAdapter, new SpinnerItemClickListener(this.activity, arrayAdapter));
        builder.show();
    }
}
