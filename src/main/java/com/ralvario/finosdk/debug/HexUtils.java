/*
 * Converts byte arrays to uppercase hex text and hex text back to bytes.
 */
package com.ralvario.finosdk.debug;

public class HexUtils
{
	/**
	 * endIdx works as a byte count, not an end index. The method reads bytes startIdx through
	 * startIdx+endIdx-1, so bytes {0x1A, 0x0F} with 0 and 2 give "1A0F".
	 */
	public static String bytesToHex(byte[] bytes, int startIdx, int endIdx) 
	{
		StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < endIdx; i++)
	    {
	      // The high and low nibbles are written as separate digits, so each byte always yields
	      // two characters, and 0x05 gives "05".
	      sb.append(Integer.toHexString((bytes[i + startIdx] & 0xF0) >> 4));
	      sb.append(Integer.toHexString(bytes[i + startIdx] & 0xF));
	    }
	    return sb.toString().toUpperCase();
	}
	
	public static byte[] hexToBytes(String hexString) 
	{
		return hexToBytesPadded(hexString, hexString.length()); 
	}

	public static byte[] hexToBytesPadded(String hexString, int length) 
	{
		// An odd length is rounded up, and the text is left-padded with '0' to that length. For
		// example, "ABC" with length 3 becomes "0ABC" and then {0x0A, 0xBC}. A length shorter than
		// the text pads nothing.
		if(length % 2 != 0)
		{ 
			length++; 
		}
		while(hexString.length() < length)
		{
			hexString = "0" + hexString;
		}

		byte[] returnBytes = new byte[hexString.length()/2];
		char hexSegment[];
		hexSegment = hexString.toCharArray(); 
		int byteCount = 0;
		for(int i=0;i<hexSegment.length;i=i+2)
		{
			// Digits subtract 48. Lowercase a to f are first shifted to uppercase by subtracting
			// 32, and letters then subtract 55, so 'B' (66) gives 11.
			if((int)hexSegment[i] >= 48 && (int)hexSegment[i] <= 57)
			{
				returnBytes[byteCount] = (byte)(((int)hexSegment[i] - 48) << 4);
			}
			else 
			{
				if((int)hexSegment[i] >= 97 && (int)hexSegment[i] <= 102)
				{
					hexSegment[i] -= 32;
				}
				returnBytes[byteCount] = (byte)(((int)hexSegment[i] - 48 - 7) << 4);
			}

			if((int)hexSegment[i + 1] >= 48 && (int)hexSegment[i + 1] <= 57)
			{
				// The high nibble has already been cast to byte, so it may be negative. Adding the
				// low nibble still gives the right bits: 'B','C' gives 176, stored as -80, plus 12
				// makes -68, which is 0xBC.
				returnBytes[byteCount] += (byte)((int)hexSegment[i + 1] - 48);
			}
			else 
			{
				if((int)hexSegment[i + 1] >= 97 && (int)hexSegment[i + 1] <= 102)
				{
					hexSegment[i + 1] -= 32;
				}
				returnBytes[byteCount] += (byte)((int)hexSegment[i + 1] - 48 - 7);
			}

			byteCount++;
		}
		return returnBytes;
	}

	/** The hex of the text's characters: "00" gives "3030". */
	public static String stringToHex(String text) 
	{
		// getBytes uses the platform default charset, so characters outside ASCII can give
		// different hex on different devices.
		byte[] bytes = text.getBytes();
		return bytesToHex(bytes, 0, bytes.length);
	}
}
