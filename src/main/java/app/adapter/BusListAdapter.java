/*
 * Binds a list of HotelDetails records to bus listing rows in a RecyclerView, copying several
 * record fields into each row's text views and tinting them from the saved "fontcolor" preference.
 * onCreateViewHolder inflates one row layout, onBindViewHolder fills it, and a
 * BusItemClickListener attached to each row passes taps to the CountCallback given at
 * construction.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.CountCallback;
import app.model.HotelDetails;
import app.prefs.PrefsStore;
import app.util.DateUtils;

import com.ixdenia.Bus.BusListingActivityNew;
import com.ixdenia.R;

import java.util.ArrayList;

public final class BusListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The constructor stores the caller's list itself, so getItemCount and binding read whatever
     * that list holds at call time, and a null list makes getItemCount throw.
     */
    public ArrayList<HotelDetails> items;
    /**
     * Receives onDelete with the row position whenever a row's layout is tapped.
     */
    public final CountCallback listener;

   public BusListAdapter(Context context, ArrayList<HotelDetails> list, BusListingActivityNew.BusItemClickListener busSelectCallback) {
        this.items = ScreenSteps.newList();
        this.context = context;
        this.items = list;
        this.listener = busSelectCallback;
    }

   /**
    * Looks up each row view once per inflated layout so binding does not repeat findViewById; if
    * the layout lacks an id used in binding, that field stays null and binding throws.
    */
   public final class BusViewHolder extends RecyclerView.ViewHolder {
        public final TextView busNameTxt;
        public final TextView busAmount;
        public final TextView busTypeTxt;
        public final TextView Seats;
        public final TextView busWishlist;
        public final TextView RoomType;
        public final TextView rate;
        public final TextView durationTxt;
        public final RelativeLayout layout;

        public BusViewHolder(View view) {
            super(view);
            this.busNameTxt = (TextView) view.findViewById(R.id.bus_provider);
            this.busAmount = (TextView) view.findViewById(R.id.txn_amt);
            this.busTypeTxt = (TextView) view.findViewById(R.id.bus_type);
            this.Seats = (TextView) view.findViewById(R.id.seats);
            this.busWishlist = (TextView) view.findViewById(R.id.time);
            this.RoomType = (TextView) view.findViewById(R.id.start_time);
            this.rate = (TextView) view.findViewById(R.id.end_time);
            this.durationTxt = (TextView) view.findViewById(R.id.duration);
            this.layout = (RelativeLayout) view.findViewById(R.id.layout);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BusViewHolder busViewHolder = (BusViewHolder) holder;
        // Record fields go to views with different names: totalPrice to the provider view,
        // roomType to the start time view and phone to the end time view.
        busViewHolder.busNameTxt.setText(this.items.get(i).totalPrice);
        // The amount text is the builder returned by the helper, which is given busTypeTxt and the
        // city field, with the price field appended to it.
        busViewHolder.busAmount.setText(DateUtils.setTextAndStartBuilder(busViewHolder.busTypeTxt, this.items.get(i).city, "₹ ").append(this.items.get(i).price).toString());
        busViewHolder.Seats.setText(ServiceCallSteps.finishWith(new StringBuilder(), this.items.get(i).email, " Seats"));
        busViewHolder.RoomType.setText(this.items.get(i).roomType);
        busViewHolder.rate.setText(this.items.get(i).phone);
        busViewHolder.durationTxt.setText(ServiceCallSteps.finishWith(new StringBuilder(), this.items.get(i).bookingId, ""));
        // The position is fixed when the row is bound, so after items shift the row must be
        // rebound for taps to report the current index.
        BusItemClickListener busItemClickListener = new BusItemClickListener(this, i);
        busViewHolder.layout.setOnClickListener(busItemClickListener);
        try {
            new PrefsStore(this.context);
            String text = PrefsStore.getText("fontcolor");
            // With no saved font color, the row keeps the colors it already has.
            if (text == null || text.length() <= 0) {
                return;
            }
            // The match is exact and case sensitive: "#ffffff" turns the text black, while
            // "#FFFFFF" falls to the else branch and is applied as white.
            if (text.equals("#ffffff")) {
                busViewHolder.busTypeTxt.setTextColor(Color.parseColor("#000000"));
                busViewHolder.busTypeTxt.setTextColor(Color.parseColor("#000000"));
                busViewHolder.busAmount.setTextColor(Color.parseColor("#000000"));
                busViewHolder.Seats.setTextColor(Color.parseColor("#000000"));
                busViewHolder.RoomType.setTextColor(Color.parseColor("#000000"));
                busViewHolder.rate.setTextColor(Color.parseColor("#000000"));
                busViewHolder.durationTxt.setTextColor(Color.parseColor("#000000"));
                busViewHolder.busNameTxt.setTextColor(Color.parseColor("#000000"));
                return;
            } else {
                // A value parseColor rejects, such as "blue-ish", throws on this first call, so
                // the catch below leaves every view at its current color.
                busViewHolder.busTypeTxt.setTextColor(Color.parseColor(text));
                busViewHolder.busTypeTxt.setTextColor(Color.parseColor(text));
                busViewHolder.busAmount.setTextColor(Color.parseColor(text));
                busViewHolder.Seats.setTextColor(Color.parseColor(text));
                busViewHolder.RoomType.setTextColor(Color.parseColor(text));
                busViewHolder.rate.setTextColor(Color.parseColor(text));
                busViewHolder.durationTxt.setTextColor(Color.parseColor(text));
                busViewHolder.busNameTxt.setTextColor(Color.parseColor(text));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses bus_list_item.
        return new BusViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.bus_list_item, viewGroup, false));
    }
}
