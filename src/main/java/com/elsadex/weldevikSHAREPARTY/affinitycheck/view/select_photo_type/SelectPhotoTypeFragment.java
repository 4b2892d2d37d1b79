/*
 * Lets the user choose one-shot or two-shot, then a photo source, and opens the camera or camera
 * roll screen with the chosen type. Tapping a shot button records type 1 or 5 and shows
 * SelectPhotoDialogFragment. That dialog's buttons come back through onClickListener, which checks
 * permissions and either opens the next screen at once or requests them, leaving
 * onPermissionSuccess to finish the choice. Both rotate flags in preferences are cleared whenever
 * the view is built.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.select_photo_type;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera.CameraActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera_roll.CameraRollActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.SelectPhotoDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentSelectPhotoTypeBinding;

public class SelectPhotoTypeFragment extends BaseFragment implements View.OnClickListener {

	/*** Class ***/
    private AffinityFragmentSelectPhotoTypeBinding mBinding;

    /**写真の種類**/
    private int mSelectPhotoType = 0;

    /** カメラ権限許可 */
	private boolean mIsCameraPermission = false;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		sendScreen("AffinityPhoto");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_select_photo_type, container, false);

    	mBinding.twoShotImgBtn.setOnClickListener(this);
    	mBinding.oneShotImgBtn.setOnClickListener(this);

    	// Reset on each view creation, so QuestionResultFragment reads false unless a later screen
    	// sets these flags again.
    	PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_one_rotate);
    	PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_two_rotate);

        return mBinding.getRoot();
    }

    @Override
	public void onLeftButtonClick() {
    	// Back returns to TopActivity and finishes this activity.
    	startActivity(new Intent(getActivity(), TopActivity.class));
        setTransitionAnim(1);
        getActivity().finish();
	}

    @Override
    public void onClick(View view) {
		switch (view.getId()) {
		case R.id.one_shot_img_btn:

			SelectPhotoDialogFragment.newInstance(
					new DialogModel(1, R.layout.affinity_dialog_select_photo, -1, -1, -1, -1, -1)
					).show(getFragmentManager(), SelectPhotoDialogFragment.DIALOG_FRAGMENT_NAME);
			
			// One-shot always starts with person one (type 1), also after the source dialog was cancelled.
			mSelectPhotoType = 1;
			
			break;
		
		case R.id.two_shot_img_btn:
			SelectPhotoDialogFragment.newInstance(
					new DialogModel(5, R.layout.affinity_dialog_select_photo, -1, -1, -1, -1, -1)
					).show(getFragmentManager(), SelectPhotoDialogFragment.DIALOG_FRAGMENT_NAME);
			
			// Set right after show, which commits its transaction asynchronously, so the type is
			// in place before the user can tap a button in the dialog.
			mSelectPhotoType = 5;
			
			break;
		default: break;}
    }

    /**
	 * DialogFregmentClickListener
	 */
    @Override
    public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.shot_img_btn:
			// Set before the check so that, if permissions must be requested, onPermissionSuccess
			// still knows the camera was chosen.
			mIsCameraPermission = true;
			
			// 権限チェック
			if (RuntimePermissionUtil.hasSelfPermissions(getActivity(), PERMISSIONS)) {
				goCameraActivity();
			} else {
				// 権限を許可しなかった場合 Android 6
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// Request code 1 is used for both camera and storage. mIsCameraPermission, not
					// the code, tells the two apart.
					requestPermissions(PERMISSIONS, 1);
				// 権限を許可しなかった場合 Android 6 未満 ダイアログ表示
				} else {
					// Runtime permission requests need Android 6, so older versions show an alert
					// naming the camera operation instead.
					RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
				}
			}

			break;
		
		case R.id.camera_roll_img_btn:
			mIsCameraPermission = false;
			
			// 権限チェック
			if (RuntimePermissionUtil.hasSelfPermissions(getActivity(), PERMISSION_STORAGE)) {
				goCameraRollActivity();
			} else {
				// 権限を許可しなかった場合 Android 6
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					requestPermissions(PERMISSION_STORAGE, 1);
				// 権限を許可しなかった場合 Android 6 未満
				} else {
					// Same fallback as the camera branch, with an alert naming the storage
					// operation.
					RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_storage));
				}
			}
			
			break;
		default: break;}
    }
    
	@Override
	protected void onPermissionSuccess() {
		super.onPermissionSuccess();
		
		if (mIsCameraPermission) {
			goCameraActivity();
		} else {
			goCameraRollActivity();
		}
	}
    
	public int getSelectPhotoType() {
		return mSelectPhotoType;
	}


	/**
	 * カメラActivityへ遷移
	 */
	private void goCameraActivity() {
		Intent intent = new Intent(getActivity(), CameraActivity.class);
		// This is the same key that QuestionResultFragment reads from its activity's intent to
		// choose the rotation flag.
		intent.putExtra("SELECT_PHOTO_TYPE", mSelectPhotoType);
		
		startActivity(intent);
		setTransitionAnim(0);
        // Finishing keeps this activity from staying in the task behind the camera screen.
        getActivity().finish();
	}
	
	/**
	 * カメラロールActivityへ遷移
	 */
	private void goCameraRollActivity() {
		Intent intent = new Intent(getActivity(), CameraRollActivity.class);
		intent.putExtra("SELECT_PHOTO_TYPE", mSelectPhotoType);
		
		startActivity(intent);
		setTransitionAnim(0);
        getActivity().finish();
	}
}
