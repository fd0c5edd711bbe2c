/*
 * Builds the spin-to-win points dashboard: balance, today's and expiring points with hints, four
 * labelled subdata blocks, and a report list. When the launching intent carries extras, onCreate
 * calls loadFrontPage, which requests the data, stores most values in prefs and fills the views.
 * Without extras, onCreate fills the same views from values an earlier load cached. The screen can
 * also show several popups: an optional dashboard image or video, a points-calculation table built
 * from calculationList, and a tutorial video. The dashboard popup and the tutorial share the
 * videoPopup field, which onWindowFocusChanged shows when it is set. The options menu and onResume
 * start the same table popup, tutorial and reload paths.
 */
package com.ixdenia.spin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.ui3.LedgerAdapter;

import app.api.ApiService;

import callbacks.DismissCallback;

import app.dialog.ErrorDialog;

import e8.e_2;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.spin.listeners.CancelDialogListener;
import app.spin.listeners.ClosePopupListener;
import app.spin.listeners.DismissPopupClickListener;
import app.spin.listeners.ImageLoadListener;
import app.spin.listeners.PopupDismissCleanupListener;
import app.spin.listeners.PopupDismissListener;
import app.spin.listeners.SpinCreditClickListener;

import o9.m_2;
import o9.o_2;

import p9.x_2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppUtils;
import app.listeners.NotificationIntentHelper;

import app.navigation.f0_2;
import app.navigation.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Spin2winNewActivity extends AppCompatActivity
{
    public LinearLayout subdataLayout;
    public TextView statusView, ytargetView, tTargetView, achiveView, tdyHintView, expHintView;
    public FontTextView balanceTitleView;
    public FontBoldTextView openingBalanceView, expPointsView, todayPointsView, ytargetValueView, tTargetValueView, achiveValueView, spinStatusValueView, noDataView;
    public Button_ipay spinNowButton, pointCalculationButton, tutorialButton, creditNowButton;
    /**
     * Holds the last response body, turned back into a JSON string with Gson, because the
     * DashboardHelper getters and JsonObjectWrapper parse from a string.
     */
    public String responseJson;
    public DashboardHelper helper;
    public PrefsStore prefs;
    public Toolbar toolbar;
    public RelativeLayout rootView;
    /**
     * Holds the rows for the report recycler: the cached "reportsspin" list in onCreate, or the
     * "report" array after loadFrontPage.
     */
    public ArrayList<HashMap<String, String>> reportList;
    /**
     * Holds the parsed "plans" array, which loadFrontPage saves under the key "points".
     */
    public ArrayList<HashMap<String, String>> pointsList;
    public RecyclerView reportRecycler;
    /**
     * Holds the parsed "subdata" array. The blocks are drawn from the copy read back from prefs,
     * not from this list directly.
     */
    public ArrayList<HashMap<String, String>> subdataList;
    public Menu menu;
    public ErrorDialog errorDialog;
    /**
     * Written just before showErrorDialog runs, which reads it as the dialog text. It is also set
     * for status "6", which shows no dialog.
     */
    public String errorMessage;
    public StringBuilder balanceText;
    public ImageView playButton;
    public TextView calcCellView;
    public TableRow calcRow;
    /**
     * videoPopup holds either the dashboard image/video popup or the tutorial popup, whichever was
     * built last. onWindowFocusChanged shows it whenever it is non-null.
     */
    public PopupWindow calcPopup, videoPopup;
    public TableLayout daySalesTable;
    /**
     * Holds the rows shown by showCalculation. Each map's key order sets the column order, so the
     * rows are LinkedHashMaps.
     */
    public ArrayList<LinkedHashMap<String, String>> calculationList;
    public PlayerView tutorialPlayerView;
    /**
     * The tutorial player, created by showTutorialVideo and set to null by that popup's dismiss
     * listener.
     */
    public f0_2 tutorialPlayer;
    /**
     * The dashboard video player, assigned only in the video branch of onCreate.
     */
    public f0_2 dashVideoPlayer;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Every findViewById below depends on setContentView having inflated spin2report first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin2report);

        openingBalanceView = findViewById(R.id.openingbalancedata);
        expPointsView = findViewById(R.id.expointsdata);
        todayPointsView = findViewById(R.id.todaypointsdata);
        helper = new DashboardHelper(this);
        prefs = new PrefsStore(this);
        spinNowButton = findViewById(R.id.spinnow);
        creditNowButton = findViewById(R.id.creditnow);

        subdataLayout = findViewById(R.id.spinsubdata);
        rootView = findViewById(R.id.rootview);
        playButton = findViewById(R.id.playbutton);
        achiveView = findViewById(R.id.achive);
        achiveValueView = findViewById(R.id.achivevalue);
        spinStatusValueView = findViewById(R.id.spinstatusvalue);
        noDataView = findViewById(R.id.txt_no_data);

        reportRecycler = findViewById(R.id.spinreport);

        ytargetView = findViewById(R.id.ytarget);
        tTargetValueView = findViewById(R.id.tTargetvalue);
        tTargetView = findViewById(R.id.tTarget);

        pointCalculationButton = findViewById(R.id.pointcalculation);
        tutorialButton = findViewById(R.id.tutorial);

        statusView = findViewById(R.id.status);

        tdyHintView = findViewById(R.id.tdyhint);
        balanceTitleView = findViewById(R.id.bal_title);
        expHintView = findViewById(R.id.expoints);
        FontTextView txtStoreName = findViewById(R.id.toolbar_title);
        ytargetValueView = findViewById(R.id.ytargetvalue);

        // Takes the toolbar title from prefs under "titledashboard", not from the layout.
        txtStoreName.setText(prefs.getText("titledashboard"));
        toolbar = findViewById(R.id.toolbar1);
        ImageView backbtn = findViewById(R.id.back_btn);

        backbtn.setOnClickListener(v -> {

            finish();
        });

        try
        {
            // Builds the balance title as the rupee sign followed by the cached "balance" text. If
            // anything here throws, the stack trace is printed and the title keeps its layout
            // text.
            balanceText = new StringBuilder();
            balanceText.append("₹");
            balanceText.append(prefs.getText("balance"));
            balanceTitleView.setText(balanceText);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // This placeholder is replaced by the confirmation-dialog listener at the end of onCreate,
        // because a view keeps only its most recent OnClickListener.
        creditNowButton.setOnClickListener(new NoOpClickListener());

        spinNowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens Spin2Activity on top of this screen. onResume later reloads only if
                // DashboardHelper.pendingType is "update".
                Intent intent = new Intent(Spin2winNewActivity.this, Spin2Activity.class);
                startActivity(intent);

            }
        });
        tutorialButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTutorialVideo();
            }
        });
        pointCalculationButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                showCalculation();
            }
        });
        // Makes the toolbar the action bar, so onCreateOptionsMenu inflates the spin menu into it.
        setSupportActionBar(toolbar);
        // Starts both lists empty, so the cached path and showCalculation have non-null lists even
        // when nothing is cached.
        reportList = new ArrayList<HashMap<String, String>>();
        calculationList = new ArrayList<LinkedHashMap<String, String>>();

        // The play button appears only when the helper returns a non-empty tutorial list.
        if(helper.loadTutorialList()!=null  &&  helper.loadTutorialList().size()>0)
        {
            playButton.setVisibility(View.VISIBLE);
        }
        else
        {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // With one tutorial entry, it opens directly: a "Video" type goes to
                // showVideoTutorial with its URL and any other type to AppUtils.openSubmenu. With
                // more entries, a tooltip is anchored to the tapped button instead.
                if(helper.loadTutorialList()!=null  &&  helper.loadTutorialList().size()<=1)
                {
                    if (helper.loadTutorialList().get(0).getType().equals("Video"))
                    {
                        helper.showVideoTutorial(helper.loadTutorialList().get(0).getUrl());
                    }
                    else
                    {
                        AppUtils.openSubmenu(helper.loadTutorialList().get(0), helper);
                    }
                }
                else
                {
                    helper.showTutorialTooltip(v,rootView);
                }
            }
        });

        // The presence of any extras, not a particular key, decides whether to fetch from the
        // server or use cached prefs.
        if(getIntent().getExtras()!=null)
        {
            loadFrontPage();
        }
        else
        {
            // Reads the cached subdata entries 0 to 3 in a fixed order: top left, top right,
            // bottom left, bottom right. The stored list must therefore hold at least four maps,
            // each with "name", "value" and "color".
            if ((helper.loadPrefObjects(Spin2winNewActivity.this, "subdata") != null) && (helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").size() > 0))
            {
                subdataLayout.setVisibility(View.VISIBLE);

                final HashMap<String, String> leftBlockMap1 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(0);
                ytargetView.setText(leftBlockMap1.get("name"));
                // Color.parseColor accepts forms like "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot parse. For example, "#00AA00" gives
                // the value text a green colour.
                ytargetValueView.setTextColor(Color.parseColor(leftBlockMap1.get("color")));
                ytargetValueView.setText(leftBlockMap1.get("value"));

                final HashMap<String, String> rightBlockMap1 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(1);
                tTargetView.setText(rightBlockMap1.get("name"));
                tTargetValueView.setText(rightBlockMap1.get("value"));
                tTargetValueView.setTextColor(Color.parseColor(rightBlockMap1.get("color")));

                final HashMap<String, String> leftBlockMap2 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(2);
                achiveView.setText(leftBlockMap2.get("name"));
                achiveValueView.setText(leftBlockMap2.get("value"));
                achiveValueView.setTextColor(Color.parseColor(leftBlockMap2.get("color")));

                final HashMap<String, String> rightBlockMap2 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(3);
                statusView.setText(rightBlockMap2.get("name"));
                spinStatusValueView.setText(rightBlockMap2.get("value"));
                spinStatusValueView.setTextColor(Color.parseColor(rightBlockMap2.get("color")));
            }
            else
            {
                subdataLayout.setVisibility(View.GONE);
            }
            // The cached lists replace the empty ones from above only when they are non-empty, so
            // an empty cache leaves the no-data view showing.
            if ((helper.loadPrefObjects(Spin2winNewActivity.this, "reportsspin") != null) && (helper.loadPrefObjects(Spin2winNewActivity.this, "reportsspin").size() > 0))
            {
                reportList = helper.loadPrefObjects(Spin2winNewActivity.this, "reportsspin");

            }
            if ((helper.loadCalculation(Spin2winNewActivity.this) != null) && (helper.loadCalculation(Spin2winNewActivity.this).size() > 0))
            {
                calculationList = helper.loadCalculation(Spin2winNewActivity.this);

            }
            // Toggles exactly one of the recycler and the no-data text. The same test and adapter
            // setup run again after loadFrontPage parses "report".
            if ((reportList != null) & (reportList.size() > 0))
            {
                reportRecycler.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                LedgerAdapter adapter = new LedgerAdapter(reportList);
                reportRecycler.setAdapter(adapter);
            }
            else
            {
                reportRecycler.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }

            // Uses the same pref keys that loadFrontPage writes, so this path shows whatever the
            // last successful load stored.
            openingBalanceView.setText(prefs.getText("totalpoints"));
            todayPointsView.setText(prefs.getText("today_points"));
            tdyHintView.setText(prefs.getText("tp_hint"));
            expHintView.setText(prefs.getText("ep_hint"));
            expPointsView.setText(prefs.getText("exp_points"));

            creditNowButton.setText(prefs.getText("button_text"));
            // The credit button shows only for the exact, case-sensitive text "Yes", the same rule
            // loadFrontPage applies.
            if(prefs.getText("button_show").equals("Yes"))
            {
                creditNowButton.setVisibility(View.VISIBLE);
            }
            else
            {
                creditNowButton.setVisibility(View.GONE);
            }
        }
        // Shows a message dialog only when the extras hold "popup" with value "" or "Yes" and also
        // hold "body" or "message". When both are present, "body" is used.
        if((getIntent().getExtras() != null && getIntent().getExtras().containsKey("popup")) && (getIntent().getStringExtra("popup").equals("")||getIntent().getStringExtra("popup").equals("Yes")) && (getIntent().getExtras().containsKey("body")||getIntent().getExtras().containsKey("message")))
        {
            helper.showPrettyDialog(getIntent().getStringExtra(getIntent().getExtras().containsKey("body")?"body":"message"));
        }

        // A stored dashboard image takes precedence. The video branch runs only when
        // "dashpopupimage" is empty.
        if(!prefs.getText("dashpopupimage").equals(""))
        {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View customView = inflater.inflate(R.layout.dashboardimage, null);
            // The image popup is built here but not shown. onWindowFocusChanged shows it once the
            // window first gains focus, since videoPopup is then non-null.
            videoPopup = new PopupWindow(customView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
            videoPopup.setTouchable(true);
            videoPopup.setOutsideTouchable(false);

            // A BitmapDrawable with no bitmap draws nothing, giving the popup a transparent
            // background.
            videoPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            videoPopup.setAnimationStyle(R.style.PopupAnimation);
            videoPopup.getContentView().setFocusableInTouchMode(true);
            videoPopup.getContentView().setFocusable(true);
            videoPopup.setOnDismissListener(new PopupDismissListener(this));
            ProgressBar progressLayout = customView.findViewById(R.id.progressdashboard);
            ImageView img = customView.findViewById(R.id.image);
            img.setVisibility(View.VISIBLE);

            RequestManager dashimg = Glide.with(this);

            // loads the stored dashboard image; the listener hides the progress bar
            PrefsTableSteps.loadStoredImage(prefs, "dashpopupimage", dashimg).listener(new ImageLoadListener(progressLayout)).into(img);


            ImageView closeBtn = customView.findViewById(R.id.closeBtn);
            // The close button gets the activity and dismisses the popup through it.
            closeBtn.setOnClickListener(new DismissPopupClickListener(this));

        }
        else if(!prefs.getText("dashpopupvideo").equals(""))
        {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View customView = inflater.inflate(R.layout.videoimage, null);
            // Same popup setup as the image branch, but this one is shown as soon as the root view
            // is attached.
            videoPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
            videoPopup.setTouchable(true);
            videoPopup.setOutsideTouchable(false);


            videoPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

            videoPopup.setAnimationStyle(R.style.PopupAnimation);
            videoPopup.getContentView().setFocusableInTouchMode(true);
            videoPopup.getContentView().setFocusable(true);
            rootView.post(() -> videoPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0));


            ProgressBar progressLayout = customView.findViewById(R.id.progressdashboard);
            // The view in videoimage is cast to SimpleExoPlayerView, so the layout must declare
            // that type for exo_player_view.
            PlayerView videoPlayerView = (SimpleExoPlayerView) customView.findViewById(R.id.exo_player_view);
            ImageView closeBtn = customView.findViewById(R.id.closeBtn);

            closeBtn.setOnClickListener(new ClosePopupListener(this));

            try
            {

                o9.k_2 bandwidthMeter = new o9.k_2();

                dashVideoPlayer = h_2.a(this, new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0)));

                // The video address is whatever text is stored under "dashpopupvideo", parsed as a
                // Uri.
                Uri videoUri = Uri.parse(prefs.getText("dashpopupvideo"));
                o_2 dataSourceFactory = new o_2("exoplayer_video");
                e_2 extractorsFactory = new e_2();

                w8.e_2 videoSource = new w8.e_2(videoUri, dataSourceFactory, extractorsFactory);

                videoPlayerView.setPlayer(dashVideoPlayer);

                dashVideoPlayer.C(videoSource);
                dashVideoPlayer.k(true);
            }
            catch (Exception e)
            {
            }

            // The cleanup dismiss listener is attached after dashVideoPlayer has been assigned in
            // the try block above.
            videoPopup.setOnDismissListener(new PopupDismissCleanupListener(this));
        }
        // This replaces the NoOpClickListener set earlier. A tap asks for confirmation with the
        // cached "popup_text", and "Yes" goes to SpinCreditClickListener with this activity.
        creditNowButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Spin2winNewActivity.this,R.style.MyDialogTheme);
                alertDialog.setTitle("");
                alertDialog.setMessage(prefs.getText("popup_text"));
                alertDialog.setPositiveButton("Yes",new SpinCreditClickListener(Spin2winNewActivity.this));
                alertDialog.setNegativeButton("No",new CancelDialogListener());
                alertDialog.create().show();
            }
        });
    }

    /**
     * Runs from onCreate when the intent has extras, and from onResume after pendingType is
     * "update". The wait dialog opened here is closed in both onResponse and onFailure.
     */
    public final void loadFrontPage()
    {
        DialogManager.getInstance().showInfo(this,"Please Wait", "While Processing");
        // Form parameters pair the user's session and network values from prefs with fixed "type",
        // "eDevice", "admin_id" and "sub_type" values that select the front-page data.
        HashMap<String, String> ledgerParams = new HashMap();
        ledgerParams.put("type", "spin2win_new");
        ledgerParams.put("userid", prefs.getText("userid"));
        ledgerParams.put("eDevice", "ANDROID");
        ledgerParams.put("admin_id", "10001");
        ledgerParams.put("sub_type","FRONTPAGE");
        ledgerParams.put("roleid", prefs.getText("roleid"));
        ledgerParams.put("token", prefs.getText("token"));
        ledgerParams.put("network1", prefs.getText("network1"));
        ledgerParams.put("network2", prefs.getText("network2"));
        ledgerParams.put("networktype", prefs.getText("networktype"));
        ledgerParams.put("latitude", prefs.getText("latitude"));

        // adds the longitude parameter and creates the API service
        ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "longitude", ledgerParams, "longitude", ApiService.class);

        Call<Object> productResponseCall = apiService.getResponse(ledgerParams);
        // enqueue runs the request off the main thread and delivers onResponse or onFailure later,
        // so this method returns before any view is updated.
        productResponseCall.enqueue(new Callback<Object>()
        {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                try
                {
                    DialogManager.getInstance().dismissInfo();

                    // All lists are replaced with new empty ones, so rows from an earlier response
                    // never mix with this one's.
                    responseJson = "";
                    reportList = new ArrayList<>();
                    pointsList = new ArrayList<>();
                    calculationList = new ArrayList<>();
                    // The response body arrives as a generic object tree, so it is serialized back
                    // to JSON text for the string-based parsers below.
                    responseJson = RestClient.createGson().toJson(response.body());
                    subdataList = new ArrayList<>();

                    // "Action" picks the branch. "1" fills the screen, "5" passes the message to
                    // resetAndRestartApp, "0" and any unknown code show the error dialog, and "6"
                    // only stores the message.
                    final String statusValue = DashboardHelper.getJsonString("Action",responseJson);

                    if (statusValue.equals("1"))
                    {
                        try
                        {
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseJson);
                            // A missing "tutorialurl" is stored as "", which onCreateOptionsMenu
                            // uses to hide option6.
                            if(jsonObject.has("tutorialurl"))
                            {
                                prefs.putText("tutorialurl",jsonObject.getString("tutorialurl"));
                            }
                            else
                            {
                                prefs.putText("tutorialurl","");
                            }
                            // Each value goes both to its view and to prefs, so a later launch
                            // without extras shows the same numbers through onCreate's cached
                            // path.
                            openingBalanceView.setText(jsonObject.getString("points_balance"));
                            todayPointsView.setText(jsonObject.getString("today_points"));
                            prefs.putText("totalpoints", jsonObject.getString("points_balance"));
                            prefs.putText("today_points", jsonObject.getString("today_points"));
                            prefs.putText("exp_points", jsonObject.getString("exp_points"));
                            tdyHintView.setText(jsonObject.getString("tp_hint"));
                            expHintView.setText(jsonObject.getString("ep_hint"));
                            prefs.putText("spintxnid", jsonObject.getString("txn_id"));
                            prefs.putText("tp_hint", jsonObject.getString("tp_hint"));
                            prefs.putText("ep_hint", jsonObject.getString("ep_hint"));

                            expPointsView.setText(jsonObject.getString("exp_points"));

                            // The credit button's text, visibility and confirmation text come from
                            // the nested "button" object. They are stored first, then read back
                            // from prefs to set the button.
                            JsonObjectWrapper buttonJsonObject = DashboardHelper.getJsonObjectByKey("button", responseJson);

                            prefs.putText("button_text", buttonJsonObject.getString("button_text"));
                            prefs.putText("button_show", buttonJsonObject.getString("button_show"));
                            prefs.putText("popup_text", buttonJsonObject.getString("popup_text"));

                            creditNowButton.setText(prefs.getText("button_text"));
                            if(prefs.getText("button_show").equals("Yes"))
                            {
                                creditNowButton.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                creditNowButton.setVisibility(View.GONE);
                            }
                            // For subdata, presence is checked on the parsed object, and the array
                            // is then read from the raw string. When the key is missing, null is
                            // saved under "subdata" instead.
                            if(jsonObject.has("subdata"))
                            {
                                JsonArrayWrapper jsonArx = DashboardHelper.getJsonArrayFromString("subdata", responseJson);

                                if (jsonArx != null)
                                {
                                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                    if (jsonArx.length() > 0)
                                    {
                                        for (int i = 0; i < jsonArx.length(); i++)
                                        {

                                            JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArx,i);

                                            // Each array element becomes its own map. add(i, map)
                                            // on a list that starts empty is the same as
                                            // appending. Gson fills the LinkedHashMap in the
                                            // element's key order.
                                            map = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(obj.toString(), new SubdataTypeToken().getType());
                                            subdataList.add(i, map);
                                        }
                                    }
                                }
                                // The saved list is read back from prefs below to draw the four
                                // blocks, so those blocks show what was stored rather than
                                // subdataList itself.
                                helper.saveListForKey(subdataList, "subdata", Spin2winNewActivity.this);
                            }
                            else
                            {
                                helper.saveListForKey(null, "subdata", Spin2winNewActivity.this);
                            }

                            JsonArrayWrapper jsonArx = DashboardHelper.getJsonArrayFromString("plans", responseJson);

                            if (jsonArx != null)
                            {
                                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                if (jsonArx.length() > 0)
                                {
                                    for (int i = 0; i < jsonArx.length(); i++)
                                    {

                                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArx,i);

                                        map = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(obj.toString(), new PlanTypeToken().getType());
                                        pointsList.add(i, map);
                                    }
                                }
                            }
                            // The parsed plans are saved under "points" even when the array was
                            // missing or empty, in which case an empty list is saved.
                            helper.saveListForKey(pointsList, "points", Spin2winNewActivity.this);
                            {

                                // Report rows stay in memory in reportList and feed the recycler
                                // at the end of this branch.
                                JsonArrayWrapper jsonArx1 = DashboardHelper.getJsonArrayFromString("report", responseJson);
                                if (jsonArx1 != null)
                                {
                                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                    if (jsonArx1.length() > 0)
                                    {
                                        for (int i = 0; i < jsonArx1.length(); i++)
                                        {
                                            JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArx1,i);

                                            map = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(obj.toString(), new ReportTypeToken().getType());
                                            reportList.add(i, map);
                                        }
                                    }

                                }
                            }
                            {

                                // Calculation rows replace calculationList, which showCalculation
                                // reads the next time the table popup opens.
                                JsonArrayWrapper jsonArx1 = DashboardHelper.getJsonArrayFromString("calculation", responseJson);

                                if (jsonArx1 != null)
                                {
                                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                    if (jsonArx1.length() > 0)
                                    {
                                        for (int i = 0; i < jsonArx1.length(); i++)
                                        {
                                            JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArx1,i);

                                            map = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(obj.toString(), new CalculationTypeToken().getType());
                                            calculationList.add(i, map);
                                        }
                                    }
                                }
                            }


                            // Same four-block layout as onCreate's cached path, with the same need
                            // for at least four maps carrying "name", "value" and "color".
                            if ((helper.loadPrefObjects(Spin2winNewActivity.this, "subdata") != null) && (helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").size() > 0))
                            {
                                subdataLayout.setVisibility(View.VISIBLE);

                                final HashMap<String, String> leftBlockMap1 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(0);
                                ytargetView.setText(leftBlockMap1.get("name"));
                                ytargetValueView.setTextColor(Color.parseColor(leftBlockMap1.get("color")));
                                ytargetValueView.setText(leftBlockMap1.get("value"));

                                final HashMap<String, String> rightBlockMap1 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(1);
                                tTargetView.setText(rightBlockMap1.get("name"));
                                tTargetValueView.setText(rightBlockMap1.get("value"));
                                tTargetValueView.setTextColor(Color.parseColor(rightBlockMap1.get("color")));

                                final HashMap<String, String> leftBlockMap2 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(2);
                                achiveView.setText(leftBlockMap2.get("name"));
                                achiveValueView.setText(leftBlockMap2.get("value"));
                                achiveValueView.setTextColor(Color.parseColor(leftBlockMap2.get("color")));

                                final HashMap<String, String> rightBlockMap2 = helper.loadPrefObjects(Spin2winNewActivity.this, "subdata").get(3);
                                statusView.setText(rightBlockMap2.get("name"));
                                spinStatusValueView.setText(rightBlockMap2.get("value"));
                                spinStatusValueView.setTextColor(Color.parseColor(rightBlockMap2.get("color")));
                            }
                            else
                            {
                                subdataLayout.setVisibility(View.GONE);
                            }

                            if ((reportList != null) & (reportList.size() > 0))
                            {
                                reportRecycler.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                LedgerAdapter adapter = new LedgerAdapter(reportList);
                                reportRecycler.setAdapter(adapter);
                            }
                            else
                            {
                                reportRecycler.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }

                        }
                        catch (Exception e)
                        {
                            // If any field read or colour parse throws, the remaining steps of
                            // this branch are skipped, while values already stored in prefs stay
                            // stored.
                            e.printStackTrace();
                        }
                    }

                    else if(statusValue.equals("5"))
                    {
                        errorMessage = DashboardHelper.getJsonString("message",responseJson);
                        // Status "5" passes the server message to
                        // DashboardHelper.resetAndRestartApp and shows no dialog here.
                        DashboardHelper.resetAndRestartApp(errorMessage);
                    }
                    else if(statusValue.equals("0"))
                    {
                        errorMessage = DashboardHelper.getJsonString("message",responseJson);

                        showErrorDialog();

                    }
                    else if(statusValue.equals("6"))
                    {
                        errorMessage = DashboardHelper.getJsonString("message",responseJson);

                    }
                    else
                    {
                        errorMessage = DashboardHelper.getJsonString("message",responseJson);

                        showErrorDialog();

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                // On network failure only the wait dialog closes. Views and prefs keep their
                // previous content.
                DialogManager.getInstance().dismissInfo();

            }

        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Keeps the menu in a field so later code can reach its items.
        this.menu = menu;
        // Role "6" gets the spin2new menu and every other role gets spin2dis. Both resources are
        // expected to contain option6, because findItem's result is used directly.
        if (prefs.getText("roleid").equals("6"))
        {
            getMenuInflater().inflate(R.menu.spin2new, menu);
        }
        else
        {
            getMenuInflater().inflate(R.menu.spin2dis, menu);
        }
        MenuItem option6 = this.menu.findItem(R.id.option6);

        // The tutorial item stays hidden while "tutorialurl" is empty. Its visibility is decided
        // when the menu is created.
        if (prefs.getText("tutorialurl").equals(""))
        {
            option6.setVisible(false);
        }
        else
        {
            option6.setVisible(true);
        }
        return true;
    }
    /**
     * Shows the current errorMessage in a dialog that cannot be dismissed by other means, so the
     * user must press OK, which dismisses it.
     */
    public final void showErrorDialog()
    {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(errorMessage);
        errorDialog.showOkButton();
        errorDialog.setDismissable(false);
        errorDialog.setOnOkClick(new DismissCallback()
        {
            @Override
            public void onDismiss()
            {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        Intent menuintent;
        switch(item.getItemId())
        {
            // Both report items open SpinReportActivity. The "subclickaction" extra tells it which
            // report to show.
            case R.id.option1 :
                menuintent = new Intent(this, SpinReportActivity.class);
                menuintent.putExtra("subclickaction","Pending/Approval");
                startActivity(menuintent);
                return true;
            case R.id.option4 :
                menuintent = new Intent(this, SpinReportActivity.class);
                menuintent.putExtra("subclickaction","Spin Reports");
                startActivity(menuintent);
                return true;
            // These items reuse the same methods as the on-screen calculation and tutorial
            // buttons.
            case R.id.option5 :
                showCalculation();
                return true;
            case R.id.option6:
                showTutorialVideo();
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public final void onResume()
    {
        super.onResume();
        // pendingType is a static flag shared with other screens. It is reset before reloading, so
        // setting it to "update" once causes exactly one reload on the next resume.
        String currentAction = DashboardHelper.pendingType;
        if (currentAction != null && currentAction.equals("update"))
        {
            DashboardHelper.pendingType = "";

            loadFrontPage();
        }
    }

    /**
     * Each call inflates a fresh layout and table, so the popup always reflects the current
     * calculationList. The header row is built from the first map's keys. Each map then adds a row
     * of its values in entry order. For example,
     * [{"Slab":"1-10","Points":"5"},{"Slab":"11-20","Points":"8"}] gives a header "Slab | Points"
     * and two rows, "1-10 | 5" and "11-20 | 8".
     */
    public final void showCalculation()
    {

        LayoutInflater layoutInflater = getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.calculationcommission, null);

        LinearLayout calculationLayout = (LinearLayout) customView.findViewById(R.id.tablelayout);
        daySalesTable = (TableLayout) customView.findViewById(R.id.daysalestable);
        FontTextView txtStoreName = customView.findViewById(R.id.toolbar_title);
        txtStoreName.setText("Points Calculation");
        Toolbar mainToolbar = customView.findViewById(R.id.toolbar1);

        // Tapping the popup's toolbar dismisses it, which is this layout's way to close.
        mainToolbar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                calcPopup.dismiss();
            }
        });

        calcRow = new TableRow(this);

        TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

        calcRow.setLayoutParams(rowLayoutParams);

        calcRow.setBackgroundResource(R.drawable.tableborder);

        // With an empty list, the header row still gets added, holding only the divider, and no
        // data rows follow.
        if ((calculationList != null) && (calculationList.size() > 0))
        {
            final HashMap<String, String> dataMap = new HashMap<String, String>();

            LinkedHashMap<String, String> map = calculationList.get(0);

            for (Map.Entry<String, String> entry : map.entrySet())
            {
                TextView cellTextView = new TextView(this);

                // header cell: column name in red, centred
                ScreenSteps.styleHeaderCell(cellTextView, entry.getKey(), Color.RED, 14, Gravity.CENTER);

                cellTextView.setBackgroundResource(R.drawable.tableborder);

                AppUtils.styleTextView(cellTextView, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

                cellTextView.setPadding(15, 15, 15, 15);

                calcRow.addView(cellTextView);
            }
        }
        // The empty bordered layout is appended after the header cells, so the header row has one
        // more child than each data row.
        LinearLayout dividerView = new LinearLayout(this);

        int drawableId = R.drawable.tableborder;

        NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, dividerView, drawableId);

        calcRow.addView(dividerView);

        TableLayout.LayoutParams headerLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

        daySalesTable.addView(calcRow, headerLayoutParams);

        if ((calculationList != null) && (calculationList.size() > 0))
        {

            // Columns line up only when every map has the same keys in the same order as the first
            // one, because cells are placed by position, not by key.
            for (int i = 0; i < calculationList.size(); i++)
            {
                calcRow = new TableRow(this);

                calcRow.setLayoutParams(rowLayoutParams);

                calcRow.setBackgroundResource(R.drawable.tableborder);

                final HashMap<String, String> dataMap = new HashMap<String, String>();
                LinkedHashMap<String, String> map = calculationList.get(i);

                for (Map.Entry<String, String> entry : map.entrySet())
                {
                    // calcCellView ends up holding the last cell created. Each new TextView is
                    // added to its row before the field is overwritten.
                    calcCellView = new TextView(this);

                    calcCellView.setText(entry.getValue());
                    calcCellView.setTextColor(Color.BLACK);
                    calcCellView.setTextSize(12);
                    calcCellView.setGravity(Gravity.CENTER);
                    calcCellView.setBackgroundResource(R.drawable.tableborder);

                    calcCellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                    TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, calcCellView);

                    calcCellView.setPadding(15, 15, 15, 15);

                    calcRow.addView(calcCellView);
                }
                ShapeDrawable border = new ShapeDrawable(new RectShape());

                // light grey stroke border
                RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);

                TableLayout.LayoutParams calcTableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                daySalesTable.addView(calcRow,calcTableParams);
            }

        }
        // Unlike the dashboard popup, this one is closed by touches outside it.
        calcPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        calcPopup.setTouchable(true);
        calcPopup.setOutsideTouchable(true);
        calcPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        calcPopup.getContentView().setFocusableInTouchMode(true);
        calcPopup.getContentView().setFocusable(true);
        calcPopup.showAtLocation(customView, Gravity.CENTER, 0, 0);
    }
    /**
     * Marks "popupshow" as "yes" and builds a new popup and a new player on every call. Because
     * videoPopup is replaced here and cleared when the tutorial is dismissed, a later focus gain
     * shows neither popup again. The tutorial URL comes from prefs, and loadFrontPage stores it as
     * "" when the response has none.
     */
    public final void showTutorialVideo()
    {
        // Sets "popupshow" to "yes" each time the tutorial opens.
        prefs.putText("popupshow", "yes");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.videotutorial, null);
        videoPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        videoPopup.setTouchable(true);
        videoPopup.setOutsideTouchable(true);
        // The dismiss listener releases the player and clears both fields, so a later focus gain
        // does not reopen the tutorial.
        videoPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // The null check and the reset after release keep a repeated dismiss from acting
                // on a player that is already gone.
                if (tutorialPlayer != null)
                {
                    tutorialPlayer.D();
                    tutorialPlayer = null;
                }
                videoPopup = null;
            }
        });

        videoPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        videoPopup.setAnimationStyle(R.style.PopupAnimation);
        videoPopup.getContentView().setFocusableInTouchMode(true);
        videoPopup.getContentView().setFocusable(true);
        videoPopup.showAtLocation(customView, Gravity.CENTER, 0, 0);

        tutorialPlayerView = customView.findViewById(R.id.videoplayerview);
        ProgressBar progressLayout = customView.findViewById(R.id.progressdashboard);
        ImageView img = customView.findViewById(R.id.image);
        // The videotutorial layout has both an image and a player. Only the player is shown, and
        // the progress bar is hidden because nothing loads into the image.
        img.setVisibility(View.GONE);
        tutorialPlayerView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // A new player is created on every call, alongside the new popup built above.
        tutorialPlayer = h_2.a(this, trackSelector);
        String userAgent = x_2.n(this, "SampleApp");

        m_2 dataSourceFactory = new m_2(this, userAgent);

        Uri videoUri=Uri.parse(prefs.getText("tutorialurl"));

        w8.s_2 videoSource = new w8.s_2(
                videoUri, dataSourceFactory,
                new e_2(), new com.google.android.exoplayer2.upstream.a_2(),
                1024 * 1024);

        tutorialPlayer.C(videoSource);
        tutorialPlayer.k(true);

        // Turns on the player view's playback controls before the player is attached.
        tutorialPlayerView.setUseController(true);
        tutorialPlayerView.f();
        tutorialPlayerView.setPlayer(tutorialPlayer);

        ImageView closeBtn = customView.findViewById(R.id.closeBtn);
        // Closes the popup; its dismiss listener releases the player.
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                videoPopup.dismiss();
            }
        });
    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus)
    {
        // Runs on every focus gain, not only the first, so any popup still held in videoPopup,
        // such as the dashboard image, is shown again at that point.
        if (hasFocus)
        {

            // the popup can only be shown once the window is attached and focused
            if (videoPopup != null)
            {
                videoPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    }

}
