/*
 * Applies the courier filter chosen on the shared activity. It joins the selected travel entries
 * into a comma-separated string in the activity's builder and counts them. It then shows or hides
 * the count badge and closes the popup if it is open. All state lives on the activity, which this
 * listener reads and rewrites on each click.
 */
package app.courier.ui;

import android.view.View;

import com.ixdenia.courier.CourierFilterActivity;

public final class CourierFilterApplyListener implements View.OnClickListener {
    public final CourierFilterActivity activity;

    public CourierFilterApplyListener(CourierFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.operatorCount = 0;

        activity.textBuilder = new StringBuilder();

        // The guard keeps the trailing-comma delete off an empty builder, where lastIndexOf would
        // return -1 and the delete would throw.
        if (activity.selectedTravels.size() > 0) {
            for (int i = 0; i < activity.selectedTravels.size(); i++) {
                activity.textBuilder.append(activity.selectedTravels.get(i)).append(",");
                activity.operatorCount++;

                // Set on every pass, so the badge ends on the final count; three selections a, b,
                // c leave "a,b,c" and "3".
                activity.operatorCountText.setText(String.valueOf(activity.operatorCount));
            }
            // Drop the trailing comma
            activity.textBuilder.delete(
                    activity.textBuilder.lastIndexOf(","),
                    activity.textBuilder.length()
            );
        }

        if (activity.operatorCount == 0) {
            activity.operatorCountText.setVisibility(View.GONE);
        } else {
            activity.operatorCountText.setVisibility(View.VISIBLE);
        }

        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
