/*
 * Finds and drives Compose semantics nodes from a Robolectric test. windows lists the decor views
 * of showing dialogs, newest first, and then the activity's. roots walks each view tree down to
 * every Compose root, and find searches those semantics trees depth first for a node whose text
 * equals the given string. click and type climb from that node to the one holding the wanted
 * action, invoke it, and idle the main looper so the state change is composed before the test
 * reads texts again. Dialogs are searched before the activity, so a text shown in both resolves to
 * the dialog's node.
 */
package com.ralrefen.skylight.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Compose semantics in tests: the texts of the activity and its showing dialogs, and a node's click or set-text action. */
final class Nodes {

	/** Runs what is due on the main looper; a test that changed Compose state ends with it (see ConnectRulesTest.drain). */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Texts of the showing dialogs (newest first), then of the activity. */
	static List<String> texts(Activity activity) {
		// Uses the same window order as find, so dialog lines come before the activity's.
		List<String> lines = new ArrayList<>();
		for(View view : windows(activity)) {
			ScreenText.collect(view, lines);
		}
		return lines;
	}

	/** Runs the click action of the node showing text, of its nearest clickable ancestor, or of the next clickable sibling (a switch). */
	static void click(Activity activity, String text) {
		SemanticsNode node = find(activity, text);
		SemanticsNode target = node;
		// Climbs from the text node through its ancestors; target ends null when none of them
		// carries OnClick.
		while(target != null && !target.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
			target = target.getParent();
		}
		// after turns true only once the loop has passed the found node, so only siblings that
		// follow it count. The first clickable one wins because target is then no longer null.
		// Example: children [label, switch] with an unclickable label make the switch the target.
		boolean after = false;
		for(SemanticsNode sibling : node.getParent().getChildren()) {
			if(target == null && after && sibling.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
				target = sibling;
			}
			after |= sibling.getId() == node.getId();
		}
		((Function0) action(target, SemanticsActions.INSTANCE.getOnClick())).invoke();
		// Lets the click's state change recompose before the caller reads the screen.
		idle();
	}

	/** Sets the text of the field labelled label. */
	static void type(Activity activity, String label, String value) {
		SemanticsNode node = find(activity, label);
		// Starts at the labelled node itself, so a label that is the field's own text needs no
		// climb.
		while(!node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
			node = node.getParent();
		}
		((Function1) action(node, SemanticsActions.INSTANCE.getSetText())).invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
		idle();
	}

	/**
	 * Returns the lambda inside the AccessibilityAction; callers cast it to Function0 for a click
	 * and Function1 for set text.
	 */
	private static Object action(SemanticsNode node, SemanticsPropertyKey key) {
		return ((AccessibilityAction) node.getConfig().get(key)).getAction();
	}

	private static SemanticsNode find(Activity activity, String text) {
		for(SemanticsNode root : roots(activity)) {
			SemanticsNode found = find(root, text);
			if(found != null) {
				return found;
			}
		}
		// The message lists every text on screen, so a failing test shows what was there instead.
		throw new AssertionError("no \"" + text + "\" in " + texts(activity));
	}

	private static SemanticsNode find(SemanticsNode node, String text) {
		// Passing a default that yields null makes a node without a Text property give null, where
		// a plain get would fail.
		List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
		// Only an exact, whole-string match counts, and a node is checked before its children, so
		// the first match in pre-order wins.
		for(int i = 0; texts != null && i < texts.size(); i++) {
			if(texts.get(i).getText().equals(text)) {
				return node;
			}
		}
		for(SemanticsNode child : node.getChildren()) {
			SemanticsNode found = find(child, text);
			if(found != null) {
				return found;
			}
		}
		return null;
	}

	private static List<View> windows(Activity activity) {
		List<View> views = new ArrayList<>();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walks the shown dialogs backwards for newest first; isShowing leaves out any that were
		// dismissed.
		for(int i = dialogs.size() - 1; i >= 0; i--) {
			if(dialogs.get(i).isShowing()) {
				views.add(dialogs.get(i).getWindow().getDecorView());
			}
		}
		// The activity comes last, so its content is searched only after every dialog.
		views.add(activity.getWindow().getDecorView());
		return views;
	}

	private static List<SemanticsNode> roots(Activity activity) {
		List<SemanticsNode> roots = new ArrayList<>();
		for(View view : windows(activity)) {
			rootsOf(view, roots);
		}
		return roots;
	}

	private static void rootsOf(View view, List<SemanticsNode> roots) {
		// A Compose root ends the descent, because its unmerged semantics tree covers its content,
		// and texts stay on their own nodes rather than merged into clickable parents, which is
		// why click climbs. Other view groups are searched child by child; plain views add
		// nothing.
		if(view instanceof RootForTest) {
			roots.add(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
		}
		else if(view instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rootsOf(((ViewGroup) view).getChildAt(i), roots);
			}
		}
	}
}
