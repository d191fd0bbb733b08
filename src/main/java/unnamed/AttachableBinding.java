/*
 * Connects a value resolver to a tagged value through attach state. onAttach marks the tag
 * Attached and makes this binding its owner, and onDetach marks it Detached and clears the owner.
 * resolve calls the resolver only while the inherited attached flag is set, and keeps each
 * non-null result in lastValue. getLength also goes through resolve before packing the result into
 * a long. The descriptor is built once, on the first getDescriptor call.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AttachableBinding extends NodeBase implements ValueProvider, DescriptorOwner {
    public NodeLink link;
    public TaggedValue tag;
    public BindingSpec spec;
    public BindingOptions options;
    public ValueResolver resolver;
    public final Lazy descriptor;
    /**
     * Last non-null resolver result; starts as ResolvedValue.DEFAULT and is only ever replaced by
     * non-null values.
     */
    public ResolvedValue lastValue;

    public AttachableBinding(TaggedValue taggedValue, BindingSpec bindingSpec, BindingOptions bindingOptions, ValueResolver valueResolver) {
        this.tag = taggedValue;
        this.spec = bindingSpec;
        this.options = bindingOptions;
        this.resolver = valueResolver;
        this.descriptor = LazyKt.lazy(new NodeLambda(this, (byte) 3));
        this.lastValue = ResolvedValue.DEFAULT;
    }

    @Override
    public final void onDetach() {
        TaggedValue taggedValue = this.tag;
        taggedValue.state = AttachState.Detached;
        taggedValue.owner = null;
    }

    @Override
    public final Descriptor getDescriptor() {
        return (Descriptor) this.descriptor.getValue();
    }

    @Override
    public final long getLength(ResolveContext resolveContext) {
        return resolve(resolveContext).packedValue();
    }

    @Override
    public final void onAttach() {
        TaggedValue taggedValue = this.tag;
        taggedValue.state = AttachState.Attached;
        taggedValue.owner = this;
    }

    // Falls back to the last resolved value while detached or when the resolver yields nothing.
    @Override
    public final ResolvedValue resolve(ResolveContext resolveContext) {
        if (!attached) {
            return this.lastValue;
        }
        // Each attached call asks the resolver again; a null answer leaves lastValue as it was.
        ResolvedValue resolvedValue = (ResolvedValue) this.resolver.apply(resolveContext);
        if (resolvedValue != null) {
            this.lastValue = resolvedValue;
        } else {
            resolvedValue = this.lastValue;
        }
        return resolvedValue;
    }

    /**
     * The tagged value this binding owns while attached: its attach state and owner. Nested
     * because the package's TaggedValue is another type.
     */
    public static final class TaggedValue {
        public AttachState state;
        public AttachableBinding owner;
    }
}
