package app.util;

/**
 * Its simple name is the log tag of CommonUtils.logError.
 */
public final class LogTags {
}
