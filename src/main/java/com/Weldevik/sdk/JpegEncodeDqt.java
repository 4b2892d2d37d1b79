/*
 * Holds JPEG quantization table precisions and four 64-entry tables, two for luminance and two for
 * chrominance.
 */
package com.Weldevik.sdk;

// *********************
// **Structure section**
// *********************
public class JpegEncodeDqt{

    int        	uswLength;
    short		ucbPrecisionY;
    short		ucbPrecisionCbCr;
    double dDummy;
    short[] sQTY = new short[64];
    short[] sRevQTY = new short[64];
    short[] sQTCbCr = new short[64];
    short[] sRevQTCbCr = new short[64];
};
