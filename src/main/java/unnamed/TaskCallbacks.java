// The two answers ActionRunner passes on: confirm (kind 0) or cancel.
package unnamed;

/**
 * Neither method takes arguments; which one is called is the whole answer.
 */
public interface TaskCallbacks {
	void onConfirm();

	void onCancel();
}
