/*
 * Returns a new object chosen by the int fixed at construction. Kind 0 yields l3_2.E(), and every
 * other kind yields a new wf(0, 0).
 */
package com.google.android.gms.internal.ads;

public final class o00 implements pn1 {
    public final int a;

    public o00(int a){
        this.a = a;
    }

    @Override
    public final Object g(){
        int kind = this.a;
        if(kind == 0){
            return com.google.android.gms.internal.measurement.l3_2.E();
        }
        if(kind == 1){
            return new wf(0,0);
        }
        if(kind == 2){
            return new wf(0,0);
        }
        return new wf(0,0);
    }
}
