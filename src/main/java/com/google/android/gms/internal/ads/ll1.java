/*
 * Defines a final subclass of wh1 with one shared default instance, zza, which the static block
 * registers with wh1. A appends an il1 element to the list in zze. z returns a jl1 obtained from
 * the default instance's g(). w dispatches on a method number: it returns or sets the byte zzi,
 * builds an ij1 from a field table, creates new instances, returns zza, or lazily creates the
 * shared vh1 held in zzb.
 */
package com.google.android.gms.internal.ads;

public final class ll1 extends wh1 {
    private static volatile ej1 zzb;
    private static final ll1 zza = new ll1();
    private int zzc;
    private kl1 zzd;
    private int zzh;
    private byte zzi = 2;
    private di1 zze = hj1.u;
    private ch1 zzf = ch1.s;
    private ch1 zzg = zzf;

    static {
        wh1.s(ll1.class, zza);
    }

    public static void A(ll1 message, il1 element) {
        di1 list = message.zze;
        // Copy the list first if it is not mutable
        if (!((ug1) list).r) {
            message.zze = wh1.h(list);
        }
        message.zze.add(element);
    }

    public static jl1 z() {
        return (jl1) zza.g();
    }

    @Override
    public final Object w(int method, wh1 arg) {
        if (method == 0) {
            throw null;
        }
        // A method number of 0 throws a NullPointerException through throw null. The other numbers
        // are shifted down by one to pick a case, and numbers above 7 are unsupported.
        switch (method - 1) {
            case 0:
                return zzi;
            case 1:
                // zzi becomes 1 when an argument is given and 0 when it is null.
                zzi = arg == null ? (byte) 0 : (byte) 1;
                return null;
            case 2: {
                Object[] objs = new Object[]{
                    "",
                    "",
                    "",
                    il1.class,
                    "",
                    "",
                    ""
                };
                return new ij1(zza, "", objs);
            }
            case 3:
                return new ll1();
            case 4:
                return new jl1(zza);
            case 5:
                return zza;
            case 6: {
                // Double-checked locking on the volatile zzb means at most one vh1 is created,
                // even when several threads reach this case at once.
                ej1 localEj1 = zzb;
                if (localEj1 == null) {
                    synchronized (ll1.class) {
                        localEj1 = zzb;
                        if (localEj1 == null) {
                            localEj1 = new vh1();
                            zzb = localEj1;
                        }
                    }
                }
                return localEj1;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
