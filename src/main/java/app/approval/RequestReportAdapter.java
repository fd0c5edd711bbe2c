/*
 * Binds a list of request rows, each a map of string fields, into report cards in a RecyclerView,
 * and sends presses on a card's two action buttons to a RechargeCallback. The caller passes the
 * row list, the callback and a type string. The list is kept by reference, and the item count and
 * click handlers read it at call time. Every row reports view type 1, so onCreateViewHolder builds
 * a ReportViewHolder, and onBindViewHolder fills it from keys such as status, name, date, account,
 * utype, vtype, button1 and button2. On a click, the button's label and the row's type choose
 * which callback method runs.
 */
package app.approval;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RequestReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onBindViewHolder reads every field through this, so after binding it holds the last row
     * bound.
     */
    public Map<String, String> currentItem;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public final RechargeCallback listener;
    /**
     * Mode string compared with "OTHERS" during binding to decide whether the status label is
     * shown. A null value makes onBindViewHolder throw.
     */
    public final String type;

    /**
     * Holder for the progress row inflated from item_progress when onCreateViewHolder gets view
     * type 0. It finds the progress bar but keeps no reference to it.
     */
    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadmore_progress);
        }
    }

    /**
     * Looks up the card's views once per holder so that each bind can reuse them. The two
     * Button_ipay views carry the row's actions.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView dateValue;
        public final Button_ipay firstButton;
        public final TextView headingView;
        public final TextView hintView;
        public final FontBoldTextView expiryDateValue;
        public final LinearLayout reasonLayout;
        public final FontBoldTextView reasonValue;
        public final LinearLayout remarksLayout;
        public final FontBoldTextView remarksValue;
        public final Button_ipay secondButton;
        public final TextView statusView;

        public ReportViewHolder(View view) {
            super(view);
            this.dateValue = (FontBoldTextView) view.findViewById(R.id.datevalue);
            this.expiryDateValue = (FontBoldTextView) view.findViewById(R.id.expirydatevalue);
            this.reasonValue = (FontBoldTextView) view.findViewById(R.id.reasonvalue);
            this.reasonLayout = (LinearLayout) view.findViewById(R.id.reasonlayout);
            this.remarksLayout = (LinearLayout) view.findViewById(R.id.remarkslayout);
            this.remarksValue = (FontBoldTextView) view.findViewById(R.id.remarksvalue);
            FontBoldTextView fontBoldTextView = (FontBoldTextView) view.findViewById(R.id.txnidvalue);
            this.statusView = (TextView) view.findViewById(R.id.statusshow);
            this.hintView = (TextView) view.findViewById(R.id.textforhint);
            this.headingView = (TextView) view.findViewById(R.id.headingtext);
            this.firstButton = (Button_ipay) view.findViewById(R.id.button1);
            this.secondButton = (Button_ipay) view.findViewById(R.id.button2);
        }
    }

    /**
     * Stores the given list itself, not a copy, so later edits by the caller change what the
     * adapter counts and what a click looks up. Rows are read as HashMap<String, String>.
     */
    public RequestReportAdapter(ArrayList arrayList, RechargeCallback approvalItemListener, String str) {
        this.items = arrayList;
        this.listener = approvalItemListener;
        this.type = str;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 1 for every position, whatever the list size, which selects the report card layout
     * in onCreateViewHolder.
     */
    public final int getItemViewType(int i) {
        this.items.size();
        return 1;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder b0Var, final int position) {
        getItemViewType(position);
        ReportViewHolder reportViewHolder = (ReportViewHolder) b0Var;
        // The fresh map is replaced at once by the row at this position.
        this.currentItem = new HashMap();
        this.currentItem = this.items.get(position);
        // The status label is visible only in OTHERS mode, but its text and color are still set
        // below in every mode.
        if (this.type.equals("OTHERS")) {
            reportViewHolder.statusView.setVisibility(View.VISIBLE);
        } else {
            reportViewHolder.statusView.setVisibility(View.GONE);
        }
        reportViewHolder.expiryDateValue.setText(this.currentItem.get("name"));
        if (this.currentItem.containsKey("date")) {
            reportViewHolder.dateValue.setText(this.currentItem.get("date"));
        }
        String statusText = "Status : " + this.currentItem.get("status");
        TextView textView = reportViewHolder.statusView;
        textView.setText(statusText);
        // A row without a status key throws NullPointerException here. Pending and Uploaded get
        // the same background. A status other than the four listed keeps whatever background the
        // recycled view already had.
        if (!this.currentItem.get("status").equals("Pending")) {
            if (this.currentItem.get("status").equals("Approved")) {
                textView.setBackgroundColor(Color.parseColor("#ff0a7e07"));
            } else if (this.currentItem.get("status").equals("Uploaded")) {
                textView.setBackgroundColor(Color.parseColor("#ff8000"));
            } else if (this.currentItem.get("status").equals("Rejected")) {
                textView.setBackgroundColor(Color.parseColor("#DC143C"));
            }
        } else {
            textView.setBackgroundColor(Color.parseColor("#ff8000"));
        }
        // Both buttons are hidden first because holders are recycled. A row lacking button1 or
        // button2 then shows no button left over from an earlier row.
        final Button_ipay button_ipay = reportViewHolder.firstButton;
        button_ipay.setVisibility(View.GONE);
        final Button_ipay button_ipay2 = reportViewHolder.secondButton;
        button_ipay2.setVisibility(View.GONE);
        // A missing account key leaves the reason section as the recycled view had it. An empty
        // value hides the section, and any other value is shown as the reason.
        if (this.currentItem.containsKey("account")) {
            if (this.currentItem.get("account").equals("")) {
                reportViewHolder.reasonLayout.setVisibility(View.GONE);
            } else {
                reportViewHolder.reasonLayout.setVisibility(View.VISIBLE);
                reportViewHolder.reasonValue.setText(this.currentItem.get("account"));
            }
        }
        // Same three-way rule for utype and the remarks section.
        if (this.currentItem.containsKey("utype")) {
            if (this.currentItem.get("utype").equals("")) {
                reportViewHolder.remarksLayout.setVisibility(View.GONE);
            } else {
                reportViewHolder.remarksLayout.setVisibility(View.VISIBLE);
                reportViewHolder.remarksValue.setText(this.currentItem.get("utype"));
            }
        }
        reportViewHolder.headingView.setText(this.currentItem.get("vtype"));
        // A button is shown only for a non-empty label. That label becomes its text and, on click,
        // picks the action.
        if (this.currentItem.containsKey("button2")) {
            if (this.currentItem.get("button2").equals("")) {
                button_ipay2.setVisibility(View.GONE);
            } else {
                button_ipay2.setVisibility(View.VISIBLE);
                button_ipay2.setText(this.currentItem.get("button2"));
            }
        }
        if (this.currentItem.containsKey("button1")) {
            if (this.currentItem.get("button1").equals("")) {
                button_ipay.setVisibility(View.GONE);
            } else {
                button_ipay.setVisibility(View.VISIBLE);
                button_ipay.setText(this.currentItem.get("button1"));
            }
        }
        // Captures the bind-time position and rereads the row from items at click time. A Download
        // label calls onPageLoaded. Cancel or Reject, in any letter case, calls onSubmitted with
        // the row id and the label. Otherwise, a row of type UPI ID WHITELIST with a selection key
        // calls onOrderCreated with a null last argument, and every other row calls
        // onPaymentStarted. For example, the label reject at position 3 gives onSubmitted(3, id,
        // "reject").
        button_ipay2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                int i = position;
                HashMap hashMap = RequestReportAdapter.this.items.get(i);
                boolean equalsIgnoreCase = ((String) hashMap.get("button2")).equalsIgnoreCase("Download");
                RechargeCallback rechargeCallback = RequestReportAdapter.this.listener;
                if (equalsIgnoreCase) {
                    rechargeCallback.onPageLoaded(i);
                } else if (((String) hashMap.get("button2")).equalsIgnoreCase("Cancel") || ((String) hashMap.get("button2")).equalsIgnoreCase("Reject")) {
                    rechargeCallback.onSubmitted(i, (String) hashMap.get("id"), (String) hashMap.get("button2"));
                } else if (((String) hashMap.get("type")).equals("UPI ID WHITELIST")) {
                    if (hashMap.containsKey("selection")) {
                        try {
                            // Exceptions thrown by onOrderCreated are caught and printed, so they
                            // do not leave the click handler.
                            RequestReportAdapter.this.listener.onOrderCreated(i, (String) hashMap.get("auth_type"), (String) hashMap.get("doc_status"), (String) hashMap.get("id"), (String) hashMap.get("doc_no_status"), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        rechargeCallback.onPaymentStarted(i, (String) hashMap.get("auth_type"), (String) hashMap.get("doc_status"), (String) hashMap.get("id"), (String) hashMap.get("doc_no_status"));
                    }
                } else {
                    rechargeCallback.onPaymentStarted(i, (String) hashMap.get("auth_type"), (String) hashMap.get("doc_status"), (String) hashMap.get("id"), (String) hashMap.get("doc_no_status"));
                }
            }
        });
        // Same dispatch as the second button, keyed on the button1 label instead.
        button_ipay.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                int i = position;
                HashMap hashMap = RequestReportAdapter.this.items.get(i);
                boolean equalsIgnoreCase = ((String) hashMap.get("button1")).equalsIgnoreCase("Download");
                RechargeCallback rechargeCallback = RequestReportAdapter.this.listener;
                if (equalsIgnoreCase) {
                    rechargeCallback.onPageLoaded(i);
                } else if (((String) hashMap.get("button1")).equalsIgnoreCase("Cancel") || ((String) hashMap.get("button1")).equalsIgnoreCase("Reject")) {
                    rechargeCallback.onSubmitted(i, (String) hashMap.get("id"), (String) hashMap.get("button1"));
                } else if (((String) hashMap.get("type")).equals("UPI ID WHITELIST")) {
                    if (hashMap.containsKey("selection")) {
                        try {
                            RequestReportAdapter.this.listener.onOrderCreated(i, (String) hashMap.get("auth_type"), (String) hashMap.get("doc_status"), (String) hashMap.get("id"), (String) hashMap.get("doc_no_status"), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        rechargeCallback.onPaymentStarted(i, (String) hashMap.get("auth_type"), (String) hashMap.get("doc_status"), (String) hashMap.get("id"), (String) hashMap.get("doc_no_status"));
                    }
                } else {
                    rechargeCallback.onPaymentStarted(i, (String) hashMap.get("auth_type"), (String) hashMap.get("doc_status"), (String) hashMap.get("id"), (String) hashMap.get("doc_no_status"));
                }
            }
        });
    }

    /**
     * Type 0 inflates the progress row, type 1 the report card, and any other type returns null.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            return new LoadMoreViewHolder(from.inflate(R.layout.item_progress, viewGroup, false));
        }
        if (i != 1) {
            return null;
        }
        return new ReportViewHolder(from.inflate(R.layout.duprequestreport, viewGroup, false));
    }
}
