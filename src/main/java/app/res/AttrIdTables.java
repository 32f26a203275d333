/*
 * Holds fixed attribute id arrays, each followed by int constants that name positions in it, so a
 * value looked up for an array's ids can be picked out by position instead of by searching for an
 * id. Nothing is computed: every array and index is a literal. The only link between an array and
 * its constants is the shared name prefix. Many ids recur across arrays at different positions, so
 * a worked position in one array says nothing about another. Editing an array means recounting
 * every constant at or after the edited position.
 */
package app.res;

/**
 * Attribute id tables. Each {@code *_AT_n} constant is the index of an attribute
 * within the table it is named after.
 */
public abstract class AttrIdTables {
    /**
     * Every table lists its ids in ascending order, and styled-attribute lookup relies on that.
     * Insert any new id at its sorted position and shift every index constant after it. This table
     * has 29 entries, so its indexes run from 0 to 28.
     */
    public static final int[] ATTRS_2130968660_OF_29 = {2130968660, 2130968667, 2130968668, 2130968986, 2130968987,
            2130968988, 2130968989, 2130968990, 2130968991, 2130969035, 2130969072, 2130969077, 2130969116,
            2130969286, 2130969294, 2130969301, 2130969302, 2130969309, 2130969332, 2130969361, 2130969506,
            2130969678, 2130969739, 2130969759, 2130969760, 2130969915, 2130969920, 2130970089, 2130970104};
    /**
     * Only some positions have constants: 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and 24 have none, but
     * those entries still count toward every later index.
     */
    public static final int ATTRS_2130968660_OF_29_AT_0 = 0;
    public static final int ATTRS_2130968660_OF_29_AT_1 = 1;
    public static final int ATTRS_2130968660_OF_29_AT_2 = 2;
    /**
     * Reads 2130968986, the first of six consecutive ids at indexes 3 to 8. The same six sit at
     * indexes 5 to 10 in ATTRS_16842927_OF_30, two places later, and only 3 and 7 have constants
     * here.
     */
    public static final int ATTRS_2130968660_OF_29_AT_3 = 3;
    /**
     * Reads 2130968990. ATTRS_16842927_OF_30 holds the same id at index 9 and has its own constant
     * for that position.
     */
    public static final int ATTRS_2130968660_OF_29_AT_7 = 7;
    /**
     * Reads 2130969035, an id that no other table in this class contains.
     */
    public static final int ATTRS_2130968660_OF_29_AT_9 = 9;
    /**
     * Reads 2130969072, which appears in this table only.
     */
    public static final int ATTRS_2130968660_OF_29_AT_10 = 10;
    /**
     * Reads 2130969116, which is also unique to this table.
     */
    public static final int ATTRS_2130968660_OF_29_AT_12 = 12;
    /**
     * Reads 2130969286, which ATTRS_2130968660_OF_6 holds at index 3, so the two constants for the
     * same id are 13 here and 3 there.
     */
    public static final int ATTRS_2130968660_OF_29_AT_13 = 13;
    /**
     * Reads 2130969294, an id found in no other table here.
     */
    public static final int ATTRS_2130968660_OF_29_AT_14 = 14;
    /**
     * Reads 2130969301. ATTRS_16842839 also holds that id, at index 97, and has no constant for
     * 97.
     */
    public static final int ATTRS_2130968660_OF_29_AT_15 = 15;
    /**
     * Reads 2130969309. Index 16 just before it has no constant, so the jump from 15 to 17 is
     * expected.
     */
    public static final int ATTRS_2130968660_OF_29_AT_17 = 17;
    /**
     * Reads 2130969506, which is index 11 in ATTRS_16842927_OF_30.
     */
    public static final int ATTRS_2130968660_OF_29_AT_20 = 20;
    /**
     * The id at index 22 here also sits at index 17 in ATTRS_16842927_OF_30 and at index 4 in
     * ATTRS_16842930. An index is valid only for its own table.
     */
    public static final int ATTRS_2130968660_OF_29_AT_22 = 22;
    /**
     * Reads 2130969915, which is index 18 in ATTRS_16842927_OF_30. Each table defines a constant
     * for its own position.
     */
    public static final int ATTRS_2130968660_OF_29_AT_25 = 25;
    /**
     * Reads 2130969920, which ATTRS_2130968660_OF_6 keeps at index 4.
     */
    public static final int ATTRS_2130968660_OF_29_AT_26 = 26;
    /**
     * Reads 2130970089, which is index 21 in ATTRS_16842927_OF_30.
     */
    public static final int ATTRS_2130968660_OF_29_AT_27 = 27;
    /**
     * Index 28 is the last entry, so any larger index reads past the table.
     */
    public static final int ATTRS_2130968660_OF_29_AT_28 = 28;
    /**
     * The _OF_n suffix separates tables that start with the same id. This one-entry table and
     * ATTRS_16842931_OF_4 share their first id.
     */
    public static final int[] ATTRS_16842931_OF_1 = {16842931};
    /**
     * ATTRS_16842931_OF_4 has no constants, so this is the only index constant for 16842931 in
     * this class.
     */
    public static final int ATTRS_16842931_OF_1_AT_0 = 0;
    /**
     * No other array here starts with 16843071, so its name carries no _OF_n suffix.
     */
    public static final int[] ATTRS_16843071 = {16843071};
    /**
     * Index 0 is the single entry, and any other index reads past the end.
     */
    public static final int ATTRS_16843071_AT_0 = 0;
    /**
     * A zero-length table, so requesting it yields no attribute values.
     */
    public static final int[] EMPTY_ATTRS = new int[0];
    /**
     * This table shares its first two ids with ATTRS_2130968660_OF_29, but from index 2 on the
     * positions differ. For example, 2130968847 sits at index 2 here and does not appear there at
     * all.
     */
    public static final int[] ATTRS_2130968660_OF_6 = {2130968660, 2130968667, 2130968847, 2130969286, 2130969920,
            2130970104};
    /**
     * Reads 2130968660, which is also index 0 in the 29-entry table.
     */
    public static final int ATTRS_2130968660_OF_6_AT_0 = 0;
    /**
     * Index 1 has no constant, but its entry keeps indexes 2 to 5 in place.
     */
    public static final int ATTRS_2130968660_OF_6_AT_2 = 2;
    /**
     * Reads 2130969286. In ATTRS_2130968660_OF_29 that id is at index 13, ten positions later.
     */
    public static final int ATTRS_2130968660_OF_6_AT_3 = 3;
    /**
     * Reads 2130969920, which is index 26 in the 29-entry table.
     */
    public static final int ATTRS_2130968660_OF_6_AT_4 = 4;
    /**
     * Reads 2130970104. It is the last entry here and also the last entry, index 28, of the
     * 29-entry table.
     */
    public static final int ATTRS_2130968660_OF_6_AT_5 = 5;
    /**
     * Two entries and no index constants; positions follow the order of the list.
     */
    public static final int[] ATTRS_2130969151 = {2130969151, 2130969340};
    /**
     * Eight entries, with a constant for every index from 0 to 7.
     */
    public static final int[] ATTRS_16842994 = {16842994, 2130968757, 2130968760, 2130969483, 2130969494, 2130969674,
            2130969847, 2130969855};
    public static final int ATTRS_16842994_AT_0 = 0;
    /**
     * Reads 2130968757. Indexes 1 to 7 all hold ids that appear in no other table here.
     */
    public static final int ATTRS_16842994_AT_1 = 1;
    public static final int ATTRS_16842994_AT_2 = 2;
    public static final int ATTRS_16842994_AT_3 = 3;
    public static final int ATTRS_16842994_AT_4 = 4;
    public static final int ATTRS_16842994_AT_5 = 5;
    public static final int ATTRS_16842994_AT_6 = 6;
    /**
     * Reads 2130969855, the last of the eight entries.
     */
    public static final int ATTRS_16842994_AT_7 = 7;
    /**
     * A second zero-length array, separate from EMPTY_ATTRS; the two are distinct objects, so an
     * identity comparison between them is false.
     */
    public static final int[] NO_ATTRS = new int[0];
    /**
     * 16843033 appears only in this table, as index 0.
     */
    public static final int[] ATTRS_16843033 = {16843033, 2130969879, 2130970086, 2130970087};
    /**
     * Index 0 has no constant, yet 16843033 still occupies that position.
     */
    public static final int ATTRS_16843033_AT_1 = 1;
    /**
     * Reads 2130970086. The next id, 2130970087, follows at index 3.
     */
    public static final int ATTRS_16843033_AT_2 = 2;
    /**
     * Index 3 is the last, so this table's constants end here.
     */
    public static final int ATTRS_16843033_AT_3 = 3;
    /**
     * Its first id, 16843074, is also index 2 of ATTRS_16843044, where that table's own constant
     * for 2 reads it.
     */
    public static final int[] ATTRS_16843074 = {16843074, 2130970079, 2130970080, 2130970081};
    /**
     * Index 0 reads 16843074 in this table only. With ATTRS_16843044, the same id needs index 2.
     */
    public static final int ATTRS_16843074_AT_0 = 0;
    /**
     * Indexes 1 to 3 read 2130970079, 2130970080 and 2130970081, three consecutive ids.
     */
    public static final int ATTRS_16843074_AT_1 = 1;
    public static final int ATTRS_16843074_AT_2 = 2;
    public static final int ATTRS_16843074_AT_3 = 3;
    /**
     * This table shares its first id with the _OF_22 and _OF_31 tables. Index 0 holds the same id
     * in all three; later indexes do not line up.
     */
    public static final int[] ATTRS_16842804_OF_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    public static final int ATTRS_16842804_OF_7_AT_0 = 0;
    /**
     * Indexes 1 to 6 read ids that no other table here holds. For example, 1 reads 16843117.
     */
    public static final int ATTRS_16842804_OF_7_AT_1 = 1;
    public static final int ATTRS_16842804_OF_7_AT_2 = 2;
    public static final int ATTRS_16842804_OF_7_AT_3 = 3;
    public static final int ATTRS_16842804_OF_7_AT_4 = 4;
    public static final int ATTRS_16842804_OF_7_AT_5 = 5;
    /**
     * Index 6 reads 16843667, the last of the seven entries.
     */
    public static final int ATTRS_16842804_OF_7_AT_6 = 6;
    /**
     * The four positions without constants, 16, 17, 20 and 21, hold 2130969250, 2130969260,
     * 2130969978 and 2130970049. These are the same four ids that ATTRS_16842901 keeps at indexes
     * 12 to 15, with constants there.
     */
    public static final int[] ATTRS_16842804_OF_22 = {16842804, 2130968653, 2130968654, 2130968655, 2130968656,
            2130968657, 2130969092, 2130969094, 2130969095, 2130969097, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969122, 2130969202, 2130969250, 2130969260, 2130969393, 2130969474, 2130969978,
            2130970049};
    /**
     * Indexes 0, 16, 17, 20 and 21 have no constant. The table has 22 entries, so 21 is the last
     * index.
     */
    public static final int ATTRS_16842804_OF_22_AT_1 = 1;
    /**
     * Together with index 1, indexes 2 to 5 read five consecutive ids, 2130968653 to 2130968657.
     */
    public static final int ATTRS_16842804_OF_22_AT_2 = 2;
    public static final int ATTRS_16842804_OF_22_AT_3 = 3;
    public static final int ATTRS_16842804_OF_22_AT_4 = 4;
    public static final int ATTRS_16842804_OF_22_AT_5 = 5;
    /**
     * From index 6 on, the ids are no longer consecutive: index 6 reads 2130969092 and index 7
     * reads 2130969094.
     */
    public static final int ATTRS_16842804_OF_22_AT_6 = 6;
    public static final int ATTRS_16842804_OF_22_AT_7 = 7;
    public static final int ATTRS_16842804_OF_22_AT_8 = 8;
    public static final int ATTRS_16842804_OF_22_AT_9 = 9;
    public static final int ATTRS_16842804_OF_22_AT_10 = 10;
    public static final int ATTRS_16842804_OF_22_AT_11 = 11;
    public static final int ATTRS_16842804_OF_22_AT_12 = 12;
    public static final int ATTRS_16842804_OF_22_AT_13 = 13;
    public static final int ATTRS_16842804_OF_22_AT_14 = 14;
    public static final int ATTRS_16842804_OF_22_AT_15 = 15;
    /**
     * Reads 2130969393. AT_19 after it reads 2130969474, the last position in this table with a
     * constant.
     */
    public static final int ATTRS_16842804_OF_22_AT_18 = 18;
    public static final int ATTRS_16842804_OF_22_AT_19 = 19;
    /**
     * 153 entries, indexes 0 to 152. Constants cover only 0, 1, 112 and the final eleven positions
     * (142 to 152), so adding or removing any entry before 142 shifts all of those.
     */
    public static final int[] ATTRS_16842839 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
            2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968625, 2130968626, 2130968627,
            2130968628, 2130968651, 2130968730, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753,
            2130968763, 2130968764, 2130968793, 2130968804, 2130968865, 2130968866, 2130968867, 2130968868,
            2130968869, 2130968870, 2130968875, 2130968876, 2130968877, 2130968878, 2130968880, 2130968881,
            2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968912, 2130968915, 2130968917,
            2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968936,
            2130968937, 2130968948, 2130968953, 2130968954, 2130968955, 2130968956, 2130969003, 2130969063,
            2130969068, 2130969069, 2130969079, 2130969084, 2130969093, 2130969096, 2130969107, 2130969108,
            2130969112, 2130969113, 2130969115, 2130969301, 2130969324, 2130969477, 2130969478, 2130969479,
            2130969480, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501,
            2130969502, 2130969503, 2130969714, 2130969715, 2130969716, 2130969738, 2130969740, 2130969767,
            2130969769, 2130969770, 2130969771, 2130969797, 2130969806, 2130969808, 2130969809, 2130969867,
            2130969868, 2130969934, 2130970013, 2130970015, 2130970016, 2130970017, 2130970019, 2130970020,
            2130970021, 2130970022, 2130970037, 2130970038, 2130970109, 2130970110, 2130970112, 2130970113,
            2130970163, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192,
            2130970193, 2130970194, 2130970195};
    public static final int ATTRS_16842839_AT_0 = 0;
    /**
     * Reads 16842926, which is also index 0 of ATTRS_16842926, a table that has no constant for 0.
     */
    public static final int ATTRS_16842839_AT_1 = 1;
    /**
     * Position 112 holds 2130969714; recheck it after any edit earlier in the list.
     */
    public static final int ATTRS_16842839_AT_112 = 112;
    /**
     * Reads 2130970163, the first of the final eleven entries. The ten after it are consecutive
     * ids.
     */
    public static final int ATTRS_16842839_AT_142 = 142;
    /**
     * Reads 2130970186. Each later constant reads an id one higher, so AT_152 reads 2130970195.
     */
    public static final int ATTRS_16842839_AT_143 = 143;
    public static final int ATTRS_16842839_AT_144 = 144;
    public static final int ATTRS_16842839_AT_145 = 145;
    public static final int ATTRS_16842839_AT_146 = 146;
    public static final int ATTRS_16842839_AT_147 = 147;
    public static final int ATTRS_16842839_AT_148 = 148;
    public static final int ATTRS_16842839_AT_149 = 149;
    public static final int ATTRS_16842839_AT_150 = 150;
    public static final int ATTRS_16842839_AT_151 = 151;
    public static final int ATTRS_16842839_AT_152 = 152;
    /**
     * A single-entry table, so index 0 is the only valid index.
     */
    public static final int[] ATTRS_2130968632 = {2130968632};
    /**
     * The only index constant of this table. Its single id appears in no other table here.
     */
    public static final int ATTRS_2130968632_AT_0 = 0;
    /**
     * Indexes 1 to 3 read the consecutive ids 2130968790 to 2130968792. The name differs by one
     * from ATTRS_16843015, declared just below, so the two are easy to mix up.
     */
    public static final int[] ATTRS_16843016 = {16843016, 2130968790, 2130968791, 2130968792};
    public static final int ATTRS_16843016_AT_0 = 0;
    public static final int ATTRS_16843016_AT_1 = 1;
    public static final int ATTRS_16843016_AT_2 = 2;
    public static final int ATTRS_16843016_AT_3 = 3;
    /**
     * Like ATTRS_16843016, it has four entries with a constant for each, but here indexes 1 to 3
     * read 2130968754, 2130968765 and 2130968766.
     */
    public static final int[] ATTRS_16843015 = {16843015, 2130968754, 2130968765, 2130968766};
    public static final int ATTRS_16843015_AT_0 = 0;
    public static final int ATTRS_16843015_AT_1 = 1;
    public static final int ATTRS_16843015_AT_2 = 2;
    public static final int ATTRS_16843015_AT_3 = 3;
    /**
     * Eight entries and no index constants here.
     */
    public static final int[] ATTRS_2130968646 = {2130968646, 2130968647, 2130968689, 2130968864, 2130969098,
            2130969267, 2130969866, 2130970060};
    /**
     * Nine entries, with a constant for every index from 0 to 8. Its index 5 id, 2130969077, is at
     * index 11 in ATTRS_2130968660_OF_29.
     */
    public static final int[] ATTRS_16842927_OF_9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969077,
            2130969082, 2130969587, 2130969841};
    /**
     * Reads 16842927, the first id it shares with ATTRS_16842927_OF_30. Index 1 already differs:
     * 16842948 here against 16843072 there.
     */
    public static final int ATTRS_16842927_OF_9_AT_0 = 0;
    public static final int ATTRS_16842927_OF_9_AT_1 = 1;
    public static final int ATTRS_16842927_OF_9_AT_2 = 2;
    public static final int ATTRS_16842927_OF_9_AT_3 = 3;
    public static final int ATTRS_16842927_OF_9_AT_4 = 4;
    /**
     * Reads 2130969077. The ids at indexes 1 to 4 before it appear in no other table.
     */
    public static final int ATTRS_16842927_OF_9_AT_5 = 5;
    public static final int ATTRS_16842927_OF_9_AT_6 = 6;
    public static final int ATTRS_16842927_OF_9_AT_7 = 7;
    /**
     * Index 8 reads 2130969841, the last entry.
     */
    public static final int ATTRS_16842927_OF_9_AT_8 = 8;
    /**
     * Four entries and no index constants; it shares its first id with ATTRS_16842931_OF_1.
     */
    public static final int[] ATTRS_16842931_OF_4 = {16842931, 16842996, 16842997, 16843137};
    /**
     * Two consecutive ids, read by indexes 0 and 1.
     */
    public static final int[] ATTRS_16843436 = {16843436, 16843437};
    public static final int ATTRS_16843436_AT_0 = 0;
    public static final int ATTRS_16843436_AT_1 = 1;
    /**
     * 16842766 and 16842960 sit at indexes 0 and 1 here but at 1 and 2 in ATTRS_16842754. A shared
     * id never carries its index across tables.
     */
    public static final int[] ATTRS_16842766 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int ATTRS_16842766_AT_0 = 0;
    public static final int ATTRS_16842766_AT_1 = 1;
    /**
     * Reads 16843156, which is index 4 in ATTRS_16842754. 16843230 and 16843231, at 3 and 4 here,
     * are likewise two places later there.
     */
    public static final int ATTRS_16842766_AT_2 = 2;
    public static final int ATTRS_16842766_AT_3 = 3;
    public static final int ATTRS_16842766_AT_4 = 4;
    /**
     * Reads 16843232, which ATTRS_16842754 lacks: that table goes from 16843231 straight to
     * 16843233.
     */
    public static final int ATTRS_16842766_AT_5 = 5;
    /**
     * 23 entries, and every index from 0 to 22 has a constant.
     */
    public static final int[] ATTRS_16842754 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613,
            2130968634, 2130968985, 2130969317, 2130969318, 2130969686, 2130969839, 2130970115};
    public static final int ATTRS_16842754_AT_0 = 0;
    public static final int ATTRS_16842754_AT_1 = 1;
    public static final int ATTRS_16842754_AT_2 = 2;
    /**
     * Reads 16843014. Together with 16842754 at index 0, this entry is why the ids shared with
     * ATTRS_16842766 from 16843156 on sit two places later here.
     */
    public static final int ATTRS_16842754_AT_3 = 3;
    public static final int ATTRS_16842754_AT_4 = 4;
    public static final int ATTRS_16842754_AT_5 = 5;
    public static final int ATTRS_16842754_AT_6 = 6;
    /**
     * Reads 16843233. Indexes 7 to 11 read the consecutive ids 16843233 to 16843237.
     */
    public static final int ATTRS_16842754_AT_7 = 7;
    public static final int ATTRS_16842754_AT_8 = 8;
    public static final int ATTRS_16842754_AT_9 = 9;
    public static final int ATTRS_16842754_AT_10 = 10;
    public static final int ATTRS_16842754_AT_11 = 11;
    public static final int ATTRS_16842754_AT_12 = 12;
    /**
     * Reads 2130968591, the first entry after 16843375 at index 12.
     */
    public static final int ATTRS_16842754_AT_13 = 13;
    public static final int ATTRS_16842754_AT_14 = 14;
    public static final int ATTRS_16842754_AT_15 = 15;
    public static final int ATTRS_16842754_AT_16 = 16;
    public static final int ATTRS_16842754_AT_17 = 17;
    public static final int ATTRS_16842754_AT_18 = 18;
    public static final int ATTRS_16842754_AT_19 = 19;
    public static final int ATTRS_16842754_AT_20 = 20;
    public static final int ATTRS_16842754_AT_21 = 21;
    /**
     * Reads 2130970115, the last of the 23 entries.
     */
    public static final int ATTRS_16842754_AT_22 = 22;
    /**
     * Its first id is also index 1 of ATTRS_16842839, and indexes 1 to 6 hold the consecutive ids
     * 16843052 to 16843057.
     */
    public static final int[] ATTRS_16842926 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969755, 2130969908};
    /**
     * Constants exist only for indexes 1, 5, 7 and 8; index 8 is the last of nine entries.
     */
    public static final int ATTRS_16842926_AT_1 = 1;
    /**
     * Reads 16843056, four ids past 16843052 at index 1.
     */
    public static final int ATTRS_16842926_AT_5 = 5;
    /**
     * Reads 2130969755. Index 6 before it holds 16843057 and has no constant.
     */
    public static final int ATTRS_16842926_AT_7 = 7;
    public static final int ATTRS_16842926_AT_8 = 8;
    /**
     * Three entries, and index 1 has no constant.
     */
    public static final int[] ATTRS_16843126 = {16843126, 16843465, 2130969703};
    public static final int ATTRS_16843126_AT_0 = 0;
    /**
     * Reads 2130969703, the last of the three entries.
     */
    public static final int ATTRS_16843126_AT_2 = 2;
    /**
     * A single-entry table with no index constant here.
     */
    public static final int[] ATTRS_2130969892 = {2130969892};
    /**
     * Two entries, each with a constant below.
     */
    public static final int[] ATTRS_2130969705 = {2130969705, 2130969712};
    public static final int ATTRS_2130969705_AT_0 = 0;
    public static final int ATTRS_2130969705_AT_1 = 1;
    /**
     * 31 entries and no index constants in this class.
     */
    public static final int[] ATTRS_16842804_OF_31 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
            16843364, 2130968638, 2130968639, 2130968652, 2130968659, 2130968669, 2130968840, 2130968957,
            2130968966, 2130969054, 2130969085, 2130969269, 2130969284, 2130969293, 2130969319, 2130969395,
            2130969764, 2130969765, 2130969794, 2130969795, 2130969796, 2130969914, 2130969924, 2130970157,
            2130970169};
    /**
     * 16843126 is index 1 here but index 0 in ATTRS_16843126.
     */
    public static final int[] ATTRS_16842930 = {16842930, 16843126, 16843131, 16843362, 2130969739};
    public static final int ATTRS_16842930_AT_0 = 0;
    public static final int ATTRS_16842930_AT_1 = 1;
    public static final int ATTRS_16842930_AT_2 = 2;
    /**
     * Reads 16843362, the last id before 2130969739, which ATTRS_2130968660_OF_29 also holds at
     * index 22.
     */
    public static final int ATTRS_16842930_AT_3 = 3;
    public static final int ATTRS_16842930_AT_4 = 4;
    /**
     * 14 entries, with constants for indexes 0 to 13.
     */
    public static final int[] ATTRS_16843044 = {16843044, 16843045, 16843074, 2130969846, 2130969873, 2130969930,
            2130969931, 2130969935, 2130970071, 2130970072, 2130970073, 2130970120, 2130970142, 2130970143};
    /**
     * Reads 16843044. Indexes 0 and 1 hold the consecutive ids 16843044 and 16843045.
     */
    public static final int ATTRS_16843044_AT_0 = 0;
    public static final int ATTRS_16843044_AT_1 = 1;
    /**
     * Reads 16843074, which is index 0 of ATTRS_16843074.
     */
    public static final int ATTRS_16843044_AT_2 = 2;
    public static final int ATTRS_16843044_AT_3 = 3;
    public static final int ATTRS_16843044_AT_4 = 4;
    public static final int ATTRS_16843044_AT_5 = 5;
    public static final int ATTRS_16843044_AT_6 = 6;
    public static final int ATTRS_16843044_AT_7 = 7;
    /**
     * Reads 2130970071. Indexes 8 to 10 read the consecutive ids 2130970071 to 2130970073.
     */
    public static final int ATTRS_16843044_AT_8 = 8;
    public static final int ATTRS_16843044_AT_9 = 9;
    public static final int ATTRS_16843044_AT_10 = 10;
    public static final int ATTRS_16843044_AT_11 = 11;
    public static final int ATTRS_16843044_AT_12 = 12;
    /**
     * Reads 2130970143, the last of the 14 entries, right after 2130970142 at index 12.
     */
    public static final int ATTRS_16843044_AT_13 = 13;
    /**
     * 16 entries, with constants for indexes 0 to 15. 2130969250 is index 12 here but index 16 in
     * ATTRS_16842804_OF_22.
     */
    public static final int[] ATTRS_16842901 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969250, 2130969260, 2130969978, 2130970049};
    /**
     * Reads 16842901. Indexes 0 to 3 read the consecutive ids 16842901 to 16842904.
     */
    public static final int ATTRS_16842901_AT_0 = 0;
    public static final int ATTRS_16842901_AT_1 = 1;
    public static final int ATTRS_16842901_AT_2 = 2;
    public static final int ATTRS_16842901_AT_3 = 3;
    /**
     * Reads 16842906, not 16842905. The list skips that id, so an index here can't be found by
     * subtracting the first id.
     */
    public static final int ATTRS_16842901_AT_4 = 4;
    public static final int ATTRS_16842901_AT_5 = 5;
    public static final int ATTRS_16842901_AT_6 = 6;
    public static final int ATTRS_16842901_AT_7 = 7;
    public static final int ATTRS_16842901_AT_8 = 8;
    public static final int ATTRS_16842901_AT_9 = 9;
    /**
     * Reads 16843692. Index 11 after it reads 16844165, the last id before 2130969250 at index 12.
     */
    public static final int ATTRS_16842901_AT_10 = 10;
    public static final int ATTRS_16842901_AT_11 = 11;
    public static final int ATTRS_16842901_AT_12 = 12;
    public static final int ATTRS_16842901_AT_13 = 13;
    public static final int ATTRS_16842901_AT_14 = 14;
    public static final int ATTRS_16842901_AT_15 = 15;
    /**
     * 30 entries: index 1 has no constant, and 29 is the last index.
     */
    public static final int[] ATTRS_16842927_OF_30 = {16842927, 16843072, 2130968755, 2130968848, 2130968849,
            2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130969506, 2130969508,
            2130969578, 2130969588, 2130969675, 2130969676, 2130969739, 2130969915, 2130969918, 2130969919,
            2130970089, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970101,
            2130970102};
    /**
     * Reads 16842927. For that shared first id, only index 0 lines up with ATTRS_16842927_OF_9.
     */
    public static final int ATTRS_16842927_OF_30_AT_0 = 0;
    /**
     * Reads 2130968755. Index 1 before it holds 16843072, the entry with no constant.
     */
    public static final int ATTRS_16842927_OF_30_AT_2 = 2;
    public static final int ATTRS_16842927_OF_30_AT_3 = 3;
    public static final int ATTRS_16842927_OF_30_AT_4 = 4;
    public static final int ATTRS_16842927_OF_30_AT_5 = 5;
    public static final int ATTRS_16842927_OF_30_AT_6 = 6;
    public static final int ATTRS_16842927_OF_30_AT_7 = 7;
    public static final int ATTRS_16842927_OF_30_AT_8 = 8;
    public static final int ATTRS_16842927_OF_30_AT_9 = 9;
    public static final int ATTRS_16842927_OF_30_AT_10 = 10;
    public static final int ATTRS_16842927_OF_30_AT_11 = 11;
    public static final int ATTRS_16842927_OF_30_AT_12 = 12;
    public static final int ATTRS_16842927_OF_30_AT_13 = 13;
    public static final int ATTRS_16842927_OF_30_AT_14 = 14;
    public static final int ATTRS_16842927_OF_30_AT_15 = 15;
    public static final int ATTRS_16842927_OF_30_AT_16 = 16;
    public static final int ATTRS_16842927_OF_30_AT_17 = 17;
    /**
     * Reads 2130969915, which ATTRS_2130968660_OF_29 holds at index 25.
     */
    public static final int ATTRS_16842927_OF_30_AT_18 = 18;
    public static final int ATTRS_16842927_OF_30_AT_19 = 19;
    public static final int ATTRS_16842927_OF_30_AT_20 = 20;
    public static final int ATTRS_16842927_OF_30_AT_21 = 21;
    /**
     * Indexes 22 to 27 read the consecutive ids 2130970093 to 2130970098, and index 28 jumps to
     * 2130970101.
     */
    public static final int ATTRS_16842927_OF_30_AT_22 = 22;
    public static final int ATTRS_16842927_OF_30_AT_23 = 23;
    public static final int ATTRS_16842927_OF_30_AT_24 = 24;
    public static final int ATTRS_16842927_OF_30_AT_25 = 25;
    public static final int ATTRS_16842927_OF_30_AT_26 = 26;
    public static final int ATTRS_16842927_OF_30_AT_27 = 27;
    public static final int ATTRS_16842927_OF_30_AT_28 = 28;
    /**
     * Reads 2130970102, the last entry.
     */
    public static final int ATTRS_16842927_OF_30_AT_29 = 29;
    /**
     * Five entries, with constants only for indexes 0 and 4.
     */
    public static final int[] ATTRS_16842752 = {16842752, 16842970, 2130969707, 2130969710, 2130970059};
    /**
     * Reads 16842752. Index 1 holds 16842970, which has no constant here and is also index 1 of
     * ATTRS_16842804_OF_31.
     */
    public static final int ATTRS_16842752_AT_0 = 0;
    /**
     * Reads 2130970059, the fifth and last entry.
     */
    public static final int ATTRS_16842752_AT_4 = 4;
    /**
     * Three entries, with constants for indexes 0 to 2.
     */
    public static final int[] ATTRS_16842964 = {16842964, 2130968669, 2130968670};
    public static final int ATTRS_16842964_AT_0 = 0;
    /**
     * Reads 2130968669, which ATTRS_16842804_OF_31 holds at index 11.
     */
    public static final int ATTRS_16842964_AT_1 = 1;
    /**
     * Reads 2130968670, the id right after the one at index 1.
     */
    public static final int ATTRS_16842964_AT_2 = 2;
    /**
     * 16842994 is index 1 here but index 0 in ATTRS_16842994.
     */
    public static final int[] ATTRS_16842960 = {16842960, 16842994, 16842995};
    /**
     * Reads 16842960. ATTRS_16842766 and ATTRS_16842754 both hold it at later positions.
     */
    public static final int ATTRS_16842960_AT_0 = 0;
    public static final int ATTRS_16842960_AT_1 = 1;
    /**
     * Reads 16842995, one past 16842994 at index 1.
     */
    public static final int ATTRS_16842960_AT_2 = 2;
}
