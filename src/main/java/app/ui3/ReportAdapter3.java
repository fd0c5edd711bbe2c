/*
 * RecyclerView adapter that shows each row, a map of strings, as label/value pairs split between a
 * left and a right column. getItemViewType returns 1 for every position, so every row gets a
 * ReportViewHolder inflated from cmsreportdynamic. Each bind clears both columns and then adds a
 * plain label view and a bold value view for each map entry, skipping the key "id". The row's
 * guide button reports the row index to clickListener.onPaymentStarted with "pdf" and three empty
 * strings.
 */
package app.ui3;

import android.util.Log;
import android.view.View;
import android.view.Gravity;

import com.ixdenia.pancms.CmsActivity;

import java.util.HashMap;

public final class ReportAdapter3 extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    public final android.content.Context context;
    public final app.api.RechargeCallback clickListener;
    /**
     * The empty list set here is replaced by the constructor's list, which is then used directly.
     */
    public java.util.ArrayList<java.util.HashMap<java.lang.String, java.lang.String>> rows = new java.util.ArrayList();
    /**
     * Shared by all holders and overwritten on each bind; it holds the map of the most recently
     * bound row.
     */
    public java.util.Map<String, String> currentRow;

    public final class ProgressViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ProgressViewHolder(android.view.View view) {
            super(view);
            android.widget.ProgressBar progressBar = (android.widget.ProgressBar) view.findViewById(com.ixdenia.R.id.loadmore_progress);
        }
    }

    public final class ReportViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public final android.widget.LinearLayout leftColumn;

        public final android.widget.LinearLayout rightColumn;
        public final com.ixdenia.Views.Button_ipay guideButton;

        public ReportViewHolder(@androidx.annotation.NonNull android.view.View view) {
            super(view);
            this.leftColumn = (android.widget.LinearLayout) view.findViewById(com.ixdenia.R.id.ll_what_new);
            this.rightColumn = (android.widget.LinearLayout) view.findViewById(com.ixdenia.R.id.ll_what_new1);
            this.guideButton = (com.ixdenia.Views.Button_ipay) view.findViewById(com.ixdenia.R.id.guidepan);
        }
    }

    @Override
    public int getItemViewType(int i) {
        Log.d("postion", i + "");
        Log.d("isloadingadddred", "false");
        this.rows.size();
        // Always 1, whatever the position or row count.
        return 1;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final int i) {
        getItemViewType(i);
        ReportViewHolder recommendGuideViewHolder = (ReportViewHolder) viewHolder;
        this.currentRow = new HashMap();
        // The map from rows is used directly, so the new HashMap made on the previous line is
        // discarded.
        this.currentRow = (java.util.Map) this.rows.get(i);
        // The listener captures the index i from bind time.
        recommendGuideViewHolder.guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onPaymentStarted(i, "pdf", "", "", "");

            }
        });
        android.widget.LinearLayout linearLayout = recommendGuideViewHolder.leftColumn;
        // Holders are recycled, so without clearing, the previous row's views would stay in the
        // column beside the new ones.
        linearLayout.removeAllViews();
        android.widget.LinearLayout linearLayout2 = recommendGuideViewHolder.rightColumn;
        linearLayout2.removeAllViews();
        int i2 = 0;
        // Entries alternate between the left and the right column
        for (java.util.Map.Entry<String, String> entry : this.currentRow.entrySet()) {

            i2 += 1;
            // The counter rises before the modulo, so the first entry (i2 = 1) goes left, the
            // second right, the third left, and so on. Iteration order comes from the map itself;
            // for a plain HashMap it is unspecified.
            int i3 = i2 % 2;
            if (i3 == 0) {
                com.ixdenia.Views.FontTextView textView2 = new com.ixdenia.Views.FontTextView(context);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each text view spans the column
                // width and wraps its height.
                android.widget.LinearLayout.LayoutParams layoutParams3 = new android.widget.LinearLayout.LayoutParams(-1, -2);
                layoutParams3.setMargins(0, 5, 0, 5);
                textView2.setLayoutParams(layoutParams3);
                textView2.setGravity(Gravity.RIGHT);
                textView2.setMaxLines(2);
                textView2.setText(entry.getKey());
                textView2.setTextSize(13.0f);
                textView2.setWidth(2);
                com.ixdenia.Views.FontBoldTextView textView3 = new com.ixdenia.Views.FontBoldTextView(context);
                android.widget.LinearLayout.LayoutParams layoutParams4 = new android.widget.LinearLayout.LayoutParams(-1, -2);
                layoutParams4.setMargins(0, 5, 0, 5);
                textView3.setLayoutParams(layoutParams4);
                textView3.setGravity(Gravity.RIGHT);
                textView3.setMaxLines(2);
                textView3.setTextSize(13.0f);
                textView3.setWidth(2);
                textView3.setTextColor(context.getResources().getColor(com.lib.sps.R.color.black));
                textView3.setText(entry.getValue());
                // The "id" entry is hidden but has already advanced i2, so it still takes a slot.
                // Example: entries A, id, B put A left, skip id, and put B left.
                if (!entry.getKey().equals("id")) {
                    linearLayout2.addView(textView2);
                    linearLayout2.addView(textView3);
                }
            } else {
                com.ixdenia.Views.FontTextView textView4 = new com.ixdenia.Views.FontTextView(context);
                android.widget.LinearLayout.LayoutParams layoutParams6 = new android.widget.LinearLayout.LayoutParams(-1, -2);
                layoutParams6.setMargins(0, 5, 0, 5);
                textView4.setLayoutParams(layoutParams6);
                textView4.setGravity(19);
                textView4.setMaxLines(2);
                textView4.setTextSize(13.0f);
                textView4.setWidth(2);
                textView4.setText(entry.getKey());
                com.ixdenia.Views.FontBoldTextView textView5 = new com.ixdenia.Views.FontBoldTextView(context);
                android.widget.LinearLayout.LayoutParams layoutParams7 = new android.widget.LinearLayout.LayoutParams(-1, -2);
                layoutParams7.setMargins(0, 5, 0, 5);
                textView5.setLayoutParams(layoutParams7);
                textView5.setGravity(19);
                textView5.setMaxLines(2);
                textView5.setTextSize(13.0f);
                textView5.setWidth(2);
                textView5.setText(entry.getValue());
                textView5.setTextColor(context.getResources().getColor(com.lib.sps.R.color.black));
                if (!entry.getKey().equals("id")) {
                    linearLayout.addView(textView4);
                    linearLayout.addView(textView5);
                }
            }
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull android.view.ViewGroup viewGroup, int i) {
        android.view.LayoutInflater from = android.view.LayoutInflater.from(viewGroup.getContext());
        // Type 0 builds the progress holder, type 1 the report holder, and any other type returns
        // null.
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            return new ReportViewHolder(from.inflate(com.ixdenia.R.layout.cmsreportdynamic, viewGroup, false));
        }
        return new ProgressViewHolder(from.inflate(com.ixdenia.R.layout.item_progress, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    /**
     * The list reference is stored as given, so changes the caller makes show up after the next
     * notify.
     */
    public ReportAdapter3(java.util.ArrayList arrayList, android.content.Context context, app.api.RechargeCallback reportActionCallback) {
        this.rows = arrayList;
        this.context = context;
        this.clickListener = reportActionCallback;
    }
}
