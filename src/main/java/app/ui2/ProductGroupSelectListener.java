/*
 * Dialog item handler on AccSeperateActiivty that keeps the picked label as selectedName, shows it
 * and then loads sub groups. It sets ca_group_id to PRODUCT whichever item was picked.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.AccSeperateActiivty;

/**
 * 产品分组选择监听器
 */
public final class ProductGroupSelectListener implements DialogInterface.OnClickListener {
    public final AccSeperateActiivty activity;
    public final ArrayAdapter adapter;

    public ProductGroupSelectListener(AccSeperateActiivty activity, ArrayAdapter arrayAdapter) {
        this.activity = activity;
        this.adapter = arrayAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String str = (String) this.adapter.getItem(i);
        this.activity.selectedName = str;
        this.activity.prefsStore.putText("ca_group_id", "PRODUCT");
        this.activity.productGroupText.setText(this.activity.selectedName);
        // loadSubGroups runs last, after ca_group_id is written, so it runs with the PRODUCT group
        // already stored.
        this.activity.loadSubGroups();
    }
}
