/*
 * Shows a list dialog of the dashboard fragment's spinnerOptions and applies the pick. The chosen
 * text goes into purchaseEditField, and "panaeps" is saved as "Yes" or "No" in the fragment's
 * prefs. "Yes" shows the passed-in layout and hides noText; any other choice hides the layout,
 * shows noText and hands noText with the "notext" key to a prefs helper.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

import app.util.JsonUtils;

public final class PanAepsChoiceListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final TextInputLayout layout;

    public PanAepsChoiceListener(DashboardFragment aEPSFragment, TextInputLayout textInputLayout) {
        this.fragment = aEPSFragment;
        this.layout = textInputLayout;
    }

    @Override
    public final void onClick(View view) {
        // The dialog and adapter use the shared appContext from JsonUtils rather than the
        // fragment's own context.
        AlertDialog.Builder builder = new AlertDialog.Builder(JsonUtils.appContext);
        final ArrayAdapter arrayAdapter = new ArrayAdapter(JsonUtils.appContext, android.R.layout.simple_list_item_1);
        int i = 0;
        // The loop copies every option in order, then builds and shows the dialog once and
        // returns.
        while (true) {
            DashboardFragment aEPSFragment = this.fragment;
            if (i < aEPSFragment.spinnerOptions.size()) {
                arrayAdapter.add(aEPSFragment.spinnerOptions.get(i));
                i++;
            } else {
                final View view2 = this.layout;
                final DashboardFragment aEPSFragment2 = this.fragment;
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i2) {
                        aEPSFragment2.purchaseEditField.setText((CharSequence) arrayAdapter.getItem(i2));
                        if (((String) arrayAdapter.getItem(i2)).equals("Yes")) {
                            aEPSFragment2.noText.setVisibility(View.GONE);
                            aEPSFragment2.prefs.put("panaeps", "Yes");
                            view2.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Any item other than exactly "Yes" takes this path, so an unexpected
                        // option is stored as "No".
                        aEPSFragment2.prefs.put("panaeps", "No");
                        view2.setVisibility(View.GONE);
                        aEPSFragment2.noText.setVisibility(View.VISIBLE);
                        androidx.fragment.app.ViewSteps.showPref(aEPSFragment2.prefs, "notext", aEPSFragment2.noText);
                    }
                });
                builder.show();
                return;
            }
        }
    }
}
