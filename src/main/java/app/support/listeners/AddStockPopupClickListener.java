/*
 * Opens the stock-request popup on the top-up screen for a logged-in user, and sends a logged-out
 * user to login. It inflates the addstockrequest layout and stores its buttons and fields on the
 * activity, where later listeners read them. It then shows a full-screen, focusable popup centred
 * over the bottom sheet layout. The cancel button gets TopupDismissListener and the confirm button
 * gets AddStockClickListener2, which carry the flow on.
 */
package app.support.listeners;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.check_login;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import graphics.DrawableUtils;
import util.PrefsHelper;

public final class AddStockPopupClickListener implements View.OnClickListener
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onClick(View v)
    {
        if (!PrefsHelper.valueEquals(activity.prefsStore, "logincheck", ""))
        {
            View popupView =
                    activity.getLayoutInflater().inflate(R.layout.addstockrequest, null);

            FontBoldTextView pinCodeLabel = popupView.findViewById(R.id.complaintIdLabel);
            TextInputLayout memberLayout = popupView.findViewById(R.id.noteslayout);

            // These activity fields are overwritten each time the popup opens, so later listeners
            // see the newest popup's views.
            activity.topupButton = popupView.findViewById(R.id.btn_cancel);
            TextInputLayout pinCodeLayout = popupView.findViewById(R.id.selectstockrequest);

            // The layout with id selectstockrequest stays hidden in this screen's popup.
            pinCodeLayout.setVisibility(View.GONE);

            activity.requestButton = popupView.findViewById(R.id.btn_confirm);
            activity.amountInput = popupView.findViewById(R.id.selectstockedit);
            activity.referenceInput = popupView.findViewById(R.id.stockamount);
            activity.remarksInput = popupView.findViewById(R.id.marginnnotesadd);

            Drawable arrowIcon =
                    DrawableUtils.getDrawable(activity.getApplicationContext(), R.drawable.ic_arrow_drop_down_black);

            activity.amountInput.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null);

            // -1 is MATCH_PARENT for width and height. true makes the popup focusable, so its text
            // fields can take input.
            activity.popupWindow = new PopupWindow(popupView, -1, -1, true);

            activity.popupWindow.setTouchable(true);
            activity.popupWindow.setOutsideTouchable(true);

            Resources resources = activity.getResources();

            // A BitmapDrawable with a null bitmap draws nothing. It still gives the popup a
            // non-null background, which PopupWindow needs on older platforms before outside
            // touches dismiss it.
            activity.popupWindow.setBackgroundDrawable(new BitmapDrawable(resources, (Bitmap) null));
            activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);

            activity.popupWindow.getContentView().setFocusableInTouchMode(true);
            activity.popupWindow.getContentView().setFocusable(true);

            // The button listeners can be attached after showing, because no click can be
            // delivered until this method returns on the UI thread.
            activity.popupWindow.showAtLocation(activity.bottomSheetLayout, Gravity.CENTER, 0, 0);

            activity.topupButton.setOnClickListener(new TopupDismissListener(activity));
            activity.requestButton.setOnClickListener(new AddStockClickListener2(activity));
        }
        else
        {
            Intent intentCheckLogin = new Intent(activity, check_login.class);

            activity.startActivity(intentCheckLogin);
            activity.finish();
        }
    }

    public AddStockPopupClickListener(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
