/*
 * Handles a choice in a dialog list of sub-groups. The chosen text becomes the host's pickedValue
 * and the text of searchAccountToInput, and the stored row's "value" is saved as the session
 * "purchasetype". The filtered name load then runs.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RowSteps;

import java.util.HashMap;

public final class SubGroupClickListener2 implements DialogInterface.OnClickListener {
    public SubGroupClickListener2(DashboardFragment host, ArrayAdapter subGroupAutoListArr) {
        this.host = host;
        this.subGroupAutoListArr = subGroupAutoListArr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int selectedPosition) {
        String pickedValue = (String) subGroupAutoListArr.getItem(selectedPosition);

        host.pickedValue = pickedValue;
        // The row at the same index is read from the stored "listnewsubgrup" list, so the
        // adapter's items must be in the same order as that list.
        host.sessionStore.putText("purchasetype",
                (String) ((HashMap) RowSteps.storedRow(host.appStorage, "listnewsubgrup", selectedPosition)).get("value"));
        host.searchAccountToInput.setText(host.pickedValue);
        // Runs after purchasetype and the input text are set, so the load sees the new choice.
        host.loadSubNamesFiltered();
    }

    private final ArrayAdapter subGroupAutoListArr;

    private final DashboardFragment host;
}
