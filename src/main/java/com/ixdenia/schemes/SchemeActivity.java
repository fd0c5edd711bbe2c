/*
 * Loads and shows a retailer incentive scheme, and takes the user through enrolling in one of its
 * plans. On creation it sends the scheme request, turns each item of the reply's data array into
 * an ordered map, adds one header label per key of the first item, and fills a list of plan types
 * and a list of plan details. Tapping a type stores the selected index, saves that plan's Type in
 * prefs, and sets the proceed button's label and enabled state from the charges and eligibilities
 * lists. Proceed, OTP confirm and OTP resend each send a request and pass the reply to a separate
 * callback class that receives this activity. All fields are public, and the selection state is
 * only usable after the scheme reply has been parsed.
 */
package com.ixdenia.schemes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.HtmlPairAdapter;
import app.ui3.PlanAdapter;
import app.ui3.PlansAdapter;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.api.SubmitCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.FormField;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import listener.DismissCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.scheme.OtpCountDownTimer;
import app.scheme.PopupDismissListener;
import app.scheme.ReferralClickListener;
import app.scheme.SchemeActivityCallback;
import app.scheme.SchemeActivityResponseCallback;
import app.scheme.SchemeStatusCallback;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchemeActivity extends AppCompatActivity {
    /**
     * schemeTitleContainer gets one header label per key. conditionsContainer is pointed at a
     * freshly inflated layout each time the conditions popup opens.
     */
    public LinearLayout schemeTitleContainer,conditionsContainer;
    public TextView  errorText, otpWaitingText, otpText;
    public String message;
    public RecyclerView schemeRecycler;
    public PrefsStore prefs;
    public String responseBody;
    public String status;
    /**
     * schemeList and planList hold the same map objects for each data item. allItems is a copy of
     * schemeList taken before duplicates are dropped, and uniqueItems ends up as the same list
     * object as schemeList.
     */
    public ArrayList<HashMap<String,String>> schemeList,planList,allItems,uniqueItems;
    public ArrayList<FormField> rows,planRows;
    /**
     * eligibilities, charges and types are filled in data-item order. Selection indexes charges,
     * eligibilities and planList with selectedIndex, so these lists are expected to line up with
     * one entry per plan.
     */
    public ArrayList<String> planKeys,eligibilities,charges,types,conditions;
    public LayoutInflater inflater,conditionInflater;
    public ErrorDialog alertDialog;
    public ProgressDialog2 loadingDialog;
    public PlanAdapter schemeAdapter;
    public PlansAdapter planAdapter;
    public RecyclerView plansView,schemeListView,popupRecycler;
    public ImageView backButton;
    /**
     * Starts at 0 and is passed to both adapters when they are built, so the first plan is marked
     * until the user picks another.
     */
    public int selectedIndex=0;
    public BottomSheetDialog otpSheet;
    public View otpSheetView;
    public Button confirmButton,resendOtpButton;
    public EditText otpField;
    public DashboardHelper helper;
    public FontTextView toolbarTitle;
    public ImageButton historyButton;
    public String termsText;
    public Button_ipay proceedButton;
    public Button cancelButton,payButton;
    /**
     * Holds the running OTP countdown, so that showing the sheet again or destroying the activity
     * can cancel it.
     */
    public CountDownTimer otpTimer;
    /**
     * Only the most recently opened popup is kept here, whether it is the conditions popup or the
     * scheme details popup.
     */
    public PopupWindow popup;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schemelayout);
        // prefs is created before any listener or request because every request reads user, token
        // and network values through it.
        prefs = new PrefsStore(this);


        backButton = findViewById(R.id.back_btn);
        inflater = getLayoutInflater();
        conditionInflater = getLayoutInflater();
        schemeListView = findViewById(R.id.schemelistview);
        plansView = findViewById(R.id.plansviewlist);
        toolbarTitle = findViewById(R.id.toolbar_title);
        schemeTitleContainer = findViewById(R.id.schemetitle);
        schemeRecycler = findViewById(R.id.schemelist);
        proceedButton = findViewById(R.id.proceed);
         historyButton = findViewById(R.id.deposit_history);
        helper = new DashboardHelper(this);
        // The OTP sheet is built once and reused. It stays hidden until showOtpSheet shows it, and
        // taps outside it do not close it.
        otpSheet = new BottomSheetDialog(this);
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(otpSheetView);
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.hide();

        // These views live in the sheet's layout, not the activity's, so they are looked up
        // through the dialog after setContentView.
        confirmButton = otpSheet.findViewById(R.id.btn_confirm);
        resendOtpButton = otpSheet.findViewById(R.id.resend_otp);
        otpField = otpSheet.findViewById(R.id.otp_field);
        otpWaitingText = otpSheet.findViewById(R.id.otp_waiting);
        errorText = otpSheet.findViewById(R.id.error_msg);
        otpText = otpSheet.findViewById(R.id.otp_text);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens a full-screen popup that lists the Conditions strings from the last scheme reply.
        // Before that reply arrives, conditions is null and the popup shows no rows.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View inflate = getLayoutInflater().inflate(R.layout.conditionlayout,
                        null);
                conditionsContainer =inflate.findViewById(R.id.schemetnc);
                Log.d("soncdition",(conditions != null ? conditions.size() : 0)+"");
                if ((conditions != null) && (conditions.size() > 0)) {
                    for (int i = 0; i < conditions.size(); i++) {
                        String nameString = conditions.get(i);
                        // Each row is inflated against the container to get its layout params, but
                        // is not attached until the explicit addView below.
                        View view = conditionInflater.inflate(R.layout.schemeconditiontext,
                                conditionsContainer, false);
                        TextView tv_payment = view.findViewById(R.id.conditonshow);
                        tv_payment.setText(nameString);

                        conditionsContainer.addView(view);

                    }
                }

                // A width and height of -1 are MATCH_PARENT, so the popup fills the screen; the
                // true argument makes it focusable.
                popup = new PopupWindow(inflate, -1, -1, true);
                popup.setTouchable(true);
                popup.setOutsideTouchable(true);
                // A background drawable, even an empty one, is set because some platform versions
                // only dismiss a PopupWindow on outside touches when it has a background.
                popup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popup.getContentView().setFocusableInTouchMode(true);
                popup.getContentView().setFocusable(true);
                popup.showAtLocation(inflate, Gravity.CENTER, 0, 0);
            }
        });

        // Asks for an enrollment estimate for the plan whose Type the selection listener saved
        // under subtypeplan. The reply is handled by SchemeActivityCallback, which receives this
        // activity.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog is opened before the request because it cannot be dismissed
                // by the user and stays up until dismissLoading closes it.
                showProgress();

                // The fixed keys type, eDevice, admin_id, appversion and appversioncode are put
                // first. The helper calls that follow each take a prefs key and the request key to
                // fill, and every request in this class repeats this pattern.
                HashMap<String,String> SchemeData = new HashMap<>();
                SchemeData.put("type", "Ret_Enrollment_Estimation");
                SchemeData.put("eDevice", "ANDROID");
                SchemeData.put("admin_id", "10001");
                SchemeData.put("appversion", "2.8.9");
                SchemeData.put("appversioncode", DashboardHelper.requestCode);
                FormSteps.putPref(prefs, "roleid", SchemeData, "roleid");
                FormSteps.putPref(prefs, "token", SchemeData, "token");
                FormSteps.putPref(prefs, "network1", SchemeData, "network1");
                FormSteps.putPref(prefs, "network2", SchemeData, "network2");
                FormSteps.putPref(prefs, "networktype", SchemeData, "networktype");
                FormSteps.putPref(prefs, "latitude", SchemeData, "latitude");
                FormSteps.putPref(prefs, "longitude", SchemeData, "longitude");
                FormSteps.putPref(prefs, "subtypeplan", SchemeData, "sub_type");

                // The userid helper call also yields the object whose getResponse builds the call,
                // so the map has to be complete before it. Retrofit's enqueue runs the request
                // asynchronously and reports back through the callback.
                Call<Object> call =
                        RequestSteps.putPrefAndCreate(prefs, "userid", SchemeData, "userid", ApiService.class).getResponse(SchemeData);
                call.enqueue(new  SchemeActivityCallback(SchemeActivity.this));
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP field is rejected here with a toast and no request is sent. Any
                // non-empty text is sent exactly as typed.
                if (RowSteps.textLength(otpField) == 0) {
                    Toast.makeText(SchemeActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    HashMap<String, String> SchemeData = new HashMap<>();
                    // Apart from the type Ret_Enrollment_Confirmation_OTP, this sends the same
                    // fields as the estimate plus the typed OTP under otp. The reply goes to
                    // SchemeActivityResponseCallback.
                    SchemeData.put("type", "Ret_Enrollment_Confirmation_OTP");
                    SchemeData.put("eDevice", "ANDROID");
                    SchemeData.put("admin_id", "10001");
                    SchemeData.put("appversion", "2.8.9");
                    SchemeData.put("appversioncode", DashboardHelper.requestCode);
                    TextSteps.putFieldText(otpField, SchemeData, "otp");
                    FormSteps.putPref(prefs, "roleid", SchemeData, "roleid");
                    FormSteps.putPref(prefs, "token", SchemeData, "token");
                    FormSteps.putPref(prefs, "network1", SchemeData, "network1");
                    FormSteps.putPref(prefs, "network2", SchemeData, "network2");
                    FormSteps.putPref(prefs, "networktype", SchemeData, "networktype");
                    FormSteps.putPref(prefs, "latitude", SchemeData, "latitude");
                    FormSteps.putPref(prefs, "longitude", SchemeData, "longitude");
                    FormSteps.putPref(prefs, "subtypeplan", SchemeData, "sub_type");

                    Call<Object> call = RequestSteps.putPrefAndCreate(prefs, "userid", SchemeData, "userid", ApiService.class).getResponse(SchemeData);
                    call.enqueue(new SchemeActivityResponseCallback(SchemeActivity.this));
                }
            }
        });
        // Resend sends type Ret_Enrollment_Confirmation, and its reply is handled by
        // SchemeStatusCallback.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                HashMap<String,String> SchemeData = new HashMap<>();
                SchemeData.put("type", "Ret_Enrollment_Confirmation");
                SchemeData.put("eDevice", "ANDROID");
                SchemeData.put("admin_id", "10001");
                SchemeData.put("appversion", "2.8.9");
                SchemeData.put("appversioncode", DashboardHelper.requestCode);
                FormSteps.putPref(prefs, "roleid", SchemeData, "roleid");
                FormSteps.putPref(prefs, "token", SchemeData, "token");
                FormSteps.putPref(prefs, "network1", SchemeData, "network1");
                FormSteps.putPref(prefs, "network2", SchemeData, "network2");
                FormSteps.putPref(prefs, "networktype", SchemeData, "networktype");
                FormSteps.putPref(prefs, "latitude", SchemeData, "latitude");
                FormSteps.putPref(prefs, "longitude", SchemeData, "longitude");
                // Besides the subtypeplan pref for sub_type, this one helper call is also given
                // the extra pair resend and 1.
                RequestParamSteps.putPrefAndValue(prefs, "subtypeplan", SchemeData, "sub_type", "resend", "1");

                Call<Object> call = RequestSteps.putPrefAndCreate(prefs, "userid", SchemeData, "userid", ApiService.class).getResponse(SchemeData);
                call.enqueue(new SchemeStatusCallback(SchemeActivity.this));
            }
        });




        // The toolbar shows the value stored under the schemename pref.
        toolbarTitle.setText(prefs.getText("schemename"));

        // plansView scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        plansView.setLayoutManager(layoutManager);
        // The scheme request is started last, once every view and listener is set up, because its
        // reply writes into those views and lists.
        loadScheme();





    }



    /**
     * Sends the Retailer_Incentive_Scheme request, with sub_type taken from the subtype pref, and
     * rebuilds all scheme state from the reply. The info dialog opened here is closed at the start
     * of both onResponse and onFailure. A failure changes nothing else and shows no message.
     */
    public final void loadScheme() {
        DialogManager.getInstance().showInfo(this,"Please Wait", "While Processing");
        HashMap<String,String> schemeData = new HashMap<>();
        schemeData.put("type", "Retailer_Incentive_Scheme");
        // Unlike the other requests, eDevice goes in here through the same helper call that copies
        // userid.
        RequestParamSteps.putPrefAndValue(prefs, "userid", schemeData, "userid", "eDevice", "ANDROID");
        schemeData.put("admin_id", "10001");
        schemeData.put("appversion", "2.8.9");
        schemeData.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(prefs, "roleid", schemeData, "roleid");
        FormSteps.putPref(prefs, "token", schemeData, "token");
        FormSteps.putPref(prefs, "network1", schemeData, "network1");
        FormSteps.putPref(prefs, "network2", schemeData, "network2");
        FormSteps.putPref(prefs, "networktype", schemeData, "networktype");
        FormSteps.putPref(prefs, "latitude", schemeData, "latitude");
        FormSteps.putPref(prefs, "longitude", schemeData, "longitude");

        Call<Object> call = RequestSteps.putPrefAndCreate(prefs, "subtype", schemeData, "sub_type", ApiService.class).getResponse(schemeData);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();

                    // The lists are replaced with new ones before parsing, so a reload from
                    // showRetryDialog does not mix old and new plans.
                    responseBody="";
                    schemeList = new ArrayList<>();
                    planList = new ArrayList<>();
                   allItems = new ArrayList<>();
                    uniqueItems =new ArrayList<>();
                    planRows = new ArrayList<>();
                    // The body that Gson parsed into generic objects is written back to a JSON
                    // string, so the JSON wrappers and DashboardHelper lookups can read it by key.
                    responseBody= RestClient.getGson().toJson(response.body());
                    types = new ArrayList<>();
                    ArrayList<String> otherRows = new ArrayList<>();

                    try {
                        // Action 5 shows the message and Action 0 shows it as an error; any other
                        // value, or no Action, shows nothing. In every case the data parsing below
                        // still runs, and this block has its own catch so a failure here cannot
                        // stop it.
                        if (new JsonObjectWrapper(responseBody).has("Action")) {
                            if (new JsonObjectWrapper(responseBody).getString("Action").equals("5")) {
                                message= DashboardHelper.getString("message", responseBody);
                                DashboardHelper.showMessage(message);

                            }else if (new JsonObjectWrapper(responseBody).getString("Action").equals("0")) {
                                message = DashboardHelper.getString("message", responseBody);
                                DashboardHelper.showError(message);

                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                    try {
                        Map<String, String> yourHashMap = new LinkedHashMap<String, String>();
                        JsonArrayWrapper jsnarray = DashboardHelper.getJsonArray("data", responseBody);
                        conditions = new ArrayList<String>();
                        JsonArrayWrapper jsonConditionarray = DashboardHelper.getJsonArray("Conditions", responseBody);
                        // Each Conditions entry is stored as its toString value, for the history
                        // popup.
                        for (int i = 0; i < jsonConditionarray.length(); i++) {
                            conditions.add(jsonConditionarray.get(i).toString());
                        }
                       int len = jsnarray.length();
                        for (int i = 0; i < len; i++) {

                            JsonObjectWrapper json_obj_unit = DashboardHelper.getJsonObject(jsnarray, i);
                            // The same map instance is shared by both lists
                            LinkedHashMap<String, String> schemeMap = (LinkedHashMap<String, String>) RestClient.getGson()
                                    .fromJson(json_obj_unit.toString(), new SchemeMapTypeToken().getType());
                            schemeList.add(schemeMap);
                            planList.add(schemeMap);
                        }

                        eligibilities = new ArrayList<>();
                        charges = new ArrayList<>();

                        // planList and schemeList share maps, so removing charges and eligibility
                        // here also drops them from schemeList and later from allItems. As a
                        // result those two keys never become header labels or plan rows. Charges
                        // and eligibility are appended only when present, while types gets one
                        // entry per item, which is null if Type is missing.
                        for (int k = 0; k < planList.size(); k++) {
                            if (planList.get(k).containsKey("charges")) {
                                charges.add(planList.get(k).get("charges"));
                                planList.get(k).remove("charges");
                            }
                            if (planList.get(k).containsKey("eligibility")) {
                                eligibilities.add(planList.get(k).get("eligibility"));
                                planList.get(k).remove("eligibility");
                            }
                            types.add(planList.get(k).get("Type"));
                        }

                        // allItems is copied before duplicates are dropped, so it still has one
                        // map per data item when planRows is built.
                        allItems.addAll(schemeList);

                        // uniqueItems now names the same list as schemeList, so the removals below
                        // shrink schemeList as well.
                        uniqueItems = schemeList;


                        // Items compare by key set only, not by values. Key sets {Type,A},
                        // {Type,A}, {Type,B} leave the first and third. The j-- makes sure the
                        // item that shifts into slot j after a removal is also compared.
                        for (int i = 0; i < uniqueItems.size(); i++) {

                            for (int j = i + 1; j < uniqueItems.size(); j++) {

                                // Checking if any duplicate found and
                                // if found removing it
                                if (uniqueItems.get(i).keySet().equals(uniqueItems.get(j).keySet())) {
                                    uniqueItems.remove(j);
                                    j--;
                                }
                            }
                        }
                        if ((uniqueItems != null) && (uniqueItems.size() > 0)) {

                            planKeys = new ArrayList<>();
                            rows = new ArrayList<>();
                            // planKeys gathers the keys of every remaining item in order, so a key
                            // found in two different key sets is added twice.
                            for (int i = 0; i < uniqueItems.size(); i++) {

                                FormField formField = new FormField();

                                for (String key : uniqueItems.get(i).keySet()) {
                                    planKeys.add(key);

                                }

                            }


                            if ((planKeys != null) && (planKeys.size() > 0)) {
                                // For each gathered key, planRows gets one FormField. Its rows
                                // list is started fresh for that key and holds one entry per item
                                // in allItems that has the key.
                                for (int j = 0; j < planKeys.size(); j++) {
                                    FormField formField = new FormField();
                                    String plankey = planKeys.get(j);
                                    rows = new ArrayList<>();

                                    for (int i = 0; i < allItems.size(); i++) {
                                        for (String key : allItems.get(i).keySet()) {
                                            FormField formField1 = new FormField();

                                            if (planKeys.get(j).equals(key)) {
                                                String planvalue = allItems.get(i).get(key);
                                                rows.add(formField1);
                                            }


                                        }
                                        formField.rows = rows;


                                    }
                                    planRows.add(formField);
                                }
                            }

                        }
                        List<String> arrayList = new ArrayList<>();
                        int i = 0;
                        // The header labels come from the first remaining item's keys, in JSON
                        // order. An empty data array makes get(0) throw; the catch below absorbs
                        // it, and no adapters are set.
                        for (String item : uniqueItems.get(0).keySet()) {
                            addSchemeRow(i, item.toString());
                            i++;
                        }




                        // The detail adapter gets planList, without charges and eligibility, and
                        // no listener. The type adapter gets types and a SchemeSelectListener, so
                        // tapping a type drives the selection.
                        planAdapter = new PlansAdapter(planList,SchemeActivity.this,null,selectedIndex);
                        schemeRecycler.setAdapter(planAdapter);
                        planAdapter.notifyDataSetChanged();

                         schemeAdapter = new PlanAdapter(types,SchemeActivity.this,new SchemeSelectListener(),selectedIndex
                                );
                        schemeListView.setAdapter(schemeAdapter);
                        schemeAdapter.notifyDataSetChanged();


                        // Proceed is shown only when the subtype pref equals Enroll. It then shows
                        // the first plan's eligibility text and stays disabled until the user
                        // picks a plan whose charges are not NA.
                        if(prefs.getText("subtype")
                                .equals("Enroll")){

                            proceedButton.setVisibility(View.VISIBLE);
                            if((eligibilities != null ) && (eligibilities.size() > 0)){
                                proceedButton.setText(eligibilities.get(0));
                                proceedButton.setEnabled(false);

                            }
                        }else {
                            proceedButton.setVisibility(View.GONE);
                        }



                    } catch (Exception e3) {
                        // A failure anywhere after the Action check stops the rest of the rebuild,
                        // and whatever was set before it stays in place.
                        e3.printStackTrace();
                    }

                } catch (Exception e4) {
                    e4.printStackTrace();
                }




            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

            }
        });    }

     /**
      * Resets the sheet for a new OTP: it clears the field, shows the waiting text, hides the
      * error and resend views, and starts a fresh OtpCountDownTimer. Any earlier timer is
      * cancelled first, so only one countdown runs even if the sheet is shown again. A null
      * argument skips showing but still starts the timer, and the field resets always act on the
      * member sheet's views.
      */
     public final void showOtpSheet(BottomSheetDialog otpSheet) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
          if((otpSheet != null )){
                otpSheet.show();
          }

        otpTimer = new OtpCountDownTimer(SchemeActivity.this).start();


    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it does not keep ticking against this activity after it is
        // destroyed.
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Adds one header label for a data key, appended in call order. The four section names get
     * size 12 and the schemetext color, and every other key gets size 11 in white. The key Type
     * gets an empty label, so the number of labels still equals the number of keys.
     */
    public final void addSchemeRow (int position, String fieldName) {
        View view = inflater.inflate(R.layout.newschemelayout, schemeTitleContainer, false);
        TextView tv_payment = view.findViewById(R.id.schemesdata);

        if(fieldName.equals("Extra Incentives") ||
                fieldName.equals("Targets") ||
                fieldName.equals("Extra Benefits") ||
                fieldName.equals("Targets & Conditions")){
            tv_payment.setTextSize(12);
            tv_payment.setTextColor(getResources().getColor(R.color.schemetext));
        }else {
            tv_payment.setTextSize(11);
            tv_payment.setTextColor(getResources().getColor(R.color.white));

        }
        tv_payment.setText(fieldName.equals("Type") ? "" : fieldName);
        schemeTitleContainer.addView(view);
    }

    /**
     * Opens a full-screen popup that lists the given map through HtmlPairAdapter. The pay button's
     * label is termsText rendered as HTML. Taps go to ReferralClickListener, which gets the promo
     * code field, and to PopupDismissListener for cancel.
     */
    public final void showSchemePopup(HashMap<String, String> schemeMap, String value) {
        View schemeView = getLayoutInflater().
                inflate(R.layout.schemepopup,null);
        Edittext_ipay promoCode;
        ImageView serviceIcon,zoomImageIcon;

            popupRecycler = schemeView.findViewById(R.id.recyclerView);
            serviceIcon =schemeView.findViewById(R.id.ic_service_provider);
            zoomImageIcon =schemeView.findViewById(R.id.expandedImage);
            payButton = schemeView.findViewById(R.id.btn_pay);
            promoCode = schemeView.findViewById(R.id.schemerefercode);
            cancelButton= schemeView.findViewById(R.id.btn_cancel);

        HtmlPairAdapter adapter = new HtmlPairAdapter(SchemeActivity.this,schemeMap);
        popupRecycler.setAdapter(adapter);

        popup = new PopupWindow(schemeView, -1, -1, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        popup.getContentView().setFocusableInTouchMode(true);
        popup.getContentView().setFocusable(true);

        payButton.setText(Html.fromHtml(termsText));


        popup.showAtLocation(schemeView, Gravity.CENTER, 0, 0);
        payButton.setOnClickListener(new ReferralClickListener(SchemeActivity.this,promoCode));
        cancelButton.setOnClickListener(new PopupDismissListener(SchemeActivity.this));



    }


    /**
     * Each call creates a new dialog and overwrites loadingDialog, so dismissLoading closes only
     * the latest one. The dialog cannot be dismissed by the user.
     */
    public final void showProgress() {
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    /**
     * Reads the message field from the last reply. A null or empty message falls back to the
     * connectivity title and text.
     */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(this);
        if (message != null && !message.equals("")) {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(message);
        } else {
            alertDialog.setTitle("Connectivity Issue");
            alertDialog.setMessage("Please Check Your Internet or Try After Some Times");
        }
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the message with an Ok action. On refresh, the header labels are cleared before
     * loadScheme runs, because every reply adds a label for each key again.
     */
    public final void showRetryDialog() {
        DialogManager.getInstance().showSuccess(
                this,
                message,
                "",
                "Ok",
                new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        DialogManager.getInstance().dismissWarning();

                        schemeTitleContainer.removeAllViewsInLayout();
                        schemeTitleContainer.removeAllViews();

                        loadScheme();
                    }
                }
        );
    }

    /**
     * Takes the activity as an argument. It requires that showProgress has run, since
     * loadingDialog is only assigned there.
     */
    public static void dismissLoading(SchemeActivity ac) {
      ac.loadingDialog.dismiss();
    }


    /**
     * Receives type taps from PlanAdapter. Only the first argument is read, parsed as the plan
     * index, and a non-numeric value throws NumberFormatException. The details adapter is rebuilt
     * with the new index rather than just notified, so it draws the new selection.
     */
    public final class SchemeSelectListener implements SubmitCallback {

        @Override
        public void sendRequest(String value, String value0, String value1, String value2, String value3) {

                    selectedIndex = Integer.parseInt(value);
                    planAdapter = new PlansAdapter(planList,SchemeActivity.this,null,selectedIndex);
                    schemeRecycler.setAdapter(planAdapter);

                    schemeRecycler.smoothScrollToPosition(selectedIndex);

                    // With charges [NA, 500], index 1 enables proceed and shows the second
                    // eligibility text, while index 0 disables it. The chosen plan's Type is saved
                    // under subtypeplan, which the enrollment requests read.
                    if((eligibilities != null) && (eligibilities.size() > 0)){

                        if(charges.get(selectedIndex).equals("NA")){
                            proceedButton.setEnabled(false);
                        }else {
                            proceedButton.setEnabled(true);
                        }
                        proceedButton.setText(eligibilities.get(selectedIndex));
                        prefs.putText("subtypeplan",planList.get(selectedIndex).get("Type"));
                    }
        }
    }

}
