/*
 * Shows a stored photo inside a guide frame, lets the user zoom it and pick an upright or
 * upside-down orientation, then saves the captured view back to preferences as a Base64 JPEG. The
 * photo and its rotate flag are read in a one-shot layout listener, once captureLayout has a
 * measured height. The next button captures captureLayout, rescales it by the image's zoom and
 * writes it under the same keys. mSelectPhotoType picks the preference keys and the next screen,
 * and is passed on to each activity started with it. Dialog callbacks come back through
 * onClickListener, onNormalClickListener and onLeftButtonClick.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.preview;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera.CameraActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera_roll.CameraRollActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.PhotoRotationDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.SelectPhotoDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.question.QuestionActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.select_photo_type.SelectPhotoTypeActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentPreviewBinding;

import java.io.ByteArrayOutputStream;

public class PreviewFragment extends BaseFragment implements View.OnClickListener {

	private AffinityFragmentPreviewBinding							mBinding;

	/**
	 * Read from the host intent's SELECT_PHOTO_TYPE extra, or 0 if absent. The value 2 selects the
	 * photo-two keys and any other value selects the photo-one keys. showTypeDialog changes it to
	 * 2 after photo one is saved.
	 */
	private	int														mSelectPhotoType	= 0;
	/**
	 * Whether the photo is shown turned by 180 degrees. It is loaded with the photo, changed by
	 * the rotation dialog buttons and saved alongside the edited image.
	 */
	private boolean													mIsRotate			= false;
	/**
	 * True only while the error dialog being shown is the load failure, so dismissing it leaves
	 * this screen. The edit-failure dialog clears it.
	 */
	private boolean													mIsLoadError		= false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.mBinding			= DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_preview, container, false);
		this.mBinding.nextImgBtn.setOnClickListener(this);
		this.mBinding.reversalImgBtn.setOnClickListener(this);
		this.mSelectPhotoType	= getActivity().getIntent().getIntExtra("SELECT_PHOTO_TYPE", 0);

		// The value 5 shows the two-photo guide, and every other value shows the one-photo guide.
		if(this.mSelectPhotoType == 5) {

			this.mBinding.frameLayout.setImageResource(R.drawable.image_photo_two_guide);
		} else {

			this.mBinding.frameLayout.setImageResource(R.drawable.image_photo_one_guide);
		}
		// The sizes below depend on captureLayout's measured height, which is zero until layout
		// runs, so loading waits for the first global layout pass.
		this.mBinding.frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {

				// Removing the listener first makes this body run only once.
				// removeOnGlobalLayoutListener exists from API 16; older versions only have the
				// deprecated name.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

					mBinding.frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {

					mBinding.frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				String									base64Bitmap	= "";
				// Values 5, 1 and any unmatched value all read photo one, and only 2 reads photo
				// two. Only 5 and 1 report a screen name.
				if(mSelectPhotoType == 5) {

					sendScreen("AffinityPreview");
					base64Bitmap	= PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_photo_one, "");
					mIsRotate		= PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
				} else if(mSelectPhotoType == 1) {

					sendScreen("Affinity1PEdit");
					base64Bitmap	= PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_photo_one, "");
					mIsRotate		= PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
				} else if(mSelectPhotoType == 2) {

					base64Bitmap	= PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_photo_two, "");
					mIsRotate		= PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_two_rotate, false);
				} else {

					base64Bitmap	= PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_photo_one, "");
					mIsRotate		= PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
				}
				// The width comes from Util.getRatioWidth of the measured height, and the image
				// view is given the same size below.
				RelativeLayout.LayoutParams	layoutParams	= (RelativeLayout.LayoutParams)mBinding.captureLayout.getLayoutParams();
				layoutParams.width								= Util.getRatioWidth(mBinding.captureLayout.getHeight());
				layoutParams.height								= mBinding.captureLayout.getHeight();
				mBinding.captureLayout.setLayoutParams(layoutParams);
				// A missing preference yields the empty default, which decodes to zero bytes.
				// decodeByteArray then returns null and the error branch runs.
				byte[]					decodedString	= Base64.decode(base64Bitmap, Base64.DEFAULT);
				Bitmap					bitmap			= null;
				try {

					bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				} catch(Exception e) {

					e.printStackTrace();
				}
				if(bitmap != null) {

					// A portrait bitmap such as 300x400 sets vertical mode, while a square or
					// landscape one such as 400x400 does not.
					if(bitmap.getWidth() < bitmap.getHeight()) {

						mBinding.customImageView.setImageVertical(true);
					} else {

						mBinding.customImageView.setImageVertical(false);
					}
					mBinding.customImageView.setLayoutParams(new RelativeLayout.LayoutParams(Util.getRatioWidth(mBinding.captureLayout.getHeight()), mBinding.captureLayout.getHeight()));

					mBinding.customImageView.setImageBitmap(bitmap);
					// Both layouts are set to absolute angles here, so rotateBitmap's later
					// toggling starts from a state that matches mIsRotate.
					if(mIsRotate) {

						mBinding.captureLayout.setRotation(180.0f);
						mBinding.frameMainLayout.setRotation(180.0f);
					} else {

						mBinding.captureLayout.setRotation(0.0f);
						mBinding.frameMainLayout.setRotation(0.0f);
					}
				} else {

					mIsLoadError = true;
					NormalDialogFragment dialogFragment = NormalDialogFragment.newInstance(new DialogModel(0, -1, R.string.affinity_bitmap_error_title, R.string.affinity_bitmap_error_message, 0, -1, -1));
					dialogFragment.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
				}
			}
		});
		return mBinding.getRoot();
	}


	@Override
	public void onResume() {
		super.onResume();

		// The cast expects the host to be a RootActivity. Any progress overlay still showing when
		// this screen resumes is hidden.
		if(((RootActivity)getActivity()).isProgressLayoutShow()) {

			((RootActivity)getActivity()).hideProgressLayout();
		}
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {

		case R.id.next_img_btn:
			Bitmap		bitmap		= getViewBitmap(mBinding.captureLayout);

			// A failed capture shows the edit-error dialog. Clearing mIsLoadError keeps the user
			// on this screen when that dialog is dismissed.
			if(bitmap == null) {

				mIsLoadError = false;
				NormalDialogFragment	dialogFragment	= NormalDialogFragment.newInstance(new DialogModel(0, -1, R.string.affinity_bitmap_edit_error_title, R.string.affinity_bitmap_edit_error_message, 0, -1, -1));
				dialogFragment.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
				return;
			}
			float		minRecieved		= mBinding.customImageView.getScale();
			// With a capture 400 wide, a scale of 2.0 gives width 800, and a scale of 0.5 also
			// gives 800 because the second branch divides. The height is then Util.getRatioHeight
			// of that width.
			int			finalBitmapWidth	= 0;
			int			finalBitmapHeight	= 0;
			// Scale the captured view by the image zoom factor (or its inverse when zoomed out)
			if(minRecieved >= 1.0f) {

				finalBitmapWidth	= (int)(bitmap.getWidth() * minRecieved);
				finalBitmapHeight	= Util.getRatioHeight((int)(bitmap.getWidth() * minRecieved));
			} else if(minRecieved < 1.0f) {

				finalBitmapWidth	= (int)(bitmap.getWidth() / minRecieved);
				finalBitmapHeight	= Util.getRatioHeight((int)(bitmap.getWidth() / minRecieved));
			}
			// The filtered scaled copy is compressed at JPEG quality 100 and Base64-encoded with
			// DEFAULT flags, matching the Base64.DEFAULT decode used when loading.
			Bitmap				mergeBitmap		= Bitmap.createScaledBitmap(bitmap, finalBitmapWidth, finalBitmapHeight, true);
			ByteArrayOutputStream	baoStream		= new ByteArrayOutputStream();
			mergeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baoStream);
			String					base64Bitmap	= Base64.encodeToString(baoStream.toByteArray(), Base64.DEFAULT);

			// Types 5, 2 and unmatched values save and go to QuestionActivity. Type 1 saves photo
			// one and then asks how to get photo two instead.
			if(mSelectPhotoType == 5) {

				PreferencesUtil.setPhotoData1(base64Bitmap, R.string.preferences_key_bitmap_photo_one);
				PreferencesUtil.putBoolean(mIsRotate,		R.string.preferences_key_bitmap_photo_one_rotate);
				goQuestion();
			} else if(mSelectPhotoType == 1) {

				PreferencesUtil.setPhotoData1(base64Bitmap, R.string.preferences_key_bitmap_photo_one);
				PreferencesUtil.putBoolean(mIsRotate,		R.string.preferences_key_bitmap_photo_one_rotate);
				showTypeDialog();
			} else if(mSelectPhotoType == 2) {

				PreferencesUtil.setPhotoData1(base64Bitmap, R.string.preferences_key_bitmap_photo_two);
				PreferencesUtil.putBoolean(mIsRotate,		R.string.preferences_key_bitmap_photo_two_rotate);
				goQuestion();
			} else {

				PreferencesUtil.setPhotoData1(base64Bitmap, R.string.preferences_key_bitmap_photo_one);
				PreferencesUtil.putBoolean(mIsRotate,		R.string.preferences_key_bitmap_photo_one_rotate);
				goQuestion();
			}
			break;
		case R.id.reversal_img_btn:

			// Opens the rotation choice with the current flag, and its normal and reverse buttons
			// come back through onClickListener.
			PhotoRotationDialogFragment	dialogFragment	= PhotoRotationDialogFragment.newInstance(new DialogModel(0, R.layout.affinity_dialog_photo_rotation, -1, -1, -1, -1, -1), mIsRotate);
			dialogFragment.show(getFragmentManager(), PhotoRotationDialogFragment.DIALOG_FRAGMENT_NAME);
			break;
		default:
			break;
		}
	}


	private void showTypeDialog() {

		SelectPhotoDialogFragment dialogFragment = SelectPhotoDialogFragment.newInstance(new DialogModel(1, R.layout.affinity_dialog_select_photo, -1, -1, -1, -1, -1));
		dialogFragment.show(getFragmentManager(), SelectPhotoDialogFragment.DIALOG_FRAGMENT_NAME);
		// Set after the dialog is shown, so whichever source is picked next, camera roll or
		// camera, receives type 2 and fills the photo-two slot.
		mSelectPhotoType = 2;
	}


	private void goQuestion() {

		// Finishing the host after starting the next activity keeps this preview out of the back
		// stack, and goCamera does the same.
		Intent intent = new Intent(getActivity(), QuestionActivity.class);
		intent.putExtra("SELECT_PHOTO_TYPE", mSelectPhotoType);
		startActivity(intent);
		setTransitionAnim(0);
		getActivity().finish();
	}


	private void goCamera() {

		Intent intent = new Intent(getActivity(), CameraActivity.class);
		intent.putExtra("SELECT_PHOTO_TYPE", mSelectPhotoType);
		startActivity(intent);
		setTransitionAnim(0);
		getActivity().finish();
	}


	private Bitmap getViewBitmap(View view) {

		// Resetting the rotation and then destroying the cache makes getDrawingCache redraw the
		// view unrotated, instead of returning an earlier bitmap.
		view.setDrawingCacheEnabled(true);

		// Capture the view unrotated
		if(view.getRotation() == 180.0f)
			view.setRotation(0.0f);

		view.destroyDrawingCache();

		Bitmap	bitmap		= view.getDrawingCache();

		if(bitmap == null)
			return null;

		try {

			// The cache bitmap belongs to the view and can be released once the cache is disabled,
			// so a full-size copy is returned instead.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

			view.setDrawingCacheEnabled(false);

			return bitmap;
		} catch(Exception e) {

			e.printStackTrace();
		}
		return null;
	}


	@Override
	public void onNormalClickListener(RootDialogFragment dialog, int id) {

		// Only a load failure sends the user back to choosing a photo type, and other dialogs are
		// just dismissed.
		if(dialog != null) {

			dialog.dismiss();
		}
		if(mIsLoadError) {

			onLeftButtonClick();
		}
	}


	@Override
	public void onLeftButtonClick() {

		// Returns to SelectPhotoTypeActivity with no extras and finishes this host, so the unsaved
		// edit is dropped.
		Intent intent	= new Intent(getActivity(), SelectPhotoTypeActivity.class);
		startActivity(intent);
		setTransitionAnim(1);
		getActivity().finish();
	}


	@Override
	public void onClickListener(View v) {

		switch (v.getId()) {

		case R.id.camera_roll_img_btn:
			// The current type is forwarded so that the camera roll fills the same slot.
			Intent	intent	= new Intent(getActivity(), CameraRollActivity.class);
			intent.putExtra("SELECT_PHOTO_TYPE", mSelectPhotoType);
			startActivity(intent);
			setTransitionAnim(0);
			getActivity().finish();
			break;
		// rotateBitmap flips captureLayout from its current angle rather than setting a fixed one,
		// so it runs only when the choice changes mIsRotate; the frame is set to an absolute angle.
		case R.id.normal_img_btn:
			rotateFrame(false);
			if(mIsRotate)
				rotateBitmap();
			mIsRotate = false;
			break;
		case R.id.reverse_img_btn:
			rotateFrame(true);
			if(!mIsRotate)
				rotateBitmap();
			mIsRotate = true;
			break;
		case R.id.shot_img_btn:
			// On API 23 and above the permissions are requested with request code 1. Below that
			// they are granted at install time, so only an alert is shown.
			if(RuntimePermissionUtil.hasSelfPermissions(getActivity(), PERMISSIONS)) {

				goCamera();
			} else {

				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

					requestPermissions(PERMISSIONS, 1);
				} else {

					RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
				}
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Sets frameMainLayout to an absolute angle: 180 when true and 0 when false.
	 */
	private void rotateFrame(boolean isHorizontalReverse) {

		if(isHorizontalReverse) {

			mBinding.frameMainLayout.setRotation(180);
		} else {

			mBinding.frameMainLayout.setRotation(0);
		}
	}


	/**
	 * Toggles captureLayout between 0 and 180 degrees. Any angle other than 180 is treated like 0
	 * and becomes 180.
	 */
	private void rotateBitmap() {

		if(mBinding.captureLayout.getRotation() == 180.0f) {

			mBinding.captureLayout.setRotation(0.0f);
		} else {

			mBinding.captureLayout.setRotation(180.0f);
		}
	}
}
