/*
 * Stores a key from the selected route's record into amountValue.
 */
package app.beneficiary;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

public final class RouteSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RemitFragment p;

    public RouteSelectedListener(RemitFragment p) {
        this.p = p;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // The loop leaves the last key iterated. For a one-entry map, choosing position 2 stores
        // the only key of the third routearr map.
        for (Map.Entry<String, String> entry : p.loadStoredRecords("routearr").get(position).entrySet()) {
            p.amountValue = entry.getKey().toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Not needed
    }
}
