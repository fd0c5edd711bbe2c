/*
 * Shows service items in a RecyclerView laid out as a three-column grid, then collects and checks
 * an account value for the chosen item before it sends a confirm request. onCreate binds the
 * views, shows a please-wait dialog and enqueues a "services" request, whose
 * CmsServiceListCallback is given this activity. After that, the adapter callbacks onItemSelected
 * and onProviderSelected drive the screen. onItemSelected stores the chosen plan's pattern and
 * input spec in fields that the proceed button reads later, so proceed depends on a selection
 * having been made first. Theme colours from preferences are applied at the end of onCreate, and
 * back navigation restarts ParentActivity as a fresh task.
 */
package com.ixdenia.pancms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.SericeProviderItem;
import com.ixdenia.model.ServiceProvider;
import com.ixdenia.model.submenulist;

import app.ui3.ProviderAdapter;
import app.ui3.ProviderListAdapter;

import app.api.ApiService;

import app.cms.widget.CmsBrowserCallback;
import app.cms.widget.CmsDashboardCallback;
import app.cms.widget.CmsServiceListCallback;

import helpers.PrefsHelper;
import common.StringUtils;

import app.dialog.ErrorDialog;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import listeners.DismissCallback;

import utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CMSDashboardActivity extends AppCompatActivity implements ProviderAdapter.ItemSelectionCallback, ProviderListAdapter.BottomSheetListener {

    /**
     * Form container that is hidden when the provider field is tapped and shown again in
     * onItemSelected.
     */
    public LinearLayout mainLayout;
    public Edittext_ipay packageEdit;
    /**
     * Read by adapter position in onItemSelected, so its order must match the positions the
     * adapter reports. Nothing in this class adds entries to it.
     */
    public ArrayList<ServiceProvider> rechargePlans = new ArrayList<>();
    public Button_ipay proceedButton;
    public ProviderListAdapter adapter;
    public ErrorDialog oopsDialog;
    /**
     * Text that showOopsDialog puts in the dialog. It is read when the dialog is built, so it has
     * to be set before that call.
     */
    public String oopsMessage;
    public RecyclerView recyclerView;
    public ArrayList<SericeProviderItem> providerList;
    public Edittext_ipay providerEdit;
    public ImageButton depositHistoryButton;
    /**
     * Sent as op_code in the confirm request. It starts empty and is not assigned anywhere in this
     * class.
     */
    public String operatorCode = "";
    /**
     * Built in onItemSelected from the spec's hint. The same text serves as the empty-field error
     * and as the pattern-mismatch toast.
     */
    public String invalidMessage;
    public FontTextView titleView;
    public Toolbar toolbar;
    public PrefsStore preferences;
    public RelativeLayout cmsLayout;
    public DashboardHelper menuHelper;
    public ImageView backButton,playButton;
    public TextInputLayout accountInputLayout;
    public FontTextView setUpDescView;
    /**
     * lengthSpec holds the selected plan's raw input spec and regexPattern holds its validation
     * regex. Both are set in onItemSelected and read by the proceed button.
     */
    public String lengthSpec,regexPattern,providerKeyText;

    public CMSDashboardActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmsdashboard);
        // The preference store has to exist before the request helpers below read values from it.
        preferences = new PrefsStore(this);
        providerEdit = findViewById(R.id.ed_provider);
        accountInputLayout = findViewById(R.id.input_account_no);
        packageEdit = findViewById(R.id.et_package);
        setUpDescView = findViewById(R.id.setUpDesc);
        mainLayout = findViewById(R.id.mainLayout);
        recyclerView = findViewById(R.id.recycleView_recharge);
        proceedButton = findViewById(R.id.proceed);
        playButton = findViewById(R.id.playbutton);
        titleView = findViewById(R.id.toolbar_title);
        // The toolbar title comes from the stored "cmstitle" text rather than a fixed string.
        titleView.setText(PrefsStore.getText("cmstitle"));
        toolbar = findViewById(R.id.toolbar1);
        menuHelper = new DashboardHelper(this);
        backButton = findViewById(R.id.back_btn);
        ImageView multiTasklogo = findViewById(R.id.provider_logo);
        depositHistoryButton = findViewById(R.id.deposit_history);
        cmsLayout = findViewById(R.id.cmslayout);
        recyclerView.setVisibility(View.VISIBLE);
        // Three items per row. No adapter is attached in this method.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent i = new Intent(CMSDashboardActivity.this, CmsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });

        // The play button appears only when at least one tutorial entry exists. loadTutorialList
        // is called again for each check rather than cached.
        if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // With at most one entry, a "Video" type plays in the video tutorial and any other
                // type opens through openSubmenuUrl. With several entries, a tooltip is shown from
                // the tapped view inside cmsLayout.
                if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() <= 1) {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        menuHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());

                    } else {
                        app.listeners.AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), menuHelper);
                    }
                } else {
                    menuHelper.showTutorialTooltip(view, cmsLayout);
                }
            }
        });
        // Shown before the services request is enqueued. Nothing in this method dismisses it.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        // Parameters for the "services" request. The helper calls pair preference keys with
        // parameter keys; for example, the "cmstype" preference is paired with the "service_type"
        // parameter.
        HashMap<String, String> serviceParams = new HashMap<String, String>();
        serviceParams.put("type", "services");
        RequestParamSteps.putPrefAndValue(preferences, "userid", serviceParams, "userid", "eDevice", "ANDROID");
        serviceParams.put("admin_id", "10001");
        RequestParamSteps.putPrefAndValue(preferences, "cmstype", serviceParams, "service_type", "appversion", "2.8.9");
        serviceParams.put("appversioncode", DashboardHelper.versionCode);
        FormSteps.putPref(preferences, "roleid", serviceParams, "roleid");
        FormSteps.putPref(preferences, "token", serviceParams, "token");
        FormSteps.putPref(preferences, "network1", serviceParams, "network1");
        FormSteps.putPref(preferences, "network2", serviceParams, "network2");
        FormSteps.putPref(preferences, "networktype", serviceParams, "networktype");
        FormSteps.putPref(preferences, "latitude", serviceParams, "latitude");
        // The last helper call takes the longitude value and ApiService.class, and the response is
        // delivered to CmsServiceListCallback together with this activity.
        RequestSteps.putPrefAndCreate(preferences, "longitude", serviceParams, "longitude", ApiService.class).getResponse(serviceParams).enqueue(new CmsServiceListCallback(this));
        // Tapping the provider field switches back to the list: the grid is shown and the form
        // stays hidden until another item is chosen.
        providerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        });
        // Clears the account error as soon as anything is typed.
        packageEdit.addTextChangedListener(new PackageTextWatcher(packageEdit));
        proceedButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Validation runs only when the selected plan has a non-empty spec; with an empty
                // spec the click does nothing. Empty input sets an inline error on the input
                // layout, while input that fails regexPattern only shows a toast with
                // invalidMessage.
                if (!lengthSpec.equals("")) {
                    if (packageEdit.getText().toString().length() <= 0) {
                        accountInputLayout.setError(invalidMessage);
                    } else if (!StringUtils.textOf(packageEdit).matches(regexPattern)) {
                        Toast.makeText(CMSDashboardActivity.this, invalidMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        hideKeyboard();
                        // The button is disabled before the request is sent so that repeated taps
                        // do not submit it twice. Nothing in this class enables it again.
                        proceedButton.setEnabled(false);
                        DialogManager.getInstance().showInfo(CMSDashboardActivity.this, "Please Wait", "While Processing");
                        // The confirm request carries operatorCode as op_code and the typed text
                        // under the "account" key, together with the same user, role, token,
                        // network and location values as the services request.
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", "dth_refresh_confirm");
                        RequestParamSteps.putPrefAndValue(preferences, "userid", params, "userid", "eDevice", "ANDROID");
                        params.put("admin_id", "10001");
                        params.put("appversion", "2.8.9");
                        params.put("appversioncode", DashboardHelper.versionCode);
                        FormSteps.putPref(preferences, "roleid", params, "roleid");
                        FormSteps.putPref(preferences, "token", params, "token");
                        params.put("op_code", operatorCode);
                        PrefsHelper.putTextWithExtra(packageEdit, params, "account", "appversion", "2.8.9");
                        params.put("appversioncode", DashboardHelper.versionCode);
                        FormSteps.putPref(preferences, "network1", params, "network1");
                        FormSteps.putPref(preferences, "network2", params, "network2");
                        FormSteps.putPref(preferences, "networktype", params, "networktype");
                        FormSteps.putPref(preferences, "latitude", params, "latitude");
                        // The confirm response is handled by CmsDashboardCallback, which is given
                        // this activity.
                        RequestSteps.putPrefAndCreate(preferences, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new CmsDashboardCallback(CMSDashboardActivity.this));
                    }
                }
            }
        });

        String fontColor;
        // The "color" preference drives background tints and "fontcolor" drives text colours.
        fontColor = PrefsStore.getText("color");
        String fontColorinner;
        fontColorinner = PrefsStore.getText("fontcolor");

        // White is a special case: the two inputs and the description turn black, and the proceed
        // button and title keep their default colours. Any other value is applied to all five
        // views. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (fontColorinner.length() > 0 && !fontColorinner.equals("")) {

            if (fontColorinner.equals("#ffffff")) {
                providerEdit.setTextColor(Color.parseColor("#000000"));
                packageEdit.setTextColor(Color.parseColor("#000000"));
                setUpDescView.setTextColor(Color.parseColor("#000000"));
            } else {
                providerEdit.setTextColor(Color.parseColor(fontColorinner));
                packageEdit.setTextColor(Color.parseColor(fontColorinner));
                proceedButton.setTextColor(Color.parseColor(fontColorinner));
                titleView.setTextColor(Color.parseColor(fontColorinner));
                setUpDescView.setTextColor(Color.parseColor(fontColorinner));
            }

        }

        // A non-empty "color" value tints the backgrounds of the proceed button and the toolbar.
        if (fontColor.length() > 0) {
            proceedButton.setBackgroundColor(Color.parseColor(fontColor));
            toolbar.setBackgroundColor(Color.parseColor(fontColor));
        }

    }

    /**
     * Receives the adapter position of the chosen plan, shows the form, and configures the account
     * field from that plan's spec and pattern.
     */
    @Override
    public final void onItemSelected(int position) throws IOException {
        mainLayout.setVisibility(View.VISIBLE);
        hideKeyboard();
        regexPattern = rechargePlans.get(position).pattern;
        lengthSpec = rechargePlans.get(position).inputSpec;
        if (!rechargePlans.get(position).inputSpec.equalsIgnoreCase("")) {
            // A pattern containing any letter gets text input; otherwise input is numeric.
            packageEdit.setInputType(regexPattern.matches("(?s).*[a-zA-Z].*") ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
            lengthSpec = rechargePlans.get(position).inputSpec;
            // Spec is "<max or min-max>=...=<hint>"
            String[] tempSpec = rechargePlans.get(position).inputSpec.split("=");
            packageEdit.setVisibility(View.VISIBLE);
            accountInputLayout.setVisibility(View.VISIBLE);
            // The hint is the third '='-separated part, so the spec needs at least three parts or
            // this index throws. For example, "8-12=x=Customer ID" gives the hint "Customer ID"
            // and the message "Invalid \tCustomer ID".
            accountInputLayout.setHint(tempSpec[2]);
            // For a range such as "8-12", only the upper bound becomes the length cap (12), and
            // the filter does not enforce the lower bound. A single value such as "10" caps input
            // at 10 characters. A non-numeric part makes parseInt throw NumberFormatException.
            if (tempSpec[0].contains("-")) {
                String[] tempLength = tempSpec[0].split("-");
                InputFilter[] fa = new InputFilter[1];
                fa[0] = new InputFilter.LengthFilter(Integer.parseInt(tempLength[1]));
                packageEdit.setFilters(fa);
            } else {
                InputFilter[] fa = new InputFilter[1];
                fa[0] = new InputFilter.LengthFilter(Integer.parseInt(tempSpec[0]));
                packageEdit.setFilters(fa);
            }
            invalidMessage = "Invalid \t" + tempSpec[2];
        } else {
            // With an empty spec, the field and its layout are hidden, and the proceed click then
            // does nothing.
            packageEdit.setVisibility(View.GONE);
            accountInputLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Saves the provider key first so that the "cmskey" preference read a few lines later already
     * holds this provider's key. It then builds an "Airtel_CMS" request whose result goes to
     * CmsBrowserCallback. Unlike the other requests, it adds no network or location values.
     */
    @Override
    public final void onProviderSelected(int position, SericeProviderItem providerItem) throws IOException {
        preferences.putText("cmskey", providerItem.getProvider_key());
        DialogManager.getInstance().showInfo(CMSDashboardActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("type", "Airtel_CMS");
        RequestParamSteps.putPrefAndValue(preferences, "userid", headerParams, "userid", "eDevice", "ANDROID");
        headerParams.put("admin_id", "10001");
        FormSteps.putPref(preferences, "mobile", headerParams, "mobile");
        FormSteps.putPref(preferences, "cmskey", headerParams, "provider_key");
        FormSteps.putPref(preferences, "roleid", headerParams, "roleid");
        RequestParamSteps.putPrefAndValue(preferences, "token", headerParams, "token", "appversion", "2.8.9");
        ScreenSteps.putAndPostForm(headerParams, "appversioncode", DashboardHelper.versionCode, headerParams).X(new CmsBrowserCallback(this));
    }

    /**
     * Uses the decor view's window token, so no particular focused view is needed to close the
     * keyboard.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Builds a new ErrorDialog on every call, showing oopsMessage with an OK button that dismisses
     * it. oopsDialog always refers to the most recent one.
     */
    public final void showOopsDialog() {
        oopsDialog = new ErrorDialog(this);
        oopsDialog.setTitle("Oops");
        oopsDialog.setMessage(oopsMessage);
        oopsDialog.showOkButton();
        oopsDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onClick() {
                oopsDialog.dismiss();
            }
        });
        oopsDialog.show();
    }

    /**
     * After the default back handling, starts ParentActivity with NEW_TASK and CLEAR_TASK, which
     * clears the existing task and makes ParentActivity its root, then finishes this activity.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(CMSDashboardActivity.this, ParentActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Clears the account layout's error once the watched field holds text. The id check limits
     * this to the et_package view, and an emptied field leaves any error in place.
     */
    public final class PackageTextWatcher implements TextWatcher {
        public final View editText;

        public PackageTextWatcher(Edittext_ipay editText) {
            this.editText = editText;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                if (editText.getId() == R.id.et_package) {
                    accountInputLayout.setError(null);
                    accountInputLayout.setErrorEnabled(false);
                }
            }
        }
    }
}
