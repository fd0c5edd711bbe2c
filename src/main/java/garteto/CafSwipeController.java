package garteto;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import bluetooth.BlueTask;
import callback.BleListener;
import app.utils.AppUtils;
import logging.DebugLog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class CafSwipeController {
    public CardType channel;
    public DeviceInfo sender;
    public String ksn;
    public DeviceInfoLog cardData;
    public CardReaderListener listener = null;
    public BankDetailsFragment blueManager = null;
    public BluetoothAdapter bluetoothAdapter = null;
    public final ArrayList devices = new ArrayList<>();
    public HashMap fieldMapA = null;
    public HashMap fieldMapB = null;
    public int transType = 0;
    public String amount = "";
    public String terminalInfo = "";
    public boolean busy = false;
    public boolean connected = false;
    public final SwipeHandler handler;
    public int retryCount;

    public CafSwipeController(Context context, CardReaderListener listener) {
        BleListener bleListener = new BleListener(this);
        handler = new SwipeHandler(this);
        retryCount = 0;
        this.listener = listener;
        SimpleDateFormat dateFormat = BankDetailsFragment.dateFormat;
        BankDetailsFragment.contextRef = new WeakReference<>(context);
        if (BankDetailsFragment.instance == null) {
            Log.d("BlueManager", "blueManager is null and new instance");
            BankDetailsFragment.instance = new BankDetailsFragment();
            boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("android.hardware.bluetooth");
            BankDetailsFragment created = BankDetailsFragment.instance;
            if (hasSystemFeature) {
                created.isBle = false;
            } else {
                created.isBle = true;
            }
            DebugLog.appendAndLog(androidx.core.view.CardReaderHelpers.newBuilder("Bluetooth mode:"),
                    hasSystemFeature ? "FEATURE_BLUETOOTH" : "FEATURE_BLUETOOTH_LE", "BlueManager");
            BankDetailsFragment modeOwner = BankDetailsFragment.instance;
            if (modeOwner.isBle) {
                modeOwner.bleDevice = new BleDevice(context, bleListener);
            } else {
                modeOwner.classicDevice = new BlueSocketManager();
                BankDetailsFragment registered = BankDetailsFragment.instance;
                if (registered.receiverRegistered) {
                    registered.unregisterReceiver2();
                }
                BankDetailsFragment receiverOwner = BankDetailsFragment.instance;
                Log.d("BlueManager", "regisitBluetoothReceiver...");
                receiverOwner.receiverRegistered = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.device.action.FOUND");
                filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                filter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED");
                filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                BankDetailsFragment.contextRef.get().registerReceiver(receiverOwner.receiver, filter);
            }
        }
        BankDetailsFragment manager = BankDetailsFragment.instance;
        manager.listener = bleListener;
        blueManager = manager;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public final void getDeviceInfo() {
        Log.d("CAFSwipeController", "enter getDeviceInfo ...202111151603");
        if (this.cardData == null) {
            this.cardData = new DeviceInfoLog(this);
        }
        if (!this.connected) {
            CardReaderListener cardReaderListener = this.listener;
            cardReaderListener.onInsert();
            return;
        }
        if (this.busy) {
            this.listener.onCardType(1008);
            return;
        }
        this.busy = true;
        BankDetailsFragment blueManager = this.blueManager;
        HashMap resMap = androidx.core.view.CardReaderHelpers.logAndNewMap("BlueManager", "getDeviceInfo...");
        blueManager.nextSequence();
        blueManager.lastFrame = protocol.DateUtils.buildFrame('\u00f1', '\u0001', blueManager.sequence, null);
        StringBuilder builder = androidx.core.view.CardReaderHelpers.newBuilder("sendMsg::");
        androidx.core.view.CardReaderHelpers.appendHexAndLog(blueManager.lastFrame, builder, "BlueManager");
        byte[] receiveRes = blueManager.sendAndReceive(blueManager.lastFrame, 0);
        androidx.core.view.CardReaderHelpers.appendHexAndLog(receiveRes, androidx.core.view.CardReaderHelpers.newBuilder("receiveRes::"), "BlueManager");
        if (receiveRes == null) {
            resMap.put("0000", "0001");
        } else if (receiveRes.length == 2 && receiveRes[0] == 48 && receiveRes[1] == 55) {
            resMap.put("0000", "0002");
        } else if (receiveRes.length <= 5) {
            resMap.put("0000", "0001");
        } else if (receiveRes[4] == 48 && receiveRes[5] == 48) {
            resMap.put("0000", "0000");
            byte[] tlvBytes = new byte[receiveRes.length - 6];
            System.arraycopy(receiveRes, 6, tlvBytes, 0, tlvBytes.length);
            HashMap tlvMap = AppUtils.parseTlv(AppUtils.toHex(tlvBytes));
            if (tlvMap != null && tlvMap.containsKey("01") && tlvMap.containsKey("06")) {
                // terminal SN and KSN are hex-encoded text padded with FF
                String terminalSnHex = ((String) tlvMap.get("01")).replace("FF", "");
                tlvMap.put("01", new String(AppUtils.decodeBytes(AppUtils.hexToBytes(terminalSnHex))));
                String ksnHex = ((String) tlvMap.get("06")).replace("FF", "");
                tlvMap.put("06", new String(AppUtils.decodeBytes(AppUtils.hexToBytes(ksnHex))));
                resMap.putAll(tlvMap);
            } else {
                resMap = null;
            }
        } else if (receiveRes[4] != 48 || receiveRes[5] != 55) {
            resMap.put("0000", "0001");
        } else {
            resMap.put("0000", "0002");
        }
        this.busy = false;
        if (resMap == null) {
            Log.d("CAFSwipeController", "getDeviceInfo...resMap is null");
            this.listener.onCardType(3003);
            return;
        }
        String resultCode = (String) resMap.get("0000");
        if ("0001".equals(resultCode)) {
            this.listener.onCardType(1001);
            return;
        }
        if ("0002".equals(resultCode)) {
            return;
        }
        HashMap deviceInfo = new HashMap<>();
        deviceInfo.put("TERMINALSN", resMap.get("01"));
        deviceInfo.put("INIT", resMap.get("02"));
        deviceInfo.put("KSN", resMap.get("06"));
        deviceInfo.put("MPOS", resMap.get("08"));
        try {
            deviceInfo.put("T_KSN", resMap.get("11"));
            deviceInfo.put("T_IPEK", resMap.get("12"));
            deviceInfo.put("T_FUTER_KEY", resMap.get("13"));
            deviceInfo.put("T_DES_KEY", resMap.get("14"));
            deviceInfo.put("T_PIN_KEY", resMap.get("15"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionHex = resMap.get("0C") != null ? (String) resMap.get("0C") : "";
        char[] charArray = versionHex.toCharArray();
        int count = versionHex.length() / 2;
        byte[] versionBytes = new byte[count];
        for (int i = 0; i < count; i++) {
            int pos = i << 1;
            int high = "0123456789ABCDEF".indexOf(charArray[pos]) << 4;
            versionBytes[i] = (byte) ("0123456789ABCDEF".indexOf(charArray[pos + 1]) + high);
        }
        this.ksn = new String(versionBytes);
        if (this.ksn.length() != 0) {
            this.cardData.firmwareVersion = this.ksn;
            this.cardData.firmwareVersion.substring(0, 4).equals("4146");
        }
        logState();
        this.listener.onResult(deviceInfo);
    }

    public final void startPos(String amount, long timeout) {
        Log.d("CAFSwipeController", "enter startPos ......");
        logState();
        if (!this.connected) {
            CardReaderListener cardReaderListener = this.listener;
            cardReaderListener.onInsert();
        } else if (this.busy) {
            this.listener.onCardType(1008);
        } else {
            if (amount == null || "".equals(amount)) {
                amount = "0.00";
            }
            this.amount = amount;
            this.busy = true;
            this.listener.onFallback();
            new Thread(new BlueTask(1, timeout, this)).start();
        }
    }

    public final void getPinBlock() {
        Log.d("CAFSwipeController", "enter getPinBlock ......");
        logState();
        if (!this.connected) {
            CardReaderListener cardReaderListener = this.listener;
            cardReaderListener.onInsert();
        } else if (this.busy) {
            this.listener.onCardType(1008);
        } else if (this.channel == null) {
            this.listener.onCardType(2007);
        } else {
            androidx.appcompat.widget.TextSteps.appendAndLog(androidx.core.view.CardReaderHelpers.newBuilder("mTransType:\t"), this.transType, "CAFSwipeController");
            if (this.transType == 3) {
                this.listener.onCardType(2007);
            } else if (this.amount == null || this.amount.length() == 0) {
                this.listener.onCardType(2007);
            } else {
                this.busy = true;
                new Thread(new PinBlockTask(this)).start();
            }
        }
    }

    public final void logState() {
        if (this.busy) {
            Log.d("CAFSwipeController", "The device is communicating...");
        } else if (this.cardData != null) {
            Log.d("CAFSwipeController", this.cardData.toString());
        }
    }
}
