/*
 * Shows each value of a string map as one RecyclerView row, taking position order from a key array
 * built once from the map at construction. The row whose key is "Type" is drawn at 15sp in the
 * schemetext colour; every other row is drawn at 11sp in normal style and white. The adapter's
 * onClick only writes a log line.
 */
package app.ui3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import java.util.HashMap;

public final class PlanDataAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Context context;
    public final HashMap<String, String> dataMap;
    /**
     * The order follows the HashMap's iteration order, which is unspecified. getItemCount counts
     * the map while binding indexes this array, so the two must stay the same size.
     */
    public final String[] keys;

    public final class PlanDataViewHolder extends RecyclerView.ViewHolder {
        public final TextView valueText;

        public PlanDataViewHolder(View root) {
            super(root);
            valueText = root.findViewById(R.id.subdatavalue);
            RelativeLayout relativeLayout = root.findViewById(R.id.sublayout);
        }
    }

    public PlanDataAdapter(HashMap<String, String> initialMap, Context context) {
        this.dataMap = initialMap;
        this.context = context;
        this.keys = initialMap.keySet().toArray(new String[initialMap.size()]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View scaleForLayout = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.plansubdata, parent, false);
        return new PlanDataViewHolder(scaleForLayout);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanDataViewHolder planDataViewHolder = (PlanDataViewHolder) holder;
        // Both branches set size and colour because holders are reused; otherwise a holder first
        // bound to "Type" would keep 15sp. Only the else branch resets the typeface, to style 0
        // (normal).
        if (this.keys[position].equals("Type")) {
            planDataViewHolder.valueText.setTextSize(15.0F);
            int color = this.context.getResources().getColor(R.color.schemetext);
            planDataViewHolder.valueText.setTextColor(color);
        } else {
            TextView textView = planDataViewHolder.valueText;
            textView.setTypeface(textView.getTypeface(), 0);
            int color = this.context.getResources().getColor(com.lib.sps.R.color.white);
            textView.setTextColor(color);
            textView.setTextSize(11.0F);
        }
        String key = this.keys[position].toString();
        // String.valueOf turns a null map value into the text "null".
        String valueText = String.valueOf(this.dataMap.get(key));
        planDataViewHolder.valueText.setText(valueText);
    }

    @Override
    public final int getItemCount() {
        return this.dataMap.size();
    }

    @Override
    public final void onClick(View v) {
        Log.d("viviv", "ssss");
    }
}
