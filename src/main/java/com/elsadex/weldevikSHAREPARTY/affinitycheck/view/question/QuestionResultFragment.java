/*
 * Shows the end-of-questions screen for the first or second person and, for the second person,
 * drives printing of the saved photo through a password dialog and WeldevikManager. onCreateView
 * reads the question counters of the host QuestionActivity to choose buttons and text, and reads
 * the photo type from the activity's intent to choose the rotation flag. Pressing print opens
 * WeldevikPasswordDialogFragment, whose send button creates the manager and starts the print. The
 * overrides weldevikPrint and weldevikPrintCancel close that dialog. After a successful print, the
 * dialog's normal button returns to TopActivity.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.question;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManager;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentQuestionResultBinding;

import java.util.ArrayList;

public class QuestionResultFragment extends BaseFragment implements View.OnClickListener {

	/*** Constant ***/
	private static String TAG = QuestionResultFragment.class.getName();

	/** 写真の種類 */
	private int mSelectPhotoType = 0;

	/** Binding Class */
	private AffinityFragmentQuestionResultBinding mBinding;

	/** WeldevikPasswordDialogFragment */
	private WeldevikPasswordDialogFragment mDialogFragment;

	/** WeldevikManager */
	private WeldevikManager mWeldevikManager;

	/** ローテーション */
	private boolean mIsRotate = false;

	/** 印刷成功有無 */
	private boolean mIsPrintSuccess = false;

	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_question_result, container, false);

    	mBinding.printImgBtn.setOnClickListener(this);
    	mBinding.nextStartImgBtn.setOnClickListener(this);
    	mBinding.reStartImgBtn.setOnClickListener(this);

    	// 999 marks a finished counter: person one done while person two is still at 1 means only
    	// the first person has answered, so the next-person button is offered and print is hidden.
    	if (((QuestionActivity)getActivity()).mQuestionNoToOne == 999 && ((QuestionActivity)getActivity()).mQuestionNoToTwo == 1) {
			sendScreen("AffinityFirstComplete");

    		mBinding.nextStartImgBtn.setVisibility(View.VISIBLE);
    		mBinding.printImgBtn.setVisibility(View.GONE);
    		mBinding.gratitudeText.setText(getString(R.string.affinity_camera_result_message_2));
    		((QuestionActivity)getActivity()).setActionBar(getString(R.string.affinity_diagnosis_finished_first_person), -1, -1);
    	} else if (((QuestionActivity)getActivity()).mQuestionNoToTwo == 999 && ((QuestionActivity)getActivity()).mQuestionNoToTwo == 999) {
			sendScreen("AffinitySecondComplete");
			
    		mBinding.printImgBtn.setVisibility(View.VISIBLE);
    		mBinding.nextStartImgBtn.setVisibility(View.GONE);
    		mBinding.gratitudeText.setText(getString(R.string.affinity_camera_result_message_3));
    		((QuestionActivity)getActivity()).setActionBar(getString(R.string.affinity_diagnosis_finished_second_person), -1, -1);
    	}

    	// Same key that SelectPhotoTypeFragment writes. A missing extra gives 0, which takes the
    	// final else branch.
    	mSelectPhotoType = getActivity().getIntent().getIntExtra("SELECT_PHOTO_TYPE", 0);
    	
    	// Example: type 2 reads the person-two rotate key, while types 1, 5 and 0 all read the
    	// person-one key.
    	if (mSelectPhotoType == 5) {
    		// 2ショット
    		mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
			
		} else if (mSelectPhotoType == 1) {
			// 1ショット 1人目
			mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);

		} else if (mSelectPhotoType == 2) {
			// 1ショット 2人目
			mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_two_rotate, false);

		} else {
			// その他
			mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
		}
    	
        return mBinding.getRoot();
    }
    
    @Override
    public void onNormalClickListener(RootDialogFragment dialogFragment, int which) {

		// On success the whole question flow is left: TopActivity starts, transition animation 1
		// plays and this activity finishes. Otherwise only the dialog closes, so the user can try
		// again.
		if (mIsPrintSuccess) {
			// Topに戻る
			startActivity(new Intent(getActivity(), TopActivity.class));
			setTransitionAnim(1);
			getActivity().finish();
		} else {
			dialogFragment.dismiss();
		}
    }

    @Override
    public void onClick(View v) {
		switch (v.getId()) {
    	case R.id.print_img_btn :
    	 	
    		((QuestionActivity)getActivity()).getQuestionPoint(false);

    		// Opened with a model whose first argument is 2. This fragment is passed as the
    		// listener, so the dialog's buttons arrive in onClickListener.
    		mDialogFragment = WeldevikPasswordDialogFragment.newInstance(
    				new DialogModel(2, R.layout.view_dialog_weldevik_password, -1, -1, -1, -1, -1), QuestionResultFragment.this);
			mDialogFragment.show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);

    		break;
    	
    	case R.id.next_start_img_btn :
    		((QuestionActivity)getActivity()).onReplaceFragment(1);
    		break;
    		
    	case R.id.re_start_img_btn :
    		// mQuestionNoToTwo still at 1 means the second person has not started, so the restart
    		// belongs to person one. That person's counter goes back to 1 and their answers are
    		// cleared before the question fragment is shown again.
    		if (((QuestionActivity)getActivity()).mQuestionNoToTwo == 1) {
        		((QuestionActivity)getActivity()).mQuestionNoToOne = 1;
        		((QuestionActivity)getActivity()).mOneUserAnswerNo = new ArrayList<>();
				((QuestionActivity)getActivity()).onReplaceFragment(1);
			} else {
        		((QuestionActivity)getActivity()).mQuestionNoToTwo = 1;
        		((QuestionActivity)getActivity()).mTwoUserAnswerNo = new ArrayList<>();
				((QuestionActivity)getActivity()).onReplaceFragment(1);
			}
    		break;
		default: break;}
    }

    /**
	 * DialogFregmentClickListener
	 */
    @Override
    public void onClickListener(View view) {

		switch (view.getId()) {
		case R.id.cancel_btn:
			// キャンセルを要求する
			if (mWeldevikManager != null) mWeldevikManager.cancelPrint();

			break;
		case R.id.pass_send_btn:
			sendEvent("weldevik", "print", "affinity_normal");

			// A new manager is built on each send and replaces any earlier one, which is the one
			// cancel then reaches.
			mWeldevikManager = new WeldevikManager(getActivity(), mWeldevikManagerCallback);

			DialogModel dialogMode = new DialogModel(1, R.layout.view_dialog_weldevik_password, -1, -1, -1, -1, -1);
			// Redraws the open dialog from a model whose first argument is 1, in place of the 2 it
			// was opened with.
			mDialogFragment.refreshLayout(dialogMode);

			mSaveBitmap = savePhotoData();

			if (mIsRotate) {
				// The flipped bitmap replaces mSaveBitmap, so the file written later in
				// weldevikPrint is flipped as well.
				mSaveBitmap = AppUtil.getFlippedBitmap(mSaveBitmap);
			}

			// The button's tag must hold an integer string, or Integer.parseInt throws
			// NumberFormatException; the parsed value is the second argument to
			// startWeldevikPrint.
			mWeldevikManager.startWeldevikPrint(mSaveBitmap, Integer.parseInt(view.getTag().toString()));
			break;
		default:
			break;}
	}
    
	@Override
    protected void weldevikPrint(boolean isPrint) {
		if (isPrint) {
			mIsPrintSuccess = isPrint;
		}

		// The file is written whether or not printing succeeded, named by getNowDate followed by
		// the JPEG suffix string.
		saveFile(getNowDate() + getString(R.string.save_name_jpeg), mSaveBitmap, 0);
		mDialogFragment.dismiss();

    	super.weldevikPrint(isPrint);
    }


	@Override
	protected void weldevikPrintCancel(boolean isCancel) {
		mDialogFragment.dismiss();
		super.weldevikPrintCancel(isCancel);
	}

}
