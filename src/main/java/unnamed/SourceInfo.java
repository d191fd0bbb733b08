// Source information of a composition group (Compose runtime tooling), as a type only.
package unnamed;

/**
 * It declares no members, so only its type is used.
 */
public interface SourceInfo {
}
