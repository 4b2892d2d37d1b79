/*
 * Runs a single print job on a Weldevik printer reached over Wi-Fi. startWeldevikPrint initializes
 * the SDK with a Wi-Fi socket factory, checks film, takes the lock, turns the bitmap to portrait,
 * then picks a frame size and color adjustment from the connected SSID and hands the image to
 * SndImage. From there control moves through callbacks: the send callback starts printing and the
 * print callback ends in finishPrint, while a non-OK status at any step goes to finishWithError.
 * The steps and cancelPrint all share the one SDK handle ic, and outcomes reach the caller only
 * through WeldevikManagerCallback.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.Weldevik.sdk.WeldevikCallBack;
import com.Weldevik.sdk.WeldevikClass;
import com.Weldevik.sdk.WeldevikInfo;
import com.Weldevik.sdk.WeldevikStatus;

import javax.net.SocketFactory;

/**
 * Drives one print job on an Weldevik printer: connect, check film, lock, fit the image to the
 * printer's size, send it, print, unlock. Every failure path ends in FinishWeldevikPrinting(false).
 */
public class WeldevikManager {
    /**
     * Reasons passed to finishWithError; they only reach the log, because the caller's callback
     * receives just false.
     */
    public static String ERR_BITMAP_NULL = "ERR_BITMAP_NULL";
    public static String ERR_NO_FILMS = "ERR_NO_FILMS";
    private static String TAG = WeldevikManager.class.getCanonicalName();
    /**
     * Frame size built for the model matched by WELDEVIK_SP1_WIFI_ID; the scaled image is drawn
     * inside it with a black border.
     */
    private static int WELDEVIK_SP1_DEFAULT_WIDTH = 480;
    private static int WELDEVIK_SP1_DEFAULT_HEIGHT = 640;
    public static String WELDEVIK_SP1_WIFI_ID = "WELDEVIK-00";
    /**
     * Frame size built for the model matched by WELDEVIK_SP2_WIFI_ID.
     */
    public static final int WELDEVIK_SP2_DEFAULT_WIDTH = 600;
    public static final int WELDEVIK_SP2_DEFAULT_HEIGHT = 800;
    public static String WELDEVIK_SP2_WIFI_ID = "WELDEVIK-01";

    private Context mContext;
    private WeldevikManagerCallback mWeldevikManagerCallback;
    /**
     * One SDK handle per manager, used by every job step, all three callbacks and cancelPrint.
     */
    private WeldevikClass ic;

    public WeldevikManager(Context context, WeldevikManagerCallback callback)
    {
        mContext = context;
        mWeldevikManagerCallback = callback;
        ic = new WeldevikClass();
    }


    /**
     * No result is returned here; the outcome arrives later in mWeldevikCancelCallBack.
     */
    public void cancelPrint() {
        ic.PrintCancel(mWeldevikCancelCallBack);
    }

    /**
     * A null bitmap returns without calling back, so the caller gets no FinishWeldevikPrinting in
     * that case; weldevikType goes unchanged to InitialWeldevik.
     */
    public void startWeldevikPrint(Bitmap bmpLarge, int weldevikType)
    {
        if( bmpLarge == null ) {
            return;
        }
        // Prefer the socket factory of the Wi-Fi network so the printer connection is routed over it
        SocketFactory socketFactory = null;
        // Before Lollipop socketFactory stays null and is passed to InitialWeldevik as is. From
        // Lollipop on it falls back to the default factory if no Wi-Fi network
        // is found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager conman = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = conman.getAllNetworks();
            socketFactory = SocketFactory.getDefault();
            // The first network with Wi-Fi transport wins and the search stops there; networks on
            // other transports are skipped.
            for (Network network : networks) {
                NetworkCapabilities netcap = conman.getNetworkCapabilities(network);
                if (netcap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    socketFactory = network.getSocketFactory();
                    break;
                }
            }
        }
        WeldevikStatus weldevikStatus = ic.InitialWeldevik(null, -1, weldevikType, socketFactory);
        // A failed init ends the job before the lock is taken and reports false.
        if( weldevikStatus.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK ) {
            finishWithError(weldevikStatus.ErrCode_2.toString());
            return;
        }
        WeldevikInfo weldevikInfo = new WeldevikInfo();
        ic.GetWeldevikInfo(weldevikInfo);
        // With no film loaded the job stops before WeldevikLock, so finishWithError unlocks a
        // printer that was never locked here.
        if(weldevikInfo.FilmNum==0) {
            finishWithError(ERR_NO_FILMS);
            return;
        }
        // Released by finishPrint on success or by finishWithError on any later failure.
        ic.WeldevikLock();
        Log.d(TAG, "step1");
        Bitmap rotated = bmpLarge;
        // Only landscape input is turned, e.g. 1920x1080 becomes 1080x1920; square and portrait
        // bitmaps are used as they are.
        if(bmpLarge.getWidth() > bmpLarge.getHeight())
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            rotated = Bitmap.createBitmap(bmpLarge, 0, 0, bmpLarge.getWidth(), bmpLarge.getHeight(), matrix, true);
        }

        String ssid = getCurrentSsid(mContext);
        Paint paint = null;
        Bitmap result = null;

        // The printer model is told only from the SSID. Neither ID matching leaves result null,
        // and the job then ends with ERR_BITMAP_NULL.
        if( ssid != null && ssid.contains(WELDEVIK_SP1_WIFI_ID)) {
            paint = new Paint();
            paint.setAntiAlias(true);
            Bitmap print = Bitmap.createBitmap(WELDEVIK_SP1_DEFAULT_WIDTH, WELDEVIK_SP1_DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
            // Scales to a fixed size without keeping the aspect ratio; on the 480x640 frame this
            // leaves black margins of 3 left, 9 right, 4 top and 10 bottom.
            Bitmap scaledMap = Bitmap.createScaledBitmap(rotated, 468, 626, false);
            Canvas canvas = new Canvas(print);
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(scaledMap, 3, 4, paint);
            // Each color channel becomes 1.25*c - 30, so 100 gives 95 and 200 gives 220.
            result = changeBitmapContrastBrightness(print, 1.25f, -30f);
        } else if( ssid != null && ssid.contains(WELDEVIK_SP2_WIFI_ID)) {
            paint = new Paint();
            paint.setAntiAlias(true);
            Bitmap print = Bitmap.createBitmap(WELDEVIK_SP2_DEFAULT_WIDTH, WELDEVIK_SP2_DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
            // On the 600x800 frame this leaves black margins of 4 left, 12 right, 10 top and 12
            // bottom.
            Bitmap scaledMap = Bitmap.createScaledBitmap(rotated, 584, 778, false);
            Canvas canvas = new Canvas(print);
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(scaledMap, 4, 10, paint);
            // Contrast stays at 1 and only brightness rises, so 100 gives 105.
            result = changeBitmapContrastBrightness(print, 1f, 5f);
        }

        Log.d(TAG, "step1-2");
        if (result == null) {
            finishWithError(ERR_BITMAP_NULL);
            return;
        }
        // Returns at once; the send result comes back through mWeldevikSendImageCallBack.
        ic.SndImage(result, mWeldevikSendImageCallBack,"tag");
    }

    /**
     * Second step of the chain: printing starts only after the image was sent with RET_OK.
     */
    private WeldevikCallBack mWeldevikSendImageCallBack = new WeldevikCallBack(){
        @Override
        public void FinishCallBack(WeldevikStatus weldevikStatus) {
            if( weldevikStatus.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK ) {
                Log.d(TAG, "step1 error");
                finishWithError(weldevikStatus.ErrCode_2.toString());
                return;
            }
            ic.StartPrint(mWeldevikPrintCallBack); // Print
        }
    };
    /**
     * Last step of the chain: an OK status leads to finishPrint, anything else to finishWithError.
     */
    private WeldevikCallBack mWeldevikPrintCallBack = new WeldevikCallBack() {
        @Override
        public void FinishCallBack(WeldevikStatus weldevikStatus) {
            if( weldevikStatus.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK ) {
                finishWithError(weldevikStatus.ErrCode_2.toString());
                return;
            }
            finishPrint();
        }
    };
    /**
     * Success path: release the lock taken in startWeldevikPrint, then report true.
     */
    private void finishPrint() {
        ic.WeldevikUnlock();
        mWeldevikManagerCallback.FinishWeldevikPrinting(true);
    }
    /**
     * A successful cancel reports through FinishCancelWeldevikPrinting. A failed cancel reports
     * FinishWeldevikPrinting(false) instead.
     */
    private WeldevikCallBack mWeldevikCancelCallBack = new WeldevikCallBack() {
        @Override
        public void FinishCallBack(WeldevikStatus weldevikStatus) {
            if( weldevikStatus.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK ) {
                finishWithError(weldevikStatus.ErrCode_2.toString());
                return;
            }
            mWeldevikManagerCallback.FinishCancelWeldevikPrinting(true);
        }
    };

    /**
     * Unlocks and terminates the SDK before reporting false, then logs the reason after the caller
     * has been told.
     */
    private void finishWithError(String error) {
        ic.WeldevikUnlock();
        ic.TerminateWeldevik();
        mWeldevikManagerCallback.FinishWeldevikPrinting(false);
        Log.d(TAG, "aaa error: " + error);
    }

    /**
     * Returns null when the Wi-Fi NetworkInfo is not connected or the SSID is empty; a null SSID
     * matches neither model.
     */
    private String getCurrentSsid(Context context) {
        String ssid = null;
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo.isConnected()) {
            final WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                ssid = connectionInfo.getSSID();
            }
        }
        return ssid;
    }

    /**
     * Draws bmp into a new bitmap through a color matrix, leaving bmp itself unchanged. Each of R,
     * G and B becomes contrast*value + brightness while alpha is kept; results beyond 0..255 are
     * clamped, so 255 with contrast 1.25 and brightness -30 gives 288.75, stored as 255.
     */
    private Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness)
    {
        ColorMatrix cMatrix = new ColorMatrix(new float[]{
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
        });

        // Same size and config as the input, which is ARGB_8888 for both frames built in
        // startWeldevikPrint.
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        canvas.drawBitmap(bmp, 0, 0, paint);

        return ret;
    }
}
