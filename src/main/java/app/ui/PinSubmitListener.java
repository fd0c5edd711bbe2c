/*
 * Submits the PIN on/off setting from the PIN screen. An empty PIN field shows a toast. Otherwise
 * a loading indicator appears and a "Finger_PIN_OnOff" map is built. It holds the entered pin, the
 * fragment's pinMode as pin_status, "no" for finger, and session, network and location values from
 * its preferences, and is sent with PinVerifyCallback handling the reply.
 */
package app.ui;

import android.support.v4.media.ServiceCreator;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.recyclerview.widget.ParamPutter;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.util.StringUtils;

import java.util.HashMap;

public final class PinSubmitListener implements View.OnClickListener {

	public final PinFragment fragment;

	public PinSubmitListener(PinFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		PinFragment f = this.fragment;
		if (StringUtils.textEquals(f.pinOptionField, "")) {
			Toast.makeText(f.getActivity(), "Enter PIN", Toast.LENGTH_SHORT).show();
		} else {
			f.showLoading();
			HashMap<String, String> m = new HashMap<>();
			m.put("type", "Finger_PIN_OnOff");
			m.put("admin_id", "10001");
			// The finger flag is always sent as "no", whatever pinMode holds.
			m.put("finger", "no");
			FormFieldPutter.putFieldText(f.pinOptionField, m, "pin");
			m.put("pin_status", f.pinMode);
			ParamPutter.putParam(f.sessionPrefs, "userid", m, "userid");
			ParamPutter.putParam(f.sessionPrefs, "roleid", m, "roleid");
			ParamPutter.putParam(f.sessionPrefs, "token", m, "token");
			// A null pendingMessage is sent as an empty device id, so the deviceid key is always
			// present.
			String s = DashboardHelper.pendingMessage;
			if (s == null) {
				s = "";
			}
			m.put("deviceid", s);
			ParamPutter.putParam(f.sessionPrefs, "network1", m, "network1");
			ParamPutter.putParam(f.sessionPrefs, "network2", m, "network2");
			ParamPutter.putParam(f.sessionPrefs, "networktype", m, "networktype");
			ParamPutter.putParam(f.sessionPrefs, "latitude", m, "latitude");
			FormFieldPutter.putFieldWithValue(f.sessionPrefs, "longitude", m, "longitude", "eDevice",
					"ANDROID");
			m.put("appversion", "2.8.9");
			ApiService s1 = ServiceCreator.putAndCreate(m, "appversioncode",
					DashboardHelper.requestCode, ApiService.class);
			s1.getResponse(m).enqueue(new PinVerifyCallback(f));
		}
	}
}
