package app.swipe;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.constraintlayout.core.parser.PrefsTableSteps;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.bluetooth.ConnectThread;
import app.data.DataBuffer;
import util.DebugLog;
import app.swipe2.PbocDealFallbackTask;
import app.util.ByteUtils;
import bluetooth3.BlueManager;
import com.ralvario.finosdk.helpers.pos.DeviceListener;

public final class CafSwipeController {
    public static long count;
    public final SwipeHandler handler;
    public ResultCallback callback = null;
    public BlueManager blueManager = null;
    public BluetoothAdapter bluetoothAdapter = null;
    public final ArrayList pendingList = new ArrayList();
    public int state;
    public Map<String,String> paramMap = null;
    public Map<String,String> responseMap = null;
    public int transType = 0; //交易类型
    public String amount = ""; //金额
    public String otherAmount = ""; //其他金额
    public String label = "";
    public int entryMode;
    public int retryCount = 0;
    public int icModeFlag = 0;
    public int icModeIndex = 0;
    public boolean busy = false;
    public boolean connected = false;
    public float firmwareProgress; //当前固件升级进度
    public com.mantra.pos.library.model.CardType keyConfig; //密码键盘参数

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    public CafSwipeController(Context context, DeviceListener listener) {
        DataBuffer dataBuffer = new DataBuffer(this);
        this.handler = new SwipeHandler(this);
        this.state = 0;
        this.entryMode = 3;
        this.callback = listener;
        BlueManager.contextRef = new WeakReference<>(context);
        if (BlueManager.instance == null) {
            Log.d("BlueManager", "blueManager is null and new instance");
            BlueManager.instance = new BlueManager();
            Log.d("BlueManager", "isBLE::false");
            BlueManager.instance.device = new ConnectThread();
            BlueManager blueManager = BlueManager.instance;
            if (blueManager.busy) {
                DebugLog.appendAndLog(new StringBuilder("unRegistReceive...isRegist::"), blueManager.busy, "BlueManager");
                if (blueManager.busy) {
                    BlueManager.contextRef.get().unregisterReceiver(blueManager.listener);
                }
                blueManager.busy = false;
            }
            BlueManager blueManager2 = BlueManager.instance;
            Log.d("BlueManager", "regisitBluetoothReceiver...");
            blueManager2.busy = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.device.action.FOUND");
            filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
            filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
            BlueManager.contextRef.get().registerReceiver(blueManager2.listener, filter);
        }
        BlueManager blueManager3 = BlueManager.instance;
        blueManager3.dataHandler = dataBuffer;
        this.blueManager = blueManager3;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static void setFirmwareProgress(CafSwipeController caf, float f) {
        Log.d("CAFSwipeController", "enter dealUpdateFirmwareProgress ......");
        if (f != caf.firmwareProgress) {
            caf.firmwareProgress = f;
            PbocDealFallbackTask caf2 = new PbocDealFallbackTask(caf, 2);
            caf.handler.post(caf2);
        }
    }


    public final void setSwiperParameters(Integer num) {
        Log.d("CAFSwipeController", "enter setSwiperParameters ......");
        this.state = 2;
        this.transType = Integer.parseInt(Integer.toHexString(Integer.parseInt(String.valueOf(num))));
        Log.i("CAFSwipeController", "mTransType:" + this.transType);
    }

    public final void setEmvTlvData(String str) {
        Log.d("CAFSwipeController", "enter setEMVTlvData ...");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
        } else if (this.busy) {
            this.callback.onError(1008);
        } else {
            this.busy = true;
            BlueManager blueManager = this.blueManager;
            Log.d("BlueManager", "setEMVTlvData...");
            Map<String, String> emvTlvDataResTLVMap = new HashMap<>();
            blueManager.nextSequence();
            byte[] tlvData = ByteUtils.hexToBytes(BlueManager.buildLengthPrefixed("01", str));
            blueManager.lastFrame = protocol.DateUtils.buildFrame((char) 28, (char) 2, blueManager.sequence, tlvData);
            PrefsTableSteps.logHex(blueManager.lastFrame, new StringBuilder("sendMsg::"), "BlueManager");
            byte[] bArr = blueManager.sendAndReceive(blueManager.lastFrame, 0);
            PrefsTableSteps.logHex(bArr, new StringBuilder("receiveRes::"), "BlueManager");
            if (bArr != null) {
                if (bArr.length == 2 && bArr[0] == 48 && bArr[1] == 55) {
                    emvTlvDataResTLVMap.put("0000", "0002");
                } else if (bArr.length <= 5) {
                    emvTlvDataResTLVMap.put("0000", "0001");
                } else {
                    // 应答码为第 4、5 字节（ASCII，"00" 表示成功）
                    byte b = bArr[4];
                    byte b2 = bArr[5];
                    if (b == 48 && b2 == 48) {
                        emvTlvDataResTLVMap.put("0000", "0000");
                        byte[] recvData = new byte[bArr.length - 6];
                        System.arraycopy(bArr, 6, recvData, 0, recvData.length);
                        Map<String, String> tagMap = ByteUtils.buildTagMap(ByteUtils.parseAfCharList(recvData));
                        if (tagMap == null || !tagMap.containsKey("01")) {
                            emvTlvDataResTLVMap = null;
                        } else {
                            emvTlvDataResTLVMap.putAll(tagMap);
                        }
                    } else if (b == 48 && b2 == 55) {
                        emvTlvDataResTLVMap.put("0000", "0002");
                    } else if (b != 48 || b2 != 57) {
                        emvTlvDataResTLVMap.put("0000", "0001");
                    } else {
                        emvTlvDataResTLVMap.put("0000", "0005");
                    }
                }
            } else {
                emvTlvDataResTLVMap.put("0000", "0001");
            }
            this.busy = false;
            if (emvTlvDataResTLVMap == null) {
                Log.d("CAFSwipeController", "setEMVTlvData is null");
                this.callback.onError(1001);
                return;
            }
            String str2 = emvTlvDataResTLVMap.get("0000");
            if ("0001".equals(str2)) {
                this.callback.onError(1001);
            } else if ("0002".equals(str2)) {
                this.callback.onTimeout(9021);
            } else if ("0005".equals(str2)) {
                this.callback.onNeedInsertICCard();
            } else {
                this.callback.onSetEMVTlvDataSuccess();
            }
        }
    }

    public final void connectDevice(String macAddress, long j) {
        Log.d("CAFSwipeController", "enter connectDevice ......");
        if (this.busy) {
            Log.d("CAFSwipeController", "return because isTransfering...");
        } else {
            this.busy = true;
            if (!this.bluetoothAdapter.isEnabled()) {
                this.callback.onError(1003);
                this.busy = false;
            } else {
                BondTask caf = new BondTask(this, macAddress, j);
                new Thread(caf).start();
            }
        }
    }

    public final void startPos(String strAmount, String strAmountNumberic, long j, int[] iArr) {
        int i = 3;
        Log.d("CAFSwipeController", "enter startPos ......");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
        } else if (this.busy) {
            this.callback.onError(1008);
        } else {
            if (strAmount == null || "".equals(strAmount)) {
                this.amount = "0.00";
            } else {
                this.amount = strAmount;
            }
            if (strAmountNumberic == null || "".equals(strAmountNumberic)) {
                this.otherAmount = "0.00";
            } else {
                this.otherAmount = strAmountNumberic;
            }
            int length = iArr.length;
            if (length == 1) {
                i = iArr[0];
            } else if (iArr.length >= 2) {
                StringBuffer s = new StringBuffer();
                for (int aRgCapability : iArr) {
                    s.append(aRgCapability);
                }
                String str = s.toString();
                if ("14".equals(str) || "41".equals(str)) {
                    i = 5;
                } else if ("24".equals(str) || "42".equals(str)) {
                    i = 6;
                } else if (!"12".equals(str) && !"21".equals(str)) {
                    i = 3;
                } else {
                    i = 7;
                }
            }
            this.entryMode = i;
            this.busy = true;
            this.callback.onWaitingForCardSwipe();
            SwipeTransactionTask task = new SwipeTransactionTask(this, j);
            new Thread(task).start();
        }
    }

    public final void getPinBlock(int[] iArr, boolean z) {
        Log.d("CAFSwipeController", "enter getPinBlock ......");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
        } else if (this.keyConfig == null) {
            this.callback.onError(2007);
        } else if (this.transType == 3) {
            this.callback.onError(2007);
        } else if (this.amount == null || this.amount.length() == 0) {
            this.callback.onError(2007);
        } else {
            if (iArr.length <= 0) {
                this.callback.onError(4004);
            } else if (iArr[0] != 0 && iArr.length <= 1) {
                this.callback.onError(4004);
            } else {
                this.busy = true;
                PinBlockTask task = new PinBlockTask(this, iArr, z);
                new Thread(task).start();
            }
        }
    }

    public final boolean importMainKey(String keyBlock) {
        Log.d("CAFSwipeController", "enter importMainKey ......");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
            return false;
        } else if (this.busy) {
            this.callback.onError(1008);
            return false;
        } else if (keyBlock == null || keyBlock.length() == 0) {
            this.callback.onError(2004);
            return false;
        } else {
            byte[] keyBytes = new byte[(keyBlock.length() / 2)];
            byte[] b = ByteUtils.hexToBytes(keyBlock);
            if (b == null) {
                this.callback.onError(2004);
                return false;
            }
            System.arraycopy(b, 0, keyBytes, 0, keyBytes.length);
            this.busy = true;
            BlueManager blueManager = this.blueManager;
            blueManager.nextSequence();
            byte[] fixed = ByteUtils.stringToBytes("\u0001");
            byte[] payload = ByteUtils.hexToBytes(BlueManager.buildLengthPrefixed("01", ByteUtils.bytesToHex(keyBytes)) + BlueManager.buildLengthPrefixed("02", String.format("%02d", new Object[]{Integer.valueOf(0)})) + BlueManager.buildLengthPrefixed("03", ByteUtils.bytesToHex(fixed)));
            blueManager.lastFrame = protocol.DateUtils.buildFrame((char) 30, (char) 3, blueManager.sequence, payload);
            byte[] bArr = blueManager.sendAndReceive(blueManager.lastFrame, 0);
            // 报文含密钥数据，不输出明文
            Log.d("BlueManager", "sendMsg::(key data not logged)");
            Log.d("BlueManager", "receiveRes::" + ByteUtils.bytesToHex(bArr));
            boolean isSuccessResponse = BlueManager.isSuccessResponse(bArr, (char) 30, (char) 3);
            this.busy = false;
            return isSuccessResponse;
        }
    }

    public final boolean importWorkingKey(String keyCipher, String kcv) {
        Log.d("CAFSwipeController", "enter importWorkingKey ......");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
            return false;
        } else if (this.busy) {
            this.callback.onError(1008);
            return false;
        } else {
            int buf_length_temp1 = 0;
            byte[] buf_temp1 = null;
            if (keyCipher != null) {
                buf_length_temp1 = keyCipher.length() / 2;
                buf_temp1 = ByteUtils.hexToBytes(keyCipher);
                if (buf_temp1 == null) {
                    this.callback.onError(2004);
                    return false;
                }
            }
            int byteLen2 = 0;
            byte[] checkCode2 = null;
            if (kcv != null) {
                byteLen2 = kcv.length() / 2;
                checkCode2 = ByteUtils.hexToBytes(kcv);
                if (checkCode2 == null) {
                    this.callback.onError(2004);
                    return false;
                }
            }
            if (!(byteLen2 == 0 && buf_length_temp1 == 0)) {
                this.busy = true;
                BlueManager blueManager = this.blueManager;
                blueManager.nextSequence();
                byte[] checkCode = checkCode2;
                byte[] bArr = ByteUtils.hexToBytes(BlueManager.buildLengthPrefixed("01", ByteUtils.bytesToHex(buf_temp1)) + BlueManager.buildLengthPrefixed("02", ByteUtils.bytesToHex((byte[]) null)) + BlueManager.buildLengthPrefixed("03", ByteUtils.bytesToHex(checkCode)) + BlueManager.buildLengthPrefixed("04", String.format("%02d", new Object[]{Integer.valueOf(0)})) + BlueManager.buildLengthPrefixed("05", ByteUtils.bytesToHex(ByteUtils.stringToBytes("\u0001"))));
                blueManager.lastFrame = protocol.DateUtils.buildFrame((char) 30, (char) 4, blueManager.sequence, bArr);
                byte[] bArr2 = blueManager.sendAndReceive(blueManager.lastFrame, 0);
                Log.d("BlueManager", "receiveRes::" + ByteUtils.bytesToHex(bArr2));
                boolean isSuccessResponse = BlueManager.isSuccessResponse(bArr2, (char) 30, (char) 4);
                this.busy = false;
                return isSuccessResponse;
            }
            this.callback.onError(2004);
            return false;
        }
    }

    public final void disconnectDevice() {
        Log.d("CAFSwipeController", "enter disconnectDevice ......");
        BlueManager blueManager = this.blueManager;
        Log.d("CAFSwipeController", "enter disconnectDevice mBlueManager is " + blueManager);
        if (blueManager != null) {
            Log.d("CAFSwipeController", "mBlueManager != null");
            blueManager.cancelTrans();
            ConnectThread device = blueManager.device;
            device.blueSocket.closeConn();
            device.connected = false;
        }
    }

    public final String getEncTrack(String trackKeyName, int trackIndex) {
        Log.d("CAFSwipeController", "enter getEncTrack ......");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
            return null;
        } else if (this.busy) {
            this.callback.onError(1008);
            return null;
        } else if (trackKeyName == null || trackKeyName.length() == 0 || trackKeyName.length() % 2 != 0) {
            this.callback.onError(1001);
            return null;
        } else {
            this.busy = true;
            byte[] sendData = ByteUtils.hexToBytes(trackKeyName);
            String str = (char) trackIndex + "";
            BlueManager blueManager = this.blueManager;
            Log.d("BlueManager", "getEncTrack...");
            Map<String, String> encTrackResTLVMap = new HashMap<>();
            String trackKeyNameStr = ByteUtils.bytesToHex(sendData);
            blueManager.nextSequence();
            String trackIndexStr = ByteUtils.bytesToHex(ByteUtils.stringToBytes(str));
            byte[] payload = ByteUtils.hexToBytes(BlueManager.buildLengthPrefixed("01", trackKeyNameStr) + BlueManager.buildLengthPrefixed("02", trackIndexStr));
            blueManager.lastFrame = protocol.DateUtils.buildFrame((char) 30, (char) 2, blueManager.sequence, payload);
            byte[] bArr = blueManager.sendAndReceive(blueManager.lastFrame, 0);
            PrefsTableSteps.logHex(bArr, new StringBuilder("receiveRes::"), "BlueManager");
            if (bArr != null) {
                if (bArr.length == 2 && bArr[0] == 48 && bArr[1] == 55) {
                    encTrackResTLVMap.put("0000", "0002");
                } else if (bArr.length <= 5) {
                    encTrackResTLVMap.put("0000", "0001");
                } else {
                    byte b = bArr[4];
                    byte b2 = bArr[5];
                    if (b == 48 && b2 == 48) {
                        encTrackResTLVMap.put("0000", "0000");
                        byte[] recvData = new byte[bArr.length - 6];
                        System.arraycopy(bArr, 6, recvData, 0, recvData.length);
                        Map<String, String> tagMap = ByteUtils.buildTagMap(ByteUtils.parseAfCharList(recvData));
                        if (tagMap == null) {
                            encTrackResTLVMap.put("0000", "0001");
                        } else {
                            encTrackResTLVMap.putAll(tagMap);
                        }
                    } else if (b == 48 && b2 == 55) {
                        encTrackResTLVMap.put("0000", "0002");
                    } else {
                        encTrackResTLVMap.put("0000", "0001");
                    }
                }
            } else {
                encTrackResTLVMap.put("0000", "0001");
            }
            this.busy = false;
            Log.d("CAFSwipeController", "getEncTrackResMap:" + encTrackResTLVMap.toString());
            Log.d("CAFSwipeController", "dealMacTLV...");
            String str3 = encTrackResTLVMap.get("0000");
            if ("0001".equals(str3)) {
                this.callback.onError(1001);
                return null;
            } else if ("0002".equals(str3)) {
                this.callback.onTimeout(9005);
                return null;
            } else {
                return encTrackResTLVMap.get("01");
            }
        }
    }

    public final void getEmvTlvDataList(String arrayOfTags) {
        Log.d("CAFSwipeController", "enter getEMVTlvDataList ...");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
        } else if (this.busy) {
            this.callback.onError(1008);
            Log.d("CAFSwipeController", "ERROR 1008  The device is communicating ...");
        } else {
            this.busy = true;
            BlueManager blueManager = this.blueManager;
            Log.d("BlueManager", "getEMVTlvDataList...");
            Map<String, String> resMap = new HashMap<>();
            blueManager.nextSequence();
            byte[] payload = ByteUtils.hexToBytes(BlueManager.buildLengthPrefixed("01", arrayOfTags));
            blueManager.lastFrame = protocol.DateUtils.buildFrame((char) 28, (char) 1, blueManager.sequence, payload);
            PrefsTableSteps.logHex(blueManager.lastFrame, new StringBuilder("sendMsg::"), "BlueManager");
            byte[] bArr = blueManager.sendAndReceive(blueManager.lastFrame, 0);
            PrefsTableSteps.logHex(bArr, new StringBuilder("receiveRes::"), "BlueManager");
            if (bArr != null) {
                if (bArr.length == 2 && bArr[0] == 48 && bArr[1] == 55) {
                    resMap.put("0000", "0002");
                } else if (bArr.length <= 5) {
                    resMap.put("0000", "0001");
                } else {
                    byte b = bArr[4];
                    byte b2 = bArr[5];
                    if (b == 48 && b2 == 48) {
                        resMap.put("0000", "0000");
                        byte[] recvData = new byte[bArr.length - 6];
                        System.arraycopy(bArr, 6, recvData, 0, recvData.length);
                        Map<String, String> tagMap = ByteUtils.buildTagMap(ByteUtils.parseAfCharList(recvData));
                        if (tagMap == null || !tagMap.containsKey("01")) {
                            resMap = null;
                        } else {
                            resMap.putAll(tagMap);
                        }
                    } else if (b == 48 && b2 == 55) {
                        resMap.put("0000", "0002");
                    } else if (b != 48 || b2 != 57) {
                        resMap.put("0000", "0001");
                    } else {
                        resMap.put("0000", "0005");
                    }
                }
            } else {
                resMap.put("0000", "0001");
            }
            this.busy = false;
            if (resMap == null) {
                Log.d("CAFSwipeController", "getEMVTlvDataListResMap is null");
                this.callback.onError(1001);
                return;
            }
            String str2 = resMap.get("0000");
            if ("0001".equals(str2)) {
                this.callback.onError(1001);
            } else if ("0002".equals(str2)) {
                this.callback.onTimeout(9020);
            } else if ("0005".equals(str2)) {
                this.callback.onNeedInsertICCard();
            } else {
                String tlvData = resMap.get("01");
                this.callback.onGetEMVTlvDataList(tlvData);
            }
        }
    }

    public final void getDeviceInfo() {
        Log.d("CAFSwipeController", "enter getDeviceInfo ...202201251716");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
        } else if (this.busy) {
            this.callback.onError(1008);
        } else {
            this.busy = true;
            BlueManager blueManager = this.blueManager;
            Log.d("BlueManager", "getDeviceInfo...");
            Map<String, String> deviceInfoResTLVMap = new HashMap<>();
            blueManager.nextSequence();
            byte[] payload = ByteUtils.hexToBytes(BlueManager.buildLengthPrefixed("01", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
            blueManager.lastFrame = protocol.DateUtils.buildFrame((char) 241, (char) 1, blueManager.sequence, payload);
            PrefsTableSteps.logHex(blueManager.lastFrame, new StringBuilder("sendMsg::"), "BlueManager");
            byte[] bArr = blueManager.sendAndReceive(blueManager.lastFrame, 0);
            PrefsTableSteps.logHex(bArr, new StringBuilder("receiveRes::"), "BlueManager");
            if (bArr != null) {
                if (bArr.length == 2 && bArr[0] == 48 && bArr[1] == 55) {
                    deviceInfoResTLVMap.put("0000", "0002");
                } else if (bArr.length <= 5) {
                    deviceInfoResTLVMap.put("0000", "0001");
                } else {
                    byte b = bArr[4];
                    byte b2 = bArr[5];
                    if (b == 48 && b2 == 48) {
                        deviceInfoResTLVMap.put("0000", "0000");
                        byte[] recvData = new byte[bArr.length - 6];
                        System.arraycopy(bArr, 6, recvData, 0, recvData.length);
                        Map<String, String> tagMap = ByteUtils.buildTagMap(ByteUtils.parseAfCharList(recvData));
                        if (tagMap == null || !tagMap.containsKey("01") || !tagMap.containsKey("06")) {
                            deviceInfoResTLVMap = null;
                        } else {
                            String serialHex = tagMap.get("01").replace("FF", "");
                            tagMap.put("01", new String(ByteUtils.bytesToChars(ByteUtils.hexToBytes(serialHex))));
                            String ksnHex = tagMap.get("06").replace("FF", "");
                            tagMap.put("06", new String(ByteUtils.bytesToChars(ByteUtils.hexToBytes(ksnHex))));
                            deviceInfoResTLVMap.putAll(tagMap);
                        }
                    } else if (b == 48 && b2 == 55) {
                        deviceInfoResTLVMap.put("0000", "0002");
                    } else {
                        deviceInfoResTLVMap.put("0000", "0001");
                    }
                }
            } else {
                deviceInfoResTLVMap.put("0000", "0001");
            }
            this.busy = false;
            if (deviceInfoResTLVMap == null) {
                Log.d("CAFSwipeController", "getDeviceInfo...resMap is null");
                this.callback.onError(3003);
                return;
            }
            String str3 = deviceInfoResTLVMap.get("0000");
            if ("0001".equals(str3)) {
                this.callback.onError(1001);
            } else if ("0002".equals(str3)) {
                this.callback.onTimeout(9001);
            } else {
                HashMap<String, String> deviceInfoDataMap = new HashMap<>();
                deviceInfoDataMap.put("TERMINALSN", deviceInfoResTLVMap.get("01"));
                deviceInfoDataMap.put("INIT", deviceInfoResTLVMap.get("02"));
                deviceInfoDataMap.put("KSN", deviceInfoResTLVMap.get("06"));
                deviceInfoDataMap.put("MPOS", deviceInfoResTLVMap.get("08"));
                if (deviceInfoResTLVMap.containsKey("09")) {
                    deviceInfoDataMap.put("DEVRANDOM", deviceInfoResTLVMap.get("09"));
                }
                String str4 = deviceInfoResTLVMap.get("0C");
                deviceInfoDataMap.put("FIRMWARE_VERSION", str4);
                if (!(str4 == null || str4.length() == 0 || !str4.substring(0, 4).equals("4146"))) {
                }
                this.callback.onReturnDeviceInfo(deviceInfoDataMap);
            }
        }
    }

    public final void getBatteryInfo() {
        Log.d("CAFSwipeController", "enter getBatteryInfo ...");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
        } else if (this.busy) {
            this.callback.onError(1008);
        } else {
            this.busy = true;
            BlueManager blueManager = this.blueManager;
            Log.d("BlueManager", "getBatteryInfo...");
            Map<String, String> deviceInfoResTLVMap = new HashMap<>();
            blueManager.nextSequence();
            blueManager.lastFrame = protocol.DateUtils.buildFrame((char) 241, (char) 1, blueManager.sequence, null);
            PrefsTableSteps.logHex(blueManager.lastFrame, new StringBuilder("sendMsg::"), "BlueManager");
            byte[] bArr = blueManager.sendAndReceive(blueManager.lastFrame, 0);
            PrefsTableSteps.logHex(bArr, new StringBuilder("receiveRes::"), "BlueManager");
            if (bArr != null) {
                if (bArr.length == 2 && bArr[0] == 48 && bArr[1] == 55) {
                    deviceInfoResTLVMap.put("0000", "0002");
                } else if (bArr.length <= 5) {
                    deviceInfoResTLVMap.put("0000", "0001");
                } else {
                    byte b = bArr[4];
                    byte b2 = bArr[5];
                    if (b == 48 && b2 == 48) {
                        deviceInfoResTLVMap.put("0000", "0000");
                        byte[] recvData = new byte[bArr.length - 6];
                        System.arraycopy(bArr, 6, recvData, 0, recvData.length);
                        Map<String, String> tagMap = ByteUtils.buildTagMap(ByteUtils.parseAfCharList(recvData));
                        if (tagMap == null || !tagMap.containsKey("04") || !tagMap.containsKey("05")) {
                            deviceInfoResTLVMap = null;
                        } else {
                            deviceInfoResTLVMap.put("04", String.valueOf(tagMap.get("04")));
                            deviceInfoResTLVMap.put("05", String.valueOf(tagMap.get("05")));
                        }
                    } else if (b == 48 && b2 == 55) {
                        deviceInfoResTLVMap.put("0000", "0002");
                    } else {
                        deviceInfoResTLVMap.put("0000", "0001");
                    }
                }
            } else {
                deviceInfoResTLVMap.put("0000", "0001");
            }
            this.busy = false;
            if (deviceInfoResTLVMap == null) {
                Log.d("CAFSwipeController", "getBatteryInfo...resMap is null");
                this.callback.onError(4006);
                return;
            }
            String str3 = deviceInfoResTLVMap.get("0000");
            if ("0001".equals(str3)) {
                this.callback.onError(1001);
            } else if ("0002".equals(str3)) {
                this.callback.onTimeout(9001);
            } else {
                HashMap<String, Integer> batteryInfoDataMap = new HashMap<>();
                if (deviceInfoResTLVMap.containsKey("04") && deviceInfoResTLVMap.containsKey("05")) {
                    batteryInfoDataMap.put("BATTERY_POWER", Integer.parseInt(deviceInfoResTLVMap.get("04")));
                    batteryInfoDataMap.put("BATTERY_CHARGE_STATUS", Integer.parseInt(deviceInfoResTLVMap.get("05")));
                    this.callback.onDeviceBatteryParam(batteryInfoDataMap);
                    return;
                }
                this.callback.onError(4006);
            }
        }
    }

    public final void getEmvLogs() {
        String dataStr;
        Log.e("CAFSwipeController", "enter getEMVLogs ......");
        if (!this.connected) {
            this.callback.onWaitingForDevice();
        } else if (this.busy) {
            this.callback.onError(1008);
        } else {
            this.busy = true;
            BlueManager blueManager = this.blueManager;
            Log.d("BlueManager", "getDeviceLog...");
            Map<String, String> resMap2 = new HashMap<>();
            blueManager.nextSequence();
            byte[] sendData = protocol.DateUtils.buildFrame((char) 209, (char) 2, blueManager.sequence, null);
            blueManager.lastFrame = sendData;
            Log.e("BlueManager", "sendMsg::" + ByteUtils.bytesToHex(sendData));
            byte[] bArr = blueManager.sendAndReceive(blueManager.lastFrame, 0);
            Log.e("BlueManager", "receiveRes::" + ByteUtils.bytesToHex(bArr));
            if (bArr != null) {
                if (bArr.length == 2 && bArr[0] == 48 && bArr[1] == 55) {
                    resMap2.put("0000", "0002");
                } else if (bArr.length <= 5) {
                    resMap2.put("0000", "0001");
                } else {
                    byte b = bArr[4];
                    byte b2 = bArr[5];
                    if (b == 48 && b2 == 48) {
                        resMap2.put("0000", "0000");
                        if (bArr.length > 6) {
                            byte[] recvData = new byte[bArr.length - 6];
                            System.arraycopy(bArr, 6, recvData, 0, recvData.length);
                            dataStr = ByteUtils.bytesToHex(recvData);
                        } else {
                            dataStr = "";
                        }
                        resMap2.put("LOG_DATA", dataStr);
                    } else if (b != 48 || b2 != 55) {
                        resMap2.put("0000", "0001");
                        resMap2.put("0000", "0001");
                    } else {
                        resMap2.put("0000", "0002");
                    }
                }
            } else {
                resMap2.put("0000", "0001");
            }
            this.busy = false;
            String str = resMap2.get("0000");
            if ("0001".equals(str)) {
                this.callback.onError(1001);
                Log.e("CAFSwipeController", "AFErrorCode.AF_ERROR_CODE_FAILED");
            } else if ("0002".equals(str)) {
                this.callback.onTimeout(9013);
            } else {
                String logData = resMap2.get("LOG_DATA");
                Log.e("CAFSwipeController", "deviceLogMap:\n" + logData);
                // 日志以 "S:"（533A）分段，每段内以 "R:"（523A）分隔发送与接收
                String[] logRecords = logData.split("533A");
                ArrayList<String> deviceLog = new ArrayList<>();
                deviceLog.clear();
                for (int i = 1; i < logRecords.length; i++) {
                    String s = logRecords[i];
                    if (s.length() > 0) {
                        for (int j = 0; j < s.split("523A").length; j++) {
                            if (j == 0) {
                                deviceLog.add("S:" + s.split("523A")[j]);
                            } else if (j != 1) {
                            } else {
                                deviceLog.add("R:" + s.split("523A")[j]);
                            }
                        }
                    }
                }
                this.callback.onReturnDeviceLog(deviceLog);
            }
        }
    }

    public final void sendHexCommand(int cmdHead, String hexPayload) {
        if (hexPayload.length() != 0 && !hexPayload.matches("^[A-Fa-f0-9]+$")) {
            this.callback.onError(2004);
            return;
        }
        Thread b = new Thread(new PbocTwoTask(this, cmdHead, hexPayload));
        b.start();
    }

}
