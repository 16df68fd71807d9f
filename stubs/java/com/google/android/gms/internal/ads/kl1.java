// Stand-in for an ad SDK message field type (no members used).
package com.google.android.gms.internal.ads;

public final class kl1 {
}
