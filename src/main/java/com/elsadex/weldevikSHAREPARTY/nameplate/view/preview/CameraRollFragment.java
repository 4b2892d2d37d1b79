/*
 * Lists the device's MediaStore images newest first in a grid and lets the user mark one. After
 * the right button, it turns the marked image upright from its Exif orientation and shows it in a
 * rotation dialog. onCreateView builds mAlbumDataModelList with each image's id, content Uri and
 * raw Exif orientation, and onItemClick records the chosen index in mSelectPosition.
 * onShowProgressLayout then decodes that entry and hands the rotated Bitmap to
 * CameraRollPhotoRotationDialogFragment. When the dialog forwards its decision click back through
 * onClickListener, the dialog's current bitmap is stored as Base64 JPEG in preferences and the
 * activity switches to the preview image screen.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

import android.content.ContentUris;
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
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraRollBinding;
import com.elsadex.weldevikSHAREPARTY.nameplate.adapter.CameraRollGridAdapter;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.AlbumDataModel;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseFragment;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * カメラロールFragmentクラス
 */
public class CameraRollFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private AffinityFragmentCameraRollBinding mBinding;
    private ImageView mSelectImageView;
    /**
     * Holds one entry per image row read in onCreateView, in the cursor's date-descending order.
     * Grid positions index straight into this list.
     */
    private ArrayList<AlbumDataModel> mAlbumDataModelList;
    private CameraRollGridAdapter mAdapter;
    /**
     * Kept after the dialog is shown so onClickListener can take the bitmap the user has rotated
     * in it.
     */
    private CameraRollPhotoRotationDialogFragment mDialogFragment;
    private int mSelectPhotoType = 0;
    /**
     * Integer.MAX_VALUE means nothing has been selected yet. onRightButtonClick tests for it
     * before the list is indexed.
     */
    private int mSelectPosition = Integer.MAX_VALUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_camera_roll, container, false);

        // Queries all columns of external images sorted by DATE_ADDED descending, so the most
        // recent photo comes first in the grid.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        mAlbumDataModelList = new ArrayList<>();

        // An empty result skips the loop and leaves the list empty, which gives an empty grid.
        if (cursor.moveToFirst()) {
            do {
                AlbumDataModel albumDataModel;
                albumDataModel = new AlbumDataModel();

                Long thumbnailId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));

                // 画像のUriを取得する
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbnailId);
                if (uri != null) {
                    int orientation = 0;
                    try {
                        // The file path for the Exif reader is read from the DATA column.
                        ExifInterface exifInterface = new ExifInterface(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                        // If the image has no orientation tag, the orientation stays 0.
                        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                    } catch (IOException e) {
                        // If the read fails, the orientation also stays 0, which
                        // onShowProgressLayout treats as no rotation.
                        e.printStackTrace();
                    }

                    // The Exif code itself is kept; onShowProgressLayout later maps it by cases 0 to 8.
                    albumDataModel.setThumbnailId(thumbnailId);
                    albumDataModel.setUri(uri.toString());
                    albumDataModel.setRotate(orientation);
                    mAlbumDataModelList.add(albumDataModel);
                }
            } while (cursor.moveToNext());
        }

        // Closed only after every row has been copied into a model, since nothing below reads the
        // cursor.
        cursor.close();

        mAdapter = new CameraRollGridAdapter(getActivity(), 0, mAlbumDataModelList);

        mBinding.cameraRollGridView.setAdapter(mAdapter);
        mBinding.cameraRollGridView.setOnItemClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onLeftButtonClick() {
        getActivity().finish();
    }

    @Override
    public void onRightButtonClick() {
        // Without a selection the list cannot be indexed, so an alert asking the user to pick an
        // image is shown instead.
        if (mSelectPosition == Integer.MAX_VALUE) {
            // 画像の選択を促すアラート
            NormalDialogFragment dialog = NormalDialogFragment.newInstance(new DialogModel(0,
                    -1,
                    R.string.affinity_camera_roll_select_error_title,
                    R.string.affinity_camera_roll_select_error_message,
                    0
                    , -1
                    , -1));
            dialog.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);

        } else {
            ((RootActivity) getActivity()).showProgressLayout();
        }
    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialogFragment, int which) {
        dialogFragment.getDialog().dismiss();
    }

    @Override
    public void onShowProgressLayout() {
        ParcelFileDescriptor parcelFileDescriptor = null;

        try {
            // Opens the selected image read-only through its content Uri, which the model stores
            // as a string.
            parcelFileDescriptor = getActivity().getContentResolver().openFileDescriptor(Uri.parse(mAlbumDataModelList.get(mSelectPosition).getUri()), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // If opening the descriptor failed above, it is still null here and nothing is shown.
        if (parcelFileDescriptor == null) {
            ((RootActivity)getActivity()).hideProgressLayout();
            return;
        }
        // Decodes the full-size image. The descriptor is closed right after, since the decoded
        // Bitmap no longer needs it.
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());

        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int rotate = 0;

        // Maps the stored Exif code to a clockwise angle. Mirrored codes take only the angle of
        // their rotation part: ORIENTATION_TRANSPOSE gives 90 and ORIENTATION_FLIP_VERTICAL gives
        // 180. Codes 0, 1 and 2, and any unknown value, give 0.
        switch (mAlbumDataModelList.get(mSelectPosition).getRotate()) {
            case ExifInterface.ORIENTATION_UNDEFINED:
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            default:
                rotate = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }

        // Any landscape bitmap gets 90 here whatever its Exif angle. For example, a 4000x3000
        // decode tagged ORIENTATION_ROTATE_180 is turned 90 and becomes 3000x4000.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            rotate = 90;
        }

        Matrix matrix = new Matrix();
        // 始点とサイズは,Bitmapオブジェクトと同一とする
        // 回転角度　引数は度指定である.
        matrix.setRotate(rotate);

        // 回転を適用したBitmapオブジェクトを作成する
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        mDialogFragment = CameraRollPhotoRotationDialogFragment.newInstance(new DialogModel(0,
                R.layout.nameplate_dialog_camera_roll_photo_rotation,
                -1,
                -1,
                -1,
                -1,
                -1));
        mDialogFragment.setImageBitmap(newBitmap);
        // The dialog is not cancelable, so it closes through its decision button, whose click is
        // forwarded back to this fragment.
        mDialogFragment.setCancelable(false);

        // ダイアログの表示
        mDialogFragment.show(getFragmentManager(), CameraRollPhotoRotationDialogFragment.class.getName());
    }

    private void goPreviewActivity(Bitmap bitmap) {
        ByteArrayOutputStream bstream = new ByteArrayOutputStream();
        // Encodes as quality 100 JPEG, then as Base64 with default flags so the bytes fit a string
        // preference. The key is the same temp bitmap key that PreviewCameraFragment writes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bstream);
        PreferencesUtil.setString(Base64.encodeToString(bstream.toByteArray(), Base64.DEFAULT), R.string.preferences_key_temp_bitmap);
        ((PreviewActivity) getActivity()).changeToPreviewImage();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mAlbumDataModelList.get(position).isSelectFlag()) {
            mAlbumDataModelList.get(position).setSelectFlag(false);

        } else {
            mAlbumDataModelList.get(position).setSelectFlag(true);
        }

        // Clears and hides the marker of the previous pick, so only the latest tapped cell shows
        // the selection image.
        if (mSelectImageView != null) {
            mSelectImageView.setImageBitmap(null);
            mSelectImageView.setVisibility(View.GONE);
            mAlbumDataModelList.get(position).setSelectFlag(false);
        }

        mSelectImageView = (ImageView) view.findViewById(R.id.select_image);

        mSelectImageView.setImageResource(R.drawable.select_image);
        mSelectImageView.setVisibility(View.VISIBLE);
        // onShowProgressLayout reads this index, and it points at the matching entry only while
        // mAlbumDataModelList is unchanged.
        this.mSelectPosition = position;
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {

            case R.id.decision_txt_btn:
                // Reached when the rotation dialog forwards its decision click. The dialog's
                // bitmap already includes every left or right turn the user made.
                goPreviewActivity(mDialogFragment.getBitmap());
                break;
            default:
                break;
        }
    }
}
