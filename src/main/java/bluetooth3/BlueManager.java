/*
 * Sends framed commands to a Bluetooth device and turns its replies into result maps. Each command
 * method builds a TLV payload with buildLengthPrefixed, takes a new sequence from nextSequence,
 * and wraps the payload with protocol.DateUtils.buildFrame. It keeps the frame in lastFrame and
 * passes it to sendAndReceive. That method writes through device.blueSocket, polls the socket's
 * receive buffer until data arrives or time runs out, and checks the reply's length and LRC. The
 * command method then reads the status bytes and reports a code under the key "0000". device must
 * be set before any send, because sendAndReceive dereferences it without a null check.
 */
package bluetooth3;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.ServiceCallSteps;
import android.util.Log;

import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.RequestSteps;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.bluetooth.BlueSocket;
import app.bluetooth.ConnectThread;
import app.util.ByteUtils;
import com.mantra.pos.library.model.BluetoothDeviceInfo;
import util.DebugLog;
import app.data.DataBuffer;

public final class BlueManager {
    private static final String TAG = "BlueManager";
    public String deviceAddress;
    /**
     * Frame sequence number, advanced by nextSequence before each command frame is built.
     */
    public char sequence = 0;
    /**
     * Most recent outgoing frame, overwritten by every command.
     */
    public byte[] lastFrame = null;
    public boolean busy;
    public static WeakReference<Context> contextRef;
    public final DeviceReceiver listener;
    public ConnectThread device;
    public BluetoothDeviceInfo deviceHandle;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
    public static BlueManager instance;
    /**
     * BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth, so this field
     * can be null.
     */
    public final BluetoothAdapter m_bta;
    public DataBuffer dataHandler;
    public long lastTime;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
    /**
     * 构造方法
     */
    public BlueManager() {
        m_bta = BluetoothAdapter.getDefaultAdapter();
        new HashMap<>();
        // The receiver gets a reference back to this manager.
        this.listener=new DeviceReceiver(this);
        new TimeoutHandler(this);
    }

    /**
     * 构造 TLV：标签 + 长度（超过 127 字节时使用 81/82 长度格式）+ 值
     */
    public static String buildLengthPrefixed(String tag, String value) {
        int length = value.length();
        StringBuilder builder;
        String lengthHex;
        if (length <= 254) {
            builder = DebugLog.newBuilder(tag);
            lengthHex = ByteUtils.bytesToHex(ByteUtils.stringToBytes("" + (char) (length / 2)));
        } else {
            if (256 > length || length > 510) {
                int half = length / 2;
                // Splits the byte count into high and low parts: half >> 8, then half & 0xff.
                return RequestSteps.builderOf(tag, "82").append(ByteUtils.bytesToHex(ByteUtils.stringToBytes("" + (char) (half >> 8))))
                        .append(ByteUtils.bytesToHex(ByteUtils.stringToBytes("" + (char) (half & 0xff)))).append(value).toString();
            }
            builder = RequestSteps.builderOf(tag, "81");
            lengthHex = ByteUtils.bytesToHex(ByteUtils.stringToBytes("" + (char) (length / 2)));
        }
        return ServiceCallSteps.finishWith(builder, lengthHex, value);
    }

    /**
     * 构造 TLV：标签 + 单字节长度 + 值
     */
    public static String buildTlv(String tag, String value) {
        // Always writes a single length character of value.length()/2, so it does not handle
        // values longer than one length byte can express.
        return DebugLog.newBuilder(tag).append(ByteUtils.bytesToHex(ByteUtils.stringToBytes("" + (char) (value.length() / 2)))).append(value).toString();
    }

    /**
     * Requests the range begin..end, each sent as a two-byte big-endian number; for example, begin
     * 300 becomes bytes 0x01, 0x2C. The result map always holds a status under "0000". On success
     * it also holds the tag map parsed from the reply data after byte 6.
     */
    public HashMap fetchESignatureData(int begin, int end) {
        Log.d(TAG, "getESignatureData...");
        HashMap mResult = new HashMap();
        byte tag2;
        byte tag3;
        nextSequence();
        byte[] beginBytes = new byte[2];
        byte[] endBytes = new byte[2];
        beginBytes[0] = (byte) (begin >> 8);
        beginBytes[1] = (byte) begin;
        endBytes[0] = (byte) (end >> 8);
        endBytes[1] = (byte) end;
        String beginHex = ByteUtils.bytesToHex(beginBytes);
        String endHex = ByteUtils.bytesToHex(endBytes);

        byte[] hexString = ByteUtils.hexToBytes(buildLengthPrefixed("01", beginHex) + buildLengthPrefixed("02", endHex));
        lastFrame = protocol.DateUtils.buildFrame((char) 0x95, (char) 0x02, this.sequence, hexString);
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(lastFrame, new StringBuilder("sendMsg::"), TAG);
        // A timeout of 0 makes sendAndReceive fall back to its default of 30.
        byte[] hexString1 = sendAndReceive(lastFrame, 0);
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(hexString1, new StringBuilder("receiveRes::"), TAG);

        if (hexString1 == null) {
            mResult.put("0000", "0001");
            return mResult;
        }
        // The two bytes 48, 55 are the '0','7' timeout marker that sendAndReceive returns.
        if (null != hexString1 && hexString1.length == 2 && hexString1[0] == 48 && hexString1[1] == 55) {
            mResult.put("0000", "0002");

            return mResult;
        }
        // Bytes 4 and 5 of the reply carry the status characters. "00" means success, "07" maps to
        // 0002, "08" maps to 0006, and anything else maps to 0001.
        if (hexString1.length > 5) {
            tag3 = hexString1[4];
            tag2 = hexString1[5];
            if (tag3 == 48 && tag2 == 48) {
                mResult.put("0000", "0000");
                byte[] bList = new byte[hexString1.length - 6];
                System.arraycopy(hexString1, 6, bList, 0, bList.length);
                // If parsing yields no list or no map, the map still reports success but holds
                // only the status entry.
                ArrayList lList = ByteUtils.parseAfCharList(bList);
                if (lList == null) {
                    return mResult;
                }
                HashMap localhMap = ByteUtils.buildTagMap(lList);
                if (null == localhMap) {
                    return mResult;
                }
                mResult.putAll(localhMap);

                return mResult;
            }
            if (tag3 == '0' && tag2 == '7') {
                mResult.put("0000", "0002");

                return mResult;
            }
            if (tag3 == '0' && tag2 == '8') {
                mResult.put("0000", "0006");

                return mResult;
            }
        }
        mResult.put("0000", "0001");

        return mResult;
    }

    /**
     * Sends one block of firmware data (the needResponse bytes) at the given offset. The offset is
     * written as eight hex digits; for example, 4096 becomes "00001000". The payload carries tag
     * 01 with value 01, tag 02 with the offset and tag 03 with the data.
     */
    public HashMap updateFirmware(int sendmsg, byte[] needResponse) {
        Log.d(TAG, "updateFirmwareDown...needResponse = " + true + ", offset = " + sendmsg);
        HashMap mResult = new HashMap();
        byte tag3;
        byte tag2;

        byte[] bBuf = ByteUtils.hexToBytes(buildLengthPrefixed("01", "01") + buildLengthPrefixed("02", String.format("%08x", sendmsg)) + buildLengthPrefixed("03", ByteUtils.bytesToHex(needResponse)));
        nextSequence();
        lastFrame = protocol.DateUtils.buildFrame((char) 0xE1, (char) 0xEB, this.sequence, bBuf);
        byte[] hexString1 = sendAndReceive(lastFrame, 0);
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(hexString1, new StringBuilder("receiveRes::"), TAG);
        if (hexString1 == null) {
            mResult.put("0000", "0001");
            return mResult;
        }
        // Both two-byte replies, 48,55 and 48,64, are reported as 0002.
        if (null != hexString1 && hexString1.length == 2 && hexString1[0] == 48 && hexString1[1] == 55) {
            mResult.put("0000", "0002");
            return mResult;
        }
        if (null != hexString1 && hexString1.length == 2 && hexString1[0] == 48 && hexString1[1] == 64) {
            mResult.put("0000", "0002");
            return mResult;
        }
        if (hexString1.length > 5) {
            tag3 = hexString1[4];
            tag2 = hexString1[5];
            // Only status "00" in bytes 4 and 5 counts as success here; every other status becomes
            // 0001.
            if (tag3 == 48 && tag2 == 48) {
                mResult.put("0000", "0000");
                return mResult;
            }
            mResult.put("0000", "0001");
            return mResult;
        }
        mResult.put("0000", "0001");
        return mResult;
    }

    /**
     * 在后台线程中连接设备
     */
    public void connect(final String address, final long intime){
        Log.d(TAG, "stopDiscovery...");
        Log.d(TAG, "startConnect>>>addStr::" + address);
        Thread connectThread = new Thread(new ConnectTask(this, address,intime));
        connectThread.start();
    }
    /**
     * Returns the data part of a reply that passes the checks, the two-byte timeout marker as it
     * is, or null when the socket is not connected, the send wrote nothing, or the reply is too
     * short, truncated or fails the LRC. A non-positive outTime becomes 30.
     */
    public byte[] sendAndReceive(byte[] sendMsg, int outTime) {
        byte[] needResponse;
        outTime = outTime > 0 ? outTime : 30;
        if(sendMsg!=null) {
            androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(sendMsg, new StringBuilder("sendBytes::"), TAG);
        }else{
            Log.e(TAG, "sendBytes is null...");
        }

        needResponse = null;

        BlueSocket devicehandle = device.blueSocket;
        // Refreshes the cached connection flag from the socket before deciding whether to send.
        device.connected = devicehandle.connected;
        if (device.connected && sendMsg != null) {
            int len = devicehandle.sendData(outTime, sendMsg);
            androidx.recyclerview.widget.FormSteps.logValue("l::", len, "ConnectDevice");

            // 等待接收线程收到数据，超时则返回 "07"
            BlueSocket socket = device.blueSocket;
            receive:
            {
                if (socket.connected) {
                    DebugLog.appendAndLog(new StringBuilder("mbReceiveThread::"), socket.running, "BlueSocket");
                    // If the socket's receive thread is not running, it is started (only when
                    // BlueSocket.sdkVersion is 11 or higher), then the method waits 50 ms.
                    if (!socket.running) {
                        if (BlueSocket.sdkVersion >= 11) {
                            socket.receiver.start();
                        }
                        SystemClock.sleep(50L);
                    }
                    Log.d("BlueSocket", "outTime* 1000::" + socket.command * 1000);
                    // Polls every 500 ms. The deadline is socket.command seconds after
                    // socket.sendTime, and this method reads both fields without setting them
                    // beforehand. Once the deadline passes, socket.dataSent is set and the result
                    // becomes the '0','7' marker.
                    while (socket.dataSite <= 0) {
                        SystemClock.sleep(500L);
                        long curTime = System.currentTimeMillis();
                        Log.d("BlueSocket", "curTime::" + curTime);
                        if (curTime - socket.sendTime <= socket.command * 1000) {
                            continue;
                        }
                        Log.d("BlueSocket",
                                "超时(curTime - sendTime)>outTime * 1000::" + (curTime - socket.sendTime) + ">"
                                + socket.command * 1000);
                        Log.d("BlueSocket", "curTime::" + curTime);
                        Log.d("BlueSocket", "sendTime.in.while::" + socket.sendTime);
                        socket.dataSent = true;
                        break;
                    }
                    DebugLog.appendAndLog(new StringBuilder("isTimeOut::"), socket.dataSent, "BlueSocket");
                    if (socket.dataSent) {
                        needResponse = new byte[]{48, 55};
                    } else {
                        while (socket.connected) {
                            if (socket.dataSite > 0) {
                                Log.d("BlueSocket", "miBufDataSite::" + socket.dataSite);
                                socket.syncFlag((byte) 1);
                                // Copies the dataSite bytes out, then resets the socket's counters
                                // and replaces its buffer with a fresh 3072-byte array. This
                                // leaves the socket empty for the next exchange.
                                needResponse = new byte[socket.dataSite];
                                for (int i = 0; i < socket.dataSite; i++) {
                                    needResponse[i] = socket.buffer[i];
                                }
                                socket.dataSite = 0;
                                socket.receivedCount = 0;
                                socket.dataLen = 0;
                                BlueSocket.bufferSize = 3072;
                                socket.buffer = new byte[3072];
                                socket.reading = false;
                                Log.d("BlueSocket", "set outTime = 0");
                                // Clears the timeout value after a successful read.
                                socket.command = 0;
                                break receive;
                            }
                            SystemClock.sleep(100L);
                        }
                        needResponse = null;
                    }
                } else {
                    needResponse = null;
                }
            }

            // A failed write (len <= 0) discards any reply, including the timeout marker.
            if (len <= 0 || needResponse == null) {
                needResponse = null;
            }

        }

        if (needResponse == null) {
            return null;
        }
        if (needResponse.length == 2 && (char) (needResponse[0]) == '0' && (char) (needResponse[1]) == '7')
            return needResponse;
        int dataLen;
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(needResponse, new StringBuilder("revBytes::"), TAG);
        if (needResponse.length < 4) {
            return null;
        }
        // Bytes 2 and 3 hold the big-endian data length. The reply must hold two leading bytes,
        // the two length bytes, the data and two trailing bytes, so the minimum size is dataLen +
        // 6.
        byte lenHighByte = needResponse[2];
        byte lenLowByte = needResponse[3];
        StringBuilder builder = new StringBuilder("lenH::");
        char lenHigh = (char) ((char) lenHighByte & 0xff);
        StringBuilder lenBuilder = builder.append((int) lenHigh).append(">>>lenL::");
        char lenLow = (char) ((char) lenLowByte & 0xff);
        TextSteps.appendAndLog(lenBuilder, lenLow, TAG);
        dataLen = (lenHigh << 8) + lenLow;
        Log.d(TAG, "dataLen::" + dataLen);
        if (dataLen + 6 > needResponse.length) {
            Log.d(TAG, "dataLen exceeds received length::" + needResponse.length);
            return null;
        }
        // Takes the length bytes, the data and the two trailing bytes, starting at index 2.
        byte[] verifyRev = new byte[dataLen + 4];
        System.arraycopy(needResponse, 2, verifyRev, 0, verifyRev.length);
        String reverifyRev = new String(ByteUtils.bytesToChars(verifyRev));

            // LRC 校验：最后一个字符为前面字符的异或值
            int l = reverifyRev.length();
            boolean ret = true;
            if(l>=3) {
                String lrc, true_lrc;
                lrc = reverifyRev.substring(0, l -1);
                true_lrc = reverifyRev.substring(l -1, l);
                char [] c=lrc.toCharArray();
                char temp = 0;
                // The XOR runs over characters 0 to l-3, which are the two length bytes and the
                // data. The character at l-2 is skipped. For example, with dataLen 2, the
                // characters 0x00, 0x02, d0, d1 must XOR to the final character.
                for(int i=0;i<l-2; i++) {
                    temp = (char) (temp ^ c[i]);
                }
                if(true_lrc.charAt(0) != temp) {
                    ret = false;
                }
            }else{
                ret = false;
            }
            if(!ret) {
                Log.d(TAG, "LRC 校验失败...");
                needResponse = null;
            }else {
                // Returns only the data bytes, which start after the two length bytes.
                needResponse = new byte[dataLen];
                System.arraycopy(verifyRev, 2, needResponse, 0, needResponse.length);
            }
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(needResponse, new StringBuilder("verifyReVXXX return::"), TAG);
        return needResponse;

    }

    /**
     * 取消交易
     */
    public void cancelTrans() {
        Log.d(TAG, "cancleTrans()");
        nextSequence();
        byte[] needResponseUnit = ByteUtils.hexToBytes("00");
        lastFrame = protocol.DateUtils.buildFrame((char) 0x1D, (char) 0x08, this.sequence, needResponseUnit);
        // Uses a 10-second timeout instead of the default.
        byte[] hexString1 = sendAndReceive(lastFrame, 10);
        Log.d(TAG, "receiveRes::" + ByteUtils.bytesToHex(hexString1));
        isSuccessResponse(hexString1, (char) 0x1d, (char) 0x08);
    }
    /**
     * Expects byte 1 and byte 2 to echo the command bytes c0 and c1, and bytes 4 and 5 to be the
     * characters '0','0'. Any buffer shorter than 6 bytes fails.
     */
    public static boolean isSuccessResponse(byte[] buf, char c0, char c1) {
        if (null == buf || buf.length < 6) {
            return false;
        }

        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(new byte[]{buf[1], buf[2]}, new StringBuilder("id::"), TAG);
        if ((((char) (((char) buf[1]) & 0xff)) != c0)
                || ((((char) (((char) buf[2]) & 0xff)) != c1))) {
            return false;
        }
        androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(new byte[]{buf[4], buf[5]}, new StringBuilder("id::"), TAG);
        if(((char)(((char)buf[4])&0xff)) != '0' || ((char)(((char)buf[5])&0xff)) != '0')
            return false;


        return true;
    }


    /**
     * Starting from 0, the values run 2, 4, …, 254. After that the cycle uses only odd values: 1,
     * 3, …, 255, then 1 again.
     */
    public final void nextSequence() {
        // The step is 2, and the sequence wraps back to 1 once it reaches 254 or 255.
        this.sequence = this.sequence >= 254 ? 1 : (char) (this.sequence + 2);
    }
}
