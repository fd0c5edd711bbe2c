/*
 * Opens VariableMarginUpdateActivity for the clicked margin row. It first stores the row's street
 * under "variableparent" in the adapter's preferences. It then passes the row's name as "marginid"
 * and its city as "margin_name" in the intent.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.ixdenia.VariableMarginUpdateActivity;

public final class VariableMarginClickListener implements View.OnClickListener {

    public final MarginSettingsAdapter2 adapter;
    public final int position;

    public VariableMarginClickListener(MarginSettingsAdapter2 adapterInstance, int adapterPosition) {
        this.adapter = adapterInstance;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View v) {
        MarginSettingsAdapter2 adapter = this.adapter;
        adapter.prefs.putText("variableparent", adapter.items.get(position).street);
        Intent intent = new Intent(this.adapter.context, VariableMarginUpdateActivity.class);
        intent.putExtra("marginid", this.adapter.items.get(position).name);
        intent.putExtra("margin_name", this.adapter.items.get(position).city);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
