/*
 * Binds account-history entries (ServiceRecord) into R.layout.myaccountview rows and supports
 * filtering through TransactionFilter. Each bind fills the text fields and colors the status text
 * and side bar by status. It then applies user preferences read from PreferenceStore: a font
 * color, a text size and an optional bold style. Binding and getItemCount read only displayedList,
 * and the constructor points both list fields at the same list object. The view holder records the
 * layout's original status colors and bar background, so rows with unmatched statuses can be
 * restored after recycling.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

import app.ui3.PreferenceStore;

public final class TransactionAdapter2 extends RecyclerView.Adapter implements Filterable {
   public ArrayList<ServiceRecord> allTransactions = new ArrayList<>();
   public ArrayList<ServiceRecord> displayedList = new ArrayList<>();
   public final Context context;

   /**
    * Both fields start as the same list reference, so until one is reassigned, a change made
    * through either is seen by both.
    */
   public TransactionAdapter2(androidx.fragment.app.FragmentActivity context, ArrayList<ServiceRecord> items) {
      this.allTransactions = items;
      this.displayedList = items;
      this.context = context;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each row inflates R.layout.myaccountview; the holder finds its views once here rather than
      // on every bind.
      return new TransactionAdapter2.TransactionViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.myaccountview, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TransactionAdapter2.TransactionViewHolder transactionviewholder = (TransactionAdapter2.TransactionViewHolder) holder;
      // position indexes displayedList, the same list getItemCount measures.
      ServiceRecord st = this.displayedList.get(position);
      // status must be non-null, since equals is called on it below.
      transactionviewholder.statusText.setText(st.status);
      // Status match is exact and case-sensitive; REVIEW and PENDING share one color, and any
      // other status gets the layout's default colors here.
      if (st.status.equals("REFUND")) {
         transactionviewholder.colorBar.setBackgroundColor(this.context.getResources().getColor(R.color.on_hold_yellow));
         transactionviewholder.statusText.setTextColor(this.context.getResources().getColor(R.color.on_hold_yellow));
      } else if (st.status.equals("REVERSAL")) {
         transactionviewholder.statusText.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
         transactionviewholder.colorBar.setBackgroundColor(this.context.getResources().getColor(R.color.colorPrimary));
      } else if (st.status.equals("SUCCESS")) {
         transactionviewholder.statusText.setTextColor(this.context.getResources().getColor(R.color.darkgreen));
         transactionviewholder.colorBar.setBackgroundColor(this.context.getResources().getColor(R.color.darkgreen));
      } else if (st.status.equals("REVIEW") || st.status.equals("PENDING")) {
         transactionviewholder.statusText.setTextColor(this.context.getResources().getColor(R.color.dialogWarningBackgroundColor));
         transactionviewholder.colorBar.setBackgroundColor(this.context.getResources().getColor(R.color.dialogWarningBackgroundColor));
      } else {
         // Restoring the captured defaults is needed because holders are reused; without it a row
         // would keep the color of whatever status it last showed.
         transactionviewholder.statusText.setTextColor(transactionviewholder.defaultStatusColors);
         // newDrawable gives this bar its own Drawable built from the saved state; if the layout
         // had no background, the bar is cleared.
         transactionviewholder.colorBar.setBackground(transactionviewholder.defaultBarBackground != null ? transactionviewholder.defaultBarBackground.newDrawable() : null);
      }

      String tId = "";
      StringBuilder builder;
      // For example, account "12345" with accountName "Main" shows "12345-Main"; a null or empty
      // accountName shows just "12345".
      if (st.accountName != null && st.accountName.length() > 0) {
         builder = new StringBuilder().append(st.account).append("-");
         tId = builder.append(st.accountName).toString();
      } else {
         tId = st.account;
      }

      // Appending a null account to a StringBuilder gives the text "null", so a missing account
      // displays as that word.
      tId = new StringBuilder().append(tId).toString();
      transactionviewholder.numberText.setText(tId);
      tId = st.requestDate;
      transactionviewholder.dateText.setText(tId);
      tId = st.txnId;
      // idTxnLabel shows txnId and numberText shows the account text built above; the txnIdText
      // and txnAmtText views receive styling only.
      transactionviewholder.idTxnLabel.setText(tId);
      tId = st.description;
      transactionviewholder.descriptionText.setText(tId);
      // The provider line reads "service - serviceType", for example "Mobile - Prepaid".
      tId = new StringBuilder().append(st.service).append(" - ").append(st.serviceType).toString();
      transactionviewholder.providerText.setText(tId);
      // The amount itself is shown without a sign for both debit and credit entries
      if (st.crDr.equalsIgnoreCase("DR")) {
         builder = new StringBuilder();
      } else {
         builder = new StringBuilder();
      }

      tId = builder.append(st.amount).toString();
      transactionviewholder.amountText.setText(tId);
      // crDr must be non-null. Any value other than "DR" in any letter case counts as credit. For
      // example, crDr "dr" with a chargedAmount that prints as 5.00 shows "-5.00", while crDr "CR"
      // shows "+5.00".
      if (st.crDr.equalsIgnoreCase("DR")) {
         builder = new StringBuilder().append("-");
      } else {
         builder = new StringBuilder().append("+");
      }

      tId = builder.append(st.chargedAmount).toString();
      transactionviewholder.amountChargedText.setText(tId);
      // The balance is prefixed with the rupee sign, so a balance printing as 250 shows "₹250".
      tId = new StringBuilder().append("₹").append(st.balance).toString();
      transactionviewholder.balanceCheck1Text.setText(tId);

      String fontcolor;
      try {
         // The new PreferenceStore instance is discarded and getText is then called statically. If
         // either throws, the return skips all style preferences for this row, though its texts
         // and status colors are already set.
         new PreferenceStore(this.context);
         fontcolor = PreferenceStore.getText("fontcolor");
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      try {
         // An empty or missing fontcolor leaves the text colors from the status step and the
         // layout in place.
         if (fontcolor != null && fontcolor.length() > 0) {
            // Only the exact lowercase "#ffffff" is swapped for black; "#FFFFFF" goes to the else
            // branch, and Color.parseColor gives white text.
            if (fontcolor.equals("#ffffff")) {
               transactionviewholder.amountText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.amountChargedText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.idTxnLabel.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.numberText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.providerText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.statusText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.dateText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.txnAmtText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.txnIdText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.amountChargedLabel.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.balanceCheck1Text.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.balanceCheckText.setTextColor(Color.parseColor("#000000"));
               transactionviewholder.descriptionText.setTextColor(Color.parseColor("#000000"));
            } else {
               // If parseColor rejects fontcolor, the first call throws into the outer catch, so
               // no view is recolored and the size and bold steps are skipped too.
               transactionviewholder.amountText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.amountChargedText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.idTxnLabel.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.numberText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.providerText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.statusText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.dateText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.txnAmtText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.txnIdText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.amountChargedLabel.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.balanceCheck1Text.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.descriptionText.setTextColor(Color.parseColor(fontcolor));
               transactionviewholder.balanceCheckText.setTextColor(Color.parseColor(fontcolor));
            }
         }

         fontcolor = PreferenceStore.getText("fontstyle");
         // An empty or missing fontstyle leaves the layout's sizes untouched.
         if (fontcolor != null && fontcolor.length() > 0) {
            // fontstyle holds a number. setTextSize(float) takes scaled pixels, so "14" gives
            // 14sp. A non-numeric value throws NumberFormatException into the catch and skips the
            // bold step.
            float size = Float.parseFloat(fontcolor);
            // descriptionText gets the font color but neither this size nor the bold style below.
            transactionviewholder.amountText.setTextSize(size);
            transactionviewholder.amountChargedText.setTextSize(size);
            transactionviewholder.idTxnLabel.setTextSize(size);
            transactionviewholder.numberText.setTextSize(size);
            transactionviewholder.providerText.setTextSize(size);
            transactionviewholder.statusText.setTextSize(size);
            transactionviewholder.dateText.setTextSize(size);
            transactionviewholder.txnAmtText.setTextSize(size);
            transactionviewholder.txnIdText.setTextSize(size);
            transactionviewholder.amountChargedLabel.setTextSize(size);
            transactionviewholder.balanceCheck1Text.setTextSize(size);
            transactionviewholder.balanceCheckText.setTextSize(size);
         }

         // Style changes here and above are never undone when the preferences are unset, so a
         // recycled holder keeps what an earlier bind applied.
         if (PreferenceStore.getFlag("reportfontstyle")) {
            // With a null typeface, TextView falls back to the default family in bold, so these
            // views switch to that family rather than keeping their current typeface.
            transactionviewholder.amountText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.amountChargedText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.idTxnLabel.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.numberText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.providerText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.statusText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.dateText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.txnAmtText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.txnIdText.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.amountChargedLabel.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.balanceCheck1Text.setTypeface((Typeface) null, Typeface.BOLD);
            transactionviewholder.balanceCheckText.setTypeface((Typeface) null, Typeface.BOLD);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public int getItemCount() {
      // Counts displayedList, not allTransactions.
      return this.displayedList.size();
   }

   @Override
   public Filter getFilter() {
      // Each call returns a new TransactionFilter bound to this adapter.
      return new TransactionFilter(this);
   }

   public final class TransactionViewHolder extends RecyclerView.ViewHolder {
      public final View colorBar;
      public final FontBoldTextView statusText;
      public final FontTextView dateText;
      public final FontBoldTextView numberText;
      public final FontTextView idTxnLabel;
      public final View itemView;
      public final FontBoldTextView amountText;
      public final FontTextView amountChargedText;
      public final FontTextView providerText;
      public final FontTextView txnAmtText;
      public final FontTextView txnIdText;
      public final FontTextView amountChargedLabel;
      public final FontBoldTextView balanceCheck1Text;
      public final FontTextView balanceCheckText;
      public final FontBoldTextView descriptionText;
      private final ColorStateList defaultStatusColors;
      private final Drawable.ConstantState defaultBarBackground;

      public TransactionViewHolder(View itemView) {
         super(itemView);
         this.itemView = itemView;
         this.colorBar = itemView.findViewById(R.id.view);
         this.statusText = itemView.findViewById(R.id.status);
         this.dateText = itemView.findViewById(R.id.txt_date);
         this.numberText = itemView.findViewById(R.id.number);
         this.idTxnLabel = itemView.findViewById(R.id.id_txn);
         this.amountText = itemView.findViewById(R.id.amount);
         this.amountChargedText = itemView.findViewById(R.id.amount_charged);
         this.providerText = itemView.findViewById(R.id.service_provider);
         this.txnAmtText = itemView.findViewById(R.id.txn_amt);
         this.txnIdText = itemView.findViewById(R.id.txn_id);
         this.amountChargedLabel = itemView.findViewById(R.id.amt_charged);
         this.balanceCheck1Text = itemView.findViewById(R.id.balancecheck1);
         this.balanceCheckText = itemView.findViewById(R.id.balancecheck);
         this.descriptionText = itemView.findViewById(R.id.descvalue);
         // These defaults are captured before any bind changes them, and they are what
         // onBindViewHolder restores for statuses it does not color.
         this.defaultStatusColors = this.statusText.getTextColors();
         Drawable background = this.colorBar.getBackground();
         // getConstantState may return null; in that case defaultBarBackground stays null and the
         // bar is later cleared.
         this.defaultBarBackground = background != null ? background.getConstantState() : null;
      }
   }
}
