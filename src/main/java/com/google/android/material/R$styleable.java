/*
 * Holds two kinds of public static data, all assigned by one static initializer on the class's
 * first active use. The int fields that initializer sets take small values from 1 to 64. The int[]
 * fields hold large numbers: within each array they appear in strictly ascending order, with
 * values from 16842752 to 16844165 first and values from 2130968576 to 2130969678 after them. Each
 * array reference is shared, so a write to an element or a reassigned field changes what every
 * later reader sees. Several arrays repeat one another's values, and some elements equal R$attr
 * fields.
 */
package com.google.android.material;

/**
 * Abstract and never instantiated; only the static fields are used.
 */
public abstract class R$styleable
{
    /**
     * The int fields below get small positive values, and many share a value, so a value alone
     * does not identify which field produced it.
     */
    public static int A0;
    public static int A1;
    public static int A3;
    public static int A6;
    public static int B0;
    public static int B1;
    public static int B6;
    public static int C0;
    public static int C1;
    public static int C2;
    public static int C3;
    public static int C4;
    public static int C6;
    public static int D0;
    public static int D1;
    public static int D2;
    public static int D3;
    public static int D4;
    public static int D6;
    public static int E;
    public static int E0;
    public static int E1;
    public static int E2;
    public static int E3;
    public static int E4;
    public static int E6;
    public static int F;
    public static int F0;
    public static int F1;
    public static int F3;
    public static int F4;
    public static int F6;
    public static int G;
    public static int G0;
    public static int G1;
    public static int G3;
    public static int G4;
    public static int G6;
    public static int H;
    public static int H0;
    public static int H1;
    public static int H3;
    public static int H4;
    public static int H6;
    public static int I;
    public static int I0;
    public static int I1;
    public static int I3;
    public static int I4;
    public static int I6;
    public static int J;
    public static int J0;
    public static int J1;
    public static int J3;
    public static int J4;
    public static int J6;
    public static int K;
    public static int K0;
    public static int K1;
    public static int K4;
    public static int K5;
    public static int K6;
    public static int L;
    public static int L0;
    public static int L1;
    public static int L3;
    public static int L4;
    public static int L5;
    public static int L6;
    public static int M0;
    public static int M1;
    public static int M3;
    public static int M4;
    public static int M5;
    public static int M6;
    public static int N0;
    public static int N3;
    public static int N5;
    public static int N6;
    public static int O;
    public static int O0;
    public static int O1;
    public static int O3;
    public static int O5;
    public static int O6;
    public static int P0;
    public static int P1;
    public static int P3;
    public static int P5;
    public static int P6;
    public static int Q;
    public static int Q0;
    public static int Q3;
    public static int Q5;
    public static int Q6;
    public static int R;
    public static int R0;
    public static int R3;
    public static int R5;
    public static int R6;
    public static int S;
    public static int S0;
    public static int S2;
    public static int S3;
    public static int S5;
    public static int S6;
    public static int T;
    public static int T0;
    public static int T2;
    public static int T3;
    public static int T5;
    public static int T6;
    public static int U;
    public static int U0;
    public static int U3;
    public static int U5;
    public static int U6;
    public static int V;
    public static int V0;
    public static int V4;
    public static int V5;
    public static int V6;
    public static int W;
    public static int W0;
    public static int W2;
    public static int W5;
    public static int W6;
    public static int X;
    public static int X0;
    public static int X2;
    public static int X3;
    public static int X6;
    public static int Y;
    public static int Y0;
    public static int Y2;
    public static int Y3;
    public static int Y5;
    public static int Y6;
    public static int Z;
    public static int Z2;
    public static int Z6;
    public static int a0;
    public static int a1;
    public static int a4;
    public static int a6;
    public static int a7;
    public static int b0;
    public static int b1;
    public static int b4;
    public static int b5;
    public static int b6;
    public static int b7;
    public static int c0;
    public static int c1;
    public static int c2;
    public static int c3;
    public static int c6;
    public static int c7;
    public static int d0;
    public static int d1;
    public static int d2;
    public static int d4;
    public static int d6;
    public static int d7;
    public static int e0;
    public static int e1;
    public static int e3;
    public static int e4;
    public static int e5;
    public static int e6;
    public static int e7;
    public static int f0;
    public static int f1;
    public static int f2;
    public static int f3;
    public static int f5;
    public static int f6;
    public static int f7;
    public static int g0;
    public static int g1;
    public static int g2;
    public static int g3;
    public static int g4;
    public static int g5;
    public static int g6;
    public static int g7;
    public static int h2;
    public static int h3;
    public static int h4;
    public static int h5;
    public static int h6;
    public static int h7;
    public static int i1;
    public static int i2;
    public static int i3;
    public static int i4;
    public static int i5;
    public static int i6;
    public static int i7;
    public static int j1;
    public static int j2;
    public static int j3;
    public static int j5;
    public static int j6;
    public static int j7;
    public static int k0;
    public static int k1;
    public static int k2;
    public static int k3;
    public static int k4;
    public static int k5;
    public static int k6;
    public static int k7;
    public static int l;
    public static int l0;
    public static int l2;
    public static int l3;
    public static int l4;
    public static int l5;
    public static int l6;
    public static int m;
    public static int m0;
    public static int m1;
    public static int m2;
    public static int m3;
    public static int m4;
    public static int m5;
    public static int m6;
    public static int m7;
    public static int n;
    public static int n0;
    public static int n1;
    public static int n2;
    public static int n3;
    public static int n5;
    public static int n6;
    public static int n7;
    public static int o;
    public static int o0;
    public static int o2;
    public static int o3;
    public static int o6;
    public static int o7;
    public static int p;
    public static int p0;
    public static int p1;
    public static int p2;
    public static int p3;
    public static int p4;
    public static int p6;
    public static int q;
    public static int q0;
    public static int q1;
    public static int q2;
    public static int q3;
    public static int q4;
    public static int q6;
    public static int r;
    public static int r0;
    public static int r1;
    public static int r2;
    public static int r3;
    public static int r4;
    public static int r6;
    public static int s;
    public static int s0;
    public static int s2;
    public static int s3;
    public static int s5;
    public static int s6;
    public static int t0;
    public static int t1;
    public static int t2;
    public static int t3;
    public static int t5;
    public static int t6;
    public static int u0;
    public static int u1;
    public static int u3;
    public static int u5;
    public static int u6;
    public static int v;
    public static int v0;
    public static int v1;
    public static int v2;
    public static int v3;
    public static int v5;
    public static int v6;
    public static int w;
    public static int w0;
    public static int w1;
    public static int w3;
    public static int w5;
    public static int w6;
    public static int x0;
    public static int x1;
    public static int x2;
    public static int x5;
    public static int x6;
    public static int y0;
    public static int y1;
    public static int y2;
    public static int y3;
    public static int y5;
    public static int y6;
    public static int z0;
    public static int z1;
    public static int z3;
    public static int z5;
    public static int z6;
    /**
     * The array fields are null until the static initializer runs, and the JVM runs it on the
     * first read of any field of this class.
     */
    public static int[] a;
    public static int[] b;
    public static int[] c;
    public static int[] d;
    public static int[] e;
    public static int[] f;
    public static int[] g;
    public static int[] h;
    public static int[] i;
    public static int[] j;
    public static int[] k;
    public static int[] t;
    public static int[] u;
    public static int[] x;
    public static int[] y;
    public static int[] z;
    public static int[] A;
    public static int[] B;
    public static int[] C;
    public static int[] D;
    public static int[] M;
    public static int[] N;
    public static int[] P;
    public static int[] h0;
    public static int[] i0;
    public static int[] j0;
    public static int[] Z0;
    public static int[] h1;
    public static int[] l1;
    public static int[] o1;
    public static int[] s1;
    public static int[] N1;
    public static int[] Q1;
    public static int[] R1;
    public static int[] S1;
    public static int[] T1;
    public static int[] U1;
    public static int[] V1;
    public static int[] W1;
    public static int[] X1;
    public static int[] Y1;
    public static int[] Z1;
    public static int[] a2;
    public static int[] b2;
    public static int[] e2;
    public static int[] u2;
    public static int[] w2;
    public static int[] z2;
    public static int[] A2;
    public static int[] B2;
    public static int[] F2;
    public static int[] G2;
    public static int[] H2;
    public static int[] I2;
    public static int[] J2;
    public static int[] K2;
    public static int[] L2;
    public static int[] M2;
    public static int[] N2;
    public static int[] O2;
    public static int[] P2;
    public static int[] Q2;
    public static int[] R2;
    public static int[] U2;
    public static int[] V2;
    public static int[] a3;
    public static int[] b3;
    public static int[] d3;
    public static int[] x3;
    public static int[] B3;
    public static int[] K3;
    public static int[] V3;
    public static int[] W3;
    public static int[] Z3;
    public static int[] c4;
    public static int[] f4;
    public static int[] j4;
    public static int[] n4;
    public static int[] o4;
    public static int[] s4;
    public static int[] t4;
    public static int[] u4;
    public static int[] v4;
    public static int[] w4;
    public static int[] x4;
    public static int[] y4;
    public static int[] z4;
    public static int[] A4;
    public static int[] B4;
    public static int[] N4;
    public static int[] O4;
    public static int[] P4;
    public static int[] Q4;
    public static int[] R4;
    public static int[] S4;
    public static int[] T4;
    public static int[] U4;
    public static int[] W4;
    public static int[] X4;
    public static int[] Y4;
    public static int[] Z4;
    public static int[] a5;
    public static int[] c5;
    public static int[] d5;
    public static int[] o5;
    public static int[] p5;
    public static int[] q5;
    public static int[] r5;
    public static int[] A5;
    public static int[] B5;
    public static int[] C5;
    public static int[] D5;
    public static int[] E5;
    public static int[] F5;
    public static int[] G5;
    public static int[] H5;
    public static int[] I5;
    public static int[] J5;
    public static int[] X5;
    public static int[] Z5;
    public static int[] l7;
    public static int[] p7;
    public static int[] q7;
    public static int[] r7;
    public static int[] s7;
    public static int[] t7;
    public static int[] u7;
    public static int[] v7;
    public static int[] w7;
    public static int[] x7;
    
    static {
        // Each line stores a literal, so the order of these assignments, which differs from the
        // declaration order, has no effect on the results.
        R$styleable.A0 = 16;
        R$styleable.A1 = 7;
        R$styleable.A3 = 2;
        R$styleable.A6 = 26;
        R$styleable.B0 = 17;
        R$styleable.B1 = 8;
        R$styleable.B6 = 27;
        R$styleable.C0 = 18;
        R$styleable.C1 = 9;
        R$styleable.C3 = 1;
        R$styleable.C6 = 28;
        R$styleable.D0 = 19;
        R$styleable.D1 = 10;
        R$styleable.D2 = 1;
        R$styleable.D3 = 2;
        R$styleable.D4 = 1;
        R$styleable.D6 = 29;
        R$styleable.E = 1;
        R$styleable.E0 = 20;
        R$styleable.E1 = 11;
        R$styleable.E2 = 2;
        R$styleable.E3 = 3;
        R$styleable.E4 = 2;
        R$styleable.E6 = 30;
        R$styleable.F = 2;
        R$styleable.F0 = 21;
        R$styleable.F1 = 12;
        R$styleable.F3 = 4;
        R$styleable.F4 = 3;
        R$styleable.F6 = 31;
        R$styleable.G = 3;
        R$styleable.G0 = 22;
        R$styleable.G1 = 13;
        R$styleable.G3 = 6;
        R$styleable.G4 = 4;
        R$styleable.G6 = 32;
        R$styleable.H = 4;
        R$styleable.H0 = 23;
        R$styleable.H1 = 14;
        R$styleable.H3 = 7;
        R$styleable.H4 = 5;
        R$styleable.H6 = 33;
        R$styleable.I = 5;
        R$styleable.I0 = 24;
        R$styleable.I1 = 15;
        R$styleable.I3 = 8;
        R$styleable.I4 = 6;
        R$styleable.I6 = 34;
        R$styleable.J = 6;
        R$styleable.J0 = 25;
        R$styleable.J1 = 16;
        R$styleable.J3 = 9;
        R$styleable.J4 = 7;
        R$styleable.J6 = 35;
        R$styleable.K = 7;
        R$styleable.K0 = 26;
        R$styleable.K1 = 17;
        R$styleable.K4 = 8;
        R$styleable.K6 = 36;
        R$styleable.L = 8;
        R$styleable.L0 = 27;
        R$styleable.L1 = 18;
        R$styleable.L4 = 9;
        R$styleable.L5 = 1;
        R$styleable.L6 = 37;
        R$styleable.M0 = 28;
        R$styleable.M1 = 19;
        R$styleable.M3 = 1;
        R$styleable.M4 = 10;
        R$styleable.M5 = 2;
        R$styleable.M6 = 38;
        R$styleable.N0 = 29;
        R$styleable.N3 = 2;
        R$styleable.N5 = 3;
        R$styleable.N6 = 39;
        R$styleable.O0 = 30;
        R$styleable.O3 = 3;
        R$styleable.O5 = 4;
        R$styleable.O6 = 40;
        R$styleable.P0 = 31;
        R$styleable.P1 = 1;
        R$styleable.P3 = 4;
        R$styleable.P5 = 5;
        R$styleable.P6 = 41;
        R$styleable.Q0 = 32;
        R$styleable.Q3 = 5;
        R$styleable.Q5 = 6;
        R$styleable.Q6 = 42;
        R$styleable.R = 1;
        R$styleable.R0 = 33;
        R$styleable.R3 = 6;
        R$styleable.R5 = 7;
        R$styleable.R6 = 43;
        R$styleable.S = 2;
        R$styleable.S0 = 34;
        R$styleable.S3 = 7;
        R$styleable.S5 = 8;
        R$styleable.S6 = 44;
        R$styleable.T = 3;
        R$styleable.T0 = 35;
        R$styleable.T2 = 1;
        R$styleable.T3 = 8;
        R$styleable.T5 = 9;
        R$styleable.T6 = 45;
        R$styleable.U = 4;
        R$styleable.U0 = 36;
        R$styleable.U3 = 9;
        R$styleable.U5 = 10;
        R$styleable.U6 = 46;
        R$styleable.V = 5;
        R$styleable.V0 = 37;
        R$styleable.V5 = 12;
        R$styleable.V6 = 47;
        R$styleable.W = 6;
        R$styleable.W0 = 39;
        R$styleable.W5 = 14;
        R$styleable.W6 = 48;
        R$styleable.X = 7;
        R$styleable.X0 = 40;
        R$styleable.X2 = 1;
        R$styleable.X6 = 49;
        R$styleable.Y = 8;
        R$styleable.Y0 = 41;
        R$styleable.Y2 = 2;
        R$styleable.Y3 = 1;
        R$styleable.Y6 = 50;
        R$styleable.Z = 9;
        R$styleable.Z2 = 3;
        R$styleable.Z6 = 51;
        R$styleable.a0 = 10;
        R$styleable.a7 = 52;
        R$styleable.b0 = 11;
        R$styleable.b1 = 1;
        R$styleable.b4 = 1;
        R$styleable.b6 = 1;
        R$styleable.b7 = 53;
        R$styleable.c0 = 12;
        R$styleable.c1 = 2;
        R$styleable.c6 = 2;
        R$styleable.c7 = 54;
        R$styleable.d0 = 13;
        R$styleable.d1 = 3;
        R$styleable.d2 = 1;
        R$styleable.d6 = 3;
        R$styleable.d7 = 57;
        R$styleable.e0 = 14;
        R$styleable.e1 = 4;
        R$styleable.e4 = 1;
        R$styleable.e6 = 4;
        R$styleable.e7 = 58;
        R$styleable.f0 = 15;
        R$styleable.f1 = 5;
        R$styleable.f3 = 1;
        R$styleable.f5 = 1;
        R$styleable.f6 = 5;
        R$styleable.f7 = 59;
        R$styleable.g0 = 16;
        R$styleable.g1 = 6;
        R$styleable.g2 = 1;
        R$styleable.g3 = 2;
        R$styleable.g5 = 2;
        R$styleable.g6 = 6;
        R$styleable.g7 = 60;
        R$styleable.h2 = 2;
        R$styleable.h3 = 3;
        R$styleable.h4 = 1;
        R$styleable.h5 = 3;
        R$styleable.h6 = 7;
        R$styleable.h7 = 61;
        R$styleable.i2 = 3;
        R$styleable.i3 = 4;
        R$styleable.i4 = 2;
        R$styleable.i5 = 4;
        R$styleable.i6 = 8;
        R$styleable.i7 = 62;
        R$styleable.j1 = 1;
        R$styleable.j2 = 4;
        R$styleable.j3 = 5;
        R$styleable.j5 = 5;
        R$styleable.j6 = 9;
        R$styleable.j7 = 63;
        R$styleable.k1 = 2;
        R$styleable.k2 = 5;
        R$styleable.k3 = 6;
        R$styleable.k5 = 6;
        R$styleable.k6 = 10;
        R$styleable.k7 = 64;
        R$styleable.l0 = 1;
        R$styleable.l2 = 6;
        R$styleable.l3 = 7;
        R$styleable.l4 = 1;
        R$styleable.l5 = 7;
        R$styleable.l6 = 11;
        R$styleable.m = 1;
        R$styleable.m0 = 2;
        R$styleable.m2 = 7;
        R$styleable.m3 = 8;
        R$styleable.m4 = 2;
        R$styleable.m5 = 8;
        R$styleable.m6 = 12;
        R$styleable.n = 2;
        R$styleable.n0 = 3;
        R$styleable.n1 = 1;
        R$styleable.n2 = 8;
        R$styleable.n3 = 9;
        R$styleable.n5 = 9;
        R$styleable.n6 = 13;
        R$styleable.n7 = 1;
        R$styleable.o = 3;
        R$styleable.o0 = 4;
        R$styleable.o2 = 9;
        R$styleable.o3 = 10;
        R$styleable.o6 = 14;
        R$styleable.o7 = 2;
        R$styleable.p = 4;
        R$styleable.p0 = 5;
        R$styleable.p2 = 10;
        R$styleable.p3 = 11;
        R$styleable.p6 = 15;
        R$styleable.q = 5;
        R$styleable.q0 = 6;
        R$styleable.q1 = 1;
        R$styleable.q2 = 11;
        R$styleable.q3 = 12;
        R$styleable.q4 = 1;
        R$styleable.q6 = 16;
        R$styleable.r = 6;
        R$styleable.r0 = 7;
        R$styleable.r1 = 2;
        R$styleable.r2 = 12;
        R$styleable.r3 = 13;
        R$styleable.r4 = 2;
        R$styleable.r6 = 17;
        R$styleable.s = 7;
        R$styleable.s0 = 8;
        R$styleable.s2 = 15;
        R$styleable.s3 = 14;
        R$styleable.s6 = 18;
        R$styleable.t0 = 9;
        R$styleable.t2 = 16;
        R$styleable.t3 = 15;
        R$styleable.t5 = 1;
        R$styleable.t6 = 19;
        R$styleable.u0 = 10;
        R$styleable.u1 = 1;
        R$styleable.u3 = 16;
        R$styleable.u5 = 2;
        R$styleable.u6 = 20;
        R$styleable.v0 = 11;
        R$styleable.v1 = 2;
        R$styleable.v3 = 19;
        R$styleable.v5 = 3;
        R$styleable.v6 = 21;
        R$styleable.w = 1;
        R$styleable.w0 = 12;
        R$styleable.w1 = 3;
        R$styleable.w3 = 20;
        R$styleable.w5 = 4;
        R$styleable.w6 = 22;
        R$styleable.x0 = 13;
        R$styleable.x1 = 4;
        R$styleable.x5 = 5;
        R$styleable.x6 = 23;
        R$styleable.y0 = 14;
        R$styleable.y1 = 5;
        R$styleable.y2 = 1;
        R$styleable.y5 = 6;
        R$styleable.y6 = 24;
        R$styleable.z0 = 15;
        R$styleable.z1 = 6;
        R$styleable.z3 = 1;
        R$styleable.z5 = 7;
        R$styleable.z6 = 25;
        // Each array literal creates a new array object; elements keep these values unless some
        // code writes to them.
        R$styleable.a = new int[] { 2130968644, 2130968651, 2130968652, 2130968816, 2130968817, 2130968818, 2130968819,
                2130968820, 2130968821, 2130968863, 2130968892, 2130968893, 2130968923, 2130969020, 2130969027, 2130969035,
                2130969036, 2130969039, 2130969054, 2130969076, 2130969198, 2130969305, 2130969361, 2130969378, 2130969379,
                2130969496, 2130969500, 2130969599, 2130969611 };
        // b's single element is also the first element of X1 and of Q2.
        R$styleable.b = new int[] { 16842931 };
        // c's single element is also the first element of i0.
        R$styleable.c = new int[] { 16843071 };
        // d is a zero-length array rather than null, so taking its length gives zero and a loop
        // over it runs no iterations.
        R$styleable.d = new int[0];
        // Apart from 2130968763, every value of e also appears in a.
        R$styleable.e = new int[] { 2130968644, 2130968651, 2130968763, 2130969020, 2130969500, 2130969611 };
        R$styleable.f = new int[] { 2130968947, 2130969061 };
        R$styleable.g = new int[] { 16842994, 2130968701, 2130968702, 2130969187, 2130969188, 2130969301, 2130969452,
                2130969458 };
        // h and C5 hold identical values but are separate array objects, so writing an element of
        // one leaves the other unchanged.
        R$styleable.h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        // i's second element is D5's only element and also the first element of j.
        R$styleable.i = new int[] { 16842960, 16843161 };
        R$styleable.j = new int[] { 16843161, 16843849, 16843850, 16843851 };
        R$styleable.k = new int[] { 16842964, 16843919, 16844096, 2130968923, 2130968948, 2130969177, 2130969178,
                2130969489 };
        // The four elements equal R$attr.K, L, M and N, in that order.
        R$styleable.t = new int[] { 2130969483, 2130969484, 2130969486, 2130969487 };
        R$styleable.u = new int[] { 2130969174, 2130969175 };
        R$styleable.x = new int[] { 16843033, 2130969474, 2130969597, 2130969598 };
        R$styleable.y = new int[] { 16843074, 2130969592, 2130969593, 2130969594 };
        R$styleable.z = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        // A starts with 16842804, the same first element as z, j0, j4, l7 and q7.
        R$styleable.A = new int[] { 16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968905,
                2130968906, 2130968907, 2130968908, 2130968910, 2130968911, 2130968912, 2130968913, 2130968974, 2130968999,
                2130969008, 2130969101, 2130969180, 2130969548, 2130969576 };
        // B contains the values of R$attr.a, c, h, m, n, p, s, G and R among its elements.
        R$styleable.B = new int[] { 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
                2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
                2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968614,
                2130968615, 2130968616, 2130968617, 2130968636, 2130968675, 2130968694, 2130968695, 2130968696, 2130968697,
                2130968698, 2130968704, 2130968705, 2130968718, 2130968727, 2130968771, 2130968772, 2130968773, 2130968774,
                2130968775, 2130968776, 2130968777, 2130968784, 2130968785, 2130968792, 2130968832, 2130968883, 2130968888,
                2130968889, 2130968897, 2130968899, 2130968915, 2130968916, 2130968919, 2130968920, 2130968922, 2130969035,
                2130969051, 2130969183, 2130969184, 2130969185, 2130969186, 2130969189, 2130969190, 2130969191, 2130969192,
                2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969332, 2130969333, 2130969334, 2130969360,
                2130969362, 2130969382, 2130969384, 2130969385, 2130969386, 2130969419, 2130969427, 2130969429, 2130969430,
                2130969471, 2130969472, 2130969513, 2130969559, 2130969561, 2130969562, 2130969563, 2130969565, 2130969566,
                2130969567, 2130969568, 2130969571, 2130969572, 2130969614, 2130969615, 2130969616, 2130969617, 2130969656,
                2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674,
                2130969675 };
        R$styleable.C = new int[] { 2130968645, 2130968655, 2130968657, 2130969037, 2130969245, 2130969312, 2130969655 };
        R$styleable.D = new int[] { 16843065, 2130969025, 2130969056, 2130969257, 2130969441, 2130969443, 2130969625,
                2130969628, 2130969630 };
        // M's last three values, 2130969325, 2130969327 and 2130969328, are also the first three
        // elements of I2.
        R$styleable.M = new int[] { 2130968653, 2130968923, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964,
                2130969028, 2130969325, 2130969327, 2130969328 };
        R$styleable.N = new int[] { 2130969071 };
        // P contains all four values of I2 and the pair held by c4.
        R$styleable.P = new int[] { 16843039, 16843840, 2130968653, 2130968665, 2130968666, 2130968667, 2130968668,
                2130968669, 2130968671, 2130968672, 2130968673, 2130969015, 2130969325, 2130969327, 2130969328, 2130969331,
                2130969435, 2130969438 };
        R$styleable.h0 = new int[] { 2130968624 };
        R$styleable.i0 = new int[] { 16843071, 16843072, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713,
                2130968714, 2130968822, 2130968823, 2130968825, 2130968826, 2130968828 };
        // j0 also contains the 2130969435 and 2130969438 pair that makes up c4.
        R$styleable.j0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968721,
                2130968722, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734,
                2130968735, 2130968736, 2130968737, 2130968738, 2130968743, 2130968744, 2130968745, 2130968747, 2130968756,
                2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968937, 2130969026, 2130969040,
                2130969045, 2130969399, 2130969435, 2130969438, 2130969448, 2130969573, 2130969577 };
        R$styleable.Z0 = new int[] { 2130968720, 2130968739, 2130968740, 2130968741, 2130969431, 2130969459, 2130969461 };
        R$styleable.h1 = new int[] { 2130969057, 2130969059, 2130969060 };
        R$styleable.l1 = new int[] { 2130968752, 2130968755 };
        R$styleable.o1 = new int[] { 2130968753, 2130969237, 2130969432 };
        R$styleable.s1 = new int[] { 2130968767, 2130968768, 2130968830, 2130968950, 2130968951, 2130968952, 2130968953,
                2130968954, 2130968955, 2130968956, 2130968959, 2130969010, 2130969249, 2130969406, 2130969408, 2130969490,
                2130969599, 2130969601, 2130969602, 2130969613 };
        R$styleable.N1 = new int[] { 2130969110, 2130969111 };
        R$styleable.Q1 = new int[] { 16843173, 16843551, 2130968625 };
        R$styleable.R1 = new int[] { 16843015, 2130968699, 2130968706, 2130968707 };
        // S1, T1, V1 and O2 share most of the run from 2130969112 to 2130969165; O2 leaves out
        // 2130969143, which the other three contain.
        R$styleable.S1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628,
                2130968660, 2130968661, 2130968662, 2130968716, 2130968811, 2130968812, 2130968904, 2130968979, 2130968980,
                2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
                2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969112, 2130969113,
                2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
                2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
                2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
                2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
                2130969150, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969160, 2130969161, 2130969162,
                2130969163, 2130969164, 2130969165, 2130969282, 2130969283, 2130969342, 2130969351, 2130969634, 2130969636,
                2130969657 };
        R$styleable.T1 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968660, 2130968661, 2130968662, 2130968716,
                2130968808, 2130968811, 2130968812, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
                2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994,
                2130968995, 2130968996, 2130968997, 2130969103, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
                2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
                2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
                2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
                2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
                2130969153, 2130969155, 2130969156, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
                2130969172 };
        R$styleable.U1 = new int[] { 2130968814, 2130969355 };
        R$styleable.V1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130968628, 2130968660, 2130968661, 2130968662, 2130968716, 2130968811, 2130968812, 2130968882,
                2130968904, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986,
                2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996,
                2130968997, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
                2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
                2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
                2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
                2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156,
                2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969282, 2130969283, 2130969342,
                2130969351, 2130969634, 2130969636 };
        R$styleable.W1 = new int[] { 2130969097, 2130969488 };
        R$styleable.X1 = new int[] { 16842931, 2130969107, 2130969108, 2130969109, 2130969154, 2130969166, 2130969167 };
        R$styleable.Y1 = new int[] { 2130968635, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862,
                2130968864, 2130968865 };
        R$styleable.Z1 = new int[] { 2130968633, 2130968634, 2130968658, 2130968770, 2130968909, 2130969014, 2130969470,
                2130969580 };
        R$styleable.a2 = new int[] { 2130968766, 2130968923, 2130968957, 2130969026, 2130969448, 2130969456 };
        R$styleable.b2 = new int[] { 2130968663, 2130968664 };
        R$styleable.e2 = new int[] { 16842766, 2130968653, 2130968654, 2130968674, 2130968923, 2130968937, 2130968965,
                2130968966, 2130969026, 2130969038, 2130969247, 2130969377, 2130969399, 2130969435, 2130969438, 2130969448,
                2130969646 };
        // u2's single value is the first of b2's two values.
        R$styleable.u2 = new int[] { 2130968663 };
        R$styleable.w2 = new int[] { 2130969085, 2130969181 };
        R$styleable.z2 = new int[] { 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006 };
        R$styleable.A2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968998, 2130969007, 2130969008,
                2130969009, 2130969643 };
        R$styleable.B2 = new int[] { 16843017, 16843264, 2130969011 };
        R$styleable.F2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051 };
        R$styleable.G2 = new int[] { 16843173, 16844052 };
        R$styleable.H2 = new int[] { 2130968627, 2130968692, 2130968831, 2130968854, 2130969323, 2130969400, 2130969401,
                2130969402, 2130969659 };
        // I2's four values appear together in P, and the first three also end M.
        R$styleable.I2 = new int[] { 2130969325, 2130969327, 2130969328, 2130969331 };
        // Every value of r7 also appears here; J2 adds 16843551 in front of them and six larger
        // values after them.
        R$styleable.J2 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130968856, 2130969013, 2130969282, 2130969284, 2130969634,
                2130969636 };
        // K2 and M2 are identical up to 2130969636; K2 then ends with 2130969661 to 2130969664,
        // while M2 ends with 2130969660 to 2130969663.
        R$styleable.K2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130968856, 2130969013, 2130969282, 2130969284, 2130969634, 2130969636, 2130969661,
                2130969662, 2130969663, 2130969664 };
        R$styleable.L2 = new int[] { 2130968856, 2130968904, 2130969013, 2130969095, 2130969284, 2130969342, 2130969345,
                2130969346, 2130969347, 2130969348, 2130969462, 2130969634 };
        R$styleable.M2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130968856, 2130969013, 2130969282, 2130969284, 2130969634, 2130969636, 2130969660,
                2130969661, 2130969662, 2130969663 };
        R$styleable.N2 = new int[] { 2130969013, 2130969284, 2130969285, 2130969286, 2130969314, 2130969316, 2130969317,
                2130969638, 2130969640, 2130969641 };
        R$styleable.O2 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130968660, 2130968661, 2130968662, 2130968716, 2130968811, 2130968812, 2130969112, 2130969113,
                2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
                2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
                2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
                2130969141, 2130969142, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
                2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969160, 2130969161, 2130969162, 2130969163,
                2130969164, 2130969165, 2130969246, 2130969251, 2130969256, 2130969260 };
        R$styleable.P2 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968893, 2130968898, 2130969252,
                2130969447 };
        R$styleable.Q2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        R$styleable.R2 = new int[] { 2130969053, 2130969058 };
        R$styleable.U2 = new int[] { 16843436, 16843437 };
        R$styleable.V2 = new int[] { 2130968646, 2130968647, 2130968648, 2130968649 };
        // a3 contains R$attr.z as its second element.
        R$styleable.a3 = new int[] { 2130969214, 2130969215, 2130969216, 2130969217, 2130969218 };
        R$styleable.b3 = new int[] { 16843296 };
        R$styleable.d3 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654,
                2130968840, 2130968923, 2130969039, 2130969041, 2130969042, 2130969043, 2130969046, 2130969047, 2130969399,
                2130969435, 2130969438, 2130969491, 2130969492 };
        R$styleable.x3 = new int[] { 2130968719, 2130969431, 2130969461 };
        // B3 contains R$attr.F among its larger values.
        R$styleable.B3 = new int[] { 16843277, 2130968867, 2130968868, 2130968869, 2130968870, 2130969310, 2130969383,
                2130969676, 2130969677, 2130969678 };
        R$styleable.K3 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969069, 2130969078, 2130969079,
                2130969086, 2130969087, 2130969091 };
        R$styleable.V3 = new int[] { 16843237, 2130968711, 2130968721, 2130968723, 2130968724, 2130968725, 2130969399,
                2130969435, 2130969438, 2130969485, 2130969491, 2130969492 };
        // W3 and Z3 hold the same two values as distinct array objects, and G5's single value is
        // the second of that pair.
        R$styleable.W3 = new int[] { 2130968706, 2130969647 };
        R$styleable.Z3 = new int[] { 2130968706, 2130969647 };
        // c4's pair also appears inside P, j0, e2, d3, V3, O4, o5 and Z5.
        R$styleable.c4 = new int[] { 2130969435, 2130969438 };
        // f4 and j4 share their last two values and differ only in the first.
        R$styleable.f4 = new int[] { 16843958, 16844159, 2130969180 };
        R$styleable.j4 = new int[] { 16842804, 16844159, 2130969180 };
        R$styleable.n4 = new int[] { 2130968754, 2130969096 };
        R$styleable.o4 = new int[] { 2130969304, 2130969497, 2130969600 };
        // Every value of s4 except 16843232 also appears in t4.
        R$styleable.s4 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        R$styleable.t4 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968626,
                2130968815, 2130969046, 2130969047, 2130969313, 2130969442, 2130969619 };
        R$styleable.u4 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969376,
                2130969493 };
        R$styleable.v4 = new int[] { 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266 };
        R$styleable.w4 = new int[] { 2130968628, 2130968904, 2130969281, 2130969283, 2130969342, 2130969634 };
        R$styleable.x4 = new int[] { 2130969315, 2130969318 };
        R$styleable.y4 = new int[] { 2130968631, 2130968855, 2130969103, 2130969267, 2130969282, 2130969449 };
        R$styleable.z4 = new int[] { 2130968871, 2130969104 };
        R$styleable.A4 = new int[] { 2130969545, 2130969546, 2130969547 };
        R$styleable.B4 = new int[] { 2130968653, 2130968923, 2130969068, 2130969073, 2130969074, 2130969077, 2130969089,
                2130969090, 2130969091, 2130969100, 2130969253 };
        R$styleable.N4 = new int[] { 2130969019, 2130969254 };
        R$styleable.O4 = new int[] { 16842964, 16842973, 16843039, 2130968923, 2130969019, 2130969068, 2130969070,
                2130969072, 2130969073, 2130969074, 2130969075, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
                2130969083, 2130969084, 2130969088, 2130969091, 2130969253, 2130969435, 2130969438 };
        R$styleable.P4 = new int[] { 2130968751, 2130969544 };
        R$styleable.Q4 = new int[] { 2130968901, 2130968902, 2130968903, 2130969179, 2130969242, 2130969250, 2130969287,
                2130969309, 2130969319, 2130969620, 2130969621, 2130969622 };
        R$styleable.R4 = new int[] { 16843126, 16843465, 2130969322 };
        R$styleable.S4 = new int[] { 2130969482 };
        R$styleable.T4 = new int[] { 16842972, 16843551, 2130969143, 2130969282, 2130969657 };
        R$styleable.U4 = new int[] { 2130969237 };
        R$styleable.W4 = new int[] { 2130969258, 2130969654 };
        R$styleable.X4 = new int[] { 2130969324, 2130969330 };
        R$styleable.Y4 = new int[] { 16842948, 16842987, 16842993, 2130968967, 2130968968, 2130968969, 2130968970,
                2130968971, 2130969105, 2130969397, 2130969469, 2130969475 };
        R$styleable.Z4 = new int[] { 2130969064 };
        R$styleable.a5 = new int[] { 2130968670 };
        R$styleable.c5 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968756, 2130968807, 2130968875,
                2130969016, 2130969048, 2130969102, 2130969380, 2130969381, 2130969416, 2130969417, 2130969494, 2130969504,
                2130969658 };
        R$styleable.d5 = new int[] { 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842,
                2130968843, 2130968844, 2130968845 };
        R$styleable.o5 = new int[] { 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828,
                2130969435, 2130969438, 2130969491, 2130969492 };
        R$styleable.p5 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969017, 2130969018,
                2130969098, 2130969099, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969589, 2130969590,
                2130969591, 2130969595, 2130969625, 2130969626, 2130969627, 2130969629 };
        R$styleable.q5 = new int[] { 2130969464, 2130969465, 2130969466 };
        R$styleable.r5 = new int[] { 16843039, 2130968608, 2130968629, 2130968650, 2130968653, 2130968654, 2130968923,
                2130969243 };
        R$styleable.A5 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969361 };
        R$styleable.B5 = new int[] { 16842960, 2130968813 };
        // C5 duplicates h's values in a separate array object.
        R$styleable.C5 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        R$styleable.D5 = new int[] { 16843161 };
        R$styleable.E5 = new int[] { 2130968876 };
        R$styleable.F5 = new int[] { 16843044, 16843045, 16843074, 2130969451, 2130969473, 2130969509, 2130969510,
                2130969514, 2130969586, 2130969587, 2130969588, 2130969624, 2130969631, 2130969632 };
        R$styleable.G5 = new int[] { 2130969647 };
        R$styleable.H5 = new int[] { 16842754, 16842994, 16843087 };
        R$styleable.I5 = new int[] { 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523,
                2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532,
                2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969541, 2130969542,
                2130969543 };
        // J5's last four values, 2130968999, 2130969008, 2130969548 and 2130969576, all appear in
        // A as well.
        R$styleable.J5 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130968999, 2130969008, 2130969548, 2130969576 };
        R$styleable.X5 = new int[] { 2130969574 };
        R$styleable.Z5 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968681, 2130968682, 2130968683,
                2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968848,
                2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968929, 2130968930, 2130968931, 2130968932,
                2130968933, 2130968934, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946,
                2130968949, 2130969021, 2130969022, 2130969023, 2130969024, 2130969031, 2130969032, 2130969033, 2130969034,
                2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969352, 2130969353, 2130969354, 2130969373,
                2130969374, 2130969375, 2130969435, 2130969438, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481,
                2130969501, 2130969502, 2130969503 };
        R$styleable.l7 = new int[] { 16842804, 2130968935, 2130968936 };
        R$styleable.p7 = new int[] { 16842927, 16843072, 2130968700, 2130968764, 2130968765, 2130968816, 2130968817,
                2130968818, 2130968819, 2130968820, 2130968821, 2130969198, 2130969199, 2130969244, 2130969253, 2130969302,
                2130969303, 2130969361, 2130969496, 2130969498, 2130969499, 2130969599, 2130969603, 2130969604, 2130969605,
                2130969606, 2130969607, 2130969608, 2130969609, 2130969610 };
        R$styleable.q7 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968653 };
        R$styleable.r7 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840 };
        R$styleable.s7 = new int[] { 16842960, 2130968642, 2130968809, 2130968810, 2130968918, 2130969104, 2130969279,
                2130969342, 2130969476, 2130969633, 2130969635 };
        R$styleable.t7 = new int[] { 2130968813, 2130969391, 2130969392, 2130969393, 2130969394 };
        // u7's last element equals R$attr.Q.
        R$styleable.u7 = new int[] { 16842752, 16842970, 2130969326, 2130969329, 2130969578 };
        R$styleable.v7 = new int[] { 16842964, 2130968653, 2130968654 };
        R$styleable.w7 = new int[] { 16842948 };
        // x7 is the last array built; after this line the class finishes initializing and every
        // assigned field holds its value.
        R$styleable.x7 = new int[] { 16842960, 16842994, 16842995 };
    }
}
