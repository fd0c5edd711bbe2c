/*
 * Holds the analytics ConnectorProvider that ConfigFetchCallable passes on to
 * RemoteConfigManager.create.
 */
package app.remoteconfig.analytics;

import provider.ConnectorProvider;

public final class AnalyticsProvider {
    public final ConnectorProvider<com.google.firebase.analytics.connector.a_2> provider;

    public AnalyticsProvider(ConnectorProvider connectorProvider) {
        this.provider = connectorProvider;
    }
}
