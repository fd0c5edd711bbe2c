package com.ralvario.finosdk.helpers.pos;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import app.swipe.CafSwipeController;
import app.swipe2.SwipeController;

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
    /** The AF60S watch-data reader's controller and the AF60 pinpad's, made by the screen that first connects. */
    public SwipeController swipeController;
    public CafSwipeController cafSwipeController;

    public static synchronized SdkSession getInstance() {
        if (instance == null) {
            instance = new SdkSession();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance();
    }

    /** The path of the named file in the app's files, copied there from the app's assets; "" when the app holds no such file. */
    public static String getConfigPath(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            try (InputStream in = context.getAssets().open(name)) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                return "";
            }
        }
        return file.getPath();
    }
}
