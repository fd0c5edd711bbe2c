package app.bus.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Bus.BusFilterActivityNew;

/**
 * Joins the selected ids into a comma-separated string, updates the count badge, then closes the
 * filter popup.
 */
public final class FilterApplyListener implements View.OnClickListener
{
    public final BusFilterActivityNew activity;

    public FilterApplyListener(BusFilterActivityNew busFilterActivityNew) {
        this.activity = busFilterActivityNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        BusFilterActivityNew busFilterActivityNew = this.activity;
        busFilterActivityNew.selectedCount = 0;
        // Rebuilt on each click so ids from an earlier apply never carry over.
        busFilterActivityNew.selectedIdsBuilder = new StringBuilder();
        if (busFilterActivityNew.selectedIds.size() > 0)
        {
            int i = 0;
            while (i < busFilterActivityNew.selectedIds.size())
            {
                busFilterActivityNew.selectedIdsBuilder.append(busFilterActivityNew.selectedIds.get(i));
                busFilterActivityNew.selectedIdsBuilder.append(",");
                i++;
                // The count tracks ids appended so far and equals the list size once the loop
                // ends.
                busFilterActivityNew.selectedCount = i;
                busFilterActivityNew.selectedCountView.setText(String.valueOf(i));
            }
            // drop the trailing separator
            StringBuilder sb = busFilterActivityNew.selectedIdsBuilder;
            // Example: ids [3, 7] give "3,7," and then "3,7". This only runs with at least one id,
            // so a comma always exists.
            sb.delete(sb.lastIndexOf(","), busFilterActivityNew.selectedIdsBuilder.length());
        }
        // An empty selection hides the badge, whose text the loop then never set.
        if (busFilterActivityNew.selectedCount == 0)
            busFilterActivityNew.selectedCountView.setVisibility(8);
        else
            busFilterActivityNew.selectedCountView.setVisibility(0);
        PopupWindow popupWindow = busFilterActivityNew.filterPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            busFilterActivityNew.filterPopup.dismiss();
        }
    }
}
