/*
 * Shows a preview from the legacy android.hardware.Camera API on a SurfaceView and takes still
 * photos. initCamera stores the activity and view, and openCamera registers mSurfaceListener. The
 * camera is opened only when surfaceCreated fires, then sized and started in surfaceChanged, which
 * records the surface size that setShowCameraSize reads. takePicture autofocuses, captures a JPEG
 * through mPictureCallback, restarts the preview and passes the bytes plus the display rotation to
 * the CameraPhotoCallback. initCamera must come before openCamera, and takePicture and
 * changeCamera need mCamera to be open already.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

public class CameraUtil {

    /**
     * 變數
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    // 外部接入變數
    private Activity mActivity;
    private SurfaceView mSurfaceView;
    private CameraPhotoCallback mCallback;

    // 裝置變數
    private Camera mCamera;

    /**
     * Each id stays -1 until surfaceCreated scans the cameras, and -1 means no camera facing that
     * way was found.
     */
    private int mBackCameraId = -1; // 後鏡頭id
    private int mFrontCameraId = -1; // 前鏡頭id
    private int mCameraId = -1; // 開啟鏡頭id

    private int mWidth; // 寬
    private int mHeight; // 高

    /**
     * Set by openCameraWithFront and read only in surfaceCreated, which clears it after one use
     * and honours it only when more than one camera exists.
     */
    private boolean mForthFront = false; // 是否強制使用前鏡頭

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * 初始化相機
     */
    public void initCamera(Activity activity, SurfaceView surfaceView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
    }

    /**
     * 開啟相機
     */
    public void openCamera() {
        // Releases any camera left open from before; the new camera is opened later in
        // surfaceCreated, not here.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(mSurfaceListener);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    /**
     * 強制開啟前鏡頭
     */
    public void openCameraWithFront(){
        openCamera();
        // The flag is set after openCamera returns, which works because it is read only when the
        // surface callback later runs surfaceCreated.
        mForthFront = true;
    }

    /**
     * 關閉相機
     */
    public void closeCamera() {
        shutdownCamera();
    }

    SurfaceHolder.Callback mSurfaceListener = new SurfaceHolder.Callback() {

        public void surfaceDestroyed(SurfaceHolder holder) {
            shutdownCamera();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // 取得可用鏡頭
            for (int i = 0; i < numberOfCameras; i++) {
                // If several cameras share a facing, the highest index wins, because each later
                // match overwrites the id.
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mBackCameraId = i;
                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mFrontCameraId = i;
                }
            }

            // 根據鏡頭數判斷是否為多鏡頭
            if (numberOfCameras > 1) {
                // 起始以後鏡頭為主
                if (mBackCameraId != -1) {
                    mCameraId = mBackCameraId;
                } else if (mFrontCameraId != -1) {
                    mCameraId = mFrontCameraId;
                }

                // Forcing the front camera overrides the back-camera default chosen just above.
                if (mForthFront){
                    mCameraId = mFrontCameraId;
                    mForthFront = false;
                }

                mCamera = Camera.open(mCameraId);
            } else {
                // With a single camera it is opened by index, whichever way it faces.
                mCamera = Camera.open(0);
            }

            try {
                mCamera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Stores the surface size for setShowCameraSize. Preview is stopped before the
            // parameters change and started again afterwards.
            mWidth = width;
            mHeight = height;
            mCamera.stopPreview();
            setShowCameraSize();
            mCamera.startPreview();
        }
    };

    /**
     * 切換鏡頭
     */
    public void changeCamera() {
        mCamera.stopPreview();
        mCamera.release();
        // Toggles the camera: from front it goes to back, and from any other id it goes to front.
        if (mCameraId == mFrontCameraId) {
            mCameraId = mBackCameraId;
        } else {
            mCameraId = mFrontCameraId;
        }
        mCamera = Camera.open(mCameraId);

        setShowCameraSize();

        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
        } catch (IOException e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            return;
        }

        // Reached only when setPreviewDisplay succeeded.
        mCamera.startPreview();
    }

    /**
     * 手機垂直顯示判斷
     */
    private boolean isPortrait() {
        Configuration config = mActivity.getResources().getConfiguration();
        // Any orientation other than portrait, including undefined, is treated as landscape.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 垂直
            return true;
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 水平
            return false;
        }
        return false;
    }

    /**
     * 調整outputSize 如果要 只要使用最大值即可
     */
    private void setShowCameraSize() {

        Camera.Parameters parameters = mCamera.getParameters();
        boolean isPortrait = isPortrait();

        if (isPortrait) {
            mCamera.setDisplayOrientation(90);
        } else {
            mCamera.setDisplayOrientation(0);
        }

        int windowWidth = mWidth;
        int windowHeight = mHeight;
        // In portrait the surface is taller than it is wide, so width and height are swapped. This
        // compares the longer side with each preview size's width.
        if (isPortrait) {
            // 直向，寬 < 高
            windowWidth = mHeight;
            windowHeight = mWidth;
        }

        // 假設最小的值為畫面的高。找出與高最接近的outputSize，再求出比例尺。
        int closestWidth = 0;
        int closestHeight = 0;
        List<Size> sizes = parameters.getSupportedPreviewSizes();
        // Among sizes whose width is at most windowWidth, the one with the largest height is kept,
        // and the first wins on ties. For example, with windowWidth 1920 and sizes 2560x1440,
        // 1920x1080 and 1280x720, the first is skipped and 1920x1080 is chosen. If none fits, 0 x
        // 0 is set.
        for (Size size : sizes) {
            if (size.width > windowWidth) {
                continue;
            }

            if (closestHeight < size.height) {
                closestWidth = size.width;
                closestHeight = size.height;
            }
        }
        parameters.setPreviewSize(closestWidth, closestHeight);

        // 選擇到的size，如果是取正向參考
        int previewWidth = closestWidth;
        int previewHeight = closestHeight;
        // Width and height are swapped only in landscape, so that previewHeight is always matched
        // against mWidth.
        if (!isPortrait) {
            // 橫向時才需要對調寬高做顯示
            previewWidth = closestHeight;
            previewHeight = closestWidth;
        }
        // 以寬的比例尺適應
        float scaleRate = mWidth / (float) previewHeight;

        ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
        // 縮放layout的寬高。間接達到preview不變形。
        layoutParams.height = (int) (previewWidth * scaleRate);
        layoutParams.width = (int) (previewHeight * scaleRate);
        mSurfaceView.setLayoutParams(layoutParams);

        mCamera.setParameters(parameters);

    }

    /**
     * 用於拍照的listener
     */
    private Camera.AutoFocusCallback autoFocusListener = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            camera.autoFocus(null);
            // The picture is taken whether or not focus succeeded, because the success flag is
            // never checked.
            mCamera.takePicture(null, null, mPictureCallback);
            // Preview is restarted in onPictureTaken once the capture has finished.
        }
    };

    /**
     * 拍照
     */
    public void takePicture(CameraPhotoCallback listener) {
        // Each call replaces the listener, so only the latest caller gets the photo.
        this.mCallback = listener;
        mCamera.autoFocus(autoFocusListener);
    }

    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] photo, Camera camera) {

            // Preview is restarted before the null check, so it resumes even when no JPEG data
            // arrives.
            camera.startPreview();

            if (photo == null) {
                return;
            }

            // Maps the display rotation constant to degrees. Any value not listed leaves the
            // rotation at 0.
            int rotate = 0;
            switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    break;
                case Surface.ROTATION_90:
                    rotate = 90;
                    break;
                case Surface.ROTATION_180:
                    rotate = 180;
                    break;
                case Surface.ROTATION_270:
                    rotate = 270;
                    break;
            }

            mCallback.CameraPhotoToBytes(photo,rotate);
        }
    };

    /**
     * 釋放資源
     */
    private void shutdownCamera() {
        // The null check lets closeCamera and surfaceDestroyed both call this without releasing
        // the camera twice.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
