/*
 * Starts a fresh report search. It takes the account filter from the input, closes the date popup
 * if it is showing, resets to page one, empties the adapter's items and reloads the report.
 */
package app.ui;

import android.view.View;

import app.ui3.MonthSalesAdapter;

public final class SearchClearListener implements View.OnClickListener {

	public final MemberSalesReportFragment fragment;

	public SearchClearListener(MemberSalesReportFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		MemberSalesReportFragment f = this.fragment;
		f.accountFilter = f.accountNumberInput.getText().toString();

		if (f.datePopup != null && f.datePopup.isShowing()) {
			f.datePopup.dismiss();
		}

		f.pageNumber = 1;
		MonthSalesAdapter a = f.adapter;
		if (a != null) {
			a.items.clear();
			f.adapter.notifyDataSetChanged();
		}

		f.loadReport();
	}
}
