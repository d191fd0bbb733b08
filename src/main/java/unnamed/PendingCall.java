// A pending call of an ActiveSession (copied Compose code).
package unnamed;

public interface PendingCall {
}
