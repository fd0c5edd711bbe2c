/*
 * List item handler that copies the clicked row's first text child into firstGroupText and stores
 * the value of row i of listnewsubgrup1 under purchasetype1.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.StringUtils;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

/**
 * 账户分离商品点击监听器
 */
public final class SeparateItemClickListener implements AdapterView.OnItemClickListener {
    public final AccSeperateActiivty activity;

    public SeparateItemClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The clicked view must be a RelativeLayout whose child 0 is a TextView; otherwise the
        // casts throw ClassCastException.
        StringUtils.copyText(
                (TextView) ((RelativeLayout) view).getChildAt(0),
                this.activity.firstGroupText);
        this.activity.prefsStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.subGroupList,
                        "listnewsubgrup1", i)).get("value"));
    }
}
