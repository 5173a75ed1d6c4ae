/*
 * Stores eleven color resource ids in non-final static int fields, which the static initializer
 * sets once when the class is first used; the assigned values rise from a to k.
 */
package com.google.android.material;

public abstract class R$color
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
    
    static {
        // The values for a through k increase steadily, with c, d, e and f taking four consecutive
        // numbers.
        R$color.a = 2131099734;
        R$color.b = 2131099762;
        R$color.c = 2131099766;
        R$color.d = 2131099767;
        R$color.e = 2131099768;
        R$color.f = 2131099769;
        R$color.g = 2131099830;
        R$color.h = 2131099855;
        R$color.i = 2131099878;
        R$color.j = 2131099879;
        R$color.k = 2131099882;
    }
}
