package bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the card SDK's VM30 card reader (a Bluetooth serial device, paired as "VM30-...")
 * with a RuPay chip card inserted, and for its EMV kernel's tag store (EMV_GetTLVData and friends,
 * reached through androidx.core.view.CardReaderHelpers). It reads the SDK's own frames off the link (STX, two-byte
 * length, two-byte command, data, XOR, ETX), answers each in the same format with a four-byte result
 * code, and keeps the card's EMV tags as the reader's kernel would. The card answers the 150 sale;
 * insertCard(true) puts in a card whose application is blocked (the kernel's -22) instead.
 * No keys are injected into this reader: the PIN block goes out in clear ISO format 0.
 */
public final class Vm30Reader {

    public static final String NAME = "VM30-STANDIN";
    public static final String ADDRESS = "00:11:22:33:44:55";
    static final String PAN = "6083260000001234";
    static final String PIN = "1234";
    static final String AID = "A0000005241010";

    private static final Map<Integer, byte[]> tags = new HashMap<>();
    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private static final SecureRandom RND = new SecureRandom();
    private static volatile boolean blocked;
    private static int atc = 0x11;

    private Vm30Reader() {
    }

    /** Puts a card in the slot: the RuPay card, or (blockedCard) one whose application the card has blocked. */
    public static void insertCard(boolean blockedCard) {
        blocked = blockedCard;
    }

    /** DetectCardEvent: a chip card is in the slot (4, contact). */
    public static int detectCard(int mode) {
        return 4;
    }

    /** EMV_GetTLVData: 0 with the value and its length, -1 when the kernel does not hold the tag. */
    public static synchronized int getTlv(int tag, byte[] value, int[] length) {
        byte[] v = tags.get(tag);
        if (v == null) {
            return -1;
        }
        System.arraycopy(v, 0, value, 0, v.length);
        length[0] = v.length;
        return 0;
    }

    /** EMV_SetTLVData. */
    public static synchronized int setTlv(int tag, int length, byte[] value) {
        byte[] v = new byte[length];
        System.arraycopy(value, 0, v, 0, length);
        tags.put(tag, v);
        return 0;
    }

    /** The kernel's init: the last card's data is dropped. */
    public static synchronized int initKernel() {
        tags.clear();
        return 0;
    }

    /** Reads what the phone has written so far and answers each whole frame. */
    public static synchronized void serve(InputStream fromPhone, OutputStream toPhone) throws Exception {
        while (fromPhone.available() > 0) {
            int b = fromPhone.read();
            if (pending.size() == 0 && b != 2) {
                continue;
            }
            pending.write(b);
            byte[] f = pending.toByteArray();
            if (f.length >= 3 && f.length == ((f[1] & 255) << 8 | (f[2] & 255)) + 4) {
                pending.reset();
                toPhone.write(answer(f));
                toPhone.flush();
            }
        }
    }

    static byte[] answer(byte[] f) {
        int cmd = f.length > 5 ? (f[3] & 255) << 8 | (f[4] & 255) : 0;
        byte[] data = new byte[0];
        int result = 0;
        switch (cmd) {
            case 0x00c0: // application version
                data = "VM30APP1.00".getBytes(StandardCharsets.US_ASCII);
                return frame(cmd, data);
            case 0x0098: // amount and other amount, BCD
                tags.put(0x9f02, slice(f, 5, 6));
                tags.put(0x9f03, slice(f, 11, 6));
                break;
            case 0x007e: // application selection
                if (blocked) {
                    result = -22;
                    break;
                }
                tags.put(0x4f, hex(AID));
                tags.put(0x84, hex(AID));
                tags.put(0x9f06, hex(AID));
                tags.put(0x50, "RuPay".getBytes(StandardCharsets.US_ASCII));
                break;
            case 0x007f: // read application data
                tags.put(0x5a, hex(PAN));
                tags.put(0x57, hex(PAN + "D29122200000000000000F"));
                tags.put(0x5f20, "A KUMAR/".getBytes(StandardCharsets.US_ASCII));
                tags.put(0x5f24, hex("291231"));
                tags.put(0x5f25, hex("240101"));
                tags.put(0x5f34, hex("01"));
                tags.put(0x5f2a, hex("0356"));
                tags.put(0x9f1a, hex("0356"));
                tags.put(0x82, hex("1980"));
                tags.put(0x9f36, new byte[]{0, (byte) ++atc});
                tags.put(0x9f07, hex("FF00"));
                tags.put(0x9f09, hex("0002"));
                tags.put(0x9f33, hex("E0F8C8"));
                tags.put(0x9f35, hex("22"));
                tags.put(0x9f1e, "VM300001".getBytes(StandardCharsets.US_ASCII));
                tags.put(0x95, hex("0000000000"));
                tags.put(0x9b, hex("E800"));
                break;
            case 0x00a5: // online PIN: KSN and the PIN block of the card number
                int n = (f[9] & 255) << 8 | (f[10] & 255);
                String pan = new String(f, 11, n, StandardCharsets.US_ASCII);
                byte[] pinField = hex(("0" + PIN.length() + PIN + "FFFFFFFFFFFFFFFF").substring(0, 16));
                byte[] panField = hex("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
                byte[] out = new byte[18];
                System.arraycopy(hex("FFFF9876543210E00001"), 0, out, 0, 10);
                for (int i = 0; i < 8; i++) {
                    out[10 + i] = (byte) (pinField[i] ^ panField[i]);
                }
                tags.put(0x9f34, hex("420300"));
                data = out;
                break;
            case 0x0088: // terminal action analysis: the card asks to go online (ARQC)
                tags.put(0x9f27, hex("80"));
                tags.put(0x9f26, random(8));
                tags.put(0x9f37, random(4));
                tags.put(0x9f10, hex("0110A00000000000000000000000000000FF"));
                tags.putIfAbsent(0x9c, hex("00"));
                tags.put(0x9a, hex(new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date())));
                tags.put(0x9f21, hex(new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date())));
                break;
            case 0x00fd: // the kernel's tags asked for: two-byte tag, two-byte little-endian length, value
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                int count = (f[5] & 255) << 24 | (f[6] & 255) << 16 | (f[7] & 255) << 8 | (f[8] & 255);
                for (int i = 0; i < count; i++) {
                    int tag = (f[9 + 2 * i] & 255) << 8 | (f[10 + 2 * i] & 255);
                    byte[] v = tags.get(tag);
                    if (v != null) {
                        list.write(f[9 + 2 * i]);
                        list.write(f[10 + 2 * i]);
                        list.write(v.length);
                        list.write(0);
                        list.write(v, 0, v.length);
                    }
                }
                data = list.toByteArray();
                result = data.length;
                break;
            case 0x0081: // the host's answer to the card (second GENERATE AC): it answers a TC
            case 0x032e:
            case 0x032f:
                tags.put(0x9f27, hex("40"));
                tags.put(0x9f26, random(8));
                tags.put(0x9b, hex("F800"));
                break;
            default:
                break;
        }
        byte[] out = new byte[4 + data.length];
        out[0] = (byte) (result >> 24);
        out[1] = (byte) (result >> 16);
        out[2] = (byte) (result >> 8);
        out[3] = (byte) result;
        System.arraycopy(data, 0, out, 4, data.length);
        return frame(cmd, out);
    }

    static byte[] frame(int cmd, byte[] data) {
        byte[] r = new byte[data.length + 7];
        int len = data.length + 3;
        r[0] = 2;
        r[1] = (byte) (len >> 8);
        r[2] = (byte) len;
        r[3] = (byte) (cmd >> 8);
        r[4] = (byte) cmd;
        System.arraycopy(data, 0, r, 5, data.length);
        int x = 0;
        for (int i = 1; i < r.length - 2; i++) {
            x ^= r[i] & 255;
        }
        r[r.length - 2] = (byte) x;
        r[r.length - 1] = 3;
        return r;
    }

    static byte[] slice(byte[] b, int from, int n) {
        byte[] r = new byte[n];
        System.arraycopy(b, from, r, 0, n);
        return r;
    }

    static byte[] random(int n) {
        byte[] r = new byte[n];
        RND.nextBytes(r);
        return r;
    }

    static byte[] hex(String s) {
        byte[] r = new byte[s.length() / 2];
        for (int i = 0; i < r.length; i++) {
            r[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return r;
    }
}
