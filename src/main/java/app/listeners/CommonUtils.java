/*
 * Builds short command frames for a terminal reached over Bluetooth RFCOMM and sends them through
 * exchangeFrame. exchangeFrame adds an XOR checksum, connects or reuses the static BluetoothLink
 * socket, writes the frame, reads the reply and checks the reply's checksum. The static sendState
 * flag lets only one exchange run at a time. The three senders each fill a 2048-byte buffer that
 * starts with 2 and ends with 3 before calling it. The remaining methods are standalone helpers:
 * name, key and factory lookups that fall through a chain of registries, logging gates,
 * corner-distance and animation timing, Bundle reads and writes, and byte escaping.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzje;
import com.ixdenia.R;

import app.api.RefreshCallback;
import app.crop.DialogCallback;
import app.prefs.DialogManager;
import app.util.LogTags;
import app.util.Logger;
import bluetooth.BluetoothLink;
import callbacks.DismissCallback;
import codec.HexUtils;
import config.AppConfig;
import quaternary.QuaternaryRegistry;
import quinary.QuinaryRegistry;
import registry.ClassRegistry;
import registry.FactoryHolder;
import registry.TypeFactory;
import secondary.SecondaryRegistry;
import tertiary.TertiaryRegistry;
import types.TypeKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class CommonUtils implements DismissCallback, RefreshCallback, com.google.android.gms.internal.cast.o4_2, com.google.android.gms.measurement.internal.p1_2, com.squareup.picasso.e_2 {
    // 1 while a frame exchange is in progress
    public static int sendState = 0;
    
    public static final int NO_ERROR_CODE = 0;
    /**
     * The class has only static fields, so these four instances share all state and differ only by
     * identity.
     */
    public static final CommonUtils INSTANCE_A = new CommonUtils();
    public static final CommonUtils INSTANCE_B = new CommonUtils();
    public static final CommonUtils INSTANCE_C = new CommonUtils();
    public static final CommonUtils INSTANCE_D = new CommonUtils();
    public static final int[] CIRCLE_IMAGE_ATTRS = {
        R.attr.civ_border_color,
        R.attr.civ_border_overlay,
        R.attr.civ_border_width,
        R.attr.civ_circle_background_color
    };
    public static final int[] UCROP_RATIO_ATTRS = {
        R.attr.ucrop_artv_ratio_title,
        R.attr.ucrop_artv_ratio_x,
        R.attr.ucrop_artv_ratio_y
    };
    public static final int[] UCROP_ATTRS = {
        R.attr.ucrop_aspect_ratio_x,
        R.attr.ucrop_aspect_ratio_y,
        R.attr.ucrop_circle_dimmed_layer,
        R.attr.ucrop_dimmed_color,
        R.attr.ucrop_frame_color,
        R.attr.ucrop_frame_stroke_size,
        R.attr.ucrop_grid_color,
        R.attr.ucrop_grid_column_count,
        R.attr.ucrop_grid_row_count,
        R.attr.ucrop_grid_stroke_size,
        R.attr.ucrop_show_frame,
        R.attr.ucrop_show_grid,
        R.attr.ucrop_show_oval_crop_frame
    };

    /**
     * Sends command 126 and returns the terminal's result code. value goes to putInt with position
     * 5. The first four bytes of HexUtils.longToBytes(amount) go to offsets 9 to 12. Byte 13 is
     * left for the checksum that exchangeFrame writes at length minus 2, and end byte 3 sits at
     * 14, making 15 bytes.
     */
    public static int sendAmountRequest(int value, long amount) {
        try {
            byte[] frame = new byte[2048];
            byte[] reply = new byte[2048];
            frame[0] = 2;
            com.google.android.gms.internal.cast.TerminalFrameBytes.putCommand(126, frame);
            com.google.android.gms.internal.cast.TerminalFrameBytes.putInt(value, 5, frame);
            byte[] longToBytes = HexUtils.longToBytes(amount);
            System.arraycopy(longToBytes, 0, frame, 9, 4);
            // putShort receives 11, which is the 15-byte length less 4; sendPair (15 for 19 bytes)
            // and sendStatusByte (4 for 8 bytes) follow the same rule.
            com.google.android.gms.internal.cast.TerminalFrameBytes.putShort(1, 11, frame);
            frame[14] = 3;
            int exchangeFrame = exchangeFrame(15, frame, reply);
            // Zero or negative values are exchangeFrame's error codes and are passed straight
            // back; a positive value is the reply length.
            if (exchangeFrame <= 0) {
                return exchangeFrame;
            }
            // The result code is read from the reply after its first five bytes; 5 plus 2043
            // covers the rest of the 2048-byte buffer.
            return com.google.android.gms.internal.cast.TerminalFrameBytes.resultCode(copyRange(reply, 5, 2043));
        } catch (Exception e) {
            System.out.println(e);
            return -1;
        }
    }

    /**
     * Sends command 152 with six bytes from each argument, at offsets 5 and 11. Each array needs
     * at least six bytes, or arraycopy throws and the exception is only printed. The reply and the
     * exchange result are not used.
     */
    public static void sendPair(byte[] first, byte[] second) {
        try {
            byte[] frame = new byte[2048];
            byte[] reply = new byte[2048];
            frame[0] = 2;
            com.google.android.gms.internal.cast.TerminalFrameBytes.putCommand(152, frame);
            System.arraycopy(first, 0, frame, 5, 6);
            System.arraycopy(second, 0, frame, 11, 6);
            com.google.android.gms.internal.cast.TerminalFrameBytes.putShort(1, 15, frame);
            frame[18] = 3;
            exchangeFrame(19, frame, reply);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    // Frames start with 2 and end with 3; the byte before the end is the XOR of the bytes after the start.
    public static int exchangeFrame(int length, byte[] request, byte[] response) {
        // A call made while sendState is 1 gets -1026 at once and does not touch the socket. Every
        // later return puts sendState back to 0.
        if (sendState != 0) {
            return -1026;
        }
        sendState = 1;
        // Example for an 8-byte frame: bytes 1 to 5 are XORed and the result is stored in byte 6,
        // just before the end byte at 7.
        int checkedLength = length - 3;
        byte[] checkedBytes = copyRange(request, 1, checkedLength);
        int checksum = 0;
        for (int i = 0; i < checkedLength; i++) {
            checksum ^= checkedBytes[i] & 255;
        }
        request[length - 2] = (byte) checksum;
        BluetoothLink link = new BluetoothLink();
        String address = AppConfig.deviceAddress;
        // Times are truncated to int, but the difference of two truncated values stays correct
        // across a wrap while the real gap is under about 24 days.
        int startTime = (int) System.currentTimeMillis();
        int connectStatus;
        // Keep trying to connect for up to ten seconds
        do {
            // Status 8 marks the ten-second timeout and leads to -1025 below; status 1 means
            // another attempt.
            if (((int) System.currentTimeMillis()) - startTime >= 10000) {
                connectStatus = 8;
                break;
            }
            if ((link.adapter = BluetoothAdapter.getDefaultAdapter()).isEnabled()) {
                try {
                    BluetoothAdapter adapter = link.adapter;
                    if (adapter == null) {
                        connectStatus = 1;
                        // Inside a do-while, continue jumps to the condition, which sees status 1
                        // and starts another attempt until the timeout check at the top stops it.
                        continue;
                    }
                    // The static socket is kept across exchanges, and a new connect is attempted
                    // only when none is held.
                    if (BluetoothLink.socket == null) {
                        if (adapter.getBondedDevices().size() <= 0) {
                            connectStatus = 1;
                            continue;
                        }
                        (BluetoothLink.socket = link.adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(BluetoothLink.serviceUuid)).connect();
                    }
                } catch (Exception e) {
                    // This fallback runs when the service-record socket fails. It builds a socket
                    // on RFCOMM channel 1 through reflection. If discovery is running, it calls
                    // cancelDiscovery repeatedly until that returns true or two seconds pass.
                    try {
                        BluetoothDevice remoteDevice = link.adapter.getRemoteDevice(address);
                        BluetoothLink.socket = (BluetoothSocket) remoteDevice.getClass().getMethod("createRfcommSocket", int.class).invoke(remoteDevice, 1);
                        if (link.adapter.isDiscovering()) {
                            long discoveryStart = System.currentTimeMillis();
                            while (System.currentTimeMillis() - discoveryStart <= 2000L && !link.adapter.cancelDiscovery()) {
                            }
                        }
                        BluetoothLink.socket.connect();
                    } catch (Exception e1) {
                        BluetoothLink.disconnect();
                        e.printStackTrace();
                        connectStatus = 1;
                        continue;
                    }
                }
            } else {
                // When Bluetooth is off, the held socket is closed and the adapter fetched again.
                // The socket field is cleared only if close throws, and the loop then ends with
                // status 0.
                try {
                    BluetoothSocket socket = BluetoothLink.socket;
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e2) {
                            BluetoothLink.socket = null;
                        }
                    }
                    link.adapter = BluetoothAdapter.getDefaultAdapter();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    connectStatus = 1;
                    continue;
                }
            }
            // Reached only when no branch above hit continue, so status 0 ends the loop.
            connectStatus = 0;
        } while (connectStatus != 0);
        if (connectStatus != 0) {
            sendState = 0;
            return -1025;
        }
        int writeResult;
        // A length outside 1 to 2048, or longer than the request array, skips the write with code
        // 254. A write exception closes the output stream and socket and gives 255. Both codes
        // become -1026 after disconnecting.
        if (length > 2048 || length <= 0) {
            writeResult = 254;
        } else if (request.length < length) {
            writeResult = 254;
        } else {
            byte[] frame = new byte[length];
            System.arraycopy(request, 0, frame, 0, length);
            try {
                // The streams are taken afresh from the current socket on every exchange and
                // stored in BluetoothLink's static fields before the read that follows.
                BluetoothLink.inputStream = BluetoothLink.socket.getInputStream();
                BluetoothLink.outputStream = BluetoothLink.socket.getOutputStream();
                BluetoothLink.outputStream.write(frame);
                BluetoothLink.outputStream.flush();
                writeResult = 0;
            } catch (Exception e4) {
                e4.printStackTrace();
                try {
                    BluetoothLink.outputStream.close();
                    BluetoothLink.socket.close();
                    BluetoothLink.socket = null;
                } catch (Exception e5) {
                }
                writeResult = 255;
            }
        }
        HexUtils.bytesToHex(copyRange(request, 0, length));
        if (writeResult != 0) {
            sendState = 0;
            BluetoothLink.disconnect();
            return -1026;
        }
        byte[] lengthBytes = new byte[4];
        int readResult;
        try {
            // BluetoothLink.read fills response and puts the reply length into lengthBytes. A
            // result of 255 disconnects at once, and any nonzero result ends in -1027 after the
            // length is decoded.
            readResult = BluetoothLink.read(response, lengthBytes);
            if (readResult == 255) {
                sendState = 0;
                BluetoothLink.disconnect();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            sendState = 0;
            BluetoothLink.disconnect();
            return -1027;
        }
        // The reply length comes from lengthBytes, not from response.length.
        int responseLength = HexUtils.bytesToInt(lengthBytes);
        HexUtils.bytesToHex(copyRange(response, 0, responseLength));
        if (readResult != 0) {
            sendState = 0;
            return -1027;
        }
        // The reply is checked like the request: the XOR of bytes 1 to length minus 3 must equal
        // the byte at length minus 2. A mismatch gives -1027; a match returns the reply length.
        int responseCheckedLength = responseLength - 3;
        byte[] responseCheckedBytes = copyRange(response, 1, responseCheckedLength);
        int responseChecksum = 0;
        for (int i = 0; i < responseCheckedLength; i++) {
            responseChecksum ^= responseCheckedBytes[i] & 255;
        }
        int expectedChecksum = response[responseLength - 2] & 255;
        sendState = 0;
        return responseChecksum != expectedChecksum ? -1027 : responseLength;
    }

    /**
     * Logs at priority 6, Android's ERROR level, under the tag "unknown:" plus the class's simple
     * name. A null Locale makes String.format apply no localization.
     */
    public static void logUnknown(Class<?> cls, String format, Object... args) {
        String simpleName = cls.getSimpleName();
        String message = String.format((Locale) null, format, args);
        Log.println(6, "unknown:" + simpleName, message);
    }

    /**
     * Tries the primary, secondary, tertiary, quaternary and quinary registries in that order and
     * returns the first name found, or null if none has the key.
     */
    public static String findTypeName(TypeKey key) {
        Hashtable hashtable = ClassRegistry.namesByKey;
        String str = (String) hashtable.get(key);
        if (str == null) {
            hashtable = SecondaryRegistry.namesByKey;
            str = (String) hashtable.get(key);
            if (str == null) {
                hashtable = TertiaryRegistry.namesByKey;
                str = (String) hashtable.get(key);
            }
            if (str == null) {
                hashtable = QuaternaryRegistry.namesByKey;
                str = (String) hashtable.get(key);
            }
            if (str == null) {
                hashtable = QuinaryRegistry.namesByKey;
                str = (String) hashtable.get(key);
            }
        }
        return str;
    }

    /**
     * Returns the factory from the first holder that yields one, checking primary, secondary, the
     * tertiary-position step and then quaternary. The quinary registry is not consulted here. A
     * holder creates its factory on first lookup and keeps it in instance, so later calls get the
     * same object. A holder whose create gives null is passed over.
     */
    public static TypeFactory findFactory(TypeKey key) {
        FactoryHolder holder = (FactoryHolder) ClassRegistry.holdersByKey.get(key);
        TypeFactory quaternaryFactory = null;
        TypeFactory factory;
        if (holder != null) {
            if (holder.instance == null) {
                holder.instance = holder.create();
            }
            factory = holder.instance;
        } else {
            factory = null;
        }
        if (factory == null) {
            Hashtable secondaryHolders = SecondaryRegistry.holdersByKey;
            FactoryHolder secondaryHolder = (FactoryHolder) secondaryHolders.get(key);
            if (secondaryHolder != null) {
                if (secondaryHolder.instance == null) {
                    secondaryHolder.instance = secondaryHolder.create();
                }
                factory = secondaryHolder.instance;
            } else {
                factory = null;
            }
            if (factory == null) {
                Hashtable tertiaryKeys = TertiaryRegistry.keysByName;
                // The tertiary step looks up the secondary registry's holders again
                FactoryHolder tertiaryHolder = (FactoryHolder) secondaryHolders.get(key);
                if (tertiaryHolder != null) {
                    if (tertiaryHolder.instance == null) {
                        tertiaryHolder.instance = tertiaryHolder.create();
                    }
                    factory = tertiaryHolder.instance;
                } else {
                    factory = null;
                }
            }
            if (factory == null) {
                FactoryHolder quaternaryHolder = (FactoryHolder) QuaternaryRegistry.holdersByKey.get(key);
                if (quaternaryHolder != null) {
                    if (quaternaryHolder.instance == null) {
                        quaternaryHolder.instance = quaternaryHolder.create();
                    }
                    quaternaryFactory = quaternaryHolder.instance;
                }
                factory = quaternaryFactory;
            }
        }
        return factory;
    }

    /**
     * Primary, secondary and quaternary lookups use DialogCallback.normalize on the name. Tertiary
     * uses an ASCII upper-cased copy, and quinary uses the name exactly as given.
     */
    public static TypeKey findKeyByName(String name) {
        Hashtable primaryKeys = ClassRegistry.keysByName;
        TypeKey key = (TypeKey) primaryKeys.get(DialogCallback.normalize(name));
        if (key == null) {
            Hashtable secondaryKeys = SecondaryRegistry.keysByName;
            key = (TypeKey) secondaryKeys.get(DialogCallback.normalize(name));
            if (key == null) {
                Hashtable tertiaryKeys = TertiaryRegistry.keysByName;
                char[] charArray = name.toCharArray();
                boolean changed = false;
                // ASCII upper-casing
                for (int i = 0; i != charArray.length; i++) {
                    char c = charArray[i];
                    if ('a' <= c && 'z' >= c) {
                        charArray[i] = (char) ((c - 'a') + 65);
                        changed = true;
                    }
                }
                // Example: "abc-1" becomes "ABC-1", since 'a' (97) maps to (97-97)+65, which is
                // 'A'. A name with no lowercase ASCII letter is looked up unchanged.
                key = (TypeKey) tertiaryKeys.get(changed ? new String(charArray) : name);
            }
            if (key == null) {
                Hashtable quaternaryKeys = QuaternaryRegistry.keysByName;
                key = (TypeKey) quaternaryKeys.get(DialogCallback.normalize(name));
            }
            if (key == null) {
                Hashtable quinaryKeys = QuinaryRegistry.keysByName;
                key = (TypeKey) quinaryKeys.get(name);
            }
        }
        return key;
    }

    /**
     * Copies all of source to the start of destination. destination must be at least as long as
     * source, or arraycopy throws; its later bytes are left as they were.
     */
    public static void copyBytes(byte[] destination, byte[] source) {
        System.arraycopy(source, 0, destination, 0, source.length);
    }

    public static void logDebug(String format, Object first, Object second, Object third) {
        if (isLoggable(2)) {
            String message = String.format((Locale) null, format, new Object[]{first, second, third});
        }
    }

    /**
     * Level 5 passes isLoggable, so the message is formatted without localization and handed to
     * Logger with LogTags's simple name and the exception.
     */
    public static void logError(Exception e, String format, Object... args) {
        if (isLoggable(5)) {
            String message = String.format((Locale) null, format, args);
            Logger.log(LogTags.class.getSimpleName(), 5, message, e);
        }
    }

    @Override
    public Object zza() {
        List list = com.google.android.gms.measurement.internal.r1_2.a;
        return com.google.android.gms.internal.measurement.l9_2.b.zza().zza();
    }

    /**
     * Sends command 168 in an 8-byte frame: start 2 at 0, value at 5, checksum at 6 written by
     * exchangeFrame, and end 3 at 7. The exchange result is not used.
     */
    public static void sendStatusByte(byte value) {
        try {
            byte[] frame = new byte[2048];
            byte[] reply = new byte[2048];
            frame[0] = 2;
            com.google.android.gms.internal.cast.TerminalFrameBytes.putCommand(168, frame);
            frame[5] = value;
            com.google.android.gms.internal.cast.TerminalFrameBytes.putShort(1, 4, frame);
            frame[7] = 3;
            exchangeFrame(8, frame, reply);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Returns the largest distance from (x, y) to the corners (0,0), (width,0), (width,height) and
     * (0,height). Example: x=0, y=0, width=3, height=4 gives 0, 3, 5 and 4. 0 is not strictly
     * largest and 3 is not above 5; 5 beats 4, so 5 is returned.
     */
    public static float maxDistanceToCorner(float x, float y, float width, float height) {
        float hypot = (float) Math.hypot(0.0f - x, 0.0f - y);
        float hypot2 = (float) Math.hypot(width - x, 0.0f - y);
        float hypot3 = (float) Math.hypot(width - x, height - y);
        float hypot4 = (float) Math.hypot(0.0f - x, height - y);
        return (hypot > hypot2 && hypot > hypot3 && hypot > hypot4) ? hypot : (hypot2 <= hypot3 || hypot2 <= hypot4) ? hypot3 > hypot4 ? hypot3 : hypot4 : hypot2;
    }

    /**
     * True for null, for an empty sequence and for one made only of Character.isWhitespace
     * characters; the first other character gives false.
     */
    public static boolean isBlank(CharSequence charSequence) {
        int length;
        if (charSequence != null && (length = charSequence.length()) != 0) {
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(charSequence.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only levels 5 and above pass: 5 and 6 give true, 2 gives false.
     */
    public static boolean isLoggable(int level) {
        return 5 <= level;
    }

    /**
     * Makes the set last as long as its longest child, counting start delay. The caller's list is
     * changed: a 0-to-0 ValueAnimator with that duration is inserted at index 0. Example: children
     * of 300 ms with a 100 ms delay and 350 ms with none give max(400, 350), which is 400 ms.
     */
    public static void playTogetherWithMaxDuration(AnimatorSet animatorSet, ArrayList<Animator> arrayList) {
        int size = arrayList.size();
        long maxDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = arrayList.get(i);
            long startDelay = animator.getStartDelay();
            maxDuration = Math.max(maxDuration, animator.getDuration() + startDelay);
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(maxDuration);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Returns a new array holding length bytes from source[offset]. If offset plus length runs
     * past source, it throws ArrayIndexOutOfBoundsException; a negative length throws
     * NegativeArraySizeException.
     */
    public static byte[] copyRange(byte[] source, int offset, int length) {
        byte[] result = new byte[length];
        for (int i = offset; i < offset + length; i++) {
            result[i - offset] = source[i];
        }
        return result;
    }

    /**
     * Maps 0 to 6 onto 1 to 7, for example 3 to 4; any other value, negative or above 6, gives 0.
     */
    public static int toOneBased(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * A missing key or a stored null gives defaultValue. A value of the requested type or a
     * subtype is returned. Any other type throws IllegalStateException naming the key and both
     * classes.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class<?> type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    /**
     * Double quote, single quote and backslash get a leading backslash. Values 7 to 13 take their
     * own cases, and 32 to 126 are copied as characters.
     */
    public static String escapeBytes(zzje bytes) {
        StringBuilder sb = new StringBuilder(bytes.zzd());
        for (int i = 0; i < bytes.zzd(); i++) {
            int value = bytes.zza(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                sb.append("");
                                continue;
                            case 8:
                                sb.append("");
                                continue;
                            case 9:
                                sb.append("");
                                continue;
                            case 10:
                                sb.append("");
                                continue;
                            case 11:
                                sb.append("");
                                continue;
                            case 12:
                                sb.append("");
                                continue;
                            case 13:
                                sb.append("");
                                continue;
                            default:
                                // Non-printable bytes become a three-digit octal escape
                                if (value < 32 || value > 126) {
                                    // Example for 200: (200>>>6)&3 is 3, (200>>>3)&7 is 1 and
                                    // 200&7 is 0, giving \310. Adding 48 turns each digit into its
                                    // ASCII character.
                                    sb.append('\\');
                                    sb.append((char) (((value >>> 6) & 3) + 48));
                                    sb.append((char) (((value >>> 3) & 7) + 48));
                                    value = (value & 7) + 48;
                                }
                                sb.append((char) value);
                                continue;
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * Stores under the key "value". A Double or Long keeps its type, so an Integer, for example,
     * is stored as its String text. A null value throws NullPointerException.
     */
    public static void putBundleValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }

    @Override
    public void onSuccess() {
    }

    // Other names of exchangeFrame and copyRange used by OnlineTransactionData.
    public static int transceive(int length, byte[] request, byte[] response) { return exchangeFrame(length, request, response); }

    public static byte[] subBytes(byte[] source, int offset, int length) { return copyRange(source, offset, length); }
}
