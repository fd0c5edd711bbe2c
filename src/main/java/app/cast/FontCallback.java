/*
 * Abstract callback that subclasses implement to receive a loaded typeface or an error reason,
 * build a result and decode bytes.
 */
package app.cast;

import android.graphics.Typeface;

import com.google.android.gms.internal.firebase_auth_api.ge_2;

public abstract class FontCallback {
  public abstract void onFontLoaded(Typeface font, boolean synthetics);

  public abstract void onError(int reason);

  public abstract ge_2 createResult();

  public abstract int decode(int port, int i, byte[] bytes);
}
