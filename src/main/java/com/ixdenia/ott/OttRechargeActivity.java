/*
 * Runs the OTT subscription screen. It loads a grid of operators from the server, and picking one
 * stores that operator and requests its plans. It checks that a plan, a mobile number and an email
 * are present, then asks the server for a payment estimate and can show a confirmation sheet and
 * send the final payment. The steps share state mostly through PrefsStore keys such as ottcode,
 * optional2, optional3, optional5, optional6, planrefid and amountott. Each step reads what an
 * earlier step wrote, so operator choice must come before plan choice, and plan choice before
 * proceeding. The dashboard popup and the scrolling notification request are set up once in
 * onCreate, alongside the operator load.
 */
package com.ixdenia.ott;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.HtmlPairAdapter;
import app.ui3.ProviderAdapter2;

import app.api.ApiService;
import app.api.PaymentCallback;

import callbacks.DismissCallback;

import app.popup.DialogCallback;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.PlanItem;
import com.ixdenia.model.submenulist;

import app.dialog.ErrorDialog;

import e8.e_2;

import helpers.PrefsHelper;
import helpers.StringUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;

import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;

import sheets.BottomSheetHelper;
import sheets.SheetHelperBase;

import app.prefs.DashboardHelper;
import prefs.LoadingDialog;
import app.prefs.PrefsStore;

import app.recharge.ClearPopupDismissListener;
import app.recharge.CloseDismissListener;
import app.recharge.ImageLoadProgressListener;
import app.recharge.MarqueeResponseCallback;
import app.recharge.PlanDetailsResponseCallback;
import app.recharge.PlanListResponseCallback;
import app.recharge.PlanSelectListener;
import app.recharge.PopupCloseClickListener;
import app.recharge.PopupDismissButtonListener;
import app.recharge.PopupDismissClickListener;
import app.recharge.RechargeConfirmClickListener;
import app.recharge.RechargeResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.AppUtils;
import session.SessionStore;

import source.VideoMediaSource;

import upstream.BandwidthMeterImpl;
import upstream.UserAgentDataSource;

/**
 * The activity is registered as the operator adapter's providerCallback once the list arrives. Its
 * fields are public, and the listener and response-callback classes it builds are each handed the
 * activity itself.
 */
public class OttRechargeActivity extends AppCompatActivity implements ProviderAdapter2.ProviderCallback {
    public Edittext_ipay operatorInput;
    public RecyclerView rechargeRecyclerView;
    public RecyclerView popupRecyclerView;
    public RelativeLayout rechargeViewLayout;
    /**
     * Replaced with a fresh list only when the server returns at least one operator. An empty data
     * array leaves the previous list in place.
     */
    public ArrayList<PlanItem> operatorList = new ArrayList<>();
    /**
     * Holds the last operator-list response, serialized back to a JSON string so the
     * DashboardHelper string readers can pick fields out of it.
     */
    public String responseBody;
    /**
     * Text shown by showErrorDialog. It is reset to empty in onCreate and before each
     * operator-list response is parsed.
     */
    public String errorMessage;
    public ProviderAdapter2 operatorAdapter;
    public ErrorDialog errorDialog;

    /**
     * Cleared whenever a new operator is picked. The plan picker lists each entry's text in order,
     * so dialog position i matches planList index i.
     */
    public ArrayList<PlanItem> planList=new ArrayList<>();
    public TextInputLayout emailInputLayout, planInputLayout;
    public Edittext_ipay mobileNumberInput, planSpinner, emailInput;
    public RelativeLayout ottLayout;
    public TextView optional3HintText;
    public TextView optional1HintText,optional2HintText;
    public EditText optional3Input,optional1Input,optional2Input,optional4Input,optional5Input,optional6Input,optional7Input,optional8Input,optional9Input;
    public TextInputLayout mobileInputLayout;
    public Button_ipay proceedButton;
    public TextView optional4HintText;
    public TextView optional5HintText;
    public TextView optional6HintText;
    public TextView optional7HintText;
    public TextView optional8HintText;
    public TextView optional9HintText;
    public ImageView backButton;
    public ImageView providerLogo,providerLogoOtp,playButton;
    public PopupWindow confirmPopup;
    /**
     * Starts as an empty string rather than null. It holds the picked operator's value, which is
     * sent as sid in the plan-list request.
     */
    public String selectedOperatorId;
    public FontTextView toolbarTitle;
    /**
     * Persistent key/value store used to pass values between steps. Values written here outlive
     * this screen.
     */
    public PrefsStore sessionStore;
    /**
     * popupText is loaded into both provider image views of the confirmation sheet. While
     * dialogMessage is empty, tapping the scrolling card shows nothing.
     */
    public String popupText,dialogMessage;
    public TextView scrollingText;
    public CardView scrollingCard;
    public RelativeLayout scrollingLayout;
    public HashMap<String,String>extraParams;
    /**
     * Built in onCreate only when a dashboard image or video is stored. onWindowFocusChanged shows
     * it whenever the window gains focus and this field is non-null.
     */
    public PopupWindow dashboardPopup;
    public BottomSheetHelper bottomSheetHelper;
    public DashboardHelper ottHelper;
    public VideoPlayer videoPlayer;
    public LinearLayout packageDetailLayout;
    public Button confirmPayButton,confirmCancelButton;
    /**
     * Rendered as HTML on the confirmation pay button, so it may contain markup.
     */
    public String  confirmMessage;

    /**
     * Sets selectedOperatorId to an empty string so that code reading it before any pick gets a
     * value.
     */
    public OttRechargeActivity() {
        new ArrayList<>();
        selectedOperatorId = "";
        new ArrayList<>();
        new ArrayList<>();
    }


    /**
     * Requests the operator list asynchronously and returns at once. A loading dialog stays up
     * until the response or failure callback dismisses it. The request mixes fixed values with
     * values copied from sessionStore by the FormSteps and RequestParamSteps helpers. The stored
     * ottcode is sent as opcode, which selects the OTT category to list.
     */
    public final void loadOperators() {
        LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "OTT_Operator_List");
        RequestParamSteps.putPrefAndValue(sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        // Read from DashboardHelper instead of being fixed. It is put under appversioncode twice,
        // and the second put simply overwrites the first with the same value.
        String versionCode = DashboardHelper.requestCode;
        params.put("appversioncode", versionCode);
        FormSteps.putPref(sessionStore, "roleid", params, "roleid");
        FormSteps.putPref(sessionStore, "token", params, "token");
        RequestParamSteps.putPrefAndValue(sessionStore, "ottcode", params, "opcode", "appversion", "2.8.9");
        params.put("appversioncode", versionCode);
        FormSteps.putPref(sessionStore, "network1", params, "network1");
        FormSteps.putPref(sessionStore, "network2", params, "network2");
        FormSteps.putPref(sessionStore, "networktype", params, "networktype");
        FormSteps.putPref(sessionStore, "latitude", params, "latitude");
        // longitude is the last parameter added, and this helper also creates the ApiService used
        // to send the map. Retrofit's Android default delivers both callbacks on the main thread,
        // which is why they can touch views directly.
        RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", ApiService.class).getResponse(params)
                .enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                responseBody = "";
                errorMessage = "";
                // The body arrives as an untyped Object, so it is turned back into JSON text
                // before fields are read by name.
                responseBody = RestClient.createGson().toJson(response.body());
                String responseCode = DashboardHelper.getJsonString("Action", responseBody);
                // The Action field picks the branch: "1" builds the grid, "5" resets and restarts
                // the app, and any other value shows the error dialog. For example,
                // {"Action":"1","data":[{"value":"7","text":"X","imageSrc":"u","description":"d"}]}
                // yields one PlanItem with those four fields.
                if (responseCode.equals("1")) {
                    // The array is kept on the SessionStore singleton, so other code reading
                    // jsonArray sees the latest operator list.
                    SessionStore.getInstance().jsonArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                    LoadingDialog.getInstance().dismissInfo();

                    // A parse exception is only printed. The adapter below is still built, from
                    // whatever items were added before the failure.
                    try {
                        if (SessionStore.getInstance().jsonArray.length() > 0 && SessionStore.getInstance().jsonArray != null) {
                            operatorList = new ArrayList<PlanItem>();
                            JsonArrayWrapper jsonArray = SessionStore.getInstance().jsonArray;

                            // Each object must carry value, text, imageSrc and description. The
                            // items keep the server's order, which is the order of the grid cells.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JsonObjectWrapper jsonObject = jsonArray.getJsonObject(i);
                                PlanItem item = new PlanItem();

                                jsonObject.getString("value");
                                item.value = jsonObject.getString("value");
                                item.text = jsonObject.getString("text");
                                item.imageSrc = jsonObject.getString("imageSrc");
                                item.description = jsonObject.getString("description");
                                operatorList.add(item);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The adapter gets its own OperatorPickListener for picks, then the activity
                    // is set as providerCallback after the adapter is attached.
                    operatorAdapter = new ProviderAdapter2(operatorList, new OperatorPickListener());
                    rechargeRecyclerView.setAdapter(operatorAdapter);
                    operatorAdapter.providerCallback = OttRechargeActivity.this;
                } else if (responseCode.equals("5")) {
                    LoadingDialog.getInstance().dismissInfo();
                    String msg = errorMessage;
                    DashboardHelper.resetAndRestartApp(msg);
                } else {
                    LoadingDialog.getInstance().dismissInfo();
                    showErrorDialog();
                }

            }


            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                LoadingDialog.getInstance().dismissInfo();
            }
        });

    }

    /**
     * Builds a new dialog on each call and stores it in errorDialog. The OK handler dismisses
     * whatever dialog that field holds at click time.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(OttRechargeActivity.this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(errorMessage);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ottsubscription);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        scrollingText = findViewById(R.id.scrollingText);
        scrollingCard = findViewById(R.id.scrollingCard);
        scrollingLayout = (RelativeLayout) findViewById(R.id.scrollingLayout);
        RelativeLayout setUpLayout = (RelativeLayout) findViewById(R.id.setUpLayout);
        FontTextView setupDescription = (FontTextView) findViewById(R.id.setUpDesc);
        RelativeLayout pacDescLayout = (RelativeLayout) findViewById(R.id.pacDescLayout);

        planSpinner = (Edittext_ipay) findViewById(R.id.ottspinner);
        playButton = (ImageView) findViewById(R.id.playbutton);
        planInputLayout = (TextInputLayout) findViewById(R.id.ottpsinnertexyinput);
        ottLayout = (RelativeLayout) findViewById(R.id.ottlayout);
        mobileNumberInput = (Edittext_ipay) findViewById(R.id.mobilenumbertext);
        emailInput = (Edittext_ipay) findViewById(R.id.enteremailid);
        providerLogoOtp = (ImageView) findViewById(R.id.provider_logootp);
        FontTextView packDescTextView = (FontTextView) findViewById(R.id.pacDesc);
        optional3HintText = (TextView) findViewById(R.id.optional3hinttext);
        RelativeLayout optional3hint = (RelativeLayout) findViewById(R.id.optional3hint);
        RelativeLayout optional4hint = (RelativeLayout) findViewById(R.id.optional4hint);
        RelativeLayout optional5hint = (RelativeLayout) findViewById(R.id.optional5hint);
        RelativeLayout optional6hint = (RelativeLayout) findViewById(R.id.optional6hint);
        final RelativeLayout optional1hint = (RelativeLayout) findViewById(R.id.optional1hint);
        final RelativeLayout optional2hint = (RelativeLayout) findViewById(R.id.optional2hint);
        RelativeLayout optional7hint = (RelativeLayout) findViewById(R.id.optional7hint);
        RelativeLayout optional8hint = (RelativeLayout) findViewById(R.id.optional8hint);
        RelativeLayout optional9hint = (RelativeLayout) findViewById(R.id.optional9hint);
        dialogMessage = "";
        ottHelper = new DashboardHelper(this);

        optional1HintText = (TextView) findViewById(R.id.optional1hinttext);
        optional2HintText = (TextView) findViewById(R.id.optional2hinttext);
        optional4HintText = (TextView) findViewById(R.id.optional4hinttext);
        optional5HintText = (TextView) findViewById(R.id.optional5hinttext);
        optional6HintText = (TextView) findViewById(R.id.optional6hinttext);
        optional7HintText = (TextView) findViewById(R.id.optional7hinttext);
        optional8HintText = (TextView) findViewById(R.id.optional8hinttext);
        optional9HintText = (TextView) findViewById(R.id.optional9hinttext);

        TextInputLayout inputOptional1 = (TextInputLayout) findViewById(R.id.input_optinal1);
        optional1Input = (EditText) findViewById(R.id.optional1);
        optional2Input = (EditText) findViewById(R.id.optional2);
        optional3Input = (EditText) findViewById(R.id.optional3);
        optional4Input = (EditText) findViewById(R.id.optional4);
        optional5Input = (EditText) findViewById(R.id.optional5);
        optional6Input = (EditText) findViewById(R.id.optional6);
        optional7Input = (EditText) findViewById(R.id.optional7);
        optional8Input = (EditText) findViewById(R.id.optional8);
        optional9Input = (EditText) findViewById(R.id.optional9);
        TextInputLayout optional2 = (TextInputLayout) findViewById(R.id.input_optinal2);

        TextInputLayout inputOptional3 = (TextInputLayout) findViewById(R.id.input_optinal3);
        TextInputLayout inputOptional4 = (TextInputLayout) findViewById(R.id.input_optinal4);
        TextInputLayout inputOptional5 = (TextInputLayout) findViewById(R.id.input_optinal5);
        TextInputLayout inputOptional6 = (TextInputLayout) findViewById(R.id.input_optinal6);
        TextInputLayout inputOptional7 = (TextInputLayout) findViewById(R.id.input_optinal7);
        TextInputLayout inputOptional8 = (TextInputLayout) findViewById(R.id.input_optinal8);
         TextInputLayout inputOptional9= (TextInputLayout) findViewById(R.id.input_optinal9);
         operatorInput = (Edittext_ipay) findViewById(R.id.operator);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        backButton = (ImageView) findViewById(R.id.back_btn);
        sessionStore = new PrefsStore(this);
         mobileInputLayout = (TextInputLayout) findViewById(R.id.input_select_zone);
         Edittext_ipay spinnerzone = (Edittext_ipay) findViewById(R.id.zone);
        // The subclickaction extra becomes the stored ottcode. Every later request sends it as
        // opcode or op_code, so it must be stored before loadOperators runs below. The toolbar
        // title falls back to the stored ottdashboard text when there are no extras or no type
        // extra.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("subclickaction")) {
                sessionStore.putText("ottcode", getIntent().getExtras().getString("subclickaction"));
            }
            if (getIntent().getExtras().containsKey("type")) {
                toolbarTitle.setText(getIntent().getExtras().getString("type"));
            } else {
                toolbarTitle.setText(PrefsStore.getText("ottdashboard"));
            }
        } else {
            toolbarTitle.setText(PrefsStore.getText("ottdashboard"));
        }
        // The play button is visible only if the tutorial list holds at least one entry when the
        // screen is created.
        if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0) {
           playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        // A dialog appears only when the popup extra is empty or exactly "Yes". body takes
        // priority over message when both are present.
        if (getIntent().getExtras() !=null && getIntent().getExtras().containsKey("popup") &&
                (getIntent().getStringExtra("popup").equals("") ||  getIntent().getStringExtra("popup").equals("Yes"))) {

            if(getIntent().getExtras().containsKey("body")){
                DashboardHelper.showPrettyDialog(getIntent().getStringExtra("body"));
            }
            else if(getIntent().getExtras().containsKey("message")){
                DashboardHelper.showPrettyDialog(getIntent().getStringExtra("message"));
            }
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With exactly one tutorial, a Video entry plays in the helper's video view and
                // any other type opens as a submenu URL. With two or more, a tooltip anchored to
                // the button lets the user choose.
                if(DashboardHelper.loadTutorialList()!=null && DashboardHelper.loadTutorialList().size()<=1) {
                    if(DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        ottHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    }
                    else{
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0),ottHelper);
                    }
                }
                else{
                    ottHelper.showTutorialTooltip(view,ottLayout);
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The picker is rebuilt from planList on every tap, so it always lists the plans from the
        // latest plan-list response. PlanSelectListener gets both the activity and the adapter to
        // resolve the tapped row.
        planSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               AlertDialog.Builder alert_box = new AlertDialog.Builder(OttRechargeActivity.this);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(OttRechargeActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < planList.size(); i++) {
                    adapter.add(planList.get(i).text);

                }
                alert_box.setAdapter(adapter, new PlanSelectListener(OttRechargeActivity.this,adapter));
                alert_box.show();
                planSpinner.getText().toString();

            }
        });
        scrollingCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is shown only when a notification message is present. An empty
                // message makes the tap a no-op.
                if (!dialogMessage.equals("")) {
                    final PrettyDialog prettyDialog = new PrettyDialog(OttRechargeActivity.this);
                    prettyDialog.g(dialogMessage);
                    prettyDialog.f(R.drawable.ic_notification_blue);
                    prettyDialog.d("OK", R.color.pdlg_color_white, R.color.colorPrimary, new DialogCallback() {
                        @Override
                        public void onClick() {
                            prettyDialog.dismiss();
                        }
                    });
                    prettyDialog.show();
                }
            }
        });


        providerLogo = (ImageView) findViewById(R.id.provider_logo);
        emailInputLayout = (TextInputLayout) findViewById(R.id.input_set_top_box);
        Edittext_ipay setTopBox = (Edittext_ipay) findViewById(R.id.set_top_box);
         TextInputLayout packageInputLayout = (TextInputLayout) findViewById(R.id.input_package);
         Edittext_ipay packageInput = (Edittext_ipay) findViewById(R.id.et_package);

        packageDetailLayout = (LinearLayout) findViewById(R.id.package_detail);
         TextInputLayout priceInputLayout = (TextInputLayout) findViewById(R.id.input_price);
         Edittext_ipay priceInput = (Edittext_ipay) findViewById(R.id.price);
        // The recharge form starts hidden while the operator grid is shown. Picking an operator
        // swaps the two, and tapping the operator field swaps them back.
        rechargeViewLayout = (RelativeLayout) findViewById(R.id.rl_recharge_view);
        rechargeViewLayout.setVisibility(View.GONE);

        LinearLayout btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
        proceedButton = (Button_ipay) findViewById(R.id.proceed);
        rechargeRecyclerView = (RecyclerView) findViewById(R.id.recycleView_recharge);
        rechargeRecyclerView.setVisibility(View.VISIBLE);
        // Lays the operators out three per row. Nested scrolling is turned off so the grid scrolls
        // with its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rechargeRecyclerView.setLayoutManager(gridLayoutManager);
        rechargeRecyclerView.setNestedScrollingEnabled(false);
        RelativeLayout webLayout = (RelativeLayout) findViewById(R.id.rl_service_provider);
        // Only exceptions thrown while building or enqueuing the request are caught here. Response
        // handling runs later in the Retrofit callback.
        try {
            loadOperators();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns to the grid without clearing the stored operator or plan values. Proceed can
        // therefore still use the earlier selection if the user backs out without picking again.
        operatorInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rechargeRecyclerView.setVisibility(View.VISIBLE);
                rechargeViewLayout.setVisibility(View.GONE);


            }
        });


        // One watcher class serves all three fields and tells them apart by view id.
        planSpinner.addTextChangedListener(new InputErrorClearWatcher(planSpinner));
        mobileNumberInput.addTextChangedListener(new InputErrorClearWatcher(mobileNumberInput));
        emailInput.addTextChangedListener(new InputErrorClearWatcher(emailInput));


        // A stored image takes precedence over a stored video. When both stored values are empty,
        // no popup is built and dashboardPopup stays null.
        if (!PrefsHelper.valueEquals(sessionStore, "dashpopupimage", "")) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View customView = layoutInflater.inflate(R.layout.dashboardimage, null);
            // Full-screen and focusable, so the popup takes input while shown. With outside
            // touches turned off, it closes only through its own controls.
            dashboardPopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            // The background drawable wraps no bitmap, so nothing is drawn behind the popup's own
            // layout.
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            // The image popup is not shown here. onWindowFocusChanged shows it once the window has
            // focus and the anchor layout can be used.
            dashboardPopup.setOnDismissListener(new ClearPopupDismissListener(OttRechargeActivity.this));

            final ProgressBar progressDialog = (ProgressBar) customView.findViewById(R.id.progressdashboard);
            ImageView imagePopup = (ImageView) customView.findViewById(R.id.image);
            imagePopup.setVisibility(View.VISIBLE);

            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(OttRechargeActivity.this);
            // Glide loads the stored image URL. ImageLoadProgressListener receives the progress
            // bar shown while the image loads.
            PrefsTableSteps.loadStoredImage(sessionStore, "dashpopupimage", requestManager)
                    .listener(new ImageLoadProgressListener(progressDialog)).into(imagePopup);
            ImageView cancelPopup = (ImageView) customView.findViewById(R.id.closeBtn);
            cancelPopup.setOnClickListener(new PopupDismissButtonListener(OttRechargeActivity.this));

        }
        else  if (!PrefsHelper.valueEquals(sessionStore, "dashpopupvideo", "")) {
            final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View customView = layoutInflater.inflate(R.layout.videoimage, null);
            dashboardPopup = new PopupWindow(
                    customView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            // Unlike the image popup, this one is shown as soon as ottLayout is attached.
            ottLayout.post(() -> dashboardPopup.showAtLocation(ottLayout, Gravity.CENTER, 0, 0));

            final ProgressBar progressDialog = (ProgressBar) customView.findViewById(R.id.progressdashboard);
            PlayerView playerView=(SimpleExoPlayerView) customView.findViewById(R.id.exo_player_view);
            ImageView cancelPopup = (ImageView) customView.findViewById(R.id.closeBtn);
            cancelPopup.setOnClickListener(new PopupDismissClickListener(OttRechargeActivity.this));

            // Any exception during player setup is swallowed, so the popup still opens but without
            // playback.
            try {
                BandwidthMeterImpl bandwidthMeter=new BandwidthMeterImpl();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0));
                videoPlayer = VideoPlayerFactory.newInstance(this, trackSelector);
                // The video address is read again from PrefsStore, the same stored value that
                // chose this branch.
                Uri videoUri=Uri.parse(PrefsStore.getText("dashpopupvideo"));
                UserAgentDataSource source=new UserAgentDataSource("exoplayer_video");
                e_2 extractorFactory=new e_2();
                VideoMediaSource mediaSource=new VideoMediaSource(videoUri, source, extractorFactory);
                playerView.setPlayer(videoPlayer);
                videoPlayer.prepare(mediaSource);
                videoPlayer.setPlayWhenReady(true);

            }catch (Exception e){}
            // CloseDismissListener is attached only after the player setup has been attempted.
            dashboardPopup.setOnDismissListener(new CloseDismissListener(OttRechargeActivity.this));

        }
        // Validation stops at the first missing value, and only that field gets an error. The plan
        // check uses the stored optional2 value, not the plan field's text. For example, with a
        // plan chosen but an empty mobile field, only "Enter Mobile Number" appears and no request
        // is sent.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PrefsHelper.valueEquals(sessionStore, "optional2", "")) {
                    planInputLayout.setError("Select Plan");
                }
                else if (StringUtils.textEquals(mobileNumberInput, "")) {
                   mobileInputLayout.setError("Enter Mobile Number");
                }
                else if (StringUtils.textEquals(emailInput, "")) {
                    emailInputLayout.setError("Enter Email ID");
                }
                else {
                    // Asks for a payment estimate. The mobile number is sent as account, the email
                    // as optional1 and the stored planrefid as optional4. The stored optional
                    // values and amountott go under their own names.
                    LoadingDialog.getInstance().showInfo(OttRechargeActivity.this, "Please Wait", "While Processing");
                    HashMap params = new HashMap<>();
                    params.put("type", "CheckPaymentEstimate");
                    RequestParamSteps.putPrefAndValue(sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(sessionStore, "roleid", params, "roleid");
                    FormSteps.putPref(sessionStore, "token", params, "token");
                    FormSteps.putPref(sessionStore, "ottcode", params, "op_code");
                    RequestParamSteps.putFieldText(mobileNumberInput, params, "account");
                    RequestParamSteps.putFieldText(emailInput, params, "optional1");
                    FormSteps.putPref(sessionStore, "planrefid", params, "optional4");
                    FormSteps.putPref(sessionStore, "optional6", params, "optional6");
                    FormSteps.putPref(sessionStore, "optional5", params, "optional5");
                    FormSteps.putPref(sessionStore, "optional2", params, "optional2");
                    FormSteps.putPref(sessionStore, "optional3", params, "optional3");
                    RequestParamSteps.putPrefAndValue(sessionStore, "amountott", params, "amount", "appversion", "2.8.9");
                    // The appversioncode entry is added by this helper just before the service is
                    // created. PlanDetailsResponseCallback handles the estimate response.
                    ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(params).enqueue(new PlanDetailsResponseCallback(OttRechargeActivity.this));



                }
            }
        });
        errorMessage = "";
        // Requests the scrolling notification text for this page. The stored ottdashboard value is
        // sent as page, and pageTitle is fixed.
        HashMap params = RequestSteps.mapOf("type", "scrolling_notification");
        RequestParamSteps.putPrefAndValue(sessionStore, "userid", params, "userid", "admin_id", "10001");
        FormSteps.putPref(sessionStore, "token", params, "token");
        String deviceId = DashboardHelper.pendingMessage;
        // deviceid is always present in the request and falls back to an empty string when
        // DashboardHelper.pendingMessage is null.
        if(deviceId!=null) {
            params.put("deviceid", deviceId);
        }
        else{
            params.put("deviceid","");
        }
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(sessionStore, "roleid", params, "roleid");
        FormSteps.putPref(sessionStore, "ottdashboard", params, "page");
        FormSteps.putPref(sessionStore, "latitude", params, "latitude");
        params.put("longitude",PrefsStore.getText("longitude"));
        params.put("pageTitle","Other Services");
        // The response goes to MarqueeResponseCallback, which receives the activity.
        RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(params).enqueue(new MarqueeResponseCallback(OttRechargeActivity.this));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        PopupWindow popup;
        if (hasFocus && (popup = dashboardPopup) != null) {
            popup.showAtLocation(ottLayout, Gravity.CENTER, 0, 0);
        }
    }

    // Sends the final payment confirmation for the entered account and the stored plan details.
    public static void processPaymentConfirmation(OttRechargeActivity activity) {
        // Builds the same parameter set as the estimate request and changes only the type. The
        // stored plan and amount values must stay unchanged between estimate and confirmation for
        // both requests to describe the same payment. RechargeResponseCallback handles the result
        // and receives the activity.
        LoadingDialog.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "ProcessPaymentConfirmation");
        RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(activity.sessionStore, "roleid", params, "roleid");
        FormSteps.putPref(activity.sessionStore, "token", params, "token");
        FormSteps.putPref(activity.sessionStore, "ottcode", params, "op_code");
        RequestParamSteps.putFieldText(activity.mobileNumberInput, params, "account");
        RequestParamSteps.putFieldText(activity.emailInput, params, "optional1");
        FormSteps.putPref(activity.sessionStore, "planrefid", params, "optional4");
        FormSteps.putPref(activity.sessionStore, "optional6", params, "optional6");
        FormSteps.putPref(activity.sessionStore, "optional5", params, "optional5");
        FormSteps.putPref(activity.sessionStore, "optional2", params, "optional2");
        FormSteps.putPref(activity.sessionStore, "optional3", params, "optional3");
        RequestParamSteps.putPrefAndValue(activity.sessionStore, "amountott", params, "amount", "appversion", "2.8.9");
        ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(params)
                .enqueue(new RechargeResponseCallback(activity));
    }

    /**
     * Builds a full-screen confirmation sheet that lists the data map through HtmlPairAdapter. The
     * same BottomSheetHelper is used twice: it is pointed at the small provider icon, reset and
     * loaded with popupText, then pointed at the expanded image and loaded again. imageView must
     * be set before each reset and load, or the image would go to the previous view.
     */
    public final void showConfirmPopup(HashMap data, String icon) {
        View confirmPopupLayout = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        popupRecyclerView = (RecyclerView) confirmPopupLayout.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) confirmPopupLayout.findViewById(R.id.ic_service_provider);
        ImageView providerIconImage=(ImageView) confirmPopupLayout.findViewById(R.id.expandedImage);
        FontTextView providerNote = (FontTextView) confirmPopupLayout.findViewById(R.id.note);
         confirmPayButton = (Button) confirmPopupLayout.findViewById(R.id.btn_pay);
         confirmCancelButton = (Button) confirmPopupLayout.findViewById(R.id.btn_cancel);
         HtmlPairAdapter confirmAdapter = new HtmlPairAdapter(OttRechargeActivity.this, data);
        BottomSheetHelper helper=ScreenSteps.showListAndMakeSheetHelper(popupRecyclerView,confirmAdapter,confirmPopupLayout);
        // The helper is kept in bottomSheetHelper so other code can reach it after this method
        // returns.
        bottomSheetHelper=helper;
        helper.imageView=providerIcon;
        helper.reset();
        helper.load(popupText);
        SheetHelperBase confirmBinder=bottomSheetHelper;
        confirmBinder.imageView=providerIconImage;
        confirmBinder.reset();
        confirmBinder.load(popupText);
        confirmPayButton.setText(Html.fromHtml(confirmMessage));
        // A width and height of -1 equal MATCH_PARENT. Unlike the dashboard popup, touches outside
        // are allowed here.
        confirmPopup = new PopupWindow(confirmPopupLayout, -1, -1, true);
        confirmPopup.setTouchable(true);
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        confirmPopup.getContentView().setFocusableInTouchMode(true);
        confirmPopup.getContentView().setFocusable(true);
        confirmPopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);

        // Pay goes to RechargeConfirmClickListener and Cancel to PopupCloseClickListener, both
        // holding the activity.
        confirmPayButton.setOnClickListener(new RechargeConfirmClickListener(OttRechargeActivity.this));
        confirmCancelButton.setOnClickListener(new PopupCloseClickListener(OttRechargeActivity.this));

    }

    /**
     * Removes a field's error message as soon as the field holds at least one character. Clearing
     * the text back to empty leaves any error in place. Only the mobile, email and plan fields are
     * matched; any other view id does nothing.
     */
    public final class InputErrorClearWatcher implements TextWatcher {
        public final View targetView;

        public InputErrorClearWatcher(Edittext_ipay view) {
            this.targetView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Errors are cleared only after the change, and only when the new text is non-empty.
            if (editable.toString().length() > 0) {
                int id = targetView.getId();
                if (id == R.id.mobilenumbertext) {
                    mobileInputLayout.setError(null);
                } else if (id == R.id.enteremailid) {
                    // For the email field, the error is cleared on the EditText itself.
                    emailInput.setError(null);
                } else if (id == R.id.ottspinner) {
                    planInputLayout.setError(null);
                }
            }
        }
    }
    /**
     * Receives a picked operator from the grid adapter. It stores the operator, clears any earlier
     * plan choice and requests the new operator's plans.
     */
    public final class OperatorPickListener implements PaymentCallback {
        @Override
        public void submitPayment(String operatorValue, String operatorName, String operatorImageUrl,String description) {
            // The operator value is kept both in memory for the sid parameter and in the store as
            // optional3. The description is stored as optional5, and the estimate and payment
            // requests send both.
            selectedOperatorId = operatorValue;
            sessionStore.putText("optional3",operatorValue);
            sessionStore.putText("optional5",description);
            operatorInput.setText(operatorName);
            // The logo is cached on disk in both original and transformed forms, and loaded
            // without a fade animation.
            com.bumptech.glide.request.BaseRequestOptions requestOptions = com.bumptech.glide.Glide.with(getApplicationContext()).load(operatorImageUrl).dontAnimate();
            com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
            ((com.bumptech.glide.RequestBuilder) requestOptions.diskCacheStrategy(cacheStrategy)).into(providerLogo);
            // Swaps the operator grid for the recharge form.
            rechargeRecyclerView.setVisibility(View.GONE);
            rechargeViewLayout.setVisibility(View.VISIBLE);
            // Resets the plan field and the stored optional6, optional2 and amountott values.
            // Because optional2 becomes empty, Proceed reports "Select Plan" until a plan for this
            // operator is chosen.
            planSpinner.setText("");
            sessionStore.putText("optional6","");
            sessionStore.putText("optional2","");
            sessionStore.putText("amountott","");
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getApplicationContext()).load("").dontAnimate().diskCacheStrategy(cacheStrategy)).into(providerLogoOtp);
            packageDetailLayout.setVisibility(View.GONE);
             // Emptied before the request so the plan picker cannot show the previous operator's
             // plans while the new list is loading.
             planList.clear();
            LoadingDialog.getInstance().showInfo(OttRechargeActivity.this, "Please Wait", "While Processing");
            HashMap params = new HashMap<>();
            // Requests the plans of the picked operator, identified by sid.
            // PlanListResponseCallback handles the response.
            params.put("type", "OTT_Plan_List");
            RequestParamSteps.putPrefAndValue(sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("appversion", "2.8.9");
            params.put("appversioncode", DashboardHelper.requestCode);
            FormSteps.putPref(sessionStore, "roleid", params, "roleid");
            FormSteps.putPref(sessionStore, "token", params, "token");
            FormSteps.putPref(sessionStore, "ottcode", params, "opcode");
            params.put("sid", selectedOperatorId);
            FormSteps.putPref(sessionStore, "network1", params, "network1");
            FormSteps.putPref(sessionStore, "network2", params, "network2");
            FormSteps.putPref(sessionStore, "networktype", params, "networktype");
            FormSteps.putPref(sessionStore, "latitude", params, "latitude");
            RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new PlanListResponseCallback(OttRechargeActivity.this));

        }

        @Override
        public void submitOrder(String orderId, String operatorValue, String operatorName, String bankName) {

        }
    }

}
