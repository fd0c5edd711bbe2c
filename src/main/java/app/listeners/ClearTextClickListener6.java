/*
 * Click handler that empties the two text views given at construction, plus two input fields held
 * statically by CommissionsHistoryActivity.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.ixdenia.CommissionsHistoryActivity;

/**
 * Clears the two given fields and the two static input fields of CommissionsHistoryActivity.
 */
public final class ClearTextClickListener6 implements View.OnClickListener {

    public final TextView firstField;
    public final TextView secondField;

    public ClearTextClickListener6(TextView firstField, TextView secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public void onClick(View view) {
        firstField.setText("");
        secondField.setText("");
        // These static fields must be set before any click; if either is null, the call throws
        // NullPointerException.
        CommissionsHistoryActivity.subAccountInput.setText("");
        CommissionsHistoryActivity.memberIdInput.setText("");
    }
}
