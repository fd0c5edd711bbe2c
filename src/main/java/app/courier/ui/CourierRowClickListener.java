/*
 * Row tap handler that passes the position captured at bind time to the adapter's callback through
 * onDelete.
 */
package app.courier.ui;

import android.view.View;

public final class CourierRowClickListener implements View.OnClickListener {
    public final CourierReportAdapter adapter;
    public final int position;

    public CourierRowClickListener(CourierReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onDelete(position);
    }
}
