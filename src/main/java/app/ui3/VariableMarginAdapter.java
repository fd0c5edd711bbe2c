package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.VariableMarginUpdateActivity;
import com.ixdenia.model.MarginRange;

import java.util.ArrayList;

/**
 * Adapter for displaying variable margin update details in RecyclerView.
 * <p>
 * Each item shows a margin range row with from-amount, to-amount and an editable
 * charges field, plus a type indicator (% or /Txn). The class handles binding data
 * to the views of {@link VariableMarginViewHolder} and applies font color based on
 * user preferences.
 */
public final class VariableMarginAdapter extends RecyclerView.Adapter<VariableMarginAdapter.VariableMarginViewHolder> {

    /**
     * Shared by every instance. It holds the application context, which binding, the preference
     * lookup and the watcher's toast use.
     */
    public static Context context;
    public ArrayList<MarginRange> items;

    //constructor, call on creating required data source pass in the arraylist
    public VariableMarginAdapter(VariableMarginUpdateActivity context, ArrayList<MarginRange> data) {
        this.context = context.getApplicationContext();
        this.items = data;
    }

    //inflate an item view and return a new view holder
    @NonNull
    @Override
    public VariableMarginViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_variable_margin_update, parent, false);
        return new VariableMarginAdapter.VariableMarginViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    //bind data from data source to ViewHolder's views
    public void onBindViewHolder(@NonNull final VariableMarginViewHolder holder, final int position) {
        // Only status "1" shows the stored charges. Any other status clears the field, so a
        // recycled holder never keeps the previous row's text. A null status or type throws during
        // binding.
        removeChargesWatcher(holder);
        if (items.get(position).status.equals("1")) {
            holder.chargesView.setText(items.get(position).charges);
        } else {
            holder.chargesView.setText("");
        }


        //Place the cursor at the end of the charges field
        holder.chargesView.setSelection(holder.chargesView.getText().toString().length());
        MaxValueTextWatcher watcher = new MaxValueTextWatcher(this, holder, position);
        holder.chargesView.addTextChangedListener(watcher);
        holder.chargesView.setTag(R.id.chargesvalue, watcher);

        // The listener is replaced on every bind, because a TextView keeps only one editor-action
        // listener.
        holder.chargesView.setOnEditorActionListener(new ZeroCheckEditorActionListener(holder));
        // "PER" shows "%" and "TXN" shows "/Txn". Any other type leaves the text the recycled view
        // already held.
        if (items.get(position).type.equals("PER")) {
            holder.typeView.setText("%");
        }
        if (items.get(position).type.equals("TXN")) {
            holder.typeView.setText("/Txn");
        }


        String fromAmount = items.get(position).minAmount;
        holder.fromAmountView.setText(fromAmount);

        String toAmount = items.get(position).maxAmount;
        holder.toAmountView.setText(toAmount);

        // A missing or empty "fontcolor" leaves the layout colours. Exactly "#ffffff" becomes
        // black. Any other value goes to Color.parseColor. An unparsable value throws
        // IllegalArgumentException after some views may already be recoloured.
        try {
            // A new store is read on every bind, using the shared static context.
            PrefsStore prefsStore = new PrefsStore(context);
            String fontColor = prefsStore.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    holder.fromAmountView.setTextColor(Color.parseColor("#000000"));
                    holder.toAmountView.setTextColor(Color.parseColor("#000000"));
                    holder.typeView.setTextColor(Color.parseColor("#000000"));
                    holder.chargesView.setTextColor(Color.parseColor("#000000"));
                } else {
                    holder.fromAmountView.setTextColor(Color.parseColor(fontColor));
                    holder.toAmountView.setTextColor(Color.parseColor(fontColor));
                    holder.typeView.setTextColor(Color.parseColor(fontColor));
                    holder.chargesView.setTextColor(Color.parseColor(fontColor));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    private static void removeChargesWatcher(VariableMarginViewHolder holder) {
        Object previous = holder.chargesView.getTag(R.id.chargesvalue);
        if (previous instanceof TextWatcher) {
            holder.chargesView.removeTextChangedListener((TextWatcher) previous);
        }
        holder.chargesView.setTag(R.id.chargesvalue, null);
    }

    //return the size of your data set
    @Override
    public int getItemCount() {
        return items.size();
    }

    //Provide reference to the views for each data item
    //Complex data items may need more than one view per item and
    //we provide access to all the views for a data item in a view holder
    public final class VariableMarginViewHolder extends RecyclerView.ViewHolder {
        public final TextView fromAmountView;
        public final TextView toAmountView;
        public final EditText chargesView;
        public final TextView typeView;
        public final TextInputLayout chargesLayoutView;

        public VariableMarginViewHolder(@NonNull View itemView) {
            super(itemView);
            fromAmountView = itemView.findViewById(R.id.fromAmountvalue);
            toAmountView = itemView.findViewById(R.id.toAmountValue);
            chargesView = itemView.findViewById(R.id.chargesvalue);
            typeView = itemView.findViewById(R.id.typeValue);
            chargesLayoutView = itemView.findViewById(R.id.chargesLayout);


        }


    }
}
