/*
 * Holds only static data and no logic: int arrays ATTRS_01 to ATTRS_78, and int constants that
 * name single positions inside some of those arrays. Each index constant's value matches its
 * trailing number and is below the length of the array its prefix names, so
 * ATTRS_65[ATTRS_65_INDEX_5] reads 2130969012 and never throws. The arrays are built once during
 * class initialization, and nothing in the class writes to them afterwards. There are no methods,
 * so callers combine an array and a constant themselves, and no call order applies.
 */
package app.resources;

/**
 * Attribute id arrays for styled views, and the positions of single attributes
 * within them: ATTRS_nn_INDEX_i is position i in the array ATTRS_nn.
 */
public abstract class ResourceIds {

    /**
     * Constants come in blank-line-separated runs that mix several arrays rather than being sorted
     * by array, so find an array's positions by searching its prefix. Each is a compile-time
     * constant, so javac copies the value into every caller, and changing a value here only takes
     * effect in callers that are recompiled.
     */
    public static final int ATTRS_08_INDEX_6 = 6;
    /**
     * ATTRS_10 has 44 elements, so position 30 is within range, and ATTRS_10[ATTRS_10_INDEX_30]
     * reads 2130968844.
     */
    public static final int ATTRS_10_INDEX_30 = 30;
    public static final int ATTRS_44_INDEX_0 = 0;
    public static final int ATTRS_65_INDEX_5 = 5;
    public static final int ATTRS_76_INDEX_19 = 19;
    /**
     * The value is a plain int with no link to the array type, so pairing it with the wrong array
     * still compiles. For example, ATTRS_08[ATTRS_76_INDEX_73] throws
     * ArrayIndexOutOfBoundsException because ATTRS_08 has 27 elements, while
     * ATTRS_76[ATTRS_76_INDEX_73] reads 2130969922.
     */
    public static final int ATTRS_76_INDEX_73 = 73;

    public static final int ATTRS_08_INDEX_7 = 7;
    public static final int ATTRS_10_INDEX_31 = 31;
    /**
     * ATTRS_38 has eight elements, and only positions 0, 2, 4 and 7 have constants. Reading
     * positions 1, 3, 5 or 6 needs a literal index or a new constant with the same value.
     */
    public static final int ATTRS_38_INDEX_0 = 0;
    public static final int ATTRS_44_INDEX_1 = 1;
    public static final int ATTRS_65_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_20 = 20;
    public static final int ATTRS_76_INDEX_74 = 74;

    public static final int ATTRS_08_INDEX_8 = 8;
    public static final int ATTRS_10_INDEX_32 = 32;
    public static final int ATTRS_38_INDEX_2 = 2;
    public static final int ATTRS_44_INDEX_2 = 2;
    public static final int ATTRS_65_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_21 = 21;

    public static final int ATTRS_08_INDEX_9 = 9;
    public static final int ATTRS_10_INDEX_33 = 33;
    public static final int ATTRS_38_INDEX_4 = 4;
    public static final int ATTRS_44_INDEX_3 = 3;
    public static final int ATTRS_65_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_22 = 22;
    /**
     * Together with ATTRS_77_INDEX_1 and ATTRS_77_INDEX_2, this names all three positions of
     * ATTRS_77. Position 0 reads 16842804, which is also the first value of ATTRS_10, ATTRS_50,
     * ATTRS_63, ATTRS_64 and ATTRS_78.
     */
    public static final int ATTRS_77_INDEX_0 = 0;

    public static final int ATTRS_08_INDEX_10 = 10;
    public static final int ATTRS_10_INDEX_34 = 34;
    public static final int ATTRS_38_INDEX_7 = 7;
    public static final int ATTRS_65_INDEX_9 = 9;
    public static final int ATTRS_76_INDEX_23 = 23;
    public static final int ATTRS_77_INDEX_1 = 1;

    public static final int ATTRS_08_INDEX_11 = 11;
    public static final int ATTRS_10_INDEX_35 = 35;
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_45_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_24 = 24;
    public static final int ATTRS_77_INDEX_2 = 2;

    public static final int ATTRS_08_INDEX_12 = 12;
    public static final int ATTRS_10_INDEX_36 = 36;
    public static final int ATTRS_34_INDEX_1 = 1;
    /**
     * The named positions of ATTRS_39 start at 1 and skip 6. Position 0 holds 16843277 and
     * position 6 holds 2130969684, and neither has a constant.
     */
    public static final int ATTRS_39_INDEX_1 = 1;
    public static final int ATTRS_45_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_25 = 25;

    public static final int ATTRS_08_INDEX_13 = 13;
    public static final int ATTRS_10_INDEX_37 = 37;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_39_INDEX_2 = 2;
    public static final int ATTRS_45_INDEX_2 = 2;
    /**
     * ATTRS_67 has eight elements, but only positions 2 to 6 are named, so
     * ATTRS_67[ATTRS_67_INDEX_2] reads 16843840. Positions 0, 1 and 7 have no constants.
     */
    public static final int ATTRS_67_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_26 = 26;

    public static final int ATTRS_08_INDEX_14 = 14;
    public static final int ATTRS_10_INDEX_38 = 38;
    public static final int ATTRS_34_INDEX_3 = 3;
    public static final int ATTRS_39_INDEX_3 = 3;
    public static final int ATTRS_67_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_27 = 27;

    public static final int ATTRS_08_INDEX_15 = 15;
    public static final int ATTRS_10_INDEX_39 = 39;
    public static final int ATTRS_34_INDEX_4 = 4;
    public static final int ATTRS_39_INDEX_4 = 4;
    public static final int ATTRS_46_INDEX_0 = 0;
    public static final int ATTRS_67_INDEX_4 = 4;
    public static final int ATTRS_76_INDEX_28 = 28;

    public static final int ATTRS_08_INDEX_16 = 16;
    /**
     * The ATTRS_10 constants jump from 39 to 41, so position 40 (2130969824) has no name. Position
     * 2 is the other unnamed slot in that array.
     */
    public static final int ATTRS_10_INDEX_41 = 41;
    public static final int ATTRS_34_INDEX_5 = 5;
    public static final int ATTRS_39_INDEX_5 = 5;
    public static final int ATTRS_46_INDEX_1 = 1;
    public static final int ATTRS_67_INDEX_5 = 5;
    public static final int ATTRS_76_INDEX_29 = 29;

    public static final int ATTRS_08_INDEX_17 = 17;
    public static final int ATTRS_10_INDEX_42 = 42;
    public static final int ATTRS_34_INDEX_6 = 6;
    public static final int ATTRS_39_INDEX_7 = 7;
    public static final int ATTRS_67_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_30 = 30;

    public static final int ATTRS_08_INDEX_18 = 18;
    public static final int ATTRS_10_INDEX_43 = 43;
    public static final int ATTRS_39_INDEX_8 = 8;
    public static final int ATTRS_47_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_31 = 31;

    public static final int ATTRS_08_INDEX_19 = 19;
    /**
     * ATTRS_35 has 28 elements. Its constants cover positions 0 to 27 except 24, and that slot
     * holds 2130969824.
     */
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_39_INDEX_9 = 9;
    public static final int ATTRS_47_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_32 = 32;

    public static final int ATTRS_08_INDEX_20 = 20;
    public static final int ATTRS_35_INDEX_1 = 1;
    public static final int ATTRS_39_INDEX_10 = 10;
    public static final int ATTRS_76_INDEX_33 = 33;

    public static final int ATTRS_08_INDEX_21 = 21;
    public static final int ATTRS_35_INDEX_2 = 2;
    /**
     * With the other ATTRS_70 constants, positions 0 to 9 are all named, covering each of the
     * array's ten elements.
     */
    public static final int ATTRS_70_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_34 = 34;

    public static final int ATTRS_08_INDEX_22 = 22;
    /**
     * ATTRS_13 has two elements, and this constant and ATTRS_13_INDEX_1 name both of them.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_3 = 3;
    public static final int ATTRS_40_INDEX_0 = 0;
    /**
     * The same value can sit at different positions in different arrays.
     * ATTRS_49[ATTRS_49_INDEX_2] and ATTRS_50[ATTRS_50_INDEX_1] both read 16844159, so a position
     * learned for one array does not carry over to another.
     */
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_35 = 35;

    public static final int ATTRS_08_INDEX_23 = 23;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_4 = 4;
    public static final int ATTRS_40_INDEX_1 = 1;
    public static final int ATTRS_49_INDEX_1 = 1;
    public static final int ATTRS_70_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_36 = 36;

    public static final int ATTRS_08_INDEX_24 = 24;
    public static final int ATTRS_35_INDEX_5 = 5;
    public static final int ATTRS_40_INDEX_2 = 2;
    public static final int ATTRS_49_INDEX_2 = 2;
    public static final int ATTRS_70_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_37 = 37;

    /**
     * This is the last element of ATTRS_08 (27 elements, positions 0 to 26) and reads 2130969837.
     * Position 25 has no constant.
     */
    public static final int ATTRS_08_INDEX_26 = 26;
    public static final int ATTRS_14_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_6 = 6;
    public static final int ATTRS_40_INDEX_3 = 3;
    public static final int ATTRS_49_INDEX_3 = 3;
    public static final int ATTRS_70_INDEX_4 = 4;
    public static final int ATTRS_76_INDEX_38 = 38;

    public static final int ATTRS_14_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_7 = 7;
    public static final int ATTRS_40_INDEX_4 = 4;
    public static final int ATTRS_49_INDEX_4 = 4;
    public static final int ATTRS_70_INDEX_5 = 5;
    public static final int ATTRS_76_INDEX_39 = 39;

    /**
     * This is the only constant for ATTRS_09, even though that array holds eleven elements.
     * ATTRS_09[ATTRS_09_INDEX_0] reads 2130968775.
     */
    public static final int ATTRS_09_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_8 = 8;
    public static final int ATTRS_40_INDEX_5 = 5;
    public static final int ATTRS_70_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_40 = 40;

    public static final int ATTRS_35_INDEX_9 = 9;
    public static final int ATTRS_40_INDEX_6 = 6;
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_70_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_41 = 41;

    /**
     * ATTRS_10[ATTRS_10_INDEX_0] reads 16842804. ATTRS_10_INDEX_1 follows, and the next named
     * position is 3.
     */
    public static final int ATTRS_10_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_10 = 10;
    public static final int ATTRS_40_INDEX_7 = 7;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_70_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_42 = 42;

    public static final int ATTRS_10_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_11 = 11;
    public static final int ATTRS_40_INDEX_8 = 8;
    public static final int ATTRS_50_INDEX_2 = 2;
    public static final int ATTRS_70_INDEX_9 = 9;
    public static final int ATTRS_76_INDEX_43 = 43;

    public static final int ATTRS_10_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_12 = 12;
    public static final int ATTRS_40_INDEX_9 = 9;
    public static final int ATTRS_76_INDEX_44 = 44;

    public static final int ATTRS_10_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_13 = 13;
    public static final int ATTRS_71_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_45 = 45;

    /**
     * ATTRS_01 has nine elements, and constants 0 to 8 name every one. Position 3 reads
     * 2130969116, which also appears in several other arrays at other positions.
     */
    public static final int ATTRS_01_INDEX_0 = 0;
    public static final int ATTRS_10_INDEX_5 = 5;
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_14 = 14;
    public static final int ATTRS_41_INDEX_0 = 0;
    public static final int ATTRS_52_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_46 = 46;

    public static final int ATTRS_01_INDEX_1 = 1;
    public static final int ATTRS_10_INDEX_6 = 6;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_15 = 15;
    public static final int ATTRS_41_INDEX_1 = 1;
    public static final int ATTRS_52_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_47 = 47;

    public static final int ATTRS_01_INDEX_2 = 2;
    public static final int ATTRS_10_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_16 = 16;
    public static final int ATTRS_41_INDEX_2 = 2;
    public static final int ATTRS_52_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_48 = 48;

    public static final int ATTRS_01_INDEX_3 = 3;
    public static final int ATTRS_10_INDEX_8 = 8;
    public static final int ATTRS_35_INDEX_17 = 17;
    public static final int ATTRS_41_INDEX_3 = 3;
    /**
     * The ATTRS_52 constants go from 2 straight to 5, so positions 3 and 4 (2130969813 and
     * 2130969824) are unnamed. ATTRS_52[ATTRS_52_INDEX_5] reads 2130969916.
     */
    public static final int ATTRS_52_INDEX_5 = 5;
    public static final int ATTRS_76_INDEX_49 = 49;

    public static final int ATTRS_01_INDEX_4 = 4;
    public static final int ATTRS_10_INDEX_9 = 9;
    public static final int ATTRS_21_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_18 = 18;
    public static final int ATTRS_41_INDEX_4 = 4;
    public static final int ATTRS_52_INDEX_6 = 6;
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_50 = 50;

    public static final int ATTRS_01_INDEX_5 = 5;
    public static final int ATTRS_10_INDEX_10 = 10;
    public static final int ATTRS_35_INDEX_19 = 19;
    public static final int ATTRS_41_INDEX_5 = 5;
    public static final int ATTRS_76_INDEX_51 = 51;

    public static final int ATTRS_01_INDEX_6 = 6;
    public static final int ATTRS_10_INDEX_11 = 11;
    public static final int ATTRS_35_INDEX_20 = 20;
    public static final int ATTRS_41_INDEX_6 = 6;
    /**
     * The ATTRS_76 constants are spread over three stretches of runs: 19 to 51 above, 52 to 62 and
     * 0 to 18 interleaved from here on, and 73, 74 and 65 to 72 elsewhere. Search by prefix when
     * renumbering.
     */
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_52 = 52;

    public static final int ATTRS_01_INDEX_7 = 7;
    public static final int ATTRS_10_INDEX_12 = 12;
    public static final int ATTRS_35_INDEX_21 = 21;
    public static final int ATTRS_41_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_53 = 53;

    public static final int ATTRS_01_INDEX_8 = 8;
    public static final int ATTRS_10_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_22 = 22;
    public static final int ATTRS_41_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_54 = 54;

    public static final int ATTRS_10_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_23 = 23;
    /**
     * ATTRS_41 positions 9 and 10 have no constants, so the named run jumps from 8 to 11.
     * ATTRS_41[ATTRS_41_INDEX_11] reads 2130969906, and the array's 13 elements end at position
     * 12.
     */
    public static final int ATTRS_41_INDEX_11 = 11;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_55 = 55;

    public static final int ATTRS_10_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_25 = 25;
    public static final int ATTRS_41_INDEX_12 = 12;
    public static final int ATTRS_76_INDEX_4 = 4;
    public static final int ATTRS_76_INDEX_56 = 56;

    public static final int ATTRS_03_INDEX_0 = 0;
    public static final int ATTRS_10_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_26 = 26;
    public static final int ATTRS_76_INDEX_5 = 5;
    public static final int ATTRS_76_INDEX_57 = 57;

    public static final int ATTRS_03_INDEX_1 = 1;
    public static final int ATTRS_10_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_27 = 27;
    public static final int ATTRS_42_INDEX_0 = 0;
    /**
     * ATTRS_59 has one element, 2130969548, which is also ATTRS_14[ATTRS_14_INDEX_1]. The two
     * arrays are separate objects, so a write to one is not seen in the other.
     */
    public static final int ATTRS_59_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_58 = 58;

    public static final int ATTRS_03_INDEX_2 = 2;
    public static final int ATTRS_10_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_42_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_59 = 59;

    public static final int ATTRS_10_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_36_INDEX_0 = 0;
    public static final int ATTRS_42_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_60 = 60;

    public static final int ATTRS_10_INDEX_20 = 20;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_36_INDEX_1 = 1;
    public static final int ATTRS_42_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_9 = 9;
    public static final int ATTRS_76_INDEX_61 = 61;

    public static final int ATTRS_10_INDEX_21 = 21;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_36_INDEX_2 = 2;
    public static final int ATTRS_42_INDEX_4 = 4;
    /**
     * ATTRS_62 has one element, so 0 is its only valid index, and any larger index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_62_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_10 = 10;
    public static final int ATTRS_76_INDEX_62 = 62;

    public static final int ATTRS_10_INDEX_22 = 22;
    public static final int ATTRS_36_INDEX_3 = 3;
    /**
     * ATTRS_42 constants skip position 5 (2130968765). ATTRS_42[ATTRS_42_INDEX_6] reads
     * 2130968786.
     */
    public static final int ATTRS_42_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_11 = 11;
    /**
     * ATTRS_76 positions 63 and 64, holding 2130969813 and 2130969824, are the only two of its 75
     * positions without a constant. The named run continues at 65, which reads 2130969882.
     */
    public static final int ATTRS_76_INDEX_65 = 65;

    public static final int ATTRS_10_INDEX_23 = 23;
    public static final int ATTRS_25_INDEX_0 = 0;
    public static final int ATTRS_36_INDEX_4 = 4;
    public static final int ATTRS_42_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_12 = 12;
    public static final int ATTRS_76_INDEX_66 = 66;

    public static final int ATTRS_08_INDEX_0 = 0;
    public static final int ATTRS_10_INDEX_24 = 24;
    public static final int ATTRS_25_INDEX_1 = 1;
    public static final int ATTRS_36_INDEX_5 = 5;
    public static final int ATTRS_42_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_13 = 13;
    public static final int ATTRS_76_INDEX_67 = 67;

    public static final int ATTRS_08_INDEX_1 = 1;
    public static final int ATTRS_10_INDEX_25 = 25;
    public static final int ATTRS_25_INDEX_2 = 2;
    public static final int ATTRS_36_INDEX_6 = 6;
    public static final int ATTRS_42_INDEX_9 = 9;
    /**
     * ATTRS_65 has ten elements, and constants 0 to 9 name every position. Index 0 reads
     * 2130969006.
     */
    public static final int ATTRS_65_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_14 = 14;
    public static final int ATTRS_76_INDEX_68 = 68;

    public static final int ATTRS_08_INDEX_2 = 2;
    public static final int ATTRS_10_INDEX_26 = 26;
    public static final int ATTRS_36_INDEX_7 = 7;
    public static final int ATTRS_42_INDEX_10 = 10;
    public static final int ATTRS_65_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_15 = 15;
    public static final int ATTRS_76_INDEX_69 = 69;

    public static final int ATTRS_08_INDEX_3 = 3;
    public static final int ATTRS_10_INDEX_27 = 27;
    public static final int ATTRS_42_INDEX_11 = 11;
    public static final int ATTRS_65_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_16 = 16;
    public static final int ATTRS_76_INDEX_70 = 70;

    public static final int ATTRS_08_INDEX_4 = 4;
    public static final int ATTRS_10_INDEX_28 = 28;
    /**
     * ATTRS_37 and ATTRS_58 hold the same two values in the same order, and this constant reads
     * 2130969464 from ATTRS_37.
     */
    public static final int ATTRS_37_INDEX_0 = 0;
    public static final int ATTRS_65_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_17 = 17;
    public static final int ATTRS_76_INDEX_71 = 71;

    public static final int ATTRS_08_INDEX_5 = 5;
    public static final int ATTRS_10_INDEX_29 = 29;
    public static final int ATTRS_37_INDEX_1 = 1;
    public static final int ATTRS_65_INDEX_4 = 4;
    public static final int ATTRS_76_INDEX_18 = 18;
    public static final int ATTRS_76_INDEX_72 = 72;

    /**
     * final fixes only the reference: the elements can still be written by any code that can see
     * the array, and because every caller shares this one instance, such a write is seen
     * everywhere. The values here ascend from 16842964 to 2130969903.
     */
    public static final int[] ATTRS_01 = new int[]{
            16842964, 16843919, 16844096, 2130969116, 2130969152, 2130969470, 2130969471, 2130969472,
            2130969903
    };

    /**
     * No index constant names a position in ATTRS_02, so callers index it directly. Its valid
     * indices are 0 to 3.
     */
    public static final int[] ATTRS_02 = new int[]{
            2130969893, 2130969894, 2130969898, 2130969899
    };

    public static final int[] ATTRS_03 = new int[]{
            2130969466, 2130969467, 2130969468
    };

    /**
     * ATTRS_04 holds 28 values in ascending order, and no constant names any of them. Inserting or
     * removing a value shifts the position of every value after it.
     */
    public static final int[] ATTRS_04 = new int[]{
            2130968649, 2130968661, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
            2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968687, 2130968688, 2130969306, 2130969307, 2130969392, 2130969579, 2130969583,
            2130969685, 2130969687, 2130970161, 2130970162
    };

    public static final int[] ATTRS_05 = new int[]{
            16843065, 2130969291, 2130969331, 2130969334, 2130969339, 2130969595, 2130969838, 2130969840,
            2130970121, 2130970124, 2130970141, 2130970171, 2130970172, 2130970173, 2130970179, 2130970181,
            2130970182, 2130970183
    };

    public static final int[] ATTRS_06 = new int[]{
            2130968623, 2130968669, 2130969116, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
            2130969191, 2130969192, 2130969295, 2130969589, 2130969677, 2130969706, 2130969708, 2130969709,
            2130969781
    };

    public static final int[] ATTRS_07 = new int[]{
            16843072, 2130968958, 2130969354, 2130969813, 2130969824
    };

    /**
     * Inserting a value into ATTRS_08 shifts every later element. For example, adding one before
     * position 6 moves 2130968697 to position 7, so ATTRS_08_INDEX_6 and every higher ATTRS_08
     * constant would need one added to stay on the same values. The values ascend throughout.
     */
    public static final int[] ATTRS_08 = new int[]{
            16843039, 16843040, 16843840, 2130968669, 2130968693, 2130968696, 2130968697, 2130968698,
            2130968699, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130968707,
            2130969268, 2130969512, 2130969513, 2130969514, 2130969706, 2130969708, 2130969709, 2130969713,
            2130969813, 2130969824, 2130969837
    };

    public static final int[] ATTRS_09 = new int[]{
            2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782,
            2130968783, 2130968784, 2130968785
    };

    /**
     * ATTRS_10 holds 44 values: eight below 16845000 at positions 0 to 7, then larger values from
     * position 8, all in ascending order. Its constants run to 43, the last valid index.
     */
    public static final int[] ATTRS_10 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 16844144, 2130968796,
            2130968797, 2130968801, 2130968802, 2130968805, 2130968806, 2130968807, 2130968809, 2130968810,
            2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968820, 2130968821, 2130968822,
            2130968824, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846,
            2130969138, 2130969260, 2130969292, 2130969310, 2130969316, 2130969783, 2130969813, 2130969824,
            2130969843, 2130970039, 2130970054
    };

    public static final int[] ATTRS_11 = new int[]{
            2130968795, 2130968816, 2130968817, 2130968818, 2130969810, 2130969856, 2130969858
    };

    public static final int[] ATTRS_12 = new int[]{
            2130969330, 2130969333, 2130969335, 2130969337, 2130969338
    };

    /**
     * ATTRS_13 has two elements, and ATTRS_13_INDEX_0 and ATTRS_13_INDEX_1 name both of them.
     */
    public static final int[] ATTRS_13 = new int[]{
            2130968836, 2130968839
    };

    public static final int[] ATTRS_14 = new int[]{
            2130968837, 2130969548, 2130969811
    };

    public static final int[] ATTRS_15 = new int[]{
            2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130969000, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
            2130969172, 2130969173, 2130969185, 2130969262, 2130969582, 2130969790, 2130969792, 2130969904,
            2130969915, 2130969917, 2130970089, 2130970091, 2130970092, 2130970099, 2130970100, 2130970103,
            2130970106
    };

    public static final int[] ATTRS_16 = new int[]{
            2130969402, 2130969403
    };

    /**
     * All three values of ATTRS_17 also occur in ATTRS_08, at positions 3, 20 and 23, but as a
     * separate array with its own positions 0 to 2.
     */
    public static final int[] ATTRS_17 = new int[]{
            2130968669, 2130969706, 2130969713
    };

    public static final int[] ATTRS_18 = new int[]{
            2130968851, 2130969116, 2130969175, 2130969176, 2130969292, 2130969843, 2130969848
    };

    /**
     * ATTRS_21 holds only 2130968694, which is also ATTRS_19[0], while ATTRS_19 adds 2130968695 at
     * position 1.
     */
    public static final int[] ATTRS_19 = new int[]{
            2130968694, 2130968695
    };

    public static final int[] ATTRS_20 = new int[]{
            16842766, 2130968669, 2130968670, 2130968729, 2130969116, 2130969138, 2130969193, 2130969194,
            2130969292, 2130969308, 2130969581, 2130969756, 2130969783, 2130969813, 2130969824, 2130969843,
            2130970156
    };

    /**
     * With a single element, only index 0 is valid, and ATTRS_21_INDEX_0 is that index.
     */
    public static final int[] ATTRS_21 = new int[]{
            2130968694
    };

    public static final int[] ATTRS_22 = new int[]{
            2130968669, 2130969510, 2130969512, 2130969513, 2130969514
    };

    public static final int[] ATTRS_23 = new int[]{
            2130969303, 2130969475
    };

    public static final int[] ATTRS_24 = new int[]{
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248
    };

    public static final int[] ATTRS_25 = new int[]{
            16843017, 16843264, 2130969264
    };

    public static final int[] ATTRS_26 = new int[]{
            2130969510, 2130969512, 2130969513, 2130969514, 2130969706, 2130969708, 2130969709, 2130969711,
            2130969713
    };

    public static final int[] ATTRS_27 = new int[]{
            2130969329, 2130969336, 2130970137, 2130970139, 2130970140
    };

    public static final int[] ATTRS_28 = new int[]{
            2130969929
    };

    public static final int[] ATTRS_29 = new int[]{
            2130969900
    };

    public static final int[] ATTRS_30 = new int[]{
            2130969593, 2130969757
    };

    public static final int[] ATTRS_31 = new int[]{
            2130968967, 2130968968, 2130968983, 2130969334, 2130969338, 2130969595, 2130969840
    };

    public static final int[] ATTRS_32 = new int[]{
            2130968662, 2130968663, 2130968664, 2130968665, 2130968669
    };

    public static final int[] ATTRS_33 = new int[]{
            2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520
    };

    /**
     * ATTRS_34 has seven elements, and constants 0 to 6 name them all. Position 0 reads 16843296
     * and position 6 reads 2130969854.
     */
    public static final int[] ATTRS_34 = new int[]{
            16843296, 16843916, 2130969106, 2130969851, 2130969852, 2130969853, 2130969854
    };

    /**
     * ATTRS_35 holds 28 ascending values. Positions 2 to 5 are four consecutive values from
     * 16843191 to 16843194, which ATTRS_40 holds at its positions 0 to 3.
     */
    public static final int[] ATTRS_35 = new int[]{
            16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968669, 2130968670,
            2130969011, 2130969116, 2130969309, 2130969311, 2130969313, 2130969314, 2130969317, 2130969318,
            2130969695, 2130969783, 2130969800, 2130969801, 2130969802, 2130969803, 2130969813, 2130969824,
            2130969906, 2130969907, 2130970105
    };

    public static final int[] ATTRS_36 = new int[]{
            16842766, 16843027, 2130968762, 2130969342, 2130969698, 2130969702, 2130969813, 2130969824
    };

    public static final int[] ATTRS_37 = new int[]{
            2130969464, 2130969465
    };

    /**
     * ATTRS_38 shares its first two values and its pair 2130969813 and 2130969824 with ATTRS_36,
     * but at some different positions, so the constants of one array cannot be used for the other.
     */
    public static final int[] ATTRS_38 = new int[]{
            16842766, 16843027, 2130968794, 2130969342, 2130969810, 2130969813, 2130969824, 2130969858
    };

    public static final int[] ATTRS_39 = new int[]{
            16843277, 2130968669, 2130969040, 2130969041, 2130969042, 2130969043, 2130969684, 2130969768,
            2130970196, 2130970197, 2130970198
    };

    public static final int[] ATTRS_40 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969351, 2130969365, 2130969366, 2130969373,
            2130969374, 2130969379
    };

    public static final int[] ATTRS_41 = new int[]{
            16843237, 2130968770, 2130968796, 2130968798, 2130968799, 2130968800, 2130968801, 2130969783,
            2130969813, 2130969824, 2130969895, 2130969906, 2130969907
    };

    public static final int[] ATTRS_42 = new int[]{
            16843015, 2130968754, 2130968756, 2130968758, 2130968759, 2130968765, 2130968786, 2130968803,
            2130969141, 2130969148, 2130969783, 2130970158
    };

    public static final int[] ATTRS_43 = new int[]{
            2130969896, 2130969897
    };

    public static final int[] ATTRS_44 = new int[]{
            2130969078, 2130969080, 2130969081, 2130969083, 2130969394
    };

    public static final int[] ATTRS_45 = new int[]{
            2130968765, 2130969783, 2130970158
    };

    /**
     * These two values appear together in many arrays, for example at positions 24 and 25 of
     * ATTRS_08 and 63 and 64 of ATTRS_76. ATTRS_46_INDEX_0 and ATTRS_46_INDEX_1 fit only this
     * array.
     */
    public static final int[] ATTRS_46 = new int[]{
            2130969813, 2130969824
    };

    public static final int[] ATTRS_47 = new int[]{
            2130969039, 2130969905
    };

    public static final int[] ATTRS_48 = new int[]{
            2130970064, 2130970065, 2130970066, 2130970067, 2130970126, 2130970127, 2130970128
    };

    /**
     * ATTRS_49 has five elements and constants 0 to 4. Its last two values, 16844159 and
     * 2130969474, are also the last two of ATTRS_50.
     */
    public static final int[] ATTRS_49 = new int[]{
            16843958, 16844144, 16844159, 2130969260, 2130969474
    };

    /**
     * ATTRS_50 has three elements, and constants 0 to 2 name every one.
     */
    public static final int[] ATTRS_50 = new int[]{
            16842804, 16844159, 2130969474
    };

    public static final int[] ATTRS_51 = new int[]{
            2130968669, 2130968838, 2130969383
    };

    public static final int[] ATTRS_52 = new int[]{
            2130969507, 2130969509, 2130969677, 2130969813, 2130969824, 2130969916, 2130970090
    };

    public static final int[] ATTRS_53 = new int[]{
            16843093, 16843097, 16843173, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969160, 2130969174, 2130969511, 2130969813
    };

    public static final int[] ATTRS_54 = new int[]{
            2130968614, 2130968669, 2130969116, 2130969304, 2130969305, 2130969312, 2130969349, 2130969350,
            2130969352, 2130969355, 2130969357, 2130969358, 2130969362, 2130969363, 2130969364, 2130969376,
            2130969377, 2130969378, 2130969379, 2130969387, 2130969388, 2130969391, 2130969586, 2130969588
    };

    public static final int[] ATTRS_55 = new int[]{
            2130968850, 2130968992, 2130969152, 2130969159, 2130969161, 2130969162, 2130969284, 2130969285,
            2130969360, 2130969372, 2130969590, 2130969706, 2130969711, 2130969713, 2130969793, 2130969813,
            2130969824, 2130969913
    };

    public static final int[] ATTRS_56 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968732, 2130969080, 2130969081, 2130969104,
            2130969116, 2130969134, 2130969284, 2130969350, 2130969353, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969371, 2130969375, 2130969377, 2130969379, 2130969380, 2130969588, 2130969813, 2130969824,
            2130969889, 2130969909, 2130969910, 2130969911, 2130969912, 2130970116
    };

    /**
     * ATTRS_57 holds only 2130969698, which is also ATTRS_36[ATTRS_36_INDEX_4].
     */
    public static final int[] ATTRS_57 = new int[]{
            2130969698
    };

    /**
     * ATTRS_58 has the same contents as ATTRS_37, but each new int[] creates its own instance, so
     * ATTRS_37 == ATTRS_58 is false while java.util.Arrays.equals returns true. No constant names
     * a position in ATTRS_58.
     */
    public static final int[] ATTRS_58 = new int[]{
            2130969464, 2130969465
    };

    public static final int[] ATTRS_59 = new int[]{
            2130969548
    };

    public static final int[] ATTRS_60 = new int[]{
            2130969596, 2130970160
    };

    public static final int[] ATTRS_61 = new int[]{
            2130969343
    };

    public static final int[] ATTRS_62 = new int[]{
            2130968703
    };

    public static final int[] ATTRS_63 = new int[]{
            16842804, 16843039, 16843087, 16843088, 2130968622, 2130968669, 2130969053, 2130969055,
            2130969116, 2130969135, 2130969263, 2130969293, 2130969470, 2130969471, 2130969677, 2130969890,
            2130969906, 2130969907, 2130970036, 2130970088
    };

    public static final int[] ATTRS_64 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639,
            2130968652, 2130968659, 2130968669, 2130968840, 2130968957, 2130968966, 2130969054, 2130969085,
            2130969269, 2130969284, 2130969293, 2130969319, 2130969395, 2130969764, 2130969765, 2130969794,
            2130969795, 2130969796, 2130969914, 2130969924, 2130970157, 2130970169
    };

    /**
     * ATTRS_65 values rise by one from 2130969006 to 2130969016 but skip 2130969011, so index
     * arithmetic on the values does not match the positions. For example, ATTRS_65[5] is
     * 2130969012, not 2130969011.
     */
    public static final int[] ATTRS_65 = new int[]{
            2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969016
    };

    public static final int[] ATTRS_66 = new int[]{
            2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969813,
            2130969824, 2130969906, 2130969907
    };

    public static final int[] ATTRS_67 = new int[]{
            16843039, 16843040, 16843840, 2130968669, 2130968696, 2130969005, 2130969813, 2130969824
    };

    /**
     * ATTRS_68 holds 42 values, and no constant names any of them, so indices 0 to 41 are used as
     * literals, if at all.
     */
    public static final int[] ATTRS_68 = new int[]{
            16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968787, 2130969001, 2130969282,
            2130969283, 2130969386, 2130969389, 2130969597, 2130970061, 2130970062, 2130970063, 2130970068,
            2130970069, 2130970070, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970082,
            2130970083, 2130970084, 2130970085, 2130970121, 2130970122, 2130970123, 2130970125, 2130970129,
            2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970138,
            2130970140
    };

    public static final int[] ATTRS_69 = new int[]{
            2130969861, 2130969862, 2130969863, 2130969864
    };

    public static final int[] ATTRS_70 = new int[]{
            16843039, 2130968612, 2130968641, 2130968666, 2130968669, 2130968670, 2130969116, 2130969577,
            2130969813, 2130969824
    };

    public static final int[] ATTRS_71 = new int[]{
            2130970185
    };

    /**
     * ATTRS_72 holds only 2130970158, which is also the last element of ATTRS_42 (position 11) and
     * of ATTRS_45 (position 2).
     */
    public static final int[] ATTRS_72 = new int[]{
            2130970158
    };

    /**
     * All three values of ATTRS_73 are below 16845000, and no constant names a position in this
     * array.
     */
    public static final int[] ATTRS_73 = new int[]{
            16842754, 16842994, 16843087
    };

    public static final int[] ATTRS_74 = new int[]{
            2130969938, 2130969940, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947,
            2130969948, 2130969949, 2130969950, 2130969951, 2130969954, 2130969955, 2130969956, 2130969957,
            2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969967, 2130969968,
            2130969970, 2130969972, 2130969973
    };

    public static final int[] ATTRS_75 = new int[]{
            2130970044
    };

    /**
     * ATTRS_76 is the longest array at 75 elements. Its 73 constants name every position except 63
     * and 64, and the highest constant, ATTRS_76_INDEX_74, reads the last value, 2130969923.
     */
    public static final int[] ATTRS_76 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968737, 2130968738,
            2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746,
            2130968747, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969026,
            2130969027, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
            2130969133, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969149,
            2130969150, 2130969158, 2130969287, 2130969288, 2130969289, 2130969290, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721,
            2130969732, 2130969733, 2130969734, 2130969752, 2130969753, 2130969754, 2130969813, 2130969824,
            2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969921,
            2130969922, 2130969923
    };

    /**
     * ATTRS_77 has three elements, named by ATTRS_77_INDEX_0 to ATTRS_77_INDEX_2.
     */
    public static final int[] ATTRS_77 = new int[]{
            16842804, 2130969136, 2130969137
    };

    /**
     * ATTRS_78 is the last array. It holds nine ascending values, and no constant names any of
     * them.
     */
    public static final int[] ATTRS_78 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968669, 2130969842
    };
}
