/*
 * Click listener that opens a list dialog of the host adapter's options strings. The strings are
 * copied in order into an ArrayAdapter built on the host's activity.
 */
package app.ui3;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class OptionsDialogOpener implements View.OnClickListener {

    public final CreditTransactionAdapter host;

    @Override
    public void onClick(View view) {
        CreditTransactionAdapter actionScreen = this.host;
        // The options list is read at click time, so edits to it show on the next click.
        ArrayList<String> arrayList = actionScreen.options;
        AlertDialog.Builder builder = new AlertDialog.Builder(actionScreen.activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(actionScreen.activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i));
        }

        // OptionSelectListener receives the host and this adapter so it can map the chosen index
        // back to its text.
        builder.setAdapter(arrayAdapter, new OptionSelectListener(actionScreen, arrayAdapter));

        builder.show();
    }

    public OptionsDialogOpener(CreditTransactionAdapter actionScreen) {
        this.host = actionScreen;
    }
}
