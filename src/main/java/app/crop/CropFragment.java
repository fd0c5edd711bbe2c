/*
 * Hosts an image-cropping screen in which onViewCreated wires the tool buttons to one click
 * listener and starts loading the source image into the CropImageView. The pick button checks
 * runtime permissions and opens a system picker, and onActivityResult loads the image that comes
 * back. The done button shows a "ProgressDialog" fragment and submits a crop task, whose
 * completion callback removes the dialog through ProgressDismissCallback and opens ResultActivity
 * with the output URI. frameRect and sourceUri are shared by these paths and go into the
 * saved-state bundle, so a recreated view restores the same frame and image.
 */
package app.crop;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.d_2;
import com.ixdenia.R;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui.ProgressDialogFragment;

import util.PrefsHelper;
import appops.AppOpsHelper;
import appops.PermissionUtil;
import permission.PermissionSdkMap;
import callbacks.SimpleCallback;

import java.util.HashMap;

import kotlin.reflect.p_2;

public class CropFragment extends Fragment {
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Frame to restore on the next load. When it is null, each load first calls
     * setInitialFrameScale(0.0F).
     */
    public RectF frameRect = null;
    /**
     * URI of the image being cropped. It is set from saved state, from the "imageuri" intent extra
     * or from a picker result, and cropImage reads it.
     */
    public Uri sourceUri = null;
    public CropImageView cropView;
    public PrefsStore prefs;
    public DashboardHelper dataStore;
    public LinearLayout tabLayout;
    /**
     * A single listener serves every button by switching on the view id, and an unknown id falls
     * to the empty default.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            CropImageView imageView;
            switch (id) {
                case R.id.buttonDone:
                    CropFragment.this.cropImage();

                    return;
                // Ratio and shape buttons only change the crop mode of the view, and the image is
                // not reloaded.
                case R.id.buttonFitImage:
                    imageView = CropFragment.this.cropView;
                    CropImageView.CropMode mode = CropImageView.CropMode.FIT_IMAGE;
                    imageView.setCropMode(mode);

                    return;
                case R.id.button1_1:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.SQUARE;
                    imageView.setCropMode(mode);

                    return;
                case R.id.button3_4:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.RATIO_3_4;
                    imageView.setCropMode(mode);

                    return;
                case R.id.button4_3:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.RATIO_4_3;
                    imageView.setCropMode(mode);

                    return;
                case R.id.button9_16:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.RATIO_9_16;
                    imageView.setCropMode(mode);

                    return;
                case R.id.button16_9:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.RATIO_16_9;
                    imageView.setCropMode(mode);

                    return;
                case R.id.buttonFree:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.FREE;
                    imageView.setCropMode(mode);

                    return;
                // The picker opens only when every permission that applies on this SDK is granted;
                // otherwise the permissions are requested.
                case R.id.buttonPickImage:
                    Context context = CropFragment.this.getActivity();
                    String[] permissions = DialogCallback.permissions;
                    // Permissions whose minimum SDK is above the device SDK are skipped
                    boolean allGranted = true;
                    for (int index = 0; index < permissions.length; index++) {
                        String perm = permissions[index];
                        // A permission missing from the map has no minimum SDK, so getOrDefault
                        // returns null and the permission is always checked.
                        Integer minSdk = PermissionSdkMap.minSdkVersions.getOrDefault(perm, null);
                        if (minSdk != null && Build.VERSION.SDK_INT < minSdk.intValue()) {
                            continue;
                        }
                        int sdkVersion = Build.VERSION.SDK_INT;
                        boolean granted;
                        if (sdkVersion >= 23 && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                            // On Xiaomi devices the matching app op has to be allowed as well
                            String op = null;
                            if (sdkVersion >= 23) {
                                op = PermissionUtil.permissionToOp(perm);
                            }
                            if (op != null) {
                                int uid = android.os.Process.myUid();
                                String packageName = context.getPackageName();
                                // Both checks must pass: the app op mode must be 0, which is
                                // AppOpsManager.MODE_ALLOWED, and checkPermission must return 0,
                                // which is PackageManager.PERMISSION_GRANTED. This branch already
                                // requires API 23, so the sdkVersion >= 19 test always selects
                                // checkOp.
                                granted = (sdkVersion >= 19
                                        ? AppOpsHelper.checkOp((AppOpsManager) context.getSystemService("appops"), op,
                                        uid, packageName) : 1) == 0
                                        && DialogCallback.checkPermission(context, perm) == 0;
                            } else {
                                // With no app op to check, the permission counts as granted here
                                // without checkPermission being called.
                                granted = true;
                            }
                        } else {
                            try {
                                // A RuntimeException from the check counts as a denial instead of
                                // ending the click handler.
                                granted = DialogCallback.checkPermission(context, perm) == 0;
                            } catch (RuntimeException e) {
                                granted = false;
                            }
                        }
                        // The first denied permission ends the loop, and any later permissions are
                        // not checked.
                        if (!granted) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        Intent localIntent;
                        int target;

                        // Request codes are handled in onActivityResult
                        if (sdkInt < 19) {
                            // OPEN_DOCUMENT arrived in API 19, so older devices use GET_CONTENT
                            // with code 10011.
                            localIntent = (new Intent("android.intent.action.GET_CONTENT")).setType("image/*");
                            target = 10011;
                        } else {
                            // OPEN_DOCUMENT with the OPENABLE category returns only streams that
                            // can be opened, and code 10012 tells onActivityResult to take a
                            // persistable read permission.
                            localIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                            localIntent.addCategory("android.intent.category.OPENABLE");
                            localIntent.setType("image/*");
                            target = 10012;
                        }

                        CropFragment.this.startActivityForResult(localIntent, target);

                        return;
                    }

                    String[] strArray = DialogCallback.permissions;
                    // Permissions are requested again even when one needs a rationale, so the
                    // tap can still lead to the picker.
                    for (int i = 0, count = strArray.length; i < count; ++i) {
                        String perm = strArray[i];
                        if (CropFragment.this.shouldShowRequestPermissionRationale(perm)) {
                            break;
                        }
                    }

                    // Request code 0 is used, and onRequestPermissionsResult only forwards to
                    // super, so a grant does not open the picker by itself.
                    CropFragment.this.requestPermissions(DialogCallback.permissions, 0);

                    return;
                case R.id.buttonRotateLeft:
                    CropFragment.this.cropView.u(CropImageView.RotateDegrees.ROTATE_M90D);

                    return;
                case R.id.buttonRotateRight:
                    CropFragment.this.cropView.u(CropImageView.RotateDegrees.ROTATE_90D);

                    return;
                case R.id.buttonCustom:
                    // The custom button passes 1 and 2 as the custom ratio.
                    CropFragment.this.cropView.setCustomRatio(1, 2);

                    return;
                case R.id.buttonCircle:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.CIRCLE;
                    imageView.setCropMode(mode);

                    return;
                case R.id.buttonShowCircleButCropAsSquare:
                    imageView = CropFragment.this.cropView;
                    mode = CropImageView.CropMode.CIRCLE_SQUARE;
                    imageView.setCropMode(mode);

                    return;
                default:
            }
        }
    };
    /**
     * Passed to every image load task; its onComplete does nothing.
     */
    public final NoOpCallback emptyCallback = new NoOpCallback();
    /**
     * Crop task from the most recent cropImage call. The completion callback reads its outputUri,
     * so the field has to be assigned before the task is submitted.
     */
    public com.isseiaoki.simplecropview.a_2 cropTask;
    /**
     * progressCallback is declared below this field but is only read when onComplete runs, and by
     * then construction has set it.
     */
    public final SimpleCallback callback = new SimpleCallback() {
        @Override
        public final void onComplete() {
            // The cropped image goes to ResultActivity; BasicActivity handles its 1234 result.
            progressCallback.onComplete();
            getActivity().startActivityForResult(new Intent(getActivity(), com.ixdenia.cropimage.ResultActivity.class).setData(cropTask.outputUri), 1234);
        }
    };
    /**
     * Removes the "ProgressDialog" fragment that cropImage adds.
     */
    public final ProgressDismissCallback progressCallback = new ProgressDismissCallback(this);

    /**
     * JPEG maps to "jpeg", and any other format, such as PNG or WEBP, falls to "png". The message
     * is logged only when p_2.k is true.
     */
    public static String getMimeType(Bitmap.CompressFormat format) {
        String message = "getMimeType CompressFormat = " + format;
        if (p_2.k) {
            Log.i("SimpleCropView", message);
        }
        switch (format) {
            case JPEG:
                return "jpeg";
            default:
                return "png";
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("call", "sss");
        // -1 is Activity.RESULT_OK, so a canceled picker leaves the current image and frame
        // untouched.
        if (resultCode == -1) {
            // Clearing the frame makes the load below start from setInitialFrameScale(0.0F) and
            // not from a frame saved for the previous image.
            this.frameRect = null;
            NoOpCallback loadCallback = this.emptyCallback;
            // Any code other than 10011 or 10012 returns here after the frame has already been
            // cleared.
            if(requestCode != 10011) {
                if(requestCode != 10012) {
                    return;
                }

                Context appContext = this.getContext();
                final Uri uri = data.getData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Only the read grant bit of the result flags is kept and persisted, so the
                    // document URI stays readable after restarts.
                    final int takeFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    appContext
                            .getContentResolver()
                            .takePersistableUriPermission(
                                    uri,
                                    takeFlags
                            );
                }

                this.sourceUri = uri;
                CropImageView imageView = this.cropView;
                // getClass() throws NullPointerException here if the view is missing, before any
                // task is built.
                imageView.getClass();
                RectF rect = this.frameRect;
                if(rect == null) {
                    imageView.setInitialFrameScale(0.0F);
                }

                d_2 loadTask = new d_2(imageView, uri, rect, true, loadCallback);
                imageView.O.submit(loadTask);

                return;
            }

            // Code 10011, from GET_CONTENT, loads the image the same way but takes no persistable
            // permission.
            Uri uri = data.getData();
            this.sourceUri = uri;
            CropImageView imageView = this.cropView;
            imageView.getClass();
            RectF rect = this.frameRect;
            if(rect == null) {
                imageView.setInitialFrameScale(0.0F);
            }

            d_2 loadTask = new d_2(imageView, uri, rect, true, loadCallback);
            imageView.O.submit(loadTask);

        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        dataStore = new DashboardHelper(getActivity());
        prefs = new PrefsStore(getActivity());

        tabLayout = (LinearLayout) view.findViewById(R.id.tab_layout);

        // When "hideforsign" is "Yes", the tab row is hidden and the ratio is later fixed from
        // stored data.
        if (PrefsHelper.matchesText(prefs, "hideforsign", "Yes")) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        this.cropView = (CropImageView) view.findViewById(R.id.cropImageView);

        View doneButton =  view.findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(clickListener);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(this.clickListener);
        view.findViewById(R.id.button1_1).setOnClickListener(this.clickListener);
        view.findViewById(R.id.button3_4).setOnClickListener(this.clickListener);
        view.findViewById(R.id.button4_3).setOnClickListener(this.clickListener);
        view.findViewById(R.id.button9_16).setOnClickListener(this.clickListener);
        view.findViewById(R.id.button16_9).setOnClickListener(this.clickListener);
        view.findViewById(R.id.buttonFree).setOnClickListener(this.clickListener);
        view.findViewById(R.id.buttonPickImage).setOnClickListener(this.clickListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        view.findViewById(R.id.buttonCustom).setOnClickListener(this.clickListener);
        View button = view.findViewById(R.id.buttonCircle);
        button.setOnClickListener(this.clickListener);
        button = view.findViewById(R.id.buttonShowCircleButCropAsSquare);
        button.setOnClickListener(this.clickListener);


        this.cropView.setDebug(true);
        // Restores the frame and URI that onSaveInstanceState wrote under the same keys.
        if (bundle != null) {
            this.frameRect = (RectF) bundle.getParcelable("FrameRect");
            this.sourceUri = (Uri) bundle.getParcelable("SourceUri");
        }

        // The "imageuri" extra is a fallback, used only when saved state supplied no URI.
        if (this.sourceUri == null && this.getActivity().getIntent() != null) {
            this.sourceUri = this.getActivity().getIntent().getParcelableExtra("imageuri");
        }

        CropImageView imageView = this.cropView;
        imageView.getClass();
        RectF rect = this.frameRect;
        NoOpCallback loadCallback = this.emptyCallback;
        if (rect == null) {
            imageView.setInitialFrameScale(0.0F);
        }

        d_2 loadTask = new d_2(imageView, this.sourceUri, rect, true, loadCallback);
        imageView.O.submit(loadTask);

        if (PrefsHelper.matchesText(prefs, "hideforsign", "Yes")) {
            // The first object stored under "data2" supplies "width" and "height" strings as the
            // crop ratio; for example, "3" and "4" give setCustomRatio(3, 4). Integer.parseInt
            // throws NumberFormatException if either string is not a plain integer.
            HashMap objData = (HashMap) DashboardHelper.loadPrefObjects(getActivity(), "data2").get(0);
            int width = Integer.parseInt((String) objData.get("width"));
            int height = Integer.parseInt((String) objData.get("height"));
            cropView.setCustomRatio(width, height);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, so fields such as sourceUri and
        // cropTask keep their values while only the view is recreated.
        this.setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and not attached, because the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_basic, null, false);
        return view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the crop view's current rectangle and URI, which onViewCreated reads back into
        // frameRect and sourceUri.
        outState.putParcelable("FrameRect", this.cropView.getActualCropRect());
        outState.putParcelable("SourceUri", this.cropView.getSourceUri());
    }

    // Shows the progress dialog and crops the source image in the background.
    private void cropImage() {
        Fragment fragment = (Fragment)(new ProgressDialogFragment());
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        FragmentManager fm = this.getFragmentManager();
        fm.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // ProgressDismissCallback looks up this same tag to remove the dialog.
        transaction.add(fragment, "ProgressDialog");
        // commitAllowingStateLoss lets the tap commit even after state has been saved, where a
        // plain commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();

        CropImageView imageView = this.cropView;
        imageView.setOutputMaxSize(0, 0);
        // cropTask is assigned before submit, so the completion callback can read its outputUri.
        cropTask =
                new com.isseiaoki.simplecropview.a_2(imageView, sourceUri, callback);
        imageView.O.submit(cropTask);
    }
}
