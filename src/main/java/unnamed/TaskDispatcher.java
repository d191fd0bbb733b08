// Receives the secure channel once the sign-in is complete.
package unnamed;

public interface TaskDispatcher {
	void handle(Object channel);
}
