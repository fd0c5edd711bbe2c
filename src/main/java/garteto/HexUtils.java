/*
 * Static helpers for hex text, byte copying, GBK text and zero padding, used when message bytes
 * are built and read. hexToBytes, substring and copyBytes catch their exceptions, log them, and
 * return partial or empty results instead of throwing.
 */
package garteto;

import android.annotation.SuppressLint;
import android.util.Log;

import util.DebugLog;
import common.StringUtils;
import strings.StringHelper;

import java.io.UnsupportedEncodingException;

@SuppressLint("DefaultLocale")
public final class HexUtils {
  /**
   * Adds leading 0s until the GBK byte length is at least 12, so "123" becomes "000000000123";
   * text already 12 bytes or longer comes back unchanged.
   */
  public  static String padZeroes12(String str) {
    byte[] gbkBytes = getGbkBytes(str);
    int length = gbkBytes.length;
    byte[] gbkBytes2 = getGbkBytes("0");
    int length2 = gbkBytes2.length;
    while (length < 12) {
      str = StringHelper.prepend("0", str);
      length += length2;
    }
    return str;
  }

  /**
   * i is a count of hex digits: (i+1)/2 bytes are read, each gives two uppercase digits (a leading
   * 0 below 16), and the text is cut to i characters, so i=3 over 0x0A 0xBC gives "0AB".
   */
  public  static String bytesToHex(byte[] bArr, int i) {
    String hexString;
    String str = "";
    for (int i2 = 0; i2 < (i + 1) / 2; i2++) {
      String upperCase = Integer.toHexString(bArr[i2] & 255).toUpperCase();
      StringBuilder newBuilder;
      if (upperCase.length() == 1) {
        newBuilder = DebugLog.newBuilder(str);
        hexString = "0";
      } else {
        newBuilder = new StringBuilder();
        hexString = str;
      }
      str = android.support.v4.media.ServiceCallSteps.finishWith(newBuilder, hexString, upperCase);
    }
    return substring(0, str, i + 0);
  }

  /**
   * Logs the first i bytes after the label and a space, as two-digit uppercase hex with no
   * separators; negative bytes are shifted by 256, so -1 prints FF.
   */
  public static  void logHex(String str, int i, byte[] bArr) {
    String concat = StringUtils.concat(str, " ");
    for (int i2 = 0; i2 < i; i2++) {
      int i3 = bArr[i2];
      if (i3 < 0) {
        i3 += 256;
      }
      String upperCase = Integer.toHexString(i3).toUpperCase();
      if (i3 < 16) {
        upperCase = "0".concat(String.valueOf(upperCase));
      }
      concat = StringUtils.concat(concat, upperCase);
    }
    if (concat != null) {
      Log.i("MessageComm", concat);
    }
  }

  /**
   * Packs i hex digits two per byte. An odd count gets a 0 added in front when i2 is 1 and at the
   * end otherwise, so i=3, "ABC", i2=1 gives 0x0A 0xBC. A pair that fails to parse or falls past
   * the array is logged and skipped.
   */
  public  static byte[] hexToBytes(int i, String str, int i2) {
    if (i % 2 == 1) {
      str = i2 == 1 ? "0".concat(String.valueOf(str)) : StringUtils.concat(str, "0");
    }
    // This works out to (i+1)/2 bytes, so 4 digits give 2 bytes.
    byte[] bArr = new byte[(((i + 1) * 2) / 2) / 2];
    for (int i3 = 0; i3 < str.length(); i3 += 2) {
      try {
        bArr[i3 / 2] =
                (byte)
                        Integer.decode("0x" + substring(i3, str, i3 + 2)).intValue();
      } catch (Exception unused) {
        Log.v("error", "asc2hex error");
      }
    }
    return bArr;
  }

  /**
   * Copies i3 bytes from bArr2 at i2 into bArr at i, first cutting the count to the room left in
   * both arrays, and returns the count used; with a destination of length 4, i=2 and i3=5, it
   * copies 2.
   */
  public static int copyBytes(int i, int i2, int i3, byte[] bArr, byte[] bArr2) {
    try {
      if (i3 > bArr.length - i) {
        i3 = bArr.length - i;
      }
      if (i3 > bArr2.length - i2) {
        i3 = bArr2.length - i2;
      }
      for (int i5 = 0; i5 < i3; i5++) {
        bArr[i5 + i] = bArr2[i5 + i2];
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return i3;
  }

  public  static String toHexString(byte[] bArr) {
    // Null gives an empty string; passing length*2 as the digit count covers every byte.
    return bArr == null ? "" : bytesToHex(bArr, bArr.length * 2);
  }

  public  static void sleepMillis(long j) {
    try {
      Thread.sleep(j);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public  static byte[] intToBytes4(int i) {
    String str = String.valueOf(i);
    // Pads the decimal value to four digits and packs them as BCD, so 37 becomes "0037" and then
    // 0x00 0x37; for values above 9999 only the first four digits are kept.
    return hexToBytes(4, str.length() < 4 ? String.format("%04d", Integer.valueOf(i)) : str, 1);
  }

  public  static byte[] substringToBytes(int i, String str, int i2) {
    // Takes i2 characters from index i and packs them as hex pairs, with an odd count padded by a
    // trailing 0.
    return hexToBytes(i2, substring(i, str, i + i2), 0);
  }

  /**
   * A negative end means to the end of the string; any bad range is logged and gives an empty
   * string.
   */
  public  static String substring(int i, String str, int i2) {
    String str2;
    try {
      str2 = i2 >= 0 ? str.substring(i, i2) : str.substring(i);
    } catch (Exception e) {
      e.printStackTrace();
      str2 = "";
    }
    return str2;
  }

  /**
   * Returns null for an empty string or when GBK is unavailable, so callers must check for null,
   * as PacketBuilder.addString does.
   */
  public static byte[] getGbkBytes(String s) {
    if (s.length() > 0) {
      try {
        return s.getBytes("GBK");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
