/*
 * Sets the operator count on BusFilterActivityNew back to zero on click; the badge text, its
 * visibility and textBuilder keep their values until the filter is applied again.
 */
package app.bus.listeners;

import android.view.View;

import com.ixdenia.Bus.BusFilterActivityNew;

public final class FilterResetListener implements View.OnClickListener
{
    public final BusFilterActivityNew activity;

    public FilterResetListener(BusFilterActivityNew busFilterActivityNew) {
        this.activity = busFilterActivityNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BusFilterActivityNew busFilterActivityNew = this.activity;
        busFilterActivityNew.selectedOperatorCount = 0;
        busFilterActivityNew.points.toString();
    }
}
