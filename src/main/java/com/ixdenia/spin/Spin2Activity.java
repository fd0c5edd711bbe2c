/*
 * Runs a spin-to-win screen. onCreate binds the layout, fills labels and a stats panel from stored
 * preferences, can request fresh spin data from the server, and draws two non-touchable wheels
 * from one shared list of twelve prize items. Spinning is gated by the play button, which needs a
 * plan in pointsField and then asks for confirmation in a bottom sheet. When the second wheel
 * reports a selected item, a popup task runs one second later. The options menu opens spin
 * reports, a points table built from saved rows, or a tutorial video player, and two helpers show
 * errorMessage in a blocking dialog, one of them also closing the screen.
 */
package com.ixdenia.spin;

import android.app.AlertDialog;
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
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.luckyview.LuckyWheelView;

import app.api.ApiService;
import callbacks.DismissCallback;
import datasource.DataSourceFactory;
import app.dialog.ErrorDialog;
import extractor.ExtractorsFactory;
import helpers.DateUtils;
import helpers.PrefsHelper;
import helpers.StringUtils;
import app.spin.listeners.CloseDialogClickListener;
import app.spin.listeners.DismissDialogClickListener;
import app.spin.listeners.DismissDialogListener;
import app.spin.listeners.PlanAdapter;
import app.spin.listeners.PlanSelectListener;
import app.spin.listeners.SpinDataResponseCallback;
import app.spin.listeners.SpinStartListener;
import mediasource.MediaSourceFactory;
import mediautil.CacheHelper;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import viewutils.AppUtils;
import app.listeners.NotificationIntentHelper;
import wheel.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields are public, and each listener and callback class below is built with this activity, which
 * gives them access to its widgets and values.
 */
public class Spin2Activity extends AppCompatActivity {
    /**
     * Holds the rupee sign followed by the localized balance word; it is built once in onCreate
     * and shown in balanceTitle.
     */
    public StringBuilder balanceText;
    public TextView spinView,popupText1,popupText2,cellTextView;
    /**
     * Read when the confirmation sheet is built; string concatenation shows a null value there as
     * the text null.
     */
    public String selectedPlan, planId, debitedPoints;
    public LinearLayout spinSubLayout, popupLayout;
    public String blankText;
    public RelativeLayout rootLayout;
    public TableLayout salesTable;
    public TableRow tableRow;
    public Toolbar toolbar;
    public TextView todayHintView,expHintView;
    public FontBoldTextView totalPointsValue, expPointsValue, todayPointsValue,yTargetValue,tTargetValue,achieveValue,spinStatusValue;
    public TextView tTargetLabel;
    public BottomSheetDialog planDialog;
    public View planView;
    public TextView achieveLabel, statusLabel,yTargetLabel;
    public PrefsStore localeStrings;
    public TextInputLayout parentMarginLayout;
    public FontTextView balanceTitle;
    public ErrorDialog alertDialog;
    /**
     * Message shown by both error dialogs; set it before calling showErrorDialog or
     * showErrorAndFinish.
     */
    public String errorMessage;
    /**
     * Both wheels get the same item list and have touch disabled, so neither can be turned by
     * dragging.
     */
    public LuckyWheelView wheelView,secondWheelView;
    /**
     * Twelve prize labels, one per wheel slice; their count sets how many slices onCreate builds.
     */
    public final String[] prizeValues = {"0", "0", "0","0","0", "0","0","0", "0","0","0", "0"};
    public Edittext_ipay pointsField;
    /**
     * Raw list of ListItem slices given to both wheels; it grows by one item on each pass of the
     * loop in onCreate.
     */
    public ArrayList wheelItems = new ArrayList();
    /**
     * Slice colours used in turn: even indices take the first entry and odd indices the second.
     */
    public final int[] pointColors = new int[]{-3104, -8014};
    public ImageView backButton;
    public FontTextView toolbarTitle;
    public Button playButton;
    public DashboardHelper dataStore;
    public Menu optionsMenu;
    /**
     * Set again on each tutorial menu tap; the popup's dismiss handler releases the player created
     * with it.
     */
    public PopupWindow videoPopup;
    public PlayerView playerView;
    public VideoPlayer videoPlayer;
    /**
     * Rows for the points table: each map's keys become column headers and its values become
     * cells, with LinkedHashMap keeping the insertion order of the columns.
     */
    public ArrayList<LinkedHashMap<String,String>> pointsRows;
    public PopupWindow calcPopup;
    public ArrayList<HashMap<String, String>> hashMapList, dataRows,rowList;

    @Override
    public final void onCreate(Bundle bundle) {
        // setContentView must run before any findViewById below, since every lookup searches the
        // layout set here.
        super.onCreate(bundle);
        setContentView(R.layout.spin2windup);
        // localeStrings supplies both display texts and request parameters, so it is created
        // before the balance title and the server request are built.
        localeStrings = new PrefsStore(this);
        hashMapList=new ArrayList<>();
        new ArrayList<>();
        popupLayout=findViewById(R.id.popuplayout);
        popupText1=findViewById(R.id.popup1);
        popupText2=findViewById(R.id.popup2);
        achieveLabel = findViewById(R.id.achive);
        achieveValue = findViewById(R.id.achivevalue);
        spinStatusValue = findViewById(R.id.spinstatusvalue);
        yTargetLabel = findViewById(R.id.ytarget);
        yTargetValue = findViewById(R.id.ytargetvalue);
        statusLabel = findViewById(R.id.status);
        tTargetValue = findViewById(R.id.tTargetvalue);
        tTargetLabel = findViewById(R.id.tTarget);
        toolbar =  findViewById(R.id.toolbar1);
        balanceTitle = findViewById(R.id.bal_title);
        parentMarginLayout =  findViewById(R.id.parentmarginlayout);
        pointsField = findViewById(R.id.marginlayout);
        totalPointsValue = findViewById(R.id.openingbalancedata);
        spinSubLayout = findViewById(R.id.spinsubdata);
        expPointsValue = findViewById(R.id.expointsdata);
        todayPointsValue = findViewById(R.id.todaypointsdata);
        todayHintView = findViewById(R.id.tdyhint);
        expHintView= findViewById(R.id.expoints);
        // Starts as an empty list so the options menu can test its size even when no saved
        // calculation exists.
        pointsRows=new ArrayList<>();
        dataStore  = new DashboardHelper(this);
        wheelView =findViewById(R.id.luckyWheel);
        secondWheelView =findViewById(R.id.luckyWheel1);
        playButton = findViewById(R.id.play);
        rootLayout = findViewById(R.id.ll_view);
        blankText = new String();
        spinView = findViewById(R.id.spinview);
        rootLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = findViewById(R.id.ll_what_new);
        try
        {
            // The title is the rupee sign followed by the stored balance text, e.g. ₹ then Balance
            // gives ₹Balance; any exception is printed, onCreate goes on, and the layout's own
            // title text stays.
            this.balanceText=new StringBuilder();
            StringBuilder builder=this.balanceText;
            builder.append("\u20b9");
            this.balanceText.append(this.localeStrings.getText("balance"));
            this.balanceTitle.setText(this.balanceText);
        }
        catch(final Exception e)
        {
            e.printStackTrace();
        }

        // The server request is sent only when the launching intent carries the extra call with
        // the value on; otherwise no request is sent from here.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("call") && getIntent().getExtras().getString("call").equals("on")) {
            // Shows a wait dialog while the request below is pending.
            DialogManager.getInstance().showInfo(this,"Please Wait","While Processing");
            // Request parameters are fixed type, admin_id and sub_type values plus the user id, a
            // device marker and stored session, network and location values copied from
            // localeStrings under the same key names.
            HashMap<String,String> params =new HashMap<>();
            params.put("type","spin2win_new");
            RequestParamSteps.putPrefAndValue(this.localeStrings, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id","10001");
            params.put("sub_type", "FRONTPAGE");
            FormSteps.putPref(this.localeStrings, "roleid", params, "roleid");
            FormSteps.putPref(this.localeStrings, "token", params, "token");
            FormSteps.putPref(this.localeStrings, "network1", params, "network1");
            FormSteps.putPref(this.localeStrings, "network2", params, "network2");
            FormSteps.putPref(this.localeStrings, "networktype", params, "networktype");
            FormSteps.putPref(this.localeStrings, "latitude", params, "latitude");
            // Adding the last parameter also returns the ApiService used to send them; enqueue
            // runs the call in the background and SpinDataResponseCallback, given this activity,
            // handles the result.
            ApiService apiService = RequestSteps.putPrefAndCreate(this.localeStrings, "longitude", params, "longitude", ApiService.class);
            apiService.getResponse(params).enqueue(new SpinDataResponseCallback(this));
        }
        // Saved calculation rows replace the empty list only when present and non-empty;
        // loadCalculation is called again for each check.
        if (dataStore.loadCalculation( this) != null) {
            if (dataStore.loadCalculation( this).size() > 0) {
                pointsRows = new ArrayList<>();
                pointsRows = dataStore.loadCalculation(this);
            }
        }

        this.backButton = findViewById(R.id.back_btn);
        this.toolbarTitle = findViewById(R.id.toolbar_title);
        // The back button simply finishes this activity.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // Tapping the plan field opens a list of saved points plans only when the points
        // preference holds at least one entry; otherwise the tap does nothing.
        this.pointsField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Spin2Activity activity = Spin2Activity.this;
                if (activity.dataStore.loadPrefObjects( activity, "points") != null) {
                    if (activity.dataStore.loadPrefObjects( activity, "points").size() > 0) {
                        ArrayList<HashMap<String, String>> prefobjects = activity.dataStore.loadPrefObjects( activity, "points");
                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
                        // PlanAdapter renders the saved plans and PlanSelectListener, built with
                        // this activity, receives the one picked.
                        builderSingle.setAdapter(new PlanAdapter(activity, prefobjects), new PlanSelectListener(activity));
                        builderSingle.show();
                    }
                }
            }
        });


        // Labels and hints take their text from localeStrings by the given keys.
        DateUtils.setTextFromPrefs(this.localeStrings, "titledashboard", this.toolbarTitle);
        this.totalPointsValue.setText(this.localeStrings.getText("totalpoints"));
        this.todayPointsValue.setText(this.localeStrings.getText("today_points"));
        this.expPointsValue.setText(this.localeStrings.getText("exp_points"));
        androidx.fragment.app.ViewSteps.showPref(localeStrings,"tp_hint",todayHintView);
        androidx.fragment.app.ViewSteps.showPref(localeStrings,"ep_hint",expHintView);
        // The toolbar becomes the action bar, so onCreateOptionsMenu inflates its items into it.
        setSupportActionBar(toolbar);
        // With touch disabled on both wheels, they move only when driven from code.
        wheelView.setTouchEnabled(false);
        secondWheelView.setTouchEnabled(false);
        playButton.setText("SPIN NOW");
        // The play button starts disabled, with its label and colour set here; nothing in onCreate
        // enables it again.
        playButton.setEnabled(false);
        playButton.setBackgroundColor(Color.parseColor("#ffd50710"));
        // The stats panel is shown only when saved subdata exists; entries 0, 1, 2 and 3 fill the
        // yTarget, tTarget, achieve and status rows, each from its name, value and color keys.
        if (dataStore.loadPrefObjects( this, "subdata") != null) {
            if (dataStore.loadPrefObjects( this, "subdata").size() > 0) {
                spinSubLayout.setVisibility(View.VISIBLE);
                // Indices 0 to 3 are read without a size check, so subdata needs at least four
                // entries, and each color must be a string Color.parseColor accepts, such as
                // #RRGGBB, or it throws.
                HashMap<String, String> hashMap = dataStore.loadPrefObjects( this, "subdata").get(0);
                yTargetLabel.setText(hashMap.get("name"));
                yTargetValue.setTextColor(Color.parseColor(hashMap.get("color")));
                yTargetValue.setText(hashMap.get("value"));
                hashMap = dataStore.loadPrefObjects( this, "subdata").get(1);
                tTargetLabel.setText(hashMap.get("name"));
                tTargetValue.setText(hashMap.get("value"));
                tTargetValue.setTextColor(Color.parseColor(hashMap.get("color")));
                hashMap = dataStore.loadPrefObjects( this, "subdata").get(2);
                achieveLabel.setText(hashMap.get("name"));
                achieveValue.setText(hashMap.get("value"));
                achieveValue.setTextColor(Color.parseColor(hashMap.get("color")));
                hashMap = dataStore.loadPrefObjects( this, "subdata").get(3);
                statusLabel.setText(hashMap.get("name"));
                spinStatusValue.setText(hashMap.get("value"));
                spinStatusValue.setTextColor(Color.parseColor(hashMap.get("color")));

            } else {
                // An empty subdata list hides the panel, as does a missing one below.
                spinSubLayout.setVisibility(View.GONE);
            }
        } else {
            spinSubLayout.setVisibility(View.GONE);
        }

        // An empty pointsField shows a toast; otherwise a bottom sheet states the plan and points
        // and waits for confirmation.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Spin2Activity activity = Spin2Activity.this;
                // isFieldEmpty is given the field and an empty string; when it reports empty, the
                // user is told to pick a plan first.
                if (StringUtils.isFieldEmpty(activity.pointsField, "")) {
                    Toast.makeText(activity, "Select Prize Plans", Toast.LENGTH_SHORT).show();
                } else {
                    // A new sheet and view are built on every tap and stored in planDialog and
                    // planView, where the confirm and cancel listeners can reach them.
                    activity.planDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                    activity.planView = activity.getLayoutInflater().inflate(R.layout.spinplansalert, null);
                    TextView title = (TextView) activity.planView.findViewById(R.id.invetsmentitlesub);
                    TextView title_sub = (TextView) activity.planView.findViewById(R.id.investmenttitle);
                    TextView title_3 = (TextView) activity.planView.findViewById(R.id.subtitle);
                    title.setText("Selected Plan is : " + activity.selectedPlan);
                    title_sub.setText("Points Debited :" + activity.debitedPoints + " Points");
                    title_3.setText("Do you Want to Continue ?");
                    ImageView logoImage = (ImageView) activity.planView.findViewById(R.id.logoimage);
                    Button_ipay btn_update = (Button_ipay) activity.planView.findViewById(R.id.btn_update);
                    Button_ipay btn_cancel = (Button_ipay) activity.planView.findViewById(R.id.btn_cancel);
                    btn_update.setText("SPIN NOW");
                    // SpinStartListener handles confirmation and DismissDialogListener handles
                    // cancel; both receive this activity.
                    btn_update.setOnClickListener(new SpinStartListener(activity));
                    btn_cancel.setOnClickListener(new DismissDialogListener(activity));
                    activity.planDialog.setContentView(activity.planView);
                    // Besides the cancel button, the sheet also closes on an outside touch or
                    // back.
                    activity.planDialog.setCanceledOnTouchOutside(true);
                    activity.planDialog.setCancelable(true);
                    activity.planDialog.show();
                }
            }
        });

        // Builds twelve slices from prizeValues in alternating colours: index 0 gets
        // pointColors[0], index 1 gets pointColors[1], and so on, ending with six of each. Each
        // label is the rupee sign, a space and the value, e.g. ₹ 0.
        for (int i = 0; i < prizeValues.length; i++) {
            if (i % 2 == 0) {
                ListItem item = new ListItem();
                item.text = "\u20B9" + " " + prizeValues[i].toString();
                item.color = this.pointColors[0];
                wheelItems.add(item);
                // setData is called on every pass with the growing list, so both wheels hold all
                // twelve items after the last pass.
                wheelView.setData(wheelItems);
                secondWheelView.setData(wheelItems);
            } else {
                ListItem item2 = new ListItem();
                item2.text = "\u20B9" + " " + prizeValues[i].toString();
                item2.color = this.pointColors[1];
                wheelItems.add(item2);
                wheelView.setData(wheelItems);
                secondWheelView.setData(wheelItems);
            }
        }
        // Only the second wheel has a selection listener here; the first wheel reports nothing.
        secondWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.OnRoundItemSelectedListener() {
            @Override
            public final void onRoundItemSelected() {
                // The popup task is posted on the main looper 1000 ms after selection and receives
                // this activity.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Spin2PopupTask(Spin2Activity.this),1000);
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in optionsMenu so the tutorial item can be looked up below.
        optionsMenu = menu;
        // Role 6 gets the spin2new menu and any other role gets spin2dis; both must contain
        // option6, because findItem's result is used without a null check.
        if(PrefsHelper.isPrefEqual(localeStrings,"roleid","6"))
        {
            getMenuInflater().inflate(R.menu.spin2new, menu);
        }
        else
        {
            getMenuInflater().inflate(R.menu.spin2dis, menu);
        }

        // Now MenuItem can be retrieved and its visibility set
        MenuItem tutorialMenuItem = optionsMenu.findItem(R.id.option6);
        // The tutorial item is hidden when the stored tutorialurl matches the empty string and
        // shown for any other value.
        if(PrefsHelper.isPrefEqual(localeStrings,"tutorialurl",""))
        {
            tutorialMenuItem.setVisible(false);}
        else
        {
            tutorialMenuItem.setVisible(true);
        }
        // Returning true makes the inflated menu appear.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem)
    {
        Spin2Activity activity;

        // Ids not listed fall to the default branch, which hands them to the superclass.
        switch(menuItem.getItemId())
        {
            default:
                return super.onOptionsItemSelected(menuItem);
            // option1 and option4 open the same report screen; only the subclickaction extra
            // differs.
            case R.id.option1:
                Intent intent = new Intent(this, SpinReportActivity.class);
                intent.putExtra("subclickaction", "Pending/Approval");
                startActivity(intent);
                return true;
            case R.id.option4:
                intent = new Intent(this, SpinReportActivity.class);
                intent.putExtra("subclickaction", "Spin Reports");
                startActivity(intent);
                return true;
            // option5 shows the saved points rows as a bordered table in a full-screen popup.
            case R.id.option5:
                activity=this;
                LayoutInflater layoutInflater1 = activity.getLayoutInflater();
                View inflated = layoutInflater1.inflate(R.layout.calculationcommission, null);
                LinearLayout tablelayout = inflated.findViewById(R.id.tablelayout);
                salesTable = inflated.findViewById(R.id.daysalestable);
                FontTextView toolbartitle = inflated.findViewById(R.id.toolbar_title);
                toolbartitle.setText("Points Calculation");
                Toolbar toolbar = inflated.findViewById(R.id.toolbar1);
                // Tapping the popup's toolbar closes it through DismissDialogClickListener.
                toolbar.setOnClickListener(new DismissDialogClickListener(this));
                this.tableRow = new TableRow(activity);
                RowSteps.setRowParams(-1, -2, tableRow);
                tableRow.setBackgroundResource(R.drawable.tableborder);
                // Header cells come from the keys of the first row only, so columns line up only
                // while every row has the same keys in the same order.
                if(pointsRows!=null && pointsRows.size()>0) {
                    Map<String, String> mapData = new HashMap<>();
                    mapData = pointsRows.get(0);    //getting row data
                    for (Map.Entry<String, String> me : mapData.entrySet()) {
                        TextView recType = new TextView(activity);
                        // Each header cell shows one key with a fixed colour, size 14 text and
                        // gravity 17, then gets a border and 15 px padding on each side.
                        ScreenSteps.styleHeaderCell(recType, me.getKey(), -65536, 14.0F, 17);   // getting row column data and showing
                        recType.setBackgroundResource(R.drawable.tableborder);
                        AppUtils.styleTextView(recType, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
                        recType.setPadding(15, 15, 15, 15);
                        tableRow.addView(recType);
                    }
                }
                // An extra empty cell ends the header row; data rows get no such cell.
                LinearLayout linearLayout = new LinearLayout(activity);
                NotificationIntentHelper.applyLayoutParams(-2, -2, linearLayout, R.drawable.tableborder);
                tableRow.addView(linearLayout);
                // The header row is added to salesTable before any data row.
                androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, salesTable, tableRow);
                if(pointsRows!=null && pointsRows.size()>0) {
                    // The update step passes the row just filled and the index to ListSteps.addRow
                    // and uses its return value as the next index; the loop stops once that value
                    // reaches pointsRows.size().
                    for (int i = 0; i < pointsRows.size(); i = androidx.recyclerview.widget.ListSteps.addRow(-1, -2, salesTable, tableRow, i, 1)) {
                        // Each pass makes a fresh TableRow, since a view can be added to only one
                        // parent.
                        tableRow = new TableRow(activity);
                        RowSteps.setRowParams(-1, -2, tableRow);
                        tableRow.setBackgroundResource(R.drawable.tableborder);
                        Map<String, String> mapData = new HashMap<>();
                        mapData = pointsRows.get(i);    //getting row data
                        // Cells follow the map's iteration order: bold 12 sp black text, centred,
                        // bordered and padded 15 px per side.
                        for (Map.Entry<String, String> me : mapData.entrySet())
                        {
                            this.cellTextView = new TextView(activity);
                            this.cellTextView.setText(me.getValue());   // getting row column data and showing
                            this.cellTextView.setTextColor(Color.BLACK);
                            this.cellTextView.setTextSize(12);
                            this.cellTextView.setGravity(Gravity.CENTER);
                            this.cellTextView.setBackgroundResource(R.drawable.tableborder);
                            this.cellTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                            TextSteps.setCellLayoutParams(-2, -2, this.cellTextView);
                            this.cellTextView.setPadding(15, 15, 15, 15);
                            tableRow.addView(this.cellTextView);
                        }
                        // for border line
                        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                        RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, Color.LTGRAY);

                    }
                }
                // A full-screen focusable popup; the non-null background drawable lets outside
                // touches and back dismiss it, and gravity 17 is the value of Gravity.CENTER.
                this.calcPopup = new PopupWindow(inflated, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                this.calcPopup.setTouchable(true);
                this.calcPopup.setOutsideTouchable(true);
                this.calcPopup.setBackgroundDrawable(new BitmapDrawable(super.getResources(), (Bitmap) null));
                this.calcPopup.getContentView().setFocusableInTouchMode(true);
                this.calcPopup.getContentView().setFocusable(true);
                this.calcPopup.showAtLocation(inflated, 17, 0, 0);
                return true;

            // option6 plays the stored tutorial video in a full-screen popup with player controls.
            case R.id.option6:
                // Tutorial video url

                LayoutInflater inflater = (LayoutInflater)this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.videotutorial, null);
                int width = LinearLayout.LayoutParams.MATCH_PARENT;
                int height = LinearLayout.LayoutParams.MATCH_PARENT;
                this.videoPopup = new PopupWindow(popupView, width, height, true);
                this.videoPopup.setTouchable(true);
                this.videoPopup.setOutsideTouchable(true);
                this.videoPopup.setBackgroundDrawable(new BitmapDrawable(super.getResources(), (Bitmap)null));
                this.videoPopup.setAnimationStyle(R.style.PopupAnimation);
                this.videoPopup.getContentView().setFocusableInTouchMode(true);
                this.videoPopup.getContentView().setFocusable(true);
                // The popup is shown first; the player, progress bar and image views are then
                // looked up in the same inflated view.
                this.videoPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                this.playerView=popupView.findViewById(R.id.videoplayerview);
                ProgressBar progressBar = popupView.findViewById(R.id.progressdashboard);
                ImageView image=popupView.findViewById(R.id.image);
                // The still image and the progress bar are hidden, so only the player view stays
                // visible.
                image.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // A new player is created on each tap, using a default track selector.
                videoPlayer = VideoPlayerFactory.newInstance(this,new DefaultTrackSelector());
                String userAgent = CacheHelper.getUserAgent(this, "StarEC");
                DataSourceFactory mediaDataSourceFactory = new DataSourceFactory(this, userAgent);
                // The video address is the stored tutorialurl preference, the same value that
                // decides whether this menu item is visible.
                Uri videoUri = RequestParamSteps.prefUri(localeStrings,"tutorialurl");
                ExtractorsFactory extractorsFactory = new ExtractorsFactory();
                com.google.android.exoplayer2.upstream.a_2 allocator = new com.google.android.exoplayer2.upstream.a_2();
                // The source combines the URI, data source, extractors and allocator with a size
                // argument of 1024 * 1024, that is 1,048,576.
                MediaSourceFactory videoSource = new MediaSourceFactory(videoUri, mediaDataSourceFactory, extractorsFactory, allocator, 1024 * 1024);
                videoPlayer.prepare(videoSource);
                // playWhenReady set to true starts playback as soon as the prepared source can
                // play.
                videoPlayer.setPlayWhenReady(true);
                playerView.setUseController(true);
                playerView.f();
                playerView.setPlayer(videoPlayer);
                ImageView imageView3 = popupView.findViewById(R.id.closeBtn);
                imageView3.setOnClickListener(new CloseDialogClickListener(this));
                // The player is held in a final local, so dismissing this popup releases this
                // exact player even if a later tap has replaced videoPlayer.
                final VideoPlayer popupPlayer = videoPlayer;
                this.videoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public final void onDismiss() {
                        // release frees the player's resources whichever way the popup was closed.
                        popupPlayer.release();
                    }
                });
                return true;
        }
    }


    /**
     * Shows the error message in a dialog that only closes itself.
     */
    public final void showErrorDialog() {
        // A fresh dialog is built for each call and stored in alertDialog so the OK handler can
        // close it; errorMessage must be set first.
        this.alertDialog = new ErrorDialog(this);
        this.alertDialog.setTitle("Oops");
        this.alertDialog.setMessage(this.errorMessage);
        this.alertDialog.showOkButton();
        // Other ways of dismissing are off, so the OK button is the only way out.
        this.alertDialog.setDismissable(false);
        this.alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOk() {
                Spin2Activity.this.alertDialog.dismiss();
            }
        });
        this.alertDialog.show();

    }

    /**
     * Same dialog as showErrorDialog, except that pressing OK also finishes the activity.
     */
    public final void showErrorAndFinish() {
        this.alertDialog = new ErrorDialog(this);
        this.alertDialog.setTitle("Oops");
        this.alertDialog.setMessage(this.errorMessage);
        this.alertDialog.showOkButton();
        this.alertDialog.setDismissable(false);
        this.alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOk() {
                Spin2Activity activity = Spin2Activity.this;
                activity.alertDialog.dismiss();
                // finish runs after dismiss, so the dialog is closed before the activity ends.
                activity.finish();
            }
        });
        this.alertDialog.show();
    }
}
