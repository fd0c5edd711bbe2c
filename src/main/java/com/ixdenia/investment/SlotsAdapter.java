/*
 * Draws each row of the slot dialog. The text comes from the activity's modeNames, and the text
 * colour comes from that slot's "stext_color" entry.
 */
package com.ixdenia.investment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SlotsAdapter extends ArrayAdapter<String> {
    public final SlotsClickListener clickListener;

    public SlotsAdapter(SlotsClickListener clickListener, Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        TextView tv = (TextView) view.findViewById(android.R.id.text1);

        tv.setText(clickListener.activity.modeNames.get(position));
        // Color.parseColor throws IllegalArgumentException if stext_color is not a colour string
        // such as "#RRGGBB".
        tv.setTextColor(Color.parseColor(clickListener.activity.sessionData.loadSlots("slotsarray", clickListener.activity).get(position).get("stext_color")));
        return view;
    }

}
