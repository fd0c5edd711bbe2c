/*
 * Handles a tap on a purchase sub-group row for the destination account. It clears the chosen
 * to-account name and puts the row's label in the to-search field. It saves the row's stored value
 * as "purchasetype", then reloads the to-account names.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public final class PurchaseSubGroupItemClickListener implements AdapterView.OnItemClickListener {
    public final DashboardFragment host;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        DashboardFragment fragment = host;
        fragment.nameOfAccountToInput.setText("");
        // The label is read from the first child of the row, so each row must be a RelativeLayout
        // whose first child is a TextView.
        String hintLabel = ((TextView)((RelativeLayout)view).getChildAt(0)).getText().toString();
        fragment.searchAccountToInput.setText(hintLabel);
        // The position indexes the stored "listnewsubgrup" rows, so the list must show them in
        // stored order. The reload runs after the type is saved.
        fragment.sessionStore.putText("purchasetype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup", position)).get("value")); fragment.loadAccountNamesTo();
    }

    public PurchaseSubGroupItemClickListener(DashboardFragment dashboard)
    {
        host = dashboard;
    }
}
