/*
 * Opens a single-choice dialog of customer types when the type field is clicked. The types are the
 * "type" value of each static serviceRows row, and FilterSelectListener handles the choice.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class TypeFilterClickListener implements View.OnClickListener {

    public final BeneficiarySearchFragment fragment;

    public TypeFilterClickListener(BeneficiarySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        if (BeneficiarySearchFragment.serviceRows != null &&
                BeneficiarySearchFragment.serviceRows.size() > 0) {

            // Rebuilt from scratch on each click, so a type repeated across rows appears twice.
            // With no rows, the list from an earlier click is reused.
            fragment.customer_types_name = new ArrayList<>();

            for (int i = 0; i < BeneficiarySearchFragment.serviceRows.size(); i++) {
                fragment.customer_types_name.add(
                        BeneficiarySearchFragment.serviceRows.get(i).get("type")
                );
            }
        }

        AlertDialog.Builder builderSingle =
                new AlertDialog.Builder(fragment.getActivity());

        final ArrayAdapter arrayAdapter = new ArrayAdapter(
                fragment.getActivity(),
                android.R.layout.simple_list_item_1
        );

        // customer_types_name must already be set by this point. Dialog index matches list index,
        // which FilterSelectListener relies on.
        for (int i = 0; i < fragment.customer_types_name.size(); i++) {
            arrayAdapter.add(fragment.customer_types_name.get(i));
        }

        builderSingle.setAdapter(
                arrayAdapter,
                new FilterSelectListener(this)
        );

        builderSingle.show();
    }
}
