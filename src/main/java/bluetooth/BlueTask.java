/*
 * Runs one of two background jobs chosen by taskType. Type 0 watches a BlueSocket's connect
 * attempt and closes its streams and socket if it neither connects nor reports an error before the
 * timeout; closing a BluetoothSocket aborts a connect() blocked in another thread. Any other type
 * treats target as a CafSwipeController, builds a command of tagged fields from its amount,
 * transType and retryCount, and sends it through the controller's blueManager. The reply status
 * becomes a result code under key "0000" in a field map, which is stored on the controller before
 * message 1014 goes to its handler.
 */
package bluetooth;

import android.os.SystemClock;
import android.util.Log;

import androidx.core.view.CardReaderHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.utils.AppUtils;


import helpers.DateUtils;
import helpers.DebugLog;

import garteto.BankDetailsFragment;
import garteto.CafSwipeController;

import text.TextHelper;

public final class BlueTask implements Runnable {
    /**
     * 0 selects the connect watchdog; every other value selects the card-reader command.
     */
    public final int taskType;
    /**
     * For the watchdog, milliseconds compared against System.currentTimeMillis(); for the command
     * job, its low byte is sent in tag 02.
     */
    public final long timeout;
    public final Object target;

    public BlueTask(int taskType, long timeout, Object target) {
        this.taskType = taskType;
        this.target = target;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        int taskType = this.taskType;
        long timeout = this.timeout;
        Object target = this.target;
        switch (taskType) {
            case 0:
                // Connect watchdog: tears the socket down if it is not connected before the timeout.
                BlueSocket conn = (BlueSocket) target;
                conn.error = false;
                // Polls every 100 ms. ConnectThread sets connected on success and error on
                // failure, and either one ends the wait early.
                while (!conn.connected) {
                    SystemClock.sleep(100L);
                    if (System.currentTimeMillis() - conn.connectTime > timeout || conn.error) {
                        Log.d("BlueSocket", "break");
                        break;
                    }
                }
                DebugLog.appendAndLog(TextHelper.newBuilder("mbConectOk::"), conn.connected, "BlueSocket");
                // An error means ConnectThread has already cleaned up, and a connected socket
                // needs nothing, so only a timeout reaches the close below.
                if (conn.error) {
                    Log.d("BlueSocket", "errortag == true");
                } else if (!conn.connected) {
                    try {
                        Log.d("BlueSocket", "timerOut");
                        if (((BlueSocket) target).inputStream != null) {
                            ((BlueSocket) target).inputStream.close();
                        }
                        if (((BlueSocket) target).outputStream != null) {
                            ((BlueSocket) target).outputStream.close();
                        }
                        if (((BlueSocket) target).socket != null) {
                            ((BlueSocket) target).socket.close();
                        }
                        ((BlueSocket) target).connected = false;
                    } catch (IOException ex) {
                        StringBuilder message = new StringBuilder();
                        message.append("connect e");
                        message.append(ex);
                        Log.d("BlueSocket", message.toString());
                        ((BlueSocket) target).inputStream = null;
                        ((BlueSocket) target).outputStream = null;
                        ((BlueSocket) target).socket = null;
                        ((BlueSocket) target).connected = false;
                    } finally {
                        System.currentTimeMillis();
                    }
                }
                return;
            default:
                // Without a blueManager nothing is sent and no message reaches the handler.
                BankDetailsFragment blushExchangeManager = ((CafSwipeController) target).blueManager;
                if (blushExchangeManager != null) {
                    String amount = ((CafSwipeController) target).amount;
                    int timeoutInt = (int) timeout;
                    int transType = ((CafSwipeController) target).transType;
                    int retryCount = ((CafSwipeController) target).retryCount;
                    HashMap fieldMap = CardReaderHelpers.logAndNewMap("BlueManager", "startCSwiper...");
                    // The manager's sequence is advanced before the frame that carries it is
                    // built.
                    blushExchangeManager.nextSequence();
                    // Tag 01 always carries "03", whatever transType is.
                    String trans_type = BankDetailsFragment.packTlvLong("01", String.format("%02d", Integer.valueOf(3)));
                    // Only the low byte of the timeout is sent, as two hex digits: 5 becomes "05",
                    // 60 becomes "3c", and 300 (hex 12c) is cut to "2c".
                    String timeoutHex = Integer.toHexString(timeoutInt);
                    int length = timeoutHex.length();
                    if (length == 1) {
                        timeoutHex = CardReaderHelpers.concat("0", timeoutHex);
                    } else if (length > 2) {
                        timeoutHex = timeoutHex.substring(length - 2);
                    }
                    timeoutHex = BankDetailsFragment.packTlvLong("02", timeoutHex);
                    // A null or empty amount is sent as twelve zeros.
                    if (amount == null || amount.length() == 0) {
                        amount = "000000000000";
                    } else {
                        amount = AppUtils.padVersion(amount);
                    }
                    String amountStr = BankDetailsFragment.packTlvLong("03", amount);
                    SimpleDateFormat dateFormat = BankDetailsFragment.dateFormat;
                    String dateVal = BankDetailsFragment.packTlvLong("04", dateFormat.format(new Date()));
                    String systemDate = DateUtils.format(dateFormat);
                    String systemTime = DateUtils.format(BankDetailsFragment.timeFormat);
                    // string: value of tag 9F02, string3: value of tag 9C
                    String string;
                    String string2 = "";
                    String string3;

                    String tmp = "31";
                    // On the first try only transTypes 4, 2 and 3 are recognized, and other values
                    // leave 9F02 and 9C out. On a retry, 9C is transType as two decimal digits,
                    // and 0, 1, 9 and 20 are folded into 2 and 30 into 4. Example: retryCount 2
                    // and transType 30 give 9C "30", a zero amount and transType 4.
                    if (retryCount == 1) {
                        if (transType == 4) {
                            string = "000000000000";
                            string3 = "31";
                        } else if (transType == 2) {
                            string = AppUtils.padVersion(amount);
                            Log.d("BlueManager", "dealPBOCStandTrans...v2::" + string);
                            string3 = "01";
                        } else if (transType == 3) {
                            string = AppUtils.padVersion(amount);
                            string3 = "20";
                        } else {
                            string = "";
                            string3 = "";
                        }
                    } else {
                        string3 = String.format("%02d", Integer.valueOf(transType));
                        StringBuilder sb9c = new StringBuilder();
                        sb9c.append("transType 02 TAG 9C:");
                        sb9c.append(string3);
                        Log.d("BlueManager", sb9c.toString());
                        if (transType == 0 || transType == 1 || transType == 9 || transType == 20) {
                            transType = 2;
                            string = AppUtils.padVersion(amount);
                        } else if (transType == 30) {
                            transType = 4;
                            string = "000000000000";
                        } else {
                            string = "";
                        }
                    }
                    // Tag 05 is "31" only when transType is 4 after the remapping above, otherwise
                    // "00".
                    tmp = BankDetailsFragment.packTlvLong("05", transType != 4 ? "00" : tmp);
                    // Date, time, amount, other amount and transaction type go into the EMV tags
                    // 9A, 9F21, 9F02, 9F03 and 9C. Empty values are left out except 9F03, which is
                    // always twelve zeros, and all of them are nested inside tag 06.
                    if (systemDate != null && !"".equals(systemDate)) {
                        string2 = BankDetailsFragment.packTlvLong("9A", systemDate);
                    }
                    if (systemTime != null && !"".equals(systemTime)) {
                        string2 = string2 + BankDetailsFragment.packTlvLong("9F21", systemTime);
                    }
                    if (string != null && !"".equals(string)) {
                        string2 = string2 + BankDetailsFragment.packTlvLong("9F02", string);
                    }

                    string2 = string2 + BankDetailsFragment.packTlvLong("9F03", "000000000000");
                    if (string3 != null && !"".equals(string3)) {
                        string2 = string2 + BankDetailsFragment.packTlvLong("9C", string3);
                    }

                    string2 = BankDetailsFragment.packTlvLong("06", string2);

                    // Fields are joined in tag order 01 to 06, converted from hex to bytes and
                    // framed with the manager's current sequence.
                    StringBuilder cmd = new StringBuilder();
                    cmd.append(trans_type);
                    cmd.append(timeoutHex);
                    cmd.append(amountStr);
                    cmd.append(dateVal);
                    cmd.append(tmp);
                    cmd.append(string2);
                    byte[] cmdBytes = AppUtils.hexToBytes(cmd.toString());
                    byte[] frame = protocol.DateUtils.buildFrame('\u00d1', '!', blushExchangeManager.sequence, cmdBytes);
                    blushExchangeManager.lastFrame = frame;
                    // The host waits ten units longer than the timeout sent in tag 02.
                    timeoutInt += 10;
                    byte[] receiveRes = blushExchangeManager.sendAndReceive(frame, timeoutInt);
                    CardReaderHelpers.appendHexAndLog(receiveRes, CardReaderHelpers.newBuilder("receiveRes::"), "BlueManager");
                    // Map the reader's reply status onto the "0000" result code.
                    String customObj = "0001";
                    // No reply gives "0001", a two-byte reply 48,55 gives "0002", and any other
                    // reply of five bytes or fewer gives "0001". Longer replies are read as
                    // command bytes 1-2 and status bytes 4-5.
                    if (receiveRes != null) {
                        if (receiveRes.length != 2 || receiveRes[0] != 48 || receiveRes[1] != 55) {
                            if (receiveRes.length <= 5) {
                                fieldMap.put("0000", customObj);
                            } else {
                                byte commandHigh = receiveRes[1];
                                byte commandLow = receiveRes[2];
                                byte statusHigh = receiveRes[4];
                                byte statusLow = receiveRes[5];
                                // For command bytes 29,8 the status only chooses between "0007"
                                // (status 48,48) and "0001"; no fields are copied.
                                if (commandHigh == 29 && commandLow == 8) {
                                    if (statusHigh == 48 && statusLow == 48) {
                                        customObj = "0007";
                                    }
                                    fieldMap.put("0000", customObj);
                                } else if (statusHigh == 48 && statusLow == 48) {
                                    fieldMap.put("0000", "0000");
                                    byte[] cardResp = new byte[receiveRes.length - 6];
                                    System.arraycopy(receiveRes, 6, cardResp, 0, cardResp.length);
                                    ArrayList tlvResult = AppUtils.parseTlvList(cardResp);
                                    if (tlvResult != null) {
                                        HashMap tlvMap = AppUtils.buildTagMap(tlvResult);
                                        if (tlvMap != null) {
                                            fieldMap.putAll(tlvMap);
                                        }
                                    }
                                } else if (statusHigh == 48 && statusLow == 55) {
                                    fieldMap.put("0000", "0002");
                                } else {
                                    if (statusHigh == 48 && statusLow == 56) {
                                        customObj = "0006";
                                    } else {
                                        customObj = AppUtils.toHex(new byte[]{statusHigh, statusLow});
                                    }
                                    fieldMap.put("0000", customObj);
                                }
                            }
                        } else {
                            customObj = "0002";
                            fieldMap.put("0000", customObj);
                        }
                    } else {
                        fieldMap.put("0000", customObj);
                    }
                    ((CafSwipeController) target).fieldMapA = fieldMap;
                    // The map has just been stored on the controller, before message 1014 is sent,
                    // so the handler finds the result when it handles that message.
                    Log.d("CAFSwipeController", "startCSwiper end......");
                    ((CafSwipeController) target).handler.sendEmptyMessage(1014);
                } else {
                    Log.e("CAFSwipeController", "startCSwiper... mBlueManager is null");
                }
        }
    }
}
