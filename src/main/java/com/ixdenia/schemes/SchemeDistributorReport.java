/*
 * Activity that shows a paged report fetched from ApiService.getResponse, both as a RecyclerView
 * list and as a TableLayout grid built from the same rows. onCreate wires the views and sets the
 * default filters (today for both dates, status ALL) and the theme colors. fetchReportWithDialog
 * then asks for page 1, and ReportResponseHandler fills rows, rebuilds the table and installs the
 * adapter and load-more listeners. Those listeners bump page and call the static fetchReport,
 * whose replies go to PageResponseHandler. Filter values live in static fields shared by all
 * instances.
 */
package com.ixdenia.schemes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.scheme.ClearFieldsClickListener2;
import app.scheme.DismissClickListener;
import app.scheme.DownloadCompleteReceiver2;
import app.scheme.FilterApplyListener;
import app.scheme.FromDatePickerClickListener;
import app.scheme.PageResponseHandler;
import app.scheme.PopupDismissListener2;
import app.scheme.ReportScrollListener;
import app.scheme.ReportSubmitListener;
import app.scheme.StatusFilterClickListener2;
import app.scheme.ToDatePickerClickListener;

import app.ui3.SchemeReportAdapter;
import app.ui3.SlabFilter;

import app.util.PrefsHelper;

import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.content.res.AppCompatResources;

public class SchemeDistributorReport extends AppCompatActivity {
	/**
	 * Grid rebuilt from rows on each ReportResponseHandler response: buildHeader adds a header row
	 * and populateRows adds one row per entry.
	 */
	public TableLayout salesTable;
	/**
	 * currentTableRow, cellText and currentRow are working state for buildHeader and populateRows,
	 * overwritten for every row and cell.
	 */
	public TableRow currentTableRow;
	public TextView cellText;
	/**
	 * One map per result row, set by ReportResponseHandler; the map's entry order fixes the column
	 * order of the table.
	 */
	public ArrayList<HashMap<String, String>> rows;
	public Map<String, String> currentRow;
	/**
	 * Static filter values sent with every request. They outlive the activity, so onCreate resets
	 * them (status to ALL, the other two to empty) and onBackPressed clears status and txn id. A
	 * null status or txn id is sent as an empty string.
	 */
	public static String statusFilter = "", txnIdFilter = "", searchUserIdFilter = "";
	/**
	 * Load-more state read by ListLoadMoreListener and TableLoadMoreListener, which set
	 * loadingMore to true just before fetching the next page.
	 */
	public boolean loadingMore = false, reachedEnd = false;
	public PrefsStore prefs;
	public Toolbar toolbar;
    public SchemeReportAdapter adapter;
    public LinearLayoutManager layoutManager;
	/**
	 * One-based page number sent as the page parameter. onCreate and the refresh button set it to
	 * 1, and each load-more fetch adds one before calling fetchReport.
	 */
	public int page;
	public android.view.Menu optionsMenu;
	/**
	 * Replaced by each fetchReportWithDialog call; dismissProgress and the response handler
	 * dismiss whichever instance is current.
	 */
	public ProgressDialog2 progressDialog;
	public RecyclerView historyRecycler;
	/**
	 * Last response body as re-serialised JSON, written by ReportResponseHandler.
	 */
	public String responseJson;
	public FloatingActionButton fab, photoFab;
    public FontTextView emptyText;
    public LinearLayout tableContainer,tableViewLayout,listViewLayout;
    public HorizontalScrollView tableScroll;
	/**
	 * Set from the message field of an Action 0 or Action 5 response, and read by showErrorDialog.
	 */
	public String errorMessage;
	public FontTextView titleText;
	public ErrorDialog messageDialog;
	public LinearLayout editFabLayout;
	public LinearLayout photoFabLayout;
	/**
	 * Read from prefs each time the filter popup opens.
	 */
	public String themeColor;
	public String fontColor;

	/**
	 * Filter popup, created anew on each tap of the filter entry; its date and status views are
	 * kept in the fields below.
	 */
	public PopupWindow filterPopup;
	public TextView fromDateView;
	public TextView toDateView;
	/**
	 * Sent as fromdate and todate, in yyyy-MM-dd form by default; a null value is sent as an empty
	 * string.
	 */
	public String fromDate, toDate;
	public Edittext_ipay statusInput;
	public Edittext_ipay typeInput;
	/**
	 * Set by ActivateListener.onPaymentStarted before its confirmation dialog is shown.
	 */
	public String memberName, planName, planId;

	public ArrayList<String> stringList;
	public String tempText = "";
	public DownloadCompleteReceiver2 receiver;

	/**
	 * Takes the report explicitly; ReportResponseHandler calls it before reading each response or
	 * failure.
	 */
	public static void dismissProgress(SchemeDistributorReport report) {
		report.progressDialog.dismiss();
	}

	// Loads the next page without showing the progress dialog
	public static void fetchReport(SchemeDistributorReport report) {
		// Builds the same parameters as fetchReportWithDialog, but from the given report's fields.
		// report.page must therefore already be the page wanted, and the load-more listeners
		// increment it first.
		HashMap<String, String> param = new HashMap<>();

		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(report.prefs, "roleid", param, "roleid", "admin_id", "10001");
		param.put("eDevice", "ANDROID");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(report.prefs, "token", param, "token", "type", "Enrollment_Report");
		FormSteps.putPref(report.prefs, "userid", param, "userid");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(report.prefs, "parent", param, "parentid", "count", "");
		param.put("page", String.valueOf(report.page));
		param.put("search_userid", searchUserIdFilter);
		param.put("appversion", "2.8.9");
		param.put("appversioncode", DashboardHelper.requestCode);

		// If any getter in this block throws, the parameters after it are skipped and the request
		// is still sent without them.
		try {
			param.put("fromdate", (report.fromDate != null ? report.fromDate : ""));
			param.put("todate", (report.toDate != null ? report.toDate : ""));

			param.put("latitude", report.prefs.getParameterValueString("latitude"));
			param.put("longitude", report.prefs.getParameterValueString("longitude"));
			param.put("Status", (statusFilter != null ? statusFilter : ""));
			param.put("Txnid", (txnIdFilter != null ? txnIdFilter : ""));

		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiService service = RestClient.createLoggingRetrofit()
				.create(ApiService.class);

		Call<Object> call = service
				.getResponse(param);
		// Replies go to PageResponseHandler rather than ReportResponseHandler, so the rows
		// replacement in ReportResponseHandler does not run for page fetches.
		call.enqueue(new PageResponseHandler(report));
		report.historyRecycler.addOnScrollListener(new ReportScrollListener(report));
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);

        historyRecycler = findViewById(R.id.paymentHistoryRecyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);

        historyRecycler.addItemDecoration(dividerItemDecoration);
        toolbar = (Toolbar)findViewById(R.id.toolbar1);
        titleText = (FontTextView)findViewById(R.id.toolbar_title);

        // prefs must exist before the theme, filter and fetch code below reads it.
        prefs = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);

		new DashboardHelper(this);

        fab = (FloatingActionButton) findViewById(R.id.fab);
		titleText.setText("Incentive Report");
		page = 1;

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fabFrame);
		frameLayout.setVisibility(View.VISIBLE);

		photoFab = (FloatingActionButton) findViewById(R.id.fabPhoto);

		emptyText = (FontTextView) findViewById(R.id.txt_no_data);

		setSupportActionBar(toolbar);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

		// An empty schemereport marker makes the first load-more trigger only set the marker
		// instead of fetching page 2; the refresh button resets it the same way.
		prefs.putText("schemereport","");

		ImageButton refreshButton = (ImageButton)findViewById(R.id.deposit_history);
        // Refresh goes back to page 1. It resets the marker, empties the adapter's visibleRows if
        // an adapter exists yet, and refetches with the progress dialog. adapter stays null until
        // a response with rows arrives.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.putText("schemereport","");

                page =1;
                if (adapter != null) {
                    adapter.visibleRows.clear();

                    adapter.notifyDataSetChanged();
                }
                fetchReportWithDialog();
            }
        });

        // Tapping the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

		fab.setVisibility(View.GONE);

		// The static filters survive from earlier instances, so they are reset on every create.
		txnIdFilter = "";
		searchUserIdFilter = "";
		statusFilter = "ALL";

		Date currentDate = new Date();
//      Create an instance of SimpleDateFormat used for formatting
//      the date to spesific format.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Both dates default to today in yyyy-MM-dd form, so fromdate and todate are equal on the
		// first request.
		fromDate = formatter.format(currentDate);
		toDate =  formatter.format(currentDate);

		tableContainer = (LinearLayout)findViewById(R.id.tablelayout);
		salesTable = (TableLayout) findViewById(R.id.daysalestable);
		tableScroll=(HorizontalScrollView)findViewById(R.id.horizontalScrollView1);

		tableViewLayout=(LinearLayout)findViewById(R.id.tableview);
		listViewLayout=(LinearLayout)findViewById(R.id.listviewdata);
		LinearLayout settingsLayout=(LinearLayout)findViewById(R.id.layoutFabSettings);
		editFabLayout=(LinearLayout)findViewById(R.id.layoutFabEdit);
		photoFabLayout=(LinearLayout)findViewById(R.id.layoutFabPhoto);

		// The filter entry builds a new full-screen popup on each tap, with the user-id field
		// shown and the type fields hidden. Apply, clear, date and status taps go to listener
		// objects that receive this activity.
		photoFabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideFabs();
                LayoutInflater layoutInflater = getLayoutInflater();
                View filterPopupView = layoutInflater.inflate(R.layout.my_complaints_history_filter, null);
                final RelativeLayout toolbar = (RelativeLayout)filterPopupView.findViewById(R.id.toolbar1);
                Button bookATicket = (Button)filterPopupView.findViewById(R.id.btn_apply);
                TextView dismiss = (FontTextView)filterPopupView.findViewById(R.id.back_btn);
                TextInputLayout userIdLayout=(TextInputLayout)filterPopupView.findViewById(R.id.useridlayout);
                userIdLayout.setVisibility(View.VISIBLE);

                final EditText userId = (EditText)filterPopupView.findViewById(R.id.userid);
                fromDateView = (TextView)filterPopupView.findViewById(R.id.from_date);
                toDateView = (TextView)filterPopupView.findViewById(R.id.to_date);
                final EditText txnId = (EditText)filterPopupView.findViewById(R.id.account);
                final Edittext_ipay transactionType = (Edittext_ipay)filterPopupView.findViewById(R.id.txnId);
                transactionType.setVisibility(View.GONE);
                statusInput = (Edittext_ipay)filterPopupView.findViewById(R.id.select);
                typeInput = (Edittext_ipay)filterPopupView.findViewById(R.id.selectaepstype);
                txnId.setHint("TxnID");
                typeInput.setVisibility(View.GONE);

                Button clear = (Button)filterPopupView.findViewById(R.id.clear);
                TextView backBtn = (TextView)filterPopupView.findViewById(R.id.back_btn);

                statusInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                backBtn.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

                toolbar.setOnClickListener(new PopupDismissListener2(SchemeDistributorReport.this));

                // A white font color is replaced by black on the popup fields. Any other non-empty
                // value colors the fields and the apply and back buttons. The theme color fills
                // the popup toolbar and apply button only when the font color is non-empty. Any
                // exception leaves the default colors.
                try {
                    themeColor = prefs.getParameterValueString("color");
                    fontColor = prefs.getParameterValueString("fontcolor");


                    if (fontColor.length() > 0) {
                        if (fontColor != null) {
                            if (fontColor.equals("#ffffff")) {
								fromDateView.setTextColor(Color.parseColor("#000000"));
								toDateView.setTextColor(Color.parseColor("#000000"));

								txnId.setTextColor(Color.parseColor("#000000"));
                                transactionType.setTextColor(Color.parseColor("#000000"));

								statusInput.setTextColor(Color.parseColor("#000000"));

                            } else {
								fromDateView.setTextColor(Color.parseColor(fontColor));
								toDateView.setTextColor(Color.parseColor(fontColor));
								txnId.setTextColor(Color.parseColor(fontColor));
                                transactionType.setTextColor(Color.parseColor(fontColor));

								statusInput.setTextColor(Color.parseColor(fontColor));
                                bookATicket.setTextColor(Color.parseColor(fontColor));
                                dismiss.setTextColor(Color.parseColor(fontColor));

                            }
                        }

                    }

                    if (fontColor.length() > 0) {
                        if (fontColor != null) {
                            toolbar.setBackgroundColor(Color.parseColor(themeColor));
                            bookATicket.setBackgroundColor(Color.parseColor(themeColor));

                        }
                    }


                } catch (Exception e) {

                }

                Resources res = getResources();
                String[] apparelCategory = res.getStringArray(R.array.months);


                // The true argument makes the popup focusable so its text fields take input, and
                // the background drawable lets outside touches dismiss it.
                filterPopup = new PopupWindow(filterPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

                // add pop up animation
                filterPopup.setAnimationStyle(R.style.PopupAnimation);

                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);


                // fromDateView, toDateView and statusInput are fields, so these listeners can
                // reach them through the activity they are given.
                bookATicket.setOnClickListener(new FilterApplyListener(SchemeDistributorReport.this, txnId, userId));
                clear.setOnClickListener(new ClearFieldsClickListener2(SchemeDistributorReport.this, txnId, transactionType));
                fromDateView.setOnClickListener(new FromDatePickerClickListener(SchemeDistributorReport.this));
                toDateView.setOnClickListener(new ToDatePickerClickListener(SchemeDistributorReport.this));
                statusInput.setOnClickListener(new StatusFilterClickListener2(SchemeDistributorReport.this));


            }

        });

		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The first tap shows only the filter entry and hides the view-mode entries; the
				// next tap hides all of them through hideFabs.
				if (!fabExpanded) {
					editFabLayout.setVisibility(View.INVISIBLE);
					photoFabLayout.setVisibility(View.VISIBLE);
					tableViewLayout.setVisibility(View.GONE);
					listViewLayout.setVisibility(View.GONE);

					fabExpanded = true;
				} else {
					hideFabs();
				}
			}
		});

		// Starts with the fab menu hidden and fabExpanded false.
		hideFabs();

		// The list and table entries only switch which of the two views is visible; no data is
		// refetched.
		listViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideFabs();
				historyRecycler.setVisibility(View.VISIBLE);
				tableContainer.setVisibility(View.GONE);
				tableScroll.setVisibility(View.GONE);

			}
		});
		tableViewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideFabs();
				historyRecycler.setVisibility(View.GONE);
				tableContainer.setVisibility(View.VISIBLE);
				tableScroll.setVisibility(View.VISIBLE);

			}
		});

		try {
            // The title keeps its default color when the font color is white, and the theme color
            // tints the toolbar and both fabs. Color parsing errors are printed and skipped.
            String themeColor = prefs.getParameterValueString("color");
			String fontColor = prefs.getParameterValueString("fontcolor");


            if ( fontColor != null && fontColor.length()>0 && !fontColor.equals("#ffffff")) {
                titleText.setTextColor(Color.parseColor(fontColor));

            }

			if (themeColor != null && themeColor.length() > 0) {
				toolbar.setBackgroundColor(Color.parseColor(themeColor));
				fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));


            }

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The fetch is asynchronous, so the visibility set below is what shows until the response
		// arrives. When rows arrive, ReportResponseHandler shows the recycler in either
		// clickaction mode.
		fetchReportWithDialog();


		if (PrefsHelper.valueEquals(prefs, "clickaction","table")) {

			tableContainer.setVisibility(View.VISIBLE);
			tableScroll.setVisibility(View.VISIBLE);
			historyRecycler.setVisibility(View.GONE);
		}else {

			historyRecycler.setVisibility(View.VISIBLE);
			tableScroll.setVisibility(View.GONE);
			tableContainer.setVisibility(View.GONE);
		}

        receiver = new DownloadCompleteReceiver2(SchemeDistributorReport.this);
        // The registerReceiver overload that takes flags exists from API 26, so older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8+
            registerReceiver(
                    receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED
            );
        } else { // Android 7, 6, 5...
            registerReceiver(
                    receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            );
        }

	}

	/**
	 * Walks the view tree depth first. Every TextView, EditText included, gets white text,
	 * ViewGroups are recursed into, and other views and null are left alone. Used to whiten all
	 * text in the SearchView.
	 */
	public void tintTextWhite(View v) {
		if (v == null) return;

		if (v instanceof TextView) {
			((TextView) v).setTextColor(Color.WHITE);
		} else if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				tintTextWhite(vg.getChildAt(i));
			}
		}
	}

	/**
	 * True while the fab menu is open; the fab click sets it and hideFabs clears it.
	 */
	public boolean fabExpanded = false;
	/**
	 * INVISIBLE rather than GONE keeps the menu entries' layout space.
	 */
	public void hideFabs() {
		editFabLayout.setVisibility(View.INVISIBLE);
		photoFabLayout.setVisibility(View.INVISIBLE);
		tableViewLayout.setVisibility(View.INVISIBLE);
		listViewLayout.setVisibility(View.INVISIBLE);
		fabExpanded = false;
	}

	/**
	 * Adds one header row to salesTable, with a bold cell for each key of the first row, in its
	 * entry order, and a trailing empty LinearLayout cell. With no rows, the header holds only
	 * that trailing cell. ReportResponseHandler clears salesTable before calling this and
	 * populateRows.
	 */
	public void buildHeader() {
		//TableRow
        currentTableRow = new TableRow(getApplicationContext());
        androidx.recyclerview.widget.RowSteps.setRowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, currentTableRow);

		currentTableRow.setBackgroundResource(R.drawable.tableborder);

		//TextView
		if(rows != null && rows.size() > 0) {
			currentRow = new HashMap<String, String>();
			currentRow = rows.get(0);
			HashMap<String, String> currentRowHeader = rows.get(0);
			for (Map.Entry<String, String> entry : currentRow.entrySet()) {
				TextView cellText = new TextView(getApplicationContext());
				ScreenSteps.styleHeaderCell(cellText, entry.getKey(), Color.RED, 14.0F, Gravity.CENTER);

				cellText.setBackgroundResource(R.drawable.tableborder);

				AppUtils.styleTextView(cellText, Typeface.DEFAULT, Typeface.BOLD, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				cellText.setPadding(15, 15, 15, 15);

				currentTableRow.addView(cellText);
			}
		}
		final LinearLayout linearLayout= new LinearLayout(getApplicationContext());
		NotificationIntentHelper.applyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, linearLayout, R.drawable.tableborder);

		currentTableRow.addView(linearLayout);
		androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, salesTable, currentTableRow);

	}

	/**
	 * Builds one TableRow per entry of rows, with a cell for each value in the map's entry order.
	 * rows must not be null, because its size is read before the check. Cells line up with the
	 * header only when every row's keys come in the first row's order.
	 */
	public void populateRows(){
		int allcols = rows.size();

		currentRow = new HashMap<String, String>();
		/*
		 * Populate Rows
		 */
		if(rows != null && rows.size() > 0) {
			// The update step hands the row just built, the index k and a step of 1 to
			// ListSteps.addRow, and its return value becomes the next k. It runs after the last
			// row's body as well, before the loop ends.
			for(int k = 0; k < rows.size(); k = androidx.recyclerview.widget.ListSteps.addRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, salesTable, currentTableRow, k, 1)) {
				currentRow = rows.get(k);
				//TableRow 
				currentTableRow = new TableRow(getApplicationContext());
				androidx.recyclerview.widget.RowSteps.setRowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, currentTableRow);

				currentTableRow.setBackgroundResource(R.drawable.tableborder);

				//TextView
				for (Map.Entry<String, String> entry : currentRow.entrySet()) {
				  cellText = new TextView(getApplicationContext());
				  cellText.setText(entry.getValue());
				  cellText.setTextColor(Color.BLACK);
				  cellText.setTextSize(12.0F);
				  cellText.setGravity(Gravity.CENTER);

					cellText.setBackgroundResource(R.drawable.tableborder);
					cellText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, cellText);

				  cellText.setPadding(15, 15, 15, 15);
				  currentTableRow.addView(cellText);
				}
				ShapeDrawable border = new ShapeDrawable(new RectShape());
				RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);
			}
        }
	}


	/**
	 * Fetches the current page behind a fresh progress dialog, which is passed to
	 * ServiceCallSteps.showProgressAndNewMap; that call also supplies the parameter map. The reply
	 * goes to ReportResponseHandler, which replaces rows and rebuilds the views, so onCreate and
	 * refresh both use this path.
	 */
	public void fetchReportWithDialog() {

		progressDialog = new ProgressDialog2(this);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("While Processing");

        HashMap<String, String> param = ServiceCallSteps.showProgressAndNewMap(progressDialog);

		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", param, "roleid", "admin_id", "10001");
		param.put("eDevice", "ANDROID");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", param, "token", "type", "Enrollment_Report");
		FormSteps.putPref(prefs, "userid", param, "userid");
		androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "parent", param, "parentid", "count", "");
		param.put("page", String.valueOf(page));
		param.put("search_userid", searchUserIdFilter);
		param.put("appversion", "2.8.9");
		param.put("appversioncode", DashboardHelper.requestCode);

		// Same rule as in fetchReport: a getter that throws skips the parameters after it.
		try {
			param.put("fromdate", (fromDate != null ? fromDate : ""));
			param.put("todate", (toDate != null ? toDate : ""));

			param.put("latitude", prefs.getParameterValueString("latitude"));
			param.put("longitude", prefs.getParameterValueString("longitude"));
			param.put("Status", (statusFilter != null ? statusFilter : ""));
			param.put("Txnid", (txnIdFilter != null ? txnIdFilter : ""));

		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiService service = RestClient.createLoggingRetrofit()
				.create(ApiService.class);

		Call<Object> call = service
				.getResponse(param);
		call.enqueue(new ReportResponseHandler(SchemeDistributorReport.this));
		// This listener is added at once; when a response with rows arrives, ReportResponseHandler
		// clears all scroll listeners and installs its own.
		historyRecycler.addOnScrollListener(new ReportScrollListener(SchemeDistributorReport.this));
	}

	/**
	 * Clears the static status and txn id filters after the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		statusFilter = "";
		txnIdFilter = "";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
	}

	/**
	 * Keeps the menu for onSearchRequested and shows the search field expanded at full width.
	 * Every submit or text change runs a new SlabFilter over the current adapter, which is null
	 * until a response with rows arrives; any exception is printed and ignored. Returning false
	 * leaves the SearchView's default handling in place.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
		SearchManager manager = (SearchManager) getSystemService(SEARCH_SERVICE);

		MenuItem item=menu.findItem(R.id.action_filter_search);
		SearchView searchView = (SearchView)item.getActionView() ;
		searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);
		searchView.setMaxWidth(Integer.MAX_VALUE);
		// The hint is HTML so that it shows in white.
		searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..."+ "</font>"));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String text) {
			    try {
					new SlabFilter(adapter).filter(text);

				}catch (Exception e){

					e.printStackTrace();
				}
				return false;
			}

			@Override
			public boolean onQueryTextChange(String text) {
				try {
					new SlabFilter(adapter).filter(text);

				}catch (Exception e){

					e.printStackTrace();
				}
				return false;
			}
		});
		// Turns all text inside the search view white, including the typed query.
		tintTextWhite(searchView);
		return true;
	}

	/**
	 * The filter-search item toggles the search view through onSearchRequested; any other item is
	 * left unhandled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_filter_search) {
			onSearchRequested();
			return true;
		}
		return false;
	}

	/**
	 * Needs optionsMenu, which is set only in onCreateOptionsMenu. Expands the search view if it
	 * is collapsed and collapses it if expanded, then runs the default search request.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onSearchRequested(){
		MenuItem menuItem = optionsMenu.findItem(R.id.action_filter_search);
		if(menuItem.isActionViewExpanded()){
			menuItem.collapseActionView();
		}else{
			menuItem.expandActionView();
		}

		return super.onSearchRequested();
	}

	/**
	 * Builds a new dialog on each call. With a non-empty errorMessage it shows Oops and that
	 * message, otherwise a generic title and retry text. OK only dismisses the dialog.
	 */
	public void showErrorDialog(){
		messageDialog = new ErrorDialog(SchemeDistributorReport.this);
		if(errorMessage != null && !errorMessage.equals("")) {
			messageDialog.setTitle("Oops");
            messageDialog.setMessage(errorMessage);
		}else {
			messageDialog.setTitle("Something Went Wrong");
            messageDialog.setMessage("Try again Later");
        }
		messageDialog.showOkButton();
		messageDialog.setOnOkClick(new DismissCallback() {
			@Override
			public void onOk() {
				messageDialog.dismiss();
			}
		});
		messageDialog.show();
	}

    /**
     * Row-action callback handed to each new SchemeReportAdapter; only onPaymentStarted acts, and
     * the other callbacks do nothing.
     */
    public final class ActivateListener implements RechargeCallback {

        @Override
        public void onRechargeResult(int actionType, String message) {

        }

        /**
         * The member and plan values are stored on the activity before the confirmation dialog
         * opens, so they are in place when ReportSubmitListener runs on OK. Cancel goes to
         * DismissClickListener.
         */
        @Override
        public void onPaymentStarted(int actionType, String memberName, String planName, String planId, String postData) {
            SchemeDistributorReport.this.memberName = memberName;
            SchemeDistributorReport.this.planName = planName;
            SchemeDistributorReport.this.planId = planId;

            AlertDialog.Builder builder = new AlertDialog.Builder(SchemeDistributorReport.this, R.style.MyDialogTheme);
            builder.setTitle("Are you Sure Want to Activate " + SchemeDistributorReport.this.planName + " plan for " + SchemeDistributorReport.this.memberName + " ?");

            builder.setPositiveButton(getString(android.R.string.ok), new ReportSubmitListener(SchemeDistributorReport.this));

            builder.setNegativeButton(getString(android.R.string.cancel), new DismissClickListener());

            AlertDialog alert11 = builder.create();
            alert11.show();
        }

        @Override
        public void onSubmitted(int actionType, String memberId, String memberName) {

        }

        @Override
        public void onOrderCreated(int style, String amount, String orderId, String memberId, String memberName, List<Map> packageOptions) {

        }

        @Override
        public void onPageLoaded(int pageId) {

        }
    }


}
