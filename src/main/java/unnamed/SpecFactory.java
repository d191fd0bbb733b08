// An animation spec that builds its vectorized form for a converter (Compose's AnimationSpec.vectorize).
package unnamed;

public interface SpecFactory {
	/**
	 * The converter decides how the animated value maps onto the vectorized spec's form.
	 */
	VectorizedSpec create(VectorConverter converter);
}
