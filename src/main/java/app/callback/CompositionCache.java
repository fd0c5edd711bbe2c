/*
 * Holds one shared instance whose cache maps string keys to Lottie objects and is created with a
 * limit argument of 20.
 */
package app.callback;

import app.collection.BoundedCache;

public final class CompositionCache
{
   public static final CompositionCache shared = new CompositionCache();
   public final BoundedCache<String, com.airbnb.lottie.h_2> cache;

   public CompositionCache()
   {
      this.cache = new BoundedCache(20);
   }

}
