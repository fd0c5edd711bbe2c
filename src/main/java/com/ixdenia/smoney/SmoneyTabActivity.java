/*
 * Hosts a two-tab screen with a RemitFragment tab titled by the session's service name and a
 * CommissionFragment "Charges" tab. It also shows the stored balance, a tutorial button and an
 * optional startup popup with an image or a video. After setup, most work happens in
 * onActivityResult. Face results (request 5) and fingerprint results (request 12) are parsed with
 * PidParser into jsonObject and uploaded by submitFaceAuth or submitFingerprint. Request 10
 * records a device name and, when the service is ready, launches the capture app picked by
 * deviceModel under request 12. DevicePopupListener fills the popup fields that these paths read,
 * so the popup must be built before they run.
 */
package com.ixdenia.smoney;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.media.ServiceCallSteps;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import listeners.AppUtils;
import listeners.SessionStore;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;

import app.api.ApiService;
import app.beneficiary.AvatarProgressListener;
import app.beneficiary.RemitFragment;
import app.beneficiary.PopupClearListener;
import app.beneficiary.PopupDismissCleanup;
import app.beneficiary.PopupDismissClickListener;
import app.beneficiary.SheetCloseListener;
import files.FileUtils;
import imagepicker.EasyImagePicker;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;
import pid.PidParser;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui.CommissionFragment;
import util.DebugLog;
import utils.PrefsHelper;

import upstream.BandwidthMeterImpl;
import upstream.UserAgentDataSource;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.aprilapps.easyphotopicker.ChooserType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.fragment.app.FragmentPagerAdapter;

public class SmoneyTabActivity extends AppCompatActivity implements EasyImagePicker.StateHandler
{
    public ViewPager viewPager;
    /**
     * Static and reassigned in every onCreate, so other classes reach the latest activity's tab
     * bar without an instance.
     */
    public static TabLayout tabLayout;
    public Toolbar toolbar;
    public static FontTextView toolbarTitle;
    /**
     * Set by DevicePopupListener.onSubmitted. submitFingerprint dismisses it on every response;
     * submitFaceAuth dismisses it only when the Action is "1".
     */
    public PopupWindow devicePopup;
    public Spinner deviceSpinner;
    public EditText deviceSelectionInput;
    /**
     * Sent as the PID_OPTIONS extra on every capture launch from request 10. It is logged with
     * string concatenation, so a null value logs as "null".
     */
    public String pidOptions;
    /**
     * Compared case-insensitively with fixed model names on request 10 to pick a capture app; the
     * default "" matches none, so no capture is launched.
     */
    public String deviceModel="";
    /** The scanner chosen in the device spinner (same text as deviceModel); ScannerLaunchListener switches on it. */
    public String pendingValue = "";
    /** The capture type picked in the device popup (its label), shown in deviceSelectionInput. */
    public String captureData;
    public ArrayList<String> itemNames;
    /**
     * Replaced by DevicePopupListener each time the popup opens, with the stored "bdata" list or
     * an empty list.
     */
    public ArrayList<HashMap<String, String>> bankDataList;

    public ImageView playButton,backButton;
    /**
     * The Bundle the image picker reads and writes through getImageState/setImageState. It is
     * saved under "easy_image_state" and restored in onCreate.
     */
    public Bundle easyImageState = new Bundle();
    public FontTextView deviceStatusText,balanceTitle;
    public String toAppInfo, ekycType;
    /**
     * Anchor for the startup popup and the tutorial tooltip.
     */
    public RelativeLayout rootLayout;

    /**
     * Created only on the video-popup path, so it stays null when the image popup or no popup is
     * used.
     */
    public VideoPlayer videoPlayer;
    public DashboardHelper appHelper;
    /**
     * The startup popup. onWindowFocusChanged shows it again on every focus gain while this field
     * is non-null.
     */
    public PopupWindow dashboardPopup;
    /**
     * Backs most request fields and UI text. It is created in onCreate, so every method that reads
     * it must run after onCreate.
     */
    public PrefsStore prefsHelper;
    /**
     * Static and replaced in each onCreate with a listener bound to the newest activity instance.
     */
    public static DevicePopupListener devicePopupListener;
    /**
     * PidParser output from the last capture. The submit methods send its string form when their
     * format check asks for JSON.
     */
    public JsonObjectWrapper jsonObject;
    /**
     * Raw PID string from the last face (5) or fingerprint (12) result; sent unchanged when the
     * JSON format is not chosen.
     */
    public String fingerpidData;
    public String responseBody;
    /**
     * showResultDialog displays this value, so the response handler sets it before calling that
     * method.
     */
    public String responseMessage;
    public StringBuilder balanceText;

    public SmoneyTabActivity()
    {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The key argument is ignored; the method always reads the "rdata" preference. Gson returns
     * null for a null JSON string, so a missing preference yields null. Each call re-reads and
     * re-parses the preference.
     */
    public ArrayList<HashMap<String, String>>getRdataList(String key)
    {
        // Uses the default SharedPreferences rather than PrefsStore, so "rdata" must have been
        // written there as Gson JSON of the same shape.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = preferences.getString("rdata", null);
        // A TypeToken subclass keeps the generic element types that erasure would otherwise drop.
        Type type = new RdataListToken().getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smoneysearch);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backButton =  findViewById(R.id.back_btn);
        appHelper = new DashboardHelper(this);
        playButton = findViewById(R.id.playbutton);
        rootLayout = findViewById(R.id.rootlayout);
        balanceTitle = findViewById(R.id.bal_title);
        prefsHelper = new PrefsStore(this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);

        // Restores the Bundle that onSaveInstanceState stored under the same key.
        if (savedInstanceState != null)
        {
            easyImageState = savedInstanceState.getParcelable("easy_image_state");
        }
        if (savedInstanceState != null)
        {
            easyImageState = savedInstanceState.getParcelable("easy_image_state");
        }
        // A new listener on each creation, so the static reference points at this instance and not
        // at a destroyed one.
        devicePopupListener = new DevicePopupListener(this);
        // Picker settings: multiple selection, a camera-plus-documents chooser, copies kept in the
        // public gallery, and state held through this activity's StateHandler methods.
        EasyImagePicker.Builder easyImageBuilder = new EasyImagePicker.Builder(this);
        easyImageBuilder.chooserTitle = "Pick media";
        easyImageBuilder.allowMultiple = true;
        easyImageBuilder.setChooserType(ChooserType.CAMERA_AND_DOCUMENTS);
        easyImageBuilder.folderName = "EasyImage sample";
        easyImageBuilder.copyToPublicGallery = true;
        easyImageBuilder.stateHandler = this;

        // The back button and the toolbar both just finish. Unlike onBackPressed, they leave
        // SessionStore.selectedService unchanged.
        backButton.setOnClickListener(view -> finish());

        toolbarTitle.setText("");
        tabLayout.setupWithViewPager(viewPager);
        balanceText =  new StringBuilder();
        // The balance is the rupee sign followed by the stored "balance" text with no number
        // formatting; for example "250.00" shows as "₹250.00".
        balanceText.append("₹");
        balanceText.append(prefsHelper.getText("balance"));
        balanceTitle.setText(balanceText);
        setSupportActionBar(toolbar);

        toolbar.setOnClickListener(view -> finish());

        // The tutorial button appears only when at least one tutorial entry is stored.
        if (DashboardHelper.loadTutorialList()!=null&& DashboardHelper.loadTutorialList().size()> 0)
        {
            playButton.setVisibility(View.VISIBLE);
        }
        else
        {
            playButton.setVisibility(View.GONE);
        }

        playButton.setOnClickListener(view -> {

            // With a single entry, the click opens it directly: an entry whose type is exactly
            // "Video" (case-sensitive) goes to the video tutorial, and any other type opens its
            // submenu URL. With two or more entries, a tooltip anchored on the button is shown
            // over rootLayout.
            if (DashboardHelper.loadTutorialList()!= null&& DashboardHelper.loadTutorialList().size() <= 1)
            {
                if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video"))
                {
                    appHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                }
                else
                {
                    AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0),appHelper);
                }
            }
            else
            {
                appHelper.showTutorialTooltip(view, rootLayout);
            }
        });



        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab order follows insertion into two parallel lists: index 0 is the remit tab and index
        // 1 is "Charges". Fragments and titles must be added in pairs to stay aligned.
        FragmentTabsAdapter viewPagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        TextView mobileView = RemitFragment.mobileView;
        Bundle bundle = new Bundle();
        RemitFragment tabFragment1 = new RemitFragment();
        tabFragment1.setArguments(bundle);
        // The first tab's title is the session's service name at creation time.
        String serviceName = SessionStore.getInstance().serviceName;
        viewPagerAdapter.fragmentArrayList.add(tabFragment1);
        viewPagerAdapter.stringArrayList.add(serviceName);
        int selectedTab = CommissionFragment.DEFAULT_FLAG;
        CommissionFragment dataFragment2 = new CommissionFragment();
        dataFragment2.setArguments(new Bundle());
        viewPagerAdapter.fragmentArrayList.add(dataFragment2);
        viewPagerAdapter.stringArrayList.add("Charges");
        viewPager.setAdapter(viewPagerAdapter);
        // Popup choice. If the "dashpopupimage" check against "" passes, a video popup is built
        // only when the "dashpopupvideo" check against "" fails, and otherwise dashboardPopup
        // stays null and no popup appears. If the image check fails, the image popup is built.
        if(PrefsHelper.checkPref(prefsHelper,"dashpopupimage",""))
        {
            if(!PrefsHelper.checkPref(prefsHelper,"dashpopupvideo",""))
            {
                LayoutInflater inflater = (LayoutInflater) SmoneyTabActivity.this.getSystemService(SmoneyTabActivity.this.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.videoimage, null);
                dashboardPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                dashboardPopup.setTouchable(true);
                // Outside taps do not dismiss this popup; the close button is the way out.
                dashboardPopup.setOutsideTouchable(false);
                dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
                dashboardPopup.getContentView().setFocusableInTouchMode(true);
                dashboardPopup.getContentView().setFocusable(true);
                // Posted so rootLayout is attached and has a window token before showAtLocation
                // runs.
                rootLayout.post(() -> dashboardPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0));
                final ProgressBar progressBar =  layout.findViewById(R.id.progressdashboard);
                PlayerView exoPlayerView = (SimpleExoPlayerView) layout.findViewById(R.id.exo_player_view);
                ImageView closeButton =  layout.findViewById(R.id.closeBtn);
                closeButton.setOnClickListener(new SheetCloseListener(this));
                // Player setup errors are swallowed. The popup stays up, and videoPlayer is null
                // if creation itself failed.
                try
                {
                    BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0));
                    videoPlayer =  VideoPlayerFactory.create(this, trackSelector);
                    // The video source is the URI stored under "dashpopupvideo".
                    Uri videoURI =  Uri.parse(prefsHelper.getText("dashpopupvideo"));
                    UserAgentDataSource dataSourceFactory = new UserAgentDataSource("exoplayer_video");
                    e8.e_2 extractorsFactory = new e8.e_2();
                    w8.e_2 mediaSource = new w8.e_2(videoURI, dataSourceFactory, extractorsFactory);
                    exoPlayerView.setPlayer(videoPlayer);

                    // The player is attached to the view before prepare, and
                    // setPlayWhenReady(true) starts playback once enough media is buffered.
                    videoPlayer.prepare(mediaSource);
                    videoPlayer.setPlayWhenReady(true);
                }
                catch (Exception ignored) {}
                // Attached after the try block, so the dismiss handler is set even when player
                // setup failed.
                dashboardPopup.setOnDismissListener(new PopupDismissCleanup(this));
            }
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) SmoneyTabActivity.this.getSystemService(SmoneyTabActivity.this.LAYOUT_INFLATER_SERVICE);
            // Image popup. Nothing on this path calls showAtLocation; it first appears when
            // onWindowFocusChanged sees the window gain focus.
            View layout = inflater.inflate(R.layout.dashboardimage, null);
            dashboardPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            dashboardPopup.setOnDismissListener(new PopupClearListener(this));
            final ProgressBar progressBar =  layout.findViewById(R.id.progressdashboard);
            ImageView imageView =  layout.findViewById(R.id.image);
            ImageView closeButton =  layout.findViewById(R.id.closeBtn);
            imageView.setVisibility(View.VISIBLE);
                // Glide loads the URL stored under "dashpopupimage", and the request listener is
                // given the popup's progress bar.
                Glide.with(SmoneyTabActivity.this).load(prefsHelper.getText("dashpopupimage")).listener(new AvatarProgressListener(progressBar)).into(imageView);
                closeButton.setOnClickListener(new PopupDismissClickListener(this));

        }

    }
    /**
     * Pager adapter backed by two parallel lists filled in onCreate; position i maps to
     * fragmentArrayList[i] and stringArrayList[i].
     */
    public final class FragmentTabsAdapter extends FragmentPagerAdapter
    {

         public final ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
         public final ArrayList<String> stringArrayList = new ArrayList<>();

        public FragmentTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i)
        {
            // Returns the stored instance for the position; FragmentPagerAdapter keeps created
            // fragments by position, so each is requested once per fragment manager.
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            // The count follows the fragment list, so the title list must be at least as long or
            // getPageTitle throws.
            return fragmentArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return stringArrayList.get(position);
        }
    }

    /**
     * Dispatches on requestCode through several independent if-blocks. The middle block sits in a
     * try, so an exception there only prints a stack trace and the later checks still run. Request
     * 10's ready path starts request 12, whose result comes back through this method again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode== 5)
        {   fingerpidData = new String();
            jsonObject = new JsonObjectWrapper();
            if (data != null)
            {
                String s = data.getStringExtra("response");
                fingerpidData = data.getStringExtra("response");
            }
            if (resultCode == RESULT_OK && data != null)
            {
                Bundle b = data.getExtras();
                String errorMessage = data.getStringExtra("ERROR_MESSAGE");
                // A non-null PID takes priority: ERROR_MESSAGE is shown only when no response
                // string came back.
                if (fingerpidData != null)
                {
                    Log.d("1log", "ss2");
                    // The success toast comes before parsing, so a parse failure shows both the
                    // success and the "Unable to read" toasts.
                    Toast.makeText(SmoneyTabActivity.this, "Face data captured successfully", Toast.LENGTH_LONG).show();
                    try
                    {
                        PidParser.Reader  pidReader = new PidParser.Reader(fingerpidData);
                        PidParser parser=new PidParser(pidReader);
                        jsonObject = parser.parsed;
                        // Runs only after parsing has set jsonObject, which submitFaceAuth may
                        // send as the payload.
                        submitFaceAuth();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(SmoneyTabActivity.this, "Unable to read face data", Toast.LENGTH_LONG).show();
                    }
                    // Logged whether or not parsing succeeded.
                    DebugLog.logWithTag(new StringBuilder("Captured PID Data: "), fingerpidData, "FaceScan");
                }
                else if (errorMessage != null)
                {
                    Log.e("FaceScan", "Error: " + errorMessage);
                    Toast.makeText(SmoneyTabActivity.this, "Error: " + errorMessage, Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                Toast.makeText(SmoneyTabActivity.this, "Face capture canceled or failed", Toast.LENGTH_LONG).show();
            }
        }
        // If data is null, this first getStringExtra throws NullPointerException. The catch below
        // prints it and skips requests 10, 12 and 2, but the checks for 0, 101 and 1234 still run.
        try {
            String DNC = data.getStringExtra("DNC");
            String DNR = data.getStringExtra("DNR");
            // Device-info result: stores a device name and, when the RD service reports ready,
            // starts the fingerprint capture under request code 12.
            if (requestCode == 10)
            {
                try
                {
                    String pidData = data.getExtras().getString("PID_DATA");

                    String deviceInfo = data.getStringExtra("DEVICE_INFO");
                    String rdServiceInfo = data.getStringExtra("RD_SERVICE_INFO");

                    // Joins attributes of the first DeviceInfo element with "-", so dpId "A",
                    // rdsId "B" and rdsVer "1.0" store "A-B-1.0" as "devicename". A missing
                    // attribute reads as "" from getAttribute, so the dashes remain.
                    if (deviceInfo != null)
                    {
                        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                        DocumentBuilder b = f.newDocumentBuilder();
                        InputSource is = new InputSource(new ByteArrayInputStream(deviceInfo.getBytes("UTF-8")));
                        org.w3c.dom.Document pidDoc = b.parse(is);
                        NodeList rdService = pidDoc.getElementsByTagName("DeviceInfo");
                        // item(0) is null when no such element exists; the resulting exception
                        // goes to the catch below and the rest of this request is skipped.
                        Element el = (Element) rdService.item(0);
                        String dpId = el.getAttribute("dpId");
                        String rdsId = el.getAttribute("rdsId");
                        String rdsVer = el.getAttribute("rdsVer");
                        prefsHelper.putText("devicename",""+dpId+"-"+rdsId+"-"+rdsVer);
                    }
                    if (rdServiceInfo != null)
                    {
                        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                        DocumentBuilder b = f.newDocumentBuilder();
                        InputSource is = new InputSource(new ByteArrayInputStream(rdServiceInfo.getBytes("UTF-8")));
                        org.w3c.dom.Document pidDoc = b.parse(is);
                        NodeList rdService = pidDoc.getElementsByTagName("RDService");
                        Element el = (Element) rdService.item(0);

                        // An empty status changes neither colour nor text. A non-empty status is
                        // shown as "Device :\t" plus the status, in green only when it equals
                        // "ready" ignoring case, and in red otherwise.
                        if (!el.getAttribute("status").equalsIgnoreCase("")) {
                            if (el.getAttribute("status").equalsIgnoreCase("ready")) {
                                deviceStatusText.setTextColor(getResources().getColor(R.color.green_success));
                                // Each model name maps to one capture package, and every branch
                                // uses the same capture action, PID_OPTIONS and request code 12. A
                                // model with no match still gets the green ready status but
                                // launches nothing.
                                if (deviceModel.equalsIgnoreCase("MFS100L1")) {
                                    // setPackage sends the intent to one app only. If that package
                                    // is not installed, startActivityForResult throws
                                    // ActivityNotFoundException, which the catch below logs.
                                    Intent mantraintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    Log.d("pidxml", "" + pidOptions);
                                    mantraintent.putExtra("PID_OPTIONS", pidOptions);
                                    mantraintent.setPackage("com.mantra.mfs110.rdservice");
                                    startActivityForResult(mantraintent, 12);
                                } else if (deviceModel.equalsIgnoreCase("PRECISIONL1")) {
                                    Intent pmfistechintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    Log.d("pidxml", "" + pidOptions);
                                    pmfistechintent.putExtra("PID_OPTIONS", pidOptions);
                                    pmfistechintent.setPackage("in.co.precisionit.innaitaadhaar");
                                    startActivityForResult(pmfistechintent, 12);
                                } else if (deviceModel.equalsIgnoreCase("FM220UL1")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    Log.d("pidxml", "" + pidOptions);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.acpl.registersdk_l1");
                                    startActivityForResult(acpfmintent, 12);

                                } else if (deviceModel.equalsIgnoreCase("FM220U")) {
                                    Intent acpfmintent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    Log.d("pidxml", "" + pidOptions);
                                    acpfmintent1.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent1.setPackage("com.acpl.registersdk");
                                    startActivityForResult(acpfmintent1, 12);


                                } else if (deviceModel.equalsIgnoreCase("NEXT")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.nextbiometrics.onetouchrdservice");
                                    startActivityForResult(acpfmintent, 12);


                                } else if (deviceModel.equalsIgnoreCase("SQUIRREL")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.integra.registered.device");
                                    startActivityForResult(acpfmintent, 12);


                                } else if (deviceModel.equalsIgnoreCase("EVOLUTEA600")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.evolute.A600.rdservice");
                                    startActivityForResult(acpfmintent, 12);


                                }
                                else if (deviceModel.equalsIgnoreCase("ARATEKA600")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("co.aratek.asix_gms.rdservice");
                                    startActivityForResult(acpfmintent, 12);


                                }
                                else if (deviceModel.equalsIgnoreCase("SECUGEN")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.secugen.rdservice");
                                    startActivityForResult(acpfmintent, 12);


                                } else if (deviceModel.equalsIgnoreCase("PRECISION")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.precision.pb510.rdservice");
                                    startActivityForResult(acpfmintent, 12);


                                } else if (deviceModel.equalsIgnoreCase("EVOLUTE")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.evolute.rdservice");
                                    startActivityForResult(acpfmintent, 12);

                                } else if (deviceModel.equalsIgnoreCase("MSO1300")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.scl.rdservice");
                                    startActivityForResult(acpfmintent, 12);


                                } else if (deviceModel.equalsIgnoreCase("MSO1300L1")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.idemia.l1rdservice");
                                    startActivityForResult(acpfmintent, 12);


                                } else if (deviceModel.equalsIgnoreCase("MFS100")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.mantra.rdservice");
                                    startActivityForResult(acpfmintent, 12);

                                } else if (deviceModel.equalsIgnoreCase("TATVIK")) {
                                    Intent acpfmintent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    acpfmintent.putExtra("PID_OPTIONS", pidOptions);
                                    acpfmintent.setPackage("com.tatvik.bio.tmf20");
                                    startActivityForResult(acpfmintent, 12);


                                }

                            } else {
                                deviceStatusText.setTextColor(getResources().getColor(R.color.red));
                            }

                            deviceStatusText.setText("Device :\t" + el.getAttribute("status"));
                        } else {
                            String rdService1 = data.getExtras().getString("PID_DATA");

                        }
                    }

                }
                catch (Exception e)
                {
                    // Parse and launch errors are only logged; the status text keeps its previous
                    // value.
                    Log.d("exception", "" + e.toString());
                }

            }

            else if (requestCode == 12)
            {
                // Reset first, so a failed parse leaves an empty object instead of the previous
                // capture's data.
                jsonObject = new JsonObjectWrapper();

                Bundle b = data.getExtras();
                fingerpidData = "";
                new String();
                fingerpidData = b.getString("PID_DATA");
                // Only the PID_DATA extra decides the outcome: null shows "No data found", and
                // anything else is parsed and uploaded with submitFingerprint.
                if (fingerpidData == null)
                {
                    Toast.makeText(SmoneyTabActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                }
                else {
                    try {

                        PidParser.Reader  pidReader = new PidParser.Reader(fingerpidData);
                        PidParser parser=new PidParser(pidReader);
                        jsonObject = parser.parsed;

                        submitFingerprint();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SmoneyTabActivity.this, "Unable to read fingerprint data", Toast.LENGTH_LONG).show();
                    }
                }


            }
            else if (requestCode == 2) {

                try {
                    String PID_DATA = data.getStringExtra("PID_DATA");
                    JsonArrayWrapper jsonArray = new JsonArrayWrapper();
                    if (PID_DATA.contains("errInfo")) {
                        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                        DocumentBuilder b = f.newDocumentBuilder();
                        InputSource is = new InputSource(new ByteArrayInputStream(PID_DATA.getBytes("UTF-8")));
                        org.w3c.dom.Document pidDoc = b.parse(is);
                        NodeList rdService = pidDoc.getElementsByTagName("Resp");
                        Element el = (Element) rdService.item(0);
                        // An errCode that is absent or "0" is not an error. Any other code shows
                        // errInfo in red, with each doubled single quote ('') removed.
                        if (!el.getAttribute("errCode").equalsIgnoreCase("") && !el.getAttribute("errCode").equalsIgnoreCase("0")) {


                            deviceStatusText.setText("Error :\t\t" + el.getAttribute("errInfo").replace("''", ""));
                            deviceStatusText.setTextColor(getResources().getColor(R.color.red));
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
        catch (Exception e){
            e.printStackTrace();

        }

        if (requestCode == 0)
        {
            ArrayList<String> rdServiceData = new ArrayList<>();
            String response = "nothing";
            if (RESULT_OK == resultCode || 11 == resultCode)
            {
                if (data != null)
                {
                    response = data.getStringExtra("response");
                }
            }
            rdServiceData.add(response);
        }
        if (requestCode == 101 && resultCode == RESULT_OK)
        {
            Credential credential =
                    data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            credential.getId();
            String selectedNumber =  credential.getId();
            selectedNumber.contains("+91");

        }
        Log.d("call", "sss");
        // Replaces one entry of the stored "imageupload" list with the file resolved from the
        // saved "urivalue" URI. It runs only when the "clicked" check against "1" passes and the
        // "urivalue" check against "" fails.
        if (requestCode == 1234 && PrefsHelper.checkPref(prefsHelper, "clicked", "1") && !PrefsHelper.checkPref(prefsHelper, "urivalue", ""))
        {
            File file1 = FileUtils.getFileFromUri(SmoneyTabActivity.this,Uri.parse(prefsHelper.getText("urivalue")));
            // Each loadSerializedList call reads storage again, so the null check, the size check
            // and the list that gets changed are separate reads.
            if(appHelper.loadSerializedList(SmoneyTabActivity.this,"imageupload") !=null)
            {
                if(appHelper.loadSerializedList(SmoneyTabActivity.this,"imageupload").size()>0)
                {
                    Log.d("uploadcomes", "ss");
                    ArrayList<Object> values = appHelper.loadSerializedList(SmoneyTabActivity.this,"imageupload");
                    for (int i = 0; i < values.size(); i++)
                    {
                        // The index comes from the stored "positionvalue" int. With a 4-entry list
                        // and position 2, only values[2] is replaced; a position outside 0..size-1
                        // changes nothing, yet the list is still saved.
                        if (PrefsHelper.getPrefInt(prefsHelper, "positionvalue") == i) {
                            Log.d("uploadcomes2", "" + file1);
                            values.set(i, file1);
                        }
                    }
                    for (int i = 0; i < values.size(); i++)
                    {
                        Log.d("valueupdate", "" + values.get(i));
                    }
                    Log.d("uploadcomes1", "ss");
                    // Writes the whole list back under the same key.
                    appHelper.saveSerializedList(values, "imageupload",this);
                }
            }
            for (int i = 0; i < appHelper.loadSerializedList(SmoneyTabActivity.this,"imageupload").size(); i++)
            {
                Log.d("filevalue", "" + appHelper.loadSerializedList(SmoneyTabActivity.this,"imageupload").get(i));
            }
        }
    }



    /**
     * Uploads the face PID. It shows a wait dialog, then builds a form map from preferences, the
     * stored rdata maps, static RemitFragment values and the session mobile number, and posts it
     * asynchronously with Retrofit. onActivityResult must have set jsonObject and fingerpidData
     * before this is called.
     */
    public void submitFaceAuth()
    {
        DialogManager.getInstance().showInfo(SmoneyTabActivity.this,"Please Wait","While Processing");

        Map<String, String> StringBody = new HashMap<>();
        RequestParamSteps.putPrefAndValue(prefsHelper, "sendtypetomain", StringBody, "type", "eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(prefsHelper, "userid", StringBody, "userid", "admin_id", "10001");
        StringBody.put("appversion", "2.8.9");
        StringBody.put("appversioncode", DashboardHelper.appVersionCode);
        // Copies every rdata map's entries in list order, so a later map overwrites the same key
        // from an earlier map or from the fields above. Each getRdataList call re-parses the
        // preference, including every loop step.
        if (getRdataList("rdata")!=null && getRdataList("rdata").size()>0)
        {
            for (int i = 0; i < getRdataList("rdata").size(); i++)
            {
                for (Map.Entry<String, String> entry: getRdataList("rdata").get(i).entrySet())
                {
                    StringBody.put(entry.getKey().toString(), entry.getValue());

                }
            }
        }
        // Added after the rdata loop, so any key these write replaces a same-named rdata value.
        FormSteps.putPref(prefsHelper, "roleid", StringBody, "roleid");
        FormSteps.putPref(prefsHelper, "token", StringBody, "token");
        FormSteps.putPref(prefsHelper, "network1", StringBody, "network1");
        FormSteps.putPref(prefsHelper, "network2", StringBody, "network2");
        FormSteps.putPref(prefsHelper, "networktype", StringBody, "networktype");
        FormSteps.putPref(prefsHelper, "latitude", StringBody, "latitude");
        FormSteps.putPref(prefsHelper, "longitude", StringBody, "longitude");
        // sopcode is RemitFragment.bankCode when a non-empty "smoneybanks" list is stored, and
        // providerKey otherwise; with no such list, both sopcode and provider_key carry
        // providerKey.
        StringBody.put("sopcode", (DashboardHelper.loadMapList("smoneybanks") != null && DashboardHelper.loadMapList("smoneybanks").size() > 0 ? RemitFragment.bankCode : RemitFragment.providerKey));
        StringBody.put("faceauth", "yes");
        StringBody.put("provider_key",RemitFragment.providerKey);
        // The mobile number is read from the session singleton when the request is built.
        StringBody.put("mobileno", SessionStore.getInstance().mobileNumber);

        // The bio_data payload is jsonObject's string when the "face_format" check against "JSON"
        // passes, and the raw fingerpidData otherwise.
        ApiService apiService = ServiceCallSteps.putAndCreateService(StringBody,"bio_data",PrefsHelper.checkPref(prefsHelper,"face_format","JSON")?jsonObject.toString():fingerpidData,ApiService.class);
        Call<Object> call = apiService.getResponse(StringBody);
        // The callbacks run when the call completes; both paths dismiss the wait dialog.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody="";
                    // The body is re-serialized with Gson so fields can be read by name; a null
                    // body becomes the string "null".
                    responseBody = RestClient.getGson().toJson(response.body());
                    Log.d("aepsresponse", "" + responseBody);
                    String action = DashboardHelper.getJsonString("Action",responseBody);
                    responseMessage = DashboardHelper.getJsonString("message",responseBody);
                    // Only Action "1" continues the flow. "5" and "0" show the server message as
                    // an error, and any other value shows the stored userid, " - Empty Response"
                    // and the message.
                    if (action.equals("1"))
                    {
                        // On the face path the popup closes only for Action "1"; the fingerprint
                        // path closes it for every response.
                        devicePopup.dismiss();
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBody);
                        // If "type" is present, it updates RemitFragment.transactionType first.
                        // otp_status "1" then hands off through onRechargeResult; any other value,
                        // or no otp_status, calls onSubmitted and shows responseMessage in the
                        // result dialog.
                        if (jsonObject.has("otp_status"))
                        {
                            if(jsonObject.has("type"))
                            {
                            RemitFragment.transactionType = jsonObject.getString("type");
                            }
                            if(jsonObject.getString("otp_status").equals("1"))
                            {
                                RemitFragment.dataReceiver.onRechargeResult(0, "");
                            }
                            else
                            {
                                RemitFragment.dataReceiver.onSubmitted(0, "", "");
                                showResultDialog();
                            }
                        }
                        else
                        {  RemitFragment.dataReceiver.onSubmitted(0, "", "");
                            showResultDialog();
                        }
                    }
                    else if (action.equals("5"))
                    {
                        responseMessage = DashboardHelper.getJsonString("message",responseBody);
                        DashboardHelper.showError(responseMessage);
                    }
                    else
                    {
                        if (action.equals("0"))
                        {
                            responseMessage= DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(responseMessage);
                        }
                        else
                        {
                            responseMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(prefsHelper.getText("userid") + " - Empty Response" + responseMessage);
                        }

                    }
                } catch (Exception e)
                {
                    // Exceptions are only printed; dismissInfo has already run as the first step.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                // On network failure the stored "txnmessage" is shown as a warning, and
                // ReportDialogListener's callbacks dismiss the error dialog.
                DialogManager.getInstance().showWarning(SmoneyTabActivity.this,"Oops",prefsHelper.getText("txnmessage"),"ok","View Report","",new ReportDialogListener());
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Sends the same request as submitFaceAuth, with captureType "FINGER" and no faceauth field.
     * The JSON-or-raw payload choice depends on the "xmltype" check, and the device popup closes
     * before the Action is read.
     */
    public void submitFingerprint()
    {
        DialogManager.getInstance().showInfo(SmoneyTabActivity.this,"Please Wait","While Processing");

        Map<String, String> StringBody = new HashMap<>();
        RequestParamSteps.putPrefAndValue(prefsHelper, "sendtypetomain", StringBody, "type", "eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(prefsHelper, "userid", StringBody, "userid", "admin_id", "10001");
        StringBody.put("appversion", "2.8.9");
        StringBody.put("appversioncode", DashboardHelper.appVersionCode);
        // Put before the rdata loop, so an rdata entry named captureType would replace it.
        StringBody.put("captureType","FINGER");
        if (getRdataList("rdata")!=null && getRdataList("rdata").size()>0)
        {
            for (int i = 0; i < getRdataList("rdata").size(); i++)
            {
                for (Map.Entry<String, String> entry: getRdataList("rdata").get(i).entrySet())
                {
                    StringBody.put(entry.getKey().toString(), entry.getValue());

                }
            }
        }
        FormSteps.putPref(prefsHelper, "roleid", StringBody, "roleid");
        FormSteps.putPref(prefsHelper, "token", StringBody, "token");
        FormSteps.putPref(prefsHelper, "network1", StringBody, "network1");
        FormSteps.putPref(prefsHelper, "network2", StringBody, "network2");
        FormSteps.putPref(prefsHelper, "networktype", StringBody, "networktype");
        FormSteps.putPref(prefsHelper, "latitude", StringBody, "latitude");
        FormSteps.putPref(prefsHelper, "longitude", StringBody, "longitude");
        StringBody.put("sopcode", (DashboardHelper.loadMapList("smoneybanks") != null && DashboardHelper.loadMapList("smoneybanks").size() > 0 ? RemitFragment.bankCode : RemitFragment.providerKey));
        StringBody.put("provider_key",RemitFragment.providerKey);
        StringBody.put("mobileno", SessionStore.getInstance().mobileNumber);

        ApiService apiService = ServiceCallSteps.putAndCreateService(StringBody,"bio_data",PrefsHelper.checkPref(prefsHelper,"xmltype","JSON")?jsonObject.toString():fingerpidData,ApiService.class);
        Call<Object> call = apiService.getResponse(StringBody);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                try
                {
                    DialogManager.getInstance().dismissInfo();
                    responseBody="";
                    responseBody = RestClient.getGson().toJson(response.body());
                    // Dismissed for every response, before Action is examined.
                    devicePopup.dismiss();
                    Log.d("aepsresponse", "" + responseBody);
                    String action = DashboardHelper.getJsonString("Action",responseBody);
                    responseMessage = DashboardHelper.getJsonString("message",responseBody);
                    if (action.equals("1"))
                    {
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBody);

                        if (jsonObject.has("otp_status"))
                        {
                            if(jsonObject.has("type"))
                            {
                                RemitFragment.transactionType = jsonObject.getString("type");
                            }
                            if(jsonObject.getString("otp_status").equals("1"))
                            {
                                RemitFragment.dataReceiver.onRechargeResult(0, "");
                            }
                            else
                            {
                                RemitFragment.dataReceiver.onSubmitted(0, "", "");
                                showResultDialog();
                            }
                        }
                        else
                        {  RemitFragment.dataReceiver.onSubmitted(0, "", "");
                            showResultDialog();
                        }
                    }
                    else if (action.equals("5"))
                    {
                        responseMessage = DashboardHelper.getJsonString("message",responseBody);
                        DashboardHelper.showError(responseMessage);
                    }
                    else
                    {
                        if (action.equals("0"))
                        {
                            responseMessage= DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(responseMessage);
                        }
                        else
                        {
                            responseMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(prefsHelper.getText("userid") + " - Empty Response" + responseMessage);
                        }

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t)
            {
                // Failure handling uses DialogCloseListener, whose callbacks also dismiss the
                // error dialog.
                DialogManager.getInstance().showWarning(SmoneyTabActivity.this,"Oops",prefsHelper.getText("txnmessage"),"ok","View Report","",new DialogCloseListener());
                DialogManager.getInstance().dismissInfo();
            }
        });



    }




    /**
     * Shows responseMessage in a success dialog, so callers set it from the latest response first.
     * The listener's callback dismisses the warning dialog.
     */
    public void showResultDialog()
    {
        DialogManager.getInstance().showSuccess(SmoneyTabActivity.this,"",responseMessage,"ok",new MessageDialogListener());
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Shows the popup again on every focus gain while the field is non-null, including after
        // it was closed; only setting dashboardPopup to null stops this. It is also the first
        // display of the image popup.
        if (hasFocus && dashboardPopup != null)
        {
            dashboardPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Clears SessionStore.selectedService only on system back; the toolbar and back-button
     * handlers finish without clearing it.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        SessionStore.getInstance().selectedService = "";
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picker Bundle that onCreate reads back under "easy_image_state".
        outState.putParcelable("easy_image_state", easyImageState);
    }


    /**
     * Picker state hook: returns whatever onCreate restored or the picker last stored through
     * setImageState.
     */
    @Override
    public Bundle getImageState()
    {
        return easyImageState;
    }

    @Override
    public void setImageState(Bundle bundle)
    {
        easyImageState = bundle;
    }

    /**
     * Asks PackageManager for the package's info and treats NameNotFoundException as the only sign
     * it is absent; for example, a missing capture app gives false. The method is static but needs
     * an activity for its PackageManager.
     */
    public static boolean isPackageInstalled(SmoneyTabActivity context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean appInstalled = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }
}
