/*
 * Shows a paged list of commission records fetched from the server, with a totals summary and one
 * tab per service type. onCreate resets the static filters to today's date and empty ids and
 * resets the page to 1, then calls fetchHistory. The deposit-history icon advances the page and
 * fetches again, and the floating button opens a filter popup. fetchHistory sends the page number
 * and filters. On a successful reply it rebuilds the summary rows, the record lists and the tab
 * pager; on other replies it shows an error dialog, restarts the app or does nothing, depending on
 * the Action code. The filter values and record lists are public static, so other classes can read
 * them and they outlive the instance until the next onCreate.
 */
package com.ixdenia;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.ClearTextClickListener6;
import app.listeners.CommissionsFilterClickListener;
import app.listeners.CommissionsHistoryDateClickListener;
import app.listeners.CommissionsHistoryDateListener;
import app.listeners.DismissDialogClickListener8;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.TabPagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CommissionEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

import callbacks.DismissCallback;
import app.util.DateUtils;
import drawables.DrawableUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view references found in onCreate plus per-request state; Retrofit on Android delivers
 * the fetchHistory callbacks on the main thread, so the view changes in them are made there.
 */
public class CommissionsHistoryActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

	public RelativeLayout rootLayout;
	public ImageView depositHistoryButton;
	public FloatingActionButton fab;
	public LinearLayout summaryContainer;
	public LinearLayout tabContainer;
	public FontTextView titleView;
	public ImageView backButton;
	public PopupWindow filterPopup;

	/**
	 * Filter values sent with every request; being public static they can be changed from outside
	 * this instance, and onCreate empties them.
	 */
	public static String memberId = "";
	public static String subAccountId = "";
	/**
	 * records holds the rows of the latest page, allRecords a copy taken before deduplication, and
	 * tabRecords the list handed to the pager; onCreate replaces all three with empty lists.
	 */
	public static ArrayList<CommissionEntry> records = new ArrayList<>();
	public static ArrayList<CommissionEntry> tabRecords = new ArrayList<>();
	public static ArrayList<CommissionEntry> allRecords = new ArrayList<>();
	public static String fromDate = "";
	public static String toDate = "";

	// Page requested from the server
	public static int pageNumber = 1;

	public String placeholderText;
	/**
	 * Static handles to the popup's inputs, reassigned each time showFilterPopup inflates a new
	 * popup.
	 */
	public static EditText memberIdInput;
	public static EditText subAccountInput;
	public CommissionEntry entry;

	public ViewPager viewPager;
	public PrefsStore appConfig;
	/**
	 * Gson text of the last response body; every field of the reply is read back out of this
	 * string.
	 */
	public String lastResponse = "";
	public String fontColor;
	public ProgressDialog2 loadingDialog;
	public TabLayout tabLayout;
	public String placeholderLabel;
	public ErrorDialog errorDialog;
	/**
	 * Filled just before showErrorDialog runs; the failure paths empty it.
	 */
	public String errorMessage;

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commissions_history);
		rootLayout = (RelativeLayout) findViewById(R.id.ll_view);
		titleView = (FontTextView) findViewById(R.id.toolbar_title);
		backButton = (ImageView) findViewById(R.id.back_btn);
		// Cleared here because static values would otherwise carry over from an earlier visit to
		// this screen.
		fromDate = "";
		toDate = "";
		memberId = "";
		subAccountId = "";

		Date currentDate = new Date();
		// Both dates default to today in yyyy-MM-dd, so the first request covers a single day.
		fromDate = DateUtils.format(
				"yyyy-MM-dd",
				currentDate
		);

		toDate = DateUtils.format(
				"yyyy-MM-dd",
				currentDate
		);

		new DashboardHelper(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
		toolbar.setOnClickListener(
				new ToolbarClickListener()
		);
		backButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}
		);
		appConfig = new PrefsStore(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
		// Mode 0 is TabLayout.MODE_SCROLLABLE, so many service-type tabs scroll instead of
		// shrinking.
		tabLayout.setTabMode(0);
		titleView.setText("Commission History");
		summaryContainer = (LinearLayout) findViewById(R.id.ll_what_new);
		tabContainer = (LinearLayout) findViewById(R.id.tablayoutid);
		depositHistoryButton = (ImageView) findViewById(R.id.deposit_history);

		// Reset page number
		pageNumber = 1;

		depositHistoryButton.setVisibility(View.VISIBLE);
		depositHistoryButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each tap requests the next page; a successful reply replaces the shown
						// rows with that page's rows instead of appending them.
						pageNumber++;
						fetchHistory();
					}
				}
		);
		// Fresh lists are made before the first fetch, so the callback never works on lists left
		// by an earlier instance.
		allRecords = new ArrayList<>();
		tabRecords = new ArrayList<>();
		records = new ArrayList<>();
		fetchHistory();

		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showFilterPopup();
					}
				}
		);

		try {
			appConfig.getText("color");
			fontColor = appConfig.getText("fontcolor");

			// A bad color string makes Color.parseColor throw; the catch logs it and the title
			// keeps its layout color.
			if (fontColor != null && fontColor.length() > 0) {
				titleView.setTextColor(Color.parseColor(fontColor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the request map, posts it asynchronously and handles the reply in the callback;
	 * pageNumber and the four filter fields are read at call time, so they must be set before
	 * calling.
	 */
	public final void fetchHistory() {
		loadingDialog = new ProgressDialog2(this);
		loadingDialog.setTitle("Please wait");
		loadingDialog.setMessage("While Processing");

		HashMap params = AppUtils.createSingleEntryMap(loadingDialog, "type", "commission_history");

		// ---------- Auth ----------
		FormSteps.putPref(appConfig, "token", params, "token");
		RequestParamSteps.putPrefAndValue(appConfig, "roleid", params, "roleid", "admin_id", "10001");
		RequestParamSteps.putPrefAndValue(appConfig, "userid", params, "userid", "eDevice", "ANDROID");
		params.put("appversion", "2.8.9");
		params.put("appversioncode", DashboardHelper.requestCode);

		// ---------- Pagination ----------
		params.put("count", "");
		params.put("page", String.valueOf(pageNumber));

		// ---------- Filters ----------
		params.put("fromdate", fromDate != null ? fromDate : "");
		// Null filters are sent as empty strings, so every filter key is present in each request.
		params.put("todate", toDate != null ? toDate : "");
		params.put("memberid", memberId != null ? memberId : "");
		params.put("subaccountid", subAccountId != null ? subAccountId : "");

		// ---------- Device / network ----------
		FormSteps.putPref(appConfig, "network1", params, "network1");
		FormSteps.putPref(appConfig, "network2", params, "network2");
		FormSteps.putPref(appConfig, "networktype", params, "networktype");
		FormSteps.putPref(appConfig, "latitude", params, "latitude");

		// The same helper adds the last preference and returns the ApiService, so longitude is in
		// the map before the call is made.
		ApiService historyInterface = RequestSteps.putPrefAndCreate(appConfig, "longitude", params, "longitude", ApiService.class);

		historyInterface.getResponse(
				params
		).enqueue(
				new Callback<Object>() {
					@Override
					public void onResponse(Call<Object> call, Response<Object> response) {
						// The body is turned back into JSON text with Gson so the string helpers
						// can read Action and message from it.
						lastResponse = RestClient.createGson().toJson(response.body());
						String action = DashboardHelper.getJsonString("Action", lastResponse);
						String message = DashboardHelper.getJsonString("message", lastResponse);

						// Only message Success with Action 1 renders data; Success with Action 0
						// shows the server message on page 1 only, and any other message goes to
						// the Action checks in the else branch.
						if (message.equals("Success")) {
							try {
								if (action.equals("1")) {

									// Both branches clear the same two lists, so every successful
									// reply shows only the rows of the requested page.
									if (pageNumber > 1) {
										tabRecords.clear();
										records.clear();
									} else {
										records.clear();
										tabRecords.clear();
									}

									allRecords.clear();
									JsonObjectWrapper object = new JsonObjectWrapper(lastResponse);
									rootLayout.setVisibility(View.VISIBLE);
									summaryContainer.setVisibility(View.VISIBLE);
									// The filter button stays hidden while results are shown; only
									// an Action 0 or 5 reply in the non-Success branch makes it
									// visible again.
									fab.setVisibility(View.GONE);
									tabContainer.setVisibility(View.VISIBLE);

									JsonArrayWrapper totalArray = DashboardHelper.getJsonArrayFromString("total", lastResponse);

									// An absent or empty total leaves the summary empty; the data
									// rows are still read. The container is cleared once, so every
									// object in total stays on screen.
									summaryContainer.removeAllViews();
									for (int z = 0; totalArray != null && z < totalArray.length(); z++) {
										JsonObjectWrapper json = totalArray.getObject(z);

										// Each key of each total object becomes one summary line.
										for (Iterator iter = json.keys(); iter.hasNext(); ) {
											String key = (String) iter.next();
											System.out.println("Key :" + key + "  Value :" + json.get(key));

											TextView tv_key = new TextView(getApplicationContext());
											TextView tv_value = new TextView(getApplicationContext());

											// This params is the layout params for the summary
											// line; inside this callback it hides the request map
											// of the same name.
											LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
											params.setMargins(0, 2, 0, 2);

											tv_key.setTextColor(Color.parseColor("#ff2a2e93"));
											tv_key.setLayoutParams(params);
											tv_key.setGravity(Gravity.LEFT | Gravity.CENTER);

											// weight is set on the same object already given to
											// tv_key, so the key line also carries weight 50.
											params.weight = 50;
											tv_value.setLayoutParams(params);
											tv_value.setGravity(Gravity.LEFT | Gravity.CENTER);
											tv_value.setMaxLines(2);
											tv_value.setTextColor(Color.parseColor("#ff2a2e93"));
											tv_key.setText(Html.fromHtml("" + key));

											// The line reads key, a colon, a tab, the rupee sign,
											// a tab and the value; for key Total and value 120 the
											// text is Total:, tab, ₹, tab, 120 before HTML
											// parsing.
											String keyValue1 = "\u20B9\t" + json.get(key);
											tv_key.setText(Html.fromHtml(key + ":\t" + keyValue1));

											summaryContainer.addView(tv_key, params);
										}
									}

									JsonArrayWrapper dataArray = object.getArray("data");

									// Every row becomes one CommissionEntry appended to records,
									// in the order the server sends them.
									for (int i = 0; i < dataArray.length(); i++) {
										entry = new CommissionEntry();
										JsonObjectWrapper jo = dataArray.getObject(i);

										jo.getString("userid");

										entry.retUserId = jo.has("ret_userid") ? jo.getString("ret_userid") : jo.getString("");

										entry.provider = jo.getString("provider");
										entry.txnId = jo.getString("txn_id");
										jo.getString("provider_key");
										entry.serviceType = jo.getString("service_type");
										entry.account = jo.getString("account");
										entry.amount = jo.getString("amount");
										entry.crDR = jo.getString("cr_dr");
										entry.margin = jo.getString("margin");
										entry.date = jo.getString("date");
										entry.tx_amount = jo.getString("txn_amt");

										records.add(entry);
									}

									// allRecords is filled before the deduplication below, so it
									// keeps every row of the page.
									allRecords.addAll(records);
									// tabRecords now refers to the same list as records, so
									// removing duplicates below also shortens records.
									tabRecords = records;

									// Keep one entry per service type for the tabs
									for (int i = 0; i < tabRecords.size(); i++) {
										// Removes later entries whose service type matches entry
										// i, stepping j back so the item shifted into slot j is
										// checked too; for types A,B,A,C,B the list ends as A,B,C.
										for (int j = i + 1; j < tabRecords.size(); j++) {
											if (tabRecords.get(i).serviceType.equals(tabRecords.get(j).serviceType)) {
												tabRecords.remove(j);
												j--;
											}
										}
									}

									if (tabRecords != null && tabRecords.size() > 0) {
										for (int i = 0; i < tabRecords.size(); i++) {
											TabLayout.Tab tab = tabLayout.newTab();
											tab.setText(String.valueOf(tabRecords.get(i).serviceType));
											tabLayout.addTab(tab);
										}
									}

									// The pager gets one page per remaining entry, and
									// setupWithViewPager rebuilds the tab strip from the adapter's
									// page titles.
									final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabRecords, 1);
									viewPager.setAdapter(adapter);
									tabLayout.setupWithViewPager(viewPager);

									// When the intent carries a type extra, the page whose
									// upper-cased title equals it is selected; if several match,
									// the last one wins, and with no match the pager keeps its
									// first page.
									if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type")) {
										if (viewPager.getAdapter().getCount() > 0) {
											for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
												String title = viewPager.getAdapter().getPageTitle(i).toString().toUpperCase();
												if (title.equals(getIntent().getExtras().get("type"))) {
													viewPager.setCurrentItem(i);
												}
											}
										}
									}
									loadingDialog.dismiss();

								} else if (action.equals("0")) {
									loadingDialog.dismiss();
									// On later pages an Action 0 reply only dismisses the loader
									// and leaves the earlier page's views as they were.
									if (pageNumber > 1) {
										// Do not Show Error Message
									} else {
										tabContainer.setVisibility(View.GONE);
										summaryContainer.setVisibility(View.GONE);
										errorMessage = DashboardHelper.getJsonString("message", lastResponse);
										showErrorDialog();
									}
								}

							} catch (JSONException e) {
								// A parse failure empties errorMessage, so the dialog shows the
								// connectivity text.
								e.printStackTrace();
								loadingDialog.dismiss();
								errorMessage = "";
								showErrorDialog();
							}
						} else {
							// Outside Success, Action 0 always shows the server message, and
							// Action 5 on page 1 passes the message to resetAndRestartApp. Any
							// other Action returns early without dismissing the loader or touching
							// the filter button.
							if (action.equals("0")) {
								loadingDialog.dismiss();
								if (pageNumber > 1) {
									// Later pages keep the current views
								} else {
									tabContainer.setVisibility(View.GONE);
									summaryContainer.setVisibility(View.GONE);
								}
								errorMessage = DashboardHelper.getJsonString("message", lastResponse);
								showErrorDialog();
							} else if (action.equals("5")) {
								loadingDialog.dismiss();
								if (pageNumber > 1) {
									// Later pages keep the current views
								} else {
									tabContainer.setVisibility(View.GONE);
									summaryContainer.setVisibility(View.GONE);
									errorMessage = DashboardHelper.getJsonString("message", lastResponse);
									DashboardHelper.resetAndRestartApp(errorMessage);
								}
							} else {
								return;
							}
							// Reached only after Action 0 or 5, so filters can be changed after a
							// failed request.
							fab.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(Call<Object> call, Throwable t) {
						// errorMessage is cleared here, so the dialog shows the connectivity text.
						DialogManager.getInstance().dismissInfo();
						loadingDialog.dismiss();
						errorMessage = "";
						showErrorDialog();
					}
				}
		);
	}

	/**
	 * Inflates a full-screen filter popup anchored on the floating button, shows today's date in
	 * both date fields and attaches the apply, clear, dismiss and date listeners; each call builds
	 * a new popup and rebinds the static inputs.
	 */
	public final void showFilterPopup() {
		LayoutInflater inflater = getLayoutInflater();
		View popupView = inflater.inflate(R.layout.commission_history_filter, null);
		TextView fromDateView = (TextView) popupView.findViewById(R.id.from_date);
		TextView toDateView = (TextView) popupView.findViewById(R.id.to_date);
		FontTextView backBtn = (FontTextView) popupView.findViewById(R.id.back_btn);
		RelativeLayout toolbar = (RelativeLayout) popupView.findViewById(R.id.toolbar1);
		memberIdInput = (EditText) popupView.findViewById(R.id.memberid);
		subAccountInput = (EditText) popupView.findViewById(R.id.subaccountid);
		Button applyButton = (Button) popupView.findViewById(R.id.btn_apply);
		Button clearButton = (Button) popupView.findViewById(R.id.clear);
		TextView back = (TextView) popupView.findViewById(R.id.back_btn);
		Date currentDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		// Today's date is shown as dd-MM-yyyy, a different pattern from the yyyy-MM-dd that
		// onCreate stores in fromDate and toDate.
		String todayDate = dateFormat.format(currentDate);
		fromDateView.setText(todayDate);
		toDateView.setText(todayDate);

		getResources().getStringArray(R.array.months);

		filterPopup = new PopupWindow(
				popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				true
		);
		filterPopup.setTouchable(true);
		filterPopup.setOutsideTouchable(true);
		// A non-null background drawable, even one without a bitmap, lets outside touches dismiss
		// the popup on older platform levels.
		filterPopup.setBackgroundDrawable(
				new BitmapDrawable(
						getResources(),
						(Bitmap) null
				)
		);
		filterPopup.setAnimationStyle(R.style.PopupAnimation);
		filterPopup.getContentView().setFocusableInTouchMode(true);
		filterPopup.getContentView().setFocusable(true);
		back.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
		filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
		applyButton.setOnClickListener(
				new CommissionsFilterClickListener(
						this
				)
		);
		clearButton.setOnClickListener(
				new ClearTextClickListener6(
						fromDateView,
						toDateView
				)
		);
		toolbar.setOnClickListener(
				new DismissDialogClickListener8(
						this
				)
		);

		// Failures here are swallowed, so an unparsable or missing color stops the remaining color
		// steps and leaves those views at their layout colors.
		try {
			String headerColor = appConfig.getText("color");
			String colorCode = appConfig.getText("fontcolor");

			// For font color #ffffff the four inputs get black text and the buttons keep their
			// layout colors; any other non-empty color is applied to all seven views.
			if (colorCode.length() > 0) {
				if (colorCode.equals("#ffffff")) {
					fromDateView.setTextColor(Color.parseColor("#000000"));
					toDateView.setTextColor(Color.parseColor("#000000"));
					subAccountInput.setTextColor(Color.parseColor("#000000"));
					memberIdInput.setTextColor(Color.parseColor("#000000"));
				} else {
					fromDateView.setTextColor(Color.parseColor(colorCode));
					toDateView.setTextColor(Color.parseColor(colorCode));
					subAccountInput.setTextColor(Color.parseColor(colorCode));
					memberIdInput.setTextColor(Color.parseColor(colorCode));
					clearButton.setTextColor(Color.parseColor(colorCode));
					applyButton.setTextColor(Color.parseColor(colorCode));
					backBtn.setTextColor(Color.parseColor(colorCode));
				}
			}

			// An opaque-white or empty header color leaves the toolbar and apply button at their
			// layout colors.
			if (headerColor.equals("#ffffffff") || headerColor.equals("")) {
			} else {
				toolbar.setBackgroundColor(Color.parseColor(headerColor));
				applyButton.setBackgroundColor(Color.parseColor(headerColor));
			}
		} catch (Exception e) {
		}
		// The from-date listener gets only its own field; the to-date listener below also receives
		// the from-date field.
		fromDateView.setOnClickListener(
				new CommissionsHistoryDateListener(
						this,
						fromDateView
				)
		);
		toDateView.setOnClickListener(
				new CommissionsHistoryDateClickListener(
						this,
						fromDateView,
						toDateView
				)
		);
	}

	/**
	 * The tab callbacks take no action; switching pages comes from the listener that
	 * setupWithViewPager installs.
	 */
	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		tab.getClass();
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}

	/**
	 * Builds a new dialog on each call, titled Oops, showing errorMessage or the connectivity text
	 * when errorMessage is null or empty; its OK button only dismisses it.
	 */
	public final void showErrorDialog() {
		errorDialog = new ErrorDialog(this);
		errorDialog.setTitle("Oops");
		if (errorMessage != null && errorMessage.length() > 0) {
			errorDialog.setMessage(errorMessage);
		} else {
			errorDialog.setMessage("Connectivity Issue, Please Check your Internet");
		}
		errorDialog.showOkButton();

		errorDialog.setOnOkClick(
				new DismissCallback() {
					@Override
					public void onOkClick() {
						errorDialog.dismiss();
					}
				}
		);

		errorDialog.show();
	}
}
