/*
 * A ConnectorProvider whose get returns null on every call, so it supplies no analytics connector.
 */
package app.remoteconfig.fetch;

import provider.ConnectorProvider;

public final class EmptyAnalyticsProvider implements ConnectorProvider {
    @Override
    public final Object get() {
        int counter = RemoteConfigManager.counter;
        return null;
    }
}
