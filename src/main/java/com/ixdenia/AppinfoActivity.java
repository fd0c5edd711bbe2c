/*
 * Shows the app version, a promotional text and image, and shares that image. onCreateView either
 * posts a promo-code request through ScreenSteps, handing the reply to an AppInfoCallback that
 * holds this fragment, or shows the "content" text and "promoimage" picture stored in PrefsStore.
 * The share button checks the storage or media runtime permissions for the running Android
 * version. It then either calls shareAppLogo directly or requests the permissions under code 200,
 * whose answer onRequestPermissionsResult handles. shareAppLogo downloads the picture, saves it to
 * a file, copies it into the MediaStore and opens a share chooser.
 */
package com.ixdenia;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.fragment.app.Fragment;

import app.dialog.ProgressDialog2;
import app.listeners.AppInfoCallback;
import listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import permission.PermissionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.Views.FontBoldTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;

public class AppinfoActivity extends Fragment {
    public static final int NO_FLAGS= 0 ;
    public FontBoldTextView versionText;
    public FontBoldTextView contentText;
    public ProgressBar progressBar;
    public ImageView logoView;
    public TextView shareButton;
    public ProgressDialog2 progressDialog;
    public String pendingTitle;
    public String pendingMessage;
    public String pendingLink;

    public PrefsStore prefs;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = inflater;
        ViewGroup viewGroup = container;
        View view = layoutInflater.inflate(R.layout.appinfo, viewGroup, false);
        View findViewById = view.findViewById(R.id.appversion);
        versionText = ( FontBoldTextView)findViewById;
        View findViewById2 = view.findViewById(R.id.progressBar2);
        progressBar = (ProgressBar) findViewById2;
        View findViewById3 = view.findViewById(R.id.shareimage);
        shareButton = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.sharetext);
        contentText = ( FontBoldTextView)findViewById4;
        View findViewById5 = view.findViewById(R.id.applogo1);
        logoView = (ImageView) findViewById5;
        prefs = new PrefsStore(getActivity());
        new DashboardHelper(getActivity());
        progressBar.setVisibility(View.GONE);
        versionText.setText("Version :2.8.9");

       Intent intent = getActivity().getIntent();

        // There are three cases here. With no extras, the stored content is shown; a click_action
        // of "REFERRALCODE" sends the request; any other click_action also shows the stored
        // content. Extras without a click_action key match neither branch, so the text and logo
        // stay as inflated.
        if (getActivity().getIntent().getExtras() != null) {
            if (intent.getExtras().containsKey("click_action")) {

                if (intent.getExtras().getString("click_action").equals("REFERRALCODE")) {
                    progressDialog = new ProgressDialog2(getActivity());
                    progressDialog.setTitleText("Please wait");
                    progressDialog.setMessageText("While Processing");
                    // The request map starts from AppUtils.createSingleEntryMap. It then gets the
                    // session token, user id and role id from PrefsStore, plus a fixed admin id
                    // and app version.
                    HashMap hashMap = AppUtils.createSingleEntryMap(progressDialog, "type", "Genrate_PromoCode");
                    hashMap.put("token", prefs.getText("token"));
                    hashMap.put("admin_id", "10001");
                    hashMap.put("userid", prefs.getText("userid"));
                    hashMap.put("roleid", prefs.getText("roleid"));
                    hashMap.put("appversion", "2.8.9");
                    // The same map is passed as both the first and the last argument, and the
                    // reply goes to an AppInfoCallback built around this fragment.
                    ScreenSteps.putAndPostForm(hashMap, "appversioncode", DashboardHelper.requestCode, hashMap).X(new AppInfoCallback(this));

                } else {
                    contentText.setText(prefs.getText("content"));
                    // DiskCacheStrategy.ALL caches both the original and the transformed image on
                    // disk, and dontAnimate stops the crossfade when the picture arrives.
                    RequestBuilder request = Glide.with(this).load(prefs.getText("promoimage")).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
                    request.into(logoView);
                }
            }
        } else {
            contentText.setText(prefs.getText("content"));
            RequestBuilder request = Glide.with(this).load(prefs.getText("promoimage")).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(logoView);
        }
        shareButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // Runtime permissions exist only from Android 6 (M), so older versions share at
               // once.
               if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
                   shareAppLogo();
               }else{
                   // From Android 13 (TIRAMISU), media access uses separate per-type permissions.
                   // All three must be granted before sharing, and any missing one triggers a
                   // request for all three under code 200.
                   if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                       int result = PermissionHelper.checkPermission(AppinfoActivity.this.getActivity(), "android.permission.READ_MEDIA_AUDIO");
                       int result2 = PermissionHelper.checkPermission(AppinfoActivity.this.getActivity(), "android.permission.READ_MEDIA_IMAGES");
                       int result3 = PermissionHelper.checkPermission(AppinfoActivity.this.getActivity(), "android.permission.READ_MEDIA_VIDEO");
                       boolean b=result== PackageManager.PERMISSION_GRANTED && result2== PackageManager.PERMISSION_GRANTED && result3== PackageManager.PERMISSION_GRANTED;
                       if(!b){
                           AppinfoActivity.this.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES",
                                   "android.permission.READ_MEDIA_VIDEO",
                                   "android.permission.READ_MEDIA_AUDIO"}, 200);
                       }else{
                           shareAppLogo();
                       }
                   }else {
                       // Android 6 to 12 need both storage permissions. The request lists
                       // WRITE_EXTERNAL_STORAGE first, and that is the result
                       // onRequestPermissionsResult checks.
                       int result = PermissionHelper.checkPermission(AppinfoActivity.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                       int result2 = PermissionHelper.checkPermission(AppinfoActivity.this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
                       boolean b=result== PackageManager.PERMISSION_GRANTED && result2== PackageManager.PERMISSION_GRANTED;
                       if(!b){
                           AppinfoActivity.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                       }else{
                           shareAppLogo();
                       }
                   }
               }
            }
        });
        return view;
    }
    /**
     * Runs entirely on the calling thread, which is the main thread for both callers, and returns
     * early at each stage that fails. For example, a download error leaves bitmap null and stops
     * the method before any file is written.
     */
    public final void shareAppLogo() {
        Bitmap bitmap = null;
        // Allows the network fetch below on the main thread, where the default StrictMode policy
        // would otherwise raise NetworkOnMainThreadException. The relaxed policy stays in force on
        // this thread after the method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String imageUrl = prefs.getText("promoimage");
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // bitmap stays null when the picture cannot be downloaded; nothing is shared then.
        if (bitmap == null) {
            return;
        }
        ContextWrapper cw = new ContextWrapper(getActivity());
        File directory = null;
        String savedImagePath = null;
        try {
            // getExternalFilesDir treats its argument as a subdirectory name. The external storage
            // path plus "/Zenpay" therefore becomes nested folders inside the app's own external
            // files directory.
            directory = cw.getExternalFilesDir(Environment.getExternalStorageDirectory() + "/Zenpay");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String absolutePath = directory.getAbsolutePath();
            // A millisecond timestamp names the file, such as 1700000000000.jpg, so repeated
            // shares do not overwrite each other.
            savedImagePath = absolutePath + File.separator + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(savedImagePath);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reading the saved file back means a failed or partial write shows up as a null bitmap
        // below.
        Bitmap myBitmap = BitmapFactory.decodeFile(savedImagePath);
        // myBitmap is null when the picture could not be saved; nothing is shared then.
        if (myBitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The MediaStore keeps its own copy, titled IMG_ followed by the current date text. The
        // returned content URI string is what gets shared.
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                myBitmap, "IMG_" + Calendar.getInstance().getTime(), null);
        // path is null when the image store takes no copy; nothing is shared then.
        if (path == null) {
            return;
        }
        Uri screenshotUri = Uri.parse(path);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, prefs.getText("content"));
        intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        // createChooser lets the user pick the target app, and the shared text is the same stored
        // "content" shown on screen.
        startActivity(Intent.createChooser(intent, "Share"));
        // The temporary file can be removed once the chooser is started, because the share points
        // at the MediaStore copy rather than at this file.
        File file = new File(savedImagePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 200: storage / media permissions requested before sharing
            case 200: {
                // An empty result array, as when the request is interrupted, leads to no action.
                if (grantResults.length > 0) {
                    // Only the first result decides: READ_MEDIA_IMAGES on Android 13 and later,
                    // WRITE_EXTERNAL_STORAGE before that. Both requests ask for at least two
                    // permissions, so index 1 also exists.
                    boolean result = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean result1 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (result ) {
                        shareAppLogo();
                    } else {
                        // On denial both rationale branches simply return, so the share flow ends
                        // without any message.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if ( shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                return;
                            }else if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
