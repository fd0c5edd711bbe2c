/*
 * Binds a list of auction report rows, each a map with status, auction and date keys, to card
 * views in a RecyclerView. The constructor keeps the caller's list as passed, so getItemCount and
 * onBindViewHolder read whatever that list holds when they run. Each bind colours and labels the
 * row from its status and attaches two click listeners that receive the row's map, one of them
 * also its position.
 */
package com.ixdenia.chit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public class ChitChatReport extends RecyclerView.Adapter {
    public final Context mContext;
    public ChitGroupAdapter.OnItemClickListener listener;
    public ArrayList<HashMap<String, String>> listData = new ArrayList<>();

    /**
     * The raw list parameter is stored as-is, without copying; elements that are not string maps
     * fail only at the cast in onBindViewHolder.
     */
    public ChitChatReport(SaingsReportActivity context, ArrayList listData) {
        this.mContext = context;
        this.listData = listData;
        PrefsStore session = new PrefsStore(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatreportactitivty, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        HashMap<String, String> item = listData.get(position);
        viewHolder.statusText.setText(item.get("status"));
        // Every row needs a status, since a null status throws here. "Pending" shows red with
        // "Start Bid", "Rejected" or "Completed" show green with "View History", and any other
        // value shows green with "Start Bid".
        if (item.get("status").equals("Pending")) {
            viewHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            viewHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.green_success));
        }
        String text = "Start Bid";
        if (item.get("status").equals("Rejected") || item.get("status").equals("Completed")) {
            text = "View History";
        }
        viewHolder.actionButton.setText(text);
        // Auction 3 yields "Auction  3", with two spaces kept as written.
        text = "Auction  " + item.get("auction");
        viewHolder.auctionLabel.setText(text);
        // New listeners are attached on every bind, so a recycled view always points at its
        // current row.
        viewHolder.actionButton.setOnClickListener(new ReportItemClickListener(this, listData.get(position)));
        viewHolder.dateText.setText(item.get("date"));
        viewHolder.cardView.setOnClickListener(new ReportPositionClickListener(this, listData.get(position), position));
        try {

            PrefsStore prefsStore = new PrefsStore(mContext);
            String abc = prefsStore.getValue("fontcolor");
            if (abc.length() > 0) {
                abc.equals("#ffffff");
            }
            String bg_abc = prefsStore.getValue("color");
            bg_abc.equals("#ffffff");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class ReportViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final TextView dateText, statusText, auctionLabel;
        public final FontBoldTextView actionButton;


        /**
         * Looks up the row's views once per inflated layout, so later binds reuse them without
         * searching again.
         */
        public ReportViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.datevaluelayout);
            statusText = (TextView) view.findViewById(R.id.estatusvalue);
            actionButton = (FontBoldTextView) view.findViewById(R.id.statusvalue);
            auctionLabel = (TextView) view.findViewById(R.id.lapheader);
            cardView = (CardView) view.findViewById(R.id.shadow_view);
        }

    }
}
