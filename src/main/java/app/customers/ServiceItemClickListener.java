/*
 * Forwards a tapped row of ServiceListAdapter to its SubmitCallback, passing the item's name,
 * details, id and operatorKey plus an empty string as the last argument.
 */
package app.customers;

import android.view.View;

import app.api.SubmitCallback;

public final class ServiceItemClickListener implements View.OnClickListener {
    public final ServiceListAdapter adapter;
    public final CustomerItem item;

    @Override
    public final void onClick(View view) {
        SubmitCallback api = adapter.apiClient;
        CustomerItem item = this.item;
        api.sendRequest(item.name, item.details, item.id, item.operatorKey, "");
    }

    public ServiceItemClickListener(ServiceListAdapter adapter, CustomerItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
