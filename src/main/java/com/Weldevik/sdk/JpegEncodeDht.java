/*
 * Holds JPEG Huffman table data for luminance and chrominance, DC and AC. For each table it keeps
 * a value count, code counts per code length, the symbol values and a table class. It has no
 * methods.
 */
package com.Weldevik.sdk;

class JpegEncodeDht {
    /**
     * 16 is the number of code lengths; DC value arrays use the same size.
     */
    static final int            JENC_MAX_LENGTH_VALUE_DC        =16;
    static final int            JENC_MAX_LENGTH_VALUE_AC        =256;
    int             uswLength;
    int             uswNumValueYDC;
    short[]     ucbNumEachLengthCodesYDC = new short[JENC_MAX_LENGTH_VALUE_DC];
    short[]     ucbValueYDC = new short[JENC_MAX_LENGTH_VALUE_DC];
    int             uswNumValueCbCrDC;
    short  ucbNumEachLengthCodesCbCrDC[] = new short[JENC_MAX_LENGTH_VALUE_DC];
    short[]     ucbValueCbCrDC = new short[JENC_MAX_LENGTH_VALUE_DC];
    int             uswNumValueYAC;
    short[]     ucbNumEachLengthCodesYAC = new short[JENC_MAX_LENGTH_VALUE_DC];
    /**
     * AC value arrays hold up to 256 symbols, one per byte value.
     */
    short[]      ucbValueYAC = new short[JENC_MAX_LENGTH_VALUE_AC];
    int             uswNumValueCbCrAC;
    short   ucbNumEachLengthCodesCbCrAC[] = new short[JENC_MAX_LENGTH_VALUE_DC];
    short[]     ucbValueCbCrAC = new short[JENC_MAX_LENGTH_VALUE_AC];
    short           ucbTableClassYDC;
    short           ucbTableClassCbCrDC;
    short           ucbTableClassYAC;
    short           ucbTableClassCbCrAC;
};
