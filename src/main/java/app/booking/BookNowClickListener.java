/*
 * Click handler for the booking button: compares the customer name, then the mobile number, with
 * "" through StringUtils.areEqual, and only when neither matches calls processBooking on the
 * CalculateIntent screen.
 */
package app.booking;

import android.view.View;
import android.widget.Toast;

import util.StringUtils;

import com.ixdenia.Packages.CalculateIntent;

import org.json.JSONException;

public final class BookNowClickListener implements View.OnClickListener {

    public final CalculateIntent callArgs;

    public BookNowClickListener(CalculateIntent rxn) {
        this.callArgs = rxn;
    }

    @Override
    public void onClick(View view) {
        // Only the first failing check shows its toast; a JSONException from processBooking is
        // printed and nothing else is shown.
        if (StringUtils.areEqual(callArgs.customerNameField, "")) {
            Toast.makeText(callArgs, "Enter Customer  Name", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.areEqual(callArgs.customerMobileField, "")) {
            Toast.makeText(callArgs, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else {
            try {
                callArgs.processBooking();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
