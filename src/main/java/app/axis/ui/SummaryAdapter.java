/*
 * RecyclerView adapter for the summary rows of the confirm popup, backed by one map whose keys are
 * copied into an array at construction. Rendering depends on the static lastAction. When it is
 * "check", each row shows a key and its value rendered from HTML. Otherwise each map value is
 * treated as a list: the row shows its third entry as the label and the first two joined by a
 * space as the value. Any exception during binding blanks both texts.
 */
package app.axis.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Displays summary items as key-value pairs in the confirm popup.
 */
public final class SummaryAdapter extends RecyclerView.Adapter {

    public HashMap<String, String> data = new HashMap<>();
    public final String[] keys;

    public SummaryAdapter(Context context, HashMap<String, String> map) {
        data = map;
        Activity activity = (Activity) context;
        // Keys are copied once, in HashMap iteration order, which the map does not define. Row N
        // shows keys[N].
        keys = data.keySet().toArray(new String[data.size()]);
        new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        // The row count follows the map's current size.
        return data.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SummaryViewHolder holder = (SummaryViewHolder) viewHolder;
        try {
            String apiName = AxisServiceProviderActivity.lastAction;
            // The mode is read on every bind, so after OkRetryListener clears lastAction, rows
            // bound afterwards render through the list branch.
            if (apiName != null && apiName.equals("check")) {
                String key = keys[position];
                String value = data.get(key);
                holder.keyText.setText(Html.fromHtml(key));
                holder.valueText.setText(Html.fromHtml(value));
                if (Html.fromHtml(key).toString().equals("Service Provider")) {
                    Html.fromHtml(value).toString();
                }
                if (Html.fromHtml(key).toString().equals("Amount")) {
                    Html.fromHtml(value).toString();
                }
                if (Html.fromHtml(key).toString().equals("Account")) {
                    Html.fromHtml(value).toString();
                }
            } else {
                // Each value here must be a list with at least three entries. For example, [P, A,
                // C] shows label C and value "P A". A shorter list or a value that is not a list
                // throws, and the catch below handles it.
                ArrayList<String> detailsList = (ArrayList<String>) data.values().toArray()[position];
                String provider = String.valueOf(detailsList.get(0));
                String account = String.valueOf(detailsList.get(1));
                String customerId = String.valueOf(detailsList.get(2));
                holder.valueText.setText(Html.fromHtml(provider + " " + account));
                holder.keyText.setText(Html.fromHtml(detailsList.get(2)));
                Html.fromHtml(provider + " " + account).toString();
            }
        } catch (Exception e) {
            // On any failure the row is blanked, so it does not keep recycled text from another
            // item.
            try {
                e.printStackTrace();
                holder.keyText.setText("");
                holder.valueText.setText("");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SummaryViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.confirm_recharge_popup_list_item,
                parent, false));
    }

    public final class SummaryViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final FontTextView keyText;
        public final FontTextView valueText;

        public SummaryViewHolder(View v) {
            super(v);
            root = v;
            keyText = root.findViewById(R.id.key);
             valueText =  root.findViewById(R.id.value);
        }

    }

}
