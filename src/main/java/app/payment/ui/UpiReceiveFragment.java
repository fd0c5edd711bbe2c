/*
 * Builds the UPI collect screen: a form for VPA, amount and remarks with a proceed button, or a
 * status line in its place when the stored UPIAction is 0. Proceed checks that VPA and amount are
 * filled, shows a wait dialog, builds the request map and sends it through ApiService with a
 * CollectResponseCallback. That callback writes responseBody and message back here, clears the
 * inputs on success and calls showErrorDialog otherwise, so these public fields and that method
 * are shared with it.
 */
package app.payment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import util.PrefsHelper;
import util.StringUtils;

import callback.DismissCallback;

import java.util.HashMap;

/**
 * UPI Receive Fragment — collect payment screen.
 */
public class UpiReceiveFragment extends Fragment {

    public View rootView;
    /**
     * Reply JSON string, written by CollectResponseCallback.
     */
    public String responseBody;
    /**
     * Message text taken from the reply by CollectResponseCallback.
     */
    public String message;
    public Button_ipay proceedButton;
    public Edittext_ipay vpaInput, amountInput, remarksInput;
    /**
     * Preference store created in onCreateView. It is read for UPIAction and passed to the request
     * helpers for token, user and network values.
     */
    public PrefsStore session;
    public ErrorDialog errorDialog;
    public RelativeLayout collectLayout;
    public FontBoldTextView statusText;
    public static final int DEFAULT_MODE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upireceive, parent, false);
        this.rootView = view;
        this.vpaInput = (Edittext_ipay) view.findViewById(R.id.vpavalue);
        this.session = new PrefsStore(getActivity());
        this.amountInput = (Edittext_ipay) this.rootView.findViewById(R.id.amount);
        this.remarksInput = (Edittext_ipay) this.rootView.findViewById(R.id.remarksvalue);
        this.proceedButton = (Button_ipay) this.rootView.findViewById(R.id.proceed);
        this.collectLayout = (RelativeLayout) this.rootView.findViewById(R.id.collectparent);
        this.statusText = (FontBoldTextView) this.rootView.findViewById(R.id.upitrue);

        // With UPIAction 0, the form is hidden and the status text shows the message stored in
        // preferences, so proceed cannot be pressed. Other values show the form.
        if (PrefsHelper.equalsValue(this.session, "UPIAction", "0")) {
            this.collectLayout.setVisibility(View.GONE);
            this.statusText.setVisibility(View.VISIBLE);
            TextView statusTextView = this.statusText;
            statusTextView.setText(PrefsStore.getText("\u00fcpiMessage"));
        } else {
            this.collectLayout.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.GONE);
        }

        this.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // VPA is checked before amount, and each miss shows a toast and stops, so only the
                // first empty field is reported. Remarks may be left empty.
                if (StringUtils.isEmpty(vpaInput, "")) {
                    Toast.makeText(getActivity(), "Enter VPA", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(amountInput, "")) {
                    Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The wait dialog is shown before the call is queued. CollectResponseCallback
                // closes it when the call fails, on a parse error and in each Action branch.
                DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Refreshing");

                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("type", "upi_collect");
                requestParams.put("admin_id", "10001");
                // The remaining entries come from helper calls that each take the map, the session
                // or an input, and the key to use. The last call also returns the ApiService that
                // sends the map.
                FormSteps.putPref(session, "token", requestParams, "token");
                RequestParamSteps.putPrefAndValue(session, "userid", requestParams, "userid", "appversion", "2.8.9");
                RequestParamSteps.putFieldText(vpaInput, requestParams, "vpa");
                RequestParamSteps.putFieldText(amountInput, requestParams, "amount");
                RequestParamSteps.putFieldText(remarksInput, requestParams, "remarks");
                requestParams.put("appversioncode", DashboardHelper.requestCode);
                FormSteps.putPref(session, "roleid", requestParams, "roleid");
                FormSteps.putPref(session, "network1", requestParams, "network1");
                FormSteps.putPref(session, "network2", requestParams, "network2");

                ApiService apiService = RequestSteps.putPrefAndCreate(session, "networktype", requestParams, "networktype", ApiService.class);

                // enqueue sends the request in the background. The callback holds this fragment
                // and updates its views and fields when the reply arrives.
                apiService.getResponse(requestParams).enqueue(new CollectResponseCallback(UpiReceiveFragment.this));
            }
        });
        return this.rootView;
    }

    /**
     * Makes a new ErrorDialog titled Oops, with only an OK button, on each call. The OK callback
     * dismisses whichever dialog the errorDialog field holds at the moment it is tapped.
     */
    public final void showErrorDialog(String msg) {
        this.errorDialog = new ErrorDialog(getActivity());
        this.errorDialog.setTitle("Oops");
        this.errorDialog.setMessage(msg);
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }
}
