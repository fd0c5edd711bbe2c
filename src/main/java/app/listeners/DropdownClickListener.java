/*
 * When the dashboard fragment's popupType is "dropdown", a click shows a list built from
 * spinnerOptions and writes the tapped entry into purchaseEditField. Any other popupType makes the
 * click do nothing.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

public final class DropdownClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public DropdownClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        if (fragment.popupType.equals("dropdown")) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(fragment.getActivity());

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1);


            // Options are added in list order, so each row index in the dialog matches the same
            // index in spinnerOptions.
            for (int i = 0; i < fragment.spinnerOptions.size(); i++) {

                arrayAdapter.add(fragment.spinnerOptions.get(i));

            }

            builderSingle.setAdapter(arrayAdapter, new android.content.DialogInterface.OnClickListener() {

                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {

                    // The adapter is final, so this inner listener can read it; which is the index
                    // of the row tapped.
                    String strName = arrayAdapter.getItem(which);

                    fragment.purchaseEditField.setText(strName);

                }

            });

            builderSingle.show();

        }


    }
}
