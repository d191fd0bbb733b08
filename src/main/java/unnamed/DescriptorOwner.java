// Something with a descriptor (AttachableBinding; the library type is not identified).
package unnamed;

public interface DescriptorOwner {
	/**
	 * The interface sets no rule on null or on whether the same instance is returned each time.
	 */
	Descriptor getDescriptor();
}
