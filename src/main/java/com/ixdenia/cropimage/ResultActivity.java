/*
 * Shows the image whose URI arrives as the launch intent's data and lets the user accept it.
 * onCreate wires the toolbar and upload button, then hands decoding to a single-thread executor
 * running BitmapLoader. BitmapLoader decodes off the main thread at a size bounded by both the
 * screen and the GL texture limit, then posts the oriented bitmap back to resultImage on the main
 * looper. Accepting stores "clicked" = "1" and the URI string in PrefsStore and returns RESULT_OK
 * with an empty intent, so the URI travels through preferences rather than through the result. If
 * decoding fails, the loader disables uploadButton.
 */
package com.ixdenia.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;

import imaging.FileUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResultActivity extends AppCompatActivity {


    /**
     * Upper bound on the decode size, and the fallback limit when the GL texture size cannot be
     * read.
     */
    private static final int DEFAULT_MAX_BITMAP_SIZE = 2048;


    /**
     * A single worker thread, so decoding never runs on the main thread; it is shut down in
     * onDestroy.
     */
    public ExecutorService executor;
    public ImageView resultImage;
    /**
     * Public so that BitmapLoader's failure path can disable it after a failed decode.
     */
    public Button_ipay uploadButton;
    public PrefsStore session;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultvalue);
        session = new PrefsStore(this);

        // Get the URI of the image from the intent
        Uri imageUri;
        uploadButton=findViewById(R.id.uploadcrop);
        imageUri = getIntent().getData();
        final androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) this.findViewById(R.id.toolbar1);
        toolbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // imageUri is null when the activity was launched without data; in that case a
                    // toast is shown and the screen stays open.
                    if (imageUri != null) {
                        // "clicked" is the flag that BasicActivity.onActivityResult compares with
                        // "1" before closing itself.
                        session.putText("clicked", "1");
                        session.putText("urivalue", imageUri.toString());
                        Intent errorData = new Intent();
                        setResult(Activity.RESULT_OK, errorData);
                        finish();
                    } else {
                        Toast.makeText(ResultActivity.this, "urinull", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ResultActivity.this, e.toString(), Toast.LENGTH_LONG).show();

                }
            }
        });

        resultImage = findViewById(R.id.result_image);
        executor = Executors.newSingleThreadExecutor();
        // The size limit passed to the loader is computed once here, from the current display.
        executor.submit(new BitmapLoader(this, imageUri, resultImage, getMaxBitmapSize()));


    }


    @Override
    public final void onDestroy() {
        // shutdown() stops the executor from taking new tasks but does not interrupt a decode
        // already running, so that decode's posted result may still arrive.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Returns the longest screen side capped at 2048. A 1080×2340 display gives min(2340, 2048) =
     * 2048, and a 720×1280 display gives 1280.
     */
    private int getMaxBitmapSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displaySize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        return Math.min(displaySize, DEFAULT_MAX_BITMAP_SIZE);
    }
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();

        return super.onSupportNavigateUp();
    }


    /**
     * Static, so it holds no implicit reference to the activity beyond the context passed in. It
     * touches views only through mainHandler.
     */
    public static final class BitmapLoader implements Runnable {

        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public final Context context;
        public final Uri uri;
        public final ImageView imageView;
        public final int maxSize;

        public BitmapLoader(Context context, Uri uri, ImageView imageView, int maxSize) {
            super();
            this.context = context;
            this.uri = uri;
            this.imageView = imageView;
            this.maxSize = maxSize;
        }

        @Override
        public void run() {
            Context context = this.context;
            Uri uri = this.uri;
            ImageView imageView = this.imageView;
            // Read once here and captured by the main-thread runnable, which turns it into a
            // Matrix.
            final int orientation = FileUtils.getOrientation(context, uri);

            int[] maxSize = new int[1];
            // GL_MAX_TEXTURE_SIZE is the largest bitmap side the GPU can draw. The array starts at
            // 0 and stays 0 if the query writes nothing.
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            // Example: a reported 16384 is capped to 4096, and min(4096, this.maxSize = 2048) then
            // gives 2048 as the decode limit. A reported 0 falls back to 2048.
            int max = maxSize[0] > 0 ? Math.min(maxSize[0], 4096) : DEFAULT_MAX_BITMAP_SIZE;
            Bitmap bitmap;

            try {
                bitmap = FileUtils.decodeBitmap(context, uri, Math.min(this.maxSize, max));
                // Views may only be changed on the main thread, so the bitmap and matrix are
                // applied through mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Mirror or rotate according to the image orientation
                        Matrix matrix = new Matrix();
                        // Cases 2–8 follow the EXIF orientation codes. 2 and 4 mirror horizontally
                        // and vertically, 3 turns 180°, and 6 and 8 turn 90° clockwise and
                        // counter-clockwise. 5 and 7 combine a quarter turn with a horizontal
                        // mirror, and 1 or any other value leaves the identity matrix.
                        switch (orientation) {
                            case 2:
                                matrix.postScale(-1.0f, 1.0f);
                                break;
                            case 3:
                                matrix.postRotate(180.0f);
                                break;
                            case 4:
                                matrix.postScale(1.0f, -1.0f);
                                break;
                            case 5:
                                matrix.postRotate(90.0f);
                                matrix.postScale(-1.0f, 1.0f);
                                break;
                            case 6:
                                matrix.postRotate(90.0f);
                                break;
                            case 7:
                                matrix.postRotate(-90.0f);
                                matrix.postScale(-1.0f, 1.0f);
                                break;
                            case 8:
                                matrix.postRotate(-90.0f);
                                break;
                            default:
                                break;
                        }
                        imageView.setImageMatrix(matrix);
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                        // Disabling upload keeps the user from accepting an image that never
                        // loaded.
                        if (context instanceof ResultActivity) {
                            ((ResultActivity) context).uploadButton.setEnabled(false);
                        }
                    }
                });
            }
        }


    }


}
