/*
 * Shows a purchase report fetched from the server for a date range and filter values, either as a
 * RecyclerView list or as a hand-built TableLayout. The stored "clickaction" preference picks the
 * mode: "table" selects the table, anything else the list. onCreate binds views, applies theme
 * colours from PrefsStore, wires a floating-button menu whose filter item opens a popup, and calls
 * fetchReport for page one. fetchReport builds a parameter map and enqueues a Retrofit call. Its
 * callback parses the "data" array into reportList, rebuilds the adapter and, in table mode,
 * rebuilds the table with buildTableHeader followed by buildReportRows. Further pages are
 * requested from an endless-scroll listener that increments pageNumber and hands the reply to
 * PurchaseReportCallback.
 */
package com.ixdenia;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.DatePickerClickListener5;
import app.listeners.NotificationIntentHelper;
import app.listeners.PurchaseDateClickListener;
import app.listeners.PurchaseReportCallback;
import app.listeners.PurchaseReportClickListener;
import app.listeners.PurchaseReportClickListener2;
import app.listeners.PurchaseReportScrollListener;
import app.listeners.PurchaseSearchClickListener;
import app.listeners.ResetFieldsClickListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.resources.DrawableUtils;
import app.ui3.TransactionAdapter3;
import app.util.DateUtils;
import app.util.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import json.JsonObjectWrapper;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Most fields are public and mutable because listener classes built with this activity receive it
 * as their argument.
 */
public class PurchaseReportActivity extends AppCompatActivity {

	/**
	 * List-mode display. It gets the shared layoutManager and a fresh adapter on each non-empty
	 * response, and is hidden whenever table mode is chosen.
	 */
	public RecyclerView recyclerView;

	/**
	 * Font colour from the "fontcolor" preference, read each time the filter popup opens and
	 * applied to the popup's fields.
	 */
	public String fontColor;

	/**
	 * Made visible on every parsed response and hidden only when page one comes back with no rows.
	 */
	public RelativeLayout resultContainer;

	/**
	 * Set to GONE both when the settings menu opens and when it closes.
	 */
	public LinearLayout fabEditLayout;

	/**
	 * Filter menu item that opens the popup. onCreate makes it visible only together with setting
	 * filtersVisible to true, and hideContainers hides it.
	 */
	public LinearLayout fabPhotoLayout;

	/**
	 * Reset to false by fetchReport and set to true by loadMoreItems before the next page request
	 * is sent. The endless-scroll listener returns it from isLastPage.
	 */
	public boolean loading=false;

	/**
	 * Reset to false at the start of every fetchReport. The endless-scroll listener returns it
	 * from isLoading.
	 */
	public boolean reachedEnd=false;

	/**
	 * Primary colour from the "color" preference. When non-empty it becomes the background of the
	 * popup header and the apply button.
	 */
	public String primaryColor;

	/**
	 * Vertical, non-reversed manager shared by the RecyclerView and the endless-scroll listener,
	 * which is built around this same instance.
	 */
	public LinearLayoutManager layoutManager;

	/**
	 * Serial-number cell of the table row currently being built. It is replaced for each row.
	 */
	public TextView cellTextView;

	/**
	 * Looked up only when buildReportRows runs with an empty reportList.
	 */
	public TextView noDataView;

	public Toolbar toolbar;

	public FontTextView toolbarTitle;

	/**
	 * JSON text of the last response body, re-serialised with Gson. DashboardHelper.getJsonString
	 * reads keys from it, and the catch block in onResponse reads it again.
	 */
	public String responseJson;

	/**
	 * Cleared at the start of each response and then set from its "totalamount" key.
	 */
	public String totalAmount;

	/**
	 * A new instance is created for every non-empty response. The refresh icon clears its
	 * transactions before it fetches again.
	 */
	public TransactionAdapter3 reportAdapter;

	/**
	 * Table-mode target. It is emptied before the header and the rows are rebuilt, so repeated
	 * responses do not stack rows.
	 */
	public TableLayout salesTable;

	public PrefsStore preferences;

	/**
	 * One-based page sent as "page". It starts at 1, the refresh icon resets it to 1, and
	 * loadMoreItems increments it before building its request, so the first scroll load asks for
	 * page 2.
	 */
	public int pageNumber;

	/**
	 * Replaced with a new list on every response handled by fetchReport's callback, so that
	 * callback shows only the rows of the reply it is handling.
	 */
	public ArrayList<HashMap<String, String>> reportList;

	public String message;

	public FloatingActionButton photoFab;

	public FloatingActionButton settingsFab;

	/**
	 * Focusable popup recreated each time the filter item is tapped.
	 */
	public PopupWindow filterPopup;

	/**
	 * Start date in yyyy-MM-dd format, initialised to today and sent as "fromdate". A null value
	 * is sent as an empty string.
	 */
	public String fromDate;

	/**
	 * End date in yyyy-MM-dd format, initialised to today and sent as "todate". A null value is
	 * sent as an empty string.
	 */
	public String toDate;

	/**
	 * Bound only when the popup is inflated, so it stays null until the filter popup has been
	 * opened once.
	 */
	public Edittext_ipay selectField;

	/**
	 * Popup date label. It shows dd-MM-yyyy while fromDate keeps yyyy-MM-dd, and it is null before
	 * the first popup opens.
	 */
	public TextView fromDateText;

	public TextView toDateText;

	public Edittext_ipay searchUserIdField;

	public LinearLayout fabSettingsLayout;

	public LinearLayout tableViewButton;

	public LinearLayout listViewButton;

	public ImageView backButton;

	public ImageView depositHistoryIcon;

	/**
	 * Row being assembled by buildTableHeader or buildReportRows. It is overwritten for each row
	 * before that row is added to salesTable.
	 */
	public TableRow currentRow;

	public FontTextView noDataLabel;

	public LinearLayout tableLayoutContainer;

	public HorizontalScrollView tableScroll;

	public ProgressDialog2 progressDialog;

	/**
	 * Toggle for the settings menu. A tap while it is true collapses the menu; a tap while it is
	 * false opens it.
	 */
	public boolean filtersVisible=false;

	public FontTextView targetAmountText;

	public FontTextView targetLabel;

	/**
	 * Sent as "mobile" on every request. onCreate and onDestroy reset it to empty.
	 */
	public static String mobileNumber;

	/**
	 * Sent as "searchuserid" on every request. It is static, so it outlives one screen; onCreate
	 * and onDestroy reset it to empty.
	 */
	public static String searchUserId="";

	public String filterNote="";

	public ArrayList<String> filterValues;

	/**
	 * Cleared at the start of every fetch and every page load. The table and list buttons switch
	 * views only while it holds items.
	 */
	public  final ArrayList<Object> pendingItems=new ArrayList<>();

	/**
	 * Put under "status", but the later put of PaymentHistoryActivity.statusFilter under the same
	 * key replaces it in the map.
	 */
	public String statusFilter="";

	/**
	 * Sent as "paytype" in both the first-page and the next-page requests.
	 */
	public String payType="";

	public ErrorDialog alertDialog;



	/**
	 * View lookups must run after setContentView. The view mode is applied after fetchReport is
	 * enqueued, and the response callback decides it again once rows arrive.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		 

		super.onCreate(bundle);
		setContentView(R.layout.activity_purchasehistory);

		 
		this.recyclerView = (RecyclerView) findViewById(R.id.paymentHistoryRecyclerView);
		this.fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
		this.fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
		this.fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
		this.tableScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		this.tableLayoutContainer = (LinearLayout) findViewById(R.id.tablelayout);
		this.salesTable = (TableLayout) findViewById(R.id.daysalestable);
		// Adds vertical dividers between list rows. This is done once here, not per response, so
		// they are not duplicated.
		DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
		this.recyclerView.addItemDecoration(decoration);
		this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
		this.toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
		// Preference store that the header colours, the request parameters and the view-mode
		// checks all read from.
		this.preferences = new PrefsStore(this);
		this.progressDialog = new ProgressDialog2(this);
		 
		this.settingsFab = (FloatingActionButton) findViewById(R.id.fab);
		this.photoFab = (FloatingActionButton) findViewById(R.id.fabPhoto);
		this.settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
		
		this.targetAmountText = (FontTextView) findViewById(R.id.targetpur);
		this.targetLabel=(FontTextView) findViewById(R.id.targetLabel);
		this.layoutManager = new LinearLayoutManager(PurchaseReportActivity.this, LinearLayoutManager.VERTICAL, false);
		new DashboardHelper(this);
		final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fabFrame);
		this.depositHistoryIcon = (ImageView) findViewById(R.id.deposit_history);
		this.backButton = (ImageView) findViewById(R.id.back_btn);
		// Every new screen starts at the first page.
		this.pageNumber = 1;
		this.resultContainer = (RelativeLayout) findViewById(R.id.ll_view);
		this.tableViewButton = (LinearLayout) findViewById(R.id.tableview);
		this.listViewButton = (LinearLayout) findViewById(R.id.listviewdata);
		
		// Clears the static filters a previous instance may have left, so the first request
		// carries empty mobile and searchuserid values.
		mobileNumber = "";
		searchUserId="";
		this.noDataLabel = (FontTextView) findViewById(R.id.txt_no_data);
		
		this.toolbarTitle.setText("Purchase Report");
		// Both ends of the range are today, so the first request covers a single day.
		Date today = new Date();
		this.fromDate = DateUtils.format("yyyy-MM-dd",today);
		this.toDate = DateUtils.format("yyyy-MM-dd",today);
		
		// Closes the screen without any request or cleanup beyond onDestroy.
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				finish();
			}
		});
		
		// Refresh: resets to page 1 and empties the current adapter so stale rows vanish, then
		// fetches again with the current filters. The adapter is null until the first non-empty
		// response.
		this.depositHistoryIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				pageNumber = 1;
				TransactionAdapter3 adapter = reportAdapter;
				if (adapter != null) {
					adapter.transactions.clear();
					reportAdapter.notifyDataSetChanged();
				}
				fetchReport();
			}
		});
		// Switches to table mode only when pendingItems has entries. The menu is collapsed first
		// so the view change is not hidden behind it.
		tableViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				ArrayList<Object> pendingItemList = pendingItems;
				if (pendingItemList != null && pendingItemList.size() > 0) {
					hideContainers();
					tableLayoutContainer.setVisibility(View.VISIBLE);
					tableScroll.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				}
			}
		
		});
		
		// Mirror of the table button. It shows the list and hides both table views, again only
		// when pendingItems is non-empty.
		listViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				ArrayList<Object> pendingItemList = pendingItems;
				if (pendingItemList != null && pendingItemList.size() > 0) {
					hideContainers();
					tableLayoutContainer.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
					tableScroll.setVisibility(View.GONE);
				}
			}
			
			
		});
		
		// The settings button toggles the menu: a second tap collapses it via hideContainers, the
		// first shows only the filter item.
		this.fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (filtersVisible) {
					hideContainers();
					return;
				}
				fabEditLayout.setVisibility(View.GONE);
				fabPhotoLayout.setVisibility(View.VISIBLE);
				tableViewButton.setVisibility(View.GONE);
				listViewButton.setVisibility(View.GONE);
				filtersVisible = true;
			}
			
			
		});
		// Opens the filter popup. Each tap inflates a new layout and rebinds the date and select
		// fields on the activity, so listeners act on the fields of the popup that is currently
		// showing.
		this.fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View unused) {
				String currentSearchUserId = searchUserId;
				hideContainers();
				final View inflate = getLayoutInflater().inflate(R.layout.purchasefilter, null);
				final View searchbtn = (RelativeLayout) inflate.findViewById(R.id.toolbar1);
				final Button btnApply = (Button) inflate.findViewById(R.id.btn_apply);
				final TextView backBtn = (FontTextView) inflate.findViewById(R.id.back_btn);
				PurchaseReportActivity.this.fromDateText = (TextView) inflate.findViewById(R.id.from_date);
				PurchaseReportActivity.this.toDateText = (TextView) inflate.findViewById(R.id.to_date);
				final EditText editText = (EditText) inflate.findViewById(R.id.account);
				final Edittext_ipay editText2 = (Edittext_ipay) inflate.findViewById(R.id.txnId);
				PurchaseReportActivity.this.selectField =(Edittext_ipay) inflate.findViewById(R.id.select);
				PurchaseReportActivity.this.searchUserIdField =(Edittext_ipay) inflate.findViewById(R.id.searchuseridvalue);
				final Button clearbtn = (Button) inflate.findViewById(R.id.clear);
				final TextView backbuton = (TextView) inflate.findViewById(R.id.back_btn);
				// The popup labels use dd-MM-yyyy for today, a different pattern from the
				// yyyy-MM-dd values stored in fromDate and toDate.
				final String format = DateUtils.format("dd-MM-yyyy",new Date());
				PurchaseReportActivity.this.fromDateText.setText(format);
				PurchaseReportActivity.this.toDateText.setText(format);
				// Puts a drop-down arrow on the right of the select field and a left arrow on the
				// back button; the other sides get null, meaning no icon.
				PurchaseReportActivity.this.selectField.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, DrawableUtils.getDrawable(PurchaseReportActivity.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), (Drawable) null);
				backbuton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(PurchaseReportActivity.this.getApplicationContext(), R.drawable.ic_left_arrow), (Drawable) null, (Drawable) null, (Drawable) null);
				searchbtn.setOnClickListener(new PurchaseReportClickListener2(PurchaseReportActivity.this));
				// Any failure while reading or parsing colours is swallowed, so the popup still
				// opens with its layout's default colours.
				try {
					PurchaseReportActivity.this.preferences.getClass();
					PurchaseReportActivity.this.primaryColor = PrefsStore.getText("color");
					PurchaseReportActivity.this.preferences.getClass();
					PurchaseReportActivity.this.fontColor = PrefsStore.getText("fontcolor");
					if (PurchaseReportActivity.this.fontColor.length() > 0 && PurchaseReportActivity.this.fontColor != null) {
						// A stored font colour of #ffffff is replaced with black for the date and
						// input fields. Any other value is parsed and applied as given.
						if (PurchaseReportActivity.this.fontColor.equals("#ffffff")) {
							PurchaseReportActivity.this.fromDateText.setTextColor(Color.parseColor("#000000"));
							PurchaseReportActivity.this.toDateText.setTextColor(Color.parseColor("#000000"));
							editText.setTextColor(Color.parseColor("#000000"));
							editText2.setTextColor(Color.parseColor("#000000"));
							PurchaseReportActivity.this.selectField.setTextColor(Color.parseColor("#000000"));
						} else {
							PurchaseReportActivity.this.fromDateText.setTextColor(Color.parseColor(PurchaseReportActivity.this.fontColor));
							PurchaseReportActivity.this.toDateText.setTextColor(Color.parseColor(PurchaseReportActivity.this.fontColor));
							editText.setTextColor(Color.parseColor(PurchaseReportActivity.this.fontColor));
							editText2.setTextColor(Color.parseColor(PurchaseReportActivity.this.fontColor));
							PurchaseReportActivity.this.selectField.setTextColor(Color.parseColor(PurchaseReportActivity.this.fontColor));
							btnApply.setTextColor(Color.parseColor(PurchaseReportActivity.this.fontColor));
							backBtn.setTextColor(Color.parseColor(PurchaseReportActivity.this.fontColor));
						}
					}

					// The primary colour is applied only when it is non-empty, so a missing
					// preference leaves the layout backgrounds unchanged.
					if (primaryColor != null && primaryColor.length() > 0) {
						searchbtn.setBackgroundColor(Color.parseColor(primaryColor));
						btnApply.setBackgroundColor(Color.parseColor(primaryColor));
					}
				} catch (Exception e) {
				}
				final String[] stringArray = PurchaseReportActivity.this.getResources().getStringArray(R.array.months);
				// The popup is created focusable so its text fields can take input while it is
				// showing.
				PurchaseReportActivity.this.filterPopup = new PopupWindow(inflate, -1, -1, true);
				PurchaseReportActivity.this.filterPopup.setTouchable(true);
				PurchaseReportActivity.this.filterPopup.setOutsideTouchable(true);
				PurchaseReportActivity.this.filterPopup.setBackgroundDrawable(new BitmapDrawable(PurchaseReportActivity.this.getResources(), (Bitmap) null));
				PurchaseReportActivity.this.filterPopup.setAnimationStyle(R.style.PopupAnimation);
				PurchaseReportActivity.this.filterPopup.getContentView().setFocusableInTouchMode(true);
				PurchaseReportActivity.this.filterPopup.getContentView().setFocusable(true);
				// Shown over the settings button, which only supplies the window token for the
				// popup.
				PurchaseReportActivity.this.filterPopup.showAtLocation(PurchaseReportActivity.this.settingsFab, 17, 0, 0);
				
				// The apply listener gets the activity and the transaction-id field. The clear
				// listener gets both input fields.
				btnApply.setOnClickListener(new PurchaseSearchClickListener(PurchaseReportActivity.this, editText2));

				clearbtn.setOnClickListener(new ResetFieldsClickListener(PurchaseReportActivity.this, editText, editText2));

				// The two date labels get separate listener classes, each constructed with the
				// activity.
				PurchaseReportActivity.this.fromDateText.setOnClickListener(new DatePickerClickListener5(PurchaseReportActivity.this));
				
				PurchaseReportActivity.this.toDateText.setOnClickListener(new PurchaseDateClickListener(PurchaseReportActivity.this));
				PurchaseReportActivity.this.selectField.setOnClickListener(new PurchaseReportClickListener(PurchaseReportActivity.this));
			}

		});
		
		// Starts with the menu collapsed and filtersVisible false, so the first settings tap opens
		// the menu.
		hideContainers();
		// Themes the toolbar and floating buttons from preferences. Any parse failure is only
		// printed, so screen setup continues.
		try {
			
			this.preferences.getClass();
			String str = PrefsStore.getText("color");
			this.preferences.getClass();
			String str2 = PrefsStore.getText("fontcolor");
			if (str2 != null && str2.length() > 0) {
				// With a #ffffff font colour only the target labels switch to black and the
				// toolbar title keeps its default. Other colours go to all three.
				if (str2.equals("#ffffff")) {
					this.targetAmountText.setTextColor(Color.parseColor("#000000"));
					this.targetLabel.setTextColor(Color.parseColor("#000000"));
				} else {
					this.toolbarTitle.setTextColor(Color.parseColor(str2));
					this.targetAmountText.setTextColor(Color.parseColor(str2));
					this.targetLabel.setTextColor(Color.parseColor(str2));
				}
			}
			
			// The primary colour becomes the toolbar background and the tint of both floating
			// buttons.
			if (str != null && str.length() > 0) {
				this.toolbar.setBackgroundColor(Color.parseColor(str));
				ColorStateList valueOf = ColorStateList.valueOf(Color.parseColor(str));
				this.settingsFab.setBackgroundTintList(valueOf);
				
				this.photoFab.setBackgroundTintList(valueOf);


			}
			
			
			
		} catch (Exception e4) {
			e4.printStackTrace();
		}
		// Requests the first page before applying the stored view mode below. The response arrives
		// later and applies the mode again.
		fetchReport();
		if (PrefsHelper.isPrefEqual(this.preferences, "clickaction", "table")) {
			this.tableLayoutContainer.setVisibility(View.VISIBLE);
			this.tableScroll.setVisibility(View.VISIBLE);
			this.recyclerView.setVisibility(View.GONE);
			return;
		}
		this.recyclerView.setVisibility(View.VISIBLE);
		this.tableScroll.setVisibility(View.GONE);
		this.tableLayoutContainer.setVisibility(View.GONE);
	}

	 

	/**
	 * Collapses the floating menu: hides all four menu items and clears filtersVisible. Both
	 * toggle handlers rely on this to keep the flag and the visibility in step.
	 */
	public final void hideContainers() {
		this.fabEditLayout.setVisibility(View.GONE);
		this.fabPhotoLayout.setVisibility(View.GONE);
		this.tableViewButton.setVisibility(View.GONE);
		this.listViewButton.setVisibility(View.GONE);
		this.filtersVisible = false;
	}

	/**
	 * Starts a fresh report request for the current pageNumber and filters, then attaches a
	 * PurchaseReportScrollListener. The UI is updated only later, in the Retrofit callbacks.
	 */
	public final void fetchReport() {
 		 
		// Clears the paging flags so that the endless-scroll listener of a new result set starts
		// from a clean state.
		this.reachedEnd = false;
		this.loading = false;
		this.pendingItems.clear();
		// A new dialog is created for every request. dismissProgress in both callbacks closes
		// whichever instance this field holds when the reply arrives.
		this.progressDialog = new ProgressDialog2(this);
		this.progressDialog.setTitle("Please wait");
		this.progressDialog.setMessage("While Processing");
		
		// The parameter map comes from a helper that is given the dialog. All following keys are
		// added to that map.
		HashMap<String, String> paramMap = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(this.progressDialog);
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.preferences, "roleid", paramMap, "roleid", "admin_id", "10001");
		paramMap.put("eDevice", "ANDROID");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.preferences, "token", paramMap, "token", "type", "PurchaseReport");
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "userid", paramMap, "userid");
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "parent", paramMap, "parentid");
		 
		// Filter values held in static fields are sent as they stand, including empty strings.
		paramMap.put("searchuserid", searchUserId);
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "network1", paramMap, "network1");
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "network2", paramMap, "network2");
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "networktype", paramMap, "networktype");
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "latitude", paramMap, "latitude");
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "longitude", paramMap, "longitude");
		paramMap.put("mobile", mobileNumber);
		paramMap.put("count", "");
		// Repeats the "roleid" key, so this put determines the value sent.
		androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "roleid", paramMap, "roleid");
		paramMap.put("paytype", payType);
		// Tells the server which display mode is active: "table" when clickaction is "table",
		// otherwise "normal".
		if (PrefsHelper.isPrefEqual(this.preferences, "clickaction", "table")) {
			paramMap.put("model", "table");
		} else {
			paramMap.put("model", "normal");
		}
		// Page number as text, e.g. "1" for the first request.
		paramMap.put("page", String.valueOf(this.pageNumber));
		paramMap.put("status", this.statusFilter);
		paramMap.put("appversion", "2.8.9");
		paramMap.put("appversioncode", DashboardHelper.requestCode);
		// These puts run after the earlier ones, so latitude, longitude and status end up with the
		// values set here. The account and status filters come from PaymentHistoryActivity's
		// static fields, with null sent as empty.
		try {
			paramMap.put("fromdate", this.fromDate == null ? "" : this.fromDate);

			paramMap.put("todate", this.toDate == null ? "" : this.toDate);

			preferences.getClass();
			paramMap.put("latitude", PrefsStore.getText("latitude"));

			preferences.getClass();
			paramMap.put("longitude", PrefsStore.getText("longitude"));

			paramMap.put("account", PaymentHistoryActivity.accountFilter == null ? "" : PaymentHistoryActivity.accountFilter);

			paramMap.put("status", PaymentHistoryActivity.statusFilter == null ? "" : PaymentHistoryActivity.statusFilter);

			paramMap.put("txnstatus", PaymentHistoryActivity.txnStatusFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Asynchronous call. Retrofit on Android delivers both callbacks on the main thread, which
		// lets them change views directly.
		RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(paramMap).enqueue(new retrofit2.Callback<Object>() {
			
			@Override
			public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> responseValue) {
				// The progress dialog is dismissed before parsing, so an exception later in this
				// method still leaves it closed.
				dismissProgress(PurchaseReportActivity.this);
				PurchaseReportActivity purchaseReportActivity2 = PurchaseReportActivity.this;
				purchaseReportActivity2.totalAmount = "";
				// The body is re-serialised to a JSON string so that the getJsonString helpers and
				// JsonObjectWrapper can both read the same text.
				String responseBody = RestClient.createGson().toJson(responseValue.body());
				purchaseReportActivity2.responseJson = responseBody;
				DashboardHelper.getJsonString("Action", responseBody);
				purchaseReportActivity2.message = DashboardHelper.getJsonString("message", purchaseReportActivity2.responseJson);
				purchaseReportActivity2.reportList = new ArrayList<>();
				purchaseReportActivity2.totalAmount = DashboardHelper.getJsonString("totalamount", purchaseReportActivity2.responseJson);
				JsonObjectWrapper jSONObject;
				json.JsonArrayWrapper jSONArray;
				int i3;
				try {
					jSONObject = new JsonObjectWrapper(purchaseReportActivity2.responseJson);
					// An Action of "0" shows the server message and an Action of "5" goes to reset
					// and restart. In both cases parsing continues below.
					if (jSONObject.has("Action")) {
						if (jSONObject.getString("Action").equals("0")) {
							DashboardHelper.showError(purchaseReportActivity2.message);
						} else if (jSONObject.getString("Action").equals("5")) {
							DashboardHelper.resetAndRestartApp(purchaseReportActivity2.message);
						}
					}
					purchaseReportActivity2.resultContainer.setVisibility(View.VISIBLE);
					
					// The total amount is shown with a currency symbol in front, even when the
					// response carried no value.
					purchaseReportActivity2.targetAmountText.setText("\u20b9" + purchaseReportActivity2.totalAmount);
					jSONArray = jSONObject.getJSONArray("data");
					LinkedHashMap hashMap = new LinkedHashMap<>();
					if (jSONArray.g() > 0) {
						for (i3 = 0; i3 < jSONArray.g(); i3++) {
							// Each array element is converted to text and parsed by Gson with
							// ReportMapTypeToken into an insertion-ordered map, one map per row.
							hashMap = (LinkedHashMap) RestClient.createGson().fromJson(DashboardHelper.getJsonObjectAt(jSONArray, i3).toString(), new ReportMapTypeToken().getType());
							purchaseReportActivity2.reportList.add(hashMap);
						}
					}
					// With no rows, a later page returns and leaves the current views untouched,
					// while page one switches to the no-data label and hides the list, the table
					// and the results.
					if (purchaseReportActivity2.reportList == null || purchaseReportActivity2.reportList.size() <= 0) {
						
						if (purchaseReportActivity2.pageNumber > 1) {
							return;
						} else {
							purchaseReportActivity2.tableScroll.setVisibility(View.GONE);
							purchaseReportActivity2.resultContainer.setVisibility(View.GONE);
									
							purchaseReportActivity2.noDataLabel.setVisibility(View.VISIBLE);

							purchaseReportActivity2.recyclerView.setVisibility(View.GONE);
							purchaseReportActivity2.tableLayoutContainer.setVisibility(View.GONE);
							
						}
					} else {

						// Non-empty reply: a new adapter over the new reportList replaces the
						// previous one, so the list shows just this reply's rows.
						purchaseReportActivity2.resultContainer.setVisibility(View.VISIBLE);
						
						purchaseReportActivity2.noDataLabel.setVisibility(View.GONE);
						purchaseReportActivity2.recyclerView.setLayoutManager(purchaseReportActivity2.layoutManager);
						purchaseReportActivity2.reportAdapter = new TransactionAdapter3( purchaseReportActivity2.reportList, purchaseReportActivity2.getApplicationContext() );
						purchaseReportActivity2.recyclerView.setAdapter(purchaseReportActivity2.reportAdapter);
						// The endless-scroll listener is attached only when there are more than
						// two rows. addOnScrollListener adds to the recycler's listener list, so
						// each such response registers one more listener.
						if (purchaseReportActivity2.reportList.size() > 2) {
							purchaseReportActivity2.recyclerView.addOnScrollListener(new com.ixdenia.items.EndlessScrollListener(purchaseReportActivity2.layoutManager) {
								
																				@Override
																				public final boolean isLoading() {
																					return PurchaseReportActivity.this.reachedEnd;
																				}
																				
																		@Override
																		public final boolean isLastPage() {
																				return PurchaseReportActivity.this.loading;
																				}
																					
																					// Builds the next-page request like fetchReport, but
																					// pageNumber is incremented first, for example page
																					// 1 becomes 2. The request sends no "model" key, and
																					// the reply goes to PurchaseReportCallback instead
																					// of the callback above.
																					@Override
																					public final void loadMoreItems() {
																						PurchaseReportActivity certReportActivity5 = PurchaseReportActivity.this;
																						// Set before the request is sent; the listener
																						// returns this value from isLastPage.
																						certReportActivity5.loading = true;
																						certReportActivity5.pageNumber++;
																						certReportActivity5.pendingItems.clear();
																						certReportActivity5.progressDialog = new ProgressDialog2(certReportActivity5);
																						certReportActivity5.progressDialog.setTitle("Please wait");
																						certReportActivity5.progressDialog.setMessage("While Processing");
																						HashMap<String, String> hashMap = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(certReportActivity5.progressDialog);
																						androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(certReportActivity5.preferences, "roleid", hashMap, "roleid", "admin_id", "10001");
																						hashMap.put("eDevice", "ANDROID");
																						hashMap.put("paytype", payType);
																						androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(certReportActivity5.preferences, "token", hashMap, "token", "type", "PurchaseReport");
																						androidx.recyclerview.widget.FormSteps.putPref(certReportActivity5.preferences, "userid", hashMap, "userid");
																						androidx.recyclerview.widget.FormSteps.putPref(certReportActivity5.preferences, "parent", hashMap, "parentid");

																						hashMap.put( "searchuserid", searchUserId );
																						androidx.recyclerview.widget.FormSteps.putPref(certReportActivity5.preferences, "network1", hashMap, "network1");
																						androidx.recyclerview.widget.FormSteps.putPref(certReportActivity5.preferences, "network2", hashMap, "network2");
																						androidx.recyclerview.widget.FormSteps.putPref(certReportActivity5.preferences, "networktype", hashMap, "networktype");
																						androidx.recyclerview.widget.FormSteps.putPref(certReportActivity5.preferences, "latitude", hashMap, "latitude");
																						androidx.recyclerview.widget.FormSteps.putPref(certReportActivity5.preferences, "longitude", hashMap, "longitude");
																						hashMap.put("mobile",mobileNumber);
																						hashMap.put("count","");
																						hashMap.put("page", String.valueOf(certReportActivity5.pageNumber));
																						hashMap.put("status",statusFilter);
																						hashMap.put("appversion", "2.8.9");
																						hashMap.put("appversioncode", DashboardHelper.requestCode);
																						// The same override order as in fetchReport:
																						// latitude, longitude and status are replaced by the
																						// values put here.
																						try {
																							hashMap.put("fromdate", certReportActivity5.fromDate == null ? "" : certReportActivity5.fromDate);

																							hashMap.put("todate", certReportActivity5.toDate == null ? "" : certReportActivity5.toDate);

																							PurchaseReportActivity purchaseReportActivity = certReportActivity5;

																							purchaseReportActivity.preferences.getClass();
																							hashMap.put("latitude", PrefsStore.getText("latitude"));

																							purchaseReportActivity.preferences.getClass();
																							hashMap.put("longitude", PrefsStore.getText("longitude"));

																							hashMap.put("account", PaymentHistoryActivity.accountFilter == null ? "" : PaymentHistoryActivity.accountFilter);

																							hashMap.put("status", PaymentHistoryActivity.statusFilter == null ? "" : PaymentHistoryActivity.statusFilter);

																							hashMap.put("txnstatus", PaymentHistoryActivity.txnStatusFilter);
																						
																						} catch (Exception e6) {
																							e6.printStackTrace();
																						}

																						RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(hashMap).enqueue( new PurchaseReportCallback( certReportActivity5 ) );
																						// Each page load attaches another
																						// PurchaseReportScrollListener in addition to those
																						// already registered.
																						certReportActivity5.recyclerView.addOnScrollListener(new PurchaseReportScrollListener( certReportActivity5 ));

																					}
																				});
						}
						
						PrefsStore prefsStore = purchaseReportActivity2.preferences;
						prefsStore.getClass();
						// Table mode: the table is cleared, then the header and then the rows are
						// added, so the header is always the first row.
						if (PrefsStore.getText("clickaction").equals("table")) {
							 
							purchaseReportActivity2.salesTable.removeAllViews();
							purchaseReportActivity2.buildTableHeader();
							purchaseReportActivity2.buildReportRows();
							purchaseReportActivity2.tableLayoutContainer.setVisibility(View.VISIBLE);
							purchaseReportActivity2.tableScroll.setVisibility(View.VISIBLE);
							purchaseReportActivity2.recyclerView.setVisibility(View.GONE);
						} else {
							purchaseReportActivity2.recyclerView.setVisibility(View.VISIBLE);
							purchaseReportActivity2.tableScroll.setVisibility(View.GONE);
							purchaseReportActivity2.tableLayoutContainer.setVisibility(View.GONE);
						}
					}
				} catch (Exception e7) {
					e7.printStackTrace();
					purchaseReportActivity2.progressDialog.dismiss();
					if (DashboardHelper.getJsonString("Action", purchaseReportActivity2.responseJson).equals("")) {
						showErrorDialog();
					}
				}
			}

			// Network or conversion failure: closes the progress dialog and shows the error dialog
			// with whatever message an earlier response left, or the generic text if there is
			// none.
			@Override
			public final void onFailure(retrofit2.Call<Object> call, Throwable th) {
				dismissProgress(PurchaseReportActivity.this);
				showErrorDialog();
			}
		});
		
		// Registered as soon as the request is enqueued, before any reply arrives. Each
		// fetchReport call adds one more listener.
		this.recyclerView.addOnScrollListener(new PurchaseReportScrollListener(this));
		
	}

	/**
	 * Static so that callbacks holding only the activity can close its current progress dialog.
	 */
	public static void dismissProgress(PurchaseReportActivity purchaseReportActivity) {
		purchaseReportActivity.progressDialog.dismiss();
	}

	/**
	 * Appends one TableRow per report map. It must be called after buildTableHeader so that the
	 * serial column and the ten data columns line up under the eleven header cells.
	 */
	public final void buildReportRows() {
		// An empty list shows a fixed "No Data Found" view instead of rows. The activity's
		// callback reaches this method only when reportList is non-empty.
		if (this.reportList.size() == 0) {
			this.noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
			this.noDataView.setTextColor(-16776961);
			this.noDataView.setVisibility(View.VISIBLE);
			this.noDataView.setBackgroundResource(R.drawable.tableborder);
			this.noDataView.setTypeface(Typeface.DEFAULT, 1);
			this.noDataView.setText("No Data Found");
			return;
		}
		for (int i = 0; i < this.reportList.size(); i++) {
			androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, this.currentRow = new TableRow(getApplicationContext()));
			this.currentRow.setBackgroundResource(R.drawable.tableborder);
			this.cellTextView = new TextView(getApplicationContext());
			// The serial number is one-based, e.g. the third map gets "3".
			this.cellTextView.setText(String.valueOf(i + 1));
			this.cellTextView.setTextColor(-16777216);
			this.cellTextView.setTextSize(12.0f);
			this.cellTextView.setGravity(Gravity.CENTER);
			this.cellTextView.setBackgroundResource(R.drawable.tableborder);
			this.cellTextView.setTypeface(Typeface.DEFAULT, 1);
			androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, this.cellTextView);
			this.cellTextView.setPadding(15, 15, 15, 15);
			this.currentRow.addView(this.cellTextView);
			TextView textView = new TextView(getApplicationContext());
			// Data cells follow the header order userid, account, txn_id, charged_amt,
			// request_date, service, remarks, status, date, time. Adding a column means adding it
			// in the same position in both methods.
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView, this.reportList.get(i).get("userid"), -16777216, 12.0f, 17);
			textView.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView, Typeface.DEFAULT, 1, -2, -2);
			textView.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView);
			TextView textView2 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView2, this.reportList.get(i).get("account"), -16777216, 12.0f, 17);
			textView2.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView2, Typeface.DEFAULT, 1, -2, -2);
			textView2.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView2);
			TextView textView3 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView3, this.reportList.get(i).get("txn_id"), -16777216, 12.0f, 17);
			textView3.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView3, Typeface.DEFAULT, 1, -2, -2);
			textView3.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView3);
			TextView textView4 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView4, this.reportList.get(i).get("charged_amt"), -16777216, 12.0f, 17);
			textView4.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView4, Typeface.DEFAULT, 1, -2, -2);
			textView4.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView4);
			TextView textView5 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView5, this.reportList.get(i).get("request_date"), -16777216, 12.0f, 17);
			textView5.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView5, Typeface.DEFAULT, 1, -2, -2);
			textView5.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView5);
			TextView textView6 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView6, this.reportList.get(i).get("service"), -16777216, 12.0f, 17);
			textView6.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView6, Typeface.DEFAULT, 1, -2, -2);
			textView6.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView6);
			TextView textView7 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView7, this.reportList.get(i).get("remarks"), -16777216, 12.0f, 17);
			textView7.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView7, Typeface.DEFAULT, 1, -2, -2);
			textView7.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView7);
			TextView textView8 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView8, this.reportList.get(i).get("status"), -16777216, 12.0f, 17);
			textView8.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView8, Typeface.DEFAULT, 1, -2, -2);
			textView8.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView8);
			TextView textView9 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView9, this.reportList.get(i).get("date"), -16777216, 12.0f, 17);
			textView9.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView9, Typeface.DEFAULT, 1, -2, -2);
			textView9.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView9);
			TextView textView10 = new TextView(getApplicationContext());
			androidx.appcompat.app.ScreenSteps.styleHeaderCell(textView10, this.reportList.get(i).get("time"), -16777216, 12.0f, 17);
			textView10.setBackgroundResource(R.drawable.tableborder);
			AppUtils.styleTextView(textView10, Typeface.DEFAULT, 1, -2, -2);
			textView10.setPadding(15, 15, 15, 15);
			this.currentRow.addView(textView10);
			 
			
			ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
			androidx.recyclerview.widget.RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, -3355444);

			// Adds the finished row to salesTable after the header and any earlier rows.
			androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.salesTable, this.currentRow);
		}
	}

	/**
	 * Shows the server message under the title "Oops" when one is present. Otherwise it shows a
	 * generic title and "Try again Later". The OK callback just closes the dialog.
	 */
	public final void showErrorDialog() {
		this.alertDialog = new ErrorDialog(this);
		// The message field holds whatever the last parsed response set, so a later failure can
		// show an earlier server message.
		if (this.message == null || this.message.equals("")) {
			this.alertDialog.setTitle("Something Went Wrong");
			this.alertDialog.setMessage("Try again Later");
		} else {
			this.alertDialog.setTitle("Oops");
			this.alertDialog.setMessage(this.message);
		}
		this.alertDialog.showOkButton();
		this.alertDialog.setOnOkClick(new DismissCallback() {
			@Override
			public final void onDismiss() {
				PurchaseReportActivity.this.alertDialog.dismiss();
			}
		});
		this.alertDialog.show();
	}

	
	/**
	 * Resets the static filters so that a later instance, or any other reader, does not see this
	 * screen's mobile and search-user values.
	 */
	@Override
	public final void onDestroy() {
		 
		super.onDestroy();
		mobileNumber = "";
		searchUserId="";
	}

	 

	 
	/**
	 * Builds the header row. Its eleven cells are labelled in the same order in which
	 * buildReportRows fills the data cells, followed by an empty bordered layout as a twelfth
	 * child.
	 */
	public final void buildTableHeader() {
		androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, this.currentRow = new TableRow(getApplicationContext()));
		this.currentRow.setBackgroundResource(R.drawable.tableborder);
		TextView textView = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView, "S.NO", -65536, 14.0f, 17);
		textView.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView, Typeface.DEFAULT, 1, -2, -2);
		textView.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView);
		TextView textView2 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView2, "Userid", -65536, 14.0f, 17);
		textView2.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView2, Typeface.DEFAULT, 1, -2, -2);
		textView2.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView2);
		TextView textView3 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView3, "account", -65536, 14.0f, 17);
		textView3.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView3, Typeface.DEFAULT, 1, -2, -2);
		textView3.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView3);
		TextView textView4 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView4, "txn_id", -65536, 14.0f, 17);
		textView4.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView4, Typeface.DEFAULT, 1, -2, -2);
		textView4.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView4);
		TextView textView5 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView5, "charged_amt", -65536, 14.0f, 17);
		textView5.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView5, Typeface.DEFAULT, 1, -2, -2);
		textView5.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView5);
		TextView textView6 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView6, "request_date", -65536, 14.0f, 17);
		textView6.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView6, Typeface.DEFAULT, 1, -2, -2);
		textView6.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView6);
		TextView textView7 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView7, "service", -65536, 14.0f, 17);
		textView7.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView7, Typeface.DEFAULT, 1, -2, -2);
		textView7.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView7);
		TextView textView8 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView8, "remarks", -65536, 14.0f, 17);
		textView8.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView8, Typeface.DEFAULT, 1, -2, -2);
		textView8.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView8);
		TextView textView9 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView9, "status", -65536, 14.0f, 17);
		textView9.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView9, Typeface.DEFAULT, 1, -2, -2);
		textView9.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView9);
		TextView textView10 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView10, "date", -65536, 14.0f, 17);
		textView10.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView10, Typeface.DEFAULT, 1, -2, -2);
		textView10.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView10);
		TextView textView11 = new TextView(getApplicationContext());
		androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView11, "time", -65536, 14.0f, 17);
		textView11.setBackgroundResource(R.drawable.tableborder);
		AppUtils.styleTextView(textView11, Typeface.DEFAULT, 1, -2, -2);
		textView11.setPadding(15, 15, 15, 15);
		this.currentRow.addView(textView11);
		
		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		NotificationIntentHelper.applyLayoutParams(-2,-2,linearLayout, R.drawable.tableborder);
		this.currentRow.addView(linearLayout);


		// The header is appended to salesTable. The callback clears salesTable first, so this row
		// ends up at the top.
		androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.salesTable, this.currentRow);
		try {
			this.preferences.getClass();
			PrefsStore.getText("color");
			this.preferences.getClass();
			String fontColor = PrefsStore.getText("fontcolor");
			if (fontColor != null &&(fontColor.length() > 0) && fontColor.equals("#ffffff")){
					 
			}
		} catch (Exception e13) {
			e13.printStackTrace();
		}
	}
}
