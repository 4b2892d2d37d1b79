// Stand-in for the mobile backend SDK's DoneCallback (see NCMB.java): called on the main thread.
package com.nifty.cloud.mb.core;

public interface DoneCallback {
    void done(NCMBException e);
}
