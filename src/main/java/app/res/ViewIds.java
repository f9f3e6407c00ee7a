package app.res;

/**
 * Holds the view IDs as static fields. The class is abstract, so it cannot be created with new,
 * and no instance is needed because every member is static. The fields are assigned when the class
 * is initialized, which happens on the first read or write of any of them.
 */
public abstract class ViewIds {

    /**
     * Each name is "res" followed by the eight hex digits of the field's own value, so a name and
     * its literal must always change together. None of the fields is final, so none is a
     * compile-time constant. That means none can be a switch case label, other classes read the
     * current value at run time instead of inlining it, and an assignment to one changes what
     * every later reader sees.
     */
    public static int res7F0A00C9 = 0x7F0A00C9;

    public static int res7F0A01D1 = 0x7F0A01D1;

    public static int res7F0A0218 = 0x7F0A0218;

    public static int res7F0A0269 = 0x7F0A0269;

    public static int res7F0A03BF = 0x7F0A03BF;

    public static int res7F0A0452 = 0x7F0A0452;

    public static int res7F0A048D = 0x7F0A048D;

    public static int res7F0A0532 = 0x7F0A0532;

    public static int res7F0A05A2 = 0x7F0A05A2;

    /**
     * This is the largest value in this class, with low half 0x0601 = 1537. Every view ID shares
     * the upper sixteen bits 0x7F0A. Once a low half went past 0xFFFF it would carry into 0x7F0B,
     * which is the prefix DimenIds uses, so new view IDs must stay at or below 0x7F0AFFFF.
     */
    public static int res7F0A0601 = 0x7F0A0601;

    public static int res7F0A00CB = 0x7F0A00CB;

    public static int res7F0A01D2 = 0x7F0A01D2;

    public static int res7F0A0219 = 0x7F0A0219;

    public static int res7F0A026A = 0x7F0A026A;

    public static int res7F0A03FC = 0x7F0A03FC;

    public static int res7F0A0453 = 0x7F0A0453;

    public static int res7F0A048E = 0x7F0A048E;

    public static int res7F0A0533 = 0x7F0A0533;

    public static int res7F0A05A3 = 0x7F0A05A3;

    public static int res7F0A00CC = 0x7F0A00CC;

    public static int res7F0A01D3 = 0x7F0A01D3;

    public static int res7F0A021A = 0x7F0A021A;

    public static int res7F0A026B = 0x7F0A026B;

    public static int res7F0A0401 = 0x7F0A0401;

    public static int res7F0A0454 = 0x7F0A0454;

    public static int res7F0A0491 = 0x7F0A0491;

    public static int res7F0A0534 = 0x7F0A0534;

    public static int res7F0A05A5 = 0x7F0A05A5;

    public static int res7F0A00CD = 0x7F0A00CD;

    public static int res7F0A01D4 = 0x7F0A01D4;

    public static int res7F0A021C = 0x7F0A021C;

    public static int res7F0A026F = 0x7F0A026F;

    public static int res7F0A0408 = 0x7F0A0408;

    public static int res7F0A0455 = 0x7F0A0455;

    public static int res7F0A0497 = 0x7F0A0497;

    public static int res7F0A0535 = 0x7F0A0535;

    public static int res7F0A05A7 = 0x7F0A05A7;

    public static int res7F0A00CE = 0x7F0A00CE;

    public static int res7F0A01D5 = 0x7F0A01D5;

    public static int res7F0A021D = 0x7F0A021D;

    public static int res7F0A0270 = 0x7F0A0270;

    public static int res7F0A0409 = 0x7F0A0409;

    public static int res7F0A0456 = 0x7F0A0456;

    public static int res7F0A0498 = 0x7F0A0498;

    public static int res7F0A0536 = 0x7F0A0536;

    public static int res7F0A05AA = 0x7F0A05AA;

    public static int res7F0A00CF = 0x7F0A00CF;

    public static int res7F0A01D6 = 0x7F0A01D6;

    public static int res7F0A021E = 0x7F0A021E;

    public static int res7F0A0271 = 0x7F0A0271;

    public static int res7F0A040A = 0x7F0A040A;

    public static int res7F0A0457 = 0x7F0A0457;

    public static int res7F0A0499 = 0x7F0A0499;

    public static int res7F0A0537 = 0x7F0A0537;

    public static int res7F0A05AB = 0x7F0A05AB;

    public static int res7F0A00D0 = 0x7F0A00D0;

    public static int res7F0A01D7 = 0x7F0A01D7;

    public static int res7F0A0220 = 0x7F0A0220;

    public static int res7F0A0272 = 0x7F0A0272;

    public static int res7F0A040B = 0x7F0A040B;

    public static int res7F0A0458 = 0x7F0A0458;

    public static int res7F0A049C = 0x7F0A049C;

    public static int res7F0A0538 = 0x7F0A0538;

    public static int res7F0A05AC = 0x7F0A05AC;

    public static int res7F0A00D6 = 0x7F0A00D6;

    public static int res7F0A01D8 = 0x7F0A01D8;

    public static int res7F0A0221 = 0x7F0A0221;

    public static int res7F0A0273 = 0x7F0A0273;

    public static int res7F0A040C = 0x7F0A040C;

    public static int res7F0A0459 = 0x7F0A0459;

    public static int res7F0A049D = 0x7F0A049D;

    public static int res7F0A0539 = 0x7F0A0539;

    public static int res7F0A05AD = 0x7F0A05AD;

    public static int res7F0A00E2 = 0x7F0A00E2;

    public static int res7F0A01D9 = 0x7F0A01D9;

    public static int res7F0A0222 = 0x7F0A0222;

    public static int res7F0A0274 = 0x7F0A0274;

    public static int res7F0A040D = 0x7F0A040D;

    public static int res7F0A045A = 0x7F0A045A;

    public static int res7F0A049E = 0x7F0A049E;

    public static int res7F0A053A = 0x7F0A053A;

    public static int res7F0A05AE = 0x7F0A05AE;

    public static int res7F0A00E3 = 0x7F0A00E3;

    public static int res7F0A01DA = 0x7F0A01DA;

    public static int res7F0A0223 = 0x7F0A0223;

    public static int res7F0A0275 = 0x7F0A0275;

    public static int res7F0A040E = 0x7F0A040E;

    public static int res7F0A045B = 0x7F0A045B;

    public static int res7F0A04A5 = 0x7F0A04A5;

    public static int res7F0A053B = 0x7F0A053B;

    public static int res7F0A05B0 = 0x7F0A05B0;

    public static int res7F0A00E4 = 0x7F0A00E4;

    public static int res7F0A01DB = 0x7F0A01DB;

    public static int res7F0A0224 = 0x7F0A0224;

    public static int res7F0A0276 = 0x7F0A0276;

    public static int res7F0A040F = 0x7F0A040F;

    public static int res7F0A045C = 0x7F0A045C;

    public static int res7F0A04A6 = 0x7F0A04A6;

    public static int res7F0A053C = 0x7F0A053C;

    public static int res7F0A05B1 = 0x7F0A05B1;

    public static int res7F0A00E5 = 0x7F0A00E5;

    public static int res7F0A01DC = 0x7F0A01DC;

    public static int res7F0A0225 = 0x7F0A0225;

    public static int res7F0A0277 = 0x7F0A0277;

    public static int res7F0A0410 = 0x7F0A0410;

    public static int res7F0A045D = 0x7F0A045D;

    public static int res7F0A04A7 = 0x7F0A04A7;

    public static int res7F0A0544 = 0x7F0A0544;

    public static int res7F0A05B2 = 0x7F0A05B2;

    public static int res7F0A00E6 = 0x7F0A00E6;

    public static int res7F0A01DD = 0x7F0A01DD;

    public static int res7F0A0226 = 0x7F0A0226;

    public static int res7F0A0279 = 0x7F0A0279;

    public static int res7F0A0411 = 0x7F0A0411;

    public static int res7F0A045E = 0x7F0A045E;

    public static int res7F0A04A8 = 0x7F0A04A8;

    public static int res7F0A0545 = 0x7F0A0545;

    public static int res7F0A05B3 = 0x7F0A05B3;

    public static int res7F0A00E7 = 0x7F0A00E7;

    public static int res7F0A01DE = 0x7F0A01DE;

    public static int res7F0A0228 = 0x7F0A0228;

    public static int res7F0A027A = 0x7F0A027A;

    public static int res7F0A0412 = 0x7F0A0412;

    public static int res7F0A045F = 0x7F0A045F;

    public static int res7F0A04A9 = 0x7F0A04A9;

    public static int res7F0A054C = 0x7F0A054C;

    public static int res7F0A05B4 = 0x7F0A05B4;

    public static int res7F0A00E8 = 0x7F0A00E8;

    public static int res7F0A01DF = 0x7F0A01DF;

    public static int res7F0A0229 = 0x7F0A0229;

    public static int res7F0A027B = 0x7F0A027B;

    public static int res7F0A0413 = 0x7F0A0413;

    public static int res7F0A0460 = 0x7F0A0460;

    public static int res7F0A04AA = 0x7F0A04AA;

    public static int res7F0A054D = 0x7F0A054D;

    public static int res7F0A05B5 = 0x7F0A05B5;

    public static int res7F0A00EC = 0x7F0A00EC;

    public static int res7F0A01E8 = 0x7F0A01E8;

    public static int res7F0A022A = 0x7F0A022A;

    public static int res7F0A027C = 0x7F0A027C;

    public static int res7F0A0414 = 0x7F0A0414;

    public static int res7F0A0461 = 0x7F0A0461;

    public static int res7F0A04AB = 0x7F0A04AB;

    public static int res7F0A0556 = 0x7F0A0556;

    public static int res7F0A05B6 = 0x7F0A05B6;

    public static int res7F0A00FB = 0x7F0A00FB;

    public static int res7F0A01E9 = 0x7F0A01E9;

    public static int res7F0A022B = 0x7F0A022B;

    public static int res7F0A027D = 0x7F0A027D;

    public static int res7F0A0415 = 0x7F0A0415;

    public static int res7F0A0462 = 0x7F0A0462;

    public static int res7F0A04AC = 0x7F0A04AC;

    public static int res7F0A055C = 0x7F0A055C;

    public static int res7F0A05B7 = 0x7F0A05B7;

    public static int res7F0A0103 = 0x7F0A0103;

    public static int res7F0A01EA = 0x7F0A01EA;

    public static int res7F0A022C = 0x7F0A022C;

    public static int res7F0A027E = 0x7F0A027E;

    public static int res7F0A0416 = 0x7F0A0416;

    public static int res7F0A0463 = 0x7F0A0463;

    public static int res7F0A04AD = 0x7F0A04AD;

    public static int res7F0A055D = 0x7F0A055D;

    public static int res7F0A05B8 = 0x7F0A05B8;

    public static int res7F0A0113 = 0x7F0A0113;

    public static int res7F0A01EC = 0x7F0A01EC;

    public static int res7F0A022D = 0x7F0A022D;

    public static int res7F0A0280 = 0x7F0A0280;

    public static int res7F0A041B = 0x7F0A041B;

    public static int res7F0A0464 = 0x7F0A0464;

    public static int res7F0A04AE = 0x7F0A04AE;

    public static int res7F0A055E = 0x7F0A055E;

    public static int res7F0A05B9 = 0x7F0A05B9;

    public static int res7F0A0123 = 0x7F0A0123;

    public static int res7F0A01ED = 0x7F0A01ED;

    public static int res7F0A022E = 0x7F0A022E;

    public static int res7F0A0281 = 0x7F0A0281;

    public static int res7F0A041C = 0x7F0A041C;

    public static int res7F0A0465 = 0x7F0A0465;

    public static int res7F0A04AF = 0x7F0A04AF;

    public static int res7F0A055F = 0x7F0A055F;

    public static int res7F0A05BA = 0x7F0A05BA;

    public static int res7F0A0124 = 0x7F0A0124;

    public static int res7F0A01EE = 0x7F0A01EE;

    public static int res7F0A022F = 0x7F0A022F;

    public static int res7F0A0282 = 0x7F0A0282;

    public static int res7F0A041D = 0x7F0A041D;

    public static int res7F0A0466 = 0x7F0A0466;

    public static int res7F0A04B4 = 0x7F0A04B4;

    public static int res7F0A0564 = 0x7F0A0564;

    public static int res7F0A05BC = 0x7F0A05BC;

    public static int res7F0A0127 = 0x7F0A0127;

    public static int res7F0A01EF = 0x7F0A01EF;

    public static int res7F0A0230 = 0x7F0A0230;

    public static int res7F0A0283 = 0x7F0A0283;

    public static int res7F0A041E = 0x7F0A041E;

    public static int res7F0A0467 = 0x7F0A0467;

    public static int res7F0A04B5 = 0x7F0A04B5;

    public static int res7F0A0570 = 0x7F0A0570;

    public static int res7F0A05BD = 0x7F0A05BD;

    public static int res7F0A014F = 0x7F0A014F;

    public static int res7F0A01F0 = 0x7F0A01F0;

    public static int res7F0A0231 = 0x7F0A0231;

    public static int res7F0A0284 = 0x7F0A0284;

    public static int res7F0A041F = 0x7F0A041F;

    public static int res7F0A0468 = 0x7F0A0468;

    public static int res7F0A04B6 = 0x7F0A04B6;

    public static int res7F0A0571 = 0x7F0A0571;

    public static int res7F0A05BF = 0x7F0A05BF;

    public static int res7F0A015B = 0x7F0A015B;

    public static int res7F0A01F1 = 0x7F0A01F1;

    public static int res7F0A0232 = 0x7F0A0232;

    public static int res7F0A0285 = 0x7F0A0285;

    public static int res7F0A0420 = 0x7F0A0420;

    public static int res7F0A0469 = 0x7F0A0469;

    public static int res7F0A04B7 = 0x7F0A04B7;

    public static int res7F0A0572 = 0x7F0A0572;

    public static int res7F0A05C0 = 0x7F0A05C0;

    public static int res7F0A015C = 0x7F0A015C;

    public static int res7F0A01F2 = 0x7F0A01F2;

    public static int res7F0A0233 = 0x7F0A0233;

    public static int res7F0A0286 = 0x7F0A0286;

    public static int res7F0A0422 = 0x7F0A0422;

    public static int res7F0A046A = 0x7F0A046A;

    public static int res7F0A04B8 = 0x7F0A04B8;

    public static int res7F0A0575 = 0x7F0A0575;

    public static int res7F0A05C1 = 0x7F0A05C1;

    public static int res7F0A015D = 0x7F0A015D;

    public static int res7F0A01F3 = 0x7F0A01F3;

    public static int res7F0A0235 = 0x7F0A0235;

    public static int res7F0A0287 = 0x7F0A0287;

    public static int res7F0A0423 = 0x7F0A0423;

    public static int res7F0A046C = 0x7F0A046C;

    public static int res7F0A04BB = 0x7F0A04BB;

    public static int res7F0A0576 = 0x7F0A0576;

    public static int res7F0A05C2 = 0x7F0A05C2;

    /**
     * This is the smallest value in this class, with low half 0x000C = 12. Declaration order is
     * not numeric, so nothing may assume sorted fields. No initializer reads another field, so
     * reordering the declarations changes no value.
     */
    public static int res7F0A000C = 0x7F0A000C;

    public static int res7F0A015E = 0x7F0A015E;

    public static int res7F0A01F4 = 0x7F0A01F4;

    public static int res7F0A0238 = 0x7F0A0238;

    public static int res7F0A0288 = 0x7F0A0288;

    public static int res7F0A0424 = 0x7F0A0424;

    public static int res7F0A046D = 0x7F0A046D;

    public static int res7F0A04C2 = 0x7F0A04C2;

    public static int res7F0A0577 = 0x7F0A0577;

    public static int res7F0A05C3 = 0x7F0A05C3;

    public static int res7F0A0019 = 0x7F0A0019;

    public static int res7F0A015F = 0x7F0A015F;

    public static int res7F0A01F5 = 0x7F0A01F5;

    public static int res7F0A023A = 0x7F0A023A;

    public static int res7F0A0289 = 0x7F0A0289;

    public static int res7F0A0426 = 0x7F0A0426;

    public static int res7F0A046E = 0x7F0A046E;

    public static int res7F0A04D5 = 0x7F0A04D5;

    public static int res7F0A0578 = 0x7F0A0578;

    public static int res7F0A05C4 = 0x7F0A05C4;

    public static int res7F0A005C = 0x7F0A005C;

    public static int res7F0A0160 = 0x7F0A0160;

    public static int res7F0A01F7 = 0x7F0A01F7;

    public static int res7F0A023B = 0x7F0A023B;

    public static int res7F0A028A = 0x7F0A028A;

    public static int res7F0A0427 = 0x7F0A0427;

    public static int res7F0A046F = 0x7F0A046F;

    public static int res7F0A04D6 = 0x7F0A04D6;

    public static int res7F0A0579 = 0x7F0A0579;

    public static int res7F0A05C5 = 0x7F0A05C5;

    public static int res7F0A005D = 0x7F0A005D;

    public static int res7F0A0179 = 0x7F0A0179;

    public static int res7F0A01FA = 0x7F0A01FA;

    public static int res7F0A023C = 0x7F0A023C;

    public static int res7F0A028B = 0x7F0A028B;

    public static int res7F0A0428 = 0x7F0A0428;

    public static int res7F0A0470 = 0x7F0A0470;

    public static int res7F0A04E1 = 0x7F0A04E1;

    public static int res7F0A057C = 0x7F0A057C;

    public static int res7F0A05C6 = 0x7F0A05C6;

    public static int res7F0A005E = 0x7F0A005E;

    public static int res7F0A017B = 0x7F0A017B;

    public static int res7F0A01FC = 0x7F0A01FC;

    public static int res7F0A023D = 0x7F0A023D;

    public static int res7F0A028E = 0x7F0A028E;

    public static int res7F0A0429 = 0x7F0A0429;

    public static int res7F0A0471 = 0x7F0A0471;

    public static int res7F0A04E5 = 0x7F0A04E5;

    public static int res7F0A057D = 0x7F0A057D;

    public static int res7F0A05C7 = 0x7F0A05C7;

    public static int res7F0A005F = 0x7F0A005F;

    public static int res7F0A017E = 0x7F0A017E;

    public static int res7F0A01FD = 0x7F0A01FD;

    public static int res7F0A023E = 0x7F0A023E;

    public static int res7F0A028F = 0x7F0A028F;

    public static int res7F0A042A = 0x7F0A042A;

    public static int res7F0A0474 = 0x7F0A0474;

    public static int res7F0A0501 = 0x7F0A0501;

    public static int res7F0A057F = 0x7F0A057F;

    public static int res7F0A05C8 = 0x7F0A05C8;

    public static int res7F0A0061 = 0x7F0A0061;

    public static int res7F0A0183 = 0x7F0A0183;

    public static int res7F0A01FE = 0x7F0A01FE;

    public static int res7F0A0240 = 0x7F0A0240;

    public static int res7F0A0291 = 0x7F0A0291;

    public static int res7F0A042B = 0x7F0A042B;

    public static int res7F0A0475 = 0x7F0A0475;

    public static int res7F0A050E = 0x7F0A050E;

    public static int res7F0A0582 = 0x7F0A0582;

    public static int res7F0A05C9 = 0x7F0A05C9;

    public static int res7F0A0064 = 0x7F0A0064;

    public static int res7F0A0193 = 0x7F0A0193;

    public static int res7F0A01FF = 0x7F0A01FF;

    public static int res7F0A0242 = 0x7F0A0242;

    public static int res7F0A0292 = 0x7F0A0292;

    public static int res7F0A042C = 0x7F0A042C;

    public static int res7F0A0476 = 0x7F0A0476;

    public static int res7F0A050F = 0x7F0A050F;

    public static int res7F0A0583 = 0x7F0A0583;

    public static int res7F0A05CA = 0x7F0A05CA;

    public static int res7F0A0065 = 0x7F0A0065;

    public static int res7F0A01A9 = 0x7F0A01A9;

    public static int res7F0A0200 = 0x7F0A0200;

    public static int res7F0A0244 = 0x7F0A0244;

    public static int res7F0A0293 = 0x7F0A0293;

    public static int res7F0A042D = 0x7F0A042D;

    public static int res7F0A0477 = 0x7F0A0477;

    public static int res7F0A0510 = 0x7F0A0510;

    public static int res7F0A0584 = 0x7F0A0584;

    public static int res7F0A05CB = 0x7F0A05CB;

    public static int res7F0A006B = 0x7F0A006B;

    public static int res7F0A01AB = 0x7F0A01AB;

    public static int res7F0A0201 = 0x7F0A0201;

    public static int res7F0A0246 = 0x7F0A0246;

    public static int res7F0A0294 = 0x7F0A0294;

    public static int res7F0A042E = 0x7F0A042E;

    public static int res7F0A0479 = 0x7F0A0479;

    public static int res7F0A0511 = 0x7F0A0511;

    public static int res7F0A0585 = 0x7F0A0585;

    public static int res7F0A05CC = 0x7F0A05CC;

    public static int res7F0A0071 = 0x7F0A0071;

    public static int res7F0A01AC = 0x7F0A01AC;

    public static int res7F0A0202 = 0x7F0A0202;

    public static int res7F0A0247 = 0x7F0A0247;

    public static int res7F0A0295 = 0x7F0A0295;

    public static int res7F0A042F = 0x7F0A042F;

    public static int res7F0A047B = 0x7F0A047B;

    public static int res7F0A0512 = 0x7F0A0512;

    public static int res7F0A0586 = 0x7F0A0586;

    public static int res7F0A05CD = 0x7F0A05CD;

    public static int res7F0A007B = 0x7F0A007B;

    public static int res7F0A01B0 = 0x7F0A01B0;

    public static int res7F0A0205 = 0x7F0A0205;

    public static int res7F0A0248 = 0x7F0A0248;

    public static int res7F0A0297 = 0x7F0A0297;

    public static int res7F0A0430 = 0x7F0A0430;

    public static int res7F0A047C = 0x7F0A047C;

    public static int res7F0A0513 = 0x7F0A0513;

    public static int res7F0A058A = 0x7F0A058A;

    public static int res7F0A05CE = 0x7F0A05CE;

    public static int res7F0A0093 = 0x7F0A0093;

    public static int res7F0A01B3 = 0x7F0A01B3;

    public static int res7F0A0207 = 0x7F0A0207;

    public static int res7F0A0249 = 0x7F0A0249;

    public static int res7F0A0298 = 0x7F0A0298;

    public static int res7F0A0431 = 0x7F0A0431;

    public static int res7F0A047D = 0x7F0A047D;

    public static int res7F0A0515 = 0x7F0A0515;

    public static int res7F0A058B = 0x7F0A058B;

    public static int res7F0A05CF = 0x7F0A05CF;

    public static int res7F0A0094 = 0x7F0A0094;

    public static int res7F0A01B4 = 0x7F0A01B4;

    public static int res7F0A0208 = 0x7F0A0208;

    public static int res7F0A024A = 0x7F0A024A;

    public static int res7F0A0299 = 0x7F0A0299;

    public static int res7F0A0432 = 0x7F0A0432;

    public static int res7F0A047E = 0x7F0A047E;

    public static int res7F0A0516 = 0x7F0A0516;

    public static int res7F0A058E = 0x7F0A058E;

    public static int res7F0A05D0 = 0x7F0A05D0;

    public static int res7F0A009E = 0x7F0A009E;

    public static int res7F0A01C3 = 0x7F0A01C3;

    public static int res7F0A0209 = 0x7F0A0209;

    public static int res7F0A0250 = 0x7F0A0250;

    public static int res7F0A029A = 0x7F0A029A;

    public static int res7F0A0433 = 0x7F0A0433;

    public static int res7F0A047F = 0x7F0A047F;

    public static int res7F0A0518 = 0x7F0A0518;

    public static int res7F0A058F = 0x7F0A058F;

    public static int res7F0A05D1 = 0x7F0A05D1;

    public static int res7F0A00B0 = 0x7F0A00B0;

    public static int res7F0A01C4 = 0x7F0A01C4;

    public static int res7F0A020A = 0x7F0A020A;

    public static int res7F0A0251 = 0x7F0A0251;

    public static int res7F0A029B = 0x7F0A029B;

    public static int res7F0A0435 = 0x7F0A0435;

    public static int res7F0A0480 = 0x7F0A0480;

    public static int res7F0A0519 = 0x7F0A0519;

    public static int res7F0A0590 = 0x7F0A0590;

    public static int res7F0A05D4 = 0x7F0A05D4;

    public static int res7F0A00B1 = 0x7F0A00B1;

    public static int res7F0A01C5 = 0x7F0A01C5;

    public static int res7F0A020B = 0x7F0A020B;

    public static int res7F0A0252 = 0x7F0A0252;

    public static int res7F0A029C = 0x7F0A029C;

    public static int res7F0A0436 = 0x7F0A0436;

    public static int res7F0A0482 = 0x7F0A0482;

    public static int res7F0A051A = 0x7F0A051A;

    public static int res7F0A0591 = 0x7F0A0591;

    public static int res7F0A05DC = 0x7F0A05DC;

    public static int res7F0A00C0 = 0x7F0A00C0;

    public static int res7F0A01C6 = 0x7F0A01C6;

    public static int res7F0A020C = 0x7F0A020C;

    public static int res7F0A0253 = 0x7F0A0253;

    public static int res7F0A029D = 0x7F0A029D;

    public static int res7F0A0437 = 0x7F0A0437;

    public static int res7F0A0483 = 0x7F0A0483;

    public static int res7F0A051B = 0x7F0A051B;

    public static int res7F0A0595 = 0x7F0A0595;

    public static int res7F0A05DE = 0x7F0A05DE;

    public static int res7F0A00C1 = 0x7F0A00C1;

    public static int res7F0A01C7 = 0x7F0A01C7;

    public static int res7F0A020D = 0x7F0A020D;

    public static int res7F0A0254 = 0x7F0A0254;

    public static int res7F0A029E = 0x7F0A029E;

    public static int res7F0A0438 = 0x7F0A0438;

    public static int res7F0A0484 = 0x7F0A0484;

    public static int res7F0A051C = 0x7F0A051C;

    public static int res7F0A0599 = 0x7F0A0599;

    public static int res7F0A05DF = 0x7F0A05DF;

    public static int res7F0A00C2 = 0x7F0A00C2;

    public static int res7F0A01C8 = 0x7F0A01C8;

    public static int res7F0A020E = 0x7F0A020E;

    public static int res7F0A0255 = 0x7F0A0255;

    public static int res7F0A02A1 = 0x7F0A02A1;

    public static int res7F0A0439 = 0x7F0A0439;

    public static int res7F0A0486 = 0x7F0A0486;

    public static int res7F0A051D = 0x7F0A051D;

    public static int res7F0A059A = 0x7F0A059A;

    public static int res7F0A05E4 = 0x7F0A05E4;

    public static int res7F0A00C3 = 0x7F0A00C3;

    public static int res7F0A01C9 = 0x7F0A01C9;

    public static int res7F0A020F = 0x7F0A020F;

    public static int res7F0A0256 = 0x7F0A0256;

    public static int res7F0A02A2 = 0x7F0A02A2;

    public static int res7F0A043C = 0x7F0A043C;

    public static int res7F0A0487 = 0x7F0A0487;

    public static int res7F0A051E = 0x7F0A051E;

    public static int res7F0A059C = 0x7F0A059C;

    public static int res7F0A05E7 = 0x7F0A05E7;

    public static int res7F0A00C4 = 0x7F0A00C4;

    public static int res7F0A01CA = 0x7F0A01CA;

    public static int res7F0A0211 = 0x7F0A0211;

    public static int res7F0A025D = 0x7F0A025D;

    public static int res7F0A02A3 = 0x7F0A02A3;

    public static int res7F0A043E = 0x7F0A043E;

    public static int res7F0A0488 = 0x7F0A0488;

    public static int res7F0A0520 = 0x7F0A0520;

    public static int res7F0A059D = 0x7F0A059D;

    public static int res7F0A05F3 = 0x7F0A05F3;

    public static int res7F0A00C5 = 0x7F0A00C5;

    public static int res7F0A01CB = 0x7F0A01CB;

    public static int res7F0A0212 = 0x7F0A0212;

    public static int res7F0A025E = 0x7F0A025E;

    public static int res7F0A02A6 = 0x7F0A02A6;

    public static int res7F0A043F = 0x7F0A043F;

    public static int res7F0A0489 = 0x7F0A0489;

    public static int res7F0A052E = 0x7F0A052E;

    public static int res7F0A059E = 0x7F0A059E;

    public static int res7F0A05F4 = 0x7F0A05F4;

    public static int res7F0A00C6 = 0x7F0A00C6;

    public static int res7F0A01CC = 0x7F0A01CC;

    public static int res7F0A0213 = 0x7F0A0213;

    public static int res7F0A025F = 0x7F0A025F;

    public static int res7F0A03B3 = 0x7F0A03B3;

    public static int res7F0A0441 = 0x7F0A0441;

    public static int res7F0A048A = 0x7F0A048A;

    public static int res7F0A052F = 0x7F0A052F;

    public static int res7F0A059F = 0x7F0A059F;

    public static int res7F0A05F5 = 0x7F0A05F5;

    public static int res7F0A00C7 = 0x7F0A00C7;

    public static int res7F0A01CF = 0x7F0A01CF;

    public static int res7F0A0216 = 0x7F0A0216;

    public static int res7F0A0264 = 0x7F0A0264;

    public static int res7F0A03B7 = 0x7F0A03B7;

    public static int res7F0A0449 = 0x7F0A0449;

    public static int res7F0A048B = 0x7F0A048B;

    public static int res7F0A0530 = 0x7F0A0530;

    public static int res7F0A05A0 = 0x7F0A05A0;

    public static int res7F0A05FF = 0x7F0A05FF;

    public static int res7F0A00C8 = 0x7F0A00C8;

    public static int res7F0A01D0 = 0x7F0A01D0;

    public static int res7F0A0217 = 0x7F0A0217;

    public static int res7F0A0265 = 0x7F0A0265;

    public static int res7F0A03B8 = 0x7F0A03B8;

    public static int res7F0A0451 = 0x7F0A0451;

    public static int res7F0A048C = 0x7F0A048C;

    public static int res7F0A0531 = 0x7F0A0531;

    public static int res7F0A05A1 = 0x7F0A05A1;

    public static int res7F0A0600 = 0x7F0A0600;

}
