package com.ixdenia.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Packages.PackageActivity;
import com.ixdenia.R;

import java.util.ArrayList;

import app.booking.PackageDetailItem;
import app.booking.SubmenuAdapter;

/**
 * Package detail groups of PackageActivity (from "package_details"): one row per group with its
 * title and the group's detail lines listed below it.
 */
public final class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.GroupViewHolder> {

    public final ArrayList<PackageDetailItem> items;
    public final PackageActivity activity;

    public PackageAdapter(ArrayList items, PackageActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView detailsRecycler;

        public GroupViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.service_name);
            detailsRecycler = view.findViewById(R.id.recycleView);
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.packagemainview, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        PackageDetailItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.detailsRecycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.detailsRecycler.setNestedScrollingEnabled(false);
        holder.detailsRecycler.setAdapter(new SubmenuAdapter(item.subItems != null ? item.subItems : new ArrayList<PackageDetailItem>()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
