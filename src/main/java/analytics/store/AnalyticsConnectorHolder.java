/*
 * Keeps a provider of a_2 connector instances alongside an initially empty map; the constructor
 * stores only the provider and does not keep the context.
 */
package analytics.store;

import android.content.Context;

import java.util.HashMap;

import com.google.firebase.analytics.connector.a_2;

import provider.ConnectorProvider;

public final class AnalyticsConnectorHolder {
    public final ConnectorProvider<a_2> connectorProvider;
    public final HashMap cache = new HashMap<>();

    public AnalyticsConnectorHolder(Context context, ConnectorProvider<a_2> connectorProvider) {
        this.connectorProvider = connectorProvider;
    }
}
