/*
 * Runs a two-factor registration screen: a form built from a saved field list, a fingerprint
 * capture from an external service app chosen in a spinner, and a request posting both. onCreate
 * wires the form, spinner, Aadhaar scan icon, proceed button, a USB receiver and a location
 * client. Proceed turns the fields into pidRequest and sends the INFO action to the chosen service
 * with request code 10; onActivityResult answers a "ready" status with a CAPTURE action under code
 * 12 and passes the returned PID_DATA to submitRegistration, whose reply goes to SubmitCallback.
 * Location fixes land in prefs latitude and longitude for that request.
 */
package com.ixdenia.Aeps;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;

import callbacks.DismissCallback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.dialog.ErrorDialog;

import helpers.PrefsHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.location2.AdLocation;
import app.location2.NavigationHandler;

import pid.PidDataParser;

import session.MapHelper;
import session.SessionStore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import retrofit2.Call;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;
import androidx.core.app.ActivityCompat;

/**
 * The location interfaces split the work: onConnected starts requestLocationUpdates once the
 * client connects, coordinates are stored by onLocationFound from NavigationHandler, and the
 * fused-provider onLocationChanged callback is left empty. Public fields are also read and written
 * by SubmitCallback and by the static promptInstallRegisterSdk.
 */
public class RegisterAepsActivity extends AppCompatActivity implements NavigationHandler.NavigationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

  /**
   * Reports whether a package is installed by asking PackageManager for its info: a found package
   * returns true and NameNotFoundException returns false. The GET_ACTIVITIES flag only widens what
   * is loaded, not the yes or no answer. The proceed click uses it to choose between the store
   * page and the service's INFO action.
   */
  public static boolean isPackageInstalled(RegisterAepsActivity activity, String packagename) {
    PackageManager pm = activity.getPackageManager();
    boolean installed = false;
    try {
      pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
      installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }
    return installed;
  }
  /**
   * Toggled by promptInstallRegisterSdk. When the service is missing and this is false, a prompt
   * is shown and it becomes true; the next matching attach with the service still missing only
   * resets it to false, so the prompt appears on every other attach. An installed service also
   * resets it to false.
   */
  public boolean deviceAlertShown = false;
  /**
   * selectedDeviceItem and selectedDeviceLabel get the same selected spinner text as scannerModel.
   * selectedDeviceLabel chooses the service in the proceed click, and its initial "" makes proceed
   * toast "Please Select Device" until the spinner reports a selection. responseMessage holds the
   * message SubmitCallback pulls from the reply, and pidData the raw PID_DATA string from the
   * capture result.
   */
  public String selectedDeviceItem, selectedDeviceLabel = "", responseMessage, pidData;
  public FontTextView statusText, toolbarTitle;
  public DashboardHelper appStore;

  public Spinner deviceSpinner;
  /**
   * Maps loaded from the "registrationarray" pref; addFieldView reads the keys name, value and
   * itype, and the proceed click reads name and rname. Index i here, in inputFields and in
   * inputLayouts must name the same field, because proceed walks inputFields and looks up
   * registrationFields.get(i) for its labels.
   */
  public ArrayList<HashMap<String, String>> registrationFields;
  public LayoutInflater inflater;
  public LinearLayout fieldsContainer;
  /**
   * Raw lists filled together by addFieldView, one TextInputLayout and one EditText per rendered
   * field, so the proceed loop can cast entry i of each and pair them.
   */
  public final ArrayList inputLayouts = new ArrayList();
  public final ArrayList inputFields =  new ArrayList();
  public EditText aadhaarNumberField, registrationNumberField;
  public Button proceedButton;
  public PrefsStore prefs;
  public ErrorDialog infoDialog;
  /////////////////////////////////////////////// DEVICE CODE ///////////////////////////////////////////////
  public JsonObjectWrapper pidDataHolder;
  /**
   * Rebuilt by every proceed click with one object per form field, made from the field's text and
   * its rname; submitRegistration sends its string form as ir_fields, so a capture result must
   * follow a proceed click that filled it.
   */
  public JsonArrayWrapper pidRequest;
  /**
   * Gson text of the last server reply, written by SubmitCallback before it reads Action and
   * message from it.
   */
  public String responseBody;

  /////////////////////////////////////////////// Location ///////////////////////////////////////////////
  public GoogleApiClient googleApiClient;
  /**
   * Copy of the spinner text read in onActivityResult to pick the CAPTURE branch; matched there
   * with equalsIgnoreCase, unlike the case-sensitive equals on selectedDeviceLabel in the proceed
   * click.
   */
  public String scannerModel = "";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aepsregister);
    scannerModel = new String();
    TextInputLayout inputnamereg = (TextInputLayout) findViewById(R.id.input_namereg);
    registrationNumberField = (EditText) findViewById(R.id.namereg_no);
    TextInputLayout inputaadhar = (TextInputLayout) findViewById(R.id.input_aadhar);
    statusText = (FontTextView) findViewById(R.id.Captureordeviceconnected);
    statusText.setText("");
    toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
    appStore = new DashboardHelper(RegisterAepsActivity.this);
    registrationFields = new ArrayList<>();
    proceedButton = (Button) findViewById(R.id.btn_proceed);
    deviceSpinner = (Spinner) findViewById(R.id.select_device);
    prefs = new PrefsStore(RegisterAepsActivity.this);
    aadhaarNumberField = (EditText) findViewById(R.id.aadhar_no);
    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
    IntentFilter filter = new IntentFilter();
    filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
    filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);

    // registerReceiver with a flags argument exists from API 26, so older versions use the
    // two-argument form; both deliver USB attach and detach broadcasts to mUsbReceiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      registerReceiver(mUsbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(mUsbReceiver, filter);
    }
    fieldsContainer = (LinearLayout) findViewById(R.id.ll_add_user122);
    inflater = getLayoutInflater();
    getLayoutInflater();
    // The container is emptied before fields are added, so it holds only the views created from
    // the saved list below.
    fieldsContainer.removeAllViewsInLayout();
    fieldsContainer.removeAllViews();
    // The title is the "aepsnewlist" pref text followed by " - 2FA REGISTRATION"; with the pref
    // set to "ABC" it reads "ABC - 2FA REGISTRATION".
    toolbarTitle.setText(PrefsStore.getText("aepsnewlist") + " - 2FA REGISTRATION");

    // fill dynamic registration form
    if (DashboardHelper.loadPrefObjects(RegisterAepsActivity.this, "registrationarray") != null) {
      // The saved list is reloaded for each check; when it is null or empty no fields are added,
      // inputFields stays empty, and the proceed click skips straight to the device check with an
      // empty pidRequest.
      if (DashboardHelper.loadPrefObjects(RegisterAepsActivity.this, "registrationarray").size() > 0) {
        Log.d("size", DashboardHelper.loadPrefObjects(RegisterAepsActivity.this, "registrationarray").size() + "");
        registrationFields = DashboardHelper.loadPrefObjects(RegisterAepsActivity.this, "registrationarray");
        if (registrationFields != null && registrationFields.size() > 0) {

          for (int x = 0; x < registrationFields.size(); x++) {
            try {
              // Passing "" as appliedVal lets addFieldView prefill each field from its saved
              // value; a JSONException is printed and the loop goes on to the next field.
              addFieldView(x, "");
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }

    /*Set device name spinner*/
    deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Fires for the initial selection too, so the labels hold the first item's text until the
      // user picks another one. Only positions above 0 are saved to the "BiometricScanner" pref,
      // so choosing the first item never overwrites a stored scanner.
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedDeviceItem = parent.getItemAtPosition(position).toString();
        scannerModel = parent.getItemAtPosition(position).toString();
        selectedDeviceLabel = parent.getItemAtPosition(position).toString();
        if (position > 0) {
          prefs.putText("BiometricScanner", selectedDeviceItem);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0) {

      }
    });

    aadhaarNumberField.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // Treats a lift inside the right-hand compound drawable, widened by 20 px, as a tap on
          // the scan icon. Example: with getRight() 1000 and a 48 px drawable the threshold is
          // 1000 - (48 + 20) = 932, so a lift at raw x 950 opens the scanner and one at 900 falls
          // through as a normal tap.
          if (event.getRawX() >= (aadhaarNumberField.getRight() - (aadhaarNumberField.getCompoundDrawables()[2].getBounds().width() + 20))) {
            aadhaarNumberField.requestFocus();
            // Stays true when the scanner still has to be opened by the fallback below. On API 23
            // and up it is cleared after a granted launch, and a missing permission requests
            // CAMERA and WRITE_EXTERNAL_STORAGE with code 200 and returns without opening
            // anything; below API 23 these permissions are granted at install time, so the
            // fallback launches the scanner directly. Its result comes back under code 1001.
            boolean openedDefault = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              // Check camera and storage permissions before opening the Aadhaar scanner
              boolean cameraResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
              boolean fileResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

              boolean permissionsGranted = cameraResult && fileResult;
              if (permissionsGranted) {
                openedDefault = false;
                Intent i = new Intent(RegisterAepsActivity.this, AadharScanner.class);
                startActivityForResult(i, 1001);

              } else {

                String[] REQUEST_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(RegisterAepsActivity.this, REQUEST_PERMISSIONS, 200);
                return true;

              }
            }
            if (openedDefault) {
              Intent i = new Intent(RegisterAepsActivity.this, AadharScanner.class);
              startActivityForResult(i, 1001);

            }
            // Returning true consumes the lift so the EditText does not also react to it; taps
            // elsewhere return false and keep normal editing behaviour.
            return true;
          }
        }
        return false;
      }
    });
    // enableAutoManage ties the client's connection to this activity's lifecycle and routes
    // unresolved connection failures to onConnectionFailed. Once connected, onConnected calls
    // requestLocationUpdates, which is the first point where the connected check there can pass.
    synchronized (this) {
      GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
      builder.enableAutoManage(this, this);
      builder.addConnectionCallbacks(this);
      builder.addOnConnectionFailedListener(this);
      builder.addApi(LocationServices.API);
      googleApiClient = builder.build();
      googleApiClient.connect();
    }
    /*Submit button click*/
    proceedButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // A fresh array per click keeps values from an earlier, rejected click out of the request.
        pidRequest = new JsonArrayWrapper();
        ArrayList<HashMap<String, String>> passParam = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < inputFields.size(); i++) {
          HashMap usermap = registrationFields.get(i);
          // The first field whose text equals "" stops the whole click: its layout shows the
          // field's name as the error and nothing is launched. ErrorClearWatcher removes that
          // error on the next edit. Fields before it have already been added to pidRequest, which
          // the next click rebuilds.
          if (androidx.fragment.app.ViewSteps.fieldTextEquals((EditText) inputFields.get(i), "")) {
            ((TextInputLayout) inputLayouts.get(i)).setError((CharSequence) usermap.get("name"));
            return;
          } else {
            try {
              JsonObjectWrapper userObject = new JsonObjectWrapper();
              String rnameReg = registrationFields.get(i).get("rname");
              // Each field's entered text and its rname go into one object; an exception here is
              // printed and leaves that field out of pidRequest without stopping the click.
              userObject.putField(((EditText) inputFields.get(i)).getText().toString(), rnameReg);
              pidRequest.add(userObject);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // selectedDeviceLabel is null or "" only before the spinner's first callback; after that
        // it holds the selected text, and labels that match no branch below reach the final else.
        if (selectedDeviceLabel == null || selectedDeviceLabel.equals("")) {
          Toast.makeText(RegisterAepsActivity.this, "Please Select Device", Toast.LENGTH_SHORT).show();
        } else {
          Intent intent;

          // Each branch maps one exact, case-sensitive spinner label to one service package. A
          // missing package opens its store listing through the market: URI, falling back to the
          // web Play Store URL when no app handles market:; an installed package gets the
          // in.gov.uidai.rdservice.fp.INFO action under request code 10. An
          // ActivityNotFoundException from that launch is swallowed, so nothing happens on screen.
          if (selectedDeviceLabel.equals("Mantra Scanner L1")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.mantra.mfs110.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mantra.mfs110.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.mfs110.rdservice")));
              }
            } else {
              try {
                // The INFO result is handled in onActivityResult, which reads its DEVICE_INFO and
                // RD_SERVICE_INFO extras, stores the device name and starts a capture when the
                // status is ready.
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.mantra.mfs110.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Precision-L1")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "in.co.precisionit.innaitaadhaar")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=in.co.precisionit.innaitaadhaar")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.co.precisionit.innaitaadhaar")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("in.co.precisionit.innaitaadhaar");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Startek-L1")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.acpl.registersdk_l1")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.acpl.registersdk_l1")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk_l1")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.acpl.registersdk_l1");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Startek Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.acpl.registersdk")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.acpl.registersdk")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.acpl.registersdk");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Mantra Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.mantra.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mantra.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.mantra.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("NEXT Biometrics Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.nextbiometrics.onetouchrdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nextbiometrics.onetouchrdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nextbiometrics.onetouchrdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.nextbiometrics.onetouchrdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Squirrel Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.integra.registered.device")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.integra.registered.device")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.integra.registered.device")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.integra.registered.device");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Morpho1300E3-L1")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.idemia.l1rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.idemia.l1rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.idemia.l1rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.idemia.l1rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Morpho Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.scl.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.scl.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.scl.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Evolute Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.evolute.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evolute.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.evolute.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Precision Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.precision.pb510.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.precision.pb510.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.precision.pb510.rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.precision.pb510.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Secugen Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.secugen.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.secugen.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.secugen.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Aratek A600 Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "co.aratek.asix_gms.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.aratek.asix_gms.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.aratek.asix_gms.rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("co.aratek.asix_gms.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Evolute A600Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.evolute.A600.rdservice")) {
              // redirect to download the package
              final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evolute.A600.rdservice")));
              } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.A600.rdservice")));
              }
            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.evolute.A600.rdservice");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else if (selectedDeviceLabel.equals("Tatvik Scanner")) {
            if (!isPackageInstalled(RegisterAepsActivity.this, "com.tatvik.bio.tmf20")) {
              // When the "tatvik_apk" pref holds a link, the install page opens in a custom tab
              // built by TabIntent.Builder with the accent toolbar colour; with the pref equal to
              // "" the same market: and web store fallback as the other branches is used.
              if(!PrefsHelper.isPrefEqual(prefs, "tatvik_apk", "")) {
                // Open the configured Tatvik download link in a custom tab
                Uri keylinkuri =  androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(prefs, "tatvik_apk");
                String URLs = PrefsStore.getText("tatvik_apk");
                TabIntent.Builder builder = new TabIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(RegisterAepsActivity.this, R.color.colorAccent));
                Intent actionIntent = new Intent(Intent.ACTION_VIEW);
                ColorParams params = new ColorParams();
                if (!actionIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                  androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, actionIntent);
                }
                actionIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer color1 = params.toolbarColor;
                Bundle colorBundle1 = new Bundle();
                if (color1 != null) {
                  colorBundle1.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color1);
                }
                int requestCode = 100;

                TabIntent shareTabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(actionIntent, colorBundle1,
                  "androidx.browser.customtabs.extra.SHARE_STATE", 0, actionIntent);
                int resId = R.drawable.starcommunicationslogo;
                BitmapFactory.decodeResource(getResources(), resId);
                Intent sharingIntent = shareTabsIntent.intent;
                sharingIntent.setData(keylinkuri);
                PendingIntent.getActivity(RegisterAepsActivity.this, requestCode, sharingIntent, PendingIntent.FLAG_IMMUTABLE);
                builder.applyDefaults();

                // The URL launched is the pref text read into URLs, opened in this activity
                // through the builder's defaults and toolbar colour.
                builder.build().launchUrl(RegisterAepsActivity.this, Uri.parse(URLs));
              }else{
                // redirect to download the package
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tatvik.bio.tmf20")));
                } catch (android.content.ActivityNotFoundException anfe) {
                  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")));
                }
              }


            } else {
              try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent.setPackage("com.tatvik.bio.tmf20");
                startActivityForResult(intent, 10);
              } catch (ActivityNotFoundException ee) {
              }
            }
          } else {
            // Unmatched labels only produce a toast when the spinner's current item reads exactly
            // "Select Biometric Scanner"; any other unmatched label does nothing.
            if (deviceSpinner.getSelectedItem().toString().equals("Select Biometric Scanner")) {
              Toast.makeText(RegisterAepsActivity.this, "Please Select Biometric Scanner", Toast.LENGTH_SHORT).show();
            }
          }
        }
      }
    });
  }



  /*check device active*/
  public final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
    // Watches USB attach and detach broadcasts for one set of three product ids with one vendor
    // id. A matching detach shows a short toast at the bottom; a matching attach calls
    // promptInstallRegisterSdk. Exceptions from either path are printed and ignored.
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      try {
        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
          UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          int productId = usbDevice.getProductId();
          int vendorId = usbDevice.getVendorId();
          if ((productId == 33318 || productId == 33312 || productId == 33317) && vendorId == 3018) {
            Toast t = Toast.makeText(RegisterAepsActivity.this, "Startek FM220 Device Disconnected!", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.BOTTOM, 0, 0);
            t.show();
          }
        }
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
          synchronized (this) {
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // An attach broadcast without EXTRA_DEVICE is ignored. The synchronized block above
            // locks the anonymous receiver object, since this there refers to the receiver and not
            // the activity.
            if (usbDevice != null) {
              int productId = usbDevice.getProductId();
              int vendorId = usbDevice.getVendorId();

              if ((productId == 33318 || productId == 33312 || productId == 33317) && vendorId == 3018) {
                promptInstallRegisterSdk(RegisterAepsActivity.this);
              }
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Counts activities resolving an intent that names only the register SDK package; an empty list
   * is treated as not installed. It then shows the install toast and opens the store listing, or
   * resets deviceAlertShown as traced on that field.
   */
  public static void promptInstallRegisterSdk(RegisterAepsActivity mActivity) {
    PackageManager pm = mActivity.getPackageManager();
    Intent intent = new Intent();
    intent.setPackage("com.acpl.registersdk");
    List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
    if (list.size() <= 0 && !mActivity.deviceAlertShown) {
      mActivity.deviceAlertShown = true;
      Toast t = Toast.makeText(mActivity, "Please install `ACPL FM220 Registered Device` Service.", Toast.LENGTH_LONG);
      t.setGravity(Gravity.TOP, 0, 0);
      t.show();
      final String appPackageName = "com.acpl.registersdk";
      final Intent intentDwldCommProtocols = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName));
      // If no app handles the market: URI, the ActivityNotFoundException propagates to onReceive's
      // catch and is printed.
      mActivity.startActivity(intentDwldCommProtocols);
    } else {
      mActivity.deviceAlertShown = false;
    }

  }

  /**
   * Dispatches on request code: 1 retries location after the settings dialog, 1001 fills the
   * Aadhaar field, 10 reads the service INFO reply, 12 takes the capture and submits, and 2 shows
   * an error from a capture reply. Every step runs inside one outer try, so any exception is
   * printed and the screen stays as it was.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      String dnc="N";
      String dnr="N";
      dnc = data.getStringExtra("DNC");
      dnr = data.getStringExtra("DNR");
      // Both OK and cancel from the location settings dialog started with request code 1 call
      // requestLocationUpdates again, which repeats the settings check and either proceeds or asks
      // once more.
      if (requestCode == 1 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
        requestLocationUpdates();
      }
      if (requestCode == 1001) {
        try {
          // The scanner returns its result in the "aadhaar_result" extra; a null extra clears the
          // field, since setText(null) shows empty text.
          String result = data.getStringExtra("aadhaar_result");
          aadhaarNumberField.setText(result);

        } catch (Exception e) {
          e.printStackTrace();
        }
      } else
    if(requestCode == 10) {
        try {
          String PID_DATA = data.getExtras().getString("PID_DATA");

          String deviceElement = data.getStringExtra("DEVICE_INFO");
          String rdServiceInfoElement = data.getStringExtra("RD_SERVICE_INFO");


          // DEVICE_INFO is parsed as UTF-8 XML and the first DeviceInfo element's dpId, rdsId and
          // rdsVer attributes are joined with hyphens into the "devicename" pref, which
          // submitRegistration later passes along. Example: dpId "A", rdsId "B.001" and rdsVer
          // "1.0" give "A-B.001-1.0"; a missing attribute contributes "", as in "A--1.0".
          if (deviceElement != null) {
            DocumentBuilderFactory factory = null;
            DocumentBuilder builder = null;
            InputStream is = null;
            factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
            is = new ByteArrayInputStream(deviceElement.getBytes("UTF-8"));
            Document doc = builder.parse(is);

            Element deviceInfo = (Element) doc.getElementsByTagName("DeviceInfo").item(0);
            String devicename = deviceInfo.getAttribute("dpId")+"-"+deviceInfo.getAttribute("rdsId")+"-"+deviceInfo.getAttribute("rdsVer");
            prefs.putText("devicename", devicename);

          }
          if (rdServiceInfoElement != null) {
            DocumentBuilderFactory factory = null;
            DocumentBuilder builder = null;
            InputStream is = null;
            factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
            is = new ByteArrayInputStream(rdServiceInfoElement.getBytes("UTF-8"));
            Document doc = builder.parse(is);

            Element rdserviceInfo = (Element) doc.getElementsByTagName("RDService").item(0);

            // An empty or absent status attribute skips the status line entirely. Any non-empty
            // status is shown as "Device :" plus the value; "ready" in any case turns it green and
            // starts a capture, every other value turns it red without a capture.
            if (!rdserviceInfo.getAttribute("status").equalsIgnoreCase("")) {
              if (rdserviceInfo.getAttribute("status").equalsIgnoreCase("ready")){
                statusText.setTextColor(getResources().getColor(R.color.green_success));
                /*PID_DATA Capture*/
                Intent intent = null;
                // scannerModel picks the capture target with equalsIgnoreCase; every label the
                // proceed click handles has a branch here. Each branch sends the
                // in.gov.uidai.rdservice.fp.CAPTURE action to the same package the INFO action
                // used, with PID_OPTIONS XML that embeds the "ftype" pref as fType, under request
                // code 12.
                if (scannerModel.equalsIgnoreCase("Mantra Scanner L1")) {
                  //Mantra Capture Command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  // These option strings differ per service in XML declaration, timeout and the
                  // optional iType, pCount, Demo and CustOpts parts; each is passed verbatim, so a
                  // change to one service's options must be made in its own branch.
                  String pidxml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  iType=\"0\"  nmPoints=\" \"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                  Log.d("pidxml", ""+pidxml);
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.mantra.mfs110.rdservice");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Startek-L1")) {
                  // Startek Capture Command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  iType=\"0\"  nmPoints=\" \"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                  Log.d("pidxml", ""+pidxml);
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.acpl.registersdk_l1");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Precision-L1")) {
                  //Precision Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  iType=\"0\"  nmPoints=\" \"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                  Log.d("pidxml", ""+pidxml);
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("in.co.precisionit.innaitaadhaar");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Precision-L1")) {
                  //Precision Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  iType=\"0\"  nmPoints=\" \"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                  Log.d("pidxml", ""+pidxml);
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("in.co.precisionit.innaitaadhaar");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Startek Scanner")) {
                  //Startek Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" +
                    "<PidOptions><Opts fCount=\"1\" fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" " +
                    "iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" " +
                    "otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                  Log.d("pidxml", ""+pidxml);
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.acpl.registersdk");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("NEXT Biometrics Scanner")) {
                  //Next Bio Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<?xml version=\"1.0\"?>" +
                    "<PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" " +
                    "iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" " +
                    "env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.nextbiometrics.onetouchrdservice");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Squirrel Scanner")) {
                  //Squirrel Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<?xml version=\"1.0\"?>" +
                    "<PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" " +
                    "iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" " +
                    "env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.integra.registered.device");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Aratek A600 Scanner")) {
                  //Aratek Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<?xml version=\"1.0\"?>" +
                    "<PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" " +
                    "iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" " +
                    "env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("co.aratek.asix_gms.rdservice");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Evolute A600Scanner")) {
                  //Evolute Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<?xml version=\"1.0\"?>" +
                    "<PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" " +
                    "iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" " +
                    "env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.evolute.A600.rdservice");
                  startActivityForResult(intent, 12);
                }else  if (scannerModel.equalsIgnoreCase("Secugen Scanner")) {
                  //Secugen Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  // This branch builds its options through buildPidOptionsXml instead of a
                  // literal; an empty string from a failed build is sent as PID_OPTIONS unchanged.
                  String pidxml = buildPidOptionsXml();
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.secugen.rdservice");
                  startActivityForResult(intent, 12);
                }
                else  if (scannerModel.equalsIgnoreCase("Precision Scanner")) {
                  //Precision Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<PidOptions><Opts fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.precision.pb510.rdservice");
                  startActivityForResult(intent, 12);
                }  else  if (scannerModel.equalsIgnoreCase("Evolute Scanner")) {
                  //Evolute Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"1\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><Demo></Demo><CustOpts><Param name=\"\" value=\"\"/> <Param name=\"Connection\" value=\"Y\"/></CustOpts></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.evolute.rdservice");
                  startActivityForResult(intent, 12);
                }  else  if (scannerModel.equalsIgnoreCase("Morpho Scanner")) {
                  //Morpho Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.scl.rdservice");
                  startActivityForResult(intent, 12);
                }  else  if (scannerModel.equalsIgnoreCase("Morpho1300E3-L1")) {
                  //Morpho1300E3-L1 Scanner Capture command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"/></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.idemia.l1rdservice");
                  startActivityForResult(intent, 12);
                }
                else  if (scannerModel.equalsIgnoreCase("Mantra Scanner")) {
                  //Mantra Scanner Capture Command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"   fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.mantra.rdservice");
                  startActivityForResult(intent, 12);
                }
                else  if (scannerModel.equalsIgnoreCase("Tatvik Scanner")) {
                  //Tatvik Scanner Capture Command
                  intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                  String pidxml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\""+PrefsStore.getText("ftype")+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                  intent.putExtra("PID_OPTIONS", pidxml);
                  intent.setPackage("com.tatvik.bio.tmf20");
                  startActivityForResult(intent, 12);
                }

              }else{
                statusText.setTextColor(getResources().getColor(R.color.red));
              }

              statusText.setText("Device :\t" + rdserviceInfo.getAttribute("status"));

            } else {
              data.getExtras().getString("PID_DATA");
            }

          }

        } catch (Exception e) {
        }
      }else if(requestCode == 12) {
        // The capture reply's PID_DATA string is kept in pidData; when present, PidDataParser
        // turns it into pidDataHolder before submitRegistration runs, so both forms are ready for
        // the bio_data choice there. A parser exception is printed and nothing is submitted.
        pidDataHolder = new JsonObjectWrapper();
        Bundle extras = data.getExtras();
        pidData = "";
        String result = new String();
        result = extras.getString("PID_DATA");
        pidData = result;
        if (pidData != null) {
          try {
            PidDataParser parser = new PidDataParser(new PidDataParser.PidDataSource(pidData));
            pidDataHolder = parser.holder;
            submitRegistration();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }
      }else{
        // For code 2 the PID_DATA text is only examined when it contains "errInfo": the first Resp
        // element's errCode is read, and a value other than "" or "0" puts "Error :" and errInfo
        // in red on the status line. pidRequest is emptied first, so field values from the last
        // proceed click are dropped.
        if(requestCode == 2) {
          String result = data.getStringExtra("PID_DATA");
          try {
            pidRequest =  new JsonArrayWrapper();
            if (result.contains("errInfo")) {
              DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
              DocumentBuilder builder = factory.newDocumentBuilder();
              Document doc = builder.parse(new ByteArrayInputStream(result.getBytes("UTF-8")));
              Element resp = (Element) doc.getElementsByTagName("Resp").item(0);
              if (!resp.getAttribute("errCode").equalsIgnoreCase("") && !resp.getAttribute("errCode").equalsIgnoreCase("0")) {
                // Doubled single quotes are removed from errInfo before display; for example
                // "Device ''busy''" becomes "Device busy".
                statusText.setText("Error :\t\t" + resp.getAttribute("errInfo").replace("''", ""));
                statusText.setTextColor(getResources().getColor(R.color.red));
              }
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Submits the 2FA registration request with the captured biometric data
  public final void submitRegistration() throws JSONException {
    // The progress dialog stays up until SubmitCallback calls dismissInfo in both onResponse and
    // onFailure.
    DialogManager.getInstance().showInfo(RegisterAepsActivity.this, "Please Wait", "While Processing");
    HashMap<String, Object> parereq = new HashMap<>();
    parereq.put("type", "Aeps_Two_Factor");
    parereq.put("eDevice", "ANDROID");
    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", parereq, "userid", "admin_id", "10001");
    parereq.put("sub_type", "REG");
    parereq.put("appversion", "2.8.9");
    parereq.put("appversioncode", DashboardHelper.appVersionCode);
    parereq.put("ir_fields", pidRequest.toString());
    // Each FormSteps.putPref call pairs a prefs key with the request key of the same name.
    // latitude and longitude are the values onLocationFound stores and devicename is the one built
    // from the INFO reply, so a capture submitted before the first location fix carries whatever
    // those prefs already held.
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", parereq, "roleid");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", parereq, "token");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", parereq, "network1");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", parereq, "network2");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", parereq, "networktype");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", parereq, "latitude");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", parereq, "longitude");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "aepstype", parereq, "aepstype");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "mname", parereq, "mname");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "mtype", parereq, "mtype");
    androidx.recyclerview.widget.FormSteps.putPref(prefs, "devicename", parereq, "devicename");
    parereq.put("aeps_id", PrefsStore.getText("aeps_idnew"));
    //  Getting aeps data from Preferences
    if (DashboardHelper.loadAepsReturnData(this) != null && DashboardHelper.loadAepsReturnData(this).size() > 0) {
      HashMap<String, Object> aepsData = DashboardHelper.loadAepsReturnData(this);
      for (Map.Entry<String, Object> entry : aepsData.entrySet()) {
        MapHelper.putEntryValue(entry, parereq, entry.getKey().toString());
      }
    }

    // bio_data carries pidDataHolder's JSON text when the "biodata" pref equals "JSON" and the raw
    // PID_DATA XML string otherwise; both were set from the same capture reply before this call.
    ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(
      parereq, "bio_data", PrefsHelper.isPrefEqual(prefs, "biodata", "JSON") ? pidDataHolder.toString() : (pidData), ApiService.class);
    Call<Object> call = apiService.getResponse((Map) parereq);
    // enqueue sends the request asynchronously; Retrofit on Android delivers the callback on the
    // main thread, so SubmitCallback can touch dialogs and views of this activity directly.
    call.enqueue(new SubmitCallback(RegisterAepsActivity.this));

  }

  // Shows an error dialog with the given message
  public final void showErrorDialog(String error) {
    // SubmitCallback uses this for every non-success reply and for exceptions while reading one.
    // The OK button only dismisses the dialog; no other action follows.
    infoDialog = new ErrorDialog(RegisterAepsActivity.this);
    infoDialog.setTitle("Oops");
    infoDialog.setMessage(error);
    infoDialog.showOkButton();
    infoDialog.setOnOkClick(new DismissCallback() {
      @Override
      public void onOk() {
        infoDialog.dismiss();
      }
    });
    infoDialog.show();
  }

  /**
   * Builds the PID options document with the DOM API: a PidOptions root holding an Opts element
   * with fixed attributes plus fType from the "ftype" pref, an empty Demo element and a CustOpts
   * element with one Param named ValidationKey. The document is serialized with a Transformer and
   * flattened to one line. Any failure yields "", which the caller sends unchanged.
   */
  public final String buildPidOptionsXml() {
    Document doc;
    Element pidOptions;
    Element opts;
    Element demo;
    Element custOpts;
    Element param;
    TransformerFactory tf = null;
    Transformer transformer = null;
    StringWriter stringWriter = null;
    String pidXml = "";
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);// Set namespace aware
      DocumentBuilder db = dbf.newDocumentBuilder();// create a new builder from DocumentBuilderFactory
      doc = db.newDocument();// Create an empty document
      doc.setXmlStandalone(true);// To set the standalone=”yes”
      pidOptions = doc.createElement("PidOptions");// Create root element i.e. PidOptions
      doc.appendChild(pidOptions);// Append the newly created element to document root
      // Opts node
      opts = doc.createElement("Opts");

      pidOptions.appendChild(opts);

      Attr attr = doc.createAttribute("fCount");
      attr.setValue(String.valueOf(1));
      opts.setAttributeNode(attr);
      Attr attr2 = doc.createAttribute("fType");

      attr2.setValue(PrefsStore.getText("ftype"));
      opts.setAttributeNode(attr2);
      Attr attr3 = doc.createAttribute("iCount");
      attr3.setValue(String.valueOf(0));
      opts.setAttributeNode(attr3);
      Attr attr33 = doc.createAttribute("iType");
      attr33.setValue("");
      opts.setAttributeNode(attr33);
      Attr attr4 = doc.createAttribute("pCount");
      attr4.setValue(String.valueOf(0));
      opts.setAttributeNode(attr4);
      Attr attr44 = doc.createAttribute("pType");
      attr44.setValue("");
      opts.setAttributeNode(attr44);
      Attr attr5 = doc.createAttribute("format");
      attr5.setValue(String.valueOf(0));
      opts.setAttributeNode(attr5);
      Attr attr6 = doc.createAttribute("pidVer");
      attr6.setValue("2.0");
      opts.setAttributeNode(attr6);
      Attr attr7 = doc.createAttribute("timeout");
      // This timeout, 40000, is longer than any literal option string in onActivityResult.
      attr7.setValue("40000");
      opts.setAttributeNode(attr7);
      Attr attr8 = doc.createAttribute("otp");
      attr8.setValue("");
      opts.setAttributeNode(attr8);
      Attr attr9 = doc.createAttribute("env");
      attr9.setValue("P");
      opts.setAttributeNode(attr9);
      Attr attr10 = doc.createAttribute("wadh");
      attr10.setValue("");
      opts.setAttributeNode(attr10);
      Attr attr11 = doc.createAttribute("posh");
      attr11.setValue("UNKNOWN");
      opts.setAttributeNode(attr11);
      // close opts node

      demo = doc.createElement("Demo");// create demo node
      // An empty text content leaves Demo without children, so it serializes as an empty element
      // such as <Demo/>.
      demo.setTextContent("");
      pidOptions.appendChild(demo);// append to pidoptions node

      custOpts = doc.createElement("CustOpts");// Create CustOpts node
      pidOptions.appendChild(custOpts);
      param = doc.createElement("Param");// Create Param node
      custOpts.appendChild(param);
      Attr attr101 = doc.createAttribute("name");
      attr101.setValue("ValidationKey");
      param.setAttributeNode(attr101);
      Attr attr11l = doc.createAttribute("value");
      attr11l.setValue("");
      param.setAttributeNode(attr11l);

      // Convert into String data
      tf = TransformerFactory.newInstance();
      transformer = tf.newTransformer();
      transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");// Keep standalone="yes" in the output
      DOMSource domSource = new DOMSource(doc);
      stringWriter = new StringWriter();
      StreamResult sr = new StreamResult(stringWriter);
      transformer.transform(domSource, sr);
      // Line breaks are stripped so the options are one line. Escaped angle brackets are turned
      // back, and a doubled Demo wrapper is collapsed. Example: "&lt;Demo/&gt;" becomes "<Demo/>".
      pidXml = stringWriter.getBuffer().toString().replaceAll("\n|\r", "");
      pidXml = pidXml.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replace("<Demo><Demo", "<Demo").replace("</Demo></Demo>", "</Demo>");

    } catch (Exception e) {
      pidXml = "";
    }
    return pidXml;
  }


  /***************************************************************************
   * UI Controls and Events setting
   *************************************************************************/

  public final void addFieldView(int position, String appliedVal) throws JSONException {
    // Inflates one row from R.layout.twofaregistration for the given field position, sets its
    // hint, text and input type, and registers it in inputFields and inputLayouts. Any exception,
    // for example a field map without an "itype" or "value" key, is printed and the row is left
    // out of the screen and out of both lists.
    try {
      Log.d("loop", "sss");
      // attachToRoot is false so the row only takes the container's layout params; it joins the
      // container at the end, after both lists have been updated.
      final View v = inflater.inflate(R.layout.twofaregistration, fieldsContainer, false);
      EditText editText = (EditText) v.findViewById(R.id.service_operator);
      TextInputLayout textInputLayout = (TextInputLayout) v.findViewById(R.id.textinputlayout);
      final HashMap<String, String> usermap = registrationFields.get(position);
      textInputLayout.setHint(usermap.get("name"));
      // A non-empty appliedVal overrides the saved value; with "" the saved value is shown, and
      // the conditional returns that value in both cases, so an empty saved value leaves the field
      // blank.
      if (appliedVal.equals(""))
        editText.setText(usermap.get("value").equals("") ? "" : usermap.get("value"));
      else
        editText.setText(appliedVal);
      // Matching uses equalsIgnoreCase, so "TEXT", "alphanumeric", "NUMBER" or "numberic" all map
      // as well; an itype outside these keeps the input type defined in the inflated layout.
      if (usermap.get("itype").equalsIgnoreCase("text") || usermap.get("itype").equalsIgnoreCase("ALPHANUMERIC")) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
      } else if (usermap.get("itype").equalsIgnoreCase("number") || usermap.get("itype").equalsIgnoreCase("Number") || usermap.get("itype").equalsIgnoreCase("NUMERIC") || usermap.get("itype").equalsIgnoreCase("numberic")) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      }

      // Each field gets its own watcher bound to its own layout, so typing in one field clears
      // only that field's error.
      editText.addTextChangedListener(new ErrorClearWatcher(textInputLayout));
      // Both lists are appended in the same order as the container, so index i in each refers to
      // the same row that registrationFields.get(i) described when every earlier row was added.
      inputFields.add(editText);
      inputLayouts.add(textInputLayout);
      fieldsContainer.addView(v);
    } catch (Exception E) {
      E.printStackTrace();
    }
  }



  /////////////////////////////////////////////// Location ///////////////////////////////////////////////

  public final void requestLocationUpdates() {
    // Does nothing unless the client exists, is connected and ACCESS_FINE_LOCATION is granted, so
    // a call before onConnected or without the permission is silently dropped. Otherwise it asks
    // for high-accuracy updates every 1000 ms and then checks the device's location settings for
    // that request.
    if (googleApiClient != null) {
      if (googleApiClient.isConnected()) {
        int permissionCheck = ContextCompat.checkSelfPermission(RegisterAepsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
          LocationServices.FusedLocationApi.getLastLocation(RegisterAepsActivity.this.googleApiClient);
          LocationRequest mLocationRequest = new LocationRequest();
          mLocationRequest.setInterval(1000);
          mLocationRequest.setFastestInterval(1000);
          mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
          ArrayList<LocationRequest> mLocationreq = new ArrayList<>();
          mLocationreq.add(mLocationRequest);
          // Fused updates are delivered to this activity's onLocationChanged, which keeps nothing;
          // the stored coordinates come from onLocationFound.
          LocationServices.FusedLocationApi.requestLocationUpdates(RegisterAepsActivity.this.googleApiClient, mLocationRequest, this);
          // Handles the settings check: status code 0 continues, code 6 opens the resolution
          // dialog whose outcome returns as request code 1 to onActivityResult, and any other
          // code, or a failed resolution launch, just returns. On success, with the permission
          // still granted, a NavigationHandler is started with this activity as context and
          // listener, and its fixes arrive in onLocationFound.
          ResultCallback callback = new ResultCallback() {

            @Override
            public void onResult(com.google.android.gms.common.api.Result result) {
              Status status = ((LocationSettingsResult) result).getStatus();
              int statusCode = status.getStatusCode();
              if (statusCode != 0) {
                if (statusCode == 6) {
                  try {
                    status.startResolutionForResult(RegisterAepsActivity.this, 1);
                  } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                  }
                }
                return;
              }
              // All location settings are satisfied. The client can initialize location
              // requests here.
              if (ContextCompat.checkSelfPermission(RegisterAepsActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.getLastLocation(RegisterAepsActivity.this.googleApiClient);
                new NavigationHandler(RegisterAepsActivity.this, RegisterAepsActivity.this).start();
              }
            }
          };

          LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(mLocationreq).setAlwaysShow(true).build();
          LocationServices.SettingsApi.checkLocationSettings(RegisterAepsActivity.this.googleApiClient, settingsRequest).setResultCallback(callback);
        }
      }
    }
  }

  @Override
  public final void onLocationFound(AdLocation location) {
    // Stores each fix as text in the latitude and longitude prefs, which submitRegistration copies
    // into the request, and in SessionStore. Example: latitude 12.97 and longitude 77.59 become
    // "12.97" and "77.59".
    prefs.putText("latitude", String.valueOf(location.latitude));
    prefs.putText("longitude", String.valueOf(location.longitude));

    SessionStore.getInstance().setCurrentLatitude(String.valueOf(location.latitude));
    SessionStore.getInstance().setCurrentLongitude(String.valueOf(location.longitude));

  }

  @Override
  public final void onConnectionSuspended(int i) {

  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
  }

  @Override
  public final void onConnected(Bundle bundle) {
    // This callback is where the location flow starts, because requestLocationUpdates returns at
    // once while the client is not connected.
    requestLocationUpdates();
  }

  @Override
  public final void onLocationChanged(Location location) {

  }
}
