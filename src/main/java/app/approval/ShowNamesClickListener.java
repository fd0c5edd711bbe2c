/*
 * Gathers the "name" value of each map in the activity's mapList, in order, and hands that list to
 * the activity's selection dialog.
 */
package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ShowNamesClickListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public ShowNamesClickListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> nameList = new ArrayList<>();
        RequestApprovalActivity activity = this.activity;
        List list = activity.mapList;
        // A null or empty mapList still opens the dialog, with an empty list.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < activity.mapList.size(); i += 1) {
                // Each map needs a non-null "name", since toString is called on it.
                nameList.add(activity.mapList.get(i).get("name").toString());
            }
        }

        activity.showSelectionDialog(nameList);
    }
}
