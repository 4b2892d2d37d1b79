// Stand-in for Google Play services' vision CameraSource (see Detector.java), called members only: opens the
// camera facing the asked way (android.hardware.Camera), shows its preview on the surface, and hands each preview
// frame to the detector on a frame thread, dropping frames while the last one is still being read.
package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("deprecation")
public class CameraSource {

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Detector<?> mDetector;
    private final int mFacing;
    private final boolean mAutoFocus;
    private final ExecutorService mFrames = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "camera-frames");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicBoolean mBusy = new AtomicBoolean();
    private Camera mCamera;

    private CameraSource(Detector<?> detector, int facing, boolean autoFocus) {
        mDetector = detector;
        mFacing = facing;
        mAutoFocus = autoFocus;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return this;
        }
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                id = i;
            }
        }
        if (id < 0) {
            throw new IOException("Could not find requested camera.");
        }
        Camera camera = Camera.open(id);
        // Only the focus mode is set; unlike the library, no preview size, frame rate or display
        // rotation is chosen, so the camera's defaults stand.
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (mAutoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            camera.release();
            throw e;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera c) {
                final Camera.Size size = c.getParameters().getPreviewSize();
                if (data != null && mBusy.compareAndSet(false, true)) {
                    mFrames.execute(() -> {
                        try {
                            // The detector gets raw NV21 bytes and the size, not the library's
                            // Frame object with its rotation and timestamp.
                            mDetector.receiveFrame(data, size.width, size.height);
                        } finally {
                            mBusy.set(false);
                        }
                    });
                }
            }
        });
        camera.startPreview();
        mCamera = camera;
        return this;
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void release() {
        stop();
        mFrames.shutdown();
        mDetector.release();
    }

    public static class Builder {
        private final Detector<?> mDetector;
        private int mFacing = CAMERA_FACING_BACK;
        private boolean mAutoFocus;

        /**
         * The context is stored nowhere and neither argument is checked, whereas the library's
         * builder throws IllegalArgumentException on a null context or detector.
         */
        public Builder(Context context, Detector<?> detector) {
            mDetector = detector;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            mAutoFocus = enabled;
            return this;
        }

        public Builder setFacing(int facing) {
            mFacing = facing;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(mDetector, mFacing, mAutoFocus);
        }
    }
}
