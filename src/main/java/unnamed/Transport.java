// A byte-frame connection to the remote computer (a TCP socket or the private network's bridge).
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Transport {
	void start();

	/**
	 * Each frame is one unit; TcpConnection adds its length framing itself.
	 */
	void send(byte[] frame);

	void close();

	/**
	 * For TcpConnection this counts bytes framed and queued, not frames.
	 */
	int getQueuedCount();

	String getNetworkName();

	void setMessageListener(Function1 listener);

	void setCloseListener(Function1 listener);

	void setOpenListener(Function0 listener);
}
