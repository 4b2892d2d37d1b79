/*
 * Groups static helpers for the app: naming and locating image files, turning bitmaps, and
 * shrinking text to fit a width. Others test whether a millisecond timestamp is four minutes old
 * and Blowfish-decrypt Base64 strings with a key built by getBytes.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtil {

    /**
     * Yields 14 digits from year to second plus .jpg, so two calls within the same second give the
     * same name.
     */
    public static String getImagFileName() {
        return DateFormat.format("yyyyMMddkkmmss", Calendar.getInstance()) + ".jpg";
    }

    /**
     * String 日付
     */
    public static String getDateString() {
        return DateFormat.format(
                AppApplication.getInstance().getString(R.string.date_string_format),
                Calendar.getInstance()).toString();
    }

    /**
     * Only builds the path of a weldevik folder under the shared Pictures directory; it does not
     * create it.
     */
    public static File getMediaDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "weldevik");
    }

    /**
     * 反転画像の取得
     */
    public static Bitmap getFlippedBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A 180-degree rotation turns the image upside down and left to right at once; the result
        // keeps the same width and height.
        matrix.postRotate(180);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static void resizeText(TextView textView, int maxUserNameWidth, int baseTextSize){

        Paint paint = new Paint();
        float textsize = baseTextSize;
        paint.setTextSize(textsize);
        float textwidth = paint.measureText(textView.getText().toString());
        // Sizes are pixels, lowered one at a time: a base of 40 with text 300 wide against a limit
        // of 250 ends at the first size measuring 250 or less.
        while (maxUserNameWidth < textwidth) {
            textsize = textsize - 1;
            paint.setTextSize(textsize);
            textwidth = paint.measureText(textView.getText().toString());
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
    }

    public static boolean checkTime(String timeStamp) {
        long  now           = System.currentTimeMillis();
        long  expiration    =  Long.valueOf(timeStamp);

        // 60*4*1000 is 240000 ms, four minutes, so this is true once at least that long has
        // passed. A future timestamp gives false, and a non-numeric string makes Long.valueOf
        // throw.
        return (now - expiration >= (60*4*1000));
    }

    public static boolean checkTime(long timeStamp) {
        long  now           = System.currentTimeMillis();
        long  expiration    =  timeStamp;
        return (now - expiration >= (60*4*1000));
    }

    public static String getDecryptionString (String encryptString) {
        //復号
        byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        byte[] decriptBinary = null;
        try {
            SecretKey skey = new SecretKeySpec(getBytes(),"Blowfish");
            Cipher decryptCipher = Cipher.getInstance("Blowfish");
            decryptCipher.init(Cipher.DECRYPT_MODE, skey, ivSpec);
            // Returns null if decryption fails; malformed Base64 throws from decode instead, since
            // that exception is not caught.
            decriptBinary = decryptCipher.doFinal(Base64.decode(encryptString, Base64.DEFAULT));

            return new String(decriptBinary, "US-ASCII");

        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] getBytes () {
        final byte[] base = Base64.decode("RFlkM2xHTHpCaVNLSkx2WkxUZ3RfQQ==", Base64.DEFAULT);
        return new String(base).getBytes();
    }

}
