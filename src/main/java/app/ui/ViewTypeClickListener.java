/*
 * Confirm handler for ProfileFragment's view settings dialog. The checkbox picks "new" or "old"
 * for "viewtype", which is written at once, and the radio buttons pick "card" or "table" for
 * "clickaction"; the dialog closes only when one radio button is checked. Both halves of the
 * branch do the same radio handling and differ only in the viewtype value.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import app.prefs.PrefsStore;

public final class ViewTypeClickListener
implements View.OnClickListener {
    /**
     * Views of the dialog this listener was built for, read on each click.
     */
    public final CheckBox viewTypeBox;
    public final RadioButton cardRadio;
    public final AlertDialog dialog;
    public final RadioButton tableRadio;
    public final ProfileFragment owner;

    public ViewTypeClickListener(final ProfileFragment owner, final CheckBox viewTypeBox, final RadioButton cardRadio, final AlertDialog dialog, final RadioButton tableRadio) {
        this.owner = owner;
        this.viewTypeBox = viewTypeBox;
        this.cardRadio = cardRadio;
        this.dialog = dialog;
        this.tableRadio = tableRadio;
    }

    @Override
    public void onClick(final View view) {
        // Example: box checked and tableRadio chosen stores viewtype "new" and clickaction
        // "table", then closes the dialog.
        if (this.viewTypeBox.isChecked()) {
            final ProfileFragment owner = this.owner;
            final PrefsStore preferences = owner.preferences;
            String s = "new";
            // Written before the radio check, so viewtype is saved even when no radio button is
            // chosen and the dialog stays open.
            preferences.putText("viewtype", s);
            // cardRadio is tested first and wins if both report checked.
            if (this.cardRadio.isChecked()) {
                final ProfileFragment owner2 = this.owner;
                final PrefsStore preferences2 = owner2.preferences;
                s = "card";
                preferences2.putText("clickaction", s);
                this.dialog.dismiss();
            }
            else if (this.tableRadio.isChecked()) {
                final ProfileFragment owner3 = this.owner;
                final PrefsStore preferences3 = owner3.preferences;
                s = "table";
                preferences3.putText("clickaction", s);
                this.dialog.dismiss();
            }
            else {
                // With no radio chosen, clickaction keeps its earlier value and the dialog stays
                // open.
                Toast.makeText(this.owner.getActivity(), "Choose Any One", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // An unchecked box stores "old", then follows the same radio rules.
            final ProfileFragment owner4 = this.owner;
            final PrefsStore preferences4 = owner4.preferences;
            String s = "old";
            preferences4.putText("viewtype", s);
            if (this.cardRadio.isChecked()) {
                final ProfileFragment owner5 = this.owner;
                final PrefsStore preferences5 = owner5.preferences;
                s = "card";
                preferences5.putText("clickaction", s);
                this.dialog.dismiss();
            }
            else if (this.tableRadio.isChecked()) {
                final ProfileFragment owner6 = this.owner;
                final PrefsStore preferences6 = owner6.preferences;
                s = "table";
                preferences6.putText("clickaction", s);
                this.dialog.dismiss();
            }
            else {
                Toast.makeText(this.owner.getActivity(), "Choose Any One", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
