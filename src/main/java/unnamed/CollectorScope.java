// A collector that holds its intercepted continuation until released.
package unnamed;

/**
 * release takes no arguments and returns nothing. CheckedCollector implements it by releasing its
 * SafeCollector's continuation.
 */
public interface CollectorScope {
	void release();
}
