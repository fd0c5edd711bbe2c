/*
 * Shows every entry of a string map as a key/value row, with both sides rendered through
 * Html.fromHtml. The constructor snapshots the keys into an array. Binding looks up the key at the
 * row's position and then its value in the live map, while the row count is read from the map's
 * current size.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.HashMap;

public final class HtmlPairAdapter extends RecyclerView.Adapter {
    public final String[] keys;
    public HashMap<String, String> values;

    public final class PairViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final FontTextView keyText;
        public final FontTextView valueText;

        public PairViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.keyText = rootView.findViewById(R.id.key);
            this.valueText = rootView.findViewById(R.id.value);
        }
    }

    public HtmlPairAdapter(Context ctx, HashMap<String, String> map) {
        this.values = map;
        Activity activity = (Activity) ctx;
        // Row order is the HashMap's iteration order at construction, and entries added to the map
        // later are not in this array.
        this.keys = map.keySet().toArray(new String[map.size()]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.confirm_recharge_popup_list_item, parent, false);
        return new PairViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PairViewHolder pairHolder = (PairViewHolder) holder;
        // Any exception while binding is logged, and the recycled holder keeps its previous texts.
        try {
            String key = this.keys[position];
            String value = this.values.get(key);
            pairHolder.keyText.setText(Html.fromHtml(key));
            pairHolder.valueText.setText(Html.fromHtml(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.values.size();
    }
}
