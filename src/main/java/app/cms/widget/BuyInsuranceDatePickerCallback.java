/*
 * Bridges the material date picker callback to a platform date dialog. When the library reports a
 * selection, the reported year, month and day are ignored and a plain DatePickerDialog opens on
 * today's date. BuyInsuranceDateSetListener then writes that pick back through this object's
 * textView and activity.
 */
package app.cms.widget;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.ixdenia.pancms.BuyinsuranceActivity;

import java.util.Calendar;

public final class BuyInsuranceDatePickerCallback  implements com.shagi.materialdatepicker.date.b_2.e_2{
    public final BuyinsuranceActivity activity;
    public final TextView textView;
    public BuyInsuranceDatePickerCallback(BuyinsuranceActivity cmsActivity, TextView t) {
        this.activity=cmsActivity;
        this.textView= t ;
    }
    @Override
    public final void a(int selectedYear, int selectedMonth, int selectedDay) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePickerDialog dateDialogx = new DatePickerDialog(activity, (DatePickerDialog.OnDateSetListener)( new BuyInsuranceDateSetListener(this)), year, month, day);
        // Unlike the date-of-birth dialog, this one sets no maximum date, so future dates can be
        // picked.
        dateDialogx.setTitle((CharSequence)"Select date");
        dateDialogx.show();
    }
}
