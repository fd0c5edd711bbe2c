/*
 * Handles a tap on a provider card. It reads the tapped row from the adapter's filtered list and
 * opens one of two screens depending on the row's type. BBPS rows set a preference flag and the
 * session's service type, then start AxisbbpsActivity. All other rows save the service type under
 * typeservice and start ServiceProviderActivity in a new task, passing the service type in several
 * extras.
 */
package app.spay;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import session.SessionStore;

import com.ixdenia.Axisbbps.AxisbbpsActivity;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProviderClickListener implements View.OnClickListener {
    public final ProviderAdapter.ViewHolder holder;
    public final ProviderAdapter adapter;

    public ProviderClickListener(ProviderAdapter adapter, ProviderAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time; returns early when the holder no longer maps to an adapter row.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ArrayList<submenulist> submenulist = new ArrayList<>();
        adapter.selectedServices = submenulist;
        HashMap<String, String> item = adapter.filteredItems.get(position);

        // equals is called on the map value, so a row without a type key throws
        // NullPointerException here.
        if (item.get("type").equals("BBPS")) {
            adapter.prefs.putText("BBPSSPAY", "Yes");

            SessionStore.getInstance().serviceType = item.get("service_type");
            Intent intent = new Intent(adapter.context, AxisbbpsActivity.class);
            intent.putExtra("click_action", "");
            intent.putExtra("type", item.get("service_type"));
            adapter.context.startActivity(intent);
        } else {
            adapter.prefs.putText("typeservice", item.get("service_type"));

            // Cleared before it is put into the intent, so the data extra carries null.
            adapter.selectedServices = null;
            Intent intent = new Intent(adapter.context, ServiceProviderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Selectedservice", item.get("service_type"));
            intent.putExtra("data", adapter.selectedServices);
            intent.putExtra("name", item.get("service_type"));
            intent.putExtra("type", item.get("service_type"));
            // The same absolute position checked above, indexed within the filtered list.
            intent.putExtra("position", holder.getAbsoluteAdapterPosition());
            intent.putExtra("itemid", "");
            intent.putExtra("click_action", "");
            intent.putExtra("pageName", item.get("service_type"));
            adapter.context.startActivity(intent);

        }
    }
}
