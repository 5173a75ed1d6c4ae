/*
 * Holds two integer resource ids, assigned by the static initializer on first use.
 */
package com.google.android.material;

public abstract class R$integer
{
    public static int a;
    public static int b;
    
    static {
        R$integer.a = 2131427330;
        R$integer.b = 2131427351;
    }
}
