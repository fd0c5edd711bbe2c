/*
 * Opens a pick list built from the activity's pendingList strings. The choice is handled by
 * ItemSelectListener, which gets the same adapter so the clicked index resolves to the shown text.
 */
package talsalor.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.talsalor.TalsaLorActivity;

import java.util.ArrayList;

public final class MarginPickerClickListener implements View.OnClickListener {
    public final TalsaLorActivity activity;

    public MarginPickerClickListener(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> items = this.activity.pendingList;
        // The adapter is filled in list order, so dialog positions match pendingList indices.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);

        for(int i = 0; i < items.size(); i++) {
            arrayAdapter.add(items.get(i));
        }

        AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(this.activity);
        choiceBuilder.setAdapter(arrayAdapter, new ItemSelectListener(this.activity, arrayAdapter));
        choiceBuilder.show();
    }
}
