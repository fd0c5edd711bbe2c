/*
 * Handles a tap on a payment-mode list dialog: the chosen adapter string is stored as
 * update.paymentMode and shown in paymentModeView, focus is moved, and paymentDetailsView is
 * hidden for "CASH" and shown for any other mode.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.CollectionUpdate;

public final class CollectionTypeItemClick implements android.content.DialogInterface.OnClickListener {

    public final CollectionUpdate update;
    public final ArrayAdapter adapter;

    public CollectionTypeItemClick(CollectionUpdate update, ArrayAdapter adapter) {
        this.update = update;
        this.adapter = adapter;
    }

    public final void onClick(DialogInterface ignored, int position) {
        java.lang.String selected = (java.lang.String) this.adapter.getItem(position);
        update.paymentMode = selected;
        update.paymentModeView.setText(update.paymentMode);

        // Focus goes to focusResetView first and then to focusTargetView, so focusTargetView ends
        // up holding it.
        update.focusResetView.requestFocus();
        update.focusTargetView.requestFocus();
        // The match is exact and case-sensitive; only "CASH" hides the details.
        if (update.paymentMode.equals("CASH"))
            update.paymentDetailsView.setVisibility(View.GONE);
        else
            update.paymentDetailsView.setVisibility(View.VISIBLE);
    }
}
