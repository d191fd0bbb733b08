// What the remote computer's session allows: file transfer, input, clipboard, audio, screen blanking, its OS and displays.
package unnamed;

import java.util.ArrayList;

/**
 * The fields are mutable and start false or null, so osName and displays stay null until set.
 */
public final class RemoteSession {
	public boolean fileTransfer;
	public boolean inputEnabled;
	public boolean clipboardEnabled;
	// The remote side can send audio (the audio flag of StreamSettings).
	public boolean audioSupported;
	public boolean canBlankScreens;
	public String osName;
	/**
	 * The display dialog picks from this list by the index of the tapped row.
	 */
	public ArrayList displays;
}
