/*
 * Callback pair that receives an integer response code on success or on error.
 */
package com.elsadex.weldevikSHAREPARTY.common;

public interface NCMBCallback {
    public void onSuccessCallback(int responseCode);
    public void onErrorCallback(int responseCode);
}
