/*
 * Converts java.sql.Date values to and from JSON strings in the pattern MMM d, yyyy: an
 * abbreviated month name, the day without padding and a four-digit year. A null token reads as
 * null, and a null value is never formatted. Gson reaches the adapter through FACTORY, which
 * builds a new instance for each matching type request. Each instance therefore owns its own
 * formatter and locks on itself around it.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			// Matches only when the raw type is exactly java.sql.Date. Returning null for every
			// other type lets Gson keep looking through its other factories.
			return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
		}
	};

	/**
	 * SimpleDateFormat keeps mutable state and is not thread-safe, hence the synchronized blocks.
	 * Month names follow the default locale.
	 */
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

	public SqlDateAdapter() {
	}

	@Override public Object read(JsonReader reader) throws IOException {
		if (reader.v0() == JsonToken.NULL) {
			reader.b0();
			return null;
		}
		String s = reader.n0();
		try {
			synchronized (this) {
				// The parsed java.util.Date keeps its millisecond value as a java.sql.Date. A
				// ParseException is rethrown as JsonSyntaxException, and its message quotes the
				// text that failed.
				return new Date(dateFormat.parse(s).getTime());
			}
		} catch (ParseException e) {
			throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path "
					+ reader.k(), e);
		}
	}

	@Override public void write(JsonWriter writer, Object value) throws IOException {
		if (value == null) {
			writer.j();
			return;
		}

		String dateFormatAsString;
		synchronized (this) {
			dateFormatAsString = dateFormat.format((Date) value);
		}
		writer.B(dateFormatAsString);
	}
}
