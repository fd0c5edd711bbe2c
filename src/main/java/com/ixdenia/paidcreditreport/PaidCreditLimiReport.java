/*
 * Shows a paid-credit report screen that fetches records for a date range and displays them either
 * as a list or as a hand-built table with credit, debit and balance totals. onCreate binds the
 * views, sets both range ends to today, wires the floating action menu and the filter popup, then
 * calls loadReport once. loadReport builds a parameter map from stored preferences and the
 * fromDate, toDate and serviceType fields and sends it asynchronously with Retrofit. The response
 * callback fills records, feeds the RecyclerView adapter, rebuilds the table via addHeaderRow then
 * addDataRows, and writes the totals. The stored "clickaction" preference decides whether the
 * table or the list is visible.
 */
package com.ixdenia.paidcreditreport;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.creditreport.ClearFieldsClickListener;
import app.creditreport.ClosePopupClickListener;
import app.creditreport.FilterClickListener;
import app.creditreport.FromDateClickListener;
import app.creditreport.PaymentTypeClickListener;
import app.creditreport.ReloadListener;
import app.creditreport.ToDateClickListener;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import res.DrawableUtils;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.PurchaseAdapter;
import app.util.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CreditLimitRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * State is held in public instance fields that onCreate, the asynchronous Retrofit callback and
 * the helper listeners given this activity all read and write, so a field's value depends on which
 * of these ran last.
 */
public class PaidCreditLimiReport extends AppCompatActivity {

	/**
	 * Static, so one value is shared by every instance of the activity; onCreate resets it to
	 * empty, and loadReport sends it as "servicetype", with null turned into an empty string.
	 */
	public static String serviceType = "";
	/**
	 * Rebuilt on every pass of the "sum" loop in the response callback; only the last built text
	 * stays referenced.
	 */
	public StringBuilder creditText;
	public StringBuilder totalText;
	public ArrayList<String> stringList;
	/**
	 * Both hold "yyyy-MM-dd" strings and start as today's date, so the first request covers a
	 * single day; loadReport sends null as an empty string.
	 */
	public String fromDate, toDate;
	/**
	 * Cell views are reassigned for every cell in addDataRows. After the loop they point at the
	 * last row's cells, and the per-row recolouring step relies on them still pointing at the row
	 * just built.
	 */
	public TextView rowNumberView, creditView, debitView, descriptionView, dateView, memberIdView, transactionIdView, typeView, balanceView, emptyMessageView;
	public RelativeLayout dataLayout;
	public Toolbar toolbar;
	public LinearLayout tableViewLayout, listViewLayout;
	public FontTextView titleView;
	public RecyclerView creditLimitList;
	/**
	 * Replaced with a new list on each loadReport call, so a reload never appends to the previous
	 * result; the same list backs the RecyclerView adapter and the table rows.
	 */
	public ArrayList<CreditLimitRecord> records;


	public ErrorDialog messageDialog;
	public ProgressDialog2 loadingDialog;
	/**
	 * Raw response body re-serialised to a JSON string so that the JSON wrapper classes can parse
	 * it as text.
	 */
	public String responseJson;
	public FloatingActionButton fab;
	public LinearLayout fabSettingsLayout, fabPhotoLayout, fabEditLayout;
	/**
	 * Rebuilt from a fresh inflation each time the filter sub-button is tapped; the earlier
	 * instance is not kept.
	 */
	public PopupWindow filterPopup;
	public String pendingValue;
	public String selectedValue = "";
	public String searchValue = "";
	public FontTextView noDataView;
	private static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
	/**
	 * Preference store read for the request parameters, the "color" and "fontcolor" theme values
	 * and the "clickaction" view choice.
	 */
	public PrefsStore settings;

	public StringBuilder debitText;
	public FontTextView totalCreditView, totalDebitView, totalBalanceView;
	public HorizontalScrollView tableScrollView;
	public LinearLayout tableContainer;
	public TableLayout daysSalesTable;
	/**
	 * Row currently being built; addHeaderRow and addDataRows both overwrite it before adding it
	 * to the table.
	 */
	public TableRow row;
	public String colorCode, fontColor;
	/**
	 * Survives between calls, so onFailure shows the message from the last response that arrived,
	 * or the generic text if none ever did.
	 */
	public String responseMessage;
	/**
	 * Assigned only when the filter popup is inflated, so they stay null until the filter
	 * sub-button has been tapped once.
	 */
	public TextView fromDateView, toDateView;
	public Edittext_ipay filterSelectField;
	public Edittext_ipay searchUserIdField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditlimitreport);
		dataLayout = (RelativeLayout) findViewById(R.id.ll_view);
		tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
		listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
		noDataView = (FontTextView) findViewById(R.id.txt_no_data);
		creditLimitList = (RecyclerView) findViewById(R.id.creditlimitview);
		fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
		fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
		fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
		totalCreditView = (FontTextView) findViewById(R.id.totalcreditvale);
		totalDebitView = (FontTextView) findViewById(R.id.totaldebitvalue);
		totalBalanceView = (FontTextView) findViewById(R.id.targetpur);
		// The new instance is not stored; only the constructor's effect is used.
		new DashboardHelper(this);
		tableScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
		daysSalesTable = (TableLayout) findViewById(R.id.daysalestable);

		// Adds a vertical divider between list items.
		DividerItemDecoration layoutManager = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
		creditLimitList.addItemDecoration(layoutManager);
		// Turning off nested scrolling lets an enclosing scroll container move the list instead of
		// the list scrolling on its own.
		creditLimitList.setNestedScrollingEnabled(false);

		// Set toolbar
		toolbar = (Toolbar) findViewById(R.id.toolbar1);
		titleView = (FontTextView) findViewById(R.id.toolbar_title);
		settings = new PrefsStore(this);
		loadingDialog = new ProgressDialog2(this);
		fab = (FloatingActionButton) findViewById(R.id.fab);
		FloatingActionButton fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
		fab.setImageResource(R.drawable.ic_settings_black_24dp);

		totalBalanceView = (FontTextView) findViewById(R.id.targetpur);

		FontTextView targetLabel = (FontTextView) findViewById(R.id.targetLabel);
		FrameLayout fabFrame = (FrameLayout) findViewById(R.id.fabFrame);

		// The same instant is formatted twice, so on first load fromDate equals toDate.
		Date now = new Date();
		SimpleDateFormat date = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD);
		fromDate = date.format(now);
		toDate = date.format(now);

		dataLayout = (RelativeLayout) findViewById(R.id.ll_view);
		tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
		listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
		// Clears the static value so a filter left by an earlier instance of this screen is not
		// sent with the first request.
		serviceType = "";
		noDataView = (FontTextView) findViewById(R.id.txt_no_data);

		titleView.setText("Paid Credit Report");
		// Tapping anywhere on the toolbar closes the screen.
		toolbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Switches to the table only when cachedRecords holds at least one item; otherwise the tap
		// does nothing, and the menu stays expanded.
		tableViewLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (cachedRecords != null && cachedRecords.size() > 0) {
					// Collapsing the menu first means the sub-buttons disappear whichever view is
					// chosen.
					resetPanels();

					tableContainer.setVisibility(View.VISIBLE);
					tableScrollView.setVisibility(View.VISIBLE);
					creditLimitList.setVisibility(View.GONE);
				}
			}
		});


		// Mirror of the table toggle: under the same cachedRecords condition it shows the
		// RecyclerView and hides both table containers.
		listViewLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (cachedRecords != null && cachedRecords.size() > 0) {
					resetPanels();
					tableContainer.setVisibility(View.GONE);
					creditLimitList.setVisibility(View.VISIBLE);
					tableScrollView.setVisibility(View.GONE);
				}
			}
		});
		// Works as a toggle on filterOpen: the first tap shows only the filter sub-button and
		// hides the rest, the next tap collapses everything through resetPanels.
		fabSettingsLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (filterOpen == true) {
					resetPanels();
				} else {
					fabEditLayout.setVisibility(View.GONE);
					fabPhotoLayout.setVisibility(View.VISIBLE);
					tableViewLayout.setVisibility(View.GONE);
					listViewLayout.setVisibility(View.GONE);
					filterOpen = true;
				}
			}
		});
		// Each tap collapses the menu, then inflates a new purchasefilter layout and shows it in a
		// full-screen popup; the account and search-user inputs are hidden for this report.
		fabPhotoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				resetPanels();
				View promptView = getLayoutInflater().inflate(R.layout.purchasefilter, null);
				RelativeLayout layout = (RelativeLayout) promptView.findViewById(R.id.toolbar1);
				Button btn = (Button) promptView.findViewById(R.id.btn_apply);
				TextView cancelBtn = (FontTextView) promptView.findViewById(R.id.back_btn);
				TextInputLayout accountLayout = (TextInputLayout) promptView.findViewById(R.id.accountLayout);
				TextInputLayout searchUserLayout = (TextInputLayout) promptView.findViewById(R.id.searchuserid);
				searchUserLayout.setVisibility(View.GONE);
				accountLayout.setVisibility(View.GONE);
				fromDateView = (TextView) promptView.findViewById(R.id.from_date);
				toDateView = (TextView) promptView.findViewById(R.id.to_date);
				final EditText accountValue = (EditText) promptView.findViewById(R.id.account);
				final Edittext_ipay txnValue = (Edittext_ipay) promptView.findViewById(R.id.txnId);
				filterSelectField = (Edittext_ipay) promptView.findViewById(R.id.select);
				searchUserIdField = (Edittext_ipay) promptView.findViewById(R.id.searchuseridvalue);
				final Button clearBtn = (Button) promptView.findViewById(R.id.clear);
				TextView filterbackBtn = (TextView) promptView.findViewById(R.id.back_btn);
				filterSelectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
				filterbackBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
				layout.setOnClickListener(new ClosePopupClickListener(PaidCreditLimiReport.this));

				// Applies the stored theme. With a white font setting the date and input fields
				// are drawn in black, and the two buttons keep their layout text colour; any other
				// value is applied to all of them. Color.parseColor throws
				// IllegalArgumentException on an unparseable value, and the catch then leaves the
				// remaining styling undone.
				try {

					colorCode = settings.getText("color");
					fontColor = settings.getText("fontcolor");

					if (fontColor != null && fontColor.length() > 0) {
						if (fontColor != null) {
							if (fontColor.equals("#ffffff")) {
								fromDateView.setTextColor(Color.parseColor("#000000"));
								toDateView.setTextColor(Color.parseColor("#000000"));
								accountValue.setTextColor(Color.parseColor("#000000"));
								txnValue.setTextColor(Color.parseColor("#000000"));
								filterSelectField.setTextColor(Color.parseColor("#000000"));
							} else {
								fromDateView.setTextColor(Color.parseColor(fontColor));
								toDateView.setTextColor(Color.parseColor(fontColor));
								accountValue.setTextColor(Color.parseColor(fontColor));
								txnValue.setTextColor(Color.parseColor(fontColor));
								filterSelectField.setTextColor(Color.parseColor(fontColor));
								btn.setTextColor(Color.parseColor(fontColor));
								cancelBtn.setTextColor(Color.parseColor(fontColor));
							}

						}
					}
					// The theme colour fills both the popup's header bar and the apply button when
					// one is stored.
					if (colorCode != null && colorCode.length() > 0) {
						layout.setBackgroundColor(Color.parseColor(colorCode));
						btn.setBackgroundColor(Color.parseColor(colorCode));
					}

				} catch (Exception e) {
				}

				getResources().getStringArray(R.array.months);
				// The popup is focusable and covers the whole window, so it takes key and touch
				// input until dismissed.
				filterPopup = new PopupWindow(promptView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
				filterPopup.setTouchable(true);
				filterPopup.setOutsideTouchable(true);
				// Giving the window a background drawable lets outside touches and the back key
				// reach it.
				filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
				filterPopup.setAnimationStyle(R.style.PopupAnimation);
				filterPopup.getContentView().setFocusableInTouchMode(true);
				filterPopup.getContentView().setFocusable(true);
				// Anchored to the fab only to find the window; Gravity.CENTER with zero offsets
				// centres it on screen.
				filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
				// The apply, clear, date and payment-type handlers each receive this activity, so
				// they can act through its public fields and methods.
				btn.setOnClickListener(new FilterClickListener(PaidCreditLimiReport.this, txnValue));

				clearBtn.setOnClickListener(new ClearFieldsClickListener(PaidCreditLimiReport.this, accountValue, txnValue));

				fromDateView.setOnClickListener(new ToDateClickListener(PaidCreditLimiReport.this));

				toDateView.setOnClickListener(new FromDateClickListener(PaidCreditLimiReport.this));

				filterSelectField.setOnClickListener(new PaymentTypeClickListener(PaidCreditLimiReport.this));
			}
		});

		// Starts with the floating sub-buttons collapsed and filterOpen false before the first
		// request is sent.
		resetPanels();
		loadReport();

		// Sets the initial view from the stored preference; the response callback applies the same
		// rule again once data has arrived.
		if (PrefsHelper.isValueEqual(settings,"clickaction", "table")) {
			tableContainer.setVisibility(View.VISIBLE);
			tableScrollView.setVisibility(View.VISIBLE);
			creditLimitList.setVisibility(View.GONE);
		} else {
			creditLimitList.setVisibility(View.VISIBLE);
			tableScrollView.setVisibility(View.GONE);
			tableContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the report request and returns at once; all results arrive in the Retrofit callbacks
	 * below.
	 */
	public void loadReport() {

		records = new ArrayList<CreditLimitRecord>();
		records.clear();
		// A new dialog per call; both callbacks dismiss this same instance, which the map helper
		// below receives.
		loadingDialog = new ProgressDialog2(this);
		loadingDialog.setTitle("Please wait");
		loadingDialog.setMessage("While Processing");

		// Put all the parameters needed for the particular API service call in key-value pair
		HashMap serviceParams = ServiceCallSteps.showProgressAndNewMap(loadingDialog);
		RequestParamSteps.putPrefAndValue(settings, "roleid", serviceParams, "roleid", "admin_id", "10001");
		serviceParams.put("eDevice", "ANDROID");
		RequestParamSteps.putPrefAndValue(settings, "token", serviceParams, "token", "type", "Paid_Credit_Limit_Report");

		FormSteps.putPref(settings, "userid", serviceParams, "userid");
		FormSteps.putPref(settings, "parent", serviceParams, "parentid");
		FormSteps.putPref(settings, "network1", serviceParams, "network1");
		FormSteps.putPref(settings, "network2", serviceParams, "network2");
		RequestParamSteps.putPrefAndValue(settings, "networktype", serviceParams, "networktype", "count", "");
		serviceParams.put("page", "");
		serviceParams.put("appversion", "2.8.9");
		serviceParams.put("appversioncode", DashboardHelper.requestCode);

		try {

			// Null range or service values go out as empty strings so every key is always present
			// in the request.
			serviceParams.put("fromdate", fromDate == null ? "" : fromDate);
			serviceParams.put("todate", toDate == null ? "" : toDate);
			serviceParams.put("servicetype", serviceType == null ? "" : serviceType);


		} catch (Exception e) {
			e.printStackTrace();
		}
		// enqueue runs the call off the main thread; on Android, Retrofit delivers onResponse and
		// onFailure on the main thread, so the callbacks can update views directly.
		RestClient.createLoggingRetrofit()
				.b(ApiService.class)
				.getResponse(serviceParams)
				.enqueue(new retrofit2.Callback<Object>() {

					@Override
					public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {

						DialogManager.getInstance().dismissInfo();


						loadingDialog.dismiss();
						// response.body() is an untyped Object, so it is turned back into JSON
						// text before the fields are read.
						responseJson = RestClient.createGson().toJson(response.body());
						DashboardHelper.getJsonString("Action", responseJson);
						responseMessage = DashboardHelper.getJsonString("message", responseJson);

						// The "message" value is itself parsed as a JSON object. If it carries
						// "Action" equal to "0", its inner message is shown as an error; any other
						// Action value goes to resetAndRestartApp. When parsing fails the
						// exception is printed and the data block below still runs.
						try { JsonObjectWrapper jsonObj = new JsonObjectWrapper(responseMessage);
							if (jsonObj.has("Action")) {

								String jsonVal = jsonObj.getString("Action");
								String jsonString;
								if (jsonVal.equals("0")) {
									responseMessage = DashboardHelper.getJsonString("message", responseMessage);

									jsonString = responseMessage;
									DashboardHelper.showError(jsonString);
								} else {
									responseMessage = DashboardHelper.getJsonString("message", responseMessage);

									jsonString = responseMessage;
									DashboardHelper.resetAndRestartApp(jsonString);
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}

						try {
							// Reads the "data" array from the full response and copies eight
							// string fields of each element into a new record. An exception from
							// any lookup jumps to the catch, which only dismisses the dialog, so
							// the views keep whatever they showed before.
							JsonObjectWrapper statusJson = new JsonObjectWrapper(responseJson);
							JsonArrayWrapper jArray = statusJson.getArray("data");
							for (int i = 0; i < jArray.length(); i++) {
								CreditLimitRecord newObj = new CreditLimitRecord();
								JsonObjectWrapper jb = jArray.getObject(i);
								CreditLimitRecord newPaymentRecord = new CreditLimitRecord();
								newPaymentRecord.balance = jb.getString("balance");
								newPaymentRecord.txnId = jb.getString("txn_id");
								newPaymentRecord.credit = jb.getString("credit");
								newPaymentRecord.debit = jb.getString("debit");
								newPaymentRecord.date = jb.getString("date");
								newPaymentRecord.description = jb.getString("description");
								newPaymentRecord.type = jb.getString("type");
								newPaymentRecord.userId = jb.getString("userid");
								records.add(newPaymentRecord);
							}
							loadingDialog.dismiss();
							// Non-empty data shows the data layout, hands records to the adapter
							// and rebuilds the table.
							if (records != null && records.size() > 0) {

								dataLayout.setVisibility(View.VISIBLE);
								noDataView.setVisibility(View.GONE);

								PurchaseAdapter shopIncomeAdapter = new PurchaseAdapter(records, getApplicationContext());
								creditLimitList.setAdapter(shopIncomeAdapter);
								// Clearing the table first keeps a reload from stacking a second
								// header and duplicate rows under the old ones.
								daysSalesTable.removeAllViews();
								addHeaderRow();
								addDataRows();
								// Each element of "sum" overwrites all three totals, so with
								// several elements the last one wins. For one element
								// {credit:"100", debit:"40", total:"60"}, the three views show
								// "100", "40" and "60" after the escaped prefix character.
								JsonArrayWrapper jArray1 = statusJson.getArray("sum");
								for (int i = 0; i < jArray1.length(); i++) {

									JsonObjectWrapper jb = jArray1.getObject(i);

									creditText = new StringBuilder();
									creditText.append("\u20B9");
									creditText.append(jb.getString("credit"));

									totalCreditView.setText(creditText);

									debitText = new StringBuilder();
									debitText.append("\u20B9");
									debitText.append(jb.getString("debit"));

									totalDebitView.setText(debitText);

									totalText = new StringBuilder();
									totalText.append("\u20B9");
									totalText.append(jb.getString("total"));

									totalBalanceView.setText(totalText);

								}
								// Same rule as in onCreate, applied again so the chosen view is
								// visible once rows exist.
								if (settings.getText("clickaction").equals("table")) {
									tableContainer.setVisibility(View.VISIBLE);
									tableScrollView.setVisibility(View.VISIBLE);
									creditLimitList.setVisibility(View.GONE);
								} else {
									creditLimitList.setVisibility(View.VISIBLE);
									tableScrollView.setVisibility(View.GONE);
									tableContainer.setVisibility(View.GONE);
								}
							} else {
								// An empty "data" array hides the data layout, the list and both
								// table containers, and shows only the no-data text.
								tableScrollView.setVisibility(View.GONE);
								dataLayout.setVisibility(View.GONE);
								noDataView.setVisibility(View.VISIBLE);
								creditLimitList.setVisibility(View.GONE);
								tableContainer.setVisibility(View.GONE);

							}
						} catch (Exception e) {
							e.printStackTrace();
							loadingDialog.dismiss();
						}
					}

					@Override
					public void onFailure(retrofit2.Call<Object> call, Throwable throwable) {
						// Transport failures and unconvertible bodies land here. The dialog title
						// and text come from responseMessage when an earlier response left one,
						// otherwise from a generic message; OK runs a ReloadListener for this
						// activity.
						loadingDialog.dismiss();
						messageDialog = new ErrorDialog(PaidCreditLimiReport.this);
						if (responseMessage != null && !responseMessage.equals("")) {
							messageDialog.setTitle("Oops");
							messageDialog.setMessage(responseMessage);
						} else {
							messageDialog.setTitle("Something Went Wrong");
							messageDialog.setMessage("Try again Later");
						}
						messageDialog.showOkButton();
						messageDialog.setOnOkClick(new ReloadListener(PaidCreditLimiReport.this));
						messageDialog.show();
					}
				});
	}

	/**
	 * Hides the four floating sub-panels and clears filterOpen, so the next tap on the settings
	 * button expands the menu again.
	 */
	public void resetPanels() {
		fabEditLayout.setVisibility(View.GONE);
		fabPhotoLayout.setVisibility(View.GONE);
		tableViewLayout.setVisibility(View.GONE);
		listViewLayout.setVisibility(View.GONE);
		filterOpen = false;
	}

	/**
	 * True while the floating menu is expanded; read and flipped by the settings button handler.
	 */
	public boolean filterOpen = false;
	/**
	 * Final, so the reference never changes; the table and list toggles only act while it holds
	 * items.
	 */
	public final ArrayList<CreditLimitRecord> cachedRecords = new ArrayList<CreditLimitRecord>();


	/**
	 * Builds one header row: nine bold text cells in the order S.NO, Member ID, Transaction ID,
	 * Credit, Debit, Balance, Type, Remarks, Date, then an empty LinearLayout as a tenth child.
	 * The nine text columns match the order addDataRows uses.
	 */
	public void addHeaderRow() {

		row = new TableRow(getApplicationContext());

		RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, row);
		row.setBackgroundResource(R.drawable.tableborder);

		TextView noText = new TextView(getApplicationContext());

		RequestParamSteps.setHeaderCell(noText, "S.NO", Color.RED, 14, Gravity.CENTER);
		noText.setBackgroundResource(R.drawable.tableborder);

		AppUtils.styleTextView(noText, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		noText.setPadding(15, 7, 15, 5);
		row.addView(noText);

		TextView memberText = new TextView(getApplicationContext());

		RequestParamSteps.setHeaderCell(memberText, "Member ID", Color.RED, 14, Gravity.CENTER);

		FormSteps.styleCell(memberText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		memberText.setPadding(15, 7, 15, 5);
		memberText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		row.addView(memberText);


		TextView transText = new TextView(getApplicationContext());
		RequestParamSteps.setHeaderCell(transText, "Transaction ID", Color.RED, 14, Gravity.CENTER);

		transText.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(transText, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		transText.setPadding(15, 7, 15, 5);
		row.addView(transText);

		// These locals shadow the creditText and debitText fields; only the header cells are
		// changed here.
		TextView creditText = new TextView(getApplicationContext());

		RequestParamSteps.setHeaderCell(creditText, "Credit", Color.RED, 14, Gravity.CENTER);

		FormSteps.styleCell(creditText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		creditText.setPadding(15, 7, 15, 5);
		creditText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		row.addView(creditText);

		TextView debitText = new TextView(getApplicationContext());
		ViewSteps.setHeaderCell(debitText, "Debit", Gravity.CENTER, Color.RED, 14);

		FormSteps.styleCell(debitText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		debitText.setPadding(15, 7, 15, 5);
		debitText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		row.addView(debitText);

		TextView balanceText = new TextView(getApplicationContext());

		ViewSteps.setHeaderCell(balanceText, "Balance", Gravity.CENTER, Color.RED, 14);

		FormSteps.styleCell(balanceText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		balanceText.setPadding(15, 7, 15, 5);
		balanceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		row.addView(balanceText);

		TextView typeText = new TextView(getApplicationContext());

		ViewSteps.setHeaderCell(typeText, "Type", Gravity.CENTER, Color.RED, 14);

		FormSteps.styleCell(typeText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		typeText.setPadding(15, 7, 15, 5);
		typeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		row.addView(typeText);


		TextView remarksText = new TextView(getApplicationContext());

		ViewSteps.setHeaderCell(remarksText, "Remarks", Gravity.CENTER, Color.RED, 14);

		FormSteps.styleCell(remarksText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		remarksText.setPadding(15, 7, 15, 5);
		remarksText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		row.addView(remarksText);

		TextView dateText = new TextView(getApplicationContext());

		ViewSteps.setHeaderCell(dateText, "Date", Gravity.CENTER, Color.RED, 14);

		FormSteps.styleCell(dateText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		dateText.setPadding(15, 7, 15, 5);
		dateText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		row.addView(dateText);

		LinearLayout actionLayout = new LinearLayout(getApplicationContext());


		// Empty bordered cell that closes the header row; data rows have no cell in this position.
		NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, actionLayout, R.drawable.tableborder);
		row.addView(actionLayout);


		// The row is added before recolouring, which is fine because text colour can change after
		// a view is attached.
		PrefsTableSteps.addTableRow(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT, daysSalesTable, row);

		try {

			settings.getText("color");

			String fontcolor = settings.getText("fontcolor");

			// A white font setting keeps the header red. Any other non-empty value recolours eight
			// of the text cells and leaves the Balance header with the colour set when it was
			// created. A value that fails to parse stops the recolouring at the first cell and is
			// printed.
			if (fontcolor != null && fontcolor.length() > 0) {

				if (fontcolor.equals("#ffffff")) {
					noText.setTextColor(Color.RED);

					debitText.setTextColor(Color.RED);

					memberText.setTextColor(Color.RED);

					transText.setTextColor(Color.RED);

					creditText.setTextColor(Color.RED);

					dateText.setTextColor(Color.RED);

					remarksText.setTextColor(Color.RED);

					typeText.setTextColor(Color.RED);

				} else {

					noText.setTextColor(Color.parseColor(fontcolor));

					debitText.setTextColor(Color.parseColor(fontcolor));

					memberText.setTextColor(Color.parseColor(fontcolor));

					transText.setTextColor(Color.parseColor(fontcolor));

					creditText.setTextColor(Color.parseColor(fontcolor));

					dateText.setTextColor(Color.parseColor(fontcolor));

					remarksText.setTextColor(Color.parseColor(fontcolor));

					typeText.setTextColor(Color.parseColor(fontcolor));
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one table row per entry in records, in list order, to daysSalesTable; addHeaderRow
	 * must already have run so the header sits above the data.
	 */
	public void addDataRows() {


		// When records is empty this shows the RequestnodataCoutput view with its message, and the
		// loop below adds nothing.
		if (records.size() == 0) {
			emptyMessageView = (TextView) findViewById(R.id.RequestnodataCoutput);
			emptyMessageView.setTextColor(Color.BLUE);
			emptyMessageView.setVisibility(View.VISIBLE);
			emptyMessageView.setBackgroundResource(R.drawable.tableborder);
			emptyMessageView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			emptyMessageView.setText("No Data Found");
		}

		for (int j = 0; j < records.size(); j++) {

			row = new TableRow(getApplicationContext());

			RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, row);


			row.setBackgroundResource(R.drawable.tableborder);

			rowNumberView = new TextView(this);
			// Row numbers start at 1: the record at index 2 is shown as "3".
			rowNumberView.setText(Integer.toString(j + 1));
			rowNumberView.setTextColor(Color.BLACK);
			rowNumberView.setTextSize(12);
			rowNumberView.setGravity(Gravity.CENTER);
			rowNumberView.setBackgroundResource(R.drawable.tableborder);
			rowNumberView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, rowNumberView);

			rowNumberView.setPadding(15, 5, 15, 5);
			row.addView(rowNumberView);


			memberIdView = new TextView(this);
			memberIdView.setText(records.get(j).userId);
			memberIdView.setTextColor(Color.BLACK);
			memberIdView.setGravity(Gravity.CENTER);
			memberIdView.setTextSize(12);
			memberIdView.setBackgroundResource(R.drawable.tableborder);
			memberIdView.setPadding(15, 5, 15, 5);
			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, memberIdView);
			memberIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			row.addView(memberIdView);

			transactionIdView = new TextView(this);
			// The typeface is set again further down, and that later DEFAULT bold setting is the
			// one that stays.
			transactionIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			transactionIdView.setText(records.get(j).txnId);
			transactionIdView.setTextSize(12);
			transactionIdView.setGravity(Gravity.LEFT);
			transactionIdView.setBackgroundResource(R.drawable.tableborder);
			transactionIdView.setTextColor(Color.BLUE);
			transactionIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, transactionIdView);
			transactionIdView.setPadding(15, 5, 15, 5);
			row.addView(transactionIdView);

			creditView = new TextView(this);
			creditView.setText(String.valueOf(records.get(j).credit));
			creditView.setTextSize(12);
			creditView.setBackgroundResource(R.drawable.tableborder);
			creditView.setPadding(15, 5, 15, 5);
			creditView.setTextColor(Color.BLACK);

			creditView.setGravity(Gravity.CENTER);

			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, creditView);
			creditView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			row.addView(creditView);

			debitView = new TextView(this);

			debitView.setText(String.valueOf(records.get(j).debit));
			debitView.setTextSize(12);
			debitView.setGravity(Gravity.CENTER);
			debitView.setBackgroundResource(R.drawable.tableborder);
			debitView.setPadding(15, 5, 15, 5);
			debitView.setTextColor(Color.BLACK);

			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, debitView);
			debitView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			row.addView(debitView);

			balanceView = new TextView(this);
			balanceView.setText(String.valueOf(records.get(j).balance));
			balanceView.setTextSize(12);
			balanceView.setGravity(Gravity.CENTER);
			balanceView.setBackgroundResource(R.drawable.tableborder);
			balanceView.setPadding(15, 5, 15, 5);
			balanceView.setTextColor(Color.BLACK);

			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, balanceView);
			balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			row.addView(balanceView);

			typeView = new TextView(this);
			typeView.setTextSize(12);

			typeView.setGravity(Gravity.CENTER);
			typeView.setText(records.get(j).type);
			typeView.setBackgroundResource(R.drawable.tableborder);
			typeView.setPadding(15, 5, 15, 5);
			typeView.setTextColor(Color.BLACK);

			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, typeView);

			typeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			row.addView(typeView);

			descriptionView = new TextView(this);
			// An empty description is shown as "No Description" so the cell is never blank.
			if (records.get(j).description.equals("")) {
				descriptionView.setText("No Description");
			} else {
				descriptionView.setText(String.valueOf(records.get(j).description));
			}

			descriptionView.setTextSize(12);
			descriptionView.setGravity(Gravity.CENTER);
			descriptionView.setBackgroundResource(R.drawable.tableborder);
			descriptionView.setPadding(15, 5, 15, 5);
			descriptionView.setTextColor(Color.BLACK);

			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, descriptionView);
			descriptionView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			row.addView(descriptionView);

			dateView = new TextView(this);

			dateView.setText(String.valueOf(records.get(j).date));
			dateView.setTextSize(12);

			dateView.setGravity(Gravity.RIGHT);
			dateView.setBackgroundResource(R.drawable.tableborder);
			dateView.setPadding(15, 5, 15, 5);
			dateView.setTextColor(Color.BLACK);

			TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, dateView);
			dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			row.addView(dateView);

			ShapeDrawable mDrawables = new ShapeDrawable(new RectShape());

			RequestSteps.setBorderPaint( mDrawables.getPaint(), Paint.Style.STROKE, mDrawables,	Color.LTGRAY);


			// Each row goes into the table before its colours are adjusted; the cell fields still
			// refer to this row's cells at that point.
			PrefsTableSteps.addTableRow(TableRow.LayoutParams.MATCH_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT, daysSalesTable, row);

			try {

				settings.getText("color");

				String fontcolor = settings.getText("fontcolor");

				// Per-row theme pass. A white font turns the cells black and the date blue; any
				// other value is applied to every cell except balance, which stays black either
				// way. A parse failure skips the rest of this row's recolouring, and the loop
				// moves on to the next record.
				if (fontcolor != null && fontcolor.length() > 0) {

					if (fontcolor.equals("#ffffff")) {
						transactionIdView.setTextColor(Color.parseColor("#000000"));;
						dateView.setTextColor(Color.BLUE);

						creditView.setTextColor(Color.parseColor("#000000"));;
						memberIdView.setTextColor(Color.parseColor("#000000"));
						debitView.setTextColor(Color.parseColor("#000000"));
						descriptionView.setTextColor(Color.parseColor("#000000"));
						typeView.setTextColor(Color.parseColor("#000000"));
						rowNumberView.setTextColor(Color.parseColor("#000000"));

					} else {

						transactionIdView.setTextColor(Color.parseColor(fontcolor));

						dateView.setTextColor(Color.parseColor(fontcolor));

						creditView.setTextColor(Color.parseColor(fontcolor));
						memberIdView.setTextColor(Color.parseColor(fontcolor));
						debitView.setTextColor(Color.parseColor(fontcolor));
						descriptionView.setTextColor(Color.parseColor(fontcolor));
						typeView.setTextColor(Color.parseColor(fontcolor));
						rowNumberView.setTextColor(Color.parseColor(fontcolor));
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}


	}

}
