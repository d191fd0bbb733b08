// A block a Selector collects for a Candidate.
package unnamed;

/**
 * A marker interface with no methods; any implementing type can be collected as a block.
 */
public interface Block {
}
