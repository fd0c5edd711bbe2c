package app.animation;

import android.util.Log;

import java.util.HashMap;

import app.swipe.CafSwipeController;
import app.swipe.SwipeHandler;
import app.util.ByteUtils;
import bluetooth3.BlueManager;

/**
 * Runnable under its R8 name, of which the app starts only kind 2 (app.swipe's swipe handler,
 * message 1021): reads a swiped card's track data from the controller's bluetooth3 manager, as
 * app.swipe2.TaskRunnable does over bluetooth2, and posts 1022 with the reply in paramMap.
 */
public final class CollapseAnimation implements Runnable {
    private final Object target;
    private final int kind;

    public CollapseAnimation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        CafSwipeController controller = ((SwipeHandler) target).controller;
        BlueManager blueManager = controller.blueManager;
        Log.d("BlueManager", "getCardNumber...");
        HashMap tMap = new HashMap();
        byte[] request = ByteUtils.hexToBytes(BlueManager.buildTlv("01", "06")
                + BlueManager.buildTlv("02", "00000000ffffff000000")
                + BlueManager.buildTlv("03", "00"));
        byte[] response = blueManager.sendAndReceive(blueManager.lastFrame = protocol.DateUtils.buildFrame('\u00d1', '"', blueManager.sequence, request), 0);
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(response, new StringBuilder("receiveRes::"), "BlueManager");
        if (response == null || response.length <= 5) {
            tMap.put("0000", response != null && response.length == 2 && response[0] == '0' && response[1] == '7' ? "0002" : "0001");
        } else {
            // two ASCII status digits at offset 4, TLV data from offset 6
            byte status1 = response[4];
            byte status2 = response[5];
            if (status1 == '0' && status2 == '0') {
                tMap.put("0000", "0000");
                byte[] tlvData = new byte[response.length - 6];
                System.arraycopy(response, 6, tlvData, 0, tlvData.length);
                HashMap tagMap = ByteUtils.parseTlv(ByteUtils.bytesToHex(tlvData));
                if (tagMap == null) {
                    tMap.put("0000", "0001");
                } else {
                    tMap.putAll(tagMap);
                }
            } else if (status1 == '0' && status2 == '7') {
                tMap.put("0000", "0002");
            } else if (status1 == '0' && status2 == '6') {
                tMap.put("0000", "0003");
            } else if (status1 == '0' && status2 == '9') {
                tMap.put("0000", "0005");
            } else {
                tMap.put("0000", "0001");
            }
        }
        controller.paramMap = tMap;
        controller.handler.sendEmptyMessage(1022);
    }
}
