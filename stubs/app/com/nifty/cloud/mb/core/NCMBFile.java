// Stand-in for the mobile backend SDK's NCMBFile (see NCMB.java): a file in the backend's file store, by name.
// Deleting a file that is not there gives the code "E404001".
package com.nifty.cloud.mb.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NCMBFile {

    private final String mFileName;
    private final byte[] mData;

    public NCMBFile(String fileName) {
        this(fileName, null, null);
    }

    public NCMBFile(String fileName, byte[] data, NCMBAcl acl) {
        mFileName = fileName;
        mData = data;
    }

    public void saveInBackground(DoneCallback callback) {
        send("POST", mData == null ? new byte[0] : mData, callback);
    }

    public void deleteInBackground(DoneCallback callback) {
        send("DELETE", null, callback);
    }

    private void send(final String method, final byte[] body, final DoneCallback callback) {
        NCMB.inBackground(() -> {
            try {
                return NCMB.request(method, "files/" + URLEncoder.encode(mFileName, "UTF-8").replace("+", "%20"), body);
            } catch (UnsupportedEncodingException e) {
                throw new NCMBException(NCMBException.CONNECTION_FAILED, e.toString());
            }
        }, (value, e) -> callback.done(e));
    }
}
