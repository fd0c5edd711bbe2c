/*
 * Stateless static helpers for a card-payment terminal. They cover hex and BCD byte conversion,
 * mapping numeric card, transaction and network codes to labels, masking and hashing of card and
 * Aadhaar numbers, padding, input validation and small UI helpers. Some helpers build on others:
 * getNetworkTypeByCardNumber uses hasAnyCardNumberPrefix, getNetworkType uses regexMatch, and
 * isBitSet uses hexString2Bytes, which uses hex2byte. getTransactionType yields lowercase keys
 * that getTransactionTypeText turns into display text. No fields are kept; only bytes2bitmap needs
 * an instance.
 */
package in.raltevik.payment.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import in.raltevik.payment.sdk.aeps.AESAlgorithm;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import com.google.gson.Gson;

public class Utils {

    /**
     * Returns a 12-character stamp with two digits each for year, month, day, hour, minute and
     * second, in the device's default time zone.
     */
    public static String MyGetDateTime() {
        return new SimpleDateFormat("yyMMddHHmmss").format(new Date());
    }

    /**
     * Each byte becomes two uppercase hex digits; Formatter treats a negative byte as unsigned, so
     * 0xAB gives "AB", not a sign-extended value.
     */
    public static String Bcd2Asc(byte[] src) {
        String strTemp = "";
        for (byte b : src) {
            strTemp += String.format("%02X", b);
        }
        return strTemp;
    }

    /**
     * @return the bytes packed from the hex string, two characters per byte
     */
    public static byte[] Asc2Bcd(String strSrc) {
        // Uses the platform default charset, which is fine for ASCII hex digits. For an odd
        // length, the last character is dropped by the division. Example: "1A" gives the high
        // nibble 1 shifted to 0x10, plus 0xA, which is 0x1A.
        byte[] strDest = strSrc.getBytes();
        byte[] retByte = new byte[strDest.length / 2];
        for (int i = 0; i < retByte.length; i++) {
            if (strDest[2 * i] >= 'a' && strDest[2 * i] <= 'f') {
                retByte[i] = (byte) (strDest[2 * i] - 'a' + 10);
            } else if (strDest[2 * i] >= 'A' && strDest[2 * i] <= 'F') {
                retByte[i] = (byte) (strDest[2 * i] - 'A' + 10);
            } else {
                retByte[i] = (byte) (strDest[2 * i] - '0');
            }
            retByte[i] = (byte) (16 * retByte[i]);
            if (strDest[2 * i + 1] >= 'a' && strDest[2 * i + 1] <= 'f') {
                retByte[i] += (byte) (strDest[2 * i + 1] - 'a' + 10);
            } else if (strDest[2 * i + 1] >= 'A' && strDest[2 * i + 1] <= 'F') {
                retByte[i] += (byte) (strDest[2 * i + 1] - 'A' + 10);
            } else {
                retByte[i] += (byte) (strDest[2 * i + 1] - '0');
            }
        }
        return retByte;
    }

    /**
     * Reads len packed BCD bytes starting at index, two decimal digits per byte, most significant
     * first. Example: bytes 0x12 0x34 give 12*100 + 34 = 1234. The 0x0F mask after the shift
     * clears the sign extension of negative bytes.
     */
    public static int Bcd2Long(byte[] bcdbuf, int index, int len) {
        int ret = 0;
        int i;
        for (i = 0; i < len; i++) {
            ret = ret * 100 + ((bcdbuf[index + i] >> 4 & 0x0F) * 10 + (bcdbuf[index + i] & 0x0F));
        }
        return ret;
    }

    /**
     * Fills the array from its last byte backwards, two decimal digits per byte. Example: val
     * 1234, flen 3 gives 0x00 0x12 0x34. Digits beyond 2*flen are dropped.
     */
    public static byte[] Long2Bcd(int val, int flen) {
        int i;
        byte[] temp = new byte[flen];
        for (i = flen; i > 0; i--) {
            temp[i - 1] = (byte) (((val % 100) / 10 << 4) | (val % 100) % 10);
            val /= 100;
        }
        return temp;
    }

    public static void Sleep(int iTimeOut)
    {
        try {
            Thread.sleep(iTimeOut);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Re-sets the interrupt flag cleared by the exception, so callers can still see that
            // an interrupt happened.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Appends each char's code in unpadded hex, so 'A' gives "41", while a char below 0x10 gives a
     * single digit.
     */
    public static String asciiToHex(String name) {
        char[] charset = name.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char ch : charset) {
            sb.append(Integer.toHexString(ch));
        }
        return sb.toString();
    }

    public static byte[] bitmap2bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * A null array gives "" rather than throwing.
     */
    public static String bytes2HexString(byte[] b) {
        if (b == null) {
            return "";
        }

        StringBuilder ret = new StringBuilder();
        String hex = null;
        for (byte aB : b) {
            // Masking with 0xFF turns a negative byte into 0..255, so 0xF0 gives "f0" and not a
            // sign-extended "fffffff0".
            hex = Integer.toHexString(aB & 0xFF);
            // Single-digit results such as 0x0A are left-padded to "0A" so that every byte takes
            // two characters.
            if (hex.length() == 1) {
                ret.append('0');
            }
            ret.append(hex);
        }
        return ret.toString().toUpperCase();
    }

    /**
     * Returns null whenever the slice would fall outside the array. ISO-8859-1 maps each byte to
     * exactly one char, so the result always has dateLen characters.
     */
    public static String bytesToAscii(byte[] bytes, int offset, int dateLen) {
        if (bytes == null || bytes.length == 0 || offset < 0 || dateLen <= 0 || offset >= bytes.length || bytes.length - offset < dateLen) {
            return null;
        }
        byte[] newbytes = new byte[dateLen];
        System.arraycopy(bytes, offset, newbytes, 0, dateLen);
        String ascii = null;
        try {
            ascii = new String(newbytes, "ISO8859-1");
        } catch (UnsupportedEncodingException ignored) {
        }
        return ascii;
    }

    /**
     * Maps known device models, compared without case, to a terminal family; any other model falls
     * through to "vm30".
     */
    public static String findTerminalType() {
        System.out.println("TerminalTypeInit");
        String type = "";
        if (Build.MODEL.equalsIgnoreCase("A75") || Build.MODEL.equalsIgnoreCase("A75 pro"))
            type = "a75";
        else if (Build.MODEL.equalsIgnoreCase("WPOS") || Build.MODEL.equalsIgnoreCase("WPOS3")) {
            type = "wpos";
        } else
            type = "vm30";
        return type;
    }

    /**
     * Returns null on devices below API 26, where the encryption is skipped.
     */
    public static String getAESEncryptedData(String data) {
        String encryptedData = null; 
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encryptedData = AESAlgorithm.encrypt(data, TerminalParameters.getInstance().getSecretKey());
        }
        return encryptedData;
    }

    public static String getAssetsJson(String fileName, Context context) {
        StringBuilder json = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Try-with-resources closes the asset stream even when reading fails partway.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator, which keeps JSON valid but would merge
                    // text split across lines.
                    json.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException the text read so far is returned, possibly "".
        return json.toString();
    }

    /**
     * Unlike isValid, a whitespace-only string counts as not empty here.
     */
    public static boolean isStrNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    public static boolean isValid(String s) {
        return s != null && !s.trim().isEmpty();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static byte[] getVariableImage(Drawable res) {
        // The cast throws ClassCastException for any drawable that is not a BitmapDrawable.
        Bitmap drawableBitmap = ((BitmapDrawable) res).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawableBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte imageInByte[] = stream.toByteArray();
        return imageInByte;
    }

    /**
     * Keeps the first 6 and last 4 characters and masks the rest. Example: a 16-digit number gives
     * noOfX 6, so 6 digits, 6 X's, then the digits from index 12 on. Expects at least 10
     * characters.
     */
    public static String getMaskedPan(String cardNumber) {
        int len = cardNumber.length();
        int noOfX = len - 10;
        StringBuffer sb=new StringBuffer(cardNumber.substring(0,6));
        for(int i=0;i<noOfX;i++) {
            sb.append('X');
        }
        sb.append(cardNumber.substring(6+noOfX,len));
        return sb.toString();
    }

    /**
     * Keeps the first 8 and last 2 characters, because the suffix starts at 8 + (len - 10) = len -
     * 2. Example: 16 digits give 8 digits, 6 X's and 2 digits.
     */
    public static String getMaskedBinNumber(String cardNumber) {
        int len = cardNumber.length();
        int noOfX = len - 10;
        StringBuffer sb=new StringBuffer(cardNumber.substring(0,8));
        for(int i=0;i<noOfX;i++) {
            sb.append('X');
        }
        sb.append(cardNumber.substring(8+noOfX,len));
        return sb.toString();
    }

    public static String getNetworkTypeByCardNumber(String pan) {
        // A000000003 -> VISA
        String[] VISARId = new String[]{"4"
        };

        // A000000004 - Master Card
        String[] MASTERRId = new String[]{"2221", "2222", "2223", "2224", "2225", "2226", "2227", "2228", "2229",
                "223", "224", "225", "226", "227", "228", "229", "23", "24", "25", "26", "270", "271", "2720",
                "50", "51", "52", "53", "54", "55"
        };

        // A000000524 -> Rupay
        String[] RUPAYRId = new String[]{"60", "6521", "6522"};

        // A000000152 -> Diners
        String[] DINERSRId = new String[]{"300", "301", "302", "303", "304", "305", "309", "36", "38", "39"};

        // A000000065 -> JCB
        String[] JCBRId = new String[]{"35"};

        // A000000333 -> UPI
        String[] UPIRId = new String[]{"62", "81"};

        // Lists are tried in this order and the first matching prefix wins. Example: "5212…"
        // misses the VISA "4" and matches Mastercard "52", giving "master"; "6522…" gives "rupay".
        if (hasAnyCardNumberPrefix(pan, VISARId)) return "visa";
        else if (hasAnyCardNumberPrefix(pan, MASTERRId)) return "master";
        else if (hasAnyCardNumberPrefix(pan, RUPAYRId)) return "rupay";
        else if (hasAnyCardNumberPrefix(pan, DINERSRId)) return "diners";
        else if (hasAnyCardNumberPrefix(pan, JCBRId)) return "jcb";
        else if (hasAnyCardNumberPrefix(pan, UPIRId)) return "upi";
        else return "other";
    }

    /**
     * Unknown codes give "".
     */
    public static String getCardType(int type) {
        switch (type) {
            case 0:
                return "magstripe";
            case 1:
                return "chip";
            case 2:
                return "contactless";
            default:
                return "";
        }
    }

    /**
     * Codes become lowercase keys, and getTransactionTypeText can turn these into display text; 8
     * sits after 11 but switch order does not matter. Unknown codes give "".
     */
    public static String getTransactionType(int type) {
        switch (type) {
            case 0:
                return "purchase";
            case 1:
                return "cash_at_pos";
            case 2:
                return "purchase_with_cashback";
            case 3:
                return "void";
            case 4:
                return "refund";
            case 5:
                return "microatm";
            case 6:
                return "tip";
            case 7:
                return "preauth";
            case 9:
                return "money_add";
            case 10:
                return "balance_update";
            case 11:
                return "balance_enquiry_ncmc";
            case 8:
                return "balance_enquiry";
            default:
                return "";
        }
    }

    public static String getTransactionTypeText(String type)
    {
        String typeText ="";
        // "microatm" is special-cased because title-casing it would not read as a withdrawal.
        if(type.equals("microatm")){
            typeText= "Cash Withdrawal";
        }else{
            // Example: "cash_at_pos" splits on underscores and becomes "Cash At Pos".
            typeText =toCamelCase(type);
        }
        return typeText;
    }

    /**
     * Several codes share a label: 5 and 24 both give "Cash Withdrawal", and 8 and 22 both give
     * "Balance Enquiry". Any code not listed falls back to "Purchase" rather than "".
     */
    public static String getTransactionTypeTextByInt(int type)
    {
        String typeText ="";
        switch (type) {

            case 0:
                typeText = "Purchase";
                break;
            case 20:
                typeText = "UPI";
                break;
            case 24:
                typeText = "Cash Withdrawal";
                break;
            case 4:
                typeText = "Refund";
                break;
            case 3:
                typeText = "Void";
                break;
            case 8:
                typeText = "Balance Enquiry";
                break;

            case 25:
                typeText = "Mini Statement";
                break;

            case 28:
                typeText = "Authentication";
                break;

            case 27:
                typeText = "Fund Transfer";
                break;
            case 7:
                typeText = "Preauth";
                break;


            case 22:
                typeText = "Balance Enquiry";
                break;
            case 6:
                typeText = "Tip";
                break;
            case 5:
                typeText = "Cash Withdrawal";
                break;
            case 2:
                typeText = "Purchase with Cashback";
                break;
            case 1:
                typeText = "Cash @ POS";
                break;
            case 26:
                typeText = "Cash Deposit";
                break;
            case 11:
                typeText = "Balance Enquiry NCMC";
                break;
            default:
                typeText = "Purchase";
                break;

        }
        return typeText;
    }

    public static String getErrorMessage(ResponseBody responseBody) {
        ApiErrorResponse error = null;
        try {
            // string() reads the OkHttp body, which can be consumed only once. If Gson yields null
            // for an empty body, the field access throws and the catch returns the fallback text.
            error = new Gson().fromJson(responseBody.string(), ApiErrorResponse.class);
            // The error field wins over message when both are present.
            if (error.error != null) {
                return error.error;
            } else if (error.message != null) {
                return error.message;
            } else {
                return "Something went wrong";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "Something went wrong";
        }

    }

    /**
     * Has no default branch, so codes not listed, for example 24, give "". The labels differ from
     * getTransactionTypeForHeading, which maps the same codes to shorter titles.
     */
    public static String getTransactionTypeForSubHeading(int txnType) {
        String Title = "";
        switch (txnType) {
            case 0:
                Title = "purchase amount";
                break;
            case 20:
                Title = "UPI";
                break;

            case 5:
                Title = "Withdrawal amount";
                break;
            case 10:
                Title = "Balance Update";
                break;
            case 8:
                Title = "Balance Enquiry";
                break;
            case 9:
                Title = "Money Add";
                break;
            case 2:
                Title = "purchase with cashback amount";
                break;
            case 4:
                Title = "Refund";
                break;
            case 7:
                Title = "preauth";
                break;
            case 6:
                Title = "tip";
                break;
            case 3:
                Title = "Void";
                break;
            case 1:
                Title = "cash at pos amount";
                break;
            case 11:
                Title = "Balance Enquiry NCMC";
                break;
        }
        return Title;
    }
    /**
     * Grouped cases share a title: 24 and 5 give "Withdrawal", and 8 and 22 give "Balance Enq".
     * Unknown codes default to "Purchase".
     */
    public static String getTransactionTypeForHeading(int txnType) {
        String Title = "";
        switch (txnType) {
            case 0:
                Title = "Purchase";
                break;
            case 20:
                Title = "UPI";
                break;
            case 24:
            case 5:
                Title = "Withdrawal";
                break;
            case 10:
                Title = "balance_update";
                break;
            case 9:
                Title = "money_add";
                break;
            case 8:
            case 22:
                Title = "Balance Enq";
                break;
            case 2:
                Title = "Purchase with cashback";
                break;
            case 4:
                Title = "Refund";
                break;
            case 7:
                Title = "Preauth";
                break;
            case 6:
                Title = "Tip";
                break;
            case 3:
                Title = "Void";
                break;
            case 1:
                Title = "Cash at Pos";
                break;
            case 11:
                Title = "balance_enquiry_ncmc";
                break;
            case 25:
                Title = "Mini Statement";
                break;

            case 28:
                Title = "Authentication";
                break;

            case 27:
                Title = "Fund Transfer";
                break;
            case 26:
                Title = "Cash Deposit";
                break;
            default:
                Title = "Purchase";
                break;


        }
        return Title;
    }

    /**
     * Matches the application identifier by prefix, since the "^" anchor ties each pattern to the
     * start; checks run in order and the first hit wins.
     */
    public static String getNetworkType(String aid) {
        if (regexMatch("^A000000003", aid)) return "visa";
        else if (regexMatch("^A000000004", aid)) return "master";
        else if (regexMatch("^A000000524", aid)) return "rupay";
        else if (regexMatch("^A000000152", aid)) return "diners";
        else if (regexMatch("^A000000065", aid)) return "jcb";
        else if (regexMatch("^A000000333", aid)) return "upi";
        else return "other";
    }

    public static boolean regexMatch(String regEx, String value) {
        // The pattern is compiled again on every call. find() searches anywhere, so callers anchor
        // with "^" to get a prefix test.
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(value);
        return matcher.find();
    }

    public static boolean hasAnyCardNumberPrefix(String input, String[] prefixList) {
        for (String prefix : prefixList) {
            if (input.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns exactly length characters: longer input is cut and shorter input is
     * right-padded with spaces. Example: "AB", 4 gives "AB  "; "ABCDE", 4 gives "ABCD".
     */
    public static String padRightSpaces(String str, int length) {
        int strLen = str.length();
        if (strLen >= length)
            return (str.substring(0, length));
        else {
            StringBuilder sb = new StringBuilder(str);
            while (sb.length() < length) {
                sb.append(' ');
            }
            return sb.toString();
        }
    }

    /**
     * Never truncates: input already at or over length comes back unchanged. Example: "42", 5
     * gives "00042".
     */
    public static String padLeftZeros(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length - inputString.length()) {
            sb.append('0');
        }
        sb.append(inputString);

        return sb.toString();
    }

    public static String getHashedAadhaar(String aadhaar) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset to get the input bytes.
            byte[] digest = md.digest(aadhaar.getBytes());
            // Signum 1 makes the digest read as positive, so toString(16) has no minus sign, but
            // it also drops leading zero digits.
            BigInteger number = new BigInteger(1, digest);
            StringBuilder hashText = new StringBuilder(number.toString(16));
            // Restores the dropped leading zeros so the result is always the full 32 hex
            // characters of an MD5 digest.
            while (hashText.length() < 32) {
                hashText.insert(0, "0");
            }
            return hashText.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    // Shows the first six and the last two characters, the rest is masked with X
    public static String getMaskedAadhaar(String str) {
        // Example: a 12-character string gives noOfX 4, so 6 characters, 4 X's, then the last 2.
        int len = str.length();
        int noOfX = len - 8;
        StringBuilder sb=  new StringBuilder(str.substring(0,6));
        for(int i=0;i<noOfX;i++) {
            sb.append('X');
        }
        sb.append(str.substring(6+noOfX,len));
        return sb.toString();
    }

    /**
     * Linear search that returns the first entry whose IIN equals bIN exactly. Null or empty
     * input, or no match, gives null.
     */
    public static ApiResponse.IINFile getBank(List<ApiResponse.IINFile> list, String bIN) {
        if (list != null && !list.isEmpty() && bIN != null) {
            for (ApiResponse.IINFile bank : list) {
                if (bank.getIIN().equals(bIN)) {
                    return bank;
                }
            }
        }
        return null;
    }

    /**
     * Compares as signed Java bytes, so 0x80 (-128) sorts below 0x7F. count must not exceed either
     * array's length.
     */
    public static int memcmp(byte[] bytes1, byte[] bytes2, int count) {
        for (int i = 0; i < count; i++) {
            if (bytes1[i] < bytes2[i]) {
                return -1; // bytes1 is smaller
            } else if (bytes1[i] > bytes2[i]) {
                return 1; // bytes1 is larger
            }
        }
        return 0; // bytes1 is equal to bytes2 for 'count' bytes
    }

    public static void memset(byte[] buffer, int value, int size) {
        for (int i = 0; i < size; i++) {
            buffer[i] = (byte) value;
        }
    }

    public static boolean isEmpty(byte[] str) {
        // A fresh array is all zeros, so this returns true when every byte is zero; a zero-length
        // array also counts as empty.
        byte[] nulbytearray = new byte[str.length];
        boolean result = Arrays.equals(str, nulbytearray);
        return result;
    }

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        // True whenever the system reports any active network; the connection state itself is not
        // checked.
        return ni != null;
    }

    // Zero-pads the data to a multiple of 8 bytes
    public static byte[] padData(byte[] data) {
        int blockSize = 8;
        // Example: 13 bytes give 13 % 8 = 5, so extra becomes 3 and the result has 16 bytes; 16
        // bytes give extra 0 and keep their length.
        int extra = data.length % blockSize;

        if (extra > 0) {
            extra = blockSize - extra;
        }
        byte[] b = new byte[data.length + extra];
        System.arraycopy(data, 0, b, 0, data.length);
        return b;
    }

    public static String intToHexString(int number) {

        // Lowercase hex with a "0x" prefix and no padding: 255 gives "0xff".
        return String.format(Locale.getDefault(), "0x%x", number);
    }

    /**
     * Copies size bytes starting at beginIndex into a new array; the range must fit inside src.
     */
    public static byte[] subBytes(byte[] src, int beginIndex, int size) {
        byte[] bs = new byte[size];
        System.arraycopy(src, beginIndex, bs, 0, size);
        return bs;
    }

    /**
     * Instance method, unlike the other helpers; BitmapFactory returns null when the bytes are not
     * a decodable image.
     */
    public Bitmap bytes2bitmap(byte[] bitmapBytes) {
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

    /**
     * Any character that is not a hex digit maps to 0 rather than throwing.
     */
    public static byte hex2byte(char c) {
        if (c >= 'a' && c <= 'f') {
            return (byte) (c - 'a' + 10);
        }
        if (c >= 'A' && c <= 'F') {
            return (byte) (c - 'A' + 10);
        } else if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        } else {
            return 0;
        }
    }

    /**
     * Convert hex string to byte[]; an odd length is padded with a trailing zero
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null) {
            return null;
        }
        // The length is worked out before padding, so "ABC" gives 2 bytes; after padding to "ABC0"
        // these are 0xAB and 0xC0.
        int length = (hex.length() + 1) / 2;
        byte[] bytes = new byte[length];
        if ((hex.length() & 1) == 1) {
            hex += "0";
        }
        for (int i = 0; i < length; i++) {
            byte valueL = hex2byte(hex.charAt(2 * i + 1));
            byte valueH = hex2byte(hex.charAt(2 * i));
            bytes[i] = (byte) ((valueH << 4) | valueL);
        }

        return bytes;
    }

    /**
     * Expects an even-length string. Character.digit returns -1 for a non-hex character, which
     * corrupts that byte instead of throwing.
     */
    public static byte[] hexStringToByteArray(String arg) {
        int len = arg.length();
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit((int) arg.charAt(i), 16) << 4) + Character.digit((int) arg.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * index counts bytes from 1 and position counts bits from 1, starting at the least significant
     * bit. Example: "0480" with index 2 and position 8 reads 0x80; shifting right by 7 leaves 1,
     * so the result is true.
     */
    public static boolean isBitSet(String hex, int index, int position) {
        byte[] out = hexString2Bytes(hex);
        byte b = out[index - 1];
        int bi = (b >> (position - 1)) & 1;
        return bi >= 1;
    }

    /**
     * Limits an amount field to two decimal places and a ceiling of 9999999. setText fires
     * onTextChanged again, so each correction is checked once more on the new text.
     */
    public static void AmountEditTextWatch(EditText etAmount) {
        try {
            etAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (s.toString().length() > 0) {
                            if (s.toString().length() > 3 && s.toString().contains(".")) {
                                // Counts the characters from the dot to the end, dot included:
                                // "12.345" gives 6 - 2 = 4, which is over 3, so the last digit is
                                // cut to leave "12.34".
                                int afterDecimal = s.toString().length() - s.toString().indexOf(".");
                                if (afterDecimal > 3) {
                                    etAmount.setText(s.toString().substring(0, s.length() - 1));
                                    etAmount.setSelection(etAmount.getText().length());
                                } else {
                                    // A value with a valid decimal part above the ceiling is
                                    // replaced by the whole ceiling, dropping its decimals.
                                    if (Double.parseDouble(s.toString()) > 9999999.0) {
                                        etAmount.setText("9999999");
                                        etAmount.setSelection(etAmount.getText().length());
                                    }
                                }
                            } else if (s.toString().contains(".") && s.toString().length() == 1) {
                                // A lone "." is cleared so that parseDouble never sees it.
                                etAmount.setText("");
                            } else {
                                if (Double.parseDouble(s.toString()) > 9999999.0) {
                                    // Whole numbers over the ceiling keep their first 7 digits:
                                    // "12345678" becomes "1234567".
                                    etAmount.setText(s.toString().substring(0, 7));
                                    etAmount.setSelection(etAmount.getText().length());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Text that does not parse, such as "1..", lands here and is left
                        // unchanged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder();
        // Bytes come from the platform default charset. Each byte is split into its high and low
        // nibble and looked up in the table, giving two uppercase hex characters: "A" gives "41".
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }

    public static String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder("");

        // Each pair of hex digits becomes one char, so the input must have an even length: "4142"
        // gives "AB".
        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }

        return output.toString();
    }

    public static boolean isValidEmail(String target) {
        // Empty or null input is rejected before the Android Patterns matcher runs.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static boolean isValidPhone(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    public static String toCamelCase(String text) {
        // Splits on runs of underscores, dots, commas or whitespace, title-cases each word and
        // joins with spaces. Example: "balance_enquiry_ncmc" gives "Balance Enquiry Ncmc".
        String[] words = text.split("[_.,\\s]+");
        for (int i = 0; i < words.length; i++) {
            words[i] = words[i].substring(0, 1).toUpperCase() + words[i].substring(1).toLowerCase();
        }
        return TextUtils.join(" ", words);
    }

}
