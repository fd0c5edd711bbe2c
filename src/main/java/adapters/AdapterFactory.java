package adapters;

import com.google.gson.TypeAdapterFactory;

/** A Gson type adapter factory of the app's JSON setup. */
public interface AdapterFactory extends TypeAdapterFactory {
}
