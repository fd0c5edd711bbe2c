/*
 * Dialog handler for the first group list. The picked index selects a row of listfirstgrup1: the
 * row's name becomes the fragment's pickedValue and fills nameOfAccountInput, and its value is
 * written under purchasetype1, ca_not_in and ca_pri_bus_id. Each write looks up the same stored
 * row again, so all three keys get one value.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

/**
 * DashboardFragment第一组选择监听器
 */
public final class FirstGroupSelectListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;

    public FirstGroupSelectListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DashboardFragment fragment = this.fragment;
        fragment.pickedValue =
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i))
                        .get("name");
        fragment.sessionStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i))
                        .get("value"));
        fragment.sessionStore.putText("ca_not_in",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i))
                        .get("value"));
        // The text field is set after the session writes, so any text watcher on it sees the keys
        // already updated.
        fragment.nameOfAccountInput.setText(fragment.pickedValue);
        fragment.sessionStore.putText("ca_pri_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i))
                .get("value"));
    }
}
