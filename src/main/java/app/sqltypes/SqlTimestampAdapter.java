/*
 * Serializes java.sql.Timestamp by delegating to whatever adapter the Gson instance uses for
 * java.util.Date, so timestamps share that adapter's format. Reading turns the delegate's Date
 * into a Timestamp with the same millisecond value, and a null from the delegate stays null.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			if (type.getRawType() != Timestamp.class) {
				return null;
			}

			// The delegate is resolved from the same Gson instance on each create call. Any Date
			// adapter registered there therefore also governs timestamps.
			final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
			return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
		}
	};

	public final TypeAdapter<Date> dateAdapter;

	public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override public Object read(JsonReader reader) throws IOException {
		Date date = dateAdapter.read(reader);
		return date != null ? new Timestamp(date.getTime()) : null;
	}

	@Override public void write(JsonWriter writer, Object value) throws IOException {
		// A Timestamp is a java.util.Date, so it goes to the delegate as is.
		dateAdapter.write(writer, (Timestamp) value);
	}
}
