/*
 * Applies the report filter: it shows a loading message, records the chosen status from
 * selectField, closes the filter popup if it is open, marks the activity's searchText as "filter"
 * and asks the activity to reload the report.
 */
package app.obvorio.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.obvorio.StocklimitReportActivity;

import app.prefs.DialogManager;

public final class FilterClickListener implements View.OnClickListener {
    private final StocklimitReportActivity activity;
    private final Edittext_ipay filterInput;

    public FilterClickListener(StocklimitReportActivity activity, Edittext_ipay filterInput) {
        this.activity = activity;
        this.filterInput = filterInput;
    }

    @Override
    public final void onClick(View view) {
        StocklimitReportActivity activity = this.activity;
        String search = "";
        // A non-empty searchText, such as the "filter" value this method leaves behind, is reset
        // and the "Applying Filter.." message is shown; otherwise the loading dialog gets an empty
        // message.
        if (activity.searchText != null && activity.searchText.length() > 0) {
            activity.searchText = search;
            DialogManager.getInstance().showInfo(activity, "Loading", "Applying Filter..");
        } else {
            DialogManager.getInstance().showInfo(activity, "Loading", search);
        }
        // statusText takes the label ItemSelectListener put in selectField, or empty text after
        // ClearClickListener has run.
        activity.statusText = activity.selectField.getText().toString();
        activity.getClass();
        int index = StocklimitReportActivity.DEFAULT_INDEX;
        activity.getClass();
        EditText input = this.filterInput;
        input.getText().toString();
        String status = activity.statusText;
        activity.searchUserField.getText().toString();
        input.getText().toString();
        String statusAgain = activity.statusText;
        activity.getClass();
        PopupWindow popup = activity.filterPopup;
        if (popup != null && popup.isShowing()) {
            activity.filterPopup.dismiss();
        }
        activity.searchText = "filter";
        activity.loadReport();
    }
}
