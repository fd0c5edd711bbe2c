/*
 * Lets the user pick a paired Bluetooth device whose name starts with VM30, and passes that
 * device's MAC address to PaymentManager. onCreate wires the views and exits the whole app when
 * there is no Bluetooth adapter; otherwise it runs requestBluetoothPermissions, which scans at
 * once below Android 12 and on 12 and above first asks for runtime permissions. scanDevices asks
 * the user to turn Bluetooth on if it is off, and onActivityResult rescans once that succeeds;
 * otherwise it lists bonded devices filtered by name. Tapping a row stores the address and
 * finishes with result code 1200. The shared bTAdapter must be non-null before scanDevices runs,
 * which the early return in onCreate ensures.
 */
package in.raltevik.payment.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Set;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class BluetoothActivity extends AppCompatActivity {

    /**
     * Request code for the system prompt that turns Bluetooth on; onActivityResult and
     * onRequestPermissionsResult both check for it.
     */
    public static int REQUEST_BLUETOOTH = 1;
    /**
     * Request code for the Android 12+ runtime permission request, matched in
     * onRequestPermissionsResult.
     */
    public static int REQUEST_PERMISSION_BLUETOOTH_12 = 111;
    /**
     * Replaced on every scanDevices call, together with the adapter that wraps it.
     */
    ArrayList<BluetoothDevice> bluetoothDevices;
    BluetoothListAdapter bluetoothListAdapter;
    ListView listView;
    FloatingActionButton floatingActionButton;
    LinearLayout progressLayout;

    /**
     * Null on hardware without Bluetooth, and onCreate returns before any scan in that case.
     */
    private BluetoothAdapter bTAdapter;

    /**
     * The launch intent is kept so its extras can go back to the caller when a device is chosen.
     */
    Intent extraIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raltevik_activity_bluetooth);

        extraIntent = getIntent();
        listView = findViewById(R.id.bluetoothList);
        progressLayout = (LinearLayout) findViewById(R.id.blProgressBar);
        floatingActionButton = findViewById(R.id.scanBluetoothDevice);
        // The scan button reruns the full permission check rather than calling scanDevices
        // directly, so permissions revoked while the screen is open are asked for again.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestBluetoothPermissions();
            }
        });

        bTAdapter = BluetoothAdapter.getDefaultAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current list, which scanDevices replaces on
                // each scan.
                BluetoothDevice bluetoothDevice = bluetoothListAdapter.getItem(position);
                PaymentManager.getInstance().setMacAddress(bluetoothDevice.getAddress());

                Intent bluetoothIntent = null;
                // Reusing the launch intent returns its extras unchanged; setClass only changes
                // its target component to PaymentActivity.
                if (extraIntent != null && extraIntent.getExtras() != null) {
                    extraIntent.setClass(BluetoothActivity.this, PaymentActivity.class);
                    bluetoothIntent = extraIntent;
                } else {
                    bluetoothIntent = new Intent(BluetoothActivity.this, PaymentActivity.class);
                }
                // Finishes with result code 1200 rather than RESULT_OK, after the chosen address
                // has already been stored in PaymentManager.
                setResult(1200, bluetoothIntent);
                finish();
            }
        });

        // Without Bluetooth hardware, the dialog's Exit button ends the whole process through
        // System.exit. The early return keeps the rest of onCreate from touching the null adapter.
        if (bTAdapter == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Not compatible");
            builder.setMessage("Your phone does not support Bluetooth");
            builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
            return;
        }

        // Below Android 12 this goes straight into scanDevices, before the progress view is
        // hidden.
        requestBluetoothPermissions();
        progressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // A caller can pass a connectivity_error message, which is shown here as a long snackbar.
        if (extraIntent != null && extraIntent.getExtras() != null && extraIntent.hasExtra("connectivity_error")) {
            Snackbar.make(findViewById(android.R.id.content), extraIntent.getStringExtra("connectivity_error"), BaseTransientBottomBar.LENGTH_LONG).show();
        }
    }

    /**
     * Below Android 12 this scans at once. On 12 and above it scans only when all six checks are
     * granted. Otherwise it requests permissions directly if any rationale should be shown, or
     * else shows an indefinite snackbar whose ENABLE action makes the same kind of request.
     */
    public final void requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The sum is non-zero as soon as any single check is not granted
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_ADMIN) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_ADVERTISE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    System.out.println("SDK_VERSION : " + Build.VERSION.SDK_INT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        requestPermissions(new String[]{
                                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                REQUEST_PERMISSION_BLUETOOTH_12);
                    } else {
                        scanDevices();
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions to pair device", BaseTransientBottomBar.LENGTH_INDEFINITE);
                    snackbar.setAction("ENABLE", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                requestPermissions(new String[]{
                                        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                                        "android.hardware.BLUETOOTH", Manifest.permission.BLUETOOTH_ADMIN,
                                        Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_BLUETOOTH_12);
                            } else {
                                scanDevices();
                            }
                        }
                    });
                    snackbar.show();
                    return;
                }

            } else {
                scanDevices();
            }
        } else {
            scanDevices();
        }
    }

    /**
     * Static and independent of bTAdapter, so it calls getDefaultAdapter again. Without Bluetooth
     * hardware that returns null, and isEnabled is then called on null.
     */
    public static boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                scanDevices();
            } else if (requestCode == REQUEST_PERMISSION_BLUETOOTH_12) {
                requestBluetoothPermissions();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is cancelled, skips both branches and
        // leaves the screen unchanged.
        if (requestCode == REQUEST_PERMISSION_BLUETOOTH_12 && grantResults.length > 0) {
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanDevices();
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions pair device", BaseTransientBottomBar.LENGTH_INDEFINITE);
                snackbar.setAction("ENABLE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The package URI targets this app's own details page, where the user can
                        // grant permissions by hand.
                        Intent appDetailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", BluetoothActivity.this.getPackageName(), null);
                        appDetailsIntent.setData(uri);
                        BluetoothActivity.this.startActivity(appDetailsIntent);
                    }
                });
                snackbar.show();
            }
        } else if (requestCode == REQUEST_BLUETOOTH && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanDevices();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void scanDevices() {
        if (!bTAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH);
            return;
        }

        Set<BluetoothDevice> bondedDevices = bTAdapter.getBondedDevices();
        bluetoothDevices = new ArrayList<>();
        bluetoothListAdapter = new BluetoothListAdapter(bluetoothDevices, this);
        listView.setAdapter(bluetoothListAdapter);

        if (!bondedDevices.isEmpty()) {
            // Only paired VM30 devices are listed
            for (BluetoothDevice device : bondedDevices) {
                String name = device.getName();
                // The name needs more than four characters, so substring(0,4) stays in range. For
                // example, "VM30-1234" is listed, while "VM3" and a device named exactly "VM30"
                // are not.
                if(name != null && name.length()>4 && name.substring(0,4).equals("VM30")){
                    bluetoothListAdapter.addDevice(device);
                }
            }
        }
        // The pairing prompt appears only when nothing is bonded at all. If bonded devices exist
        // but none match VM30, the list is simply empty and no prompt is shown.
        if (bondedDevices.isEmpty()) {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Please pair VM30 device to initiate connection", BaseTransientBottomBar.LENGTH_INDEFINITE);
            snackbar.setAction("PAIR", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system Bluetooth settings, since pairing is done there and not in
                    // this screen.
                    Intent appDetailsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    appDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BluetoothActivity.this.startActivity(appDetailsIntent);
                }
            });
            snackbar.show();
        }
    }
}
