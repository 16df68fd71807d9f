// Stand-in for an AppCompat internal: a posted task (menu hover or logged event) holding its args.
package i;

import android.os.Bundle;

public final class g_2 implements Runnable {
    public final Object[] args;

    public g_2(Object owner, h_2 next, q_2 item, o_2 menu, int kind) {
        this.args = new Object[] {owner, next, item, menu, kind};
    }

    public g_2(Object owner, String name, Bundle params) {
        this.args = new Object[] {owner, name, params};
    }

    @Override
    public void run() {
    }
}
