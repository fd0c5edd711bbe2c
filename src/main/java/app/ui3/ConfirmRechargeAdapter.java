/*
 * Shows each entry of a string map as one row with two HTML-rendered texts, the key as the title
 * and the value beside it. The constructor copies the map's keys into an array that maps a row
 * position to its key. The row count, however, reads the live map size, so the map should not
 * change after construction. Each bind also recolours both texts from the stored "fontcolor"
 * preference.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConfirmRechargeAdapter extends RecyclerView.Adapter {
   public final Activity activity;
   public HashMap<String, String> details = new HashMap<>();
   public final String[] keys;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int unused) {
      final View itemView = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.confirm_recharge_popup_list_item, parent, false);
      return new ConfirmViewHolder(itemView);
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      ConfirmViewHolder holder2 = (ConfirmViewHolder) holder;
      try {
         // Rows follow the HashMap's key order, which is not the order the entries were put in.
         // Any exception here, such as a null value, is only printed, and the row's texts stay as
         // they were.
         final String key = this.keys[position];
         final String value = details.get(key);
         holder2.title.setText(Html.fromHtml(key));
         holder2.valueText.setText(Html.fromHtml(value));
      } catch (Exception e) {
         try {
            e.printStackTrace();
         } catch (Exception e2) {
            e2.printStackTrace();
         }
      }
      try {
         PrefsStore storage = new PrefsStore(activity);
         String fontcolor = storage.getText("fontcolor");
         // An unset or empty preference keeps the layout's colours. "#ffffff" is shown as black,
         // and any other value is parsed; a string Color.parseColor rejects is caught below.
         if (fontcolor != null && fontcolor.length() > 0) {
            if (fontcolor.equals("#ffffff")) {
               holder2.valueText.setTextColor(Color.parseColor("#000000"));
               holder2.title.setTextColor(Color.parseColor("#000000"));
            } else {
               holder2.valueText.setTextColor(Color.parseColor(fontcolor));
               holder2.title.setTextColor(Color.parseColor(fontcolor));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final int getItemCount() {
      return this.details.size();
   }

   public ConfirmRechargeAdapter(Activity activity, HashMap details) {
      this.details = details;
      this.activity = activity;
      this.keys = (String[]) details.keySet().toArray(new String[details.size()]);

      ArrayList features = new ArrayList();
   }

   public final class ConfirmViewHolder extends RecyclerView.ViewHolder {
      public final View root;
      public final FontTextView title;
      public final FontTextView valueText;

      public ConfirmViewHolder(View view) {
         super(view);
         this.root = view;
         this.title = (FontTextView) view.findViewById(R.id.key);
         this.valueText = (FontTextView) view.findViewById(R.id.value);
      }
   }
}
