/*
 * Records the route picked in BeneficiaryFragment's spinner by taking the key of the map at the
 * selected position in the stored routearr list as selectedRouteId.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;
import java.util.Map;

public final class RouteSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BeneficiaryFragment host;

    public RouteSpinnerListener(BeneficiaryFragment bankDetailsFragment) {
        host = bankDetailsFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Each iteration overwrites selectedRouteId. A one-entry map gives its only key; with
        // several entries, the last key in iteration order wins.
        Iterator<Map.Entry<String, String>> it = host.getStoredList("routearr").get(i).entrySet().iterator();
        while (it.hasNext()) {
            host.selectedRouteId = it.next().getKey().toString();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
