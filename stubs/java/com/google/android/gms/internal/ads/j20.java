// Stand-in for the ad SDK's holder whose a.s is the ad container view.
package com.google.android.gms.internal.ads;

public class j20 {
    public j20 a;
    public Object s;
}
