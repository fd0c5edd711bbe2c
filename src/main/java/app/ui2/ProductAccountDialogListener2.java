/*
 * Opens a chooser dialog for the dashboard. Each click rebuilds the owner's stringList with the
 * single entry Product Account, copies it into a simple list adapter and passes picks to
 * GroupSelectListener2 with that adapter.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class ProductAccountDialogListener2 implements View.OnClickListener {

    public final DashboardFragment owner;

    public ProductAccountDialogListener2(DashboardFragment parent) {
        owner = parent;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> list = new ArrayList<>();
        DashboardFragment pac = this.owner;
        // The list is replaced on every click, so entries never pile up across openings.
        pac.stringList = list;
        pac.stringList.add("Product Account");
        ArrayList<String> pp = pac.stringList;
        AlertDialog.Builder builder = new AlertDialog.Builder(pac.getActivity());
        ArrayAdapter arrayAdapter = new ArrayAdapter(pac.getActivity(), android.R.layout.simple_list_item_1);

        for (int i = 0; i < pp.size(); i++) {
            arrayAdapter.add(pp.get(i));
        }

        builder.setAdapter(arrayAdapter, new GroupSelectListener2(pac, arrayAdapter));

        builder.show();
    }

}
