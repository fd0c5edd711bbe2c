/*
 * Hosts a CropFragment in the container view. It closes itself with result code 1234 when a screen
 * started for request 1234 returns and the shared "clicked" preference reads "1", which is the
 * flag that ResultActivity's upload button writes. The PrefsStore created in onCreate is the state
 * that onActivityResult reads back.
 */
package com.ixdenia.cropimage;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.crop.CropFragment;
import app.prefs.PrefsStore;

import com.ixdenia.R;

import helpers.PrefsHelper;

public class BasicActivity extends AppCompatActivity {
	public PrefsStore session;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("sss", "ssss");

		// Only results for request 1234 are considered. The returning screen's result code and
		// data are not checked; only the preference flag is.
		if (requestCode == 1234) {

			// The check is on this activity's own launch intent, so an activity launched without
			// extras never closes on return.
			if (getIntent().getExtras() != null) {
				if (PrefsHelper.valueEquals(session, "clicked", "1")){
					// The cropped image was accepted, close with result code 1234
					Intent errorData = new Intent();
					setResult(1234, errorData);
					finish();
				}
			}
		}
	}


	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);

		setContentView(R.layout.activity_basic);

		session = new PrefsStore(this);

		final androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar1);
		toolbar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// On recreation the fragment manager restores the existing CropFragment, so adding one
		// only when there is no saved state avoids a second copy in the container.
		if (state == null) {
			FragmentManager fragments = getSupportFragmentManager();

			FragmentTransaction transaction = fragments.beginTransaction();
			Fragment fragment = new CropFragment();
			fragment.setArguments(new Bundle());
			transaction.add(R.id.container, fragment);
			transaction.commit();
		}



	}


	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	@Override
	public final void onResume() {
		super.onResume();

	}




	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();

		return super.onSupportNavigateUp();
	}
}
