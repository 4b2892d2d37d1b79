/*
 * Field holder for JPEG application-segment header values; it has no methods.
 */
package com.Weldevik.sdk;

class JpegEncodeApp {
    short			ucbMajorVersion;
    short			ucbMinorVersion;
    short			ucbDencityUnit;
    short			ucbThumbnailHorizontalDots;
    short			ucbThumbnailVerticalDots;
    int				uswHorizontalDencity;
    int				uswVerticalDencity;
    int				uswLength;
    byte szAppName[] = new  byte[5];
};
