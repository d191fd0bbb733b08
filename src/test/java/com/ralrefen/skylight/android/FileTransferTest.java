/*
 * Runs a real SessionActivity against an in-process host on a local port and checks file traffic
 * in both directions. connect fills a fixed random payload, points the host at a temporary folder,
 * starts the session with the host's port and password, and waits until the remote info arrives.
 * Each test then triggers a SessionMenuAction or downloadFile and polls toasts or dialogs with
 * SessionSignInTest.await, because transfers finish on other threads. stop finishes the activity,
 * closes the host and drains the main queue so no posted work leaks into the next test.
 */
package com.ralrefen.skylight.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import host.HostStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionMenuAction;

@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	HostStandIn host;
	SessionActivity activity;
	final byte[] data = new byte[150000];

	@Before
	public void connect() throws Exception {
		// A fixed seed gives the same payload on every run, so a failure reproduces.
		new Random(7).nextBytes(data);
		// The host's real port is read back through host.port(), and its password must match the
		// intent's.
		host = new HostStandIn(0, "secret", -1);
		// Files the host lists, sends and receives live in this temporary folder, which JUnit
		// deletes after each test.
		host.files.folder = folder.getRoot();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class).putExtra("computer", "c1")
				.putExtra("host", "127.0.0.1:" + host.port()).putExtra("password", "secret");
		activity = Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
		// Sign-in must finish before any test acts; 10 is the limit passed to await.
		SessionSignInTest.await(() -> activity.remoteInfo != null, 10);
	}

	@After
	public void stop() {
		activity.finish();
		host.close();
		// Drained last, so work posted while finishing the activity and closing the host is
		// delivered before the next test.
		Nodes.idle();
	}

	@Test
	public void sentFileArrivesWhole() throws Exception {
		Uri uri = Uri.parse("content://docs/1");
		// The shadow resolver serves the payload for this URI, as a picked document would.
		Shadows.shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
		// The cursor answers both queries from any column: photo.jpg as the string and the payload
		// length as the long.
		Shadows.shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
			List<String> columns = Arrays.asList("_display_name", "_size");

			// Always true: the cursor has exactly one row.
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String name) { return columns.indexOf(name); }
			public String getString(int index) { return "photo.jpg"; }
			public long getLong(int index) { return data.length; }
			public void close() {}
		});
		// Kind 23 opens the document picker, as the next assertion checks.
		new SessionMenuAction(activity, (byte) 23).invoke();
		Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
		// Returns the chosen URI to the activity as if the user had picked it.
		Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
		// Polls until the success toast appears, marking the end of the upload.
		SessionSignInTest.await(() -> "Sent photo.jpg".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10);
		// Skips the first logged message and takes the next two; no FileData entries sit between
		// start and end in this log.
		assertEquals(Arrays.asList("FileStart: photo.jpg", "FileEnd"), host.received.subList(1, 3));
		// Byte-for-byte equality shows every chunk arrived, in order.
		assertArrayEquals(data, Files.readAllBytes(new File(folder.getRoot(), "photo.jpg").toPath()));
	}

	AlertDialog awaitListing(String title) throws InterruptedException {
		// Waits for a dialog titled with the folder path, because each listing opens its own
		// dialog.
		SessionSignInTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void browsesFoldersAndGetsAFile() throws Exception {
		// b.txt holds the payload, a.txt is empty, and Zeta gets a subfolder inner.
		Files.write(folder.newFile("b.txt").toPath(), data);
		folder.newFolder("Zeta", "inner");
		folder.newFile("a.txt");
		// Kind 24 asks the host for its root listing.
		new SessionMenuAction(activity, (byte) 24).invoke();
		AlertDialog root = awaitListing("/");
		// The Up entry comes first, then the folder, then the files by name.
		assertEquals("[\u2191 Up, \uD83D\uDCC1 Zeta, a.txt, b.txt]", Arrays.toString(Shadows.shadowOf(root).getItems()));
		// Item 1 is Zeta, which opens its listing.
		Shadows.shadowOf(root).clickOnItem(1);
		AlertDialog zeta = awaitListing("/Zeta");
		// Only inner shows, so a listing goes one level deep.
		assertEquals("[\u2191 Up, \uD83D\uDCC1 inner]", Arrays.toString(Shadows.shadowOf(zeta).getItems()));
		// Item 0 is Up, which returns to the root.
		Shadows.shadowOf(zeta).clickOnItem(0);
		// Item 3 of the root is b.txt, and clicking a file downloads it.
		Shadows.shadowOf(awaitListing("/")).clickOnItem(3);
		SessionSignInTest.await(() -> "Saved b.txt to Downloads".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10);
		// The file lands in the session's downloads folder with the same bytes.
		assertArrayEquals(data, Files.readAllBytes(new File(activity.session.downloads, "b.txt").toPath()));
	}

	@Test
	public void missingFolderShowsTheHostsError() throws Exception {
		// Asks for a path missing on the host; the host's own error text comes back as a toast.
		activity.downloadFile("/gone");
		SessionSignInTest.await(() -> "No such file or folder: /gone".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10);
	}
}
