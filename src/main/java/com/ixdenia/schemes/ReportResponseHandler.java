/*
 * Retrofit callback for the report request made by SchemeDistributorReport.fetchReportWithDialog.
 * On success it turns the body back into JSON and acts on the server's Action code. It then parses
 * the data array into report.rows and rebuilds the table. When rows exist, it binds a new adapter
 * and fresh scroll listeners to the recycler. The load-more listener it installs holds this
 * handler, and that is how later page loads reach the same report.
 */
package com.ixdenia.schemes;

import android.view.View;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.scheme.ReportScrollListener;
import app.ui3.SchemeReportAdapter;

import app.util.DebugLog;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportResponseHandler implements Callback<Object> {

	public final SchemeDistributorReport report;

	/**
	 * A network or conversion failure dismisses the progress dialog and shows the error dialog.
	 * The dialog uses whatever errorMessage the report already holds, or generic text if there is
	 * none.
	 */
	@Override
	public void onFailure(Call<Object> call, Throwable t) {
		SchemeDistributorReport.dismissProgress(report);
		report.showErrorDialog();

	}

	/**
	 * Retrofit on Android delivers this callback on the main thread, and the view changes below
	 * rely on that.
	 */
	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {
		SchemeDistributorReport.dismissProgress(report);
		// Gson re-serialises the already-parsed body so the JSON wrapper and the DashboardHelper
		// readers can work on it as a string.
		String jsonString = RestClient.createGson().toJson(response.body());

		report.responseJson = jsonString;

		// rows is replaced rather than appended to, so each response shows only its own data.
		report.rows = new ArrayList<HashMap<String, String>>();

		DebugLog.appendAndLog(new StringBuilder(""), report.responseJson, "upireport");
		try {
			JsonObjectWrapper jsonObjectAction = new JsonObjectWrapper(report.responseJson);
			// Action 0 shows the server message in the error dialog, and Action 5 passes the
			// message to DashboardHelper.resetAndRestartApp. Any other value, or a missing key,
			// does nothing here. Exceptions are only printed, so the data parsing below still
			// runs.
			if (jsonObjectAction.has("Action")) {
				if (jsonObjectAction.getString("Action").equals("0")) {
					report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);
					report.showErrorDialog();
				} else if (jsonObjectAction.getString("Action").equals("5")) {
					report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);

					final DashboardHelper dashboardHelper = new DashboardHelper(report);

					DashboardHelper.resetAndRestartApp(report.errorMessage);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			JsonObjectWrapper jsonObject = new JsonObjectWrapper(report.responseJson);
			JsonArrayWrapper jsonObject1 = DashboardHelper.getJsonArrayFromString("data", report.responseJson);
			LinkedHashMap map = new LinkedHashMap<String, Object>();


			if (jsonObject1 != null && jsonObject1.length()>0 ) {
				report.historyRecycler.setVisibility(View.VISIBLE);
				report.emptyText.setVisibility(View.GONE);

				for (int u = 0; u < jsonObject1.length(); u++) {
					JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(jsonObject1, u);

					// Each element is parsed as a LinkedHashMap so its keys keep their JSON order.
					// buildHeader takes the column names from the first row's key order, and
					// populateRows writes each row's values in that row's own key order.
					map = (LinkedHashMap) RestClient.createGson().fromJson(
							item.toString(),
							new ReportTypeToken().getType());

					report.rows.add(map);

				}

			} else {
				report.historyRecycler.setVisibility(View.GONE);
				report.emptyText.setVisibility(View.VISIBLE);

			}

			report.progressDialog.dismiss();

			// The table is cleared before the header and rows are added again, so it holds only
			// this response.
			report.salesTable.removeAllViews();
			report.buildHeader();
			report.populateRows();

			// With no rows, the previous adapter and scroll listeners stay in place. Both branches
			// show the recycler, hide the table and bind a new adapter. They differ only in the
			// load-more listener: TableLoadMoreListener when clickaction is table,
			// ListLoadMoreListener otherwise.
			if (report.rows != null && report.rows.size() > 0) {
				if (report.prefs.getParameterValueString("clickaction").equals("table")) {

					report.tableContainer.setVisibility(View.GONE);
					report.tableScroll.setVisibility(View.GONE);
					report.historyRecycler.setVisibility(View.VISIBLE);
					report.historyRecycler.setLayoutManager(report.layoutManager);

					report.historyRecycler.setLayoutManager(report.layoutManager);
					report.adapter = new SchemeReportAdapter(report, report.rows, report.new ActivateListener());
					report.historyRecycler.setAdapter(report.adapter);

					report.adapter.notifyDataSetChanged();
					// Each response replaces the recycler's scroll listeners: the buttons' one and
					// a load-more listener.
					report.historyRecycler.clearOnScrollListeners();
					report.historyRecycler.addOnScrollListener(new ReportScrollListener(report));
					report.historyRecycler.addOnScrollListener(new TableLoadMoreListener(this, report.layoutManager));

				}else{
					report.historyRecycler.setVisibility(View.VISIBLE);
					report.tableScroll.setVisibility(View.GONE);
					report.tableContainer.setVisibility(View.GONE);

					report.historyRecycler.setVisibility(View.VISIBLE);
					report.historyRecycler.setLayoutManager(report.layoutManager);

					report.adapter = new SchemeReportAdapter(report, report.rows, report.new ActivateListener());
					report.historyRecycler.setAdapter(report.adapter);

					report.adapter.notifyDataSetChanged();
					report.historyRecycler.clearOnScrollListeners();
					report.historyRecycler.addOnScrollListener(new ReportScrollListener(report));
					report.historyRecycler.addOnScrollListener(new ListLoadMoreListener(this, report.layoutManager));
				}

			}
		} catch (Exception e) {
			// A failure in this block still dismisses the dialog; rows then keeps whatever was
			// added before the failure.
			e.printStackTrace();
			report.progressDialog.dismiss();

		}


	}

	public ReportResponseHandler(SchemeDistributorReport report) {
		this.report = report;

	}

}
