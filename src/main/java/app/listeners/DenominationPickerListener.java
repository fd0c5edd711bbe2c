/*
 * Receives the index picked in the denomination list, shows its text in the confirm field, closes
 * the dialog, and saves its value, amount and description to preferences under denomination keys.
 */
package app.listeners;

import adapters.DenominationListAdapter;
import com.ixdenia.ServiceProviderActivity;

import java.io.IOException;

public final class DenominationPickerListener implements DenominationListAdapter.SelectionListener {
    public final ServiceProviderActivity activity;

    public DenominationPickerListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenominationSelected(int index) throws IOException {

        ServiceProviderActivity serviceActivity = this.activity;

        // index must be a valid position in denominationItems; each entry is a map read by the
        // keys text, value, amount and description.
        serviceActivity.confirmEditText.setText(serviceActivity.denominationItems.get(index).get("text"));
        serviceActivity.denominationDialog.dismiss();
        serviceActivity.prefs.putText("denominationid", serviceActivity.denominationItems.get(index).get("value"));
        serviceActivity.prefs.putText("denominationamount", serviceActivity.denominationItems.get(index).get("amount"));
        serviceActivity.prefs.putText("denominationdescription", serviceActivity.denominationItems.get(index).get("description"));


    }
}
