/*
 * Shows a list of FormField investment records as rows of the investmentdetails layout in a
 * RecyclerView. ViewHolder looks up each row's views once. onBindViewHolder then fills them from
 * the record at the bound position and wires three click targets to listeners that get this
 * adapter and that position. Most amounts come from the record's investmentValues list, read by
 * fixed index from 0 to 8. Every colour string is parsed with Color.parseColor.
 */
package app.investment.handlers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import drawable.DrawableLoader;
import graphics.DrawableTinter;
import app.prefs.DashboardHelper;
import util.DateUtils;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.investment.InvestmentActivity;
import com.ixdenia.model.FormField;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class InvestmentAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final InvestmentActivity.InvestmentActionListener listener;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so a caller that
     * changes that list must notify the adapter afterwards.
     */
    public ArrayList<FormField> items = new ArrayList<>();

    public InvestmentAdapter2(Context context, ArrayList items, InvestmentActivity.InvestmentActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        DashboardHelper dashboardHelper = new DashboardHelper(context);
    }

    /**
     * Holds direct references to a row's child views so each bind reuses them instead of searching
     * the layout again.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoImage;
        public final TextView investmentType;
        public final TextView investmentText;
        public final TextView investTitle;
        public final TextView investmentDate;
        public final TextView totalAmountValue;
        public final TextView onOffText;
        public final TextView statusText;
        public final ImageView dotImage;
        public final Button_ipay viewScpButton;
        public final TextView investValue, investValueHeading;
        public final TextView ic3Value, ic3Title;
        public final CardView shadowCard;
        public final TextView ic4Title, ic4Value;
        public final TextView ic5Title, ic5Value;
        public final TextView ic6Value, ic6Title;
        public final TextView dueValue, dueTitle;
        public final TextView debitTimeValue, debitTimeTitle;
        public final TextView nextDueDateValue, nextDueDateTitle;
        public final TextView totalCountHeading;
        public final View rootView;

        /**
         * A view id missing from the layout leaves its field null, and the failure only shows when
         * onBindViewHolder touches that field.
         */
        public ViewHolder(View view) {
            super(view);
            rootView = view;
            investmentText = (TextView) view.findViewById(R.id.investmenttext);
            investTitle = (TextView) view.findViewById(R.id.investtitle);
            investValue = (TextView) view.findViewById(R.id.investvalue);
            ic6Title = (TextView) view.findViewById(R.id.ic_title6);
            dueTitle = (TextView) view.findViewById(R.id.duetitle);
            dueValue = (TextView) view.findViewById(R.id.duevalue);
            viewScpButton = (Button_ipay) view.findViewById(R.id.viewscp);
            debitTimeTitle = (TextView) view.findViewById(R.id.debittimetitle);
            debitTimeValue = (TextView) view.findViewById(R.id.debittimevalue);
            nextDueDateTitle = (TextView) view.findViewById(R.id.nextduedatetitle);
            nextDueDateValue = (TextView) view.findViewById(R.id.nextduedatevalue);
            investmentDate = (TextView) view.findViewById(R.id.investmentdate);
            ic6Value = (TextView) view.findViewById(R.id.ic_title6value);
            ic3Title = (TextView) view.findViewById(R.id.ictitle3);
            dotImage = (ImageView) view.findViewById(R.id.dotvalues);
            statusText = (TextView) view.findViewById(R.id.status);
            investValueHeading = (TextView) view.findViewById(R.id.investvalueheading);
            totalCountHeading = (TextView) view.findViewById(R.id.totalcountheading);
            investmentType = (TextView) view.findViewById(R.id.investtmenttype);
            totalAmountValue = (TextView) view.findViewById(R.id.totalamountvalue);
            ic5Title = (TextView) view.findViewById(R.id.ictitle5);
            ic5Value = (TextView) view.findViewById(R.id.ictitle5value);
            ic4Title = (TextView) view.findViewById(R.id.ictitle4);
            ic4Value = (TextView) view.findViewById(R.id.ictitle4value);
            ic3Value = (TextView) view.findViewById(R.id.ictitle3value);
            onOffText = (TextView) view.findViewById(R.id.onoff);
            shadowCard = (CardView) view.findViewById(R.id.shadow_view);
            logoImage = (ImageView) view.findViewById(R.id.logopart);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type, so viewType is ignored and every row uses the investmentdetails
        // layout.
        View v = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.investmentdetails, parent, false);
        ViewHolder holder = new InvestmentAdapter2.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ViewHolder holder = (ViewHolder) viewHolder;

        // Each bind creates new listeners that keep the position value passed here. A row that
        // moves without being rebound keeps reporting its old position.
        OpenInvestmentClickListener listener1 = new OpenInvestmentClickListener(this, position);
        holder.viewScpButton.setOnClickListener(listener1);

        OpenInvestmentDetailClickListener listener2 = new OpenInvestmentDetailClickListener(this, position);
        holder.shadowCard.setOnClickListener(listener2);

        ItemActionClickListener listener3 = new ItemActionClickListener(this, position);
        holder.dotImage.setOnClickListener(listener3);

        holder.investmentText.setText(items.get(position).invName);
        holder.investTitle.setText(items.get(position).schemeName);
        holder.investmentType.setText(items.get(position).invType);

        // The status label gets the rounded grey background, and that background is then tinted
        // with the record's statusBackgroundColor.
        Drawable ondrawable = DrawableLoader.getDrawable(context, R.drawable.greyrounded);
        holder.onOffText.setBackground(ondrawable);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
        // empty one, so this call and every later one need a valid colour string in each record.
        DrawableTinter.setTint(holder.onOffText.getBackground(), Color.parseColor(items.get(position).statusBackgroundColor));

        // The rupee sign and a space go before the amount. investmentValues must hold at least
        // nine entries, because indexes up to 8 are read below; otherwise get throws
        // IndexOutOfBoundsException.
        holder.totalAmountValue.setText("" + "\u20B9 " + items.get(position).investmentValues.get(1).icValue);
        holder.totalAmountValue.setTextColor(Color.parseColor(items.get(position).investmentValues.get(1).icColor));


        // The action dot is shown only when status is exactly "Active", case-sensitive. A null
        // status throws here.
        if (items.get(position).status.equals("Active")) {
            holder.dotImage.setVisibility(View.VISIBLE);
        } else {
            holder.dotImage.setVisibility(View.GONE);
        }
        holder.onOffText.setTextColor(Color.parseColor(items.get(position).statusFontColor));
        // Each titled amount goes through DateUtils.setTextAndBuild with a title view, a title
        // from investmentValues and the rupee prefix. The value is appended to the builder it
        // returns, and the resulting string is set on the value view.
        holder.ic6Value.setText(DateUtils.setTextAndBuild(holder.ic6Title, items.get(position).investmentValues.get(4).icTitle, "\u20B9 ").append(items.get(position).investmentValues.get(4).icValue).toString());
        holder.ic6Value.setTextColor(Color.parseColor(items.get(position).investmentValues.get(4).icColor));
        holder.onOffText.setText(items.get(position).status);
        holder.investmentDate.setText(items.get(position).schemeDate);
        holder.ic3Value.setText(DateUtils.setTextAndBuild(holder.totalCountHeading, items.get(position).investmentValues.get(1).icTitle, "\u20B9 ").append(items.get(position).investmentValues.get(2).icValue).toString());
        holder.ic3Value.setTextColor(Color.parseColor(items.get(position).investmentValues.get(2).icColor));
        holder.ic4Value.setText(DateUtils.setTextAndBuild(holder.ic4Title, items.get(position).investmentValues.get(5).icTitle, "\u20B9 ").append(items.get(position).investmentValues.get(5).icValue).toString());
        holder.ic4Value.setTextColor(Color.parseColor(items.get(position).investmentValues.get(5).icColor));
        holder.investValue.setText(DateUtils.setTextAndBuild(holder.ic3Title, items.get(position).investmentValues.get(2).icTitle, "\u20B9 ").append(items.get(position).investmentValues.get(0).icValue).toString());
        holder.investValue.setTextColor(Color.parseColor(items.get(position).investmentValues.get(0).icColor));
        holder.ic5Value.setText(DateUtils.setTextAndBuild(holder.ic5Title, items.get(position).investmentValues.get(3).icTitle, "\u20B9 ").append(items.get(position).investmentValues.get(3).icValue).toString());
        holder.ic5Value.setTextColor(Color.parseColor(items.get(position).investmentValues.get(3).icColor));
        holder.investValueHeading.setText(items.get(position).investmentValues.get(0).icTitle);
        // Indexes 6 to 8 (next due date, due and debit time) show the raw value with no currency
        // prefix.
        holder.nextDueDateTitle.setText(items.get(position).investmentValues.get(6).icTitle);
        holder.nextDueDateValue.setText(items.get(position).investmentValues.get(6).icValue);
        holder.nextDueDateValue.setTextColor(Color.parseColor(items.get(position).investmentValues.get(6).icColor));
        holder.dueTitle.setText(items.get(position).investmentValues.get(7).icTitle);
        holder.dueValue.setText(items.get(position).investmentValues.get(7).icValue);
        holder.dueValue.setTextColor(Color.parseColor(items.get(position).investmentValues.get(7).icColor));
        holder.debitTimeTitle.setText(items.get(position).investmentValues.get(8).icTitle);
        holder.debitTimeValue.setText(items.get(position).investmentValues.get(8).icValue);
        holder.debitTimeValue.setTextColor(Color.parseColor(items.get(position).investmentValues.get(8).icColor));
        // Picasso loads the record's invImage into the logo view asynchronously and reports
        // success or error to EmptyPicassoCallback2.
        Picasso.get().load(items.get(position).invImage).into(holder.logoImage, new EmptyPicassoCallback2());
    }

    @Override
    public int getItemCount() {
        // The row count reads the shared list directly, so it reflects the caller's list as it is
        // now.
        return items.size();
    }


}
