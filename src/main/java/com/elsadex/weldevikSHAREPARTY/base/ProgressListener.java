/*
 * Callback invoked once the progress overlay has been laid out on screen.
 */
package com.elsadex.weldevikSHAREPARTY.base;

public interface ProgressListener {
    void onShowProgressLayout();
}
