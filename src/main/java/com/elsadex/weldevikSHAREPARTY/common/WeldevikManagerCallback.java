package com.elsadex.weldevikSHAREPARTY.common;

/**
 * Receives the result of a print job or a cancel from WeldevikManager.
 */
public interface WeldevikManagerCallback {
    /**
     * true only after the print callback returns RET_OK.
     */
    void FinishWeldevikPrinting(boolean result);
    void FinishCancelWeldevikPrinting(boolean result);
}
