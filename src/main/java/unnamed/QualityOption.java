// The picture quality choices: a label, the level byte sent in StreamSettings, and the bitrate stored in settings.
package unnamed;

import java.util.Arrays;
import java.util.List;

public enum QualityOption {
	Low("Low", 0, 4000),
	Balanced("Balanced", 1, 12000),
	/**
	 * High sends level 2 and stores 30000 kbps, that is 30 Mbit/s.
	 */
	High("High", 2, 30000);

	/**
	 * A fixed-size list in declaration order, so each option's index equals its level; High sits
	 * at index 2.
	 */
	public static final List entries = Arrays.asList(values());

	public final String label;
	public final int level;
	public final int bitrateKbps;

	QualityOption(String label, int level, int bitrateKbps) {
		this.label = label;
		this.level = level;
		this.bitrateKbps = bitrateKbps;
	}
}
