/*
 * Shows a chit group's auction history as a list of chat-style rows and lets the user submit a bid
 * amount. onCreate reads the group and date range from the launching intent, builds a request map
 * from those values and the session, and sends it asynchronously to ChatDataCallback. A non-empty
 * amount in the input sends a Start_Auction request to SavingsReportCallback. saveChats writes a
 * list as JSON under the default-preferences key loadchatdata, and loadChats reads that same key
 * back, sorts the rows by auction_amt and hands them to MessageAdapter, so a list must be saved
 * before loadChats can show anything.
 */
package com.ixdenia.chit;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import api.RetrofitClient;
import app.chit.ui.MessageAdapter;
import app.chit.ui.SavingsReportCallback;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ChatSavingsReport extends AppCompatActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    public PrefsStore session;
    /**
     * Rows last read by loadChats; each call replaces the list, and it is null after a call when
     * nothing is stored under loadchatdata.
     */
    public ArrayList<HashMap<String, String>> chatList;
    public TextView noticeId, noticeTitle, hintText;
    public ImageView messageButton;
    public RelativeLayout parentLayout;
    public LinearLayout noDataView;
    /**
     * Filled from intent extras in onCreate; every one stays null when the activity starts without
     * extras.
     */
    public String groupName, amount, groupId, chatId, chatName, startDate, endDate;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public MessageAdapter adapter;
    public RecyclerView chatRecyclerView;
    public EditText messageInput;
    public Snackbar snackbar;
    public LinearLayout inputLayout;

    public CardView noticeCard;
    ArrayList<String> chatValues = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newchat);
        messageInput = (EditText) findViewById(R.id.input);
        session = new PrefsStore(ChatSavingsReport.this);
        DashboardHelper dashboardHelper = new DashboardHelper(ChatSavingsReport.this);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        inputLayout = (LinearLayout) findViewById(R.id.inputchat);
        parentLayout = (RelativeLayout) findViewById(R.id.parentlayout);
        noticeCard = (CardView) findViewById(R.id.noticecardview);
        LinearLayout linearLayout = findViewById(R.id.noticesublayout);
        FontTextView bal_title = (FontTextView) findViewById(R.id.bal_title);
        RelativeLayout notice_layout = (RelativeLayout) findViewById(R.id.notice_layout);
        noticeTitle = (TextView) findViewById(R.id.notice_title);
        noticeId = (TextView) findViewById(R.id.notice_id);
        noDataView = (LinearLayout) findViewById(R.id.nodataview);
        hintText = (TextView) findViewById(R.id.texthint);
        ArrayList<String> noticeStrings = new ArrayList<>();
        // The bid input row and the timing label start hidden on this report screen.
        inputLayout.setVisibility(View.GONE);
        FontBoldTextView timingLayout = findViewById(R.id.timinglayout);
        timingLayout.setVisibility(View.GONE);
        // Tapping anywhere on the toolbar closes the activity.
        toolbar.setOnClickListener(v -> finish());

        messageButton = (ImageView) findViewById(R.id.msgbtn);
        // Without extras no history request is sent, and groupId stays null for any later bid
        // request.
        if (getIntent().getExtras() != null) {
            groupId = getIntent().getStringExtra("groupid");
            groupName = getIntent().getStringExtra("groupname");
            amount = getIntent().getStringExtra("amount");
            String endtime = getIntent().getStringExtra("auc_end_time");
            String starttime = getIntent().getStringExtra("auc_start_time");
            startDate = getIntent().getStringExtra("sdate");
            endDate = getIntent().getStringExtra("edate");
            // Title example: groupName "Gold" and amount "50000" give "Gold- ₹ 50000".
            toolbarTitle.setText(groupName + "- ₹ " + amount);
            // History request for this group between sdate and edate; admin_id is a fixed value,
            // and the remaining fields come from the session store.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "Auction_History");
            map.put("userid", session.getValue("userid"));
            map.put("eDevice", "ANDROID");
            map.put("admin_id", "10001");
            map.put("group_id", groupId);
            map.put("sdate", startDate);
            map.put("edate", endDate);
            map.put("roleid", session.getValue("roleid"));
            map.put("token", session.getValue("token"));
            map.put("network1", session.getValue("network1"));
            map.put("network2", session.getValue("network2"));
            map.put("networktype", session.getValue("networktype"));
            map.put("latitude", session.getValue("latitude"));
            map.put("longitude", session.getValue("longitude"));

            // enqueue runs the call off the main thread and hands the result to ChatDataCallback,
            // which is given this activity.
            RetrofitClient.getService(ApiService.class).getResponse(map)
                    .enqueue(new ChatDataCallback(ChatSavingsReport.this));
        }

        messageButton.setOnClickListener(v -> {
            // An empty input sends nothing; any other text, numeric or not, is sent as the amount
            // unchanged.
            if (!messageInput.getText().toString().equals("")) {
                HashMap<String, String> newmap = new HashMap<>();
                newmap.put("type", "Start_Auction");
                newmap.put("userid", session.getValue("userid"));
                newmap.put("eDevice", "ANDROID");
                newmap.put("admin_id", "10001");
                newmap.put("group_id", groupId);
                newmap.put("amount", messageInput.getText().toString());
                newmap.put("roleid", session.getValue("roleid"));
                newmap.put("token", session.getValue("token"));
                newmap.put("network1", session.getValue("network1"));
                newmap.put("network2", session.getValue("network2"));
                newmap.put("networktype", session.getValue("networktype"));
                RetrofitClient.getService(ApiService.class).getResponse(newmap)
                        .enqueue(new SavingsReportCallback(ChatSavingsReport.this));
            }
        });
    }

    /**
     * Rebuilds the list view from stored JSON, showing the empty-state view instead when there is
     * nothing to show.
     */
    public final void loadChats() {
        chatRecyclerView = (RecyclerView) findViewById(R.id.lvChatDetails);
        chatList = new ArrayList<>();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        // Same key that saveChats writes; getString returns null when nothing has been saved yet.
        String json = sharedPreferences.getString("loadchatdata", null);
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a list of
        // string-to-string maps rather than untyped objects.
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        // Gson returns null for a null string, which the check below treats like an empty list.
        chatList = gson.fromJson(json, type);

        if (chatList == null || chatList.size() <= 0) {
            noDataView.setVisibility(View.VISIBLE);
            chatRecyclerView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            chatRecyclerView.setVisibility(View.VISIBLE);

            // Sorts ascending by auction_amt: "900.5" comes before "1500", so the largest amount
            // ends up last.
            Collections.sort(chatList, new AuctionAmountComparator());

            // A new adapter is created on every call, replacing any earlier one on the view.
            adapter = new MessageAdapter(getApplicationContext(), chatList);
            chatRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Scrolls to the last row, which after the sort holds the highest auction amount.
            chatRecyclerView.scrollToPosition(chatList.size() - 1);
        }
    }

    /**
     * Serialises the whole list with Gson and replaces any earlier value under loadchatdata. apply
     * writes to disk asynchronously, but the in-memory preferences change at once, so a loadChats
     * call straight after reads the new list.
     */
    public final void saveChats(String chatid, ArrayList arrayList) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("loadchatdata");
        Gson gson = new Gson();

        String json = gson.toJson(arrayList);

        editor.putString("loadchatdata", json);
        editor.apply();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Orders row maps by their auction_amt string parsed as a double. Every row must have that key
     * with a numeric value: a missing key makes Double.valueOf throw NullPointerException, and
     * text such as "abc" makes it throw NumberFormatException, which aborts the sort.
     */
    public static final class AuctionAmountComparator implements Comparator {
        public int compare(Object e1, Object e2) {
            HashMap<String, String> map1 = (HashMap<String, String>) e1;
            HashMap<String, String> map2 = (HashMap<String, String>) e2;
            String s1 = map1.get("auction_amt");
            String s2 = map2.get("auction_amt");
            Double d1 = Double.valueOf(s1);
            Double d2 = Double.valueOf(s2);
            // The nested test turns the compareTo result into exactly -1, 0 or 1; "1500" against
            // "900.5" gives 1.
            return d1.compareTo(d2) < 0 ? -1 :
                    d1.compareTo(d2) > 0 ? 1 : 0;
        }

    }
}
