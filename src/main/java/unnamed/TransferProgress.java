// The progress of a file transfer, as the session reports it.
package unnamed;

public final class TransferProgress {
}
