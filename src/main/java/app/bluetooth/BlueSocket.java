/*
 * Holds the state of one Bluetooth serial link: adapter, device, socket, streams and a growable
 * receive buffer that a ReceiveThread fills. ConnectThread sets the socket and streams, sets
 * connected and starts receiver. sendData then resets the receive state and writes a request, and
 * the receiver collects the reply frame into buffer and publishes its byte count in dataSite. The
 * reading and writing flags, taken through syncFlag, keep a buffer consumer and the receiver from
 * working on the buffer at the same time.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

public final class BlueSocket {
    /**
     * Captured once when the class loads; ConnectThread reads it to choose the socket type.
     */
    public static final int sdkVersion;
    /**
     * Static, so every instance shares it; ReceiveThread grows it in 1024-byte steps and sendData
     * sets it back to 3072.
     */
    public static int bufferSize = 3072;
    public byte[] buffer = new byte[bufferSize];
    /**
     * Zero while no complete frame is held; ReceiveThread sets it to the frame's byte count once a
     * frame is complete, and sendData resets it to zero.
     */
    public int dataSite = 0;

    public boolean connected = false;
    public String macAddress;
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public BluetoothDevice device;
    public BluetoothSocket socket = null;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    public boolean running = false;
    public boolean reading = false;
    public boolean writing = false;


    /* READ THREAD */
    public final ReceiveThread receiver = new ReceiveThread(this);

    public boolean dataSent = false;

    public long connectStartTime = 0;
    public int command;
    public long sendTime = 0;
    public boolean frameReady = false;
    public boolean connectFailed = false;
    public int receivedCount = 0;
    /**
     * Payload length taken from the frame header; zero until a header has been parsed.
     */
    public int dataLen = 0;

    static {
        Executors.newCachedThreadPool();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public BlueSocket(String MAC){
        Log.d("BlueSocket","BlueSocket::");
        this.macAddress = MAC;


    }
    public BlueSocket(){
    }

    /**
     * Returns the number of bytes written, -2 without writing when not connected, or -3 after an
     * IOException, in which case the connection is closed first.
     */
    public final int sendData(int Cmd, byte[] Data) {
        if (this.connected) {
            try {
                // Clears the previous reply and gives the receiver a fresh 3072-byte buffer, so
                // the answer to this request starts at offset zero.
                dataSite = 0;
                receivedCount = 0;
                dataLen = 0;
                BlueSocket.bufferSize = 3072;
                this.buffer = new byte[BlueSocket.bufferSize];

                this.command = Cmd;
                sendTime = System.currentTimeMillis();
                Log.d("BlueSocket", "sendTime.in.SendData::" + sendTime);

                this.dataSent = false;
                this.frameReady = false;

                SystemClock.sleep(100);

                this.outputStream.flush();
                this.outputStream.write(Data);
                this.outputStream.flush();

                return Data.length;
            } catch (IOException e) {
                Log.d("BlueSocket","SendData IOException e:" +
                        ":closeConn");
                closeConn();
                return -3;
            }
        }
        return -2;
    }

    public final void closeConn() {
        Log.d("BlueSocket","closeConn");
        Log.d("BlueSocket","Bluetooth Connect State ："+"\t\t"+connected);
        // Does nothing when not connected, so a socket whose connect never succeeded is not closed
        // here.
        if (this.connected)
        {
            this.command = 0;
            this.sendTime = 0;
            try {
                if(this.inputStream!=null) {
                    this.inputStream.close();
                    Log.d("BlueSocket","closeConn::this.misIn.close()");
                }
                if(this.outputStream!=null) {
                    this.outputStream.close();
                }

                if(this.socket!=null) {
                    this.socket.close();
                }

                this.connected = false;
            } catch (IOException e) {
                Log.d("BlueSocket",
                        "**************Bluetooth Connect IOException**************");
                this.inputStream = null;
                this.outputStream = null;
                this.socket = null;
                this.connected = false;
            }finally {
                System.currentTimeMillis();
            }
        }
    }

    // 1 waits until writing is released and takes reading, 3 waits until reading is released and takes writing
    public final void syncFlag(byte syncFlg){
        // Both loops poll every 2 ms with no timeout.
        if(1==syncFlg){
            while(this.writing){
                SystemClock.sleep(2);
            }
            this.reading = true;
        }else if(3==syncFlg){
            while(this.reading){
                SystemClock.sleep(2);
            }
            this.writing = true;
        }
    }
}
