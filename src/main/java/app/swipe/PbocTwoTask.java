package app.swipe;

import android.util.Log;


import java.util.ArrayList;
import java.util.HashMap;

import bluetooth3.BlueManager;
import bluetooth3.ConnectionInfo;
import app.util.ByteUtils;

public final class PbocTwoTask implements Runnable {

    public final CafSwipeController controller;
    public final int commandCode;
    public final String data;

    public PbocTwoTask(CafSwipeController controller, int cmdData, String data) {
        this.controller = controller;
        this.commandCode = cmdData;
        this.data = data;
    }

    @Override
    public final void run() {
        CafSwipeController parent = this.controller;
        BlueManager manager = parent.blueManager;
        Log.d("BlueManager", "dealPBOCStandTrans_Two...");
        HashMap resMap = new HashMap<>();
        String tlv = this.data;
        if (tlv == null || tlv.equals("")) {
            tlv = "";
        }
        int commandCode = this.commandCode;

        if (commandCode != 1 && tlv.compareTo("") != 0) {
            Log.d("BlueManager", "tlvStr::".concat(tlv));
            byte[] b2 = ByteUtils.hexToBytes(tlv);
            int commandLen = (40 - Integer.numberOfLeadingZeros(commandCode < 0 ? ~commandCode : commandCode)) / 8;
            byte[] b22 = new byte[4];
            for (int i = 0; i < commandLen; i++) {
                b22[3 - i] = (byte) (commandCode >>> (i << 3));
            }

            String str8A;
            String str89;
            String str71;
            String str72;
            String str91;

            if (b2 != null) {
                ArrayList<ConnectionInfo> tlputs = ByteUtils.parseAfCharList(b2);
                if (tlputs == null) {
                    resMap.put("0000", "0001");
                    parent.paramMap = resMap;
                    parent.handler.sendEmptyMessage(1028);
                    return;
                }
                HashMap innerMap = ByteUtils.buildTagMap(tlputs);
                String str = (String) innerMap.get("8A");
                str8A = (str == null || "".equals(str)) ? "" : str;
                String str2 = (String) innerMap.get("89");
                str89 = (str2 == null || "".equals(str2)) ? "" : str2;
                String str3 = (String) innerMap.get("71");
                str71 = (str3 == null || "".equals(str3)) ? "" : str3;
                String str4 = (String) innerMap.get("72");
                str72 = (str4 == null || "".equals(str4)) ? "" : str4;
                String str5 = (String) innerMap.get("91");
                str91 = (str5 == null || "".equals(str5)) ? "" : str5;
            } else {
                str89 = "";
                str8A = "";
                str71 = "";
                str72 = "";
                str91 = "";
            }

            if (!"".equals(str8A)) {
                BlueManager.buildLengthPrefixed("8A", str8A);
            }
            if (!"".equals(str89)) {
                BlueManager.buildLengthPrefixed("89", str89);
            }
            if (!"".equals(str71)) {
                BlueManager.buildLengthPrefixed("71", str71);
            }
            if (!"".equals(str72)) {
                BlueManager.buildLengthPrefixed("72", str72);
            }
            if (!"".equals(str91)) {
                BlueManager.buildLengthPrefixed("91", str91);
            }

            byte[] dataFrame = ByteUtils.hexToBytes(BlueManager.buildLengthPrefixed("01", tlv));
            manager.lastFrame = protocol.DateUtils.buildFrame('\u001c', '\u0006', manager.sequence, dataFrame);
        } else {
            manager.lastFrame = protocol.DateUtils.buildFrame('\u001c', '\u0006', manager.sequence, null);
        }

        byte[] respBytes = manager.sendAndReceive(manager.lastFrame, 0);
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(respBytes, new StringBuilder("receiveRes::"), "BlueManager");
        if (respBytes != null) {
            boolean isShortReply = respBytes.length == 2 && respBytes[0] == 48 && respBytes[1] == 55;
            boolean isError = false;
            if (!isShortReply && respBytes.length <= 5) {
                isError = true;
            }
            if (isError) {
                resMap.put("0000", "0001");
            } else if (isShortReply) {
                resMap.put("0000", "0002");
            } else {
                boolean isOk = false;
                if (respBytes[4] == 48 && respBytes[5] == 48) {
                    isOk = true;
                }
                if (isOk) {
                    resMap.put("0000", "0000");
                    byte[] b02 = new byte[respBytes.length - 6];
                    System.arraycopy(respBytes, 6, b02, 0, respBytes.length - 6);
                    ArrayList<ConnectionInfo> tlputs2 = ByteUtils.parseAfCharList(b02);
                    if (tlputs2 == null) {
                        resMap.put("0000", "0001");
                    } else {
                        ByteUtils.buildTagMap(tlputs2);
                        String label = tlputs2.get(0).label;
                        ArrayList<ConnectionInfo> dL;
                        if (label != null && !"".equals(label)
                                && (dL = ByteUtils.parseAfCharList(ByteUtils.hexToBytes(label))) != null) {
                            resMap.putAll(ByteUtils.buildTagMap(dL));
                        } else {
                            resMap.put("0000", "0001");
                        }
                    }
                } else {
                    String str6 = "0001";
                    if (respBytes[4] == 48 && respBytes[5] == 55) {
                        str6 = "0002";
                    }
                    resMap.put("0000", str6);
                }
            }
        } else {
            resMap.put("0000", "0001");
        }
        parent.paramMap = resMap;
        parent.handler.sendEmptyMessage(1028);
    }
}
