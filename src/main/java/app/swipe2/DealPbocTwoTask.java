package app.swipe2;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.ByteUtils;
import bluetooth2.BlueManager;
import bluetooth2.FrameInfo;

public final class DealPbocTwoTask implements Runnable {
    public final SwipeController controller;
    public final int mode;
    public final String tlvData;

    @Override
    public final void run() {
        SwipeController controller = this.controller;
        BlueManager bm = controller.blueManager;
        HashMap result = ByteUtils.logAndNewMap("BlueManager", "dealPBOCStandTrans_Two...");
        String ff = this.tlvData;
        if (ff == null || ff.equals("")) {
            ff = "";
        }
        if (this.mode != 1 && ff.compareTo("") != 0) {
            Log.d("BlueManager", "tlvStr::".concat(ff));
            byte[] hex = ByteUtils.hexToBytes(ff);
            String rspCode;
            String iad71;
            String iad72;
            String arpc;
            String iad91;
            if (hex != null) {
                ArrayList rspTlv = ByteUtils.parseTagList(hex);
                if (rspTlv == null) {
                    result.put("0000", "0001");
                    controller.sessionKeys = result;
                    controller.handler.sendEmptyMessage(1028);
                    return;
                }
                HashMap tlvMap = ByteUtils.toTagMap(rspTlv);
                String tmpStr = (String) tlvMap.get("8A");
                rspCode = tmpStr == null || "".equals(tmpStr) ? "" : tmpStr;
                tmpStr = (String) tlvMap.get("89");
                arpc = tmpStr == null || "".equals(tmpStr) ? "" : tmpStr;
                tmpStr = (String) tlvMap.get("71");
                iad71 = tmpStr == null || "".equals(tmpStr) ? "" : tmpStr;
                tmpStr = (String) tlvMap.get("72");
                iad72 = tmpStr == null || "".equals(tmpStr) ? "" : tmpStr;
                tmpStr = (String) tlvMap.get("91");
                iad91 = tmpStr == null || "".equals(tmpStr) ? "" : tmpStr;
            } else {
                arpc = "";
                rspCode = "";
                iad71 = "";
                iad72 = "";
                iad91 = "";
            }
            if (!"".equals(rspCode)) {
                BlueManager.buildTlv("8A", rspCode);
            }
            if (!"".equals(arpc)) {
                BlueManager.buildTlv("89", arpc);
            }
            if (!"".equals(iad71)) {
                BlueManager.buildTlv("71", iad71);
            }
            if (!"".equals(iad72)) {
                BlueManager.buildTlv("72", iad72);
            }
            if (!"".equals(iad91)) {
                BlueManager.buildTlv("91", iad91);
            }
            byte[] request = ByteUtils.hexToBytes(BlueManager.buildTlv("01", ff));
            bm.lastSent = protocol.DateUtils.buildFrame('\u001c', '\u0006', bm.sequence, request);
        } else {
            bm.lastSent = protocol.DateUtils.buildFrame('\u001c', '\u0006', bm.sequence, null);
        }
        byte[] rspData = bm.sendAndReceive(bm.lastSent, 0);
        ByteUtils.appendHexAndLog(rspData, ByteUtils.newStringBuilder("receiveRes::"), "BlueManager");
        if (rspData == null) {
            result.put("0000", "0001");
        } else if (rspData.length == 2 && rspData[0] == 48 && rspData[1] == 55) {
            result.put("0000", "0002");
        } else if (rspData.length <= 5) {
            result.put("0000", "0001");
        } else if (rspData[4] == 48 && rspData[5] == 48) {
            result.put("0000", "0000");
            byte[] frameBytes = new byte[rspData.length - 6];
            System.arraycopy(rspData, 6, frameBytes, 0, frameBytes.length);
            ArrayList frameTlv = ByteUtils.parseTagList(frameBytes);
            if (frameTlv == null) {
                result.put("0000", "0001");
            } else {
                ByteUtils.toTagMap(frameTlv);
                // the first item carries the nested TLV data
                String payload = ((FrameInfo) frameTlv.get(0)).payload;
                ArrayList innerTlv;
                if (payload != null && !"".equals(payload)
                        && (innerTlv = ByteUtils.parseTagList(ByteUtils.hexToBytes(payload))) != null) {
                    result.putAll(ByteUtils.toTagMap(innerTlv));
                } else {
                    result.put("0000", "0001");
                }
            }
        } else if (rspData[4] == 48 && rspData[5] == 55) {
            result.put("0000", "0002");
        } else {
            result.put("0000", "0001");
        }

        controller.sessionKeys = result;
        controller.handler.sendEmptyMessage(1028);
    }

    public DealPbocTwoTask(SwipeController controller, int mode, String tlvData) {
        this.controller = controller;
        this.mode = mode;
        this.tlvData = tlvData;
    }
}
