/*
 * Lists key and value pairs from a map as confirmation rows, one per key. The constructor
 * snapshots the keys into an array so each position maps to a key. Each row shows the key with a
 * colon and the value as HTML. An action view appears only for the "Monthly" and "Amount" keys,
 * and tapping it passes the value to ValueClickListener. Row text color follows the stored
 * "fontcolor" preference.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.ServiceProviderActivity;

import java.util.HashMap;

public final class ConfirmAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Order comes from the HashMap's keySet, so rows need not follow insertion order.
     */
    public final String[] keys;
    public final RechargeCallback listener;
    /**
     * Replaced by the constructor's map, held by reference; getItemCount reads its size.
     */
    public HashMap<String, String> data = new HashMap();

    public final class ConfirmViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView keyView;
        public final TextView actionView;
        public final TextView valueView;

        public ConfirmViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.keyView = (TextView) itemView.findViewById(R.id.key1);
            this.valueView = (TextView) itemView.findViewById(R.id.value1);
            this.actionView = (TextView) itemView.findViewById(R.id.btn_confirm1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewSteps.inflateItem(parent, R.layout.confirmrcadapter, parent, false);
        return new ConfirmViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConfirmViewHolder viewHolder = (ConfirmViewHolder) holder;
        try {
            // Example: data {"Amount" to "199"} gives keys ["Amount"]. Position 0 then shows
            // "Amount:", "199" and a visible action view.
            String key = keys[position];
            String value = data.get(key);
            if (key.equals("Monthly") || key.equals("Amount")) {
                viewHolder.actionView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.actionView.setVisibility(View.GONE);
            }
            if (key.contains("date") || key.contains("Date")) {
                // Appending ":" turns the parsed HTML into a plain String, so tags are stripped
                // and styling is dropped.
                viewHolder.keyView.setText(Html.fromHtml(key) + ":");
            } else {
                viewHolder.keyView.setText(Html.fromHtml(key) + ":");
            }
            viewHolder.valueView.setText(Html.fromHtml(value));
            // The listener is recreated on each bind so it carries this row's value.
            viewHolder.actionView.setOnClickListener(new ValueClickListener(this, value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new PrefsStore((Context) activity);
            String fontColor = PrefsStore.getText("fontcolor");
            // An empty or missing preference keeps the layout colors, and a malformed one is
            // caught below.
            if (fontColor != null && fontColor.length() > 0) {
                viewHolder.keyView.setTextColor(Color.parseColor(fontColor));
                viewHolder.valueView.setTextColor(Color.parseColor(fontColor));
                viewHolder.actionView.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConfirmAdapter(ServiceProviderActivity activity, HashMap data, ServiceProviderActivity.DismissingResponseHandler listener) {
        this.data = data;
        this.activity = activity;
        // The array is sized to the map so toArray fills it in place.
        keys = (String[]) data.keySet().toArray(new String[data.size()]);
        this.listener = listener;
    }
}
