/*
 * Opens a list dialog built from the activity's whitelistNames. The choice goes to
 * WhitelistSelectListener together with this same adapter, so that listener reads the picked name
 * by position.
 */
package app.approval;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.ArrayList;

public final class ItemPickerClickListener implements View.OnClickListener {

    public final WhitelistApprovalActivity whitelistActivity;

    public ItemPickerClickListener(WhitelistApprovalActivity whitelistActivity) {
        this.whitelistActivity = whitelistActivity;
    }

    @Override
    public final void onClick(View v) {
        // The names list is read at every tap, and a new adapter is filled from it each time.
        // Changes made to whitelistNames between taps show on the next tap.
        final ArrayList<String> names = this.whitelistActivity.whitelistNames;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.whitelistActivity);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this.whitelistActivity, android.R.layout.simple_list_item_1);

        for(int i = 0; i < names.size(); ++i) {
            adapter.add(names.get(i));
        }

        builder.setAdapter(adapter, new WhitelistSelectListener(this.whitelistActivity,adapter));
        builder.show();
    }
}
