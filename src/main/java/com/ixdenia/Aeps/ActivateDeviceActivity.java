package com.ixdenia.Aeps;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.model.DataCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.DeviceAdapter;

import callback.DismissCallback;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import solbera.ActivateDeviceClickListener;

/**
 * Card-reader (micro-ATM / AEPS) devices of the retailer: lists them with an Activate or
 * Deactivate button each; a tap asks for confirmation and then sends "Terminals_Action"
 * (ActivateDeviceClickListener), after which the list is fetched again.
 */
public class ActivateDeviceActivity extends AppCompatActivity {

    public PrefsStore requestHelper;
    public String responseJson = "";
    public JsonObjectWrapper responseObject;
    public String errorMessage = "";

    // The device picked in the list, sent by ActivateDeviceClickListener.
    public String deviceCode = "";
    public String actionType = "";
    public String bluetoothDevice = "";
    public String deviceStatus = "";

    public RecyclerView deviceList;
    public ArrayList<HashMap<String, String>> devices = new ArrayList<>();
    public DeviceAdapter adapter;
    public ErrorDialog errorDialog;

    /**
     * Called by a row's button with the row's id, device, action ("Activate"/"Deactivate") and
     * serial; asks before sending the action.
     */
    public final class ActivationConfirmListener implements DataCallback {
        @Override
        public void onResult(String id, String device, String action, String serial) {
            deviceCode = id == null ? "" : id;
            bluetoothDevice = device == null ? "" : device;
            actionType = action == null ? "" : action;
            deviceStatus = serial == null ? "" : serial;
            new AlertDialog.Builder(ActivateDeviceActivity.this)
                    .setTitle(actionType)
                    .setMessage("Do you want to " + actionType + " the device " + deviceStatus + "?")
                    .setPositiveButton("Yes", new ActivateDeviceClickListener(ActivateDeviceActivity.this))
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_device);
        requestHelper = new PrefsStore(getApplicationContext());
        findViewById(R.id.toolbar1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deviceList = findViewById(R.id.devicelist);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdapter(this, devices, new ActivationConfirmListener());
        deviceList.setAdapter(adapter);
        fetchDeviceTypes();
    }

    /**
     * Loads the retailer's devices ("Terminals_List"); each row of "data" carries id, device,
     * serial, type and button.
     */
    public final void fetchDeviceTypes() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Terminals_List");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(requestHelper, "token", params, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(requestHelper, "userid", params, "userid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(requestHelper, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(requestHelper, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(requestHelper, "network2", params, "network2");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(requestHelper, "networktype", params, "networktype",
                ApiService.class)
                .getResponse(params).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        DialogManager.getInstance().dismissInfo();
                        try {
                            responseJson = RestClient.createGson().toJson(response.body());
                            responseObject = new JsonObjectWrapper(responseJson);
                            errorMessage = responseObject.optString("message");
                            if (!responseObject.getString("Action").equals("1")) {
                                showErrorDialog();
                                return;
                            }
                            devices.clear();
                            if (responseObject.has("data")) {
                                JsonArrayWrapper rows = responseObject.getJSONArray("data");
                                for (int i = 0; i < rows.length(); i++) {
                                    JsonObjectWrapper row = new JsonObjectWrapper(rows.getJSONObject(i));
                                    HashMap<String, String> item = new HashMap<>();
                                    item.put("id", row.optString("id"));
                                    item.put("device", row.optString("device"));
                                    item.put("serial", row.optString("serial"));
                                    item.put("type", row.optString("type"));
                                    item.put("button", row.optString("button"));
                                    devices.add(item);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        DialogManager.getInstance().dismissInfo();
                        showErrorDialog();
                    }
                });
    }

    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("");
        if (errorMessage != null && errorMessage.length() > 0) {
            errorDialog.setMessage(Html.fromHtml(errorMessage));
        } else {
            errorDialog.setMessage("Something Went Wrong Try Again Later");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
