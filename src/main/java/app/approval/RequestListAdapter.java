/*
 * Binds a list of request rows, each a map of string fields, to cards showing heading, hint in the
 * chosen language, status, dates, transaction id, optional reason and remarks, and up to two
 * action buttons. A button's label chooses which RechargeCallback method gets the click: Download,
 * Cancel or Reject, a row holding a selection list, or anything else. Before any of these, the
 * row's English hint is saved in the preferences store under "hintshow". Every position reports
 * the item view type, so the progress holder is never created by this adapter.
 */
package app.approval;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RequestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Preferences store opened on the activity; each button click writes the clicked row's English
    // hint into it.
    public final PrefsStore analytics;
    public final String approvalType;

    // Replaced by the caller's list in the constructor, so the adapter reads the same list object
    // the caller holds.
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public final String language;
    // Written by the button handlers just before calling back: the row's status hint, or "NA" when
    // that hint is empty.
    public String docStatusText = "";
    public String docNoStatusText = "";
    // Set on every bind, so it refers to the row bound most recently, not to any particular card.
    public Map<String, String> item;
    public final RechargeCallback actionListener;

    // approvalType decides whether the status label is visible, and language picks which hint key
    // is shown.
    public RequestListAdapter(ArrayList<HashMap<String, String>> items, RequestApprovalActivity requestApprovalActivity, String language, RechargeCallback actionListener, String approvalType) {
        this.items = items;
        this.language = language;
        this.actionListener = actionListener;
        this.approvalType = approvalType;
        this.analytics = new PrefsStore(requestApprovalActivity);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, the item card, whatever the list size.
        items.size();
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 inflates the loading row and type 1 the item card.
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(inflater.inflate(R.layout.item_progress, parent, false));
            case 1:
                return new ItemViewHolder(inflater.inflate(R.layout.newrequestreport, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);
        // The cast holds because getItemViewType only yields 1, so every holder is an
        // ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        item = new HashMap<>();
        // item now refers to the stored row itself, not to the map created on the line above.
        item = items.get(position);

        // Language values other than Tamil, English and Malayalam leave the hint untouched, so a
        // recycled card keeps the hint of its earlier row.
        if (language.equals("Tamil")) {
            ((ItemViewHolder) holder).hintView.setText(item.get("hint_ta"));
        } else if (language.equals("English")) {
            ((ItemViewHolder) holder).hintView.setText(item.get("hint_en"));
        } else if (language.equals("Malayalam")) {
            ((ItemViewHolder) holder).hintView.setText(item.get("hint_ma"));
        }

        // Without the key the button keeps whatever color it had; an empty value gives the default
        // color, and any other value must be a string Color.parseColor accepts, or binding throws.
        if (item.containsKey("button1_bgcolor")) {
            if (item.get("button1_bgcolor").equals("")) {
                ((ItemViewHolder) holder).button1.setBackgroundColor(Color.parseColor("#ff2a2e93"));
            } else {

                ((ItemViewHolder) holder).button1.setBackgroundColor(Color.parseColor(item.get("button1_bgcolor")));
            }
        }


        // Same color rule as button1, read from button2's key.
        if (item.containsKey("button2_bgcolor")) {
            if (item.get("button2_bgcolor").equals("")) {
                ((ItemViewHolder) holder).button2.setBackgroundColor(Color.parseColor("#ff2a2e93"));
            } else {
                ((ItemViewHolder) holder).button2.setBackgroundColor(Color.parseColor(item.get("button2_bgcolor")));
            }
        }

        // The label is visible only when approvalType is "OTHERS", though its text and color are
        // still set below for every row.
        if (approvalType.equals("OTHERS")) {
            itemViewHolder.statusView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.statusView.setVisibility(View.GONE);
        }

        // Each comparison below calls equals on the "status" value, so every row must carry that
        // key for binding to finish.
        TextSteps.appendAndShow(new StringBuilder("Status : "), item.get("status"), itemViewHolder.statusView);

        // Pending and Uploaded share one color, and Rejected and Cancelled share another. Any
        // other status gets a transparent background.
        if (item.get("status").equals("Pending")) {
            itemViewHolder.statusView.setBackgroundColor(Color.parseColor("#ff8000"));
        } else if (item.get("status").equals("Approved")) {
            itemViewHolder.statusView.setBackgroundColor(Color.parseColor("#ff0a7e07"));
        } else if (item.get("status").equals("Uploaded")) {
            itemViewHolder.statusView.setBackgroundColor(Color.parseColor("#ff8000"));
        } else if (item.get("status").equals("Rejected") || item.get("status").equals("Cancelled")) {
            itemViewHolder.statusView.setBackgroundColor(Color.parseColor("#DC143C"));
        } else {
            itemViewHolder.statusView.setBackgroundColor(Color.TRANSPARENT);
        }

        itemViewHolder.expiryDateValue.setText(item.get("expiry_date"));
        itemViewHolder.dateValue.setText(item.get("date"));
        itemViewHolder.txnIdValue.setText(item.get("txn_id"));


        // Reason and remarks show only for a non-empty value; when the key is absent the layout
        // keeps the visibility it had for its previous row.
        if (item.containsKey("reason")) {
            if (item.get("reason").equals("")) {
                itemViewHolder.reasonLayout.setVisibility(View.GONE);
            } else {
                itemViewHolder.reasonLayout.setVisibility(View.VISIBLE);
                itemViewHolder.reasonValue.setText(item.get("reason"));
            }
        }

        if (item.containsKey("remarks")) {
            if (item.get("remarks").equals("")) {
                itemViewHolder.remarksLayout.setVisibility(View.GONE);
            } else {
                itemViewHolder.remarksLayout.setVisibility(View.VISIBLE);
                itemViewHolder.remarksValue.setText(item.get("remarks"));
            }
        }

        itemViewHolder.headingView.setText(item.get("type"));

        // An empty label hides the button; otherwise the label becomes its text, and the click
        // handler later compares that same label.
        if (item.containsKey("button2")) {
            if (item.get("button2").equals("")) {
                itemViewHolder.button2.setVisibility(View.GONE);
            } else {
                itemViewHolder.button2.setVisibility(View.VISIBLE);
                itemViewHolder.button2.setText(item.get("button2"));
            }
        }
        if (item.containsKey("button1")) {
            if (item.get("button1").equals("")) {
                itemViewHolder.button1.setVisibility(View.GONE);
            } else {
                itemViewHolder.button1.setVisibility(View.VISIBLE);
                itemViewHolder.button1.setText(item.get("button1"));
            }
        }

        // position is fixed at bind time but items.get(position) is read at click time, so the
        // handler acts on whatever row then sits at that index.
        itemViewHolder.button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // The English hint is saved before every branch, Download included.
                analytics.putText("hintshow",items.get(position).get("hint_en"));
                // Labels are compared ignoring case: "Download" goes to onPageLoaded, and "Cancel"
                // or "Reject" to onSubmitted with the row id and the label. Otherwise a row with a
                // "selection" entry goes to onOrderCreated and any other row to onPaymentStarted.
                if (items.get(position).get("button2").equalsIgnoreCase("Download")) {
                    actionListener.onPageLoaded(position);
                } else if ((items.get(position).get("button2").equalsIgnoreCase("Cancel")) || (items.get(position).get("button2").equalsIgnoreCase("Reject"))) {

                    actionListener.onSubmitted(position, items.get(position).get("id"), items.get(position).get("button2"));
                }
                else if (items.get(position).containsKey("selection")) {
                    try {
                        // Empty hints become "NA", and each value sent joins status and hint with
                        // a comma, so doc_status "1" with an empty hint is sent as "1,NA".
                        if (items.get(position).get("doc_status_hint").equals("")) {
                            docStatusText = "NA";
                        } else {
                            docStatusText = items.get(position).get("doc_status_hint");
                        }

                        if (items.get(position).get("doc_no_status_hint").equals("")) {
                            docNoStatusText = "NA";
                        } else {
                            docNoStatusText = items.get(position).get("doc_no_status_hint");
                        }

                        // The row is cast to a raw Map because "selection" holds a list of maps
                        // although the row is declared with String values; the typed get would
                        // apply a String cast to it.
                        List<Map> selectionList = (List<Map>) ((Map) items.get(position)).get("selection");
                        actionListener.onOrderCreated(position, items.get(position).get("auth_type"),
                                items.get(position).get("doc_status") + "," + docStatusText, items.get(position).get("id"), items.get(position).get("doc_no_status") + "," + docNoStatusText, selectionList);

                    } catch (Exception e) {
                        // Any exception in this branch, such as a missing hint key, is printed and
                        // the click ends without a callback.
                        e.printStackTrace();
                    }

                }
                else {

                    // Same "NA" rule and comma join as the selection branch, without the selection
                    // list and outside a try block.
                    if (items.get(position).get("doc_status_hint").equals("")) {
                        docStatusText = "NA";
                    } else {
                        docStatusText = items.get(position).get("doc_status_hint");
                    }

                    if (items.get(position).get("doc_no_status_hint").equals("")) {
                        docNoStatusText = "NA";
                    } else {
                        docNoStatusText = items.get(position).get("doc_no_status_hint");
                    }
                    actionListener.onPaymentStarted(position, items.get(position).get("auth_type"), items.get(position).get("doc_status") + "," + docStatusText, items.get(position).get("id"), items.get(position).get("doc_no_status") + "," + docNoStatusText);
                }

            }


        });


        // button1 runs the same chain as button2, reading its own label from "button1".
        itemViewHolder.button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                analytics.putText("hintshow",items.get(position).get("hint_en"));
                if (items.get(position).get("button1").equalsIgnoreCase("Download")) {
                    actionListener.onPageLoaded(position);
                } else if ((items.get(position).get("button1").equalsIgnoreCase("Cancel")) || (items.get(position).get("button1").equalsIgnoreCase("Reject"))) {

                    actionListener.onSubmitted(position, items.get(position).get("id"), items.get(position).get("button1"));
                }
                else if (items.get(position).containsKey("selection")) {
                    try {

                        if (items.get(position).get("doc_status_hint").equals("")) {
                            docStatusText = "NA";
                        } else {
                            docStatusText = items.get(position).get("doc_status_hint");
                        }

                        if (items.get(position).get("doc_no_status_hint").equals("")) {
                            docNoStatusText = "NA";
                        } else {
                            docNoStatusText = items.get(position).get("doc_no_status_hint");
                        }
                        List<Map> selectionList = (List<Map>) ((Map) items.get(position)).get("selection");

                        actionListener.onOrderCreated(position, items.get(position).get("auth_type"),
                                items.get(position).get("doc_status") + "," + docStatusText, items.get(position).get("id"), items.get(position).get("doc_no_status") + "," + docNoStatusText, selectionList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                else {

                    if(items.get(position).get("doc_status_hint").equals("")){
                        docStatusText = "NA";
                    }else{
                        docStatusText = items.get(position).get("doc_status_hint");
                    }

                    if(items.get(position).get("doc_no_status_hint").equals("")){
                        docNoStatusText = "NA";
                    }else{
                        docNoStatusText = items.get(position).get("doc_no_status_hint");
                    }
                    actionListener.onPaymentStarted(position, items.get(position).get("auth_type"),items.get(position).get("doc_status") + "," + docStatusText, items.get(position).get("id"),items.get(position).get("doc_no_status") + "," + docNoStatusText);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Every entry in the list is drawn as one item card.
        return items.size();
    }

    // Holds the card's views, looked up once when the card is inflated so binding doesn't search
    // the view tree again.
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView dateValue;
        public final FontBoldTextView expiryDateValue;
        public final FontBoldTextView txnIdValue;
        public final FontBoldTextView reasonValue;
        public final FontBoldTextView remarksValue;

        public final LinearLayout reasonLayout;
        public final LinearLayout remarksLayout;

        public final TextView headingView;
        public final TextView hintView;
        public final TextView statusView;

        public final Button_ipay button1;
        public final Button_ipay button2;

        public ItemViewHolder(View paramView) {
            super(paramView);
            button1 = (Button_ipay) paramView.findViewById(R.id.button1);
            button2 = (Button_ipay) paramView.findViewById(R.id.button2);

            dateValue = paramView.findViewById(R.id.datevalue);
            expiryDateValue = paramView.findViewById(R.id.expirydatevalue);
            txnIdValue = paramView.findViewById(R.id.txnidvalue);

            reasonValue = paramView.findViewById(R.id.reasonvalue);
            remarksValue = paramView.findViewById(R.id.remarksvalue);
            reasonLayout = paramView.findViewById(R.id.reasonlayout);
            remarksLayout = paramView.findViewById(R.id.remarkslayout);

            headingView = paramView.findViewById(R.id.headingtext);
            hintView = paramView.findViewById(R.id.textforhint);
            statusView = paramView.findViewById(R.id.statusshow);
        }
    }


    // Holder for the item_progress layout, meant for view type 0.
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View paramView) {
            super(paramView);
            ProgressBar localProgressBar = (ProgressBar) paramView.findViewById(R.id.loadmore_progress);

        }
    }
}
