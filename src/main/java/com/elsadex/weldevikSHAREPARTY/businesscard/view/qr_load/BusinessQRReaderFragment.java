/*
 * Scans QR codes with the back camera. For a code carrying a card id, it shows a password dialog
 * and pulls the card through NCMBUtil, then downloads the card's front and back images, saves
 * both, and opens the album. onResume checks Google Play services; if they are available, it
 * registers the surface callback and builds the CameraSource when none exists, and otherwise it
 * shows an error dialog. mIsImageLoad gates the detector so that at most one card load starts at a
 * time; it is cleared in the error callback and after both saves report back. onPause stops the
 * camera, and surfaceDestroyed also releases it and nulls it, so the next onResume builds a fresh
 * one.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.qr_load;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.album.BusinessAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.top.BusinessTopActivity;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.NCMBCallback;
import com.elsadex.weldevikSHAREPARTY.common.NCMBUtil;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessQrReaderBinding;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BusinessQRReaderFragment extends BusinessBaseFragment{

    private FragmentBusinessQrReaderBinding mBinding;
    /**
     * Stays null until setupCameraSource runs, and is set back to null in surfaceDestroyed; the
     * start and stop calls in the surface callback expect it to be set.
     */
    private CameraSource mCameraSource;

    // requestCode
    private final int GOOGLE_PLAY_SERVICES_REQUEST_CODE = 1100;

    //IO立ち上げ中に通信が走らないようにするフラグ
    private boolean mSurfaceCreated = false;
    /**
     * Set true by loadImage; while it is true, every detection is ignored.
     */
    private boolean mIsImageLoad = false;

    /**
     * Last non-success status from checkGooglePlayServices, passed to getErrorDialog. It starts at
     * 0, which equals ConnectionResult.SUCCESS.
     */
    private int mErrorCode = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("NamecardQRCodeReader");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_qr_reader, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each failed check shows a dialog again on every resume until the services become
        // available.
        if (checkGooglePlayServices()) {
            // QRReaderを開始
            mBinding.cameraPreview.getHolder().addCallback(mSurfaceCallback);

            // Rebuilt here after surfaceDestroyed has released and cleared the previous source.
            if (mCameraSource == null) {
                setupCameraSource();
            }

            if (mSurfaceCreated) {
                startCameraSource(mBinding.cameraPreview.getHolder());
            }

        } else {

            // ダイアログをだす
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), mErrorCode, GOOGLE_PLAY_SERVICES_REQUEST_CODE,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the Play services dialog falls back to the app's own
                            // error dialog.
                            NormalDialogFragment.newInstance(new DialogModel(0, -1, R.string.business_qr_read_google_play_error_title,
                                    R.string.business_qr_read_google_play_error_message, 0, -1, -1)).show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
                        }
                    });
            // getErrorDialog returns null for statuses the user cannot resolve, and the app's own
            // error dialog is shown in that case instead.
            if (errorDialog != null) {
                errorDialog.show();
            } else {
                NormalDialogFragment.newInstance(new DialogModel(0, -1, R.string.business_qr_read_google_play_error_title,
                        R.string.business_qr_read_google_play_error_message, 0, -1, -1)).show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (mCameraSource != null) {
            // Only stops the preview and detection; the camera is released in surfaceDestroyed.
            mCameraSource.stop();
        }
    }

    /**
     * Dismisses the clicked dialog and then leaves the screen the same way the back button does.
     */
    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int which) {
        dialog.getDialog().dismiss();
        onLeftButtonClick();
    }


    // GooglePlayServices非対応機器のチェック
    private boolean checkGooglePlayServices(){
        int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());

        if(googlePlayServicesAvailable == ConnectionResult.SUCCESS) {
            return true;
        }else{
            // Both branches store the status and return false, so whether the error is resolvable
            // does not change the result.
            if(GoogleApiAvailability.getInstance().isUserResolvableError(googlePlayServicesAvailable)){
                mErrorCode = googlePlayServicesAvailable;
                return false;
            }else{
                mErrorCode = googlePlayServicesAvailable;
                //GooglePlayService非対応機器の場合
                return false;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Only refreshes mErrorCode; onResume, which runs after the result arrives, retries
            // the camera setup.
            case GOOGLE_PLAY_SERVICES_REQUEST_CODE:
                checkGooglePlayServices();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onLeftButtonClick() {
        // Back goes to the top screen and finishes this one.
        Intent intent = new Intent(
                getActivity(),
                BusinessTopActivity.class);
        startActivity(intent);

        setTransitionAnim(1);
        getActivity().finish();
    }

    /**
     * Building the source does not open the camera; that happens only in start, after the
     * permission check.
     */
    private void setupCameraSource() {
        // BarcodeDetectorを構成し、検出対象としてQRコードを使うことを設定する
        BarcodeDetector detector = new BarcodeDetector.Builder(getActivity())
                .setBarcodeFormats(Barcode.QR_CODE).build();

        // BarcodeDetector.Processorを実装したクラスをセットする
        detector.setProcessor(mDetectorProcessor);

        // CameraSourceを構成する
        mCameraSource = new CameraSource.Builder(getActivity(), detector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK) // CAMERA_FACING_FRONT だと前面カメラを指定できる
                .build();
    }

    // CameraSourceを実行する
    private void startCameraSource(SurfaceHolder holder) {
        // Without the camera permission, the alert is shown and the camera stays off. An
        // IOException from start is only logged.
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
            } else {
                mCameraSource.start(holder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // SurfaceHolder.Callbackを実装したクラスをセットする
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        // Uses the same permission guard as startCameraSource, but with the newly created holder.
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            try {
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
                } else {
                    mCameraSource.start(surfaceHolder);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // All three steps are needed: stop ends frame delivery, release frees the camera and
            // detector, and clearing the field makes onResume build a new source.
            mCameraSource.stop();
            mCameraSource.release();
            mCameraSource = null;
        }
    };

    private Detector.Processor<Barcode> mDetectorProcessor = new Detector.Processor<Barcode>() {
        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) {
            // Each QR value is split on the literal "%0A" and only its last segment is used. That
            // segment must contain "id:", and the id is the third field split on ':'; a value with
            // fewer than three fields is skipped.
            for (int i = 0; i < detections.getDetectedItems().size(); i++) {
                int key = detections.getDetectedItems().keyAt(i);
                // rawValue is the undecoded string stored in the QR code.
                String value = detections.getDetectedItems().get(key).rawValue;

                // Once loadImage sets the flag, any later items in the same batch are skipped as
                // well.
                if (!mIsImageLoad) {
                    // Example: "name:A%0Aid:card:xyz" gives the last segment "id:card:xyz", which
                    // splits into id, card and xyz, so "xyz" is loaded. A limit of 0 drops
                    // trailing empty segments, so a value ending in "%0A" still uses its last
                    // non-empty part.
                    String[] barcodeAry = value.split("%0A",0);

                    // idのみ取得
                    String barcodeID = barcodeAry[barcodeAry.length - 1];

                    // Debug output to standard out only.
                    System.out.println("barcodeID : " + barcodeID);

                    if (barcodeID.contains("id:")) {
                        String[] barcodeOnlyids = barcodeID.split(":");
                        // パスワードを入力する為に処理停止
                        if (barcodeOnlyids.length > 2) {
                            loadImage(barcodeOnlyids[2]);
                        }
                    }
                }
            }
        }

        @Override
        public void release() {
        }
    };

    private NCMBCallback mNCMBCallback = new NCMBCallback() {
        @Override
        public void onSuccessCallback(int successCode) {

            System.out.println("successCode : "+successCode);

            // Only code 206 continues, reading the pulled card from the NCMBUtil singleton; any
            // other success code does nothing here and leaves mIsImageLoad set.
            if(successCode == 206){
                BusinessFrontModel frontModel = NCMBUtil.getInstance().getPullCardData();
                // Single-element arrays let the two anonymous tasks share mutable state that they
                // capture as effectively final. onPostExecute runs on the main thread, so the
                // increments do not race.
                final boolean[] allSaved = {true};
                final int[] finishedCount = {0};

                // Iteration 0 fetches the front image and iteration 1 fetches the back image;
                // finalI copies the loop index so the task can capture it.
                for (int i = 0; i < 2; i++) {

                    final int finalI = i;
                    // The model is passed as frontModels[0] and is also captured directly as
                    // frontModel for its object id.
                    new AsyncTask<BusinessFrontModel, Bitmap, Boolean>() {

                        @Override
                        protected Boolean doInBackground(BusinessFrontModel... frontModels) {

                            String targetUrl;
                            String getImageName;

                            if(finalI == 0){
                                // The base URL comes from the "ncmb.publicfiles.url" system
                                // property when it is set, and the stored image name is appended
                                // to it.
                                targetUrl = System.getProperty("ncmb.publicfiles.url", "https://mb.api.cloud.nifty.com/2013-09-01/applications/YOUR_APPLICATION_ID/publicFiles/") + frontModels[0].getPushFrontImageName();
                                getImageName = frontModels[0].getPushFrontImageName();
                            }else {
                                targetUrl = System.getProperty("ncmb.publicfiles.url", "https://mb.api.cloud.nifty.com/2013-09-01/applications/YOUR_APPLICATION_ID/publicFiles/") + frontModels[0].getPushBackImageName();
                                getImageName = frontModels[0].getPushBackImageName();
                            }

                            Bitmap bitmap = null;
                            InputStream imageIs;
                            try {
                                URL url = new URL(targetUrl);
                                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                                // A 10 s read and 20 s connect timeout apply. Redirects are not
                                // followed, so a 3xx response fails the status check below.
                                con.setReadTimeout(10000);
                                con.setConnectTimeout(20000);
                                con.setRequestMethod("GET");
                                con.setInstanceFollowRedirects(false);
                                con.setRequestProperty("Accept-Language", "jp");
                                con.connect();

                                // A status above 299 or below 199 fails the task. Only 200 decodes
                                // a body; another 2xx such as 204 leaves bitmap null and still
                                // goes on to saveFile.
                                int responseCode = con.getResponseCode();

                                // ステータスコードが299超または199未満なら処理を終了
                                if (responseCode > 299 || responseCode < 199) {
                                    return false;
                                } else if (responseCode == 200) {
                                    imageIs = con.getInputStream();
                                    bitmap = BitmapFactory.decodeStream(imageIs);
                                    imageIs.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reached after a 2xx status or after a caught exception, so bitmap
                            // may be null here.
                            String fileName;

                            if(finalI == 0){
                                // Example: id "abc", title "My/Card", image "f.jpg" gives
                                // "abc_Front_My_Card_f.jpg". A null part is concatenated as the
                                // text "null".
                                fileName = toFileNamePart(frontModel.getObjectId())+"_Front_" +toFileNamePart(frontModels[0].getFrontTitle()) + "_"+ toFileNamePart(getImageName);
                            }else {
                                fileName = toFileNamePart(frontModel.getObjectId())+"_Back_"+toFileNamePart(frontModels[0].getFrontTitle()) + "_"+ toFileNamePart(getImageName);
                            }

                            // The result of saveFile becomes this task's result and feeds allSaved
                            // in onPostExecute.
                            return saveFile(fileName, bitmap, 1);
                        }

                        @Override
                        protected void onPostExecute(Boolean aBoolean) {

                            // The task that finishes second reports the combined result of both
                            // and clears the load flag; the two tasks are not ordered against
                            // each other.
                            if (!aBoolean) {
                                allSaved[0] = false;
                            }
                            if (++finishedCount[0] == 2) {
                                mIsImageLoad = false;

                                if (allSaved[0]) {
                                    goBusinessAlbum();
                                } else {
                                    //　保存に失敗しました
                                    NormalDialogFragment.newInstance(new DialogModel(0, -1, R.string.business_qr_read_error_title,
                                            R.string.business_qr_read_error_message, 0, -1, -1)).show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
                                }
                            }
                        }
                    }.execute(frontModel);
                }
            }
        }

        @Override
        public void onErrorCallback(int errorCode) {
            System.out.println("errorCode : " + errorCode);
            mIsImageLoad = false;
            NormalDialogFragment.newInstance(new DialogModel(0, -1, R.string.business_qr_read_error_title,
                    R.string.business_qr_read_error_message, 0, -1, -1)).show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
        }
    };

    /**
     * Sets the flag before anything else so that detections arriving meanwhile are ignored. The
     * password dialog gets this fragment as its target.
     */
    private void loadImage(String barcodeOnlyid) {

        mIsImageLoad = true;
        WeldevikPasswordDialogFragment.newInstance(
                new DialogModel(
                        1,
                        R.layout.view_dialog_weldevik_password,
                        -1,
                        -1,
                        -1,
                        -1,
                        -1
                ),
                this).show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);

        // NifCloudからBusinessCardの情報を引っ張り出す
        NCMBUtil util = new NCMBUtil(null, mNCMBCallback);
        // The pull is started right after the dialog is shown, and its outcome arrives in
        // mNCMBCallback.
        util.onPullBusinessCard(barcodeOnlyid);
    }

    /**
     * Swaps both slash kinds for underscores so a name part cannot add path levels, for example
     * "a/b\c" becomes "a_b_c". Null is passed through unchanged.
     */
    private static String toFileNamePart(String part) {
        if (part == null) {
            return null;
        }
        return part.replace('/', '_').replace('\\', '_');
    }

    /**
     * Called only after both images report a successful save; it leaves the scanner for the album
     * and finishes this screen.
     */
    private void goBusinessAlbum() {
        Intent intent = new Intent(
                getActivity(),
                BusinessAlbumActivity.class);
        startActivity(intent);
        setTransitionAnim(0);
        getActivity().finish();
    }
}
