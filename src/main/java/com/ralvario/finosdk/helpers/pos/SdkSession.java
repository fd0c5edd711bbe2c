package com.ralvario.finosdk.helpers.pos;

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
    /** The Anfu (a_2) or Mantra (CardType) card type, by the listener that heard it. */
    public Object cardType;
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
