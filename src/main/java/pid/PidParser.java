package pid;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import json.JsonObjectWrapper;

/**
 * Turns the PID XML that a biometric capture returns into JSON: each element becomes an object
 * holding its attributes, its child elements (an array when a name repeats) and its text under
 * "content". parsed holds the result; it stays empty when the XML cannot be read.
 */
public class PidParser {

    /** The XML to read. */
    public static class Reader {
        public final String xml;

        public Reader(String xml) {
            this.xml = xml;
        }
    }

    public final JsonObjectWrapper parsed = new JsonObjectWrapper();

    public PidParser(Reader reader) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(reader.xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                parsed.put(name, readElement(parser));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private static JSONObject readElement(XmlPullParser parser) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                JSONObject child = readElement(parser);
                Object existing = object.opt(name);
                if (existing == null) {
                    object.put(name, child);
                } else if (existing instanceof JSONArray) {
                    ((JSONArray) existing).put(child);
                } else {
                    JSONArray array = new JSONArray();
                    array.put(existing);
                    array.put(child);
                    object.put(name, array);
                }
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
            event = parser.next();
        }
        String content = text.toString().trim();
        if (content.length() > 0) {
            object.put("content", content);
        }
        return object;
    }
}
