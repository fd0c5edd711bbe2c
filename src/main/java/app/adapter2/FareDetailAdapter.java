/*
 * Shows one row per passenger-type fare entry, each entry a map of string fields.
 * onCreateViewHolder inflates the fare row layout, the holder looks up its text views once, and
 * onBindViewHolder fills them from the map at that position, with each amount prefixed by the
 * currency symbol and a tab.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Flight.FlighReviewBooking;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FareDetailAdapter extends RecyclerView.Adapter<FareDetailAdapter.FareDetailViewHolder> {
    /**
     * Rows read the keys BaseFare, Tax, YQTax, PassengerType and PassengerCount from each map.
     */
    public ArrayList<HashMap<String, String>> fareDetails;

    public StringBuilder currencyBuilder;

    @Override
    public final int getItemCount() {
        return this.fareDetails.size();
    }

    @Override
    public final void onBindViewHolder(FareDetailAdapter.FareDetailViewHolder holder, int position) {
        try {
            // The builder is rebuilt on each bind so the prefix never accumulates across rows.
            currencyBuilder = new StringBuilder();
            currencyBuilder.append("\u20B9");
            // A missing amount key yields null, which StringBuilder.append writes as the text
            // "null" after the symbol. Any exception is caught below and printed, so a failing row
            // keeps whatever text was set before it.
            HashMap fareDetail = (HashMap) fareDetails.get(position);
            holder.baseFareText.setText(new StringBuilder(String.valueOf(currencyBuilder)).append("\t").append((String) fareDetail.get("BaseFare")).toString());
            holder.taxText.setText(new StringBuilder(String.valueOf(currencyBuilder)).append("\t").append((String) fareDetail.get("Tax")).toString());
            holder.yqTaxText.setText(new StringBuilder(String.valueOf(currencyBuilder)).append("\t").append((String) fareDetail.get("YQTax")).toString());
            holder.passengerTypeText.setText((String) fareDetail.get("PassengerType"));
            holder.passengerCountText.setText((String) fareDetail.get("PassengerCount"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fareDetails ends up referring to listHashMap itself; getItemCount throws if it is null.
     */
    public FareDetailAdapter(FlighReviewBooking flighReviewActivity, ArrayList<HashMap<String, String>> listHashMap) {
        this.fareDetails = new ArrayList<>();
        this.fareDetails = listHashMap;
        new ArrayList<>();
    }

    @Override
    public final FareDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FareDetailViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.faredetailslayout, parent, false));
    }

    public final class FareDetailViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView baseFareText;
        public final FontTextView taxText;
        public final FontTextView yqTaxText;
        public final View rootView;
        public final FontTextView passengerTypeText;
        public final FontTextView passengerCountText;

        /**
         * Each view is looked up once when the row is created, so binding only sets text.
         */
        public FareDetailViewHolder(View view) {
            super(view);
            this.rootView = view;
            FontTextView keyText = (FontTextView) this.rootView.findViewById(R.ViewIds.key);
            FontTextView valueText = (FontTextView) this.rootView.findViewById(R.ViewIds.value);
            this.baseFareText = (FontTextView) this.rootView.findViewById(R.ViewIds.basefarevalue);
            this.taxText = (FontTextView) this.rootView.findViewById(R.ViewIds.taxvalue);
            this.yqTaxText = (FontTextView) this.rootView.findViewById(R.ViewIds.yqvalue);
            this.passengerTypeText = (FontTextView) this.rootView.findViewById(R.ViewIds.value);
            this.passengerCountText = (FontTextView) this.rootView.findViewById(R.ViewIds.countvalue);
        }
    }
}
