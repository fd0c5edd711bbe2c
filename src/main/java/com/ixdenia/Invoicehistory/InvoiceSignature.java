/*
 * Lets the user view, add, replace or delete a signature image. The stored "data2" list drives the
 * screen: its first entry's "sign_path" picks the image or a placeholder, and its "sign_status"
 * picks either the Add button or the Replace and Delete pair. Add and Replace check permissions,
 * then open the image picker. A picked file goes to a crop screen, and on return the cropped file
 * becomes imageBody and an upload confirmation is shown. Delete clears imageBody and asks for
 * confirmation, and both confirmations run UploadTask, whose response replaces "data2" and
 * refreshes the same view state.
 */
package com.ixdenia.Invoicehistory;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import org.apache.http.entity.mime.content.ContentBody;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.measurement.internal.InvoiceSignatureUploadedOkAction;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.cropimage.BasicActivity;

import preferences.PrefsHelper;
import androidx.core.content.PermissionChecker;
import files.FileUtils;
import compression.CacheDirProvider;
import dialoglisteners.CancelDeleteListener;
import dialoglisteners.CancelUploadListener;

import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import imagepicker.EasyImageCallback;
import imagepicker.EasyImagePicker;

import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Implements the picker's StateHandler so the picker reads and writes its Bundle through
 * getImageState and setImageState, backed by savedState.
 */
public class InvoiceSignature extends AppCompatActivity implements EasyImagePicker.StateHandler {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Permission request code, set to 200 in the constructor and passed to requestPermissions by
     * both the add and replace handlers.
     */
    public final int requestCode;
    public EasyImagePicker imagePicker;
    public Button_ipay addButton;
    public Button_ipay replaceButton;
    public Button_ipay deleteButton;
    public ImageView signatureView;
    public String message;
    public PrefsStore sessionPrefs;
    public ProgressDialog2 progressDialog;
    public DashboardHelper dataHelper;
    public ErrorDialog messageDialog;
    /**
     * Picker state; it is restored in onCreate, saved in onSaveInstanceState and exchanged with
     * the picker through the StateHandler methods.
     */
    public Bundle savedState = new Bundle();
    public File imageFile;
    /**
     * Sent by UploadTask as the "photo" part, and sent as an empty string part when null. The
     * delete and replace handlers reset it to null; the add handler leaves it as it is.
     */
    public FileBody imageBody;
    /**
     * Raw server body copied from UploadTask.res in onPostExecute and parsed there.
     */
    public String response;
    /**
     * Maps parsed from the response's "data2" array, rebuilt on each upload and saved under the
     * same key.
     */
    public ArrayList<HashMap<String, String>> signatureList;
    public InvoiceSignature() {
        requestCode = 200;
    }

    @Override
    public final void onCreate(Bundle aSavedInstance) {
        super.onCreate(aSavedInstance);
        setContentView(com.ixdenia.R.layout.invoicesignature);
        addButton = findViewById(com.ixdenia.R.id.addapp);
        replaceButton = findViewById(com.ixdenia.R.id.replaceapp);
        deleteButton = findViewById(com.ixdenia.R.id.deleteapp);
        signatureView = findViewById(com.ixdenia.R.id.qrcodelayout);
        FontTextView headerTitle = findViewById(com.ixdenia.R.id.toolbar_title);
        headerTitle.setText("Add Signature");
        dataHelper = new DashboardHelper(InvoiceSignature.this);
        sessionPrefs = new PrefsStore(InvoiceSignature.this);
        if (aSavedInstance != null) {
            // Reads back the Bundle stored under this key in onSaveInstanceState; if the key is
            // absent, getParcelable gives null.
            savedState = aSavedInstance.getParcelable("easy_image_state");
        }

        // Only the first stored entry is used. With a null or empty list the visibilities are left
        // unchanged, so the layout's defaults apply.
        if (DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2") != null) {
            if (DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2").size() > 0) {
                // An exactly empty "sign_path" shows the bundled placeholder drawable; any other
                // value is handed to Glide.
                if (DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2").get(0).get("sign_path").equals("")) {
                    signatureView.setImageResource(com.ixdenia.R.drawable.signature);
                } else {
                    // Glide loads the path without animation and caches both the source and the
                    // transformed result on disk.
                    RequestBuilder<?> glideRequest = Glide
                            .with(InvoiceSignature.this)
                            .load(DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2").get(0).get("sign_path"))
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    glideRequest.into(signatureView);
                }
                // A "sign_status" of exactly "No" shows only Add; any other value, for example
                // "Yes", hides Add and shows Replace and Delete.
                if (DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2")
                        .get(0).get("sign_status").equals("No")) {
                    addButton.setVisibility(View.VISIBLE);
                    replaceButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.GONE);
                    replaceButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null body makes UploadTask send an empty "photo" part, and the stored "delete"
                // becomes the request's sub_type.
                imageBody = null;
                sessionPrefs.putText("typeupload", "delete");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(InvoiceSignature.this, com.ixdenia.R.style.MyDialogTheme);
                alertDialogBuilder.setTitle("");
                alertDialogBuilder.setMessage("Are you sure you want to Delete?");
                // OK starts UploadTask through DeleteConfirmListener; Cancel goes to
                // CancelDeleteListener and sends nothing.
                alertDialogBuilder.setPositiveButton(getString(android.R.string.ok), new DeleteConfirmListener(InvoiceSignature.this));
                alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel), new CancelDeleteListener());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops any earlier body; the crop result later sets a new one before the upload
                // dialog appears.
                imageBody = null;
                sessionPrefs.putText("typeupload", "replace");
                // Runtime permissions exist only from API 23; on older versions the chooser opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int requestCode = InvoiceSignature.this.requestCode;
                    // From API 33 the granular media permissions take the place of the storage
                    // ones, and all four, camera included, must be granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        int READ_PERMISSION_1 = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.READ_MEDIA_AUDIO);
                        int READ_PERMISSION_2 = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.READ_MEDIA_IMAGES);
                        int READ_PERMISSION_3 = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.READ_MEDIA_VIDEO);
                        int CAMERA = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.CAMERA);

                        boolean granted = READ_PERMISSION_1 == PackageManager.PERMISSION_GRANTED &&
                                READ_PERMISSION_2 == PackageManager.PERMISSION_GRANTED &&
                                READ_PERMISSION_3 == PackageManager.PERMISSION_GRANTED && CAMERA == PackageManager.PERMISSION_GRANTED;
                        if (!granted) {
                            String[] permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA};
                            // The handler returns without opening the chooser, so the chooser
                            // opens only on a later tap once the permissions are granted.
                            InvoiceSignature.this.requestPermissions(permissions, requestCode);
                            return;
                        }
                    } else {
                        // Below API 33 the gate is hasStoragePermissions, and camera is asked for
                        // together with storage when that check fails.
                        if (!hasStoragePermissions(InvoiceSignature.this)) {
                            String[] permissions = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            InvoiceSignature.this.requestPermissions(permissions, requestCode);
                            return;
                        }
                    }
                }
                // Uses the picker built at the end of onCreate; click listeners fire only after
                // onCreate returns, so imagePicker is already set.
                imagePicker.openChooser(InvoiceSignature.this);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission flow as Replace, but imageBody is not cleared here; sub_type
                // becomes "add".
                sessionPrefs.putText("typeupload", "add");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    int requestCode = InvoiceSignature.this.requestCode;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        int READ_PERMISSION_1 = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.READ_MEDIA_AUDIO);
                        int READ_PERMISSION_2 = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.READ_MEDIA_IMAGES);
                        int READ_PERMISSION_3 = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.READ_MEDIA_VIDEO);
                        int CAMERA = PermissionChecker.checkSelfPermission(InvoiceSignature.this, Manifest.permission.CAMERA);

                        boolean granted = READ_PERMISSION_1 == PackageManager.PERMISSION_GRANTED &&
                                READ_PERMISSION_2 == PackageManager.PERMISSION_GRANTED &&
                                READ_PERMISSION_3 == PackageManager.PERMISSION_GRANTED && CAMERA == PackageManager.PERMISSION_GRANTED;
                        if (!granted) {
                            String[] permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA};
                            InvoiceSignature.this.requestPermissions(permissions, requestCode);
                            return;
                        }
                    } else {
                        if (!hasStoragePermissions(InvoiceSignature.this)) {
                            String[] permissions = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                            InvoiceSignature.this.requestPermissions(permissions, requestCode);
                            return;
                        }
                    }
                }
                imagePicker.openChooser(InvoiceSignature.this);
            }
        });

        // The picker shows camera and document sources, copies captures to the gallery folder,
        // allows several selections, and uses this activity as its state handler so its state
        // survives recreation.
        EasyImagePicker.EasyImageBuilder builder = new EasyImagePicker.EasyImageBuilder(this);
        builder.chooserTitle = "Pick media";
        builder.copyToGallery = true;
        builder.setChooserType(ChooserType.CAMERA_AND_DOCUMENTS);
        builder.folderName = "EasyImage sample";
        builder.allowMultiple = true;
        builder.stateHandler = this;
        imagePicker = builder.build();
    }

    /**
     * Both read and write external storage must be granted. In this class it is called only on API
     * 23 to 32.
     */
    public static boolean hasStoragePermissions(InvoiceSignature context) {
        int WRITE_PERMISSION = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int READ_PERMISSION = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return WRITE_PERMISSION == PackageManager.PERMISSION_GRANTED && READ_PERMISSION == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, including the crop screen's 1234, is first handed to the picker
        // before the crop check below.
        imagePicker.handleActivityResult(requestCode, resultCode, data, this, new EasyImageCallback() {
            @Override
            public void onCanceled() {
            }

            @Override
            public void onMediaFilesPicked(MediaFile[] arrayOfMediaFile) {
                MediaFile[] files = arrayOfMediaFile;
                int count = arrayOfMediaFile.length;
                // With several files picked, each one starts its own crop screen, and imageFile
                // and imageBody end up holding the last file.
                for (int index = 0; index < count; ++index) {
                    MediaFile imagefile = files[index];
                    File photoFile = imagefile.getFile();
                    imageFile = photoFile;
                    imageBody = new FileBody(imageFile);
                    // Set while media is being picked and cleared again in onDestroy.
                    sessionPrefs.putText("hideforsign", "Yes");
                    Uri photoURI = Uri.fromFile(imageFile);
                    // The crop screen receives a content URI built with this FileProvider
                    // authority, passed as the "imageuri" extra.
                    Uri hhh = FileProvider.getUriForFile(InvoiceSignature.this,
                            "com.ixdenia.easyphotopicker.fileprovider",
                            imageFile);
                    // Send the picked image to the crop screen
                    Intent i = new Intent(InvoiceSignature.this, BasicActivity.class);
                    i.putExtra("imageuri", hhh);
                    // Request code 1234 is matched below when the crop screen returns.
                    startActivityForResult(i, 1234);
                }
            }

            @Override
            public void onImagePickerError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // Returning from the crop screen with a cropped image
        if (requestCode == 1234) {
            // The crop screen reports through preferences. "clicked" equal to "1" plus a non-empty
            // "urivalue" means a cropped image is ready; otherwise nothing further happens.
            if (PrefsHelper.matches(sessionPrefs, "clicked", "1")) {
                if (!PrefsHelper.matches(sessionPrefs, "urivalue", "")) {
                    // Resolves the stored URI to a file and copies it into the cache directory.
                    // That copy becomes the upload body, replacing the body set from the picked
                    // file.
                    File file = FileUtils.getFile(InvoiceSignature.this, Uri.parse(sessionPrefs.getText("urivalue")));
                    File mediacontent = CacheDirProvider.from(this).copyToCache(file);
                    imageBody = new FileBody(mediacontent);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(InvoiceSignature.this, com.ixdenia.R.style.MyDialogTheme);
                    alertDialogBuilder.setTitle("");
                    alertDialogBuilder.setMessage("Are you sure you want to upload?");
                    // OK starts UploadTask through UploadConfirmListener with this body; Cancel
                    // goes to CancelUploadListener.
                    alertDialogBuilder.setPositiveButton(getString(android.R.string.ok), new UploadConfirmListener(InvoiceSignature.this));
                    alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel), new CancelUploadListener());
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        }
    }

    /**
     * Sends the signature request off the main thread, with a progress dialog shown in
     * onPreExecute and dismissed in onPostExecute. The server body travels in the field res, not
     * in the return value, which is always null. A new instance is needed per request because an
     * AsyncTask executes only once.
     */
    public final class UploadTask extends AsyncTask<Void, Void, String> {
        /**
         * Stays "" if the request throws, and onPostExecute then parses that empty text.
         */
        public String res = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog2(InvoiceSignature.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("While Uploading");
            progressDialog.show();
        }

        @Override
        public final String doInBackground(Void... voids) {
            try {
                System.out.println("In Background...");
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                Log.d("upload1", "sss");
                try {
                    String urls = DashboardHelper.pendingUrl;
                    // Add, replace and delete all post to this one endpoint and differ only in
                    // sub_type and the photo part.
                    String url = RestClient.BASE_URL + "/webapi/webversion3.php/";
                    HttpClient client = null;
                    HttpPost post = new HttpPost(url);
                    CompositeSslSocketFactory schemeRegistry = new CompositeSslSocketFactory();
                    HttpParams my_httpParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(my_httpParams, org.apache.http.HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(my_httpParams, "UTF-8");
                    SchemeRegistry registry = new SchemeRegistry();
                    PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
                    // http uses the plain socket factory on port 80 and https uses
                    // CompositeSslSocketFactory on 443; the connection manager is built from these
                    // two schemes.
                    registry.register(new Scheme("http", plainSocketFactory, 80));
                    registry.register(new Scheme("https", schemeRegistry, 443));
                    ThreadSafeClientConnManager threadSafeClientConnManager = new ThreadSafeClientConnManager(my_httpParams, registry);
                    client = new DefaultHttpClient(threadSafeClientConnManager, my_httpParams);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    ContentBody contentBody = imageBody;
                    // A null body (delete, or replace before a crop) is still sent as an empty
                    // string part, so the "photo" field is always present.
                    if (contentBody != null) {
                        multipartEntity.addPart("photo", contentBody);
                    } else {
                        multipartEntity.addPart("photo", new StringBody(""));
                    }
                    multipartEntity.addPart("type", new StringBody("Upload_signature"));
                    multipartEntity.addPart("eDevice", new StringBody("ANDROID"));
                    multipartEntity.addPart("admin_id", new StringBody("10001"));
                    // token, userid and roleid come from the stored session, and sub_type is the
                    // value stored by whichever button led here.
                    String token = sessionPrefs.getText("token");
                    multipartEntity.addPart("token", new StringBody(token));
                    String userid = sessionPrefs.getText("userid");
                    multipartEntity.addPart("userid", new StringBody(userid));
                    multipartEntity.addPart("admin_id", new StringBody("10001"));
                    String typeupload = sessionPrefs.getText("typeupload");
                    multipartEntity.addPart("sub_type", new StringBody(typeupload));
                    multipartEntity.addPart("appversion", new StringBody("2.8.9"));
                    String requestcode = DashboardHelper.requestCode;
                    // The app version code is taken from DashboardHelper.requestCode, next to the
                    // fixed version name above.
                    multipartEntity.addPart("appversioncode", new StringBody(requestcode));
                    String roleid = sessionPrefs.getText("roleid");
                    multipartEntity.addPart("roleid", new StringBody(roleid));
                    post.setEntity(multipartEntity);
                    try {
                        // The body is read inside the try so the connection manager is shut down
                        // in the finally block even if reading fails. A null response stores a
                        // fixed error text instead.
                        HttpResponse response = client.execute(post);
                        if (response != null) {
                            res = EntityUtils.toString(response.getEntity());
                        } else {
                            res = "Error Try Again Later";
                        }
                    } finally {
                        threadSafeClientConnManager.shutdown();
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
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The result parameter is always null, so the body is taken from res.
                response = res;
                progressDialog.dismiss();
                signatureList = new ArrayList<>();
                // message is reset here, so a parse failure before it is read gives the generic
                // text in showResultDialog.
                message = "";
                Log.d("uploadrepose", "" + response);
                // An "Action" of "1" counts as success; any other value shows the server's message
                // in the error dialog.
                String action = DashboardHelper.getJsonString("Action", response);
                JsonObjectWrapper obj = new JsonObjectWrapper(response);
                if (action.equals("1")) {
                    message = DashboardHelper.getJsonString("message", response);
                    // The stored list is replaced only when the response has a "data2" key. Each
                    // element goes through Gson with HashMapTypeToken, and an empty array saves an
                    // empty list.
                    if (obj.has("data2")) {
                        JsonArrayWrapper jsonDataArray = DashboardHelper.getJsonArrayFromString("data2", response);
                        if (jsonDataArray != null && jsonDataArray.length() > 0) {
                            HashMap<String, String> dataMap = new HashMap<>();
                            for (int i = 0; i < jsonDataArray.length(); i++) {
                                JsonObjectWrapper obj2 = DashboardHelper.getJsonObjectAt(jsonDataArray, i);
                                dataMap = RestClient.createGson().fromJson(obj2.toString(), new HashMapTypeToken().getType());
                                signatureList.add(dataMap);
                            }
                        }
                        dataHelper.saveListForKey(signatureList, "data2", InvoiceSignature.this);
                    }
                   // Repeats onCreate's view setup from the newly saved list, so the image and
                   // buttons match the result. For example, after a delete that returns
                   // "sign_status" "No", only Add is shown.
                   if(DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2") != null){
                        if(DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2").size() > 0){
                            if(DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2").get(0).get("sign_path").equals("")){
                                signatureView.setImageResource(com.ixdenia.R.drawable.signature);
                            }else {
                                RequestBuilder<?> glideRequest = Glide
                                        .with(InvoiceSignature.this)
                                        .load(DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2").get(0).get("sign_path"))
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                glideRequest.into(signatureView);

                            }
                            if(DashboardHelper.loadPrefObjects(InvoiceSignature.this, "data2")
                                    .get(0).get("sign_status").equals("No")){
                                addButton.setVisibility(View.VISIBLE);
                                replaceButton.setVisibility(View.GONE);
                                deleteButton.setVisibility(View.GONE);
                            }else {
                                addButton.setVisibility(View.GONE);
                                replaceButton.setVisibility(View.VISIBLE);
                                deleteButton.setVisibility(View.VISIBLE);
                            }
                        }
                   }
                    // A success shows the server message with an OK action supplied by
                    // InvoiceSignatureUploadedOkAction.
                    DialogManager.getInstance().showSuccess(InvoiceSignature.this, message, "", "Ok", new InvoiceSignatureUploadedOkAction());
                } else {
                    message = DashboardHelper.getJsonString("message", response);
                    showResultDialog();
                     progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during parsing or view updates ends here and shows the error
                // dialog with whatever message holds.
                showResultDialog();
            }
        }
    }

    /**
     * Shows message, or a generic text when it is null or empty; OK only closes the dialog,
     * through NoOpCallback.
     */
    public final void showResultDialog() {
        messageDialog = new ErrorDialog(InvoiceSignature.this);
        messageDialog.setTitle("");
        if (message != null && message.length() > 0) {
            messageDialog.setMessage(message);
        } else {
            messageDialog.setMessage("Oops Something Went Wrong");
        }
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new NoOpCallback());
        messageDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the flag set when media was picked, so it does not outlast this screen.
        sessionPrefs.putText("hideforsign", "");
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putParcelable("easy_image_state", savedState);
    }
    @Override
    public final Bundle getImageState() {
        return savedState;
    }
    @Override
    public final void setImageState(Bundle savedState) {
        this.savedState = savedState;
    }
}
