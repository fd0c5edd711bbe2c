/*
 * Static helpers for the AEPS flow. They build intents that ask an external fingerprint service to
 * capture, flatten the returned PID XML into a string map, and assemble length-tagged field
 * strings from that map. convertPidDataToXml must run on the capture result first, because
 * getParsingDE126 and getParsingDE127 read the keys it writes. getRsaKeys stores a new RSA pair in
 * the TerminalParameters singleton, and decryptRSA and encryptRSA take a private key in the Base64
 * PKCS#8 form it produces. The remaining methods format amounts, dates and lengths, validate an
 * Aadhaar number, and adjust EditText and label views.
 */
package in.raltevik.payment.sdk.aeps;

import android.content.Intent;
import android.support.v4.media.ServiceCallSteps;
import android.util.Base64;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import in.raltevik.payment.sdk.RaltevikPaymentConstants;
import in.raltevik.payment.sdk.TerminalParameters;

import app.util.DateUtils;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Tools {
    /**
     * Transformation used by encrypt: AES in ECB mode with PKCS5 padding, so the ciphertext always
     * grows past the next 16-byte boundary (30 input bytes give 32, and 32 give 48).
     */
    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    public static final String ENCRYPTION_KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
    /**
     * Shared by encrypt's SecretKeySpec and initKey's KeyGenerator, so keys made by initKey fit
     * encrypt.
     */
    public static final String KEY_ALGORITHM = "AES";
    // RSA Key pair size.
    private static final int RSA_KEY_SIZE = 2048;
    public static final String TAG = "TOOLS_LOG";

    /**
     * Builds a capture intent whose PID options embed the env value from getScannerEnvironment;
     * setPackage limits resolution of the action to that one installed package.
     */
    public static Intent aratekA600PidRequest() {
        String str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PidOptions ver=\"1.0.2\" >\n<Opts fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\"\nposh=\"UNKNOWN\" env=\"" + getScannerEnvironment() + "\"/>\n<Demo></Demo>\n<CustOpts>\n<Param name=\"\" value=\"\" />\n</CustOpts>\n</PidOptions>";
        // Every builder here uses the same action and PID_OPTIONS extra key; they differ only in
        // target package and, for mantraPidRequest, the options version.
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
        intent.putExtra("PID_OPTIONS", str);
        intent.setPackage("co.aratek.asix_gms.rdservice");
        return intent;
    }

    /**
     * Decrypts Base64 encoded RSA data with a Base64 encoded PKCS#8 private key.
     *
     * @param strData     Base64 encoded encrypted data
     * @param PRIVATE_KEY Base64 encoded PKCS#8 private key
     * @return String the decrypted text, or an empty string on failure
     */
    public static String decryptRSA(String strData, String PRIVATE_KEY) {
        String str = "";
        try {
            //get an RSA cipher object
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");

            // After Base64 decoding, the key must be PKCS#8 DER, the form getRsaKeys stores; any
            // other encoding fails in generatePrivate with InvalidKeySpecException, and the method
            // returns the empty string.
            byte[] keyBytes = Base64.decode(PRIVATE_KEY, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            // Malformed Base64 in strData makes Base64.decode throw IllegalArgumentException,
            // which is not among the caught types and reaches the caller instead of yielding the
            // empty string.
            byte[] result = cipher.doFinal(Base64.decode(strData, Base64.DEFAULT));
            // Decodes with the platform default charset, which on Android is UTF-8, matching the
            // encoding encryptRSA applies.
            String decrypteddata = new String(result);
            return decrypteddata;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeySpecException | BadPaddingException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Encrypts in one doFinal call with CIPHER_ALGORITHM; the key must be 16, 24 or 32 bytes,
     * otherwise init throws InvalidKeyException, which propagates because the method declares
     * Exception.
     */
    public static byte[] encrypt(byte[] input, byte[] key) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, KEY_ALGORITHM);
        Cipher c = Cipher.getInstance(CIPHER_ALGORITHM);
        c.init(Cipher.ENCRYPT_MODE, keySpec);
        return c.doFinal(input);
    }

    /**
     * Takes the private key as Base64 PKCS#8 and returns the ciphertext as single-line Base64
     * (NO_WRAP), or the empty string on any of the caught failures.
     */
    public static String encryptRSA(String strData, String PRIVATE_KEY) {
        byte[] result = null;
        try {
            //get an RSA cipher object
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            //encrypt the plain text using the private key
            byte[] keyBytes = Base64.decode(PRIVATE_KEY, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            // PKCS#1 padding lets one block hold at most the key size in bytes minus 11: for a
            // 2048-bit key from getRsaKeys that is 245 UTF-8 bytes, and longer input throws
            // IllegalBlockSizeException, so the method returns the empty string.
            result = cipher.doFinal(strData.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeySpecException | BadPaddingException | InvalidKeyException e) {
            e.printStackTrace();
            return "";
        }
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Current local time as month, day, hour, minute and second per the MMddHHmmss pattern passed
     * to DateUtils.format; getParsingDE127 wraps it as its timestamp item.
     */
    public static String getCurrentDateAndTime() {
        return DateUtils.format("MMddHHmmss", Calendar.getInstance().getTime());
    }

    /**
     * Splits data into a tagged first chunk and an overflow. Over 999 characters, the first
     * element is FPD, the decimal length and the first 992 characters, and the second element
     * holds the rest: 1500 characters give 3 + 4 + 992 = 999 characters first and 508 second. Up
     * to 999 characters, the first element comes from ServiceCallSteps.concatInt and the second is
     * null, which callers must check.
     */
    public static String[] getParsingDE111(String data) {
        String strDE111;
        String[] DE111 = new String[2];
        int dataLen = data.length();
        String DE111_LLL;
        if (dataLen > 999) {
            DE111_LLL = "FPD" + dataLen + data.substring(0, 992);
            strDE111 = data.substring(992);
        } else {
            DE111_LLL = ServiceCallSteps.concatInt("FPD", dataLen, data);
            strDE111 = null;
        }
        DE111[0] = DE111_LLL;
        DE111[1] = strDE111;
        return DE111;
    }

    /**
     * Same split as getParsingDE111 with the prefix mc and a 993-character first slice, so a
     * four-digit length again gives 2 + 4 + 993 = 999 characters; for 1200 characters the second
     * element holds the last 207, and up to 999 it is null.
     */
    public static String[] getParsingDE123(String data) {
        String strDE123;
        String[] DE123 = new String[2];
        int fmrLen = data.length();
        String FMR_LLL;
        if (fmrLen > 999) {
            FMR_LLL = "mc" + fmrLen + data.substring(0, 993);
            strDE123 = data.substring(993);
        } else {
            FMR_LLL = ServiceCallSteps.concatInt("mc", fmrLen, data);
            strDE123 = null;
        }
        DE123[0] = FMR_LLL;
        DE123[1] = strDE123;
        return DE123;
    }

    /**
     * Joins tag-length-value items built from the device fields that convertPidDataToXml stores
     * under strDpId, strRdsId, strRdsVer, strDc and strMi. All five must be present, since a
     * missing key returns null and its length call throws NullPointerException.
     */
    public static String getParsingDE126(boolean isAuth, String amount, String CurrentDateTime, HashMap<String, String> strPidData) {
        String mcNumericValue = strPidData.get("strDpId");
        String internalDeviceSerialNumber = strPidData.get("strRdsId");
        String strRdsVer = strPidData.get("strRdsVer");
        String strDeviseCode = strPidData.get("strDc");
        String strMi = strPidData.get("strMi");
        // Each item is a tag, the value's length in plain unpadded decimal, then the value: a
        // 9-character dpId becomes 0109 followed by it, and a 12-character one becomes 01012
        // followed by it.
        String TAG01 = ("01" + "0") + mcNumericValue.length() + mcNumericValue;
        String strRdsId = ("01" + "1") + internalDeviceSerialNumber.length() + internalDeviceSerialNumber;
        String strRdsVerTag = ("01" + "2") + strRdsVer.length() + strRdsVer;
        String strDeviseCodeTag = ("01" + "3") + strDeviseCode.length() + strDeviseCode;
        String strMiTag = ("01" + "4") + strMi.length() + strMi;

        String Final_Amount_ = "";
        String TAGDateTime = "";
        String TAGAmount = "";
        if (isAuth) {
            // A whole amount loses its trailing .0 and is left-padded to 12 digits: 150 parses to
            // 150.0, prints as 150.0, becomes 150, then 000000000150. A non-numeric amount throws
            // NumberFormatException out of this method.
            Double abc = Double.parseDouble(amount);
            Final_Amount_ = String.valueOf(abc).replace(".0", "");
            // left-pad the amount with zeroes to 12 digits
            int addZeroes = 12 - Final_Amount_.length();
            String zeroes = "";
            for (int i = 0; i < addZeroes; i++) {
                zeroes += "0";
            }
            Final_Amount_ = zeroes + Final_Amount_;
            System.out.println("Final_Amount_ : " + Final_Amount_);
            // CurrentDateTime is appended unchanged after a fixed prefix, so its length is not
            // checked here.
            TAGDateTime = "0162" + CurrentDateTime;
            TAGAmount = "01" + "712" + Final_Amount_;
        }

        String DE126 = "";
        // Both branches share the header literal and the device items in tag order 010 to 014;
        // only auth requests add the date-time and amount items between FPD and the closing 0183
        // item.
        if (isAuth) {
            DE126 = "0019nnnyFMRnn0051P00660000000081P0092000000CUU000017168001" + TAG01 + strRdsId + strRdsVerTag + strDeviseCodeTag + strMiTag + "0153" + "FPD" + TAGDateTime + TAGAmount + "0183" + "2.0";
        } else {
            DE126 = "0019nnnyFMRnn0051P00660000000081P0092000000CUU000017168001" + TAG01 + strRdsId + strRdsVerTag + strDeviseCodeTag + strMiTag + "0153" + "FPD" + "0183" + "2.0";
        }
        return DE126;
    }

    /**
     * Same capture intent as the other builders, except that the options root declares ver 2.0 and
     * the XML is joined by ServiceCallSteps.concat and printed to standard output.
     */
    public static Intent mantraPidRequest() {
        String cDATA = ServiceCallSteps.concat("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PidOptions ver=\"2.0\" >\n<Opts fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\"\nposh=\"UNKNOWN\" env=\"", getScannerEnvironment(), "\"/>\n<Demo></Demo>\n<CustOpts>\n<Param name=\"\" value=\"\" />\n</CustOpts>\n</PidOptions>");
        System.out.println("PID_INPUT_XML_DATA_ : " + cDATA);
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
        intent.putExtra("PID_OPTIONS", cDATA);
        intent.setPackage("com.mantra.rdservice");
        return intent;
    }

    /**
     * Options are identical to aratekA600PidRequest; the target package differs from it and is the
     * same one a75PidRequest uses.
     */
    public static Intent wposPidRequest() {
        String str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PidOptions ver=\"1.0.2\" >\n<Opts fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\"\nposh=\"UNKNOWN\" env=\"" + getScannerEnvironment() + "\"/>\n<Demo></Demo>\n<CustOpts>\n<Param name=\"\" value=\"\" />\n</CustOpts>\n</PidOptions>";
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
        intent.putExtra("PID_OPTIONS", str);
        intent.setPackage("co.aratek.afour_ngms.rdservice");
        return intent;
    }

    /**
     * Yields the same intent as wposPidRequest; it also prints the env value before building the
     * XML.
     */
    public static Intent a75PidRequest() {
        String str = null;
        String envResult = getScannerEnvironment();

        System.out.println("a75PidRequest-evn : " + envResult);


        str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PidOptions ver=\"1.0.2\" >\n<Opts fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\"\nposh=\"UNKNOWN\" env=\"" + envResult + "\"/>\n<Demo></Demo>\n<CustOpts>\n<Param name=\"\" value=\"\" />\n</CustOpts>\n</PidOptions>";
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
        intent.putExtra("PID_OPTIONS", str);
        intent.setPackage("co.aratek.afour_ngms.rdservice");
        return intent;
    }

    /**
     * Converts an amount in major units to 12 digits of minor units: 12.5 times 100 is 1250.0,
     * rounds to 1250 and pads to 000000001250. Rounding turns a product such as 0.29 * 100 =
     * 28.999999999999996 into 29.
     */
    public static String amountFormatConvert(double tranAmount) {
        String Final_Amount_;
        String zeroes;
        // amount in the smallest currency unit, rounded to avoid floating point residue
        long abc = Math.round(tranAmount * 100);
        Final_Amount_ = String.valueOf(abc).replace(".0", "");
        // With more than 12 digits addZeroes is negative, the loop is skipped and the string comes
        // back unpadded.
        int addZeroes = 12 - Final_Amount_.length();
        zeroes = "";
        for (int i = 0; i < addZeroes; i++) {
            zeroes += "0";
        }
        Final_Amount_ = zeroes + Final_Amount_;
        return Final_Amount_;
    }

    /**
     * Walks the PID XML with a pull parser and flattens it into one map. Attributes of Skey, Data,
     * DeviceInfo, Resp and Param are stored at their start tag, and text inside Skey, Data and
     * Hmac is stored when its TEXT event arrives. Empty or absent attributes and text add no
     * entry, so callers must expect missing keys. A repeated element overwrites earlier entries,
     * so the last Param's name and value win.
     */
    public static HashMap<String, String> convertPidDataToXml(String pidData) throws XmlPullParserException {
        HashMap<String, String> strPidData = new HashMap<>();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespace processing on, getAttributeValue(null, name) matches only attributes that
        // carry no namespace prefix.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(pidData));
        int eventType = xpp.getEventType();
        // element whose text content is read next
        String TAG = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // name is dereferenced only under START_TAG, where the parser supplies it; on document
            // and TEXT events it may be null.
            String name = xpp.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if (name.equalsIgnoreCase("Skey")) {
                        if (xpp.getAttributeValue(null, "ci") != null && !xpp.getAttributeValue(null, "ci").isEmpty()) {
                            strPidData.put("strCi", xpp.getAttributeValue(null, "ci"));
                        }
                        TAG = "Skey";
                    }
                    if (name.equalsIgnoreCase("Data")) {
                        if (xpp.getAttributeValue(null, "type") != null && !xpp.getAttributeValue(null, "type").isEmpty()) {
                            strPidData.put("type", xpp.getAttributeValue(null, "type"));
                        }
                        TAG = "Data";
                    }
                    if (name.equalsIgnoreCase("Hmac")) {
                        TAG = "Hmac";
                    }
                    // DeviceInfo sets no text marker, so only its attributes are read and any text
                    // inside it is ignored.
                    if (name.equalsIgnoreCase("DeviceInfo")) {
                        if (xpp.getAttributeValue(null, "dpId") != null && !xpp.getAttributeValue(null, "dpId").isEmpty()) {
                            strPidData.put("strDpId", xpp.getAttributeValue(null, "dpId"));
                        }
                        if (xpp.getAttributeValue(null, "rdsId") != null && !xpp.getAttributeValue(null, "rdsId").isEmpty()) {
                            strPidData.put("strRdsId", xpp.getAttributeValue(null, "rdsId"));
                        }
                        if (xpp.getAttributeValue(null, "rdsVer") != null && !xpp.getAttributeValue(null, "rdsVer").isEmpty()) {
                            strPidData.put("strRdsVer", xpp.getAttributeValue(null, "rdsVer"));
                        }
                        if (xpp.getAttributeValue(null, "dc") != null && !xpp.getAttributeValue(null, "dc").isEmpty()) {
                            strPidData.put("strDc", xpp.getAttributeValue(null, "dc"));
                        }
                        if (xpp.getAttributeValue(null, "mi") != null && !xpp.getAttributeValue(null, "mi").isEmpty()) {
                            strPidData.put("strMi", xpp.getAttributeValue(null, "mi"));
                        }
                        if (xpp.getAttributeValue(null, "mc") != null && !xpp.getAttributeValue(null, "mc").isEmpty()) {
                            strPidData.put("strMc", xpp.getAttributeValue(null, "mc"));
                        }
                    }
                    // errCode and errInfo are stored like any other attribute; this method does
                    // not inspect them, so checking for a capture error is left to the caller.
                    if (name.equalsIgnoreCase("Resp")) {
                        if (xpp.getAttributeValue(null, "errCode") != null && !xpp.getAttributeValue(null, "errCode").isEmpty()) {
                            strPidData.put("errCode", xpp.getAttributeValue(null, "errCode"));
                        }
                        if (xpp.getAttributeValue(null, "errInfo") != null && !xpp.getAttributeValue(null, "errInfo").isEmpty()) {
                            strPidData.put("errInfo", xpp.getAttributeValue(null, "errInfo"));
                        }
                        if (xpp.getAttributeValue(null, "fType") != null && !xpp.getAttributeValue(null, "fType").isEmpty()) {
                            strPidData.put("fType", xpp.getAttributeValue(null, "fType"));
                        }
                        if (xpp.getAttributeValue(null, "fCount") != null && !xpp.getAttributeValue(null, "fCount").isEmpty()) {
                            strPidData.put("fCount", xpp.getAttributeValue(null, "fCount"));
                        }
                        if (xpp.getAttributeValue(null, "format") != null && !xpp.getAttributeValue(null, "format").isEmpty()) {
                            strPidData.put("format", xpp.getAttributeValue(null, "format"));
                        }
                        if (xpp.getAttributeValue(null, "nmPoints") != null && !xpp.getAttributeValue(null, "nmPoints").isEmpty()) {
                            strPidData.put("nmPoints", xpp.getAttributeValue(null, "nmPoints"));
                        }
                        if (xpp.getAttributeValue(null, "qScore") != null && !xpp.getAttributeValue(null, "qScore").isEmpty()) {
                            strPidData.put("qScore", xpp.getAttributeValue(null, "qScore"));
                        }
                        TAG = "Resp";
                    }
                    if (name.equalsIgnoreCase("Param")) {
                        if (xpp.getAttributeValue(null, "name") != null && !xpp.getAttributeValue(null, "name").isEmpty()) {
                            strPidData.put("name", xpp.getAttributeValue(null, "name"));
                        }
                        if (xpp.getAttributeValue(null, "value") != null && !xpp.getAttributeValue(null, "value").isEmpty()) {
                            strPidData.put("value", xpp.getAttributeValue(null, "value"));
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Clearing the marker keeps text that follows a closing tag, such as
                    // whitespace between the Skey end tag and the next start tag, from overwriting
                    // the stored value.
                    TAG = "";
                    break;
                case XmlPullParser.TEXT:
                    if (TAG.equalsIgnoreCase("Skey")) {
                        String strSkey = xpp.getText();
                        if (strSkey != null && !strSkey.isEmpty()) {
                            strPidData.put("strSKey", strSkey);
                        }
                    }
                    if (TAG.equalsIgnoreCase("Data")) {
                        String strData = xpp.getText();
                        if (strData != null && !strData.isEmpty()) {
                            strPidData.put("strData", strData);
                        }
                    }
                    if (TAG.equalsIgnoreCase("Hmac")) {
                        String strHmac = xpp.getText();
                        if (strHmac != null && !strHmac.isEmpty()) {
                            strPidData.put("strHmac", strHmac);
                        }
                    }

                    break;
            }
            try {
                eventType = xpp.next();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strPidData;
    }

    /**
     * Blocks the selection toolbar for editText: each callback returns false, and false from
     * onCreateActionMode stops the action mode from starting, so no cut, copy or paste items
     * appear.
     */
    public static void disableCopyPasteOperations(final EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
        // Long press and selectability are also turned off, removing the long-press route into
        // selection mode.
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
    }

    /**
     * Replaces the text while keeping the selection, clamped to the new length: selection 5 to 8
     * with 6 new characters becomes 5 to 6. Positions are read before setText because it can move
     * them, and a negative position such as -1 becomes 0.
     */
    public static void editTextSetContentMemorizeSelection(EditText editText, CharSequence text) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.setText(text.toString());
        if (start > text.toString().length()) {
            start = text.toString().length();
        }
        if (start < 0) {
            start = 0;
        }
        if (end > text.toString().length()) {
            end = text.toString().length();
        }
        if (end < 0) {
            end = 0;
        }
        editText.setSelection(start, end);
    }

    /**
     * Inserts a space before every fourth character after the first: 1234567890 becomes 1234 5678
     * 90, and an empty input gives an empty string.
     */
    public static String formatStrWithSpaces(CharSequence text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(text.charAt(i));
        }
        return out.toString();
    }

    /**
     * Dropping the dashes leaves eight digits in year, month, day order; a new SimpleDateFormat
     * per call avoids sharing that non-thread-safe class.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()).replace("-", "");
    }

    /**
     * Dropping the colons leaves six digits, with hours on the 24-hour clock.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()).replace(":", "");
    }

    /**
     * Plaintext is the bank IIN from TransactionAmountParameters, the character 0, then the
     * Aadhaar number; it is AES-encrypted through encrypt and returned as single-line Base64, and
     * any exception, including one from initKey, yields null.
     */
    public static String getEncryptedAadhaarNumber() {
        try {
            initKey();
            String strData = TransactionAmountParameters.getInstance().getBankIIN() + "0" + TransactionAmountParameters.getInstance().getAadhaarNumber();
            byte[] encryptedData = encrypt(strData.getBytes(), "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes());
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the string length as four uppercase hex digits, zero-padded: 300 characters give
     * 12c, padded to 012C. From 65536 characters on, the hex has five digits, addZeroes goes
     * negative and no padding is added.
     */
    public static String getLengthHexValue(String data) {
        String tmp = Integer.toHexString(data.length());
        int addZeroes = 4 - tmp.length();
        String zeroes = "";
        for (int i = 0; i < addZeroes; i++) {
            zeroes += "0";
        }
        return zeroes + tmp.toUpperCase();
    }

    /**
     * Joins tag-length-value items for the values convertPidDataToXml stores under strSKey, strCi
     * and strHmac, then the fixed item 0071Y and a timestamp from getCurrentDateAndTime. Lengths
     * are plain decimal, so a 344-character Skey becomes 001344 followed by it.
     */
    public static String getParsingDE127(HashMap<String, String> strPidData) {
        // All three keys must be present; a missing one is null and its length call throws
        // NullPointerException.
        String strSkey = strPidData.get("strSKey");
        String strCi = strPidData.get("strCi");
        String strHmac = strPidData.get("strHmac");
        String strSKeyTLLL = "001" + strSkey.length() + strSkey;
        String strCiTLLL = "002" + strCi.length() + strCi;
        String strHmacTLLL = "003" + strHmac.length() + strHmac;
        String strDateTime = getCurrentDateAndTime();
        String strTimeStamp = "008" + strDateTime.length() + strDateTime;
        return strSKeyTLLL + strCiTLLL + strHmacTLLL + "007" + "1" + "Y" + strTimeStamp;
    }

    /**
     * Each call generates a new 2048-bit pair, stores both halves as single-line Base64 in
     * TerminalParameters, replacing any earlier pair, and returns the public half. getEncoded
     * gives X.509 for the public key and PKCS#8 for the private key, the form decryptRSA and
     * encryptRSA expect. If RSA is unavailable, nothing is stored and null is returned.
     */
    public static String getRsaKeys() {
        String AEPS_PUBLIC_KEY = null;
        String AEPS_PRIVATE_KEY = null;
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(RSA_KEY_SIZE);

            KeyPair kp = keyGen.genKeyPair();
            PublicKey publicKey = kp.getPublic();
            PrivateKey privateKey = kp.getPrivate();

            byte[] publicKeyBytes = publicKey.getEncoded();
            byte[] privateKeyBytes = privateKey.getEncoded();
            AEPS_PUBLIC_KEY = Base64.encodeToString(publicKeyBytes, Base64.NO_WRAP);
            AEPS_PRIVATE_KEY = Base64.encodeToString(privateKeyBytes, Base64.NO_WRAP);
            TerminalParameters.getInstance().setRSAPublicKey(AEPS_PUBLIC_KEY);
            TerminalParameters.getInstance().setRSAPrivateKey(AEPS_PRIVATE_KEY);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return AEPS_PUBLIC_KEY;
    }

    /**
     * Returns PP only when the login type equals LOGIN_TYPE_SDK and IS_PRODUCTION is false; every
     * other case returns P. getLoginType must not return null, since equals is called on it.
     */
    public static String getScannerEnvironment() {
        String envResult = "P";

        String loginFlow = RaltevikPaymentConstants.getInstance().getLoginType();
        System.out.println("getScannerEnvironment : " + loginFlow);
        if (loginFlow.equals(RaltevikPaymentConstants.getInstance().LOGIN_TYPE_SDK)) {
            System.out.println("getScannerEnvironment : IS_PROD_ " + RaltevikPaymentConstants.getInstance().IS_PRODUCTION);
            if (RaltevikPaymentConstants.getInstance().IS_PRODUCTION) {
                envResult = "P";
            } else {
                envResult = "PP";
            }
        } else {
            System.out.println("BuildType : release");
            envResult = "P";
        }
        return envResult;
    }

    /**
     * Gives SHA-256 of a fixed string via sha256, so 32 digest bytes become 44 Base64 characters
     * plus a trailing newline.
     */
    public static String getWadhData() {
        String json = "2.1FYNNN";
        return sha256(json);
    }

    /**
     * Returns a new random 256-bit AES key as 32 encoded bytes, a length encrypt accepts.
     */
    public static byte[] initKey() throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
        keyGen.init(256);
        SecretKey secretKey = keyGen.generateKey();
        byte[] encoded = secretKey.getEncoded();
        return encoded;
    }

    /**
     * Builds the same options XML as the other builders for its own package; the catch covers the
     * whole construction, so null is returned only if building the intent throws.
     */
    public static Intent morphoPidRequest() {
        getWadhData();
        String envResult = getScannerEnvironment();
        Intent intent = new Intent();
        String str = null;
        try {
            str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PidOptions ver=\"1.0.2\" >\n<Opts fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\"\nposh=\"UNKNOWN\" env=\"" + envResult + "\"/>\n<Demo></Demo>\n<CustOpts>\n<Param name=\"\" value=\"\" />\n</CustOpts>\n</PidOptions>";
            System.out.println("PID_INPUT_XML_DATA_ : " + str);
            intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
            intent.putExtra("PID_OPTIONS", str);
            intent.setPackage("com.scl.rdservice");
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each listed transaction type, compared ignoring case, sets the same AEPS Authentication
     * text; any other type leaves the view unchanged, and getTransactionType must not return null.
     */
    public static void setAadhaarTransactionLabel(TextView tvTransactionLabel) {
        if (TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_merchant_auth")
                || TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_customer_auth")) {
            setTextValue("AEPS Authentication", tvTransactionLabel);
        } else if (TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_purchase")) {
            setTextValue("AEPS Authentication", tvTransactionLabel);
        } else if (TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_balance_enquiry")) {
            setTextValue("AEPS Authentication", tvTransactionLabel);
        } else if (TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_cash_withdraw")) {
            setTextValue("AEPS Authentication", tvTransactionLabel);
        } else if (TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_mini_statement")) {
            setTextValue("AEPS Authentication", tvTransactionLabel);
        } else if (TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_fund_transfer")) {
            setTextValue("AEPS Authentication", tvTransactionLabel);
        } else if (TransactionAmountParameters.getInstance().getTransactionType().equalsIgnoreCase("aeps_cash_deposit")) {
            setTextValue("AEPS Authentication", tvTransactionLabel);
        }
    }

    public static void setTextValue(String mStringText, TextView tvTransactionLabel) {
        tvTransactionLabel.setText(mStringText);
    }

    /**
     * Hashes the default-charset bytes of base; a missing SHA-256 provider is rethrown unchecked,
     * and DEFAULT flags end the Base64 output with a newline.
     */
    public static String sha256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes());
            return Base64.encodeToString(hash, Base64.DEFAULT);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Base64 of the string's default-charset bytes with DEFAULT flags, which wrap lines at 76
     * characters and end with a newline.
     */
    public static String str2Base64(String aaa) {
        String output = Base64.encodeToString(aaa.getBytes(), Base64.DEFAULT);
        return output;

    }

    /**
     * Accepts only exactly 12 ASCII digits that also pass VerhoeffAlgorithm.validateVerhoeff; 11
     * or 13 digits or any space fail the pattern, an empty string returns false before it is
     * compiled, and null throws NullPointerException.
     */
    public static boolean validateAadharNumber(String aadharNumber) {
        if (!aadharNumber.equalsIgnoreCase("")) {
            Pattern aadharPattern = Pattern.compile("\\d{12}");
            boolean result = aadharPattern.matcher(aadharNumber).matches();
            if (result) {
                return VerhoeffAlgorithm.validateVerhoeff(aadharNumber);
            }
            return result;
        }
        return false;
    }
}
