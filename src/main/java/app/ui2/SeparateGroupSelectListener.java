/*
 * Dialog handler on AccSeperateActiivty that reads row i of listnewsubgrup1 from the activity's
 * subGroupList storage. The row's name becomes selectedName and fills subGroupText, and its value
 * is stored under purchasetype1, ca_not_in and ca_sec_bus_id.
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

/**
 * 账户分离分组选择监听器
 */
public final class SeparateGroupSelectListener implements DialogInterface.OnClickListener {
    public final AccSeperateActiivty activity;

    public SeparateGroupSelectListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AccSeperateActiivty activity = this.activity;
        // Each lookup reads the same row again, so the three keys all hold that row's value.
        activity.selectedName = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.subGroupList,
                "listnewsubgrup1", i)).get("name");
        activity.prefsStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.subGroupList,
                        "listnewsubgrup1", i)).get("value"));
        activity.prefsStore.putText("ca_not_in",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.subGroupList, "listnewsubgrup1", i)).get("value"));
        activity.subGroupText.setText(activity.selectedName);
        activity.prefsStore.putText("ca_sec_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.subGroupList,
                        "listnewsubgrup1", i)).get("value"));
    }
}
