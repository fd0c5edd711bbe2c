package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixdenia.RechargeHistory;

/**
 * Apply button of the recharge history filter popup. It copies the popup inputs into static filter
 * fields that persist across instances, then reloads the list.
 */
public final class RechargeFilterClickListener implements View.OnClickListener {
    public final RechargeHistory history;
    public final EditText textInput;

    public RechargeFilterClickListener(RechargeHistory history, EditText editText) {
        this.history = history;
        this.textInput = editText;
    }

    @Override
    public final void onClick(View view) {
        RechargeHistory history = this.history;
        // searchText is taken from serviceTypeEdit and then reused below as filterServiceType.
        history.searchText = history.serviceTypeEdit.getText().toString();
        RechargeHistory.filterFromDate = history.fromDateValue;
        RechargeHistory.filterToDate = history.serviceTypeFilter;
        RechargeHistory.filterAccount = textInput.getText().toString();
        RechargeHistory.filterServiceType = history.searchText;
        RechargeHistory.filterStatus = history.orderStatusEdit.getText().toString();
        PopupWindow popupWindow = history.filterPopup;
        if (popupWindow == null || popupWindow.isShowing()) {
            history.filterPopup.dismiss();
        }
        // The "filter" marker is set before loadTransactions runs.
        history.filterMessage = "filter";
        history.loadTransactions();
    }
}
