/*
 * Opens the status picker on the distributor report. Each click replaces stringList with a new
 * list of the five fixed statuses, so repeated taps do not stack duplicates. The items are copied
 * into an ArrayAdapter for a simple list dialog. A pick goes through OrderFilterItemClickListener
 * into statusInput.
 */
package app.scheme;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.schemes.SchemeDistributorReport;

import java.util.ArrayList;

public final class StatusFilterClickListener2 implements View.OnClickListener {
    public final SchemeDistributorReport report;

    public StatusFilterClickListener2(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        this.report.stringList = new ArrayList<>();
        this.report.stringList.add("ALL");
        this.report.stringList.add("SUCCESS");
        this.report.stringList.add("PENDING");
        this.report.stringList.add("FAILURE");
        this.report.stringList.add("ENROLL");
        ArrayList<String> list = this.report.stringList;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.report);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.report, android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            adapter.add(list.get(i));
        }
        builder.setAdapter(adapter, new OrderFilterItemClickListener(this.report, adapter));
        builder.show();
    }
}
