/*
 * Shows the user's notification list and the actions taken on it: it fetches notifications from
 * the server, appends locally stored push messages, and sends mark-read and delete-all requests.
 * onCreate reads the launch intent to show an image dialog or a text popup, then calls
 * loadNotifications, which builds a new notificationList and a new adapter from each response.
 * Every request builds a parameter map from the same session-backed fields and is enqueued
 * asynchronously, so results arrive in callbacks that update the shared fields lastResponse and
 * lastMessage. Replies branch on an Action code: "1" goes ahead, "5" resets and restarts the app,
 * and any other code takes an error path. markNextAsRead chains requests through unreadList, and
 * onResume reloads the list when DashboardHelper.pendingUrl is flagged.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.SwipeDeleteDecoration;
import libs.mjn.prettydialog.PrettyDialogCallback;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.CloseDialogListener;
import app.listeners.NotificationCallback;
import app.listeners.NotificationCallback2;
import app.listeners.NotificationMarkReadClickListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.storage.MessageStore;
import app.ui3.NotificationAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.bumptech.glide.Glide;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Rows given to NotificationAdapter. A new list is made at the start of every
     * loadNotifications response, so it holds that response's server rows followed by any locally
     * stored messages.
     */
    public ArrayList<HashMap<String, String>> notificationList;
    /**
     * Notifications that markNextAsRead sends one at a time. It must have an entry at index 0 when
     * a chain starts, because that entry is read at once. It is replaced by an empty list when the
     * chain finishes.
     */
    public ArrayList<HashMap<String, String>> unreadList;
    public final ArrayList<String> idList = new ArrayList<>();

    public NotificationAdapter adapter;
    public ImageView backButton;
    public ProgressDialog2 progressDialog;
    public LinearLayoutManager layoutManager;
    public PrefsStore session;
    /**
     * lastResponse holds the JSON text of the latest response body, lastMessage is the text
     * showErrorDialog displays, and notificationId is the id sent by the popup's mark-read
     * request.
     */
    public String lastResponse, lastMessage, notificationId;
    public FontTextView noDataText;
    public Toolbar toolbar;
    public ImageView deleteAllButton;
    public ErrorDialog errorDialog;
    /**
     * Scratch fields reused by the stored-message loops: storedItems holds the stored messages and
     * currentItem the row being built. Each row gets a new map, so rows already added are not
     * overwritten.
     */
    public HashMap<String, String> currentItem;
    public JsonArrayWrapper storedItems;
    public MessageStore localStore;
    /**
     * Position in unreadList of the next notification to mark read. Zero marks the start of a
     * chain, which is the only time the wait dialog is opened.
     */
    public int unreadIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // All setup runs inside one try. A missing view or a bad extra only prints the stack trace
        // and leaves the screen partly set up; the activity does not close.
        try {
            recyclerView = findViewById(R.id.notificationRecyclerView);
            noDataText = findViewById(R.id.noDataText);
            toolbar = findViewById(R.id.toolbar1);
            FontTextView toolbarTitle = findViewById(R.id.toolbar_title);
            localStore = new MessageStore(NotificationActivity.this);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setNestedScrollingEnabled(false);
            backButton = findViewById(R.id.back_btn);

            lastResponse = new String();
            final DashboardHelper DBHelper = new DashboardHelper(NotificationActivity.this);
            final PopupWindow mPopupWindow = new PopupWindow(NotificationActivity.this);
            RelativeLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
            deleteAllButton = findViewById(R.id.deposit_history);

            // session must be set before loadNotifications below, because every request reads its
            // parameters from it.
            session = new PrefsStore(NotificationActivity.this);

            setSupportActionBar(toolbar);
            // The toolbar's delete icon only opens the confirmation dialog; the delete request is
            // sent from that dialog's OK button.
            deleteAllButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    confirmDeleteAll();

                }
            });

            // Launch extras with a non-empty main_picture open the image dialog.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("main_picture") && !getIntent().getExtras().getString("main_picture").equals("")) {
                    showFirebaseImage();
                }
            }
            // A popup extra that is empty or "Yes" shows the text popup, using body before
            // message, and nothing is shown if neither key exists. Example: popup "Yes", body "Hi"
            // and message "Hey" shows "Hi".
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("popup")) {
                    if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {
                        if (getIntent().getExtras().containsKey("body")) {
                            showPrettyPopup(getIntent().getStringExtra("body"));
                        } else if (getIntent().getExtras().containsKey("message")) {
                            showPrettyPopup(getIntent().getStringExtra("message"));
                        }
                    }
                }
            }

            // Runs after the launch dialogs are shown, so its wait dialog appears on top of them.
            // The list itself is filled later, in the response callback.
            loadNotifications();

            RelativeLayout imageParentLayout = findViewById(R.id.imageparentlayout);

            // The back arrow starts the parent screen without finishing this activity.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NotificationActivity.this, ParentActivity.class));
                }
            });

            // Must run after recyclerView is assigned, because the touch helper attaches to it.
            attachSwipeHelper();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onBackPressed() {
        // super finishes this activity before the parent screen starts, unlike the toolbar back
        // arrow.
        super.onBackPressed();
        Intent intent = new Intent(NotificationActivity.this, ParentActivity.class);
        startActivity(intent);
    }


    /**
     * Wraps a SwipeDeleteDecoration in an ItemTouchHelper on recyclerView. The overrides refuse
     * moves and do nothing on swipe.
     */
    public final void attachSwipeHelper() {
        SwipeDeleteDecoration callback = new SwipeDeleteDecoration(this) {
            // No movement flags: rows are neither dragged nor swiped away here.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
    }


    /**
     * Opens the wait dialog, then posts a Notifications request. The response builds a new list
     * and sets a new adapter, so calling this again reloads the whole list instead of updating
     * rows.
     */
    public final void loadNotifications() {
        DialogManager.getInstance().showInfo(NotificationActivity.this, "Please Wait", "While Processing");
        // The request map starts with a type value and then gets session-backed fields from the
        // helper calls. The last helper takes ApiService.class and returns the object whose
        // getResponse(params) builds the call.
        HashMap params = new HashMap();
        params.put("type", "Notifications");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "token", params, "token", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "userid", params, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "parent", params, "parentid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params, "latitude");


        Call<Object> call = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params);
        // enqueue returns at once and Retrofit delivers onResponse or onFailure later, so code
        // after this call cannot assume the list is loaded.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // A new list for each response, so a reload never repeats rows from an earlier
                    // one.
                    notificationList = new ArrayList<HashMap<String, String>>();
                    // The parsed body is turned back into JSON text so DashboardHelper can read
                    // fields by key. The wait dialog is dismissed before any branch runs.
                    lastResponse = RestClient.createGson().toJson(response.body());
                    DialogManager.getInstance().dismissInfo();

                    final String action = DashboardHelper.getJsonString("Action", lastResponse);
                    // With Action "1" the data array becomes the first rows of the list; "5" and
                    // other codes take the branches below.
                    if (action.equals("1")) {
                        noDataText.setVisibility(View.GONE);
                        deleteAllButton.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", lastResponse);
                        // Each data element is turned back into text and read by Gson into a
                        // string map, using the type from MapTypeToken, so adapter rows are plain
                        // key-value maps.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(jsonArray, i);
                            HashMap<String, String> map = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObject.toString(), new MapTypeToken().getType());
                            notificationList.add(map);

                        }
                        // Stored messages are appended after the server rows, and only when the
                        // activity was started with extras.
                        if (getIntent().getExtras() != null) {
                            storedItems = new JsonArrayWrapper();
                            storedItems = localStore.getMessages();

                            for (int j = 0; j < storedItems.length(); j++) {
                                JsonObjectWrapper jsonObject = storedItems.getObject(j);
                                // Each stored message becomes a row with the same keys whatever
                                // fields it has: id and userid are always blank, and any missing
                                // field becomes blank. Example: an entry with only message "Hi"
                                // gives message "Hi" and blank image_url, click_action, status,
                                // date and data.
                                currentItem = new HashMap<>();
                                currentItem.put("id", "");
                                currentItem.put("userid", "");
                                if (jsonObject.has("message")) {
                                    currentItem.put("message", jsonObject.getString("message"));


                                } else {
                                    currentItem.put("message", "");
                                }
                                if (jsonObject.has("image")) {
                                    // image_url is blank both when image is missing and when it is
                                    // empty.
                                    if (!jsonObject.getString("image").equals("")) {
                                        currentItem.put("image_url", jsonObject.getString("image"));

                                    } else {
                                        currentItem.put("image_url", "");

                                    }
                                } else {
                                    currentItem.put("image_url", "");
                                }
                                if (jsonObject.has("click_action")) {
                                    currentItem.put("click_action", jsonObject.getString("clickaction"));
                                } else {
                                    currentItem.put("click_action", "");
                                }
                                if (jsonObject.has("status")) {
                                    currentItem.put("status", jsonObject.getString("status"));
                                } else {
                                    currentItem.put("status", "");
                                }
                                if (jsonObject.has("date")) {
                                    currentItem.put("date", jsonObject.getString("date"));
                                } else {
                                    currentItem.put("date", "");
                                }
                                if (jsonObject.has("data")) {
                                    currentItem.put("data", jsonObject.getString("data"));
                                } else {
                                    currentItem.put("data", "");
                                }
                                notificationList.add(currentItem);
                                ;
                            }
                        }

                        // A new adapter replaces any earlier one instead of being told about
                        // changes.
                        adapter = new NotificationAdapter(NotificationActivity.this, notificationList);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    } else if (action.equals("5")) {
                        lastMessage = DashboardHelper.getJsonString("message", lastResponse);
                        DashboardHelper.resetAndRestartApp(lastMessage);

                    } else {
                        // Any other code keeps the server message for the error dialog and builds
                        // the list from stored messages alone, so those still show when the server
                        // returns no data.
                        lastMessage = DashboardHelper.getJsonString("message", lastResponse);
                        notificationList = new ArrayList<HashMap<String, String>>();

                        if (getIntent().getExtras() != null) {
                            storedItems = new JsonArrayWrapper();
                            storedItems = localStore.getMessages();
                            // Same row mapping as in the Action "1" branch.
                            for (int j = 0; j < storedItems.length(); j++) {
                                JsonObjectWrapper jsonObject = storedItems.getObject(j);
                                currentItem = new HashMap<>();
                                currentItem.put("id", "");
                                currentItem.put("userid", "");
                                if (jsonObject.has("message")) {
                                    currentItem.put("message", jsonObject.getString("message"));


                                } else {
                                    currentItem.put("message", "");
                                }
                                if (jsonObject.has("image")) {
                                    if (!jsonObject.getString("image").equals("")) {
                                        currentItem.put("image_url", jsonObject.getString("image"));

                                    } else {
                                        currentItem.put("image_url", "");

                                    }
                                } else {
                                    currentItem.put("image_url", "");
                                }
                                if (jsonObject.has("click_action")) {
                                    currentItem.put("click_action", jsonObject.getString("clickaction"));
                                } else {
                                    currentItem.put("click_action", "");
                                }
                                if (jsonObject.has("status")) {
                                    currentItem.put("status", jsonObject.getString("status"));
                                } else {
                                    currentItem.put("status", "");
                                }
                                if (jsonObject.has("date")) {
                                    currentItem.put("date", jsonObject.getString("date"));
                                } else {
                                    currentItem.put("date", "");
                                }
                                if (jsonObject.has("data")) {
                                    currentItem.put("data", jsonObject.getString("data"));
                                } else {
                                    currentItem.put("data", "");
                                }
                                notificationList.add(currentItem);
                                ;
                            }
                        }

                        // With at least one stored row the list is shown and no error appears.
                        // With none, the empty text replaces the list and the server message is
                        // shown.
                        if (notificationList != null) {
                            if (notificationList.size() > 0) {
                                noDataText.setVisibility(View.GONE);
                                deleteAllButton.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter = new NotificationAdapter(NotificationActivity.this, notificationList);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(adapter);
                            } else {
                                deleteAllButton.setVisibility(View.GONE);
                                notificationList.clear();
                                noDataText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                showErrorDialog();
                            }
                        } else {
                            deleteAllButton.setVisibility(View.GONE);
                            notificationList.clear();
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            showErrorDialog();
                        }
                    }
                } catch (Exception e) {
                    // After a parse failure the error dialog shows whatever lastMessage holds at
                    // that moment, which may be from an earlier request or null.
                    e.printStackTrace();
                    showErrorDialog();
                }
            }

            // The error dialog shows the failure's message.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                lastMessage = t.getMessage();
                showErrorDialog();
            }
        });
    }


    /**
     * Builds a dialog showing the picture from the main_picture extra, loaded by Glide with every
     * cache level kept on disk. The dialog is created and shown only when that extra exists.
     */
    public final void showFirebaseImage() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NotificationActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.imagefromfirebase, null);
        builder.setView(layout);
        ImageView dialogImageView = layout.findViewById(R.id.imagefromfirebaseimg);
        ImageView close = layout.findViewById(R.id.closeBtn);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("main_picture")) {
                if (getIntent().getExtras().containsKey("main_picture")) {
                    com.bumptech.glide.Glide.with(NotificationActivity.this).load(getIntent().getExtras().get("main_picture").toString()).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(dialogImageView);

                }

                final androidx.appcompat.app.AlertDialog dialog = builder.create();
                // A transparent window background leaves only the inflated layout visible around
                // the picture.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                // The close button dismisses this dialog through DismissOnClickListener, and taps
                // on the picture go to EmptyClickListener.
                close.setOnClickListener(new DismissOnClickListener(dialog));
                dialogImageView.setOnClickListener(new EmptyClickListener());
            }
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notificationmenu, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // option1 asks for confirmation before marking all messages read, and
        // NotificationMarkReadClickListener does the OK work. option2 reuses the delete-all
        // confirmation. Handled items return true so the event stops here.
        switch (item.getItemId()){
            case R.id.option1:
                AlertDialog.Builder a_builder = new AlertDialog.Builder(NotificationActivity.this, R.style.MyDialogTheme);
                a_builder.setTitle("");
                a_builder.setMessage("Are you sure you want to Mark As Read All the Message?").setPositiveButton(getString(android.R.string.ok), new NotificationMarkReadClickListener(NotificationActivity.this)).setNegativeButton(getString(android.R.string.cancel), new CloseDialogListener()).create().show();
                return true;
            case R.id.option2:
                confirmDeleteAll();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Marks unreadList entries read one request at a time. Each success moves unreadIndex forward
     * and calls this method again from the callback, so requests never overlap. Example with three
     * entries: indexes 0, 1 and 2 are sent; after the third success the index is 3, equal to the
     * size, so the chain resets its state, closes the wait dialog and reloads the list.
     */
    public final void markNextAsRead() {
        // The wait dialog opens only for the first request, so one dialog covers the whole chain.
        if (unreadIndex == 0)
            DialogManager.getInstance().showInfo(NotificationActivity.this, "Please Wait", "While Processing");
        HashMap params = androidx.recyclerview.widget.RequestSteps.mapOf("type", "NotificationRead");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "token", params, "token", "admin_id", "10001");
        // Reads the entry at unreadIndex, so unreadList must have an entry at that index when this
        // runs.
        params.put("id", unreadList.get(unreadIndex).get("id"));
        params.put("Status", "Read");
        androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "userid", params, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "parent", params, "parentid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params, "latitude");


        Call<Object> call = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    lastResponse = RestClient.createGson().toJson(response.body());
                    final String action = DashboardHelper.getJsonString("Action", lastResponse);
                    if (action.equals("1")) {
                        unreadIndex++;
                        if (unreadIndex < unreadList.size())
                            markNextAsRead();
                        else {
                            // Resets before the reload so the next chain starts at the first entry
                            // of a fresh list.
                            unreadIndex = 0;
                            unreadList = new ArrayList<>();
                            DialogManager.getInstance().dismissInfo();

                            loadNotifications();
                        }
                    } else if (action.equals("5")) {
                        // On "5" or any other code the chain stops, and the remaining entries are
                        // not sent.
                        lastMessage = DashboardHelper.getJsonString("message", lastResponse);
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(lastMessage);

                    } else {
                        lastMessage = DashboardHelper.getJsonString("message", lastResponse);
                        DialogManager.getInstance().dismissInfo();
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an exception the index goes back to zero and the wait dialog closes. No
                    // error dialog is shown on this path.
                    unreadIndex = 0;
                    DialogManager.getInstance().dismissInfo();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                lastMessage = t.getMessage();
                showErrorDialog();
            }
        });
    }

    /**
     * Asks for confirmation first. Only OK sends the NotificationDelAll request, and
     * NotificationCallback handles its response with this activity.
     */
    public final void confirmDeleteAll() {
        AlertDialog.Builder a_builder = new AlertDialog.Builder(NotificationActivity.this, R.style.MyDialogTheme);
        a_builder.setTitle("");
        a_builder.setMessage("Are you sure you want to Delete All?").setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                DialogManager.getInstance().showInfo(NotificationActivity.this, "Please Wait", "While Processing");

                HashMap params = new HashMap();
                params.put("type", "NotificationDelAll");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "token", params, "token", "admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "userid", params, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "parent", params, "parentid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params, "latitude");


                Call<Object> call = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params);
                call.enqueue(new NotificationCallback(NotificationActivity.this));
            }

        }).setNegativeButton(getString(android.R.string.cancel), new CancelDialogListener()).create().show();

    }

    public final void showErrorDialog() {
        // A new error dialog is made on every call and kept in errorDialog so the OK callback can
        // dismiss it. Its message is lastMessage, so set that before calling.
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(lastMessage);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClicked() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Shows message in a PrettyDialog. Its OK button closes the popup and sends a NotificationRead
     * request for the launch intent's id, and NotificationCallback2 handles the response.
     */
    public final void showPrettyPopup(String message) {
        final PrettyDialog pDialog = new PrettyDialog(this);
        pDialog.g(message);
        pDialog.f(R.drawable.ic_notification_blue);

        pDialog.d("OK", R.color.pdlg_color_white, R.color.colorPrimary, new PrettyDialogCallback() {
            @Override
            public void onClick() {
                pDialog.dismiss();
                // Extras are present here because onCreate calls this popup only after checking
                // for them. A missing id extra is sent as a blank id; the request is not skipped.
                notificationId = getIntent().getExtras().containsKey("id") ? getIntent().getStringExtra("id") : "";

                // progressDialog is set up here and passed to AppUtils.createSingleEntryMap
                // together with the type entry.
                progressDialog = new ProgressDialog2(NotificationActivity.this);
                progressDialog.setTitle("Please wait");
                progressDialog.setMessage("While Processing");
                HashMap params = AppUtils.createSingleEntryMap(progressDialog, "type", "NotificationRead");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "token", params, "token", "admin_id", "10001");
                params.put("id", notificationId);
                params.put("Status", "Read");
                androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "userid", params, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "parent", params, "parentid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params, "latitude");

                Call<Object> call = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params);
                call.enqueue(new NotificationCallback2(NotificationActivity.this));
            }

        });
        pDialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A pendingUrl of "clicked" triggers one reload, and setting it to blank stops the next
        // resume from reloading again. The null check comes first so equals is never called on
        // null.
        if (DashboardHelper.pendingUrl != null) {
            if (DashboardHelper.pendingUrl.equals("clicked")) {
                loadNotifications();
                DashboardHelper.pendingUrl = "";
            }
        }
    }
}
