package app.beneficiary;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sets the fragment's selectedRouter from the "routearr" map at the chosen spinner position.
 */
public final class RouteSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BeneficiaryFragment fragment;

    public RouteSpinnerListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View paramView, int paramInt, long paramLong)  {
        Iterator iterator = ((HashMap)fragment.loadList("routearr").get(paramInt)).entrySet().iterator();
        // Each key overwrites the one before, so selectedRouter ends as the last key in HashMap
        // order; a one-entry map such as {"2": ...} gives just "2". An empty map leaves the
        // previous value.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            fragment.selectedRouter = ((String) entry.getKey()).toString();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> paramAdapterView) {}
}
