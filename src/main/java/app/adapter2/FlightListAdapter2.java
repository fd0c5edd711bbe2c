/*
 * Shows a list of flight offers as RecyclerView cards: each row gives departure and arrival times
 * and cities, total duration, stop count, layover text, airline name, flight codes, seats left,
 * price and an airline logo. Each item holds its legs in getCategories, which onBindViewHolder
 * copies into the shared categories field before reading first and last legs from it. A static
 * selectedPosition marks the highlighted row; a highlighted row gets primary-coloured backgrounds
 * and white text, the rest white backgrounds and black text. Taps go to a
 * FilteredItemClickListener given the adapter, holder, position and item. The layout is chosen by
 * tripType, one for "OneWay" and one for every other value.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.sps.R;
import com.ixdenia.Flight.FlightListingActivity;
import com.ixdenia.Flight.Model.FlightListItems;

import app.prefs.PrefsStore;
import util.ListHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import app.api.CountCallback;

public final class FlightListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one selected row is shared by every adapter instance; -1 means no row is
     * highlighted, and the constructor resets it to that.
     */
    public static int selectedPosition = -1;
    public final CountCallback listener;
    /**
     * The constructor points items at this same list, so row data and price or logo data, read
     * from allItems by the same position, match unless one field is reassigned.
     */
    public ArrayList<FlightListItems> allItems;
    public ArrayList<FlightListItems> items;
    public final Context context;
    /**
     * Overwritten on every bind with the legs of the row being bound, so it only holds a
     * meaningful value during onBindViewHolder.
     */
    public ArrayList<FlightListItems> categories;
    public PrefsStore config;
    /**
     * Compared against "OneWay" both when choosing the row layout and when formatting the airline
     * name.
     */
    public final String tripType;
    public final class FlightViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final TextView durationText;
        public final TextView depTime;
        public final TextView arrTime;
        public final TextView startCity;
        public final TextView endCity;
        public final TextView layoverText;
        public final TextView nonStopValue;
        public final TextView flightName;
        public final TextView flightCode;
        public final TextView price;
        public final TextView seatsAvailable;
        public final RelativeLayout itemLayout;
        public final LinearLayout overLayout;
        public final ImageView logo;
        public final TextView arrCode;
        public final TextView depCode;
        public final TextView priceSeat;

        /**
         * Views are looked up once per inflated card; the ids must exist in both trip layouts,
         * since the same holder is built for each.
         */
        public FlightViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(com.ixdenia.R.id.card_view);
            this.flightName = (TextView) view.findViewById(com.ixdenia.R.id.flightname);
            this.depTime = (TextView) view.findViewById(com.ixdenia.R.id.deptimevalue);
            this.seatsAvailable = (TextView) view.findViewById(com.ixdenia.R.id.nooofseats);
            this.startCity = (TextView) view.findViewById(com.ixdenia.R.id.startcityname);
            this.endCity = (TextView) view.findViewById(com.ixdenia.R.id.endcityname);
            this.depCode = (TextView) view.findViewById(com.ixdenia.R.id.depcode);
            this.nonStopValue = (TextView) view.findViewById(com.ixdenia.R.id.nonstopvalue);
            this.flightCode = (TextView) view.findViewById(com.ixdenia.R.id.flightcode);
            this.layoverText = (TextView) view.findViewById(com.ixdenia.R.id.layoutover);
            this.priceSeat = (TextView) view.findViewById(com.ixdenia.R.id.id_flight_priceseat);
            this.durationText = (TextView) view.findViewById(com.ixdenia.R.id.newhours);
            this.overLayout = (LinearLayout) view.findViewById(com.ixdenia.R.id.overlayout);
            this.arrTime = (TextView) view.findViewById(com.ixdenia.R.id.arrtimevalue);
            this.arrCode = (TextView) view.findViewById(com.ixdenia.R.id.arrcode);
            this.itemLayout = (RelativeLayout) view.findViewById(com.ixdenia.R.id.flight_list_item);
            this.price = (TextView) view.findViewById(com.ixdenia.R.id.id_flight_price);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(com.ixdenia.R.id.search_item_detail);
            this.logo = (ImageView) view.findViewById(com.ixdenia.R.id.logo);
        }
    }
    /**
     * The listener is kept as the CountCallback field; the PrefsStore is built twice and the
     * second instance is the one kept in config.
     */
    public FlightListAdapter2(Context context, ArrayList<FlightListItems> items, FlightListingActivity.OneWayItemListener oneWayItemListener, String tripType) {
        this.allItems = ScreenSteps.newList();
        this.items = new ArrayList();
        this.context = context;
        this.allItems = items;
        this.listener = oneWayItemListener;
        selectedPosition = -1;
        this.config = new PrefsStore(context);
        this.tripType = tripType;
        PrefsStore prefsStore = new PrefsStore(context);
        this.config = prefsStore;
        this.items = this.allItems;
        this.categories = new ArrayList();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        String stopsText;
        FlightViewHolder flightViewHolder = (FlightViewHolder) viewHolder;
        ArrayList<FlightListItems> list = this.items;
        FlightListItems item = list.get(i);
        this.categories = item.getCategories();
        Context context = this.context;
        TextView layoverText = flightViewHolder.layoverText;
        int colorRes = R.color.white;
        int color;
        TextView firstColoredText;
        // The selected row gets a primary-coloured card and item background and white text; any
        // other row gets white backgrounds and black text.
        if (i == selectedPosition) {
            flightViewHolder.cardView.setBackgroundColor(context.getResources().getColor(com.ixdenia.R.color.colorPrimary));
            int white = context.getResources().getColor(R.color.white);
            int primary = ScreenSteps.setTextColorAndGetColor(flightViewHolder.seatsAvailable, white, context, com.ixdenia.R.color.colorPrimary);
            flightViewHolder.itemLayout.setBackgroundColor(primary);
            color = context.getResources().getColor(R.color.white);
            firstColoredText = layoverText;
        } else {
            flightViewHolder.cardView.setBackgroundColor(context.getResources().getColor(R.color.white));
            int white = context.getResources().getColor(R.color.white);
            flightViewHolder.itemLayout.setBackgroundColor(white);
            colorRes = R.color.black;
            int black = context.getResources().getColor(R.color.black);
            color = ScreenSteps.setTextColorAndGetColor(layoverText, black, context, R.color.black);
            firstColoredText = flightViewHolder.seatsAvailable;
        }
        // Colour the texts one after another for the selected or unselected state
        int nextColor = ScreenSteps.setTextColorAndGetColor(firstColoredText, color, context, colorRes);
        TextView depTimeText = flightViewHolder.depTime;
        nextColor = ScreenSteps.setTextColorAndGetColor(depTimeText, nextColor, context, colorRes);
        TextView arrTimeText = flightViewHolder.arrTime;
        nextColor = ScreenSteps.setTextColorAndGetColor(arrTimeText, nextColor, context, colorRes);
        TextView startCityText = flightViewHolder.startCity;
        nextColor = ScreenSteps.setTextColorAndGetColor(startCityText, nextColor, context, colorRes);
        TextView endCityText = flightViewHolder.endCity;
        nextColor = ScreenSteps.setTextColorAndGetColor(endCityText, nextColor, context, colorRes);
        TextView durationText = flightViewHolder.durationText;
        nextColor = ScreenSteps.setTextColorAndGetColor(durationText, nextColor, context, colorRes);
        TextView nonStopText = flightViewHolder.nonStopValue;
        nextColor = ScreenSteps.setTextColorAndGetColor(nonStopText, nextColor, context, colorRes);
        TextView flightNameText = flightViewHolder.flightName;
        nextColor = ScreenSteps.setTextColorAndGetColor(flightNameText, nextColor, context, colorRes);
        TextView flightCodeText = flightViewHolder.flightCode;
        nextColor = ScreenSteps.setTextColorAndGetColor(flightCodeText, nextColor, context, colorRes);
        TextView priceText = flightViewHolder.price;
        // The price is coloured with the value returned by the last call in the chain rather than
        // looked up again.
        priceText.setTextColor(nextColor);
        // Reads the first leg before any size check, so each item must carry at least one leg;
        // seats are hidden when the value is null, empty or the literal text "null".
        String seatCount = this.categories.get(0).getNoOfSeatAvailable();
        TextView seatsText = flightViewHolder.seatsAvailable;
        if (seatCount == null || seatCount.equals("") || seatCount.equals("null")) {
            seatsText.setVisibility(View.GONE);
        } else {
            seatsText.setVisibility(View.VISIBLE);
            seatsText.setText("Available Seats : " + this.categories.get(0).getNoOfSeatAvailable());
        }
        // segmentscount is parsed as an integer, so it must be numeric or a NumberFormatException
        // ends the bind.
        if (Integer.parseInt(item.getSegmentscount()) == 1) {
            flightViewHolder.overLayout.setVisibility(View.VISIBLE);
            layoverText.setVisibility(View.VISIBLE);
            layoverText.setText("No Layover");
            if (this.categories.size() > 0) {
                // Each pass overwrites the same views, so with several legs the last one's times,
                // cities and estimate are what remain shown.
                for (int index = 0; index < this.categories.size(); index++) {
                    depTimeText.setText(this.categories.get(index).getDeptime1());
                    arrTimeText.setText(this.categories.get(index).getArrtime1());
                    startCityText.setText(this.categories.get(index).getOriginCityName());
                    endCityText.setText(this.categories.get(index).getDestinationCityName());
                    String[] depParts = this.categories.get(index).getDeptime1().split(":");
                    String[] arrParts = this.categories.get(index).getArrtime1().split(":");
                    Integer.parseInt(arrParts[0]);
                    Integer.parseInt(arrParts[1]);
                    Integer.parseInt(depParts[0]);
                    Integer.parseInt(depParts[1]);
                    this.categories.get(index).getDeptime1();
                    this.categories.get(index).getArrtime1();
                    durationText.setText(String.valueOf(this.categories.get(index).getEstimation()));
                }
            }
        } else {
            flightViewHolder.overLayout.setVisibility(View.VISIBLE);
            layoverText.setVisibility(View.VISIBLE);
            // Three or more segments show a generic label; exactly two show the ground time and
            // city from the leg ListHelpers.fromEnd returns.
            if (Integer.parseInt(item.getSegmentscount()) > 2) {
                layoverText.setText("Multiple Layover");
            } else {
                layoverText.setText(((FlightListItems) ListHelpers.fromEnd(this.categories, -1)).getGroundTimelayover() + " Layover at " + ((FlightListItems) ListHelpers.fromEnd(this.categories, -1)).getOriginCityName());
            }
            String[] depParts = this.categories.get(0).getDeptime1().split(":");
            String[] arrParts = ((FlightListItems) ListHelpers.fromEnd(this.categories, -1)).getArrtime1().split(":");
            Integer.parseInt(arrParts[0]);
            Integer.parseInt(arrParts[1]);
            Integer.parseInt(depParts[0]);
            Integer.parseInt(depParts[1]);
            // Duration is end minus start as clock times: for example dep 09:10 and arr 11:45 give
            // 02:35, shown as "02h 35m"; a parse failure is printed and leaves the previous
            // duration text in place.
            try {
                String deptime1 = this.categories.get(0).getDeptime1();
                String arrtime1 = this.categories.get(this.categories.size() - 1).getArrtime1();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                // Parsing and formatting in UTC makes the millisecond difference format back to
                // the same hours and minutes; with a local offset the result would shift by that
                // offset.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date depDate = simpleDateFormat.parse(deptime1);
                // An overnight flight gives a negative difference that wraps around one day: dep
                // 22:30 and arr 01:15 give -21h15m, which formats as 02:45, so durations of 24
                // hours or more lose whole days.
                long time = simpleDateFormat.parse(arrtime1).getTime() - depDate.getTime();
                String[] durationParts = simpleDateFormat.format(new Date(time)).split(":");
                durationText.setText(durationParts[0] + "h " + durationParts[1] + "m");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Times and cities span the whole journey, taken from the first leg's departure and
            // the last leg's arrival.
            depTimeText.setText(this.categories.get(0).getDeptime1());
            arrTimeText.setText(this.categories.get(this.categories.size() - 1).getArrtime1());
            startCityText.setText(this.categories.get(0).getOriginCityName());
            endCityText.setText(this.categories.get(this.categories.size() - 1).getDestinationCityName());
        }
        // One segment reads "Non Stop"; otherwise the stop count is segments minus one, for
        // example 3 segments give "2 Stop".
        if (Integer.parseInt(item.getSegmentscount()) == 1) {
            stopsText = "Non Stop";
        } else {
            stopsText = (Integer.parseInt(item.getSegmentscount()) - 1) + " Stop";
        }
        nonStopText.setText(stopsText);
        if (this.categories.size() > 0) {
            // One-way rows add a trailing " | " after the airline name; other trip types show the
            // name alone.
            if (this.tripType.equals("OneWay")) {
                flightNameText.setText(this.categories.get(0).getAirlineName() + " | ");
            } else {
                flightNameText.setText(this.categories.get(0).getAirlineName());
            }
            // Joins every leg's code and number with commas and no trailing comma, for example
            // "XX-101,YY-202"; the view is updated on each pass, so it holds the full string once
            // the loop ends.
            StringBuilder sb = new StringBuilder();
            int index = 0;
            while (true) {
                if (index < this.categories.size()) {
                    sb.append(this.categories.get(index).getAirlineCode() + "-" + this.categories.get(index).getFlightNumber());
                    if (index == this.categories.size() - 1) {
                        sb.append("");
                    } else {
                        sb.append(",");
                    }
                    flightCodeText.setText(sb);
                    index++;
                } else {
                    break;
                }
            }
        }
        ArrayList<FlightListItems> allList = this.allItems;
        // The fare is parsed as a float and rounded to a whole number, for example "4499.6" shows
        // as "₹ 4500"; the logo that follows is fetched from the "domain" setting plus
        // "/images/airline/<code>.png", with all disk caching and no animation.
        priceText.setText("₹ " + Math.round(Float.parseFloat(allList.get(i).getPublishedFare())));
        ((RequestBuilder) Glide.with(context).load(this.config.getText("domain") + "/images/airline/" + allList.get(i).getAirlineCode() + ".png").dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)).into(flightViewHolder.logo);
        // A new listener is attached on every bind so it always carries the current position,
        // holder and item of the recycled view.
        flightViewHolder.itemLayout.setOnClickListener(new FilteredItemClickListener(this, flightViewHolder, i, item));
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // tripType "OneWay" inflates the one-way card; any other value, including round trips,
        // inflates the round-trip layout.
        if (this.tripType.equals("OneWay")) {
            return new FlightViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, com.ixdenia.R.layout.newflightonewaytrip, viewGroup, false));
        }
        return new FlightViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, com.ixdenia.R.layout.flightroundtripvalue, viewGroup, false));
    }
    @Override
    public final int getItemCount() {
        // Counts items, which is the same list as allItems unless one of them is reassigned, so
        // prices and logos read from allItems stay in range.
        return this.items.size();
    }
}
