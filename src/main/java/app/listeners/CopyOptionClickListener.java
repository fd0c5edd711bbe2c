/*
 * Runs when the user taps one entry in MoneytransferActivity's copy-option popup. It closes that
 * popup and records the entry's "copcode" as providerKey and in prefs under "copycode". For "STAR"
 * it builds a full-screen popup with one button per stored "copycustomertext" entry, and each
 * button gets a RemitterSearchClickListener with its index. For any other code it sends a
 * "remitter_go_ipay" request built from prefs, the mobile field and every stored "rdata" pair. The
 * reply goes to MoneytransferBeneficiaryCallback. All state passes through the activity's fields
 * and stored lists.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import app.api.ApiService;
import app.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public final class CopyOptionClickListener implements View.OnClickListener {
    public final MoneytransferActivity activity;
    /**
     * Index into the stored "copyoptioncode" list. It must be in range, or the get calls below
     * throw.
     */
    public final int position;

    public CopyOptionClickListener(MoneytransferActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.copyOptionPopup.dismiss();
        activity.providerKey = activity.getStoredList("copyoptioncode").get(position).get("copcode");
        activity.prefs.putValue("copycode", activity.getStoredList("copyoptioncode").get(position).get("copcode"));

        if (activity.providerKey.equals("STAR")) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View popupView = inflater.inflate(R.layout.popupcopybene, null);

            TextView titleView = popupView.findViewById(R.id.titlebeneficiary);
            titleView.setText("Copy From Customer Beneficiary");



            activity.beneficiaryContainer = popupView.findViewById(R.id.ll_add_user);

            // If the list is null or empty, the container stays empty and the popup still opens
            // with only its title and cancel button.
            if (activity.getStoredList("copycustomertext") != null && activity.getStoredList("copycustomertext").size() > 0) {
                View copyBeneView;
                Button_ipay addCopyBene1;
                for (int i = 0; i < activity.getStoredList("copycustomertext").size(); i++) {
                    String names = activity.getStoredList("copycustomertext").get(i).get("copytext");
                    // The row is inflated against the container for its layout params but not
                    // attached, and addView below attaches it.
                    copyBeneView = activity.layoutInflater.inflate(R.layout.addcopybene, activity.beneficiaryContainer, false);
                    addCopyBene1 = copyBeneView.findViewById(R.id.upload_kyc);
                    addCopyBene1.setText(names);
                    // Each button's listener gets the index i of its own entry in
                    // "copycustomertext".
                    addCopyBene1.setOnClickListener(new RemitterSearchClickListener(activity, i));
                    activity.beneficiaryContainer.addView(copyBeneView);

                }

            }

            Button_ipay closetransaction = popupView.findViewById(R.id.btn_cancel);

            // create the popup window
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions covers the screen, and the focusable flag lets the
            // popup take input.
            activity.copyBeneficiaryPopup = new PopupWindow(popupView, width, height, true);

            activity.copyBeneficiaryPopup.setTouchable(true);
            activity.copyBeneficiaryPopup.setOutsideTouchable(true);

            // A background drawable is set even though it has no bitmap. On older Android releases
            // a PopupWindow closes on outside touches only when it has a background.
            activity.copyBeneficiaryPopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

            activity.copyBeneficiaryPopup.setAnimationStyle(R.style.PopupAnimation);

            // show the popup window
            activity.copyBeneficiaryPopup.getContentView().setFocusableInTouchMode(true);
            activity.copyBeneficiaryPopup.getContentView().setFocusable(true);
            activity.copyBeneficiaryPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            // dismiss the popup window when the cancel button is tapped
            closetransaction.setOnClickListener(new MoneytransferPopupDismissListener(activity));

        } else {

            String url = JsonUtils.apiUrl;


            String otpentered = activity.mobileInput.getText().toString();
            String recperadd2 = "";
            // Progress is shown before the request is queued.
            activity.showProgress();
            String action = "remitter_go_ipay";
            String adminid = "10001";


            final HashMap<String, String> params = new HashMap();
            params.put("type", action);
            params.put("admin_id", adminid);
            // Prefixing "" turns a null token into the text "null" instead of a null value.
            params.put("token", "" + activity.prefs.getValue("token"));
            params.put("userid", activity.prefs.getValue("userid"));
            params.put("mobileno", activity.mobileInput.getText().toString());
            params.put("dmt", activity.dmtType);


            params.put("provider_key", activity.providerKey);


            params.put("roleid", activity.prefs.getValue("roleid"));

            params.put("appversion", "2.8.9");
            params.put("appversioncode", JsonUtils.appVersionCode);
            params.put("network1", activity.prefs.getValue("network1"));

            params.put("network2", activity.prefs.getValue("network2"));
            params.put("networktype", activity.prefs.getValue("networktype"));
            params.put("latitude", activity.prefs.getValue("latitude"));
            params.put("longitude", activity.prefs.getStringValue("longitude"));


            // Every key/value pair of every map in "rdata" is copied into params. A key that
            // matches one set above, such as "type", overwrites it, and later maps win over
            // earlier ones.
            if (activity.getStoredList("rdata") != null && activity.getStoredList("rdata").size() > 0) {
                for (int i = 0; i < activity.getStoredList("rdata").size(); i++) {
                    for (Map.Entry<String, String> entry : activity.getStoredList("rdata").get(i).entrySet()) {


                        recperadd2 = entry.getKey().toString();
                        params.put(recperadd2, entry.getValue());
                    }
                }
            }


            // The call is queued without blocking, and MoneytransferBeneficiaryCallback receives
            // the reply.
            RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(params).enqueue(new MoneytransferBeneficiaryCallback(activity));


        }
    }
}
