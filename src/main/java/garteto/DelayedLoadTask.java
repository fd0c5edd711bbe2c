/*
 * Serializable holder for a device's name, address and an extra string, filled from
 * BluetoothDevice values.
 */
package garteto;

import java.io.Serializable;

public final class DelayedLoadTask implements Serializable {
    public String name;
    public String address;
    public String extra;


public DelayedLoadTask(){}
    public DelayedLoadTask(String name, String address,String extra) {
        super();
        this.name = name;
        this.address = address;
        this.extra = extra;
    }

}
