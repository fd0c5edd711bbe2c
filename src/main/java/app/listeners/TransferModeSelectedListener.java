/*
 * Reacts to the transfer mode spinner: the selected text becomes the activity's btnmode and is
 * shown in modeView. For IMPS or NEFT, the two labels show the total mAmount and the remaining
 * txttotalamount with a rupee sign; other modes leave the labels as they were.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixdenia.MoneytransferActivity;
import com.ixdenia.Views.FontTextView;

public final class TransferModeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MoneytransferActivity activity;
    public final TextView firstView;
    public final TextView secondView;
    public final FontTextView modeView;

    public TransferModeSelectedListener(MoneytransferActivity moneytransferActivity, TextView textView, TextView textView2, FontTextView fontTextView) {
        this.activity = moneytransferActivity;
        this.firstView = textView;
        this.secondView = textView2;
        this.modeView = fontTextView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String obj = adapterView.getItemAtPosition(i).toString();
        MoneytransferActivity activity = this.activity;
        activity.btnmode = obj;
        // IMPS and NEFT set identical text, so only a mode outside these two leaves the labels
        // unchanged.
        if (activity.btnmode.equals("IMPS")) {
            this.firstView.setText("Total : ₹" + activity.mAmount);
            this.secondView.setText("Remaining : ₹" + activity.txttotalamount);
        } else if (activity.btnmode.equals("NEFT")) {
            this.firstView.setText("Total : ₹" + activity.mAmount);
            this.secondView.setText("Remaining : ₹" + activity.txttotalamount);
        }
        this.modeView.setText(activity.btnmode);
    }

    /**
     * Clearing the selection leaves btnmode and all labels unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
