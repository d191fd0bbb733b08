// Whether a tagged value's binding is attached (AttachableBinding).
package unnamed;

/**
 * Whether a binding is currently attached or detached.
 */
public enum AttachState {
	Attached,
	Detached
}
