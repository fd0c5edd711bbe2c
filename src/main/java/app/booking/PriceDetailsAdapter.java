/*
 * RecyclerView adapter that binds each price map to a pricedetails row, filling the rate views
 * from the triple, douple, single and child keys with a per-person or per-child suffix, plus the
 * airport and the booking-from and booking-to dates.
 */
package app.booking;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PriceDetailsAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    /**
     * The list given to the constructor is kept as the same object, so changes to it show up after
     * notifyDataSetChanged.
     */
    public final ArrayList<HashMap<String, String>> items;
    public PriceDetailsAdapter(ArrayList DataCourse) {
        this.items = DataCourse;
    }

    @Override
    public void onClick(View v) {



    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.pricedetails, parent, false);
        return new PriceViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Relies on onCreateViewHolder returning a PriceViewHolder for every view type.
        PriceViewHolder holder = (PriceViewHolder) viewHolder;
        final HashMap<String, String> item = items.get(position);

        String adultPrice = item.get("adult");
        String actual_adult_price = item.get("act_adult");
        adultPrice = "₹" + adultPrice + " / Person";
        actual_adult_price = actual_adult_price + "/Person";
        SpannableStringBuilder spannableAdultPrice =
                new SpannableStringBuilder(adultPrice);

        spannableAdultPrice.setSpan(
                null, 0, spannableAdultPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableAdultPrice.append(" ");
        StrikethroughSpan redBackgroundSpan =
                new StrikethroughSpan();
        spannableAdultPrice
.append(actual_adult_price);
        spannableAdultPrice.setSpan(redBackgroundSpan,
                spannableAdultPrice.length() - actual_adult_price.length(),
                spannableAdultPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // String concatenation turns a missing "triple" key into the text "null / Person" rather
        // than failing.
        holder.adultDateView.setText(item.get("triple") + " / Person");

        // The child rate uses a " / Child" suffix, unlike the per-person rates.
        String childPrice = item.get("child") + " / Child";

        holder.childView.setText(childPrice);
        String actual_child_price_with_bed = item.get("act_child_wb");
        actual_child_price_with_bed = actual_child_price_with_bed + " / Person";
        String sharingPrice = item.get("child_wb");

        sharingPrice = "₹" + sharingPrice + "/Person";

        SpannableStringBuilder spannableChildPrice =
                new SpannableStringBuilder(sharingPrice);

        spannableChildPrice.setSpan(
                null, 0, spannableChildPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableChildPrice.append(" ");
        StrikethroughSpan redBackgroundSpannableChildPrice =
                new StrikethroughSpan();

        spannableChildPrice
.append(actual_child_price_with_bed);
        spannableChildPrice.setSpan(redBackgroundSpannableChildPrice,
                spannableChildPrice.length() - actual_child_price_with_bed.length(),
                spannableChildPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String spannableChildPriceBages = item.get("douple");
        spannableChildPriceBages = spannableChildPriceBages + " / Person";

        // The child-with-bed view is filled from the "douple" key.
        holder.childWithBedView.setText(spannableChildPriceBages);

        String actual_child_price_without_bed = item.get("act_child_wob");
        actual_child_price_without_bed = actual_child_price_without_bed + " / Person";

        String child_price_without_bed = item.get("child_wob");

        child_price_without_bed = child_price_without_bed + " / Person";
        SpannableStringBuilder spannableChildPriceWithoutBed =
                new SpannableStringBuilder(child_price_without_bed);


        spannableChildPriceWithoutBed.setSpan(
                null, 0,
                spannableChildPriceWithoutBed.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableChildPriceWithoutBed.append(" ");
        StrikethroughSpan redBackgroundChildPriceWithoutBed =
                new StrikethroughSpan();

        spannableChildPriceWithoutBed
.append(actual_child_price_with_bed);
        spannableChildPriceWithoutBed
.setSpan(redBackgroundChildPriceWithoutBed,
                spannableChildPriceWithoutBed.length()
- actual_child_price_without_bed.length(),
                spannableChildPriceWithoutBed.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String spannableChildPriceBagesWithoutBed =
                item.get("single");
        spannableChildPriceBagesWithoutBed = spannableChildPriceBagesWithoutBed
+ " / Person";
        // The child-without-bed view is filled from the "single" key.
        holder.childWithoutBedView.setText(spannableChildPriceBagesWithoutBed);

        // The map values are Strings, so these casts always hold; a missing key passes null to
        // setText.
        CharSequence s = (CharSequence) item.get("air");
        holder.airportView.setText(s);

        CharSequence dob = (CharSequence) item.get("booking_from");
        holder.bookingFromView.setText(dob);

        CharSequence todate = (CharSequence) item.get("booking_to");
        holder.toDateView.setText(todate);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to this adapter, so an empty list shows no rows.
        return items.size();
    }


    /**
     * Inner holder that caches the seven value views found in the pricedetails layout;
     * bookingfromvalues and todatevalue hold the booking date range.
     */
    public final class PriceViewHolder extends RecyclerView.ViewHolder {

        public final TextView bookingFromView;
        public final TextView toDateView;
        public final TextView adultDateView;
        public final TextView childView;
        public final TextView childWithBedView;
        public final TextView childWithoutBedView;
        public final TextView airportView;

        public PriceViewHolder(View view) {
            super(view);
            bookingFromView =  view.findViewById(R.id.bookingfromvalues);
            airportView = (TextView) view.findViewById(R.id.airportvalue);
            toDateView =  view.findViewById(R.id.todatevalue);
            childWithBedView =  view.findViewById(R.id.childwithbedvalue);
            adultDateView =  view.findViewById(R.id.adultdatevalue);
            childWithoutBedView =  view.findViewById(R.id.childwithoutbedvalue);
            childView =  view.findViewById(R.id.childvalue);
        }
    }
}
