/*
 * Checks and submits a complaint from the booking detail screen. A blank service type turns the
 * layout's hint red, and a blank complaint shows a toast. Only when both are filled is a waiting
 * dialog shown and a "complaint_register" map sent, built from intent extras, form fields and
 * stored preferences, with ComplaintCallback handling the reply.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.recyclerview.widget.ParamPutter;

import app.prefs.DialogManager;
import app.util.DebugLog;
import app.util.StringUtils;

import com.ixdenia.R;

import java.util.HashMap;

public final class ComplaintSubmitListener
		implements View.OnClickListener {

	public final BookingDetailFragment fragment;

	public ComplaintSubmitListener(BookingDetailFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		BookingDetailFragment f = this.fragment;

		// The service-type check comes first, so when both fields are empty only the red hint
		// appears and no toast is shown.
		if (StringUtils.textEquals(f.servicetype, "")) {
			f.parentidlayout.setDefaultHintTextColor(
					ColorStateList.valueOf(f.getResources().getColor(R.color.red)));
		} else if (StringUtils.textEquals(f.complaints, "")) {
			Toast.makeText(f.getActivity(), "Enter Complaints",
					Toast.LENGTH_SHORT).show();
		} else {
			DialogManager.getInstance().showInfo(f.getActivity(), "Please Wait",
					"While Processing");
			HashMap<String, String> m = new HashMap<>();
			m.put("type", "complaint_register");
			m.put("eDevice", "ANDROID");
			// The transaction id and account number come from the hosting activity's intent; a
			// missing extra puts null into the map.
			m.put("txn_id", f.getActivity().getIntent().getStringExtra("transid"));
			m.put("account", f.getActivity().getIntent().getStringExtra("accountno"));
			m.put("complant_type", f.unusedText);
			FormFieldPutter.putFieldText(f.namecomplainE, m, "person_name");
			FormFieldPutter.putFieldText(f.complaints, m, "complaint");
			FormFieldPutter.putFieldWithValue(f.preferenceStore, "userid", m, "userid", "admin_id",
					"10001");
			ParamPutter.putParam(f.preferenceStore, "token", m, "token");
			DebugLog.putAndRequest(f.preferenceStore, "roleid", m, "roleid", m)
					.enqueue(new ComplaintCallback(f));
		}
  }
}
