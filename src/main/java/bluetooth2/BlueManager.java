package bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.RequestSteps;

import app.swipe2.TransCallback;
import app.util.ByteUtils;
import bluetooth.BlueSocket;
import bluetooth.ConnectThread;
import codec.HexCodec;
import com.anfu.pos.library.model.BlueDeviceInfo;
import logging.DebugLog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class BlueManager {
    public static WeakReference<Context> contextRef;

    public ConnectThread connection;

    public boolean closed;

    public String address;
    public long timeout;

    public final ArrayList devices = new ArrayList();

    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public TransCallback listener;

    public final BluetoothEventReceiver mReceiver = new BluetoothEventReceiver(this);

    public BlueDeviceInfo connectedDevice;
    public boolean receiverRegistered;
    public char sequence = '\u0000';
    public byte[] lastSent = null;

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    public static BlueManager instance;

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

    // Tag + length (half the hex string length, with "81"/"82" prefix for long values) + value
    public static String buildTlv(String tag, String value) {
        int len = value.length();
        StringBuilder stringBuilder;
        String hexStr;
        if (len <= 254) {
            stringBuilder = ByteUtils.newStringBuilder(tag);
            hexStr = HexCodec.bytesToHex(HexCodec.stringToBytes(ByteUtils.newStringBuilder("").append(((char) (len / 2))).toString()));
        } else if (256 <= len && len <= 510) {
            stringBuilder = RequestSteps.builderOf(tag, "81");
            hexStr = HexCodec.bytesToHex(HexCodec.stringToBytes(ByteUtils.newStringBuilder("").append(((char) (len / 2))).toString()));
        } else {
            int content = len / 2;
            stringBuilder = RequestSteps.builderOf(tag, "82");
            stringBuilder.append(HexCodec.bytesToHex(HexCodec.stringToBytes(ByteUtils.newStringBuilder("").append(((char) (content >> 8))).toString())));
            hexStr = HexCodec.bytesToHex(HexCodec.stringToBytes(ByteUtils.newStringBuilder("").append(((char) (content & 0xFF))).toString()));
        }
        stringBuilder.append(hexStr).append(value);
        return stringBuilder.toString();
    }

    public static boolean isSuccessFrame(byte[] response, char id1, char id2) {
        if (response == null || response.length < 6) return false;
        char respId1 = ((char) ((char) response[1] & 0xFF));
        char respId2 = ((char) ((char) response[2] & 0xFF));
        Log.d("BlueManager", ByteUtils.newStringBuilder("id::").append(HexCodec.bytesToHex(new byte[]{
                response[1], response[2]
        })).toString());
        if (respId1 != id1 || respId2 != id2) return false;
        char respRes1 = ((char) ((char) response[4] & 0xFF));
        char respRes2 = ((char) ((char) response[5] & 0xFF));
        Log.d("BlueManager", ByteUtils.newStringBuilder("id::").append(HexCodec.bytesToHex(new byte[]{
                response[4], response[5]
        })).toString());
        if (respRes1 != '0' || respRes2 != '0') return false;
        return true;
    }

    public static String buildShortTlv(String tag, String value) {
        String lenStr;
        int len = value.length();
        lenStr = HexCodec.bytesToHex(HexCodec.stringToBytes(ByteUtils.newStringBuilder("").append(((char) (len / 2))).toString()));
        return tag + lenStr + value;
    }

    public final HashMap getESignature(int dataType, int offset) {
        HashMap result = ByteUtils.logAndCreateMap("BlueManager", "getESignatureData...");
        nextSequence();
        byte[] offsetBs = new byte[2];
        byte[] lengthBs = new byte[2];
        offsetBs[0] = (byte) (dataType >> 8);
        offsetBs[1] = (byte) dataType;
        lengthBs[0] = (byte) (offset >> 8);
        lengthBs[1] = (byte) offset;
        String dataTypeStr = HexCodec.bytesToHex(offsetBs);
        String offsetStr = HexCodec.bytesToHex(lengthBs);
        String content = buildTlv("01", dataTypeStr) + buildTlv("02", offsetStr);
        byte[] data = HexCodec.hexToBytes(content);
        lastSent = protocol.DateUtils.buildFrame((char) 149, (char) 2, sequence, data);
        StringBuilder stringBuilder = ByteUtils.newStringBuilder("sendMsg::");

        ByteUtils.appendHexAndLog(lastSent, stringBuilder, "BlueManager");
        byte[] reBuf = sendAndReceive(lastSent, 0);
        ByteUtils.appendHexAndLog(reBuf, ByteUtils.newStringBuilder("receiveRes::"), "BlueManager");
        if (reBuf == null) {
            result.put("0000", "0001");
            return result;
        }

        if (reBuf.length == 2 && reBuf[0] == '0' && reBuf[1] == '7') {
            result.put("0000", "0002");
            return result;
        }
        if (reBuf.length > 5) {
            char rspCode1 = ((char) ((char) reBuf[4] & 0xFF));
            char rspCode2 = ((char) ((char) reBuf[5] & 0xFF));
            if (rspCode1 != '0' || rspCode2 != '0') {
                if ((rspCode1 == '0') && (rspCode2 == '7')) {
                    result.put("0000", "0002");
                    return result;
                } else if ((rspCode1 == '0') && (rspCode2 == '8')) {
                    result.put("0000", "0006");
                    return result;
                } else {
                    result.put("0000", "0001");
                    return result;
                }
            }
            result.put("0000", "0000");
            byte[] contentByte = new byte[reBuf.length - 6];
            System.arraycopy(reBuf, 6, contentByte, 0, contentByte.length);
            ArrayList dataList = HexCodec.parseTlvList(contentByte);
            if (dataList == null) {
                return result;
            }
            HashMap hashMap = HexCodec.tlvListToMap(dataList);
            if (hashMap == null) {
                return result;
            }
            result.putAll(hashMap);
            return result;
        }
        result.put("0000", "0001");
        return result;
    }

    public final HashMap sendFirmwareChunk(int offset, byte[] chunkData) {
        Log.d("BlueManager", "updateFirmwareDown...needResponse = true, offset = " + offset);
        HashMap result = new HashMap();
        String id = buildTlv("01", "01");
        String offsetStr = String.format("%08x", offset);
        String off = buildTlv("02", offsetStr);
        String fileDataStr = buildTlv("03", HexCodec.bytesToHex(chunkData));
        String content = id + off + fileDataStr;
        byte[] data = HexCodec.hexToBytes(content);
        nextSequence();
        lastSent = protocol.DateUtils.buildFrame((char) 225, (char) 235, sequence, data);
        byte[] reBuf = sendAndReceive(lastSent, 0);
        ByteUtils.appendHexAndLog(reBuf, ByteUtils.newStringBuilder("receiveRes::"), "BlueManager");

        if (reBuf == null) {
            result.put("0000", "0001");
            return result;
        }
        if (reBuf.length == 2 && reBuf[0] == '0' && reBuf[1] == '7') {
            result.put("0000", "0002");
            return result;
        }
        if (reBuf.length == 2 && reBuf[0] == '0' && reBuf[1] == '@') {
            result.put("0000", "0002");
            return result;
        }
        if (reBuf.length > 5) {
            char rspCode1 = ((char) ((char) reBuf[4] & 0xFF));
            char rspCode2 = ((char) ((char) reBuf[5] & 0xFF));
            if (rspCode1 != '0' || rspCode2 != '0') {
                result.put("0000", "0001");
                return result;
            }
            result.put("0000", "0000");
            return result;
        }
        result.put("0000", "0001");
        return result;
    }

    public final void cancelTransaction() {
        Log.d("BlueManager", "cancleTrans()");
        nextSequence();
        byte[] content = HexCodec.hexToBytes("00");
        lastSent = protocol.DateUtils.buildFrame((char) 29, (char) 8, sequence, content);
        byte[] reBuf = sendAndReceive(lastSent, 10);
        ByteUtils.appendHexAndLog(reBuf, ByteUtils.newStringBuilder("receiveRes::"), "BlueManager");
        isSuccessFrame(reBuf, (char) 29, (char) 8);
    }

    public BlueManager() {
        new HashMap();
        new TimeoutHandler(this);
    }

    // Sequence number advances by 2 and wraps to 1 once it reaches 254 or 255
    public final void nextSequence() {
        sequence = sequence >= 254 ? '\u0001' : (char) (sequence + 2);
    }

    public final byte[] sendAndReceive(byte[] data, int timeout) {
        if (timeout <= 0) {
            timeout = 30;
        }

        if (data != null) {
            ByteUtils.appendHexAndLog(data, ByteUtils.newStringBuilder("sendBytes::"), "BlueManager");
        } else {
            Log.e("BlueManager", "sendBytes is null...");
        }

        byte[] reply = null;
        ConnectThread conn = this.connection;
        BlueSocket sender = conn.socket;
        boolean connected = conn.connected = sender.connected;
        if (connected && data != null) {

            int sent = sender.sendData(timeout, data);
            androidx.recyclerview.widget.FormSteps.logValue("l::", sent, "ConnectDevice");

            // Wait for the reply until data arrives or the send timeout elapses
            BlueSocket socket = conn.socket;
            byte[] ret = null;
            if (socket.connected) {
                DebugLog.appendAndLog(ByteUtils.newStringBuilder("mbReceiveThread::"), socket.receiving, "BlueSocket");
                if (!socket.receiving) {
                    if (BlueSocket.sdkVersion >= 11) {
                        socket.receiver.start();
                    }
                    SystemClock.sleep(50L);
                }
                Log.d("BlueSocket", ByteUtils.newStringBuilder("outTime* 1000::").append(socket.commandCode * 1000).toString());
                while (socket.dataSite <= 0) {
                    SystemClock.sleep(500L);
                    long curTime = System.currentTimeMillis();
                    Log.d("BlueSocket", "curTime::" + curTime);
                    if (curTime - socket.sendTime <= socket.commandCode * 1000) {
                        continue;
                    }
                    Log.d("BlueSocket", ByteUtils.newStringBuilder("超时(curTime - sendTime)>outTime * 1000::").append(curTime - socket.sendTime).append(">").append(socket.commandCode * 1000).toString());
                    Log.d("BlueSocket", "curTime::" + curTime);
                    Log.d("BlueSocket", "sendTime.in.while::" + socket.sendTime);
                    socket.dataPending = true;
                    break;
                }
                DebugLog.appendAndLog(ByteUtils.newStringBuilder("isTimeOut::"), socket.dataPending, "BlueSocket");
                if (socket.dataPending) {
                    ret = new byte[]{'0', '7'};
                } else {
                    while (socket.connected) {
                        if (socket.dataSite > 0) {
                            Log.d("BlueSocket", ByteUtils.newStringBuilder("miBufDataSite::").append(socket.dataSite).toString());
                            socket.waitLock((byte) 1);
                            byte[] received = new byte[socket.dataSite];
                            for (int k = 0; k < socket.dataSite; k++) {
                                received[k] = socket.buffer[k];
                            }
                            socket.dataSite = 0;
                            socket.receivedLength = 0;
                            socket.frameLength = 0;
                            BlueSocket.bufferSize = 3072;
                            socket.buffer = new byte[3072];
                            socket.readerLocked = false;
                            Log.d("BlueSocket", "set outTime = 0");
                            socket.commandCode = 0;
                            ret = received;
                            break;
                        }
                        SystemClock.sleep(100L);
                    }
                }
            }
            boolean success = sent > 0;
            if (success && ret != null) reply = ret;
        }

        if (reply == null) return null;

        if (reply.length == 2 && reply[0] == '0' && reply[1] == '7') {
            return reply;
        }

        ByteUtils.appendHexAndLog(reply, ByteUtils.newStringBuilder("revBytes::"), "BlueManager");

        if (reply.length < 4) {
            Log.d("BlueManager", "reply too short::" + reply.length);
            return null;
        }

        byte ucByte1 = reply[2];
        byte ucByte2 = reply[3];
        StringBuilder stringBuilder1 = ByteUtils.newStringBuilder("lenH::");
        char cByte1 = ((char) ((char) ucByte1 & 0xFF));
        StringBuilder stringBuilder2 = stringBuilder1.append((int) cByte1).append(">>>lenL::");
        char cByte2 = ((char) ((char) ucByte2 & 0xFF));
        TextSteps.appendAndLog(stringBuilder2, cByte2, "BlueManager");
        int dataLen = cByte2 + (cByte1 << 8);
        Log.d("BlueManager", "dataLen::" + dataLen);

        if (dataLen > reply.length - 6) {
            Log.d("BlueManager", "dataLen exceeds reply length::" + reply.length);
            return null;
        }

        int frameLen = dataLen + 4;
        byte[] frame = new byte[frameLen];
        System.arraycopy(reply, 2, frame, 0, frameLen);
        String frameStr = new String(HexCodec.toAsciiBytes(frame));
        int length = frameStr.length();
        boolean lrcOk = true;

        // Last character is the LRC (XOR) of the preceding characters except the 03 before it
        if (length >= 3) {
            int lastIndex = length - 1;
            String body = frameStr.substring(0, lastIndex);
            String dataLRC = frameStr.substring(lastIndex, length);
            char[] chars = body.toCharArray();
            char calcLRC = 0;
            for (int k = 0; k < length - 2; k++) {
                calcLRC ^= chars[k];
            }
            if (dataLRC.charAt(0) != calcLRC) {
                lrcOk = false;
            }
        } else {
            lrcOk = false;
        }

        byte[] result = null;
        if (!lrcOk) {
            Log.d("BlueManager", "LRC 校验失败...");
        } else {
            result = new byte[dataLen];
            System.arraycopy(reply, 4, result, 0, dataLen);
        }

        StringBuilder hexLog = ByteUtils.newStringBuilder("verifyReVXXX return::");
        String tag = "BlueManager";
        ByteUtils.appendHexAndLog(result, hexLog, tag);

        return result;
    }

    /** Connects to the address and timeout last set on this manager. */
    public final void handleConnection() {
        connectAsync(address, timeout);
    }

    public final void connectAsync(String address, long timeout) {
        Log.d("BlueManager", "stopDiscovery...");
        Log.d("BlueManager", "startConnect>>>addStr::" + address);
        (new Thread(new ConnectTask(this, address, timeout))).start();
    }
}
