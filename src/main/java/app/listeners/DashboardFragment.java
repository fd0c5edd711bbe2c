package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.AEPSActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MyAccounts;
import com.ixdenia.NotificationActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Splash;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.obvorio.StockNorms;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import com.ixdenia.items.BankItem;
import com.ixdenia.model.FormField;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.model.MenuAdapter;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.PaymentOptionsAdapter;
import com.ixdenia.model.submenulist;
import com.ixdenia.otherservice.PoliceChallonActivity;
import com.ixdenia.upipayment.UPITabActivity;
import com.ixdenia.wallettobank.BankDetailsActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.api.ApiService;
import api.MenuClickListener;
import app.ui3.BannerPagerAdapter3;
import datasource.DataSourceFactory;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import drawable.DrawableLoader;
import drawee.DraweeListener;
import extractor.ExtractorProvider;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import imagepipeline.ImageLoaderConfig;
import imagepipeline.ImageLoaderHolder;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listener.OnConfirmListener;
import source.VideoSource;
import net.ApiCallback;
import net.ApiResponse2;
import permission.PermissionHelper;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import util.CacheHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.scroll.NestedScrollChecker;
import shortcut.FieldText;
import shortcut.ParamMaps;
import shortcut.PrefsText;
import shortcut.ViewText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import androidx.fragment.app.FragmentTransaction;

public class DashboardFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Static so that applyToolbarColor, the panel listener and the up-arrow handler can reach it
     * without an instance; each onCreateView overwrites it, so it always holds the app bar from
     * the most recently created view.
     */
    public static AppBarLayout appBarLayout;
    /**
     * Background colour string read from the "color" pref in onCreateView; it stays empty until
     * then, and applyToolbarColor and the colour block in onCreateView skip colouring while its
     * length is 0.
     */
    public static String bgColor = "";
    public static String fontColor = "";
    /**
     * Static toolbar that the panel listener makes clickable only while the sliding panel is
     * collapsed, and that applyToolbarColor recolours.
     */
    public static Toolbar mainToolbar;
    /**
     * Static sliding panel whose state changes drive PanelStateListener; it is replaced on each
     * onCreateView like the other static views.
     */
    public static SlidingUpPanelLayout slidingLayout;
    public static SearchView menuSearchView;
    public static CollapsingToolbarLayout collapsingToolbar;
    public Button confirmButton;
    public String pageName;
    public LinearLayout callbackLayout;
    public Button resendOtpButton;
    public PlayerView videoPlayerView;
    public LinearLayout whatsappChannelLayout;
    public Edittext_ipay enterPinField;
    /**
     * Holds the rupee sign followed by the stored "balance" pref; rebuilt in onCreateView from
     * cached prefs and again in fetchBalance after the server sends a new value.
     */
    public StringBuilder balanceBuilder;
    public Edittext_ipay confirmPinField;
    public StringBuilder outstandingBuilder;
    public RelativeLayout gstLayout;
    public TextView otpWaiting;
    /**
     * Rupee sign prefix reused twice in one limit line by fetchBalance, so the line shows the sign
     * before both the available and the credit amount.
     */
    public StringBuilder rupeeText;
    public RelativeLayout showGstLayout;
    public TextView otpTextView;
    public ErrorDialog customDialog;
    public TextView errorMessageText;
    public RelativeLayout walletBalanceLayout;
    /**
     * Timer that pages the banner; created in setupDashboard and cancelled in onDestroyView so its
     * task stops posting to a fragment without views.
     */
    public Timer refreshTimer;
    public RelativeLayout limitLayout;
    /**
     * Countdown for the OTP sheet; showOtpSheet cancels any running one before starting a new one,
     * so only a single countdown runs at a time.
     */
    public CountDownTimer otpTimer;
    public RelativeLayout businessLoanLayout;
    public String firstLabel;
    public RelativeLayout versionLayout;
    public String secondLabel;
    public RelativeLayout outstandingLayout;
    public String thirdLabel;
    public TextView loanBalanceText;
    /**
     * popupHint, popupText, popupType and popupUrl below must all be set before showDashboardPopup
     * runs, because it reads each of them without a null check.
     */
    public String popupHint;
    public TextView totalBalanceText;
    public String popupText;
    public TextView pointsBalanceText;
    public String popupType;
    public TextView versionNameText;
    public String popupUrl;
    public TextView updateText;
    public ImageView upImageView;
    public TextView cardBalanceText;
    public ImageView logoImageView;
    /**
     * Response text used by fetchBalance and generatePromoCode, while the other requests use
     * responseBodyText; the response that arrives last overwrites the shared field.
     */
    public String responseBody;
    public LinearLayout addUserLayout;
    /**
     * Body text for showSessionDialog; it must be set before that dialog is built, since the
     * dialog reads it once at build time.
     */
    public String logoutMessage;
    public ArrayList<JsonObjectWrapper> jsonListA;
    public ArrayList<KeyValuePair> keyValueList;
    public ArrayList<JsonObjectWrapper> jsonListB;
    public String shareImageUrl;
    /**
     * Full menu list used by the dashboard search; the query listener filters from it and restores
     * it when the query is cleared.
     */
    public ArrayList<NotificationItem> notificationItems;
    public ArrayList<JsonObjectWrapper> jsonListC;
    public String shareText;
    /**
     * Holds at most one menu entry, the first one whose submenu text matches the current search
     * query.
     */
    public ArrayList<NotificationItem> filteredNotifications;
    /**
     * Banner data parsed from the "bannersdata" pref; BannerTimerTask reads its size to know where
     * to wrap, and treats a null list as having no pages.
     */
    public ArrayList<JsonObjectWrapper> bannerList;
    public Uri shareImageUri;
    public ArrayList<submenulist> submenuItems;
    public MenuItem searchMenuItem;
    public String responseBodyText;
    public RelativeLayout homeLayout;
    /**
     * Message shown by showOopsDialog, showLogoutDialog, showReloadDialog, showAlert and the OTP
     * sheet; each callback sets it before opening one of these, so the text shown is whatever was
     * set most recently.
     */
    public String dialogMessage;
    /**
     * Choices offered by the PAN popup, in display order Yes then No.
     */
    public ArrayList<String> spinnerOptions;
    public CardView scrollingCard;
    public MenuAdapter notificationAdapter;
    public FragmentManager fragmentManager;
    public CardView pointBalanceCard;
    public GridLayoutManager gridLayoutManager;
    public Button_ipay shortcutButtonA;
    /**
     * Banks parsed by fetchBankDetails or fetchAepsBanks; both calls replace the list with a new
     * one at the start of their response, so the data of a finished earlier call is dropped.
     */
    public ArrayList<BankItem> bankList;
    public PaymentOptionsAdapter submenuAdapter;
    public Button_ipay shortcutButtonB;
    public RelativeLayout scrollingContainer;
    public ArrayList<JsonObjectWrapper> shortcutList;
    public ArrayList<HashMap<String, String>> mapListA;
    public String tempString;
    public ArrayList<HashMap<String, String>> mapListB;
    public JsonArrayWrapper fieldHolderA;
    /**
     * Option maps built from the "ddslick" array by fetchPoliceChallanDetails and handed on
     * through SessionStore.
     */
    public ArrayList<HashMap<String, String>> optionMapList;
    public FontTextView limitOption;
    public JsonArrayWrapper fieldHolderB;
    /**
     * List that the request parsers reuse: fetchAepsTypes makes a new one for each AEPS entry, and
     * fetchUpiTransaction collects UPI status fields in it before saving them.
     */
    public ArrayList<FormField> formFields;
    public FontTextView versionTitleText;
    public JsonArrayWrapper fieldHolderC;
    public ArrayList<HashMap<String, String>> dataMapList;
    public TextView scrollText;
    /**
     * colorValues and colorNames are parallel lists: index 0 is red, 1 green and 2 blue in both.
     */
    public ArrayList colorValues;
    /**
     * Message shown by showKycMessageSheet; checkKyc sets it just before it opens that sheet.
     */
    public String kycMessage;
    public TextView availableLimitText;
    public ArrayList<String> colorNames;
    public ArrayList<FormField> aepsFullList;
    public Edittext_ipay purchaseEditField;
    /**
     * Last dialog created by showProgress; dismissProgress closes only this one, and it stays null
     * until showProgress has run once.
     */
    public ProgressDialog2 progressDialog;
    public CardView limitCard;
    public Edittext_ipay gstEditField;
    public ProgressBar ipRefreshBar;
    public TabLayout tabIndicator;
    public TextView noText;
    public ProgressBar pointsRefreshBar;
    public LinearLayout sendAddLayout;
    public Edittext_ipay panEditField;
    public ProgressBar cardRefreshBar;
    public DashboardHelper appPrefs;
    public FontTextView walletTextView;
    public ProgressBar creditProgressBar;
    public TextView gstNameText;
    public VideoPlayer videoPlayer;
    public FontTextView walletBallText;
    public NestedScrollView nestedScroll;
    public TextView inviteCodeText;
    public FontTextView walletBalText;
    public ImageView refreshImage;
    public TextView creditLimitPage;
    public FontTextView walletBal1Text;
    public ErrorDialog alertDialog;
    public TextView gstValueText;
    /**
     * Bottom sheet reused for the KYC sheets and the GST sheet; onRequestPermissionsResult also
     * shows it again when a permission rationale applies.
     */
    public BottomSheetDialog statusSheet;
    public SearchQueryListener queryListener;
    public TextView totalText;
    /**
     * Bottom sheet shared by showDashboardPopup, showPinVerification and showPanPopup;
     * updatePanAeps dismisses whichever of them was opened last.
     */
    public BottomSheetDialog pinSheet;
    public PopupWindow popupWindow;
    public String type;
    /**
     * Built once in onCreateView and kept hidden; showOtpSheet resets its fields and shows it when
     * an OTP step starts.
     */
    public BottomSheetDialog otpSheet;
    public LayoutInflater layoutInflater;
    public SearchView dashboardSearchView;
    public LinearLayout headerLayout;
    /**
     * Set by showRatingSheet; both rating requests dismiss it in their callbacks, so that sheet
     * must have been shown before either request is sent.
     */
    public BottomSheetDialog ratingSheet;
    public ArrayList<JsonObjectWrapper> filterListA;
    public ImageView addImage;
    /**
     * Content view of the most recent bottom sheet; each show method replaces it with a new
     * layout.
     */
    public View sheetView;
    public ArrayList<JsonObjectWrapper> filterListB;
    public ViewPager bannerPager;
    public RecyclerView recyclerView;
    public View otpView;
    /**
     * Preference store created in onCreateView; nearly every request and sheet reads it, so none
     * of them can run before onCreateView.
     */
    public PrefsStore prefs;
    public FloatingActionButton floatingFab;
    public ArrayList<NotificationItem> notificationItemList;
    public EditText otpField;
    public ArrayList<String> optionNames;
    public FloatingActionButton floatingSearchFab;
    public EditText emailOtpField;
    public ArrayList<String> optionValues;
    public LinearLayout whatsappLayout;
    /**
     * Starts as an empty list, so any reader gets an empty list rather than null.
     */
    public ArrayList<submenulist> submenuDefault = new ArrayList<>();
    public String extraValue = "";
    /**
     * Set to true in the constructor and never changed, since the field is final.
     */
    public final boolean isActive;
    /**
     * Path of the temporary share image; it is null until generatePromoCode saves a first image
     * and keeps the last path afterwards.
     */
    public String imagePath;
    public int currentPage;
    /**
     * Tracks whether the three contact shortcuts are shown; the floating button flips it, and
     * onCreateView starts it as false to match the hidden views.
     */
    public boolean contactOptionsVisible;
    public String deviceId;
    public int mode;

    /**
     * Static accessor used from the callbacks; it needs showProgress to have run first, because
     * progressDialog starts out null.
     */
    public static void dismissProgress(DashboardFragment f0) {
        f0.progressDialog.dismiss();
    }

    /**
     * Shows a full-screen image popup whose image URL comes from the "popupimage" pref; it can
     * only be closed through its close button or the dismiss listener, since outside touches are
     * turned off.
     */
    public static void showDashboardImagePopup(DashboardFragment rateActivity) {
        // Marks the popup as shown in prefs before anything is built, so the flag is set even if
        // the image never loads.
        rateActivity.prefs.put("popupshow", "yes");
        LayoutInflater layoutInflater = (LayoutInflater) rateActivity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.dashboardimage, (ViewGroup) null);
        // Each -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the whole window;
        // the last argument makes it focusable so it receives key events.
        rateActivity.popupWindow = new PopupWindow(inflate, -1, -1, true);
        rateActivity.popupWindow.setTouchable(true);
        // Unlike the video popup, touches outside do not close this one.
        rateActivity.popupWindow.setOutsideTouchable(false);
        rateActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable(rateActivity.getActivity().getResources(), (Bitmap) null));
        rateActivity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        rateActivity.popupWindow.getContentView().setFocusableInTouchMode(true);
        rateActivity.popupWindow.getContentView().setFocusable(true);
        rateActivity.popupWindow.setOnDismissListener(new ImagePopupDismissListener());
        // The popup is placed before its children are looked up; the lookups work on the same
        // inflated view, so this order is harmless.
        rateActivity.popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        ProgressBar dashboardProgressBar = (ProgressBar) inflate.findViewById(R.id.progressdashboard);
        ImageView image = (ImageView) inflate.findViewById(R.id.image);
        image.setVisibility(View.VISIBLE);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(rateActivity.getActivity());
        // The image loads through Glide from the stored URL; ImageLoadListener gets the progress
        // bar so it can react when loading ends.
        androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(rateActivity.prefs, "popupimage", requestManager).listener(new ImageLoadListener(dashboardProgressBar)).into(image);
        ((ImageView) inflate.findViewById(R.id.closeBtn)).setOnClickListener(new CloseDialogClick(rateActivity));
    }

    /**
     * Shows a full-screen video popup for the URL stored under "popupvideo"; it builds a new
     * player each time and sets a dismiss listener that receives this fragment.
     */
    public static void showVideoTutorialPopup(DashboardFragment rateActivity) {
        rateActivity.prefs.put("popupshow", "yes");
        LayoutInflater layoutInflater = (LayoutInflater) rateActivity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.videotutorial, null);
        rateActivity.popupWindow = new PopupWindow(inflate, -1, -1, true);
        rateActivity.popupWindow.setTouchable(true);
        // Touches outside close this popup, which then calls PopupDismissListener5.
        rateActivity.popupWindow.setOutsideTouchable(true);
        rateActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable(rateActivity.getActivity().getResources(), (Bitmap) null));
        rateActivity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        rateActivity.popupWindow.getContentView().setFocusableInTouchMode(true);
        rateActivity.popupWindow.getContentView().setFocusable(true);
        rateActivity.popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        // The player view is stored in the field so the dismiss listener, which receives this
        // fragment, can reach it later.
        rateActivity.videoPlayerView = (PlayerView) inflate.findViewById(R.id.videoplayerview);
        ProgressBar dashboardProgressBar = (ProgressBar) inflate.findViewById(R.id.progressdashboard);
        ImageView image = (ImageView) inflate.findViewById(R.id.image);
        // The image view and spinner are hidden because this layout shows only the video here.
        image.setVisibility(View.GONE);
        rateActivity.videoPlayerView.setVisibility(View.VISIBLE);
        dashboardProgressBar.setVisibility(View.GONE);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        rateActivity.videoPlayer = VideoPlayerFactory.newInstance(rateActivity.getActivity(), trackSelector);
        // Builds a user-agent string for the data source factory, then a VideoSource from the
        // stored URI, the extractor provider and the load policy.
        String path = CacheHelper.getUserAgent(rateActivity.getActivity(), "WalletApp");
        DataSourceFactory dataSourceFactory = new DataSourceFactory(rateActivity.getActivity(), path);
        Uri videoUri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(rateActivity.prefs, "popupvideo");
        ExtractorProvider extractorsProvider = new ExtractorProvider();
        com.google.android.exoplayer2.upstream.a_2 loadPolicy = new com.google.android.exoplayer2.upstream.a_2();
        // The last argument is passed to the source as given; the player is prepared with this
        // source and set to start when ready.
        VideoSource videoSource = new VideoSource(videoUri, dataSourceFactory, extractorsProvider, loadPolicy, 1048576);
        rateActivity.videoPlayer.prepare(videoSource);
        rateActivity.videoPlayer.setPlayWhenReady(true);
        rateActivity.videoPlayerView.setUseController(true);
        rateActivity.videoPlayerView.f();
        rateActivity.videoPlayerView.setPlayer(rateActivity.videoPlayer);
        ((ImageView) inflate.findViewById(R.id.closeBtn)).setOnClickListener(new DismissDialogClickListener9(rateActivity));
        // The dismiss listener is set last, after the player is attached to its view.
        rateActivity.popupWindow.setOnDismissListener(new PopupDismissListener5(rateActivity));
    }

    /**
     * Static so it can run from any callback; it writes through DashboardHelper.appContext instead
     * of the fragment's activity, so appContext must be set before this is called.
     */
    public static void saveAepsBankList(ArrayList list) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(list, edit, "aepsbankarray");
    }

    /**
     * Asks the server for the AEPS types, saves them under "aepselection", then either opens the
     * PAN popup or starts AEPSActivity. fetchAepsBanks calls this after it has saved the bank
     * list, so both are stored before the AEPS screen opens.
     */
    public final void fetchAepsTypes() {
        String str = DashboardHelper.pendingUrl;
        DialogManager.getInstance().showProgress(getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "AEPS_TYPES");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", hashMap, "latitude");
        // The request map now holds the type, the fixed fields and the values the helper calls put
        // in; the last helper returns the service whose getResponse sends the map.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call1, Response<Object> response1) {
                try {
                    // The body arrives as a generic Object; turning it back into JSON text with
                    // RestClient's Gson lets JsonObjectWrapper parse it.
                    responseBodyText = "";
                    responseBodyText = RestClient.getGson().toJson(response1.body());
                    formFields = new ArrayList<>();
                    aepsFullList = new ArrayList<>();
                    optionMapList = new ArrayList<>();
                    // The spinner is hidden before parsing starts, so a parse failure further on
                    // does not leave it on screen.
                    DialogManager.getInstance().hideProgress();
                    try {
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBodyText);
                        // When static_amount is missing, null is saved in its place, which clears
                        // any amounts kept from an earlier response.
                        if (jsonObject.has("static_amount")) {
                            JsonArrayWrapper jsonArrayb = DashboardHelper.getArray("static_amount", responseBodyText);
                            DashboardHelper.saveStaticAmount(jsonArrayb, getActivity());
                        } else {
                            DashboardHelper.saveStaticAmount(null, getActivity());
                        }
                        // guide and content_type are each saved as "" when missing, so older
                        // values are never carried over.
                        if (jsonObject.has("guide")) {
                            prefs.put("guide", jsonObject.getString("guide"));
                        } else {
                            prefs.put("guide", "");
                        }
                        if (jsonObject.has("content_type")) {
                            prefs.put("contenttype", jsonObject.getString("content_type"));
                        } else {
                            prefs.put("contenttype", "");
                        }

                        // Action "5" and "0" show a message and return from onResponse before any
                        // list is parsed; any other value, or no Action at all, goes on to parse
                        // the list.
                        if (jsonObject.has("Action")) {
                            if (jsonObject.getString("Action").equals("5")) {
                                kycMessage = DashboardHelper.getValue("message", responseBodyText);
                                DashboardHelper.showSessionExpired(kycMessage);
                                return;
                            } else if (jsonObject.getString("Action").equals("0")) {
                                kycMessage = DashboardHelper.getValue("message", responseBodyText);
                                DashboardHelper.showMessage(kycMessage);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A missing or empty data array skips the loop, so an empty list is still
                        // saved and the popup check below still runs.
                        JsonArrayWrapper cc = DashboardHelper.getArray("data", responseBodyText);
                        new HashMap<>();
                        if (cc != null && cc.length() > 0) {
                            for (int k = 0; k < cc.length(); ++k) {
                                FormField field = new FormField();
                                JsonObjectWrapper valueObj = cc.getJSONObject(k);
                                field.id = valueObj.getString("id");
                                field.aeps = valueObj.getString("Aeps");
                                field.format = valueObj.getString("format");
                                field.aepsType = (valueObj.getString("aepstype"));
                                field.mType = valueObj.getString("mtype");
                                field.mName = valueObj.getString("mname");
                                field.fType = valueObj.getString("ftype");
                                JsonArrayWrapper aepstype = valueObj.getJSONArray("types");
                                // A new list per outer entry, so each entry's types holds only its
                                // own sub-types; for example, two entries with 3 and 2 types give
                                // lists of 3 and 2.
                                formFields = new ArrayList<>();
                                new HashMap<>();
                                for (int i = 0; i < aepstype.length(); i++) {
                                    FormField field1 = new FormField();
                                    JsonObjectWrapper aepsobj = DashboardHelper.getObjectAt(aepstype, i);
                                    field1.tType = (aepsobj.getString("ttype"));
                                    field1.tTypeName = (aepsobj.getString("ttype_name"));
                                    field1.subFType = (aepsobj.getString("ftype"));
                                    // Each optional next_page key becomes "" when it is missing,
                                    // so every FormField carries a non-null string for all four of
                                    // them.
                                    if (aepsobj.has("next_page")) {
                                        field1.nextPage = (aepsobj.getString("next_page"));
                                    } else {
                                        field1.nextPage = "";
                                    }

                                    if (aepsobj.has("next_page_color")) {
                                        field1.nextPageColor = (aepsobj.getString("next_page_color"));
                                    } else {
                                        field1.nextPageColor = "";
                                    }

                                    if (aepsobj.has("next_page_size")) {
                                        field1.nextPageSize = (aepsobj.getString("next_page_size"));
                                    } else {
                                        field1.nextPageSize = "";
                                    }

                                    if (aepsobj.has("next_page_text")) {
                                        field1.nextPageText = (aepsobj.getString("next_page_text"));
                                    } else {
                                        field1.nextPageText = "";
                                    }

                                    formFields.add(field1);
                                }

                                // The finished sub-type list is attached to its entry, and the
                                // entry is added to the full list.
                                field.types = formFields;
                                aepsFullList.add(field);
                            }
                        }

                        ArrayList<FormField> fullList = aepsFullList;
                        // The list is written to the default preferences as JSON; apply writes in
                        // the background and commit then writes the same edit again, waiting until
                        // it is done.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
                        editor.putString("aepselection", new Gson().toJson(fullList));
                        editor.apply();
                        editor.commit();

                        // The body is parsed again from the start to read the popup keys;
                        // pan_popup "1" asks for the PAN first, while any other value or no key
                        // starts the AEPS screen at once.
                        JsonObjectWrapper popObject = new JsonObjectWrapper(responseBodyText);
                        if (popObject.has("pan_popup")) {
                            if (popObject.getString("pan_popup").equals("1")) {
                                if (popObject.has("no_text")) {
                                    prefs.put("notext", popObject.getString("no_text"));
                                }
                                if (popObject.has("text")) {
                                    prefs.put("textvalue", popObject.getString("text"));
                                }
                                if (popObject.has("hint")) {
                                    prefs.put("hinttext", popObject.getString("hint"));
                                }
                                if (popObject.has("type")) {
                                    prefs.put("inputtype", popObject.getString("type"));
                                }
                                // The popup settings above are stored first because showPanPopup
                                // reads them from prefs when it builds its views.
                                showPanPopup(getActivity());
                            } else {
                                // NEW_TASK is set on each launch from here, as it is on the other
                                // screens that this fragment starts.
                                Intent aepsIntent = new Intent(getActivity(), AEPSActivity.class);
                                aepsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(aepsIntent);
                            }
                        } else {
                            Intent aepsIntent = new Intent(getActivity(), AEPSActivity.class);
                            aepsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(aepsIntent);
                        }
                        // Hidden again because the progress may have been shown anew while this
                        // response was being handled.
                        DialogManager.getInstance().hideProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure hides the progress and shows the generic error dialog, which
            // closes the host activity when confirmed.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Checks the KYC state for UPI before the UPI screen opens. Action "1", or Action "0" with kyc
     * "1", goes on to fetchUpiTransaction; Action "0" with any other kyc value shows the message
     * sheet.
     */
    public final void checkKyc() {
        DialogManager.getInstance().showProgress(getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Kyc_Check_New");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        hashMap.put("sub_type", "UPI");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call1, Response<Object> response1) {
                // pageName is reset before parsing so that an earlier value does not survive a
                // response without "page".
                pageName = new String();
                responseBodyText = "";
                responseBodyText = RestClient.getGson().toJson(response1.body());
                DialogManager.getInstance().hideProgress();
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBodyText);
                    // With no Action key, or with a value other than "1" or "0", only the progress
                    // is hidden and nothing else happens.
                    if (jsonObject.has("Action")) {
                        if (jsonObject.getString("Action").equals("1")) {
                            fetchUpiTransaction();
                        } else if (jsonObject.getString("Action").equals("0")) {
                            // getString throws when "page" is missing; the catch below only prints
                            // it, so in that case no sheet is shown and no request follows.
                            pageName = jsonObject.getString("page");
                            if (jsonObject.getString("kyc").equals("1")) {
                                fetchUpiTransaction();
                            } else {
                                // kycMessage is set before the sheet is built because
                                // showKycMessageSheet puts it in the sheet's heading.
                                kycMessage = DashboardHelper.getValue("message", responseBodyText);
                                showKycMessageSheet(getActivity());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Fetches the option list for the challan screen, hands it over through SessionStore.mapList,
     * and starts PoliceChallonActivity with the current type.
     */
    public final void fetchPoliceChallanDetails() {
        String str = DashboardHelper.pendingUrl;
        DialogManager.getInstance().showProgress(getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "bank_details_fas");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", hashMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", hashMap, "longitude");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "roleid", hashMap, "roleid", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call1, Response<Object> response1) {
                try {
                    DialogManager.getInstance().hideProgress();
                    responseBodyText = "";
                    responseBodyText = RestClient.getGson().toJson(response1.body());
                    // A new list for every response, so options from an earlier call are never
                    // mixed in.
                    optionMapList = new ArrayList<>();
                    JsonObjectWrapper action_object = new JsonObjectWrapper(responseBodyText);
                    // Action "0" shows the message and "5" ends the session; both return before
                    // any options are read. Other values go on to the option array.
                    if (action_object.has("Action")) {
                        DialogManager.getInstance().hideProgress();
                        String Action = action_object.getString("Action");
                        if (Action.equals("0")) {
                            dialogMessage = action_object.getString("message");
                            DashboardHelper.showMessage(dialogMessage);
                            return;
                        } else if (Action.equals("5")) {
                            dialogMessage = action_object.getString("message");
                            DashboardHelper.showSessionExpired(dialogMessage);
                            return;
                        }
                    }
                    // A missing "ddslick" array shows the error dialog and returns before the
                    // activity is started.
                    JsonArrayWrapper array4 = null;
                    try {
                        array4 = new JsonObjectWrapper(responseBodyText).getJSONArray("ddslick");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showErrorDialog();
                        return;
                    }
                    new HashMap<>();
                    HashMap<String, String> value;
                    // Each element is turned into a HashMap through Gson with the type from
                    // MapTypeToken, keeping the server's keys as they are.
                    for (int i = 0; i < array4.length(); i++) {
                        JsonObjectWrapper object6 = DashboardHelper.getObjectAt(array4, i);
                        value = (HashMap<String, String>) RestClient.getGson().fromJson(object6.toString(), new MapTypeToken().getType());
                        optionMapList.add(value);
                    }
                    // The screen reads the options from the SessionStore singleton rather than
                    // from the Intent, so they must be stored before the launch.
                    SessionStore.getInstance().mapList = optionMapList;
                    Intent intent = new Intent(getActivity(), PoliceChallonActivity.class);
                    intent.putExtra("click_action", "");
                    intent.putExtra("type", type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Tells the server the rating prompt was cancelled, then always dismisses the rating sheet;
     * any Action other than "1" shows the generic error dialog.
     */
    public final void sendRatingCancel() {
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "RatingClick");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
        // networktype is read straight from PrefsStore here, while the other fields are filled
        // through the helper calls.
        hashMap.put("networktype", PrefsStore.get("networktype"));
        hashMap.put("onclick", "cancel");
        // Built from RestClient's shared Retrofit instead of the helper chain; the same ApiService
        // getResponse call sends the map.
        RestClient.getRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call1, Response<Object> response1) {
                // dialogMessage is cleared first and then filled from the response, so a missing
                // message does not leave older text behind.
                dialogMessage = "";
                responseBodyText = RestClient.getGson().toJson(response1.body());
                String str = DashboardHelper.getValue("Action", responseBodyText);
                dismissProgress(DashboardFragment.this);
                ratingSheet.dismiss();
                dialogMessage = DashboardHelper.getValue("message", responseBodyText);
                // The comparison ignores case, so "1" is the only value that counts as success;
                // anything else, including an empty Action, shows the error.
                if (!str.equalsIgnoreCase("1")) {
                    showErrorDialog();
                }
            }

            // On a network failure the rating sheet is also dismissed, so it never stays open
            // after a failed call.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ratingSheet.dismiss();
                dismissProgress(DashboardFragment.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Sends the rating submit click; when Action is "1" it opens the app's store listing, and
     * otherwise it shows the generic error dialog.
     */
    public final void sendRatingSubmit() {
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "RatingClick");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
        hashMap.put("networktype", PrefsStore.get("networktype"));
        hashMap.put("onclick", "submit");
        RestClient.getRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call1, Response<Object> response) {
                dialogMessage = "";
                responseBodyText = RestClient.getGson().toJson(response.body());
                String str = DashboardHelper.getValue("Action", responseBodyText);
                dismissProgress(DashboardFragment.this);
                dialogMessage = DashboardHelper.getValue("message", responseBodyText);
                ratingSheet.dismiss();
                // As in the cancel request, only an Action equal to "1" (ignoring case) counts as
                // success.
                if (str.equalsIgnoreCase("1")) {
                    try {
                        // Tries the market scheme first; if no activity handles it, the catch
                        // opens the https page of the same listing instead.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.wallet")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException unused) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallet")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ratingSheet.dismiss();
                dismissProgress(DashboardFragment.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Fetches the UPI settings, stores them in prefs, saves the status-check fields under
     * "upifields", and opens UPITabActivity for Action "1" or "0". For other Action values nothing
     * is opened, but the display prefs are still written.
     */
    public final void fetchUpiTransaction() {
        String str = DashboardHelper.pendingUrl;
        DialogManager.getInstance().showProgress(getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "upi_txn_new");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        // The amount is sent empty; the server may send back its own amount, which is stored under
        // "upiamnt".
        hashMap.put("amount", "");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call1, Response<Object> response) {
                responseBodyText = "";
                responseBodyText = RestClient.getGson().toJson(response.body());
                DialogManager.getInstance().hideProgress();
                try {
                    JsonObjectWrapper object = new JsonObjectWrapper(responseBodyText);
                    // Display settings are written for every response, before Action is checked;
                    // each missing key is stored as "" so older values are cleared.
                    if (object.has("time_sec")) {
                        prefs.put("time_sec", object.getString("time_sec"));
                    } else {
                        prefs.put("time_sec", "");
                    }
                    if (object.has("sec_color")) {
                        prefs.put("sec_color", object.getString("sec_color"));
                    } else {
                        prefs.put("sec_color", "");
                    }
                    if (object.has("Text")) {
                        prefs.put("Text", object.getString("Text"));
                    } else {
                        prefs.put("Text", "");
                    }
                    if (object.has("Fontcolor")) {
                        prefs.put("Fontcolor", object.getString("Fontcolor"));
                    } else {
                        prefs.put("Fontcolor", "");
                    }
                    if (object.has("FontSize")) {
                        prefs.put("FontSize", object.getString("FontSize"));
                    } else {
                        prefs.put("FontSize", "");
                    }
                    if (object.has("Color")) {
                        prefs.put("Color", object.getString("Color"));
                    } else {
                        prefs.put("Color", "");
                    }
                    // formFields is renewed here so that fields from an earlier call are not saved
                    // again.
                    if (object.has("Action")) {
                        formFields = new ArrayList<>();
                        // In this branch every key read with getString is required; a missing one
                        // throws before the activity starts, and the catch only prints the error.
                        if (object.getString("Action").equals("1")) {
                            prefs.put("UPIAction", "1");
                            prefs.put("\u00fcpiMessage", object.getString("Message"));
                            prefs.put("upi_option", object.getString("upi_option"));
                            prefs.put("logo", object.getString("logo"));
                            prefs.put("qr_psp_url", object.getString("qr_psp_url"));
                            prefs.put("qr_img_url", object.getString("qr_img_url"));
                            prefs.put("downlaod", object.getString("download"));
                            prefs.put("nameupi", object.getString("name"));
                            if (object.has("amount")) {
                                prefs.put("upiamnt", object.getString("amount"));
                            } else {
                                prefs.put("upiamnt", "");
                            }
                            if (object.has("note")) {
                                prefs.put("note", object.getString("note"));
                            } else {
                                prefs.put("note", "");
                            }
                            if (object.has("note_color")) {
                                prefs.put("note_color", object.getString("note_color"));
                            } else {
                                prefs.put("note_color", "");
                            }
                            if (object.has("note_font_size")) {
                                prefs.put("note_font_size", object.getString("note_font_size"));
                            } else {
                                prefs.put("note_font_size", "");
                            }
                            // Each status-check element becomes a FormField, but only elements
                            // that have a "value" key are added to the list.
                            JsonArrayWrapper jsonArray = object.getJSONArray("upi_status_check");
                            if (jsonArray.length() > 0) {
                                FormField formField1 = null;
                                LinkedHashMap<String, String> fieldMap1 = new LinkedHashMap<>();

                                // For example, {"name":"a","value":[{"k":"v"}]} is added with one
                                // map, {"name":"b","value":"x"} is added with null values, and an
                                // element without "value" is dropped.
                                for (int loop1 = 0; loop1 < jsonArray.length(); loop1++) {
                                    formField1 = new FormField();
                                    final JsonObjectWrapper object3 = jsonArray.getJSONObject(loop1);
                                    formField1.name = object3.getString("name");
                                    formField1.rName = object3.getString("rname");
                                    formField1.inputType = object3.getString("itype");
                                    formField1.minDigits = object3.getString("min_digits");
                                    formField1.maxDigits = object3.getString("max_digits");

                                    // A new list for each element, so no two FormFields share the
                                    // same values list.
                                    dataMapList = new ArrayList<HashMap<String, String>>();
                                    // The value maps are read through a LinkedHashMap type, so
                                    // their key order is the same as in the response.
                                    if (object3.has("value")) {
                                        if (object3.get("value") instanceof JsonArrayWrapper) {
                                            JsonArrayWrapper valueArray = object3.getJSONArray("value");
                                            HashMap<String, String> dataMap = new LinkedHashMap<>();
                                            for (int counter = 0; counter < valueArray.length(); counter++) {
                                                JsonObjectWrapper valueObject = DashboardHelper.getObjectAt(valueArray, counter);
                                                dataMap = (LinkedHashMap<String, String>) RestClient.getGson().fromJson(valueObject.toString(), new LinkedMapTypeToken().getType());
                                                dataMapList.add(dataMap);
                                            }
                                            formField1.values = dataMapList;
                                        } else {
                                            formField1.values = null;
                                        }

                                        formFields.add(formField1);
                                    }
                                }
                            }
                            // The fields are saved before the activity starts, because the UPI
                            // screen reads them under "upifields".
                            DashboardHelper.saveFields(formFields, "upifields", getActivity());
                            Intent Upiintent = new Intent(getActivity(), UPITabActivity.class);
                            Upiintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(Upiintent);
                        } else if (object.getString("Action").equals("0")) {
                            dialogMessage = DashboardHelper.getValue("Message", responseBodyText);
                            JsonArrayWrapper jsonArray = object.getJSONArray("upi_status_check");
                            if (jsonArray.length() > 0) {
                                FormField formField1 = null;
                                LinkedHashMap<String, String> fieldMap = new LinkedHashMap<>();

                                for (int loop1 = 0; loop1 < jsonArray.length(); loop1++) {
                                    formField1 = new FormField();
                                    final JsonObjectWrapper object3 = jsonArray.getJSONObject(loop1);
                                    formField1.name = object3.getString("name");
                                    formField1.rName = object3.getString("rname");
                                    formField1.inputType = object3.getString("itype");
                                    formField1.minDigits = object3.getString("min_digits");
                                    formField1.maxDigits = object3.getString("max_digits");

                                    dataMapList = new ArrayList<HashMap<String, String>>();
                                    if (object3.has("value")) {
                                        if (object3.get("value") instanceof JsonArrayWrapper) {
                                            JsonArrayWrapper valueArray = object3.getJSONArray("value");
                                            new LinkedHashMap<>();
                                            for (int counter = 0; counter < valueArray.length(); counter++) {
                                                JsonObjectWrapper valueObject = DashboardHelper.getObjectAt(valueArray, counter);
                                                fieldMap = (LinkedHashMap<String, String>) RestClient.getGson().fromJson(valueObject.toString(), new OrderedMapTypeToken().getType());
                                                dataMapList.add(fieldMap);
                                            }
                                            formField1.values = dataMapList;
                                        } else {
                                            formField1.values = null;
                                        }

                                        formFields.add(formField1);
                                    }
                                }
                            }
                            // UPIAction is set to "0" so the UPI screen can tell this branch from
                            // the "1" branch, which stores "1".
                            DashboardHelper.saveFields(formFields, "upifields", getActivity());
                            prefs.put("UPIAction", "0");

                            // Each optional key is written, with "" when missing, so nothing is
                            // kept from an earlier UPI response.
                            if (object.has("note")) {
                                prefs.put("note", object.getString("note"));
                            } else {
                                prefs.put("note", "");
                            }
                            if (object.has("note_color")) {
                                prefs.put("note_color", object.getString("note_color"));
                            } else {
                                prefs.put("note_color", "");
                            }
                            if (object.has("note_font_size")) {
                                prefs.put("note_font_size", object.getString("note_font_size"));
                            } else {
                                prefs.put("note_font_size", "");
                            }
                            if (object.has("upi_option")) {
                                prefs.put("upi_option", object.getString("upi_option"));
                            } else {
                                prefs.put("upi_option", "");
                            }
                            if (object.has("logo")) {
                                prefs.put("logo", object.getString("logo"));
                            } else {
                                prefs.put("logo", "");
                            }
                            if (object.has("qr_psp_url")) {
                                prefs.put("qr_psp_url", object.getString("qr_psp_url"));
                            } else {
                                prefs.put("qr_psp_url", "");
                            }
                            if (object.has("qr_img_url")) {
                                prefs.put("qr_img_url", object.getString("qr_img_url"));
                            } else {
                                prefs.put("qr_img_url", "");
                            }
                            if (object.has("Message")) {
                                prefs.put("\u00fcpiMessage", object.getString("Message"));
                            } else {
                                prefs.put("\u00fcpiMessage", "");
                            }
                            if (object.has("amount")) {
                                prefs.put("upiamnt", object.getString("amount"));
                            } else {
                                prefs.put("upiamnt", "");
                            }
                            if (object.has("download")) {
                                prefs.put("downlaod", object.getString("download"));
                            } else {
                                prefs.put("downlaod", "");
                            }
                            if (object.has("name")) {
                                prefs.put("nameupi", object.getString("name"));
                            } else {
                                prefs.put("nameupi", "");
                            }
                            // The same screen opens for both Action values; the two differ only in
                            // what was stored in prefs.
                            Intent UpiTabActivity = new Intent(getActivity(), UPITabActivity.class);
                            UpiTabActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(UpiTabActivity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure hides the progress and shows the generic error dialog.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Loads the bank list for the bank-details screen, passes it on through SessionStore.bankItems
     * and starts BankDetailsActivity.
     */
    public final void fetchBankDetails() {
        // The helper returns the request map that the fields below are added to; the wait shown
        // with it is hidden through DialogManager in the callback.
        HashMap<String, String> paramMap = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");
        paramMap.put("type", "bank_details");
        paramMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", paramMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", paramMap, "userid", "appversion", "2.8.9");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", paramMap, "roleid");
        paramMap.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", paramMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", paramMap, "network2");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", paramMap, "networktype", ApiService.class).getResponse(paramMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call2, Response<Object> res) {
                try {
                    bankList = new ArrayList<>();
                    responseBodyText = "";
                    responseBodyText = RestClient.getGson().toJson(res.body());
                    // A JSON error inside the loop is caught, so no activity starts, but the
                    // progress is still hidden at the end.
                    JsonArrayWrapper jsonArray = DashboardHelper.getArray("data", responseBodyText);
                    try {
                        // Each entry is read again from the array for every field; ifsc_alias
                        // fills both ifscAlias and aliasName.
                        for (int loop = 0; loop < jsonArray.length(); loop += 1) {
                            BankItem bankItem = new BankItem();
                            bankItem.id = jsonArray.getJSONObject(loop).getString("id");
                            bankItem.ifscAlias = jsonArray.getJSONObject(loop).getString("ifsc_alias");
                            bankItem.bank = jsonArray.getJSONObject(loop).getString("bank");
                            bankItem.aeps = jsonArray.getJSONObject(loop).getString("aeps");
                            bankItem.imps = jsonArray.getJSONObject(loop).getString("imps");
                            bankItem.aliasName = jsonArray.getJSONObject(loop).getString("ifsc_alias");
                            bankItem.shortName = jsonArray.getJSONObject(loop).getString("short_name");
                            bankItem.iciciGetName = jsonArray.getJSONObject(loop).getString("icici_getname");
                            bankList.add(bankItem);
                        }
                        // The list must be stored before the launch, because the next screen reads
                        // it from SessionStore.
                        SessionStore.getInstance().bankItems = bankList;
                        Intent UpiTabActivity = new Intent(getActivity(), BankDetailsActivity.class);
                        UpiTabActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(UpiTabActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after both success and a caught JSON error, so the spinner never stays
                    // up after a response.
                    DialogManager.getInstance().hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure it shows the Oops dialog with whatever dialogMessage holds at that
            // moment.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showOopsDialog();
            }
        });
    }

    /**
     * Refreshes the balance, outstanding, points and credit-limit views from the server; spinners
     * replace the values until the response arrives.
     */
    public final void fetchBalance() {
        // Spinners are shown and values hidden before sending; only the success branch turns them
        // back, so a failed call leaves the spinners on screen.
        ipRefreshBar.setVisibility(View.VISIBLE);
        cardRefreshBar.setVisibility(View.VISIBLE);
        totalBalanceText.setVisibility(View.GONE);
        pointsRefreshBar.setVisibility(View.VISIBLE);
        cardBalanceText.setVisibility(View.GONE);
        pointBalanceCard.setVisibility(View.GONE);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "balance_check");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", paramMap, "token", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", paramMap, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", paramMap, "roleid", "appversion", "2.8.9");
        // Unlike most requests, only the token, admin, user, role and version fields are sent
        // here.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(paramMap, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(paramMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().hideProgress();
                    responseBody = RestClient.getGson().toJson(response.body());
                    dialogMessage = "";
                    // Action "1" updates the views, "5" shows the logout dialog, and any other
                    // value shows the Oops dialog with the server message.
                    String actionKey = DashboardHelper.getValue("Action", responseBody);
                    if (actionKey.equals("1")) {
                        JsonObjectWrapper object = new JsonObjectWrapper(responseBody);
                        String getBalStr = DashboardHelper.getValue("balance", responseBody);
                        String getOutstandingStr = DashboardHelper.getValue("outstanding", responseBody);
                        String getPointsBalance = DashboardHelper.getValue("points_balance", responseBody);
                        String getLimitMessage = DashboardHelper.getValue("message", responseBody);
                        String getLimitStatus = DashboardHelper.getValue("cs_status", responseBody);
                        // The limit card is hidden first, so a cs_status outside 1 to 5 leaves it
                        // hidden.
                        limitCard.setVisibility(View.GONE);
                        // The points card is shown only when the key is present; otherwise it
                        // stays hidden and its spinner stops.
                        if (object.has("points_balance")) {
                            pointBalanceCard.setVisibility(View.VISIBLE);
                            cardRefreshBar.setVisibility(View.GONE);
                            pointsRefreshBar.setVisibility(View.GONE);
                            pointsBalanceText.setText(new StringBuilder().append(object.getString("points_balance")));
                        } else {
                            pointsRefreshBar.setVisibility(View.GONE);
                            pointBalanceCard.setVisibility(View.GONE);
                        }
                        // Status 1, 2 and 5 show the server message with the string resource
                        // label; 3 and 4 show amounts instead.
                        if (getLimitStatus.equals("0")) {
                            limitCard.setVisibility(View.GONE);
                        } else if (getLimitStatus.equals("1")) {
                            limitCard.setVisibility(View.VISIBLE);
                            getLimitMessage = DashboardHelper.getValue("message", responseBody);
                            limitOption.setText(R.string.obvorio);
                            availableLimitText.setText(getLimitMessage);
                        } else if (getLimitStatus.equals("2")) {
                            limitCard.setVisibility(View.VISIBLE);
                            getLimitMessage = DashboardHelper.getValue("message", responseBody);
                            limitOption.setText(R.string.obvorio);
                            availableLimitText.setText(getLimitMessage);
                        } else if (getLimitStatus.equals("3")) {
                            limitCard.setVisibility(View.VISIBLE);
                            getLimitMessage = DashboardHelper.getValue("message", responseBody);
                            limitOption.setText("Available Limit / Credit Limit");
                            rupeeText = new StringBuilder();
                            rupeeText.append("\u20b9");
                            availableLimitText.setText(new StringBuilder().append(rupeeText).append("\t").append(DashboardHelper.getValue("ava_limit", responseBody)).append("\t/\t")
                                    .append(rupeeText).append("\t").append(DashboardHelper.getValue("credit_limit", responseBody)));
                        } else if (getLimitStatus.equals("4")) {
                            // Status 4 adds the message in brackets after the amounts, for example
                            // "₹\t500\t/\t₹\t1000\t\t(Active)".
                            limitCard.setVisibility(View.VISIBLE);
                            getLimitMessage = DashboardHelper.getValue("message", responseBody);
                            limitOption.setText("Available Limit / Credit Limit");
                            creditProgressBar.setVisibility(View.VISIBLE);
                            availableLimitText.setVisibility(View.GONE);
                            rupeeText = new StringBuilder();
                            rupeeText.append("\u20b9");
                            availableLimitText.setText(new StringBuilder().append(rupeeText).append("\t").append(DashboardHelper.getValue("ava_limit", responseBody)).append("\t/\t")
                                    .append(rupeeText).append("\t").append(DashboardHelper.getValue("credit_limit", responseBody))
                                    .append("\t\t(").append(getLimitMessage).append(")"));
                            creditProgressBar.setVisibility(View.GONE);
                            availableLimitText.setVisibility(View.VISIBLE);
                        } else if (getLimitStatus.equals("5")) {
                            limitCard.setVisibility(View.VISIBLE);
                            getLimitMessage = DashboardHelper.getValue("message", responseBody);
                            limitOption.setText(R.string.obvorio);
                            availableLimitText.setText(getLimitMessage);
                        }
                        // The new values are stored first and then read back from the prefs store,
                        // so the view shows exactly what was saved and what onCreateView will show
                        // next time.
                        prefs.put("balance", getBalStr);
                        prefs.put("outstanding", getOutstandingStr);
                        balanceBuilder = new StringBuilder();
                        balanceBuilder.append("\u20b9");
                        balanceBuilder.append(PrefsStore.get("balance"));
                        outstandingBuilder = new StringBuilder();
                        outstandingBuilder.append("\u20b9");
                        outstandingBuilder.append(PrefsStore.get("outstanding"));
                        totalBalanceText.setText(balanceBuilder);
                        totalBalanceText.setVisibility(View.VISIBLE);
                        ipRefreshBar.setVisibility(View.GONE);
                        cardRefreshBar.setVisibility(View.GONE);
                        cardBalanceText.setText(outstandingBuilder);
                        cardBalanceText.setVisibility(View.VISIBLE);
                    } else if (actionKey.equals("5")) {
                        dialogMessage = DashboardHelper.getValue("message", responseBody);
                        showLogoutDialog();
                    } else {
                        dialogMessage = DashboardHelper.getValue("message", responseBody);
                        showOopsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure only the DialogManager progress is hidden; the refresh spinners stay
            // visible.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
            }
        });
    }

    /**
     * Fetches the referral share text and image, saves the image to the media store, and opens a
     * share chooser with both. The image download runs inside the response callback, on the thread
     * the callback runs on.
     */
    public final void generatePromoCode() {
        showProgress();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "Genrate_PromoCode");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", paramMap, "token", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", paramMap, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", paramMap, "roleid", "appversion", "2.8.9");
        // This request goes through a different helper that posts the map and returns a call
        // taking an ApiCallback, whose response exposes a body field.
        androidx.appcompat.app.ScreenSteps.putAndPostForm(paramMap, "appversioncode", DashboardHelper.requestCode, paramMap).enqueue(new ApiCallback<Object>() {
            @Override
            public void onResponse(ApiResponse2<Object> response) {
                try {
                    DialogManager.getInstance().hideProgress();
                    responseBody = RestClient.getGson().toJson(response.body);
                    dialogMessage = "";
                    String actionKey = DashboardHelper.getValue("Action", responseBody);
                    shareText = "";
                    // Only Action "1" builds a share; "5" and other values close the progress and
                    // show the matching dialog.
                    if (actionKey.equals("1")) {
                        JsonObjectWrapper object = new JsonObjectWrapper(responseBody);
                        if (object.has("content")) {
                            shareText = object.getString("content");
                        } else {
                            shareText = "";
                        }
                        // An empty image string skips the download, and the share then carries
                        // only the text.
                        if (!object.getString("image").equals("")) {
                            shareImageUrl = object.getString("image");
                            // The thread policy is relaxed for the current thread so that the
                            // blocking download below is not rejected by StrictMode.
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            String imageUrl = shareImageUrl;
                            Bitmap bitmap = null;
                            ContextWrapper cw = null;
                            HttpURLConnection connection = null;
                            try {
                                // The image is decoded straight from the connection stream; an
                                // IOException leaves bitmap null, and the connection is always
                                // closed in the finally block.
                                URL url = new URL(imageUrl);
                                connection = (HttpURLConnection) url.openConnection();
                                connection.setDoInput(true);
                                connection.connect();
                                InputStream in = connection.getInputStream();
                                try {
                                    bitmap = BitmapFactory.decodeStream(in);
                                } finally {
                                    in.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }
                            // A failed download or decode stops the share and shows the generic
                            // error dialog.
                            if (bitmap == null) {
                                dismissProgress(DashboardFragment.this);
                                showErrorDialog();
                                return;
                            }
                            // The folder is created under the app's external files directory when
                            // missing; a write failure is only printed.
                            cw = new ContextWrapper(getActivity());
                            try {
                                // The argument string is the external storage path followed by a
                                // fixed folder name, used as a subfolder name inside the
                                // app-specific directory.
                                File directory = cw.getExternalFilesDir(Environment.getExternalStorageDirectory() + "/WalletApp");
                                if (!directory.exists()) {
                                    directory.mkdirs();
                                }
                                // The time in milliseconds names the file, so two shares made in
                                // different milliseconds do not overwrite each other.
                                imagePath = directory.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                                FileOutputStream fos = null;
                                fos = new FileOutputStream(imagePath);
                                // Saved as JPEG at quality 100, the highest value that compress
                                // accepts.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Context activity = getActivity();
                            // The saved file is decoded again and inserted into the media store,
                            // which returns a content URI string for the share.
                            Bitmap savedBitmap = BitmapFactory.decodeFile(imagePath);
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            // The title has "IMG_" in front of the current date's text.
                            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), savedBitmap, "IMG_" + Calendar.getInstance().getTime(), null);
                            shareImageUri = Uri.parse(path);
                        } else {
                            shareImageUrl = "";
                        }
                        // No file was saved yet when the first share has no image
                        if (imagePath != null) {
                            // The temporary file is deleted because the media store entry made
                            // above is what the share uses.
                            final File file = new File(imagePath);
                            if (file.exists())
                                file.delete();
                        }
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                        if (shareImageUrl.equals("")) {
                            intent.putExtra(Intent.EXTRA_STREAM, "");
                        } else {
                            intent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
                        }
                        // The progress closes after the chooser is started, so it is gone when the
                        // user comes back.
                        startActivity(Intent.createChooser(intent, "Share"));
                        dismissProgress(DashboardFragment.this);
                    } else if (actionKey.equals("5")) {
                        dismissProgress(DashboardFragment.this);
                        dialogMessage = DashboardHelper.getValue("message", responseBody);
                        showLogoutDialog();
                    } else {
                        dismissProgress(DashboardFragment.this);
                        dialogMessage = DashboardHelper.getValue("message", responseBody);
                        showOopsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                DialogManager.getInstance().hideProgress();
            }
        });
    }

    /**
     * Sends the PAN choice and PAN from the PAN popup; Action "1" closes the sheet and opens AEPS,
     * "2" opens AEPS without closing it, "0" shows Oops, "5" ends the session, and anything else
     * shows the error dialog.
     */
    public final void updatePanAeps() {
        showProgress();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "PanUpdateAeps");
        paramMap.put("admin_id", "10001");
        // The stored choice is sent under "panavailaeps"; showPanPopup resets that choice to
        // "Select" when it opens.
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "panaeps", paramMap, "panavailaeps");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", paramMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", paramMap, "userid", "appversion", "2.8.9");
        String versionCode = DashboardHelper.requestCode;
        paramMap.put("appversioncode", versionCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", paramMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", paramMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", paramMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", paramMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", paramMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", paramMap, "longitude");
        // The typed PAN is sent only when the choice equals "Yes"; otherwise pan is sent empty.
        if (PrefsText.matches(prefs, "panaeps", "Yes")) {
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(panEditField, paramMap, "pan");
        } else {
            paramMap.put("pan", "");
        }
        // pendingMessage fills deviceid, with "" in its place when it is null.
        String str = DashboardHelper.pendingMessage;
        if (str != null) {
            paramMap.put("deviceid", str);
        } else {
            paramMap.put("deviceid", "");
        }
        // When pendingMessage is null, token is overwritten with "", replacing the value put in
        // earlier; otherwise the stored token is put again.
        if (DashboardHelper.pendingMessage != null) {
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", paramMap, "token");
        } else {
            paramMap.put("token", "");
        }
        // eDevice, appversion and appversioncode are put again last, so they hold these values
        // whatever the helpers added before.
        paramMap.put("eDevice", "ANDROID");
        paramMap.put("appversion", "2.8.9");
        paramMap.put("appversioncode", versionCode);
        RestClient.getRetrofit().create(ApiService.class).getResponse(paramMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBodyText = "";
                    responseBodyText = RestClient.getGson().toJson(response.body());
                    dismissProgress(DashboardFragment.this);
                    String actionKey = DashboardHelper.getValue("Action", responseBodyText);
                    // The parsed object is not kept; the branch needs only the Action value.
                    if (actionKey.equals("1")) {
                        pinSheet.dismiss();
                        new JsonObjectWrapper(responseBodyText);
                        Intent aepsIntent = new Intent(getActivity(), AEPSActivity.class);
                        aepsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(aepsIntent);
                    } else if (actionKey.equals("0")) {
                        dialogMessage = DashboardHelper.getValue("message", responseBodyText);
                        showOopsDialog();
                    } else if (actionKey.equals("5")) {
                        dialogMessage = DashboardHelper.getValue("message", responseBodyText);
                        DashboardHelper.showSessionExpired(dialogMessage);
                    } else if (actionKey.equals("2")) {
                        dialogMessage = DashboardHelper.getValue("message", responseBodyText);
                        Intent aepsIntent = new Intent(getActivity(), AEPSActivity.class);
                        aepsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(aepsIntent);
                    } else {
                        dialogMessage = DashboardHelper.getValue("message", responseBodyText);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The failure text is stored in dialogMessage, but showErrorDialog shows its own fixed
            // title and text.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dialogMessage = t.toString();
                try {
                    dismissProgress(DashboardFragment.this);
                    showErrorDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the dashboard from cached prefs: the callback button, the menu list or submenu grid,
     * the banner pager and its timer, the two shortcut buttons and the scrolling text.
     * loadDashboard calls it when the dashboard was already loaded, and DashboardCallback may call
     * it after a fresh load.
     */
    public final void setupDashboard() {
        // The "callbackoption" list is read again from prefs on each call; the FAB is shown only
        // when the first entry's "menu1" is "1".
        if (getMapList("callbackoption") != null && getMapList("callbackoption").size() > 0) {
            if (getMapList("callbackoption").get(0).get("menu1").equals("1")) {
                floatingFab.setVisibility(View.VISIBLE);
            } else {
                floatingFab.setVisibility(View.GONE);
            }
        }
        // "Active" shows the menu list through MenuAdapter; any other value shows the submenu
        // grid.
        if (PrefsText.matches(prefs, "dashboard_header", "Active")) {
            notificationItems = new ArrayList<>();
            notificationItems = getNotificationList("listitem1notificationdata");
            MenuAdapter adapter = null;
            // A second read uses the same stored key, so it gives the same list; when both are
            // empty, the adapter is left unchanged.
            if (notificationItems != null && notificationItems.size() > 0) {
                adapter = new MenuAdapter(getActivity(), new MenuClickHandler(), notificationItems);
            } else {
                notificationItems = new ArrayList<>();
                notificationItems = getNotificationList("listitem1notificationdata");
                if (notificationItems != null && notificationItems.size() > 0) {
                    adapter = new MenuAdapter(getActivity(), new MenuClickHandler(), notificationItems);
                }
            }
            if (adapter != null) {
                notificationAdapter = adapter;
                recyclerView.setAdapter(adapter);
                notificationAdapter.notifyDataSetChanged();
            }
        } else {
            // Submenus come from the "submenulist" JSON, which saveSubmenuList writes.
            submenuItems = new ArrayList<>();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            submenuItems = new Gson().fromJson(preferences.getString("submenulist", null), new SubmenuListTypeToken().getType());
            if (submenuItems != null && submenuItems.size() > 0) {
                // Four columns; the grid is set only when there is at least one submenu.
                gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                submenuAdapter = new PaymentOptionsAdapter(getActivity(), submenuItems);
                recyclerView.setAdapter(submenuAdapter);
                recyclerView.setLayoutManager(gridLayoutManager);
                submenuAdapter.notifyDataSetChanged();
            }
        }
        // A missing "bannersdata" key gives a null list, which the adapter receives and
        // BannerTimerTask treats as having no pages.
        bannerList = new ArrayList<>();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        bannerList = new Gson().fromJson(preferences.getString("bannersdata", null), new ArrayListTypeToken().getType());
        bannerPager.setAdapter(new BannerPagerAdapter3(getActivity(), bannerList));
        // The second argument links the tab indicator so it follows swipes made by the timer.
        tabIndicator.setupWithViewPager(bannerPager, true);
        bannerPager.setOnClickListener(new BannerClickListener());
        bannerPager.addOnPageChangeListener(new BannerPageChangeListener());
        // The first page change comes after 4000 ms and then one every 6000 ms; onDestroyView
        // cancels the timer.
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new BannerTimerTask(), 4000L, 6000L);
        shortcutList = new ArrayList<>();
        // A missing "shortcuts" key gives null, which takes the else branch below.
        shortcutList = getJsonList("shortcuts");
        try {
            // One shortcut labels only the first button; with two or more, the first two "mname"
            // values label both buttons.
            if (shortcutList != null && shortcutList.size() > 0) {
                JsonObjectWrapper firstShortcut = shortcutList.get(0);
                JsonObjectWrapper secondShortcut = shortcutList.size() > 1 ? shortcutList.get(1) : null;
                shortcutButtonA.setText(firstShortcut.getString("mname"));
                if (secondShortcut != null) {
                    shortcutButtonB.setText(secondShortcut.getString("mname"));
                }
                sendAddLayout.setVisibility(View.VISIBLE);
                // An empty "textdashboard" hides the scrolling card; otherwise the card shows the
                // text.
                if (PrefsStore.get("textdashboard").equals("")) {
                    scrollingCard.setVisibility(View.GONE);
                } else {
                    scrollingCard.setVisibility(View.VISIBLE);
                    scrollText.setText(PrefsStore.get("textdashboard"));
                    // Text of 45 or more characters scrolls as a marquee that repeats forever
                    // (-1); for example, 50 characters scroll while 20 stay still on one line.
                    if (scrollText.length() >= 45) {
                        scrollText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        scrollText.setSelected(true);
                        scrollText.setSingleLine(true);
                        scrollText.setMarqueeRepeatLimit(-1);
                    } else {
                        scrollText.setHorizontallyScrolling(false);
                        scrollText.setSelected(false);
                        scrollText.setSingleLine(true);
                        scrollText.setMarqueeRepeatLimit(0);
                    }
                }
            } else {
                // With no shortcuts the send/add row is hidden and the scrolling card is shown
                // instead.
                sendAddLayout.setVisibility(View.GONE);
                scrollingCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The inline search view is always hidden here; searching goes through the menu search
        // item.
        dashboardSearchView.setVisibility(View.GONE);
    }

    /**
     * Replaces the main container with the given fragment; when the host activity's Intent has
     * extras, its "title" and "body" are copied into a new Bundle set as the fragment's arguments.
     */
    public final void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag placed on the transaction is always "Support", since the check below never
        // matches.
        String fragmentTag = "Support";
        if ("Support".equals(null)) {
            fragmentTag = "";
        }
        // New arguments replace any the fragment had; when there are no extras, its arguments stay
        // as they were.
        if (getActivity().getIntent().getExtras() != null) {
            Bundle bundle = new Bundle();
            Log.e("notification   ",
                    "notification    " + getActivity().getIntent().getStringExtra("title") + "   "
                    + getActivity().getIntent().getStringExtra("body"));
            bundle.putString("title", getActivity().getIntent().getStringExtra("title"));
            bundle.putString("body", getActivity().getIntent().getStringExtra("body"));
            fragment.setArguments(bundle);
        }
        // commit throws IllegalStateException if it is called after the activity has saved its
        // state.
        transaction.replace(R.id.main_container, fragment, fragmentTag);
        transaction.commit();
    }

    /**
     * Requests the dashboard from the server while "dashboardcall" is empty; otherwise it shows
     * the KYC sheet when kycstatus is "0" and builds the dashboard from cache.
     */
    public final void loadDashboard() {
        String empty = "";
        // The logout and session dialogs reset "dashboardcall" to "", so the next load after a
        // logout fetches from the server again.
        if (PrefsText.matches(prefs, "dashboardcall", "")) {
            DialogManager.getInstance().showProgress(getActivity(), "Please Wait", "While Processing");
            new ArrayList<>();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", hashMap, "userid");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
            // deviceid falls back to "" when pendingMessage is null.
            String deviceId = DashboardHelper.pendingMessage;
            hashMap.put("deviceid", deviceId != null ? deviceId : empty);
            hashMap.put("type", "dashboard");
            hashMap.put("appversion", "2.8.9");
            hashMap.put("appversioncode", DashboardHelper.requestCode);
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", hashMap, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", hashMap, "latitude");
            androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class)
                    .getResponse(hashMap).enqueue(new DashboardCallback(this));
        } else {
            // The KYC sheet opens before the dashboard is built, on top of the views set up by
            // setupDashboard.
            if (PrefsText.matches(prefs, "kycstatus", "0")) {
                showUpdateKycSheet(getActivity());
            }
            setupDashboard();
        }
    }

    /**
     * Shows a KYC update sheet that cannot be cancelled; only the update button gets a listener
     * here.
     */
    public final void showUpdateKycSheet(Activity activity) {
        statusSheet = new BottomSheetDialog(activity);
        sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_update_kyc, null);
        TextView infoHead = (TextView) sheetView.findViewById(R.id.info_head);
        Button updateButton = (Button) sheetView.findViewById(R.id.btn_update);
        Button laterButton = (Button) sheetView.findViewById(R.id.btn_later);
        statusSheet.setContentView(sheetView);
        statusSheet.setCanceledOnTouchOutside(false);
        statusSheet.setCancelable(false);
        // Clearing personalSettingsEnabled to "" here marks the personal settings as not loaded.
        SessionStore.getInstance().personalSettingsEnabled = "";
        updateButton.setOnClickListener(new KycUpdateClick(this));
        statusSheet.show();
    }

    /**
     * Same sheet as showUpdateKycSheet, but its heading shows kycMessage, so kycMessage must be
     * set before this is called.
     */
    public final void showKycMessageSheet(FragmentActivity activity) {
        statusSheet = new BottomSheetDialog(activity);
        sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_update_kyc, null);
        TextView infoHead = (TextView) sheetView.findViewById(R.id.info_head);
        Button updateButton = (Button) sheetView.findViewById(R.id.btn_update);
        Button laterButton = (Button) sheetView.findViewById(R.id.btn_later);
        // A null kycMessage would show an empty heading, since it is passed straight to the view.
        infoHead.setText(kycMessage);
        statusSheet.setContentView(sheetView);
        statusSheet.setCanceledOnTouchOutside(false);
        statusSheet.setCancelable(false);
        SessionStore.getInstance().personalSettingsEnabled = "";
        updateButton.setOnClickListener(new KycRequestClickListener(this));
        statusSheet.show();
    }

    /**
     * Shows a KYC status sheet set up from the response object: message, optional expiry line,
     * status icon, and two buttons whose visibility, text and colours come from optional keys.
     */
    public final void showKycStatusSheet(FragmentActivity activity, JsonObjectWrapper object) {
        try {
            statusSheet = new BottomSheetDialog(activity);
            sheetView = activity.getLayoutInflater().inflate(R.layout.kycmandatory, null);
            TextView infoHead = (TextView) sheetView.findViewById(R.id.info_head);
            Button skipButton = (Button) sheetView.findViewById(R.id.btn_skip);
            Button viewButton = (Button) sheetView.findViewById(R.id.btn_view);
            ImageView statusLogo = (ImageView) sheetView.findViewById(R.id.statuslogo);
            // The info line is shown only when expiry_date is present and not empty.
            if (object.has("expiry_date")) {
                if (object.getString("expiry_date").equals("")) {
                    ((TextView) sheetView.findViewById(R.id.info_msg)).setVisibility(View.GONE);
                } else {
                    ((TextView) sheetView.findViewById(R.id.info_msg)).setVisibility(View.VISIBLE);
                    ((TextView) sheetView.findViewById(R.id.info_msg)).setText(object.getString("expiry_date"));
                }
            } else {
                ((TextView) sheetView.findViewById(R.id.info_msg)).setVisibility(View.GONE);
            }
            infoHead.setText(object.getString("message"));
            statusSheet.setContentView(sheetView);
            statusSheet.setCanceledOnTouchOutside(false);
            statusSheet.setCancelable(false);
            // The status icon is loaded through Glide with every disk cache mode and no animation.
            SessionStore.getInstance().personalSettingsEnabled = "";
            ((RequestBuilder) Glide.with(getActivity()).load(object.getString("status_icon")).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(statusLogo);
            // A button is shown only when its show key equals "Yes"; when the key is missing, the
            // button is hidden.
            if (object.has("button1_show")) {
                if (object.getString("button1_show").equals("Yes")) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                if (object.has("button1_text")) {
                    skipButton.setText(object.getString("button1_text"));
                }
                if (object.has("button1_bgcolor")) {
                    // Color.parseColor throws on a bad colour string; the catch then skips the
                    // rest, including the click listeners, but the sheet is still shown below.
                    skipButton.setBackgroundColor(Color.parseColor(object.getString("button1_bgcolor")));
                }
                if (object.has("button1_textcolor")) {
                    skipButton.setTextColor(Color.parseColor(object.getString("button1_textcolor")));
                }
            } else {
                skipButton.setVisibility(View.GONE);
            }
            if (object.has("button2_show")) {
                if (object.getString("button2_show").equals("Yes")) {
                    viewButton.setVisibility(View.VISIBLE);
                } else {
                    viewButton.setVisibility(View.GONE);
                }
                if (object.has("button2_text")) {
                    viewButton.setText(object.getString("button2_text"));
                }
                if (object.has("button2_bgcolor")) {
                    viewButton.setBackgroundColor(Color.parseColor(object.getString("button2_bgcolor")));
                }
                if (object.has("button2_textcolor")) {
                    viewButton.setTextColor(Color.parseColor(object.getString("button2_textcolor")));
                }
            } else {
                viewButton.setVisibility(View.GONE);
            }
            // Both listeners receive the same response object, so they act on the same data as the
            // sheet.
            skipButton.setOnClickListener(new KycButtonClickListener(this, object));
            viewButton.setOnClickListener(new KycButtonClickListener2(this, object));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch, so the sheet opens even when setting it up failed partway.
        statusSheet.show();
    }

    /**
     * Shows the dashboard popup sheet with a video or image from popupUrl and an input that is
     * either a dropdown or typed in, depending on popupType.
     */
    public final void showDashboardPopup(FragmentActivity activity) {
        pinSheet = new BottomSheetDialog(activity);
        sheetView = activity.getLayoutInflater().inflate(R.layout.opendashbaordpopup, null);
        purchaseEditField = (Edittext_ipay) sheetView.findViewById(R.id.purchasecreditedittext);
        videoPlayerView = (PlayerView) sheetView.findViewById(R.id.videoplayerview);
        ImageView image = (ImageView) sheetView.findViewById(R.id.image);
        // An empty URL shows neither a video nor an image change; a URL ending in ".mp4" plays as
        // video, and any other URL loads as an image.
        if (!popupUrl.equals("")) {
            // Ends-with is case-sensitive, so ".MP4" is loaded as an image.
            if (popupUrl.endsWith(".mp4")) {
                videoPlayerView.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                videoPlayer = VideoPlayerFactory.newInstance(getActivity(), trackSelector);
                String path = CacheHelper.getUserAgent(getActivity(), "WalletApp");
                DataSourceFactory dataSourceFactory = new DataSourceFactory(getActivity(), path);
                Uri videoUri = Uri.parse(popupUrl);
                ExtractorProvider extractorsProvider = new ExtractorProvider();
                com.google.android.exoplayer2.upstream.a_2 loadPolicy = new com.google.android.exoplayer2.upstream.a_2();
                VideoSource videoSource = new VideoSource(videoUri, dataSourceFactory, extractorsProvider, loadPolicy, 1048576);
                videoPlayer.prepare(videoSource);
                videoPlayer.setPlayWhenReady(true);
                videoPlayerView.setUseController(true);
                videoPlayerView.f();
                videoPlayerView.setPlayer(videoPlayer);
            } else if (popupUrl.equals("")) {
                image.setVisibility(View.GONE);
            } else {
                videoPlayerView.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // The image loads through Glide with a listener that receives the load events.
                Glide.with(getActivity()).load(popupUrl).listener(new PopupImageLoadListener()).into(image);
            }
        }
        // The click listener is set in every case, but tapping it only opens the list when the
        // field is not focusable.
        purchaseEditField.setOnClickListener(new DropdownClickListener(this));
        // "dropdown" blocks typing and adds the arrow icon; any other type removes icons and lets
        // the user type.
        if (popupType.equals("dropdown")) {
            purchaseEditField.setFocusableInTouchMode(false);
            purchaseEditField.setFocusable(false);
            purchaseEditField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableLoader.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black), null);
        } else {
            purchaseEditField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            purchaseEditField.setFocusableInTouchMode(true);
            purchaseEditField.setFocusable(true);
        }
        Button updateButton = (Button) sheetView.findViewById(R.id.btn_update);
        Button laterButton = (Button) sheetView.findViewById(R.id.btn_later);
        TextInputLayout amountLayout = (TextInputLayout) sheetView.findViewById(R.id.input_amount);
        ((TextView) sheetView.findViewById(R.id.popuphint)).setText(popupText);
        amountLayout.setHint(popupHint);
        pinSheet.setContentView(sheetView);
        pinSheet.setCanceledOnTouchOutside(false);
        pinSheet.setCancelable(false);
        updateButton.setOnClickListener(new SubmitClickListener(this));
        // The later button is wired but hidden, so the user leaves only through the update button.
        laterButton.setVisibility(View.GONE);
        laterButton.setOnClickListener(new DismissClickListener(this));
        pinSheet.show();
    }

    /**
     * Shows the PIN check sheet; "forgot PIN" sends Forget_PIN, and update sends PIN_Validation
     * with the PIN typed into panEditField.
     */
    public final void showPinVerification(Activity activity) {
        pinSheet = new BottomSheetDialog(activity);
        sheetView = activity.getLayoutInflater().inflate(R.layout.pinverification, null);
        purchaseEditField = (Edittext_ipay) sheetView.findViewById(R.id.purchasecreditedittext);
        TextInputLayout panLayout = (TextInputLayout) sheetView.findViewById(R.id.pannumber);
        panEditField = (Edittext_ipay) sheetView.findViewById(R.id.pannnumberedittext);
        ((TextView) sheetView.findViewById(R.id.forgerpin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Forget_PIN carries the same identity and network fields as the other requests,
                // and OrderResponseCallback handles the answer.
                showProgress();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "Forget_PIN");
                hashMap.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", hashMap, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
                String deviceId = DashboardHelper.pendingMessage;
                if (deviceId != null) {
                    hashMap.put("deviceid", deviceId);
                } else {
                    hashMap.put("deviceid", "");
                }
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", hashMap, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", hashMap, "latitude");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", hashMap, "longitude");
                String deviceIdAgain = DashboardHelper.pendingMessage;
                if (deviceIdAgain != null) {
                    hashMap.put("deviceid", deviceIdAgain);
                } else {
                    hashMap.put("deviceid", "");
                }
                // When pendingMessage is null the token is sent as ""; otherwise the stored token
                // is put again.
                if (DashboardHelper.pendingMessage != null) {
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
                } else {
                    hashMap.put("token", "");
                }
                hashMap.put("eDevice", "ANDROID");
                hashMap.put("appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(hashMap).enqueue(new OrderResponseCallback(DashboardFragment.this));
            }
        });
        // The PAN layout is reused as the PIN field, with a "Enter PIN" hint.
        panLayout.setVisibility(View.VISIBLE);
        Button updateButton = (Button) sheetView.findViewById(R.id.btn_update);
        Button laterButton = (Button) sheetView.findViewById(R.id.btn_later);
        panEditField.setHint("Enter PIN");
        TextView hintView = (TextView) sheetView.findViewById(R.id.popuphint);
        // The hint text comes from the "pin_message" pref.
        androidx.fragment.app.ViewSteps.showPref(prefs, "pin_message", hintView);
        pinSheet.setContentView(sheetView);
        pinSheet.setCanceledOnTouchOutside(false);
        pinSheet.setCancelable(false);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An empty PIN shows a toast and sends nothing.
                if (FieldText.textEquals(panEditField, "")) {
                    Toast.makeText(getActivity(), "Enter Pin", Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "PIN_Validation");
                    hashMap.put("admin_id", "10001");
                    // The PIN field's text is sent as "pin"; ServiceResponseCallback then handles
                    // the validation answer.
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(panEditField, hashMap, "pin");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", hashMap, "userid");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
                    String deviceId = DashboardHelper.pendingMessage;
                    if (deviceId != null) {
                        hashMap.put("deviceid", deviceId);
                    } else {
                        hashMap.put("deviceid", "");
                    }
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", hashMap, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", hashMap, "latitude");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", hashMap, "longitude");
                    String deviceIdAgain = DashboardHelper.pendingMessage;
                    if (deviceIdAgain != null) {
                        hashMap.put("deviceid", deviceIdAgain);
                    } else {
                        hashMap.put("deviceid", "");
                    }
                    hashMap.put("eDevice", "ANDROID");
                    hashMap.put("appversion", "2.8.9");
                    android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                            .getResponse(hashMap).enqueue(new ServiceResponseCallback(DashboardFragment.this));
                }
            }
        });
        // The later button is hidden, so the sheet closes only through its callbacks.
        laterButton.setVisibility(View.GONE);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                pinSheet.dismiss();
            }
        });
        pinSheet.show();
    }

    /**
     * Shows the PAN question sheet: a Yes/No dropdown that can show the PAN field, and an update
     * button whose listener leads on to updatePanAeps.
     */
    public final void showPanPopup(FragmentActivity activity) {
        // Resets the choice before showing, so updatePanAeps sends the PAN only after the user
        // picks "Yes" again.
        prefs.put("panaeps", "Select");
        pinSheet = new BottomSheetDialog(activity);
        sheetView = activity.getLayoutInflater().inflate(R.layout.openpannumber, null);
        purchaseEditField = (Edittext_ipay) sheetView.findViewById(R.id.purchasecreditedittext);
        TextInputLayout panLayout = (TextInputLayout) sheetView.findViewById(R.id.pannumber);
        TextView hintValue = (TextView) sheetView.findViewById(R.id.texthintvalue);
        hintValue.setVisibility(View.VISIBLE);
        androidx.fragment.app.ViewSteps.showPref(prefs, "hinttext", hintValue);
        panEditField = (Edittext_ipay) sheetView.findViewById(R.id.pannnumberedittext);
        noText = (TextView) sheetView.findViewById(R.id.notext);
        // The PAN field and the no-text line start hidden; PanAepsChoiceListener receives
        // panLayout so it can show the field.
        panLayout.setVisibility(View.GONE);
        noText.setVisibility(View.GONE);
        // The listed options are Yes then No.
        spinnerOptions = new ArrayList<>();
        spinnerOptions.add("Yes");
        spinnerOptions.add("No");
        purchaseEditField.setHint("Select");
        panEditField.setHint(PrefsStore.get("textvalue"));
        purchaseEditField.setFocusableInTouchMode(false);
        purchaseEditField.setFocusable(false);
        purchaseEditField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableLoader.getDrawable(DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
        // The field is not focusable, so a tap opens the choice through this listener instead of
        // the keyboard.
        purchaseEditField.setOnClickListener(new PanAepsChoiceListener(this, panLayout));
        Button updateButton = (Button) sheetView.findViewById(R.id.btn_update);
        Button laterButton = (Button) sheetView.findViewById(R.id.btn_later);
        TextView popupHintView = (TextView) sheetView.findViewById(R.id.popuphint);
        androidx.fragment.app.ViewSteps.showPref(prefs, "hinttext", popupHintView);
        pinSheet.setContentView(sheetView);
        // Unlike the other sheets, this one closes on outside touch or back.
        pinSheet.setCanceledOnTouchOutside(true);
        pinSheet.setCancelable(true);
        // The update button's listener receives this fragment, so it can reach updatePanAeps and
        // the field values.
        updateButton.setOnClickListener(new PanValidationClickListener(this));
        laterButton.setVisibility(View.GONE);
        laterButton.setOnClickListener(new DismissClickListener2(this));
        pinSheet.show();
    }

    /**
     * saveList and storeList both write the list as JSON under the given key in the default
     * preferences.
     */
    public final void saveList(String key, ArrayList list) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(list,
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit(), key);
    }

    public final void storeList(String key, ArrayList list) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(list,
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit(), key);
    }

    /**
     * Always stores under "listitem1notificationdata", the same key that getNotificationList
     * reads.
     */
    public final void saveNotificationList(String key, ArrayList list) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(list,
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit(), "listitem1notificationdata");
    }

    /**
     * Stores under "submenulist", which setupDashboard reads to build the submenu grid.
     */
    public final void saveSubmenuList(ArrayList list) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(list,
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit(), "submenulist");
    }

    /**
     * Resets the OTP sheet for a new attempt: clears the field, shows the waiting text and
     * dialogMessage, hides the error and resend button, shows the sheet when given, and starts a
     * new countdown.
     */
    public final void showOtpSheet(BottomSheetDialog sheet) {
        otpField.setText("");
        otpWaiting.setVisibility(View.VISIBLE);
        otpTextView.setText(dialogMessage);
        errorMessageText.setVisibility(View.GONE);
        // The old countdown is cancelled first so two timers never run on the same views.
        CountDownTimer timer = otpTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Resend stays hidden until the new countdown does something with it.
        resendOtpButton.setVisibility(View.GONE);
        otpWaiting.setVisibility(View.VISIBLE);
        // A null sheet is not shown, but the countdown still starts.
        if (sheet != null) {
            sheet.show();
        }
        // The timer receives this fragment so it can reach the OTP views.
        otpTimer = new OtpCountDownTimer7(this).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.appcompat.app.l0_2.a_2 delegateExecutor = androidx.appcompat.app.m_2.a;
        androidx.appcompat.widget.k2_2.c = true;
    }

    /**
     * Builds the view, looks up and wires every control, sets up the shared OTP sheet, shows
     * cached balances and colours, and starts loading the dashboard when online.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.collapsinglayout, group, false);
        androidx.appcompat.app.l0_2.a_2 delegateExecutor = androidx.appcompat.app.m_2.a;
        androidx.appcompat.widget.k2_2.c = true;
        appPrefs = new DashboardHelper(getActivity());
        jsonListA = new ArrayList<>();
        jsonListB = new ArrayList<>();
        filterListA = new ArrayList<>();
        filterListB = new ArrayList<>();
        FragmentActivity activity = getActivity();
        // A new image loader configuration replaces the static holder instance on each view
        // creation.
        ImageLoaderConfig.Builder configBuilder = new ImageLoaderConfig.Builder(activity);
        ImageLoaderConfig config = new ImageLoaderConfig(configBuilder);
        ImageLoaderHolder.instance = new ImageLoaderHolder(config);
        SimpleDraweeView.f = new DraweeListener(activity);
        new ArrayList<>();
        type = "";
        new ArrayList<>();
        // prefs is created here, so every method that reads it depends on onCreateView having run.
        prefs = new PrefsStore(getActivity());
        FloatingActionButton editFab = (FloatingActionButton) view.findViewById(R.id.fabEdit);
        new ArrayList<>();
        ((LinearLayout) view.findViewById(R.id.layoutFabSearch)).setVisibility(View.GONE);
        floatingSearchFab = (FloatingActionButton) view.findViewById(R.id.fabsearch);
        FloatingActionButton photoFab = (FloatingActionButton) view.findViewById(R.id.fabPhoto);
        // The search view is expanded and not iconified, then cleared of focus so it does not keep
        // focus when the screen opens.
        dashboardSearchView = (SearchView) view.findViewById(R.id.editTextSearch);
        filteredNotifications = new ArrayList<>();
        dashboardSearchView.setActivated(true);
        dashboardSearchView.setQueryHint("");
        dashboardSearchView.onActionViewExpanded();
        dashboardSearchView.setIconified(false);
        dashboardSearchView.clearFocus();
        // Shows the parent's toolbar and expands the menu search item; searchMenuItem comes from
        // onCreateOptionsMenu, so the menu must be created first.
        floatingSearchFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ParentActivity.toolbarLayout.setVisibility(View.VISIBLE);
                searchMenuItem.setVisible(true);
                searchMenuItem.expandActionView();
            }
        });
        // Filters the menu list on each keystroke; the filtered list holds at most one entry.
        dashboardSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String query) {
                Log.d("on1", "on");
                // A non-empty query searches; an empty one restores the full list.
                int length = query.toString().length();
                if (length > 0) {
                    int found = 0;
                    // found stops the search from checking later entries, but the matching entry's
                    // own submenus are still checked, and each match rebuilds the same one-item
                    // adapter.
                    for (int i = 0; i < notificationItems.size(); i++) {
                        if (found == 0) {
                            for (int j = 0; j < notificationItems.get(i).subMenus.size(); j++) {
                                if (notificationItems.get(i).subMenus.get(j).getStrSubMenu().toLowerCase().contains(query.toLowerCase())) {
                                    // For example, the query "pay" matching a submenu of entry 2
                                    // shows only entry 2; when nothing matches, the current
                                    // adapter stays.
                                    filteredNotifications = new ArrayList<>();
                                    Log.d("success11", "inpos" + i + notificationItems.get(i).subMenus.toString());
                                    filteredNotifications.add(notificationItems.get(i));
                                    notificationAdapter = new MenuAdapter(getActivity(), new MenuClickHandler(), filteredNotifications);
                                    recyclerView.setAdapter(notificationAdapter);
                                    notificationAdapter.notifyDataSetChanged();
                                    found = 1;
                                }
                            }
                        }
                    }
                } else {
                    // Clearing the query restores the whole list only when it is not empty.
                    if (notificationItems != null && notificationItems.size() > 0) {
                        notificationAdapter = new MenuAdapter(getActivity(), new MenuClickHandler(), notificationItems);
                        recyclerView.setAdapter(notificationAdapter);
                        notificationAdapter.notifyDataSetChanged();
                    }
                }
                // Returning false leaves the SearchView to do its default handling of the query.
                return false;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                Log.d("on2", "on");
                return false;
            }
        });
        whatsappLayout = (LinearLayout) view.findViewById(R.id.layoutwhatsapp);
        callbackLayout = (LinearLayout) view.findViewById(R.id.layoutcallback);
        whatsappChannelLayout = (LinearLayout) view.findViewById(R.id.whatsappchannel);
        floatingFab = (FloatingActionButton) view.findViewById(R.id.fab);
        // Opens the URI stored under "wa_channel"; if no app can handle it, the error is only
        // printed.
        whatsappChannelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(PrefsStore.get("wa_channel")));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Passes the stored contact number and message to DashboardHelper.openWhatsapp.
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String phone = PrefsStore.get("CC_Whatsapp");
                String message = PrefsStore.get("CC_Whatsapp_messgae");
                DashboardHelper.openWhatsapp(phone, message);
            }
        });
        // Builds a full-screen popup with one button for each stored "callback" entry, plus a
        // cancel button.
        callbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppBarLayout barLayout = DashboardFragment.appBarLayout;
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupcopybene, null);
                addUserLayout = (LinearLayout) popupView.findViewById(R.id.ll_add_user);
                ((TextView) popupView.findViewById(R.id.titlebeneficiary)).setText("Get CallBack From ?");
                // The "callback" list is parsed again from prefs at each use; a missing key adds
                // no buttons.
                if (getMapList("callback") != null && getMapList("callback").size() > 0) {
                    for (int i = 0; i < getMapList("callback").size(); i++) {
                        String listName = getMapList("callback").get(i).get("list_name");
                        // layoutInflater is assigned further down in onCreateView, before any
                        // click can arrive.
                        View itemView = layoutInflater.inflate(R.layout.addcopybene, addUserLayout, false);
                        Button_ipay optionButton = (Button_ipay) itemView.findViewById(R.id.upload_kyc);
                        optionButton.setText(listName);
                        // Each button's listener gets its index i, so a tap maps back to the same
                        // callback entry.
                        optionButton.setOnClickListener(new CallbackItemClickListener(DashboardFragment.this, i));
                        addUserLayout.addView(itemView);
                    }
                }
                ((Button_ipay) popupView.findViewById(R.id.btn_cancel)).setOnClickListener(new DialogDismissListener4(DashboardFragment.this));
                // Full screen (-1 is MATCH_PARENT) and focusable; touches outside close it.
                popupWindow = new PopupWindow(popupView, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
        });
        // layoutInflater is kept so the click handlers above can inflate item rows.
        layoutInflater = getLayoutInflater();
        getLayoutInflater();
        // The OTP sheet is built once here and hidden; it cannot be cancelled, so it closes only
        // through code.
        otpSheet = new BottomSheetDialog(getActivity());
        otpView = getActivity().getLayoutInflater().inflate(R.layout.pinotpprocess, null);
        otpSheet.setContentView(otpView);
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.setCancelable(false);
        // Hidden until showOtpSheet shows it.
        otpSheet.hide();
        new Date();
        enterPinField = (Edittext_ipay) otpView.findViewById(R.id.enterpin);
        confirmPinField = (Edittext_ipay) otpView.findViewById(R.id.confirmpin);
        Button confirmView = (Button) otpView.findViewById(R.id.btn_confirm);
        confirmButton = (Button) otpView.findViewById(R.id.btn_confirm);
        resendOtpButton = (Button) otpView.findViewById(R.id.resend_otp);
        Button resendView = (Button) otpView.findViewById(R.id.resend_otp);
        otpField = (EditText) otpView.findViewById(R.id.otp_field);
        otpWaiting = (TextView) otpView.findViewById(R.id.otp_waiting);
        emailOtpField = (EditText) otpView.findViewById(R.id.emailotp);
        otpTextView = (TextView) otpView.findViewById(R.id.otp_text);
        errorMessageText = (TextView) otpView.findViewById(R.id.error_msg);
        // Asks the server to send the OTP again; ResultCallback handles the response.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showProgress();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "Registeration_Mobile_Resend_OTP");
                hashMap.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", hashMap, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
                String deviceId = DashboardHelper.pendingMessage;
                hashMap.put("deviceid", deviceId == null ? "" : deviceId);
                hashMap.put("appversion", "2.8.9");
                hashMap.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", hashMap, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", hashMap, "latitude");
                // The last helper call adds longitude and returns the service that sends the map.
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude", ApiService.class)
                        .getResponse(hashMap).enqueue(new ResultCallback(DashboardFragment.this));
            }
        });
        // Toggles the three contact shortcuts; INVISIBLE keeps their space in the layout, so
        // nothing moves.
        floatingFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (contactOptionsVisible) {
                    whatsappLayout.setVisibility(View.INVISIBLE);
                    whatsappChannelLayout.setVisibility(View.INVISIBLE);
                    callbackLayout.setVisibility(View.INVISIBLE);
                    contactOptionsVisible = false;
                } else {
                    whatsappLayout.setVisibility(View.VISIBLE);
                    callbackLayout.setVisibility(View.VISIBLE);
                    whatsappChannelLayout.setVisibility(View.VISIBLE);
                    contactOptionsVisible = true;
                }
            }
        });
        // Checks the OTP, PIN and confirm PIN in that order and shows a toast for the first one
        // that fails; only when all pass and the PINs match does it send Forget_PIN_OTP.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String empty = "";
                FragmentActivity context;
                String toastText;
                // The first empty field wins: an empty OTP shows "Enter OTP" even when the PINs
                // are empty too.
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(otpField, "")) {
                    context = getActivity();
                    toastText = "Enter OTP";
                } else if (FieldText.textEquals(enterPinField, "")) {
                    context = getActivity();
                    toastText = "Enter PIN";
                } else if (FieldText.textEquals(confirmPinField, "")) {
                    context = getActivity();
                    toastText = "Re Enter PIN";
                } else {
                    // For example, 1234 and 1234 send the request, while 1234 and 1243 show the
                    // mismatch toast.
                    if (enterPinField.getText().toString().equals(confirmPinField.getText().toString())) {
                        showProgress();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "Forget_PIN_OTP");
                        hashMap.put("admin_id", "10001");
                        // The OTP, PIN and confirm PIN are sent as they were typed.
                        androidx.appcompat.widget.TextSteps.putFieldText(otpField, hashMap, "otp");
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(enterPinField, hashMap, "pin");
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(confirmPinField, hashMap, "confirm_pin");
                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", hashMap, "userid");
                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
                        String deviceId = DashboardHelper.pendingMessage;
                        hashMap.put("deviceid", deviceId != null ? deviceId : empty);
                        hashMap.put("appversion", "2.8.9");
                        hashMap.put("appversioncode", DashboardHelper.requestCode);
                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", hashMap, "networktype");
                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", hashMap, "latitude");
                        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", hashMap, "longitude",
                                ApiService.class).getResponse(hashMap).enqueue(new OtpResponseCallback(DashboardFragment.this));
                        // return skips the toast below once the request has been sent.
                        return;
                    }
                    context = getActivity();
                    toastText = "Confirm Pin is not equal to Entered Pin";
                }
                // One toast call serves every check that failed, using the context and text chosen
                // above.
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
            }
        });
        // Starts hidden, which matches contactOptionsVisible being false.
        whatsappLayout.setVisibility(View.INVISIBLE);
        whatsappChannelLayout.setVisibility(View.INVISIBLE);
        callbackLayout.setVisibility(View.INVISIBLE);
        contactOptionsVisible = false;
        sendAddLayout = (LinearLayout) view.findViewById(R.id.addsendlayout);
        gstNameText = (TextView) view.findViewById(R.id.gstname);
        gstLayout = (RelativeLayout) view.findViewById(R.id.gstlayout);
        showGstLayout = (RelativeLayout) view.findViewById(R.id.showgstlayout);
        gstValueText = (TextView) view.findViewById(R.id.showgstvaluelayout);
        inviteCodeText = (TextView) view.findViewById(R.id.invitecodetext);
        totalText = (TextView) view.findViewById(R.id.txt_total);
        pointBalanceCard = (CardView) view.findViewById(R.id.pointbalance_card);
        pointsRefreshBar = (ProgressBar) view.findViewById(R.id.points_balance_refresh);
        bannerPager = (ViewPager) view.findViewById(R.id.viewPager);
        creditLimitPage = (TextView) view.findViewById(R.id.creditlimitpage);
        gstNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableLoader.getDrawable(getContext(), R.drawable.ic_edit), null);
        inviteCodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableLoader.getDrawable(getContext(), R.drawable.ic_share), null);
        // The invite code text comes from the "ref_code" pref.
        androidx.fragment.app.ViewSteps.showPref(prefs, "ref_code", inviteCodeText);
        PrefsStore.get("userid");
        PrefsStore.get("token");
        // The support fragment manager is what replaceFragment uses for its transactions.
        fragmentManager = getActivity().getSupportFragmentManager();
        // Marks the login as checked; the logout and session dialogs set this back to "".
        prefs.put("logincheck", "loginvalue");
        ipRefreshBar = (ProgressBar) view.findViewById(R.id.ip_refresh);
        cardRefreshBar = (ProgressBar) view.findViewById(R.id.card_refresh);
        pointsBalanceText = (TextView) view.findViewById(R.id.points_balance);
        creditProgressBar = (ProgressBar) view.findViewById(R.id.creditprogressbar);
        scrollText = (TextView) view.findViewById(R.id.scrollingText);
        addImage = (ImageView) view.findViewById(R.id.img_add);
        updateText = (TextView) view.findViewById(R.id.update);
        scrollingCard = (CardView) view.findViewById(R.id.scrollingCard);
        scrollingContainer = (RelativeLayout) view.findViewById(R.id.scrollingLayout);
        slidingLayout = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layoutFirstScreen);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.main_appbar);
        versionLayout = (RelativeLayout) view.findViewById(R.id.versionrelativelayout);
        versionTitleText = (FontTextView) view.findViewById(R.id.versiontitile);
        limitLayout = (RelativeLayout) view.findViewById(R.id.limitlayout);
        headerLayout = (LinearLayout) view.findViewById(R.id.linearlayout_title);
        logoImageView = (ImageView) view.findViewById(R.id.logo_image_view);
        RelativeLayout mainParent = (RelativeLayout) view.findViewById(R.id.mainparent);
        availableLimitText = (TextView) view.findViewById(R.id.showcreavailimit);
        limitCard = (CardView) view.findViewById(R.id.limitlayoutcardview);
        ImageView secondLogo = (ImageView) view.findViewById(R.id.logo_image_view1);
        homeLayout = (RelativeLayout) view.findViewById(R.id.rl_fr_home);
        upImageView = (ImageView) view.findViewById(R.id.img_up);
        refreshImage = (ImageView) view.findViewById(R.id.img_refresh);
        versionNameText = (TextView) view.findViewById(R.id.versionname);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.main_collapsing);
        androidx.fragment.app.ViewSteps.showPref(prefs, "GSTIN", gstValueText);
        // Calls DashboardHelper.resetState and then opens the credit-limit screen.
        creditLimitPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DashboardHelper.resetState();
                Intent intent = new Intent(getActivity(), StockNorms.class);
                intent.putExtra("click_action", "sss");
                getActivity().startActivity(intent);
            }
        });
        // The update label is hidden when the stored appversion equals the version sent with
        // requests, and shown otherwise.
        if (PrefsText.matches(prefs, "appversion", "2.8.9")) {
            updateText.setVisibility(View.GONE);
        } else {
            updateText.setVisibility(View.VISIBLE);
        }
        // Opens the store listing through the market scheme, and falls back to the web page when
        // no activity handles it.
        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.wallet")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallet")));
                }
            }
        });
        totalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(getActivity(), TopupBalanceActiivity.class));
            }
        });
        // Index 0 to 2 of colorValues matches the same index of colorNames.
        colorValues = new ArrayList<>();
        colorValues.add(Integer.valueOf(Color.RED));
        colorValues.add(Integer.valueOf(Color.GREEN));
        colorValues.add(Integer.valueOf(Color.BLUE));
        colorNames = new ArrayList<>();
        colorNames.add("RED");
        colorNames.add("GREEN");
        colorNames.add("BLUE");
        tabIndicator = (TabLayout) view.findViewById(R.id.indicator);
        // A touch on the share icon starts the referral share once storage or media permission is
        // in place; other touches return false and are handled normally.
        inviteCodeText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN is checked, so the share starts when the finger goes down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float rawX = event.getRawX();
                    // Touch on the share icon at the right end of the invite code
                    if (rawX >= inviteCodeText.getRight() - inviteCodeText.getCompoundDrawables()[2].getBounds().width()) {
                        // Below API 23 there is no runtime permission check, so the share starts
                        // directly.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 23) {
                            // API 33 and up check the three media permissions; lower levels check
                            // storage read and write.
                            if (sdkInt >= 33) {
                                int audio = PermissionHelper.check(getActivity(), "android.permission.READ_MEDIA_AUDIO");
                                int images = PermissionHelper.check(getActivity(), "android.permission.READ_MEDIA_IMAGES");
                                int video = PermissionHelper.check(getActivity(), "android.permission.READ_MEDIA_VIDEO");
                                // Unless every check returns 0, it requests them with code 200 and
                                // consumes the touch; onRequestPermissionsResult then starts the
                                // share once the first one is granted.
                                if (!(audio == 0 && images == 0 && video == 0)) {
                                    requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES",
                                            "android.permission.READ_MEDIA_VIDEO",
                                            "android.permission.READ_MEDIA_AUDIO"}, 200);
                                    return true;
                                }
                            } else {
                                int write = PermissionHelper.check(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                                int read = PermissionHelper.check(getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
                                if (!(write == 0 && read == 0)) {
                                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                                    return true;
                                }
                            }
                        }
                        // Permissions are already in place, so the share starts now.
                        generatePromoCode();
                        return true;
                    }
                }
                // false lets other touches reach the view's normal handling.
                return false;
            }
        });
        // Opens a GST entry sheet; the update listener receives this fragment to read
        // gstEditField, and the later button gets its own dismiss listener.
        gstNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity context = getActivity();
                statusSheet = new BottomSheetDialog(context);
                sheetView = context.getLayoutInflater().inflate(R.layout.opengstupdate, null);
                gstEditField = (Edittext_ipay) sheetView.findViewById(R.id.gstinnumber);
                Button updateButton = (Button) sheetView.findViewById(R.id.btn_update);
                Button laterButton = (Button) sheetView.findViewById(R.id.btn_later);
                statusSheet.setContentView(sheetView);
                statusSheet.setCanceledOnTouchOutside(false);
                statusSheet.setCancelable(false);
                updateButton.setOnClickListener(new GstUpdateClickListener(DashboardFragment.this));
                laterButton.setOnClickListener(new OwnerDismissClickListener(DashboardFragment.this));
                statusSheet.show();
            }
        });
        RelativeLayout businessLoan = (RelativeLayout) view.findViewById(R.id.business_loan);
        walletBalanceLayout = (RelativeLayout) view.findViewById(R.id.starecwalletbalance);
        businessLoanLayout = (RelativeLayout) view.findViewById(R.id.businessLoanRl);
        outstandingLayout = (RelativeLayout) view.findViewById(R.id.outstandingbalance);
        loanBalanceText = (TextView) view.findViewById(R.id.loan_balance);
        walletTextView = (FontTextView) view.findViewById(R.id.txt_wallet);
        walletBallText = (FontTextView) view.findViewById(R.id.txt_wallet_ball);
        walletBalText = (FontTextView) view.findViewById(R.id.txt_wallet_bal);
        walletBal1Text = (FontTextView) view.findViewById(R.id.txt_wallet_bal1);
        totalBalanceText = (TextView) view.findViewById(R.id.total_balance);
        cardBalanceText = (TextView) view.findViewById(R.id.card_balance);
        limitOption = (FontTextView) view.findViewById(R.id.limitoption);
        // The GST text view shows the stored "GSTIN" value.
        androidx.fragment.app.ViewSteps.showPref(prefs, "GSTIN", gstNameText);
        // An empty GSTIN shows the entry layout; a stored one shows the value layout instead.
        if (PrefsText.matches(prefs, "GSTIN", "")) {
            gstLayout.setVisibility(View.VISIBLE);
            showGstLayout.setVisibility(View.GONE);
        } else {
            gstLayout.setVisibility(View.GONE);
            showGstLayout.setVisibility(View.VISIBLE);
        }
        // These static colours are used below and by applyToolbarColor.
        try {
            bgColor = PrefsStore.get("color");
            fontColor = PrefsStore.get("fontcolor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The location pref is set only when it is empty, so a stored value is never overwritten.
        if (PrefsText.matches(prefs, "location", "")) {
            prefs.put("location", "location");
        }
        shortcutButtonA = (Button_ipay) view.findViewById(R.id.add);
        shortcutButtonB = (Button_ipay) view.findViewById(R.id.send);
        totalBalanceText = (TextView) view.findViewById(R.id.total_balance);
        cardBalanceText = (TextView) view.findViewById(R.id.card_balance);
        // Cached balances show at once; fetchBalance replaces them when it succeeds.
        balanceBuilder = new StringBuilder();
        balanceBuilder.append("\u20b9");
        balanceBuilder.append(PrefsStore.get("balance"));
        outstandingBuilder = new StringBuilder();
        outstandingBuilder.append("\u20b9");
        // The outstanding value is added after the rupee sign from the "outstanding" pref.
        ParamMaps.appendValue(prefs, "outstanding", outstandingBuilder);
        totalBalanceText.setText(balanceBuilder);
        cardBalanceText.setText(outstandingBuilder);
        ViewText.showValue(prefs, "name", walletBal1Text);
        // The user line is built from the userid, rolename and user_type prefs with the separators
        // shown.
        StringBuilder userLine = new StringBuilder();
        PrefsText.appendWithSuffix(prefs, "userid", userLine, " - ");
        PrefsText.appendWithSuffix(prefs, "rolename", userLine, " - ( ");
        loanBalanceText.setText(userLine.append(PrefsStore.get("user_type")).append(" )").toString());
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        versionNameText.setText("2.8.9");
        // While "dashboardcall" is empty, the scrolling text is fetched from the server; otherwise
        // it is styled from the cached prefs.
        if (PrefsText.matches(prefs, "dashboardcall", "")) {
            dialogMessage = "";
            // The helper starts the map with the scrolling_notification type;
            // DashboardTextCallback handles the answer.
            HashMap<String, String> hashMap = androidx.recyclerview.widget.RequestSteps.mapOf("type", "scrolling_notification");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
            String deviceId = DashboardHelper.pendingMessage;
            if (deviceId != null) {
                hashMap.put("deviceid", deviceId);
            } else {
                hashMap.put("deviceid", "");
            }
            hashMap.put("eDevice", "ANDROID");
            hashMap.put("appversion", "2.8.9");
            hashMap.put("appversioncode", DashboardHelper.requestCode);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", hashMap, "roleid", "page", "Dashboard");
            hashMap.put("pageTitle", "Dashboard");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
            androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class)
                    .getResponse(hashMap).enqueue(new DashboardTextCallback(this));
        } else {
            // A bad colour or font size throws, and the catch skips the remaining lines, including
            // hiding the scrolling card.
            try {
                scrollText.setText(PrefsStore.get("text"));
                scrollText.setTextColor(Color.parseColor(PrefsStore.get("Fontcolor")));
                scrollText.setTextSize(Float.parseFloat(PrefsStore.get("FontSize")));
                scrollingContainer.setBackgroundColor(Color.parseColor(PrefsStore.get("Color")));
                // The same 45-character rule as in setupDashboard decides between marquee and
                // static text.
                if (scrollText.length() >= 45) {
                    scrollText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    scrollText.setSelected(true);
                    scrollText.setSingleLine(true);
                    scrollText.setMarqueeRepeatLimit(-1);
                } else {
                    scrollText.setHorizontallyScrolling(false);
                    scrollText.setSelected(false);
                    scrollText.setSingleLine(true);
                    scrollText.setMarqueeRepeatLimit(0);
                }
                // In the cached path the scrolling card ends up hidden.
                scrollingCard.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clears the dashboard popup image and video prefs before opening the notifications
        // screen.
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                prefs.put("dashpopupimage", "");
                prefs.put("dashpopupvideo", "");
                startActivity(new Intent(getActivity(), NotificationActivity.class)
                        .putExtra("message", "message"));
            }
        });
        // Tapping refresh reloads the balances.
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                fetchBalance();
            }
        });
        // Taps on the home layout go to HomeClickListener.
        homeLayout.setOnClickListener(new HomeClickListener());
        mainToolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
        nestedScroll = (NestedScrollView) view.findViewById(R.id.nested_scroll);
        SlidingUpPanelLayout panelLayout = slidingLayout;
        PanelStateListener panelStateListener = new PanelStateListener();
        panelLayout.C.add(panelStateListener);
        // Each offset change reapplies the toolbar colour through onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        slidingLayout.setScrollableViewHelper(new NestedScrollChecker());
        headerLayout.setOnClickListener(new PanelExpandClickListener());
        slidingLayout.setFadeOnClickListener(new PanelDragClickListener());
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setNestedScrollingEnabled(false);
        // Offline at start shows the retry snackbar instead of loading.
        try {
            if (isNetworkAvailable()) {
                loadDashboard();
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An invalid colour throws, and the empty catch skips every colour call after it.
        try {
            fontColor = PrefsStore.get("fontcolor");
            // Background colours apply only when a colour is stored.
            if (bgColor.length() > 0) {
                String background = bgColor;
                if (background != null) {
                    appBarLayout.setBackgroundColor(Color.parseColor(background));
                    walletBalanceLayout.setBackgroundColor(Color.parseColor(bgColor));
                    outstandingLayout.setBackgroundColor(Color.parseColor(bgColor));
                    versionLayout.setBackgroundColor(Color.parseColor(bgColor));
                    businessLoanLayout.setBackgroundColor(Color.parseColor(bgColor));
                    limitLayout.setBackgroundColor(Color.parseColor(bgColor));
                }
            }
            // The match is exact and case-sensitive, so "#FFFFFF" does not count as white.
            if (fontColor.length() > 0) {
                String textColor = fontColor;
                if (textColor != null) {
                    loanBalanceText.setTextColor(Color.parseColor(textColor));
                    walletTextView.setTextColor(Color.parseColor(fontColor));
                    walletBallText.setTextColor(Color.parseColor(fontColor));
                    limitOption.setTextColor(Color.parseColor(fontColor));
                    availableLimitText.setTextColor(Color.parseColor(fontColor));
                    versionTitleText.setTextColor(Color.parseColor(fontColor));
                    versionNameText.setTextColor(Color.parseColor(fontColor));
                    walletBalText.setTextColor(Color.parseColor(fontColor));
                    totalBalanceText.setTextColor(Color.parseColor(fontColor));
                    cardBalanceText.setTextColor(Color.parseColor(fontColor));
                    walletBal1Text.setTextColor(Color.parseColor(fontColor));
                    // White text is replaced by the app colour on these views
                    walletTextView.setTextColor(Color.parseColor(fontColor.equals("#ffffff") ? PrefsStore.get("app_color") : fontColor));
                    shortcutButtonA.setTextColor(Color.parseColor(fontColor.equals("#ffffff") ? PrefsStore.get("app_color") : fontColor));
                    shortcutButtonB.setTextColor(Color.parseColor(fontColor.equals("#ffffff") ? PrefsStore.get("app_color") : fontColor));
                }
            }
        } catch (Exception e) {
        }
        // notificationItemList is the list that getNotificationItemList returns.
        notificationItemList = new ArrayList<>();
        // Each shortcut and the scrolling card get a listener with index 0 that also receives this
        // fragment.
        shortcutButtonA.setOnClickListener(new MultiActionClickListener(this, 0));
        scrollingCard.setOnClickListener(new DashboardDialogListener(this, 0));
        shortcutButtonB.setOnClickListener(new ActionClickListener(this, 0));
        // Scrolls to the top and expands the app bar again.
        upImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                nestedScroll.scrollTo(0, 0);
                DashboardFragment.appBarLayout.setExpanded(true);
            }
        });
        return view;
    }

    /**
     * Handles the answer to the request made with code 200 from the invite-code touch.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, and an empty result, are ignored.
        if (requestCode == 200 && grantResults.length > 0) {
            // Only the first result decides; 0 is PERMISSION_GRANTED, and the second result is
            // read but does not change the outcome.
            boolean granted = grantResults[0] == 0;
            int secondResult = grantResults[1];
            // When the first permission is granted, the share starts right away.
            if (granted) {
                generatePromoCode();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Dialog sheet = statusSheet;
                    if (sheet != null) {
                        sheet.show();
                    }
                    return;
                }
                if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    Dialog sheet = statusSheet;
                    if (sheet != null) {
                        sheet.show();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppController.getInstance();
        // The receiver's listener is one static field, so only the most recently resumed fragment
        // gets connectivity changes; onPause clears it again.
        ConnectivityReceiver.connectivityListener = this;
    }

    /**
     * Loads the profile, saves its fields into prefs, fills SessionStore with the personal
     * settings, and opens MyAccounts when the response is a non-empty array.
     */
    public final void fetchProfile() {
        // The helper builds the map from the two key and value pairs.
        HashMap<String, String> hashMap = ParamMaps.mapOf("type", "myprofile", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", hashMap, "userid");
        String deviceId = DashboardHelper.pendingMessage;
        hashMap.put("deviceid", deviceId == null ? "" : deviceId);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "parent", hashMap, "parent");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
        hashMap.put("token", PrefsStore.get("token"));
        hashMap.put("eDevice", "ANDROID");
        // The response arrives through ApiCallback, which exposes a body field instead of body().
        RestClient.createRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new ApiCallback<Object>() {
            @Override
            public final void onResponse(ApiResponse2<Object> response) {
                try {
                    // If turning the body into text fails, the method stops here.
                    responseBodyText = RestClient.getGson().toJson(response.body);
                    DialogManager.getInstance().hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // An object body (not an array) is checked for Action "0" or "5"; other
                    // Actions go on, but the array parse below then throws and nothing opens.
                    if (parseJsonArray(responseBodyText) == null) {
                        JsonObjectWrapper actionObject = new JsonObjectWrapper(responseBodyText);
                        if (actionObject.has("Action")) {
                            String action = actionObject.getString("Action");
                            if (action.equals("0")) {
                                dialogMessage = actionObject.getString("message");
                                showErrorDialog();
                                return;
                            }
                            if (action.equals("5")) {
                                dialogMessage = actionObject.getString("message");
                                new DashboardHelper(getActivity());
                                DashboardHelper.showSessionExpired(dialogMessage);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each stage has its own catch, so a missing key in one stage does not stop the
                // next.
                try {
                    JsonArrayWrapper profileArray = null;
                    try {
                        try {
                            // Every user in every entry writes the same keys, so the last one
                            // parsed wins.
                            profileArray = new JsonArrayWrapper(responseBodyText);
                            if (profileArray.length() > 0) {
                                for (int i = 0; i < profileArray.length(); i++) {
                                    JsonObjectWrapper profileObject = profileArray.getJSONObject(i);
                                    JsonArrayWrapper userData = profileObject.getJSONArray("user_data");
                                    // A missing key throws and ends this loop; the keys saved
                                    // before it remain.
                                    prefs.put("ekyc_status", profileObject.getString("ekyc_status"));
                                    for (int j = 0; j < userData.length(); j++) {
                                        JsonObjectWrapper user = userData.getJSONObject(j);
                                        prefs.put("kycstatus", user.getString("kyc_status"));
                                        prefs.put("alter_mobile", user.getString("alter_mobile"));
                                        prefs.put("logo", user.getString("logo"));
                                        prefs.put("pkg_status", user.getString("pkg_status"));
                                        prefs.put("dob", user.getString("dob"));
                                        prefs.put("email", user.getString("email"));
                                        prefs.put("address", user.getString("address"));
                                        prefs.put("city", user.getString("city"));
                                        prefs.put("state", user.getString("state"));
                                        prefs.put("gps_location", user.getString("gps_location"));
                                        prefs.put("shop_name", user.getString("shop_name"));
                                        prefs.put("GSTIN", user.getString("GSTIN"));
                                        prefs.put("pan_upload", user.getString("pan_upload"));
                                        prefs.put("pan_number", user.getString("pan_number"));
                                        prefs.put("aadhaar_number", user.getString("aadhaar_number"));
                                        prefs.put("aadhaar_upload", user.getString("aadhaar_upload"));
                                        prefs.put("otherdoc_upload", user.getString("otherdoc_upload"));
                                        prefs.put("business_address", user.getString("business_address"));
                                        prefs.put("business_city", user.getString("business_city"));
                                        prefs.put("business_state", user.getString("business_state"));
                                        prefs.put("business_pincode", user.getString("business_pincode"));
                                        prefs.put("pan_status", user.getString("pan_status"));
                                        prefs.put("aadhaar_status", user.getString("aadhaar_status"));
                                        prefs.put("otherdoc_status", user.getString("otherdoc_status"));
                                        prefs.put("pincode", user.getString("pincode"));
                                        prefs.put("gender", user.getString("gender"));
                                        prefs.put("dob", user.getString("dob"));
                                        prefs.put("state", user.getString("state"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // user_details are read from profileArray, which the stage above filled
                        // from the same text.
                        JsonArrayWrapper detailsArray = new JsonArrayWrapper(responseBodyText);
                        if (detailsArray.length() > 0) {
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JsonArrayWrapper userDetails = profileArray.getJSONObject(i).getJSONArray("user_details");
                                for (int j = 0; j < userDetails.length(); j++) {
                                    JsonObjectWrapper details = userDetails.getJSONObject(j);
                                    prefs.put("admin_id", details.getString("admin_id"));
                                    prefs.put("name", details.getString("name"));
                                    prefs.put("mobile", details.getString("mobile"));
                                    prefs.put("zone", details.getString("zone"));
                                    prefs.put("two_factor", details.getString("two_factor"));
                                    prefs.put("multi_session", details.getString("multi_session"));
                                    prefs.put("pg_limit", details.getString("pg_limit"));
                                    prefs.put("whatsapp", details.getString("whatsapp"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any entry without personal_settings sets the flag to "false"; the last entry
                    // decides the final value.
                    JsonArrayWrapper settingsArray = new JsonArrayWrapper(responseBodyText);
                    if (settingsArray.length() > 0) {
                        for (int i = 0; i < settingsArray.length(); i++) {
                            JsonObjectWrapper settingsObject = settingsArray.getJSONObject(i);
                            if (settingsObject.has("personal_settings")) {
                                JsonObjectWrapper personalSettings = settingsObject.getJSONObject("personal_settings");
                                SessionStore.getInstance().personalSettings = personalSettings;
                                SessionStore.getInstance().personalSettingsEnabled = "true";
                            } else {
                                SessionStore.getInstance().personalSettingsEnabled = "false";
                            }
                        }
                        // MyAccounts opens only for a non-empty array, after all saving is done.
                        startActivity(new Intent(getActivity(), MyAccounts.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the progress is hidden and the generic error dialog is shown.
            @Override
            public final void onFailure(Throwable t) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Loads the AEPS bank list, saves it, then calls fetchAepsTypes; this is the first step of the
     * AEPS chain.
     */
    public final void fetchAepsBanks() {
        // Both the session copy and the stored copy are cleared first, so a failed load leaves no
        // old list behind.
        SessionStore.getInstance().bankList = null;
        // Passing null stores null under "aepsbankarray".
        saveList("aepsbankarray", null);
        DialogManager.getInstance().showProgress(getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "bank_details_aeps");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", hashMap, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", hashMap, "roleid");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "networktype", hashMap, "networktype", ApiService.class)
                .getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    bankList = new ArrayList<>();
                    responseBodyText = "";
                    // The body text is kept in the field and in a local copy for parsing.
                    String body = responseBodyText = RestClient.getGson().toJson(response.body());
                    JsonArrayWrapper jsonArray = null;
                    try {
                        // A missing data array leaves jsonArray null; the loop then throws, and
                        // the outer catch shows the error dialog.
                        jsonArray = new JsonObjectWrapper(body).getJSONArray("data");
                    } catch (JSONException e) {
                    }
                    try {
                        // Each entry is read again from the array for every field; ifsc_alias
                        // fills both ifscAlias and aliasName.
                        for (int loop = 0; loop < jsonArray.length(); loop++) {
                            BankItem bankItem = new BankItem();
                            bankItem.id = jsonArray.getJSONObject(loop).getString("id");
                            bankItem.ifscAlias = jsonArray.getJSONObject(loop).getString("ifsc_alias");
                            bankItem.bank = jsonArray.getJSONObject(loop).getString("bank");
                            bankItem.ifscCode = jsonArray.getJSONObject(loop).getString("ifsc_code");
                            bankItem.aeps = jsonArray.getJSONObject(loop).getString("aeps");
                            bankItem.imps = jsonArray.getJSONObject(loop).getString("imps");
                            bankItem.aliasName = jsonArray.getJSONObject(loop).getString("ifsc_alias");
                            bankItem.shortName = jsonArray.getJSONObject(loop).getString("short_name");
                            bankItem.bankIin = jsonArray.getJSONObject(loop).getString("bank_iin");
                            bankList.add(bankItem);
                        }
                        // The progress is hidden, the list is saved, and fetchAepsTypes then shows
                        // its own progress.
                        DialogManager.getInstance().hideProgress();
                        saveAepsBankList(bankList);
                        // This runs only after the banks are saved, so the AEPS screen has the
                        // bank list when it opens.
                        fetchAepsTypes();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        DialogManager.getInstance().hideProgress();
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.getInstance().hideProgress();
                    showErrorDialog();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showErrorDialog();
            }
        });
    }

    /**
     * Sets the starting state: isActive true, no image path, page 0, and contact shortcuts hidden.
     */
    public DashboardFragment() {
        isActive = true;
        new ArrayList<>();
        imagePath = null;
        currentPage = 0;
        contactOptionsVisible = false;
    }

    /**
     * Static accessor used by the listeners that receive this fragment.
     */
    public static ArrayList getNotificationItemList(DashboardFragment fragment) {
        return fragment.notificationItemList;
    }

    /**
     * Static, so it reads the static toolbar views set by the most recent onCreateView; before
     * that they are null, and the catch prints the error.
     */
    public static void applyToolbarColor() {
        try {
            String color = bgColor;
            // An empty or null colour leaves the toolbar colours as they are.
            if (color != null && color.length() > 0) {
                mainToolbar.setBackgroundColor(Color.parseColor(bgColor));
                appBarLayout.setBackgroundColor(Color.parseColor(bgColor));
                collapsingToolbar.setBackgroundColor(Color.parseColor(bgColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every app bar offset change and simply reapplies the toolbar colour.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        boolean active = isActive;
        applyToolbarColor();
    }

    /**
     * Parses a stored JSON list under the given key; Gson returns null when the key is missing.
     */
    public final ArrayList<JsonObjectWrapper> getJsonList(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return new Gson().fromJson(preferences.getString(key, null), new ItemListTypeToken().getType());
    }

    /**
     * Always reads "listitem1notificationdata", which is where saveNotificationList writes.
     */
    public final ArrayList<NotificationItem> getNotificationList(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return new Gson().fromJson(preferences.getString("listitem1notificationdata", null), new ModelListTypeToken().getType());
    }

    /**
     * Returns null for a missing key, which is why callers check for null before size.
     */
    public final ArrayList<HashMap<String, String>> getMapList(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return new Gson().fromJson(preferences.getString(key, null), new HashMapListTypeToken().getType());
    }

    /**
     * Returns null when the text is not a JSON array; fetchProfile uses this to tell array bodies
     * from object bodies.
     */
    public final JsonArrayWrapper parseJsonArray(String json) {
        try {
            return new JsonArrayWrapper(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns the "data" object, or null when the text cannot be parsed or has no such object.
     */
    public final JsonObjectWrapper getDataObject(String json) {
        try {
            JsonObjectWrapper data = new JsonObjectWrapper(json).getJSONObject("data");
            if (!data.equals("null") && !data.equals("")) {
                return data;
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * True only when an active network exists and is connected; any exception counts as offline.
     */
    public final boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the rating sheet from the response object; it uses the button1_name and button2_name
     * keys for the labels and has no status icon, unlike the KYC status sheet.
     */
    public final void showRatingSheet(FragmentActivity activity, JsonObjectWrapper object) {
        try {
            ratingSheet = new BottomSheetDialog(activity);
            sheetView = activity.getLayoutInflater().inflate(R.layout.kycmandatory, null);
            TextView infoHead = (TextView) sheetView.findViewById(R.id.info_head);
            Button skipButton = (Button) sheetView.findViewById(R.id.btn_skip);
            Button viewButton = (Button) sheetView.findViewById(R.id.btn_view);
            ImageView statusLogo = (ImageView) sheetView.findViewById(R.id.statuslogo);
            // A missing "message" throws before the buttons are set, but the sheet is still shown
            // after the catch.
            infoHead.setText(object.getString("message"));
            ratingSheet.setContentView(sheetView);
            ratingSheet.setCanceledOnTouchOutside(false);
            ratingSheet.setCancelable(false);
            if (object.has("button1_show")) {
                if (object.getString("button1_show").equals("Yes")) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                // The show key decides visibility, and the name and colour keys are each optional.
                if (object.has("button1_name")) {
                    skipButton.setText(object.getString("button1_name"));
                }
                if (object.has("button1_bgcolor")) {
                    skipButton.setBackgroundColor(Color.parseColor(object.getString("button1_bgcolor")));
                }
                if (object.has("button1_textcolor")) {
                    skipButton.setTextColor(Color.parseColor(object.getString("button1_textcolor")));
                }
            } else {
                skipButton.setVisibility(View.GONE);
            }
            if (object.has("button2_show")) {
                if (object.getString("button2_show").equals("Yes")) {
                    viewButton.setVisibility(View.VISIBLE);
                } else {
                    viewButton.setVisibility(View.GONE);
                }
                if (object.has("button2_name")) {
                    viewButton.setText(object.getString("button2_name"));
                }
                if (object.has("button2_bgcolor")) {
                    viewButton.setBackgroundColor(Color.parseColor(object.getString("button2_bgcolor")));
                }
                if (object.has("button2_textcolor")) {
                    viewButton.setTextColor(Color.parseColor(object.getString("button2_textcolor")));
                }
            } else {
                viewButton.setVisibility(View.GONE);
            }
            // Skip gets the response object; the other button's listener receives only this
            // fragment.
            skipButton.setOnClickListener(new LaterButtonClickListener(this, object));
            viewButton.setOnClickListener(new SafeRetryClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ratingSheet.show();
    }

    /**
     * Walks the whole view tree. Every TextView inside gets white text and the hint "Search
     * Dashboard...". A null view returns at once.
     */
    public final void styleSearchView(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(Color.WHITE);
                textView.setHint("Search Dashboard...");
                return;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    styleSearchView(group.getChildAt(i));
                }
            }
        }
    }

    /**
     * Each call makes a new dialog and replaces the field, so dismissProgress closes only the
     * newest one.
     */
    public final void showProgress() {
        // The title and content are fixed text.
        progressDialog = new ProgressDialog2(getActivity());
        progressDialog.setTitleText("Please wait");
        progressDialog.setContentText("While Processing");
        progressDialog.show();
    }

    /**
     * Shows an offline snackbar that stays until it is dismissed; if the activity is missing, the
     * error is only printed.
     */
    public final void showNoInternet() {
        try {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No internet connection!",
                    Snackbar.LENGTH_INDEFINITE);
            // RETRY checks the network again and shows the snackbar anew when still offline.
            snackbar.setAction("RETRY", new RetryClickListener());
            snackbar.getView();
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a fixed error message whose confirm button closes the host activity.
     */
    public final void showErrorDialog() {
        try {
            alertDialog = new ErrorDialog(getActivity());
            alertDialog.setTitleText("Something Went Wrong");
            alertDialog.setContentText("Try After Some Time");
            alertDialog.prepare();
            // Confirming calls finish on the activity, so the user leaves the dashboard.
            alertDialog.setConfirmClickListener(new OnConfirmListener() {
                @Override
                public final void onConfirm() {
                    getActivity().finish();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows dialogMessage under an "Oops" title; confirming only closes the dialog.
     */
    public final void showOopsDialog() {
        customDialog = new ErrorDialog(getActivity());
        customDialog.setTitleText("Oops");
        customDialog.setContentText(dialogMessage);
        customDialog.prepare();
        // Unlike showErrorDialog, the screen stays open after confirm.
        customDialog.setConfirmClickListener(new OnConfirmListener() {
            @Override
            public final void onConfirm() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Only a lost connection reacts, by showing the offline snackbar; regaining it does nothing.
     */
    @Override
    public final void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            return;
        }
        showNoInternet();
    }

    /**
     * Shows logoutMessage; confirming clears the session and restarts at Splash.
     */
    public final void showSessionDialog() {
        try {
            alertDialog = new ErrorDialog(getActivity());
            alertDialog.setTitleText("");
            alertDialog.setContentText(logoutMessage);
            alertDialog.prepare();
            // On confirm, "dashboardcall" and "logincheck" are reset, the prefs are cleared, the
            // activity is finished, and Splash is started.
            alertDialog.setConfirmClickListener(new OnConfirmListener() {
                @Override
                public final void onConfirm() {
                    prefs.put("dashboardcall", "");
                    prefs.put("logincheck", "");
                    prefs.clear(0);
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), Splash.class));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown outside the try, so it uses whatever alertDialog holds after the attempt above.
        alertDialog.show();
        alertDialog.setCancelable(false);
    }

    /**
     * Same flow as showSessionDialog, but the text comes from dialogMessage.
     */
    public final void showLogoutDialog() {
        try {
            alertDialog = new ErrorDialog(getActivity());
            alertDialog.setTitleText("");
            alertDialog.setContentText(dialogMessage);
            alertDialog.prepare();
            alertDialog.setConfirmClickListener(new OnConfirmListener() {
                @Override
                public final void onConfirm() {
                    prefs.put("dashboardcall", "");
                    prefs.put("logincheck", "");
                    prefs.clear(0);
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), Splash.class));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        alertDialog.setCancelable(false);
    }

    /**
     * Only passes the result on to the base class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Inflates the search menu and sets up its SearchView with the searchable info, a white hint,
     * a close listener and a query listener.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.searchmenu, menu);
        // searchMenuItem is kept for the search FAB, which expands it.
        searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = searchMenuItem;
        if (item != null) {
            // The action view is stored in the static menuSearchView field.
            menuSearchView = (SearchView) item.getActionView();
        }
        SearchView searchView = menuSearchView;
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // The hint is set as HTML so its text shows in white.
            menuSearchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search Dashboard...</font>"));
            menuSearchView.setOnCloseListener(new SearchCloseListener());
            queryListener = new SearchQueryListener(this);
            menuSearchView.setOnQueryTextListener(queryListener);
            // Walks the view tree so each TextView inside gets white text and the search hint.
            styleSearchView(menuSearchView);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the banner timer so its task no longer runs once the views are gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Null when setupDashboard never ran.
        Timer timer = refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * For any item other than search, the query listener is attached again and the base class
     * handles the item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_search) {
            menuSearchView.setOnQueryTextListener(queryListener);
            return super.onOptionsItemSelected(item);
        }
        // Returning false for search lets the normal menu handling go on.
        return false;
    }

    /**
     * Clears the listener only if it is still this fragment, so a listener set by another screen
     * is kept.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }

    /**
     * Turns on the options menu so that onCreateOptionsMenu is called.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setHasOptionsMenu(true);
    }

    /**
     * Shows dialogMessage with a confirm listener that does the reload.
     */
    public final void showReloadDialog() {
        alertDialog = new ErrorDialog(getActivity());
        alertDialog.setTitleText("");
        alertDialog.setContentText(dialogMessage);
        alertDialog.prepare();
        alertDialog.setConfirmClickListener(new ReloadConfirmListener());
        alertDialog.show();
    }

    /**
     * Shows dialogMessage in a DialogManager alert with an "Ok" button.
     */
    public final void showAlert() {
        DialogManager.getInstance().showAlert(getActivity(), "", dialogMessage, "Ok", new AlertOkListener());
    }

    // Moves the banner pager to the next page, wrapping to the first
    public final class BannerTimerTask extends TimerTask {
        /**
         * Runs on the Timer's thread, so the page change is posted to the UI thread.
         */
        @Override
        public final void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // With 3 banners, pages 0 and 1 move forward and page 2 goes back to 0; a null
                    // list gives a last index of -1, so the pager always returns to 0.
                    int currentItem = bannerPager.getCurrentItem();
                    int lastIndex = bannerList == null ? -1 : bannerList.size() - 1;
                    ViewPager pager = bannerPager;
                    pager.setCurrentItem(currentItem < lastIndex ? pager.getCurrentItem() + 1 : 0);
                }
            });
        }
    }

    /**
     * Ignores all five arguments and selects the offer tab in the parent's bottom navigation.
     */
    public static final class MenuClickHandler implements MenuClickListener {
        @Override
        public final void onMenuClick(String first, String second, String third, String fourth, String fifth) {
            ParentActivity.bottomNavigation.setSelectedItemId(R.id.menu_offer);
        }
    }

    /**
     * Follows the sliding panel's state: collapsed refreshes balances and hides the banner,
     * dragging locks the toolbar, and expanded scrolls back to the top.
     */
    public final class PanelStateListener implements SlidingUpPanelLayout.e_2 {
        @Override
        public final void b(SlidingUpPanelLayout.PanelState state) {
            // Collapsed: folds the app bar, reloads balances, shows the logo, hides the banner and
            // makes the toolbar clickable.
            if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                Log.d("log1", "log1");
                DashboardFragment.appBarLayout.setExpanded(false);
                fetchBalance();
                logoImageView.setVisibility(View.VISIBLE);
                bannerPager.setVisibility(View.GONE);
                DashboardFragment.mainToolbar.setClickable(true);
            } else {
                // While dragging, the toolbar cannot be clicked and the logo stays visible.
                if (state == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    Log.d("log2", "log1");
                    DashboardFragment.mainToolbar.setClickable(false);
                    logoImageView.setVisibility(View.VISIBLE);
                } else {
                    // Any state other than collapsed, dragging or expanded returns without change.
                    if (state != SlidingUpPanelLayout.PanelState.EXPANDED) {
                        return;
                    }
                    Log.d("log3", "log1");
                    DashboardFragment.appBarLayout.setExpanded(true);
                    nestedScroll.scrollTo(0, 0);
                    logoImageView.setVisibility(View.GONE);
                }
                // Both the dragging and expanded states show the banner again.
                bannerPager.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void a() {
        }
    }

    /**
     * Checks the network when RETRY is tapped; it does not reload anything itself.
     */
    public final class RetryClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // When online, nothing more happens; when still offline, the snackbar is shown again.
            if (isNetworkAvailable()) {
                return;
            }
            showNoInternet();
        }
    }
}
