/*
 * Dialog handler for a product sub group. The index picks a row of listnewsubgrup1: its name
 * becomes pickedValue and fills nameOfAccountInput, and its value is stored under purchasetype1,
 * ca_not_in and ca_pri_bus_id. It then marks the destination group as PRODUCT and loads the
 * destination names.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

/**
 * DashboardFragment产品项目选择监听器
 */
public final class ProductItemSelectListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;

    public ProductItemSelectListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DashboardFragment fragment = this.fragment;
        fragment.pickedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(
                fragment.appStorage, "listnewsubgrup1", i))
                .get("name");
        fragment.sessionStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", i))
                        .get("value"));
        fragment.sessionStore.putText("ca_not_in",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", i))
                        .get("value"));
        fragment.nameOfAccountInput.setText(fragment.pickedValue);
        fragment.sessionStore.putText("ca_pri_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", i))
                .get("value"));

        // ca_group_idtogroup is written before loadSubNamesTo, so that call runs with the PRODUCT
        // group already stored.
        fragment.sessionStore.putText("ca_group_idtogroup", "PRODUCT");

        fragment.loadSubNamesTo();
    }
}
