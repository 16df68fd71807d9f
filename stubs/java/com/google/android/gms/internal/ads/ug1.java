// Stand-in for the ad SDK's message list; r tells whether it is mutable.
package com.google.android.gms.internal.ads;

public class ug1 extends java.util.ArrayList implements di1 {
    public boolean r;
}
