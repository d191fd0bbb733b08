// Stand-in for the remote computer's file sharing, part of the host stand-in (HostStandIn): it serves one folder
// (--folder DIR), "" or "/" being that folder and "/a/b" a path under it. A ListFolder for a folder is answered with
// its entries, for a file with the file (FileStart and FileData), and for anything else with a FileError; a file
// this device sends is stored in the folder under its name.
package host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileEntry;
import unnamed.MessageType;
import unnamed.SessionProtocol;
import unnamed.TransferProgress;

public final class HostFiles {
	public volatile File folder = new File(".");
	// Each session's file being received, and how many bytes it still waits for.
	private final Map<HostStandIn.Session, FileOutputStream> uploads = new HashMap<>();
	private final Map<HostStandIn.Session, long[]> remaining = new HashMap<>();

	// The folder argument of the command line: --folder DIR.
	public static void configure(HostStandIn host, String[] args) {
		for (int i = 2; i + 1 < args.length; i += 2) {
			if (args[i].equals("--folder")) {
				host.files.folder = new File(args[i + 1]);
			}
		}
	}

	// A file transfer message of a session; false for any other message.
	public synchronized boolean handle(HostStandIn.Session session, MessageType type, byte[] payload, List<String> received) throws IOException {
		if (type == MessageType.ListFolder) {
			String path = new String(payload, StandardCharsets.UTF_8);
			File file = new File(this.folder, path);
			if (file.isDirectory()) {
				List<FileEntry> entries = new ArrayList<>();
				for (File child : file.listFiles()) {
					entries.add(new FileEntry(child.getName(), child.isDirectory(), false));
				}
				session.send(MessageType.Folder, SessionProtocol.folder(path.isEmpty() ? "/" : path, entries));
			} else if (file.isFile()) {
				byte[] data = Files.readAllBytes(file.toPath());
				session.send(MessageType.FileStart, SessionProtocol.fileStart(file.getName(), data.length));
				for (int offset = 0; offset < data.length; offset += SessionProtocol.FRAGMENT) {
					session.send(MessageType.FileData, Arrays.copyOfRange(data, offset, Math.min(data.length, offset + SessionProtocol.FRAGMENT)));
				}
			} else {
				session.send(MessageType.FileError, ("No such file or folder: " + path).getBytes(StandardCharsets.UTF_8));
			}
		} else if (type == MessageType.FileStart) {
			TransferProgress start = SessionProtocol.readFileStart(payload);
			this.uploads.put(session, new FileOutputStream(new File(this.folder, new File(start.name).getName())));
			this.remaining.put(session, new long[]{start.total});
			received.add("FileStart: " + start.name);
			data(session, new byte[0], received);
		} else if (type == MessageType.FileData && this.uploads.containsKey(session)) {
			data(session, payload, received);
		} else {
			return false;
		}
		return true;
	}

	private void data(HostStandIn.Session session, byte[] payload, List<String> received) throws IOException {
		this.uploads.get(session).write(payload);
		long[] left = this.remaining.get(session);
		left[0] -= payload.length;
		if (left[0] <= 0) {
			this.uploads.remove(session).close();
			this.remaining.remove(session);
			received.add("FileEnd");
		}
	}
}
