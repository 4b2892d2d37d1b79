/*
 * Lists every image in the device's external media store, newest first, in a grid and lets the
 * user mark one cell. The right button shows an error dialog if nothing is marked, and otherwise
 * asks the host activity to show its progress layout. onShowProgressLayout decodes the item at
 * mSelectPosition, turns it upright from the stored EXIF orientation (landscape images always get
 * 90 degrees), and opens a rotation dialog that cannot be cancelled. When that dialog's decision
 * click comes back through onClickListener, the final bitmap is JPEG-compressed, Base64-encoded,
 * stored in preferences under a key chosen by the photo type, and the preview screen opens.
 * mAlbumDataModelList and mSelectPosition are shared by the grid click handler and the decode
 * step.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera_roll;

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
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AlbumDataModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.adapter.CameraRollGridAdapter;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.CameraRollPhotoRotationDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.preview.PreviewActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.select_photo_type.SelectPhotoTypeActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraRollBinding;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CameraRollFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private AffinityFragmentCameraRollBinding mBinding;

    /**
     * Photo type read from the launching intent's "SELECT_PHOTO_TYPE" extra; it picks the
     * preferences key in goPreviewActivity and is passed on to PreviewActivity.
     */
    private int mSelectPhotoType = 0;

    // アルバムのリソースを格納する変数
    private ArrayList<AlbumDataModel> mAlbumDataModelList;

    // GridViewに適用するアダプター
    private CameraRollGridAdapter mAdapter;

    // 選択されたアイテムの目印
    private ImageView mSelectImageView;
    /**
     * Integer.MAX_VALUE means nothing has been picked yet; onRightButtonClick tests for it, and it
     * is never set back once a cell is clicked.
     */
    private int mSelectPosition = Integer.MAX_VALUE;

    /**
     * Kept so that onClickListener can read the bitmap after the user has rotated it inside the
     * dialog.
     */
    private CameraRollPhotoRotationDialogFragment mDialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_camera_roll, container, false);

        // Falls back to 0 when the extra is absent, and 0 maps to the first photo key later.
        mSelectPhotoType = getActivity().getIntent().getIntExtra("SELECT_PHOTO_TYPE", 0);

        // アルバムの全リソースID´ => URI => ロード を適当なデータクラスに格納してリストにする
        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // When the query has no rows, moveToFirst is false, the list stays empty and the grid
        // shows nothing.
        mAlbumDataModelList = new ArrayList<>();

        if( cursor.moveToFirst() ){
            AlbumDataModel model;
            Long thumnailId;

            do{
                model = new AlbumDataModel();
                // The row's _ID is appended to the external content URI, so each model holds a
                // content URI rather than a file path.
                thumnailId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));

                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumnailId);

                if (null != uri) {

                    ExifInterface exifInterface;
                    int rotation = ExifInterface.ORIENTATION_UNDEFINED;
                    try {
                        // Reads the file path from the DATA column of the cursor. An IOException leaves
                        // rotation as ORIENTATION_UNDEFINED.
                        exifInterface = new ExifInterface(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                        // A missing orientation tag leaves rotation as ORIENTATION_UNDEFINED.
                        rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Stores the EXIF orientation code itself: onShowProgressLayout compares the
                    // stored value against ExifInterface orientation constants.
                    model.setThumbnailId(thumnailId);
                    model.setUri(uri.toString());
                    model.setRotate(rotation);
                    mAlbumDataModelList.add(model);
                }
            }while(cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into models, because the
        // adapter works from the list and not from the cursor.
        cursor.close();

        // リスト表示に使うアダプタのインスタンス生成
        mAdapter = new CameraRollGridAdapter(getActivity(), 0, mAlbumDataModelList);

        // GridViewに表示
        mBinding.cameraRollGridView.setAdapter(mAdapter);
        // Grid taps go to onItemClick, which records the position that onShowProgressLayout later
        // decodes.
        mBinding.cameraRollGridView.setOnItemClickListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onLeftButtonClick() {
        // Returns to photo type selection and finishes this activity, so it is not left on the
        // back stack.
        startActivity(new Intent(getActivity(), SelectPhotoTypeActivity.class));
        setTransitionAnim(1);
        getActivity().finish();
    }

    @Override
    public void onRightButtonClick() {
        // The sentinel check blocks decoding when no cell has been tapped; in that case an error
        // dialog is shown instead of the progress layout.
        if (mSelectPosition == Integer.MAX_VALUE) {
            DialogModel model = new DialogModel(
                    0,
                    -1,
                    R.string.affinity_camera_roll_select_error_title,
                    R.string.affinity_camera_roll_select_error_message,
                    0, -1, -1);
            NormalDialogFragment.newInstance(model).show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
        } else {
            ((RootActivity)getActivity()).showProgressLayout();
        }
    }


    /**
     * Closes whichever dialog reported the click; no other action follows.
     */
    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int which) {
        dialog.getDialog().dismiss();
    }

    @Override
    public void onShowProgressLayout() {

        // If opening the descriptor fails, the progress layout is hidden and nothing is shown.
        ParcelFileDescriptor parcelFileDescriptor = null;

        // Opens the selected image read-only through the content resolver. A missing file hides
        // the progress layout and returns before anything is decoded.
        try {
            parcelFileDescriptor = getActivity().getContentResolver().openFileDescriptor(
                    Uri.parse(mAlbumDataModelList.get(mSelectPosition).getUri()), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ((RootActivity)getActivity()).hideProgressLayout();
            return;
        }

        // The full-size image is decoded first, and the descriptor is closed afterwards whether or
        // not the close succeeds.
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(
                parcelFileDescriptor.getFileDescriptor());

        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The switch maps EXIF orientation codes to degrees, folding each flip code into its
        // nearest rotation. NORMAL, UNDEFINED and FLIP_HORIZONTAL leave the value at 0.
        int rotate = 0;

        switch (mAlbumDataModelList.get(mSelectPosition).getRotate()) {
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                rotate = 180; break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90; break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270; break;
        }

        // 長辺が横向きの場合は90度回転する
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // This overrides the EXIF result: a 4000x3000 image tagged ROTATE_180 is turned 90
            // degrees, not 180.
            rotate = 90;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(rotate);

        // A 90-degree turn swaps the dimensions, so a 4000x3000 input becomes a 3000x4000 bitmap;
        // filtering is on for smoother edges.
        bitmap = Bitmap.createBitmap(bitmap,0, 0, bitmap.getWidth() , bitmap.getHeight() , matrix ,true);

        DialogModel model = new DialogModel(0, R.layout.affinity_dialog_camera_roll_photo_rotation, -1, -1, -1, -1, -1);
        mDialogFragment = CameraRollPhotoRotationDialogFragment.newInstance(model);
        // The bitmap must be handed over before show, because the dialog's setLayout puts mBitmap
        // into its image view.
        mDialogFragment.setImageBitmap(bitmap);
        // With cancelling disabled, the dialog leaves only through its own buttons, so the
        // decision click reaches onClickListener.
        mDialogFragment.setCancelable(false);
        mDialogFragment.show(getFragmentManager(), CameraRollPhotoRotationDialogFragment.class.getName());

    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with flag 0 (DEFAULT), then hands the
     * string to preferences.
     */
    private void goPreviewActivity(Bitmap bitmap) {

        String encodedBitmap;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        encodedBitmap = Base64.encodeToString(byteArray, 0);

        // Only type 2 writes to the second photo key; types 1 and 5, and every other value, write
        // to the first key.
        if (mSelectPhotoType == 5) {
            PreferencesUtil.setPhotoData1(encodedBitmap, R.string.preferences_key_bitmap_photo_one);
        } else {
            if (mSelectPhotoType == 1) {
                PreferencesUtil.setPhotoData1(encodedBitmap, R.string.preferences_key_bitmap_photo_one);
            } else {
                if (mSelectPhotoType == 2) {
                    PreferencesUtil.setPhotoData1(encodedBitmap, R.string.preferences_key_bitmap_photo_two);
                } else {
                    PreferencesUtil.setPhotoData1(encodedBitmap, R.string.preferences_key_bitmap_photo_one);
                }
            }
        }

        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        intent.putExtra("SELECT_PHOTO_TYPE", mSelectPhotoType);

        startActivity(intent);
        setTransitionAnim(0);
        // Finishing here removes the camera roll from the back stack once the preview starts.
        getActivity().finish();

    }


    // グリッド毎のクリックイベント
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Toggles the tapped model's flag; the block below hides the previous cell's marker and
        // clears the flag of the position just tapped, so only one marker is visible.
        if (mAlbumDataModelList.get(position).isSelectFlag()) {
            mAlbumDataModelList.get(position).setSelectFlag(false);
        } else {
            mAlbumDataModelList.get(position).setSelectFlag(true);
        }
        
        if (mSelectImageView != null) {
            mSelectImageView.setImageBitmap(null);
            mSelectImageView.setVisibility(View.GONE);
            mAlbumDataModelList.get(position).setSelectFlag(false);
        }
        
        mSelectImageView = (ImageView)view.findViewById(R.id.select_image);
        mSelectImageView.setImageResource(R.drawable.select_image);
        mSelectImageView.setVisibility(View.VISIBLE);

        // The last tapped position always wins, even when the same cell is tapped twice.
        mSelectPosition = position;
    }

    @Override
    public void onClickListener(View view) {
        // The decision button's click is forwarded here by the rotation dialog, so the bitmap read
        // includes any rotations the user made there.
        switch (view.getId()) {
            case R.id.decision_txt_btn:
                goPreviewActivity(mDialogFragment.getBitmap());
                break;
        }
    }
}
