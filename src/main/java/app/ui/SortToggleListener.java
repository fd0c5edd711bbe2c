/*
 * Handles changes to NotificationFragment's name sort radio. It sorts the fragment's static
 * transactions by member name and redraws the view that the clickaction preference names. The
 * direction alternates with the parity of nameSortCount.
 */
package app.ui;

import android.widget.CompoundButton;

import com.ixdenia.R;

import java.util.Collections;

import app.util.PrefsHelper;

public final class SortToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public SortToggleListener(final NotificationFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        // The sheet hides on every change, even when the radio has just been unchecked and nothing
        // sorts.
        this.outer.sortSheet.hide();
        if(this.outer.nameRadio.isChecked()) {
            // Even count: down arrow. In list mode the redraw comes only from
            // NameDescWithRefreshComparator's compare calls, so with fewer than two records
            // nothing is redrawn. In table mode the table is rebuilt, header first.
            if (this.outer.nameSortCount % 2 == 0) {
                this.outer.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.outer.nameRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                if(!PrefsHelper.prefEquals(this.outer.settings,"clickaction","table")) {
                    Collections.sort(NotificationFragment.transactions, new NameDescWithRefreshComparator(this));
                }
                else {
                    Collections.sort(NotificationFragment.transactions, new NameAscComparator());
                    this.outer.dataTable.removeAllViews();
                    this.outer.addHeaderRow();
                    this.outer.addDataRows();
                }
            } else {
                // Odd count: up arrow, using the other pair of comparators.
                this.outer.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                this.outer.nameRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                if(!PrefsHelper.prefEquals(this.outer.settings,"clickaction","table")) {
                    Collections.sort(NotificationFragment.transactions, new NameDescComparator(this));
                }
                else {
                    Collections.sort(NotificationFragment.transactions, new NameAscSecondaryComparator());
                    this.outer.dataTable.removeAllViews();
                    this.outer.addHeaderRow();
                    this.outer.addDataRows();
                }
            }
            // Counted only when the radio is checked, and only after the sort.
            this.outer.nameSortCount++;

        }
    }

    public final NotificationFragment outer;
}
