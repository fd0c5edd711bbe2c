/*
 * Dialog item handler that copies the tapped entry of the shared adapter into the activity's
 * payoutType and shows it in payoutTypeField.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.MemberDetailsEditActivity;

public final class MemberDetailsItemClickListener implements DialogInterface.OnClickListener {
    public final MemberDetailsEditActivity activity;
    public final ArrayAdapter adapter;

    public MemberDetailsItemClickListener(MemberDetailsEditActivity memberDetailsEditActivity, ArrayAdapter arrayAdapter) {
        this.activity = memberDetailsEditActivity;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The position i refers to the same adapter the dialog was built from, so the text matches
        // the row the user tapped. payoutType is stored first and the field is then set from it,
        // so the two always agree.
        String str = (String) this.adapter.getItem(i);
        MemberDetailsEditActivity memberDetailsEditActivity = this.activity;
        memberDetailsEditActivity.payoutType = str;
        memberDetailsEditActivity.payoutTypeField.setText(memberDetailsEditActivity.payoutType);
    }
}
