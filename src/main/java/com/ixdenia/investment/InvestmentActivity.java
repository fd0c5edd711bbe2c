/*
 * Drives an investment and credit screen: onCreate binds the summary cards, the list of the user's
 * investments and one shared OTP sheet, then either redraws them from values saved in default
 * shared preferences or asks the server for a fresh Investment_Credit summary. Each request is a
 * map of session values sent with Retrofit's enqueue, and the callbacks written here turn the
 * reply into JSON text in responseJson and branch on its Action or status to open bottom sheets,
 * full-screen popups or message dialogs. Server lists are saved to preferences and read back
 * before display. The fields bottomSheet, popupWindow, message and the row counters are shared
 * across flows, so each new sheet or popup replaces the one held before.
 */
package com.ixdenia.investment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.view.Gravity;

import androidx.activity.RequestFieldSteps;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.FieldTextSteps;
import androidx.lifecycle.FieldTextPutter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;

import com.fenchtose.tooltip.Tooltip;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Controls.FontBoldTextView;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.obvorio.StockNorms;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui3.HtmlPairAdapter;
import anim.TipAnimation;
import app.api.RefreshCallback;
import app.api.ApiService;
import callbacks.DialogCallback;
import androidx.core.content.ContextCompat;
import app.dialog.ErrorDialog;
import app.dialog.ErrorOkClickListener;
import app.investment.handlers.DismissListener;
import app.investment.handlers.SchemeSelectClickListener;
import app.investment.handlers.ProceedClickListener;
import app.investment.handlers.CreditTypeClickListener;
import app.investment.handlers.InvestmentAdapter2;
import app.investment.handlers.DismissInvestmentDialogListener;
import app.investment.handlers.SeperateOtpCountdownTimer;
import app.investment.handlers.OtpCountdownTimer2;
import app.investment.handlers.ConfirmInvestmentClickListener;
import app.investment.handlers.PayInstallmentListener;
import app.investment.handlers.CloseDropdownClickListener;
import app.investment.handlers.PurchaseResponseCallback;
import app.investment.handlers.InvestmentActionCallback2;
import app.investment.handlers.ReturnCreditClickListener;
import app.investment.handlers.SlotsLoadCallback;
import app.investment.handlers.ActionCheckCallback;
import app.investment.handlers.ActionResponseCallback;
import app.investment.handlers.InvestmentFetchCallback;
import app.investment.handlers.CancelRequestClickListener;
import app.investment.handlers.CreditLimitClickListener;
import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import app.investment.handlers.EmptyPicassoCallback2;
import sheets.SheetHelperBase;
import sheets.BottomSheetHelper;
import com.ixdenia.model.FormField;
import com.ixdenia.model.DetailItem;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import helpers.StringUtils;
import util.TextBuilders;
import com.google.gson.reflect.TypeToken;
import resources.DrawableUtils;
import state.AppState;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import util.ProgressDialogs;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvestmentActivity extends AppCompatActivity {
    /**
     * Running row number for the English terms list; the renderers set it back to 1 before drawing
     * (the grouped one also at each section) and add one per numbered row, so rows read 1., 2., 3.
     * in order.
     */
    public int englishSlotIndex;
    /**
     * Section headings for the grouped English list: each entry's key is written as a heading,
     * then compared with the key of every saved englishic item to pick the rows shown under it.
     */
    public ArrayList<DetailItem> englishSectionItems;
    /**
     * OTP field of the sheet built once in onCreate; the confirm button wired there tests its
     * length before anything is sent.
     */
    public EditText otpEditText;
    /**
     * The one countdown that may be running; each place here that starts a timer cancels the one
     * stored in this field first, so two never tick together.
     */
    public CountDownTimer otpCountDownTimer;
    public TextView otpWaitingView;
    public TextView errorMessageText;
    /**
     * Layouts of the terms popup; showTermsPopup and showNormsPopup reassign all of these from the
     * view they inflate, so the renderers draw into the popup built last.
     */
    public LinearLayout englishLayout;
    public LinearLayout tamilLayout;
    public LinearLayout whatsNewEnglishLayout;
    public LinearLayout whatsNewTamilLayout;
    public LinearLayout malayalamLayout;
    public LinearLayout malayalamLayoutParent;
    public LinearLayout headingLayout;
    /**
     * Section headings for the grouped Malayalam list, matched by key against the saved
     * malayalamic items the same way as the English ones.
     */
    public ArrayList<DetailItem> malayalamSectionItems;
    public int malayalamSlotIndex;
    /**
     * Section headings for the grouped Tamil list, used by showTamilNewsGrouped to match saved
     * tamilic items by key.
     */
    public ArrayList<DetailItem> tamilSectionItems;
    public int tamilSlotIndex;
    /**
     * Rows parsed from the last Stock_Norms reply and saved under englishic; the renderers read
     * that saved copy back, not this list.
     */
    public ArrayList<DetailItem> englishItems;
    public ArrayList<DetailItem> malayalamItems;
    public ArrayList<DetailItem> tamilItems;
    public static final int ZERO = 0;
    public TextView zeroText;
    public ImageView backButton;
    /**
     * Store of per-user values: request fields such as userid, token, roleid and location are read
     * from it, and the add-investment flow writes its choices into it so later requests can read
     * them back.
     */
    public PrefsStore session;
    public Toolbar toolbar;
    public LinearLayout calculateLayout;
    public LinearLayout addInvestmentLayout;
    public Button cancelButton;
    public Button payButton;
    public RecyclerView recyclerView;
    /**
     * The full-screen popup currently shown; the terms, norms and confirm screens each replace it,
     * and the close handlers read it at click time, so they dismiss whichever popup is current.
     */
    public PopupWindow popupWindow;
    /**
     * Helper built for the confirm popup; it receives the image views and loads the stored
     * icimages logo into them.
     */
    public BottomSheetHelper popupHelper;
    public ImageView creditLimitArrow;
    /**
     * Text of the latest response body as JSON, overwritten by each callback here before its
     * Action, status, message or arrays are read.
     */
    public String responseJson;
    public FloatingActionButton addFab;
    public LinearLayout creditOptionsLayout;
    public FontTextView toolbarTitle;
    public FontTextView balanceTitle;
    public RecyclerView investmentRecycler;
    public InvestmentAdapter2 investmentAdapter;
    public View bottomSheetView;
    public View otpSheetView;
    public EditText whatsappEditText;
    public Edittext_ipay mobileOtpField;
    public Edittext_ipay whatsappOtpField;
    /**
     * The bottom sheet currently shown. Each sheet builder stores its sheet here, and success
     * paths and dismiss listeners act on this field, so the sheet they close is the one built
     * last, not always the one that sent the request.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Built once in onCreate and kept; resetOtpSheet clears its views and shows it again.
     */
    public BottomSheetDialog otpSheet;
    /**
     * Pixel size read from tip_dimen_regular; it is passed twice, together with tooltipColor, when
     * the credit-limit tooltip is built.
     */
    public int tooltipPadding;
    public int tooltipColor;
    public Button confirmButton;
    public Button resendButton;
    public TextView investmentAmount1;
    public ViewGroup rootLayout;
    public TextView creditPageText;
    public TextView calculateText;
    public TextView addInvestmentText;
    public TextView investmentAmount2;
    public TextView investmentAmount3;
    public TextView investmentAmount4;
    public TextView investmentPercentage1;
    public TextView investmentPercentage2;
    public TextView investmentPercentage3;
    public TextView investmentPercentage4;
    public TextView investmentText2;
    public TextView investmentText3;
    public TextView investmentText4;
    public TextView investmentType1;
    public TextView investmentType2;
    public TextView investmentType3;
    public TextView investmentType4;
    /**
     * Value rows of the investment being parsed; a new list is made for each investment and then
     * attached to it, so rows of two investments never mix.
     */
    public ArrayList<FormField> valueList;
    public LayoutInflater inflater;
    public Tooltip tooltip;
    public HashMap<String, String> returnData;
    /**
     * Fields of the data object from the latest successful VALIDATE reply; showRechargeConfirm
     * shows them as rows.
     */
    public HashMap<String, String> responseMap = new HashMap<>();
    public FontBoldTextView otpTitleText;
    public FontTextView otpMessageText;
    public TextView otpWaitingText;
    /**
     * Which flow the shared OTP sheet of onCreate serves: only the value check sends
     * StockNormsOTP; the add-investment button sets it to empty so the investment path is taken.
     */
    public String pendingAction;
    /**
     * Reads back lists saved to preferences, such as summary, credit_limit_balance, credit_limit
     * and the dropdown arrays, and loads the scheme and mode lists for the choosers.
     */
    public DashboardHelper sessionData;
    /**
     * Filled from the name and number of an Action 1 reply before showCallPopup runs; the popup
     * shows the name and its dial button uses the number later, after the callback has returned.
     */
    public String contactName;
    public String contactNumber;
    /**
     * Text for the next dialog; callers set it before showMessageDialog, showSuccessAndReload or
     * DashboardHelper.showMessage, which read it at call time.
     */
    public String message;
    /**
     * Parsed from the summary array of the latest successful reply, one ordered map per card; the
     * cards read entries 0 to 3 back from the saved copy.
     */
    public ArrayList<HashMap<String, String>> summaryList;
    public ArrayList<HashMap<String, String>> unusedList;
    /**
     * Parsed credit_limit_balance entries; entry 0 supplies credit_limit and ava_limit for the
     * repayment sheet and the tooltip.
     */
    public ArrayList<HashMap<String, String>> creditLimitList;
    /**
     * Scheme choices with id, type and scheme_name, saved under schemesdoprdown for the scheme
     * chooser.
     */
    public ArrayList<HashMap<String, String>> schemeList;
    /**
     * Mode choices, saved under modesdataarray and read by the mode chooser.
     */
    public ArrayList<HashMap<String, String>> modeList;
    public TextView notFoundText;
    /**
     * Labels for whichever chooser opened last; the mode and scheme choosers both rebuild it on
     * each tap, so it matches only the dialog currently open.
     */
    public ArrayList<String> modeNames;
    public ArrayAdapter<String> listAdapter;
    /**
     * Investments parsed from your_investments; the list is saved under investmentselection after
     * each item is added.
     */
    public ArrayList<FormField> investmentList;
    /**
     * The message dialog last built by showMessageDialog.
     */
    public ErrorDialog stockDialog;
    /**
     * Amount field of the purchase or repayment sheet, whichever was built last; both inflate the
     * purchasecredit layout and their send buttons read this field.
     */
    public Edittext_ipay purchaseField;

    /**
     * Reads a saved list of DetailItem from default shared preferences by key. A missing key
     * passes the default null string to Gson, which returns null for null input, so callers test
     * for null before size. Each call reads and parses again, so the render loops that call it for
     * every row parse the list on each call.
     */
    public ArrayList<DetailItem> loadStoredItems(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return (ArrayList) new Gson().fromJson(preferences.getString(key, null),
                new TypeToken<ArrayList<DetailItem>>() {}.getType());
    }

    public InvestmentActivity() {
        new ArrayList<>();
    }

    /**
     * Asks the server with check_credit what the user may do with credit and opens the screen its
     * Action picks, after storing that Action in AppState.creditAction. Action 3 or 4 opens the
     * repayment sheet, 2 loads the stock norms, 1 offers a call to a contact, 5 goes to
     * DashboardHelper.showMessage, and any other value shows the message in a dialog.
     */
    public void checkCreditStatus() {
        // The progress shown here is hidden in both onResponse and onFailure, so every outcome of
        // the request closes it.
        ProgressDialogs.getInstance().showProgress(this, "Please Wait", "While Processing");
        // The same identity, device and network fields from the session are sent with every check
        // and accept request in this class; the helper below also gets the session and the
        // longitude key before it creates the service.
        HashMap map = new HashMap<>();
        map.put("type", "check_credit");
        map.put("userid", session.getValue("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("roleid", session.getValue("roleid"));
        map.put("token", session.getValue("token"));
        map.put("network1", session.getValue("network1"));
        map.put("network2", session.getValue("network2"));
        map.put("networktype", session.getValue("networktype"));
        map.put("latitude", session.getValue("latitude"));
        // enqueue sends the request in the background; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the callbacks may change views directly.
        RequestFieldSteps.putStoredValueAndCreateService(session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Progress is hidden as the first step, so it goes away even when the parsing
                    // below throws; the catch only prints the stack trace.
                    ProgressDialogs.getInstance().hideProgress();
                    InvestmentActivity activity = InvestmentActivity.this;
                    activity.responseJson = "";
                    new ArrayList<>();
                    InvestmentActivity.this.englishItems = new ArrayList<>();
                    // response.body() is re-serialised to JSON text with RestClient's Gson, and
                    // all later reads take values from that text.
                    InvestmentActivity.this.responseJson = RestClient.getGson().toJson(response.body());
                    String action = DashboardHelper.getJsonValue("Action", InvestmentActivity.this.responseJson);
                    AppState.getInstance().creditAction = action;
                    // Actions "3" and "4" both open the repayment sheet here
                    if (action.equals("3")) {
                        activity.showCreditRepaymentSheet(activity);
                        return;
                    }
                    if (action.equals("2")) {
                        try {
                            InvestmentActivity.this.loadStockNorms();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Action 4 skips this block and reaches the call after it; inside, 1 and 5
                    // return early and any other value falls to the message dialog.
                    if (!action.equals("4")) {
                        if (action.equals("1")) {
                            // The three values are kept in fields because showCallPopup and its
                            // dial button read them after this callback ends.
                            activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                            activity.contactName = DashboardHelper.getJsonValue("name", activity.responseJson);
                            activity.contactNumber = DashboardHelper.getJsonValue("number", activity.responseJson);
                            InvestmentActivity.this.showCallPopup();
                            return;
                        }
                        if (action.equals("5")) {
                            activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                            DashboardHelper.showMessage(InvestmentActivity.this.message);
                            return;
                        }
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        InvestmentActivity.this.showMessageDialog();
                        return;
                    }
                    activity.showCreditRepaymentSheet(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure only the progress is hidden; no message appears and nothing on screen
                // changes.
                ProgressDialogs.getInstance().hideProgress();
            }
        });
    }

    /**
     * Fetches the stock norms with a Stock_Norms request. When Action is 1, the english, tamil and
     * malayalam arrays become DetailItem lists (hint from dese, tamil or malayalam, value from
     * type), saved under englishic, tamilic and malayalamic before showNormsPopup draws them from
     * those saved copies. Action 5 goes to DashboardHelper.showMessage; 0 and every other value
     * show the message dialog.
     */
    public void loadStockNorms() {
        ProgressDialogs.getInstance().showProgress(this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("type", "Stock_Norms");
        map.put("userid", session.getValue("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("roleid", session.getValue("roleid"));
        map.put("token", session.getValue("token"));
        map.put("network1", session.getValue("network1"));
        map.put("network2", session.getValue("network2"));
        map.put("networktype", session.getValue("networktype"));
        map.put("latitude", session.getValue("latitude"));
        RequestFieldSteps.putStoredValueAndCreateService(session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    ProgressDialogs.getInstance().hideProgress();
                    InvestmentActivity activity = InvestmentActivity.this;
                    activity.responseJson = "";
                    new ArrayList<>();
                    InvestmentActivity.this.englishItems = new ArrayList<>();
                    InvestmentActivity.this.responseJson = RestClient.getGson().toJson(response.body());
                    String action = DashboardHelper.getJsonValue("Action", InvestmentActivity.this.responseJson);
                    // A row without the expected key makes getJSONObject or getString throw
                    // JSONException; the outer catch then ends the callback, so later languages
                    // are not saved and the popup does not open.
                    if (action.equals("1")) {
                        JSONArray english = DashboardHelper.getJsonArray("english", InvestmentActivity.this.responseJson);
                        InvestmentActivity.this.englishItems = new ArrayList<>();
                        InvestmentActivity.this.malayalamItems = new ArrayList<>();
                        InvestmentActivity.this.tamilItems = new ArrayList<>();
                        for (int i = 0; i < english.length(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = english.getJSONObject(i).getString("dese");
                            item.value = english.getJSONObject(i).getString("type");
                            InvestmentActivity.this.englishItems.add(item);
                        }
                        // Saved before the next array is read, so a failure in the Tamil or
                        // Malayalam rows still leaves the English rows stored.
                        activity.saveIcItems(activity.englishItems, "englishic");
                        JSONArray tamil = DashboardHelper.getJsonArray("tamil", InvestmentActivity.this.responseJson);
                        InvestmentActivity.this.tamilItems = new ArrayList<>();
                        for (int i = 0; i < tamil.length(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = tamil.getJSONObject(i).getString("tamil");
                            item.value = tamil.getJSONObject(i).getString("type");
                            InvestmentActivity.this.tamilItems.add(item);
                        }
                        activity.saveIcItems(activity.tamilItems, "tamilic");
                        JSONArray malayalam = DashboardHelper.getJsonArray("malayalam", InvestmentActivity.this.responseJson);
                        InvestmentActivity.this.malayalamItems = new ArrayList<>();
                        for (int i = 0; i < malayalam.length(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = malayalam.getJSONObject(i).getString("malayalam");
                            item.value = malayalam.getJSONObject(i).getString("type");
                            InvestmentActivity.this.malayalamItems.add(item);
                        }
                        activity.saveIcItems(activity.malayalamItems, "malayalamic");
                        // Opened only after all three lists are saved, because the popup reads the
                        // rows back from preferences rather than from these fields.
                        InvestmentActivity.this.showNormsPopup();
                    } else if (action.equals("5")) {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        DashboardHelper.showMessage(InvestmentActivity.this.message);
                    } else if (action.equals("0")) {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        activity.showMessageDialog();
                    } else {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        activity.showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressDialogs.getInstance().hideProgress();
            }
        });
    }

    /**
     * Sends the same check_credit request as checkCreditStatus but maps the Action differently: 3
     * opens the purchase sheet rather than repayment, 4 opens repayment, 2 loads the norms, 1
     * offers a call, 5 goes to DashboardHelper.showMessage and anything else shows the message
     * dialog.
     */
    public void checkStockNorms() {
        ProgressDialogs.getInstance().showProgress(this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("type", "check_credit");
        map.put("userid", session.getValue("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("roleid", session.getValue("roleid"));
        map.put("token", session.getValue("token"));
        map.put("network1", session.getValue("network1"));
        map.put("network2", session.getValue("network2"));
        map.put("networktype", session.getValue("networktype"));
        map.put("latitude", session.getValue("latitude"));
        RequestFieldSteps.putStoredValueAndCreateService(session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    ProgressDialogs.getInstance().hideProgress();
                    InvestmentActivity activity = InvestmentActivity.this;
                    activity.responseJson = "";
                    new ArrayList<>();
                    InvestmentActivity.this.englishItems = new ArrayList<>();
                    InvestmentActivity.this.responseJson = RestClient.getGson().toJson(response.body());
                    String action = DashboardHelper.getJsonValue("Action", InvestmentActivity.this.responseJson);
                    AppState.getInstance().creditAction = action;
                    if (action.equals("3")) {
                        activity.showCreditPurchaseSheet(activity);
                    } else if (action.equals("2")) {
                        try {
                            InvestmentActivity.this.loadStockNorms();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals("4")) {
                        activity.showCreditRepaymentSheet(activity);
                    } else if (action.equals("1")) {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        activity.contactName = DashboardHelper.getJsonValue("name", activity.responseJson);
                        activity.contactNumber = DashboardHelper.getJsonValue("number", activity.responseJson);
                        InvestmentActivity.this.showCallPopup();
                    } else if (action.equals("5")) {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        DashboardHelper.showMessage(InvestmentActivity.this.message);
                    } else {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        InvestmentActivity.this.showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressDialogs.getInstance().hideProgress();
            }
        });
    }

    /**
     * Reloads the screen from an Investment_Credit Summary request. On a Success status it parses
     * summary, credit_limit_balance, ic_schemes_dropdown and modes into lists of ordered maps,
     * parses your_investments into FormField items with their value rows, saves all of them to
     * preferences, then redraws the list and the four summary cards from the saved copies.
     * onCreate, onResume and the success alert call it.
     */
    public void loadInvestmentSummary() {
        ProgressDialogs.getInstance().showProgress(this, "Please Wait", "While Refreshing..");
        HashMap map = new HashMap<>();
        map.put("type", "Investment_Credit");
        map.put("userid", session.getValue("userid"));
        // Unlike the check requests this one sends parent and sub_type and leaves out the
        // network1, network2 and networktype fields.
        map.put("parent", session.getValue("parent"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("roleid", session.getValue("roleid"));
        map.put("token", session.getValue("token"));
        map.put("sub_type", "Summary");
        map.put("latitude", session.getValue("latitude"));
        RequestFieldSteps.putStoredValueAndCreateService(session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                InvestmentActivity.this.responseJson = RestClient.getGson().toJson(response.body());
                // All lists are replaced before the status is read, so a reply that is not Success
                // leaves them empty while the views keep what they showed before.
                InvestmentActivity.this.investmentList = new ArrayList<>();
                new ArrayList<>();
                InvestmentActivity.this.summaryList = new ArrayList<>();
                ProgressDialogs.getInstance().hideProgress();
                InvestmentActivity.this.modeList = new ArrayList<>();
                InvestmentActivity.this.schemeList = new ArrayList<>();
                InvestmentActivity.this.unusedList = new ArrayList<>();
                InvestmentActivity.this.creditLimitList = new ArrayList<>();
                try {
                    String body = InvestmentActivity.this.responseJson;
                    // A reply without a status key makes getString throw; the catch below takes it
                    // and nothing on screen is updated.
                    if (new JSONObject(body).getString("status").equals("Success")) {
                        JSONArray summary = DashboardHelper.getJsonArray("summary", InvestmentActivity.this.responseJson);
                        new LinkedHashMap<>();
                        for (int i = 0; i < summary.length(); i++) {
                            JSONObject object = DashboardHelper.getJsonObject(summary, i);
                            // Parsing into a LinkedHashMap TypeToken keeps each entry's keys in
                            // the order the server sent them.
                            LinkedHashMap entry = (LinkedHashMap) RestClient.getGson()
                                    .fromJson(object.toString(), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                            InvestmentActivity.this.summaryList.add(entry);
                        }
                        InvestmentActivity activity = InvestmentActivity.this;
                        // Saved under summary here because the cards drawn below read the list
                        // back through sessionData instead of from summaryList.
                        activity.saveMapList(activity.summaryList, "summary");
                        JSONArray creditLimits = DashboardHelper.getJsonArray("credit_limit_balance", InvestmentActivity.this.responseJson);
                        new LinkedHashMap<>();
                        for (int i = 0; i < creditLimits.length(); i++) {
                            JSONObject object = DashboardHelper.getJsonObject(creditLimits, i);
                            LinkedHashMap entry = (LinkedHashMap) RestClient.getGson()
                                    .fromJson(object.toString(), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                            InvestmentActivity.this.creditLimitList.add(entry);
                        }
                        activity.saveMapList(activity.creditLimitList, "credit_limit_balance");
                        JSONArray schemes = DashboardHelper.getJsonArray("ic_schemes_dropdown", InvestmentActivity.this.responseJson);
                        new LinkedHashMap<>();
                        for (int i = 0; i < schemes.length(); i++) {
                            JSONObject object = DashboardHelper.getJsonObject(schemes, i);
                            LinkedHashMap entry = (LinkedHashMap) RestClient.getGson()
                                    .fromJson(object.toString(), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                            InvestmentActivity.this.schemeList.add(entry);
                        }
                        JSONArray modes = DashboardHelper.getJsonArray("modes", InvestmentActivity.this.responseJson);
                        new LinkedHashMap<>();
                        for (int i = 0; i < modes.length(); i++) {
                            JSONObject object = DashboardHelper.getJsonObject(modes, i);
                            LinkedHashMap entry = (LinkedHashMap) RestClient.getGson()
                                    .fromJson(object.toString(), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                            InvestmentActivity.this.modeList.add(entry);
                        }
                        // The keys schemesdoprdown and modesdataarray are the ones the scheme and
                        // mode choosers in showAddInvestmentSheet read, so their spelling has to
                        // match there.
                        activity.saveMapList(activity.schemeList, "schemesdoprdown");
                        activity.saveMapList(activity.modeList, "modesdataarray");
                        JSONArray investments = DashboardHelper.getJsonArray("your_investments", activity.responseJson);
                        // A missing or empty your_investments array still saves an empty list, so
                        // investments saved by an earlier reply are not shown again.
                        if (investments != null && investments.length() > 0) {
                            try {
                                new HashMap<>();
                                for (int i = 0; i < investments.length(); i++) {
                                    FormField item = new FormField();
                                    JSONObject jsonObject = investments.getJSONObject(i);
                                    item.invId = jsonObject.getString("inv_id");
                                    item.invImage = jsonObject.getString("inv_image");
                                    item.invName = jsonObject.getString("inv_name");
                                    item.schemeName = jsonObject.getString("scheme_name");
                                    item.status = jsonObject.getString("status");
                                    item.invType = jsonObject.getString("inv_type");
                                    item.statusBackgroundColor = jsonObject.getString("status_background_color");
                                    item.statusFontColor = jsonObject.getString("status_font_color");
                                    item.schemeDate = jsonObject.getString("scheme_date");
                                    // Each investment's investment_value rows become FormField
                                    // items holding ic_title, ic_value and ic_color.
                                    JSONArray jsonArray = jsonObject.getJSONArray("investment_value");
                                    InvestmentActivity.this.valueList = new ArrayList<>();
                                    new HashMap<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        FormField valueItem = new FormField();
                                        JSONObject object = DashboardHelper.getJsonObject(jsonArray, j);
                                        valueItem.icTitle = object.getString("ic_title");
                                        valueItem.icValue = object.getString("ic_value");
                                        valueItem.icColor = object.getString("ic_color");
                                        InvestmentActivity.this.valueList.add(valueItem);
                                    }
                                    item.investmentValues = activity.valueList;
                                    activity.investmentList.add(item);
                                    // The list is saved after every item, so if a later item
                                    // throws, the items parsed up to then stay saved, the inner
                                    // catch takes the error, and those items are still shown
                                    // below.
                                    activity.saveInvestmentList(activity.investmentList, "investmentselection");
                                    activity.saveMapList(activity.summaryList, "summary");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            activity.saveInvestmentList(activity.investmentList, "investmentselection");
                        }
                        // The list shown is read back through DashboardHelper under the key it was just
                        // saved with, not taken from investmentList directly.
                        if (DashboardHelper.getInvestmentList("investmentselection") != null) {
                            // With one or more saved items the not-found text is hidden and a new
                            // InvestmentAdapter2 is bound, whose row taps reach
                            // InvestmentSelectListener; with none, or no saved list at all, only
                            // the not-found text shows.
                            if (DashboardHelper.getInvestmentList("investmentselection").size() > 0) {
                                InvestmentActivity.this.notFoundText.setVisibility(View.GONE);
                                InvestmentActivity.this.investmentRecycler.setLayoutManager(new LinearLayoutManager(InvestmentActivity.this, LinearLayoutManager.VERTICAL, false));
                                InvestmentActivity.this.investmentRecycler.setVisibility(View.VISIBLE);
                                ArrayList<FormField> list = DashboardHelper.getInvestmentList("investmentselection");
                                InvestmentSelectListener listener = new InvestmentSelectListener();
                                activity.investmentAdapter = new InvestmentAdapter2(activity, list, listener);
                                activity.investmentRecycler.setAdapter(activity.investmentAdapter);
                                InvestmentActivity.this.investmentRecycler.setNestedScrollingEnabled(false);
                            } else {
                                InvestmentActivity.this.notFoundText.setVisibility(View.VISIBLE);
                                InvestmentActivity.this.investmentRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            InvestmentActivity.this.notFoundText.setVisibility(View.VISIBLE);
                            InvestmentActivity.this.investmentRecycler.setVisibility(View.GONE);
                        }
                        // The cards read entries 0 to 3, so the saved summary must hold at least
                        // four; with fewer, get throws and the outer catch leaves the remaining
                        // cards as they were. Amounts get a rupee sign and a space, so a
                        // title_value of 2500 shows as the rupee sign, a space and 2500.
                        if (activity.sessionData.getMapList("summary") != null
                                && activity.sessionData.getMapList("summary").size() > 0) {
                            activity.zeroText.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(0))
                                    .get("title"));
                            activity.investmentAmount1.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(0))
                                    .get("title_value"));
                            activity.investmentType1.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(0))
                                    .get("sub_title"));
                            activity.investmentPercentage1.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(0))
                                    .get("sub_title_value"));
                            activity.investmentText2.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(1))
                                    .get("title"));
                            activity.investmentAmount2.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(1))
                                    .get("title_value"));
                            activity.investmentType2.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(1))
                                    .get("sub_title"));
                            activity.investmentPercentage2.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(1))
                                    .get("sub_title_value"));
                            activity.investmentText3.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(2))
                                    .get("title"));
                            activity.investmentAmount3.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(2))
                                    .get("title_value"));
                            activity.investmentType3.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(2))
                                    .get("sub_title"));
                            activity.investmentPercentage3.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(2))
                                    .get("sub_title_value"));
                            activity.investmentText4.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(3))
                                    .get("title"));
                            activity.investmentAmount4.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(3))
                                    .get("title_value"));
                            activity.investmentType4.setText((CharSequence) ((HashMap) activity.sessionData.getMapList("summary").get(3))
                                    .get("sub_title"));
                            activity.investmentPercentage4.setText("\u20b9 "
                                    + (String) ((HashMap) activity.sessionData.getMapList("summary").get(3))
                                    .get("sub_title_value"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressDialogs.getInstance().hideProgress();
                InvestmentActivity activity = InvestmentActivity.this;
                // responseJson is set only in onResponse and may hold the body of an earlier call
                // here, so the message is taken from the failure itself.
                activity.message = t.getMessage() != null ? t.getMessage() : t.toString();
                DashboardHelper.showError(InvestmentActivity.this.message);
            }
        });
    }

    /**
     * Receives row taps from InvestmentAdapter2. onInvestmentSelected stores the chosen
     * investment's id, name and image, then opens an action sheet titled with the stored name,
     * loads the image with Picasso and wires the pay-installment, use-credit and return-credit
     * actions to their handlers. onInvestmentAction has an empty body.
     */
    public class InvestmentSelectListener implements InvestmentActionListener {
        @Override
        public void onInvestmentAction(String str1, String str2, String str3, String str4, String str5) {
        }

        @Override
        public void onInvestmentSelected(String investmentId, String investmentName, String investmentImage, String str4) {
            PrefsStore prefs = InvestmentActivity.this.session;
            // Each put is committed at once. The key investmnetname must keep this spelling
            // because the sheet title below reads the same key back.
            prefs.editor.putString("investmentid", investmentId);
            prefs.editor.commit();
            prefs.editor.putString("investmnetname", investmentName);
            prefs.editor.commit();
            prefs.editor.putString("investmentimage", investmentImage);
            prefs.editor.commit();
            InvestmentActivity activity = InvestmentActivity.this;
            activity.bottomSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
            ((TextView) (activity.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.bottonpopup, null))
                    .findViewById(R.id.invetsmentitle)).setText(activity.session.getValue("investmnetname"));
            ImageView imageView = (ImageView) activity.bottomSheetView.findViewById(R.id.logoimage);
            // Picasso loads the image into logoimage in the background; EmptyPicassoCallback2 is
            // passed as its completion callback.
            Picasso.get().load(activity.session.getValue("investmentimage")).into(imageView, new EmptyPicassoCallback2());
            ((ImageView) activity.bottomSheetView.findViewById(R.id.cancelalert))
                    .setOnClickListener(new DismissInvestmentDialogListener(activity));
            TextView payInstallment = (TextView) activity.bottomSheetView.findViewById(R.id.payinstallment);
            TextView useCredit = (TextView) activity.bottomSheetView.findViewById(R.id.usecredit);
            TextView returnCredit = (TextView) activity.bottomSheetView.findViewById(R.id.returncredit);
            payInstallment.setOnClickListener(new PayInstallmentListener(activity));
            useCredit.setOnClickListener(new CreditLimitClickListener(activity));
            returnCredit.setOnClickListener(new ReturnCreditClickListener(activity));
            activity.bottomSheet.setContentView(activity.bottomSheetView);
            activity.bottomSheet.setCanceledOnTouchOutside(true);
            activity.bottomSheet.setCancelable(true);
            activity.bottomSheet.show();
        }
    }

    /**
     * Shows the stockactionzero sheet with contactName and message from the last Action 1 reply.
     * The update button dials contactNumber with ACTION_CALL, which needs the CALL_PHONE
     * permission; without it startActivity throws SecurityException, which is caught, so the tap
     * does nothing. The later button goes to DismissInvestmentDialogListener.
     */
    public void showCallPopup() {
        this.bottomSheet = new BottomSheetDialog(this);
        this.bottomSheetView = getLayoutInflater().inflate(R.layout.stockactionzero, null);
        TextView textView = (TextView) this.bottomSheetView.findViewById(R.id.info_msg);
        Button button = (Button) this.bottomSheetView.findViewById(R.id.btn_update);
        Button button2 = (Button) this.bottomSheetView.findViewById(R.id.btn_later);
        ((TextView) this.bottomSheetView.findViewById(R.id.stockmesssage1)).setText(this.contactName);
        ((TextView) this.bottomSheetView.findViewById(R.id.stockmesssage)).setText(this.message);
        this.bottomSheet.setContentView(this.bottomSheetView);
        this.bottomSheet.setCanceledOnTouchOutside(true);
        this.bottomSheet.setCancelable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + InvestmentActivity.this.contactNumber));
                    InvestmentActivity.this.startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
        button2.setOnClickListener(new DismissInvestmentDialogListener(this));
        this.bottomSheet.show();
    }

    /**
     * Shows the terms layout full screen with a language choice. It points the shared layout
     * fields at this popup's views, draws the grouped Tamil list first, and redraws the chosen
     * language whenever the radio selection changes. Agree needs the checkbox ticked; it then
     * dismisses the popup and opens showAddInvestmentSheet, while back and close only dismiss.
     */
    public void showTermsPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.ictnc, null);
        ((ImageView) inflate.findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow popupWindow = InvestmentActivity.this.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    InvestmentActivity.this.popupWindow.dismiss();
                }
            }
        });
        final CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.agreecheckbox);
        this.englishLayout = (LinearLayout) inflate.findViewById(R.id.parentenglish);
        this.malayalamLayoutParent = (LinearLayout) inflate.findViewById(R.id.parentmalayalm);
        this.tamilLayout = (LinearLayout) inflate.findViewById(R.id.parenttamil);
        this.whatsNewEnglishLayout = (LinearLayout) inflate.findViewById(R.id.ll_what_new);
        this.whatsNewTamilLayout = (LinearLayout) inflate.findViewById(R.id.ll_what_newtamil);
        this.malayalamLayout = (LinearLayout) inflate.findViewById(R.id.ll_what_newmalayalam);
        this.headingLayout = (LinearLayout) inflate.findViewById(R.id.ll_what_newheading);
        TextView agreeButton = (com.ixdenia.Views.FontBoldTextView) inflate.findViewById(R.id.btn_update_mandatory);
        TextView closeButton = (com.ixdenia.Views.FontBoldTextView) inflate.findViewById(R.id.btn_cancel1);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroup);
        // Called after the layout fields are assigned because it draws into them; Tamil is what
        // shows before any radio button is touched.
        showTamilNewsGrouped();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                // checkedId is -1 when the group is cleared, and the lookup then finds no button,
                // so both conditions are tested.
                if (button != null && checkedId > -1) {
                    InvestmentActivity activity = InvestmentActivity.this;
                    // Only the labels English and Tamil are compared; any other checked button
                    // takes the Malayalam branch.
                    if (StringUtils.textEquals(button, "English")) {
                        activity.englishSlotIndex = 1;
                        button.setChecked(true);
                        activity.englishLayout.setVisibility(View.VISIBLE);
                        activity.malayalamLayoutParent.setVisibility(View.GONE);
                        activity.tamilLayout.setVisibility(View.GONE);
                        // Old rows are removed first so switching back and forth between languages
                        // does not stack copies.
                        activity.whatsNewEnglishLayout.removeAllViewsInLayout();
                        activity.headingLayout.removeAllViewsInLayout();
                        activity.whatsNewEnglishLayout.setVisibility(View.VISIBLE);
                        activity.malayalamLayout.setVisibility(View.GONE);
                        activity.whatsNewTamilLayout.setVisibility(View.GONE);
                        Log.d("stockfilter", "" + activity.englishSectionItems.size());
                        // Grouped English drawing: for each section a heading with its key, then
                        // every saved englishic item with the same key as a numbered row,
                        // numbering back at 1 for each section. Sections A and B with saved items
                        // A, A, B give A, 1., 2., B, 1.
                        if (activity.loadStoredItems("englishic") != null && activity.loadStoredItems("englishic").size() > 0) {
                            for (int i = 0; i < activity.englishSectionItems.size(); i++) {
                                activity.englishSlotIndex = 1;
                                TextView textView = new TextView(activity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams.setMargins(0, 5, 0, 5);
                                textView.setLayoutParams(layoutParams);
                                textView.setGravity(Gravity.LEFT);
                                textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                                textView.setText(activity.englishSectionItems.get(i).key);
                                activity.whatsNewEnglishLayout.addView(textView);
                                for (int j = 0; j < activity.loadStoredItems("englishic").size(); j++) {
                                    if (activity.englishSectionItems.get(i).key
                                            .equals(activity.loadStoredItems("englishic").get(j).key)) {
                                        TextView textView2 = new TextView(activity);
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                                        layoutParams2.setMargins(0, 5, 0, 5);
                                        RowSteps.appendAndShow(RequestParamSteps.layOutRowText(textView2, layoutParams2, 19)
                                                .append(activity.englishSlotIndex).append(".\t"),
                                                activity.loadStoredItems("englishic").get(j).hint, textView2);
                                        activity.whatsNewEnglishLayout.addView(textView2);
                                        activity.englishSlotIndex++;
                                    }
                                }
                            }
                        }
                    } else if (StringUtils.textEquals(button, "Tamil")) {
                        button.setChecked(true);
                        activity.tamilSlotIndex = 1;
                        activity.showTamilNewsGrouped();
                    } else {
                        activity.malayalamSlotIndex = 1;
                        button.setChecked(true);
                        activity.englishLayout.setVisibility(View.GONE);
                        activity.malayalamLayoutParent.setVisibility(View.VISIBLE);
                        activity.tamilLayout.setVisibility(View.GONE);
                        activity.malayalamLayout.removeAllViewsInLayout();
                        activity.whatsNewEnglishLayout.setVisibility(View.GONE);
                        activity.malayalamLayout.setVisibility(View.VISIBLE);
                        activity.whatsNewTamilLayout.setVisibility(View.GONE);
                        // Same grouping as English, with malayalamSectionItems as headings and the
                        // saved malayalamic items as rows; nothing is drawn when that saved list
                        // is missing or empty.
                        if (activity.loadStoredItems("malayalamic") != null && activity.loadStoredItems("malayalamic").size() > 0) {
                            for (int i = 0; i < activity.malayalamSectionItems.size(); i++) {
                                activity.malayalamSlotIndex = 1;
                                TextView textView = new TextView(activity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams.setMargins(0, 5, 0, 5);
                                textView.setLayoutParams(layoutParams);
                                textView.setGravity(Gravity.LEFT);
                                textView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                                textView.setText(activity.malayalamSectionItems.get(i).key);
                                activity.malayalamLayout.addView(textView);
                                for (int j = 0; j < activity.loadStoredItems("malayalamic").size(); j++) {
                                    if (activity.malayalamSectionItems.get(i).key
                                            .equals(activity.loadStoredItems("malayalamic").get(j).key)) {
                                        TextView textView2 = new TextView(activity);
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                                        layoutParams2.setMargins(0, 5, 0, 5);
                                        RowSteps.appendAndShow(RequestParamSteps.layOutRowText(textView2, layoutParams2, 19)
                                                .append(activity.malayalamSlotIndex).append(".\t"),
                                                activity.loadStoredItems("malayalamic").get(j).hint, textView2);
                                        activity.malayalamLayout.addView(textView2);
                                        activity.malayalamSlotIndex++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow popupWindow = InvestmentActivity.this.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    InvestmentActivity.this.popupWindow.dismiss();
                }
            }
        });
        // -1 for width and height is MATCH_PARENT, and true makes the popup focusable so it takes
        // touch and key input.
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        // A bitmap-less BitmapDrawable is set as background; PopupWindow needs a background for
        // outside touches to dismiss it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        // 17 is Gravity.CENTER, so the popup is placed centred with no offset.
        this.popupWindow.showAtLocation(agreeButton, 17, 0, 0);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkBox.isChecked()) {
                    Toast.makeText(InvestmentActivity.this, "Terms & Condition", Toast.LENGTH_SHORT).show();
                } else {
                    PopupWindow popupWindow = InvestmentActivity.this.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        InvestmentActivity.this.popupWindow.dismiss();
                    }
                    InvestmentActivity activity = InvestmentActivity.this;
                    activity.showAddInvestmentSheet(activity);
                }
            }
        });
    }

    /**
     * Shows the same terms layout titled with the obvorio string, listing the stock norms saved by
     * loadStockNorms. Tamil shows first; the radio group redraws English, Tamil or Malayalam as a
     * flat numbered list, one row per saved item. With the box ticked, agree dismisses the popup
     * and sends StockNormsAccept, whose reply ActionCheckCallback handles; without it a toast asks
     * for agreement.
     */
    public void showNormsPopup() {
        View inflate = getLayoutInflater().inflate(R.layout.ictnc, null);
        ((FontTextView) inflate.findViewById(R.id.toolbar_title)).setText(R.string.obvorio);
        ((ImageView) inflate.findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow popupWindow = InvestmentActivity.this.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    InvestmentActivity.this.popupWindow.dismiss();
                }
            }
        });
        final CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.agreecheckbox);
        this.englishLayout = (LinearLayout) inflate.findViewById(R.id.parentenglish);
        this.malayalamLayoutParent = (LinearLayout) inflate.findViewById(R.id.parentmalayalm);
        this.tamilLayout = (LinearLayout) inflate.findViewById(R.id.parenttamil);
        this.whatsNewEnglishLayout = (LinearLayout) inflate.findViewById(R.id.ll_what_new);
        this.whatsNewTamilLayout = (LinearLayout) inflate.findViewById(R.id.ll_what_newtamil);
        this.malayalamLayout = (LinearLayout) inflate.findViewById(R.id.ll_what_newmalayalam);
        TextView agreeButton = (com.ixdenia.Views.FontBoldTextView) inflate.findViewById(R.id.btn_update_mandatory);
        TextView closeButton = (com.ixdenia.Views.FontBoldTextView) inflate.findViewById(R.id.btn_cancel1);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroup);
        // Tamil is drawn first, numbered from 1.
        this.tamilSlotIndex = 1;
        showTamilNews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                if (button != null && checkedId > -1) {
                    InvestmentActivity activity = InvestmentActivity.this;
                    if (StringUtils.textEquals(button, "English")) {
                        activity.englishSlotIndex = 1;
                        button.setChecked(true);
                        activity.englishLayout.setVisibility(View.VISIBLE);
                        activity.malayalamLayoutParent.setVisibility(View.GONE);
                        activity.tamilLayout.setVisibility(View.GONE);
                        activity.whatsNewEnglishLayout.removeAllViewsInLayout();
                        activity.whatsNewEnglishLayout.setVisibility(View.VISIBLE);
                        activity.malayalamLayout.setVisibility(View.GONE);
                        // Flat drawing: every saved englishic item becomes one row numbered from
                        // englishSlotIndex, set to 1 above; three items give 1., 2., 3. and leave
                        // the index at 4.
                        if (activity.loadStoredItems("englishic") != null && activity.loadStoredItems("englishic").size() > 0) {
                            for (int i = 0; i < activity.loadStoredItems("englishic").size(); i++) {
                                TextView textView = new TextView(activity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams.setMargins(0, 5, 0, 5);
                                RowSteps.appendAndShow(androidx.recyclerview.widget.ListSteps.styleRowText(textView, layoutParams, 3, 13.0F)
                                        .append(activity.englishSlotIndex).append(".\t\t"),
                                        activity.loadStoredItems("englishic").get(i).hint, textView);
                                activity.whatsNewEnglishLayout.addView(textView);
                                activity.englishSlotIndex++;
                            }
                        }
                    } else if (StringUtils.textEquals(button, "Tamil")) {
                        button.setChecked(true);
                        activity.tamilSlotIndex = 1;
                        activity.showTamilNews();
                    } else {
                        activity.malayalamSlotIndex = 1;
                        button.setChecked(true);
                        activity.englishLayout.setVisibility(View.GONE);
                        activity.malayalamLayoutParent.setVisibility(View.VISIBLE);
                        activity.tamilLayout.setVisibility(View.GONE);
                        activity.malayalamLayout.removeAllViewsInLayout();
                        activity.whatsNewEnglishLayout.setVisibility(View.GONE);
                        activity.malayalamLayout.setVisibility(View.VISIBLE);
                        activity.whatsNewTamilLayout.setVisibility(View.GONE);
                        // Malayalam rows are drawn the same flat way from the saved malayalamic
                        // items, numbered from malayalamSlotIndex set to 1 above.
                        if (activity.loadStoredItems("malayalamic") != null && activity.loadStoredItems("malayalamic").size() > 0) {
                            for (int i = 0; i < activity.loadStoredItems("malayalamic").size(); i++) {
                                TextView textView = new TextView(activity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams.setMargins(0, 5, 0, 5);
                                RowSteps.appendAndShow(androidx.recyclerview.widget.ListSteps.styleRowText(textView, layoutParams, 3, 13.0F)
                                        .append(activity.malayalamSlotIndex).append(".\t\t"),
                                        activity.loadStoredItems("malayalamic").get(i).hint, textView);
                                activity.malayalamLayout.addView(textView);
                                activity.malayalamSlotIndex++;
                            }
                        }
                    }
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow popupWindow = InvestmentActivity.this.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    InvestmentActivity.this.popupWindow.dismiss();
                }
            }
        });
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        this.popupWindow.showAtLocation(agreeButton, 17, 0, 0);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkBox.isChecked()) {
                    Toast.makeText(InvestmentActivity.this, "Please Agree for terms and condition", Toast.LENGTH_SHORT).show();
                } else {
                    PopupWindow popupWindow = InvestmentActivity.this.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        InvestmentActivity.this.popupWindow.dismiss();
                    }
                    InvestmentActivity activity = InvestmentActivity.this;
                    ProgressDialogs.getInstance().showProgress(activity, "Please Wait", "While Processing");
                    HashMap map = new HashMap<>();
                    map.put("type", "StockNormsAccept");
                    map.put("userid", activity.session.getValue("userid"));
                    map.put("eDevice", "ANDROID");
                    map.put("admin_id", "10001");
                    map.put("roleid", activity.session.getValue("roleid"));
                    map.put("token", activity.session.getValue("token"));
                    map.put("network1", activity.session.getValue("network1"));
                    map.put("network2", activity.session.getValue("network2"));
                    map.put("networktype", activity.session.getValue("networktype"));
                    map.put("latitude", activity.session.getValue("latitude"));
                    // The accept request carries the same session fields as the check requests;
                    // what opens next depends on ActionCheckCallback.
                    RequestFieldSteps.putStoredValueAndCreateService(activity.session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                            .enqueue(new ActionCheckCallback(activity));
                }
            }
        });
    }

    /**
     * Builds the add-investment sheet. The chosen scheme, mode and slot and the typed name,
     * amount, WhatsApp number and referral id are written to the session store, and
     * validateInvestment reads them back from there rather than from the fields. Choosing a scheme
     * sets inv_id and inv_type, shows the mode row only for Regular schemes and requests that
     * scheme's slots; the update button checks the fields in order and stops at the first empty
     * one.
     */
    public void showAddInvestmentSheet(Activity activity) {
        PrefsStore prefs = session;
        // dateslot and ptype are emptied so values from an earlier run are not sent with this one.
        prefs.editor.putString("dateslot", "");
        prefs.editor.commit();
        prefs.editor.putString("ptype", "");
        prefs.editor.commit();
        this.bottomSheet = new BottomSheetDialog(this);
        this.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.addinvestment, null);
        final TextView perMonthText = (TextView) this.bottomSheetView.findViewById(R.id.permonth);
        final Edittext_ipay schemeField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.selectinvestmentscheme);
        // The chooser fields are not focusable in touch mode, so a tap reaches their click
        // listeners instead of opening the keyboard.
        schemeField.setFocusableInTouchMode(false);
        final Edittext_ipay modeField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.modesevalue);
        final Edittext_ipay slotField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.slotselectionvalue);
        modeField.setFocusableInTouchMode(false);
        slotField.setFocusableInTouchMode(false);
        final TextInputLayout modeLayout = (TextInputLayout) this.bottomSheetView.findViewById(R.id.modeselection);
        final TextInputLayout slotLayout = (TextInputLayout) this.bottomSheetView.findViewById(R.id.slotselection);
        final TextInputLayout nameLayout = (TextInputLayout) this.bottomSheetView.findViewById(R.id.investmentname);
        final TextInputLayout amountLayout = (TextInputLayout) this.bottomSheetView.findViewById(R.id.investmentamounttextinput);
        final TextInputLayout whatsappLayout = (TextInputLayout) this.bottomSheetView.findViewById(R.id.whatsappinputlayout);
        final TextInputLayout referralLayout = (TextInputLayout) this.bottomSheetView.findViewById(R.id.referraluseridtextinput);
        final TextInputLayout schemeLayout = (TextInputLayout) this.bottomSheetView.findViewById(R.id.selectschemetype);
        final Edittext_ipay amountField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.investmentmaountedittext);
        final Edittext_ipay whatsappField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.whatsppedittext);
        final Edittext_ipay referralField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.referraluseridedittext);
        final Edittext_ipay nameField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.investmentnamevalue);
        Button updateButton = (Button_ipay) this.bottomSheetView.findViewById(R.id.btn_update);
        Button closeButton = (Button_ipay) this.bottomSheetView.findViewById(R.id.btn_cancel);
        modeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvestmentActivity activity = InvestmentActivity.this;
                activity.modeNames = new ArrayList<>();
                // Mode labels come from the saved modesdataarray list in its stored order; the
                // tapped index is used on that same list below, so a label and its entry stay
                // aligned.
                for (int i = 0; i < activity.sessionData.loadMapList("modesdataarray", activity).size(); i++) {
                    activity.modeNames.add((String) ((HashMap) activity.sessionData.loadMapList("modesdataarray", activity).get(i))
                            .get("mode"));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
                for (int i = 0; i < activity.modeNames.size(); i++) {
                    adapter.add(activity.modeNames.get(i));
                }
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        InvestmentActivity activity = InvestmentActivity.this;
                        PrefsStore prefs = activity.session;
                        // which is the tapped position in the dialog, mapped back to the saved
                        // entry at the same position; its mode value is stored as modevalue, later
                        // sent as ptype.
                        String mode = (String) ((HashMap) activity.sessionData.loadMapList("modesdataarray", activity).get(which))
                                .get("mode");
                        prefs.editor.putString("modevalue", mode);
                        prefs.editor.commit();
                        modeField.setText((CharSequence) adapter.getItem(which));
                    }
                });
                builder.show();
            }
        });
        // Slot choice goes to SlotsClickListener, which gets the slot layout and field.
        slotField.setOnClickListener(new SlotsClickListener(this, slotLayout, slotField));
        schemeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot row is hidden and emptied because slots belong to one scheme and a new
                // scheme brings its own slots.
                slotLayout.setVisibility(View.GONE);
                slotField.setText("");
                InvestmentActivity activity = InvestmentActivity.this;
                activity.modeNames = new ArrayList<>();
                for (int i = 0; i < activity.sessionData.loadMapList("schemesdoprdown", activity).size(); i++) {
                    activity.modeNames.add((String) ((HashMap) activity.sessionData.loadMapList("schemesdoprdown", activity).get(i))
                            .get("scheme_name"));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
                for (int i = 0; i < activity.modeNames.size(); i++) {
                    adapter.add(activity.modeNames.get(i));
                }
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        InvestmentActivity activity = InvestmentActivity.this;
                        PrefsStore prefs = activity.session;
                        String schemeId = (String) ((HashMap) activity.sessionData.loadMapList("schemesdoprdown", activity).get(which))
                                .get("id");
                        prefs.editor.putString("inv_id", schemeId);
                        prefs.editor.commit();
                        String schemeType = (String) ((HashMap) activity.sessionData.loadMapList("schemesdoprdown", activity).get(which))
                                .get("type");
                        prefs.editor.putString("inv_type", schemeType);
                        prefs.editor.commit();
                        // Regular schemes are labelled per month and show the mode row; any other
                        // type is labelled one time and hides the mode row, which also makes the
                        // update button skip the mode check.
                        if (activity.session.getValue("inv_type").equals("Regular")) {
                            perMonthText.setText("/ Per Month");
                            modeLayout.setVisibility(View.VISIBLE);
                        } else {
                            perMonthText.setText("/ One Time");
                            modeLayout.setVisibility(View.GONE);
                        }
                        String schemeName = (String) ((HashMap) activity.sessionData.loadMapList("schemesdoprdown", activity).get(which))
                                .get("scheme_name");
                        // The scheme name is stored as icinvestmentname; the update button
                        // overwrites it with the typed name before validating.
                        prefs.editor.putString("icinvestmentname", schemeName);
                        prefs.editor.commit();
                        schemeField.setText((CharSequence) adapter.getItem(which));
                        // The saved slotsarray is reset before the request so the slot chooser
                        // does not offer the previous scheme's slots; SlotsLoadCallback handles
                        // the reply.
                        activity.saveMapList(null, "slotsarray");
                        ProgressDialogs.getInstance().showProgress(activity, "Please Wait", "While Processing");
                        HashMap map = new HashMap<>();
                        map.put("type", "Slots");
                        map.put("userid", activity.session.getValue("userid"));
                        map.put("parent", activity.session.getValue("parent"));
                        map.put("eDevice", "ANDROID");
                        map.put("admin_id", "10001");
                        // sid is the scheme id stored as inv_id just above.
                        map.put("sid", activity.session.getValue("inv_id"));
                        map.put("roleid", activity.session.getValue("roleid"));
                        map.put("token", activity.session.getValue("token"));
                        map.put("sub_type", "Summary");
                        map.put("latitude", activity.session.getValue("latitude"));
                        RequestFieldSteps.putStoredValueAndCreateService(activity.session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                                .enqueue(new SlotsLoadCallback(activity));
                        slotLayout.setVisibility(View.VISIBLE);
                    }
                });
                builder.show();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvestmentActivity.this.bottomSheet.dismiss();
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextInputLayout errorLayout;
                String error;
                // Checks run scheme, then slot, then mode (Regular only), then name, amount and
                // WhatsApp number; the first empty one shows its error and stops. The referral id
                // may stay empty. A one-time scheme with slot, name and amount filled but no
                // WhatsApp number shows Enter WhatsApp Number.
                if (FieldTextSteps.textEquals(schemeField, "")) {
                    errorLayout = schemeLayout;
                    error = "Select Investment Scheme";
                } else {
                    if (!FieldTextSteps.textEquals(slotField, "")) {
                        // 0 is View.VISIBLE, so a mode is required only while the mode row shows,
                        // which is for Regular schemes.
                        if (modeLayout.getVisibility() == 0) {
                            if (FieldTextSteps.textEquals(modeField, "")) {
                                Toast.makeText(InvestmentActivity.this, "Please Select Mode", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (FieldTextSteps.textEquals(nameField, "")) {
                                nameLayout.setError("Enter Investment Name");
                                return;
                            }
                            if (FieldTextSteps.textEquals(amountField, "")) {
                                amountLayout.setError("Enter Investment Amount");
                                return;
                            }
                            if (FieldTextSteps.textEquals(whatsappField, "")) {
                                whatsappLayout.setError("Enter WhatsApp Number");
                                return;
                            }
                        } else {
                            if (FieldTextSteps.textEquals(slotField, "")) {
                                slotLayout.setError("Please Select Different Slots");
                                return;
                            }
                            if (FieldTextSteps.textEquals(nameField, "")) {
                                nameLayout.setError("Enter Investment Name");
                                return;
                            }
                            if (FieldTextSteps.textEquals(amountField, "")) {
                                amountLayout.setError("Enter Investment Amount");
                                return;
                            }
                            if (FieldTextSteps.textEquals(whatsappField, "")) {
                                whatsappLayout.setError("Enter WhatsApp Number");
                                return;
                            }
                        }
                        // The typed values go to the session store under the keys that
                        // validateInvestment and confirmInvestmentOtp read.
                        PrefsStore prefs = InvestmentActivity.this.session;
                        prefs.editor.putString("icwhatsappvalue", whatsappField.getText().toString());
                        prefs.editor.commit();
                        prefs.editor.putString("icinvestmentamount", amountField.getText().toString());
                        prefs.editor.commit();
                        prefs.editor.putString("icinvestmentname", nameField.getText().toString());
                        prefs.editor.commit();
                        prefs.editor.putString("ref_userid", referralField.getText().toString());
                        prefs.editor.commit();
                        InvestmentActivity.this.validateInvestment();
                        return;
                    }
                    // Reached only with a scheme chosen and the slot field empty.
                    errorLayout = slotLayout;
                    error = "Please Select different Slots";
                }
                errorLayout.setError(error);
            }
        });
        // Each of these watchers clears its field's error as soon as the text changes, so an error
        // from the last update tap goes away on typing.
        referralField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                referralLayout.setError(null);
            }
        });
        whatsappField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                whatsappLayout.setError(null);
            }
        });
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                amountLayout.setError(null);
            }
        });
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                nameLayout.setError(null);
            }
        });
        // The scheme field is also made non-focusable; all three chooser fields get the drop-down
        // arrow drawable on their right side.
        schemeField.setFocusable(false);
        schemeField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        modeField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        slotField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        this.bottomSheet.setContentView(this.bottomSheetView);
        this.bottomSheet.setCanceledOnTouchOutside(true);
        this.bottomSheet.setCancelable(true);
        this.bottomSheet.show();
    }

    /**
     * Opens the purchasecredit sheet titled Purchase Credit. An empty amount shows a toast;
     * otherwise the sheet is dismissed and a credit_purchase request carrying the typed amount is
     * sent, with PurchaseResponseCallback handling the reply.
     */
    public void showCreditPurchaseSheet(Activity activity) {
        this.bottomSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        this.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.purchasecredit, null);
        this.purchaseField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.purchasecreditedittext);
        ((TextView) this.bottomSheetView.findViewById(R.id.investmenttitle)).setText("Purchase Credit");
        Button button = (Button) this.bottomSheetView.findViewById(R.id.btn_update);
        Button button2 = (Button) this.bottomSheetView.findViewById(R.id.btn_later);
        this.bottomSheet.setContentView(this.bottomSheetView);
        this.bottomSheet.setCanceledOnTouchOutside(true);
        this.bottomSheet.setCancelable(true);
        button2.setOnClickListener(new DismissInvestmentDialogListener(this));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FieldTextSteps.textEquals(InvestmentActivity.this.purchaseField, "")) {
                    Toast.makeText(InvestmentActivity.this, "Enter Purchase Amount", Toast.LENGTH_SHORT).show();
                } else {
                    InvestmentActivity.this.bottomSheet.dismiss();
                    InvestmentActivity activity = InvestmentActivity.this;
                    ProgressDialogs.getInstance().showProgress(activity, "Please Wait", "While Processing");
                    HashMap map = new HashMap<>();
                    map.put("type", "credit_purchase");
                    map.put("userid", activity.session.getValue("userid"));
                    map.put("eDevice", "ANDROID");
                    map.put("admin_id", "10001");
                    FieldTextPutter.putFieldText(activity.purchaseField, map, "amount");
                    map.put("roleid", activity.session.getValue("roleid"));
                    map.put("token", activity.session.getValue("token"));
                    map.put("network1", activity.session.getValue("network1"));
                    map.put("network2", activity.session.getValue("network2"));
                    map.put("networktype", activity.session.getValue("networktype"));
                    map.put("latitude", activity.session.getValue("latitude"));
                    RequestFieldSteps.putStoredValueAndCreateService(activity.session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                            .enqueue(new PurchaseResponseCallback(activity));
                }
            }
        });
        this.bottomSheet.show();
    }

    /**
     * Sheet for repaying credit. It reuses the purchase layout, shows the current outstanding
     * amount, and sends credit_repayment, which ActionResponseCallback handles.
     */
    public void showCreditRepaymentSheet(Activity activity) {
        this.bottomSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        this.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.purchasecredit, null);
        this.purchaseField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.purchasecreditedittext);
        TextView textView = (TextView) this.bottomSheetView.findViewById(R.id.hinttitlle);
        TextView textView2 = (TextView) this.bottomSheetView.findViewById(R.id.outstandingvalue);
        // Outstanding is credit_limit minus ava_limit from the first saved credit_limit_balance
        // entry; Integer.parseInt needs both to be whole-number strings. 10000 and 7500 give 2500,
        // shown in red; equal values give 0, shown in green.
        int outstanding = Integer.parseInt((String) ((HashMap) this.sessionData.getMapList("credit_limit_balance").get(0))
                .get("credit_limit"))
                - Integer.parseInt((String) ((HashMap) this.sessionData.getMapList("credit_limit_balance").get(0))
                .get("ava_limit"));
        textView2.setVisibility(View.VISIBLE);
        textView2.setText(TextBuilders.startWith("OutStanding : \u20b9 ").append(String.valueOf(outstanding)).toString());
        textView2.setTextColor(ContextCompat.getColor(this, outstanding > 0 ? R.color.red : R.color.green_900));
        textView.setText("Amount Should be greater than or Equal to Rs.500");
        ((TextView) this.bottomSheetView.findViewById(R.id.investmenttitle)).setText("Credit Repayment");
        Button button = (Button) this.bottomSheetView.findViewById(R.id.btn_update);
        Button button2 = (Button) this.bottomSheetView.findViewById(R.id.btn_later);
        this.bottomSheet.setContentView(this.bottomSheetView);
        this.bottomSheet.setCanceledOnTouchOutside(true);
        this.bottomSheet.setCancelable(true);
        button2.setOnClickListener(new DismissInvestmentDialogListener(this));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FieldTextSteps.textEquals(InvestmentActivity.this.purchaseField, "")) {
                    Toast.makeText(InvestmentActivity.this, "Enter Repay Amount", Toast.LENGTH_SHORT).show();
                } else {
                    InvestmentActivity.this.bottomSheet.dismiss();
                    InvestmentActivity activity = InvestmentActivity.this;
                    ProgressDialogs.getInstance().showProgress(activity, "Please Wait", "While Processing");
                    HashMap map = new HashMap<>();
                    map.put("type", "credit_repayment");
                    map.put("userid", activity.session.getValue("userid"));
                    map.put("eDevice", "ANDROID");
                    map.put("admin_id", "10001");
                    FieldTextPutter.putFieldText(activity.purchaseField, map, "amount");
                    map.put("roleid", activity.session.getValue("roleid"));
                    map.put("token", activity.session.getValue("token"));
                    map.put("network1", activity.session.getValue("network1"));
                    map.put("network2", activity.session.getValue("network2"));
                    map.put("networktype", activity.session.getValue("networktype"));
                    map.put("latitude", activity.session.getValue("latitude"));
                    RequestFieldSteps.putStoredValueAndCreateService(activity.session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                            .enqueue(new ActionResponseCallback(activity));
                }
            }
        });
        this.bottomSheet.show();
    }

    /**
     * Binds the home layout, creates the session store and DashboardHelper, and builds the shared
     * OTP sheet once. An empty click_action extra redraws the cards and list from saved
     * preferences with no request; a non-empty one shows subclickaction as the title and reloads;
     * with no such extra it reloads. It then wires the calculate, credit-limit tooltip, credit
     * page, add-investment and add-button actions.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.investmenthome);
        this.addFab = (FloatingActionButton) findViewById(R.id.fab);
        // The add button starts hidden; its click opens the add sheet directly, skipping the terms
        // request.
        this.addFab.setVisibility(View.GONE);
        this.calculateLayout = (LinearLayout) findViewById(R.id.calculateinvestment);
        this.zeroText = (TextView) findViewById(R.id.zerotextview);
        new ArrayList<>();
        this.investmentAmount1 = (TextView) findViewById(R.id.investmentamount1);
        this.calculateText = (TextView) findViewById(R.id.calculateinvestmenttextview);
        this.investmentType1 = (TextView) findViewById(R.id.investmenttype1);
        this.notFoundText = (TextView) findViewById(R.id.notfounddata);
        this.rootLayout = (ViewGroup) findViewById(R.id.rootlayout);
        this.creditLimitArrow = (ImageView) findViewById(R.id.creditlimitarrow);
        this.balanceTitle = (FontTextView) findViewById(R.id.bal_title);
        this.toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.inflater = getLayoutInflater();
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        Resources resources = getResources();
        resources.getDimensionPixelOffset(R.dimen.tooltip_width);
        this.tooltipColor = ContextCompat.getColor(this, R.color.colorPrimary);
        resources.getDimensionPixelOffset(R.dimen.tooltip_padding);
        resources.getDimensionPixelSize(R.dimen.tip_dimen_small);
        this.tooltipPadding = resources.getDimensionPixelSize(R.dimen.tip_dimen_regular);
        resources.getDimensionPixelOffset(R.dimen.tip_radius);
        this.creditPageText = (TextView) findViewById(R.id.creditlimitpagetext);
        this.addInvestmentLayout = (LinearLayout) findViewById(R.id.addinvestment);
        RecyclerView addMoreView = (RecyclerView) findViewById(R.id.addmorebutton);
        this.addInvestmentText = (TextView) findViewById(R.id.addinvestmenttextview);
        setSupportActionBar(this.toolbar);
        // The session store is created before anything below reads it, such as the toolbar title
        // and the OTP handlers.
        this.session = new PrefsStore(this);
        this.investmentPercentage1 = (TextView) findViewById(R.id.investmentpercentage);
        this.investmentText2 = (TextView) findViewById(R.id.investmenttext2);
        this.investmentAmount2 = (TextView) findViewById(R.id.investmentamount2);
        this.investmentType2 = (TextView) findViewById(R.id.investmenttype2);
        this.investmentPercentage2 = (TextView) findViewById(R.id.investmentpercentage2);
        this.investmentText3 = (TextView) findViewById(R.id.investmenttext3);
        this.investmentAmount3 = (TextView) findViewById(R.id.investmentamount3);
        this.investmentRecycler = (RecyclerView) findViewById(R.id.recycleView_recharge);
        this.investmentType3 = (TextView) findViewById(R.id.investmenttype3);
        this.investmentText4 = (TextView) findViewById(R.id.investmenttext4);
        this.investmentPercentage3 = (TextView) findViewById(R.id.investmentpercentage3);
        this.investmentAmount4 = (TextView) findViewById(R.id.investmentamount4);
        this.investmentType4 = (TextView) findViewById(R.id.investmenttype4);
        this.investmentPercentage4 = (TextView) findViewById(R.id.investmentpercentage4);
        this.sessionData = new DashboardHelper(this);
        // All three counters start at 1, the first row number of each language list.
        this.englishSlotIndex = 1;
        this.malayalamSlotIndex = 1;
        this.tamilSlotIndex = 1;
        this.otpSheet = new BottomSheetDialog(this);
        // The OTP sheet is inflated once here and kept; resetOtpSheet empties and shows it again.
        View sheetView = this.otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        this.otpSheet.setContentView(sheetView);
        this.whatsappEditText = (EditText) this.otpSheetView.findViewById(R.id.whatsappfield);
        this.confirmButton = (Button) this.otpSheetView.findViewById(R.id.btn_confirm);
        this.resendButton = (Button) this.otpSheetView.findViewById(R.id.resend_otp);
        this.otpEditText = (EditText) this.otpSheetView.findViewById(R.id.otp_field);
        this.otpWaitingView = (TextView) this.otpSheetView.findViewById(R.id.otp_waiting);
        this.errorMessageText = (TextView) this.otpSheetView.findViewById(R.id.error_msg);
        this.whatsappEditText = (EditText) this.otpSheetView.findViewById(R.id.whatsappfield);
        this.otpTitleText = (FontBoldTextView) this.otpSheetView.findViewById(R.id.otp_text);
        this.otpMessageText = (FontTextView) this.otpSheetView.findViewById(R.id.msg_otp);
        this.toolbarTitle.setText(this.session.getValue("toolbar_title"));
        this.resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty OTP shows Invalid OTP, hides resend and restarts the countdown,
                // cancelling the running one first so only one timer ticks.
                if (RequestFieldSteps.textLength(InvestmentActivity.this.otpEditText) == 0) {
                    InvestmentActivity activity = InvestmentActivity.this;
                    BottomSheetDialog sheet = activity.otpSheet;
                    activity.resendButton.setVisibility(View.GONE);
                    activity.otpWaitingView.setVisibility(View.VISIBLE);
                    activity.errorMessageText.setVisibility(View.VISIBLE);
                    activity.errorMessageText.setText("Invalid OTP");
                    CountDownTimer countDownTimer = activity.otpCountDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    activity.otpWaitingView.setVisibility(View.VISIBLE);
                    activity.otpCountDownTimer = new SeperateOtpCountdownTimer(activity).start();
                } else {
                    // With text entered, pendingAction check sends the OTP as StockNormsOTP,
                    // answered by InvestmentActionCallback2; any other value needs the WhatsApp
                    // field filled before confirmInvestmentOtp runs.
                    String action = InvestmentActivity.this.pendingAction;
                    if (action != null && action.equals("check")) {
                        InvestmentActivity activity = InvestmentActivity.this;
                        ProgressDialogs.getInstance().showProgress(activity, "Please Wait", "While Processing");
                        HashMap map = new HashMap<>();
                        map.put("type", "StockNormsOTP");
                        map.put("userid", activity.session.getValue("userid"));
                        map.put("eDevice", "ANDROID");
                        map.put("admin_id", "10001");
                        FormFieldPutter.putText(activity.otpEditText, map, "otp");
                        map.put("roleid", activity.session.getValue("roleid"));
                        map.put("token", activity.session.getValue("token"));
                        map.put("network1", activity.session.getValue("network1"));
                        map.put("network2", activity.session.getValue("network2"));
                        map.put("networktype", activity.session.getValue("networktype"));
                        map.put("latitude", activity.session.getValue("latitude"));
                        RequestFieldSteps.putStoredValueAndCreateService(activity.session, "longitude", map, "longitude", ApiService.class)
                                .getResponse(map).enqueue(new InvestmentActionCallback2(activity));
                    } else if (RequestFieldSteps.textLength(InvestmentActivity.this.whatsappEditText) == 0) {
                        Toast.makeText(InvestmentActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    } else {
                        // confirmInvestmentOtp reads the OTP fields that showOtpSheet last
                        // assigned, not the fields of this sheet.
                        InvestmentActivity.this.confirmInvestmentOtp();
                    }
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvestmentActivity.this.finish();
            }
        });
        // This title replaces the toolbar_title value set above.
        this.toolbarTitle.setText(this.session.getValue("toolbartitlevalue"));
        // Only an empty click_action takes the saved-data path with no request; any other value
        // reloads.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("click_action")) {
            if (getIntent().getStringExtra("click_action").equals("")) {
                // Like loadInvestmentSummary, this reads summary entries 0 to 3, so the saved list
                // is expected to hold four.
                if (this.sessionData.getMapList("summary") != null && this.sessionData.getMapList("summary").size() > 0) {
                    this.zeroText.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(0)).get("title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(0)).get("title_value"),
                            this.investmentAmount1);
                    this.investmentType1.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(0))
                            .get("sub_title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(0)).get("sub_title_value"),
                            this.investmentPercentage1);
                    this.investmentText2.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(1))
                            .get("title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(1)).get("title_value"),
                            this.investmentAmount2);
                    this.investmentType2.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(1))
                            .get("sub_title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(1)).get("sub_title_value"),
                            this.investmentPercentage2);
                    this.investmentText3.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(2))
                            .get("title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(2)).get("title_value"),
                            this.investmentAmount3);
                    this.investmentType3.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(2))
                            .get("sub_title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(2)).get("sub_title_value"),
                            this.investmentPercentage3);
                    this.investmentText4.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(3))
                            .get("title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(3)).get("title_value"),
                            this.investmentAmount4);
                    this.investmentType4.setText((CharSequence) ((HashMap) this.sessionData.getMapList("summary").get(3))
                            .get("sub_title"));
                    RowSteps.appendAndShow(TextBuilders.startWith("\u20b9 "),
                            (String) ((HashMap) this.sessionData.getMapList("summary").get(3)).get("sub_title_value"),
                            this.investmentPercentage4);
                }
                if (DashboardHelper.getInvestmentList("investmentselection") != null
                        && DashboardHelper.getInvestmentList("investmentselection").size() > 0) {
                    this.notFoundText.setVisibility(View.GONE);
                    this.investmentRecycler.setLayoutManager(new LinearLayoutManager(InvestmentActivity.this, LinearLayoutManager.VERTICAL, false));
                    this.investmentRecycler.setVisibility(View.VISIBLE);
                    InvestmentAdapter2 adapter = this.investmentAdapter = new InvestmentAdapter2(this,
                            DashboardHelper.getInvestmentList("investmentselection"), new InvestmentSelectListener());
                    this.investmentRecycler.setAdapter(adapter);
                    this.investmentRecycler.setNestedScrollingEnabled(false);
                } else {
                    this.notFoundText.setVisibility(View.VISIBLE);
                    this.investmentRecycler.setVisibility(View.GONE);
                }
            } else {
                this.toolbarTitle.setText(getIntent().getStringExtra("subclickaction"));
                loadInvestmentSummary();
            }
        } else {
            loadInvestmentSummary();
        }
        // The balance from the session follows the rupee sign with no space, so 1500 shows as the
        // sign directly followed by 1500.
        StringBuilder balance = TextBuilders.startWith("\u20b9").append(this.session.getValue("balance"));
        this.balanceTitle.setText(balance);
        // The calculate sheet is built fresh on each tap; scheme choice and proceed go to
        // SchemeSelectClickListener and ProceedClickListener, which get the sheet's fields.
        this.calculateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvestmentActivity activity = InvestmentActivity.this;
                activity.bottomSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                Edittext_ipay schemeField = (Edittext_ipay) (activity.bottomSheetView = activity.getLayoutInflater()
                        .inflate(R.layout.calculateinvestment, null)).findViewById(R.id.selectschemenvalue);
                TextInputLayout schemeLayout = (TextInputLayout) activity.bottomSheetView.findViewById(R.id.selectscheme);
                TextView perMonthText = (TextView) activity.bottomSheetView.findViewById(R.id.permonth);
                Edittext_ipay amountField = (Edittext_ipay) activity.bottomSheetView.findViewById(R.id.investamount);
                Button updateButton = (Button_ipay) activity.bottomSheetView.findViewById(R.id.btn_update);
                Button closeButton = (Button_ipay) activity.bottomSheetView.findViewById(R.id.btn_cancel);
                TextInputLayout amountLayout = (TextInputLayout) activity.bottomSheetView.findViewById(R.id.investamountinput);
                schemeField.setFocusableInTouchMode(false);
                schemeField.setFocusable(false);
                schemeField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        DrawableUtils.getDrawable(activity, R.drawable.ic_arrow_drop_down_black), null);
                closeButton.setOnClickListener(new DismissListener(activity));
                schemeField.setOnClickListener(new SchemeSelectClickListener(activity, perMonthText, schemeField));
                updateButton.setOnClickListener(new ProceedClickListener(activity, schemeField, schemeLayout, amountField,
                        amountLayout));
                activity.bottomSheet.setContentView(activity.bottomSheetView);
                activity.bottomSheet.setCanceledOnTouchOutside(true);
                activity.bottomSheet.setCancelable(true);
                activity.bottomSheet.show();
            }
        });
        // Builds a tooltip on the credit-limit arrow showing outstanding (the server's
        // outstading_limit as sent, not computed), the credit limit and the available limit from
        // the first credit_limit_balance entry, plus one option row per saved credit_limit entry
        // whose tap goes to CreditTypeClickListener with that entry's type.
        this.creditLimitArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchor) {
                InvestmentActivity activity = InvestmentActivity.this;
                int zero = InvestmentActivity.ZERO;
                View view = activity.getLayoutInflater().inflate(R.layout.tooltip, null);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.tooltiplayout);
                TextView creditLimitText = (TextView) view.findViewById(R.id.creditlimitshow);
                if (activity.sessionData.getMapList("credit_limit_balance") != null
                        && activity.sessionData.getMapList("credit_limit_balance").size() > 0) {
                    ((TextView) view.findViewById(R.id.outstandingbalance))
                            .setText(TextBuilders.startWith("OutStanding : \u20b9 ")
                            .append(String.valueOf(((HashMap) activity.sessionData.getMapList("credit_limit_balance").get(0))
                            .get("outstading_limit"))).toString());
                    RowSteps.appendAndShow(TextBuilders.startWith("Credit Limit : \u20b9 ")
                            .append((String) ((HashMap) activity.sessionData.getMapList("credit_limit_balance").get(0))
                            .get("credit_limit")).append(" , Available Credit Limit : \u20b9 "),
                            (String) ((HashMap) activity.sessionData.getMapList("credit_limit_balance").get(0)).get("ava_limit"),
                            creditLimitText);
                }
                relativeLayout.setOnClickListener(new NoOpViewClickListener());
                ImageView cancelAlert = (ImageView) view.findViewById(R.id.cancelalert);
                activity.creditOptionsLayout = (LinearLayout) view.findViewById(R.id.ll_add_user);
                if (activity.sessionData.getMapList("credit_limit") != null
                        && activity.sessionData.getMapList("credit_limit").size() > 0) {
                    for (int i = 0; i < activity.sessionData.getMapList("credit_limit").size(); i++) {
                        String label = (String) ((HashMap) activity.sessionData.getMapList("credit_limit").get(i)).get("button");
                        String type = (String) ((HashMap) activity.sessionData.getMapList("credit_limit").get(i)).get("type");
                        // Rows are inflated with attachToRoot false and then added, so each gets
                        // layout params generated from creditOptionsLayout.
                        View optionView = activity.inflater.inflate(R.layout.tooltiptext, activity.creditOptionsLayout, false);
                        TextView optionText = (TextView) optionView.findViewById(R.id.txt_total);
                        optionText.setText(label);
                        optionText.setOnClickListener(new CreditTypeClickListener(activity, type));
                        activity.creditOptionsLayout.addView(optionView);
                    }
                }
                Tooltip.a_2 tooltipBuilder = new Tooltip.a_2(activity);
                tooltipBuilder.d = anchor;
                tooltipBuilder.e = 3;
                tooltipBuilder.l = new TipAnimation(3, 500, false);
                tooltipBuilder.m = true;
                tooltipBuilder.f = true;
                tooltipBuilder.c = view;
                int tipSize;
                tooltipBuilder.g = new Tooltip.b_2(tipSize = activity.tooltipPadding, tipSize, activity.tooltipColor);
                ViewGroup group = tooltipBuilder.b = activity.rootLayout;
                tooltipBuilder.n = true;
                // Both null checks run before the Tooltip is constructed, so a missing anchor or
                // root layout fails with a named message.
                if (anchor == null) {
                    throw new NullPointerException("anchor view is null");
                }
                if (group == null) {
                    throw new NullPointerException("Root view is null");
                }
                Tooltip shownTooltip = new Tooltip(tooltipBuilder);
                int[] location = new int[2];
                // The anchor's window location is logged under the Tooltip tag before and after
                // the view is added at full size, showing whether adding it moved the anchor.
                tooltipBuilder.d.getLocationInWindow(location);
                if (tooltipBuilder.n) {
                    androidx.appcompat.widget.TextSteps.appendAndLog(TextBuilders.startWith("anchor location before adding: ").append(location[0])
                            .append(", "), location[1], "Tooltip");
                }
                tooltipBuilder.b.addView(tooltipBuilder.c, new ViewGroup.LayoutParams(-1, -1));
                tooltipBuilder.d.getLocationInWindow(location);
                if (tooltipBuilder.n) {
                    Log.i("Tooltip",
                            TextBuilders.startWith("anchor location after adding: ").append(location[0]).append(", ")
                            .append(location[1]).toString());
                }
                // The built tooltip is kept in the tooltip field; the close icon goes to
                // CancelRequestClickListener.
                activity.tooltip = shownTooltip;
                cancelAlert.setOnClickListener(new CancelRequestClickListener(activity));
            }
        });
        this.creditPageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens StockNorms with a click_action extra.
                Intent intent = new Intent(InvestmentActivity.this, StockNorms.class);
                intent.putExtra("click_action", "sss");
                InvestmentActivity.this.startActivity(intent);
            }
        });
        this.addInvestmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ref_userid is cleared first so a referral id from an earlier attempt is not
                // sent.
                PrefsStore prefs = InvestmentActivity.this.session;
                prefs.editor.putString("ref_userid", "");
                prefs.editor.commit();
                InvestmentActivity activity = InvestmentActivity.this;
                activity.englishSlotIndex = 1;
                activity.malayalamSlotIndex = 1;
                activity.tamilSlotIndex = 1;
                // An empty pendingAction steers the shared OTP confirm button away from the
                // StockNormsOTP path.
                activity.pendingAction = "";
                ProgressDialogs.getInstance().showProgress(activity, "Please Wait", "While Processing");
                HashMap map = new HashMap<>();
                // This terms request is answered by InvestmentFetchCallback, which decides what opens next.
                map.put("type", "Star_TnC");
                map.put("userid", activity.session.getValue("userid"));
                map.put("eDevice", "ANDROID");
                map.put("admin_id", "10001");
                map.put("c_type", "INVESTMENT");
                map.put("roleid", activity.session.getValue("roleid"));
                map.put("token", activity.session.getValue("token"));
                map.put("network1", activity.session.getValue("network1"));
                map.put("network2", activity.session.getValue("network2"));
                map.put("networktype", activity.session.getValue("networktype"));
                map.put("latitude", activity.session.getValue("latitude"));
                RequestFieldSteps.putStoredValueAndCreateService(activity.session, "longitude", map, "longitude", ApiService.class).getResponse(map)
                        .enqueue(new InvestmentFetchCallback(activity));
            }
        });
        this.addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvestmentActivity activity = InvestmentActivity.this;
                activity.showAddInvestmentSheet(activity);
            }
        });
    }

    /**
     * Inflates the allinvestments menu; returning true lets it show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.allinvestments, menu);
        return true;
    }

    /**
     * Only option1 is handled, opening AllInvestmentDetails; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.option1) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, AllInvestmentDetails.class));
        return true;
    }

    /**
     * When DashboardHelper.pendingUrl holds a value, it is cleared before the reload, so one set
     * value causes one reload and the next resume does not repeat it.
     */
    @Override
    public void onResume() {
        super.onResume();
        String refreshAction = DashboardHelper.pendingUrl;
        if (refreshAction != null && !refreshAction.equals("")) {
            DashboardHelper.pendingUrl = "";
            loadInvestmentSummary();
        }
    }

    /**
     * Shows the server message in a ErrorDialog with an empty title and an OK button. The
     * callback does nothing, so tapping OK runs only what ErrorOkClickListener does.
     */
    public void showMessageDialog() {
        TextView titleView = (this.stockDialog = new ErrorDialog(this)).titleView;
        if (titleView != null) {
            titleView.setText("");
        }
        // message is read now, so callers must set it before calling.
        this.stockDialog.setMessage(message);
        ErrorDialog dialog = this.stockDialog;
        Button okButton = dialog.okButton;
        if (okButton != null) {
            okButton.setText("OK");
            dialog.okButton.setVisibility(View.VISIBLE);
        }
        ErrorDialog currentDialog = this.stockDialog;
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onConfirm() {
            }
        };
        currentDialog.okButton.setOnClickListener(new ErrorOkClickListener(currentDialog, callback));
        this.stockDialog.show();
    }

    /**
     * Sends the add-investment choices saved in the session store as an Investment_Credit VALIDATE
     * request. On Success it dismisses the current bottomSheet, keeps the logo under icimages when
     * given, turns data into responseMap and return_data into returnData, and opens
     * showRechargeConfirm; other statuses show the server message in a dialog. On failure
     * RequestParamSteps.hideProgressAndDismiss gets the current bottomSheet.
     */
    public void validateInvestment() {
        ProgressDialogs.getInstance().showProgress(this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("userid", this.session.getValue("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "Investment_Credit");
        map.put("sub_type", "VALIDATE");
        // ptype goes only with Regular schemes, matching the mode row only they show; a modevalue
        // left from an earlier Regular choice is not sent for a one-time scheme.
        if (this.session.getValue("inv_type").equals("Regular")) {
            map.put("ptype", this.session.getValue("modevalue"));
        }
        map.put("amount", this.session.getValue("icinvestmentamount"));
        map.put("plan_type", this.session.getValue("inv_type"));
        map.put("inv_name", this.session.getValue("icinvestmentname"));
        map.put("scheme_date", this.session.getValue("dateslot"));
        map.put("whatsapp", this.session.getValue("icwhatsappvalue"));
        map.put("ref_userid", this.session.getValue("ref_userid"));
        map.put("scheme_id", this.session.getValue("inv_id"));
        map.put("roleid", this.session.getValue("roleid"));
        map.put("token", this.session.getValue("token"));
        map.put("appversion", "2.5.4");
        // Built through ServiceCreator with appversioncode instead of the session and longitude
        // helper, so this request carries no location or network fields.
        android.support.v4.media.ServiceCreator.putAndCreate(map, "appversioncode", DashboardHelper.appVersionCode,
                ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    ProgressDialogs.getInstance().hideProgress();
                    InvestmentActivity activity = InvestmentActivity.this;
                    activity.responseJson = "";
                    activity.responseJson = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("status", InvestmentActivity.this.responseJson).equals("Success")) {
                        // Dismisses the add-investment sheet, which is still held in bottomSheet
                        // because the confirm screen uses popupWindow.
                        InvestmentActivity.this.bottomSheet.dismiss();
                        new JSONObject(InvestmentActivity.this.responseJson);
                        InvestmentActivity.this.responseMap = new LinkedHashMap<>();
                        new ArrayList<>();
                        JSONObject jSONObject = new JSONObject(InvestmentActivity.this.responseJson);
                        // Without a logo in the reply, icimages keeps its earlier value, which the
                        // confirm popup then loads.
                        if (jSONObject.has("logo")) {
                            PrefsStore prefs = InvestmentActivity.this.session;
                            String logo = jSONObject.getString("logo");
                            prefs.editor.putString("icimages", logo);
                            prefs.editor.commit();
                        }
                        JSONObject data = jSONObject.getJSONObject("data");
                        // Each pass parses the whole data object again, so the result equals one
                        // parse: responseMap holds every key of data.
                        for (int i = 0; i < data.names().length(); i++) {
                            Gson gson = RestClient.getGson();
                            InvestmentActivity.this.responseMap = (HashMap) gson.fromJson(data.toString(),
                                    new TypeToken<HashMap<String, Object>>() {}.getType());
                        }
                        // returnData holds the return_data map of this validation, or null when
                        // it has none, and confirmInvestmentOtp sends it along.
                        InvestmentActivity.this.returnData = null;
                        if (jSONObject.has("return_data")) {
                            JSONObject returnDataObject = jSONObject.getJSONObject("return_data");
                            for (int i = 0; i < returnDataObject.names().length(); i++) {
                                Gson gson = RestClient.getGson();
                                InvestmentActivity.this.returnData = (HashMap) gson.fromJson(returnDataObject.toString(),
                                        new TypeToken<HashMap<String, Object>>() {}.getType());
                            }
                        }
                        InvestmentActivity.this.showRechargeConfirm(InvestmentActivity.this.responseMap);
                    } else {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        InvestmentActivity.this.showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                androidx.emoji2.text.flatbuffer.RequestParamSteps.hideProgressAndDismiss(InvestmentActivity.this.bottomSheet);
            }
        });
    }

    /**
     * Sends the CONFIRM_OTP step: the mobile and WhatsApp OTPs, txn_id from ictxnid, the same
     * saved choices as validation, and every return_data pair from it. On Success it dismisses the
     * current bottomSheet and shows the server message through showSuccessAndReload; other
     * statuses show it in a dialog.
     */
    public void confirmInvestmentOtp() {
        ProgressDialogs.getInstance().showProgress(this, "Please Wait", "While Processing");
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", this.session.getValue("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "Investment_Credit");
        map.put("sub_type", "CONFIRM_OTP");
        // otp and otp2 come from the mobile and WhatsApp fields that showOtpSheet last inflated.
        FieldTextPutter.putFieldText(this.mobileOtpField, map, "otp");
        FieldTextPutter.putFieldText(this.whatsappOtpField, map, "otp2");
        map.put("txn_id", this.session.getValue("ictxnid"));
        map.put("scheme_date", this.session.getValue("dateslot"));
        map.put("amount", this.session.getValue("icinvestmentamount"));
        map.put("plan_type", this.session.getValue("inv_type"));
        if (this.session.getValue("inv_type").equals("Regular")) {
            map.put("ptype", this.session.getValue("modevalue"));
        }
        map.put("inv_name", this.session.getValue("icinvestmentname"));
        map.put("whatsapp", this.session.getValue("icwhatsappvalue"));
        map.put("ref_userid", this.session.getValue("ref_userid"));
        map.put("scheme_id", this.session.getValue("inv_id"));
        map.put("roleid", this.session.getValue("roleid"));
        map.put("token", this.session.getValue("token"));
        map.put("appversion", "2.5.4");
        map.put("appversioncode", DashboardHelper.appVersionCode);
        // Values returned by the validation step are sent back with the confirmation
        HashMap<String, String> extra = this.returnData;
        // returnData holds the return_data map of the latest validation, or null when it had
        // none.
        if (extra != null && extra.size() > 0) {
            for (Map.Entry entry : this.returnData.entrySet()) {
                maps.MapEntryHelper.putEntry(entry, map, entry.getKey().toString());
            }
        }
        // Unlike the other requests, the service is created straight from RestClient's Retrofit
        // instance, with no helper adding fields.
        RestClient.getRetrofit().create(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    ProgressDialogs.getInstance().hideProgress();
                    InvestmentActivity activity = InvestmentActivity.this;
                    activity.responseJson = "";
                    activity.responseJson = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("status", InvestmentActivity.this.responseJson).equals("Success")) {
                        new JSONObject(InvestmentActivity.this.responseJson);
                        // After showOtpSheet has run, bottomSheet holds the OTP sheet, so that is
                        // the sheet closed here.
                        InvestmentActivity.this.bottomSheet.dismiss();
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        InvestmentActivity.this.showSuccessAndReload();
                    } else {
                        activity.message = DashboardHelper.getJsonValue("message", activity.responseJson);
                        InvestmentActivity.this.showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                androidx.emoji2.text.flatbuffer.RequestParamSteps.hideProgressAndDismiss(InvestmentActivity.this.bottomSheet);
            }
        });
    }

    /**
     * Shows the validation result full screen before payment: each pair in map becomes a row
     * through HtmlPairAdapter, the mark-as-credit box is hidden, and the icimages logo is loaded
     * for the provider icon and again for the expanded image, with the helper's imageView set
     * before each load. Pay goes to ConfirmInvestmentClickListener and cancel to
     * CloseDropdownClickListener. The popup replaces popupWindow.
     */
    public void showRechargeConfirm(HashMap map) {
        View inflate = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) inflate.findViewById(R.id.expandedImage);
        FontTextView fontTextView = (FontTextView) inflate.findViewById(R.id.note);
        this.payButton = (Button) inflate.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) inflate.findViewById(R.id.btn_cancel);
        ((CheckBox) inflate.findViewById(R.id.markascredit)).setVisibility(View.GONE);
        HtmlPairAdapter adapter = new HtmlPairAdapter(this, map);
        BottomSheetHelper loader = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(this.recyclerView, adapter, inflate);
        this.popupHelper = loader;
        loader.imageView = imageView;
        loader.load(this.session.getValue("icimages"));
        SheetHelperBase imageLoader = this.popupHelper;
        imageLoader.imageView = expandedImage;
        imageLoader.load(this.session.getValue("icimages"));
        this.popupWindow = new PopupWindow(inflate, -1, -1, true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);
        this.payButton.setText("Pay");
        // 17 is Gravity.CENTER; the popup fills the screen as its size is -1 by -1.
        this.popupWindow.showAtLocation(inflate, 17, 0, 0);
        this.payButton.setOnClickListener(new ConfirmInvestmentClickListener(this));
        this.cancelButton.setOnClickListener(new CloseDropdownClickListener(this));
    }

    /**
     * Shows the success alert with message; its OK dismisses the alert and reloads the summary,
     * refreshing the cards and list.
     */
    public void showSuccessAndReload() {
        ProgressDialogs.getInstance().showAlert(this, "", this.message, "Ok", new RefreshCallback() {
            @Override
            public void onRefresh() {
                ProgressDialogs.getInstance().dismissAlert();
                InvestmentActivity.this.loadInvestmentSummary();
            }
        });
    }

    /**
     * Writes list as JSON under key in the app's default shared preferences through
     * PrefsTableSteps; scheme selection passes null under slotsarray before asking for new slots.
     */
    public void saveMapList(ArrayList<HashMap<String, String>> list, String key) {
        PrefsTableSteps.storeListAsJson(list, PreferenceManager.getDefaultSharedPreferences(this).edit(), key);
    }

    /**
     * This uses the default preferences of DashboardHelper.appContext rather than this activity. The
     * default preferences file is shared by the whole app, so it is the same store the other save
     * methods write to.
     */
    public void saveInvestmentList(ArrayList<FormField> list, String key) {
        PrefsTableSteps.storeListAsJson(list, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    /**
     * Saves DetailItem lists such as the englishic, tamilic and malayalamic norms, which
     * loadStoredItems reads back by the same key.
     */
    public void saveIcItems(ArrayList<DetailItem> list, String key) {
        PrefsTableSteps.storeListAsJson(list, PreferenceManager.getDefaultSharedPreferences(this).edit(), key);
    }

    /**
     * Shows only the Tamil section and draws each saved tamilic item as a flat row numbered from
     * tamilSlotIndex, so callers set the index to 1 first. Malayalam rows are removed too. Three
     * saved items from index 1 give 1., 2., 3. and leave it at 4; a missing or empty tamilic list
     * draws nothing.
     */
    public void showTamilNews() {
        this.englishLayout.setVisibility(View.GONE);
        this.malayalamLayoutParent.setVisibility(View.GONE);
        this.tamilLayout.setVisibility(View.VISIBLE);
        this.whatsNewTamilLayout.removeAllViewsInLayout();
        this.malayalamLayout.removeAllViewsInLayout();
        this.whatsNewEnglishLayout.setVisibility(View.GONE);
        this.malayalamLayout.setVisibility(View.GONE);
        this.whatsNewTamilLayout.setVisibility(View.VISIBLE);
        if (loadStoredItems("tamilic") != null && loadStoredItems("tamilic").size() > 0) {
            for (int i = 0; i < loadStoredItems("tamilic").size(); i++) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, 5, 0, 5);
                RowSteps.appendAndShow(androidx.recyclerview.widget.ListSteps.styleRowText(textView, layoutParams, 3, 13.0F).append(this.tamilSlotIndex)
                        .append(".\t\t"), loadStoredItems("tamilic").get(i).hint, textView);
                this.whatsNewTamilLayout.addView(textView);
                this.tamilSlotIndex++;
            }
        }
    }

    /**
     * Grouped Tamil list of the terms popup: for each tamilSectionItems entry a heading with its
     * key, then each saved tamilic item with that key as a numbered row, numbering back at 1 for
     * every section. Sections A and B with saved items B, A, B give A, 1., B, 1., 2.
     */
    public void showTamilNewsGrouped() {
        this.englishLayout.setVisibility(View.GONE);
        this.malayalamLayoutParent.setVisibility(View.GONE);
        this.tamilLayout.setVisibility(View.VISIBLE);
        this.whatsNewTamilLayout.removeAllViewsInLayout();
        this.malayalamLayout.removeAllViewsInLayout();
        this.whatsNewEnglishLayout.setVisibility(View.GONE);
        this.malayalamLayout.setVisibility(View.GONE);
        this.whatsNewTamilLayout.setVisibility(View.VISIBLE);
        if (loadStoredItems("tamilic") != null && loadStoredItems("tamilic").size() > 0) {
            for (int i = 0; i < this.tamilSectionItems.size(); i++) {
                this.tamilSlotIndex = 1;
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, 5, 0, 5);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.LEFT);
                textView.setTextColor(ContextCompat.getColor(this, R.color.black));
                textView.setText(this.tamilSectionItems.get(i).key);
                this.whatsNewTamilLayout.addView(textView);
                for (int j = 0; j < loadStoredItems("tamilic").size(); j++) {
                    if (this.tamilSectionItems.get(i).key.equals(loadStoredItems("tamilic").get(j).key)) {
                        TextView textView2 = new TextView(this);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams2.setMargins(0, 5, 0, 5);
                        RowSteps.appendAndShow(RequestParamSteps.layOutRowText(textView2, layoutParams2, 19).append(this.tamilSlotIndex).append(".\t"),
                                loadStoredItems("tamilic").get(j).hint, textView2);
                        this.whatsNewTamilLayout.addView(textView2);
                        this.tamilSlotIndex++;
                    }
                }
            }
        }
    }

    /**
     * Returns the shared OTP sheet from onCreate to its first state: empty field with the Enter
     * OTP hint, mobile wording, WhatsApp field, error and resend hidden. The running timer is
     * cancelled before a new SeperateOtpCountdownTimer starts. A null sheet is skipped, so the
     * views reset and the timer starts without showing anything.
     */
    public void resetOtpSheet(BottomSheetDialog sheet) {
        this.otpEditText.setText("");
        this.otpEditText.setHint("Enter OTP");
        this.otpWaitingView.setVisibility(View.VISIBLE);
        this.otpTitleText.setText("Enter OTP below");
        this.otpMessageText.setText("Enter the OTP that you received on your registered Mobile");
        this.whatsappEditText.setVisibility(View.GONE);
        this.errorMessageText.setVisibility(View.GONE);
        CountDownTimer timer = this.otpCountDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.resendButton.setVisibility(View.GONE);
        this.otpWaitingView.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        this.otpCountDownTimer = new SeperateOtpCountdownTimer(this).start();
    }

    /**
     * Builds a new icotpbottomsheet sheet for the investment OTP with texts from the session
     * values footer_msg, otpmsg, msg1 and msg2, and keeps it in bottomSheet and its two OTP fields
     * in mobileOtpField and whatsappOtpField. An OtpCountdownTimer2 starts at once. Confirm needs
     * both fields filled, the mobile one checked first, before confirmInvestmentOtp runs.
     */
    public void showOtpSheet(Activity activity) {
        this.bottomSheet = new BottomSheetDialog(activity);
        TextView otpText = (FontBoldTextView) (this.bottomSheetView = activity.getLayoutInflater()
                .inflate(R.layout.icotpbottomsheet, null)).findViewById(R.id.otp_text);
        ((com.ixdenia.Views.FontBoldTextView) this.bottomSheetView.findViewById(R.id.footermsg))
                .setText(this.session.getValue("footer_msg"));
        otpText.setText(this.session.getValue("otpmsg"));
        TextView firstMessage = (TextView) this.bottomSheetView.findViewById(R.id.msg1);
        TextView secondMessage = (TextView) this.bottomSheetView.findViewById(R.id.msg2);
        firstMessage.setText(this.session.getValue("msg2"));
        secondMessage.setText(this.session.getValue("msg1"));
        this.mobileOtpField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.otp_field);
        this.whatsappOtpField = (Edittext_ipay) this.bottomSheetView.findViewById(R.id.whatsappfield);
        this.otpWaitingText = (TextView) this.bottomSheetView.findViewById(R.id.otp_waiting);
        this.mobileOtpField.setHint("Enter OTP Sent to Mobile");
        this.whatsappOtpField.setHint("Enter OTP Sent to WhatsApp");
        // Any running timer is cancelled before this one replaces it in the field.
        if (this.otpCountDownTimer != null) {
            this.otpCountDownTimer.cancel();
        }
        this.otpCountDownTimer = new OtpCountdownTimer2(this).start();
        ((Button_ipay) this.bottomSheetView.findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both empty shows Invalid Mobile OTP; mobile filled and WhatsApp empty shows
                // Invalid WhatsApp OTP.
                String error;
                if (FieldTextSteps.textEquals(InvestmentActivity.this.mobileOtpField, "")) {
                    error = "Invalid Mobile OTP";
                } else {
                    if (!FieldTextSteps.textEquals(InvestmentActivity.this.whatsappOtpField, "")) {
                        InvestmentActivity.this.confirmInvestmentOtp();
                        return;
                    }
                    error = "Invalid WhatsApp OTP";
                }
                Toast.makeText(InvestmentActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
        this.bottomSheet.setContentView(this.bottomSheetView);
        this.bottomSheet.setCanceledOnTouchOutside(true);
        this.bottomSheet.setCancelable(true);
        this.bottomSheet.show();
    }

    // Members under the names the handlers in app.investment.handlers use.
    public interface InvestmentActionListener {
        /**
         * InvestmentSelectListener implements this with an empty body.
         */
        void onInvestmentAction(String str1, String str2, String str3, String str4, String str5);

        /**
         * Passes the tapped investment's id, name and image; InvestmentSelectListener does not use
         * the fourth value.
         */
        void onInvestmentSelected(String investmentId, String investmentName, String investmentImage, String str4);
    }

    public ArrayList itemList;
    public ArrayList resultList;
    public ArrayList<HashMap<String, String>> slotsList;
    public SlotsAdapter slotsAdapter;

    /**
     * These forward under other names to the methods above; the dialog ones show message, so it
     * must be set first.
     */
    public void showError() { showMessageDialog(); }
    public void showErrorPopup() { showMessageDialog(); }
    public void showErrorDialog() { showMessageDialog(); }
    public void showMessage() { showMessageDialog(); }
    public void showSuccessDialog() { showSuccessAndReload(); }
    public void showSuccessPopup() { showSuccessAndReload(); }
    public void showOtpDialog(Activity activity) { showOtpSheet(activity); }
    public void showItems() { showTermsPopup(); }
    public void showRepaymentScreen() { showCreditRepaymentSheet(this); }
    public void showCreditScreen() { showCreditPurchaseSheet(this); }
    /**
     * Both send the same check_credit request and differ in what Action 3 opens: repayment for
     * startRepayment, purchase for startPurchase.
     */
    public void startRepayment() { checkCreditStatus(); }
    public void startPurchase() { checkStockNorms(); }
    /**
     * These two take the key first, the reverse of saveIcItems and saveMapList, and swap the
     * arguments when forwarding.
     */
    public void saveItemList(String key, ArrayList<DetailItem> list) { saveIcItems(list, key); }
    public void storeSlotsList(String key, ArrayList<HashMap<String, String>> list) { saveMapList(list, key); }
}
