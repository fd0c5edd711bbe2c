/*
 * Holds one command frame: a class byte, an instruction byte, optional extra header bytes, and a
 * received raw buffer with a length read from it. To build an outgoing frame, use a constructor
 * and then getHead, which returns cls and ins followed by any head bytes. To read an incoming
 * frame, call parse, which keeps a copy of the raw bytes and reads dataLen; getPayload then
 * returns the bytes after a fixed 70-byte prefix. equals and hashCode cover all five fields.
 */
package apdu;

import com.pax.gl.utils.impl.AppLog;
import com.pax.gl.utils.impl.Convert;

import java.util.Arrays;

public final class ApduFrame {
    public byte cls;
    public byte ins;
    public byte[] head;
    public byte[] data;
    /**
     * Stays -1 until parse reads a length from a buffer of at least 6 bytes; a shorter buffer
     * leaves the previous value in place.
     */
    public int dataLen;

    public ApduFrame() {
        this.cls = 0;
        this.ins = 0;
        this.head = null;
        this.data = null;
        this.dataLen = -1;
    }

    /**
     * Leaves head and data null and dataLen -1, so getHead returns just the two bytes {cls, ins}.
     */
    public ApduFrame(byte cls, byte ins) {
        this.cls = 0;
        this.ins = 0;
        this.head = null;
        this.data = null;
        this.dataLen = -1;
        this.cls = cls;
        this.ins = ins;
        this.head = null;
    }

    /**
     * The third argument goes into head, not data, so getHead appends it after cls and ins; data
     * stays null until parse runs.
     */
    public ApduFrame(byte cls, byte ins, byte[] data) {
        this.cls = 0;
        this.ins = 0;
        this.head = null;
        this.data = null;
        this.dataLen = -1;
        this.cls = cls;
        this.ins = ins;
        this.head = data;
    }

    /**
     * Sets only data and dataLen, never cls, ins or head. rawData must not be null; a buffer under
     * 6 bytes clears data and returns early, so getPayload then gives an empty array.
     */
    public final void parse(byte[] rawData) {
        this.data = null;
        if (rawData.length < 6) {
            return;
        }
        // Copies the buffer, so later changes to the caller's array do not reach this frame.
        this.data = new byte[rawData.length];
        System.arraycopy(rawData, 0, this.data, 0, rawData.length);
        Convert.EEndian endian = Convert.EEndian.BIG_ENDIAN;
        if (endian == null) {
            AppLog.a("intFromByteArray input arg is null");
            throw new IllegalArgumentException("intFromByteArray input arg is null");
        }
        // big-endian 32-bit length at offset 2
        int high = rawData[2] << 24 & 0xff000000 | rawData[3] << 16 & 0xff0000 | rawData[4] << 8 & 0xff00;
        // Byte 5 is masked with 0xff so that values of 0x80 or more do not sign-extend over the
        // higher bytes. For example, bytes 2..5 = 00 00 01 02 give high = 0x100 and dataLen = 258.
        this.dataLen = rawData[5] & 0xff | high;
    }

    /**
     * Always builds a new array: with head null it is {cls, ins}; with head = {0x01, 0x02} it is
     * {cls, ins, 0x01, 0x02}.
     */
    public final byte[] getHead() {
        byte[] headCopy = new byte[2];
        headCopy[0] = this.cls;
        headCopy[1] = this.ins;
        
        if (this.head != null) {
            byte[] result = new byte[2 + this.head.length];
            System.arraycopy(headCopy, 0, result, 0, 2);
            System.arraycopy(this.head, 0, result, 2, this.head.length);
            return result;
        }
        return headCopy;
    }

    /**
     * The payload is everything after offset 70 of the parsed buffer (the 6-byte prefix plus 64
     * more bytes); dataLen is not consulted. For example, a 100-byte buffer yields its last 30
     * bytes.
     */
    public final byte[] getPayload() {
        if (this.data == null) {
            return new byte[0];
        }
        int payloadLength = this.data.length;
        // Buffers shorter than 70 bytes have no payload, so an empty array is returned.
        if (payloadLength < 6 + 64) {
            return new byte[0];
        }
        if (payloadLength <= 6 + 64) {
            return null;
        }
        byte[] payload = new byte[payloadLength - (6 + 64)];
        System.arraycopy(this.data, 6 + 64, payload, 0, payloadLength - (6 + 64));
        return payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ApduFrame other = (ApduFrame) obj;
        if (this.cls != other.cls || this.ins != other.ins) {
            return false;
        }
        // Arrays.equals treats two null arrays as equal, so frames that have no head and were
        // never parsed can still match.
        if (!Arrays.equals(this.head, other.head)) {
            return false;
        }
        if (!Arrays.equals(this.data, other.data)) {
            return false;
        }
        return this.dataLen == other.dataLen;
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields that equals compares, so equal frames hash alike; Arrays.hashCode
        // gives 0 for a null array.
        int result = ((this.cls + 31) * 31 + this.ins) * 31;
        result = (Arrays.hashCode(this.head) + result) * 31;
        return (Arrays.hashCode(this.data) + result) * 31 + this.dataLen;
    }
}
