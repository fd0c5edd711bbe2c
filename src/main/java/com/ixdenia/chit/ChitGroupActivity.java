/*
 * Shows a chit group's live auction chat: it posts a Start_Auction request on launch and on
 * refresh, sends the typed amount as a bid, and counts down to the auction end time given in the
 * launch intent. Chat updates arrive as "CHATUPDATE" local broadcasts while the screen is started.
 * Each non-empty one becomes a list of maps, is sorted by numeric id and is saved as JSON in
 * default shared preferences. showChats then reads that list back to rebuild the chat view, so the
 * stored "loadchatdata" value is the state the receiver and showChats share. The countdown starts
 * only when the current time of day is past the auction start time, and when it ends the input row
 * is hidden.
 */
package com.ixdenia.chit;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import broadcast.LocalBroadcastHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import prefs.LoadingDialog;
import prefs.SessionStore;
import app.chit.ui.MessageAdapter;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class ChitGroupActivity extends AppCompatActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Sent as group_id in every Start_Auction request; set only from the launch intent's extras.
     */
    public String groupId;

    public MessageAdapter chatAdapter;

    public RecyclerView chatRecyclerView;

    /**
     * Rows from the latest chat broadcast; each non-empty broadcast replaces this list with a new
     * one rather than appending to it.
     */
    public ArrayList<HashMap<String, String>> chatRows;
    /** The last chat reply as JSON text, and its message (set by the chat callbacks). */
    public String response, lang;

    public LinearLayout snackbarLayout;


    public SessionStore sessionStore;

    public ImageView backButton;

    public FontTextView toolbarTitle;

    public TextView noticeTitle,noticeId;

    public Ringtone ringtone;

    public EditText messageInput;

    public LinearLayout inputLayout;

    /**
     * clickAction: a non-empty value makes back navigation start ParentActivity instead of only
     * finishing. currentTime: the wall-clock time as HH:mm:ss, taken once in onCreate.
     */
    public String clickAction,currentTime;

    public LinearLayout noDataView;

    public DashboardHelper dashboardHelper;

    public CardView noticeCard;




    public ProgressBar progressBar;

    public Animation blinkAnimation;

    /**
     * Gap in milliseconds from now to the auction end, set once when onCreate works out the
     * countdown length.
     */
    public long remainingMillis;

    public ImageView historyButton,messageButton;

    public BroadcastReceiver chatReceiver;

    public FontBoldTextView timingText;

    public String currentDateTime, lastupdateon;

    public String auctionEndTime, auctionStartTime;

    /**
     * Time-of-day pattern used to parse the intent's auction times and the current clock.
     */
    public final String timeFormatPattern = "HH:mm:ss";


    public CountDownTimer countDownTimer;

    /**
     * List bound to the adapter, reloaded from shared preferences on each showChats call.
     */
    public ArrayList<HashMap<String, String>> displayedChats;

    public Toolbar toolbar;

    /**
     * Replaces the stored chat list: it removes any earlier value, then writes the list as JSON
     * under "loadchatdata" through the same editor.
     */
    public final void saveChats(String key, ArrayList<HashMap<String, String>> savechats) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("loadchatdata");
        PrefsTableSteps.storeListAsJson(savechats, editor, "loadchatdata");
    }

    /**
     * Reads the JSON under "loadchatdata" back into a list of maps. With nothing stored the string
     * is null, Gson returns null, and showChats treats that as no data.
     */
    public final ArrayList<HashMap<String, String>> loadChats(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        String json = prefs.getString("loadchatdata", null);
        Type type = new ChitGroupActivityListType().getType();
        return gson.fromJson(json, type);
    }
    public Snackbar snackbar;
    /**
     * Binds views, shows an optional popup from the intent, and wires the refresh, bid and back
     * buttons. It then sends the start-up request and starts the countdown when bidding is open.
     * The chat receiver is built here but registered only in onStart.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newchat);

        messageInput = findViewById(R.id.input);
        sessionStore = new SessionStore(ChitGroupActivity.this);
        dashboardHelper =new DashboardHelper(ChitGroupActivity.this);
        toolbarTitle =  findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        progressBar =  findViewById(R.id.ip_refresh);
        RelativeLayout parentLayout =  findViewById(R.id.parentlayout);
        FontTextView balanceTitle =  findViewById(R.id.bal_title);
        chatRecyclerView =  findViewById(R.id.lvChatDetails);
        noDataView =  findViewById(R.id.nodataview);
        inputLayout =  findViewById(R.id.inputchat);
        parentLayout =  findViewById(R.id.parentlayout);
        noticeCard =  findViewById(R.id.noticecardview);

        LinearLayout noticeCardLayout =  findViewById(R.id.noticesublayout);
        noticeTitle =  findViewById(R.id.notice_title);
        noticeId =  findViewById(R.id.notice_id);
        historyButton =  findViewById(R.id.deposit_history);
        timingText =  findViewById(R.id.timinglayout);
        backButton =  findViewById(R.id.back_btn);
        historyButton.setVisibility(View.VISIBLE);
        snackbarLayout =  findViewById(R.id.snackbarlayou);

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        // Sound played after each chat broadcast.
        ringtone = RingtoneManager.getRingtone(this, Uri.parse("android.resource://com.ixdenia/2131886084"));

        // Current time of day as HH:mm:ss, for example "09:05:30", split into its three parts
        // below.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        currentTime = simpleDateFormat.format(date);
        // The input row starts visible; only the countdown's onFinish hides it.
        inputLayout.setVisibility(View.VISIBLE);
        String[] aucTimeSplit = currentTime.split(":");

        // Cancels the countdown before leaving so no tick updates views afterwards. With a
        // click_action extra it opens ParentActivity, otherwise it only finishes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null){
                    countDownTimer.cancel();
                }
                if (clickAction != null && !clickAction.equals("")) {
                    startActivity(new Intent(ChitGroupActivity.this, ParentActivity.class));
                } else {
                    finish();
                }


            }
        });

        // The popup shows only when the extras hold "popup" with the value "" or "Yes". "body"
        // wins over "message" when both are present.
        if (getIntent().getExtras() != null && (getIntent().getExtras().containsKey("popup") && (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")))) {
            if (getIntent().getExtras().containsKey("body") || getIntent().getExtras().containsKey("message")) {
                if (getIntent().getExtras().containsKey("body")) {
                    dashboardHelper.showPrettyDialog(getIntent().getStringExtra("body"));
                }
                else if (getIntent().getExtras().containsKey("message")) {
                    Log.d("showss2","sss");

                    dashboardHelper.showPrettyDialog(getIntent().getStringExtra("message"));
                }
            }
        }

        // Sends the same Start_Auction request made at start-up, again with amount "-1". The
        // response goes to BalanceCallback.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A loading dialog is shown before the refresh request; the start-up request shows
                // none.
                final LoadingDialog dialog = LoadingDialog.getInstance();
                dialog.showInfo(ChitGroupActivity.this, "Please Wait", "While Refreshing");
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("type", "Start_Auction");
                RequestParamSteps.putPrefAndValue(sessionStore, "userid", param, "userid", "eDevice", "ANDROID");
                param.put("admin_id", "10001");
                param.put("group_id", groupId);
                param.put("amount", "-1");
                FormSteps.putPref(sessionStore, "roleid", param, "roleid");
                FormSteps.putPref(sessionStore, "token", param, "token");
                FormSteps.putPref(sessionStore, "network1", param, "network1");
                FormSteps.putPref(sessionStore, "network2", param, "network2");
                FormSteps.putPref(sessionStore, "networktype", param, "networktype");
                FormSteps.putPref(sessionStore, "latitude", param, "latitude");

                RequestSteps.putPrefAndCreate(sessionStore, "longitude", param, "longitude", ApiService.class).getResponse(param)
                        .enqueue(new BalanceCallback(ChitGroupActivity.this));

            }
        });
        // Handles chat pushes. The "data" extra is parsed as a JSON array, taken as the full chat
        // list and used to replace the stored one.
        chatReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {

                    String data = intent.getStringExtra("data");

                   JsonArrayWrapper array = new JsonArrayWrapper(data);

                    // An empty array leaves the saved list and the view as they are, though the
                    // ringtone below still plays.
                    if(array.length()>0) {
                        chatRows = new ArrayList<HashMap<String, String>>();
                        HashMap<String, String> map = new HashMap<String, String>();

                        for (int i = 0; i < array.length(); i++) {
                            JsonObjectWrapper c = DashboardHelper.getJsonObjectAt(array, i);

                            Gson gson = RestClient.createGson();
                            // Gson decodes each element into a map of its fields, one map per
                            // message row.
                            map = gson.fromJson(c.toString(), new ChitGroupActivityMapType().getType());

                            chatRows.add(map);

                        }
                        // Sorts ascending by numeric id, so the row with the highest id ends up
                        // last and showChats scrolls to it. An id that is missing or not a number
                        // throws here, and the outer catch then skips saving, redrawing and the
                        // sound.
                        Collections.sort(chatRows, new IdComparator());
                        // Saving must come before showChats, because showChats reads from
                        // preferences and not from chatRows.
                        saveChats("loadchatdata", chatRows);
                        showChats();


                    }
                    // Playback has its own try, so a sound error is only logged and does not undo
                    // the list update above.
                    try {

                        ringtone.play();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        int hours, minutes, seconds;
        hours = Integer.parseInt(aucTimeSplit[0]);
        minutes = Integer.parseInt(aucTimeSplit[1]);
        seconds = Integer.parseInt(aucTimeSplit[2]);
        // Toolbar taps go to a listener that does nothing.
        toolbar.setOnClickListener(new ChitGroupActivityNoOpClickListener());
        messageButton =  findViewById(R.id.msgbtn);
        // groupId, click_action and the auction start and end times come only from these extras;
        // without extras none of them is set and no start-up request is sent.
        if (getIntent().getExtras() != null) {

            clickAction =
                    getIntent().getStringExtra("click_action");
           groupId = getIntent().
                    getStringExtra("group_id");
            getIntent().getStringExtra("group_name");
            getIntent().getStringExtra("amount");
            auctionEndTime =
                    getIntent().getStringExtra("auc_end_time");
            auctionStartTime =
                    getIntent().getStringExtra("auc_start_time");
            loadChats("loadchatdata");

            // Start-up request with amount "-1". Its reply goes to NoticeCallback, unlike the
            // refresh button's BalanceCallback.
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("type", "Start_Auction");
            RequestParamSteps.putPrefAndValue(sessionStore, "userid", param, "userid", "eDevice", "ANDROID");
            param.put("admin_id", "10001");
            param.put("group_id", groupId);
            param.put("amount", "-1");
            FormSteps.putPref(sessionStore, "roleid", param, "roleid");
            FormSteps.putPref(sessionStore, "token", param, "token");
            FormSteps.putPref(sessionStore, "network1", param, "network1");
            FormSteps.putPref(sessionStore, "network2", param, "network2");
            FormSteps.putPref(sessionStore, "networktype", param, "networktype");
            FormSteps.putPref(sessionStore, "latitude", param, "latitude");

            RequestSteps.putPrefAndCreate(sessionStore, "longitude", param, "longitude", ApiService.class).getResponse(param)
                    .enqueue(new NoticeCallback(ChitGroupActivity.this));
        }

        Date date1 = new Date();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.format(date1);
        System.out.println(simpleDateFormat.format(date));



        // Both times are cut to HH:mm:ss and parsed again, so each falls on the same epoch day and
        // their difference is a pure time-of-day gap. Example: an end time of "18:00:00" at
        // 17:45:00 gives 900000 ms, that is 15 minutes.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormatPattern);

        try {
            final Date endTimeDate = dateFormat.parse(auctionEndTime);
            SimpleDateFormat formattedTimeFormat = new SimpleDateFormat("HH:mm:ss");
            final String endTimeNow = formattedTimeFormat.format(new Date());

            final String finalDate = formattedTimeFormat.format(endTimeDate);

            Date d = dateFormat.parse(endTimeNow);
            final long timeLeft = dateFormat.parse(finalDate).getTime() - d.getTime();
            remainingMillis=timeLeft;
            try {
                // Counts down only when the current time of day is strictly after auc_start_time.
                // Otherwise the label reads "Bidding Not Started" and no timer runs. A bad start
                // time is caught just below.
                if (simpleDateFormat1.parse(simpleDateFormat.format(date)).after(simpleDateFormat1.parse(auctionStartTime))) {
                    inputLayout.setVisibility(View.VISIBLE);
                    // Counts down to the auction end time, showing mm:ss, or HH:mm:ss when an
                    // hour or more remains
                    countDownTimer = new CountDownTimer(timeLeft, 1000) {


                        @SuppressLint("DefaultLocale")
                        public void onTick(long millisUntilFinished) {

                            // Each tick works out the gap again from the wall clock and
                            // auc_end_time, the same way as at start, instead of using
                            // millisUntilFinished.
                            DateFormat targetFormat = new SimpleDateFormat(timeFormatPattern);

                            try {
                                Date currentDateTime1 = targetFormat.parse(targetFormat.format(targetFormat.parse(auctionEndTime)));
                                Date currentTime = targetFormat.parse(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                                Date dateNow = new Date();
                                // Negative once the current time of day has passed the end time.
                                long diff = currentDateTime1.getTime() - currentTime.getTime();

                                long diffHours = currentTime.getTime() / (60 * 60 * 1000) % 24;

                                long seconds = diff / 1000;
                                long minutes = seconds / 60;
                                long hours = minutes / 60;
                                long days = hours / 24;
                                // A minus sign in the text means diff is negative: the label
                                // switches to "TIME'S UP!!" and the blinking stops.
                                if (String.valueOf(diff).contains("-")) {

                                    blinkAnimation.cancel();
                                    timingText.setText("TIME'S UP!!");
                                } else {
                                    // Turns the totals into clock parts. Example: diff 270000 ms
                                    // gives 270 s, 4 min and 0 h, then 30 s after the modulo,
                                    // shown as "04:30".
                                    seconds = seconds % 60;
                                    minutes = minutes % 60;
                                    hours = hours % 24;

                                    String ietemphours = String.format("%02d", hours);
                                    String liettemminutes = String.format("%02d", minutes);
                                    String ietemseconds = String.format("%02d", seconds);
                                    int ietemphours1 = Integer.parseInt(ietemphours);
                                    int liellstemminutes = Integer.parseInt(liettemminutes);
                                    int lelstemseconds = Integer.parseInt(ietemseconds);
                                    // Zero hours and at most 5 whole minutes means under six
                                    // minutes are left (e.g. 05:59): the label turns red and
                                    // blinks. Otherwise it uses the primary colour.
                                    if (ietemphours1 == 0 && liellstemminutes <= 5) {
                                        timingText.setTextColor(getResources().getColor(R.color.red));
                                        // hasStarted keeps each tick from restarting the blink
                                        // animation.
                                        if (!blinkAnimation.hasStarted()) {
                                            timingText.startAnimation(blinkAnimation);
                                        }
                                    } else {
                                        timingText.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    }
                                    // The hours part appears only when it is non-zero: 3725000 ms
                                    // shows "01:02:05", while 125000 ms shows "02:05".
                                    String ietemallplus = (hours > 0 ? String.format("%02d", hours) + ":" : "") + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                                    timingText.setText(ietemallplus);


                                }
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                        }

                        // Hiding the input row ends bidding from this screen once the timer runs
                        // out.
                        public void onFinish() {
                            timingText.setText("TIME'S UP!!");
                            inputLayout.setVisibility(View.GONE);
                            blinkAnimation.cancel();
                        }
                    }.start();
                } else {
                   timingText.setText("Bidding Not Started");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (ParseException f) {
            f.printStackTrace();
        }

        // Same request as the refresh button, except that "amount" is not fixed to "-1". The
        // response goes to ChitGroupCallback. The progress bar shown here is hidden again by
        // showChats.
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends only when the input isn't empty; the bid amount is the typed text, where
                // the other requests fix "-1".
                if (!ViewSteps.fieldTextEquals(messageInput, "")) {
                        progressBar.setVisibility(View.VISIBLE);

                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("type", "Start_Auction");
                        RequestParamSteps.putPrefAndValue(sessionStore, "userid", param, "userid", "eDevice", "ANDROID");
                        param.put("admin_id", "10001");
                        param.put("group_id", groupId);
                        TextSteps.putFieldText(messageInput, param, "amount");
                        FormSteps.putPref(sessionStore, "roleid", param, "roleid");
                        FormSteps.putPref(sessionStore, "token", param, "token");
                        FormSteps.putPref(sessionStore, "network1", param, "network1");
                        FormSteps.putPref(sessionStore, "network2", param, "network2");
                        FormSteps.putPref(sessionStore, "networktype", param, "networktype");
                        FormSteps.putPref(sessionStore, "latitude", param, "latitude");

                        RequestSteps.putPrefAndCreate(sessionStore, "longitude", param, "longitude", ApiService.class).getResponse(param)
                                .enqueue(new ChitGroupCallback(ChitGroupActivity.this));


                }
            }
        });
    }
    /**
     * Listens for "CHATUPDATE" only while the screen is started; pushes sent while it is stopped
     * are not received here.
     */
    @Override
    public final void onStart() {
        super.onStart();
        LocalBroadcastHelper.getInstance(getApplicationContext()).registerReceiver(chatReceiver, new IntentFilter("CHATUPDATE"));
    }

    /**
     * Unregisters in the matching lifecycle call, so registrations don't pile up across start and
     * stop cycles.
     */
    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcastHelper.getInstance(getApplicationContext()).unregisterReceiver(chatReceiver);
    }

    /**
     * Orders chat rows by their "id" read as a number, so "10" sorts after "9", which plain string
     * order would not do.
     */
    public static final class IdComparator implements Comparator<HashMap<String, String>> {
        @Override
        public final int compare(final HashMap<String, String> o1, final HashMap<String, String> o2) {
            Double o11 = Double.valueOf(o1.get("id"));
            Double o21 = Double.valueOf(o2.get("id"));
            // Reduces Double.compareTo to exactly -1, 0 or 1.
            return o11.compareTo(o21) < 0 ? -1 : o11.compareTo(o21) > 0 ? 1 : 0;
        }
    }

    /**
     * Rebuilds the view from the stored JSON, not from chatRows, makes a new adapter each time and
     * scrolls to the last row. A null or empty list shows the no-data view instead. The progress
     * bar is hidden either way.
     */
    public final void showChats() {
        try {
            displayedChats = new ArrayList<>();
            displayedChats = loadChats("loadchatdata");
            if (displayedChats != null && displayedChats.size() > 0) {
                progressBar.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                chatRecyclerView.setVisibility(View.VISIBLE);

                chatAdapter = new MessageAdapter(getApplicationContext(), displayedChats);
                chatRecyclerView.setAdapter(chatAdapter);
                chatAdapter.notifyDataSetChanged();

                chatRecyclerView.scrollToPosition(displayedChats.size() - 1);
            } else {
                progressBar.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                chatRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors are only logged, and the views stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // Clears every notification this app has posted whenever the chat screen comes to the
            // front.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();


    }

    /**
     * Stops the timer so that onTick and onFinish don't touch views after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * super.onBackPressed already closes the screen; with a click_action extra, ParentActivity is
     * started as well. The timer is cancelled afterwards.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (clickAction != null && !clickAction.equals("")) {
            startActivity(new Intent(ChitGroupActivity.this, ParentActivity.class));
        } else {
            finish();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }


}
