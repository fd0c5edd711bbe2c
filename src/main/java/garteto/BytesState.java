/*
 * ReaderResult subclass carrying a public byte array and a boolean flag.
 */
package garteto;

public final class BytesState extends com.google.android.datatransport.runtime.dagger.internal.ReaderResult {
    public byte[] data;
    public boolean flag;
}
