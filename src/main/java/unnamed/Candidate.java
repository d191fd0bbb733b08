// What a Selector tests.
package unnamed;

/**
 * Declares no methods, so any class can implement it by naming it alone.
 */
public interface Candidate {
}
