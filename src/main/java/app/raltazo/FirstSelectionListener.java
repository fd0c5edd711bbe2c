/*
 * Handles a tap in the role list dialog: the tapped label is shown in the activity's roleInput and
 * kept as selectedRoleName, and the entry at the same index in roleIds becomes selectedRoleId.
 */
package app.raltazo;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.RaltaZo.RaltaZoActivity;

/**
 * Stores the role picked from the list dialog.
 */
public final class FirstSelectionListener implements DialogInterface.OnClickListener {

    public final RaltaZoActivity activity;
    public final ArrayAdapter adapter;

    public FirstSelectionListener(RaltaZoActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selected = (String) adapter.getItem(which);
        activity.selectedRoleName = selected;
        activity.roleInput.setText(activity.selectedRoleName);
        // The name and the id are paired only by index, so roleIds must list its ids in the
        // adapter's order.
        String roleId = activity.roleIds.get(which);
        activity.selectedRoleId = roleId;
    }
}
