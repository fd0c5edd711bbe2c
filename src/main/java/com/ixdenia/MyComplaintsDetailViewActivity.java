/*
 * Shows one complaint's details and its message thread, and lets the user post new messages to it.
 * onCreate reads the "txnid" and "load" intent extras, binds the views, wires the listeners,
 * starts loadComplaints and then applies the colors stored in PrefsStore. loadComplaints fills the
 * detail text views and rebuilds the chat list from the server response. sendMessage posts the
 * typed message and, when the reply's Action is "1", calls loadComplaints to refresh the thread.
 * Both requests share the errorMessage, responseBody and loadingDialog fields with showErrorDialog
 * and dismissLoading, so a response handler must set errorMessage before it calls showErrorDialog.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ComplaintDetailClickListener;
import app.listeners.ComplaintSpinnerSelect;
import app.listeners.ComplaintTypeSelectListener;
import app.listeners.ComplaintViewClickListener;
import app.listeners.MessageSubmitClickListener;
import app.listeners.MyComplaintsDismissListener;

import api.ComplaintCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.ChatAdapter;

import callbacks.DismissCallback;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import network.ApiCallback;
import network.ApiResponse2;

import utils.PrefsHelper;
import utils.StringUtils;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.RecordData;

import java.util.ArrayList;
import java.util.HashMap;

public class MyComplaintsDetailViewActivity extends AppCompatActivity {

    public RecyclerView chatRecycleView;
    public LinearLayout chatLayout;
    /**
     * txnId is sent as txn_id by both requests and is replaced by the "txnid" intent extra in
     * onCreate. responseBody holds the last response body, turned back into a JSON string, and
     * each response overwrites it.
     */
    public String txnId = "",responseBody,userId;
    /**
     * Only the value "load" makes loadComplaints open a progress dialog. The send button sets it
     * to "" so the reload after a send does not open a second dialog on top of the one sendMessage
     * opened.
     */
    public String loadMode = "";
    public ErrorDialog errorDialog;
    public PopupWindow popupWindow;
    public Edittext_ipay serviceTypeInput,complaintTextInput,nameInput,messageInput;
    public ImageButton sendButton;
    public FontTextView complaintIdText;
    public Button_ipay confirmButton,cancelButton;

    public PrefsStore prefs;
    public ProgressDialog2 loadingDialog;
    public FloatingActionButton fab;
    public String userName;
    public FontTextView txnIdText,statusText,serviceTypeText,serviceText,complaintTypeText,nameText,staffText,issueText;
    public RecordData complaint;
    /**
     * Cleared at the start of every loadComplaints and refilled from the "complains" arrays. The
     * same list object is handed to each new ChatAdapter.
     */
    public final ArrayList<RecordData> complaints = new ArrayList<>();
    public ChatAdapter complaintAdapter;
    /**
     * These are static, so every instance of this activity shares them. onCreate and the fab click
     * both reload them from prefs.
     */
    public static String tintColor;
    public static String fontColor;
    public String errorMessage;
    public final ArrayList< String > userTypes = new ArrayList<>();
    public final ArrayList< String > statuses = new ArrayList<>();
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public FontBoldTextView txnAmountBoldText,statusBoldText,serviceTypeBoldText,serviceBoldText,complaintTypeBoldText,nameBoldText,staffBoldText,issueBoldText;
    /**
     * Static, so the value set by onBackPressed is still there after this activity finishes.
     */
    public static String lastAction;



    /**
     * Opens the progress dialog, then builds a form with type complaints_feedback, status PENDING
     * and the message text under the key description. The response branches on the Action field:
     * "1" reloads the thread, "0" shows the server message, and any other value only closes the
     * dialog and keeps the typed text.
     */
    public final void sendMessage() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();

        params.put("type","complaints_feedback");
        params.put("status","PENDING");
        PrefsHelper.putField(messageInput,params,"description","feedback","CUSTOMER");
        RequestParamSteps.putPrefAndValue(prefs,"userid",params,"userid","uid","");
        RequestParamSteps.putPrefAndValue(prefs,"roleid",params,"roleid","admin_id","10001");
        params.put("eDevice","ANDROID");
        FormSteps.putPref(prefs,"token",params,"token");
        FormSteps.putPref(prefs,"parent",params,"parentid");
        // The call is enqueued, so the callbacks below run after this method returns and the
        // progress dialog stays open until one of them calls dismissLoading.
        ScreenSteps.putAndPostForm(params,"txn_id",txnId,params).enqueue(new ApiCallback<Object>(){

            @Override
            public void onResponse(ApiResponse2<Object> response) {
                // The dialog is closed before anything else, so it closes whatever value Action
                // has.
                dismissLoading(MyComplaintsDetailViewActivity.this);

               // The body is turned back into a JSON string so that DashboardHelper.getJsonString
               // can read its top-level "Action" and "message" values.
               responseBody = RestClient.createGson().toJson(response.body);
               String key = "Action";
               String message = "message";
               String Action = DashboardHelper.getJsonString(key,responseBody);
               // Stored in a field because showErrorDialog reads it. A failed request clears it,
               // so that error dialog shows the generic text.
               errorMessage = DashboardHelper.getJsonString(message,responseBody);
               CharSequence s = DashboardHelper.getJsonString(message,responseBody);
               int v = 1;
               // Action is compared as text. For example, a reply of
               // {"Action":"1","message":"..."} takes this branch and a reply with Action "0"
               // takes the next one.
               if(Action.equals(String.valueOf(v))) {
                   // loadMode was set to "" by the send button, so this reload shows no progress
                   // dialog of its own.
                   loadComplaints();
                  messageInput.setText("");
               }
                int v1 = 0;
               if(Action.equals(String.valueOf(v1))){
                   // errorMessage was just set from the reply's "message", so the dialog shows
                   // "Oops" with that text. An empty message falls back to the generic text.
                   showErrorDialog();
                   messageInput.setText("");
               }

               }
            @Override
            public void onError(Throwable error) {
                dismissLoading(MyComplaintsDetailViewActivity.this);
                errorMessage = "";
                // Clearing errorMessage first makes the dialog show "Something Went Wrong" rather
                // than a message left over from an earlier reply.
                showErrorDialog();
                messageInput.setText("");
            }
        });


    }

    /**
     * Clearing the list first means repeated calls rebuild the thread instead of adding the same
     * messages again.
     */
    public final void loadComplaints(){
        complaints.clear();
        if(loadMode.equals("load")){
            showLoading();
        }
        else {
            loadMode = "";
        }
        HashMap<String, String> params = new HashMap<>();
        RequestParamSteps.putPrefAndValue(prefs,"roleid",params,"roleid","admin_id","10001");
        params.put("eDevice","ANDROID");
        RequestParamSteps.putPrefAndValue(prefs,"token",params,"token","type","complaints");
        FormSteps.putPref(prefs,"userid",params,"userid");
        FormSteps.putPref(prefs,"parent",params,"parentid");
        params.put("txn_id",txnId);

        // Each load also sends an app version and DashboardHelper.requestCode under
        // appversioncode.
        params.put("appversion","2.8.9");
        ScreenSteps.putAndPostForm(params,"appversioncode",DashboardHelper.requestCode,params).enqueue(new ApiCallback<Object>(){
           @Override
           public void onResponse(ApiResponse2<Object> response) {
               dismissLoading(MyComplaintsDetailViewActivity.this);
              responseBody = RestClient.createGson().toJson(response.body);
               String Action = DashboardHelper.getJsonString("Action",responseBody);
               // errorMessage is set before parsing, so a parse failure in the catch below shows
               // the server's message when it sent one.
               errorMessage = DashboardHelper.getJsonString("message",responseBody);
               // Any parse failure is logged and shown in an error dialog. Views already updated keep
               // their new values, and the rest keep their old ones.
               try {
                   // The body must be a top-level JSON array of complaint objects. Any other shape
                   // throws here and ends in the catch.
                   JsonArrayWrapper complaintsArray = new JsonArrayWrapper(responseBody);
                   for (int i = 0; i < complaintsArray.length(); i++) {
                       JsonObjectWrapper complaintJsonObj = complaintsArray.getObject(i);
                       JsonArrayWrapper complaintsDetail = complaintJsonObj.getArray("complaint_details");
                       // Every detail entry writes to the same views, so with two entries the
                       // second one's values are the ones left on screen.
                       for (int j = 0; j < complaintsDetail.length(); j++) {
                           JsonObjectWrapper complaintDetailJsonObj = complaintsDetail.getObject(j);
                           txnIdText.setText(complaintDetailJsonObj.getString("txn_id"));
                           // RESOLVED turns the status green and hides the fab, so no more popups
                           // can be opened. Nothing here makes the fab visible again. PENDING
                           // turns it yellow, and any other status keeps the current color.
                           if (complaintDetailJsonObj.getString("status").equals("RESOLVED")) {
                               statusText.setTextColor(getResources().getColor(R.color.green_500));
                               fab.setVisibility(View.GONE);
                           }
                           else if(complaintDetailJsonObj.getString("status").equals("PENDING")) {
                               statusText.setTextColor(getResources().getColor(R.color.yellow_500));
                           }
                           statusText.setText(complaintDetailJsonObj.getString("status"));
                           serviceTypeText.setText(complaintDetailJsonObj.getString("service_type"));
                           serviceText.setText(complaintDetailJsonObj.getString("service"));
                           complaintTypeText.setText(complaintDetailJsonObj.getString("comp_type"));
                           nameText.setText(complaintDetailJsonObj.getString("spoke_with"));
                           staffText.setText(complaintDetailJsonObj.getString("staff_id"));
                           issueText.setText(complaintDetailJsonObj.getString("issue"));
                       }
                       JsonArrayWrapper complainMsgsArray = complaintJsonObj.getArray("complains");
                        // When there are several complaint objects, the last one decides whether
                        // the chat area is visible.
                        if(complainMsgsArray.length() == 0){
                            chatLayout.setVisibility(View.GONE);
                        }
                        else
                            chatLayout.setVisibility(View.VISIBLE);
                       // The JSON keys go into differently named fields: date into title, feedback
                       // into date, issue into description, id into code and status into amount.
                       // Anything that reads these records must use the same mapping.
                       for (int k = 0; k < complainMsgsArray.length(); k++) {
                           // A new record is made for each message. The complaint field ends up
                           // holding the last message added.
                           complaint = new RecordData();
                           JsonObjectWrapper complainsObjct = complainMsgsArray.getObject(k);
                           complaint.title = complainsObjct.getString("date");
                           complaint.date = complainsObjct.getString("feedback");
                           complaint.description = complainsObjct.getString("issue");
                           complaint.code = complainsObjct.getString("id");
                           complaint.amount = complainsObjct.getString("status");
                           complaints.add(complaint);
                       }

                       hideKeyboard();
                       // A new adapter is built for each complaint object, after the detail loop,
                       // so it receives the status text that loop just set, such as "RESOLVED".
                       complaintAdapter = new ChatAdapter(getApplicationContext(), complaints,new ComplaintListener(),statusText.getText().toString());
                       chatRecycleView.setAdapter(complaintAdapter);
                       complaintAdapter.notifyDataSetChanged();

                   }

               } catch (Exception e) {
                   e.printStackTrace();
                   showErrorDialog();

               }
           }

        @Override
        public void onError(Throwable error) {
            dismissLoading(MyComplaintsDetailViewActivity.this);
            hideKeyboard();
            errorMessage = "";
            showErrorDialog();
            }
        });
    }
    /**
     * loadingDialog is null until showLoading has run once, and the check skips the dismiss in
     * that case. The keyboard is hidden in every case.
     */
    public static void dismissLoading(MyComplaintsDetailViewActivity _this) { if (_this.loadingDialog != null) _this.loadingDialog.dismiss(); _this.hideKeyboard(); }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaints_detail_view);
        // Both extras, and prefs, must be set before loadComplaints runs at the end of onCreate,
        // because it reads loadMode, txnId and prefs.
        loadMode = getIntent().getStringExtra("load");
        prefs = new PrefsStore(MyComplaintsDetailViewActivity.this);
        txnId = getIntent().getStringExtra("txnid");
        chatRecycleView = findViewById(R.id.chatRecycleView);
        chatLayout = findViewById(R.id.chatLayout);
        txnIdText = findViewById(R.id.txnId);
        statusText = findViewById(R.id.statusText);
        serviceTypeText = findViewById(R.id.serviceTypeText);
        serviceText = findViewById(R.id.ServiceText);
        complaintTypeText = findViewById(R.id.ComplaintTypeText);
        nameText = findViewById(R.id.NameText);
        staffText = findViewById(R.id.StaffText);
        issueText = findViewById(R.id.IssueText);
        fab = findViewById(R.id.fab);
        errorMessage = "";

        toolbar = findViewById(R.id.toolbar1);
        errorMessage = "";
        toolbarTitle = findViewById(R.id.toolbar_title);
        txnAmountBoldText = findViewById(R.id.txn_amt);
        statusBoldText = findViewById(R.id.status);
        serviceTypeBoldText = findViewById(R.id.serviceType);
        serviceBoldText = findViewById(R.id.Service);
        complaintTypeBoldText = findViewById(R.id.ComplaintType);
        nameBoldText = findViewById(R.id.Name);
        staffBoldText = findViewById(R.id.Staff);
        issueBoldText = findViewById(R.id.Issue);
        messageInput = findViewById(R.id.msgEditText);
        sendButton = findViewById(R.id.sendBtn);
        chatRecycleView.setNestedScrollingEnabled(false);
        toolbarTitle.setText("My Complaints");
        userTypes.add("CUSTOMER");
        userTypes.add("EXECUTIVE");
        statuses.add("RESOLVED");
        statuses.add("PENDING");
        // Tapping anywhere on the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tap inflates a fresh full-screen popup from chat_pop_up and rebinds the popup field
        // references to its views.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = getLayoutInflater();
                View popupView = inflater.inflate(R.layout.chat_pop_up, null);
                serviceTypeInput = popupView.findViewById(R.id.service_type);
                complaintTextInput = popupView.findViewById(R.id.complaintsText);
                nameInput = popupView.findViewById(R.id.namecomplaints);
                confirmButton = popupView.findViewById(R.id.btn_confirm);
                cancelButton = popupView.findViewById(R.id.btn_cancel);
                complaintIdText = popupView.findViewById(R.id.complaintId);
                // Views are recolored in the order listed. A missing or malformed color makes
                // Color.parseColor throw, the empty catch swallows it, and the views after the
                // failing call keep their old colors.
                try {
                    fontColor = prefs.getText("fontcolor");
                    tintColor = prefs.getText("color");
                    txnIdText.setTextColor(Color.parseColor(fontColor));
                    statusText.setTextColor(Color.parseColor(fontColor));
                    serviceTypeText.setTextColor(Color.parseColor(fontColor));
                    serviceText.setTextColor(Color.parseColor(fontColor));
                    complaintTypeText.setTextColor(Color.parseColor(fontColor));
                    nameText.setTextColor(Color.parseColor(fontColor));
                    staffText.setTextColor(Color.parseColor(fontColor));
                    issueText.setTextColor(Color.parseColor(fontColor));

                    serviceTypeInput.setTextColor(Color.parseColor(fontColor));
                    complaintTextInput.setTextColor(Color.parseColor(fontColor));
                    nameInput.setTextColor(Color.parseColor(fontColor));
                    confirmButton.setTextColor(Color.parseColor(fontColor));
                    cancelButton.setTextColor(Color.parseColor(fontColor));
                    complaintIdText.setTextColor(Color.parseColor(fontColor));

                    cancelButton.setBackgroundColor(Color.parseColor(tintColor));
                    confirmButton.setBackgroundColor(Color.parseColor(tintColor));
                }catch (Exception e){

                }
                // The popup is focusable, so it takes input focus, including for its text fields.
                // A background drawable is set, even one holding a null bitmap, so touches outside
                // the popup can close it.
                popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                // Shows the transaction id and status joined by a dash. For example, "T123" and
                // "PENDING" give "T123-PENDING".
                complaintIdText.setText(txnIdText.getText().toString()+"-"+statusText.getText().toString());
                int gravity = Gravity.CENTER;
                int x = 0;
                int y = 0;
                popupWindow.showAtLocation( fab, gravity, x, y);
                // Each listener receives the activity, which exposes its dialogs and popup fields
                // as public members.
                cancelButton.setOnClickListener(new MyComplaintsDismissListener(MyComplaintsDetailViewActivity.this));
                confirmButton.setOnClickListener(new MessageSubmitClickListener(MyComplaintsDetailViewActivity.this));
                nameInput.setOnClickListener(new ComplaintDetailClickListener(MyComplaintsDetailViewActivity.this));
                serviceTypeInput.setOnClickListener(new ComplaintViewClickListener(MyComplaintsDetailViewActivity.this));
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty message only shows a toast and sends no request.
                if(StringUtils.textEquals(messageInput,""))
                    Toast.makeText(MyComplaintsDetailViewActivity.this, "Enter Message", Toast.LENGTH_SHORT).show();
                else {
                    loadMode = "";
                    sendMessage();
                }
            }
        });

        // The load is started before the colors below are applied.
        loadComplaints();
        try {
            tintColor = prefs.getText("color");
            fontColor = prefs.getText("fontcolor");
            // The fab is tinted only when a tint color is stored.
            if (tintColor.length() > 0 && tintColor != null) {
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tintColor)));
            }
            if(fontColor != null && fontColor.length() > 0) {
                if (tintColor != null && tintColor.length() > 0) {
                    {
                        // The match is exact and case-sensitive. A stored "#ffffff" turns all
                        // sixteen detail labels and values black and leaves the toolbar and fab
                        // alone, while "#FFFFFF" takes the else branch and is applied as it is.
                        if (fontColor.equals("#ffffff")) {
                            txnIdText.setTextColor(Color.parseColor("#000000"));
                            statusText.setTextColor(Color.parseColor("#000000"));
                            serviceTypeText.setTextColor(Color.parseColor("#000000"));
                            serviceText.setTextColor(Color.parseColor("#000000"));
                            complaintTypeText.setTextColor(Color.parseColor("#000000"));
                            nameText.setTextColor(Color.parseColor("#000000"));
                            staffText.setTextColor(Color.parseColor("#000000"));
                            issueText.setTextColor(Color.parseColor("#000000"));

                            txnAmountBoldText.setTextColor(Color.parseColor("#000000"));
                            statusBoldText.setTextColor(Color.parseColor("#000000"));
                            serviceTypeBoldText.setTextColor(Color.parseColor("#000000"));
                            serviceBoldText.setTextColor(Color.parseColor("#000000"));
                            complaintTypeBoldText.setTextColor(Color.parseColor("#000000"));
                            nameBoldText.setTextColor(Color.parseColor("#000000"));
                            staffBoldText.setTextColor(Color.parseColor("#000000"));
                            issueBoldText.setTextColor(Color.parseColor("#000000"));

                        } else {
                            txnIdText.setTextColor(Color.parseColor(fontColor));
                            statusText.setTextColor(Color.parseColor(fontColor));
                            serviceTypeText.setTextColor(Color.parseColor(fontColor));
                            serviceText.setTextColor(Color.parseColor(fontColor));
                            complaintTypeText.setTextColor(Color.parseColor(fontColor));
                            nameText.setTextColor(Color.parseColor(fontColor));
                            staffText.setTextColor(Color.parseColor(fontColor));
                            issueText.setTextColor(Color.parseColor(fontColor));
                            // Only this branch colors the toolbar, the fab and the toolbar title.
                            toolbar.setBackgroundColor(Color.parseColor(tintColor));
                            fab.setBackgroundColor(Color.parseColor(tintColor));
                            toolbarTitle.setTextColor(Color.parseColor(fontColor));

                            txnAmountBoldText.setTextColor(Color.parseColor(fontColor));
                            statusBoldText.setTextColor(Color.parseColor(fontColor));
                            serviceTypeBoldText.setTextColor(Color.parseColor(fontColor));
                            serviceBoldText.setTextColor(Color.parseColor(fontColor));
                            complaintTypeBoldText.setTextColor(Color.parseColor(fontColor));
                            nameBoldText.setTextColor(Color.parseColor(fontColor));
                            staffBoldText.setTextColor(Color.parseColor(fontColor));
                            issueBoldText.setTextColor(Color.parseColor(fontColor));

                        }

                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }

    }
    /**
     * Passed to each ChatAdapter. Its activity field gives the adapter a route back to this
     * activity.
     */
    public final class ComplaintListener implements ComplaintCallback {
        public final MyComplaintsDetailViewActivity activity = MyComplaintsDetailViewActivity.this;
    }

    /**
     * Copies the items into a simple list dialog and lets ComplaintTypeSelectListener handle the
     * choice, with access to this activity and the adapter. An empty list shows a dialog with no
     * rows.
     */
    public final void showItemsDialog(final ArrayList < String > items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final ArrayAdapter< String > ItemsDialogsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for ( int i = 0; i < items.size(); i++) {
            ItemsDialogsAdapter.add(items.get(i));
        }

        builder.setAdapter(ItemsDialogsAdapter, new ComplaintTypeSelectListener(this, ItemsDialogsAdapter));

        builder.show();
    }
    /**
     * Builds the same kind of dialog as showItemsDialog, but a choice here goes to
     * ComplaintSpinnerSelect.
     */
    public final void showOptionsDialog(final ArrayList < String > items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final ArrayAdapter< String > OptionsDialogsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for ( int i = 0; i < items.size(); i++) {
            OptionsDialogsAdapter.add(items.get(i));
        }

        builder.setAdapter(OptionsDialogsAdapter, new ComplaintSpinnerSelect(this,OptionsDialogsAdapter));
        builder.show();
    }
    /**
     * Uses the decor view's window token, so the keyboard hides no matter which view in the window
     * has focus.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Each call creates a new dialog and stores it in loadingDialog, and dismissLoading closes
     * only the one stored last.
     */
    public final void showLoading() {
        hideKeyboard();
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }

    /**
     * A null or empty errorMessage gives the generic title and text. Any other value gives the
     * "Oops" title with that value as the message. The OK button only closes the dialog.
     */
    public final void showErrorDialog() {
        hideKeyboard();
        errorDialog = new ErrorDialog(this);
        if(errorMessage != null && !errorMessage.equals("")) {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(errorMessage);
        }
        else
        {
            errorDialog.setTitle("Something Went Wrong");
            errorDialog.setMessage("Try again Later");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so the flag is written even though the activity is
        // already finishing.
        lastAction = "update";
    }
}
