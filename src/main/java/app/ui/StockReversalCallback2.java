/*
 * Handles the reply to a request made for EcommerceFiltersFragment, logged under the stockreversal
 * tag. The info dialog is closed first, and the body becomes JSON text in filterLabel. Action "1"
 * shows a success dialog with the message and an Ok button handled by FiltersDialogListener. "5"
 * and "0" show the message as an error, and any other value passes it to resetAndRestartApp. A
 * network failure only closes the info dialog.
 */
package app.ui;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.EcommerceFiltersFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockReversalCallback2 implements Callback<Object> {
    public final EcommerceFiltersFragment fragment;

    public StockReversalCallback2(EcommerceFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        EcommerceFiltersFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.filterLabel = "";
            fragment.filterLabel = RestClient.createGson().toJson(response.body());
            Log.d("stockreversal", fragment.filterLabel + "");
            String status = DashboardHelper.getJsonString("Action", fragment.filterLabel);
            if (status.equals("1")) {
                fragment.filterTitle = DashboardHelper.getJsonString("message", fragment.filterLabel);
                DialogManager.getInstance().showSuccess(fragment, fragment.filterTitle, "", "Ok", new FiltersDialogListener(fragment));
            } else if (status.equals("5")) {
                fragment.filterTitle = DashboardHelper.getJsonString("message", fragment.filterLabel);
                DashboardHelper.showError(fragment.filterTitle);
            } else if (status.equals("0")) {
                fragment.filterTitle = DashboardHelper.getJsonString("message", fragment.filterLabel);
                DashboardHelper.showError(fragment.filterTitle);
            } else {
                fragment.filterTitle = DashboardHelper.getJsonString("message", fragment.filterLabel);
                DashboardHelper.resetAndRestartApp(fragment.filterTitle);
            }
        } catch (Exception e) {
            // Parse or UI errors are printed and reported with an error message; the info dialog is
            // already closed by then.
            e.printStackTrace();
            DashboardHelper.showError("Something went wrong. Please try again.");
        }
    }
}
