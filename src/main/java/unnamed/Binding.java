// A binding of a host, a context and a config (copied library code, SwitchTask kind 15); also read from a composition local (SessionMessageHandler kind 7).
package unnamed;

/**
 * An immutable triple of a host, its context defaults and a config, read through its final fields.
 */
public final class Binding {
	public final Host host;
	public final ContextDefaults context;
	public final Config config;

	public Binding(Host host, ContextDefaults context, Config config) {
		this.host = host;
		this.context = context;
		this.config = config;
	}
}
