/*
 * Handles the service provider request reply. On success the body is serialised back to JSON into
 * responseBody and the loader is hidden. On failure the loader is hidden and an error dialog is
 * shown.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ServiceProviderActivity;

import app.common.AlertHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceProviderCallback implements Callback<Object> {
    public final ServiceProviderActivity activity;

    public ServiceProviderCallback(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        AlertHelper.getInstance().hideLoader();
        activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            ServiceProviderActivity activity=this.activity;
            activity.responseMessage="";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            // If serialisation throws, this line is never reached, so the loader stays visible.
            AlertHelper.getInstance().hideLoader();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
