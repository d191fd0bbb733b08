// Part of the host stand-in (see HostStandIn): its second display, and the device's choice of the display to show
// (MessageType.ShowDisplay), recorded in HostStandIn.input as "show display <id>" and answered with StreamStarted
// at that display's size and the frame rate the device last asked for.
package host;

import java.io.IOException;
import java.util.List;

import unnamed.ByteReader;
import unnamed.ByteWriter;
import unnamed.Display;
import unnamed.MessageType;
import unnamed.RemoteSession;

public final class HostDisplays {
	// Shown beside HostStandIn's 1920x1080 display, so the device has a choice.
	public static Display second() {
		Display display = new Display();
		display.id = 2;
		display.name = "Display 2";
		display.width = 2560;
		display.height = 1440;
		return display;
	}

	public static boolean show(HostStandIn.Session session, RemoteSession info, MessageType type, byte[] payload, List<String> input) throws IOException {
		if (type != MessageType.ShowDisplay) {
			return false;
		}
		int id = new ByteReader(payload, payload.length).readInt();
		input.add("show display " + id);
		for (Object item : info.displays) {
			Display display = (Display) item;
			if (display.id == id) {
				ByteWriter writer = new ByteWriter();
				writer.writeShort(display.width);
				writer.writeShort(display.height);
				writer.writeByte(session.fps);
				session.send(MessageType.StreamStarted, writer.toByteArray());
			}
		}
		return true;
	}
}
