/*
 * Binds a list of CustomerRecord objects to RecyclerView rows, each showing the record's name
 * above a TableLayout that is rebuilt on every bind. onBindViewHolder first adds a header row of
 * six labelled columns plus an empty LinearLayout cell. It then adds one six-column row per entry
 * in the record's items list, reading id, name, type, accountNo, credit and debit in that order.
 * Each row's submenu icon routes its clicks to the adapter itself, tagged with the bound position.
 * The table cells are created in code rather than taken from the inflated layout.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CustomerRecord;

import java.util.ArrayList;

/**
 * Uses a single view type. onCreateViewHolder ignores its view-type argument, so every row
 * inflates the same layout.
 */
public final class AccountListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * This is the caller's list itself, not a copy. Changes made to it elsewhere show up in
     * getItemCount and onBindViewHolder once the adapter is notified.
     */
    public final ArrayList<CustomerRecord> items;
    /**
     * The FragmentActivity passed to the constructor, used to create every table row and cell
     * view.
     */
    public final Context context;

    public AccountListAdapter(FragmentActivity context, ArrayList<CustomerRecord> items) {
        this.items = items;
        this.context = context;
        new PrefsStore(context);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every position gets the same item layout, wrapped in an AccountViewHolder that caches
        // the views the bind step writes to.
        View root = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.accountsmainview, parent, false);
        return new AccountViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        AccountViewHolder holder = (AccountViewHolder) viewHolder;
        CustomerRecord clientViewDetails = items.get(index);
        holder.serviceNameView.setText(clientViewDetails.name);
        // The new tag is hidden on every bind, so a recycled row never shows it.
        holder.newTagView.setVisibility(View.GONE);
        // Header row, built fresh on each bind with the same bordered background as the data rows.
        TableRow tr = new TableRow(context);
        ViewGroup.LayoutParams trParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tr.setLayoutParams(trParams);
        tr.setBackgroundResource(R.drawable.tableblueborder);

        TextView memId = new TextView(context);
        // The first header cell is set up through setHeaderCell at text size 14. The other header
        // cells set text, colour, size and gravity directly with the same values.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(memId, "MEMID", Color.WHITE, 14, Gravity.CENTER);
        memId.setBackgroundResource(R.drawable.tableblueborder);
        AppUtils.styleTextView(memId, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        memId.setPadding(15, 15, 15, 15);
        tr.addView(memId);

        TextView nameTv = new TextView(context);
        nameTv.setText("Name");
        nameTv.setTextColor(Color.WHITE);
        nameTv.setTextSize(14);
        nameTv.setGravity(Gravity.CENTER);
        nameTv.setBackgroundResource(R.drawable.tableblueborder);
        AppUtils.styleTextView(nameTv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        nameTv.setPadding(15, 15, 15, 15);
        tr.addView(nameTv);

        // Column labels do not follow the variable names: dayTv shows 'Type' and dateTv shows
        // 'Account No'.
        TextView dayTv = new TextView(context);
        dayTv.setText("Type");
        dayTv.setTextColor(Color.WHITE);
        dayTv.setTextSize(14);
        dayTv.setGravity(Gravity.CENTER);
        dayTv.setBackgroundResource(R.drawable.tableblueborder);
        AppUtils.styleTextView(dayTv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        dayTv.setPadding(15, 15, 15, 15);
        tr.addView(dayTv);

        TextView dateTv = new TextView(context);
        dateTv.setText("Account No");
        dateTv.setTextColor(Color.WHITE);
        dateTv.setTextSize(14);
        dateTv.setGravity(Gravity.CENTER);
        dateTv.setBackgroundResource(R.drawable.tableblueborder);
        AppUtils.styleTextView(dateTv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        dateTv.setPadding(15, 15, 15, 15);
        tr.addView(dateTv);

        // amntTv carries the 'Credit' label and creditTv the 'Debit' label, matching the
        // credit-then-debit order of the data cells below.
        TextView amntTv = new TextView(context);
        amntTv.setText("Credit");
        amntTv.setTextColor(Color.WHITE);
        amntTv.setTextSize(14);
        amntTv.setGravity(Gravity.CENTER);
        amntTv.setBackgroundResource(R.drawable.tableblueborder);
        AppUtils.styleTextView(amntTv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        amntTv.setPadding(15, 15, 15, 15);
        tr.addView(amntTv);

        TextView creditTv = new TextView(context);
        creditTv.setText("Debit");
        creditTv.setTextColor(Color.WHITE);
        creditTv.setTextSize(14);
        creditTv.setGravity(Gravity.CENTER);
        creditTv.setBackgroundResource(R.drawable.tableblueborder);
        AppUtils.styleTextView(creditTv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        creditTv.setPadding(15, 15, 15, 15);
        tr.addView(creditTv);

        // Seventh header cell, an empty bordered LinearLayout. Data rows have no matching cell, so
        // they hold six cells against the header's seven.
        LinearLayout methodLayout = new LinearLayout(context);
        NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT, methodLayout, R.drawable.tableblueborder);
        tr.addView(methodLayout);


        final TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);

        // add to table
        holder.daySalesTable.removeAllViews();
        // Holders are recycled, so the removeAllViews just above drops the rows of the previously
        // bound record. Without it, each rebind would append to the old table.
        holder.daySalesTable.addView(tr, tableParams);


        // Add data; the loop step adds the finished row to the table and advances the index
        for (int j = 0; j < clientViewDetails.items.size(); j = androidx.recyclerview.widget.ListSteps.addRow(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT,
                holder.daySalesTable, tr, j, 1)) {
            // A new TableRow is built for each item. tr is reassigned here before the loop's
            // update step runs, so ListSteps.addRow receives this data row, not the header. With
            // an empty items list, only the header is shown.
            tr = new TableRow(context);
            trParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
            tr.setLayoutParams(trParams);
            tr.setBackgroundResource(R.drawable.tableblueborder);

            memId = new TextView(context);
            // Data cells use text size 12 against the header's 14, with the same white, centred,
            // bold styling and 15-pixel padding on every side.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(memId, clientViewDetails.items.get(j).id, Color.WHITE, 12, Gravity.CENTER);
            memId.setBackgroundResource(R.drawable.tableblueborder);
            AppUtils.styleTextView(memId, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            memId.setPadding(15, 15, 15, 15);
            tr.addView(memId);

            // Variable names differ from content here too: type_tv shows the item's name, amnt_tv
            // its type, name_tv its accountNo, chq_no_tv its credit and chq_amnt_tv its debit.
            TextView type_tv = new TextView(context);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(type_tv, clientViewDetails.items.get(j).name, Color.WHITE, 12, Gravity.CENTER);
            type_tv.setBackgroundResource(R.drawable.tableblueborder);
            AppUtils.styleTextView(type_tv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            type_tv.setPadding(15, 15, 15, 15);
            tr.addView(type_tv);

            TextView amnt_tv = new TextView(context);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(amnt_tv, clientViewDetails.items.get(j).type, Color.WHITE, 12, Gravity.CENTER);
            amnt_tv.setBackgroundResource(R.drawable.tableblueborder);
            AppUtils.styleTextView(amnt_tv, Typeface.DEFAULT, Typeface.BOLD,
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            amnt_tv.setPadding(15, 15, 15, 15);
            tr.addView(amnt_tv);

            TextView name_tv = new TextView(context);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(name_tv, clientViewDetails.items.get(j).accountNo, Color.WHITE, 12, Gravity.CENTER);
            name_tv.setBackgroundResource(R.drawable.tableblueborder);
            AppUtils.styleTextView(name_tv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            name_tv.setPadding(15, 15, 15, 15);
            tr.addView(name_tv);


            TextView chq_no_tv = new TextView(context);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(chq_no_tv, clientViewDetails.items.get(j).credit, Color.WHITE, 12, Gravity.CENTER);
            chq_no_tv.setBackgroundResource(R.drawable.tableblueborder);
            AppUtils.styleTextView(chq_no_tv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            chq_no_tv.setPadding(15, 15, 15, 15);
            tr.addView(chq_no_tv);


            TextView chq_amnt_tv = new TextView(context);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(chq_amnt_tv, clientViewDetails.items.get(j).debit, Color.WHITE, 12, Gravity.CENTER);
            chq_amnt_tv.setBackgroundResource(R.drawable.tableblueborder);
            AppUtils.styleTextView(chq_amnt_tv, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            chq_amnt_tv.setPadding(15, 15, 15, 15);
            tr.addView(chq_amnt_tv);

            ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());

            // get the reference of Paint out of the ShapeDrawable
            Paint paint = rectShapeDrawable.getPaint();

            // set the border style and color
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);

        }

        // The icon's tag stores the bound position, so a handler reading the tag can find the
        // record in items. The icon's clicks go to this adapter's onClick.
        View imgnext = holder.subMenuIcon;
        imgnext.setOnClickListener(this);
        imgnext.setTag(index);
    }

    /**
     * Receives clicks from every bound submenu icon. The body is empty, so these taps have no
     * effect.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It caches the
     * four views that onBindViewHolder writes to.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {


        public final FontBoldTextView serviceNameView;

        public final FontTextView newTagView;
        public final ImageView subMenuIcon;
        public final TableLayout daySalesTable;
        /**
         * Each findViewById result is cast to a concrete type, so the item layout must contain
         * service_name, new_tag, daysalestable and imgSubMenuIcon views of those types.
         */
        public AccountViewHolder(View root) {
            super(root);
            this.serviceNameView = (FontBoldTextView) root.findViewById(R.id.service_name);
            this.newTagView = (FontTextView) root.findViewById(R.id.new_tag);
            this.daySalesTable=(TableLayout) root.findViewById(R.id.daysalestable);
            final RecyclerView recyclerView =(RecyclerView) root.findViewById(R.id.recycleView);

            FontTextView type_text =(FontTextView) root.findViewById(R.id.txtType);

            this.subMenuIcon = (ImageView) root.findViewById(R.id.imgSubMenuIcon);
            final LinearLayout headerlayout =(LinearLayout) root.findViewById(R.id.headerlayout);

        }
    }
}
