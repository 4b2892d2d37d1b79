/*
 * Base fragment for the app's screens. It fetches the analytics tracker from the application in
 * onCreate and sends screen and event hits through it. It provides empty callbacks that
 * RootActivity and RootDialogFragment call (title bar buttons, progress shown, dialog buttons,
 * camera JPEG bytes) for subclasses to override. It also plays slide transitions, saves bitmaps as
 * JPEG under app-private storage and builds time-stamped strings.
 */
package com.elsadex.weldevikSHAREPARTY.base;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.DialogInterfaceListener;
import com.elsadex.weldevikSHAREPARTY.common.AppApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class RootFragment extends Fragment
        implements ProgressListener, DialogInterfaceListener {

    /**
     * These values must match the case labels 0 to 3 in setTransitionAnim.
     */
    protected final static int TRANSITION_TYPE_PUSH_IN = 0;
    protected final static int TRANSITION_TYPE_PUSH_OUT = 1;
    protected final static int TRANSITION_TYPE_MODAL_IN = 2;
    protected final static int TRANSITION_TYPE_MODAL_OUT = 3;
    public static final int REQUEST_CODE_APP_DETAIL_SETTING = 1000;

    /**
     * In saveFile any value other than AFFINITY_SAVE_DATA selects the business directory.
     */
    protected static final int AFFINITY_SAVE_DATA = 0;
    protected static final int BUSINESS_SAVE_DATA = 1;

    protected final static int SELECT_PHOTO_TYPE_ONE_SHOT = 1;
    protected final static int SELECT_PHOTO_TYPE_ONE_SHOT_LOOP = 2;
    protected final static int SELECT_PHOTO_TYPE_TWO_SHOT = 5;

    protected final static int PERMISSION_REQUEST_CODE = 1;

    protected final static String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected final static String[] PERMISSION_STORAGE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Assigned in onCreate; sendScreen or sendEvent called before then throws
     * NullPointerException.
     */
    private Tracker mTracker;

    public RootFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AppApplication, or this cast throws.
        AppApplication application = (AppApplication)getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    protected void sendScreen(String name) {
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    protected void sendEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build());
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClickListener(View view) {
    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialogFragment, int witch) {
    }

    @Override
    public void onShowProgressLayout() {
    }

    public void onLeftButtonClick() {
    }

    public void onRightButtonClick() {
    }

    protected void resultBitmapByteArray(byte[] byteArray) {
    }

    /**
     * Overrides the animation of the activity change just started or finished, so it is called
     * right after startActivity or finish; values outside 0 to 3 keep the default animation.
     */
    protected void setTransitionAnim(int transitionType) {
        switch (transitionType) {
            case 0:
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                break;
            case 1:
                getActivity().overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
                break;
            case 2:
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.slide_in_bottom);
                break;
            case 3:
                getActivity().overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top);
                break;
        }
    }

    /**
     * Writes the bitmap as quality 100 JPEG to filesDir/app_name or filesDir/business_file_name,
     * depending on saveType. It returns the compress result, or false when the file cannot be
     * opened or closing fails.
     */
    protected boolean saveFile(String fileName, Bitmap finalBitmap, int saveType) {
        String dirPath;

        if (saveType == AFFINITY_SAVE_DATA) {
            dirPath = getActivity().getFilesDir() + File.separator + getString(R.string.app_name);
        } else {
            dirPath = getActivity().getFilesDir() + File.separator + getString(R.string.business_file_name);
        }
        BufferedOutputStream bos = null;
        Bitmap copyBitmap = null;
        boolean result = false;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // mkdir creates a single level under filesDir and its result is not checked; if it
                // fails, opening the file throws FileNotFoundException and false is returned.
                dir.mkdir();
            }
            File file = new File(dirPath, fileName);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // The caller's bitmap is copied into a mutable ARGB_8888 bitmap; only that copy is
            // recycled in finally.
            copyBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

            result = copyBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (copyBitmap != null) {
                copyBitmap.recycle();
            }
            try {
                // If opening the stream failed, bos is still null and close throws
                // NullPointerException, which this catch turns into false.
                bos.close();
            } catch (Exception e) {
                return false;
            }
        }
        return result;
    }

    /**
     * Formats the current time with the save_name_date_format pattern, then appends "_" and the
     * epoch milliseconds. For example, at millisecond 1700000000000 the result is the formatted
     * date followed by "_1700000000000"; the two clock reads can differ by a millisecond.
     */
    protected String getNowDate() {
        // ロケールを取得
        Locale locale;
        AppApplication appApplication = AppApplication.getInstance();
        Resources resources = appApplication.getResources();
        // The locale comes from the system configuration, not the app's resources read just above.
        locale = Resources.getSystem().getConfiguration().locale;

        final SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.save_name_date_format), locale);
        final Date date = new Date(System.currentTimeMillis());
        long time = System.currentTimeMillis();
        return sdf.format(date) + "_" + String.valueOf(time);
    }

}
