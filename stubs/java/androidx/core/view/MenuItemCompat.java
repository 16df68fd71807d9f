// Stand-in for AndroidX's MenuItemCompat: reads a menu item's action provider.
package androidx.core.view;

import android.view.MenuItem;

public final class MenuItemCompat {
    public static ActionProvider getActionProvider(MenuItem item) {
        android.view.ActionProvider provider = item.getActionProvider();
        return provider instanceof ActionProvider ? (ActionProvider) provider : null;
    }
}
