/*
 * Shows sort options as radio buttons. Only the option at selectedPosition is checked, and its
 * arrow points down or up depending on whether its count is even or odd. Every other option is
 * unchecked and has no drawable. Each bind tags the button with its CountItem and attaches a
 * SortOptionClickListener for that position; the listener raises the count, which flips the arrow
 * on the next bind.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.model.CountItem;

import java.util.ArrayList;

public final class SortOptionAdapter extends RecyclerView.Adapter {
    public final ArrayList<CountItem> options;
    /**
     * The constructor overwrites this -1, so passing -1 there leaves no option checked.
     */
    public int selectedPosition = -1;

    public static final class SortOptionViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public SortOptionViewHolder(View view) {
            super(view);
            this.radioButton = (RadioButton) view.findViewById(R.id.sortselector);
        }
    }

    public SortOptionAdapter(int i7, ArrayList arrayList) {
        this.options = arrayList;
        this.selectedPosition = i7;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.options.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i7) {
        SortOptionViewHolder sortOptionViewHolder = (SortOptionViewHolder) viewHolder;
        int i10 = this.selectedPosition;
        ArrayList<CountItem> arrayList = this.options;
        // For example, a count of 0 shows the down arrow, and after one click raises it to 1 the
        // next bind shows the up arrow.
        if (i7 == i10) {
            sortOptionViewHolder.radioButton.setChecked(true);
            // The click count decides whether the sort arrow points down or up
            sortOptionViewHolder.radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrayList.get(i7).count % 2 == 0 ? R.drawable.ic_arrow_downward_black : R.drawable.ic_arrow_upward_black, 0);
        } else {
            // Both the check and the drawable are cleared explicitly, because a recycled holder
            // may still carry the selected look.
            sortOptionViewHolder.radioButton.setChecked(false);
            sortOptionViewHolder.radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        sortOptionViewHolder.radioButton.setText(arrayList.get(i7).text);
        Object obj = arrayList.get(i7);
        View view = sortOptionViewHolder.radioButton;
        view.setTag(obj);
        // The row position is passed as both the position and the group index.
        view.setOnClickListener(new SortOptionClickListener(this, i7, i7));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i7) {
        // Inflating with a null parent means the root's layout_ attributes in the XML are not
        // applied.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filterselectiondata, (ViewGroup) null);
        return new SortOptionViewHolder(inflate);
    }
}
