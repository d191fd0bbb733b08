// The snapshot new nested snapshots are taken from: the current one, which is the global snapshot outside any other.
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

public final class SnapshotRoot {
	public static Snapshot global() {
		// Returns whatever snapshot is current, so nested snapshots taken from it sit under any
		// snapshot already entered.
		return SnapshotKt.currentSnapshot();
	}
}
