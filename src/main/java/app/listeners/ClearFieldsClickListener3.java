/*
 * Resets the filters of a PayoutReportActivity on click: both date views, aepsTypeSelector and the
 * two fields passed in at construction are set to empty text. The two fields are held by the
 * listener rather than read from the activity, so the caller decides which inputs are cleared.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.PayoutReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class ClearFieldsClickListener3 implements View.OnClickListener {
   public final PayoutReportActivity activity;
   public final EditText editText;
   public final Edittext_ipay ipayEditText;

   public ClearFieldsClickListener3(PayoutReportActivity activity, EditText editText, Edittext_ipay ipayEditText) {
      this.activity = activity;
      this.editText = editText;
      this.ipayEditText = ipayEditText;
   }

   @Override
   public final void onClick(View view) {
      PayoutReportActivity activity = this.activity;
      activity.fromDateView.setText("");
      activity.toDateView.setText("");
      this.editText.setText("");
      this.ipayEditText.setText("");
      activity.aepsTypeSelector.setText("");
   }
}
