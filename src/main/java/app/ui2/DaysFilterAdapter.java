/*
 * Shows CategoryNode items as single-choice radio buttons in a RecyclerView and keeps the chosen
 * row in selectedPosition. Binding checks only the row whose index equals selectedPosition. When
 * the user checks a row, the adapter updates that index, passes the node's key, value, hint and
 * label to the callback, and rebinds every row, so exactly one stays checked. The starting index
 * comes from the constructor.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.FormSteps;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.accountsbook.AccSeperateActiivty;
import com.ixdenia.model.CategoryNode;

import java.util.ArrayList;

public final class DaysFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index into hots of the checked row; it is 0 by default, is set by the constructor and is
     * overwritten by each checked-change event.
     */
    public int selectedPosition = 0;

    public DaysFilterAdapter(AccSeperateActiivty core,
                             ArrayList<CategoryNode> items,
                             AccSeperateActiivty.SelectCallback selectCallback,
                             int position) {
        hots = items;
        listener = selectCallback;
        new PrefsStore(core);
        selectedPosition = position;
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public DayViewHolder(final View view) {
            super(view);
            itemView = view;
            radioButton = view.findViewById(R.id.daysfilter);
        }

        public final View itemView;
        public final RadioButton radioButton;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates R.layout.filterdays, which must hold a RadioButton with id daysfilter for
        // DayViewHolder to find.
        View itemView = ViewSteps.inflateItem(parent, R.layout.filterdays, parent, false);
        return new DayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DayViewHolder) {
            FormSteps.logValue("", position, "value");

            DayViewHolder holder1 = (DayViewHolder) holder;
            final CategoryNode node = hots.get(position);

            // The old listener is removed before setChecked because a recycled holder still
            // carries the listener of the row it showed before. Changing the state with that
            // listener attached would report a selection for the wrong row.
            holder1.radioButton.setOnCheckedChangeListener(null);
            if (selectedPosition == position) {
                holder1.radioButton.setChecked(true);
            } else {
                holder1.radioButton.setChecked(false);
            }

            String clientName = node.label;
            holder1.radioButton.setText(clientName);

            holder1.radioButton.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton,
                                                     boolean isChecked) {
                            // The holder's position is read when the event fires rather than using
                            // the captured position, which can be stale once the list has shifted.
                            selectedPosition = holder.getAdapterPosition();

                            // Unchecking still moves selectedPosition, but only a check reports
                            // the node to the callback and rebinds the rows, so the row checked
                            // before is unchecked.
                            if (isChecked) {
                                listener.onPaymentStarted(
                                        selectedPosition,
                                        node.key,
                                        node.value,
                                        node.hint,
                                        node.label
                                );
                                notifyDataSetChanged();
                            }
                        }
                    }
            );
            // This listener does nothing; selection is handled entirely by the checked-change
            // listener above.
            holder1.radioButton.setOnClickListener(new DayItemClickListener());
        }
    }

    @Override
    public int getItemCount() {
        // One row for each node in hots.
        return hots.size();
    }

    public final ArrayList<CategoryNode> hots;
    public final RechargeCallback listener;
}
