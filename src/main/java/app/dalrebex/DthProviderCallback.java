/*
 * Turns the provider reply into ServiceProvider objects for DalreBexActivity's recharge list. The
 * data array is also stored in the SessionStore singleton, so other code reading dataList sees
 * this reply's array. Each array entry is copied field by field, with ser_bg optional. The list is
 * bound to a ProviderAdapter that routes selection to an inner ProviderSelectListener and has the
 * activity as its listener.
 */
package app.dalrebex;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.ui3.ProviderAdapter;

import com.ixdenia.Common.RestClient;
import com.ixdenia.dalrebex.DalreBexActivity;
import com.ixdenia.model.ServiceProvider;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads DTH providers into DalreBexActivity. Action "1" fills the list, "5" resets and restarts
 * the app with the server message, and any other value shows the error dialog.
 */
public final class DthProviderCallback implements Callback<Object> {
    public final DalreBexActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable thw) {
        DialogManager.getInstance().dismissInfo();
        // The error dialog gets the Throwable's toString, which is its class name followed by its
        // message when one is present.
        activity.errorMessage = thw.toString();
        activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().dismissInfo();

        DalreBexActivity act = activity;
        // Cleared then refilled, so dialogTitle holds the raw reply and errorMessage its message
        // field before the branch.
        act.dialogTitle = "";
        act.errorMessage = "";
        String response_obj = RestClient.createGson().toJson(response.body());
        act.dialogTitle = response_obj;

        String action = DashboardHelper.getJsonString("Action", response_obj);
        act.errorMessage = DashboardHelper.getJsonString("message", act.dialogTitle);

        if (action.equals("1")) {
            json.JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", act.dialogTitle);
            SessionStore.getInstance().dataList = data;

            try {
                if (SessionStore.getInstance().dataList != null && SessionStore.getInstance().dataList.g() > 0) {
                    // Replaced only when the array has entries; for a null or empty array,
                    // act.providers keeps its earlier contents and the loop after the try reads
                    // those.
                    act.providers = new ArrayList<>();
                    json.JsonArrayWrapper dataList = SessionStore.getInstance().dataList;
                    for (int i = 0; i < dataList.g(); i++) {
                        json.JsonObjectWrapper item = dataList.d(i);

                        ServiceProvider provider = new ServiceProvider();

                        String id = item.h("id");

                        String opCode = item.h("op_code");
                        provider.opCode = opCode;

                        // The name is set to the empty string rather than read from the entry.
                        provider.name = "";

                        String accountRegex = item.h("account_regex");
                        provider.accountRegex = accountRegex;

                        String accountPlaceholder = item.h("account_placeholder");
                        provider.accountPlaceholder = accountPlaceholder;

                        String helpText = item.h("provider_helptext");
                        provider.helpText = helpText;

                        String image = item.h("image");
                        provider.image = image;

                        String balanceCheck = item.h("eStatus");

                        // serBg falls back to "" when item.i("ser_bg") is false, so the field is
                        // never left unset.
                        if (item.i("ser_bg"))
                            provider.serBg = item.h("ser_bg");
                        else
                            provider.serBg = "";

                        act.providers.add(provider);

                        // Adapter and listener are set on every pass; the one left after the loop
                        // covers all providers added.
                        act.rechargeAdapter = new ProviderAdapter(act.providers, act.new ProviderSelectListener());
                        act.rechargeList.setAdapter(act.rechargeAdapter);
                        act.rechargeAdapter.listener = act;
                    }
                }
            } catch (Exception e) {
                // An exception ends the loop; providers added before it stay in the list, and the
                // error is shown.
                e.printStackTrace();
                act.errorMessage = "Unable to load all providers";
                act.showErrorDialog();
            }

            for (int i = 0; i < act.providers.size(); i++) {
                // Runs even after a caught exception; with three providers built, providerNames
                // gains three entries, each the empty name set above.
                act.providerNames.add(act.providers.get(i).name);
            }
        } else if (action.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(act.errorMessage);
        } else {
            DialogManager.getInstance().dismissInfo();
            act.showErrorDialog();
        }
    }

    public DthProviderCallback(DalreBexActivity activity) {
        this.activity = activity;
    }
}
