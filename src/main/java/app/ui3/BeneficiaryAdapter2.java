/*
 * Binds beneficiary rows, each from an ItemData, into a RecyclerView. Each row gets a name,
 * account number, IFSC, a status line and a header colour, and a state code picks which action
 * buttons show. The row's click listeners each receive this adapter and the row's holder. After
 * the data is bound, every bind re-applies the user's font size, bold and colour settings read
 * from PrefsStore. Rows are counted and fetched from visibleItems, which the constructor points at
 * the very list passed in, the same object held in items.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderCallback;
import app.prefs.PrefsStore;

import app.util.DateUtils;

import com.ixdenia.R;
import com.ixdenia.items.ItemData;

import java.util.ArrayList;

public final class BeneficiaryAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * List read by getItemCount and onBindViewHolder; unlike items it is not final, so it can be
     * pointed at another list.
     */
    public ArrayList<ItemData> visibleItems;
    public final PrefsStore preferences;
    public final ArrayList<ItemData> items;
    public final OrderCallback callback;

    public BeneficiaryAdapter2(Context context, ArrayList<ItemData> arrayList, OrderCallback beneficiaryCallback) {
        new ArrayList();
        this.context = context;
        this.items = arrayList;
        this.callback = beneficiaryCallback;
        // Both fields hold the caller's list object itself, so changes the caller makes to it show
        // here once the adapter is notified.
        this.visibleItems = arrayList;
        this.preferences = new PrefsStore(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BeneficiaryViewHolder beneficiaryViewHolder = (BeneficiaryViewHolder) viewHolder;
        // Position i indexes visibleItems, the same list getItemCount sizes, so the two stay in
        // step.
        ItemData beneficiary = this.visibleItems.get(i);
        // The builder returned here is extended with text1 below and becomes the account line, for
        // example "A/C: 12345" when text1 is "12345".
        StringBuilder l = DateUtils.setTextAndStartBuilder(beneficiaryViewHolder.nameView, beneficiary.text18, "A/C: ");
        l.append(beneficiary.text1);
        // An empty account number clears the view rather than showing a bare "A/C: " prefix; the
        // IFSC line below follows the same rule.
        if (!beneficiary.text1.equals("")) {
            beneficiaryViewHolder.accountNoView.setText(l.toString());
        } else {
            beneficiaryViewHolder.accountNoView.setText("");
        }
        StringBuilder l2 = new StringBuilder("IFSC ");
        l2.append(beneficiary.text4);
        if (!beneficiary.text4.equals("")) {
            beneficiaryViewHolder.ifscView.setText(l2.toString());
        } else {
            beneficiaryViewHolder.ifscView.setText("");
        }
        Button button = beneficiaryViewHolder.checkStatusButton;
        String str = beneficiary.text9;
        button.setText(str);
        Context context = this.context;
        // An empty text8 falls back to the theme's colorPrimary; any other value goes to
        // Color.parseColor, so it must be a colour string that method accepts, such as "#1e88e5".
        int i2 = beneficiary.text8.equals("") ? context.getResources().getColor(R.color.colorPrimary) : Color.parseColor(beneficiary.text8);
        beneficiaryViewHolder.topLayout.setBackgroundColor(i2);
        // State code text7: "2" shows only check-status, "0" or empty shows only transfer, "1"
        // hides both; any other value leaves both buttons as the recycled view last had them.
        if (beneficiary.text7.equals("2")) {
            beneficiaryViewHolder.transferButton.setVisibility(View.GONE);
            beneficiaryViewHolder.checkStatusButton.setVisibility(View.VISIBLE);
        } else if (beneficiary.text7.equals("0") || beneficiary.text7.equals("")) {
            beneficiaryViewHolder.transferButton.setVisibility(View.VISIBLE);
            beneficiaryViewHolder.checkStatusButton.setVisibility(View.GONE);
        } else if (beneficiary.text7.equals("1")) {
            beneficiaryViewHolder.transferButton.setVisibility(View.GONE);
            beneficiaryViewHolder.checkStatusButton.setVisibility(View.GONE);
        }
        // str is reused for the status text: text19 of "0" gives the OTP-pending message, any
        // other value the no-transaction message.
        if (beneficiary.text19.equals("0")) {
            str = "OTP verification is pending";
        } else {
            str = "No transaction made so far";
        }
        beneficiaryViewHolder.statusView.setText(str);
        // A non-empty text17 is passed to TextSteps.appendAndShow with a builder starting "Success
        // on " and the status view, after the default status text has been set.
        if (!beneficiary.text17.equals("")) {
            TextSteps.appendAndShow(new StringBuilder("Success on "), beneficiary.text17, beneficiaryViewHolder.statusView);
        }
        // Listeners take this adapter and the holder rather than a position, and a recycled holder
        // gets new ones on every bind.
        beneficiaryViewHolder.checkStatusButton.setOnClickListener
                (new CheckStatusClickListener(this, beneficiaryViewHolder));
        beneficiaryViewHolder.transferButton.setOnClickListener
                (new RowClickListener(this, beneficiaryViewHolder));
        beneficiaryViewHolder.rowLayout.setOnClickListener(new EmptyClickListener2());
        beneficiaryViewHolder.deleteButton.setOnClickListener
                (new HolderClickListener(this, beneficiaryViewHolder));
        // Styling sits in one try: a bad stored value, such as a font size "abc" that makes
        // Float.parseFloat throw, skips the rest of the styling for this row but keeps the text
        // bound above.
        try {
            new PrefsStore(context);
            // A null or empty size leaves the layout's default text size.
            String text = PrefsStore.getText("fontsize");
            if (text != null && text.length() > 0) {
                beneficiaryViewHolder.nameView.setTextSize(Float.parseFloat(text));
                beneficiaryViewHolder.statusView.setTextSize(Float.parseFloat(text));
                beneficiaryViewHolder.ifscView.setTextSize(Float.parseFloat(text));
                beneficiaryViewHolder.accountNoView.setTextSize(Float.parseFloat(text));
            }
            if (PrefsStore.getFlag("fontstyle")) {
                // Style 1 is Typeface.BOLD; a null typeface keeps the current family.
                beneficiaryViewHolder.nameView.setTypeface(null, 1);
                beneficiaryViewHolder.statusView.setTypeface(null, 1);
                beneficiaryViewHolder.ifscView.setTypeface(null, 1);
                beneficiaryViewHolder.accountNoView.setTypeface(null, 1);
            }
            String text2 = PrefsStore.getText("fontcolor");
            if (text2 != null && text2.length() > 0) {
                // A stored white colour is swapped for black on the four text views and leaves the
                // transfer button alone; any other colour also goes on the transfer button.
                if (text2.equals("#ffffff")) {
                    beneficiaryViewHolder.nameView.setTextColor(Color.parseColor("#000000"));
                    beneficiaryViewHolder.statusView.setTextColor(Color.parseColor("#000000"));
                    beneficiaryViewHolder.ifscView.setTextColor(Color.parseColor("#000000"));
                    beneficiaryViewHolder.accountNoView.setTextColor(Color.parseColor("#000000"));
                } else {
                    beneficiaryViewHolder.nameView.setTextColor(Color.parseColor(text2));
                    beneficiaryViewHolder.transferButton.setTextColor(Color.parseColor(text2));
                    beneficiaryViewHolder.statusView.setTextColor(Color.parseColor(text2));
                    beneficiaryViewHolder.ifscView.setTextColor(Color.parseColor(text2));
                    beneficiaryViewHolder.accountNoView.setTextColor(Color.parseColor(text2));
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is ignored, so every row uses the same layout.
        return new BeneficiaryViewHolder(ViewSteps.inflateItem(viewGroup, R.layout.beneficiary_list_item_new, viewGroup, false));
    }

    /**
     * Looks up each row view once by id so binds do not search the view tree again.
     */
    public final class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView accountNoView;
        public final Button checkStatusButton;
        public final View itemView;
        public final TextView nameView;
        public final TextView statusView;
        public final Button transferButton;
        public final LinearLayout topLayout;
        public final ImageButton deleteButton;
        public final TextView ifscView;
        public final RelativeLayout rowLayout;

        public BeneficiaryViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.accountNoView = (TextView) view.findViewById(R.id.account_no);
            this.ifscView = (TextView) view.findViewById(R.id.ifsc);
            this.statusView = (TextView) view.findViewById(R.id.status);
            this.transferButton = (Button) view.findViewById(R.id.btn_transfer);
            this.checkStatusButton = (Button) view.findViewById(R.id.checkstatus);
            this.topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
            this.deleteButton = (ImageButton) view.findViewById(R.id.btn_delete);
            this.rowLayout = (RelativeLayout) view.findViewById(R.id.rl_view);
        }
    }
}
