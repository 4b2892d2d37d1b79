// Stand-in for the mobile backend SDK's NCMBPush (see NCMB.java): a rich push's URL (extra "com.nifty.RichUrl")
// is opened with a view intent.
package com.nifty.cloud.mb.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NCMBPush {

    public static void richPushHandler(Context context, Intent intent) {
        String url = intent.getStringExtra("com.nifty.RichUrl");
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(view);
    }
}
