/*
 * Builds the member profile screen from the JSON in SessionStore.user, themes it from colours
 * stored in prefs and wires its actions. The actions are name and mobile editing through the
 * listener classes, a map link for the last location, and unassigning. Unassigning is a chain of
 * server requests, and each one starts with showLoading. The assign button sends a check handled
 * by UnassignCallback. unassignUser sends the unassign request and opens the OTP sheet when the
 * reply asks for it, and the sheet's buttons send the OTP confirm or a resend. Server messages
 * pass through errorText into showMessage and showConnectionError.
 */
package app.transactions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.api.ApiService;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import resources.DrawableUtils;
import app.listeners.SessionStore;
import app.prefs.DialogManager;
import app.prefs.JsonUtils;
import app.prefs.SessionPrefs;
import app.transactions.json.Transaction;
import app.transactions.json.TransactionList;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile screen for one member. It fills the labelled fields from SessionStore.user and
 * runs the unassign flow: check, unassign, OTP confirm and OTP resend. It also opens the name and
 * mobile edit dialogs. Most fields are public because the listener and callback classes in this
 * package read and write them directly.
 */
public class PersonalFragment extends Fragment {
    /**
     * Row holding the last location; hidden when the member's location is empty.
     */
    public LinearLayout locationLayout;
    /**
     * Filled by splitting the member's location string and read when the map link is built; both
     * stay empty when there is no location.
     */
    public String latitude = "", longitude = "";
    public TextView memberIdLabel, memberIdValue, fullNameLabel, nameValue, roleLabel, roleValue, joinDateLabel, joinDateValue, balanceLabel, balanceValue, appVersionLabel, appVersionValue, editOptionText,emailLabel,emailValue,kycLabel,kycValue,panLabel,panValue;
    public SessionPrefs prefs;
    /**
     * unassignid is the displayed member's id, sent in every unassign request. errorText holds the
     * latest server message for the dialogs. edit_Perimssion holds the name_edit value, and
     * "NotAllowed" blocks name editing.
     */
    public String responseBody, unassignid, errorText, edit_Perimssion;
    public TextView mobileLabel, mobileValue, alterMobileLabel, alterMobileValue, parentLabel, parentValue, dobLabel, dobValue, outstandingLabel, outstandingValue, deviceLabel, deviceValue, lastLocationLabel, lastLocationValue, gstinLabel, gstinValue, aadhaarLabel, aadhaarValue;
    public TextView otpWaitingText, errorMessage;

    // Progress and error dialogs
    public ProgressDialog2 loadingDialog;
    /**
     * Each show method creates a new dialog and overwrites its field, so these hold only the most
     * recent one.
     */
    public ErrorDialog messageDialog, oopsDialog;

    // Edit dialogs and OTP bottom sheet
    public androidx.appcompat.app.AlertDialog nameDialog, mobileDialog;
    /**
     * Built once in onCreateView and kept hidden until an unassign reply with otp_status "1" shows
     * it.
     */
    public BottomSheetDialog otpSheet;
    public View otpSheetView;
    public Button otpConfirmButton, otpResendButton;
    public EditText otpInput;
    public FontTextView otpMessage;
    public TextView resendTimerText;
    public AlertDialog.Builder dialogBuilder;

    // Views of the edit name / edit mobile dialogs
    public Edittext_ipay nameInput, mobileInput, nameReasonInput, mobileReasonInput;
    public CheckBox welcomeCheck;
    public FontBoldTextView nameLabel, mobileLabelDialog;
    /**
     * Shared by the name and mobile edit dialogs; they hold the buttons of whichever dialog was
     * opened last.
     */
    public Button_ipay confirmButton, cancelButton;
    public Button_ipay assignButton;
    public String pendingName, pendingMobile, pendingAddress;

    public static final int DEFAULT_CODE = 0;

    /**
     * Started by showOtpError, which cancels the previous one first so only one countdown runs at
     * a time.
     */
    public CountDownTimer resendTimer;
    public CountDownTimer otpTimer;

    /**
     * Binds every view, fills the profile from SessionStore.user and sets the edit-permission
     * label. It then builds the OTP sheet, attaches the click handlers and applies theme colours,
     * in that order; each handler reads prefs, so prefs is set before any of them runs.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        locationLayout = view.findViewById(R.id.locationLayout);
        memberIdLabel = view.findViewById(R.id.member_idLabel);
        memberIdValue = view.findViewById(R.id.member_id);
        fullNameLabel = view.findViewById(R.id.NameLabel);
        assignButton = view.findViewById(R.id.assignuser);
        nameValue = view.findViewById(R.id.Name);
        // prefs is created early because every request built below and the listener classes read
        // session values from it.
        prefs = new SessionPrefs(getContext());


        roleLabel = view.findViewById(R.id.RoleLabel);
        roleValue = view.findViewById(R.id.Role);


        joinDateLabel = view.findViewById(R.id.DateofJoinLabel);
        joinDateValue = view.findViewById(R.id.DateofJoin);

        new JsonUtils(getActivity());

        balanceLabel = view.findViewById(R.id.AccountBalanceLabel);
        balanceValue = view.findViewById(R.id.AccountBalance);


        appVersionLabel = view.findViewById(R.id.MobileAppVersionLabel);
        appVersionValue = view.findViewById(R.id.MobileAppVersion);

        editOptionText = view.findViewById(R.id.allowtext);

        emailLabel = view.findViewById(R.id.EmailLabel);
        emailValue = (TextView) view.findViewById(R.id.Email);

        kycLabel = view.findViewById(R.id.KYCLabel);
        kycValue = (TextView)view.findViewById(R.id.KYC);

        panLabel = view.findViewById(R.id.PanLabel);
        panValue = (TextView)view.findViewById(R.id.Pan);

        mobileLabel = view.findViewById(R.id.MobileNumberLabel);
        mobileValue = (TextView) view.findViewById(R.id.MobileNumber);
        // The edit icon drawn at the right end of the number marks it as tappable; the name only
        // gets one when editing is allowed.
        mobileValue.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(), R.drawable.ic_edit), null);

        alterMobileLabel = view.findViewById(R.id.AlterMobileNumberLabel);
        alterMobileValue = view.findViewById(R.id.AlterMobileNumber);

        parentLabel = view.findViewById(R.id.ParentIDLabel);
        parentValue = view.findViewById(R.id.ParentID);

        dobLabel = view.findViewById(R.id.DOBLabel);
        dobValue = view.findViewById(R.id.DOB);

        outstandingLabel = view.findViewById(R.id.OutstandingLabel);
        outstandingValue = view.findViewById(R.id.Outstanding);

        deviceLabel = view.findViewById(R.id.DeviceLabel);
        deviceValue = view.findViewById(R.id.Device);

        lastLocationLabel = view.findViewById(R.id.LastLocationLabel);
        lastLocationValue = view.findViewById(R.id.LastLocation);
        // Location icon drawn at the right end of this view, which opens the map link when tapped.
        lastLocationValue.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(), R.drawable.ic_location), null);

        gstinLabel = view.findViewById(R.id.GSTINLabel);
        gstinValue = view.findViewById(R.id.GSTIN);

        aadhaarLabel = view.findViewById(R.id.AadhaarLabel);
        aadhaarValue = view.findViewById(R.id.Aadhaar);


        // Starts empty so the permission check below never sees null; if parsing fails before
        // name_edit is read, the empty value counts as allowed.
        edit_Perimssion = new String();
        try {

            TransactionList transactionList;
            // length() runs before the null check. A null user therefore throws here, lands
            // in the catch below, and every field is left unfilled.
            if (SessionStore.getInstance().user.length() > 0) {
                if (SessionStore.getInstance().user != null) {
                    transactionList = new TransactionList(SessionStore.getInstance().user);

                    // Every item writes to the same views and fields, so with several items the
                    // last one's values remain; for example, with two items, unassignid and every
                    // displayed value come from the second.
                    for (int i1 = 0; i1 < transactionList.length(); i1++) {

                        Transaction transaction = transactionList.getItem(i1);
                        memberIdValue.setText(transaction.getString("userid"));
                        edit_Perimssion = transaction.getString("name_edit");
                        unassignid = transaction.getString("userid");
                        String name = transaction.getString("name");
                        // SessionStore's memberId is taken from the text just set, so it matches
                        // the displayed id.
                        SessionStore.getInstance().memberId = memberIdValue.getText().toString();

                        nameValue.setText(transaction.getString("name"));
                        roleValue.setText(transaction.getString("rolename"));
                        joinDateValue.setText(transaction.getString("reg_date"));
                        balanceValue.setText(transaction.getString("balance"));
                        appVersionValue.setText(transaction.getString("app_version"));
                        emailValue.setText(transaction.getString("email"));
                        // kyc_status_new is optional; when it is absent the KYC view keeps its
                        // layout text.
                        if(transaction.has("kyc_status_new"))
                        {
                            kycValue.setText(transaction.getString("kyc_status_new"));
                        }
                        // The assign button appears only when assign_status is exactly "Active";
                        // any other value hides it.
                        if (transaction.getString("assign_status").equals("Active")) {
                            assignButton.setVisibility(View.VISIBLE);
                        } else {
                            assignButton.setVisibility(View.GONE);
                        }
                        // The raw assign_status is also saved in prefs under unassignvalue.
                        prefs.putString("unassignvalue",transaction.getString("assign_status"));
                        // pg_limit is overwritten with an empty string when the key is absent, so
                        // a value saved for an earlier member does not remain.
                        if(transaction.has("pg_limit"))
                        {
                            prefs.putString("pg_limit",transaction.getString("pg_limit"));
                        }
                        else
                        {
                            prefs.putString("pg_limit","");
                        }

                        panValue.setText(transaction.getString("pan_number"));
                        mobileValue.setText(transaction.getString("mobile"));
                        alterMobileValue.setText(transaction.getString("alter_mobile"));
                        parentValue.setText(transaction.getString("parent"));
                        dobValue.setText(transaction.getString("dob"));
                        outstandingValue.setText(transaction.getString("outstanding"));
                        deviceValue.setText(transaction.getString("device"));

                        // An empty location hides the whole row; otherwise the value shows as the
                        // "View Map" link.
                        if(transaction.getString("location").equals(""))
                        {
                            locationLayout.setVisibility(View.GONE);
                        }
                        else {
                            locationLayout.setVisibility(View.VISIBLE);
                            lastLocationValue.setText("View Map");
                            String str = transaction.getString("location");
                            // The location is "lat,lng": "12.9,77.6" gives latitude "12.9" and
                            // longitude "77.6". A value with no comma makes the index 1 read
                            // throw, which the outer catch takes, so GSTIN and Aadhaar are left
                            // unfilled.
                            String[] arrOfStr = str.split(",");
                            latitude =   arrOfStr[0];
                            longitude =   arrOfStr[1];
                            for (String a : arrOfStr) {
                            }
                        }
                        gstinValue.setText(transaction.getString("GSTIN"));
                        aadhaarValue.setText(transaction.getString("aadhaar_number"));

                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // "NotAllowed" shows the label in red; any other value, including the empty default, shows
        // green and adds the edit icon to the name.
        if (edit_Perimssion.equals("NotAllowed")) {
            editOptionText.setText("Edit Option - " + edit_Perimssion);
            editOptionText.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            editOptionText.setText("Edit Option - " + edit_Perimssion);
            editOptionText.setTextColor(getActivity().getResources().getColor(R.color.green_900));
            nameValue.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(), R.drawable.ic_edit), null);
        }


        // The OTP sheet is built and its buttons wired once per view creation; later shows reuse
        // the same views and handlers.
        otpSheet = new BottomSheetDialog(getActivity());
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(otpSheetView);
        // Tapping outside does not close the sheet while an OTP is pending.
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.hide();
        otpConfirmButton = otpSheetView.findViewById(R.id.btn_confirm);
        otpResendButton = otpSheetView.findViewById(R.id.resend_otp);
        otpMessage = otpSheetView.findViewById(R.id.msg_otp);
        otpInput = otpSheetView.findViewById(R.id.otp_field);
        otpWaitingText = otpSheetView.findViewById(R.id.otp_waiting);
        errorMessage = otpSheetView.findViewById(R.id.error_msg);


        // Resend asks the server for a new OTP for the same unassignid and hands the reply to
        // ActionCallback.
        otpResendButton.setOnClickListener(view12 -> {

            showLoading();

            HashMap<String, String> map = new HashMap<>();
            map.put("type", "UnAssign_Userid_Resend");
            map.put("admin_id", "10001");
            // A null deviceId is sent as an empty string rather than being omitted from the map.
            map.put("deviceid", JsonUtils.deviceId != null ? JsonUtils.deviceId : "");
            map.put("unassignid", unassignid);
            map.put("userid", prefs.getString("userid"));
            map.put("token", prefs.getString("token"));
            map.put("roleid", prefs.getString("roleid"));
            map.put("appversion", "2.8.9");
            map.put("appversioncode", JsonUtils.appVersionCode);
            map.put("network1", prefs.getString("network1"));
            map.put("network2", prefs.getString("network2"));

            // Adds "networktype" to the map and builds the API service
            ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", map, "networktype", ApiService.class);

            Call<Object> call = service.getResponse(map);

            call.enqueue(new ActionCallback(PersonalFragment.this));
        });



        otpConfirmButton.setOnClickListener(view1 -> {

            // When RowSteps.textLength reports 0, no request is sent; showOtpError shows "Invalid
            // OTP" and restarts the countdown.
            if (androidx.recyclerview.widget.RowSteps.textLength(otpInput) == 0) {

                showOtpError("Invalid OTP");

            } else {
                showLoading();

                HashMap<String, String> map = new HashMap<>();
                map.put("type", "UnAssign_Userid_OTP");
                // The OTP is sent exactly as typed, with no trimming or length check beyond the
                // zero test.
                map.put("otp", otpInput.getText().toString());
                map.put("unassignid", unassignid);
                map.put("admin_id", "10001");
                map.put("userid", prefs.getString("userid"));
                map.put("token", prefs.getString("token"));
                map.put("roleid", prefs.getString("roleid"));
                map.put("deviceid", JsonUtils.deviceId != null ? JsonUtils.deviceId : "");
                map.put("eDevice", "ANDROID");
                map.put("network1", prefs.getString("network1"));
                map.put("network2", prefs.getString("network2"));
                map.put("networktype", prefs.getString("networktype"));
                map.put("latitude", prefs.getString("latitude"));

                // Adds "longitude" to the map and builds the API service
                ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", map, "longitude", ApiService.class);



                Call<Object> call = service.getResponse(map);

                // The reply to the OTP confirm goes to UpdateResponseCallback.
                call.enqueue(new UpdateResponseCallback(PersonalFragment.this));
            }
        });


        lastLocationValue.setOnClickListener(v -> {
            // Latitude and longitude are read at click time; with "12.9" and "77.6" the link ends
            // in q=loc:12.9,77.6. ACTION_VIEW lets any app that handles the URI open it.
            String latLongMap = "http://maps.google.com/maps?q=" + "loc:" + latitude + "," + longitude;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latLongMap)));

        });
        // The assign button only sends the check request; UnassignCallback handles the reply.
        assignButton.setOnClickListener(v -> {
            showLoading();

            HashMap<String, String> map = new HashMap<>();
            map.put("admin_id", "10001");
            map.put("userid", prefs.getString("userid"));
            map.put("token", prefs.getString("token"));
            map.put("eDevice", "ANDROID");
            map.put("type", "UnAssign_Userid_Check");
            map.put("unassignid", unassignid);
            map.put("roleid", prefs.getString("roleid"));
            map.put("appversion", "2.8.9");
            map.put("appversioncode", JsonUtils.appVersionCode);
            map.put("latitude", prefs.getString("latitude"));
            /**
             *  API CALL
             */
            ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", map, "longitude", ApiService.class);


            Call<Object> call = service.getResponse(map);

            call.enqueue(new UnassignCallback(PersonalFragment.this));


        });



        /*EDIT NAME*/
        nameValue.setOnClickListener(new EditNameClickListener(this));


        /*EDIT MOBILE NUMBER*/
        mobileValue.setOnClickListener(new EditMobileClickListener(this));

        // Reapplies the theme colours to the views last stored by the mobile edit dialog; it opens
        // no dialog itself. If those fields have not been set yet, the exception is caught and
        // printed.
        alterMobileValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    String textcolor = prefs.getString("fontcolor");
                    String buttontxt =  prefs.getString("color");

                    if(textcolor != null && textcolor.length() > 0)
                    {
                        if(textcolor.equals("#ffffff"))
                        {
                            mobileLabelDialog.setTextColor(Color.parseColor("#000000"));
                            mobileInput.setTextColor(Color.parseColor("#000000"));
                            mobileReasonInput.setTextColor(Color.parseColor("#000000"));
                        }
                        else {
                            mobileLabelDialog.setTextColor(Color.parseColor(textcolor));
                            mobileInput.setTextColor(Color.parseColor(textcolor));
                            mobileReasonInput.setTextColor(Color.parseColor(textcolor));
                        }
                    }
                    if(buttontxt != null && buttontxt.length() > 0)
                    {
                        confirmButton.setBackgroundColor(Color.parseColor(buttontxt));
                        cancelButton.setBackgroundColor(Color.parseColor(buttontxt));
                    }

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });

        try
        {
            // A separate SessionPrefs instance reads the same fontcolor and color keys as prefs.
            SessionPrefs PREF = new SessionPrefs(getContext());
            String textcolor = PREF.getString("fontcolor");
            String buttontxt =  PREF.getString("color");

            if(textcolor != null && textcolor.length() > 0)
            {
                // A stored white font colour becomes black for every label and value; the match is
                // case-sensitive, so "#FFFFFF" goes to the other branch and is applied as white.
                if(textcolor.equals("#ffffff"))
                {
                    memberIdValue.setTextColor(Color.parseColor("#000000"));
                    memberIdLabel.setTextColor(Color.parseColor("#000000"));
                    memberIdValue.setTextColor(Color.parseColor("#000000"));
                    fullNameLabel.setTextColor(Color.parseColor("#000000"));
                    nameValue.setTextColor(Color.parseColor("#000000"));
                    roleLabel.setTextColor(Color.parseColor("#000000"));
                    roleValue.setTextColor(Color.parseColor("#000000"));
                    joinDateLabel.setTextColor(Color.parseColor("#000000"));
                    joinDateValue.setTextColor(Color.parseColor("#000000"));
                    balanceLabel.setTextColor(Color.parseColor("#000000"));
                    balanceValue.setTextColor(Color.parseColor("#000000"));
                    appVersionLabel.setTextColor(Color.parseColor("#000000"));
                    appVersionValue.setTextColor(Color.parseColor("#000000"));
                    emailLabel.setTextColor(Color.parseColor("#000000"));
                    emailValue.setTextColor(Color.parseColor("#000000"));
                    kycLabel.setTextColor(Color.parseColor("#000000"));
                    kycValue.setTextColor(Color.parseColor("#000000"));
                    panLabel.setTextColor(Color.parseColor("#000000"));
                    panValue.setTextColor(Color.parseColor("#000000"));
                    mobileLabel.setTextColor(Color.parseColor("#000000"));
                    mobileValue.setTextColor(Color.parseColor("#000000"));
                    alterMobileLabel.setTextColor(Color.parseColor("#000000"));
                    alterMobileValue.setTextColor(Color.parseColor("#000000"));
                    parentLabel.setTextColor(Color.parseColor("#000000"));
                    parentValue.setTextColor(Color.parseColor("#000000"));
                    dobLabel.setTextColor(Color.parseColor("#000000"));
                    dobValue.setTextColor(Color.parseColor("#000000"));
                    outstandingLabel.setTextColor(Color.parseColor("#000000"));
                    outstandingValue.setTextColor(Color.parseColor("#000000"));
                    deviceLabel.setTextColor(Color.parseColor("#000000"));
                    deviceValue.setTextColor(Color.parseColor("#000000"));
                    lastLocationLabel.setTextColor(Color.parseColor("#000000"));
                    lastLocationValue.setTextColor(Color.parseColor("#000000"));
                    gstinLabel.setTextColor(Color.parseColor("#000000"));
                    gstinValue.setTextColor(Color.parseColor("#000000"));
                    aadhaarLabel.setTextColor(Color.parseColor("#000000"));
                    aadhaarValue.setTextColor(Color.parseColor("#000000"));
                }
                else {
                    // parseColor runs before each setTextColor, so an unparseable colour throws
                    // before the first view changes and every view keeps its layout colour.
                    memberIdValue.setTextColor(Color.parseColor(textcolor));
                    memberIdLabel.setTextColor(Color.parseColor(textcolor));
                    memberIdValue.setTextColor(Color.parseColor(textcolor));
                    fullNameLabel.setTextColor(Color.parseColor(textcolor));
                    nameValue.setTextColor(Color.parseColor(textcolor));
                    roleLabel.setTextColor(Color.parseColor(textcolor));
                    roleValue.setTextColor(Color.parseColor(textcolor));
                    joinDateLabel.setTextColor(Color.parseColor(textcolor));
                    joinDateValue.setTextColor(Color.parseColor(textcolor));
                    balanceLabel.setTextColor(Color.parseColor(textcolor));
                    balanceValue.setTextColor(Color.parseColor(textcolor));
                    appVersionLabel.setTextColor(Color.parseColor(textcolor));
                    appVersionValue.setTextColor(Color.parseColor(textcolor));
                    emailLabel.setTextColor(Color.parseColor(textcolor));
                    emailValue.setTextColor(Color.parseColor(textcolor));
                    kycLabel.setTextColor(Color.parseColor(textcolor));
                    kycValue.setTextColor(Color.parseColor(textcolor));
                    panLabel.setTextColor(Color.parseColor(textcolor));
                    panValue.setTextColor(Color.parseColor(textcolor));
                    mobileLabel.setTextColor(Color.parseColor(textcolor));
                    mobileValue.setTextColor(Color.parseColor(textcolor));
                    alterMobileLabel.setTextColor(Color.parseColor(textcolor));
                    alterMobileValue.setTextColor(Color.parseColor(textcolor));
                    parentLabel.setTextColor(Color.parseColor(textcolor));
                    parentValue.setTextColor(Color.parseColor(textcolor));
                    dobLabel.setTextColor(Color.parseColor(textcolor));
                    dobValue.setTextColor(Color.parseColor(textcolor));
                    outstandingLabel.setTextColor(Color.parseColor(textcolor));
                    outstandingValue.setTextColor(Color.parseColor(textcolor));
                    deviceLabel.setTextColor(Color.parseColor(textcolor));
                    deviceValue.setTextColor(Color.parseColor(textcolor));
                    lastLocationLabel.setTextColor(Color.parseColor(textcolor));
                    lastLocationValue.setTextColor(Color.parseColor(textcolor));
                    gstinLabel.setTextColor(Color.parseColor(textcolor));
                    gstinValue.setTextColor(Color.parseColor(textcolor));
                    aadhaarLabel.setTextColor(Color.parseColor(textcolor));
                    aadhaarValue.setTextColor(Color.parseColor(textcolor));
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



        return view;
    }

    /**
     * Sends the unassign request for unassignid, then reads the reply's Action. With "1" the
     * message goes into the OTP sheet, which opens when otp_status is "1"; otherwise a success
     * dialog with ActivityFinisher is shown. With "5" or "0" the message goes to JsonUtils, and
     * any other Action shows it in showMessage.
     */
    public final void unassignUser() {
        showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "UnAssign_Userid");
        map.put("admin_id", "10001");
        map.put("deviceid", JsonUtils.deviceId != null ? JsonUtils.deviceId : "");
        map.put("unassignid", unassignid);
        map.put("userid", prefs.getString("userid"));
        map.put("token", prefs.getString("token"));
        map.put("roleid", prefs.getString("roleid"));
        map.put("appversion", "2.8.9");
        map.put("appversioncode", JsonUtils.appVersionCode);
        map.put("network1", prefs.getString("network1"));
        map.put("network2", prefs.getString("network2"));


        ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", map, "networktype", ApiService.class);

        Call<Object> call = service.getResponse(map);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {

                try {
                    // The body arrives as a generic Object and is turned back into a JSON string
                    // with Gson, so JsonUtils and Transaction can read fields from it by name.
                    responseBody = RestClient.createGson().toJson(response.body());
                    String json = responseBody;

                    String action = JsonUtils.getJsonValue("Action", json);

                    // The loading dialog is closed once Action is read, before any branch runs, so
                    // it is gone whichever dialog follows.
                    loadingDialog.dismiss();

                    if (action.equals("1")) {

                        Transaction transaction_otp = new Transaction(responseBody);


                        errorText = JsonUtils.getJsonValue("message", json);

                        // The message is placed in the OTP sheet before deciding whether to show
                        // the sheet, so it is ready when the sheet opens.
                        otpMessage.setText(errorText);

                        if (transaction_otp.getString("otp_status").equals("1")) {
                            if (otpSheet != null) {
                                otpSheet.show();
                            }
                        } else {
                            // When no OTP is needed, the success dialog's Ok action is
                            // ActivityFinisher, tied to this fragment.
                            DialogManager.getInstance()
                                    .showSuccess(
                                            getActivity(),
                                            errorText,
                                            "",
                                            "Ok",
                                            new ActivityFinisher(PersonalFragment.this));
                        }
                    } else if (action.equals("5")) {

                        errorText = JsonUtils.getJsonValue("message", json);

                        JsonUtils.handleActionFive(errorText);
                    } else if (action.equals("0")) {


                        errorText = JsonUtils.getJsonValue("message", json);

                        JsonUtils.handleActionZero(errorText);
                    } else {

                        errorText = JsonUtils.getJsonValue("message", json);


                        // Any Action other than "1", "5" or "0" shows the server message in a
                        // plain Ok dialog.
                        showMessage();
                    }
                } catch (Exception ex) {
                    // errorText is not cleared on this path, so the Oops dialog shows the last
                    // message stored, or the connectivity text when that is null or empty.
                    ex.printStackTrace();
                    dismissLoading(PersonalFragment.this);
                    showConnectionError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                // errorText is cleared here, so the dialog shows the connectivity message.
                errorText = null;
                dismissLoading(PersonalFragment.this);
                showConnectionError();
            }
        });
    }

    /**
     * Shows msg under the OTP field, hides Resend and shows the waiting text until
     * OtpCountdownTimer runs.
     */
    public final void showOtpError(String msg) {
        otpResendButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(msg);

        if(resendTimer != null) resendTimer.cancel();
        otpWaitingText.setVisibility(View.VISIBLE);
        // The previous countdown is cancelled first, and the new one is stored so that the next
        // call can cancel it.
        resendTimer = new OtpCountdownTimer(this).start();
    }

    /**
     * Hides the soft keyboard for the activity's window, found through its decor view token; the
     * fragment must be attached, since getActivity is used.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Precondition: showLoading must have run, because it is the only shown code that sets
     * loadingDialog.
     */
    public static void dismissLoading(PersonalFragment fragment) {
        fragment.loadingDialog.dismiss();
    }

    /**
     * Creates and shows a new progress dialog on each call and replaces loadingDialog, so only the
     * latest one can be dismissed through the field.
     */
    public final void showLoading() {
        loadingDialog = new ProgressDialog2(getContext());
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }

    /**
     * Shows errorText with an empty title; the Ok handler, EmptyDialogCallback, does nothing
     * itself.
     */
    public final void showMessage() {
        messageDialog = new ErrorDialog(getActivity());
        messageDialog.setTitle("");
        messageDialog.setMessage(errorText);
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new EmptyDialogCallback());

        messageDialog.show();
    }

    /**
     * Shows errorText when it is non-empty and otherwise the fixed connectivity message, under the
     * title "Oops".
     */
    public final void showConnectionError() {
        oopsDialog = new ErrorDialog(getContext());
        oopsDialog.setTitle("Oops");

        if (errorText != null && errorText.length() > 0) {
            oopsDialog.setMessage(errorText);
        } else {
            oopsDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        oopsDialog.showOkButton();
        // The Ok handler dismisses the dialog held in oopsDialog when it is clicked.
        oopsDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                oopsDialog.dismiss();
            }
        });
        oopsDialog.show();
    }

}
