/*
 * When a row in a list dialog is tapped, the adapter item at that row becomes the activity's
 * userName and fills nameInput.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.MyComplaintsDetailViewActivity;

public final class ComplaintTypeSelectListener implements DialogInterface.OnClickListener {

    public final MyComplaintsDetailViewActivity activity;
    public final ArrayAdapter adapter;

    public ComplaintTypeSelectListener(MyComplaintsDetailViewActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index, and the item there is cast to String.
        String strName = (String) adapter.getItem(which);

        activity.userName = strName;
        activity.nameInput.setText(activity.userName);
    }
}
