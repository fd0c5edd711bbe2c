/*
 * Converts hex text to bytes, two characters per byte, after uppercasing it; an odd last character
 * is dropped, so "a1f" gives the single byte 0xA1.
 */
package garteto;

public final class HexDecoder {
  public  static byte[] hexStringToBytes(String hexString) {
    String upperCase = hexString.toUpperCase();
    int length = upperCase.length() / 2;
    byte[] result = new byte[length];
    char[] hexChars = upperCase.toCharArray();
    for (int i = 0; i < length; i++) {
      int pos = i * 2;
      int high = (byte) "0123456789ABCDEF".indexOf(hexChars[pos]) << 4;
      result[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(hexChars[pos + 1]) | high);
    }
    return result;
  }
}
