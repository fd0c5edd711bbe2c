/*
 * Sends its fixed value string to the owning ConfirmAdapter's listener through onSubmitted, with
 * code 0 and an empty third argument. The listener is read at click time, and if none is set the
 * click does nothing.
 */
package app.ui3;

import android.view.View;

public final class ValueClickListener implements View.OnClickListener {

    public final ConfirmAdapter owner;
    public final String value;

    public ValueClickListener(ConfirmAdapter confirmAdapter, String value) {
        this.value = value;
        this.owner = confirmAdapter;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener == null)
            return;

        if (owner.listener != null)
            owner.listener.onSubmitted(0, value, "");
    }
}
