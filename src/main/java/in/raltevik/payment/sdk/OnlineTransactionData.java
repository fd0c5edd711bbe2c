/*
 * Builds EMV chip data for online messages and returns it as encrypted hex. getEncryptedICData
 * picks a tag list by network and transaction type and requests those tags from the reader in a
 * framed command. It re-encodes the reply as tag-length-value hex, stores it in the session, then
 * length-prefixes and encrypts it. The reversal and void variants build their data from session
 * fields or an argument and reuse the same prefix, hex conversion and KeyManager encryption step.
 * Single tags come from getEmvTagValue, which reads the reader's TLV store rather than the
 * session.
 */
package in.raltevik.payment.sdk;

import android.text.TextUtils;

import androidx.core.view.CardReaderHelpers;

import app.listeners.CommonUtils;

import com.google.android.gms.internal.cast.TerminalFrameBytes;

import helpers.PrefsHelper;
import logging.AppLogger;

public class OnlineTransactionData extends CommonOnlineTransactionData {

    @Override
    public String getTagValue(final int tag) {
        return getEmvTagValue(tag);
    }

    @Override
    public String getCardHolderName() {
        int emvCardType = mTransactionSession.cardType;
        if(emvCardType == 1 || emvCardType == 2) {

            String cardHolderNameHex = getTagValue(0x5f20);

            if (cardHolderNameHex != null && !cardHolderNameHex.isEmpty()) {
                String name = Utils.hexToAscii(cardHolderNameHex);
                String finalName = name.replaceAll("/$","");

                if(!TextUtils.isEmpty(finalName) && isEnglish(finalName))
                    return finalName;
            }
        }
        return "";
    }

    /**
     * The session must be non-null, since the getters read its fields without checks.
     */
    public OnlineTransactionData(final TransactionSession transactionSession) {
        mTransactionSession = transactionSession;
    }

    /**
     * The tag lists are hex tag codes with spaces removed before conversion. Any read or transfer
     * failure leaves the TLV string empty rather than throwing.
     */
    public String getEncryptedICData() {
        String recTlvStr = "";
        String tagsVisaStr = "9F06 5F2A 9F09 0084 009B 5F25 0057 9F36 9F03 9F07 009C 5F34 5F24 0081 9F33 9F10 005A 5F20 009A 9F26 9F35 9F27 9F02 0082 9F34 9F1A 9F37 9F1E 9F21 0095 008A 9F6E";
        String tagsMasterStr = "5F2A 0084 9F36 9F03 009C 5F34 9F33 9F10 009A 9F26 9F35 9F27 9F02 0082 9F34 9F1A 9F37 9F1E 0095";
        String tagsType58Str = "9F06 5F2A 9F09 0084 004F 9F36 9F03 9F07 009C 9F33 9F10 009A 9F26 9F35 9F27 9F02 0082 9F34 9F1A 9F37 9F1E 0095 9F41 5F34";
        String tagsOtherStr = "9F06 5F2A 9F09 0084 004F 9F36 9F03 9F07 009C 9F33 9F10 009A 9F26 9F35 9F27 9F02 0082 9F34 9F1A 9F37 9F1E 0095 9F41 9F24 DF7C 5F34";
        String finalTagsStr;
        byte []	dataByte		= new byte[1024];
        int []	dataLen			= new int[1];

        tagsVisaStr = tagsVisaStr.replace(" ","");
        tagsMasterStr = tagsMasterStr.replace(" ","");
        tagsType58Str = tagsType58Str.replace(" ","");
        tagsOtherStr = tagsOtherStr.replace(" ","");
        String networkType = Utils.getNetworkType(getAid());

        // TVR and TSI are saved into the session only when the reader returns them, so earlier
        // values survive a missing tag.
        String tvr = getTagValue(0x95);
        String tsi = getTagValue(0x9B);

        if(tvr != null)
            mTransactionSession.tvr = tvr;

        if(tsi != null)
            mTransactionSession.tsi = tsi;

        // "master" takes the Master list; rupay, diners, upi and jcb take the other list; any
        // remaining network, visa included, takes the Visa list.
        if  (networkType.equals("master"))
        {
            finalTagsStr = tagsMasterStr;
        }
        else if ( !networkType.equals("visa")  &&  networkType.equals("rupay") || networkType.equals("diners") || networkType.equals("upi") || networkType.equals("jcb")){
            finalTagsStr = tagsOtherStr;
        }
        else{
            finalTagsStr = tagsVisaStr;
        }

        // Transaction types 5 and 8 override the network choice.
        if (mTransactionSession.transactionType==5 || mTransactionSession.transactionType==8){
            finalTagsStr=tagsType58Str;
        }

        byte[] tagsBytes = Utils.hexString2Bytes(finalTagsStr);
        // Half the byte length is written as the tag count at offset 5, and tagsByteLen*2 bytes
        // are copied back from offset 9.
        int tagsByteLen=tagsBytes.length/2;

        try
        {
            // Request frame: 0x02, command, tag count, tag list, check field, 0x03
            byte[] sendBuf		 = new byte[2048];
            byte[] revBuf		 = new byte[2048];
            sendBuf[0] = 0x02;
            TerminalFrameBytes.putCommand(0xfd, sendBuf);
            TerminalFrameBytes.putInt(tagsByteLen,5,sendBuf);
            System.arraycopy(tagsBytes, 0, sendBuf, 9, tagsByteLen*2);
            // pot marks the check field after the tag list. The terminating 0x03 follows it, and
            // pot ends as the total frame length sent.
            int pot = 9 + tagsByteLen*2;
            PrefsHelper.setChecksum(pot,-1,2, 1, 1, sendBuf);

            pot++;
            sendBuf[pot] = 0x03;
            pot++;

            int readlen=CommonUtils.transceive(pot,sendBuf, revBuf);
            // With no reply, dataLen stays 0, so the TLV string is empty and the encrypted payload
            // covers just the prefix "000".
            if (readlen > 0)
            {
                byte[] respData = CommonUtils.subBytes(revBuf,5,2043);
                dataLen[0]=TerminalFrameBytes.resultCode(respData);
                CommonUtils.copyBytes(dataByte,TerminalFrameBytes.head(dataLen[0],respData));
            }
        }
        catch (Exception e)
        {
            System.out.println(e);
        }

        // Clamping keeps the copy within the 1024-byte buffer even if the reported length is
        // negative or too large.
        int dataLength = Math.min(Math.max(dataLen[0], 0), dataByte.length);
        byte[] tempBuf = new byte[dataLength];
        System.arraycopy(dataByte, 0, tempBuf, 0, dataLength);

        // Each entry: 2-byte big-endian tag, 2-byte little-endian length, then the value
        int index = 0;
        // Each pass needs four header bytes. For example, bytes 9F 26 08 00 give tag 0x9F26 and
        // length 8.
        while (index + 4 <= dataLength) {
            byte[] tagBuf = new byte[2];
            byte[] lenBuf = new byte[2];
            System.arraycopy(tempBuf, index, tagBuf, 0, 2);
            index += 2;
            int tagInt = ((tagBuf[0] &  0xFF)<<8)|(tagBuf[1]& 0xFF);

            System.arraycopy(tempBuf, index, lenBuf, 0, 2);
            index += 2;
            int valLenInt = (lenBuf[1]&0x00FF)<<8|(lenBuf[0]&0x00FF);

            // Zero-length entries add nothing to the output.
            if (valLenInt > 0) {
                // An entry longer than the remaining bytes ends parsing, keeping what was already
                // decoded.
                if (valLenInt > dataLength - index) {
                    break;
                }
                // "%X" drops leading zeros, so tag 0x0095 with length 5 is written as "9505"
                // followed by the value.
                recTlvStr +=    String.format("%X",tagInt)+
                        String.format("%02X",valLenInt);

                byte[] valBuf = new byte[valLenInt];
                System.arraycopy(tempBuf, index, valBuf, 0, valLenInt);
                index += valLenInt;
                recTlvStr += Utils.bytes2HexString(valBuf);
            }
        }

        mTransactionSession.icDataStr = recTlvStr;
        // The prefix is the decimal character count padded to three digits; a 250-character string
        // becomes "250" followed by the TLV data.
        String dataStr =  String.format("%03d", recTlvStr.length()) + recTlvStr ;
        dataStr = Utils.str2HexStr(dataStr);

        AppLogger.log("ICDATASTR-FINAL %s", "---------- length " + dataStr.length());

        return Utils.bytes2HexString(KeyManager.getInstance().getEncryptedData(dataStr));
    }

    /**
     * Returns null when the reader reports a nonzero status; otherwise it returns len[0] bytes as
     * hex.
     */
    public static String getEmvTagValue(final int tag) {

        byte[] value = new byte[1024];
        int[] len = new int[1];

        int ret = CardReaderHelpers.getTlv(tag, value, len);
        if (ret == 0) {
            byte[] data = new byte[len[0]];
            System.arraycopy(value, 0, data, 0, len[0]);
            return Utils.bytes2HexString(data);
        } else {
            return null;
        }
    }

    /**
     * Builds on icDataStr, so getEncryptedICData must run first for the card's tags to be
     * included. Script results, when present, are appended as tag 9F5B.
     */
    public String getEncryptedReversalICData() {
        String dataStr = "";
        String completeICData = mTransactionSession.icDataStr;

        if(mTransactionSession.scriptResults != null) {
            String fieldNameScriptResults = "9F5B";

            // The length is a byte count in two hex digits, so 5 bytes give "05".
            String scriptResultsLenHex = String.format("%02X", mTransactionSession.scriptResults.length);
            String scriptResultsHex = Utils.bytes2HexString(mTransactionSession.scriptResults);

            completeICData += fieldNameScriptResults + scriptResultsLenHex + scriptResultsHex;
        }


        dataStr =  String.format("%03d", completeICData.length()) + completeICData ;
        dataStr = Utils.str2HexStr(dataStr);

        byte[] encData = KeyManager.getInstance().getEncryptedData(dataStr);

        return Utils.bytes2HexString(encData);
    }

    /**
     * reversalStan is a hex string, so its length is halved to get bytes; "000123" is written as
     * 9F5B, 03, 000123.
     */
    public String getEncryptedVoidICData(final String reversalStan) {
        String fieldName = "9F5B";
        String dataStr = "";

        dataStr += fieldName + String.format("%02X", reversalStan.length()/2)
                + reversalStan;

        fieldName = "DF1B";

        // DF1B carries 100 zero bytes, so its length field is "64" and the value is 200 hex
        // characters.
        int offlineCardIccDataLen = 2 * 50;
        String offlineCardIccDatahex = Utils.bytes2HexString(new byte[offlineCardIccDataLen]);
        dataStr += fieldName + String.format("%02X", offlineCardIccDataLen)
                + offlineCardIccDatahex;

        // Applies the same three-digit length prefix and hex conversion as the other methods
        // before encryption.
        dataStr =  String.format("%03d", dataStr.length()) + dataStr ;
        dataStr = Utils.str2HexStr(dataStr);

        byte[] encData = KeyManager.getInstance().getEncryptedData(dataStr);

        return Utils.bytes2HexString(encData);
    }

}
