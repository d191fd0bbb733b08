// The Compose host view (AndroidComposeView) as TaskDispatcher2 kinds 1 and 2 use it.
package unnamed;

/**
 * measureAndLayout runs a measure and layout pass. getSemanticsOwner gives access to the semantics
 * root through Semantics.root.
 */
public interface ComposeHostView {
	void measureAndLayout(boolean sendPointerUpdate);

	Semantics getSemanticsOwner();

	interface Semantics {
		Object root();
	}
}
