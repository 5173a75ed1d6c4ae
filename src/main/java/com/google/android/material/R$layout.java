/*
 * Holds layout resource ids in public static int fields, which the static initializer assigns when
 * the class is first used. The values rise from a through w, with runs of consecutive numbers
 * separated by gaps.
 */
package com.google.android.material;

public abstract class R$layout
{
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    public static int j;
    public static int k;
    public static int l;
    public static int m;
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    public static int r;
    public static int s;
    public static int t;
    public static int u;
    public static int v;
    public static int w;
    
    static {
        // Runs of consecutive values (a to d, e to g, h to j, k to m, n to o) alternate with
        // larger jumps, all rising toward w.
        R$layout.a = 2131558450;
        R$layout.b = 2131558451;
        R$layout.c = 2131558452;
        R$layout.d = 2131558453;
        R$layout.e = 2131558462;
        R$layout.f = 2131558463;
        R$layout.g = 2131558464;
        R$layout.h = 2131558539;
        R$layout.i = 2131558540;
        R$layout.j = 2131558541;
        R$layout.k = 2131558543;
        R$layout.l = 2131558544;
        R$layout.m = 2131558545;
        R$layout.n = 2131558561;
        R$layout.o = 2131558562;
        R$layout.p = 2131558564;
        R$layout.q = 2131558566;
        R$layout.r = 2131558569;
        R$layout.s = 2131558570;
        R$layout.t = 2131558571;
        R$layout.u = 2131558572;
        R$layout.v = 2131558575;
        R$layout.w = 2131558576;
    }
}
