/*
 * Shows a list of CategoryNode labels as radio buttons, with one checked at a time. Which one is
 * checked is tracked by selectedPosition rather than by the buttons themselves. Checking a row
 * records its position and reports the node's key, value and hint, with that position, to the
 * listener. It then redraws the whole list, so every other row binds unchecked.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.accountsbook.AccSeperateActiivty;
import com.ixdenia.model.CategoryNode;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;

import java.util.ArrayList;

public final class DaysFilterAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<CategoryNode> items;
    private final RechargeCallback listener;
    /**
     * Index of the checked row. It is set from the constructor's last argument and changed only
     * when a button becomes checked.
     */
    private int selectedPosition = 0;

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final RadioButton radioButton;

        public DayViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.radioButton = view.findViewById(R.id.daysfilter);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public DaysFilterAdapter2(AccSeperateActiivty accSeperateActiivty, ArrayList<CategoryNode> arrayList, AccSeperateActiivty.DaysFilterListener filterListener, int i) {
        this.items = arrayList;
        this.listener = filterListener;
        new PrefsStore(accSeperateActiivty);
        this.selectedPosition = i;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DayViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.filterdays, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof DayViewHolder) {
            DayViewHolder filterDayViewHolder = (DayViewHolder) holder;
            CategoryNode param = this.items.get(i);
            boolean z = false;
            if (this.selectedPosition == i) {
                z = true;
            }
            // The old listener is removed before setChecked, because a recycled view would
            // otherwise fire the previous row's listener while it is being re-bound.
            filterDayViewHolder.radioButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            filterDayViewHolder.radioButton.setChecked(z);
            filterDayViewHolder.radioButton.setText(param.label);
            filterDayViewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Unchecking is ignored; the previously checked row is cleared by the full
                    // redraw, which binds it with checked set to false.
                    if (isChecked) {
                        DaysFilterAdapter2.this.selectedPosition = holder.getAdapterPosition();
                        DaysFilterAdapter2.this.listener.onPaymentStarted(i, param.key, param.value, param.hint, String.valueOf(DaysFilterAdapter2.this.selectedPosition));
                        DaysFilterAdapter2.this.notifyDataSetChanged();
                    }
                }
            });
            filterDayViewHolder.itemView.setOnClickListener(new NoOpClickListener());
        }
    }
}
