package app.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the "emailreceipt" request sent from the booking detail's email dialog. The loading
 * dialog closes first; Action "1" closes the email dialog and shows the server message as success,
 * anything else shows it through the fragment's error dialog.
 */
public final class EmailReceiptCallback implements Callback<Object> {
    public final BookingDetailFragment fragment;

    public EmailReceiptCallback(BookingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        BookingDetailFragment.dismissLoading(fragment);
        try {
            fragment.pendingText = RestClient.createGson().toJson(response.body());
            fragment.errorHtml = DashboardHelper.getValue("message", fragment.pendingText);
            if (DashboardHelper.getValue("Action", fragment.pendingText).equals("1")) {
                if (fragment.emailDialog != null) {
                    fragment.emailDialog.dismiss();
                }
                DialogManager.getInstance().showSuccess(fragment.getActivity(), fragment.errorHtml, "", "Ok", new com.google.android.gms.internal.cast.s_2());
            } else {
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        BookingDetailFragment.dismissLoading(fragment);
        fragment.showErrorDialog();
    }
}
