/*
 * List item handler that takes a product sub group from the clicked row. It clears the account
 * name, copies the row's first text child into searchAccountInput, saves the value of row i of
 * listnewsubgrup as purchasetype, and then reloads account names.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.StringUtils;

import java.util.HashMap;

/**
 * DashboardFragment产品项目点击监听器
 */
public final class ProductItemClickListener2 implements AdapterView.OnItemClickListener {
    public final DashboardFragment fragment;

    public ProductItemClickListener2(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DashboardFragment fragment = this.fragment;
        fragment.nameOfAccountInput.setText("");

        // The clicked view must be a RelativeLayout whose child 0 is a TextView; any other row
        // layout makes these casts throw ClassCastException.
        StringUtils.copyText((TextView) ((RelativeLayout) view).getChildAt(0), 
                fragment.searchAccountInput);

        fragment.sessionStore.putText("purchasetype",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(
                        fragment.appStorage, "listnewsubgrup", i))
                        .get("value"));

        // 加载账户名称
        fragment.loadAccountNames();
    }
}
