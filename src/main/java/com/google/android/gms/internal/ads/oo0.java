/*
 * Holds four providers, typed as xn1, and builds a new mo0 on each g() call. The mo0 gets a g71
 * from the first provider, the shared zv.a after passing it to nv0.e0, a Context from the second,
 * an hv0 from the third and a ViewGroup from the fourth.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class oo0 implements pn1{
    public final xn1 a;
    public final xn1 b;
    public final xn1 c;
    public final xn1 d;

    public oo0(un1 a, mz b, un1 c, un1 d){
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final mo0 g(){
      g71 gService = (g71)this.a.g();
      yv adsize = zv.a;
      nv0.e0(adsize);
      Context context = ((mz)b).a();
      hv0 adSize = ((i50)c).a();
      ViewGroup view =  ((ViewGroup)((j20)d).a.s);
      return new mo0(gService, adsize, context, adSize, view);
    }
}
