/*
 * Clears every filter input on the AEPS report screen by setting each one to an empty string: both
 * date fields, the search box, the amount box and the selection field. No report reload is
 * triggered here.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.AepsReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class ClearFieldsClickListener4 implements View.OnClickListener {
   public final AepsReportActivity activity;
   public final EditText searchField;
   public final Edittext_ipay amountField;

   public ClearFieldsClickListener4(AepsReportActivity activity, EditText searchField, Edittext_ipay amountField) {
      this.activity = activity;
      this.searchField = searchField;
      this.amountField = amountField;
   }

   @Override
   public final void onClick(View view) {
      AepsReportActivity activity = this.activity;
      // The two date fields and the selection field belong to the activity, while the search and
      // amount fields come from the constructor.
      activity.fromDateText.setText("");
      activity.toDateText.setText("");
      this.searchField.setText("");
      this.amountField.setText("");
      activity.selectEdit.setText("");
   }
}
