/*
 * Form for adding a retailer under a chosen parent. The parent picker lists entries copied from
 * SessionStore's retailers, each labelled name-₹amount, and hands a tapped entry to
 * RetailerItemSelectListener. Submitting needs parent, name, mobile and email to be filled in.
 * When all are present, it shows a wait dialog and posts an addmember_estimate request whose
 * response goes to RetailerDetailsCallback. showRechargePopup opens a full-screen confirmation
 * whose pay and cancel buttons are handled by ProcessPaymentClickListener and
 * ClearFormClickListener, each given this activity.
 */
package com.ixdenia.searchapp;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.res.DrawableUtils;
import app.retailer.forms.ClearFormClickListener;
import app.retailer.forms.ProcessPaymentClickListener;
import app.retailer.forms.RetailerDetailsCallback;
import app.retailer.forms.RetailerItemSelectListener;
import app.ui3.ConfirmRechargeAdapter;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.ParamUtils;
import app.util.StringUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RetalerAddRetailer extends AppCompatActivity {
    public PrefsStore prefs;
    public DashboardHelper helper;
    public Edittext_ipay parentidinput;
    public Edittext_ipay nameinput;
    public Edittext_ipay mobileinput;
    public Edittext_ipay emailinput;
    public TextInputLayout parentidlayout;
    public TextInputLayout namelayout;
    public TextInputLayout emaillayout;
    public TextInputLayout mobilelayout;
    public Button_ipay addbutton;
    public FontTextView balanceText;
    public FontTextView toolbartitle;
    public Toolbar toolbar;
    /**
     * Sent as sub_ac_types. Nothing in this class assigns it, so it stays null unless other code
     * sets this public field before submitting.
     */
    public String subAcTypes;
    public StringBuilder amt;
    /**
     * This activity's own copy of the session's retailer maps; position i here matches label i in
     * retailer_list and row i in the picker.
     */
    public ArrayList<HashMap<String, String>> retailers;
    public ArrayList<String> retailer_list;
    /**
     * HTML text for the popup's pay button. It is not assigned in this class, so it must be set
     * before showRechargePopup runs.
     */
    public String confirm_recharge_msg;
    public RecyclerView recyclerView;
    public PopupWindow popup;
    public Button pay_btn;
    public Button cancel_btn;
    public String selectedSender;
    public String SenderName;
    public String SenderId;
    public String responseJson = "", selectedParent = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retaddret);

        prefs = new PrefsStore(this);
        parentidlayout = findViewById(R.id.parentidlayout);
        namelayout = findViewById(R.id.namevaluelayout);
        emaillayout = findViewById(R.id.emailvaluelayout);
        parentidinput = (Edittext_ipay) findViewById(R.id.memberaddlayout);
        nameinput = (Edittext_ipay) findViewById(R.id.namelayout);
        emailinput = (Edittext_ipay) findViewById(R.id.emaillayout);
        addbutton = (Button_ipay) findViewById(R.id.btnforaddmember);
        mobilelayout = findViewById(R.id.mobilelayout);
        mobileinput = (Edittext_ipay) findViewById(R.id.mobilenumber);
        balanceText = findViewById(R.id.bal_title);
        retailers = new ArrayList();
        retailer_list = new ArrayList();
        toolbartitle = findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        helper = new DashboardHelper(this);
        amt = new StringBuilder();
        // The balance label starts with a rupee sign and a space, then the stored balance, for
        // example ₹ 1500.
        amt.append("₹ ");
        DebugLog.appendFromPrefs(this.prefs, "balance", amt);
        DateUtils.setTextFromPrefs(this.prefs, "toolbartitle", this.toolbartitle);
        balanceText.setText(amt);
        DateUtils.setTextFromPrefs(this.prefs, "toolbartitle", this.toolbartitle);

        toolbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Copies only when the session list exists and is non-empty, so an empty session leaves
        // the picker empty. addAll puts the element references into this activity's own list.
        if (!(SessionStore.getInstance().retailers == null || SessionStore.getInstance().retailers.size() <= 0)) {
            this.retailers.addAll(SessionStore.getInstance().retailers);
        }
        if (this.retailers != null && this.retailers.size() > 0) {
            for (int i = 0; i < this.retailers.size(); i++) {
                // The local name shadows the field: inside the loop, retailers is the i-th map,
                // not the list.
                HashMap<String, String> retailers = (HashMap) this.retailers.get(i);
                StringBuilder sb = new StringBuilder();
                // Appends the name and "-₹" to sb and returns the amount entry
                sb.append(StringUtils.appendAndGet(sb, retailers.get("name"), "-₹", retailers, "amount"));
                // Label example: name Shop A with amount 250 gives Shop A-₹250.
                this.retailer_list.add(sb.toString());
            }
        }
        // Puts a drop-down arrow at the right end of the parent field, since tapping it opens a
        // picker.
        parentidinput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        parentidinput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RetalerAddRetailer.this);
                // Labels go into the adapter in list order, so the position the item listener
                // receives matches the index into retailers.
                final String[] test = RetalerAddRetailer.this.retailer_list
                        .toArray(new String[RetalerAddRetailer.this.retailer_list.size()]);
                final ArrayAdapter<String> adapter = new ArrayAdapter(RetalerAddRetailer.this, android.R.layout.simple_list_item_1);
                for (String s : test) {
                    adapter.add(s);
                }
                builder.setAdapter(adapter, new RetailerItemSelectListener(RetalerAddRetailer.this, adapter));
                builder.show();
            }
        });
        addbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run parent, name, mobile, then email; only the first empty field is
                // marked red and no request is sent.
                if (StringUtils.isTextEqual(parentidinput, "")) {
                    parentidlayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                } else if (StringUtils.isTextEqual(nameinput, "")) {
                    namelayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                } else if (StringUtils.isTextEqual(mobileinput, "")) {
                    mobilelayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                } else if (StringUtils.isTextEqual(emailinput, "")) {
                    emaillayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                } else {
                    // All four hints go back to black only once every field passes, clearing any
                    // red left by earlier attempts.
                    emaillayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                    mobilelayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                    namelayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                    parentidlayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                    // The wait dialog is shown before the asynchronous request starts.
                    DialogManager.getInstance().showInfo(RetalerAddRetailer.this, "Please Wait", "While Processing");
                    HashMap params = new HashMap();
                    params.put("type", "addmember_estimate");
                    RequestParamSteps.putPrefAndValue(RetalerAddRetailer.this.prefs, "userid", params, "userid", "eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(prefs, "roleid", params, "roleid");
                    FormSteps.putPref(prefs, "token", params, "token");
                    // The name goes under full_name, with appversion sent as the fixed 2.8.9;
                    // appversioncode comes from DashboardHelper.
                    ParamUtils.putTextAndValue(RetalerAddRetailer.this.nameinput, params, "full_name", "appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.appVersionCode);
                    RequestParamSteps.putFieldText(RetalerAddRetailer.this.mobileinput, params, "mobile");
                    // The email goes under email, with an empty referralid.
                    ParamUtils.putTextAndValue(RetalerAddRetailer.this.emailinput, params, "email", "referralid", "");
                    params.put("sub_ac_types", subAcTypes);
                    FormSteps.putPref(RetalerAddRetailer.this.prefs, "network1", params, "network1");
                    FormSteps.putPref(RetalerAddRetailer.this.prefs, "network2", params, "network2");
                    FormSteps.putPref(RetalerAddRetailer.this.prefs, "networktype", params, "networktype");
                    FormSteps.putPref(RetalerAddRetailer.this.prefs, "latitude", params, "latitude");
                    // One helper call adds the last field and creates the ApiService. enqueue
                    // returns at once, and RetailerDetailsCallback receives this activity for the
                    // result.
                    RequestSteps.putPrefAndCreate(RetalerAddRetailer.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params)
                            .enqueue(new RetailerDetailsCallback(RetalerAddRetailer.this));
                }
            }

        });
    }

    /**
     * Builds and shows a full-screen confirmation popup listing the entries of m through
     * ConfirmRechargeAdapter. popup, pay_btn and cancel_btn are stored in fields, so each call
     * replaces the previous references.
     */
    public final void showRechargePopup(HashMap m, String winText) {
        LayoutInflater inflater = getLayoutInflater();
        new HashMap<>();
        View layout = inflater.inflate(R.layout.confirm_recharge_popup, null);

        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        ImageView ser_pro_img = (ImageView) layout.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) layout.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) layout.findViewById(R.id.note);
        this.pay_btn = (Button) layout.findViewById(R.id.btn_pay);
        this.cancel_btn = (Button) layout.findViewById(R.id.btn_cancel);
        note.setText("");
        CheckBox markAsCreditBox = (CheckBox) layout.findViewById(R.id.markascredit);
        // The mark-as-credit option is hidden on this screen.
        markAsCreditBox.setVisibility(View.GONE);
        ConfirmRechargeAdapter adapter = new ConfirmRechargeAdapter(this, m);
        recyclerView.setAdapter(adapter);
        pay_btn.setText(Html.fromHtml(this.confirm_recharge_msg));
        // -1 by -1 is MATCH_PARENT for width and height; focusable true lets the popup take key
        // events such as back.
        this.popup = new PopupWindow(layout, -1, -1, true);
        this.popup.setTouchable(true);
        this.popup.setOutsideTouchable(true);
        // A background drawable, even an empty one, is what lets PopupWindow dismiss on outside
        // touches on older Android versions.
        this.popup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.popup.getContentView().setFocusableInTouchMode(true);
        this.popup.getContentView().setFocusable(true);
        // Gravity 17 is Gravity.CENTER, placed with zero x and y offsets.
        this.popup.showAtLocation(this.pay_btn, 17, 0, 0);
        // Handlers are attached after the popup is shown. ProcessPaymentClickListener and
        // ClearFormClickListener receive this activity, which exposes the popup and the buttons
        // through public fields.
        this.pay_btn.setOnClickListener(new ProcessPaymentClickListener(this));
        this.cancel_btn.setOnClickListener(new ClearFormClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
