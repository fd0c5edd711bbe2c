/*
 * RecyclerView adapter for ledger rows, each a map of string fields, shown in the
 * sstransactionreport item layout. items keeps the full list and filtered keeps the one on
 * display. Both start as the same list, and MemberFilter later replaces filtered with a subset or
 * with items again. The count and the binding read filtered, so a search changes what is shown
 * without touching items.
 */
package app.chit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class LedgerAdapter extends RecyclerView.Adapter {
    /**
     * filtered is what the adapter counts and binds, and it may be the very same object as items.
     */
    public ArrayList<HashMap<String, String>> filtered;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    /**
     * The raw list is expected to hold HashMap<String, String> rows; both fields share this one
     * reference, so a change to it shows in both.
     */
    public LedgerAdapter(ArrayList items) {
        new ArrayList<>();
        this.items = items;
        this.filtered = items;
    }

    @Override
    public final int getItemCount() {
        return this.filtered.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        LedgerViewHolder holder = (LedgerViewHolder) vh;
        // Each key is read with get, so a missing key gives null, which is then passed to setText.
        holder.date.setText(this.filtered.get(position).get("date"));
        String memberId = this.filtered.get(position).get("userid");
        holder.memberId.setText(memberId);

        // Group name and group id are joined by a space, so Gold and 12 give Gold 12; a missing
        // key prints as null.
        String groupInfo = this.filtered.get(position).get("group_name") + " " + this.filtered.get(position).get("group_id");
        holder.creditLimit.setText(groupInfo);

        String memberName = this.filtered.get(position).get("member_name");
        holder.closingLimit.setText(memberName);

        String description = this.filtered.get(position).get("description");
        holder.incentive.setText(description);

        String type = this.filtered.get(position).get("type");
        // The mapping follows the fields, not the view names: type goes to chargedLimit, credit to
        // charges, debit to norms and balance to mainBalance.
        holder.chargedLimit.setText(type);

        String credit = this.filtered.get(position).get("credit");
        holder.charges.setText(credit);

        String debit = this.filtered.get(position).get("debit");
        holder.norms.setText(debit);

        String balance = this.filtered.get(position).get("balance");
        holder.mainBalance.setText(balance);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a fresh sstransactionreport view built by inflateItem for this parent.
        return new LedgerViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.sstransactionreport, parent, false));
    }

    public final class LedgerViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView charges;
        public final FontBoldTextView chargedLimit;
        public final FontBoldTextView closingLimit;
        public final FontBoldTextView creditLimit;
        public final FontBoldTextView date;
        public final FontBoldTextView incentive;
        public final FontBoldTextView mainBalance;
        public final FontBoldTextView memberId;
        public final FontBoldTextView norms;

        /**
         * The views are looked up once per holder, so binding only has to set text.
         */
        public LedgerViewHolder(View view) {
            super(view);
            this.memberId = (FontBoldTextView) view.findViewById(R.id.stockmemberid);
            this.date = (FontBoldTextView) view.findViewById(R.id.stockdatevalue);
            this.creditLimit = (FontBoldTextView) view.findViewById(R.id.stockcreditlimitvalue);
            this.closingLimit = (FontBoldTextView) view.findViewById(R.id.stockclosinglimitvalue);
            this.charges = (FontBoldTextView) view.findViewById(R.id.stockchargesvalue);
            this.chargedLimit = (FontBoldTextView) view.findViewById(R.id.stockchargedlimitvalue);
            this.norms = (FontBoldTextView) view.findViewById(R.id.stocknormsvalue);
            this.mainBalance = (FontBoldTextView) view.findViewById(R.id.stockmainbalvalue);
            this.incentive = (FontBoldTextView) view.findViewById(R.id.stockincentivevalue);
        }
    }
}
