/*
 * Runs the account screen: a tab pager of profile, business, courier and KYC fragments plus an
 * optional personal-settings tab, a header filled from PrefsStore, and the flows that collect
 * document images and post them. With a "type" extra, onCreate calls fetchCircles, whose success
 * calls loadProfile, which copies the profile reply into PrefsStore and SessionStore and only then
 * builds the pager; without extras the pager is built at once from stored values. Picked images
 * come back through onActivityResult, which opens BasicActivity under request 1234, 3000 or 3500
 * and then writes the resulting file into the "fileupload" or "kycupload" list at the index saved
 * as "positionvalue", or into uploadedFile. The four AsyncTask classes send uploadedFile and the
 * fragments' static fields as multipart POSTs and report through the shared response and message
 * fields. Prefs keys such as "clicked", "urivalue", "picsupload" and "link" carry state from one
 * of these steps to the next.
 */
package com.ixdenia;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.AccountsDismissListener;
import app.listeners.AccountsDismissListener2;
import app.listeners.AccountsDismissListener3;
import app.listeners.CircleListResponseCallback;
import app.listeners.DocumentUploadClickListener;
import app.listeners.DocumentUploadClickListener2;
import app.listeners.MyAccountsDismissClickListener;
import app.listeners.MyAccountsDismissListener;
import app.listeners.PrivacyPolicyClickableSpan;
import app.listeners.PrivacyPolicySpan;
import app.listeners.SessionStore;

import app.api.ApiService;
import app.api.RefreshCallback;
import callbacks.DismissCallback;
import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import files.FileUtils;
import app.location2.AdLocation;
import app.location2.LocationResolver;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import helpers.DateUtils;
import util.StringUtils;
import helpers.MapUtils;
import helpers.PrefsHelper;
import app.ui.BusinessInfoFragment;
import app.ui.CourierAddressFragment;
import app.ui.KycFragment;
import app.ui.MyProfileFragment;
import app.ui.PersonalSettingsFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.cropimage.BasicActivity;
import com.ixdenia.model.KeyValuePair;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import rx.functions.Action1;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The activity is its own callback for pincode resolution (onPincodeSelected), tab selection, the
 * Play services client and fused location updates, and its w and z overrides expose
 * easyImageState, the bundle that onSaveInstanceState writes out and onCreate reads back.
 */
public class MyAccounts extends AppCompatActivity implements LocationResolver.LocationCallback, on.b_2.d_2, TabLayout.OnTabSelectedListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Static alias of viewPager, assigned at the start of onCreate's try block; loadProfile's
     * callback sets the adapter through this field, so it must be assigned before fetchCircles
     * starts the request chain, and a newer instance of the activity replaces it.
     */
    public static ViewPager pager;
    /**
     * Static; each onCreate replaces it with a top-level UploadOptionListener built around the new
     * activity, not with the inner class of the same simple name declared at the bottom of this
     * class.
     */
    public static com.ixdenia.UploadOptionListener pagerListener;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * File part filled only by the 1234 branch of onActivityResult when "link" is "2" or "0";
     * BusinessInfoTask sends it as "logo", KycInfoUploadTask as "pan_upload", PanUploadTask as
     * "otherdoc_upload" and KycSubmitTask as "aadhaar_upload".
     */
    public FileBody uploadedFile;
    /**
     * Holds the last MediaFile's file from the picker callback; the callback turns it into a
     * FileProvider URI for BasicActivity, so it keeps its old value when the callback gets an
     * empty array.
     */
    public File imageFile;
    /**
     * Replaced by every showProgress call, so hideProgress and the direct dismiss calls in
     * KycSubmitTask close only the most recent dialog.
     */
    public ProgressDialog2 progressDialog;
    public FontTextView nameView;
    public FontTextView roleView;
    public FontTextView dealerCodeView;
    /**
     * Created in onCreate from the application context before anything else reads it; every
     * request builder, result branch and header update in this class reads or writes it.
     */
    public PrefsStore prefsStore;
    public RelativeLayout topLayout;
    public FontBoldTextView businessNameView;
    public ImageView profileImage;
    public ImageView backButton;
    /**
     * Built at the very end of onCreate; row taps in addAadhaarRow call its g and onActivityResult
     * hands it every result, which is why onActivityResult checks it for null first.
     */
    public on.b_2 easyImage;
    /**
     * Last raw reply text, shared by fetchCircles, both profile loads and all four tasks; each one
     * overwrites it before parsing, so it only ever describes the latest finished request.
     */
    public String response;
    /**
     * Text shown by showErrorDialog and showCircleDialog; the tasks set it from the reply's
     * "message" just before calling them, and a null or empty value makes showErrorDialog fall
     * back to a generic connectivity message.
     */
    public String message;
    public LinearLayout containerLayout;
    /**
     * Message taken from a profile or circle reply just before an app reset or an error dialog;
     * the other flows use message instead.
     */
    public String message2;
    public LayoutInflater inflater;
    /**
     * Kept in a field because the OK callback created in showErrorDialog dismisses the dialog
     * through this reference.
     */
    public ErrorDialog messageDialog;
    /**
     * Bitmaps decoded from the "fileupload" list when the sheet's upload button is pressed, in
     * list order, and fed to mergeBitmaps; each build of the upload sheet starts it empty.
     */
    public ArrayList<Bitmap> aadhaarBitmaps;
    /**
     * One null placeholder per "aadhaarupload" label, saved as "fileupload" so every row starts
     * with an empty slot that a later pick fills by index.
     */
    public ArrayList<File> aadhaarFiles;
    public View sheetView;
    public ImageView nextButton;
    public ImageView backArrow;
    /**
     * Confirmation sheet for a picked document; the 1234 branch and showPanUploadSheet each build
     * a new one and show it.
     */
    public BottomSheetDialog panSheet;
    /**
     * Sheet listing one row per upload label; the 1234 "Aadhaar" branch and the 3500 branch
     * dismiss the old one before building its replacement, and KycSubmitTask dismisses it after a
     * successful submit.
     */
    public BottomSheetDialog uploadSheet;
    public GoogleApiClient locationClient;
    /**
     * Filled by fetchCircles with key from "code" and value from "state_name", then published as
     * SessionStore's stateList.
     */
    public ArrayList<KeyValuePair> circles;
    /**
     * List persistence helper created in onCreate and created again in the 1234 branch; the
     * sheets, the thumbnails and the result branches all read the "fileupload", "kycupload",
     * "kycvalue" and "aadhaarupload" lists through it.
     */
    public DashboardHelper storage;
    /**
     * The two labels saved under "aadhaarupload" in onCreate; each label becomes one row, and one
     * slot of "fileupload", in the upload sheet.
     */
    public ArrayList<String> uploadLabels;
    /**
     * Starts as an empty Bundle; onCreate replaces it with the saved copy when there is saved
     * state, and z replaces it whenever it is called.
     */
    public Bundle easyImageState = new Bundle();

    static {
        new SimpleDateFormat("yyyymmddhhmmss", Locale.getDefault());
    }

    /**
     * True only when all four media and camera permissions are granted; on API 33 and above a
     * single missing one makes the row tap request the whole set again.
     */
    public static boolean hasMediaPermissions(MyAccounts activity) {
        int audioPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_AUDIO);
        int imagesPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_IMAGES);
        int videoPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_VIDEO);
        int cameraPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA);
        return audioPermission == PackageManager.PERMISSION_GRANTED
                && imagesPermission == PackageManager.PERMISSION_GRANTED && videoPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Pre-API-33 counterpart: true only when write storage, read storage and camera are all
     * granted.
     */
    public static boolean hasStoragePermissions(MyAccounts activity) {
        int writePermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED
                && readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each call creates a new dialog and stores it in progressDialog before showing it; the tasks
     * call this from onPreExecute so it runs on the UI thread before the request starts.
     */
    public static void showProgress(MyAccounts accounts) {
        (accounts.progressDialog = new ProgressDialog2(accounts)).setTitle("Please wait");
        accounts.progressDialog.setMessage("While Processing");
        accounts.progressDialog.show();
    }

    /**
     * Precondition: showProgress must have run for this activity, since progressDialog is set
     * nowhere else.
     */
    public static void hideProgress(MyAccounts accounts) {
        accounts.progressDialog.dismiss();
    }

    // Draws the images into a grid two columns wide.
    public static Bitmap mergeBitmaps(MyAccounts myAccounts, ArrayList<Bitmap> imageBitmaps) {
        // Each column is as wide as its widest image and each row as tall as its tallest image,
        // with image i at column i % 2 and row i / 2. An 800x500 and a 700x450 image give a
        // 1500x500 canvas, with image 0 at (0,0) and image 1 at (800,0).
        int leftWidth = 0;
        int rightWidth = 0;
        // One slot per row plus a leading zero, so three images give (3 + 1) / 2 + 1 = 3 slots;
        // slot r + 1 first collects the height of row r.
        int[] rowTops = new int[(imageBitmaps.size() + 1) / 2 + 1];
        for (int i = 0; i < imageBitmaps.size(); i++) {
            Bitmap bitmap = imageBitmaps.get(i);
            if (i % 2 == 0) {
                leftWidth = Math.max(leftWidth, bitmap.getWidth());
            } else {
                rightWidth = Math.max(rightWidth, bitmap.getWidth());
            }
            // Row i / 2 keeps its tallest image in slot i / 2 + 1, which leaves slot 0 at zero as
            // the first row's top; heights 500, 450 and 300 give [0, 500, 300].
            rowTops[i / 2 + 1] = Math.max(rowTops[i / 2 + 1], bitmap.getHeight());
        }
        // Prefix sum that turns row heights into row tops, so [0, 500, 300] becomes [0, 500, 800]
        // and the last entry is the total canvas height.
        for (int r = 1; r < rowTops.length; r++) {
            rowTops[r] += rowTops[r - 1];
        }
        // An empty list gives a 0 by 0 size, which Bitmap.createBitmap rejects, so callers need at
        // least one image; the new ARGB_8888 bitmap starts fully transparent.
        Bitmap combinedBitmap = Bitmap.createBitmap(leftWidth + rightWidth,
                rowTops[rowTops.length - 1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        Paint paint = new Paint();

        for (int i = 0; i < imageBitmaps.size(); i++) {
            Bitmap bitmap = imageBitmaps.get(i);
            // A right-column image starts at leftWidth even when its left neighbour is narrower,
            // and a shorter image leaves transparent space under it down to the next row top.
            canvas.drawBitmap(bitmap, (i % 2) * leftWidth, rowTops[i / 2], paint);
        }
        return combinedBitmap;
    }

    /**
     * Adds one tappable row for a label to containerLayout; position is both the row's index and
     * the slot it owns in the "fileupload" list, and a tap saves it as "positionvalue" so the
     * result branches know which slot to overwrite.
     */
    public final void addAadhaarRow(int position, String label) {
        // Inflated without attaching so the row gets containerLayout's layout params and is added
        // only after it is fully set up at the end of the method.
        View child = inflater.inflate(R.layout.signupmobnum, containerLayout, false);
        TextInputLayout emailwrapper = (TextInputLayout) child.findViewById(R.id.signupmobnum);
        emailwrapper.setHint("");
        Edittext_ipay input = (Edittext_ipay) child.findViewById(R.id.signupmobnumedit_text);
        // Turning off focus keeps the field from taking input, so a tap reaches the click listener
        // below instead of editing the label.
        input.setFocusableInTouchMode(false);
        input.setFocusable(false);
        input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        input.setText(label);
        ImageView logo = (ImageView) child.findViewById(R.id.provider_logo);
        // The logo only shows the slot's thumbnail; its click listener does nothing.
        logo.setOnClickListener(new LogoClickListener());
        logo.setVisibility(View.VISIBLE);
        // Draws a thumbnail only when the "fileupload" list exists and is not empty; position must
        // be below the list size, which holds when the list was sized from the same label list
        // that drives the rows.
        if (storage.loadSerializedList(this, "fileupload") != null && storage.loadSerializedList(this, "fileupload").size() > 0) {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            File file = ((File) storage.loadSerializedList(this, "fileupload").get(position));
            requestManager.load(new File(file, "")).into(logo);
        }
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Saved before the permission check so the slot index is already stored when the
                // user taps again after granting permissions.
                prefsStore.putText("positionvalue", String.valueOf(position));
                // Below Marshmallow there are no runtime permissions, so the tap goes straight to
                // easyImage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!hasMediaPermissions(MyAccounts.this)) {
                            // The tap ends after asking, so easyImage is reached only on a later
                            // tap made with every permission in the set already granted.
                            requestPermissions(
                                    new String[]{android.Manifest.permission.READ_MEDIA_IMAGES,
                                            android.Manifest.permission.READ_MEDIA_VIDEO,
                                            android.Manifest.permission.READ_MEDIA_AUDIO,
                                            android.Manifest.permission.CAMERA},
                                    2000);
                            return;
                        }
                    } else if (!hasStoragePermissions(MyAccounts.this)) {
                        requestPermissions(
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                                2000);
                        return;
                    }
                }
                // Reached only with all needed permissions granted or on devices below API 23.
                easyImage.g(MyAccounts.this);
            }
        });

        // The watcher's three methods are empty.
        input.addTextChangedListener(new EmptyTextWatcher());
        containerLayout.addView(child);
    }

    /**
     * Requests the circle list and, when the reply's Action is "1", stores it in SessionStore and
     * calls loadProfile, so the profile request and the pager setup happen only after this request
     * succeeds; onCreate calls it when the intent extras contain "type".
     */
    public final void fetchCircles() {
        // The wait dialog opened here is dismissed by loadProfile's callback on the success path,
        // or here by onFailure or by the catch block.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        // params is built from prefs values and fixed values through the helper calls below; the
        // object returned by the last helper provides getResponse, whose call is queued with the
        // callback.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "circle");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "roleid", params, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "token", params, "token", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "latitude", params, "latitude");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class)
                .getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> serverResponse) {
                try {
                    response = "";
                    circles = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    // The body is turned back into JSON text with Gson because the DashboardHelper
                    // readers work on strings.
                    response = RestClient.createGson().toJson(serverResponse.body());
                    String action = DashboardHelper.getJsonString("Action", response);
                    // Action "1" means the list is present, "5" resets and restarts the app with
                    // the reply's message, and any other value shows the message through
                    // DashboardHelper.showError.
                    if (action.equals("1")) {
                        JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("circle", response);
                        for (int j1 = 0; j1 < array.g(); j1++) {
                            // Each entry of the "circle" array becomes one pair with the "code"
                            // value as key and "state_name" as value; the results of the other
                            // lookups in the loop are discarded.
                            KeyValuePair pair = new KeyValuePair();
                            array.d(j1).h("state_id");
                            pair.key = array.d(j1).h("code");
                            pair.value = array.d(j1).h("state_name");
                            array.d(j1).h("state_code");
                            array.d(j1).h("eStatus");
                            array.d(j1).h("circle");
                            circles.add(pair);
                        }
                        // Published through the SessionStore singleton so other code can read the
                        // list after this activity has moved on.
                        SessionStore.getInstance().stateList = circles;
                        loadProfile();
                    } else if (action.equals("5")) {
                        message2 = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(message2);
                    } else {
                        message = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.showError(message);
                    }
                } catch (Exception e) {
                    // A parse failure only logs and closes the wait dialog; loadProfile is not
                    // called, so the pager gets no adapter from this chain.
                    e.printStackTrace();
                    DialogManager.getInstance().dismissInfo();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Does nothing unless the Play services client is connected and fine location is granted;
     * onResume, onConnected and the settings resolution result each call it, so the onConnected
     * call covers a first connection that finishes after onResume.
     */
    public final void requestLocationUpdates() {
        if (locationClient != null && locationClient.isConnected() && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.getLastLocation(locationClient);
            LocationRequest lRequest = new LocationRequest();
            // One-second interval and fastest interval; priority 100 is
            // LocationRequest.PRIORITY_HIGH_ACCURACY.
            lRequest.setInterval(1000L);
            lRequest.setFastestInterval(1000L);
            lRequest.setPriority(100);
            ArrayList<LocationRequest> requests = new ArrayList<>();
            requests.add(lRequest);
            // Updates go to this activity's onLocationChanged; each call registers this listener
            // again with the same request.
            LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, lRequest, this);
            // setAlwaysShow(true) asks the settings check to show its dialog without a never
            // option when location settings need changing.
            LocationServices.SettingsApi.checkLocationSettings(locationClient, new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build()).setResultCallback(new ResultCallback() {
                @Override
                public final void onResult(Result locationSettingsResult) {
                    Status status = ((LocationSettingsResult) locationSettingsResult).getStatus();
                    switch (status.getStatusCode()) {
                        // Status code 0 is CommonStatusCodes.SUCCESS: settings already fit, so
                        // only the last known location is read again.
                        case 0:
                            if (ContextCompat.checkSelfPermission(MyAccounts.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                LocationServices.FusedLocationApi.getLastLocation(locationClient);
                            }
                            return;
                        // Status code 6 is RESOLUTION_REQUIRED: the system settings dialog opens
                        // with request code 1, and onActivityResult calls this method again
                        // whether the user accepts or cancels.
                        case 6:
                            try {
                                status.startResolutionForResult(MyAccounts.this, 1);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Builds and shows the upload sheet: it resets "fileupload" to one null slot per
     * "aadhaarupload" label, adds one row per label, and wires the upload button to merge the
     * picked images into a single PNG that goes into the "kycupload" list; inflater and storage
     * must already be set, which onCreate does.
     */
    public final void showAadhaarSheet(Activity activity1) {
        this.uploadSheet = new BottomSheetDialog(activity1);
        this.sheetView = activity1.getLayoutInflater().inflate(R.layout.aadhaarfrontpage, null);
        // Each sheet starts with an empty bitmap list; the button handler appends to it on every
        // press.
        aadhaarBitmaps = new ArrayList<>();
        containerLayout = (LinearLayout) this.sheetView.findViewById(R.id.ll_add_user);
        Button_ipay addButtonView1 = (Button_ipay) this.sheetView.findViewById(R.id.uploadbackimage);
        addButtonView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // With no "fileupload" list, or an empty one, the press does nothing, not even the
                // toast.
                if (storage.loadActivityList(MyAccounts.this, "fileupload") != null && storage.loadActivityList(MyAccounts.this, "fileupload").size() > 0) {
                    for (int j = 0; j < storage.loadActivityList(MyAccounts.this, "fileupload").size(); j++) {
                        // A null slot marks "bmp" as "null"; one missing image is enough to block
                        // the merge below.
                        if (storage.loadActivityList(MyAccounts.this, "fileupload").get(j) == null) {
                            prefsStore.putText("bmp", "null");
                        } else {
                            Bitmap bmp1 = BitmapFactory.decodeFile(((File) storage.loadActivityList(MyAccounts.this, "fileupload").get(j)).getPath());
                            aadhaarBitmaps.add(bmp1);
                        }
                    }
                    if (aadhaarBitmaps != null && aadhaarBitmaps.size() > 0) {
                        // The merge runs only while "bmp" still holds the empty string, meaning no
                        // slot was null during this press; for two labels with only the front
                        // picked, slot 1 is null, "bmp" becomes "null" and the toast appears
                        // instead.
                        if (PrefsHelper.isPrefEqual(prefsStore, "bmp", "")) {
                            // "bmp" is reset on both paths, here and just before the toast, so the
                            // next press starts with a clean marker.
                            prefsStore.putText("bmp", "");
                            Bitmap mergedImages = mergeBitmaps(MyAccounts.this, aadhaarBitmaps);
                            File file = null;
                            try {
                                // Every successful press writes to the same "Final" file in the
                                // app's files directory; createNewFile leaves an existing file
                                // alone and FileOutputStream truncates it before writing.
                                file = new File(MyAccounts.this.getFilesDir(), "Final");
                                file.createNewFile();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument of 0 does not reduce
                                // the image.
                                mergedImages.compress(Bitmap.CompressFormat.PNG, 0, bos);
                                byte[] bitmapdata = bos.toByteArray();

                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(bitmapdata);
                                fos.flush();
                                fos.close();
                            } catch (Exception e) {
                                // An I/O failure is only logged; file still points at the "Final"
                                // path and is stored below.
                                e.printStackTrace();
                            }

                            // Replaces only the "kycupload" slot whose index equals
                            // "positionvalue"; a value outside the list's range leaves the list
                            // unchanged, but it is still saved back.
                            if (storage.loadActivityList(MyAccounts.this, "kycupload") != null && storage.loadActivityList(MyAccounts.this, "kycupload").size() > 0) {
                                ArrayList imageslist = storage.loadActivityList(MyAccounts.this, "kycupload");
                                for (int k = 0; k < imageslist.size(); k++) {
                                    if (PrefsHelper.getPrefInt(prefsStore, "positionvalue") == k) {
                                        imageslist.set(k, file);
                                    }
                                }
                                storage.savePrefList(imageslist, "kycupload", MyAccounts.this);
                            }
                            // Rebuilds KycFragment's static layout and field lists from "kycvalue"
                            // so the KYC tab shows the updated entries;
                            // KycFragment.addButtonLayout must already exist, which needs the KYC
                            // tab to have been created.
                            if (storage.loadStringList("kycvalue") != null && StringUtils.getSize(storage, "kycvalue") > 0) {
                                KycFragment.addButtonLayout.removeAllViews();
                                KycFragment.addButtonLayout.removeAllViewsInLayout();
                                KycFragment.inputFields = new ArrayList<>();
                                KycFragment.inputLayouts = new ArrayList<>();
                                for (int i = 0; i < StringUtils.getSize(storage, "kycvalue"); i++) {
                                    KycFragment.addKycField(i, ((String) storage.loadStringList("kycvalue").get(i)).toString());
                                }
                            }
                            // The successful merge returns here and so skips the toast.
                            return;
                        }
                        prefsStore.putText("bmp", "");
                    }
                    Toast.makeText(MyAccounts.this, "Please Upload Both Front and Back Images", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // containerLayout now points at this sheet's list, so the rows added by addAadhaarRow land
        // in this sheet.
        containerLayout.removeAllViews();
        containerLayout.removeAllViewsInLayout();
        FontBoldTextView head_text = (FontBoldTextView) this.sheetView.findViewById(R.id.headertext);

        ImageView cancel = (ImageView) this.sheetView.findViewById(R.id.closeBtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                uploadSheet.dismiss();
            }
        });
        RelativeLayout parent = (RelativeLayout) this.sheetView.findViewById(R.id.bottomparent);

        FontTextView footerText = (FontTextView) this.sheetView.findViewById(R.id.msg_otp);
        this.uploadSheet.setContentView(this.sheetView);
        // The sheet cannot be dismissed by touching outside or by back, so it closes only through
        // its close button or from code.
        this.uploadSheet.setCanceledOnTouchOutside(false);
        this.uploadSheet.setCancelable(false);
        aadhaarFiles = new ArrayList<>();
        // Two labels give [null, null], saved as "fileupload", so every row's thumbnail starts
        // empty and the merge is blocked until both slots hold files.
        for (int i = 0; i < StringUtils.getSize(storage, "aadhaarupload"); i++) {
            aadhaarFiles.add(null);
        }
        storage.saveSerializedList(aadhaarFiles, "fileupload", this);

        for (int i = 0; i < StringUtils.getSize(storage, "aadhaarupload"); i++) {
            // Labels are read again from storage for each row, in the order onCreate saved them.
            addAadhaarRow(i, (String) storage.loadStringList("aadhaarupload").get(i));
        }
        uploadSheet.show();
    }

    /**
     * Requests the "myprofile" reply, copies its fields into PrefsStore and its personal settings
     * into SessionStore, then fills the header and builds the pager; it runs only from
     * fetchCircles' success path, after the circle list is stored.
     */
    public final void loadProfile() {
        HashMap<String, String> params = MapUtils.mapOf("type", "myprofile", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "userid", params, "userid");
        // A null device id is sent as the empty string so the parameter is always present.
        String deviceId = DashboardHelper.pendingMessage;
        params.put("deviceid", deviceId == null ? "" : deviceId);
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "parent", params, "parent");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "roleid", params, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "token", params, "token", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("eDevice", "ANDROID");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "latitude", params, "latitude");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class)
                .getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> serverResponse) {
                try {
                    // "pan" is cleared before the reply is parsed.
                    prefsStore.putText("pan", "");
                    String json = response = RestClient.createGson().toJson(serverResponse.body());
                    // A JSON object reply carries an Action instead of profile data; an object
                    // without "Action" falls through to the array passes, whose parsing then fails
                    // inside their own try blocks while the header and pager are still set up from
                    // existing prefs.
                    if (new org.json.JSONTokener(json).nextValue() instanceof org.json.JSONObject) {
                        JsonObjectWrapper jobject = new JsonObjectWrapper(response);
                        if (jobject.i("Action")) {
                            // Action "5" resets and restarts the app; any other Action shows the
                            // reply's message as an error, and both paths close the wait dialog
                            // from fetchCircles and skip the pager setup.
                            if (jobject.h("Action").equals("5")) {
                                DashboardHelper.resetAndRestartApp(message2 = DashboardHelper.getJsonString("message", response));
                                DialogManager.getInstance().dismissInfo();
                                return;
                            }
                            DashboardHelper.showError(message2 = DashboardHelper.getJsonString("message", response));
                            DialogManager.getInstance().dismissInfo();
                            return;
                        }
                    }
                    // Declared outside the try so the next pass can read it; both passes parse the
                    // same response text, so the second pass's bounds match this array's length.
                    JsonArrayWrapper jarray = null;
                    try {
                        jarray = new JsonArrayWrapper(response);
                        for (int i = 0; i < jarray.g(); i++) {
                            JsonObjectWrapper obj = jarray.d(i);
                            JsonArrayWrapper user_data = obj.e("user_data");
                            // The key is optional; when absent it is stored as "" so an earlier
                            // value is not kept.
                            if (obj.i("ekyc_otp_message")) {
                                prefsStore.putText("ekyc_otp_message", obj.h("ekyc_otp_message"));
                            } else {
                                prefsStore.putText("ekyc_otp_message", "");
                            }
                            // Every "user_data" entry writes the same keys, so with several
                            // entries the last one's values remain.
                            for (int k = 0; k < user_data.g(); k++) {
                                JsonObjectWrapper obj1 = user_data.d(k);
                                prefsStore.putText("kycstatus", obj1.h("kyc_status"));
                                prefsStore.putText("alter_mobile", obj1.h("alter_mobile"));
                                prefsStore.putText("logo", obj1.h("logo"));
                                prefsStore.putText("dob", obj1.h("dob"));
                                prefsStore.putText("email", obj1.h("email"));
                                prefsStore.putText("address", obj1.h("address"));
                                prefsStore.putText("city", obj1.h("city"));
                                prefsStore.putText("state", obj1.h("state"));
                                prefsStore.putText("gps_location", obj1.h("gps_location"));
                                prefsStore.putText("shop_name", obj1.h("shop_name"));
                                prefsStore.putText("GSTIN", obj1.h("GSTIN"));
                                prefsStore.putText("pan_upload", obj1.h("pan_upload"));
                                prefsStore.putText("pan_number", obj1.h("pan_number"));
                                prefsStore.putText("aadhaar_number", obj1.h("aadhaar_number"));
                                prefsStore.putText("aadhaar_upload", obj1.h("aadhaar_upload"));
                                prefsStore.putText("otherdoc_upload", obj1.h("otherdoc_upload"));
                                prefsStore.putText("business_address", obj1.h("business_address"));
                                prefsStore.putText("business_city", obj1.h("business_city"));
                                prefsStore.putText("business_state", obj1.h("business_state"));
                                prefsStore.putText("business_pincode", obj1.h("business_pincode"));
                                prefsStore.putText("rolename", obj1.h("rolename"));
                                prefsStore.putText("gender", obj1.h("gender"));
                                prefsStore.putText("pan_status", obj1.h("pan_status"));
                                prefsStore.putText("aadhaar_status", obj1.h("aadhaar_status"));
                                prefsStore.putText("otherdoc_status", obj1.h("otherdoc_status"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JsonArrayWrapper detailsArray = new JsonArrayWrapper(response);
                        for (int i = 0; i < detailsArray.g(); i++) {
                            // Reads "user_details" from jarray at the same index; as above, the
                            // last entry of the inner list decides each key.
                            JsonArrayWrapper user_details = jarray.d(i).e("user_details");
                            for (int k = 0; k < user_details.g(); k++) {
                                JsonObjectWrapper obj1 = user_details.d(k);
                                prefsStore.putText("admin_id", obj1.h("admin_id"));
                                prefsStore.putText("name", obj1.h("name"));
                                prefsStore.putText("mobile", obj1.h("mobile"));
                                prefsStore.putText("zone", obj1.h("zone"));
                                prefsStore.putText("two_factor", obj1.h("two_factor"));
                                prefsStore.putText("multi_session", obj1.h("multi_session"));
                                prefsStore.putText("pg_limit", obj1.h("pg_limit"));
                                prefsStore.putText("pkg_status", obj1.h("pkg_status"));
                                // The five service flags are optional: a missing key stores "" so
                                // a value left from an earlier profile does not persist.
                                if (obj1.i("whatsapp")) {
                                    prefsStore.putText("whatsapp", obj1.h("whatsapp"));
                                } else {
                                    prefsStore.putText("whatsapp", "");
                                }
                                if (obj1.i("bus")) {
                                    prefsStore.putText("bus", obj1.h("bus"));
                                } else {
                                    prefsStore.putText("bus", "");
                                }
                                if (obj1.i("international")) {
                                    prefsStore.putText("international", obj1.h("international"));
                                } else {
                                    prefsStore.putText("international", "");
                                }
                                if (obj1.i("domestic")) {
                                    prefsStore.putText("domestic", obj1.h("domestic"));
                                } else {
                                    prefsStore.putText("domestic", "");
                                }
                                if (obj1.i("ecommerce")) {
                                    prefsStore.putText("ecommerce", obj1.h("ecommerce"));
                                } else {
                                    prefsStore.putText("ecommerce", "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This pass has its own try as well, so a parse failure here does not skip
                    // the name, the logo and the tab setup.
                    try {
                        JsonArrayWrapper settingsArray = new JsonArrayWrapper(response);
                        for (int i = 0; i < settingsArray.g(); i++) {
                            JsonObjectWrapper obj = settingsArray.d(i);
                            // Each array element overwrites checkSettings, so with several
                            // elements the last one decides whether the personal settings tab
                            // appears.
                            if (obj.i("personal_settings")) {
                                SessionStore.getInstance().personalSettings = obj.f("personal_settings");
                                SessionStore.getInstance().checkSettings = "true";
                            } else {
                                SessionStore.getInstance().checkSettings = "false";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after all three passes, so the header shows the values just written, or
                    // the older prefs values when a pass failed.
                    nameView.setText(prefsStore.getText("name"));
                    roleView.setText(prefsStore.getText("rolename") + "-" + prefsStore.getText("userid"));

                    RequestCreator obj;
                    // An absent or empty logo passes a null path, which Picasso accepts without
                    // starting a download.
                    if (prefsStore.getText("logo") != null) {
                        if (prefsStore.getText("logo").length() > 0) {
                            Picasso inst = Picasso.get();
                            obj = inst.load(prefsStore.getText("logo"));
                        } else {
                            obj = Picasso.get().load((String) null);
                        }
                    } else {
                        obj = Picasso.get().load((String) null);
                    }
                    obj.into(profileImage, null);

                    // Closes the wait dialog that fetchCircles opened.
                    DialogManager.getInstance().dismissInfo();
                    FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
                    adapter.addFragment(new MyProfileFragment(), "My Profile");
                    adapter.addFragment(new BusinessInfoFragment(), "Business Info");
                    adapter.addFragment(new CourierAddressFragment(), "Courier Info");
                    adapter.addFragment(new KycFragment(), "KYC Details");
                    // The personal settings tab is added unless checkSettings is exactly "false",
                    // so a null value, meaning no reply has set it yet, still shows the tab.
                    if (SessionStore.getInstance().checkSettings == null || !SessionStore.getInstance().checkSettings.equals("false")) {
                        adapter.addFragment(new PersonalSettingsFragment(), "Personal Settings");
                    }
                    pager.setAdapter(adapter);
                    // Selects the page whose title equals the "type" extra exactly, case included;
                    // "KYC Details" selects index 3, and a value matching no title keeps page 0.
                    if (getIntent().getExtras() != null
                            && !getIntent().getExtras().get("type").equals("")
                            && pager.getAdapter().getCount() >= 0) {
                        for (int j = 0; j < pager.getAdapter().getCount(); j++) {
                            if (pager.getAdapter().getPageTitle(j).toString().equals(getIntent().getExtras().get("type").toString())) {
                                pager.setCurrentItem(j);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Sends the same "myprofile" request as loadProfile and stores the same fields except
     * "ekyc_otp_message" and "ecommerce", then finishes this activity and starts a new MyAccounts
     * with no extras; the settings pass here has no try of its own, so a failure there skips the
     * header update and the restart.
     */
    public final void loadProfileAndFinish() {
        HashMap<String, String> params = MapUtils.mapOf("type", "myprofile", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "userid", params, "userid");
        String deviceId = DashboardHelper.pendingMessage;
        params.put("deviceid", deviceId == null ? "" : deviceId);
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "parent", params, "parent");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "roleid", params, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "token", params, "token", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("eDevice", "ANDROID");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "latitude", params, "latitude");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class)
                .getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> serverResponse) {
                try {
                    prefsStore.putText("pan", "");
                    String json = response = RestClient.createGson().toJson(serverResponse.body());
                    if (new org.json.JSONTokener(json).nextValue() instanceof org.json.JSONObject) {
                        JsonObjectWrapper jobject = new JsonObjectWrapper(response);
                        if (jobject.i("Action")) {
                            if (jobject.h("Action").equals("5")) {
                                DashboardHelper.resetAndRestartApp(message2 = DashboardHelper.getJsonString("message", response));
                                DialogManager.getInstance().dismissInfo();
                                return;
                            }
                            DashboardHelper.showError(message2 = DashboardHelper.getJsonString("message", response));
                            DialogManager.getInstance().dismissInfo();
                            return;
                        }
                    }
                    JsonArrayWrapper jarray = null;
                    try {
                        jarray = new JsonArrayWrapper(response);
                        for (int i = 0; i < jarray.g(); i++) {
                            JsonArrayWrapper user_data = jarray.d(i).e("user_data");
                            for (int k = 0; k < user_data.g(); k++) {
                                JsonObjectWrapper obj1 = user_data.d(k);
                                prefsStore.putText("kycstatus", obj1.h("kyc_status"));
                                prefsStore.putText("alter_mobile", obj1.h("alter_mobile"));
                                prefsStore.putText("logo", obj1.h("logo"));
                                prefsStore.putText("dob", obj1.h("dob"));
                                prefsStore.putText("email", obj1.h("email"));
                                prefsStore.putText("address", obj1.h("address"));
                                prefsStore.putText("city", obj1.h("city"));
                                prefsStore.putText("state", obj1.h("state"));
                                prefsStore.putText("gps_location", obj1.h("gps_location"));
                                prefsStore.putText("shop_name", obj1.h("shop_name"));
                                prefsStore.putText("GSTIN", obj1.h("GSTIN"));
                                prefsStore.putText("pan_upload", obj1.h("pan_upload"));
                                prefsStore.putText("pan_number", obj1.h("pan_number"));
                                prefsStore.putText("aadhaar_number", obj1.h("aadhaar_number"));
                                prefsStore.putText("aadhaar_upload", obj1.h("aadhaar_upload"));
                                prefsStore.putText("otherdoc_upload", obj1.h("otherdoc_upload"));
                                prefsStore.putText("business_address", obj1.h("business_address"));
                                prefsStore.putText("business_city", obj1.h("business_city"));
                                prefsStore.putText("business_state", obj1.h("business_state"));
                                prefsStore.putText("business_pincode", obj1.h("business_pincode"));
                                prefsStore.putText("rolename", obj1.h("rolename"));
                                prefsStore.putText("gender", obj1.h("gender"));
                                prefsStore.putText("pan_status", obj1.h("pan_status"));
                                prefsStore.putText("aadhaar_status", obj1.h("aadhaar_status"));
                                prefsStore.putText("otherdoc_status", obj1.h("otherdoc_status"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JsonArrayWrapper detailsArray = new JsonArrayWrapper(response);
                        for (int i = 0; i < detailsArray.g(); i++) {
                            JsonArrayWrapper user_details = jarray.d(i).e("user_details");
                            for (int k = 0; k < user_details.g(); k++) {
                                JsonObjectWrapper obj1 = user_details.d(k);
                                prefsStore.putText("admin_id", obj1.h("admin_id"));
                                prefsStore.putText("name", obj1.h("name"));
                                prefsStore.putText("mobile", obj1.h("mobile"));
                                prefsStore.putText("zone", obj1.h("zone"));
                                prefsStore.putText("two_factor", obj1.h("two_factor"));
                                prefsStore.putText("multi_session", obj1.h("multi_session"));
                                prefsStore.putText("pg_limit", obj1.h("pg_limit"));
                                prefsStore.putText("pkg_status", obj1.h("pkg_status"));
                                if (obj1.i("whatsapp")) {
                                    prefsStore.putText("whatsapp", obj1.h("whatsapp"));
                                } else {
                                    prefsStore.putText("whatsapp", "");
                                }
                                if (obj1.i("bus")) {
                                    prefsStore.putText("bus", obj1.h("bus"));
                                } else {
                                    prefsStore.putText("bus", "");
                                }
                                if (obj1.i("international")) {
                                    prefsStore.putText("international", obj1.h("international"));
                                } else {
                                    prefsStore.putText("international", "");
                                }
                                if (obj1.i("domestic")) {
                                    prefsStore.putText("domestic", obj1.h("domestic"));
                                } else {
                                    prefsStore.putText("domestic", "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JsonArrayWrapper settingsArray = new JsonArrayWrapper(response);
                    for (int i = 0; i < settingsArray.g(); i++) {
                        JsonObjectWrapper obj = settingsArray.d(i);
                        if (obj.i("personal_settings")) {
                            SessionStore.getInstance().personalSettings = obj.f("personal_settings");
                            SessionStore.getInstance().checkSettings = "true";
                        } else {
                            SessionStore.getInstance().checkSettings = "false";
                        }
                    }

                    nameView.setText(prefsStore.getText("name"));
                    roleView.setText(prefsStore.getText("rolename") + "-" + prefsStore.getText("userid"));

                    RequestCreator obj;
                    if (prefsStore.getText("logo") != null) {
                        if (prefsStore.getText("logo").length() > 0) {
                            Picasso inst = Picasso.get();
                            obj = inst.load(prefsStore.getText("logo"));
                        } else {
                            obj = Picasso.get().load((String) null);
                        }
                    } else {
                        obj = Picasso.get().load((String) null);
                    }
                    obj.into(profileImage, null);

                    DialogManager.getInstance().dismissInfo();
                    // The new instance gets no extras, so its onCreate builds the tabs at once
                    // from the values stored above instead of starting fetchCircles.
                    finish();
                    Intent intent = new Intent(getApplicationContext(), MyAccounts.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Result of the LocationResolver started in resolveLocation; MyProfileFragment's static
     * addressText must exist, while the KYC GPS field is filled only when present.
     */
    @Override
    public final void onPincodeSelected(AdLocation location) {
        MyProfileFragment.addressText.setText(location.address);
        TextView gpsText = KycFragment.gpsValueText;
        if (gpsText != null) {
            gpsText.setText(location.address);
        }
        TextView textView = MyProfileFragment.pincodeMappingText;
        // The "Your Pincode : " prefix, the pincode and the pincode TextView are passed to
        // TextSteps together.
        androidx.appcompat.widget.TextSteps.appendAndShow(new StringBuilder("Your Pincode : "), location.pincode, textView);
        prefsStore.putText("pincodeprofile", location.pincode);
        prefsStore.putText("addressprofile", location.address);
        // Stored as strings because the multipart tasks send SessionStore's latitude and longitude
        // as text parts.
        SessionStore.getInstance().latitude = String.valueOf(location.latitude);
        SessionStore.getInstance().longitude = String.valueOf(location.longitude);
    }

    /**
     * Every result first goes to easyImage with a callback that opens BasicActivity; the request
     * codes then select a branch: 1234, 3000 and 3500 handle BasicActivity's results, 2000 has its
     * own branch, and 1 re-checks location after the settings dialog.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (easyImage != null) {
            // Its b override receives the picked MediaFile entries and starts BasicActivity under
            // a request code chosen from prefs.
            easyImage.c(requestCode, resultCode, data, this, new on.a_2() {
                @Override
                public final void b(MediaFile[] imageFiles) {
                    // Only the last entry is kept; an empty array leaves imageFile as it was.
                    for (MediaFile file : imageFiles) {
                        imageFile = file.getFile();
                    }
                    // "picsupload" equal to "dynamickyc" with "kycuploadcheck" "single" gives
                    // request 3000, with "both" gives 3500, and every other combination gives
                    // 1234.
                    if (PrefsHelper.isPrefEqual(prefsStore, "picsupload", "dynamickyc") && PrefsHelper.isPrefEqual(prefsStore, "kycuploadcheck", "single")) {
                        // The authority must match a FileProvider declared for the app, otherwise
                        // getUriForFile throws IllegalArgumentException.
                        Uri mUri = FileProvider.getUriForFile(MyAccounts.this, "com.ixdenia.easyphotopicker.fileprovider", imageFile);
                        Intent i = new Intent(MyAccounts.this, BasicActivity.class);
                        i.putExtra("imageuri", mUri);
                        startActivityForResult(i, 3000);
                    } else if (PrefsHelper.isPrefEqual(prefsStore, "picsupload", "dynamickyc") && PrefsHelper.isPrefEqual(prefsStore, "kycuploadcheck", "both")) {
                        Uri mUri = FileProvider.getUriForFile(MyAccounts.this, "com.ixdenia.easyphotopicker.fileprovider", imageFile);
                        Intent i = new Intent(MyAccounts.this, BasicActivity.class);
                        i.putExtra("imageuri", mUri);
                        startActivityForResult(i, 3500);
                    } else {
                        Uri mUri = FileProvider.getUriForFile(MyAccounts.this, "com.ixdenia.easyphotopicker.fileprovider", imageFile);
                        Intent i = new Intent(MyAccounts.this, BasicActivity.class);
                        i.putExtra("imageuri", mUri);
                        startActivityForResult(i, 1234);
                    }
                }

                @Override
                public final void a() {
                }

                @Override
                public final void c(Throwable e) {
                    // A picker error is only logged.
                    e.printStackTrace();
                }
            });
        }
        // The 1234 branches act only when "clicked" is "1" and "urivalue" is not empty; "link"
        // decides whether the file fills an upload-sheet slot or becomes uploadedFile.
        if (requestCode == 1234) {
            storage = new DashboardHelper(this);
            new ArrayList<>();
            // "link" equal to "Aadhaar": the file is processed on the io scheduler with a wait
            // dialog open, written into the "fileupload" slot at "positionvalue", and the upload
            // sheet is rebuilt so that row shows its new thumbnail.
            if (PrefsHelper.isPrefEqual(prefsStore, "link", "Aadhaar")) {
                if (PrefsHelper.isPrefEqual(prefsStore, "clicked", "1") && !PrefsHelper.isPrefEqual(prefsStore, "urivalue", "")) {
                    File file = FileUtils.getFileFromUri(this, Uri.parse(prefsStore.getText("urivalue")));
                    DialogManager.getInstance().showInfo(this, "Please Wait", "While Compressing It May take Upto 2 Minutes");
                    nj.a_2.c(this).b(file).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(ao.a_2.a()).subscribe(new Action1() {
                        @Override
                        public final void call(Object compressed) {
                            File file = (File) compressed;
                            DialogManager.getInstance().dismissInfo();
                            // Unlike showAadhaarSheet, this rebuild keeps the existing
                            // "fileupload" list, so a file picked earlier for the other slot stays
                            // in place.
                            if (storage.loadSerializedList(MyAccounts.this, "fileupload") != null && storage.loadSerializedList(MyAccounts.this, "fileupload").size() > 0) {
                                ArrayList imageslist = storage.loadSerializedList(MyAccounts.this, "fileupload");
                                for (int k = 0; k < imageslist.size(); k++) {
                                    if (PrefsHelper.getPrefInt(prefsStore, "positionvalue") == k) {
                                        imageslist.set(k, file);
                                    }
                                }
                                storage.saveSerializedList(imageslist, "fileupload", MyAccounts.this);
                            }
                            // The old sheet is dismissed before the replacement is built so only
                            // one upload sheet is on screen.
                            if (uploadSheet != null) {
                                uploadSheet.dismiss();
                            }
                            uploadSheet = new BottomSheetDialog(MyAccounts.this);
                            sheetView = getLayoutInflater().inflate(R.layout.aadhaarfrontpage, null);
                            aadhaarBitmaps = new ArrayList<>();
                            containerLayout = (LinearLayout) sheetView.findViewById(R.id.ll_add_user);
                            Button_ipay addButtonView2 = (Button_ipay) sheetView.findViewById(R.id.uploadbackimage);
                            addButtonView2.setOnClickListener(new DocumentUploadClickListener2(MyAccounts.this));
                            ImageView cancel = (ImageView) sheetView.findViewById(R.id.closeBtn);
                            cancel.setOnClickListener(new MyAccountsDismissListener(MyAccounts.this));
                            uploadSheet.setContentView(sheetView);
                            uploadSheet.setCanceledOnTouchOutside(false);
                            uploadSheet.setCancelable(false);
                            for (int i = 0; i < StringUtils.getSize(storage, "aadhaarupload"); i++) {
                                addAadhaarRow(i, (String) storage.loadStringList("aadhaarupload").get(i));
                            }
                            uploadSheet.show();
                        }
                    }, new NoOpClickListener2());
                }
            } else if ((PrefsHelper.isPrefEqual(prefsStore, "link", "2") || PrefsHelper.isPrefEqual(prefsStore, "link", "0"))
                    && PrefsHelper.isPrefEqual(prefsStore, "clicked", "1") && !PrefsHelper.isPrefEqual(prefsStore, "urivalue", "")) {
                DialogManager.getInstance().showInfo(this, "Please Wait", "While Compressing It May take Upto 2 Minutes");
                File file = FileUtils.getFileFromUri(this, Uri.parse(prefsStore.getText("urivalue")));
                nj.a_2.c(this).b(file).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(ao.a_2.a()).subscribe(new Action1() {
                    @Override
                    public final void call(Object compressed) {
                        File file = (File) compressed;
                        DialogManager.getInstance().dismissInfo();
                        uploadedFile = new FileBody(file);

                        if (PrefsHelper.isPrefEqual(prefsStore, "picsupload", "0")) {
                            try {
                                panSheet = new BottomSheetDialog(MyAccounts.this);
                                sheetView = getLayoutInflater().inflate(R.layout.panuploadlayout, null);
                                TextView info_head1 = (TextView) sheetView.findViewById(R.id.info_head);
                                Button skipBtn1 = (Button) sheetView.findViewById(R.id.btn_skip);
                                Button viewBtn1 = (Button) sheetView.findViewById(R.id.btn_view);
                                ImageView statusLogo = (ImageView) sheetView.findViewById(R.id.statuslogo);
                                info_head1.setText("Are you sure you want to upload?");
                                TextView termsText1 = (TextView) sheetView.findViewById(R.id.termstextview);
                                AppCompatCheckBox checkBox = (AppCompatCheckBox) sheetView.findViewById(R.id.accept);
                                SpannableString spannableString1 = new SpannableString("Click here to Read Privacy Policy,& Accept Terms and Conditions");
                                // Offset 33 is the length of "Click here to Read Privacy Policy",
                                // so only that phrase is clickable and the comma after it is not;
                                // changing the text means changing this end offset.
                                spannableString1.setSpan(new PrivacyPolicyClickableSpan(), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                termsText1.setText(spannableString1);
                                // LinkMovementMethod is what routes taps on the span to its
                                // onClick.
                                termsText1.setMovementMethod(LinkMovementMethod.getInstance());
                                panSheet.setContentView(sheetView);
                                panSheet.setCanceledOnTouchOutside(false);
                                panSheet.setCancelable(false);
                                skipBtn1.setOnClickListener(new MyAccountsDismissClickListener(MyAccounts.this));
                                // The view button's listener receives the checkbox so it can check
                                // whether the terms were accepted.
                                viewBtn1.setOnClickListener(new FirstTermsClickListener(MyAccounts.this, checkBox));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            panSheet.show();
                        } else if (PrefsHelper.isPrefEqual(prefsStore, "picsupload", "1")) {
                            showPanUploadSheet();
                        } else if (PrefsHelper.isPrefEqual(prefsStore, "picsupload", "2")) {
                            try {
                                panSheet = new BottomSheetDialog(MyAccounts.this);
                                sheetView = getLayoutInflater().inflate(R.layout.panuploadlayout, null);
                                TextView info_head = (TextView) sheetView.findViewById(R.id.info_head);
                                Button skipBtn = (Button) sheetView.findViewById(R.id.btn_skip);
                                Button viewBtn = (Button) sheetView.findViewById(R.id.btn_view);
                                ImageView statusLogo = (ImageView) sheetView.findViewById(R.id.statuslogo);
                                info_head.setText("Are you sure you want to upload?");
                                TextView termsText = (TextView) sheetView.findViewById(R.id.termstextview);
                                AppCompatCheckBox checkBox = (AppCompatCheckBox) sheetView.findViewById(R.id.accept);
                                SpannableString spannableString = new SpannableString("Click here to Read Privacy Policy,& Accept Terms and Conditions");
                                spannableString.setSpan(new PrivacyPolicySpan(), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                termsText.setText(spannableString);
                                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                                panSheet.setContentView(sheetView);
                                panSheet.setCanceledOnTouchOutside(false);
                                panSheet.setCancelable(false);
                                skipBtn.setOnClickListener(new AccountsDismissListener(MyAccounts.this));
                                viewBtn.setOnClickListener(new SecondTermsClickListener(MyAccounts.this, checkBox));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            panSheet.show();
                        } else if (PrefsHelper.isPrefEqual(prefsStore, "picsupload", "3")) {
                            try {
                                panSheet = new BottomSheetDialog(MyAccounts.this);
                                sheetView = getLayoutInflater().inflate(R.layout.panuploadlayout, null);
                                TextView info_head1 = (TextView) sheetView.findViewById(R.id.info_head);
                                Button skipBtn1 = (Button) sheetView.findViewById(R.id.btn_skip);
                                Button viewBtn1 = (Button) sheetView.findViewById(R.id.btn_view);
                                ImageView statusLogo = (ImageView) sheetView.findViewById(R.id.statuslogo);
                                info_head1.setText("Are you sure you want to upload?");
                                TextView termsText1 = (TextView) sheetView.findViewById(R.id.termstextview);
                                AppCompatCheckBox checkBox = (AppCompatCheckBox) sheetView.findViewById(R.id.accept);
                                SpannableString spannableString1 = new SpannableString("Click here to Read Privacy Policy,& Accept Terms and Conditions");
                                spannableString1.setSpan(new PrivacyPolicyLinkSpan(), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                termsText1.setText(spannableString1);
                                termsText1.setMovementMethod(LinkMovementMethod.getInstance());
                                panSheet.setContentView(sheetView);
                                panSheet.setCanceledOnTouchOutside(false);
                                panSheet.setCancelable(false);
                                skipBtn1.setOnClickListener(new AccountsDismissListener2(MyAccounts.this));
                                viewBtn1.setOnClickListener(new ThirdTermsClickListener(MyAccounts.this, checkBox));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            panSheet.show();
                        }
                    }
                }, new IgnoreErrorAction());
            }
        } else if (requestCode == 3000) {
            if (PrefsHelper.isPrefEqual(prefsStore, "clicked", "1") && !PrefsHelper.isPrefEqual(prefsStore, "urivalue", "")) {
                File file = FileUtils.getFileFromUri(this, Uri.parse(prefsStore.getText("urivalue")));
                nj.a_2.c(this).b(file).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(ao.a_2.a()).subscribe(new Action1() {
                    @Override
                    public final void call(Object compressed) {
                        File file = (File) compressed;
                        DialogManager.getInstance().dismissInfo();
                        // With "positionvalue" 1 and a three-entry list, only index 1 is replaced
                        // and the list is saved back.
                        if (storage.loadSerializedList(MyAccounts.this, "kycupload") != null && storage.loadSerializedList(MyAccounts.this, "kycupload").size() > 0) {
                            ArrayList imageslist = storage.loadSerializedList(MyAccounts.this, "kycupload");
                            for (int k = 0; k < imageslist.size(); k++) {
                                if (PrefsHelper.getPrefInt(prefsStore, "positionvalue") == k) {
                                    imageslist.set(k, file);
                                }
                            }
                            storage.saveSerializedList(imageslist, "kycupload", MyAccounts.this);
                        }
                        // Same rebuild of KycFragment's static lists as after a merge in
                        // showAadhaarSheet; the KYC tab's layout must already exist.
                        if (storage.loadStringList("kycvalue") != null && StringUtils.getSize(storage, "kycvalue") > 0) {
                            KycFragment.addButtonLayout.removeAllViews();
                            KycFragment.addButtonLayout.removeAllViewsInLayout();
                            KycFragment.inputFields = new ArrayList<>();
                            KycFragment.inputLayouts = new ArrayList<>();
                            for (int i = 0; i < StringUtils.getSize(storage, "kycvalue"); i++) {
                                KycFragment.addKycField(i, ((String) storage.loadStringList("kycvalue").get(i)).toString());
                            }
                        }
                    }
                }, new IgnoreErrorAction3());
            }
        } else if (requestCode == 2000) {
            if (PrefsHelper.isPrefEqual(prefsStore, "aadhaarvalue", "1") && !PrefsHelper.isPrefEqual(prefsStore, "urivalue", "")) {
                File file = FileUtils.getFileFromUri(this, Uri.parse(prefsStore.getText("urivalue")));
                File compressedFile = nj.a_2.c(this).a(file);
                if (storage.loadActivityList(this, "aadhaarupload") != null && storage.loadActivityList(this, "aadhaarupload").size() > 0) {
                    ArrayList imageslist = storage.loadActivityList(this, "aadhaarupload");
                    for (int k = 0; k < imageslist.size(); k++) {
                        if (PrefsHelper.getPrefInt(prefsStore, "positionvalue") == k) {
                            imageslist.set(k, compressedFile);
                        }
                    }
                    storage.savePrefList(imageslist, "aadhaarupload", this);
                }
                containerLayout.removeAllViews();
                throw null;
            }
        } else if (requestCode == 3500 && PrefsHelper.isPrefEqual(prefsStore, "clicked", "1") && !PrefsHelper.isPrefEqual(prefsStore, "urivalue", "")) {
            File file = FileUtils.getFileFromUri(this, Uri.parse(prefsStore.getText("urivalue")));
            DialogManager.getInstance().showInfo(this, "Please Wait", "While Compressing It May take Upto 2 Minutes");
            nj.a_2.c(this).b(file).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(ao.a_2.a()).subscribe(new Action1() {
                @Override
                public final void call(Object compressed) {
                    File file = (File) compressed;
                    DialogManager.getInstance().dismissInfo();
                    if (storage.loadSerializedList(MyAccounts.this, "fileupload") != null && storage.loadSerializedList(MyAccounts.this, "fileupload").size() > 0) {
                        ArrayList imageslist = storage.loadSerializedList(MyAccounts.this, "fileupload");
                        for (int k = 0; k < imageslist.size(); k++) {
                            if (PrefsHelper.getPrefInt(prefsStore, "positionvalue") == k) {
                                imageslist.set(k, file);
                            }
                        }
                        storage.saveSerializedList(imageslist, "fileupload", MyAccounts.this);
                    }
                    if (uploadSheet != null) {
                        uploadSheet.dismiss();
                    }
                    uploadSheet = new BottomSheetDialog(MyAccounts.this);
                    sheetView = getLayoutInflater().inflate(R.layout.aadhaarfrontpage, null);
                    aadhaarBitmaps = new ArrayList<>();
                    containerLayout = (LinearLayout) sheetView.findViewById(R.id.ll_add_user);
                    Button_ipay addButtonView2 = (Button_ipay) sheetView.findViewById(R.id.uploadbackimage);
                    addButtonView2.setOnClickListener(new DocumentUploadClickListener(MyAccounts.this));

                    // The layout was just inflated, so these clears run on a list that has no rows
                    // yet.
                    containerLayout.removeAllViews();
                    containerLayout.removeAllViewsInLayout();
                    FontBoldTextView head_text1 = (FontBoldTextView) sheetView.findViewById(R.id.headertext);

                    ImageView cancel = (ImageView) sheetView.findViewById(R.id.closeBtn);
                    cancel.setOnClickListener(new AccountsDismissListener3(MyAccounts.this));
                    RelativeLayout parent1 = (RelativeLayout) sheetView.findViewById(R.id.bottomparent);

                    FontTextView footerText1 = (FontTextView) sheetView.findViewById(R.id.msg_otp);
                    uploadSheet.setContentView(sheetView);
                    uploadSheet.setCanceledOnTouchOutside(false);
                    uploadSheet.setCancelable(false);
                    for (int i = 0; i < StringUtils.getSize(storage, "aadhaarupload"); i++) {
                        addAadhaarRow(i, (String) storage.loadStringList("aadhaarupload").get(i));
                    }
                    uploadSheet.show();
                }
            }, new IgnoreErrorAction4());
        }
        // Request 1 comes from the settings dialog opened in requestLocationUpdates; accepting and
        // cancelling both retry, and the method re-checks connection and permission itself.
        if (requestCode == 1 && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            requestLocationUpdates();
        }
    }

    /**
     * Order matters here: prefsStore must exist before fetchCircles reads it, and pager before
     * loadProfile's callback uses it; the header views are looked up later in this method, which
     * works because the Retrofit callbacks run only after onCreate has returned.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_new);

        profileImage = (ImageView) findViewById(R.id.img_user);
        prefsStore = new PrefsStore(getApplicationContext());
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setOnTabSelectedListener(this);
        // The later MODE_SCROLLABLE call overrides this, so the tabs end up scrollable.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        try {
            pager = viewPager;
            // Extras with a "type" key start the fetchCircles chain; extras without it leave the
            // pager without an adapter in onCreate.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("type")) {
                    fetchCircles();
                }
            } else {
                // No extras: the tabs are built at once from stored state instead of waiting for a
                // profile reply.
                FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
                adapter.addFragment(new MyProfileFragment(), "My Profile");
                adapter.addFragment(new BusinessInfoFragment(), "Business Info");
                adapter.addFragment(new CourierAddressFragment(), "Courier Info");
                adapter.addFragment(new KycFragment(), "KYC Details");
                // Same rule as in loadProfile: the personal settings tab is left out only when
                // checkSettings is exactly "false".
                if (SessionStore.getInstance().checkSettings == null || !SessionStore.getInstance().checkSettings.equals("false")) {
                    adapter.addFragment(new PersonalSettingsFragment(), "Personal Settings");
                }
                viewPager.setAdapter(adapter);
                if (getIntent().getExtras() != null) {
                    if (!getIntent().getExtras().get("type").equals("")) {
                        if (viewPager.getAdapter().getCount() >= 0) {
                            for (int j = 0; j < viewPager.getAdapter().getCount(); j++) {
                                if (viewPager.getAdapter().getPageTitle(j).toString().toUpperCase().equals(getIntent().getExtras().get("type").toString())) {
                                    viewPager.setCurrentItem(j);
                                }
                            }
                        }
                    } else {
                        if (!prefsStore.getText("picsupload").equals("0")) {
                            if (!prefsStore.getText("picsupload").equals("1")) {
                                if (!prefsStore.getText("picsupload").equals("2")) {
                                    if (prefsStore.getText("picsupload").equals("3")) {
                                        viewPager.setCurrentItem(0);
                                    }
                                } else {
                                    viewPager.setCurrentItem(3);
                                }
                            } else {
                                viewPager.setCurrentItem(3);
                            }
                        } else {
                            viewPager.setCurrentItem(3);
                        }
                    }
                    if (!prefsStore.getText("picsupload").equals("0")) {
                        if (!prefsStore.getText("picsupload").equals("1")) {
                            if (!prefsStore.getText("picsupload").equals("2")) {
                                if (prefsStore.getText("picsupload").equals("3")) {
                                    viewPager.setCurrentItem(0);
                                }
                            } else {
                                viewPager.setCurrentItem(3);
                            }
                        } else {
                            viewPager.setCurrentItem(3);
                        }
                    } else {
                        viewPager.setCurrentItem(3);
                    }
                }
                // "picsupload" of "0", "1" or "2" opens page 3, the fourth tab "KYC Details",
                // while "3" opens page 0; any other value leaves the pager on its first page.
                if (!prefsStore.getText("picsupload").equals("0")) {
                    if (!prefsStore.getText("picsupload").equals("1")) {
                        if (!prefsStore.getText("picsupload").equals("2")) {
                            if (prefsStore.getText("picsupload").equals("3")) {
                                viewPager.setCurrentItem(0);
                            }
                        } else {
                            viewPager.setCurrentItem(3);
                        }
                    } else {
                        viewPager.setCurrentItem(3);
                    }
                } else {
                    viewPager.setCurrentItem(3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ArrayList<>();
        new MyAccounts();
        RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.myaccounts);
        uploadLabels = new ArrayList<>();
        inflater = getLayoutInflater();
        getLayoutInflater();
        // Two labels give two rows in the upload sheet and two slots in "fileupload"; they are
        // saved under "aadhaarupload" below, once storage exists.
        uploadLabels.add("Upload Front Image");
        uploadLabels.add("Upload Back Image");

        nextButton = (ImageView) findViewById(R.id.btn_next);
        backArrow = (ImageView) findViewById(R.id.backview);
        new ArrayList<>();

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Moves back one page; on page 0 the tap does nothing.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // The last page of the adapter has no forward step. Page 0 has no back step.
                if (position == viewPager.getAdapter().getCount() - 1) {
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    backArrow.setVisibility(View.GONE);
                } else {
                    backArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Moves forward one page until the last one, where the tap hides the button
                // instead.
                if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                    nextButton.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    nextButton.setVisibility(View.GONE);
                }
            }
        });

        // The result branches act only when "clicked" is "1", so each new activity starts with
        // that gate closed until it is set again.
        prefsStore.putText("clicked", "0");
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            // enableAutoManage ties the client to this activity's lifecycle and sends unresolved
            // connection failures to onConnectionFailed; onConnected then starts location updates.
            builder.enableAutoManage(this, this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            (locationClient = builder.build()).connect();
        }
        if (savedInstanceState != null) {
            // Restores the bundle written by onSaveInstanceState under the same key, replacing the
            // empty default.
            easyImageState = (Bundle) savedInstanceState.getParcelable("easy_image_state");
        }
        new BusinessInfoFragment();
        storage = new DashboardHelper(this);
        // The label list must be saved before any upload sheet is built, since the sheets read
        // their rows back from "aadhaarupload".
        DashboardHelper.saveArrayForKey(uploadLabels, "aadhaarupload", this);
        backButton = (ImageView) findViewById(R.id.img_back);
        topLayout = (RelativeLayout) findViewById(R.id.top);
        // No extras, or a "type" extra equal to "", finishes the screen; extras without "type", or
        // with any other type, open ParentActivity and leave this activity in place.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (getIntent().getExtras() != null && (!getIntent().getExtras().containsKey("type")
                        || !getIntent().getExtras().getString("type").equals(""))) {
                    startActivity(new Intent(MyAccounts.this, ParentActivity.class));
                } else {
                    finish();
                }
            }
        });
        pagerListener = new com.ixdenia.UploadOptionListener(this);

        businessNameView = (FontBoldTextView) findViewById(R.id.business_name);
        dealerCodeView = (FontTextView) findViewById(R.id.dealer_code);
        nameView = (FontTextView) findViewById(R.id.full_name);
        roleView = (FontTextView) findViewById(R.id.user_type);
        dealerCodeView.setVisibility(View.GONE);
        // The dealer code view is bound to "user_type" even though it has just been hidden.
        DateUtils.bindPrefText(prefsStore, "user_type", dealerCodeView);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        businessNameView.setText(prefsStore.getText("shop_name"));

        // Without extras the header is filled from stored prefs here; with extras loadProfile
        // fills it once the profile reply arrives.
        if (getIntent().getExtras() == null) {
            DateUtils.bindPrefText(prefsStore, "name", nameView);
            StringBuilder builder = new StringBuilder();
            PrefsHelper.appendPref(prefsStore, "rolename", builder, " - ");
            PrefsHelper.appendPref(prefsStore, "userid", builder, " - ( ");
            roleView.setText(builder.append(prefsStore.getText("user_type")).append(" )").toString());
            RequestCreator obj;
            // An absent or empty logo loads a null path, which Picasso accepts without a request.
            if (prefsStore.getText("logo") != null && androidx.recyclerview.widget.ListSteps.prefLength(prefsStore, "logo") > 0) {
                Picasso inst = Picasso.get();
                obj = inst.load(prefsStore.getText("logo"));
            } else {
                obj = Picasso.get().load((String) null);
            }
            obj.into(profileImage, null);
        }
        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read; the
            // catch keeps the default colors, though colors set before the failing call stay
            // applied.
            String fontColor = prefsStore.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                nameView.setTextColor(Color.parseColor(fontColor));
                roleView.setTextColor(Color.parseColor(fontColor));
                businessNameView.setTextColor(Color.parseColor(fontColor));
            }
            String color = prefsStore.getText("color");
            if (color != null && color.length() > 0) {
                topLayout.setBackgroundColor(Color.parseColor(color));
                tabLayout.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The builder receives a title, a chooser type and this activity as its g, and a() then
        // produces easyImage; this must happen in onCreate because row taps and onActivityResult
        // both use easyImage.
        on.b_2.b_3 easyImageBuilder = new on.b_2.b_3(this);
        easyImageBuilder.b = "Pick media";
        easyImageBuilder.f = true;
        easyImageBuilder.b(ChooserType.CAMERA_AND_DOCUMENTS);
        easyImageBuilder.c = "EasyImage sample";
        easyImageBuilder.d = true;
        easyImageBuilder.g = this;
        easyImage = easyImageBuilder.a();
    }

    /**
     * The bitmap is inserted into MediaStore's image collection under a title built from "IMG_"
     * and the current time; insertImage returns null when the insert fails, and Uri.parse then
     * throws.
     */
    public static Uri saveBitmapToUri(MyAccounts myAccounts, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(myAccounts.getContentResolver(),
                bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
        return Uri.parse(path);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The resolver gets this activity as both context and callback, so its result arrives in
     * onPincodeSelected.
     */
    public final void resolveLocation() {
        LocationResolver locationResolver = new LocationResolver(this, this);
        locationResolver.resolve();
    }

    /**
     * Shows the confirmation sheet for uploadedFile; skip closes it, and accept, once the terms
     * box is checked, closes it and starts KycSubmitTask, which sends uploadedFile as
     * "aadhaar_upload".
     */
    public final void showPanUploadSheet() {
        try {
            panSheet = new BottomSheetDialog(this);
            sheetView = getLayoutInflater().inflate(R.layout.panuploadlayout, null);
            TextView info_head = (TextView) sheetView.findViewById(R.id.info_head);
            Button skipBtn = (Button) sheetView.findViewById(R.id.btn_skip);
            Button viewBtn = (Button) sheetView.findViewById(R.id.btn_view);
            ImageView statusLogo = (ImageView) sheetView.findViewById(R.id.statuslogo);
            info_head.setText("Are you sure you want to upload?");
            TextView termsText = (TextView) sheetView.findViewById(R.id.termstextview);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) sheetView.findViewById(R.id.accept);
            SpannableString spannableString = new SpannableString("Click here to Read Privacy Policy,& Accept Terms and Conditions");
            // The span over the first 33 characters, "Click here to Read Privacy Policy", uses
            // TermsLinkSpan, whose click does nothing.
            spannableString.setSpan(new TermsLinkSpan(), 0, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsText.setText(spannableString);
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            panSheet.setContentView(sheetView);
            panSheet.setCanceledOnTouchOutside(false);
            panSheet.setCancelable(false);
            skipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        // Skipping resets "clicked" to "0" so the result branches stay closed
                        // until it is set again.
                        prefsStore.putText("clicked", "0");
                        panSheet.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            viewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        // Without the checkbox ticked only a toast appears and the sheet stays
                        // open.
                        if (!checkBox.isChecked()) {
                            Toast.makeText(MyAccounts.this, "Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        panSheet.dismiss();
                        // "clicked" is reset before the task starts, so a later activity result
                        // cannot repeat this upload through the same gate.
                        prefsStore.putText("clicked", "0");
                        new KycSubmitTask().execute(new Void[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The show call is outside the try, so it runs even if building the sheet failed partway.
        panSheet.show();
    }

    public final void showErrorDialog() {
        // A null or empty message gives the generic connectivity text; otherwise the server's
        // message becomes the title and the body is left empty.
        if (message == null || message.length() <= 0) {
            messageDialog = new ErrorDialog(this);
            messageDialog.setTitle("Oops");
            messageDialog.setMessage("Connectivity Issue Please Check Your Internet");
            messageDialog.showOkButton();
            messageDialog.setOnOkClick(new DismissCallback() {
                @Override
                public final void onDismiss() {
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
        } else {
            messageDialog = new ErrorDialog(this);
            messageDialog.setTitle(message);
            messageDialog.setMessage("");
            messageDialog.showOkButton();
            messageDialog.setOnOkClick(new DismissCallback() {
                @Override
                public final void onDismiss() {
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
        }
    }

    /**
     * Shows the server's message in a success dialog; the dialog's RefreshCallback opens a wait
     * dialog, requests the circle list again with CircleListResponseCallback handling the reply,
     * and then dismisses the warning dialog.
     */
    public final void showCircleDialog() {
        DialogManager.getInstance().showSuccess(this, message, "", "Ok", new RefreshCallback() {
            @Override
            public final void onRefresh() {
                MyAccounts accounts = MyAccounts.this;
                DialogManager.getInstance().showInfo(accounts, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "circle");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(accounts.prefsStore, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(accounts.prefsStore, "roleid", params, "roleid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(accounts.prefsStore, "token", params, "token", "appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(accounts.prefsStore, "latitude", params, "latitude");
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(accounts.prefsStore, "longitude", params, "longitude", ApiService.class)
                        .getResponse(params).enqueue(new CircleListResponseCallback(accounts));
                DialogManager.getInstance().dismissWarning();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // super runs first; with extras, a "type" of "" finishes the activity, while extras
        // without "type" or with another type start ParentActivity.
        super.onBackPressed();
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("type") && getIntent().getExtras().getString("type").equals("")) {
                finish();
            } else {
                startActivity(new Intent(MyAccounts.this, ParentActivity.class));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stopAutoManage releases the client's registration with this activity before the explicit
        // disconnect.
        locationClient.stopAutoManage(this);
        locationClient.disconnect();
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Before the client has connected this returns without doing anything, and onConnected
        // makes the same call once it has.
        requestLocationUpdates();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreate reads back when the activity is recreated.
        outState.putParcelable("easy_image_state", easyImageState);
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public final Bundle w() {
        return easyImageState;
    }

    @Override
    public final void onConnected(Bundle savedInstance) {
        // First point at which the client is connected, so the location request made here can
        // actually register.
        requestLocationUpdates();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void z(Bundle easyImageState) {
        this.easyImageState = easyImageState;
    }

    public static final class LogoClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
        }
    }

    public static final class EmptyTextWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * Error action for the 1234 "Aadhaar" chain; an error there is dropped.
     */
    public static final class NoOpClickListener2 implements Action1 {
        @Override
        public final void call(Object error) {
        }
    }

    /**
     * Error action for the 1234 chain on the "2" or "0" link path; an error there is dropped, so
     * uploadedFile keeps its previous value.
     */
    public static final class IgnoreErrorAction implements Action1 {
        @Override
        public final void call(Object error) {
        }
    }

    /**
     * Error action for the 3000 chain; an error is dropped and the "kycupload" list stays
     * unchanged.
     */
    public static final class IgnoreErrorAction3 implements Action1 {
        @Override
        public final void call(Object error) {
        }
    }

    /**
     * Error action for the 3500 chain; an error is dropped and the sheet is not rebuilt.
     */
    public static final class IgnoreErrorAction4 implements Action1 {
        @Override
        public final void call(Object error) {
        }
    }

    public static final class TermsLinkSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
        }
    }

    /**
     * Every method is empty; pagerListener is built from the top-level UploadOptionListener, not
     * from this inner class.
     */
    public final class UploadOptionListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageSelected(int position) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i
     * always gives a fragment and its title.
     */
    public final class FragmentAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList<>();
        public final ArrayList titles = new ArrayList<>();

        public FragmentAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Call order sets tab order, and onCreate's page index 3 assumes "KYC Details" is the
         * fourth fragment added.
         */
        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }
    }

    /**
     * Posts the business info form as a multipart "BusinessInfo" request with uploadedFile as
     * "logo"; the reply text is kept in result and onPostExecute reads it from there.
     */
    public final class BusinessInfoTask extends AsyncTask<Void, Void, String> {
        public String result = "";

        @Override
        public final String doInBackground(Void... unused) {
            try {
                System.out.println("In Background...");
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String baseUrl = DashboardHelper.pendingUrl;
                    HttpPost post = new HttpPost(com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/");
                    // https goes through CompositeSslSocketFactory on port 443 and http through
                    // the plain factory on port 80.
                    CompositeSslSocketFactory sf = new CompositeSslSocketFactory();
                    BasicHttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, "UTF-8");
                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    registry.register(new Scheme("https", sf, 443));
                    // A new connection manager for each task; the finally block below shuts it
                    // down even when execute throws.
                    ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
                    HttpClient httpclient2 = new DefaultHttpClient(ccm, params);
                    MultipartEntity reqEntity = new MultipartEntity();

                    // latitude and longitude are added twice, first from prefs and below from
                    // SessionStore, and the entity carries both parts in that order.
                    reqEntity.addPart("type", new wl.c_2("BusinessInfo"));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    String userid = prefsStore.getText("userid");
                    reqEntity.addPart("userid", new wl.c_2(userid));
                    String token = prefsStore.getText("token");
                    reqEntity.addPart("token", new wl.c_2(token));
                    String roleid = prefsStore.getText("roleid");
                    reqEntity.addPart("roleid", new wl.c_2(roleid));
                    String latitude1 = prefsStore.getText("latitude");
                    reqEntity.addPart("latitude", new wl.c_2(latitude1));
                    String longitude1 = prefsStore.getText("longitude");
                    reqEntity.addPart("longitude", new wl.c_2(longitude1));

                    String deviceId = DashboardHelper.pendingMessage;
                    if (deviceId != null) {
                        reqEntity.addPart("deviceid", new wl.c_2(deviceId));
                    } else {
                        reqEntity.addPart("deviceid", new wl.c_2(""));
                    }

                    // Reads BusinessInfoFragment's static inputs, so the Business Info tab's views
                    // must have been created before this task runs.
                    String shop_name = BusinessInfoFragment.shopNameInput.getText().toString();
                    reqEntity.addPart("shop_name", new wl.c_2(shop_name));

                    String email = BusinessInfoFragment.emailInput.getText().toString();
                    reqEntity.addPart("email", new wl.c_2(email));

                    wl.c_2 businessaddress;
                    // Null or empty business fields are sent as "" so every part is present.
                    if (BusinessInfoFragment.businessAddress != null && BusinessInfoFragment.businessAddress.length() > 0) {
                        businessaddress = new wl.c_2(BusinessInfoFragment.businessAddress);
                    } else {
                        businessaddress = new wl.c_2("");
                    }
                    reqEntity.addPart("business_address", businessaddress);

                    wl.c_2 businesscity;
                    if (BusinessInfoFragment.businessCity != null && BusinessInfoFragment.businessCity.length() > 0) {
                        businesscity = new wl.c_2(BusinessInfoFragment.businessCity);
                    } else {
                        businesscity = new wl.c_2("");
                    }
                    reqEntity.addPart("business_city", businesscity);

                    wl.c_2 longitude;
                    if (SessionStore.getInstance().getLatitude() != null) {
                        reqEntity.addPart("latitude", new wl.c_2(SessionStore.getInstance().getLatitude()));
                        longitude = new wl.c_2(SessionStore.getInstance().getLongitude());
                    } else {
                        reqEntity.addPart("latitude", new wl.c_2(""));
                        longitude = new wl.c_2("");
                    }
                    reqEntity.addPart("longitude", longitude);

                    wl.c_2 businessstate;
                    if (BusinessInfoFragment.businessState != null && BusinessInfoFragment.businessState.length() > 0) {
                        businessstate = new wl.c_2(BusinessInfoFragment.businessState);
                    } else {
                        businessstate = new wl.c_2("");
                    }
                    reqEntity.addPart("business_state", businessstate);

                    wl.c_2 businesspincode;
                    if (BusinessInfoFragment.businessPincode != null && BusinessInfoFragment.businessPincode.length() > 0) {
                        businesspincode = new wl.c_2(BusinessInfoFragment.businessPincode);
                    } else {
                        businesspincode = new wl.c_2("");
                    }
                    reqEntity.addPart("business_pincode", businesspincode);

                    wl.c_2 gstin;
                    if (BusinessInfoFragment.gstinNumber != null && BusinessInfoFragment.gstinNumber.length() > 0) {
                        gstin = new wl.c_2(BusinessInfoFragment.gstinNumber);
                    } else {
                        gstin = new wl.c_2("");
                    }
                    reqEntity.addPart("gstin", gstin);
                    reqEntity.addPart("appversion", new wl.c_2("2.8.9"));
                    reqEntity.addPart("appversioncode", new wl.c_2(DashboardHelper.requestCode));
                    org.apache.http.entity.mime.content.ContentBody logoPart = uploadedFile;
                    // Without a picked file an empty text part is sent under "logo", so the part
                    // name is always present.
                    reqEntity.addPart("logo", logoPart == null ? new wl.c_2("") : logoPart);
                    post.setEntity(reqEntity);
                    try {
                        HttpResponse newFile = httpclient2.execute(post);
                        // A null HTTP response stores a fixed error text; an exception leaves
                        // result as "".
                        result = newFile != null ? EntityUtils.toString(newFile.getEntity()) : "Error Try Again Later";
                    } finally {
                        ccm.shutdown();
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is null, so onPostExecute reads this.result instead of its
            // argument.
            return null;
        }

        @Override
        public final void onPostExecute(String value) {
            super.onPostExecute(value);
            try {
                // Runs on the UI thread; it closes the dialog opened in onPreExecute before
                // branching on the reply's Action.
                response = this.result;
                hideProgress(MyAccounts.this);
                message = "";
                String action = DashboardHelper.getJsonString("Action", response);
                // Action "1" shows the message in the circle dialog and "5" resets the app. Any other
                // value, including "0" and an empty reply, shows an error dialog.
                if (action.equals("1")) {
                    message = DashboardHelper.getJsonString("message", response);
                    showCircleDialog();
                } else if (action.equals("5")) {
                    hideProgress(MyAccounts.this);
                    DashboardHelper.resetAndRestartApp(message = DashboardHelper.getJsonString("message", response));
                } else {
                    message = DashboardHelper.getJsonString("message", response);
                    showErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Opens the wait dialog on the UI thread before doInBackground starts.
            showProgress(MyAccounts.this);
        }
    }

    /**
     * Posts a "kycinfo" request with uploadedFile as "pan_upload", empty "aadhaar_upload" and
     * "otherdoc_upload", and the KYC tab's aadhaar and PAN numbers.
     */
    public final class KycInfoUploadTask extends AsyncTask<Void, Void, String> {
        public String result = "";

        @Override
        public final String doInBackground(Void... unused) {
            try {
                System.out.println("In Background...");
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String baseUrl = DashboardHelper.pendingUrl;
                    HttpPost post = new HttpPost(com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/");
                    CompositeSslSocketFactory sf = new CompositeSslSocketFactory();
                    BasicHttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, "UTF-8");
                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    registry.register(new Scheme("https", sf, 443));
                    ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
                    HttpClient httpclient2 = new DefaultHttpClient(ccm, params);
                    MultipartEntity reqEntity = new MultipartEntity();

                    // uploadedFile is set only on the 1234 "2" or "0" link path of
                    // onActivityResult.
                    reqEntity.addPart("pan_upload", uploadedFile);
                    reqEntity.addPart("type", new wl.c_2("kycinfo"));
                    reqEntity.addPart("eDevice", new wl.c_2("ANDROID"));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    String token = prefsStore.getText("token");
                    reqEntity.addPart("token", new wl.c_2(token));
                    String userid = prefsStore.getText("userid");
                    reqEntity.addPart("userid", new wl.c_2(userid));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    // KycFragment's static inputs must exist, which needs the KYC tab to have been
                    // created.
                    String aadhar = KycFragment.aadhaarInput.getText().toString();
                    reqEntity.addPart("aadhaar_number", new wl.c_2(aadhar));
                    String pannumber = KycFragment.panInput.getText().toString();
                    reqEntity.addPart("pan_number", new wl.c_2(pannumber));
                    reqEntity.addPart("aadhaar_upload", new wl.c_2(""));
                    reqEntity.addPart("otherdoc_upload", new wl.c_2(""));
                    reqEntity.addPart("appversion", new wl.c_2("2.8.9"));
                    reqEntity.addPart("appversioncode", new wl.c_2(DashboardHelper.requestCode));
                    String roleid1 = prefsStore.getText("roleid");
                    reqEntity.addPart("roleid", new wl.c_2(roleid1));
                    wl.c_2 longitude;
                    if (SessionStore.getInstance().getLatitude() != null) {
                        reqEntity.addPart("latitude", new wl.c_2(SessionStore.getInstance().getLatitude()));
                        longitude = new wl.c_2(SessionStore.getInstance().getLongitude());
                    } else {
                        reqEntity.addPart("latitude", new wl.c_2(""));
                        longitude = new wl.c_2("");
                    }
                    reqEntity.addPart("longitude", longitude);
                    post.setEntity(reqEntity);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    reqEntity.writeTo(bos);
                    byte[] bytes = bos.toByteArray();
                    new String(bytes);
                    try {
                        HttpResponse newFile = httpclient2.execute(post);
                        result = newFile != null ? EntityUtils.toString(newFile.getEntity()) : "Error Try Again Later";
                    } finally {
                        ccm.shutdown();
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String value) {
            super.onPostExecute(value);
            try {
                response = this.result;
                hideProgress(MyAccounts.this);
                message = "";
                String action = DashboardHelper.getJsonString("Action", response);
                // Action "1" shows the message in the circle dialog, "0" and unknown values show
                // an error dialog, and "5" resets and restarts the app.
                if (action.equals("1")) {
                    message = DashboardHelper.getJsonString("message", response);
                    showCircleDialog();
                } else if (action.equals("0")) {
                    message = DashboardHelper.getJsonString("message", response);
                    hideProgress(MyAccounts.this);
                    showErrorDialog();
                } else if (action.equals("5")) {
                    message = DashboardHelper.getJsonString("message", response);
                    hideProgress(MyAccounts.this);
                    DashboardHelper.resetAndRestartApp(message);
                } else {
                    message = DashboardHelper.getJsonString("message", response);
                    hideProgress(MyAccounts.this);
                    showErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgress(MyAccounts.this);
        }
    }

    /**
     * Posts a "kycinfo" request that sends uploadedFile as "otherdoc_upload", with empty
     * "pan_upload" and "aadhaar_upload" parts.
     */
    public final class PanUploadTask extends AsyncTask<Void, Void, String> {
        public String result = "";

        @Override
        public final String doInBackground(Void... unused) {
            try {
                System.out.println("In Background...");
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String baseUrl = DashboardHelper.pendingUrl;
                    HttpPost post = new HttpPost(com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/");
                    CompositeSslSocketFactory sf = new CompositeSslSocketFactory();
                    BasicHttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, "UTF-8");
                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    registry.register(new Scheme("https", sf, 443));
                    ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
                    HttpClient httpclient2 = new DefaultHttpClient(ccm, params);
                    MultipartEntity reqEntity = new MultipartEntity();

                    // The file slot differs from KycInfoUploadTask: here "pan_upload" is empty and
                    // the file goes under "otherdoc_upload" further down.
                    reqEntity.addPart("pan_upload", new wl.c_2(""));
                    reqEntity.addPart("type", new wl.c_2("kycinfo"));
                    reqEntity.addPart("eDevice", new wl.c_2("ANDROID"));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    String token = prefsStore.getText("token");
                    reqEntity.addPart("token", new wl.c_2(token));
                    String userid = prefsStore.getText("userid");
                    reqEntity.addPart("userid", new wl.c_2(userid));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    String aadhar = KycFragment.aadhaarInput.getText().toString();
                    reqEntity.addPart("aadhaar_number", new wl.c_2(aadhar));
                    String pannumber = KycFragment.panInput.getText().toString();
                    reqEntity.addPart("pan_number", new wl.c_2(pannumber));
                    wl.c_2 longitude;
                    if (SessionStore.getInstance().getLatitude() != null) {
                        reqEntity.addPart("latitude", new wl.c_2(SessionStore.getInstance().getLatitude()));
                        longitude = new wl.c_2(SessionStore.getInstance().getLongitude());
                    } else {
                        reqEntity.addPart("latitude", new wl.c_2(""));
                        longitude = new wl.c_2("");
                    }
                    reqEntity.addPart("longitude", longitude);
                    String roleid1 = prefsStore.getText("roleid");
                    reqEntity.addPart("roleid", new wl.c_2(roleid1));
                    reqEntity.addPart("aadhaar_upload", new wl.c_2(""));
                    reqEntity.addPart("otherdoc_upload", uploadedFile);

                    post.setEntity(reqEntity);
                    try {
                        HttpResponse newFile = httpclient2.execute(post);
                        result = newFile != null ? EntityUtils.toString(newFile.getEntity()) : "Error Try Again Later";
                    } finally {
                        ccm.shutdown();
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String value) {
            super.onPostExecute(value);
            try {
                response = this.result;
                hideProgress(MyAccounts.this);
                message = "";
                String action = DashboardHelper.getJsonString("Action", response);
                // Same Action handling as KycInfoUploadTask: "1" shows the circle dialog, "5"
                // resets, and everything else shows an error dialog.
                if (action.equals("1")) {
                    message = DashboardHelper.getJsonString("message", response);
                    showCircleDialog();
                } else if (action.equals("0")) {
                    message = DashboardHelper.getJsonString("message", response);
                    hideProgress(MyAccounts.this);
                    showErrorDialog();
                } else if (action.equals("5")) {
                    message = DashboardHelper.getJsonString("message", response);
                    hideProgress(MyAccounts.this);
                    DashboardHelper.resetAndRestartApp(message);
                } else {
                    message = DashboardHelper.getJsonString("message", response);
                    hideProgress(MyAccounts.this);
                    showErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgress(MyAccounts.this);
        }
    }

    /**
     * Posts a "kycinfo" request with uploadedFile as "aadhaar_upload"; showPanUploadSheet starts
     * it once the terms box is checked.
     */
    public final class KycSubmitTask extends AsyncTask<Void, Void, String> {
        public String result = "";

        @Override
        public final String doInBackground(Void... unused) {
            try {
                System.out.println("In Background...");
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String baseUrl = DashboardHelper.pendingUrl;
                    HttpPost post = new HttpPost(com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/");
                    CompositeSslSocketFactory sf = new CompositeSslSocketFactory();
                    BasicHttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(params, "UTF-8");
                    SchemeRegistry registry = new SchemeRegistry();
                    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    registry.register(new Scheme("https", sf, 443));
                    ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
                    HttpClient httpclient2 = new DefaultHttpClient(ccm, params);
                    MultipartEntity reqEntity = new MultipartEntity();

                    reqEntity.addPart("pan_upload", new wl.c_2(""));
                    reqEntity.addPart("type", new wl.c_2("kycinfo"));
                    reqEntity.addPart("eDevice", new wl.c_2("ANDROID"));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    String token = prefsStore.getText("token");
                    reqEntity.addPart("token", new wl.c_2(token));
                    String userid = prefsStore.getText("userid");
                    reqEntity.addPart("userid", new wl.c_2(userid));
                    reqEntity.addPart("admin_id", new wl.c_2("10001"));
                    String roleid1 = prefsStore.getText("roleid");
                    reqEntity.addPart("roleid", new wl.c_2(roleid1));
                    String aadhar = KycFragment.aadhaarInput.getText().toString();
                    reqEntity.addPart("aadhaar_number", new wl.c_2(aadhar));
                    String pannumber = KycFragment.panInput.getText().toString();
                    reqEntity.addPart("pan_number", new wl.c_2(pannumber));
                    wl.c_2 longitude;
                    if (SessionStore.getInstance().getLatitude() != null) {
                        reqEntity.addPart("latitude", new wl.c_2(SessionStore.getInstance().getLatitude()));
                        longitude = new wl.c_2(SessionStore.getInstance().getLongitude());
                    } else {
                        reqEntity.addPart("latitude", new wl.c_2(""));
                        longitude = new wl.c_2("");
                    }
                    reqEntity.addPart("longitude", longitude);
                    // This is the only file part in this request; "pan_upload" and
                    // "otherdoc_upload" are sent empty.
                    reqEntity.addPart("aadhaar_upload", uploadedFile);
                    reqEntity.addPart("otherdoc_upload", new wl.c_2(""));
                    post.setEntity(reqEntity);
                    try {
                        HttpResponse newFile = httpclient2.execute(post);
                        result = newFile != null ? EntityUtils.toString(newFile.getEntity()) : "Error Try Again Later";
                    } finally {
                        ccm.shutdown();
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String value) {
            super.onPostExecute(value);
            try {
                response = this.result;
                // Dismisses the dialog from onPreExecute directly instead of through hideProgress.
                progressDialog.dismiss();
                message = "";
                String action = DashboardHelper.getJsonString("Action", response);
                // On success the upload sheet is closed and the "fileupload" list is cleared
                // before the circle dialog appears, so the next sheet starts from fresh slots.
                if (action.equals("1")) {
                    uploadSheet.dismiss();
                    message = DashboardHelper.getJsonString("message", response);
                    storage.savePrefList(null, "fileupload", MyAccounts.this);
                    showCircleDialog();
                } else if (action.equals("0")) {
                    message = DashboardHelper.getJsonString("message", response);
                    progressDialog.dismiss();
                    showErrorDialog();
                } else if (action.equals("5")) {
                    message = DashboardHelper.getJsonString("message", response);
                    progressDialog.dismiss();
                    DashboardHelper.resetAndRestartApp(message);
                } else {
                    message = DashboardHelper.getJsonString("message", response);
                    progressDialog.dismiss();
                    showErrorDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgress(MyAccounts.this);
        }
    }
}
