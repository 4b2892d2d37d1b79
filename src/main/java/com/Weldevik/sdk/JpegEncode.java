/*
 * Encodes a packed RGB pixel buffer (three bytes per pixel) into a baseline JPEG byte stream held
 * in a JpegEncodeInfo, using 16x16 MCUs with chroma averaged over 2x2 pixels. jpeg_encode drives
 * the run: it loads default JFIF, quantization, Huffman, frame and scan settings into encParam,
 * writes the marker segments, then walks the image one MCU row at a time. Each MCU is converted to
 * YCbCr and split into four luma blocks and two averaged chroma blocks. Each block is then
 * transformed by an integer DCT, quantized with reciprocal tables and Huffman coded. Bits build up
 * in encParam's 32-bit uinCurrentData across blocks, leave as 16-bit words through a per-block
 * word buffer, and are copied byte by byte into pbOutputData with 0x00 stuffed after any 0xFF. The
 * read cursor bmp_adr_index and the DC predictors sPrevDc are shared state, so MCUs and the blocks
 * inside them must be processed in exactly this order.
 */
package com.Weldevik.sdk;

import java.util.Arrays;

/**
 * Holds the source pixel bytes, a read cursor into them and scratch buffers reused for every MCU;
 * the header settings, bit accumulator and output bytes all live in the JpegEncodeInfo passed to
 * jpeg_encode.
 */
class JpegEncode {
    /**
     * Source pixels: three bytes per pixel in R, G, B order, rows stored back to back with width*3
     * bytes each and read from index 0 forward, so the first row read becomes the top row of the
     * JPEG.
     */
    byte[] bmp_adr;
    /**
     * Read cursor into bmp_adr. JENC_RgbToYcc advances it through one MCU and leaves it at the
     * next MCU's top-left pixel, and JPEGAPI_Encode16Line moves it down to the next MCU row.
     * jpeg_encode does not reset it, so a second call on the same instance starts reading where
     * the first stopped.
     */
    int bmp_adr_index;
    static final int THUMBNAIL_WIDTH = 0x00;
    static final int THUMBNAIL_HEIGHT = 0x00;
    static final int COMPONENTS = 3;
    /**
     * The luma MCU is 16x16 pixels, which the offsets in jpeg_encode and the 16-wide buffers below
     * assume.
     */
    static final int MCUSIZE_X = 16;
    static final int MCUSIZE_Y = 16;
    /**
     * Four 8x8 luma blocks plus one Cb and one Cr block per MCU.
     */
    static final int BLOCK_NUM = 6;
    static final int JENC_EOI_MARKER = 0xffd9;
    static final int JENC_SOI_MARKER = 0xffd8;
    static final int JENC_SOS_MARKER = 0xffda;
    static final int JENC_APP0_MARKER = 0xffe0;
    static final int JENC_SOF0_MARKER = 0xffc0;
    static final int JENC_SOF1_MARKER = 0xffc1;
    static final int JENC_SOF2_MARKER = 0xffc2;
    static final int JENC_SOF3_MARKER = 0xffc3;
    static final int JENC_DQT_MARKER = 0xffdb;
    static final int JENC_DNL_MARKER = 0xffdc;
    static final int JENC_DRI_MARKER = 0xffdd;
    static final int JENC_DHT_MARKER = 0xffc4;
    /**
     * Value 3 equals JPEG_22_MODE; InitJpegEncoder stores it, so encoding runs with Y sampled 2x2
     * against Cb and Cr.
     */
    static final int ENCODE_MODE = 0x03;
    static final int SAMPLE_PRECISION = 0x08;
    static final int DENCITY_UNIT = 0x01;
    static final int JPEG_11_MODE = 0x1;
    static final int JPEG_21_MODE = 0x2;
    static final int JPEG_22_MODE = 0x3;
    /**
     * Value counts of the DC and AC Huffman tables, the same 12 and 162 that SetDefaultDHT copies.
     */
    static final int JENC_DC_HT_SIZE = 12;
    static final int JENC_AC_HT_SIZE = 162;
    /**
     * Command codes accepted by JPEGAPI_SetHeader.
     */
    static final int JENC_SET_XSIZE = 0x1;
    static final int JENC_SET_YSIZE = 0x2;
    /**
     * Integer status codes returned by the Append helpers.
     */
    static final int TRUE = 1;
    static final int FALSE = 0;
    /**
     * The category lookup covers magnitudes 0 to 4095.
     */
    static final int JENC_MAX_CATEGORY_SIZE = 4096;
    /**
     * Filled by SetDefaultDHT: entry n is the bit length of n (0 for 0, 1 for 1, 3 for 5), and 0
     * for n of 2048 or more. EncodeBlockDC and EncodeBlockAC read it to pick the Huffman size
     * symbol and the count of extra bits, so it must be built before any block is encoded.
     */
    short[] ucJENC_bCategory = new short[JENC_MAX_CATEGORY_SIZE];
    /**
     * Seven 8x8 blocks; DownSampling22 fills indexes 0 to 3 with luma and 4 and 5 with Cb and Cr,
     * and the DCT and quantization then overwrite each block in place.
     */
    short[][][] sMcuBuffer = new short[BLOCK_NUM + 1][8][8];
    /**
     * Full-resolution 16x16 planes for one MCU, rewritten by JENC_RgbToYcc for every MCU.
     */
    short[][] sYBuffer = new short[16][16];
    short[][] sCbBuffer = new short[16][16];
    short[][] sCrBuffer = new short[16][16];
    /**
     * Run/value list built by PreEncode for one block: slot 0 holds the entry count and the
     * following slots hold the entries.
     */
    int[] iJENC_iPreEncodeData = new int[64];

    /**
     * Keeps a reference to the caller's pixel array and starts reading at its first byte.
     */
    public JpegEncode(byte[] input) {
        bmp_adr = input;
        bmp_adr_index = 0;
    }

    /**
     * Encodes the whole image into encParam.pbOutputData. encParam.uswNumSamplesPerLine and
     * uswNumLines must be set before the call. The order init, header sizes, header bytes,
     * offsets, MCU rows, EOI is required because each step reads fields the previous one set.
     */
    public void jpeg_encode(JpegEncodeInfo encParam) {

        // init encoder
        JPEGAPI_InitJpegEncoder(encParam);
        // set header (x,y)
        JPEGAPI_SetHeader(encParam, JENC_SET_XSIZE, encParam.uswNumSamplesPerLine);
        // SetHeader runs after InitJpegEncoder because it reads uswEncodeMode (3 here) to count
        // MCUs; for a 100x100 image both counts come out as ceil(100/16) = 7.
        JPEGAPI_SetHeader(encParam, JENC_SET_YSIZE, encParam.uswNumLines);
        // Append header and Encode 16 mcu lines.
        JPEGAPI_AppendHeader(encParam);

        // The offsets below are in bytes, three per pixel, and are applied to the cursor moves
        // made in JENC_RgbToYcc.
        int uswNumSamplesPerLine = encParam.stJpegEncFrameHeader.uswNumSamplesPerLine;
        int uswMcuSizeX = encParam.uswMcuSizeX;
        int uswMcuSizeY = encParam.uswMcuSizeY;
        // uloffset0 skips the 15 remaining pixel rows of an MCU row once the cursor has crossed
        // its top row; for width 32 this is 15*32*3 = 1440.
        encParam.uloffset0 = (uswMcuSizeY - 1) * uswNumSamplesPerLine * 3;
        // uloffset1 jumps from the end of a 16-pixel segment of one row to the start of the same
        // segment on the next row; for width 32 it is 48.
        encParam.uloffset1 = (uswNumSamplesPerLine - uswMcuSizeX) * COMPONENTS;
        // uloffset2 rewinds from below the MCU to the top-left of the next MCU to the right. For
        // width 32, 16 rows of 48+48 bytes advance 1536, and subtracting (512-16)*3 = 1488 leaves
        // 48 bytes, exactly one MCU width. The rows line up this way when the width is a multiple
        // of 16.
        encParam.uloffset2 = (uswNumSamplesPerLine * uswMcuSizeY - uswMcuSizeX) * COMPONENTS;
        // The do-while runs at least one pass, so one MCU row is encoded even when uswNumMcuLines
        // is zero.
        encParam.uswMcuLineCount = 0x0;
        do {
            JPEGAPI_Encode16Line(encParam);
        } while (encParam.uswMcuLineCount < encParam.uswNumMcuLines);

        // Flushes the pending bits padded with ones, then writes the end-of-image marker.
        JENC_AppendEOIMarker(encParam);
        // Total bytes written, from SOI through EOI.
        encParam.uinInputFileSize = encParam.bOutputDataIndex;
    }

    /**
     * Fixes the 16x16 six-block layout, fills every header and table in encParam with defaults,
     * and resets the DC predictors and output buffer. Must run before JPEGAPI_SetHeader, which
     * depends on uswEncodeMode.
     */
    private void JPEGAPI_InitJpegEncoder(JpegEncodeInfo encParam) {
        long j;

        encParam.uswEncodeMode = ENCODE_MODE;  // 16*16 mcu
        encParam.uswMcuSizeX = MCUSIZE_X;
        encParam.uswMcuSizeY = MCUSIZE_Y;
        encParam.uswNumBlocksPerMcu = BLOCK_NUM;

        SetDefaultAPP(encParam);
        SetDefaultDQT(encParam);
        SetDefaultDHT(encParam);
        // SetDefaultFrameHeader copies encParam's width and height, so those must already be set;
        // jpeg_encode later stores them again through JPEGAPI_SetHeader.
        SetDefaultFrameHeader(encParam);
        SetDefaultScanHeader(encParam);

        // DC coefficients are coded as differences from the previous block of the same component,
        // starting from 0 for each image.
        for (j = 0; j < COMPONENTS; j++) {
            encParam.sPrevDc[(int) j] = 0;
        }
        // Fixed 921,600-byte output buffer; a write past its end throws
        // ArrayIndexOutOfBoundsException, so the encoded stream must fit.
        encParam.pbOutputData = new byte[921600];
        // Word index into the per-block buffer; JENC_EncodeBlock resets it again for every block.
        encParam.wOutputDataIndex = 0;
    }

    //***************************************************************************
    //    Set Default APP0
    //***************************************************************************
    private void SetDefaultAPP(JpegEncodeInfo encParam) {
        //	Initialize Application segment
        JpegEncodeApp app = encParam.stJpegEncApp;
        // Clears the whole identifier array before writing JFIF and its terminating zero, so any
        // bytes past index 4 are zero; JENC_PutString later writes the full array.
        Arrays.fill(app.szAppName, (byte) 0);

        app.szAppName[0] = 'J';
        app.szAppName[1] = 'F';
        app.szAppName[2] = 'I';
        app.szAppName[3] = 'F';
        app.szAppName[4] = 0x00;

        // Version 1.01, density unit 1 with a 1:1 density, and 0x0 thumbnail dots, so no thumbnail
        // bytes follow.
        app.ucbMajorVersion = 1;
        app.ucbMinorVersion = 1;
        app.ucbDencityUnit = DENCITY_UNIT;
        app.uswHorizontalDencity = 1;
        app.uswVerticalDencity = 1;
        app.ucbThumbnailHorizontalDots = THUMBNAIL_WIDTH;
        app.ucbThumbnailVerticalDots = THUMBNAIL_HEIGHT;
    }


    //***************************************************************************
    //    Set Default DQT
    //***************************************************************************
    private void SetDefaultDQT(JpegEncodeInfo encParam) {
        // Copies quantization table 0 for luma and 1 for chroma from JpegEncodeTable.sQT, kept in
        // row-major order, and precomputes Q15 reciprocals so JENC_Quantization can multiply
        // instead of divide.
        int i;
        int temp;
        // Initialize Quantization table
        JpegEncodeDqt dqt = encParam.stJpegEncDqt;
        // Y 
        dqt.uswLength = 67;
        // Precision/destination byte: 0 means 8-bit entries and table id 0, matching
        // ucbQTSelectorY.
        dqt.ucbPrecisionY = 0;
        for (i = 0; i < 64; i++) {
            dqt.sQTY[i] = JpegEncodeTable.sQT[0][i];
            // Reciprocal scaled by 32768: a quantizer of 16 gives 2048.
            temp = 32768 / (int) JpegEncodeTable.sQT[0][i];
            // A quantizer of 1 gives 32768, which does not fit a signed short, so it is held at
            // 32767.
            if (temp > 32767) {
                temp = 32767;
            }
            dqt.sRevQTY[i] = (short) (0xffff & temp);

        }
        // Cb/Cr 
        dqt.ucbPrecisionCbCr = 1;
        for (i = 0; i < 64; i++) {
            dqt.sQTCbCr[i] = JpegEncodeTable.sQT[1][i];
            temp = 32768 / (int) JpegEncodeTable.sQT[1][i];
            if (temp > 32767) {
                temp = 32767;
            }
            dqt.sRevQTCbCr[i] = (short) (0xffff & temp);
        }

    }


    //***************************************************************************
    //    Set Default DHT
    //***************************************************************************
    private void SetDefaultDHT(JpegEncodeInfo encParam) {

        // Copies the four default Huffman tables (counts of codes per bit length and symbol
        // values) into encParam for the DHT segments, then builds the shared category table.
        long j;
        int i;
        int substrcat;
        // Initialize Huffman table
        JpegEncodeDht dht = encParam.stJpegEncDht;
        // DHT Y_DC *
        dht.uswLength = 418;
        // Class/destination byte: high nibble 0 for DC and 1 for AC, low nibble the table id. Luma
        // uses 0x00 and 0x10, chroma 0x01 and 0x11, matching the scan header selectors.
        dht.ucbTableClassYDC = 0;
        for (j = 0; j < 16; j++) {
            dht.ucbNumEachLengthCodesYDC[(short) j] = JpegEncodeTable.ucJENC_bDefaultNumEachLengthCodesYDC[(short) j];
        }
        for (j = 0; j < 12; j++) {
            dht.ucbValueYDC[(short) j] = JpegEncodeTable.ucJENC_bDefaultValueTableYDC[(short) j];
        }
        // Declared value count; JENC_AppendDHTSegment sums the four counts to check uswLength =
        // 418 = 2 + 4 + 64 + 12 + 12 + 162 + 162.
        dht.uswNumValueYDC = 12;
        // DHT CbCr_DC
        dht.ucbTableClassCbCrDC = 1;
        for (j = 0; j < 16; j++) {
            dht.ucbNumEachLengthCodesCbCrDC[(short) j] = JpegEncodeTable.ucJENC_bDefaultNumEachLengthCodesCbCrDC[(short) j];
        }
        for (j = 0; j < 12; j++) {
            dht.ucbValueCbCrDC[(short) j] = JpegEncodeTable.ucJENC_bDefaultValueTableCbCrDC[(short) j];
        }
        dht.uswNumValueCbCrDC = 12;
        // DHT Y_AC
        dht.ucbTableClassYAC = 16;
        for (j = 0; j < 16; j++) {
            dht.ucbNumEachLengthCodesYAC[(short) j] = JpegEncodeTable.ucJENC_bDefaultNumEachLengthCodesYAC[(short) j];
        }
        for (j = 0; j < 162; j++) {
            dht.ucbValueYAC[(short) j] = JpegEncodeTable.ucJENC_bDefaultValueTableYAC[(short) j];
        }
        dht.uswNumValueYAC = 162;
        // DHT CbCr_AC
        dht.ucbTableClassCbCrAC = 17;
        for (j = 0; j < 16; j++) {
            dht.ucbNumEachLengthCodesCbCrAC[(short) j] = JpegEncodeTable.ucJENC_bDefaultNumEachLengthCodesCbCrAC[(short) j];
        }
        for (j = 0; j < 162; j++) {
            dht.ucbValueCbCrAC[(short) j] = JpegEncodeTable.ucJENC_bDefaultValueTableCbCrAC[(short) j];
        }
        dht.uswNumValueCbCrAC = 162;
        //generate category

        for (j = 0; j < JENC_MAX_CATEGORY_SIZE; j++) {
            // Finds the smallest i with j < 2^i, which is the number of bits in j: j = 5 stops at
            // i = 3, where substrcat is 8.
            for (i = 0, substrcat = 0x0001; i < 12; i++, substrcat <<= 1) {
                if ((int) j < substrcat)
                    break;
            }
            // j from 2048 to 4095 passes all 12 tests, leaving i = 12, which is mapped to 0.
            i = (i < 12) ? i : 0;
            ucJENC_bCategory[(short) j] = (short) (i & 0xff);
        }
    }


    //***************************************************************************
    //    Set Default Frame Header
    //***************************************************************************
    private void SetDefaultFrameHeader(JpegEncodeInfo encParam) {
        // Initialize Frame Header
        JpegEncodeFrameHeader frame_head = encParam.stJpegEncFrameHeader;
        // FrameHeader
        frame_head.uswLength = 17;
        // Baseline frame with 8-bit samples; length 17 = 2 length bytes + 1 precision + 2 height +
        // 2 width + 1 component count + 3 bytes for each of the three components.
        frame_head.ucbSamplePrecision = SAMPLE_PRECISION;
        frame_head.uswNumLines = encParam.uswNumLines;
        frame_head.uswNumSamplesPerLine = encParam.uswNumSamplesPerLine;
        frame_head.ucbNumComponents = 3;
        {
            frame_head.ucbComponentNumY = 1;
            // The luma sampling factor follows the encode mode. 0x22 means 2 horizontal by 2
            // vertical, giving four Y blocks per 16x16 MCU, and InitJpegEncoder's mode 3 lands on
            // that case.
            switch (encParam.uswEncodeMode) {
                case JPEG_11_MODE:
                    encParam.stJpegEncFrameHeader.ucbSamplingFactorY = 0x11;
                    break;

                case JPEG_21_MODE:
                    encParam.stJpegEncFrameHeader.ucbSamplingFactorY = 0x21;
                    break;

                case JPEG_22_MODE:
                    encParam.stJpegEncFrameHeader.ucbSamplingFactorY = 0x22;
                    break;

                default:
                    encParam.stJpegEncFrameHeader.ucbSamplingFactorY = 0x22;
                    break;
            }
            frame_head.ucbQTSelectorY = 0;
            frame_head.ucbComponentNumCb = 2;
            // Chroma at 1x1 against Y at 2x2 means one Cb and one Cr 8x8 block cover the whole
            // 16x16 MCU, matching DownSampling22.
            frame_head.ucbSamplingFactorCb = 0x11;
            frame_head.ucbQTSelectorCb = 1;
            frame_head.ucbComponentNumCr = 3;
            frame_head.ucbSamplingFactorCr = 0x11;
            frame_head.ucbQTSelectorCr = 1;
        }

    }


    //***************************************************************************
    //    Set Default Scan Header
    //***************************************************************************
    private void SetDefaultScanHeader(JpegEncodeInfo encParam) {
        // Initialize Scan Header 
        JpegEncodeScanHeader scan_head = encParam.stJpegEncScanHeader;
        // ScanHeader
        scan_head.uswLength = 12;
        // Length 12 = 2 length bytes + 1 component count + 3 selector pairs + 3
        // spectral/approximation bytes.
        scan_head.ucbNumComponents = 3;
        {
            scan_head.ucbScanComponentSelectorY = 1;
            scan_head.ucbEntropyTableSelectorY = 0;
            scan_head.ucbScanComponentSelectorCb = 2;
            // 0x11 selects DC table 1 and AC table 1, the chroma Huffman tables; Y uses 0 for
            // both.
            scan_head.ucbEntropyTableSelectorCb = 0x11;
            scan_head.ucbScanComponentSelectorCr = 3;
            scan_head.ucbEntropyTableSelectorCr = 0x11;
        }
        // Spectral range 0 to 63 with no successive approximation puts all 64 coefficients in one
        // sequential scan.
        scan_head.ucbStartSpectralSelection = 0;
        scan_head.ucbEndSpectralSelection = 63;
        scan_head.ucbSABitPositions = 0;
    }


    //***************************************************************************
    //    Input and Output Header Define
    //***************************************************************************
    private void JPEGAPI_SetHeader(JpegEncodeInfo encParam, int command, int value) {

        // Stores a dimension in the frame header and derives how many MCUs cover it: the size is
        // rounded up to the MCU size along that axis, divided by it and kept to 16 bits.
        switch (command) {
            case JENC_SET_XSIZE:
                encParam.stJpegEncFrameHeader.uswNumSamplesPerLine = value;
                switch (encParam.uswEncodeMode) {
                    case JPEG_11_MODE:
    	                // 8-wide MCUs: width 100 rounds up to 104, giving 13.
    	                encParam.uswNumMcusPerLine = (((value + 7) / 8 * 8) & 0xffff) / 8 & 0xffff;
    	                break;
                    case JPEG_21_MODE:
                        encParam.uswNumMcusPerLine = (((value + 15) / 16 * 16) & 0xffff) / 16 & 0xffff;
                        break;
                    case JPEG_22_MODE:
                        encParam.uswNumMcusPerLine = (((value + 15) / 16 * 16) & 0xffff) / 16 & 0xffff;
                        break;
                    default:
                        // 16-wide MCUs: width 100 rounds up to 112, giving 7.
                        encParam.uswNumMcusPerLine = (((value + 15) / 16 * 16) & 0xffff) / 16 & 0xffff;
                        break;
                }
                break;
            case JENC_SET_YSIZE:
                // Set Number of Line 
                encParam.stJpegEncFrameHeader.uswNumLines =  0xffff &value;
                // The height is masked to 16 bits here, while the width above is stored as given.
                switch (encParam.uswEncodeMode) {
                    case JPEG_11_MODE:
                        encParam.uswNumMcuLines = (((value + 7) / 8 * 8) & 0xffff) / 8 & 0xffff;
                        break;
                    case JPEG_21_MODE:
                        // This mode uses 8-row MCUs vertically, so the row count is
                        // ceil(height/8).
                        encParam.uswNumMcuLines = (((value + 7) / 8 * 8) & 0xffff) / 8 & 0xffff;
                        break;
                    case JPEG_22_MODE:
                        // 16-row MCUs: height 100 gives 7 MCU rows.
                        encParam.uswNumMcuLines = (((value + 15) / 16 * 16) & 0xffff) / 16 & 0xffff;
                        break;
                    default:
                        encParam.uswNumMcuLines = (((value + 15) / 16 * 16) & 0xffff) / 16 & 0xffff;
                        break;
                }
                break;

        }

    }


    //***************************************************************************
    //    	Append Header
    //***************************************************************************
    private int JPEGAPI_AppendHeader(JpegEncodeInfo encParam) {
        // Writes SOI, APP0, DQT, SOF0, DHT, SOS in that order, and the entropy data from
        // Encode16Line follows directly after the scan header. The helpers' status results are not
        // checked, and TRUE is returned either way.
        JENC_AppendSOIMarker(encParam);
        JENC_AppendAPP0Segment(encParam);
        JENC_AppendDQTSegment(encParam);
        JENC_AppendFrameHeader(encParam);
        JENC_AppendDHTSegment(encParam);
        JENC_AppendScanHeader(encParam);
        return TRUE;
    }

    /**
     * Must run after the last block so the partial byte still in the bit accumulator is written
     * before the marker.
     */
    private int JENC_AppendEOIMarker(JpegEncodeInfo encParam) {
        // Add Dummy bits to Final Data
        PushLastData(encParam);
        // Output EOI
        JENC_PutMarker(encParam, JENC_EOI_MARKER);
        return TRUE;
    }

    /**
     * Writes out the 0 to 15 bits still pending in uinCurrentData, filling the unused low bits of
     * the last byte with 1s, and leaves the accumulator empty.
     */
    private void PushLastData(JpegEncodeInfo encParam) {
        int pushdata = encParam.uinCurrentData;
        // Pending bits sit left-aligned, starting at bit 31.
        int bitpos = encParam.uswNumEffectiveBits & 0xffff; // unsigned 16 bits
        int mask = 0xffffffff;
        int i = 0;

        // Create Mask
        for (i = 0; i < bitpos; i++) {
            // Logical right shift done by hand; after bitpos steps the mask has ones in every bit
            // below the pending ones, e.g. 0x003FFFFF for 10 pending bits.
            mask = (mask >> 1) & 0x7fffffff;
        }
        // Pad the unused bits of the final data with 1s
        pushdata = pushdata | mask;
        // If Effective Bit Remains 1Byte, Push Out 1byte and.  
        if (bitpos >= 8) {
            // The top byte is all data; a 0xFF byte gets a 0x00 after it so a decoder does not
            // read it as a marker.
            short  sw = (short) ((pushdata >> 24) & 0x00ff);
            encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte) sw;
            if (sw == 0xff) {
                encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte) 0x00;
            }
            pushdata = pushdata << 8;
            bitpos = bitpos - 8;
            bitpos &= 0xffff;
        }
        // If Effective Bit Remains 1bit to 7bit, Push Out 1byte and. 
        if (bitpos >= 1) {
            // The last 1 to 7 bits plus padding ones form the final byte; for 10 pending bits
            // 1010101010, the first byte is 0xAA and this one is 0xBF.
            encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte)((pushdata >> 24) & 0x00ff);
            // Marks the accumulator as empty.
            pushdata = 0xffffffff;
            bitpos = 0;
        }
        encParam.uinCurrentData = pushdata;
        encParam.uswNumEffectiveBits = bitpos & 0xffff;
    }

    
    private int JENC_AppendSOIMarker(JpegEncodeInfo encParam) {

        // Fixed SOIMaker
        JENC_PutMarker(encParam, JENC_SOI_MARKER);
        return TRUE;
    }

    private int JENC_AppendAPP0Segment(JpegEncodeInfo encParam) {
        // Write APP Segment 
        JpegEncodeApp app = encParam.stJpegEncApp;


        // MakerCode 
        JENC_PutMarker(encParam, JENC_APP0_MARKER);
        // Segment length
        JENC_PutWord(encParam, 16);
        // Identifier 
        JENC_PutString(encParam, app.szAppName);
        // MajorVersion
        JENC_PutByte(encParam, app.ucbMajorVersion);
        // MinorVersion
        JENC_PutByte(encParam, app.ucbMinorVersion);
        // DencityUnits
        JENC_PutByte(encParam, app.ucbDencityUnit);
        // HorizontalDencity
        JENC_PutWord(encParam, app.uswHorizontalDencity);
        // VerticallDencity
        JENC_PutWord(encParam, app.uswVerticalDencity);
        // ThumbnailHorizontalDots
        JENC_PutByte(encParam, app.ucbThumbnailHorizontalDots);
        // ThumbnailVerticalDots
        JENC_PutByte(encParam, app.ucbThumbnailVerticalDots);

        return TRUE;
    }

    /**
     * Writes two DQT segments, one per table, each of length 67 = 2 length bytes + 1 precision/id
     * byte + 64 entries.
     */
    private int JENC_AppendDQTSegment(JpegEncodeInfo encParam) {
        int i;

        // DqtSegment
        JpegEncodeDqt dqttable = encParam.stJpegEncDqt;

        // Maker Code 
        JENC_PutMarker(encParam, JENC_DQT_MARKER);
        // Segment length
        JENC_PutWord(encParam, 67);


        // DQT for Y
        JENC_PutByte(encParam, dqttable.ucbPrecisionY);

        short s_iZigzag;
        short s_dqttable;
        for (i = 0; i < 64; i++) {
            // Entries go out in zigzag order: segment position i takes the row-major entry at
            // uswZigZag[i].
            s_iZigzag = (short) JpegEncodeTable.uswZigZag[(short) i];
            s_dqttable = dqttable.sQTY[(int) s_iZigzag & 0xff];
            JENC_PutByte(encParam, s_dqttable);
        }

        // DQT for Cb/Cr
        JENC_PutMarker(encParam, JENC_DQT_MARKER);
        JENC_PutWord(encParam, 67);
        JENC_PutByte(encParam, dqttable.ucbPrecisionCbCr);

        for (i = 0; i < 64; i++) {
            s_iZigzag = (short) JpegEncodeTable.uswZigZag[(short) i];
            s_dqttable = dqttable.sQTCbCr[(int) s_iZigzag & 0xff];
            JENC_PutByte(encParam, s_dqttable);
        }

        return TRUE;
    }


    /**
     * Divides each DCT coefficient by its quantizer, in place, using the Q15 reciprocal.
     */
    private void JENC_Quantization(short[][] input_block, short[] rev_quant_tbl) {
        int i, instantValue;

        // Quantization
        for (i = 0; i < 64; i++) {
            // (x*r + 16384) >> 15 rounds x/q to nearest with halves going up: 100 with q = 16
            // gives (204800+16384)>>15 = 6, and 24 gives 2 for 1.5.
            instantValue = (int) input_block[(short) i / 8][(short) i % 8] * (int) rev_quant_tbl[i];
            instantValue = instantValue + 16384;
            instantValue = instantValue >> 15;
            input_block[(short) i / 8][(short) i % 8] = (short) instantValue;
        }
    }

    /**
     * Writes four separate DHT segments in the order Y DC, Y AC, CbCr DC, CbCr AC, each with its
     * own length.
     */
    private int JENC_AppendDHTSegment(JpegEncodeInfo encParam) {
        int len, i;
        // DhtSegment
        JpegEncodeDht dhttable = encParam.stJpegEncDht;

        // Check Length
        len = 2 + 4 + 16 + 16 + 16 + 16;
        // Expected total: 2 length bytes + 4 class bytes + 4*16 counts + all values; with
        // 12+12+162+162 values this is 418.
        len += dhttable.uswNumValueYDC & 0xffff;
        len += dhttable.uswNumValueCbCrDC & 0xffff;
        len += dhttable.uswNumValueYAC & 0xffff;
        len += dhttable.uswNumValueCbCrAC & 0xffff;
        len &= 0xffff;
        // On a mismatch nothing is written and FALSE is returned.
        if ((dhttable.uswLength) != len) {
            return FALSE;
        }
        // Maker Code
        int jenc_dht_marker = JENC_DHT_MARKER;
        JENC_PutMarker(encParam, jenc_dht_marker);

        // DHT Y_DC *
        // Segment length 
        int len1 = dhttable.uswNumValueYDC;
        len1 &= 0xffff;          // make sure within 16bit
        // Segment length = values + 16 counts + 1 class byte + 2 length bytes; 12 DC values give
        // 31.
        JENC_PutWord(encParam, len1 + 17 + 2);
        // Class and destination
        JENC_PutByte(encParam, dhttable.ucbTableClassYDC);
        // Num. of codes
        for (i = 0; i < 16; i++) {
            JENC_PutByte(encParam, dhttable.ucbNumEachLengthCodesYDC[(short) i]);
        }
        // Value
        for (i = 0; i < dhttable.uswNumValueYDC; i++) {
            JENC_PutByte(encParam, dhttable.ucbValueYDC[(short) i]);
        }

        // DHT Y_AC
        // Maker Code
        jenc_dht_marker = JENC_DHT_MARKER;
            JENC_PutMarker(encParam, jenc_dht_marker);

        // Yac
        // Segment length
        len1 = dhttable.uswNumValueYAC;
        len1 &= 0xffff;          // make sure within 16bit
        // 162 AC values give a segment length of 181.
        JENC_PutWord(encParam, len1 + 17 + 2);
        // Class and destination
        JENC_PutByte(encParam, dhttable.ucbTableClassYAC);
        // Num. of codes
        for (i = 0; i < 16; i++) {
            JENC_PutByte(encParam, dhttable.ucbNumEachLengthCodesYAC[(short) i]);
        }
        // Value
        for (i = 0; i < dhttable.uswNumValueYAC; i++) {
            JENC_PutByte(encParam, dhttable.ucbValueYAC[(short) i]);
        }

        /////////////////////////////

        // DHT CbCr_DC
        // Maker Code
        jenc_dht_marker = JENC_DHT_MARKER;
            JENC_PutMarker(encParam, jenc_dht_marker);

        // DHT CbCr_DC 
        // Segment length
        len1 = dhttable.uswNumValueCbCrDC;
        len1 &= 0xffff;          // make sure within 16bit
        JENC_PutWord(encParam, len1 + 17 + 2);
        // Class and destination
        JENC_PutByte(encParam, dhttable.ucbTableClassCbCrDC);
        // Num. of codes
        for (i = 0; i < 16; i++) {
            JENC_PutByte(encParam, dhttable.ucbNumEachLengthCodesCbCrDC[(short) i]);
        }
        // Value
        for (i = 0; i < dhttable.uswNumValueCbCrDC; i++) {
            JENC_PutByte(encParam, dhttable.ucbValueCbCrDC[(short) i]);
        }

        // DHT CbCr_AC
        // Maker Code
        jenc_dht_marker = JENC_DHT_MARKER;
            JENC_PutMarker(encParam, jenc_dht_marker);
        // CbCr_AC
        // Segment length
        len1 = dhttable.uswNumValueCbCrAC & 0xffff;
        len1 &= 0xffff;         // make sure within 16bit
        JENC_PutWord(encParam, len1 + 17 + 2);

        // Class and destination
        JENC_PutByte(encParam, dhttable.ucbTableClassCbCrAC);
        // Num. of codes
        for (i = 0; i < 16; i++) {
            JENC_PutByte(encParam, dhttable.ucbNumEachLengthCodesCbCrAC[(short) i]);
        }
        // Value
        for (i = 0; i < dhttable.uswNumValueCbCrAC; i++) {
            JENC_PutByte(encParam, dhttable.ucbValueCbCrAC[(short) i]);
        }

        return TRUE;
    }


    /**
     * Writes the SOF0 baseline segment from the defaults and the sizes stored by
     * JPEGAPI_SetHeader; the height and width fields carry the real image size, not the size
     * rounded up to MCUs.
     */
    private int JENC_AppendFrameHeader(JpegEncodeInfo encParam) {
        // Maker Code
        JpegEncodeFrameHeader framehead = encParam.stJpegEncFrameHeader;

        // Maker Code 
        JENC_PutMarker(encParam, JENC_SOF0_MARKER);
        // Segment length
        JENC_PutWord(encParam, framehead.uswLength);
        // Sample precision
        JENC_PutByte(encParam, framehead.ucbSamplePrecision);
        // Number of lines
        JENC_PutWord(encParam, framehead.uswNumLines);
        // Number of sample/line
        JENC_PutWord(encParam, framehead.uswNumSamplesPerLine);
        // Number of component
        JENC_PutByte(encParam, framehead.ucbNumComponents);
        // Component number for Y
        JENC_PutByte(encParam, framehead.ucbComponentNumY);
        // Sampling factor
        JENC_PutByte(encParam, framehead.ucbSamplingFactorY);
        // Q-table selector
        JENC_PutByte(encParam, framehead.ucbQTSelectorY);
        // Component number for Cb
        JENC_PutByte(encParam, framehead.ucbComponentNumCb);
        // Sampling factor
        JENC_PutByte(encParam, framehead.ucbSamplingFactorCb);
        // Q-table selector
        JENC_PutByte(encParam, framehead.ucbQTSelectorCb);
        // Component number for Cr
        JENC_PutByte(encParam, framehead.ucbComponentNumCr);
        // Sampling factor
        JENC_PutByte(encParam, framehead.ucbSamplingFactorCr);
        // Q-table selector
        JENC_PutByte(encParam, framehead.ucbQTSelectorCr);

        return TRUE;
    }


    /**
     * Writes the SOS segment; every byte written after it until EOI is entropy-coded data.
     */
    private int JENC_AppendScanHeader(JpegEncodeInfo encParam) {


        // ScanSegment
        JpegEncodeScanHeader scan_head = encParam.stJpegEncScanHeader;

        // Append Scan Header 
        JENC_PutMarker(encParam, JENC_SOS_MARKER);
        // Segment length
        JENC_PutWord(encParam, scan_head.uswLength);
        // Number of components
        JENC_PutByte(encParam, scan_head.ucbNumComponents);
        // Component number for Y
        JENC_PutByte(encParam, scan_head.ucbScanComponentSelectorY);
        // Entropy table selector
        JENC_PutByte(encParam, scan_head.ucbEntropyTableSelectorY);
        // Component number for Cb
        JENC_PutByte(encParam, scan_head.ucbScanComponentSelectorCb);
        // Entropy table selector
        JENC_PutByte(encParam, scan_head.ucbEntropyTableSelectorCb);
        // Component number for Cr
        JENC_PutByte(encParam, scan_head.ucbScanComponentSelectorCr);
        // Entropy table selector
        JENC_PutByte(encParam, scan_head.ucbEntropyTableSelectorCr);
        // Start spectral selection
        JENC_PutByte(encParam, scan_head.ucbStartSpectralSelection);
        // End spectral selection
        JENC_PutByte(encParam, scan_head.ucbEndSpectralSelection);
        // Successive approximation bit positon H,L
        JENC_PutByte(encParam, scan_head.ucbSABitPositions);

        return TRUE;
    }


    private void JENC_PutString(JpegEncodeInfo encParam, byte[] bData) {
        int len, i;                // Number of strings
        len = bData.length;
        // Copy and Counter increment
        for (i = 0; i < len; i++, i = (short) i) {
            encParam.pbOutputData[encParam.bOutputDataIndex++] = bData[i];
        }
    }


    private void JENC_PutByte(JpegEncodeInfo encParam, short bData) {
        // Copy and Counter increment
        encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte) (bData & 0x00ff);
    }


    private void JENC_PutWord(JpegEncodeInfo encParam, int wData) {
        // Copy and Counter increment
        encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte)((wData >> 8) & 0x00ff);
        encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte)(wData & 0x00ff);
    }

    private void JENC_PutMarker(JpegEncodeInfo encParam, int wData) {
        // Copy and Counter increment
        encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte) ((wData >> 8) & 0x00ff);
        encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte) (wData & 0x00ff);
    }


    //****************************************************************************
    //	Encode 16 Line
    //****************************************************************************
    private int JPEGAPI_Encode16Line(JpegEncodeInfo encParam) {
        // Encodes 16 pixel rows: one 16-row MCU line in JPEG_22_MODE, otherwise two MCU lines.
        int mcu_line_num;
        // Calc. Number of Line to Proceed
        mcu_line_num = (encParam.uswEncodeMode == JPEG_22_MODE) ? 1 : 2;
        // Loop for Line to Proceed
        short j;
        // After EncodeMcuLine the cursor sits one pixel row below the MCU line's start when the
        // width is a multiple of 16, and uloffset0 adds the remaining 15 rows. uswMcuLineCount is
        // what ends the loop in jpeg_encode.
        for (j = 0; j < mcu_line_num; j++) {
            // Process 1 Line
            EncodeMcuLine(encParam);
            // Next Line to Proceed
            encParam.uswMcuLineCount = encParam.uswMcuLineCount + 1;
            // Adjust Address of Store Position
            bmp_adr_index += encParam.uloffset0;
        }

        return TRUE;
    }


    //****************************************************************************
    //	Process 1 MCU Line
    //****************************************************************************
    private void EncodeMcuLine(JpegEncodeInfo encParam) {


        // Init MCU Count
        encParam.uswMcuNumInLine = 0;
        // Loop for MCU in 1 Line
        while (encParam.uswMcuNumInLine < encParam.uswNumMcusPerLine) {
            // Convert RGB to YCbCr
            JENC_RgbToYcc(encParam, sYBuffer, sCbBuffer, sCrBuffer);
            // Do Down Sampling
            JENC_DownSampling(encParam, sYBuffer, sCbBuffer, sCrBuffer, sMcuBuffer);

            // Block Process   
            // Do DCT and Quantize (for Y)
            int j;
            // Blocks 0 to 3 are luma, coded with the Y quantization and Huffman tables as
            // component 0; the loop exits with j = 4, which the Cb and Cr steps below rely on.
            for (j = 0; j < (short) encParam.uswNumBlocksPerMcu - 2; j++, j = (short) j) {
                // Each block goes through DCT, quantization and Huffman coding before the next
                // one, because DC differences and the pending bits chain from block to block.
                fdct_8x8(sMcuBuffer[(short) j], encParam);
                // Quantization
                JENC_Quantization(sMcuBuffer[(short) j], encParam.stJpegEncDqt.sRevQTY);
                // Encode Block
                JENC_EncodeBlock(encParam, 0, sMcuBuffer[(short) j]);
            }
            // Do DCT and Quantize (for Cb)
            fdct_8x8(sMcuBuffer[(short) j], encParam);
            // Chroma blocks use the CbCr reciprocal table. Component 1 for Cb and 2 for Cr give
            // each its own DC predictor in sPrevDc while both share the chroma Huffman tables.
            JENC_Quantization(sMcuBuffer[(short) j], encParam.stJpegEncDqt.sRevQTCbCr);
            // Encode Block
            JENC_EncodeBlock(encParam, 1, sMcuBuffer[(short) j]);
            // Do DCT and Quantize (for Cr)
            fdct_8x8(sMcuBuffer[(short) (j + 1)], encParam);
            // Quantization
            JENC_Quantization(sMcuBuffer[(short) (j + 1)], encParam.stJpegEncDqt.sRevQTCbCr);
            // Encode Block
            JENC_EncodeBlock(encParam, 2, sMcuBuffer[(short) (j + 1)]);
            // Increment MCU Count
            encParam.uswMcuNumInLine = encParam.uswMcuNumInLine + 1;
        }
    }


    //****************************************************************************
    //	RGB To YCrCb
    //****************************************************************************
    private void JENC_RgbToYcc(JpegEncodeInfo encParam, short[][] pchY, short[][] pchCb, short[][] pchCr) {
        // Mask that spots the last pixel of an MCU row: 7 for 8-wide MCUs, 15 for 16-wide ones.
        int mcusize_y_or_scaley = 0;
        if (encParam.uswEncodeMode == JPEG_11_MODE) { // 8*8 mcu size
            mcusize_y_or_scaley = 0x7;
        } else {                         // 16*16 mcu
            mcusize_y_or_scaley = 0xf;
        }
        int  y, cb, cr;
        short  r, g, b;
        int  max_y_cy;
        short  i;

        // Convert RGB to YCrCb for each pixel in MCU
        max_y_cy = encParam.uswMcuSizeY * encParam.uswMcuSizeX & 0xffff;
        // Reads uswMcuSizeY*uswMcuSizeX = 256 pixels and stores them row-major in the 16-wide
        // buffers, with i/16 as the row and i%16 as the column.
        for (i = 0; i < max_y_cy; i++) {

            // read pixel data from BMP array
            r = bmp_adr[bmp_adr_index++];
            // Java bytes are signed; masking gives 0 to 255.
            r = (short)(r & 0x00ff);
            g = bmp_adr[bmp_adr_index++];
            g = (short)(g & 0x00ff);
            b = bmp_adr[bmp_adr_index++];
            b = (short)(b & 0x00ff);
            // convert
            y = (r * 38 + g * 75 + b * 15 + 0x40) >> 7;
            // The chroma weights sum to zero, so any gray gives (0+64)>>7 = 0; chroma is already
            // centered and needs no shift.
            cb = (r * -22 - g * 42 + b * 64 + 0x40) >> 7;
            cr = (r * 64 - g * 54 - b * 10 + 0x40) >> 7;
            // set calculated pixel data to buffer
            pchY[i / 16][i % 16] = (short)((short)y - 128);
            pchCb[i / 16][i % 16] = (short)cb;
            pchCr[i / 16][i % 16] = (short)cr;

            // check if go to next line, adjust offset
            if ((i & mcusize_y_or_scaley) == mcusize_y_or_scaley) {
                // After the 16th pixel of a row, jump over the rest of the image row to the same
                // column on the next row.
                bmp_adr_index += encParam.uloffset1;
            }
        }

        // The net movement is one MCU width (48 bytes) to the right, ready for the next MCU in the
        // row.
        bmp_adr_index -= encParam.uloffset2;

    }


    //****************************************************************************
    //	Down Sampling (22 mode only)
    //****************************************************************************
    private void JENC_DownSampling(JpegEncodeInfo encParam, short[][] pchY, short[][] pchCb, short[][] pchCr, short[][][] pchBuf) {

        // Only the 22 mode is implemented, whatever the encode mode
        DownSampling22(encParam, pchY, pchCb, pchCr, pchBuf);

    }


    //****************************************************************************
    //	Down Sampling (22 mode)
    //****************************************************************************
    private void DownSampling22(JpegEncodeInfo encParam, short[][] pchY, short[][] pchCb, short[][] pchCr, short[][][] pchBuf) {

        // Splits the 16x16 luma plane into four 8x8 blocks in the order top-left, top-right,
        // bottom-left, bottom-right, and averages each 2x2 chroma square into one sample.
        short i, j;

        // Y1
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                pchBuf[0][i][j] = pchY[i][j];
            }
        }

        // Y2
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                pchBuf[1][i][j] = pchY[i][(short) (j + 8)];
            }
        }

        // Y3
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                pchBuf[2][i][j] = pchY[(short) (i + 8)][j];
            }
        }

        // Y4
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                pchBuf[3][i][j] = pchY[(short) (i + 8)][(short) (j + 8)];
            }
        }

        // Cb1, 1/2 Down Sampling
        for (i = 0; i < 8; i++) {
            // The sum of four samples shifted right by 2 floors the mean: -1, -1, -1, 0 gives
            // -3>>2 = -1.
            pchBuf[4][i][0] = (short) (((pchCb[(short) (i * 2)][0]) + (pchCb[(short) (i * 2)][1]) + (pchCb[(short) (i * 2 + 1)][0]) + (pchCb[(short) (i * 2 + 1)][1])) >> 2);
            pchBuf[4][i][1] = (short) (((pchCb[(short) (i * 2)][2]) + (pchCb[(short) (i * 2)][3]) + (pchCb[(short) (i * 2 + 1)][2]) + (pchCb[(short) (i * 2 + 1)][3])) >> 2);
            pchBuf[4][i][2] = (short) (((pchCb[(short) (i * 2)][4]) + (pchCb[(short) (i * 2)][5]) + (pchCb[(short) (i * 2 + 1)][4]) + (pchCb[(short) (i * 2 + 1)][5])) >> 2);
            pchBuf[4][i][3] = (short) (((pchCb[(short) (i * 2)][6]) + (pchCb[(short) (i * 2)][7]) + (pchCb[(short) (i * 2 + 1)][6]) + (pchCb[(short) (i * 2 + 1)][7])) >> 2);
            pchBuf[4][i][4] = (short) (((pchCb[(short) (i * 2)][8]) + (pchCb[(short) (i * 2)][9]) + (pchCb[(short) (i * 2 + 1)][8]) + (pchCb[(short) (i * 2 + 1)][9])) >> 2);
            pchBuf[4][i][5] = (short) (((pchCb[(short) (i * 2)][10]) + (pchCb[(short) (i * 2)][11]) + (pchCb[(short) (i * 2 + 1)][10]) + (pchCb[(short) (i * 2 + 1)][11])) >> 2);
            pchBuf[4][i][6] = (short) (((pchCb[(short) (i * 2)][12]) + (pchCb[(short) (i * 2)][13]) + (pchCb[(short) (i * 2 + 1)][12]) + (pchCb[(short) (i * 2 + 1)][13])) >> 2);
            pchBuf[4][i][7] = (short) (((pchCb[(short) (i * 2)][14]) + (pchCb[(short) (i * 2)][15]) + (pchCb[(short) (i * 2 + 1)][14]) + (pchCb[(short) (i * 2 + 1)][15])) >> 2);
        }

        // Cr1, 1/2 Down Sampling
        for (i = 0; i < 8; i++) {

            pchBuf[5][i][0] = (short) (((pchCr[(short) (i * 2)][0]) + (pchCr[(short) (i * 2)][1]) + (pchCr[(short) (i * 2 + 1)][0]) + (pchCr[(short) (i * 2 + 1)][1])) >> 2);
            pchBuf[5][i][1] = (short) (((pchCr[(short) (i * 2)][2]) + (pchCr[(short) (i * 2)][3]) + (pchCr[(short) (i * 2 + 1)][2]) + (pchCr[(short) (i * 2 + 1)][3])) >> 2);
            pchBuf[5][i][2] = (short) (((pchCr[(short) (i * 2)][4]) + (pchCr[(short) (i * 2)][5]) + (pchCr[(short) (i * 2 + 1)][4]) + (pchCr[(short) (i * 2 + 1)][5])) >> 2);
            pchBuf[5][i][3] = (short) (((pchCr[(short) (i * 2)][6]) + (pchCr[(short) (i * 2)][7]) + (pchCr[(short) (i * 2 + 1)][6]) + (pchCr[(short) (i * 2 + 1)][7])) >> 2);
            pchBuf[5][i][4] = (short) (((pchCr[(short) (i * 2)][8]) + (pchCr[(short) (i * 2)][9]) + (pchCr[(short) (i * 2 + 1)][8]) + (pchCr[(short) (i * 2 + 1)][9])) >> 2);
            pchBuf[5][i][5] = (short) (((pchCr[(short) (i * 2)][10]) + (pchCr[(short) (i * 2)][11]) + (pchCr[(short) (i * 2 + 1)][10]) + (pchCr[(short) (i * 2 + 1)][11])) >> 2);
            pchBuf[5][i][6] = (short) (((pchCr[(short) (i * 2)][12]) + (pchCr[(short) (i * 2)][13]) + (pchCr[(short) (i * 2 + 1)][12]) + (pchCr[(short) (i * 2 + 1)][13])) >> 2);
            pchBuf[5][i][7] = (short) (((pchCr[(short) (i * 2)][14]) + (pchCr[(short) (i * 2)][15]) + (pchCr[(short) (i * 2 + 1)][14]) + (pchCr[(short) (i * 2 + 1)][15])) >> 2);

        }
    }


    //****************************************************************************
    //	Encode Block
    //****************************************************************************
    private void JENC_EncodeBlock(JpegEncodeInfo encParam, int component, short[][] block) {
        // Init Output Buffer
        encParam.uspwOutputData = new int[128];
        // A fresh 128-word buffer per block collects only this block's completed 16-bit words;
        // leftover bits stay in uinCurrentData and carry into the next block.
        encParam.wOutputDataIndex = 0;
        EncodeBlockDC(encParam, component, block);
        EncodeBlockAC(encParam, component, block);
        // Copies this block's words to pbOutputData before the next block reuses the word index.
        EncodeOutput(encParam);
    }


    //****************************************************************************
    //	DC Huffman
    //****************************************************************************
    private void EncodeBlockDC(JpegEncodeInfo encParam, int component, short[][] block) {
        // Works on local copies of the bit accumulator, word index and pending-bit count and
        // stores them back at the end; fewer than 16 bits are pending between appends.
        int uinCurrentData = encParam.uinCurrentData;
        int wOutputDataIndex = encParam.wOutputDataIndex;
        int uswNumEffectiveBits= encParam.uswNumEffectiveBits & 0xffff;
        short nextdcvalue = block[0][0];
        // Differential DC; the predictor is updated before coding so the next block of this
        // component subtracts this block's value.
        short diff = (short) (nextdcvalue - encParam.sPrevDc[component]);
        encParam.sPrevDc[component] = block[0][0];
        nextdcvalue = (short) Math.abs(diff);
        // Category is the bit length of |diff|; diff -3 gives 2.
        short category = (short) (ucJENC_bCategory[nextdcvalue] & 0xffff);


        // Each entry packs the code length in its high 16 bits and the code in its low 16.
        int[] htable = (component == 0) ? JpegEncodeTable.uiJENC_nDefaultEncodeTableYDC : JpegEncodeTable.uiJENC_nDefaultEncodeTableCbCrDC;
        int  wvalue = htable[category & 0xffff];

        int uswnumofbits = (wvalue >> 16) & 0xffff;
        int ushvalue = wvalue & 0xffff;

        // Left-align the code in 16 bits, then move it up so it starts right after the pending
        // bits. With 5 pending bits and the 3-bit code 101, 0xA000 << 11 fills bits 26 to 24.
        ushvalue = ushvalue << (0x10 - uswnumofbits);
        ushvalue = ushvalue << (0x10 - uswNumEffectiveBits);
        uinCurrentData = uinCurrentData | ushvalue;
        uswNumEffectiveBits = uswNumEffectiveBits + uswnumofbits;

        // One flush of the top 16 bits brings the count back under 16 as long as the appended code
        // is at most 16 bits.
        if (uswNumEffectiveBits >= 16) {
            encParam.uspwOutputData[wOutputDataIndex] = (uinCurrentData >> 16) & 0xffff;
            uinCurrentData = uinCurrentData << 16;
            uswNumEffectiveBits = uswNumEffectiveBits - 16;
            uswNumEffectiveBits = uswNumEffectiveBits & 0xffff;
            wOutputDataIndex++;
        }

        // Append the additional bits (one's complement for a negative difference)
        short shortvalue;

        shortvalue = (short) (diff & 0xffff);
        // A negative difference is sent as |diff| with its bits inverted, obtained by subtracting
        // 1: diff -3 becomes 0xFFFC, whose low two bits 00 invert 11.
        if (shortvalue < 0)     // if (diff < 0)
        {
            diff--;
            shortvalue = (short) (diff & 0xffff);
        }

        wvalue = (int)shortvalue & 0xffff;
        // Keeps only the low category bits, left-aligned; for category 0 this is 0 and adds no
        // bits.
        wvalue = (wvalue << (0x10 - category)) & 0xffff;
        wvalue = wvalue  << (0x10 -uswNumEffectiveBits);

        uinCurrentData = uinCurrentData | wvalue;
        uswNumEffectiveBits = (uswNumEffectiveBits + category) & 0xffff;

        if (uswNumEffectiveBits >= 16) {
            encParam.uspwOutputData[wOutputDataIndex] = (uinCurrentData >> 16) & 0xffff;
            uinCurrentData = uinCurrentData << 16;
            uswNumEffectiveBits = uswNumEffectiveBits - 0x10;
            uswNumEffectiveBits &= 0xffff;
            wOutputDataIndex++;
        }
        encParam.uinCurrentData = uinCurrentData;
        encParam.wOutputDataIndex = wOutputDataIndex;
        encParam.uswNumEffectiveBits = uswNumEffectiveBits & 0xffff;
    }


    //****************************************************************************
    //		AC Huffman
    //****************************************************************************
    private void EncodeBlockAC(JpegEncodeInfo encParam, int component, short[][] block) {
        // Continues the same bit accumulator after the DC code. bitpos holds the word index into
        // uspwOutputData, not a bit position.
        int pushdata = encParam.uinCurrentData;
        int bitpos = encParam.wOutputDataIndex;
        int pushbits = encParam.uswNumEffectiveBits & 0xffff;
        int totalbits = 0;
        int ushvalue = 0;
        int category = 0;
        short shortvalue;
        int wvalue = 0;
        int[] htable;

        htable = (component == 0) ? JpegEncodeTable.uiJENC_nDefaultEncodeTableYAC : JpegEncodeTable.uiJENC_nDefaultEncodeTableCbCrAC;

        // PreEncode turns the 63 AC coefficients into run/value entries, ZRL and EOB entries
        // included.
        PreEncode(encParam, block, iJENC_iPreEncodeData);
        short ceil = (short) iJENC_iPreEncodeData[0];
        short i = 1;
        while (i <= ceil) {
            // Entry: (run << 16) | value
            wvalue = iJENC_iPreEncodeData[i];
            shortvalue = (short) (wvalue & 0xffff);
            // Category of the value; ZRL and EOB entries have value 0 and so category 0.
            category = (ucJENC_bCategory[(short) Math.abs(shortvalue)] & 0xffff);

            // Huffman code for (run, size)
            totalbits = htable[(short) (wvalue >> 16) * 11 + category];
            // The table index is run*11 + category: run 2 with value -5 (category 3) uses entry
            // 25, EOB uses 0 and ZRL (run 15) uses 165. The entry splits into code length and code
            // as in the DC table.
            wvalue = (totalbits >> 16) & 0xffff;
            ushvalue = totalbits & 0xffff;
            ushvalue = ushvalue << (0x10 - wvalue);
            ushvalue = ushvalue << (0x10 - pushbits);
            pushdata = pushdata | ushvalue;
            pushbits = (pushbits + wvalue) & 0xffff;
            if (pushbits >= 16) {
                encParam.uspwOutputData[bitpos] = (pushdata >> 16) & 0xffff;
                pushdata = pushdata << 16;
                pushbits = pushbits - 0x10;
                pushbits &= 0xffff;
                bitpos++;
            }

            // Same inverted-bits rule as the DC extra bits: -5 becomes -6, whose low three bits
            // 010 invert 101.
            if (shortvalue < 0)     // if (diff < 0)
            {
                shortvalue--;
            }

            ushvalue = (((int) shortvalue & 0xffff) << (0x10 - category)) & 0xffff;
            ushvalue = ushvalue << (0x10 - pushbits);
            pushdata = pushdata | ushvalue;
            pushbits = (pushbits + category) & 0xffff;
            if (pushbits >= 16) {
                encParam.uspwOutputData[bitpos] = (pushdata >> 16) & 0xffff;
                pushdata = pushdata << 16;
                pushbits = pushbits - 16;
                pushbits &= 0xffff;
                bitpos++;
            }
            i = (short) (i + 1);
        }
        encParam.uinCurrentData = pushdata;
        encParam.wOutputDataIndex = bitpos;
        encParam.uswNumEffectiveBits = pushbits & 0xffff;
    }


    /**
     * Scans AC coefficients 1 to 63 in zigzag order and records each nonzero one with the count of
     * zeros before it; each entry is (run << 16) | (value & 0xffff).
     */
    private void PreEncode(JpegEncodeInfo encParam, short[][] block, int pdata[]) {
        short maxcnt;
        short s = 1;        // next write position in pdata
        // Starts at zigzag position 1 because the DC coefficient at position 0 is coded by
        // EncodeBlockDC.
        int z = JpegEncodeTable.uswZigZag[1];

        short c = block[z / 8][z % 8];
        short prevc = 0;
        short i = 1;
        int cnt = 0;        // current run of zeros
        // Each pass handles c, the coefficient at zigzag position i-1, and fetches the next one.
        // The body runs 63 times, and on the last pass nextc is a placeholder that is never
        // processed.
        while (i < 64) {
            i = (short) (i + 1);
            short nextc;
            if (i < 64) {
                int n = JpegEncodeTable.uswZigZag[i];
                nextc = block[n / 8][n % 8];
            } else {
                nextc = c;
            }

            if (c != 0) {
                pdata[s] = cnt << 16 | 0xffff & c;
                s = (short) (s + 1);
                cnt = 0x0000;
            } else {
                cnt++;
                cnt = (short) cnt;
            }
            // 16 zeros in a row: emit ZRL (run 15, value 0)
            if (cnt >= 16) {
                // Sixteen zeros in a row become one ZRL entry (run 15, value 0), and the count
                // starts over.
                pdata[s] = 0xf0000;
                s = (short) (s + 1);
                cnt = 0x0000;
            }
            // prevc ends as the coefficient at zigzag position 63, which decides whether an EOB is
            // needed.
            prevc = c;
            c = nextc;
        }

        // Drop trailing ZRL entries
        maxcnt = (short) (s - 1);
        // Among the entries written only ZRLs have a zero value field, and 63 coefficients hold at
        // most three runs of 16 zeros, so three checks remove every ZRL that no nonzero value
        // follows.
        if ((pdata[maxcnt] & 0xffff) == 0) {
            maxcnt--;
        }
        if ((pdata[maxcnt] & 0xffff) == 0) {
            maxcnt--;
        }
        if ((pdata[maxcnt] & 0xffff) == 0) {
            maxcnt--;
        }
        // Last coefficient is zero: append EOB
        if (prevc == 0) {
            // If coefficient 63 is zero the block ends early, marked by an all-zero EOB entry; an
            // all-zero block drops its three ZRLs and keeps only the EOB.
            maxcnt++;
            pdata[maxcnt] = 0;
        }
        // Entry count; EncodeBlockAC reads slots 1 up to this value.
        pdata[0] = maxcnt;
    }
    //****************************************************************************
    //	Output Format
    //****************************************************************************

    private void EncodeOutput(JpegEncodeInfo encParam) {
        // Copies each 16-bit word into pbOutputData high byte first, adding a 0x00 after any 0xFF
        // byte as JPEG entropy data requires.
        int sw, buff;
        int bitCnt, max;

        max = encParam.wOutputDataIndex;
        bitCnt = 0;
        for (bitCnt = 0; bitCnt < max; bitCnt++) {
            sw = encParam.uspwOutputData[(short) bitCnt] & 0xffff;
            buff = (sw >> 8) & 0xff;
            encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte)buff;
            if (buff == 0xff) {
                encParam.pbOutputData[encParam.bOutputDataIndex++] = 0x00;
            }
            // Same as sw & 0xff: the low byte.
            sw = ((sw << 8) >> 8) & 0xff;
            buff = (sw & 0xff);
            encParam.pbOutputData[encParam.bOutputDataIndex++] = (byte)buff;
            if (buff == 0xff) {
                encParam.pbOutputData[encParam.bOutputDataIndex++] = 0x00;
            }
        }

    }
    //****************************************************************************
    //	fdct 8x8
    //****************************************************************************

    private void fdct_8x8(short[][] data, JpegEncodeInfo encParam) {

        // Separable integer 8x8 DCT done in place on data, using JpegEncodeTable.FDCT_ShortCos as
        // eight 8-value cosine rows, one per frequency.
        short ai_cvt8[] = new short[64];
        short[] p;
        short[] q;
        short[] r = new short[8];

        // Vertical Process
        {
            // Cloned per call; arraycopy reads rows at offsets j*8, so the table needs at least 64
            // entries.
            p = JpegEncodeTable.FDCT_ShortCos.clone();
            q = new short[8];
            for (short j = 0; j < 8; j++, j = j) {
                System.arraycopy(p, (j * 8), q, 0, 8);
                int sw;
                for (short i = 0; i < 8; i++, i = i) {
                    System.arraycopy(data[i], 0, r, 0, 8);
                    // Row i of data dotted with cosine row j is stored transposed at [j][i], so
                    // row j of ai_cvt8 holds frequency j of every data row.
                    sw = macw(r, q, 8);

                    // (sw + 2^13) << 2 >> 16 equals sw/2^14 rounded to nearest.
                    sw += (0x1 << 13);
                    sw <<= 2;
                    ai_cvt8[j * 8 + i] = (short) (sw >> 16);
                }
            }
        }

        // Horizontal Process
        {
            q = new short[8];
            short s_transpos = 0;
            short[] s = new short[8];
            p = JpegEncodeTable.FDCT_ShortCos.clone();
            for (short j = 0; j < 8; j++, j = j) {
                System.arraycopy(p, (short) (j * 8), q, 0, 8);
                int sw;
                for (short i = 0; i < 8; i++, i = i) {
                    System.arraycopy(ai_cvt8, (short) (i * 8), s, 0, 8);

                    // Dotting row i of ai_cvt8 with cosine row j transforms down the columns, so
                    // data[j][i] ends with vertical frequency j and horizontal frequency i, and
                    // data[0][0] is the DC term EncodeBlockDC reads.
                    sw = macw(s, q, 8);
                    // Adds half of 2^17 before the shift, rounding sw/2^17 to nearest.
                    sw += 0x1 << 16;
                    sw >>= 17;

                    s_transpos = j;
                    data[s_transpos][i % 8] = (short) sw;
                }
            }
        }

    }
    
    /**
     * Dot product of the first ws2 entries; k % 8 wraps the index, which changes nothing when ws2
     * is 8.
     */
    private int macw(short[] s1, short[] s2, int ws2) {
        int wresult = 0;
        for (short k = 0; k < ws2; k++) {
            wresult += s1[k % 8] * s2[k % 8];
        }
        return wresult;
    }


}
