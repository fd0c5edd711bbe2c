/*
 * RecyclerView adapter that shows one courier quote per row from a list of string maps. Binding
 * loads the row's "image" value through Glide into the service image and writes the provider and
 * the labeled cost fields. It also sets a click listener that passes the row position to the
 * stored callback. View holders cache each row's views so binding only sets values.
 */
package app.courier.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CountCallback;

import com.ixdenia.R;
import com.ixdenia.courier.Couriergrouplist;

import java.util.ArrayList;
import java.util.HashMap;

public final class CourierReportAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final CountCallback listener;
    /**
     * Replaced by the list given to the constructor; the adapter holds that same list reference,
     * so changes to it show after a notify call.
     */
    public ArrayList<HashMap<String, String>> items = ScreenSteps.newList();

    /**
     * The callback is kept as a CountCallback; row taps reach it through its onDelete method with
     * the row position.
     */
    public CourierReportAdapter(Context context, ArrayList items, Couriergrouplist.ResultListener messageCountCallback) {
        this.context = context;
        this.items = items;
        this.listener = messageCountCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourierReportViewHolder viewHolder = (CourierReportViewHolder) holder;
        // DiskCacheStrategy.ALL caches both the fetched and the transformed image on disk, and
        // dontAnimate shows it without a fade.
        com.bumptech.glide.RequestBuilder glideBuilder = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(this.items.get(position).get("image")).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).dontAnimate();
        glideBuilder.listener(new DrawableLoadListener()).into(viewHolder.serviceImage);

        // A key missing from the row map yields null, and the labeled lines below then read, for
        // example, "Tax : null".
        viewHolder.busProvider.setText((CharSequence) this.items.get(position).get("via"));

        viewHolder.basicValue.setText("Basics : " + this.items.get(position).get("basic"));
        viewHolder.taxValue.setText("Tax : " + this.items.get(position).get("tax"));
        viewHolder.fuelValue.setText("Fuel : " + this.items.get(position).get("fuel"));
        viewHolder.otherValue.setText("Other : " + this.items.get(position).get("other"));
        viewHolder.linurValue.setText("Linur : " + this.items.get(position).get("Linur"));
        viewHolder.totalValue.setText("Total : " + this.items.get(position).get("Total"));

        // The amount line reuses the "Total" value with a rupee prefix, so a total of 450 shows as
        // "₹ 450".
        viewHolder.txnAmount.setText("₹ " + this.items.get(position).get("Total"));

        // A new listener is made on each bind, holding the position this row had when it was last
        // bound.
        viewHolder.layout.setOnClickListener(new CourierRowClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.courierreport, parent, false);
        return new CourierReportViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every row view once when the holder is created, so onBindViewHolder only sets
     * values.
     */
    public final class CourierReportViewHolder extends RecyclerView.ViewHolder {
        public final ImageView serviceImage;
        public final TextView busProvider;
        public final RelativeLayout layout;
        public final TextView txnAmount;
        public final TextView basicValue;
        public final TextView fuelValue;
        public final TextView taxValue;
        public final TextView otherValue;
        public final TextView linurValue;
        public final TextView totalValue;

        public CourierReportViewHolder(View view) {
            super(view);

            serviceImage = view.findViewById(R.id.serviceimages);
            busProvider = view.findViewById(R.id.bus_provider);
            layout = view.findViewById(R.id.layout);
            txnAmount = view.findViewById(R.id.txn_amt);
            basicValue = view.findViewById(R.id.basicscalue);
            fuelValue = view.findViewById(R.id.fuelvalue);
            taxValue = view.findViewById(R.id.taxvalue);
            otherValue = view.findViewById(R.id.othervalue);
            linurValue = view.findViewById(R.id.linurvalue);
            totalValue = view.findViewById(R.id.totalvalue);
        }
    }
}
