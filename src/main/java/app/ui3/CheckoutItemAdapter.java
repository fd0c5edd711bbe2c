/*
 * Binds each cart item, a map of string fields, into a checkout list row. Each row gets a name
 * line, a price line, brand, quantity and description labels, and the product image loaded through
 * Glide. The items list and the context come from the checkout activity, and each row's text is
 * rebuilt from its map on every bind.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.accessories.CartDatabase;
import com.ixdenia.accessories.StarCheckOutActivity;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class CheckoutItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Holds one row's views, looked up once when the checkout item layout is inflated.
    */
   public final class CheckoutViewHolder extends RecyclerView.ViewHolder {

      public final TextView productBrand;
      public final TextView productColor;
      public final ImageView productImage;
      public final TextView productModel;
      public final TextView productName;
      public final TextView offerPrice;
      public final TextView removeButton;

      public CheckoutViewHolder(View view) {
         super(view);
         this.productName = view.findViewById(R.id.text_view_my_bag_product_name);
         this.offerPrice = view.findViewById(R.id.text_view_my_bag_product_offer_price);
         this.removeButton = view.findViewById(R.id.text_view_remove_product);
         this.productModel = view.findViewById(R.id.productmodel);
         this.productBrand = view.findViewById(R.id.productbrand);
         this.productColor = view.findViewById(R.id.productcolor);
         this.productImage = view.findViewById(R.id.image_view_my_bag_product_img);
      }
   }

   public final Context context;
   /**
    * The constructor replaces this with the list it is given; getItemCount and onBindViewHolder
    * read that same list object.
    */
   public ArrayList<HashMap<String, String>> items = new ArrayList<>();

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public long getItemId(int i) {
      // The position is used as the id, so an id follows the row slot and not the item in it.
      return i;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      // Only holders made by onCreateViewHolder are bound; any other holder is left as it is.
      if (holder instanceof CheckoutViewHolder) {
         CheckoutViewHolder checkoutViewHolder = (CheckoutViewHolder) holder;
         HashMap<String, String> item = this.items.get(i);
         TextView productName = checkoutViewHolder.productName;
         // The name line combines the item's "subCat" and "Item_name" fields.
         StringBuilder nameBuilder = new StringBuilder();
         productName.setText(
            nameBuilder.append(
               (String) util.StringUtils.d(nameBuilder, item.get("subCat"), " / ", item, "Item_name")
            )
            .toString()
         );
         StringBuilder priceBuilder = new StringBuilder();
         // The price line reads the "qty", "rate" and "amount" fields. "qty" is a different key
         // from the "Quantity" field used for the quantity label further down.
         String priceText = priceBuilder.append(
            (String) util.StringUtils.d(
               priceBuilder,
               (String) util.StringUtils.d(priceBuilder, item.get("qty"), " * ", item, "rate"),
               "= ₹ ",
               item,
               "amount"
            )
         ).toString();
         // Each step shows the text built so far and starts the next labelled part.
         String brandText = util.DateUtils.g(checkoutViewHolder.offerPrice, priceText, "Brand :")
            .append(item.get("brand"))
            .toString();
         String quantityText = util.DateUtils.g(checkoutViewHolder.productBrand, brandText, "Quantity :")
            .append(item.get("Quantity"))
            .toString();
         String descriptionText = util.DateUtils.g(checkoutViewHolder.productModel, quantityText, "Description :")
            .append(item.get("Desc"))
            .toString();
         checkoutViewHolder.productColor.setText(descriptionText);
         ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(item.get("image"))
            .dontAnimate()
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
            .into(checkoutViewHolder.productImage);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // viewType is ignored, so every row uses the same checkout item layout.
      return new CheckoutViewHolder(
         androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.checkout_delivey_mode_selector_list_item_view, viewGroup, false)
      );
   }

   /**
    * The checkout activity also serves as the context that Glide loads images with.
    */
   public CheckoutItemAdapter(StarCheckOutActivity starCheckOutActivity, ArrayList<HashMap<String, String>> arrayList) {
      this.context = starCheckOutActivity;
      this.items = arrayList;
      new PrefsStore(starCheckOutActivity);
      new CartDatabase(starCheckOutActivity);
   }
}
