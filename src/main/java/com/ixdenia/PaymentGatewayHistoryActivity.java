/*
 * Shows a paged payment gateway history from the server, either as a RecyclerView list or as a
 * TableLayout built by hand. onCreate wires the views, sets both dates to today and calls
 * fetchHistory. fetchHistory builds a request map from prefs and the filter fields and enqueues a
 * Retrofit call. Its callback parses the "data" array into items, installs the adapter and an
 * endless-scroll listener, and rebuilds the table rows. The listener's loadMoreItems sends the
 * next page and hands the reply to PaymentHistoryCallback. The filter popup writes the static
 * statusFilter and txnIdFilter and refetches from page 1, and search text from the toolbar is
 * passed to TransactionFilter over the current adapter.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.PaymentReportAdapter;
import app.ui3.TransactionFilter;
import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import graphics.DrawableUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.listeners.PaymentHistoryCallback;
import app.listeners.PaymentHistoryItemListener;
import app.listeners.PaymentHistoryScrollListener2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.util.DateUtils;
import utils.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Holds the view references, paging counters and filter state for one history screen. statusFilter
 * and txnIdFilter are static, so they are shared by all instances and outlive any one of them
 * until onCreate or onDestroy clears them.
 */
public class PaymentGatewayHistoryActivity extends AppCompatActivity {

	public RecyclerView recyclerView;
	public PaymentReportAdapter adapter;
	public PrefsStore prefs;
	public Toolbar toolbar;
	public FontTextView titleView;
	/**
	 * response holds the last server body as JSON text, and message holds its "message" value,
	 * which both dialogs read. fromDate and toDate are "yyyy-MM-dd" strings sent as fromdate and
	 * todate, and color is the hex theme value from prefs.
	 */
	public String response, message, toDate, fromDate, color;
	public ErrorDialog messageDialog;
	/**
	 * One-based page number sent as "page". The deposit-history button and the filter apply button
	 * reset it to 1, and loadMoreItems increments it, so after two scroll loads it is 3.
	 */
	public int pageNumber;
	/**
	 * The endless listener reads these flags through isLoading and isLastPage to decide whether to
	 * request another page, and loadMoreItems sets loadingMore to true before each request.
	 */
	public boolean loadingMore = false;
	public boolean endReached = false;
	/**
	 * Cleared at the start of every fetch and every load-more request.
	 */
	public final ArrayList<Object> pendingItems = new ArrayList<>();
	public ProgressDialog2 progressDialog;
	public FontTextView noDataView;
	public FloatingActionButton fab, fabPhoto;
	public TextView fromDateView, toDateView, valueView, indexView;
	public Edittext_ipay txnIdInput, statusInput;
	public PopupWindow filterPopup;
	public String statusText = "", statusText2 = "";
	/**
	 * Sent as the "status" request field, null being sent as an empty string.
	 */
	public static String statusFilter = "";
	/**
	 * Sent as the "txn_id" request field, null being sent as an empty string.
	 */
	public static String txnIdFilter = "";

	public ArrayList<String> statusOptions;

	public ImageView backButton;
	/**
	 * The four FAB option layouts that hideFabOptions and the FAB toggle show and hide.
	 */
	public LinearLayout editLayout, photoLayout, tableViewLayout, listViewLayout;  // layouts for icons
	public boolean fabMenuOpen = false;
	public Menu menu;

	public TableRow tableRow;
	public TableLayout tableLayout;
	public LinearLayout tableContainer;  // table
	public HorizontalScrollView scrollView;

	/**
	 * The row that buildDataRows is drawing at the moment.
	 */
	public Map<String, String> rowMap;
	/**
	 * One map per element of the response's "data" array. Each map is a LinkedHashMap, so it keeps
	 * the server's key order, which in turn sets the table's column order.
	 */
	public ArrayList<HashMap<String, String>> items;
	public LinearLayoutManager layoutManager;

	public ImageButton depositHistoryButton;

	/**
	 * Walks the view tree depth first and sets every TextView it finds to white, so nested text
	 * such as the SearchView's query field is reached. A view that is neither a TextView nor a
	 * ViewGroup is left as it is, and null returns at once.
	 */
	public final void tintTextWhite(View view) {
		if (view == null) return;
		if (view instanceof TextView) {
			((TextView) view).setTextColor(Color.WHITE);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				tintTextWhite(group.getChildAt(i));
			}
		}
	}

	/**
	 * INVISIBLE hides the option layouts but still keeps their space in the layout, unlike GONE.
	 * Clearing fabMenuOpen lets the next FAB tap open the menu again.
	 */
	public final void hideFabOptions() {
		editLayout.setVisibility(View.INVISIBLE);
		photoLayout.setVisibility(View.INVISIBLE);
		tableViewLayout.setVisibility(View.INVISIBLE);
		listViewLayout.setVisibility(View.INVISIBLE);
		fabMenuOpen = false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_gateway_history);

		prefs = new PrefsStore(this);

		backButton = findViewById(R.id.back_btn);
		recyclerView = findViewById(R.id.paymentGatewayHisRecyclerView);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
		recyclerView.addItemDecoration(itemDecoration);

		toolbar = findViewById(R.id.toolbar1);
		titleView = findViewById(R.id.toolbar_title);
		noDataView = findViewById(R.id.txt_no_data);
		layoutManager = new LinearLayoutManager(this);
		depositHistoryButton = findViewById(R.id.deposit_history);
		// Paging starts at the first page before the first request goes out.
		pageNumber = 1;

		// A tap anywhere on the toolbar closes the screen, just as the back button does.
		toolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		fab = findViewById(R.id.fab);
		fabPhoto = findViewById(R.id.fabPhoto);

		new DashboardHelper(PaymentGatewayHistoryActivity.this);
		// The statics are cleared here because they survive from any earlier instance, and
		// otherwise an old filter would be sent with the first request.
		statusText = "";
		statusFilter = "";
		txnIdFilter = "";

		tableContainer = findViewById(R.id.tablelayout);
		tableLayout = findViewById(R.id.daysalestable);
		scrollView = findViewById(R.id.horizontalScrollView1);
		tableViewLayout = findViewById(R.id.tableview);
		listViewLayout = findViewById(R.id.listviewdata);

		// Get FAB action layouts
		LinearLayout layout = findViewById(R.id.layoutFabSettings);
		editLayout = findViewById(R.id.layoutFabEdit);
		photoLayout = findViewById(R.id.layoutFabPhoto);

		// FAB icon click
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterDialog();

			}
		});

		// Reloads from page 1 with the current filters. It first empties the adapter's list and
		// notifies it, so the old rows vanish while the request runs.
		depositHistoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageNumber = 1;
				if (adapter != null) {
					adapter.items.clear();
					adapter.notifyDataSetChanged();
				}
				fetchHistory();

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleView.setText("Payment GateWay Report");


		recyclerView.addOnScrollListener(new PaymentHistoryScrollListener2(PaymentGatewayHistoryActivity.this));

		// Both ends of the range start as today's date in "yyyy-MM-dd" form, so the first request
		// covers a single day.
		Date d = new Date();
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		fromDate = formatter.format(d);
		toDate = formatter.format(d);

		// The call is asynchronous, and Retrofit delivers its callbacks on the main thread. The
		// rest of onCreate therefore finishes before any response is handled.
		fetchHistory();


		setSupportActionBar(toolbar);

		// Both values are hex colour strings from prefs, and an empty string keeps the layout's
		// default colours. Color.parseColor throws IllegalArgumentException on a malformed string.
		String fontcolor = prefs.getText("fontcolor");
		color = prefs.getText("color");

		if (fontcolor.length() > 0) {
			titleView.setTextColor(Color.parseColor(fontcolor));
		}
		if (color.length() > 0) {
			if (color != null) {
				toolbar.setBackgroundColor(Color.parseColor(color));

				fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));

				fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
			}
		}


		// Closes the option menu and opens the filter popup.
		photoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFabOptions();
				showFilterDialog();
			}
		});

		// Main FAB expand/collapse toggle
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fabMenuOpen) {
					hideFabOptions();
				} else {
					editLayout.setVisibility(View.GONE);
					photoLayout.setVisibility(View.VISIBLE);
					tableViewLayout.setVisibility(View.GONE);
					listViewLayout.setVisibility(View.GONE);
					fabMenuOpen = true;
				}
			}
		});

		// Initially hide all submenu icons
		hideFabOptions();

		// Switches to the list view for this session only, without writing the "clickaction" pref.
		// The next response resets the view from that pref.
		listViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFabOptions();
				recyclerView.setVisibility(View.VISIBLE);
				tableContainer.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
			}
		});

		// Switches to the table view for this session only, and like the list option it leaves the
		// pref unchanged.
		tableViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFabOptions();
				recyclerView.setVisibility(View.GONE);
				tableContainer.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.VISIBLE);

			}
		});

		// The initial mode comes from the "clickaction" pref. The value "table" shows the table
		// and its horizontal scroller, and any other value shows the list.
		if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {

			tableContainer.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);

		} else {

			tableContainer.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}


	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

		// Clears the static filters so that the next instance of this screen starts unfiltered.
		statusText = "";
		statusFilter = "";
		txnIdFilter = "";
	}


	/**
	 * Static helper for the callbacks. It relies on progressDialog having already been created by
	 * fetchHistory.
	 */
	public static void dismissProgress(PaymentGatewayHistoryActivity activity) {
		activity.progressDialog.dismiss();
	}

	/**
	 * Replaces items with a new empty list and clears pendingItems before building the request, so
	 * the parsing below fills a fresh list.
	 */
	public final void fetchHistory() {
		items = new ArrayList<>();
		pendingItems.clear();
		progressDialog = new ProgressDialog2(PaymentGatewayHistoryActivity.this);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("While Processing");

		// The helper takes the progress dialog and returns the map that collects the request
		// fields.
		final HashMap<String, String> params = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(progressDialog);
		// Each helper call here copies values from prefs into params. loadMoreItems repeats the
		// same sequence, so any field added here must also be added there, or later pages will be
		// sent without it.
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", params, "roleid", "admin_id", "10001");
		params.put("eDevice", "ANDROID");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "type", "PG_History");
		androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", params, "userid");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "parent", params, "parentid", "appversion", "2.8.9");
		params.put("appversioncode", DashboardHelper.requestCode);
		androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", params, "network1");
		androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", params, "network2");
		androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", params, "networktype");
		androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", params, "latitude");
		androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", params, "longitude");
		// Null dates and filters are sent as empty strings, "count" is always sent empty, and
		// "page" carries pageNumber, so the first request sends "1".
		try {
			params.put("fromdate", fromDate == null ? "" : fromDate);
			params.put("todate", toDate == null ? "" : toDate);
			params.put("txn_id", txnIdFilter == null ? "" : txnIdFilter);
			params.put("count", "");
			params.put("page", String.valueOf(pageNumber));
			params.put("status", statusFilter == null ? "" : statusFilter);

		} catch (Exception e) {
			e.printStackTrace();
		}


		// The whole map goes to getResponse, and enqueue sends it without blocking the UI thread.
		ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
		Call<Object> call = apiService.getResponse(params);
		call.enqueue(new Callback<Object>() {
			@Override
			public void onResponse(Call<Object> call, Response<Object> apiResponse) {
				// The progress dialog is dismissed first on every response, whatever Action or
				// data it holds.
				dismissProgress(PaymentGatewayHistoryActivity.this);

				// Because the call is typed Object, Gson yields generic maps and lists. Turning
				// the body back into JSON text lets the JSON wrappers below parse it.
				response = RestClient.createGson().toJson(apiResponse.body());


				DashboardHelper.getJsonString("Action", response);
				message = DashboardHelper.getJsonString("message", response);
				JsonObjectWrapper jobj = null;

				try {
					jobj = new JsonObjectWrapper(response);
					// If Action is "0", a message dialog is shown whose OK button restarts the app
					// at Splash. If it is "5", the message goes to resetAndRestartApp. In both
					// cases, and when Action is missing, parsing still goes on to "data".
					if (jobj.has("Action")) {
						String action = jobj.getString("Action");
						if (action.equals("0")) {

							message = DashboardHelper.getJsonString("message", response);
							showSuccessDialog();
						} else if (action.equals("5")) {

							message = DashboardHelper.getJsonString("message", response);

							DashboardHelper.resetAndRestartApp(message);

						}
					}

					JsonArrayWrapper jsonArray;
					// Errors that raise JSONException end in the catch below. There the dialog is
					// dismissed and an error is shown unless an Action was handled, and the list,
					// table and visibility keep their previous state.
					jsonArray = jobj.getJSONArray("data");
					LinkedHashMap<String, String> map = new LinkedHashMap<>();
					// Each element is turned back into text and parsed with ResponseMapTypeToken
					// into a LinkedHashMap. For example, {"txn_id":"A1","status":"SUCCESS"} gives
					// a row whose columns are txn_id then status.
					if (jsonArray.length() > 0) {
						for (int I = 0; I < jsonArray.length(); I++) {
							JsonObjectWrapper jObj = DashboardHelper.getJsonObjectAt(jsonArray, I);
							String jsonStr = jObj.toString();

							LinkedHashMap<String, String> map2 = RestClient.createGson().fromJson(jsonStr, new ResponseMapTypeToken().getType());


							items.add(map2);
						}
					}

					progressDialog.dismiss();

					// When rows exist, a new adapter is built over this response's items, and the
					// no-data label is hidden.
					if (items != null && items.size() > 0) {
						noDataView.setVisibility(View.GONE);

						adapter = new PaymentReportAdapter(
								getApplicationContext(),
								items
						);

						recyclerView.setAdapter(adapter);

						recyclerView.setLayoutManager(layoutManager);

						// Requests the next page when scrolling nears the end. It sets
						// loadingMore, increments pageNumber (the first trigger after page 1 sends
						// "2"), rebuilds the same fields without a progress dialog, and leaves the
						// reply to PaymentHistoryCallback.
						recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
							@Override
							public void loadMoreItems() {
								loadingMore = true;
								pageNumber++;
								final HashMap<String, String> params = new HashMap<>();
								// items is replaced by an empty list before the next page is
								// requested.
								items = new ArrayList<>();
								pendingItems.clear();
								androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", params, "roleid", "admin_id", "10001");
								params.put("eDevice", "ANDROID");
								androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "type", "PG_History");
								androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", params, "userid");
								androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "parent", params, "parentid", "appversion", "2.8.9");
								params.put("appversioncode", DashboardHelper.requestCode);
								androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", params, "network1");
								androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", params, "network2");
								androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", params, "networktype");
								androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", params, "latitude");
								androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", params, "longitude");
								try {
									params.put("fromdate", fromDate == null ? "" : fromDate);
									params.put("todate", toDate == null ? "" : toDate);
									params.put("txn_id", txnIdFilter == null ? "" : txnIdFilter);
									params.put("count", "");
									params.put("page", String.valueOf(pageNumber));
									params.put("status", statusFilter == null ? "" : statusFilter);

								} catch (Exception e) {
									e.printStackTrace();
								}

								ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
								Call<Object> call = apiService.getResponse(params);
								call.enqueue(new PaymentHistoryCallback(PaymentGatewayHistoryActivity.this));
							}
							// The listener stops asking for pages once endReached is true.
							@Override
							public boolean isLastPage() {
								return endReached;
							}
							// While loadingMore is true, the listener does not start another
							// request.
							@Override
							public boolean isLoading() {
								return loadingMore;
							}

						});
					} else {
						noDataView.setVisibility(View.VISIBLE);
					}
					// The table is cleared and rebuilt from this response alone, with its header
					// drawn from the first item.
					tableLayout.removeAllViews();

					buildHeaderRow();
					buildDataRows();

					// The view mode is set from the pref again on each response, which undoes any
					// list or table switch made through the FAB.
					if (prefs.getText("clickaction").equals("table")) {
						tableContainer.setVisibility(View.VISIBLE);
						scrollView.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					} else {
						recyclerView.setVisibility(View.VISIBLE);
						scrollView.setVisibility(View.GONE);
						tableContainer.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					progressDialog.dismiss();
					if (jobj == null || !jobj.has("Action")) {
						showErrorDialog();
					}
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t) {
				dismissProgress(PaymentGatewayHistoryActivity.this);

				showErrorDialog();
			}
		});


	}

	/**
	 * Builds one header row: "S.No" first, then one cell per key of items.get(0) in that map's
	 * order. It assumes every row has the same keys in the same order, since buildDataRows lines
	 * its cells up by position.
	 */
	public final void buildHeaderRow() {

		tableRow = new TableRow(getApplicationContext());
		androidx.recyclerview.widget.RowSteps.setRowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, tableRow);
		tableRow.setBackgroundResource(R.drawable.tableborder);

		if (items != null && items.size() > 0) {
			// "S.No" header
			TextView firstHeader = new TextView(getApplicationContext());
			androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(firstHeader, "S.No", Color.RED, 14, Gravity.CENTER);
			firstHeader.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(firstHeader, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			firstHeader.setPadding(15, 15, 15, 15);
			tableRow.addView(firstHeader);

			// JSON key headers
			Map<String, String> map = new HashMap<>();
			map = items.get(0);
			for (Map.Entry<String, String> entry : map.entrySet()) {
				TextView header = new TextView(getApplicationContext());
				ScreenSteps.styleHeaderCell(header, entry.getKey(), Color.RED, 14, Gravity.CENTER);
				header.setBackgroundResource(R.drawable.tableborder);
				AppUtils.styleTextView(header, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				header.setPadding(15, 15, 15, 15);
				tableRow.addView(header);
			}

		}

		// A bordered empty LinearLayout is added as the last cell. It is added even when items is
		// empty, so the header row always exists.
		LinearLayout layout = new LinearLayout(getApplicationContext());
		NotificationIntentHelper.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, layout, R.drawable.tableborder);
		tableRow.addView(layout);

		androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, tableLayout, tableRow);

		try {
			String header_backgroundColor = prefs.getText("color");
			String header_textColor = prefs.getText("fontcolor");

			if (header_textColor != null && header_textColor.length() > 0) {
				if (header_textColor.equals("#ffffff")) {

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Adds one row per item, with its 1-based serial number first and then the item's values in
	 * map order. For example, the third item's row starts with "3". If items is empty, no rows are
	 * added, the no-data label is shown and the list is hidden.
	 */
	public final void buildDataRows() {
		if (items.size() == 0) {
			noDataView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}

		// The index i gives the serial number i+1 shown in the first cell of the row.
		for (int i = 0; i < items.size(); i++) {

			rowMap = new HashMap<>();
			rowMap = items.get(i);

			tableRow = new TableRow(getApplicationContext());
			androidx.recyclerview.widget.RowSteps.setRowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, tableRow);
			tableRow.setBackgroundResource(R.drawable.tableborder);

			// S.No value
			indexView = new TextView(getApplicationContext());
			indexView.setText(String.valueOf(i+1));
			indexView.setTextColor(Color.BLACK);
			indexView.setTextSize(12f);
			indexView.setGravity(Gravity.CENTER);
			indexView.setBackgroundResource(R.drawable.tableborder);
			indexView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, indexView);
			indexView.setPadding(15, 15, 15, 15);
			tableRow.addView(indexView);

			for (Map.Entry<String, String> entry : rowMap.entrySet()) {

				valueView = new TextView(getApplicationContext());
				valueView.setText(entry.getValue());
				valueView.setTextColor(Color.BLACK);
				valueView.setTextSize(12f);
				valueView.setGravity(Gravity.CENTER);
				valueView.setBackgroundResource(R.drawable.tableborder);
				valueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				androidx.appcompat.widget.TextSteps.setCellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, valueView);
				valueView.setPadding(15, 15, 15, 15);

				tableRow.addView(valueView);
			}

			ShapeDrawable tableView = new ShapeDrawable(new RectShape());
			androidx.recyclerview.widget.RequestSteps.setBorderPaint(tableView.getPaint(), Paint.Style.STROKE, tableView, Color.LTGRAY);

			androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, tableLayout, tableRow);

		}
	}

	/**
	 * Opens the filter form as a full-screen focusable popup centred over the FAB. The apply
	 * button reads only the status and transaction-id fields into the statics and refetches from
	 * page 1.
	 */
	public final void showFilterDialog() {
		View dialogView = getLayoutInflater().inflate(R.layout.payment_gateway_history_filter, null);

		RelativeLayout composite_actionButton = dialogView.findViewById(R.id.toolbar1);
		Button filterBtn_apply = dialogView.findViewById(R.id.btn_apply);
		fromDateView = dialogView.findViewById(R.id.from_date);
		toDateView = dialogView.findViewById(R.id.to_date);
		txnIdInput = dialogView.findViewById(R.id.txnId);
		statusInput = dialogView.findViewById(R.id.select);

		// The date fields show today as "dd-MM-yyyy", which differs from the "yyyy-MM-dd" form
		// sent to the server.
		String currentDateTimeString = DateUtils.format("dd-MM-yyyy", new Date());
		fromDateView.setText(currentDateTimeString);
		toDateView.setText(currentDateTimeString);

		Button filterBtn_clear = dialogView.findViewById(R.id.clear);
		final TextView backButton_filter = dialogView.findViewById(R.id.back_btn);


		Drawable arrowDrawable = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black);
		statusInput.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);

		Drawable leftArrow = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow);
		backButton_filter.setCompoundDrawablesWithIntrinsicBounds(leftArrow, null, null, null);

		// Tapping the form's header bar dismisses the popup if it is showing.
		composite_actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
				}

			}
		});

		// Any exception here is swallowed. For example, an empty color makes the first parseColor
		// throw, so none of the fields are recoloured. A white or empty color keeps the default
		// backgrounds of the header and the apply button.
		try {

			color = prefs.getText("color");
			String Header_TextColor_Filter = prefs.getText("fontcolor");

			fromDateView.setTextColor(Color.parseColor(color));
			toDateView.setTextColor(Color.parseColor(color));
			txnIdInput.setTextColor(Color.parseColor(color));
			statusInput.setTextColor(Color.parseColor(color));
			filterBtn_clear.setTextColor(Color.parseColor(color));
			if (color.equals("#ffffffff") || color.equals("")) {

			} else {
				composite_actionButton.setBackgroundColor(Color.parseColor(color));
				filterBtn_apply.setBackgroundColor(Color.parseColor(color));
			}


		} catch (Exception e) {

		}


		String[] months = getResources().getStringArray(R.array.months);

		// Passing true makes the popup focusable so its fields take input, and outside touches are
		// allowed to reach it.
		filterPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		filterPopup.setTouchable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		filterPopup.setAnimationStyle(R.style.PopupAnimation);
		filterPopup.getContentView().setFocusableInTouchMode(true);
		filterPopup.getContentView().setFocusable(true);

		// The listeners attached after this call still take effect before any tap, because taps
		// are handled on this same thread only after the method returns.
		filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
		filterBtn_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The status text goes to both statusText and statusFilter, and the transaction id
				// goes to txnIdFilter. Since these fields are static, the values also apply to
				// later loadMoreItems requests.
				statusText = statusInput.getText().toString();
				statusFilter = statusText;
				txnIdFilter = txnIdInput.getText().toString();

				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
				}

				// Paging restarts and the adapter's list is emptied, so the filtered result
				// replaces the old rows instead of being added to them.
				pageNumber = 1;
				if (adapter != null) {
					adapter.items.clear();
					adapter.notifyDataSetChanged();
				}

				fetchHistory();
			}
		});


		// Clears only the on-screen fields. The static filters keep their old values until apply
		// is pressed.
		filterBtn_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				fromDateView.setText("");
				toDateView.setText("");
				txnIdInput.setText("");
				statusInput.setText("");

			}
		});

		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

		fromDateView.setOnClickListener(new FromDateClickListener(PaymentGatewayHistoryActivity.this));
		toDateView.setOnClickListener(new ToDateClickListener(PaymentGatewayHistoryActivity.this));
		// Each tap builds the same four status options again and shows them in a list dialog.
		// PaymentHistoryItemListener handles the option that is picked, using the activity and
		// this adapter.
		statusInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				statusOptions = new ArrayList<String>();
				statusOptions.add("PENDING");
				statusOptions.add("CANCEL");
				statusOptions.add("FAILURE");
				statusOptions.add("SUCCESS");

				AlertDialog.Builder b = new AlertDialog.Builder(PaymentGatewayHistoryActivity.this);
				final ArrayAdapter<String> adapter = new ArrayAdapter<String>(PaymentGatewayHistoryActivity.this, android.R.layout.simple_list_item_1);
				for (int i = 0; i < statusOptions.size(); i++) {
					adapter.add(statusOptions.get(i));
				}
				b.setAdapter(adapter, new PaymentHistoryItemListener(PaymentGatewayHistoryActivity.this, adapter));
				b.show();
			}


		});

	}

	/**
	 * Shows the server message under "Oops" when one exists, and a generic retry text when message
	 * is null or empty.
	 */
	public final void showErrorDialog() {
		messageDialog = new ErrorDialog(this);
		boolean isMessageEmpty = (message == null || message.equals(""));
		if (!isMessageEmpty) {
			messageDialog.setTitle("Oops");
			messageDialog.setMessage(message);

		} else {
			messageDialog.setTitle("Something Went Wrong");
			messageDialog.setMessage("Try again Later");

		}
		messageDialog.showOkButton();
		messageDialog.setOnOkClick(new DismissCallback() {
			@Override
			public void onClick() {
				messageDialog.dismiss();
			}
		});
		messageDialog.show();
	}

	/**
	 * Shows the server message with an OK button that closes this screen and starts Splash. Errors
	 * while building the dialog are printed, and show() is still called outside the try block.
	 */
	public final void showSuccessDialog() {
		try {
			messageDialog = new ErrorDialog(PaymentGatewayHistoryActivity.this);
			messageDialog.setTitle("");
			messageDialog.setMessage(message);
			messageDialog.showOkButton();
			messageDialog.setOnOkClick(new DismissCallback() {
				@Override
				public void onClick() {
					finish();
					startActivity(new Intent(PaymentGatewayHistoryActivity.this, Splash.class));
					messageDialog.dismiss();
				}
			});
		} catch (Exception e) {

			e.printStackTrace();

		}

		messageDialog.show();
	}

	/**
	 * Stores the menu for onSearchRequested and sets up the SearchView expanded at full width with
	 * a white hint. Every query change and every submit is passed to TransactionFilter over the
	 * current adapter.
	 */
	@SuppressLint("NewApi")
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {

		// store new items menu as variable
		this.menu = menu;
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_search, menu);

		// Associate searchable configuration with the SearchView
		SearchManager searchManager =
				(SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchMenuItem = menu.findItem(R.id.action_filter_search);
		SearchView searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setSearchableInfo(
				searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);
		searchView.setMaxWidth(Integer.MAX_VALUE);

		searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String searchText) {

				// Errors from filtering, such as filtering before any adapter exists, are printed
				// instead of being thrown.
				try {
					new TransactionFilter(adapter).filter(searchText);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false lets the SearchView carry out its default submit action.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				try {
					new TransactionFilter(adapter).filter(newText);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});

		// The search field's text views are turned white to match the hint.
		tintTextWhite(searchView);

		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Only the search item is handled here. Any other item returns false without a call to
		// super.
		int itemId = item.getItemId();
		if (itemId == R.id.action_filter_search) {
			onSearchRequested();
			return true;
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public final boolean onSearchRequested() {
		MenuItem searchMenuItem = menu.findItem(R.id.action_filter_search);
		if (searchMenuItem.isActionViewExpanded()) {
			searchMenuItem.collapseActionView();
		} else {
			searchMenuItem.expandActionView();
		}
		return super.onSearchRequested();
	}

}
