/*
 * RecyclerView adapter that lists action buttons on InvestmentSeperateActivity. Each item is a
 * string map. Binding loads its "image" through Picasso, shows its "button" label and colours the
 * label by "type". It then attaches an ActionItemClickListener, which sends the item's type and
 * hints to the listener given at construction.
 */
package app.investment.handlers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PaymentCallback;
import app.prefs.DashboardHelper;

import com.ixdenia.R;
import com.ixdenia.investment.InvestmentSeperateActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public final class MoreActionsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final PaymentCallback listener;
    /**
     * The constructor replaces this with its own list. That reference is kept, not copied, so
     * changes the caller makes to the list show up once the adapter is notified.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public MoreActionsAdapter(InvestmentSeperateActivity context, final ArrayList listr, InvestmentSeperateActivity.MoreButtonListener listener) {
        this.context = context;
        this.listener = listener;
        // The raw list must hold HashMap<String, String> items with "image", "button", "type" and
        // "hints" keys, since binding and clicks read those keys.
        this.items = listr;
        new DashboardHelper(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = ViewSteps.inflateItem(viewGroup, R.layout.investmentsmoreaction, viewGroup, false);
        return new MoreActionsAdapter.ActionViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoreActionsAdapter.ActionViewHolder viewHolder = (MoreActionsAdapter.ActionViewHolder) holder;
        Picasso.get().load(this.items.get(position).get("image")).into(viewHolder.imageView, new EmptyPicassoCallback());
        viewHolder.textView.setText(this.items.get(position).get("button"));
        // Items whose type is "Exit_Confirmation" get the red colour resource; every other item is
        // opaque black.
        viewHolder.textView.setTextColor(((String)((HashMap)this.items.get(position)).get("type")).equals("Exit_Confirmation") ? this.context.getResources().getColor(R.color.red) : Color.parseColor("#ff000000"));
        // A new listener is made on each bind and captures this position, so a recycled row gets
        // the position of the item it now shows.
        viewHolder.layout.setOnClickListener( new ActionItemClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class ActionViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView imageView;
        public final TextView textView;
        public final RelativeLayout layout;

        public ActionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = itemView.findViewById(R.id.viewRecepitBtn);
            this.textView = itemView.findViewById(R.id.icreports);
            this.layout = itemView.findViewById(R.id.sharereceiptLayout);
        }
    }
}
