/*
 * RecyclerView adapter for invoice-history rows held as string maps. Each data row shows two
 * remarks, a user id, a month and year, two download links and two upload buttons whose text and
 * colours come from the "status" and "status2" codes. While isLoadingAdded is true, the last
 * position is drawn as a load-more spinner (view type 0) and every other position as a data row
 * (type 1). Clicks are reported to the listener along with the row's bind-time position and map
 * values.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;
import app.util.LogUtils;
import com.ixdenia.Invoicehistory.InvoiceHistoryActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class InvoiceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. A data row needs the keys remark, remark2, status, status2, userid,
     * month, year and download. It also needs the upload keys read in the click handlers. A
     * missing key yields null, and the equals calls below then throw.
     */
    public ArrayList<HashMap<String, String>> items;

    public final RechargeCallback listener;

    /**
     * The constructor points this at the same list object as items, so it sees the same changes
     * until one of the two fields is reassigned.
     */
    public ArrayList<HashMap<String, String>> originalItems = new ArrayList<>();

    /**
     * When true, the final entry of items is drawn as the spinner. getItemCount still counts it,
     * so that entry must be a placeholder rather than a real invoice.
     */
    public boolean isLoadingAdded = false;

    public InvoiceHistoryAdapter(Context context, InvoiceHistoryActivity.InvoiceActionCallback listener, ArrayList<HashMap<String, String>> arrayList) {
        this.originalItems = arrayList;
        this.listener = listener;
        this.items = arrayList;
        new PrefsStore(context);
    }

    @Override
    public int getItemCount() {
        // This count includes the trailing placeholder while loading.
        return this.items.size();
    }

    /**
     * Returns 0 only for the last position while isLoadingAdded is true, and 1 otherwise. With 10
     * items and loading on, position 9 gives 0 and positions 0 to 8 give 1. With loading off,
     * every position gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        StringBuilder sb = new StringBuilder();
        sb.append(position);

        Log.d("postion", sb.toString());
        LogUtils.logBoolean(new StringBuilder(""), this.isLoadingAdded, "isloadingadddred");

        // The last row shows the load-more progress while more items are being loaded
        return (position == this.items.size() - 1 && this.isLoadingAdded) ? 0 : 1;
    }

    /**
     * Binds a row by recomputing its view type instead of reading the holder's type. If
     * isLoadingAdded changed after the holder was created, the cast below throws, and the outer
     * catch logs the exception.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        try {
            int itemViewType = getItemViewType(position);

            // Type 0 falls through to the final else branch, which only makes the spinner visible.
            // Type 1 binds an invoice row.
            if (itemViewType != 0) {
                if (itemViewType != 1) {
                    return;
                }

                final InvoiceViewHolder page1 = (InvoiceViewHolder) holder;

                // The click handlers below look rows up by this bind-time position, not by the
                // holder's current adapter position.
                final int postionItem = position;

                try {

                    // An empty remark hides its layout. If an exception is thrown here or later,
                    // the inner catch logs it, and the views already set on this row keep their
                    // values.
                    if (this.items.get(position).get("remark").equals("")) {
                        page1.remarksLayout.setVisibility(View.GONE);
                    } else {
                        page1.remarksLayout.setVisibility(View.VISIBLE);
                    }

                    if (this.items.get(position).get("remark2").equals("")) {
                        page1.remarksLayout2.setVisibility(View.GONE);
                    } else {
                        page1.remarksLayout2.setVisibility(View.VISIBLE);
                    }

                    page1.remarkText.setText(this.items.get(position).get("remark"));
                    page1.remarkText2.setText(this.items.get(position).get("remark2"));

                    page1.txnId.setText("Download GST Invoice");

                    // Codes for the first document: "0" shows the server's upload1_text in grey,
                    // "1" yellow "Verification Pending", "2" green "Verified", "3" green
                    // "Approved", "4" red "Rejected" with the bar made visible, and "5" hides both
                    // the button and the bar. Any other code changes nothing in this block.
                    if (this.items.get(position).get("status").equals("0"))
                    {

                        page1.uploadButton1.setText(this.items.get(position).get("upload1_text"));
                        page1.uploadButton1.setTextColor(Color.parseColor("#ff747474"));
                        page1.panStatusView.setBackgroundColor(Color.parseColor("#ff747474"));
                        page1.uploadButton1.setVisibility(View.VISIBLE);
                    }
                    else if (this.items.get(position).get("status").equals("1"))
                    {
                        page1.uploadButton1.setText("Verification Pending");
                        page1.uploadButton1.setTextColor(Color.parseColor("#FFD700"));
                        page1.uploadButton1.setVisibility(View.VISIBLE);
                        page1.panStatusView.setBackgroundColor(Color.parseColor("#FFD700"));
                    }
                    else if (this.items.get(position).get("status").equals("2"))
                    {
                        page1.uploadButton1.setText("Verified");
                        page1.uploadButton1.setTextColor(Color.GREEN);
                        page1.uploadButton1.setVisibility(View.VISIBLE);
                        page1.panStatusView.setBackgroundColor(Color.GREEN);
                    }
                    else if (this.items.get(position).get("status").equals("3"))
                    {
                        page1.uploadButton1.setText("Approved");
                        page1.uploadButton1.setTextColor(Color.GREEN);
                        page1.uploadButton1.setVisibility(View.VISIBLE);
                        page1.panStatusView.setBackgroundColor(Color.GREEN);
                    } else if (this.items.get(position).get("status").equals("4")) {
                        page1.uploadButton1.setText("Rejected");
                        page1.uploadButton1.setTextColor(Color.RED);
                        page1.uploadButton1.setVisibility(View.VISIBLE);
                        page1.panStatusView.setBackgroundColor(Color.RED);
                        page1.panStatusView.setVisibility(View.VISIBLE);
                    } else if (this.items.get(position).get("status").equals("5")) {

                        page1.panStatusView.setVisibility(View.GONE);
                        page1.uploadButton1.setVisibility(View.GONE);
                    }

                    // The second document uses the same code table, driven by "status2" and
                    // upload2_text, on the second button and bar.
                    if (this.items.get(position).get("status2").equals("0"))
                    {

                        page1.uploadButton2.setText(this.items.get(position).get("upload2_text"));
                        page1.uploadButton2.setTextColor(Color.parseColor("#ff747474"));
                        page1.panStatusView2.setBackgroundColor(Color.parseColor("#ff747474"));
                        page1.uploadButton2.setVisibility(View.VISIBLE);
                    }
                    else if (this.items.get(position).get("status2").equals("1"))
                    {
                        page1.uploadButton2.setText("Verification Pending");
                        page1.uploadButton2.setTextColor(Color.parseColor("#FFD700"));
                        page1.uploadButton2.setVisibility(View.VISIBLE);
                        page1.panStatusView2.setBackgroundColor(Color.parseColor("#FFD700"));
                    }
                    else if (this.items.get(position).get("status2").equals("2"))
                    {
                        page1.uploadButton2.setText("Verified");
                        page1.uploadButton2.setTextColor(Color.GREEN);
                        page1.uploadButton2.setVisibility(View.VISIBLE);
                        page1.panStatusView2.setBackgroundColor(Color.GREEN);
                    }
                    else if (this.items.get(position).get("status2").equals("3"))
                    {
                        page1.uploadButton2.setText("Approved");
                        page1.uploadButton2.setTextColor(Color.GREEN);
                        page1.uploadButton2.setVisibility(View.VISIBLE);
                        page1.panStatusView2.setBackgroundColor(Color.GREEN);
                    } else if (this.items.get(position).get("status2").equals("4")) {
                        page1.uploadButton2.setText("Rejected");
                        page1.uploadButton2.setTextColor(Color.RED);
                        page1.uploadButton2.setVisibility(View.VISIBLE);
                        page1.panStatusView2.setBackgroundColor(Color.RED);
                        page1.panStatusView2.setVisibility(View.VISIBLE);
                    } else if (this.items.get(position).get("status2").equals("5")) {

                        page1.panStatusView2.setVisibility(View.GONE);
                        page1.uploadButton2.setVisibility(View.GONE);
                    }

                    // The view held as dateText shows the user id, and the view held as status
                    // shows the month and year joined by a space.
                    page1.dateText.setText("Userid :" + this.items.get(position).get("userid"));
                    page1.status.setText(this.items.get(position).get("month") + " " + this.items.get(position).get("year"));

                    // Both download links send result code 0 and the row's "download" value to
                    // onRechargeResult.
                    page1.txnId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InvoiceHistoryAdapter.this.listener.onRechargeResult(0, InvoiceHistoryAdapter.this.items.get(postionItem).get("download"));
                        }
                    });

                    page1.txnIdSecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InvoiceHistoryAdapter.this.listener.onRechargeResult(0, InvoiceHistoryAdapter.this.items.get(postionItem).get("download"));
                        }
                    });


                    // Uploads are only offered while the document is not yet submitted or was rejected
                    page1.uploadButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An upload is offered only for code "0" (not submitted) or "4"
                            // (rejected). onPaymentStarted receives the position, an empty string,
                            // the slot name "upload1", the upload1_title value and the row id.
                            if (InvoiceHistoryAdapter.this.items.get(postionItem).get("status").equals("0") || InvoiceHistoryAdapter.this.items.get(postionItem).get("status").equals("4")) {

                                holder.getAdapterPosition();

                                InvoiceHistoryAdapter.this.listener.onPaymentStarted(postionItem, "", "upload1", InvoiceHistoryAdapter.this.items.get(postionItem).get("upload1_title"), InvoiceHistoryAdapter.this.items.get(postionItem).get("id"));
                            } else {
                                InvoiceHistoryAdapter.this.items.get(postionItem).get("upload").contains(".pdf");
                            }
                        }
                    });


                    page1.uploadButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same rule applies to the second slot, driven by status2, and
                            // passes "upload2" and upload2_title.
                            if (InvoiceHistoryAdapter.this.items.get(postionItem).get("status2").equals("0") || InvoiceHistoryAdapter.this.items.get(postionItem).get("status2").equals("4")) {

                                holder.getAdapterPosition();

                                InvoiceHistoryAdapter.this.listener.onPaymentStarted(postionItem, "", "upload2", InvoiceHistoryAdapter.this.items.get(postionItem).get("upload2_title"), InvoiceHistoryAdapter.this.items.get(postionItem).get("id"));
                            } else {
                                InvoiceHistoryAdapter.this.items.get(postionItem).get("upload").contains(".pdf");
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((LoadMoreViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Catches failures outside the per-row try, such as the holder cast.
            e.printStackTrace();

        }

    }

    /**
     * Inflates item_progress for type 0 and invoicehistorylayout for type 1. Any other type
     * returns null, but getItemViewType only produces 0 or 1.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            return new LoadMoreViewHolder(from.inflate(R.layout.item_progress, viewGroup, false));

        }
        if (viewType != 1) {
            return null;
        } else {
            viewHolder = new InvoiceViewHolder(from.inflate(R.layout.invoicehistorylayout, viewGroup, false));

        }
        return viewHolder;

    }


    /**
     * Holder for the load-more row; its only view is the spinner.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.ViewIds.loadmore_progress);
        }
    }

    /**
     * Holds two parallel sets of views, one per document slot: remark text, remarks layout,
     * download link, upload button and status bar.
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView remarkText;
        public final FontBoldTextView remarkText2;

        public final FontTextView dateText;
        public final FontBoldTextView txnId;
        public final FontBoldTextView txnIdSecond;
        public final FontBoldTextView uploadButton1;
        public final FontBoldTextView uploadButton2;


        public final View panStatusView;
        public final View panStatusView2;


        public final FontBoldTextView status;
        public final RelativeLayout remarksLayout;
        public final RelativeLayout remarksLayout2;


        public InvoiceViewHolder(View view) {
            super(view);
            this.status = (FontBoldTextView) view.findViewById(R.ViewIds.status);
            this.dateText = (FontTextView) view.findViewById(R.ViewIds.txt_date);

            this.txnId = view.findViewById(R.ViewIds.id_txn);
            this.txnIdSecond = view.findViewById(R.ViewIds.id_txn1);
            // The second slot's views use the ids ending in 1 and the first slot's use the
            // unsuffixed ids. This matches id_txn1, panview_status1 and remarksrelativelayout1.
            this.uploadButton2 = (FontBoldTextView) view.findViewById(R.ViewIds.uploaddocs1);
            this.uploadButton1 = (FontBoldTextView) view.findViewById(R.ViewIds.uploaddocs);

            this.panStatusView = view.findViewById(R.ViewIds.panview_status);
            this.panStatusView2 = view.findViewById(R.ViewIds.panview_status1);
            this.remarkText = (FontBoldTextView) view.findViewById(R.ViewIds.remarkvalue);
            this.remarkText2 = (FontBoldTextView) view.findViewById(R.ViewIds.remarkvalue2);
            this.remarksLayout = (RelativeLayout) view.findViewById(R.ViewIds.remarksrelativelayout);
            this.remarksLayout2 = (RelativeLayout) view.findViewById(R.ViewIds.remarksrelativelayout1);
        }
    }


}
