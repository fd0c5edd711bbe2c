package rd;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import solbera.CaptureResponse;
import solbera.DeviceInfo;

/**
 * Reads the XML replies of a fingerprint RD service: the DeviceInfo of a device-info call and the
 * PidData of a capture. Each returns null when the XML cannot be read.
 */
public final class LocationRequester {

    private LocationRequester() {
    }

    /** The DeviceInfo element's attributes (dpId, rdsId, rdsVer, dc, mi, mc). */
    public static DeviceInfo parseDeviceInfo(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            XmlPullParser parser = newParser(xml);
            DeviceInfo info = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "DeviceInfo".equals(parser.getName())) {
                    info = new DeviceInfo();
                    info.dpId = parser.getAttributeValue(null, "dpId");
                    info.rdsId = parser.getAttributeValue(null, "rdsId");
                    info.rdsVer = parser.getAttributeValue(null, "rdsVer");
                    info.dc = parser.getAttributeValue(null, "dc");
                    info.mi = parser.getAttributeValue(null, "mi");
                    info.mc = parser.getAttributeValue(null, "mc");
                    break;
                }
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The capture result: Resp attributes, the device fields, Skey, Hmac and Data. */
    public static CaptureResponse parseCaptureResponse(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            XmlPullParser parser = newParser(xml);
            CaptureResponse response = new CaptureResponse();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("Resp".equals(name)) {
                    response.errCode = parser.getAttributeValue(null, "errCode");
                    response.errInfo = parser.getAttributeValue(null, "errInfo");
                    response.fCount = parser.getAttributeValue(null, "fCount");
                    response.fType = parser.getAttributeValue(null, "fType");
                    response.iCount = parser.getAttributeValue(null, "iCount");
                    response.pCount = parser.getAttributeValue(null, "pCount");
                    response.pType = parser.getAttributeValue(null, "pType");
                    response.nmPoints = parser.getAttributeValue(null, "nmPoints");
                    response.qScore = parser.getAttributeValue(null, "qScore");
                } else if ("DeviceInfo".equals(name)) {
                    response.dpId = parser.getAttributeValue(null, "dpId");
                    response.rdsId = parser.getAttributeValue(null, "rdsId");
                    response.rdsVer = parser.getAttributeValue(null, "rdsVer");
                    response.dc = parser.getAttributeValue(null, "dc");
                    response.mi = parser.getAttributeValue(null, "mi");
                    response.mc = parser.getAttributeValue(null, "mc");
                } else if ("Skey".equals(name)) {
                    response.ci = parser.getAttributeValue(null, "ci");
                    response.sessionKey = parser.nextText();
                } else if ("Hmac".equals(name)) {
                    response.hmac = parser.nextText();
                } else if ("Data".equals(name)) {
                    response.pidDatatype = parser.getAttributeValue(null, "type");
                    response.pidData = parser.nextText();
                }
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static XmlPullParser newParser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }
}
