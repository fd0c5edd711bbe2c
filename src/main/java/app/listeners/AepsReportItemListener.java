/*
 * Handles a tap on an entry in a dialog list backed by the given adapter. The tapped label is
 * stored as the report activity's pendingLabel and written into its selectEdit field, so the
 * activity later reads the same text from either place.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.AepsReportActivity;

public final class AepsReportItemListener implements DialogInterface.OnClickListener {
    public final AepsReportActivity activity;
    public final String orderKey;
    public final ArrayAdapter adapter;
    public AepsReportItemListener(AepsReportActivity aepsReportActivity, ArrayAdapter javaAdapter) {
        this.activity = aepsReportActivity;
        this.orderKey = "order";
        this.adapter = javaAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object lable;
        if (this.orderKey == "order"){
            // The adapter item at the tapped position is cast to String, so the adapter must hold
            // Strings or the cast throws ClassCastException.
            lable = (CharSequence) this.adapter.getItem(which);
            this.activity.pendingLabel  = (String) lable;
            this.activity.selectEdit.setText(this.activity.pendingLabel);
        }
        else{
            lable = (CharSequence) this.adapter.getItem(which);
            this.activity.pendingLabel = (String) lable;
        }
    }
}
