// Stand-in for the ad SDK's generated message base class (only what ll1 uses).
package com.google.android.gms.internal.ads;

public abstract class wh1 {
    public static void s(Class type, wh1 defaultInstance) {
    }

    public static di1 h(di1 list) {
        ug1 copy = new ug1();
        copy.addAll(list);
        copy.r = true;
        return copy;
    }

    public Object g() {
        return w(5, null);
    }

    public abstract Object w(int method, wh1 arg);
}
