// PrivateNetworkSession's bridge connection opened (kind 0): it asks the bridge for the peer; or its open timer ran out (kind 1).
package unnamed;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenTask implements Function0 {
	public final PrivateNetworkSession session;
	public final byte kind;

	public OpenTask(PrivateNetworkSession session, byte kind) {
		this.session = session;
		this.kind = kind;
	}

	/**
	 * The open request, the first frame on a bridge connection: the peer's address and port and the
	 * bridge's token. The bridge answers with an empty frame once it has reached the peer.
	 */
	public static byte[] request(String address, int port, String token) {
		// The fields are joined by single spaces and encoded as UTF-8. Host "host", port 22 and
		// token "abc" give the bytes of "host 22 abc".
		return (address + " " + port + " " + token).getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public final Object invoke() {
		PrivateNetworkSession session = this.session;
		if (this.kind == 0) {
			// The session's name serves as the peer address in the request.
			session.socket.send(request(session.name, session.port, session.config.token));
		} else if (!session.started) {
			session.closeWith("The connection timed out.");
		}
		return Unit.INSTANCE;
	}
}
