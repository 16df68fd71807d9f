// Stand-in for the ad SDK's message list type.
package com.google.android.gms.internal.ads;

public interface di1 extends java.util.List {
}
