/*
 * Binds a list of transaction maps to card rows. Each row shows account, amount, service and
 * status text, a provider logo loaded by Glide from the stored domain, and a color chosen by
 * status. Rows whose map has a status get a card click handler built from this adapter and that
 * row's map; other rows have the handler cleared. Besides the list, the adapter exposes public
 * fields for dialogs, popups, inputs and request results. showMessageDialog builds an OK-only
 * dialog from errorMessage.
 */
package app.ui3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SubmitCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.obvorio.MarkAsCreditReport;

import java.util.ArrayList;
import java.util.HashMap;

public final class CreditTransactionAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public String status;
    public String errorMessage;
    public String account;
    public String userId;
    public String recordId;
    public final SubmitCallback listener;
    public String responseText;
    public Button_ipay primaryButton;
    public final PrefsStore prefs;
    public ErrorDialog progressDialog;
    public String reference;
    public Button_ipay secondaryButton;
    public ProgressDialog2 dialogListener;
    public PopupWindow popup;
    public ArrayList<String> options;
    public Edittext_ipay amountInput;
    public Edittext_ipay remarksInput;
    /**
     * The initial list is replaced by the constructor's list. The adapter keeps a reference to the
     * caller's list, so changes the caller makes show up after a notify call.
     */
    public ArrayList<HashMap<String, String>> transactions = androidx.appcompat.app.ScreenSteps.newList();

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final FontTextView dateText;
        public final View itemView;
        public final ImageView logo;
        public final FontBoldTextView amountText;
        public final FontBoldTextView nameText;
        public final FontBoldTextView statusText;
        /**
         * The color is captured from the layout before any bind changes it. A recycled row that
         * was tinted yellow or green can then be returned to its original color.
         */
        public final android.content.res.ColorStateList defaultStatusColor;

        public TransactionViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.logo = (ImageView) view.findViewById(ViewIds.mvImage);
            this.nameText = (FontBoldTextView) view.findViewById(ViewIds.mvName);
            this.dateText = (FontTextView) view.findViewById(ViewIds.tvDate);
            this.amountText = (FontBoldTextView) view.findViewById(ViewIds.tvAmount);
            this.statusText = (FontBoldTextView) view.findViewById(ViewIds.tvSuccessStatus);
            this.defaultStatusColor = this.statusText.getTextColors();
            this.card = (CardView) view.findViewById(ViewIds.shadow_view);
        }
    }

    public CreditTransactionAdapter(MarkAsCreditReport activity, SubmitCallback listener, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        this.prefs = new PrefsStore(activity);
        this.transactions = list;
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.customersearchnewlayout, parent, false));
    }

    public int getItemCount() {
        return this.transactions.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        // Any failure while binding is printed and leaves the row partly filled.
        try {
            HashMap<String, String> data = this.transactions.get(position);
            viewHolder.nameText.setText(data.get("account"));
            viewHolder.amountText.setText(data.get("amount"));
            viewHolder.dateText.setText(data.get("service"));
            viewHolder.statusText.setText(data.get("status"));
            // The URL is the stored domain, then "/images/services/", then provider_key, then
            // ".png". For example, key "abc" gives "<domain>/images/services/abc.png". centerCrop
            // fills the ImageView, and DiskCacheStrategy.ALL keeps both source and transformed
            // images on disk.
            com.bumptech.glide.Glide.with(this.activity).load(PrefsStore.getText("domain") + "/images/services/" + data.get("provider_key") + ".png").centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.logo);
            // Statuses other than Pending, Success and Received use the view's original color.
            if ("Pending".equals(data.get("status"))) {
                // Status matching is exact and case-sensitive. "Pending" turns yellow, but
                // "pending" falls to the default branch.
                viewHolder.statusText.setTextColor(this.activity.getResources().getColor(R.color.yellow_a700));
            } else if ("Success".equals(data.get("status")) || "Received".equals(data.get("status"))) {
                viewHolder.statusText.setTextColor(this.activity.getResources().getColor(R.color.green_success));
            } else {
                viewHolder.statusText.setTextColor(viewHolder.defaultStatusColor);
            }
            // Passing null removes a handler left from the row's earlier use, so a row without a
            // status does not keep another row's click action.
            viewHolder.card.setOnClickListener(data.get("status") != null ? new PendingStatusClickListener(this, data) : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog() {
        // A new dialog is created on every call and stored in progressDialog, replacing any
        // earlier reference.
        this.progressDialog = new ErrorDialog(this.activity);
        this.progressDialog.setTitle("");
        // A null or empty errorMessage gets the generic text instead.
        if (this.errorMessage == null || this.errorMessage.length() <= 0) {
            this.progressDialog.setMessage("Oops Something Went Wrong");
        } else {
            this.progressDialog.setMessage(this.errorMessage);
        }
        this.progressDialog.showOkButton();
        // NoOpDialogCallback makes the OK action run no extra code.
        this.progressDialog.setOnOkClick(new NoOpDialogCallback());
        this.progressDialog.show();
    }
}
