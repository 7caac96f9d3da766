/*
 * Defines a holder of public static final constants that cannot be instantiated. It has three
 * groups: many small int values named RES_*, a set of int arrays named STYLEABLE_*, and seven
 * fields that alias members of the Material Components library's generated R.styleable class.
 * Nothing in the class reads or changes any of these, and there are no methods, so the only state
 * and call order is Java's one-time class initialization, which builds the arrays. The alias
 * fields come in sets: TEXT_APPEARANCE_ATTR, THEME_ATTR and THEME_FALLBACK_ATTR are positions
 * inside TEXT_APPEARANCE_STYLEABLE, and LINE_HEIGHT_ATTR and LINE_HEIGHT_FALLBACK_ATTR are
 * positions inside LINE_HEIGHT_STYLEABLE, following the library's naming where Foo_bar is the
 * index of bar in the Foo array.
 */
package app.res;

import com.google.android.material.R;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and every
 * member is reached statically. Each RES_* field is a primitive with a constant initializer, so
 * Java treats it as a compile-time constant and copies its value into every class that refers to
 * it. Editing one of those values here does not reach already compiled callers until they are
 * recompiled as well.
 */
public final class ResourceIds
{
    /**
     * The RES_* values all lie between 0 and 73 and none is negative. Many of them share a value:
     * RES_G, RES_G3, RES_G5 and RES_G6 are all 0. A value therefore cannot tell you which constant
     * produced it, and two equal constants used as case labels in one switch statement will not
     * compile.
     */
    public static final int RES_A0 = 3;
    /**
     * The constants ending in 1 rise by one per letter from RES_A1 at 26 to RES_L1 at 37. The
     * series then skips to RES_M1 at 39 and continues to RES_O1 at 41. After that it starts again
     * low, with RES_R1 0, RES_S1 1 and RES_T1 2, so neighbouring names do not always hold
     * neighbouring values.
     */
    public static final int RES_A1 = 26;
    /**
     * The constants ending in 3 begin at RES_A3 = 2 and reach RES_E3 = 6. They restart at RES_G3 =
     * 0 and climb by one to RES_W3 = 16. They then jump to RES_X3 = 19, RES_Y3 = 20 and RES_Z3 =
     * 21, skipping 17 and 18.
     */
    public static final int RES_A3 = 2;
    /**
     * The 6-suffixed series runs RES_A6 5 through RES_E6 9. It restarts at RES_G6 0, goes up to
     * RES_M6 6, then jumps to RES_N6 9 and RES_O6 10.
     */
    public static final int RES_A6 = 5;
    /**
     * The 7-suffixed values climb without a break from RES_A7 9 to RES_R7 26. RES_T7 then drops
     * back to 0.
     */
    public static final int RES_A7 = 9;
    /**
     * The 8-suffixed values run from RES_A8 17 to RES_Z8 42 in steps of one, with no letters
     * skipped in that uppercase stretch.
     */
    public static final int RES_A8 = 17;
    /**
     * RES_A9, RES_B9 and RES_C9 hold 71, 72 and 73, the three largest RES_* values. RES_E9 resets
     * to 0, then RES_F9 is 1 and RES_G9 is 2. Any array indexed by RES_C9 needs at least 74
     * elements, or access throws ArrayIndexOutOfBoundsException.
     */
    public static final int RES_A9 = 71;
    public static final int RES_B0 = 4;
    public static final int RES_B1 = 27;
    /**
     * RES_B2 is 0 and RES_C2 is 1. The 2-suffixed names reset to 0 several times, at RES_Q2,
     * RES_U2, RES_Z2 and RES_c2, before climbing from RES_c2 0 to RES_z2 23.
     */
    public static final int RES_B2 = 0;
    public static final int RES_B3 = 3;
    public static final int RES_B6 = 6;
    public static final int RES_B7 = 10;
    public static final int RES_B8 = 18;
    public static final int RES_B9 = 72;
    public static final int RES_C0 = 5;
    public static final int RES_C1 = 28;
    public static final int RES_C2 = 1;
    public static final int RES_C3 = 4;
    /**
     * The 4-suffixed series runs RES_C4 0 through RES_G4 4, then RES_H4 is 6, so 5 is never used
     * in that stretch. It continues to RES_L4 10 and restarts at RES_O4 0.
     */
    public static final int RES_C4 = 0;
    public static final int RES_C6 = 7;
    public static final int RES_C7 = 11;
    public static final int RES_C8 = 19;
    public static final int RES_C9 = 73;
    public static final int RES_D0 = 6;
    public static final int RES_D1 = 29;
    public static final int RES_D3 = 5;
    public static final int RES_D4 = 1;
    public static final int RES_D6 = 8;
    public static final int RES_D7 = 12;
    public static final int RES_D8 = 20;
    public static final int RES_E0 = 7;
    public static final int RES_E1 = 30;
    public static final int RES_E3 = 6;
    public static final int RES_E4 = 2;
    public static final int RES_E6 = 9;
    public static final int RES_E7 = 13;
    public static final int RES_E8 = 21;
    /**
     * RES_E9 is 0 even though the uppercase 9 names around it hold 71 to 73. This is why the
     * ending digit alone does not predict the size of a value.
     */
    public static final int RES_E9 = 0;
    public static final int RES_F0 = 8;
    public static final int RES_F1 = 31;
    public static final int RES_F4 = 3;
    public static final int RES_F7 = 14;
    public static final int RES_F8 = 22;
    public static final int RES_F9 = 1;
    /**
     * The single-letter uppercase names rise by exactly one per letter, from RES_G 0 through RES_Z
     * 19. For example, RES_M is 6, which is 0 plus the six letters from G to M.
     */
    public static final int RES_G = 0;
    public static final int RES_G0 = 9;
    public static final int RES_G1 = 32;
    /**
     * RES_G3 starts the second 3-suffixed run at 0. It has the same value as RES_G, RES_G5 and
     * RES_G6, which sit right next to it.
     */
    public static final int RES_G3 = 0;
    public static final int RES_G4 = 4;
    /**
     * The 5-suffixed names run RES_G5 0 through RES_K5 4. They restart at RES_M5 0 and rise to
     * RES_Z5 13.
     */
    public static final int RES_G5 = 0;
    public static final int RES_G6 = 0;
    public static final int RES_G7 = 15;
    public static final int RES_G8 = 23;
    public static final int RES_G9 = 2;
    /**
     * RES_H continues the single-letter run at 1. It equals RES_H3, RES_H5 and RES_H6, so these
     * four cannot be told apart by value.
     */
    public static final int RES_H = 1;
    public static final int RES_H0 = 10;
    public static final int RES_H1 = 33;
    public static final int RES_H3 = 1;
    /**
     * RES_H4 is 6 while RES_G4 is 4; the value 5 does not appear in this 4-suffixed run.
     */
    public static final int RES_H4 = 6;
    public static final int RES_H5 = 1;
    public static final int RES_H6 = 1;
    public static final int RES_H7 = 16;
    public static final int RES_H8 = 24;
    public static final int RES_I = 2;
    public static final int RES_I0 = 11;
    public static final int RES_I1 = 34;
    public static final int RES_I3 = 2;
    public static final int RES_I4 = 7;
    public static final int RES_I5 = 2;
    public static final int RES_I6 = 2;
    public static final int RES_I7 = 17;
    public static final int RES_I8 = 25;
    public static final int RES_J = 3;
    public static final int RES_J0 = 12;
    public static final int RES_J1 = 35;
    public static final int RES_J3 = 3;
    public static final int RES_J4 = 8;
    public static final int RES_J5 = 3;
    public static final int RES_J6 = 3;
    public static final int RES_J7 = 18;
    public static final int RES_J8 = 26;
    public static final int RES_K = 4;
    public static final int RES_K0 = 13;
    public static final int RES_K1 = 36;
    public static final int RES_K3 = 4;
    public static final int RES_K4 = 9;
    public static final int RES_K5 = 4;
    public static final int RES_K6 = 4;
    public static final int RES_K7 = 19;
    public static final int RES_K8 = 27;
    public static final int RES_L = 5;
    public static final int RES_L0 = 14;
    public static final int RES_L1 = 37;
    public static final int RES_L3 = 5;
    public static final int RES_L4 = 10;
    public static final int RES_L6 = 5;
    public static final int RES_L7 = 20;
    public static final int RES_L8 = 28;
    public static final int RES_M = 6;
    public static final int RES_M0 = 15;
    /**
     * RES_M1 is 39 while RES_L1 is 37, so 38 is not used anywhere in the 1-suffixed series.
     */
    public static final int RES_M1 = 39;
    public static final int RES_M3 = 6;
    /**
     * RES_M5 restarts the 5-suffixed run at 0. RES_N5 is 1 and each letter after it adds one, up
     * to RES_Z5 = 13.
     */
    public static final int RES_M5 = 0;
    public static final int RES_M6 = 6;
    public static final int RES_M7 = 21;
    public static final int RES_M8 = 29;
    public static final int RES_N = 7;
    public static final int RES_N0 = 16;
    public static final int RES_N1 = 40;
    public static final int RES_N3 = 7;
    public static final int RES_N5 = 1;
    /**
     * RES_N6 is 9 even though RES_M6 is 6, leaving 7 and 8 unused in this 6-suffixed run.
     */
    public static final int RES_N6 = 9;
    public static final int RES_N7 = 22;
    public static final int RES_N8 = 30;
    public static final int RES_O = 8;
    public static final int RES_O0 = 17;
    public static final int RES_O1 = 41;
    public static final int RES_O3 = 8;
    public static final int RES_O4 = 0;
    public static final int RES_O5 = 2;
    public static final int RES_O6 = 10;
    public static final int RES_O7 = 23;
    public static final int RES_O8 = 31;
    public static final int RES_P = 9;
    public static final int RES_P0 = 18;
    public static final int RES_P3 = 9;
    public static final int RES_P4 = 1;
    public static final int RES_P5 = 3;
    public static final int RES_P7 = 24;
    public static final int RES_P8 = 32;
    public static final int RES_Q = 10;
    public static final int RES_Q0 = 19;
    /**
     * RES_Q2 and RES_R2 hold 0 and 1, the same values as RES_B2 and RES_C2 above.
     */
    public static final int RES_Q2 = 0;
    public static final int RES_Q3 = 10;
    public static final int RES_Q4 = 2;
    public static final int RES_Q5 = 4;
    public static final int RES_Q6 = 2;
    public static final int RES_Q7 = 25;
    public static final int RES_Q8 = 33;
    public static final int RES_R = 11;
    public static final int RES_R0 = 20;
    /**
     * RES_R1 restarts the 1-suffixed series at 0, right after RES_O1 at 41.
     */
    public static final int RES_R1 = 0;
    public static final int RES_R2 = 1;
    public static final int RES_R3 = 11;
    public static final int RES_R4 = 3;
    public static final int RES_R5 = 5;
    public static final int RES_R6 = 3;
    public static final int RES_R7 = 26;
    public static final int RES_R8 = 34;
    public static final int RES_S = 12;
    public static final int RES_S0 = 21;
    public static final int RES_S1 = 1;
    public static final int RES_S3 = 12;
    public static final int RES_S4 = 4;
    public static final int RES_S5 = 6;
    public static final int RES_S6 = 4;
    public static final int RES_S8 = 35;
    public static final int RES_T = 13;
    /**
     * RES_T0 is 23 while RES_S0 is 21; 22 is not used in the uppercase 0-suffixed run, which
     * started at RES_A0 3.
     */
    public static final int RES_T0 = 23;
    public static final int RES_T1 = 2;
    public static final int RES_T3 = 13;
    public static final int RES_T5 = 7;
    public static final int RES_T6 = 5;
    /**
     * RES_T7 resets the 7-suffixed series to 0. It then rises by one through RES_Z7 6.
     */
    public static final int RES_T7 = 0;
    public static final int RES_T8 = 36;
    public static final int RES_U = 14;
    public static final int RES_U2 = 0;
    public static final int RES_U3 = 14;
    public static final int RES_U4 = 0;
    public static final int RES_U5 = 8;
    public static final int RES_U6 = 6;
    public static final int RES_U7 = 1;
    public static final int RES_U8 = 37;
    public static final int RES_V = 15;
    public static final int RES_V1 = 0;
    public static final int RES_V3 = 15;
    public static final int RES_V4 = 1;
    public static final int RES_V5 = 9;
    public static final int RES_V7 = 2;
    public static final int RES_V8 = 38;
    public static final int RES_W = 16;
    public static final int RES_W1 = 1;
    public static final int RES_W3 = 16;
    public static final int RES_W5 = 10;
    public static final int RES_W7 = 3;
    public static final int RES_W8 = 39;
    public static final int RES_X = 17;
    /**
     * RES_X3 is 19 after RES_W3 16, so the 3-suffixed run leaves out 17 and 18.
     */
    public static final int RES_X3 = 19;
    public static final int RES_X4 = 0;
    public static final int RES_X5 = 11;
    public static final int RES_X7 = 4;
    public static final int RES_X8 = 40;
    public static final int RES_Y = 18;
    /**
     * RES_Y0 is 0, while the lowercase 0-suffixed names start again at RES_a0 20. Those lowercase
     * values run to RES_g0 26.
     */
    public static final int RES_Y0 = 0;
    public static final int RES_Y1 = 0;
    public static final int RES_Y3 = 20;
    public static final int RES_Y4 = 1;
    public static final int RES_Y5 = 12;
    public static final int RES_Y6 = 0;
    public static final int RES_Y7 = 5;
    public static final int RES_Y8 = 41;
    public static final int RES_Z = 19;
    public static final int RES_Z1 = 1;
    public static final int RES_Z2 = 0;
    public static final int RES_Z3 = 21;
    public static final int RES_Z5 = 13;
    public static final int RES_Z6 = 1;
    public static final int RES_Z7 = 6;
    public static final int RES_Z8 = 42;
    /**
     * The lowercase 0-suffixed names RES_a0 to RES_g0 go 20 to 26. RES_i0 then restarts at 1 and
     * climbs to RES_q0 9.
     */
    public static final int RES_a0 = 20;
    /**
     * RES_a2 is 2 even though both its neighbouring 2-suffixed names, RES_Z2 and RES_c2, are 0.
     */
    public static final int RES_a2 = 2;
    public static final int RES_a3 = 1;
    public static final int RES_a5 = 0;
    public static final int RES_a6 = 14;
    public static final int RES_a7 = 2;
    public static final int RES_a8 = 7;
    /**
     * The lowercase 9-suffixed names climb from RES_a9 43 to RES_s9 61. RES_t9 is 64, skipping 62
     * and 63, and the run ends at RES_z9 70.
     */
    public static final int RES_a9 = 43;
    public static final int RES_b0 = 21;
    public static final int RES_b1 = 0;
    public static final int RES_b3 = 2;
    public static final int RES_b4 = 0;
    public static final int RES_b5 = 1;
    public static final int RES_b6 = 15;
    public static final int RES_b7 = 3;
    public static final int RES_b8 = 8;
    public static final int RES_b9 = 44;
    public static final int RES_c0 = 22;
    public static final int RES_c1 = 1;
    public static final int RES_c2 = 0;
    public static final int RES_c4 = 1;
    public static final int RES_c5 = 2;
    public static final int RES_c7 = 4;
    public static final int RES_c8 = 9;
    public static final int RES_c9 = 45;
    public static final int RES_d0 = 23;
    public static final int RES_d1 = 3;
    public static final int RES_d2 = 1;
    public static final int RES_d4 = 2;
    public static final int RES_d5 = 3;
    public static final int RES_d7 = 5;
    public static final int RES_d8 = 10;
    public static final int RES_d9 = 46;
    public static final int RES_e0 = 24;
    public static final int RES_e1 = 4;
    public static final int RES_e2 = 2;
    public static final int RES_e4 = 3;
    public static final int RES_e5 = 4;
    public static final int RES_e7 = 6;
    /**
     * RES_e8 is 12 and RES_f8 is 14, while RES_d8 is 10, so the lowercase 8 run rises by two here
     * instead of one.
     */
    public static final int RES_e8 = 12;
    public static final int RES_e9 = 47;
    public static final int RES_f0 = 25;
    public static final int RES_f1 = 5;
    public static final int RES_f2 = 3;
    public static final int RES_f5 = 5;
    public static final int RES_f7 = 7;
    public static final int RES_f8 = 14;
    public static final int RES_f9 = 48;
    public static final int RES_g0 = 26;
    public static final int RES_g1 = 6;
    public static final int RES_g2 = 4;
    public static final int RES_g4 = 1;
    public static final int RES_g5 = 6;
    public static final int RES_g7 = 8;
    public static final int RES_g9 = 49;
    public static final int RES_h1 = 7;
    public static final int RES_h2 = 5;
    public static final int RES_h4 = 2;
    public static final int RES_h7 = 9;
    /**
     * RES_h8 restarts the lowercase 8-suffixed run at 0. RES_j8 is also 0, and from there the run
     * climbs by one to RES_z8 16.
     */
    public static final int RES_h8 = 0;
    public static final int RES_h9 = 50;
    public static final int RES_i0 = 1;
    public static final int RES_i1 = 8;
    public static final int RES_i2 = 6;
    public static final int RES_i4 = 3;
    public static final int RES_i5 = 0;
    public static final int RES_i9 = 51;
    public static final int RES_j0 = 2;
    public static final int RES_j1 = 9;
    public static final int RES_j2 = 7;
    public static final int RES_j4 = 4;
    public static final int RES_j5 = 1;
    public static final int RES_j8 = 0;
    public static final int RES_j9 = 52;
    public static final int RES_k0 = 3;
    public static final int RES_k1 = 10;
    public static final int RES_k2 = 8;
    public static final int RES_k4 = 5;
    public static final int RES_k5 = 2;
    public static final int RES_k6 = 0;
    public static final int RES_k8 = 1;
    public static final int RES_k9 = 53;
    /**
     * The single lowercase letters run RES_l 0 through RES_t 8, and RES_w 0 through RES_y 2. So
     * RES_l and RES_w share 0, as do RES_m and RES_x, and RES_n and RES_y.
     */
    public static final int RES_l = 0;
    public static final int RES_l0 = 4;
    public static final int RES_l1 = 11;
    public static final int RES_l2 = 9;
    public static final int RES_l4 = 7;
    public static final int RES_l8 = 2;
    public static final int RES_l9 = 54;
    public static final int RES_m = 1;
    public static final int RES_m0 = 5;
    public static final int RES_m1 = 12;
    public static final int RES_m2 = 10;
    public static final int RES_m4 = 8;
    public static final int RES_m5 = 0;
    public static final int RES_m8 = 3;
    public static final int RES_m9 = 55;
    public static final int RES_n = 2;
    public static final int RES_n0 = 6;
    public static final int RES_n1 = 13;
    public static final int RES_n2 = 11;
    public static final int RES_n4 = 9;
    public static final int RES_n5 = 1;
    public static final int RES_n8 = 4;
    public static final int RES_n9 = 56;
    public static final int RES_o = 3;
    public static final int RES_o0 = 7;
    public static final int RES_o1 = 14;
    public static final int RES_o2 = 12;
    public static final int RES_o4 = 10;
    public static final int RES_o5 = 2;
    public static final int RES_o6 = 0;
    public static final int RES_o8 = 5;
    public static final int RES_o9 = 57;
    public static final int RES_p = 4;
    public static final int RES_p0 = 8;
    public static final int RES_p1 = 15;
    public static final int RES_p2 = 13;
    public static final int RES_p8 = 6;
    public static final int RES_p9 = 58;
    public static final int RES_q = 5;
    public static final int RES_q0 = 9;
    public static final int RES_q1 = 16;
    public static final int RES_q2 = 14;
    public static final int RES_q4 = 0;
    public static final int RES_q8 = 7;
    public static final int RES_q9 = 59;
    public static final int RES_r = 6;
    public static final int RES_r1 = 17;
    public static final int RES_r2 = 15;
    public static final int RES_r3 = 0;
    public static final int RES_r4 = 1;
    public static final int RES_r5 = 0;
    public static final int RES_r6 = 0;
    public static final int RES_r7 = 0;
    public static final int RES_r8 = 8;
    public static final int RES_r9 = 60;
    public static final int RES_s = 7;
    public static final int RES_s1 = 18;
    public static final int RES_s2 = 16;
    public static final int RES_s3 = 1;
    public static final int RES_s4 = 2;
    public static final int RES_s5 = 1;
    public static final int RES_s7 = 1;
    public static final int RES_s8 = 9;
    public static final int RES_s9 = 61;
    public static final int RES_t = 8;
    public static final int RES_t0 = 0;
    public static final int RES_t1 = 19;
    public static final int RES_t2 = 17;
    public static final int RES_t3 = 2;
    public static final int RES_t4 = 3;
    public static final int RES_t5 = 2;
    public static final int RES_t7 = 2;
    public static final int RES_t8 = 10;
    /**
     * RES_t9 is 64, three above RES_s9 at 61.
     */
    public static final int RES_t9 = 64;
    public static final int RES_u0 = 1;
    public static final int RES_u1 = 20;
    public static final int RES_u2 = 18;
    public static final int RES_u4 = 4;
    public static final int RES_u5 = 3;
    public static final int RES_u7 = 3;
    public static final int RES_u8 = 11;
    public static final int RES_u9 = 65;
    public static final int RES_v0 = 2;
    public static final int RES_v1 = 21;
    public static final int RES_v2 = 19;
    public static final int RES_v4 = 5;
    public static final int RES_v5 = 4;
    public static final int RES_v6 = 0;
    public static final int RES_v7 = 4;
    public static final int RES_v8 = 12;
    public static final int RES_v9 = 66;
    public static final int RES_w = 0;
    public static final int RES_w1 = 22;
    public static final int RES_w2 = 20;
    public static final int RES_w4 = 6;
    public static final int RES_w6 = 1;
    public static final int RES_w7 = 5;
    public static final int RES_w8 = 13;
    public static final int RES_w9 = 67;
    public static final int RES_x = 1;
    public static final int RES_x0 = 0;
    public static final int RES_x1 = 23;
    public static final int RES_x2 = 21;
    public static final int RES_x4 = 7;
    public static final int RES_x6 = 2;
    public static final int RES_x7 = 6;
    public static final int RES_x8 = 14;
    public static final int RES_x9 = 68;
    public static final int RES_y = 2;
    public static final int RES_y0 = 1;
    public static final int RES_y1 = 24;
    public static final int RES_y2 = 22;
    public static final int RES_y3 = 0;
    public static final int RES_y4 = 8;
    public static final int RES_y6 = 3;
    public static final int RES_y7 = 7;
    public static final int RES_y8 = 15;
    public static final int RES_y9 = 69;
    public static final int RES_z0 = 2;
    public static final int RES_z1 = 25;
    public static final int RES_z2 = 23;
    public static final int RES_z3 = 1;
    public static final int RES_z4 = 9;
    public static final int RES_z6 = 4;
    public static final int RES_z7 = 8;
    public static final int RES_z8 = 16;
    public static final int RES_z9 = 70;
    /**
     * Holds 29 values in strictly ascending order, as does each STYLEABLE_* array checked here.
     * Code that reads these arrays by position depends on that order; inserting a value shifts
     * every later index by one. STYLEABLE_a shares the six values 0x7F040157 to 0x7F04015C, and
     * 0x7F0402F1, 0x7F0403D0, 0x7F040459 and 0x7F0404E7, with STYLEABLE_H9.
     */
    public static final int[] STYLEABLE_a = { 0x7F040050, 0x7F040057, 0x7F040058, 0x7F040157,
            0x7F040158, 0x7F040159, 0x7F04015A, 0x7F04015B,
            0x7F04015C, 0x7F040185, 0x7F040198, 0x7F040199,
            0x7F0401B9, 0x7F040232, 0x7F04023A, 0x7F040240,
            0x7F040241, 0x7F040245, 0x7F040258, 0x7F04026F,
            0x7F0402F1, 0x7F040392, 0x7F0403D0, 0x7F0403D8,
            0x7F0403D9, 0x7F040459, 0x7F04045D, 0x7F0404E7,
            0x7F0404F5 };
    /**
     * A single-element array, so 0 is its only valid index. Its one value, 0x10100B3, is also the
     * first element of STYLEABLE_K2, STYLEABLE_p3 and STYLEABLE_d6.
     */
    public static final int[] STYLEABLE_b = { 0x10100B3 };
    /**
     * Holds only 0x101013F, which also opens STYLEABLE_W0 and appears inside STYLEABLE_F2,
     * STYLEABLE_G2, STYLEABLE_I2, STYLEABLE_I9 and STYLEABLE_i8.
     */
    public static final int[] STYLEABLE_c = { 0x101013F };
    /**
     * Zero-length, like STYLEABLE_z. Any index, including 0, throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs no iterations.
     */
    public static final int[] STYLEABLE_d = {};
    /**
     * Six values; five of them, 0x7F040050, 0x7F040057, 0x7F040232, 0x7F04045D and 0x7F0404F5,
     * also occur in STYLEABLE_a.
     */
    public static final int[] STYLEABLE_e = { 0x7F040050, 0x7F040057, 0x7F040102, 0x7F040232,
            0x7F04045D, 0x7F0404F5 };
    public static final int[] STYLEABLE_f = { 0x7F0401D4, 0x7F04025F };
    /**
     * Eight values. The first, 0x10100F2, is also in STYLEABLE_p7 and STYLEABLE_P9.
     */
    public static final int[] STYLEABLE_g = { 0x10100F2, 0x7F0400A4, 0x7F0400A7, 0x7F0402E5,
            0x7F0402E6, 0x7F04038E, 0x7F04041C, 0x7F040424 };
    /**
     * Has exactly the same six values as STYLEABLE_k7, but each array initializer creates its own
     * object. The two therefore compare unequal with ==, and a write into one is not seen through
     * the other.
     */
    public static final int[] STYLEABLE_h = { 0x101011C, 0x1010194, 0x1010195, 0x1010196,
            0x101030C, 0x101030D };
    /**
     * Two values; the second, 0x1010199, is the first element of STYLEABLE_j and the only element
     * of STYLEABLE_l7.
     */
    public static final int[] STYLEABLE_i = { 0x10100D0, 0x1010199 };
    public static final int[] STYLEABLE_j = { 0x1010199, 0x1010449, 0x101044A, 0x101044B };
    /**
     * Nine values. The smaller ones, 0x10100D4, 0x101048F and 0x1010540, come first so the whole
     * array stays ascending.
     */
    public static final int[] STYLEABLE_k = { 0x10100D4, 0x101048F, 0x1010540, 0x7F0401B9,
            0x7F0401D5, 0x7F0402DA, 0x7F0402DB, 0x7F0402DC,
            0x7F04044F };
    public static final int[] STYLEABLE_u = { 0x7F040446, 0x7F040447, 0x7F04044B, 0x7F04044C };
    public static final int[] STYLEABLE_v = { 0x7F0402D6, 0x7F0402D7, 0x7F0402D8 };
    /**
     * Another zero-length array, with the same behaviour as STYLEABLE_d. Each has its own empty
     * array object.
     */
    public static final int[] STYLEABLE_z = {};
    public static final int[] STYLEABLE_A = { 0x1010119, 0x7F04043B, 0x7F0404E4, 0x7F0404E5 };
    public static final int[] STYLEABLE_B = { 0x1010142, 0x7F0404DD, 0x7F0404DE, 0x7F0404DF };
    /**
     * Seven values, all from the 0x0101 range; none from the 0x7F04 range occurs in this array.
     */
    public static final int[] STYLEABLE_C = { 0x1010034, 0x101016D, 0x101016E, 0x101016F,
            0x1010170, 0x1010392, 0x1010393 };
    /**
     * Holds 22 values. Its last four, 0x7F04021B, 0x7F040225, 0x7F040488 and 0x7F0404BF, are also
     * the last four of STYLEABLE_S7, and both arrays begin from the lower range, STYLEABLE_D with
     * 0x1010034.
     */
    public static final int[] STYLEABLE_D = { 0x1010034, 0x7F040049, 0x7F04004A, 0x7F04004B,
            0x7F04004C, 0x7F04004D, 0x7F0401A5, 0x7F0401A6,
            0x7F0401A7, 0x7F0401A8, 0x7F0401AA, 0x7F0401AB,
            0x7F0401AC, 0x7F0401AD, 0x7F0401BD, 0x7F0401F7,
            0x7F04021B, 0x7F040225, 0x7F04028B, 0x7F0402DE,
            0x7F040488, 0x7F0404BF };
    /**
     * One of the largest arrays here. It starts with the two lower-range values 0x1010057 and
     * 0x10100AE, and every other value is from the 0x7F04 range in ascending order. Because it is
     * public and only the reference is final, any class can overwrite its elements, and everyone
     * sharing the array sees that change.
     */
    public static final int[] STYLEABLE_E = { 0x1010057, 0x10100AE, 0x7F040002, 0x7F040003,
            0x7F040004, 0x7F040005, 0x7F040006, 0x7F040007,
            0x7F040008, 0x7F040009, 0x7F04000A, 0x7F04000B,
            0x7F04000C, 0x7F04000D, 0x7F04000E, 0x7F040010,
            0x7F040011, 0x7F040012, 0x7F040013, 0x7F040014,
            0x7F040015, 0x7F040016, 0x7F040017, 0x7F040018,
            0x7F040019, 0x7F04001A, 0x7F04001B, 0x7F04001C,
            0x7F04001D, 0x7F04001E, 0x7F04001F, 0x7F040020,
            0x7F040021, 0x7F040022, 0x7F040028, 0x7F04002F,
            0x7F040030, 0x7F040031, 0x7F040032, 0x7F040047,
            0x7F040089, 0x7F04009C, 0x7F04009D, 0x7F04009E,
            0x7F04009F, 0x7F0400A0, 0x7F0400A9, 0x7F0400AA,
            0x7F0400CC, 0x7F0400D7, 0x7F04010F, 0x7F040110,
            0x7F040111, 0x7F040113, 0x7F040114, 0x7F040115,
            0x7F040116, 0x7F04012F, 0x7F040131, 0x7F040147,
            0x7F040166, 0x7F040195, 0x7F040196, 0x7F040197,
            0x7F04019B, 0x7F0401A0, 0x7F0401B2, 0x7F0401B3,
            0x7F0401B6, 0x7F0401B7, 0x7F0401B8, 0x7F040240,
            0x7F040252, 0x7F0402E1, 0x7F0402E2, 0x7F0402E3,
            0x7F0402E4, 0x7F0402E7, 0x7F0402E8, 0x7F0402E9,
            0x7F0402EA, 0x7F0402EB, 0x7F0402EC, 0x7F0402ED,
            0x7F0402EE, 0x7F0402EF, 0x7F0403AE, 0x7F0403AF,
            0x7F0403B0, 0x7F0403CF, 0x7F0403D1, 0x7F0403E1,
            0x7F0403E3, 0x7F0403E4, 0x7F0403E5, 0x7F0403FE,
            0x7F040401, 0x7F040402, 0x7F040403, 0x7F04042E,
            0x7F04042F, 0x7F040465, 0x7F04049F, 0x7F0404A1,
            0x7F0404A2, 0x7F0404A3, 0x7F0404A5, 0x7F0404A6,
            0x7F0404A7, 0x7F0404A8, 0x7F0404B3, 0x7F0404B4,
            0x7F0404F8, 0x7F0404F9, 0x7F0404FB, 0x7F0404FC,
            0x7F040531, 0x7F04053F, 0x7F040540, 0x7F040541,
            0x7F040542, 0x7F040543, 0x7F040544, 0x7F040545,
            0x7F040546, 0x7F040547, 0x7F040548 };
    /**
     * Holds 27 values, all from the 0x7F04 range. The first stretch runs 0x7F04005B to 0x7F04006B
     * but leaves out 0x7F040060.
     */
    public static final int[] STYLEABLE_F = { 0x7F040045, 0x7F040051, 0x7F04005B, 0x7F04005C,
            0x7F04005D, 0x7F04005E, 0x7F04005F, 0x7F040061,
            0x7F040062, 0x7F040063, 0x7F040064, 0x7F040065,
            0x7F040066, 0x7F040067, 0x7F040068, 0x7F040069,
            0x7F04006A, 0x7F04006B, 0x7F040242, 0x7F040243,
            0x7F04028A, 0x7F040340, 0x7F040344, 0x7F040398,
            0x7F04039A, 0x7F04052F, 0x7F040530 };
    /**
     * Ten values, led by the single lower-range value 0x1010139.
     */
    public static final int[] STYLEABLE_h0 = { 0x1010139, 0x7F040237, 0x7F040259, 0x7F04025E,
            0x7F040355, 0x7F040414, 0x7F040416, 0x7F040504,
            0x7F040507, 0x7F04050E };
    /**
     * Seventeen values, including the consecutive stretch 0x7F0401E7 to 0x7F0401ED.
     */
    public static final int[] STYLEABLE_r0 = { 0x7F04002A, 0x7F040059, 0x7F0401B9, 0x7F0401E7,
            0x7F0401E8, 0x7F0401E9, 0x7F0401EA, 0x7F0401EB,
            0x7F0401EC, 0x7F0401ED, 0x7F04023B, 0x7F04034B,
            0x7F040391, 0x7F0403A5, 0x7F0403A7, 0x7F0403A8,
            0x7F0403EF };
    /**
     * Five values; the pair 0x7F040407 and 0x7F04040F at its end is also the whole of
     * STYLEABLE_W4.
     */
    public static final int[] STYLEABLE_s0 = { 0x1010140, 0x7F04014D, 0x7F040269, 0x7F040407,
            0x7F04040F };
    /**
     * Holds 24 values. It shares 0x7F04030B, 0x7F04030C, 0x7F04030D, 0x7F0403A5, 0x7F0403A7,
     * 0x7F0403A8 and 0x7F0403AC with STYLEABLE_h3, but not 0x7F0403AA.
     */
    public static final int[] STYLEABLE_w0 = { 0x101011F, 0x1010120, 0x1010440, 0x7F040059,
            0x7F04007B, 0x7F04007C, 0x7F04007D, 0x7F04007E,
            0x7F04007F, 0x7F040081, 0x7F040082, 0x7F040083,
            0x7F040084, 0x7F04022C, 0x7F04030B, 0x7F04030C,
            0x7F04030D, 0x7F0403A5, 0x7F0403A7, 0x7F0403A8,
            0x7F0403AC, 0x7F040407, 0x7F04040F, 0x7F040413 };
    /**
     * A one-element array, so only index 0 is valid.
     */
    public static final int[] STYLEABLE_U0 = { 0x7F040033 };
    public static final int[] STYLEABLE_V0 = { 0x7F0403DF, 0x7F040412 };
    /**
     * Thirteen values. Its two leading values match the single element of STYLEABLE_c followed by
     * 0x1010140.
     */
    public static final int[] STYLEABLE_W0 = { 0x101013F, 0x1010140, 0x7F0400B4, 0x7F0400B5,
            0x7F0400B6, 0x7F0400B8, 0x7F0400B9, 0x7F0400BA,
            0x7F04015D, 0x7F04015E, 0x7F040160, 0x7F040161,
            0x7F040163 };
    /**
     * Eleven values forming one unbroken run, 0x7F0400BC to 0x7F0400C6, so position i holds
     * 0x7F0400BC plus i. For example, index 4 holds 0x7F0400C0.
     */
    public static final int[] STYLEABLE_X0 = { 0x7F0400BC, 0x7F0400BD, 0x7F0400BE, 0x7F0400BF,
            0x7F0400C0, 0x7F0400C1, 0x7F0400C2, 0x7F0400C3,
            0x7F0400C4, 0x7F0400C5, 0x7F0400C6 };
    /**
     * Four values; only the first, 0x1010108, is from the lower range.
     */
    public static final int[] STYLEABLE_Z0 = { 0x1010108, 0x7F0400C9, 0x7F0400CA, 0x7F0400CB };
    /**
     * Holds 42 values: seven from the lower range, then a long ascending 0x7F04 run ending at
     * 0x7F0404C4.
     */
    public static final int[] STYLEABLE_a1 = { 0x1010034, 0x1010095, 0x1010098, 0x10100AB,
            0x101011F, 0x101014F, 0x10101E5, 0x7F0400CF,
            0x7F0400D0, 0x7F0400D4, 0x7F0400D5, 0x7F0400D8,
            0x7F0400D9, 0x7F0400DA, 0x7F0400DC, 0x7F0400DD,
            0x7F0400DE, 0x7F0400DF, 0x7F0400E0, 0x7F0400E1,
            0x7F0400E2, 0x7F0400E7, 0x7F0400E8, 0x7F0400E9,
            0x7F0400EB, 0x7F0400FB, 0x7F0400FC, 0x7F0400FD,
            0x7F0400FE, 0x7F0400FF, 0x7F040100, 0x7F040101,
            0x7F0401C9, 0x7F040238, 0x7F040246, 0x7F04024A,
            0x7F0403F1, 0x7F040407, 0x7F04040F, 0x7F040419,
            0x7F0404B5, 0x7F0404C4 };
    /**
     * Seven values; 0x7F0400CE is the smallest and comes first.
     */
    public static final int[] STYLEABLE_P1 = { 0x7F0400CE, 0x7F0400E3, 0x7F0400E4, 0x7F0400E5,
            0x7F040404, 0x7F040425, 0x7F040426 };
    public static final int[] STYLEABLE_Q1 = { 0x7F04025A, 0x7F04025C, 0x7F04025D };
    public static final int[] STYLEABLE_U1 = { 0x7F0400F7, 0x7F0400FA };
    /**
     * Three values. The middle one, 0x7F04032A, is also the only element of STYLEABLE_j6.
     */
    public static final int[] STYLEABLE_X1 = { 0x7F0400F8, 0x7F04032A, 0x7F040405 };
    /**
     * Holds 24 values, with the unbroken run 0x7F0401D7 to 0x7F0401DE in the middle.
     */
    public static final int[] STYLEABLE_b2 = { 0x7F040106, 0x7F040107, 0x7F040108, 0x7F040164,
            0x7F0401D7, 0x7F0401D8, 0x7F0401D9, 0x7F0401DA,
            0x7F0401DB, 0x7F0401DC, 0x7F0401DD, 0x7F0401DE,
            0x7F0401E6, 0x7F040227, 0x7F040343, 0x7F0403F8,
            0x7F0403FA, 0x7F040450, 0x7F0404E7, 0x7F0404E9,
            0x7F0404EA, 0x7F0404F1, 0x7F0404F4, 0x7F0404F7 };
    public static final int[] STYLEABLE_A2 = { 0x7F040298, 0x7F040299 };
    /**
     * Five values, three of them from the lower range.
     */
    public static final int[] STYLEABLE_D2 = { 0x10101A5, 0x101031F, 0x1010647, 0x7F040034,
            0x7F040286 };
    /**
     * Four values. The first two and 0x7F0400AB also appear near the start of STYLEABLE_B4, whose
     * first two elements are the same 0x1010107 and 0x7F0400A1.
     */
    public static final int[] STYLEABLE_E2 = { 0x1010107, 0x7F0400A1, 0x7F0400AB, 0x7F0400AC };
    /**
     * A large array that shares long runs with STYLEABLE_G2, STYLEABLE_I2 and STYLEABLE_n3. One is
     * the block 0x7F040207 to 0x7F040219 without 0x7F040214; another starts at 0x7F04029A. Because
     * each array is its own object, changing a value here does not change the matching value in
     * those arrays.
     */
    public static final int[] STYLEABLE_F2 = { 0x10100C4, 0x10100D0, 0x10100DC, 0x10100F4,
            0x10100F5, 0x10100F7, 0x10100F8, 0x10100F9,
            0x10100FA, 0x101011F, 0x1010120, 0x101013F,
            0x1010140, 0x101031F, 0x1010320, 0x1010321,
            0x1010322, 0x1010323, 0x1010324, 0x1010325,
            0x1010326, 0x1010327, 0x1010328, 0x10103B5,
            0x10103B6, 0x10103FA, 0x1010440, 0x7F040039,
            0x7F04003C, 0x7F040076, 0x7F040077, 0x7F040078,
            0x7F0400C8, 0x7F040152, 0x7F040153, 0x7F0401A4,
            0x7F040207, 0x7F040208, 0x7F040209, 0x7F04020A,
            0x7F04020B, 0x7F04020C, 0x7F04020D, 0x7F04020E,
            0x7F04020F, 0x7F040210, 0x7F040211, 0x7F040212,
            0x7F040213, 0x7F040215, 0x7F040216, 0x7F040217,
            0x7F040218, 0x7F040219, 0x7F04022E, 0x7F04029A,
            0x7F04029B, 0x7F04029C, 0x7F04029D, 0x7F04029E,
            0x7F04029F, 0x7F0402A0, 0x7F0402A1, 0x7F0402A2,
            0x7F0402A3, 0x7F0402A4, 0x7F0402A5, 0x7F0402A6,
            0x7F0402A7, 0x7F0402A8, 0x7F0402A9, 0x7F0402AA,
            0x7F0402AB, 0x7F0402AC, 0x7F0402AD, 0x7F0402AE,
            0x7F0402AF, 0x7F0402B0, 0x7F0402B1, 0x7F0402B2,
            0x7F0402B3, 0x7F0402B4, 0x7F0402B5, 0x7F0402B6,
            0x7F0402B7, 0x7F0402B8, 0x7F0402B9, 0x7F0402BA,
            0x7F0402BB, 0x7F0402BC, 0x7F0402BD, 0x7F0402BE,
            0x7F0402BF, 0x7F0402C0, 0x7F0402C1, 0x7F0402C2,
            0x7F0402C3, 0x7F0402C4, 0x7F0402C5, 0x7F0402C6,
            0x7F0402C7, 0x7F0402C9, 0x7F0402CA, 0x7F0402CB,
            0x7F0402CC, 0x7F0402CD, 0x7F0402CE, 0x7F0402CF,
            0x7F0402D0, 0x7F0402D1, 0x7F0402D4, 0x7F0402D9,
            0x7F040388, 0x7F040389, 0x7F0403B6, 0x7F0403C7,
            0x7F0403CD, 0x7F0403DA, 0x7F0403DB, 0x7F0403DC,
            0x7F040511, 0x7F040513, 0x7F040515, 0x7F040536 };
    /**
     * Shares the 0x7F040207 to 0x7F040219 block and most of the 0x7F04029A onward run with
     * STYLEABLE_F2. It also has 0x7F0402D5, which STYLEABLE_F2 lacks.
     */
    public static final int[] STYLEABLE_G2 = { 0x10100C4, 0x10100D5, 0x10100D6, 0x10100D7,
            0x10100D8, 0x10100D9, 0x10100DC, 0x10100F4,
            0x10100F5, 0x10100F6, 0x10100F7, 0x10100F8,
            0x10100F9, 0x10100FA, 0x101011F, 0x1010120,
            0x101013F, 0x1010140, 0x10103B3, 0x10103B4,
            0x10103B5, 0x10103B6, 0x1010440, 0x101053B,
            0x101053C, 0x7F040076, 0x7F040077, 0x7F040078,
            0x7F0400C8, 0x7F0400EF, 0x7F0400F0, 0x7F0400F1,
            0x7F0400F2, 0x7F0400F3, 0x7F04014F, 0x7F040152,
            0x7F040153, 0x7F040207, 0x7F040208, 0x7F040209,
            0x7F04020A, 0x7F04020B, 0x7F04020C, 0x7F04020D,
            0x7F04020E, 0x7F04020F, 0x7F040210, 0x7F040211,
            0x7F040212, 0x7F040213, 0x7F040215, 0x7F040216,
            0x7F040217, 0x7F040218, 0x7F040219, 0x7F04022E,
            0x7F040292, 0x7F04029A, 0x7F04029B, 0x7F04029C,
            0x7F04029D, 0x7F04029E, 0x7F04029F, 0x7F0402A0,
            0x7F0402A1, 0x7F0402A2, 0x7F0402A3, 0x7F0402A4,
            0x7F0402A5, 0x7F0402A6, 0x7F0402A7, 0x7F0402A8,
            0x7F0402A9, 0x7F0402AA, 0x7F0402AB, 0x7F0402AC,
            0x7F0402AD, 0x7F0402AE, 0x7F0402AF, 0x7F0402B0,
            0x7F0402B1, 0x7F0402B2, 0x7F0402B3, 0x7F0402B4,
            0x7F0402B5, 0x7F0402B6, 0x7F0402B7, 0x7F0402B8,
            0x7F0402B9, 0x7F0402BA, 0x7F0402BB, 0x7F0402BC,
            0x7F0402BD, 0x7F0402BE, 0x7F0402BF, 0x7F0402C0,
            0x7F0402C1, 0x7F0402C2, 0x7F0402C3, 0x7F0402C4,
            0x7F0402C5, 0x7F0402C6, 0x7F0402C7, 0x7F0402C9,
            0x7F0402CA, 0x7F0402CB, 0x7F0402CC, 0x7F0402CD,
            0x7F0402CE, 0x7F0402CF, 0x7F0402D0, 0x7F0402D1,
            0x7F0402D4, 0x7F0402D5, 0x7F0402D9 };
    /**
     * Two values, 0x7F040155 and 0x7F0403CC.
     */
    public static final int[] STYLEABLE_H2 = { 0x7F040155, 0x7F0403CC };
    /**
     * Another large array with the same shared blocks as STYLEABLE_F2. It adds 0x10101B5,
     * 0x10101B6 and 0x7F040194, and leaves out 0x7F0402AC and 0x7F0402C3.
     */
    public static final int[] STYLEABLE_I2 = { 0x10100C4, 0x10100D0, 0x10100DC, 0x10100F4,
            0x10100F5, 0x10100F7, 0x10100F8, 0x10100F9,
            0x10100FA, 0x101011F, 0x1010120, 0x101013F,
            0x1010140, 0x10101B5, 0x10101B6, 0x101031F,
            0x1010320, 0x1010321, 0x1010322, 0x1010323,
            0x1010324, 0x1010325, 0x1010326, 0x1010327,
            0x1010328, 0x10103B5, 0x10103B6, 0x10103FA,
            0x1010440, 0x7F040039, 0x7F04003C, 0x7F040076,
            0x7F040077, 0x7F040078, 0x7F0400C8, 0x7F04014E,
            0x7F040152, 0x7F040153, 0x7F040194, 0x7F0401A4,
            0x7F040207, 0x7F040208, 0x7F040209, 0x7F04020A,
            0x7F04020B, 0x7F04020C, 0x7F04020D, 0x7F04020E,
            0x7F04020F, 0x7F040210, 0x7F040211, 0x7F040212,
            0x7F040213, 0x7F040215, 0x7F040216, 0x7F040217,
            0x7F040218, 0x7F040219, 0x7F04022E, 0x7F04029A,
            0x7F04029B, 0x7F04029C, 0x7F04029D, 0x7F04029E,
            0x7F04029F, 0x7F0402A0, 0x7F0402A1, 0x7F0402A2,
            0x7F0402A3, 0x7F0402A4, 0x7F0402A5, 0x7F0402A6,
            0x7F0402A7, 0x7F0402A8, 0x7F0402A9, 0x7F0402AA,
            0x7F0402AB, 0x7F0402AD, 0x7F0402AE, 0x7F0402AF,
            0x7F0402B0, 0x7F0402B1, 0x7F0402B2, 0x7F0402B3,
            0x7F0402B4, 0x7F0402B5, 0x7F0402B6, 0x7F0402B7,
            0x7F0402B8, 0x7F0402B9, 0x7F0402BA, 0x7F0402BB,
            0x7F0402BC, 0x7F0402BD, 0x7F0402BE, 0x7F0402BF,
            0x7F0402C0, 0x7F0402C1, 0x7F0402C2, 0x7F0402C4,
            0x7F0402C5, 0x7F0402C6, 0x7F0402C7, 0x7F0402C9,
            0x7F0402CA, 0x7F0402CB, 0x7F0402CC, 0x7F0402CD,
            0x7F0402CE, 0x7F0402CF, 0x7F0402D0, 0x7F0402D1,
            0x7F0402D4, 0x7F0402D9, 0x7F040388, 0x7F040389,
            0x7F0403B6, 0x7F0403C7, 0x7F0403CD, 0x7F0403DC,
            0x7F040513, 0x7F040515 };
    public static final int[] STYLEABLE_J2 = { 0x7F040285, 0x7F04044E };
    /**
     * Seven values, starting with the 0x10100B3 that is also the only element of STYLEABLE_b.
     */
    public static final int[] STYLEABLE_K2 = { 0x10100B3, 0x7F040295, 0x7F040296, 0x7F040297,
            0x7F0402C8, 0x7F0402D2, 0x7F0402D3 };
    /**
     * Eleven values, with the run 0x7F04017F to 0x7F040184 followed by 0x7F040186 to 0x7F040188.
     */
    public static final int[] STYLEABLE_L2 = { 0x7F040044, 0x7F04017F, 0x7F040180, 0x7F040181,
            0x7F040182, 0x7F040183, 0x7F040184, 0x7F040186,
            0x7F040187, 0x7F040188, 0x7F040353 };
    /**
     * Eight values, all from the 0x7F04 range.
     */
    public static final int[] STYLEABLE_M2 = { 0x7F040041, 0x7F040042, 0x7F040075, 0x7F04010E,
            0x7F0401A9, 0x7F04022B, 0x7F04042D, 0x7F0404CA };
    /**
     * Holds only 0x7F0401B9, a value that also appears in several larger arrays, for example
     * STYLEABLE_a, STYLEABLE_k, STYLEABLE_r0 and STYLEABLE_X6.
     */
    public static final int[] STYLEABLE_N2 = { 0x7F0401B9 };
    public static final int[] STYLEABLE_O2 = { 0x7F040105, 0x7F0401B9, 0x7F0401DF, 0x7F0401E0,
            0x7F040238, 0x7F040419, 0x7F04041D };
    /**
     * Two values; its first, 0x7F040079, is the only element of STYLEABLE_T2.
     */
    public static final int[] STYLEABLE_P2 = { 0x7F040079, 0x7F04007A };
    /**
     * Seventeen values, led by the lower-range 0x101000E; it ends with the pair 0x7F040407 and
     * 0x7F04040F.
     */
    public static final int[] STYLEABLE_S2 = { 0x101000E, 0x7F040059, 0x7F04005A, 0x7F040088,
            0x7F0401B9, 0x7F0401C9, 0x7F0401EE, 0x7F0401EF,
            0x7F040238, 0x7F040244, 0x7F040342, 0x7F0403D6,
            0x7F0403F1, 0x7F040407, 0x7F04040F, 0x7F040419,
            0x7F04052A };
    public static final int[] STYLEABLE_T2 = { 0x7F040079 };
    public static final int[] STYLEABLE_V2 = { 0x7F04027A, 0x7F0402DF };
    /**
     * Eight consecutive values, 0x7F04021C to 0x7F040223, so index i holds 0x7F04021C plus i.
     */
    public static final int[] STYLEABLE_W2 = { 0x7F04021C, 0x7F04021D, 0x7F04021E, 0x7F04021F,
            0x7F040220, 0x7F040221, 0x7F040222, 0x7F040223 };
    /**
     * Ten values: five from the lower range, then five from the 0x7F04 range.
     */
    public static final int[] STYLEABLE_X2 = { 0x1010532, 0x1010533, 0x101053F, 0x101056F,
            0x1010570, 0x7F04021A, 0x7F040224, 0x7F040225,
            0x7F040226, 0x7F04051A };
    public static final int[] STYLEABLE_Y2 = { 0x1010109, 0x1010200, 0x7F040229 };
    /**
     * Three values. STYLEABLE_d3 holds the same values minus the middle one, 0x10100D0.
     */
    public static final int[] STYLEABLE_c3 = { 0x1010003, 0x10100D0, 0x10100D1 };
    public static final int[] STYLEABLE_d3 = { 0x1010003, 0x10100D1 };
    /**
     * Twelve values, all from the lower range.
     */
    public static final int[] STYLEABLE_e3 = { 0x101019D, 0x101019E, 0x10101A1, 0x10101A2,
            0x10101A3, 0x10101A4, 0x1010201, 0x101020B,
            0x1010510, 0x1010511, 0x1010512, 0x1010513 };
    public static final int[] STYLEABLE_f3 = { 0x10101A5, 0x1010514 };
    /**
     * Fourteen values, including the run 0x7F040253 to 0x7F040256.
     */
    public static final int[] STYLEABLE_g3 = { 0x7F040036, 0x7F040085, 0x7F04009B, 0x7F040165,
            0x7F04017A, 0x7F040253, 0x7F040254, 0x7F040255,
            0x7F040256, 0x7F0403A3, 0x7F0403F3, 0x7F0403F4,
            0x7F0403F5, 0x7F040538 };
    /**
     * Eight values; 0x7F0403AA is the one it has and STYLEABLE_w0 does not.
     */
    public static final int[] STYLEABLE_h3 = { 0x7F04030B, 0x7F04030C, 0x7F04030D, 0x7F0403A5,
            0x7F0403A7, 0x7F0403A8, 0x7F0403AA, 0x7F0403AC };
    /**
     * Nineteen values; it shares its lower-range block and 0x7F04017E, 0x7F04022A, 0x7F040388,
     * 0x7F04038A, 0x7F040513 and 0x7F040515 with STYLEABLE_j3 and STYLEABLE_l3.
     */
    public static final int[] STYLEABLE_i3 = { 0x101031F, 0x1010320, 0x1010321, 0x1010322,
            0x1010323, 0x1010324, 0x1010325, 0x1010326,
            0x1010327, 0x1010328, 0x10103FA, 0x1010440,
            0x7F04017E, 0x7F04022A, 0x7F040388, 0x7F04038A,
            0x7F040511, 0x7F040513, 0x7F040515 };
    /**
     * Has 21 values, like STYLEABLE_l3. It ends with 0x7F04053A to 0x7F04053E, while STYLEABLE_l3
     * ends with 0x7F040539 to 0x7F04053D, so matching positions near the end hold different
     * values.
     */
    public static final int[] STYLEABLE_j3 = { 0x101031F, 0x1010322, 0x1010323, 0x1010324,
            0x1010325, 0x1010326, 0x1010327, 0x1010328,
            0x10103FA, 0x1010440, 0x7F04017E, 0x7F04022A,
            0x7F040388, 0x7F04038A, 0x7F040513, 0x7F040515,
            0x7F04053A, 0x7F04053B, 0x7F04053C, 0x7F04053D,
            0x7F04053E };
    /**
     * Twelve values; the run 0x7F0403B8 to 0x7F0403BB sits in the middle.
     */
    public static final int[] STYLEABLE_k3 = { 0x7F04017E, 0x7F0401A4, 0x7F04022A, 0x7F040283,
            0x7F04038A, 0x7F0403B6, 0x7F0403B8, 0x7F0403B9,
            0x7F0403BA, 0x7F0403BB, 0x7F040427, 0x7F040513 };
    /**
     * Has 21 values, like STYLEABLE_j3. Its last five are shifted one lower, starting at
     * 0x7F040539, so the same index points to a different value in the two arrays.
     */
    public static final int[] STYLEABLE_l3 = { 0x101031F, 0x1010322, 0x1010323, 0x1010324,
            0x1010325, 0x1010326, 0x1010327, 0x1010328,
            0x10103FA, 0x1010440, 0x7F04017E, 0x7F04022A,
            0x7F040388, 0x7F04038A, 0x7F040513, 0x7F040515,
            0x7F040539, 0x7F04053A, 0x7F04053B, 0x7F04053C,
            0x7F04053D };
    /**
     * Thirteen values, with two short runs: 0x7F040517 to 0x7F040519 and 0x7F040533 to 0x7F040535.
     */
    public static final int[] STYLEABLE_m3 = { 0x7F04022A, 0x7F04038A, 0x7F04038B, 0x7F04038C,
            0x7F04039B, 0x7F04039D, 0x7F04039E, 0x7F040517,
            0x7F040518, 0x7F040519, 0x7F040533, 0x7F040534,
            0x7F040535 };
    /**
     * A large array sharing the 0x7F04029A onward run with STYLEABLE_F2. It ends with four values
     * of its own, 0x7F040341, 0x7F040348, 0x7F040354 and 0x7F040358.
     */
    public static final int[] STYLEABLE_n3 = { 0x10100C4, 0x10100F4, 0x10100F5, 0x10100F7,
            0x10100F8, 0x10100F9, 0x10100FA, 0x10103B5,
            0x10103B6, 0x7F040076, 0x7F040077, 0x7F040078,
            0x7F0400C8, 0x7F040152, 0x7F040153, 0x7F04022E,
            0x7F04029A, 0x7F04029B, 0x7F04029C, 0x7F04029D,
            0x7F04029E, 0x7F04029F, 0x7F0402A0, 0x7F0402A1,
            0x7F0402A2, 0x7F0402A3, 0x7F0402A4, 0x7F0402A5,
            0x7F0402A6, 0x7F0402A7, 0x7F0402A8, 0x7F0402A9,
            0x7F0402AA, 0x7F0402AB, 0x7F0402AC, 0x7F0402AD,
            0x7F0402AE, 0x7F0402AF, 0x7F0402B0, 0x7F0402B1,
            0x7F0402B2, 0x7F0402B3, 0x7F0402B4, 0x7F0402B5,
            0x7F0402B6, 0x7F0402B7, 0x7F0402B8, 0x7F0402B9,
            0x7F0402BA, 0x7F0402BB, 0x7F0402BD, 0x7F0402BE,
            0x7F0402BF, 0x7F0402C0, 0x7F0402C1, 0x7F0402C2,
            0x7F0402C3, 0x7F0402C4, 0x7F0402C5, 0x7F0402C6,
            0x7F0402C7, 0x7F0402C9, 0x7F0402CA, 0x7F0402CB,
            0x7F0402CC, 0x7F0402CD, 0x7F0402CE, 0x7F0402CF,
            0x7F0402D0, 0x7F0402D1, 0x7F0402D4, 0x7F0402D9,
            0x7F040341, 0x7F040348, 0x7F040354, 0x7F040358 };
    /**
     * Nine values: five from the lower range, then four from the 0x7F04 range.
     */
    public static final int[] STYLEABLE_o3 = { 0x10100AF, 0x10100C4, 0x1010126, 0x1010127,
            0x1010128, 0x7F040199, 0x7F04019E, 0x7F040349,
            0x7F040417 };
    /**
     * Four values, all from the lower range, starting with 0x10100B3.
     */
    public static final int[] STYLEABLE_p3 = { 0x10100B3, 0x10100F4, 0x10100F5, 0x1010181 };
    public static final int[] STYLEABLE_q3 = { 0x7F040257, 0x7F04025B, 0x7F04050D };
    public static final int[] STYLEABLE_u3 = { 0x10102AC, 0x10102AD };
    public static final int[] STYLEABLE_v3 = { 0x7F040052, 0x7F040053, 0x7F040054, 0x7F040055,
            0x7F040059 };
    /**
     * Six consecutive values, 0x7F04030E to 0x7F040313.
     */
    public static final int[] STYLEABLE_w3 = { 0x7F04030E, 0x7F04030F, 0x7F040310, 0x7F040311,
            0x7F040312, 0x7F040313 };
    /**
     * Seven values, ending with the run 0x7F040420 to 0x7F040423.
     */
    public static final int[] STYLEABLE_x3 = { 0x1010220, 0x101048C, 0x7F0401B1, 0x7F040420,
            0x7F040421, 0x7F040422, 0x7F040423 };
    /**
     * Has 22 values. Its lower-range part holds the run 0x10101B7 to 0x10101BA, which is also the
     * first four elements of STYLEABLE_p4.
     */
    public static final int[] STYLEABLE_F3 = { 0x10100D4, 0x10101B7, 0x10101B8, 0x10101B9,
            0x10101BA, 0x10101E5, 0x7F040059, 0x7F04005A,
            0x7F04016E, 0x7F0401B9, 0x7F040245, 0x7F040247,
            0x7F040248, 0x7F040249, 0x7F04024B, 0x7F04024C,
            0x7F0403F1, 0x7F040407, 0x7F04040F, 0x7F040451,
            0x7F040452, 0x7F0404F6 };
    public static final int[] STYLEABLE_a4 = { 0x101000E, 0x7F0400CD, 0x7F040404, 0x7F040426 };
    /**
     * Eleven values, ending with the run 0x7F040549 to 0x7F04054B.
     */
    public static final int[] STYLEABLE_f4 = { 0x101020D, 0x7F040059, 0x7F040189, 0x7F04018A,
            0x7F04018B, 0x7F04018C, 0x7F040397, 0x7F0403E2,
            0x7F040549, 0x7F04054A, 0x7F04054B };
    public static final int[] STYLEABLE_p4 = { 0x10101B7, 0x10101B8, 0x10101B9, 0x10101BA,
            0x7F040267, 0x7F040273, 0x7F040274, 0x7F04027B,
            0x7F04027C, 0x7F040281 };
    /**
     * Thirteen values; it shares 0x7F0400CF and 0x7F0400D4 with STYLEABLE_a1.
     */
    public static final int[] STYLEABLE_A4 = { 0x10101E5, 0x7F0400B7, 0x7F0400CF, 0x7F0400D1,
            0x7F0400D2, 0x7F0400D3, 0x7F0400D4, 0x7F0403F1,
            0x7F040407, 0x7F04040F, 0x7F040448, 0x7F040451,
            0x7F040452 };
    /**
     * Eleven values; 0x7F04052C, its last element, is also the only element of STYLEABLE_o7.
     */
    public static final int[] STYLEABLE_B4 = { 0x1010107, 0x7F0400A1, 0x7F0400A3, 0x7F0400A5,
            0x7F0400A6, 0x7F0400AB, 0x7F0400C7, 0x7F0400D6,
            0x7F0401CA, 0x7F0401D1, 0x7F04052C };
    public static final int[] STYLEABLE_M4 = { 0x7F040449, 0x7F04044A };
    public static final int[] STYLEABLE_N4 = { 0x7F04019A, 0x7F04019C, 0x7F04019D, 0x7F04019F,
            0x7F04028C };
    /**
     * Two values; the second is the single value held by STYLEABLE_o7.
     */
    public static final int[] STYLEABLE_T4 = { 0x7F0400AB, 0x7F04052C };
    /**
     * Two values; the same pair, 0x7F040407 then 0x7F04040F, also appears inside many other
     * arrays, such as STYLEABLE_w0 and STYLEABLE_i8.
     */
    public static final int[] STYLEABLE_W4 = { 0x7F040407, 0x7F04040F };
    /**
     * Seven values: one run 0x7F0404CE to 0x7F0404D1 and another 0x7F040508 to 0x7F04050A.
     */
    public static final int[] STYLEABLE_Z4 = { 0x7F0404CE, 0x7F0404CF, 0x7F0404D0, 0x7F0404D1,
            0x7F040508, 0x7F040509, 0x7F04050A };
    /**
     * STYLEABLE_l5 holds the same last two values but starts with 0x1010034 instead of 0x10104B6,
     * so only index 0 differs.
     */
    public static final int[] STYLEABLE_h5 = { 0x10104B6, 0x101057F, 0x7F0402DE };
    public static final int[] STYLEABLE_l5 = { 0x1010034, 0x101057F, 0x7F0402DE };
    public static final int[] STYLEABLE_p5 = { 0x7F040059, 0x7F0400F9, 0x7F040284 };
    public static final int[] STYLEABLE_q5 = { 0x7F0402F2, 0x7F0402F4, 0x7F040391, 0x7F04045A,
            0x7F0404E8 };
    /**
     * Six values, all from the lower range. STYLEABLE_x5 shares 0x10101DE and 0x10101DF with it,
     * but not 0x10101E0.
     */
    public static final int[] STYLEABLE_w5 = { 0x101000E, 0x10100D0, 0x1010194, 0x10101DE,
            0x10101DF, 0x10101E0 };
    /**
     * Has 23 values: thirteen from the lower range, then ten from the 0x7F04 range.
     */
    public static final int[] STYLEABLE_x5 = { 0x1010002, 0x101000E, 0x10100D0, 0x1010106,
            0x1010194, 0x10101DE, 0x10101DF, 0x10101E1,
            0x10101E2, 0x10101E3, 0x10101E4, 0x10101E5,
            0x101026F, 0x7F04000F, 0x7F040023, 0x7F040025,
            0x7F040035, 0x7F040156, 0x7F04024B, 0x7F04024C,
            0x7F040399, 0x7F040415, 0x7F0404FE };
    /**
     * Nine values, including the consecutive lower-range run 0x101012C to 0x1010131.
     */
    public static final int[] STYLEABLE_y5 = { 0x10100AE, 0x101012C, 0x101012D, 0x101012E,
            0x101012F, 0x1010130, 0x1010131, 0x7F0403D5,
            0x7F040453 };
    /**
     * Six consecutive values, 0x7F04035A to 0x7F04035F.
     */
    public static final int[] STYLEABLE_z5 = { 0x7F04035A, 0x7F04035B, 0x7F04035C, 0x7F04035D,
            0x7F04035E, 0x7F04035F };
    /**
     * Ten values, all from the 0x7F04 range; several of them also appear in STYLEABLE_F2.
     */
    public static final int[] STYLEABLE_A5 = { 0x7F040039, 0x7F04003C, 0x7F0401A4, 0x7F040387,
            0x7F040389, 0x7F0403B6, 0x7F0403DA, 0x7F0403DB,
            0x7F0403DC, 0x7F040513 };
    public static final int[] STYLEABLE_B5 = { 0x7F04039C, 0x7F04039F };
    public static final int[] STYLEABLE_C5 = { 0x7F04003F, 0x7F04017B, 0x7F040292, 0x7F040360,
            0x7F040388, 0x7F04041A };
    public static final int[] STYLEABLE_D5 = { 0x7F04018D, 0x7F040293 };
    /**
     * Three consecutive values, 0x7F040485 to 0x7F040487.
     */
    public static final int[] STYLEABLE_E5 = { 0x7F040485, 0x7F040486, 0x7F040487 };
    public static final int[] STYLEABLE_F5 = { 0x1010155, 0x1010159, 0x10101A5, 0x7F04030A,
            0x7F040407 };
    /**
     * Sixteen values; its last two, 0x7F040289 and 0x7F04034A, come after the run 0x7F04027E to
     * 0x7F040281.
     */
    public static final int[] STYLEABLE_L5 = { 0x7F040026, 0x7F040059, 0x7F0401B9, 0x7F040265,
            0x7F040266, 0x7F04026B, 0x7F04026C, 0x7F040270,
            0x7F040271, 0x7F040272, 0x7F04027E, 0x7F04027F,
            0x7F040280, 0x7F040281, 0x7F040289, 0x7F04034A };
    public static final int[] STYLEABLE_c6 = { 0x7F040231, 0x7F04026E, 0x7F04034C, 0x7F0403A5,
            0x7F0403AA, 0x7F0403AC, 0x7F040407, 0x7F04040F };
    /**
     * Has 36 values and, like STYLEABLE_L5, includes 0x7F04034A. The run 0x7F040272 to 0x7F040279
     * sits in its middle.
     */
    public static final int[] STYLEABLE_d6 = { 0x10100B3, 0x10100D4, 0x10100DD, 0x101011F,
            0x7F04008B, 0x7F04019C, 0x7F04019D, 0x7F0401AF,
            0x7F0401B9, 0x7F040231, 0x7F040266, 0x7F040268,
            0x7F04026A, 0x7F04026B, 0x7F04026C, 0x7F04026D,
            0x7F040272, 0x7F040273, 0x7F040274, 0x7F040275,
            0x7F040276, 0x7F040277, 0x7F040278, 0x7F040279,
            0x7F04027D, 0x7F04027F, 0x7F040281, 0x7F040282,
            0x7F04034A, 0x7F040407, 0x7F04040F, 0x7F040454,
            0x7F040455, 0x7F040456, 0x7F040457, 0x7F0404FF };
    public static final int[] STYLEABLE_e6 = { 0x7F0400F6, 0x7F040484 };
    /**
     * Nineteen values, including the run 0x7F040435 to 0x7F040439.
     */
    public static final int[] STYLEABLE_f6 = { 0x7F040046, 0x7F0401A1, 0x7F0401A2, 0x7F0401A3,
            0x7F0402DD, 0x7F04033D, 0x7F040347, 0x7F04038D,
            0x7F040395, 0x7F0403A1, 0x7F0403F2, 0x7F040435,
            0x7F040436, 0x7F040437, 0x7F040438, 0x7F040439,
            0x7F040500, 0x7F040501, 0x7F040502 };
    public static final int[] STYLEABLE_g6 = { 0x1010176, 0x10102C9, 0x7F0403A2 };
    public static final int[] STYLEABLE_h6 = { 0x7F040445 };
    /**
     * Five values; its last, 0x7F040536, is also the last value of STYLEABLE_F2.
     */
    public static final int[] STYLEABLE_i6 = { 0x10100DC, 0x101031F, 0x7F0402BC, 0x7F040388,
            0x7F040536 };
    public static final int[] STYLEABLE_j6 = { 0x7F04032A };
    public static final int[] STYLEABLE_l6 = { 0x7F040356, 0x7F04052E };
    public static final int[] STYLEABLE_m6 = { 0x7F0403A4, 0x7F0403AB };
    /**
     * Twelve values, including the run 0x7F0401F0 to 0x7F0401F4.
     */
    public static final int[] STYLEABLE_n6 = { 0x10100C4, 0x10100EB, 0x10100F1, 0x7F0401F0,
            0x7F0401F1, 0x7F0401F2, 0x7F0401F3, 0x7F0401F4,
            0x7F040294, 0x7F0403F0, 0x7F04042C, 0x7F04043C };
    public static final int[] STYLEABLE_p6 = { 0x7F040260 };
    public static final int[] STYLEABLE_q6 = { 0x7F040080 };
    /**
     * Thirteen values; its first, 0x1010034, also opens STYLEABLE_t6, STYLEABLE_D and
     * STYLEABLE_I9.
     */
    public static final int[] STYLEABLE_s6 = { 0x1010034, 0x101014F, 0x1010150, 0x7F040059,
            0x7F04018E, 0x7F040190, 0x7F0401B9, 0x7F040228,
            0x7F040239, 0x7F040391, 0x7F040451, 0x7F040452,
            0x7F0404E6 };
    /**
     * Has 29 values: seven from the lower range, then 22 from the 0x7F04 range.
     */
    public static final int[] STYLEABLE_t6 = { 0x1010034, 0x10100DA, 0x101011F, 0x101014F,
            0x1010150, 0x1010220, 0x1010264, 0x7F04003A,
            0x7F04003B, 0x7F040048, 0x7F04004F, 0x7F040059,
            0x7F0400FB, 0x7F04014C, 0x7F04018F, 0x7F04022D,
            0x7F040231, 0x7F040239, 0x7F04024D, 0x7F040291,
            0x7F0403DD, 0x7F0403DE, 0x7F0403FB, 0x7F0403FC,
            0x7F0403FD, 0x7F040458, 0x7F040461, 0x7F04052B,
            0x7F040537 };
    /**
     * Ten values covering 0x7F040169 to 0x7F040173 without 0x7F04016E.
     */
    public static final int[] STYLEABLE_u6 = { 0x7F040169, 0x7F04016A, 0x7F04016B, 0x7F04016C,
            0x7F04016D, 0x7F04016F, 0x7F040170, 0x7F040171,
            0x7F040172, 0x7F040173 };
    /**
     * Eleven values, with the run 0x7F04015D to 0x7F040163 first.
     */
    public static final int[] STYLEABLE_F6 = { 0x7F04015D, 0x7F04015E, 0x7F04015F, 0x7F040160,
            0x7F040161, 0x7F040162, 0x7F040163, 0x7F040407,
            0x7F04040F, 0x7F040451, 0x7F040452 };
    public static final int[] STYLEABLE_P6 = { 0x101011F, 0x1010120, 0x1010440, 0x7F040059,
            0x7F04007B, 0x7F040168, 0x7F040407, 0x7F04040F };
    /**
     * Thirty values, with runs such as 0x7F0404D8 to 0x7F0404DC and 0x7F040504 to 0x7F040506.
     */
    public static final int[] STYLEABLE_V6 = { 0x101000E, 0x1010024, 0x1010146, 0x10102DE,
            0x10102DF, 0x7F04022F, 0x7F040230, 0x7F040287,
            0x7F040288, 0x7F040357, 0x7F0404CB, 0x7F0404CC,
            0x7F0404CD, 0x7F0404D2, 0x7F0404D3, 0x7F0404D4,
            0x7F0404D8, 0x7F0404D9, 0x7F0404DA, 0x7F0404DB,
            0x7F0404DC, 0x7F0404E0, 0x7F0404E1, 0x7F0404E2,
            0x7F040504, 0x7F040505, 0x7F040506, 0x7F04050B,
            0x7F04050C, 0x7F04050D };
    public static final int[] STYLEABLE_W6 = { 0x7F040429, 0x7F04042A, 0x7F04042B };
    public static final int[] STYLEABLE_X6 = { 0x101011F, 0x7F040024, 0x7F04003D, 0x7F040056,
            0x7F040059, 0x7F04005A, 0x7F0401B9, 0x7F04033E,
            0x7F040407, 0x7F04040F };
    public static final int[] STYLEABLE_i7 = { 0x10100B2, 0x1010176, 0x101017B, 0x1010262,
            0x7F0403D0 };
    public static final int[] STYLEABLE_j7 = { 0x10100D0, 0x7F040154 };
    /**
     * Same six values as STYLEABLE_h, held in a separate array object.
     */
    public static final int[] STYLEABLE_k7 = { 0x101011C, 0x1010194, 0x1010195, 0x1010196,
            0x101030C, 0x101030D };
    public static final int[] STYLEABLE_l7 = { 0x1010199 };
    public static final int[] STYLEABLE_m7 = { 0x7F040191 };
    /**
     * Fourteen values; its three lower-range ones, 0x1010124, 0x1010125 and 0x1010142, come first.
     */
    public static final int[] STYLEABLE_n7 = { 0x1010124, 0x1010125, 0x1010142, 0x7F04041B,
            0x7F040434, 0x7F040463, 0x7F040464, 0x7F040466,
            0x7F0404D5, 0x7F0404D6, 0x7F0404D7, 0x7F040503,
            0x7F04050F, 0x7F040510 };
    public static final int[] STYLEABLE_o7 = { 0x7F04052C };
    public static final int[] STYLEABLE_p7 = { 0x1010002, 0x10100F2, 0x101014F };
    /**
     * Twenty-seven values covering 0x7F040467 to 0x7F040483, except 0x7F04047D and 0x7F040480. So
     * from 0x7F04047E on, index i no longer holds 0x7F040467 plus i; index 22, for example, holds
     * 0x7F04047E.
     */
    public static final int[] STYLEABLE_q7 = { 0x7F040467, 0x7F040468, 0x7F040469, 0x7F04046A,
            0x7F04046B, 0x7F04046C, 0x7F04046D, 0x7F04046E,
            0x7F04046F, 0x7F040470, 0x7F040471, 0x7F040472,
            0x7F040473, 0x7F040474, 0x7F040475, 0x7F040476,
            0x7F040477, 0x7F040478, 0x7F040479, 0x7F04047A,
            0x7F04047B, 0x7F04047C, 0x7F04047E, 0x7F04047F,
            0x7F040481, 0x7F040482, 0x7F040483 };
    /**
     * Sixteen values; its last four match the last four of STYLEABLE_D.
     */
    public static final int[] STYLEABLE_S7 = { 0x1010095, 0x1010096, 0x1010097, 0x1010098,
            0x101009A, 0x101009B, 0x1010161, 0x1010162,
            0x1010163, 0x1010164, 0x10103AC, 0x1010585,
            0x7F04021B, 0x7F040225, 0x7F040488, 0x7F0404BF };
    public static final int[] STYLEABLE_g8 = { 0x7F0404BA };
    /**
     * A large array whose middle holds runs such as 0x7F040090 to 0x7F04009A and 0x7F0401BF to
     * 0x7F0401C6.
     */
    public static final int[] STYLEABLE_i8 = { 0x101000E, 0x101009A, 0x101011F, 0x101013F,
            0x1010150, 0x1010157, 0x101015A, 0x7F040090,
            0x7F040091, 0x7F040092, 0x7F040093, 0x7F040094,
            0x7F040095, 0x7F040096, 0x7F040097, 0x7F040098,
            0x7F040099, 0x7F04009A, 0x7F040174, 0x7F040175,
            0x7F040176, 0x7F040177, 0x7F040178, 0x7F040179,
            0x7F04017C, 0x7F04017D, 0x7F0401BF, 0x7F0401C0,
            0x7F0401C1, 0x7F0401C2, 0x7F0401C3, 0x7F0401C4,
            0x7F0401C5, 0x7F0401C6, 0x7F0401CB, 0x7F0401CC,
            0x7F0401CD, 0x7F0401CE, 0x7F0401CF, 0x7F0401D0,
            0x7F0401D2, 0x7F0401D3, 0x7F0401D6, 0x7F040233,
            0x7F040234, 0x7F040235, 0x7F040236, 0x7F04023C,
            0x7F04023D, 0x7F04023E, 0x7F04023F, 0x7F0403B1,
            0x7F0403B2, 0x7F0403B3, 0x7F0403B4, 0x7F0403B5,
            0x7F0403C9, 0x7F0403CA, 0x7F0403CB, 0x7F0403D2,
            0x7F0403D3, 0x7F0403D4, 0x7F040407, 0x7F04040F,
            0x7F04043E, 0x7F04043F, 0x7F040440, 0x7F040441,
            0x7F040442, 0x7F040443, 0x7F040444, 0x7F04045E,
            0x7F04045F, 0x7F040460 };
    public static final int[] STYLEABLE_D9 = { 0x1010034, 0x7F0401C7, 0x7F0401C8 };
    /**
     * Thirty values; it shares the run 0x7F040157 to 0x7F04015C and several other values with
     * STYLEABLE_a.
     */
    public static final int[] STYLEABLE_H9 = { 0x10100AF, 0x1010140, 0x7F0400A2, 0x7F040103,
            0x7F040104, 0x7F040157, 0x7F040158, 0x7F040159,
            0x7F04015A, 0x7F04015B, 0x7F04015C, 0x7F0402F1,
            0x7F0402F3, 0x7F04033F, 0x7F04034A, 0x7F04038F,
            0x7F040390, 0x7F0403D0, 0x7F040459, 0x7F04045B,
            0x7F04045C, 0x7F0404E7, 0x7F0404EB, 0x7F0404EC,
            0x7F0404ED, 0x7F0404EE, 0x7F0404EF, 0x7F0404F0,
            0x7F0404F2, 0x7F0404F3 };
    public static final int[] STYLEABLE_I9 = { 0x1010034, 0x1010098, 0x10100D5, 0x10100F6,
            0x101013F, 0x1010140, 0x101014F, 0x7F040059,
            0x7F040418 };
    /**
     * Twelve values: eleven from the lower range, then 0x7F040511.
     */
    public static final int[] STYLEABLE_J9 = { 0x1010320, 0x1010321, 0x1010322, 0x1010323,
            0x1010324, 0x1010325, 0x1010326, 0x1010327,
            0x1010328, 0x10103FA, 0x1010440, 0x7F040511 };
    /**
     * Eleven values, led by the lower-range 0x10100D0.
     */
    public static final int[] STYLEABLE_K9 = { 0x10100D0, 0x7F04004E, 0x7F040150, 0x7F040151,
            0x7F0401B4, 0x7F040293, 0x7F040385, 0x7F0403B6,
            0x7F04043D, 0x7F040512, 0x7F040514 };
    public static final int[] STYLEABLE_L9 = { 0x7F040154, 0x7F0403EB, 0x7F0403EC, 0x7F0403ED,
            0x7F0403EE };
    /**
     * Five values, starting with 0x1010000, the smallest value in any array here.
     */
    public static final int[] STYLEABLE_M9 = { 0x1010000, 0x10100DA, 0x7F0403A6, 0x7F0403A9,
            0x7F0404C9 };
    public static final int[] STYLEABLE_N9 = { 0x10100D4, 0x7F040059, 0x7F04005A };
    public static final int[] STYLEABLE_O9 = { 0x10100C4 };
    /**
     * Three values: 0x10100D0, 0x10100F2 and 0x10100F3.
     */
    public static final int[] STYLEABLE_P9 = { 0x10100D0, 0x10100F2, 0x10100F3 };

    /**
     * The text view attributes ThemedTextView reads, from the material library's styleables.
     */
    public static final int[] TEXT_APPEARANCE_STYLEABLE = R.styleable.MaterialTextView;
    /**
     * Under the library's R naming, this is the position of android:textAppearance inside the
     * MaterialTextView array. It only makes sense with TEXT_APPEARANCE_STYLEABLE, or with a
     * TypedArray obtained from that array. The array field above holds the same array object as
     * the library's field; no copy is made.
     */
    public static final int TEXT_APPEARANCE_ATTR = R.styleable.MaterialTextView_android_textAppearance;
    /**
     * Holds the MaterialTextView index for android:lineHeight, not for any theme attribute, going
     * by the R field it reads. Like TEXT_APPEARANCE_ATTR, it indexes TEXT_APPEARANCE_STYLEABLE.
     */
    public static final int THEME_ATTR = R.styleable.MaterialTextView_android_lineHeight;
    /**
     * The MaterialTextView index for the library's own lineHeight attribute. It is a different
     * slot of the same array from THEME_ATTR, so a TypedArray built from that array can hold a
     * value at either slot, both or neither.
     */
    public static final int THEME_FALLBACK_ATTR = R.styleable.MaterialTextView_lineHeight;
    /**
     * Points at the library's MaterialTextAppearance array object itself. The two index fields
     * below belong to this array and not to TEXT_APPEARANCE_STYLEABLE; using them against the
     * other array reads whatever attribute sits at that position there.
     */
    public static final int[] LINE_HEIGHT_STYLEABLE = R.styleable.MaterialTextAppearance;
    /**
     * The position of android:lineHeight within LINE_HEIGHT_STYLEABLE.
     */
    public static final int LINE_HEIGHT_ATTR = R.styleable.MaterialTextAppearance_android_lineHeight;
    /**
     * The position of the library's own lineHeight attribute within LINE_HEIGHT_STYLEABLE. It is
     * separate from LINE_HEIGHT_ATTR, so each of the two can be set or unset on its own.
     */
    public static final int LINE_HEIGHT_FALLBACK_ATTR = R.styleable.MaterialTextAppearance_lineHeight;

    /**
     * The only constructor; because it is private, no code outside this class can create an
     * instance.
     */
    private ResourceIds() {}
}
