// The local key of the handshake's key agreement.
package unnamed;

/**
 * Declares one method that turns a remote public key's bytes into shared-secret bytes.
 */
public interface KeyExchange {
	// The shared secret with the remote public key.
	byte[] agree(byte[] remoteKey);
}
