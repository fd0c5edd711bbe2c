/*
 * Handles a click on a margin row. Only when the row's entry title is exactly REMITTANCE does it
 * open a list dialog of the owner adapter's variableNames. Choosing an option sets the owner's
 * selectedVariableId from the matching map in variableList. It also puts the chosen name into the
 * row's marginInput and restyles the row's update button as Update. The two lists are matched by
 * index, so variableNames and variableList must keep the same length and order.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.model.ProfileDetails;

public final class RemittanceClickListener implements View.OnClickListener {

    public final MarginAdapter owner;
    public final ProfileDetails entry;
    public final MarginAdapter.MarginViewHolder holder;

    public RemittanceClickListener(MarginAdapter.MarginViewHolder holderRef,
                                   MarginAdapter ownerRef,
                                   ProfileDetails itemRef) {
        this.owner = ownerRef;
        this.entry = itemRef;
        this.holder = holderRef;
    }

    @Override
    public void onClick(View _v) {

        if (entry.title.equals("REMITTANCE")) {

            AlertDialog.Builder builderNew =
                    new AlertDialog.Builder(owner.activity);

            ArrayAdapter<String> arrayAdapter =
                    new ArrayAdapter<String>(
                            owner.activity,
                            android.R.layout.simple_list_item_1
                    );

            // populate dialog options
            for (int indexVal = 0; indexVal < owner.variableNames.size(); indexVal++) {
                arrayAdapter.add(owner.variableNames.get(indexVal));
            }

            // when user selects an option
            builderNew.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    holder.updateButton.setText("Update");
                    holder.updateButton.setBackgroundColor(
                            Color.parseColor("#ff2a2e93")
                    );

                    // which is the index of the tapped option. For example, tapping the third name
                    // reads variableList.get(2).get("id").
                    owner.selectedVariableId =
                            owner.variableList.get(which).get("id");

                    holder.marginInput.setText(
                            arrayAdapter.getItem(which)
                    );
                }
            });

            builderNew.show();
        }
    }
}
