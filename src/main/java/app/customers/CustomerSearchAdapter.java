/*
 * Shows customer search results as RecyclerView rows with name, amount and email text plus a
 * service image loaded through Glide. onCreateViewHolder inflates the row layout and looks up its
 * views once in CustomerSearchViewHolder. onBindViewHolder fills those views from the CustomerItem
 * at that position. Tapping a card creates a CustomerSearchItemClickListener, which reads the
 * adapter's listener field, so the listener given to the constructor receives every selection.
 */
package app.customers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.customersearch.CustomerSearchSubdata;

import java.util.ArrayList;

import app.api.SubmitCallback;
import app.prefs.PrefsStore;

public final class CustomerSearchAdapter extends RecyclerView.Adapter {
	
	public final SubmitCallback listener;
	public final PrefsStore prefs;
	public final Activity con;
    public ArrayList<CustomerItem> items;
	
	public CustomerSearchAdapter(CustomerSearchSubdata act, CustomerSearchSubdata.ProviderResultListener listener, ArrayList<CustomerItem> list) {
		this.items = new ArrayList<>();
		this.con = act;
		prefs = new PrefsStore(act);
		items = list;
		this.listener = listener;
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.customersearchnewlayout, parent, false);
		
		return new CustomerSearchViewHolder(itemView);
	}

    @Override
    public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CustomerSearchViewHolder holder = (CustomerSearchViewHolder) viewHolder;
		// Any exception while binding is only printed, so the row keeps whatever its recycled
		// views already held.
		try {
            // The image address is the stored "domain" preference plus
            // /images/services/<serviceId>.png, so serviceId 12 loads domain +
            // "/images/services/12.png". dontAnimate avoids a fade on recycled rows, and
            // DiskCacheStrategy.ALL keeps fetched images on disk.
            CustomerItem item = items.get(position);
			holder.nameText.setText(item.name);
			// The amount view shows item.amount and the status view shows item.email.
			holder.amountText.setText(item.amount);
			holder.statusText.setText(item.email);
			((RequestBuilder) Glide.with(con).load(prefs.getText("domain")+"/images/services/"+item.serviceId+".png").dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.image);
			// A new listener on each bind ties the card to this position's item and replaces the
			// one the recycled holder carried.
			holder.cardView.setOnClickListener(new CustomerSearchItemClickListener(this,item));
		} catch (Exception exc) {
			exc.printStackTrace();}
	}

    public final class CustomerSearchViewHolder extends RecyclerView.ViewHolder {
		public final View rootView;
		public final ImageView image;
		public final FontBoldTextView nameText;
		public final FontBoldTextView amountText;
		public final FontBoldTextView statusText;
        public final CardView cardView;
		
		/**
		 * Each view is looked up once per inflated row, so later binds reuse the references
		 * instead of searching the layout again.
		 */
		public CustomerSearchViewHolder(View view) {
			super(view);
			this.rootView = view;
			image= rootView.findViewById(R.id.mvImage);
			nameText =  rootView.findViewById(R.id.mvName);
			FontTextView dateText =  rootView.findViewById(R.id.tvDate);
			amountText =  rootView.findViewById(R.id.tvAmount);
			statusText =  rootView.findViewById(R.id.tvSuccessStatus);
            cardView =  rootView.findViewById(R.id.shadow_view);}}
}
