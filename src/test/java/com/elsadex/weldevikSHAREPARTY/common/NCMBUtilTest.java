/*
 * Checks that NCMBUtil.downloadQRImage reports to its callback once per download, on the main
 * thread. While the chart server answers, it reports the success code and holds an image; once the
 * server is stopped, it reports error code 505 alone and holds no image.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.elsadex.weldevikSHAREPARTY.MainActivityTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.QrChartServer;

@RunWith(RobolectricTestRunner.class)
public class NCMBUtilTest {

    /** The codes reported, negative when reported off the main thread. */
    private final List<Integer> codes = Collections.synchronizedList(new ArrayList<>());

    private void report(int code) {
        // A code 505 reported from a worker thread is stored as -505, so the list equality checks
        // the thread too.
        codes.add(Looper.myLooper() == Looper.getMainLooper() ? code : -code);
    }

    private NCMBUtil download() throws Exception {
        // Cleared so each download is judged by its own reports; waitFor returns at the first one,
        // and the list equality then rules out a second.
        codes.clear();
        NCMBUtil util = new NCMBUtil(null, new NCMBCallback() {
            public void onSuccessCallback(int code) {
                report(code);
            }

            public void onErrorCallback(int code) {
                report(code);
            }
        });
        util.downloadQRImage();
        MainActivityTest.waitFor(() -> !codes.isEmpty());
        return util;
    }

    @Test
    public void qrImageIsReportedOnlyWhenItCame() throws Exception {
        QrChartServer chart = new QrChartServer();
        // Port 0 picks a free port; setSystemProperties points the download at it.
        chart.start(0);
        chart.setSystemProperties();
        NCMBUtil util = download();
        assertEquals(List.of(NCMBUtil.SUCCESS_CODE_CREATE_QR_IMAGE_COMPLETE), codes);
        assertNotNull(util.getQRImage());

        // the chart server is gone: the error alone, on the main thread, and no image to print
        chart.stop();
        util = download();
        assertEquals(List.of(505), codes);
        assertNull(util.getQRImage());
    }
}
