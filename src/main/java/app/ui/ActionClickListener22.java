/*
 * Hands a click on a boarding-point row to the adapter's static selectPoint, together with the
 * view and the value, type and code read from the PaymentInfo given when the listener was made.
 */
package app.ui;

import android.view.View;

import app.model.PaymentInfo;

public final class ActionClickListener22 implements View.OnClickListener {

	public final BoardingPointsFragment2.BoardingPointAdapter host;
	public final PaymentInfo data;

	public ActionClickListener22(BoardingPointsFragment2.BoardingPointAdapter adapter, PaymentInfo info) {
		this.host = adapter;
		this.data = info;
	}

	@Override
	public void onClick(View v) {
		PaymentInfo info = this.data;
		String s1 = info.value;
		String s2 = info.type;
		String s3 = info.code;
		BoardingPointsFragment2.BoardingPointAdapter.selectPoint(this.host, v, s1, s2, s3);
	}
}
