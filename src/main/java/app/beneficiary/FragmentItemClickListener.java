/*
 * Handles a tap on one copy-option button in the remit screen. The option code at the tapped index
 * of "copyoptioncode" is saved to the fragment and prefs, and that code picks the path. "STAR"
 * opens a full-screen popup listing customer beneficiaries, each wired to CopyCustomerListener.
 * Any other code sends a remitter search request whose reply goes to BeneSearchCallback. Both
 * paths leave state on RemitFragment, such as ekycDialogPopup and beneficiaryContainer, which
 * later listeners read.
 */
package app.beneficiary;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FragmentItemClickListener implements View.OnClickListener {
    public final int index;
    public final RemitFragment fragment;

    public FragmentItemClickListener(RemitFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        RemitFragment frag = this.fragment;
        // confirmPopup must already exist, since it is dismissed without a null check before the
        // option is handled.
        frag.confirmPopup.dismiss();
        HashMap modelclass = (HashMap) frag.loadStoredRecords("copyoptioncode").get(index);
        frag.screenName = (String) modelclass.get("copcode");
        frag.prefs.putText("copycode", frag.screenName);
        if (frag.screenName.equals("STAR")) {
            LayoutInflater useForm = LayoutInflater.from(frag.getActivity());
            View customView = useForm.inflate(R.layout.popupcopybene, null);
            TextView titlebeneficiary = (TextView) customView.findViewById(R.id.titlebeneficiary);
            titlebeneficiary.setText("Copy From Customer Beneficiary");
            frag.beneficiaryContainer = (LinearLayout) customView.findViewById(R.id.ll_add_user);
            // CopyCustomerListener later uses each row's index i to read "copycustomercode", so
            // the text and code lists are matched by position. With no text records, the popup
            // opens with only its cancel button.
            if (frag.loadStoredRecords("copycustomertext") != null && frag.loadStoredRecords("copycustomertext").size() > 0) {
                for (int i = 0; i < frag.loadStoredRecords("copycustomertext").size(); i++) {
                    HashMap modelclass2 = (HashMap) frag.loadStoredRecords("copycustomertext").get(i);
                    String beneficiaryname = (String) modelclass2.get("copytext");
                    View inflateView = frag.layoutInflater.inflate(R.layout.addcopybene, frag.beneficiaryContainer, false);
                    Button_ipay uploadbutton = inflateView.findViewById(R.id.upload_kyc);
                    uploadbutton.setText(beneficiaryname);
                    uploadbutton.setOnClickListener(new CopyCustomerListener(frag, i));
                    frag.beneficiaryContainer.addView(inflateView);
                }
            }
            Button_ipay cancel = customView.findViewById(R.id.btn_cancel);
            cancel.setOnClickListener(new DismissThirdDialogClickListener(frag));
            frag.ekycDialogPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            frag.ekycDialogPopup.setTouchable(true);
            frag.ekycDialogPopup.setOutsideTouchable(true);
            // PopupWindow needs a non-null background drawable to handle outside touches. This one
            // is built with no bitmap, so it draws nothing.
            frag.ekycDialogPopup.setBackgroundDrawable(new BitmapDrawable(frag.getActivity().getResources(), (Bitmap) null));
            frag.ekycDialogPopup.setAnimationStyle(R.style.PopupAnimation);
            (frag.ekycDialogPopup.getContentView()).setFocusableInTouchMode(true);
            (frag.ekycDialogPopup.getContentView()).setFocusable(true);
            frag.ekycDialogPopup.showAtLocation(customView, Gravity.CENTER, 0, 0);
            // This replaces the DismissThirdDialogClickListener set above, so cancel taps go to
            // ClearDialogClickListener.
            cancel.setOnClickListener(new ClearDialogClickListener(frag));
        } else {
            String pendingUrl = DashboardHelper.pendingUrl;
            frag.mobileInput.getText().toString();
            frag.showProcessingDialog();
            // Request body for the remitter search. The mobile number comes from the fragment's
            // input field, and provider_key is the selected option code.
            HashMap params = new HashMap<>();
            params.put("type", "remitter_go_ipay");
            params.put("admin_id", "10001");
            params.put("token", "" + PrefsStore.getText("token"));
            params.put("userid", PrefsStore.getText("userid"));
            params.put("mobileno", "" + frag.mobileInput.getText().toString());
            params.put("provider_key", frag.screenName);
            params.put("dmt", RemitFragment.providerKey);
            params.put("mobileno2", "");
            params.put("roleid", PrefsStore.getText("roleid"));
            params.put("network1", PrefsStore.getText("network1"));
            params.put("network2", PrefsStore.getText("network2"));
            params.put("networktype", PrefsStore.getText("networktype"));
            params.put("latitude", PrefsStore.getText("latitude"));
            params.put("longitude", PrefsStore.getText("longitude"));
            params.put("appversion", "2.8.9");
            params.put("appversioncode", DashboardHelper.requestCode);
            // Every key/value pair of every "rdata" record is copied into params after the fixed
            // fields, so a matching key overrides them. For example, an entry "type"→"x" would
            // replace "remitter_go_ipay". Records are applied in order, so later ones win on
            // shared keys.
            if (frag.loadStoredRecords("rdata") != null && frag.loadStoredRecords("rdata").size() > 0) {
                for (int i = 0; i < frag.loadStoredRecords("rdata").size(); i++) {
                    HashMap modelclass2 = (HashMap) frag.loadStoredRecords("rdata").get(i);
                    Set<Map.Entry<String, String>> entrySet = modelclass2.entrySet();
                    {
                        for (Map.Entry<String, String> eee : entrySet) {
                            String key = eee.getKey().toString();
                            params.put(key, eee.getValue());
                        }
                    }
                }
            }
            // The service is cast to ApiService and its getResponse call is enqueued. The reply is
            // handled by BeneSearchCallback, which is given the fragment.
            final Object service = RestClient.createLoggingRetrofit().b(ApiService.class);
            ((ApiService) service).getResponse(params).enqueue(new BeneSearchCallback(frag));
        }
    }
}
