/*
 * Holds string ids as public static int fields, each named res plus the eight uppercase hex digits
 * it stores, so a field's name and its value always agree. Every value shares the high half
 * 0x7F0D, and only the low four hex digits differ. Nothing is computed here: readers take a
 * field's value directly. No field is final, so a write to one is seen by every later reader.
 */
package app.res;

/**
 * Abstract with no abstract methods and no declared constructor, so it cannot be created with new,
 * and its fields are reached only through the class name. The fields are not compile-time
 * constants, so none of them can serve as a switch case label.
 */
public abstract class StringIds {

    /**
     * Worked conversion for ids shown in decimal: 0x7F0D0000 is 2131558400 and the low half 0xF4
     * is 244, so this field holds 2131558644. Adding the last four hex digits to that same base
     * converts any field here.
     */
    public static int res7F0D00F4 = 0x7F0D00F4;
    public static int res7F0D0142 = 0x7F0D0142;
    /**
     * No field holds 0x7F0D00F5 or 0x7F0D00F6, so the values skip numbers. Position is not numeric
     * order either: 0x7F0D0142 sits between 0x7F0D00F4 and this field.
     */
    public static int res7F0D00F7 = 0x7F0D00F7;
    public static int res7F0D0143 = 0x7F0D0143;
    public static int res7F0D00F8 = 0x7F0D00F8;
    public static int res7F0D0145 = 0x7F0D0145;
    public static int res7F0D0109 = 0x7F0D0109;
    public static int res7F0D0147 = 0x7F0D0147;
    public static int res7F0D010E = 0x7F0D010E;
    public static int res7F0D0148 = 0x7F0D0148;
    public static int res7F0D0112 = 0x7F0D0112;
    public static int res7F0D014D = 0x7F0D014D;
    public static int res7F0D0113 = 0x7F0D0113;
    public static int res7F0D014E = 0x7F0D014E;
    public static int res7F0D0114 = 0x7F0D0114;
    public static int res7F0D014F = 0x7F0D014F;
    public static int res7F0D0115 = 0x7F0D0115;
    public static int res7F0D0150 = 0x7F0D0150;
    public static int res7F0D0116 = 0x7F0D0116;
    public static int res7F0D0151 = 0x7F0D0151;
    public static int res7F0D0117 = 0x7F0D0117;
    public static int res7F0D0152 = 0x7F0D0152;
    public static int res7F0D0118 = 0x7F0D0118;
    public static int res7F0D0153 = 0x7F0D0153;
    public static int res7F0D0119 = 0x7F0D0119;
    public static int res7F0D0154 = 0x7F0D0154;
    public static int res7F0D011A = 0x7F0D011A;
    public static int res7F0D0155 = 0x7F0D0155;
    public static int res7F0D011C = 0x7F0D011C;
    public static int res7F0D0157 = 0x7F0D0157;
    public static int res7F0D011D = 0x7F0D011D;
    public static int res7F0D0158 = 0x7F0D0158;
    public static int res7F0D011E = 0x7F0D011E;
    public static int res7F0D0159 = 0x7F0D0159;
    public static int res7F0D011F = 0x7F0D011F;
    public static int res7F0D015A = 0x7F0D015A;
    public static int res7F0D0120 = 0x7F0D0120;
    public static int res7F0D015B = 0x7F0D015B;
    public static int res7F0D0121 = 0x7F0D0121;
    public static int res7F0D015C = 0x7F0D015C;
    public static int res7F0D0122 = 0x7F0D0122;
    public static int res7F0D015D = 0x7F0D015D;
    public static int res7F0D0123 = 0x7F0D0123;
    public static int res7F0D015E = 0x7F0D015E;
    public static int res7F0D0124 = 0x7F0D0124;
    public static int res7F0D015F = 0x7F0D015F;
    public static int res7F0D0125 = 0x7F0D0125;
    public static int res7F0D0160 = 0x7F0D0160;
    public static int res7F0D0126 = 0x7F0D0126;
    public static int res7F0D0162 = 0x7F0D0162;
    public static int res7F0D0127 = 0x7F0D0127;
    public static int res7F0D0164 = 0x7F0D0164;
    /**
     * 0x7F0D001C, low half 28 and so 2131558428, is the smallest value here, yet it is declared
     * well past the start of the class.
     */
    public static int res7F0D001C = 0x7F0D001C;
    public static int res7F0D0128 = 0x7F0D0128;
    public static int res7F0D0165 = 0x7F0D0165;
    public static int res7F0D001D = 0x7F0D001D;
    public static int res7F0D0129 = 0x7F0D0129;
    public static int res7F0D0166 = 0x7F0D0166;
    public static int res7F0D001E = 0x7F0D001E;
    public static int res7F0D012A = 0x7F0D012A;
    public static int res7F0D0167 = 0x7F0D0167;
    public static int res7F0D0032 = 0x7F0D0032;
    public static int res7F0D012B = 0x7F0D012B;
    public static int res7F0D0168 = 0x7F0D0168;
    public static int res7F0D0033 = 0x7F0D0033;
    public static int res7F0D012C = 0x7F0D012C;
    public static int res7F0D0169 = 0x7F0D0169;
    public static int res7F0D0043 = 0x7F0D0043;
    public static int res7F0D012D = 0x7F0D012D;
    public static int res7F0D016A = 0x7F0D016A;
    public static int res7F0D0046 = 0x7F0D0046;
    public static int res7F0D012E = 0x7F0D012E;
    public static int res7F0D016B = 0x7F0D016B;
    public static int res7F0D0049 = 0x7F0D0049;
    public static int res7F0D012F = 0x7F0D012F;
    public static int res7F0D016C = 0x7F0D016C;
    public static int res7F0D004B = 0x7F0D004B;
    public static int res7F0D0130 = 0x7F0D0130;
    public static int res7F0D016D = 0x7F0D016D;
    public static int res7F0D004E = 0x7F0D004E;
    public static int res7F0D0131 = 0x7F0D0131;
    public static int res7F0D016F = 0x7F0D016F;
    public static int res7F0D004F = 0x7F0D004F;
    public static int res7F0D0132 = 0x7F0D0132;
    public static int res7F0D0170 = 0x7F0D0170;
    public static int res7F0D0050 = 0x7F0D0050;
    public static int res7F0D0133 = 0x7F0D0133;
    public static int res7F0D0171 = 0x7F0D0171;
    public static int res7F0D0051 = 0x7F0D0051;
    public static int res7F0D0134 = 0x7F0D0134;
    public static int res7F0D0174 = 0x7F0D0174;
    public static int res7F0D0052 = 0x7F0D0052;
    public static int res7F0D0135 = 0x7F0D0135;
    public static int res7F0D0175 = 0x7F0D0175;
    public static int res7F0D0053 = 0x7F0D0053;
    public static int res7F0D0136 = 0x7F0D0136;
    /**
     * 0x7F0D0176, low half 374 and so 2131558774, is the largest value here, and the fields after
     * it all hold smaller ones.
     */
    public static int res7F0D0176 = 0x7F0D0176;
    public static int res7F0D0054 = 0x7F0D0054;
    public static int res7F0D0137 = 0x7F0D0137;
    public static int res7F0D0055 = 0x7F0D0055;
    public static int res7F0D0138 = 0x7F0D0138;
    public static int res7F0D0056 = 0x7F0D0056;
    public static int res7F0D0139 = 0x7F0D0139;
    public static int res7F0D0057 = 0x7F0D0057;
    public static int res7F0D013A = 0x7F0D013A;
    public static int res7F0D005C = 0x7F0D005C;
    public static int res7F0D013B = 0x7F0D013B;
    public static int res7F0D005F = 0x7F0D005F;
    public static int res7F0D013C = 0x7F0D013C;
    public static int res7F0D0066 = 0x7F0D0066;
    public static int res7F0D013D = 0x7F0D013D;
    public static int res7F0D00EF = 0x7F0D00EF;
    public static int res7F0D013E = 0x7F0D013E;
    public static int res7F0D00F0 = 0x7F0D00F0;
    public static int res7F0D013F = 0x7F0D013F;
    public static int res7F0D00F2 = 0x7F0D00F2;
    public static int res7F0D0140 = 0x7F0D0140;
    public static int res7F0D00F3 = 0x7F0D00F3;
    public static int res7F0D0141 = 0x7F0D0141;
}
