package com.ralvario.finosdk.helpers.pos;

import com.anfu.pos.library.a.a_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * What the reader callbacks last reported, for the screen their Handler messages reach.
 */
public class SdkSession {
    private static SdkSession instance;

    public final DeviceController deviceController = new DeviceController();
    public String errorMessage;
    public String errorCode;
    public int errorType;
    public Map<String, String> cardInfo;
    public Map<String, String> deviceInfo;
    public String terminalSn;
    public String deviceRandom;
    public Map<String, String> pinInfo;
    public int pbocResult;
    public String chipData;
    public Map<String, Integer> batteryParam;
    public ArrayList<String> deviceLogs;
    public a_2 cardType;
    public boolean needPinResult;
    public int pinType;
    public int retriesNumber;
    public String emvTlvData;

    public static synchronized SdkSession getInstance() {
        if (instance == null) {
            instance = new SdkSession();
        }
        return instance;
    }
}
