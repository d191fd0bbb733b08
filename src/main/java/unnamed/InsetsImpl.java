// Collects a WindowInsetsHolder's root insets and root view; build() makes the holder's insets from them.
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Gathers a root holder and views through setters. build then turns the root's insets into
 * WindowInsetsCompat and stores the result in holder.compat.
 */
public final class InsetsImpl {
	public final WindowInsetsHolder holder;
	public WindowInsetsHolder root;
	public View rootView;
	public View viewRoot;

	public InsetsImpl(WindowInsetsHolder holder) {
		this.holder = holder;
	}

	public final void setRoot(WindowInsetsHolder root) {
		this.root = root;
	}

	public final void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public final void setViewRoot(View viewRoot) {
		this.viewRoot = viewRoot;
	}

	// With an attached view, the real conversion reads the root insets and copies the root view's bounds.
	public final void build() {
		// setRoot and setRootView must run first. A null root throws NullPointerException here,
		// while a null rootView yields insets without view data.
		this.holder.compat = WindowInsetsCompat.toWindowInsetsCompat(this.root.insets, this.rootView);
	}
}
