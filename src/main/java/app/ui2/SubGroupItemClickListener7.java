/*
 * Handles a tap on a sub-group row for the source account. It clears that account's name, fills
 * the search field with the row's label, saves the row's stored value as "purchasetype", and
 * reloads account names.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public final class SubGroupItemClickListener7 implements AdapterView.OnItemClickListener {
    public final DashboardFragment host;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        DashboardFragment fragment = host;
        fragment.nameOfAccountInput.setText("");
        // The cast assumes each row is a RelativeLayout whose first child is the label TextView.
        String searchHint = ((TextView)((RelativeLayout)view).getChildAt(0)).getText().toString();
        fragment.searchAccountInput.setText(searchHint);
        // The position must match the order of the stored "listnewsubgrup" rows. The reload uses
        // the type just saved.
        fragment.sessionStore.putText("purchasetype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup", position)).get("value")); fragment.loadAccountNamesTo();
    }

    public SubGroupItemClickListener7(DashboardFragment dashboard)
    {
        host = dashboard;
    }
}
