package hotel.ui;

import app.api.ApiCallback;
import app.api.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.hotelpackage.HotelCustomActivity;

/**
 * Handles the hotel commission reply of HotelCustomActivity: Action "1" shows the server message
 * as a success dialog, any other code through the activity's message dialog. The wait dialog is
 * dismissed on every outcome.
 */
public final class HotelCommissionCallback implements ApiCallback<Object> {
    public final HotelCustomActivity activity;

    public HotelCommissionCallback(HotelCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onSuccess(ApiResponse2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            // title holds the reply as JSON text; cleared first so a failed conversion leaves it empty.
            activity.title = "";
            activity.title = RestClient.createGson().toJson(response.body);
            activity.message = DashboardHelper.getJsonString("message", activity.title);
            if (DashboardHelper.getJsonString("Action", activity.title).equals("1")) {
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok", new com.google.android.gms.measurement.internal.d0());
            } else {
                activity.showProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.message = "Something Went Wrong";
            activity.showProgress();
        }
    }
}
