// emoji2's trace setting read before its font load traces.
package unnamed;

public final class TraceSupport {
	/**
	 * Static and mutable, shared by all readers; zero until assigned.
	 */
	public static int level;
}
