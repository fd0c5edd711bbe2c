package app.beneficiary;

import android.content.Intent;
import android.view.View;

import com.lib.sps.KycActivity;

/**
 * Closes the eKYC popup and starts KycActivity with the stored token as "EkycToken"; request code
 * 54 lets the fragment's onActivityResult pick out the result.
 */
public final class KycClickListener implements android.view.View.OnClickListener {
    public final RemitFragment owner;

    public KycClickListener(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView)  {
        // The popup is dismissed before the try, so it closes even if the activity cannot be
        // started.
        owner.ekycDialogPopup.dismiss();
        try {
            Intent localIntent = new Intent(owner.getActivity(), KycActivity.class);
            localIntent.putExtra("EkycToken", owner.dmtRepository.getString("token"));
            owner.startActivityForResult(localIntent, 54);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
