/*
 * Runs the app's main screen: a bottom bar whose items swap fragments into main_container, with
 * currentTab set to 0 for home and 1 for any other tab. onCreate must run first, since it sets the
 * static prefs, bottomNavigation and toolbarLayout, the fragmentManager and the image picker that
 * later methods use. Intent extras from a notification steer the launch: click_action shows a UPI
 * dialog or a delayed picture popup, type picks the starting tab, and type_notif makes onResume
 * forward to ServiceProviderActivity. Picked images go to a crop screen under request 1234 and
 * come back as fileBody.
 */
package com.ixdenia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import access.PermissionCheck;
import app.ui3.HtmlPairAdapter;
import app.api.RechargeCallback;
import callbacks.DismissCallback;
import compat.Notifications;
import compat.PermissionRequester;
import compat.RemoteReplies;
import compression.CacheDirProvider;
import app.storage.MessageDatabaseHelper;
import app.dialog.ErrorDialog;
import drawee.DraweeListener;
import files.FileUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.listeners.DashboardFragment;
import app.listeners.DialogDismissClickListener2;
import app.listeners.NotificationService;
import app.listeners.ParentDismissClickListener;
import app.listeners.ParentDismissClickListener2;
import app.listeners.ParentLoadCallback;
import app.listeners.PopupDismissListener3;
import app.listeners.ProgressBarRequestListener;
import app.listeners.RechargeReportFragment;
import app.listeners.RequestApprovalClickListener;
import app.listeners.SessionStore;
import imagepicker.EasyImageCallback;
import imagepicker.EasyImagePicker;
import imagepipeline.ImageLoaderConfig;
import imagepipeline.ImageLoaderHolder;
import json.JsonObjectWrapper;
import app.ui.BankDetailsFragment;
import app.ui.BankDetailsFragment2;
import app.ui.ProfileFragment;
import app.ui.CallBackFragment2;
import preferences.PrefsHelper;
import upload.FilePart;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.cropimage.BasicActivity;
import com.ixdenia.model.submenulist;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Acts as the picker's StateHandler, so the picker keeps its state in easyImageState. It also
 * listens to the bottom bar itself, so every tab tap lands in onNavigationItemSelected. Each new
 * instance overwrites the static fields in onCreate, so after that they refer to the newest
 * screen.
 */
public class ParentActivity extends AppCompatActivity implements EasyImagePicker.StateHandler, BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * Set in onCreate. Static so that applyFontColor and other static paths can reach it without
     * an instance. It stays null until the first onCreate.
     */
    public static BottomNavigationView bottomNavigation;
    /**
     * Created in onCreate before any PrefsStore read in this class. showUpiPaymentPopup and
     * applyFontColor depend on it having been set.
     */
    public static PrefsStore prefs;
    /**
     * Wraps the cached copy of the last cropped image, built in onActivityResult when the crop
     * screen returns.
     */
    public static FilePart fileBody;

    /**
     * Created in onCreate. Its onPageLoaded checks the storage or media permissions and opens the
     * picker chooser only when they are already granted.
     */
    public static PermissionCallback permissionCallback;
    /**
     * 0 while the dashboard is showing and 1 for every other tab. onBackPressed uses it to choose
     * between the exit prompt and returning home.
     */
    public static int currentTab;
    /**
     * Hidden by the banking, profile, offer and support cases of onNavigationItemSelected. The
     * home case leaves its visibility as it is.
     */
    public static RelativeLayout toolbarLayout;
    /**
     * Assigned in onCreate. openFragment and onBackPressed call beginTransaction on it, so neither
     * may run before that assignment.
     */
    public FragmentManager fragmentManager;
    /**
     * Built in onCreate from the builder settings. onActivityResult hands every result to it, and
     * PermissionCallback opens its chooser.
     */
    public EasyImagePicker easyImagePicker;
    /**
     * Shared by the UPI payment popup and the delayed picture popup. Whichever was created last
     * holds the reference, and the dismiss listeners receive the activity so they can reach it.
     */
    public PopupWindow popupWindow;
    /** Posts the delayed picture popup of a WISH or STORE notification launch. */
    public final Handler popupHandler = new Handler(Looper.getMainLooper());
    /**
     * The message showOopsDialog displays. Set it before calling that method.
     */
    public String errorMessage;
    /**
     * The message showRestartDialog displays. Set it before calling that method.
     */
    public String dialogMessage;
    /**
     * Each call to showRestartDialog builds a new errorDialog, and each call to showOopsDialog
     * builds a new oopsDialog, replacing the previous reference.
     */
    public ErrorDialog errorDialog;
    public ErrorDialog oopsDialog;
    /**
     * The last file returned by the picker. It is passed through FileProvider to the crop screen.
     */
    public File tempFile;
    /**
     * The bottom bar's second item view (index 1). onCreate inflates the customcart badge layout
     * into it.
     */
    public BottomNavigationItemView cartItemView;
    /**
     * The badge inside the customcart layout. It is hidden when notification_count is empty or "0"
     * and shown otherwise. onCreate sets it, and onResume sets it again after an "update" signal.
     */
    public TextView cartBadge;
    public Toolbar toolbar;
    /**
     * Index of the entry in jsonObjects whose name matched type_notif. It is forwarded as the
     * "position" extra.
     */
    public int selectedIndex;
    /**
     * Reassigned several times during the channel sync in onCreate. Each assignment fetches the
     * same system service, so any of them can post or delete channels.
     */
    public NotificationManager notificationManager;
    /**
     * Becomes "auto" when onResume found a list item named Auto for an itemname of "Auto". That
     * case takes precedence over the notifCheck match.
     */
    public String notifMode;
    /**
     * Key under which onNewIntent looks up the inline reply text in the remote input results.
     */
    public final String replyKey = "key_reply";
    /**
     * notifUrl, notifTypeName, notifCheck and notifType are reset at the start of the type_notif
     * handling in onResume. They are then filled from the matching list items.
     */
    public String notifUrl;
    public String notifTypeName;
    public String serviceName;
    public String notifCheck;
    public String notifType;
    /**
     * Service entries parsed from the jsonobjectnotification preference in onResume. A missing key
     * leaves this null.
     */
    public ArrayList<JsonObjectWrapper> jsonObjects;
    /**
     * Sub-service entries parsed from the listitem1notification preference. Each entry is matched
     * by name, type and parent_id.
     */
    public ArrayList<JsonObjectWrapper> listItems;
    public ArrayList<HashMap<String, String>> hashMapList;
    public String parentId;
    /** Filled by ParentLoadCallback: the reply text and the menu maps it holds. */
    public String responseJson;
    public ArrayList menuItems;
    /**
     * Builds a full-screen popup from the launching intent's Balance, Amount, RefID, ClientVPA,
     * ClientName, Status and Remarks extras. Pay and cancel get listeners that are given the
     * activity. Requires prefs-independent state only, but parentlayout must already be attached,
     * so call it after onCreate's setContentView.
     */
    public static void showUpiPaymentPopup(ParentActivity parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.upipaymentsdata, null);
        parent.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        parent.popupWindow.setTouchable(true);
        parent.popupWindow.setOutsideTouchable(true);
        // The background is a drawable with no bitmap, so the popup has a background object
        // without drawing anything. On older Android versions, setOutsideTouchable only dismisses
        // the popup when a background is set.
        parent.popupWindow.setBackgroundDrawable(new BitmapDrawable(parent.getResources(), (Bitmap) null));
        parent.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        parent.popupWindow.getContentView().setFocusableInTouchMode(true);
        parent.popupWindow.getContentView().setFocusable(true);
        // Shown over the dashboard's attached layout, whose window the popup needs.
        parent.popupWindow.showAtLocation((RelativeLayout) parent.findViewById(R.id.parentlayout), Gravity.CENTER, 0, 0);
        final Button btnpay = (Button) popupView.findViewById(R.id.btn_pay);
        final Button btncancel = (Button) popupView.findViewById(R.id.btn_cancel);
        btnpay.setOnClickListener(new PopupDismissListener3(parent));
        btncancel.setOnClickListener(new ParentDismissClickListener(parent));
        RelativeLayout rlremarks = (RelativeLayout) popupView.findViewById(R.id.remarks);
        TextView balance_value = (FontBoldTextView) popupView.findViewById(R.id.balancevalue);
        TextView transactionIDvalue = (FontBoldTextView) popupView.findViewById(R.id.transactionIDvalue);
        TextView remarksvalue = (FontBoldTextView) popupView.findViewById(R.id.remarksvalue);
        TextView client_vpa_value = (FontBoldTextView) popupView.findViewById(R.id.ClientVPAvalue);
        TextView AmounValue = (FontBoldTextView) popupView.findViewById(R.id.Amountvalue);
        TextView RefIDvalue = (FontBoldTextView) popupView.findViewById(R.id.RefIDvalue);
        TextView Balancevalue = (FontBoldTextView) popupView.findViewById(R.id.Balancevalue);


        // The rupee sign and a tab go in front of the raw extras. For example, an Amount extra of
        // "150" shows as the sign, a tab, then 150. A missing extra shows as the sign, a tab and
        // null.
        String Balance = "\u20B9" + "\t" + parent.getIntent().getStringExtra("Balance");
        String Amount = "\u20B9" + "\t" + parent.getIntent().getStringExtra("Amount");
        String RefID = parent.getIntent().getStringExtra("RefID");
        String ClientVPA = parent.getIntent().getStringExtra("ClientVPA");
        String ClientName = parent.getIntent().getStringExtra("ClientName");
        String Status = parent.getIntent().getStringExtra("Status");
        String Remarks = parent.getIntent().getStringExtra("Remarks");


        Balancevalue.setText(Balance);


        RefIDvalue.setText(RefID);

        AmounValue.setText(Amount);

        client_vpa_value.setText(ClientVPA);

        // Views and values are paired as written: transactionIDvalue gets ClientName, and the
        // lower-case balance_value gets Status, while Balancevalue gets the prefixed Balance.
        transactionIDvalue.setText(ClientName);

        balance_value.setText(Status);// status

        // The intent must carry a Remarks extra, empty when there are none. A non-empty value
        // shows the remarks row with its text; an empty one removes the row from the layout.
        if (!parent.getIntent().getStringExtra("Remarks").equals("")) {
            rlremarks.setVisibility(View.VISIBLE);
            remarksvalue.setText(Remarks);
        } else {
            rlremarks.setVisibility(View.GONE);
        }

    }
    /**
     * Replaces whatever sits in main_container with the given fragment, tagged with name, and
     * commits asynchronously. Any exception, such as a commit after the state was saved, is
     * printed, and the current fragment stays.
     */
    public final void openFragment(final Fragment fragment, String name) {
        try {
            FragmentManager fm = this.fragmentManager;
            fm.getClass();
            FragmentTransaction ft = fm.beginTransaction();
            if (name.equals(null)) {
                name = "";
            }
            // When the activity's intent carries any extras, the fragment gets a new arguments
            // Bundle holding only the title and body extras. This replaces arguments set earlier
            // on the fragment. Those two keys are null when absent.
            if (getIntent().getExtras() != null) {
                Bundle bundle = new Bundle();
                String title = getIntent().getStringExtra("title");
                String body = getIntent().getStringExtra("body");
                bundle.putString("title", getIntent().getStringExtra("title"));
                bundle.putString("body", getIntent().getStringExtra("body"));
                fragment.setArguments(bundle);
            }

                ft.replace(R.id.main_container, fragment, name);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every result goes to the picker first. The 1234 block below is checked independently
     * afterwards, so the crop screen's result is processed here too.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        easyImagePicker.handleActivityResult(requestCode, resultCode, data, this, new EasyImageCallback() {
            @Override
            public void onCanceled() {

            }

            @Override
            public void onMediaFilesPicked(MediaFile[] mediaFiles) {

                // With allowMultiple set, several files can arrive, but only the last one is kept
                // and sent to cropping.
                for (MediaFile mediaFile : mediaFiles) {
                    tempFile = mediaFile.getFile();
                }
                Uri.fromFile(tempFile);
                // FileProvider.getUriForFile throws IllegalArgumentException when the authority
                // has no matching provider or the file lies outside its configured paths. That
                // exception would escape this callback.
                Uri photoURI = FileProvider.getUriForFile(ParentActivity.this, "com.ixdenia.easyphotopicker.fileprovider", tempFile);
                Intent intent = new Intent(ParentActivity.this, BasicActivity.class);
                intent.putExtra("imageuri", photoURI);
                // Request code 1234 ties the crop screen to the check below that reads its output.
                startActivityForResult(intent, 1234);
            }

            @Override
            public void onImagePickerError(Throwable th) {
                th.printStackTrace();
            }
        });
        // Handles the crop screen's return only when clicked is "1" and urivalue is non-empty. The
        // image is read from the URI stored under urivalue, not from the Intent data.
        if (requestCode == 1234 && PrefsHelper.isEqual(prefs, "clicked", "1")
                && !PrefsHelper.isEqual(prefs, "urivalue", "")) {
            prefs.getClass();
             File fi = FileUtils.getFileFromUri(this, Uri.parse(PrefsStore.getText("urivalue")));
            // The file behind the stored URI is copied into the cache directory. fileBody and both
            // logo views use that copy.
            File file = CacheDirProvider.from(this).copyToCache(fi);
            fileBody = new FilePart(file);
            // The static logo views of both bank detail fragments are checked separately.
            // Whichever is non-null is made visible and gets the cropped image through Glide.
            if (BankDetailsFragment.providerLogo != null) {
                BankDetailsFragment.providerLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(new File(file,
                        "")).into(BankDetailsFragment.providerLogo);
            }
            if (BankDetailsFragment2.providerLogo != null) {
                BankDetailsFragment2.providerLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(new File(file,
                        "")).into(BankDetailsFragment2.providerLogo);
            }

        }

    }

    /**
     * Exceptions from the navigation or the transaction are printed, and the press is then
     * consumed without effect.
     */
    @Override
    public final void onBackPressed() {

        try {
        // On the home tab, the first press sets backPressedOnce and shows the prompt. A later
        // press calls super, which leaves the screen, and still shows the toast. Nothing in this
        // class clears the flag, so once set it stays true for this instance.
        if (currentTab == 0) {
            if (this.backPressedOnce) {
                super.onBackPressed();
            }
            this.backPressedOnce = true;
            Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();
        } else {
            // setSelectedItemId also fires onNavigationItemSelected, whose menu_home case already
            // opens a tagged DashboardFragment and sets currentTab to 0. The replace below then
            // commits a second, untagged DashboardFragment.
            bottomNavigation.setSelectedItemId(R.id.menu_home);
            FragmentManager fm = this.fragmentManager;
            fm.getClass();
            FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.main_container, new DashboardFragment(), null);
            ft.commit();
            currentTab = 0;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        }

    /**
     * Steps run in order: layout and image loader globals, the bottom bar, prefs, the toolbar and
     * fragment manager, the picker, the notification permission, the notification-launch dialogs,
     * the database, the token, the channel sync, the service start, the starting fragment and the
     * badge. Later steps read prefs and bottomNavigation, so those assignments must stay near the
     * top.
     */
    @SuppressLint({"WrongViewCast", "ResourceType"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.collapselayout1);
        ImageLoaderConfig.Builder configBuilder = new ImageLoaderConfig.Builder(this);
        ImageLoaderConfig config = new ImageLoaderConfig(configBuilder);
        ImageLoaderHolder.instance = new ImageLoaderHolder(config);
        SimpleDraweeView.f = new DraweeListener(this);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Created before every PrefsStore read in this method and before any fragment is opened.
        prefs = new PrefsStore(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarLayout=(RelativeLayout)findViewById(R.id.rl_toolbar);
        setSupportActionBar(this.toolbar);
        this.fragmentManager = getSupportFragmentManager();
        // Restores the picker state saved under easy_image_state before the picker is built. The
        // builder's stateHandler is this activity, so the picker can read the state through
        // getImageState.
        if (savedInstanceState != null) {
            this.easyImageState = (Bundle) savedInstanceState.getParcelable("easy_image_state");
        }
        // Picker settings: camera plus documents, several files per pick, and captured media
        // copied into the public gallery under the named folder.
        EasyImagePicker.Builder imagePickerBuilder = new EasyImagePicker.Builder(this);
        imagePickerBuilder.chooserTitle = "Pick media";
        imagePickerBuilder.allowMultiple = true;
        imagePickerBuilder.setChooserType(ChooserType.CAMERA_AND_DOCUMENTS);
        imagePickerBuilder.folderName = "EasyImage sample";
        imagePickerBuilder.copyToPublicGallery = true;
        imagePickerBuilder.stateHandler = this;
        this.easyImagePicker = imagePickerBuilder.build();
        // A check result of 0 is PackageManager.PERMISSION_GRANTED. Any other value requests the
        // notification permission with request code 200, the same code PermissionCallback uses for
        // its media requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = "android.permission.POST_NOTIFICATIONS";
            boolean z = false;
            if (PermissionCheck.check(this, permission) == 0) {
                z = true;
            }
            if (!z) {
                PermissionRequester.request(this, new String[]{permission}, 200);
            }
        }
        permissionCallback = new PermissionCallback(this);
        prefs.getClass();
         PrefsStore.getText("kycstatus");
        // Captured as final so the delayed picture popup can anchor itself to this layout when it
        // runs.
        final RelativeLayout rl=(RelativeLayout)findViewById(R.id.parentlayout);
        jsonObjects = ScreenSteps.newList();
        listItems = ScreenSteps.newList();
        hashMapList=new ArrayList<>();

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        new DashboardHelper(this);

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        try {
            @SuppressLint("WrongConstant")
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sha1 = new String(Base64.encode(md.digest(), 0));
            }
        } catch (Exception e) {
        }
        // The notification payload arrives as extras. A click_action of UPI builds a details
        // dialog at once, and WISH or STORE schedule the picture popup. Any other value does
        // nothing here.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("click_action")) {
                if (getIntent().getStringExtra("click_action").equals("UPI")) {
                    // The body extra becomes the dialog's main text. The optional common extra, a
                    // JSON object string, becomes key/value rows in the recycler. Status and
                    // subclickaction then adjust the caution block and colours.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("WrongViewCast") View alertView = inflater.inflate(R.layout.detailslayoutupi, null);
                    builder.setView(alertView);
                    LinearLayout ll_what_new = (LinearLayout) alertView.findViewById(R.id.ll_what_new);
                    ImageView cautionimage=(ImageView) alertView.findViewById(R.id.cautionimages);
                    TextView cautiontitle=(TextView) alertView.findViewById(R.id.cautiontitle);
                    LinearLayout cuationdata=(LinearLayout) alertView.findViewById(R.id.cuationdata);
                    FontTextView balancevalue = (FontTextView) alertView.findViewById(R.id.balancevalue);
                    RecyclerView recyclerView = (RecyclerView) alertView.findViewById(R.id.recyclerView);
                    balancevalue.setText(getIntent().getStringExtra("body"));
                    Button_ipay btn_confirm = (Button_ipay) alertView.findViewById(R.id.btn_confirm);
                    Button_ipay viewdetails = (Button_ipay) alertView.findViewById(R.id.viewdetails);
                    if(getIntent().hasExtra("common"))
                    {
                        if(!getIntent().getStringExtra("common").equals("")) {
                            recyclerView.setVisibility(View.VISIBLE);
                            JsonObjectWrapper jsonObjectWrapper = null;
                            try {
                                // Malformed JSON in common is rethrown unchecked, so it ends
                                // onCreate with a crash instead of a skipped list.
                                jsonObjectWrapper = new JsonObjectWrapper(getIntent().getStringExtra("common"));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            HashMap<String, String> myMap = new HashMap<String, String>();
                            // Each pass converts the whole object, so the map ends up the same as
                            // after a single pass. An object with no keys runs zero passes, and
                            // the adapter gets an empty map.
                            for (int k = 0; k < jsonObjectWrapper .names().length(); k++) {
                                myMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper .toString(),
                                        new MapTypeToken().getType());
                            }

                            HtmlPairAdapter adapter = new HtmlPairAdapter(this, myMap);
                            recyclerView.setAdapter(adapter);
                        }
                        else
                        {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        recyclerView.setVisibility(View.GONE);
                    }
                    // The caution block is shown only for a Status of exactly "Pending". Any other
                    // Status hides it, and a missing Status leaves the layout default.
                    if(getIntent().getExtras().containsKey("Status"))
                    {
                        if(getIntent().getStringExtra("Status").equals("Pending"))
                        {
                            cuationdata.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            cuationdata.setVisibility(View.GONE);
                        }
                    }
                    // subclickaction is used as a colour string for the texts, both buttons and
                    // the caution image tint. A value Color.parseColor cannot read throws
                    // IllegalArgumentException, which is not caught here.
                    if (getIntent().getExtras().containsKey("subclickaction")) {
                        if(!getIntent().getStringExtra("subclickaction").equals("")) {
                        balancevalue.setTextColor(Color.parseColor(getIntent().getStringExtra("subclickaction")));
                        cautiontitle.setTextColor(Color.parseColor(getIntent().getStringExtra("subclickaction")));

                        btn_confirm.setTextColor(Color.parseColor(getIntent().getStringExtra("subclickaction")));
                        viewdetails.setTextColor(Color.parseColor(getIntent().getStringExtra("subclickaction")));
                        cautionimage.setColorFilter(Color.parseColor(getIntent().getStringExtra("subclickaction")), PorterDuff.Mode.MULTIPLY);
                    }
                    }
                    // The width and height are applied to the window after show(). This makes the
                    // dialog span the screen width while its height follows the content.
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                            btn_confirm.setOnClickListener(new DialogDismissClickListener2(dialog));
                            viewdetails.setOnClickListener(new RequestApprovalClickListener(this, dialog));
                            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                            wmlp.copyFrom(dialog.getWindow().getAttributes());
                            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(wmlp);
                }

                else if (getIntent().getStringExtra("click_action").equals("WISH") || getIntent().getStringExtra("click_action").equals("STORE")) {
                    if(!getIntent().getExtras().getString("main_picture").equals("")) {
                        // The popup appears 2000 ms later on the main looper, unless onDestroy
                        // has cancelled it. It reads main_picture from the intent again at that time.
                        popupHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LayoutInflater inflater = (LayoutInflater) ParentActivity.this.getSystemService(ParentActivity.this.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.dashboardimage, null);
                                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                                popupWindow.setTouchable(true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                                popupWindow.getContentView().setFocusableInTouchMode(true);
                                popupWindow.getContentView().setFocusable(true);
                                popupWindow.showAtLocation(rl, Gravity.CENTER, 0, 0);
                                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressdashboard);
                                ImageView i = (ImageView) view.findViewById(R.id.image);
                                // The progress bar is handed to the request listener, which tracks
                                // the load of the picture into the popup's image view.
                                Glide.with(ParentActivity.this)
                                        .load(getIntent().getExtras().get("main_picture").toString()).listener(new ProgressBarRequestListener(progressBar)).into(i);

                                ImageView btnclose = (ImageView) view.findViewById(R.id.closeBtn);
                                btnclose.setOnClickListener(new ParentDismissClickListener2(ParentActivity.this));
                            }
                        }, 2000);
                    }
                }
            }

        }
        // Opening the writable database here lets the SQLiteOpenHelper create or upgrade it at
        // startup. The returned handle is not kept.
        MessageDatabaseHelper message = new MessageDatabaseHelper(this);
        SQLiteDatabase db = message .getWritableDatabase();
        // Fetches the FCM token asynchronously. On completion DashboardHelper.pendingMessage gets
        // the token, or an empty string when the task failed.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        token.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                String pendingMessage="";
                if (task.isSuccessful()) {
                     pendingMessage = task.getResult();
                }

                DashboardHelper.pendingMessage=pendingMessage;
            }
        });

        // Runs only while notificationclear is empty. It first removes channels named in the
        // previous list kept in topiclear, then creates channels and topic subscriptions from
        // app_notifications. Finally it sets notificationclear to "loaded". An exception partway
        // skips that last step, so the whole sync repeats on the next launch.
        try {
            prefs.getClass();
            if (PrefsStore.getText("notificationclear").equals("")) {
                prefs.getClass();
                if (!PrefsStore.getText("topiclear").equals("")) {
                    prefs.getClass();
                    if (PrefsStore.getText("topiclear") != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        }
                        // On Android 8 and later, each existing channel group's id is used as a
                        // channel id to delete. Below 8, channelGroups stays null and this pass is
                        // skipped.
                        List<NotificationChannelGroup> channelGroups = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            channelGroups = notificationManager.getNotificationChannelGroups();
                        }
                        if (channelGroups != null) {
                            if (channelGroups.size() > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    notificationManager = getSystemService(NotificationManager.class);
                                }
                                for (int j = 0; j < channelGroups.size(); j++) {
                                    prefs.getClass();
                                    Arrays.asList(PrefsStore.getText("app_notifications").split(","));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        notificationManager.deleteNotificationChannel(channelGroups.get(j).getId().toString());
                                    }
                                }
                            }
                        }
                        prefs.getClass();
                        // The per-item pass needs a comma in topiclear; a single entry without one
                        // is not processed. The group lookup only exists from Android 9, so below
                        // that group stays null and nothing is deleted. A channel is deleted only
                        // when its same-named group holds a channel with importance other than
                        // NONE.
                        if (PrefsStore.getText("topiclear").contains(",")) {
                            prefs.getClass();
                            String[] numbers = PrefsStore.getText("topiclear").split(",");
                            String app_name = getString(R.string.app_name);
                            if (numbers.length > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    notificationManager = getSystemService(NotificationManager.class);
                                }
                                for (int k = 0; k < numbers.length; k++) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // true when the group still holds a channel that is not blocked
                                        boolean val = false;
                                        NotificationManager groupManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                        NotificationChannelGroup group = null;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                            group = groupManager.getNotificationChannelGroup(numbers[k]);
                                        }
                                        if (group != null) {
                                            for (NotificationChannel channel : group.getChannels()) {
                                                if (channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                                                    val = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (val) {
                                            notificationManager.deleteNotificationChannel(numbers[k]);

                                        }
                                    }
                                }
                            }
                        }
                        // Clearing topiclear marks the old list as handled before it is refilled
                        // from app_notifications below.
                        prefs.putText("topiclear", "");
                    }
                }
                prefs.getClass();
                // app_notifications is copied into topiclear, so the next sync can remove these
                // channels. For example, "a,b" creates channels a and b at high importance and
                // groups a and b named after the app, and subscribes to topics a and b.
                if (!PrefsStore.getText("app_notifications").equals("")) {
                    prefs.getClass();
                    prefs.putText("topiclear", PrefsStore.getText("app_notifications"));
                    prefs.getClass();
                    if (PrefsStore.getText("app_notifications").contains(",")) {
                        String app_name = getString(R.string.app_name);
                        prefs.getClass();
                        String[] numbers = PrefsStore.getText("app_notifications").split(",");
                        if (numbers.length > 0) {
                            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            for (int k = 0; k < numbers.length; k++) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel Channel1 = new NotificationChannel(
                                            numbers[k],
                                            numbers[k],
                                            NotificationManager.IMPORTANCE_HIGH
                                    );
                                    notificationManager.createNotificationChannel(Channel1);
                                 }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannelGroup group1 = new NotificationChannelGroup(numbers[k], app_name);
                                    notificationManager.createNotificationChannelGroup(group1);
                                }
                                FirebaseMessaging.getInstance().subscribeToTopic(numbers[k]).addOnCompleteListener(new TopicSubscribeListener());
                            }

                        }
                    } else {
                        // A single entry without a comma is only read. No channel, group or topic
                        // subscription is made for it.
                        prefs.getClass();
                        String SubscribedTopic = PrefsStore.getText("app_notifications");

                    }
                } else {
                    // With no app_notifications stored, the app subscribes only to the Updates
                    // topic.
                    FirebaseMessaging.getInstance().subscribeToTopic("Updates").addOnCompleteListener(new UpdatesSubscribeListener());
                }
                // Later launches skip the whole sync until something empties notificationclear
                // again.
                prefs.putText("notificationclear", "loaded");
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        try {

            // Starts NotificationService on every creation. A failure to start is printed and does
            // not stop the launch.
            Intent startServiceIntent = new Intent(getBaseContext(), NotificationService.class);
            startService(startServiceIntent);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }


        // The type extra picks the first screen. Each known value except Bank Details opens its
        // fragment and then selects the tab. Selecting a tab also runs onNavigationItemSelected,
        // which opens that fragment again and sets currentTab. Unknown or missing values open the
        // dashboard without changing the selection.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("type")) {
                if (getIntent().getExtras().get("type").equals("My Account")) {
                    openFragment(new ProfileFragment(), "Account");
                    ParentActivity.bottomNavigation.setSelectedItemId(R.id.menu_profile);
                } else if (getIntent().getExtras().get("type").equals("Home")) {
                    openFragment(new DashboardFragment(), "HomeView");
                    ParentActivity.bottomNavigation.setSelectedItemId(R.id.menu_home);
                } else if (getIntent().getExtras().get("type").equals("Bank Details")) {
                    // Only the tab is selected here. The menu_banking case then sends the
                    // PaymentTypes request instead of opening a fragment directly.
                    ParentActivity.bottomNavigation.setSelectedItemId(R.id.menu_banking);
                } else if (getIntent().getExtras().get("type").equals("Report")) {
                    openFragment(new RechargeReportFragment(), "Account");
                    ParentActivity.bottomNavigation.setSelectedItemId(R.id.menu_offer);
                } else if (getIntent().getExtras().get("type").equals("Support")) {
                    openFragment(new CallBackFragment2(), "Support");
                    ParentActivity.bottomNavigation.setSelectedItemId(R.id.menu_cc);
                } else {
                    openFragment(new DashboardFragment(), "HomeView");
                }
            } else {
                openFragment(new DashboardFragment(), "HomeView");
            }
        } else {
            openFragment(new DashboardFragment(), "HomeView");
        }
        getCheckedItemId(bottomNavigation);
        // Child 0 of the BottomNavigationView is taken as its BottomNavigationMenuView, and that
        // view's child 1 as the second item. This depends on the material library's internal view
        // layout.
        final BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView)
                bottomNavigation.getChildAt(0);
        final View v = bottomNavigationMenuView.getChildAt(1);
        cartItemView = (BottomNavigationItemView) v;

        View view = LayoutInflater.from(this).
                inflate(R.layout.customcart, bottomNavigationMenuView, false);

        cartBadge = (TextView) view.findViewById(R.id.cart_badge);
        // Shows the badge for any stored count other than empty or "0". For example, "3" shows it,
        // and "0" hides it.
        if (PrefsHelper.isEqual(prefs, "notification_count", "") || PrefsHelper.isEqual(ParentActivity.prefs, "notification_count", "0")) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
        }

        cartItemView.addView(view);

    }



    /**
     * Every branch, including unknown ids, returns true, so the tapped item is always shown as
     * selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The banking case opens no fragment itself. It marks a non-home tab, clears
            // refreshaccvalue and the session's cached payment types and bank details, and shows a
            // wait dialog. It then posts a PaymentTypes request built from stored credentials,
            // network and location values. ParentLoadCallback receives the reply through the
            // retrying API client.
            case R.id.menu_banking:
                   toolbarLayout.setVisibility(View.GONE);
                    prefs.putText("refreshaccvalue", "");
                    ParentActivity.currentTab = 1;
                    SessionStore.getInstance().paymentTypes = null;
                    SessionStore.getInstance().bankDetails = null;
                    DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
                    HashMap<String, String> profile = new HashMap<>();
                    profile.put("type", "PaymentTypes");
                    profile.put("token", PrefsStore.getText("token"));
                    profile.put("admin_id", "10001");
                    profile.put("userid", PrefsStore.getText("userid"));
                    profile.put("eDevice", "ANDROID");
                    profile.put("roleid", PrefsStore.getText("roleid"));
                    profile.put("network1", PrefsStore.getText("network1"));
                    profile.put("network2", PrefsStore.getText("network2"));
                    profile.put("networktype", PrefsStore.getText("networktype"));
                    profile.put("parentid", PrefsStore.getText("parent"));
                    profile.put("latitude", PrefsStore.getText("latitude"));
                    profile.put("longitude", PrefsStore.getText("longitude"));
                    final ParentLoadCallback cb = new ParentLoadCallback(this);
                    RestClient.createApiInterfaceWithRetry().getResponse(profile).enqueue(cb);
                    return true;

                          case R.id.menu_profile:
                               toolbarLayout.setVisibility(View.GONE);
                               openFragment(new ProfileFragment(), "Account");
                               ParentActivity.currentTab = 1;
                               return true;
                      case R.id.menu_offer:
                          toolbarLayout.setVisibility(View.GONE);
                         openFragment(new RechargeReportFragment(), "Account");
                             ParentActivity.currentTab = 1;
                              return true;
                     // The home case sets currentTab back to 0, which re-enables the exit prompt
                     // in onBackPressed.
                     case R.id.menu_home:
                        openFragment(new DashboardFragment(), "HomeView");
                        ParentActivity.currentTab = 0;
                        return true;
                      case R.id.menu_cc:
                       ParentActivity.currentTab = 1;
                              toolbarLayout.setVisibility(View.GONE);
                        openFragment(new CallBackFragment2(), "Support");
                        return true;
          }
        return true;
    }

    /**
     * Android does not replace getIntent() here, and this method never calls setIntent. So
     * onResume and openFragment keep reading the extras of the intent that first created the
     * activity.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle remoteResponse = null;
        // From API 20, the results are read through the platform helper. Older versions look for
        // clip data with the intent MIME type labelled android.remoteinput.results and take the
        // resultsData bundle from its first item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            remoteResponse = RemoteReplies.Api20.readResults(intent);
        } else {
            ClipData cd = RemoteReplies.Legacy.readClipData(intent);
            if (cd != null) {
                ClipDescription clipDescription = cd.getDescription();
                if (clipDescription.hasMimeType("text/vnd.android.intent")
                        && clipDescription.getLabel().toString().contentEquals(
                        "android.remoteinput.results")) {
                    Intent cdIntent = cd.getItemAt(0).getIntent();
                    if (cdIntent != null) {
                        remoteResponse =  (Bundle) cdIntent.getExtras().getParcelable("android.remoteinput.resultsData");
                    }
                }

            }
        }

        // update notification with reply messages
        if (remoteResponse != null) {
            // The results bundle must hold key_reply; without it, toString is called on null and
            // throws. The reply posts notification id 1 on channel myChannel, so each new reply
            // replaces the previous one.
            CharSequence message = remoteResponse.getCharSequence(replyKey).toString();
            Notifications.Builder notificationBuilder = new Notifications.Builder(ParentActivity.this, "myChannel");
            notificationBuilder.notification.icon = android.R.drawable.stat_notify_chat;
            notificationBuilder.setTitle("Inline Reply received");

            ((NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(1, notificationBuilder.build());
        }

        // handle action buttons
        if (intent.getAction() != null) {
            String msg = "";
            switch(intent.getAction()) {
                case "com.tinbytes.simplenotificationapp.YES_ACTION":
                    msg = "Yes :)";
                    break;
                case "com.tinbytes.simplenotificationapp.NO_ACTION":
                    msg = "No :(";
                    break;
                case "com.tinbytes.simplenotificationapp.MAYBE_ACTION":
                    msg = "Maybe :|";
                    break;
                default:
                    return;
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs on every return to the screen. The badge refresh depends on DashboardHelper.pendingUrl
     * being "update", and the type_notif redirect depends on the launching intent's extras.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // "update" is a one-shot signal. Clearing it to an empty string stops the badge from being
        // recomputed on later resumes until it is set again.
        if(DashboardHelper.pendingUrl != null)
        {
            if(DashboardHelper.pendingUrl.equals("update"))
            {
                DashboardHelper.pendingUrl="";
                if(PrefsHelper.isEqual(prefs, "notification_count", "") || PrefsHelper.isEqual(ParentActivity.prefs, "notification_count", "0")) {
                    cartBadge.setVisibility(View.GONE);
                }
                else
                {
                    cartBadge.setVisibility(View.VISIBLE);
                }

            }
        }
        // Resets all match state, then looks for the service named by type_notif and its sub-items
        // using the itemid, itemname and orgname extras. A missing one of those throws inside the
        // try, is printed, and no redirect happens.
        if(getIntent().getStringExtra("type_notif")!=null)
        {
            notifType="";
            submenuItems=new ArrayList<>();
            notifUrl="";
            notifTypeName="";
            notifCheck="";
            parentId="";
            listItems = new ArrayList<>();
            notifMode="";
            jsonObjects= new ArrayList<>();
            String selectedservice = getIntent().getStringExtra("type_notif");
            if (selectedservice != null) {
                String idQuery = getIntent().getStringExtra("itemid");
                String typeName = getIntent().getStringExtra("itemname");
                String PlanType = getIntent().getStringExtra("orgname");
                try {
                    // loadJsonList returns null when the key was never stored. The size and null
                    // checks below then skip the matching, and the screen stays.
                    jsonObjects = loadJsonList("jsonobjectnotification");
                    listItems = loadJsonList("listitem1notification");
                    if (jsonObjects != null) {
                        if (jsonObjects.size() > 0) {
                            for (int i = 0; i < jsonObjects.size(); i++) {
                                // The name comparison ignores case. When several entries match,
                                // selectedIndex keeps the last one, and the sub-item scan runs
                                // once for each match.
                                if (jsonObjects.get(i).getString("name").equalsIgnoreCase(selectedservice)) {
                                    selectedIndex = i;
                                    if (listItems != null) {
                                        if (listItems.size() > 0) {
                                            for (int j = 0; j < listItems.size(); j++) {
                                                // For an itemname of "Auto", every list item named
                                                // Auto sets the url, type and parent_id to forward
                                                // and adds itself to submenuItems. This happens
                                                // regardless of its parent_id.
                                                if (typeName.equals("Auto")) {
                                                    if (listItems.get(j).getString("name").equals("Auto")) {
                                                        notifUrl = listItems.get(j).get("url").toString();
                                                        notifTypeName = listItems.get(j).get("type").toString();
                                                        parentId = listItems.get(j).get("parent_id").toString();
                                                        notifMode = "auto";
                                                        submenuItems.add(new submenulist(
                                                                listItems.get(j).get("name").toString(),
                                                                "", listItems.get(j).get("service_tag").toString(), listItems.get(j).get("url").toString(),
                                                                listItems.get(j).get("type").toString(), listItems.get(j).get("image").toString(),
                                                                "", "", "", "", "", "", null, "", ""));
                                                    }
                                                }

                                                // Otherwise an item matches when its parent_id
                                                // equals itemid, its type equals itemname, and its
                                                // name equals orgname. For example, itemid "5",
                                                // itemname "Prepaid" and orgname "X" match only an
                                                // item with parent_id "5", type "Prepaid" and name
                                                // "X".
                                                if (idQuery.equals(listItems.get(j).getString("parent_id")) && typeName.equals(listItems.get(j).getString
                                                        ("type"))) {
                                                    if (PlanType.equals(listItems.get(j).getString("name"))) {
                                                        notifType = listItems.get(j).getString("type");
                                                        notifCheck = "check";
                                                        submenuItems.add(new submenulist(
                                                                listItems.get(j).get("name").toString(),
                                                                "", listItems.get(j).get("service_tag").toString(), listItems.get(j).get("url").toString(),
                                                                listItems.get(j).get("type").toString(), listItems.get(j).get("image").toString(),
                                                                "", "", "", "", "", "", null, "", ""));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The Auto match wins. It forwards the Auto item's url as name, its
                            // type and parent_id, while the check match forwards an empty name,
                            // the matched type and the incoming itemid. Both send the collected
                            // submenuItems and selectedIndex.
                            if (notifMode.equals("auto") && typeName.equals("Auto")) {
                                Intent intent = new Intent(this, ServiceProviderActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("Selectedservice", selectedservice);
                                intent.putExtra("data", submenuItems);
                                intent.putExtra("name", notifUrl);
                                intent.putExtra("type", notifTypeName);
                                intent.putExtra("itemid", parentId);
                                intent.putExtra("position", selectedIndex);
                                // dthnumber is passed through when the launch intent has it, and
                                // as an empty string otherwise, so the next screen always receives
                                // the key.
                                if (getIntent().getExtras().containsKey("dthnumber")) {
                                    intent.putExtra("dthnumber", getIntent().getStringExtra("dthnumber"));
                                } else {
                                    intent.putExtra("dthnumber", "");
                                }
                                startActivity(intent);
                                // This screen finishes and returns at once, so nothing after the
                                // redirect runs for this resume.
                                finish();
                                return;
                            } else if (notifCheck.equals("check")) {
                                Intent intent = new Intent(this, ServiceProviderActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("Selectedservice", selectedservice);
                                intent.putExtra("data", submenuItems);
                                intent.putExtra("name", "");
                                intent.putExtra("type", notifType);
                                intent.putExtra("itemid", idQuery);
                                intent.putExtra("position", selectedIndex);
                                startActivity(intent);
                                finish();
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Receives the completion of each per-topic subscription from the channel sync and ignores its
     * outcome.
     */
    public static final class TopicSubscribeListener implements OnCompleteListener<Void> {
        @Override
        public void onComplete(@NonNull Task<Void> task) {

        }
    }

    /**
     * Receives the completion of the Updates topic subscription and ignores its outcome.
     */
    public static final class UpdatesSubscribeListener implements OnCompleteListener<Void> {
        @Override
        public void onComplete(@NonNull Task<Void> task) {

        }
    }

    /**
     * Only onPageLoaded does anything: it is the entry point for opening the image chooser once
     * the needed permissions are held. The owner is passed in explicitly even though, as an inner
     * class, it also has the enclosing instance.
     */
    public final class PermissionCallback implements RechargeCallback {
        private final ParentActivity owner;

        public PermissionCallback(ParentActivity activity) {
            this.owner = activity;
        }

        /**
         * When a permission is missing, it requests the set with code 200 and returns without
         * opening the chooser. The chooser therefore opens only on a call made after all the
         * checked permissions are granted. pageIndex is not used.
         */
        @Override
        public void onPageLoaded(int pageIndex) {
            String[] PERMISSIONS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 13, the check covers audio, images and video. Camera is requested
                // alongside them but is not part of the check, so with media granted the chooser
                // opens even without camera permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int audio = PermissionCheck.check(owner, Manifest.permission.READ_MEDIA_AUDIO);
                    int images = PermissionCheck.check(owner, Manifest.permission.READ_MEDIA_IMAGES);
                    int video = PermissionCheck.check(owner, Manifest.permission.READ_MEDIA_VIDEO);
                    if (!(audio == 0 && images == 0 && video == 0)) {
                        PERMISSIONS = new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.CAMERA
                        };
                        owner.requestPermissions(PERMISSIONS, 200);
                        return;
                    }
                } else {
                    // From Android 6 to 12, write storage, read storage and camera must all be
                    // granted. Below 6, runtime checks are skipped and the chooser opens directly.
                    int write = PermissionCheck.check(owner, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int camera = PermissionCheck.check(owner, Manifest.permission.CAMERA);
                    int read = PermissionCheck.check(owner, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!(write == 0 && read == 0 && camera == 0)) {
                        PERMISSIONS = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        owner.requestPermissions(PERMISSIONS, 200);
                        return;
                    }
                }
            }

            owner.easyImagePicker.openChooser(owner);
        }

        /**
         * The remaining callbacks of the interface are left empty here.
         */
        @Override
        public void onRechargeResult(int pageIndex, String report) {
        }

        @Override
        public void onSubmitted(int pageIndex, String transferId, String fullStatus) {
        }

        @Override
        public void onPaymentStarted(int pageIndex, String paymentUrl, String orderId, String txnId, String amount) {
        }

        @Override
        public void onOrderCreated(int pageIndex, String apiKey, String accountId, String email, String contact, List<Map> lineItems) {
        }
    }

    /**
     * Needs prefs and bottomNavigation set by onCreate. A null either way throws inside the try,
     * and the exception is printed. An empty fontcolor keeps the current text colours.
     */
    public static void applyFontColor() {
        try {
            prefs.getClass();
            String fontColor = PrefsStore.getText("fontcolor");

            if (fontColor.length() > 0)
            {
                // The match is exact and case-sensitive. "#ffffff" turns into black, "#FFFFFF" is
                // used as white, and "#ff0000" gives red. An unparseable value throws
                // IllegalArgumentException, which the catch prints.
                if (fontColor .equals("#ffffff")) {
                    bottomNavigation.setItemTextColor(ColorStateList.valueOf(Color.parseColor("#000000")));
                } else {
                    bottomNavigation.setItemTextColor(ColorStateList.valueOf(Color.parseColor(fontColor)));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads from the default shared preferences, not from PrefsStore. The stored string is parsed
     * as a list of JsonObjectWrapper through ListTypeToken.
     */
    public final ArrayList<JsonObjectWrapper> loadJsonList(String key) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(key, null);
        // Gson returns null when the key is absent, and it throws on malformed JSON. The caller in
        // onResume catches that inside its try.
        ArrayList<JsonObjectWrapper> jsonList = gson.fromJson(json, new ListTypeToken().getType());
        return jsonList;
    }


    /**
     * Returns the id of the first checked menu item, or 0 when none is checked. Resource ids are
     * never 0, so 0 cannot be mistaken for a real item.
     */
    public final int getCheckedItemId(BottomNavigationView bottomNavigation) {
        Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                return item.getItemId();
            }
        }
        return 0;
    }

    /**
     * Rebuilt on each type_notif resume and sent as the "data" extra. An ArrayList goes through
     * the Serializable overload of putExtra, so every submenulist element must be serializable.
     */
    public ArrayList<submenulist> submenuItems = new ArrayList<submenulist>();
    /**
     * Set by the first back press on the home tab and read by the next one.
     */
    public boolean backPressedOnce = false;
    /**
     * Shows errorMessage under the title Oops with a single OK button that only dismisses the
     * dialog.
     */
    public final void showOopsDialog() {
        this.oopsDialog = new ErrorDialog(this);
        this.oopsDialog.setTitle("Oops");
        this.oopsDialog.setMessage(this.errorMessage);
        this.oopsDialog.showOkButton();
        this.oopsDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                ParentActivity.this.oopsDialog.dismiss();
            }
        });
        this.oopsDialog.show();
    }

    /**
     * Shows dialogMessage with no title. OK finishes this screen and starts Splash, so the app
     * starts over from the splash screen.
     */
    public final void showRestartDialog() {
        try {
            this.errorDialog = new ErrorDialog(this);
            this.errorDialog.setTitle("");
            this.errorDialog.setMessage(this.dialogMessage);
            this.errorDialog.showOkButton();
            this.errorDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    ParentActivity runningActivity = ParentActivity.this;
                    runningActivity.finish();
                    // finish() only schedules the destruction, so the Splash start on the next
                    // line still runs from this activity.
                    runningActivity.startActivity(new Intent(runningActivity, Splash.class));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.errorDialog.show();
    }


    /**
     * Written by the picker through setImageState and read back through getImageState.
     * onSaveInstanceState stores it and onCreate restores it, so a pick in progress keeps its
     * state through recreation.
     */
    public Bundle easyImageState = new Bundle();


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A picture popup still waiting to be shown is dropped with the screen.
        popupHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The key must stay the same as the one onCreate reads, or restored picker state is lost.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("easy_image_state", this.easyImageState);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * The picker reads its saved state from here after the restore in onCreate.
     */
    @Override
    public final Bundle getImageState() {
        return this.easyImageState;
    }

    @Override
    public final void setImageState(Bundle state) {
        this.easyImageState = state;
    }
}
