/*
 * Holds JPEG start-of-scan values: segment length, component count, component and entropy-table
 * selectors for Y, Cb and Cr, and the spectral-selection and bit-position fields.
 */
package com.Weldevik.sdk;

class JpegEncodeScanHeader {
	int             uswLength;
	short			ucbNumComponents;
	short			ucbScanComponentSelectorY;
	short			ucbEntropyTableSelectorY;
	short			ucbScanComponentSelectorCb;
	short			ucbEntropyTableSelectorCb;
	short			ucbScanComponentSelectorCr;
	short			ucbEntropyTableSelectorCr;
	short			ucbStartSpectralSelection;
	short			ucbEndSpectralSelection;
	short			ucbSABitPositions;
};
