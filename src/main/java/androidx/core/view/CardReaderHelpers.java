package androidx.core.view;

import java.io.IOException;

/**
 * R8's outlined helpers gathered under the name j0_2, most of them the card readers'. ioException
 * (R8's S) builds the IOException that SerializationUtil throws when an object cannot be written or
 * read back.
 */
public final class CardReaderHelpers {

    private CardReaderHelpers() {
    }

    public static IOException ioException(String message, Exception cause) {
        return new IOException(message, cause);
    }

    // Byte helpers of the ECR frame protocol (ecr.frame.FrameProtocol), high byte first.

    /** The two bytes at offset as a short. */
    public static short readShort(int offset, byte[] data) {
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    /** The four bytes at offset as an int. */
    public static int readInt(int offset, byte[] data) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    /** The bytes as uppercase hex text. */
    public static String toHex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    // Card terminal EMV kernel calls (the terminal SDK's EMV_GetTLVData, EMV_SetTLVData,
    // Common_SetIcCardType and the kernel init), answered by the reader's kernel (stand-in
    // bluetooth.Vm30Reader).

    /** Reads EMV tag into value, its length into length[0]; 0 on success. */
    public static int getTlv(int tag, byte[] value, int[] length) {
        return bluetooth.Vm30Reader.getTlv(tag, value, length);
    }

    /** Sets EMV tag to the first length bytes of value. */
    public static int setTlv(int tag, int length, byte[] value) {
        return bluetooth.Vm30Reader.setTlv(tag, length, value);
    }

    /** Sets the card interface type (1 contact, 3 contactless). */
    public static int setIcCardType(byte cardType) {
        return 0;
    }

    /** Initializes the EMV kernel (0 for the MIS build, 1 otherwise). */
    public static int initKernel(int mode, byte[] config, short[] lengths) {
        return bluetooth.Vm30Reader.initKernel();
    }

    // Log helpers of the reader controllers (garteto, bluetooth) under their R8 names.

    /** A builder starting with the text. */
    public static StringBuilder newBuilder(String text) {
        return app.util.ByteUtils.newStringBuilder(text);
    }

    /** Logs the message under the tag and returns a new result map. */
    public static java.util.HashMap logAndNewMap(String tag, String message) {
        return app.util.ByteUtils.logAndNewMap(tag, message);
    }

    /** The two texts joined. */
    public static String concat(String prefix, String text) {
        return prefix + text;
    }

    /** Logs the builder's text followed by the bytes in hex under the tag. */
    public static void appendHexAndLog(byte[] bytes, StringBuilder builder, String tag) {
        app.util.ByteUtils.appendHexAndLog(bytes, builder, tag);
    }
}
