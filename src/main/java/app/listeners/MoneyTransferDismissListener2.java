/*
 * Dismisses the money transfer activity's dialog on click, reading activity.dialog at click time;
 * the field itself keeps its reference afterwards.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

    public final class MoneyTransferDismissListener2 implements View.OnClickListener {
        public final MoneytransferActivity activity;

        public MoneyTransferDismissListener2(MoneytransferActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.dialog.dismiss();
        }
    }
