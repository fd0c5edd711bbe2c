/*
 * Resets the payment history filters on click by setting five inputs to empty text: the activity's
 * from-date, to-date and status views, plus the two fields handed to the constructor.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.Views.Edittext_ipay;

    public final class ClearFieldsClickListener2 implements View.OnClickListener {

        public final PaymentHistoryActivity activity;
        public final Edittext_ipay ipayField;
        public final EditText text;

        public ClearFieldsClickListener2(PaymentHistoryActivity activity, EditText text, Edittext_ipay ipayField) {
            this.activity = activity;
            this.text = text;
            this.ipayField = ipayField;
        }

        @Override
        public void onClick(View v) {
            // The activity's views are read at click time, so views assigned after this listener
            // was built are the ones cleared.
            activity.fromDateView.setText("");
            activity.toDateView.setText("");
            text.setText("");
            ipayField.setText("");
            activity.statusInput.setText("");
        }
    }
