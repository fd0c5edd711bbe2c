/*
 * Opens a list dialog of account types on click. The list is rebuilt on each click, holds the
 * single entry Product Account and is kept on activity.accountTypes.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;

public final class ProductAccountDialogClickListener implements View.OnClickListener {
    public ProductAccountDialogClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    public final AccSeperateActiivty activity;

    @Override
    public final void onClick(View view) {

        activity.accountTypes = new ArrayList<>();
        activity.accountTypes.add("Product Account");
        ArrayList<String> pickList = activity.accountTypes;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < pickList.size(); i++) {
            adapter.add(pickList.get(i));
        }
        // The same adapter goes to ProductGroupSelectListener, so the clicked position can be
        // turned back into the item shown there.
        builder.setAdapter(adapter, new ProductGroupSelectListener(activity, adapter));

        builder.show();
    }
}
