// Stand-in for the mobile backend SDK's FindCallback (see NCMB.java): called on the main thread.
package com.nifty.cloud.mb.core;

import java.util.List;

public interface FindCallback<T> {
    void done(List<T> results, NCMBException e);
}
