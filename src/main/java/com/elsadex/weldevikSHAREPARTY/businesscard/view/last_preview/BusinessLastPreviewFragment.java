/*
 * Shows a finished business card with its front and back, and lets the user flip between the two
 * sides. On the print button it uploads both images to NCMB, builds a print image with the QR code
 * that comes back, and sends that image to a Weldevik printer after a password dialog. Each image
 * comes from a file named by the front or back model; when that name is empty, it comes from
 * Base64 photo data in preferences. The upload runs as a chain: onRightButtonClick sends the
 * front, each success code in the NCMB callback starts the next call, and code 300 calls print().
 * print() builds mPrintBitmap and opens a tutorial dialog whose OK button leads to the password
 * dialog. Its send button starts printing, and a successful print saves the card and sets
 * mIsPrintImage, so the next normal dialog click finishes the activity.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_preview.BusinessBackPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list.BusinessDesignAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManager;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManagerCallback;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.NCMBCallback;
import com.elsadex.weldevikSHAREPARTY.common.NCMBUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessLastPreviewBinding;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;

/**
 * View.OnClickListener handles only the flip button; clicks in the password and result dialogs
 * arrive through the onClickListener and onNormalClickListener overrides.
 */
public class BusinessLastPreviewFragment extends BusinessBaseFragment
    implements View.OnClickListener {

    /**
     * The template extra is passed through unchanged: onLeftButtonClick copies it from this
     * activity's intent into whichever activity it starts.
     */
    public static final String INTENT_KEY_TEMPLATE = "nameCardTemplateModel";
    /**
     * Read from the hosting activity's intent and false when absent; true sends the back button to
     * the album and makes save() replace the matching saved card.
     */
    public static final String INTENT_KEY_START_FROM_ALBUM = "INTENT_KEY_START_FROM_ALBUM";

    FragmentBusinessLastPreviewBinding mBinding;
    /**
     * The password dialog, created when the tutorial dialog's OK is pressed; the send handler
     * refreshes its layout, and both print callbacks dismiss it.
     */
    private WeldevikPasswordDialogFragment mDialogFragment;
    private WeldevikManager mWeldevikManager;
    /**
     * The tutorial dialog shown by print(); its OK handler dismisses it before opening the
     * password dialog.
     */
    private Dialog mDialog;
    private Bitmap mPrintBitmap;

    /**
     * The front image decoded in onCreateView; print() uses its width and height to choose the
     * layout and draws it as the card.
     */
    private Bitmap mBitmap;
    /**
     * Set in onRightButtonClick; save() reads its object id, and it stays null until that method
     * has run.
     */
    private NCMBUtil mNCMBUtil;
    /**
     * True while the front is shown; the rotation button flips it and setImageButtonImage()
     * applies it.
     */
    private boolean mIsFrontImage = true;
    /**
     * Set only when a print succeeds; onNormalClickListener clears it and finishes the activity.
     */
    private boolean mIsPrintImage = false;
    // the card's own files (a saved card, a saved back); empty means the photos being edited
    private String mFrontFileName;
    private String mBackFileName;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // Setup Binding.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_business_last_preview, container,
                false);

        System.out.println(
            "getFrontModel().getPushFrontImageName()  :  " + getFrontModel().getPushFrontImageName());

        // loadImageBytes reads these copies, so clearing the model names later does not change
        // which image gets uploaded or saved.
        mFrontFileName = getFrontModel().getPushFrontImageName();
        mBackFileName = getBackModel().getPushFrontImageName();

        // 画像を復元
        // ファイル名が無い場合は保存済みデータから復元
        if(getFrontModel().getPushFrontImageName().isEmpty()){
            byte[] image = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_front, ""), Base64.DEFAULT);
            // The front bitmap is kept in mBitmap because print() builds the print image from it.
            mBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            mBinding.businessLastDesignPreviewImage.setImageBitmap(mBitmap);

            // ファイル名がある場合はファイルから読み込み
        }else{
            // loadBitmapFile returns null when the file is missing, and that null is then stored
            // and shown.
            mBitmap = loadBitmapFile(getFrontModel().getPushFrontImageName());
            mBinding.businessLastDesignPreviewImage.setImageBitmap(mBitmap);
        }

        System.out.println(
                "getBackModel().getPushFrontImageName()  :  " + getBackModel().getPushFrontImageName());

        // The back is loaded the same way but is only displayed, so no field keeps it.
        if(getBackModel().getPushFrontImageName().isEmpty()){
            byte[] image = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_back, ""), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            mBinding.businessLastDesignPreviewBackImage.setImageBitmap(bitmap);
        }else{
            mBinding.businessLastDesignPreviewBackImage.setImageBitmap(loadBitmapFile(getBackModel().getPushFrontImageName()));
        }

        // Start on the front; setImageButtonImage() below sets the same visibilities again and
        // also sets the button icon.
        mBinding.businessLastDesignPreviewImage.setVisibility(View.VISIBLE);
        mBinding.businessLastDesignPreviewBackImage.setVisibility(View.GONE);
        mBinding.businessLastDesignTitle.setText(getFrontModel().getFrontTitle());

        mIsFrontImage = true;
        setImageButtonImage();

        // Only the flip button is wired here; onClick switches on the view id.
        mBinding.rotationImgBtn.setOnClickListener(this);
        return mBinding.getRoot();
    }

    /**
     * Bitmapの取得
     * @param fileName ファイル名
     * @return Bitmap情報
     */
    private Bitmap loadBitmapFile(String fileName){
        // アプリ専用ディレクトリのテンプレートディレクトリを取得する
        File photoDir = new File(getActivity().getFilesDir() + File.separator + getActivity().getString(R.string.business_file_name), fileName);
        // Card files live in a subdirectory of the app's files directory, named by the
        // business_file_name string; a missing file gives null, not an exception.
        if (photoDir.exists()) {
            // ファイルが存在する場合デコードして返す
            return BitmapFactory.decodeFile(photoDir.getAbsolutePath());
        }
        return null;
    }

    /**
     * 名刺画像のデータ: ファイル名があればそのファイル、無ければ編集中の写真
     */
    private byte[] loadImageBytes(String fileName, int prefKey) {
        // Returns the raw encoded image bytes, not a bitmap, so callers can upload them as they
        // are or decode them.
        if (fileName.isEmpty()) {
            return Base64.decode(PreferencesUtil.getPhotoData1(prefKey, ""), Base64.DEFAULT);
        }
        File file = new File(getActivity().getFilesDir() + File.separator + getActivity().getString(R.string.business_file_name), fileName);
        // The array is sized from file.length() before the file is opened, and readFully fills all
        // of it; a missing or unreadable file throws an IOException, and the method returns null.
        byte[] data = new byte[(int) file.length()];
        // try-with-resources closes the stream both when the read succeeds and when it fails.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * onClickイベント
     * @param view ボタン
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rotation_img_btn:
                mIsFrontImage = !mIsFrontImage;
                setImageButtonImage();
                break;
        }
    }

    /**
     * Set Image Button Image.
     */
    private void setImageButtonImage() {
        // Exactly one of the two image views is visible at a time, and the button icon changes
        // with the side that is shown.
        if (mIsFrontImage) {
            mBinding.rotationImgBtn.setImageResource(R.drawable.button_name_card_last_preview_profile);
            mBinding.businessLastDesignPreviewImage.setVisibility(View.VISIBLE);
            mBinding.businessLastDesignPreviewBackImage.setVisibility(View.GONE);
        } else {
            mBinding.rotationImgBtn.setImageResource(R.drawable.button_name_card_last_preview_meishi);
            mBinding.businessLastDesignPreviewImage.setVisibility(View.GONE);
            mBinding.businessLastDesignPreviewBackImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 印刷処理
     */
    private void print(){
        ((RootActivity) getActivity()).hideProgressLayout();

        // Used as the left and top pixel offsets of the QR code on the output canvas, not as its
        // size.
        int qrWidth;
        int qrHeight;

        // 画像と画像から取得・生成したQRコードを設定
        Bitmap initialBitmap;
        Bitmap initialQRBitmap;

        final int dframe = mBitmap.getWidth();
        final int sframe = mBitmap.getHeight();

        // 元画像の大きさより、縦長か横長かを分けてQRコードの向きを設定
        if (dframe > sframe) {
            // Landscape photo (wider than tall): the QR is turned 90 degrees and placed at (575,
            // 375), so a 1000x600 photo gives an 800x600 canvas with the turned QR starting at
            // x=575, y=375.
            final Matrix matrix = new Matrix();
            matrix.postRotate(90);
            initialBitmap = mBitmap;
            initialQRBitmap = Bitmap.createBitmap(NCMBUtil.getInstance().getQRImage(), 0, 0, NCMBUtil.getInstance().getQRImage().getWidth(), NCMBUtil.getInstance().getQRImage().getHeight(), matrix, true);
            qrWidth = 575;
            qrHeight = 375;
        } else {
            // Portrait or square photo: the QR keeps its orientation and is placed at (375, 575).
            initialBitmap = mBitmap;
            initialQRBitmap = NCMBUtil.getInstance().getQRImage();
            qrWidth = 375;
            qrHeight = 575;
        }

        // QRコードを生成済みの画像に付与し、一枚毎の画像を生成
        Bitmap bitmap;

        // The output size follows the photo's shape: 600x800 for portrait, 800x600 otherwise; a
        // square 700x700 photo took the unrotated QR branch above, at (375, 575), yet gets an
        // 800x600 canvas here.
        if (initialBitmap.getWidth() < initialBitmap.getHeight()) { // 縦画像の場合
            bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        } else { // 横
            bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // 元画像を出力サイズに合わせて描画
        canvas.drawBitmap(initialBitmap, new Rect(0, 0, initialBitmap.getWidth(), initialBitmap.getHeight()), new Rect(0, 0, initialBitmap.getWidth() < initialBitmap.getHeight() ? 600 : 800, initialBitmap.getWidth() < initialBitmap.getHeight() ? 800 : 600), new Paint());
        // Drawn after the photo, so the QR sits on top of it; any part of the QR past the canvas
        // edge is clipped.
        canvas.drawBitmap(initialQRBitmap, qrWidth, qrHeight, new Paint());

        // Kept for the password dialog callback, which hands it to startWeldevikPrint.
        mPrintBitmap = bitmap;

        // ステータス取得とダイアログからのパスワード入力処理開始
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The tutorial view's OK button opens the password dialog; printing itself waits for
        // pass_send_btn in that dialog.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_tutorial, null);
        view.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();

                // Type 2 with the password layout; the send handler later switches the same
                // fragment to type 1 through refreshLayout.
                DialogModel dialogModel = new DialogModel(2, R.layout.view_dialog_weldevik_password, -1, -1, -1, -1, -1);
                mDialogFragment = WeldevikPasswordDialogFragment.newInstance(dialogModel, BusinessLastPreviewFragment.this);
                mDialogFragment.show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);
            }
        });
        builder.setView(view);
        mDialog = builder.create();
        // A transparent window background, so only the inflated layout is drawn.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    /**
     * 画像の保存処理
     */
    private void save(){
        // フロントイメージのファイル作成
        byte[] imageFront = loadImageBytes(mFrontFileName, R.string.preferences_key_bitmap_business_photo_front);
        Bitmap bitmapFront = BitmapFactory.decodeByteArray(imageFront, 0, imageFront.length);
        // saveFile writes the front under the model's current name, whichever source it was read
        // from.
        saveFile(getFrontModel().getPushFrontImageName(), bitmapFront, 1);

        // バックイメージのファイル作成
        byte[] imageBack = loadImageBytes(mBackFileName, R.string.preferences_key_bitmap_business_photo_back);
        Bitmap bitmapBack = BitmapFactory.decodeByteArray(imageBack, 0, imageBack.length);
        // The back file's name comes from the front model's getPushBackImageName(), not from the
        // back model.
        saveFile(getFrontModel().getPushBackImageName(), bitmapBack, 1);

        // 印刷し直した保存済み名刺は、元の項目を置き換える
        if (getActivity().getIntent().getBooleanExtra(INTENT_KEY_START_FROM_ALBUM, false)) {
            // Finds the first saved front whose file name equals the name this preview opened
            // with, and removes the front and the back at that same index; if nothing matches,
            // nothing is removed before putBusinessCard stores the card.
            BusinessFrontModel[] fronts = PreferencesUtil.getBusinessFronts();
            for (int i = 0; i < fronts.length; i++) {
                if (fronts[i].getPushFrontImageName().equals(mFrontFileName)) {
                    PreferencesUtil.removeBuisinessFront(i);
                    PreferencesUtil.removeBuisinessBack(i);
                    break;
                }
            }
        }
        // The card is stored with the object id from the NCMB upload that came before printing; a
        // JSONException is only logged.
        try {
            // 名刺の情報を保存する
            PreferencesUtil.putBusinessCard(getFrontModel(), getBackModel(),mNCMBUtil.getObjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftButtonClick(){
        Intent intent;

        // アルバムから起動された場合はアルバムに戻る
        if (getActivity().getIntent().getBooleanExtra(INTENT_KEY_START_FROM_ALBUM, false)) {
            // Going back to the album keeps the file names, since that card is still a saved one.
            intent = new Intent(getActivity(), BusinessDesignAlbumActivity.class);
            intent.putExtra(INTENT_KEY_TEMPLATE,
                getActivity().getIntent().getSerializableExtra(INTENT_KEY_TEMPLATE));
            startActivity(intent);
            setTransitionAnim(1);
            getActivity().finish();

            // それ以外は裏面プレビューに戻る
        } else {
            // Reset filename.
            getFrontModel().setPushFrontImageName("");
            getBackModel().setPushFrontImageName("");

            // With both names cleared, the next onCreateView shows the photos being edited, read
            // from preferences.
            intent = new Intent(getActivity(), BusinessBackPreviewActivity.class);
            intent.putExtra(INTENT_KEY_TEMPLATE,
                getActivity().getIntent().getSerializableExtra(INTENT_KEY_TEMPLATE));
            startActivity(intent);
            setTransitionAnim(1);
            getActivity().finish();
        }
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();

        /*
         ImageをNCMBに送って保存した後、出来たQRImageを印刷する
         */
        ((RootActivity) getActivity()).showProgressLayout();

        // フロント画像をNCMBに送り、完了後にバック画像を送る
        mNCMBUtil = new NCMBUtil(getFrontModel(), new NCMBCallback() {

            @Override
            public void onSuccessCallback(int message) {

                // Each success code starts the next call: 201 pushes the image data, 200 uploads
                // the back bytes with 2000, 205 downloads the QR image, and 300 calls print();
                // other codes are ignored.
                switch (message){
                    case 201:
                        NCMBUtil.getInstance().onPushImageDataNCMB();
                        break;

                    case 200:
                        // バック画像を送信
                        byte[] imageBytes = loadImageBytes(mBackFileName, R.string.preferences_key_bitmap_business_photo_back);
                        NCMBUtil.getInstance().onPushImageByteNCMB(imageBytes, 2000);
                        break;

                    case 205:
                        NCMBUtil.getInstance().downloadQRImage();
                        break;

                    case 300:
                        print();
                        break;
                }
            }

            @Override
            public void onErrorCallback(int message) {
                // Any error ends the chain: the progress overlay is hidden and a fixed error alert
                // is shown, with no retry.
                Log.e("NCMB", "ERROR");
                ((RootActivity) getActivity()).hideProgressLayout();
                new AlertDialog.Builder(getActivity()).setTitle(R.string.business_ncmb_error_title).setMessage(R.string.business_ncmb_error_message).setPositiveButton(android.R.string.ok, null).show();
            }
        });

        // Starts the chain with the front bytes; the progress overlay shown above stays up until
        // print() or the error callback hides it.
        byte[] imageBytes = loadImageBytes(mFrontFileName, R.string.preferences_key_bitmap_business_photo_front);
        NCMBUtil.getInstance().onPushImageByteNCMB(imageBytes, 1000);
    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int requestCode) {
        super.onNormalClickListener(dialog, requestCode);

        // After a successful print, a click in the normal dialog also closes the screen; any other
        // normal dialog, such as an error or cancel notice, is only dismissed.
        if (mIsPrintImage) {
            mIsPrintImage = false;
            dialog.dismiss();
            getActivity().finish();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.pass_send_btn:
                sendEvent("weldevik", "print", "namecard");

                // A new manager per send; cancel_btn uses the last one, if a send came first.
                mWeldevikManager = new WeldevikManager(getActivity(), new WeldevikManagerCallback() {

                @Override
                public void FinishWeldevikPrinting(boolean isPrint) {
                    Log.d("OK", "OK");
                    // The password dialog is dismissed whatever the outcome.
                    mDialogFragment.dismiss();
                    if (isPrint) {
                        mIsPrintImage = true;
                        DialogModel dialogModel = new DialogModel(0, -1, R.string.affinity_print_success_dialog_title, R.string.affinity_print_success_dialog_message, R.string.affinity_print_success_dialog_positive_button, -1, -1);
                        // The success dialog is shown first, then save() writes the image files
                        // and the card record.
                        showPrintDialog(dialogModel);
                        // 保存処理
                        save();
                    } else {
                        DialogModel dialogModel = new DialogModel(0, -1, R.string.affinity_print_error_dialog_title, R.string.affinity_print_error_dialog_message, 0, -1, -1);
                        showPrintDialog(dialogModel);
                    }
                }

                @Override
                public void FinishCancelWeldevikPrinting(boolean isCancel) {
                    mDialogFragment.dismiss();
                    // With the model names cleared, the next onCreateView loads the edited photos
                    // from preferences.
                    getFrontModel().setPushFrontImageName("");
                    getBackModel().setPushFrontImageName("");
                    if (isCancel) {
                        DialogModel dialogModel = new DialogModel(0, -1, R.string.affinity_print_cancel_dialog_title, R.string.affinity_print_cancel_dialog_message, 0, -1, -1);
                        showPrintDialog(dialogModel);
                    } else {
                        DialogModel dialogModel = new DialogModel(0, -1, R.string.affinity_print_error_dialog_title, R.string.affinity_print_error_dialog_message, 0, -1, -1);
                        showPrintDialog(dialogModel);
                    }
                }
                });
                // Switches the open password dialog to type 1 before printing starts.
                DialogModel dialogModel = new DialogModel(1, R.layout.view_dialog_weldevik_password, -1, -1, -1, -1, -1);
                mDialogFragment.refreshLayout(dialogModel);
                // The button's tag must hold decimal integer text; the parsed value goes with
                // mPrintBitmap, which print() has already built.
                mWeldevikManager.startWeldevikPrint(mPrintBitmap, Integer.parseInt(view.getTag().toString()));
                break;
            case R.id.cancel_btn:
                // Reset filename.
                getFrontModel().setPushFrontImageName("");
                getBackModel().setPushFrontImageName("");
                if (mWeldevikManager != null) mWeldevikManager.cancelPrint();
                break;
        }

    }

    /**
     * Not cancelable, so the dialog closes only through its own buttons.
     */
    private void showPrintDialog(DialogModel dialogModel) {
        NormalDialogFragment normalDialogFragment = NormalDialogFragment.newInstance(dialogModel);
        normalDialogFragment.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
        normalDialogFragment.setCancelable(false);
    }
}
