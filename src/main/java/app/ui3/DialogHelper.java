package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Strip of the services of one dashboard cell on the service provider screen. The entry at
 * selectedPosition is highlighted; a tap goes through ProviderClickListener to listener.
 */
public final class DialogHelper extends RecyclerView.Adapter {
    public final ArrayList<submenulist> items;
    public Activity listener;
    public int selectedPosition = -1;

    public DialogHelper(ArrayList<submenulist> items, Activity listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProviderViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.serviceprovider, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderViewHolder viewHolder = (ProviderViewHolder) holder;
        submenulist item = items.get(position);
        // Menu names may carry HTML such as "Water<strong>New</strong>"; only the text before it shows.
        String name = item.getStrSubMenu() == null ? "" : item.getStrSubMenu().split("<strong")[0];
        viewHolder.nameText.setText(name);
        viewHolder.parentPanel.setBackgroundColor(Color.parseColor(position == selectedPosition ? "#E0E0E0" : "#FFFFFF"));
        String image = item.getStrImageSRC();
        if (image != null && image.length() > 0) {
            Picasso.get().load(image).into(viewHolder.logoImage);
        }
        viewHolder.cardView.setOnClickListener(new ProviderClickListener(this, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ProviderViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final FontTextView nameText;
        public final ImageView logoImage;
        public final RelativeLayout parentPanel;

        public ProviderViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_view);
            this.nameText = view.findViewById(R.id.provider_name);
            this.logoImage = view.findViewById(R.id.img_provider);
            this.parentPanel = view.findViewById(R.id.parentpanel);
        }
    }
}
