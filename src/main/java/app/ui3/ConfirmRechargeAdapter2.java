package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for displaying confirmation details for recharge transactions.
 *
 * <p>This adapter is responsible for showing a list of key-value pairs
 * in a {@link RecyclerView} for use in recharge confirmation dialogs.
 * It supports both manual key-value display and prefilled detail data.</p>
 *
 */
public final class ConfirmRechargeAdapter2 extends RecyclerView.Adapter<ConfirmRechargeAdapter2.ConfirmRechargeViewHolder> {

    /**
     * Rows come from a key snapshot taken in the constructor, in HashMap iteration order rather
     * than insertion order. getItemCount still reads data.size(), so entries added later give
     * positions past the end of keys.
     */
    public HashMap<String, String> data = new HashMap<>();
    public final String[] keys;

    //constructor, call on creating services RecyclerViewAdapter pass in the arraylist of transactions
    public ConfirmRechargeAdapter2(Context context, HashMap<String, String> data) {
        this.data = data;
        // The cast throws ClassCastException unless the context is an Activity.
        Activity activity = (Activity) context;
        keys = data.keySet().toArray(new String[data.size()]);

        ArrayList<String> index = new ArrayList<>();

    }

    //inflate an item view and return a new view holder
    @NonNull
    @Override
    public ConfirmRechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.confirm_recharge_popup_list_item, parent, false);
        return new ConfirmRechargeAdapter2.ConfirmRechargeViewHolder(view);

    }

    //bind data from data source to ViewHolder's views
    @Override
    public void onBindViewHolder(@NonNull ConfirmRechargeViewHolder holder, int position) {
        try {
            // In "check" mode every value is an HTML string. The keys "Service Provider", "Amount"
            // and "Account" are compared after HTML is stripped. Their plain-text values are
            // copied into static fields of ServiceProviderActivity whenever those rows bind.
            if (ServiceProviderActivity.operationMode != null && ServiceProviderActivity.operationMode.equals("check")) {

                String key = keys[position];

                String amount = data.get(key);
                holder.keyView.setText(Html.fromHtml(key));
                holder.valueView.setText(Html.fromHtml(amount));

                if (Html.fromHtml(key).toString().equals("Service Provider")) {
                    ServiceProviderActivity.helpState = (Html.fromHtml(amount).toString());/// key: "Service Provider"
                }
                if (Html.fromHtml(key).toString().equals("Amount")) {
                    ServiceProviderActivity.amountText2 = Html.fromHtml(amount).toString();/// key: "Amount"
                }
                if (Html.fromHtml(key).toString().equals("Account")) {
                    ServiceProviderActivity.accountText = Html.fromHtml(amount).toString();/// key: "Account"
                }

            } else {

                // In any other mode the values are really lists. Element 0 is the amount, 1 the
                // response and 2 the label. Rows follow data.values() order, not keys.
                ArrayList value = (ArrayList) data.values().toArray()[position];
                String amount = String.valueOf(value.get(0));
                String response = String.valueOf(value.get(1));
                String key = String.valueOf(value.get(2));

                holder.valueView.setText(Html.fromHtml(amount + " " + response));
                holder.keyView.setText(Html.fromHtml((String) value.get(2)));
                String msg = Html.fromHtml(amount + " " + response).toString();

            }
        } catch (Exception e) {
            // Any failure, such as a list with fewer than three elements, leaves the row showing
            // whatever the recycled holder last displayed.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }

    }

    //return the size of your data set
    @Override
    public int getItemCount() {
        return data.size();
    }

    //Provide reference to the views for each data item
    //Complex data items may need more than one view per item and
    //we provide access to all the views for a data item in a view holder
    public final class ConfirmRechargeViewHolder extends RecyclerView.ViewHolder {

        public final FontTextView keyView;
        public final FontTextView valueView;
        public final View itemView;

        public ConfirmRechargeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            keyView = itemView.findViewById(R.id.key);
            valueView = itemView.findViewById(R.id.value);
        }


    }

}
