/*
 * Publishes attribute resource ids as public static int fields, filled in by the static
 * initializer on the class's first active use, such as the first read of any field. Because the
 * fields are not final, they are not compile-time constants: callers read them at run time rather
 * than having the numbers inlined, and they cannot be used as switch case labels. Several of these
 * numbers also appear as elements of the R$styleable arrays, in the same order where a run of them
 * matches one array.
 */
package com.google.android.material;

/**
 * Abstract with no abstract methods, so it is never instantiated; only its static fields carry
 * data.
 */
public abstract class R$attr
{
    public static int A;
    public static int B;
    public static int C;
    public static int D;
    public static int E;
    public static int F;
    public static int G;
    public static int H;
    public static int I;
    public static int J;
    public static int K;
    public static int L;
    public static int M;
    public static int N;
    public static int O;
    public static int P;
    public static int Q;
    public static int R;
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
        // The values rise from a through z and keep rising from A through R, so the lowercase
        // names hold the smaller numbers; a, c, h, m, n, p and s also appear among the elements of
        // R$styleable.B.
        R$attr.a = 2130968616;
        R$attr.b = 2130968630;
        R$attr.c = 2130968636;
        R$attr.d = 2130968656;
        R$attr.e = 2130968677;
        R$attr.f = 2130968678;
        R$attr.g = 2130968679;
        R$attr.h = 2130968718;
        R$attr.i = 2130968731;
        R$attr.j = 2130968746;
        R$attr.k = 2130968750;
        R$attr.l = 2130968769;
        R$attr.m = 2130968774;
        R$attr.n = 2130968775;
        R$attr.o = 2130968783;
        R$attr.p = 2130968784;
        R$attr.q = 2130968787;
        R$attr.r = 2130968791;
        R$attr.s = 2130968922;
        R$attr.t = 2130968924;
        R$attr.u = 2130968925;
        R$attr.v = 2130968927;
        R$attr.w = 2130968978;
        R$attr.x = 2130969066;
        R$attr.y = 2130969182;
        // z equals one of the five elements of R$styleable.a3.
        R$attr.z = 2130969215;
        R$attr.A = 2130969220;
        R$attr.B = 2130969221;
        R$attr.C = 2130969233;
        R$attr.D = 2130969238;
        R$attr.E = 2130969239;
        // F also appears in R$styleable.B3, and G, set on the next line, appears in R$styleable.B.
        R$attr.F = 2130969310;
        R$attr.G = 2130969382;
        R$attr.H = 2130969464;
        R$attr.I = 2130969465;
        R$attr.J = 2130969466;
        // K, L, M and N equal, in that order, the four elements of R$styleable.t, so changing one
        // side alone breaks that match.
        R$attr.K = 2130969483;
        R$attr.L = 2130969484;
        R$attr.M = 2130969486;
        R$attr.N = 2130969487;
        R$attr.O = 2130969560;
        R$attr.P = 2130969575;
        // Q appears in R$styleable.u7, and R, set on the next line, appears in R$styleable.B.
        R$attr.Q = 2130969578;
        R$attr.R = 2130969615;
    }
}
