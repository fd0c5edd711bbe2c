/*
 * Handler callback for BusHomeActivity that responds only to message code 100. It calls loadCities
 * when the source search field has text, so an empty field sends no city request.
 */
package app.bus.listeners;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixdenia.Bus.BusHomeActivity;

public final class SearchMessageHandler implements Handler.Callback
{
    public final BusHomeActivity activity;

    public SearchMessageHandler(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        if (message.what == 100) {
            BusHomeActivity busHomeActivity = this.activity;
            if (!TextUtils.isEmpty(busHomeActivity.sourceSearchEdit.getText())) {
                busHomeActivity.loadCities();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, for every message.
        return false;
    }
}
