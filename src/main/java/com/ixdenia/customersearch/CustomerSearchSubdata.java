/*
 * Loads the saved entries for one customer, whose id arrives in the "idvalue" intent extra, and
 * lets the user pick one to hand back to the screen that started this activity. onCreate wires the
 * views and calls loadCustomers, which posts a "mycustomers_data" request and turns the
 * "customer_data" array of the response into CustomerItem rows for CustomerSearchAdapter. When the
 * adapter invokes ProviderResultListener.sendRequest, the chosen provider key, mobile and service
 * are returned as the activity result and the screen closes. The fab posts a separate
 * "mnetworkall" request whose reply goes to CustomerSearchSubdataCallback. onResume reloads the
 * list only when DashboardHelper.pendingId has been set to "check".
 */
package com.ixdenia.customersearch;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.customers.CustomerItem;
import app.customers.CustomerSearchAdapter;
import app.customers.CustomerSearchSubdataCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import json.JsonArrayWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerSearchSubdata extends AppCompatActivity {
	public Toolbar toolbar;

	public String response;
	public PrefsStore session;
	public ArrayList<HashMap<String, String>> searchResults;
	public String responseJson;
	public ArrayList<HashMap<String, String>> operatorList;
	public ArrayList<CustomerItem> customers;
	public CustomerSearchAdapter resultAdapter;
	public Menu menu;

	/**
	 * Sent as the "id" request parameter in loadCustomers, so it must be set before that call; it
	 * comes from the "idvalue" extra.
	 */
	public String customerId;
	public RecyclerView recyclerView;
	public LinearLayout resultLayout;
	/**
	 * These three fields hold the values of the row the user picked and are copied into the result
	 * intent.
	 */
	public String providerKey;
	public String mobile;
	public String service;

	public FloatingActionButton fab;
	/**
	 * Passed to CustomerSearchAdapter so that a chosen row can end this screen with a result.
	 */
	public final class ProviderResultListener implements SubmitCallback {
		public ProviderResultListener() {
		}

		@Override
		public final void sendRequest(String str2, String str3, String str4, String str5, String str6) {
			// Only the first three arguments are used; the last two are ignored.
			providerKey = str2;
			mobile = str3;
			service = str4;
			Intent intent = new Intent();
			intent.putExtra("providerkey", providerKey);
			intent.putExtra("mobile", mobile);
			intent.putExtra("service", service);
			// -1 is Activity.RESULT_OK, so the caller sees a successful result carrying the
			// "providerkey", "mobile" and "service" extras.
			setResult(-1, intent);
			finish();
		}
	}
	/**
	 * Walks the view tree depth first and sets every TextView it reaches to -1, which is opaque
	 * white (0xFFFFFFFF). Nested groups are handled by recursion, and a null view ends that
	 * branch.
	 */
	public final void tintTextWhite(View view) {
		if (view != null) {
			if (view instanceof TextView) {
				((TextView) view).setTextColor(-1);
			} else if (view instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) view;
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					tintTextWhite(viewGroup.getChildAt(i));
				}
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customersearchsub);

		// Defaults so that request building and result extras never start from an unset field.
		response = "";
		customerId = "";
		service = "";
		toolbar = (Toolbar) findViewById(R.id.toolbar1);
		session = new PrefsStore(this);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_toolbar);
		setSupportActionBar(toolbar);
		DashboardHelper helper = new DashboardHelper(this);
		fab = (FloatingActionButton) findViewById(R.id.fab);
		FontTextView toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText("Customer Number Search");
		Edittext_ipay searchCustomer = (Edittext_ipay) findViewById(R.id.searchcustomer);
		resultLayout = (LinearLayout) findViewById(R.id.servicedatatype);
		// Stays hidden until a load returns at least one customer row.
		resultLayout.setVisibility(View.GONE);
		recyclerView = (RecyclerView) findViewById(R.id.onewaytour);
		// If extras exist but hold no "idvalue", getStringExtra returns null and customerId
		// becomes null, which the HashMap in loadCustomers accepts as the "id" value.
		if (getIntent().getExtras() != null) {
			customerId = getIntent().getStringExtra("idvalue");
		}
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// The request is asynchronous, so the rest of onCreate finishes before any reply is
		// handled.
		loadCustomers();
		providerKey = "";
		mobile = "";
		toolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View value) {
				// finish() without setResult gives the caller RESULT_CANCELED.
				finish();
			}
		});
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View value) {
				// The progress dialog opened here is left for CustomerSearchSubdataCallback, which
				// receives this activity, to close or replace.
				DialogManager.getInstance().showProgress(CustomerSearchSubdata.this, "Please Wait", "While Processing");
				HashMap<String, String> data = new HashMap<>();
				data.put("type", "mnetworkall");
				data.put("eDevice", "ANDROID");
				data.put("admin_id", "10001");
				FormSteps.putPref(session, "userid", data, "userid");
				FormSteps.putPref(session, "token", data, "token");
				RequestParamSteps.putPrefAndValue(session, "roleid", data, "roleid", "appversion", "2.8.9");
				data.put("appversioncode", DashboardHelper.requestCode);
				FormSteps.putPref(session, "network1", data, "network1");
				FormSteps.putPref(session, "network2", data, "network2");
				ApiService api = RequestSteps.putPrefAndCreate(session, "networktype", data, "networktype", ApiService.class);
				api.getResponse(data).enqueue(new CustomerSearchSubdataCallback(CustomerSearchSubdata.this));
			}
		});
		return;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu_search, menu);
		// "search" is the value of Context.SEARCH_SERVICE.
		SearchManager searchManager = (SearchManager) getSystemService("search");
		MenuItem searchItem = menu.findItem(R.id.action_filter_search);
		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);
		searchView.setMaxWidth(Integer.MAX_VALUE);
		// The HTML font tag makes the hint text white, to match the text that tintTextWhite
		// recolours below.
		searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public final boolean onQueryTextChange(String newText) {
				// This list has no filter; the failure is only logged.
				try {
					throw new NullPointerException();
				} catch (Exception e2) {
					e2.printStackTrace();
					return false;
				}
			}

			@Override
			public final boolean onQueryTextSubmit(String query) {
				try {
					throw new NullPointerException();
				} catch (Exception e2) {
					e2.printStackTrace();
					return false;
				}
			}
		});
		// Runs after the SearchView is configured so that the inner TextViews it already holds are
		// recoloured.
		tintTextWhite(searchView);
		return true;
	}
	@Override
	public final void onResume() {
		super.onResume();
		// pendingId is a static flag shared through DashboardHelper. It is cleared before
		// reloading so that one "check" causes only one reload.
		String pending = DashboardHelper.pendingId;
		if (pending != null && pending.equals("check")) {
			DashboardHelper.pendingId = "";
			loadCustomers();
		}
	}
	public final void loadCustomers() {
		// The progress dialog is dismissed first thing in both onResponse and onFailure.
		DialogManager.getInstance().showProgress(this, "Please Wait", "While Processing");
		HashMap<String, String> data = new HashMap<>();
		data.put("type", "mycustomers_data");
		data.put("eDevice", "ANDROID");
		data.put("admin_id", "10001");
		FormSteps.putPref(session, "userid", data, "userid");
		FormSteps.putPref(session, "token", data, "token");
		FormSteps.putPref(session, "roleid", data, "roleid");
		data.put("id", customerId);
		data.put("appversion", "2.8.9");
		data.put("appversioncode", DashboardHelper.requestCode);
		FormSteps.putPref(session, "network1", data, "network1");
		FormSteps.putPref(session, "network2", data, "network2");
		RequestSteps.putPrefAndCreate(session, "networktype", data, "networktype", ApiService.class)
				.getResponse(data).enqueue(new Callback<Object>() {
			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				try {
					DialogManager.getInstance().dismissProgress();
					CustomerSearchSubdata.this.response = "";
					// The body Retrofit parsed is turned back into a JSON string so the
					// DashboardHelper string lookups can read "Action", "message" and
					// "customer_data" from it.
					CustomerSearchSubdata.this.response = RestClient.createGson().toJson(response.body());
					customers = new ArrayList<>();
					String status = DashboardHelper.getJsonString("Action", CustomerSearchSubdata.this.response);
					// An "Action" of "1" builds the list, "5" hands the message to
					// resetAndRestartApp, and any other value shows the message through showError.
					if (status.equals("1")) {
						DashboardHelper.getJsonString("message", CustomerSearchSubdata.this.response);
						try {
							JsonArrayWrapper customerArray = DashboardHelper.getJsonArrayFromString("customer_data", CustomerSearchSubdata.this.response);
							// A missing or empty array leaves the layout and any earlier adapter
							// as they were, so the list is not cleared.
							if (customerArray != null && customerArray.length() > 0) {
								for (int i = 0; i < customerArray.length(); i++) {
									CustomerItem requestItem = new CustomerItem();
									requestItem.id = customerArray.getObject(i).getString("id");
									requestItem.custId = customerArray.getObject(i).getString("cust_id");
									requestItem.account = customerArray.getObject(i).getString("account");
									customerArray.getObject(i).getString("zone");
									requestItem.service = customerArray.getObject(i).getString("service");
									// "hint" is the only field checked with has(); when it is
									// absent the row gets an empty hint.
									if (customerArray.getObject(i).has("hint")) {
										requestItem.hint = customerArray.getObject(i).getString("hint");
									} else {
										requestItem.hint = "";
									}
									requestItem.providerKey = customerArray.getObject(i).getString("provider_key");
									requestItem.status = customerArray.getObject(i).getString("status");
									customerArray.getObject(i).getString("date");
									customers.add(requestItem);
								}
								// The layout hidden in onCreate is shown only after at least one
								// row is parsed.
								resultLayout.setVisibility(View.VISIBLE);
								recyclerView.setLayoutManager(new LinearLayoutManager(CustomerSearchSubdata.this, LinearLayoutManager.VERTICAL, false));
								ProviderResultListener providerCallback = new ProviderResultListener();
								// A new adapter is created on every successful load and gets a
								// fresh ProviderResultListener.
								resultAdapter = new CustomerSearchAdapter(CustomerSearchSubdata.this, providerCallback, customers);
								recyclerView.setAdapter(resultAdapter);
								resultAdapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (status.equals("5")) {
						String message = DashboardHelper.getJsonString("message", CustomerSearchSubdata.this.response);
						DashboardHelper.resetAndRestartApp(message);
					} else {
						String message = DashboardHelper.getJsonString("message", CustomerSearchSubdata.this.response);
						DashboardHelper.showError(message);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t2) {
				// On a network failure the dialog is closed and nothing else is shown.
				DialogManager.getInstance().dismissProgress();
			}
		});
	}



}
