/*
 * Handles a ServiceProviderActivity reply. It resets the activity's list fields, stores the JSON
 * body and hides the loader. Unless Action is "1", it records the server message and then either
 * logs out (Action "5") or shows the result dialog.
 */
package app.listeners;

import app.util.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ServiceProviderActivity;

import java.util.ArrayList;

public final class ServiceProviderCallback2 implements retrofit2.Callback<Object> {
    public final ServiceProviderActivity activity;

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // Failure hides the loader and shows the result dialog without changing responseMessage.
        ServiceProviderActivity.dismissLoader(this.activity);
        this.activity.showResultDialog();
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ServiceProviderActivity serviceProviderActivity = this.activity;
        try {
            // Both lists are replaced before parsing, so after any reply, including Action "1",
            // they start empty.
            serviceProviderActivity.responseList = new ArrayList<>();
            serviceProviderActivity.historyRows = new ArrayList<>();
            serviceProviderActivity.cachedValue = RestClient.createGson().toJson(response.body());
            String string = JsonUtils.getJsonString("Action", serviceProviderActivity.cachedValue);
            ServiceProviderActivity.dismissLoader(serviceProviderActivity);
            // Action "1" returns with nothing else done here.
            if (string.equals("1")) {
                return;
            }
            if (string.equals("0")) {
                serviceProviderActivity.responseMessage = JsonUtils.getJsonString("message", serviceProviderActivity.cachedValue);
            } else if (string.equals("5")) {
                serviceProviderActivity.responseMessage = JsonUtils.getJsonString("message", serviceProviderActivity.cachedValue);
                // Action "5" logs out and skips the result dialog.
                serviceProviderActivity.logout();
                return;
            } else {
                serviceProviderActivity.responseMessage = JsonUtils.getJsonString("message", serviceProviderActivity.cachedValue);
            }
            serviceProviderActivity.showResultDialog();
        } catch (Exception e) {
            // An exception is only printed; if it comes before dismissLoader, the loader stays
            // visible.
            e.printStackTrace();
        }
    }

    public ServiceProviderCallback2(ServiceProviderActivity serviceProviderActivity) {
        this.activity = serviceProviderActivity;
    }
}
