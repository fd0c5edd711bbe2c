package com.lib.sps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.lib.sps.model.EkycDeviceList;
import com.lib.sps.network.WebInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * e-KYC screen of the "com.lib.sps" module, whose other parts are in this folder. Started for result
 * with the session token ("EkycToken"): loads the biometric devices (fetchMasterData), captures the
 * remitter's finger through the chosen device's RD-service app (the CAPTURE intent with the device's
 * PID options) and posts the capture with the remitter's mobile and Aadhaar (doKyc); the reply's
 * message is shown, and a completed eKYC ends with RESULT_OK.
 */
public class KycActivity extends Activity {

    private static final int CAPTURE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<EkycDeviceList> devices = new ArrayList<>();
    private final ArrayList<BiometricActionData> actions = new ArrayList<>();
    private WebInterface api;
    private String token;
    private EditText mobileInput;
    private EditText aadhaarInput;
    private Spinner deviceSpinner;
    private CustomDropDownAdapter deviceAdapter;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getStringExtra("EkycToken");
        api = new Retrofit.Builder().baseUrl(RestClient.BASE_URL + "/").addConverterFactory(GsonConverterFactory.create())
                .build().create(WebInterface.class);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);
        TextView title = new TextView(this);
        title.setText("Remitter eKYC");
        root.addView(title);
        mobileInput = field(root, R.id.et_kyc_mobile, "Remitter Mobile Number");
        aadhaarInput = field(root, R.id.et_aadhaar, "Aadhaar Number");
        deviceSpinner = new Spinner(this);
        deviceSpinner.setId(R.id.sp_device);
        deviceAdapter = new CustomDropDownAdapter(this, devices);
        deviceSpinner.setAdapter(deviceAdapter);
        root.addView(deviceSpinner);
        Button capture = new Button(this);
        capture.setText("Capture");
        capture.setOnClickListener(v -> capture());
        root.addView(capture);
        resultText = new TextView(this);
        resultText.setId(R.id.txt_result);
        root.addView(resultText);
        setContentView(root);

        HashMap<String, String> body = new HashMap<>();
        body.put("token", token == null ? "" : token);
        Continuation<Response<HashMap<String, Object>>> reply = reply(this::showDevices);
        done(api.fetchMasterData(body, reply), reply);
    }

    private EditText field(LinearLayout root, int id, String hint) {
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(field);
        return field;
    }

    private void showDevices(HashMap<String, Object> data) {
        if (!"1".equals(String.valueOf(data.get("status")))) {
            resultText.setText(String.valueOf(data.get("message")));
            return;
        }
        ArrayList<EkycDeviceList> list = new ArrayList<>();
        actions.clear();
        for (Object o : (List<?>) data.get("devices")) {
            Map<?, ?> row = (Map<?, ?>) o;
            EkycDeviceList device = new EkycDeviceList();
            device.deviceName = String.valueOf(row.get("deviceName"));
            list.add(device);
            actions.add(new BiometricActionData(String.valueOf(row.get("action")), String.valueOf(row.get("packageName")),
                    String.valueOf(row.get("pidOptions")), false, ""));
        }
        deviceAdapter.updateData(list);
    }

    private void capture() {
        if (mobileInput.getText().length() != 10) {
            mobileInput.setError("Enter valid mobile number");
        } else if (aadhaarInput.getText().length() != 12) {
            aadhaarInput.setError("Enter valid Aadhaar number");
        } else if (actions.isEmpty()) {
            Toast.makeText(this, "Please Select Device", Toast.LENGTH_SHORT).show();
        } else {
            BiometricActionData device = actions.get(deviceSpinner.getSelectedItemPosition());
            Intent intent = new Intent(device.getAction());
            intent.setPackage(device.getPackageName());
            intent.putExtra("PID_OPTIONS", device.getPidOptXML());
            startActivityForResult(intent, CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE) return;
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("PID_DATA") == null) {
            resultText.setText("Capture failed");
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("token", token == null ? "" : token);
        body.put("mobile", mobileInput.getText().toString());
        body.put("aadhaar", aadhaarInput.getText().toString());
        body.put("pid_data", data.getStringExtra("PID_DATA"));
        Continuation<Response<HashMap<String, Object>>> reply = reply(result -> {
            resultText.setText(String.valueOf(result.get("message")));
            if ("1".equals(String.valueOf(result.get("status")))) setResult(RESULT_OK);
        });
        done(api.doKyc(body, reply), reply);
    }

    /** The WebInterface calls are suspending: their reply comes back here, and is shown on the main thread. */
    private Continuation<Response<HashMap<String, Object>>> reply(final java.util.function.Consumer<HashMap<String, Object>> then) {
        return new Continuation<Response<HashMap<String, Object>>>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                handler.post(() -> {
                    if (result instanceof Response && ((Response<?>) result).body() != null) {
                        then.accept((HashMap<String, Object>) ((Response<?>) result).body());
                    } else {
                        resultText.setText("Unable to reach the eKYC service");
                    }
                });
            }
        };
    }

    private static void done(Object returned, Continuation<Response<HashMap<String, Object>>> reply) {
        if (returned != IntrinsicsKt.getCOROUTINE_SUSPENDED()) reply.resumeWith(returned);
    }
}
