/*
 * Callback that receives a captured photo as bytes, with its rotation.
 */
package com.elsadex.weldevikSHAREPARTY.common;

public interface CameraPhotoCallback {
    void CameraPhotoToBytes(byte[] photo, int rotate);
}
