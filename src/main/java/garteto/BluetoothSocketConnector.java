/*
 * Opens an RFCOMM link to a device by trying up to four socket factories in turn, returning the
 * first socket whose connect succeeded, or null when all four fail. Each factory is looked up and
 * called by reflection, so a missing or failing method only yields a null socket. Every attempt
 * first calls RemitFragment.beforeConnect and sleeps 3 s, blocking the caller at least 12 s when
 * all fail. Any exception in an attempt, including a NullPointerException from a null socket,
 * closes that socket and moves on.
 */
package garteto;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public final class BluetoothSocketConnector {
    /**
     * The standard Serial Port Profile UUID, used by both service-record attempts.
     */
    public static final UUID SERIAL_PORT_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Channel for the last fallback; the createRfcommSocket attempt passes the literal 1, the same
     * value.
     */
    public static final int CHANNEL = 1;

    /**
     * Tries an insecure and then a secure service-record socket, then createRfcommSocket and
     * createInsecureRfcommSocket on a fixed channel, and returns the first socket that
     * connected, or null.
     */
    public static BluetoothSocket connect(BluetoothDevice device) {
        UUID MY_UUID = SERIAL_PORT_UUID;
        Log.d("BluetoothManagerBase", "connectBluetoothDevice");

        BluetoothSocket tmp1 = null;

        // Get a BluetoothSocket to connect with the given BluetoothDevice
        Log.d("BluetoothManagerBase", "connectBluetoothDevice createInsecureRfcommSocketToServiceRecord");
        Method m;
        Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord>>>" + 1);
        try {
            Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord...");
            // On platforms without this method, getMethod throws NoSuchMethodException and tmp1
            // stays null.
            m = device.getClass().getMethod(
                    "createInsecureRfcommSocketToServiceRecord", new Class[]{
                            UUID.class});
            tmp1 = (BluetoothSocket) m.invoke(device,
                    MY_UUID);

            Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord:" + tmp1);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RemitFragment.beforeConnect();
            // Only this first attempt checks for null; a null tmp1 skips connect and falls through
            // to the next factory.
            if (tmp1 != null) {
                Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord socket !=null");
                try {
                    Thread.sleep(3000);
                    tmp1.connect();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the exception rethrown as IOException to
                    // share the catch below. Thread.sleep throws at once while the flag is set, so
                    // every later attempt then fails immediately and the method returns null.
                    Thread.currentThread().interrupt();
                    throw new IOException(e);
                }
            }
        } catch (Exception connectException) {
            // Catching Exception ends the attempt whether beforeConnect or connect failed. The
            // NullPointerException catch on close covers a socket that was never created.
            connectException.printStackTrace();
            Log.d("BluetoothManagerBase", "createInsecureRfcommSocketToServiceRecord IOException");
            try {
                tmp1.close();
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            } finally {
                // Nulling tmp1 is what selects the fallback chain below.
                tmp1 = null;
            }
        }
        if (tmp1 == null) {
            BluetoothSocket tmp;
            Log.d("BluetoothManagerBase", "connectBluetoothDevice createRfcommSocketToServiceRecord");

            tmp = null;
            Log.d("BluetoothManagerBase", "createRfcommSocketToServiceRecord>>>" + 2);
            try {
                Log.i("BluetoothManagerBase", "createRfcommSocketToServiceRecord..." );

                // The secure variant of the same service-record lookup.
                m = device.getClass().getMethod(
                        "createRfcommSocketToServiceRecord", new Class[]{
                                UUID.class});
                tmp = (BluetoothSocket) m.invoke(device,
                        MY_UUID);
                Log.i("BluetoothManagerBase", "createRfcommSocketToServiceRecord:" + tmp );
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RemitFragment.beforeConnect();

                try {
                    Thread.sleep(3000);
                    // Unlike the first attempt, connect runs even when tmp is null. The resulting
                    // NullPointerException lands in the catch below and moves on to the next
                    // factory.
                    tmp.connect();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException(e);
                }
            } catch (Exception connectException) {
                connectException.printStackTrace();
                Log.d("BluetoothManagerBase", "createRfcommSocketToServiceRecord IOException");
                try {
                    tmp.close();
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                } finally {
                    tmp = null;
                }
            }
            if (tmp == null) {
                BluetoothSocket tmp2;
                Log.d("BluetoothManagerBase", "connectBluetoothDevice createRfcommSocket");

                tmp2 = null;
                Log.d("BluetoothManagerBase", "createRfcommSocket>>>" + 4);
                try {
                    Log.i("BluetoothManagerBase", "createRfcommSocket..." );

                    // createRfcommSocket(int) is a hidden BluetoothDevice method that connects
                    // straight to a numbered RFCOMM channel without a service lookup; it is
                    // reachable only by reflection.
                    m = device.getClass().getMethod(
                            "createRfcommSocket", new Class[]{
                                    int.class});
                    tmp2 = (BluetoothSocket) m.invoke(device,
                            1);
                    Log.i("BluetoothManagerBase", "createRfcommSocketMethod:" + tmp2 );
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    RemitFragment.beforeConnect();

                    try {
                        Thread.sleep(3000);
                        Log.d("BluetoothManagerBase", "createRfcommSocket socket !=null");
                        tmp2.connect();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new IOException(e);
                    }
                } catch (Exception connectException) {
                    connectException.printStackTrace();
                    Log.d("BluetoothManagerBase", "createRfcommSocket IOException");
                    try {
                        tmp2.close();
                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        tmp2 = null;
                    }
                }
                if (tmp2 == null) {
                    BluetoothSocket tmp3;

                    Log.d("BluetoothManagerBase", "connectBluetoothDevice createInsecureRfcommSocket");

                    int channel = CHANNEL;
                    tmp3 = null;
                    Log.d("BluetoothManagerBase", "createInsecureRfcommSocket>>>" + 3);
                    try {
                        Log.i("BluetoothManagerBase", "createInsecureRfcommSocket..." );

                        // Last resort: the insecure variant on the same channel. Its result,
                        // connected or null, is returned as is.
                        m = device.getClass().getMethod(
                                "createInsecureRfcommSocket", new Class[]{
                                        int.class});
                        tmp3 = (BluetoothSocket) m.invoke(device,
                                channel);
                        Log.i("BluetoothManagerBase", "createInsecureRfcommSocketMethod:" + tmp3 );
                    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        RemitFragment.beforeConnect();

                        try {
                            Thread.sleep(3000);
                            Log.d("BluetoothManagerBase", "createInsecureRfcommSocket socket !=null");
                            tmp3.connect();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new IOException(e);
                        }
                    } catch (Exception connectException) {
                        connectException.printStackTrace();
                        Log.d("BluetoothManagerBase", "createInsecureRfcommSocket IOException");
                        try {
                            tmp3.close();
                        } catch (IOException | NullPointerException e) {
                            e.printStackTrace();
                        } finally {
                            tmp3 = null;
                        }
                    }
                    return tmp3;
                }
                return tmp2;
            }
            return tmp;
        }
        return tmp1;
    }
}
