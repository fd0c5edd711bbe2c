/*
 * Click listener for one provider card. It writes getdata "false", searchfor "true" and the
 * provider's code and name to prefs. It then starts AxisServiceProviderActivity as a new task,
 * passing the adapter's current item list and the row's adapter position as extras.
 */
package app.axis.ui;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Click listener for provider card; updates SessionStore and starts
 * Axis service provider details.
 *
 * @see app.axis.ui.ProviderAdapter
 * @see app.axis.ui.ProviderAdapter.ProviderViewHolder
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 */
public final class ProviderClickListener implements android.view.View.OnClickListener {

    public final ProviderAdapter adapter;
    public final HashMap item;
    public final ProviderAdapter.ProviderViewHolder holder;

    public ProviderClickListener(ProviderAdapter adapter, HashMap item, ProviderAdapter.ProviderViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        new ArrayList<>();
        // Setting getdata to "false" means the next DataLoadHelper load-more only flips it back to
        // "true" instead of building the paging controller.
        adapter.prefs.putText("getdata", "false");
        adapter.prefs.putText("searchfor", "true");
        adapter.prefs.putText("code", (String) item.get("code"));
        adapter.prefs.putText("codetitle", (String) item.get("name"));
        Intent intent = new Intent(adapter.context, AxisServiceProviderActivity.class);
        // The list sent is items, which may be a filtered subset, and the position indexes into
        // that same list.
        intent.putExtra("data", adapter.items);
        intent.putExtra("position", holder.getAbsoluteAdapterPosition());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
