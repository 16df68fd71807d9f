// Stand-in for the ad SDK's default message parser.
package com.google.android.gms.internal.ads;

public final class vh1 implements ej1 {
}
