/*
 * Runs when the user picks a customer type in the dialog opened by TypeFilterClickListener. It
 * shows the chosen type and removes rows with a repeated category from the fragment's static
 * category rows. It then collects the categories of the chosen type, or every non-empty category
 * for "ALL". One group is built per category, holding every service in allServices with that
 * category. The result replaces group_name and the adapter, and the first group is expanded.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import app.ui3.ExpandableInfoAdapter;

import com.ixdenia.model.FormField;

import java.util.ArrayList;

public final class FilterSelectListener
        implements DialogInterface.OnClickListener {

    public final TypeFilterClickListener owner;

    public FilterSelectListener(TypeFilterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        BeneficiarySearchFragment fragment = owner.fragment;

        // Reset categories
        fragment.categories = new ArrayList<>();

        // Show selected type
        fragment.type.setText(fragment.customer_types_name.get(which));

        // Reset unique category rows
        BeneficiarySearchFragment.uniqueCategoryRows = new ArrayList<>();

        Log.d("sizevalue", "" + BeneficiarySearchFragment.categoryRows.size());

        // This assignment shares the list instead of copying it, so the duplicate removal below
        // also shortens categoryRows itself.
        BeneficiarySearchFragment.uniqueCategoryRows =
                BeneficiarySearchFragment.categoryRows;

        if (BeneficiarySearchFragment.uniqueCategoryRows != null
                && BeneficiarySearchFragment.uniqueCategoryRows.size() > 0) {

            // Remove duplicate categories
            for (int i = 0; i < BeneficiarySearchFragment.uniqueCategoryRows.size(); i++) {
                // Later rows with the same category as row i are removed, and j steps back so the
                // row that shifts into slot j is checked too. For categories A, B, A, A, i=0
                // removes both later A rows, leaving A, B. Only the first row of each category
                // survives, so its "type" decides the type match below.
                for (int j = i + 1; j < BeneficiarySearchFragment.uniqueCategoryRows.size(); j++) {

                    if (BeneficiarySearchFragment.uniqueCategoryRows.get(i).get("category")
                            .equals(BeneficiarySearchFragment.uniqueCategoryRows.get(j).get("category"))) {

                        BeneficiarySearchFragment.uniqueCategoryRows.remove(j);
                        j--;
                    }
                }
            }

            // Filter categories based on selected type
            for (int i = 0; i < BeneficiarySearchFragment.uniqueCategoryRows.size(); i++) {

                // "ALL" keeps every category that is not empty. Any other choice keeps only
                // categories whose surviving row has exactly that type.
                if (fragment.customer_types_name.get(which).equals("ALL")) {

                    if (!BeneficiarySearchFragment.uniqueCategoryRows.get(i)
                            .get("category").equals("")) {

                        fragment.categories.add(
                                BeneficiarySearchFragment.uniqueCategoryRows.get(i)
                                        .get("category"));
                    }

                } else {

                    if (BeneficiarySearchFragment.uniqueCategoryRows.get(i)
                            .get("type").equals(fragment.customer_types_name.get(which))) {

                        fragment.categories.add(
                                BeneficiarySearchFragment.uniqueCategoryRows.get(i)
                                        .get("category"));
                    }
                }
            }

            // Prepare group data
            fragment.group_name = new ArrayList<>();

            if (fragment.categories != null && fragment.categories.size() > 0) {

                for (int i = 0; i < fragment.categories.size(); i++) {

                    // Each category becomes one group whose children are the services with an
                    // equal "category". A category with no matching service still gets a group,
                    // with no children.
                    FormField model = new FormField();
                    model.title = fragment.categories.get(i);

                    ArrayList<FormField> info = new ArrayList<>();

                    Log.d("sieoringal", "" + fragment.allServices.size());

                    for (int j = 0; j < fragment.allServices.size(); j++) {

                        FormField infoObj = new FormField();

                        if (fragment.categories.get(i)
                                .equals(fragment.allServices.get(j).get("category"))) {

                            // Copies four values for each matching service: service_type, service,
                            // and the image value for each of them.
                            infoObj.serviceType =
                                    fragment.allServices.get(j).get("service_type");

                            infoObj.service =
                                    fragment.allServices.get(j).get("service");

                            infoObj.serviceTypeImg =
                                    fragment.allServices.get(j).get("service_type_img");

                            infoObj.serviceImg =
                                    fragment.allServices.get(j).get("service_img");

                            info.add(infoObj);
                        }
                    }

                    model.children = info;
                    fragment.group_name.add(model);
                }
            }

            // Update adapter
            fragment.adapter = new ExpandableInfoAdapter(
                    fragment.getActivity(), fragment.group_name);

            // From now on the search listeners filter this new adapter. The first group is then
            // opened.
            fragment.expandableList.setAdapter(fragment.adapter);
            fragment.expandableList.expandGroup(0);
        }
    }
}
