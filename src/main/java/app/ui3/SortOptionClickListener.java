/*
 * When a sort option is tapped, raises its count by one and records whether its radio button is
 * checked. It then reports to the static DayCollectionActivityNew.sortListener the count from
 * before the tap, the option text at groupIndex, and the position as a string. That listener must
 * be set before any tap.
 */
package app.ui3;

import android.view.View;
import android.widget.RadioButton;

import com.ixdenia.DayCollectionActivityNew;

public final class SortOptionClickListener implements View.OnClickListener {
    public final SortOptionAdapter parent;
    public final int position;
    public final int groupIndex;

    public SortOptionClickListener(SortOptionAdapter sortOptionAdapter, int i7, int i10) {
        this.parent = sortOptionAdapter;
        this.position = i7;
        this.groupIndex = i10;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i7 = this.position;
        SortOptionAdapter sortOptionAdapter = this.parent;
        // The count from before the increment is what gets reported; for example, the first tap
        // reports 0 and leaves the count at 1.
        int i10 = sortOptionAdapter.options.get(i7).count;
        sortOptionAdapter.options.get(i7).count = sortOptionAdapter.options.get(i7).count + 1;
        sortOptionAdapter.options.get(i7).enabled = ((RadioButton) view).isChecked();
        // The adapter passes the same value for groupIndex and position, so the text reported is
        // the tapped option's own.
        DayCollectionActivityNew.sortListener.onSortSelected(i10, sortOptionAdapter.options.get(this.groupIndex).text, String.valueOf(i7));
    }
}
