package androidx.core.view;

import java.io.IOException;

/**
 * R8's outlined helpers gathered under this name. S(message, cause) builds the IOException that
 * SerializationUtil throws when an object cannot be written or read back.
 */
public final class j0_2 {

    private j0_2() {
    }

    public static IOException S(String message, Exception cause) {
        return new IOException(message, cause);
    }

    // Byte helpers of the ECR frame protocol (ecr.frame.FrameProtocol), high byte first.

    /** The two bytes at offset as a short. */
    public static short q(int offset, byte[] data) {
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    /** The four bytes at offset as an int. */
    public static int g(int offset, byte[] data) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    /** The bytes as uppercase hex text. */
    public static String i(byte[] data) {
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
    public static int c(int tag, byte[] value, int[] length) {
        return bluetooth.Vm30Reader.getTlv(tag, value, length);
    }

    /** Sets EMV tag to the first length bytes of value. */
    public static int e(int tag, int length, byte[] value) {
        return bluetooth.Vm30Reader.setTlv(tag, length, value);
    }

    /** Sets the card interface type (1 contact, 3 contactless). */
    public static int d(byte cardType) {
        return 0;
    }

    /** Initializes the EMV kernel (0 for the MIS build, 1 otherwise). */
    public static int f(int mode, byte[] config, short[] lengths) {
        return bluetooth.Vm30Reader.initKernel();
    }

    // Log helpers of the reader controllers (garteto, bluetooth) under their R8 names.

    /** A builder starting with the text. */
    public static StringBuilder j(String text) {
        return app.util.ByteUtils.newStringBuilder(text);
    }

    /** Logs the message under the tag and returns a new result map. */
    public static java.util.HashMap p(String tag, String message) {
        return app.util.ByteUtils.logAndNewMap(tag, message);
    }

    /** The two texts joined. */
    public static String h(String prefix, String text) {
        return prefix + text;
    }

    /** Logs the builder's text followed by the bytes in hex under the tag. */
    public static void m(byte[] bytes, StringBuilder builder, String tag) {
        app.util.ByteUtils.appendHexAndLog(bytes, builder, tag);
    }
}
