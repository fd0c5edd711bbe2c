/*
 * Customer-care screen. onCreateView inflates the support layout, queues a customer_care_details
 * request, and wires rows for a WhatsApp channel or chat link, an in-app chat, an autocall request
 * and a callback picker built from a JSON list cached in the default SharedPreferences. The
 * toolbar menu has a share item that checks or requests storage permissions, then asks the server
 * for a promo image. It downloads the image in the background, saves it, publishes it to
 * MediaStore and opens a share chooser. Each request first opens progressDialog through
 * showProgress, and reply messages appear in ErrorDialog instances.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixdenia.ChatSkyActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Splash;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.PaymentInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonObjectWrapper;
import app.listener.DismissCallback;
import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.permission.PermissionUtil;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.PrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Must be hosted by a ParentActivity, because onCreateView casts getActivity() to it to install
 * the toolbar; any other host throws ClassCastException there.
 */
public class CallBackFragment2 extends Fragment {

    /**
     * Static, so shared by every instance of this fragment; onCreateView replaces beneficiaryList
     * and tempBeneficiaryList with new empty lists each time it runs.
     */
    public static ArrayList<PaymentInfo> beneficiaryList;
    public static ArrayList<PaymentInfo> tempBeneficiaryList;
    public static ArrayList<PaymentInfo> savedBeneficiaryList;
    /**
     * Holds the menu passed to the latest onPrepareOptionsMenu call.
     */
    public Menu optionsMenu;

    /**
     * Replaced by every showProgress call, so hideProgress dismisses whichever dialog this field
     * holds at that moment.
     */
    public ProgressDialog2 progressDialog;

    public PrefsStore prefs;


    /**
     * JSON text of the latest promo-code reply, rebuilt from response.body with Gson so
     * DashboardHelper.getJsonString and JsonObjectWrapper can read fields from it.
     */
    public String responseBody = "";
    /**
     * Text for showErrorDialog and showMessageDialog; callers assign it before calling either one.
     */
    public String message;
    public PaymentInfo selectedBeneficiary;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout whatsappchannel, whatsappdetaillayout, whatsapp, callLayout, chatLayout, callback;
    public TextView title, title1, title2;
    /**
     * Records whether the two WhatsApp sub-rows were last made visible; each tap on the whatsapp
     * row flips it.
     */
    public boolean Open = false;
    public ImageButton notifications1;

    public BottomSheetDialog mBottomSheetDialog;

    public LayoutInflater inflater1;

    public View contentView;
    public PopupWindow popupWindow;
    public LinearLayout addUserLayout;
    public ErrorDialog messageDialog;

    /**
     * Set from the reply's image field just before the download task starts; doInBackground reads
     * this field directly, not a copy.
     */
    public String imageUrl;
    public FrameLayout fabFrame;
    /**
     * Share text taken from the reply's optional content field; reset to empty for every reply
     * before Action is checked.
     */
    public String content;
    public String extraText;
    public String extraValue;
    public Edittext_ipay editText;

    public FontTextView mTitleTextView;
    public Toolbar mToolbar;
    /**
     * Kept in a field so the OK callback can dismiss this same dialog instance.
     */
    public ErrorDialog errorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_support, container, false);

        mTitleTextView = rootView.findViewById(R.id.toolbar_title);

        mToolbar = rootView.findViewById(R.id.toolbar1);

        new DashboardHelper(getContext());
        prefs = new PrefsStore(getContext());

        inflater1 = getLayoutInflater();


        inflater1 = getLayoutInflater();

        whatsappchannel = rootView.findViewById(R.id.whatsappchannel);
        whatsappdetaillayout = rootView.findViewById(R.id.layoutwhatsapp);
        title = rootView.findViewById(R.id.titletext);
        title1 = rootView.findViewById(R.id.titletext1);
        title2 = rootView.findViewById(R.id.titletext2);

        callLayout = rootView.findViewById(R.id.calllayout);
        whatsapp = rootView.findViewById(R.id.whatsapplayout);
        chatLayout = rootView.findViewById(R.id.chatlayout);
        callback = rootView.findViewById(R.id.callbacklayout);
        fabFrame = rootView.findViewById(R.id.fabFrame);

        ((ParentActivity) getActivity()).setSupportActionBar(mToolbar);
        // Keeps the keyboard hidden on entry and resizes the window instead of panning when it
        // does open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.sliding_tabs);
        notifications1 = rootView.findViewById(R.id.notifications);
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        FloatingActionButton fabedit = rootView.findViewById(R.id.fabedit);


        mTitleTextView.setText("Customer Care");
        // Fixed mode spreads the tabs across the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


        // The dialog is opened before the customer_care_details request below is queued.
        showProgress();
        // Fresh empty lists on each view creation, so entries from an earlier instance do not
        // carry over.
        beneficiaryList = new ArrayList<PaymentInfo>();
        tempBeneficiaryList = new ArrayList<PaymentInfo>();
        // A raw HashMap, so values of any type can go in; each helper call below is given prefs,
        // this map and key names to fill it.
        HashMap paramsJson = RequestSteps.mapOf("type", "customer_care_details");
        RequestParamSteps.putPrefAndValue(prefs, "token", paramsJson, "token", "admin_id", "10001");
        RequestParamSteps.putPrefAndValue(prefs, "userid", paramsJson, "userid", "eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(prefs, "roleid", paramsJson, "roleid", "appversion", "2.8.9");
        // appversioncode comes from the static DashboardHelper.requestCode, not from prefs.
        paramsJson.put("appversioncode", DashboardHelper.requestCode);

        FormSteps.putPref(prefs, "network1", paramsJson, "network1");
        FormSteps.putPref(prefs, "network2", paramsJson, "network2");

        FormSteps.putPref(prefs, "networktype", paramsJson, "networktype");

        FormSteps.putPref(prefs, "latitude", paramsJson, "latitude");
        // The last helper returns the object whose getResponse is called with the finished map;
        // the reply goes to CustomerCareDetailsCallback, which is given this fragment.
        RequestSteps.putPrefAndCreate(prefs, "longitude", paramsJson, "longitude", ApiService.class)
                .getResponse(paramsJson).enqueue(new CustomerCareDetailsCallback(this));

        // The notification button stays hidden on this screen; its listener is still set further
        // down.
        notifications1.setVisibility(View.GONE);
        whatsappchannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The channel link is read from PrefsStore at tap time, so a value stored after
                // the view was built is still used.
                intent.setData(Uri.parse(PrefsStore.getText("wa_channel")));
                startActivity(intent);

            }
        });

        whatsappdetaillayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure here, such as no app able to open the link, is printed and otherwise
                // ignored.
                try {
                    // Number and message are read when tapped; only the message is URI-encoded, so
                    // "Hi there" becomes "Hi%20there" while the number is inserted as stored.
                    String textsms = PrefsStore.getText("CC_Whatsapp_messgae");
                    String number = PrefsStore.getText("CC_Whatsapp");

                    Intent waIntent = new Intent(Intent.ACTION_VIEW);
                    waIntent.setData(
                            (Uri.parse("http://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(textsms))));
                    startActivity(waIntent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                // Inflated with no parent, so the root's own layout params are ignored and the
                // popup size set below applies.
                View contentView = layoutInflater.inflate(R.layout.popupcopybene, null);

                addUserLayout = contentView.findViewById(R.id.ll_add_user);
                TextView titlebene = contentView.findViewById(R.id.titlebeneficiary);
                titlebene.setText("Get CallBack From ?");

                // Rows come from the list cached under the callback key; getCachedList reads and
                // parses the stored JSON anew on each call here. A missing key returns null and
                // adds no rows.
                if (getCachedList("callback") != null) {
                    if (getCachedList("callback").size() > 0) {
                        for (int i = 0; i < getCachedList("callback").size(); i++) {
                            HashMap<String, String> ecashLoads = getCachedList("callback").get(i);
                            String loadName = ecashLoads.get("list_name");
                            View row = inflater1.inflate(R.layout.addcopybene, addUserLayout, false);
                            Button_ipay user = row.findViewById(R.id.upload_kyc);
                            user.setText(loadName);
                            // Each button's listener gets this fragment and its row index, so
                            // index i must match the entry order in the cached list; the third
                            // entry gets index 2.
                            user.setOnClickListener(new CallbackItemClickListener2(CallBackFragment2.this, i));

                            // Rows go into addUserLayout, a field, so other code holding the
                            // fragment can reach the filled list.
                            addUserLayout.addView(row);
                        }
                    }
                }

                Button_ipay btncancel = contentView.findViewById(R.id.btn_cancel);

                btncancel.setOnClickListener(new PriceFieldAdapter(CallBackFragment2.this));


                // Full-screen size, and the final true makes the popup focusable so it receives
                // the back key.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // Closes the popup window when touch outside of it - when looses focus
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // Removes default black background
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);


                // Lets the popup's content take focus in touch mode, so key events reach its
                // views.
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                // CENTER gravity with zero x and y offsets places the popup in the middle of the
                // window.
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);


            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Both sub-rows always change together, so they stay in step with Open as long as
                // nothing else changes their visibility.
                if (!Open) {
                    //set visibility of group to Visible
                    whatsappchannel.setVisibility(View.VISIBLE);
                    whatsappdetaillayout.setVisibility(View.VISIBLE);

                    //rest Open to true because the group is visible
                    Open = true;
                    return;
                } else {
                    // set visibility of group to Gone
                    whatsappchannel.setVisibility(View.GONE);
                    whatsappdetaillayout.setVisibility(View.GONE);
                    //rest Open to false because the group is not visible
                    Open = false;
                    return;
                }
            }
        });
        chatLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Starts ChatSkyActivity on top of the host; the host is not finished.
                Intent chatskyintent = new Intent(getActivity(),
                        ChatSkyActivity.class);
                getActivity().startActivity(chatskyintent);


            }
        });

        callLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens progress before the autocall request is queued; AutoCallCallback receives
                // the reply with this fragment.
                showProgress();
                // A new map for each tap, so fields from an earlier tap never carry over.
                HashMap paramsJson = new HashMap<>();
                paramsJson.put("type", "autocall");
                RequestParamSteps.putPrefAndValue(prefs, "token", paramsJson, "token", "admin_id", "10001");
                RequestParamSteps.putPrefAndValue(prefs, "userid", paramsJson, "userid", "eDevice", "ANDROID");


                // Unlike the customer-care request, appversion is put directly here and roleid
                // goes through FormSteps.putPref.
                paramsJson.put("appversion", "2.8.9");
                FormSteps.putPref(prefs, "roleid", paramsJson, "roleid");
                paramsJson.put("appversioncode", DashboardHelper.requestCode);

                FormSteps.putPref(prefs, "network1", paramsJson, "network1");
                FormSteps.putPref(prefs, "network2", paramsJson, "network2");

                FormSteps.putPref(prefs, "networktype", paramsJson, "networktype");

                FormSteps.putPref(prefs, "latitude", paramsJson, "latitude");
                RequestSteps.putPrefAndCreate(prefs, "longitude", paramsJson, "longitude", ApiService.class)
                        .getResponse(paramsJson).enqueue(new AutoCallCallback(CallBackFragment2.this));


            }
        });

        // Set even though the button was hidden above.
        notifications1.setOnClickListener(new NoOpClickListener());

            /*Cache*/

        if (getCachedList("callbackoption") != null) {
            // Only the entry at index 4 is read, for its "menu5" flag; the callback row shows only
            // when that flag is "1". With fewer than five entries it keeps its layout visibility.
            if (getCachedList("callbackoption").size() > 4) {

                HashMap<String, String> callbackoption = getCachedList("callbackoption").get(4);
                String menu5 = callbackoption.get("menu5");


                // A missing menu5 key gives null, and "1".equals(null) is false, so the callback
                // row is hidden in that case too.
                if ("1".equals(menu5)) {

                    callback.setVisibility(View.VISIBLE);
                } else {
                    callback.setVisibility(View.GONE);

                }


            }
        }

        // The WhatsApp row shows unless PrefsHelper.valueEquals reports the stored CC_Whatsapp
        // value equal to the empty string.
        if (!PrefsHelper.valueEquals(prefs, "CC_Whatsapp", "")) {
            whatsapp.setVisibility(View.VISIBLE);
        } else {
            whatsapp.setVisibility(View.GONE);
        }


        // Color.parseColor throws IllegalArgumentException for a value it cannot read, such as
        // "blue1"; the catch leaves the layout's default colours in place.
        try {

            String color = PrefsStore.getText("color");
            String fontcolor = PrefsStore.getText("fontcolor");


            // An empty color skips theming; a value like "#3F51B5" colours both the toolbar and
            // the tab strip.
            if (color.length() > 0) {
                mToolbar.setBackgroundColor(Color.parseColor(color));
                tabLayout.setBackgroundColor(Color.parseColor(color));

            }
            if (color.length() > 0) {

                mTitleTextView.setTextColor(Color.parseColor(fontcolor));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the activity's MenuInflater instead of the inflater passed in; both fill the same
        // menu.
        getActivity().getMenuInflater().inflate(R.menu.countmenu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Share item. From API 23, runtime storage permission must be granted before
            // generatePromoCode runs, otherwise showDisclaimer explains and requests it. Below API
            // 23 permissions are granted at install, so the request goes straight out.
            case R.id.itemslot:
                try {


                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        int WritePermission = PermissionUtil.check(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int ReadPermission = PermissionUtil.check(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        // Both read and write storage must be granted (READ_MEDIA_IMAGES on API 33+),
                        // or the disclaimer and permission request are shown instead.
                        boolean isgranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? PermissionUtil.check(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                                : WritePermission == PackageManager.PERMISSION_GRANTED && ReadPermission == PackageManager.PERMISSION_GRANTED;

                        if (!isgranted) {
                            showDisclaimer();
                        } else {
                            generatePromoCode();
                        }
                    } else {
                        generatePromoCode();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returns true so the selection is treated as handled here.
                return true;

            // Selecting this item only attaches a click listener to its action view; the
            // notification screen opens on a later tap of that view.
            case R.id.item_bag: {

                Log.d("notify","sss");


                RelativeLayout relrl = (RelativeLayout) item.getActionView();

                RelativeLayout notificationCount = (RelativeLayout) relrl.findViewById(R.id.countlayout);
                notificationCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Both popup keys are cleared to empty strings before the notification
                        // screen opens.
                        prefs.putText("dashpopupimage", "");
                        prefs.putText("dashpopupvideo", "");
                        startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("message", "message"));
                    }


                });


            }
            return true;
            default:
                // false lets the host activity or other fragments handle items this fragment does
                // not know.
                return false;


        }


    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        optionsMenu = menu;

        // Runs before each display of the menu; item_bag must exist with a RelativeLayout action
        // view holding countlayout and cartBadge, or the casts and lookups below throw.
        MenuItem shoppingCartMenuItem = menu.findItem(R.id.item_bag);
        RelativeLayout relativeLayout = (RelativeLayout) shoppingCartMenuItem.getActionView();

        RelativeLayout notificationCount = (RelativeLayout) relativeLayout.findViewById(R.id.countlayout);
        TextView mCartBadgeTextView = (TextView) relativeLayout.findViewById(R.id.cartBadge);
        // The badge shows unless the stored count equals "" or "0"; a count of "3" shows it.
        if (!PrefsHelper.valueEquals(prefs, "notification_count", "") && !PrefsHelper.valueEquals(prefs, "notification_count", "0")) {
            mCartBadgeTextView.setVisibility(View.VISIBLE);
        } else {
            mCartBadgeTextView.setVisibility(View.GONE);
        }


        // Set here as well, so tapping the badge opens notifications without first selecting the
        // menu item.
        notificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                prefs.putText("dashpopupimage", "");
                prefs.putText("dashpopupvideo", "");
                startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("message", "message"));
            }


        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 200 matches the one showDisclaimer passes. Only the first result decides, which is
        // READ_MEDIA_IMAGES on API 33+ and WRITE_EXTERNAL_STORAGE below; an empty result array
        // from an interrupted request is skipped.
        if (requestCode == 200 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                generatePromoCode();


            } else {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        return;
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        return;


                    }
                }
            }
        }
    }

    /**
     * Non-cancellable, so the only way out is OK, which always leads to the permission request.
     */
    public void showDisclaimer() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        alertDialog.setTitle("DisClaimer");
        // The disclaimer text is read from PrefsStore under starec when the dialog is built.
        alertDialog.setMessage(PrefsStore.getText("starec"));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // From API 33 broad external-storage reads were split into per-media permissions,
                // so images, video and audio are requested there; older levels ask for write and
                // read external storage.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

                    //new permision
                    String[] reqPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
                    requestPermissions(reqPermissions, 200);
                } else {
                    String[] reqPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    requestPermissions(reqPermissions, 200);
                }
            }
        });

        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }


    /**
     * Posts a Genrate_PromoCode request. With Action "1" the returned image is downloaded, shared
     * and removed from app storage; any other Action shows the reply's message in a dialog whose
     * OK finishes the activity and opens Splash.
     */
    public void generatePromoCode() {
        // This dialog is closed by hideProgress calls in the share task and catch blocks below.
        showProgress();

        HashMap paramsJson = new HashMap<>();
        paramsJson.put("type", "Genrate_PromoCode");
        RequestParamSteps.putPrefAndValue(prefs, "token", paramsJson, "token", "admin_id", "10001");
        FormSteps.putPref(prefs, "userid", paramsJson, "userid");
        RequestParamSteps.putPrefAndValue(prefs, "roleid", paramsJson, "roleid", "appversion", "2.8.9");

        ScreenSteps.putAndPostForm(paramsJson, "appversioncode", DashboardHelper.requestCode, paramsJson).send(new ApiCallback<Object>() {
            @Override
            public void onResponse(ApiResponse2<Object> response) {
                try {

                    DialogManager.getInstance().dismissProgress();
                    // response.body is turned back into JSON text so the string helpers can read
                    // fields; a body such as {"Action":"1","image":"…"} takes the download path.
                    responseBody = RestClient.createGson().toJson(response.body);

                    message = "";
                    Log.d("shareimage", "" + responseBody);

                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    content = "";
                    if (action.equals("1")) {


                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(
                                responseBody);


                        imageUrl = jsonObject.getString("image");
                        // content is optional; without it the share carries the image only, with
                        // empty text.
                        if (jsonObject.has("content")) {

                            content = jsonObject.getString("content");
                        } else {
                            content = "";
                        }


                        // permitAll relaxes StrictMode on this thread, where the picture is saved
                        // and read back below (the download itself runs in the background); the
                        // policy stays in force on this thread afterwards.
                        StrictMode.ThreadPolicy policy = new
                                StrictMode.ThreadPolicy.Builder().permitAll().build();

                        StrictMode.setThreadPolicy(policy);

                        new AsyncTask<Void, Void, Bitmap>() {
                            // Downloads the picture off the main thread; saving and sharing it run
                            // back on the main thread once it is in.
                            @Override
                            protected Bitmap doInBackground(Void... params) {
                                // Stays null when the connection fails or the data cannot be
                                // decoded, since BitmapFactory.decodeStream returns null for data
                                // it cannot read.
                                Bitmap bitmap = null;
                                try {
                                    URL url = new URL(imageUrl);
                                    HttpURLConnection connection  = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    // The finally closes the stream and disconnects even when
                                    // decoding throws.
                                    try {
                                        bitmap = BitmapFactory.decodeStream(input);
                                    } finally {
                                        input.close();
                                        connection.disconnect();
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Bitmap bitmap) {
                                // Any exception in this block, including one from a null bitmap,
                                // ends in the error dialog with the share message.
                                try {
                                    String dirpath = null;
                                    ContextWrapper cw = new ContextWrapper(getActivity());
                                    try {
                                        File sVideoDir = cw
                                                .getExternalFilesDir(Environment.getExternalStorageDirectory() + "/ExampleCo");
                                        if (!sVideoDir.exists())
                                            sVideoDir.mkdirs();

                                        // The file name is System.currentTimeMillis() plus ".jpg",
                                        // so each share writes a new file.
                                        dirpath = sVideoDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                                                + ".jpg";

                                        FileOutputStream fileOutputStream = null;
                                        fileOutputStream = new FileOutputStream(dirpath);
                                        try {
                                            // Quality 100 is the highest JPEG setting; the finally
                                            // closes the stream even if compress or flush throws.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                            fileOutputStream.flush();
                                        } finally {
                                            fileOutputStream.close();
                                        }

                                    } catch (IOException exc) {
                                        exc.printStackTrace();

                                    }


                                    //set share content
                                    Bitmap bmap = BitmapFactory.decodeFile(dirpath);
                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    bmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                    // insertImage publishes the picture to the shared image
                                    // collection and returns its content URI string; a null return
                                    // makes Uri.parse throw, which lands in the catch below.
                                    String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bmap, "IMG_" + Calendar.getInstance().getTime(), null);
                                    Uri uri = Uri.parse(path);
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("image/*");
                                    share.putExtra(Intent.EXTRA_TEXT, content);
                                    share.putExtra(Intent.EXTRA_STREAM, uri);

                                    // The chooser lets the user pick the receiving app each time
                                    // instead of using a default.
                                    startActivity(Intent.createChooser(share, "Share"));
                                    // The private JPEG is deleted once the chooser is launched;
                                    // the MediaStore copy stays for the receiving app.
                                    String imagepath = dirpath;
                                    File file = new File(imagepath);
                                    if (file.exists()) {
                                        file.delete();
                                    }


                                    hideProgress(CallBackFragment2.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideProgress(CallBackFragment2.this);
                                    message = "Unable to share the image";
                                    showErrorDialog();
                                }
                            }
                        }.execute();

                    } else {
                        if (action.equals("5")) {
                            message = DashboardHelper.getJsonString("message", responseBody);
                        } else {
                            message = DashboardHelper.getJsonString("message", responseBody);
                        }

                        // The message dialog's OK finishes the host activity and starts Splash.
                        showMessageDialog();


                    }


                } catch (Exception e) {
                    // Failures parsing the reply or starting the task end here with the same share
                    // message as the task's own errors.
                    e.printStackTrace();
                    hideProgress(CallBackFragment2.this);
                    message = "Unable to share the image";
                    showErrorDialog();

                }


            }

            @Override
            public void onFailure(Throwable exception) {
                // On failure the progress is closed through DialogManager and no message is shown.
                DialogManager.getInstance().dismissProgress();
            }
        });

    }

    /**
     * Creates a new ProgressDialog2 on each call and stores it in progressDialog, replacing any
     * earlier reference.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog2(getContext());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /**
     * Static and given the fragment, so anonymous callbacks can close its dialog; a null
     * progressDialog or a failed dismiss is caught and printed.
     */
    public static void hideProgress(CallBackFragment2 telecomCollectionActivity) {
        try {
            telecomCollectionActivity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the string stored under the given key and parses it as a list of string maps;
     * '[{"list_name":"Morning"}]' gives one map. A missing key yields null, and malformed JSON
     * makes Gson throw JsonSyntaxException.
     */
    public ArrayList<HashMap<String, String>> getCachedList(String cacheFolder) {
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String jsonText = cache.getString(cacheFolder, null);
        return gson.fromJson(jsonText, new BeneficiaryListType().getType());
    }

    public void showErrorDialog() {
        try {
            // Created with getContext(); a failure anywhere in building or showing is caught and
            // printed.
            errorDialog = new ErrorDialog(getContext());
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(message);
            errorDialog.showOkButton();
            errorDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onOk() {
                    errorDialog.dismiss();
                }
            });
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Blank title; OK finishes the host activity and starts Splash, sending the user back to the
     * app's start.
     */
    public void showMessageDialog() {
        try {
            messageDialog = new ErrorDialog(getActivity());
            messageDialog.setTitle("");
            messageDialog.setMessage(message);
            messageDialog.showOkButton();
            messageDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onOk() {
                    // The host activity is finished first, and Splash is then started through this
                    // fragment.
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), Splash.class));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        messageDialog.show();

    }

}
