/*
 * Holds a single plurals resource id, assigned by the static initializer on first use.
 */
package com.google.android.material;

public abstract class R$plurals
{
    public static int a;
    
    static {
        R$plurals.a = 2131755009;
    }
}
