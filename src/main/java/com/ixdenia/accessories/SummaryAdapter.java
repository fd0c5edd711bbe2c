/*
 * Shows each entry of a string map as a key/value row, with both sides rendered as HTML. The
 * constructor copies the keys into an array once, and each row's position indexes that array. Row
 * order therefore follows the HashMap's iteration order, which is neither sorted nor the order of
 * insertion.
 */
package com.ixdenia.accessories;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SummaryAdapter extends RecyclerView.Adapter {
    public final String[] keys;

    public HashMap<String, String> data = new HashMap<>();

    public SummaryAdapter(FinalSummary finalSummary, HashMap<String, String> hashMap) {
        new ArrayList();
        this.data = hashMap;
        this.keys = hashMap.keySet().toArray(new String[hashMap.size()]);
    }

    @Override
    public final int getItemCount() {
        return this.data.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i5) {
        SummaryViewHolder summaryViewHolder = (SummaryViewHolder) viewHolder;
        try {
            // A key such as "<b>Total</b>" is shown in bold; any exception while binding is only
            // logged, and the row keeps whatever text it had before.
            String str = this.keys[i5];
            String str2 = this.data.get(str);
            summaryViewHolder.keyText.setText(Html.fromHtml(str));
            summaryViewHolder.valueText.setText(Html.fromHtml(str2));
        } catch (Exception e5) {
            try {
                e5.printStackTrace();
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i5) {
        return new SummaryViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.confirm_recharge_popup_list_item, viewGroup, false));
    }

    public final class SummaryViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public final FontTextView keyText;

        public final FontTextView valueText;

        public SummaryViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.keyText = (FontTextView) view.findViewById(R.id.key);
            this.valueText = (FontTextView) view.findViewById(R.id.value);
        }
    }
}
