/*
 * Base activity that sets a shared root layout with a title bar, two image buttons and a progress
 * overlay, and forwards button clicks to the RootFragment in layout_container. It also runs the
 * camera flow: startCamera has the camera app write to a fixed cache file through a FileProvider
 * URI. onActivityResult then reads the photo back, rotates it by its EXIF orientation, mirrors it
 * when rotated 270 degrees, re-encodes it as JPEG bytes and hands them to the current fragment.
 * For any other result it sends the fragment back according to which subclass is running. The
 * capture URI survives recreation through the saved state bundle.
 */
package com.elsadex.weldevikSHAREPARTY.base;

import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera.CameraActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera.CameraFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_camera.BackCameraActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_camera.BackCameraFragment;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewRootLayoutBinding;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.preview.PreviewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public abstract class RootActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * True from showProgressLayout until hideProgressLayout; subclasses read it through
     * isProgressLayoutShow.
     */
    private boolean mIsProgressLayoutShow;
    private final int ROTATION_0 = 0;
    private final int ROTATION_90 = 90;
    private final int ROTATION_180 = 180;
    private final int ROTATION_270 = 270;
    /**
     * Request code for the capture intent; onActivityResult does not compare against it, so any
     * RESULT_OK result takes the camera path.
     */
    private final static int RESULT_CAMERA = 1001;
    private ViewRootLayoutBinding mBinding;
    /**
     * Set by startCamera. Only mCameraUri is saved and restored; onActivityResult rebuilds the
     * file path from the cache directory and file name instead of using this field.
     */
    private File mCameraFile;
    private Uri mCameraUri;

    public RootActivity() {
        mIsProgressLayoutShow = false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before initActionBar or any other method that
        // touches mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.view_root_layout);
        mBinding.leftImgBtn.setOnClickListener(this);
        mBinding.rightImgBtn.setOnClickListener(this);
        // 状態復帰
        if (savedInstanceState != null) {
            // Restored so that an activity recreated while the camera app was in front can still
            // load the photo in onActivityResult.
            mCameraUri = savedInstanceState.getParcelable("CaptureUri");
        }
    }

    /**
     * A resource id of -1 hides that button, and any other id is shown. An empty title hides the
     * text; a null title throws on isEmpty. A title of 16 or more characters gets text size 15,
     * while one of 15 keeps the layout's size.
     */
    protected void initActionBar(String title, int urlResId, int cameraResId) {
        // NOTE called after setContentView() is called
        if(urlResId == -1) {
            mBinding.leftImgBtn.setVisibility(View.GONE);
        } else {
            mBinding.leftImgBtn.setVisibility(View.VISIBLE);
            mBinding.leftImgBtn.setImageResource(urlResId);
        }

        if(cameraResId == -1) {
            mBinding.rightImgBtn.setVisibility(View.GONE);
        } else {
            mBinding.rightImgBtn.setVisibility(View.VISIBLE);
            mBinding.rightImgBtn.setImageResource(cameraResId);
        }

        if(title.isEmpty()) {
            mBinding.titleText.setVisibility(View.GONE);
        } else {
            mBinding.titleText.setVisibility(View.VISIBLE);
            mBinding.titleText.setText(title);
            if(title.length() > 15) {
                mBinding.titleText.setTextSize(15.0f);
            }
        }
    }

    protected void showActionBar() {
        mBinding.titleBar.setVisibility(View.VISIBLE);
    }

    protected void hideActionBar() {
        mBinding.titleBar.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.left_img_btn:
                onLeftButtonClick();
                break;
            case R.id.right_img_btn:
                onRightButtonClick();
                break;
            default :
                break;
        }
    }

    protected void onLeftButtonClick() {
        // NOTE コンテンツ領域に追加した各toolBarのボタンは、各fragmentのonLeftButtonClickのmethodをoverrideして管理する
        RootFragment fragment = (RootFragment)getCurrentFragment();
        fragment.onLeftButtonClick();
    }

    protected void onRightButtonClick() {
        // NOTE コンテンツ領域に追加した各toolBarのボタンは、各fragmentのonRightButtonClickのmethodをoverrideして管理する
        RootFragment fragment = (RootFragment)getCurrentFragment();
        fragment.onRightButtonClick();
    }

    /**
     * Shows the overlay and waits for its next layout pass before notifying the fragment, so the
     * fragment acts only once the overlay is on screen. The title bar buttons lose their
     * listeners, so taps are ignored while it shows.
     */
    public void showProgressLayout() {
        mIsProgressLayoutShow = true;
        mBinding.progressLayout.setVisibility(View.VISIBLE);
        mBinding.progressLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call, so the fragment is notified
                    // once per show; removeGlobalOnLayoutListener is the pre-Jelly Bean name of
                    // the same call.
                    mBinding.progressLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBinding.progressLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                RootFragment fragment = (RootFragment)getCurrentFragment();
                fragment.onShowProgressLayout();
            }
        });
        mBinding.leftImgBtn.setOnClickListener(null);
        mBinding.rightImgBtn.setOnClickListener(null);
    }

    public void hideProgressLayout() {
        mIsProgressLayoutShow = false;
        // The visibility change is posted with runOnUiThread, while the button listeners below are
        // restored at once on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.progressLayout.setVisibility(View.GONE);
            }
        });
        mBinding.leftImgBtn.setOnClickListener(this);
        mBinding.rightImgBtn.setOnClickListener(this);
    }

    public boolean isProgressLayoutShow() {
        return mIsProgressLayoutShow;
    }

    /**
     * All forwarding to fragments goes through this lookup of layout_container.
     */
    protected Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.layout_container);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 状態保持
        outState.putParcelable("CaptureUri", mCameraUri);
    }

    public void startCamera() {

        // カメラ起動
        File outDir = getCacheDir();
        // The file name is fixed, so each capture overwrites the previous one in the cache
        // directory.
        mCameraFile = new File(outDir, getString(R.string.cache_file_name));
        // FileProvider URI
        mCameraUri = FileProvider
                .getUriForFile(this,getApplicationContext().getPackageName() + ".provider", mCameraFile);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // On API 21 and below the URI is also set as clip data (API 16 and up) and read/write
        // grant flags are added, so the camera app may write to it.
        if (android.os.Build.VERSION.SDK_INT <= 21) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                captureIntent.setClipData(ClipData.newRawUri("", mCameraUri));
            }
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);

        startActivityForResult(captureIntent, RESULT_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // カメラからの結果
        if (resultCode == RESULT_OK) {

            Bitmap bitmap = null;
            try {
                // An IOException leaves bitmap null, and then nothing is delivered to the
                // fragment.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mCameraUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {

                // 画像の向きを取得
                File outDir = getCacheDir();
                File file = new File(outDir, getString(R.string.cache_file_name));
                ExifInterface exifInterface = null;
                try {
                    // EXIF is read from the cache file's path, not the URI; a failure leaves
                    // exifInterface null, which maps to 0 degrees below.
                    exifInterface = new ExifInterface(file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int degree;
                int orientation = exifInterface != null
                        ? exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                        : ExifInterface.ORIENTATION_UNDEFINED;
                // Only the three rotate values give a nonzero angle; flip and transpose values
                // fall into default with 0. For example, ROTATE_90 turns a 4000x3000 bitmap into
                // 3000x4000.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = ROTATION_90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = ROTATION_180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = ROTATION_270;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        degree = ROTATION_0;
                        break;
                }

                // BitMapを回転bitmapより作成
                Matrix mat = new Matrix();
                mat.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);

                // Read after rotation, so the copies below use the rotated size.
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();

                Bitmap offLongBmp;
                // For 270 degrees, preScale(-1, 1) mirrors the image left to right; other angles
                // get a plain copy of the same size.
                if (degree == ROTATION_270) {
                    // 270度の場合は左右反転
                    Matrix matAffinity = new Matrix();
                    matAffinity.preScale(-1.0f, 1.0f);
                    offLongBmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matAffinity, true);
                } else {
                    offLongBmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, null, true);
                }
                Bitmap offShotBmp;

                // ワンショットもしくは2ショットの場合
                if (this instanceof PreviewActivity) {
                    offShotBmp = Bitmap.createBitmap(offLongBmp, 0, 0, bmpWidth, bmpHeight, null, true);
                } else {
                    offShotBmp = offLongBmp;
                }

                // 新しい画像データを取得
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Quality 100 JPEG. The bytes go to the fragment's resultBitmapByteArray, which
                // does nothing unless a subclass overrides it.
                offShotBmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] byteArray = bos.toByteArray();

                ((RootFragment) getCurrentFragment()).resultBitmapByteArray(byteArray);
            }

        } else {
            // Dispatch is by runtime class, and each cast needs the current fragment to be of the
            // matching type; subclasses not listed do nothing here. Two CameraActivity classes in
            // different packages are told apart by full name.
            if (this instanceof CameraActivity) {
                // 写真撮影画面に遷移
                ((CameraFragment) getCurrentFragment()).backSelectPhoto();

            } else if (this instanceof com.elsadex.weldevikSHAREPARTY.businesscard.view.camera.CameraActivity) {
                // カメラ表画面に戻る
                ((com.elsadex.weldevikSHAREPARTY.businesscard.view.camera.CameraFragment) getCurrentFragment())
                        .backFrontDesign();

            } else if (this instanceof BackCameraActivity) {
                // カメラ裏画面に戻る
                ((BackCameraFragment) getCurrentFragment()).backFrontDesign();

            } else if (this instanceof PreviewActivity) {
                // プレビュー選択画面に遷移
                ((PreviewActivity)this).changeToPreviewSelect();
            }
        }

    }


}
