/*
 * Handles a subgroup pick in AccSeperateActiivty. It clears the dependent field, copies the row's
 * text into subgroupInput, saves the row's "value" from the stored "listnewsubgrup" list as
 * "purchasetype", and then loads the secondary list.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

import app.helpers.StringUtils;

public final class SeperateSubgroupItemClick implements AdapterView.OnItemClickListener {
    public final AccSeperateActiivty owner;

    public SeperateSubgroupItemClick(AccSeperateActiivty owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AccSeperateActiivty act = owner;
        act.dependentInput.setText("");
        TextView tv = (TextView) ((RelativeLayout) view).getChildAt(0);
        StringUtils.copyText(tv, act.subgroupInput);

        String selectedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(act.storage, "listnewsubgrup", position)).get("value");
        // This overwrites the "purchasetype" saved by the group pick, so after both picks it holds
        // the subgroup's value.
        act.prefs.putText("purchasetype", selectedValue);

        act.loadSecondaryList();
    }
}
