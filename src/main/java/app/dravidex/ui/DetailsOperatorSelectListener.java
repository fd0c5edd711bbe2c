/*
 * Handles a pick in the operator list dialog. The picked text becomes operatorName and is shown in
 * orderStatus. The code comes from the session operator at the same position, or is Others for the
 * Others row.
 */
package app.dravidex.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.listeners.AppSession;

import com.ixdenia.lapu.DetailsRequestActivity;

public final class DetailsOperatorSelectListener implements DialogInterface.OnClickListener {
    public final DetailsRequestActivity activity;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final ArrayAdapter adapter = this.adapter;
        final String item = (String)adapter.getItem(which);
        final DetailsRequestActivity detailsActivity = this.activity;
        detailsActivity.operatorName = item;
        // The position which indexes AppSession operators directly, so the adapter must list
        // operators in session order with Others after them. equalsIgnoreCase means others in any
        // case also counts.
        if(!detailsActivity.operatorName.equalsIgnoreCase("Others")) {
            detailsActivity.code = AppSession.getInstance().operators.get(which).get("code");
        } else {
            detailsActivity.code = "Others";
        }

        detailsActivity.orderStatus.setText((CharSequence)adapter.getItem(which));
    }

    public DetailsOperatorSelectListener(DetailsRequestActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

}
