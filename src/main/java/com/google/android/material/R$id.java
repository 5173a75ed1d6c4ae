/*
 * Holds view id values as public static int fields, assigned by the static initializer the first
 * time the class is used. The values rise from a through z and continue upward through A to X.
 * Because the fields are not final, every read goes to this class at run time instead of being
 * inlined into callers.
 */
package com.google.android.material;

/**
 * Abstract and never instantiated; the class exists only for its static fields.
 */
public abstract class R$id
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
    public static int S;
    public static int T;
    public static int U;
    public static int V;
    public static int W;
    public static int X;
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
        // The lowercase run rises from 2131361933 for a up to 2131362256 for z.
        R$id.a = 2131361933;
        R$id.b = 2131361952;
        R$id.c = 2131361973;
        R$id.d = 2131361983;
        R$id.e = 2131362021;
        R$id.f = 2131362023;
        R$id.g = 2131362024;
        R$id.h = 2131362215;
        R$id.i = 2131362216;
        R$id.j = 2131362217;
        R$id.k = 2131362220;
        R$id.l = 2131362222;
        R$id.m = 2131362223;
        R$id.n = 2131362225;
        R$id.o = 2131362233;
        R$id.p = 2131362243;
        R$id.q = 2131362245;
        R$id.r = 2131362246;
        R$id.s = 2131362247;
        R$id.t = 2131362248;
        R$id.u = 2131362251;
        R$id.v = 2131362252;
        R$id.w = 2131362253;
        R$id.x = 2131362254;
        R$id.y = 2131362255;
        R$id.z = 2131362256;
        // A through X continue the rise above z, from 2131362259 up to 2131362579 for X, the
        // largest value here.
        R$id.A = 2131362259;
        R$id.B = 2131362261;
        R$id.C = 2131362262;
        R$id.D = 2131362266;
        R$id.E = 2131362268;
        R$id.F = 2131362272;
        R$id.G = 2131362273;
        R$id.H = 2131362283;
        R$id.I = 2131362284;
        R$id.J = 2131362285;
        R$id.K = 2131362286;
        // From K to L the values jump from 2131362286 to 2131362382, one of several gaps in the
        // sequence.
        R$id.L = 2131362382;
        R$id.M = 2131362428;
        R$id.N = 2131362452;
        R$id.O = 2131362453;
        R$id.P = 2131362515;
        R$id.Q = 2131362517;
        R$id.R = 2131362518;
        R$id.S = 2131362519;
        R$id.T = 2131362520;
        R$id.U = 2131362521;
        R$id.V = 2131362522;
        R$id.W = 2131362553;
        R$id.X = 2131362579;
    }
}
