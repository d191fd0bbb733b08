// An animation spec over animation vectors (Compose's VectorizedAnimationSpec), as a type only.
package unnamed;

public interface VectorizedSpec {
}
