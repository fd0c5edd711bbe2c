package hotel.ui;

import android.view.View;

import com.ixdenia.hotelpackage.HotelReportActivity;

/**
 * Closes HotelReportActivity's booking popup.
 */
public final class ReportDismissListener implements View.OnClickListener {
    public final HotelReportActivity activity;

    public ReportDismissListener(HotelReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
