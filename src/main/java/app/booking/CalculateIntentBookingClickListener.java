/*
 * Builds and shows a full-screen booking popup for the package held by the CalculateIntent screen
 * when a view is clicked. onClick inflates the layout and fills the title from the package details
 * map. It stores the cancel and confirm buttons, the two customer input fields and the popup
 * itself on the shared CalculateIntent, where later listeners reach them. The popup is shown
 * before its buttons get listeners: cancel dismisses the payment popup, confirm hands off to
 * BookNowClickListener, and each customer field gets a text watcher.
 */
package app.booking;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Packages.CalculateIntent;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import helpers.DateUtils;
import listeners.AppUtils;

/** Shows the final package booking popup with the payable amount. */
public final class CalculateIntentBookingClickListener implements View.OnClickListener {
    /**
     * Screen whose fields this listener reads and writes; every view and popup it creates is
     * stored back onto it.
     */
    public final CalculateIntent calculateIntent;

    public CalculateIntentBookingClickListener(CalculateIntent calculateIntent) {
        this.calculateIntent = calculateIntent;
    }

    @Override
    public final void onClick(View view) {
        int felx = calculateIntent.defaultFlag;
        LayoutInflater inflater = LayoutInflater.from(calculateIntent);
        View popupView = inflater.inflate(R.layout.finalpackagebooking, null);
        TextView title = popupView.findViewById(R.id.packagenamelayout);
        TextView payinga = popupView.findViewById(R.id.payyingamount);
        TextView payable = popupView.findViewById(R.id.payableamountvalue);
        FontBoldTextView noteslayout = popupView.findViewById(R.id.complaintIdLabel);
        TextInputLayout textInputLayout = popupView.findViewById(R.id.noteslayout);
        TextInputLayout altmobilelayout = popupView.findViewById(R.id.altmobile);
        String titletext = calculateIntent.packageDetails.get("pkg_name");
        title.setText(titletext);
        // These views live on the screen object because other listeners read them there;
        // CalculateIntentPopupDismissClickListener, for one, dismisses paymentPopup.
        calculateIntent.cancelButton = popupView.findViewById(R.id.btn_cancel);
        calculateIntent.summaryButton = popupView.findViewById(R.id.btn_confirm);
        calculateIntent.customerNameField = popupView.findViewById(R.id.primarycustomername);
        calculateIntent.customerMobileField = popupView.findViewById(R.id.primarycustomernumber);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        calculateIntent.paymentPopup = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,true);
        calculateIntent.paymentPopup.setTouchable(true);
        calculateIntent.paymentPopup.setOutsideTouchable(true);
        // Android needs a background drawable, even an empty one, before outside touches can
        // dismiss a popup.
        calculateIntent.paymentPopup.setBackgroundDrawable(new BitmapDrawable(calculateIntent.getResources(), (Bitmap)null));
        calculateIntent.paymentPopup.setAnimationStyle(R.style.PopupAnimation);
        calculateIntent.paymentPopup.getContentView().setFocusableInTouchMode(true);
        calculateIntent.paymentPopup.getContentView().setFocusable(true);
        TextInputLayout altMobilenumber = popupView.findViewById(R.id.altmobile);
        TextInputLayout marginlayout = popupView.findViewById(R.id.marginlayout);
        // paymentMethod must be non-null for equals; any value other than exactly "full", such as
        // "Full" or "advance", gets the advance label.
        String label = calculateIntent.paymentMethod.equals("full")
                ? "Payable Full Amount"
                : "Payable Advance Amount";
        // Rupee sign followed by a space, placed in front of the amount text.
        String value = "\u20b9 ";
        AppUtils.setCountdownText(DateUtils.buildAmountText(payinga, label, value), calculateIntent.payableAmount, payable);
        // Gravity.CENTER with zero offsets centres the full-screen popup.
        calculateIntent.paymentPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // Listeners are attached after the buttons are stored on the screen, so the handlers see
        // the same view objects.
        calculateIntent.cancelButton.setOnClickListener(new CalculateIntentPopupDismissClickListener(calculateIntent));
        calculateIntent.summaryButton.setOnClickListener(new BookNowClickListener(calculateIntent));
        calculateIntent.customerNameField.addTextChangedListener(new NoopTextWatcher());
        calculateIntent.customerMobileField.addTextChangedListener(new BlankTextWatcher());
    }
}
