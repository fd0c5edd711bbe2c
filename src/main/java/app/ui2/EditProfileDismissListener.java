/*
 * Closes the edit popup of BusinessEditProfileActivity when the bound view is clicked, with no
 * other effect.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.BusinessEditProfileActivity;

public final class EditProfileDismissListener implements View.OnClickListener {
    public final BusinessEditProfileActivity activity;

    public EditProfileDismissListener(BusinessEditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editPopup.dismiss();
    }
}
