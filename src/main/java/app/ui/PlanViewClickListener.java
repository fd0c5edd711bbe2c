/*
 * Confirm handler for a two-choice dialog in ProfileFragment: the checked radio button decides
 * whether "plansview" or "normalview" is stored under "click" in the fragment's preferences. The
 * dialog closes only after a choice is saved; with neither button checked, a toast asks for a
 * choice and the dialog stays open.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import app.prefs.PrefsStore;

public final class PlanViewClickListener
implements View.OnClickListener {
    /**
     * Views of the dialog this listener was built for, read on each click.
     */
    public final RadioButton cardRadio;
    public final AlertDialog dialog;
    public final RadioButton tableRadio;
    public final ProfileFragment owner;

    public PlanViewClickListener(final ProfileFragment owner, final RadioButton cardRadio, final AlertDialog dialog, final RadioButton tableRadio) {
        this.owner = owner;
        this.cardRadio = cardRadio;
        this.dialog = dialog;
        this.tableRadio = tableRadio;
    }

    @Override
    public void onClick(final View view) {
        // cardRadio is tested first, so it wins if both buttons report checked.
        if (this.cardRadio.isChecked()) {
            final ProfileFragment owner = this.owner;
            final PrefsStore preferences = owner.preferences;
            final String s = "plansview";
            preferences.putText("click", s);
            this.dialog.dismiss();
        }
        else if (this.tableRadio.isChecked()) {
            final ProfileFragment owner2 = this.owner;
            final PrefsStore preferences2 = owner2.preferences;
            final String s2 = "normalview";
            preferences2.putText("click", s2);
            this.dialog.dismiss();
        }
        else {
            // Nothing is stored in this case, so "click" keeps its earlier value.
            Toast.makeText(this.owner.getActivity(), "Choose Any One", Toast.LENGTH_SHORT).show();
        }
    }
}
