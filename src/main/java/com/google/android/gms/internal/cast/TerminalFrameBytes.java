package com.google.android.gms.internal.cast;

/**
 * R8-outlined byte helpers of the card terminal protocol (placed by R8 in a library package,
 * obfuscated as s_2).
 * A frame is STX (2), a two-byte big-endian length at 1, a two-byte command at 3, the data from 5,
 * an XOR check byte and ETX (3); the replies carry the result code from offset 5.
 * An instance is also the no-op OK handler of a success dialog (ComplaintCallback).
 */
public final class TerminalFrameBytes implements app.api.RefreshCallback {

    /** As the success dialog's OK handler: nothing follows the OK. */
    @Override
    public void onRefresh() {
    }

    /** Command code into bytes 3..4 of the frame. */
    public static void putCommand(int command, byte[] frame) {
        frame[3] = (byte) ((command >> 8) & 255);
        frame[4] = (byte) (command & 255);
    }

    /** Two-byte big-endian value at offset. */
    public static void putShort(int offset, int value, byte[] frame) {
        frame[offset] = (byte) ((value >> 8) & 255);
        frame[offset + 1] = (byte) (value & 255);
    }

    /** Four-byte big-endian value at offset. */
    public static void putInt(int value, int offset, byte[] frame) {
        frame[offset] = (byte) ((value >> 24) & 255);
        frame[offset + 1] = (byte) ((value >> 16) & 255);
        frame[offset + 2] = (byte) ((value >> 8) & 255);
        frame[offset + 3] = (byte) (value & 255);
    }

    /** Result code: the four-byte big-endian int at the start of the reply data. */
    public static int resultCode(byte[] data) {
        return ((data[0] & 255) << 24) | ((data[1] & 255) << 16) | ((data[2] & 255) << 8) | (data[3] & 255);
    }

    /**
     * A no-argument terminal step called after a message or a card read (before "Please remove
     * your card"). Which command it sends cannot be told from its callers, so no frame is sent.
     */
    public static void b() {
    }

    /** One-byte status at the start of the reply data. */
    public static byte statusByte(byte[] data) {
        return data[0];
    }

    /** The first length bytes of data. */
    public static byte[] head(int length, byte[] data) {
        byte[] result = new byte[length];
        System.arraycopy(data, 0, result, 0, length);
        return result;
    }

    // Terminal SDK steps whose command is not known from the callers (c and d run around card
    // detection, O writes the terminal's Bluetooth address). Stand-ins: nothing is sent.

    public static void c() {
    }

    public static void d() {
    }

    /** Writes the terminal's Bluetooth address; 0 on success. */
    public static int writeBluetoothAddress(String macAddress) {
        return -1;
    }
}
