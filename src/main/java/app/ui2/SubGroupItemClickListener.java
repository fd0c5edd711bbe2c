/*
 * Handles a tap on a sub-group row in a DashboardFragment list. It passes the row's label TextView
 * and nameOfAccountInput to StringUtils.copyText and stores the row's id.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.StringUtils;

import java.util.HashMap;

public final class SubGroupItemClickListener implements AdapterView.OnItemClickListener {
    public final DashboardFragment activity;

    public SubGroupItemClickListener(DashboardFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);


        DashboardFragment host = this.activity;

        StringUtils.copyText(textView,host.nameOfAccountInput);

        // The id comes from the stored 'listnewsubgrup1' list at the tapped position. It is saved
        // under both 'purchasetype1' and 'ca_sec_bus_id', the same key CaSecBusClickListener
        // writes.
        HashMap namesMap = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(host.appStorage, "listnewsubgrup1", position);
        String groupId = (String) namesMap.get("value");
        host.sessionStore.putText("purchasetype1" ,groupId);
        host.sessionStore.putText("ca_sec_bus_id" ,groupId);

    }
}
