// The switch map of the handshake reply types: ServerHello is branch 1, AuthResult branch 2.
package unnamed;

public final class HandshakeStateMappings {
	/**
	 * Sized by MessageType.values(), so every ordinal has an entry; other types stay 0, which a
	 * switch on this table sends to its default branch.
	 */
	public static final int[] BRANCH_OF_TYPE = new int[MessageType.values().length];

	static {
		BRANCH_OF_TYPE[MessageType.ServerHello.ordinal()] = 1;
		BRANCH_OF_TYPE[MessageType.AuthResult.ordinal()] = 2;
	}
}
