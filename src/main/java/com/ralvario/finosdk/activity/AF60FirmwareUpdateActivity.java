/*
 * Runs a firmware update for one of two device types. Each step calls
 * Utils.isAF60SWatchDataDeviceSelected to choose the controller: a SwipeController for the watch
 * type, a CafSwipeController otherwise. On create, setupViews reads the device address from the
 * intent, posts a delayed connect and installs a callback that turns device events into numbered
 * messages for the activity handler. When device info arrives, the device's firmware version is
 * shown next to the bundled one, and if they match, a dialog closes the screen. The update button
 * requests device info, waits on the shared deviceController for bit 1, asks the user to confirm,
 * then starts the firmware work on a new thread; progress (1071) and success (1070) come back as
 * messages that drive and close a progress dialog.
 */
package com.ralvario.finosdk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.helpers.AppConstants;
import logging.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.helpers.pos.DeviceListener;
import com.ralvario.finosdk.helpers.pos.HexUtil;
import com.ralvario.finosdk.helpers.pos.PosDeviceListener;
import com.ralvario.finosdk.helpers.pos.SdkSession;
import com.ralvario.finosdk.models.ConnectRunnable;
import com.ralvario.finosdk.models.OkCallback;
import com.ralvario.finosdk.models.preferences.AppPreferences;

import java.util.Map;

import app.swipe.CafSwipeController;
import app.swipe.ResultCallback;
import app.swipe2.FirmwareTask;
import app.swipe2.PosCallback;
import app.swipe2.SwipeController;

/**
 * Implements View.OnClickListener itself, so the one update button wired in setupViews routes
 * straight to onClick.
 */
public class AF60FirmwareUpdateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so the inner callbacks and the anonymous confirm callbacks can log under the same tag
     * through getTag.
     */
    private static String TAG = "AF60FirmwareUpdateActivity";
    private TextView currentVersionView, updateVersionView;
    private Button updateButton;
    /**
     * Assigned by updateFirmware2 before the confirm dialog is shown. The Yes handlers read it
     * back through getFilePath, so it must be set before that dialog appears.
     */
    private String filePath = "";
    /**
     * Filled from the intent extras "name" and "address" in setupViews; connectDevice2 uses only
     * the address.
     */
    String deviceName, deviceAddress;

    /**
     * Shared by the connect phase and the update phase. setupViews creates it, connectDevice2
     * shows it, onConfirm replaces it with a horizontal progress dialog, and the handler cases
     * dismiss it; case 1070 also sets it to null so later progress messages skip it.
     */
    ProgressDialog progressDialog = null;

    /**
     * wait result
     *
     * @param event event
     * @param point method name
     * @return 0 success，other failure
     */
    public int waitResult(int event, String point) {
        // One-element array that waitEvent fills with the bits that ended the wait.
        int[] return_event = new int[1];
        // The wait mask is the requested bits plus 0x1000 and 0x4000, so those two bits can also
        // end the 5000 ms wait; the check below then tells them apart from success.
        int ret = SdkSession.getInstance().deviceController.waitEvent(event | 0x1000 | 0x4000, return_event, 5000);
        // A non-zero code from waitEvent is returned unchanged, so callers can tell a failed wait
        // from the -100 below.
        if (ret != 0) {
            Log.e(TAG, "   wait result of " + point + "() failed, ret=" + ret);
            return ret;
        }
        // Every requested bit must be set. For example, with event 1 the mask is 0x5001; if
        // return_event[0] comes back as 0x4000, then 0x4000 & 1 = 0, which is not 1, so the method
        // returns -100.
        if ((return_event[0] & event) != event) {
            Log.e(TAG, "   wait result of " + point + "() failed,  return_event=" + return_event[0]);
            return -100;    // expected event not received
        }
        return 0;   // success
    }

    /**
     * update firmware
     */
    public void updateFirmware2() {
        boolean isConnected;
        if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
            isConnected=SdkSession.getInstance().swipeController.connected;
        } else {
            isConnected=SdkSession.getInstance().cafSwipeController.connected;
        }

        // The path constant is chosen by device type and resolved by SdkSession.getConfigPath
        // against this activity. It is kept in the field because the confirm callbacks read it
        // later.
        filePath=SdkSession.getConfigPath(AF60FirmwareUpdateActivity.this,Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)? AppConstants.watchFirmwarePath: AppConstants.pinpadFirmwarePath);
        Log.e(TAG, filePath);

        // A null or empty path ends the update before any device call; the user sees nothing, and
        // only log lines are written.
        if (filePath == null || filePath.length() == 0) {
            Log.e(TAG, "invalid path");
            Log.e(TAG, "failed");
            return;
        }

        Log.e(TAG, "path=" + filePath);
        // do not check if device connected

        {
        	/* get device info */
            SdkSession.getInstance().deviceController.cancel();
            // Cancels whatever deviceController is doing, then requests device info from the
            // controller of the selected type. The reply reaches onReturnDeviceInfo, which raises
            // the bit waited on next.
            if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
                SdkSession.getInstance().swipeController.getDeviceInfo();
            } else {
                SdkSession.getInstance().cafSwipeController.getDeviceInfo();
            }
            // Bit 1 is the bit the device-info callbacks raise with setState(1), so this wait
            // and those callbacks share it.
            int ret = waitResult(1, "getDeviceInfo");
            // If no reply arrives within 5 s, or another bit ends the wait, the method returns
            // without telling the user.
            if (0 != ret) {
                return;
            }

            // The version comes from the map that onReturnDeviceInfo stored in SdkSession. Its
            // FIRMWARE_VERSION value goes through HexUtil.toBytes, and the bytes are built into a
            // String with the platform default charset.
            String currentVersion = new String(HexUtil.toBytes(SdkSession.getInstance().deviceInfo.get("FIRMWARE_VERSION")));

            Log.e(TAG, "Device Info :: ");

            String message;
            String newVersion;
            if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
                // Device info is requested a second time before the dialog. That reply runs
                // onReturnDeviceInfo again, which refreshes both version views and, if the
                // versions already match, shows the already-updated dialog.
                SdkSession.getInstance().swipeController.getDeviceInfo();
                newVersion = AppConstants.watchFirmwareVersion;
                // The confirm text lists both versions and asks for confirmation even when they
                // are equal.
                message="Current Firmware Version: "+currentVersion+"\n\nNew Firmware Version: "+newVersion+"\n\nStill update the firmware ?";
                ConnectRunnable connectRunnable;
                // Yes starts the watch-type update and opens the progress dialog; No only closes
                // the confirm dialog.
                connectRunnable = new ConnectRunnable() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        Log.i(AF60FirmwareUpdateActivity.getTag(), "ooo updateFirmware() path=" + AF60FirmwareUpdateActivity.getFilePath(AF60FirmwareUpdateActivity.this));
                        final SwipeController controller = SdkSession.getInstance().swipeController;
                        final String path = AF60FirmwareUpdateActivity.getFilePath(AF60FirmwareUpdateActivity.this);
                        Log.d("CAFSwipeController", "enter updateFirmware_toDevice ......filePath = " + path);
                        // Resets the static timestamp and this controller's progress to zero
                        // before each attempt.
                        SwipeController.timestamp = 0L;
                        controller.progress = 0.0F;
                        // Checks run in this order: empty path, then not connected (the listener
                        // is told it is waiting for the device), then busy (the listener gets
                        // error 1008). Only if all pass does a new thread run FirmwareTask(0,
                        // controller, path). A null listener is skipped.
                        if (!TextUtils.isEmpty(path) && !"".equals(path)) {
                            if (!controller.connected) {
                                PosCallback listener = controller.listener;
                                if (listener != null) {
                                    listener.onWaitingForDevice();
                                }
                            } else if (controller.busy) {
                                PosCallback listener = controller.listener;
                                if (listener != null) {
                                    listener.onError(1008);
                                }
                            } else {
                                new Thread(new FirmwareTask(0, controller, path)).start();
                            }
                        } else {
                            // With no path, message 1070 goes to the controller's own handler, not
                            // to this activity's handler.
                            controller.handler.sendEmptyMessage(1070);
                        }

                        // Shown whichever branch ran above. Its max of 100 matches the percent
                        // that case 1071 sets. It cannot be cancelled by the user, so the
                        // handler's 1070, 1064, 1011 or 1012 cases close it, or it goes when the
                        // screen finishes.
                        progressDialog = new ProgressDialog(AF60FirmwareUpdateActivity.this);
                        progressDialog.setTitle(getString(R.string.dialog_information));
                        progressDialog.setMessage( "updating the firmware...");
                        progressDialog.setMax(100);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // The confirm dialog is closed only after the progress dialog is up.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.e(AF60FirmwareUpdateActivity.getTag(), "operator cancel");
                        dialog.dismiss();
                    }
                };

                // The method returns once the dialog is shown; the update itself starts only from
                // onConfirm.
                Utils.DialogTwoButton(AF60FirmwareUpdateActivity.this, connectRunnable, getString(R.string.STR_INFO), message, "Yes", "No", false);


            } else {
                // Pinpad branch: mirrors the watch branch with CafSwipeController, its callback
                // field in place of listener, and count and firmwareProgress in place of timestamp
                // and progress.
                SdkSession.getInstance().cafSwipeController.getDeviceInfo();
                newVersion = AppConstants.pinpadFirmwareVersion;
                message="Current Firmware Version: "+currentVersion+"\n\nNew Firmware Version: "+newVersion+"\n\nStill update the firmware ?";

                // Yes runs the same order of checks as the watch branch against the
                // CafSwipeController; No only closes the dialog.
                ConnectRunnable cr = new ConnectRunnable() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        Log.i(AF60FirmwareUpdateActivity.getTag(), "ooo updateFirmware() path=" + AF60FirmwareUpdateActivity.getFilePath(AF60FirmwareUpdateActivity.this));
                        final CafSwipeController controller = SdkSession.getInstance().cafSwipeController;
                        final String path = AF60FirmwareUpdateActivity.getFilePath(AF60FirmwareUpdateActivity.this);
                        Log.d("CAFSwipeController", "enter updateFirmware_toDevice ......filePath = " + path);
                        // Resets the static count and this controller's firmwareProgress to zero
                        // before each attempt.
                        CafSwipeController.count = 0L;
                        controller.firmwareProgress = 0.0F;
                        // Same order of checks as the watch branch: empty path, not connected
                        // (onWaitingForDevice), busy (onError 1008), and only then the worker
                        // thread. A null callback is skipped.
                        if (!TextUtils.isEmpty(path) && !"".equals(path)) {
                            if (!controller.connected) {
                                ResultCallback callback = controller.callback;
                                if (callback != null) {
                                    callback.onWaitingForDevice();
                                }
                            } else if (controller.busy) {
                                ResultCallback callback = controller.callback;
                                if (callback != null) {
                                    callback.onError(1008);
                                }
                            } else {
                                // The worker is built as p_2 with 4, the controller and the path,
                                // and runs on its own thread so the dialog below appears at once.
                                new Thread(new com.google.android.gms.cast.p_2(4, controller, path)).start();
                            }
                        } else {
                            // With no path, 1070 goes to the CafSwipeController's handler, not
                            // this activity's.
                            controller.handler.sendEmptyMessage(1070);
                        }

                        // Same non-cancelable 0–100 progress dialog as the watch branch, fed by
                        // case 1071 and closed by case 1070.
                        progressDialog = new ProgressDialog(AF60FirmwareUpdateActivity.this);
                        progressDialog.setTitle(getString(R.string.dialog_information));
                        progressDialog.setMessage("updating the firmware...");
                        progressDialog.setMax(100);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.e(AF60FirmwareUpdateActivity.getTag(), "operator cancel");
                        dialog.dismiss();
                    }
                };

                Utils.DialogTwoButton(AF60FirmwareUpdateActivity.this, cr, getString(R.string.STR_INFO), message, "Yes", "No", false);
            }
        }

    }

    /**
     * Static accessors take the outer instance so the inner callbacks and the anonymous confirm
     * callbacks reach private fields through one path.
     */
    public static String getFilePath(AF60FirmwareUpdateActivity context) {
        return context.filePath;
    }

    /**
     * The callbacks fetch the handler through this accessor on every event and post only when it
     * is non-null.
     */
    public static Handler getHandler(AF60FirmwareUpdateActivity context) {
        return context.handler;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Used by onReturnDeviceInfo to show the device's firmware version.
     */
    public static TextView getCurrentVersionView(AF60FirmwareUpdateActivity context) {
        return context.currentVersionView;
    }

    /**
     * Used by onReturnDeviceInfo to show the bundled firmware version.
     */
    public static TextView getUpdateVersionView(AF60FirmwareUpdateActivity context) {
        return context.updateVersionView;
    }

    @SuppressLint({"HandlerLeak", "HandlerLeak"})
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes sent by the two callback classes: 1010 connected, 1011 disconnected, 1012
            // connect failed, 1064 device info with a terminal serial, 1071 progress, 1070 update
            // success.
            switch (msg.what) {
                case 1010:    //get device info after connection is success
                {
                    // On connect, the pending operation is cancelled and device info requested for
                    // the selected device type.
                    SdkSession.getInstance().deviceController.cancel();
                    if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
                        SdkSession.getInstance().swipeController.getDeviceInfo();
                    } else {
                        SdkSession.getInstance().cafSwipeController.getDeviceInfo();
                    }
                    int[] returnEvent = new int[1];
                    // Waits for bit 1 alone, without the extra bits waitResult adds. The outcome
                    // only decides the early return; the version display happens in
                    // onReturnDeviceInfo.
                    int ret = SdkSession.getInstance().deviceController.waitEvent(1, returnEvent, 5000);
                    if (0 != ret) {
                        return;
                    }

                }
                break;
                // A failed connect is handled like the disconnect case 1011: any showing dialog is
                // closed and the user is asked to connect the device.
                case 1012:
                    if (progressDialog!=null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Toast.makeText(AF60FirmwareUpdateActivity.this, "Please Connect Device ", Toast.LENGTH_SHORT).show();

                    break;
                case 1011:
                    if (progressDialog!=null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Toast.makeText(AF60FirmwareUpdateActivity.this, "Please Connect Device ", Toast.LENGTH_SHORT).show();
                    break;
                // Device info with a terminal serial only closes the connecting dialog;
                // onReturnDeviceInfo does the version display itself.
                case 1064:
                    if (progressDialog!=null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }

                    break;
                case 1071: {
                    // msg.obj is the boxed Float the callbacks send. It is treated as a fraction:
                    // 0.375f × 100 = 37.5, which the cast truncates to 37.
                    float process = (Float) msg.obj;
                    if (progressDialog != null) {
                        progressDialog.setProgress((int) (process * 100));
                    }
                    Log.e(AF60FirmwareUpdateActivity.getTag(), ">>> onUpdataFirmwareProcess() " + process);
                }
                break;
                case 1070: {
                    // Nulling the field after dismissal makes later 1071 messages skip the dialog.
                    // finish() then closes the screen after the toast.
                    if (progressDialog!= null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Log.e(AF60FirmwareUpdateActivity.getTag(), ">>> onUpdataFirmwareSuccess()");
                    Log.e(AF60FirmwareUpdateActivity.getTag(), "Finished : successful");

                    Toast.makeText(AF60FirmwareUpdateActivity.this, "Firmware Updated Successfuly..", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
        }
    };

    /**
     * Binds a new callback to the shared controller of the selected type, creating the controller
     * on first use, and posts a connect unless it is already connected. progressDialog must
     * already exist, since it is shown here.
     */
    private void connectDevice2(final String deviceName, final String deviceAddress) {

        if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
            // The PINPAD_HW_NUMBER preference is cleared before every connect attempt in both
            // branches.
            AppPreferences.getInstance(this).put(AppPreferences.PreferenceKey.PINPAD_HW_NUMBER, null);
            // The connect is posted 1000 ms later, so setupViews has already swapped in its own
            // callback, with the handler set, before the device can answer.
            WatchCallback watchCallback = new WatchCallback(AF60FirmwareUpdateActivity.this);
            if (SdkSession.getInstance().swipeController == null) {
                SdkSession.getInstance().swipeController = new SwipeController(getApplicationContext(), watchCallback);
            } else {
                SdkSession.getInstance().swipeController.listener=watchCallback;
            }
            // Already connected: return before the connecting dialog is shown, so no dialog is
            // left open.
            if (SdkSession.getInstance().swipeController.connected) {
                return;
            }
            progressDialog.setMessage(getString(R.string.connection_af60s));
            progressDialog.show();
            AppLogger.log("ooo connectDevice()");
            AppLogger.log("   connectionType=" + 0 + " (Pairing)");
            AppLogger.log("   m_deviceAddress=" + deviceAddress);
            AppLogger.log("   timeout=" + 20);
            // The Handler belongs to the calling thread. After 1000 ms it calls connectDevice with
            // the address and 20 as the timeout argument, matching the logged timeout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkSession.getInstance().swipeController.connectDevice(deviceAddress, 20L);
                }
            }, 1000);
        } else {
            // Pinpad branch: the same steps on the CafSwipeController, using its callback field.
            AppPreferences.getInstance(this).put(AppPreferences.PreferenceKey.PINPAD_HW_NUMBER, null);
            PinpadCallback pinpadCallback = new PinpadCallback(AF60FirmwareUpdateActivity.this);
            if (SdkSession.getInstance().cafSwipeController == null) {
                SdkSession.getInstance().cafSwipeController = new CafSwipeController(getApplicationContext(), pinpadCallback);
            } else {
                SdkSession.getInstance().cafSwipeController.callback=pinpadCallback;
            }
            // Already connected: return before the connecting dialog is shown.
            if (SdkSession.getInstance().cafSwipeController.connected) {
                return;
            }
            progressDialog.setMessage(getString(R.string.connection_af60s));
            progressDialog.show();
            AppLogger.log("ooo connectDevice()");
            AppLogger.log("   connectionType=" + 0 + " (Pairing)");
            AppLogger.log("   m_deviceAddress=" + deviceAddress);
            AppLogger.log("   timeout=" + 20);
            // Same 1000 ms delayed connect with timeout argument 20 on the CafSwipeController.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkSession.getInstance().cafSwipeController.connectDevice(deviceAddress, 20L);
                }
            }, 1000);
        }
    }

    /**
     * Runs from onCreate after setContentView, so the findViewById calls resolve against the
     * activity layout.
     */
    private void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.str_update_af60));
        setSupportActionBar(toolbar);
        updateButton = (Button) findViewById(R.id.btnUpdateFirmware);
        currentVersionView = (TextView) findViewById(R.id.txtCurrentFirmwareVersion);
        updateVersionView = (TextView) findViewById(R.id.txtUpdateFirmwareVersion);
        updateButton.setOnClickListener(this);
        // getExtras() is used directly, so the launching intent must carry a bundle with "name"
        // and "address".
        deviceName = getIntent().getExtras().getString("name");
        deviceAddress = getIntent().getExtras().getString("address");
        // Created before connectDevice2, because that method sets its message and shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        connectDevice2(deviceName, deviceAddress);
        SdkSession.init(this);
        OkCallback oKRunnable=null;
        if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
            // A second callback, this one given the activity handler, replaces the one
            // connectDevice2 just installed on the same controller.
            PosDeviceListener watchCallback = new WatchCallback(AF60FirmwareUpdateActivity.this);
            watchCallback.setHandler(handler);
            if (SdkSession.getInstance().swipeController == null) {
                SdkSession.getInstance().swipeController = new SwipeController(getApplicationContext(), watchCallback);
            } else {
                SdkSession.getInstance().swipeController.listener=watchCallback;
            }
            // Right after the delayed connect is posted, the controller is usually not connected
            // yet. The method then stops here, and the version check happens later in
            // onReturnDeviceInfo.
            if (!SdkSession.getInstance().swipeController.connected) {
                return;
            }
            // When already connected, the device info stored by an earlier onReturnDeviceInfo is
            // shown at once.
            String currentVersion = new String(HexUtil.toBytes(SdkSession.getInstance().deviceInfo.get("FIRMWARE_VERSION")));
            String newVersion;
            if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
                newVersion = AppConstants.watchFirmwareVersion;
            } else {
                newVersion = AppConstants.pinpadFirmwareVersion;
            }
            currentVersionView.setText(currentVersion);
            updateVersionView.setText(newVersion);
            // Only matching versions fall through to the dialog; the comparison ignores case, so
            // "v1.2" equals "V1.2". With different versions the user stays on the screen to press
            // update.
            if (!currentVersion.equalsIgnoreCase(newVersion)) {
                return;
            }
            oKRunnable = new OkCallback() {
                @Override
                public void onOk(DialogInterface dialog) {
                    dialog.dismiss();
                    AF60FirmwareUpdateActivity.this.finish();
                }
            };
        } else {
            // Pinpad branch: the same replacement callback and version check on the
            // CafSwipeController.
            DeviceListener cafSwipeCallback = new PinpadCallback(AF60FirmwareUpdateActivity.this);
            cafSwipeCallback.setHandler(handler);
            if(SdkSession.getInstance().cafSwipeController==null){
                SdkSession.getInstance().cafSwipeController = new CafSwipeController(getApplicationContext(), cafSwipeCallback);
            }else{
                SdkSession.getInstance().cafSwipeController.callback=cafSwipeCallback;
            }
            // Not connected yet: stop here and leave the version check to onReturnDeviceInfo.
            if (!SdkSession.getInstance().cafSwipeController.connected) {
                return;
            }
            String currentVersion = new String(HexUtil.toBytes(SdkSession.getInstance().deviceInfo.get("FIRMWARE_VERSION")));
            String newVersion;
            if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
                newVersion = AppConstants.watchFirmwareVersion;
            } else {
                newVersion = AppConstants.pinpadFirmwareVersion;
            }
            currentVersionView.setText(currentVersion);
            updateVersionView.setText(newVersion);

            // Matching versions, ignoring case, fall through to the one-button dialog; otherwise
            // the method returns.
            if (!currentVersion.equalsIgnoreCase(newVersion)) {
                return;
            }
            oKRunnable = new OkCallback() {
                @Override
                public void onOk(DialogInterface dialog) {
                    dialog.dismiss();
                    AF60FirmwareUpdateActivity.this.finish();
                }
            };
        }
        // Reached only after a branch found matching versions and set oKRunnable; OK dismisses the
        // dialog and finishes the screen.
        Utils.DialogOneButton(AF60FirmwareUpdateActivity.this, oKRunnable, AF60FirmwareUpdateActivity.this.getString(R.string.dialog_information), getString(R.string.str_firmware_updated), getString(R.string.str_ok), false);


    }

    @Override
    public void onClick(View view) {
        // Only the update button registers this listener; a press starts updateFirmware2.
        if (view.getId() == R.id.btnUpdateFirmware) {
            updateFirmware2();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews looks up its views.
        setContentView(R.layout.activity_af60_firmware_update);
        setupViews();
    }

    /**
     * Adapter for CafSwipeController events. Each event becomes a message to the activity handler,
     * read fresh through getHandler, so the UI work runs on the main thread. The firmware events
     * call super first.
     */
    public class PinpadCallback extends DeviceListener {
        public PinpadCallback(Context context) {
            super(context);
        }

        @Override
        public void onUpdataFirmwareSuccess2() {
            super.onUpdataFirmwareSuccess2();
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this) != null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1070);
            }
        }

        @Override
        public void onUpdataFirmwareProcess2(float process) {
            super.onUpdataFirmwareProcess2(process);
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).obtainMessage(1071, process).sendToTarget();
            }
        }

        @Override
        public void logMessage(String log) {
            AppLogger.log("123 UILog  : " + log);
        }

        @Override
        public void onReturnDeviceInfo(Map<String, String> deviceInfos) {

            // The serial is saved before anything else, even when it is empty.
            SdkSession.getInstance().terminalSn = deviceInfos.get("TERMINALSN");

            // This raises bit 1, the bit that updateFirmware2 and the 1010 case wait on.
            SdkSession.getInstance().deviceController.setState(1);
            logMessage("deviceInfos:");
            logMessage("\tTERMINALSN: "
                    + deviceInfos.get("TERMINALSN"));
            logMessage("\tKSN: " + deviceInfos.get("KSN"));
            logMessage("\tINIT: " + deviceInfos.get("INIT"));
            logMessage("\tMPOS: " + deviceInfos.get("MPOS"));
            logMessage("\tFIRMWARE_VERSION: "
                    + deviceInfos.get("FIRMWARE_VERSION"));
            logMessage("\tRANDOM: " + deviceInfos.get("DEVRANDOM"));
            // The map is stored in SdkSession only when the handler is non-null. The version read
            // below comes from SdkSession, so it reflects this map only in that case.
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                SdkSession.getInstance().deviceInfo = deviceInfos;
                // A non-empty TERMINALSN sends 1064, which closes the connecting dialog.
                if (!TextUtils.isEmpty(deviceInfos.get("TERMINALSN"))) {
                    SdkSession.getInstance().terminalSn = deviceInfos.get("TERMINALSN");
                    AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1064);
                } else {
                    AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(-11121111);
                }

            }
            // Runs the same version comparison as setupViews, here on each device-info reply.
            String currentVersion = new String(HexUtil.toBytes(SdkSession.getInstance().deviceInfo.get("FIRMWARE_VERSION")));
            String newVersion;
            if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
                newVersion = AppConstants.watchFirmwareVersion;
            } else {
                newVersion = AppConstants.pinpadFirmwareVersion;
            }
            AF60FirmwareUpdateActivity.getCurrentVersionView(AF60FirmwareUpdateActivity.this).setText(currentVersion);
            AF60FirmwareUpdateActivity.getUpdateVersionView(AF60FirmwareUpdateActivity.this).setText(newVersion);
            // Matching versions, ignoring case, show the one-button dialog that closes the screen
            // on OK. This also fires when the reply to updateFirmware2's second getDeviceInfo
            // arrives.
            if (currentVersion.equalsIgnoreCase(newVersion)) {
                OkCallback cr = new OkCallback() {
                    @Override
                    public void onOk(DialogInterface dialog) {
                        dialog.dismiss();
                        AF60FirmwareUpdateActivity.this.finish();
                    }
                };
                Utils.DialogOneButton(AF60FirmwareUpdateActivity.this, cr, AF60FirmwareUpdateActivity.this.getString(R.string.dialog_information), AF60FirmwareUpdateActivity.this.getString(R.string.str_firmware_updated), AF60FirmwareUpdateActivity.this.getString(R.string.str_ok), false);

            }
        }

        @Override
        public void onDeviceConnected() {
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1010);
            }
        }

        @Override
        public void onDeviceConnectedFailed() {
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1012);
            }
        }

        @Override
        public void onDeviceDisconnected() {
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1011);
            }
        }
    }

    /**
     * Same event-to-message mapping for SwipeController events, using onUpdataFirmwareProcess and
     * onUpdataFirmwareSuccess in place of the methods ending in 2.
     */
    public class WatchCallback extends PosDeviceListener {

        public WatchCallback(Context context) {
            super(context);
        }

        @Override
        public void onUpdataFirmwareProcess(float current_progress) {
            super.onUpdataFirmwareProcess(current_progress);
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).obtainMessage(1071, current_progress).sendToTarget();
            }
        }

        @Override
        public void onReturnDeviceInfo(Map<String, String> deviceInfo) {
            SdkSession.getInstance().terminalSn = deviceInfo.get("TERMINALSN");

            // This raises bit 1, the bit that updateFirmware2 and the 1010 case wait on.
            SdkSession.getInstance().deviceController.setState(1);
            logMessage("deviceInfos:");
            logMessage("\tTERMINALSN: "
                    + deviceInfo.get("TERMINALSN"));
            logMessage("\tKSN: " + deviceInfo.get("KSN"));
            logMessage("\tINIT: " + deviceInfo.get("INIT"));
            logMessage("\tMPOS: " + deviceInfo.get("MPOS"));
            logMessage("\tFIRMWARE_VERSION: "
                    + deviceInfo.get("FIRMWARE_VERSION"));
            logMessage("\tRANDOM: " + deviceInfo.get("DEVRANDOM"));
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                SdkSession.getInstance().deviceInfo = deviceInfo;
                // A non-empty TERMINALSN sends 1064, which only closes the connecting dialog.
                if (!TextUtils.isEmpty(deviceInfo.get("TERMINALSN"))) {
                    SdkSession.getInstance().terminalSn = deviceInfo.get("TERMINALSN");
                    AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1064);
                } else {
                    AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(-11121111);
                }

            }
            // The version is read from SdkSession, so it reflects the map stored just above only
            // when the handler was non-null.
            String currentVersion = new String(HexUtil.toBytes(SdkSession.getInstance().deviceInfo.get("FIRMWARE_VERSION")));
            String newVersion;
            if (Utils.isAF60SWatchDataDeviceSelected(AF60FirmwareUpdateActivity.this)) {
                newVersion = AppConstants.watchFirmwareVersion;
            } else {
                newVersion = AppConstants.pinpadFirmwareVersion;
            }
            AF60FirmwareUpdateActivity.getCurrentVersionView(AF60FirmwareUpdateActivity.this).setText(currentVersion);
            AF60FirmwareUpdateActivity.getUpdateVersionView(AF60FirmwareUpdateActivity.this).setText(newVersion);
            // Matching versions show the dialog that finishes the screen on OK.
            if (currentVersion.equalsIgnoreCase(newVersion)) {
                OkCallback cr = new OkCallback() {
                    @Override
                    public void onOk(DialogInterface dialog) {
                        dialog.dismiss();
                        AF60FirmwareUpdateActivity.this.finish();
                    }
                };
                Utils.DialogOneButton(AF60FirmwareUpdateActivity.this, cr, AF60FirmwareUpdateActivity.this.getString(R.string.dialog_information), AF60FirmwareUpdateActivity.this.getString(R.string.str_firmware_updated), AF60FirmwareUpdateActivity.this.getString(R.string.str_ok), false);

            }
        }

        @Override
        public void onDeviceConnected() {
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1010);
            }
        }

        @Override
        public void onDeviceConnectedFailed() {
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1012);
            }
        }

        @Override
        public void onDeviceDisconnected() {
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1011);
            }
        }

        @Override
        public void logMessage(String log) {
            AppLogger.log("123 UILog  : " + log);
        }

        @Override
        public void onUpdataFirmwareSuccess() {
            super.onUpdataFirmwareSuccess();
            if (AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this)!= null) {
                AF60FirmwareUpdateActivity.getHandler(AF60FirmwareUpdateActivity.this).sendEmptyMessage(1070);
            }
        }
    }
}
