/*
 * Click handler that rebuilds the fragment's stringList for the destination account picker. It
 * resets the list and nameOfAccountToInput. When new_addsub equals NA, it fills the list with the
 * name of each stored listnewsubgrup row and passes the list to pickFourthItem.
 */
package app.ui2;

import android.view.View;

import util.PrefsHelper;

import app.prefs.DashboardHelper;

import java.util.HashMap;

/**
 * 产品子分组加载监听器
 */
public final class ProductSubGroupLoadListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ProductSubGroupLoadListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        fragment.stringList = PrefsHelper.resetList(fragment.nameOfAccountToInput, "");
        // For any value other than NA the reset still happens, but no picker opens.
        if (PrefsHelper.compareText(fragment.sessionStore, "new_addsub", "NA")) {
            if (DashboardHelper.loadMapList("listnewsubgrup") != null
                    && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup") > 0) {
                // If the stored list is missing or empty, the loop is skipped and pickFourthItem
                // receives an empty list.
                for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup"); i++) {
                    fragment.stringList.add(((HashMap<String, String>) androidx.recyclerview.widget.RowSteps.storedRow(
                            fragment.appStorage,
                            "listnewsubgrup", i)).get("name"));
                }
            }
            fragment.pickFourthItem(fragment.stringList);
        }
    }
}
