package com.ralrefen.skylight.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.HostStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GestureView;

@RunWith(RobolectricTestRunner.class)
public class SessionInputTest {
	final SessionSignInTest session = new SessionSignInTest();

	@After
	public void stop() {
		session.stop();
		Nodes.idle();
	}

	SessionActivity connect() throws Exception {
		session.host = new HostStandIn(0, "secret", -1);
		session.open(session.host.port(), "secret");
		session.awaitStatus(SessionSignInTest.CONNECTED, 10);
		return session.activity;
	}

	// Waits for the host to have received these input events, then returns them.
	List<String> received(String... expected) throws InterruptedException {
		SessionSignInTest.await(() -> session.host.input.size() >= expected.length, 5);
		List<String> input = new ArrayList<>(session.host.input);
		session.host.input.clear();
		assertEquals(Arrays.asList(expected), input);
		return input;
	}

	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void touch(View view, int action, long time, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0L, time, action, x, y, 0));
	}

	@Test
	public void tapsCountAndReachTheHost() throws Exception {
		SessionActivity activity = connect();
		GestureView view = find(activity.getWindow().getDecorView(), GestureView.class);
		// Touch mode counts a second tap within 350 ms as a double click.
		android.widget.TextView mode = (android.widget.TextView) activity.bar.getChildAt(2);
		mode.performClick();
		assertEquals("Touch", mode.getText().toString());
		SessionSignInTest.await(() -> activity.toRemotePoint(10f, 10f) != null, 5);
		unnamed.ValuePair point = activity.toRemotePoint(10f, 10f);
		String at = point.first + " " + point.second;
		touch(view, MotionEvent.ACTION_DOWN, 1000L, 10f, 10f);
		touch(view, MotionEvent.ACTION_UP, 1050L, 10f, 10f);
		touch(view, MotionEvent.ACTION_DOWN, 1200L, 10f, 10f);
		touch(view, MotionEvent.ACTION_UP, 1250L, 10f, 10f);
		received("move " + at, "down 0 " + at + " x1", "up 0 " + at + " x1", "move " + at, "down 0 " + at + " x2", "up 0 " + at + " x2");
	}

	static android.widget.TextView key(SessionActivity activity, int index) {
		return (android.widget.TextView) ((ViewGroup) activity.keyBar.getChildAt(0)).getChildAt(index);
	}

	// The device's window insets with the soft keyboard shown or gone.
	static void keyboard(SessionActivity activity, boolean shown) {
		activity.root.dispatchApplyWindowInsets(new android.view.WindowInsets.Builder().setVisible(android.view.WindowInsets.Type.ime(), shown)
				.setInsets(android.view.WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, shown ? 600 : 0)).build());
	}

	@Test
	public void typedTextStickyShiftAndSoftKeys() throws Exception {
		SessionActivity activity = connect();
		android.view.inputmethod.InputConnection connection = activity.inputView.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
		// The key bar comes up with the keyboard that the keyboard button asks for, and a second tap hides both.
		org.robolectric.shadows.ShadowInputMethodManager ime = org.robolectric.Shadows.shadowOf(
				(android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
		activity.bar.getChildAt(1).performClick();
		assertEquals(true, ime.isSoftInputVisible());
		keyboard(activity, true);
		assertEquals(View.VISIBLE, activity.keyBar.getVisibility());
		key(activity, 0).performClick();
		received("key down 53 0x0", "key up 53 0x0");
		activity.bar.getChildAt(1).performClick();
		assertEquals(false, ime.isSoftInputVisible());
		keyboard(activity, false);
		assertEquals(View.GONE, activity.keyBar.getVisibility());
		key(activity, 4).performClick();
		assertEquals("[\u21e7]", key(activity, 4).getText().toString());
		// A letter takes the latched Shift; a character with no key goes by the clipboard and Command-V.
		connection.commitText("a\u00e9", 1);
		assertEquals("\u21e7", key(activity, 4).getText().toString());
		connection.sendKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		received("modifiers 56 0x20000", "key down 0 0x20000", "key up 0 0x20000", "modifiers 56 0x0",
				"clipboard \u00e9", "modifiers 55 0x100000", "key down 9 0x100000", "key up 9 0x100000", "modifiers 55 0x0",
				"key down 36 0x0", "key up 36 0x0");
	}

	@Test
	public void clipboardBothWaysButNotSensitiveClips() throws Exception {
		SessionActivity activity = connect();
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		session.host.sessions.get(0).send(unnamed.MessageType.Clipboard, "\u0001copied there".getBytes("UTF-8"));
		SessionSignInTest.await(() -> clipboard.hasPrimaryClip(), 5);
		assertEquals("copied there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		activity.bar.getChildAt(4).performClick();
		received("clipboard copied there", "modifiers 55 0x100000", "key down 9 0x100000", "key up 9 0x100000", "modifiers 55 0x0");
		android.content.ClipData secret = android.content.ClipData.newPlainText("", "hunter2");
		android.os.PersistableBundle extras = new android.os.PersistableBundle();
		extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
		secret.getDescription().setExtras(extras);
		clipboard.setPrimaryClip(secret);
		activity.bar.getChildAt(4).performClick();
		assertEquals("That clipboard item is marked sensitive, so it wasn't sent.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// With Settings' "Share clipboard" off, the remote computer's text stays off this device; the picture size sent
		// after it tells when it has been handled.
		SessionSignInTest.await(() -> session.host.received.size() == 1, 5);
		((android.content.SharedPreferences) activity.store.delegate).edit().putBoolean("clipboard", false).apply();
		session.host.sessions.get(0).send(unnamed.MessageType.Clipboard, "\u0001kept there".getBytes("UTF-8"));
		session.host.sessions.get(0).send(unnamed.MessageType.StreamStarted, new byte[]{4, -46, 2, 55, 30});
		SessionSignInTest.await(() -> activity.remoteWidth == 1234, 5);
		assertEquals("hunter2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	// Opens the session menu and taps the entry that starts with label.
	static void menu(SessionActivity activity, String label) {
		activity.bar.getChildAt(5).performClick();
		org.robolectric.shadows.ShadowAlertDialog menu = org.robolectric.Shadows.shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog());
		CharSequence[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].toString().startsWith(label)) {
				menu.clickOnItem(i);
				return;
			}
		}
		throw new AssertionError(label + " not in " + Arrays.toString(items));
	}

	@Test
	public void menuBlanksScreensSendsShortcutsAndResendsSettings() throws Exception {
		SessionActivity activity = connect();
		List<String> settings = session.host.received;
		SessionSignInTest.await(() -> settings.size() == 1, 5);
		menu(activity, "Blank Host Screens");
		received("blank screens 1");
		// The host's answer turns the entry into Show Host Screens, which shows them again.
		SessionSignInTest.await(() -> activity.screensBlanked, 5);
		menu(activity, "Show Host Screens");
		received("blank screens 0");
		SessionSignInTest.await(() -> !activity.screensBlanked, 5);
		menu(activity, "Blank Host Screens");
		received("blank screens 1");
		// The stand-in's OS is not Windows, so the shortcuts are the Mac ones.
		menu(activity, "Force Quit");
		received("modifiers 55 0x100000", "modifiers 58 0x180000", "key down 53 0x180000", "key up 53 0x180000", "modifiers 58 0x100000", "modifiers 55 0x0");
		menu(activity, "Quality: ");
		org.robolectric.Shadows.shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		assertEquals(unnamed.QualityOption.entries.get(0), activity.store.getQuality());
		SessionSignInTest.await(() -> settings.size() == 2, 5);
		menu(activity, "Reset Zoom");
		SessionSignInTest.await(() -> settings.size() == 3, 5);
		// Sound off mutes the player, and on again plays.
		menu(activity, "Sound: on");
		assertTrue(activity.audioPlayer.muted);
		menu(activity, "Sound: off");
		assertFalse(activity.audioPlayer.muted);
	}

	@Test
	public void displayPickerShowsTheChosenDisplay() throws Exception {
		SessionActivity activity = connect();
		SessionSignInTest.await(() -> session.host.received.size() == 1 && activity.remoteWidth > 0, 5);
		menu(activity, "Display\u2026");
		org.robolectric.shadows.ShadowAlertDialog picker = org.robolectric.Shadows.shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog());
		assertEquals("Display 2 (2560\u00d71440)", picker.getItems()[1].toString());
		picker.clickOnItem(1);
		received("show display 2");
		SessionSignInTest.await(() -> activity.remoteWidth == 2560 && activity.remoteHeight == 1440, 5);
		// Shown again, the picker checks the display being shown.
		menu(activity, "Display\u2026");
		assertEquals(1, ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getListView().getCheckedItemPosition());
	}

	@Test
	public void trackpadAcceleratesFastMoves() throws Exception {
		SessionActivity activity = connect();
		GestureView view = find(activity.getWindow().getDecorView(), GestureView.class);
		SessionSignInTest.await(() -> activity.toRemotePoint(10f, 10f) != null, 5);
		float density = activity.getResources().getDisplayMetrics().density;
		activity.moveCursorTo(0.0, 0.0);
		touch(view, MotionEvent.ACTION_DOWN, 0L, 0f, 0f);
		// 40 dp in one step is past the cap (factor 3.5); 6 dp gives 1 + 0.6.
		touch(view, MotionEvent.ACTION_MOVE, 10L, 40 * density, 0f);
		double fast = activity.cursorX / 40;
		touch(view, MotionEvent.ACTION_MOVE, 20L, 46 * density, 0f);
		double slow = (activity.cursorX - fast * 40) / 6;
		touch(view, MotionEvent.ACTION_UP, 30L, 46 * density, 0f);
		assertEquals(3.5 / 1.6, fast / slow, 1e-4);
	}

	@Test
	public void keysMapToMacKeyCodes() {
		assertEquals(Integer.valueOf(0), unnamed.KeyCodeMap.lookupKeyCode(android.view.KeyEvent.KEYCODE_A));
		assertEquals(Integer.valueOf(29), unnamed.KeyCodeMap.lookupKeyCode(android.view.KeyEvent.KEYCODE_0));
		assertEquals(Integer.valueOf(111), unnamed.KeyCodeMap.lookupKeyCode(android.view.KeyEvent.KEYCODE_F12));
		assertEquals(Integer.valueOf(117), unnamed.KeyCodeMap.lookupKeyCode(android.view.KeyEvent.KEYCODE_FORWARD_DEL));
		assertEquals(null, unnamed.KeyCodeMap.lookupKeyCode(android.view.KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(Long.valueOf(0x20000L), unnamed.KeyCodeMap.modifierMask(60));
		assertEquals(null, unnamed.KeyCodeMap.modifierMask(36));
		android.view.KeyEvent event = new android.view.KeyEvent(0L, 0L, 0, android.view.KeyEvent.KEYCODE_C, 0, android.view.KeyEvent.META_CTRL_ON | android.view.KeyEvent.META_SHIFT_ON);
		assertEquals(0x60000L, unnamed.KeyCodeMap.modifiersOf(event));
		assertEquals(new kotlin.Pair(21, true), unnamed.KeyCodeMap.charMap.get('$'));
		assertEquals(new kotlin.Pair(39, false), unnamed.KeyCodeMap.charMap.get('\''));
	}

	static void twoFingers(View view, int action, long time) {
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		ids[1].id = 1;
		at[1].x = 50f;
		view.dispatchTouchEvent(MotionEvent.obtain(0L, time, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0));
	}

	@Test
	public void trackpadTapThenDragAndTwoFingerTap() throws Exception {
		SessionActivity activity = connect();
		GestureView view = find(activity.getWindow().getDecorView(), GestureView.class);
		SessionSignInTest.await(() -> activity.toRemotePoint(10f, 10f) != null, 5);
		activity.moveCursorTo(0.5, 0.5);
		// Two quick taps are a double click.
		touch(view, MotionEvent.ACTION_DOWN, 200L, 0f, 0f);
		touch(view, MotionEvent.ACTION_UP, 250L, 0f, 0f);
		touch(view, MotionEvent.ACTION_DOWN, 400L, 0f, 0f);
		touch(view, MotionEvent.ACTION_UP, 450L, 0f, 0f);
		touch(view, MotionEvent.ACTION_DOWN, 1000L, 0f, 0f);
		touch(view, MotionEvent.ACTION_UP, 1050L, 0f, 0f);
		// A down within 300 ms of a tap holds the button through the drag; every move of it is sent.
		touch(view, MotionEvent.ACTION_DOWN, 1150L, 0f, 0f);
		touch(view, MotionEvent.ACTION_MOVE, 1200L, 0f, 40f);
		touch(view, MotionEvent.ACTION_UP, 1250L, 0f, 40f);
		String end = activity.cursorX + " " + activity.cursorY;
		// A quick tap of two fingers is a secondary click.
		touch(view, MotionEvent.ACTION_DOWN, 2000L, 0f, 0f);
		twoFingers(view, MotionEvent.ACTION_POINTER_DOWN, 2010L);
		twoFingers(view, MotionEvent.ACTION_POINTER_UP, 2050L);
		touch(view, MotionEvent.ACTION_UP, 2060L, 0f, 0f);
		received("move 0.5 0.5", "down 0 0.5 0.5 x1", "up 0 0.5 0.5 x1", "down 0 0.5 0.5 x2", "up 0 0.5 0.5 x2",
				"down 0 0.5 0.5 x1", "up 0 0.5 0.5 x1", "down 0 0.5 0.5 x1", "move " + end, "up 0 " + end + " x1",
				"down 1 " + end + " x1", "up 1 " + end + " x1");
	}
}
