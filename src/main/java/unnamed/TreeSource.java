// Where a StateTreeHost's tree comes from.
package unnamed;

/**
 * Declares nothing; it only types the source.
 */
public interface TreeSource {
}
