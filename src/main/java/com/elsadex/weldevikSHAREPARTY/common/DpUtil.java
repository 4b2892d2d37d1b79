package com.elsadex.weldevikSHAREPARTY.common;

import android.content.Context;

/**
 * dp to pixel conversion for sizes set from code.
 */
public class DpUtil {

    public static int convertDp2Px(float dp, Context context) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, giving 5 rather than
        // 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
