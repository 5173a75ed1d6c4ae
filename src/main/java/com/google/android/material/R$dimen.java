/*
 * Maps dimension resource ids to public static int fields that the static initializer sets when
 * the class is first used. The fields are declared grouped by letter and case, but the assigned
 * values rise in another order: a through z, then A through Z, then a0 through o0. Every
 * assignment stores an independent literal, so reordering the lines would not change any value.
 */
package com.google.android.material;

/**
 * Abstract and never instantiated; its non-final fields are read at run time, so they cannot serve
 * as switch case labels.
 */
public abstract class R$dimen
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
    public static int Y;
    public static int Z;
    public static int a;
    public static int a0;
    public static int b;
    public static int b0;
    public static int c;
    public static int c0;
    public static int d;
    public static int d0;
    public static int e;
    public static int e0;
    public static int f;
    public static int f0;
    public static int g;
    public static int g0;
    public static int h;
    public static int h0;
    public static int i;
    public static int i0;
    public static int j;
    public static int j0;
    public static int k;
    public static int k0;
    public static int l;
    public static int l0;
    public static int m;
    public static int m0;
    public static int n;
    public static int n0;
    public static int o;
    public static int o0;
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
        // A through Z continue where z leaves off, starting at 2131165403, one above z's
        // 2131165402.
        R$dimen.A = 2131165403;
        R$dimen.B = 2131165404;
        R$dimen.C = 2131165405;
        R$dimen.D = 2131165411;
        R$dimen.E = 2131165412;
        R$dimen.F = 2131165414;
        R$dimen.G = 2131165415;
        R$dimen.H = 2131165416;
        R$dimen.I = 2131165417;
        R$dimen.J = 2131165419;
        R$dimen.K = 2131165420;
        R$dimen.L = 2131165421;
        R$dimen.M = 2131165422;
        // After N the values jump from 2131165426 to 2131165460, so neighbouring letters need not
        // hold neighbouring numbers.
        R$dimen.N = 2131165426;
        R$dimen.O = 2131165460;
        R$dimen.P = 2131165461;
        R$dimen.Q = 2131165463;
        R$dimen.R = 2131165467;
        R$dimen.S = 2131165468;
        R$dimen.T = 2131165469;
        R$dimen.U = 2131165481;
        R$dimen.V = 2131165482;
        R$dimen.W = 2131165483;
        R$dimen.X = 2131165484;
        R$dimen.Y = 2131165485;
        R$dimen.Z = 2131165507;
        // The lowercase run starts here with a at 2131165302, the smallest value in the class.
        R$dimen.a = 2131165302;
        // The a0 through o0 fields continue past Z's 2131165507, starting at 2131165508 and ending
        // with o0 at 2131165598, the largest value here.
        R$dimen.a0 = 2131165508;
        R$dimen.b = 2131165303;
        R$dimen.b0 = 2131165510;
        R$dimen.c = 2131165304;
        R$dimen.c0 = 2131165529;
        R$dimen.d = 2131165307;
        R$dimen.d0 = 2131165541;
        R$dimen.e = 2131165309;
        R$dimen.e0 = 2131165542;
        R$dimen.f = 2131165310;
        R$dimen.f0 = 2131165543;
        R$dimen.g = 2131165312;
        R$dimen.g0 = 2131165561;
        R$dimen.h = 2131165313;
        R$dimen.h0 = 2131165566;
        R$dimen.i = 2131165317;
        R$dimen.i0 = 2131165572;
        R$dimen.j = 2131165321;
        R$dimen.j0 = 2131165575;
        R$dimen.k = 2131165322;
        R$dimen.k0 = 2131165587;
        R$dimen.l = 2131165327;
        R$dimen.l0 = 2131165595;
        R$dimen.m = 2131165341;
        R$dimen.m0 = 2131165596;
        R$dimen.n = 2131165342;
        R$dimen.n0 = 2131165597;
        R$dimen.o = 2131165348;
        R$dimen.o0 = 2131165598;
        // p resumes the lowercase run after o, but the step from 2131165348 to 2131165382 shows
        // the numbers are not consecutive.
        R$dimen.p = 2131165382;
        R$dimen.q = 2131165383;
        R$dimen.r = 2131165384;
        R$dimen.s = 2131165389;
        R$dimen.t = 2131165396;
        R$dimen.u = 2131165397;
        R$dimen.v = 2131165398;
        R$dimen.w = 2131165399;
        R$dimen.x = 2131165400;
        R$dimen.y = 2131165401;
        R$dimen.z = 2131165402;
    }
}
