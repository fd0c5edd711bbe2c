/*
 * ReaderResult subclass carrying a single public boolean flag.
 */
package garteto;

public final class FlagState extends com.google.android.datatransport.runtime.dagger.internal.ReaderResult {
    public boolean flag;
}
