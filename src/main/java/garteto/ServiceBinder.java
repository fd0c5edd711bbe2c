/*
 * Binder whose only state is a final BluetoothLeService reference given at construction.
 */
package garteto;

import android.os.Binder;

import com.anfu.pos.library.bluetooth4.BluetoothLeService;

public final class ServiceBinder extends Binder {
    public final BluetoothLeService service;

    public ServiceBinder(BluetoothLeService service) {
        super();
        this.service = service;
    }
}
