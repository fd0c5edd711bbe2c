/*
 * Shows a server report either as a card list in a RecyclerView or as a TableLayout built in code,
 * with a summary of totals, a bottom sheet of sort options and a popup for filtering by date and
 * account. loadReport sends the current filters and page number. Its callback turns the reply's
 * "data" array into reportRows, saves the guide settings to prefs, and then rebuilds either the
 * table (addTableHeader then addTableRows) or the list adapter, depending on the stored
 * "clickaction" value. onRadioButtonClicked sorts that same reportRows list in place and redraws
 * it, reversing the direction on each tap through a per-field counter. The guide button and the
 * adapter's invoice callback both check permissions and then hand a URL to DownloadManager, and
 * one progress dialog field is shared by all these flows.
 */
package com.ixdenia.pancms;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;

import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.cms.widget.BookingDateClickListener;
import app.cms.widget.ClearTextClickListener2;
import app.cms.widget.CmsCancelClickListener;
import app.cms.widget.CmsDismissClickListener;
import app.cms.widget.CmsDismissListener;
import app.cms.widget.CmsPopupDismissListener;
import app.cms.widget.CmsResponseCallback;
import app.cms.widget.CmsSearchClickListener;
import app.cms.widget.DatePickerOpener;
import app.cms.widget.DownloadCompleteReceiver;
import app.cms.widget.EmptyDismissListener;
import app.cms.widget.ProgressBarImageListener;
import app.cms.widget.ToDateClickListener;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.ReportAdapter3;
import extractor.ExtractorsFactory;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import media.BandwidthMeterImpl;
import media.UserAgentDataSource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import source.VideoMediaSource;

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

/**
 * Almost every field is public, and the activity passes itself to many listener objects, so those
 * objects get direct access to this state.
 */
public class CmsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RelativeLayout reportContainer;
    public String message;
    /**
     * Sent as "page" with each request. The history button resets it to 1, and for action "0" and
     * unknown replies the no-data view is shown only while it is 1 or less.
     */
    public int pageNumber;
    public ReportAdapter3 adapter;
    public FontTextView noDataText;
    public LinearLayoutManager layoutManager;
    public VideoPlayer player;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;
    /**
     * Holds the rows of the latest reply, one map per "data" object. A new list is created at the
     * start of every reply, sorted in place by the sort handlers, and shared with the list
     * adapter.
     */
    public ArrayList<HashMap<String, String>> reportRows;
    public LinearLayout tableViewButton, listViewButton;
    public TableLayout reportTable;
    public LinearLayout summaryLayout, tableContainer;
    public HorizontalScrollView tableScroll;
    public TextView indexView, cellView;
    public int tableCountA;
    public int tableCountB;
    public int tableCountC;
    public int tableCountD;
    public int tableCountE;
    public int tableCountF;
    /**
     * fromDate starts as today's date in yyyy-MM-dd form and toDate starts empty. Both are sent
     * with every report request as "date" and "todate".
     */
    public String fromDate, toDate;
    public BottomSheetDialog sortSheet;
    public View sortView;
    public DownloadManager downloadManager;
    public TableRow currentRow;
    public Toolbar toolbar;
    /**
     * JSON text of the latest reply body. Action, message, data and total are all read from this
     * string.
     */
    public String responseBody;
    public Edittext_ipay accountInput;
    public Button_ipay newTransactionButton;
    public FontTextView titleText;
    /**
     * Sent as "account" with each request; it starts as an empty string.
     */
    public String accountFilter;

    public FloatingActionButton fab, editFab, photoFab;
    /**
     * True while the main FAB menu is open. The FAB click reads it to decide whether to expand or
     * collapse, and collapseFabs sets it back to false.
     */
    public boolean fabExpanded = false;
    public TextView editLabel, photoLabel;
    public LinearLayout editFabContainer, photoFabContainer;
    public TextView noDataView;
    public ImageView backButton;
    public ImageView depositHistoryButton;
    public Button_ipay guideButton;
    public PrefsStore prefs;
    /**
     * Base64 text of the stored guide value. The invoice callback sets it and then uses it as the
     * txnid query value.
     */
    public String encodedUrl = "";
    public RadioButton nameAscRadio, balanceRadio, memberIdRadio, outstandingRadio, salesRadio;
    /**
     * The view buttons set this to "table" or "card", and back or a toolbar tap clear it. Report
     * loading and sorting do not read it; they branch on the stored "clickaction" preference
     * instead.
     */
    public String viewMode = "";
    public PopupWindow imagePopup, datePopup;
    /**
     * Counts checked taps per sort field. An even count takes the first branch of that field's
     * case, so the direction alternates. For the name field, count 0 gives the downward arrow and
     * count 1 the upward one.
     */
    public int nameSortCount = 0, memberSortCount = 0, balanceSortCount = 0, outstandingSortCount = 0;
    public String lastAction = "";
    /**
     * Both this and lastAction are set to "firstcheck" when the filter popup opens.
     */
    public String actionState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panactivity);

        // Views are looked up once here and kept in fields, so the callbacks and listeners can
        // reach them after onCreate returns.
        reportContainer = (RelativeLayout) findViewById(R.id.ll_view);
        recyclerView = (RecyclerView) findViewById(R.id.daysalesreport);
        reportTable = (TableLayout) findViewById(R.id.daysalestable);
        editFab = (FloatingActionButton) findViewById(R.id.fabEdit);
        photoFab = (FloatingActionButton) findViewById(R.id.fabPhoto);
        editLabel = (TextView) findViewById(R.id.cvtEdit);
        photoLabel = (TextView) findViewById(R.id.cvtPhoto);
        newTransactionButton = (Button_ipay) findViewById(R.id.applypan);

        new DashboardHelper(CmsActivity.this);
        // One layout manager is made here and reused by every adapter that loadReport installs.
        // Every scroll listener added later therefore watches this same instance.
        layoutManager = new LinearLayoutManager(CmsActivity.this, LinearLayoutManager.VERTICAL, false);
        pageNumber = 1;

        prefs = new PrefsStore(CmsActivity.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        // The report area stays hidden until a reply with action "1" and a "data" array makes it
        // visible.
        reportContainer.setVisibility(View.GONE);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
        depositHistoryButton = (ImageView) findViewById(R.id.deposit_history);

        guideButton = (Button_ipay) findViewById(R.id.guidepan);
        // The guide button is shown only when a guide value is already stored. loadReport can save
        // a new value later, but visibility is decided only here.
        if (prefs.getText("guide").equals("")) {
            guideButton.setVisibility(View.GONE);
        } else {
            guideButton.setVisibility(View.VISIBLE);
        }
        // Picks the behaviour from the stored "contenttype". "image" shows the guide in a
        // full-screen popup, "video" streams it in a popup player, and any other value downloads
        // it with DownloadManager.
        guideButton.setOnClickListener(v -> {
            if (prefs.getText("contenttype").equals("image")) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View pchLayout = inflater.inflate(R.layout.dashboardimage, null);
                // The popup is kept in the public imagePopup field rather than a local, so the
                // listeners handed the activity can reach the popup that is open.
                this.imagePopup = new PopupWindow(pchLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                imagePopup.setTouchable(true);
                imagePopup.setOutsideTouchable(false);
                imagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                imagePopup.setAnimationStyle(R.style.PopupAnimation);
                imagePopup.getContentView().setFocusableInTouchMode(true);
                imagePopup.getContentView().setFocusable(true);
                imagePopup.setOnDismissListener(new EmptyDismissListener());
                imagePopup.showAtLocation(pchLayout, Gravity.CENTER, 0, 0);
                ProgressBar progressBar = pchLayout.findViewById(R.id.progressdashboard);
                ImageView imageView = pchLayout.findViewById(R.id.image);
                imageView.setVisibility(View.VISIBLE);
                RequestManager requestManager = com.bumptech.glide.Glide.with(CmsActivity.this);
                // Glide loads the stored guide value into the image view. The listener is given
                // this popup's progress bar.
                PrefsTableSteps.loadStoredImage(prefs, "guide", requestManager).listener(new ProgressBarImageListener(progressBar)).into(imageView);
                ImageView imageView1 = pchLayout.findViewById(R.id.closeBtn);
                imageView1.setOnClickListener(new CmsDismissClickListener(CmsActivity.this));

            } else if (prefs.getText("contenttype").equals("video")) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View pchLayout = inflater.inflate(R.layout.videoimage, null);
                this.imagePopup = new PopupWindow(pchLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                imagePopup.setTouchable(true);
                imagePopup.setOutsideTouchable(false);
                imagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                imagePopup.setAnimationStyle(R.style.PopupAnimation);
                imagePopup.getContentView().setFocusableInTouchMode(true);
                imagePopup.getContentView().setFocusable(true);
                imagePopup.showAtLocation(pchLayout, Gravity.CENTER, 0, 0);
                ProgressBar progressBar = pchLayout.findViewById(R.id.progressdashboard);
                SimpleExoPlayerView simpleExoPlayerView = pchLayout.findViewById(R.id.exo_player_view);
                ImageView imageView1 = pchLayout.findViewById(R.id.closeBtn);
                imageView1.setOnClickListener(new CmsCancelClickListener(CmsActivity.this));
                // Any exception while building the track selector, player or media source is
                // swallowed. The popup then stays open without playback.
                try {
                    BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
                    com.google.android.exoplayer2.trackselection.a_2.c_2 trackSelectionFactory =
                            new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0);
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
                    // player is a field, so the dismiss listener set below, which is handed the
                    // activity, can reach the player that was created.
                    player = VideoPlayerFactory.create(CmsActivity.this, trackSelector);
                    Uri uri = Uri.parse(prefs.getText("guide"));
                    UserAgentDataSource eDataSourceFactory = new UserAgentDataSource("exoplayer_video");
                    ExtractorsFactory extractorsFactory = new ExtractorsFactory();
                    VideoMediaSource mediaSourece = new VideoMediaSource(uri, eDataSourceFactory, extractorsFactory);
                    simpleExoPlayerView.setPlayer(player);
                    player.prepare(mediaSourece);
                    player.setPlayWhenReady(true);
                } catch (Exception e) {
                }
                // The dismiss listener is attached after the try block, so it is set whether or
                // not the player was created.
                imagePopup.setOnDismissListener(new CmsDismissListener(CmsActivity.this));
            } else {
                // There are three cases. Android 13 and later needs the three media read
                // permissions, Android 6 to 12 needs both storage permissions, and older versions
                // download at once. When a permission is missing, this tap only requests it with
                // code 200 and nothing is queued.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        boolean permissionGranted = hasMediaPermissions(CmsActivity.this);
                        if (!permissionGranted) {
                            this.requestPermissions(new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO}, 200);
                        } else {
                            // This method does not close the progress dialog it shows here.
                            showProgress();
                            String finalurl = prefs.getText("guide");
                            downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            // The stored guide value is used both as the download URL and as the
                            // request title.
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(finalurl));
                            request.setTitle(prefs.getText("guide"));

                            downloadManager.enqueue(request);
                        }
                    } else {
                        int write = ContextCompat.checkSelfPermission(CmsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int read = ContextCompat.checkSelfPermission(CmsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean permissionGranted = write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
                        if (!permissionGranted) {
                            this.requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                        } else {
                            showProgress();
                            String finalurl = prefs.getText("guide");
                            downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(finalurl));
                            request.setTitle(prefs.getText("guide"));

                            downloadManager.enqueue(request);
                        }

                    }
                } else {
                    showProgress();
                    String finalurl = prefs.getText("guide");
                    Log.d("baseurlwww", "" + finalurl);
                    downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(finalurl));
                    request.setTitle(prefs.getText("guide"));

                    downloadManager.enqueue(request);
                }

            }

        });

        backButton = (ImageView) findViewById(R.id.back_btn);
        editFabContainer = (LinearLayout) findViewById(R.id.layoutFabEdit);
        tableViewButton = (LinearLayout) findViewById(R.id.tableview);
        listViewButton = (LinearLayout) findViewById(R.id.listviewdata);
        photoFabContainer = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        tableScroll = findViewById(R.id.horizontalScrollView1);
        Button_ipay cardViewReport = (Button_ipay) findViewById(R.id.cardviewreport);
        final Button_ipay dayViewReport = (Button_ipay) findViewById(R.id.dayviewreport);


        // The sort sheet is built once and reused. The edit FAB entry shows it, and each sort case
        // hides it again.
        sortSheet = new BottomSheetDialog(CmsActivity.this);
        sortView = getLayoutInflater().inflate(R.layout.daysalessort, null);
        sortSheet.setContentView(sortView);
        sortSheet.setCanceledOnTouchOutside(true);
        sortSheet.hide();
        nameAscRadio = (RadioButton) sortView.findViewById(R.id.nameAscRadionButton);
        balanceRadio = (RadioButton) sortView.findViewById(R.id.balanceRadioButton);
        outstandingRadio = (RadioButton) sortView.findViewById(R.id.outstandingRadioButton);
        RadioButton nameDescRadio = (RadioButton) sortView.findViewById(R.id.nameDescRadionButton);
        memberIdRadio = (RadioButton) sortView.findViewById(R.id.memberidRadioButton);
        RadioButton memberIdDescRadio = (RadioButton) sortView.findViewById(R.id.memberidDescRadioButton);
        RadioButton balanceDescRadio = (RadioButton) sortView.findViewById(R.id.balanceDescRadioButton);
        RadioButton outstandingDescRadio = (RadioButton) sortView.findViewById(R.id.outstandingDescRadioButton);
        salesRadio = (RadioButton) sortView.findViewById(R.id.salesradiobutton);
        FontBoldTextView sortByText = (FontBoldTextView) sortView.findViewById(R.id.sortByText);
        newTransactionButton.setText("New Transaction");

        // The receiver is handed the activity and is registered for the system's download-complete
        // broadcast.
        DownloadCompleteReceiver onDownloadComplete = new DownloadCompleteReceiver(CmsActivity.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // flag 2 registers the receiver as exported, as the download provider runs as another
            // app
            registerReceiver(onDownloadComplete, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
        } else {
            registerReceiver(onDownloadComplete, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }

        // The button is hidden here, but it keeps its click listener.
        newTransactionButton.setVisibility(View.GONE);
        newTransactionButton.setOnClickListener(view -> {
            // The button disables itself before posting, so repeated taps do not send repeated
            // requests. Nothing in this class enables it again.
            newTransactionButton.setEnabled(false);
            DialogManager.getInstance().showInfo(CmsActivity.this, "Please Wait", "While Processing");


            // Request fields for the new-transaction call. ScreenSteps.putAndPostForm receives
            // this map together with the "appversioncode" key and DashboardHelper.appVersionCode,
            // and CmsResponseCallback handles the outcome.
            HashMap<String, String> params = new HashMap();
            params.put("type", "Airtel_CMS");
            params.put("userid", prefs.getText("userid"));
            params.put("eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("mobile", prefs.getText("mobile"));
            params.put("roleid", prefs.getText("roleid"));
            params.put("token", prefs.getText("token"));
            params.put("appversion", "2.8.9");
            ScreenSteps.putAndPostForm(params, "appversioncode", DashboardHelper.appVersionCode, params)
                    .X(new CmsResponseCallback(CmsActivity.this));

        });
        RadioGroup radioGroup = (RadioGroup) sortView.findViewById(R.id.radioGroup);

        Date date = new Date();
        // Formats today with the pattern yyyy-MM-dd. The first request therefore sends today as
        // "date" together with an empty "todate".
        fromDate = new SimpleDateFormat("yyyy-MM-dd").format(date);

        titleText.setText("CMS Report");

        summaryLayout = (LinearLayout) findViewById(R.id.ll_what_new);

        message = "";
        accountFilter = "";
        toDate = "";
        toolbar.setOnClickListener(v -> viewMode = "");
        backButton.setOnClickListener(v -> {
            viewMode = "";
            finish();
        });

        // Restarts from page 1 and empties the current adapter's list before reloading. The null
        // check covers a tap before any list-mode reply has created an adapter.
        depositHistoryButton.setOnClickListener(v -> {
              pageNumber = 1;
              if (adapter != null) {
              adapter.rows.clear();
              adapter.notifyDataSetChanged();
              }
              loadReport();
        });

        // Only switches which container is visible and clears the sort arrows and checks. Rows are
        // not rebuilt, so the table shows whatever the last table-mode load or sort produced.
        tableViewButton.setOnClickListener(v -> {
            nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nameAscRadio.setChecked(false);
            memberIdRadio.setChecked(false);
            balanceRadio.setChecked(false);
            outstandingRadio.setChecked(false);
            salesRadio.setChecked(false);
            viewMode = "table";
            tableContainer.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            collapseFabs();
        });
        // The list counterpart of the table button. It shows the RecyclerView with its current
        // adapter and leaves the stored "clickaction" unchanged.
        listViewButton.setOnClickListener(v -> {
            viewMode = "card";
            nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nameAscRadio.setChecked(false);
            memberIdRadio.setChecked(false);
            balanceRadio.setChecked(false);
            outstandingRadio.setChecked(false);
            salesRadio.setChecked(false);
            tableContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.GONE);
            collapseFabs();

        });

        prefs = new PrefsStore(CmsActivity.this);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        noDataText = (FontTextView) findViewById(R.id.txt_no_data);

        // Opens the full-screen filter popup with from and to date fields, an account input, and
        // apply and clear buttons. The popup is themed from the stored colours.
        photoFabContainer.setOnClickListener(v -> {
            actionState = "firstcheck";
            lastAction = "firstcheck";
            collapseFabs();
            LayoutInflater layoutInflater = getLayoutInflater();
            final View popupView = layoutInflater.inflate(R.layout.dayrecharges, null);
            RelativeLayout toolbar = popupView.findViewById(R.id.toolbar1);
            TextView fromDEt = (TextView) popupView.findViewById(R.id.from_date);
            TextView toDEt = (TextView) popupView.findViewById(R.id.to_date);
            // accountInput is a field so the apply listener, which is handed the activity, can
            // read the account text typed in this popup.
            accountInput = (Edittext_ipay) popupView.findViewById(R.id.account_no);
            Button applyFilter = (Button) popupView.findViewById(R.id.btn_apply);
            Button clearFilter = (Button) popupView.findViewById(R.id.clear);
            TextView backBtn = (TextView) popupView.findViewById(R.id.back_btn);

            String[] months = getResources().getStringArray(R.array.months);
            datePopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            datePopup.setTouchable(true);
            datePopup.setOutsideTouchable(true);
            datePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            datePopup.setAnimationStyle(R.style.PopupAnimation);
            datePopup.getContentView().setFocusableInTouchMode(true);
            datePopup.getContentView().setFocusable(true);
            backBtn.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
            String color, fntColor;
            try {
                color = prefs.getText("color");
                fntColor = prefs.getText("fontcolor");
                // A white font colour is not applied. The from-date text is set to black instead,
                // and the buttons keep their own text colours. Any other non-empty value is
                // applied to the date text and all three buttons.
                if (fntColor != null && fntColor.length() > 0) {

                    if (fntColor.equals("#ffffff")) {
                        fromDEt.setTextColor(Color.parseColor("#000000"));
                    } else {
                        fromDEt.setTextColor(Color.parseColor(fntColor));
                        applyFilter.setTextColor(Color.parseColor(fntColor));
                        clearFilter.setTextColor(Color.parseColor(fntColor));
                        backBtn.setTextColor(Color.parseColor(fntColor));
                    }
                }

                // A non-empty background colour is applied to both buttons and to the popup's own
                // toolbar.
                if (color != null && color.length() > 0) {
                    applyFilter.setBackgroundColor(Color.parseColor(color));
                    clearFilter.setBackgroundColor(Color.parseColor(color));
                    toolbar.setBackgroundColor(Color.parseColor(color));
                }
            } catch (Exception e) {

                // Color.parseColor throws on a string it cannot parse. The catch keeps the popup
                // usable with whatever colours were applied before the failure.
                e.printStackTrace();
            }

            // The main FAB is passed only as the anchor view needed to show the window; centre
            // gravity with zero offsets places the popup in the middle.
            datePopup.showAtLocation(fab, Gravity.CENTER, 0, 0);

            // Apply and toolbar taps are handed the activity, while clear is handed only the
            // from-date view.
            applyFilter.setOnClickListener(new CmsSearchClickListener(CmsActivity.this));
            clearFilter.setOnClickListener(new ClearTextClickListener2(fromDEt));
            toolbar.setOnClickListener(new CmsPopupDismissListener(CmsActivity.this));
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            com.shagi.materialdatepicker.date.b_2.H(new DatePickerOpener(CmsActivity.this, fromDEt))
                    .J(getResources().getColor(R.color.colorPrimary));
            // Each date field gets a listener that is handed both date views.
            fromDEt.setOnClickListener(new BookingDateClickListener(this, fromDEt, toDEt));
            toDEt.setOnClickListener(new ToDateClickListener(this, fromDEt, toDEt));
        });

        // Before the sort sheet is shown, the checked option's text is drawn black and every other
        // option grey.
        editFabContainer.setOnClickListener(v -> {
            int colorBefore = android.graphics.Color.parseColor("#000000");
            int colorafter = android.graphics.Color.parseColor("#7f7f7f");
            nameAscRadio.setTextColor(nameAscRadio.isChecked() ? colorBefore : colorafter);
            balanceRadio.setTextColor(balanceRadio.isChecked() ? colorBefore : colorafter);
            memberIdRadio.setTextColor(memberIdRadio.isChecked() ? colorBefore : colorafter);
            outstandingRadio.setTextColor(outstandingRadio.isChecked() ? colorBefore : colorafter);
            salesRadio.setTextColor(salesRadio.isChecked() ? colorBefore : colorafter);
            collapseFabs();
            if (sortSheet != null) {
                sortSheet.show();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding shows only the filter entry. The sort entry stays invisible and both
                // view-switch buttons are set GONE; collapseFabs hides them all again.
                if (fabExpanded) {
                    collapseFabs();
                } else {
                    editFabContainer.setVisibility(View.INVISIBLE);
                    photoFabContainer.setVisibility(View.VISIBLE);
                    listViewButton.setVisibility(View.GONE);
                    tableViewButton.setVisibility(View.GONE);
                    fabExpanded = true;
                }
            }
        });
        // Starts collapsed, so only the main FAB is visible at first.
        collapseFabs();
        if (viewMode.equals("")) {

        }

        // The first request is started before the theming below. The Retrofit callback is
        // delivered later on the main thread, so the theming still finishes first.
        loadReport();

        try {
            String color = prefs.getText("color");
            String fntColor = prefs.getText("fontcolor");

            if (fntColor != null && fntColor.length() > 0) {

                // With a white font colour, the no-data text and both FAB labels are drawn black
                // and the title is left alone. Any other non-empty value is applied to the title,
                // the no-data text and both labels.
                if (fntColor.equals("#ffffff")) {
                    noDataText.setTextColor(Color.parseColor("#000000"));
                    editLabel.setTextColor(Color.parseColor("#000000"));
                    photoLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    titleText.setTextColor(Color.parseColor(fntColor));
                    noDataText.setTextColor(Color.parseColor(fntColor));
                    editLabel.setTextColor(Color.parseColor(fntColor));
                    photoLabel.setTextColor(Color.parseColor(fntColor));
                }
            }

            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                // The stored colour is applied as the background tint of the main FAB and of both
                // menu FABs.
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                editFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * Returns true only when read-images, read-audio and read-video are all granted. It is called
     * only on Android 13 and later.
     */
    public static boolean hasMediaPermissions(CmsActivity context) {
        int imagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
        int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO);
        int videoPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
        int cameraPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission_group.CAMERA);
        return (audioPermission == PackageManager.PERMISSION_GRANTED)
                && (imagePermission == PackageManager.PERMISSION_GRANTED) &&
                (videoPermission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Handles a tap on a sort option. It sets that field's arrow and clears the others, sorts
     * reportRows in place, and then either rebuilds the table or notifies the list adapter. Table
     * or list is chosen by the stored "clickaction". The name and user id cases hide the sheet
     * even for an unchecked button; the other cases act only when the button is checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        int id = view.getId();
        switch (id) {
            case R.id.nameAscRadionButton:
                sortSheet.hide();
                if (checked) {
                    // On an even count the name sort shows the downward arrow. In list mode it
                    // orders names from Z to A.
                    if (nameSortCount % 2 == 0) {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                // With no rows, the no-data text is shown and the table is left as
                                // it was. Any exception from sorting or rebuilding is only logged.
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new NameDescComparator());
                                    // The table is cleared first because addTableHeader and
                                    // addTableRows only append. Without this, a second header and
                                    // a second copy of the rows would be stacked below the old
                                    // ones.
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                // Upper-cases the first character and adds 90 to any character
                                // outside A to Z, so such names sort after every letter. For
                                // example '5' (53) becomes 143, after 'Z' (90). The rest of the
                                // name is appended unchanged, and the operands are swapped to give
                                // descending order.
                                Collections.sort(reportRows, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        HashMap<String, String> p1 = (HashMap<String, String>) o1;
                                        HashMap<String, String> p2 = (HashMap<String, String>) o2;
                                        // Every row needs a non-empty "name", or charAt throws.
                                        // This list-mode sort has no try block, so the exception
                                        // would leave this method.
                                        char c1 = Character.toUpperCase(p1.get("name").charAt(0));
                                        char c2 = Character.toUpperCase(p2.get("name").charAt(0));
                                        String sorting1;
                                        String sorting2;
                                        if (c1 < 'A' || c1 > 'Z') {
                                            c1 = (char) (90 + c1);
                                        }

                                        if (c2 < 'A' || c2 > 'Z') {
                                            c2 = (char) (90 + c2);

                                        }

                                        sorting1 = c1 + (p1.get("name").substring(1));
                                        sorting2 = c2 + (p2.get("name").substring(1));
                                        // The refresh and scroll are issued from inside compare,
                                        // so they run once per comparison. A list with a single
                                        // row is sorted without any comparison and so without
                                        // them.
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                        return sorting2.compareTo(sorting1);
                                    }
                                });
                            }
                        }
                    } else {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new NameAscComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                // Uses the same first-character shift as the descending comparator
                                // above, but compares in ascending order, giving A to Z with the
                                // upward arrow.
                                Comparator comparator = new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        HashMap<String, String> p1 = (HashMap<String, String>) o1;
                                        HashMap<String, String> p2 = (HashMap<String, String>) o2;
                                        char c1 = Character.toUpperCase(p1.get("name").charAt(0));
                                        char c2 = Character.toUpperCase(p2.get("name").charAt(0));
                                        String sorting1;
                                        String sorting2;
                                        if (c1 < 'A' || c1 > 'Z') {
                                            c1 = (char) (90 + c1);
                                        }

                                        if (c2 < 'A' || c2 > 'Z') {
                                            c2 = (char) (90 + c2);
                                        }

                                        sorting1 = c1 + (p1.get("name").substring(1));
                                        sorting2 = c2 + (p2.get("name").substring(1));
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                        return sorting1.compareTo(sorting2);
                                    }
                                };
                                Collections.sort(reportRows, comparator);
                            }
                        }
                    }
                    // Counted only for checked taps, so the next tap on this option takes the
                    // other branch.
                    nameSortCount++;
                }
                break;

            // Uses the same scheme on "userid", except that the even count sorts ascending with
            // the upward arrow.
            case R.id.memberidRadioButton:
                sortSheet.hide();
                if (checked) {
                    if (memberSortCount % 2 == 0) {

                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new UserIdAscComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Comparator comparator = new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        HashMap<String, String> p1 = (HashMap<String, String>) o1;
                                        HashMap<String, String> p2 = (HashMap<String, String>) o2;
                                        // For example, with user ids "R123" and "9ABC", '9' (57)
                                        // becomes 147, which is above 'R' (82), so "R123" comes
                                        // first in ascending order.
                                        char c1 = Character.toUpperCase(p1.get("userid").charAt(0));
                                        char c2 = Character.toUpperCase(p2.get("userid").charAt(0));
                                        String sorting1;
                                        String sorting2;
                                        if (c1 < 'A' || c1 > 'Z') {
                                            c1 = (char) (90 + c1);
                                        }

                                        if (c2 < 'A' || c2 > 'Z') {
                                            c2 = (char) (90 + c2);

                                        }

                                        sorting1 = c1 + (p1.get("userid").substring(1));
                                        sorting2 = c2 + (p2.get("userid").substring(1));
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                        return sorting1.compareTo(sorting2);
                                    }
                                };
                                Collections.sort(reportRows, comparator);
                            }
                        }
                    } else {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new UserIdDescComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Comparator comparator = new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        HashMap<String, String> p1 = (HashMap<String, String>) o1;
                                        HashMap<String, String> p2 = (HashMap<String, String>) o2;
                                        char c1 = Character.toUpperCase(p1.get("userid").charAt(0));
                                        char c2 = Character.toUpperCase(p2.get("userid").charAt(0));
                                        String sorting1;
                                        String sorting2;
                                        if (c1 < 'A' || c1 > 'Z') {
                                            c1 = (char) (90 + c1);
                                        }

                                        if (c2 < 'A' || c2 > 'Z') {
                                            c2 = (char) (90 + c2);

                                        }

                                        sorting1 = c1 + (p1.get("userid").substring(1));
                                        sorting2 = c2 + (p2.get("userid").substring(1));
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                        return sorting2.compareTo(sorting1);
                                    }
                                };
                                Collections.sort(reportRows, comparator);
                            }
                        }
                    }
                    memberSortCount++;
                }
                break;


            // The balance option orders rows by the "topup" value through the numeric comparators.
            // An even count gives ascending order with the upward arrow.
            case R.id.balanceRadioButton:
                if (checked) {
                    sortSheet.hide();
                    if (balanceSortCount % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new TopupAscComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new TopupAscComparator());
                                // In list mode the adapter already wraps reportRows, so notifying
                                // it after the in-place sort is enough to redraw. The list then
                                // scrolls back to the top.
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new TopupDescComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new TopupDescComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                    balanceSortCount++;
                }
                break;
            // The outstanding option orders rows by the "reversal" value, ascending on an even
            // count.
            case R.id.outstandingRadioButton:
                if (checked) {
                    sortSheet.hide();
                    if (outstandingSortCount % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new ReversalAscComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new ReversalAscComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new ReversalDescComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new ReversalDescComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                    outstandingSortCount++;
                }
                break;
            // The sales option orders rows by the "sales" value, ascending on the first branch and
            // descending on the second.
            case R.id.salesradiobutton:
                if (checked) {
                    sortSheet.hide();
                    if (outstandingSortCount % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new SalesAscComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new SalesAscComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new SalesDescComparator());
                                    reportTable.removeAllViews();
                                    addTableHeader();
                                    addTableRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new SalesDescComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                    outstandingSortCount++;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call creates a new dialog and overwrites progressDialog, so hideProgress dismisses only
     * the most recent one.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog2(CmsActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();

    }

    /**
     * A static entry point so code holding the activity can dismiss its private progress dialog.
     */
    public static void hideProgress(CmsActivity activity) { activity.hideProgress(); }

    /**
     * showProgress must already have run, because progressDialog starts as null.
     */
    private void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Builds the header row: an "S.No" cell, one cell per key of the first row, and a trailing
     * empty layout cell. The row is then appended to reportTable. With no rows, only the S.No cell
     * and the trailing cell are added.
     */
    public void addTableHeader() {
        currentRow = new TableRow(getApplicationContext());
        RowSteps.setRowParams(-1, -2, currentRow);
        currentRow.setBackgroundResource(R.drawable.tableborder);
        TextView s_no = new TextView(getApplicationContext());
        RequestParamSteps.setHeaderCell(s_no, "S.No", -65536, 14.0f, 17);
        s_no.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(s_no, Typeface.DEFAULT, 1, -2, -2);

        s_no.setPadding(15, 15, 15, 15);
        currentRow.addView(s_no);
        if (reportRows != null && reportRows.size() > 0 ) {
            // Column titles come only from the first row. Later rows must carry the same keys in
            // the same order for their cells to line up under these titles.
            for (String key : reportRows.get(0).keySet()) {
                TextView str = new TextView(getApplicationContext());
                RequestParamSteps.setHeaderCell(str, key, -65536, 14.0f, 17);
                str.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(str, Typeface.DEFAULT, 1, -2, -2);
                str.setPadding(15, 15, 15, 15);
                currentRow.addView(str);
            }
        }
        LinearLayout viewLayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, viewLayout, R.drawable.tableborder);
        currentRow.addView(viewLayout);

        // The header row is appended after any rows already in the table, so callers clear
        // reportTable before calling this.
        PrefsTableSteps.addTableRow(-1, -2, reportTable, currentRow);

        try {
            String color = prefs.getText("color");
            String fntColor = prefs.getText("fontcolor");
            if (fntColor != null && fntColor.length() > 0) {
                fntColor.equals("#ffffff");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Appends one TableRow per entry of reportRows: a serial-number cell starting at 1, then each
     * value in its map's iteration order. For example, three rows are numbered 1, 2 and 3.
     * reportRows must not be null, since its size is read at once.
     */
    public void addTableRows() {

        // An empty list shows the "No Data Found" view, and the loop below adds nothing. Nothing
        // in this class hides that view again.
        if(reportRows.size() ==0){
            noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");

        }

        for (int i = 0; i < reportRows.size(); i++) {
            currentRow = new TableRow(getApplicationContext());

            RowSteps.setRowParams(-1, -2, currentRow);
            currentRow.setBackgroundResource(R.drawable.tableborder);

            indexView = new TextView(getApplicationContext());
            indexView.setText(String.valueOf(i + 1));
            indexView.setTextColor(Color.BLACK);
            indexView.setTextSize(12);
            indexView.setGravity(Gravity.CENTER);
            indexView.setBackgroundResource(R.drawable.tableborder);
            indexView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(-2, -2, indexView);
            indexView.setPadding(15, 15, 15, 15);
            currentRow.addView(indexView);
            HashMap<String, String> map = reportRows.get(i);
            // Cell order follows the map's iteration order. Rows parsed by loadReport are
            // LinkedHashMaps, which keep the server's field order.
            for (Map.Entry<String, String> entry : map.entrySet()) {

                cellView = new TextView(getApplicationContext());

                cellView.setText((entry.getValue()));
                cellView.setTextColor(Color.BLACK);
                cellView.setTextSize(12);
                cellView.setGravity(Gravity.CENTER);

                cellView.setBackgroundResource(R.drawable.tableborder);
                cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                TextSteps.setCellLayoutParams(-2, -2, cellView);
                cellView.setPadding(15, 15, 15, 15);
                currentRow.addView(cellView);
            }

            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            sd.getPaint().setStyle(Paint.Style.STROKE);
            sd.getPaint().setColor(Color.LTGRAY);
            PrefsTableSteps.addTableRow(-1, -2, reportTable, currentRow);
        }
    }

    /**
     * Sends the report request for the current filters and page, then renders the reply. The
     * progress dialog shown here is dismissed on every path of both callbacks.
     */
    public void loadReport() {

        showProgress();
        HashMap<String, String> params = new HashMap();
        params.put("type", "cmsreport");
        params.put("userid", prefs.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", prefs.getText("roleid"));
        params.put("token", prefs.getText("token"));
        params.put("date", fromDate);
        params.put("todate", toDate);
        // "model" tells the server which layout is wanted, using the same stored "clickaction"
        // that decides the rendering below.
        if(prefs.getText("clickaction").equals("table")){
            params.put("model","table");
        }else {
            params.put("model","normal");
        }
        params.put("count","");
        params.put("page", String.valueOf(pageNumber));

        params.put("account", accountFilter);
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        params.put("latitude", prefs.getText("latitude"));

        // RequestSteps.putPrefAndCreate is given the prefs, the params map and the "longitude"
        // key, and returns the service that sends the request.
        ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // Each reply starts a new list. In table mode, an adapter built by an earlier
                // reply keeps its old list.
                reportRows = new ArrayList<HashMap<String, String>>();

                ArrayList<LinkedHashMap<String, Object>> headerList = new ArrayList<LinkedHashMap<String, Object>>();

                try {
                    // The body arrives as a generic object, so Gson turns it back into JSON text
                    // before any field is read.
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBody);
                    // Guide and content type are saved whenever present, even for replies that
                    // carry no data. The guide button reads them on its next click.
                    if (jsonObject.has("guide")){
                        String guide = jsonObject.getString("guide");
                        prefs.putText("guide",guide);
                    }
                    if (jsonObject.has("content_type")){
                        String contentType = jsonObject.getString("content_type");
                        prefs.putText("contenttype",contentType);
                    }
                    // Action "1" carries data, "5" restarts the app with a message, "0" means no
                    // data, and any other value shows the error dialog.
                    if (action.equals("1")) {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JsonArrayWrapper jsonData = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        if (jsonData != null) {
                            if (jsonData != null) {
                                LinkedHashMap<String, Object> accountdetail = new LinkedHashMap<String, Object>();
                                if (jsonData.length() > 0) {
                                    for (int i = 0; i < jsonData.length(); i++) {

                                        JsonObjectWrapper jsonObject1 = DashboardHelper.getJsonObjectAt(jsonData, i);
                                        // Each array element becomes one LinkedHashMap through the
                                        // type token, in server field order. Because values are
                                        // typed as Object, Gson gives JSON numbers as Double and
                                        // JSON strings as String.
                                        LinkedHashMap productLists =
                                                RestClient.createGson().fromJson(jsonObject1.toString(), new ResponseMapTypeToken().getType());
                                        reportRows.add(productLists);

                                    }

                                }
                                // Only the last object of "total" stays on screen, because the
                                // summary layout is cleared at the start of each object.
                                JsonArrayWrapper jsonTotalData = DashboardHelper.getJsonArrayFromString("total", responseBody);
                                if (jsonTotalData != null) {

                                    for (int i = 0; i < jsonTotalData.length(); i++) {
                                        summaryLayout.removeAllViews();
                                        reportContainer.setVisibility(View.VISIBLE);
                                        JsonObjectWrapper jsonobject = jsonTotalData.getObject(i);
                                        // Each key becomes one summary line: the key, a colon, a
                                        // tab, the rupee sign, a tab and the value, passed through
                                        // Html.fromHtml. For example, key Sales with value 1200
                                        // reads "Sales:", then the rupee sign, then 1200.
                                        for (Iterator iterator = jsonobject.keys(); iterator.hasNext(); ) {
                                            String key = (String) iterator.next();
                                            Object value = jsonobject.get(key);
                                            System.out.println("Key :" + key + "  Value :" + String.valueOf(value));

                                            String color = "#ff2a2e93";
                                            TextView tv_header = new TextView(getApplicationContext());
                                            TextView tv_reportDetail = new TextView(getApplicationContext());
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.setMargins(0, 2, 0, 2);
                                            tv_header.setTextColor(Color.parseColor(color));
                                            tv_header.setLayoutParams(params);
                                            tv_header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                            params.weight = 50;
                                            tv_reportDetail.setLayoutParams(params);
                                            tv_reportDetail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                            tv_reportDetail.setMaxLines(2);
                                            tv_reportDetail.setTextColor(Color.parseColor(color));
                                            tv_header.setText(Html.fromHtml("" + key));
                                            String rupeeIndent = "\u20B9" + "\t";
                                            String newvalue = rupeeIndent + value;

                                            tv_header.setText(Html.fromHtml(key + ":\t" + newvalue));
                                            summaryLayout.addView(tv_header);

                                        }

                                    }
                                }
                            }

                            // Rendering follows the stored "clickaction": "table" builds the
                            // TableLayout, and any other value installs a new adapter over
                            // reportRows.
                            reportTable.removeAllViews();
                            if (prefs.getText("clickaction").equals("table")) {
                                tableContainer.setVisibility(View.VISIBLE);
                                tableScroll.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                try {
                                    if (reportRows.size() > 0 && reportRows != null) {
                                        reportTable.removeAllViews();
                                        addTableHeader();
                                        addTableRows();

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                tableContainer.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                tableScroll.setVisibility(View.GONE);
                                recyclerView.setLayoutManager(layoutManager);
                                // A new adapter is built for each reply, so it always wraps the
                                // current reportRows. The sort handlers later notify this same
                                // adapter after sorting that list.
                                adapter = new ReportAdapter3(reportRows, CmsActivity.this,new InvoiceClickListener());
                                recyclerView.setAdapter(adapter);
                                // With four or more rows, a scroll listener is added. It only logs
                                // in loadMoreItems and reports neither a last page nor loading.
                                // Each list-mode reply adds another listener to the same
                                // RecyclerView.
                                if (reportRows.size() >= 4) {
                                    recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                        @Override
                                        public void loadMoreItems() {
                                            Log.d("loadmoreitems","ssss");
                                        }

                                        @Override
                                        public boolean isLastPage() {
                                            return false;
                                        }

                                        @Override
                                        public boolean isLoading() {
                                            return false;
                                        }
                                    });

                                }
                            }
                            // The report container is shown whenever "data" was present, even if
                            // the array was empty.
                            reportContainer.setVisibility(View.VISIBLE);

                        }

                        hideProgress();

                    } else if (action.equals("5")) {
                        // Action "5" hides the report, shows the no-data text and passes the
                        // server message to DashboardHelper.resetAndRestartApp.
                        reportContainer.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        hideProgress();
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (action.equals("0")) {
                        // For action "0" the no-data state is shown only on the first page. The
                        // message is saved without showing a dialog.
                        if (pageNumber <= 1) {
                            reportContainer.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        hideProgress();
                        message = DashboardHelper.getJsonString("message", responseBody);

                    } else {
                        // Any other action shows the no-data state on the first page, then opens
                        // the error dialog with the server message.
                        if (pageNumber <= 1) {
                            reportContainer.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        hideProgress();
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }
                    // hideProgress runs again after each branch. The return skips the extra call
                    // after the catch.
                    hideProgress();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when reading or rendering the reply threw.
                hideProgress();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On a network or conversion failure, the dialog shows the stored message, which
                // may still hold text from an earlier reply. If the message is empty, the
                // connectivity text is shown instead.
                hideProgress();
                showErrorDialog();

            }
        });
    }

    /**
     * INVISIBLE keeps the space of the hidden entries in the layout, unlike the GONE used for the
     * view buttons when the menu opens.
     */
    public void collapseFabs() {
        listViewButton.setVisibility(View.INVISIBLE);
        tableViewButton.setVisibility(View.INVISIBLE);
        editFabContainer.setVisibility(View.INVISIBLE);
        photoFabContainer.setVisibility(View.INVISIBLE);
        fab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabExpanded = false;
    }



    /**
     * Orders rows by "sales" as a number after removing thousands separators. For example
     * "1,200.50" reads as 1200.5 and sorts after "950". Equal values return 0, so Collections.sort
     * keeps their existing order. A row without the key, or with a value that is not a numeric
     * string, throws out of the sort.
     */
    public class SalesAscComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            HashMap p1 = (HashMap) o1;
            HashMap p2 = (HashMap) o2;
            Double charA = Double.valueOf(((String) p1.get("sales")).replace(",", ""));
            Double charB = Double.valueOf(((String) p2.get("sales")).replace(",", ""));

            if (charA.compareTo(charB) < 0) {
                return -1;
            } else if (charA.compareTo(charB) > 0) {
                return 1;
            } else {
                return 0;
            }

        }
    }

    /**
     * Parses "sales" the same way as the ascending comparator, but compares the second value
     * against the first, giving largest first.
     */
    public class SalesDescComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            HashMap p1 = (HashMap) o1;
            HashMap p2 = (HashMap) o2;
            Double charA = Double.valueOf(((String) p1.get("sales")).replace(",", ""));
            Double charB = Double.valueOf(((String) p2.get("sales")).replace(",", ""));

            if (charB.compareTo(charA) < 0) {
                return -1;
            } else if (charB.compareTo(charA) > 0) {
                return 1;
            } else {
                return 0;
            }

        }
    }

    /**
     * Ascending numeric order on "reversal", with commas removed before parsing. For example
     * "2,000" sorts after "150".
     */
    public class ReversalAscComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            HashMap p1 = (HashMap) o1;
            HashMap p2 = (HashMap) o2;
            Double charA = Double.valueOf(((String) p1.get("reversal")).replace(",", ""));
            Double charB = Double.valueOf(((String) p2.get("reversal")).replace(",", ""));

            if (charA.compareTo(charB) < 0) {
                return -1;
            } else if (charA.compareTo(charB) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Descending numeric order on "reversal", done by swapping the operands of the comparison.
     */
    public class ReversalDescComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            HashMap p1 = (HashMap) o1;
            HashMap p2 = (HashMap) o2;
            Double charA = Double.valueOf(((String) p1.get("reversal")).replace(",", ""));
            Double charB = Double.valueOf(((String) p2.get("reversal")).replace(",", ""));

            if (charB.compareTo(charA) < 0) {
                return -1;
            } else if (charB.compareTo(charA) > 0) {
                return 1;
            } else {
                return 0;
            }

        }
    }

    /**
     * Ascending numeric order on "topup", used by the balance sort option. For example "10,500"
     * reads as 10500.
     */
    public class TopupAscComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            HashMap p1 = (HashMap) o1;
            HashMap p2 = (HashMap) o2;
            Double charA = Double.valueOf(((String) p1.get("topup")).replace(",", ""));
            Double charB = Double.valueOf(((String) p2.get("topup")).replace(",", ""));

            if (charA.compareTo(charB) < 0) {
                return -1;
            } else if (charA.compareTo(charB) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Descending numeric order on "topup", done by swapping the operands, so the largest balance
     * comes first.
     */
    public class TopupDescComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            HashMap p1 = (HashMap) o1;
            HashMap p2 = (HashMap) o2;
            Double charA = Double.valueOf(((String) p1.get("topup")).replace(",", ""));
            Double charB = Double.valueOf(((String) p2.get("topup")).replace(",", ""));

            if (charB.compareTo(charA) < 0) {
                return -1;
            } else if (charB.compareTo(charA) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Uses the stored message when it is non-empty and the connectivity text otherwise. A new
     * dialog is created on every call.
     */
    public void showErrorDialog() {
        errorDialog = new ErrorDialog(CmsActivity.this);
        errorDialog.setTitle("");
        if (message != null && message.length() > 0) {
            errorDialog.setMessage(message);
        } else {
            errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        errorDialog.showOkButton();
        // The Ok callback has an empty body.
        errorDialog.setOnOkClick(new ErrorDialogCallback());
        errorDialog.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // viewMode is cleared after the default back handling has run.
        viewMode = "";

    }


    /**
     * Callback handed to the list adapter. Only onPaymentStarted does any work; the other methods
     * are empty.
     */
    public final class InvoiceClickListener implements RechargeCallback {

        @Override
        public void onRechargeResult(int resultCode, String resultMessage) {

        }

        @Override
        public void onPaymentStarted(int index, String status, String message, String paymentId, String paymentMethod) {
            // Ignores its arguments. The txnid sent is the Base64 of the stored guide value, not
            // any id passed in.
            String finalurl = prefs.getText("guide");
            encodedUrl = Base64.encodeToString(finalurl.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            byte[] data = finalurl.getBytes(StandardCharsets.UTF_8);
            String encodedtxnId = Base64.encodeToString(data, Base64.DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    boolean permissionGranted = hasMediaPermissions(CmsActivity.this);
                    if (!permissionGranted) {
                        CmsActivity.this.requestPermissions(new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO}, 200);
                    } else {
                        // The URL is the stored "domain" followed by "invoice?txnid=" and the
                        // encoded value. The stored guide value is used as the request title.
                        showProgress();
                        String baseurl = prefs.getText("domain");
                        finalurl = baseurl + "invoice?txnid=" + encodedUrl;
                        downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(finalurl);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle(prefs.getText("guide"));
                        downloadManager.enqueue(request);
                    }
                } else {
                    int write = ContextCompat.checkSelfPermission(CmsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int read = ContextCompat.checkSelfPermission(CmsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // 0 is PackageManager.PERMISSION_GRANTED, so both storage permissions must be
                    // granted before the download is queued.
                    boolean permissionGranted = write == 0 && read == 0;
                    if (!permissionGranted) {
                        CmsActivity.this.requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                    } else {
                        showProgress();
                        String baseurl = prefs.getText("domain");
                        finalurl = baseurl + "invoice?txnid=" + encodedUrl;
                        downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(finalurl));
                        request.setTitle(prefs.getText("guide"));

                        downloadManager.enqueue(request);
                    }
                }

            }
        }

        @Override
        public void onPageLoaded(int index) {

        }

        @Override
        public void onSubmitted(int index, String status, String message) {

        }

        @Override
        public void onOrderCreated(int index, String status, String message, String orderId, String orderDetails,
                                   List<Map> vendors) {
        }
    }
}
