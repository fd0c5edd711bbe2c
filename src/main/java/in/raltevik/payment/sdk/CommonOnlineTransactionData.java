/*
 * Builds the text fields of an online card transaction request from one shared transaction
 * session, the merchant terminal parameters and card tag values. Each getter reads
 * mTransactionSession and branches on its card type, transaction type, PIN and fallback flags to
 * pick fixed code digits or a data source. Card type 0 takes its data from session fields, while
 * other card types read tags through getTagValue. Track and PAN values are length-prefixed,
 * hex-encoded and encrypted through KeyManager, and getAdditionalData chooses between the
 * Mastercard and RuPay layouts. For transaction types 5 and 8, getEncryptedTrack2Data must run
 * before getServiceCodeCondition, because it stores the service code that method returns.
 */
package in.raltevik.payment.sdk;

import android.text.TextUtils;

public class CommonOnlineTransactionData {
    /**
     * Session that every getter reads without a null check, so it must be assigned before any
     * instance method is called.
     */
    TransactionSession mTransactionSession;
    /**
     * Matches strings built only from word characters, whitespace and the listed punctuation; the
     * trailing * lets a zero-length string match as well.
     */
    public static final String IS_ENGLISH_REGEX = "^[ \\w \\d \\s \\. \\& \\+ \\- \\, \\! \\@ \\# \\$ \\% \\^ \\* \\( \\) \\; \\\\ \\/ \\| \\< \\> \\\" \\' \\? \\= \\: \\[ \\] ]*$";

    /**
     * Concatenates single-digit codes chosen from the card type and PIN flags with fixed parts and
     * merchant data. Example: card type 1 with an online PIN gives 4, 2, 1112, 3, 2, 1, 2 and 39,
     * that is 421112321239. The 9-digit zero-padded pincode and the 20-character space-padded
     * address follow, giving 41 characters when neither value is longer than its width.
     */
    public String getAdditionalDataRupay() {
        String MPOS_VERSION = "0";
        String TCC_VERSION = "1";
        String terminalUsageVersion = "2";
        String pinCapablity = "3";

        CommonTransactionSession session = mTransactionSession;

        // Only card type 2 gets 8; every other type, including unknown values, gets 4.
        if (session.cardType == 2) {
            MPOS_VERSION = "8";
        } else {
            MPOS_VERSION = "4";
        }

        // An online PIN means a PIN was entered and was not verified offline; that case takes
        // precedence over the card type check.
        if (session.isPinEntered && !session.isOfflinePin) {
            TCC_VERSION = "2";
        } else {
            if (session.cardType == 2 || session.cardType == 1) {
                TCC_VERSION = "1";
            } else {
                TCC_VERSION = "0";
            }
        }

        // Card types 0, 1 and 2 map to 2, 3 and 4; any other value falls back to 0.
        if (session.cardType == 0) {
            terminalUsageVersion = "2";
        } else if (session.cardType == 1) {
            terminalUsageVersion = "3";
        } else if (session.cardType == 2) {
            terminalUsageVersion = "4";
        } else {
            terminalUsageVersion = "0";
        }

        // An online PIN gives 2; an offline PIN, a signature or a PIN bypass gives 3; no
        // verification at all gives 1.
        if (session.isPinEntered && !session.isOfflinePin) {
            pinCapablity = "2";
        } else {
            if (session.isOfflinePin || session.isSignature || session.isPinBypass) {
                pinCapablity = "3";
            } else {
                pinCapablity = "1";
            }
        }

        String accountTypeVersion = "0";
        String intendedAccountVersion = "0";

        // Card types 1 and 2 set the account type digit to 1; only type 1 also sets the intended
        // account digit to 2.
        if (session.cardType == 1 || session.cardType == 2) {
            accountTypeVersion = "1";
        } else {
            accountTypeVersion = "0";
        }

        if (session.cardType == 1) {
            intendedAccountVersion = "2";
        } else {
            intendedAccountVersion = "0";
        }

        // Both merchant values are read from the TerminalParameters singleton on every call rather
        // than being cached in this object.
        String pincodeVersion = Utils.padLeftZeros(TerminalParameters.getInstance().getMerchantPincode(), 9);
        String addressVersion = Utils.padRightSpaces(TerminalParameters.getInstance().getMerchantAddress(), 20);

        String addData = MPOS_VERSION + TCC_VERSION + "1112" + terminalUsageVersion + pinCapablity +
                accountTypeVersion + intendedAccountVersion + "39" + pincodeVersion + addressVersion;

        return addData;
    }

    /**
     * Uses the same digit rules as getAdditionalDataRupay; only the fixed parts differ, 1712
     * instead of 1112 and 29 instead of 39. Card type 1 with an online PIN therefore gives
     * 421712321229, followed by the pincode and the address.
     */
    public String getAdditionalDataRupayForMatm() {
        String MPOS_VERSION = "0";
        String TCC_VERSION = "1";
        String terminalUsageVersion = "2";
        String pinCapablity = "3";

        CommonTransactionSession session = mTransactionSession;

        if (session.cardType == 2) {
            MPOS_VERSION = "8";
        } else {
            MPOS_VERSION = "4";
        }

        if (session.isPinEntered && !session.isOfflinePin) {
            TCC_VERSION = "2";
        } else {
            if (session.cardType == 2 || session.cardType == 1) {
                TCC_VERSION = "1";
            } else {
                TCC_VERSION = "0";
            }
        }

        if (session.cardType == 0) {
            terminalUsageVersion = "2";
        } else if (session.cardType == 1) {
            terminalUsageVersion = "3";
        } else if (session.cardType == 2) {
            terminalUsageVersion = "4";
        } else {
            terminalUsageVersion = "0";
        }

        if (session.isPinEntered && !session.isOfflinePin) {
            pinCapablity = "2";
        } else {
            if (session.isOfflinePin || session.isSignature || session.isPinBypass) {
                pinCapablity = "3";
            } else {
                pinCapablity = "1";
            }
        }

        String accountTypeVersion = "0";
        String intendedAccountVersion = "0";

        if (session.cardType == 1 || session.cardType == 2) {
            accountTypeVersion = "1";
        } else {
            accountTypeVersion = "0";
        }

        if (session.cardType == 1) {
            intendedAccountVersion = "2";
        } else {
            intendedAccountVersion = "0";
        }

        String pincodeVersion = Utils.padLeftZeros(TerminalParameters.getInstance().getMerchantPincode(), 9);
        String addressVersion = Utils.padRightSpaces(TerminalParameters.getInstance().getMerchantAddress(), 20);

        String addData = MPOS_VERSION + TCC_VERSION + "1712" + terminalUsageVersion + pinCapablity +
                accountTypeVersion + intendedAccountVersion + "29" + pincodeVersion + addressVersion;

        return addData;
    }

    /**
     * Returns a 14-character string of four chosen digits separated by fixed parts. Example: an
     * mpos session with no fallback, card type 1 and an online PIN gives 9, 5, 0, 000, 1, 000, 2,
     * 000, that is 95000010002000.
     */
    public String getAdditionalPosData() {

        String PCI_VERSION = "0";
        String fallbackIndicatorVersion = "0";
        String TerminalInputVersion = "1";
        String onlinePinVersion = "1";

        CommonTransactionSession session = mTransactionSession;

        if (session.mpos) PCI_VERSION = "9";
        else PCI_VERSION = "0";

        // Fallback gives 2 whatever the card type; without fallback, only card type 0 gives 1.
        if (session.isFallback) {
            fallbackIndicatorVersion = "2";
        } else {
            if (session.cardType == 0) {
                fallbackIndicatorVersion = "1";
            } else {
                fallbackIndicatorVersion = "0";
            }
        }

        if (!session.isFallback) {
            TerminalInputVersion = "1";
        } else {
            TerminalInputVersion = "0";
        }

        // Only an online PIN raises this digit to 2; an offline PIN or no PIN leaves it at 1.
        if (session.isPinEntered && !session.isOfflinePin) {
            onlinePinVersion = "2";
        } else {
            onlinePinVersion = "1";
        }

        return PCI_VERSION + "5" + fallbackIndicatorVersion + "000" + TerminalInputVersion + "000" + onlinePinVersion + "000";
    }

    /**
     * Joins the merchant TCC, then 2001 with P for an online PIN or S otherwise, then an optional
     * block derived from tag 0x9F6E, then the fixed suffix 6502 and 12. With no tag value and an
     * online PIN, the result is the TCC followed by 2001P650212.
     */
    public String getTransactionCategoryCode() {
        String transCode = TerminalParameters.getInstance().getMerchantTcc();


        String isoCode = "2001";


        String op_val = "";

        if (mTransactionSession.isPinEntered && !mTransactionSession.isOfflinePin) {
            op_val = "P";
        } else op_val = "S";


        isoCode = isoCode + op_val;

        String environmentCode = "";
        String tag_val = getTagValue(0x9F6E);

        String data_val = "";


        // the environment block is only sent when bit 3 of byte 8 is not set
        if (tag_val != null && !tag_val.isEmpty() && !Utils.isBitSet(tag_val, 3, 8)) {
            environmentCode = "2302";

            // Needs a tag value of at least 12 hex characters; the four hex characters at
            // positions 8 to 11 become two ASCII characters.
            String b43 = tag_val.substring(8, 12);


            data_val = Utils.hexToAscii(b43);
        }

        String isoCodeSpec = "6502";
        String version = "12";

        // data_val stays empty whenever the block was skipped, so the else branch adds nothing and
        // the fixed suffix follows the P or S directly.
        String addData = transCode + isoCode + (!environmentCode.isEmpty() ? (environmentCode + data_val) : (data_val)) + isoCodeSpec + version;


        return addData;
    }

    /**
     * Only card types 1 and 2 are looked up; the hex tag value is decoded to ASCII. Any other
     * case, including a missing tag, returns an empty string.
     */
    public String getCardApplicationName() {
        if (mTransactionSession.cardType == 1 || mTransactionSession.cardType == 2) {
            String appLabel = getTagValue(0x50);
            if (null != appLabel && !appLabel.isEmpty()) {
                String name = Utils.hexToAscii(appLabel);
                return name;
            }
        }

        return "";
    }


    /**
     * Card type 0 returns an empty AID; other types use tag 0x4F and fall back to tag 0x9F06 when
     * that is empty.
     */
    public String getAid() {

        if (mTransactionSession.cardType == 0)
            return "";

        String aid = getTagValue(0x4F);
        if (aid.equalsIgnoreCase("")) {
            aid = getTagValue(0x9F06);
        }
        return aid;
    }

    /**
     * Card type 0 infers the network from the card number and ignores the argument; other types
     * use the given AID.
     */
    public String getNetworkType(String aid) {
        if (mTransactionSession.cardType == 0)
            return Utils.getNetworkTypeByCardNumber(mTransactionSession.cardNumber);
        return Utils.getNetworkType(aid);
    }

    /**
     * In this class every tag yields an empty string. The method is public and not final, so a
     * subclass can supply real values, and the callers treat an empty result as an absent tag.
     */
    public String getTagValue(int tag) {

        return "";
    }

    /**
     * Transaction types 5 and 8 always use the Matm variant. Otherwise a master network uses the
     * Mastercard layout, and every other network, not only rupay, uses the RuPay layout. The
     * network comes from the card number for card type 0 and from the AID for other types.
     */
    public String getAdditionalData() {
        if (mTransactionSession.transactionType == 5 ||
                mTransactionSession.transactionType == 8) {
            return getAdditionalDataRupayForMatm();
        }

        if (mTransactionSession.cardType == 0) {
            if (Utils.getNetworkTypeByCardNumber(mTransactionSession.cardNumber).equals("master")) {
                return getAdditionalDataMaster();
            } else {
                return getAdditionalDataRupay();
            }
        }

        if (Utils.getNetworkType(getAid()).equals("master")) {
            return getAdditionalDataMaster();
        } else {
            return getAdditionalDataRupay();
        }
    }

    /**
     * Concatenates nine zeros, the mpos digit 9 or 0, then 3, 0035, 6 and the merchant pincode
     * zero-padded to 10 digits. That is 26 characters when the pincode fits, and a non-mpos
     * session starts with 0000000000300356.
     */
    public String getAdditionalDataMaster() {

        String mastercardUniqueDE = "000000000";
        String mastercardCvv2 = "3";
        String terminalBankCode = "0035";
        String MID = Utils.padLeftZeros(TerminalParameters.getInstance().getMerchantPincode(), 10);
        String posEnvironment = "6";
        CommonTransactionSession session = mTransactionSession;
        String PCI_VERSION = session.mpos ? "9" : "0";

        String addData = mastercardUniqueDE + PCI_VERSION + mastercardCvv2 + terminalBankCode + posEnvironment + MID;

        return addData;
    }

    /**
     * For card type 0 the amount is formatted as 12 zero-padded digits; transaction type 2 first
     * adds the other amount, so 15000 plus 5000 gives 000000020000. Other card types return tag
     * 0x9F02 as stored.
     */
    public String getAmount() {

        CommonTransactionSession session = mTransactionSession;

        if (session.cardType == 0) {

            if (session.transactionType == 2) {
                long amount = session.amount + session.otherAmount;
                return String.format("%012d", amount);
            } else {
                return String.format("%012d", session.amount);
            }
        }

        return getTagValue(0x9F02);
    }

    /**
     * Card type 0 uses the session track, other types read tag 0x9F1F. The value is prefixed with
     * its length as at least three digits (76 becomes 076), hex-encoded, encrypted by the
     * KeyManager singleton and returned as hex.
     */
    public String getEncryptedTrack1Data() {

        String track1 = mTransactionSession.cardType == 0 ? mTransactionSession.track1 : getTagValue(0x9F1F);

        String track1HexStr = String.format("%03d", track1.length()) + track1;
        track1HexStr = Utils.str2HexStr(track1HexStr);

        byte[] track1EncryptedData = KeyManager.getInstance().getEncryptedData(track1HexStr);
        String strTrack1EncryptedData = Utils.bytes2HexString(track1EncryptedData);

        return strTrack1EncryptedData;
    }

    public String getEncryptedTrack2Data() {

        String track2 = mTransactionSession.cardType == 0 ? mTransactionSession.track2 : getTagValue(0x57);
        // For transaction types 5 and 8 the track must contain a D or = separator. Characters 4 to
        // 6 after it are stored as the session service code, so 2612101000 yields 101, which
        // getServiceCodeCondition later returns for these types.
        if (mTransactionSession.transactionType == 5 ||
                mTransactionSession.transactionType == 8) {

            String[] track2ServiceCode = track2.replace("D", "=").split("=");
            String track2Discretionary = track2ServiceCode[1];
            String serviceCode = track2Discretionary.substring(4, 7);
            mTransactionSession.serviceCodeCondition = serviceCode;
        }

        // For master, one trailing F padding character is removed before the length prefix is
        // computed, so the prefix counts the trimmed track.
        if (track2 != null && !track2.isEmpty() && mTransactionSession.network.equals("master")) {
            System.out.println("Track2 : Network -> Master");
            if (track2.substring(track2.length() - 1).equalsIgnoreCase("F")) {
                track2 = track2.substring(0, track2.length() - 1);
                System.out.println("Track2 F padding removed for Mastercard");
            }
        }

        String track2HexStr = String.format("%03d", track2.length()) + track2;
        track2HexStr = Utils.str2HexStr(track2HexStr);

        byte[] track2EncryptedData = KeyManager.getInstance().getEncryptedData(track2HexStr);
        String strTrack2EncryptedData = Utils.bytes2HexString(track2EncryptedData);

        return strTrack2EncryptedData;
    }

    /**
     * Applies the same length prefix, hex encoding and KeyManager encryption as the track methods,
     * here to the session card number.
     */
    public String getEncryptedPAN() {
        String pan = mTransactionSession.cardNumber;
        String hexPan = String.format("%03d", pan.length()) + pan;
        byte[] panEncData = KeyManager.getInstance().getEncryptedData(Utils.str2HexStr(hexPan));

        String panAfterEnc = Utils.bytes2HexString(panEncData);
        panEncData = KeyManager.getInstance().getEncryptedData(Utils.str2HexStr(hexPan));
        panAfterEnc = Utils.bytes2HexString(panEncData);

        return panAfterEnc;
    }

    /**
     * Decodes the hex tag to ASCII and drops one trailing slash. An empty result after that
     * returns an empty string, as do a missing tag and card type 0.
     */
    public String getCardHolderName() {
        if (mTransactionSession.cardType == 1 || mTransactionSession.cardType == 2) {
            String name = getTagValue(0x5F20);
            if (null != name && !name.isEmpty()) {
                String sName = Utils.hexToAscii(name);
                sName = sName.replaceAll("/$", "");
                if (!TextUtils.isEmpty(sName)) {
                    return sName;
                }
            }
        }


        return "";
    }

    /**
     * Null is never accepted; otherwise the whole string must match IS_ENGLISH_REGEX.
     */
    public static boolean isEnglish(String s) {

        if (s == null)
            return false;

        if (s.matches(IS_ENGLISH_REGEX)) { //regular expression
            return true;
        } else {
            return false;
        }
    }

    /**
     * Card type 0 reads the session value and other types read tag 0x5F34; an empty value becomes
     * 000. The value is parsed as hex: 01 is returned unchanged, 00 becomes 000, and a non-hex
     * value throws NumberFormatException.
     */
    public String getCardSequenceNumber() {
        String sn = "";
        if (mTransactionSession.cardType == 0)
            sn = mTransactionSession.cardSequenceNumber;
        else
            sn = getTagValue(0x5F34);

        if (TextUtils.isEmpty(sn)) {
            sn = "000";
        }

        if (Integer.parseInt(sn, 16) > 0)
            return sn;
        else
            return "000";
    }

    public String getMaskedBin() {
        return Utils.getMaskedBinNumber(mTransactionSession.cardNumber);
    }

    /**
     * Card type 0 returns the session value. Otherwise the first four characters of tag 0x5F24 are
     * used. Without that tag, the four characters after the PAN and its separator in tag 0x57 are
     * taken, so a 16-digit card number reads positions 17 to 20; an empty tag 0x57 gives 0000.
     */
    public String getExpiryDate() {


        if (mTransactionSession.cardType == 0)
            return mTransactionSession.expiryDate;

        String expiryDate = getTagValue(0x5F24);
        int startIndex = 0, endIndex = 4;

        if (null == expiryDate || expiryDate.isEmpty()) {
            expiryDate = getTagValue(0x57);

            if (expiryDate.isEmpty()) return "0000";

            startIndex = mTransactionSession.cardNumber.length() + 1;
            endIndex = mTransactionSession.cardNumber.length() + 5;
        }

        return expiryDate.substring(startIndex, endIndex);
    }

    /**
     * Fallback is checked first, so a fallback transaction gives 801 whatever its card type. Card
     * types 0, 1 and 2 map to 901, 051 and 071, and anything else to 000.
     */
    public String getPosEntryMode() {
        if (mTransactionSession.isFallback)
            return "801";

        if (mTransactionSession.cardType == 0)
            return "901";

        if (mTransactionSession.cardType == 1)
            return "051";

        if (mTransactionSession.cardType == 2)
            return "071";

        return "000";
    }

    /**
     * Card type 0 and transaction types 5 and 8 return the stored session value. For rupay, card
     * type 1 derives a four-character code from tag 0x57, and other card types use tag 0x5F30.
     * Other networks also use tag 0x5F30, and an empty tag gives 000.
     */
    public String getServiceCodeCondition() {
        System.out.println("getServiceCodeCondition");

        if (mTransactionSession.cardType == 0)
            return mTransactionSession.serviceCodeCondition;

        if (mTransactionSession.transactionType == 5 ||
                mTransactionSession.transactionType == 8) {
            return mTransactionSession.serviceCodeCondition;
        }

        if (mTransactionSession.network != null && !mTransactionSession.network.isEmpty() && mTransactionSession.network.equals("rupay")) {
            System.out.println("network = " + mTransactionSession.network);
            if (mTransactionSession.cardType == 1) {
                String EMVtrack2 = getTagValue(0x57);
                String serviceCode = parseTag57(EMVtrack2);
                return serviceCode;
            } else {
                String serviceCode = getTagValue(0x5F30);
                if (null != serviceCode && !serviceCode.isEmpty()) return serviceCode;
            }
            return "000";
        } else {
            String serviceCode = getTagValue(0x5F30);
            System.out.println("TAG-5F30 -> " + serviceCode);
            if (null != serviceCode && !serviceCode.isEmpty()) return serviceCode;
        }

        return "000";
    }

    /// extracts the service code from the track 2 equivalent data of tag 57
    public String parseTag57(String EMVtrack2) {
        // The part after the first D or = separator needs at least seven characters. The three at
        // positions 4 to 6 get a leading zero, so 2612101 gives 0101.
        if (null != EMVtrack2 && !EMVtrack2.isEmpty()) {
            EMVtrack2 = EMVtrack2.replace("D", "=");
            String serviceCode = EMVtrack2.split("=")[1].substring(4, 7);
            serviceCode = "0" + serviceCode;
            return serviceCode;
        }
        return "000";
    }

    public String getTerminalId() {
        return TerminalParameters.getInstance().getTid();
    }

    /**
     * Takes the last six hex digits of the KSN, which must be at least six characters long, adds
     * 100004 and returns the result in decimal. A KSN ending in 00000A gives 10 + 100004 = 100014,
     * and FFFFFF gives 16877219, so the result has 6 to 8 digits.
     */
    public String getStan() {
        String ksn = mTransactionSession.ksn;
        String ksnLast6Digit = ksn.substring(ksn.length() - 6, ksn.length());
        int stan = Integer.parseInt(ksnLast6Digit, 16);
        stan += 100004;
        return stan + "";
    }

    public String getKSN() {
        return mTransactionSession.ksn;
    }

    public String getMaskedPan() {
        return Utils.getMaskedPan(mTransactionSession.cardNumber);
    }

    /**
     * Hex-encodes the session PIN block bytes exactly as they were stored.
     */
    public String getEncryptedPinData() {
        return Utils.bytes2HexString(mTransactionSession.pinBlockData);
    }

    /**
     * The body is the other amount, or the main amount when cashatPosFlag is set, as 12
     * zero-padded digits. Master gets the prefix 0940356D. The prefix 9090356D goes to rupay,
     * diners, upi and jcb on other card types, and to transaction type 2 on card type 0. Anything
     * else is returned without a prefix; for example, master with 500 gives 0940356D000000000500.
     */
    public String getOtherAmount(boolean cashatPosFlag) {

        String otherAmount = String.format("%012d", mTransactionSession.otherAmount);

        if (cashatPosFlag) {
            otherAmount = String.format("%012d", mTransactionSession.amount);
        }

        CommonTransactionSession session = mTransactionSession;
        if (session.cardType == 0) {
            if (Utils.getNetworkTypeByCardNumber(mTransactionSession.cardNumber).equals("master")) {
                otherAmount = "0940356D" + otherAmount;
            } else if (mTransactionSession.transactionType == 2) {
                otherAmount = "9090356D" + otherAmount;
            }
        } else {
            String net = Utils.getNetworkType(getAid());

            if (net.equals("master")) {
                otherAmount = "0940356D" + otherAmount;
            } else if (net.equals("rupay") ||
                    net.equals("diners") ||
                    net.equals("upi") ||
                    net.equals("jcb")) {
                otherAmount = "9090356D" + otherAmount;
            }
        }

        return otherAmount;
    }
}
