// The switch map of the handshake reply types: ServerHello is branch 1, AuthResult branch 2.
package unnamed;

public final class HandshakeStateMappings {
	public static final int[] $SwitchMap$unnamed$MessageType = new int[MessageType.values().length];

	static {
		$SwitchMap$unnamed$MessageType[MessageType.ServerHello.ordinal()] = 1;
		$SwitchMap$unnamed$MessageType[MessageType.AuthResult.ordinal()] = 2;
	}
}
