// Stand-in for an ad SDK message element type (no members used).
package com.google.android.gms.internal.ads;

public final class il1 {
}
