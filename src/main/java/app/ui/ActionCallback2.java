/*
 * Handles the Retrofit result of a request made from PinFragment. The response body is turned back
 * into JSON with the shared Gson, and the loading indicator is dismissed before any branch runs.
 * The body's Action value then decides the outcome: nothing more happens, an error is shown, or
 * the app is reset. A network failure shows its own text as the error instead.
 */
package app.ui;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

public final class ActionCallback2 implements retrofit2.Callback<Object> {
    public final PinFragment fragment;

    public  ActionCallback2(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        PinFragment context = this.fragment;
        try {
            context.responseText = "";
            // responseText is cleared first, so if serialisation throws, the fragment holds an
            // empty string rather than an earlier response.
            context.responseText = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", context.responseText);
            PinFragment.dismissLoading(context);
            // Action "0" and any value not listed here both end in showError with the server's
            // message; only "5" routes it to resetAndRestartApp.
            if (action.equals("1")) {
                // success needs no further handling here
            } else if (action.equals("0")) {
                context.messageText = DashboardHelper.getJsonString("message", context.responseText);
                context.showError();
            } else if (action.equals("5")) {
                context.messageText = DashboardHelper.getJsonString("message", context.responseText);
                DashboardHelper.resetAndRestartApp(context.messageText);
            } else  {
                context.messageText = DashboardHelper.getJsonString("message", context.responseText);
                context.showError();
            }
        } catch (Exception exception) {
            // Any exception thrown while handling the body is only printed, so no dialog appears
            // for it.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable error) {
        PinFragment context = this.fragment;
        // The failure's toString includes the exception class name and becomes the text that the
        // following showError displays.
        context.messageText = error.toString();
        try {
            PinFragment.dismissLoading(context);
            context.showError();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
