/*
 * Handles a pick in the role dialog: the chosen adapter entry is stored on the activity and shown
 * in the parent selection field. It also reads the roleid of the roleList row at the same index.
 * The adapter and roleList must share order and length, or the wrong row is read or the lookup
 * throws.
 */
package app.poster.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.posterdata.PosterActivity;

public final class PosterRoleDialogListener implements DialogInterface.OnClickListener {
    public final PosterActivity activity;
    public final ArrayAdapter adapter;

    public PosterRoleDialogListener(PosterActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.unusedText = (String) adapter.getItem(which);
        String roleId = activity.roleList.get(which).get("roleid");
        activity.selectParentField.setText(activity.unusedText);
    }
}
