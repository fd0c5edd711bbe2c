package hotel.ui;

import android.view.View;

import com.ixdenia.hotelpackage.HotelCustomActivity;

/**
 * Closes HotelCustomActivity's booking popup.
 */
public final class HotelCustomDismissListener implements View.OnClickListener {
    public final HotelCustomActivity activity;

    public HotelCustomDismissListener(HotelCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
