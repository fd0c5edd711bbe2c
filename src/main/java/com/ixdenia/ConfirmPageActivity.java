/*
 * Shows the confirm_recharge_new layout and nothing else; it binds no views and handles no input.
 */
package com.ixdenia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ConfirmPageActivity extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(
				R.layout.confirm_recharge_new
		);
	}
}
