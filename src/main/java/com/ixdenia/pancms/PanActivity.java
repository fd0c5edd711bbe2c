/*
 * Shows a paged, date-filtered report fetched from the server and lets the user sort it, view it
 * as a table or a card list, open a guide, and follow links returned by two form posts. loadReport
 * posts a form through Retrofit; its callback turns the JSON "data" array into reportRows, a list
 * of ordered maps, and then either rebuilds the TableLayout through renderHeader and renderRows or
 * hands the list to a ReportAdapter3, depending on the stored "clickaction" value.
 * onRadioButtonClicked re-sorts reportRows with the comparator classes at the end of the class and
 * redraws whichever view is active. The progressDialog, message and response fields are shared by
 * the request callback, the dialogs and the two AsyncTasks, so every dismiss closes whichever
 * dialog showProgress created last.
 */
package com.ixdenia.pancms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.dialog.BaseDialog;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.ui3.ReportAdapter3;

import app.cms.widget.ClearTextClickListener;
import app.cms.widget.ProgressBarRequestListener;
import app.cms.widget.PanApplyDialogListener;
import app.cms.widget.PanDatePickerCallback;
import app.cms.widget.PanDateClickListener;
import app.cms.widget.PanDateOfBirthClickListener;
import app.cms.widget.PanDismissClickListener;
import app.cms.widget.PanDownloadReceiver;
import app.cms.widget.PanPopupCloseListener;
import app.cms.widget.PanPopupDismissClickListener;
import app.cms.widget.PanPopupDismissListener;
import app.cms.widget.PanSearchClickListener;
import app.cms.widget.DialogDismissListener;
import app.cms.widget.EmptyDismissListener;

import app.api.ApiService;
import app.api.RechargeCallback;

import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;

import util.DateUtils;
import util.PrefsHelper;
import util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.apache.http.entity.mime.MultipartEntity;
import json.JsonObjectWrapper;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.BundleCompat;

public class PanActivity extends AppCompatActivity {

    /**
     * Fixed to 0 by the static block below; the two AsyncTasks copy it into a local in
     * onPreExecute and nothing else reads it.
     */
    public static final int INITIAL_STATE;
    public String filterMode;
    public int visibleThreshold;
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    public int previousTotal;
    public int currentPage;
    public FloatingActionButton editFab;
    public FloatingActionButton photoFab;
    public Toolbar toolbar;
    public TextView editLabel;
    public FontTextView titleText;
    public TextView photoLabel;
    public FontTextView noDataText;
    public Button_ipay applyButton;
    /**
     * Full-screen filter popup built on each tap of the photo fab layout; the field holds only the
     * most recent one, which the popup's own dismiss listener receives through the activity.
     */
    public PopupWindow datePopup;
    /**
     * One-based page number sent as "page" in the report request. onCreate and the history icon
     * set it to 1. For action "0" and for unknown actions the results are hidden only while it is
     * 1 or lower, so pages already on screen stay visible when a later page fails.
     */
    public int page;
    public RelativeLayout resultLayout;
    public ImageView historyIcon;
    public LinearLayout whatsNewLayout;
    public ImageView backButton;
    public LinearLayout tableLayout;
    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;
    public LinearLayout tableViewLayout;
    public LinearLayout listViewLayout;
    /**
     * Created again by every card-mode response with action "1", so it stays null until the first
     * such response; the history icon handler checks for null before clearing it.
     */
    public ReportAdapter3 adapter;
    public Edittext_ipay accountInput;
    /**
     * Text shown by showErrorDialog. It is filled from the server's "message" field or from the
     * fixed text set by the AsyncTasks, and it stays at its last value, so a later network failure
     * can show an older server message instead of the connectivity text.
     */
    public String message;
    public TextView emptyText;
    /**
     * Latest raw reply: the Gson re-serialised report JSON from loadReport, but the two AsyncTasks
     * overwrite it with the HTML they fetch.
     */
    public String response;
    /**
     * Report rows in server order, each a LinkedHashMap whose key order follows the JSON object,
     * which is what lets renderHeader take column titles from row 0 and renderRows emit cells in
     * the same order. onResponse replaces the list with a new one, and the sort handlers reorder
     * it in place before redrawing.
     */
    public ArrayList<HashMap<String, String>> reportRows;
    public String account;
    public BottomSheetDialog sortDialog;
    public String toDate;
    public TableLayout dataTable;
    public PrefsStore prefs;
    /**
     * Replaced by each showProgress call. Every dismiss in this class goes through this field, so
     * if two dialogs are opened in a row only the second is reachable.
     */
    public ProgressDialog2 progressDialog;
    public PopupWindow mediaPopup;
    public DownloadManager downloadManager;
    public app.navigation.VideoPlayer player;
    public RadioButton nameAscButton;
    public RadioButton memberIdButton;
    public RadioButton balanceButton;
    public RadioButton outstandingButton;
    public RadioButton salesButton;
    public TextView cellText;
    public TextView serialText;
    public ErrorDialog errorDialog;
    public FloatingActionButton settingsFab;
    public RecyclerView recyclerView;
    public View sortView;
    public Button_ipay guideButton;
    public LinearLayoutManager layoutManager;
    public TableRow tableRow;
    public HorizontalScrollView scrollView;
    public DashboardHelper permissionHelper;
    public String fromDate;
    /**
     * Set to "table", "card" or "" by the click handlers. The rendering and sorting code in this
     * class decides between table and list by the stored "clickaction" value, not by this field.
     */
    public String viewMode = "";
    /**
     * Base64 text of the stored "guide" value, appended after "invoice?txnid=" to build the
     * invoice download URL in ReportClickListener.
     */
    public String encodedInvoice = "";
    /**
     * True while the photo fab layout is shown by the settings fab; hideResultViews clears it, and
     * the settings fab uses it to toggle.
     */
    public boolean fabExpanded = false;
    /**
     * The four counters below choose the sort direction by parity: even means the first branch of
     * that case, odd the second, and each is incremented after a checked click. The sales button
     * reuses outstandingSortCount, and switching to table or card view does not reset any counter.
     */
    public int nameSortCount = 0;
    public int memberIdSortCount = 0;
    public int balanceSortCount = 0;
    public int outstandingSortCount = 0;
    public String lastAction = "";

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Static helper used by the Retrofit failure callback. Precondition: showProgress has already
     * run, because a null progressDialog would throw a NullPointerException here.
     */
    public static void hideProgress(PanActivity activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * Appends one TableRow per entry of reportRows to dataTable, with a 1-based serial cell first
     * and then one cell per map value in the map's iteration order. Callers clear the table and
     * call renderHeader first, so the header lands above the data. An empty list shows the "No
     * Data Found" label and adds no rows. For three rows the serial cells read 1, 2 and 3.
     */
    public final void renderRows() {
        int size = this.reportRows.size();
        // The no-data label is looked up and styled only here; with a non-empty list it keeps
        // whatever visibility it had.
        if (size == 0) {
            this.emptyText = (TextView) this.findViewById(com.ixdenia.R.id.RequestnodataCoutput);
            this.emptyText.setTextColor(-16776961);
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyText.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            this.emptyText.setTypeface(Typeface.DEFAULT, 1);
            this.emptyText.setText("No Data Found");
        }
        for (int i = 0; i < this.reportRows.size(); i++) {
            this.tableRow = new TableRow(this.getApplicationContext());
            RowSteps.setRowParams(-1, -2, this.tableRow);
            this.tableRow.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            this.serialText = new TextView(this.getApplicationContext());
            // The serial is the list index plus one, so row index 0 shows "1". After a sort the
            // numbers restart from 1 in the new order rather than following the rows.
            this.serialText.setText(String.valueOf(i + 1));
            this.serialText.setTextColor(-16777216);
            this.serialText.setTextSize(12.0F);
            this.serialText.setGravity(Gravity.CENTER);
            this.serialText.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            this.serialText.setTypeface(Typeface.DEFAULT, 1);
            TextSteps.setCellLayoutParams(-2, -2, this.serialText);
            this.serialText.setPadding(15, 15, 15, 15);
            this.tableRow.addView(this.serialText);
            // Cells follow the entry order of each map. Rows whose keys come in a different order
            // or count than row 0 will not line up with the header columns.
            for (Map.Entry<String, String> entry : this.reportRows.get(i).entrySet()) {
                this.cellText = new TextView(this.getApplicationContext());
                this.cellText.setText(entry.getValue());
                this.cellText.setTextColor(-16777216);
                this.cellText.setTextSize(12.0F);
                this.cellText.setGravity(Gravity.CENTER);
                this.cellText.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
                this.cellText.setTypeface(Typeface.DEFAULT, 1);
                TextSteps.setCellLayoutParams(-2, -2, this.cellText);
                this.cellText.setPadding(15, 15, 15, 15);
                this.tableRow.addView(this.cellText);
            }
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            RequestSteps.setBorderPaint(drawable.getPaint(), Paint.Style.STROKE, drawable, -3355444);
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.dataTable, this.tableRow);
        }
    }

    /**
     * Builds the header row: an "S.No" cell, then one cell per key of the first report row, then
     * an empty bordered LinearLayout. Column titles therefore come from row 0 only, and the header
     * has one more child than each data row. With row 0 keys name and topup the header reads S.No,
     * name, topup and then the empty cell.
     */
    public final void renderHeader() {
        this.tableRow = new TableRow(this.getApplicationContext());
        RowSteps.setRowParams(-1, -2, this.tableRow);
        this.tableRow.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
        TextView textView = new TextView(this.getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView, "S.No", -65536, 14.0F, 17);
        textView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
        AppUtils.styleTextView(textView, Typeface.DEFAULT, 1, -2, -2);
        textView.setPadding(15, 15, 15, 15);
        this.tableRow.addView(textView);
        // With a null or empty list only the "S.No" cell and the trailing empty cell are added.
        if (this.reportRows != null && this.reportRows.size() > 0) {
            for (String key1 : this.reportRows.get(0).keySet()) {
                TextView textView21 = new TextView(this.getApplicationContext());
                androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(textView21, key1, -65536, 14.0F, 17);
                textView21.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
                AppUtils.styleTextView(textView21, Typeface.DEFAULT, 1, -2, -2);
                textView21.setPadding(15, 15, 15, 15);
                this.tableRow.addView(textView21);
            }
        }

        LinearLayout linearLayout2 = new LinearLayout(this.getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, linearLayout2, com.ixdenia.R.drawable.tableborder);
        this.tableRow.addView(linearLayout2);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.dataTable, this.tableRow);
        try {
            PrefsStore.getText("color");
            String fontColor = PrefsStore.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                fontColor.equals("#ffffff");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a progress dialog and posts the report request asynchronously. Retrofit delivers the
     * callback on the main thread, where the reply is parsed and the views are updated. The form
     * carries the fixed type "panreport", the stored user, role, token and network values, the
     * date range, the page number and the account filter, and "model" is "table" or "normal"
     * depending on the stored "clickaction".
     */
    public final void loadReport() {
        this.showProgress();
        HashMap hashMap = new HashMap();
        hashMap.put("type", "panreport");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        // admin_id is a fixed literal, not read from preferences.
        hashMap.put("admin_id", "10001");
        FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        FormSteps.putPref(this.prefs, "token", hashMap, "token");
        // fromDate is today's date in yyyy-MM-dd format from onCreate, and toDate and account
        // start as empty strings, so the first request asks for today with no end date and no
        // account filter.
        hashMap.put("date", this.fromDate);
        hashMap.put("todate", this.toDate);
        // The model sent to the server follows the same stored "clickaction" value that later
        // decides how the reply is drawn.
        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
            hashMap.put("model", "table");
        } else {
            hashMap.put("model", "normal");
        }
        hashMap.put("count", "");
        // page is sent as text, for example "1" on the first load or after the history icon.
        hashMap.put("page", String.valueOf(this.page));
        hashMap.put("account", this.account);
        FormSteps.putPref(this.prefs, "network1", hashMap, "network1");
        FormSteps.putPref(this.prefs, "network2", hashMap, "network2");
        FormSteps.putPref(this.prefs, "networktype", hashMap, "networktype");
        FormSteps.putPref(this.prefs, "latitude", hashMap, "latitude");
        // putPrefAndCreate receives the longitude key along with ApiService.class, and the object
        // it returns builds the Call through getResponse(hashMap); enqueue runs the request off
        // the main thread.
        RequestSteps.putPrefAndCreate(this.prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap)
                .enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> serverResponse) {
                // The row list is replaced before parsing, so a reply that fails to parse leaves
                // an empty list rather than the previous page's rows.
                PanActivity.this.reportRows = new ArrayList<HashMap<String, String>>();
                new ArrayList();
                try {
                    // The body is turned back into JSON text with Gson, stored in response, and
                    // the "Action" value is read from that text; every later lookup in this
                    // callback parses the same stored string.
                    String action = DashboardHelper.getJsonString("Action",
                            PanActivity.this.response = RestClient.createGson().toJson(serverResponse.body()));
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(PanActivity.this.response);
                    // When the reply has a "guide" value it is saved and the guide button shown;
                    // without one the button is hidden but the previously stored guide value is
                    // left as it was.
                    if (jsonObject.has("guide")) {
                        PanActivity.this.guideButton.setVisibility(View.VISIBLE);
                        PanActivity.this.prefs.putText("guide", jsonObject.getString("guide"));
                    } else {
                        PanActivity.this.guideButton.setVisibility(View.GONE);
                    }

                    // Saved as "contenttype", which the guide button handler compares with "image"
                    // and "video" to choose a popup or a download.
                    if (jsonObject.has("content_type")) {
                        PanActivity.this.prefs.putText("contenttype", jsonObject.getString("content_type"));
                    }

                    // Action "1" is the success code: the no-data label is hidden and the rows,
                    // totals and table or list are rebuilt.
                    if (action.equals("1")) {
                        PanActivity.this.noDataText.setVisibility(View.GONE);
                        PanActivity.this.recyclerView.setVisibility(View.VISIBLE);
                        json.JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", PanActivity.this.response);
                        if (array == null && array.g() == 0) {
                            return;
                        }
                        if (array != null) {
                            new LinkedHashMap();
                            if (array.g() > 0) {
                                // Each element is converted through Gson with
                                // LinkedHashMapTypeToken into a LinkedHashMap, which keeps the
                                // JSON key order that the table header and cells depend on.
                                for (int i_2 = 0; i_2 < array.g(); ++i_2) {
                                    json.JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(array, i_2);
                                    LinkedHashMap linkedHashMap = (LinkedHashMap) RestClient.createGson()
                                            .fromJson(object.toString(), new LinkedHashMapTypeToken().getType());
                                    PanActivity.this.reportRows.add(linkedHashMap);
                                }
                            }

                            // The "total" array fills whatsNewLayout with one label per key, whose
                            // text is the key, a colon, a tab, the rupee sign U+20B9, a tab and
                            // whatever object2.a(key) returns, rendered through Html.fromHtml.
                            json.JsonArrayWrapper array2 = DashboardHelper.getJsonArrayFromString("total", PanActivity.this.response);
                            if (array2 != null) {
                                for (int i = 0; i < array2.g(); ++i) {
                                    // The layout is cleared at the start of every outer iteration,
                                    // so when "total" holds several objects only the last object's
                                    // labels remain on screen.
                                    PanActivity.this.whatsNewLayout.removeAllViews();
                                    PanActivity.this.resultLayout.setVisibility(View.VISIBLE);
                                    json.JsonObjectWrapper object2 = array2.d(i);
                                    Iterator iterator2 = object2.keys();
                                    while (iterator2.hasNext()) {
                                        String key = (String) iterator2.next();
                                        System.out.println("Key :" + key + "  Value :" + object2.a(key));
                                        TextView labelText = new TextView(PanActivity.this.getApplicationContext());
                                        TextView valueText = new TextView(PanActivity.this.getApplicationContext());
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                        params.setMargins(0, 2, 0, 2);
                                        labelText.setTextColor(Color.parseColor("#ff2a2e93"));
                                        labelText.setLayoutParams(params);
                                        // Gravity 19 is CENTER_VERTICAL (16) combined with LEFT
                                        // (3).
                                        labelText.setGravity(19);
                                        params.weight = 50.0F;
                                        valueText.setLayoutParams(params);
                                        valueText.setGravity(19);
                                        valueText.setMaxLines(2);
                                        valueText.setTextColor(Color.parseColor("#ff2a2e93"));
                                        labelText.setText(Html.fromHtml("" + key));
                                        String amount = "\u20B9\t" + object2.a(key);
                                        // This second setText replaces the key-only text set just
                                        // above, so the label shows key and amount together.
                                        labelText.setText(Html.fromHtml(key + ":\t" + amount));
                                        PanActivity.this.whatsNewLayout.addView(labelText);
                                    }
                                }
                            }
                            // The table is emptied on every successful reply, including card mode,
                            // so stale table rows never stay behind a switch of mode.
                            PanActivity.this.dataTable.removeAllViews();
                            // Table mode shows the table container and its horizontal scroll view,
                            // hides the list, and redraws the header before the rows because
                            // renderRows only appends.
                            if (PrefsStore.getText("clickaction").equals("table")) {
                                PanActivity.this.tableLayout.setVisibility(View.VISIBLE);
                                PanActivity.this.scrollView.setVisibility(View.VISIBLE);
                                PanActivity.this.recyclerView.setVisibility(View.GONE);

                                try {
                                    if (PanActivity.this.reportRows.size() > 0 && PanActivity.this.reportRows != null) {
                                        PanActivity.this.dataTable.removeAllViews();
                                        PanActivity.this.renderHeader();
                                        PanActivity.this.renderRows();
                                    }
                                } catch (Exception e_15) {
                                    e_15.printStackTrace();
                                }
                            } else {
                                // Card mode reuses the single LinearLayoutManager created in
                                // onCreate and builds a new ReportAdapter3 from reportRows on
                                // every reply, with a ReportClickListener receiving its row
                                // actions.
                                PanActivity.this.tableLayout.setVisibility(View.GONE);
                                PanActivity.this.recyclerView.setVisibility(View.VISIBLE);
                                PanActivity.this.scrollView.setVisibility(View.GONE);
                                PanActivity.this.recyclerView.setLayoutManager(PanActivity.this.layoutManager);
                                PanActivity.this.adapter = new ReportAdapter3(PanActivity.this.reportRows,
                                        PanActivity.this, PanActivity.this.new ReportClickListener());
                                PanActivity.this.recyclerView.setAdapter(PanActivity.this.adapter);
                                // The endless-scroll listener is attached only when four or more
                                // rows arrived. Its overrides report "not last page" and "not
                                // loading", and loadMoreItems only writes a log line, so scrolling
                                // to the end does not request another page from here.
                                if (PanActivity.this.reportRows.size() >= 4) {
                                    PanActivity.this.recyclerView.addOnScrollListener(new EndlessScrollListener(PanActivity.this.layoutManager) {
                                        @Override
                                        public final boolean isLastPage() {
                                            return false;
                                        }

                                        @Override
                                        public final boolean isLoading() {
                                            return false;
                                        }

                                        @Override
                                        public final void loadMoreItems() {
                                            Log.d("loadmoreitems", "ssss");
                                        }
                                    });
                                }
                            }

                            // The result area is shown and the progress dialog closed once the
                            // chosen view has been filled.
                            PanActivity.this.resultLayout.setVisibility(View.VISIBLE);
                            PanActivity.this.progressDialog.dismiss();
                        }
                    } else if (action.equals("5")) {
                        PanActivity.this.resultLayout.setVisibility(View.GONE);
                        PanActivity.this.noDataText.setVisibility(View.VISIBLE);
                        PanActivity.this.recyclerView.setVisibility(View.GONE);
                        PanActivity.this.progressDialog.dismiss();
                        DashboardHelper.resetAndRestartApp(PanActivity.this.message =
                                DashboardHelper.getJsonString("message", PanActivity.this.response));
                    } else if (action.equals("0")) {
                        if (PanActivity.this.page <= 1) {
                            PanActivity.this.resultLayout.setVisibility(View.GONE);
                            PanActivity.this.noDataText.setVisibility(View.VISIBLE);
                            PanActivity.this.recyclerView.setVisibility(View.GONE);
                        }
                        PanActivity.this.progressDialog.dismiss();
                        PanActivity.this.message = DashboardHelper.getJsonString("message", PanActivity.this.response);
                    } else {
                        if (PanActivity.this.page <= 1) {
                            PanActivity.this.resultLayout.setVisibility(View.GONE);
                            PanActivity.this.noDataText.setVisibility(View.VISIBLE);
                            PanActivity.this.recyclerView.setVisibility(View.GONE);
                        }
                        PanActivity.this.progressDialog.dismiss();
                        PanActivity.this.message = DashboardHelper.getJsonString("message", PanActivity.this.response);
                        PanActivity.this.showErrorDialog();
                    }

                } catch (Exception e_20) {
                    e_20.printStackTrace();
                }

                PanActivity.this.progressDialog.dismiss();
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable throwable) {
                PanActivity.hideProgress(PanActivity.this);
                PanActivity.this.showErrorDialog();
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(com.ixdenia.R.layout.panactivity);
        this.recyclerView = (RecyclerView) this.findViewById(com.ixdenia.R.id.daysalesreport);
        this.dataTable = (TableLayout) this.findViewById(com.ixdenia.R.id.daysalestable);
        this.editFab = (FloatingActionButton) this.findViewById(com.ixdenia.R.id.fabEdit);
        this.photoFab = (FloatingActionButton) this.findViewById(com.ixdenia.R.id.fabPhoto);
        this.editLabel = (TextView) this.findViewById(com.ixdenia.R.id.cvtEdit);
        this.photoLabel = (TextView) this.findViewById(com.ixdenia.R.id.cvtPhoto);
        this.applyButton = (Button_ipay) this.findViewById(com.ixdenia.R.id.applypan);
        this.permissionHelper = new DashboardHelper(this);
        // Vertical, non-reversed layout manager shared by every card-mode adapter built in
        // onResponse.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.page = 1;
        this.prefs = new PrefsStore(this);
        this.toolbar = (Toolbar) this.findViewById(com.ixdenia.R.id.toolbar1);
        this.resultLayout = (RelativeLayout) this.findViewById(com.ixdenia.R.id.ll_view);
        this.resultLayout.setVisibility(View.GONE);
        this.titleText = (FontTextView) this.findViewById(com.ixdenia.R.id.toolbar_title);
        this.tableLayout = (LinearLayout) this.findViewById(com.ixdenia.R.id.tablelayout);
        this.historyIcon = (ImageView) this.findViewById(com.ixdenia.R.id.deposit_history);
        this.guideButton = (Button_ipay) this.findViewById(com.ixdenia.R.id.guidepan);
        this.backButton = (ImageView) this.findViewById(com.ixdenia.R.id.back_btn);
        this.fabEditLayout = (LinearLayout) this.findViewById(com.ixdenia.R.id.layoutFabEdit);
        this.tableViewLayout = (LinearLayout) this.findViewById(com.ixdenia.R.id.tableview);
        this.listViewLayout = (LinearLayout) this.findViewById(com.ixdenia.R.id.listviewdata);
        this.fabPhotoLayout = (LinearLayout) this.findViewById(com.ixdenia.R.id.layoutFabPhoto);
        this.scrollView = (HorizontalScrollView) this.findViewById(com.ixdenia.R.id.horizontalScrollView1);
        Button_ipay button_ipay = (Button_ipay) this.findViewById(com.ixdenia.R.id.cardviewreport);
        Button_ipay button_ipay2 = (Button_ipay) this.findViewById(com.ixdenia.R.id.dayviewreport);
        // The sort sheet is created and inflated once and kept hidden; the edit fab layout shows
        // it and each sort case hides it again.
        this.sortDialog = new BottomSheetDialog(this);
        this.sortView = this.getLayoutInflater().inflate(com.ixdenia.R.layout.daysalessort, null);
        this.sortDialog.setContentView(this.sortView);
        this.sortDialog.setCanceledOnTouchOutside(true);
        this.sortDialog.hide();
        this.nameAscButton = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.nameAscRadionButton);
        this.balanceButton = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.balanceRadioButton);
        this.outstandingButton = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.outstandingRadioButton);
        RadioButton radioButton = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.nameDescRadionButton);
        this.memberIdButton = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.memberidRadioButton);
        RadioButton radioButton2 = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.memberidDescRadioButton);
        RadioButton radioButton3 = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.balanceDescRadioButton);
        RadioButton radioButton4 = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.outstandingDescRadioButton);
        this.salesButton = (RadioButton) this.sortView.findViewById(com.ixdenia.R.id.salesradiobutton);
        FontBoldTextView sortByText = (FontBoldTextView) this.sortView.findViewById(com.ixdenia.R.id.sortByText);
        // The stored "pan" value is reset to an empty string every time the screen is created.
        this.prefs.putText("pan", "");
        PanDownloadReceiver receiver = new PanDownloadReceiver(this);
        // The three-argument registerReceiver exists from API 26. Flag 2 is
        // Context.RECEIVER_EXPORTED: the download provider that sends the broadcast runs as a
        // separate app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
        } else {
            this.registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }

        // Initial visibility comes from the guide value saved by an earlier reply; loadReport
        // later shows or hides the button again from the new reply.
        if (PrefsHelper.prefEquals(this.prefs, "guide", "")) {
            this.guideButton.setVisibility(View.GONE);
        } else {
            this.guideButton.setVisibility(View.VISIBLE);
        }

        // Acts on the stored "contenttype": "image" opens a full-screen popup and loads the stored
        // guide with Glide, "video" opens a popup and plays the guide URL with ExoPlayer, and any
        // other value downloads the guide URL through DownloadManager once the storage or media
        // permissions are in place.
        this.guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PrefsHelper.prefEquals(PanActivity.this.prefs, "contenttype", "image")) {
                    View inflate = ((LayoutInflater) PanActivity.this.getSystemService("layout_inflater"))
                            .inflate(com.ixdenia.R.layout.dashboardimage, null);
                    // The popup fills the screen (-1 is MATCH_PARENT for both sizes) and is
                    // focusable, so it takes input until it is closed.
                    PanActivity.this.mediaPopup = new PopupWindow(inflate, -1, -1, true);
                    PanActivity.this.mediaPopup.setTouchable(true);
                    PanActivity.this.mediaPopup.setOutsideTouchable(false);
                    PanActivity.this.mediaPopup.setBackgroundDrawable(new BitmapDrawable(PanActivity.this.getResources(), (Bitmap) null));
                    PanActivity.this.mediaPopup.setAnimationStyle(com.ixdenia.R.style.PopupAnimation);
                    PanActivity.this.mediaPopup.getContentView().setFocusableInTouchMode(true);
                    PanActivity.this.mediaPopup.getContentView().setFocusable(true);
                    PanActivity.this.mediaPopup.setOnDismissListener(new EmptyDismissListener());
                    // Gravity 17 is CENTER, with no offset.
                    PanActivity.this.mediaPopup.showAtLocation(inflate, 17, 0, 0);
                    ProgressBar progressBar = (ProgressBar) inflate.findViewById(com.ixdenia.R.id.progressdashboard);
                    ImageView imageView = (ImageView) inflate.findViewById(com.ixdenia.R.id.image);
                    imageView.setVisibility(View.VISIBLE);
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(PanActivity.this);
                    androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(PanActivity.this.prefs, "guide", requestManager)
                            .listener(new ProgressBarRequestListener(progressBar)).into(imageView);
                    ((ImageView) inflate.findViewById(com.ixdenia.R.id.closeBtn))
                            .setOnClickListener(new PanDismissClickListener(PanActivity.this));
                } else if (PrefsHelper.prefEquals(PanActivity.this.prefs, "contenttype", "video")) {
                    View inflate = ((LayoutInflater) PanActivity.this.getSystemService("layout_inflater"))
                            .inflate(com.ixdenia.R.layout.videoimage, null);
                    PanActivity.this.mediaPopup = new PopupWindow(inflate, -1, -1, true);
                    PanActivity.this.mediaPopup.setTouchable(true);
                    PanActivity.this.mediaPopup.setOutsideTouchable(false);
                    PanActivity.this.mediaPopup.setBackgroundDrawable(new BitmapDrawable(PanActivity.this.getResources(), (Bitmap) null));
                    PanActivity.this.mediaPopup.setAnimationStyle(com.ixdenia.R.style.PopupAnimation);
                    PanActivity.this.mediaPopup.getContentView().setFocusableInTouchMode(true);
                    PanActivity.this.mediaPopup.getContentView().setFocusable(true);
                    PanActivity.this.mediaPopup.showAtLocation(inflate, 17, 0, 0);
                    ProgressBar progressBar = (ProgressBar) inflate.findViewById(com.ixdenia.R.id.progressdashboard);
                    PlayerView playerView = (SimpleExoPlayerView) inflate.findViewById(com.ixdenia.R.id.exo_player_view);
                    ((ImageView) inflate.findViewById(com.ixdenia.R.id.closeBtn))
                            .setOnClickListener(new PanPopupCloseListener(PanActivity.this));

                    // Player setup is wrapped so that a failure is only logged; the popup then
                    // stays open with no playback and can still be closed.
                    try {
                        o9.k_2 bandwidthMeter = new o9.k_2();
                        PanActivity.this.player = app.navigation.VideoPlayerFactory.create(PanActivity.this, new DefaultTrackSelector(
                                new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0)));
                        Uri parse = Uri.parse(PrefsStore.getText("guide"));
                        o9.o_2 dataSourceFactory = new o9.o_2("exoplayer_video");
                        e8.e_2 extractorsFactory = new e8.e_2();
                        w8.e_2 mediaSource = new w8.e_2(parse, dataSourceFactory, extractorsFactory);
                        playerView.setPlayer(PanActivity.this.player);
                        PanActivity.this.player.prepare(mediaSource);
                        PanActivity.this.player.setPlayWhenReady(true);
                    } catch (Exception e) {
                        Log.e("MainAcvtivity", " exoplayer error " + e.toString());
                    }

                    // The dismiss listener is set after the player was started and receives the
                    // activity, through which it can reach the player field.
                    PanActivity.this.mediaPopup.setOnDismissListener(new PanPopupDismissListener(PanActivity.this));
                } else {
                    // Three paths by API level: below 23 the download starts at once; from 33 the
                    // three READ_MEDIA permissions are needed; from 23 to 32 both storage
                    // permissions must be granted, where 0 is PERMISSION_GRANTED. Each permission
                    // request uses code 200, and after a request this tap starts no download.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!DashboardHelper.hasMediaPermissions()) {
                                PanActivity.this.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 200);
                            } else {
                                // The progress dialog opened here is not closed anywhere in this
                                // click handler; enqueue returns as soon as the download is
                                // queued.
                                PanActivity.this.showProgress();
                                String guideUrl = PrefsStore.getText("guide");
                                // "download" is the Context.DOWNLOAD_SERVICE name; the service is
                                // fetched from the application context.
                                PanActivity.this.downloadManager = (DownloadManager) PanActivity.this.getApplicationContext().getSystemService("download");
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(guideUrl));
                                // The notification title is the guide URL text itself.
                                request.setTitle(PrefsStore.getText("guide"));
                                PanActivity.this.downloadManager.enqueue(request);
                            }
                        } else if (ContextCompat.checkSelfPermission(PanActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(PanActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                            PanActivity.this.showProgress();
                            String guideUrl = PrefsStore.getText("guide");
                            PanActivity.this.downloadManager = (DownloadManager) PanActivity.this.getApplicationContext().getSystemService("download");
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(guideUrl));
                            request.setTitle(PrefsStore.getText("guide"));
                            PanActivity.this.downloadManager.enqueue(request);
                        } else {
                            PanActivity.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                        }
                    } else {
                        PanActivity.this.showProgress();
                        String guideUrl = PrefsStore.getText("guide");
                        Log.d("baseurlwww", "" + guideUrl);
                        PanActivity.this.downloadManager = (DownloadManager) PanActivity.this.getApplicationContext().getSystemService("download");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(guideUrl));
                        request.setTitle(PrefsStore.getText("guide"));
                        PanActivity.this.downloadManager.enqueue(request);
                    }
                }
            }
        });

        // Asks for confirmation with the stored "panpage" text as the message; OK goes to
        // PanApplyDialogListener with this activity and Cancel to DialogDismissListener.
        this.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PanActivity.this, com.ixdenia.R.style.MyDialogTheme);
                alertDialogBuilder.setTitle("Are you sure you want to Process?");
                alertDialogBuilder.setMessage(PrefsStore.getText("panpage"));
                alertDialogBuilder.setPositiveButton(PanActivity.this.getString(android.R.string.ok), new PanApplyDialogListener(PanActivity.this));
                alertDialogBuilder.setNegativeButton(PanActivity.this.getString(android.R.string.cancel), new DialogDismissListener());
                alertDialogBuilder.create().show();
            }
        });
        RadioGroup radioGroup = (RadioGroup) this.sortView.findViewById(com.ixdenia.R.id.radioGroup);
        // Today's date in the yyyy-MM-dd pattern becomes the default "date" of the report request.
        this.fromDate = DateUtils.format("yyyy-MM-dd", new Date());
        this.titleText.setText(PrefsStore.getText("pantitle"));
        this.whatsNewLayout = (LinearLayout) this.findViewById(com.ixdenia.R.id.ll_what_new);
        this.message = "";
        this.account = "";
        this.toDate = "";
        // Tapping the toolbar only clears viewMode.
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PanActivity.this.viewMode = "";
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PanActivity.this.viewMode = "";
                PanActivity.this.finish();
            }
        });
        // Starts again from page 1: the adapter's rows are cleared and the list notified, so
        // nothing stale is shown while the new request runs, and then the report is fetched again.
        this.historyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PanActivity.this.page = 1;
                if (PanActivity.this.adapter != null) {
                    PanActivity.this.adapter.rows.clear();
                    PanActivity.this.adapter.notifyDataSetChanged();
                }
                PanActivity.this.loadReport();
            }
        });
        // Switching to the table clears the arrow icon and check state of the five stored sort
        // buttons, shows the table and its scroll view, and collapses the fab menu. The sort
        // counters keep their values, so the next tap of a sort button continues from the current
        // parity.
        this.tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PanActivity.this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.nameAscButton.setChecked(false);
                PanActivity.this.memberIdButton.setChecked(false);
                PanActivity.this.balanceButton.setChecked(false);
                PanActivity.this.outstandingButton.setChecked(false);
                PanActivity.this.salesButton.setChecked(false);
                PanActivity.this.viewMode = "table";
                PanActivity.this.tableLayout.setVisibility(View.VISIBLE);
                PanActivity.this.scrollView.setVisibility(View.VISIBLE);
                PanActivity.this.recyclerView.setVisibility(View.GONE);
                PanActivity.this.hideResultViews();
            }
        });
        // Same reset as the table switch, but it shows the list and hides the table widgets.
        this.listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PanActivity.this.viewMode = "card";
                PanActivity.this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                PanActivity.this.nameAscButton.setChecked(false);
                PanActivity.this.memberIdButton.setChecked(false);
                PanActivity.this.balanceButton.setChecked(false);
                PanActivity.this.outstandingButton.setChecked(false);
                PanActivity.this.salesButton.setChecked(false);
                PanActivity.this.tableLayout.setVisibility(View.GONE);
                PanActivity.this.recyclerView.setVisibility(View.VISIBLE);
                PanActivity.this.scrollView.setVisibility(View.GONE);
                PanActivity.this.hideResultViews();
            }
        });
        // prefs is replaced with a second PrefsStore; the listeners above read
        // PanActivity.this.prefs when clicked, so they use this instance.
        this.prefs = new PrefsStore(this);
        this.settingsFab = (FloatingActionButton) this.findViewById(com.ixdenia.R.id.fab);
        this.noDataText = (FontTextView) this.findViewById(com.ixdenia.R.id.txt_no_data);

        // Opens the full-screen filter popup with from and to date fields, an account input and
        // apply and clear buttons. The colors come from the stored "color" and "fontcolor" values;
        // a malformed color string makes parseColor throw, which is caught before showAtLocation,
        // so the popup is still shown.
        this.fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PanActivity.this.filterMode = "firstcheck";
                PanActivity.this.lastAction = "firstcheck";
                PanActivity.this.hideResultViews();
                final View popupView = PanActivity.this.getLayoutInflater().inflate(com.ixdenia.R.layout.dayrecharges, null);
                RelativeLayout relativeLayout = (RelativeLayout) popupView.findViewById(com.ixdenia.R.id.toolbar1);
                final TextView textView = (TextView) popupView.findViewById(com.ixdenia.R.id.from_date);
                final TextView textView2 = (TextView) popupView.findViewById(com.ixdenia.R.id.to_date);
                // accountInput is rebound to the new popup's field on each open.
                PanActivity.this.accountInput = (Edittext_ipay) popupView.findViewById(com.ixdenia.R.id.account_no);
                Button button = (Button) popupView.findViewById(com.ixdenia.R.id.btn_apply);
                Button button2 = (Button) popupView.findViewById(com.ixdenia.R.id.clear);
                TextView textView3 = (TextView) popupView.findViewById(com.ixdenia.R.id.back_btn);
                PanActivity.this.getResources().getStringArray(com.ixdenia.R.array.months);
                PanActivity.this.datePopup = new PopupWindow(popupView, -1, -1, true);
                PanActivity.this.datePopup.setTouchable(true);
                PanActivity.this.datePopup.setOutsideTouchable(true);
                PanActivity.this.datePopup.setBackgroundDrawable(new BitmapDrawable(PanActivity.this.getResources(), (Bitmap) null));
                PanActivity.this.datePopup.setAnimationStyle(com.ixdenia.R.style.PopupAnimation);
                PanActivity.this.datePopup.getContentView().setFocusableInTouchMode(true);
                PanActivity.this.datePopup.getContentView().setFocusable(true);
                textView3.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(PanActivity.this.getApplicationContext(),
                        com.ixdenia.R.drawable.ic_left_arrow), null, null, null);

                try {
                    String str = PrefsStore.getText("color");
                    String str2 = PrefsStore.getText("fontcolor");
                    if (str2 != null && str2.length() > 0) {
                        // A "#ffffff" font color turns only the from-date text black and leaves
                        // the buttons and back label at their default colors; any other value is
                        // applied to all four.
                        if (str2.equals("#ffffff")) {
                            textView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            textView.setTextColor(Color.parseColor(str2));
                            button.setTextColor(Color.parseColor(str2));
                            button2.setTextColor(Color.parseColor(str2));
                            textView3.setTextColor(Color.parseColor(str2));
                        }
                    }

                    if (str != null && str.length() > 0) {
                        button.setBackgroundColor(Color.parseColor(str));
                        button2.setBackgroundColor(Color.parseColor(str));
                        relativeLayout.setBackgroundColor(Color.parseColor(str));
                    }
                } catch (Exception e_12) {
                    e_12.printStackTrace();
                }

                // Centered (17) in the window that holds settingsFab.
                PanActivity.this.datePopup.showAtLocation(PanActivity.this.settingsFab, 17, 0, 0);
                button.setOnClickListener(new PanSearchClickListener(PanActivity.this));
                // Clear is given only the from-date view; the to-date view and the account input
                // are not passed to it.
                button2.setOnClickListener(new ClearTextClickListener(textView));
                relativeLayout.setOnClickListener(new PanPopupDismissClickListener(PanActivity.this));
                new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                com.shagi.materialdatepicker.date.b_2.H(new PanDatePickerCallback(PanActivity.this, textView))
                        .J(PanActivity.this.getResources().getColor(com.ixdenia.R.color.colorPrimary));
                // Both date views get handlers that receive both text views, so either handler can
                // update the from and to dates together.
                textView.setOnClickListener(new PanDateOfBirthClickListener(PanActivity.this, textView, textView2));
                textView2.setOnClickListener(new PanDateClickListener(PanActivity.this, textView, textView2));
            }
        });

        // Before opening the sort sheet, each stored sort button's text turns #000000 when checked
        // and #7f7f7f when not, so the current choice stands out; the fab menu is collapsed first.
        this.fabEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PanActivity.this.nameAscButton.isChecked()) {
                    PanActivity.this.nameAscButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    PanActivity.this.nameAscButton.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (PanActivity.this.balanceButton.isChecked()) {
                    PanActivity.this.balanceButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    PanActivity.this.balanceButton.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (PanActivity.this.memberIdButton.isChecked()) {
                    PanActivity.this.memberIdButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    PanActivity.this.memberIdButton.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (PanActivity.this.outstandingButton.isChecked()) {
                    PanActivity.this.outstandingButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    PanActivity.this.outstandingButton.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (PanActivity.this.salesButton.isChecked()) {
                    PanActivity.this.salesButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    PanActivity.this.salesButton.setTextColor(Color.parseColor("#7f7f7f"));
                }
                PanActivity.this.hideResultViews();
                Dialog dialog = PanActivity.this.sortDialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        // Toggles the fab menu: when collapsed it shows only the photo layout, keeps the edit
        // layout invisible and removes the list and table layouts from the layout, then marks the
        // menu expanded; when expanded, hideResultViews collapses it.
        this.settingsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PanActivity.this.fabExpanded) {
                    PanActivity.this.hideResultViews();
                } else {
                    PanActivity.this.fabEditLayout.setVisibility(View.INVISIBLE);
                    PanActivity.this.fabPhotoLayout.setVisibility(View.VISIBLE);
                    PanActivity.this.listViewLayout.setVisibility(View.GONE);
                    PanActivity.this.tableViewLayout.setVisibility(View.GONE);
                    PanActivity.this.fabExpanded = true;
                }
            }
        });
        // The screen starts with the fab menu collapsed and the flag false.
        this.hideResultViews();
        this.viewMode.equals("");
        this.loadReport();
        try {
            String text = PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            // A "#ffffff" font color turns the no-data and fab labels black and leaves the title
            // unchanged; any other value is applied to the title as well.
            if (text2 != null && text2.length() > 0) {
                if (text2.equals("#ffffff")) {
                    this.noDataText.setTextColor(Color.parseColor("#000000"));
                    this.editLabel.setTextColor(Color.parseColor("#000000"));
                    this.photoLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    this.titleText.setTextColor(Color.parseColor(text2));
                    this.noDataText.setTextColor(Color.parseColor(text2));
                    this.editLabel.setTextColor(Color.parseColor(text2));
                    this.photoLabel.setTextColor(Color.parseColor(text2));
                }
            }

            // The background color tints the toolbar and all three fabs; a bad color string ends
            // the try block and the remaining views keep their defaults.
            if (text != null && text.length() > 0) {
                this.toolbar.setBackgroundColor(Color.parseColor(text));
                this.settingsFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(text)));
                this.editFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(text)));
                this.photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(text)));
            }

        } catch (Exception e_14) {
            e_14.printStackTrace();
        }
    }

    /**
     * Each handled case hides the sort sheet, clears the arrow on the other sort buttons, and
     * picks the direction from the parity of its counter. In table mode it re-sorts reportRows and
     * rebuilds header and rows; otherwise it re-sorts and refreshes the adapter and scrolls to the
     * top. Example for balance: with balanceSortCount 0 the rows are sorted by TopupComparator and
     * get the up arrow, the count becomes 1, and the next checked tap uses TopupDescComparator
     * with the down arrow. Radio button ids not listed here fall to default and do nothing.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // Balance sorts on the "topup" key, and only a checked click hides the sheet.
            case com.ixdenia.R.id.balanceRadioButton:
                if (checked) {
                    this.sortDialog.hide();
                    if (this.balanceSortCount % 2 == 0) {
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                // The table branch runs inside a try, so a comparator exception
                                // such as a NumberFormatException on a non-numeric "topup" is
                                // printed and the table keeps its previous contents.
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new TopupComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_1) {
                                e_1.printStackTrace();
                            }
                        } else if (this.reportRows != null && this.reportRows.size() > 0) {
                            Collections.sort(this.reportRows, new TopupComparator());
                            this.adapter.notifyDataSetChanged();
                            this.recyclerView.scrollToPosition(0);
                        }
                    } else {
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new TopupDescComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_2) {
                                e_2.printStackTrace();
                            }
                        } else if (this.reportRows != null && this.reportRows.size() > 0) {
                            Collections.sort(this.reportRows, new TopupDescComparator());
                            this.adapter.notifyDataSetChanged();
                            this.recyclerView.scrollToPosition(0);
                        }
                    }

                    this.balanceSortCount++;
                }
                return;
            // Member-id sorting works on the "userid" text; unlike balance, the sheet is hidden
            // even when the click leaves the button unchecked.
            case com.ixdenia.R.id.memberidRadioButton:
                this.sortDialog.hide();
                if (checked) {
                    if (this.memberIdSortCount % 2 == 0) {
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new UserIdComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_3) {
                                e_3.printStackTrace();
                            }
                        } else {
                            // Builds each comparison key from the userid's first character,
                            // uppercased and shifted when outside A-Z, combined through
                            // ListSteps.builderOf and StringUtils.appendFrom with the userid at
                            // offset 1. Ascending order comes from key.compareTo(key1).
                            Collections.sort(this.reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public final int compare(HashMap<String, String> stringStringHashMap,
                                                         HashMap<String, String> stringStringHashMap1) {
                                    // A first character outside A-Z is shifted past 'Z' so such entries sort after letters
                                    int first = Character.toUpperCase(stringStringHashMap.get("userid").charAt(0));
                                    if (first < 65 || first > 90) {
                                        // Example: '7' is 55, below 65, so it becomes 145 and
                                        // lands above 'Z' (90); a lowercase 'b' is uppercased to
                                        // 66 first and stays as it is.
                                        first = (char) (first + 90);
                                    }
                                    // An empty userid makes charAt(0) throw
                                    // StringIndexOutOfBoundsException, and in this list branch it
                                    // is not caught.
                                    int first1 = Character.toUpperCase(stringStringHashMap1.get("userid").charAt(0));
                                    if (first1 < 65 || first1 > 90) {
                                        first1 = (char) (first1 + 90);
                                    }
                                    String key = StringUtils.appendFrom(stringStringHashMap.get("userid"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first));
                                    String key1 = StringUtils.appendFrom(stringStringHashMap1.get("userid"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first1));
                                    PanActivity.this.adapter.notifyDataSetChanged();
                                    PanActivity.this.recyclerView.scrollToPosition(0);
                                    return key.compareTo(key1);
                                }
                            });
                        }
                    } else {
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new UserIdOrderComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_4) {
                                e_4.printStackTrace();
                            }
                        } else {
                            // Same key construction as the ascending comparator, but
                            // key1.compareTo(key) reverses the order for odd counts.
                            Collections.sort(this.reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public final int compare(HashMap<String, String> stringStringHashMap,
                                                         HashMap<String, String> stringStringHashMap1) {
                                    int first = Character.toUpperCase(stringStringHashMap.get("userid").charAt(0));
                                    if (first < 65 || first > 90) {
                                        first = (char) (first + 90);
                                    }
                                    int first1 = Character.toUpperCase(stringStringHashMap1.get("userid").charAt(0));
                                    if (first1 < 65 || first1 > 90) {
                                        first1 = (char) (first1 + 90);
                                    }
                                    String key = StringUtils.appendFrom(stringStringHashMap.get("userid"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first));
                                    String key1 = StringUtils.appendFrom(stringStringHashMap1.get("userid"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first1));
                                    PanActivity.this.adapter.notifyDataSetChanged();
                                    PanActivity.this.recyclerView.scrollToPosition(0);
                                    return key1.compareTo(key);
                                }
                            });
                        }
                    }

                    this.memberIdSortCount++;
                }
                return;
            // Name sorting uses the "name" key. Here the even count uses NameOrderComparator in
            // table mode and a descending key1.compareTo(key) in list mode, with the down arrow;
            // the odd count gives ascending order with the up arrow.
            case com.ixdenia.R.id.nameAscRadionButton:
                this.sortDialog.hide();
                if (checked) {
                    if (this.nameSortCount % 2 == 0) {
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new NameOrderComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_5) {
                                e_5.printStackTrace();
                            }
                        } else {
                            Collections.sort(this.reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public final int compare(HashMap<String, String> stringStringHashMap,
                                                         HashMap<String, String> stringStringHashMap1) {
                                    // Same first-character adjustment as the userid comparators:
                                    // characters outside A-Z move 90 places up, so a name starting
                                    // with a digit or symbol sorts after names starting with a
                                    // letter.
                                    int first = Character.toUpperCase(stringStringHashMap.get("name").charAt(0));
                                    if (first < 65 || first > 90) {
                                        first = (char) (first + 90);
                                    }
                                    int first1 = Character.toUpperCase(stringStringHashMap1.get("name").charAt(0));
                                    if (first1 < 65 || first1 > 90) {
                                        first1 = (char) (first1 + 90);
                                    }
                                    String key = StringUtils.appendFrom(stringStringHashMap.get("name"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first));
                                    String key1 = StringUtils.appendFrom(stringStringHashMap1.get("name"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first1));
                                    PanActivity.this.adapter.notifyDataSetChanged();
                                    PanActivity.this.recyclerView.scrollToPosition(0);
                                    return key1.compareTo(key);
                                }
                            });
                        }
                    } else {
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new NameSortComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_6) {
                                e_6.printStackTrace();
                            }
                        } else {
                            Collections.sort(this.reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public final int compare(HashMap<String, String> stringStringHashMap,
                                                         HashMap<String, String> stringStringHashMap1) {
                                    int first = Character.toUpperCase(stringStringHashMap.get("name").charAt(0));
                                    if (first < 65 || first > 90) {
                                        first = (char) (first + 90);
                                    }
                                    int first1 = Character.toUpperCase(stringStringHashMap1.get("name").charAt(0));
                                    if (first1 < 65 || first1 > 90) {
                                        first1 = (char) (first1 + 90);
                                    }
                                    String key = StringUtils.appendFrom(stringStringHashMap.get("name"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first));
                                    String key1 = StringUtils.appendFrom(stringStringHashMap1.get("name"), 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf((char) first1));
                                    PanActivity.this.adapter.notifyDataSetChanged();
                                    PanActivity.this.recyclerView.scrollToPosition(0);
                                    // Ascending for the odd count: key.compareTo(key1).
                                    return key.compareTo(key1);
                                }
                            });
                        }
                    }

                    this.nameSortCount++;
                }
                return;
            // Outstanding sorting compares the "reversal" values as numbers: ReversalComparator
            // ascending for even counts and ReversalDescComparator for odd ones.
            case com.ixdenia.R.id.outstandingRadioButton:
                if (checked) {
                    this.sortDialog.hide();
                    if (this.outstandingSortCount % 2 == 0) {
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new ReversalComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_7) {
                                e_7.printStackTrace();
                            }
                        } else {
                            Collections.sort(this.reportRows, new ReversalComparator());
                            this.adapter.notifyDataSetChanged();
                            this.recyclerView.scrollToPosition(0);
                        }
                    } else {
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new ReversalDescComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_8) {
                                e_8.printStackTrace();
                            }
                        } else {
                            Collections.sort(this.reportRows, new ReversalDescComparator());
                            this.adapter.notifyDataSetChanged();
                            this.recyclerView.scrollToPosition(0);
                        }
                    }
                    this.outstandingSortCount++;
                }
                return;
            // Sales sorting compares the "sales" values as numbers with SalesComparator or
            // SalesDescComparator.
            case com.ixdenia.R.id.salesradiobutton:
                if (checked) {
                    this.sortDialog.hide();
                    // Sales sorting shares its toggle counter with the outstanding sort
                    if (this.outstandingSortCount % 2 == 0) {
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new SalesComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_9) {
                                e_9.printStackTrace();
                            }
                        } else {
                            Collections.sort(this.reportRows, new SalesComparator());
                            this.adapter.notifyDataSetChanged();
                            this.recyclerView.scrollToPosition(0);
                        }
                    } else {
                        this.nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ixdenia.R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.prefEquals(this.prefs, "clickaction", "table")) {
                            try {
                                if (this.reportRows.size() > 0 && this.reportRows != null) {
                                    Collections.sort(this.reportRows, new SalesDescComparator());
                                    this.dataTable.removeAllViews();
                                    this.renderHeader();
                                    this.renderRows();
                                } else {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e_10) {
                                e_10.printStackTrace();
                            }
                        } else {
                            Collections.sort(this.reportRows, new SalesDescComparator());
                            this.adapter.notifyDataSetChanged();
                            this.recyclerView.scrollToPosition(0);
                        }
                    }
                    // This increment also moves the outstanding button's next direction.
                    this.outstandingSortCount++;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Collapses the fab menu: the four option layouts become INVISIBLE, so they keep their space,
     * the main fab gets its settings icon back and the expanded flag is cleared.
     */
    public final void hideResultViews() {
        this.listViewLayout.setVisibility(View.INVISIBLE);
        this.tableViewLayout.setVisibility(View.INVISIBLE);
        this.fabEditLayout.setVisibility(View.INVISIBLE);
        this.fabPhotoLayout.setVisibility(View.INVISIBLE);
        this.settingsFab.setImageResource(com.ixdenia.R.drawable.ic_settings_black_24dp);
        this.fabExpanded = false;
    }

    /**
     * Creates and shows a new dialog on every call and stores it in progressDialog, replacing any
     * earlier reference; callers close it through that field.
     */
    public final void showProgress() {
        this.progressDialog = new ProgressDialog2(this);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessageText("While Processing");
        this.progressDialog.show();
    }

    /**
     * Builds a new error dialog with an empty title and the message field, or "Connectivity
     * Issue,Please Check your Internet" when message is null or empty. Its only button is OK,
     * which closes it through ErrorDialogListener.
     */
    public final void showErrorDialog() {
        this.errorDialog = new ErrorDialog(this);
        this.errorDialog.setTitleText("");
        BaseDialog dialog = this.errorDialog;
        if (this.message != null && this.message.length() > 0) {
            dialog.setMessage(this.message);
        } else {
            dialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new ErrorDialogListener());
        this.errorDialog.show();
    }

    /** OK on the error dialog only closes it. */
    public final class ErrorDialogListener implements app.callback.DismissCallback {
        @Override
        public void onAction() {
            PanActivity.this.errorDialog.dismiss();
        }
    }

    /**
     * super runs first, then viewMode is cleared.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.viewMode = "";
    }

    /**
     * Posts the stored "encdatasub" value as the multipart part "encdata" to the URL stored under
     * "redirecturlsub", then reads the first link from the HTML reply. The link is saved as
     * "linkurlsub" and opened in a custom tab when the stored "broswersub" value is "OUT",
     * otherwise Panurlredirect is started. The reply travels from doInBackground to onPostExecute
     * through this task's response field.
     */
    public final class RedirectTask extends AsyncTask<Void, Void, String> {
        /**
         * Starts as "" and stays so if the post throws, which makes onPostExecute find no link and
         * show the error dialog.
         */
        public String response = "";

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            int state = PanActivity.INITIAL_STATE;
            // The progress dialog shown here is closed in onPostExecute on both its success and
            // error paths.
            PanActivity.this.showProgress();
        }

        @Override
        protected final String doInBackground(Void... voidArr) {
            try {
                System.out.println("In Background...");
                // Applies to the background thread this task runs on, because doInBackground is
                // executed off the main thread.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String text = PrefsStore.getText("redirecturlsub");
                    HttpPost httpPost = new HttpPost(text);
                    CompositeSslSocketFactory sslSocketFactory = new CompositeSslSocketFactory();
                    BasicHttpParams basicHttpParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(basicHttpParams, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(basicHttpParams, "UTF-8");
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
                    // The connection manager knows two schemes: plain sockets on port 80 for http
                    // and CompositeSslSocketFactory on port 443 for https.
                    schemeRegistry.register(new Scheme("http", plainSocketFactory, 80));
                    schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
                    ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(basicHttpParams, schemeRegistry);
                    HttpClient defaultHttpClient = new DefaultHttpClient(connManager, basicHttpParams);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    String encData = PrefsStore.getText("encdatasub");
                    multipartEntity.addPart("encdata", new wl.c_2(encData));
                    httpPost.setEntity(multipartEntity);
                    HttpResponse execute = defaultHttpClient.execute(httpPost);
                    // With a null HttpResponse the text "Error Try Again Later" is stored; it
                    // holds no anchor, so it ends up in the error branch of onPostExecute.
                    this.response = execute != null ? EntityUtils.toString(execute.getEntity()) : "Error Try Again Later";
                } catch (SocketException socketException) {
                    socketException.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is always null; onPostExecute reads this.response and ignores its
            // argument.
            return null;
        }

        @Override
        protected final void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                // The HTML reply replaces the report JSON in the activity's response field before
                // jsoup parses it.
                Document document = org.jsoup.Jsoup.parse(PanActivity.this.response = this.response);
                Log.d("panrepsonse", "" + PanActivity.this.response);
                Elements elements = document.select("a");
                // first() is null when the reply has no <a> element; the following attr call then
                // throws, and the catch below shows "Something went wrong, please try again.".
                Element link = elements.first();
                Log.d("browser", "" + PrefsStore.getText("browsersub"));
                Log.d("browser", "" + link.attr("href"));
                PanActivity.this.prefs.putText("linkurlsub", link.attr("href"));
                // Only the exact value "OUT" under the "broswersub" key opens the link in a custom
                // tab; any other value, including an unset one, starts Panurlredirect instead.
                if (PrefsStore.getText("broswersub").equals("OUT")) {
                    String text = PrefsStore.getText("linkurlsub");
                    TabIntent.Builder builder = new TabIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(PanActivity.this, com.ixdenia.R.color.colorAccent));
                    // A VIEW intent is filled by hand with the custom-tabs extras: a null session
                    // binder when no session extra exists, instant apps enabled, a toolbar color
                    // only when ColorParams has one, and share state 0.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    ColorParams colorSchemeParams = new ColorParams();
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Integer num = colorSchemeParams.toolbarColor;
                    Bundle bundle2 = new Bundle();
                    if (num != null) {
                        bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num);
                    }
                    intent.putExtras(bundle2);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    TabIntent customTabsIntent = new TabIntent(intent);
                    BitmapFactory.decodeResource(PanActivity.this.getResources(), com.ixdenia.R.drawable.starcommunicationslogo);
                    Intent intent2 = customTabsIntent.intent;
                    intent2.setData(Uri.parse(PrefsStore.getText("linkurlsub")));
                    // Android 12 and later require FLAG_IMMUTABLE
                    // or FLAG_MUTABLE when creating a PendingIntent.
                    PendingIntent.getActivity(PanActivity.this, 100, intent2, PendingIntent.FLAG_IMMUTABLE);
                    builder.applyDefaults();
                    // The tab that opens comes from builder, with the colorAccent toolbar set
                    // earlier, and shows the link read into text from "linkurlsub".
                    builder.build().launchUrl(PanActivity.this, Uri.parse(text));
                } else {
                    // Other modes hand over to Panurlredirect; the link is already stored under
                    // "linkurlsub" at this point.
                    PanActivity.this.startActivity(new Intent(PanActivity.this, Panurlredirect.class));
                }
                // The progress dialog from onPreExecute is closed after the link has been handed
                // on, or below when the post failed or its reply has no link.
                PanActivity.this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                PanActivity.this.progressDialog.dismiss();
                PanActivity.this.message = "Something went wrong, please try again.";
                PanActivity.this.showErrorDialog();
            }
        }
    }

    /**
     * Same flow as RedirectTask with other keys: posts the stored "encdata" value to the URL under
     * "urlget", saves the first link of the reply as "otp_link", opens it in a custom tab when
     * "broswer" is "OUT", and otherwise starts SloansUrlActivity.
     */
    public final class OtpLinkTask extends AsyncTask<Void, Void, String> {
        public String response = "";

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            int state = PanActivity.INITIAL_STATE;
            PanActivity.this.showProgress();
        }

        @Override
        protected final String doInBackground(Void... voidArr) {
            try {
                System.out.println("In Background...");
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String text = PrefsStore.getText("urlget");
                    HttpPost httpPost = new HttpPost(text);
                    CompositeSslSocketFactory sslSocketFactory = new CompositeSslSocketFactory();
                    BasicHttpParams basicHttpParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(basicHttpParams, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(basicHttpParams, "UTF-8");
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
                    schemeRegistry.register(new Scheme("http", plainSocketFactory, 80));
                    schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
                    ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(basicHttpParams, schemeRegistry);
                    HttpClient defaultHttpClient = new DefaultHttpClient(connManager, basicHttpParams);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    String encData = PrefsStore.getText("encdata");
                    multipartEntity.addPart("encdata", new wl.c_2(encData));
                    httpPost.setEntity(multipartEntity);
                    HttpResponse execute = defaultHttpClient.execute(httpPost);
                    // A null HttpResponse stores "Error Try Again Later", which has no link and so
                    // leads to the error dialog in onPostExecute.
                    this.response = execute != null ? EntityUtils.toString(execute.getEntity()) : "Error Try Again Later";
                } catch (SocketException socketException) {
                    socketException.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always null; the reply is carried by this task's response field.
            return null;
        }

        @Override
        protected final void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                Document document = org.jsoup.Jsoup.parse(PanActivity.this.response = this.response);
                Log.d("panrepsons", "" + PanActivity.this.response);
                Elements elements = document.select("a");
                // No <a> in the reply makes link null, so the attr call throws and the catch shows
                // the error dialog.
                Element link = elements.first();
                PanActivity.this.prefs.putText("otp_link", link.attr("href"));
                // Only the exact value "OUT" under "broswer" chooses the custom tab; other values
                // start SloansUrlActivity.
                if (PrefsStore.getText("broswer").equals("OUT")) {
                    String text = PrefsStore.getText("otp_link");
                    TabIntent.Builder builder = new TabIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(PanActivity.this, com.ixdenia.R.color.colorAccent));
                    Intent intent = new Intent("android.intent.action.VIEW");
                    ColorParams colorSchemeParams = new ColorParams();
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Integer num = colorSchemeParams.toolbarColor;
                    Bundle bundle2 = new Bundle();
                    if (num != null) {
                        bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num);
                    }
                    intent.putExtras(bundle2);
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    TabIntent customTabsIntent = new TabIntent(intent);
                    BitmapFactory.decodeResource(PanActivity.this.getResources(), com.ixdenia.R.drawable.starcommunicationslogo);
                    Intent intent2 = customTabsIntent.intent;
                    intent2.setData(Uri.parse(PrefsStore.getText("otp_link")));
                    PendingIntent.getActivity(PanActivity.this, 100, intent2, PendingIntent.FLAG_IMMUTABLE);
                    builder.applyDefaults();
                    builder.build().launchUrl(PanActivity.this, Uri.parse(text));
                } else {
                    PanActivity.this.startActivity(new Intent(PanActivity.this, SloansUrlActivity.class));
                }
                PanActivity.this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                PanActivity.this.progressDialog.dismiss();
                PanActivity.this.message = "Something went wrong, please try again.";
                PanActivity.this.showErrorDialog();
            }
        }
    }

    /**
     * Receives row actions from ReportAdapter3. Only onPaymentStarted does work: the value "pdf"
     * in the second argument downloads an invoice, and any other value is used as a transaction id
     * for a "PAN_Apply" view request.
     */
    public final class ReportClickListener implements RechargeCallback {

        @Override
        public final void onPaymentStarted(int int_1, String string2, String string3, String string4, String string5) {
            Log.d("url1", "" + string2);
            Log.d("url2", "" + string3);
            Log.d("url3", "" + string4);
            // Invoice URL is the stored "domain" value, then "invoice?txnid=", then the Base64
            // text of the stored "guide" value, encoded with flag 0 (DEFAULT) from its UTF-8
            // bytes.
            if (string2.equals("pdf")) {
                byte[] bytes = PrefsStore.getText("guide").getBytes(StandardCharsets.UTF_8);
                PanActivity.this.encodedInvoice = Base64.encodeToString(bytes, 0);
                Base64.encodeToString(bytes, 0);
                // Same permission ladder as the guide button: below API 23 download at once, from
                // 33 the READ_MEDIA permissions, otherwise both storage permissions must be
                // granted; each request uses code 200 and does not start the download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!DashboardHelper.hasMediaPermissions()) {
                            PanActivity.this.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 200);
                        } else {
                            // The progress dialog stays open after the download is queued; this
                            // method does not close it.
                            PanActivity.this.showProgress();
                            StringBuilder stringBuilder = new StringBuilder();
                            PrefsHelper.appendPref(PanActivity.this.prefs, "domain", stringBuilder, "invoice?txnid=");
                            String str3 = PrefsHelper.appendAndBuild(PanActivity.this.encodedInvoice, stringBuilder);
                            PanActivity.this.downloadManager = (DownloadManager) PanActivity.this.getApplicationContext().getSystemService("download");
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str3));
                            request.setTitle(PrefsStore.getText("guide"));
                            PanActivity.this.downloadManager.enqueue(request);
                        }
                    } else if (ContextCompat.checkSelfPermission(PanActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(PanActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        PanActivity.this.showProgress();
                        StringBuilder stringBuilder = new StringBuilder();
                        PrefsHelper.appendPref(PanActivity.this.prefs, "domain", stringBuilder, "invoice?txnid=");
                        String str3 = PrefsHelper.appendAndBuild(PanActivity.this.encodedInvoice, stringBuilder);
                        PanActivity.this.downloadManager = (DownloadManager) PanActivity.this.getApplicationContext().getSystemService("download");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str3));
                        request.setTitle(PrefsStore.getText("guide"));
                        PanActivity.this.downloadManager.enqueue(request);
                    } else {
                        PanActivity.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                    }
                } else {
                    PanActivity.this.showProgress();
                    StringBuilder stringBuilder = new StringBuilder();
                    PrefsHelper.appendPref(PanActivity.this.prefs, "domain", stringBuilder, "invoice?txnid=");
                    String str = PrefsHelper.appendAndBuild(PanActivity.this.encodedInvoice, stringBuilder);
                    Log.d("baseurlwww", "" + str);
                    PanActivity.this.downloadManager = (DownloadManager) PanActivity.this.getApplicationContext().getSystemService("download");
                    DownloadManager.Request request1 = new DownloadManager.Request(Uri.parse(str));
                    request1.setTitle(PrefsStore.getText("guide"));
                    PanActivity.this.downloadManager.enqueue(request1);
                }

            } else {
                // The id is stored first so the FormSteps call below can read it back as the
                // form's "Txnid".
                PanActivity.this.prefs.putText("txnidvalue", string2);
                // This wait dialog comes from DialogManager, not showProgress, so the
                // progressDialog field is not touched.
                DialogManager.getInstance().showInfo(PanActivity.this, "Please Wait", "While Processing");
                HashMap hashMap = new HashMap();
                // Form type "PAN_Apply" with btype "View", the fixed admin id, the stored user,
                // role and token, and the literal app version "2.8.9".
                hashMap.put("type", "PAN_Apply");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(PanActivity.this.prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
                hashMap.put("admin_id", "10001");
                hashMap.put("btype", "View");
                FormSteps.putPref(PanActivity.this.prefs, "txnidvalue", hashMap, "Txnid");
                FormSteps.putPref(PanActivity.this.prefs, "roleid", hashMap, "roleid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(PanActivity.this.prefs, "token", hashMap, "token", "appversion", "2.8.9");
                // The form also receives DashboardHelper.requestCode under "appversioncode", and
                // the reply goes to a SubRedirectResponseCallback created with this activity.
                androidx.appcompat.app.ScreenSteps.putAndPostForm(hashMap, "appversioncode", DashboardHelper.requestCode, hashMap)
                        .X(new SubRedirectResponseCallback(PanActivity.this));
            }
        }

        /**
         * The remaining RechargeCallback events have empty bodies and are ignored on this screen.
         */
        @Override
        public final void onRechargeResult(int int_1, String string2) {
        }

        @Override
        public final void onSubmitted(int int_1, String string2, String string3) {
        }

        @Override
        public final void onOrderCreated(int int_1, String string2, String string3, String string4, String string5, List<Map> list_1) {
        }

        @Override
        public final void onPageLoaded(int int_1) {
        }
    }

    /**
     * Ascending numeric order of the "topup" values after removing thousands separators; for
     * example "1,250.50" becomes 1250.5 and sorts after "999". A missing key throws a
     * NullPointerException and non-numeric text a NumberFormatException.
     */
    public final class TopupComparator implements Comparator<HashMap<String, String>> {
        @Override
        public final int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> stringStringHashMap1) {
            Double double_1 = Double.valueOf(stringStringHashMap.get("topup").replace(",", ""));
            Double double_2 = Double.valueOf(stringStringHashMap1.get("topup").replace(",", ""));
            // Reduces Double.compareTo to -1, 0 or 1. That method places NaN above every number
            // and -0.0 below 0.0.
            return double_1.compareTo(double_2) < 0 ? -1 : (double_1.compareTo(double_2) > 0 ? 1 : 0);
        }
    }

    /**
     * Ascending numeric order of "reversal" after removing commas, so "10" comes before "2,000",
     * where plain text order would put "10" after "2,000".
     */
    public final class ReversalComparator implements Comparator<HashMap<String, String>> {
        @Override
        public final int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> stringStringHashMap1) {
            Double double_1 = Double.valueOf(stringStringHashMap.get("reversal").replace(",", ""));
            Double double_2 = Double.valueOf(stringStringHashMap1.get("reversal").replace(",", ""));
            return double_1.compareTo(double_2) < 0 ? -1 : (double_1.compareTo(double_2) > 0 ? 1 : 0);
        }
    }

    /**
     * Ascending numeric order of "sales" after removing commas; equal values return 0, so
     * Collections.sort, which is stable, keeps their current relative order.
     */
    public final class SalesComparator implements Comparator<HashMap<String, String>> {
        @Override
        public final int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> stringStringHashMap1) {
            Double double_1 = Double.valueOf(stringStringHashMap.get("sales").replace(",", ""));
            Double double_2 = Double.valueOf(stringStringHashMap1.get("sales").replace(",", ""));
            return double_1.compareTo(double_2) < 0 ? -1 : (double_1.compareTo(double_2) > 0 ? 1 : 0);
        }
    }

    /**
     * Descending "sales": the operands are swapped in the comparison, so 500 comes before 20.
     */
    public final class SalesDescComparator implements Comparator<HashMap<String, String>> {
        @Override
        public final int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> stringStringHashMap1) {
            Double double_1 = Double.valueOf(stringStringHashMap.get("sales").replace(",", ""));
            Double double_2 = Double.valueOf(stringStringHashMap1.get("sales").replace(",", ""));
            return double_2.compareTo(double_1) < 0 ? -1 : (double_2.compareTo(double_1) > 0 ? 1 : 0);
        }
    }

    /**
     * Descending "reversal", with commas removed before parsing and the operands swapped.
     */
    public final class ReversalDescComparator implements Comparator<HashMap<String, String>> {
        @Override
        public final int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> stringStringHashMap1) {
            Double double_1 = Double.valueOf(stringStringHashMap.get("reversal").replace(",", ""));
            Double double_2 = Double.valueOf(stringStringHashMap1.get("reversal").replace(",", ""));
            return double_2.compareTo(double_1) < 0 ? -1 : (double_2.compareTo(double_1) > 0 ? 1 : 0);
        }
    }

    /**
     * Descending "topup", with commas removed and the operands swapped; for example "2,000" comes
     * before "150".
     */
    public final class TopupDescComparator implements Comparator<HashMap<String, String>> {
        @Override
        public final int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> stringStringHashMap1) {
            Double double_1 = Double.valueOf(stringStringHashMap.get("topup").replace(",", ""));
            Double double_2 = Double.valueOf(stringStringHashMap1.get("topup").replace(",", ""));
            return double_2.compareTo(double_1) < 0 ? -1 : (double_2.compareTo(double_1) > 0 ? 1 : 0);
        }
    }
}
