/*
 * Opens a full-screen popup for redeeming to the distributor wallet from one bank-account row of a
 * BankAccountAdapter. On click it first copies the row's account fields into the owner and resets
 * the stored mode and redeem preferences. It then builds the popup, fills it with notes from the
 * owner's JSON array, and hands the amount field, reference field and popup to the owner. The
 * mode, type and confirm controls get listeners that receive the owner, so they all work on this
 * shared state.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import drawables.DrawableUtils;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class RedeemClickListener3 implements View.OnClickListener {

    public final BankAccountAdapter owner;
    /**
     * Raw map of one account row. Values are cast to String on click, so each key read must hold a
     * String or be absent.
     */
    public final HashMap data;

    public RedeemClickListener3(BankAccountAdapter adapter, HashMap id) {
        this.owner = adapter;
        this.data = id;
    }

    @Override
    public void onClick(View view) {
        owner.accountNo = (String) data.get("ac_number");
        owner.uid = (String) data.get("id");
        owner.redeemAccountNo = (String) data.get("ac_name");
        owner.accountNumber = (String) data.get("ac_number");
        owner.redeemMode = new String("");
        // An empty mode and a fixed redeem label are written before the popup opens, replacing
        // whatever an earlier popup stored under these keys.
        owner.prefStore.putText("modevalue", "");
        owner.prefStore.putText("redeemvalue", "Redeem To Distributor Wallet");

        // Inflates from the app-wide context held by DashboardHelper rather than from the clicked
        // view, and with no parent.
        LayoutInflater inflater = (LayoutInflater) DashboardHelper.appContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.redeemtodistributor, null);
        final FontTextView notehint = popupView.findViewById(R.id.notehint);
        final FontTextView stockreqtitle = popupView.findViewById(R.id.stockreqtitle);
        stockreqtitle.setText("Redeem to Distributor Wallet");
        final TextView hintsData = popupView.findViewById(R.id.hintsdata);
        // Starts hidden. The same view is passed to ModeSelectClickListener below.
        hintsData.setVisibility(View.GONE);

        // Each note in owner.jsonArray becomes a bullet line. A null or empty array hides the
        // heading. Any exception is only logged, and lines already added stay.
        try {
            String ediText1;
            ViewGroup base = popupView.findViewById(R.id.ll_what_new);
            if (owner.jsonArray != null) {
                if (owner.jsonArray.length() > 0) {
                    notehint.setVisibility(View.VISIBLE);
                    for (int j = 0; j < owner.jsonArray.length(); j++) {
                        JsonObjectWrapper temp = owner.jsonArray.getObject(j);
                        FontTextView textView = new FontTextView(DashboardHelper.appContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins are raw pixels: 5 above and 5 below each note.
                        params.setMargins(0, 5, 0, 5);
                        textView.setLayoutParams(params);
                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        // Example: a note "Min 100" becomes a coloured bullet, a tab, then "Min
                        // 100". Html.fromHtml turns the font tag into that colour.
                        ediText1 = "<font color='#0000b3'> \u25cf </font>" + "\t" + temp.getString("note");
                        textView.setText(Html.fromHtml(ediText1));
                        base.addView(textView);
                    }
                } else {
                    notehint.setVisibility(View.GONE);
                }
            }else  {
                notehint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FontTextView redeemAccountNo = popupView.findViewById(R.id.redeemaccno);
        FontTextView redeemAccountNumber = popupView.findViewById(R.id.redeemaccnumber);
        TextInputLayout modeLayout = popupView.findViewById(R.id.modelayout);
        TextInputLayout typeLayout = popupView.findViewById(R.id.typelayout);
        Edittext_ipay modeEdit = popupView.findViewById(R.id.modeedit);
        Edittext_ipay typeEdit = popupView.findViewById(R.id.typeedit);
        modeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(
                DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
        typeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(
                DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
        FontTextView redeembalancevalue = popupView.findViewById(R.id.redeembalancevalue);
        Button_ipay cancelbtn = popupView.findViewById(R.id.btn_cancel);
        Button_ipay closeBtn = popupView.findViewById(R.id.btn_confirm);
        // Stored on the owner, which the confirm listener also receives, so these fields can be
        // reached from there.
        owner.amountEdit = popupView.findViewById(R.id.accnnotesadd);
        owner.refIdEdit = popupView.findViewById(R.id.accrefidvalue);

        // Full screen and focusable, so it takes input while open. A background drawable, even one
        // built from a null bitmap, is what lets outside touches dismiss a PopupWindow on older
        // Android versions.
        owner.sharedPopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        owner.sharedPopup.setTouchable(true);
        owner.sharedPopup.setOutsideTouchable(true);
        owner.sharedPopup.setBackgroundDrawable(new BitmapDrawable(
                DashboardHelper.appContext.getResources(), (Bitmap) null));
        owner.sharedPopup.setAnimationStyle(R.style.PopupAnimation);
        owner.sharedPopup.getContentView().setFocusableInTouchMode(true);
        owner.sharedPopup.getContentView().setFocusable(true);
        // Shown before the listeners are attached. Clicks are handled on the UI thread only after
        // this method returns, so none is missed.
        owner.sharedPopup.showAtLocation(view, Gravity.CENTER, 0, 0);

        // Only the cancel listener is built without the owner. The others get it so they can work
        // on the fields set above.
        cancelbtn.setOnClickListener(new PopupDismissListener());
        modeEdit.setOnClickListener(new ModeSelectClickListener(owner, hintsData ,modeEdit));
        typeEdit.setOnClickListener(new RedeemClickListener2(modeLayout, typeEdit, owner));
        closeBtn.setOnClickListener(new AmountClickListener(owner));
    }
}
