/*
 * Turns what a session reports into changes on the session screen. Mode 0 takes session events and
 * updates the status text, the stored password, the automatic retries and the sign-in prompt. Mode
 * 1 takes a finished listing task's result and either passes its transfer handle to the session's
 * scheduler or closes it. Any other mode shows a remote folder as a list dialog. Every mode reads
 * and writes fields of the SessionActivity it was built with. Modes 0 and 1 first compare their
 * StreamController with activity.session, so a handler left over from an earlier session does not
 * touch the screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ralrefen.skylight.android.SessionActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * mode 0 handles session events, 1 a listing result, and any other value a directory listing.
 */
public final class SessionEventHandler implements Function1 {
	public final byte mode;
	public final SessionActivity activity;
	/**
	 * The session this handler was created for. Modes 0 and 1 compare it by identity with
	 * activity.session before acting.
	 */
	public final StreamController session;

	@Override
	public final Object invoke(Object p0) {
		byte mode = this.mode;
		Unit unit = Unit.INSTANCE;
		StreamController session = this.session;
		SessionActivity activity = this.activity;
		switch (mode) {
			case 0:
				Handler handler = activity.handler;
				SessionEvent event = (SessionEvent) p0;

				// Events from a session that is no longer the activity's current one are dropped.
				if (session != activity.session) return unit;

				// Status events are tested with instanceof because they carry a phrase.
				// Awaiting-accept and connected events are compared with equals against their
				// single INSTANCE.
				boolean statusEvent = event instanceof StatusEvent;
				// Any event except a status update stops the rotating phrases.
				if (!statusEvent) {
					activity.phrasesActive = false;
					handler.removeCallbacks(activity.phraseTicker);
				}

				if (statusEvent) {
					// Status update
					if (activity.connectedOnce) {
						View currentStatus = activity.status;
						if (currentStatus == null) {
							Checks.uninitialized("status");
							throw null;
						}

						// Once a connection has been made, a status update is dropped while the
						// status view is hidden (visibility other than 0, View.VISIBLE). A status
						// area cleared after connecting therefore stays cleared.
						if (currentStatus.getVisibility() != 0) return unit;
					}

					View status = activity.status;
					if (status == null) {
						Checks.uninitialized("status");
						throw null;
					}

					status.setVisibility(0);
					// The phrase is stored on the activity first, and updatePhrase then shows it.
					// Setting the field alone would not change the screen.
					activity.statusPhrase = ((StatusEvent) event).phrase;
					activity.updatePhrase();
				} else if (event.equals(AwaitingAcceptEvent.INSTANCE)) {
					View status = activity.status;
					if (status == null) {
						Checks.uninitialized("status");
						throw null;
					}

					status.setVisibility(0);
					TextView statusText = activity.status;
					if (statusText == null) {
						Checks.uninitialized("status");
						throw null;
					}
					statusText.setText("Waiting for the person at the remote computer to accept…");
				} else if (event.equals(ConnectedEvent.INSTANCE)) {
					// Connected
					activity.connectedOnce = true;
					// Resetting the counter gives each later connection loss a fresh budget of 5
					// automatic retries.
					activity.reconnectAttempts = 0;
					activity.streamActive = true;
					activity.showBar();
					TextView status2 = activity.status;
					if (status2 == null) {
						Checks.uninitialized("status");
						throw null;
					}

					status2.setText("Connected — waiting for the picture…");
					// The password is stored only when no password is required and the "remember"
					// extra is set.
					if (!activity.alwaysAskPassword && activity.getIntent().getBooleanExtra("remember", false)) {
						SettingsStore store = activity.store;
						if (store == null) {
							Checks.uninitialized("store");
							throw null;
						}

						ComputerRecord computerVal = activity.computer;
						if (computerVal == null) {
							Checks.uninitialized("computer");
							throw null;
						}
						// SessionStateCallback sets alwaysAskPassword when the computer asks for a
						// code. The password of a code-protected computer is therefore not saved
						// on connect.
						store.savePassword(computerVal.id, activity.password);
					}
				} else if (event instanceof DisconnectedEvent) {
					// Error
					activity.streamActive = false;
					// After finishing, a disconnect only clears streamActive.
					if (activity.finishing) return unit;

					// A disconnect that arrives before finishing always makes the status view
					// visible, whichever message follows.
					View status = activity.status;
					if (status == null) {
						Checks.uninitialized("status");
						throw null;
					}

					status.setVisibility(0);
					if (session.disconnectReason == DisconnectReason.BadPassword) {
						String name;
						nameLookup:
						{
							// The name comes from the remote's hostName when that is non-empty.
							// Otherwise it comes from the stored computer record, so an empty
							// hostName counts as missing.
							RemoteInfo mediaListener = session.remote;
							if (mediaListener != null) {
								name = mediaListener.hostName;
								if (name.length() == 0) {
									name = null;
								}
								if (name != null) break nameLookup;
							}

							ComputerRecord nameObj = activity.computer;
							if (nameObj == null) {
								Checks.uninitialized("computer");
								throw null;
							}
							name = nameObj.name;
						}

						DisconnectReason disconnectReason = session.disconnectReason;
						boolean trustedSignIn = session.trustedSignIn;
						ComputerRecord computerObj = activity.computer;
						if (computerObj == null) {
							Checks.uninitialized("computer");
							throw null;
						}
						String computerId = computerObj.id;
						boolean wasTrustedDevice = false;

						// Trust and the stored password are cleared only when the sign-in used
						// the trusted-device key. The prompt then says the device is no longer trusted.
						if (disconnectReason == DisconnectReason.BadPassword && trustedSignIn) {
							SettingsStore trustStore = activity.store;
							if (trustStore == null) {
								Checks.uninitialized("store");
								throw null;
							}

							((SharedPreferences) trustStore.delegate).edit().remove("trustedBy-".concat(computerId)).apply();
							SettingsStore passwordStore = activity.store;
							if (passwordStore == null) {
								Checks.uninitialized("store");
								throw null;
							}

							// A null password is saved for this computer id, which is the way this
							// code clears the stored password.
							passwordStore.savePassword(computerId, (String) null);
							wasTrustedDevice = true;
						}

						SettingsStore store = activity.store;
						if (store == null) {
							Checks.uninitialized("store");
							throw null;
						}
						ComputerRecord finalComputerObj = activity.computer;
						if (finalComputerObj == null) {
							Checks.uninitialized("computer");
							throw null;
						}

						// The stored and in-memory passwords are cleared on every bad-password
						// disconnect.
						store.savePassword(finalComputerObj.id, (String) null);
						// With an empty in-memory password, a later code request in
						// SessionStateCallback ends that session and connects again asking for the
						// password.
						activity.password = "";
						String message;
						// The message is chosen in order: lost trust first, then whether a code
						// was sent, then a plain bad password. For example, a failed
						// password-plus-code sign-in without a trusted key shows the
						// verification-code message.
						if (wasTrustedDevice) {
							message = "This device is no longer trusted by " + name + ". Enter the password and code.";
						} else if (session.codeSent) {
							message = "The password or verification code is incorrect.";
						} else {
							message = "The password is incorrect.";
						}

						activity.showPasswordPrompt(message);
					} else {
						String errorMessage = ((DisconnectedEvent) event).message;
						// This message is shown as it is, with no retry and no reconnect button.
						if (Checks.areEqual(errorMessage, "Remote access needs a Skylight purchase on this Mac or the viewing device, or an active trial. Open Settings › License to unlock it, or connect on the same network for free.")) {
							// The compared text is the same as SessionProtocol.PURCHASE_NEEDED,
							// the message the remote computer sends when payment is missing.
							TextView statusView = activity.status;
							if (statusView == null) {
								Checks.uninitialized("status");
								throw null;
							}
							statusView.setText(errorMessage);
						} else {
							// Automatic retry needs an earlier connection, no disconnect reason
							// and a session the computer did not end itself, and it is capped at 5 attempts.
							if (activity.connectedOnce && session.disconnectReason == null && !session.endedByHost) {
								int retryAttempts = activity.reconnectAttempts;
								// A sixth loss in a row skips this block and falls through to the
								// manual reconnect message below. Only a Connected event resets
								// the count.
								if (retryAttempts < 5) {
									retryAttempts += 1;
									activity.reconnectAttempts = retryAttempts;
									TextView statusView = activity.status;
									if (statusView == null) {
										Checks.uninitialized("status");
										throw null;
									}

									// For example, the third retry reads "Connection lost —
									// reconnecting (3)…".
									String statusText = "Connection lost — reconnecting (" + retryAttempts + ")…";
									statusView.setText(statusText);
									long delay;
									// Attempt 1 waits 150 ms, 2 waits 1000 ms, 3 waits 2000 ms,
									// and 4 and 5 wait 3000 ms.
									if (activity.reconnectAttempts == 1) delay = 150L;
									else {
										int normalized = activity.reconnectAttempts - 1;
										delay = Math.min(normalized, 3) * 1000L;
									}

									// The retry task is posted on the activity's handler.
									// Returning at once keeps the reconnect button hidden while
									// that retry is pending.
									handler.postDelayed(new ToggleKeyboardTask(activity, (byte) 2), delay);
									return unit;
								}
							}

							// A null message becomes "Disconnected."
							String finalMessage = errorMessage == null ? "Disconnected." : errorMessage;
							TextView statusView = activity.status;
							if (statusView == null) {
								Checks.uninitialized("status");
								throw null;
							}
							// For example, the message "Timed out" is shown, then a blank line,
							// then the close hint.
							statusView.setText(finalMessage.concat("\n\nReconnect, or tap ✕ to close."));
							View reconnectButton = activity.reconnectButton;
							if (reconnectButton == null) {
								Checks.uninitialized("reconnectButton");
								throw null;
							}

							// The reconnect button appears only on this path. The purchase
							// message, the bad-password prompt and a pending retry all leave it as
							// it is.
							reconnectButton.setVisibility(0);
						}
					}
				} else {
					// Any SessionEvent type without a branch above throws here, so a new event
					// type needs its own branch.
					throw new NoWhenBranchMatchedException();
				}
				break;
			case 1:
				ListingResult it = (ListingResult) p0;
				// Cleared first, so a null result still ends the pending task.
				activity.otherListingTask = null;
				if (it != null) {
					TransferHandle handle = it.value;
					if (handle != null) {
						// The handle is used only while the activity is alive, the session is
						// current and the stream is active. Otherwise it is closed here.
						if (!activity.finishing && !activity.isFinishing() && !activity.isDestroyed() && session == activity.session && activity.streamActive) {
							// The handle goes to an ActivityTask of kind 15, which is wrapped in a
							// SwitchTask of kind 28 and run at once on the session's scheduler.
							ActivityTask task = new ActivityTask(activity, session, handle, (byte) 15);
							session.scheduler.executeNow(new SwitchTask(session, task, (byte) 28));
						} else {
							handle.close();
						}
					}
				}
				break;
			default:
				DirectoryListing listing = (DirectoryListing) p0;
				String error = listing.error;
				if (error != null) {
					// When the listing carries an error, only a toast is shown and no dialog
					// opens.
					activity.showToast(true, error);
				} else {
					// Entries are sorted by the two selectors in order.
					Function1[] selectors = {new EntrySelector((byte) 24), new EntrySelector((byte) 25)};
					// compareBy applies selector 24 first and uses selector 25 only to break ties.
					Comparator options = ComparisonsKt.compareBy(selectors);
					List list = CollectionsKt.sortedWith(listing.entries, options);
					List actions = CollectionsKt.listOf("↑ Up");

					// The initial capacity is the sorted list's size, because there is one display
					// name per entry.
					ArrayList displayNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
					for (FileEntry entry : (List<FileEntry>) list) {
						// Bundles get no folder mark even though they are directories.
						String prefix = entry.directory && !entry.bundle ? "📁 " : "";
						// For example, a folder named Docs shows as "📁 Docs", while a bundle or a
						// file shows just its name.
						displayNames.add(prefix.concat(entry.name));
					}

					// Item 0 is the up action, so sorted entry k appears as dialog item k + 1.
					List items = CollectionsKt.plus(actions, displayNames);
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					AlertDialog.Builder titled = builder.setTitle(listing.title);

					String[] arrayItems = (String[]) items.toArray(new String[0]);
					// The listener gets the same sorted list the names were built from, so that a
					// tapped index minus one finds the right entry. The unsorted listing.entries
					// would not line up.
					FileBrowserClickListener listener = new FileBrowserClickListener(activity, listing, list, session);
					// The Close button has no listener, so it only dismisses the dialog.
					titled.setItems(arrayItems, listener)
							.setNegativeButton("Close", null)
							.show();
				}
		}

		return unit;
	}

	/**
	 * Always builds the session-event handler, mode 0.
	 */
	public SessionEventHandler(StreamController session, SessionActivity activity) {
		this.mode = 0;
		this.session = session;
		this.activity = activity;
	}

	/**
	 * The mode byte selects the branch in invoke: 1 for a listing result, anything other than 0 or
	 * 1 for a folder listing.
	 */
	public SessionEventHandler(SessionActivity activity, StreamController session, byte mode) {
		this.mode = mode;
		this.activity = activity;
		this.session = session;
	}
}
