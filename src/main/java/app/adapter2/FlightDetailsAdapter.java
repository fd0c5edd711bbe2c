/*
 * Binds a list of flight legs to RecyclerView rows, one row per item, showing the airline name and
 * flight code, departure and arrival times, dates, cities, airports, travel estimate and baggage
 * allowances, and loading the airline logo with Glide. onCreateViewHolder inflates a row and wraps
 * it in DetailsViewHolder, which looks up its views once; onBindViewHolder then fills them from
 * items at the given position. Rows depend on their neighbour: a layover line built from the next
 * item is shown between consecutive legs, so the list order must be the travel order.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.R;

import app.prefs.PrefsStore;
import util.TextHelpers;

import java.util.ArrayList;

public final class FlightDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row positions index straight into this list, so getItemCount and onBindViewHolder must see
     * the same list; the layover text also reads the entry after the bound one.
     */
    public ArrayList<FlightListItems> items;
    public final Context context;
    /**
     * Supplies the "domain" value that prefixes each airline logo URL in onBindViewHolder.
     */
    public final PrefsStore config;
    public final class DetailsViewHolder extends RecyclerView.ViewHolder {
        public final TextView flightNameCode;
        public final TextView cabinBag;
        public final TextView checkInBaggage;
        public final TextView depTime;
        public final TextView depDay;
        public final TextView sourceCity;
        public final TextView sourceAirport;
        public final TextView estimation;
        public final TextView arrTime;
        public final TextView arrDay;
        public final TextView destCity;
        public final TextView destAirport;
        public final TextView layover;
        public final ImageView logo;
        /**
         * Each view is looked up once here when the row is created, so binds only set text and
         * images on the cached references.
         */
        public DetailsViewHolder(View view) {
            super(view);
            this.flightNameCode = (TextView) view.findViewById(R.id.flightnamecode);
            this.cabinBag = (TextView) view.findViewById(R.id.cabinbag);
            this.checkInBaggage = (TextView) view.findViewById(R.id.checkinbaggage);
            this.depTime = (TextView) view.findViewById(R.id.flideptime);
            this.depDay = (TextView) view.findViewById(R.id.flightdeptday);
            this.sourceCity = (TextView) view.findViewById(R.id.flightcitysource);
            this.sourceAirport = (TextView) view.findViewById(R.id.flightcitysourceairportname);
            this.estimation = (TextView) view.findViewById(R.id.flightestimation);
            this.arrTime = (TextView) view.findViewById(R.id.destinationdeptime);
            this.arrDay = (TextView) view.findViewById(R.id.destinationdayvalue);
            this.destCity = (TextView) view.findViewById(R.id.destinationcity);
            this.destAirport = (TextView) view.findViewById(R.id.destinationairportname);
            this.layover = (TextView) view.findViewById(R.id.layovervalue);
            this.logo = (ImageView) view.findViewById(R.id.logo);
        }
    }
    /**
     * The list from ScreenSteps.newList is replaced two lines later by the caller's list, and that
     * reference is kept as is, so the caller and the adapter share one list.
     */
    public FlightDetailsAdapter(Context context, ArrayList<FlightListItems> arrayList) {
        this.items = ScreenSteps.newList();
        this.context = context;
        this.items = arrayList;
        this.config = new PrefsStore(context);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DetailsViewHolder detailsViewHolder = (DetailsViewHolder) viewHolder;
        TextView flightNameCodeText = detailsViewHolder.flightNameCode;
        ArrayList<FlightListItems> list = this.items;
        // Joins three fields into one label, for example "Airline | XX-101" for name "Airline",
        // code "XX" and number "101".
        flightNameCodeText.setText(list.get(i).getAirlineName() + " | " + list.get(i).getAirlineCode() + "-" + list.get(i).getFlightNumber());
        String depdate = list.get(i).getDepdate();
        TextView depDayText = detailsViewHolder.depDay;
        depDayText.setText(depdate);
        String destinationAirportName = list.get(i).getDestinationAirportName();
        TextView destAirportText = detailsViewHolder.destAirport;
        destAirportText.setText(destinationAirportName);
        String destinationCityName = list.get(i).getDestinationCityName();
        TextView destCityText = detailsViewHolder.destCity;
        destCityText.setText(destinationCityName);
        String arrdate = list.get(i).getArrdate();
        TextView arrDayText = detailsViewHolder.arrDay;
        arrDayText.setText(arrdate);
        String originCityName = list.get(i).getOriginCityName();
        TextView sourceCityText = detailsViewHolder.sourceCity;
        sourceCityText.setText(originCityName);
        String deptime1 = list.get(i).getDeptime1();
        TextView depTimeText = detailsViewHolder.depTime;
        depTimeText.setText(deptime1);
        String originAirportName = list.get(i).getOriginAirportName();
        TextView sourceAirportText = detailsViewHolder.sourceAirport;
        sourceAirportText.setText(originAirportName);
        String estimation = list.get(i).getEstimation();
        TextView estimationText = detailsViewHolder.estimation;
        estimationText.setText(estimation);
        String arrtime1 = list.get(i).getArrtime1();
        TextView arrTimeText = detailsViewHolder.arrTime;
        arrTimeText.setText(arrtime1);
        arrDayText.setText(list.get(i).getArrdate());
        destCityText.setText(list.get(i).getDestinationCityName());
        destAirportText.setText(list.get(i).getDestinationAirportName());
        // Cabin and check-in baggage are passed through TextHelpers.setTextThenStart together with
        // cabinBag; the builder it returns gets the baggage value appended, and that string goes
        // into the check-in view.
        String cabinBaggage = "Cabin Baggage :" + list.get(i).getCabinBaggage();
        String checkInBaggage = TextHelpers.setTextThenStart(detailsViewHolder.cabinBag, cabinBaggage, "Check In Baggage :").append(list.get(i).getBaggage()).toString();
        detailsViewHolder.checkInBaggage.setText(checkInBaggage);
        TextView layoverText = detailsViewHolder.layover;
        // With a single leg there is nothing to connect, so the layover line is hidden; with three
        // legs, rows 0 and 1 show a layover and row 2, the last, hides it.
        if (list.size() > 1) {
            layoverText.setVisibility(View.VISIBLE);
            if (i != list.size() - 1) {
                // The ground time comes from the next leg (i + 1) and the city from this leg's
                // destination, the airport where the plane is changed; the i != size - 1 check
                // keeps i + 1 in range.
                layoverText.setText("Change of Planes | " + list.get(i + 1).getGroundTimelayover() + " Layover  at " + list.get(i).getDestinationCityName());
            } else {
                layoverText.setVisibility(View.GONE);
            }
        } else {
            layoverText.setVisibility(View.GONE);
        }
        // The logo URL is the "domain" setting plus "/images/airline/<code>.png"; disk caching of
        // all data and dontAnimate keep recycled rows from re-fetching or fading in.
        RequestManager requestManager = Glide.with(this.context);
        ((RequestBuilder) requestManager.load(this.config.getText("domain") + "/images/airline/" + list.get(i).getAirlineCode() + ".png").dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)).into(detailsViewHolder.logo);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same newflightdetails layout, so the view type argument is not
        // consulted.
        return new DetailsViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.newflightdetails, viewGroup, false));
    }
    @Override
    public final int getItemCount() {
        // Counts the list set in the constructor; an empty list shows no rows.
        return this.items.size();
    }
}
