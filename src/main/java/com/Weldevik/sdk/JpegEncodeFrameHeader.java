/*
 * Holds JPEG start-of-frame values: segment length, line count, samples per line, precision and
 * component count. For each of Y, Cb and Cr it keeps a component number, a sampling factor and a
 * quantization-table selector.
 */
package com.Weldevik.sdk;

class JpegEncodeFrameHeader {
    int             uswLength;
    int             uswNumLines;
    int             uswNumSamplesPerLine;
    short           ucbSamplePrecision;
    short           ucbNumComponents;
    short           ucbComponentNumY;
    short           ucbSamplingFactorY;
    short           ucbQTSelectorY;
    short           ucbComponentNumCb;
    short           ucbSamplingFactorCb;
    short           ucbQTSelectorCb;
    short           ucbComponentNumCr;
    short           ucbSamplingFactorCr;
    short           ucbQTSelectorCr;
};
