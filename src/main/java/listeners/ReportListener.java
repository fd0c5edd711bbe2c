package listeners;

/**
 * A report screen whose list adapter hands row events back to it.
 */
public interface ReportListener {
}
