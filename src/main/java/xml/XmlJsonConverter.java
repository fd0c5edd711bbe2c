package xml;

import json.JsonObjectWrapper;
import pid.PidParser;

/**
 * The PID XML of a biometric capture as JSON, under the names AepsScanActivity uses; the work is
 * PidParser's.
 */
public class XmlJsonConverter {

    /** The XML to read. */
    public static class Builder extends PidParser.Reader {
        public Builder(String xml) {
            super(xml);
        }
    }

    public final JsonObjectWrapper jsonObject;

    public XmlJsonConverter(Builder builder) {
        jsonObject = new PidParser(builder).parsed;
    }
}
