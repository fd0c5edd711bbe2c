/*
 * Shows CreditLimitRecord entries, one row per record in items, with date, user id, balance,
 * credit, transaction id, description and type. After the text is set, a stored "fontcolor"
 * preference recolours four of the seven fields.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.model.CreditLimitRecord;

import java.util.ArrayList;

public final class PurchaseAdapter extends RecyclerView.Adapter {
    /**
     * The empty list set here is replaced by the constructor's argument, so items is the caller's
     * list itself and its later changes show after a notify.
     */
    public ArrayList<CreditLimitRecord> items = new ArrayList<>();
    public final Context context;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public PurchaseAdapter(ArrayList<CreditLimitRecord> arrayList, Context context) {
        this.items = arrayList;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout for every row; viewType is not consulted.
        return new PurchaseViewHolder(ViewSteps.inflateItem(viewGroup, R.layout.creditlimitadapter, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) viewHolder;
        // View names do not follow record fields one to one: stockView shows balance and
        // transferIdView shows credit.
        purchaseViewHolder.dateView.setText(this.items.get(i).date);
        purchaseViewHolder.memIdView.setText(this.items.get(i).userId);
        purchaseViewHolder.stockView.setText(this.items.get(i).balance);
        purchaseViewHolder.transferIdView.setText(this.items.get(i).credit);
        FontBoldTextView fontBoldTextView = purchaseViewHolder.transValueView;
        String str = this.items.get(i).txnId;
        // An empty txnId shows the placeholder "No Transaction ID" instead of a blank field; txnId
        // must be non-null for equals to run.
        if (this.items.get(i).txnId.equals("")) {
            str = "No Transaction ID";
        }
        fontBoldTextView.setText(str);
        purchaseViewHolder.remarksView.setText(this.items.get(i).description);
        purchaseViewHolder.typeView.setText(this.items.get(i).type);
        // Only dateView, memIdView, stockView and transValueView are recoloured; remarks, type and
        // credit keep the layout's colour.
        try {
            new PrefsStore(this.context);
            String text = PrefsStore.getText("fontcolor");
            // With no stored colour the bind ends here; nothing follows the try, so this skips
            // only the recolouring.
            if (text == null || text.length() <= 0) {
                return;
            }
            // White maps to black on the recoloured views; any other value is parsed as a colour,
            // and a string Color.parseColor rejects is caught below and only logged.
            if (text.equals("#ffffff")) {
                purchaseViewHolder.dateView.setTextColor(Color.parseColor("#000000"));
                purchaseViewHolder.memIdView.setTextColor(Color.parseColor("#000000"));
                purchaseViewHolder.stockView.setTextColor(Color.parseColor("#000000"));
                purchaseViewHolder.transValueView.setTextColor(Color.parseColor("#000000"));
            } else {
                purchaseViewHolder.dateView.setTextColor(Color.parseColor(text));
                purchaseViewHolder.memIdView.setTextColor(Color.parseColor(text));
                purchaseViewHolder.transValueView.setTextColor(Color.parseColor(text));
                purchaseViewHolder.stockView.setTextColor(Color.parseColor(text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the seven text views of one row by id.
     */
    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView dateView;
        public final FontBoldTextView memIdView;
        public final FontBoldTextView remarksView;
        public final FontBoldTextView stockView;
        public final FontBoldTextView transValueView;
        public final FontBoldTextView transferIdView;
        public final FontBoldTextView typeView;

        public PurchaseViewHolder(View view) {
            super(view);
            this.transValueView = (FontBoldTextView) view.findViewById(R.id.purtransvalue);
            this.memIdView = (FontBoldTextView) view.findViewById(R.id.purmemid);
            this.stockView = (FontBoldTextView) view.findViewById(R.id.purstock);
            this.dateView = (FontBoldTextView) view.findViewById(R.id.purdate);
            this.transferIdView = (FontBoldTextView) view.findViewById(R.id.purtransferid);
            this.typeView = (FontBoldTextView) view.findViewById(R.id.purtype);
            this.remarksView = (FontBoldTextView) view.findViewById(R.id.puremarks);
        }
    }
}
