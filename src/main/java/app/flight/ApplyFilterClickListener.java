/*
 * Commits the filter's operator choice: the selected travel names are joined with commas into the
 * filter's stringBuilder, their count is shown in operatorCount, and the filter popup is closed.
 */
package app.flight;

import android.view.View;

import com.ixdenia.Flight.FlightFilter;

public final class ApplyFilterClickListener implements View.OnClickListener {
    public final FlightFilter filter;

    public ApplyFilterClickListener(FlightFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        // Reset so that each tap rebuilds from the current list instead of appending to an earlier
        // result.
        this.filter.selectedOperatorCount = 0;
        this.filter.stringBuilder = new StringBuilder();
        if (this.filter.travelNames.size() > 0) {
            for (int i = 0; i < this.filter.travelNames.size(); i++) {
                this.filter.stringBuilder.append(this.filter.travelNames.get(i));
                this.filter.stringBuilder.append(",");
                // The text is rewritten on each pass; after the loop the count equals the list
                // size.
                this.filter.selectedOperatorCount = i + 1;
                this.filter.operatorCount.setText(String.valueOf(this.filter.selectedOperatorCount));
            }
            StringBuilder builder = this.filter.stringBuilder;
            // Drops the trailing comma: ["A","B"] builds "A,B,", lastIndexOf(",") is 3, and
            // deleting 3 to 4 leaves "A,B".
            builder.delete(builder.lastIndexOf(","), this.filter.stringBuilder.length());
        }
        // An empty list leaves the count at 0 and hides the badge.
        if (this.filter.selectedOperatorCount == 0) {
            this.filter.operatorCount.setVisibility(View.GONE);
        } else {
            this.filter.operatorCount.setVisibility(View.VISIBLE);
        }
        if (this.filter.popupWindow != null && this.filter.popupWindow.isShowing()) {
            this.filter.popupWindow.dismiss();
        }
    }
}
