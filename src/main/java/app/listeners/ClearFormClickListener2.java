/*
 * Click handler that resets the add-member form: it empties the name, mobile, stock, referral and
 * member inputs, hides the balance layout and closes the confirmation popup if it is open.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.AddmemberActivity;

public final class ClearFormClickListener2 implements View.OnClickListener {

    public final AddmemberActivity activity;

    public ClearFormClickListener2(AddmemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameInput.setText("");
        activity.mobileInput.setText("");
        activity.stockInput.setText("");
        activity.referralInput.setText("");
        activity.balanceLayout.setVisibility(View.GONE);
        activity.memberAddInput.setText("");
        // The popup may be null or already hidden, so it is only dismissed when both checks pass.
        PopupWindow popupWindow = activity.confirmPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.confirmPopup.dismiss();
        }
    }
}
