/*
 * List item handler that copies the clicked row's text into subGroupText and writes the value of
 * row i of listnewsubgrup1 under both ca_sec_bus_id and purchasetype1.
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
 * 账户分离子商品点击监听器
 */
public final class SeparateSubItemClickListener implements AdapterView.OnItemClickListener {
    public final AccSeperateActiivty activity;

    public SeparateSubItemClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        StringUtils.copyText(
                (TextView) ((RelativeLayout) view).getChildAt(0),
                this.activity.subGroupText);
        // List position i indexes the stored row list directly, so the list view must show rows in
        // stored order. Otherwise the shown label and the stored value would come from different
        // rows.
        this.activity.prefsStore.putText("ca_sec_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.subGroupList,
                        "listnewsubgrup1", i)).get("value"));
        this.activity.prefsStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.subGroupList,
                        "listnewsubgrup1", i)).get("value"));
    }
}
