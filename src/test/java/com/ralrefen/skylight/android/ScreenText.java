/*
 * Lists what a Compose screen shows as strings. It walks the view tree to each Compose root, then
 * that root's unmerged semantics tree in pre-order, parents before their children. Nodes.texts
 * feeds it each window's decor view.
 */
package com.ralrefen.skylight.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

/** What a Compose screen shows, as lines of text: the text and editable text of its semantics nodes. */
final class ScreenText {

	static List<String> of(Activity activity) {
		List<String> lines = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), lines);
		return lines;
	}

	static void collect(View view, List<String> lines) {
		if(view instanceof RootForTest) {
			collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), lines);
		}
		else if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for(int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), lines);
			}
		}
	}

	private static void collect(SemanticsNode node, List<String> lines) {
		Object edited = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
		if(edited != null) {
			// An editable field gives one bracketed line, so a field holding abc gives "[abc]".
			// Its Text entries are then skipped, keeping its label out.
			lines.add("[" + edited + "]");
		}
		List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
		if(texts != null && edited == null) {
			for(AnnotatedString text : texts) {
				lines.add(text.getText());
			}
		}
		for(SemanticsNode child : node.getChildren()) {
			collect(child, lines);
		}
	}
}
