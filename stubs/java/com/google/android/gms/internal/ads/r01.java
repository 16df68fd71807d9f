// Stand-in for an ad SDK utility class held by ClientSingletons (no members used).
package com.google.android.gms.internal.ads;

public final class r01 {
}
