/*
 * Holds string resource ids in non-final public static int fields, which the static initializer
 * sets when the class is first used. The assigned values rise from a through t, mostly in
 * scattered steps.
 */
package com.google.android.material;

public abstract class R$string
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
    
    static {
        // The values for a through t rise throughout; i to l take four consecutive numbers, and so
        // do p to s.
        R$string.a = 2131886122;
        R$string.b = 2131886128;
        R$string.c = 2131886129;
        R$string.d = 2131886130;
        R$string.e = 2131886132;
        R$string.f = 2131886222;
        R$string.g = 2131886267;
        R$string.h = 2131886393;
        R$string.i = 2131886474;
        R$string.j = 2131886475;
        R$string.k = 2131886476;
        R$string.l = 2131886477;
        R$string.m = 2131886480;
        R$string.n = 2131886486;
        R$string.o = 2131886491;
        R$string.p = 2131886505;
        R$string.q = 2131886506;
        R$string.r = 2131886507;
        R$string.s = 2131886508;
        R$string.t = 2131886526;
    }
}
