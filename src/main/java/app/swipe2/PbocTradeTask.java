/*
 * A single Runnable that acts on its action code. Code 0 sends a one-byte command frame to the
 * Bluetooth reader and does not wait for a reply. Code 1 clears a flag on a StateHolder. Any other
 * code runs a card transaction. That path reads the type, amount and retryCount from the
 * CafSwipeController and builds a TLV request holding the date, time, amounts, transaction type
 * and fixed reader options. It sends the request through the controller's BankDetailsFragment and
 * parses the reply. The result, a map keyed by EMV tag with "0000" as the status, goes into
 * fieldMapA, and message 1026 is then sent to the controller's handler.
 */
package app.swipe2;

import app.util.ByteUtils;
import android.util.Log;

import androidx.appcompat.app.ScreenSteps;
import androidx.core.view.CardReaderHelpers;
import androidx.recyclerview.widget.RequestSteps;

import com.google.android.gms.internal.cast.TerminalFrameBytes;

import java.util.ArrayList;
import java.util.HashMap;

import app.utils.AppUtils;
import bluetooth.ConnectThread;
import debug.DebugLog;
import garteto.BankDetailsFragment;
import garteto.CafSwipeController;
import garteto.SwipeHandler;
import garteto.TlvItem;
import state.StateHolder;

public final class PbocTradeTask implements Runnable {

    // selects which of the bundled tasks this runnable performs
    public final int action;

    /**
     * The target's type depends on action: ConnectRunnable for 0, StateHolder for 1 and
     * SwipeHandler for anything else.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object obj = this.target;
        // Stays 0 unless the whole frame is written, so the logged count is either 0 or the full
        // frame length.
        int sendCount = 0;
        switch (action) {
            case 0:
                bluetooth2.BlueManager blueManager = ((ConnectRunnable) obj).controller.blueManager;
                // The sequence is advanced first, so this frame carries a new number. The
                // transaction path below reuses whatever sequence is current without advancing it.
                blueManager.nextSequence();
                // The payload is a single zero byte.
                byte[] command = ByteUtils.hexToBytes("00");
                byte[] frame = protocol.DateUtils.buildFrame((char) 29, '\b', blueManager.sequence, command);
                // The built frame is kept in lastSent, separate from the lastFrame field that the
                // other manager type uses.
                blueManager.lastSent = frame;
                app.util.ByteUtils.appendHexAndLog(frame, app.util.ByteUtils.newStringBuilder("sendOrder_onlySend::endBytes::"), "BlueManager");
                ConnectThread connectThread = blueManager.connection;
                // The assignment copies the socket's connected flag into the thread's own flag and
                // then tests it, so the two agree after this line. Nothing is written while the
                // socket is disconnected.
                if (connectThread.connected = connectThread.socket.connected) {
                    app.util.ByteUtils.appendHexAndLog(frame, app.util.ByteUtils.newStringBuilder("orderStr::"), "ConnectDevice");
                    // The value 30 is passed through to sendData unchanged. The return value is
                    // the number of bytes written.
                    int write = connectThread.socket.sendData(30, frame);
                    androidx.recyclerview.widget.FormSteps.logValue("l::", write, "ConnectDevice");
                    // A partial write is logged but not counted.
                    if (write == frame.length) {
                        sendCount = write;
                    }
                }
                androidx.recyclerview.widget.FormSteps.logValue("cancleTrans_onlySend::sendCount::", sendCount, "BlueManager");
                break;
            case 1:
                ((StateHolder) obj).setState(false);
                break;
            default:
                StringBuilder sb = CardReaderHelpers.newBuilder("dealPBOCStandTrans before...");
                SwipeHandler swipeHandler = (SwipeHandler) obj;
                Log.d("CAFSwipeController", sb.append(String.valueOf(swipeHandler.controller.transType)).toString());
                CafSwipeController controller = swipeHandler.controller;
                BankDetailsFragment blueManager2 = controller.blueManager;
                // tradeType is a local copy and may be remapped below. controller.transType keeps
                // its original value, and the field 55 branches later test the remapped one.
                int tradeType = controller.transType;
                String amount = controller.amount;
                // retryCount chooses between two mapping tables. When it is 1, the incoming type
                // is used as it is.
                int transTypeCase = controller.retryCount;
                Log.d("BlueManager", "dealPBOCStandTrans_RFCard...tradeType::" + tradeType + "::money::" + amount + "\tTransTypeCase:" + transTypeCase);
                HashMap resultMap = new HashMap();
                String date = DebugLog.formatDate(BankDetailsFragment.dateFormat);
                String time = DebugLog.formatDate(BankDetailsFragment.timeFormat);
                // This tag list is sent under DF35. It is cleared only for unrecognised types when
                // retryCount is 1.
                String tagList = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F099B";
                // The code "31" is kept for type 4 with retryCount 1, and for types 30 and 31
                // otherwise.
                String transCode = "31";
                String amountValue;
                // With retryCount 1, type 2 sends the padded amount with code "01", type 3 sends
                // it with "20", and type 4 sends twelve zeros with "31".
                if (transTypeCase == 1) {
                    if (tradeType == 4) {
                        amountValue = "000000000000";
                    } else if (tradeType == 2) {
                        amountValue = AppUtils.padVersion(amount);
                        Log.d("BlueManager", "dealPBOCStandTrans...v2::".concat(String.valueOf(amountValue)));
                        transCode = "01";
                    } else if (tradeType == 3) {
                        amountValue = AppUtils.padVersion(amount);
                        transCode = "20";
                    } else {
                        amountValue = "";
                        transCode = "";
                        tagList = "";
                    }
                } else if (tradeType == 0 || tradeType == 1 || tradeType == 9 || tradeType == 20) {
                    amountValue = AppUtils.padVersion(amount);
                    tradeType = 2;
                    transCode = "01";
                } else if (tradeType == 30 || tradeType == 31) {
                    tradeType = 4;
                    amountValue = "000000000000";
                } else {
                    amountValue = "";
                    transCode = "";
                }
                // Each optional element is left out entirely when its value is null or empty,
                // rather than packed with an empty value.
                String tlvDate = (date == null || "".equals(date)) ? "" : BankDetailsFragment.packTlvLong("9A", date);
                String tlvTime = (time == null || "".equals(time)) ? "" : BankDetailsFragment.packTlvLong("9F21", time);
                String tlvAmount = (amountValue == null || "".equals(amountValue)) ? "" : BankDetailsFragment.packTlvLong("9F02", amountValue);
                // 9F03 is always sent as twelve zeros, whatever the type.
                String tlvAmountOther = BankDetailsFragment.packTlvLong("9F03", "000000000000");
                String tlvTransType = "".equals(transCode) ? "" : BankDetailsFragment.packTlvLong("9C", transCode);
                // DF7C through DF73 carry fixed values on every request.
                String tlvDF7C = BankDetailsFragment.packTlvLong("DF7C", "01");
                String tlvDF70 = BankDetailsFragment.packTlvLong("DF70", "00");
                String tlvDF71 = BankDetailsFragment.packTlvLong("DF71", "06");
                String tlvDF72 = BankDetailsFragment.packTlvLong("DF72", "01");
                String tlvDF73 = BankDetailsFragment.packTlvLong("DF73", "00");
                String tlvDF35 = "".equals(tagList) ? "" : BankDetailsFragment.packTlvLong("DF35", tagList);
                // The order of appends is the order in the request: date, time, amount, other
                // amount, type code, DF7C, DF70, DF71, DF72, DF73 and then DF35.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(tlvDate);
                sb2.append(tlvTime);
                sb2.append(tlvAmount);
                sb2.append(tlvAmountOther);
                sb2.append(tlvTransType);
                RequestSteps.appendAll(sb2, tlvDF7C, tlvDF70, tlvDF71, tlvDF72);
                String tlvStr = ScreenSteps.appendThree(sb2, tlvDF73, "", tlvDF35);
                Log.d("BlueManager", "tlvStr::".concat(String.valueOf(tlvStr)));
                // The whole TLV string is wrapped once more under tag "01" before it is turned
                // into bytes.
                byte[] request = AppUtils.hexToBytes(BankDetailsFragment.packTlvLong("01", tlvStr));
                // The frame is saved in lastFrame before it is sent.
                byte[] response = blueManager2.sendAndReceive(blueManager2.lastFrame = protocol.DateUtils.buildFrame((char) 28, '\b', blueManager2.sequence, request), 0);
                CardReaderHelpers.appendHexAndLog(response, CardReaderHelpers.newBuilder("receiveRes::"), "BlueManager");
                // errorCode starts as "0001" and changes only for the specific status values
                // below. Any failure these checks do not recognise therefore reports "0001".
                String errorCode = "0001";
                if (response == null) {
                    resultMap.put("0000", errorCode);
                } else if (response.length == 2 && response[0] == 48 && response[1] == 55) {
                    errorCode = "0002";
                    resultMap.put("0000", errorCode);
                } else if (response.length > 5) {
                    // status bytes are ASCII digits, "00" means success
                    byte statusHigh = response[4];
                    byte statusLow = response[5];
                    if (statusHigh == 48 && statusLow == 48) {
                        resultMap.put("0000", "0000");
                        // The payload is everything after the first six bytes. A 40-byte reply,
                        // for example, leaves 34 bytes of TLV data.
                        byte[] payload = new byte[response.length - 6];
                        System.arraycopy(response, 6, payload, 0, payload.length);
                        ArrayList tlvItems = AppUtils.parseTlvList(payload);
                        // If parsing fails, the status set just above is overwritten with
                        // errorCode, which is still "0001" at this point.
                        if (tlvItems == null) {
                            resultMap.put("0000", errorCode);
                        } else {
                            // Only the first TLV item is used. Its data is itself hex-encoded TLV,
                            // which is parsed a second time into tagMap.
                            String cardData = ((TlvItem) tlvItems.get(0)).data;
                            if (cardData == null || "".equals(cardData)) {
                                resultMap.put("0000", errorCode);
                            } else {
                                HashMap tagMap = AppUtils.buildTagMap(AppUtils.parseTlvList(AppUtils.hexToBytes(cardData)));
                                // More than one tag counts as full card data. A map with zero or
                                // one entries falls through to the branch below.
                                if (tagMap != null && tagMap.size() > 1) {
                                    // After this line "57" is always present, as an empty string
                                    // if the card did not return it.
                                    tagMap.put("57", tagMap.get("57") == null ? "" : (String) tagMap.get("57"));
                                    // The first six characters of 5A. They serve as the fallback
                                    // value for tag 42 in the branches below.
                                    String panPrefix = tagMap.get("5A") == null ? "" : ((String) tagMap.get("5A")).substring(0, 6);
                                    String expiryDate;
                                    String field55;
                                    // This tests the remapped local type, so types 0, 1, 9 and 20,
                                    // when retryCount is not 1, also land in this branch.
                                    if (tradeType == 2) {
                                        String tag82 = tagMap.get("82") == null ? "" : (String) tagMap.get("82");
                                        String tag84 = tagMap.get("84") == null ? "" : (String) tagMap.get("84");
                                        String tag95 = tagMap.get("95") == null ? "" : (String) tagMap.get("95");
                                        String tag9A = tagMap.get("9A") == null ? "" : (String) tagMap.get("9A");
                                        String tag9C = tagMap.get("9C") == null ? "" : (String) tagMap.get("9C");
                                        String tag5F2A = tagMap.get("5F2A") == null ? "" : (String) tagMap.get("5F2A");
                                        String tag9F02 = tagMap.get("9F02") == null ? "" : (String) tagMap.get("9F02");
                                        String tag9F03 = tagMap.get("9F03") == null ? "" : (String) tagMap.get("9F03");
                                        String tag9F10 = tagMap.get("9F10") == null ? "" : (String) tagMap.get("9F10");
                                        String tag9F1A = tagMap.get("9F1A") == null ? "" : (String) tagMap.get("9F1A");
                                        String tag9F26 = tagMap.get("9F26") == null ? "" : (String) tagMap.get("9F26");
                                        String tag9F27 = tagMap.get("9F27") == null ? "" : (String) tagMap.get("9F27");
                                        String tag9F33 = tagMap.get("9F33") == null ? "" : (String) tagMap.get("9F33");
                                        String tag9F34 = tagMap.get("9F34") == null ? "" : (String) tagMap.get("9F34");
                                        String tag9F36 = tagMap.get("9F36") == null ? "" : (String) tagMap.get("9F36");
                                        String tag9F37 = tagMap.get("9F37") == null ? "" : (String) tagMap.get("9F37");
                                        String tag9F35 = tagMap.get("9F35") == null ? "" : (String) tagMap.get("9F35");
                                        String tag9F41 = tagMap.get("9F41") == null ? "" : (String) tagMap.get("9F41");
                                        // Only the first four characters of 5F24 are kept, and
                                        // this value later replaces the card's own 5F24 entry.
                                        expiryDate = tagMap.get("5F24") == null ? "" : ((String) tagMap.get("5F24")).substring(0, 4);
                                        String tag9F06 = tagMap.get("9F06") == null ? "" : (String) tagMap.get("9F06");
                                        String tag9F07 = tagMap.get("9F07") == null ? "" : (String) tagMap.get("9F07");
                                        // Unlike the other tags, 42 falls back to panPrefix when
                                        // it is absent or its stored value is an empty string.
                                        String tag42 = tagMap.get("42") != null && !"".equals(tagMap.get("42")) ? (String) tagMap.get("42") : panPrefix;
                                        String tag9F08 = tagMap.get("9F08") == null ? "" : (String) tagMap.get("9F08");
                                        String tag9F09 = tagMap.get("9F09") == null ? "" : (String) tagMap.get("9F09");
                                        String tag5F34 = tagMap.get("5F34") == null ? "" : (String) tagMap.get("5F34");
                                        // Field 55 is 24 tags joined in a fixed order, followed by
                                        // a constant suffix. Each absent tag is passed to packTlv
                                        // as an empty string rather than skipped.
                                        field55 = BankDetailsFragment.packTlv("9F33", tag9F33) + BankDetailsFragment.packTlv("95", tag95) + BankDetailsFragment.packTlv("9F1A", tag9F1A) + BankDetailsFragment.packTlv("9A", tag9A) + BankDetailsFragment.packTlv("9F37", tag9F37) + BankDetailsFragment.packTlv("82", tag82) + BankDetailsFragment.packTlv("9F36", tag9F36) + BankDetailsFragment.packTlv("9F26", tag9F26) + BankDetailsFragment.packTlv("9F10", tag9F10) + BankDetailsFragment.packTlv("9C", tag9C) + BankDetailsFragment.packTlv("9F02", tag9F02) + BankDetailsFragment.packTlv("5F2A", tag5F2A) + BankDetailsFragment.packTlv("9F03", tag9F03) + BankDetailsFragment.packTlv("9F34", tag9F34) + BankDetailsFragment.packTlv("9F27", tag9F27) + BankDetailsFragment.packTlv("84", tag84) + BankDetailsFragment.packTlv("9F35", tag9F35) + BankDetailsFragment.packTlv("9F41", tag9F41) + BankDetailsFragment.packTlv("9F06", tag9F06) + BankDetailsFragment.packTlv("9F07", tag9F07) + BankDetailsFragment.packTlv("42", tag42) + BankDetailsFragment.packTlv("9F08", tag9F08) + BankDetailsFragment.packTlv("9F09", tag9F09) + BankDetailsFragment.packTlv("5F34", tag5F34) + "9F1E083132333435363738";
                                    } else if (tradeType == 3) {
                                        String tag82 = tagMap.get("82") == null ? "" : (String) tagMap.get("82");
                                        String tag84 = tagMap.get("84") == null ? "" : (String) tagMap.get("84");
                                        String tag95 = tagMap.get("95") == null ? "" : (String) tagMap.get("95");
                                        String tag9A = tagMap.get("9A") == null ? "" : (String) tagMap.get("9A");
                                        String tag9C = tagMap.get("9C") == null ? "" : (String) tagMap.get("9C");
                                        String tag5F2A = tagMap.get("5F2A") == null ? "" : (String) tagMap.get("5F2A");
                                        String tag9F02 = tagMap.get("9F02") == null ? "" : (String) tagMap.get("9F02");
                                        String tag9F03 = tagMap.get("9F03") == null ? "" : (String) tagMap.get("9F03");
                                        String tag9F10 = tagMap.get("9F10") == null ? "" : (String) tagMap.get("9F10");
                                        String tag9F1A = tagMap.get("9F1A") == null ? "" : (String) tagMap.get("9F1A");
                                        String tag9F26 = tagMap.get("9F26") == null ? "" : (String) tagMap.get("9F26");
                                        String tag9F27 = tagMap.get("9F27") == null ? "" : (String) tagMap.get("9F27");
                                        String tag9F33 = tagMap.get("9F33") == null ? "" : (String) tagMap.get("9F33");
                                        String tag9F34 = tagMap.get("9F34") == null ? "" : (String) tagMap.get("9F34");
                                        String tag9F36 = tagMap.get("9F36") == null ? "" : (String) tagMap.get("9F36");
                                        String tag9F37 = tagMap.get("9F37") == null ? "" : (String) tagMap.get("9F37");
                                        String tag9F35 = tagMap.get("9F35") == null ? "" : (String) tagMap.get("9F35");
                                        String tag9F41 = tagMap.get("9F41") == null ? "" : (String) tagMap.get("9F41");
                                        expiryDate = tagMap.get("5F24") == null ? "" : ((String) tagMap.get("5F24")).substring(0, 4);
                                        String tag9F06 = tagMap.get("9F06") == null ? "" : (String) tagMap.get("9F06");
                                        String tag9F07 = tagMap.get("9F07") == null ? "" : (String) tagMap.get("9F07");
                                        String tag42 = tagMap.get("42") != null && !"".equals(tagMap.get("42")) ? (String) tagMap.get("42") : panPrefix;
                                        String tag9F08 = tagMap.get("9F08") == null ? "" : (String) tagMap.get("9F08");
                                        String tag9F09 = tagMap.get("9F09") == null ? "" : (String) tagMap.get("9F09");
                                        String tag5F34 = tagMap.get("5F34") == null ? "" : (String) tagMap.get("5F34");
                                        field55 = BankDetailsFragment.packTlv("9F33", tag9F33) + BankDetailsFragment.packTlv("95", tag95) + BankDetailsFragment.packTlv("9F1A", tag9F1A) + BankDetailsFragment.packTlv("9A", tag9A) + BankDetailsFragment.packTlv("9F37", tag9F37) + BankDetailsFragment.packTlv("82", tag82) + BankDetailsFragment.packTlv("9F36", tag9F36) + BankDetailsFragment.packTlv("9F26", tag9F26) + BankDetailsFragment.packTlv("9F10", tag9F10) + BankDetailsFragment.packTlv("9C", tag9C) + BankDetailsFragment.packTlv("9F02", tag9F02) + BankDetailsFragment.packTlv("5F2A", tag5F2A) + BankDetailsFragment.packTlv("9F03", tag9F03) + BankDetailsFragment.packTlv("9F34", tag9F34) + BankDetailsFragment.packTlv("9F27", tag9F27) + BankDetailsFragment.packTlv("84", tag84) + BankDetailsFragment.packTlv("9F35", tag9F35) + BankDetailsFragment.packTlv("9F41", tag9F41) + BankDetailsFragment.packTlv("9F06", tag9F06) + BankDetailsFragment.packTlv("9F07", tag9F07) + BankDetailsFragment.packTlv("42", tag42) + BankDetailsFragment.packTlv("9F08", tag9F08) + BankDetailsFragment.packTlv("9F09", tag9F09) + BankDetailsFragment.packTlv("5F34", tag5F34) + "9F1E083132333435363738";
                                    } else if (tradeType == 4) {
                                        String tag82 = tagMap.get("82") == null ? "" : (String) tagMap.get("82");
                                        String tag84 = tagMap.get("84") == null ? "" : (String) tagMap.get("84");
                                        String tag95 = tagMap.get("95") == null ? "" : (String) tagMap.get("95");
                                        String tag9A = tagMap.get("9A") == null ? "" : (String) tagMap.get("9A");
                                        String tag9C = tagMap.get("9C") == null ? "" : (String) tagMap.get("9C");
                                        String tag5F2A = tagMap.get("5F2A") == null ? "" : (String) tagMap.get("5F2A");
                                        String tag9F02 = tagMap.get("9F02") == null ? "" : (String) tagMap.get("9F02");
                                        String tag9F03 = tagMap.get("9F03") == null ? "" : (String) tagMap.get("9F03");
                                        String tag9F10 = tagMap.get("9F10") == null ? "" : (String) tagMap.get("9F10");
                                        String tag9F1A = tagMap.get("9F1A") == null ? "" : (String) tagMap.get("9F1A");
                                        String tag9F26 = tagMap.get("9F26") == null ? "" : (String) tagMap.get("9F26");
                                        String tag9F27 = tagMap.get("9F27") == null ? "" : (String) tagMap.get("9F27");
                                        String tag9F33 = tagMap.get("9F33") == null ? "" : (String) tagMap.get("9F33");
                                        String tag9F34 = tagMap.get("9F34") == null ? "" : (String) tagMap.get("9F34");
                                        String tag9F36 = tagMap.get("9F36") == null ? "" : (String) tagMap.get("9F36");
                                        String tag9F37 = tagMap.get("9F37") == null ? "" : (String) tagMap.get("9F37");
                                        String tag9F35 = tagMap.get("9F35") == null ? "" : (String) tagMap.get("9F35");
                                        String tag9F41 = tagMap.get("9F41") == null ? "" : (String) tagMap.get("9F41");
                                        String tag9F06 = tagMap.get("9F06") == null ? "" : (String) tagMap.get("9F06");
                                        String tag9F07 = tagMap.get("9F07") == null ? "" : (String) tagMap.get("9F07");
                                        String tag42 = tagMap.get("42") != null && !"".equals(tagMap.get("42")) ? (String) tagMap.get("42") : panPrefix;
                                        String tag9F08 = tagMap.get("9F08") == null ? "" : (String) tagMap.get("9F08");
                                        String tag9F09 = tagMap.get("9F09") == null ? "" : (String) tagMap.get("9F09");
                                        String tag5F34 = tagMap.get("5F34") == null ? "" : (String) tagMap.get("5F34");
                                        expiryDate = tagMap.get("5F24") == null ? "" : ((String) tagMap.get("5F24")).substring(0, 4);
                                        field55 = BankDetailsFragment.packTlv("9F33", tag9F33) + BankDetailsFragment.packTlv("95", tag95) + BankDetailsFragment.packTlv("9F1A", tag9F1A) + BankDetailsFragment.packTlv("9A", tag9A) + BankDetailsFragment.packTlv("9F37", tag9F37) + BankDetailsFragment.packTlv("82", tag82) + BankDetailsFragment.packTlv("9F36", tag9F36) + BankDetailsFragment.packTlv("9F26", tag9F26) + BankDetailsFragment.packTlv("9F10", tag9F10) + BankDetailsFragment.packTlv("9C", tag9C) + BankDetailsFragment.packTlv("9F02", tag9F02) + BankDetailsFragment.packTlv("5F2A", tag5F2A) + BankDetailsFragment.packTlv("9F03", tag9F03) + BankDetailsFragment.packTlv("9F34", tag9F34) + BankDetailsFragment.packTlv("9F27", tag9F27) + BankDetailsFragment.packTlv("84", tag84) + BankDetailsFragment.packTlv("9F35", tag9F35) + BankDetailsFragment.packTlv("9F41", tag9F41) + BankDetailsFragment.packTlv("9F06", tag9F06) + BankDetailsFragment.packTlv("9F07", tag9F07) + BankDetailsFragment.packTlv("42", tag42) + BankDetailsFragment.packTlv("9F08", tag9F08) + BankDetailsFragment.packTlv("9F09", tag9F09) + BankDetailsFragment.packTlv("5F34", tag5F34) + "9F1E083132333435363738";
                                    } else {
                                        // For other types, both 55 and 5F24 are written as empty
                                        // strings, replacing any 5F24 the card returned.
                                        expiryDate = "";
                                        field55 = "";
                                    }
                                    // These two entries overwrite the ones in tagMap. The whole
                                    // map is then merged into resultMap, which already holds
                                    // "0000" set to "0000".
                                    tagMap.put("55", field55);
                                    tagMap.put("5F24", expiryDate);
                                    resultMap.putAll(tagMap);
                                } else {
                                    // A reply with one tag or none that includes DF75 is passed on
                                    // as it is. It becomes fieldMapA without a "0000" entry,
                                    // message 1026 is sent, and run returns early.
                                    if (tagMap != null && tagMap.containsKey("DF75")) {
                                        controller.fieldMapA = tagMap;
                                        swipeHandler.controller.handler.sendEmptyMessage(1026);
                                        return;
                                    }
                                    // Any other sparse or missing tag map reports "0001".
                                    resultMap.put("0000", errorCode);
                                }
                            }
                        }
                    } else {
                        // A failed status maps as follows: "07" to "0002", "02" or "06" to "0003",
                        // and anything else keeps "0001".
                        if (statusHigh == 48 && statusLow == 55) {
                            errorCode = "0002";
                        } else if ((statusHigh == 48 && statusLow == 50) || (statusHigh == 48 && statusLow == 54)) {
                            errorCode = "0003";
                        }
                        resultMap.put("0000", errorCode);
                    }
                } else {
                    // This covers replies of three to five bytes, and two-byte replies other than
                    // "07".
                    resultMap.put("0000", errorCode);
                }
                // Every path except the early DF75 return ends here, so the handler always
                // receives a map that has a "0000" status.
                controller.fieldMapA = resultMap;
                swipeHandler.controller.handler.sendEmptyMessage(1026);
                break;
        }
    }

    public PbocTradeTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
