/*
 * Handles a pick from the member-type list dialog by copying the chosen entry into the
 * AddmemberActivity form and showing its balance details.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ArrayAdapter;

import com.lib.sps.R;
import com.ixdenia.AddmemberActivity;

public final class AddmemberItemClickListener implements DialogInterface.OnClickListener{
    public final AddmemberActivity activity;
    public final ArrayAdapter adapter;

    public AddmemberItemClickListener(AddmemberActivity addmemberActivity, ArrayAdapter arrayAdapter) {
        this.activity = addmemberActivity;
        this.adapter = arrayAdapter;
    }
    public final void onClick(DialogInterface dialog, int which) {
        AddmemberActivity self = this.activity;
        ArrayAdapter arrayAdapter = this.adapter;
        self.balanceLayout.setVisibility(View.VISIBLE);
        // The same index which selects the adapter text here and the marginAmounts entry below, so
        // both must list the types in the same order. For example, picking row 2 reads
        // marginAmounts.get(2) for both "full_desc" and "id".
        self.selectedTypeId = (String) arrayAdapter.getItem(which);
        self.memberAddInput.setText(self.selectedTypeId);
        self.parentIdLayout.setDefaultHintTextColor(ColorStateList.valueOf(self.getResources().getColor(R.color.black)));
        self.marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(self.getResources().getColor(com.ixdenia.R.color.red)));
        self.balanceText.setText(self.marginAmounts.get(which).get("full_desc"));
        self.subAccountTypes = self.marginAmounts.get(which).get("id");
    }
}
