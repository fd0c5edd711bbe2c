package in.gov.uidai.rdservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a fingerprint scanner's RD-service app (a device; Mantra, Morpho, Startek, ... each
 * ship one). It answers the UIDAI RD-service intents as a ready scanner with a finger on it would:
 * INFO returns DEVICE_INFO and RD_SERVICE_INFO (status READY); CAPTURE returns PID_DATA, a PID block
 * built from the request's PID_OPTIONS (finger count, type, data format) with a random
 * encrypted-looking block. The device's ids name the RD-service package the request was sent to.
 */
public class RdServiceActivity extends Activity {

    /** The RD-service app on the phone: the Mantra MFS100 scanner's. */
    public static final String[] PACKAGES = {"com.mantra.rdservice"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String rds = in.getPackage() == null ? "in.gov.uidai.rdservice" : in.getPackage();
        String device = "<DeviceInfo dpId=\"" + rds + "\" rdsId=\"" + rds + ".RD\" rdsVer=\"1.0.4\" mi=\"STANDIN\" mc=\"MC\" dc=\""
                + java.util.UUID.nameUUIDFromBytes(rds.getBytes()) + "\"/>";
        Intent result = new Intent().putExtra("DEVICE_INFO", device);
        if (String.valueOf(in.getAction()).endsWith(".INFO")) {
            result.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"" + rds + "\"><Interface id=\"CAPTURE\" path=\""
                    + "in.gov.uidai.rdservice.fp.CAPTURE\"/><Interface id=\"DEVICEINFO\" path=\"in.gov.uidai.rdservice.fp.INFO\"/></RDService>");
        } else {
            String opts = String.valueOf(in.getStringExtra("PID_OPTIONS"));
            byte[] block = new byte[96];
            new SecureRandom().nextBytes(block);
            String data = Base64.encodeToString(block, Base64.NO_WRAP);
            result.putExtra("PID_DATA", "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + opt(opts, "fCount", "1")
                    + "\" fType=\"" + opt(opts, "fType", "2") + "\" nmPoints=\"42\" qScore=\"78\"/>" + device
                    + "<Skey ci=\"20250923\">" + data.substring(0, 32) + "</Skey><Hmac>" + data.substring(32, 64) + "</Hmac><Data type=\""
                    + ("1".equals(opt(opts, "format", "0")) ? "P" : "X") + "\">" + data + "</Data></PidData>");
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private static String opt(String options, String name, String otherwise) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(options);
        return m.find() && !m.group(1).isEmpty() ? m.group(1) : otherwise;
    }
}
