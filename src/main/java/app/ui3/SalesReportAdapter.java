/*
 * RecyclerView adapter for a sales report in which each row is a map from column key to display
 * text. While loading is true, the last position is drawn as a progress spinner (view type 0).
 * Every other position is type 1 and fills twelve text fields from fixed map keys. getItemViewType
 * drives both onCreateViewHolder and onBindViewHolder, so the holder type and the bind path always
 * agree for a position.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Views.FontBoldTextView;

public final class SalesReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to the same list object as rows by the constructor.
     */
    public java.util.ArrayList<java.util.LinkedHashMap<java.lang.String, java.lang.String>> allRows = new java.util.ArrayList<>();
    /**
     * Must be set by the caller; while it is true, the last row's data is replaced by the spinner.
     */
    public boolean loading = false;
    public java.util.ArrayList<java.util.LinkedHashMap<java.lang.String, java.lang.String>> rows = new java.util.ArrayList<>();

    public final class ProgressViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final android.widget.ProgressBar progressBar;

        public ProgressViewHolder(android.view.View v) {
            super(v);
            this.progressBar = (android.widget.ProgressBar) v.findViewById(com.ixdenia.R.id.loadmore_progress);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 rows and loading true, position 4 is type 0 and positions 0 to 3 are
        // type 1; with loading false, all five are type 1.
        return (position == this.rows.size() - 1 && loading) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        try {
            int viewType = getItemViewType(position);
            if (viewType != 0) {
                if (viewType != 1) {
                    return;
                }
                // This cast relies on getItemViewType above having returned 1 for this position.
                app.ui3.SalesReportAdapter.SalesRowViewHolder rowHolder = (app.ui3.SalesReportAdapter.SalesRowViewHolder) holder;
                java.util.HashMap<java.lang.String, java.lang.String> data = (java.util.HashMap) this.rows.get(position);
                // Each field is looked up by key; a missing key gives null from the map.
                rowHolder.userId.setText(this.rows.get(position).get("userid"));
                rowHolder.name.setText(this.rows.get(position).get("name"));
                rowHolder.mobile.setText(this.rows.get(position).get("mobile"));
                rowHolder.recharge.setText(this.rows.get(position).get("recharge"));
                rowHolder.roleName.setText(this.rows.get(position).get("rolename"));
                rowHolder.sales.setText(this.rows.get(position).get("sales"));
                rowHolder.dmt.setText(this.rows.get(position).get("dmt"));
                rowHolder.bill.setText(this.rows.get(position).get("bill"));
                rowHolder.recharge.setText(this.rows.get(position).get("recharge"));
                rowHolder.aeps.setText(this.rows.get(position).get("aeps"));
                rowHolder.travel.setText(this.rows.get(position).get("travel"));
                rowHolder.matm.setText(this.rows.get(position).get("matm"));
                rowHolder.insurance.setText(this.rows.get(position).get("insurance"));
            } else {
                ((app.ui3.SalesReportAdapter.ProgressViewHolder) holder).progressBar.setVisibility(android.view.View.VISIBLE);
            }
        } catch (java.lang.Exception e) {
            // A bind failure, such as a failed holder cast, is printed, and the holder keeps
            // whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull android.view.ViewGroup parent, int viewType) {
        android.view.View v;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = null;
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(parent.getContext());
        // Any view type other than 0 or 1 falls through and returns null.
        switch (viewType) {
            case 0:
                v = inflater.inflate(com.ixdenia.R.layout.item_progress, parent, false);
                holder = new app.ui3.SalesReportAdapter.ProgressViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(com.ixdenia.R.layout.retailersalesreportnew, parent, false);
                holder = new app.ui3.SalesReportAdapter.SalesRowViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count includes the spinner slot, since the spinner reuses the last row's position.
        return this.rows.size();
    }

    /**
     * Both fields point to the caller's list, so changes made through either are seen by the
     * other.
     */
    public SalesReportAdapter(java.util.ArrayList<java.util.LinkedHashMap<java.lang.String, java.lang.String>> arrayList) {
        this.allRows = arrayList;
        this.rows = arrayList;
    }

    /**
     * Caches the twelve value text views by id so a bind only sets their text.
     */
    public final class SalesRowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public final FontBoldTextView userId;
        public final FontBoldTextView name;
        public final FontBoldTextView mobile;
        public final FontBoldTextView recharge;
        public final FontBoldTextView roleName;
        public final FontBoldTextView sales;
        public final FontBoldTextView dmt;
        public final FontBoldTextView bill;
        public final FontBoldTextView aeps;
        public final FontBoldTextView matm;
        public final FontBoldTextView travel;
        public final FontBoldTextView insurance;

        public SalesRowViewHolder(android.view.View view) {
            super(view);
            this.userId = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.useridvalue);
            this.name = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.namevalue);
            this.mobile = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.mobilevalue);
            this.recharge = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.rechargevalue);
            this.roleName = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.rolenamevalue);
            this.sales = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.salesvalue);
            this.dmt = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.dmtvalue);
            this.bill = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.billvalue);
            this.aeps = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.aepsvalue);
            this.matm = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.matmvalue);
            this.travel = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.travelvalue);
            this.insurance = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.insurancevalue);
            FontBoldTextView salesValueView = (FontBoldTextView) view.findViewById(com.ixdenia.R.id.salesvalue);
        }
    }
}
