// Stand-in for an AppCompat internal: the menu item hover callbacks (enter, exit).
package androidx.appcompat.widget;

import android.view.MenuItem;

import i.o_2;
import i.q_2;

public interface y1_2 {
    void d(o_2 menu, q_2 item);

    void h(o_2 menu, MenuItem item);
}
