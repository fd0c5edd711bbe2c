package garteto;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import callback.BleListener;
import protocol.DateUtils;
import app.utils.AppUtils;

import com.anfu.pos.library.bluetooth4.BluetoothLeService;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class BankDetailsFragment {

    public static BankDetailsFragment instance = null;
    public final ArrayList foundDevices;
    public boolean receiverRegistered;
    public boolean isBle;
    public final BluetoothAdapter adapter;
    public boolean discovering; // 是否正在扫描
    public final BluetoothEventReceiver receiver;

    public char sequence;
    public byte[] lastFrame = null;

    public BleDevice bleDevice;
    public BlueSocketManager classicDevice;
    public BleListener listener;

    public DelayedLoadTask connectedDevice;

    public static WeakReference<Context> contextRef;

    // 时间格式化工具
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

    public BankDetailsFragment() {
        this.isBle = false;
        this.foundDevices = new ArrayList<>();
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.discovering = false;
        this.sequence = 0;
        this.lastFrame = null;
        new HashMap<>();
        this.receiver = new BluetoothEventReceiver(this);
    }

    public final void unregisterReceiver2() {
        Log.d("BlueManager", "unRegistReceive...isRegist::" + this.receiverRegistered);
        if (this.receiverRegistered) {
            Context context = contextRef.get();
            context.unregisterReceiver(this.receiver);
        }
        this.receiverRegistered = false;
    }

    public final void stopDiscovery() {
        Log.d("BlueManager", "stopDiscovery...");
        if (this.discovering) {
            this.discovering = false;
            if (this.isBle) {
                this.bleDevice.listener.onDiscoveryState(0);
                this.bleDevice.scanner.stopScan(this.bleDevice.callback);
            } else {
                this.adapter.cancelDiscovery();
            }

            this.listener.onDiscoveryState(0);
        }
    }

    // 交易---取消交易
    public final void cancelTrans() {
        Log.d("BlueManager", "cancleTrans()");

        this.nextSequence();
        byte[] type = AppUtils.hexToBytes("00");
        this.lastFrame = DateUtils.buildFrame('\u001d', '\b', this.sequence, type);

        byte receiveRes[] = this.sendAndReceive(this.lastFrame, 10);

        Log.d("BlueManager", "receiveRes::" + AppUtils.toHex(receiveRes));

        checkResponse(receiveRes, '\u001d', '\b');
    }


    public static String packTlvLong(String tag, String value) {
        int valueLen = value.length();
        StringBuilder builder;
        String lenStr;
        int lenVal;
        if (valueLen <= 254) {
            builder = new StringBuilder(tag);
            lenStr = AppUtils.toHex(AppUtils.toBytes("" + (char) (valueLen / 2)));
        } else {
            if ((256 <= valueLen) && (valueLen <= 510)) {
                builder = new StringBuilder(tag).append("81");
                lenStr = AppUtils.toHex(AppUtils.toBytes("" + (char) (valueLen / 2)));
            } else {
                lenVal = valueLen / 2;
                builder = new StringBuilder(tag).append("82");
                builder.append(AppUtils.toHex(AppUtils.toBytes("" + (char) (lenVal >> 8))));
                lenStr = AppUtils.toHex(AppUtils.toBytes("" + (char) (lenVal & 0xFF)));
            }
        }
        return builder.append(lenStr).append(value).toString();
    }


    // 发送数据，接收响应数据
    public final byte[] sendAndReceive(byte[] sendBytes, int timeOut)
    {
        boolean success;
        if(timeOut <= 0){
            timeOut = 30;
        }
        byte[] recd = null;
        if(sendBytes != null)
            Log.d("BlueManager", "sendBytes::"+AppUtils.toHex(sendBytes));
        else
            Log.e("BlueManager", "sendBytes is null...");
        if (this.isBle) {
            if (sendBytes != null) {
                BluetoothLeService service = this.bleDevice.service;
                if (service == null) {
                    Log.e("BleDevice", "connect(), mBluetoothLeService is null");
                } else {
                    recd = service.c(sendBytes, timeOut);
                }
            }
        }else {
            BlueSocketManager classic = this.classicDevice;
            BlueSocket socket = classic.socket;
            if (socket.connected && sendBytes != null) {
                int sendLen = socket.send(timeOut, sendBytes);
                Log.d("ConnectDevice", "l::" + sendLen);
                BlueSocket blueSocket = classic.socket;
                byte[] received = null;
                if (blueSocket.connected) {
                    Log.d("BlueSocket", "mbReceiveThread::" + blueSocket.receiving);
                    // 接收线程未运行时先启动
                    if (!blueSocket.receiving) {
                        if (BlueSocket.SDK_VERSION >= 11) {
                            blueSocket.receiveThread.start();
                        }
                        SystemClock.sleep(50L);
                    }
                    Log.d("BlueSocket", "outTime* 1000::" + (blueSocket.sendMode * 1000));
                    while (blueSocket.bufferPos <= 0) {
                        SystemClock.sleep(500L);
                        long curTime = System.currentTimeMillis();
                        Log.d("BlueSocket", "curTime::" + curTime);
                        if (curTime - blueSocket.sendTime <= blueSocket.sendMode * 1000) {
                            continue;
                        }
                        Log.d("BlueSocket", "超时(curTime - sendTime)>outTime * 1000::"
                                + (curTime - blueSocket.sendTime) + ">" + (blueSocket.sendMode * 1000));
                        Log.d("BlueSocket", "curTime::" + curTime);
                        Log.d("BlueSocket", "sendTime.in.while::" + blueSocket.sendTime);
                        blueSocket.sendPending = true;
                        break;
                    }
                    Log.d("BlueSocket", "isTimeOut::" + blueSocket.sendPending);
                    if (blueSocket.sendPending) {
                        received = new byte[]{48, 55};
                    } else {
                        while (blueSocket.connected) {
                            if (blueSocket.bufferPos > 0) {
                                Log.d("BlueSocket", "miBufDataSite::" + blueSocket.bufferPos);
                                blueSocket.syncBusy((byte) 1);
                                received = new byte[blueSocket.bufferPos];
                                for (int bi = 0; bi < blueSocket.bufferPos; bi++) {
                                    received[bi] = blueSocket.buffer[bi];
                                }
                                blueSocket.bufferPos = 0;
                                blueSocket.receivedCount = 0;
                                blueSocket.expectedLength = 0;
                                BlueSocket.maxBufferSize = 3072;
                                blueSocket.buffer = new byte[3072];
                                blueSocket.packetReady = false;
                                Log.d("BlueSocket", "set outTime = 0");
                                blueSocket.sendMode = 0;
                                break;
                            }
                            SystemClock.sleep(100L);
                        }
                    }
                }
                if (sendLen > 0 && received != null) {
                    recd = received;
                }
            }
        }

        if (recd == null) {
            return null;
        }
        if (recd.length == 2 && recd[0] == 48 && recd[1] == 55) {
            return recd;
        }
        Log.d("BlueManager", "revBytes::" + AppUtils.toHex(recd));
        if (recd.length < 4) {
            Log.d("BlueManager", "revBytes length invalid::" + recd.length);
            return null;
        }
        int lb = 2;
        int lenH = (recd[lb] & 0xFF);
        int lenL = (recd[lb + 1] & 0xFF);
        Log.d("BlueManager", "lenH::" + lenH + ">>>lenL::" + lenL);
        int dataLen = (lenH << 8) + lenL;

        Log.d("BlueManager", "dataLen::" + dataLen);

        if (recd.length < 6 + dataLen) {
            Log.d("BlueManager", "dataLen exceeds revBytes length::" + recd.length);
            return null;
        }

        byte[] tmp = new byte[4 + dataLen];
        System.arraycopy(recd, 2, tmp, 0, 4 + dataLen);

        String dataStr = new String(AppUtils.toChars(tmp));

        // 验证LRC
        int charLen = dataStr.length();
        if (charLen >= 3) {
            char checkByte = 0;
            String dateCopy = dataStr.substring(0, charLen - 1);
            String lrc = dataStr.substring(charLen - 1, charLen);
            char[] chars = dateCopy.toCharArray();
            for (int li = 0; li < charLen - 2; li++) {
                checkByte ^= chars[li];
            }
            success = lrc.charAt(0) == checkByte;
        } else {
            success = false;
        }

        byte[] result = null;
        if (!success) {
            Log.d("BlueManager", "LRC 校验失败...");
        } else {
            int si = 4;
            result = new byte[dataLen];
            System.arraycopy(recd, si, result, 0, result.length);
        }
        Log.d("BlueManager", "verifyReVXXX return::" + AppUtils.toHex(result));
        return result;
    }

    public static String packTlv(String tag, String value) {

        int valueLen = value.length();

        StringBuilder builder = new StringBuilder(tag).append(
                AppUtils.toHex(AppUtils.toBytes("" + (char) (valueLen / 2))));
        return builder.append(value).toString();
    }

    public static boolean checkResponse(byte[] revBytes, char backCode1, char backCode2) {
        if (revBytes != null && revBytes.length >= 6) {
            int sign_1 = revBytes[1];
            int sign_2 = revBytes[2];
            Log.d("BlueManager", "id::" + AppUtils.toHex(new byte[]{(byte)sign_1, (byte)sign_2}));
            if ((char) ((char) sign_1 & 255) == backCode1 && (char) ((char) sign_2 & 255) == backCode2) {
                int status_1 = revBytes[4];
                int status_2 = revBytes[5];
                Log.d("BlueManager", "id::" + AppUtils.toHex(new byte[]{(byte)status_1, (byte)status_2}));
                return (char) ((char) status_1 & 255) == '0' && (char) ((char) status_2 & 255) == '0';
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final void nextSequence() {
        char seq;
        if (this.sequence >= 0xFE) {
            seq = '\u0001';
        } else {
            seq = (char) (this.sequence + '\u0002');
        }
        this.sequence = seq;
    }

    public final HashMap getSignatureData(int startId, int endId) {

        Log.d("BlueManager", "getESignatureData...");

        HashMap map = new HashMap<>();

        this.nextSequence();

        byte[] startErrorPageId = new byte[2];
        byte[] endErrorPageId = new byte[2];
        startErrorPageId[0] = (byte) (startId >> 8);
        startErrorPageId[1] = (byte) startId;
        endErrorPageId[0] = (byte) (endId >> 8);
        endErrorPageId[1] = (byte) endId;

        String startErrorPageIdStr = AppUtils.toHex(startErrorPageId);
        String endErrorPageIdStr = AppUtils.toHex(endErrorPageId);
        String reqTlvStr = packTlvLong("01", startErrorPageIdStr) + packTlvLong("02", endErrorPageIdStr);
        byte[] reqTlv = AppUtils.hexToBytes(reqTlvStr);

        this.lastFrame = DateUtils.buildFrame((char) 149, '\u0002', this.sequence, reqTlv);

        Log.d("BlueManager", "sendMsg::" + AppUtils.toHex(this.lastFrame));

        byte[] receiveRes = this.sendAndReceive(this.lastFrame, 0);

        Log.d("BlueManager", "receiveRes::" + AppUtils.toHex(receiveRes));

        if (receiveRes == null) {
            map.put("0000", "0001");
            return map;
        }
        if (receiveRes.length == 2 && receiveRes[0] == 48 && receiveRes[1] == 55) {
            map.put("0000", "0002");
            return map;
        }

        if (receiveRes.length > 5) {
            int code1 = receiveRes[4];
            int code2 = receiveRes[5];
            if (code1 == 48 && code2 == 48) {
                map.put("0000", "0000");
                int revLen = receiveRes.length - 6;
                byte[] tmp = new byte[revLen];
                System.arraycopy(receiveRes, 6, tmp, 0, revLen);

                ArrayList tlvList = AppUtils.parseTlvList(tmp);
                if (tlvList == null) {
                    return map;
                }

                HashMap partMap = AppUtils.buildTagMap(tlvList);
                if (partMap == null) {
                    return map;
                }

                map.putAll(partMap);

                return map;
            } else if (code1 == 48 && code2 == 55) {
                map.put("0000", "0002");
                return map;
            } else if (code1 == 48 && code2 == 56) {
                map.put("0000", "0006");
                return map;
            } else {
                map.put("0000", "0001");
                return map;
            }
        }
        map.put("0000", "0001");
        return map;

    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
