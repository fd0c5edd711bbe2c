/*
 * Android logger bound to one tag that puts a bracketed prefix in front of each message. Debug and
 * verbose output depend on the lowest level Log.isLoggable accepted for the tag when the logger
 * was built. Error output is always written.
 */
package logging;

import android.util.Log;

import androidx.recyclerview.widget.ListSteps;

import com.google.android.gms.common.internal.g_2;

import java.util.Locale;

public final class TaggedLogger {

  public final String messagePrefix;
  public final String tag;
  public final int level;


  public TaggedLogger(String tag, String... messagePrefixItems) {
    this.messagePrefix = formatMessagePrefix(messagePrefixItems);

    this.tag = tag;
    new g_2(tag, null);

    // lowest level that is loggable for this tag
    int level = 2;
    // Scans from VERBOSE (2) up to ASSERT (7). If no level is loggable, level ends at 8, which
    // turns off debug and verbose. If INFO (4) is the first hit, debug (3) is skipped.
    for(; level <= Log.ASSERT; level++)
      if(Log.isLoggable(this.tag, level))
        break;

    this.level = level;
  }




  public final void debug(String message, Object... args) {
    if(level <= Log.DEBUG)
      Log.d(tag, format(message, args));
  }

  public final void verbose(String message, Object... args) {
    if(level <= Log.VERBOSE)
      Log.v(tag, format(message, args));
  }

  public final void error(String message, Object... args) {
    Log.e(tag, format(message, args));
  }

  public final void errorWithThrowable(Exception throwable, String message, Object... args) {
    Log.e(tag, format(message, args), throwable);
  }


  private String formatMessagePrefix(String... messagePrefixItems) {
    int itemCount = messagePrefixItems.length;
    if(itemCount == 0)
      return "";

    StringBuilder builder = ListSteps.builderOf('[');
    for(int item = 0; item < itemCount; ++item) {
      String messagePrefixItem = messagePrefixItems[item];
      // A length above 1 means something follows the opening bracket, so commas go only between
      // items.
      if(builder.length() > 1)
        builder.append(",");
      builder.append(messagePrefixItem);
    }

    return builder
      .append("] ")
      .toString();
  }

  public final String format(String message, Object... args) {
    // Formats only when args are given, so a message containing % with no args is logged
    // unchanged.
    if(args.length > 0)
      message = String.format(Locale.US, message, args);

    return this.messagePrefix.concat(message);
  }
}
