/*
 * Runs card payments on an external terminal through framed byte exchanges, as a lazily created
 * singleton built on CommonPaymentManager. startTransaction resets the shared transactionSession
 * and starts ReadCardThread. That thread detects the card and routes contact cards to ProcICCTrans
 * and contactless ones to ProcPICCTrans, which picks processPayPass, processPayWave or
 * processRupay. After processTransaction blocks on the online step, approvals finish through
 * EMVICCOnlineTransComplete and completeTransactionWithRetry, and declines and errors go to
 * onTransactionFailure with errorMsg. Each step sends a 2048-byte request with
 * CommonUtils.exchangeFrame and reads a result code, and later steps mostly run only while that
 * code is 0.
 */
package in.raltevik.payment.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.view.CardReaderHelpers;

import helpers.PrefsHelper;

import app.crop.DialogCallback;
import app.listeners.CommonUtils;
import app.telemetry.frame.ConfigHeaderRecord;
import app.telemetry.frame.ControlFrame;
import app.telemetry.frame.ShortFrame;
import app.telemetry.frame.TermParamRecord;
import app.util.ByteUtils;
import app.util2.AppHelper;

import config.AppConfig;

import codec.HexUtils;

import com.google.android.gms.internal.cast.TerminalFrameBytes;

import tlv.HexTable;
import tlv.TlvItem;
import tlv.TlvList;
import tlv.TlvParser;
import tlv.TlvTag;
import tlv.TlvWriter;

import apdu.ApduSource;

import logging.AppLogger;

import in.raltevik.payment.sdk.utils.ChallengeClass;

import unnamed.CardApi;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class PaymentManager extends CommonPaymentManager {

    /**
     * Shared instance returned by getInstance; created on the first call and reused for every
     * later one, so errorMsg and the other fields of this object live across transactions.
     */
    private static PaymentManager instance;
    /**
     * Terminal address used by initSdk; filled by setMacAddress or by initDevice from
     * TerminalParameters, and a null value makes initSdk report -1 without sending anything to the
     * terminal.
     */
    String macAddress;
    /**
     * Text handed to onTransactionFailure by ReadCardThread. startTransaction resets it to this
     * default; ProcMagTrans, checkServiceNotAllowed and the result-code mapping in ReadCardThread
     * overwrite it, and a fallback session forces it back to the default before reporting.
     */
    String errorMsg = "Transaction Failed!";

    /* BYTE TO ASCII */
    public static String Bcd2Asc(byte[] pString, final int iOffset, final int iLength) {
        // Returns the bytes as upper-case hex text, two characters per byte, reading iLength bytes
        // from iOffset; bytes 0x45 0x12 with offset 0 and length 2 give "4512", and length 0 gives
        // an empty string. With BCD card data the result is the digit string itself, with pad
        // nibbles showing as 'F' and the track separator as 'D', which the card number and track
        // parsers below search for. Reading past the array end throws
        // ArrayIndexOutOfBoundsException.
        String sTemp = "";
        byte[] caData = pString;

        for (int i = 0; i < iLength; i++) {
            sTemp = sTemp + String.format("%02X", caData[i + iOffset]);
        }
        return (sTemp);
    }

    /**
     * Sends the host outcome to the card after the online step and returns the terminal's result
     * code, -1 when a frame throws, or exchangeFrame's own value when it is not positive. It
     * gathers response code, approval code, issuer authentication data and issuer scripts from
     * transactionSession and rebuilds the scripts. It then takes the second-tap sequence when
     * isRupayQsparcContactless is set for a contactless card, otherwise one completion frame. A
     * malformed script template throws IllegalStateException out of the method.
     */
    public int EMVICCOnlineTransComplete() {
        int ret = -1;
        // Default response code, the ASCII bytes of "00", used when the session carries none; it
        // must stay two bytes, since exactly two are copied into the frame.
        byte[] f_sRspCode = {0x30, 0x30};
        int f_iAuthCodeLen = 0;
        // Zero-filled default; while approvalCode is null the length stays 0 and none of these
        // bytes are copied into the frame.
        byte[] f_sAuthCode = new byte[6];
        int f_iIAuthDataLen = 0;
        byte[] f_sIAuthData = new byte[16];
        int f_iScriptLen = 0;
        // Placeholder replaced by the rebuilt script bytes whenever issuerScripts is present;
        // without scripts its length field stays 0, so none of its bytes are sent.
        byte[] f_sScript = new byte[400];
        Arrays.fill(f_sScript, (byte) 0);
        int f_iOnlineResult = 0;

        // Online result byte placed at index 5 of the plain completion frame: 0 for a host
        // approval, 3 otherwise. The second-tap path sends the card type in that position instead.
        if (transactionSession.isHostApproved) {
            f_iOnlineResult = 0;
        } else {
            f_iOnlineResult = 3;
        }

        String auth_code = transactionSession.approvalCode;

        // The approval code is converted with hexString2Bytes, and the resulting byte count, not a
        // fixed six, becomes the auth code length that shifts every later field in the frame.
        if (auth_code != null) {
            f_sAuthCode = Utils.hexString2Bytes(auth_code);
            f_iAuthCodeLen = f_sAuthCode.length;
        }
        if (transactionSession.responseCode != null) {
            AppLogger.log(TAG + "DE39: " + transactionSession.responseCode);
            // The response code is treated as text: asciiToHex runs before hexString2Bytes so each
            // character becomes one byte, for example "05" becomes 0x30 0x35, keeping the two
            // bytes the frame copies.
            f_sRspCode = Utils.hexString2Bytes(Utils.asciiToHex(transactionSession.responseCode));
        }
        // Issuer scripts arrive as hex text; this block decodes it, parses it as TLV, takes tag
        // 0x91 as issuer authentication data and rebuilds the 0x71 and 0x72 templates into the
        // script bytes sent to the card.
        if (transactionSession.issuerScripts != null) {

            String scriptHexString = transactionSession.issuerScripts;
            // Newlines and spaces are removed and letters upper-cased so formatting in the host
            // reply does not reach the decoder, which reads characters strictly in pairs.
            String newScript = scriptHexString.replace("\n", "").replace(" ", "").toUpperCase();
            // The byte count is half the character count rounded down, so an odd trailing
            // character is never read; for example "7110F" yields two bytes.
            byte[] script = new byte[newScript.length() / 2];
            int byteIndex = 0;
            int charIndex = 0;
            while (byteIndex < script.length) {
                int highChar = newScript.charAt(charIndex++);
                int lowChar = newScript.charAt(charIndex++);
                // Each character pair becomes one byte, high nibble first, through the
                // HexTable.NIBBLES lookup; masking with 0x7F keeps the index within 0 to 127
                // whatever the character.
                script[byteIndex] = (byte) ((HexTable.NIBBLES[highChar & 0x7F] << 4) + HexTable.NIBBLES[lowChar & 0x7F]);
                ++byteIndex;
            }

            //Parse
            TlvParser parser = new TlvParser();
            var nodes = new ArrayList<TlvItem>();
            var offset = 0;
            var limit = 0 + script.length;
            TlvList tlvList = null;
            // Top-level TLV nodes are parsed one after another, each parseNode call returning the
            // item and the offset where the next node starts, until the offset reaches the end. An
            // empty script gives an empty list without calling the parser.
            if (script.length != 0) {
                var guard = 0;
                do {
                    // The guard allows at most 100 parse passes, for guard values 0 to 99, so the
                    // loop ends even if the offset stops reaching the limit; nodes found before
                    // that are kept.
                    if (guard++ >= 0x64) {
                        break;
                    }
                    var r = parser.parseNode(0, offset, limit - offset, script);
                    nodes.add(r.item);
                    offset = r.next;
                } while (offset < limit);
                tlvList = new TlvList(nodes);
            } else {
                tlvList = new TlvList(nodes);
            }
            // Tag 0x91 supplies the issuer authentication data; when found, its value and length
            // are used as they are, and the tag must be primitive.
            TlvItem item = tlvList.find(new TlvTag(0x91));
            if (item != null) {
                f_sIAuthData = item.getValue();
                TlvTag itemTag = item.tag;
                // Bit 0x20 of the first tag byte marks a constructed tag in BER-TLV encoding; a
                // constructed 0x91 throws IllegalStateException, which is not caught here and ends
                // the whole method.
                if ((itemTag.bytes[0] & 0x20) != 0) {
                    throw new IllegalStateException("Tag is CONSTRUCTED " + HexTable.toHexString(itemTag.bytes.length, itemTag.bytes));
                }
                AppLogger.log(TAG + "IAuthData value:" + HexTable.toHexString(item.value.length, item.value));

                f_iIAuthDataLen = f_sIAuthData.length;
            } else {
                // Without tag 0x91, an approved transaction on network "master" or "rupay" still
                // sends a 10-byte authentication data field taken from the 16-byte zero-filled
                // default, so ten zero bytes go out; every other case sends none.
                if ((transactionSession.network.equals("master") || transactionSession.network.equals("rupay")) && transactionSession.isHostApproved) {
                    f_iIAuthDataLen = 10;
                } else {
                    f_iIAuthDataLen = 0;
                    f_sIAuthData = new byte[0];
                }
            }
            //Update Script Result only for Script 71 & 72
            var tlv71 = tlvList.find(new TlvTag(0x71));
            var tlv72 = tlvList.find(new TlvTag(0x72));
            // Only tags 0x71 and 0x72 are carried into the outgoing script bytes, 0x71 first and
            // then 0x72, whatever their order in the host data; other top-level tags, 0x91
            // included, are left out, and each find yields one item per tag.
            TlvWriter writer = new TlvWriter();
            if (tlv71 != null) {
                if ((tlv71.tag.bytes[0] & 0x20) != 0) {
                    TlvWriter rscb = new TlvWriter();
                    // Children are re-encoded by tag and value into a new TLV body that is wrapped
                    // under the same template tag; a primitive 0x71 has no children to copy and is
                    // rejected with IllegalStateException, as is a primitive 0x72 below.
                    for (int i = 0; i < tlv71.children.size(); i++) {
                        TlvItem achild = tlv71.children.get(i);
                        rscb.add(achild.tag, achild.getValue());
                    }
                    writer.add(new TlvTag(0x71), rscb.toBytes());
                } else {
                    throw new IllegalStateException("Tag is PRIMITIVE");
                }
            }
            if (tlv72 != null) {
                if ((tlv72.tag.bytes[0] & 0x20) != 0) {
                    TlvWriter rscb = new TlvWriter();
                    for (int i = 0; i < tlv72.children.size(); i++) {
                        TlvItem achild = tlv72.children.get(i);
                        rscb.add(achild.tag, achild.getValue());
                    }
                    writer.add(new TlvTag(0x72), rscb.toBytes());
                } else {
                    throw new IllegalStateException("Tag is PRIMITIVE");
                }
            }
            // When neither template is present the writer yields no bytes, so the script length is
            // 0 and SaveScriptResult is skipped at the end.
            byte[] scriptBytes = writer.toBytes();
            f_sScript = new byte[scriptBytes.length];

            int arrayLength = scriptBytes.length;
            System.arraycopy(scriptBytes, 0, f_sScript, 0, arrayLength);
            AppLogger.log(TAG + "Issuer Scripts: " + Utils.bytes2HexString(f_sScript));
            AppLogger.log(TAG + "Issuer Scripts Length: " + scriptBytes.length);
            f_iScriptLen = scriptBytes.length;
        } else {
            // With no scripts at all both lengths are forced to 0, so even an approval on the
            // networks handled above sends no authentication data.
            f_iScriptLen = 0;
            f_iIAuthDataLen = 0;
        }
        AppLogger.log(TAG + "onlineResult: " + f_iOnlineResult);
        AppLogger.log(TAG + "RspCode: " + Utils.bytes2HexString(f_sRspCode));
        AppLogger.log(TAG + "AuthCode: " + Utils.bytes2HexString(f_sAuthCode));
        AppLogger.log(TAG + "AuthCodeLen: " + f_iAuthCodeLen);
        AppLogger.log(TAG + "IAuthData: " + Utils.bytes2HexString(f_sIAuthData));
        AppLogger.log(TAG + "IAuthDataLen: " + f_iIAuthDataLen);
        AppLogger.log(TAG + "Script: " + Utils.bytes2HexString(f_sScript));
        AppLogger.log(TAG + "ScriptLen: " + f_iScriptLen);

        // For type 10 the last 12 hex characters of the authentication data are read as a decimal
        // number in hundredths: a value ending "000000012550" gives 12550 and a topupAmount of
        // 125.5. Without scripts the 16 default zero bytes give 0. A hex letter among those
        // characters makes BigInteger throw NumberFormatException.
        String EMV_value = Utils.bytes2HexString(f_sIAuthData);
        if (transactionType == 10) {
            String topupAppPAN = EMV_value.substring(EMV_value.length() - 12);
            BigInteger bi = new BigInteger(topupAppPAN);
            transactionSession.topupAmount = bi.doubleValue() / 100.0;
        }

        // The second-tap sequence runs only for a contactless card (cardType 2) after
        // ReadCardThread has set isRupayQsparcContactless. A first frame carries the script length
        // and authentication data, and result 1 asks for the card to be presented again before the
        // full completion frame is sent.
        if (transactionSession.isRupayQsparcContactless && transactionSession.cardType == 2) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];

                // Frame layout: start byte 0x02, then the command, script length as an int at
                // index 5, authentication data length at 9 and the data itself from 13; the
                // terminator follows at 13 plus the data length plus 1.
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x0032e, sendData);
                //ScriptLen
                TerminalFrameBytes.putInt(f_iScriptLen, 5, sendData);
                //IAuthData
                TerminalFrameBytes.putInt(f_iIAuthDataLen, 9, sendData);
                System.arraycopy(f_sIAuthData, 0, sendData, 13, f_iIAuthDataLen);

                TerminalFrameBytes.putShort(1, 13 + f_iIAuthDataLen - 1 - 2 + 1, sendData);
                sendData[13 + f_iIAuthDataLen + 1] = 0x03;

                // The exchange length counts through the terminator: with 10 bytes of
                // authentication data the data fills 13 to 22, the terminator sits at 24 and 25
                // bytes are sent.
                ret = CommonUtils.exchangeFrame(13 + f_iIAuthDataLen + 1 + 1, sendData, recvData);
                if (ret > 0) {
                    byte recvData2[];
                    // Replies are read from index 5 onward and resultCode takes the step's result
                    // from that slice; the same pattern decides every step in this class.
                    recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                    ret = TerminalFrameBytes.resultCode(recvData2);
                }

            } catch (Exception e) {
                System.out.println(e);
                ret = -1;
            }
            // Result 1 means another tap is needed: the listener is told through
            // onSecondTapRequest and secondTapCardRead blocks this thread until a card is detected
            // or the read fails. Any other result skips the second frame and is returned as it is.
            if (ret == 1) {
                TerminalFrameBytes.c();

                mTransactionListener.onSecondTapRequest();

                // The second-tap status, the setIcCardType result or 20 on a failed read, is cast
                // to one byte and placed at index 5, where the plain completion frame carries the
                // online result.
                byte cardType = (byte) secondTapCardRead();

                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];

                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x0032f, sendData);
                    sendData[5] = cardType;
                    //RSPCODE
                    System.arraycopy(f_sRspCode, 0, sendData, 6, 2);
                    //AuthCodeLen
                    TerminalFrameBytes.putInt(f_iAuthCodeLen, 8, sendData);
                    //AuthCode
                    System.arraycopy(f_sAuthCode, 0, sendData, 12, f_iAuthCodeLen);
                    //IAuthDataLen
                    TerminalFrameBytes.putInt(f_iIAuthDataLen, 12 + f_iAuthCodeLen, sendData);
                    //IAuthData
                    System.arraycopy(f_sIAuthData, 0, sendData, 16 + f_iAuthCodeLen, f_iIAuthDataLen);
                    //ScriptLen
                    TerminalFrameBytes.putInt(f_iScriptLen, 16 + f_iAuthCodeLen + f_iIAuthDataLen, sendData);
                    //Script
                    System.arraycopy(f_sScript, 0, sendData, 20 + f_iAuthCodeLen + f_iIAuthDataLen, f_iScriptLen);

                    // Same field layout as the plain completion frame below, with the checksum
                    // call placed right after the script and the terminator one byte later.
                    PrefsHelper.appendChecksum(20 + f_iAuthCodeLen + f_iIAuthDataLen + f_iScriptLen, -1, 0x02, 0x01, 0x01, sendData);
                    sendData[20 + f_iAuthCodeLen + f_iIAuthDataLen + f_iScriptLen + 1] = 0x03;

                    ret = CommonUtils.exchangeFrame(20 + f_iAuthCodeLen + f_iIAuthDataLen + f_iScriptLen + 1 + 1, sendData, recvData);
                    if (ret > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                        ret = TerminalFrameBytes.resultCode(recvData2);
                    }

                } catch (Exception e) {
                    System.out.println(e);
                    ret = -1;
                }
                AppLogger.log(TAG + "RUPAY_Complete_Api ret:" + ret);
            }
        } else {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];

                sendData[0] = 0x02;
                // Plain completion frame: online result at 5, two response code bytes at 6, then
                // length-prefixed auth code, authentication data and script, each length a 4-byte
                // int. Every offset after the auth code shifts by the variable lengths in front of
                // it.
                TerminalFrameBytes.putCommand(0x00081, sendData);
                //ONLINE RESULT
                sendData[5] = (byte) f_iOnlineResult;
                //RSPCODE
                System.arraycopy(f_sRspCode, 0, sendData, 6, 2);
                //AuthCodeLen
                TerminalFrameBytes.putInt(f_iAuthCodeLen, 8, sendData);
                //AuthCode
                System.arraycopy(f_sAuthCode, 0, sendData, 12, f_iAuthCodeLen);
                //IAuthDataLen
                TerminalFrameBytes.putInt(f_iIAuthDataLen, 12 + f_iAuthCodeLen, sendData);
                //IAuthData
                System.arraycopy(f_sIAuthData, 0, sendData, 16 + f_iAuthCodeLen, f_iIAuthDataLen);
                //ScriptLen
                TerminalFrameBytes.putInt(f_iScriptLen, 16 + f_iAuthCodeLen + f_iIAuthDataLen, sendData);
                //Script
                System.arraycopy(f_sScript, 0, sendData, 20 + f_iAuthCodeLen + f_iIAuthDataLen, f_iScriptLen);

                // Worked layout for a 6-byte auth code, 10 bytes of authentication data and a
                // 20-byte script: auth code 12 to 17, data length at 18, data 22 to 31, script
                // length at 32, script 36 to 55, checksum call at 56, terminator at 57, and 58
                // bytes sent.
                PrefsHelper.appendChecksum(20 + f_iAuthCodeLen + f_iIAuthDataLen + f_iScriptLen, -1, 0x02, 0x01, 0x01, sendData);
                sendData[20 + f_iAuthCodeLen + f_iIAuthDataLen + f_iScriptLen + 1] = 0x03;

                ret = CommonUtils.exchangeFrame(20 + f_iAuthCodeLen + f_iIAuthDataLen + f_iScriptLen + 1 + 1, sendData, recvData);
                if (ret > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                    ret = TerminalFrameBytes.resultCode(recvData2);
                }

            } catch (Exception e) {
                System.out.println(e);
                ret = -1;
            }
            AppLogger.log(TAG + "EMV_Complete_Api ret:" + ret);
        }
        // Script results are fetched only when script bytes were sent, whatever the completion
        // result, so a failed completion can still store results in the session.
        if (f_iScriptLen != 0) {
            SaveScriptResult();
        }
        return ret;
    }

    /* Process ICC Transaction */
    public int ProcICCTrans() {
        // Runs the contact chip flow: reads the application version, initialises the kernel, sets
        // amounts and terminal settings, then chains selection, application initialisation,
        // reading data, offline data authentication, processing restrictions, card number, PIN,
        // risk management and terminal action analysis. Each step starts only if the previous
        // result is 0, and the first non-zero result is returned. It returns -2 for a failed
        // kernel initialisation, a fallback condition or a card with no readable card number.
        byte[] v_TagBuf = new byte[256];
        int[] v_TagLen = new int[2];

        // Clears the terminal display, shows "Processing..." and selects card type 1 on the
        // reader; the contactless flow selects 3.
        AppHelper.sendReset();
        AppHelper.sendMessage(1, "Processing...");
        CardReaderHelpers.setIcCardType((byte) 1);
        int v_iRet = -1;
        // Holds the version reply; only its first three bytes are read, as ASCII, and an empty
        // reply leaves them zero so the comparison below fails and kernel mode 1 is used.
        byte[] outData = new byte[11];
        Arrays.fill(outData, (byte) 0);

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x000c0, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;

            v_iRet = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);

            if (v_iRet > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 1, 2047);
                // This reply is sliced from index 1, not 5 as elsewhere, so the first two bytes of
                // the slice form a big-endian length; dropping four more bytes then puts the
                // payload at reply index 5 as in the other steps.
                int outDataLen = recvData2[0] * 256 + recvData2[1];

                recvData2 = CommonUtils.copyRange(recvData2, 4, recvData2.length - 4);


                // Three bytes of the counted length are not copied: a length of 14 copies 11
                // bytes, the size of outData, while a length below 3 copies nothing.
                if ((outDataLen - 2 - 1) >= 0) {
                    CommonUtils.copyBytes(outData, TerminalFrameBytes.head(outDataLen - 2 - 1, recvData2));
                }
            }
        } catch (Exception e) {
            AppHelper.logException(e);
        }

        // Version text "MIS" initialises the kernel with mode 0; any other text, an empty reply
        // included, uses mode 1.
        String app_ver = Utils.bytesToAscii(outData, 0, 3);
        AppLogger.log(TAG + "GetMisAppVersion_Api:" + Utils.bytesToAscii(outData, 0, 3));


        // EMV kernel initialization
        if (app_ver.equals("MIS")) {
            v_iRet = CardReaderHelpers.initKernel(0, new byte[256], new short[4]);

        } else {
            v_iRet = CardReaderHelpers.initKernel(1, new byte[256], new short[4]);

        }

        AppLogger.log(TAG + "IccInit_Api ret:" + v_iRet);

        // A failed kernel initialisation stops before any card step and is reported as -2.
        if (v_iRet != 0) {
            return -2;
        }

        // This frame's result is not checked: the application selection below overwrites v_iRet
        // before it is tested.
        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00083, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;

            v_iRet = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);
        } catch (Exception e) {
            System.out.println(e);
        }

        // Types 8, 3 and 10 send two six-byte zero amounts. Other types send amount and other
        // amount as 12-digit zero-padded decimal text converted with hexString2Bytes, two digits
        // per byte: 12345 becomes "000000012345" and then 00 00 00 01 23 45.
        if (transactionType == 8 || transactionType == 3 || transactionType == 10) {
            byte amout[] = new byte[6];
            byte other[] = new byte[6];

            CommonUtils.sendPair(amout, other);
        } else {
            long amount_amount = transactionSession.amount;
            long amount_cashback_amount = transactionSession.otherAmount;

            final String strAmount = String.format("%012d", amount_amount);
            final String strAmountOther = String.format("%012d", amount_cashback_amount);

            byte[] amout = Utils.hexString2Bytes(strAmount);
            byte[] other = Utils.hexString2Bytes(strAmountOther);

            // Type 2 replaces the first amount with amount plus other amount, so 10000 and 5000
            // send "000000015000" while the other amount stays 5000.
            if (transactionType == 2) {
                final String strTotalAmount = String.format("%012d", amount_amount + amount_cashback_amount);

                amout = Utils.hexString2Bytes(strTotalAmount);
            }
            CommonUtils.sendPair(amout, other);
        }
        // Terminal parameters for the current type are written before the first application
        // selection, so each transaction starts from settings for its own type.
        setTerminalSettings();
        /* 1st Application Selection */
        v_iRet = CommonUtils.sendAmountRequest(0, getTransactionCount());

        AppLogger.log(TAG + "EMV_SelectApp_Api ret:" + v_iRet);

        // Application initialisation runs only after selection returned 0; from here each step is
        // skipped while v_iRet is non-zero, carrying the first failure forward.
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00084, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;

                v_iRet = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);
                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }
        AppLogger.log(TAG + "EMV_InitApp_Api ret:" + v_iRet);

        /* Read Application Data */
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x0007f, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;

                v_iRet = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);
                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }
        // The network is derived from the tag value requested as decimal 79 (0x4F); when present,
        // one status byte is sent, 1 for "upi" and 0 for any other network, even if reading
        // application data failed.
        String emv_value_network = OnlineTransactionData.getEmvTagValue(79);
        if (!TextUtils.isEmpty(emv_value_network)) {
            String networkType = Utils.getNetworkType(emv_value_network);

            if (networkType.equals("upi")) {
                CommonUtils.sendStatusByte((byte) 0x01);
            } else {
                CommonUtils.sendStatusByte((byte) 0x00);
            }
        }

        AppLogger.log(TAG + "EMV_ReadAppData_Api ret:" + v_iRet);

        /* Offline Data Authentication */
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00080, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;

                v_iRet = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);
                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }

        AppLogger.log(TAG + "EMV_OfflineDataAuth_Api ret:" + v_iRet);

        // After offline data authentication, -114 repeats application selection with mode 1 and
        // continues with its result; -21 or -4 mark the session as fallback and return -2. Any
        // other non-zero result falls through and skips every later step.
        if (v_iRet != 0) {
            if (v_iRet == -114) {
                // 2nd Application Selection
                v_iRet = CommonUtils.sendAmountRequest(1, getTransactionCount());
                AppLogger.log(TAG + "EMV_SelectApp_Api ret:" + v_iRet);
            } else if (v_iRet == -21 || v_iRet == -4) {
                transactionSession.isFallback = true;
                return -2;
            }
        }

        // For purchases (type 1) on networks "rupay", "diners", "upi" and "jcb", kernel tag 0x9C
        // is set to the single byte 0x01 before processing restrictions; processRupay sets the
        // same tag in its own flow.
        if (!TextUtils.isEmpty(emv_value_network)) {
            String networkType = Utils.getNetworkType(emv_value_network);
            if (transactionType == 1 && (networkType.equals("rupay") || networkType.equals("diners") || networkType.equals("upi") || networkType.equals("jcb"))) {
                byte[] terminal_type = {1};
                CardReaderHelpers.setTlv(0x9C, 1, terminal_type);
            }
        }
        /* Processing Restrictions */
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00085, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;

                v_iRet = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);
                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }

        AppLogger.log(TAG + "EMV_ProcRestrictions_Api ret:" + v_iRet);

        /* Read Card Number */
        if (v_iRet == 0) {
            // The card number comes from tag 0x5A as hex digits, cut at the first 'F' when the
            // last character is a pad 'F', so "1234567890123456789F" gives "1234567890123456789".
            // Otherwise tag 0x57 is used, keeping the text before the first 'D'; without either
            // tag the method returns -2.
            String cardNumberStr = "";
            int v_temp = CardReaderHelpers.getTlv(0x5a, v_TagBuf, v_TagLen);

            if (v_temp == 0) {
                cardNumberStr = Bcd2Asc(v_TagBuf, 0, v_TagLen[0]);
                if (cardNumberStr.charAt(cardNumberStr.length() - 1) == 'F') {
                    cardNumberStr = cardNumberStr.substring(0, cardNumberStr.indexOf("F"));
                }

            } else {
                v_temp = CardReaderHelpers.getTlv(0x57, v_TagBuf, v_TagLen);
                if (v_temp == 0) {
                    cardNumberStr = Bcd2Asc(v_TagBuf, 0, v_TagLen[0]);

                    String split[] = cardNumberStr.split("D");

                    cardNumberStr = split[0];
                } else {
                    return -2;
                }
            }
            transactionSession.cardNumber = cardNumberStr;

            String networkType = Utils.getNetworkType(OnlineTransactionData.getEmvTagValue(79));

            // The listener receives card type, network, card number and holder name before PIN
            // entry and risk management run.
            mTransactionListener.onCardDetected(cardType, networkType, cardNumberStr, getCardHolderName());

            // Void (type 3) stops once the card number is known and returns 0; ReadCardThread then
            // looks up the day's transactions for that card.
            if (transactionType == 3) {
                return v_iRet;
            }

            byte v_bPinBlock[] = new byte[10];
            byte v_bKsn[] = new byte[8];

            /* Enter Pin */
            if (v_temp == 0) {
                // v_temp is always 0 on reaching this block, since a failed read of both tags
                // returned -2 above; the PIN request is built from the card number's ASCII bytes
                // and the key group index.
                int group_index = KeyManager.getInstance().getGroupIndex();

                byte[] card_number = cardNumberStr.getBytes();
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x000a5, sendData);
                    sendData[5] = (byte) group_index;
                    sendData[6] = 0x00;
                    sendData[7] = 0x04;
                    sendData[8] = 12;

                    TerminalFrameBytes.putShort(0x09, card_number.length, sendData);
                    System.arraycopy(card_number, 0, sendData, 9 + 2, card_number.length);
                    PrefsHelper.appendChecksum(9 + 2 + card_number.length, -1, 0x02, 0x01, 0x01, sendData);
                    sendData[9 + 2 + card_number.length + 1] = 0x03;

                    // Layout: key group index at 5, fixed bytes 0x00, 0x04 and 12 at 6 to 8, card
                    // number from 11, checksum call after it and terminator one byte later; a
                    // 16-digit number fills 11 to 26, puts the terminator at 28 and sends 29
                    // bytes.
                    v_temp = CommonUtils.exchangeFrame(9 + 2 + card_number.length + 1 + 1, sendData, recvData);
                    if (v_temp > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                        v_temp = TerminalFrameBytes.resultCode(recvData2);
                        if (v_temp == 0 && TerminalFrameBytes.resultCode(recvData2) == 0) {
                            CommonUtils.copyBytes(v_bKsn, TerminalFrameBytes.head(8, recvData2));
                            CommonUtils.copyBytes(v_bPinBlock, TerminalFrameBytes.head(10, recvData2));
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_temp = -1;
                }

                AppLogger.log(TAG + "EMV_VerifyCardholderDukpt_Api ret:" + v_temp);

                // Eight zero bytes in v_bKsn mean no PIN block came back, so checkCvmResults
                // decides from tag 0x9F34; otherwise those eight bytes become the session's PIN
                // block data. The PIN frame's result in v_temp now gates risk management.
                int noPinCount = 0;
                for (int i = 0; i < 8; i++) {
                    if (v_bKsn[i] == 0x00) {
                        noPinCount = noPinCount + 1;
                    }
                }
                if (noPinCount == 8) {
                    checkCvmResults();
                } else {
                    transactionSession.isPinEntered = true;
                    transactionSession.pinBlockData = v_bKsn;
                }
            }


            /* Perform Terminal Risk Management */
            if (v_temp == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00087, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;

                    v_temp = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);
                    if (v_temp > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                        v_temp = TerminalFrameBytes.resultCode(recvData2);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_temp = -1;
                }
            }

            AppLogger.log(TAG + "EMV_RiskManagement_Api ret:" + v_temp);

            /* Terminal Action Analysis */
            if (v_temp == 0) {

                // Balance enquiry (type 8) clears the top bit of the fourth byte of tag 0x95,
                // logged as TVR, before terminal action analysis; 0xC0 becomes 0x40. A value
                // shorter than four bytes throws out of the method.
                if (transactionType == 8) {
                    String topupTag95 = OnlineTransactionData.getEmvTagValue(0x95);
                    if (topupTag95 != null && !topupTag95.isEmpty()) {
                        byte[] tvr = Utils.hexString2Bytes(topupTag95);

                        AppLogger.log(TAG + "TVR:" + topupTag95);
                        tvr[3] = (byte) (tvr[3] & (~(1 << 7)));
                        CardReaderHelpers.setTlv(0x95, tvr.length, tvr);

                    }
                }

                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00088, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;

                    v_temp = CommonUtils.exchangeFrame(6 + 1, sendData, recvData);
                    if (v_temp > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                        v_temp = TerminalFrameBytes.resultCode(recvData2);
                        if (v_temp == 0) {
                            TerminalFrameBytes.resultCode(recvData2);
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_temp = -1;
                }
            }

            AppLogger.log(TAG + "EMV_TermActAnalyse_Api ret:" + v_temp);
            // Returns the terminal action analysis result, or the earliest failing code from PIN
            // entry or risk management.
            return v_temp;
        }
        // Reached when a step before card number reading failed; that step's code is returned.
        return v_iRet;
    }

    /**
     * Reads a magnetic stripe card: one read frame, where only status byte 0x31 counts as data,
     * then parses track 2 text from the hex form of the reply into expiry, service code and card
     * number. It returns -2 for a missing read or a chip-required service code, 0x31 for void
     * (type 3) and enterPin's result otherwise.
     */
    public int ProcMagTrans() {

        AppHelper.sendReset();
        AppHelper.sendMessage(1, "Processing...");
        int ret = -1;
        byte outData[] = new byte[256];
        Arrays.fill(outData, (byte) 0);
        short outDataLen[] = new short[2];
        Arrays.fill(outDataLen, (short) 0);

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x0003c, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            ret = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

            if (ret > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);

                ret = TerminalFrameBytes.statusByte(recvData2);
                if (ret == 0x31) {
                    try {
                        // Two bytes give the big-endian data length, masked to unsigned, so 0x00
                        // 0x28 gives 40; the copy that follows shifts the data two places left to
                        // drop them.
                        outDataLen[0] = (short) (((recvData2[0] & 0xFF) * 256) + (recvData2[0 + 1] & 0xFF));
                        System.arraycopy(recvData2, 2, recvData2, 0, recvData2.length - 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        outDataLen[0] = -10000;
                    }

                    CommonUtils.copyBytes(outData, TerminalFrameBytes.head((int) outDataLen[0], recvData2));
                }
            }
        } catch (Exception e) {
            AppHelper.logException(e);
            ret = -1;
        }

        if (ret != 0x31) {
            return -2;
        }

        // Hex text is built from outData bytes 1 to outDataLen, skipping byte 0.
        String trackData = Bcd2Asc(outData, 0x01, outDataLen[0]);

        // Text before the first 'D' is the card number, used below.
        String[] track2 = trackData.split("D");

        String[] namefieldtrack2 = trackData.split("F");
        if (namefieldtrack2[0].indexOf("?") > 0) {
            String track1 = trackData.replace(namefieldtrack2[0] + "F", "");

            track1 = Utils.bytesToAscii(Utils.hexString2Bytes(track1), 2, Utils.hexString2Bytes(track1).length - 3).replace("?", "");
            transactionSession.track1 = track1;
        }
        // Track 2 is the text before the first 'F' pad with the separator 'D' written as '=', so
        // "1234567890123456D4444201" becomes "1234567890123456=4444201".
        trackData = namefieldtrack2[0].replace("D", "=");

        // After '=' the first four characters are stored as the expiry and the next three as the
        // service code; the example above gives "4444" and "201".
        String[] track2exp = trackData.split("=");
        String exp_date2 = track2exp[1].substring(0, 4);
        transactionSession.expiryDate = exp_date2;
        String service_code = track2exp[1].substring(4, 7);
        transactionSession.serviceCodeCondition = service_code;
        int first = Integer.parseInt(service_code.substring(0, 1));
        // A service code starting with 2 or 6, such as "201", is refused unless the session is
        // already a fallback: errorMsg becomes "Please insert chip card" and -2 is returned. A
        // non-digit first character makes parseInt throw NumberFormatException.
        if ((first == 2 || first == 6) && !transactionSession.isFallback) {

            errorMsg = "Please insert chip card";
            return -2;
        }
        transactionSession.track2 = trackData;
        transactionSession.cardNumber = track2[0];

        // The network is derived from the card number, since no chip tags exist on this path, and
        // no holder name is passed.
        mTransactionListener.onCardDetected(cardType, Utils.getNetworkTypeByCardNumber(track2[0]), transactionSession.cardNumber, null);

        // Void (type 3) skips PIN entry and returns 0x31; other types return enterPin's result.
        return (transactionType != 3) ? enterPin() : ret;
    }

    /**
     * Runs contactless processing: loads application data for the type, writes terminal settings,
     * sends the amounts to three pre-process steps, then lets findContactlessCardNetwork choose
     * the flow. Result 0 goes to processPayPass and 1 to processPayWave. Result 2 goes to
     * processRupay only when the last pre-process returned 0, else that code is returned. Any
     * other value is returned after TerminalFrameBytes.c().
     */
    public int ProcPICCTrans() {

        AppHelper.sendReset();
        AppHelper.sendMessage(1, "Processing...");
        int ret = -1;

        // Application data codes per type: "00", "04" and "09" for types 0, 2 and 4 via
        // addPaypassAidData, with no call for other types; addRupayAidData gets "29" for type 10
        // and "00" otherwise.
        if (transactionType == 0) {
            KeyManager.getInstance().addPaypassAidData("00");
        } else if (transactionType == 2) {
            KeyManager.getInstance().addPaypassAidData("04");
        } else if (transactionType == 4) {
            KeyManager.getInstance().addPaypassAidData("09");
        }
        if (transactionType == 10) {
            KeyManager.getInstance().addRupayAidData("29");
        } else {
            KeyManager.getInstance().addRupayAidData("00");
        }

        setTerminalSettings();

        // Both amounts become 12-digit decimal text turned into six bytes, two digits per byte, as
        // in the contact flow; unlike it, every type sends its own amounts and type 2 does not add
        // the other amount.
        final String strAmount = String.format("%012d", transactionSession.amount);
        final String strOtherAmount = String.format("%012d", transactionSession.otherAmount);

        byte[] tag9f02Data = Utils.hexString2Bytes(strAmount);
        byte[] tag9f03Data = Utils.hexString2Bytes(strOtherAmount);

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00110, sendData);
            // Amount fills indices 5 to 10 and other amount 11 to 16, the terminator sits at 18
            // and 19 bytes are sent; the same layout repeats for the next two pre-process
            // commands.
            System.arraycopy(tag9f02Data, 0, sendData, 5, 6);
            System.arraycopy(tag9f03Data, 0, sendData, 11, 6);
            TerminalFrameBytes.putShort(0x01, 15, sendData);
            sendData[0 + 18] = 0x03;
            ret = CommonUtils.exchangeFrame(18 + 0x01, sendData, recvData);

            if (ret > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                ret = TerminalFrameBytes.resultCode(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
            ret = -1;
        }
        AppLogger.log(TAG + "PayPass_PreProcess_Api ret:" + ret);

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00142, sendData);
            System.arraycopy(tag9f02Data, 0, sendData, 5, 6);
            System.arraycopy(tag9f03Data, 0, sendData, 11, 6);
            TerminalFrameBytes.putShort(0x01, 15, sendData);
            sendData[0 + 18] = 0x03;
            ret = CommonUtils.exchangeFrame(18 + 0x01, sendData, recvData);

            if (ret > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                ret = TerminalFrameBytes.resultCode(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
            ret = -1;
        }
        AppLogger.log(TAG + "PayWave_PreProcess_Api ret:" + ret);

        // ret is overwritten by each pre-process step, so only this last one's result survives to
        // gate processRupay below.
        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00325, sendData);
            System.arraycopy(tag9f02Data, 0, sendData, 5, 6);
            System.arraycopy(tag9f03Data, 0, sendData, 11, 6);
            TerminalFrameBytes.putShort(0x01, 15, sendData);
            sendData[0 + 18] = 0x03;
            ret = CommonUtils.exchangeFrame(18 + 0x01, sendData, recvData);

            if (ret > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                ret = TerminalFrameBytes.resultCode(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
            ret = -1;
        }

        AppLogger.log(TAG + "RUPAY_PreProcess_Api ret:" + ret);

        // Card type 3 is selected before network selection; the contact flow selects 1.
        CardReaderHelpers.setIcCardType((byte) 3);

        int contactlessCardNetwork = findContactlessCardNetwork();

        if (contactlessCardNetwork == 0) {
            return processPayPass();
        } else if (contactlessCardNetwork == 1) {
            return processPayWave();
        } else if (contactlessCardNetwork == 2) {
            if (ret != 0) {
                return ret;
            } else {
                return processRupay(false);
            }
        } else {
            // Any other selection result, such as -4 for a failed directory select, is returned
            // after TerminalFrameBytes.c().
            TerminalFrameBytes.c();
        }
        return contactlessCardNetwork;
    }


    /* Save Script Result */
    public int SaveScriptResult() {
        // Reads the card's script results after scripts were sent: on result 0 the reported number
        // of bytes is copied into a 128-byte buffer and then into
        // transactionSession.scriptResults, which becomes an empty array when that number is 0.
        // Any other result leaves the session untouched and is returned.
        int ret = -1;
        byte ScriptResultsData[] = new byte[128];
        Arrays.fill(ScriptResultsData, (byte) 0);
        int ScriptResultDataLen[] = new int[1];
        Arrays.fill(ScriptResultDataLen, 0);

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00076, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            ret = CommonUtils.exchangeFrame(6 + 0x01, sendData, recvData);

            if (ret > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 5, 2048 - 5);
                ret = TerminalFrameBytes.resultCode(recvData2);
                if (ret == 0) {
                    ScriptResultDataLen[0] = TerminalFrameBytes.resultCode(recvData2);
                    if (ScriptResultDataLen[0] > 0) {
                        CommonUtils.copyBytes(ScriptResultsData, TerminalFrameBytes.head(ScriptResultDataLen[0], recvData2));
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            ret = -1;
        }

        if (ret == 0) {
            transactionSession.scriptResults = new byte[ScriptResultDataLen[0]];
            System.arraycopy(ScriptResultsData, 0, transactionSession.scriptResults, 0, ScriptResultDataLen[0]);
            AppLogger.log(TAG + "Script Results: " + Utils.bytes2HexString(transactionSession.scriptResults));
        }
        return ret;
    }

    /* Enter Pin */
    public final int enterPin() {


        // Prompts for a PIN on the terminal for the session's card number and stores the returned
        // block. Results 1 and 2 give -2; any other result, -1 after an exception included, stores
        // pinBlock, sets isPinEntered and returns 0. pinBlock stays all zero when the terminal did
        // not return 0.
        final String cardNumberStr = transactionSession.cardNumber;

        // Amount in hundredths shown with two decimals and grouping through float division, so
        // 123456 shows as "1,234.56".
        final String strAmount = String.format("%,.2f", ((float) transactionSession.amount / (float) 100));

        AppHelper.sendReset();
        AppHelper.sendMessage(0, strAmount);
        AppHelper.sendMessage(1, "Enter PIN:");

        byte pinBlock[] = new byte[8];
        Arrays.fill(pinBlock, (byte) 0);
        byte[] ksn12 = new byte[10];
        Arrays.fill(ksn12, (byte) 0);

        // The key group index goes at index 5 of the request and the card number bytes from index
        // 11, the same layout as the PIN step in ProcICCTrans.
        int group_index = KeyManager.getInstance().getGroupIndex();

        int ret = -1;
        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x0003f, sendData);
            sendData[5] = (byte) group_index;
            sendData[6] = 0x00;
            sendData[7] = 0x04;
            sendData[8] = 12;

            byte[] card_number;
            try {
                card_number = cardNumberStr.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // UTF-8 is a charset every Java runtime must support, so this branch does not run
                // in practice; a null here would fail at .length and be caught below as -1.
                card_number = null;
            }
            TerminalFrameBytes.putShort(0x09, card_number.length, sendData);
            System.arraycopy(card_number, 0, sendData, 9 + 2, card_number.length);
            PrefsHelper.appendChecksum(9 + 2 + card_number.length, -1, 0x02, 0x01, 0x01, sendData);
            sendData[9 + 2 + card_number.length + 1] = 0x03;

            ret = CommonUtils.exchangeFrame(9 + 2 + card_number.length + 1 + 1, sendData, recvData);

            if (ret > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 5, 2043);
                ret = TerminalFrameBytes.resultCode(recvData2);

                if (ret == 0) {
                    CommonUtils.copyBytes(pinBlock, TerminalFrameBytes.head(8, recvData2));
                    CommonUtils.copyBytes(ksn12, TerminalFrameBytes.head(10, recvData2));
                }
            }
        } catch (Exception e) {
            AppHelper.logException(e);
            ret = -1;
        }

        if (ret == 1 || ret == 2) {
            return -2;
        } else {
            transactionSession.pinBlockData = pinBlock;
            transactionSession.isPinEntered = true;
            return 0;
        }
    }

    /* Find Contactless Card Network */
    public int findContactlessCardNetwork() {
        // Selects the contactless directory, then tries three application selections in fixed
        // order, returning 0, 1 or 2 for the first that succeeds: ByteUtils.sendCommand on the
        // directory reply, the 0x00143 frame carrying that reply, then
        // DialogCallback.selectRupayApp. A failed directory select returns -4; when all three
        // fail, the last selection's code is returned.
        int ret = -1;
        ApduSource source = new ApduSource();

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x000f3, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            ret = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

            if (ret > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                ret = TerminalFrameBytes.resultCode(recvData2);
                // The directory reply is kept in an ApduSource so the later selection attempts can
                // reuse it.
                source.setData(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
            ret = -1;
        }
        AppLogger.log(TAG + "Common_SelectPPSE_Api ret:" + ret);

        if (ret == 0) {
            int retPayPass = ByteUtils.sendCommand(source);
            AppLogger.log(TAG + "PayPass_SelectApp_Api ret:" + retPayPass);

            if (retPayPass == 0) {
                return 0;
            }

            {
                try {
                    // Wavetype select
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00143, sendData);
                    byte[] data = source.getData();
                    int sourceLength = source.getLength();
                    // The stored directory reply is copied from index 5 with getLength giving its
                    // size; the checksum call follows it and the terminator comes one byte later,
                    // so a 40-byte reply sends 47 bytes.
                    System.arraycopy(data, 0, sendData, 5, sourceLength);
                    PrefsHelper.appendChecksum(5 + sourceLength, -1, 0x02, 0x01, 0x01, sendData);
                    sendData[5 + sourceLength + 1] = 0x03;

                    ret = CommonUtils.exchangeFrame(5 + sourceLength + 1 + 1, sendData, recvData);
                    byte recvData2[];
                    if (ret > 0) {
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        ret = TerminalFrameBytes.resultCode(recvData2);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    ret = -1;
                }
                AppLogger.log(TAG + "PayWave_SelectApp_Api ret:" + ret);
                if (ret == 0) {
                    return 1;
                }
            }

            // The third selection runs only after the first two failed, and its non-zero code
            // becomes the method result.
            ret = DialogCallback.selectRupayApp(getTransactionCount(), source);
            AppLogger.log(TAG + "RUPAY_SelectApp_Api ret:" + ret);

            if (ret == 0) {
                return 2;
            } else {
                return ret;
            }


        }
        return -4;
    }

    /* Get Device Serial Number */
    @Override
    public String getDeviceSerialNumber(int retryCount) {
        // Reads the terminal serial number, retrying up to retryCount more times after a non-zero
        // status, and returns "empty" when all attempts fail or the length prefix is empty. The
        // reply starts with a two-digit ASCII length followed by the serial text.
        byte[] serialNo = new byte[20];
        Arrays.fill(serialNo, (byte) 0);
        byte[] serialPrefix = new byte[2];

        byte ret;
        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00017, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            int result = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

            if (result > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);

                result = TerminalFrameBytes.statusByte(recvData2);
                if (result == 0) {
                    // The copy length is the two ASCII digits at the reply start read as a number,
                    // plus the two digits themselves: a prefix of "12" gives 1*10 + 2 + 2 = 14
                    // bytes.
                    CommonUtils.copyBytes(serialNo,
                            TerminalFrameBytes.head(((recvData2[0] - 48) * 10) + (recvData2[0 + 1] - 48) + 2, recvData2));
                }
            }
            // the status is evaluated as a single byte
            ret = (byte) result;
        } catch (Exception e) {
            AppHelper.logException(e);
            ret = -1;
        }

        if (ret == 0) {
            serialPrefix[0] = serialNo[0];
            serialPrefix[1] = serialNo[1];

            // The two prefix bytes are read back as text, stripped of anything but letters and
            // digits, and parsed as the serial length; with "12" the method returns the twelve
            // characters from index 2.
            String strSerialLength = Utils.bytesToAscii(serialPrefix, 0, serialPrefix.length);

            if (strSerialLength != null) {
                strSerialLength = strSerialLength.replaceAll("[^a-zA-Z0-9]", "");
                if (!TextUtils.isEmpty(strSerialLength)) {
                    String serial_number = Utils.bytesToAscii(serialNo, 2, Integer.parseInt(strSerialLength));
                    return serial_number;
                }
            }
        } else if (retryCount != 0) {
            // Each retry repeats the whole exchange with one fewer retry left, so a count of 3
            // allows four attempts in all.
            return getDeviceSerialNumber(retryCount - 1);
        }
        return "empty";
    }

    /**
     * Stores the context, then initializes TerminalParameters, ChallengeClass, KeyManager and
     * the API client in that order. Returns 0 whenever nothing throws.
     */
    public int init(Context context) {

        this.mContext = context;

        TerminalParameters terminalKeyParameters = TerminalParameters.getInstance();
        terminalKeyParameters.init(mContext);

        ChallengeClass challengeClass = ChallengeClass.getInstance();
        challengeClass.init(mContext);

        KeyManager keyManager = KeyManager.getInstance();
        keyManager.init(mContext);

        ApiClient.getInstance().init();

        // When IS_DEBUG is set, a new debug tree is added to AppLogger.TREES under its lock and
        // FOREST is rebuilt from that list in the same block; each such call to init adds another
        // tree.
        if (RaltevikPaymentConstants.getInstance().IS_DEBUG) {
            AppLogger.Tree tree = new AppLogger.DebugTree();
            if (tree == AppLogger.ROOT_TREE) {
                throw new IllegalArgumentException("Cannot plant Timber into itself.");
            }
            ArrayList trees = AppLogger.TREES;
            synchronized (trees) {
                trees.add(tree);
                AppLogger.FOREST = (AppLogger.Tree[]) trees.toArray(new AppLogger.Tree[trees.size()]);
            }
        }
        return 0;
    }

    /* PayPass Processing */
    public int processPayPass() {
        // Contactless flow for selection result 0: initialisation, reading data, card number,
        // processing restrictions, cardholder verification, terminal and card action analysis,
        // then the completion command, with a PIN prompt when the decision is 2. Each step runs
        // only while v_iRet is 0. TerminalFrameBytes.c() runs on the normal exit and when reading
        // data failed; the other early returns skip it.
        int v_iRet = -1;
        {
            // ret[0] keeps a value read from the initialisation reply; 2 ends the flow with -2
            // before processing restrictions.
            int[] ret = new int[2];
            Arrays.fill(ret, 0);
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00112, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;
                v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                    if (v_iRet == 0) {
                        ret[0] = TerminalFrameBytes.resultCode(recvData2);
                    }
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
            AppLogger.log(TAG + "PayPass_InitApp_Api ret:" + v_iRet);

            /* Read Application Data */
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00113, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }
            AppLogger.log(TAG + "PayPass_ReadAppData_Api ret:" + v_iRet);

            TerminalFrameBytes.b();
            if (v_iRet == 0) {
                // A missing card number ends the flow with -2; otherwise the session card number
                // is set and the listener notified before the remaining steps.
                String piccPan = getPICCPan();
                if (piccPan == null) {
                    return -2;
                }
                transactionSession.cardNumber = piccPan;
                mTransactionListener.onCardDetected(cardType, Utils.getNetworkType(OnlineTransactionData.getEmvTagValue(79)), piccPan, getCardHolderName());
            } else {
                TerminalFrameBytes.c();
                return v_iRet;
            }

            // Void (type 3) returns 0 here, once the card number is known.
            if (transactionType == 3) {
                return v_iRet;
            }
            /* Processing Restrictions */
            if (ret[0] == 2) {
                return -2;
            }
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00114, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
                AppLogger.log(TAG + "PayPass_ProcRestrictions_Api ret:" + v_iRet);
            }

            // CVMDecision and OnlineTrlController start at 0 and are filled only by successful
            // verification and card action analysis replies.
            int CVMDecision[] = new int[1];
            Arrays.fill(CVMDecision, 0);
            int OnlineTrlController[] = new int[1];
            Arrays.fill(OnlineTrlController, 0);

            /* Card Holder Verification */
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00115, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                        if (v_iRet == 0) {
                            CVMDecision[0] = TerminalFrameBytes.resultCode(recvData2);
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }
            AppLogger.log(TAG + "PayPass_VerifyCardholder_Api ret:" + v_iRet);

            /* Terminal Action Analysis */
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00116, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);

                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }
            AppLogger.log(TAG + "PayPass_TermActAnalyse_Api ret:" + v_iRet);

            /* Card Action Analysis */
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00117, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                        if (v_iRet == 0) {
                            OnlineTrlController[0] = TerminalFrameBytes.resultCode(recvData2);
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }
            AppLogger.log(TAG + "PayPass_CardActAnalyse_Api ret:" + v_iRet);

            /* Communication with Card */
            if (OnlineTrlController[0] == 1) {
                // Controller value 1 prompts the holder to remove the card before the completion
                // command is sent.
                TerminalFrameBytes.b();
                AppHelper.sendReset();
                AppHelper.sendMessage(1, "Please remove your card");
            }
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00118, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                        if (v_iRet == 0) {
                            TerminalFrameBytes.resultCode(recvData2);
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }
            AppLogger.log(TAG + "PayPass_CompleteTrans_Api ret:" + v_iRet);
            /* Perform CVM */
            if (v_iRet == 0 && CVMDecision[0] == 2) {
                // PIN entry runs only after a successful completion with decision 2, and its
                // result replaces v_iRet.
                v_iRet = enterPin();

            }

        }
        TerminalFrameBytes.c();
        return v_iRet;
    }

    /* PayWave Processing */
    public int processPayWave() {
        // Contactless flow for selection result 1: initialisation, reading data, card number,
        // processing restrictions, offline data authentication and cardholder verification, then
        // either a completion command or a PIN prompt. Processing restrictions run without a
        // result check, which is always 0 at that point because a failed read returned earlier.
        int v_iRet = -1;
        int completionRet = -1;
        int splitPayWaveApp[] = new int[2];
        Arrays.fill(splitPayWaveApp, 0);
        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00144, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

            if (v_iRet > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                v_iRet = TerminalFrameBytes.resultCode(recvData2);
                if (v_iRet == 0) {
                    splitPayWaveApp[0] = TerminalFrameBytes.resultCode(recvData2);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            v_iRet = -1;
        }
        AppLogger.log(TAG + "PayWave_InitApp_Api ret:" + v_iRet);
        // The value read from the initialisation reply is only logged.
        AppLogger.log(TAG + "PayWave PATH:" + splitPayWaveApp[0]);

        /* Read Application Data */
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00145, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;
                v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }
        AppLogger.log(TAG + "PayWave_ReadAppData_Api ret:" + v_iRet);
        TerminalFrameBytes.b();
        if (v_iRet == 0) {
            String piccPan = getPICCPan();
            if (piccPan == null) {
                return -2;
            }
            transactionSession.cardNumber = piccPan;
            mTransactionListener.onCardDetected(cardType, Utils.getNetworkType(OnlineTransactionData.getEmvTagValue(79)), piccPan, getCardHolderName());
        } else {
            return v_iRet;
        }

        if (transactionType == 3) {
            return v_iRet;
        }
        /* Processing Restrictions */
        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00146, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

            if (v_iRet > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                v_iRet = TerminalFrameBytes.resultCode(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
            v_iRet = -1;
        }
        AppLogger.log(TAG + "PayWave_ProcRestrictions_Api ret:" + v_iRet);

        /* Offline Data Authentication */
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00147, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;
                v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }
        AppLogger.log(TAG + "PayWave_OfflineDataAuth_Api ret:" + v_iRet);

        int CVMDecision[] = new int[1];
        Arrays.fill(CVMDecision, 0);
        int OnlineTrlController[] = new int[1];
        Arrays.fill(OnlineTrlController, 0);
        /* Card Holder Verification */
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00148, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;
                v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                    if (v_iRet == 0) {
                        // Verification fills both the decision and the controller from the same
                        // reply.
                        CVMDecision[0] = TerminalFrameBytes.resultCode(recvData2);
                        OnlineTrlController[0] = TerminalFrameBytes.resultCode(recvData2);
                    }
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }
        AppLogger.log(TAG + "PayWave_VerifyCardholder_Api ret:" + v_iRet);

        /* Communication with Card */

        if (v_iRet == 0) {
            // When the controller is not 1, the completion frame is sent and its result becomes
            // the method result, with no PIN prompt even for decision 2; only with controller 1
            // does decision 2 lead to enterPin.
            if (OnlineTrlController[0] != 0x01) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00149, sendData);
                    // The completion frame carries three zero ints at indices 5, 9 and 13 and ends
                    // with the terminator at 18, 19 bytes in all.
                    TerminalFrameBytes.putInt(0, 5, sendData);
                    TerminalFrameBytes.putInt(0, 9, sendData);
                    TerminalFrameBytes.putInt(0, 13, sendData);
                    TerminalFrameBytes.putShort(0x01, 15, sendData);
                    sendData[0 + 18] = 0x03;
                    int frameRet = CommonUtils.exchangeFrame(18 + 0x01, sendData, recvData);

                    // A non-positive exchange result is returned as it is; an exception leaves
                    // completionRet at -1.
                    if (frameRet <= 0) {
                        completionRet = frameRet;
                    } else {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        int status = TerminalFrameBytes.resultCode(recvData2);
                        if (status == 0) {
                            TerminalFrameBytes.resultCode(recvData2);
                        }
                        completionRet = status;
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
                AppLogger.log(TAG + "PayWave_Completion_Api ret:" + completionRet);
                TerminalFrameBytes.c();
                v_iRet = completionRet;
            } else if (v_iRet == 0 && CVMDecision[0] == 0x02) {
                v_iRet = enterPin();
            }
        }
        return v_iRet;
    }

    /* RUPAY Processing */
    public int processRupay(boolean reSelect) {
        // Contactless flow for selection result 2. With reSelect the application is selected again
        // first, and -114 from selection or initialisation restarts the method with reSelect set,
        // repeating while -114 comes back. Reading data, card number, processing restrictions,
        // offline data authentication, cardholder verification with optional PIN, risk management
        // and terminal action analysis follow, each gated on a 0 result.
        int v_iRet = -1;
        if (reSelect) {
            v_iRet = DialogCallback.selectRupayApp(getTransactionCount(), null);
            AppLogger.log(TAG + "reSelect RUPAY_SelectApp_Api ret:" + v_iRet);

            if (v_iRet == -114) {
                return processRupay(true);
            } else if (v_iRet != 0) {
                return v_iRet;
            }
        }


        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00327, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

            if (v_iRet > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                v_iRet = TerminalFrameBytes.resultCode(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
            v_iRet = -1;
        }
        AppLogger.log(TAG + "RUPAY_InitApp_Api ret:" + v_iRet);

        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00328, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;
                v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
            AppLogger.log(TAG + "RUPAY_ReadAppData_Api ret:" + v_iRet);
        } else if (v_iRet == -114) {
            return processRupay(true);
        }
        TerminalFrameBytes.b();
        if (v_iRet == 0) {
            String piccPan = getPICCPan();
            if (piccPan == null) {
                return -2;
            }
            transactionSession.cardNumber = piccPan;

            mTransactionListener.onCardDetected(cardType, Utils.getNetworkType(OnlineTransactionData.getEmvTagValue(79)), piccPan, getCardHolderName());
        } else {
            return v_iRet;
        }

        if (transactionType == 3) {
            return v_iRet;
        }

        /* Processing Restrictions */
        if (v_iRet == 0) {
            // Kernel tag 0x9C gets 0x28 for type 9 and 0x01 for type 1 before processing
            // restrictions; other types leave it as it was. 0x28 matches the Reserved value
            // setTerminalSettings writes for type 9.
            byte[] terminal_type;
            if (transactionType == 9) {
                terminal_type = new byte[1];
                terminal_type[0] = (byte) 0x28;
                CardReaderHelpers.setTlv(0x9C, 1, terminal_type);
            } else if (transactionType == 1) {
                terminal_type = new byte[1];
                terminal_type[0] = (byte) 0x01;
                CardReaderHelpers.setTlv(0x9C, 1, terminal_type);
            }


            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x0032a, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;
                v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
            AppLogger.log(TAG + "RUPAY_ProcRestrictions_Api ret:" + v_iRet);
        }

        /* Offline Data Authentication */
        if (v_iRet == 0) {
            try {
                byte sendData[] = new byte[2048];
                byte recvData[] = new byte[2048];
                sendData[0] = 0x02;
                TerminalFrameBytes.putCommand(0x00329, sendData);
                TerminalFrameBytes.putShort(0x01, 3, sendData);
                sendData[0 + 6] = 0x03;
                v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                if (v_iRet > 0) {
                    byte recvData2[];
                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                    v_iRet = TerminalFrameBytes.resultCode(recvData2);
                }
            } catch (Exception e) {
                System.out.println(e);
                v_iRet = -1;
            }
        }
        AppLogger.log(TAG + "RUPAY_OfflineDataAuth_Api ret:" + v_iRet);

        {
            // Decision and controller default to 0 and are set only from successful replies.
            int CVMDecision[] = new int[1];
            int OnlineTrlController[] = new int[1];

            /* Card Holder Verification */
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x0032b, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                        if (v_iRet == 0) {
                            CVMDecision[0] = TerminalFrameBytes.resultCode(recvData2);
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }
            AppLogger.log(TAG + "RUPAY_VerifyCardholder_Api ret:" + v_iRet);

            // Decision 2 runs enterPin and its result replaces v_iRet, so risk management
            // continues only if enterPin returns 0.
            if (CVMDecision[0] == 0x02) {
                v_iRet = enterPin();
            }

            /* Perform Terminal Risk Management */
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x0032c, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }
            AppLogger.log(TAG + "RUPAY_RiskManagement_Api ret:" + v_iRet);


            /* Terminal Action Analysis */
            if (v_iRet == 0) {
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x0032d, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.resultCode(recvData2);
                        if (v_iRet == 0) {
                            TerminalFrameBytes.resultCode(recvData2);
                            OnlineTrlController[0] = TerminalFrameBytes.resultCode(recvData2);
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    v_iRet = -1;
                }
            }

            /* Communication with Card */
            if (OnlineTrlController[0] == 1) {
                // Controller value 1 prompts for card removal; this method sends no further card
                // command after it.
                TerminalFrameBytes.b();
                AppHelper.sendReset();
                AppHelper.sendMessage(1, "Please remove your card");
            }
            AppLogger.log(TAG + "RUPAY_TermActAnalyse_Api ret:" + v_iRet);

            String tag_9f27 = OnlineTransactionData.getEmvTagValue(0x9f27);
            // Tag 0x9F27 equal to "40" together with a 0 result marks the session as approved
            // offline; ReadCardThread checks the same value before storing tag 0x9F26 as the TC.
            if (!TextUtils.isEmpty(tag_9f27) && tag_9f27.equals("40") && v_iRet == 0) {
                transactionSession.isOfflineApproved = true;
            }

        }
        return v_iRet;
    }

    public void setTerminalSettings() {

        // Writes per-transaction terminal settings by read-modify-write: three records are read
        // and decoded, selected fields change with the type, and they are written back with a
        // locally built ShortFrame in the order control frame, parameters, header, short frame.
        // Fields not set here keep the values read; a failed read leaves the record as
        // constructed, and every write result is ignored.
        ConfigHeaderRecord configHeaderRecord = new ConfigHeaderRecord();
        ControlFrame controlFrame = new ControlFrame();
        TermParamRecord termParamRecord = new TermParamRecord();
        ShortFrame shortFrame = new ShortFrame();

        int v_iRet;

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00071, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;

            v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);
            if (v_iRet > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                configHeaderRecord.decode(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
        }


        // 1:read input settings
        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x000f4, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);
            if (v_iRet > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                termParamRecord.decode(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);
        }

        // Two fixed bytes are written into the start of both MAC and ApplID of the parameter
        // record; the intermediate arrays only copy them.
        byte[] tag5f2a = new byte[]{0x03, 0x56};

        byte[] test = new byte[2];
        System.arraycopy(tag5f2a, 0, test, 0, 2);
        System.arraycopy(test, 0, termParamRecord.MAC, 0, test.length);

        byte[] tag9F1A = new byte[]{0x03, 0x56};

        byte[] test1 = new byte[2];
        System.arraycopy(tag9F1A, 0, test1, 0, 2);
        System.arraycopy(test1, 0, termParamRecord.ApplID, 0, test1.length);

        // Types 5 and 8 also set RspTimeStamp and use SrcTranType 0x11; all other types use 0x22.
        // ConFileType gets the same three bytes in both branches.
        if (transactionType == 5 || transactionType == 8) {
            termParamRecord.RspTimeStamp = Utils.hexString2Bytes("6012");

            termParamRecord.SrcTranType = (byte) 0x11;
            String clss = "604000";
            byte[] clsss = HexUtils.hexToBytes(clss);
            System.arraycopy(clsss, 0, configHeaderRecord.ConFileType, 0, clsss.length);
        } else {
            termParamRecord.SrcTranType = (byte) 0x22;
            String clss = "604000";
            byte[] clsss = HexUtils.hexToBytes(clss);
            System.arraycopy(clsss, 0, configHeaderRecord.ConFileType, 0, clsss.length);
        }

        // The header is marked with IsForce 1 and Validity 1 before it is written back.
        configHeaderRecord.IsForce = 1;
        configHeaderRecord.Validity = 0x01;

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00120, sendData);
            TerminalFrameBytes.putShort(0x01, 3, sendData);
            sendData[0 + 6] = 0x03;
            v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);
            if (v_iRet > 0) {
                byte recvData2[];
                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                controlFrame.parseFrom(recvData2);
            }
        } catch (Exception e) {
            System.out.println(e);

        }

        // The control frame is read first so only flags and kind are replaced; its other fields go
        // back as read.
        controlFrame.flags = (byte) 0xe0;
        controlFrame.kind = 0x08;

        // Reserved byte by type: 1 and 2 give 0x09, 4 gives 0x20, 8 and 11 give 0x31, 9 gives
        // 0x28, 10 gives 0x29, 5 gives 0x01 and any other type 0x00.
        if ((transactionType == 2) || (transactionType == 1)) {
            termParamRecord.Reserved = 0x09;
        } else if (transactionType == 4) {
            termParamRecord.Reserved = 0x20;
        } else if ((transactionType == 8) || (transactionType == 11)) {
            termParamRecord.Reserved = 0x31;
        } else if ((transactionType == 9)) {
            termParamRecord.Reserved = 0x28;
        } else if ((transactionType == 10)) {
            termParamRecord.Reserved = 0x29;
        } else if (transactionType == 5) {
            termParamRecord.Reserved = 0x01;
        } else {
            termParamRecord.Reserved = 0x00;
        }

        // ShortFrame is built from scratch: kind 1, a three-byte prefix and a five-byte address
        // from fixed hex text.
        shortFrame.kind = 1;

        String prefix = "A068C8";
        byte[] prefixs = HexUtils.hexToBytes(prefix);
        System.arraycopy(prefixs, 0, shortFrame.prefix, 0, prefixs.length);

        String addres = "FF80F0A001";
        byte[] addressByte = HexUtils.hexToBytes(addres);
        System.arraycopy(addressByte, 0, shortFrame.address, 0, addressByte.length);


        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00121, sendData);

            byte configHeaderRecord1[];
            // Each write frame carries the encoded record from index 5, sized by paddedSize or
            // getTotalLen, followed by the checksum call and the terminator, so a 20-byte record
            // sends 27 bytes.
            configHeaderRecord1 = controlFrame.toBytes();

            int length1 = controlFrame.paddedSize();
            System.arraycopy(configHeaderRecord1, 0, sendData, 5, length1);

            PrefsHelper.appendChecksum(5 + length1, -1, 0x02, 0x01, 0x01, sendData);
            sendData[5 + length1 + 1] = 0x03;
            CommonUtils.exchangeFrame(5 + length1 + 1 + 1, sendData, recvData);

        } catch (Exception e) {
            System.out.println(e);
        }

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x000f5, sendData);

            byte configHeaderRecord1[];
            configHeaderRecord1 = termParamRecord.encode();

            int length1 = termParamRecord.getTotalLen();
            System.arraycopy(configHeaderRecord1, 0, sendData, 5, length1);

            PrefsHelper.appendChecksum(5 + length1, -1, 0x02, 0x01, 0x01, sendData);
            sendData[5 + length1 + 1] = 0x03;
            CommonUtils.exchangeFrame(5 + length1 + 1 + 1, sendData, recvData);

        } catch (Exception e) {
            System.out.println(e);
        }

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00072, sendData);

            byte configHeaderRecord1[];
            configHeaderRecord1 = configHeaderRecord.encode();

            int length1 = configHeaderRecord.getTotalLen();
            System.arraycopy(configHeaderRecord1, 0, sendData, 5, length1);

            PrefsHelper.appendChecksum(5 + length1, -1, 0x02, 0x01, 0x01, sendData);
            sendData[5 + length1 + 1] = 0x03;
            CommonUtils.exchangeFrame(5 + length1 + 1 + 1, sendData, recvData);
        } catch (Exception e) {
            System.out.println(e);
        }

        try {
            byte sendData[] = new byte[2048];
            byte recvData[] = new byte[2048];
            sendData[0] = 0x02;
            TerminalFrameBytes.putCommand(0x00334, sendData);

            byte configHeaderRecord1[];
            configHeaderRecord1 = shortFrame.toBytes();

            int length1 = shortFrame.paddedSize();
            System.arraycopy(configHeaderRecord1, 0, sendData, 5, length1);

            PrefsHelper.appendChecksum(5 + length1, -1, 0x02, 0x01, 0x01, sendData);
            sendData[5 + length1 + 1] = 0x03;
            CommonUtils.exchangeFrame(5 + length1 + 1 + 1, sendData, recvData);

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /* Get Instance */
    public static PaymentManager getInstance() {
        // Creates the manager on first use; later calls return the same object.
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    /* Check CVM Results */
    public void checkCvmResults() {
        // Sets CVM flags in the session from the first byte of kernel tag 0x9F34; a failed tag
        // read changes nothing.
        byte tag9f34Data[] = new byte[256];
        Arrays.fill(tag9f34Data, (byte) 0);
        int tag9f34DataLen[] = new int[2];
        Arrays.fill(tag9f34DataLen, 0);

        int ret = CardReaderHelpers.getTlv(0x9f34, tag9f34Data, tag9f34DataLen);
        if (ret == 0) {
            byte tag9f34Result = tag9f34Data[0];
            switch (tag9f34Result) {
                // Values 'A', 'C', 'D', 'E', 1, 3, 4 and 5 mark offline PIN and PIN entered, with
                // no prompt.
                case 'A':
                case 'C':
                case 'D':
                case 'E':
                case 1:
                case 3:
                case 4:
                case 5:
                    transactionSession.isOfflinePin = true;
                    transactionSession.isPinEntered = true;
                    break;
                case 'B':
                case 2:
                default:
                    // For any value other than those above, 'B' and 2, types 5 and 8 prompt
                    // through enterPin and return; 'B' and 2 share this branch but skip the prompt
                    // and go to the signature check.
                    if (tag9f34Result != 'B' && tag9f34Result != 2 && (transactionType == 5 || transactionType == 8)) {
                        enterPin();
                        return;
                    }
                    // 0x1E, 0x5E, 0x1F or 0x3F set isSignature; 0x1E under type 1 sets the flag,
                    // while under type 8 the prompt above runs instead.
                    if (tag9f34Result == 0x1e || tag9f34Result == 0x5e || tag9f34Result == 0x1f || tag9f34Result == 0x3f) {
                        transactionSession.isSignature = true;
                    }
                    break;
            }

        }
    }

    /* Check Service Not Allowed */
    public void checkServiceNotAllowed() {
        // Sets errorMsg to "NOT ACCEPTED" when Utils.isBitSet reports true for tag 0x95 with
        // arguments 2 and 5; a missing tag leaves errorMsg unchanged. ReadCardThread calls this
        // for contact result -9.
        String emv_value_tag95 = OnlineTransactionData.getEmvTagValue(0x95);
        if (emv_value_tag95 != null)
            if (Utils.isBitSet(emv_value_tag95, 2, 5)) {
                errorMsg = "NOT ACCEPTED";
            }
    }

    /* Get Card Holder Name */
    public String getCardHolderName() {
        // Holder name from tag 0x5F20, converted from hex to text; null when the tag is missing or
        // empty, and callers pass that on to onCardDetected.
        String tag5f20_value = OnlineTransactionData.getEmvTagValue(0x5f20);
        if (tag5f20_value != null && !tag5f20_value.isEmpty()) {
            return Utils.hexToAscii(tag5f20_value);
        }
        return null;
    }


    /* Get Device MAC Address */
    public String getMacAddress() {
        // Reads the address stored by setMacAddress in TerminalParameters.
        return TerminalParameters.getInstance().getMacAddress();
    }

    /* Get PICC PAN */
    public String getPICCPan() {
        // Same card number rules as the contact flow: tag 0x5A first, tag 0x57 before its 'D'
        // separator second, null when neither can be read. A trailing pad 'F' is dropped as one
        // character, where ProcICCTrans cuts at the first 'F'.
        byte[] v_TagBuf = new byte[256];
        int[] v_TagLen = new int[2];
        String PiccPan = null;

        int v_temp = CardReaderHelpers.getTlv(0x5a, v_TagBuf, v_TagLen);
        if (v_temp == 0) {
            PiccPan = Bcd2Asc(v_TagBuf, 0, v_TagLen[0]);
            if (PiccPan.charAt(PiccPan.length() - 1) == 'F') {
                PiccPan = PiccPan.substring(0, PiccPan.length() - 1);
            }
        } else {
            v_temp = CardReaderHelpers.getTlv(0x57, v_TagBuf, v_TagLen);
            if (v_temp == 0) {
                PiccPan = Bcd2Asc(v_TagBuf, 0, v_TagLen[0]);
                String split[] = PiccPan.split("D");
                PiccPan = split[0];
            } else {
                return null;
            }
        }
        return PiccPan;
    }

    /**
     * Returns the static type shared through CommonPaymentManager, as last set by
     * setTransactionType.
     */
    @Override
    public int getTransactionType() {
        return transactionType;
    }

    /* Initialize Device */
    public void initDevice(boolean reInitialize, InitDevice initDevice) {
        // Reports through initDevice.onInit: -1 at once when no address is stored, when
        // reInitialize is false or when an exception occurs, otherwise the status initSdk later
        // delivers from its worker thread.
        try {
            macAddress = getMacAddress();
            if (macAddress != null && reInitialize) {
                initSdk(new InitSdk() {
                    @Override
                    public void onFinish(int status) {
                        initDevice.onInit(status);
                    }
                });
            } else {
                initDevice.onInit(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            initDevice.onInit(-1);
        }
    }

    /* Initialize SDK */
    public void initSdk(final InitSdk initSdk) {
        // Initialisation runs on a new thread and reports through onFinish, so the caller returns
        // before the terminal is ready. It stores the address, sends 0x000f0 whose result is only
        // printed, and chains 0x00082, 0x0010f and 0x00141 while results are 0. It then sends
        // 0x000bf without checking it and sets the terminal clock.
        Thread splash_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("initSdk-MAC:" + macAddress);
                    if (macAddress == null) {
                        initSdk.onFinish(-1);
                        return;
                    }

                        int ret;

                        try {
                            // The write result only goes to the log; AppConfig.deviceAddress is
                            // set only when the write does not throw.
                            ret = TerminalFrameBytes.writeBluetoothAddress(macAddress);
                            AppConfig.deviceAddress = macAddress; // setting mac address
                            System.out.println("Init Sdk Callback (Write): " + ret);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("writeMac : " + e.getMessage());
                        }

                        try {
                            try {
                                byte sendData[] = new byte[2048];
                                byte recvData[] = new byte[2048];
                                sendData[0] = 0x02;
                                TerminalFrameBytes.putCommand(0x000f0, sendData);
                                TerminalFrameBytes.putShort(0x01, 3, sendData);
                                sendData[0 + 6] = 0x03;
                                // This result is only printed; the next command overwrites ret
                                // before anything tests it.
                                ret = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                                if (ret > 0) {
                                    byte recvData2[];
                                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                                    ret = TerminalFrameBytes.resultCode(recvData2);
                                }
                            } catch (Exception e) {
                                System.out.println(e);
                                ret = -1;
                            }
                            System.out.println("Init Sdk Callback: " + ret);
                        } catch (Exception e) {
                            System.out.println("Init Sdk CommonApi Error: ");
                            e.printStackTrace();
                        }


                        try {
                            byte sendData[] = new byte[2048];
                            byte recvData[] = new byte[2048];
                            sendData[0] = 0x02;

                            TerminalFrameBytes.putCommand(0x00082, sendData);
                            TerminalFrameBytes.putShort(0x01, 3, sendData);
                            sendData[0 + 6] = 0x03;

                            ret = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);
                            if (ret > 0) {
                                byte recvData2[];
                                recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                                ret = TerminalFrameBytes.resultCode(recvData2);
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                            ret = -1;
                        }
                        System.out.println("EmvApi.EMV_Init_Api(): _ " + ret);
                        // Each of the next two commands runs only while the previous result is 0.
                        if (ret == 0) {
                            try {
                                byte sendData[] = new byte[2048];
                                byte recvData[] = new byte[2048];
                                sendData[0] = 0x02;
                                TerminalFrameBytes.putCommand(0x0010f, sendData);
                                TerminalFrameBytes.putShort(0x01, 3, sendData);
                                sendData[0 + 6] = 0x03;
                                ret = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                                if (ret > 0) {
                                    byte recvData2[];
                                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                                    ret = TerminalFrameBytes.resultCode(recvData2);
                                }
                            } catch (Exception e) {
                                System.out.println(e);
                                ret = -1;
                            }
                        }
                        if (ret == 0) {
                            try {
                                byte sendData[] = new byte[2048];
                                byte recvData[] = new byte[2048];
                                sendData[0] = 0x02;
                                TerminalFrameBytes.putCommand(0x00141, sendData);
                                TerminalFrameBytes.putShort(0x01, 3, sendData);
                                sendData[0 + 6] = 0x03;
                                ret = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);

                                if (ret > 0) {
                                    byte recvData2[];
                                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                                    ret = TerminalFrameBytes.resultCode(recvData2);
                                }
                            } catch (Exception e) {
                                System.out.println(e);
                                ret = -1;
                            }
                        }
                        if (ret == 0) {
                            try {
                                byte sendData[] = new byte[2048];
                                byte recvData[] = new byte[2048];
                                sendData[0] = 0x02;
                                TerminalFrameBytes.putCommand(0x000bf, sendData);
                                // The int 0x78 goes at index 5 with the terminator at 10, 11 bytes
                                // in all; the result is not stored, so ret keeps the previous
                                // step's value for the clock step.
                                TerminalFrameBytes.putInt(0x78, 5, sendData);
                                TerminalFrameBytes.putShort(0x01, 7, sendData);
                                sendData[0 + 10] = 0x03;

                                CommonUtils.exchangeFrame(0x0a + 0x01, sendData, recvData);
                            } catch (Exception e) {
                                AppHelper.logException(e);
                            }

                        }
                        // Current local time is captured once; the casts keep one byte per field
                        // and the year as a short.
                        Calendar cd = Calendar.getInstance();
                        byte year_day = (byte) cd.get(Calendar.DAY_OF_MONTH);
                        byte year_month = (byte) (cd.get(Calendar.MONTH) + 1);
                        short year_year = (short) cd.get(Calendar.YEAR);
                        byte year_week = (byte) cd.get(Calendar.DAY_OF_WEEK);
                        byte year_hour = (byte) cd.get(Calendar.HOUR_OF_DAY);
                        byte year_min = (byte) cd.get(Calendar.MINUTE);
                        byte year_sec = (byte) cd.get(Calendar.SECOND);
                        if (ret == 0) {
                            try {
                                byte sendData[] = new byte[2048];
                                byte recvData[] = new byte[2048];
                                sendData[0] = 0x02;
                                TerminalFrameBytes.putCommand(0x00047, sendData);

                                byte[] tempArray1 = new byte[8];
                                Arrays.fill(tempArray1, (byte) 0);
                                byte[] byte1 = new byte[2];
                                // Clock payload from index 5: year low byte then high byte, month
                                // 1 to 12, day of month, day of week as Calendar numbers it with 1
                                // for Sunday, three zero bytes, then hour, minute, second and a
                                // zero byte from index 13, with the terminator at 18.
                                byte1[1] = (byte) ((year_year >> 8) & 0xFF);
                                byte1[0] = (byte) (year_year & 0xFF);

                                System.arraycopy(byte1, 0, tempArray1, 0, 2);
                                System.arraycopy(new byte[]{year_month}, 0, tempArray1, 2, 1);
                                System.arraycopy(new byte[]{year_day}, 0, tempArray1, 3, 1);
                                System.arraycopy(new byte[]{year_week}, 0, tempArray1, 4, 1);
                                byte[] byte2 = new byte[3];
                                System.arraycopy(byte2, 0, tempArray1, 5, 3);
                                System.arraycopy(tempArray1, 0, sendData, 5, 8);

                                Arrays.fill(tempArray1, (byte) 0);
                                byte[] byte6 = new byte[4];
                                System.arraycopy(new byte[]{year_hour}, 0, byte6, 0, 1);
                                System.arraycopy(new byte[]{year_min}, 0, byte6, 1, 1);
                                System.arraycopy(new byte[]{year_sec}, 0, byte6, 2, 1);
                                byte[] byte7 = new byte[1];
                                System.arraycopy(byte7, 0, byte6, 3, 1);
                                System.arraycopy(byte6, 0, sendData, 13, 4);
                                TerminalFrameBytes.putShort(0x01, 15, sendData);
                                sendData[0 + 18] = 0x03;
                                ret = CommonUtils.exchangeFrame(18 + 0x01, sendData, recvData);

                                if (ret > 0) {
                                    byte recvData2[];
                                    recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                                    ret = TerminalFrameBytes.resultCode(recvData2);
                                }
                            } catch (Exception e) {
                                AppHelper.logException(e);
                                ret = -1;
                            }
                        }
                        // sdkIntialized is set only when the whole chain ends in 0; onFinish gets
                        // the final result either way, or -1 if an exception escapes.
                        if (ret == 0) {
                            sdkIntialized = true;
                        }
                        initSdk.onFinish(ret);
                    } catch(Exception e){
                        e.printStackTrace();
                        System.out.println("Init Sdk Callback: Exception Return");
                        initSdk.onFinish(-1);
                    }

            }
        });

        splash_thread.start();
    }
    /* Interfaces */
    public interface InitDevice {
        /**
         * Receives -1 or the status delivered by initSdk; the call may come from initSdk's worker
         * thread.
         */
        void onInit(int status);
    }

    public interface InitSdk {
        /**
         * Called from initSdk's worker thread with 0 on success, -1 when no address is set or an
         * exception escapes, otherwise the failing step's result.
         */
        void onFinish(int status);
    }

    /* Process Transaction */
    public void processTransaction() {
        // Runs doTransaction on a new thread and blocks the calling thread until the latch passed
        // to it is counted down; an interrupt ends the wait early with only a stack trace.
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        new Thread(new Runnable() {
            @Override
            public void run() {
                doTransaction(countDownLatch);
            }
        }).start();

        try {
            countDownLatch.await();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Second Tap Card Read */
    public int secondTapCardRead() {
        // Waits on a worker thread for a second card presentation and blocks the caller until it
        // finishes. countDown happens before await returns, so the status the worker writes into
        // the array is visible to the caller.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final int[] status = new int[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] cardData = new byte[128];
                Arrays.fill(cardData, (byte) 0);
                int ret = -1;
                TerminalFrameBytes.d();
                // Only detection result 8 counts as a second tap, the same value ReadCardThread
                // maps to cardType 2; it returns the setIcCardType(3) result, anything else
                // returns 20.
                ret = CardApi.detectCard(8, cardData);
                AppLogger.log("CardApi.DetectCardEvent_Api ret:" + ret);
                if (ret == 8) {
                    mTransactionListener.onSecondTapDetected();
                    ret = CardReaderHelpers.setIcCardType((byte) 3);
                    AppLogger.log(TAG + "Common_SetIcCardType_Api ret:" + ret);
                    status[0] = ret;
                } else {
                    AppLogger.log(TAG + "Second Tap Failed");
                    status[0] = 20;
                }
                countDownLatch.countDown();
            }
        }).start();
        try {
            countDownLatch.await();

        } catch (Exception e) {
            e.printStackTrace();


        }
        return status[0];

    }

    /**
     * Keeps the address in this object for initSdk and in TerminalParameters for getMacAddress and
     * initDevice.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        TerminalParameters.getInstance().setMacAddress(macAddress);

    }

    /**
     * Writes the static field shared through CommonPaymentManager; it must be set before
     * startTransaction, which copies it into the new session, and the flows read it directly
     * throughout the transaction.
     */
    public void setTransactionType(int transactionType) {
        CommonPaymentManager.transactionType = transactionType;

    }

    @Override
    public void showAccountBalance() {
        System.out.println("showAccountBalance-offline");
        // The balance is formatted as currency for the en-IN locale and stored as text before
        // success is reported with the same text.
        String balance_info = NumberFormat.getCurrencyInstance(new Locale("en", "IN")).format(transactionSession.accountBalance);
        transactionSession.balance_enq_amount = balance_info;
        mTransactionListener.onTransactionSuccess(transactionSession.getResultData(),  ""+balance_info);
    }

    /* Start Card Transaction */
    public void startTransaction(final long amount, final long cashbackAmount, String mobileNumber, Activity context, final TransactionListener mTransactionListener, final boolean isFallback) {
        // The KSN is advanced before it is read, so each transaction starts with a fresh value
        // stored as hex text in the session.
        KeyManager.getInstance().increaseKSN();
        byte[] ksnBytes = KeyManager.getInstance().getKSN();
        String ksn = Utils.bytes2HexString(ksnBytes);

        currentActivity = context;
        errorMsg = "Transaction Failed!";
        this.mTransactionListener = mTransactionListener;

        // A new session replaces the previous one, so only the fields of this object and the
        // static type carry over between transactions.
        transactionSession = new TransactionSession();
        // The serial number lookup allows three retries and yields "empty" if all attempts fail.
        transactionSession.device_serial_no = getDeviceSerialNumber(3);
        transactionSession.mpos = true;
        transactionSession.transactionType = transactionType;
        transactionSession.mobileNumber = mobileNumber;
        transactionSession.amount = amount;
        transactionSession.otherAmount = cashbackAmount;
        transactionSession.isFallback = isFallback;

        transactionSession.ksn = ksn;

        AppHelper.sendStatusRequest();
        AppHelper.sendSetting(0x01);

        TerminalFrameBytes.b();
        AppHelper.sendReset();
        String msg0 = "";
        if (transactionType == 8) {
            msg0 = "Balance Enquiry:";
            AppHelper.sendMessage(0, msg0);
            AppHelper.sendMessage(1, "Swipe/Insert/Tap card");
        } else if (transactionType == 3) {
            msg0 = "VOID Transaction:";
            AppHelper.sendMessage(0, msg0);
            AppHelper.sendMessage(1, "Swipe/Insert/Tap card");
        } else if (transactionType == 10) {
            msg0 = "Balance Update:";
            AppHelper.sendMessage(0, msg0);
            AppHelper.sendMessage(1, "Swipe/Insert/Tap card");
        } else {
            msg0 = "Transaction Amount:";
            AppHelper.sendMessage(0, msg0);
            // Amount shown with two decimals and grouping, so 250075 appears as "2,500.75".
            String msg1 = String.format("%,.2f", ((float) amount / (float) 100));
            AppHelper.sendMessage(1, msg1);
            final String msg2 = "Swipe/Insert/Tap card";
            AppHelper.sendMessage(2, msg2);
        }

        // Card reading runs on its own thread; this method returns at once and outcomes arrive
        // through the listener.
        mReadCardThread = new ReadCardThread();
        mReadCardThread.start();
    }

    /**
     * Thread started by startTransaction; the reference is replaced by each new transaction.
     */
    private ReadCardThread mReadCardThread;

    /* Read Card Thread */
    public class ReadCardThread extends Thread {
        @Override
        public void run() {
            // Detects the card, runs the matching flow, maps failures to messages, then for
            // successes performs the online step and completion. It reports through the listener
            // or hands off to getTodayTransactions, showAccountBalance, doReversal or
            // completeTransactionWithRetry; any exception ends in the generic failure message.
            int v_iRet = -1;
            try {
                // This status request's result is not used: v_iRet is set again once the card flow
                // runs.
                try {
                    byte sendData[] = new byte[2048];
                    byte recvData[] = new byte[2048];
                    sendData[0] = 0x02;
                    TerminalFrameBytes.putCommand(0x00038, sendData);
                    TerminalFrameBytes.putShort(0x01, 3, sendData);
                    sendData[0 + 6] = 0x03;
                    v_iRet = CommonUtils.exchangeFrame(0x06 + 0x01, sendData, recvData);
                    if (v_iRet > 0) {
                        byte recvData2[];
                        recvData2 = CommonUtils.copyRange(recvData, 0x05, 2048 - 5);
                        v_iRet = TerminalFrameBytes.statusByte(recvData2);
                    }
                } catch (Exception e) {
                    AppHelper.logException(e);
                }
                TerminalFrameBytes.d();
                byte[] cardData = new byte[128];
                Arrays.fill(cardData, (byte) 0);
                int ret = -1;
                // Fallback sessions and types 5 and 8 use detection mask 6, others mask 14; 6
                // equals 2|4 and 14 equals 2|4|8, the three results mapped below.
                if (transactionSession.isFallback || transactionType == 5 || transactionType == 8) {
                    ret = CardApi.detectCard(6, cardData);
                } else {
                    ret = CardApi.detectCard(14, cardData);
                }
                // Detection result 2 maps to cardType 0, 4 to 1 and 8 to 2; anything else gives
                // -1.
                if (ret == 2) {
                    cardType = 0;
                } else if (ret == 4) {
                    cardType = 1;
                } else if (ret == 8) {
                    cardType = 2;
                } else {
                    cardType = -1;
                }

                // Every card type except contactless calls TerminalFrameBytes.c() right after
                // detection.
                if (cardType != 2) {
                    TerminalFrameBytes.c();
                }

                transactionSession.cardType = cardType;
                // Card type 0 yields -111, reported as "Please insert chip card" below.
                if (cardType == 0) {
                    v_iRet = -111;
                } else if (cardType == 1) {
                    v_iRet = ProcICCTrans();
                } else if (cardType == 2) {
                    v_iRet = ProcPICCTrans();
                } else {
                    v_iRet = -1;
                }
                AppLogger.log(TAG + "Card Detect ret:" + v_iRet + " Card Type:" + cardType);

                // Void (type 3) ends here: a known card number leads to getTodayTransactions,
                // otherwise -1 reports cancellation and any other result a generic failure.
                if (transactionType == 3) {
                    if (!TextUtils.isEmpty(transactionSession.cardNumber)) {
                        getTodayTransactions();
                    } else {
                        if (v_iRet == -1) {
                            mTransactionListener.onTransactionFailure("Transaction Canceled!", "");

                        } else {
                            mTransactionListener.onTransactionFailure("Something went wrong", "");
                        }
                    }
                    return;
                }
                // Failure codes map to errorMsg; codes not listed keep the current message, which
                // is the default unless a flow set one earlier.
                if (v_iRet != 0) {
                    if (v_iRet == -1) {
                        errorMsg = "Transaction Canceled!";
                    } else if (v_iRet == -112 || v_iRet == -105) {
                        errorMsg = "Please refer to your mobile device.";
                    } else if (v_iRet == -25 || v_iRet == -113) {
                        errorMsg = "Switch to Contact Interface";
                    } else if (v_iRet == -22) {
                        errorMsg = "Transaction is not allowed, Card is blocked";
                    } else if (v_iRet == -3) {
                        errorMsg = "APPLICATION BLOCKED";
                    } else if (v_iRet == -26) {
                        errorMsg = "APP EXPIRED";
                    } else if (v_iRet == -4) {
                        errorMsg = "Switch to Contact Interface";
                    } else if (v_iRet == -9 && cardType == 1) {
                        // For contact result -9 the message comes from tag 0x95 through
                        // checkServiceNotAllowed, or stays as it was.
                        checkServiceNotAllowed();
                    } else if (v_iRet == -114) {
                        // -114 triggers one more ByteUtils.sendCommand with an empty ApduSource;
                        // only -7 from it changes the message, and the failure is reported either
                        // way.
                        v_iRet = ByteUtils.sendCommand(new ApduSource());
                        if (v_iRet == -7){
                            errorMsg = "Switch to Contact Interface";
                        }
                        AppLogger.log("%s return", v_iRet);

                    } else if (v_iRet == -5) {
                        errorMsg = "Transaction Failed!";

                    } else if (v_iRet == -111) {
                        errorMsg = "Please insert chip card";
                    }
                    // Fallback sessions always report the default message, overriding the mapping
                    // above.
                    if (transactionSession.isFallback) {
                        System.out.println("fallback restricted or failed");
                        errorMsg = "Transaction Failed!";
                    }
                    AppLogger.log("check_ret %s","" + v_iRet);
                    mTransactionListener.onTransactionFailure(errorMsg, "");
                    return;
                } else {
                    // A successful type 11 reads the balance from tag 0x9F10: characters 22 to 33
                    // as a decimal number in hundredths, so "000000123456" gives 1234.56. The
                    // session is marked approved offline, with balance 0 when the tag is empty.
                    // Shorter tag text or values above 2147483647 throw, ending in the generic
                    // failure message.
                    if(transactionType == 11){
                        String topupAppTag9f10 = OnlineTransactionData.getEmvTagValue(0x9f10);
                        transactionSession.accountBalance = 0;
                        transactionSession.isOfflineApproved = true;
                        if(!TextUtils.isEmpty(topupAppTag9f10)){
                            String balance = topupAppTag9f10.substring(22, 34);
                            Integer intBalance = Integer.parseInt(balance);
                            double accBalance = intBalance.doubleValue() / 100.0f;
                            transactionSession.accountBalance = accBalance;
                        }
                    }
                }
                // Blocks until the online step completes; the session's host result fields are
                // read only after this returns.
                processTransaction();

                if (cardType == 0x01) {
                    // On a contact decline, completion is still sent to the card for types other
                    // than 8 and 11, but its result does not change what is reported. The failure
                    // carries responseDescription and transactionId when they are known.
                    if (!transactionSession.isHostApproved) {
                        if (transactionType != 8 && transactionType != 11) {
                            v_iRet = EMVICCOnlineTransComplete();
                        }
                        String questionAuthStr = transactionSession.responseDescription;
                        String transactId = transactionSession.transactionId;
                        if (questionAuthStr != null) {
                            if (transactId != null) {
                                mTransactionListener.onTransactionFailure(questionAuthStr, transactId);
                            } else {
                                mTransactionListener.onTransactionFailure(questionAuthStr, "");
                            }
                        } else {
                            mTransactionListener.onTransactionFailure("Transaction Failed!", "");
                        }
                        return;

                    } else {
                        // Approved contact cards send the completion to the card except for types
                        // 8 and 11, which keep v_iRet at 0.
                        if (transactionType != 8 && transactionType != 11) {
                            v_iRet = EMVICCOnlineTransComplete();
                        }
                    }
                    // A non-zero completion result triggers a reversal instead of completion;
                    // types other than 11 always get reversal response code E1.
                    if (v_iRet != 0) {
                        if ((v_iRet != -9 || transactionType == 8) && transactionType == 11) {
                            if (transactionType == 8 && transactionType == 11) {
                                return;
                            }
                            transactionSession.reversalResponseCode = "E2";
                        } else {
                            transactionSession.reversalResponseCode = "E1";
                        }
                        doReversal();
                        return;
                    }
                    // TSI from tag 0x9B is stored, and tag 0x9F26 is stored as the TC when tag
                    // 0x9F27 equals "40".
                    transactionSession.tsi = OnlineTransactionData.getEmvTagValue(0x9B);
                    String tag_9f27 = OnlineTransactionData.getEmvTagValue(0x9f27);
                    if (!TextUtils.isEmpty(tag_9f27) && tag_9f27.equals("40")) {
                        transactionSession.tc = OnlineTransactionData.getEmvTagValue(0x9f26);
                    }
                    completeTransactionWithRetry(5, false);

                } else if (cardType == 0x02) {
                    // Contactless type 11 skips the online result and reports the balance read
                    // earlier.
                    if (transactionType == 11) {
                        showAccountBalance();
                        return;
                    }
                    if (transactionSession.isHostApproved) {
                        // Only network "rupay" sends a completion to the card, through the
                        // second-tap path of EMVICCOnlineTransComplete that the flag set here
                        // enables; other approved networks go straight to
                        // completeTransactionWithRetry.
                        if (transactionSession.network.equals("rupay")) {
                            transactionSession.isRupayQsparcContactless = true;
                            if (transactionType == 8 && transactionType == 11) {
                                v_iRet = 0;
                            } else {
                                v_iRet = EMVICCOnlineTransComplete();
                            }

                            if (v_iRet != 0) {
                                if ((v_iRet != -9 || transactionType == 8) && transactionType == 11) {
                                    if (transactionType == 8 && transactionType == 11) {
                                        return;
                                    }
                                    transactionSession.reversalResponseCode = "E2";
                                } else {
                                    transactionSession.reversalResponseCode = "E1";
                                }
                                doReversal();
                                return;
                            }

                            transactionSession.tsi = OnlineTransactionData.getEmvTagValue(0x9B);
                            String tag_9f27 = OnlineTransactionData.getEmvTagValue(0x9f27);
                            if (!TextUtils.isEmpty(tag_9f27) && tag_9f27.equals("40")) {
                                transactionSession.tc = OnlineTransactionData.getEmvTagValue(0x9f26);
                            }
                        }
                        completeTransactionWithRetry(5, false);
                    } else {
                        // Declines with response code "65" ask for the contact interface;
                        // otherwise the host's description replaces errorMsg when present, and the
                        // transaction id is passed when known.
                        if (transactionSession.responseCode != null && transactionSession.responseCode.equals("65")) {
                            errorMsg = "Transaction failed, Switch to Contact Interface";
                        } else {
                            if (transactionSession.responseDescription != null) {
                                errorMsg = transactionSession.responseDescription;
                            }
                        }
                        String transactId = transactionSession.transactionId;
                        if (transactId != null) {
                            mTransactionListener.onTransactionFailure(errorMsg, transactId);
                        } else {
                            mTransactionListener.onTransactionFailure(errorMsg, "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in the thread, parsing and array errors from the flows included,
                // ends in this one failure message.
                mTransactionListener.onTransactionFailure("Something went  wrong", "");
            }
        }
    }
}
