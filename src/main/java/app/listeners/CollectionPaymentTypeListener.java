/*
 * Reacts to a payment-mode choice in a dialog list. The chosen label becomes the activity's
 * selectedMode, the bank selection layout is hidden for "CASH" and shown for any other mode, and
 * the mode is then echoed into defaultBankField.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.CollectionUpdateSeperateActivity;

public final class CollectionPaymentTypeListener implements DialogInterface.OnClickListener {
    public final CollectionUpdateSeperateActivity activity;
    public final ArrayAdapter adapter;
    public CollectionPaymentTypeListener(CollectionUpdateSeperateActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String item = (String) adapter.getItem(which);
        activity.selectedMode = item;
        // The match is exact and case-sensitive; a label such as "Cash" leaves the bank layout
        // visible.
        if (activity.selectedMode.equals("CASH")){
            activity.bankSelectLayout.setVisibility(View.GONE);
        }
        else {
            activity.bankSelectLayout.setVisibility(View.VISIBLE);
        }
        activity.defaultBankField.setText(activity.selectedMode);
    }
}
