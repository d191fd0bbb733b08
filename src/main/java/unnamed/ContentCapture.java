// Compose's content-capture manager as its change check (TaskDispatcher2 kind 2) uses it.
package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * Holds the host view, the pending change set, an event list, a timestamp, a send channel, the
 * last ids and an updating flag. Subclasses supply the change test, the current ids, and the
 * appear, dispatch and reset steps.
 */
public abstract class ContentCapture {
	public ComposeHostView owner;
	public ChangeSet changes;
	public final ArrayList events = new ArrayList();
	public long timestamp;
	public Channel dispatcher;
	public Object lastIds;
	public boolean updating;

	public abstract boolean hasChanges();

	public abstract Set currentIds();

	public abstract void sendAppear(Object root, Object lastIds);

	public abstract void dispatchIds(Set ids);

	public abstract void reset();

	public interface Channel {
		void send(Object signal);
	}
}
