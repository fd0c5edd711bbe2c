/*
 * Handles a tap on a purchase-type row in a DashboardFragment list. It clears nameOfAccountToInput
 * and passes the row label and searchAccountToInput to StringUtils.copyText. It then saves the
 * row's 'value' from the stored 'listnewsubgrup' list under 'purchasetype' and calls
 * loadAccountNamesTo.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.StringUtils;

import java.util.HashMap;

public final class PurchaseTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final DashboardFragment activity;

    public PurchaseTypeItemClickListener(DashboardFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DashboardFragment host = this.activity;
        host.nameOfAccountToInput.setText("");
        // The tapped view must be a RelativeLayout whose first child is a TextView, and the
        // position must index the stored list.
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        StringUtils.copyText(textView,host.searchAccountToInput);
        HashMap namesMap = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(host.appStorage, "listnewsubgrup", position);
        String groupId = (String) namesMap.get("value");
       host.sessionStore.putText("purchasetype",groupId);
        host.loadAccountNamesTo();

    }
}
