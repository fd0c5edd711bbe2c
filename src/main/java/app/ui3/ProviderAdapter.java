/*
 * Shows service providers as selectable cards in a RecyclerView. Each bind sets the provider's
 * serviceType as text and loads its logoUrl into the logo image with Picasso. It also tints the
 * row panel with the provider's serBg when the row is the selected one, and white otherwise. The
 * card's click handler is given the adapter, the position and the holder.
 */
package app.ui3;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TransferCallback;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceProvider;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

public final class ProviderAdapter extends RecyclerView.Adapter {
   public final TransferCallback providerListener;
   public ArrayList<ServiceProvider> providers = new ArrayList<>();
   public ItemSelectionCallback listener;
   /**
    * -1 matches no position, so no row starts highlighted.
    */
   public int selectedPosition = -1;

   public ProviderAdapter(ArrayList<ServiceProvider> providers, TransferCallback listener) {
      // The given list is stored by reference; getItemCount reads its size directly.
      this.providers = providers;
      this.providerListener = listener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ProviderViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.serviceprovider, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ProviderAdapter.ProviderViewHolder providerViewholder = (ProviderAdapter.ProviderViewHolder) holder;
      providerViewholder.nameText.setText(this.providers.get(position).serviceType);
      // serBg is only parsed for the selected row; Color.parseColor throws
      // IllegalArgumentException if it is not a valid color string such as "#FFEECC".
      providerViewholder.parentPanel.setBackgroundColor(Color.parseColor(this.selectedPosition == position ? this.providers.get(position).serBg : "#FFFFFF"));
      Picasso.get().load(this.providers.get(position).logoUrl).into(providerViewholder.logoImage, new ProviderLogoCallback(providerViewholder));
      // A new click handler is made on every bind, capturing the position of that bind.
      providerViewholder.cardView.setOnClickListener(new ItemClickListener3(this, position, providerViewholder));
   }

   @Override
   public int getItemCount() {
      return this.providers.size();
   }

   public final class ProviderViewHolder extends RecyclerView.ViewHolder {
      public final ProgressBar progressBar;
      public final CardView cardView;
      public final FontTextView nameText;
      public final ImageView logoImage;
      public final RelativeLayout parentPanel;

      public ProviderViewHolder(View view) {
         super(view);
         this.progressBar = view.findViewById(R.id.progress);
         this.cardView = view.findViewById(R.id.card_view);
         this.nameText = view.findViewById(R.id.provider_name);
         this.logoImage = view.findViewById(R.id.img_provider);
         this.parentPanel = view.findViewById(R.id.parentpanel);
      }
   }

   /**
    * onItemSelected may throw IOException, so implementers' callers must handle or declare it.
    */
   public interface ItemSelectionCallback {
      void onItemSelected(int selectedId) throws IOException;
   }
}
