/*
 * Drives the start menu of the quiz. One button opens a confirm dialog whose yes button moves the
 * activity to the question pages. The other runs the quick check at once: it loads the tables,
 * picks questions, fills random scores and opens a password dialog. Pressing send in that dialog
 * builds the photo bitmap, flips it if the stored rotate flag is set, and starts a print through
 * WeldevikManager; the print callbacks save the bitmap to the device and close the dialog. After a
 * successful print, the dialog's normal button leads to the top screen.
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
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.DiagnosisCheckDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.preview.PreviewActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManager;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentQuestionBinding;

import java.util.ArrayList;

/**
 * Start screen of the quiz. It can open the full two-person questions, or run a one-shot quick
 * check that prints at once to the weldevik printer.
 */
public class QuestionFragment extends BaseFragment implements View.OnClickListener{
    private static String TAG = QuestionFragment.class.getName();

    private AffinityFragmentQuestionBinding mBinding;

    // 選択された写真(写真１　写真２なし)
    private int mSelectPhotoType = 0;

    // カスタムダイアログ
    private WeldevikPasswordDialogFragment mDialogFragment;

    /**
     * Set only on a successful print and never cleared here; it decides where the dialog's normal
     * button leads.
     */
    private boolean mIsPrintSuccess = false;

    /**
     * Created anew on each send press, so the cancel button only reaches the print started last.
     */
    private WeldevikManager mWeldevikManager;

    private boolean mIsRotate = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 要件定義下解析
        sendScreen("AffinityModeSelect");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.affinity_fragment_question,container,false);

        mBinding.diagnosisImgBtn.setOnClickListener(this);
        mBinding.oneShotDiagnosisImgBtn.setOnClickListener(this);

        // Photo type 2 reads the rotate flag stored for photo two; every other type, including 1,
        // 5 and the default 0, reads the flag for photo one.
        mSelectPhotoType = getActivity().getIntent().getIntExtra("SELECT_PHOTO_TYPE", 0);
        switch (mSelectPhotoType){
            case 1:
                mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
                break;
            case 2:
                mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_two_rotate, false);
                break;
            case 5:
                mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
                break;
            default:
                mIsRotate = PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, false);
                break;
        }
        ((QuestionActivity)getActivity()).mAnswerPoint = new ArrayList<>();

        return mBinding.getRoot();
    }

    @Override
    public void onLeftButtonClick() {
        // Leaves the quiz for the preview screen, passing the photo type along, and finishes this
        // activity.
        Intent intent = new Intent(getActivity(),PreviewActivity.class);
        intent.putExtra("SELECT_PHOTO_TYPE",mSelectPhotoType);
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int id) {
        // Before a successful print, the normal button only closes the dialog and keeps the user
        // on this menu.
        if(mIsPrintSuccess){
            startActivity(new Intent(getActivity(), TopActivity.class));
            setTransitionAnim(1);
            getActivity().finish();
        } else{
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.diagnosis_img_btn:
                // 診断確認ダイアログ表示
                DiagnosisCheckDialogFragment.newInstance(new DialogModel(
                        -1,
                        R.layout.affinity_dialog_diagnosis_check,
                        -1,
                        -1,
                        -1,
                        -1,
                        -1
                )).show(getFragmentManager(),DiagnosisCheckDialogFragment.DIALOG_FRAGMENT_NAME);
                break;

            case R.id.one_shot_diagnosis_img_btn:
                // Modelをセット
                ((QuestionActivity)getActivity()).setQuestionModel();
                // 質問リスト作成
                ((QuestionActivity)getActivity()).createQuestion();
                // 結果点数表作成
                ((QuestionActivity)getActivity()).getRandomQuestionPoint();

                // The model's first value is 2 here and becomes 1 through refreshLayout once send
                // is pressed.
                mDialogFragment = WeldevikPasswordDialogFragment.newInstance(
                        // モデル
                        new DialogModel(
                                2,
                                R.layout.view_dialog_weldevik_password,
                                -1,
                                -1,
                                -1,
                                -1,
                                -1
                        ),
                        // リスナー
                        QuestionFragment.this)
                ;
                // ダイアログ表示
                mDialogFragment.show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);
                break;
        }
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.yes_img_btn:
                ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION);
                break;

            case R.id.pass_send_btn:
                sendEvent(
                        "weldevik",
                        "print",
                        "affinity_one_shot");

                mWeldevikManager = new WeldevikManager(getActivity(),mWeldevikManagerCallback);
                DialogModel model = new DialogModel(
                        // タグ
                        1,
                        R.layout.view_dialog_weldevik_password,
                        -1,
                        -1,
                        -1,
                        -1,
                        -1
                );
                mDialogFragment.refreshLayout(model);
                // The image is kept in mSaveBitmap because weldevikPrint saves it to the device
                // after printing.
                mSaveBitmap = savePhotoData();

                if (mIsRotate) {
                    mSaveBitmap = AppUtil.getFlippedBitmap(mSaveBitmap);
                }
                // The number passed with the bitmap comes from the send button's tag.
                mWeldevikManager.startWeldevikPrint(mSaveBitmap, Integer.parseInt(v.getTag().toString()));
                break;

            case R.id.cancel_btn:
                // Only set once send has been pressed: before that there is no print to cancel.
                if (mWeldevikManager != null) mWeldevikManager.cancelPrint();
                break;
        }
    }

    @Override
    protected void weldevikPrint(boolean isSuccess) {
        // mIsPrintSuccess only ever turns true here, so a later failed print does not undo an
        // earlier success.
        if(isSuccess){
            mIsPrintSuccess = isSuccess;
        }

        // 写真を端末に保存する
        String saveName = getNowDate() + getString(R.string.save_name_jpeg);
        saveFile(saveName,mSaveBitmap,0);


        // Closes the password dialog before the base class handles the result.
        mDialogFragment.dismiss();
        super.weldevikPrint(isSuccess);
    }

    @Override
    protected void weldevikPrintCancel(boolean isSuccess) {
        // A cancelled print also closes the dialog before the base class handles it.
        mDialogFragment.dismiss();
        super.weldevikPrintCancel(isSuccess);
    }
}
