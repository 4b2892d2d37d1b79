/*
 * Hosts the preview flow in one container, R.id.layout_container, swapping among the select,
 * camera roll, camera, image preview and profile fragments and setting up the action bar for each.
 * Every screen change replaces the container fragment with a tag equal to the fragment's class
 * name, and backFunc reads that tag to decide where back leads. mImageUri is kept across
 * recreation through its Icepick state annotation. startCamera opens the camera only when two
 * runtime permissions are granted.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseActivity;

import icepick.State;

import java.io.File;

/**
 * PreviewActivityクラス
 */
public class PreviewActivity extends BaseActivity {

    private static String TAG = PreviewActivity.class.getName();

    /**
     * Saved and restored by the generated Icepick class. PreviewCameraFragment sets it to null
     * before showing a newly shot image.
     */
    @State
    Uri mImageUri;

    public Uri getImageUri() {
        return mImageUri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeToPreviewSelect();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int grantResults[]) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Handles the result of the request made in startCamera. Passing true re-checks the
            // permissions without asking again, so a refusal ends here instead of repeating the
            // prompt.
            case 1001: {
                startCamera(true);
                break;
            }
        }
    }

    public void startCamera(boolean isPermissionRequest) {


        // CAMERA and WRITE_EXTERNAL_STORAGE must both be granted. If either is missing, both are
        // requested together.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

            // RootActivity.onActivityResult reads the photo from the URI and cache file that its
            // own startCamera() hands to the camera app.
            startCamera();

        } else {

            // true only when called from onRequestPermissionsResult, so a refused request is not
            // raised again right away.
            if (!isPermissionRequest) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        }
    }

    private void createMediaDir(File mediaDir) {
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
    }

    /**
     * アルバムを開く
     */
    public void openAlbum() {
        Fragment fragment = new CameraRollFragment();

        // This is the only screen that gets a right action bar button, the decision drawable; the
        // other screens pass -1 or hide the bar.
        initActionBar(getString(R.string.camera_roll), -1, R.drawable.button_decision);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_container, fragment, CameraRollFragment.class.getName())
                .commit();
    }

    /**
     * 画像選択画面へ
     */
    public void changeToPreviewSelect() {
        showActionBar();

        // Clears the stored temp bitmap, so each return to the select screen drops any image kept
        // from an earlier pick or shot.
        PreferencesUtil.setString("", R.string.preferences_key_temp_bitmap);

        initActionBar(getString(R.string.preview_select_title), -1, -1);

        Fragment fragment = new PreviewSelectFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_container, fragment, PreviewSelectFragment.class.getName())
                .commit();
    }

    /**
     * カメラへ
     */
    public void changeToPreviewCamera() {
        // The camera screen runs without the action bar, and every other screen change shows the
        // bar again.
        hideActionBar();

        Fragment fragment = new PreviewCameraFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_container, fragment, PreviewCameraFragment.class.getName())
                .commit();
    }

    public void changeToPreviewImage() {
        showActionBar();

        initActionBar(getString(R.string.preview), -1, -1);

        Fragment fragment = new PreviewImageFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_container, fragment, PreviewImageFragment.class.getName())
                .commit();
    }

    public void changeToPreviewProfile() {

        showActionBar();

        initActionBar(getString(R.string.preview_profile_title), -1, -1);

        Fragment fragment = new PreviewProfileFragment();

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_container, fragment, PreviewProfileFragment.class.getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        backFunc();
    }

    @Override
    protected void onLeftButtonClick() {
        backFunc();
    }

    /**
     * Back depends on the current fragment's tag. Camera roll, camera and image preview go to the
     * select screen, and profile goes to image preview. Select, or no fragment at all, falls
     * through to the default back handling. A fragment with any other tag makes back do nothing.
     */
    private void backFunc() {

        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            super.onBackPressed();
        } else if (fragment.getTag().equals(CameraRollFragment.class.getName())) {
            changeToPreviewSelect();

        } else if (fragment.getTag().equals(PreviewProfileFragment.class.getName())) {
            changeToPreviewImage();

        } else if (fragment.getTag().equals(PreviewCameraFragment.class.getName())) {
            changeToPreviewSelect();

        } else if (fragment.getTag().equals(PreviewImageFragment.class.getName())) {
            changeToPreviewSelect();

        } else if (fragment.getTag().equals(PreviewSelectFragment.class.getName())) {
            super.onBackPressed();
        }
    }
}
