package com.ixdenia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Aeps.AadharScanner;
import com.ixdenia.Aeps.AepsScanActivity;
import com.ixdenia.Aeps.MerchantVerificationTxnActiivty;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;
import com.ixdenia.model.AepsInstruction;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.dialog.ProgressDialog2;
import app.listeners.AepsCloseClick;
import app.listeners.AepsDismissClickListener;
import app.listeners.AepsDismissClickListener2;
import app.listeners.AepsDismissListener;
import app.listeners.AepsLanguageListener;
import app.listeners.AepsOtpTimer;
import app.listeners.AepsPopupClickListener;
import app.listeners.AepsResponseCallback4;
import app.listeners.AepsSdkReturnCallback;
import app.listeners.AepsStatusClickListener;
import app.listeners.ClearOtpClickListener;
import app.listeners.DownloadCompleteReceiver2;
import app.listeners.PopupDismissListener2;
import app.listeners.PopupDismissListener4;
import app.navigation.VideoPlayer;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import json.JsonObjectWrapper;
import androidx.appcompat.app.AppCompatDialog;

/**
 * AEPS main screen: the merchant picks the route ("aepselection" saved by AEPS_TYPES), the
 * transaction type, the customer's bank ("aepsbankarray" saved by bank_details_aeps) and the
 * scanner, and enters Aadhaar, mobile and amount. Proceed opens the merchant verification
 * (next page MERCHANT) or the fingerprint scan screen, which sends aeps_txn.
 */
public class AEPSActivity extends AppCompatActivity {

    /** Scanner names understood by AepsScanActivity when it calls the RD service. */
    public static final String[] SCANNERS = {"Mantra Scanner", "Mantra Scanner L1", "Morpho Scanner", "Morpho1300E3-L1",
            "Startek Scanner", "Startek-L1", "Precision Scanner", "Precision-L1", "Secugen Scanner", "Evolute Scanner",
            "Evolute A600Scanner", "Aratek A600 Scanner", "NEXT Biometrics Scanner", "Tatvik Scanner", "Squirrel Scanner"};

    public PrefsStore prefs;
    public PrefsStore prefsStore;
    public DashboardHelper dashboardHelper;
    public Toolbar toolbar;
    public FontTextView toolbarTitle, balanceTitle;

    public EditText routeText, transactionTypeText, bankText, scannerText;
    public TextView routeValueText, routeHintView, nextPageText;
    public EditText aadhaarInput, mobileInput, amountInput;
    public TextInputLayout bankLayout, amountLayout;
    public LinearLayout amountContainer;
    public Button proceedButton, guideButton, termsButton;

    public ArrayList<String> selectionNames = new ArrayList<>();
    public ArrayList<String> transactionTypeNames = new ArrayList<>();
    public int selectedRouteIndex = -1;
    public String transactionType = "";
    public String selectedScanner = "";
    public String bankCode = "";

    public String responseJson = "", responseBody = "", responseMessage = "", message = "", actionCode = "", errorText = "";
    public HashMap<String, String> tracker = new HashMap<>();
    public ArrayList<HashMap<String, String>> extraParams = new ArrayList<>();

    public ArrayList englishList = new ArrayList(), tamilList = new ArrayList(), malayalamList = new ArrayList();
    public int englishIndex = 1, tamilIndex = 1, malayalamIndex = 1;
    public TextView englishHeader, malayalamHeader, tamilHeader, malayalamNote;
    public LinearLayout englishContainer, malayalamContainer;

    public PopupWindow popupWindow, popup, activePopup;
    public PopupHelper popupHelper = new PopupHelper();
    public BankAdapter bankAdapter;
    public Dialog dialog, statusDialog;
    public AppCompatDialog alertDialog;
    public BottomSheetDialog sheetDialog, otpDialog;
    public VideoPlayer videoPlayer;
    public EditText otpInput;
    public Button btnResendOTP;
    public TextView handler;
    public AepsOtpTimer otpTimer;
    public ProgressDialog2 loadingDialog;
    public BroadcastReceiver downloadReceiver;

    public static void hideProgress(AEPSActivity activity) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    public static void dismissProgress(AEPSActivity activity) {
        hideProgress(activity);
        DialogManager.getInstance().hideProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps);
        prefs = new PrefsStore(this);
        prefsStore = prefs;
        dashboardHelper = new DashboardHelper(this);

        toolbar = findViewById(R.id.toolbar1);
        toolbarTitle = findViewById(R.id.toolbar_title);
        balanceTitle = findViewById(R.id.bal_title);
        routeText = findViewById(R.id.aeps_route);
        routeValueText = findViewById(R.id.aeps_route_value);
        routeHintView = findViewById(R.id.aeps_route_hint);
        transactionTypeText = findViewById(R.id.aeps_txn_type);
        bankLayout = findViewById(R.id.aeps_bank_layout);
        bankText = findViewById(R.id.aeps_bank);
        scannerText = findViewById(R.id.aeps_scanner);
        aadhaarInput = findViewById(R.id.aeps_aadhaar);
        mobileInput = findViewById(R.id.aeps_mobile);
        amountLayout = findViewById(R.id.aeps_amount_layout);
        amountInput = findViewById(R.id.aeps_amount);
        amountContainer = findViewById(R.id.aeps_amount_container);
        nextPageText = findViewById(R.id.aeps_next_page_text);
        proceedButton = findViewById(R.id.btn_proceed);
        guideButton = findViewById(R.id.btn_guide);
        termsButton = findViewById(R.id.btn_terms);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText("AEPS");
        balanceTitle.setText("\u20b9 " + prefs.getText("balance"));
        prefs.putText("nextpagetitle", "");

        routeText.setOnClickListener(new AepsSelectionClickListener(this));
        transactionTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedRouteIndex < 0) {
                    showMessage("Select AEPS route first");
                    return;
                }
                new TransactionTypeDialogClick(AEPSActivity.this).onClick(v);
            }
        });
        bankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankList();
            }
        });
        scannerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScannerList();
            }
        });
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGuide();
            }
        });
        termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerms();
            }
        });
        aadhaarInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The Aadhaar QR can be scanned instead of typed.
                startActivityForResult(new Intent(AEPSActivity.this, AadharScanner.class), 1001);
                return true;
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceed();
            }
        });

        // With a single route it is chosen at once.
        ArrayList<FormField> routes = DashboardHelper.loadTransactionList("aepselection");
        if (routes == null || routes.size() == 0) {
            showClosePopup("AEPS service is not available now");
        } else if (routes.size() == 1) {
            new AepsRouteSelectListener(new AepsSelectionClickListener(this),
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{routes.get(0).label})).onClick(null, 0);
        }
        // A tile of the mATM fragment (WA, BC, MS) comes with its transaction type: it is picked once the route is.
        String tileType = getIntent().getStringExtra("ttype");
        if (tileType != null && selectedRouteIndex >= 0) {
            ArrayList<FormField> types = routes.get(selectedRouteIndex).types;
            ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
            for (FormField t : types) {
                names.add(t.tTypeName);
            }
            for (int i = 0; i < types.size(); i++) {
                if (tileType.equals(types.get(i).tType)) {
                    new AepsTypeSelectListener(new TransactionTypeDialogClick(this), names).onClick(null, i);
                }
            }
        }
    }

    /** Called by AepsRouteSelectListener once the route's prefs are written. */
    public final void onRouteSelected() {
        transactionType = "";
        prefs.putText("ttype", "");
        amountInput.setText("");
        amountContainer.setVisibility(View.GONE);
        transactionTypeText.setVisibility(View.VISIBLE);
    }

    public final void proceed() {
        String aadhaar = aadhaarInput.getText().toString();
        String mobile = mobileInput.getText().toString();
        String amount = amountInput.getText().toString();
        if (selectedRouteIndex < 0) {
            showMessage("Select AEPS route");
        } else if (transactionType.length() == 0) {
            showMessage("Select transaction type");
        } else if (bankCode.length() == 0) {
            bankText.setError("Select bank");
        } else if (!aadhaar.matches("[0-9]{12}")) {
            aadhaarInput.setError("Enter valid Aadhaar number");
        } else if (!mobile.matches("[6-9][0-9]{9}")) {
            mobileInput.setError("Enter valid mobile number");
        } else if (amountContainer.getVisibility() == View.VISIBLE && (amount.length() == 0 || Double.parseDouble("0" + amount) <= 0)) {
            amountInput.setError("Enter amount");
        } else if (selectedScanner.length() == 0) {
            showMessage("Select scanner device");
        } else if (prefs.getText("format").equalsIgnoreCase("URL")) {
            // Web route: the OTP sent to the customer is confirmed before the partner page opens.
            showOtpSheet();
        } else {
            Intent intent;
            if (prefs.getText("nextpagetitle").equals("MERCHANT")) {
                intent = new Intent(this, MerchantVerificationTxnActiivty.class);
            } else {
                intent = new Intent(this, AepsScanActivity.class);
            }
            intent.putExtra("scannerselected", selectedScanner);
            intent.putExtra("aadharrano", aadhaar);
            intent.putExtra("bank_code", bankCode);
            intent.putExtra("mobilenuumber", mobile);
            intent.putExtra("amount", amount);
            intent.putExtra("ttype", prefs.getText("ttype"));
            startActivity(intent);
        }
    }

    /** The reply says the merchant must authenticate first: keep its next page and offer it. */
    public final void handleMerchantPage(JsonObjectWrapper json) {
        prefs.putText("nextpagetitle", json.optString("next_page"));
        prefs.putText("next_page_text", json.optString("next_page_text"));
        prefs.putText("nextpagecolor", json.optString("next_page_color"));
        prefs.putText("nextpagesize", json.optString("next_page_size"));
        if (json.has("return_data")) {
            HashMap<String, String> returnData = new Gson().fromJson(json.optString("return_data"),
                    new TypeToken<HashMap<String, String>>() { }.getType());
            extraParams = new ArrayList<>();
            extraParams.add(returnData);
            DashboardHelper.saveAepsReturnData(returnData, this);
        }
        nextPageText.setVisibility(View.VISIBLE);
        nextPageText.setText(json.optString("next_page_text"));

        statusDialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.aeps_status_dialog, null);
        TextView text = view.findViewById(R.id.status_message);
        Button statusButton = view.findViewById(R.id.btn_status);
        text.setText(json.optString("message"));
        statusButton.setOnClickListener(new AepsStatusClickListener(this));
        statusDialog.setContentView(view);
        statusDialog.show();
    }

    public final void showBankList() {
        ArrayList<BankItem> banks = loadBanks();
        View view = LayoutInflater.from(this).inflate(R.layout.aeps_bank_popup, null);
        EditText search = view.findViewById(R.id.search_bank);
        RecyclerView list = view.findViewById(R.id.bank_list);
        View close = view.findViewById(R.id.close_popup);
        bankAdapter = new BankAdapter(banks, new SubmitCallback() {
            @Override
            public void sendRequest(String name, String id, String iin, String code, String shortName) {
                bankText.setText(name);
                bankText.setError(null);
                bankCode = code == null ? "" : code;
                prefs.putText("bank_iin", iin);
                prefs.putText("id", id);
                prefs.putText("ifsc_code", code);
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(bankAdapter);
        search.addTextChangedListener(new SearchTextWatcher(this));
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOnDismissListener(new PopupDismissListener4(this));
        close.setOnClickListener(new AepsDismissListener(this));
        popup.showAtLocation(bankText, Gravity.CENTER, 0, 0);
    }

    public final ArrayList<BankItem> loadBanks() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList<BankItem> banks = new Gson().fromJson(settings.getString("aepsbankarray", null),
                new TypeToken<ArrayList<BankItem>>() { }.getType());
        return banks == null ? new ArrayList<BankItem>() : banks;
    }

    public final void showScannerList() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Scanner");
        builder.setItems(SCANNERS, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface d, int which) {
                selectedScanner = SCANNERS[which];
                scannerText.setText(selectedScanner);
                prefs.putText("devicename", selectedScanner);
            }
        });
        builder.show();
    }

    /** The guide (AEPS_TYPES "guide") is a file to download, or a page opened in the browser. */
    public final void openGuide() {
        String guide = prefs.getText("guide");
        if (guide == null || guide.length() == 0) {
            showMessage("Guide not available");
            return;
        }
        if (prefs.getText("contenttype").equalsIgnoreCase("pdf")) {
            DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(guide));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "aepsguide.pdf");
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadCompleteReceiver2(this);
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(downloadReceiver, filter, RECEIVER_EXPORTED);
                } else {
                    registerReceiver(downloadReceiver, filter);
                }
            }
            DialogManager.getInstance().showProgress(this, "Please Wait", "Downloading");
            manager.enqueue(request);
        } else {
            sheetDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.aeps_guide_sheet, null);
            TextView link = view.findViewById(R.id.guide_link);
            View close = view.findViewById(R.id.close_guide);
            link.setText(guide);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getText("guide"))));
                    } catch (Exception e) {
                        Toast.makeText(AEPSActivity.this, "Unable to open guide", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            close.setOnClickListener(new AepsDismissClickListener2(this));
            sheetDialog.setContentView(view);
            sheetDialog.show();
        }
    }

    /** Terms in English, Tamil or Malayalam, as saved under englishaeps / tamilaeps / malayalamaeps. */
    public final void showTerms() {
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.aeps_terms_dialog, null);
        RadioGroup languages = view.findViewById(R.id.language_group);
        englishHeader = view.findViewById(R.id.english_header);
        malayalamHeader = view.findViewById(R.id.malayalam_header);
        tamilHeader = view.findViewById(R.id.tamil_header);
        malayalamNote = view.findViewById(R.id.malayalam_note);
        englishContainer = view.findViewById(R.id.english_container);
        malayalamContainer = view.findViewById(R.id.malayalam_container);
        View close = view.findViewById(R.id.close_terms);
        languages.setOnCheckedChangeListener(new AepsLanguageListener(this));
        close.setOnClickListener(new AepsDismissClickListener(this));
        dialog.setContentView(view);
        dialog.show();
        languages.check(R.id.radio_english);
    }

    /** Tamil rows go in the shared container under the Tamil header. */
    public final void loadTamilItems() {
        englishHeader.setVisibility(View.GONE);
        malayalamHeader.setVisibility(View.GONE);
        tamilHeader.setVisibility(View.VISIBLE);
        malayalamContainer.setVisibility(View.GONE);
        englishContainer.removeAllViewsInLayout();
        englishContainer.setVisibility(View.VISIBLE);
        ArrayList entries = getEntries("tamilaeps");
        if (entries == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            TextView row = new TextView(this);
            row.setTextSize(13.0f);
            row.setText(tamilIndex + ".\t\t" + ((AepsInstruction) entries.get(i)).hint);
            englishContainer.addView(row);
            tamilIndex++;
        }
    }

    public final void saveEntries(String key, ArrayList entries) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(key, new Gson().toJson(entries));
        editor.apply();
    }

    public final ArrayList getEntries(String key) {
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString(key, null);
        return new Gson().fromJson(json, new TypeToken<ArrayList<AepsInstruction>>() { }.getType());
    }

    public final void showOtpSheet() {
        otpDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.otp_bottom_sheet, null);
        otpInput = view.findViewById(R.id.otp_field);
        btnResendOTP = view.findViewById(R.id.resend_otp);
        handler = view.findViewById(R.id.otp_waiting);
        Button confirm = view.findViewById(R.id.btn_confirm);
        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new ClearOtpClickListener(this));
        btnResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOtpTimer();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpInput.getText().toString().length() == 0) {
                    otpInput.setError("Invalid OTP");
                    return;
                }
                verifyOtp();
            }
        });
        otpDialog.setContentView(view);
        otpDialog.show();
        startOtpTimer();
    }

    public final void startOtpTimer() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        btnResendOTP.setVisibility(View.GONE);
        handler.setVisibility(View.VISIBLE);
        otpTimer = new AepsOtpTimer(this);
        otpTimer.start();
    }

    public final void verifyOtp() {
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "verify_otp");
        map.put("admin_id", "10001");
        map.put("token", prefs.getText("token"));
        map.put("userid", prefs.getText("userid"));
        map.put("roleid", prefs.getText("roleid"));
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        map.put("eDevice", "ANDROID");
        map.put("otp", otpInput.getText().toString());
        map.put("custmobnum", mobileInput.getText().toString());
        map.put("aepstype", prefs.getText("aepstype"));
        map.put("network1", prefs.getText("network1"));
        map.put("network2", prefs.getText("network2"));
        map.put("networktype", prefs.getText("networktype"));
        map.put("latitude", prefs.getText("latitude"));
        map.put("longitude", prefs.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(map).enqueue(new AepsResponseCallback4(this));
    }

    /** Shown when the screen can't be used; closing it closes AEPS. */
    public final void showClosePopup(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.aeps_message_popup, null);
        TextView messageView = view.findViewById(R.id.popup_message);
        Button close = view.findViewById(R.id.btn_close);
        messageView.setText(text);
        close.setOnClickListener(new AepsCloseClick(this));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
        final View anchor = findViewById(android.R.id.content);
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && !isFinishing()) {
                    popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public final void closeAeps() {
        finish();
    }

    public final void showMessage(String text) {
        DialogManager.getInstance().showError(this, "Oops", text, "Ok", () -> { });
    }

    public final void showFailure() {
        showMessage(message);
    }

    public final void showFailureDialog() {
        String text = readKey("message", responseJson);
        showMessage(text.length() > 0 ? text : errorText);
    }

    public final void showResultDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.aeps_message_popup, null);
        TextView messageView = view.findViewById(R.id.popup_message);
        Button close = view.findViewById(R.id.btn_close);
        messageView.setText(message);
        close.setOnClickListener(new AepsPopupClickListener(this));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (otpDialog != null) {
            otpDialog.dismiss();
        }
        if (requestCode == 10 && data != null) {
            // The partner page's result is reported back with sdkreturn.
            message = data.getStringExtra("message") != null ? data.getStringExtra("message") : "";
            extraParams = new ArrayList<>();
            HashMap<String, String> values = new HashMap<>();
            if (data.getExtras() != null) {
                Iterator<String> keys = data.getExtras().keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = data.getExtras().get(key);
                    values.put(key, value == null ? "" : value.toString());
                }
            }
            extraParams.add(values);
            DialogManager.getInstance().showSuccess(this, "AEPS", message, "Ok", new AepsSdkReturnCallback(this));
        } else if (requestCode == 1001 && data != null && data.getStringExtra("aadhaar_result") != null) {
            aadhaarInput.setText(data.getStringExtra("aadhaar_result"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        super.onDestroy();
    }

    /** Reads one key of a JSON reply; empty when it is absent. */
    private static String readKey(String key, String json) {
        try {
            return new JsonObjectWrapper(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /** Stops the guide video and resets the bank filter when a popup closes. */
    public final class PopupHelper {
        public final void onPopupDismissed() {
            if (videoPlayer != null) {
                videoPlayer.stop();
            }
        }

        public final void dismissPopup() {
            if (bankAdapter != null) {
                bankAdapter.displayedItems = bankAdapter.allItems;
            }
        }
    }

    /** Bank list of the picker; a row click reports the bank to the callback. */
    public final class BankAdapter extends RecyclerView.Adapter<BankAdapter.Holder> {
        public ArrayList<BankItem> allItems;
        public ArrayList<BankItem> displayedItems;
        public final SubmitCallback callback;

        public BankAdapter(ArrayList<BankItem> items, SubmitCallback callback) {
            this.allItems = items;
            this.displayedItems = items;
            this.callback = callback;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aeps_bank_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            BankItem item = displayedItems.get(position);
            holder.name.setText(item.bank);
            holder.itemView.setOnClickListener(new TransferItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return displayedItems == null ? 0 : displayedItems.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final TextView name;

            public Holder(View view) {
                super(view);
                name = view.findViewById(R.id.bank_name);
            }
        }

        public final class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                ArrayList<BankItem> found = new ArrayList<>();
                for (BankItem item : allItems) {
                    if (item.bank != null && item.bank.toLowerCase().contains(query)) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                displayedItems = (ArrayList<BankItem>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
