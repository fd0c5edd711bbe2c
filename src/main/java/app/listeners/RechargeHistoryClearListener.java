/*
 * Clears the recharge history filters on click: the two passed-in text views, the input text, and
 * the activity's service type and status fields all become empty.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdenia.RechargeHistory;

public final class RechargeHistoryClearListener implements View.OnClickListener {
    public final RechargeHistory history;
    public final TextView firstView;
    public final TextView secondView;
    public final EditText inputText;

    public RechargeHistoryClearListener(RechargeHistory rechargeHistory, TextView textView, TextView textView2, EditText editText) {
        this.history = rechargeHistory;
        this.firstView = textView;
        this.secondView = textView2;
        this.inputText = editText;
    }

    @Override
    public final void onClick(View view) {
        // These three views are fixed when the listener is built, while the service type and
        // status fields are read from the activity at click time.
        this.firstView.setText("");
        this.secondView.setText("");
        this.inputText.setText("");
        RechargeHistory rechargeHistory = this.history;
        rechargeHistory.editServiceType.setText("");
        rechargeHistory.editStatus.setText("");
    }
}
