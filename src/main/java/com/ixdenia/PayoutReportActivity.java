/*
 * Lists payout history records from one API request, shown either as a RecyclerView backed by
 * PayoutAdapter or as a TableLayout built from the same records. fetchPayoutHistory builds the
 * request from stored preferences and the month, date, contest and status fields. Its Retrofit
 * callback handles error actions, refills records, contestList and statusList, rebuilds the table
 * and picks which view is visible. A floating button opens a menu whose filter option shows a
 * full-screen popup, and the popup's controls get listener objects that receive this activity.
 * PayoutAdapter is given a StatusUpdateListener, whose onPaymentStarted copies a row's values into
 * fields and opens an approval bottom sheet.
 */
package com.ixdenia;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FilterApplyClickListener;
import app.listeners.ClearFieldsClickListener3;
import app.listeners.NoOpViewClickListener;
import app.listeners.PayoutDateClickListener;
import app.listeners.PayoutReportClickListener;
import app.listeners.PayoutStatusClickListener;
import app.listeners.ClearErrorTextWatcher3;
import app.listeners.PayoutApproveClickListener;
import app.listeners.PayoutReportDismissClick;
import app.listeners.DownloadCompleteReceiver6;
import app.listeners.PayoutReportScrollListener;
import app.listeners.PayoutReportClickListener2;
import app.listeners.PayoutReportClickListener3;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.api.ApiService;
import app.api.RechargeCallback;
import app.ui3.PayoutAdapter;
import app.callback.DismissCallback;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import util.DrawableUtils;
import app.util.DateUtils;
import app.helpers.PrefsHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public class PayoutReportActivity extends AppCompatActivity {
	/**
	 * fetchPayoutHistory replaces this with a new dialog on every call, so dismissProgressDialog
	 * and the response callback act on the dialog of the most recent request.
	 */
	public ProgressDialog2 progressDialog;

    public FontTextView noDataText;
    /**
     * Holds the Gson re-serialised body of the latest reply, as the text that all parsing in the
     * callback works on.
     */
    public String responseJson;
    public FloatingActionButton fab;
    public ErrorDialog alertDialog;
    /**
     * Set from the reply's "message" when Action is "0" or "5". It is never cleared, so a later
     * network failure reuses the last server message in showErrorDialog.
     */
    public String errorMessage;
    public Toolbar toolbar;
    public FontTextView titleText;
    public FloatingActionButton photoFab;
    /**
     * Points at the record being rendered by buildHeaderRow and buildDataRows. After buildDataRows
     * it holds the last record.
     */
    public Map<String, String> currentRow;
    public BottomSheetDialog statusDialog;
    /**
     * Copied from StatusUpdateListener.onPaymentStarted for the row whose approval sheet is
     * currently open.
     */
    public String amount,remarks,itemName,status;
    public View statusView;
    /**
     * The row being built. buildDataRows leaves each finished row here for the loop step that adds
     * it to salesTable.
     */
    public TableRow tableRow;
    public Edittext_ipay statusSelector;
    public DashboardHelper utils;
    public LinearLayout editFabLayout,photoFabLayout,tableContainer,tableView,listContainer;
    public TableLayout salesTable;
    public HorizontalScrollView tableScrollView;
    /**
     * True while the fab menu is open. The fab click toggles on it, and hideFabOptions sets it
     * back to false.
     */
    public boolean isFabMenuOpen;
    public TextView cellView;
    /**
     * Reported by isLastPage of the scroll listeners added in fetchPayoutHistory. Their
     * loadMoreItems sets it to true, and nothing in this class sets it back.
     */
    public boolean isLoadingMore = false;
    public LinearLayoutManager layoutManager;

    public PayoutAdapter payoutAdapter;
    public RecyclerView recyclerView;
    /**
     * records is a new list on every reply, with one map per element of the reply's "data" array.
     * The adapter and both table builders read it.
     */
    public ArrayList<HashMap<String,String>> records,extraRecords;

    /**
     * Rebuilt on every reply from the reply's "contest" and "status" arrays, in the order they
     * arrive.
     */
    public ArrayList<String> statusList,contestList;
    /**
     * Static, so it is shared by every instance. onCreate and onBackPressed clear it, and it is
     * sent as the "month" request parameter.
     */
    public static String selectedMonth = "";

    /**
     * fromDate and toDate start as the current month in "yyyyMM" form, which is six digits. An
     * empty statusFilter or contestFilter is still sent as the parameter value.
     */
    public String fromDate,toDate,statusFilter="",contestFilter="";


    public TextView fromDateView,toDateView;
    public Edittext_ipay contestSelector,aepsTypeSelector;
    public PrefsStore preferenceHelper;

    /**
     * Created anew each time the filter option is tapped, so it only refers to the latest popup.
     */
    public PopupWindow filterPopup;
    /**
     * Read from preferences each time the filter popup opens. They theme the popup's header,
     * buttons and fields.
     */
    public String themeColor, fontColor;
    /**
     * Static helper taking the activity. It dismisses whichever dialog is currently held in
     * progressDialog.
     */
    public static void dismissProgressDialog(PayoutReportActivity dashboardActivity) {
    	dashboardActivity.progressDialog.dismiss();
    }
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payment_history);

        // The divider is added once here. The layout manager is attached only in the response
        // callback, and only when records is non-empty.
        recyclerView = findViewById(R.id.paymentHistoryRecyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(dividerItemDecoration);
        toolbar = findViewById(R.id.toolbar1);
        titleText = findViewById(R.id.toolbar_title);
        // utils is used at the end of onCreate to show a message carried in the launch intent.
        utils = new DashboardHelper(PayoutReportActivity.this);

		preferenceHelper = new PrefsStore(PayoutReportActivity.this);
        // Replaced again by fetchPayoutHistory before any request is sent.
        progressDialog  = new ProgressDialog2(PayoutReportActivity.this);
        fab = findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        ((FrameLayout) findViewById(R.id.fabFrame)).setVisibility(View.VISIBLE);
        photoFab=findViewById(R.id.fabPhoto);
        noDataText = findViewById(R.id.txt_no_data);
        // Created once and reused, so repeated fetches attach the same vertical manager.
        layoutManager =  new LinearLayoutManager(PayoutReportActivity.this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false);

        titleText.setText("Payout Report");
        ImageButton refresh = findViewById(R.id.deposit_history);

        // Refresh drops both filters before refetching. payoutAdapter is assigned only inside the
        // response callback of fetchPayoutHistory, so before a first reply there is no list to clear.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 contestFilter = "";
                 statusFilter = "";
                if (payoutAdapter != null) {
                    payoutAdapter.items.clear();
                    payoutAdapter.notifyDataSetChanged();
                }
                // The refetch keeps selectedMonth, fromDate and toDate, so only the contest and
                // status filters are reset.
                fetchPayoutHistory();
            }
        });
        // Tapping anywhere on the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {

				finish();
			}

        });
        fab.setVisibility(View.VISIBLE);
        selectedMonth = "";
        Date dates = new Date();
        // With no Locale argument, SimpleDateFormat formats with the device's default locale.
        SimpleDateFormat sdffrom = new SimpleDateFormat("yyyyMM");
        String fromdati = sdffrom.format(dates);
        // Both bounds start at the same current month until something else reassigns them.
        fromDate = sdffrom.format(dates);
        toDate = sdffrom.format(dates);
        selectedMonth = "";
        tableContainer = findViewById(R.id.tablelayout);
        salesTable = findViewById(R.id.daysalestable);
        tableScrollView = findViewById(R.id.horizontalScrollView1);
        tableView = findViewById(R.id.tableview);
        listContainer = findViewById(R.id.listviewdata);
        final LinearLayout facContainer = findViewById(R.id.layoutFabSettings);
        editFabLayout = findViewById(R.id.layoutFabEdit);
        photoFabLayout = findViewById(R.id.layoutFabPhoto);
        // The filter option clears both filters, closes the fab menu, then inflates and shows a
        // full-screen popup. Its date fields display today's date in dd-MM-yyyy, while the
        // fromDate and toDate fields are left as they are here.
        photoFabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 contestFilter = "";
                 statusFilter = "";

                hideFabOptions();

				View view = getLayoutInflater().inflate(R.layout.payout_filter, null);
				View relativeLayout = (RelativeLayout) view.findViewById(R.id.toolbar1);
				Button applyFilter = view.findViewById(R.id.btn_apply);
				TextView backBtn = view.findViewById(R.id.back_btn);
				com.google.android.material.textfield.TextInputLayout userBox = view.findViewById(R.id.useridlayout);
				// The user id field is hidden, but userIdBox is still passed to
				// FilterApplyClickListener below.
				userBox.setVisibility(View.GONE);
				EditText userIdBox = view.findViewById(R.id.userid);
				fromDateView = view.findViewById(R.id.from_date);
				toDateView = view.findViewById(R.id.to_date);
                EditText bankNameBox = view.findViewById(R.id.account);
                Edittext_ipay approvalBox = view.findViewById(R.id.txnId);

                contestSelector = view.findViewById(R.id.selectcontest);

                // Hidden, yet still themed below and passed to ClearFieldsClickListener3.
                approvalBox.setVisibility(View.GONE);
				String currentDatePattern = DateUtils.format("dd-MM-yyyy", new Date());

				fromDateView.setText(currentDatePattern);
				toDateView.setText(currentDatePattern);
				aepsTypeSelector  = view.findViewById(R.id.selectaepstype);
				aepsTypeSelector.setVisibility(View.VISIBLE);
                Button clear = view.findViewById(R.id.clear);
                TextView close = view.findViewById(R.id.back_btn);
                contestSelector.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                aepsTypeSelector.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                close.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);


                relativeLayout.setOnClickListener(new PayoutReportClickListener2(PayoutReportActivity.this));
				// A white font color is replaced with black on the fields, and the apply and back
				// buttons keep their default text color in that case. Any exception here, such as
				// Color.parseColor rejecting a stored string, is swallowed, so the popup still
				// opens with default colors.
				try {
					themeColor = PrefsStore.getText("color");
					fontColor = PrefsStore.getText("fontcolor");
					if (fontColor.length() > 0) {

						if (fontColor != null) {
							if (fontColor.equals("#ffffff")) {
								fromDateView.setTextColor(Color.parseColor("#000000"));
								toDateView.setTextColor(Color.parseColor("#000000"));
								bankNameBox.setTextColor(Color.parseColor("#000000"));
								approvalBox.setTextColor(Color.parseColor("#000000"));
								aepsTypeSelector.setTextColor(Color.parseColor("#000000"));
							} else {
								fromDateView.setTextColor(Color.parseColor(fontColor));
								toDateView.setTextColor(Color.parseColor(fontColor));
								bankNameBox.setTextColor(Color.parseColor(fontColor));
								approvalBox.setTextColor(Color.parseColor(fontColor));
								aepsTypeSelector.setTextColor(Color.parseColor(fontColor));
								applyFilter.setTextColor(Color.parseColor(fontColor));
								backBtn.setTextColor(Color.parseColor(fontColor));
                            }
						}

                    }
					// The popup header and apply button take the theme color when one is stored.
					if (themeColor != null && themeColor.length() > 0) {
						relativeLayout.setBackgroundColor(Color.parseColor(themeColor));
						applyFilter.setBackgroundColor(Color.parseColor(themeColor));
					}
				} catch (Exception o) {
				}
				final String[] monthsData = getResources().getStringArray(R.array.months);
				// The popup fills the window and is focusable, so it takes touch and key focus
				// from the activity while open.
				filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
				filterPopup.setTouchable(true);
				filterPopup.setOutsideTouchable(true);
				filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

				filterPopup.setAnimationStyle(R.style.PopupAnimation);
				filterPopup.getContentView().setFocusableInTouchMode(true);

				filterPopup.getContentView().setFocusable(true);
				// Centered on the window, using fab only as the anchor view for the window token.
				filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);

                // Listeners are attached after the popup is shown. Each one receives this activity
                // to reach its public fields.
                contestSelector.setOnClickListener(new PayoutReportClickListener3(PayoutReportActivity.this));
				applyFilter.setOnClickListener(new FilterApplyClickListener(PayoutReportActivity.this, bankNameBox, userIdBox));

                clear.setOnClickListener(new ClearFieldsClickListener3(PayoutReportActivity.this, bankNameBox, approvalBox));

				// Tapping the from-date field does nothing, while the to-date field opens
				// PayoutDateClickListener.
				fromDateView.setOnClickListener(new NoOpViewClickListener());


                toDateView.setOnClickListener(new PayoutDateClickListener(PayoutReportActivity.this));

				aepsTypeSelector.setOnClickListener(new PayoutReportClickListener(PayoutReportActivity.this));
            }
        });
        // Opening the menu shows only the filter option. The edit option stays invisible, and the
        // table and list options are set to GONE.
        fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFabMenuOpen) {

					hideFabOptions();

				} else {

					editFabLayout.setVisibility(View.INVISIBLE);
					photoFabLayout.setVisibility(View.VISIBLE);
					tableView.setVisibility(View.GONE);
					listContainer.setVisibility(View.GONE);
					isFabMenuOpen = true;
				}
			}
		});
        // Starts with the menu closed, so isFabMenuOpen matches what is on screen.
        hideFabOptions();
        
        // Switches to the list view, hiding both the table container and its horizontal scroll
        // view.
        listContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideFabOptions();

				recyclerView.setVisibility(View.VISIBLE);
				tableContainer.setVisibility(View.GONE);
				tableScrollView.setVisibility(View.GONE);

			}
		});

        // Switches to the table view, the reverse of the list option above.
        tableView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideFabOptions();

				recyclerView.setVisibility(View.GONE);
				tableContainer.setVisibility(View.VISIBLE);
				tableScrollView.setVisibility(View.VISIBLE);

			}
		});
		// Themes the title, toolbar and both fabs from preferences. A white font color leaves the
		// title at its default, and any exception is only printed.
		try {
			PrefsStore.getText("color");
			PrefsStore.getText("fontcolor");

			if (PrefsStore.getText("fontcolor") != null && PrefsStore.getText("fontcolor").length() > 0 && !PrefsStore.getText("fontcolor").equals("#ffffff")) {

				titleText.setTextColor(Color.parseColor(PrefsStore.getText("fontcolor")));
			}
			if (PrefsStore.getText("color") != null && PrefsStore.getText("color").length() > 0) {

				toolbar.setBackgroundColor(Color.parseColor(PrefsStore.getText("color")));
				fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PrefsStore.getText("color"))));
				photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PrefsStore.getText("color"))));

			}

		} catch (Exception o) {
			o.printStackTrace();
		}

		// The request is asynchronous, so the view-mode block below runs before the reply. The
		// callback then sets visibility again once data arrives.
		fetchPayoutHistory();

        // Picks the starting view from PrefsHelper.t with "clickaction" and "table": true shows
        // the table, otherwise the list.
        if (PrefsHelper.t(preferenceHelper, "clickaction", "table")) {
            tableContainer.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.GONE);
            tableContainer.setVisibility(View.GONE);
        }

		// Listens for completed downloads. On API 26 and up it is registered as exported, because
		// the download provider that sends the broadcast runs as a separate app.
		DownloadCompleteReceiver6 receiver = new DownloadCompleteReceiver6(PayoutReportActivity.this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
		} else {
			registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
		// When the launch intent has a "popup" extra equal to "" or "Yes", its "body" extra is
		// shown, or "message" if there is no body.
		if (getIntent().getExtras() != null)
			if (getIntent().getExtras().containsKey("popup")) {
				if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {
					if (getIntent().getExtras().containsKey("body")) {
						utils.showPrettyDialog(getIntent().getStringExtra("body"));
					} else if (getIntent().getExtras().containsKey("message")) {
						utils.showPrettyDialog(getIntent().getStringExtra("message"));
					}
				}

			}
	}

    public PayoutReportActivity() {
    }

    /**
     * Builds the request map and enqueues it on Retrofit, whose Android callbacks run on the main
     * thread, so views are touched there directly. Each call also adds another
     * PayoutReportScrollListener to recyclerView.
     */
    public final void fetchPayoutHistory() {

        // A new dialog per call. ServiceCallSteps.showProgressAndNewMap returns the map that
        // becomes the request body.
        progressDialog = new ProgressDialog2(PayoutReportActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        HashMap arr = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(progressDialog);
        // Parameters are filled from preferences and literal values through helper calls. The map
        // is a HashMap, so the order of these puts does not matter.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferenceHelper, "roleid", arr, "roleid", "admin_id", "10001");
        arr.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferenceHelper, "token", arr, "token", "type", "Contest_Payout_History");
        androidx.recyclerview.widget.FormSteps.putPref(preferenceHelper, "userid", arr, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferenceHelper, "parent", arr, "parentid", "count", "");
        // The filter values are sent even when they are empty strings.
        arr.put("month", selectedMonth);
        arr.put("contest", contestFilter);
        arr.put("status", statusFilter);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferenceHelper, "roleid", arr, "roleid", "appversion", "2.8.9");
        arr.put("appversioncode", DashboardHelper.requestCode);
        // Null dates are sent as empty strings. If a location read throws, the exception is
        // printed and the request still goes out without the keys that follow it.
        try {
            arr.put("fromdate", fromDate != null ? fromDate : "");
            arr.put("todate", toDate != null ? toDate : "");
            arr.put("latitude", PrefsStore.getText("latitude"));
            arr.put("longitude", PrefsStore.getText("longitude"));
        } catch (Exception o) {
            o.printStackTrace();
        }
        RestClient.createLoggingRetrofit().b(ApiService.class)
                .getResponse(arr).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        // The dialog is dismissed first, so it closes even when parsing below
                        // fails.
                        dismissProgressDialog(PayoutReportActivity.this);
                        // The body is converted back to JSON text because every helper below
                        // parses from a string.
                        String responseString = RestClient.createGson().toJson(response.body());

                        responseJson = responseString;
                        // Fresh lists on every reply, so rows from an earlier fetch are not
                        // carried over.
                        records = new ArrayList<>();
                        extraRecords = new ArrayList<>();

                        // When the reply's Action is "0", the server message is shown in the error
                        // dialog. When it is "5", DashboardHelper.resetAndRestartApp is called
                        // with that message. In both cases parsing continues in the next block.
                        try {
                            JsonObjectWrapper responseObject = new JsonObjectWrapper(responseString);
                            if (responseObject.i("Action")) {
                                if (responseObject.h("Action").equals("0")) {
                                    errorMessage = DashboardHelper.getJsonString("message", responseString);
                                    showErrorDialog();
                                } else if (responseObject.h("Action").equals("5")) {
                                    errorMessage = DashboardHelper.getJsonString("message", responseString);
                                    DashboardHelper utils = new DashboardHelper(PayoutReportActivity.this);
                                    utils.resetAndRestartApp(errorMessage);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {

                            JsonObjectWrapper responseObject = new JsonObjectWrapper(responseString);
                            // The adapter is created with the still-empty records list and a
                            // StatusUpdateListener, and set on the list before the rows are
                            // parsed.
                            payoutAdapter = new PayoutAdapter(PayoutReportActivity.this, records, new StatusUpdateListener());
                            recyclerView.setAdapter(payoutAdapter);
                            contestList = new ArrayList<>();
                            statusList = new ArrayList<>();


                            // The same statusArray variable first holds the "contest" array, then
                            // the "status" array below.
                            JsonArrayWrapper statusArray = DashboardHelper.getJsonArrayFromString("contest", responseString);
                            Map<String, Object> data = new LinkedHashMap<>();
                            if (statusArray != null) {
                                if (statusArray.g() > 0) {
                                    for (int f = 0; f < statusArray.g(); f++) {
                                        JsonObjectWrapper snObject = DashboardHelper.getJsonObjectAt(statusArray, f);
                                        String contest = snObject.h("contest");
                                        contestList.add(contest);
                                    }

                                }
                            }

                            statusArray = DashboardHelper.getJsonArrayFromString("status", responseString);
                            data = new LinkedHashMap<>();
                            if (statusArray != null) {
                                if (statusArray.g() > 0) {
                                    for (int f = 0; f < statusArray.g(); f++) {
                                        JsonObjectWrapper snObject = DashboardHelper.getJsonObjectAt(statusArray, f);
                                        String status = snObject.h("status");
                                        statusList.add(status);
                                    }

                                }
                            }
                            if (extraRecords != null && extraRecords.size() > 0) {
                                for (int g = 0; g < extraRecords.size(); g++) {
                                    String contestStatus = extraRecords.get(g).get("contest");
                                    contestList.add(contestStatus);
                                }
                            }
                            // Each "data" element is converted by Gson into a LinkedHashMap using
                            // PayoutResponseType, so keys keep the reply's order, and that order
                            // sets the table's column order.
                            JsonArrayWrapper historyRateArray = DashboardHelper.getJsonArrayFromString("data", responseString);
                            data = new LinkedHashMap<>();
                            // A missing or empty "data" array hides the list and shows the no-data
                            // text. The table is still cleared and rebuilt, leaving only the
                            // trailing header cell.
                            if (historyRateArray != null && historyRateArray.g() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataText.setVisibility(View.GONE);
                                for (int f = 0; f < historyRateArray.g(); f++) {
                                    JsonObjectWrapper snObject = DashboardHelper.getJsonObjectAt(historyRateArray, f);


                                    LinkedHashMap jsonMap = (LinkedHashMap) RestClient.createGson()
                                            .fromJson(snObject.toString(), new PayoutResponseType().getType());


                                    records.add(jsonMap);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                            }

                            progressDialog.dismiss();
                            // The table is cleared before rebuilding, so repeated fetches do not
                            // stack rows.
                            salesTable.removeAllViews();
                            buildHeaderRow();
                            buildDataRows();
                            // With records present, both branches end with the list visible, the
                            // table hidden and layoutManager attached.
                            if (records != null && records.size() > 0) {


                                if (PrefsStore.getText("clickaction").equals("table")) {

                                    tableContainer.setVisibility(View.GONE);
                                    tableScrollView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setLayoutManager(layoutManager);
                                    // Fewer than three records returns before any
                                    // EndlessScrollListener is added. For example, two records add
                                    // no listener.
                                    if (records.size() < 3) {
                                        return;
                                    }
                                    // isLoading is always false. isLastPage reports isLoadingMore,
                                    // and loadMoreItems only logs and sets that flag, so no
                                    // further request is sent from here.
                                    recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                        @Override
                                        public boolean isLoading() {
                                            return false;
                                        }

                                        @Override
                                        public boolean isLastPage() {
                                            return isLoadingMore;
                                        }

                                        @Override
                                        public void loadMoreItems() {

                                            Log.d("loadmoreitems", "ssss");
                                            isLoadingMore = true;
                                        }
                                    });

                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tableScrollView.setVisibility(View.GONE);
                                    tableContainer.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setLayoutManager(layoutManager);
                                    if (records.size() < 3) {
                                        return;
                                    }
                                    recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                        @Override
                                        public boolean isLoading() {
                                            return false;
                                        }

                                        @Override
                                        public boolean isLastPage() {
                                            return isLoadingMore;
                                        }

                                        @Override
                                        public void loadMoreItems() {

                                            Log.d("loadmoreitems", "ssss");
                                            isLoadingMore = true;
                                        }
                                    });

                                }


                            }

                        } catch (Exception e) {
                            // After a parsing exception, the error dialog appears only when
                            // getJsonString returns an empty string for "Action".
                            e.printStackTrace();
                            progressDialog.dismiss();
                            if (DashboardHelper.getJsonString("Action", responseString).equals("")) {
                                showErrorDialog();
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        dismissProgressDialog(PayoutReportActivity.this);
                        showErrorDialog();
                    }

                });
        recyclerView.addOnScrollListener(new PayoutReportScrollListener(PayoutReportActivity.this));

    }


    /**
     * The callback given to PayoutAdapter. Only onPaymentStarted acts: it stores the row's values
     * in the activity's fields and opens an approval sheet. The other callbacks do nothing.
     */
    public final class StatusUpdateListener implements RechargeCallback {
        @Override
        public void onPaymentStarted(int position, String status, String remarks, String ourid, String amount) {

            PayoutReportActivity.this.amount = amount;
            PayoutReportActivity.this.remarks = remarks;
            PayoutReportActivity.this.itemName = ourid;
            PayoutReportActivity.this.status = status;


            // A new sheet and view are created on every call, replacing the activity's references
            // to any earlier ones.
            PayoutReportActivity.this.statusDialog = new BottomSheetDialog(PayoutReportActivity.this, R.style.AppBottomSheetDialogTheme);
            PayoutReportActivity.this.statusView = getLayoutInflater().inflate(R.layout.payoutstatusupdate, null);
            TextInputLayout statusBox  = PayoutReportActivity.this.statusView.findViewById(R.id.input_status);
            Edittext_ipay remarkBox  = PayoutReportActivity.this.statusView.findViewById(R.id.remarkslayout);
            PayoutReportActivity.this.statusSelector  = PayoutReportActivity.this.statusView.findViewById(R.id.selectstatus);
            TextView remarkText = PayoutReportActivity.this.statusView.findViewById(R.id.popuphint);
            TextView amountTxt = PayoutReportActivity.this.statusView.findViewById(R.id.headertext);
            // Header text is "Approval for " + ourid + "-" + amount. For example, ourid "P12" and
            // amount "500" give "Approval for P12-500".
            amountTxt.setText("Approval for " + PayoutReportActivity.this.itemName + "-" + PayoutReportActivity.this.amount);
            androidx.appcompat.widget.TextSteps.appendAndShow(new StringBuilder("Remarks :"), PayoutReportActivity.this.remarks, remarkText);
            PayoutReportActivity.this.statusSelector.setOnClickListener(new PayoutStatusClickListener(PayoutReportActivity.this));
            PayoutReportActivity.this.statusSelector.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
            PayoutReportActivity.this.statusSelector.addTextChangedListener(new ClearErrorTextWatcher3(statusBox));
            Button btn_update = (Button) PayoutReportActivity.this.statusView.findViewById(R.id.btn_update);
            Button btn_later = (Button) PayoutReportActivity.this.statusView.findViewById(R.id.btn_later);
            TextInputLayout input_amount = PayoutReportActivity.this.statusView.findViewById(R.id.input_amount);

            PayoutReportActivity.this.statusDialog.setContentView(PayoutReportActivity.this.statusView);
            // Back presses and outside touches do not close the sheet. The button listeners
            // receive the activity, whose statusDialog field points at this sheet.
            PayoutReportActivity.this.statusDialog.setCanceledOnTouchOutside(false);
            PayoutReportActivity.this.statusDialog.setCancelable(false);
            btn_update.setOnClickListener(new PayoutApproveClickListener(PayoutReportActivity.this, statusBox, remarkBox));
            btn_later.setOnClickListener(new PayoutReportDismissClick(PayoutReportActivity.this));
            PayoutReportActivity.this.statusDialog.show();

        }

        @Override
        public void onPageLoaded(int position) {

        }

        @Override
        public void onOrderCreated(int position, String reportId, String txId, String message, String date, List<Map> items) {

        }

        @Override
        public void onSubmitted(int position, String reportId, String message) {

        }

        @Override
        public void onRechargeResult(int position, String message) {

        }



    }
    /**
     * Adds one header cell per key of the first record, in that map's order, then an empty
     * LinearLayout cell. The row is added to salesTable. For example, keys "id" and "amount" give
     * two labelled cells and one trailing cell. With no records, only the trailing cell is added.
     */
    public final void buildHeaderRow() {
        tableRow = new TableRow(getApplicationContext());
        androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, tableRow);
        tableRow.setBackgroundResource(R.drawable.tableborder);

        if (records != null && records.size() > 0) {
            currentRow = new HashMap<>();
            currentRow = records.get(0);
            HashMap<String, String> header = records.get(0);
            for (Map.Entry<String, String> stringStringEntry : currentRow.entrySet()) {
                String key = stringStringEntry.getKey();
                TextView cellView = new TextView(getApplicationContext());
                ScreenSteps.styleHeaderCell(cellView, key, Color.RED, 14.0F, 17);
                cellView.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(cellView, Typeface.DEFAULT, 1, -2, -2);
                cellView.setPadding(15, 15, 15, 15);
                tableRow.addView(cellView);
            }
        }
        LinearLayout editlayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, editlayout, R.drawable.tableborder);
        tableRow.addView(editlayout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, salesTable, tableRow);
    }

    /**
     * Adds one row per record with a cell per map value, in each map's own order. Values line up
     * with the header only when a record's keys match the first record's. Unlike the header, no
     * trailing cell is added.
     */
    public final void buildDataRows() {
        int items = records.size();

        currentRow = new HashMap<>();
        if (records != null && records.size() > 0) {
            // each built row is added to the table as the loop advances
            for (int every = 0; every < records.size(); every = androidx.recyclerview.widget.ListSteps.addRow(-1, -2, salesTable, tableRow, every, 1)) {
                currentRow = records.get(every);
                tableRow = new TableRow(getApplicationContext());
                androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, tableRow);
                tableRow.setBackgroundResource(R.drawable.tableborder);
                for (Map.Entry<String, String> entry : currentRow.entrySet()) {
                    String columnValue = entry.getValue();
                    cellView = new TextView(getApplicationContext());
                    cellView.setText(columnValue);
                    cellView.setTextColor(Color.BLACK);
                    // With no unit given, setTextSize uses scaled pixels, so the cells follow the
                    // user's font scale.
                    cellView.setTextSize(12);
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setBackgroundResource(R.drawable.tableborder);
                    cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2,
                            cellView);
                    cellView.setPadding(15, 15, 15, 15);
                    tableRow.addView(cellView);
                }

                ShapeDrawable border = new ShapeDrawable(new RectShape());
                androidx.recyclerview.widget.RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);
            }
        }
    }

	/**
	 * INVISIBLE keeps the options' layout space, unlike the GONE used when the menu opens. The
	 * flag is reset so the next fab tap opens the menu.
	 */
	public final void hideFabOptions() {
		editFabLayout.setVisibility(View.INVISIBLE);
		photoFabLayout.setVisibility(View.INVISIBLE);
		tableView.setVisibility(View.INVISIBLE);
		listContainer.setVisibility(View.INVISIBLE);
		isFabMenuOpen = false;
	}

 /**
  * A new dialog on every call. A null or empty errorMessage gives the generic title and text,
  * otherwise the title is "Oops" with the message. OK only dismisses the dialog.
  */
 public final void showErrorDialog() {
		alertDialog = new ErrorDialog(PayoutReportActivity.this);
		if ((errorMessage == null) || (errorMessage.equals(""))) {
			alertDialog.setTitle("Something Went Wrong");
			alertDialog.setMessage("Try again Later");
		} else {
			alertDialog.setTitle("Oops");
			alertDialog.setMessage(errorMessage);
		}
		alertDialog.showOkButton();
		alertDialog.setOnOkClick(new DismissCallback() {
			@Override
			public void onOk() {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Cleared after super so the next instance starts with no month, matching the reset in
		// onCreate.
		selectedMonth = "";
	}
}
