/*
 * Keeps the money transfer activity's selectedRoute in step with the route spinner. Each selection
 * reads the row at the same position in the activity's routearr map list and takes a key from that
 * row's map.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.ixdenia.MoneytransferActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Item selected listener for the money transfer route spinner.
 * Updates selectedRoute with the key from the selected route entry.
 */
public final class MoneytransferSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MoneytransferActivity activity;

    public MoneytransferSpinnerListener(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes routearr directly, so the list must match the spinner's
        // item order.
        HashMap<String, String> row = activity.getMapList("routearr").get(position);
        Iterator<Map.Entry<String, String>> entries = row.entrySet().iterator();
        // Each key is assigned in turn, so the last one the HashMap yields wins; a one-entry row
        // gives its only key. An empty row leaves selectedRoute unchanged.
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            activity.selectedRoute = entry.getKey().toString();
        }
    }

    /**
     * When the selection clears, the previously chosen route is kept.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
