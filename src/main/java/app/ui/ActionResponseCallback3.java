/*
 * Handles the reply to a request started from BookingDetailFragment. On a transport failure it
 * closes the loader and shows the fragment's error dialog. On a reply it converts the body back to
 * JSON text, stores that text and its message on the fragment, and branches on the Action field.
 * Action 0 shows the error dialog, Action 1 shows an alert carrying the message, and any other
 * value only closes the loader. The fragment's emailDialog is dismissed after every reply, so it
 * must already exist by then.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import helper.DialogHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionResponseCallback3 implements Callback<Object> {
    public final BookingDetailFragment host;

    public ActionResponseCallback3(BookingDetailFragment actionFragment) {
        host = actionFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        BookingDetailFragment.dismissLoading(host);
        host.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        BookingDetailFragment bothaction = host;
        // The converted body is kept on the host, so the Action and message lookups and the alert
        // text all read the same string.
        bothaction.pendingText = RestClient.getJsonConverter().toJson(response.body());
        String action = DashboardHelper.getJsonValue("Action", bothaction.pendingText);
        bothaction.errorHtml = DashboardHelper.getJsonValue("message", bothaction.pendingText);
        if (bothaction.loadingDialog != null) {
            bothaction.loadingDialog.dismissLoading();
        }
        if (action.equals("0")) {
            if (bothaction.loadingDialog != null) {
                bothaction.loadingDialog.dismissLoading();
            }
            bothaction.showErrorDialog();
        } else if (action.equals("1")) {
            if (bothaction.loadingDialog != null) {
                bothaction.loadingDialog.dismissLoading();
            }
            DialogHelper.getInstance().showAlert(bothaction.getActivity(), "",
                    bothaction.errorHtml, "Ok",
                    new DialogInterface.OnClickListener() {

                        // Nothing runs on Ok beyond the dialog's own handling.
                        public final void onClick(DialogInterface dialogInterface, int i2) {
                        }

                    });

        } else {
            if (bothaction.loadingDialog != null) {
                bothaction.loadingDialog.dismissLoading();
            }
        }
        // This runs after every branch of onResponse but not in onFailure, so the email dialog
        // stays open when the request itself fails.
        bothaction.emailDialog.dismiss();
    }

}
