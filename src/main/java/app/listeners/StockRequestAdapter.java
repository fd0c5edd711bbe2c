/*
 * RecyclerView adapter for the stock request list in StockRequestDistributor. Each row shows a
 * StockRequestObject's user id, type, amounts, dates, remarks, name and balance. The status
 * button's label and colour depend on the row status, the logged-in user id and the role id from
 * preferences. On every bind, the reject and status buttons get new click listeners built from the
 * row position, this adapter and the row object.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.StockRequestDistributor;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.model.StockRequestObject;

import app.prefs.PrefsStore;
import utils.PrefsHelper;

import java.util.ArrayList;

public final class StockRequestAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this default with the caller's list, which is used as is rather
     * than copied.
     */
    public ArrayList<StockRequestObject> items = new ArrayList<>();
    public final Context context;
    public final PrefsStore session;
    /**
     * Stored from the constructor; onBindViewHolder never calls it.
     */
    public final StockRequestDistributor.RequestActionHandler listener;

    /**
     * Holds the row views looked up once in the stockrequestdistributor layout, so binding does
     * not search the view tree again.
     */
    public final class StockRequestViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView userIdView;
        public final FontBoldTextView typeView;
        public final FontBoldTextView reqAmountView;
        public final FontBoldTextView amountView;
        public final Button_ipay statusButton;
        public final Button_ipay rejectionButton;
        public final FontBoldTextView reqDateView;
        public final FontBoldTextView resDateView;
        public final FontBoldTextView remarksView;
        public final FontBoldTextView nameView;
        public final FontBoldTextView balanceView;

        public StockRequestViewHolder(View view) {
            super(view);
            this.userIdView = (FontBoldTextView) view.findViewById(R.id.stockuseridvalue);
            this.typeView = (FontBoldTextView) view.findViewById(R.id.stocktypevalue);
            this.reqAmountView = (FontBoldTextView) view.findViewById(R.id.reqamountvalue);
            this.amountView = (FontBoldTextView) view.findViewById(R.id.amountvalue);
            this.statusButton = (Button_ipay) view.findViewById(R.id.statusvalue);
            this.rejectionButton = (Button_ipay) view.findViewById(R.id.rejectionvalue);
            this.reqDateView = (FontBoldTextView) view.findViewById(R.id.reqdatevalue);
            this.resDateView = (FontBoldTextView) view.findViewById(R.id.resdatevalue);
            this.remarksView = (FontBoldTextView) view.findViewById(R.id.remarksvalue);
            this.nameView = (FontBoldTextView) view.findViewById(R.id.namevalue);
            this.balanceView = (FontBoldTextView) view.findViewById(R.id.balancevalue);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public StockRequestAdapter(StockRequestDistributor stockRequestDistributor, ArrayList arrayList, StockRequestDistributor.RequestActionHandler requestActionHandler) {
        new ArrayList<>();
        new ArrayList<>();
        this.context = stockRequestDistributor;
        // This PrefsStore over the distributor context is the session whose "roleid" binding reads
        // through getPrefInt.
        this.session = new PrefsStore(stockRequestDistributor);
        this.items = arrayList;
        this.listener = requestActionHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without being attached to the parent, which RecyclerView requires;
        // the holder then finds the row views.
        return new StockRequestViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.stockrequestdistributor, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StockRequestViewHolder stockRequestViewHolder = (StockRequestViewHolder) viewHolder;
        StockRequestObject stockRequestObject = this.items.get(i);
        FontBoldTextView futureCallback = stockRequestViewHolder.amountView;
        // Amounts get a rupee prefix, so an app amount of "500" shows as "₹ 500".
        futureCallback.setText("₹ " + stockRequestObject.getApp_amount());
        stockRequestViewHolder.remarksView.setText(stockRequestObject.getRemarks());
        stockRequestViewHolder.nameView.setText(stockRequestObject.getName());
        stockRequestViewHolder.balanceView.setText(stockRequestObject.getBalance());
        // The zero timestamp "0000-00-00 00:00:00" means no date and shows as "------". The same
        // rule applies to the process date below.
        if (stockRequestObject.getReq_date().equalsIgnoreCase("0000-00-00 00:00:00")) {
            stockRequestViewHolder.reqDateView.setText("------");
        } else {
            stockRequestViewHolder.reqDateView.setText(stockRequestObject.getReq_date());
        }
        if (stockRequestObject.getProcess_date().equalsIgnoreCase("0000-00-00 00:00:00")) {
            stockRequestViewHolder.resDateView.setText("------");
        } else {
            stockRequestViewHolder.resDateView.setText(stockRequestObject.getProcess_date());
        }
        // The reject button is gone (8) for rows that are not Pending. It is visible (0) only for roleid 6
        // when "rejon" is set to something other than empty or "off", and gone (8) otherwise.
        if (stockRequestObject.getStatus().equals("Pending")) {
            stockRequestViewHolder.rejectionButton.setVisibility(PrefsHelper.getPrefInt(this.session, "roleid") == 6 && !PrefsHelper.getText("rejon").equals("") && !PrefsHelper.getText("rejon").equals("off") ? 0 : 8);
        } else {
            stockRequestViewHolder.rejectionButton.setVisibility(View.GONE);
        }
        // Labels are tried in order. The user's own pending request gets "Waiting For Approval".
        // Role 3 and above, except role 9 on a pending row, gets the detailed labels. Anyone else
        // gets "Waiting For Update".
        if (stockRequestObject.getStatus().equals("Pending") && PrefsHelper.getText("userid").equals(stockRequestObject.getUserid())) {
            stockRequestViewHolder.statusButton.setText("Waiting For Approval");
            stockRequestViewHolder.statusButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.button_inside_orange));
        } else if (PrefsHelper.getPrefInt(this.session, "roleid") >= 3 && (Integer.parseInt(PrefsHelper.getText("roleid")) != 9 || !stockRequestObject.getStatus().equals("Pending"))) {
            // A pending request whose parent is the logged-in user is offered for update.
            if (stockRequestObject.getParent().equals(PrefsHelper.getText("userid")) && stockRequestObject.getStatus().equals("Pending")) {
                stockRequestViewHolder.statusButton.setText("Click here to Update");
                stockRequestViewHolder.statusButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.button_inside_orange));
            } else if (stockRequestObject.getStatus().equalsIgnoreCase("Rejected")) {
                stockRequestViewHolder.statusButton.setText("Rejected");
                stockRequestViewHolder.statusButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.rounded_button_red));
            } else if (stockRequestObject.getStatus().equalsIgnoreCase("Approved")) {
                stockRequestViewHolder.statusButton.setText("Approved");
                stockRequestViewHolder.statusButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.button_inside_green));
            } else {
                stockRequestViewHolder.statusButton.setText("Waiting For Update");
                stockRequestViewHolder.statusButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.button_inside_orange));
            }
        } else {
            stockRequestViewHolder.statusButton.setText("Waiting For Update");
            stockRequestViewHolder.statusButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.button_inside_orange));
        }
        // Listeners are set again on each bind because holders are reused. Position i is captured
        // now, so it no longer matches the row if rows move without a rebind.
        stockRequestViewHolder.rejectionButton.setOnClickListener(new StockRequestClickListener3(i, this, stockRequestObject));
        stockRequestViewHolder.statusButton.setOnClickListener(new StockRequestClickListener(i, this, stockRequestObject));
        stockRequestViewHolder.userIdView.setText(stockRequestObject.getUserid());
        stockRequestViewHolder.typeView.setText(stockRequestObject.getType());
        FontBoldTextView futureCallback22 = stockRequestViewHolder.reqAmountView;
        futureCallback22.setText("₹ " + stockRequestObject.getReqamount());
        try {
            new PrefsStore(this.context);
            String text = PrefsHelper.getText("fontcolor");
            if (text != null && text.length() > 0) {
                text.equals("#ffffff");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
