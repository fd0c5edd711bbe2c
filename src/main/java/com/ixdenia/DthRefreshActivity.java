/*
 * Lets the user pick a DTH provider from a three-column grid and submit an account number as a
 * "dth_refresh_confirm" request. When the launching intent carries a non-empty "click_action"
 * extra, onCreate asks the server for data and DthRefreshCallback2 handles the reply; otherwise
 * the grid is built from the provider array cached in SessionStore. Picking a provider runs
 * ProviderSelectCallback, which fills the form and stores opCode, and onItemSelected, which sets
 * up the account field from that provider's placeholder and regex. The proceed button relies on
 * accountPlaceholder, accountRegex and errorMessage, which only onItemSelected sets, and sends the
 * request with DthRefreshCallback as the handler.
 */
package com.ixdenia;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.ProviderAdapter;
import app.api.ApiService;
import app.api.TransferCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.SessionStore;
import listeners.AppUtils;
import app.listeners.DthRefreshCallback;
import app.listeners.DthRefreshCallback2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceProvider;
import com.ixdenia.model.submenulist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import util.PrefsHelper;
import util.StringUtils;

public class DthRefreshActivity extends AppCompatActivity implements ProviderAdapter.ItemSelectionCallback {

    public Button_ipay proceedButton;
    public ImageView backButton;
    public FontTextView toolbarTitle, setupDescription;
    public ImageView providerLogo;
    public ProviderAdapter providerAdapter;
    public ImageView playButton;
    public RelativeLayout rootLayout;
    /**
     * Providers shown in the grid; onItemSelected reads entries by their grid position.
     */
    public ArrayList<ServiceProvider> providers = new ArrayList<>();

    /**
     * Service types copied from providers once the cached list is parsed.
     */
    public final ArrayList<String> providerNames = new ArrayList<>();
    public Toolbar toolbar;
    /**
     * Message shown when the account number is missing or fails accountRegex; onItemSelected
     * builds it from the placeholder's hint part.
     */
    public String errorMessage;
    public ErrorDialog alertDialog;
    /**
     * Text shown by showErrorDialog; set it before calling that method.
     */
    public String dialogMessage;
    /** The last reply body as a JSON string, read by the response callbacks. */
    public String pendingValue;

    /**
     * Stays null until a provider is chosen; an empty value makes the proceed button do nothing.
     */
    public String accountPlaceholder;
    public String localCircle;
    public String accountRegex;
    public DashboardHelper menuHelper;
    /**
     * Operator code of the chosen provider, sent as "op_code"; stays empty until
     * ProviderSelectCallback sets it.
     */
    public String opCode = "";
    public RecyclerView recyclerView;
    public LinearLayout mainLayout;

    public Edittext_ipay providerEdit;
    public TextInputLayout accountInputLayout;
    public Edittext_ipay packageEdit;
    public PrefsStore appPrefs;


    /**
     * Sets up the account field for the provider at this grid position. For a placeholder
     * "8-12=x=Account Number" the hint becomes "Account Number", input is capped at 12 characters
     * and errorMessage becomes "Invalid \tAccount Number". A non-empty placeholder with fewer than
     * three parts, or a length part that is not a number, throws at runtime.
     */
    @Override
    public void onItemSelected(int position) throws IOException {
        mainLayout.setVisibility(View.VISIBLE);
        hideKeyboard();
        accountRegex=providers.get(position).accountRegex;
       accountPlaceholder=providers.get(position).accountPlaceholder;
       // With no placeholder the account field is hidden, and the proceed button then sends
       // nothing.
       if(providers.get(position).accountPlaceholder.equalsIgnoreCase("")){
           packageEdit.setVisibility(View.GONE);
           accountInputLayout.setVisibility(View.GONE);
       }
       else {
           // A regex text containing any letter gets text input; otherwise input is numeric.
           if(!accountRegex.matches("(?s).*[a-zA-Z].*")){
               packageEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
           }
           else {
               packageEdit.setInputType(InputType.TYPE_CLASS_TEXT);
           }
           accountPlaceholder=providers.get(position).accountPlaceholder;
           // placeholder format: "<length or min-max>=...=<hint>"
           String[] parts= providers.get(position).accountPlaceholder.split("=");

           packageEdit.setVisibility(View.VISIBLE);
           accountInputLayout.setVisibility(View.VISIBLE);
           accountInputLayout.setHint(parts[2]);
           // Only the number after "-" sets the length filter, so for "8-12" the lower bound 8 is
           // not applied here.
           if(parts[0].contains("-")) {
               String[] partsLen = parts[0].split("-");
               InputFilter[] fArray = new InputFilter[1];
               fArray[0] = new InputFilter.LengthFilter(Integer.parseInt(partsLen[1]));
               packageEdit.setFilters(fArray);
           }
           else{
               InputFilter[] fArray = new InputFilter[1];
               fArray[0] = new InputFilter.LengthFilter(Integer.parseInt(parts[0]));
               packageEdit.setFilters(fArray);
           }
           errorMessage = "Invalid \t" + parts[2];
       }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_refresh);
        rootLayout = findViewById(R.id.dthrefresh);
        appPrefs=new PrefsStore(this);
        providerEdit = findViewById(R.id.ed_provider);
        accountInputLayout = findViewById(R.id.input_account_no);
        packageEdit = findViewById(R.id.et_package);
        setupDescription = findViewById(R.id.setUpDesc);
        playButton = findViewById(R.id.playbutton);
        mainLayout = findViewById(R.id.mainLayout);
        recyclerView = findViewById(R.id.recycleView_recharge);
        proceedButton = findViewById(R.id.proceed);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("DTH Refresh");
        toolbar = findViewById(R.id.toolbar1);
        menuHelper=new DashboardHelper(DthRefreshActivity.this);
        backButton = findViewById(R.id.back_btn);
        providerLogo = findViewById(R.id.provider_logo);

        recyclerView.setVisibility(View.VISIBLE);

        // Three providers per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both loading paths run only when the intent has extras; without extras the grid stays
        // empty.
        if (getIntent().getExtras() != null) {
            String click_action = getIntent().getStringExtra("click_action");
            if (click_action != null && !click_action.equals("")) {
                // A progress dialog is shown before the provider request is sent.
                DialogManager.getInstance().showInfo(DthRefreshActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("type","dth_refresh");
                RequestParamSteps.putPrefAndValue(appPrefs, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id","10001");
                params.put("appversion", "2.8.9");
                params.put("appversioncode",DashboardHelper.requestCode);
                FormSteps.putPref(appPrefs, "roleid", params, "roleid");
                FormSteps.putPref(appPrefs, "token", params, "token");
                FormSteps.putPref(appPrefs, "network1", params, "network1");
                FormSteps.putPref(appPrefs, "network2", params, "network2");
                FormSteps.putPref(appPrefs, "networktype", params, "networktype");
                FormSteps.putPref(appPrefs, "latitude", params, "latitude");
                ApiService service = RequestSteps.putPrefAndCreate(appPrefs, "longitude", params, "longitude", ApiService.class);
                service.getResponse(params).enqueue(new DthRefreshCallback2(DthRefreshActivity.this));
            }
            else {
                try {

                    // Providers are rebuilt only when the cached array has entries; otherwise the
                    // list stays empty.
                    if (SessionStore.getInstance().dthData != null && SessionStore.getInstance().dthData.length() > 0) {
                        providers = new ArrayList<>();
                        JsonArrayWrapper jsonArray = SessionStore.getInstance().dthData;
                        // If a required key is missing, getString throws and the catch below ends
                        // the loop, leaving only the providers parsed before that entry.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JsonObjectWrapper jObj = jsonArray.getObject(i);
                            ServiceProvider singleSp = new ServiceProvider();

                            String rawId = jObj.getString("id");

                            singleSp.opCode = jObj.getString("op_code");
                            singleSp.serviceType = jObj.getString("service_type");
                            singleSp.accountRegex = jObj.getString("account_regex");
                            singleSp.accountPlaceholder = jObj.getString("account_placeholder");
                            singleSp.providerHelptext = jObj.getString("provider_helptext");
                            singleSp.image = jObj.getString("image");
                            // "ser_bg" is optional and defaults to an empty string.
                            if(jObj.has("ser_bg")){
                                singleSp.serBg= jObj.getString("ser_bg");
                            }
                            else {
                                singleSp.serBg="";
                            }
                            String eStatus = jObj.getString("eStatus");
                            providers.add(singleSp);
                            // The adapter gets ProviderSelectCallback for the provider data, and
                            // its listener is this activity, so onItemSelected receives the
                            // position.
                            providerAdapter = new ProviderAdapter(providers, new ProviderSelectCallback());
                            recyclerView.setAdapter(providerAdapter);
                            providerAdapter.listener=DthRefreshActivity.this;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                for (int i = 0; i < providers.size(); i++) {
                    providerNames.add(providers.get(i).serviceType);
                }
            }
        }

        // Tapping the provider field brings back the grid and hides the form so the user can
        // choose again.
        providerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        });
        packageEdit.addTextChangedListener(new PackageTextWatcher(packageEdit));
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in order: an empty field shows an inline error, then text that
                // does not fully match accountRegex shows a toast, and only then is the request
                // sent.
                if(!accountPlaceholder.equals("")){
                    if (packageEdit.getText().toString().length() <= 0) {
                        accountInputLayout.setError(errorMessage);
                    }
                    else if (!StringUtils.textOf(packageEdit).matches(accountRegex)) {
                        Toast.makeText(DthRefreshActivity.this,errorMessage,Toast.LENGTH_SHORT).show();
                    }
                    else {
                            hideKeyboard();
                            // The button is disabled before the request goes out, so repeated taps
                            // cannot send it twice while it is pending.
                            proceedButton.setEnabled(false);
                            DialogManager.getInstance().showInfo(DthRefreshActivity.this, "Please Wait", "While Processing");
                            HashMap<String, String> params = new HashMap<>();
                            params.put("type","dth_refresh_confirm");
                            RequestParamSteps.putPrefAndValue(appPrefs, "userid", params, "userid", "eDevice", "ANDROID");
                            params.put("admin_id","10001");
                            params.put("appversion", "2.8.9");
                            params.put("appversioncode",DashboardHelper.requestCode);
                            FormSteps.putPref(appPrefs, "roleid", params, "roleid");
                            FormSteps.putPref(appPrefs, "token", params, "token");
                            // opCode comes from the provider chosen in ProviderSelectCallback.
                            params.put("op_code",opCode);
                            PrefsHelper.putTextAndEntry(packageEdit, params, "account", "appversion", "2.8.9");
                            params.put("appversioncode",DashboardHelper.requestCode);
                            FormSteps.putPref(appPrefs, "network1", params, "network1");
                            FormSteps.putPref(appPrefs, "network2", params, "network2");
                            FormSteps.putPref(appPrefs, "networktype", params, "networktype");
                            FormSteps.putPref(appPrefs, "latitude", params, "latitude");
                            ApiService service = RequestSteps.putPrefAndCreate(appPrefs, "longitude", params, "longitude", ApiService.class);
                            service.getResponse(params).enqueue(new DthRefreshCallback(DthRefreshActivity.this));


                    }

                }
            }
        });
        // The tutorial button is shown only when the tutorial list has at least one entry.
        if(DashboardHelper.loadTutorialList()!=null&&DashboardHelper.loadTutorialList().size()>0){
            playButton.setVisibility(View.VISIBLE);
        }
        else{
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With exactly one tutorial, it opens at once: a "Video" entry plays in the video
                // tutorial and any other entry opens as a submenu URL. With more than one, a
                // tooltip lists them.
                if(DashboardHelper.loadTutorialList()!=null&&DashboardHelper.loadTutorialList().size()<=1) {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        menuHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    }
                    else{
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0),menuHelper);
                    }
                }
                else{
                   menuHelper.showTutorialTooltip(view, rootLayout);
                }
            }
                       });
        // Theme colors come from preferences. Color.parseColor throws if a stored value is not a
        // valid color string.
        String colorCode=appPrefs.getText("color");
        String font=appPrefs.getText("fontcolor");
        if(font.length()>0&&!font.equals("")){
          // A white font color is replaced by black on both fields and the description; the button
          // and title keep their existing color in this case.
          if(font.equals("#ffffff")){
              providerEdit.setTextColor(Color.parseColor("#000000"));
              packageEdit.setTextColor(Color.parseColor("#000000"));
              setupDescription.setTextColor(Color.parseColor("#000000"));

          }
          else {
              providerEdit.setTextColor(Color.parseColor(font));
              packageEdit.setTextColor(Color.parseColor(font));
              proceedButton.setTextColor(Color.parseColor(font));
              toolbarTitle.setTextColor(Color.parseColor(font));
              setupDescription.setTextColor(Color.parseColor(font));

          }
        }
        // A non-empty "color" preference sets the background of the proceed button and the
        // toolbar.
        if (colorCode.length() > 0) {
            proceedButton.setBackgroundColor(Color.parseColor(colorCode));
            toolbar.setBackgroundColor(Color.parseColor(colorCode));
        }

    }
    /**
     * Uses the decor view's window token, so the keyboard closes whichever view has focus.
     */
    public final void hideKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Called with the chosen provider's data. It loads the logo, shows the name and description,
     * clears any earlier account number, stores the operator code, and swaps the grid for the
     * form.
     */
    public final class ProviderSelectCallback implements TransferCallback {
        @Override
        public void submitTransfer(String opcode, String provider, String description, String providerlogoimgurl) {
            Glide.with(DthRefreshActivity.this).load(providerlogoimgurl).into(providerLogo);
            providerEdit.setText(provider);
            packageEdit.setText("");
            opCode=opcode;
            recyclerView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            setupDescription.setText(description);
            hideKeyboard();
        }
    }
    /**
     * Shows dialogMessage in an "Oops" dialog with an OK button that dismisses it.
     */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("Oops");
        alertDialog.setMessage(dialogMessage);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Clears the account field's inline error as soon as the watched field has any text; the id
     * switch limits this to the et_package field.
     */
    public final class PackageTextWatcher implements TextWatcher {

        public final View view;

        public PackageTextWatcher(Edittext_ipay view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable charSequence) {
            if (charSequence.toString().length()>0){
                switch (view.getId()){
                    case R.id.et_package:
                        accountInputLayout.setError(null);
                        accountInputLayout.setErrorEnabled(false);
                        break;
                }
            }

        }
    }
    /**
     * Going back starts ParentActivity in a fresh task with the old task cleared, so the user
     * lands there and not on an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(DthRefreshActivity.this, ParentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
