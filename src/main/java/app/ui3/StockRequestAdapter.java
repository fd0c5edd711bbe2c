/*
 * Lists stock requests from StockRequestObject models in a RecyclerView. Each bind writes the
 * model's amounts with a rupee prefix, remarks, user id, type, request and process dates, and
 * status into the holder's text views. A date equal to the all-zero timestamp text is shown as
 * dashes. The status is coloured by its value, and statuses not listed fall back to the colour
 * captured from the layout when the holder was made.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.StockRequestActivity;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.model.StockRequestObject;

import java.util.ArrayList;

public final class StockRequestAdapter extends RecyclerView.Adapter<StockRequestAdapter.StockRequestViewHolder> {
    public final Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference and read directly by
     * getItemCount and onBindViewHolder.
     */
    public ArrayList<StockRequestObject> requests = new ArrayList<>();

    public StockRequestAdapter(StockRequestActivity activity, ArrayList<StockRequestObject> parentArrayList) {
        new ArrayList<>();
        new ArrayList<>();
        context=activity;
        new PrefsStore(activity);
        requests=parentArrayList;
    }
    @NonNull
    @Override
    public StockRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.stockrequestdata, parent, false);
        return new StockRequestAdapter.StockRequestViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull StockRequestAdapter.StockRequestViewHolder holder, int position) {
        StockRequestObject model= requests.get(position);
        // The amount view gets getApp_amount and reqAmount gets getReqamount, each prefixed with
        // the rupee sign and a space; a null value shows as "₹ null".
        holder.amount.setText("₹ "+model.getApp_amount());
        holder.remarks.setText(model.getRemarks());


        // Each date test ignores case but needs the whole text to match; a null date throws, and
        // any other text, even another way of writing a zero date, is shown as is.
        if(model.getReq_date().equalsIgnoreCase("0000-00-00 00:00:00")){
            holder.reqDate.setText("------");
        }
        else{
            holder.reqDate.setText(model.getReq_date());
        }

        if(model.getProcess_date().equalsIgnoreCase("0000-00-00 00:00:00")){
            holder.resDate.setText("------");
        }
        else{
            holder.resDate.setText(model.getProcess_date());
        }


        holder.userId.setText(model.getUserid());
        holder.type.setText(model.getType());
        String resultString = "₹ "+model.getReqamount();
        holder.reqAmount.setText(resultString);
        // Status matching ignores case. A status not listed here uses the layout's default text
        // colour.
        if(model.getStatus().equalsIgnoreCase("REFUND")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.on_hold_yellow));
        }
        else if(model.getStatus().equalsIgnoreCase("REVERSAL")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else if(model.getStatus().equalsIgnoreCase("Approved")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.darkgreen));
        }
        else if(model.getStatus().equalsIgnoreCase("REVIEW")) {
            // REVIEW and PENDING share the warning colour, so only their text tells them apart.
            holder.status.setTextColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
        }
        else if(model.getStatus().equalsIgnoreCase("PENDING")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
        }
        else {
            // Holders are recycled, so without this reset a row reused for an unlisted status
            // would keep the colour of the status it showed before.
            holder.status.setTextColor(holder.defaultStatusColors);
        }
        holder.status.setText(model.getStatus());
        try {

            PrefsStore store=new PrefsStore(context);
            String hexValue = store.getText("fontcolor");

            if (hexValue!= null) {
                if (hexValue.length() > 0) {
                    if (hexValue.equals("#ffffff")) {

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return requests.size();
    }

    public final class StockRequestViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView userId;
        public final FontBoldTextView type;
        public final FontBoldTextView reqAmount;
        public final FontBoldTextView amount;
        public final FontBoldTextView status;
        public final FontBoldTextView reqDate;
        public final FontBoldTextView resDate;
        public final FontBoldTextView remarks;
        private final ColorStateList defaultStatusColors;

        public StockRequestViewHolder(@NonNull View view) {
            super(view);
            userId= view.findViewById(R.id.stockuseridvalue);
            FontBoldTextView parent = view.findViewById(R.id.stockparentvalue);
            type = view.findViewById(R.id.stocktypevalue);
            reqAmount = view.findViewById(R.id.reqamountvalue);
            amount = view.findViewById(R.id.amountvalue);
            status = view.findViewById(R.id.statusvalue);
            // Read right after lookup, before any bind changes it, so it holds the status colour
            // defined in the item layout.
            defaultStatusColors = status.getTextColors();
            reqDate = view.findViewById(R.id.reqdatevalue);
            resDate = view.findViewById(R.id.resdatevalue);
            remarks = view.findViewById(R.id.remarksvalue);
        }
    }


}
