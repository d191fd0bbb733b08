/*
 * Builds an insets holder from a view's root window insets, or returns null when the view has none
 * yet.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsets {
    /**
     * The view's root view is set on the impl as both root view and view root, and build runs only
     * after the root holder and both views are set.
     */
    public static WindowInsetsHolder getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsHolder windowInsetsHolder = WindowInsetsHolder.of(rootWindowInsets, null);
        InsetsImpl impl = windowInsetsHolder.impl;
        impl.setRoot(windowInsetsHolder);
        View rootView = view.getRootView();
        impl.setRootView(rootView);
        impl.setViewRoot(rootView);
        impl.build();

        return windowInsetsHolder;
    }
}
