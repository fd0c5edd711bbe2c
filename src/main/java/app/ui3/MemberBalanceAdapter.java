/*
 * Shows a list of members with their balance, outstanding amount, role, provider and mobile
 * number. Each row's mobile number, stock transfer button and collection update button get click
 * listeners that receive that row's IdentityInfo. Rows come from visibleMembers, which starts as
 * the same list as allMembers. After the text is filled, each bind recolours the row from the
 * stored "fontcolor" and "color" preferences.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.MemberBalanceActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.IdentityInfo;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class MemberBalanceAdapter extends RecyclerView.Adapter {
   public final Activity activity;
   public final Context context;
   /**
    * Kept beside visibleMembers, which is not final and is the list getItemCount and
    * onBindViewHolder read; both start as the same list object.
    */
   public final ArrayList<IdentityInfo> allMembers;
   public ArrayList<IdentityInfo> visibleMembers;

   @Override
   public final int getItemCount() {
      return this.visibleMembers.size();
   }

   /**
    * Binding runs in two separate try blocks, data first and colours second, so a failure in one
    * does not skip the other.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MemberBalanceViewHolder viewHolder = (MemberBalanceViewHolder)holder;

      try {
         IdentityInfo member = this.visibleMembers.get(position);
         FontBoldTextView mobileView = viewHolder.mobileView;
         // The field names do not match the views: pan fills the name view, aadhaar the provider
         // view, address the outstanding view, phone the role view and dob the mobile number view.
         viewHolder.balanceView.setText(member.balance);
         viewHolder.nameView.setText(member.pan);
         viewHolder.outstandingView.setText(member.address);
         viewHolder.roleView.setText(member.phone);
         viewHolder.providerView.setText(member.aadhaar);
         mobileView.setText(member.dob);
         // Tapping the mobile number hands this row's member to CallClickListener2.
         mobileView.setOnClickListener(new CallClickListener2(this, member));
         viewHolder.stockTransferButton.setOnClickListener(new StockTransferClickListener(this, member));
         viewHolder.collectionUpdateButton.setOnClickListener(new CollectionUpdateClickListener(this, member));
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         new PrefsStore(this.context);
         String fontColor = PrefsStore.getText("fontcolor");
         String color = PrefsStore.getText("color");
         // An empty fontcolor leaves the layout's text colours unchanged. A stored "#ffffff" is
         // replaced by black, so white text is never applied, and in that case the two buttons
         // keep their existing text colour. Any other value is applied as stored.
         if (fontColor.length() > 0) {
            if (fontColor.equals("#ffffff")) {
               viewHolder.nameView.setTextColor(Color.parseColor("#000000"));
               viewHolder.balanceView.setTextColor(Color.parseColor("#000000"));
               viewHolder.outstandingView.setTextColor(Color.parseColor("#000000"));
               viewHolder.roleView.setTextColor(Color.parseColor("#000000"));
               viewHolder.providerView.setTextColor(Color.parseColor("#000000"));
               viewHolder.numberView.setTextColor(Color.parseColor("#000000"));
               viewHolder.txnIdLabel.setTextColor(Color.parseColor("#000000"));
               viewHolder.txnIdView.setTextColor(Color.parseColor("#000000"));
               viewHolder.mobileView.setTextColor(Color.parseColor("#000000"));
               viewHolder.mobileLabel.setTextColor(Color.parseColor("#000000"));
            } else {
               // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as
               // a value without a leading #. The catch below then stops the colouring partway, so
               // some views may already have been recoloured.
               viewHolder.nameView.setTextColor(Color.parseColor(fontColor));
               viewHolder.balanceView.setTextColor(Color.parseColor(fontColor));
               viewHolder.outstandingView.setTextColor(Color.parseColor(fontColor));
               viewHolder.roleView.setTextColor(Color.parseColor(fontColor));
               viewHolder.providerView.setTextColor(Color.parseColor(fontColor));
               viewHolder.numberView.setTextColor(Color.parseColor(fontColor));
               viewHolder.txnIdLabel.setTextColor(Color.parseColor(fontColor));
               viewHolder.txnIdView.setTextColor(Color.parseColor(fontColor));
               viewHolder.stockTransferButton.setTextColor(Color.parseColor(fontColor));
               viewHolder.collectionUpdateButton.setTextColor(Color.parseColor(fontColor));
               viewHolder.mobileView.setTextColor(Color.parseColor(fontColor));
               viewHolder.mobileLabel.setTextColor(Color.parseColor(fontColor));
            }
         }

         // Button backgrounds use the separate "color" preference, so they are set even when
         // fontcolor is empty.
         if (color.length() > 0) {
            viewHolder.stockTransferButton.setBackgroundColor(Color.parseColor(color));
            viewHolder.collectionUpdateButton.setBackgroundColor(Color.parseColor(color));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Every row uses the member balance layout, whatever the viewType.
      View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.memberbalanceadapter, parent, false);
      return new MemberBalanceViewHolder(view);
   }

   /**
    * The members list is stored as both allMembers and visibleMembers without being copied.
    */
   public MemberBalanceAdapter(Context context, ArrayList<IdentityInfo> members, MemberBalanceActivity activity) {
     new HashMap();
     new ArrayList();
     this.context = context;
     this.allMembers = members;
     this.visibleMembers = members;
     this.activity = activity;
   }

   /**
    * Holds one member row's views, found once when the row layout is inflated.
    */
   public final class MemberBalanceViewHolder extends RecyclerView.ViewHolder {
      public final FontTextView roleView;
      public final FontBoldTextView mobileView;
      public final View itemView;
      public final Button_ipay stockTransferButton;
      public final FontBoldTextView outstandingView;
      public final FontTextView txnIdLabel;
      public final FontTextView numberView;
      public final FontTextView mobileLabel;
      public final FontTextView txnIdView;
      public final FontBoldTextView providerView;
      public final FontBoldTextView balanceView;
      public final Button_ipay collectionUpdateButton;
      public final FontBoldTextView nameView;

      public MemberBalanceViewHolder(View view) {
         super(view);
         this.itemView = view;
         FontBoldTextView keyView = (FontBoldTextView)view.findViewById(R.id.key);
         FontTextView valueView = (FontTextView)view.findViewById(R.id.value);
         this.nameView = (FontBoldTextView)view.findViewById(R.id.namevalue);
         this.balanceView = (FontBoldTextView)view.findViewById(R.id.balancevalue);
         this.outstandingView = (FontBoldTextView)view.findViewById(R.id.oustandingbalancevalue);
         this.roleView = (FontTextView)view.findViewById(R.id.rolevalue);
         this.collectionUpdateButton = (Button_ipay)view.findViewById(R.id.memcollectionupdate);
         this.stockTransferButton = (Button_ipay)view.findViewById(R.id.memstocktransfer);
         this.providerView = (FontBoldTextView)view.findViewById(R.id.service_provider);
         this.mobileView = (FontBoldTextView)view.findViewById(R.id.mobilenumbervalue);
         this.mobileLabel = (FontTextView)view.findViewById(R.id.mobnumber);
         this.numberView = (FontTextView)view.findViewById(R.id.number);
         this.txnIdLabel = (FontTextView)view.findViewById(R.id.txn_id);
         this.txnIdView = (FontTextView)view.findViewById(R.id.id_txn);
      }
   }
}
