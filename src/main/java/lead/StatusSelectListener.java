/*
 * Takes the tapped index from the status dialog and looks up that entry in the same adapter. It
 * shows the entry in statusText and saves it under "leadstatus", the pref SubmitLeadClickListener
 * sends as status.
 */
package lead;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdenia.lead.LeadTabActivity;

public final class StatusSelectListener implements DialogInterface.OnClickListener {
    public final LeadTabActivity activity;
    public final ArrayAdapter adapter;

    public StatusSelectListener(LeadTabActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        TextView statusText = this.activity.statusText;
        statusText.setText((CharSequence) this.adapter.getItem(i));
        // Saving matters because the submit step reads the status from the "leadstatus" pref, not
        // from statusText.
        this.activity.prefs.putText("leadstatus", (String) this.adapter.getItem(i));
    }
}
