package com.ixdenia.Axisbbps;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.svg.SvgImageHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Horizontal strip of the service categories (the dashboard submenu) above the biller grid. The
 * selected row is drawn in bold; a tap passes its index to providerSelectListener.
 */
public final class ProviderAdapter extends RecyclerView.Adapter<ProviderAdapter.ViewHolder> {

    /** Index of the last tapped category, kept across adapters. */
    public static int selectedIndex;

    public final Context context;
    public final ArrayList<HashMap<String, String>> items;
    public int selectedPosition;
    public ProviderSelectListener providerSelectListener;

    public ProviderAdapter(int selectedPosition, Context context, ArrayList<HashMap<String, String>> items) {
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.submenu_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> item = items.get(position);
        holder.nameText.setText(item.get("name"));
        holder.nameText.setTypeface(null, position == selectedPosition ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        String image = item.get("image");
        if (image != null && !image.equals("")) {
            SvgImageHolder.getInstance().loadSvg(context).clear().loadUri(Uri.parse(image), holder.icon);
        }
        holder.itemView.setOnClickListener(new BillerClickListener(this, holder));
    }

    /** Told the index of the category tapped. */
    public interface ProviderSelectListener {
        void selectBiller(int position) throws IOException;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final FontTextView nameText;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.service_icon);
            nameText = v.findViewById(R.id.service_name);
        }
    }
}
