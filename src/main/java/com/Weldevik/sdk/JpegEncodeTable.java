/*
 * Holds the constant tables a baseline JPEG encoder needs, all built once in the static
 * initializer when the class is first initialized. These are the zigzag scan order, two filled
 * quantization tables plus two zero-filled slots, Huffman code-length counts and symbol lists for
 * luminance and chrominance DC and AC, the matching packed encode tables, and a fixed-point 8x8
 * cosine table. The count and symbol arrays follow the BITS/HUFFVAL layout of a JPEG DHT segment,
 * while the packed int tables give, for each symbol, the canonical Huffman code those counts and
 * symbols produce, so both forms of each table must stay in step. In the cosine table row k is the
 * k-th basis function over eight samples, with row 0 at 16384 (2^14) and the other rows also
 * scaled by the square root of two, e.g. 22725 ≈ 16384·√2·cos(π/16). The fields are final but the
 * arrays are not immutable, so any code in the package that writes an element changes it for every
 * user of the class.
 */
package com.Weldevik.sdk;

/**
 * Package-private holder with no methods and no instances in use; every member is a static final
 * array filled in the single static block below, so all tables exist before any other code can
 * read them.
 */
class JpegEncodeTable {
    
    /**
     * Zigzag scan order table
     */
    static final int[] uswZigZag;

    /**
     * Quantization table(RGB)\n<br>
     * sQT[0] : luminance component (mat_id = 0)\n<br>
     * sQT[1] : color difference components (mat_id = 1)
     */
    static final short[][] sQT;

    /**
     * Number of bits to code each index
     */
    static final short[] ucJENC_bDefaultNumEachLengthCodesYDC;

    /**
     * value. Values below 12 correspond to category 0-11.\n<br>
     * Differentially encoded DC component.
     */
    static final short[] ucJENC_bDefaultValueTableYDC;

    /**
     * For Cb and Cr (upper) of color difference components. Number of bits to code each index
     */
    static final short[] ucJENC_bDefaultNumEachLengthCodesCbCrDC;

    /**
     * For Cb and Cr (upper) of color difference components.\n<br>
     * Values below 12 correspond to category 0-11. Differentially encoded DC component.
     */
    static final short[] ucJENC_bDefaultValueTableCbCrDC;

    /**
     * Length of code for each index
     */
    static final short[] ucJENC_bDefaultNumEachLengthCodesYAC;

    /**
     * Bits corresponding to the value to be encoded, bits 4-7 are the number of bits to be zero-suppressed,\n<br>
     * bits 0-3 correspond to the AC component category. (AC component 0 is not valid)
     */
    static final short[] ucJENC_bDefaultValueTableYAC;

    /**
     * Same as above for Cb and Cr (upper). Number of bits to code each index
     */
    static final short[] ucJENC_bDefaultNumEachLengthCodesCbCrAC;

    /**
     * Same as above for Cb and Cr (upper).\n<br>
     * Bits corresponding to the value to be encoded, bits 4-7 are the number of bits to be zero-suppressed,\n<br>
     * bits 0-3 correspond to the AC component category. (AC component 0 is not valid)
     */
    static final short[] ucJENC_bDefaultValueTableCbCrAC;

    /**
     * Encoding table for Y's DC conversion\n<br>
     * &lt;bit split&gt; b31~21:Zero extension,b20~16:length,b15~0:ec_data
     */
    static final int[] uiJENC_nDefaultEncodeTableYDC;

    /**
     * Conversion encoding table for Cb and Cr (up) of DC for color difference components
     */
    static final int[] uiJENC_nDefaultEncodeTableCbCrDC;

    /**
     * Conversion encoding table for Y, AC
     */
    static final int[] uiJENC_nDefaultEncodeTableYAC;

    /**
     * Conversion encoding table for Cb and Cr (up) of AC for color difference components
     */
    static final int[] uiJENC_nDefaultEncodeTableCbCrAC;

    /**
     * Short cos table
     */
    static final short[] FDCT_ShortCos;

    static {
        // Zigzag scan order table
        int[] zigZag = new int[]{
             0,  1,  8, 16,  9,  2,  3, 10,
            17, 24, 32, 25, 18, 11,  4,  5,
            12, 19, 26, 33, 40, 48, 41, 34,
            27, 20, 13,  6,  7, 14, 21, 28,
            35, 42, 49, 56, 57, 50, 43, 36,
            29, 22, 15, 23, 30, 37, 44, 51,
            58, 59, 52, 45, 38, 31, 39, 46,
            53, 60, 61, 54, 47, 55, 62, 63
        };
        // uswZigZag[k] is the raster index (row * 8 + column) of the k-th coefficient in zigzag
        // order, e.g. k = 2 gives 8 (row 1, column 0) and k = 3 gives 16 (row 2, column 0); all 64
        // values 0..63 appear exactly once, which any edit must keep.
        uswZigZag = zigZag;

            // Two 64-entry tables are filled, one for luminance and one for both chrominance
            // components, and two more slots start as 64 zeros; the outer array has four rows, so
            // a mat_id of 0 to 3 indexes it without error. Values grow along each row and down the
            // rows, from 2 to 16 for luminance and from 4 to 22 for chrominance, so the
            // chrominance table is coarser throughout.
            short[][] quantTables =
                // Quantization table（RGB）
                {// sQT[0] : luminance component  (mat_id = 0)
                    {
                        (short) 2, (short) 2, (short) 2, (short) 3, (short) 3, (short) 6, (short) 7, (short) 9, // Y
                        (short) 2, (short) 2, (short) 3, (short) 3, (short) 4, (short) 7, (short) 8, (short) 8,
                        (short) 3, (short) 3, (short) 3, (short) 3, (short) 6, (short) 7, (short) 9, (short) 8,
                        (short) 3, (short) 3, (short) 3, (short) 4, (short) 7, (short) 10, (short) 10, (short) 9,
                        (short) 3, (short) 3, (short) 7, (short) 9, (short) 9, (short) 13, (short) 13, (short) 11,
                        (short) 4, (short) 5, (short) 7, (short) 9, (short) 10, (short) 13, (short) 14, (short) 13,
                        (short) 6, (short) 8, (short) 9, (short) 10, (short) 13, (short) 15, (short) 16, (short) 14,
                        (short) 11, (short) 11, (short) 11, (short) 13, (short) 13, (short) 14, (short) 14, (short) 16
                    },
                    // sQT[1] : color difference components  (mat_id = 1)
                    {
                        (short) 4, (short) 4, (short) 5, (short) 7, (short) 11, (short) 17, (short) 18, (short) 18, // Cb,Cr
                        (short) 4, (short) 4, (short) 5, (short) 8, (short) 13, (short) 17, (short) 18, (short) 18,
                        (short) 5, (short) 5, (short) 6, (short) 7, (short) 17, (short) 18, (short) 18, (short) 18,
                        (short) 7, (short) 8, (short) 7, (short) 10, (short) 18, (short) 18, (short) 18, (short) 19,
                        (short) 11, (short) 13, (short) 17, (short) 18, (short) 18, (short) 18, (short) 19, (short) 19,
                        (short) 17, (short) 17, (short) 18, (short) 18, (short) 18, (short) 19, (short) 20, (short) 20,
                        (short) 18, (short) 18, (short) 18, (short) 18, (short) 19, (short) 20, (short) 20, (short) 21,
                        (short) 18, (short) 18, (short) 18, (short) 19, (short) 19, (short) 20, (short) 21, (short) 22
                    },
                    new short[64],
                    new short[64],
                };
            // Only the outer reference is final; code elsewhere in the package can still write any
            // element of sQT, including the two zero-filled rows, and the change is seen by every
            // user of the class.
            sQT = quantTables;

        // [Y DC Length]
        // Number of bits to code each index
        short[] ucLocal = new short[16];
        // Index i holds how many Huffman codes have length i + 1 bits, so index 0 stays zero (no
        // 1-bit code), one code has 2 bits, five have 3 bits, and one each has 4 to 9 bits; the
        // counts sum to 1 + 5 + 6 = 12, which must equal the length of the matching value table.
        ucLocal[1] = 0x01;
        ucLocal[2] = 0x05;
        ucLocal[3] = 0x01;
        ucLocal[4] = 0x01;
        ucLocal[5] = 0x01;
        ucLocal[6] = 0x01;
        ucLocal[7] = 0x01;
        ucLocal[8] = 0x01;
        // Sixteen entries cover code lengths 1 to 16; unset indices keep Java's default of zero,
        // meaning no codes of that length.
        ucJENC_bDefaultNumEachLengthCodesYDC = ucLocal;

        // [Y DC Value]
        // Value is 0-11 when less than 12
        // differentially encoded DC component
        ucLocal = new short[12];
        // Index 0 is left at its default zero, so symbol i is simply category i for i = 0..11.
        // Symbols are listed in code-assignment order: the first receives the single 2-bit code,
        // the next five the 3-bit codes, and so on, which is how the packed table gives category 0
        // the code 00 and category 1 the code 010.
        ucLocal[1] = 0x01;
        ucLocal[2] = 0x02;
        ucLocal[3] = 0x03;
        ucLocal[4] = 0x04;
        ucLocal[5] = 0x05;
        ucLocal[6] = 0x06;
        ucLocal[7] = 0x07;
        ucLocal[8] = 0x08;
        ucLocal[9] = 0x09;
        ucLocal[10] = 0x0A;
        ucLocal[11] = 0x0B;
        // The 12 entries match the sum of the counts in ucJENC_bDefaultNumEachLengthCodesYDC;
        // changing one array without the other breaks that agreement.
        ucJENC_bDefaultValueTableYDC = ucLocal;


        // [Cb, Cr DC Length]
        // For Cb and Cr (upper) of color difference components
        // Number of bits to code each index
        ucLocal = new short[16];
        // Chrominance DC counts: index 1 gives three 2-bit codes and indices 2 to 10 give one code
        // each for lengths 3 to 11, summing to 3 + 9 = 12 symbols, again one per category 0..11.
        ucLocal[1] = 0x03;
        ucLocal[2] = 0x01;
        ucLocal[3] = 0x01;
        ucLocal[4] = 0x01;
        ucLocal[5] = 0x01;
        ucLocal[6] = 0x01;
        ucLocal[7] = 0x01;
        ucLocal[8] = 0x01;
        ucLocal[9] = 0x01;
        ucLocal[10] = 0x01;
        // Index 0 and indices 11 to 15 stay zero, so no chrominance DC code is 1 bit or longer
        // than 11 bits.
        ucJENC_bDefaultNumEachLengthCodesCbCrDC = ucLocal;

        // [Cb, Cr DC Value]
        // Value is 0-11 when less than 12
        // differentially encoded DC component
        ucLocal = new short[12];
        // Same identity mapping as the luminance DC symbols, but with the chrominance counts
        // categories 0, 1 and 2 share the three 2-bit codes 00, 01 and 10, and category 3 takes
        // the first 3-bit code 110.
        ucLocal[1] = 0x01;
        ucLocal[2] = 0x02;
        ucLocal[3] = 0x03;
        ucLocal[4] = 0x04;
        ucLocal[5] = 0x05;
        ucLocal[6] = 0x06;
        ucLocal[7] = 0x07;
        ucLocal[8] = 0x08;
        ucLocal[9] = 0x09;
        ucLocal[10] = 0x0A;
        ucLocal[11] = 0x0B;
        // Like the luminance list it has 12 entries, equal to the count sum above.
        ucJENC_bDefaultValueTableCbCrDC = ucLocal;


        // [Y AC Length]
        // For Y AC
        // Length of code for each index
        ucLocal = new short[16];
        // Luminance AC counts per code length; the total 2 + 1 + 3 + 3 + 2 + 4 + 3 + 5 + 5 + 4 + 4
        // + 0 + 0 + 1 + 125 = 162 is the size of the AC symbol list below, and indices 12 and 13
        // stay zero, so no code is 13 or 14 bits long.
        ucLocal[1] = 0x02;
        ucLocal[2] = 0x01;
        ucLocal[3] = 0x03;
        ucLocal[4] = 0x03;
        ucLocal[5] = 0x02;
        ucLocal[6] = 0x04;
        ucLocal[7] = 0x03;
        ucLocal[8] = 0x05;
        ucLocal[9] = 0x05;
        ucLocal[10] = 0x04;
        ucLocal[11] = 0x04;
        ucLocal[14] = 0x01;
        // 0x7D is 125, so most of the 162 AC symbols get 16-bit codes; this is why the packed
        // table holds so many entries with length field 0x10.
        ucLocal[15] = 0x7D;
        ucJENC_bDefaultNumEachLengthCodesYAC = ucLocal;

        // [Y AC Value]
        // For Y AC
        // The value to be encoded is 8bit
        ucLocal = new short[162];
        // Each symbol packs a zero run in bits 4-7 and a magnitude category in bits 0-3, e.g. 0x11
        // is a run of one zero followed by a category-1 value. Index 0x03 is never assigned, so it
        // keeps the default 0x00 (run 0, category 0), the end-of-block symbol; removing that gap
        // would shift every later symbol onto a different code.
        ucLocal[0x00] = 0x01;
        ucLocal[0x01] = 0x02;
        ucLocal[0x02] = 0x03;
        ucLocal[0x04] = 0x04;
        // 0x11 sits at index 5, the last of the three 4-bit codes (1010 for 0x00, 1011 for 0x04,
        // 1100 for 0x11), matching entry 12 (run 1, category 1) of the packed luminance AC table.
        ucLocal[0x05] = 0x11;
        ucLocal[0x06] = 0x05;
        ucLocal[0x07] = 0x12;
        ucLocal[0x08] = 0x21;
        ucLocal[0x09] = 0x31;
        ucLocal[0x0A] = 0x41;
        ucLocal[0x0B] = 0x06;
        ucLocal[0x0C] = 0x13;
        ucLocal[0x0D] = 0x51;
        ucLocal[0x0E] = 0x61;
        ucLocal[0x0F] = 0x07;
        ucLocal[0x10] = 0x22;
        ucLocal[0x11] = 0x71;
        ucLocal[0x12] = 0x14;
        ucLocal[0x13] = 0x32;
        ucLocal[0x14] = 0x81;
        ucLocal[0x15] = (short) 0x91;
        ucLocal[0x16] = (short) 0xA1;
        ucLocal[0x17] = 0x08;
        ucLocal[0x18] = 0x23;
        ucLocal[0x19] = 0x42;
        ucLocal[0x1A] = (short) 0xB1;
        ucLocal[0x1B] = (short) 0xC1;
        ucLocal[0x1C] = 0x15;
        ucLocal[0x1D] = 0x52;
        ucLocal[0x1E] = (short) 0xD1;
        // 0xF0 is run 15 with category 0, the sixteen-zeros symbol; its position here gives it the
        // 11-bit code that the packed table stores at index 165.
        ucLocal[0x1F] = (short) 0xF0;
        ucLocal[0x20] = 0x24;
        ucLocal[0x21] = 0x33;
        ucLocal[0x22] = 0x62;
        ucLocal[0x23] = 0x72;
        ucLocal[0x24] = (short) 0x82;
        ucLocal[0x25] = 0x09;
        ucLocal[0x26] = 0x0A;
        ucLocal[0x27] = 0x16;
        ucLocal[0x28] = 0x17;
        ucLocal[0x29] = 0x18;
        ucLocal[0x2A] = 0x19;
        ucLocal[0x2B] = 0x1A;
        ucLocal[0x2C] = 0x25;
        ucLocal[0x2D] = 0x26;
        ucLocal[0x2E] = 0x27;
        ucLocal[0x2F] = 0x28;
        ucLocal[0x30] = 0x29;
        ucLocal[0x31] = 0x2A;
        ucLocal[0x32] = 0x34;
        ucLocal[0x33] = 0x35;
        ucLocal[0x34] = 0x36;
        ucLocal[0x35] = 0x37;
        ucLocal[0x36] = 0x38;
        ucLocal[0x37] = 0x39;
        ucLocal[0x38] = 0x3A;
        ucLocal[0x39] = 0x43;
        ucLocal[0x3A] = 0x44;
        ucLocal[0x3B] = 0x45;
        ucLocal[0x3C] = 0x46;
        ucLocal[0x3D] = 0x47;
        ucLocal[0x3E] = 0x48;
        ucLocal[0x3F] = 0x49;
        ucLocal[0x40] = 0x4A;
        ucLocal[0x41] = 0x53;
        ucLocal[0x42] = 0x54;
        ucLocal[0x43] = 0x55;
        ucLocal[0x44] = 0x56;
        ucLocal[0x45] = 0x57;
        ucLocal[0x46] = 0x58;
        ucLocal[0x47] = 0x59;
        ucLocal[0x48] = 0x5A;
        ucLocal[0x49] = 0x63;
        ucLocal[0x4A] = 0x64;
        ucLocal[0x4B] = 0x65;
        ucLocal[0x4C] = 0x66;
        ucLocal[0x4D] = 0x67;
        ucLocal[0x4E] = 0x68;
        ucLocal[0x4F] = 0x69;
        ucLocal[0x50] = 0x6A;
        ucLocal[0x51] = 0x73;
        ucLocal[0x52] = 0x74;
        ucLocal[0x53] = 0x75;
        ucLocal[0x54] = 0x76;
        ucLocal[0x55] = 0x77;
        ucLocal[0x56] = 0x78;
        ucLocal[0x57] = 0x79;
        ucLocal[0x58] = 0x7A;
        ucLocal[0x59] = (short) 0x83;
        ucLocal[0x5A] = (short) 0x84;
        ucLocal[0x5B] = (short) 0x85;
        ucLocal[0x5C] = (short) 0x86;
        ucLocal[0x5D] = (short) 0x87;
        ucLocal[0x5E] = (short) 0x88;
        ucLocal[0x5F] = (short) 0x89;
        ucLocal[0x60] = (short) 0x8A;
        ucLocal[0x61] = (short) 0x92;
        ucLocal[0x62] = (short) 0x93;
        ucLocal[0x63] = (short) 0x94;
        ucLocal[0x64] = (short) 0x95;
        ucLocal[0x65] = (short) 0x96;
        ucLocal[0x66] = (short) 0x97;
        ucLocal[0x67] = (short) 0x98;
        ucLocal[0x68] = (short) 0x99;
        ucLocal[0x69] = (short) 0x9A;
        ucLocal[0x6A] = (short) 0xA2;
        ucLocal[0x6B] = (short) 0xA3;
        ucLocal[0x6C] = (short) 0xA4;
        ucLocal[0x6D] = (short) 0xA5;
        ucLocal[0x6E] = (short) 0xA6;
        ucLocal[0x6F] = (short) 0xA7;
        ucLocal[0x70] = (short) 0xA8;
        ucLocal[0x71] = (short) 0xA9;
        ucLocal[0x72] = (short) 0xAA;
        ucLocal[0x73] = (short) 0xB2;
        ucLocal[0x74] = (short) 0xB3;
        ucLocal[0x75] = (short) 0xB4;
        ucLocal[0x76] = (short) 0xB5;
        ucLocal[0x77] = (short) 0xB6;
        ucLocal[0x78] = (short) 0xB7;
        ucLocal[0x79] = (short) 0xB8;
        ucLocal[0x7A] = (short) 0xB9;
        ucLocal[0x7B] = (short) 0xBA;
        ucLocal[0x7C] = (short) 0xC2;
        ucLocal[0x7D] = (short) 0xC3;
        ucLocal[0x7E] = (short) 0xC4;
        ucLocal[0x7F] = (short) 0xC5;
        ucLocal[0x80] = (short) 0xC6;
        ucLocal[0x81] = (short) 0xC7;
        ucLocal[0x82] = (short) 0xC8;
        ucLocal[0x83] = (short) 0xC9;
        ucLocal[0x84] = (short) 0xCA;
        ucLocal[0x85] = (short) 0xD2;
        ucLocal[0x86] = (short) 0xD3;
        ucLocal[0x87] = (short) 0xD4;
        ucLocal[0x88] = (short) 0xD5;
        ucLocal[0x89] = (short) 0xD6;
        ucLocal[0x8A] = (short) 0xD7;
        ucLocal[0x8B] = (short) 0xD8;
        ucLocal[0x8C] = (short) 0xD9;
        ucLocal[0x8D] = (short) 0xDA;
        ucLocal[0x8E] = (short) 0xE1;
        ucLocal[0x8F] = (short) 0xE2;
        ucLocal[0x90] = (short) 0xE3;
        ucLocal[0x91] = (short) 0xE4;
        ucLocal[0x92] = (short) 0xE5;
        ucLocal[0x93] = (short) 0xE6;
        ucLocal[0x94] = (short) 0xE7;
        ucLocal[0x95] = (short) 0xE8;
        ucLocal[0x96] = (short) 0xE9;
        ucLocal[0x97] = (short) 0xEA;
        ucLocal[0x98] = (short) 0xF1;
        ucLocal[0x99] = (short) 0xF2;
        ucLocal[0x9A] = (short) 0xF3;
        ucLocal[0x9B] = (short) 0xF4;
        ucLocal[0x9C] = (short) 0xF5;
        ucLocal[0x9D] = (short) 0xF6;
        ucLocal[0x9E] = (short) 0xF7;
        ucLocal[0x9F] = (short) 0xF8;
        ucLocal[0xA0] = (short) 0xF9;
        ucLocal[0xA1] = (short) 0xFA;
        // The 162 symbols fill the array exactly, from index 0x00 to 0xA1, so every slot is
        // accounted for by the count table.
        ucJENC_bDefaultValueTableYAC = ucLocal;

        // [CbCr AC Length]
        // For Cb and Cr (upper) of color difference components
        // Length of code for each index
        ucLocal = new short[16];
        // Chrominance AC counts per code length; the total 2 + 1 + 2 + 4 + 4 + 3 + 4 + 7 + 5 + 4 +
        // 4 + 0 + 1 + 2 + 119 = 162 matches the symbol list below, with only index 12 (13-bit
        // codes) left empty in the used range.
        ucLocal[1] = 0x02;
        ucLocal[2] = 0x01;
        ucLocal[3] = 0x02;
        ucLocal[4] = 0x04;
        ucLocal[5] = 0x04;
        ucLocal[6] = 0x03;
        ucLocal[7] = 0x04;
        ucLocal[8] = 0x07;
        ucLocal[9] = 0x05;
        ucLocal[10] = 0x04;
        ucLocal[11] = 0x04;
        ucLocal[13] = 0x01;
        ucLocal[14] = 0x02;
        // 0x77 is 119 codes of 16 bits, six fewer than luminance, because one code each is moved
        // to 14 and two to 15 bits.
        ucLocal[15] = 0x77;
        ucJENC_bDefaultNumEachLengthCodesCbCrAC = ucLocal;

        // [CbCr AC Value]
        // For Cb and Cr (upper) of color difference components
        // The value to be encoded is 8bit
        ucLocal = new short[162];
        // Index 0 is left at its default 0x00, so end-of-block is the first symbol and gets the
        // shortest code 00; 0x01 follows with 01, and 0x02 takes the single 3-bit code 100,
        // matching the packed chrominance AC table.
        ucLocal[0x01] = 0x01;
        ucLocal[0x02] = 0x02;
        ucLocal[0x03] = 0x03;
        ucLocal[0x04] = 0x11;
        ucLocal[0x05] = 0x04;
        ucLocal[0x06] = 0x05;
        ucLocal[0x07] = 0x21;
        ucLocal[0x08] = 0x31;
        ucLocal[0x09] = 0x06;
        ucLocal[0x0A] = 0x12;
        ucLocal[0x0B] = 0x41;
        ucLocal[0x0C] = 0x51;
        ucLocal[0x0D] = 0x07;
        ucLocal[0x0E] = 0x61;
        ucLocal[0x0F] = 0x71;
        ucLocal[0x10] = 0x13;
        ucLocal[0x11] = 0x22;
        ucLocal[0x12] = 0x32;
        ucLocal[0x13] = (short) 0x81;
        ucLocal[0x14] = 0x08;
        ucLocal[0x15] = 0x14;
        ucLocal[0x16] = 0x42;
        ucLocal[0x17] = (short) 0x91;
        ucLocal[0x18] = (short) 0xA1;
        ucLocal[0x19] = (short) 0xB1;
        ucLocal[0x1A] = (short) 0xC1;
        ucLocal[0x1B] = 0x09;
        ucLocal[0x1C] = 0x23;
        ucLocal[0x1D] = 0x33;
        ucLocal[0x1E] = 0x52;
        // 0xF0 (run 15, category 0) lands among the 10-bit codes here, which is why chrominance
        // ZRL is shorter than luminance ZRL in the packed tables.
        ucLocal[0x1F] = (short) 0xF0;
        ucLocal[0x20] = 0x15;
        ucLocal[0x21] = 0x62;
        ucLocal[0x22] = 0x72;
        ucLocal[0x23] = (short) 0xD1;
        ucLocal[0x24] = 0x0A;
        ucLocal[0x25] = 0x16;
        ucLocal[0x26] = 0x24;
        ucLocal[0x27] = 0x34;
        ucLocal[0x28] = (short) 0xE1;
        ucLocal[0x29] = 0x25;
        ucLocal[0x2A] = (short) 0xF1;
        ucLocal[0x2B] = 0x17;
        ucLocal[0x2C] = 0x18;
        ucLocal[0x2D] = 0x19;
        ucLocal[0x2E] = 0x1A;
        ucLocal[0x2F] = 0x26;
        ucLocal[0x30] = 0x27;
        ucLocal[0x31] = 0x28;
        ucLocal[0x32] = 0x29;
        ucLocal[0x33] = 0x2A;
        ucLocal[0x34] = 0x35;
        ucLocal[0x35] = 0x36;
        ucLocal[0x36] = 0x37;
        ucLocal[0x37] = 0x38;
        ucLocal[0x38] = 0x39;
        ucLocal[0x39] = 0x3A;
        ucLocal[0x3A] = 0x43;
        ucLocal[0x3B] = 0x44;
        ucLocal[0x3C] = 0x45;
        ucLocal[0x3D] = 0x46;
        ucLocal[0x3E] = 0x47;
        ucLocal[0x3F] = 0x48;
        ucLocal[0x40] = 0x49;
        ucLocal[0x41] = 0x4A;
        ucLocal[0x42] = 0x53;
        ucLocal[0x43] = 0x54;
        ucLocal[0x44] = 0x55;
        ucLocal[0x45] = 0x56;
        ucLocal[0x46] = 0x57;
        ucLocal[0x47] = 0x58;
        ucLocal[0x48] = 0x59;
        ucLocal[0x49] = 0x5A;
        ucLocal[0x4A] = 0x63;
        ucLocal[0x4B] = 0x64;
        ucLocal[0x4C] = 0x65;
        ucLocal[0x4D] = 0x66;
        ucLocal[0x4E] = 0x67;
        ucLocal[0x4F] = 0x68;
        ucLocal[0x50] = 0x69;
        ucLocal[0x51] = 0x6A;
        ucLocal[0x52] = 0x73;
        ucLocal[0x53] = 0x74;
        ucLocal[0x54] = 0x75;
        ucLocal[0x55] = 0x76;
        ucLocal[0x56] = 0x77;
        ucLocal[0x57] = 0x78;
        ucLocal[0x58] = 0x79;
        ucLocal[0x59] = 0x7A;
        ucLocal[0x5A] = (short) 0x82;
        ucLocal[0x5B] = (short) 0x83;
        ucLocal[0x5C] = (short) 0x84;
        ucLocal[0x5D] = (short) 0x85;
        ucLocal[0x5E] = (short) 0x86;
        ucLocal[0x5F] = (short) 0x87;
        ucLocal[0x60] = (short) 0x88;
        ucLocal[0x61] = (short) 0x89;
        ucLocal[0x62] = (short) 0x8A;
        ucLocal[0x63] = (short) 0x92;
        ucLocal[0x64] = (short) 0x93;
        ucLocal[0x65] = (short) 0x94;
        ucLocal[0x66] = (short) 0x95;
        ucLocal[0x67] = (short) 0x96;
        ucLocal[0x68] = (short) 0x97;
        ucLocal[0x69] = (short) 0x98;
        ucLocal[0x6A] = (short) 0x99;
        ucLocal[0x6B] = (short) 0x9A;
        ucLocal[0x6C] = (short) 0xA2;
        ucLocal[0x6D] = (short) 0xA3;
        ucLocal[0x6E] = (short) 0xA4;
        ucLocal[0x6F] = (short) 0xA5;
        ucLocal[0x70] = (short) 0xA6;
        ucLocal[0x71] = (short) 0xA7;
        ucLocal[0x72] = (short) 0xA8;
        ucLocal[0x73] = (short) 0xA9;
        ucLocal[0x74] = (short) 0xAA;
        ucLocal[0x75] = (short) 0xB2;
        ucLocal[0x76] = (short) 0xB3;
        ucLocal[0x77] = (short) 0xB4;
        ucLocal[0x78] = (short) 0xB5;
        ucLocal[0x79] = (short) 0xB6;
        ucLocal[0x7A] = (short) 0xB7;
        ucLocal[0x7B] = (short) 0xB8;
        ucLocal[0x7C] = (short) 0xB9;
        ucLocal[0x7D] = (short) 0xBA;
        ucLocal[0x7E] = (short) 0xC2;
        ucLocal[0x7F] = (short) 0xC3;
        ucLocal[0x80] = (short) 0xC4;
        ucLocal[0x81] = (short) 0xC5;
        ucLocal[0x82] = (short) 0xC6;
        ucLocal[0x83] = (short) 0xC7;
        ucLocal[0x84] = (short) 0xC8;
        ucLocal[0x85] = (short) 0xC9;
        ucLocal[0x86] = (short) 0xCA;
        ucLocal[0x87] = (short) 0xD2;
        ucLocal[0x88] = (short) 0xD3;
        ucLocal[0x89] = (short) 0xD4;
        ucLocal[0x8A] = (short) 0xD5;
        ucLocal[0x8B] = (short) 0xD6;
        ucLocal[0x8C] = (short) 0xD7;
        ucLocal[0x8D] = (short) 0xD8;
        ucLocal[0x8E] = (short) 0xD9;
        ucLocal[0x8F] = (short) 0xDA;
        ucLocal[0x90] = (short) 0xE2;
        ucLocal[0x91] = (short) 0xE3;
        ucLocal[0x92] = (short) 0xE4;
        ucLocal[0x93] = (short) 0xE5;
        ucLocal[0x94] = (short) 0xE6;
        ucLocal[0x95] = (short) 0xE7;
        ucLocal[0x96] = (short) 0xE8;
        ucLocal[0x97] = (short) 0xE9;
        ucLocal[0x98] = (short) 0xEA;
        ucLocal[0x99] = (short) 0xF2;
        ucLocal[0x9A] = (short) 0xF3;
        ucLocal[0x9B] = (short) 0xF4;
        ucLocal[0x9C] = (short) 0xF5;
        ucLocal[0x9D] = (short) 0xF6;
        ucLocal[0x9E] = (short) 0xF7;
        ucLocal[0x9F] = (short) 0xF8;
        ucLocal[0xA0] = (short) 0xF9;
        ucLocal[0xA1] = (short) 0xFA;
        // As with luminance, 162 symbols fill indices 0x00 to 0xA1, matching the count sum.
        ucJENC_bDefaultValueTableCbCrAC = ucLocal;

        // Conversion encoding tables (Huffman codes)
        // <bit split> b31 - 21: 0 fill , b20 - 16: bit length , b15 - 0: ec_data
        // DC tables are indexed by category
        int[] uLocal = new int[12];
        // Each packed entry keeps the code length in bits 20-16 and the code in bits 15-0, read as
        // (v >> 16) & 0x1F and v & 0xFFFF; e.g. 0x000901FE is a 9-bit code 111111110 for category
        // 11. The codes are the canonical ones from the YDC counts and symbols: 00 for category 0,
        // then 010 to 110 for categories 1 to 5, then 1110, 11110 and so on.
        uLocal[0x0] = 0x00020000;
        uLocal[0x1] = 0x00030002;
        uLocal[0x2] = 0x00030003;
        uLocal[0x3] = 0x00030004;
        uLocal[0x4] = 0x00030005;
        uLocal[0x5] = 0x00030006;
        uLocal[0x6] = 0x0004000E;
        uLocal[0x7] = 0x0005001E;
        uLocal[0x8] = 0x0006003E;
        uLocal[0x9] = 0x0007007E;
        uLocal[0xA] = 0x000800FE;
        uLocal[0xB] = 0x000901FE;
        // Indexed directly by DC category, so a caller must keep the category in 0..11 or the
        // lookup goes out of bounds.
        uiJENC_nDefaultEncodeTableYDC = uLocal;

        // Chrominance DC codes derived the same way: categories 0 to 2 get 00, 01 and 10 (length
        // 2), category 3 gets 110, and each later category adds one leading 1 bit, ending at the
        // 11-bit 0x7FE for category 11.
        uLocal = new int[12];
        uLocal[0x0] = 0x00020000;
        uLocal[0x1] = 0x00020001;
        uLocal[0x2] = 0x00020002;
        uLocal[0x3] = 0x00030006;
        uLocal[0x4] = 0x0004000E;
        uLocal[0x5] = 0x0005001E;
        uLocal[0x6] = 0x0006003E;
        uLocal[0x7] = 0x0007007E;
        uLocal[0x8] = 0x000800FE;
        uLocal[0x9] = 0x000901FE;
        uLocal[0xA] = 0x000A03FE;
        uLocal[0xB] = 0x000B07FE;
        // Indexed by DC category 0..11, like the luminance DC table.
        uiJENC_nDefaultEncodeTableCbCrDC = uLocal;

        // AC tables are indexed by run * 11 + category
        // (index 0: EOB, index 165: ZRL, unset entries are unused)
        uLocal = new int[176];
        // AC entries are indexed by run * 11 + category with categories 1..10, so 176 = 16 * 11
        // slots; category-0 slots are unset except index 0 (end-of-block) and index 165 (run 15,
        // sixteen zeros). Here end-of-block is the 4-bit code 1010.
        uLocal[0x00] = 0x0004000A; // EOB
        // Run 0 with categories 1 and 2 take the two 2-bit codes 00 and 01, and category 3 takes
        // 100, following the symbol order 0x01, 0x02, 0x03.
        uLocal[0x01] = 0x00020000;
        uLocal[0x02] = 0x00020001;
        uLocal[0x03] = 0x00030004;
        uLocal[0x04] = 0x0004000B;
        uLocal[0x05] = 0x0005001A;
        uLocal[0x06] = 0x00070078;
        uLocal[0x07] = 0x000800F8;
        uLocal[0x08] = 0x000A03F6;
        // Length field 0x10 means a 16-bit code; from run 0, category 9 onward most entries are
        // consecutive 16-bit codes 0xFF82, 0xFF83, ..., one per symbol in list order.
        uLocal[0x09] = 0x0010FF82;
        uLocal[0x0A] = 0x0010FF83;
        // Index 0x0B (11, run 1 category 0) is skipped because a zero run must end in a nonzero
        // value; 0x0C = 12 is run 1 category 1 with code 1011.
        uLocal[0x0C] = 0x0004000C;
        uLocal[0x0D] = 0x0005001B;
        uLocal[0x0E] = 0x00070079;
        uLocal[0x0F] = 0x000901F6;
        uLocal[0x10] = 0x000B07F6;
        uLocal[0x11] = 0x0010FF84;
        uLocal[0x12] = 0x0010FF85;
        uLocal[0x13] = 0x0010FF86;
        uLocal[0x14] = 0x0010FF87;
        uLocal[0x15] = 0x0010FF88;
        // Index 0x17 = 23 = 2 * 11 + 1, run 2 category 1, with the 5-bit code 11100.
        uLocal[0x17] = 0x0005001C;
        uLocal[0x18] = 0x000800F9;
        uLocal[0x19] = 0x000A03F7;
        uLocal[0x1A] = 0x000C0FF4;
        uLocal[0x1B] = 0x0010FF89;
        uLocal[0x1C] = 0x0010FF8A;
        uLocal[0x1D] = 0x0010FF8B;
        uLocal[0x1E] = 0x0010FF8C;
        uLocal[0x1F] = 0x0010FF8D;
        uLocal[0x20] = 0x0010FF8E;
        uLocal[0x22] = 0x0006003A;
        uLocal[0x23] = 0x000901F7;
        uLocal[0x24] = 0x000C0FF5;
        uLocal[0x25] = 0x0010FF8F;
        uLocal[0x26] = 0x0010FF90;
        uLocal[0x27] = 0x0010FF91;
        uLocal[0x28] = 0x0010FF92;
        uLocal[0x29] = 0x0010FF93;
        uLocal[0x2A] = 0x0010FF94;
        uLocal[0x2B] = 0x0010FF95;
        uLocal[0x2D] = 0x0006003B;
        uLocal[0x2E] = 0x000A03F8;
        uLocal[0x2F] = 0x0010FF96;
        uLocal[0x30] = 0x0010FF97;
        uLocal[0x31] = 0x0010FF98;
        uLocal[0x32] = 0x0010FF99;
        uLocal[0x33] = 0x0010FF9A;
        uLocal[0x34] = 0x0010FF9B;
        uLocal[0x35] = 0x0010FF9C;
        uLocal[0x36] = 0x0010FF9D;
        uLocal[0x38] = 0x0007007A;
        uLocal[0x39] = 0x000B07F7;
        uLocal[0x3A] = 0x0010FF9E;
        uLocal[0x3B] = 0x0010FF9F;
        uLocal[0x3C] = 0x0010FFA0;
        uLocal[0x3D] = 0x0010FFA1;
        uLocal[0x3E] = 0x0010FFA2;
        uLocal[0x3F] = 0x0010FFA3;
        uLocal[0x40] = 0x0010FFA4;
        uLocal[0x41] = 0x0010FFA5;
        uLocal[0x43] = 0x0007007B;
        uLocal[0x44] = 0x000C0FF6;
        uLocal[0x45] = 0x0010FFA6;
        uLocal[0x46] = 0x0010FFA7;
        uLocal[0x47] = 0x0010FFA8;
        uLocal[0x48] = 0x0010FFA9;
        uLocal[0x49] = 0x0010FFAA;
        uLocal[0x4A] = 0x0010FFAB;
        uLocal[0x4B] = 0x0010FFAC;
        uLocal[0x4C] = 0x0010FFAD;
        uLocal[0x4E] = 0x000800FA;
        uLocal[0x4F] = 0x000C0FF7;
        uLocal[0x50] = 0x0010FFAE;
        uLocal[0x51] = 0x0010FFAF;
        uLocal[0x52] = 0x0010FFB0;
        uLocal[0x53] = 0x0010FFB1;
        uLocal[0x54] = 0x0010FFB2;
        uLocal[0x55] = 0x0010FFB3;
        uLocal[0x56] = 0x0010FFB4;
        uLocal[0x57] = 0x0010FFB5;
        uLocal[0x59] = 0x000901F8;
        // Index 0x5A = 90 = 8 * 11 + 2, run 8 category 2; its length field is 0x0F, the only
        // 15-bit luminance code, matching the single count at index 14 of the length table.
        uLocal[0x5A] = 0x000F7FC0;
        uLocal[0x5B] = 0x0010FFB6;
        uLocal[0x5C] = 0x0010FFB7;
        uLocal[0x5D] = 0x0010FFB8;
        uLocal[0x5E] = 0x0010FFB9;
        uLocal[0x5F] = 0x0010FFBA;
        uLocal[0x60] = 0x0010FFBB;
        uLocal[0x61] = 0x0010FFBC;
        uLocal[0x62] = 0x0010FFBD;
        uLocal[0x64] = 0x000901F9;
        uLocal[0x65] = 0x0010FFBE;
        uLocal[0x66] = 0x0010FFBF;
        uLocal[0x67] = 0x0010FFC0;
        uLocal[0x68] = 0x0010FFC1;
        uLocal[0x69] = 0x0010FFC2;
        uLocal[0x6A] = 0x0010FFC3;
        uLocal[0x6B] = 0x0010FFC4;
        uLocal[0x6C] = 0x0010FFC5;
        uLocal[0x6D] = 0x0010FFC6;
        uLocal[0x6F] = 0x000901FA;
        uLocal[0x70] = 0x0010FFC7;
        uLocal[0x71] = 0x0010FFC8;
        uLocal[0x72] = 0x0010FFC9;
        uLocal[0x73] = 0x0010FFCA;
        uLocal[0x74] = 0x0010FFCB;
        uLocal[0x75] = 0x0010FFCC;
        uLocal[0x76] = 0x0010FFCD;
        uLocal[0x77] = 0x0010FFCE;
        uLocal[0x78] = 0x0010FFCF;
        uLocal[0x7A] = 0x000A03F9;
        uLocal[0x7B] = 0x0010FFD0;
        uLocal[0x7C] = 0x0010FFD1;
        uLocal[0x7D] = 0x0010FFD2;
        uLocal[0x7E] = 0x0010FFD3;
        uLocal[0x7F] = 0x0010FFD4;
        uLocal[0x80] = 0x0010FFD5;
        uLocal[0x81] = 0x0010FFD6;
        uLocal[0x82] = 0x0010FFD7;
        uLocal[0x83] = 0x0010FFD8;
        uLocal[0x85] = 0x000A03FA;
        uLocal[0x86] = 0x0010FFD9;
        uLocal[0x87] = 0x0010FFDA;
        uLocal[0x88] = 0x0010FFDB;
        uLocal[0x89] = 0x0010FFDC;
        uLocal[0x8A] = 0x0010FFDD;
        uLocal[0x8B] = 0x0010FFDE;
        uLocal[0x8C] = 0x0010FFDF;
        uLocal[0x8D] = 0x0010FFE0;
        uLocal[0x8E] = 0x0010FFE1;
        uLocal[0x90] = 0x000B07F8;
        uLocal[0x91] = 0x0010FFE2;
        uLocal[0x92] = 0x0010FFE3;
        uLocal[0x93] = 0x0010FFE4;
        uLocal[0x94] = 0x0010FFE5;
        uLocal[0x95] = 0x0010FFE6;
        uLocal[0x96] = 0x0010FFE7;
        uLocal[0x97] = 0x0010FFE8;
        uLocal[0x98] = 0x0010FFE9;
        uLocal[0x99] = 0x0010FFEA;
        uLocal[0x9B] = 0x0010FFEB;
        uLocal[0x9C] = 0x0010FFEC;
        uLocal[0x9D] = 0x0010FFED;
        uLocal[0x9E] = 0x0010FFEE;
        uLocal[0x9F] = 0x0010FFEF;
        uLocal[0xA0] = 0x0010FFF0;
        uLocal[0xA1] = 0x0010FFF1;
        uLocal[0xA2] = 0x0010FFF2;
        uLocal[0xA3] = 0x0010FFF3;
        uLocal[0xA4] = 0x0010FFF4;
        // Index 0xA5 = 165 = 15 * 11 + 0, the sixteen-zeros symbol; callers emit it when a zero
        // run reaches 16 before a nonzero value.
        uLocal[0xA5] = 0x000B07F9; // ZRL
        uLocal[0xA6] = 0x0010FFF5;
        uLocal[0xA7] = 0x0010FFF6;
        uLocal[0xA8] = 0x0010FFF7;
        uLocal[0xA9] = 0x0010FFF8;
        uLocal[0xAA] = 0x0010FFF9;
        uLocal[0xAB] = 0x0010FFFA;
        uLocal[0xAC] = 0x0010FFFB;
        uLocal[0xAD] = 0x0010FFFC;
        uLocal[0xAE] = 0x0010FFFD;
        // Index 0xAF = 175 = 15 * 11 + 10 is the last slot, and its code 0xFFFE is the last of the
        // 16-bit codes.
        uLocal[0xAF] = 0x0010FFFE;
        // Any edit to this table must agree with ucJENC_bDefaultNumEachLengthCodesYAC and
        // ucJENC_bDefaultValueTableYAC, since those describe the same code to a reader of the
        // stream.
        uiJENC_nDefaultEncodeTableYAC = uLocal;

        // Chrominance AC table with the same run * 11 + category indexing and packed length/code
        // layout as the luminance AC table, but codes taken from the chrominance counts and
        // symbols.
        uLocal = new int[176];
        // With the chrominance lists end-of-block is the first symbol, so it gets the 2-bit code
        // 00 rather than the 4-bit 1010 used for luminance.
        uLocal[0x00] = 0x00020000; // EOB
        uLocal[0x01] = 0x00020001;
        uLocal[0x02] = 0x00030004;
        uLocal[0x03] = 0x0004000A;
        uLocal[0x04] = 0x00050018;
        uLocal[0x05] = 0x00050019;
        uLocal[0x06] = 0x00060038;
        uLocal[0x07] = 0x00070078;
        uLocal[0x08] = 0x000901F4;
        uLocal[0x09] = 0x000A03F6;
        uLocal[0x0A] = 0x000C0FF4;
        // Run 1 category 1 (index 12) gets 1011, the second of the two 4-bit codes after 1010 for
        // run 0 category 3.
        uLocal[0x0C] = 0x0004000B;
        uLocal[0x0D] = 0x00060039;
        uLocal[0x0E] = 0x000800F6;
        uLocal[0x0F] = 0x000901F5;
        uLocal[0x10] = 0x000B07F6;
        uLocal[0x11] = 0x000C0FF5;
        uLocal[0x12] = 0x0010FF88;
        uLocal[0x13] = 0x0010FF89;
        uLocal[0x14] = 0x0010FF8A;
        uLocal[0x15] = 0x0010FF8B;
        uLocal[0x17] = 0x0005001A;
        uLocal[0x18] = 0x000800F7;
        uLocal[0x19] = 0x000A03F7;
        uLocal[0x1A] = 0x000C0FF6;
        // Index 0x1B = 27 = 2 * 11 + 5, run 2 category 5, one of the two 15-bit chrominance codes
        // (0x7FC2, with 0x7FC3 at index 166).
        uLocal[0x1B] = 0x000F7FC2;
        uLocal[0x1C] = 0x0010FF8C;
        uLocal[0x1D] = 0x0010FF8D;
        uLocal[0x1E] = 0x0010FF8E;
        uLocal[0x1F] = 0x0010FF8F;
        uLocal[0x20] = 0x0010FF90;
        uLocal[0x22] = 0x0005001B;
        uLocal[0x23] = 0x000800F8;
        uLocal[0x24] = 0x000A03F8;
        uLocal[0x25] = 0x000C0FF7;
        uLocal[0x26] = 0x0010FF91;
        uLocal[0x27] = 0x0010FF92;
        uLocal[0x28] = 0x0010FF93;
        uLocal[0x29] = 0x0010FF94;
        uLocal[0x2A] = 0x0010FF95;
        uLocal[0x2B] = 0x0010FF96;
        uLocal[0x2D] = 0x0006003A;
        uLocal[0x2E] = 0x000901F6;
        uLocal[0x2F] = 0x0010FF97;
        uLocal[0x30] = 0x0010FF98;
        uLocal[0x31] = 0x0010FF99;
        uLocal[0x32] = 0x0010FF9A;
        uLocal[0x33] = 0x0010FF9B;
        uLocal[0x34] = 0x0010FF9C;
        uLocal[0x35] = 0x0010FF9D;
        uLocal[0x36] = 0x0010FF9E;
        uLocal[0x38] = 0x0006003B;
        uLocal[0x39] = 0x000A03F9;
        uLocal[0x3A] = 0x0010FF9F;
        uLocal[0x3B] = 0x0010FFA0;
        uLocal[0x3C] = 0x0010FFA1;
        uLocal[0x3D] = 0x0010FFA2;
        uLocal[0x3E] = 0x0010FFA3;
        uLocal[0x3F] = 0x0010FFA4;
        uLocal[0x40] = 0x0010FFA5;
        uLocal[0x41] = 0x0010FFA6;
        uLocal[0x43] = 0x00070079;
        uLocal[0x44] = 0x000B07F7;
        uLocal[0x45] = 0x0010FFA7;
        uLocal[0x46] = 0x0010FFA8;
        uLocal[0x47] = 0x0010FFA9;
        uLocal[0x48] = 0x0010FFAA;
        uLocal[0x49] = 0x0010FFAB;
        uLocal[0x4A] = 0x0010FFAC;
        uLocal[0x4B] = 0x0010FFAD;
        uLocal[0x4C] = 0x0010FFAE;
        uLocal[0x4E] = 0x0007007A;
        uLocal[0x4F] = 0x000B07F8;
        uLocal[0x50] = 0x0010FFAF;
        uLocal[0x51] = 0x0010FFB0;
        uLocal[0x52] = 0x0010FFB1;
        uLocal[0x53] = 0x0010FFB2;
        uLocal[0x54] = 0x0010FFB3;
        uLocal[0x55] = 0x0010FFB4;
        uLocal[0x56] = 0x0010FFB5;
        uLocal[0x57] = 0x0010FFB6;
        uLocal[0x59] = 0x000800F9;
        uLocal[0x5A] = 0x0010FFB7;
        uLocal[0x5B] = 0x0010FFB8;
        uLocal[0x5C] = 0x0010FFB9;
        uLocal[0x5D] = 0x0010FFBA;
        uLocal[0x5E] = 0x0010FFBB;
        uLocal[0x5F] = 0x0010FFBC;
        uLocal[0x60] = 0x0010FFBD;
        uLocal[0x61] = 0x0010FFBE;
        uLocal[0x62] = 0x0010FFBF;
        uLocal[0x64] = 0x000901F7;
        uLocal[0x65] = 0x0010FFC0;
        uLocal[0x66] = 0x0010FFC1;
        uLocal[0x67] = 0x0010FFC2;
        uLocal[0x68] = 0x0010FFC3;
        uLocal[0x69] = 0x0010FFC4;
        uLocal[0x6A] = 0x0010FFC5;
        uLocal[0x6B] = 0x0010FFC6;
        uLocal[0x6C] = 0x0010FFC7;
        uLocal[0x6D] = 0x0010FFC8;
        uLocal[0x6F] = 0x000901F8;
        uLocal[0x70] = 0x0010FFC9;
        uLocal[0x71] = 0x0010FFCA;
        uLocal[0x72] = 0x0010FFCB;
        uLocal[0x73] = 0x0010FFCC;
        uLocal[0x74] = 0x0010FFCD;
        uLocal[0x75] = 0x0010FFCE;
        uLocal[0x76] = 0x0010FFCF;
        uLocal[0x77] = 0x0010FFD0;
        uLocal[0x78] = 0x0010FFD1;
        uLocal[0x7A] = 0x000901F9;
        uLocal[0x7B] = 0x0010FFD2;
        uLocal[0x7C] = 0x0010FFD3;
        uLocal[0x7D] = 0x0010FFD4;
        uLocal[0x7E] = 0x0010FFD5;
        uLocal[0x7F] = 0x0010FFD6;
        uLocal[0x80] = 0x0010FFD7;
        uLocal[0x81] = 0x0010FFD8;
        uLocal[0x82] = 0x0010FFD9;
        uLocal[0x83] = 0x0010FFDA;
        uLocal[0x85] = 0x000901FA;
        uLocal[0x86] = 0x0010FFDB;
        uLocal[0x87] = 0x0010FFDC;
        uLocal[0x88] = 0x0010FFDD;
        uLocal[0x89] = 0x0010FFDE;
        uLocal[0x8A] = 0x0010FFDF;
        uLocal[0x8B] = 0x0010FFE0;
        uLocal[0x8C] = 0x0010FFE1;
        uLocal[0x8D] = 0x0010FFE2;
        uLocal[0x8E] = 0x0010FFE3;
        uLocal[0x90] = 0x000B07F9;
        uLocal[0x91] = 0x0010FFE4;
        uLocal[0x92] = 0x0010FFE5;
        uLocal[0x93] = 0x0010FFE6;
        uLocal[0x94] = 0x0010FFE7;
        uLocal[0x95] = 0x0010FFE8;
        uLocal[0x96] = 0x0010FFE9;
        uLocal[0x97] = 0x0010FFEA;
        uLocal[0x98] = 0x0010FFEB;
        uLocal[0x99] = 0x0010FFEC;
        // Index 0x9B = 155 = 14 * 11 + 1, run 14 category 1, the single 14-bit chrominance code
        // 0x3FE0, matching the lone count at index 13 of the length table.
        uLocal[0x9B] = 0x000E3FE0;
        uLocal[0x9C] = 0x0010FFED;
        uLocal[0x9D] = 0x0010FFEE;
        uLocal[0x9E] = 0x0010FFEF;
        uLocal[0x9F] = 0x0010FFF0;
        uLocal[0xA0] = 0x0010FFF1;
        uLocal[0xA1] = 0x0010FFF2;
        uLocal[0xA2] = 0x0010FFF3;
        uLocal[0xA3] = 0x0010FFF4;
        uLocal[0xA4] = 0x0010FFF5;
        // Index 165, the sixteen-zeros symbol, here a 10-bit code 0x3FA, one bit shorter than in
        // the luminance table.
        uLocal[0xA5] = 0x000A03FA; // ZRL
        uLocal[0xA6] = 0x000F7FC3;
        uLocal[0xA7] = 0x0010FFF6;
        uLocal[0xA8] = 0x0010FFF7;
        uLocal[0xA9] = 0x0010FFF8;
        uLocal[0xAA] = 0x0010FFF9;
        uLocal[0xAB] = 0x0010FFFA;
        uLocal[0xAC] = 0x0010FFFB;
        uLocal[0xAD] = 0x0010FFFC;
        uLocal[0xAE] = 0x0010FFFD;
        uLocal[0xAF] = 0x0010FFFE;
        // Kept consistent with ucJENC_bDefaultNumEachLengthCodesCbCrAC and
        // ucJENC_bDefaultValueTableCbCrAC; changing a code here without regenerating those lists
        // makes the two descriptions disagree.
        uiJENC_nDefaultEncodeTableCbCrAC = uLocal;

        // Fixed-point cosine basis for the 8x8 DCT (row: frequency, column: sample)
        FDCT_ShortCos = new short[]{
                16384, 16384, 16384, 16384, 16384, 16384, 16384, 16384,
                22725, 19266, 12873, 4520, -4520, -12873, -19266, -22725,
                21407, 8867, -8867, -21407, -21407, -8867, 8867, 21407,
                19266, -4520, -22725, -12873, 12873, 22725, 4520, -19266,
                16384, -16384, -16384, 16384, 16384, -16384, -16384, 16384,
                12873, -22725, 4520, 19266, -19266, -4520, 22725, -12873,
                8867, -21407, 21407, -8867, -8867, 21407, -21407, 8867,
                4520, -12873, 19266, -22725, 22725, -19266, 12873, -4520};
    }
}
