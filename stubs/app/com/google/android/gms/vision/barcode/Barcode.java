// Stand-in for Google Play services' vision Barcode (see ../Detector.java): a code found in a frame.
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
}
