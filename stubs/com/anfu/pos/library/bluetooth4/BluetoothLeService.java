package com.anfu.pos.library.bluetooth4;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Anfu SDK's BLE service, which is not available: the type the reader's binder
 * carries. No Anfu BLE reader is here, so binding yields no binder.
 */
public class BluetoothLeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
