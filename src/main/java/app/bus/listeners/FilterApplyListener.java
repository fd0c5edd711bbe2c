/*
 * Applies the operator filter on BusFilterActivityNew. It joins the selected travels into a
 * comma-separated string in textBuilder, stores how many there are, shows or hides the count
 * badge, and closes the popup. The builder and count are rebuilt on each click, so earlier
 * selections do not pile up.
 */
package app.bus.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Bus.BusFilterActivityNew;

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
        // Both are reset first, so an empty selection leaves the count at 0 and the builder empty.
        busFilterActivityNew.selectedOperatorCount = 0;
        busFilterActivityNew.textBuilder = new StringBuilder();
        if (busFilterActivityNew.selectedTravels.size() > 0)
        {
            int i = 0;
            while (i < busFilterActivityNew.selectedTravels.size())
            {
                busFilterActivityNew.textBuilder.append(busFilterActivityNew.selectedTravels.get(i));
                busFilterActivityNew.textBuilder.append(",");
                i++;
                // The count and badge text are updated on every pass; after the loop they both
                // equal the list size.
                busFilterActivityNew.selectedOperatorCount = i;
                busFilterActivityNew.operatorCountView.setText(String.valueOf(i));
            }
            // drop the trailing separator
            StringBuilder sb = busFilterActivityNew.textBuilder;
            // For ["A","B"] the builder holds "A,B,", and deleting from the last comma to the end
            // leaves "A,B".
            sb.delete(sb.lastIndexOf(","), busFilterActivityNew.textBuilder.length());
        }
        // The badge is hidden when nothing is selected.
        if (busFilterActivityNew.selectedOperatorCount == 0)
            busFilterActivityNew.operatorCountView.setVisibility(View.GONE);
        else
            busFilterActivityNew.operatorCountView.setVisibility(View.VISIBLE);
        PopupWindow popupWindow = busFilterActivityNew.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            busFilterActivityNew.popupWindow.dismiss();
        }
    }
}
