/*
 * Lets the user pick a source city, a destination city and a travel date, then opens
 * BusListingActivityNew with the chosen ids, the date in yyyy-MM-dd form and the city values.
 * onCreate wires the views, tints them from stored colour preferences, sends a
 * scrolling-notification request answered by BannerLoadCallback, and may raise a dashboard image
 * or video popup. Tapping a city field opens a full-screen search popup held in searchPopup.
 * loadCities reads the source popup's search text and fills cityRecycler with a SourceCityAdapter,
 * so that popup must exist before it runs. The select listeners write the id and city pairs that
 * openBusListing and the swap button read.
 */
package com.ixdenia.Bus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import resources.DrawableUtils;
import helpers.PrefsHelper;

import app.listeners.SessionStore;
import app.model.DataCallback;
import app.model.HotelDetails;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.bus.listeners.BannerLoadCallback;
import app.bus.listeners.HomeCancelDismissListener;
import app.bus.listeners.HomeCloseWithCancelListener;
import app.bus.listeners.HomeDialogCloseListener;
import app.bus.listeners.HomeDismissListener;
import app.bus.listeners.HomeSearchRequestWatcher;
import app.bus.listeners.KeyBlockListener;
import app.bus.listeners.KeyConsumeListener;
import app.bus.listeners.ProgressBarRequestListener;
import app.bus.listeners.SearchMessageHandler;
import app.bus.listeners.SearchTextWatcher;
import app.bus.listeners.SecondaryPopupCloseListener;
import app.bus.listeners.SecondaryPopupDismissListener;
import app.api.ApiService;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.callbacks.DismissCallback;
import json.JsonArrayWrapper;
import app.popup.DialogCallback;
import media.BandwidthMeterImpl;
import media.UserAgentDataSource;
import playback.VideoSource;
import e8.e_2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public, and several listener classes are constructed with this activity, so they can
 * reach its state.
 */
public class BusHomeActivity extends AppCompatActivity {

    /**
     * Static, so these four values are shared by every instance and stay set after the activity
     * finishes; in this class only the swap button changes them, exchanging them in pairs.
     */
    public static String sourceName2 = "";
    public static String destinationName = "";
    public static String sourceCityCode = "";
    public static String destinationCityCode = "";
    public LinearLayout contentLayout;

    public EditText sourceEditText, destinationEditText, sourceSearchEdit, destinationSearchEdit;
    public ImageView swapButton, backButton;
    public FontTextView originText, destinationText;

    public FontBoldTextView dateText;
    /**
     * Rebuilt on every cities reply: each entry holds the reply's "cname" in hotelId and its "cid"
     * in hotelCode.
     */
    public ArrayList<HotelDetails> cityList;
    public Toolbar toolbar;
    public Button searchButton;
    public PrefsStore sessionManager;
    /**
     * sourceName and destinationInput serve only as scratch copies of the two field texts during a
     * swap.
     */
    public String sourceName, sourceCity, destinationCity;
    public String destinationInput;
    /**
     * travelDate always has the yyyy-MM-dd shape and is sent as "doj"; message holds the last
     * cities reply's message and picks showError's wording; notificationMessage decides whether
     * the scrolling card shows a dialog.
     */
    public String responseJson, sourceId, destinationId, travelDate, notificationMessage, message;
    public ErrorDialog errorDialog;
    public Animation fadeInAnimation;
    public RecyclerView cityRecycler, destinationResultsView;
    public SourceCityAdapter sourceAdapter;
    public DestinationCityAdapter destinationAdapter;

    public ProgressDialog2 progressDialog;
    /**
     * searchPopup holds whichever city popup opened last, since both field handlers assign it;
     * dashboardPopup stays null unless a dashboard image or video is stored, and
     * onWindowFocusChanged keys off that.
     */
    public PopupWindow dashboardPopup, searchPopup;
    public RelativeLayout busLayout, scrollingLayout;
    /**
     * type decides whether back navigation opens ParentActivity before finishing; clickAction
     * comes from the launching intent.
     */
    public String type = "ticket", clickAction;
    public CardView scrollingCard;
    public TextView scrollingText;
    /**
     * Created only in the dashboard video branch of onCreate.
     */
    public VideoPlayer player;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_home);
        scrollingText = findViewById(R.id.scrollingText);
        scrollingCard = findViewById(R.id.scrollingCard);
        scrollingLayout = findViewById(R.id.scrollingLayout);
        backButton = findViewById(R.id.back_btn);
        busLayout = findViewById(R.id.buslayout);

        // This arrow only finishes, while the toolbar navigation and the system back key may open
        // ParentActivity first.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        type = "ticket";

        // The helper instance is not kept; later code reads DashboardHelper's static
        // pendingMessage and requestCode instead.
        new DashboardHelper(this);

        final ImageView arrowUp, arrowDown;
        arrowUp = findViewById(R.id.arrow_up);
        contentLayout = findViewById(R.id.llLayout);
        arrowDown = findViewById(R.id.arrow_down);
        swapButton = findViewById(R.id.swap_cities);
        originText = findViewById(R.id.txt_origin);
        destinationText = findViewById(R.id.txt_destination);
        FontTextView desc = findViewById(R.id.desc);
        sourceEditText = findViewById(R.id.leaving_from);
        destinationEditText = findViewById(R.id.going_to);
        FontBoldTextView busTravel = findViewById(R.id.busTravel);
        searchButton = findViewById(R.id.btn_search);

        // Ids and city values start empty. Only SourceSelectListener and DestinationSelectListener
        // fill them, the swap button exchanges them, and openBusListing sends them as they are.
        sourceId = "";
        sourceCity = "";
        destinationId = "";
        destinationCity = "";

        message = "";

        notificationMessage = "";

        // Loaded once and replayed on both city fields after each swap.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        sessionManager = new PrefsStore(BusHomeActivity.this);
        dateText = findViewById(R.id.doj);
        toolbar = findViewById(R.id.toolbar1);
        toolbar.setNavigationOnClickListener(new BackClickListener());

        // Get current date
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // Default-locale pattern with zero padding, so month three and day five come out as
        // "-03-05"; the date picker later writes travelDate in this same shape but shows the date
        // day first.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(currentTime);
        travelDate = formattedDate;
        dateText.setText(formattedDate);

        AutoCompleteCityAdapter cityAdapter = new AutoCompleteCityAdapter(this);

        // Extras, when present, override type and may set the operator code.
        if (getIntent().getExtras() != null) {
            // If extras exist without a "ticket" entry, type becomes null, and since
            // "ticket".equals(null) is false, back navigation then only finishes.
            type = getIntent().getStringExtra("ticket");

            clickAction = getIntent().getStringExtra("click_action");

            // A non-empty click_action becomes the SessionStore opCode, which loadCities sends as
            // "op_code"; otherwise the earlier opCode stays.
            if (clickAction != null && !clickAction.equals("")) {
                SessionStore.getInstance().opCode = clickAction;
            }

        }

        Drawable icon = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_down);
        dateText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                icon, null);
        // The home-screen constructor makes the picker write both dateText and travelDate on this
        // activity.
        dateText.setOnClickListener(new DatePickerClickListener(BusHomeActivity.this));

        scrollingCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no notification text the tap does nothing; otherwise the text goes into a
                // dialog whose "OK" callback only dismisses it.
                if (notificationMessage.equals("")) {

                } else {
                    final PrettyDialog dialog = new PrettyDialog(BusHomeActivity.this);
                    dialog.g(notificationMessage);
                    dialog.f(R.drawable.ic_notification_blue);
                    dialog.d("OK", R.color.pdlg_color_white, R.color.colorPrimary, new DialogCallback() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }

                    });
                    dialog.show();
                }
            }
        });

        swapButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Swapping needs both fields filled. It exchanges the visible text, the static
                // names and codes, and the ids and city values sent to the listing together so
                // they stay paired.
                if (sourceEditText.getText().toString().length() != 0 && destinationEditText.getText().toString().length() != 0) {
                    sourceName = sourceEditText.getText().toString();
                    destinationInput = destinationEditText.getText().toString();

                    sourceEditText.setVisibility(View.VISIBLE);
                    sourceEditText.startAnimation(fadeInAnimation);

                    destinationEditText.setVisibility(View.VISIBLE);
                    destinationEditText.startAnimation(fadeInAnimation);
                    // Example: fields "Alpha" and "Beta" with sourceId 1 and destinationId 2 end
                    // as "Beta" and "Alpha" with sourceId 2 and destinationId 1; each pair goes
                    // through a temporary so neither value is lost.
                    String tempName = sourceName2;
                    sourceName2 = destinationName;

                    destinationName = tempName;

                    String temp = sourceName;
                    sourceName = destinationInput;

                    destinationInput = temp;
                    sourceEditText.setText(sourceName);
                    destinationEditText.setText(destinationInput);

                    String temp1 = sourceCityCode;
                    sourceCityCode = destinationCityCode;
                    destinationCityCode = temp1;

                    String tempId = sourceId;
                    sourceId = destinationId;
                    destinationId = tempId;
                    String tempCity = sourceCity;
                    sourceCity = destinationCity;
                    destinationCity = tempCity;
                } else {
                    Toast.makeText(BusHomeActivity.this,
                            "Select Origin/Destination", Toast.LENGTH_SHORT).show();
                }
            }
        });

        searchButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation lives in openBusListing, which checks only that both field texts are
                // non-empty.
                openBusListing();
            }
        });

        destinationEditText.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                // The source field is checked first; when it matches the empty string a toast asks
                // for a source and no popup opens.
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(sourceEditText, "")) {
                    Toast.makeText(BusHomeActivity.this,
                            "Select Source", Toast.LENGTH_SHORT).show();
                } else {

                    // Closes the soft keyboard before the full-screen popup covers the form.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    LayoutInflater layoutInflater = getLayoutInflater();
                    // Inflated with no parent because the PopupWindow, not a layout, hosts the
                    // view.
                    @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.search_hotel, null);

                    ImageView img_back = popupView.findViewById(R.id.img_back);
                    // Resolves the back arrow by name at runtime; an unknown name yields 0, and
                    // getDrawable(0) throws Resources.NotFoundException.
                    int drawable1 = getResources().getIdentifier("@drawable/ic_left_arrow", null, getPackageName());
                    img_back.setImageDrawable(getResources().getDrawable(drawable1));
                    destinationSearchEdit = popupView.findViewById(R.id.search_city);

                    LinearLayout toolbar1 = popupView.findViewById(R.id.toolbar1);

                    destinationResultsView = popupView.findViewById(R.id.recycleView);

                    // Full-screen and focusable, so the search field inside can take keyboard
                    // input and the window receives key events.
                    searchPopup = new PopupWindow(
                            popupView,
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT,
                            true);

                    searchPopup.setTouchable(true);
                    searchPopup.setOutsideTouchable(true);
                    // A non-null background, even one wrapping a null bitmap that draws nothing,
                    // is what lets older platform levels deliver outside touches and the back key
                    // to the popup.
                    searchPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    searchPopup.setAnimationStyle(R.style.PopupAnimation);
                    searchPopup.getContentView().setFocusableInTouchMode(true);
                    searchPopup.getContentView().setFocusable(true);
                    // Key events on this popup go to KeyBlockListener, while the source popup uses
                    // KeyConsumeListener.
                    searchPopup.getContentView().setOnKeyListener(new KeyBlockListener());
                    try {

                        String font_color = "";
                        String color = "";
                        // A stored font colour tints the search text unless it is "#ffffff", and a
                        // stored main colour tints the popup toolbar; Color.parseColor throws on a
                        // malformed string, the catch swallows it, and any tint after the failing
                        // one is skipped.
                        font_color = sessionManager.getText("fontcolor");
                        color = sessionManager.getText("color");
                        if (font_color != null && font_color.length() > 0 && !font_color.equals("#ffffff")) {
                            destinationSearchEdit.setTextColor(Color.parseColor(font_color));
                        }

                        if (color != null && color.length() > 0) {
                            toolbar1.setBackgroundColor(Color.parseColor(color));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // destinationEditText only supplies the window token; Gravity.CENTER with
                    // full-screen size covers the whole window.
                    searchPopup.showAtLocation(destinationEditText, Gravity.CENTER, 0, 0);
                    img_back.setOnClickListener(new SecondaryPopupCloseListener(BusHomeActivity.this));
                    // Typing in the destination popup goes to HomeSearchRequestWatcher and its
                    // back arrow to SecondaryPopupCloseListener, both given this activity.
                    destinationSearchEdit.addTextChangedListener(new HomeSearchRequestWatcher(BusHomeActivity.this));
                }
            }
        });

        // Unlike the destination field, the source field opens its popup with no precondition.
        sourceEditText.setOnClickListener(new OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                LayoutInflater layoutInflater = getLayoutInflater();
                @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.search_hotel, null);

                ImageView img_back = popupView.findViewById(R.id.img_back);
                int drawable1 = getResources().getIdentifier("@drawable/ic_left_arrow", null, getPackageName());
                sourceSearchEdit = popupView.findViewById(R.id.search_city);
                img_back.setImageDrawable(getResources().getDrawable(drawable1));

                @SuppressWarnings("unused") Handler mHandler = new Handler(new SearchMessageHandler(BusHomeActivity.this));
                // The watcher is attached before the popup shows; loadCities later reads
                // sourceSearchEdit and sets cityRecycler's adapter, and both are assigned only
                // once this handler has run.
                sourceSearchEdit.addTextChangedListener(new SearchTextWatcher(BusHomeActivity.this));
                cityRecycler = popupView.findViewById(R.id.recycleView);

                searchPopup = new PopupWindow(
                        popupView,
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        true);

                searchPopup.setTouchable(true);
                searchPopup.setOutsideTouchable(true);
                searchPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                searchPopup.setAnimationStyle(R.style.PopupAnimation);
                searchPopup.getContentView().setFocusableInTouchMode(true);
                searchPopup.getContentView().setFocusable(true);
                searchPopup.getContentView().setOnKeyListener(new KeyConsumeListener());
                LinearLayout toolbar1 = popupView.findViewById(R.id.toolbar1);
                try {

                    String font_color = "";
                    String color = "";
                    font_color = sessionManager.getText("fontcolor");
                    color = sessionManager.getText("color");
                    if (font_color != null && font_color.length() > 0 && !font_color.equals("#ffffff")) {
                        sourceSearchEdit.setTextColor(Color.parseColor(font_color));
                    }

                    if (color != null && color.length() > 0) {
                        toolbar1.setBackgroundColor(Color.parseColor(color));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Anchored to destinationEditText as well, only for its window token.
                searchPopup.showAtLocation(destinationEditText, Gravity.CENTER, 0, 0);
                // The back arrow here uses SecondaryPopupDismissListener, a different listener
                // from the destination popup's.
                img_back.setOnClickListener(new SecondaryPopupDismissListener(BusHomeActivity.this));
            }
        });

        try {
            // The new instance is discarded and getText is reached statically here, while the
            // popups call the same method through sessionManager.
            new PrefsStore(BusHomeActivity.this);
            String font_color = "";
            String color = "";
            font_color = PrefsStore.getText("fontcolor");
            color = PrefsStore.getText("color");
            // A white font colour is ignored on this form, whereas the city list adapters replace
            // it with "#000000"; as in the popups, a malformed colour aborts the rest of the
            // block.
            if (font_color != null && font_color.length() > 0 && !font_color.equals("#ffffff")) {
                dateText.setTextColor(Color.parseColor(font_color));
                originText.setTextColor(Color.parseColor(font_color));
                destinationText.setTextColor(Color.parseColor(font_color));

                sourceEditText.setTextColor(Color.parseColor(font_color));
                destinationEditText.setTextColor(Color.parseColor(font_color));

                searchButton.setTextColor(Color.parseColor(font_color));

            }

            // The main colour fills the form background, search button, toolbar and both city
            // fields.
            if (color != null && color.length() > 0) {
                contentLayout.setBackgroundColor(Color.parseColor(color));
                searchButton.setBackgroundColor(Color.parseColor(color));
                toolbar.setBackgroundColor(Color.parseColor(color));
                sourceEditText.setBackgroundColor(Color.parseColor(color));
                destinationEditText.setBackgroundColor(Color.parseColor(color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the "scrolling_notification" request map through helper calls that take
        // sessionManager and preference keys; the reply is handled asynchronously by
        // BannerLoadCallback.
        HashMap map = RequestSteps.mapOf("type", "scrolling_notification");
        RequestParamSteps.putPrefAndValue(sessionManager, "userid", map, "userid", "admin_id", "10001");
        FormSteps.putPref(sessionManager, "token", map, "token");

        String deviceId = DashboardHelper.pendingMessage;
        // A missing pending message becomes "", so "deviceid" never maps to null.
        if (deviceId == null) {
            deviceId = "";
        }

        map.put("deviceid", deviceId);
        map.put("eDevice", "ANDROID");

        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        RequestParamSteps.putPrefAndValue(sessionManager, "roleid", map, "roleid", "page", "ibus");
        map.put("pageTitle", "Travel");

        FormSteps.putPref(sessionManager, "latitude", map, "latitude");

        // The ApiService comes from the same call that adds the longitude entry, so the map is
        // complete only after this line and is sent in that state.
        ApiService apiService = RequestSteps.putPrefAndCreate(sessionManager, "longitude", map, "longitude", ApiService.class);
        apiService.getResponse(map).enqueue(new BannerLoadCallback(BusHomeActivity.this));

        // The image branch runs when the "dashpopupimage" check against "" is false, the video
        // branch only when that check holds and the "dashpopupvideo" one is false; with neither,
        // dashboardPopup stays null and onWindowFocusChanged shows nothing.
        boolean dash_image = PrefsHelper.valueEquals(sessionManager, "dashpopupimage", "");
        if(dash_image == false) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.dashboardimage, null);
            dashboardPopup = new PopupWindow(
                    popupView,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    true);

            dashboardPopup.setTouchable(true);
            // Outside touches do not close the dashboard popup; its close button and dismiss
            // listener handle that.
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            // This branch never calls showAtLocation itself; the image popup first appears from
            // onWindowFocusChanged once the window gains focus.
            dashboardPopup.setOnDismissListener(new HomeDismissListener(BusHomeActivity.this));
            final ProgressBar pb = popupView.findViewById(R.id.progressdashboard);

            final ImageView image = popupView.findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(BusHomeActivity.this);
            // Glide loads the stored image into the view, and ProgressBarRequestListener gets the
            // load events together with the progress bar.
            androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(sessionManager, "dashpopupimage", glide)
                    .listener(new ProgressBarRequestListener(pb))
                    .into(image);

            ImageView closeBtn = popupView.findViewById(R.id.closeBtn);
            closeBtn.setOnClickListener(new HomeDialogCloseListener(BusHomeActivity.this));
        }else if(PrefsHelper.valueEquals(sessionManager, "dashpopupvideo","")==false){
            LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = layoutInflater.inflate(R.layout.videoimage, null);
            dashboardPopup = new PopupWindow(customView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,true);

            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);

            // Posting waits until busLayout is attached, because showAtLocation needs a window
            // token that onCreate does not yet have.
            busLayout.post(() -> dashboardPopup.showAtLocation(busLayout, Gravity.CENTER, 0, 0));
            final ProgressBar pb = customView.findViewById(R.id.progressdashboard);

            final SimpleExoPlayerView video_view = customView.findViewById(R.id.exo_player_view);


            ImageView closeBtn = customView.findViewById(R.id.closeBtn);
            // The close button here uses HomeCloseWithCancelListener, not the image branch's
            // HomeDialogCloseListener.
            closeBtn.setOnClickListener(new HomeCloseWithCancelListener(BusHomeActivity.this));

            // Any exception during player setup, for instance from a missing or malformed stored
            // URL, is caught and the popup stays up without playback.
            try {
                BandwidthMeterImpl mBandwidthMeter = new BandwidthMeterImpl();
                com.google.android.exoplayer2.trackselection.a_2.c_2 videoTrackSelectionFactory =
                        new com.google.android.exoplayer2.trackselection.a_2.c_2(mBandwidthMeter, 0);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

                // The player is kept in a field, where listeners given this activity can reach it.
                player = VideoPlayerFactory.create(this, trackSelector);
                Uri videoURI = Uri.parse(sessionManager.getText("dashpopupvideo"));
                UserAgentDataSource dataSourceFactory = new UserAgentDataSource("exoplayer_video");
                e_2 extractorsFactory = new e_2();
                VideoSource mediaSource = new VideoSource(videoURI, dataSourceFactory, extractorsFactory);
                video_view.setPlayer(player);
                // prepare loads the source and setPlayWhenReady(true) starts playback as soon as
                // enough is buffered.
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);
            } catch (Exception e) {

            }
            // The dismiss listener is set only after player setup, and differs from the image
            // branch's HomeDismissListener.
            dashboardPopup.setOnDismissListener(new HomeCancelDismissListener(BusHomeActivity.this));
        }
    }

    /**
     * Asks the server for cities matching the source popup's search text and shows them in
     * cityRecycler, with a blocking info dialog until the reply or failure. Action "1" builds
     * cityList and a fresh SourceCityAdapter bound to SourceSelectListener, "0" opens showError,
     * "5" passes message to DashboardHelper.showMessage, and any other value only closes the
     * dialog. Needs sourceSearchEdit and cityRecycler from the source popup.
     */
    public void loadCities() {
        DialogManager.getInstance().showInfo(BusHomeActivity.this, "Please Wait", "While Processing");

        HashMap map = new HashMap<>();
        map.put("type", "BusCities");
        map.put("admin_id", "10001");
        FormSteps.putPref(sessionManager, "token", map, "token");
        FormSteps.putPref(sessionManager, "userid", map, "userid");
        RequestParamSteps.putPrefAndValue(sessionManager, "roleid", map, "roleid", "eDevice", "ANDROID");
        map.put("city", sourceSearchEdit.getText().toString());
        map.put("op_code", SessionStore.getInstance().opCode);

        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);

        FormSteps.putPref(sessionManager, "network1", map, "network1");
        FormSteps.putPref(sessionManager, "network2", map, "network2");
        FormSteps.putPref(sessionManager, "networktype", map, "networktype");
        FormSteps.putPref(sessionManager, "latitude", map, "latitude");

        ApiService apiService = RequestSteps.putPrefAndCreate(sessionManager, "longitude", map, "longitude", ApiService.class);
        apiService.getResponse(map).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                try {
                    // Cleared first so showError only uses text from this reply.
                    message = "";
                    responseJson = "";
                    cityList = new ArrayList<>();
                    // The body arrives as a generic Object; Gson turns it back into a JSON string
                    // for the DashboardHelper lookups.
                    responseJson = RestClient.createGson().toJson(response.body());
                    try {
                        // Dismissed before any parsing, so a malformed reply still closes the
                        // dialog.
                        DialogManager.getInstance().dismissInfo();
                        String Action = DashboardHelper.getJsonString("Action", responseJson);
                        message = DashboardHelper.getJsonString(
                                "message", responseJson);
                        if (Action.equals("1")) {

                            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArray("data", responseJson);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                HotelDetails cityDetails = new HotelDetails();
                                // Example: an item with "cname" "Alpha" and "cid" "7" becomes
                                // hotelId "Alpha" and hotelCode "7".
                                cityDetails.hotelId = jsonArray.getObject(i).getString("cname");
                                cityDetails.hotelCode = jsonArray.getObject(i).getString("cid");
                                cityList.add(cityDetails);

                            }
                            SessionStore.getInstance();
                            // A new adapter replaces the previous one on each reply, so any
                            // filtered view from an earlier search is gone.
                            sourceAdapter = new SourceCityAdapter(cityList,
                                    BusHomeActivity.this, new SourceSelectListener());
                            sourceAdapter.notifyDataSetChanged();
                            cityRecycler.setAdapter(sourceAdapter);
                        } else if (Action.equals("0")) {
                            showError();
                        } else if (Action.equals("5")) {
                            // Action "5" hands message to DashboardHelper.showMessage without an
                            // error dialog.
                            DashboardHelper.showMessage(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network or conversion failure: message is not reset here, so showError shows the
                // text left by an earlier reply, or the generic wording when it is empty.
                DialogManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // PopupWindow.showAtLocation returns early while the popup is showing, so repeated focus
        // gains only matter once it has been dismissed and dashboardPopup is still set.
        if (hasFocus) {
            if (dashboardPopup != null) {
                dashboardPopup.showAtLocation(busLayout, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Only the field texts are checked, not the ids; on success the listing gets sourceId,
     * destinationId, travelDate as "doj" and the city values as "city_from" and "city_to".
     * Example: with the source field empty, the toast reads "Select Source City" and nothing
     * starts.
     */
    public void openBusListing() {
        // Local variable shadows the message field, so these toasts never change showError's
        // wording.
        String message;
        if (sourceEditText.getText().toString().length() == 0) {
            message = "Select Source City";
            Toast.makeText(BusHomeActivity.this,
                    message, Toast.LENGTH_SHORT).show();
        } else if (destinationEditText.getText().toString().length() == 0) {
            message = "Select Destination City";
            Toast.makeText(BusHomeActivity.this,
                    message, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(BusHomeActivity.this, BusListingActivityNew.class);
            intent.putExtra("sourceId", sourceId);
            intent.putExtra("destinationId", destinationId);
            intent.putExtra("doj", travelDate);
            intent.putExtra("city_from", sourceCity);
            intent.putExtra("city_to", destinationCity);
            startActivity(intent);
        }
    }

    /**
     * Builds a fresh ErrorDialog on each call, using the server message under "Oops" when message
     * is non-empty and a generic title and text otherwise.
     */
    public void showError() {

        errorDialog = new ErrorDialog(BusHomeActivity.this);
        // Not dismissable, so the OK button, whose callback dismisses it, is the way out.
        errorDialog.setDismissable(false);
        if (!message.equals("")) {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(message);
        } else {
            errorDialog.setTitle("Something Went Wrong");
            errorDialog.setMessage("Try again");
        }
        errorDialog.showOkButton();

        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onClick() {
                errorDialog.dismiss();
            }
        });

        errorDialog.show();
    }


    /**
     * Toolbar navigation: opens ParentActivity first when type is "ticket", then finishes;
     * "ticket".equals tolerates a null type.
     */
    public final class BackClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                if ("ticket".equals(type)) {
                    startActivity(new Intent(BusHomeActivity.this, ParentActivity.class));
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Count and items come from its own cities list rather than ArrayAdapter's storage, so only
     * that list is shown.
     */
    public final class AutoCompleteCityAdapter extends ArrayAdapter implements Filterable {
        public final ArrayList<HotelDetails> cities = new ArrayList<>();

        public AutoCompleteCityAdapter(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line);
        }


        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @NonNull
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Any non-null constraint returns the whole list unfiltered; a null constraint
                    // leaves count 0, which publishResults turns into notifyDataSetInvalidated.
                    if (constraint != null) {
                        results.values = cities;
                        results.count = cities.size();
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

            };
        }
    }

    /**
     * filteredCities is what the list shows and counts, cities the full list the filter searches;
     * both start as the same list object.
     */
    public final class SourceCityAdapter extends RecyclerView.Adapter<SourceCityAdapter.SourceCityViewHolder>
            implements Filterable {
        public ArrayList<HotelDetails> cities;
        public ArrayList<HotelDetails> filteredCities;
        public final DataCallback selectListener;

        public final class SourceCityViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView nameView;

            public SourceCityViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameView = itemView.findViewById(R.id.city_name);
            }
        }

        public SourceCityAdapter(ArrayList<HotelDetails> cities, BusHomeActivity busHomeActivity,
                                 SourceSelectListener selectListener) {
            // Chained assignment shares one list object, so nothing is copied until a filter
            // publishes a new list.
            this.cities = this.filteredCities = cities;
            this.selectListener = selectListener;
        }

        @Override
        public SourceCityViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            return new SourceCityViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bus_city_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final SourceCityViewHolder holder, int position) {
            // hotelId holds the city name taken from "cname".
            final HotelDetails cityDetails = filteredCities.get(position);
            holder.nameView.setText(cityDetails.hotelId);
            Drawable icon = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_location_city);
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            // Click listener
            OnClickListener clickListener = new BusHomeSecondItemClickListener(this,
                    cityDetails);
            // BusHomeSecondItemClickListener is given this adapter and the row's HotelDetails.
            holder.itemView.setOnClickListener(clickListener);

            try {
                String font_color;
                String color;

                font_color = sessionManager.getText("fontcolor");
                color = sessionManager.getText("color");

                if (font_color != null && font_color.length() > 0) {
                    // Example: a stored "#ffffff" is drawn as "#000000"; other colours are used as
                    // stored.
                    if (font_color.equals("#ffffff"))
                        font_color = "#000000";
                    holder.nameView.setTextColor(Color.parseColor(font_color));
                }

                if (color != null && color.length() > 0) {
                    // Each bind also tints the activity toolbar, the same toolbar field onCreate
                    // coloured.
                    toolbar.setBackgroundColor(Color.parseColor(color));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shown list, so it shrinks with a filter.
            return filteredCities.size();
        }

        @Override
        public Filter getFilter() {
            return new SourceCityFilter();
        }

        /**
         * Case-insensitive substring match on hotelId. Example: constraint "AL" lowers to "al" and
         * keeps "Alpha" but not "Beta", copying each match into a new HotelDetails. A null or
         * empty constraint returns the full cities list itself.
         */
        public final class SourceCityFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<HotelDetails> FilterList = new ArrayList<>();
                // A null full list is rebuilt from the list currently shown.
                if (cities == null) {
                    cities = new ArrayList<>(filteredCities);
                }
                if (constraint != null && constraint.length() != 0) {
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < cities.size(); i++) {
                        String data = cities.get(i).hotelId;
                        if (data.toLowerCase().contains(constraint.toString())) {
                            HotelDetails mall = new HotelDetails(cities.get(i).hotelId,
                                    cities.get(i).hotelCode);
                            FilterList.add(mall);
                        }
                    }
                    results.count = FilterList.size();
                    results.values = FilterList;
                } else {
                    results.count = cities.size();
                    results.values = cities;
                }
                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //noinspection unchecked
                filteredCities = (ArrayList<HotelDetails>) results.values;
                // Filter calls publishResults on the UI thread; the shown list is swapped and the
                // whole RecyclerView redrawn.
                notifyDataSetChanged();

            }
        }
    }

    /**
     * Same filtering and colouring as SourceCityAdapter, but rows have no city icon and taps go to
     * BusHomeItemClickListener.
     */
    public final class DestinationCityAdapter extends RecyclerView.Adapter<DestinationCityAdapter.DestinationCityViewHolder>
            implements Filterable {
        public ArrayList<HotelDetails> cities;
        public ArrayList<HotelDetails> filteredCities;
        public final DataCallback selectListener;

        public final class DestinationCityViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView nameView;

            public DestinationCityViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameView = itemView.findViewById(R.id.city_name);
            }
        }

        public DestinationCityAdapter(ArrayList<HotelDetails> cities, BusHomeActivity busHomeActivity, DestinationSelectListener cityEventListener) {
            this.cities = this.filteredCities = cities;
            this.selectListener = cityEventListener;
        }

        @Override
        public DestinationCityViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
            return new DestinationCityViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bus_city_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final DestinationCityViewHolder holder, int position) {
            // Rows show hotelId, the city name.
            final HotelDetails cityDetails = filteredCities.get(position);
            holder.nameView.setText(cityDetails.hotelId);

            OnClickListener clickListener = new BusHomeItemClickListener(this,
                    cityDetails);
            holder.itemView.setOnClickListener(clickListener);

            try {
                String font_color;
                String color;

                font_color = sessionManager.getText("fontcolor");
                color = sessionManager.getText("color");

                if (font_color != null && font_color.length() > 0) {
                    if (font_color.equals("#ffffff"))
                        font_color = "#000000";
                    holder.nameView.setTextColor(Color.parseColor(font_color));
                }

                if (color != null && color.length() > 0) {
                    toolbar.setBackgroundColor(Color.parseColor(color));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public Filter getFilter() {
            return new DestinationCityFilter();
        }

        @Override
        public int getItemCount() {
            return filteredCities.size();
        }

        /**
         * Matches the same way as SourceCityFilter.
         */
        public final class DestinationCityFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<HotelDetails> FilterList = new ArrayList<>();
                if (cities == null) {
                    cities = new ArrayList<>(filteredCities);
                }
                if (constraint != null && constraint.length() != 0) {
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < cities.size(); i++) {
                        String data = cities.get(i).hotelId;
                        if (data.toLowerCase().contains(constraint.toString())) {
                            HotelDetails mall = new HotelDetails(cities.get(i).hotelId,
                                    cities.get(i).hotelCode);
                            FilterList.add(mall);
                        }
                    }
                    results.count = FilterList.size();
                    results.values = FilterList;
                } else {
                    results.count = cities.size();
                    results.values = cities;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //noinspection unchecked
                filteredCities = (ArrayList<HotelDetails>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles a chosen destination: dismisses the search popup, stores hotel_name as destinationId
     * and hotel_code as destinationCity and field text, then calls openBusListing, which starts
     * the listing once the source field is also filled.
     */
    public final class DestinationSelectListener implements DataCallback {
        @Override
        public void onResult(String hotel_name, String hotel_code, String data3, String data4) {
            if (searchPopup != null || searchPopup.isShowing()) {
                searchPopup.dismiss();
                destinationId = hotel_name;
                destinationCity = hotel_code;
                destinationEditText.setText(hotel_code);
                openBusListing();
            }
        }
    }

    /**
     * Mirrors the destination listener for the source side but does not open the listing.
     */
    public final class SourceSelectListener implements DataCallback {
        @Override
        public void onResult(String hotel_name, String hotel_code, String data3, String data4) {
            if (searchPopup != null || searchPopup.isShowing()) {
                searchPopup.dismiss();
                sourceId = hotel_name;
                sourceCity = hotel_code;
                sourceEditText.setText(hotel_code);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity; ParentActivity is still started
        // afterwards when type is "ticket", and finish() is then called again.
        super.onBackPressed();
        try {
            if ("ticket".equals(type)) {
                startActivity(new Intent(BusHomeActivity.this, ParentActivity.class));
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
