/*
 * Dialog item listener that stores the chosen adapter string as the activity's pendingTitle and,
 * in "order" mode, shows it in selectInput. The only constructor sets mode to "order", so the text
 * field is updated on every tap.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.IcCreditLimitReportActivity;

public final class CreditLimitItemClick implements android.content.DialogInterface.OnClickListener {
    public final IcCreditLimitReportActivity activity;
    public final ArrayAdapter adapter;
    public final String mode;

    public void onClick(DialogInterface dialog, int which) {
        String selectedType = (String)this.adapter.getItem(which);
        this.activity.pendingTitle = selectedType;
        if (mode == "order") {
            this.activity.selectInput.setText(this.activity.pendingTitle);
        }
    }

    public CreditLimitItemClick(IcCreditLimitReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.mode = "order";
    }
}
