/*
 * RecyclerView adapter for the payment heading cards. Each card shows an item's drawable and
 * title, gets a highlight background when its flag is "True", and sends taps through
 * PaymentHeadingClickListener to the shared HeadingItemClickListener. New holders swap the
 * adapter's context for the inflated view's context before any bind uses it. The selected state is
 * consumed when drawn, since each bind resets that item's flag to "False".
 */
package in.raltevik.payment.sdk.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.R;

import java.util.List;

public class PaymentHeadingAdapter
extends RecyclerView.Adapter<PaymentHeadingAdapter.Holder> {
    private Context context;
    List<HeadingListResponse> list;
    HeadingItemClickListener headingItemClickListener;

    public PaymentHeadingAdapter(Context context, List<HeadingListResponse> list, HeadingItemClickListener headingItemClickListener) {
        this.context = context;
        this.list = list;
        this.headingItemClickListener = headingItemClickListener;
    }

    /**
     * Used by the inner Holder to replace the private context field from outside the constructor.
     */
    public static void setContext(PaymentHeadingAdapter paymentHeadingAdapter, Context context) {
        paymentHeadingAdapter.context = context;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HeadingListResponse headingListResponse = this.list.get(position);
        // A zero or unknown image resource id makes ContextCompat.getDrawable throw
        // Resources.NotFoundException.
        holder.cardImageView.setBackground(ContextCompat.getDrawable(this.context, headingListResponse.getImage()));
        holder.cardHeading.setText(headingListResponse.getText());
        View menuLay;
        Context context;
        int background;
        // Case-sensitive match: only "True" gets bg_home_1. A null flag set through setIsSelected
        // throws a NullPointerException on this call.
        if (headingListResponse.getIsSelected().equals("True")) {
            menuLay = holder.menuLay;
            context = this.context;
            background = R.drawable.bg_home_1;
        } else {
            menuLay = holder.menuLay;
            context = this.context;
            background = R.drawable.bg_home_2;
        }
        menuLay.setBackground(ContextCompat.getDrawable(context, background));
        // After this, a rebind of the position shows bg_home_2 unless the flag is set to "True"
        // again before notifying the adapter.
        this.list.get(position).setIsSelected("False");
        // The click listener keeps the bind-time position and item, so structural list changes
        // need a rebind to keep them in step.
        holder.cardView.setOnClickListener(new PaymentHeadingClickListener(this, position, headingListResponse));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.heading_menu_adapter, viewGroup, false);
        return new Holder(view);
    }

    public class Holder
    extends RecyclerView.ViewHolder {
        ImageView cardImageView;
        TextView cardHeading;
        CardView cardView;
        ConstraintLayout menuLay;

        public Holder(View view) {
            super(view);
            // Runs once per created holder and leaves the adapter using the parent RecyclerView's
            // context for later binds.
            PaymentHeadingAdapter.setContext(PaymentHeadingAdapter.this, view.getContext());
            this.cardImageView = (ImageView)view.findViewById(R.id.card_imageview);
            this.cardHeading = (TextView)view.findViewById(R.id.card_heading);
            this.cardView = (CardView)view.findViewById(R.id.card_view);
            this.menuLay = (ConstraintLayout)view.findViewById(R.id.menu_lay);
        }
    }
}
