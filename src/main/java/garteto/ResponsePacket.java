/*
 * Wraps a received message with its communication result code, and gives a result classification
 * plus sequential readers over the payload. readPos starts at 10 and every read moves it forward,
 * so blocks, strings, bytes and byte runs must be read in the order the sender wrote them.
 * Negative codes map to transport errors; otherwise the result comes from two ASCII digits in the
 * data.
 */
package garteto;

import java.io.UnsupportedEncodingException;

public final class ResponsePacket {
    public final byte[] data;
    public final int code;
    public int readPos = 10;

    /**
     * A negative code is a communication failure with a fixed ErrorCode. Otherwise the ASCII
     * digits at data offsets 8-9 index ErrorCode.values(), so "03" gives the fourth constant, and
     * bad or out-of-range text gives OTHERERR.
     */
    public final ErrorCode getResultCode() {
        int i = this.code;
        if (i < 0) {
            if (i != MessageComm.CommResult.CONNECTERROR.code) {
                if (i != MessageComm.CommResult.SENDERROR.code) {
                    return i == MessageComm.CommResult.RECVTIMEOUTERROR.code
                            ? ErrorCode.TIMEOUT
                            : i == MessageComm.CommResult.USERCANCELERROR.code
                            ? ErrorCode.CANCEL
                            : i == MessageComm.CommResult.DISCONNECTERROR.code
                            ? ErrorCode.CONNDISCONNECT
                            : ErrorCode.OTHERERR;
                }
                return ErrorCode.CONNDISCONNECT;
            }
            return ErrorCode.CONNFAIL;
        }

        try {
            int errorCode = Integer.parseInt(new String(this.data, 8, 2));
            ErrorCode[] values = ErrorCode.values();
            return values[errorCode];
        } catch (Exception unused) {
            return ErrorCode.OTHERERR;
        }
    }

    public final byte[] readBlock() {
        int i = this.readPos;
        byte[] result2 = new byte[0];
        byte[] data = this.data;
        if (data != null && data.length >= i + 2) {
            // The two length bytes are printed as hex and parsed back as decimal, so 0x01 0x23
            // gives length 123, matching the BCD prefix PacketBuilder writes; a hex digit above 9
            // leaves an empty block.
            String lengthText = String.format("%02x%02x", Byte.valueOf(data[i]), Byte.valueOf(data[i + 1]));
            try {
                int length = Integer.parseInt(lengthText);
                result2 = new byte[length];
                HexUtils.copyBytes(0, i + 2, length, result2, data);
            } catch (NumberFormatException ignored) {
            }
        }

        // readPos moves past the prefix even when the block is empty or missing, so the next read
        // is still shifted by 2.
        this.readPos += result2.length + 2;
        return result2;
    }

    public final String readString() {
        byte[] bArr = readBlock();
        if (bArr.length <= 0)
            return "";

        byte[] destination = new byte[bArr.length];
        HexUtils.copyBytes(0, 0, bArr.length, destination, bArr);

        try {
            return new String(destination, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public ResponsePacket(int commResultCode, byte[] bArr) {
        this.data = bArr;
        this.code = commResultCode;
    }

    public final byte readByte() {
        byte byte1 = this.data[this.readPos];
        this.readPos++;
        return byte1;
    }

    public final byte[] readBytes(int i) {
        byte[] result = new byte[i];
        HexUtils.copyBytes(0, this.readPos, i, result, this.data);
        this.readPos += i;
        return result;
    }

    public final int getRespCode() {
        // For codes above 7, the result is the big-endian 16-bit value at data offsets 5 and 6, so
        // 0x01 0x02 gives 258; lower codes return 0.
        if (this.code > 7) {
            byte[] data = this.data;
            return ((data[5] & 255) * 256) + (data[6] & 255);
        }
        return 0;
    }
}
