/*
 * Keeps eight drawable resource ids in non-final static int fields that the static initializer
 * assigns on first use, rising from a to h.
 */
package com.google.android.material;

public abstract class R$drawable
{
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    
    static {
        R$drawable.a = 2131230875;
        R$drawable.b = 2131230970;
        R$drawable.c = 2131230972;
        R$drawable.d = 2131230989;
        R$drawable.e = 2131230990;
        R$drawable.f = 2131230992;
        R$drawable.g = 2131230994;
        R$drawable.h = 2131230998;
    }
}
