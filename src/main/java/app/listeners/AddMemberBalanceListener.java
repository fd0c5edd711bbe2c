/*
 * Handles a pick from the balance-type list dialog on the add-member screen: it shows the chosen
 * label in the input, stores the matching value in the session preferences, clears the type error
 * and turns the parent-id hint red.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import com.ixdenia.AddmemberActivity;
import com.ixdenia.R;

import java.util.HashMap;

public final class AddMemberBalanceListener implements DialogInterface.OnClickListener {
    public final AddmemberActivity activity;
    public final ArrayAdapter adapter;

    public AddMemberBalanceListener(AddmemberActivity addmemberActivity, ArrayAdapter adapter) {
        this.activity = addmemberActivity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddmemberActivity activityInstance = this.activity;
        activityInstance.balanceTypeInput.setText((CharSequence) this.adapter.getItem(i));
        PrefsStore prefs = activityInstance.session;

        // Position i indexes both the adapter and the list loaded from the "balance_from"
        // preference, so the two must hold the same items in the same order; the "value" of entry
        // i is saved under "balancevlaue".
        prefs.putText("balancevlaue", (String) ((HashMap) DashboardHelper.loadPrefObjects(activityInstance, "balance_from").get(i)).get("value"));


        activityInstance.typeLayout.setError(null);
        activityInstance.parentIdLayout.setDefaultHintTextColor(ColorStateList.valueOf(activityInstance.getResources().getColor(R.color.red)));
    }
}
