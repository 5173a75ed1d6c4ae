/*
 * Holds eight int resource ids for animator entries in public static fields, which start at zero
 * and get their values from the static initializer the first time the class is used.
 */
package com.google.android.material;

/**
 * Abstract with no abstract methods, so it can never be instantiated; only its static fields are
 * ever read.
 */
public abstract class R$animator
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
        // Each line stores a plain literal, so no assignment depends on another, and the values
        // rise steadily from a to h.
        R$animator.a = 2130837505;
        R$animator.b = 2130837506;
        R$animator.c = 2130837514;
        R$animator.d = 2130837515;
        R$animator.e = 2130837516;
        R$animator.f = 2130837517;
        R$animator.g = 2130837529;
        R$animator.h = 2130837530;
    }
}
