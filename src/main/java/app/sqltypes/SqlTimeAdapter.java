/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour pattern hh:mm:ss a, for
 * example 07:05:00 PM. A null token reads as null, and a null value is never formatted. FACTORY
 * builds a new adapter for each matching type request. Each instance synchronizes on itself around
 * its own formatter, because SimpleDateFormat is not thread-safe.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends TypeAdapter {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			// Only the exact raw type java.sql.Time matches; a null return lets Gson try its other
			// factories.
			return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
		}
	};

	public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

	public SqlTimeAdapter() {
	}

	@Override public Object read(JsonReader reader) throws IOException {
		if (reader.v0() == JsonToken.NULL) {
			reader.b0();
			return null;
		}
		String s = reader.n0();
		try {
			synchronized (this) {
				// The pattern has no date fields, so the parsed java.util.Date falls on the epoch
				// day in the default time zone. Its millisecond value is wrapped unchanged as a
				// Time.
				Date date = timeFormat.parse(s);
				return new Time(date.getTime());
			}
		} catch (ParseException e) {
			// Parse failures surface as JsonSyntaxException with the offending text in the
			// message.
			throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path "
					+ reader.k(), e);
		}
	}

	@Override public void write(JsonWriter writer, Object value) throws IOException {
		if (value == null) {
			writer.j();
			return;
		}

		String timeString;
		synchronized (this) {
			timeString = timeFormat.format((Time) value);
		}
		writer.B(timeString);
	}
}
