// The copied cursor modifier's offset mapping between original and transformed text (OffsetMapping).
package unnamed;

public interface OffsetMap {
}
