// Helpers of the copied coroutine and Compose code.
package unnamed;

public final class Coroutines {
	// The top of the stack, removed; null for a null or empty stack.
	public static LayoutNode pop(NodeStack stack) {
		if (stack == null || stack.size == 0) {
			return null;
		}
		// Size is decremented before indexing, so a size of 3 returns items[2] and leaves size at
		// 2.
		return stack.items[--stack.size];
	}
}
