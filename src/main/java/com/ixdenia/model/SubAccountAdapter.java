/*
 * Shows a list of CustomerRecord rows in a RecyclerView. Each row is inflated from the
 * subaccountview layout, with the record's name as its label and its image loaded by Glide. A tap
 * on a row's layout goes through ItemClickListener, which reaches this adapter through the view
 * holder and passes the record's action and name to clickHandler.
 */
package com.ixdenia.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;

import java.util.ArrayList;

import app.api.SubmitCallback;
import app.ui2.DashboardFragment;

public final class SubAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SubmitCallback clickHandler;
    public final ArrayList<CustomerRecord> items;
    public final Context context;

    /**
     * The handler comes in as a DashboardFragment.CategoryPickListener and is stored as a
     * SubmitCallback. The items list is kept by reference, so changes to it show only after a
     * notify call.
     */
    public SubAccountAdapter(FragmentActivity context, DashboardFragment.CategoryPickListener clickHandler, ArrayList<CustomerRecord> items) {
        this.context = context;
        this.items = items;
        this.clickHandler = clickHandler;
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem =  LayoutInflater.from(context).inflate(R.layout.subaccountview,parent,false);
        return new SubAccountViewHolder(listItem);
    }

    /**
     * There is a single view type, and onCreateViewHolder ignores viewType.
     */
    @Override public final int getItemViewType(int pos) {
        return 1;
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubAccountViewHolder h = (SubAccountViewHolder) holder;
            CustomerRecord item = items.get(position);

            // A new listener is set on each bind, which replaces the one from the row's previous
            // record when the holder is recycled.
            View.OnClickListener listener = new ItemClickListener(h, item);
            h.shareLayout.setOnClickListener(listener);
            h.reportsLabel.setText(item.name);

            // The image is cached on disk with DiskCacheStrategy.ALL, and dontAnimate shows it
            // without a fade.
            com.bumptech.glide.Glide.with(h.adapter.context).load(item.imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate().listener(new DrawableLoadListener()).into(h.receiptButton);
    }

    @Override public final int getItemCount() {
        return items.size();
    }

    /**
     * Track information related to screen elements.
     */
    public final class SubAccountViewHolder extends RecyclerView.ViewHolder {
        final SubAccountAdapter adapter;
        public final TextView reportsLabel;
        public final ImageView receiptButton;
        public final RelativeLayout shareLayout;

        {
            // Gives ItemClickListener and the Glide call a way back to the outer adapter's
            // clickHandler and context.
            adapter=SubAccountAdapter.this;
        }

        public SubAccountViewHolder(View h) {
            super(h);
            receiptButton =h.findViewById(R.id.viewRecepitBtn);
            reportsLabel = h.findViewById(R.id.icreports);
            shareLayout =  h.findViewById(R.id.sharereceiptLayout);
        }
    }
}
