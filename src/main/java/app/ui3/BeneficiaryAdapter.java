/*
 * Binds a list of ItemData records to RecyclerView rows, each offering either a copy action or an
 * "Already Exist" state. Each bind fills the name, account, IFSC and status texts from the
 * record's text fields and picks the button's look from text20. It then attaches listeners that
 * capture the position, the adapter and the record, and applies the font size, bold flag and
 * colour read from PrefsStore. The list passed in is kept by reference, so later changes to it
 * appear after a notify call.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import helpers.DateUtils;

import com.ixdenia.CopyBeneActivity.BeneSelectionListener;

import app.prefs.PrefsStore;

import com.ixdenia.CopyBeneActivity;
import com.ixdenia.R;
import com.ixdenia.items.ItemData;

import java.util.ArrayList;

public final class BeneficiaryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final BeneSelectionListener listener;
    /**
     * The constructor replaces this empty list with its argument, and getItemCount reads it, so
     * the argument must not be null.
     */
    public ArrayList<ItemData> items = new ArrayList<>();

    /**
     * Holds the row views found once in the inflated row, so a reused row is not searched again on
     * each bind.
     */
    public final class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public final Button transferButton;
        public final RelativeLayout layoutView;
        public final ImageButton deleteButton;
        public final TextView nameText;
        public final TextView accountNoText;
        public final TextView ifscText;
        public final TextView statusText;
        public final View itemView;

        public BeneficiaryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.name);
            accountNoText = itemView.findViewById(R.id.account_no);
            ifscText = itemView.findViewById(R.id.ifsc);
            statusText = itemView.findViewById(R.id.status);
            transferButton = itemView.findViewById(R.id.btn_transfer);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            layoutView = itemView.findViewById(R.id.rl_view);
        }
    }

    public BeneficiaryAdapter(Context context, ArrayList<ItemData> beneficiaries, BeneSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        items = beneficiaries;
    }

    @NonNull
    @Override
    public BeneficiaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.copybeneficiary, parent, false);
        return new BeneficiaryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BeneficiaryViewHolder beneficiaryViewHolder = (BeneficiaryViewHolder) holder;
        ItemData beneficiary = items.get(position);
        // DateUtils.g receives the name view, text18 and the "A/C: " prefix and returns a builder,
        // to which the account number text1 is appended.
        StringBuilder nameWithAccount = DateUtils.g(beneficiaryViewHolder.nameText, beneficiary.text18, "A/C: ").append(beneficiary.text1);
        // Rows are recycled, so both branches set the text. An empty text1 clears whatever a
        // previously bound record left in the view.
        if (!beneficiary.text1.equals("")) {
            beneficiaryViewHolder.accountNoText.setText(nameWithAccount.toString());
        } else {
            beneficiaryViewHolder.accountNoText.setText("");
        }

        // For example, a text4 of "ABCD0001234" shows "IFSC ABCD0001234". An empty text4 blanks
        // the view instead of showing the bare prefix.
        StringBuilder ifsc = new StringBuilder("IFSC ").append(beneficiary.text4);
        if (!beneficiary.text4.equals("")) {
            beneficiaryViewHolder.ifscText.setText(ifsc.toString());
        } else {
            beneficiaryViewHolder.ifscText.setText("");
        }

        // A text19 of "0" selects the pending-OTP message; any other value, including an empty
        // string, gives the no-transaction message. A non-empty text17 then passes "Success on ",
        // text17 and the status view to TextSteps.appendAndShow.
        String status = beneficiary.text19.equals("0") ? "OTP verification is pending" : "No transaction made so far";
        beneficiaryViewHolder.statusText.setText(status);
        if (!beneficiary.text17.equals("")) {
            androidx.appcompat.widget.TextSteps.appendAndShow(new StringBuilder("Success on "), beneficiary.text17, beneficiaryViewHolder.statusText);
        }

        // A text20 of "0" gives the green drawable with "Already Exist"; any other value gives the
        // copy style. Both branches set the background and the text because holders are reused
        // across records.
        if (beneficiary.text20.equals("0")) {
            beneficiaryViewHolder.transferButton.setBackground(this.context.getResources().getDrawable(R.drawable.greendrawable));
            beneficiaryViewHolder.transferButton.setText("Already Exist");
        } else {
            beneficiaryViewHolder.transferButton.setBackground(this.context.getResources().getDrawable(R.drawable.btncopycolor));
            beneficiaryViewHolder.transferButton.setText("Copy");
        }
        // Listeners are created again on every bind so they capture the current position and
        // record. The transfer and delete listeners get the same three arguments, while the row
        // layout gets a ScanCallback2 with none.
        beneficiaryViewHolder.transferButton.setOnClickListener(new ItemClickListener7(position,this,beneficiary));
        beneficiaryViewHolder.layoutView.setOnClickListener(new ScanCallback2());
        beneficiaryViewHolder.deleteButton.setOnClickListener(new ItemClickListener(position,this,beneficiary));
        // The outer try guards the PrefsStore creation and the fontsize read; the inner one guards
        // the styling. An unparseable fontsize such as "abc" throws NumberFormatException, which
        // also skips the bold and colour steps because they share the same try block.
        try {
            PrefsStore prefsUtil = new PrefsStore(context);
            String fontSizeStr = prefsUtil.getText("fontsize");
            TextView nameTextView = beneficiaryViewHolder.nameText;
            try {
                // Apply font size
                if (fontSizeStr != null && fontSizeStr.length() > 0) {
                    // For example, a stored "16" becomes 16f and is applied in sp to the four text
                    // views; the transfer button keeps its own size.
                    float fontSize = Float.parseFloat(fontSizeStr);
                    nameTextView.setTextSize(fontSize);
                    beneficiaryViewHolder.statusText.setTextSize(fontSize);
                    beneficiaryViewHolder.ifscText.setTextSize(fontSize);
                    beneficiaryViewHolder.accountNoText.setTextSize(fontSize);
                }

                // Apply bold font style
                if (prefsUtil.getFlag("fontstyle")) {
                    nameTextView.setTypeface(null, Typeface.BOLD);
                    beneficiaryViewHolder.statusText.setTypeface(null, Typeface.BOLD);
                    beneficiaryViewHolder.ifscText.setTypeface(null, Typeface.BOLD);
                    beneficiaryViewHolder.accountNoText.setTypeface(null, Typeface.BOLD);
                }

                // Apply font color
                String fontColor = prefsUtil.getText("fontcolor");
                if (fontColor != null && fontColor.length() > 0) {
                    // The comparison is case-sensitive. Exactly "#ffffff" turns the four text
                    // views black and leaves the button colour alone. "#FFFFFF" takes the else
                    // branch, where the value is parsed and also applied to the button.
                    if (fontColor.equals("#ffffff")) {
                        nameTextView.setTextColor(Color.parseColor("#000000"));
                        beneficiaryViewHolder.statusText.setTextColor(Color.parseColor("#000000"));
                        beneficiaryViewHolder.ifscText.setTextColor(Color.parseColor("#000000"));
                        beneficiaryViewHolder.accountNoText.setTextColor(Color.parseColor("#000000"));
                    } else {
                        // Color.parseColor throws IllegalArgumentException for an unknown string.
                        // The catch below handles it before any colour is set, so all five views
                        // keep their current colours.
                        int colorCode = Color.parseColor(fontColor);
                        nameTextView.setTextColor(colorCode);
                        beneficiaryViewHolder.transferButton.setTextColor(colorCode);
                        beneficiaryViewHolder.statusText.setTextColor(colorCode);
                        beneficiaryViewHolder.ifscText.setTextColor(colorCode);
                        beneficiaryViewHolder.accountNoText.setTextColor(colorCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
