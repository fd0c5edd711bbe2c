/*
 * Stores the item picked in a list dialog as the report activity's lastMessage and shows it in
 * selectField.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.AepsReportDupActiviity;

public final class DialogItemSelectListener implements DialogInterface.OnClickListener {

    public final AepsReportDupActiviity activity;
    public final ArrayAdapter adapter;
    public final String orderType;

    public DialogItemSelectListener(AepsReportDupActiviity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.orderType = "order";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String strName = (String) this.adapter.getItem(which);
        AepsReportDupActiviity activity = this.activity;
        activity.lastMessage = strName;
        // orderType is only ever the literal "order", and identical string literals share one
        // instance, so this test always passes.
        if (this.orderType == "order") {
            activity.selectField.setText(activity.lastMessage);
        }
    }
}
