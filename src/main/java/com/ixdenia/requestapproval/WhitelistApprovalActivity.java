package com.ixdenia.requestapproval;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.api.SubmitCallback;
import app.approval.CardUploadClickListener;
import app.approval.ClearFieldsClickListener;
import app.approval.FromDateClickListener;
import app.approval.Input2ClickListener;
import app.approval.Input3ClickListener;
import app.approval.Input4ClickListener;
import app.approval.ItemPickerClickListener;
import app.approval.OptionSelectListener;
import app.approval.OtpCountDownTimer;
import app.approval.ResponseCallback;
import app.approval.ToDateClickListener;
import app.approval.WhitelistCancelListener;
import app.approval.WhitelistClearClickListener;
import app.approval.WhitelistDataCallback;
import app.approval.WhitelistDialogDismissListener;
import app.approval.WhitelistDialogDismissListener2;
import app.approval.WhitelistDismissClickListener;
import app.approval.WhitelistInputClickListener;
import app.approval.WhitelistPagerAdapter;
import app.approval.WhitelistPopupDismissListener;
import app.approval.WhitelistPopupDismissListener2;
import app.approval.WhitelistResponseCallback;
import app.approval.WhitelistResponseHandler;
import app.approval.WhitelistSubmitClickListener;
import app.dialog.ErrorDialog;
import app.navigation.VideoPlayer;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import upload.FileBody;

/**
 * Whitelist requests (for example an UPI ID whitelist). The screen lists the user's requests in
 * Pending / Approved / Rejected tabs (RequestReportFragment pages reading the static
 * whitelistRows), lets the user raise a new request on a form whose inputs come from the server
 * ("whitelistdata": input1 to input5 with a label, a type of input / DropDown / file and values),
 * and cancels a pending one with a reason. Requests are confirmed with an OTP.
 */
public class WhitelistApprovalActivity extends AppCompatActivity {

    /**
     * Rows of the last report reply; the tab pages filter them by status.
     */
    public static ArrayList<HashMap<String, String>> whitelistRows;
    /**
     * Whitelist types of the last form reply (one entry per type with its input definitions),
     * also saved under "whitelistdata".
     */
    public static ArrayList<HashMap<String, String>> savedWhitelistRows;
    /**
     * Receives the row button events of the tab pages (Cancel from a pending row).
     */
    public static RechargeCallback statusListener;

    public PrefsStore sessionStore;
    public DashboardHelper appUtils;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FloatingActionButton fab;
    public final ArrayList<String> tabNames = new ArrayList<>();

    public String responseBody;
    public String responseJson;
    public String responseMessage;
    public String transactionId;
    public String lastMessage;
    public String defaultDate;

    /** Report filter popup: dates (yyyy-MM-dd), status and account number. */
    public PopupWindow filterPopup;
    public TextView fromDateText;
    public TextView toDateText;
    public Edittext_ipay selectInput;
    public Edittext_ipay selectTypeInput;
    public String fromDate;
    public String toDate;
    public String statusFilter = "";
    public String accountNumber = "";

    /** New request form. */
    public BottomSheetDialog whitelistSheet;
    public ArrayList<String> whitelistNames;
    public int selectedWhitelistIndex;
    public Edittext_ipay whitelistTypeInput;
    public TextInputLayout optional1Layout;
    public Edittext_ipay optional1Input;
    public LinearLayout optional1HintLayout;
    public TextView optional1HintText;
    public TextInputLayout optional2Layout;
    public Edittext_ipay optional2Input;
    public LinearLayout optional2HintLayout;
    public TextView optional2HintText;
    public TextInputLayout optional3Layout;
    public Edittext_ipay optional3Input;
    public TextInputLayout optional4Layout;
    public Edittext_ipay optional4Input;
    public TextInputLayout optional5Layout;
    public Edittext_ipay optional5Input;
    public ImageView logo5View;
    public String[] itemLabels;
    public ArrayList<HashMap<String, String>> dropdownItems;
    public on.b_2 easyImagePicker;

    /** Card (front and back) upload sheet; the merged image is sent as uploadedDocument. */
    public BottomSheetDialog aadhaarSheet;
    public ArrayList<Bitmap> frontImageBitmaps;
    public File frontImageFile;
    public FileBody uploadedDocument;

    /** Reason sheet of a cancel; aadhaarInput holds the reason. */
    public BottomSheetDialog bottomSheetDialog;
    public Edittext_ipay aadhaarInput;

    /** OTP sheet. */
    public BottomSheetDialog otpSheet;
    public TextView otpMessageText;
    public TextView otpWaitingText;
    public TextView resendButton;

    /** City search popup. */
    public ArrayList<BankItem> cityList;
    public PopupWindow stateSearchPopup;
    public CityAdapter cityAdapter;
    public StateAdapter stateAdapter;

    /** Image / video popup announced by the dashboard menu. */
    public PopupWindow dashboardPopup;
    public VideoPlayer playerService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtrans);
        sessionStore = new PrefsStore(this);
        appUtils = new DashboardHelper(this);
        statusListener = new StatusActions();
        whitelistRows = new ArrayList<>();
        easyImagePicker = new on.b_2();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        FontTextView toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(PrefsStore.getText("titletext"));
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The fab raises a new request; the toolbar's filter icon opens the report filter.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWhitelistTypes();
            }
        });
        findViewById(R.id.filter_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });

        tabNames.add("Pending");
        tabNames.add("Approved");
        tabNames.add("Rejected");

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        fromDate = today;
        toDate = today;

        buildOtpSheet();
        fetchWhitelistData();

        if (!PrefsStore.getText("dashpopupimage").equals("")) {
            showDashboardImage();
        } else if (!PrefsStore.getText("dashpopupvideo").equals("")) {
            showDashboardVideo();
        }
    }

    public final HashMap<String, String> baseParams(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("token", PrefsStore.getText("token"));
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("parentid", PrefsStore.getText("parent"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        return params;
    }

    /**
     * Loads the whitelist report for the filter values and rebuilds the tabs.
     */
    public final void fetchWhitelistData() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = baseParams("Whitelist_Report");
        params.put("fromdate", fromDate == null ? "" : fromDate);
        params.put("todate", toDate == null ? "" : toDate);
        params.put("status", statusFilter == null ? "" : statusFilter);
        params.put("account", accountNumber == null ? "" : accountNumber);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> reply) {
                DialogManager.getInstance().dismissInfo();
                try {
                    responseJson = RestClient.createGson().toJson(reply.body());
                    String action = DashboardHelper.getJsonString("Action", responseJson);
                    responseMessage = DashboardHelper.getJsonString("message", responseJson);
                    if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(responseMessage);
                        return;
                    }
                    whitelistRows = new ArrayList<>();
                    JsonObjectWrapper json = new JsonObjectWrapper(responseJson);
                    if (action.equals("1") && json.has("data")) {
                        JsonArrayWrapper rows = json.getJSONArray("data");
                        for (int i = 0; i < rows.length(); i++) {
                            JsonObjectWrapper row = DashboardHelper.getJsonObjectAt(rows, i);
                            HashMap<String, String> map = RestClient.createGson().fromJson(row.toString(), new HashMapTypeTokenWhitelist().getType());
                            whitelistRows.add(map);
                        }
                    }
                    viewPager.setAdapter(new WhitelistPagerAdapter(getSupportFragmentManager(), tabNames, tabNames, new EmptyStatusListener()));
                    tabLayout.setupWithViewPager(viewPager);
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Requests the whitelist types; WhitelistDataCallback saves them and opens the form.
     */
    public final void loadWhitelistTypes() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = baseParams("Whitelist_Types");
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new WhitelistDataCallback(this));
    }

    public final void showFilterPopup() {
        View layout = getLayoutInflater().inflate(R.layout.purchasefilter, null);
        View popupToolbar = layout.findViewById(R.id.toolbar1);
        Button applyButton = (Button) layout.findViewById(R.id.btn_apply);
        Button clearButton = (Button) layout.findViewById(R.id.clear);
        fromDateText = (TextView) layout.findViewById(R.id.from_date);
        toDateText = (TextView) layout.findViewById(R.id.to_date);
        selectInput = (Edittext_ipay) layout.findViewById(R.id.select);
        selectTypeInput = (Edittext_ipay) layout.findViewById(R.id.searchuseridvalue);
        selectInput.setFocusable(false);
        selectInput.setFocusableInTouchMode(false);
        selectInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WhitelistApprovalActivity.this);
                ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(WhitelistApprovalActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < tabNames.size(); i++) {
                    statusAdapter.add(tabNames.get(i));
                }
                builder.setAdapter(statusAdapter, new OptionSelectListener(WhitelistApprovalActivity.this, statusAdapter));
                builder.show();
            }
        });
        filterPopup = new PopupWindow(layout, -1, -1, true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        filterPopup.setAnimationStyle(R.style.PopupAnimation);
        filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
        popupToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });
        fromDateText.setOnClickListener(new FromDateClickListener(this));
        toDateText.setOnClickListener(new ToDateClickListener(this));
        clearButton.setOnClickListener(new ClearFieldsClickListener(this, selectTypeInput));
        applyButton.setOnClickListener(new WhitelistSubmitClickListener(this));
    }

    /**
     * The new request form. The type picker fills whitelistTypeInput (also optional1Input) and
     * shows inputs 2 to 5 as the picked type defines them (WhitelistSelectListener).
     */
    public final void showWhitelistForm() {
        whitelistNames = new ArrayList<>();
        if (savedWhitelistRows != null) {
            for (int i = 0; i < savedWhitelistRows.size(); i++) {
                whitelistNames.add(savedWhitelistRows.get(i).get("name"));
            }
        }
        DashboardHelper.saveSerializedList(newSlots(), "fileuploadnew", this);
        uploadedDocument = null;
        whitelistSheet = new BottomSheetDialog(this);
        View form = getLayoutInflater().inflate(R.layout.whitelistform, null);
        whitelistSheet.setContentView(form);
        whitelistSheet.setCanceledOnTouchOutside(false);
        optional1Layout = (TextInputLayout) form.findViewById(R.id.input1layout);
        whitelistTypeInput = (Edittext_ipay) form.findViewById(R.id.input1value);
        optional1Input = whitelistTypeInput;
        optional1HintLayout = (LinearLayout) form.findViewById(R.id.input1hintlayout);
        optional1HintText = (TextView) form.findViewById(R.id.input1hint);
        optional2Layout = (TextInputLayout) form.findViewById(R.id.input2layout);
        optional2Input = (Edittext_ipay) form.findViewById(R.id.input2value);
        optional2HintLayout = (LinearLayout) form.findViewById(R.id.input2hintlayout);
        optional2HintText = (TextView) form.findViewById(R.id.input2hint);
        optional3Layout = (TextInputLayout) form.findViewById(R.id.input3layout);
        optional3Input = (Edittext_ipay) form.findViewById(R.id.input3value);
        optional4Layout = (TextInputLayout) form.findViewById(R.id.input4layout);
        optional4Input = (Edittext_ipay) form.findViewById(R.id.input4value);
        optional5Layout = (TextInputLayout) form.findViewById(R.id.input5layout);
        optional5Input = (Edittext_ipay) form.findViewById(R.id.input5value);
        logo5View = (ImageView) form.findViewById(R.id.input5logo);
        logo5View.setVisibility(View.GONE);
        optional2HintLayout.setVisibility(View.GONE);
        optional2Layout.setVisibility(View.GONE);
        optional3Layout.setVisibility(View.GONE);
        optional4Layout.setVisibility(View.GONE);
        optional5Layout.setVisibility(View.GONE);
        whitelistTypeInput.setFocusable(false);
        whitelistTypeInput.setFocusableInTouchMode(false);
        whitelistTypeInput.setOnClickListener(new ItemPickerClickListener(this));
        optional2Input.setOnClickListener(new Input2ClickListener(this));
        optional3Input.setOnClickListener(new Input3ClickListener(this));
        optional4Input.setOnClickListener(new Input4ClickListener(this));
        optional5Input.setOnClickListener(new WhitelistInputClickListener(this));
        Button_ipay submit = (Button_ipay) form.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new com.ixdenia.requestapproval.WhitelistSubmitClickListener(this));
        Button_ipay cancel = (Button_ipay) form.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new WhitelistClearClickListener(this));
        whitelistSheet.show();
    }

    /** Slots 1 to 3 hold the files of inputs 2 to 4; slot 0 is unused. */
    public static ArrayList newSlots() {
        ArrayList slots = new ArrayList();
        for (int i = 0; i < 4; i++) {
            slots.add(null);
        }
        return slots;
    }

    /**
     * Shows the form again (after the city popup closes or the city list arrives).
     */
    public final void showAadhaarKycDialog(WhitelistApprovalActivity activity) {
        if (activity.whitelistSheet != null) {
            activity.whitelistSheet.show();
        }
    }

    /**
     * Card upload sheet for input 5 when it takes both sides: one row per side, stored in the
     * "cardupload" list; CardUploadClickListener merges them.
     */
    public final void showAadhaarFrontDialog(WhitelistApprovalActivity activity) {
        aadhaarSheet = new BottomSheetDialog(activity);
        View sheet = getLayoutInflater().inflate(R.layout.aadhaarfrontpage, null);
        aadhaarSheet.setContentView(sheet);
        aadhaarSheet.setCanceledOnTouchOutside(false);
        aadhaarSheet.setCancelable(false);
        frontImageBitmaps = new ArrayList<>();
        LinearLayout rows = (LinearLayout) sheet.findViewById(R.id.ll_add_user);
        ArrayList slots = DashboardHelper.loadSerializedList(this, "cardupload");
        if (slots == null || slots.size() != 2) {
            slots = new ArrayList();
            slots.add(null);
            slots.add(null);
            DashboardHelper.saveSerializedList(slots, "cardupload", this);
        }
        String[] labels = {"Front Side", "Back Side"};
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView row = new TextView(this);
            row.setPadding(20, 30, 20, 30);
            row.setText(labels[i] + (slots.get(i) != null ? " : " + ((File) slots.get(i)).getName() : ""));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sessionStore.putText("positionvalue", String.valueOf(position));
                    sessionStore.putText("pickfor", "card");
                    easyImagePicker.openChooser(WhitelistApprovalActivity.this);
                }
            });
            rows.addView(row);
        }
        ((Button_ipay) sheet.findViewById(R.id.uploadbackimage)).setOnClickListener(new CardUploadClickListener(this));
        ((ImageView) sheet.findViewById(R.id.closeBtn)).setOnClickListener(new WhitelistDialogDismissListener(this));
        aadhaarSheet.show();
    }

    /**
     * A picked image goes to the card sheet slot ("pickfor" card), to input 5 when it takes a
     * single file, or else to the first visible file input among inputs 2 to 4 that has none yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != on.b_2.REQUEST_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = files.FileUtils.getFileFromUri(this, data.getData());
        if (PrefsStore.getText("pickfor").equals("card")) {
            sessionStore.putText("pickfor", "");
            ArrayList slots = DashboardHelper.loadSerializedList(this, "cardupload");
            int position = Integer.parseInt(PrefsStore.getText("positionvalue"));
            if (slots != null && position < slots.size()) {
                slots.set(position, file);
                DashboardHelper.saveSerializedList(slots, "cardupload", this);
            }
            aadhaarSheet.dismiss();
            showAadhaarFrontDialog(this);
            return;
        }
        HashMap<String, String> type = savedWhitelistRows.get(selectedWhitelistIndex);
        if ("file".equals(type.get("input5_type")) && optional5Layout.getVisibility() == View.VISIBLE && uploadedDocument == null) {
            frontImageFile = file;
            uploadedDocument = new FileBody(file);
            optional5Input.setText(file.getName());
            logo5View.setVisibility(View.VISIBLE);
            logo5View.setImageURI(Uri.fromFile(file));
            return;
        }
        ArrayList slots = DashboardHelper.loadSerializedList(this, "fileuploadnew");
        if (slots == null) {
            slots = newSlots();
        }
        TextInputLayout[] layouts = {null, optional2Layout, optional3Layout, optional4Layout};
        Edittext_ipay[] inputs = {null, optional2Input, optional3Input, optional4Input};
        for (int i = 1; i < 4; i++) {
            if ("file".equals(type.get("input" + (i + 1) + "_type")) && layouts[i].getVisibility() == View.VISIBLE && slots.get(i) == null) {
                slots.set(i, file);
                inputs[i].setText(file.getName());
                break;
            }
        }
        DashboardHelper.saveSerializedList(slots, "fileuploadnew", this);
    }

    /**
     * Write, read and camera access must all be granted (below API 33).
     */
    public static boolean hasStoragePermissions(WhitelistApprovalActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Draws the images into a grid two columns wide, as MyAccounts.mergeBitmaps does.
     */
    public static Bitmap mergeBitmaps(WhitelistApprovalActivity activity, ArrayList<Bitmap> images) {
        return com.ixdenia.MyAccounts.mergeBitmaps(null, images);
    }

    public final void buildOtpSheet() {
        otpSheet = new BottomSheetDialog(this);
        View sheet = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(sheet);
        otpSheet.setCanceledOnTouchOutside(false);
        otpMessageText = (TextView) sheet.findViewById(R.id.msg_otp);
        otpWaitingText = (TextView) sheet.findViewById(R.id.otp_waiting);
        resendButton = (TextView) sheet.findViewById(R.id.resend_otp);
        final EditText otpInput = (EditText) sheet.findViewById(R.id.otp_field);
        ((Button) sheet.findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpInput.getText().toString().length() == 0) {
                    Toast.makeText(WhitelistApprovalActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendOtp("Whitelist_Otp", otpInput.getText().toString(), new ResponseCallback(WhitelistApprovalActivity.this));
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendButton.setVisibility(View.GONE);
                sendOtp("Whitelist_Resend_Otp", "", new WhitelistResponseHandler(WhitelistApprovalActivity.this));
            }
        });
    }

    public final void sendOtp(String type, String otp, Callback<Object> callback) {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = baseParams(type);
        params.put("txnid", transactionId == null ? "" : transactionId);
        params.put("otp", otp);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(callback);
    }

    /**
     * Shows the OTP sheet and starts its 30 second countdown.
     */
    public final void showOtpSheet(BottomSheetDialog sheet) {
        resendButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        new OtpCountDownTimer(this).start();
        sheet.show();
    }

    /**
     * Shows the reply message of a finished request; OK closes the open sheets and reloads the
     * report.
     */
    public final void showRetryDialog() {
        final ErrorDialog dialog = new ErrorDialog(this);
        dialog.setTitle("");
        dialog.setMessage(responseMessage);
        dialog.showOkButton();
        dialog.setOnOkClick(new app.callbacks.DismissCallback() {
            @Override
            public void onRefresh() {
                dialog.dismiss();
                if (whitelistSheet != null) {
                    whitelistSheet.dismiss();
                }
                fetchWhitelistData();
            }
        });
        dialog.show();
    }

    public final void showErrorDialog() {
        ErrorDialog dialog = new ErrorDialog(this);
        dialog.setTitle("Oops");
        dialog.setMessage(responseMessage == null || responseMessage.equals("") ? "Try again Later" : responseMessage);
        dialog.showOkButton();
        dialog.show();
    }

    public final void showDashboardImage() {
        View view = getLayoutInflater().inflate(R.layout.dashboardimage, null);
        dashboardPopup = new PopupWindow(view, -1, -1, true);
        dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        dashboardPopup.setOnDismissListener(new WhitelistPopupDismissListener(this));
        ImageView image = (ImageView) view.findViewById(R.id.image);
        com.bumptech.glide.Glide.with(this).load(PrefsStore.getText("dashpopupimage")).into(image);
        view.findViewById(R.id.closeBtn).setOnClickListener(new WhitelistDismissClickListener(this));
        viewPager.post(() -> dashboardPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0));
    }

    public final void showDashboardVideo() {
        View view = getLayoutInflater().inflate(R.layout.videoimage, null);
        dashboardPopup = new PopupWindow(view, -1, -1, true);
        dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        playerService = new VideoPlayer(this, null);
        playerService.prepare(Uri.parse(PrefsStore.getText("dashpopupvideo")));
        playerService.setPlayWhenReady(true);
        dashboardPopup.setOnDismissListener(new WhitelistPopupDismissListener2(this));
        view.findViewById(R.id.closeBtn).setOnClickListener(new WhitelistCancelListener(this));
        viewPager.post(() -> dashboardPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0));
    }

    /**
     * Page listener handed to WhitelistPagerAdapter; the pages need no callback.
     */
    public final class EmptyStatusListener {
    }

    /**
     * Row events of the report pages: Cancel / Reject asks for a reason.
     */
    public final class StatusActions implements RechargeCallback {
        @Override
        public void onRechargeResult(int position, String text) {
        }

        @Override
        public void onPageLoaded(int position) {
        }

        @Override
        public void onPaymentStarted(int position, String authType, String docStatus, String id, String docNoStatus) {
        }

        @Override
        public void onOrderCreated(int position, String authType, String docStatus, String id, String docNoStatus, List<Map> selection) {
        }

        @Override
        public void onSubmitted(int position, String id, String action) {
            sessionStore.putText("whitelistid", id);
            sessionStore.putText("whitelistaction", action);
            bottomSheetDialog = new BottomSheetDialog(WhitelistApprovalActivity.this);
            View sheet = getLayoutInflater().inflate(R.layout.reasonsheet, null);
            bottomSheetDialog.setContentView(sheet);
            ((TextView) sheet.findViewById(R.id.headertext)).setText(action);
            aadhaarInput = (Edittext_ipay) sheet.findViewById(R.id.reasoninput);
            sheet.findViewById(R.id.btn_submit).setOnClickListener(new WhitelistReasonClickListener(WhitelistApprovalActivity.this));
            sheet.findViewById(R.id.btn_cancel).setOnClickListener(new WhitelistDialogDismissListener2(WhitelistApprovalActivity.this));
            bottomSheetDialog.show();
        }
    }

    /**
     * Sends the new request: the picked type (input1), inputs 2 to 5 as text, and their files as
     * multipart parts. WhitelistResponseHandler reads the reply.
     */
    public final class SubmitRequestTask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {
            DialogManager.getInstance().showInfo(WhitelistApprovalActivity.this, "Please Wait", "While Processing");
        }

        @Override
        public String doInBackground(Void... voids) {
            HashMap<String, String> params = baseParams("Whitelist_Request");
            for (int i = 1; i <= 5; i++) {
                params.put("input" + i + "_key", PrefsStore.getText("input" + i + "_key"));
                params.put("input" + i + "_value", PrefsStore.getText("input" + i + "_value"));
            }
            params.put("input2", optional2Input.getText().toString());
            params.put("input3", optional3Input.getText().toString());
            params.put("input4", optional4Input.getText().toString());
            params.put("input5", optional5Input.getText().toString());
            ArrayList slots = DashboardHelper.loadSerializedList(WhitelistApprovalActivity.this, "fileuploadnew");
            HashMap<String, FileBody> fileParts = new HashMap<>();
            for (int i = 1; slots != null && i < slots.size(); i++) {
                if (slots.get(i) != null) {
                    fileParts.put("input" + (i + 1) + "_file", new FileBody((File) slots.get(i)));
                }
            }
            if (uploadedDocument != null) {
                fileParts.put("input5_file", uploadedDocument);
            }
            return postMultipart(params, fileParts);
        }

        @Override
        public void onPostExecute(String reply) {
            DialogManager.getInstance().dismissInfo();
            whitelistSheet.dismiss();
            new WhitelistResponseHandler(WhitelistApprovalActivity.this).onResponse(null, Response.success(RestClient.createGson().fromJson(reply, Object.class)));
        }
    }

    /**
     * Sends the cancel reason (stored under "reasonvalue") for the row picked last;
     * WhitelistResponseCallback reads the reply.
     */
    public final class ReasonSubmitTask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {
            DialogManager.getInstance().showInfo(WhitelistApprovalActivity.this, "Please Wait", "While Processing");
        }

        @Override
        public String doInBackground(Void... voids) {
            HashMap<String, String> params = baseParams("Whitelist_Update");
            params.put("id", PrefsStore.getText("whitelistid"));
            params.put("status", PrefsStore.getText("whitelistaction"));
            params.put("reason", PrefsStore.getText("reasonvalue"));
            return postMultipart(params, new HashMap<String, FileBody>());
        }

        @Override
        public void onPostExecute(String reply) {
            new WhitelistResponseCallback(WhitelistApprovalActivity.this).onResponse(null, Response.success(RestClient.createGson().fromJson(reply, Object.class)));
        }
    }

    /**
     * Posts text and file parts as multipart/form-data to the main endpoint; returns the reply
     * text, or an empty string when the post fails.
     */
    public static String postMultipart(HashMap<String, String> params, HashMap<String, FileBody> fileParts) {
        try {
            org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(RestClient.BASE_URL + "/webapi/webversion3.php");
            org.apache.http.entity.mime.MultipartEntity entity = new org.apache.http.entity.mime.MultipartEntity();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                entity.addPart(entry.getKey(), new org.apache.http.entity.mime.content.StringBody(entry.getValue() == null ? "" : entry.getValue(), java.nio.charset.Charset.forName("UTF-8")));
            }
            for (Map.Entry<String, FileBody> entry : fileParts.entrySet()) {
                entity.addPart(entry.getKey(), entry.getValue());
            }
            post.setEntity(entity);
            return org.apache.http.util.EntityUtils.toString(new org.apache.http.impl.client.DefaultHttpClient().execute(post).getEntity());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Rows of BankItem with a search filter; the subclasses pick the row text and click target.
     */
    public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        public ArrayList<BankItem> allItems;
        public ArrayList<BankItem> visibleItems;
        public final SubmitCallback submitCallback;

        public ItemAdapter(ArrayList<BankItem> items, SubmitCallback submitCallback) {
            this.allItems = items;
            this.visibleItems = items;
            this.submitCallback = submitCallback;
        }

        public abstract String labelOf(BankItem item);

        public abstract View.OnClickListener clickOf(BankItem item);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_branch_list_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BankItem item = visibleItems.get(position);
            ((TextView) holder.itemView.findViewById(R.id.city_name)).setText(labelOf(item));
            holder.itemView.setOnClickListener(clickOf(item));
        }

        @Override
        public int getItemCount() {
            return visibleItems == null ? 0 : visibleItems.size();
        }

        @Override
        public Filter getFilter() {
            return new ItemFilter();
        }

        /**
         * Keeps the rows whose text contains the typed text, ignoring case; empty text keeps all.
         */
        public final class ItemFilter extends Filter {
            @Override
            public FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();
                ArrayList<BankItem> matches = new ArrayList<>();
                if (text == null || text.length() == 0) {
                    matches = allItems;
                } else if (allItems != null) {
                    String wanted = text.toString().toLowerCase();
                    for (int i = 0; i < allItems.size(); i++) {
                        String label = labelOf(allItems.get(i));
                        if (label != null && label.toLowerCase().contains(wanted)) {
                            matches.add(allItems.get(i));
                        }
                    }
                }
                results.values = matches;
                results.count = matches == null ? 0 : matches.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence text, FilterResults results) {
                visibleItems = (ArrayList<BankItem>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Rows (code, type, value) shown by type.
     */
    public final class CityAdapter extends ItemAdapter {
        public CityAdapter(ArrayList<BankItem> items, SubmitCallback submitCallback) {
            super(items, submitCallback);
        }

        @Override
        public String labelOf(BankItem item) {
            return item.type;
        }

        @Override
        public View.OnClickListener clickOf(BankItem item) {
            return new WhitelistItemClickListener(this, item);
        }
    }

    /**
     * Rows (id, name) shown by name.
     */
    public final class StateAdapter extends ItemAdapter {
        public StateAdapter(ArrayList<BankItem> items, SubmitCallback submitCallback) {
            super(items, submitCallback);
        }

        @Override
        public String labelOf(BankItem item) {
            return item.name;
        }

        @Override
        public View.OnClickListener clickOf(BankItem item) {
            return new WhitelistAdapterClickListener(this, item);
        }
    }
}
