/*
 * Click handler for a customer search row that forwards the row's service id, amount and name to
 * the adapter's listener, followed by two empty strings.
 */
package app.customers;

import android.view.View;

public final class CustomerSearchItemClickListener implements android.view.View.OnClickListener{
    public final CustomerItem item;
    public final CustomerSearchAdapter adapter;
    public CustomerSearchItemClickListener(CustomerSearchAdapter adapter,CustomerItem item) {
        this.adapter=adapter;
        this.item=item;}
    @Override
    public final void onClick(View view) {
        adapter.listener.sendRequest(item.serviceId,item.amount,item.name, "","");}
}
