/*
 * Responds to the date picker library callback by opening a platform DatePickerDialog set to
 * today. The chosen date is handled by a DateSelectListener that is given this listener.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.ixdenia.StockRequestDistributor;

import java.util.Calendar;

public final class StockRequestDateListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
   public final StockRequestDistributor distributor;
   public final TextView dateView;

   public StockRequestDateListener(StockRequestDistributor distributor, TextView dateView) {
      this.distributor = distributor;
      this.dateView = dateView;
   }

   @Override
   public final void a(int year, int month, int day) {
      Calendar calendar = Calendar.getInstance();
      int currentYear = calendar.get(1);
      int currentMonth = calendar.get(2);
      int currentDay = calendar.get(5);
      Dialog dialog = new DatePickerDialog(this.distributor, new DateSelectListener(this), currentYear, currentMonth, currentDay);
      dialog.setTitle("Select date");
      dialog.show();
   }
}
