/*
 * Supplies view ids to other code as plain int fields in two sets. In the first set each value is
 * a hex literal, and each field is named res plus the eight uppercase hex digits it stores, so
 * name and value always agree and nothing depends on R. In the second set each value is copied
 * from the R.id entry of the same name when the class is initialized, so each of those lines
 * compiles only while R.id declares that name. No method computes or checks anything: callers read
 * a field, and every field stays writable because none is final.
 */
package app.res;

import com.torreza.speaktotorchlight.R;

/**
 * Declared abstract with no abstract methods and no declared constructor, so new ViewIds() does
 * not compile and every access goes through the class name, as in ViewIds.title. A subclass is
 * still allowed, but it shares these same static fields and gets no copies of its own, so a write
 * made through any subclass name is seen by all readers.
 */
public abstract class ViewIds {

    /**
     * Worked conversion for ids shown in decimal: 0x7F0A00C9 is 0x7F0A0000 (2131361792) plus 0xC9
     * (201), which gives 2131361993. Every hex field in this class shares the high half 0x7F0A, so
     * any of them converts by adding its last four hex digits to 2131361792. The top byte 0x7F is
     * below 0x80, so each value is a positive int.
     */
    public static int res7F0A00C9 = 0x7F0A00C9;

    /**
     * Declaration order is not numeric order. 0x7F0A01D1 follows 0x7F0A00C9 here, while 0x7F0A00CB
     * appears only after 0x7F0A0601 further down, so the values climb through several interleaved
     * runs. Moving or inserting a field changes no value, and finding an id means searching by
     * name rather than by position.
     */
    public static int res7F0A01D1 = 0x7F0A01D1;

    public static int res7F0A0218 = 0x7F0A0218;

    public static int res7F0A0269 = 0x7F0A0269;

    public static int res7F0A03BF = 0x7F0A03BF;

    /**
     * A second worked conversion: the low half 0x0452 is 4×256 + 5×16 + 2 = 1106, so this field
     * holds 2131361792 + 1106 = 2131362898. To go the other way, subtract 2131361792 from a
     * decimal id and write the remainder as four uppercase hex digits; that gives the field name.
     */
    public static int res7F0A0452 = 0x7F0A0452;

    public static int res7F0A048D = 0x7F0A048D;

    public static int res7F0A0532 = 0x7F0A0532;

    public static int res7F0A05A2 = 0x7F0A05A2;

    /**
     * 0x7F0A0601, low half 1537 and so 2131363329, is the largest value among the hex fields, and
     * no field holds anything above it. It closes the first run of declarations rather than the
     * class, which again shows that position says nothing about size.
     */
    public static int res7F0A0601 = 0x7F0A0601;

    /**
     * No field holds 0x7F0A00CA, so numerically 0x7F0A00C9 is followed directly by this field. A
     * loop from the lowest value to the highest that expects a field for every number would meet
     * holes like this one.
     */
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

    /**
     * The values jump inside a run as well. After 0x7F0A00D0 the next value held anywhere in the
     * class is this one, so the five numbers 0x7F0A00D1 to 0x7F0A00D5 have no field. A gap is just
     * a missing field: nothing in the class records which numbers are skipped.
     */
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
     * 0x7F0A000C, low half 12 and so 2131361804, is the smallest value among the hex fields, yet
     * it is declared in the middle of the list. With 0x7F0A0601 as the largest, the hex fields
     * span the low halves 12 to 1537. The class holds far fewer fields than the 1526 numbers in
     * that span, which is why gaps like those noted above are common.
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

    /**
     * Numerically this field follows 0x7F0A02A6, and no field holds any of the 268 numbers between
     * them, 0x7F0A02A7 through 0x7F0A03B2. Above this point the values carry on upward through
     * 0x7F0A03B7, 0x7F0A03B8 and 0x7F0A03BF.
     */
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

    /**
     * Field names use uppercase hex digits. An id printed in lowercase as 0x7f0a05ff is found by
     * writing its digits in uppercase, as res7F0A05FF. This field, 0x7F0A0600 and 0x7F0A0601 are
     * consecutive numbers, but 0x7F0A0601 is declared near the top and the other two near the
     * bottom.
     */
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

    /**
     * Last of the hex fields. Static initializers run in declaration order, so every literal above
     * is stored before the first R.id read below. A literal cannot fail, so any failure during
     * class initialization can only come from the named fields.
     */
    public static int res7F0A0600 = 0x7F0A0600;

    // The named view ids the screens read, each the id of the view that carries that name in its layout.

    public static int aboutCloseView = R.id.aboutCloseView;
    /**
     * Each named field takes the int value of R.id with the same name, so ViewIds.aboutMessageView
     * equals R.id.aboutMessageView once the class is initialized. The value is copied as a
     * primitive int. Assigning a new value to a field here leaves R.id untouched, and a different
     * value in R.id is not picked up by a class that has already run its initializers.
     */
    public static int aboutMessageView = R.id.aboutMessageView;
    public static int aboutTitleView = R.id.aboutTitleView;
    /**
     * The act4Row names count from 0, while lowerOption and upperOption count from 1 and
     * dialogIcon and themePanel use words. A suffix therefore does not map to an index, and code
     * must name each field it needs.
     */
    public static int act4Row0 = R.id.act4Row0;
    public static int act4Row1 = R.id.act4Row1;
    public static int act4Row2 = R.id.act4Row2;
    public static int actionButton = R.id.actionButton;
    public static int actionCategory = R.id.actionCategory;
    public static int actionDelete = R.id.actionDelete;
    public static int actionDrawer = R.id.actionDrawer;
    public static int actionExport = R.id.actionExport;
    public static int actionHelp = R.id.actionHelp;
    public static int actionInfo = R.id.actionInfo;
    public static int actionSearch = R.id.actionSearch;
    public static int actionSelect = R.id.actionSelect;
    public static int actionSelectAll = R.id.actionSelectAll;
    public static int actionVoiceSearch = R.id.actionVoiceSearch;
    /**
     * The fields are not final, so none of them, named or hex, is a constant expression. A switch
     * such as case ViewIds.addButton: does not compile, and callers must compare the ids with ==
     * in if and else branches instead. The same rule holds for every field in the class.
     */
    public static int addButton = R.id.addButton;
    public static int animalList = R.id.animalList;
    public static int animatedText = R.id.animatedText;
    public static int animationView = R.id.animationView;
    public static int autoSaveRow = R.id.autoSaveRow;
    public static int autoSaveSwitch = R.id.autoSaveSwitch;
    public static int autoSaveText = R.id.autoSaveText;
    /**
     * back_button and backButton are two separate fields, each copied from its own R.id entry.
     * Nothing here makes them equal or keeps them different, so picking the wrong spelling still
     * compiles and only shows up when the id is used.
     */
    public static int back_button = R.id.back_button;
    public static int backButton = R.id.backButton;
    public static int backIcon = R.id.backIcon;
    public static int backImage = R.id.backImage;
    public static int bannerContainer = R.id.bannerContainer;
    public static int bodyText = R.id.bodyText;
    public static int bottomButton = R.id.bottomButton;
    public static int bottomLayout = R.id.bottomLayout;
    public static int callIcon = R.id.callIcon;
    public static int callName = R.id.callName;
    public static int callNumber = R.id.callNumber;
    public static int cancelText = R.id.cancelText;
    public static int captionText = R.id.captionText;
    public static int cardActionButton = R.id.cardActionButton;
    public static int cardBottomLayout = R.id.cardBottomLayout;
    public static int cardContentLayout = R.id.cardContentLayout;
    public static int cardDivider = R.id.cardDivider;
    public static int cardFooter = R.id.cardFooter;
    public static int cardIcon = R.id.cardIcon;
    public static int cardImage = R.id.cardImage;
    public static int cardSubtitle = R.id.cardSubtitle;
    public static int cardTitle = R.id.cardTitle;
    /**
     * The named fields are sorted alphabetically with case ignored, and an underscore sorts before
     * letters, so category_unchecked_icon comes before categoryList and color_swatch before
     * colorGrid. The order has no effect on any value; keeping it only means a new name lands
     * where a reader would look for it.
     */
    public static int category_checked_icon = R.id.category_checked_icon;
    public static int category_item_layout = R.id.category_item_layout;
    public static int category_name = R.id.category_name;
    public static int category_options_icon = R.id.category_options_icon;
    public static int category_selected_layout = R.id.category_selected_layout;
    public static int category_unchecked_icon = R.id.category_unchecked_icon;
    public static int categoryList = R.id.categoryList;
    public static int categoryName = R.id.categoryName;
    public static int categoryText = R.id.categoryText;
    /**
     * checkedIcon and uncheckedIcon are separate from category_checked_icon,
     * category_unchecked_icon, note_checked_icon and note_unchecked_icon. Each reads its own R.id
     * entry, so these parallel names are not aliases of one another.
     */
    public static int checkedIcon = R.id.checkedIcon;
    public static int clapList = R.id.clapList;
    public static int clapSettingLayout = R.id.clapSettingLayout;
    public static int clearButton = R.id.clearButton;
    public static int clearSearchButton = R.id.clearSearchButton;
    public static int clearSelectionButton = R.id.clearSelectionButton;
    public static int clockIcon = R.id.clockIcon;
    public static int closeButton = R.id.closeButton;
    public static int color_swatch = R.id.color_swatch;
    public static int colorGrid = R.id.colorGrid;
    public static int colorPicker = R.id.colorPicker;
    public static int contactDate = R.id.contactDate;
    public static int contactIcon = R.id.contactIcon;
    public static int contactName = R.id.contactName;
    public static int contactNumber = R.id.contactNumber;
    public static int contentLayout = R.id.contentLayout;
    public static int continueButton = R.id.continueButton;
    public static int counterText = R.id.counterText;
    public static int dateButton = R.id.dateButton;
    public static int dateText = R.id.dateText;
    public static int deleteButton = R.id.deleteButton;
    public static int deleteIcon = R.id.deleteIcon;
    public static int deleteOption = R.id.deleteOption;
    public static int deleteOptionIcon = R.id.deleteOptionIcon;
    public static int deleteSelectedButton = R.id.deleteSelectedButton;
    public static int deleteSelectedIcon = R.id.deleteSelectedIcon;
    public static int dialogClose = R.id.dialogClose;
    public static int dialogContainer = R.id.dialogContainer;
    public static int dialogFooter = R.id.dialogFooter;
    /**
     * Word-numbered groups sort by spelling, not by number: Five, Four, One, Seven, Six, Three,
     * Two. They are separate ints, not an array, so code that needs dialogIconOne through
     * dialogIconSeven in numeric order has to list all seven by name.
     */
    public static int dialogIconFive = R.id.dialogIconFive;
    public static int dialogIconFour = R.id.dialogIconFour;
    public static int dialogIconOne = R.id.dialogIconOne;
    public static int dialogIconSeven = R.id.dialogIconSeven;
    public static int dialogIconSix = R.id.dialogIconSix;
    public static int dialogIconThree = R.id.dialogIconThree;
    public static int dialogIconTwo = R.id.dialogIconTwo;
    public static int dialogInput = R.id.dialogInput;
    public static int dialogMessage = R.id.dialogMessage;
    public static int dialogNegativeButton = R.id.dialogNegativeButton;
    public static int dialogPositiveButton = R.id.dialogPositiveButton;
    public static int dialogSubtitle = R.id.dialogSubtitle;
    public static int dialogTitle = R.id.dialogTitle;
    public static int divider = R.id.divider;
    public static int doneButton = R.id.doneButton;
    public static int drawerLayout = R.id.drawerLayout;
    public static int drawerToolbar = R.id.drawerToolbar;
    public static int editIcon = R.id.editIcon;
    public static int editOption = R.id.editOption;
    public static int emptyLayout = R.id.emptyLayout;
    public static int emptyView = R.id.emptyView;
    public static int exitText = R.id.exitText;
    public static int feedbackItem = R.id.feedbackItem;
    public static int fifthOptionRow = R.id.fifthOptionRow;
    public static int firstInput = R.id.firstInput;
    public static int firstOptionRow = R.id.firstOptionRow;
    public static int firstOptionSwitch = R.id.firstOptionSwitch;
    public static int firstSection = R.id.firstSection;
    public static int flaggedIcon = R.id.flaggedIcon;
    public static int flashLayout = R.id.flashLayout;
    public static int footerButtonLayout = R.id.footerButtonLayout;
    public static int footerContentLayout = R.id.footerContentLayout;
    public static int fourthOptionRow = R.id.fourthOptionRow;
    public static int frameContainer = R.id.frameContainer;
    public static int frameLayout = R.id.frameLayout;
    public static int goHomeText = R.id.goHomeText;
    public static int header = R.id.header;
    public static int headerBody = R.id.headerBody;
    public static int headerIcon = R.id.headerIcon;
    public static int headerLayout = R.id.headerLayout;
    public static int headerTitle = R.id.headerTitle;
    public static int helpText = R.id.helpText;
    public static int highPriorityIcon = R.id.highPriorityIcon;
    public static int historyDate = R.id.historyDate;
    public static int historyIcon = R.id.historyIcon;
    public static int historyMessage = R.id.historyMessage;
    public static int historyName = R.id.historyName;
    public static int ibPowerButton = R.id.ibPowerButton;
    public static int icon = R.id.icon;
    public static int iconImage = R.id.iconImage;
    public static int includedView = R.id.includedView;
    public static int infoButton = R.id.infoButton;
    public static int itemContainer = R.id.itemContainer;
    public static int itemFrame = R.id.itemFrame;
    public static int itemImage = R.id.itemImage;
    public static int itemLayout = R.id.itemLayout;
    public static int itemPlaceholder = R.id.itemPlaceholder;
    public static int itemSubtitle = R.id.itemSubtitle;
    public static int itemTitle = R.id.itemTitle;
    public static int labelText = R.id.labelText;
    public static int languageItem = R.id.languageItem;
    public static int languageRecycler = R.id.languageRecycler;
    public static int leftLayout = R.id.leftLayout;
    public static int leftPanel = R.id.leftPanel;
    public static int leftSection = R.id.leftSection;
    public static int loadingView = R.id.loadingView;
    /**
     * lowerOption1 to lowerOption12 are twelve separate fields, and string order places 10, 11 and
     * 12 between 1 and 2. Code that walks them by number must build its own ordered list of these
     * twelve names.
     */
    public static int lowerOption1 = R.id.lowerOption1;
    public static int lowerOption10 = R.id.lowerOption10;
    public static int lowerOption11 = R.id.lowerOption11;
    public static int lowerOption12 = R.id.lowerOption12;
    public static int lowerOption2 = R.id.lowerOption2;
    public static int lowerOption3 = R.id.lowerOption3;
    public static int lowerOption4 = R.id.lowerOption4;
    public static int lowerOption5 = R.id.lowerOption5;
    public static int lowerOption6 = R.id.lowerOption6;
    public static int lowerOption7 = R.id.lowerOption7;
    public static int lowerOption8 = R.id.lowerOption8;
    public static int lowerOption9 = R.id.lowerOption9;
    /**
     * Ignoring case, lowerRadioGroup sorts before lowPriorityIcon because e comes before p. That
     * is why the radio group ends the lowerOption block here instead of following it elsewhere.
     */
    public static int lowerRadioGroup = R.id.lowerRadioGroup;
    public static int lowPriorityIcon = R.id.lowPriorityIcon;
    /**
     * Short names such as main, icon, header, message, title and subtitle each stand for exactly
     * one R.id entry of that spelling. Related-looking fields like message and messageText are
     * separate ids with separate values.
     */
    public static int main = R.id.main;
    public static int mainImage = R.id.mainImage;
    public static int mainToolbar = R.id.mainToolbar;
    public static int mediaContainer = R.id.mediaContainer;
    public static int mediaFrame = R.id.mediaFrame;
    public static int mediaShimmerLayout = R.id.mediaShimmerLayout;
    public static int mediaView = R.id.mediaView;
    public static int menuImage = R.id.menuImage;
    public static int menuInfo = R.id.menuInfo;
    public static int message = R.id.message;
    public static int messageEditText = R.id.messageEditText;
    public static int messageList = R.id.messageList;
    public static int messageText = R.id.messageText;
    public static int micButton = R.id.micButton;
    public static int middleLayout = R.id.middleLayout;
    public static int moreAppsItem = R.id.moreAppsItem;
    public static int nativeAdContainer = R.id.nativeAdContainer;
    public static int nativeAdContent = R.id.nativeAdContent;
    public static int navigationView = R.id.navigationView;
    public static int negativeButton = R.id.negativeButton;
    public static int nextText = R.id.nextText;
    /**
     * no, noIcon, yes and yesIcon are four separate fields, and the pairs sit far apart because of
     * alphabetical order. Nothing here links a choice to its icon.
     */
    public static int no = R.id.no;
    public static int noIcon = R.id.noIcon;
    public static int noOpItem = R.id.noOpItem;
    /**
     * The note_ names use underscores, while notesRecyclerView uses camel case, and the underscore
     * block sorts first because an underscore comes before s. Mixing the two spellings gives a
     * different field and so a different R.id entry.
     */
    public static int note_category = R.id.note_category;
    public static int note_checked_icon = R.id.note_checked_icon;
    public static int note_date = R.id.note_date;
    public static int note_item_layout = R.id.note_item_layout;
    public static int note_options_icon = R.id.note_options_icon;
    public static int note_selected_layout = R.id.note_selected_layout;
    public static int note_tag = R.id.note_tag;
    public static int note_title = R.id.note_title;
    public static int note_unchecked_icon = R.id.note_unchecked_icon;
    public static int notesRecyclerView = R.id.notesRecyclerView;
    public static int notificationIcon = R.id.notificationIcon;
    public static int notificationSwitch = R.id.notificationSwitch;
    public static int okButton = R.id.okButton;
    public static int optionOneIcon = R.id.optionOneIcon;
    public static int optionOneLayout = R.id.optionOneLayout;
    public static int optionsContainer = R.id.optionsContainer;
    public static int optionsIcon = R.id.optionsIcon;
    public static int optionsImage = R.id.optionsImage;
    public static int optionsRadioGroup = R.id.optionsRadioGroup;
    public static int optionTwoIcon = R.id.optionTwoIcon;
    public static int optionTwoLayout = R.id.optionTwoLayout;
    public static int panelImage = R.id.panelImage;
    public static int panelSubtitle = R.id.panelSubtitle;
    public static int panelTitle = R.id.panelTitle;
    public static int policyText = R.id.policyText;
    public static int positiveButton = R.id.positiveButton;
    public static int previewCard = R.id.previewCard;
    public static int primaryAnimalImage = R.id.primaryAnimalImage;
    public static int primaryButton = R.id.primaryButton;
    public static int primaryRow = R.id.primaryRow;
    public static int primarySwitch = R.id.primarySwitch;
    public static int privacyItem = R.id.privacyItem;
    public static int profileActionButton = R.id.profileActionButton;
    public static int profileBottomPanel = R.id.profileBottomPanel;
    public static int profileContainer = R.id.profileContainer;
    public static int profileFrame = R.id.profileFrame;
    public static int profileHeader = R.id.profileHeader;
    public static int profileImage = R.id.profileImage;
    public static int profileLeftIcon = R.id.profileLeftIcon;
    public static int profilePrimaryButton = R.id.profilePrimaryButton;
    public static int profileRightIcon = R.id.profileRightIcon;
    public static int profileRow = R.id.profileRow;
    public static int profileSecondaryButton = R.id.profileSecondaryButton;
    public static int profileSubtitle = R.id.profileSubtitle;
    public static int profileTitle = R.id.profileTitle;
    public static int profileTopPanel = R.id.profileTopPanel;
    public static int rateImage = R.id.rateImage;
    public static int rateItem = R.id.rateItem;
    public static int rateText = R.id.rateText;
    public static int recipientsEditText = R.id.recipientsEditText;
    public static int recordAudioSwitch = R.id.recordAudioSwitch;
    public static int recyclerView = R.id.recyclerView;
    public static int refreshLayout = R.id.refreshLayout;
    public static int reminderList = R.id.reminderList;
    public static int reminderRow = R.id.reminderRow;
    public static int reminderTime = R.id.reminderTime;
    public static int reminderToneText = R.id.reminderToneText;
    public static int renameIcon = R.id.renameIcon;
    public static int renameOption = R.id.renameOption;
    public static int rightLayout = R.id.rightLayout;
    public static int rightPanel = R.id.rightPanel;
    public static int rightSection = R.id.rightSection;
    public static int ringIcon = R.id.ringIcon;
    public static int rootLayout = R.id.rootLayout;
    public static int saveButton = R.id.saveButton;
    public static int screenBanner = R.id.screenBanner;
    public static int screenCard = R.id.screenCard;
    public static int screenFrame = R.id.screenFrame;
    public static int screenImageBottom = R.id.screenImageBottom;
    public static int screenImageExtra = R.id.screenImageExtra;
    public static int screenImageMiddle = R.id.screenImageMiddle;
    public static int screenImageTop = R.id.screenImageTop;
    public static int screenSectionOne = R.id.screenSectionOne;
    public static int screenSectionThree = R.id.screenSectionThree;
    public static int screenSectionTwo = R.id.screenSectionTwo;
    public static int searchLayout = R.id.searchLayout;
    public static int secondaryAnimalImage = R.id.secondaryAnimalImage;
    public static int secondaryButton = R.id.secondaryButton;
    public static int secondaryRow = R.id.secondaryRow;
    public static int secondarySwitch = R.id.secondarySwitch;
    public static int secondInput = R.id.secondInput;
    public static int secondOptionRow = R.id.secondOptionRow;
    public static int secondOptionSwitch = R.id.secondOptionSwitch;
    public static int secondSection = R.id.secondSection;
    /**
     * seekBar and seekBarLabel sit apart from settingsSeekBar, which sorts later under set. An
     * exact duplicate name fails to compile, but a near-duplicate in another spelling does not, so
     * search the whole list before adding a name that may already exist in another form.
     */
    public static int seekBar = R.id.seekBar;
    public static int seekBarLabel = R.id.seekBarLabel;
    public static int selectedLayout = R.id.selectedLayout;
    public static int selectionBar = R.id.selectionBar;
    public static int selectionCount = R.id.selectionCount;
    public static int selectionCountText = R.id.selectionCountText;
    public static int sendButton = R.id.sendButton;
    public static int sensitivityLayout = R.id.sensitivityLayout;
    public static int sensitivityList = R.id.sensitivityList;
    public static int settingsPanel = R.id.settingsPanel;
    public static int settingsSeekBar = R.id.settingsSeekBar;
    public static int settingsSubtitle = R.id.settingsSubtitle;
    public static int settingsTitle = R.id.settingsTitle;
    public static int shareButton = R.id.shareButton;
    public static int shareIcon = R.id.shareIcon;
    public static int shareItem = R.id.shareItem;
    public static int shareOption = R.id.shareOption;
    public static int shareSelectedButton = R.id.shareSelectedButton;
    public static int shimmerContainer = R.id.shimmerContainer;
    public static int shimmerContent = R.id.shimmerContent;
    public static int shimmerLayout = R.id.shimmerLayout;
    public static int sixthOptionRow = R.id.sixthOptionRow;
    public static int soundLayout = R.id.soundLayout;
    public static int soundLevelView = R.id.soundLevelView;
    public static int soundList = R.id.soundList;
    public static int soundSettingLayout = R.id.soundSettingLayout;
    public static int speakButton = R.id.speakButton;
    public static int splashLogo = R.id.splashLogo;
    public static int startAppText = R.id.startAppText;
    public static int startButton = R.id.startButton;
    public static int statusText = R.id.statusText;
    public static int subtitle = R.id.subtitle;
    public static int tabLayout = R.id.tabLayout;
    public static int tertiaryButton = R.id.tertiaryButton;
    public static int tertiaryRow = R.id.tertiaryRow;
    public static int tertiarySwitch = R.id.tertiarySwitch;
    public static int text_size_container = R.id.text_size_container;
    public static int text_size_label = R.id.text_size_label;
    public static int textSizeList = R.id.textSizeList;
    public static int textSizeRow = R.id.textSizeRow;
    public static int textSizeText = R.id.textSizeText;
    public static int themeIcon = R.id.themeIcon;
    public static int themeOptionGroup = R.id.themeOptionGroup;
    /**
     * themePanelOne to themePanelSeven follow the same spelling order as the dialogIcon group:
     * Five, Four, One, Seven, Six, Three, Two. Pairing themePanelN with dialogIconN is left to
     * callers, because nothing here relates them.
     */
    public static int themePanelFive = R.id.themePanelFive;
    public static int themePanelFour = R.id.themePanelFour;
    public static int themePanelOne = R.id.themePanelOne;
    public static int themePanelSeven = R.id.themePanelSeven;
    public static int themePanelSix = R.id.themePanelSix;
    public static int themePanelThree = R.id.themePanelThree;
    public static int themePanelTwo = R.id.themePanelTwo;
    public static int themeRow = R.id.themeRow;
    public static int themeText = R.id.themeText;
    public static int thirdOptionRow = R.id.thirdOptionRow;
    public static int thirdOptionSwitch = R.id.thirdOptionSwitch;
    public static int ticker = R.id.ticker;
    public static int tickerIcon = R.id.tickerIcon;
    public static int tickerLabel = R.id.tickerLabel;
    /**
     * title, titleText and subtitle are three distinct fields, each copied from its own R.id
     * entry. Choosing among them depends on the layout a caller uses, not on anything in this
     * class.
     */
    public static int title = R.id.title;
    public static int titleText = R.id.titleText;
    public static int toggle2 = R.id.toggle2;
    public static int toggleDelivery = R.id.toggleDelivery;
    public static int toggleIcon = R.id.toggleIcon;
    public static int toneRow = R.id.toneRow;
    public static int toolbar = R.id.toolbar;
    public static int toolbarIcon = R.id.toolbarIcon;
    public static int toolbarSecondary = R.id.toolbarSecondary;
    public static int topLayout = R.id.topLayout;
    public static int tutorialButton = R.id.tutorialButton;
    public static int tutorialLayout = R.id.tutorialLayout;
    public static int uncheckedIcon = R.id.uncheckedIcon;
    public static int unflaggedIcon = R.id.unflaggedIcon;
    /**
     * upperOption1 to upperOption12 mirror the lower group in count and in string order.
     * upperOptionN and lowerOptionN with the same N are unrelated fields, and any pairing between
     * them is up to the caller.
     */
    public static int upperOption1 = R.id.upperOption1;
    public static int upperOption10 = R.id.upperOption10;
    public static int upperOption11 = R.id.upperOption11;
    public static int upperOption12 = R.id.upperOption12;
    public static int upperOption2 = R.id.upperOption2;
    public static int upperOption3 = R.id.upperOption3;
    public static int upperOption4 = R.id.upperOption4;
    public static int upperOption5 = R.id.upperOption5;
    public static int upperOption6 = R.id.upperOption6;
    public static int upperOption7 = R.id.upperOption7;
    public static int upperOption8 = R.id.upperOption8;
    public static int upperOption9 = R.id.upperOption9;
    public static int upperRadioGroup = R.id.upperRadioGroup;
    public static int versionLayout = R.id.versionLayout;
    public static int versionText = R.id.versionText;
    public static int viewPager = R.id.viewPager;
    public static int warningMessageBox = R.id.warningMessageBox;
    /**
     * yes sorts after warningMessageBox and is followed only by yesIcon, so these two are the last
     * initializers to run.
     */
    public static int yes = R.id.yes;
    /**
     * Last initializer of the class. Java runs static initialization once and makes any other
     * thread that touches the class wait until it finishes, so no reader sees these fields half
     * set. If an initializer throws, the class is left uninitialized, and every later use of any
     * field, hex ones included, fails with NoClassDefFoundError.
     */
    public static int yesIcon = R.id.yesIcon;
}
