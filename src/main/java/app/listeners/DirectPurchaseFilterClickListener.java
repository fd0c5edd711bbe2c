/*
 * Applies the filter chosen in the direct purchase report popup and reloads the report. It shows a
 * loading alert and copies the dropdown text into statusMessage. It then closes the popup if it is
 * showing, sets pendingValue to "filter", empties the adapter's items and calls loadReport.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixdenia.DirectPurchaseReportActivity;
import com.ixdenia.Views.Edittext_ipay;

import app.prefs.AlertHelper;
import app.ui3.DirectPurchaseAdapter;

public final class DirectPurchaseFilterClickListener implements View.OnClickListener {
    public final DirectPurchaseReportActivity activity;
    public final Edittext_ipay searchInput;

    public DirectPurchaseFilterClickListener(DirectPurchaseReportActivity directPurchaseReportActivity, Edittext_ipay edittext_ipay) {
        this.activity = directPurchaseReportActivity;
        this.searchInput = edittext_ipay;
    }

    @Override
    public final void onClick(View view) {
        DirectPurchaseReportActivity directPurchaseReportActivity = this.activity;
        // The alert message depends on pendingValue. A non-empty value shows "Applying Filter..",
        // while an empty or null value leaves the message as an empty string.
        String pendingValue = directPurchaseReportActivity.pendingValue;
        String str = "";
        AlertHelper alertHelper;
        // A filter already applied is reset before applying the new one
        if (pendingValue != null && pendingValue.length() > 0) {
            directPurchaseReportActivity.pendingValue = "";
            alertHelper = AlertHelper.getInstance();
            str = "Applying Filter..";
        } else {
            alertHelper = AlertHelper.getInstance();
        }
        alertHelper.showInfo(directPurchaseReportActivity, "Loading", str);
        directPurchaseReportActivity.statusMessage = directPurchaseReportActivity.dropdownField.getText().toString();
        directPurchaseReportActivity.getClass();
        int i = DirectPurchaseReportActivity.defaultIndex;
        directPurchaseReportActivity.getClass();
        EditText searchInput = this.searchInput;
        searchInput.getText().toString();
        String selectedStatus = directPurchaseReportActivity.statusMessage;
        directPurchaseReportActivity.searchUserField.getText().toString();
        searchInput.getText().toString();
        String filterStatus = directPurchaseReportActivity.statusMessage;
        directPurchaseReportActivity.getClass();
        PopupWindow popupWindow = directPurchaseReportActivity.filterPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            directPurchaseReportActivity.filterPopup.dismiss();
        }
        // pendingValue is set after the reset above, so the next click finds it non-empty and
        // shows "Applying Filter..".
        directPurchaseReportActivity.pendingValue = "filter";
        DirectPurchaseAdapter directPurchaseAdapter = directPurchaseReportActivity.reportAdapter;
        // The adapter is checked for null because it may not exist yet. When it does exist, its
        // item list is emptied before the reload.
        if (directPurchaseAdapter != null) {
            directPurchaseAdapter.items.clear();
        }
        directPurchaseReportActivity.loadReport();
    }
}
