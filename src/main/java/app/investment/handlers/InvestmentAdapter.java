/*
 * Binds each investment record to a card in a RecyclerView. The adapter inflates the
 * investmentdetails layout, and the ViewHolder looks up every view once so binding only sets text,
 * colors and listeners. Binding reads fixed positions 0 to 5 of each record's investmentValues
 * list, parses color strings from the record, and loads the logo image through Picasso. Tapping a
 * card's shadow view hands the adapter and the row position to InvestmentItemClickListener.
 */
package app.investment.handlers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import util.DateUtils;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DashboardHelper;
import com.ixdenia.R;
import com.ixdenia.model.FormField;
import com.squareup.picasso.Picasso;
import graphics.DrawableTinter;

import java.util.ArrayList;

public final class InvestmentAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The constructor replaces this list with the caller's, so the adapter shows that list object
     * and getItemCount follows its size.
     */
    public ArrayList<FormField> items = new ArrayList<>();

    public InvestmentAdapter(Context context, ArrayList items) {
        this.context = context;
        // The reference is kept as given; changes the caller makes to the list show up after a
        // notify call on the adapter.
        this.items = items;
        new DashboardHelper(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated into the parent without being attached; RecyclerView attaches it
        // when it displays the row.
        return new InvestmentViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.investmentdetails, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only InvestmentViewHolder instances reach this cast, because onCreateViewHolder creates
        // no other holder type.
        InvestmentViewHolder h = (InvestmentViewHolder) holder;

        // Initial State
        h.dotValues.setVisibility(View.GONE);

        // Click Listener
        h.shadowView.setOnClickListener(new InvestmentItemClickListener(this, position));

        ArrayList<FormField> data = items;
        h.investmentText.setText(data.get(position).invName);
        h.investTitle.setText(data.get(position).schemeName);
        h.investmentType.setText(data.get(position).invType);
        h.investmentDate.setText(data.get(position).schemeDate);

        TextView onOffView = h.onOffView;
        // Tinting background
        DrawableTinter.setTint(onOffView.getBackground(), Color.parseColor(data.get(position).statusBackgroundColor));

        TextView totalAmountView = h.totalAmountValue;
        // Position 1 supplies the total amount value and its color; the rupee sign comes before
        // the value.
        totalAmountView.setText("\u20b9 " + data.get(position).investmentValues.get(1).icValue);

        onOffView.setTextColor(Color.parseColor(data.get(position).statusFontColor));

        // Labels
        h.title6Value.setText(DateUtils.setTextAndBuild(h.title6Label, data.get(position).investmentValues.get(4).icTitle, "\u20b9 ").append(data.get(position).investmentValues.get(4).icValue).toString());

        totalAmountView.setTextColor(Color.parseColor(data.get(position).investmentValues.get(1).icColor));
        h.title6Value.setTextColor(Color.parseColor(data.get(position).investmentValues.get(4).icColor));

        // Each record's investmentValues needs at least six entries, because positions 0 to 5 are
        // read; a shorter list throws IndexOutOfBoundsException.
        h.title3Value.setTextColor(Color.parseColor(data.get(position).investmentValues.get(2).icColor));
        h.title4Value.setTextColor(Color.parseColor(data.get(position).investmentValues.get(5).icColor));
        h.investValue.setTextColor(Color.parseColor(data.get(position).investmentValues.get(0).icColor));
        h.title5Value.setTextColor(Color.parseColor(data.get(position).investmentValues.get(3).icColor));

        onOffView.setText(data.get(position).status);

        // This value view takes its value from position 2, while the heading text comes from
        // position 1's title.
        h.title3Value.setText(DateUtils.setTextAndBuild(h.totalCountHeading, data.get(position).investmentValues.get(1).icTitle, "\u20b9 ").append(data.get(position).investmentValues.get(2).icValue).toString());

        h.title4Value.setText(DateUtils.setTextAndBuild(h.title4Label, data.get(position).investmentValues.get(5).icTitle, "\u20b9 ").append(data.get(position).investmentValues.get(5).icValue).toString());

        // The investment value view shows position 0's value, and position 2's title goes into the
        // title3 label.
        h.investValue.setText(DateUtils.setTextAndBuild(h.title3Label, data.get(position).investmentValues.get(2).icTitle, "\u20b9 ").append(data.get(position).investmentValues.get(0).icValue).toString());

        h.title5Value.setText(DateUtils.setTextAndBuild(h.title5Label, data.get(position).investmentValues.get(3).icTitle, "\u20b9 ").append(data.get(position).investmentValues.get(3).icValue).toString());

        // Position 0's title appears only in this heading, not through the helper.
        h.investValueHeading.setText(data.get(position).investmentValues.get(0).icTitle);

        // Image Loading
        Picasso.get()
                .load(data.get(position).invImage)
                .into(h.logoPart, new ImageLoadCallback());
    }

    public final class InvestmentViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView investmentText;
        public final TextView investTitle;
        public final TextView investValue;
        public final TextView title6Label;
        public final TextView title6Value;
        public final TextView title3Label;
        public final TextView title3Value;
        public final TextView title4Label;
        public final TextView title4Value;
        public final TextView title5Label;
        public final TextView title5Value;
        public final TextView status;
        public final TextView investmentDate;
        public final ImageView dotValues;
        public final TextView investmentType;
        public final TextView investValueHeading;
        public final TextView totalCountHeading;
        public final ImageView logoPart;
        public final TextView totalAmountValue;
        public final TextView onOffView;
        public final CardView shadowView;

        /**
         * Every lookup runs once per holder, and RecyclerView reuses holders across rows.
         */
        public InvestmentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            investmentText = (TextView) itemView.findViewById(R.id.investmenttext);
            investTitle = (TextView) itemView.findViewById(R.id.investtitle);
            investValue = (TextView) itemView.findViewById(R.id.investvalue);
            title6Label = (TextView) itemView.findViewById(R.id.ic_title6);
            title6Value = (TextView) itemView.findViewById(R.id.ic_title6value);
            title3Label = (TextView) itemView.findViewById(R.id.ictitle3);
            dotValues = (ImageView) itemView.findViewById(R.id.dotvalues);
            investmentDate = (TextView) itemView.findViewById(R.id.investmentdate);
            status = (TextView) itemView.findViewById(R.id.status);
            investValueHeading = (TextView) itemView.findViewById(R.id.investvalueheading);
            totalCountHeading = (TextView) itemView.findViewById(R.id.totalcountheading);
            investmentType = (TextView) itemView.findViewById(R.id.investtmenttype);
            totalAmountValue = (TextView) itemView.findViewById(R.id.totalamountvalue);
            title5Label = (TextView) itemView.findViewById(R.id.ictitle5);
            title5Value = (TextView) itemView.findViewById(R.id.ictitle5value);
            title4Label = (TextView) itemView.findViewById(R.id.ictitle4);
            title4Value = (TextView) itemView.findViewById(R.id.ictitle4value);
            title3Value = (TextView) itemView.findViewById(R.id.ictitle3value);
            onOffView = (TextView) itemView.findViewById(R.id.onoff);
            shadowView = (CardView) itemView.findViewById(R.id.shadow_view);
            logoPart = (ImageView) itemView.findViewById(R.id.logopart);
        }
    }
}
