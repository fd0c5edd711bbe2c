/*
 * Checks the branch IFSC field before the beneficiary name is looked up. A field judged blank by
 * StringUtils.isBlank, or one shorter than 11 characters, only shows a toast, so 10 characters is
 * rejected while 11 or more passes. A valid value is saved to prefs under updatedifscvalue, then
 * the thirdSheet closes and getBeneficiaryName runs.
 */
package app.beneficiary;

import android.view.View;
import android.widget.Toast;

import app.util.PrefsHelper;
import app.util.StringUtils;
import com.ixdenia.Views.Edittext_ipay;

public final class IfscValidateListener implements View.OnClickListener {

    private final BeneficiaryFragment owner;
    private final Edittext_ipay ifscField;

    public IfscValidateListener(BeneficiaryFragment owner, Edittext_ipay ifscField) {
        this.owner = owner;
        this.ifscField = ifscField;
    }

    @Override
    public final void onClick(View v) {

        Edittext_ipay input = ifscField;
        BeneficiaryFragment f_r = owner;

        if (StringUtils.isBlank((android.widget.EditText) input, "")) {
            Toast.makeText(f_r.getActivity(), "Enter Branch IFSC Code", Toast.LENGTH_SHORT).show();
        } else if (input.getText().toString().length() < 11) {
            Toast.makeText(f_r.getActivity(), "Please Enter 11 digit valid Branch IFSC Code", Toast.LENGTH_SHORT).show();
        } else {
            PrefsHelper.saveFieldValue((android.widget.EditText) input, f_r.prefs, "updatedifscvalue");
            f_r.thirdSheet.dismiss();
            f_r.getBeneficiaryName();
        }
    }
}
