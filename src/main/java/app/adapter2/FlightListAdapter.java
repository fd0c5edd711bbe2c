/*
 * Turns each flight result into a card showing times, cities, stops, layover, duration, airline,
 * flight numbers, price and logo. onCreateViewHolder picks the one-way or round-trip layout by
 * tripType, FlightViewHolder caches the row's views, and onBindViewHolder fills them from the item
 * and its category list. The static selectedPosition is shared with FlightItemClickListener: a tap
 * stores the row's position there and calls notifyDataSetChanged, so every row rebinds and only
 * the matching one is drawn highlighted.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.lib.sps.R;
import com.ixdenia.Flight.FlightListingActivity;
import com.ixdenia.Flight.Model.FlightListItems;

import app.api.CountCallback;
import app.prefs.PrefsStore;
import util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Binds flight results. Tapping a row highlights it and reports its current position to the
 * listener.
 */
public final class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.FlightViewHolder> {
    /**
     * Static, so it is shared by every instance of this adapter; -1 means no row is highlighted,
     * and the constructor resets it.
     */
    public static int selectedPosition = -1;

    /**
     * Receives onRetry with the tapped position from FlightItemClickListener.
     */
    public final CountCallback listener;
    public final Context context;
    public final PrefsStore prefsStore;
    /**
     * The list handed to the constructor; positions passed to the listener index into it.
     */
    public ArrayList<FlightListItems> flights;

    /**
     * Overwritten on every bind with the bound item's categories, so it only describes the row
     * currently being bound, not any one row.
     */
    public ArrayList<FlightListItems> currentCategories;
    /**
     * "OneWay" picks the one-way layout and adds " | " after the airline name; any other value
     * gets the round-trip layout. A null value throws when the first row is created.
     */
    public final String tripType;

    @Override
    public final int getItemCount() {
        return this.flights.size();
    }

    @Override
    public final void onBindViewHolder(FlightViewHolder holder, int position) {
        FlightListItems flightListItems = this.flights.get(position);
        // Each category entry supplies times, cities, airline code and flight number; in the
        // connecting case index 0 feeds the departure side and the last index the arrival side.
        this.currentCategories = flightListItems.getCategories();
        int color;
        // Rows are rebound after each tap, so this comparison is what moves the highlight: the
        // selected row gets the primary colour with white text, every other row white with black
        // text.
        if (position == selectedPosition) {
            // highlight the selected item
            holder.card.setBackgroundColor(this.context.getResources().getColor(com.ixdenia.R.color.colorPrimary));
            holder.itemLayout.setBackgroundColor(this.context.getResources().getColor(com.ixdenia.R.color.colorPrimary));
            // color is seeded here and threaded through the ScreenSteps calls, each call receiving
            // the value the previous one returned.
            color = this.context.getResources().getColor(R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.layoverText, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.departureTime, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.arrivalTime, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.originCity, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.destinationCity, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.durationText, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.stopsText, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.airlineName, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.seatsAvailable, color, this.context, R.color.white);
            color = ScreenSteps.setTextColorAndGetColor(holder.flightCode, color, this.context, R.color.white);
        } else {
            // default colours for the other items
            holder.card.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.itemLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            color = this.context.getResources().getColor(R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.layoverText, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.departureTime, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.arrivalTime, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.originCity, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.destinationCity, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.durationText, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.stopsText, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.airlineName, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.flightCode, color, this.context, R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(holder.seatsAvailable, color, this.context, R.color.black);
        }

        // The price takes whatever value color holds after the chain above, so it follows the
        // row's colour scheme.
        holder.priceText.setTextColor(color);
        // The seat count is hidden when it is null, empty or the literal text "null"; otherwise a
        // count of 5 shows as "Available Seats : 5".
        if (this.currentCategories.get(0).getNoOfSeatAvailable() == null || this.currentCategories.get(0).getNoOfSeatAvailable().equals("") || this.currentCategories.get(0).getNoOfSeatAvailable().equals("null")) {
            holder.seatsAvailable.setVisibility(View.GONE);
        } else {
            holder.seatsAvailable.setVisibility(View.VISIBLE);
            holder.seatsAvailable.setText(new StringBuilder("Available Seats : ").append(this.currentCategories.get(0).getNoOfSeatAvailable()).toString());
        }

        // A segment count that is not a whole number throws NumberFormatException and stops the
        // bind. One segment takes the direct-flight branch; any other count takes the connecting
        // branch.
        int segmentscount = Integer.parseInt(flightListItems.getSegmentscount());
        TextView durationText = holder.durationText;
        TextView destinationCity = holder.destinationCity;
        TextView originCity = holder.originCity;
        TextView arrivalTime = holder.arrivalTime;
        TextView departureTime = holder.departureTime;
        TextView layoverText = holder.layoverText;
        if (segmentscount == 1) {
            LinearLayout layoverLayout = holder.layoverLayout;
            layoverLayout.setVisibility(View.VISIBLE);
            layoverText.setVisibility(View.VISIBLE);
            layoverText.setText("No Layover");
            if (this.currentCategories.size() > 0) {
                // The loop writes the same views on each pass, so with several categories the last
                // one's values are what remain.
                for (int i = 0; i < this.currentCategories.size(); i++) {
                    departureTime.setText(this.currentCategories.get(i).getDeptime1());
                    arrivalTime.setText(this.currentCategories.get(i).getArrtime1());
                    originCity.setText(this.currentCategories.get(i).getOriginCityName());
                    destinationCity.setText(this.currentCategories.get(i).getDestinationCityName());

                    // A time without a colon or with non-numeric parts makes these parses throw,
                    // ending the bind.
                    String[] strtime = this.currentCategories.get(i).getDeptime1().split(":");
                    String[] endtime = this.currentCategories.get(i).getArrtime1().split(":");
                    Integer.parseInt(endtime[0]);
                    Integer.parseInt(endtime[1]);
                    Integer.parseInt(strtime[0]);
                    Integer.parseInt(strtime[1]);
                    this.currentCategories.get(i).getDeptime1();
                    this.currentCategories.get(i).getArrtime1();
                    // A direct flight's duration is the category's estimation value as given, not
                    // computed from the times.
                    durationText.setText(String.valueOf(this.currentCategories.get(i).getEstimation()));
                }
            }
        } else {
            LinearLayout layoverLayout = holder.layoverLayout;
            layoverLayout.setVisibility(View.VISIBLE);
            layoverText.setVisibility(View.VISIBLE);
            // More than two segments show "Multiple Layover"; otherwise the text is "<ground time>
            // Layover at <origin city>" from the item PrefsHelper.g returns for the categories and
            // -1.
            layoverText.setText(Integer.parseInt(flightListItems.getSegmentscount()) > 2 ? "Multiple Layover" : ((FlightListItems) PrefsHelper.g(this.currentCategories, -1)).getGroundTimelayover() + " Layover at " + ((FlightListItems) PrefsHelper.g(this.currentCategories, -1)).getOriginCityName());
            String[] strtime = this.currentCategories.get(0).getDeptime1().split(":");
            String[] endtime = ((FlightListItems) PrefsHelper.g(this.currentCategories, -1)).getArrtime1().split(":");
            Integer.parseInt(endtime[0]);
            Integer.parseInt(endtime[1]);
            Integer.parseInt(strtime[0]);
            Integer.parseInt(strtime[1]);
            try {
                // Both times are parsed as HH:mm on the same UTC epoch day, and the millisecond
                // difference is formatted back as HH:mm. Example: 10:30 to 13:15 gives 9,900,000
                // ms, formatted "02:45" and shown as "02h 45m". An overnight pair such as 22:00 to
                // 01:30 gives -20.5 h, which in UTC is 03:30 on the previous day and so shows "03h
                // 30m"; spans of 24 h or more wrap. Parse failures are printed and leave the
                // earlier duration text.
                String time1 = this.currentCategories.get(0).getDeptime1();
                ArrayList<FlightListItems> arrayList = this.currentCategories;
                String time2 = arrayList.get(arrayList.size() - 1).getArrtime1();
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date1 = format.parse(time1);
                Date date2 = format.parse(time2);
                long difference = date2.getTime() - date1.getTime();
                Date dateDiff = new Date(difference);
                String diff = format.format(dateDiff);
                String[] hourMin = diff.split(":");
                durationText.setText(hourMin[0] + "h " + hourMin[1] + "m");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For connecting flights the departure time and origin come from the first leg and the
            // arrival time and destination from the last.
            departureTime.setText(this.currentCategories.get(0).getDeptime1());
            ArrayList<FlightListItems> arrayList2 = this.currentCategories;
            arrivalTime.setText(arrayList2.get(arrayList2.size() - 1).getArrtime1());
            originCity.setText(this.currentCategories.get(0).getOriginCityName());
            arrayList2 = this.currentCategories;
            destinationCity.setText(arrayList2.get(arrayList2.size() - 1).getDestinationCityName());
        }

        String stopsText = "";
        // Stops are segments minus one: 1 segment shows "Non Stop", 3 show "2 Stop".
        if (Integer.parseInt(flightListItems.getSegmentscount()) == 1) {
            stopsText = "Non Stop";
        } else {
            stopsText = (Integer.parseInt(flightListItems.getSegmentscount()) - 1) + " Stop";
        }
        holder.stopsText.setText(stopsText);

        String airlineName;

        if (this.currentCategories.size() > 0) {
            if (this.tripType.equals("OneWay")) {
                airlineName = (new StringBuilder(this.currentCategories.get(0).getAirlineName())).append(" | ").toString();
            } else {
                airlineName = (this.currentCategories.get(0)).getAirlineName();
            }
            holder.airlineName.setText(airlineName);
            StringBuilder sb = new StringBuilder();
            // Flight codes join each leg's airline code and number with commas, e.g. two legs give
            // "AB-101,AB-202"; the text is set on each pass, so the full list stands after the
            // last one.
            for (int i = 0; i < this.currentCategories.size(); i++) {
                sb.append((this.currentCategories.get(i)).getAirlineCode() + "-" + (this.currentCategories.get(i)).getFlightNumber());
                if (i == this.currentCategories.size() - 1) {
                    sb.append("");
                } else {
                    sb.append(",");
                }
                holder.flightCode.setText(sb);
            }

        }


        String priceTag = "\u20B9 ";
        // The published fare is parsed as a float and rounded to a whole number, e.g. "4599.6"
        // shows as 4600 after the symbol; a null or non-numeric fare throws and ends the bind.
        priceTag += Math.round(Float.parseFloat((flights.get(position)).getPublishedFare()));

        holder.priceText.setText(priceTag);
        // The logo URL is built from the stored "domain" value plus /images/airline/<airline
        // code>.png, loaded without animation and with Glide caching both source and decoded
        // images on disk.
        com.bumptech.glide.RequestManager g = com.bumptech.glide.Glide.with(this.context);
        ((RequestBuilder) g.load(new StringBuilder(PrefsStore.getText("domain")).append("/images/airline/").append((flights.get(position)).getAirlineCode()).append(".png").toString())
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .into(holder.airlineLogo);

        // A new listener is made on every bind; on a tap it reads the holder's current position.
        FlightItemClickListener clickListener = new FlightItemClickListener(this, holder, position);
        holder.itemLayout.setOnClickListener(clickListener);
    }

    public FlightListAdapter(Context context, ArrayList<FlightListItems> flights, FlightListingActivity.ReturnItemListener itemListener, String triptype) {
        this.flights = ScreenSteps.newList();
        this.context = context;
        this.flights = flights;
        this.listener = itemListener;
        // Resetting the static selection makes a newly built adapter start with no highlighted
        // row; since the field is shared, it also clears it for any existing instance.
        selectedPosition = -1;
        this.tripType = triptype;

        this.prefsStore = new PrefsStore(context);
    }

    @Override
    public final FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is not used; every row of one adapter uses the same layout, chosen by tripType.
        if (tripType.equals("OneWay")) {
            view = androidx.fragment.app.ViewSteps.inflateItem(parent, com.ixdenia.R.layout.flight_search_list_item, parent, false);
            FlightViewHolder flightViewHolder = new FlightViewHolder(view);
            return flightViewHolder;
        } else {
            view = androidx.fragment.app.ViewSteps.inflateItem(parent, com.ixdenia.R.layout.flightroundtripvalue, parent, false);
            FlightViewHolder flightViewHolder = new FlightViewHolder(view);
            return flightViewHolder;
        }
    }

    /**
     * Both layouts are read through the same view ids; findViewById returns null for an id the
     * inflated layout lacks, and binding such a field would throw.
     */
    public final class FlightViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout itemLayout;
        public final TextView layoverText;
        public final TextView departureTime;
        public final TextView arrivalTime;
        public final TextView originCity;
        public final TextView destinationCity;
        public final TextView durationText;
        public final TextView stopsText;
        public final TextView airlineName;
        public final TextView flightCode;
        public final TextView originCode;
        public final TextView destinationCode;
        public final TextView priceText;
        public final TextView priceSeat;
        public final LinearLayout layoverLayout;
        public final ImageView airlineLogo;
        public final TextView seatsAvailable;
        public final CardView card;

        public FlightViewHolder(View v) {
            super(v);
            this.airlineName = (TextView) v.findViewById(com.ixdenia.R.ViewIds.flightname);
            this.seatsAvailable = (TextView) v.findViewById(com.ixdenia.R.ViewIds.nooofseats);
            this.departureTime = (TextView) v.findViewById(com.ixdenia.R.ViewIds.deptimevalue);
            this.card = (CardView) v.findViewById(com.ixdenia.R.ViewIds.card_view);
            this.originCity = (TextView) v.findViewById(com.ixdenia.R.ViewIds.startcityname);
            this.destinationCity = (TextView) v.findViewById(com.ixdenia.R.ViewIds.endcityname);
            this.originCode = (TextView) v.findViewById(com.ixdenia.R.ViewIds.depcode);
            this.stopsText = (TextView) v.findViewById(com.ixdenia.R.ViewIds.nonstopvalue);
            this.flightCode = (TextView) v.findViewById(com.ixdenia.R.ViewIds.flightcode);
            this.layoverText = (TextView) v.findViewById(com.ixdenia.R.ViewIds.layoutover);
            this.priceSeat = (TextView) v.findViewById(com.ixdenia.R.ViewIds.id_flight_priceseat);
            this.durationText = (TextView) v.findViewById(com.ixdenia.R.ViewIds.newhours);
            this.layoverLayout = (LinearLayout) v.findViewById(com.ixdenia.R.ViewIds.overlayout);
            this.arrivalTime = (TextView) v.findViewById(com.ixdenia.R.ViewIds.arrtimevalue);
            this.destinationCode = (TextView) v.findViewById(com.ixdenia.R.ViewIds.arrcode);
            // itemLayout receives the click listener and, with card, the highlight colour.
            this.itemLayout = (RelativeLayout) v.findViewById(com.ixdenia.R.ViewIds.flight_list_item);
            this.priceText = (TextView) v.findViewById(com.ixdenia.R.ViewIds.id_flight_price);
            LinearLayout linearLayoutflightlogo = (LinearLayout) v.findViewById(com.ixdenia.R.ViewIds.search_item_detail);
            this.airlineLogo = (ImageView) v.findViewById(com.ixdenia.R.ViewIds.logo);
        }
    }
}
