/*
 * Handles the server's reply to the report request sent by Secoundarybalance.loadReport, writing
 * results straight into the activity's public fields. It turns the body back into a JSON string
 * and checks it for an Action code, which can open an error dialog or reset the app. The "data"
 * array then becomes reportItems and the "search_data" array becomes the status list. Next it
 * rebuilds the table through the activity's buildHeaderRow and fillTable. When rows exist it
 * attaches a fresh SecondaryBalanceAdapter and scroll listeners, and the stored clickaction value
 * picks which load-more listener is used. A failed call only closes the progress dialog and shows
 * the error dialog.
 */
package com.ixdenia.schemes;

import android.view.View;

import com.ixdenia.Common.RestClient;

import util.DebugLog;

import app.prefs.DashboardHelper;
import app.prefs.SessionStore;
import app.scheme.BalanceScrollListener;
import app.ui3.SecondaryBalanceAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportCallback implements Callback<Object> {

	/**
	 * The activity this callback fills; its progressDialog, views and layoutManager must already
	 * exist, as onCreate and loadReport set them up before the request is enqueued.
	 */
	public final Secoundarybalance screen;

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {
		Secoundarybalance.dismissProgress(this.screen);
		// Retrofit has parsed the body into a plain Object, so it is serialised back to a JSON
		// string that every lookup below parses again.
		screen.responseJson = RestClient.createGson().toJson(response.body());
	    // Each response starts a new list, so the table and adapter built below show only this
	    // response's rows, not rows from earlier calls.
	    screen.reportItems = new ArrayList<>();
	    DebugLog.logWithTag(new StringBuilder(""), screen.responseJson, "upireport");
	    try {
	        json.JsonObjectWrapper jsonRootObject = new json.JsonObjectWrapper(screen.responseJson);
	        // Action "0" shows the server message in an error dialog and "5" passes it to
	        // resetAndRestartApp. Any other or missing Action falls through, and in every case the
	        // data handling below still runs.
	        if (jsonRootObject.has("Action")) {
	            try {
	                if (jsonRootObject.getString("Action").equals("0")) {
	                    screen.errorMessage = DashboardHelper.getJsonString("message", screen.responseJson);
	                    screen.showErrorDialog();
	                } else if (jsonRootObject.getString("Action").equals("5")) {
	                    screen.errorMessage = DashboardHelper.getJsonString("message", screen.responseJson);

	                    DashboardHelper dashboardHelper = new DashboardHelper(screen);
	                    dashboardHelper.resetAndRestartApp(screen.errorMessage);
	                }
	
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	
	    try {
	        json.JsonObjectWrapper jsonObject = new json.JsonObjectWrapper(screen.responseJson);
	        json.JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", screen.responseJson);
	        json.JsonArrayWrapper searcharray = DashboardHelper.getJsonArrayFromString("search_data", screen.responseJson);
														
				// statuses is rebuilt only when search_data has entries; otherwise it keeps the
				// list from an earlier response, or stays null.
				if (searcharray != null && searcharray.length()>0){
	
				    screen.recyclerView.setVisibility(View.VISIBLE);
				    screen.emptyText.setVisibility(View.GONE);
						screen.statuses = new ArrayList<>();
						 LinkedHashMap<String,String> recharge=new LinkedHashMap<>();
						 for (int i = 0; i < searcharray.length(); i++) {
				        json.JsonObjectWrapper data_object = DashboardHelper.getJsonObjectAt(searcharray, i);
				        String status=data_object.getString("status");
				        screen.statuses.add(status);
				} }
														
														
				LinkedHashMap<String,String> search_data=new LinkedHashMap<>();
				// A missing or empty "data" array hides the list and shows the empty-state text,
				// overriding the visibility set for search_data above.
				if(dataArray != null && dataArray.length()>0){
	
				    screen.recyclerView.setVisibility(View.VISIBLE);
				    screen.emptyText.setVisibility(View.GONE);
						for (int i = 0; i < dataArray.length(); i++) {
				        json.JsonObjectWrapper data_object = DashboardHelper.getJsonObjectAt(dataArray, i);
								 // Each row is reparsed into a LinkedHashMap so it keeps the JSON
								 // key order. buildHeaderRow takes its column names from the first
								 // row's keys and fillTable writes cells in each row's key order,
								 // so the columns line up only while every row lists its keys in
								 // the same order.
								 search_data = RestClient.createGson().fromJson(data_object.toString(),
								                new LinkedHashMapTypeToken().getType());
				        screen.reportItems.add(search_data);
						}
				}else{
				    screen.recyclerView.setVisibility(View.GONE);
				    screen.emptyText.setVisibility(View.VISIBLE);
				}
				screen.progressDialog.dismiss();
						// Clearing first stops rows from a previous response piling up. The header
						// row is added even when reportItems is empty, and then it holds only its
						// trailing spacer.
						screen.dataTable.removeAllViews();
	
				screen.buildHeaderRow();
				screen.fillTable();
						
						// Both branches show the list and hide the table. Each response replaces
						// the scroll listeners: the buttons' one and a load-more listener.
						if (screen.reportItems != null && screen.reportItems.size() > 0) {
				    if(SessionStore.getText("clickaction").equals("table")) {                			
								screen.tableContainer.setVisibility(View.GONE);
								screen.tableScroll.setVisibility(View.GONE);
								screen.recyclerView.setVisibility(View.VISIBLE);
								screen.recyclerView.setLayoutManager(screen.layoutManager);
        	                        screen.recyclerView.setLayoutManager(screen.layoutManager);
        	                        screen.adapter = new SecondaryBalanceAdapter(screen, screen.reportItems);
        	                        screen.recyclerView.setAdapter(screen.adapter);
        	                        screen.adapter.notifyDataSetChanged();
        	                        
        	                        // Clearing also removes the BalanceScrollListener that
        	                        // loadReport added before the request, so after this step
        	                        // exactly these two listeners remain.
        	                        screen.recyclerView.clearOnScrollListeners();
        	                        screen.recyclerView.addOnScrollListener(new BalanceScrollListener(screen));
        	                        screen.recyclerView.addOnScrollListener(new TableLoadMoreListener(this, screen.layoutManager));
								} else {
	                            screen.recyclerView.setVisibility(View.VISIBLE);
	                            screen.tableScroll.setVisibility(View.GONE);
	                            screen.tableContainer.setVisibility(View.GONE);
	                            screen.recyclerView.setVisibility(View.VISIBLE);
	                            screen.recyclerView.setLayoutManager(screen.layoutManager);
	                            screen.adapter = new SecondaryBalanceAdapter(screen, screen.reportItems);
	                            screen.recyclerView.setAdapter(screen.adapter);
	                            screen.adapter.notifyDataSetChanged();
	                            screen.recyclerView.clearOnScrollListeners();
	                            screen.recyclerView.addOnScrollListener(new BalanceScrollListener(screen));
	                            screen.recyclerView.addOnScrollListener(new ListLoadMoreListener(this,  screen.layoutManager));
						}
					}
	
	    } catch (Exception e) {
	        e.printStackTrace();
	        screen.progressDialog.dismiss();
	    }
	
	}

	/**
	 * Stores the activity whose fields the handlers below read and write.
	 */
	public ReportCallback(Secoundarybalance screen) {
		this.screen = screen;
	}

	@Override
	public void onFailure(Call<Object> call, Throwable t) {
		// Retrofit calls this when no response arrived or the reply could not be converted.
		Secoundarybalance.dismissProgress(this.screen);
		// showErrorDialog uses errorMessage when it is set and non-empty, and otherwise falls back
		// to its generic title and text.
		screen.showErrorDialog();
	}

}
