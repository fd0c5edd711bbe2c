package com.ixdenia.Aeps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listener.DismissCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.HtmlPairAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import solbera.DailyPaymentClickListener;
import solbera.PopupDismissClickListener;

/**
 * AEPS onboarding status, opened from AEPSActivity's status dialog when the merchant must finish
 * a step (the daily authentication payment) before a transaction. It asks for the AEPS
 * onboarding rows (type Onboarding_New, sub_type AEPS, with the stored AEPS return data), keeps
 * the row that needs action in statusData and shows its payment popup: the row's details, a
 * device picker when the row lists devices, and the pay button (Daily_Payment_AEPS, sent by
 * DailyPaymentClickListener; DailyAepsCallback handles the reply).
 */
public class AepsStatusActivity extends AppCompatActivity {

    /** The row that needs action: "status", "pay", "dat" (details) and optionally "device". */
    public JsonObjectWrapper statusData;
    /** The row's "device" list, filled when the device picker opens. */
    public JsonArrayWrapper devices;
    public java.util.ArrayList<String> deviceNames;
    /** Where the picked device id is stored ("deviceset"). */
    public PrefsStore session;
    /** The preferences the payment request reads. */
    public PrefsStore context;
    public TextView deviceText;
    public String responseText = "";
    public PopupWindow popupWindow;
    public String action = "";
    public String message = "";
    public Button payButton;
    /** The stored AEPS return data, sent back with every request. */
    public HashMap<String, String> extraParams;
    public FontTextView toolbarTitle;
    public FontTextView statusText;
    public ErrorDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aepsstatuscheck);
        session = new PrefsStore(this);
        context = session;
        extraParams = DashboardHelper.loadAepsReturnData(this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("AEPS STATUS");
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView refreshButton = findViewById(R.id.playbutton);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatus();
            }
        });
        loadStatus();
    }

    /** Asks for the AEPS onboarding rows and opens the payment popup of the row that needs it. */
    public final void loadStatus() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Onboarding_New");
        params.put("sub_type", "AEPS");
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        FormSteps.putPref(context, "token", params, "token");
        FormSteps.putPref(context, "userid", params, "userid");
        FormSteps.putPref(context, "roleid", params, "roleid");
        FormSteps.putPref(context, "network1", params, "network1");
        FormSteps.putPref(context, "network2", params, "network2");
        FormSteps.putPref(context, "networktype", params, "networktype");
        FormSteps.putPref(context, "latitude", params, "latitude");
        ApiService apiService = RequestSteps.putPrefAndCreate(context, "longitude", params, "longitude", ApiService.class);
        apiService.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                hideProgress(AepsStatusActivity.this);
                try {
                    responseText = RestClient.createGson().toJson(response.body());
                    action = DashboardHelper.getJsonString("Action", responseText);
                    message = DashboardHelper.getJsonString("message", responseText);
                    if (action.equals("1")) {
                        statusData = pickRow(DashboardHelper.getJsonArrayFromString("data", responseText));
                        if (statusData != null && statusData.has("pay")) {
                            showPaymentPopup();
                        } else {
                            showSuccessDialog();
                        }
                    } else if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        showFailureDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                hideProgress(AepsStatusActivity.this);
                message = t.toString();
                showFailureDialog();
            }
        });
    }

    /** The first PAYMENT row, else the first row; null when there are none. */
    public static JsonObjectWrapper pickRow(JsonArrayWrapper rows) throws Exception {
        if (rows == null || rows.length() == 0) {
            return null;
        }
        for (int i = 0; i < rows.length(); i++) {
            JsonObjectWrapper row = rows.getJSONObject(i);
            if ("PAYMENT".equals(row.optString("status"))) {
                return row;
            }
        }
        return rows.getJSONObject(0);
    }

    /** The row's details, the device picker (when the row lists devices) and the pay button. */
    public final void showPaymentPopup() throws Exception {
        View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        RecyclerView detailList = popupView.findViewById(R.id.recyclerView);
        deviceText = popupView.findViewById(R.id.note);
        payButton = popupView.findViewById(R.id.btn_pay);
        Button cancelButton = popupView.findViewById(R.id.btn_cancel);
        CheckBox markAsCredit = popupView.findViewById(R.id.markascredit);
        markAsCredit.setVisibility(View.GONE);

        HashMap<String, String> details = new HashMap<>();
        if (statusData.has("dat")) {
            JsonObjectWrapper dat = statusData.getJSONObject("dat");
            Iterator keys = dat.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                details.put(key, dat.optString(key));
            }
        }
        detailList.setLayoutManager(new LinearLayoutManager(this));
        detailList.setAdapter(new HtmlPairAdapter(this, details));

        if (statusData.has("device")) {
            deviceText.setText("Select Device");
            deviceText.setOnClickListener(new DeviceListClickListener(this));
        } else {
            deviceText.setVisibility(View.GONE);
        }
        payButton.setText(statusData.optString("pay"));

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background, even an empty one, lets outside touches and back close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        payButton.setOnClickListener(new DailyPaymentClickListener(this));
        cancelButton.setOnClickListener(new PopupDismissClickListener(this));
    }

    public final void showProgress() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
    }

    public static void hideProgress(AepsStatusActivity activity) {
        DialogManager.getInstance().dismissInfo();
    }

    /** The server's message; OK closes the screen, the step being done. */
    public final void showSuccessDialog() {
        DialogManager.getInstance().showSuccess(this, message, "", "Ok", new app.api.RefreshCallback() {
            @Override
            public void onRefresh() {
                DialogManager.getInstance().dismissError();
                finish();
            }
        });
    }

    public final void showFailureDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(message == null || message.equals("") ? "Something Went Wrong" : message);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
