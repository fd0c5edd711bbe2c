/*
 * Handles a tap on a row of the first type dropdown in AccSeperateActiivty. It clears remarksText
 * and hands the tapped row's label view and firstTypeText to StringUtils.copyText. It then saves
 * the "value" of the "listnewsubgrup" row at the same position under "purchasetype" in
 * typePreference and calls loadEntries().
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdenia.accountsbook.AccSeperateActiivty;
import util.StringUtils;

import java.util.HashMap;

public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    public final AccSeperateActiivty activity;

    public AccountItemClickListener(AccSeperateActiivty accSeperateActiivty) {
        this.activity = accSeperateActiivty;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AccSeperateActiivty accSeperateActiivty = this.activity;
        accSeperateActiivty.remarksText.setText("");
        // The tapped view must be a RelativeLayout whose first child is a TextView, or these casts
        // throw ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        StringUtils.copyText(textView, accSeperateActiivty.firstTypeText);
        // The position indexes the "listnewsubgrup" rows in dropdownLists, so the adapter must
        // list them in the same order.
        accSeperateActiivty.typePreference.putString("purchasetype",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(accSeperateActiivty.dropdownLists, "listnewsubgrup", position)).get("value"));
        accSeperateActiivty.loadEntries();
    }
}
