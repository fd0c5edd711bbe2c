/*
 * Opens the sub-customer screen for a tapped customer card, passing the item's id under the "id"
 * extra. The item is captured at bind time, so the id is that of the customer the card showed when
 * it was bound.
 */
package app.customers;

import android.content.Intent;
import android.view.View;

import com.ixdenia.customersearch.MySubCustomer;

public final class OpenCustomerClickListener implements View.OnClickListener {
    private final CustomerItem item;
    private final CustomerListAdapter adapter;

    public OpenCustomerClickListener(CustomerListAdapter adapter, CustomerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, MySubCustomer.class);
        intent.putExtra("id", this.item.id);
        this.adapter.activity.startActivity(intent);
    }
}
