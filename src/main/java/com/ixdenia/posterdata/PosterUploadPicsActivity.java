package com.ixdenia.posterdata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.poster.ui.DismissClickListener;
import app.poster.ui.PosterListLoader;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the marketing poster pictures of one user row (saved as "dataposition"). The number of
 * pictures comes from the stored "image_count"; picked pictures are kept under "fileupload".
 */
public class PosterUploadPicsActivity extends AppCompatActivity {
    public static final int PICK_IMAGE = 301;

    public PrefsStore prefs;
    public ProgressDialog2 progressDialog;
    public PopupWindow imagePopup;
    public LinearLayout userLayout;
    public TextView nameView, parentView;
    public ImageView backButton;
    public Button uploadButton;
    public ArrayList<HashMap<String, String>> posterRows = new ArrayList<>();
    public ArrayList<String> savedData = new ArrayList<>();
    public int uploadIndex;
    public String tempPath, tempName, responseMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_upload_pics);
        prefs = new PrefsStore(this);
        new DashboardHelper(this);
        backButton = findViewById(R.id.back_btn);
        nameView = findViewById(R.id.poster_name);
        parentView = findViewById(R.id.poster_parent);
        userLayout = findViewById(R.id.ll_user_images);
        uploadButton = findViewById(R.id.btn_upload);
        nameView.setText(PrefsStore.getText("Name"));
        parentView.setText(PrefsStore.getText("Parent"));
        backButton.setOnClickListener(v -> finish());
        uploadButton.setOnClickListener(v -> uploadPictures());
        if (loadSavedData() != null) {
            savedData = loadSavedData();
        }
        resetUploadState();
    }

    /** The picked picture paths saved under "fileupload", or null when none were saved. */
    public ArrayList<String> loadSavedData() {
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString("fileupload", null);
        if (json == null || json.equals("null")) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void saveData() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("fileupload", new Gson().toJson(savedData));
        editor.apply();
    }

    /** Rebuilds one row per picture slot: a preview (tap to enlarge) and a pick button. */
    public void resetUploadState() {
        userLayout.removeAllViews();
        int count = 1;
        try {
            count = Integer.parseInt(PrefsStore.getText("image_count"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (savedData.size() < count) {
            savedData.add("");
        }
        for (int i = 0; i < count; i++) {
            final int slot = i;
            View row = LayoutInflater.from(this).inflate(R.layout.item_poster_upload, userLayout, false);
            ImageView preview = row.findViewById(R.id.poster_image);
            TextView label = row.findViewById(R.id.poster_label);
            label.setText("Picture " + (i + 1));
            final String path = savedData.get(i);
            if (!path.isEmpty()) {
                preview.setImageURI(Uri.parse(path));
                preview.setOnClickListener(v -> showImage(path));
            }
            row.findViewById(R.id.btn_pick).setOnClickListener(v -> {
                uploadIndex = slot;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            });
            userLayout.addView(row);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            savedData.set(uploadIndex, data.getData().toString());
            saveData();
            resetUploadState();
        }
    }

    public void showImage(String path) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_poster_image, null);
        imagePopup = new PopupWindow(view, -1, -1, true);
        ((ImageView) view.findViewById(R.id.popup_image)).setImageURI(Uri.parse(path));
        view.findViewById(R.id.popup_close).setOnClickListener(new DismissClickListener(this));
        imagePopup.showAtLocation(userLayout, android.view.Gravity.CENTER, 0, 0);
    }

    /** Sends every picked picture (JPEG, base64) for the poster user; success reloads the listing. */
    public void uploadPictures() {
        for (String path : savedData) {
            if (path.isEmpty()) {
                DashboardHelper.showError("Select all pictures");
                return;
            }
        }
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Uploading");
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Poster_Upload");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("token", PrefsStore.getText("token"));
        params.put("posteruserid", PrefsStore.getText("posteruerid"));
        params.put("image_count", String.valueOf(savedData.size()));
        try {
            for (int i = 0; i < savedData.size(); i++) {
                InputStream in = getContentResolver().openInputStream(Uri.parse(savedData.get(i)));
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                params.put("image" + (i + 1), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress(this);
            DashboardHelper.showError("Unable to read the pictures");
            return;
        }
        ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        service.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                dismissProgress(PosterUploadPicsActivity.this);
                tempPath = RestClient.createGson().toJson(response.body());
                tempName = DashboardHelper.getJsonString("Action", tempPath);
                responseMessage = DashboardHelper.getJsonString("message", tempPath);
                if (tempName.equals("1")) {
                    savedData = new ArrayList<>();
                    saveData();
                    DialogManager.getInstance().showSuccess(PosterUploadPicsActivity.this, responseMessage, "", "Ok", new PosterListLoader(PosterUploadPicsActivity.this));
                } else if (tempName.equals("5")) {
                    DashboardHelper.resetAndRestartApp(responseMessage);
                } else {
                    DashboardHelper.showError(responseMessage);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dismissProgress(PosterUploadPicsActivity.this);
                DashboardHelper.showError("Upload failed");
            }
        });
    }

    public static void dismissProgress(PosterUploadPicsActivity a) {
        if (a.progressDialog != null) {
            a.progressDialog.dismiss();
        }
    }
}
