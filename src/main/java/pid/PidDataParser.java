package pid;

import json.JsonObjectWrapper;

/**
 * The PID XML of a biometric capture as JSON, under the names the AEPS screens use; the work is
 * PidParser's.
 */
public class PidDataParser {

    /** The XML to read. */
    public static class PidDataSource extends PidParser.Reader {
        public PidDataSource(String xml) {
            super(xml);
        }
    }

    public final JsonObjectWrapper json;

    /** The same JSON under the name RegisterAepsActivity reads. */
    public final JsonObjectWrapper holder;

    public PidDataParser(PidDataSource source) {
        json = new PidParser(source).parsed;
        holder = json;
    }
}
