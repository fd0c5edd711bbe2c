/*
 * Runs one of five unrelated jobs, chosen by the task type in a, on two untyped operands c and b
 * that each branch casts to the types it needs. A wrong operand for a type only fails, with
 * ClassCastException, when run executes. Type 0 folds a zzab device status into the v_2 loader
 * state and tells listener D what changed. Type 1 builds a conditional user property from a Bundle
 * and stores it. Types 2 and 3 call into the measurement service. Any other type uploads a
 * firmware file over BlueManager in 800-byte blocks, then sends its SHA-256 hash, and reports the
 * outcome as Handler messages.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import bluetooth3.BlueManager;
import castinternal.CastLogger;
import castinternal.CastUtils;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.b7_2;
import com.google.android.gms.measurement.internal.e2_2;
import com.google.android.gms.measurement.internal.f5_2;
import com.google.android.gms.measurement.internal.k3_2;
import com.google.android.gms.measurement.internal.u1;
import com.google.android.gms.measurement.internal.v3_2;
import com.google.android.gms.measurement.internal.x5_2;
import com.google.android.gms.measurement.internal.z4_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzkw;
import app.swipe.CafSwipeController;
import app.swipe2.PbocDealTask;
import app.util.ByteUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import com.google.android.gms.common.internal.Preconditions;

public final class p_2 implements Runnable {
    /**
     * Task type read by run. 0 to 3 pick fixed branches, and every other value falls to the
     * firmware upload.
     */
    public final int a;

    /**
     * First operand. It is a zzab in type 0, z4_2 in 1, AppMeasurementDynamiteService in 2, x5_2
     * in 3 and CafSwipeController in the upload branch.
     */
    public final Object c;

    /**
     * Second operand. It is a u_2 in type 0, Bundle in 1, x0_2 receiver in 2, a possibly null f5_2
     * in 3 and the firmware file path in the upload branch.
     */
    public final Object b;

    /**
     * The first object argument is stored in c and the second in b, so callers pass them in that
     * order.
     */
    public p_2(int taskType, Object first1, Object second1) {
        super();
        this.a = taskType;
        this.c = first1;
        this.b = second1;
    }

    /**
     * Same as the general constructor with type 0, status first and dialog second, so the dialog
     * lands in b as case 0 expects.
     */
    public p_2(u_2 loadingDialog, zzab deviceStatus) {
        this.a = 0;
        this.b = loadingDialog;
        this.c = deviceStatus;
    }

    @Override
    public final void run() {
        int taskType = this.a;
        Object obj = this.c;
        Object obj2 = this.b;
        switch (taskType) {
            case 0:
                u_2 loadingDialog = (u_2) obj2;
                zzab deviceStatus = (zzab) obj;
                v_2 loadTask = loadingDialog.a;
                ApplicationMetadata applicationMetadata = deviceStatus.zze();
                // Metadata is replaced and pushed to D.c only when it differs, so identical
                // repeated statuses cause no callback.
                if (!CastUtils.areEqual(applicationMetadata, loadTask.t)) {
                    loadTask.t = applicationMetadata;
                    loadingDialog.a.D.c(loadTask.t);
                }
                double applicationVolume = deviceStatus.zzb();
                boolean volumeChanged;
                // A NaN volume is ignored, and changes of 1e-7 or less count as unchanged. For
                // example, a stored 0.5 and a reported 0.50000005 leave v as it is.
                if (!Double.isNaN(applicationVolume) && Math.abs(applicationVolume - loadTask.v) > 1.0E-7d) {
                    loadTask.v = applicationVolume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muteState = deviceStatus.zzg();
                // A mute toggle alone also sets volumeChanged, so D.f fires for a change of volume
                // or of mute.
                if (muteState != loadTask.w) {
                    loadTask.w = muteState;
                    volumeChanged = true;
                }
                Object[] logArgs = {Boolean.valueOf(volumeChanged), Boolean.valueOf(loadingDialog.a.m)};
                CastLogger logger = v_2.G;
                logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", logArgs);
                // While m, the first-update flag, is true, each of the three callbacks fires even
                // when nothing changed.
                if (loadingDialog.a.D != null && (volumeChanged || loadingDialog.a.m)) {
                    a_2.c_2 listener = loadingDialog.a.D;
                    listener.f();
                }
                Double.isNaN(deviceStatus.zza());
                int activeInput = deviceStatus.zzc();
                boolean activeInputChanged = false;
                if (activeInput != loadTask.x) {
                    loadTask.x = activeInput;
                    activeInputChanged = true;
                }
                logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), Boolean.valueOf(loadingDialog.a.m));
                if (loadingDialog.a.D != null && (activeInputChanged || loadingDialog.a.m)) {
                    // loadingDialog.a is the same object as loadTask, so this passes the x just
                    // stored above.
                    loadingDialog.a.D.a(loadingDialog.a.x);
                }
                int standbyState = deviceStatus.zzd();
                boolean standbyStateChanged = false;
                if (standbyState != loadTask.y) {
                    loadTask.y = standbyState;
                    standbyStateChanged = true;
                }
                logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyStateChanged), Boolean.valueOf(loadingDialog.a.m));
                if (loadingDialog.a.D != null && (standbyStateChanged || loadingDialog.a.m)) {
                    loadingDialog.a.D.e(loadingDialog.a.y);
                }
                // z is updated without notifying any listener.
                if (!CastUtils.areEqual(loadTask.z, deviceStatus.zzf())) {
                    loadTask.z = deviceStatus.zzf();
                }
                // Cleared only after all three checks, so the forced first-update callbacks all
                // happen in this one run.
                loadingDialog.a.m = false;
                return;
            case 1:
                z4_2 frontend = (z4_2) obj;
                Bundle bundle = (Bundle) obj2;
                frontend.g();
                frontend.h();
                // Null bundle, empty name or origin, or missing value throw here, before anything
                // is stored.
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Preconditions.checkNotNull(bundle.get("value"));
                k3_2 measurement = frontend.a_5;
                // With measurement disabled, the property is only logged and never stored.
                if (!measurement.g()) {
                    e2_2 measurementLog = measurement.i;
                    k3_2.k(measurementLog);
                    measurementLog.n.a("Conditional property not set since app measurement is disabled");
                } else {
                    zzkw property = new zzkw(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                    zzaw triggeredEvent;
                    zzaw timedOutEvent;
                    zzaw expiredEvent;
                    // If any of the three events fails to build with IllegalArgumentException, the
                    // branch returns silently and stores nothing.
                    try {
                        b7_2 eventHelper = measurement.l;
                        k3_2.i(eventHelper);
                        bundle.getString("app_id");
                        triggeredEvent = eventHelper.n0(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0, true);
                        bundle.getString("app_id");
                        timedOutEvent = eventHelper.n0(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0, true);
                        bundle.getString("app_id");
                        expiredEvent = eventHelper.n0(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // Argument order matters: the timed-out event precedes trigger_timeout, the
                    // triggered event precedes time_to_live, and the expired event comes last.
                    zzac conditionalProperty = new zzac(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                    measurement.t().l(conditionalProperty);
                }
                return;
            case 2:
                // Gets the x5_2 from the service, calls its g and h, then queues a v3_2 that
                // carries p(false) and the receiver, with tag 1.
                x5_2 serviceClient = ((AppMeasurementDynamiteService) obj).a.t();
                com.google.android.gms.internal.measurement.x0_2 receiver = (com.google.android.gms.internal.measurement.x0_2) obj2;
                serviceClient.g();
                serviceClient.h();
                serviceClient.s(new v3_2(serviceClient, serviceClient.p(false), receiver, 1));
                return;
            case 3:
                x5_2 slabAdapter = (x5_2) obj;
                u1 service = slabAdapter.d;
                k3_2 measurementApp = slabAdapter.a_5;
                // With no bound u1 service, the screen is only logged as not sent.
                if (service == null) {
                    e2_2 screenLog = measurementApp.i;
                    k3_2.k(screenLog);
                    screenLog.f.a("Failed to send current screen to service");
                } else {
                    try {
                        f5_2 screen = (f5_2) obj2;
                        String screenName;
                        String screenClass;
                        long screenId;
                        String packageName;
                        // A null screen is sent as null name, null class and id 0.
                        if (screen == null) {
                            screenName = null;
                            screenClass = null;
                            screenId = 0;
                        } else {
                            screenId = screen.c;
                            screenName = screen.a;
                            screenClass = screen.b;
                        }
                        packageName = measurementApp.a.getPackageName();
                        // r runs only after i0 succeeds. A RemoteException logs and returns,
                        // skipping r.
                        service.i0(screenName, screenClass, screenId, packageName);
                        ((x5_2) obj).r();
                    } catch (RemoteException e3) {
                        e2_2 errorLog = measurementApp.i;
                        k3_2.k(errorLog);
                        errorLog.f.b(e3, "Failed to send current screen to the service");
                        return;
                    }
                }
                return;
            default:
                // Start time, used only for the total-duration log on success.
                long currentTimeMillis = System.currentTimeMillis();
                CafSwipeController controller = (CafSwipeController) obj;
                // busy stays true for the whole upload, and every return path below sets it back
                // to false.
                controller.busy = true;
                final Handler handler = controller.handler;
                FileInputStream fileInputStream;
                try {
                    // A missing file ends the upload with message 1070.
                    fileInputStream = new FileInputStream((String) obj2);
                } catch (FileNotFoundException e4) {
                    e4.printStackTrace();
                    handler.sendEmptyMessage(1070);
                    controller.busy = false;
                    return;
                }
                byte[] firmware;
                int read;
                try {
                    // available() is taken as the whole file size. The header must be skipped in
                    // full and the file must be at least that long, otherwise the upload ends with
                    // 1070.
                    int length = fileInputStream.available();
                    // the firmware data follows a 45056-byte header
                    long skip = fileInputStream.skip(45056);
                    if (skip != 45056 || length < 45056) {
                        fileInputStream.close();
                        ((CafSwipeController) obj).handler.sendEmptyMessage(1070);
                        ((CafSwipeController) obj).busy = false;
                        return;
                    }
                    // The payload is everything after the header, e.g. a 100000-byte file gives
                    // 54944 bytes. One read call must return all of it, or the upload ends with
                    // 1070.
                    firmware = new byte[length - 45056];
                    read = fileInputStream.read(firmware);
                    if (((long) read) != ((long) length) - skip) {
                        fileInputStream.close();
                        ((CafSwipeController) obj).handler.sendEmptyMessage(1070);
                        ((CafSwipeController) obj).busy = false;
                        return;
                    }
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                    handler.sendEmptyMessage(1070);
                    controller.busy = false;
                    return;
                }
                // With 54944 payload bytes this gives 68 full blocks (54400 bytes) and a 544-byte
                // tail.
                int cycles = read / 800;
                int lastSize = read % 800;
                Log.d("CAFSwipeController", "updateFirmware block = 800");
                Log.d("CAFSwipeController", "updateFirmware fileSize = " + read);
                Log.d("CAFSwipeController", "updateFirmware cycle = " + cycles);
                androidx.appcompat.widget.TextSteps.appendAndLog(new StringBuilder("updateFirmware last = "), lastSize, "CAFSwipeController");
                BlueManager blueManager = controller.blueManager;
                Log.d("BlueManager", "updateFirmwareStart...size = " + read);
                HashMap<String, String> receiveRes = new HashMap<>();
                // The start command holds TLV tag 01 with value 00 and tag 02 with the payload
                // size as 8 hex digits, e.g. 54944 becomes 0000d6a0.
                byte[] startCommand = ByteUtils.hexToBytes(BlueManager.buildTlv("01", "00")
                        + BlueManager.buildTlv("02", String.format("%08x", Integer.valueOf(read))));
                // The sequence advances before each frame is built, and the frame is kept in
                // lastFrame.
                blueManager.nextSequence();
                byte[] startReply = blueManager.sendAndReceive(blueManager.lastFrame = protocol.DateUtils.buildFrame('\u00e1', '\u00eb', blueManager.sequence, startCommand), 0);
                androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(startReply, new StringBuilder("receiveRes::"), "BlueManager");
                // status bytes are ASCII digits: "07" is mapped to "0002", "00" at index 4..5 to "0000"
                if (startReply != null) {
                    // Any other reply, including null or a 2-to-5-byte reply other than this pair,
                    // maps to 0001.
                    if (startReply.length == 2 && startReply[0] == 48 && startReply[1] == 55) {
                        receiveRes.put("0000", "0002");
                    } else if (startReply.length > 5) {
                        if (startReply[4] == 48 && startReply[5] == 48) {
                            receiveRes.put("0000", "0000");
                        } else {
                            receiveRes.put("0000", "0001");
                        }
                    } else {
                        receiveRes.put("0000", "0001");
                    }
                } else {
                    receiveRes.put("0000", "0001");
                }
                String startResult = receiveRes.get("0000");
                // 0001 ends with message 1072 and 0002 ends with 1075. Any other result starts the
                // block upload.
                if ("0001".equals(startResult)) {
                    handler.sendEmptyMessage(1072);
                } else if (!"0002".equals(startResult)) {
                    // One 800-byte buffer is refilled for each full block and sent with its
                    // payload offset.
                    byte[] block = new byte[800];
                    int blockIndex = 0;
                    int failureCode;
                    while (true) {
                        if (blockIndex < cycles) {
                            Log.d("CAFSwipeController", "updateFirmware cycle_block i = " + blockIndex);
                            StringBuilder builder = new StringBuilder("updateFirmware cycle_block offset = ");
                            int offset = blockIndex * 800;
                            androidx.appcompat.widget.TextSteps.appendAndLog(builder, offset, "CAFSwipeController");
                            System.arraycopy(firmware, offset, block, 0, 800);
                            Log.d("CAFSwipeController", "updateFirmware needResponse = true");
                            long sendTime = System.currentTimeMillis();
                            HashMap blockResponse = blueManager.updateFirmware(offset, block);
                            // The static count keeps the response time of the latest block.
                            CafSwipeController.count = System.currentTimeMillis() - sendTime;
                            Log.d("CAFSwipeController", "updateFirmware (updatefirmware_response_time) = " + CafSwipeController.count);
                            String blockResult = (String) blockResponse.get("0000");
                            // A block result of 0001 fails with 1072. A result of 0002 skips the
                            // next branch and reaches the 1075 failure after the if/else.
                            if ("0001".equals(blockResult)) {
                                failureCode = 1072;
                                break;
                            }
                            if (!"0002".equals(blockResult)) {
                                // Progress is the ratio of the block's start offset to read + 256,
                                // e.g. block 10 of 54944 bytes gives 8000 over 55200.
                                double total = read + 256;
                                Log.d("CAFSwipeController", "level version 2 :" + ByteUtils.divideToFloat(offset + lastSize, total));
                                CafSwipeController.setFirmwareProgress(controller, ByteUtils.divideToFloat(offset, total));
                                blockIndex++;
                                continue;
                            }
                        } else {
                            // The tail is sent only when lastSize is positive. Its 0001 and 0002
                            // results return at once with 1072 and 1075.
                            if (lastSize > 0) {
                                int offset = blockIndex * 800;
                                Log.d("CAFSwipeController", "updateFirmware last_block offset = " + (offset + lastSize));
                                byte[] lastBlock = new byte[lastSize];
                                System.arraycopy(firmware, offset, lastBlock, 0, lastSize);
                                String lastResult = (String) blueManager.updateFirmware(offset, lastBlock).get("0000");
                                if ("0001".equals(lastResult)) {
                                    handler.sendEmptyMessage(1072);
                                    controller.busy = false;
                                    return;
                                }
                                if ("0002".equals(lastResult)) {
                                    handler.sendEmptyMessage(1075);
                                    controller.busy = false;
                                    return;
                                }
                            }
                            // Here blockIndex equals cycles, so progressOffset equals read, the
                            // full payload size.
                            double progressOffset = blockIndex * 800 + lastSize;
                            double progressTotal = read + 256;
                            Log.d("CAFSwipeController", "level version 2 :" + ByteUtils.divideToFloat(progressOffset, progressTotal));
                            byte[] hash;
                            try {
                                // The hash covers the payload only, not the skipped header.
                                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                                instance.update(firmware);
                                hash = instance.digest();
                            } catch (NoSuchAlgorithmException e2) {
                                hash = null;
                            }
                            Log.d("BlueManager", "updateFirmwareHash...");
                            HashMap<String, String> hashResponse = new HashMap<>();
                            byte[] hashCommand = ByteUtils.hexToBytes(BlueManager.buildTlv("01", "02") + BlueManager.buildTlv("02", ByteUtils.bytesToHex(hash)));
                            blueManager.nextSequence();
                            byte[] hashReply = blueManager.sendAndReceive(blueManager.lastFrame = protocol.DateUtils.buildFrame('\u00e1', '\u00eb', blueManager.sequence, hashCommand), 0);
                            if (hashReply != null) {
                                // The hash reply also maps to 0002 when its second byte is 64,
                                // besides 55.
                                if (hashReply.length == 2 && hashReply[0] == 48 && hashReply[1] == 55
                                        || hashReply.length == 2 && hashReply[0] == 48 && hashReply[1] == 64) {
                                    hashResponse.put("0000", "0002");
                                } else if (hashReply.length > 5) {
                                    if (hashReply[4] == 48 && hashReply[5] == 48) {
                                        hashResponse.put("0000", "0000");
                                    } else {
                                        hashResponse.put("0000", "0001");
                                    }
                                } else {
                                    hashResponse.put("0000", "0001");
                                }
                            } else {
                                hashResponse.put("0000", "0001");
                            }
                            String hashResult = hashResponse.get("0000");
                            // A hash result of 0001 fails with 1072, and 0002 falls to the 1075
                            // failure below.
                            if ("0001".equals(hashResult)) {
                                failureCode = 1072;
                                break;
                            }
                            // On success this reports final progress, logs the elapsed seconds,
                            // posts PbocDealTask with this runnable and 2, clears busy and
                            // returns.
                            if (!"0002".equals(hashResult)) {
                                Log.d("CAFSwipeController", "level version 3 :" + ByteUtils.divideToFloat(progressOffset, progressTotal));
                                CafSwipeController.setFirmwareProgress(controller, ByteUtils.divideToFloat(progressOffset, progressTotal));
                                Log.d("CAFSwipeController", "升级总时长为:" + (System.currentTimeMillis() - currentTimeMillis) / 1000L + "S");
                                handler.post(new PbocDealTask(this, 2));
                                controller.busy = false;
                                return;
                            }
                        }
                        // Reached when a block or hash result is 0002.
                        failureCode = 1075;
                        break;
                    }
                    // Sent once, with the code chosen before the loop broke.
                    handler.sendEmptyMessage(failureCode);
                } else {
                    handler.sendEmptyMessage(1075);
                }
                controller.busy = false;
                return;
        }
    }
}
