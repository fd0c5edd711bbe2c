/*
 * Reads a whole private app file under the store's lock and hands its UTF-8 text to
 * JsonFileParser, returning the parsed object, or null when the file is absent or is not valid
 * JSON. As a Callable it can run on an executor, which is how ReadTaskManager submits it.
 */
package io.storage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import json.JsonObjectWrapper;

import org.json.JSONException;

public final class FileReadTask implements Callable {

    public final FileStore store;

    @Override
    public final Object call() throws IOException {
        FileStore fileStore = this.store;
        // Locking on the FileStore makes this read wait for any other code that synchronizes on
        // the same store.
        synchronized (fileStore) {
            FileInputStream fileInputStream = null;
            Object result = null;
            try {
                fileInputStream = fileStore.context.openFileInput(fileStore.fileName);
                // available() is taken as the file size, so a 120-byte file gives a 120-byte
                // buffer.
                int available = fileInputStream.available();
                byte[] bytes = new byte[available];
                fileInputStream.read(bytes, 0, available);
                result = JsonFileParser.parse(new JsonObjectWrapper(new String(bytes, "UTF-8")));
            } catch (JSONException | FileNotFoundException e) {
                // A missing or malformed file yields null.
            } finally {
                if (fileInputStream != null) {
                    // An IOException thrown while closing is not caught and leaves call().
                    fileInputStream.close();
                }
            }
            return result;
        }
    }

    public FileReadTask(FileStore fileStore) {
        this.store = fileStore;
    }
}
