/*
 * Lists the user's saved bank accounts for wallet-to-bank redemption and runs the flows around
 * them: adding or updating a bank with OTP confirmation, redeeming to a distributor wallet,
 * reactivating a bank and uploading a bank document. Most actions fill a HashMap with a "type"
 * value and session fields from PrefsStore, post it through ApiService and branch on the
 * response's "Action", where "5" resets and restarts the app. Popups, dialogs and helper listeners
 * share state through public fields such as message, the edit texts and the popup windows.
 * onCreate must run first, as it creates sessionStore, mediaPicker, appHelper and the reusable OTP
 * sheet.
 */
package com.ixdenia.wallettobank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.v4.media.ServiceCallSteps;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.BankAccountAdapter;
import app.ui3.HtmlPairAdapter;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.api.SubmitCallback;

import app.bankdetails.callbacks.AddBankClickListener;
import app.bankdetails.callbacks.AddBankRedeemClickListener;
import app.bankdetails.callbacks.BackKeyBlocker;
import app.bankdetails.callbacks.BankDetailsCallback;
import app.bankdetails.callbacks.BankListCallback;
import app.bankdetails.callbacks.CircleListCallback;
import app.bankdetails.callbacks.DismissAndRetryListener;
import app.bankdetails.callbacks.DismissClickListener;
import app.bankdetails.callbacks.DismissDialogListener;
import app.bankdetails.callbacks.DismissListener;
import app.bankdetails.callbacks.DismissOptionsListener;
import app.bankdetails.callbacks.DismissReceiptListener;
import app.bankdetails.callbacks.KycCallback;
import app.bankdetails.callbacks.OtpCountDownTimer;
import app.bankdetails.callbacks.PopupDismissListener;
import app.bankdetails.callbacks.RedeemRequestClickListener;
import app.bankdetails.callbacks.SafeDismissListener;
import app.bankdetails.callbacks.ScrollFabListener;
import app.bankdetails.callbacks.ShowDetailsClickListener;
import app.bankdetails.callbacks.ShowOptionsClickListener;
import app.bankdetails.callbacks.StatusResponseCallback;

import androidx.core.view.DialogDismissListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.PickImageHelper2;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MyAccounts;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;
import com.ixdenia.model.ImageUtils;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.model.submenulist;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import app.listeners.AppUtils;
import core.SessionStore;

import app.dialog.ErrorDialog;

import graphics.DrawableUtils;

import helpers.DebugLog;
import helpers.PrefsHelper;

import imagepicker.EasyImagePicker;
import imagepicker.EasyImageCallback;

import sheets.SheetHelperBase;
import sheets.BottomSheetHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;

import listeners.DismissCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import mime.MultipartForm;

import upload.FilePart;
import mimecontent.TextPart;

import network.ApiCallback;
import network.ApiResponse2;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import app.permission.PermissionChecker;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

public class BankDetailsActivity extends AppCompatActivity implements EasyImagePicker.StateHandler {
    /**
     * Created in onCreate; supplies userid, token, roleid and the other session values for every
     * request, and receives the profile values that loadProfile copies in.
     */
    public PrefsStore sessionStore;
    /**
     * Appended to the "domain" pref value to form the address that both popup images load from.
     */
    public String domainPath;
    public String noteText;
    public String payLabel;
    /**
     * Last server or error text. showErrorDialog, showSuccessDialog, showActivateDialog,
     * showConfirmDialog and both KYC sheets display it, so it must be set before they are called.
     */
    public String message;
    /**
     * Raw JSON of the latest redeem, bank-list, profile or upload response.
     */
    public String responseJson;
    /**
     * List inside whichever confirm or result popup was inflated last; each of those two methods
     * reassigns it.
     */
    public RecyclerView recyclerView;
    /**
     * These edit texts point at the views of whichever add, update or distributor-redeem form was
     * shown most recently. sendRedeemRequest reads accountNotesEdit and refIdEdit, which the
     * distributor form assigns.
     */
    public Edittext_ipay accountNotesEdit;
    public Edittext_ipay accountNumberEdit;
    public Edittext_ipay bankNameEdit;
    public Edittext_ipay branchEdit;
    public Edittext_ipay cityEdit;
    public Edittext_ipay ifscEdit;
    public Edittext_ipay refIdEdit;
    public BottomSheetHelper sliderHelper;
    public HtmlPairAdapter listAdapter;
    public PopupWindow popupWindow;
    public Button_ipay cancelButton;
    public Button_ipay confirmButton;
    public Button payButton;
    public ErrorDialog errorDialog;
    /**
     * Compressed image or PDF file chosen through the direct-pick path of onActivityResult.
     */
    public File pendingFile;
    public EasyImagePicker mediaPicker;
    public ImageView playButton;
    /**
     * File part that UploadBankDocTask sends as "document"; it must be set before
     * showUploadConfirm starts the upload.
     */
    public FilePart uploadFile;
    public Toolbar toolbar;
    public BankAccountAdapter bankAdapter;
    /**
     * Action value of the latest add-bank response.
     */
    public String actionCode;
    public String responseText;
    public PopupWindow confirmPopup;
    public FontTextView noDataText;
    public DashboardHelper appHelper;
    /**
     * Bank id taken from the third comma-separated part of the update value; showActivateDialog
     * sends it as "uid".
     */
    public String selectedBankId;
    public String selectedBankName;
    public RecyclerView bankRecycler;
    public Menu menu;
    public FloatingActionButton fab;
    public RelativeLayout scannerView;
    /**
     * OTP sheet built once in onCreate and reshown by showOtpSheet.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Current OTP countdown. Every new start cancels the previous timer first, and onDestroy
     * cancels it, so at most one ticks.
     */
    public CountDownTimer otpTimer;
    public EditText otpField;
    public Button btnOtpConfirm;
    public Button btnResendOtp;
    public TextView otpWaitingText;
    public TextView otpErrorText;
    /**
     * Starts as the OTP sheet's content view; showKycErrorSheet replaces it with the KYC error
     * view.
     */
    public View otpSheetView;
    public FontBoldTextView kycTitleText;
    public Button_ipay redeemToDistButton;
    public PopupWindow branchPopup;
    public BranchAdapter branchAdapter;
    public FontTextView toolbarTitle;

    /**
     * Request code that MediaPickListener passes to requestPermissions.
     */
    public final int permissionRequestCode = 200;
    public ArrayList<BankItem> branchItems;
    public ArrayList<KeyValuePair> keyValueList;
    /**
     * Shared builder reused by showActivateDialog, so each call overwrites the message and buttons
     * on the same builder.
     */
    public AlertDialog.Builder alertBuilder;
    /**
     * Names compressed images by the current time to the second, so two compressions within the
     * same second write to the same file.
     */
    public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    /**
     * Picker state saved under "easy_image_state" in onSaveInstanceState, restored in onCreate,
     * and handed to EasyImagePicker through getImageState and setImageState.
     */
    public Bundle easyImageState = new Bundle();

    /**
     * Inflates the add-bank form into a full-screen, focusable PopupWindow, where width and height
     * of -1 are MATCH_PARENT. It stores the form's buttons and edit texts on the activity, where
     * the listeners wired at the end read them. Tapping the bank name field goes to
     * ShowDetailsClickListener, confirm goes to AddBankClickListener and cancel goes to
     * DismissReceiptListener.
     */
    public static void showAddBankPopup(BankDetailsActivity bankDetailsActivity) {
        View popupView = LayoutInflater.from(bankDetailsActivity).inflate(R.layout.addbanklayout, null);

        bankDetailsActivity.cancelButton = popupView.findViewById(R.id.btn_cancel);
        bankDetailsActivity.confirmButton = popupView.findViewById(R.id.btn_confirm);

        bankDetailsActivity.popupWindow = new PopupWindow(popupView, -1, -1, true);
        bankDetailsActivity.popupWindow.setTouchable(true);
        bankDetailsActivity.popupWindow.setOutsideTouchable(true);
        // The drawable wraps a null bitmap, so nothing is painted behind the form.
        bankDetailsActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable(bankDetailsActivity.getResources(), (Bitmap) null));
        bankDetailsActivity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        bankDetailsActivity.popupWindow.getContentView().setFocusableInTouchMode(true);
        bankDetailsActivity.popupWindow.getContentView().setFocusable(true);

        TextInputLayout marginLayout = popupView.findViewById(R.id.marginlayout);
        bankDetailsActivity.bankNameEdit = popupView.findViewById(R.id.banknameadd);
        bankDetailsActivity.accountNotesEdit = popupView.findViewById(R.id.accnnotesadd);
        bankDetailsActivity.accountNumberEdit = popupView.findViewById(R.id.accnumber);
        bankDetailsActivity.ifscEdit = popupView.findViewById(R.id.ifscvalue);
        bankDetailsActivity.branchEdit = popupView.findViewById(R.id.branchvalue);
        bankDetailsActivity.cityEdit = popupView.findViewById(R.id.cityvalue);

        // Gravity value 17 is CENTER. The listeners are attached after the window is already
        // showing.
        bankDetailsActivity.popupWindow.showAtLocation(popupView, 17, 0, 0);

        bankDetailsActivity.cancelButton.setOnClickListener(new DismissReceiptListener(bankDetailsActivity));
        bankDetailsActivity.bankNameEdit.setOnClickListener(new ShowDetailsClickListener(bankDetailsActivity));
        bankDetailsActivity.confirmButton.setOnClickListener(new AddBankClickListener(bankDetailsActivity));
    }

    /**
     * Sends "Redeem_Request_Confirm" with the session and location prefs, the "redeemvalue" pref
     * set by the distributor button, the amount from accountNotesEdit and ref_id from refIdEdit.
     * Both edit texts come from the distributor-redeem form, so that form must have been shown
     * first. On Action "1" it shows a success dialog, closes confirmPopup and opens the result
     * popup with the returned "data" pairs. "5" restarts the app, and any other value shows the
     * error dialog with the server message.
     */
    public final void sendRedeemRequest() {
        HashMap<String, String> hashMap = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
        hashMap.put("type", "Redeem_Request_Confirm");
        RequestParamSteps.putPrefAndValue(sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
        FormSteps.putPref(sessionStore, "token", hashMap, "token");
        FormSteps.putPref(sessionStore, "network1", hashMap, "network1");
        FormSteps.putPref(sessionStore, "network2", hashMap, "network2");
        FormSteps.putPref(sessionStore, "networktype", hashMap, "networktype");
        FormSteps.putPref(sessionStore, "latitude", hashMap, "latitude");
        RequestParamSteps.putPrefAndValue(sessionStore, "longitude", hashMap, "longitude", "uid", "");
        RequestParamSteps.putPrefAndValue(sessionStore, "redeemvalue", hashMap, "sub_type", "mode", "");
        RequestParamSteps.putFieldText(accountNotesEdit, hashMap, "amount");
        hashMap.put("ref_id", refIdEdit.getText().toString());
        // Retrofit delivers onResponse and onFailure on the main thread, so the callbacks can
        // touch views directly.
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseJson = "";
                    dataList = new ArrayList();
                    // The body arrives as a generic object; Gson turns it back into JSON text so
                    // that DashboardHelper and the JSON wrappers can read it.
                    String jsonString = RestClient.createGson().toJson(response.body());
                    responseJson = jsonString;
                    message = "";

                    String action = DashboardHelper.getJsonString("Action", jsonString);
                    DialogManager.getInstance().dismissInfo();
                    if (action.equals("1")) {
                        message = DashboardHelper.getJsonString("message", responseJson);
                        // The success dialog appears before the data is parsed, so a later parse
                        // error leaves it on screen with no result popup.
                        DialogManager.getInstance().showSuccess(BankDetailsActivity.this, message, "", "Ok", new DialogDismissListener());
                        // Each key of "data" becomes a one-entry map in dataList, while mapData
                        // ends up holding the whole object. For data {"a":"1","b":"2"}, dataList
                        // is [{a=1},{b=2}] and mapData is {a=1, b=2}.
                        JsonObjectWrapper jsonObject2 = new JsonObjectWrapper(responseJson).getJSONObject("data");
                        mapData = new HashMap();
                        for (int i = 0; i < jsonObject2.names().length(); i++) {
                            HashMap<String, String> map1 = new HashMap();
                            String key1 = jsonObject2.names().get(i).toString();
                            String value1 = jsonObject2.get(key1).toString();
                            mapData = (HashMap) RestClient.createGson().fromJson(jsonObject2.toString(), new ResponseMapTypeToken().getType());
                            map1.put(key1, value1);
                            dataList.add(map1);
                        }
                        // The confirm popup is closed before showResultPopup replaces confirmPopup
                        // with the result popup.
                        PopupWindow popupWindow2 = confirmPopup;
                        if (popupWindow2 != null) {
                            popupWindow2.dismiss();
                        }
                        listAdapter = new HtmlPairAdapter(DashboardHelper.appContext, mapData);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BankDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(listAdapter);
                        showResultPopup(mapData);
                        // payButton now refers to the result popup's button, so this replaces the
                        // payLabel text that showResultPopup just set.
                        payButton.setText("OK");
                        return;
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseJson);
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(message);
                        return;
                    } else {
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", responseJson);
                        showErrorDialog();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * One single-entry map for each key of the redeem response's "data" object.
     */
    public ArrayList<HashMap<String, String>> dataList;

    /**
     * One map per bank from the bank-list "data" array, displayed by BankAccountAdapter.
     */
    public ArrayList<HashMap<String, String>> banksList;
    /**
     * Whole redeem "data" object as a map, shown in the result popup.
     */
    public HashMap<String, String> mapData;

    /**
     * Entries from the "hints" array, saved under "modedata" by loadBankList.
     */
    public ArrayList<HashMap<String, String>> hintsList;

    /**
     * Entries from the "reedem_type" array, saved under the same key by loadBankList.
     */
    public ArrayList<HashMap<String, String>> redeemTypes;

    /**
     * Shows hashMap as label/value rows in a full-screen popup built from confirm_recharge_popup.
     * Two images load from the domain address, the pay button shows payLabel as HTML and the note
     * shows noteText. The mark-as-credit checkbox is hidden. Pay goes to DismissAndRetryListener
     * and cancel goes to DismissListener. The popup, list, buttons and adapter are stored in
     * fields, replacing any earlier references.
     */
    public final void showConfirmPopup(HashMap<String, String> hashMap, String str) {
        new HashMap();
        View inflate = LayoutInflater.from(DashboardHelper.appContext).inflate(R.layout.confirm_recharge_popup, null);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        ImageView imageView = inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = inflate.findViewById(R.id.expandedImage);
        TextView textView = (FontTextView) inflate.findViewById(R.id.note);
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button_ipay) inflate.findViewById(R.id.btn_cancel);

        ((CheckBox) inflate.findViewById(R.id.markascredit)).setVisibility(View.GONE);

        HtmlPairAdapter htmlPairAdapter = new HtmlPairAdapter(DashboardHelper.appContext, hashMap);
        listAdapter = htmlPairAdapter;

        // One sheet helper loads both images. Its imageView is set, then prepare and load run,
        // first for the provider icon and again for the expanded image.
        BottomSheetHelper bottomSheetHelperH = ScreenSteps.showListAndMakeSheetHelper(recyclerView, htmlPairAdapter, inflate);
        sliderHelper = bottomSheetHelperH;
        bottomSheetHelperH.imageView = imageView;
        bottomSheetHelperH.prepare();

        StringBuilder sb = new StringBuilder();
        // The URL is the "domain" pref value followed by domainPath; a pref of "A/" and a
        // domainPath of "b.png" give "A/b.png".
        DebugLog.appendPref(sessionStore, "domain", sb);
        sb.append(domainPath);
        bottomSheetHelperH.load(sb.toString());

        SheetHelperBase bottomSheetHelperI = sliderHelper;
        bottomSheetHelperI.imageView = imageView2;
        bottomSheetHelperI.prepare();

        StringBuilder sb2 = new StringBuilder();
        DebugLog.appendPref(sessionStore, "domain", sb2);
        sb2.append(domainPath);
        bottomSheetHelperI.load(sb2.toString());

        // payLabel is parsed as HTML, so it can carry markup for the button text.
        payButton.setText(Html.fromHtml(payLabel));
        textView.setText(noteText);

        PopupWindow popupWindow2 = new PopupWindow(inflate, -1, -1, true);
        confirmPopup = popupWindow2;
        popupWindow2.setTouchable(true);
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable(DashboardHelper.appContext.getResources(), (Bitmap) null));
        confirmPopup.getContentView().setFocusableInTouchMode(true);
        confirmPopup.getContentView().setFocusable(true);
        // Gravity 17 centres the popup; payButton only supplies the window token.
        confirmPopup.showAtLocation(payButton, 17, 0, 0);
        payButton.setOnClickListener(new DismissAndRetryListener(this));
        cancelButton.setOnClickListener(new DismissListener(this));
    }

    /**
     * Uses the same layout and content as showConfirmPopup, here for the redeem result. Only the
     * button wiring differs: SafeDismissListener on pay and DismissDialogListener on cancel. It
     * replaces confirmPopup, recyclerView, payButton and cancelButton with the result popup's
     * views.
     */
    public final void showResultPopup(HashMap<String, String> hashMap) {
        new HashMap();
        View inflate = LayoutInflater.from(DashboardHelper.appContext).inflate(R.layout.confirm_recharge_popup, null);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        ImageView imageView = inflate.findViewById(R.id.ic_service_provider);
        ImageView imageView2 = inflate.findViewById(R.id.expandedImage);
        TextView textView = (FontTextView) inflate.findViewById(R.id.note);
        payButton = (Button) inflate.findViewById(R.id.btn_pay);
        cancelButton = (Button_ipay) inflate.findViewById(R.id.btn_cancel);

        ((CheckBox) inflate.findViewById(R.id.markascredit)).setVisibility(View.GONE);

        HtmlPairAdapter htmlPairAdapter = new HtmlPairAdapter(DashboardHelper.appContext, hashMap);
        listAdapter = htmlPairAdapter;

        BottomSheetHelper bottomSheetHelperH = ScreenSteps.showListAndMakeSheetHelper(recyclerView, htmlPairAdapter, inflate);
        sliderHelper = bottomSheetHelperH;
        bottomSheetHelperH.imageView = imageView;
        bottomSheetHelperH.prepare();

        StringBuilder sb = new StringBuilder();
        DebugLog.appendPref(sessionStore, "domain", sb);
        sb.append(domainPath);
        bottomSheetHelperH.load(sb.toString());

        SheetHelperBase bottomSheetHelperI = sliderHelper;
        bottomSheetHelperI.imageView = imageView2;
        bottomSheetHelperI.prepare();

        StringBuilder sb2 = new StringBuilder();
        DebugLog.appendPref(sessionStore, "domain", sb2);
        sb2.append(domainPath);
        bottomSheetHelperI.load(sb2.toString());

        payButton.setText(Html.fromHtml(payLabel));
        textView.setText(noteText);

        PopupWindow popupWindow2 = new PopupWindow(inflate, -1, -1, true);
        confirmPopup = popupWindow2;
        popupWindow2.setTouchable(true);
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable(DashboardHelper.appContext.getResources(), (Bitmap) null));
        confirmPopup.getContentView().setFocusableInTouchMode(true);
        confirmPopup.getContentView().setFocusable(true);
        confirmPopup.showAtLocation(payButton, 17, 0, 0);
        payButton.setOnClickListener(new SafeDismissListener(this));
        cancelButton.setOnClickListener(new DismissDialogListener(this));
    }

    /**
     * Writes a downsampled JPEG copy of the image at path str into an "ImageCompressor" folder in
     * the cache and returns the new file. A null context throws NullPointerException, and write
     * errors surface as IOException; the callers in onActivityResult catch both.
     */
    public final File compressImage(Context context, String str) throws IOException {
        File file;
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }

        // getExternalCacheDir returns null when shared storage isn't available, which is when the
        // internal cache directory is used instead.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            file = context.getCacheDir();
        } else {
            file = externalCacheDir;
        }

        String str2 = file.getAbsolutePath() + "/ImageCompressor";
        File file2 = new File(str2);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        // Double the sample size while both halved dimensions stay at least 300 px
        int i = 1;
        // For a 2000 x 1500 image: at factor 1 the halves 1000 and 750 pass, so the factor becomes
        // 2. At 2 the halves 500 and 375 pass, so it becomes 4. At 4 the half width of 250 is
        // under 300, so decoding uses 4 and gives 500 x 375. Any side under 600 keeps the factor
        // at 1.
        while (true) {
            int i2 = options.outWidth / i;
            int i3 = 300;
            if (i2 / 2 < i3 || (options.outHeight / i) / 2 < i3) {
                break;
            }
            i *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // The loop's power-of-two factor shrinks each side by that amount during the real decode.
        options2.inSampleSize = i;
        Bitmap bitmap = BitmapFactory.decodeFile(str, options2);
        // The file name comes from fileDateFormat, so the name depends only on the current second.
        File file3 = new File(file2, fileDateFormat.format(new Date()) + ".jpg");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Encodes at JPEG quality 80 into memory, then writes all the bytes to the new file at
        // once.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        FileOutputStream fileOutputStream = new FileOutputStream(file3);
        fileOutputStream.write(outputStream.toByteArray());
        fileOutputStream.flush();
        fileOutputStream.close();
        return file3;
    }

    /**
     * Opens a full-screen search popup over the bank items held in app.listeners.SessionStore,
     * which is a different class from the imported core.SessionStore. With a null or empty list it
     * returns without showing anything. Rows come from BranchAdapter, typed text goes to
     * BankFilterWatcher, and picking a row reaches BranchSelectListener, which closes the popup
     * and fills bankNameEdit.
     */
    public final void showBranchSearchPopup() {
        if (app.listeners.SessionStore.getInstance().bankItems == null || app.listeners.SessionStore.getInstance().bankItems.size() <= 0) {
            return;
        }
        // BranchSelectListener is an inner class of this activity, so the picked values land in
        // this activity's fields.
        branchAdapter = new BranchAdapter(app.listeners.SessionStore.getInstance().bankItems, this, new BranchSelectListener());

        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        View inflate = getLayoutInflater().inflate(R.layout.search_bank_branch, null);
        ImageView imgBack = inflate.findViewById(R.id.img_back);
        EditText edtSearch = inflate.findViewById(R.id.search_bank_branch);
        RecyclerView recycleView = inflate.findViewById(R.id.recycleView);
        recycleView.setAdapter(branchAdapter);
        PopupWindow popupWindow = new PopupWindow(inflate, -1, -1, true);
        branchPopup = popupWindow;
        popupWindow.setTouchable(true);
        branchPopup.setOutsideTouchable(true);
        branchPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        branchPopup.setAnimationStyle(R.style.PopupAnimation);
        branchPopup.getContentView().setFocusableInTouchMode(true);
        branchPopup.getContentView().setFocusable(true);
        // Key events on the content view go to BackKeyBlocker. The back-arrow image closes the
        // popup through PopupDismissListener.
        branchPopup.getContentView().setOnKeyListener(new BackKeyBlocker());
        branchPopup.showAtLocation(edtSearch, 17, 0, 0);
        imgBack.setOnClickListener(new PopupDismissListener(this));
        edtSearch.addTextChangedListener(new BankFilterWatcher(this));
    }

    /**
     * Shows a bottom sheet with the current message, offering a KYC update now or later, and
     * clears the shared personalSettingsFlag. Update reads "page" from jSONObject. "normalkyc"
     * opens MyAccounts with type "KYC Details" after clearing the "picsupload" pref. Any other
     * value opens RequestApprovalActivity after setting "titletext". If "page" can't be read, the
     * sheet closes and nothing is started.
     */
    public final void showKycUpdateSheet(Activity activity, JsonObjectWrapper jSONObject) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_update_kyc, null);
        TextView textView = inflate.findViewById(R.id.info_head);
        Button button = inflate.findViewById(R.id.btn_update);
        Button button2 = inflate.findViewById(R.id.btn_later);
        bottomSheetDialog.setContentView(inflate);
        textView.setText(message);
        textView.setTextSize(14.0f);
        // Neither outside touches nor back can close this sheet, so one of its two buttons must be
        // used.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        // This is core.SessionStore, not the app.listeners class used by showBranchSearchPopup.
        SessionStore.getInstance().personalSettingsFlag = "";
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          bottomSheetDialog.dismiss();
                                          boolean jSONObject2;
                                          try {
                                              // A missing "page" key ends the click handler after
                                              // the sheet has already closed.
                                              jSONObject2 = jSONObject.getString("page").equals("normalkyc");
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                              return;
                                          }
                                          try {
                                              Intent it;
                                              if (jSONObject2) {
                                                  sessionStore.putText("picsupload", "");
                                                  Intent intent = new Intent(BankDetailsActivity.this, MyAccounts.class);
                                                  it = intent;
                                                  it.putExtra("type", "KYC Details");
                                              } else {
                                                  sessionStore.putText("titletext", "Request Approval");
                                                  Intent intent2 = new Intent(BankDetailsActivity.this, RequestApprovalActivity.class);
                                                  it = intent2;
                                                  it.putExtra("click_action", "ssss");
                                              }
                                              BankDetailsActivity.this.startActivity(it);
                                          } catch (Exception e2) {
                                              e2.printStackTrace();
                                          }
                                      }
                                  }
        );
        bottomSheetDialog.show();
    }

    /**
     * Sends "Add_Bank_Confimed" with the session and location prefs and acts on the Action value:
     * "1" opens the OTP sheet, "5" restarts the app and "0" shows the error dialog. Any other
     * value only dismisses the wait dialog. A network failure shows the throwable's text in the
     * error dialog. The OTP resend button and the OK button of showConfirmDialog both call this
     * method.
     */
    public final void submitAddBank() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Add_Bank_Confimed");
        hashMap.put("admin_id", "10001");
        RequestParamSteps.putPrefAndValue(sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
        FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
        FormSteps.putPref(sessionStore, "token", hashMap, "token");
        FormSteps.putPref(sessionStore, "network1", hashMap, "network1");
        FormSteps.putPref(sessionStore, "network2", hashMap, "network2");
        FormSteps.putPref(sessionStore, "networktype", hashMap, "networktype");
        FormSteps.putPref(sessionStore, "latitude", hashMap, "latitude");
        // The chained helper adds the longitude pref and returns the ApiService used for this
        // call.
        RequestSteps.putPrefAndCreate(sessionStore, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    actionCode = "";
                    responseText = "";
                    String jsonString = RestClient.createGson().toJson(response.body());
                    responseText = jsonString;
                    new ArrayList<>();

                    DialogManager.getInstance().dismissInfo();
                    // Action is read through JsonObjectWrapper, and message through
                    // DashboardHelper, both from the re-serialised body.
                    actionCode = new JsonObjectWrapper(jsonString).getString("Action");
                    message = DashboardHelper.getJsonString("message", responseText);
                    if (actionCode.equals("1")) {
                        // bottomSheet is the OTP sheet built in onCreate.
                        showOtpSheet(bottomSheet);
                    } else if (actionCode.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseText);
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (actionCode.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseText);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable th) {
                message = th.toString();
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    /**
     * Resets the OTP sheet for a new attempt. It empties the field, hides the error text and the
     * resend button, shows the waiting text and the sheet, and starts a fresh OtpCountDownTimer.
     * The previous timer is cancelled first, so two countdowns never run at once. A null sheet is
     * skipped, but the timer still starts.
     */
    public final void showOtpSheet(BottomSheetDialog bottomSheetDialog) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        otpErrorText.setVisibility(View.GONE);
        CountDownTimer countDownTimer = otpTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btnResendOtp.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
        otpTimer = new OtpCountDownTimer(this).start();
    }

    /**
     * Fetches "Redeem_Banks_List" and rebuilds the bank list. Each "data" entry becomes a map in
     * banksList, the "reedem_type" and "hints" entries are saved through
     * DashboardHelper.saveListForKey, and a new BankAccountAdapter with MediaPickListener replaces
     * the old one. A missing or empty "data" array hides the list, shows the no-data text and
     * saves neither list. The wait dialog is dismissed on success, on a caught exception and on
     * failure.
     */
    public final void loadBankList() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Redeem_Banks_List");
        hashMap.put("admin_id", "10001");
        FormSteps.putPref(sessionStore, "token", hashMap, "token");
        // appversion is sent as the fixed string "2.8.9", and appversioncode comes from
        // DashboardHelper.requestCode.
        RequestParamSteps.putPrefAndValue(sessionStore, "userid", hashMap, "userid", "appversion", "2.8.9");
        FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(sessionStore, "network1", hashMap, "network1");
        FormSteps.putPref(sessionStore, "network2", hashMap, "network2");
        RequestSteps.putPrefAndCreate(sessionStore, "networktype", hashMap, "networktype", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseJson = "";
                    responseJson = RestClient.createGson().toJson(response.body());
                    banksList = new ArrayList();
                    hintsList = new ArrayList();
                    redeemTypes = new ArrayList();

                    // The bank entries are read from the "data" array of the re-serialised body.
                    JsonArrayWrapper jSONArray = DashboardHelper.getJsonArrayFromString("data", responseJson);
                    if (jSONArray != null && jSONArray.length() > 0) {
                        bankRecycler.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                        new HashMap();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JsonObjectWrapper objectAt = DashboardHelper.getJsonObjectAt(jSONArray, i);
                            HashMap<String, String> map = (HashMap) RestClient.createGson().fromJson(objectAt.toString(), new BanksMapTypeToken().getType());
                            banksList.add(map);
                        }

                        // The key is spelled "reedem_type" as in the response. When it is absent,
                        // redeemTypes stays empty and that empty list is still saved below,
                        // replacing whatever was stored before.
                        if (new JsonObjectWrapper(responseJson).has("reedem_type")) {
                            JsonArrayWrapper jsonArray2 = DashboardHelper.getJsonArrayFromString("reedem_type", responseJson);
                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                new HashMap<>();
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JsonObjectWrapper objectAt = DashboardHelper.getJsonObjectAt(jsonArray2, i);
                                    HashMap<String, String> m = (HashMap) RestClient.createGson().fromJson(objectAt.toString(), new RedeemTypeMapToken().getType());
                                    redeemTypes.add(m);
                                }
                            }
                        }
                        appHelper.getClass();
                        DashboardHelper.saveListForKey(redeemTypes, "reedem_type", BankDetailsActivity.this);

                        // Without hints, the empty hintsList is saved under "modedata" in the same
                        // way.
                        JsonArrayWrapper hintsArray = DashboardHelper.getJsonArrayFromString("hints", responseJson);
                        if (hintsArray != null && hintsArray.length() > 0) {
                            bankRecycler.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.GONE);
                            new HashMap<>();
                            for (int i = 0; i < hintsArray.length(); i++) {
                                JsonObjectWrapper objectAt = DashboardHelper.getJsonObjectAt(hintsArray, i);
                                HashMap<String, String> m = (HashMap) RestClient.createGson().fromJson(objectAt.toString(), new HintsMapTypeToken().getType());
                                hintsList.add(m);
                            }
                        }
                        appHelper.getClass();
                        DashboardHelper.saveListForKey(hintsList, "modedata", BankDetailsActivity.this);

                        // The options-menu search filters whichever adapter is installed here.
                        BankAccountAdapter bankAccountAdapterI = new BankAccountAdapter(BankDetailsActivity.this, new MediaPickListener(), banksList);
                        bankAdapter = bankAccountAdapterI;
                        bankRecycler.setAdapter(bankAccountAdapterI);
                        bankAdapter.notifyDataSetChanged();
                    } else {
                        bankRecycler.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                    // Reached only when parsing succeeded; the catch below dismisses the dialog as
                    // well.
                    DialogManager.getInstance().dismissInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.getInstance().dismissInfo();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    /**
     * Fetches "myprofile", copies the returned user data into sessionStore and the personal
     * settings into core.SessionStore, then opens MyAccounts. deviceid comes from
     * DashboardHelper.pendingMessage, or "" when that is null. The request goes through
     * createApiInterfaceWithRetry, and onError ignores failures.
     */
    public final void loadProfile() {
        HashMap<String, String> hashMap = DebugLog.mapOf("type", "myprofile", "admin_id", "10001");
        FormSteps.putPref(sessionStore, "userid", hashMap, "userid");
        String str = DashboardHelper.pendingMessage;
        if (str == null) {
            str = "";
        }
        hashMap.put("deviceid", str);
        FormSteps.putPref(sessionStore, "parent", hashMap, "parent");
        FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
        sessionStore.getClass();
        // token is read through the static PrefsStore.getText rather than through the sessionStore
        // instance.
        hashMap.put("token", PrefsStore.getText("token"));
        hashMap.put("eDevice", "ANDROID");
        RestClient.createApiInterfaceWithRetry().getResponse(hashMap).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> apiResponse2) {
                try {
                    responseJson = RestClient.createGson().toJson(apiResponse2.body);
                    DialogManager.getInstance().dismissInfo();
                    // An object response is checked for an error Action first: "0" shows the
                    // message and "5" restarts the app. An object with any other Action, or with
                    // none, falls through to the array parsing below.
                    if (new JsonParser(responseJson).nextValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseJson);
                        if (jsonObjectWrapper.has("Action")) {
                            String h = jsonObjectWrapper.getString("Action");
                            if (h.equals("0")) {
                                message = jsonObjectWrapper.getString("message");
                                showErrorDialog();
                                return;
                            }
                            if (h.equals("5")) {
                                message = jsonObjectWrapper.getString("message");
                                new DashboardHelper(getApplicationContext());
                                DashboardHelper.resetAndRestartApp(message);
                                return;
                            }
                        }
                    }

                    // Each of the three passes below parses responseJson as an array again. The
                    // first two run in their own try blocks, so a failure in one doesn't stop the
                    // next; a failure in the third skips opening MyAccounts.
                    JsonArrayWrapper jSONArray = null;
                    try {
                        jSONArray = new JsonArrayWrapper(responseJson);
                        // Every "user_data" entry of every element is written to prefs under the
                        // same key names, so with several entries the last entry's values remain.
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JsonArrayWrapper jSONArray3 = jSONArray.getJSONObject(i2).getJSONArray("user_data");
                            for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                                JsonObjectWrapper jSONObject = jSONArray3.getJSONObject(i3);
                                sessionStore.putText("alter_mobile", jSONObject.getString("alter_mobile"));
                                sessionStore.putText("logo", jSONObject.getString("logo"));
                                sessionStore.putText("dob", jSONObject.getString("dob"));
                                sessionStore.putText("email", jSONObject.getString("email"));
                                sessionStore.putText("address", jSONObject.getString("address"));
                                sessionStore.putText("city", jSONObject.getString("city"));
                                sessionStore.putText("state", jSONObject.getString("state"));
                                sessionStore.putText("gps_location", jSONObject.getString("gps_location"));
                                sessionStore.putText("shop_name", jSONObject.getString("shop_name"));
                                sessionStore.putText("GSTIN", jSONObject.getString("GSTIN"));
                                sessionStore.putText("pan_upload", jSONObject.getString("pan_upload"));
                                sessionStore.putText("pan_number", jSONObject.getString("pan_number"));
                                sessionStore.putText("aadhaar_number", jSONObject.getString("aadhaar_number"));
                                sessionStore.putText("aadhaar_upload", jSONObject.getString("aadhaar_upload"));
                                sessionStore.putText("otherdoc_upload", jSONObject.getString("otherdoc_upload"));
                                sessionStore.putText("business_address", jSONObject.getString("business_address"));
                                sessionStore.putText("business_city", jSONObject.getString("business_city"));
                                sessionStore.putText("business_state", jSONObject.getString("business_state"));
                                sessionStore.putText("business_pincode", jSONObject.getString("business_pincode"));
                                sessionStore.putText("pan_status", jSONObject.getString("pan_status"));
                                sessionStore.putText("aadhaar_status", jSONObject.getString("aadhaar_status"));
                                sessionStore.putText("otherdoc_status", jSONObject.getString("otherdoc_status"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        JsonArrayWrapper parentObject = new JsonArrayWrapper(responseJson);
                        for (int j = 0; j < parentObject.length(); j++) {
                            JsonArrayWrapper internalUserDetails = jSONArray.getJSONObject(j).getJSONArray("user_details");
                            for (int k = 0; k < internalUserDetails.length(); k++) {
                                JsonObjectWrapper detailNode = internalUserDetails.getJSONObject(k);
                                sessionStore.putText("admin_id", detailNode.getString("admin_id"));
                                sessionStore.putText("name", detailNode.getString("name"));
                                sessionStore.putText("mobile", detailNode.getString("mobile"));
                                sessionStore.putText("zone", detailNode.getString("zone"));
                                sessionStore.putText("two_factor", detailNode.getString("two_factor"));
                                sessionStore.putText("multi_session", detailNode.getString("multi_session"));
                                sessionStore.putText("pkg_status", detailNode.getString("pkg_status"));
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    JsonArrayWrapper jSONArray4 = new JsonArrayWrapper(responseJson);
                    int i4 = 0;
                    while (true) {
                        int i5 = i4;
                        if (i5 >= jSONArray4.length()) {
                            // MyAccounts opens once the loop has passed every element without an
                            // exception.
                            startActivity(new Intent(BankDetailsActivity.this, MyAccounts.class));
                            return;
                        }
                        JsonObjectWrapper d = jSONArray4.getJSONObject(i5);
                        // The flag is set for each element, so the last element decides it. With
                        // two elements where only the first has "personal_settings", the flag ends
                        // as "false" while personalSettings still holds the first element's
                        // object.
                        if (d.has("personal_settings")) {
                            JsonObjectWrapper f = d.getJSONObject("personal_settings");
                            SessionStore.getInstance().personalSettings = f;
                            SessionStore.getInstance().personalSettingsFlag = "true";
                        } else {
                            SessionStore.getInstance().personalSettingsFlag = "false";
                        }
                        i4 = i5 + 1;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable th) {
            }
        });
    }

    /**
     * Binds the layout and wires the distributor-redeem, OTP, FAB, tutorial and toolbar actions.
     * It also configures the media picker and builds the reusable OTP sheet. Then it loads data:
     * when the launch extras hold a non-empty "click_action" it sends "bank_details" with
     * BankListCallback, and otherwise it calls loadBankList.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walletbankdetails);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        alertBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        redeemToDistButton = (Button_ipay) findViewById(R.id.redeemtodis);
        // Redeem to distributor: clears "modevalue", sets "redeemvalue" to "distributor" for
        // sendRedeemRequest, and shows a full-screen form whose amount and reference fields become
        // accountNotesEdit and refIdEdit. Confirm goes to RedeemRequestClickListener and cancel
        // goes to DismissClickListener.
        redeemToDistButton.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      sessionStore.putText("modevalue", "");
                                                      sessionStore.putText("redeemvalue", "distributor");
                                                      LayoutInflater from = LayoutInflater.from(DashboardHelper.appContext);
                                                      View inflate = from.inflate(R.layout.redeemtodistributor, null);
                                                      TextView textView = (FontTextView) inflate.findViewById(R.id.notehint);
                                                      TextView textView2 = (FontTextView) inflate.findViewById(R.id.stockreqtitle);
                                                      textView.setVisibility(View.GONE);
                                                      textView2.setText("Redeem to Distributor Wallet");
                                                      ((TextView) inflate.findViewById(R.id.hintsdata)).setVisibility(View.GONE);
                                                      final TextView textView3 = (FontTextView) inflate.findViewById(R.id.redeemaccno);
                                                      TextView textView4 = (FontTextView) inflate.findViewById(R.id.redeemaccnumber);
                                                      TextInputLayout textInputLayoutH = (TextInputLayout) inflate.findViewById(R.id.modelayout);
                                                      TextInputLayout inputLayout = (TextInputLayout) inflate.findViewById(R.id.typelayout);
                                                      TextView textH = (Edittext_ipay) inflate.findViewById(R.id.modeedit);
                                                      TextView textI = (Edittext_ipay) inflate.findViewById(R.id.typeedit);
                                                      // Both selector fields get a drop-down arrow drawn
                                                      // at their end.
                                                      textH.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
                                                      textI.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
                                                      FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.redeembalancevalue);
                                                      View button = (Button_ipay) inflate.findViewById(R.id.btn_cancel);
                                                      View button2 = (Button_ipay) inflate.findViewById(R.id.btn_confirm);
                                                      accountNotesEdit = (Edittext_ipay) inflate.findViewById(R.id.accnnotesadd);
                                                      refIdEdit = (Edittext_ipay) inflate.findViewById(R.id.accrefidvalue);
                                                      PopupWindow popupWindow2 = new PopupWindow(inflate, -1, -1, true);
                                                      popupWindow = popupWindow2;
                                                      popupWindow2.setTouchable(true);
                                                      popupWindow.setOutsideTouchable(true);
                                                      popupWindow.setBackgroundDrawable(new BitmapDrawable(DashboardHelper.appContext.getResources(), (Bitmap) null));
                                                      popupWindow.setAnimationStyle(R.style.PopupAnimation);
                                                      popupWindow.getContentView().setFocusableInTouchMode(true);
                                                      popupWindow.getContentView().setFocusable(true);
                                                      popupWindow.showAtLocation(inflate, 17, 0, 0);
                                                      button.setOnClickListener(new DismissClickListener(BankDetailsActivity.this));
                                                      button2.setOnClickListener(new RedeemRequestClickListener(BankDetailsActivity.this));
                                                  }
                                              }
        );

        // getParcelable returns null when the key is missing, which would replace the default
        // empty Bundle.
        if (savedInstanceState != null) {
            easyImageState = savedInstanceState.getParcelable("easy_image_state");
        }
        playButton = (ImageView) findViewById(R.id.playbutton);
        toolbarTitle.setText("Wallet to Bank");
        // Tapping the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           finish();
                                       }
                                   }
        );
        setSupportActionBar(toolbar);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        scannerView = (RelativeLayout) findViewById(R.id.rl_scanner_view);
        bankRecycler = (RecyclerView) findViewById(R.id.memberDetailsRecyclerView);
        // sessionStore is created after the distributor listener is attached; that listener only
        // reads it on a click, which comes after onCreate returns.
        sessionStore = new PrefsStore(this);
        // The picker allows several files, offers camera and documents, copies captures to the
        // public gallery, and keeps its state through this activity's StateHandler methods.
        EasyImagePicker.Builder ib = new EasyImagePicker.Builder(this);
        ib.chooserTitle = "Pick media";
        ib.allowMultiple = true;
        ib.setChooserType(ChooserType.CAMERA_AND_DOCUMENTS);
        ib.folderName = "EasyImage sample";
        ib.copyToPublicGallery = true;
        ib.stateHandler = this;
        mediaPicker = ib.build();
        appHelper = new DashboardHelper(this);
        // The OTP sheet is created once and reused. submitAddBank shows it through showOtpSheet,
        // and its views are kept in fields for the listeners below.
        bottomSheet = new BottomSheetDialog(this);
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.hide();
        bottomSheet.setContentView(otpSheetView);
        btnOtpConfirm = (Button) otpSheetView.findViewById(R.id.btn_confirm);
        btnResendOtp = (Button) otpSheetView.findViewById(R.id.resend_otp);
        otpField = (EditText) otpSheetView.findViewById(R.id.otp_field);
        otpWaitingText = (TextView) otpSheetView.findViewById(R.id.otp_waiting);
        otpErrorText = (TextView) otpSheetView.findViewById(R.id.error_msg);
        // The distributor-redeem button is hidden when the "parent" pref equals "10001" and shown
        // otherwise.
        if (PrefsHelper.prefEquals(sessionStore, "parent", "10001")) {
            redeemToDistButton.setVisibility(View.GONE);
        } else {
            redeemToDistButton.setVisibility(View.VISIBLE);
        }
        // OTP confirm: an empty field shows "Invalid OTP" and restarts the countdown without
        // sending anything. Otherwise "Add_Bank_OTP_Confimed" is sent with the entered OTP and the
        // session prefs, and BankDetailsCallback handles the reply.
        btnOtpConfirm.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 if (RowSteps.textLength(otpField) == 0) {
                                                     btnResendOtp.setVisibility(View.GONE);
                                                     otpWaitingText.setVisibility(View.VISIBLE);
                                                     otpErrorText.setVisibility(View.VISIBLE);
                                                     otpErrorText.setText("Invalid OTP");
                                                     CountDownTimer countDownTimer = otpTimer;
                                                     if (countDownTimer != null) {
                                                         countDownTimer.cancel();
                                                     }
                                                     otpWaitingText.setVisibility(View.VISIBLE);
                                                     otpTimer = new OtpCountDownTimer(BankDetailsActivity.this).start();
                                                     return;
                                                 }
                                                 DialogManager.getInstance().showInfo(BankDetailsActivity.this, "Please Wait", "While Processing");
                                                 HashMap<String, String> hashMap = new HashMap<>();
                                                 hashMap.put("type", "Add_Bank_OTP_Confimed");
                                                 hashMap.put("otp", otpField.getText().toString());
                                                 hashMap.put("admin_id", "10001");
                                                 RequestParamSteps.putPrefAndValue(sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
                                                 FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
                                                 FormSteps.putPref(sessionStore, "token", hashMap, "token");
                                                 FormSteps.putPref(sessionStore, "network1", hashMap, "network1");
                                                 FormSteps.putPref(sessionStore, "network2", hashMap, "network2");
                                                 FormSteps.putPref(sessionStore, "networktype", hashMap, "networktype");
                                                 FormSteps.putPref(sessionStore, "latitude", hashMap, "latitude");
                                                 RequestSteps.putPrefAndCreate(sessionStore, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new BankDetailsCallback(BankDetailsActivity.this));
                                             }
                                         }
        );
        // Resend repeats submitAddBank; on Action "1" that reopens the sheet and restarts the
        // timer.
        btnResendOtp.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                submitAddBank();
                                            }
                                        }
        );
        // The FAB sends "Check_User_Status", and KycCallback handles the reply.
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       DialogManager.getInstance().showInfo(BankDetailsActivity.this, "Please Wait", "While Processing");
                                       HashMap<String, String> hashMap = new HashMap<>();
                                       hashMap.put("type", "Check_User_Status");
                                       RequestParamSteps.putPrefAndValue(sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
                                       hashMap.put("admin_id", "10001");
                                       FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
                                       FormSteps.putPref(sessionStore, "token", hashMap, "token");
                                       FormSteps.putPref(sessionStore, "network1", hashMap, "network1");
                                       FormSteps.putPref(sessionStore, "network2", hashMap, "network2");
                                       FormSteps.putPref(sessionStore, "networktype", hashMap, "networktype");
                                       FormSteps.putPref(sessionStore, "latitude", hashMap, "latitude");
                                       RequestSteps.putPrefAndCreate(sessionStore, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new KycCallback(BankDetailsActivity.this));
                                   }
                               }
        );
        // The tutorial button is shown only when the saved tutorial list has entries.
        if (DashboardHelper.loadTutorialList() == null || DashboardHelper.loadTutorialList().size() <= 0) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }

        bankRecycler.addOnScrollListener(new ScrollFabListener(this));
        // With one tutorial, a "Video" entry plays through showVideoTutorial and any other type
        // opens through AppUtils.openSubmenuUrl. With several entries, or a null list, a tooltip
        // opens over scannerView.
        playButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              DashboardHelper dashboardHelper = appHelper;
                                              if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() <= 1) {
                                                  if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                                                      appHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                                                  } else {
                                                      AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), appHelper);
                                                  }
                                              } else {
                                                  appHelper.showTutorialTooltip(view, scannerView);
                                              }
                                          }
                                      }
        );
        // Extras without a "click_action" key end onCreate here, so neither bank_details nor
        // loadBankList is requested.
        if (getIntent().getExtras() != null) {
            if (!getIntent().getExtras().containsKey("click_action")) {
                return;
            }
            if (!getIntent().getExtras().get("click_action").equals("")) {
                // Uses the same session fields as loadBankList, with type "bank_details" and
                // BankListCallback handling the reply.
                final HashMap<String, String> params = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
                params.put("type", "bank_details");
                params.put("admin_id", "10001");
                FormSteps.putPref(sessionStore, "token", params, "token");
                RequestParamSteps.putPrefAndValue(sessionStore, "userid", params, "userid", "appversion", "2.8.9");
                FormSteps.putPref(sessionStore, "roleid", params, "roleid");
                params.put("appversioncode", DashboardHelper.requestCode);
                FormSteps.putPref(sessionStore, "network1", params, "network1");
                FormSteps.putPref(sessionStore, "network2", params, "network2");
                RequestSteps.putPrefAndCreate(sessionStore, "networktype", params, "networktype", ApiService.class).getResponse(params).enqueue(new BankListCallback(this));
                return;
            }
        }
        // With no extras, or an empty "click_action", the bank list is loaded.
        loadBankList();
    }

    /**
     * Walks the view tree depth first and paints every TextView white, since -1 is the ARGB value
     * 0xFFFFFFFF. Views that are neither TextViews nor ViewGroups are left unchanged.
     */
    public final void setTextColorWhite(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(-1);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setTextColorWhite(viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Asks for confirmation using the current message plus a question. On Yes it sends
     * "Redeem_Undelete_Bank" with uid set to selectedBankId, and StatusResponseCallback handles
     * the reply. No cancels the dialog, and the dialog can't be cancelled by back or an outside
     * touch.
     */
    public final void showActivateDialog() {
        alertBuilder.setMessage(message + "\nAre you Sure want to Active?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HashMap<String, String> hashMap = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
                hashMap.put("type", "Redeem_Undelete_Bank");
                RequestParamSteps.putPrefAndValue(sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
                hashMap.put("admin_id", "10001");
                FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
                FormSteps.putPref(sessionStore, "token", hashMap, "token");
                FormSteps.putPref(sessionStore, "network1", hashMap, "network1");
                FormSteps.putPref(sessionStore, "network2", hashMap, "network2");
                FormSteps.putPref(sessionStore, "networktype", hashMap, "networktype");
                FormSteps.putPref(sessionStore, "latitude", hashMap, "latitude");
                FormSteps.putPref(sessionStore, "longitude", hashMap, "longitude");
                // ServiceCallSteps adds uid and returns the service on which the request is made.
                ServiceCallSteps.putAndCreateService(hashMap, "uid", selectedBankId, ApiService.class).getResponse(hashMap).enqueue(new StatusResponseCallback(BankDetailsActivity.this));
            }
        }).setNegativeButton("No", new CancelOnClickListener());
        AlertDialog create = alertBuilder.create();
        create.setTitle("");
        create.show();
    }

    /**
     * Shows the KYC error sheet with message as the title. It replaces the otpSheetView field but
     * leaves bottomSheet as the OTP sheet.
     */
    public final void showKycErrorSheet() {
        // Unlike the KYC update sheet, this sheet closes on an outside touch or back.
        final BottomSheetDialog kycSheet = new BottomSheetDialog(this);
        otpSheetView = getLayoutInflater().inflate(R.layout.kycerror, null);
        kycTitleText = (FontBoldTextView) otpSheetView.findViewById(R.id.purchasecreditedittext);
        Button btnUpdate = (Button) otpSheetView.findViewById(R.id.btn_update);
        Button btnLater = (Button) otpSheetView.findViewById(R.id.btn_later);
        kycSheet.setContentView(otpSheetView);
        kycSheet.setCanceledOnTouchOutside(true);
        kycSheet.setCancelable(true);
        kycTitleText.setText(message);
        // Update sends "circle" with the session and location prefs. CircleListCallback handles
        // the reply while the sheet stays open.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             DialogManager.getInstance().showInfo(BankDetailsActivity.this, "Please Wait", "While Processing");
                                             HashMap<String, String> hashMap = new HashMap<>();
                                             hashMap.put("type", "circle");
                                             RequestParamSteps.putPrefAndValue(sessionStore, "userid", hashMap, "userid", "eDevice", "ANDROID");
                                             hashMap.put("admin_id", "10001");
                                             FormSteps.putPref(sessionStore, "roleid", hashMap, "roleid");
                                             RequestParamSteps.putPrefAndValue(sessionStore, "token", hashMap, "token", "appversion", "2.8.9");
                                             hashMap.put("appversioncode", DashboardHelper.requestCode);
                                             FormSteps.putPref(sessionStore, "latitude", hashMap, "latitude");
                                             RequestSteps.putPrefAndCreate(sessionStore, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new CircleListCallback(BankDetailsActivity.this));
                                         }
                                     }
        );
        btnLater.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            kycSheet.dismiss();
                                        }
                                    }
        );
        kycSheet.show();
    }

    /**
     * OK repeats the add-bank submission through submitAddBank; Cancel only closes the dialog.
     */
    public final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                submitAddBank();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), new DismissOnClickListener());
        builder.create().show();
    }

    /**
     * On OK, closes BankAccountAdapter's shared popup if it is showing, then starts
     * UploadBankDocTask, which sends uploadFile. Cancel only closes the dialog.
     */
    public final void showUploadConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle("");
        builder.setMessage("Are you sure you want to upload?");
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PopupWindow popupWindow2 = BankAccountAdapter.sharedPopup;
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    BankAccountAdapter.sharedPopup.dismiss();
                }
                // An AsyncTask instance can run only once, so a new task is created for every
                // upload.
                new UploadBankDocTask().execute();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), new DismissNegativeListener());
        builder.create().show();
    }

    /**
     * Builds a new ErrorDialog on each call, titled "Oops", with the current message and an OK
     * button that closes it.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(message);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Shows message in a success dialog; when it is dismissed, the warning dialog closes and the
     * bank list reloads.
     */
    public final void showSuccessDialog() {
        DialogManager.getInstance().showSuccess(this, message, "", "Ok", new RefreshCallback() {
            @Override
            public void onRefresh() {
                DialogManager.getInstance().dismissWarning();
                loadBankList();
            }
        });
    }

    /**
     * Passes every result to the media picker first, then handles the direct-pick request code on
     * its own. Each accepted file ends in showUploadConfirm, so nothing is sent until the user
     * agrees.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        mediaPicker.handleActivityResult(i, i2, intent, this, new EasyImageCallback() {
            @Override
            public void onCanceled() {
            }

            @Override
            public void onMediaFilesPicked(MediaFile[] mediaFileArr) {
                // Each file overwrites uploadFile, so with several picks only the last one is
                // uploaded. An empty array leaves uploadFile unchanged but still asks for
                // confirmation.
                for (MediaFile mediaFile : mediaFileArr) {
                    uploadFile = new FilePart(mediaFile.getFile());
                }
                showUploadConfirm();
            }

            @Override
            public void onImagePickerError(Throwable th) {
                th.printStackTrace();
            }
        });

        // Request code 159 with RESULT_OK (-1) enters this path. PDFs are uploaded as picked,
        // while other content is saved locally, compressed and then uploaded.
        if (i == 159 && i2 == -1) {
            Uri pickedImageUri = PickImageHelper2.getPickedImageUri(this, intent);
            // PDF detection is a substring test on the URI text for ".pdf" or ".PDF" only, so a
            // mixed-case ".Pdf" takes the image path.
            if (pickedImageUri.toString().contains(".pdf") || pickedImageUri.toString().contains(".PDF")) {
                String path = ImageUtils.getPath(this, pickedImageUri);
                pendingFile = new File(path);
                uploadFile = new FilePart(pendingFile);
                showUploadConfirm();
                return;
            } else if (pickedImageUri.toString().contains("content://provider.example")) {
                try {
                    // The content is first saved to a local path, because compressImage decodes
                    // from a file path.
                    String mediaFile1 = PickImageHelper2.saveImageFromUri(this, pickedImageUri);
                    pendingFile = compressImage(this, mediaFile1);
                    uploadFile = new FilePart(pendingFile);
                    showUploadConfirm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ImageUtils.getPath(getApplicationContext(), pickedImageUri);
                try {
                    String mediaFile2 = PickImageHelper2.saveImageFromUri(this, pickedImageUri);
                    File compressImage = compressImage(this, mediaFile2);
                    uploadFile = new FilePart(compressImage);
                    showUploadConfirm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflates the search menu, keeps it for onSearchRequested, and sets up the SearchView: not
     * iconified, full width, with white hint and text. Every text change and every submit filters
     * bankAdapter, and exceptions are only logged. Returning false leaves the SearchView's default
     * handling in place.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final boolean onCreateOptionsMenu(Menu menu2) {
        this.menu = menu2;
        getMenuInflater().inflate(R.menu.menu_search, menu2);
        // The string "search" is the value of Context.SEARCH_SERVICE.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        SearchView searchView = (SearchView) menu2.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // An unlimited maximum width lets the view fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                try {
                    bankAdapter.getFilter().filter(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    bankAdapter.getFilter().filter(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // The hint colour is set through HTML; this recursive walk also turns the typed text
        // white.
        setTextColorWhite(searchView);
        return true;
    }

    /**
     * Only the search item is consumed, and it toggles through onSearchRequested.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_filter_search) {
            return false;
        }
        onSearchRequested();
        return true;
    }

    /**
     * Saves the picker state so onCreate can hand it back to the picker after the activity is
     * recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("easy_image_state", easyImageState);
    }

    /**
     * Expands the search item when it is collapsed and collapses it when it is expanded. menu must
     * already have been set by onCreateOptionsMenu.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final boolean onSearchRequested() {
        MenuItem menuItemFindItem = menu.findItem(R.id.action_filter_search);
        if (menuItemFindItem.isActionViewExpanded()) {
            menuItemFindItem.collapseActionView();
        } else {
            menuItemFindItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    /**
     * EasyImagePicker.StateHandler methods: the picker reads and writes its state through
     * easyImageState.
     */
    @Override
    public final Bundle getImageState() {
        return easyImageState;
    }

    @Override
    public final void setImageState(Bundle bundle) {
        easyImageState = bundle;
    }

    /**
     * Receives the chosen branch item's values. It closes branchPopup, keeps the second argument
     * as selectedBankName and shows it in bankNameEdit, which must belong to the add or update
     * form.
     */
    public final class BranchSelectListener implements SubmitCallback {
        @Override
        public final void sendRequest(String str, String str2, String str3, String str4, String str5) {
            PopupWindow popupWindow = branchPopup;
            if (popupWindow != null || popupWindow.isShowing()) {
                branchPopup.dismiss();
            }
            selectedBankName = str2;
            bankNameEdit.setText(str2);
        }
    }

    /**
     * Receives BankAccountAdapter events, with str selecting the action. "image" stores str2 as
     * the "uidvalue1" pref, which UploadBankDocTask sends as uid, checks permissions and opens the
     * picker. "ok" and "pending" reload the bank list. Any other value is treated as bank data and
     * opens the update form filled from str through str5.
     */
    public final class MediaPickListener implements SubmitCallback {
        @Override
        public final void sendRequest(String str, String str2, String str3, String str4, String str5) {
            if (!str.equals("ok")) {
                if (str.equals("image")) {
                    sessionStore.putText("uidvalue1", str2);
                    // API 33 and above need the media and camera permissions, and API 23 to 32
                    // need storage and camera. Older versions open the chooser without any check.
                    // When permissions are requested, this call returns without opening the
                    // chooser.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            appHelper.getClass();
                            if (!DashboardHelper.hasAllPermissionsWithCamera()) {
                                requestPermissions(new String[]{
                                        android.Manifest.permission.READ_MEDIA_IMAGES,
                                        android.Manifest.permission.READ_MEDIA_VIDEO,
                                        android.Manifest.permission.READ_MEDIA_AUDIO,
                                        android.Manifest.permission.CAMERA
                                }, permissionRequestCode);
                                return;
                            }
                        } else {
                            int i = PermissionChecker.checkSelfPermission(BankDetailsActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            int i2 = PermissionChecker.checkSelfPermission(BankDetailsActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                            // A result of 0 from both checks counts as granted.
                            boolean valueOf_1 = i == 0 && i2 == 0;
                            if (!valueOf_1) {
                                requestPermissions(new String[]{
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA
                                }, permissionRequestCode);
                                return;
                            }
                        }
                    }
                    // With permissions in place, the chooser opens straight away.
                    mediaPicker.openChooser(BankDetailsActivity.this);
                    return;
                }
                if (!str.equals("pending")) {
                    View popupView = LayoutInflater.from(BankDetailsActivity.this).inflate(R.layout.addbanklayout, null);
                    cancelButton = popupView.findViewById(R.id.btn_cancel);
                    confirmButton = popupView.findViewById(R.id.btn_confirm);
                    popupWindow = new PopupWindow(popupView, -1, -1, true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    popupWindow.setAnimationStyle(R.style.PopupAnimation);
                    popupWindow.getContentView().setFocusableInTouchMode(true);
                    popupWindow.getContentView().setFocusable(true);
                    TextInputLayout marginLayout = popupView.findViewById(R.id.marginlayout);
                    bankNameEdit = popupView.findViewById(R.id.banknameadd);
                    accountNotesEdit = popupView.findViewById(R.id.accnnotesadd);
                    ((FontBoldTextView) popupView.findViewById(R.id.complaintIdLabel)).setText("Update Bank");
                    accountNumberEdit = popupView.findViewById(R.id.accnumber);
                    ifscEdit = popupView.findViewById(R.id.ifscvalue);
                    branchEdit = popupView.findViewById(R.id.branchvalue);
                    cityEdit = popupView.findViewById(R.id.cityvalue);
                    // str holds "bankName,ifsc,bankId"
                    String[] split = str.split(",");
                    // For "BankA,CODE1,42" the form shows BankA and the IFSC CODE1, and 42 becomes
                    // selectedBankId. A value with fewer than three parts throws
                    // ArrayIndexOutOfBoundsException.
                    selectedBankId = split[2];
                    bankNameEdit.setText(split[0]);
                    selectedBankName = split[0];
                    accountNotesEdit.setText(str2);
                    accountNumberEdit.setText(str3);
                    branchEdit.setText(str4);
                    cityEdit.setText(str5);
                    ifscEdit.setText(split[1]);
                    // The add-bank layout is relabelled for updating, and confirm goes to
                    // AddBankRedeemClickListener.
                    confirmButton.setText("Update");
                    popupWindow.showAtLocation(popupView, 17, 0, 0);
                    cancelButton.setOnClickListener(new DismissOptionsListener(BankDetailsActivity.this));
                    bankNameEdit.setOnClickListener(new ShowOptionsClickListener(BankDetailsActivity.this));
                    confirmButton.setOnClickListener(new AddBankRedeemClickListener(BankDetailsActivity.this));
                    return;
                }
            }
            loadBankList();
        }
    }

    /**
     * Lists BankItem rows for the branch search popup, with each row showing the item's bank
     * field. filteredBranches keeps the full source list and shownBranches holds the rows on
     * screen. Both start as the same list object, and filtering replaces only shownBranches.
     */
    public final class BranchAdapter extends RecyclerView.Adapter implements Filterable {
        public ArrayList<BankItem> filteredBranches;
        public ArrayList<BankItem> shownBranches;
        public final SubmitCallback branchSelectListener;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final BranchViewHolder branchViewHolder = (BranchViewHolder) viewHolder;
            final BankItem bankItem = shownBranches.get(i);
            branchViewHolder.cityNameText.setText(bankItem.bank);
            BankSubmitClickListener listener = new BankSubmitClickListener(this, bankItem);
            branchViewHolder.itemRoot.setOnClickListener(listener);
        }

        /**
         * Both lists start out as the passed list.
         */
        public BranchAdapter(ArrayList<BankItem> arrayList, BankDetailsActivity bankDetailsActivity, BranchSelectListener branchSelectListener) {
            this.filteredBranches = arrayList;
            this.shownBranches = arrayList;
            this.branchSelectListener = branchSelectListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row inflates bank_branch_list_item against the parent without attaching it.
            return new BranchViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.bank_branch_list_item, viewGroup, false));
        }

        /**
         * A new filter is made on each call, and all of them read and write this adapter's lists.
         */
        @Override
        public final Filter getFilter() {
            return new BranchFilter();
        }

        @Override
        public final int getItemCount() {
            // Counts the filtered rows on screen, not the full source.
            return shownBranches.size();
        }

        public final class BranchFilter extends Filter {
            /**
             * Matches case-insensitively on city or branch, not on the bank name each row shows; a
             * null or empty query returns the full list. The query "nor" keeps an item whose city
             * is "North" or whose branch is "Northgate". Lowercasing uses the default locale.
             */
            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList arrayList = new ArrayList();
                if (filteredBranches == null) {
                    filteredBranches = new ArrayList(shownBranches);
                }
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = filteredBranches.size();
                    filterResults.values = filteredBranches;
                } else {
                    String lowerCase = charSequence.toString().toLowerCase();
                    for (int i = 0; i < filteredBranches.size(); i++) {
                        String str = filteredBranches.get(i).city;
                        String str2 = filteredBranches.get(i).branch;
                        if (str.toLowerCase().contains(lowerCase.toString()) || str2.toLowerCase().contains(lowerCase.toString())) {
                            arrayList.add(filteredBranches.get(i));
                        }
                    }
                    filterResults.count = arrayList.size();
                    filterResults.values = arrayList;
                }
                return filterResults;
            }

            /**
             * Filter calls publishResults on the UI thread, so the list can be swapped and redrawn
             * here.
             */
            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                shownBranches = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        }

        public final class BranchViewHolder extends RecyclerView.ViewHolder {
            public final View itemRoot;
            public final TextView cityNameText;

            public BranchViewHolder(View view) {
                super(view);
                itemRoot = view;
                cityNameText = view.findViewById(R.id.city_name);
            }
        }
    }

    /**
     * Uploads uploadFile as a multipart POST to RestClient.BASE_URL plus
     * "/webapi/webversion3.php/" with type "Redeem_Bank_Doc_Upload", the session prefs and uid
     * from "uidvalue1". doInBackground returns null, so the reply travels to onPostExecute in
     * responseBody. A wait dialog shows in onPreExecute and closes in onPostExecute.
     */
    public final class UploadBankDocTask extends AsyncTask<Void, Void, String> {
        public String responseBody;

        public UploadBankDocTask() {
            // Starts empty and stays empty if the request throws.
            responseBody = "";
        }

        @Override
        public final String doInBackground(Void... voids) {
            try {
                System.out.println("In Background...");
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String domainUrl = DashboardHelper.pendingUrl;
                    HttpPost httpPost = new HttpPost(RestClient.BASE_URL + "/webapi/webversion3.php/");
                    CompositeSslSocketFactory compositeSslSocketFactory = new CompositeSslSocketFactory();
                    BasicHttpParams httpParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
                    // Plain http is registered on port 80 and https on port 443 through
                    // CompositeSslSocketFactory, and the thread-safe connection manager carries
                    // both schemes.
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    schemeRegistry.register(new Scheme("https", compositeSslSocketFactory, 443));
                    HttpClient defaultHttpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, schemeRegistry), httpParams);
                    MultipartForm multipartEntity = new MultipartForm();
                    // The document part carries uploadFile, which must be set before the task
                    // starts.
                    multipartEntity.addPart("document", uploadFile);
                    multipartEntity.addPart("type", new TextPart("Redeem_Bank_Doc_Upload"));
                    multipartEntity.addPart("eDevice", new TextPart("ANDROID"));
                    multipartEntity.addPart("admin_id", new TextPart("10001"));
                    multipartEntity.addPart("token", new TextPart(sessionStore.getText("token")));
                    multipartEntity.addPart("userid", new TextPart(sessionStore.getText("userid")));
                    multipartEntity.addPart("admin_id", new TextPart("10001"));
                    multipartEntity.addPart("uid", new TextPart(sessionStore.getText("uidvalue1")));
                    multipartEntity.addPart("appversion", new TextPart("2.8.9"));
                    multipartEntity.addPart("appversioncode", new TextPart(DashboardHelper.requestCode));
                    multipartEntity.addPart("roleid", new TextPart(sessionStore.getText("roleid")));
                    httpPost.setEntity(multipartEntity);
                    try {
                        HttpResponse httpResponseExecute = defaultHttpClient.execute(httpPost);
                        // A null response stores a plain text message, not JSON.
                        responseBody = httpResponseExecute != null ? EntityUtils.toString(httpResponseExecute.getEntity()) : "Error Try Again Later";
                    } finally {
                        // The connection manager shuts down after every attempt, so each upload
                        // uses a new client.
                        defaultHttpClient.getConnectionManager().shutdown();
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread before doInBackground.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            DialogManager.getInstance().showInfo(BankDetailsActivity.this, "Please Wait", "While Processing");
        }

        /**
         * Action "1" shows the success dialog, whose dismissal reloads the bank list; any other
         * value shows the error dialog with the server message.
         */
        @Override
        public final void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                responseJson = responseBody;
                DialogManager.getInstance().dismissInfo();
                message = "";

                String action = DashboardHelper.getJsonString("Action", responseJson);
                if (action.equals("1")) {
                    message = DashboardHelper.getJsonString("message", responseJson);
                    showSuccessDialog();
                } else {
                    message = DashboardHelper.getJsonString("message", responseJson);
                    showErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the OTP countdown, which was built with a reference to this activity, so it doesn't
     * keep ticking after destruction.
     */
    @Override
    public final void onDestroy() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        super.onDestroy();
    }
}
