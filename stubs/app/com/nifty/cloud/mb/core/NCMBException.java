// Stand-in for the mobile backend SDK's NCMBException (see NCMB.java): the backend's error code and message.
package com.nifty.cloud.mb.core;

public class NCMBException extends Exception {

    /** The stand-in's code when the backend could not be reached or answered something unreadable. */
    static final String CONNECTION_FAILED = "E100001";

    private final String mCode;

    public NCMBException(String code, String message) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
