/*
 * Builds a PIN-entry request from the controller's key configuration, transaction type and amount
 * plus the caller's PIN data, and sends it as one frame through the controller's BlueManager. The
 * reply from sendAndReceive is reduced to a result code under key "0000" and merged with any
 * parsed tag values. The result is stored in the controller's paramMap and then announced by
 * posting message 1032 to its handler, so the handler should read paramMap only after that
 * message.
 */
package app.swipe;

import android.util.Log;


import java.util.ArrayList;
import java.util.HashMap;

import bluetooth3.BlueManager;
import app.util.ByteUtils;

public final class PinBlockTask implements Runnable {

    public final CafSwipeController controller;
    /**
     * Fixed at 30 by the constructor; sent under tag 01 as the single character with that code,
     * converted by stringToBytes and hex-encoded.
     */
    public final int entryMode;
    /**
     * Element 0 is a flag: nonzero sets tag 05 to 1. Elements from index 1 on become the hex
     * string of tag 06. The array must hold at least one element or run() fails on index 0.
     */
    public final int[] pinBlockData;
    public final boolean randomKeyUsed;
    /**
     * Fixed at 1 by the constructor; sent under tag 08 the same way as entryMode.
     */
    public final int keyIndex;

    public PinBlockTask(CafSwipeController controller, int[] pinBlockData, boolean randomKeyUsed) {
        this.controller = controller;
        this.entryMode = 30;
        this.pinBlockData = pinBlockData;
        this.randomKeyUsed = randomKeyUsed;
        this.keyIndex = 1;
    }

    @Override
    public final void run() {
        CafSwipeController parent = this.controller;
        BlueManager manager = parent.blueManager;
        // With no manager nothing is sent and no handler message is posted, so a caller waiting
        // for 1032 gets no result.
        if (manager != null) {
            int ordinal = parent.keyConfig.ordinal();
            int transType = parent.transType;
            String amount = parent.amount;
            Log.d("BlueManager", "getPinBlock...");
            StringBuffer sb = new StringBuffer();
            // Every entry after the first one becomes a two-digit hex value
            for (int i = 1; i < pinBlockData.length; i++) {
                String s = Integer.toHexString(pinBlockData[i]);
                int len = s.length();
                // Pads or truncates to exactly two hex digits: 5 gives "05", 300 ("12c") gives
                // "2c", and -1 ("ffffffff") gives "ff".
                if (len == 1) {
                    s = "0".concat(s);
                } else if (len > 2) {
                    s = s.substring(len - 2);
                }
                sb.append(s);
            }
            HashMap resMap = new HashMap<>();
            // Advances the sequence before the frame is built, so the frame below carries the new
            // value of manager.sequence.
            manager.nextSequence();
            boolean isKeyType2 = ordinal == 1;
            // Only transaction types 0, 1 and 2 carry the formatted amount. Other types send
            // twelve zeros and set tag 04 to 1 instead of 0.
            boolean hasAmount = transType == 2 || transType == 0 || transType == 1;
            String amtStr = hasAmount ? ByteUtils.formatAmount(amount) : "000000000000";
            boolean pinInputted = pinBlockData[0] != 0;
            String combined = BlueManager.buildLengthPrefixed("01",
                    ByteUtils.bytesToHex(ByteUtils.stringToBytes(String.valueOf((char) entryMode))))
                    + BlueManager.buildLengthPrefixed("02",
                    ByteUtils.bytesToHex(ByteUtils.stringToBytes(String.valueOf((char) (isKeyType2 ? 1 : 0)))))
                    + BlueManager.buildLengthPrefixed("03", amtStr)
                    + BlueManager.buildLengthPrefixed("04", ByteUtils.bytesToHex(ByteUtils.stringToBytes(String.valueOf((char) (hasAmount ? 0 : 1)))))
                    + BlueManager.buildLengthPrefixed("05", ByteUtils.bytesToHex(ByteUtils.stringToBytes(String.valueOf((char) (pinInputted ? 1 : 0)))))
                    + BlueManager.buildLengthPrefixed("06", sb.toString());

            sb.setLength(0);
            String combined2 = combined + BlueManager.buildLengthPrefixed("07", randomKeyUsed ? "01" : "00")
                    + BlueManager.buildLengthPrefixed("08", ByteUtils.bytesToHex(ByteUtils.stringToBytes(String.valueOf((char) keyIndex))));
            byte[] payload = ByteUtils.hexToBytes(combined2);
            byte[] frame = protocol.DateUtils.buildFrame('\u001e', '!', manager.sequence, payload);
            manager.lastFrame = frame;
            byte[] res = manager.sendAndReceive(frame, 0);
            androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(res, new StringBuilder("receiveRes::"), "BlueManager");
            if (res == null) {
                resMap.put("0000", "0001");
            } else {
                // A two-byte reply of 48, 55 maps to "0002". Every other reply goes through the
                // index checks below.
                boolean isOkResponse = res.length == 2 && res[0] == 48 && res[1] == 55;
                if (!isOkResponse) {
                    // Bytes 1, 2, 4 and 5 are read only when the reply is longer than five bytes.
                    // Shorter replies end up with "0001".
                    boolean hasExtended = res.length > 5;
                    if (hasExtended && res[1] == 29 && res[2] == 8) {
                        boolean specialOk = res[4] == 48 && res[5] == 48;
                        resMap.put("0000", specialOk ? "0007" : "0001");
                    } else {
                        boolean isOk2 = hasExtended && res[4] == 48 && res[5] == 48;
                        if (isOk2) {
                            // "0000" is written first and overwritten with "0001" if the bytes
                            // after the six-byte header do not parse as a tag list.
                            resMap.put("0000", "0000");
                            byte[] tlvPart = new byte[res.length - 6];
                            System.arraycopy(res, 6, tlvPart, 0, res.length - 6);
                            ArrayList tlvRes = ByteUtils.parseAfCharList(tlvPart);
                            if (tlvRes == null) {
                                resMap.put("0000", "0001");
                            } else {
                                HashMap map = ByteUtils.buildTagMap(tlvRes);
                                if (map == null) {
                                    resMap.put("0000", "0001");
                                } else {
                                    resMap.putAll(map);
                                }
                            }
                        } else {
                            boolean isFail = hasExtended && res[4] == 48 && res[5] == 55;
                            boolean isCode6 = hasExtended && res[4] == 48 && res[5] == 56;
                            // Status 48, 55 gives "0002", status 48, 56 gives "0006", and anything
                            // else gives "0001".
                            resMap.put("0000", isFail ? "0002" : isCode6 ? "0006" : "0001");
                        }
                    }
                } else {
                    resMap.put("0000", "0002");
                }
            }
            // paramMap is set before the message is posted so the handler sees this call's map.
            parent.paramMap = resMap;
            parent.handler.sendEmptyMessage(1032);
        } else {
            Log.e("CAFSwipeController", "startCSwiper... mBlueManager is null");
        }
    }
}
