/*
 * Lets the user pick a gallery image for the card front. onCreateView queries MediaStore for all
 * images, newest first, and builds one AlbumDataModel per row with its id, content Uri and EXIF
 * orientation code; a grid adapter displays this list. A tap records the position in
 * mSelectPosition and shows a selection marker on that cell. Confirming with nothing picked opens
 * an error dialog; otherwise the progress layout is shown. onShowProgressLayout then decodes the
 * selected image, rotates it and shows it in a rotation dialog. The dialog's decision button leads
 * to goPreviewActivity, which stores the image as Base64 under the front photo preference key and
 * opens the photo edit screen.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.camera_roll;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.adapter.CameraRollGridAdapter;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.AlbumDataModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.dialog.CameraRollPhotoRotationDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design.BusinessFrontDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.photo_edit.BusinessPhotoEditActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraRollBinding;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CameraRollFragment extends BusinessBaseFragment implements AdapterView.OnItemClickListener {

    //データバインディング
    private AffinityFragmentCameraRollBinding mBinding;

    private CameraRollGridAdapter mAdapter;
    /**
     * Holds one entry per gallery image in query order; grid positions, mSelectPosition and the
     * lookups in onShowProgressLayout all index directly into it.
     */
    private ArrayList<AlbumDataModel> mAlbumDataModelList;

    private ImageView mSelectImageView;

    /**
     * Read from the SELECT_PHOTO_TYPE extra, and 0 when that extra is absent.
     */
    private int mSelectPhotoType = 0;

    /**
     * Integer.MAX_VALUE marks that nothing is selected yet; onRightButtonClick checks for it
     * before any entry is read.
     */
    private int mSelectPosition = Integer.MAX_VALUE;

    /**
     * Kept so the decision button handler can fetch the bitmap from the dialog that was opened.
     */
    private CameraRollPhotoRotationDialogFragment mDialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // データーバインディング
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.affinity_fragment_camera_roll, container, false);

        ContentResolver contentResolver = getActivity().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String sortOrder = MediaStore.Images.Media.DATE_ADDED+" DESC";

        // All columns are fetched, newest first; the file path is read from the DATA column below.
        Cursor cursor  = contentResolver.query(uri,null, null, null, sortOrder);
        mAlbumDataModelList = new ArrayList<>();

        Long thumbId = -1L;

        // moveToFirst is false for an empty result, which leaves the list empty and the grid
        // blank.
        if(cursor.moveToFirst()){
            do{
                AlbumDataModel data = new AlbumDataModel();

                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                thumbId= cursor.getLong(idColumn);
                // The content Uri is built from the row id, stored as a string, and parsed back
                // when the image is opened.
                Uri thumbUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        thumbId);

                if(thumbUri!=null){

                    //回転角度を取得
                    int exifOrientation = 0;
                    try {
                        ExifInterface exifInterface = new ExifInterface(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                        // A missing orientation tag yields 0.
                        exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    } catch (IOException e) {
                        // If the file at the DATA path cannot be read, the error is logged and the
                        // orientation stays 0.
                        e.printStackTrace();
                    }

                    // The EXIF code itself is kept: onShowProgressLayout maps it to degrees.
                    data.setThumbnailId(thumbId);
                    data.setUri(thumbUri.toString());
                    data.setRotate(exifOrientation);

                    mAlbumDataModelList.add(data);
                }
            }while (cursor.moveToNext());
        }

        cursor.close();

        mAdapter = new CameraRollGridAdapter(getActivity(),  0, mAlbumDataModelList);

        mBinding.cameraRollGridView.setAdapter(mAdapter);

        mBinding.cameraRollGridView.setOnItemClickListener(this);

        mSelectPhotoType = getActivity().getIntent().getIntExtra("SELECT_PHOTO_TYPE", 0);

        return mBinding.getRoot();

    }


    @Override
    public void onLeftButtonClick() {
        Intent intent = new Intent(getActivity(), BusinessFrontDesignMakeActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        // アクティビティアニメーション設定
        setTransitionAnim(1);
        getActivity().finish();
    }

    @Override
    public void onRightButtonClick() {
        // With no selection, a dialog reports the error; otherwise only the progress layout is
        // shown here.
        if(mSelectPosition==Integer.MAX_VALUE) {
            NormalDialogFragment.newInstance(new DialogModel(0, -1, R.string.affinity_camera_roll_select_error_title,
                    R.string.affinity_camera_roll_select_error_message,
                    0, -1, -1)).show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
        } else {
            ((RootActivity) getActivity()).showProgressLayout();
        }
    }

    @Override
    public void onShowProgressLayout(){

        //選択した画像を取得
        ContentResolver contentResolver = getActivity().getContentResolver();
        // Reads the entry at mSelectPosition, so it needs a real selection from onItemClick rather
        // than the MAX_VALUE marker.
        Uri uri = Uri.parse(mAlbumDataModelList.get(mSelectPosition).getUri());
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened, the descriptor is still null here and nothing is shown.
        if (parcelFileDescriptor == null) {
            ((RootActivity)getActivity()).hideProgressLayout();
            return;
        }
        // The whole image is decoded at full size from the open descriptor, which is closed right
        // afterwards.
        Bitmap image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int degree = 0;

        // Each mirrored orientation takes the angle of its rotated counterpart: FLIP_VERTICAL
        // gives 180, TRANSPOSE 90 and TRANSVERSE 270. NORMAL, FLIP_HORIZONTAL and a missing tag
        // stay at 0.
        switch (mAlbumDataModelList.get(mSelectPosition).getRotate()){
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }

        // 横長の画像は90度回転する
        if(image.getWidth()>image.getHeight()){
            // This overrides any EXIF angle: a 4000x3000 image tagged ROTATE_180 is still turned
            // by 90 degrees, giving a 3000x4000 portrait.
            degree = 90;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(degree);

        Bitmap resizeBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(),
                matrix, true);

        mDialogFragment = CameraRollPhotoRotationDialogFragment.newInstance(new DialogModel(
                0,
                R.layout.business_dialog_camera_roll_photo_rotation,
                -1,
                -1,
                -1,
                -1,
                -1));

        mDialogFragment.setImageBitmap(resizeBitmap);
        // Because the dialog is not cancelable, back presses and outside taps cannot close it; the
        // user must leave through its own buttons.
        mDialogFragment.setCancelable(false);
        mDialogFragment.show(getFragmentManager(), CameraRollPhotoRotationDialogFragment.class.getName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped entry's select flag before the previous marker is handled.
        if(mAlbumDataModelList.get(position).isSelectFlag()){
            mAlbumDataModelList.get(position).setSelectFlag(false);
        } else {
            mAlbumDataModelList.get(position).setSelectFlag(true);
        }

        // When a marker was shown before, it is blanked and hidden, and the tapped entry's flag is
        // set back to false. So the flag ends true only on the first tap.
        if(mSelectImageView!=null){
            mSelectImageView.setImageBitmap(null);
            mSelectImageView.setVisibility(View.GONE);
            mAlbumDataModelList.get(position).setSelectFlag(false);
        }

        // 選択されたアイコンの枠線を設定する
        mSelectImageView = (ImageView) view.findViewById(R.id.select_image);
        mSelectImageView.setImageResource(R.drawable.select_image);
        mSelectImageView.setVisibility(View.VISIBLE);

        // Only the last tapped position counts as the selection; tapping the same cell again keeps
        // it selected and shows the marker again.
        mSelectPosition = position;
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.decision_txt_btn: {
                // The rotation dialog's decision button arrives here, and the dialog's current
                // bitmap is handed on.
                Bitmap image =  mDialogFragment.getBitmap();
                // Preferencesに選択した画像を設定する
                goPreviewActivity(image);
                break;
            }
        }
    }

    /**
     * Compresses the image to JPEG at quality 100 and stores it Base64-encoded under the front
     * photo key, which the camera screen also uses. It then opens the photo edit screen with the
     * template model and finishes this activity.
     */
    private void goPreviewActivity(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] selectBitmapByteArray = baos.toByteArray();

        PreferencesUtil.setPhotoData1(Base64.encodeToString(selectBitmapByteArray, 0), R.string.preferences_key_bitmap_business_photo_front);

        Intent intent = new Intent(getActivity(), BusinessPhotoEditActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        // アクティビティアニメーション設定
        setTransitionAnim(0);
        getActivity().finish();
    }

}
