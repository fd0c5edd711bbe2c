/*
 * Sends a customer-care call-back request from the profile screen's bottom sheet. An empty number
 * field only shows a toast. Otherwise the sheet is closed and a progress indicator is shown. A
 * parameter map is then filled from the fragment's preferences and fixed values, and the request
 * is queued with an ActionCallback that handles the reply on the fragment.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.recyclerview.widget.ParamPutter;
import androidx.recyclerview.widget.RetrofitClient;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.util.StringUtils;

import java.util.HashMap;

public final class CallBackRequestListener
		implements View.OnClickListener {

	public final ProfileFragment fragment;

	public CallBackRequestListener(ProfileFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View view) {
		ProfileFragment f = this.fragment;
		if (StringUtils.textEquals(f.inputEditText, "")) {
			Toast.makeText(f.getActivity(), "Enter Number", Toast.LENGTH_SHORT).show();
		} else {
			// The sheet is dismissed before the request starts, so it is gone whether the call
			// later succeeds or fails.
			f.bottomSheet.dismiss();
			f.showProgress();
			// Each click builds a fresh map, so no value from an earlier click is carried over.
			HashMap<String, String> map = new HashMap<>();
			map.put("type", "customer_care_CallBack");
			FormFieldPutter.putFieldWithValue(f.preferences, "token", map, "token", "admin_id",
					"10001");
			FormFieldPutter.putFieldWithValue(f.preferences, "userid", map, "userid", "eDevice",
					"ANDROID");
			map.put("appversion", "2.8.9");
			map.put("appversioncode", DashboardHelper.requestCode);
			ParamPutter.putParam(f.preferences, "callbackid", map, "list_id");
			ParamPutter.putParam(f.preferences, "network1", map, "network1");
			ParamPutter.putParam(f.preferences, "network2", map, "network2");
			ParamPutter.putParam(f.preferences, "networktype", map, "networktype");
			ParamPutter.putParam(f.preferences, "latitude", map, "latitude");
			ParamPutter.putParam(f.preferences, "longitude", map, "longitude");
			ApiService api = RetrofitClient.createService(f.preferences, "roleid",
					map, "roleid", ApiService.class);
			api.getResponse(map).enqueue(new ActionCallback(f));
		}
  }
}
