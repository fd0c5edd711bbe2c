package app.matm;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.matm.Matmreport;

import java.util.ArrayList;

public final class ReportStatusFilterClick implements View.OnClickListener {
    public final Matmreport report;

    public ReportStatusFilterClick(Matmreport matmreport) {
        this.report = matmreport;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Rebuilt on every click, so the options are always ALL, SUCCESS and FAILURE, in that
        // order.
        this.report.realm_id = new ArrayList<>();
        this.report.realm_id.add("ALL");
        this.report.realm_id.add("SUCCESS");
        this.report.realm_id.add("FAILURE");
        ArrayList<String> arrayList = this.report.realm_id;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.report);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.report, android.R.layout.simple_list_item_1);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i));
        }
        // Adapter positions match rowKeys indices, because items are added in list order.
        builder.setAdapter(arrayAdapter, new ReportTypeClickListener(this.report, arrayAdapter));
        builder.show();
    }
}
