/*
 * Groups the working values of one JPEG encode. These are the current data values, the output
 * arrays with their indexes and offsets, the MCU size and position counters, and three previous-DC
 * entries. It also holds one instance of each segment holder, created with the object.
 */
package com.Weldevik.sdk;

class JpegEncodeInfo {
    int            uinCurrentData;
    int            uswCurrentData;
    short                ucbData;
    short         sStartAreaLength;
    short         sMiddleAreaLength;
    short         sEndAreaLength;
    int[]    uspwOutputData;
    int            uswEncodeMode;
    int       bOutputDataIndex;
    int       wOutputDataIndex;
    int       uloffset0;
    int       uloffset1;
    int       uloffset2;
    byte[]    pbOutputData;
    int        uswMcuSizeX;
    int        uswMcuSizeY;
    int        uswNumSamplesPerLine;
    int            uswNumMcusPerLine;
    int        uswNumLines;
    int            uswNumMcuLines;
    int            uswNumEffectiveBits;
    int            uswMcuNumInLine;
    int            uswMcuLineCount;
    int            uswNumBlocksPerMcu;
    short   sPrevDc[]= new short[3];

    /**
     * Every segment holder is created here, so these references are set from construction on.
     */
    JpegEncodeApp         stJpegEncApp = new JpegEncodeApp();
    JpegEncodeDqt         stJpegEncDqt = new JpegEncodeDqt();
    JpegEncodeDht         stJpegEncDht = new JpegEncodeDht();
    JpegEncodeFrameHeader stJpegEncFrameHeader = new JpegEncodeFrameHeader();
    JpegEncodeScanHeader  stJpegEncScanHeader = new JpegEncodeScanHeader();
    int         uinInputFileSize;
};
