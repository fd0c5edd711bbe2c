/*
 * Handles the DTH confirmation reply for DalreBexActivity, and both callbacks re-enable
 * proceedButton so it is usable again whatever the outcome. On Action "1" the data object is
 * parsed into extraParams and shown through DthDetailsAdapter in a full-screen confirmation popup,
 * whose images come from the image field. "5" resets and restarts the app with the server message,
 * and any other value shows the error dialog. The raw reply is kept in dialogTitle and its message
 * in errorMessage, shared activity fields read by later steps.
 */
package app.dalrebex;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.ui3.DthDetailsAdapter;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.dalrebex.DalreBexActivity;

import sheets.BottomSheetHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;

public final class DthConfirmCallback implements Callback<Object> {
    public final DalreBexActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable thw) {
        activity.proceedButton.setEnabled(true);
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().dismissInfo();

        DalreBexActivity act = activity;
        // Clearing both fields first means that, if the Gson call throws, they hold empty strings
        // rather than the previous reply's values.
        act.dialogTitle = "";
        act.errorMessage = "";
        act.proceedButton.setEnabled(true);
        String response_obj = RestClient.createGson().toJson(response.body());
        act.dialogTitle = response_obj;

        String action = DashboardHelper.getJsonString("Action", response_obj);
        // Read before branching, so the restart path passes this reply's message and errorMessage
        // already holds it when the error dialog is shown.
        act.errorMessage = DashboardHelper.getJsonString("message", act.dialogTitle);

        if (action.equals("1")) {

            try {
                JsonObjectWrapper dialog = new JsonObjectWrapper(act.dialogTitle);

                act.pendingValue = DashboardHelper.getJsonString("image", act.dialogTitle);

                HashMap<String, String> map = new HashMap<>();

                String key = "";
                String value = "";
                JsonObjectWrapper list = dialog.getJSONObject("data");
                // Reset to an empty map first: if anything before the Gson call throws, the
                // adapter below still receives a non-null, empty map.
                act.extraParams = new HashMap<>();
                if (list.names().g() > 0) {
                    map = new HashMap<>();
                    key = list.names().a(0).toString();
                    value = list.get(key).toString();
                    // Gson parses the whole data object, so extraParams holds every entry, not
                    // just the first key read above; a data object with keys plan and amount
                    // yields a two-entry map.
                    act.extraParams = RestClient.createGson().fromJson(list.toString(), new DthMapTypeToken().getType());
                    map.put(key, value);
                    // parsing always stops after the first entry; the handler below logs it
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            View popDepositView = act.getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
            act.optionList = popDepositView.findViewById(R.id.recyclerView);
            ImageView serviceLogo = popDepositView.findViewById(R.id.ic_service_provider);
            ImageView expandableImage = popDepositView.findViewById(R.id.expandedImage);
            FontTextView noteText = popDepositView.findViewById(R.id.note);
            act.actionButton = popDepositView.findViewById(R.id.btn_pay);
            act.secondaryButton = popDepositView.findViewById(R.id.btn_cancel);
            Button payLater = popDepositView.findViewById(R.id.btn_paylater);
            // The pay-later button and mark-as-credit checkbox in this layout are hidden for this
            // confirmation, leaving Ok and cancel.
            payLater.setVisibility(View.GONE);
            CheckBox markAsCredit = popDepositView.findViewById(R.id.markascredit);
            markAsCredit.setVisibility(View.GONE);
            act.actionButton.setText(Html.fromHtml("Ok"));

            DthDetailsAdapter optionAdapter = new DthDetailsAdapter(act, act.extraParams);
            act.optionList.setAdapter(optionAdapter);

            // The helper is initialised and loads the image twice: first with only logoView set,
            // then again after imageView is attached, both times using pendingValue.
            BottomSheetHelper helper = new BottomSheetHelper(popDepositView);
            act.dialogHelper = helper;
            helper.logoView = serviceLogo;
            helper.init();
            helper.loadImage(act.pendingValue);
            act.dialogHelper.imageView = expandableImage;
            act.dialogHelper.init();
            act.dialogHelper.loadImage(act.pendingValue);

            // Full-screen and focusable, so the popup takes touch and key focus from the activity
            // while it is shown.
            act.popupWindow = new PopupWindow(popDepositView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            act.popupWindow.setTouchable(true);
            act.popupWindow.setOutsideTouchable(true);
            act.popupWindow.setBackgroundDrawable(new BitmapDrawable(act.getResources(), (Bitmap) null));
            act.popupWindow.getContentView().setFocusableInTouchMode(true);
            act.popupWindow.getContentView().setFocusable(true);
            // The activity's decor view serves only as the anchor. With Gravity.CENTER and zero
            // offsets, the popup is centred on screen.
            act.popupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            // Both buttons only dismiss the popup; neither listener issues a further request.
            act.actionButton.setOnClickListener(new PayPopupDismissListener(act));
            act.secondaryButton.setOnClickListener(new CancelPopupDismissListener(act));
        } else if (action.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(act.errorMessage);
        } else {
            DialogManager.getInstance().dismissInfo();
            // Any Action other than "1" or "5", for example "0", ends here with errorMessage
            // already set from the reply.
            act.showErrorDialog();
        }
    }

    public DthConfirmCallback(DalreBexActivity activity) {
        this.activity = activity;
    }
}
