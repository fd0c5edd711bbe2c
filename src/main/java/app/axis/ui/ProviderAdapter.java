/*
 * RecyclerView adapter for the provider grid, built over a list of string maps that carry name,
 * icon_image and code entries. It keeps the full list in allItems and the visible list in items.
 * ProviderFilter replaces items with a filtered subset and calls notifyDataSetChanged. Each bound
 * row shows the provider name and loads its icon as SVG, or falls back to a bundled logo. Each row
 * also gets a ProviderClickListener, which writes selection keys to prefs and opens
 * AxisServiceProviderActivity.
 */
package app.axis.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Axisbbps.AxisbbpsActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.prefs.DashboardHelper;
import app.prefs.SessionStore;
import app.svg.SvgImageHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Displays provider list with SVG icon loading; ProviderFilter narrows it by name.
 * Handles user clicks, launches service provider details via Intent,
 * updates SessionStore navigation flags.
 *
 * @see app.prefs.SessionStore
 * @see app.prefs.DashboardHelper
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 * @see app.axis.ui.ProviderFilter
 */
public final class ProviderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final SessionStore prefs;
    /**
     * Unfiltered source list. ProviderFilter reads it to build results but does not modify it.
     */
    public final ArrayList<HashMap<String, String>> allItems;
    /**
     * The list currently displayed. It is the same object as allItems until a filter result
     * replaces it.
     */
    public ArrayList<HashMap<String, String>> items;

    public ProviderAdapter(AxisbbpsActivity activity, ArrayList items) {
        context = activity;
        prefs = new SessionStore(context);
        this.allItems = items;
        // Both fields start as the same list, so getItemCount reports the full size until a filter
        // runs.
        this.items = allItems;
        new DashboardHelper(activity);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProviderViewHolder holder = (ProviderViewHolder) viewHolder;
        HashMap<String, String> item = items.get(position);
        holder.nameText.setText(item.get("name"));
        // An empty icon_image string selects the bundled logo. Any other value is parsed as a URI
        // and loaded as SVG into the same ImageView, with a listener that ignores load events.
        if (item.get("icon_image").equals("")) {
            holder.logo.setImageResource(R.drawable.ic_logo_p_white);
        } else {
            SvgImageHolder.getInstance().loadSvg(context)
                    .setListener(new NoopRequestListener())
                    .clear()
                    .loadUri(Uri.parse(item.get("icon_image")), holder.logo);
        }
        // A new listener is made on every bind and captures this row's map and holder, so a
        // recycled card opens the item it currently shows.
        ProviderClickListener listener = new ProviderClickListener(this, item, holder);
        holder.card.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProviderViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.axisdata,
                parent, false));
    }

    public final class ProviderViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final FontTextView nameText;
        public final ImageView logo;
        public final CardView card;

        public ProviderViewHolder(View v) {
            super(v);
            root = v;
            nameText = root.findViewById(R.id.provider_name);
            logo = root.findViewById(R.id.img_provider);
            card = root.findViewById(R.id.card_view);
        }

    }

}
