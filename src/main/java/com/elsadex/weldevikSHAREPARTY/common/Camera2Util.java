package com.elsadex.weldevikSHAREPARTY.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2
 */
@TargetApi(21)
public class Camera2Util {

    private static final String TAG = Camera2Util.class.getSimpleName();

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    // 外部輸入
    private Activity mActivity;
    private FitTextureView mTextureView;
    private CameraPhotoCallback mCallback;

    private Handler mHandler = null;

    // 狀態機變數
    private State mState = null;

    // Camera2 API所用的變數
    private CameraManager mCameraManager;   // Camera manager
    private String mCameraId = null;        // 攝影機識別碼
    private CameraDevice mCameraDevice;     // 攝影機.
    private CameraCaptureSession mCaptureSession;   // 攝影機capture session.
    private CaptureRequest.Builder mPreviewRequestBuilder; // Capture request (used to request preview)
    private ImageReader mImageReader;     // 接照片的容器
    private Size mCameraSize;   // 照片大小
    private Size mCameraPreviewSize; // 預覽大小

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 0);
        ORIENTATIONS.append(Surface.ROTATION_90, 90);
        ORIENTATIONS.append(Surface.ROTATION_180, 180);
        ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }

    /**
     * opens the camera on the given TextureView; this is the starting point
     * of a normal program flow
     */
    public void open(Activity activity, FitTextureView textureView) {
        // A previous state is dropped without running its finish(), so reopening does not cancel
        // triggers or close an existing capture session; call close() first if one is live.
        if (mState != null) {
            mState = null;
        }
        mTextureView = textureView;
        mActivity = activity;

        // The manager must be set before entering the init state, because mOpenCameraState uses it
        // to look up the camera id and open the device.
        mCameraManager = (CameraManager) mActivity.getSystemService(mActivity.CAMERA_SERVICE);

        nextState(mInitSurfaceState);
    }

    /**
     * 打開前鏡頭
     */
    public void openWithFront(Activity activity, FitTextureView textureView){
        // The front id is looked up before open(), so the state chain opens it; the block below
        // only runs if no camera id has been found yet.
        mCameraManager = (CameraManager) activity.getSystemService(activity.CAMERA_SERVICE);
        try {
            mCameraId = getCameraId(mCameraManager, CameraCharacteristics.LENS_FACING_FRONT);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        open(activity, textureView);
        if (mCameraId == null) {
            try {
                // Looks up the back-facing id and then lets changeCamera() swap it to the other
                // id, so the front camera ends up open.
                mCameraId = getCameraId(mCameraManager, CameraCharacteristics.LENS_FACING_BACK);
                changeCamera();
            }catch (Exception e){

            }
        }
    }

    /**
     * takePicture() should only be called if mTextureView's surface is already
     * enabled and prepared
     */
    public boolean takePicture(CameraPhotoCallback listener) {
        // Only a running preview has a session and repeating request to build on; calls during
        // focusing, exposure or capture are refused with false.
        if (mState != mPreviewState) {
            return false;
        }

        this.mCallback = listener;
        nextState(mAutoFocusState);
        return true;
    }

    /**
     * close() must be called whenever the sample is done with the camera; this
     * will close the capture session and release the camera device
     */
    public void close() {
        nextState(mAbortState);
    }

    /**
     * shutdown() will close the capture session and release the camera device;
     * it is private because it is called internally (e.g., on error)
     */
    private void shutdown() {
        // Order matters: the session is closed before its device, and the reader whose surface the
        // session used is released last.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }

        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }

        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    // State machine framework

    private void nextState(State newState) {
        // finish() of the old state runs before the new state is assigned, so a state's cleanup
        // still sees itself as current.
        try {
            if (mState != null) {
                mState.finish();
            }

            mState = newState;

            if (mState != null) {
                mState.enter();
            }

        } catch (CameraAccessException err) {
            // Any camera access failure during a transition releases everything but leaves mState
            // pointing at the state that failed.
            shutdown();
        }
    }

    /**
     * One instance per step of the camera flow; callbacks from the framework are forwarded to
     * whichever state is current and ignored by the rest.
     */
    private abstract class State {
        private String mName ;
        public State(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }

        /**
         * enter() should contain any actions that should take place generally upon entering this state
         */
        public void enter() throws CameraAccessException {
        }

        /**
         * finish() should contain any actions that should take place generally upon leaving this state
         */
        public void finish() throws CameraAccessException {
        }

        public void onSurfaceTextureAvailable(int width, int height) {

        }

        public void onCameraOpened(CameraDevice camera) {
        }

        public void onSessionConfigured(CameraCaptureSession session) {
        }

        public void onCaptureResult(CaptureResult result, boolean completed) throws CameraAccessException {
        }
    }

    /**
     * mInitSurfaceState: checks whether the Surface is available before
     * opening the camera
     */
    private final State mInitSurfaceState = new State("InitSurface") {
        private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The listener outlives this state, so the event is routed to the current state;
                // states other than init ignore it.
                if (mState != null) {
                    mState.onSurfaceTextureAvailable(width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }

        };

        @Override
        public void enter() throws CameraAccessException {
            // When the surface already exists no callback would arrive, so the camera is opened
            // straight away.
            if (mTextureView.isAvailable()) {
                // mTextureView has an underlying surface and this surface is available
                nextState(mOpenCameraState);
            } else {
                // mTextureView is ready but the underlying surface is not available;
                // install a callback and wait for this call after the surface is ready.
                mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
            }
        }

        @Override
        public void onSurfaceTextureAvailable(int width, int height) {
            nextState(mOpenCameraState);
        }

    };

    /**
     * mOpenCameraState: opens the camera
     */
    private final State mOpenCameraState = new State("OpenCamera") {

        // Open results arrive asynchronously on mHandler; a null handler means the calling
        // thread's looper.
        private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

            @Override
            public void onOpened(CameraDevice device) {
                // notify the current state
                if (mState != null) {
                    mState.onCameraOpened(device);
                } else {
                    device.close();
                }
            }

            @Override
            public void onDisconnected(CameraDevice device) {
                nextState(mAbortState);
            }

            @Override
            public void onError(CameraDevice device, int error) {
                nextState(mAbortState);
            }

        };

        @Override
        public void enter() throws CameraAccessException {
            // getCameraId also fills mCameraSize, which the image reader below needs, so it must
            // run first.
            if (mCameraId == null) {
                mCameraId = getCameraId(mCameraManager, CameraCharacteristics.LENS_FACING_BACK);
            }
            mImageReader = getMaxSizeImageReader(ImageFormat.JPEG);
            // for last steps, see mStateCallback.onOpened() and mCreateSessionState.onSessionConfigured().

            if(Build.VERSION.SDK_INT  >= 23) {
                // Without the runtime permission the method returns quietly and the machine stays
                // in this state with no callback and no error.
                if (mActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            mCameraManager.openCamera(mCameraId, mStateCallback, mHandler);
        }

        @Override
        public void onCameraOpened(CameraDevice device) {
            mCameraDevice = device;
            nextState(mCreateSessionState);
        }

    };

    /**
     * mCreateSessionState
     */
    private final State mCreateSessionState = new State("CreateSession") {
        private final CameraCaptureSession.StateCallback mSessionCallback = new CameraCaptureSession.StateCallback() {

            @Override
            public void onConfigured(CameraCaptureSession session) {
                // notify the current state
                if (mState != null) {
                    mState.onSessionConfigured(session);
                }
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                nextState(mAbortState);
            }

        };

        @Override
        public void enter() throws CameraAccessException {
            // create a Request for preview
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

            // setup preview buffers
            SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();
            // The buffer takes the camera's width by height, while the view gets the pair swapped,
            // matching a portrait view of a landscape sensor.
            surfaceTexture.setDefaultBufferSize(mCameraSize.getWidth(), mCameraSize.getHeight());
          mTextureView.setPreviewSize(mCameraSize.getHeight(),mCameraSize.getWidth());

            Surface surface = new Surface(surfaceTexture);
            // The width is derived from the current height through Util.getRatioWidth, so the view
            // must already be laid out.
            mTextureView.setLayoutParams(new RelativeLayout.LayoutParams(Util.getRatioWidth(mTextureView.getHeight()),mTextureView.getHeight()));
            mPreviewRequestBuilder.addTarget(surface);

            // create a CameraCaptureSession for camera preview
            List<Surface> surfaces = Arrays.asList(surface,mImageReader.getSurface());
            // Both the preview surface and the JPEG reader surface must be in the session, or the
            // later still capture has nowhere to go.
            mCameraDevice.createCaptureSession(surfaces, mSessionCallback, mHandler);
        }

        @Override
        public void onSessionConfigured(CameraCaptureSession session) {
            mCaptureSession = session;
            nextState(mPreviewState);
        }

    };

    /**
     * mPreviewState
     */
    private final State mPreviewState = new State("Preview") {

        @Override
        public void enter() throws CameraAccessException {
        // enable continuous AF and AE modes
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The same builder is reused by the focus and exposure states, so settings made here
            // carry into their requests.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);

            // enable preview data
        mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, mHandler);
    }

    };

    /**
     * onCaptureResult() gets called every time a result is ready during
     * preview; to allow state change on a specific capture result, it calls
     * onCaptureResult() defined in the states
     */
    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult result) {
            // Partial results can finish AF or AE checks early; only completed results end the
            // picture state.
            onCaptureResult(result, false);
        }

        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            onCaptureResult(result, true);
        }

        private void onCaptureResult(CaptureResult result, boolean isCompleted) {
            try {
                if (mState != null) {
                    mState.onCaptureResult(result, isCompleted);
                }
            } catch (CameraAccessException err) {
                // A failure while reacting to a result aborts the whole camera, not just the
                // current step.
                Log.e(TAG, "handle():", err);
                nextState(mAbortState);
            }
        }

    };

    /**
     * mAutoFocusState: state that forces auto focus
     */
    private final State mAutoFocusState = new State("AutoFocus") {
        @Override
        public void enter() throws CameraAccessException {
            // The start trigger stays set on the builder and is resent with every repeating frame
            // until the picture state cancels it.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START);
            mCaptureSession.setRepeatingRequest(
                    mPreviewRequestBuilder.build(), mCaptureCallback,
                    mHandler);
        }

        @Override
        public void onCaptureResult(CaptureResult result, boolean isCompleted) throws CameraAccessException {
            // A null AF state means the device reports none, such as a fixed-focus lens, and is
            // treated as done.
            Integer status = result.get(CaptureResult.CONTROL_AF_STATE);

            // AF is done when no state is reported, AF is inactive, or focus is locked (in or out of focus)
            boolean afReady = (status == null
                        || status == CaptureResult.CONTROL_AF_STATE_INACTIVE
                        || status == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                        || status == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED);
            if (afReady) {
                nextState(mAutoExposureState);
            }
        }

    };

    /**
     * mAutoExposureState: triggers AE precapture and waits until AE is ready
     */
    private final State mAutoExposureState = new State("AutoExposure") {

        @Override
        public void enter() throws CameraAccessException {
            // Like the AF trigger, this precapture trigger stays on the builder and repeats until
            // changed.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);

            // check AE readiness in the capture callback
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, mHandler);
        }

        @Override
        public void onCaptureResult(CaptureResult result, boolean isCompleted) throws CameraAccessException {
            Integer status = result.get(CaptureResult.CONTROL_AE_STATE);
            // FLASH_REQUIRED counts as ready since the flash is handled by the auto-flash AE mode
            // of the still request.
            boolean aeReady = (status == null || status == CaptureResult.CONTROL_AE_STATE_CONVERGED || status == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED);

            System.out.println("isAeReady : "+aeReady);

            if (aeReady) {
                nextState(mTakePictureState);
            }else{
                System.out.println("isAeReady111111111111111111111");
            }
        }

    };

    /**
     * mTakePictureState
     *
     * At the end: nextState() to mPreviewState
     */
    private final State mTakePictureState = new State("TakePicture") {

        @Override
        public void enter() throws CameraAccessException {
        // A separate still-capture request aimed only at the reader, so the preview surface gets
        // no frame from it.
        CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        captureBuilder.addTarget(mImageReader.getSurface());

        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);

            int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
            // Maps display rotation to degrees, e.g. ROTATION_90 to 90; the sensor's own
            // orientation is not added.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));

            // OnImageAvailableListener will be called when the JPEG image is ready
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mHandler);

            // stop repeating process
            mCaptureSession.stopRepeating();

            // capture a still image
            mCaptureSession.capture(captureBuilder.build(), mCaptureCallback, mHandler);
        }

        @Override
        public void onCaptureResult(CaptureResult result, boolean isCompleted) throws CameraAccessException {
            // Progress results are skipped; only a complete result moves back to preview.
            if (isCompleted) {
                nextState(mPreviewState);
            }
        }

        @Override
        public void finish() throws CameraAccessException {
            // cancel the AF trigger and reset the precapture trigger.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            mCaptureSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mHandler);
        }

    };

    /**
     * mAbortState: shuts the camera down and leaves the state machine
     */
    private final State mAbortState = new State("Abort") {

        @Override
        public void enter() throws CameraAccessException {
            shutdown();
            nextState(null);
        }

    };

    /**
     * passes the captured JPEG bytes and rotation to the callback
     */
    ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void onImageAvailable(ImageReader reader) {

            // Uses plane 0, which for JPEG holds the whole compressed file.
            Image image = reader.acquireLatestImage();
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            final byte[] photo = new byte[buffer.remaining()];
            buffer.get(photo);
            // The image is closed as soon as the bytes are copied, freeing one of the reader's two
            // buffers.
            image.close();

            if (photo == null) {
                return;
            }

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

            // 前鏡頭需要鏡像反轉
            if (Integer.parseInt(mCameraId) == 1){
                rotate = -1;
            }

            mCallback.CameraPhotoToBytes(photo,rotate);
        }
    };

    /**
     * @return camera ID given a specific face direction, NULL if none match.
     */
    private String getCameraId(CameraManager cm, int direction) throws CameraAccessException {
        String[] cameras = cm.getCameraIdList();

        for (String id : cameras) {
            CameraCharacteristics cameraCharacteristics = cm.getCameraCharacteristics(id);

            // Unboxing throws if a camera reports no lens facing.
            int face = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            if (face == direction) {
                StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Index 1 is the second size the map lists, not the largest; this throws if only
                // one size is offered.
                mCameraSize = map.getOutputSizes(SurfaceTexture.class)[1];
                mCameraPreviewSize = map.getOutputSizes(SurfaceTexture.class)[1];
                return id;
            }

        }

        return null;
    }

    /**
     * @return an ImageReader of mCameraSize with the given format
     */
    private ImageReader getMaxSizeImageReader(int imageFormat) throws CameraAccessException {
        // Holds at most two images; acquiring more without closing them would stall delivery.
        return ImageReader.newInstance(mCameraSize.getWidth(), mCameraSize.getHeight(), imageFormat, 2);
    }

    /**
     * @return the output size listed at index 1 for the given camera id
     */
    private Size getCameraSize(String cameraId) {
        try {
            return mCameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class)[1];
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return mCameraSize;
        }
    }

    /**
     * 切換鏡頭
     */
    public void changeCamera(){
        // Shuts the device down first, since a new id cannot be opened while the old one is held.
        close();
        // Only ids "0" and "1" are swapped; any other id is left unchanged, and a non-numeric id
        // throws.
        if (Integer.parseInt(mCameraId)==1){
            mCameraId =String.valueOf(0);
            // The size comes from the characteristics of the camera being switched to.
            mCameraSize = getCameraSize(mCameraId);
        }else if (Integer.parseInt(mCameraId)==0){
            mCameraId =String.valueOf(1);
            mCameraSize = getCameraSize(mCameraId);
        }
        nextState(mInitSurfaceState);
    }


}
