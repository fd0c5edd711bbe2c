package plugin;

/**
 * A component a PluginHost loads; init is called once with the host before any other call.
 */
public interface PluginEntry {

    void init(PluginHost host, PluginHost.Options options);
}
