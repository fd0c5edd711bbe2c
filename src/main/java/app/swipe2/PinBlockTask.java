/*
 * Builds a PIN-block request from the controller's device, transaction type and amount plus the
 * digits given to the constructor, sends it as one framed TLV payload through the controller's
 * BlueManager, and turns the reply into a result map. The map holds a status code under key "0000"
 * and, on success, the reply's tag-value pairs; it is stored in controller.sessionKeys before
 * message 1032 is posted to controller.handler.
 */
package app.swipe2;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.ByteUtils;
import bluetooth2.BlueManager;

public final class PinBlockTask implements Runnable {
    public final SwipeController controller;
    public final int keyId;
    /**
     * Element 0 is only tested for zero to set tag 05, and every later element becomes two hex
     * digits of tag 06, so the array needs at least one element or run() throws.
     */
    public final int[] pinDigits;
    public final boolean enabled;
    public final int keyIndex;

    @Override
    public final void run() {
        SwipeController controller = this.controller;
        BlueManager bm = controller.blueManager;
        if (bm != null) {
            int iDeviceType = controller.connectedDevice.ordinal();
            int iTransType = controller.transType;
            String transAmount = controller.amount;

            Log.d("BlueManager", "getPinBlock...");
            StringBuffer panbuf = new StringBuffer();

            // Each value keeps only its low byte in hex: 5 becomes "05", 427 ("1ab") becomes "ab",
            // and -1 ("ffffffff") becomes "ff".
            for (int index = 1; index < this.pinDigits.length; ++index) {
                String byteStr = Integer.toHexString(this.pinDigits[index]);
                int length = byteStr.length();
                if (length == 1) {
                    byteStr = ByteUtils.concatStrings("0", byteStr);
                } else if (length > 2) {
                    byteStr = byteStr.substring(length - 2);
                }

                panbuf.append(byteStr);
            }

            HashMap result1 = new HashMap();
            // Advances the sequence before the frame below reads bm.sequence.
            bm.nextSequence();

            int deviceFlag = iDeviceType == 1 ? 1 : 0;
            int noAmount;
            // Only transaction types 0, 1 and 2 send the controller's amount; any other type sets
            // tag 03 to 1 and sends twelve zeros in tag 04.
            if (iTransType != 2 && iTransType != 0 && iTransType != 1) {
                noAmount = 1;
            } else {
                noAmount = 0;
            }
            String tlvTransAmount = noAmount == 1 ? "000000000000" : ByteUtils.formatAmount(transAmount);
            int pinFlag = this.pinDigits[0] == 0 ? 0 : 1;
            // Tags 01, 02, 03, 05 and 08 each wrap one value turned into a one-character string
            // before hex conversion.
            String tlvKeyIndex = BlueManager.buildTlv("01", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newStringBuilder("").append((char) this.keyIndex).toString())));
            String tlvDeviceType = BlueManager.buildTlv("02", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newStringBuilder("").append((char) deviceFlag).toString())));
            String tlvNoAmount = BlueManager.buildTlv("03", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newStringBuilder("").append((char) noAmount).toString())));
            String tlvAmount = BlueManager.buildTlv("04", tlvTransAmount);
            String tlvPinFlag = BlueManager.buildTlv("05", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newStringBuilder("").append((char) pinFlag).toString())));
            String tlvPAN = BlueManager.buildTlv("06", panbuf.toString());
            panbuf.setLength(0);
            byte[] payload = ByteUtils.hexToBytes(tlvKeyIndex + tlvDeviceType + tlvNoAmount + tlvAmount + tlvPinFlag + tlvPAN
                    + BlueManager.buildTlv("07", !this.enabled ? "00" : "01")
                    + BlueManager.buildTlv("08", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newStringBuilder("").append((char) this.keyId).toString()))));
            byte[] rspData = bm.sendAndReceive(bm.lastSent = protocol.DateUtils.buildFrame('\u001e', '!', bm.sequence, payload), 0);

            ByteUtils.appendHexAndLog(rspData, ByteUtils.newStringBuilder("receiveRes::"), "BlueManager");
            // No reply gives 0001, a two-byte '0','7' reply gives 0002, and five bytes or fewer
            // give 0001, which also makes sure bytes 4 and 5 exist below.
            if (rspData == null) {
                result1.put("0000", "0001");
            } else if (rspData.length == 2 && rspData[0] == 48 && rspData[1] == 55) {
                result1.put("0000", "0002");
            } else if (rspData.length <= 5) {
                result1.put("0000", "0001");
            } else if (rspData[1] == 29 && rspData[2] == 8) {
                if (rspData[4] == 48 && rspData[5] == 48) {
                    result1.put("0000", "0007");
                } else {
                    result1.put("0000", "0001");
                }
            } else if (rspData[4] == 48 && rspData[5] == 48) {
                result1.put("0000", "0000");
                byte[] dataBytes = new byte[rspData.length - 6];
                System.arraycopy(rspData, 6, dataBytes, 0, dataBytes.length);
                ArrayList rawTlv = ByteUtils.parseTagList(dataBytes);
                if (rawTlv != null) {
                    HashMap dataMap = ByteUtils.toTagMap(rawTlv);
                    if (dataMap != null) {
                        result1.putAll(dataMap);
                    } else {
                        result1.put("0000", "0001");
                    }
                } else {
                    result1.put("0000", "0001");
                }
            } else if (rspData[4] == 48 && rspData[5] == 55) {
                result1.put("0000", "0002");
            } else if (rspData[4] == 48 && rspData[5] == 56) {
                result1.put("0000", "0006");
            } else {
                result1.put("0000", "0001");
            }

            controller.sessionKeys = result1;
            controller.handler.sendEmptyMessage(1032);
            return;
        }
        // With no BlueManager nothing is sent and no message is posted.
        Log.e("CAFSwipeController", "startCSwiper... mBlueManager is null");
    }

    public PinBlockTask(SwipeController controller, int[] pinDigits, boolean enabled) {
        this.controller = controller;
        this.keyIndex = 30;
        this.pinDigits = pinDigits;
        this.enabled = enabled;
        this.keyId = 1;
    }
}
