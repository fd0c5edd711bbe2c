/*
 * Two progress modes, determinate and indeterminate, with a Kotlin EnumEntries list of the values
 * built once.
 */
package in.raltevik.payment.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProgressType {
  DETERMINATE,
  INDETERMINATE;

  private static final EnumEntries<ProgressType> ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ProgressType> getEntries() {
    return ENTRIES;
  }
}
