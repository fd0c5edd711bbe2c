/*
 * Shows a mini statement in a RecyclerView, one row per transaction map. onBindViewHolder reads
 * the txnType, narration, amount and date keys, each of which must be present because string
 * methods are called on them. The Cr/Dr label is green for credits and red for anything else.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class MiniStatementAdapter extends RecyclerView.Adapter<MiniStatementAdapter.MiniStatementViewHolder> {
    public final Context context;
    public StringBuilder amountBuilder;
    public ArrayList<HashMap<String, String>> transactions=new ArrayList<>();

    public MiniStatementAdapter(Context context, ArrayList<HashMap<String, String>> transList) {
        this.context=context;
        // The caller's list replaces the initial empty one and is kept by reference, so later
        // changes to it appear after a notify call.
        transactions=transList;
        PrefsStore store=new PrefsStore(context);
    }

    @NonNull
    @Override
    public MiniStatementAdapter.MiniStatementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.ministatemtnadapter, parent, false);
        return new MiniStatementAdapter.MiniStatementViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MiniStatementViewHolder holder, int position) {
        HashMap<String,String> model= transactions.get(position);
        String equals;
        // amountBuilder is a field but is rebuilt on every bind, so it holds only the last bound
        // row's amount.
        amountBuilder = new StringBuilder();


        // The test is exact and case-sensitive: "cr" or "Cr " with a trailing space is coloured
        // red, although the label shown has its whitespace removed.
        if(model.get("txnType").equals("Cr")){
            holder.crDr.setTextColor(context.getResources().getColor(R.color.green_success));
        }
        else{
            holder.crDr.setTextColor(context.getResources().getColor(R.color.red));
        }
            // The \s+ pattern deletes all whitespace, not just the ends, so a narration "UPI
            // TRANSFER" is shown as "UPITRANSFER".
            holder.narration.setText(model.get("narration").replaceAll("\\s+",""));
        equals=model.get("txnType");
        equals=equals.replaceAll("\\s+","");
        holder.crDr.setText(equals);
            // The rupee sign is put before the amount string as given, with no number formatting.
            amountBuilder.append("₹");
            amountBuilder.append(model.get("amount"));
        holder.amount.setText(amountBuilder);
        // The date loses all whitespace as well, so "DD-MM HH:MM" becomes "DD-MMHH:MM", and then
        // gets the "Date :" prefix and a tab.
        String target = model.get("date");
        target= target.replaceAll("\\s+","");
        target = "Date :"+"\t"+target;
        holder.date.setText(target);
    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public final class MiniStatementViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView date;
        public final FontTextView crDr;
        public final FontBoldTextView amount;
        public final FontTextView narration;

        public MiniStatementViewHolder(@NonNull View view) {
            super(view);

            date = view.findViewById(R.id.dateformini);
            crDr=view.findViewById(R.id.crdrmini);
            amount = view.findViewById(R.id.miniamount);
            narration=view.findViewById(R.id.narration);
        }
    }


}
