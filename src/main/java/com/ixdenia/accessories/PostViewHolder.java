/*
 * Binds one feed post row from a map of strings and can download the post's video for sharing.
 * bind picks a video or image layout from ctype, loads images with Glide or Picasso, and hides
 * each like, comment or share section whose count is "-1". showDownloadDialog creates a
 * bottom-sheet dialog and stores it and its progress view in fields, then starts
 * VideoDownloadTask. The task's callbacks read those fields and write storageDir and videoPath
 * back onto the holder. The task takes its URL and file name from PrefsStore, not from its
 * arguments, and two static helpers fetch a bitmap over HTTP and insert a bitmap into the media
 * store.
 */
package com.ixdenia.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import permissions.PermissionHelper;
import app.prefs.PrefsStore;

import com.app.adprogressbarlib.AdCircleProgress;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by showDownloadDialog before the task starts; onPreExecute and onProgressUpdate write to
     * it.
     */
    public AdCircleProgress downloadProgress;
    public VideoDownloadTask downloadTask;
    public BottomSheetDialog dialog;
    public View dialogView;
    /**
     * Written by the download task on its worker thread and again in onPostExecute; both compute
     * the same directory.
     */
    public File storageDir;
    public Uri imageUri;
    public final Activity activity;
    public final Context appContext;
    public final ImageView likeButton;
    public final LinearLayout likeLayout;
    public final LinearLayout likesLayout;
    public final TextView likesCountText;
    public final TextView likesText;
    public final ProgressBar loadMoreProgress;
    public final TextView notFoundText;
    public final ImageView optionButton;
    public PopupWindow zoomPopup;
    public final TextView byText;
    public final LinearLayout commentsLayout;
    public final TextView commentsCountText;
    public final View container;
    public final ImageView playButton;
    public final ImageView postImage;
    public final LinearLayout shareLayout;
    public final ImageView thumbnail;
    public final TextView timeText;
    public final TextView usernameView;
    public final FrameLayout videoContainer;
    public final CircleImageView userImage;
    public final ImageView publicIcon;
    public final TextView shareText;
    public final TextView subtitleText;


    /**
     * Full path of the latest download target, set by doInBackground; null until a download has
     * started.
     */
    public String videoPath = null;
    public final PrefsStore prefs;

    /**
     * context must be an Activity, since it is cast to one; the same object is kept as both
     * activity and appContext.
     */
    public PostViewHolder(Context context, View view) {
        super(view);
        this.usernameView = (TextView) view.findViewById(R.id.fragment_home_post_viewer_username);
        this.byText =  view.findViewById(R.id.pbyvalue);
        this.timeText =  view.findViewById(R.id.ptimevalue);
        this.likesText =  view.findViewById(R.id.likesview);
        this.likesLayout =  view.findViewById(R.id.likeslayout);
        ImageView imageView =  view.findViewById(R.id.sharebutton);
        this.subtitleText =  view.findViewById(R.id.subtitledata);
        this.shareLayout =  view.findViewById(R.id.sharelayout);
        this.loadMoreProgress =  view.findViewById(R.id.loadmore_progress);
        this.likesCountText =  view.findViewById(R.id.likescount);
        ImageView imageView2 =  view.findViewById(R.id.likesdata);
        this.videoContainer =  view.findViewById(R.id.videoView);
        this.thumbnail =  view.findViewById(R.id.thumbnail);
        this.activity = (Activity) context;
        this.container = view;
        this.notFoundText =  view.findViewById(R.id.contentnotfound);
        this.likeButton =  view.findViewById(R.id.likesbutton);
        this.commentsCountText =  view.findViewById(R.id.commentscount);
        this.playButton =  view.findViewById(R.id.playerbutton);
        this.commentsLayout = (LinearLayout) view.findViewById(R.id.commentslayout);
        this.likeLayout = (LinearLayout) view.findViewById(R.id.likealayout);
        this.shareText = (TextView) view.findViewById(R.id.sharetext);
        this.optionButton = (ImageView) view.findViewById(R.id.fragment_home_post_viewer_option);
        this.publicIcon = (ImageView) view.findViewById(R.id.publictimevalue);
        ImageView imageView3 =  view.findViewById(R.id.commentsdata);
        this.appContext = context;
        this.prefs = new PrefsStore(context);
        this.userImage =  view.findViewById(R.id.fragment_home_post_viewer_user_img);
        this.postImage = (ImageView) view.findViewById(R.id.fragment_home_post_viewer_post_image);
        ImageView imageView4 = (ImageView) view.findViewById(R.id.fragment_home_post_viewer_img_send);
    }



    public final void bind(final HashMap data) throws Throwable {
        // Tagging the row view with its holder lets code that only has the view find this holder.
        this.container.setTag(this);
        // data must map ctype, like, comment, share and ptype to strings, and dimg as well for
        // videos; a missing key gives null and the equals call throws NullPointerException. ctype
        // matches only the exact, case-sensitive "VIDEO".
        if (((String) data.get("ctype")).equals("VIDEO")) {
            // Only a dimg ending in .jpg, .jpeg or .png, case-sensitive, is loaded as the
            // thumbnail; "t.png" loads, while "t.PNG" or "t.webp" gets the bg_transparent_black
            // colour as its background instead.
            if (((String) data.get("dimg")).endsWith(".jpg") || ((String) data.get("dimg")).endsWith(".jpeg") || ((String) data.get("dimg")).endsWith(".png")) {
                com.bumptech.glide.Glide.with(this.appContext).load((String) data.get("dimg")).dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(this.thumbnail);
            } else {
                this.thumbnail.setBackgroundResource(R.color.bg_transparent_black);
            }

            // Holders are reused for other rows, so each branch sets the visibility of every media
            // view; otherwise a row last bound as a video could keep its video views over an image
            // post.
            this.videoContainer.setVisibility(View.VISIBLE);
            this.thumbnail.setVisibility(View.VISIBLE);

            this.loadMoreProgress.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.VISIBLE);
            this.postImage.setVisibility(View.GONE);
        } else {
            this.postImage.setVisibility(View.VISIBLE);
            this.loadMoreProgress.setVisibility(View.GONE);

            this.playButton.setVisibility(View.GONE);
            this.thumbnail.setVisibility(View.GONE);
            this.videoContainer.setVisibility(View.GONE);

            this.postImage.setVisibility(View.VISIBLE);
            this.postImage.setOnClickListener(new NoOpClickListener2());
            // Picasso loads the img URL into postImage and reports the outcome to
            // ImageLoadCallback, which receives this holder.
            Picasso.get().load((String) data.get("img")).into(this.postImage, new ImageLoadCallback(this));
        }
        // The string "-1" marks a hidden counter: "12" shows " 12 likes" with likeLayout visible,
        // while "-1" hides likeLayout; the text is set in both cases.
        if (((String) data.get("like")).equals("-1")) {
            this.likesCountText.setText(" " + ((String) data.get("like")) + " likes");
            this.likeLayout.setVisibility(View.GONE);
        } else {
            this.likesCountText.setText(" " + ((String) data.get("like")) + " likes");
            this.likeLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are created on each bind with this row's map, so a reused holder never acts on
        // a previous row's data.
        this.likesLayout.setOnClickListener(new LikeButtonClickListener(this, data));
        this.usernameView.setText((CharSequence) data.get("pname"));
        this.byText.setText((CharSequence) data.get("pby"));
        this.timeText.setText(" ● " + ((String) data.get("ptime")) + " ● ");
        this.subtitleText.setText((CharSequence) data.get("text"));

        // A comment value such as "5" becomes "5comments ● "; "-1" hides only the count text here,
        // and the layout is handled below.
        if (((String) data.get("comment")).equals("-1")) {
            this.commentsCountText.setVisibility(View.GONE);
        } else {
            this.commentsCountText.setVisibility(View.VISIBLE);
            this.commentsCountText.setText(((String) data.get("comment")) + "comments ● ");
        }

        // Shares follow the same "-1" rule; "7" shows "7 Shares".
        if (((String) data.get("share")).equals("-1")) {
            this.shareText.setVisibility(View.GONE);
            this.shareText.setText("3 Shares");
        } else {
            this.shareText.setVisibility(View.VISIBLE);
            this.shareText.setText(((String) data.get("share")) + " Shares");
        }

        // Only the exact string "Public" shows the earth icon; any other ptype hides it.
        if (((String) data.get("ptype")).equals("Public")) {
            this.publicIcon.setVisibility(View.VISIBLE);
            this.publicIcon.setImageResource(R.drawable.earth);
        } else {
            this.publicIcon.setVisibility(View.GONE);
        }

        // The same "-1" values that hid the counters also hide the whole comment, share and like
        // sections, including their click targets.
        if (((String) data.get("comment")).equals("-1")) {
            this.commentsLayout.setVisibility(View.GONE);
        } else {
            this.commentsLayout.setVisibility(View.VISIBLE);
        }

        if (((String) data.get("share")).equals("-1")) {
            this.shareLayout.setVisibility(View.GONE);
        } else {
            this.shareLayout.setVisibility(View.VISIBLE);
        }

        if (((String) data.get("like")).equals("-1")) {
            this.likesLayout.setVisibility(View.GONE);
        } else {
            this.likesLayout.setVisibility(View.VISIBLE);
        }

        this.optionButton.setOnClickListener(new NoOpClickListener());
        this.shareLayout.setOnClickListener(new ShareClickListener(this, data));

        // The poster's image from pimg goes into the round userImage, and ImageLoadListener gets
        // this holder to react to the load result.
        com.bumptech.glide.Glide.with(this.appContext).load((String) data.get("pimg"))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate().listener(new ImageLoadListener(this)).into(this.userImage);
        // Tapping the post image opens ZoomImageClickListener's popup for this row's img URL.
        this.postImage.setOnClickListener(new ZoomImageClickListener(this, data));
    }


    /**
     * This is a blocking network fetch, so it must run off the main thread. It returns null when
     * connecting or reading throws IOException, and BitmapFactory also yields null for data it
     * cannot decode. The stream is closed before the finally block disconnects, on every path.
     */
    public static Bitmap downloadBitmap(String str) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e6) {
            e6.printStackTrace();
            return null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Adds the bitmap to the media store with a title of "IMG_" followed by the current time's
     * Date text, and parses the URI string that insertImage returns into a Uri.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        StringBuilder sb = new StringBuilder();
        sb.append("IMG_");
        sb.append(Calendar.getInstance().getTime());
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, sb.toString(), (String) null));
    }

    /**
     * As an inner class it reads and writes the enclosing holder's fields, so it must be started
     * through showDownloadDialog, which sets dialog and downloadProgress first. Progress values
     * are percentages from 0 to 100, and the result is an error message or null.
     */
    public final class VideoDownloadTask extends AsyncTask<String, Integer, String> {
        public final Context context;
        /**
         * Acquired in onPreExecute and released in onPostExecute or onCancelled, keeping the CPU
         * awake for the length of the download.
         */
        public PowerManager.WakeLock wakeLock;

        public VideoDownloadTask(Context context) {
            this.context = context;
        }


        // Downloads the stored video URL into the SBOOK folder; returns null on success, else an error message
        @Override
        public final String doInBackground(String... strArr) {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            String str = null;

            // Installs a VM policy built with no detections, replacing any policy set earlier for
            // the whole process.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            // The absolute external-storage path is passed as the type argument of
            // getExternalFilesDir, so the folder is created inside the app's own external files
            // directory; onPostExecute repeats this call so both agree on the location.
            PostViewHolder.this.storageDir = new ContextWrapper(PostViewHolder.this.appContext).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");

            if (!PostViewHolder.this.storageDir.exists()) {
                PostViewHolder.this.storageDir.mkdirs();
            }

            // The file name comes from the stored "sbookname" value, so "clip" gives
            // <dir>/clip.mp4; the video URL is read from "videourl" just below.
            PostViewHolder.this.videoPath = PostViewHolder.this.storageDir.getAbsolutePath() + "/" + PrefsStore.getText("sbookname") + ".mp4";
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(PrefsStore.getText("videourl")).openConnection();
                httpURLConnection.connect();

                // Any status other than 200 is returned as a message such as "Server returned HTTP
                // 404 Not Found", which onPostExecute shows in a toast.
                if (httpURLConnection.getResponseCode() != 200) {
                    return "Server returned HTTP " + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage();
                }

                // getContentLength is -1 when the server sends no length; progress is then never
                // published and the bar stays at 0.
                int contentLength = httpURLConnection.getContentLength();
                inputStream = httpURLConnection.getInputStream();
                fileOutputStream = new FileOutputStream(PostViewHolder.this.videoPath);

                byte[] bArr = new byte[4096];
                long j = 0;
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    // Cancellation is checked once per 4096-byte read; the chunk just read is not
                    // written, and the partly written file stays on disk.
                    if (isCancelled()) {
                        inputStream.close();
                        break;
                    }
                    j += read;
                    if (contentLength > 0) {
                        // The byte count is a long, so 100 * j cannot overflow an int: 2,500,000
                        // bytes of a 10,000,000-byte file gives 25.
                        publishProgress((int) ((100 * j) / contentLength));
                    }
                    fileOutputStream.write(bArr, 0, read);
                }

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                    }
                }
            } catch (Exception e3) {
                // Any failure, such as a malformed URL or a dropped connection, becomes the
                // exception's toString and is returned as the error.
                str = e3.toString();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                    }
                }

                // Runs on every path, including the early return for a non-200 status.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return str;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            this.wakeLock = ((PowerManager) this.context.getSystemService("power")).newWakeLock(1, VideoDownloadTask.class.getName());
            this.wakeLock.acquire();
            // onPreExecute runs on the UI thread inside execute, so downloadProgress must already
            // be assigned; the bar is reset to 0 of 100 to match the percentages from
            // doInBackground.
            PostViewHolder.this.downloadProgress.setProgress(0.0f);
            PostViewHolder.this.downloadProgress.setMax(100);
        }

        @Override
        public final void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            // Only the first value is used, since doInBackground publishes one value at a time.
            PostViewHolder.this.downloadProgress.setProgress(numArr[0].intValue());
        }

        // onPostExecute is not called after cancel, so the wake lock is released here
        @Override
        public final void onCancelled() {
            super.onCancelled();
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        }

        @Override
        public final void onPostExecute(String str) {
            // The task was not cancelled, so the lock taken in onPreExecute is still held here.
            this.wakeLock.release();
            PostViewHolder.this.dialog.dismiss();
            Toast toast;
            if (str != null) {
                toast = Toast.makeText(this.context, "Download error: " + str, Toast.LENGTH_LONG);
            } else {
                File file;
                Uri uriForFile;
                try {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

                    // The path is rebuilt the same way as in doInBackground, not read from
                    // videoPath.
                    PostViewHolder.this.storageDir = new ContextWrapper(PostViewHolder.this.appContext).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
                    String path = PostViewHolder.this.storageDir.getAbsolutePath() + "/" + PrefsStore.getText("sbookname") + ".mp4";

                    file = new File(path);
                    // The authority must match a FileProvider declared for the app, and the file
                    // must lie under one of its configured paths; otherwise getUriForFile throws
                    // and the catch below only logs it.
                    uriForFile = FileProvider.getUriForFile(PostViewHolder.this.appContext, "com.ixdenia.easyphotopicker.fileprovider", new File(path));

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", PrefsStore.getText("sbookname"));
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    intent.setFlags(1);
                    intent.setType("video/*");

                    // appContext is the Activity given to the constructor, so it can start the
                    // chooser directly.
                    PostViewHolder.this.appContext.startActivity(Intent.createChooser(intent, "Share..."));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // This toast appears after any successful download, even when building the share
                // intent threw.
                toast = Toast.makeText(this.context, "File downloaded", Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
    // True when all Android 13+ media read permissions are granted
    public final boolean hasMediaPermissions() {
        Context context = this.appContext;
        int audioPermission = PermissionHelper.checkPermission(context, "android.permission.READ_MEDIA_AUDIO");
        int imagesPermission = PermissionHelper.checkPermission(context, "android.permission.READ_MEDIA_IMAGES");
        int videoPermission = PermissionHelper.checkPermission(context, "android.permission.READ_MEDIA_VIDEO");
        return audioPermission == 0 && imagesPermission == 0 && videoPermission == 0;
    }

    /**
     * Order matters: dialog, dialogView and downloadProgress are set before execute, because
     * onPreExecute runs at once and uses downloadProgress. Each call replaces the previous task
     * and dialog fields.
     */
    public final void showDownloadDialog(Activity activity) {
        this.dialog = new BottomSheetDialog(activity);
        this.dialogView = activity.getLayoutInflater().inflate(R.layout.downloadprogress, null);
        this.downloadProgress = (AdCircleProgress) this.dialogView.findViewById(R.id.pgb_progress4);
        this.downloadTask = new VideoDownloadTask(this.appContext);
        this.downloadTask.execute(new String[0]);

        this.dialogView.findViewById(R.id.cancelalert).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // cancel(true) interrupts the worker, and the task then gets onCancelled instead
                // of onPostExecute, so the dialog has to be dismissed here.
                PostViewHolder.this.downloadTask.cancel(true);
                PostViewHolder.this.dialog.dismiss();
            }
        });

        this.dialog.setContentView(this.dialogView);
        // Back presses and outside taps cannot close the sheet, so it closes only through the
        // cancel button or when the task finishes.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }
}
