package com.ixdenia.requestapproval;

import android.app.AlertDialog;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.api.SubmitCallback;
import app.approval.ActivityDialogDismissListener;
import app.approval.ApprovalDismissListener;
import app.approval.CityListCallback;
import app.approval.ClearFieldsClickListener2;
import app.approval.ConfirmLogoutListener;
import app.approval.DismissDialogClickListener;
import app.approval.DismissResponseHandler;
import app.approval.FromDatePickerListener;
import app.approval.ImageUploadListener;
import app.approval.ItemPagerAdapter;
import app.approval.OtpCountdownTimer;
import app.approval.OtpResponseHandler;
import app.approval.OtpRequestCallback;
import app.approval.OtpTimeoutTimer;
import app.approval.PaymentFieldValidator;
import app.approval.PopupCloseClickListener;
import app.approval.PopupDismissClickListener;
import app.approval.RequestApprovalDismissClickListener;
import app.approval.RequestCancelListener;
import app.approval.RequestDetailSelectListener;
import app.approval.RequestOptionSelectListener;
import app.approval.ResultResponseHandler;
import app.approval.ShowListDialogListener;
import app.approval.ShowNamesClickListener;
import app.approval.SubmitClickListener;
import app.approval.WhatsAppSubmitListener;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import upload.FileBody;

/**
 * Request approval screen. It lists the user's requests in Pending / Approved / Rejected tabs
 * (each tab is a BankDetailsFragment that filters the static dataList by status) and runs the
 * action a row's button asks for: a form (selection, date, document upload, WhatsApp number)
 * submitted with an OTP confirmation, or a cancel / reject with a reason.
 * <p>
 * The rows' buttons reach this screen through the static approvalCallback, which onCreate sets.
 */
public class RequestApprovalActivity extends AppCompatActivity {

    /**
     * Rows of the last list reply. The tab fragments read them by status, so the list must be set
     * before the pager adapter is attached.
     */
    public static ArrayList<HashMap<String, String>> dataList;
    /**
     * The unfiltered rows of the last list reply.
     */
    public static ArrayList<HashMap<String, String>> requestDataList;
    /**
     * Receives the row button events of the tab fragments.
     */
    public static RechargeCallback approvalCallback;

    public PrefsStore prefs;
    public DashboardHelper utils;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FloatingActionButton fab;

    public String response;
    public String responseJson;
    public String message;
    public String txnId;
    /**
     * Filter values: dateFrom / dateTo as yyyy-MM-dd, filterType the picked status and
     * pendingValue the search text.
     */
    public String dateFrom;
    public String dateTo;
    public String filterType = "";
    public String pendingValue = "";
    public String dobValue;
    /**
     * Account type picked on the account form: "UPI Account" or "Virutal Account".
     */
    public String filterText = "";

    /** Filter popup and its fields. */
    public PopupWindow attachPopup;
    public TextView titleText;
    public TextView labelText;
    public Edittext_ipay amountInput;
    public EditText pendingInput;

    /** The sheet open at the moment: the action form or the reason sheet. */
    public BottomSheetDialog bottomSheetDialog;
    public EditText reasonInput;
    public Edittext_ipay aadhaarInput;
    public LinearLayout optionalHintLayout;
    public TextView optionalHintText;
    /**
     * Selection entries (name, hint, value) of the row whose form is open; null when the row has
     * no selection.
     */
    public List<Map> mapList;

    /** Account part of the action form. */
    public ArrayList<String> accountTypes;
    public Edittext_ipay passwordInput;
    public TextInputLayout inputLayout;
    public TextInputLayout passwordLayout;
    public TextInputLayout accountLayout;
    public TextInputLayout ifscLayout;
    public Edittext_ipay bankInput;
    public Edittext_ipay ifscInput;
    public Edittext_ipay accountNoField;
    public Edittext_ipay dateInput;

    /** Document upload sheet: the picked images are merged into cameraFile and sent as apiRequest. */
    public BottomSheetDialog aadhaarDialog;
    public ArrayList<Bitmap> bitmaps;
    public File cameraFile;
    public FileBody apiRequest;

    /** City list and its search popup. */
    public ArrayList<BankItem> itemList;
    public PopupWindow popupWindow;
    public ApprovalAdapter adapter;
    public ApprovalListAdapter documentAdapter;

    /** OTP sheet of the form submit, and the confirmation sheet of a cancel / reject. */
    public BottomSheetDialog otpSheet;
    public BottomSheetDialog confirmOtpSheet;
    public TextView messageView;
    public TextView errorText;
    public TextView resendOtpView;
    public Button approveButton;
    public TextView hintText;

    /** Image / video popup announced by the dashboard menu ("dashpopupimage" / "dashpopupvideo"). */
    public PopupWindow dashboardPopup;
    public VideoPlayer attachmentLoader;

    public final ArrayList<String> tabNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtrans);
        prefs = new PrefsStore(this);
        utils = new DashboardHelper(this);
        approvalCallback = new ApprovalActions();
        dataList = new ArrayList<>();
        requestDataList = new ArrayList<>();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        FontTextView toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        // The opening screen stores the menu name under "titletext".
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
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });

        // The tab names double as the status each tab keeps (BankDetailsFragment.valueList).
        tabNames.add("Pending");
        tabNames.add("Approved");
        tabNames.add("Rejected");

        // The first load covers today only.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dateFrom = today;
        dateTo = today;

        accountTypes = new ArrayList<>();
        accountTypes.add("UPI Account");
        accountTypes.add("Virutal Account");

        buildOtpSheets();
        fetchRequests();

        if (!PrefsStore.getText("dashpopupimage").equals("")) {
            showDashboardImage();
        } else if (!PrefsStore.getText("dashpopupvideo").equals("")) {
            showDashboardVideo();
        }
    }

    /**
     * Adds the envelope every request of this screen carries.
     */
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
     * Loads the request list for the filter values and rebuilds the tabs. Each reload replaces
     * dataList.
     */
    public final void fetchRequests() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = baseParams("Request_Approval");
        params.put("fromdate", dateFrom == null ? "" : dateFrom);
        params.put("todate", dateTo == null ? "" : dateTo);
        params.put("status", filterType == null ? "" : filterType);
        params.put("searchvalue", pendingValue == null ? "" : pendingValue);
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        api.getResponse(params).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> reply) {
                DialogManager.getInstance().dismissInfo();
                try {
                    responseJson = RestClient.createGson().toJson(reply.body());
                    String action = DashboardHelper.getJsonString("Action", responseJson);
                    message = DashboardHelper.getJsonString("message", responseJson);
                    if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(message);
                        return;
                    }
                    dataList = new ArrayList<>();
                    requestDataList = new ArrayList<>();
                    JsonObjectWrapper json = new JsonObjectWrapper(responseJson);
                    if (action.equals("1") && json.has("data")) {
                        JsonArrayWrapper rows = json.getJSONArray("data");
                        for (int i = 0; i < rows.length(); i++) {
                            JsonObjectWrapper row = DashboardHelper.getJsonObjectAt(rows, i);
                            HashMap<String, String> map = RestClient.createGson().fromJson(row.toString(), new HashMapTypeTokenNested().getType());
                            dataList.add(map);
                            requestDataList.add(map);
                        }
                    } else if (!action.equals("1")) {
                        DashboardHelper.showError(message);
                    }
                    ItemPagerAdapter pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), tabNames, tabNames, new NoOpListener());
                    viewPager.setAdapter(pagerAdapter);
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
     * Filter popup: from / to date, status and search text. Apply reloads the list.
     */
    public final void showFilterPopup() {
        View layout = getLayoutInflater().inflate(R.layout.purchasefilter, null);
        View popupToolbar = layout.findViewById(R.id.toolbar1);
        Button applyButton = (Button) layout.findViewById(R.id.btn_apply);
        Button clearButton = (Button) layout.findViewById(R.id.clear);
        titleText = (TextView) layout.findViewById(R.id.from_date);
        labelText = (TextView) layout.findViewById(R.id.to_date);
        amountInput = (Edittext_ipay) layout.findViewById(R.id.select);
        pendingInput = (EditText) layout.findViewById(R.id.searchuseridvalue);
        EditText accountInput = (EditText) layout.findViewById(R.id.account);
        amountInput.setFocusable(false);
        amountInput.setFocusableInTouchMode(false);
        amountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RequestApprovalActivity.this);
                ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(RequestApprovalActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < tabNames.size(); i++) {
                    statusAdapter.add(tabNames.get(i));
                }
                builder.setAdapter(statusAdapter, new RequestOptionSelectListener(RequestApprovalActivity.this, statusAdapter));
                builder.show();
            }
        });
        attachPopup = new PopupWindow(layout, -1, -1, true);
        attachPopup.setTouchable(true);
        attachPopup.setOutsideTouchable(true);
        attachPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        attachPopup.setAnimationStyle(R.style.PopupAnimation);
        attachPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
        popupToolbar.setOnClickListener(new PopupDismissClickListener(this));
        titleText.setOnClickListener(new app.approval.DatePickerClickListener(this));
        labelText.setOnClickListener(new FromDatePickerListener(this));
        clearButton.setOnClickListener(new ClearFieldsClickListener2(this, accountInput));
        applyButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Builds the two OTP sheets once; they are shown again for every request.
     */
    public final void buildOtpSheets() {
        otpSheet = new BottomSheetDialog(this);
        View otpView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(otpView);
        otpSheet.setCanceledOnTouchOutside(false);
        messageView = (TextView) otpView.findViewById(R.id.msg_otp);
        errorText = (TextView) otpView.findViewById(R.id.otp_waiting);
        resendOtpView = (TextView) otpView.findViewById(R.id.resend_otp);
        final EditText otpInput = (EditText) otpView.findViewById(R.id.otp_field);
        Button confirm = (Button) otpView.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpInput.getText().toString().length() == 0) {
                    Toast.makeText(RequestApprovalActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendOtp("Request_Approval_Otp", otpInput.getText().toString(), new DismissResponseHandler(RequestApprovalActivity.this));
            }
        });
        resendOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtpView.setVisibility(View.GONE);
                sendOtp("Request_Approval_Resend_Otp", "", new OtpResponseHandler(RequestApprovalActivity.this));
            }
        });

        confirmOtpSheet = new BottomSheetDialog(this);
        View confirmView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        confirmOtpSheet.setContentView(confirmView);
        confirmOtpSheet.setCanceledOnTouchOutside(false);
        hintText = (TextView) confirmView.findViewById(R.id.otp_waiting);
        approveButton = (Button) confirmView.findViewById(R.id.btn_confirm);
        final EditText confirmInput = (EditText) confirmView.findViewById(R.id.otp_field);
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmInput.getText().toString().length() == 0) {
                    Toast.makeText(RequestApprovalActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendOtp("Request_Approval_Update_Otp", confirmInput.getText().toString(), new ResultResponseHandler(RequestApprovalActivity.this));
            }
        });
    }

    /**
     * Sends an OTP (or an OTP resend when otp is empty) for the transaction of the last reply.
     */
    public final void sendOtp(String type, String otp, retrofit2.Callback<Object> callback) {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = baseParams(type);
        params.put("id", PrefsStore.getText("approvalid"));
        params.put("txnid", txnId == null ? "" : txnId);
        params.put("otp", otp);
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        api.getResponse(params).enqueue(callback);
    }

    /**
     * Shows an OTP sheet and starts its 30 second countdown.
     */
    public final void showDialogWithTimer(BottomSheetDialog sheet) {
        if (sheet == confirmOtpSheet) {
            approveButton.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            new OtpTimeoutTimer(this).start();
        } else {
            resendOtpView.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            new OtpCountdownTimer(this).start();
        }
        sheet.show();
    }

    /**
     * A request was accepted: shows the server message and, on OK, closes the open sheet and
     * reloads the list (ConfirmLogoutListener).
     */
    public final void finishRequest() {
        DialogManager.getInstance().showSuccess(this, "Success", message, "OK", new ConfirmLogoutListener(this));
    }

    /**
     * The city list could not be loaded: shows the server message.
     */
    public final void checkConnectivity() {
        ErrorDialog dialog = new ErrorDialog(this);
        dialog.setTitle("Oops");
        dialog.setMessage(message == null || message.equals("") ? "Try again Later" : message);
        dialog.showOkButton();
        dialog.show();
    }

    /**
     * Shows the selection entries of the open form; the pick goes to aadhaarInput.
     */
    public final void showSelectionDialog(ArrayList<String> names) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayAdapter<String> nameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < names.size(); i++) {
            nameAdapter.add(names.get(i));
        }
        builder.setAdapter(nameAdapter, new RequestDetailSelectListener(this, nameAdapter));
        builder.show();
    }

    /**
     * Shows the action form of the row picked last (see ApprovalActions). It is built once per
     * row and shown again after the upload sheet or the city popup closes.
     */
    public final void showAadhaarDialog(RequestApprovalActivity activity) {
        if (bottomSheetDialog != null && PrefsStore.getText("formbuilt").equals(PrefsStore.getText("approvalid"))) {
            bottomSheetDialog.show();
            return;
        }
        prefs.putText("formbuilt", PrefsStore.getText("approvalid"));
        bottomSheetDialog = new BottomSheetDialog(activity);
        View form = activity.getLayoutInflater().inflate(R.layout.requestapprovalform, null);
        bottomSheetDialog.setContentView(form);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        // Selection: only rows that carry a selection list show it.
        TextInputLayout selectionLayout = (TextInputLayout) form.findViewById(R.id.selectionlayout);
        aadhaarInput = (Edittext_ipay) form.findViewById(R.id.selectionvalue);
        optionalHintLayout = (LinearLayout) form.findViewById(R.id.hintlayout);
        optionalHintText = (TextView) form.findViewById(R.id.hinttext);
        optionalHintLayout.setVisibility(View.GONE);
        aadhaarInput.setFocusable(false);
        aadhaarInput.setFocusableInTouchMode(false);
        aadhaarInput.setOnClickListener(new ShowNamesClickListener(this));
        selectionLayout.setVisibility(mapList != null && mapList.size() > 0 ? View.VISIBLE : View.GONE);

        // Document date, kept under "datevalue".
        Edittext_ipay dateField = (Edittext_ipay) form.findViewById(R.id.datevalueinput);
        dateField.setFocusable(false);
        dateField.setOnClickListener(new DatePickerClickListener(this, dateField));

        // Document number: shown when the row's doc_no_status is "1"; its hint comes after the comma.
        TextInputLayout docNoLayout = (TextInputLayout) form.findViewById(R.id.docnolayout);
        final Edittext_ipay docNoInput = (Edittext_ipay) form.findViewById(R.id.docnoinput);
        String[] docNo = PrefsStore.getText("docnostatus").split(",", 2);
        docNoLayout.setVisibility(docNo[0].equals("1") ? View.VISIBLE : View.GONE);
        if (docNo.length > 1) {
            docNoLayout.setHint(docNo[1]);
        }

        // Document upload: shown when the row's doc_status is "1".
        Button_ipay uploadButton = (Button_ipay) form.findViewById(R.id.uploadbutton);
        String[] doc = PrefsStore.getText("docstatus").split(",", 2);
        uploadButton.setVisibility(doc[0].equals("1") ? View.VISIBLE : View.GONE);
        if (doc.length > 1) {
            uploadButton.setText(doc[1]);
        }
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.hide();
                showUploadSheet();
            }
        });

        // City: picked from the city list popup.
        Edittext_ipay cityInput = (Edittext_ipay) form.findViewById(R.id.cityinput);
        cityInput.setFocusable(false);
        cityInput.setText(PrefsStore.getText("approvalcity"));
        cityInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.hide();
                // The list is loaded once; CityListCallback shows the form again when it arrives.
                if (itemList == null || itemList.size() == 0) {
                    loadCities();
                } else {
                    showCityPopup();
                }
            }
        });
        cityInput.setVisibility(PrefsStore.getText("authtype").equalsIgnoreCase("CITY") ? View.VISIBLE : View.GONE);

        // Account details: for rows whose auth_type is ACCOUNT.
        LinearLayout accountGroup = (LinearLayout) form.findViewById(R.id.accountgroup);
        accountGroup.setVisibility(PrefsStore.getText("authtype").equalsIgnoreCase("ACCOUNT") ? View.VISIBLE : View.GONE);
        passwordInput = (Edittext_ipay) form.findViewById(R.id.accounttypeinput);
        passwordInput.setFocusable(false);
        passwordInput.setOnClickListener(new ShowListDialogListener(this));
        inputLayout = (TextInputLayout) form.findViewById(R.id.namelayout);
        passwordLayout = (TextInputLayout) form.findViewById(R.id.upilayout);
        accountLayout = (TextInputLayout) form.findViewById(R.id.accountnolayout);
        ifscLayout = (TextInputLayout) form.findViewById(R.id.ifsclayout);
        ifscInput = (Edittext_ipay) form.findViewById(R.id.nameinput);
        bankInput = (Edittext_ipay) form.findViewById(R.id.upiinput);
        accountNoField = (Edittext_ipay) form.findViewById(R.id.accountnoinput);
        dateInput = (Edittext_ipay) form.findViewById(R.id.ifscinput);
        Button_ipay checkButton = (Button_ipay) form.findViewById(R.id.checkaccount);
        checkButton.setOnClickListener(new PaymentFieldValidator(this));

        // WhatsApp number and submit.
        Edittext_ipay whatsappInput = (Edittext_ipay) form.findViewById(R.id.whatsappinput);
        whatsappInput.setText(PrefsStore.getText("whatsapp2"));
        Button_ipay submitButton = (Button_ipay) form.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new WhatsAppSubmitListener(this, selectionLayout, whatsappInput));
        Button_ipay cancelButton = (Button_ipay) form.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new RequestApprovalDismissClickListener(this));
        docNoInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                prefs.putText("docnovalue", s.toString());
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Upload sheet: one row per side (front, back). ImageUploadListener merges the picked images.
     */
    public final void showUploadSheet() {
        aadhaarDialog = new BottomSheetDialog(this);
        View sheet = getLayoutInflater().inflate(R.layout.aadhaarfrontpage, null);
        aadhaarDialog.setContentView(sheet);
        aadhaarDialog.setCanceledOnTouchOutside(false);
        aadhaarDialog.setCancelable(false);
        bitmaps = new ArrayList<>();
        LinearLayout rows = (LinearLayout) sheet.findViewById(R.id.ll_add_user);
        ArrayList slots = DashboardHelper.loadSerializedList(this, "fileupload");
        if (slots == null || slots.size() != 2) {
            slots = new ArrayList();
            slots.add(null);
            slots.add(null);
            DashboardHelper.saveSerializedList(slots, "fileupload", this);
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
                    prefs.putText("positionvalue", String.valueOf(position));
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                    pick.setType("image/*");
                    startActivityForResult(pick, 1234);
                }
            });
            rows.addView(row);
        }
        Button_ipay upload = (Button_ipay) sheet.findViewById(R.id.uploadbackimage);
        upload.setOnClickListener(new ImageUploadListener(this));
        ImageView close = (ImageView) sheet.findViewById(R.id.closeBtn);
        close.setOnClickListener(new ActivityDialogDismissListener(this));
        aadhaarDialog.show();
    }

    /**
     * A picked image is copied into the app's files and put into the slot stored under
     * "positionvalue"; the upload sheet is then rebuilt to show it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1234 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = files.FileUtils.getFileFromUri(this, data.getData());
        ArrayList slots = DashboardHelper.loadSerializedList(this, "fileupload");
        int position = Integer.parseInt(PrefsStore.getText("positionvalue"));
        if (slots != null && position < slots.size()) {
            slots.set(position, file);
            DashboardHelper.saveSerializedList(slots, "fileupload", this);
        }
        if (aadhaarDialog != null) {
            aadhaarDialog.dismiss();
        }
        showUploadSheet();
    }

    /**
     * Draws the images into a grid two columns wide, as MyAccounts.mergeBitmaps does.
     */
    public static Bitmap mergeBitmaps(RequestApprovalActivity activity, ArrayList<Bitmap> images) {
        return com.ixdenia.MyAccounts.mergeBitmaps(null, images);
    }

    /**
     * Requests the city list; CityListCallback fills itemList and shows the form again.
     */
    public final void loadCities() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = baseParams("city_list");
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        api.getResponse(params).enqueue(new CityListCallback(this));
    }

    /**
     * Searchable city list. Picking a city stores it and returns to the form.
     */
    public final void showCityPopup() {
        View layout = getLayoutInflater().inflate(R.layout.citysearchpopup, null);
        EditText search = (EditText) layout.findViewById(R.id.searchinput);
        RecyclerView list = (RecyclerView) layout.findViewById(R.id.citylist);
        View close = layout.findViewById(R.id.back_btn);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApprovalAdapter(itemList, new SubmitCallback() {
            @Override
            public void sendRequest(String city, String state, String stateCode, String unused1, String unused2) {
                prefs.putText("approvalcity", city);
                prefs.putText("approvalstate", state);
                prefs.putText("approvalstatecode", stateCode);
                prefs.putText("formbuilt", "");
                popupWindow.dismiss();
                showAadhaarDialog(RequestApprovalActivity.this);
            }
        });
        list.setAdapter(adapter);
        search.addTextChangedListener(new SearchTextWatcher(this));
        popupWindow = new PopupWindow(layout, -1, -1, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
        close.setOnClickListener(new PopupCloseClickListener(this));
    }

    /**
     * Sends the action form with the WhatsApp number. A picked document goes as a multipart file,
     * so the request is posted off the main thread; OtpRequestCallback reads the reply.
     */
    public final void submitOtpRequest() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.hide();
        }
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        final HashMap<String, String> params = baseParams("Request_Approval_Submit");
        params.put("id", PrefsStore.getText("approvalid"));
        params.put("auth_type", PrefsStore.getText("authtype"));
        params.put("selection", PrefsStore.getText("selectionvalue"));
        params.put("doc_date", PrefsStore.getText("datevalue"));
        params.put("doc_no", PrefsStore.getText("docnovalue"));
        params.put("city", PrefsStore.getText("approvalcity"));
        params.put("state_code", PrefsStore.getText("approvalstatecode"));
        params.put("whatsapp", PrefsStore.getText("whatsapp2"));
        params.put("account_type", filterText == null ? "" : filterText);
        params.put("upi_id", bankInput == null ? "" : bankInput.getText().toString());
        params.put("name", ifscInput == null ? "" : ifscInput.getText().toString());
        params.put("account_no", accountNoField == null ? "" : accountNoField.getText().toString());
        params.put("ifsc", dateInput == null ? "" : dateInput.getText().toString());
        final FileBody document = apiRequest;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String reply = postMultipart(params, "document", document);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Object body = RestClient.createGson().fromJson(reply, Object.class);
                        new OtpRequestCallback(RequestApprovalActivity.this).onResponse(null, Response.success(body));
                    }
                });
            }
        }).start();
    }

    /**
     * Posts params (and the file, when there is one) as multipart/form-data to the main endpoint.
     * Returns the reply text, or an empty string when the post fails.
     */
    public static String postMultipart(HashMap<String, String> params, String fileKey, FileBody file) {
        try {
            HttpPost post = new HttpPost(RestClient.BASE_URL + "/webapi/webversion3.php");
            MultipartEntity entity = new MultipartEntity();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                entity.addPart(entry.getKey(), new StringBody(entry.getValue() == null ? "" : entry.getValue(), Charset.forName("UTF-8")));
            }
            if (file != null) {
                entity.addPart(fileKey, file);
            }
            post.setEntity(entity);
            HttpResponse reply = new DefaultHttpClient().execute(post);
            return EntityUtils.toString(reply.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void showDashboardImage() {
        View view = getLayoutInflater().inflate(R.layout.dashboardimage, null);
        dashboardPopup = new PopupWindow(view, -1, -1, true);
        dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        dashboardPopup.setOnDismissListener(new app.approval.PopupDismissListener2(this));
        ImageView image = (ImageView) view.findViewById(R.id.image);
        com.bumptech.glide.Glide.with(this).load(PrefsStore.getText("dashpopupimage")).into(image);
        view.findViewById(R.id.closeBtn).setOnClickListener(new app.approval.RequestDialogDismissListener(this));
        viewPager.post(() -> dashboardPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0));
    }

    public final void showDashboardVideo() {
        View view = getLayoutInflater().inflate(R.layout.videoimage, null);
        dashboardPopup = new PopupWindow(view, -1, -1, true);
        dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        attachmentLoader = new VideoPlayer(this, null);
        attachmentLoader.prepare(Uri.parse(PrefsStore.getText("dashpopupvideo")));
        attachmentLoader.setPlayWhenReady(true);
        dashboardPopup.setOnDismissListener(new ApprovalDismissListener(this));
        view.findViewById(R.id.closeBtn).setOnClickListener(new RequestCancelListener(this));
        viewPager.post(() -> dashboardPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0));
    }

    /**
     * Page listener handed to ItemPagerAdapter; the pages need no callback.
     */
    public final class NoOpListener {
    }

    /**
     * Row button events of the tab fragments.
     */
    public final class ApprovalActions implements RechargeCallback {

        @Override
        public void onRechargeResult(int position, String text) {
        }

        @Override
        public void onPageLoaded(int position) {
        }

        /**
         * Cancel / Reject: asks for a reason; SubmitReasonTask sends it.
         */
        @Override
        public void onSubmitted(int position, String id, String action) {
            prefs.putText("approvalid", id);
            prefs.putText("approvalaction", action);
            prefs.putText("formbuilt", "");
            bottomSheetDialog = new BottomSheetDialog(RequestApprovalActivity.this);
            View sheet = getLayoutInflater().inflate(R.layout.reasonsheet, null);
            bottomSheetDialog.setContentView(sheet);
            TextView heading = (TextView) sheet.findViewById(R.id.headertext);
            heading.setText(action);
            reasonInput = (EditText) sheet.findViewById(R.id.reasoninput);
            sheet.findViewById(R.id.btn_submit).setOnClickListener(new ReasonSubmitClickListener(RequestApprovalActivity.this));
            sheet.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogClickListener(RequestApprovalActivity.this));
            bottomSheetDialog.show();
        }

        /**
         * A row with a selection list: the form shows the list (name, hint, value per entry).
         */
        @Override
        public void onOrderCreated(int position, String authType, String docStatus, String id, String docNoStatus, List<Map> selection) {
            mapList = selection;
            openForm(authType, docStatus, id, docNoStatus);
        }

        @Override
        public void onPaymentStarted(int position, String authType, String docStatus, String id, String docNoStatus) {
            mapList = null;
            openForm(authType, docStatus, id, docNoStatus);
        }

        public void openForm(String authType, String docStatus, String id, String docNoStatus) {
            prefs.putText("approvalid", id);
            prefs.putText("authtype", authType == null ? "" : authType);
            prefs.putText("docstatus", docStatus == null ? "" : docStatus);
            prefs.putText("docnostatus", docNoStatus == null ? "" : docNoStatus);
            prefs.putText("selectionvalue", "");
            prefs.putText("datevalue", "");
            prefs.putText("docnovalue", "");
            prefs.putText("formbuilt", "");
            apiRequest = null;
            cameraFile = null;
            DashboardHelper.saveSerializedList(new ArrayList(), "fileupload", RequestApprovalActivity.this);
            showAadhaarDialog(RequestApprovalActivity.this);
        }
    }

    /**
     * Sends the cancel / reject reason (stored under "reasonvalue") for the row picked last. A
     * reply with otp_status "1" asks for an OTP on confirmOtpSheet.
     */
    public final class SubmitReasonTask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {
            DialogManager.getInstance().showInfo(RequestApprovalActivity.this, "Please Wait", "While Processing");
        }

        @Override
        public String doInBackground(Void... voids) {
            HashMap<String, String> params = baseParams("Request_Approval_Update");
            params.put("id", PrefsStore.getText("approvalid"));
            params.put("status", PrefsStore.getText("approvalaction"));
            params.put("reason", PrefsStore.getText("reasonvalue"));
            return postMultipart(params, "document", null);
        }

        @Override
        public void onPostExecute(String reply) {
            DialogManager.getInstance().dismissInfo();
            try {
                response = reply;
                String action = DashboardHelper.getJsonString("Action", reply);
                message = DashboardHelper.getJsonString("message", reply);
                if (action.equals("1")) {
                    JsonObjectWrapper json = new JsonObjectWrapper(reply);
                    txnId = json.has("txnid") ? json.getString("txnid") : "";
                    if (json.has("otp_status") && json.getString("otp_status").equals("1")) {
                        showDialogWithTimer(confirmOtpSheet);
                    } else {
                        finishRequest();
                    }
                } else if (action.equals("5")) {
                    DashboardHelper.resetAndRestartApp(message);
                } else {
                    DashboardHelper.showError(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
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
        public class ItemFilter extends Filter {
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

        public final class SearchFilter extends ItemFilter {
        }
    }

    /**
     * City rows (city, state); a pick hands city, state and state code to the callback.
     */
    public final class ApprovalAdapter extends ItemAdapter {
        public ApprovalAdapter(ArrayList<BankItem> items, SubmitCallback submitCallback) {
            super(items, submitCallback);
        }

        @Override
        public String labelOf(BankItem item) {
            return item.city + ", " + item.state;
        }

        @Override
        public View.OnClickListener clickOf(final BankItem item) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visibleItems = allItems;
                    submitCallback.sendRequest(item.city, item.state, item.stateCode, "", "");
                }
            };
        }
    }

    /**
     * Document rows (code, type, value).
     */
    public final class ApprovalListAdapter extends ItemAdapter {
        public ApprovalListAdapter(ArrayList<BankItem> items, SubmitCallback submitCallback) {
            super(items, submitCallback);
        }

        @Override
        public String labelOf(BankItem item) {
            return item.type;
        }

        @Override
        public View.OnClickListener clickOf(BankItem item) {
            return new RequestItemClickListener(this, item);
        }
    }

    /**
     * State rows (id, name).
     */
    public final class StateListAdapter extends ItemAdapter {
        public StateListAdapter(ArrayList<BankItem> items, SubmitCallback submitCallback) {
            super(items, submitCallback);
        }

        @Override
        public String labelOf(BankItem item) {
            return item.name;
        }

        @Override
        public View.OnClickListener clickOf(BankItem item) {
            return new RequestAdapterClickListener(this, item);
        }
    }
}
