/*
 * Dialog item handler that takes the picked label from the adapter and saves the matching row's
 * value from stored list listfirstgrup1 under purchasetype. It then shows the label in
 * searchAccountInput and asks the fragment to load sub groups.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

/**
 * DashboardFragment第一组项目选择监听器
 */
public final class FirstGroupItemSelectListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final DashboardFragment fragment;

    public FirstGroupItemSelectListener(DashboardFragment fragment, ArrayAdapter arrayAdapter) {
        this.fragment = fragment;
        this.adapter = arrayAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // getClass() throws NullPointerException when fragment is null, so a missing fragment
        // fails here before any state changes.
        this.fragment.getClass();
        DashboardFragment fragment = this.fragment;
        // Index i selects both the adapter label and the stored row, so the adapter must list
        // items in the same order as listfirstgrup1.
        fragment.pickedValue = (String) this.adapter.getItem(i);
        fragment.sessionStore.putText("purchasetype",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i))
                        .get("value"));
        fragment.searchAccountInput.setText(fragment.pickedValue);
        fragment.loadSubGroups();
    }
}
