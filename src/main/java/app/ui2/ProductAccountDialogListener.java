/*
 * Starts the product account choice. It clears both destination account fields, replaces the
 * fragment's stringList with the single label Product Account, and shows it in a list dialog. The
 * selection goes to ProductGroupDialogClick together with the adapter.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 产品账户对话框监听器
 */
public final class ProductAccountDialogListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ProductAccountDialogListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> stringList = new ArrayList<>();
        DashboardFragment fragment = this.fragment;
        fragment.stringList = stringList;
        // Both destination fields are cleared before the dialog opens, so earlier picks are gone
        // even if the user cancels the dialog.
        fragment.nameOfAccountToInput.setText("");
        fragment.searchAccountToInput.setText("");
        fragment.stringList.add("Product Account");
        ArrayList<String> names = fragment.stringList;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < names.size(); i++) {
            adapter.add(names.get(i));
        }
        builder.setAdapter(adapter, new ProductGroupDialogClick(fragment, adapter));
        builder.show();
    }
}
