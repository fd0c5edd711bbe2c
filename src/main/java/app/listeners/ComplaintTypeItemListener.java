/*
 * Handles a pick from a list dialog in MyComplaintsActivity. The chosen adapter entry becomes the
 * activity's filterValue and is shown in selectField.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.MyComplaintsActivity;

public final class ComplaintTypeItemListener implements DialogInterface.OnClickListener {
    private final MyComplaintsActivity activity;
    private final ArrayAdapter adapter;
    private final String itemType;

    public ComplaintTypeItemListener(MyComplaintsActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.itemType = "order";
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked row's position is used as the adapter index, and the entry is cast to
        // String.
        String item = (String) adapter.getItem(which);

        activity.filterValue = item;

        // itemType is always set to this same literal, so this check always holds and selectField
        // is always updated.
        if(itemType=="order")
            activity.selectField.setText(activity.filterValue);
    }
}
