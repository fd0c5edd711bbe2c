package com.ixdenia.purchasehistory;

import app.purchasehistory.listeners.AddDeviceDismissListener;
import app.purchasehistory.listeners.AddDeviceErrorWatcher;
import app.purchasehistory.listeners.AddDeviceFieldClickListener;
import app.purchasehistory.listeners.AddDeviceFinishListener;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.model.FormField;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import callbacks.DismissCallback;

import resources.DrawableUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;

/**
 * Device purchase form, opened from DevicePurchase. The fields are the "devicefields" list that
 * DevicePurchase saved from the Device_Order_History response; one input is built per field.
 * Submit checks required fields, asks for confirmation in a popup, then posts the order.
 */
public class AddDevice extends AppCompatActivity {

    /**
     * Request type of the order post. The code names no type for it: DevicePurchase only reads
     * the order list (Device_Order_History) and confirms orders (User_Status_Action).
     */
    public static final String ORDER_TYPE = "Device_Order";

    public PopupWindow popupWindow;
    public DashboardHelper appUtils;
    public PrefsStore prefs;
    public ProgressDialog2 loadingDialog;
    public ErrorDialog messageDialog;
    public String response, errorMessage;
    public LinearLayout fieldContainer;
    /**
     * choices is rebuilt by the field click listener for the dropdown being opened.
     */
    public ArrayList<String> choices;
    /**
     * inputViews, inputLayouts and fieldInputs get one entry per device field, in field order.
     * fieldInputs holds the chosen "value" of dropdown fields and "" for the others.
     */
    public final ArrayList<Edittext_ipay> inputViews = new ArrayList<>();
    public final ArrayList<TextInputLayout> inputLayouts = new ArrayList<>();
    public final ArrayList<String> fieldInputs = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddevice);
        appUtils = new DashboardHelper(this);
        prefs = new PrefsStore(this);
        loadingDialog = new ProgressDialog2(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        fieldContainer = (LinearLayout) findViewById(R.id.ll_add_user);
        Button_ipay submitButton = (Button_ipay) findViewById(R.id.btn_submit);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<FormField> fields = appUtils.loadStringListFromPrefs(this, "devicefields");
        if (fields != null) {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < fields.size(); i++) {
                FormField field = fields.get(i);
                View fieldView = inflater.inflate(R.layout.signupmobnum, fieldContainer, false);
                Edittext_ipay editText = (Edittext_ipay) fieldView.findViewById(R.id.signupmobnumedit_text);
                TextInputLayout inputLayout = (TextInputLayout) fieldView.findViewById(R.id.signupmobnum);
                inputLayout.setHint(field.name);
                editText.setImeOptions(i < fields.size() - 1 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

                // Same spellings as the status form in PurchaseActions. Dropdown and date fields
                // are not focusable, so a tap goes to the click listener.
                String inputType = field.inputType != null ? field.inputType : "";
                if (inputType.equals("numberic")) {
                    editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (inputType.equals("alphanumberic")) {
                    editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                } else if (inputType.equals("dropdown") || inputType.equals("date")) {
                    editText.setFocusableInTouchMode(false);
                    editText.setFocusable(false);
                    Drawable drawable = DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black);
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }

                inputViews.add(editText);
                inputLayouts.add(inputLayout);
                fieldInputs.add("");
                editText.setOnClickListener(new AddDeviceFieldClickListener(this, i, editText));
                editText.addTextChangedListener(new AddDeviceErrorWatcher(this, i));
                fieldContainer.addView(fieldView);
            }
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field whose optional value is "No" must not be empty; the first empty one
                // shows its error and stops the submit.
                ArrayList<FormField> fields = appUtils.loadStringListFromPrefs(AddDevice.this, "devicefields");
                for (int i = 0; fields != null && i < fields.size() && i < inputViews.size(); i++) {
                    if ("No".equals(fields.get(i).optional) && inputViews.get(i).getText().toString().trim().equals("")) {
                        inputLayouts.get(i).setError("Enter " + fields.get(i).name);
                        return;
                    }
                }
                showConfirm();
            }
        });
    }

    /**
     * Asks before posting the order. Confirm starts AddDeviceTask, cancel closes the popup.
     */
    public final void showConfirm() {
        View popupView = getLayoutInflater().inflate(R.layout.adddevice_confirm, null);
        Button_ipay btnConfirm = (Button_ipay) popupView.findViewById(R.id.btn_confirm);
        Button_ipay btnCancel = (Button_ipay) popupView.findViewById(R.id.btn_cancel);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        btnConfirm.setOnClickListener(new AddDeviceClickListener(this));
        btnCancel.setOnClickListener(new AddDeviceDismissListener(this));
        popupWindow.showAtLocation(fieldContainer, Gravity.CENTER, 0, 0);
    }

    public final void showLoading() {
        loadingDialog = new ProgressDialog2(AddDevice.this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }

    public final void showError() {
        messageDialog = new ErrorDialog(AddDevice.this);
        if (errorMessage == null || errorMessage.equals("")) {
            messageDialog.setTitle("Something Went Wrong");
            messageDialog.setMessage("Try again Later");
        } else {
            messageDialog.setTitle("Oops");
            messageDialog.setMessage(errorMessage);
        }
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    //Async Task to post the device order
    public final class AddDeviceTask extends AsyncTask<Void, Void, String> {
        public String result = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public final String doInBackground(Void... params) {
            try {
                HttpPost postRequest = new HttpPost(RestClient.BASE_URL + "/webapi/webversion3.php/");
                HttpClient client = new DefaultHttpClient();
                MultipartEntity reqEntity = new MultipartEntity();
                reqEntity.addPart("type", new StringBody(ORDER_TYPE));
                reqEntity.addPart("admin_id", new StringBody("10001"));
                reqEntity.addPart("eDevice", new StringBody("ANDROID"));
                reqEntity.addPart("token", new StringBody(prefs.getText("token")));
                reqEntity.addPart("userid", new StringBody(prefs.getText("userid")));
                reqEntity.addPart("parentid", new StringBody(prefs.getText("parent")));
                reqEntity.addPart("roleid", new StringBody(prefs.getText("roleid")));
                reqEntity.addPart("appversion", new StringBody("2.8.9"));
                reqEntity.addPart("appversioncode", new StringBody(DashboardHelper.requestCode));

                // Each field is sent under its rname (name when rname is missing). Dropdowns send
                // the chosen option's value, other fields their text.
                ArrayList<FormField> fields = appUtils.loadStringListFromPrefs(AddDevice.this, "devicefields");
                for (int i = 0; fields != null && i < fields.size() && i < inputViews.size(); i++) {
                    FormField field = fields.get(i);
                    String key = field.label != null ? field.label : field.name;
                    String value = "dropdown".equals(field.inputType) && !fieldInputs.get(i).equals("")
                            ? fieldInputs.get(i) : inputViews.get(i).getText().toString();
                    reqEntity.addPart(key, new StringBody(value));
                }
                reqEntity.addPart("deviceid", new StringBody(DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : ""));
                postRequest.setEntity(reqEntity);
                HttpResponse httpResponse = client.execute(postRequest);
                if (httpResponse != null) {
                    result = EntityUtils.toString(httpResponse.getEntity());
                } else {
                    result = "Error Try Again Later";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String output) {
            super.onPostExecute(output);
            response = result;
            Log.d("adddeviceresponse", response + "");
            try {
                loadingDialog.dismiss();
                String action = DashboardHelper.getJsonString("Action", response);
                errorMessage = DashboardHelper.getJsonString("message", response);
                if (action.equals("1")) {
                    // Ok marks DevicePurchase for reload and closes this screen.
                    DialogManager.getInstance().showSuccess(AddDevice.this, "", errorMessage, "Ok", new AddDeviceFinishListener(AddDevice.this));
                } else if (action.equals("5")) {
                    DashboardHelper.resetAndRestartApp(errorMessage);
                } else {
                    showError();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                showError();
            }
        }
    }
}
