/*
 * Handles a tap in the member details list dialog. The tapped name goes into the margin type
 * field, and the id at the same position in marginTypeIds becomes marginId.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.MemberDetailsEditActivity;

/**
 * Applies the chosen list item and its id to the member details form.
 */
public final class MemberDetailsItemListener implements DialogInterface.OnClickListener {
    public final MemberDetailsEditActivity activity;
    public final ArrayAdapter adapter;

    public MemberDetailsItemListener(MemberDetailsEditActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String selectedName = (String) adapter.getItem(which);
        activity.marginTypeField.setText(selectedName);
        // marginTypeIds must follow the adapter's item order. A shorter list throws
        // IndexOutOfBoundsException here.
        activity.marginId = activity.marginTypeIds.get(which);
    }
}
