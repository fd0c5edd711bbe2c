/*
 * Shows a buy-insurance report. onCreate binds views, builds the sort bottom sheet, registers a
 * download-complete receiver, attaches click handlers and calls fetchReport. fetchReport's
 * Retrofit callback rebuilds reportRows from the response "data" array and renders it either as a
 * TableLayout (addTableHeader, then buildTableRows) or as PanReportAdapter2 cards, as the stored
 * "clickaction" value decides. onRadioButtonClicked re-sorts reportRows in place with the
 * comparator classes, alternating direction through per-button counters, and redraws the same
 * form. The guide button shows an image, plays a video or downloads a file, following the
 * "contenttype" value that fetchReport stores.
 */
package com.ixdenia.pancms;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;
import com.ixdenia.model.TutorialPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.ui3.PanReportAdapter2;
import app.api.ApiService;
import browser.ColorParams;
import browser.TabIntent;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import extractor.MediaExtractors;
import helpers.AppUtils;
import app.listeners.NotificationIntentHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import playback.VideoSource;
import upstream.BandwidthMeterImpl;
import upstream.UserAgentDataSource;
import util.PrefsHelper;
import app.cms.widget.BuyInsuranceCancelClickListener;
import app.cms.widget.BuyInsuranceDatePickerCallback;
import app.cms.widget.BuyInsuranceDateOfBirthClickListener;
import app.cms.widget.BuyInsuranceDismissClickListener;
import app.cms.widget.BuyInsuranceDismissListener;
import app.cms.widget.BuyInsurancePopupDismissClickListener;
import app.cms.widget.BuyInsuranceSearchClickListener;
import app.cms.widget.BuyinsuranceDateClickListener;
import app.cms.widget.BuyinsuranceDownloadReceiver;
import app.cms.widget.ClearFieldClickListener;
import app.cms.widget.NoOpDismissListener;
import app.cms.widget.ProgressBarImageListener;

/**
 * All state lives in public fields shared by the listeners and callbacks below. reportRows is the
 * one list that fetchReport fills, onRadioButtonClicked sorts in place, and the table builders and
 * card adapter display.
 */
public class BuyinsuranceActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public FloatingActionButton fab, fabEdit, fabPhoto;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public LinearLayout tableView, listLayout, fabEditLayout, fabPhotoLayout;
    public PopupWindow datePopup;
    public TextView cellText, indexText, editLabel, photoLabel;
    /**
     * True while the FAB menu is expanded. The fab click toggles on it, and collapseFabMenu sets
     * it back to false unconditionally.
     */
    public boolean fabMenuOpen = false;
    /**
     * Set to "table" or "card" by the two view toggles and reset to "" by the toolbar, the back
     * button and onBackPressed. Sorting and fetchReport do not read it; they follow the stored
     * "clickaction" value instead.
     */
    public String viewMode = "";
    public Button_ipay applyPanButton, guideButton;
    public FontTextView titleText;
    public RelativeLayout contentView;
    public LinearLayout whatNewLayout;
    public RadioButton nameAscRadio, balanceRadio, outstandingRadio, memberIdRadio, salesascsort;
    public int maxRows, pageSize, tableColumns, totalPages, visibleItems;
    /**
     * Page number sent as the "page" parameter. It starts at 1 in onCreate and the refresh button
     * resets it to 1. The status "0" and error branches hide the list and show the no-data view
     * only while it is 1 or less.
     */
    public int pageNumber, itemCount;
    /**
     * Rows of the current report, one map per object of the response "data" array. fetchReport
     * replaces it with a new list on every response, including failing ones. The table header
     * takes its column names from the first row's keys, so every row needs the same keys in the
     * same order.
     */
    public ArrayList<HashMap<String, String>> reportRows;
    public Edittext_ipay accountNoInput;
    public FontTextView noDataView;
    public PanReportAdapter2 adapter;
    public BottomSheetDialog sortSheet;
    /**
     * fromDate starts as today's date in yyyy-MM-dd form, and toDate and accountNo start as empty
     * strings. fetchReport sends them as "date", "todate" and "account". firstCheck is set to
     * "firstcheck" when the filter popup opens.
     */
    public String fromDate, toDate, accountNo, firstCheck;
    public View sortView;
    public String lastAction = "";
    public PrefsStore prefs;
    public RelativeLayout viewGroup;
    public TextView noDataText;
    public TableRow row;
    public ImageView backButton, depositHistoryButton, playButton;
    public DownloadManager downloadManager;
    /**
     * responseJson holds the last response body, re-serialised by Gson. errorMessage holds the
     * server "message" of the last non-success response; showErrorDialog falls back to a
     * connectivity text when it is null or empty.
     */
    public String responseJson, errorMessage;
    public VideoPlayer player;
    public DashboardHelper menuHelper;
    public LinearLayout tableLayout;
    public TableLayout dayTable;
    public PopupWindow imagePopup;
    public ErrorDialog errorDialog;
    /**
     * Replaced with a new dialog on each showProgress call, so hideProgress and the dismiss calls
     * in fetchReport act on the most recently created one. It is null until showProgress first
     * runs.
     */
    public ProgressDialog2 progressDialog;
    public HorizontalScrollView horizontalScroll;

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.buyinsurance);
        recyclerView = this.findViewById(R.id.daysalesreport);
        dayTable = this.findViewById(R.id.daysalestable);
        fabEdit = this.findViewById(R.id.fabEdit);
        fabPhoto = this.findViewById(R.id.fabPhoto);
        editLabel = this.findViewById(R.id.cvtEdit);
        photoLabel = this.findViewById(R.id.cvtPhoto);
        applyPanButton = this.findViewById(R.id.applypan);
        RelativeLayout salesViewLayout = this.findViewById(R.id.daysalesview);
        playButton = this.findViewById(R.id.playbutton);
        viewGroup = this.findViewById(R.id.viewgroup);
        TutorialPopup tutorialPopup = new TutorialPopup(BuyinsuranceActivity.this);
        menuHelper = new DashboardHelper(BuyinsuranceActivity.this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The first request asks for page 1.
        pageNumber = 1;
        prefs = new PrefsStore(BuyinsuranceActivity.this);
        toolbar = this.findViewById(R.id.toolbar1);
        tableLayout = this.findViewById(R.id.tablelayout);
        depositHistoryButton = this.findViewById(R.id.deposit_history);
        contentView = this.findViewById(R.id.ll_view);
        contentView.setVisibility(View.GONE);
        titleText = this.findViewById(R.id.toolbar_title);
        guideButton = this.findViewById(R.id.guidepan);
        backButton = this.findViewById(R.id.back_btn);
        fabEditLayout = this.findViewById(R.id.layoutFabEdit);
        tableView = this.findViewById(R.id.tableview);
        listLayout = this.findViewById(R.id.listviewdata);
        fabPhotoLayout = this.findViewById(R.id.layoutFabPhoto);
        horizontalScroll = this.findViewById(R.id.horizontalScrollView1);
        Button_ipay cardViewReportButton = this.findViewById(R.id.cardviewreport);
        Button_ipay dayViewReportButton = this.findViewById(R.id.dayviewreport);
        // The sort sheet is built once and its inflated view is kept in sortView, so the radio
        // button fields below can be looked up from it. hide() keeps it closed until the sort menu
        // entry calls show().
        sortSheet = new BottomSheetDialog(BuyinsuranceActivity.this);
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
        RadioButton balanceDescreasing = (RadioButton) sortView.findViewById(R.id.balanceDescRadioButton);
        RadioButton outstandingDescreasing = (RadioButton) sortView.findViewById(R.id.outstandingDescRadioButton);
        salesascsort = (RadioButton) sortView.findViewById(R.id.salesradiobutton);
        FontBoldTextView sortByText = (FontBoldTextView) sortView.findViewById(R.id.sortByText);
        // The receiver listens for completion of DownloadManager downloads. From API 26 the
        // overload that takes flags is used with RECEIVER_EXPORTED; older releases use the
        // two-argument form.
        BuyinsuranceDownloadReceiver onDownloadComplete = new BuyinsuranceDownloadReceiver(BuyinsuranceActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        } else {
            registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // The tutorial button is shown only when the stored tutorial list is non-null and has at
        // least one entry.
        if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        // The guide button's action depends on the stored "contenttype", which fetchReport saves
        // from the response "content_type". "image" opens a full-screen popup with the stored
        // "guide" image, and "video" opens a popup that streams the "guide" URL. Any other value
        // downloads the "guide" URL through DownloadManager once the needed storage or media
        // permission is held.
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.isValueEqual(prefs, "contenttype", "image")) {
                    LayoutInflater mLayoutInflater = (LayoutInflater) BuyinsuranceActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View mDeleteImageEasyMode = mLayoutInflater.inflate(R.layout.dashboardimage, null);
                    // The popup fills the screen and is focusable. Outside touches are turned off,
                    // so the close button wired below is the on-screen way out.
                    imagePopup = new PopupWindow(mDeleteImageEasyMode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    imagePopup.setTouchable(true);
                    imagePopup.setOutsideTouchable(false);
                    /**
                     * provide the source layout for the poup
                     * set the layout in PopupWindow
                     * provide the animation style to PopupWindow
                     * Finally show the popup window on app
                     */
                    imagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    imagePopup.setAnimationStyle(R.style.PopupAnimation);
                    imagePopup.getContentView().setFocusableInTouchMode(true);
                    imagePopup.getContentView().setFocusable(true);
                    // The image popup gets a NoOpDismissListener, while the video popup below gets
                    // a dismiss listener that holds this activity.
                    imagePopup.setOnDismissListener(new NoOpDismissListener());
                    imagePopup.showAtLocation(mDeleteImageEasyMode, Gravity.CENTER, 0, 0);
                    ProgressBar progressBar = mDeleteImageEasyMode.findViewById(R.id.progressdashboard);
                    ImageView guideImage = (ImageView) mDeleteImageEasyMode.findViewById(R.id.image);
                    guideImage.setVisibility(View.VISIBLE);
                    RequestManager requestManager = com.bumptech.glide.Glide.with(BuyinsuranceActivity.this);
                    // Glide loads the image for the stored "guide" value into the popup, and the
                    // popup's progress bar is passed to ProgressBarImageListener.
                    androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(prefs, "guide", requestManager).listener(new ProgressBarImageListener(progressBar)).into(guideImage);
                    ImageView closeButton = (ImageView) mDeleteImageEasyMode.findViewById(R.id.closeBtn);
                    // The close button gets a listener that holds this activity, which also owns
                    // the imagePopup field the popup was shown through.
                    closeButton.setOnClickListener(new BuyInsuranceDismissClickListener(BuyinsuranceActivity.this));
                } else if (PrefsHelper.isValueEqual(prefs, "contenttype", "video")) {
                    LayoutInflater mLayoutInflater = (LayoutInflater) BuyinsuranceActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View mDeleteImageEasyMode = mLayoutInflater.inflate(R.layout.videoimage, null);
                    imagePopup = new PopupWindow(mDeleteImageEasyMode, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    imagePopup.setTouchable(true);
                    imagePopup.setOutsideTouchable(false);
                    imagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    imagePopup.setAnimationStyle(R.style.PopupAnimation);
                    imagePopup.getContentView().setFocusableInTouchMode(true);
                    imagePopup.getContentView().setFocusable(true);
                    imagePopup.showAtLocation(mDeleteImageEasyMode, Gravity.CENTER, 0, 0);
                    final ProgressBar progressBar = mDeleteImageEasyMode.findViewById(R.id.progressdashboard);
                    SimpleExoPlayerView playerView = mDeleteImageEasyMode.findViewById(R.id.exo_player_view);
                    ImageView closeButton = (ImageView) mDeleteImageEasyMode.findViewById(R.id.closeBtn);
                    closeButton.setOnClickListener(new BuyInsuranceCancelClickListener(BuyinsuranceActivity.this));
                    // Any exception while building or starting the player is only logged; the
                    // popup stays on screen with its close button.
                    try {
                        final BandwidthMeterImpl BANDWIDTH_METER = new BandwidthMeterImpl();
                        player = VideoPlayerFactory.create(BuyinsuranceActivity.this,
                                new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.c_2(BANDWIDTH_METER, 0)));
                        // The stored "guide" value is used directly as the video URI, so it must
                        // be a full URL the player's data source can open.
                        Uri videoUri = Uri.parse(prefs.getText("guide"));
                        UserAgentDataSource dataSourceFactory = new UserAgentDataSource("exoplayer_video");
                        MediaExtractors extractorsFactory = new MediaExtractors();
                        VideoSource videoSource = new VideoSource(videoUri, dataSourceFactory, extractorsFactory);
                        playerView.setPlayer(player);
                        player.prepare(videoSource);
                        player.setPlayWhenReady(true);
                    } catch (Exception e) {
                        Log.e("MainAcvtivity", " exoplayer error " + e.toString());
                    }

                    // The dismiss listener is attached after the player field has been assigned,
                    // so the listener, which holds this activity, can reach the player started for
                    // this popup.
                    imagePopup.setOnDismissListener(new BuyInsuranceDismissListener(BuyinsuranceActivity.this));
                } else {
                    // Download path. From API 33 the READ_MEDIA permissions checked by
                    // hasMediaPermissions are required, and from API 23 to 32 both external
                    // storage permissions are required. Below API 23 the download starts at once.
                    // When permission is missing, the system request is made with code 200
                    // instead, and nothing is downloaded on this tap.
                    String file = "";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (hasMediaPermissions(BuyinsuranceActivity.this)) {
                                showProgress();
                                file = prefs.getText("guide");
                                // showProgress runs before the download is enqueued. The "guide"
                                // URL is used both as the download source and as the request's
                                // notification title.
                                downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                Uri uri = Uri.parse(file);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setTitle(prefs.getText("guide"));
                                downloadManager.enqueue(request);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, 200);
                            }
                        } else {
                            // On these releases both WRITE_EXTERNAL_STORAGE and
                            // READ_EXTERNAL_STORAGE must be granted before the download starts.
                            int write = ContextCompat.checkSelfPermission(BuyinsuranceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int read = ContextCompat.checkSelfPermission(BuyinsuranceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                            boolean hasPermission = write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
                            if (hasPermission) {
                                showProgress();
                                file = prefs.getText("guide");
                                downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                Uri uri = Uri.parse(file);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setTitle(prefs.getText("guide"));
                                downloadManager.enqueue(request);
                            } else {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                            }
                        }
                    } else {
                        // Below API 23, permissions are granted at install time, so the download
                        // is enqueued without a runtime check.
                        showProgress();
                        file = prefs.getText("guide");
                        Log.d("baseurlwww", "" + file);
                        downloadManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(file);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setTitle(prefs.getText("guide"));
                        downloadManager.enqueue(request);
                    }
                }
            }
        });
        // With at most one stored tutorial, the entry opens directly: type "Video" plays through
        // showVideoTutorial, and any other type goes to AppUtils.openSubmenuUrl. With more
        // entries, menuHelper shows a tooltip for the tapped button within viewGroup.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuHelper.loadTutorialList() != null && menuHelper.loadTutorialList().size() <= 1) {
                    if (menuHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        menuHelper.showVideoTutorial(menuHelper.loadTutorialList().get(0).getUrl());
                    } else {
                        AppUtils.openSubmenuUrl(menuHelper.loadTutorialList().get(0), menuHelper);
                    }
                } else {
                    menuHelper.showTutorialTooltip(view, viewGroup);
                }
            }
        });
        // Copies the stored "page" value to "otp_link" before leaving. When "browsertype" is "IN",
        // the page opens in SloansUrlActivity inside the app; otherwise it opens in a custom tab.
        applyPanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title2 = null;
                prefs.putText("otp_link", prefs.getText("page"));
                if (PrefsHelper.isValueEqual(prefs, "browsertype", "IN")) {
                    Intent mainIntent = new Intent(BuyinsuranceActivity.this, SloansUrlActivity.class);
                    BuyinsuranceActivity.this.startActivity(mainIntent);
                } else {
                    title2 = prefs.getText("page");
                    TabIntent.Builder builder2 = new TabIntent.Builder();
                    int colorId = ContextCompat.getColor(DashboardHelper.appContext, R.color.colorAccent);
                    builder2.setToolbarColor(colorId);
                    Intent intentAction = new Intent(Intent.ACTION_VIEW);
                    ColorParams intentBuilder = new ColorParams();
                    if (!intentAction.hasExtra("android.support.customtabs.extra.SESSION")) {
                        RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intentAction);
                    }
                    intentAction.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Integer color = intentBuilder.toolbarColor;
                    Bundle menuItemsBundle = new Bundle();
                    if (color != null) {
                        menuItemsBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                    }
                    TabIntent intent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intentAction, menuItemsBundle,
                            "androidx.browser.customtabs.extra.SHARE_STATE", 0, intentAction);
                    Bitmap m = BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(), R.drawable.starcommunicationslogo);
                    Uri worldUri = RequestParamSteps.prefUri(prefs, "page");
                    intent.intent.setData(worldUri);
                    builder2.applyDefaults();
                    // The tab that is launched is the one built from builder2, with the
                    // colorAccent toolbar colour and defaults applied. It receives the "page" URL
                    // read into title2.
                    TabIntent builtIntent2 = builder2.build();
                    builtIntent2.launchUrl(DashboardHelper.appContext, Uri.parse(title2));
                }
            }
        });
        RadioGroup radioGroup = sortView.findViewById(R.id.radioGroup);
        // fromDate uses yyyy-MM-dd, the form sent in the request, whereas the filter popup
        // displays its dates as dd-MM-yyyy.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        fromDate = format1.format(date);
        titleText.setText(prefs.getText("titledashboard"));
        whatNewLayout = (LinearLayout) this.findViewById(R.id.ll_what_new);
        errorMessage = "";
        accountNo = "";
        toDate = "";
        // Tapping the toolbar, the back button or system back clears viewMode. The back button
        // also finishes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewMode = "";
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewMode = "";
                finish();
            }
        });
        // Refresh. It restarts at page 1 and first empties the card adapter, if one exists yet, so
        // the list does not show old rows while the new request runs. Table rows are cleared once
        // a successful response arrives.
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber = 1;
                if (adapter != null) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                fetchReport();
            }
        });
        // Switches the visible form to the table and clears every sort arrow and check. The
        // per-button counters are not reset, so the next tap on a column continues its own
        // alternation. The stored "clickaction" value is unchanged, so sorting and fetches still
        // follow it rather than this choice.
        tableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscRadio.setChecked(false);
                memberIdRadio.setChecked(false);
                balanceRadio.setChecked(false);
                outstandingRadio.setChecked(false);
                salesascsort.setChecked(false);
                viewMode = "table";
                tableLayout.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                collapseFabMenu();
            }
        });
        // Works like the table toggle but shows the RecyclerView cards. It also leaves the
        // counters and "clickaction" untouched.
        listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewMode = "card";
                nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscRadio.setChecked(false);
                memberIdRadio.setChecked(false);
                balanceRadio.setChecked(false);
                outstandingRadio.setChecked(false);
                salesascsort.setChecked(false);
                tableLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.GONE);
                collapseFabMenu();
            }
        });
        // A second PrefsStore replaces the first. The listeners above read the prefs field at
        // click time, so they use this instance.
        prefs = new PrefsStore(BuyinsuranceActivity.this);

        // fab and noDataView are bound only here, after the listeners above. collapseFabMenu and
        // the colour code below need fab to be set.
        fab = (FloatingActionButton) findViewById(R.id.fab);
        noDataView = this.findViewById(R.id.txt_no_data);
        // Opens the date-filter popup. Both date labels start at today's date in dd-MM-yyyy form.
        // The apply, clear, title and date-label listeners each receive this activity or the
        // labels they work on.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields record that the filter popup has been opened.
                firstCheck = "firstcheck";
                lastAction = "firstcheck";
                collapseFabMenu();
                LayoutInflater inflater = getLayoutInflater();
                View popupView = inflater.inflate(R.layout.dayrecharges, null);
                RelativeLayout title = (RelativeLayout) popupView.findViewById(R.id.toolbar1);
                TextView fromDateLabel = (TextView) popupView.findViewById(R.id.from_date);
                TextView toDateLabel = (TextView) popupView.findViewById(R.id.to_date);
                accountNoInput = (Edittext_ipay) popupView.findViewById(R.id.account_no);
                Button applyButton = (Button) popupView.findViewById(R.id.btn_apply);
                Button clearButton = (Button) popupView.findViewById(R.id.clear);
                TextView backButton = (TextView) popupView.findViewById(R.id.back_btn);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date now = new Date();
                String dateString = simpleDateFormat.format(now);
                fromDateLabel.setText(dateString);
                toDateLabel.setText(dateString);
                getResources().getStringArray(R.array.months);
                // A full-screen, focusable popup that, unlike the guide popups, allows outside
                // touches. The title bar gets a dismiss click listener below.
                datePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                datePopup.setTouchable(true);
                datePopup.setOutsideTouchable(true);
                datePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                datePopup.setAnimationStyle(R.style.PopupAnimation);
                datePopup.getContentView().setFocusableInTouchMode(true);
                datePopup.getContentView().setFocusable(true);
                backButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                // A "fontcolor" of "#ffffff" only turns the from-date label black and leaves the
                // buttons alone; any other value colours that label and the three buttons. An
                // unparseable colour string makes Color.parseColor throw IllegalArgumentException,
                // which is printed and skips the remaining colour steps.
                try {
                    String color = prefs.getText("color");
                    String selectedtext = prefs.getText("fontcolor");
                    if (selectedtext != null && selectedtext.length() > 0) {
                        if (selectedtext.equals("#ffffff")) {
                            fromDateLabel.setTextColor(Color.parseColor("#000000"));
                        } else {
                            fromDateLabel.setTextColor(Color.parseColor(selectedtext));
                            applyButton.setTextColor(Color.parseColor(selectedtext));
                            clearButton.setTextColor(Color.parseColor(selectedtext));
                            backButton.setTextColor(Color.parseColor(selectedtext));
                        }
                    }
                    if (color != null && color.length() > 0) {
                        applyButton.setBackgroundColor(Color.parseColor(color));
                        clearButton.setBackgroundColor(Color.parseColor(color));
                        title.setBackgroundColor(Color.parseColor(color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup is shown centred, with fab as the view that supplies its window.
                datePopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                applyButton.setOnClickListener(new BuyInsuranceSearchClickListener(BuyinsuranceActivity.this));
                // Clear is bound to the from-date label only; the to-date label is not passed to
                // it.
                clearButton.setOnClickListener(new ClearFieldClickListener(fromDateLabel));
                title.setOnClickListener(new BuyInsurancePopupDismissClickListener(BuyinsuranceActivity.this));
                String DATE_FORMAT = "dd-MM-yyyy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                com.shagi.materialdatepicker.date.b_2 picker = com.shagi.materialdatepicker.date.b_2.H(new BuyInsuranceDatePickerCallback(BuyinsuranceActivity.this, fromDateLabel));
                picker.J(BuyinsuranceActivity.this.getResources().getColor(R.color.colorPrimary));
                // Both labels go to each date listener, so a pick on one label has access to the
                // other.
                fromDateLabel.setOnClickListener(new BuyInsuranceDateOfBirthClickListener(BuyinsuranceActivity.this, fromDateLabel, toDateLabel));
                toDateLabel.setOnClickListener(new BuyinsuranceDateClickListener(BuyinsuranceActivity.this, fromDateLabel, toDateLabel));
            }
        });
        // Opens the sort sheet. Before showing it, each of the five ascending radio buttons is
        // drawn black when checked and grey (#7f7f7f) when not; the descending buttons keep their
        // colours.
        fabEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameAscRadio.isChecked()) {
                    nameAscRadio.setTextColor(Color.parseColor("#000000"));
                } else {
                    nameAscRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (balanceRadio.isChecked()) {
                    balanceRadio.setTextColor(Color.parseColor("#000000"));
                } else {
                    balanceRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (memberIdRadio.isChecked()) {
                    memberIdRadio.setTextColor(Color.parseColor("#000000"));
                } else {
                    memberIdRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (outstandingRadio.isChecked()) {
                    outstandingRadio.setTextColor(Color.parseColor("#000000"));
                } else {
                    outstandingRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if (salesascsort.isChecked()) {
                    salesascsort.setTextColor(Color.parseColor("#000000"));
                } else {
                    salesascsort.setTextColor(Color.parseColor("#7f7f7f"));
                }
                collapseFabMenu();
                if (sortSheet != null) {
                    sortSheet.show();
                }
            }
        });
        // Toggles the FAB menu. Opening shows only the filter entry: the sort entry becomes
        // INVISIBLE, keeping its space, while the card and table toggles become GONE.
        fab.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        if (fabMenuOpen) {
                            collapseFabMenu();
                        } else {
                            fabEditLayout.setVisibility(View.INVISIBLE);
                            fabPhotoLayout.setVisibility(View.VISIBLE);
                            listLayout.setVisibility(View.GONE);
                            tableView.setVisibility(View.GONE);
                            fabMenuOpen = true;
                        }
                    }
                }
        );
        // Starts with the menu collapsed and the settings icon on the fab.
        collapseFabMenu();
        if (viewMode.equals("")) {
        }
        // The first report request. showProgress inside it puts up the progress dialog straight
        // away.
        fetchReport();
        // Same colour rules as the filter popup. A "#ffffff" font colour turns the no-data text
        // and both menu labels black and leaves the title as it is; any other value also colours
        // the title. A parse failure is printed and stops the remaining steps, including the
        // background colours.
        try {
            String color = prefs.getText("color");
            String selectedtext = prefs.getText("fontcolor");
            if (selectedtext != null && selectedtext.length() > 0) {
                if (selectedtext.equals("#ffffff")) {
                    noDataView.setTextColor(Color.parseColor("#000000"));
                    editLabel.setTextColor(Color.parseColor("#000000"));
                    photoLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    titleText.setTextColor(Color.parseColor(selectedtext));
                    noDataView.setTextColor(Color.parseColor(selectedtext));
                    editLabel.setTextColor(Color.parseColor(selectedtext));
                    photoLabel.setTextColor(Color.parseColor(selectedtext));

                }
            }
            // The stored "color" tints the toolbar background and all three FABs.
            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabEdit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders rows by the numeric value of their "topup" string, ascending. Commas are removed
     * before parsing, so "1,200" against "950" compares 1200.0 with 950.0 and returns 1, putting
     * 950 first. A missing key or non-numeric text makes the parse throw.
     */
    public final class TopupAscComparator implements Comparator {
        @Override
        public final int compare(Object app1, Object app2) {
            HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
            HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
            Double dep1 = Double.valueOf(flightDTO1.get("topup").replace(",", ""));
            Double dep2 = Double.valueOf(flightDTO2.get("topup").replace(",", ""));
            // The two compareTo checks reduce the result to exactly -1, 0 or 1.
            return dep1.compareTo(dep2) < 0 ? -1 : dep1.compareTo(dep2)
                    > 0 ? 1 : 0;
        }
    }

    /**
     * Parses "topup" like TopupAscComparator but with the operands swapped, so larger values come
     * first.
     */
    public final class TopupDescComparator implements Comparator {
        @Override
        public final int compare(Object app1, Object app2) {
            HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
            HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
            Double dep1 = Double.valueOf(flightDTO1.get("topup").replace(",", ""));
            Double dep2 = Double.valueOf(flightDTO2.get("topup").replace(",", ""));
            return dep2.compareTo(dep1) < 0 ? -1 : dep2.compareTo(dep1)
                    > 0 ? 1 : 0;
        }
    }

    /**
     * Ascending by the numeric "sales" value, parsed the same way with commas stripped.
     */
    public final class SalesAscComparator implements Comparator {
        @Override
        public final int compare(Object app1, Object app2) {
            HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
            HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
            Double dep1 = Double.valueOf(flightDTO1.get("sales").replace(",", ""));
            Double dep2 = Double.valueOf(flightDTO2.get("sales").replace(",", ""));
            return dep1.compareTo(dep2) < 0 ? -1 : dep1.compareTo(dep2)
                    > 0 ? 1 : 0;
        }
    }

    /**
     * Descending by "sales"; swapping dep1 and dep2 reverses the order.
     */
    public final class SalesDescComparator implements Comparator {
        @Override
        public final int compare(Object app1, Object app2) {
            HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
            HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
            Double dep1 = Double.valueOf(flightDTO1.get("sales").replace(",", ""));
            Double dep2 = Double.valueOf(flightDTO2.get("sales").replace(",", ""));
            return dep2.compareTo(dep1) < 0 ? -1 : dep2.compareTo(dep1)
                    > 0 ? 1 : 0;
        }
    }

    /**
     * Ascending by the numeric "reversal" value. The outstanding sort button uses this comparator.
     */
    public final class ReversalAscComparator implements Comparator {
        @Override
        public final int compare(Object app1, Object app2) {
            HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
            HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
            Double dep1 = Double.valueOf(flightDTO1.get("reversal").replace(",", ""));
            Double dep2 = Double.valueOf(flightDTO2.get("reversal").replace(",", ""));
            return dep1.compareTo(dep2) < 0 ? -1 : dep1.compareTo(dep2)
                    > 0 ? 1 : 0;
        }
    }

    /**
     * Descending by "reversal", with the operands swapped as in the other descending comparators.
     */
    public final class ReversalDescComparator implements Comparator {
        @Override
        public final int compare(Object app1, Object app2) {
            HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
            HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
            Double dep1 = Double.valueOf(flightDTO1.get("reversal").replace(",", ""));
            Double dep2 = Double.valueOf(flightDTO2.get("reversal").replace(",", ""));
            return dep2.compareTo(dep1) < 0 ? -1 : dep2.compareTo(dep1)
                    > 0 ? 1 : 0;
        }
    }

    /**
     * Per-button tap counters. An even count picks one direction and an odd count the other, and
     * each counter advances only after a checked click has sorted.
     */
    public int nameSortCount = 0;
    public int memberIdSortCount = 0, balanceSortCount = 0, outstandingSortCount = 0;

    /**
     * Sort handler for the sheet's radio buttons; the view must be a RadioButton, and every case
     * sorts only when the button is checked. When the stored "clickaction" value is "table", it
     * sorts reportRows, clears dayTable and rebuilds the header and rows. Otherwise it sorts the
     * same list and refreshes the card adapter, scrolling to the top. The tapped button shows a
     * direction arrow and the other arrows are cleared.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.nameAscRadionButton:
                sortSheet.hide();
                if (checked) {
                    // Name: an even count (first tap, third, and so on) sorts descending with the
                    // downward arrow; an odd count sorts ascending with the upward arrow.
                    if (nameSortCount % 2 == 0) {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    // In table mode, an exception from the comparator is caught
                                    // before removeAllViews runs, so the old table stays as it
                                    // was.
                                    Collections.sort(reportRows, new NameDescComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                // Card mode uses an inline comparator with the same key transform
                                // and reverse order as NameDescComparator.
                                Collections.sort(reportRows, new Comparator() {
                                    @Override
                                    public int compare(Object app1, Object app2) {
                                        HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
                                        HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
                                        char thischar1 = Character.toUpperCase(flightDTO1.get("name").charAt(0));
                                        if (thischar1 < 'A' || thischar1 > 'Z') {
                                            thischar1 = (char) (thischar1 + 'Z');
                                        }
                                        char thischar2 = Character.toUpperCase(flightDTO2.get("name").charAt(0));
                                        if (thischar2 < 'A' || thischar2 > 'Z') {
                                            thischar2 = (char) (thischar2 + 'Z');
                                        }

                                        String p1 = flightDTO1.get("name");
                                        p1 = "" + thischar1 + p1.substring(1);
                                        String p2 = flightDTO2.get("name");
                                        p2 = "" + thischar2 + p2.substring(1);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                        return p2.compareTo(p1);
                                    }
                                });
                            }
                        }


                    } else {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new NameAscComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new Comparator() {
                                    @Override
                                    public int compare(Object app1, Object app2) {
                                        HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
                                        HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
                                        char thischar1 = Character.toUpperCase(flightDTO1.get("name").charAt(0));
                                        if (thischar1 < 'A' || thischar1 > 'Z') {
                                            thischar1 = (char) (thischar1 + 'Z');
                                        }
                                        char thischar2 = Character.toUpperCase(flightDTO2.get("name").charAt(0));
                                        if (thischar2 < 'A' || thischar2 > 'Z') {
                                            thischar2 = (char) (thischar2 + 'Z');
                                        }

                                        String p1 = flightDTO1.get("name");
                                        p1 = "" + thischar1 + p1.substring(1);
                                        String p2 = flightDTO2.get("name");
                                        p2 = "" + thischar2 + p2.substring(1);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);


                                        return p1.compareTo(p2);
                                    }
                                });
                            }
                        }


                    }
                    // Counted only for checked clicks, so the next tap on this button flips the
                    // direction.
                    nameSortCount++;


                }
                break;

            case R.id.memberidRadioButton:
                sortSheet.hide();
                if (checked) {

                    // Member id uses the opposite parity from name: an even count sorts ascending
                    // with the upward arrow, and an odd count sorts descending.
                    if (memberIdSortCount % 2 == 0) {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_upward_black, 0);

                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {

                                    // UserIdAscComparator compares "userid" as text, not as
                                    // numbers, so "10" sorts before "9".
                                    Collections.sort(reportRows, new UserIdAscComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new Comparator() {
                                    @Override
                                    public int compare(Object app1, Object app2) {
                                        HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
                                        HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
                                        char thischar1 = Character.toUpperCase(flightDTO1.get("userid").charAt(0));
                                        if (thischar1 < 'A' || thischar1 > 'Z') {
                                            thischar1 = (char) (thischar1 + 'Z');
                                        }
                                        char thischar2 = Character.toUpperCase(flightDTO2.get("userid").charAt(0));
                                        if (thischar2 < 'A' || thischar2 > 'Z') {
                                            thischar2 = (char) (thischar2 + 'Z');
                                        }

                                        String p1 = flightDTO1.get("userid");
                                        p1 = "" + thischar1 + p1.substring(1);

                                        String p2 = flightDTO2.get("userid");
                                        p2 = "" + thischar2 + p2.substring(1);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);


                                        return p1.compareTo(p2);
                                    }
                                });
                            }
                        }


                    } else {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new UserIdDescComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                Collections.sort(reportRows, new Comparator() {
                                    @Override
                                    public int compare(Object app1, Object app2) {
                                        HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
                                        HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
                                        char thischar1 = Character.toUpperCase(flightDTO1.get("userid").charAt(0));
                                        if (thischar1 < 'A' || thischar1 > 'Z') {
                                            thischar1 = (char) (thischar1 + 'Z');
                                        }
                                        char thischar2 = Character.toUpperCase(flightDTO2.get("userid").charAt(0));
                                        if (thischar2 < 'A' || thischar2 > 'Z') {
                                            thischar2 = (char) (thischar2 + 'Z');
                                        }

                                        String p1 = flightDTO1.get("userid");
                                        p1 = "" + thischar1 + p1.substring(1);
                                        String p2 = flightDTO2.get("userid");
                                        p2 = "" + thischar2 + p2.substring(1);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);


                                        return p2.compareTo(p1);
                                    }
                                });
                            }
                        }


                    }

                    memberIdSortCount++;


                }
                break;

            case R.id.balanceRadioButton:

                // Balance sorts on the "topup" key. Unlike name and member id, the sheet is hidden
                // only for checked clicks.
                if (checked) {
                    sortSheet.hide();
                    // An even count sorts ascending with the upward arrow; an odd count sorts
                    // descending.
                    if (balanceSortCount % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new TopupAscComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (reportRows != null && reportRows.size() > 0) {
                                // Card mode sorts the same list, refreshes the adapter and returns
                                // to the first row.
                                Collections.sort(reportRows, new TopupAscComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {

                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new TopupDescComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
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

            case R.id.outstandingRadioButton:
                // Outstanding sorts on the "reversal" key, using ReversalAscComparator on even
                // counts and ReversalDescComparator on odd ones.
                if (checked) {
                    sortSheet.hide();
                    if (outstandingSortCount % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new ReversalAscComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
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
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new ReversalDescComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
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
            // Sales sorts on the "sales" key. It sorts ascending with the upward arrow or
            // descending with the downward arrow, according to the counter parity checked below.
            case R.id.salesradiobutton:
                if (checked) {
                    sortSheet.hide();
                    if (outstandingSortCount % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new SalesAscComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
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
                        salesascsort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                    Collections.sort(reportRows, new SalesDescComparator());
                                    dayTable.removeAllViews();
                                    addTableHeader();
                                    buildTableRows();
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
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
     * Requests one page of the report. The parameters combine stored values (user id, role, token,
     * network and location fields) with the current dates, page and account filter. The Retrofit
     * call runs asynchronously; its callback rebuilds reportRows and the chosen view and dismisses
     * the progress dialog that showProgress opens first.
     */
    public final void fetchReport() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Buy_Insurance_Report");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        String adminId = "10001";
        params.put("admin_id", adminId);
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "token", params, "token");
        params.put("date", fromDate);
        params.put("todate", toDate);
        // "model" mirrors the stored "clickaction" value: "table" for the table form and "normal"
        // otherwise.
        if (PrefsHelper.isValueEqual(prefs, "clickaction", "table")) {
            params.put("model", "table");
        } else {
            params.put("model", "normal");
        }
        String count = "";
        params.put("count", count);
        // "page" is pageNumber as text; "count" is sent empty on every request.
        params.put("page", String.valueOf(pageNumber));
        params.put("account", accountNo);
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "networktype", params, "networktype");
        FormSteps.putPref(prefs, "latitude", params, "latitude");
        ApiService apiViews = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // updated directly inside them.
        apiViews.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A new list replaces the old rows on every response, before the status is known.
                // After a non-success response, a later table-mode sort finds no rows and shows
                // the no-data view.
                reportRows = new ArrayList<HashMap<String, String>>();
                new ArrayList<>();
                try {
                    // The body is turned back into a JSON string with Gson so the helper parsers
                    // below can read "Action", "data", "total" and "message" from it.
                    responseJson = RestClient.createGson().toJson(response.body());
                    String status = DashboardHelper.getJsonString("Action", responseJson);
                    JsonObjectWrapper jObj = new JsonObjectWrapper(responseJson);
                    // "title", "content_type" and "guide" are handled before the status check, so
                    // they are stored even when the report itself fails. Without a "title", the
                    // button text falls back to "Buy Insurance".
                    if (jObj.has("title")) {
                        prefs.putText("titlevalue", jObj.getString("title"));
                        applyPanButton.setText(prefs.getText("titlevalue"));
                    } else {
                        applyPanButton.setText("Buy Insurance");
                    }
                    // "content_type" is saved for the guide button's next click.
                    if (jObj.has("content_type")) {
                        prefs.putText("contenttype", jObj.getString("content_type"));
                    }
                    // The guide button is visible only while the latest response carries a "guide"
                    // value.
                    if (jObj.has("guide")) {
                        guideButton.setVisibility(View.VISIBLE);
                        prefs.putText("guide", jObj.getString("guide"));
                    } else {
                        guideButton.setVisibility(View.GONE);
                    }

                    // The status comes from the response "Action" field. "1" is success. "5"
                    // passes the message to resetAndRestartApp. "0" stores the message without a
                    // dialog. Any other value shows the error dialog.
                    if (status.equals("1")) {
                        noDataView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JsonArrayWrapper jsRestonArray = DashboardHelper.getJsonArrayFromString("data", responseJson);
                        if (jsRestonArray == null && jsRestonArray.length() == 0) {
                            return;
                        }
                        if (jsRestonArray != null) {
                            new LinkedHashMap<>();
                            if (jsRestonArray.length() > 0) {
                                // Each "data" object becomes a LinkedHashMap through Gson, which
                                // keeps the JSON key order; that order becomes the table's column
                                // order.
                                for (int i = 0; i < jsRestonArray.length(); i++) {
                                    JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(jsRestonArray, i);
                                    LinkedHashMap<String, String> timeMap;
                                    timeMap = (LinkedHashMap) RestClient.createGson().fromJson(jsonObject.toString(),
                                            new LinkedHashMapTypeToken().getType());
                                    reportRows.add(timeMap);
                                }
                            }
                            // Each "total" object is shown as text lines in whatNewLayout, one per
                            // key. The layout is cleared at the start of every object's pass, so
                            // with several objects only the last one's lines remain.
                            JsonArrayWrapper jsarray = DashboardHelper.getJsonArrayFromString("total", responseJson);
                            if (jsarray != null) {
                                for (int i = 0; i < jsarray.length(); i++) {

                                    whatNewLayout.removeAllViews();
                                    contentView.setVisibility(View.VISIBLE);

                                    JsonObjectWrapper objchild = jsarray.getJsonObject(i);
                                    Iterator titles = objchild.keys();
                                    while (titles.hasNext()) {
                                        String titleName = (String) titles.next();
                                        System.out.println("Key :" + titleName + "  Value :" + objchild.get(titleName));
                                        TextView textView = new TextView(BuyinsuranceActivity.this.getApplicationContext());
                                        TextView textValue = new TextView(BuyinsuranceActivity.this.getApplicationContext());
                                        LinearLayout.LayoutParams params =
                                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(0, 2, 0, 2);
                                        textView.setTextColor(Color.parseColor("#ff2a2e93"));
                                        textView.setLayoutParams(params);
                                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                        params.weight = 50.00f;
                                        textValue.setLayoutParams(params);
                                        textValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                        textValue.setMaxLines(2);
                                        textValue.setTextColor(Color.parseColor("#ff2a2e93"));
                                        textView.setText(Html.fromHtml("" + titleName));
                                        String titleValue = "\u20B9" + "\t" + objchild.get(titleName);
                                        // This second setText replaces the first, so a key "Total"
                                        // with value 250 reads "Total:", a tab, the rupee sign, a
                                        // tab and "250".
                                        textView.setText(Html.fromHtml(titleName + ":" + "\t" + titleValue));
                                        whatNewLayout.addView(textView);
                                    }

                                }

                            }

                            // Old table rows are removed on every successful response before
                            // either form is drawn.
                            dayTable.removeAllViews();
                            // Table form: the header and rows are rebuilt only when rows arrived;
                            // with an empty "data" array the table stays empty.
                            if (prefs.getText("clickaction").equals("table")) {
                                tableLayout.setVisibility(View.VISIBLE);
                                horizontalScroll.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                try {
                                    if (reportRows.size() > 0 && reportRows != null) {
                                        dayTable.removeAllViews();
                                        addTableHeader();
                                        buildTableRows();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Card form: a new PanReportAdapter2 over reportRows is created on
                                // each response and set on the RecyclerView.
                                tableLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                horizontalScroll.setVisibility(View.GONE);
                                recyclerView.setLayoutManager(layoutManager);
                                adapter = new PanReportAdapter2(reportRows, BuyinsuranceActivity.this);
                                recyclerView.setAdapter(adapter);
                                // The scroll listener is attached only when at least four rows
                                // arrived.
                                if (reportRows.size() >= 4) {
                                    recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                        @Override
                                        public boolean isLastPage() {
                                            return false;
                                        }

                                        @Override
                                        public boolean isLoading() {
                                            return false;
                                        }

                                        @Override
                                        public void loadMoreItems() {
                                            Log.d("loadmoreitems", "ssss");
                                        }
                                    });
                                }
                            }
                            // The totals area is shown for any successful response.
                            contentView.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                        }
                    } else {
                        // Status "5" hides the report, shows the no-data view and passes the
                        // server message to DashboardHelper.resetAndRestartApp.
                        if (status.equals("5")) {
                            contentView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            progressDialog.dismiss();
                            String message = DashboardHelper.getJsonString("message", responseJson);
                            errorMessage = message;
                            DashboardHelper.resetAndRestartApp(message);

                        } else if (status.equals("0")) {
                            // Status "0" stores the message without showing a dialog; the report
                            // is hidden only on the first page.
                            if (pageNumber <= 1) {
                                contentView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            progressDialog.dismiss();
                            errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        } else {
                            // Any other status also hides the first page and then shows the server
                            // message in the error dialog.
                            if (pageNumber <= 1) {
                                contentView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            progressDialog.dismiss();
                            errorMessage = DashboardHelper.getJsonString("message", responseJson);
                            showErrorDialog();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every branch and after a caught exception, so the dialog from
                // showProgress is dismissed even when parsing fails.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On a network failure, errorMessage still holds the previous response's message,
                // or "" before any, in which case the dialog shows the connectivity text.
                BuyinsuranceActivity.hideProgress(BuyinsuranceActivity.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Creates and shows a new progress dialog on each call; the reference stored in progressDialog
     * is what the later dismiss calls use.
     */
    public final void showProgress() {
        progressDialog = new ProgressDialog2(BuyinsuranceActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /**
     * Static helper that dismisses the given activity's current progress dialog. showProgress must
     * have run first, or progressDialog is null.
     */
    public static void hideProgress(BuyinsuranceActivity activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * Builds a fresh error dialog on each call, with an empty title and only an OK button.
     */
    public final void showErrorDialog() {

        errorDialog = new ErrorDialog(BuyinsuranceActivity.this);
        errorDialog.setTitle("");
        if (errorMessage != null && errorMessage.length() > 0) {
            errorDialog.setMessage(errorMessage);
        } else {
            errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        errorDialog.showOkButton();
        // The OK handler is ProgressDismissCallback, whose onOk does nothing.
        errorDialog.setOnOkClick(new ProgressDismissCallback());
        errorDialog.show();
    }

    /**
     * INVISIBLE keeps the layout space of the four menu entries, whereas opening the menu uses
     * GONE for the view toggles. The fab icon is reset to the settings drawable.
     */
    public final void collapseFabMenu() {
        listLayout.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.INVISIBLE);
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        fab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabMenuOpen = false;
    }

    /**
     * System back also clears viewMode after the default handling.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        viewMode = "";
    }

    /**
     * Appends one TableRow per report row: a bold serial cell numbered from 1, then one cell per
     * map value in the map's own key order. Rows {name=A, sales=10} and {name=B, sales=5} give "1
     * | A | 10" and "2 | B | 5" under the header "S.No | name | sales".
     */
    public final void buildTableRows() {

        // With no rows, only the "No Data Found" text is shown and the loop adds nothing.
        if (reportRows.size() == 0) {
            noDataText = this.findViewById(R.id.RequestnodataCoutput);
            noDataText.setTextColor(Color.BLUE);
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setBackgroundResource(R.drawable.tableborder);
            noDataText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataText.setText("No Data Found");
        }
        for (int i = 0; i < reportRows.size(); i++) {
            row = new TableRow(this.getApplicationContext());
            RowSteps.setRowParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (row));
            row.setBackgroundResource(R.drawable.tableborder);
            indexText = new TextView(this.getApplicationContext());
            // Serial numbers follow the current list order, so they are renumbered after every
            // sort.
            indexText.setText(String.valueOf(i + 1));
            indexText.setTextColor(Color.BLACK);
            indexText.setTextSize(12);
            indexText.setGravity(Gravity.CENTER);
            indexText.setBackgroundResource(R.drawable.tableborder);
            indexText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, indexText);

            indexText.setPadding(15, 15, 15, 15);
            row.addView(indexText);
            HashMap<String, String> TrackerPanDto = reportRows.get(i);
            // Cells follow the map's entry order. For the LinkedHashMap rows built in fetchReport,
            // that is the JSON key order, which lines the cells up with the header.
            for (Map.Entry<String, String> e : TrackerPanDto.entrySet()) {
                cellText = new TextView(this.getApplicationContext());
                cellText.setText(e.getValue());
                cellText.setTextColor(Color.BLACK);
                cellText.setTextSize(12);
                cellText.setGravity(Gravity.CENTER);
                cellText.setBackgroundResource(R.drawable.tableborder);
                cellText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                TextSteps.setCellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cellText);

                cellText.setPadding(15, 15, 15, 15);
                row.addView(cellText);
            }
            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            RequestSteps.setBorderPaint(sd.getPaint(), Paint.Style.STROKE, sd, Color.LTGRAY);
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dayTable, row);
        }

    }

    /**
     * Builds the header row: a red "S.No" cell, one red cell per key of the first report row, and
     * an empty bordered LinearLayout as a trailing cell. Call it after dayTable.removeAllViews()
     * and before buildTableRows, as the callers here do, so the header stays on top.
     */
    public final void addTableHeader() {


        row = new TableRow(this.getApplicationContext());
        RowSteps.setRowParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                (row));
        row.setBackgroundResource(R.drawable.tableborder);
        TextView textView = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(textView, "S.No", Color.RED, 14, Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(textView, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(15, 15, 15, 15);
        row.addView(textView);
        // Without rows, the header has only the serial cell and the trailing cell.
        if (reportRows != null && reportRows.size() > 0) {
            for (String s : reportRows.get(0).keySet()) {
                TextView textView1 = new TextView(this.getApplicationContext());
                RequestParamSteps.setHeaderCell(textView1, s, Color.RED, 14, Gravity.CENTER);
                textView1.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(textView1, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView1.setPadding(15, 15, 15, 15);
                row.addView(textView1);
            }
        }
        LinearLayout imageLayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, imageLayout, R.drawable.tableborder);
        row.addView(imageLayout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dayTable, row);


        try {
            String color = prefs.getText("color");
            String selectedtext = prefs.getText("fontcolor");

            if (selectedtext != null && selectedtext.length() > 0) {
                selectedtext.equals("#ffffff");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when READ_MEDIA_AUDIO, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are all
     * granted. The guide download on API 33 and up waits for this.
     */
    public static boolean hasMediaPermissions(BuyinsuranceActivity activity) {
        int resultMedia = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO);
        int resultStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        int resultVideo = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO);
        int resultCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission_group.CAMERA);
        if (resultMedia == PackageManager.PERMISSION_GRANTED &&
                resultStorage == PackageManager.PERMISSION_GRANTED && resultVideo == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
