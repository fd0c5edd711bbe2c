/*
 * Copies the recharge history popup's filter inputs into static fields of RechargeHistory, closes
 * the popup, and reloads with filter_label set to "filter". The account comes from the EditText
 * passed in; the dates, type and status come from fields of the activity.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixdenia.RechargeHistory;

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
        // serviceTypeText is taken from editServiceType and then reused below as filterServiceType.
        history.serviceTypeText = history.editServiceType.getText().toString();
        // The static from_date and to_date take whatever filterText and queryText hold at click
        // time, and the reload uses those values.
        RechargeHistory.from_date = history.filterText;
        RechargeHistory.to_date = history.queryText;
        RechargeHistory.account = textInput.getText().toString();
        RechargeHistory.type = history.serviceTypeText;
        RechargeHistory.status = history.editStatus.getText().toString();
        PopupWindow popupWindow = history.window;
        // The popup may never have been created, so both the null check and the isShowing check
        // come before dismiss.
        if (popupWindow != null && popupWindow.isShowing()) {
            history.window.dismiss();
        }
        // filter_label is set before loadApicall runs.
        history.filter_label = "filter";
        history.loadApicall();
    }
}
