/*
 * Shows a list of options, each with an icon and a name, read live from Action.optionList(). A tap
 * on a row hands the option last bound to it to Action.onOptionClicked.
 */
package in.raltevik.payment.sdk.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.dashboard.model.Option;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    public interface Action {
        ArrayList<Option> optionList();
        void onOptionClicked(Option option);
    }
    private Action action;

    public OptionAdapter(Action action) {
        this.action = action;
    }

    @Override
    public int getItemCount() {
        // The count comes from the host's list on each call; GroupItemAdapter refills that list in
        // place and then calls notifyDataSetChanged.
        return action.optionList().size();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raltevik_item_dashboard_option, parent, false), action);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.update(action.optionList().get(position));
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until update runs for this holder.
         */
        private Option option;

        public OptionViewHolder(@NonNull View itemView, Action action) {
            super(itemView);

            // Set once per holder; it reads the option field at tap time, so a recycled row
            // reports the option it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onOptionClicked(option);
                }
            });
        }

        /**
         * Looks the views up again on every bind rather than caching them.
         */
        public void update(Option option) {
            this.option = option;
            ImageView imageView = itemView.findViewById(R.id.icon);
            imageView.setImageResource(option.getImageResId());

            TextView textView = itemView.findViewById(R.id.name);
            textView.setText(option.getName());
        }
    }
}
