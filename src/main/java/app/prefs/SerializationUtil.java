/*
 * Turns a Serializable object into a string of letters and back with Java object serialization, so
 * whatever is read back must be a class the reader can load. Null and the empty string map to each
 * other.
 */
package app.prefs;

import androidx.core.view.CardReaderHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

// Each byte is stored as two letters from 'a' to 'p', high nibble first.
public final class SerializationUtil {

	public static Object deserialize(String serializedString)
			throws IOException {

		Object object = null;

		if(serializedString.length()==0) {
			return null;
		} else {

			try {

				// Two letters make one byte; an odd length makes charAt(i + 1) fail, which the
				// catch reports as a deserialization error. Example: 'd','m' gives (3 << 4) + 12 =
				// 60.
				byte[] buffer = new byte[serializedString.length() / 2];

				for (int i = 0; i < serializedString.length(); i+=2) {
					// Negative bytes come back through the byte cast: 'p','p' gives 240, cast to
					// -16, plus 15, which is -1.
					buffer[i/2] = (byte) ((serializedString.charAt(i) - 'a') << 4);
					buffer[i/2] += (byte) (serializedString.charAt(i + 1) - 'a');
				}

				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
				ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
				object = objectInputStream.readObject();

			} catch (Exception e) {
				throw CardReaderHelpers.ioException("Deserialization error: " + e.getMessage(), e);
			}

		}

		return object;
	}

	public static String serialize(Serializable object)
			throws IOException {

		if(object == null) {
			return "";
		} else {

			try {

				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
				objectOutputStream.writeObject(object);
				objectOutputStream.close();

				byte[] buffer = byteArrayOutputStream.toByteArray();
				StringBuffer stringBuffer = new StringBuffer();

				for (int i = 0; i < buffer.length; i++) {
					// The & 0xF removes sign extension: byte -1 shifted right stays -1, masks to
					// 15 and becomes 'p'.
					stringBuffer.append((char)(((buffer[i] >> 4) & 0xF) + 'a'));
					stringBuffer.append((char)(((buffer[i]) & 0xF) + 'a'));
				}

				return stringBuffer.toString();

			} catch (Exception e) {
				throw CardReaderHelpers.ioException("Serialization error: " + e.getMessage(), e);
			}

		}

	}

}
