/*
 * Applies the card or table view choice from a dialog on InvestmentReportActivity, saving it under
 * "clickactionscp" and reloading the report.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.investment.InvestmentReportActivity;

public final class ReportChoiceClickListener implements View.OnClickListener {
    public final InvestmentReportActivity activity;
    public final android.widget.RadioButton cardRadio;
    public final android.app.AlertDialog dialog;
    public final android.widget.RadioButton tableRadio;

    public ReportChoiceClickListener(InvestmentReportActivity activity,
                              android.widget.RadioButton cardRadio,
                              android.app.AlertDialog dialog,
                              android.widget.RadioButton tableRadio) {
        this.activity = activity;
        this.cardRadio = cardRadio;
        this.dialog = dialog;
        this.tableRadio = tableRadio;
    }

    @Override
    public final void onClick(View v) {
        if (cardRadio.isChecked()) {
            activity.preferences.putText("clickactionscp", "card");
            dialog.dismiss();
        } else if (tableRadio.isChecked()) {
            activity.preferences.putText("clickactionscp", "table");
            dialog.dismiss();
        } else {
            // With neither radio checked, only a toast shows and the dialog stays open; the return
            // skips the reload.
            Toast.makeText(activity, "Choose Any One", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is reached only after a choice is stored and the dialog dismissed, so loadReport
        // always runs after the preference is written.
        activity.hideFabButtons();
        activity.loadReport();
    }
}
