/*
 * Serves RecordModel rows to an expandable list and filters them by name. items is what the list
 * shows, and filteredItems holds the full list that filtering reads from. The constructor points
 * both at the caller's list, and publishResults swaps items for each filter result before
 * notifying. Group rows show name, service, amount and a margin-or-charge line with an arrow for
 * the expanded state. Both row views recolour their text from the stored "fontcolor" preference.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.RecordModel;

import java.util.ArrayList;

/**
 * Expandable list where each group is one RecordModel with exactly one child row showing that
 * same item's amount, margin and charge.
 */
public final class RechargeExpandableAdapter extends BaseExpandableListAdapter implements Filterable {
    public final Activity activity;
    /**
     * The list the views read; replaced by each filter result, so group positions index the
     * current result.
     */
    public ArrayList<RecordModel> items;
    /**
     * Source list for filtering; filtering never reassigns it once set, so an empty query brings
     * every row back.
     */
    public ArrayList<RecordModel> filteredItems;

    @Override
    public final long getChildId(int i, int i2) {
        // Returns the child position, which is 0 because each group has one child.
        return i2;
    }

    @Override
    public final int getChildrenCount(int i) {
        return 1;
    }

    @Override
    public final long getGroupId(int i) {
        // Ids follow the RecordModel object rather than its position, so a group keeps its id when
        // a filter moves it; this pairs with hasStableIds returning true.
        return System.identityHashCode(this.items.get(i));
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int i, int i2) {
        return false;
    }

    public RechargeExpandableAdapter(ArrayList<RecordModel> arrayList, FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        this.filteredItems = arrayList;
        this.items = arrayList;
    }

    @Override
    public final Object getChild(int i, int i2) {
        // The child is the group's own item; i2 plays no part.
        return this.items.get(i);
    }

    @Override
    public final Object getGroup(int i) {
        return this.items.get(i);
    }

    @Override
    public final int getGroupCount() {
        return this.items.size();
    }

    @Override
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        Activity activity = this.activity;
        if (view == null) {
            // A recycled view is reused; otherwise the child layout is inflated without a parent.
            view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.dayrechargeexpanded, (ViewGroup) null);
        }
        TextView textView = (TextView) view.findViewById(R.id.dayrechargeamountvalue);
        TextView textView2 = (TextView) view.findViewById(R.id.marginlayout);
        TextView textView3 = (TextView) view.findViewById(R.id.chargevalue);
        TextView textView4 = (FontTextView) view.findViewById(R.id.marginLabel);
        TextView textView5 = (FontTextView) view.findViewById(R.id.chargesLabel);
        TextView textView6 = (TextView) view.findViewById(R.id.limit);
        TextView textView7 = (TextView) view.findViewById(R.id.hsn_name);
        TextView textView8 = (TextView) view.findViewById(R.id.tds_name);
        TextView textView9 = (TextView) view.findViewById(R.id.model);
        TextView textView10 = (TextView) view.findViewById(R.id.desc);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_desc);
        // hsn_name is hidden on every child row.
        textView7.setVisibility(View.GONE);
        RecordModel rechargeItem = (RecordModel) getChild(i, i2);
        // Amount comes from value5, margin from value4 and charge from value3.
        textView.setText(rechargeItem.value5);
        textView2.setText(rechargeItem.value4);
        textView3.setText(rechargeItem.value3);
        new PrefsStore(activity);
        // Only the margin and charge values and their labels are recoloured, not the amount; white
        // maps to black, and a value Color.parseColor rejects is caught and logged.
        try {
            String text = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                if (text.equals("#ffffff")) {
                    textView2.setTextColor(Color.parseColor("#000000"));
                    textView3.setTextColor(Color.parseColor("#000000"));
                    textView4.setTextColor(Color.parseColor("#000000"));
                    textView5.setTextColor(Color.parseColor("#000000"));
                } else {
                    textView2.setTextColor(Color.parseColor(text));
                    textView3.setTextColor(Color.parseColor(text));
                    textView4.setTextColor(Color.parseColor(text));
                    textView5.setTextColor(Color.parseColor(text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        Activity activity = this.activity;
        if (view == null) {
            // Same reuse rule as the child view, with the group layout.
            view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.dayrechargelistitem, (ViewGroup) null);
        }
        Log.e("1111", "111111  " + i);
        RecordModel rechargeItem = this.items.get(i);
        TextView textView = (TextView) view.findViewById(R.id.connection);
        TextView textView2 = (TextView) view.findViewById(R.id.operatorkeyvalue);
        TextView textView3 = (TextView) view.findViewById(R.id.dayrechargeservice);
        TextView textView4 = (TextView) view.findViewById(R.id.connection_name);
        TextView textView5 = (TextView) view.findViewById(R.id.dayrechargeamountvalue);
        TextView textView6 = (FontTextView) view.findViewById(R.id.connection);
        TextView textView7 = (FontTextView) view.findViewById(R.id.txt_margin_type);
        TextView textView8 = (FontTextView) view.findViewById(R.id.operatorkey);
        TextView textView9 = (FontTextView) view.findViewById(R.id.amount);
        textView4.setText(rechargeItem.value1);
        // A value4 other than "0" or empty is shown as margin, such as "2.5/Margin"; otherwise
        // value3 is shown as charges, so value4 "0" with value3 "10" gives "10/Charges".
        if (!rechargeItem.value4.equals("0") && !rechargeItem.value4.equals("")) {
            textView2.setText(rechargeItem.value4 + "/Margin");
        } else {
            textView2.setText(rechargeItem.value3 + "/Charges");
        }
        // value2 is the service and value5 the amount.
        textView3.setText(rechargeItem.value2);
        textView5.setText(rechargeItem.value5);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_arrow);
        new PrefsStore(activity);
        // Recolours the labels and values with the same white-to-black rule as the child view.
        try {
            String text = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                if (text.equals("#ffffff")) {
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView2.setTextColor(Color.parseColor("#000000"));
                    textView3.setTextColor(Color.parseColor("#000000"));
                    textView4.setTextColor(Color.parseColor("#000000"));
                    textView5.setTextColor(Color.parseColor("#000000"));
                    textView6.setTextColor(Color.parseColor("#000000"));
                    textView7.setTextColor(Color.parseColor("#000000"));
                    textView8.setTextColor(Color.parseColor("#000000"));
                    textView9.setTextColor(Color.parseColor("#000000"));
                } else {
                    textView.setTextColor(Color.parseColor(text));
                    textView2.setTextColor(Color.parseColor(text));
                    textView3.setTextColor(Color.parseColor(text));
                    textView4.setTextColor(Color.parseColor(text));
                    textView5.setTextColor(Color.parseColor(text));
                    textView6.setTextColor(Color.parseColor(text));
                    textView7.setTextColor(Color.parseColor(text));
                    textView8.setTextColor(Color.parseColor(text));
                    textView9.setTextColor(Color.parseColor(text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The arrow is set after the colour try, so it follows the expanded flag z even when
        // colour parsing fails.
        if (z) {
            imageView.setImageResource(R.drawable.ic_arrow_upward);
        } else {
            imageView.setImageResource(R.drawable.ic_arrow_down);
        }
        return view;
    }

    @Override
    public final Filter getFilter() {
        // A new filter on each call loses nothing, since the filter keeps its state in the
        // adapter's fields.
        return new RechargeFilter();
    }

    public final class RechargeFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this on a worker thread and delivers the result to publishResults on the
            // main thread.
            FilterResults filterResults = new FilterResults();
            ArrayList arrayList = new ArrayList();
            RechargeExpandableAdapter rechargeExpandableAdapter = RechargeExpandableAdapter.this;
            // filteredItems is rebuilt only when null, as a copy of the list shown at that moment.
            if (rechargeExpandableAdapter.filteredItems == null) {
                rechargeExpandableAdapter.filteredItems = new ArrayList<>(RechargeExpandableAdapter.this.items);
            }
            if (charSequence != null && charSequence.length() != 0) {
                // The query is lowercased once here and each name is lowercased as it is compared.
                String lowerCase = charSequence.toString().toLowerCase();
                for (int i = 0; i < RechargeExpandableAdapter.this.filteredItems.size(); i++) {
                    RechargeExpandableAdapter rechargeExpandableAdapter2 = RechargeExpandableAdapter.this;
                    String str = rechargeExpandableAdapter2.filteredItems.get(i).value1;
                    Log.e("11111111111", "1111111111111111    " + str.toLowerCase() + "   " + lowerCase.toString());
                    // keep the entries whose name matches the query
                    if (str.toLowerCase().equals(lowerCase.toString())) {
                        arrayList.add(rechargeExpandableAdapter2.filteredItems.get(i));
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
            } else {
                // A null or empty query returns filteredItems itself, so items becomes that full
                // list object again.
                filterResults.count = rechargeExpandableAdapter.filteredItems.size();
                filterResults.values = RechargeExpandableAdapter.this.filteredItems;
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // items now points at the result list, so getGroupCount, getGroup and getGroupId
            // follow the filter.
            RechargeExpandableAdapter.this.items = (ArrayList) filterResults.values;
            RechargeExpandableAdapter.this.notifyDataSetChanged();
        }
    }
}
