/*
 * Runs one of three jobs chosen by taskType on the object passed in as owner. Type 0 follows a
 * successful firmware upgrade started by FirmwareTask and notifies the SwipeController's listener.
 * Type 1 sets a field of an l5_2 owner to null. Any other type runs a transaction request for a
 * SwipeHandler's CafSwipeController: it encodes date, time, amounts, transaction type and fixed
 * tags as a length-prefixed request and sends it through the controller's BlueManager. It turns
 * the reply into a map with a 0000 status, the returned tags and a composed 55 entry, stores it in
 * paramMap and sends message 1026.
 */
package app.swipe2;

import android.util.Log;

import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RequestSteps;

import com.google.android.gms.measurement.internal.l5_2;

import java.util.ArrayList;
import java.util.HashMap;

import bluetooth3.BlueManager;
import bluetooth3.ConnectionInfo;
import app.swipe.CafSwipeController;
import app.swipe.SwipeHandler;
import debug.DebugLog;
import app.util.ByteUtils;

/**
 * owner's type depends on taskType: a FirmwareTask for 0, an l5_2 for 1, and a SwipeHandler for
 * any other value; run() casts it unchecked.
 */
public final class TransactionTask implements Runnable {
    public final int taskType;
    public final Object owner;

    public TransactionTask(Object owner, int i) {
        taskType = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = taskType;

        Object owner = this.owner;

        switch (i) {
            case 0: {
                // The FirmwareTask's target is its SwipeController; with no listener attached, the
                // success is dropped without notice.
                PosCallback caller = ((SwipeController) ((FirmwareTask) owner).target).listener;
                if (caller != null) {
                    caller.onUpdataFirmwareSuccess();
                }
                return;
            }

            case 1:
                ((l5_2) owner).j = null;
                return;

            default: {
                SwipeHandler handler = (SwipeHandler) owner;
                Log.d("CAFSwipeController", "dealPBOCStandTrans before..." + String.valueOf(handler.controller.transType));

                CafSwipeController swipeController = handler.controller;
                BlueManager blueManager = swipeController.blueManager;
                // transType, the amounts and state are read once here, so changes made on the
                // controller during the exchange do not affect this request.
                int transType = swipeController.transType;
                String money = swipeController.amount;
                String JJmoney = swipeController.otherAmount;
                int TransTypeCase = swipeController.state;

                Log.d("BlueManager", "dealPBOCStandTrans_RFCard...tradeType::" + transType + "::money::" + money + "\tTransTypeCase:" + TransTypeCase);

                HashMap map = new HashMap<>();

                String dateStr = DebugLog.formatNow(BlueManager.dateFormat);
                String timeStr = DebugLog.formatNow(BlueManager.timeFormat);
                // 9F02 starts as twelve zeros and keeps them when state 1 has transType 4, or when
                // state is not 1 and transType is 30.
                String _9F02 = "000000000000";
                String _9C;
                String _9F03;
                String _9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09;

                // State 1 accepts only transType 2, 3 and 4, mapped to 9C values 01, 20 and 31;
                // any other transType leaves 9C, 9F02 and the DF35 list empty, so those tags are
                // omitted below, while 9F03 is twelve zeros.
                if (TransTypeCase == 1) {
                    switch (transType) {
                        case 2:
                            _9F02 = ByteUtils.formatVersionCode(money);
                            _9F03 = ByteUtils.formatVersionCode(JJmoney);
                            androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("dealPBOCStandTrans...v2::", _9F02, "BlueManager");
                            _9C = "01";
                            _9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                            break;

                        case 3:
                            _9F02 = ByteUtils.formatVersionCode(money);
                            _9F03 = ByteUtils.formatVersionCode(JJmoney);
                            _9C = "20";
                            _9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                            break;

                        case 4:
                            // No amount is formatted here: 9F02 keeps its initial zeros and 9F03
                            // is zeros too.
                            _9C = "31";
                            _9F03 = "000000000000";
                            _9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                            break;

                        default:
                            _9F03 = "000000000000";
                            _9C = "";
                            _9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09 = "";
                            _9F02 = "";
                            break;
                    }
                } else {
                    // Outside state 1, 9C is transType as two decimal digits, e.g. 9 becomes 09
                    // and 20 stays 20; types 0, 1, 9 and 20 carry both amounts, 30 keeps 9F02 at
                    // zeros, and other types drop 9F02.
                    _9C = String.format("%02d", Integer.valueOf(transType));
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("transType 02 TAG 9C:", _9C, "BlueManager");

                    if (transType == 0 || transType == 1 || transType == 9 || transType == 20) {
                        _9F02 = ByteUtils.formatVersionCode(money);
                        _9F03 = ByteUtils.formatVersionCode(JJmoney);
                    } else if (transType != 30) {
                        _9F03 = "000000000000";
                        _9F02 = "";
                    } else {
                        _9F03 = "000000000000";
                    }

                    // The DF35 tag list is sent for every transType outside state 1.
                    _9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09 = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                }

                // Each optional tag is added only when its value is non-null and non-empty, so an
                // empty string removes the whole tag from the request.
                String _9A = dateStr != null && !"".equals(dateStr) ? BlueManager.buildLengthPrefixed("9A", dateStr) : "";
                String _9F21 = timeStr != null && !"".equals(timeStr) ? BlueManager.buildLengthPrefixed("9F21", timeStr) : "";
                String _9F02Field = _9F02 != null && !"".equals(_9F02) ? BlueManager.buildLengthPrefixed("9F02", _9F02) : "";
                String _9F03Field = _9F03 != null && !"".equals(_9F03) ? BlueManager.buildLengthPrefixed("9F03", _9F03) : "";
                String _9CField = _9C != null && !"".equals(_9C) ? BlueManager.buildLengthPrefixed("9C", _9C) : "";
                // DF7C and DF70 to DF73 carry fixed values on every request.
                String _DF7C = "01";
                String tagDf7c = BlueManager.buildLengthPrefixed("DF7C", _DF7C);
                String tagDf70 = BlueManager.buildLengthPrefixed("DF70", "00");
                String tagDf71 = BlueManager.buildLengthPrefixed("DF71", "06");
                String tagDf72 = BlueManager.buildLengthPrefixed("DF72", "01");
                String tagDf73 = BlueManager.buildLengthPrefixed("DF73", "00");

                String tagDf35 = "".equals(_9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09)
                        ? ""
                        : BlueManager.buildLengthPrefixed("DF35", _9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09);

                StringBuilder builder = new StringBuilder();
                builder.append(_9A);
                builder.append(_9F21);
                builder.append(_9F02Field);
                builder.append(_9F03Field);
                builder.append(_9CField);
                RequestSteps.appendAll(builder, tagDf7c, tagDf70, tagDf71, tagDf72);
                // tlvStr is the result of passing the fixed tags and DF35 through
                // RequestSteps.appendAll and ScreenSteps.appendThree; it is then wrapped once more
                // as tag 01 to form the payload.
                String tlvStr = ScreenSteps.appendThree(builder, tagDf73, "", tagDf35);
                Log.d("BlueManager", "tlvStr::" + tlvStr);
                String finalTlvStr = BlueManager.buildLengthPrefixed("01", tlvStr);

                byte[] byTradPack = ByteUtils.hexToBytes(finalTlvStr);

                byte[] receiveRes = blueManager.sendAndReceive(
                        blueManager.lastFrame = protocol.DateUtils.buildFrame('\u001c', '\b', blueManager.sequence, byTradPack), 0);

                Log.d("BlueManager", "receiveRes length::" + (receiveRes == null ? "null" : String.valueOf(receiveRes.length)));

                // failState begins as 0001 and changes only for a reply whose bytes 4 and 5 are
                // not both 48.
                String failState = "0001";
                if (receiveRes != null) {
                    // Same status layout as the firmware replies: the two-byte reply 48,55 gives
                    // 0002, and bytes 4 and 5 equal to 48,48 give 0000, after which the reply body
                    // from byte 6 onward is parsed.
                    if (receiveRes.length == 2 && receiveRes[0] == 48 && receiveRes[1] == 55) {
                        map.put("0000", "0002");
                    } else if (receiveRes.length > 5) {
                        byte statusHigh = receiveRes[4];
                        byte statusLow = receiveRes[5];
                        if (statusHigh == 48 && statusLow == 48) {
                            map.put("0000", "0000");
                            // Example: a 40-byte reply leaves 34 body bytes, copied from index 6.
                            int tlvLength = receiveRes.length - 6;
                            byte[] sTlvArr = new byte[tlvLength];
                            System.arraycopy(receiveRes, 6, sTlvArr, 0, tlvLength);
                            ArrayList tlvList = ByteUtils.parseAfCharList(sTlvArr);
                            if (tlvList == null) {
                                map.put("0000", "0001");
                            } else {
                                // The first parsed element's label is itself hex-encoded TLV data;
                                // it is decoded and parsed again into a tag map, which must hold
                                // more than one entry to count as a result.
                                String addr = ((ConnectionInfo) tlvList.get(0)).label;
                                HashMap map1;
                                if (addr != null && !"".equals(addr)
                                        && (map1 = ByteUtils.buildTagMap(ByteUtils.parseAfCharList(ByteUtils.hexToBytes(addr)))) != null
                                        && map1.size() > 1) {
                                    // Missing tags become empty strings so the 55 value below can
                                    // be built without null checks; the PAN value is the first six
                                    // characters of tag 5A.
                                    String PAN = map1.get("5A") == null ? "" : ((String) map1.get("5A")).substring(0, 6);
                                    String _82 = map1.get("82") == null ? "" : (String) map1.get("82");
                                    String _84 = map1.get("84") == null ? "" : (String) map1.get("84");
                                    String _95 = map1.get("95") == null ? "" : (String) map1.get("95");
                                    String _9A2 = map1.get("9A") == null ? "" : (String) map1.get("9A");
                                    String _9C2 = map1.get("9C") == null ? "" : (String) map1.get("9C");
                                    String _5F2A = map1.get("5F2A") == null ? "" : (String) map1.get("5F2A");
                                    String _9F02_ = map1.get("9F02") == null ? "" : (String) map1.get("9F02");
                                    String _9F03_ = map1.get("9F03") == null ? "" : (String) map1.get("9F03");
                                    String _9F10 = map1.get("9F10") == null ? "" : (String) map1.get("9F10");
                                    String _9F1A = map1.get("9F1A") == null ? "" : (String) map1.get("9F1A");
                                    String _9F26 = map1.get("9F26") == null ? "" : (String) map1.get("9F26");
                                    String _9F27 = map1.get("9F27") == null ? "" : (String) map1.get("9F27");
                                    String _9F33 = map1.get("9F33") == null ? "" : (String) map1.get("9F33");
                                    String _9F34 = map1.get("9F34") == null ? "" : (String) map1.get("9F34");
                                    String _9F36 = map1.get("9F36") == null ? "" : (String) map1.get("9F36");
                                    String _9F37 = map1.get("9F37") == null ? "" : (String) map1.get("9F37");
                                    String _9F35 = map1.get("9F35") == null ? "" : (String) map1.get("9F35");
                                    String _9F41 = map1.get("9F41") == null ? "" : (String) map1.get("9F41");
                                    String _5F24 = map1.get("5F24") == null ? "" : (String) map1.get("5F24");
                                    String _9F06 = map1.get("9F06") == null ? "" : (String) map1.get("9F06");
                                    String _9F07 = map1.get("9F07") == null ? "" : (String) map1.get("9F07");
                                    // Fall back to the PAN prefix when tag 42 is missing
                                    String _42 = map1.get("42") == null || "".equals(map1.get("42")) ? PAN : (String) map1.get("42");
                                    String _9F08 = map1.get("9F08") == null ? "" : (String) map1.get("9F08");
                                    String _9F09 = map1.get("9F09") != null ? (String) map1.get("9F09") : "";
                                    // Tag 55 is rebuilt from 23 tags in this fixed order, with a
                                    // fixed literal appended at the end, and is stored back into
                                    // the same map.
                                    map1.put("55",
                                                     BlueManager.buildTlv("9F33", _9F33) +
                                                     BlueManager.buildTlv("95", _95) +
                                                     BlueManager.buildTlv("9F1A", _9F1A) +
                                                     BlueManager.buildTlv("9A", _9A2) +
                                                     BlueManager.buildTlv("9F37", _9F37) +
                                                     BlueManager.buildTlv("82", _82) +
                                                     BlueManager.buildTlv("9F36", _9F36) +
                                                     BlueManager.buildTlv("9F26", _9F26) +
                                                     BlueManager.buildTlv("9F10", _9F10) +
                                                     BlueManager.buildTlv("9C", _9C2) +
                                                     BlueManager.buildTlv("9F02", _9F02_) +
                                                     BlueManager.buildTlv("5F2A", _5F2A) +
                                                     BlueManager.buildTlv("9F03", _9F03_) +
                                                     BlueManager.buildTlv("9F34", _9F34) +
                                                     BlueManager.buildTlv("9F27", _9F27) +
                                                     BlueManager.buildTlv("84", _84) +
                                                     BlueManager.buildTlv("9F35", _9F35) +
                                                     BlueManager.buildTlv("9F41", _9F41) +
                                                     BlueManager.buildTlv("9F06", _9F06) +
                                                     BlueManager.buildTlv("9F07", _9F07) +
                                                     BlueManager.buildTlv("42", _42) +
                                                     BlueManager.buildTlv("9F08", _9F08) +
                                                     BlueManager.buildTlv("9F09", _9F09) +
                                             "9F1E083132333435363738");
                                    // 5F24 is written back so the key is present even when the
                                    // reply lacked it, then holding an empty string.
                                    map1.put("5F24", _5F24);
                                    // All parsed tags, including 55, are merged into the result
                                    // map alongside its 0000 status.
                                    map.putAll(map1);
                                } else {
                                    // A label that is empty or parses to at most one tag is
                                    // reported with failState, which is still 0001 on this path.
                                    map.put("0000", failState);
                                }
                            }
                        } else {
                            // For a status other than 48,48: 48,55 maps to 0002, 48,50 or 48,54
                            // maps to 0003, and any other code stays 0001.
                            if (statusHigh == 48 && statusLow == 55) {
                                failState = "0002";
                            } else if ((statusHigh == 48 && statusLow == 50) || (statusHigh == 48 && statusLow == 54)) {
                                failState = "0003";
                            }
                            map.put("0000", failState);
                        }
                    } else {
                        map.put("0000", failState);
                    }
                } else {
                    map.put("0000", "0001");
                }

                // paramMap is assigned before message 1026 is sent, so the handler that processes
                // 1026 finds this call's map.
                swipeController.paramMap = map;
                swipeController.handler.sendEmptyMessage(1026);
                return;
            }
        }
    }
}
