/*
 * Holds style resource ids as public static int fields set by the static initializer on first use.
 * The values mostly rise from a through z and then A and B, with one letter out of numeric order.
 */
package com.google.android.material;

public abstract class R$style
{
    public static int A;
    public static int B;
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
    public static int x;
    public static int y;
    public static int z;
    
    static {
        // r is assigned 2131952414, lower than q's 2131952418, so letter order does not match
        // numeric order here; g to k take five consecutive numbers.
        R$style.a = 2131951960;
        R$style.b = 2131952082;
        R$style.c = 2131952136;
        R$style.d = 2131952147;
        R$style.e = 2131952192;
        R$style.f = 2131952304;
        R$style.g = 2131952369;
        R$style.h = 2131952370;
        R$style.i = 2131952371;
        R$style.j = 2131952372;
        R$style.k = 2131952373;
        R$style.l = 2131952378;
        R$style.m = 2131952379;
        R$style.n = 2131952391;
        R$style.o = 2131952392;
        R$style.p = 2131952400;
        R$style.q = 2131952418;
        R$style.r = 2131952414;
        R$style.s = 2131952419;
        R$style.t = 2131952424;
        R$style.u = 2131952425;
        R$style.v = 2131952428;
        R$style.w = 2131952431;
        R$style.x = 2131952432;
        R$style.y = 2131952433;
        R$style.z = 2131952465;
        // A and B come after z and carry the largest values in the class.
        R$style.A = 2131952489;
        R$style.B = 2131952494;
    }
}
