/*
 * Maps named int fields onto positions inside public arrays of attribute identifiers, so a caller
 * can write surfaceAttrs[surfaceIndex40] instead of a bare 40 and get 16843692. Nine arrays have
 * such index fields: font, surface, line, corner, tab, datePicker, constraint, placeholder and
 * scroll. The other arrays have none here. Every member is public, static and not final, so the
 * static initializer sets them in textual order when the class is first initialized. After that,
 * any code may reassign a field or write into an array, and every reader sees the one shared copy.
 * The class declares no methods.
 */
package app.resources;

/**
 * Being abstract with only static members, it cannot itself be created with new, and every field
 * is reached through the class name.
 */
public abstract class AttrIds {

    // Index fields hold positions within the attribute array named by their prefix.
    public static int fontIndex2 = 2;
    /**
     * Families are interleaved here. Declaration order matters only to rippleAttr and
     * rippleEnabledAttr, which copy placeholder indices. Using surfaceIndex40 on fontAttrs instead
     * of surfaceAttrs would throw ArrayIndexOutOfBoundsException, since fontAttrs has only 22
     * entries.
     */
    public static int surfaceIndex40 = 40;
    public static int fontIndex3 = 3;
    public static int surfaceIndex41 = 41;
    public static int fontIndex4 = 4;
    public static int surfaceIndex42 = 42;
    public static int fontIndex5 = 5;
    public static int surfaceIndex43 = 43;
    public static int fontIndex6 = 6;
    /**
     * surfaceAttrs has 45 entries, so 44 is its highest valid position and selects 2130970300. Any
     * value of 45 or more would throw ArrayIndexOutOfBoundsException when used on that array.
     */
    public static int surfaceIndex44 = 44;
    public static int fontIndex7 = 7;
    public static int fontIndex8 = 8;
    /**
     * No initializer, so Java sets it to 0, the only valid position in the single-entry lineAttrs.
     */
    public static int lineIndex0;
    public static int fontIndex9 = 9;
    public static int fontIndex10 = 10;
    /**
     * Defaults to 0, the only position in cornerAttrs, which holds one value.
     */
    public static int cornerIndex0;
    public static int fontIndex11 = 11;
    /**
     * Defaults to 0. Together with tabIndex1 to tabIndex33 it names every one of the 34 positions
     * in tabAttrs, so tabAttrs[tabIndex33] is 2130969059.
     */
    public static int tabIndex0;
    public static int fontIndex12 = 12;
    public static int tabIndex1 = 1;
    public static int fontIndex13 = 13;
    public static int tabIndex2 = 2;
    public static int fontIndex14 = 14;
    public static int tabIndex3 = 3;
    public static int fontIndex15 = 15;
    /**
     * The datePicker indices start at 1, so position 0 of datePickerAttrs, 16842752, has no field
     * here.
     */
    public static int datePickerIndex1 = 1;
    public static int tabIndex4 = 4;
    /**
     * fontAttrs has 22 entries, so 21 selects its last value, 2130970300. Positions 16 to 20 have
     * no field, so fontAttrs[16], 16844165, has no named index here.
     */
    public static int fontIndex21 = 21;
    public static int datePickerIndex2 = 2;
    public static int tabIndex5 = 5;
    /**
     * Defaults to 0. constraintIndex0 to constraintIndex20 cover all 21 positions of
     * constraintAttrs.
     */
    public static int constraintIndex0;
    public static int datePickerIndex3 = 3;
    public static int tabIndex6 = 6;
    public static int constraintIndex1 = 1;
    /**
     * Defaults to 0. Surface indices run to 44 but skip 23, 25, 35 and 36, so those positions of
     * surfaceAttrs have no name.
     */
    public static int surfaceIndex0;
    public static int datePickerIndex4 = 4;
    public static int tabIndex7 = 7;
    public static int constraintIndex2 = 2;
    public static int surfaceIndex1 = 1;
    public static int datePickerIndex5 = 5;
    public static int tabIndex8 = 8;
    public static int constraintIndex3 = 3;
    public static int surfaceIndex2 = 2;
    public static int datePickerIndex6 = 6;
    public static int tabIndex9 = 9;
    public static int constraintIndex4 = 4;
    public static int surfaceIndex3 = 3;
    public static int datePickerIndex7 = 7;
    public static int tabIndex10 = 10;
    public static int constraintIndex5 = 5;
    public static int surfaceIndex4 = 4;
    public static int datePickerIndex8 = 8;
    public static int tabIndex11 = 11;
    public static int constraintIndex6 = 6;
    public static int surfaceIndex5 = 5;
    /**
     * The family jumps from 8 to 10, leaving datePickerAttrs[9], 16842970, unnamed.
     * datePickerAttrs[datePickerIndex10] is 16842972.
     */
    public static int datePickerIndex10 = 10;
    public static int tabIndex12 = 12;
    public static int constraintIndex7 = 7;
    public static int surfaceIndex6 = 6;
    public static int datePickerIndex11 = 11;
    public static int tabIndex13 = 13;
    public static int constraintIndex8 = 8;
    public static int surfaceIndex7 = 7;
    public static int datePickerIndex12 = 12;
    public static int tabIndex14 = 14;
    public static int constraintIndex9 = 9;
    public static int surfaceIndex8 = 8;
    public static int datePickerIndex13 = 13;
    public static int tabIndex15 = 15;
    public static int constraintIndex10 = 10;
    public static int surfaceIndex9 = 9;
    public static int datePickerIndex14 = 14;
    public static int tabIndex16 = 16;
    public static int constraintIndex11 = 11;
    public static int surfaceIndex10 = 10;
    public static int datePickerIndex15 = 15;
    public static int tabIndex17 = 17;
    public static int constraintIndex12 = 12;
    public static int surfaceIndex11 = 11;
    public static int datePickerIndex16 = 16;
    public static int tabIndex18 = 18;
    public static int constraintIndex13 = 13;
    public static int surfaceIndex12 = 12;
    public static int datePickerIndex17 = 17;
    public static int tabIndex19 = 19;
    public static int constraintIndex14 = 14;
    public static int surfaceIndex13 = 13;
    public static int datePickerIndex18 = 18;
    public static int tabIndex20 = 20;
    public static int constraintIndex15 = 15;
    public static int surfaceIndex14 = 14;
    public static int datePickerIndex19 = 19;
    public static int tabIndex21 = 21;
    public static int constraintIndex16 = 16;
    public static int surfaceIndex15 = 15;
    public static int datePickerIndex20 = 20;
    public static int tabIndex22 = 22;
    public static int constraintIndex17 = 17;
    public static int surfaceIndex16 = 16;
    public static int datePickerIndex21 = 21;
    public static int tabIndex23 = 23;
    public static int constraintIndex18 = 18;
    public static int surfaceIndex17 = 17;
    public static int datePickerIndex22 = 22;
    public static int tabIndex24 = 24;
    public static int constraintIndex19 = 19;
    public static int surfaceIndex18 = 18;
    public static int datePickerIndex23 = 23;
    public static int tabIndex25 = 25;
    /**
     * The last constraint index: constraintAttrs[20] is 2130969840, the array's final value.
     */
    public static int constraintIndex20 = 20;
    public static int surfaceIndex19 = 19;
    public static int datePickerIndex24 = 24;
    public static int tabIndex26 = 26;
    public static int surfaceIndex20 = 20;
    public static int datePickerIndex25 = 25;
    public static int tabIndex27 = 27;
    /**
     * Defaults to 0 and is copied into rippleEnabledAttr during class initialization, so
     * placeholderAttrs[rippleEnabledAttr] is 2130969826.
     */
    public static int placeholderIndex0;
    public static int surfaceIndex21 = 21;
    public static int datePickerIndex26 = 26;
    public static int tabIndex28 = 28;
    /**
     * rippleAttr copies this value once during class initialization, so a later assignment to
     * placeholderIndex1 does not change rippleAttr. Moving rippleAttr's declaration above this one
     * would not compile, because Java rejects a simple-name forward reference in a static
     * initializer.
     */
    public static int placeholderIndex1 = 1;
    public static int surfaceIndex22 = 22;
    public static int datePickerIndex27 = 27;
    public static int tabIndex29 = 29;
    /**
     * Position 23 of surfaceAttrs, 16843101, is skipped. Position 25, 16843104, is likewise
     * skipped before surfaceIndex26.
     */
    public static int surfaceIndex24 = 24;
    public static int tabIndex30 = 30;
    public static int surfaceIndex26 = 26;
    public static int tabIndex31 = 31;
    public static int surfaceIndex27 = 27;
    /**
     * Defaults to 0. With scrollIndex1 to scrollIndex7 it covers all 8 positions of scrollAttrs.
     */
    public static int scrollIndex0;
    public static int tabIndex32 = 32;
    public static int surfaceIndex28 = 28;
    public static int scrollIndex1 = 1;
    public static int tabIndex33 = 33;
    public static int surfaceIndex29 = 29;
    public static int scrollIndex2 = 2;
    public static int surfaceIndex30 = 30;
    public static int scrollIndex3 = 3;
    public static int surfaceIndex31 = 31;
    public static int scrollIndex4 = 4;
    public static int surfaceIndex32 = 32;
    public static int scrollIndex5 = 5;
    public static int surfaceIndex33 = 33;
    public static int scrollIndex6 = 6;
    public static int surfaceIndex34 = 34;
    public static int scrollIndex7 = 7;
    /**
     * Positions 35 and 36 of surfaceAttrs, 16843287 and 16843288, have no index, so the family
     * resumes at 37.
     */
    public static int surfaceIndex37 = 37;
    /**
     * Defaults to 0, so fontAttrs[fontIndex0] and surfaceAttrs[surfaceIndex0] both yield 16842901,
     * the value both arrays start with.
     */
    public static int fontIndex0;
    public static int surfaceIndex38 = 38;
    public static int fontIndex1 = 1;
    public static int surfaceIndex39 = 39;
    /**
     * Every array from here on keeps its values in strictly ascending numeric order with no value
     * repeated inside one array, though the same value often appears in several arrays.
     * styleableAttrs holds 29 values and has no index fields here.
     */
    public static int[] styleableAttrs = {2130968655, 2130968662, 2130968663, 2130968941, 2130968942, 2130968943,
            2130968944, 2130968945, 2130968946, 2130969005, 2130969064, 2130969065, 2130969126, 2130969295, 2130969303,
            2130969309, 2130969310, 2130969314, 2130969335, 2130969397, 2130969542, 2130969715, 2130969784, 2130969792,
            2130969793, 2130970066, 2130970070, 2130970218, 2130970232};
    /**
     * Single value, also the first element of navAttrs and of drawerAttrs.
     */
    public static int[] gravityAttrs = {16842931};
    /**
     * Single value, also found in buttonAttrs, chipGroupAttrs, surfaceAttrs and datePickerAttrs.
     */
    public static int[] colorAttrs = {16843071};
    /**
     * Zero length, so any element read throws ArrayIndexOutOfBoundsException.
     */
    public static int[] emptyAttrs = new int[0];
    public static int[] paddingAttrs = {2130968655, 2130968662, 2130968842, 2130969295, 2130970070, 2130970232};
    public static int[] sizeAttrs = {2130969182, 2130969342};
    public static int[] marginAttrs = {16842994, 2130968742, 2130968745, 2130969514, 2130969515, 2130969711,
            2130969947, 2130969955};
    /**
     * Holds the same six values in the same order as measureAttrs, yet the two are distinct array
     * objects, so writing into one leaves the other unchanged.
     */
    public static int[] textAppearanceAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] layoutAttrs = {16842960, 16843161};
    public static int[] shapeAttrs = {16843161, 16843849, 16843850, 16843851};
    public static int[] animationAttrs = {16843033, 2130970035, 2130970215, 2130970216};
    public static int[] borderAttrs = {16843074, 2130970206, 2130970207, 2130970208};
    public static int[] iconAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 values, none with a named index here. Its first value, 16842804, also leads iconAttrs,
     * pagerAttrs and rippleAttrs and is the sole value of lineAttrs.
     */
    public static int[] toolbarAttrs = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651,
            2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114, 2130969130,
            2130969224, 2130969262, 2130969271, 2130969425, 2130969507, 2130970121, 2130970176};
    public static int[] viewAttrs = {16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595,
            2130968596, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
            2130968619, 2130968624, 2130968625, 2130968626, 2130968627, 2130968645, 2130968708, 2130968734, 2130968735,
            2130968736, 2130968737, 2130968738, 2130968747, 2130968748, 2130968783, 2130968794, 2130968855, 2130968856,
            2130968857, 2130968859, 2130968860, 2130968861, 2130968862, 2130968887, 2130968889, 2130968911, 2130968956,
            2130969060, 2130969061, 2130969062, 2130969067, 2130969072, 2130969119, 2130969120, 2130969123, 2130969124,
            2130969125, 2130969309, 2130969328, 2130969510, 2130969511, 2130969512, 2130969513, 2130969516, 2130969517,
            2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969745, 2130969746,
            2130969747, 2130969783, 2130969785, 2130969806, 2130969808, 2130969809, 2130969810, 2130969894, 2130969895,
            2130969896, 2130969897, 2130970006, 2130970007, 2130970086, 2130970144, 2130970146, 2130970147, 2130970148,
            2130970150, 2130970151, 2130970152, 2130970153, 2130970164, 2130970165, 2130970235, 2130970236, 2130970238,
            2130970239, 2130970309, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327, 2130970328, 2130970329,
            2130970330, 2130970331, 2130970332};
    /**
     * 8 values, read through scrollIndex0 to scrollIndex7. The last two, 16843436 and 16843437,
     * are also the whole of fabAttrs.
     */
    public static int[] scrollAttrs = {16843122, 16843124, 16843126, 16843362, 16843363, 16843395, 16843436,
            16843437};
    public static int[] dialogAttrs = {16842997, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731,
            2130968732, 2130968733};
    public static int[] windowAttrs = {2130968628};
    public static int[] buttonAttrs = {16843071, 16843072, 2130968751, 2130968752, 2130968753, 2130968755, 2130968756,
            2130968757, 2130968947, 2130968948, 2130968950, 2130968951, 2130968953};
    public static int[] chipAttrs = {2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775,
            2130968776, 2130968777};
    /**
     * Its last three values also end snackbarAttrs and sit inside chainAttrs.
     */
    public static int[] menuAttrs = {2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
            2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991,
            2130968992, 2130968993, 2130969796, 2130969797, 2130969799};
    public static int[] badgeAttrs = {16843173, 16843551, 16844359, 2130968629, 2130969420};
    public static int[] cardAttrs = {16843015, 2130968739, 2130968749, 2130968750};
    public static int[] listAttrs = {2130969419, 2130970055};
    public static int[] navAttrs = {16842931, 2130969434, 2130969435, 2130969436, 2130969485, 2130969495, 2130969496};
    public static int[] progressAttrs = {16842965, 16842966, 16842967, 16842968, 16842969, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969078, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100};
    public static int[] sliderAttrs = {2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969093};
    public static int[] tabAttrs = {16842996, 16842997, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026,
            2130969027, 2130969028, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969038,
            2130969039, 2130969040, 2130969041, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049,
            2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969058, 2130969059};
    public static int[] spinnerAttrs = {2130968640, 2130968641, 2130968683, 2130968854, 2130969110, 2130969277,
            2130970005, 2130970187};
    public static int[] switchAttrs = {2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969177, 2130969178, 2130969179, 2130969180, 2130969181};
    public static int[] tagAttrs = {16842766, 2130968664, 2130968665, 2130968707, 2130969126, 2130969142, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969301, 2130969313, 2130969638, 2130969791, 2130969852, 2130969906, 2130969914, 2130969944,
            2130970302};
    public static int[] tooltipAttrs = {2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269};
    public static int[] searchAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969261, 2130969270,
            2130969271, 2130969272, 2130970299};
    public static int[] checkAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static int[] radioAttrs = {16843173, 16844052};
    public static int[] textInputAttrs = {2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530,
            2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539,
            2130969540, 2130969541};
    public static int[] bottomSheetAttrs = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969065, 2130969070,
            2130969649, 2130969942};
    public static int[] drawerAttrs = {16842931, 16842996, 16842997, 16843137};
    public static int[] snackbarAttrs = {2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573,
            2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969796,
            2130969797, 2130969799};
    /**
     * Same two values as scrollAttrs[scrollIndex6] and scrollAttrs[scrollIndex7], but at positions
     * 0 and 1, so scroll indices 6 and 7 would be out of range here.
     */
    public static int[] fabAttrs = {16843436, 16843437};
    public static int[] carouselAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] compatAttrs = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968615, 2130968617, 2130968630,
            2130968940, 2130969320, 2130969321, 2130969724, 2130969940, 2130970241};
    public static int[] coordinatorAttrs = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969790, 2130970060};
    public static int[] flowAttrs = {2130969718, 2130969719};
    public static int[] expandAttrs = {16843126, 16843465, 2130969733};
    public static int[] stateAttrs = {2130970046};
    public static int[] chainAttrs = {2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799};
    public static int[] guideAttrs = {2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816,
            2130969817};
    public static int[] barrierAttrs = {2130969735, 2130969742};
    public static int[] groupAttrs = {16842948, 16842987, 16842993, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969223, 2130969432, 2130969851, 2130970004, 2130970036};
    /**
     * Covers the consecutive range 2130969818 to 2130969840 except 2130969826 and 2130969837,
     * which make up placeholderAttrs. Removing or inserting a value here shifts every later
     * constraint position; for example, constraintAttrs[8] is 2130969827 only because 2130969826
     * is absent.
     */
    public static int[] constraintAttrs = {2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823,
            2130969824, 2130969825, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833,
            2130969834, 2130969835, 2130969836, 2130969838, 2130969839, 2130969840};
    /**
     * Two values, selected by placeholderIndex0 and placeholderIndex1 and, through the copies made
     * at initialization, by rippleEnabledAttr and rippleAttr.
     */
    public static int[] placeholderAttrs = {2130969826, 2130969837};
    public static int[] pagerAttrs = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968633, 2130968634, 2130968646, 2130968654, 2130968664, 2130968835, 2130968930, 2130969016, 2130969279,
            2130969294, 2130969302, 2130969322, 2130969427, 2130969803, 2130969804, 2130969891, 2130969892, 2130969893,
            2130970065, 2130970074, 2130970303, 2130970315};
    public static int[] stackAttrs = {2130969029, 2130969036, 2130969037, 2130969042, 2130969043, 2130969057};
    public static int[] gridAttrs = {16842766, 16842788, 16842927, 16843078, 16843486, 16843487, 2130969292,
            2130969293, 2130969421, 2130969422, 2130969657, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963,
            2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972,
            2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130970188,
            2130970189, 2130970190, 2130970195, 2130970196, 2130970197, 2130970201, 2130970202, 2130970203, 2130970204,
            2130970205, 2130970209, 2130970210, 2130970211, 2130970277, 2130970278, 2130970279, 2130970284, 2130970285,
            2130970286};
    public static int[] ratingAttrs = {2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862,
            2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871,
            2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880,
            2130969881, 2130969882, 2130969883, 2130969884, 2130969885};
    public static int[] chipGroupAttrs = {16842927, 16842930, 16843071, 16843072, 16843126, 16843131, 16843362,
            2130969784, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016,
            2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025,
            2130970026, 2130970027, 2130970028, 2130970029};
    public static int[] measureAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Single value that is also layoutAttrs[1] and shapeAttrs[0].
     */
    public static int[] overlayAttrs = {16843161};
    public static int[] transitionAttrs = {16842927, 16843014, 2130970075, 2130970076, 2130970077, 2130970078,
            2130970079, 2130970080, 2130970081, 2130970082};
    public static int[] motionAttrs = {16843044, 16843045, 16843074, 2130969946, 2130970008, 2130970084, 2130970085,
            2130970087, 2130970198, 2130970199, 2130970200, 2130970276, 2130970288, 2130970289};
    public static int[] rippleAttrs = {16842804, 2130970268, 2130970269, 2130970270, 2130970271, 2130970272,
            2130970273, 2130970274, 2130970275};
    /**
     * 22 values read through the fontIndex fields. Every value up to fontAttrs[15] also appears in
     * surfaceAttrs, and both arrays end with 2130970300.
     */
    public static int[] fontAttrs = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969262,
            2130969271, 2130970121, 2130970176, 2130970300};
    /**
     * 45 values read through the surfaceIndex fields. The first seven positions agree with
     * fontAttrs, but later shared values sit elsewhere: 16843660 is fontAttrs[fontIndex11] but
     * surfaceAttrs[surfaceIndex37].
     */
    public static int[] surfaceAttrs = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907,
            16842927, 16843039, 16843040, 16843071, 16843072, 16843089, 16843090, 16843091, 16843092, 16843093,
            16843094, 16843095, 16843096, 16843097, 16843098, 16843099, 16843101, 16843103, 16843104, 16843105,
            16843106, 16843107, 16843108, 16843117, 16843118, 16843119, 16843120, 16843121, 16843287, 16843288,
            16843660, 16843666, 16843667, 16843692, 16843869, 16843958, 16843959, 2130970300};
    public static int[] lineAttrs = {16842804};
    public static int[] cornerAttrs = {2130970305};
    /**
     * 16 values interleaved with sliderTrackAttrs. Together the two cover every value from
     * 2130970246 to 2130970267 with no gaps and no overlap.
     */
    public static int[] colorPickerAttrs = {2130970246, 2130970248, 2130970249, 2130970250, 2130970252, 2130970253,
            2130970255, 2130970256, 2130970257, 2130970259, 2130970260, 2130970261, 2130970262, 2130970263, 2130970264,
            2130970267};
    public static int[] sliderTrackAttrs = {2130970247, 2130970251, 2130970254, 2130970258, 2130970265, 2130970266};
    /**
     * 30 values. Its positions 5 to 10 hold 2130968941 to 2130968946, which are also
     * styleableAttrs[3] to styleableAttrs[8].
     */
    public static int[] timePickerAttrs = {16842927, 16843072, 2130968740, 2130968843, 2130968844, 2130968941,
            2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130969542, 2130969544, 2130969635, 2130969650,
            2130969712, 2130969713, 2130969784, 2130970066, 2130970068, 2130970069, 2130970218, 2130970222, 2130970223,
            2130970224, 2130970225, 2130970226, 2130970227, 2130970229, 2130970230};
    /**
     * 31 values read through the datePickerIndex fields, which name positions 1 to 8 and 10 to 27.
     * datePickerAttrs[datePickerIndex27] is 16843884, and positions 28 to 30 have no name.
     */
    public static int[] datePickerAttrs = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432,
            16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883,
            16843884, 2130969737, 2130969740, 2130970186};
    public static int[] dividerAttrs = {16842964, 2130968664, 2130968665};
    public static int[] headerAttrs = {16842960, 16842994, 16842995};
    /**
     * 13 values with no index fields here. Eleven of them also appear in progressAttrs; only
     * 2130969098 and 2130969101 do not.
     */
    public static int[] calendarAttrs = {2130969073, 2130969078, 2130969085, 2130969089, 2130969090, 2130969091,
            2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101};

    /** Index in placeholderAttrs of the ripple style attribute. */
    public static int rippleAttr = placeholderIndex1;

    /** Index in placeholderAttrs of the attribute that turns the ripple on. */
    public static int rippleEnabledAttr = placeholderIndex0;
}
