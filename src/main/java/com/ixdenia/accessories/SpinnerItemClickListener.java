/*
 * Stores the string picked from a dialog list in the activity's p2 field and sets it as the text
 * of g2.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class SpinnerItemClickListener implements DialogInterface.OnClickListener {
    public final AccessoriesReportActivity activity;
    public final ArrayAdapter adapter;
    public final String type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String s = (String) this.adapter.getItem(which);
        AccessoriesReportActivity accessoriesReportActivity = this.activity;
        accessoriesReportActivity.p2 = s;
        // type is only ever the literal "order" set in the constructor, so this branch runs on
        // every pick.
        if (this.type == "order") {
            accessoriesReportActivity.g2.setText(accessoriesReportActivity.p2);
        }
    }

    public SpinnerItemClickListener(AccessoriesReportActivity accessoriesReportActivity, ArrayAdapter<String> arrayAdapter) {
        this.activity = accessoriesReportActivity;
        this.adapter = arrayAdapter;
        this.type = "order";
    }
}
