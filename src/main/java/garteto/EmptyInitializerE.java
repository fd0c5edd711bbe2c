/*
 * Empty subclass of ReaderResult that adds no fields or behaviour.
 */
package garteto;

public final class EmptyInitializerE extends com.google.android.datatransport.runtime.dagger.internal.ReaderResult {}
