/*
 * Supplies the rows of a plan list on the second spin screen. Each row is a map that holds a
 * "Plan" text and a "Plan_Color" code. getView inflates a row for the position, colours its text
 * by that code and hides the divider under the last row.
 */
package app.spin.listeners;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.spin.Spin2Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlanAdapter extends BaseAdapter {
    public final ArrayList<HashMap<String, String>> plans;
    public final LayoutInflater inflater;
    public PlanAdapter(Spin2Activity a, ArrayList list) {
        plans = list;
        inflater = LayoutInflater.from(a);
    }

    @Override public int getCount() { return plans.size(); }

    @Override public Object getItem(int position) { return null; }

    @Override public long getItemId(int position) { return 0; }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.spin2plans, null);
        TextView text1 = (TextView) view.findViewById(R.id.textView);
        View listline = view.findViewById(R.id.line);
        // 8 and 0 are View.GONE and View.VISIBLE, so only the final row loses its separator line.
        listline.setVisibility(position == plans.size() - 1 ? 8 : 0);
        // The code "G" selects the first hex colour and any other code selects the second. A row
        // without "Plan_Color" throws a NullPointerException here.
        text1.setTextColor(Color.parseColor(plans.get(position).get("Plan_Color").equals("G") ? "#097969" : "#ffd50710"));
        text1.setText(plans.get(position).get("Plan"));
        return view;
    }
}
