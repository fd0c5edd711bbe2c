/*
 * Runs one of several jobs chosen by taskType, with target and payload holding that job's inputs.
 * Type 0 upgrades firmware over Bluetooth: it reads a file past a fixed header, announces the
 * size, streams the data in 800-byte chunks and sends a SHA-256 digest. It reports each failure as
 * a handler message, or success by posting TransactionTask type 0. Type 2 filters a Bundle of
 * default event parameters, then stores and dispatches the result through the z4_2 owner's
 * service. Type 3 fills an AtomicReference under its lock and wakes a waiter, and any other type
 * refreshes a token for a named Firebase app.
 */
package app.swipe2;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.internal.b7_2;
import com.google.android.gms.measurement.internal.k3_2;
import com.google.android.gms.measurement.internal.r1_2;
import com.google.android.gms.measurement.internal.x5_2;
import com.google.android.gms.measurement.internal.z4_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import analytics.MeasurementTask;
import auth.TokenRefreshListener;
import bluetooth2.BlueManager;
import app.utils.FirebaseAppHolder;
import tasks.ResultTask;
import token.TokenRefresher;
import app.util.ByteUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * All three fields are final and set in a constructor, so a task's job and inputs are fixed at
 * creation; TransactionTask type 0 also reads target to reach the SwipeController.
 */
public final class FirmwareTask implements Runnable {
    /**
     * Selects the branch in run(): 0, 2 and 3 have their own cases, and every other value,
     * including the 4 set by the app-name constructor, falls to the token refresh.
     */
    public final int taskType;
    /**
     * Meaning depends on taskType: a SwipeController for 0, a Bundle (possibly null) for 2, a z4_2
     * for 3 and a TokenRefresher for 4.
     */
    public final Object target;
    /**
     * A file path String for 0, the z4_2 owner for 2, an AtomicReference for 3 and the app name
     * for 4; run() casts it unchecked, so a mismatched pair fails with ClassCastException.
     */
    public final Object payload;

    /**
     * General constructor for types 0 and 3, whose branches in run() expect a SwipeController with
     * a file path, or a z4_2 with an AtomicReference.
     */
    public FirmwareTask(int taskType, Object target, Serializable payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Type 2 stores its arguments crosswise: the owner goes into payload and the Bundle into
     * target, which is the layout case 2 of run() casts back.
     */
    public FirmwareTask(z4_2 owner, Bundle bundle) {
        taskType = 2;
        payload = owner;
        target = bundle;
    }

    /**
     * Type 4. The app name goes through Preconditions.checkNotEmpty before it is kept, and run() later looks the app up
     * by that name.
     */
    public FirmwareTask(TokenRefresher refresher, String appName) {
        taskType = 4;
        target = refresher;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appName);
        payload = appName;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                SwipeController swipeController;
                // Start time is kept so the whole upgrade's duration can be logged in seconds at
                // the end.
                long start_upgrade_time = System.currentTimeMillis();
                swipeController = ((SwipeController) target);
                // busy stays true for the whole upgrade; each handled exit below, failure or
                // success, sets it back to false.
                swipeController.busy = true;
                FileInputStream fis;
                try {
                    fis = new FileInputStream((String) payload);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Message 1070 reports a file that cannot be opened or read as expected; 1072
                    // and 1075 below report device replies with status 0001 and 0002.
                    swipeController.handler.sendEmptyMessage(1070);
                    swipeController.busy = false;
                    return;
                }
                try {
                    // Skip the first 45056 bytes of the file
                    int total = fis.available();
                    long skip = fis.skip(45056L);
                    if (skip != 45056L || total < 45056) {
                        fis.close();
                        ((SwipeController) target).handler.sendEmptyMessage(1070);
                        swipeController.busy = false;
                        return;
                    }
                    int fileSize = total - (int) skip;
                    byte[] fileData = new byte[fileSize];
                    // A single read() must fill the whole buffer; a partial read is treated as
                    // failure rather than retried.
                    int size = fis.read(fileData);
                    if (size != fileSize) {
                        fis.close();
                        ((SwipeController) target).handler.sendEmptyMessage(1070);
                        swipeController.busy = false;
                        return;
                    }
                    fis.close();

                    int block = 800;
                    // Example: fileSize 1700 gives cycle 2 and last 100, so full chunks start at
                    // offsets 0 and 800 and the remainder at 1600.
                    int cycle = fileSize / block;
                    int last = fileSize % block;

                    Log.d("CAFSwipeController", "updateFirmware block = " + block);
                    Log.d("CAFSwipeController", "updateFirmware fileSize = " + fileSize);
                    Log.d("CAFSwipeController", "updateFirmware cycle = " + cycle);
                    androidx.appcompat.widget.TextSteps.appendAndLog(new StringBuilder("updateFirmware last = "), last,
                            "CAFSwipeController");

                    BlueManager blueManager = swipeController.blueManager;
                    Log.d("BlueManager", "updateFirmwareStart...size = " + fileSize);
                    HashMap map = new HashMap<>();
                    // Start request: TLV 01 with value 00, followed by TLV 02 holding fileSize as
                    // eight lowercase hex digits, e.g. 1700 becomes 000006a4.
                    byte[] startPacket = ByteUtils.hexToBytes(BlueManager.buildTlv("01", "00")
                            + BlueManager.buildTlv("02", String.format("%08x", Integer.valueOf(fileSize))));
                    // nextSequence() runs before the frame is built, so the frame carries the
                    // sequence value left by that call; the frame is also kept in lastSent.
                    blueManager.nextSequence();
                    byte[] startResponse = blueManager.sendAndReceive(
                            blueManager.lastSent = protocol.DateUtils.buildFrame('\u00e1', '\u00eb', blueManager.sequence, startPacket), 0);
                    ByteUtils.logBytes(startResponse, ByteUtils.newBuilder("receiveRes::"), "BlueManager");
                    // The reply is reduced to a status under key 0000: the two-byte reply 48,55
                    // gives 0002, a reply longer than five bytes gives 0000 only when bytes 4 and
                    // 5 are both 48, and anything else, including null, gives 0001.
                    if (startResponse != null) {
                        if (startResponse.length == 2 && startResponse[0] == 48 && startResponse[1] == 55) {
                            map.put("0000", "0002");
                        } else if (startResponse.length > 5) {
                            byte statusHigh = startResponse[4];
                            byte statusLow = startResponse[5];
                            if (statusHigh == 48 && statusLow == 48) {
                                map.put("0000", "0000");
                            } else {
                                map.put("0000", "0001");
                            }
                        } else {
                            map.put("0000", "0001");
                        }
                    } else {
                        map.put("0000", "0001");
                    }
                    String status = (String) map.get("0000");
                    // 0001 ends the upgrade with message 1072 and 0002 with 1075; only 0000
                    // continues to the data transfer.
                    if ("0001".equals(status)) {
                        swipeController.handler.sendEmptyMessage(1072);
                        swipeController.busy = false;
                        return;
                    } else if ("0002".equals(status)) {
                        swipeController.handler.sendEmptyMessage(1075);
                        swipeController.busy = false;
                        return;
                    }

                    // One buffer is reused for every full chunk; each pass overwrites all 800
                    // bytes before sending, so nothing from the previous chunk remains.
                    byte[] cycle_block = new byte[block];

                    for (int i = 0; i < cycle; i++) {
                        Log.d("CAFSwipeController", "updateFirmware cycle_block i = " + i);
                        androidx.appcompat.widget.TextSteps.appendAndLog(new StringBuilder("updateFirmware cycle_block offset = "),
                                block * i, "CAFSwipeController");
                        for (int j = 0; j < block; j++) {
                            cycle_block[j] = fileData[block * i + j];
                        }

                        Log.d("CAFSwipeController", "updateFirmware needResponse = true");
                        long offsetBeforeSend = System.currentTimeMillis();

                        // sendFirmwareChunk gets the chunk's file offset, here 800*i, and returns
                        // a map whose 0000 status is checked the same way as the start reply.
                        HashMap map1 = swipeController.blueManager.sendFirmwareChunk(block * i, cycle_block);

                        long offset2 = System.currentTimeMillis() - offsetBeforeSend;
                        // The latest round-trip time in milliseconds goes into the static
                        // SwipeController.timestamp, which is shared by all controllers.
                        SwipeController.timestamp = offset2;

                        Log.d("CAFSwipeController", "updateFirmware (updatefirmware_response_time) = " + offset2);
                        String status1 = (String) map1.get("0000");
                        if ("0001".equals(status1)) {
                            swipeController.handler.sendEmptyMessage(1072);
                            swipeController.busy = false;
                            return;
                        } else if ("0002".equals(status1)) {
                            swipeController.handler.sendEmptyMessage(1075);
                            swipeController.busy = false;
                            return;
                        }
                        // Progress is the offset already sent divided by fileSize + 256, so with
                        // fileSize 1700 the passes report 0/1956 and 800/1956; the logged figure
                        // adds last to the offset instead.
                        double paddedSize = fileSize + 256;
                        Log.d("CAFSwipeController", ByteUtils.newBuilder("level version 2 :")
                                .append(ByteUtils.divide(block * i + last, paddedSize)).toString());
                        SwipeController.updateProgress(swipeController, ByteUtils.divide(block * i, paddedSize));
                    }

                    // The remainder goes from offset block*cycle, e.g. 100 bytes at 1600 for
                    // fileSize 1700; when fileSize is a multiple of 800 this step is skipped.
                    if (last > 0) {
                        byte[] last_block = new byte[last];

                        Log.d("CAFSwipeController", ByteUtils.newBuilder("updateFirmware last_block offset = ")
                                .append(block * cycle + last).toString());
                        for (int j = 0; j < last; j++) {
                            last_block[j] = fileData[block * cycle + j];
                        }
                        String status1 = (String) swipeController.blueManager.sendFirmwareChunk(block * cycle, last_block)
                                .get("0000");
                        if ("0001".equals(status1)) {
                            swipeController.handler.sendEmptyMessage(1072);
                            swipeController.busy = false;
                            return;
                        } else if ("0002".equals(status1)) {
                            swipeController.handler.sendEmptyMessage(1075);
                            swipeController.busy = false;
                            return;
                        }
                    }

                    StringBuilder builder = ByteUtils.newBuilder("level version 2 :");
                    // sentSize equals fileSize here, so the final ratio is fileSize/(fileSize +
                    // 256).
                    double sentSize = cycle * block + last;
                    double paddedSize = fileSize + 256;
                    Log.d("CAFSwipeController", builder.append(ByteUtils.divide(sentSize, paddedSize)).toString());

                    byte[] digestBytes = null;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        // The digest covers fileData only, that is the bytes after the skipped
                        // header, not the whole file.
                        digest.update(fileData);
                        digestBytes = digest.digest();
                    } catch (NoSuchAlgorithmException e) {
                        // SHA-256 is always available on Android
                    }

                    HashMap map2 = ByteUtils.logAndNewMap("BlueManager", "updateFirmwareHash...");
                    // The hash request mirrors the start request: TLV 01 with value 02, then TLV
                    // 02 holding the digest as converted by bytesToHex.
                    byte[] hashPacket = ByteUtils.hexToBytes(BlueManager.buildTlv("01", "02")
                            + BlueManager.buildTlv("02", ByteUtils.bytesToHex(digestBytes)));
                    blueManager.nextSequence();
                    byte[] hashResponse = blueManager.sendAndReceive(
                            blueManager.lastSent = protocol.DateUtils.buildFrame('\u00e1', '\u00eb', blueManager.sequence, hashPacket), 0);
                    if (hashResponse != null) {
                        // Same mapping as the start reply, except that the two-byte reply 48,64
                        // also yields 0002 here.
                        if (hashResponse.length == 2 && hashResponse[0] == 48 && hashResponse[1] == 55
                                || hashResponse.length == 2 && hashResponse[0] == 48 && hashResponse[1] == 64) {
                            map2.put("0000", "0002");
                        } else if (hashResponse.length > 5) {
                            byte statusHigh = hashResponse[4];
                            byte statusLow = hashResponse[5];
                            if (statusHigh == 48 && statusLow == 48) {
                                map2.put("0000", "0000");
                            } else {
                                map2.put("0000", "0001");
                            }
                        } else {
                            map2.put("0000", "0001");
                        }
                    } else {
                        map2.put("0000", "0001");
                    }
                    if ("0001".equals(map2.get("0000"))) {
                        swipeController.handler.sendEmptyMessage(1072);
                        swipeController.busy = false;
                        return;
                    } else if ("0002".equals(map2.get("0000"))) {
                        swipeController.handler.sendEmptyMessage(1075);
                        swipeController.busy = false;
                        return;
                    }
                    Log.d("CAFSwipeController", ByteUtils.newBuilder("level version 3 :")
                            .append(ByteUtils.divide(sentSize, paddedSize)).toString());
                    // Progress is reported once more, and only after the device accepts the hash.
                    SwipeController.updateProgress(swipeController, ByteUtils.divide(sentSize, paddedSize));
                    long end_upgrade_time = System.currentTimeMillis();

                    // Duration uses integer division, so 12345 ms is logged as 12 seconds.
                    Log.d("CAFSwipeController", "升级总时长为:" + (end_upgrade_time - start_upgrade_time) / 1000L + "S");
                    // Success is announced by posting TransactionTask type 0, which runs on the
                    // handler's thread and calls the listener's onUpdataFirmwareSuccess if one is
                    // set.
                    swipeController.handler.post(new TransactionTask(this, 0));

                    swipeController.busy = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                    swipeController.handler.sendEmptyMessage(1070);
                    swipeController.busy = false;
                }
                return;
            }

            case 2: {
                // Edits a Bundle obtained from service.h.w.a() according to the caller's Bundle,
                // then writes it back through service.h.w.b and hands it to a MeasurementTask.
                final z4_2 owner = (z4_2) payload;
                final Bundle defaultEventParamsBundle = (Bundle) target;
                final k3_2 service = owner.a_5;
                if (defaultEventParamsBundle != null) {
                    k3_2.i(service.h);
                    Bundle bundle = service.h.w.a();
                    Iterator<String> iterator = defaultEventParamsBundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        final String next = iterator.next();
                        final Object value = defaultEventParamsBundle.get(next);
                        // Only null, String, Long and Double values are accepted. For those, a
                        // name for which b7_2.R returns true is logged and skipped, null removes
                        // the key, and other values are copied in only when l.L, called with
                        // "param", the name, 100 and the value, returns true.
                        if (value == null || value instanceof String || value instanceof Long || value instanceof Double) {
                            if (b7_2.R(next)) {
                                k3_2.k(service.i);
                                service.i.k.b(next, "Invalid default event parameter name. Name");
                            }
                            else if (value == null) {
                                bundle.remove(next);
                            }
                            else {
                                k3_2.i(service.l);
                                if (service.l.L("param", next, 100, value)) {
                                    service.l.x(bundle, next, value);
                                }
                            }
                        }
                        else {
                            // Any other value type is logged with its name and value and left out;
                            // if b7_2.P returns true for it, b7_2.w is also called with code 27.
                            k3_2.i(service.l);
                            if (b7_2.P(value)) {
                                b7_2.w(owner.p, null, 27, null, null, 0);
                            }
                            k3_2.k(service.i);
                            service.i.k.c(next, "Invalid default event parameter type. Name, value", value);
                        }
                    }
                    k3_2.i(service.l);
                    final int max = service.g.i();
                    // Keys are trimmed in String natural order: the bundle keeps the first max
                    // names and drops the rest, e.g. max 2 with keys c, a, b keeps a and b.
                    // Iterating a TreeSet copy lets keys be removed from the bundle without
                    // disturbing the iteration.
                    if (bundle.size() > max) {
                        int n = 0;
                        final Iterator<String> iterator2 = new TreeSet<String>(bundle.keySet()).iterator();
                        while (iterator2.hasNext()) {
                            final String next2 = iterator2.next();
                            if (++n > max) {
                                bundle.remove(next2);
                            }
                        }
                        k3_2.i(service.l);
                        // Code 26 is passed to b7_2.w only when trimming happened.
                        b7_2.w(owner.p, null, 26, null, null, 0);
                        k3_2.k(service.i);
                        service.i.k.a("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    k3_2.i(service.h);
                    service.h.w.b(bundle);
                    final x5_2 t = service.t();
                    t.g();
                    t.h();
                    t.s(new MeasurementTask(t, t.p(false), bundle, 1));
                    return;
                }
                // A null input Bundle replaces the stored value with an empty Bundle and sends no
                // MeasurementTask.
                k3_2.i(service.h);
                service.h.w.b(new Bundle());
                return;
            }

            case 3:
                // The caller's AtomicReference is both the result slot and the monitor. run()
                // holds its lock while setting the value so that notify() is legal, and notify()
                // sits in finally so a thread waiting on the reference is woken even if computing
                // the value throws, in which case the reference keeps its old value.
                synchronized (((AtomicReference) payload)) {
                    try {
                        ((AtomicReference) payload).set(((z4_2) target).a_5.g.j(((z4_2) target).a_5.p().l(), r1_2.N));
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                    return;
                }

            default: {
                // Reached for type 4 and for any other unlisted type; payload must be the app
                // name, which the type-4 constructor has already checked is not empty.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseAppHolder.getApp((String) payload));
                FirebaseUser firebaseUser = firebaseAuth.f;
                // h is called with firebaseAuth.f and true only when that field is non-null; the
                // listener is built around this task.
                if (firebaseUser != null) {
                    ResultTask task = firebaseAuth.h(firebaseUser, true);
                    TokenRefresher.logger.e("Token refreshing started");
                    task.addListener(new TokenRefreshListener(this));
                }
                return;
            }
        }
    }
}
