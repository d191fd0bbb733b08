// Window insets with the impl that fills in their root data (androidx.core's WindowInsetsCompat, held in compat).
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsHolder {
	public final WindowInsets insets;
	public final InsetsImpl impl;
	public WindowInsetsCompat compat;

	public WindowInsetsHolder(WindowInsets insets, View view) {
		this.insets = insets;
		// impl is built with this holder while compat is still null.
		this.impl = new InsetsImpl(this);
		// compat is the one non-final field, so it can be replaced after construction.
		this.compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
	}

	public static WindowInsetsHolder of(WindowInsets insets, View view) {
		// Static factory that takes the constructor's arguments unchanged.
		return new WindowInsetsHolder(insets, view);
	}
}
