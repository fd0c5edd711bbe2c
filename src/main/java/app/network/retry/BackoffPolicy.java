package app.network.retry;

import app.monitor.AppState;
import app.network.NetworkClient;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Política de backoff por código de status.
 *
 * Códigos:
 *  - 2xx / 401 / 404: zera as falhas.
 *  - 5xx/429: exponencial + jitter, teto de 30 min.
 *  - demais códigos: 24 h.
 */
public final class BackoffPolicy {

	/**
	 * Caps computed backoff. Failure counts large enough that 2^n overflows a long still land on
	 * this cap, because the double-to-long cast saturates at Long.MAX_VALUE.
	 */
	public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);
	/**
	 * Fixed wait for codes that are neither 429 nor 5xx. No growth and no jitter.
	 */
	public static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

	public final NetworkClient config;

	public int failureCount;
	public long retryAfterMillis;

	public BackoffPolicy() {
		// Shared singletons are created lazily here. AppState must exist before NetworkClient is
		// built from it.
		if (AppState.instance == null) {
			// garante a carga da classe NetworkClient
			Pattern pattern = NetworkClient.pattern;
			AppState.instance = new AppState();
		}
		AppState appState = AppState.instance;
		if (NetworkClient.instance == null) {
			NetworkClient.instance = new NetworkClient(appState);
		}
		this.config = NetworkClient.instance;
	}

	/**
	 * Só bloqueia quando há falha acumulada.
	 */
	public final synchronized boolean canRetryNow() {
		// With no failures, a stale retryAfterMillis is ignored. That is why resetFailures does
		// not clear it.
		if (failureCount == 0) return true;
		return System.currentTimeMillis() > retryAfterMillis;
	}

	/**
	 * Zera em 2xx/401/404; senão incrementa a falha e agenda a próxima tentativa.
	 */
	public final synchronized void onStatusCode(final int statusCode) {
		final boolean zero =
			(statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
		if (zero) {
			resetFailures();
			return;
		}
		// Incremented before computing the delay, so the first failure already uses 2^1. For
		// example, count 1 gives 2 ms plus 0 to 999 ms jitter.
		failureCount++;
		final long backoff = computeBackoffMillis(statusCode);
		retryAfterMillis = System.currentTimeMillis() + backoff;
	}

	public final synchronized void resetFailures() {
		failureCount = 0;
	}

	public final synchronized long computeBackoffMillis(final int statusCode) {
		final boolean rateLimitedOrServerError =
			statusCode == 429 || (statusCode >= 500 && statusCode < 600);

		if (!rateLimitedOrServerError) {
			return DAY_MILLIS;
		}

		// With failureCount 3: 8 + jitter (0 to 999) ms, at most 30 min.
		final double exp = Math.pow(2, failureCount);
		final long jitter = (long) (Math.random() * 1000);
		return Math.min((long) (exp + jitter), MAX_BACKOFF_MILLIS);
	}
}
